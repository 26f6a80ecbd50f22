/*
 * Keeps one WebView reference, set once at construction and final.
 */
package unnamed;

import android.webkit.WebView;

/** Holds the WebView that shows the OAuth page. */
public class WebViewHolder {

    public final WebView webView;

    public WebViewHolder(WebView webView) {
        this.webView = webView;
    }
}
