/*
 * Turns a RatingBar's rating changes into an RxJava 1 Observable source. Each subscription
 * installs a listener that forwards changes as RatingBarChangeEvent values, registers cleanup that
 * clears the listener, and immediately emits the current rating.
 */
package unnamed;

import android.widget.RatingBar;

import com.jakewharton.rxbinding.widget.RatingBarChangeEvent;

import rx.Observable;
import rx.Subscriber;

public final class RatingBarChangeOnSubscribe implements Observable.OnSubscribe<RatingBarChangeEvent> {
    public final RatingBar ratingBar;

    public RatingBarChangeOnSubscribe(RatingBar ratingBar) {
        this.ratingBar = ratingBar;
    }

    @Override
    public void call(final Subscriber<? super RatingBarChangeEvent> subscriber) {
        SubscribeChecks.verify();

        RatingBar.OnRatingBarChangeListener listener = new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar view, float rating, boolean fromUser) {
                // Prevents emitting after unsubscription but before the cleanup has detached the
                // listener.
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(RatingBarChangeEvent.create(view, rating, fromUser));
                }
            }
        };

        // The bar holds a single listener, so a newer subscription replaces an older one's
        // listener.
        ratingBar.setOnRatingBarChangeListener(listener);

        subscriber.add(new UiThreadSubscription() {
            @Override
            public void call() {
                ratingBar.setOnRatingBarChangeListener(null);
            }
        });

        // Emits the current rating first, with fromUser set to false, before any change happens.
        subscriber.onNext(RatingBarChangeEvent.create(ratingBar, ratingBar.getRating(), false));
    }
}
