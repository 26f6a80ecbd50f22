/*
 * Both methods act on the activity passed in and the class keeps no state, so DEFAULT serves as
 * one shared instance.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.WindowInsetsController;

/** Pads a screen's top bar by the status-bar height and sets light or dark status-bar icons. */
public final class StatusBarHelper {

    public static final StatusBarHelper DEFAULT = new StatusBarHelper();

    public void fitLayout(Activity activity, View topBar) {
        if (topBar == null) {
            return;
        }
        // getIdentifier returns 0 when the platform has no such dimen, which leaves a top padding
        // of 0.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        topBar.setPadding(topBar.getPaddingLeft(), height, topBar.getPaddingRight(), topBar.getPaddingBottom());
    }

    /** Light mode means dark icons on a light bar. */
    public void setLightMode(Activity activity, boolean light) {
        WindowInsetsController controller = activity.getWindow().getInsetsController();
        if (controller != null) {
            int mask = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS;
            // The mask limits the change to the light-status-bar bit: true sets it, false clears
            // it, and other appearance bits stay as they were.
            controller.setSystemBarsAppearance(light ? mask : 0, mask);
        }
    }
}
