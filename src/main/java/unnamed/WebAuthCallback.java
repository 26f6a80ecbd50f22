/*
 * Ends a WebViewActivity with the outcome of an auth call. Failure sets RESULT_CANCELED with an
 * intent built from the error code and message. Success sets RESULT_OK with the result data, as
 * text, under extra_oauth_result_json.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.baidu.oauth.sdkbqt.view.WebViewActivity;

public class WebAuthCallback extends Callback {

    public final WebViewActivity activity;

    public WebAuthCallback(WebViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(Response response) {

        // Any Response that is not an AuthResult throws ClassCastException here, and the same
        // holds in onSuccess.
        finishWithFailure((AuthResult) response);
    }

    @Override
    public void onSuccess(Response response) {

        finishWithSuccess((AuthResult) response);
    }

    public void finishWithFailure(AuthResult result) {

        Intent intent = IntentFactory.create(result.getCode(), result.getMessage());
        activity.setResult(Activity.RESULT_CANCELED, intent);
        activity.finish();
    }

    public void finishWithSuccess(AuthResult result) {

        Intent intent = new Intent();
        // The data is sent as its string form, so the receiver must parse it back.
        intent.putExtra("extra_oauth_result_json", result.data.toString());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
