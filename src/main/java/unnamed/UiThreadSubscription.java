/*
 * Subclasses put their cleanup in call; unsubscribe runs it, and isUnsubscribed turns true at
 * once, before any posted call runs.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

import rx.Subscription;

/** A subscription whose call() hook runs once, on the main thread, when it is unsubscribed. */
public abstract class UiThreadSubscription implements Subscription {

    private final AtomicBoolean unsubscribed = new AtomicBoolean();

    public abstract void call();

    @Override
    public final boolean isUnsubscribed() {
        return unsubscribed.get();
    }

    @Override
    public final void unsubscribe() {
        // compareAndSet lets only the first unsubscribe through, so a second one, from any thread,
        // neither calls nor posts again.
        if (unsubscribed.compareAndSet(false, true)) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                call();
            } else {
                new Handler(Looper.getMainLooper()).post(this::call);
            }
        }
    }
}
