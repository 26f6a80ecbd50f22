/*
 * verify throws IllegalStateException, naming the current thread, whenever the calling thread's
 * looper is not the main one, including threads that have no looper.
 */
package unnamed;

import android.os.Looper;

/** The main-thread check that the view subscriptions run before touching their view. */
public final class SubscribeChecks {

    private SubscribeChecks() {
    }

    public static void verify() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(
                    "Expected to be called on the main thread but was " + Thread.currentThread().getName());
        }
    }
}
