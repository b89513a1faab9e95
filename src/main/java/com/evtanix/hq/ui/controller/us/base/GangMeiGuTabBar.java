/*
 * Hosts a TabLayout of text tabs inside a horizontal scroll view. Each selected tab is reported to
 * analytics and to the presenter, and touch conflicts with a parent that also scrolls are resolved
 * here. onFinishInflate must find the TabLayout and register this bar as its listener before
 * setTabBar or initTheme is used. selectedIndex remembers the last tab, so onTabChange receives
 * both the old and the new position.
 */
package com.evtanix.hq.ui.controller.us.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.evtanix.android.collect.HqCollectUtils;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.plat.android.R;

public class GangMeiGuTabBar extends HorizontalScrollView implements TabLayout.OnTabSelectedListener {

    public TabLayout tabLayout;

    public GangMeiGuContract.GangMeiGuPresenter presenter;
    public TextView[] tabViews;

    public int touchDownX;
    public int touchDownY;

    public GangMeiGuTabBar(Context context) {
        super(context);
    }

    public GangMeiGuTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GangMeiGuTabBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    /**
     * Changes only while a presenter is set, so without a presenter it stays at 0 whichever tab is
     * chosen.
     */
    public int selectedIndex = 0;

    public int getCurrentSelectIndex() {
        return selectedIndex;
    }

    /**
     * Only positions 0 to 3 are tracked; any other position sends nothing.
     */
    public final void trackTabClick(int i) {
        if (i ==0) {
            HqCollectUtils.INSTANCE.trackClick("hq_7_1_1_24");
        } else if (i == 1) {
            HqCollectUtils.INSTANCE.trackClick("hq_7_1_1_25");
        } else if (i == 2) {
            HqCollectUtils.INSTANCE.trackClick("hq_7_1_1_27");
        } else if (i == 3) {
            HqCollectUtils.INSTANCE.trackClick("hq_7_1_1_29");
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        tabLayout = findViewById(R.id.tab_bar_content);
        tabLayout.addOnTabSelectedListener(this);
    }

    public void initTheme() {
        tabLayout.setTabTextColors(
                ThemeManager.getColor(getContext(), R.color.hxui_common_color_text2),
                ThemeManager.getColor(getContext(), R.color.hxui_common_color_transform_red)
        );
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        final int newPosition = tab.getPosition();
        trackTabClick(newPosition);
        if (presenter != null) {
            // The old index is passed before selectedIndex is overwritten with the new one.
            presenter.onTabChange(selectedIndex, newPosition);
            selectedIndex = newPosition;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    public void setPresenter(GangMeiGuContract.GangMeiGuPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The bar can scroll only when the tabs are wider than the bar, so only then does
                // it claim the gesture from the parent.
                if (tabLayout.getWidth() > getWidth()){
                    //不允许父view拦截触摸事件
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                touchDownX = x;
                touchDownY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = x - touchDownX;
                int dy = y - touchDownY;
                // A move that is more vertical than horizontal hands the gesture back to the
                // parent. For example, dx 5 and dy 20 releases it, while dx 20 and dy 5 keeps it.
                if (Math.abs(dx) < Math.abs(dy)) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            default:
                break;
        }
        // The event always continues to normal dispatch; the code above only adjusts whether the
        // parent may intercept.
        return super.dispatchTouchEvent(ev);
    }

    public void setTabBar(String[] tabNames) {
        // TabLayout selects the first tab added after clearing, which fires onTabSelected for
        // position 0.
        tabLayout.removeAllTabs();
        for (String tabName : tabNames) {
            TextView tabView = (TextView) LayoutInflater.from(getContext()).
                    inflate(R.layout.meigu_tab_textview, null, false);
            tabView.setText(tabName);
            tabLayout.addTab(tabLayout.newTab().setCustomView(tabView));
        }
    }
}
