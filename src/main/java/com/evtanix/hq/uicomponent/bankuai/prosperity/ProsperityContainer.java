/*
 * Pairs a TabView with a ProsperityListContainer. Choosing a tab resets the list's sort order,
 * switches the list to that tab and then tells the optional listener. Through IVerticalScroller,
 * an enclosing vertical scroller can also ask whether the inner RecyclerView can still scroll.
 * Both children are found in onFinishInflate, and each forwarding method null-checks them, so
 * calls made before inflation do nothing.
 */
package com.evtanix.hq.uicomponent.bankuai.prosperity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtanix.hq.uicomponent.view.TabView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;
import com.zenvivo.android.b2c.libandroid.HXVerticalScrollUtil;
import com.zenvivo.android.b2c.libandroid.IVerticalScroller;

/**
 * 板块景气度 Tab、表格；
 */
public class ProsperityContainer extends HXUILinearLayout implements IVerticalScroller, TabView.TabViewOnSelectedListener {
    /**
     * Frame id that setSortContent passes to the list container through initView.
     */
    private static final int FRAME_ID = 2313;
    private ProsperityListContainer mProsperityItemContainer;
    private TabView mProsperityTab;

    private OnTabClickListener mListener;

    public ProsperityContainer(Context context) {
        super(context);
    }

    public ProsperityContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canScrollVertical(int direction) {
        // Answers from the list's RecyclerView rather than from this layout, so the result follows
        // the table's own scroll position.
        return HXVerticalScrollUtil.canScrollInDirection(getRecyclerView(), direction);
    }

    @Override
    public View getCanVerticalScrollChildView() {
        return getRecyclerView();
    }

    public RecyclerView getRecyclerView() {
        // Null until onFinishInflate has found the list container.
        if (mProsperityItemContainer != null) {
            return  mProsperityItemContainer.getRecyclerView();
        }
        return null;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        mProsperityItemContainer = findViewById(R.id.hushen_sector_prosperity);
        mProsperityTab = findViewById(R.id.tab_prosperity);
        if (mProsperityTab != null) {
            // The underline and text size are set before initById builds the tabs from the string
            // array, and the listener is attached last.
            mProsperityTab.initBottomLine(getResources().getDimensionPixelSize(R.dimen.hxui_dp_20), getResources().getDimensionPixelSize(R.dimen.hxui_dp_2));
            mProsperityTab.setBottomLine(true);
            mProsperityTab.setTextSize(getResources().getDimensionPixelSize(R.dimen.hxui_dp_17));
            mProsperityTab.initById(getResources().getStringArray(R.array.hx_hangqing_bankuai_tab_prosperity));
            mProsperityTab.setTabChangeListener(this);
        }
    }

    public void onBackground() {
        if (mProsperityItemContainer != null) {
            mProsperityItemContainer.onBackground();
        }
    }

    public void onForeground() {
        if (mProsperityItemContainer != null) {
            mProsperityItemContainer.onForeground();
        }
    }

    @Override
    public void onSelected(TabView view, int selectIndex) {
        // The sort order is reset before the list switches tab, so the new tab shows its default
        // ordering; the listener runs after both steps.
        if (mProsperityItemContainer != null) {
            // 恢复默认值
            mProsperityItemContainer.onChangeSortOrder();
            mProsperityItemContainer.onTabSelect(selectIndex);
        }

        if (mListener != null) {
            mListener.onTabClick();
        }
    }

    public void refreshDivider() {
        if (mProsperityItemContainer != null) {
            mProsperityItemContainer.refreshDivider();
        }
    }

    public void setDefaultTab(int tabPosition) {
        if (mProsperityTab != null) {
            // Unlike onSelected, this path makes no onChangeSortOrder call and does not notify
            // mListener itself.
            mProsperityTab.setDefaultSelectedPosition(tabPosition);
        }
        if (mProsperityItemContainer != null) {
            mProsperityItemContainer.onTabSelect(tabPosition);
        }
    }

    public interface OnTabClickListener {
        void onTabClick();
    }

    public ProsperityContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSortContent(int sortId, int sortOrder) {
        if (mProsperityItemContainer != null) {
            // Reinitialises the list with the caller's sort id and sort order under FRAME_ID.
            mProsperityItemContainer.initView(false, true, sortId, sortOrder, FRAME_ID);
        }
    }

    public void setListener(OnTabClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Passes the counter view on to the list container; the call is ignored before inflation.
     */
    public void setListCounter(TextView tvCounter) {
        if (mProsperityItemContainer != null) {
            mProsperityItemContainer.setListCounter(tvCounter);
        }
    }
}
