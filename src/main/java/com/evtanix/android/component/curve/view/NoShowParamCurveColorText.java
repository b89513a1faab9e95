/*
 * A curve color text whose cursor-visibility callback does nothing, so it ignores cursor changes.
 */
package com.evtanix.android.component.curve.view;

/**
 * 忽略光标显示状态变化的动态文字
 */
public class NoShowParamCurveColorText extends CurveColorText {

    @Override
    public void onCursorVisible(boolean visible) {

    }
}
