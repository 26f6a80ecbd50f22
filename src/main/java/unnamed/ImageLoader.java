package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

/** Puts images into ImageViews: a resource at once, or a picked Uri through with().load().into(). */
public final class ImageLoader {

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
        view.setImageURI(uri);
    }
}
