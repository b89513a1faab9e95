/*
 * Annotation for type declarations holding one Class value, originalClass; it is kept in the class
 * file but cannot be read by reflection at run time.
 */
package com.zenvivo.android.b2c.privacy.plugin.sdk;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.CLASS)
public @interface PrivacySuperClassProxy {
    Class originalClass();
}
