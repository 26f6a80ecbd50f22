/*
 * Packs a code and a message into an Intent with no target or action, under the two public keys,
 * which the receiver uses to read them back.
 */
package unnamed;

import android.content.Intent;

/** Builds the result intent of a failed OAuth sign-in. */
public final class IntentFactory {

    public static final String EXTRA_CODE = "extra_oauth_result_code";
    public static final String EXTRA_MESSAGE = "extra_oauth_result_message";

    private IntentFactory() {
    }

    public static Intent create(int code, String message) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_CODE, code);
        intent.putExtra(EXTRA_MESSAGE, message);
        return intent;
    }
}
