/*
 * Subclasses implement onSuccess, which receives the Response the page reported.
 */
package unnamed;

/** Called when the OAuth page succeeds with a response. */
public abstract class JsCallback {

    public abstract void onSuccess(Response response);
}
