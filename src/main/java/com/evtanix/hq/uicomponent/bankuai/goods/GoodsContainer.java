/*
 * Pairs a TabView with a GoodsListContainer list and exposes the list's RecyclerView as the
 * vertical-scroll child for an enclosing scroll coordinator. onFinishInflate finds both children
 * and registers this view as the tab listener. A tab selection is then forwarded to the list
 * container and afterwards to an optional OnTabClickListener. The default tab and sort order
 * setters and the foreground and background calls only reach children that were found, so before
 * inflation finishes they do nothing.
 */
package com.evtanix.hq.uicomponent.bankuai.goods;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evtanix.hq.uicomponent.view.TabView;
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;
import com.zenvivo.android.b2c.libandroid.HXVerticalScrollUtil;
import com.zenvivo.android.b2c.libandroid.IVerticalScroller;

public class GoodsContainer extends HXUILinearLayout implements IVerticalScroller, TabView.TabViewOnSelectedListener {
    private TabView mGoodTab;
    private GoodsListContainer mGoodItemContainer;
    private OnTabClickListener mListener;

    /**
     * Frame id handed to the list container when it sets up its default view.
     */
    private static final int FRAME_ID = 2313;

    public GoodsContainer(Context context) {
        super(context);
    }

    public GoodsContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean canScrollVertical(int i) {
        // Delegates to the inner RecyclerView; when the list container is missing, the utility
        // receives null.
        RecyclerView recyclerView = getRecyclerView();
        return HXVerticalScrollUtil.canScrollInDirection(recyclerView, i);
    }

    @Override
    public View getCanVerticalScrollChildView() {
        return getRecyclerView();
    }

    /**
     * 获取可以垂直滑动的RecyclerView
     */
    public RecyclerView getRecyclerView() {
        if (mGoodItemContainer != null) {
            return mGoodItemContainer.getRecyclerView();
        }
        return null;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        mGoodItemContainer = (GoodsListContainer) findViewById(R.id.good_container);
        mGoodTab = (TabView) findViewById(R.id.tab_goods);
        if (mGoodTab != null) {
            // Styles the tab bar with a 20dp by 2dp bottom indicator and 17dp text, then builds
            // its tabs from a string array before listening for changes.
            mGoodTab.initBottomLine(getResources().getDimensionPixelSize(R.dimen.hxui_dp_20),
                    getResources().getDimensionPixelSize(R.dimen.hxui_dp_2));
            mGoodTab.setBottomLine(true);
            mGoodTab.setTextSize(HXUISystemDimensHelper.getDimensionPixelSize(getContext(), R.dimen.hxui_dp_17));
            mGoodTab.initById(getResources().getStringArray(R.array.hx_hangqing_bankuai_tab_goods));
            mGoodTab.setTabChangeListener(this);
        }
    }

    public void onBackground() {
        if (mGoodItemContainer != null) mGoodItemContainer.onBackground();
    }

    public void onForeground() {
        if (mGoodItemContainer != null) mGoodItemContainer.onForeground();
    }

    @Override
    public void onSelected(TabView tabView, int id) {
        // The list container switches its content first, and only then is the external listener
        // told.
        if (mGoodItemContainer != null) {
            mGoodItemContainer.onTabSelect(id);
        }
        if (mListener != null) {
            mListener.onTabClick();
        }
    }

    /**
     * 设置默认的排序
     */
    public void setDefaultSortOrder(int sortOrder) {
        if (mGoodItemContainer != null) {
            // Initialises the default view with the sort order before applying the order itself.
            mGoodItemContainer.initDefaultView(sortOrder, FRAME_ID, true);
            mGoodItemContainer.setSortOrder(sortOrder);
        }
    }

    /**
     * 设置默认选中的tab
     */
    public void setDefaultTab(int row) {
        // Keeps the tab bar and the list container on the same index.
        if (mGoodTab != null) mGoodTab.setDefaultSelectedPosition(row);
        if (mGoodItemContainer != null) {
            mGoodItemContainer.setTab(row);
        }
    }

    public void setListener(OnTabClickListener listener) {
        mListener = listener;
    }

    public interface OnTabClickListener {
        void onTabClick();
    }
}
