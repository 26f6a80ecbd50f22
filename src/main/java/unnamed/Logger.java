/*
 * Single-method sink for a message with an optional throwable.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface Logger {
    void log(@NonNull String message, @Nullable Throwable throwable);
}
