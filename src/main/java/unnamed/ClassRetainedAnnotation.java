package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * CLASS 생명주기를 갖는 어노테이션
 */
@Retention(RetentionPolicy.CLASS)
@KotlinTarget(allowedTargets = TargetKind.TYPE)
@KotlinRetention(RetentionKind.BINARY) // 생명주기 CLASS
@Target({})
public @interface ClassRetainedAnnotation {
}
