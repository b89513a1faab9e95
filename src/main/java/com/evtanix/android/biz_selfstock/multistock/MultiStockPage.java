/*
 * Shows curve charts for the stocks of one selected group, with a group tab list, a period
 * selector and a zoom bar around a grid of curves. The injected helper fills groupsLiveData, and
 * updateGroups then refreshes the group tabs and hands the selected group's stocks to
 * updateStockList. That method toggles the empty view and the controls and schedules
 * loadVisibleCurves. Curve binding is driven by the visible range stored in the curve adapter:
 * loadVisibleCurves binds holders in that range, and pauseVisibleCurves resets them before
 * backgrounding, group switches, column toggles and full period changes. Every view field is
 * assigned in onCreate and null-checked elsewhere.
 */
package com.evtanix.android.biz_selfstock.multistock;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtanix.android.biz_selfstock.multistock.stockgroup.StockGroupAdapter;
import com.evtanix.android.biz_selfstock.multistock.stocklist.StockCurveAdapter;
import com.evtanix.android.biz_selfstock.multistock.stocklist.ZoomToolBar;
import com.evtanix.android.biz_selfstock.multistock.stockperiod.StockPeriodLayout;
import com.evtanix.android.component.curve.view.CurveConfig;
import com.evtanix.android.component.curve.view.CurveSurfaceView;
import com.evtanix.app.event.action.EQAction;
import com.evtanix.app.event.action.EQGotoUnknownFrameAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.app.event.struct.TitleLabelListStruct;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.plat.android.R;
import com.evtanix.selfstock.multistock.databinding.HxHangqingPageMultiStockBinding;
import com.evtanix.util.HqCoreUtils;
import com.evtanix.util.StockUtils;

import java.util.List;

import javax.inject.Inject;

import unnamed.InjectedBladePage;

