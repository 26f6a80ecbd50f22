/*
 * Stateless singleton that implements NotCompleted and whose text form is the word Active.
 */
package unnamed;

import kotlinx.coroutines.NotCompleted;

import org.jetbrains.annotations.NotNull;

public final class ActiveState implements NotCompleted {
    @NotNull
    public static final ActiveState INSTANCE = new ActiveState();

    @Override
    @NotNull
    public String toString() {
        return "Active";
    }
}
