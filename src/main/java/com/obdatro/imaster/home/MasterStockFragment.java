/*
 * Shows the master stock-picking list as a paged RecyclerView backed by MasterViewModel, with
 * pull-to-refresh, scroll-triggered loading of further pages and a sort-type popup. Each request
 * goes through getData with the current sort type. Results arrive through LiveData in initObserve,
 * where mLoadType, set just before each request, decides whether the page replaces the list or is
 * appended to it. isGetData is raised on each request and cleared on a result or error, which
 * keeps scrolling from firing overlapping page loads. Closing the refresh animation combines a
 * Timer, alive between onResume and onPause, with RefreshEvent callbacks; both share the refresh
 * start time and the success flags.
 */
package com.obdatro.imaster.home;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.thinkive.framework.util.ScreenUtil;
import com.obdatro.basics.mvvm.net.NetState;
import com.obdatro.basics.mvvm.ui.BaseMvvmRefreshFragment;
import com.obdatro.basics.storage.Storage;
import com.obdatro.basics.uikit.adapter.SpaceItemDecoration;
import com.obdatro.basics.uikit.adapter.ViewHolderBinderPool;
import com.obdatro.basics.uikit.adapter.ViewHolderCreateHelper;
import com.obdatro.basics.uikit.widget.RecyclerViewWrapper;
import com.obdatro.imaster.R;
import com.obdatro.imaster.databinding.FmHomeMasterStockBinding;
import com.obdatro.imaster.home.adapter.FooterViewHolder;
import com.obdatro.imaster.home.adapter.MasterMultiTypeAdapter;
import com.obdatro.imaster.home.adapter.MasterStockViewHolder;
import com.obdatro.imaster.home.bean.MasterStockBean;
import com.obdatro.imaster.home.vm.MasterViewModel;
import com.obdatro.imaster.home.widget.MasterStockSortTypePopupWin;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 大师选股 列表
 */
public class MasterStockFragment extends BaseMvvmRefreshFragment<MasterViewModel, FmHomeMasterStockBinding> implements View.OnClickListener {
    /** 排序类型 **/
    public static final String KEY_SORT_TYPE = "key_sort_type";
    /**
     * Storage key of a flag that is set once the user closes the sort-type-2 tip; while it is true
     * the tip stays hidden.
     */
    final String KEY_CLOSED_SORT = "close_sort";

    /**
     * Values for mLoadType; the result and error handlers branch on them.
     */
    private static final int LOAD_TYPE_INIT = 0;
    private static final int LOAD_TYPE_REFRESH = 1;
    private static final int LOAD_TYPE_LOADMORE = 2;

    private View llSort;
    private TextView tvSort;
    private ImageView imgSortArrow;
    private View llTips;
    private ImageView iconClose;


    private RecyclerViewWrapper recyclerViewWrapper;

    private MasterMultiTypeAdapter mAdapter;

    /**
     * Created in onResume, then cancelled and cleared in onPause because a cancelled Timer cannot
     * schedule again; while it is null, closing the refresh falls back to a fixed delay.
     */
    private Timer refreshTimer;
    private long startRefreshTime;
    /**
     * Shared by onEvent and the timer task from startRefreshTask: the first RefreshEvent after a
     * refresh sets both, and the task reads them to close the refresh animation.
     */
    private boolean isFinishRequest = false;
    private boolean isRequestSuccess = false;

    private int mLoadType; //0-初始，1-刷新，2 加载更多
    private List<MasterStockBean> mList = new ArrayList<>();

    final int PAGE_SIZE = 20;
    /**
     * Both are taken from the server result; scrolling requests mCurrentPage + 1 only while
     * mCurrentPage < mTotalPage.
     */
    private int mCurrentPage;
    private int mTotalPage;

    protected SmartRefreshLayout smartRefreshLayout;
    private LinearLayoutManager layoutManager;
    /**
     * True from a getData call until a result or an error arrives, and blocks scroll-triggered
     * load more in between.
     */
    private boolean isGetData = false;

