/*
 * Plate period ids 0 to 3, kept only in source, so the annotation marks parameters, fields and
 * methods without remaining at runtime.
 */
package com.evtanix.hq.uicomponent.hkus.plate;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.METHOD})
public @interface PlatePeriodId {
    // Id 0; UsPlatePeriodProvider puts it first in its period list.
    int PLATE_TODAY = 0;
    /**
     * 五日
     */
    int PLATE_FIVE_DAY = 1;
    /**
     * 一月
     */
    int PLATE_ONE_MONTH = 2;

    /**
     * 3月
     */
    int PLATE_THREE_MONTH = 3;
}
