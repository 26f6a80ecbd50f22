package unnamed;

/** The view that a loaded resource goes to. Not the Rx subscription (that is rx.Subscription). */
public interface Subscription {
}
