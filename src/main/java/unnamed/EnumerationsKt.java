package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.util.Enumeration;

public class EnumerationsKt extends EnumerationsKtBase {
    @InlineOnlyMarker
    public static final <T> Observable<T> asObservable(Enumeration<T> $this$asObservable) {
        // A null enumeration is rejected before it is wrapped in an iterator.
        Intrinsics.checkNotNullParameter($this$asObservable, "<this>");
        return Observables.fromIterator(EnumerationIterators.iterator($this$asObservable));
    }
}
