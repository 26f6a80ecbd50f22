/*
 * Kept at run time on types only, so reflection can read it; every element has a default, so it
 * can be applied with no values given.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Compiler metadata of a class (the Metadata role, under the name the code uses). */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface uc9c0uc5educ5edud615ubc88uc9c0uc5edubc88ubc88 {
    int k() default 1;

    int[] mv() default {};

    String[] d1() default {};

    String[] d2() default {};

    int xi() default 0;
}
