/*
 * Repeatable annotation for classes, methods and constructors, and in Kotlin also properties and
 * type aliases. It records a required version string with an optional message, deprecation level,
 * version kind and error code. Only version lacks a default, so every use must supply it. Repeated
 * uses are gathered into the nested container annotation.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.DeprecationLevel;
import kotlin.SinceKotlin;
import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;
import kotlin.annotation.MustBeDocumented;
import kotlin.internal.RequireKotlinVersionKind;
import kotlin.jvm.internal.RepeatableContainer;

/**
 * Retention is SOURCE for both Java and Kotlin, so the annotation does not reach class files and
 * cannot be read by reflection.
 */
@Repeatable(DeprecatedInfo.DeprecatedInfoContainer.class)
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.TYPE, ElementType.METHOD, ElementType.CONSTRUCTOR})
@kotlin.annotation.Target( allowedTargets = {AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY, AnnotationTarget.CONSTRUCTOR, AnnotationTarget.TYPEALIAS} )
@MustBeDocumented
@kotlin.annotation.Retention( AnnotationRetention.SOURCE )
@SinceKotlin( version = "1.2" )
public @interface DeprecatedInfo {
    String message() default "";

    DeprecationLevel level() default DeprecationLevel.ERROR;

    String version();

    RequireKotlinVersionKind versionKind() default RequireKotlinVersionKind.LANGUAGE_VERSION;

    int errorCode() default -1;

    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.TYPE, ElementType.METHOD, ElementType.CONSTRUCTOR})
    @kotlin.annotation.Target( allowedTargets = {AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY, AnnotationTarget.CONSTRUCTOR, AnnotationTarget.TYPEALIAS} )
    @kotlin.annotation.Retention( AnnotationRetention.SOURCE )
    @RepeatableContainer
    @interface DeprecatedInfoContainer {
        DeprecatedInfo[] value();
    }
}
