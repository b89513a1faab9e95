/*
 * Shows an expand-more label between divider lines. Each constructor inflates the same layout into
 * this RelativeLayout, caches its three TextViews and colors them from ThemeManager.
 * notifyThemeChanged repeats that coloring, so a theme switch recolors the row in place.
 */
package com.evtanix.android.component.yidong.view.yidongrecord;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.theme.OnThemeChangeListener;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.plat.android.R;

/**
 *展开更多view
 */
public class YdRecordExpendItemView extends RelativeLayout implements OnThemeChangeListener {
    public TextView dividerView;
    public TextView verticalLineView;
    public TextView expandView;

    public YdRecordExpendItemView(Context context) {
        super(context);
        initViews();
    }

    public YdRecordExpendItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public YdRecordExpendItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * The views must be looked up before initTheme runs, because initTheme uses all three without
     * null checks.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.yidong_record_expand_item_layout, this);
        dividerView = (TextView) findViewById(R.id.tv_divider);
        verticalLineView = (TextView) findViewById(R.id.tv_vertical_line);
        expandView = (TextView) findViewById(R.id.tv_expand);
        initTheme();
    }

    /**
     * Both line views take the shared divider color as their background; only the expand label
     * gets a text color.
     */
    public void initTheme() {
        dividerView.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.yidong_divider_color));
        verticalLineView.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.yidong_divider_color));
        expandView.setTextColor(ThemeManager.getColor(getContext(), R.color.yidong_expand_textcolor));
    }

    @Override
    public void notifyThemeChanged() {
        initTheme();
    }

    /**
     * The call is ignored if the label was not found in the inflated layout.
     */
    public void setText(String text) {
        if (expandView != null) {
            expandView.setText(text);
        }
    }
}
