/*
 * Stores the fetched bitmap, possibly null, on the runnable's request, then hands that same
 * request to ImageLoader.deliver, so the request carries the bitmap when it is delivered.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

/** Takes a fetcher's result for a LoadRunnable's request and delivers it through ImageLoader. */
public final class LoadCallback {

    private final LoadRunnable runnable;

    public LoadCallback(LoadRunnable runnable) {
        this.runnable = runnable;
    }

    public void onLoaded(@Nullable Bitmap bitmap) {
        runnable.request.setBitmap(bitmap);
        ImageLoader.deliver(runnable.request);
    }
}
