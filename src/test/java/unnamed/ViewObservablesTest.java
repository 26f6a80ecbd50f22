package unnamed;

import static org.junit.Assert.*;

import android.content.Context;
import android.os.SystemClock;
import android.view.*;
import android.widget.*;

import com.jakewharton.rxbinding.widget.RatingBarChangeEvent;

import java.lang.reflect.Field;
import java.util.*;
import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

import rx.Observable;
import rx.Subscription;

@RunWith(RobolectricTestRunner.class)
public class ViewObservablesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Subscribes, then changes the progress by code (to 20) and by the user's key (+1). */
    private List<Object> drive(Function<SeekBar, Observable<?>> make) throws Exception {
        SeekBar bar = new SeekBar(context);
        bar.setProgress(10);
        List<Object> got = new ArrayList<>();
        Subscription s = make.apply(bar).subscribe(got::add);
        bar.setProgress(20);
        bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        s.unsubscribe();
        Field listener = SeekBar.class.getDeclaredField("mOnSeekBarChangeListener");
        listener.setAccessible(true);
        assertNull(listener.get(bar));
        return got;
    }

    @Test
    public void seekBarProgressStartsFromTheCurrentValueAndFiltersByWhoChangedIt() throws Exception {
        assertEquals(List.of(10, 20), drive(SeekBarObservables::systemChanges));
        assertEquals(List.of(10, 21), drive(SeekBarObservables::userChanges));
        assertEquals(List.of(10, 20, 21), drive(SeekBarObservables::changes));
    }

    @Test
    public void stopTouchesEmitsWhenTheUserLetsGo() {
        SeekBar bar = new SeekBar(context);
        bar.layout(0, 0, 200, 40);
        List<SeekBarEvent> got = new ArrayList<>();
        SeekBarObservables.stopTouches(bar).subscribe(got::add);
        long t = SystemClock.uptimeMillis();
        bar.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        assertTrue(got.isEmpty());
        bar.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 120, 20, 0));
        assertEquals(1, got.size());
    }

    @Test
    public void ratingBarChecksTheThreadStartsFromTheCurrentRatingAndClearsItsListener() throws Exception {
        RatingBar bar = new RatingBar(context);
        bar.setRating(2f);
        Observable<RatingBarChangeEvent> ratings = Observable.create(new RatingBarChangeOnSubscribe(bar));
        List<Object> got = new ArrayList<>();
        Thread other = new Thread(() -> ratings.subscribe(got::add, got::add));
        other.start();
        other.join();
        assertTrue(got.remove(0) instanceof IllegalStateException);

        Subscription s = ratings.subscribe(got::add);
        bar.setRating(3f);
        assertEquals(List.of(RatingBarChangeEvent.create(bar, 2f, false), RatingBarChangeEvent.create(bar, 3f, false)), got);
        s.unsubscribe();
        assertNull(bar.getOnRatingBarChangeListener());
    }

    @Test
    public void dragEventsPassThePredicateAndTheListenerIsClearedOnUnsubscribe() {
        View view = new View(context);
        List<DragEvent> got = new ArrayList<>();
        Subscription s = Observable.create(new DragEventOnSubscribe(view,
                e -> e.getAction() == DragEvent.ACTION_DRAG_STARTED)).subscribe(got::add);
        DragEvent started = drag(DragEvent.ACTION_DRAG_STARTED);
        assertTrue(view.dispatchDragEvent(started));
        assertFalse(view.dispatchDragEvent(drag(DragEvent.ACTION_DRAG_ENTERED)));
        assertEquals(List.of(started), got);
        s.unsubscribe();
        assertFalse(view.dispatchDragEvent(started));
    }

    private static DragEvent drag(int action) {
        return DragEvent.obtain(action, 0f, 0f, 0f, 0f, 0, null, null, null, null, null, false);
    }
}
