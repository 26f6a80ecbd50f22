package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * Shared singleton with no fields, so one instance is enough.
 */
public final class ActiveState implements State {
    @NotNull
    public static final ActiveState INSTANCE = new ActiveState();

    @Override
    @NotNull
    public String toString() {
        return "Active";
    }
}
