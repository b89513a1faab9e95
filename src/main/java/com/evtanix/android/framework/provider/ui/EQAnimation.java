/*
 * Transition styles as plain ints: -1 means none, and 1 to 3 are the named styles. SOURCE
 * retention keeps the annotation out of the compiled code.
 */
package com.evtanix.android.framework.provider.ui;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 页面切换动画样式
 */
@Retention(RetentionPolicy.SOURCE)
public @interface EQAnimation {
    public static final int ANIMATION_NONE = -1;
    /**
     * 子页面push出来的页面切换动画
     */
    public static final int ANIMATION_PUSH = 1;
    /**
     * 子页面pop出来的页面切换出动画
     */
    public static final int ANIMATION_POP = 2;
    /**
     * 子页面渐隐渐显
     */
    public static final int ANIMATION_FADE = 3;
}
