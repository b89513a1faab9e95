/*
 * Outer vertical container of the funds page. After inflation it wires up the top view and the
 * NestListScrollView. It decides when the outer scroll view should take over drags from the nested
 * list, and it routes views added or removed later into the inner content layout. Views added
 * after inflation go into contentLayout, and a table container added there also supplies the list
 * used for the drag checks.
 */
package com.evtanix.android.component.hangqing.hangqingfunds;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evtanix.android.component.hangqing.HangQingFundsTableContainer;
import com.evtanix.android.framework.ui.view.PageNavLinearLayout;
import com.evtanix.android.view.NestListScrollView;
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;

/**
 * <br>======================================================
 * <br> title : 行情-看资金-顶部容器
 * <br> describe : HangQingFundsContainer作为外层Scroll管理内嵌List的滑动拦截
 * <br>======================================================
 */

public class HangQingFundsContainer extends PageNavLinearLayout implements
        NestListScrollView.OnInterceptScrollListener {

    public static final String LOG_TAG = "HangQingFundsContainer";

    public LinearLayout contentLayout;
    public HangQingFundsTopView topView;
    public NestListScrollView scrollView;
    public ListView listView;

    // 表格位置偏移，首次使用时取顶部视图高度
    public int tableOffset;

    public HangQingFundsContainer(Context context) {
        super(context);
    }

    public HangQingFundsContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HangQingFundsContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        contentLayout = findViewById(R.id.look_at_funds_content);
        topView = findViewById(R.id.view_above_buttonbar);
        // The top view gets a reference back to this container.
        topView.setFundsContainer(this);

        scrollView = findViewById(R.id.funds_list_scroll_view);
        scrollView.setOnInterceptScrollListener(this);
        // 导航栏高度 配置
        View navi_buttonbar_layout = contentLayout.findViewById(R.id.funds_horizontal_layout);
        if (navi_buttonbar_layout != null) {
            ViewGroup.LayoutParams params = navi_buttonbar_layout.getLayoutParams();
            params.height = HXUISystemDimensHelper.getDimensionPixelSize(Utils.getContext(),
                    R.dimen.selfstock_news_navibar_height);
        }
        View buttonBarLayout = contentLayout.findViewById(R.id.navi_buttonbar);
        if (buttonBarLayout != null) {
            ViewGroup.LayoutParams params = buttonBarLayout.getLayoutParams();
            params.height = HXUISystemDimensHelper.getDimensionPixelSize(Utils.getContext(),
                    R.dimen.selfstock_news_navibar_height);
        }
    }

    @Override
    public boolean onInterceptScrollListener(int scrollY, boolean isMoveUp) {
        // The list is looked up again on each callback, which replaces any list set by addView; it
        // may be null before a list is added.
        listView = contentLayout.findViewById(R.id.dragable_listview);
        if (isMoveUp) {
            // 上移：列表首项已在顶部时返回false，否则返回true
            if (listView == null) {
                Logger.tag(LOG_TAG).log("onInterceptScrollListener: list view == null");
                return false;
            }

            // The result is false only when the list is at its very top, meaning the first
            // position is visible and its first child is missing or has top 0; any other state
            // returns true.
            if (listView.getFirstVisiblePosition() == 0) {
                View child = listView.getChildAt(0);
                if (child == null || child.getTop() == 0) {
                    Logger.tag(LOG_TAG).log(
                            "onInterceptScrollListener: " + (child == null ? "child = null" :
                                    child.getTop()));
                    return false;
                }
            }
            return true;
        } else {
            // 下移：外层滚动视图不能再向下滚动时返回true
            return !scrollView.canScrollVertically(Integer.MAX_VALUE);
        }
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        // While XML children are added contentLayout is still null, so they go into this layout
        // itself; views added later go into contentLayout.
        if (contentLayout == null) {
            super.addView(child, params);
        } else {
            contentLayout.addView(child, params);
            if (child instanceof HangQingFundsTableContainer) {
                listView = ((HangQingFundsTableContainer) child).getStockListView();
            }
        }
    }

    @Override
    public void removeViewAt(int index) {
        // 存在contentLayout时删除其最后一个View，忽略index
        if (contentLayout != null) {
            // This always removes the last child of contentLayout, whatever index is passed.
            contentLayout.removeViewAt(contentLayout.getChildCount() - 1);
        } else {
            super.removeViewAt(index);
        }
    }

    public void scrollToTable() {
        // The offset is taken once from the top view's height; while it is still 0, for example
        // before layout, it is read again on the next call.
        if (tableOffset == 0) {
            if (topView != null) {
                tableOffset = topView.getHeight();
            }
        }
        // Smooth-scrolls to the cached offset, which stays 0 when there is no top view.
        scrollView.smoothScrollTo(0, tableOffset);
    }

}
