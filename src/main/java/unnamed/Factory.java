/*
 * Implementations build a Predicate from a Key and a first-resource flag.
 */
package unnamed;

/** Hands out a Predicate for where a resource came from and whether it is the first one. */
public interface Factory<R> {

    Predicate<R> create(Key key, boolean isFirstResource);
}
