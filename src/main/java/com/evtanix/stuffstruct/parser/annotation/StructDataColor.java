package com.evtanix.stuffstruct.parser.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * struct data color.(structure tag: 0x7000)
 */
@Retention(value = RetentionPolicy.RUNTIME)
@Target(value = ElementType.METHOD)
public @interface StructDataColor {

    /**
     * value.
     *
     * @return value
     */
    int value();
}
