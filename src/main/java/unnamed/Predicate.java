/*
 * One method, test, taking the resource and its target Subscription.
 */
package unnamed;

/** Decides, for a loaded resource and the view it goes to, whether it was handled. */
public interface Predicate<R> {

    boolean test(R current, Subscription adapter);
}