public class MultiStockPage extends InjectedBladePage implements ZoomToolBar.OnGetMultiStockPageParams,
        StockGroupAdapter.OnStockGroupSelectListener,
        StockPeriodLayout.OnPeriodChangeListener,
        StockCurveAdapter.OnItemClickListener {
    public HxHangqingPageMultiStockBinding binding;
    public RecyclerView curveRecyclerView;
    public LinearLayout emptyView;
    public StockCurveAdapter curveAdapter;
    public StockPeriodLayout periodLayout;
    public RecyclerView groupList;
    public StockGroupAdapter groupAdapter;
    public ZoomToolBar zoomToolBar;
    @Inject
    public IMultiSelfCodeHelper mMultiSelfCodeHelper;
    /**
     * Receives group lists from the helper subscribed in onCreate, and each emission goes through
     * updateGroups.
     */
    public MutableLiveData<List<MultiSelfStockGroup>> groupsLiveData = new MutableLiveData<>();

    @Inject
    public MultiStockPage() {
    }

    @Override
    public HxHangqingPageMultiStockBinding getViewBinding() {
        // Kept in a field because onCreate reads every child view from it.
        binding = HxHangqingPageMultiStockBinding.inflate(layoutInflater);
        return binding;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        setupTitleBar();

        groupAdapter = new StockGroupAdapter();
        groupAdapter.setSelectListener(this);
        groupList = binding.groupList;
        groupList.setAdapter(groupAdapter);

        periodLayout = binding.periodLayout.getRoot();
        periodLayout.setPeriodChangeListener(this);

        emptyView = binding.emptyView.getRoot();

        zoomToolBar = binding.klineZoom.getRoot();
        zoomToolBar.setPageParams(this);

        setupCurveList();

        // Subscribed last, after every adapter and view is wired, because updateGroups and
        // updateStockList read those fields as soon as data arrives.
        mMultiSelfCodeHelper.observeStockGroups(groupsLiveData, this);
        groupsLiveData.observe(this, this::updateGroups);
    }

    @Override
    public void onForeground() {
        super.onForeground();
        // Scrolls back to the selected group tab and reloads its stocks without moving the curve
        // list to the top, since onBackground reset the visible curves.
        if (groupAdapter != null && groupList != null) {
            groupList.scrollToPosition(groupAdapter.getSelectedPosition());
            updateStockList(groupAdapter.getSelectedGroup().getStockList(), false);
        }
    }

    @Override
    public void onBackground() {
        super.onBackground();
        // Resets the curve holders last bound, so they stop drawing while the page is hidden.
        pauseVisibleCurves();
    }

    private void updateGroups(List<MultiSelfStockGroup> groups) {
        GlobalHandler.post(() -> {
            if (groupAdapter != null && groupList != null) {
                groupAdapter.setGroups(groups);
                // With one group or none the tab list is hidden; for example, two groups show the
                // tabs and one group hides them.
                if (groups.size() <= 1) {
                    groupList.setVisibility(View.GONE);
                } else {
                    groupList.setVisibility(View.VISIBLE);
                }
                groupAdapter.notifyDataSetChanged();
                groupList.scrollToPosition(groupAdapter.getSelectedPosition());
                updateStockList(groupAdapter.getSelectedGroup().getStockList(), false);
            }
        });
    }

    private void setupTitleBar() {
        titleBar.setTitle(getContext().getString(R.string.hx_hangqing_title_multi_stock));
        int size = getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_22);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
        lp.rightMargin = getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_16);

        ImageView imgRightSwitch = new ImageView(getContext());
        imgRightSwitch.setLayoutParams(lp);
        imgRightSwitch.setImageResource(R.drawable.hx_hangqing_icon_multi_stock_double);
        // The icon is passed along so toggleSpanCount can swap it to match the new column count.
        imgRightSwitch.setOnClickListener(v -> toggleSpanCount(imgRightSwitch));

        titleBar.addRightView(imgRightSwitch);
    }

    public final void setupCurveList() {
        curveAdapter = new StockCurveAdapter();
        curveRecyclerView = binding.rvCurve;
        curveRecyclerView.setAdapter(curveAdapter);

        // Starts with one column; toggleSpanCount switches between one and two.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
        curveRecyclerView.setLayoutManager(layoutManager);
        curveRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public int lastScrollDy = 0;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                 // Curves are loaded once the list settles, not on every scroll frame.
                 if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                     loadVisibleCurves();
                 }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                lastScrollDy = dy;
            }
        });

        GridDividerDecoration decor = new GridDividerDecoration(getContext(), RecyclerView.VERTICAL);
        Drawable vertical = ContextCompat.getDrawable(getContext(), R.drawable.hx_hangqing_hq_list_divider);
        // If the divider drawable cannot be resolved, the decoration keeps its default divider.
        if (vertical != null) {
            decor.setDrawable(vertical);
        }

        curveRecyclerView.addItemDecoration(decor);
    }

    /**
     * Binds holders in the visible range only when that range differs from the one stored in the
     * adapter or a forced refresh is pending; otherwise it just stores the range. For example,
     * with a stored range of 0..3 and positions 0..3 visible, nothing is rebound, but after
     * scrolling to 2..5, holders 2 through 5 get the click listener and bindStock.
     */
    public final void loadVisibleCurves() {
        // Nothing to bind before setupCurveList has run or while the list is empty.
        if (curveRecyclerView == null || curveAdapter == null || curveAdapter.getItemCount() == 0) {
            return;
        }

        GridLayoutManager layoutManager = (GridLayoutManager) curveRecyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }

        int firstVisible = layoutManager.findFirstVisibleItemPosition();
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        if (firstVisible != curveAdapter.getFirstVisiblePosition() || lastVisible != curveAdapter.getLastVisiblePosition() || curveAdapter.isForceRefresh()) {
            // Cleared before binding, so the next idle event with an unchanged range does not
            // rebind again.
            curveAdapter.setForceRefresh(false);
            curveAdapter.setVisibleRange(firstVisible, lastVisible);
            for (int i = firstVisible; i <= lastVisible; i++) {
                // A position in range without a laid-out holder returns null and is skipped.
                RecyclerView.ViewHolder vh = curveRecyclerView.findViewHolderForLayoutPosition(i);
                if (vh != null) {
                    StockCurveAdapter.ViewHolder holder = (StockCurveAdapter.ViewHolder) vh;
                    holder.setItemClickListener(this);
                    holder.bindStock();
                }
            }
        } else {
            curveAdapter.setVisibleRange(firstVisible, lastVisible);
        }
    }

    /**
     * Walks the range last recorded by loadVisibleCurves rather than the current layout positions.
     */
    private void pauseVisibleCurves() {
        if (curveAdapter == null || curveRecyclerView == null) {
            return;
        }

        int first = curveAdapter.getFirstVisiblePosition();
        for (int i = first; i <= curveAdapter.getLastVisiblePosition(); i++) {
            RecyclerView.ViewHolder vh = curveRecyclerView.findViewHolderForLayoutPosition(i);
            if (vh != null) {
                StockCurveAdapter.ViewHolder holder = (StockCurveAdapter.ViewHolder) vh;
                holder.resetViews();
            }
        }
    }

    /**
     * Curves are reset first because the notifyDataSetChanged below rebinds the grid. The icon is
     * chosen from the old span count: going from one column to two shows the single-column icon,
     * and going from two back to one shows the double icon.
     */
    public final void toggleSpanCount(ImageView imgRightSwitch) {
        pauseVisibleCurves();

        if (curveRecyclerView != null) {
            GridLayoutManager layoutManager = (GridLayoutManager) curveRecyclerView.getLayoutManager();
            if (layoutManager != null) {
                int spanCount = layoutManager.getSpanCount();
                layoutManager.setSpanCount(spanCount == 1 ? 2 : 1);

                imgRightSwitch.setImageResource(spanCount == 1 ? R.drawable.hx_hangqing_icon_multi_stock_single : R.drawable.hx_hangqing_icon_multi_stock_double);
                if (curveAdapter != null) {
                    // The adapter gets the new column count before the change notification, so the
                    // rebinding uses it.
                    curveAdapter.setColumns(layoutManager.getSpanCount());
                    curveAdapter.notifyDataSetChanged();

                    // Deferred to a later handler message, so the visible positions are read after
                    // this call returns rather than from the grid as it was before the change.
                    GlobalHandler.post(() -> loadVisibleCurves());
                }
            }
        }
    }

    @Override
    public void onPeriodChanged(int period) {
        if (curveRecyclerView == null || curveAdapter == null) {
            return;
        }

        // A full rebind happens when the period is -1, or when the adapter had no period before
        // this change, since hasNoPeriod is checked before setPeriod. Switching between two other
        // periods takes the cheaper in-place path. In this branch the zoom bar is hidden for -1
        // and shown otherwise.
        if (period == -1 || curveAdapter.hasNoPeriod()) {
            if (zoomToolBar != null) {
                zoomToolBar.setVisibility(period == -1 ? View.GONE : View.VISIBLE);
            }
            pauseVisibleCurves();

            curveAdapter.setPeriod(period);
            curveAdapter.notifyDataSetChanged();

            GlobalHandler.post(() -> loadVisibleCurves());
        } else {
            // Updates the visible holders in place without notifying the adapter, so the list is
            // not rebound.
            curveAdapter.setPeriod(period);

            int first = curveAdapter.getFirstVisiblePosition();
            for (int i = first; i <= curveAdapter.getLastVisiblePosition(); i++) {
                RecyclerView.ViewHolder vh = curveRecyclerView.findViewHolderForLayoutPosition(i);
                if (vh != null) {
                    StockCurveAdapter.ViewHolder holder = (StockCurveAdapter.ViewHolder) vh;
                    holder.setPeriod(period);
                }
            }
        }
    }

    @Override
    public void onGroupSelected(List<MultiSelfStockGroup> groups, int selectPosition, int scrollPosition) {
        if (groupList != null) {
            groupList.scrollToPosition(scrollPosition);
        }

        pauseVisibleCurves();
        updateStockList(groups.get(selectPosition).getStockList(), true);
    }

    /**
     * A null or empty list shows the empty view and hides the curves, the period selector and the
     * zoom bar. The zoom bar also stays hidden while the adapter has no period. Curve loading is
     * scheduled only for a non-empty list.
     */
    public final void updateStockList(List<EQBasicStockInfo> stockList, boolean scrollToTop) {
        if (curveAdapter == null) {
            return;
        }

        boolean isEmpty = stockList == null || stockList.isEmpty();

        curveAdapter.setStockList(stockList);
        curveAdapter.notifyDataSetChanged();

        if (emptyView != null) {
            emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        }

        if (curveRecyclerView != null) {
            curveRecyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
            // onForeground and updateGroups pass false to keep the current scroll position, while
            // a group switch passes true.
            if (scrollToTop && !isEmpty) {
                curveRecyclerView.scrollToPosition(0);
            }
        }

        if (periodLayout != null) {
            periodLayout.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        }

        if (zoomToolBar != null) {
            zoomToolBar.setVisibility(isEmpty || curveAdapter.hasNoPeriod() ? View.GONE : View.VISIBLE);
        }

        if (!isEmpty) {
            GlobalHandler.post(() -> loadVisibleCurves());
        }
    }

    @Override
    public void onItemClick(CurveSurfaceView csv, EQBasicStockInfo stock, int position) {
        if (curveAdapter == null || curveRecyclerView == null) {
            return;
        }

        // The adapter's whole list and the tapped position are saved before navigating.
        openStockList(curveAdapter.getStockList(), position);
        EQAction action = EQGotoUnknownFrameAction.createForMarket(2210, stock.mMarket);
        EQParam param = new EQGotoParam(1, stock);
        if (CurveConfig.isNotBit1(csv.getmRid())) {
            param.putExtraKeyValue("portraitPeriod", "1");
        }
        action.setParam(param);
        HqCoreUtils.executeAction(action);
    }

    /**
     * Copies the stocks into three parallel lists, where entry i of each belongs to the same stock
     * and market ids are stored as strings, then saves them with the starting index. An empty list
     * saves empty lists. The same-market flag comes from StockUtils.isAllAdjacentEqual over the
     * market strings.
     */
    public final void openStockList(List<EQBasicStockInfo> stockList, int index) {
        TitleLabelListStruct struct = new TitleLabelListStruct();
        com.evtanix.lib.utils.data.List nameList = new com.evtanix.lib.utils.data.List();
        com.evtanix.lib.utils.data.List codeList = new com.evtanix.lib.utils.data.List();
        com.evtanix.lib.utils.data.List marketList = new com.evtanix.lib.utils.data.List();
        for (int i = 0; i < stockList.size(); i++) {
            EQBasicStockInfo stock = stockList.get(i);
            nameList.add(stock.mStockName);
            codeList.add(stock.mStockCode);
            marketList.add(String.valueOf(stock.mMarket));
        }
        struct.setStockListIndex(index);
        struct.setStockNameList(nameList);
        struct.setStockCodeList(codeList);
        struct.setStockMarketIdList(marketList);
        struct.setSameMarket(StockUtils.isAllAdjacentEqual(marketList));
        HqCoreUtils.saveTitleLabelList(struct);
    }

    /**
     * These getters serve ZoomToolBar, which received this page through setPageParams; both return
     * null until setupCurveList has run.
     */
    @Override
    public RecyclerView getRecyclerView() {
        return curveRecyclerView;
    }

    @Override
    public StockCurveAdapter getCurveAdapter() {
        return curveAdapter;
    }

    /**
     * Keeps the list divider but gives the first row a small top gap and the last row a large
     * bottom gap.
     */
    public static class GridDividerDecoration extends DividerItemDecoration {

        public GridDividerDecoration(Context context, int orientation) {
            super(context, orientation);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            // Worked cases: with two columns and 6 items, positions 0 and 1 get the top gap and
            // positions 4 and 5 get the bottom gap. With 5 items only position 4 gets the bottom
            // gap, because the count is odd. Position 0 is tested first, so a single item gets the
            // top gap and not the bottom one.
            int pos = parent.getChildAdapterPosition(view);
            int count = state.getItemCount();
            GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
            int spanCount = layoutManager != null ? layoutManager.getSpanCount() : 1;
            if (pos == 0 || pos == 1 && spanCount == 2) {
                outRect.top = parent.getResources().getDimensionPixelOffset(R.dimen.hxui_dp_5);
            } else if (pos == count - 1 || pos == count - 2 && count % 2 == 0 && spanCount == 2) {
                outRect.bottom = parent.getResources().getDimensionPixelOffset(R.dimen.hxui_dp_48);
            } else {
                outRect.top = 0;
                outRect.bottom = 0;
            }
        }
    }
}
