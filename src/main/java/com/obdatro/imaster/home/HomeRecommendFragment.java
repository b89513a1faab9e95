/*
 * Shows a paged list of recommended news items in a RecyclerView, seeded from a per-user, per-type
 * JSON cache and then refreshed from the server. onCreateView builds the list and fills it from
 * cache, and onResume asks for page 1 each time the fragment resumes. Scrolling near the bottom
 * asks for the next page. getNewsData is the single request path: it shares mNewsList,
 * mRequestSeq, isGetData and isAllLoaded with the scroll listener and the callbacks. A
 * pull-to-refresh through onRefresh is reported back over EventBus once a response or error
 * arrives.
 */
package com.obdatro.imaster.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obdatro.basics.storage.Storage;
import com.obdatro.basics.uikit.adapter.FootMultiTypeAdapter;
import com.obdatro.basics.uikit.adapter.LoadMoreViewHolder;
import com.obdatro.basics.uikit.adapter.ViewHolderBinderPool;
import com.obdatro.basics.uikit.bean.FootMultiLoadState;
import com.obdatro.basics.uikit.bean.FootMultiTypeBean;
import com.obdatro.imaster.R;
import com.obdatro.imaster.am.util.RequestUtil;
import com.obdatro.imaster.base.BaseHomeFragment;
import com.obdatro.imaster.basics.efficiencykit.environment.config.EnvironmentConfig;
import com.obdatro.imaster.basics.network.IMasterApi;
import com.obdatro.imaster.databinding.HomeFragmentNewsLayoutBinding;
import com.obdatro.imaster.home.adapter.HomeRecommedViewHolder;
import com.obdatro.imaster.home.bean.HomeRecommedJson;
import com.obdatro.imaster.home.bean.HomeRecommendBean;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.ObjectUtils;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.quotation.fragments.chartfragments.IRefresh;

