package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.internal.InlineOnly;
import kotlin.jvm.internal.Intrinsics;

import java.util.Enumeration;

import rx.Observable;

public class EnumerationsKt {
    @InlineOnly
    public static final <T> Observable<T> asObservable(Enumeration<T> $this$asObservable) {
        // A null enumeration is rejected before it is wrapped in an iterator.
        Intrinsics.checkNotNullParameter($this$asObservable, "<this>");
        return Observable.from(() -> CollectionsKt.iterator($this$asObservable));
    }
}
