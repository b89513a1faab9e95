/*
 * Shared numeric constants: a half-circle of 180 degrees, three names for 0, the smallest int, and
 * the most negative finite double.
 */
package com.evtanix.android.component.pankou;

/**
 * 常量控制类
 */
public class PanKouConstant {

    /**
     * 半圆的度数
     */
    public static final int HALF_CIRCLE_DEGREES = 180;

    /**
     * 值为0
     */
    public static final int VALUE_ZERO_C = 0;

    /**
     * 值为0
     */
    public static final int VALUE_ZERO_E = 0;
    /**
     * Also 0, so VALUE_ZERO_C, VALUE_ZERO_E and VALUE_ZERO_F are interchangeable.
     */
    public static final int VALUE_ZERO_F = 0;

    /**
     * 最小值，依据整形的数据类型
     */
    public static final int MIN_INT = Integer.MIN_VALUE;

    /**
     * double 类型的最小值
     */
    public static final double NEGATIVE_MAX_DOUBLE = -Double.MAX_VALUE;


}
