/*
 * Builds RxJava 1 Observables over a SeekBar for progress changes and for stop-touch events. Each
 * factory checks the view for null when called, so a null SeekBar fails at once rather than at
 * subscribe time. The three progress streams differ only in the false, true or null flag passed to
 * SeekBarChangeOnSubscribe.
 */
package unnamed;

import android.widget.SeekBar;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.jakewharton.rxbinding.internal.Preconditions;

import rx.Observable;

public final class SeekBarObservables {
    @CheckResult
    @NonNull
    public static Observable<Integer> systemChanges(@NonNull SeekBar view) {
        Preconditions.checkNotNull(view, "view == null");
        return Observable.create(new SeekBarChangeOnSubscribe(view, false));
    }
    
    @CheckResult
    @NonNull
    public static Observable<Integer> userChanges(@NonNull SeekBar view) {
        Preconditions.checkNotNull(view, "view == null");
        return Observable.create(new SeekBarChangeOnSubscribe(view, true));
    }

    @CheckResult
    @NonNull
    public static Observable<Integer> changes(@NonNull SeekBar view) {
        Preconditions.checkNotNull(view, "view == null");
        return Observable.create(new SeekBarChangeOnSubscribe(view, null));
    }
    
    
    @CheckResult
    @NonNull
    public static Observable<SeekBarEvent> stopTouches(@NonNull SeekBar view) {
        Preconditions.checkNotNull(view, "view == null");
        return Observable.create(new SeekBarTouchOnSubscribe(view));
    }

    /**
     * The constructor is public but always throws, so the class can't be instantiated and is used
     * only through its static methods.
     */
    public SeekBarObservables() {
        throw new AssertionError("No instances.");
    }
}
