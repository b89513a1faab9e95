/*
 * Declares a field annotation with three text attributes: name defaults to the
 * FIELD_NAME_PLACEHOLDER marker, value to empty and compare to "true"; it is kept in class files
 * only.
 */
package com.evtanix.plat.properties.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.CLASS)
public @interface PropertyValue {

    String FIELD_NAME_PLACEHOLDER = "[field-name]";

    String name() default FIELD_NAME_PLACEHOLDER;

    String value() default "";

    String compare() default "true";
}
