/*
 * Receives a delegated response, treats it as load parameters, and loads the resulting URL into
 * the holder's web view.
 */
package unnamed;

import com.baidu.oauth.sdkbqt.auth.i;

public class UrlLoadCallback extends JsCallback {

    public final WebViewHolder host;

    public UrlLoadCallback(WebViewHolder host) {
        this.host = host;
    }

    @Override
    public void onSuccess(Response delegatedEvent) {
        // The response must actually be a LoadParams, or the cast throws.
        loadUrl((LoadParams)delegatedEvent);
    }

    public void loadUrl(LoadParams loadParams) {
        // The URL is passed, together with the web view, through a static helper, and its returned
        // string is what gets loaded.
        String loadUrl = i.역형형번지형역번(this.host.webView, loadParams.url);
        this.host.webView.loadUrl(loadUrl);
    }
}
