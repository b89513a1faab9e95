/*
 * Abstract expandable page that binds a PinnedHeaderExpandableListView from R.id.showcontent and
 * handles group toggling, scroll state and scroller visibility. A group click toggles the group
 * only while the page is expandable and its tab is active, reports it through
 * onGroupExpandChanged, and refreshes the expand state. When scrolling goes idle, the page
 * refreshes and applies data changes that were held back while it scrolled. expandAllGroups
 * attaches the adapter a single time, expands group 0 and marks every group loaded. setupListView
 * has to run before applyThemeColors or expandAllGroups, because both use listView2.
 */
package com.evtanix.android.component.hangqing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

import com.evtanix.android.component.PinnedHeaderExpandableListView;
import com.evtanix.lib.log.Logger;
import com.evtanix.plat.android.R;

public abstract class PinnedHeaderExpandablePage extends ExpandablePage {
    public PinnedHeaderExpandableListView listView2;

    public PinnedHeaderExpandablePage(Context context) {
        super(context);
    }

    public PinnedHeaderExpandablePage(Context context,
                                      AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PinnedHeaderExpandablePage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void applyThemeColors() {
        super.applyThemeColors();
        // Keeps the list's scrolling cache hint equal to globalBgColor after the parent applies
        // the theme.
        listView2.setCacheColorHint(globalBgColor);
    }

    @Override
    public void setupListView() {
        listView2 = (PinnedHeaderExpandableListView) findViewById(R.id.showcontent);
        // The header is added here, before expandAllGroups calls setAdapter, which older Android
        // list views require.
        listView2.addHeaderView(headerView);
        // A null indicator with zero bounds removes the default group arrow and its space.
        listView2.setGroupIndicator(null);
        listView2.setIndicatorBounds(0, 0);
        listView2.setClickable(true);
        listView2.setCacheColorHint(globalBgColor);

        // expand or collapse the clicked group
        listView2.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

                // The listener always returns true, so the default expand handling never runs;
                // when the page is not expandable or its tab is inactive, the click is consumed
                // and nothing changes.
                if (isExpandable() && isTabActive()) {
                    if (!listView2.isGroupExpanded(groupPosition)) {
                        listView2.expandGroup(groupPosition);
                        onGroupExpandChanged(true,groupPosition);
                    } else {
                        listView2.collapseGroup(groupPosition);
                        onGroupExpandChanged(false,groupPosition);
                    }
                    updateExpandState(false, true);
                }
                return true;
            }
        });

        listView2.setExtermalScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        isIdle = true;
                        if (isTabActive()) {
                            updateExpandState(false, true);
                        }
                        Logger.c("hqinfo", "onScrollStateChanged_idel");
                        // Data that arrives during a scroll only sets mIsReceiveNewDatas, and the
                        // adapter is refreshed once here when the list settles.
                        if (mIsReceiveNewDatas) {
                            adapter.notifyDataSetChanged();
                            mIsReceiveNewDatas = false;
                        }
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        isIdle = false;
                        Logger.c("hqinfo", "onScrollStateChanged_fling");
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        isIdle = false;
                        Logger.c("hqinfo", "onScrollStateChanged_scroll");
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // A value of -1 means there is no earlier position, so the first downward move
                // does not hide the scroller. Moving up shows the scroller only at the top: 1 to 0
                // shows it, while 5 to 3 hides it. An unchanged position does nothing.
                if (firstVisibleItem > lastFirstVisible) {
                    if (lastFirstVisible != -1) {
                        notifyScrollerVisibleChanged(false);
                    }
                } else if (firstVisibleItem < lastFirstVisible) {
                    if (firstVisibleItem <= 0) {
                        notifyScrollerVisibleChanged(true);
                    } else {
                        notifyScrollerVisibleChanged(false);
                    }
                }
                lastFirstVisible = firstVisibleItem;
            }

        });
        listView2.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Returning false lets the list handle every touch as usual.
                return false;
            }
        });
    }

    @Override
    public void expandAllGroups() {
        // The null-adapter check makes this run only once; groupExpanded[0] matches the
        // expandGroup(0) call, and groupLoaded must be at least as long as dataModels.
        if (listView2.getAdapter() == null) {
            listView2.setAdapter(adapter);
            listView2.expandGroup(0);
            onInitialized();
            groupExpanded[0] = true;
            for (int i = 0; i < dataModels.length; i++) {
                groupLoaded[i] = true;
            }
        }
    }

    // Hook called once the adapter has been attached and the first group expanded
    public void onInitialized() {
    }
}
