/*
 * Exposes the int limits and bit size from Integer, a group size of 4, a singleton instance, and
 * two empty methods marked as since Kotlin 1.3.
 */
package unnamed;

import kotlin.SinceKotlin;

import org.jetbrains.annotations.NotNull;

public final class IntConstants {
   public static final int MAX_INT = Integer.MAX_VALUE;
   public static final int MIN_INT = Integer.MIN_VALUE;
   public static final int BIT_COUNT = Integer.SIZE;
   public static final int GROUP_SIZE = 4;
   @NotNull
   public static final IntConstants INSTANCE = new IntConstants();

   @SinceKotlin(
      version = "1.3"
   )
   public static void markStable() {
   }

   @SinceKotlin(
      version = "1.3"
   )
   public static void markExperimental() {
   }
}
