/*
 * Extends EditText with a single boolean flag that callers write through setKeyBoard and read
 * through isSystemBoard. Nothing in this class acts on the flag, and the constructors only
 * delegate to EditText.
 */
package com.obdatro.imaster.trade.zhuanqian;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class StockAmountEditText extends EditText {

    /**
     * Starts false, as Java boolean fields do, until setKeyBoard is called.
     */
    private boolean isSystemBoard;

    public StockAmountEditText(Context context) {
        super(context);
    }

    public StockAmountEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StockAmountEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setKeyBoard(boolean t){
        isSystemBoard = t;
    }

    public boolean isSystemBoard(){
        return isSystemBoard;
    }
}
