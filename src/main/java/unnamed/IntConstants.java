package unnamed;

import kotlin.SinceKotlin;

import org.jetbrains.annotations.NotNull;

public final class IntConstants {
   /**
    * These equal Integer.MAX_VALUE and MIN_VALUE; BIT_COUNT matches the bits in an int.
    */
   public static final int MAX_INT = 2147483647;
   public static final int MIN_INT = -2147483648;
   public static final int BIT_COUNT = 32;
   public static final int GROUP_SIZE = 4;
   @NotNull
   public static final IntConstants INSTANCE;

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

   static {
      IntConstants instance = new IntConstants();
      INSTANCE = instance;
   }
}
