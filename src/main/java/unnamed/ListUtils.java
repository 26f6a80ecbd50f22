/*
 * Small list helpers; first, takeFirst and copyList never fail on an empty list, while lastItem
 * throws there.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ListUtils {

    private ListUtils() {
    }

    /** The first element, or null for an empty list. */
    public static <T> T first(List<T> list) {
        return list.isEmpty() ? null : list.get(0);
    }

    /** The last element; the list must not be empty. */
    public static <T> T lastItem(List<T> list) {
        return list.get(list.size() - 1);
    }

    public static <T> List<T> takeFirst(List<T> list, int count) {
        // Returns a copy, not a view: count 5 on three items gives all three, while a negative
        // count makes subList throw.
        return new ArrayList<>(list.subList(0, Math.min(count, list.size())));
    }

    public static <T> List<T> copyList(List<T> list) {
        return new ArrayList<>(list);
    }
}
