package com.evtanix.router.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an Activity as the target of scheme://host/path. The build turns these into a generated
 * IUriAnnotationInit that registers each route with the UriAnnotationHandler.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface RouterUri {

    String scheme() default "";

    String host() default "";

    String[] path();

    /** Whether requests from outside the app may open this route. */
    boolean exported() default false;
}
