package unnamed;

/** What the OAuth web page reports back to a JsCallback or Callback. */
public class Response {
}
