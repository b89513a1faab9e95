/*
 * Entry row made of a time label, an enter button, and divider lines above and below. initTheme
 * colors the lines and the time text and forwards theming to the button. showOrHideLine toggles
 * both dividers together. Both methods need onFinishInflate to have bound the views.
 */
package com.evtanix.android.component.yidong.dpbidyd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.lib.text.HQTypeFace;
import com.evtanix.plat.android.R;

public class DpBidYDSzEnter extends LinearLayout {
    private View topLine, bottomLine;
    private TextView timeView;
    private DpBidYDEnterBtn enterButton;

    public DpBidYDSzEnter(Context context) {
        super(context);
    }

    public DpBidYDSzEnter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DpBidYDSzEnter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    private void bindViews() {
        topLine = findViewById(R.id.dby_sz_enter_line_top);
        bottomLine = findViewById(R.id.dby_sz_enter_line_bottom);
        timeView = findViewById(R.id.dby_sz_enter_time);
        // The time text uses the HQTypeFace font, set once when the views are bound.
        timeView.setTypeface(HQTypeFace.getTypeface());
        enterButton = findViewById(R.id.dby_sz_enter_btn);
    }

    public void initTheme() {
        topLine.setBackgroundColor(getThemeColor(R.color.yidong_divider_color));
        bottomLine.setBackgroundColor(getThemeColor(R.color.yidong_divider_color));
        timeView.setTextColor(getThemeColor(R.color.hx_hangqing_red_E93030));
        // Theming is forwarded to the button's own initTheme rather than set here.
        enterButton.initTheme();
    }

    public void showOrHideLine(boolean show) {
        // INVISIBLE rather than GONE keeps the space the lines take, so hiding them does not shift
        // the row's layout.
        int visible = show ? View.VISIBLE : View.INVISIBLE;
        topLine.setVisibility(visible);
        bottomLine.setVisibility(visible);
    }

    private int getThemeColor(int resId) {
        return ThemeManager.getColor(getContext(), resId);
    }
}
