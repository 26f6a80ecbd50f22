/*
 * A Response that carries one mutable field, the URL to load.
 */
package unnamed;

/** A request from the OAuth page to load a URL. */
public class LoadParams extends Response {

    public String url;

    public LoadParams(String url) {
        this.url = url;
    }
}
