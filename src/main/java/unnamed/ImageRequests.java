/*
 * Groups the request types. RequestInfo carries a fixed key, URL and target, plus two fields that
 * a loader changes while the request is in flight.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

/** Image requests handed to a LoadRunnable. */
public final class ImageRequests {

    private ImageRequests() {
    }

    /** One image to load: its cache key, its URL and the view it goes to. */
    public static final class RequestInfo {
        private final String key;
        private final String url;
        private final ImageView target;
        /**
         * volatile so a cancel from one thread is seen by the loading thread; cancel only sets
         * this flag, and the loader must check isCancelled.
         */
        private volatile boolean cancelled;
        /**
         * volatile so a bitmap set in the background is seen by deliver's main-thread post.
         */
        private volatile Bitmap bitmap;

        public RequestInfo(String key, String url, ImageView target) {
            this.key = key;
            this.url = url;
            this.target = target;
        }

        public String getKey() {
            return key;
        }

        public String getUrl() {
            return url;
        }

        public ImageView getTarget() {
            return target;
        }

        public boolean isCancelled() {
            return cancelled;
        }

        public void cancel() {
            cancelled = true;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
        }
    }
}
