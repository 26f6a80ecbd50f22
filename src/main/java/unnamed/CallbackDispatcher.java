/*
 * A single shared instance runs the given callback at once on the calling thread, ignores its
 * result, and does nothing for null.
 */
package unnamed;

import android.content.Context;

import kotlin.jvm.functions.Function0;

/** Runs a notification's pending callback, if it has one. */
public final class CallbackDispatcher {

    public static final CallbackDispatcher INSTANCE = new CallbackDispatcher();

    private CallbackDispatcher() {
    }

    public void dispatch(Context context, Function0<?> callback) {
        if (callback != null) {
            callback.invoke();
        }
    }
}
