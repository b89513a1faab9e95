/*
 * Shows every billboard list in a vertical RecyclerView, with one extra hot-list row on top when
 * the hotListEnabled property is on. On inflate it builds the adapter and starts two requests: the
 * all-lists model and the hot-list model, which goes through a GeGuHotListPresenter. Their results
 * come back through showAllLists and showHotList, which copy the data into the adapter and refresh
 * it. Each list row gets the shared GeGuUserListsPresenter, and its added/not-added state is
 * re-read from preferences on every bind, so onForeground's full refresh shows the latest state.
 */
package com.evtanix.hq.uicomponent.gegu.billboard.subpage.more;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.collect.Lists;
import com.evtanix.android.ui.Component;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.base.core.property.HqCorePropertyUtils;
import com.evtanix.hq.uicomponent.gegu.billboard.home.GeGuAllSingleListsModel;
import com.evtanix.hq.uicomponent.gegu.billboard.home.GeGuHotListPresenter;
import com.evtanix.hq.uicomponent.gegu.billboard.home.GeGuHotListStocksModel;
import com.evtanix.hq.uicomponent.gegu.billboard.home.GeGuSingleBillboardListItem;
import com.evtanix.hq.uicomponent.gegu.billboard.home.GeGuSingleHotListItem;
import com.evtanix.hq.uicomponent.gegu.billboard.home.GeGuUserListsPresenter;
import com.evtanix.hq.uicomponent.gegu.billboard.model.DetailBillboardListEntity;
import com.evtanix.hq.uicomponent.gegu.billboard.model.GeGuBillboardHotListEntity;
import com.evtanix.hq.uicomponent.gegu.billboard.util.GeGuBillboardUtil;
import com.evtanix.hq.uicomponent.view.CommonDivider;
import com.evtanix.lib.hxui.widget.basic.HXUIFrameLayout;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.plat.android.R;

import java.util.List;

