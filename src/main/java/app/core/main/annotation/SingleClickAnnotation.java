package app.core.main.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a click handler that drops a repeat click on the same view within value() milliseconds.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SingleClickAnnotation {

    /**
     * In milliseconds; the default drops repeat clicks within one second.
     */
    int value() default 1000;
}
