package com.evtanix.hq.ui.controller.us.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.plat.android.R;

/**
 * One column title of GangMeiGuListHeaderBar with its sort icon (meigu_list_header_layout). index
 * is the column's slot in the bar's header array, set when the bar fills its headers.
 */
public class Header extends LinearLayout {

    public TextView titleView;
    public ImageView sortIcon;
    public int index;

    public Header(Context context) {
        super(context);
    }

    public Header(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Header(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = findViewById(R.id.headText);
        sortIcon = findViewById(R.id.headImg);
    }
}
