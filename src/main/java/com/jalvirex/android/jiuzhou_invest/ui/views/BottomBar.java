package com.jalvirex.android.jiuzhou_invest.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's bottom navigation: a row of {@link BottomBarTab}s of equal width, one of them
 * selected. Tapping a tab (or {@link #setCurrentItem}) selects it and tells the listener.
 */
public class BottomBar extends LinearLayout {

    /** Told when the selected tab changes or the selected tab is tapped again. */
    public interface OnTabSelectedListener {
        void onTabSelected(int position, int prePosition);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }

    private final List<BottomBarTab> tabs = new ArrayList<>();
    private OnTabSelectedListener listener;
    private int currentPosition;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /** Appends a tab; the first one starts selected. */
    public BottomBar addItem(final BottomBarTab tab) {
        final int position = tabs.size();
        tab.setTabPosition(position);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                select(position);
            }
        });
        LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
        addView(tab, lp);
        tabs.add(tab);
        return this;
    }

    private void select(int position) {
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        if (position == currentPosition) {
            tabs.get(position).setSelected(true);
            if (listener != null) {
                listener.onTabReselected(position);
            }
            return;
        }
        int pre = currentPosition;
        tabs.get(position).setSelected(true);
        if (pre >= 0 && pre < tabs.size()) {
            tabs.get(pre).setSelected(false);
        }
        currentPosition = position;
        if (listener != null) {
            listener.onTabSelected(position, pre);
            listener.onTabUnselected(pre);
        }
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    /** Selects the tab at the position as if it had been tapped. */
    public void setCurrentItem(final int position) {
        post(new Runnable() {
            @Override
            public void run() {
                select(position);
            }
        });
    }
}
