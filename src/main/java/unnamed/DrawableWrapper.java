/*
 * Adapts an Android Drawable to the resource abstraction, reporting its runtime class and an
 * estimated byte size.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class DrawableWrapper extends BaseResource<Drawable> {

  public DrawableWrapper(Drawable drawable) {
    super(drawable);
  }

  @Nullable public static Resource<Drawable> wrap(@Nullable Drawable drawable) {
    // A null drawable yields a null resource, not a wrapper.
    return drawable != null ? new DrawableWrapper(drawable) : null;
  }

  @Override public void recycle() {
  }

  @NonNull @Override public Class<Drawable> getResourceClass() {
    return (Class<Drawable>)resource.getClass();
  }

  @Override public int getSize() {
    // Estimated as 4 bytes per pixel.
    int bytesPerPixel = 4;
    int width = resource.getIntrinsicWidth();
    int height = resource.getIntrinsicHeight();
    // For example, 100x50 gives 20000. A drawable with no intrinsic size reports -1, which makes
    // the product negative, so the result is clamped to 1.
    return Math.max(1, width * height * bytesPerPixel);
  }
}
