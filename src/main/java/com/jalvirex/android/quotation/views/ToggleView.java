package com.jalvirex.android.quotation.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * On/off switch of the quote settings (MA lines, indicators, price alerts); reports its changes
 * through CompoundButton.OnCheckedChangeListener.
 */
public class ToggleView extends SwitchCompat {

    public ToggleView(Context context) {
        super(context);
    }

    public ToggleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToggleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
