package com.evtanix.stuffstruct.parser.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 如果定义的method返回值不是String而是自定义结构体的情况.
 */
@Retention(value = RetentionPolicy.RUNTIME)
@Target(value = ElementType.METHOD)
public @interface StructExtData {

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
    Mode mode() default Mode.OBJECT;

    /**
     * struct data mode.
     */
    enum Mode {
        /**
         * OBJECT is the default mode, applied whenever the annotation does not set mode.
         */
        OBJECT, //真实对象
        STRUCT, //结构体
    }
}
