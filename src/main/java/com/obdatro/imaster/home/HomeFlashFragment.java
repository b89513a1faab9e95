/*
 * Shows a paged list of flash news. On creation it restores the first page cached for the current
 * user, then fetches the newest page on each resume and appends further pages as the user scrolls
 * near the end. getFlashData is the single request path: an empty time string means a first-page
 * load that replaces both the list and the cache, while a non-empty time asks for the page
 * following that item's ctime. Each request gets a sequence number so that only the latest
 * response is applied, and isGetData keeps the scroll listener from starting another page while
 * one is pending. Refresh completion and load-state changes are reported through EventBus.
 */
package com.obdatro.imaster.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import com.obdatro.imaster.base.BaseHomeFragment;
import com.obdatro.imaster.databinding.HomeFragmentNewsLayoutBinding;
import com.obdatro.imaster.home.adapter.HomeFlashViewHolder;
import com.obdatro.imaster.home.bean.HomeFlashBean;
import com.obdatro.imaster.home.bean.HomeFlashJson;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.DateUtils;
import com.obdatro.imaster.utils.ObjectUtils;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;
import com.jalvirex.android.quotation.fragments.chartfragments.IRefresh;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFlashFragment extends BaseHomeFragment implements IRefresh {

    /**
     * Prefix for the cached first page; getKvKey adds the user id, so each account gets its own
     * cache entry.
     */
    private static final String KEY_INFO_NEWS_LIST = "home_info_news_list_flash";
    private boolean isRefreshing;
    private static final int POST_UP_DATA = 1;
    private static final int POST_DOWN_DATA = 2;
    private FootMultiTypeAdapter mAdapter;
    private HomeFragmentNewsLayoutBinding binding;
    /**
     * True from the start of a request until a current response is handled. Only the scroll
     * listener checks it.
     */
    private boolean isGetData = false;
    /**
     * Incremented for every request. Callbacks compare it with the value they captured, so if a
     * resume fires request 3 while page request 2 is still pending, the response to 2 is ignored.
     */
    private int mRequestSeq;
    /**
     * Assigned by the adapter's footer factory when the footer view is created. It stays null
     * until then, so the failure path checks it first.
     */
    private LoadMoreViewHolder mFooterViewHolder;
    /**
     * 新闻列表信息
     */
    private List<HomeFlashBean> mNewsList = new ArrayList<>();

    private TextView home_news_time_tv;
    private Gson gson;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = HomeFragmentNewsLayoutBinding.inflate(inflater, container, false);
        View v = binding.getRoot();
        initView(v);
        initData();
        return v;
    }


    private void initData() {
        // gson must exist before getCacheList runs. initView runs before this, so mAdapter is
        // ready for the notify call below.
        gson = new Gson();

        List<HomeFlashBean> cacheList = getCacheList();
        // Gson returns null for a null string, so there is nothing to restore when no cache was
        // ever written.
        if (cacheList == null) {
            return;
        }
        // A non-empty cache is shown at once and the loading state is hidden, so the later request
        // does not show the full-screen loading view.
        if (ObjectUtils.isNotEmpty(cacheList)) {
            clearNewsList();
            mNewsList.addAll(cacheList);
            mAdapter.notifyDataSetChanged();
            EventBus.getDefault().post(new LoadStateChangedEvent(LoadStateChangedEvent.STATE_HIDE_ALL));
        }
    }

    /**
     * 获取缓存列表
     */
    private List<HomeFlashBean> getCacheList() {
        String cacheListStr = Storage.kv().getStr(getKvKey());
        // The TypeToken keeps the element type, so Gson builds HomeFlashBean objects instead of
        // generic maps.
        return gson.fromJson(cacheListStr, new TypeToken<List<HomeFlashBean>>() {
        }.getType());
    }

    /**
     * 获取新闻列表信息在存储中的字段名称
     */
    private String getKvKey() {
        // Produces a key such as "home_info_news_list_flash_" followed by the user id.
        return KEY_INFO_NEWS_LIST + "_" + AccountInfoUtil.getCuserId(getContext());
    }


    private void getFlashData() {
        this.getFlashData("");
    }

    /**
     * 是否初始化加载
     */
    private boolean isInitLoad(String time) {
        // Empty or null time means a first-page load; a ctime value means a request for the next
        // page.
        return StringUtils.isEmpty(time);
    }

    /**
     * 请求新闻数据
     */
    private void getFlashData(final String latestIndate) {
        isGetData = true;
        // Captured for the callbacks so they can tell whether a newer request has replaced this
        // one.
        final int seq = ++mRequestSeq;
        JSONObject jsonInfo = new JSONObject();
        NetUtil.addToken(jsonInfo);
        String url = NetUtils.getBaseUrl() + "info/news";
        try {
            jsonInfo.put("type", "flash");
            jsonInfo.put("direction", 2);
            // The page size of 20 matches the "% 20" end-of-data check in the success handler.
            jsonInfo.put("pageSize", 20);
            // ctime is sent only for paging; first-page requests omit it.
            if (!TextUtils.isEmpty(latestIndate)) {
                jsonInfo.put("ctime", latestIndate);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The full-screen loading view appears only for a first-page load with nothing shown yet,
        // so cached or already listed items stay visible.
        if (isInitLoad(latestIndate)) {
            if (ObjectUtils.isEmpty(mNewsList)) {
                binding.recyclerViewWrapper.showLoading();

            }
        }
        // The footer shows loading for every request; the response handlers switch it to all-over
        // or reload.
        mAdapter.setFootStateBean(new FootMultiTypeBean(FootMultiLoadState.LOAD_ING));

        QuotationApplication.doVolleyRequest(url, jsonInfo, new BaseRequestListener() {

            @Override
            public void onRequestSuc(int errCode, String reMsg, JSONObject resultJObj) {
                // A response to a superseded request is dropped. It leaves isGetData set, and the
                // current request clears it later.
                if (seq != mRequestSeq) {
                    return;
                }
                // Reports the end of a pull-to-refresh started in onRefresh, on success or
                // failure.
                if (isRefreshing()) {
                    EventBus.getDefault().post(new RefreshEvent(true));
                    setRefreshing(false);
                }
                if (isInitLoad(latestIndate)) {
                    EventBus.getDefault().post(new LoadStateChangedEvent(LoadStateChangedEvent.STATE_HIDE_ALL));

                }
                // Only code 0 is treated as data. Any other code shows the no-data view with a
                // tap-to-retry action.
                if (resultJObj.optInt("code") == 0) {
                    binding.recyclerViewWrapper.showData();
                    try {
                        String data = resultJObj.optString("data");
                        HomeFlashJson homeLiveJson = gson.fromJson(data, HomeFlashJson.class);
                        if (homeLiveJson != null && ObjectUtils.isNotEmpty(homeLiveJson.getList())) {
                            // On a first-page load the list is emptied and only this page is
                            // written to the cache, replacing what was stored before.
                            if (isInitLoad(latestIndate)) {
                                clearNewsList();
                                Storage.kv().putStr(getKvKey(), gson.toJson(homeLiveJson.getList()));
                            }
                            // A page whose size is not a multiple of 20 is taken as the last one:
                            // 13 items give 13 % 20 = 13, so the footer becomes all-over. A full
                            // page of 20 leaves the footer loading; if the next request returns
                            // empty, the else branch below marks it all-over.
                            if (homeLiveJson.getList().size() % 20 != 0) {
                                mAdapter.setFootStateBean(new FootMultiTypeBean(FootMultiLoadState.LOAD_ALL_OVER));

                            }
                            mNewsList.addAll(homeLiveJson.getList());
                            if (isInitLoad(latestIndate)) {
                                // A first page re-sets the adapter to rebind everything. A later
                                // page only notifies the inserted range: with 20 items listed and
                                // 20 more added, that is position 20, count 20.
                                binding.recyclerViewWrapper.getRecyclerView().setAdapter(mAdapter);
                            } else {
                                mAdapter.notifyItemRangeInserted(mNewsList.size() - homeLiveJson.getList().size(), homeLiveJson.getList().size());
                            }
                        } else {
                            // An empty or missing page shows the no-data view when nothing is
                            // listed. Otherwise it marks the footer all-over and refreshes it at
                            // position mNewsList.size(), just after the last item.
                            if (ObjectUtils.isEmpty(mNewsList)) {
                                binding.recyclerViewWrapper.showNoData("暂无快讯内容，请刷新试试", "点击刷新", view -> getFlashData(""));
                            } else {
                                mAdapter.setFootStateBean(new FootMultiTypeBean(FootMultiLoadState.LOAD_ALL_OVER));
                                mAdapter.notifyItemChanged(mNewsList.size());
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        if (ObjectUtils.isEmpty(mNewsList)) {
                            binding.recyclerViewWrapper.showNoData("暂无快讯内容，请刷新试试", "点击刷新", view -> getFlashData(""));
                        } else {
                            mAdapter.setFootStateBean(new FootMultiTypeBean(FootMultiLoadState.LOAD_ALL_OVER));
                            mAdapter.notifyItemChanged(mNewsList.size());
                        }
                    }

                } else {
                    binding.recyclerViewWrapper.showNoData("暂无快讯内容，请刷新试试", "点击刷新", view -> getFlashData(""));

                }

                // Cleared only after a current response has been handled, which lets the scroll
                // listener load again.
                isGetData = false;
            }

            @Override
            public void onRequestFail(String resultJObj) {
                if (seq != mRequestSeq) {
                    return;
                }
                if (isRefreshing()) {
                    EventBus.getDefault().post(new RefreshEvent(true));
                    setRefreshing(false);
                }
                if (isInitLoad(latestIndate)) {
                    EventBus.getDefault().post(new LoadStateChangedEvent(LoadStateChangedEvent.STATE_HIDE_ALL));

                }
                isGetData = false;
                Log.e("onRequestFail", "resultJObj==" + resultJObj + "   ==" + url);
                if (StringUtils.isNotEmpty(resultJObj)) {
                    ToastUtils.Toast(getContext(), resultJObj);
                }
                // When items are already shown, the footer offers a reload that retries the next
                // page. With no items, the full no-data view with a first-page retry is shown
                // instead.
                if (ObjectUtils.isNotEmpty(mNewsList)) {
                    if (mFooterViewHolder != null) {
                        mFooterViewHolder.setReloadState(view -> loadMoreData());
                    }
                } else {
                    binding.recyclerViewWrapper.showNoData("暂无快讯内容，请刷新试试", "点击刷新", view -> getFlashData(""));
                }
            }
        });

    }

    /**
     * 清空新闻列表
     */
    private void clearNewsList() {
        mNewsList.clear();
    }

    private void initView(View v) {
        v.findViewById(R.id.home_fragment_news_type_ll).setVisibility(View.GONE);
        home_news_time_tv = v.findViewById(R.id.home_news_time_tv);
        final RecyclerView recyclerView = binding.recyclerViewWrapper.getRecyclerView();
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // Binds each HomeFlashBean with HomeFlashViewHolder. The footer factory also stores the
        // created footer holder in mFooterViewHolder for the failure path.
        mAdapter = new FootMultiTypeAdapter(new ViewHolderBinderPool()
                .addViewHolderCreateHelper(HomeFlashBean.class, HomeFlashViewHolder::new), mNewsList,
                viewGroup -> mFooterViewHolder = new LoadMoreViewHolder(viewGroup));

        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Updates the date header from the first visible item. The check against
                // mNewsList.size() skips any position past the last news item.
                if (mAdapter != null && layoutManager.findFirstVisibleItemPosition() >= 0 && mNewsList.size() > 0 && layoutManager.findFirstVisibleItemPosition() < mNewsList.size()) {
                    HomeFlashBean homeFlashBean = mNewsList.get(layoutManager.findFirstVisibleItemPosition());
                    if (null != homeFlashBean) {
                        home_news_time_tv.setText(DateUtils.formatDateAndWeekDay(homeFlashBean.getCtime(), "yyyy年MM月dd日"));
                    }
                }
                // Skips loading when getItemCount() - 4 is 10 or less, or when the last visible
                // position has not passed getItemCount() - 4. With 41 items, for example, loading
                // starts once position 38 is visible.
                if (layoutManager.getItemCount() - 4 <= 10 || layoutManager.findLastVisibleItemPosition() <= (layoutManager.getItemCount() - 4)) {
                    return;
                }
                if (isGetData) {
                    return;
                }
                loadMoreData();
            }
        });


    }

    /**
     * 加载更多数据
     */
    private void loadMoreData() {
        // With no items there is no ctime to page from, so nothing is requested.
        if (!ObjectUtils.isNotEmpty(mNewsList)) {
            return;
        }
        // The last item's ctime is the cursor for the next page.
        int index = mNewsList.size() - 1;
        getFlashData(mNewsList.get(index).getCtime());

    }

    @Override
    public void onResume() {
        super.onResume();
        // mAdapter is null until onCreateView has run. After that, every resume reloads the first
        // page.
        if (mAdapter != null) {
            getData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getData() {
        // Always a first-page load, so both resume and refresh replace the list and the cache.
        getFlashData();
    }

    @Override
    public void onRefresh() {
        // The flag is cleared by the next current response, which also posts RefreshEvent(true).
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
