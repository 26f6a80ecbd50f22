/*
 * Turns an Enumeration into an RxJava Observable by wrapping it as an Iterable.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.internal.InlineOnly;
import kotlin.jvm.internal.Intrinsics;

import java.util.Enumeration;

import rx.Observable;

public class Enumerations {
    @InlineOnly
    public static final <T> Observable<T> asObservable(Enumeration<T> enumeration) {
        // A null enumeration is rejected before it is wrapped in an iterator.
        Intrinsics.checkNotNullParameter(enumeration, "<this>");
        // Every subscription iterates the same enumeration, so only the first one sees its
        // elements.
        return Observable.from(() -> CollectionsKt.iterator(enumeration));
    }
}
