/*
 * Keeps one shared Fetcher in a volatile static field; it defaults to HttpFetcher and setFetcher
 * can replace it. The with().load().into() chain stores the Uri and sets it on the view on the
 * calling thread. URL loads go through the fetcher, and deliver puts the result on screen.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Puts images into ImageViews: a resource at once, or a picked Uri through with().load().into().
 * A LoadRunnable fetches a URL through the fetcher, and deliver() hands the bitmap to the
 * request's target on the main thread.
 */
public final class ImageLoader {

    /** Loads the image at a URL and reports the bitmap (null on failure) to the callback. */
    public interface Fetcher {
        void fetch(String key, String url, LoadCallback callback);
    }

    /** The default fetcher: an OkHttp GET, decoded with BitmapFactory. */
    public static final class HttpFetcher implements Fetcher {
        private final OkHttpClient client = new OkHttpClient();

        @Override
        public void fetch(String key, String url, LoadCallback callback) {
            Bitmap bitmap = null;
            // execute() blocks, so fetch must run off the main thread; try-with-resources closes
            // the response.
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                ResponseBody body = response.body();
                // A non-2xx status or a missing body leaves the bitmap null, and so does data
                // BitmapFactory cannot decode.
                if (response.isSuccessful() && body != null) {
                    bitmap = BitmapFactory.decodeStream(body.byteStream());
                }
            } catch (IOException e) {
                // a failed load is reported as a null bitmap
            }
            callback.onLoaded(bitmap);
        }
    }

    /**
     * volatile so a fetcher set on one thread is seen by loads on other threads; setFetcher also
     * accepts null.
     */
    private static volatile Fetcher fetcher = new HttpFetcher();

    private Uri uri;

    private ImageLoader() {
    }

    public static void setImage(ImageView view, int resId) {
        view.setImageResource(resId);
    }

    public static ImageLoader with(Activity activity) {
        return new ImageLoader();
    }

    public ImageLoader load(Uri uri) {
        this.uri = uri;
        return this;
    }

    public void into(ImageView view) {
        // Runs on the calling thread, which must be the view's thread; a null Uri clears the
        // image.
        view.setImageURI(uri);
    }

    @Nullable
    public static Fetcher getFetcher() {
        return fetcher;
    }

    public static void setFetcher(@Nullable Fetcher newFetcher) {
        fetcher = newFetcher;
    }

    /** Shows the request's loaded bitmap in its target, on the main thread. Null delivers nothing. */
    public static void deliver(@Nullable final ImageRequests.RequestInfo request) {
        if (request == null) {
            return;
        }
        // Views may only be touched on the main thread, hence the post; a null bitmap clears the
        // target's image.
        new Handler(Looper.getMainLooper()).post(() -> request.getTarget().setImageBitmap(request.getBitmap()));
    }
}
