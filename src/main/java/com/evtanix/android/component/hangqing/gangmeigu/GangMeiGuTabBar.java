/*
 * Wraps a TabLayout in a horizontal scroll view, fills it with custom text tabs and reports each
 * selection to the presenter as a previous and a new index. selectedIndex holds the last index
 * reported, and the touch handling decides whether this bar or its parent takes a drag.
 */
package com.evtanix.android.component.hangqing.gangmeigu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.plat.android.R;

public class GangMeiGuTabBar extends HorizontalScrollView implements TabLayout.OnTabSelectedListener {
    public TabLayout tabLayout;
    public GangMeiGuContract.GangMeiGuPresenter presenter;
    public TextView[] tabViews;
    /**
     * The last tab index passed to the presenter; it starts at 0.
     */
    public int selectedIndex = 0;

    public int touchDownX, touchDownY;


    public GangMeiGuTabBar(Context context) {
        super(context);
    }

    public GangMeiGuTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GangMeiGuTabBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        tabLayout = findViewById(R.id.tab_bar_content);
        tabLayout.addOnTabSelectedListener(this);
    }

    /**
     * 被新的切换代替
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * 再次点击自己
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int newIndex = tab.getPosition();
        // selectedIndex only advances while a presenter is attached, so selections made before
        // setPresenter are not recorded.
        if (presenter != null) {
            presenter.onTabChange(selectedIndex, newIndex);
            selectedIndex = newIndex;
        }
    }

    public void initTheme() {
        // The first color is for unselected tabs and the second is for the selected tab.
        tabLayout.setTabTextColors(ThemeManager.getColor(getContext(), R.color.hxui_common_color_text2),
                ThemeManager.getColor(getContext(), R.color.hxui_common_color_transform_red));
    }

    public void setPresenter(GangMeiGuContract.GangMeiGuPresenter presenter) {
        this.presenter = presenter;
    }

    public int getCurrentSelectIndex() {
        return selectedIndex;
    }

    /**
     * Replaces all tabs with one inflated TextView per entry, in array order, so tab positions
     * match the array indices.
     */
    public void setTabBar(String[] tabTexts) {
        tabLayout.removeAllTabs();
        for (int i = 0; i < tabTexts.length; i++) {
            TextView tab = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.gangmeigu_tab_textview, null, false);
            tab.setText(tabTexts[i]);
            tabLayout.addTab(tabLayout.newTab().setCustomView(tab));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // When the tabs are wider than this view they can scroll, so the parent is asked
                // not to intercept the gesture.
                if (tabLayout.getWidth() > getWidth()) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                touchDownX = x;
                touchDownY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = x - touchDownX;
                int dy = y - touchDownY;
                // A mostly vertical drag hands the gesture back to the parent. For example, a
                // touch down at (100, 50) that moves to (110, 90) gives dx 10 and dy 40, so the
                // parent may intercept.
                if (Math.abs(dx) < Math.abs(dy)) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        // The event always continues to the normal dispatch, so scrolling and tab taps still work.
        return super.dispatchTouchEvent(event);
    }
}
