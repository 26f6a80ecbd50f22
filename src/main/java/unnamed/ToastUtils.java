/*
 * Every variant ends in show, so all three named kinds of toast look the same.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.dalvarix.health.tjbbjkfxzs.app.HealthApplication;

/** Short toasts, posted to the main thread so that any thread may call them. */
public final class ToastUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void show(String message) {
        // The application context is used, so no activity is needed; posting defers the toast to a
        // later turn of the main loop, even when called on the main thread.
        MAIN.post(() -> Toast.makeText(HealthApplication.getContext(), message, Toast.LENGTH_SHORT).show());
    }

    public static void showToast(String message) {
        show(message);
    }

    public static void showSuccess(String message) {
        show(message);
    }

    public static void showWarning(String message) {
        show(message);
    }
}
