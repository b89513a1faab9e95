/*
 * Single-line column header. After inflation it finds its one text view, and setText and
 * setTextColor write to it, doing nothing if the view was not found. StockHeaderBar inflates it
 * for head type 0 and gives it one header name.
 */
package com.evtanix.android.component.listview.stockList;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evtanix.plat.android.R;

public class StockHeader extends AbsStockHeader {
    public TextView headText;

    public StockHeader(Context context) {
        super(context);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        headText = findViewById(R.id.headText);
    }

    public StockHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setText(String text) {
        if (headText != null) {
            headText.setText(text);
        }
    }

    public void setTextColor(int color) {
        if (headText != null) {
            headText.setTextColor(color);
        }
    }

    public StockHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