import de.greenrobot.event.EventBus;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class HomeRecommendFragment extends BaseHomeFragment implements IRefresh {

    private HomeFragmentNewsLayoutBinding binding;
    private String type;
    public static final String TYPE_KEY = "type_key";
    public static final String MACRO = "macro";//宏观
    public static final String MARKET = "market";//市场
    public static final String INNOVATION = "innovation";//创新
    private RecyclerView recycler_view;
    private FootMultiTypeAdapter mAdapter;
    /**
     * True while a page request is in flight; the scroll listener checks it so it does not start a
     * second load-more.
     */
    private boolean isGetData = false;
    /**
     * Set when a page comes back with fewer than 20 items or with none; a fresh first page clears
     * it.
     */
    private boolean isAllLoaded = false;
    /**
     * Each request takes the next number, and callbacks carrying an older number are ignored, so
     * only the latest request can change the list.
     */
    private int mRequestSeq;
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * Shared with the adapter as its backing list, so every change here must be followed by a
     * notify call or by setting the adapter again.
     */
    private List<HomeRecommendBean> mNewsList = new ArrayList<>();
    private LoadMoreViewHolder mFooterViewHolder;
    private Gson gson;
    /**
     * Prefix of the storage key; getKvKey adds the type and the user id after it.
     */
    private static final String KEY_INFO_NEWS_LIST = "home_info_recommned_list";
    private boolean isRefreshing;
    private static final int POST_UP_DATA = 0x01;
    private static final int POST_DOWN_DATA = 0x02;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView runs before initData because initData calls notifyDataSetChanged on the adapter
        // that initView creates.
        binding = HomeFragmentNewsLayoutBinding.inflate(inflater, container, false);
        RelativeLayout root = binding.getRoot();
        initView(root);
        initData();
        return root;
    }

    private void initData() {
        if (getArguments() != null) {
            type = getArguments().getString(TYPE_KEY);
        }
        gson = new Gson();
        List<HomeRecommendBean> homeRecommendBeans_cache = getCacheList();
        // A null parse result means no cached list, so the screen stays empty until the network
        // load from onResume.
        if (null == homeRecommendBeans_cache) {
            return;
        }
        if (ObjectUtils.isNotEmpty(homeRecommendBeans_cache)) {
            clearNewsList();
            mNewsList.addAll(homeRecommendBeans_cache);
            mAdapter.notifyDataSetChanged();
        }
    }

    private void initView(View root) {
        recycler_view = root.findViewById(R.id.recycler_view);
        root.findViewById(R.id.home_news_time_ll).setVisibility(View.GONE);
        root.findViewById(R.id.home_fragment_news_type_ll).setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recycler_view.setLayoutManager(linearLayoutManager);
        // The footer factory keeps the created LoadMoreViewHolder so onError can switch it to a
        // tap-to-reload state.
        mAdapter = new FootMultiTypeAdapter(
                new ViewHolderBinderPool()
                        .addViewHolderCreateHelper(HomeRecommendBean.class, HomeRecommedViewHolder::new)
                , mNewsList, (parent) -> {
            mFooterViewHolder = new LoadMoreViewHolder(parent);
            return mFooterViewHolder;
        });
        recycler_view.setAdapter(mAdapter);
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Load-more is only considered once the adapter holds more than 14 rows, so short
                // lists never page.
                if ((linearLayoutManager.getItemCount() - 4) > 10) {
                    // Fires when the last visible row is within the final three positions; with 21
                    // rows the threshold is 17, so position 18 or later triggers.
                    if (linearLayoutManager.findLastVisibleItemPosition() > (linearLayoutManager.getItemCount() - 4)) {
                        if (isGetData || isAllLoaded) return;
                        // A non-empty list is required because loadMoreData reads the last
                        // element.
                        if (ObjectUtils.isNotEmpty(mNewsList)) {
                            loadMoreData();
                        }
                    }
                }
            }
        });
    }

    private void loadMoreData() {
        int lastPosition = mNewsList.size() - 1;
        HomeRecommendBean lastItem = mNewsList.get(lastPosition);
        // Integer division happens before ceil, so 40 items give 2; getNewsData then adds 1 and
        // asks for page 3.
        int pageNo = (int) Math.ceil(mNewsList.size() / 20);
        getNewsData(pageNo + "");
    }

    @Override
    public void onDestroyView() {
        // Dropping pending subscriptions stops callbacks from touching a destroyed binding, and
        // resetting isGetData lets the next view load again.
        mDisposables.clear();
        isGetData = false;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // mAdapter is null only before the first onCreateView; after that every resume reloads
        // page 1.
        if (null != mAdapter) {
            getData();
        }
    }

    private String getKvKey() {
        // Including the type and the current user id keeps cached lists for different tabs and
        // accounts apart.
        return KEY_INFO_NEWS_LIST + "_" + type + "_" + AccountInfoUtil.getCuserId(getContext());
    }

    private List<HomeRecommendBean> getCacheList() {
        String kvStr = Storage.kv().getStr((getKvKey()));
        List<HomeRecommendBean> mNewsList = gson.fromJson(kvStr, new TypeToken<List<HomeRecommendBean>>() {
        }.getType());
        return mNewsList;
    }

    private void clearNewsList() {
        mNewsList.clear();
    }

    /**
     * An empty page string marks a first-page load; see isInitLoad.
     */
    private void getNewsData() {
        getNewsData("");
    }

    //获取新闻数据
    private void getNewsData(String time) {
        isGetData = true;
        final int seq = ++mRequestSeq;
        // The full-screen loading state appears only on a first-page load with nothing shown yet;
        // otherwise the footer spinner alone signals the load.
        if (isInitLoad(time) && ObjectUtils.isEmpty(mNewsList)) {
            binding.recyclerViewWrapper.showLoading();
        }
        mAdapter.setFootStateBean(new FootMultiTypeBean(FootMultiLoadState.LOAD_ING));
        int pageNo = 1;
        if (!TextUtils.isEmpty(time)) {
            pageNo = Integer.parseInt(time) + 1;
        }
        IMasterApi.post(EnvironmentConfig.getJavaApiUrl() + "information/api/information/pageQuery")
                .body(RequestUtil.commonParams())
                .body("pageNo", pageNo)
                .body("pageSize", 20)
                .observable(HomeRecommedJson.HomeRecommedItemBean.class)
                .subscribe(new Observer<HomeRecommedJson.HomeRecommedItemBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(HomeRecommedJson.HomeRecommedItemBean homeRecommedJson) {
                        // A newer request has started since this one, so this response is stale
                        // and is dropped.
                        if (seq != mRequestSeq) {
                            return;
                        }
                        // Only a load started by onRefresh posts the RefreshEvent; the flag is
                        // cleared so later loads do not post it again.
                        if (isRefreshing()) {
                            EventBus.getDefault().post(new RefreshEvent(true));
                            setRefreshing(false);
                        }
                        binding.recyclerViewWrapper.showData();
                        try {
                            if (homeRecommedJson != null && ObjectUtils.isNotEmpty(homeRecommedJson.getList())) {
                                if (isInitLoad(time)) {
                                    // Only page 1 is cached, replacing the older cache, and the
                                    // list is cleared here so the fresh page replaces the cached
                                    // rows rather than following them.
                                    Storage.kv().putStr(getKvKey(), gson.toJson(homeRecommedJson.getList()));
                                    clearNewsList();
                                    isAllLoaded = false;
                                }
                                // Pages hold 20 items, so any other size marks the last page: 13
                                // items end paging, while 20 leave it open.
                                if (homeRecommedJson.getList().size() % 20 != 0) {
                                    mAdapter.setFootStateBean(new FootMultiTypeBean(FootMultiLoadState.LOAD_ALL_OVER));
                                    isAllLoaded = true;
                                }
                                mNewsList.addAll(homeRecommedJson.getList());
                                if (isInitLoad(time)) {
                                    // Setting the adapter again redraws the whole list after the
                                    // clear and refill of a first page.
                                    binding.recyclerViewWrapper.getRecyclerView().setAdapter(mAdapter);
                                } else {
                                    // Only the new rows are announced; with 40 rows before and 20
                                    // added, the range starts at 40 with length 20.
                                    mAdapter.notifyItemRangeInserted(mNewsList.size() - homeRecommedJson.getList().size(),
                                            homeRecommedJson.getList().size());
                                }
                            } else {
                                // An empty page with nothing listed shows the no-data view; with
                                // rows already listed it ends paging instead.
                                if (ObjectUtils.isEmpty(mNewsList)) {
                                    binding.recyclerViewWrapper.showRecommendNoData();
                                } else {
                                    mAdapter.setFootStateBean(new FootMultiTypeBean(FootMultiLoadState.LOAD_ALL_OVER));
                                    isAllLoaded = true;
                                    // Position mNewsList.size() is the row right after the last
                                    // news item, so the footer there redraws with its all-loaded
                                    // state.
                                    mAdapter.notifyItemChanged(mNewsList.size());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Cleared after the response is handled, even when handling threw, so
                        // load-more can run again.
                        isGetData = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (seq != mRequestSeq) {
                            return;
                        }
                        if (isRefreshing()) {
                            EventBus.getDefault().post(new RefreshEvent(true));
                            setRefreshing(false);
                        }
                        isGetData = false;
                        // With nothing listed the error shows the no-data view; otherwise the
                        // footer offers a tap that retries the same next-page load.
                        if (ObjectUtils.isEmpty(mNewsList)) {
                            binding.recyclerViewWrapper.showRecommendNoData();
                        } else {
                            if (null != mFooterViewHolder) {
                                mFooterViewHolder.setReloadState((v) -> loadMoreData());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private boolean isInitLoad(String time) {
        // A null or empty page argument means a first-page load.
        return StringUtils.isEmpty(time);
    }

    @Override
    public void getData() {
        // Always requests page 1; both onResume and onRefresh come through here.
        getNewsData();
    }

    @Override
    public void onRefresh() {
        // The flag is set before the request so its response or error knows to post the
        // RefreshEvent.
        setRefreshing(true);
        getData();
    }

    public boolean isRefreshing() {
        return isRefreshing;
    }

    public void setRefreshing(boolean refreshing) {
        isRefreshing = refreshing;
    }
}
