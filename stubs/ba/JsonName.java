/*
 * Stand-in name: Moshi's com.squareup.moshi.Json (the JSON name of a field) under the name ba.JsonName that the models use.
 * ba.JsonNames, which ZalApp's Moshi converter is built with, reads it.
 */
package ba;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface JsonName {
    String name();
}
