package com.obdatro.imaster.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.android.material.tabs.TabLayout;

/** View sizing helpers: the login history list and tab indicator width. */
public class ViewUtils {

    /** The login history drop-down shows at most this many rows before it scrolls. */
    private static final int LOGIN_MAX_ROWS = 3;

    /** Sizes the login history list to its rows, at most {@link #LOGIN_MAX_ROWS} of them. */
    public static void setLoginLvHeight(ListView listView) {
        if (listView == null) {
            return;
        }
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int rows = Math.min(adapter.getCount(), LOGIN_MAX_ROWS);
        int width = listView.getWidth() > 0
                ? View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int total = 0;
        for (int i = 0; i < rows; i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(width, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            total += item.getMeasuredHeight();
        }
        total += listView.getDividerHeight() * Math.max(0, rows - 1);
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        if (params != null) {
            params.height = total;
            listView.setLayoutParams(params);
        }
    }

    /**
     * Narrows the tab indicator by giving every tab view left and right margins (in dp), so the
     * indicator only spans the middle of each tab.
     */
    public static void setUpIndicatorWidth(final TabLayout tabLayout, final int marginLeftDp, final int marginRightDp) {
        if (tabLayout == null) {
            return;
        }
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                if (tabLayout.getChildCount() == 0 || !(tabLayout.getChildAt(0) instanceof LinearLayout)) {
                    return;
                }
                LinearLayout strip = (LinearLayout) tabLayout.getChildAt(0);
                float density = tabLayout.getResources().getDisplayMetrics().density;
                int left = (int) (marginLeftDp * density + 0.5f);
                int right = (int) (marginRightDp * density + 0.5f);
                for (int i = 0; i < strip.getChildCount(); i++) {
                    View tab = strip.getChildAt(i);
                    tab.setPadding(0, tab.getPaddingTop(), 0, tab.getPaddingBottom());
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,
                            LinearLayout.LayoutParams.MATCH_PARENT, 1);
                    lp.leftMargin = left;
                    lp.rightMargin = right;
                    tab.setLayoutParams(lp);
                    tab.invalidate();
                }
            }
        });
    }
}