    /**
     * Records the start time and clears isFinishRequest, then after REFRESH_DELAY closes the
     * refresh only if a RefreshEvent has arrived by then. A TimerTask runs off the main thread, so
     * finishRefresh is posted to the view. Example: an event at 1200 ms sets the flags but onEvent
     * does not close, since 3000 ms have not passed; the task at 3000 ms then finishes with the
     * recorded success. With no timer, as after onPause, the layout closes after the fixed delay.
     */
    private void startRefreshTask() {
        startRefreshTime = System.currentTimeMillis();
        isFinishRequest = false;
        if (refreshTimer != null) {
            refreshTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (isFinishRequest && smartRefreshLayout != null) {
                        smartRefreshLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                if (smartRefreshLayout != null) {
                                    smartRefreshLayout.finishRefresh(0, isRequestSuccess, null);
                                }
                            }
                        });
                    }
                }
            }, REFRESH_DELAY);
        } else {
            if (smartRefreshLayout != null) {
                smartRefreshLayout.finishRefresh(REFRESH_DELAY);
            }
        }
    }

    private static final int REFRESH_DELAY = 3000;
    /**
     * Sort type sent with every request; it comes from the arguments or the popup and defaults to
     * 1.
     */
    private int currentType = 1;

    /**
     * Passes the sort type in the arguments bundle; initView reads it back to set the label and
     * the tip.
     */
    public static MasterStockFragment newInstance(int sortType) {
        Bundle bundle = new Bundle();
        MasterStockFragment fragment = new MasterStockFragment();
        bundle.putInt(KEY_SORT_TYPE, sortType);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fm_home_master_stock;
    }

    @Override
    public void initView(View view) {
        view.findViewById(R.id.title_back).setOnClickListener(v -> {
            if(getActivity() != null) {
                getActivity().finish();
            }
        });
        ((TextView) view.findViewById(R.id.title_name)).setText("大师选股");

        llSort = view.findViewById(R.id.ll_sort);
        tvSort = view.findViewById(R.id.tv_sort);
        imgSortArrow = view.findViewById(R.id.img_sort_arrow);
        llSort.setOnClickListener(this);

        llTips = view.findViewById(R.id.ll_tips);
        iconClose = view.findViewById(R.id.icon_close);

        Bundle arguments = getArguments();
        if(arguments != null && arguments.containsKey(MasterStockFragment.KEY_SORT_TYPE)) {
            currentType = arguments.getInt(MasterStockFragment.KEY_SORT_TYPE,1);
            tvSort.setText(MasterStockSortTypePopupWin.getText(currentType));
            // The tip appears only for sort type 2, and only until the user has closed it once.
            if (currentType == 2 && !Storage.kv().getBool(KEY_CLOSED_SORT, false)) {
                showTips();
            } else {
                hideTips();
            }
        }

        smartRefreshLayout = view.findViewById(R.id.smart_refresh_layout);
        //下拉刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                MasterStockFragment.this.onRefresh();
            }
        });

        recyclerViewWrapper = view.findViewById(R.id.recycler_view_wrapper);
        layoutManager = new LinearLayoutManager(requireContext());
        recyclerViewWrapper.getRecyclerView().setLayoutManager(layoutManager);
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(12);
        //首条 也要距离一个间隙
        itemDecoration.setUseOnFirst(true);
        recyclerViewWrapper.getRecyclerView().addItemDecoration(itemDecoration);
        recyclerViewWrapper.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0 && !isGetData) {//向下滚动
                    //判断是否滚动到底部
                    if ((layoutManager.getItemCount() - 4) > 16 && layoutManager.findLastVisibleItemPosition() > (layoutManager.getItemCount() - 4)) {
                        if (mCurrentPage < mTotalPage) {
                            onLoadMore();
                        }
                    }
                }
            }
        });

        // The footer retry calls onLoadMore directly, without the isGetData or page checks the
        // scroll listener makes; after a failed load mCurrentPage is unchanged, so the same page
        // is requested again.
        ViewHolderCreateHelper footHelper = parent -> new FooterViewHolder(parent, new View.OnClickListener() {
            @Override
            public void onClick(View v) {//点击了加载重试
                onLoadMore();
            }
        });
        ViewHolderBinderPool binderPool = new ViewHolderBinderPool();
        binderPool.addViewHolderCreateHelper(MasterStockBean.class, parent -> new MasterStockViewHolder(parent,"2"));
        // The adapter is given mList itself, so changes to mList show after notifyDataSetChanged.
        mAdapter = new MasterMultiTypeAdapter(binderPool, mList,footHelper);
        recyclerViewWrapper.getRecyclerView().setAdapter(mAdapter);
    }

    private void showTips() {
        llTips.setVisibility(View.VISIBLE);
        // Closing hides the tip and stores the flag, so later screens with sort type 2 skip it.
        iconClose.setOnClickListener(v -> {
            llTips.setVisibility(View.GONE);
            Storage.kv().putBool(KEY_CLOSED_SORT, true);
        });
    }

    private void hideTips() {
        if (llTips.getVisibility() == View.VISIBLE) {
            llTips.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_sort) {
            getSortTypePopWin().showAtLocation(imgSortArrow, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    MasterStockSortTypePopupWin sortTypePopWin;

    /**
     * Built on first use and reused afterwards; its screen position is computed once from the
     * arrow's location, offset left and down by 20 dp. Choosing a positive type other than the
     * current one updates the label and tip, then reloads page 1 as a refresh so the result
     * replaces the list.
     */
    private MasterStockSortTypePopupWin getSortTypePopWin() {
        if (sortTypePopWin == null) {
            sortTypePopWin = new MasterStockSortTypePopupWin(getActivity(), currentType, (type, text) -> {
                if (type > 0 && type != currentType) {
                    this.currentType = type;
                    tvSort.setText(text);
                    if (type == 2 && !Storage.kv().getBool(KEY_CLOSED_SORT, false)) {
                        showTips();
                    } else {
                        hideTips();
                    }
                    mLoadType = 1;
                    isGetData = true;
                    mCurrentPage = 1;
                    getData(1,false);
                }
            });
            int[] location = new int[2];
            imgSortArrow.getLocationOnScreen(location);
            sortTypePopWin.setContentView(R.layout.fm_home_master_sort_pop_win,location[0] - (int) ScreenUtil.dpToPx(getContext(),20),
                    location[1] + (int) ScreenUtil.dpToPx(getContext(),20));
        }
        return sortTypePopWin;
    }

    @Override
    public void initData() {
        mCurrentPage = 1;
        mTotalPage = 1;

        mLoadType = LOAD_TYPE_INIT;
        getData(1,true);
    }

    public void getData(int page,boolean isShowLoading) {
        isGetData = true;
        mViewModel.getMasterStocks(page, PAGE_SIZE, currentType);
        if(isShowLoading){
            showLoadingView();
        }
    }

    @Override
    public void initObserve() {
        // Paging is updated only for a non-empty page. Load more appends only the items not
        // already in mList, checked with contains, so overlapping pages add no duplicates; initial
        // and refresh loads replace the list and show a loading footer. When the returned page
        // equals the total page count, the footer switches to LOAD_ALL. An empty page shows the
        // no-data view only on the initial load; otherwise the list stays as it was.
        mViewModel.getMasterStockListLiveData().observe(getViewLifecycleOwner(), result -> {
            isGetData = false;
            List<MasterStockBean> list = result.getList();
            if (list != null && list.size() > 0) {
                mCurrentPage = result.getPageNum();
                mTotalPage = result.getTotalPage();
                if(mLoadType == LOAD_TYPE_LOADMORE) {
                    List<MasterStockBean> tInfoBeans = new ArrayList<>(list.size());
                    for(int i = 0,length = list.size();i < length;i++){
                        if (!mList.contains(list.get(i))) {
                            tInfoBeans.add(list.get(i));
                        }
                    }
                    mList.addAll(tInfoBeans);
                } else {
                    if(mLoadType == LOAD_TYPE_INIT){
                        hideNoDataView();
                    }
                    mList.clear();
                    mList.addAll(list);
                    mAdapter.updateFooterState(FooterViewHolder.State.LOADING);
                    mAdapter.setFootVisible(true);
                }
                if (mCurrentPage == result.getTotalPage()){//加载完成
                    mAdapter.updateFooterState(FooterViewHolder.State.LOAD_ALL);
                    mAdapter.setFootVisible(true);
                }
                mAdapter.notifyDataSetChanged();
            } else {
                if(mLoadType == LOAD_TYPE_INIT){
                    showNoDataView();
                }
            }
        });

        // Only the Error state is acted on.
        mViewModel.getStockError().observe(getViewLifecycleOwner(),mvvmErrorResponseHappenState -> {
            if(mvvmErrorResponseHappenState.getState() == NetState.State.Error){
                showNetErrView(mvvmErrorResponseHappenState.getMsg());
            }
        });
    }


    @Override
    public void onRefresh() {
        super.onRefresh();
        Log.i("MasterStockFragment","onRefresh");
        mLoadType = LOAD_TYPE_REFRESH;
        isGetData = true;
        mCurrentPage = 1;
        getData(1,false);

        startRefreshTask();

        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh(REFRESH_DELAY);
        }
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        Log.i("BaseMvvmFragment","onLoadMore pageNum = " + (mCurrentPage + 1));
        mLoadType = LOAD_TYPE_LOADMORE;
        mAdapter.updateFooterState(FooterViewHolder.State.LOADING);
        mAdapter.notifyDataSetChanged();
        getData(mCurrentPage + 1,false);
    }

    @Override
    public void showNoDataView() {
        super.showNoDataView();
        recyclerViewWrapper.showNoData("暂无数据，请刷新试试", getString(R.string.uikit_refresh_text),  new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }

    @Override
    public void hideNoDataView() {
        super.hideNoDataView();
        recyclerViewWrapper.showData();
    }

    @Override
    public void showNetErrView(String msg) {
        super.showNetErrView(msg);
        isGetData = false;
        if(mLoadType == LOAD_TYPE_INIT){
            recyclerViewWrapper.showNoNetWork(getString(R.string.uikit_tip_no_network), R.drawable.uikit_icon_no_network,getString(R.string.uikit_refresh_text),  new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    initData();
                }
            });
        } else if(mLoadType == LOAD_TYPE_LOADMORE){
            mAdapter.updateFooterState(FooterViewHolder.State.ERROR);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoadingView() {
        recyclerViewWrapper.showLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (refreshTimer == null) {
            refreshTimer = new Timer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Only the first event after startRefreshTask counts. If REFRESH_DELAY has already passed, the
     * refresh closes at once with the event's result; otherwise the flags wait for the scheduled
     * task. Example: with a start at 0, an event at 3500 ms closes immediately.
     */
    public void onEvent(RefreshEvent event) {
        if (!isFinishRequest) {
            isFinishRequest = true;
            isRequestSuccess = event.success;
            if (System.currentTimeMillis() - startRefreshTime >= REFRESH_DELAY && smartRefreshLayout != null) {
                smartRefreshLayout.finishRefresh(0, event.success, null);
            }
        }
    }
}
