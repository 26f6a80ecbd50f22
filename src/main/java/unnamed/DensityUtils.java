/*
 * Scales sp and dp by the display metrics and rounds to the nearest pixel.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;

/** sp and dp to pixels for the current display. */
public final class DensityUtils {

    private DensityUtils() {
    }

    public static int spToPx(Context context, int sp) {
        // sp also follows the user's font scale.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics()));
    }

    public static int dpToPx(Context context, int dp) {
        // At density 2.0, 16 dp gives 32 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }
}
