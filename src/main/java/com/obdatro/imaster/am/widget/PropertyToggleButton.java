/*
 * Adds nothing of its own: all three constructors pass straight to the app's ToggleButton, so
 * layouts can name this type and get the parent's behaviour.
 */
package com.obdatro.imaster.am.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The open/close switch of a property-centre group: the app's on/off ToggleButton.
 */
public class PropertyToggleButton extends com.obdatro.imaster.im.group.views.toggle.ToggleButton {

    public PropertyToggleButton(Context context) {
        super(context);
    }

    public PropertyToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Forwarding defStyleAttr lets a style attribute given by the inflater reach the parent.
     */
    public PropertyToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
