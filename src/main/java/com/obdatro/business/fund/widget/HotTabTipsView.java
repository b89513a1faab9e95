/*
 * Inflates the hot-tab tips layout into itself and shows the given text, which is set only at
 * construction.
 */
package com.obdatro.business.fund.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdatro.business.fund.R;

/**
 * 热门tips
 */

public class HotTabTipsView extends LinearLayout {

    public HotTabTipsView(Context context, String tips) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.fund_hot_tab_tips,this,true);
        TextView tvTips = findViewById(R.id.tv_hot_tab_tips);
        tvTips.setText(tips);
    }
}
