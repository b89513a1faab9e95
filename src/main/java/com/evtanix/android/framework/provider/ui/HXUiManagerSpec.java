/*
 * Packs a two-bit type into the top bits of an int and a 30-bit value into the rest, and provides
 * helpers to combine and split them.
 */
package com.evtanix.android.framework.provider.ui;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * UiManager 扩展字段的参数说明，
 * 参数格式为 int {type(2bit)，value（30bit）}
 */
public final class HXUiManagerSpec {
    public static final int VALUE_BIT_COUNT = 30;
    /**
     * Covers bits 30 and 31, which is 0xC0000000.
     */
    public static final int TYPE_MASK = 0b11 << VALUE_BIT_COUNT;

    public static int extractValue(int type) {
        return type & ~TYPE_MASK;
    }

    /**
     * For example, value 5 with STACK_TYPE_PORTRAIT (0x40000000) gives 0x40000005. Value bits 30
     * and 31 are dropped, so a value of 0x40000001 keeps only 1.
     */
    public static int combineValueAndType(int value, int type) {
        return (type & TYPE_MASK) | (value & ~TYPE_MASK);
    }

    /**
     * The type stays shifted, so compare the result with the STACK_TYPE_ constants, not with 0 to
     * 3.
     */
    public static int extractType(int type) {
        return (type & TYPE_MASK);
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface StackType {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ScreenOrientation {
    }

    public static final int STACK_TYPE_NORMAL = 0B00 << VALUE_BIT_COUNT;
    public static final int STACK_TYPE_PORTRAIT = 0B01 << VALUE_BIT_COUNT;
    /**
     * This sets bit 31, so as an int it is negative.
     */
    public static final int STACK_TYPE_LANDSCAPE = 0B10 << VALUE_BIT_COUNT;
    /**
     * Orientations are small plain values, not shifted into the type bits.
     */
    public static final int SCREEN_ORIENTATION_PORTRAIT = 1;
    public static final int SCREEN_ORIENTATION_LANDSCAPE = 2;


}
