/*
 * An EditText subclass that adds no behaviour of its own. Its three constructors pass their
 * arguments straight to EditText, so it can be created in code or from layout XML.
 */
package com.obdatro.imaster.trade;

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

    public StockCodeEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
