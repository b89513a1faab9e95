/*
 * Marks a type as an HXPage entry point, with an optional class value.
 */
package com.evtanix.blade.android;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * 标记 HXPage 相关的入口点，仅可用于类型
 */
@Target(ElementType.TYPE)
public @interface HXPageEntryPoint {
    Class<?> value() default Void.class;
}
