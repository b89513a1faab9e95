/*
 * Text block of three titled sections, each made of a bold title view and a body view.
 * onFinishInflate binds all six views and makes the titles fake-bold through their paint.
 * initTheme, which must run after that, sets one theme color on all six.
 */
package com.evtanix.android.component.yidong.dpbidyd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.plat.android.R;

public class DpBidYDTipsView extends LinearLayout {
    private TextView briefTitleView, briefView, timeTitleView, timeView, techTitleView, techView;

    public DpBidYDTipsView(Context context) {
        super(context);
    }

    public DpBidYDTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DpBidYDTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void initTheme() {
        // One color serves both titles and bodies; the titles stand out only through the bold set
        // in onFinishInflate.
        int textColor = ThemeManager.getColor(getContext(), R.color.gray_323232);
        briefTitleView.setTextColor(textColor);
        briefView.setTextColor(textColor);
        timeTitleView.setTextColor(textColor);
        timeView.setTextColor(textColor);
        techTitleView.setTextColor(textColor);
        techView.setTextColor(textColor);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        briefTitleView = findViewById(R.id.dby_tips_brief_title);
        // Fake bold draws a heavier stroke on the regular font without needing a bold typeface,
        // and it is applied only to the three title views.
        briefTitleView.getPaint().setFakeBoldText(true);
        briefView = findViewById(R.id.dby_tips_brief);
        timeTitleView = findViewById(R.id.dby_tips_time_title);
        timeTitleView.getPaint().setFakeBoldText(true);
        timeView = findViewById(R.id.dby_tips_time);
        techTitleView = findViewById(R.id.dby_tips_tech_title);
        techTitleView.getPaint().setFakeBoldText(true);
        techView = findViewById(R.id.dby_tips_tech);
    }
}
