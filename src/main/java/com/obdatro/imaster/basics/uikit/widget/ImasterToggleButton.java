package com.obdatro.imaster.basics.uikit.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.evtanix.base.view.ToggleButton;

/**
 * The app's on/off switch (e.g. the fund password switch on the account settings page): the shared
 * drawn toggle, usable from layouts of the host app.
 */
public class ImasterToggleButton extends ToggleButton {

    public ImasterToggleButton(Context context) {
        super(context);
    }

    public ImasterToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