public class GeGuAllSingleListsPage extends HXUIFrameLayout implements GeGuAllSingleListsModel.IAllListsView,
        GeGuUserListsPresenter.IUserListsView, GeGuHotListPresenter.IHotListView, Component {

    public static final int FRAMEID_HANGQING_ALL_LISTS_PAGE = 2504;
    private static final int TYPE_NORMAL = 1;
    /**
     * Negative so it can never equal a normal row's view type, because getItemViewType returns the
     * row's own position (0 or more) for every other row.
     */
    private static final int TYPE_HOTLIST = -1;
    private AllRecommendAdapter mAllRecommendAdapter;
    private GeGuUserListsPresenter mGeGuUserListsPresenter;
    /**
     * 列表默认无 首条合力标股热门榜
     */
    private int hotListCount;
    private boolean mHasSendBottomCBAS = false;

    public GeGuAllSingleListsPage(Context context) {
        super(context);
    }

    public GeGuAllSingleListsPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // Either 0 or 1. It is the offset between adapter positions and mAllList indices, and it
        // is set before the adapter exists so getItemCount and onBindViewHolder see the right
        // value.
        hotListCount = HqCorePropertyUtils.getProperty().hotListEnabled ? 1 : 0;

        RecyclerView recyclerView = findViewById(R.id.gegu_all_lists_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAllRecommendAdapter = new AllRecommendAdapter();
        recyclerView.addItemDecoration(new CommonDivider(getResources().getDimensionPixelSize(R.dimen.hxui_dp_8), 0));
        recyclerView.setAdapter(mAllRecommendAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(1) is false once the list cannot move further down. The flag
                // is set only the first time scrolling stops there, and nothing resets it.
                if (!recyclerView.canScrollVertically(1) && !mHasSendBottomCBAS) {
                    mHasSendBottomCBAS = true;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        //请求全部榜单
        GeGuAllSingleListsModel geGuAllListsModel = new GeGuAllSingleListsModel(this);
        // The model gets this page as its view; the result arrives through showAllLists.
        geGuAllListsModel.requestAllLists();

        GeGuHotListStocksModel geGuHotListStocksModel = new GeGuHotListStocksModel(new GeGuHotListPresenter(this));
        // The presenter wraps this page as its hot-list view; the result arrives through
        // showHotList.
        geGuHotListStocksModel.requestHotList();

        // Read in onCreateViewHolder and passed to each list row view there.
        mGeGuUserListsPresenter = new GeGuUserListsPresenter(this);
    }

    @Override
    public void parseRuntimeParam(EQParam eqParam) {
    }

    @Override
    public void onActivity() {

    }

    @Override
    public void onPageFinishInflate(HXUIController hxuiController) {

    }

    @Override
    public void onForeground() {
        // Rebinds every row, so onBindViewHolder re-reads the stored added ids for all entries.
        mAllRecommendAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackground() {

    }

    @Override
    public void onRemove() {

    }

    @Override
    public void lock() {

    }

    @Override
    public void unlock() {

    }

    @Override
    public void showAllLists(List<DetailBillboardListEntity> billboardListEntities) {
        mAllRecommendAdapter.setAllList(billboardListEntities);
    }

    @Override
    public void showUserLists(List<DetailBillboardListEntity> billboardListEntities, boolean isAddByUser) {
    }

    @Override
    public void showHotList(List<GeGuBillboardHotListEntity> geGuBillboardHotListEntities) {
        mAllRecommendAdapter.setHotList(geGuBillboardHotListEntities);
    }


    public class AllRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<DetailBillboardListEntity> mAllList;
        private List<GeGuBillboardHotListEntity> mHotList;

        @Override
        public int getItemCount() {
            // Stays 0 until the all-lists data arrives, even if the hot list came first. For
            // example, 5 lists with the hot list enabled give 6 rows.
            return mAllList == null ? 0 : mAllList.size() + hotListCount;
        }

        @Override
        public int getItemViewType(int position) {
            // Row 0 is the hot list only when the property is on now. Every other row returns its
            // own position, so each one is its own view type and RecyclerView recycles holders
            // only between rows of the same type.
            return (position == 0 && (HqCorePropertyUtils.getProperty().hotListEnabled)) ? TYPE_HOTLIST : position;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            if (holder instanceof AllRecommendViewHolder) {
                AllRecommendViewHolder allRecommendViewHolder = (AllRecommendViewHolder) holder;
                // Removes the hot-list offset: with the hot row present, adapter position 1 maps
                // to mAllList index 0.
                DetailBillboardListEntity entity = mAllList.get(position - hotListCount);
                allRecommendViewHolder.mGeGuSingleListItem.showSingleList(entity);
                allRecommendViewHolder.mGeGuSingleListItem.setPosition(position);
                // Refreshes the added flag of every entry in mAllList, not just this one, from the
                // stored id string on each bind.
                GeGuBillboardUtil.handleItemsAddStatus(mAllList);
                if (entity.isAdded()) {
                    allRecommendViewHolder.mGeGuSingleListItem.showAddedUI();
                } else {
                    allRecommendViewHolder.mGeGuSingleListItem.showNotAddUI();
                }
            } else if (holder instanceof HotListViewHolder) {
                HotListViewHolder hotListViewHolder = (HotListViewHolder) holder;
                // Passes mHotList as it is, which is null until showHotList has run.
                hotListViewHolder.mGeGuSingleHotListItem.setEntityList(mHotList);
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_HOTLIST) {
                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.hx_hanging_hushen_gegu_single_hotlist_item, parent, false);
                return new HotListViewHolder(itemView);
            } else {
                // The inflated root is cast to GeGuSingleBillboardListItem below, so the layout's
                // root view must be that type.
                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.hx_hanging_hushen_gegu_single_recommend_item, parent, false);
                ((GeGuSingleBillboardListItem) itemView).setGeGuUserListsPresenter(mGeGuUserListsPresenter);
                return new AllRecommendViewHolder(itemView);
            }
        }

        /**
         * Private, so only the enclosing page creates the adapter.
         */
        private AllRecommendAdapter() {
        }

        public void setAllList(List<DetailBillboardListEntity> allList) {
            // Copies the incoming list, so later changes to the caller's list do not reach the
            // adapter until setAllList is called again.
            mAllList = Lists.newArrayList(allList);
            notifyDataSetChanged();
        }

        public void setHotList(List<GeGuBillboardHotListEntity> hotList) {
            mHotList = Lists.newArrayList(hotList);
            notifyDataSetChanged();
        }
    }

    public static class AllRecommendViewHolder extends RecyclerView.ViewHolder {

        private GeGuSingleBillboardListItem mGeGuSingleListItem;

        public AllRecommendViewHolder(@NonNull View itemView) {
            super(itemView);
            mGeGuSingleListItem = (GeGuSingleBillboardListItem) itemView;
            // Gives the row the messages it shows when a list is added or removed.
            mGeGuSingleListItem.setToastStringId(R.string.hx_hangqing_gg_billboard_gegu_add_toast, R.string.hx_hangqing_gg_billboard_gegu_del_toast);
        }
    }

    public static class HotListViewHolder extends RecyclerView.ViewHolder {

        private GeGuSingleHotListItem mGeGuSingleHotListItem;

        public HotListViewHolder(@NonNull View itemView) {
            super(itemView);
            mGeGuSingleHotListItem = (GeGuSingleHotListItem) itemView;
        }
    }


    @Override
    public int OnNotifyProcess(String notifyData) {
        // Returns 0 without looking at notifyData.
        return 0;
    }
}
