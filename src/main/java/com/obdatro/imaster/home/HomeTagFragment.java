/*
 * A news list fragment for one category, taken from the "type_key" argument. It first shows a
 * cached page from key-value storage, reloads the first page from the info/news endpoint on every
 * resume, and appends older pages as the user scrolls near the bottom, using the last item's ctime
 * as the cursor. mRequestSeq numbers each request so only the newest reply is applied, and
 * isGetData blocks further load-more triggers while a request is in flight. Every first page
 * received is written back to the cache under a key built from type and user id, and the end of a
 * pull-to-refresh is announced on EventBus.
 */
package com.obdatro.imaster.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.obdatro.imaster.home.adapter.HomeTagViewHolder;
import com.obdatro.imaster.home.bean.HomeFlashBean;
import com.obdatro.imaster.home.bean.HomeFlashJson;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.utils.AccountInfoUtil;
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

public class HomeTagFragment extends BaseHomeFragment implements IRefresh {

    public static final String TYPE_KEY = "type_key";
    public static final String MACRO = "macro";
    public static final String MARKET = "market";
    public static final String INNOVATION = "innovation";

    private static final int POST_UP_DATA = 1;
    private static final int POST_DOWN_DATA = 2;
    private static final String KEY_INFO_NEWS_LIST = "home_info_news_list";

