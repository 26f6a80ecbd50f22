/*
 * Reads system properties and exposes a processor count captured once at class load.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SystemProps {
    public static final int PROCESSOR_COUNT = Runtime.getRuntime().availableProcessors();

    @Nullable
    public static final String getProperty(@NotNull String key) {
        String value = null;
        try {
            value = System.getProperty(key);
        } catch (SecurityException e) {
        }
        return value;
    }

    public static final int getProcessorCount() {
        return PROCESSOR_COUNT;
    }
}
