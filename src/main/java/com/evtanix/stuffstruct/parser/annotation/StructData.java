package com.evtanix.stuffstruct.parser.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * struct data. (structure tag: 0x0000)
 */
@Retention(value = RetentionPolicy.RUNTIME)
@Target(value = ElementType.METHOD)
public @interface StructData {

    /**
     * value.
     *
     * @return value
     */
    int value();

    /**
     * mode.
     *
     * @return mode
     */
    Mode mode() default Mode.STRING;

    /**
     * Data mode.
     */
    enum Mode {
        /**
         * STRING is the mode used when an annotated method leaves mode unset.
         */
        STRING,//字符串
        STRUCT, //结构体
    }
}
