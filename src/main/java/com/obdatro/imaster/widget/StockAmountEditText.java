/*
 * Text field that only stores a flag saying whether it uses the system keyboard; the flag is set
 * through setKeyBoard and read back through isSystemBoard, with no other effect here.
 */
package com.obdatro.imaster.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 买入卖出股权数输出框弹出系统键盘，区别于股票代码输入框
 */

public class StockAmountEditText extends EditText {

    /**
     * False until setKeyBoard is called.
     */
    private boolean isSystemBoard;
    public StockAmountEditText(Context context) {
        super(context);
    }

    public StockAmountEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StockAmountEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 是否使用系统键盘
     */
    public boolean isSystemBoard(){
        return isSystemBoard;
    }

    public void setKeyBoard(boolean isSystem){
        isSystemBoard = isSystem;
    }




}
