/*
 * Holds one replaceable inner Subscription and an unsubscribed flag together in an immutable
 * SerialState, which is swapped with compare-and-set loops. Setting a new subscription releases
 * the one it replaced. After unsubscribe, any later subscription is released at once instead of
 * being stored.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

import rx.Subscription;
import rx.subscriptions.Subscriptions;

public final class SerialSubscription implements Subscription {
    /**
     * The flag and the subscription change as one object, so readers never see them out of step.
     */
    public final AtomicReference<SerialState> stateRef;

    public SerialSubscription() {
        // Starts live with an empty placeholder, so getSubscription never returns null.
        this.stateRef = new AtomicReference<>(new SerialState(false, Subscriptions.empty()));
    }

    @Override // rx.Subscription
    public void unsubscribe() {
        SerialState expect;
        // Retries until the flag flips, and only the thread whose compare-and-set succeeds
        // releases the held subscription, so the release runs once.
        do {
            expect = stateRef.get();
            if (expect.unsubscribed) {
                return;
            }
        } while (!stateRef.compareAndSet(expect, expect.markUnsubscribed()));
        expect.subscription.unsubscribe();
    }

    public void setSubscription(Subscription subscription) {
        if (subscription == null) {
            throw new IllegalArgumentException("Subscription can not be null");
        }
        SerialState existing;
        SerialState newState;
        do {
            existing = stateRef.get();
            // Once unsubscribed, the incoming subscription is released immediately rather than
            // stored.
            if (existing.unsubscribed) {
                subscription.unsubscribe();
                return;
            }
            newState = existing.withSubscription(subscription);
        } while (!stateRef.compareAndSet(existing, newState));

        // The replaced subscription is released only after the new state is in place.
        existing.subscription.unsubscribe();
    }

    public Subscription getSubscription() {
        return stateRef.get().subscription;
    }


    @Override // rx.Subscription
    public boolean isUnsubscribed() {
        return stateRef.get().unsubscribed;
    }

    public static final class SerialState {
        public final boolean unsubscribed;
        public final Subscription subscription;

        public SerialState(boolean unsubscribed, Subscription subscription) {
            this.unsubscribed = unsubscribed;
            this.subscription = subscription;
        }

        public SerialState markUnsubscribed() {
            return new SerialState(true, subscription);
        }

        public SerialState withSubscription(Subscription subscription) {
            return new SerialState(unsubscribed, subscription);
        }
    }
}
