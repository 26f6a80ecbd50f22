package unnamed;

import static org.junit.Assert.*;

import java.io.IOException;
import java.util.*;

import org.junit.Test;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.Subscriptions;

public class RxHelpersTest {

    @Test
    public void toMultimapGroupsInOrderWithAFreshMapPerSubscriptionAndDropsItOnError() {
        Observable<Map<Character, Collection<String>>> grouped = Observable.just("a1", "b1", "a2", "a3")
                .lift(new ToMultimapOperator<String, Character, String>(s -> s.charAt(0), s -> s));
        Map<Character, Collection<String>> first = grouped.toBlocking().single();
        assertEquals(List.of("a1", "a2", "a3"), first.get('a'));
        assertEquals(List.of("b1"), first.get('b'));
        Map<Character, Collection<String>> second = grouped.toBlocking().single();
        assertNotSame(first, second);
        assertEquals(first, second);

        List<Object> got = new ArrayList<>();
        Observable.concat(Observable.just("a1"), Observable.<String>error(new IOException("x")))
                .lift(new ToMultimapOperator<String, Character, String>(s -> s.charAt(0), s -> s))
                .subscribe(got::add, got::add);
        assertEquals(1, got.size());
        assertTrue(got.get(0) instanceof IOException);
    }

    @Test
    public void serialSubscriptionReplacesReleasesAndRefusesNull() {
        SerialSubscription serial = new SerialSubscription();
        Subscription a = Subscriptions.empty(), b = Subscriptions.empty(), c = Subscriptions.empty();
        serial.setSubscription(a);
        serial.setSubscription(b);
        assertTrue(a.isUnsubscribed());
        assertFalse(b.isUnsubscribed());
        serial.unsubscribe();
        assertTrue(b.isUnsubscribed());
        serial.setSubscription(c);
        assertTrue(c.isUnsubscribed());
        assertThrows(IllegalArgumentException.class, () -> serial.setSubscription(null));
    }

    @Test
    public void asObservableEmitsTheEnumerationInOrder() {
        Enumeration<Integer> e = Collections.enumeration(List.of(3, 1, 2));
        assertEquals(List.of(3, 1, 2), Enumerations.asObservable(e).toList().toBlocking().single());
    }
}
