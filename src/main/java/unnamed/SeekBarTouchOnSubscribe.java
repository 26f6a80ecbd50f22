/*
 * Installs a listener whose only active hook is stop-tracking and removes it on unsubscribe;
 * nothing is emitted at subscribe time.
 */
package unnamed;

import android.widget.SeekBar;

import rx.Observable;
import rx.Subscriber;

/** Emits an event each time the user stops dragging the SeekBar. */
public final class SeekBarTouchOnSubscribe implements Observable.OnSubscribe<SeekBarEvent> {
    public final SeekBar view;

    public SeekBarTouchOnSubscribe(SeekBar view) {
        this.view = view;
    }

    @Override
    public void call(final Subscriber<? super SeekBarEvent> subscriber) {
        SubscribeChecks.verify();

        // Replacing the SeekBar's single listener stops a SeekBarChangeOnSubscribe on the same bar
        // from getting changes.
        view.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Events after unsubscribing are dropped, which covers the gap before a posted
                // listener removal runs.
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(new SeekBarEvent(seekBar));
                }
            }
        });

        subscriber.add(new UiThreadSubscription() {
            @Override
            public void call() {
                view.setOnSeekBarChangeListener(null);
            }
        });
    }
}
