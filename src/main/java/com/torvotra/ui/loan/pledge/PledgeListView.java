package com.torvotra.ui.loan.pledge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * A list that is as tall as all its rows, so several of them can sit in one scrolling page.
 */
public class PledgeListView extends ListView {

    public PledgeListView(Context context) {
        super(context);
    }

    public PledgeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PledgeListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expand = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expand);
    }
}
