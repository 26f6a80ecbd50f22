package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * SOURCE retention means the compiler discards these, so they appear in neither class files nor
 * reflection; repeats are collected in DeprecatedInfoContainer.
 */
@Repeatable(DeprecatedInfo.DeprecatedInfoContainer.class)
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.TYPE, ElementType.METHOD, ElementType.CONSTRUCTOR})
@KotlinTarget( allowedTargets = {AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY, AnnotationTarget.CONSTRUCTOR, AnnotationTarget.TYPEALIAS} )
@MustBeDocumented
@KotlinRetention( AnnotationRetention.SOURCE )
@SinceKotlin( version = "1.2" )
public @interface DeprecatedInfo {
    String message() default "";

    DeprecationLevel level() default DeprecationLevel.ERROR;

    // Required; there is no default, so every use must supply it.
    String version();

    VersionKind versionKind() default VersionKind.LANGUAGE_VERSION;

    // Stays -1 when no error code is given.
    int errorCode() default -1;

    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.TYPE, ElementType.METHOD, ElementType.CONSTRUCTOR})
    @KotlinTarget( allowedTargets = {AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY, AnnotationTarget.CONSTRUCTOR, AnnotationTarget.TYPEALIAS} )
    @KotlinRetention( AnnotationRetention.SOURCE )
    @RepeatableContainer
    @interface DeprecatedInfoContainer {
        DeprecatedInfo[] value();
    }
}
