/*
 * One sortable column title in the header bar: a text and a sort-state icon found after inflation,
 * plus the column index that StockHeaderBar assigns and reads back on clicks. The setters do
 * nothing until onFinishInflate has located the child views, so calls on a view built without its
 * layout are ignored.
 */
package com.evtanix.hq.uicomponent.gegu.rank.stocklist;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.plat.android.R;

public class StockHeader extends LinearLayout {

    TextView headerText;
    ImageView headerImg;
    int index;

    public StockHeader(Context context) {
        super(context);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        headerText = findViewById(R.id.headText);
        headerImg = findViewById(R.id.headImg);
    }

    public StockHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageResource(int res) {
        if (headerImg != null)
            headerImg.setImageResource(res);
    }

    public void setText(String text) {
        if (headerText != null)
            headerText.setText(text);
    }

    public void setTextColor(int color) {
        if (headerText != null)
            headerText.setTextColor(color);
    }

    public StockHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
