/*
 * Subscribing installs a listener on the SeekBar, registers its removal for unsubscribe, then
 * emits the current progress.
 */
package unnamed;

import android.widget.SeekBar;

import rx.Observable;
import rx.Subscriber;

/**
 * Emits a SeekBar's progress: the current value first, then each change. A flag of true keeps
 * only the user's changes, false only the others, and null keeps both.
 */
public final class SeekBarChangeOnSubscribe implements Observable.OnSubscribe<Integer> {
    public final SeekBar view;
    public final Boolean shouldBeFromUser;

    public SeekBarChangeOnSubscribe(SeekBar view, Boolean shouldBeFromUser) {
        this.view = view;
        this.shouldBeFromUser = shouldBeFromUser;
    }

    @Override
    public void call(final Subscriber<? super Integer> subscriber) {
        SubscribeChecks.verify();

        // A SeekBar holds only one change listener, so this replaces any other, such as one set by
        // SeekBarTouchOnSubscribe.
        view.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The Boolean unboxes for ==; for example, a flag of false with fromUser true
                // drops the value, while a null flag passes it.
                if (!subscriber.isUnsubscribed()
                        && (shouldBeFromUser == null || shouldBeFromUser == fromUser)) {
                    subscriber.onNext(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        subscriber.add(new UiThreadSubscription() {
            @Override
            public void call() {
                view.setOnSeekBarChangeListener(null);
            }
        });

        // This first value bypasses the flag; it is the progress at subscribe time, emitted even
        // if no change follows.
        subscriber.onNext(view.getProgress());
    }
}
