package unnamed;

import android.view.DragEvent;
import android.view.View;

public final class DragEventOnSubscribe implements Operators.OnSubscribe<DragEvent> {
    public final View view;
    public final Func1<? super DragEvent, Boolean> predicate;

    public DragEventOnSubscribe(View view, Func1<? super DragEvent, Boolean> predicate) {
        this.view = view;
        this.predicate = predicate;
    }

    @Override
    public void call(final Subscriber<? super DragEvent> subscriber) {
        SubscribeChecks.verify();
        // Events failing the predicate return false and are left to the view; matching events
        // return true even after unsubscribe.
        View.OnDragListener onDrag = new View.OnDragListener() {
            @Override
            public boolean onDrag(View view, DragEvent event) {
                if (DragEventOnSubscribe.this.predicate.call(event).booleanValue()) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(event);
                    }

                    return true;
                } else {
                    return false;
                }
            }
        };
        // A view holds one drag listener, so this replaces any existing one, and unsubscribing
        // leaves none.
        this.view.setOnDragListener(onDrag);
        subscriber.add(new Unsubscriber() {
            @Override
            public void unsubscribe() {
                DragEventOnSubscribe.this.view.setOnDragListener(null);
            }
        });
    }
}
