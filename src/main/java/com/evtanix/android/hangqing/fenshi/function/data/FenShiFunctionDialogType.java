/*
 * Holds screen type constants 1 and 2 in a source-retained annotation; FenShiFunctionDialogManager
 * numbers its screens 0 and 1 instead.
 */
package com.evtanix.android.hangqing.fenshi.function.data;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.SOURCE)
public @interface FenShiFunctionDialogType {
    int TYPE_FIRST = 1;
    int TYPE_SECOND = 2;

}
