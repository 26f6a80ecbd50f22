/*
 * The instance method builds an explicit intent and starts it from the given context, while the
 * static form works out type before delegating to it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.dalvarix.health.tjbbjkfxzs.wb.WebActivity;

/** Opens a page in WebActivity, passing the extras "url", "title" and "type". */
public final class WebLauncher {

    public static final WebLauncher INSTANCE = new WebLauncher();

    private WebLauncher() {
    }

    public final void open(Context context, String url, String title, int type) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    // Default-argument bridge: type falls back to 0 when bit 8 of the mask is set.
    public static void open(WebLauncher launcher, Context context, String url, String title, int type, int mask, Object marker) {
        // Example: mask 9 has the 8 bit set, so type becomes 0; mask 4 passes type through
        // unchanged.
        launcher.open(context, url, title, (mask & 8) != 0 ? 0 : type);
    }
}
