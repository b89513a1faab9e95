/*
 * Plain EditText subclass that only forwards the three standard constructors and adds no state or
 * behaviour of its own.
 */
package com.obdatro.imaster.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class StockCodeEditText extends EditText {
    public StockCodeEditText(Context context) {
        super(context);
    }

    public StockCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StockCodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
