/*
 * Two-line column header that StockHeaderBar uses for any non-zero head type. After inflation it
 * finds an upper and a lower text view; the bar fills them from two consecutive header names.
 * setTextColor colors both lines, and each setter skips a view that was not found in the layout.
 */
package com.evtanix.android.component.listview.stockList;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evtanix.plat.android.R;

public class StockHeaderDouble extends AbsStockHeader {
    public TextView textAbove;
    public TextView textBottom;
    public StockHeaderDouble(Context context) {
        super(context);

    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        textAbove = findViewById(R.id.headTextAbove);
        textBottom = findViewById(R.id.headTexBottom);
    }

    public StockHeaderDouble(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public void setTextAbove(String text) {
        if (textAbove != null) {
            textAbove.setText(text);
        }
    }

    public void setTextBottom(String text) {
        if (textBottom != null) {
            textBottom.setText(text);
        }
    }

    public void setTextColor(int color) {
        if (textAbove != null) {
            textAbove.setTextColor(color);
        }
        if (textBottom != null) {
            textBottom.setTextColor(color);
        }
    }

    public StockHeaderDouble(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
