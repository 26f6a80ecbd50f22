/* Stand-in for the Baidu OAuth SDK's WebViewActivity: the screen that WebAuthCallback finishes with a result. */
package com.baidu.oauth.sdkbqt.view;

import android.app.Activity;

public class WebViewActivity extends Activity {
}
