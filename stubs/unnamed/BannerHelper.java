/* Stand-in for the ad SDK's banner glue: the banner slot stays empty and an action runs at once. */
package unnamed;

import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function0;

public final class BannerHelper {

    private BannerHelper() {
    }

    public static void loadBanner(FragmentActivity activity, FrameLayout slot, int type, int mask, Object marker) {
    }

    public static void performAction(FragmentActivity activity, boolean showAd, Function0 action, int mask, Object marker) {
        action.invoke();
    }
}
