/*
 * Shows a sorted list of goods-linkage rows for one of three tabs, with a sortable change-column
 * header, and draws whatever model the presenter pushes back through refreshList. The container
 * creates its presenter at construction and forwards sort clicks, tab selection, scroll settling
 * and foreground or background changes to it. Scroll deltas go into a ScrollHandler, whose end
 * callback hands the LinearLayoutManager to the presenter so it can re-request rows around the
 * visible window. onFinishInflate binds the adapter, and initDefaultView must run after inflation
 * because it looks up the header view. lastTabIndex pairs page-open and page-close analytics
 * events across tab switches and lifecycle changes.
 */
package com.evtanix.hq.uicomponent.bankuai.goods;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtanix.android.collect.HqCollectUtils;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.hq.uicomponent.bankuai.SectorDataModel;
import com.evtanix.hq.uicomponent.view.SortItemWithAutoScaleTextView;
import com.evtanix.plat.android.R;
import com.zenvivo.android.b2c.libandroid.listener.OnTableScrollListener;
import com.zenvivo.android.b2c.libandroid.util.ScrollHandler;

/**
 * 板块-商品联动列表
 */
public class GoodsListContainer extends LinearLayout
        implements IGoodsListContract.IGoodsListView {
    private RecyclerView rvRecycler;
    private SortItemWithAutoScaleTextView titleItemWithSortView;
    private GoodsAdapter mAdapter;
    /**
     * Created in the field initializer with this, so it exists before the constructor body runs;
     * it calls back into refreshList.
     */
    private IGoodsListContract.IGoodsListPresenter mPresenter = new GoodsListPresenter(this);
    private ScrollHandler mHandler;
    /**
     * -1 means no tab's open event is outstanding; otherwise it holds the tab whose open event was
     * last reported.
     */
    private int lastTabIndex = -1;
    /**
     * Read once from attributes in init; picks the adapter variant and a 14dp or 12dp header text
     * size.
     */
    private boolean isElder = false;

    public GoodsListContainer(Context context) {
        this(context, null);
    }

    public GoodsListContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsListContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(@NonNull Context context, @Nullable AttributeSet attrs) {
        // The TypedArray must be recycled after reading, as the next line does.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.HXUIElder);
        isElder = array.getBoolean(R.styleable.HXUIElder_isElder, false);
        array.recycle();
    }

    private void initRecyclerViewScroll() {
        // Each scroll delta is reported to the ScrollHandler, which decides when scrolling has
        // ended.
        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                getScrollHandler().onScrollActivity();
            }
        });
    }

    /**
     * Created lazily once; its onScrollEnd callback is the only path from scrolling to a new
     * row-window request.
     */
    private ScrollHandler getScrollHandler() {
        if (mHandler == null) {
            mHandler = new ScrollHandler();
            mHandler.setScrollListener(new OnTableScrollListener() {
                @Override
                public void onScrollStart() {
                }

                @Override
                public void onScrolled(int type, int v) {
                }

                @Override
                public void onScrollEnd() {
                    doAfterScrollOver(getRecyclerView());
                }
            });
        }
        return mHandler;
    }

    /**
     * Must be called after inflation because it finds the header by id; isInPage also makes the
     * presenter request 30 rows in a page or 5 otherwise.
     */
    public void initDefaultView(int sortOrder, int frameId, boolean isInPage) {
        mPresenter.initSortOrder(sortOrder);
        mPresenter.initFrameId(frameId);
        mPresenter.initShowSize(isInPage);
        titleItemWithSortView = findViewById(R.id.tv_zhangfu);
        // The header's mode is true for descending, matching SORT_DEC.
        titleItemWithSortView.setCurrentMode(sortOrder == GoodsListPresenter.SORT_DEC);
        titleItemWithSortView.mTextView.setText(getContext().getString(R.string.hx_hangqing_zhangfu));
        if(isElder){
            titleItemWithSortView.mTextView.setDefaultTextSize(getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_14));
        }else{
            titleItemWithSortView.mTextView.setDefaultTextSize(getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_12));
        }
        titleItemWithSortView.setOnClickListener(v -> onSortClick(titleItemWithSortView));
        titleItemWithSortView.mTextView.setTextColor(ThemeManager.getColor(getContext(),
                R.color.hx_base_text_light_color));
    }

    /**
     * Defaults to descending order and the compact 5-row request size.
     */
    public void initDefaultView(int frameId) {
        initDefaultView(GoodsListPresenter.SORT_DEC, frameId, false);
    }

    private void doAfterScrollOver(RecyclerView recyclerView) {
        // The presenter reads visible positions from a LinearLayoutManager; with no layout manager
        // attached, nothing is requested.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (linearLayoutManager == null) {
            return;
        }
        mPresenter.doAfterScrollOver(linearLayoutManager);
    }

    /**
     * 排序点击事件
     */
    private void onSortClick(final SortItemWithAutoScaleTextView item) {
        // Takes the header's current order and flips it, e.g. a header showing descending yields
        // SORT_DEC, which becomes SORT_ASC (1).
        int sortOrder = item.isCurrentDesc() ?
                GoodsListPresenter.SORT_DEC : GoodsListPresenter.SORT_ASC;
        sortOrder = sortOrder == GoodsListPresenter.SORT_DEC ?
                GoodsListPresenter.SORT_ASC : GoodsListPresenter.SORT_DEC;
        // 更新按钮图标
        item.setCurrentMode(item.isCurrentDesc() == false);
        handleHeaderSortClickUmsEvent(sortOrder);
        // Returns to the top because the presenter restarts the window at row 0.
        getRecyclerView().scrollToPosition(0);
        // 向 P 层传递事件
        mPresenter.onHeaderClick(sortOrder);
    }

    public RecyclerView getRecyclerView() {
        // Before onFinishInflate caches the field, the view is looked up each time.
        return rvRecycler == null ? findViewById(R.id.rv_sector_good) : rvRecycler;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // isElder is already set here because init ran in the constructor.
        mAdapter = new GoodsAdapter(isElder);
        rvRecycler = findViewById(R.id.rv_sector_good);
        rvRecycler.setAdapter(mAdapter);
        initRecyclerViewScroll();
    }

    /**
     * Only stores the order; no request is sent.
     */
    public void setSortOrder(int sortOrder) {
        mPresenter.initSortOrder(sortOrder);
    }

    public int getSortOrder() {
        return mPresenter.getSortOrder();
    }

    @Override
    public void refreshList(SectorDataModel hqDataModel) {
        // A null model is passed through to the adapter, which is how the presenter signals an
        // empty list; calls before inflation are ignored.
        if (mAdapter != null) {
            mAdapter.setGoodsData(hqDataModel, mPresenter.getTabPosition());
            mAdapter.notifyDataSetChanged();
        }
    }


    public void onForeground() {
        mPresenter.onForeground();
        int tabIndex = 0;
        // After onBackground, lastTabIndex still holds the open tab; resetting it to -1 lets the
        // open event fire again for that tab, and -1 itself reports tab 0.
        if (lastTabIndex == -1) {
            tabIndex = 0;
        } else {
            tabIndex = lastTabIndex;
            lastTabIndex = -1;
        }
        handleTabClickUmsOpenEvent(tabIndex);
    }

    public void onBackground() {
        mPresenter.onBackground();
        // lastTabIndex is left unchanged so onForeground can reopen the same tab.
        int tabIndex = lastTabIndex;
        handleTabClickUmsCloseEvent(tabIndex);
    }

    public void onTabSelect(int index) {
        // Analytics run before setTab changes the presenter's tab; the sort is then reset to
        // descending and a fresh request is sent.
        handleTabClickUmsOpenEvent(index);
        setTab(index);
        if (titleItemWithSortView != null) {
            titleItemWithSortView.setCurrentMode(true);
        }
        mPresenter.initSortOrder(GoodsListPresenter.SORT_DEC);
        mPresenter.sendRequest();
    }

    public void setTab(int index) {
        // Resets the presenter's window start to row 0 while keeping its request count.
        mPresenter.initTab(index);
        getRecyclerView().scrollToPosition(0);
        TextView tabName = findViewById(R.id.tv_tab_name);
        SortItemWithAutoScaleTextView firstSort = findViewById(R.id.tv_zhangfu);
        if (index == 0) {
            tabName.setText(getContext().getString(R.string.hx_hangqing_bankuai_goods_qihuo));
            firstSort.mTextView.setText(getContext().getString(R.string.hx_hangqing_zhangfu));
        } else if (index == 1) {
            tabName.setText(getContext().getString(R.string.hx_hangqing_bankuai_goods_xianhuo));
            firstSort.mTextView.setText(getContext().getString(R.string.hx_hangqing_zhangfu));
        } else {
            tabName.setText(getContext().getString(R.string.hx_hangqing_bankuai_goods_chanye));
            firstSort.mTextView.setText(getContext().getString(R.string.hx_hangqing_bankuai_goods_mom));
        }
    }

    private void handleHeaderSortClickUmsEvent(int sortOrder) {
        // Each of tabs 0 to 2 has its own event id; other tab positions send nothing.
        if (mPresenter.getTabPosition() == 0) {
            HqCollectUtils.INSTANCE.trackIntParam("hq_3_2_3_4", "sort_status", sortOrder);
        } else if (mPresenter.getTabPosition() == 1) {
            HqCollectUtils.INSTANCE.trackIntParam("hq_3_2_3_7", "sort_status", sortOrder);
        } else if (mPresenter.getTabPosition() == 2) {
            HqCollectUtils.INSTANCE.trackIntParam("hq_3_2_3_10", "sort_status", sortOrder);
        }
    }

    private void handleTabClickUmsOpenEvent(int index) {
        // An open event is sent only when the tab differs from the last one; the close event for
        // lastTabIndex is sent regardless, and then the new index is recorded.
        if (index == 0 && lastTabIndex != index) {
            HqCollectUtils.INSTANCE.trackPageWithName("page_open", "hangqing_bankuai_shangpinliandong_qiguliandong", "行情-板块-商品联动-期股联动tab页");
        } else if (index == 1 && lastTabIndex != index) {
            HqCollectUtils.INSTANCE.trackPageWithName("page_open", "hangqing_bankuai_shangpinliandong_xianhuoliandong", "行情-板块-商品联动-现货联动tab页");
        } else if (index == 2 && lastTabIndex != index) {
            HqCollectUtils.INSTANCE.trackPageWithName("page_open", "hangqing_bankuai_shangpinliandong_chanyeliandong", "行情-板块-商品联动-产业联动tab页");
        }
        handleTabClickUmsCloseEvent(lastTabIndex);
        lastTabIndex = index;
    }

    private void handleTabClickUmsCloseEvent(int index) {
        // Indexes outside 0 to 2, including -1, send nothing.
        if (index == 0) {
            HqCollectUtils.INSTANCE.trackPageWithName("page_close", "hangqing_bankuai_shangpinliandong_qiguliandong", "行情-板块-商品联动-期股联动tab页");
        } else if (index == 1) {
            HqCollectUtils.INSTANCE.trackPageWithName("page_close", "hangqing_bankuai_shangpinliandong_xianhuoliandong", "行情-板块-商品联动-现货联动tab页");
        } else if (index == 2) {
            HqCollectUtils.INSTANCE.trackPageWithName("page_close", "hangqing_bankuai_shangpinliandong_chanyeliandong", "行情-板块-商品联动-产业联动tab页");
        }
    }
}
