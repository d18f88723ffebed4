/*
 * A runtime-retained field annotation carrying a name, empty by default, which can be read by
 * reflection.
 */
package app.model2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface JsonFieldName {

    String name() default "";
}
