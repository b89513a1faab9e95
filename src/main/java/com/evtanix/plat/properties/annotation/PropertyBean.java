/*
 * Declares a type-level annotation with one optional propertyName, empty by default; it stays in
 * class files but is not readable by reflection at runtime.
 */
package com.evtanix.plat.properties.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface PropertyBean {

    String propertyName() default "";
}
