/*
 * A checked exception that carries only a message, with no cause.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class MessageException extends Exception {
   public MessageException(@NotNull String msg) {
      super(msg);
   }
}
