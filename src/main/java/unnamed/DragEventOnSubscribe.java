/*
 * Turns a View's drag events into an RxJava Observable. On subscription it installs a drag
 * listener that forwards each event the predicate accepts. On unsubscription it clears the view's
 * listener. A View holds one drag listener at a time, so a second subscription replaces the first
 * one's listener.
 */
package unnamed;

import android.view.DragEvent;
import android.view.View;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public final class DragEventOnSubscribe implements Observable.OnSubscribe<DragEvent> {
    public final View view;
    public final Func1<? super DragEvent, Boolean> predicate;

    public DragEventOnSubscribe(View view, Func1<? super DragEvent, Boolean> predicate) {
        this.view = view;
        this.predicate = predicate;
    }

    @Override
    public void call(final Subscriber<? super DragEvent> subscriber) {
        SubscribeChecks.verify();
        View.OnDragListener onDrag = new View.OnDragListener() {
            @Override
            public boolean onDrag(View view, DragEvent event) {
                if (DragEventOnSubscribe.this.predicate.call(event)) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(event);
                    }

                    // Accepted events report true to the view even after unsubscription; rejected
                    // events report false.
                    return true;
                } else {
                    return false;
                }
            }
        };
        this.view.setOnDragListener(onDrag);
        subscriber.add(new UiThreadSubscription() {
            @Override
            public void call() {
                DragEventOnSubscribe.this.view.setOnDragListener(null);
            }
        });
    }
}
