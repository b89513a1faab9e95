/*
 * A plain EditText subclass with the three standard view constructors, so it can be created in
 * code or inflated from layout XML; it adds no behavior of its own.
 */
package com.obdatro.imaster.trade;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class PwdKeybordEditText extends EditText {


    public PwdKeybordEditText(Context context) {
        super(context);
    }

    public PwdKeybordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PwdKeybordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
