package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * Check box that marks a list row as selected (used for the select-all mark of a dynamic group row).
 */
public class MarkCheckBox extends AppCompatCheckBox {

    public MarkCheckBox(Context context) {
        super(context);
    }

    public MarkCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarkCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
