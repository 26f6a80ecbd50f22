/*
 * Builds an explicit Intent for the given activity class, adds the extras and starts it from the
 * given context.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import kotlin.Pair;

/** Starts an activity with each pair put as an extra (Int and String values). */
public final class ActivityStarter {

    private ActivityStarter() {
    }

    public static void start(Context context, Class<?> activity, Pair[] extras) {
        Intent intent = new Intent(context, activity);
        for (Pair pair : extras) {
            // Keys must be Strings; any other key type fails this cast with ClassCastException.
            String key = (String) pair.getFirst();
            Object value = pair.getSecond();
            if (value instanceof Integer) {
                intent.putExtra(key, (Integer) value);
            } else if (value != null) {
                // Any other type travels as its toString, so the receiver reads it with
                // getStringExtra; null values are skipped.
                intent.putExtra(key, value.toString());
            }
        }
        context.startActivity(intent);
    }
}
