/*
 * Declares a method annotation: sharedPreferenceName defaults to the FIELD_NAME_PLACEHOLDER
 * marker, while sharedPreferenceKey and defaultValue default to empty; it is kept in class files
 * but not at runtime.
 */
package com.evtanix.plat.properties.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface SharedPreferenceValue {

    String FIELD_NAME_PLACEHOLDER = "[field-name]";

    String sharedPreferenceName() default FIELD_NAME_PLACEHOLDER;

    String sharedPreferenceKey() default "";

    String defaultValue() default "";
}
