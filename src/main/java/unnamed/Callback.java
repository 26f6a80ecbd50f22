/*
 * Subclasses handle a sign-in's Response on success and on failure.
 */
package unnamed;

/** Called when an OAuth sign-in succeeds or fails. */
public abstract class Callback {

    public abstract void onSuccess(Response response);

    public abstract void onFailure(Response response);
}