    /**
     * Set by onRefresh and cleared by the newest reply, which also posts a RefreshEvent.
     */
    private boolean isRefreshing;
    /**
     * Set when a request starts; only the newest request's callback clears it, because stale
     * replies return early.
     */
    private boolean isGetData = false;
    /**
     * Incremented for each request, so a reply whose captured number differs has been overtaken
     * and is ignored.
     */
    private int mRequestSeq;
    private List<HomeFlashBean> mNewsList = new ArrayList<>();
    private FootMultiTypeAdapter mAdapter;
    private Gson gson;
    private String type;
    private RecyclerView recycler_view;
    private LoadMoreViewHolder mFooterViewHolder;
    private HomeFragmentNewsLayoutBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView runs before initData, so the adapter exists when the cache is loaded into it.
        // The view holder lambda reads type only when a row is created, so it sees the value
        // initData sets.
        binding = HomeFragmentNewsLayoutBinding.inflate(inflater, container, false);
        View view = binding.getRoot();
        initView(view);
        initData();
        return view;
    }

    private void initData() {
        if (getArguments() != null) {
            // type must be read before getCacheList, because the cache key contains it.
            type = getArguments().getString(TYPE_KEY);
        }
        gson = new Gson();
        List<HomeFlashBean> cacheList = getCacheList();
        // With nothing stored, Gson returns null for null input, so no cached rows are shown.
        if (cacheList == null) {
            return;
        }
        if (ObjectUtils.isNotEmpty(cacheList)) {
            clearNewsList();
            mNewsList.addAll(cacheList);
            mAdapter.notifyDataSetChanged();
        }
    }

    private void initView(View view) {
        recycler_view = view.findViewById(R.id.recycler_view);

        view.findViewById(R.id.home_news_time_ll).setVisibility(View.GONE);
        view.findViewById(R.id.home_fragment_news_type_ll).setVisibility(View.GONE);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recycler_view.setLayoutManager(layoutManager);
        mAdapter = new FootMultiTypeAdapter(new ViewHolderBinderPool().addViewHolderCreateHelper(HomeFlashBean.class,
                parent -> new HomeTagViewHolder(parent, type)),
                mNewsList, parent -> {
            // The footer holder is kept so a failed load-more can switch it into a reload state.
            mFooterViewHolder = new LoadMoreViewHolder(parent);
            return mFooterViewHolder;
        });
        recycler_view.setAdapter(mAdapter);

        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 接近列表底部时加载更多
                if (layoutManager.getItemCount() - 4 > 10 && layoutManager.findLastVisibleItemPosition() > layoutManager.getItemCount() - 4) {
                    if (isGetData) {
                        return;
                    }
                    if (ObjectUtils.isNotEmpty(mNewsList)) {
                        loadMoreData();
                    }
                }
            }
        });
    }

    private void loadMoreData() {
        // The caller guarantees the list is non-empty; the oldest shown item's ctime is the cursor
        // for the next page.
        int ind = mNewsList.size() - 1;
        getNewsData(mNewsList.get(ind).getCtime());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads the first page. The null check skips this when the view has not been
        // created yet.
        if (mAdapter != null) {
            getData();
        }
    }

    private List<HomeFlashBean> getCacheList() {
        String news = Storage.kv().getStr(getKvKey());
        return gson.fromJson(news, new TypeToken<List<HomeFlashBean>>() {
        }.getType());
    }

    private String getKvKey() {
        // For example, type "market" gives "home_info_news_list_market_" followed by the current
        // user id, so each category and account has its own cache.
        return KEY_INFO_NEWS_LIST + "_" + type + "_" + AccountInfoUtil.getCuserId(getContext());
    }

    private void clearNewsList() {
        mNewsList.clear();
    }

    private void getNewsData() {
        getNewsData("");
    }

    private void getNewsData(String ctime) {
        isGetData = true;
        final int seq = ++mRequestSeq;
        JSONObject jsonObject = new JSONObject();
        NetUtil.addToken(jsonObject);
        String url = NetUtils.getBaseUrl() + "info/news";
        try {
            jsonObject.put("type", type);
            jsonObject.put("direction", 2);
            jsonObject.put("pageSize", 20);
            // ctime is sent only for a load-more; without it the server returns the first page.
            if (!TextUtils.isEmpty(ctime)) {
                jsonObject.put("ctime", ctime);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The full-screen loader is shown only on a first-page load with nothing displayed, so
        // cached rows stay visible while refreshing.
        if (isInitLoad(ctime)) {
            if (ObjectUtils.isEmpty(mNewsList)) {
                binding.recyclerViewWrapper.showLoading();
            }
        }
        mAdapter.setFootStateBean(new FootMultiTypeBean(FootMultiLoadState.LOAD_ING));
        QuotationApplication.doVolleyRequest(url, jsonObject, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int code, String msg, JSONObject resultJObj) {
                if (seq != mRequestSeq) {
                    return;
                }

                if (isRefreshing()) {
                    EventBus.getDefault().post(new RefreshEvent(true));
                    setRefreshing(false);
                }
                if (resultJObj.optInt("code") == 0) {
                    binding.recyclerViewWrapper.showData();
                    try {
                        String s = resultJObj.optString("data");
                        HomeFlashJson dataBeanJson = gson.fromJson(s, HomeFlashJson.class);

                        if (dataBeanJson != null && ObjectUtils.isNotEmpty(dataBeanJson.getList())) {
                            // A first page replaces the list rather than extending it, and it is
                            // cached before the old rows are cleared.
                            if (isInitLoad(ctime)) {
                                Storage.kv().putStr(getKvKey(), gson.toJson(dataBeanJson.getList()));
                                clearNewsList();
                            }
                            // A page with fewer than 20 items marks the end. For example, 13 items
                            // set the footer to all-loaded, while 20 leave load-more active.
                            if (dataBeanJson.getList().size() % 20 != 0) {
                                mAdapter.setFootStateBean(new FootMultiTypeBean(FootMultiLoadState.LOAD_ALL_OVER));
                            }
                            mNewsList.addAll(dataBeanJson.getList());
                            if (isInitLoad(ctime)) {
                                //首次加载时重新设置adapter
                                binding.recyclerViewWrapper.getRecyclerView().setAdapter(mAdapter);
                            } else {
                                // New rows are announced from the old end of the list. With 20
                                // rows shown and 20 received, the insert starts at 20 with a count
                                // of 20.
                                mAdapter.notifyItemRangeInserted(mNewsList.size() - dataBeanJson.getList().size(), dataBeanJson.getList().size());
                            }
                        } else {
                            // Empty or failed data shows the retry screen only when nothing is
                            // listed; otherwise the footer, at position mNewsList.size() right
                            // after the last item, switches to all-loaded.
                            if (ObjectUtils.isEmpty(mNewsList)) {
                                binding.recyclerViewWrapper.showNoData("暂无" + getTypeStr() + "内容，请刷新试试", "点击刷新", v -> {
                                    getNewsData();
                                });
                            } else {
                                mAdapter.setFootStateBean(new FootMultiTypeBean(FootMultiLoadState.LOAD_ALL_OVER));
                                mAdapter.notifyItemChanged(mNewsList.size());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (ObjectUtils.isEmpty(mNewsList)) {
                            binding.recyclerViewWrapper.showNoData("暂无" + getTypeStr() + "内容，请刷新试试", "点击刷新", v -> {
                                getNewsData();
                            });
                        } else {
                            mAdapter.setFootStateBean(new FootMultiTypeBean(FootMultiLoadState.LOAD_ALL_OVER));
                            mAdapter.notifyItemChanged(mNewsList.size());
                        }
                    }
                } else {
                    if (ObjectUtils.isEmpty(mNewsList)) {
                        binding.recyclerViewWrapper.showNoData("暂无" + getTypeStr() + "内容，请刷新试试", "点击刷新", v -> {
                            getNewsData();
                        });
                    } else {
                        mAdapter.setFootStateBean(new FootMultiTypeBean(FootMultiLoadState.LOAD_ALL_OVER));
                        mAdapter.notifyItemChanged(mNewsList.size());
                    }
                }
                // Reset only after a matching reply has been handled, so scrolling can trigger the
                // next page.
                isGetData = false;
            }

            @Override
            public void onRequestFail(String errMsg) {
                if (seq != mRequestSeq) {
                    return;
                }
                if (isRefreshing()) {
                    EventBus.getDefault().post(new RefreshEvent(true));
                    setRefreshing(false);
                }

                Log.e("onRequestFail", "resultJObj==" + errMsg + "   ==" + url);
                isGetData = false;
                // On failure, items already listed stay as they are with no message, and the footer
                // offers a reload. The toast and retry screen appear only when the list is empty.
                if (ObjectUtils.isNotEmpty(mNewsList)) {
                    if (mFooterViewHolder != null) {
                        mFooterViewHolder.setReloadState(v -> loadMoreData());
                    }
                    return;
                }
                if (StringUtils.isNotEmpty(errMsg)) {
                    ToastUtils.Toast(getContext(), errMsg);
                }
                if (ObjectUtils.isEmpty(mNewsList)) {
                    binding.recyclerViewWrapper.showNoData("暂无" + getTypeStr() + "内容，请刷新试试", "点击刷新", v -> {
                        getNewsData();
                    });
                } else {
                    if (mFooterViewHolder != null) {
                        mFooterViewHolder.setReloadState(v -> loadMoreData());
                    }
                }
            }
        });
    }

    private String getTypeStr() {
        // MARKET gets its own label, and every other type, including innovation, gets the macro
        // label.
        if (MARKET.equals(type)) {
            return "股市";
        }
        return "宏观";
    }

    private boolean isInitLoad(String ctime) {
        // A null or empty ctime marks a first-page load.
        return StringUtils.isEmpty(ctime);
    }

    @Override
    public void getData() {
        getNewsData();
    }

    @Override
    public void onRefresh() {
        // The flag is set before the request, so the reply knows to end the refresh and post a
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
