package com.jalvirex.android.jiuzhou_invest.ui.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The settings pages' name for the on/off switch: the same view as
 * com.obdatro.imaster.im.group.views.toggle.ToggleButton.
 */
public class ToggleButton extends com.obdatro.imaster.im.group.views.toggle.ToggleButton {

    public ToggleButton(Context context) {
        super(context);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
