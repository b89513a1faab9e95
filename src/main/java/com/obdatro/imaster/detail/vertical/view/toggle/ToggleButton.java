package com.obdatro.imaster.detail.vertical.view.toggle;

import android.content.Context;
import android.util.AttributeSet;

/**
 * On/off switch of the stock detail settings (e.g. the cost line); the app's animated toggle
 * switch under the package the detail layouts name.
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
