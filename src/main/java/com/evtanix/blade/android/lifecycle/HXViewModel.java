package com.evtanix.blade.android.lifecycle;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用于标记视图模型类。
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface HXViewModel {}
