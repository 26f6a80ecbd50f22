/*
 * Carries an OAuth sign-in's code and message behind getters and its JSON data as a public field.
 * All three are set once in the constructor.
 */
package unnamed;

import org.json.JSONObject;

/** The outcome of an OAuth sign-in: a code, a message and, on success, the result data. */
public class AuthResult extends Response {

    private final int code;
    private final String message;
    public final JSONObject data;

    public AuthResult(int code, String message, JSONObject data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
