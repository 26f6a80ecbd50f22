/*
 * Provides one shared predicate that rejects every target, along with a shared factory that hands
 * that predicate out for any key.
 */
package unnamed;

/**
 * Empty predicate; always returns {@code false}
 */
public class Empty<R> implements Predicate<R> {

    public static final Empty<?> EMPTY = new Empty<>();
    public static final Factory<?> factory = new EmptyFactory<>();

    @Override
    public boolean test(Object target, Subscription subscription) {
        return false;
    }

    @SuppressWarnings("unchecked")
    public static <R> Predicate<R> empty() {
        // One instance serves every R because test never uses the type parameter.
        return (Predicate<R>) EMPTY;
    }
    
    public static class EmptyFactory<R> implements Factory<R> {
        @Override
        public Predicate<R> create(Key key, boolean trace) {
            // Ignores key and trace.
            return empty();
        }
    };
    
    @SuppressWarnings("unchecked")
    public static <R> Factory<R> factory() {
        return (Factory<R>) factory;
    }
}
