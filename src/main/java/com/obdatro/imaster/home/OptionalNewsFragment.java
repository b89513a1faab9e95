/*
 * Shows news, announcements or research reports for the user's self-selected stocks across three
 * tabs, and loads more pages as the user scrolls. onCreateView wires the views, restores the
 * selected tab's cached first page and registers with EventBus. onResume, login and logout events
 * and pull-to-refresh all funnel into getData, which either shows a login prompt or calls
 * getNewsData. getNewsData builds a request from the SDK's self-stock list and the last response's
 * position cursor. A request sequence number lets only the newest response change mNewsList, the
 * list the adapter displays directly, and each tab's first page is cached per user.
 */
package com.obdatro.imaster.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evtanix.sdksupport.THSSDKManager;
import com.evtanix.sdksupport.constant.SdkStockInfo;
import com.obdatro.basics.storage.Storage;
import com.obdatro.basics.uikit.adapter.FootMultiTypeAdapter;
import com.obdatro.basics.uikit.adapter.LoadMoreViewHolder;
import com.obdatro.basics.uikit.adapter.ViewHolderBinderPool;
import com.obdatro.basics.uikit.bean.FootMultiLoadState;
import com.obdatro.basics.uikit.bean.FootMultiTypeBean;
import com.obdatro.basics.uikit.common.ToastUtils;
import com.obdatro.business.fund.utils.JumpUtils;
import com.obdatro.imaster.R;
import com.obdatro.imaster.THSMarketUtils;
import com.obdatro.imaster.base.BaseHomeFragment;
import com.obdatro.imaster.databinding.HomeFragmentNewsLayoutBinding;
import com.obdatro.imaster.event.CapitalLoginSuccess;
import com.obdatro.imaster.event.CapitalLogoutEvent;
import com.obdatro.imaster.event.JumpCrossPageEvent;
import com.obdatro.imaster.event.MasterLoginSuccess;
import com.obdatro.imaster.event.MasterLogoutEvent;
import com.obdatro.imaster.home.adapter.HomeNewsViewHolder;
import com.obdatro.imaster.home.bean.HomeNewsBean;
import com.obdatro.imaster.home.bean.HomeNewsListBean;
import com.obdatro.imaster.home.bean.PositionBean;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.CheckUtils;
import com.obdatro.imaster.utils.ListUtils;
import com.obdatro.imaster.utils.ObjectUtils;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.utils.AccountUtils;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;
import com.jalvirex.android.quotation.fragments.chartfragments.IRefresh;
import com.jalvirex.android.quotation_bz.QuotationApplication;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述:自选资讯
 */
public class OptionalNewsFragment extends BaseHomeFragment implements View.OnClickListener, IRefresh {
    //新闻、公告、研报
    private LinearLayout home_fragment_news_type_ll;
    private TextView home_fragment_news_type_tv;
    private TextView home_fragment_notice_type_tv;
    private TextView home_fragment_report_type_tv;
    private RecyclerView recycler_view;
    /**
     * Selected tab index: 0 news, 1 announcements, 2 reports; it also indexes textViews.
     */
    private int pos = 0;
    /**
     * Tab labels in the same order as pos, filled by initView and recoloured by updateUIAndData.
     */
    private final TextView[] textViews = new TextView[3];
    private HomeFragmentNewsLayoutBinding binding;
    /**
     * True while a request is in flight; the scroll listener skips load-more while it is set.
     */
    private boolean isGetData = false;//是否在获取数据
    /**
     * Incremented for each request; callbacks compare their captured value with it and drop
     * responses from superseded requests.
     */
    private int mRequestSeq;
    private boolean isMasterLogin = false;
    /**
     * Latest parsed response; its position cursor is sent with the next request and its self-stock
     * count picks the empty message. Setting it to null makes the next request start from the
     * default position.
     */
    private HomeNewsListBean mCurListBean;
    /**
     * Captured when the adapter creates its footer, so a failed page load can switch the footer to
     * a reload action.
     */
    private LoadMoreViewHolder mFooterViewHolder;
    private Gson gson;
    /**
     * API type string of the selected tab: "news", "annc" or "research"; it is also part of the
     * cache key.
     */
    private String typeCurrent;
    /**
     * Direction 1 requests the first page; direction 2 requests the page after a given item id.
     */
    private static final int POST_UP_DATA = 1;
    private static final int POST_DOWN_DATA = 2;

    /**
     * Cache key prefix; getKvKey appends the tab type and the user id.
     */
    private static final String KEY_INFO_FAVORATES_LIST = "home_info_favorates";
    /**
     * Set by onRefresh and cleared by whichever path ends the request, which also posts
     * RefreshEvent.
     */
    private boolean isRefreshing;

    private FootMultiTypeAdapter mAdapter;

    /**
     * Backing list handed to the adapter; it is only cleared and appended in place, so each change
     * must be followed by an adapter notification.
     */
    private List<HomeNewsBean> mNewsList = new ArrayList<>();

    public OptionalNewsFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = HomeFragmentNewsLayoutBinding.inflate(inflater, container, false);
        View rootView = binding.getRoot();
        // initView must run first, because initData recolours textViews and notifies mAdapter, and
        // both are set up there.
        initView(rootView);

        initData();
        // Registration is guarded because onCreateView can run again for the same fragment
        // instance, while onDestroy unregisters only once.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        return rootView;
    }

    /**
     * Selects the news tab first so that getKvKey reads the right type, then shows that tab's
     * cached first page, if any, before a request returns.
     */
    private void initData() {
        gson = new Gson();
        updateUIAndData(0);
        List<HomeNewsBean> homeNewsBeans = getCacheList();
        // With nothing cached for this tab and user, the list is left as it is.
        if (homeNewsBeans == null) {
            return;
        }
        if (ObjectUtils.isNotEmpty(homeNewsBeans)) {
            clearNewsList();
            mNewsList.addAll(homeNewsBeans);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Parses the JSON array cached under the current tab's key; the TypeToken supplies the List
     * element type that generics would otherwise erase.
     */
    private List<HomeNewsBean> getCacheList() {
        String cacheListStr = Storage.kv().getStr(getKvKey());
        Type type = new TypeToken<List<HomeNewsBean>>() {
        }.getType();
        return gson.fromJson(cacheListStr, type);
    }

    private void initView(View rootView) {
        home_fragment_news_type_ll = rootView.findViewById(R.id.home_fragment_news_type_ll);
        home_fragment_news_type_tv = rootView.findViewById(R.id.home_fragment_news_type_tv);
        home_fragment_notice_type_tv = rootView.findViewById(R.id.home_fragment_notice_type_tv);
        home_fragment_report_type_tv = rootView.findViewById(R.id.home_fragment_report_type_tv);
        recycler_view = binding.recyclerViewWrapper.getRecyclerView();
        rootView.findViewById(R.id.home_news_time_ll).setVisibility(View.GONE);
        // The tab row is shown only when AccountInfoUtil.isMasterlLogin is true; updateUI
        // re-evaluates this on login and logout events.
        home_fragment_news_type_ll.setVisibility(AccountInfoUtil.isMasterlLogin(getContext()) ? View.VISIBLE : View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recycler_view.setLayoutManager(layoutManager);

        // A single view type binds HomeNewsBean rows with HomeNewsViewHolder over mNewsList
        // itself, and the footer factory records its holder so failure handling can reach it.
        mAdapter = new FootMultiTypeAdapter(new ViewHolderBinderPool()//
                .addViewHolderCreateHelper(HomeNewsBean.class, HomeNewsViewHolder::new)//
                , mNewsList, group -> {
            mFooterViewHolder = new LoadMoreViewHolder(group);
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
                int childCount = layoutManager.getItemCount();
                // Loads more only when there are more than 14 items and the last visible row is
                // among the final three; for example, with 30 items, reaching position 27 triggers
                // it.
                if (childCount - 4 > 10 && layoutManager.findLastVisibleItemPosition() > (layoutManager.getItemCount() - 4)) {
                    // isGetData stops repeated scroll callbacks from firing duplicate page
                    // requests.
                    if (OptionalNewsFragment.this.isGetData)
                        return;
                    if (ObjectUtils.isNotEmpty(mNewsList)) {
                        loadMore();
                    }
                }
            }
        });

        home_fragment_news_type_tv.setOnClickListener(this);
        home_fragment_notice_type_tv.setOnClickListener(this);
        home_fragment_report_type_tv.setOnClickListener(this);
        textViews[0] = home_fragment_news_type_tv;
        textViews[1] = home_fragment_notice_type_tv;
        textViews[2] = home_fragment_report_type_tv;
    }

    /**
     * Requests the next older page using the bottom item's id as the cursor; the only callers
     * check first that the list is not empty.
     */
    private void loadMore() {
        int size = mNewsList.size();
        HomeNewsBean bottomHomeNewsBean = mNewsList.get(size - 1);
        getNewsData(typeCurrent, POST_DOWN_DATA, bottomHomeNewsBean.getId());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdapter != null) {
            getData();
        }
    }

    /**
     * Switches tab from an outside navigation event, ignoring indices of 3 and above. Only the tab
     * state changes here, so the next getData loads the new type.
     */
    public void onEvent(JumpCrossPageEvent tagEvent) {
        int fouthIndex = tagEvent.getFouthIndex();
        if (fouthIndex < 3) {
            updateUIAndData(fouthIndex);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_fragment_news_type_tv:
                // Tapping the tab that is already selected does nothing.
                if (pos == 0) return;
                updateUIAndData(0);
                break;
            case R.id.home_fragment_notice_type_tv:
                if (pos == 1) return;
                updateUIAndData(1);
                break;
            case R.id.home_fragment_report_type_tv:
                if (pos == 2) return;
                updateUIAndData(2);
                break;
        }
        // Runs after updateUIAndData so that the cache lookup below uses the new tab's key; the
        // old tab's rows are dropped first.
        clearNewsList();
        mAdapter.notifyDataSetChanged();
        List<HomeNewsBean> homeNewsBeans = getCacheList();
        if (ObjectUtils.isNotEmpty(homeNewsBeans)) {
            mNewsList.addAll(homeNewsBeans);
            recycler_view.setAdapter(mAdapter);
            binding.recyclerViewWrapper.showData();
        }
        // Cleared so the new tab's first request sends the default position rather than the
        // previous tab's cursor.
        mCurListBean = null;
        getNewsData(typeCurrent, POST_UP_DATA, "");
    }

    private void clearNewsList() {
        mNewsList.clear();
    }

    /**
     * Maps the index to an API type (1 gives annc, 2 gives research, anything else gives news) and
     * highlights the matching label. For example, with 1, typeCurrent becomes "annc" and
     * textViews[1] gets the selected colour and background.
     */
    private void updateUIAndData(int pos) {
        //新闻、公告、研报(news 代表新闻 annc 代表公告 research 代表研报)
        typeCurrent = "news";
        this.pos = pos;
        if (pos == 1) {
            typeCurrent = "annc";
        }
        if (pos == 2) {
            typeCurrent = "research";
        }
        for (int index = 0; index < textViews.length; index++) {
            TextView itemView = textViews[index];
            itemView.setTextColor(ContextCompat.getColor(itemView.getContext(), pos == index ? R.color.color_eb4a38 : R.color.color_666666));
            textViews[index].setBackgroundResource(pos == index ? R.drawable.solid_ffe8e0_2 : R.drawable.solid_f5f5f5_2);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * 登录事件
     */
    public void onEvent(CapitalLoginSuccess event) {
        updateUI();
    }

    /**
     * 登出事件
     */
    public void onEvent(CapitalLogoutEvent event) {
        updateUI();
    }

    /**
     * 登录事件
     */
    public void onEvent(MasterLoginSuccess event) {
        updateUI();
    }

    /**
     * 登出事件
     */
    public void onEvent(MasterLogoutEvent event) {
        updateUI();
    }

    /**
     * 刷新UI
     */
    private void updateUI() {
        // Shared by all four login and logout events: it recomputes the tab row's visibility and
        // refetches, and getData shows the login prompt when the user is logged out.
        isMasterLogin = AccountInfoUtil.isMasterlLogin(recycler_view.getContext());
        home_fragment_news_type_ll.setVisibility(isMasterLogin ? View.VISIBLE : View.GONE);
        if (mAdapter != null) {
            getData();
        }
    }

    /**
     * Chooses the empty state. A zero self-stock count in the last response prompts the user to
     * add stocks; otherwise an empty list gets a retry that starts again from the first page. With
     * rows present and a non-zero count, nothing changes.
     */
    private void showDataEmpty() {
        String typeStr = getTypeStr();
        if (mCurListBean != null && mCurListBean.getSelfStockCount() == 0) {
            binding.recyclerViewWrapper.showNoData("暂无自选股" + typeStr + "，添加自选股立即浏览相关" + typeStr, "添加自选股", R.drawable.uikit_icon_add_red, view -> JumpUtils.jumpSearch(getContext()));
        } else if (ObjectUtils.isEmpty(mNewsList))
            binding.recyclerViewWrapper.showNoData("暂无自选股" + typeStr + "，请刷新试试", "点击刷新", view -> getNewsData());
    }

    /**
     * Chinese label for the current type, used in empty messages; an unknown type falls back to
     * the news label.
     */
    private String getTypeStr() {
        String typeStr = "新闻";
        switch (typeCurrent) {
            case "news":
                typeStr = "新闻";
                break;
            case "annc":
                typeStr = "公告";
                break;
            case "research":
                typeStr = "研报";
                break;
        }
        return typeStr;
    }

    /**
     * Starts again from the first page with no position cursor; getData and the retry button use
     * this.
     */
    private void getNewsData() {
        mCurListBean = null;
        getNewsData(typeCurrent, POST_UP_DATA, "");
    }

    /**
     * Sends one page request for the given type. Direction 1 with an empty lastId loads the first
     * page; direction 2 with a lastId loads the page after that item.
     */
    private void getNewsData(String typeCurrent, int direction, String lastId) {
        List<SdkStockInfo> selfStockList = THSSDKManager.INSTANCE.getSelfStockList();
        List<String> vecStockCode = new ArrayList<>();
        List<HashMap<String, String>> stockArr = new ArrayList<>();
        if (selfStockList != null) {
            for (int i = 0; i < selfStockList.size(); i++) {
                vecStockCode.add(selfStockList.get(i).getStockCode());
                HashMap<String, String> map = new HashMap<>();
                // Each self stock adds its code to vecStockCode and a market, type and code map to
                // stockArr; a null SDK list sends neither id nor stock_arr.
                map.put("stockMarket", THSMarketUtils.transferTHSMarket(selfStockList.get(i).getMMarket()));
                map.put("stockType", String.valueOf(THSMarketUtils.transferHYMarket(selfStockList.get(i).getMMarket())));
                map.put("stockCode", selfStockList.get(i).getStockCode());
                stockArr.add(map);
            }
        }
        isGetData = true;
        // Captured for each request. For example, a tab switch while request 3 is pending issues
        // request 4, so request 3's callbacks return early.
        final int seq = ++mRequestSeq;
        JSONObject paramsObj = new JSONObject();
        NetUtil.addToken(paramsObj);
        String url = NetUtils.getBaseUrl() + "info/favorite";

        try {
            paramsObj.put("type", typeCurrent);
            if (!ListUtils.isEmpty(vecStockCode))
                paramsObj.put("id", vecStockCode.toString());
            if (!ListUtils.isEmpty(stockArr))
                paramsObj.put("stock_arr", new Gson().toJson(stockArr));
            paramsObj.put("direction", direction);
            paramsObj.put("pageSize", 20);
            if (!TextUtils.isEmpty(lastId))
                paramsObj.put("id", lastId);

            // Sends back the cursor from the previous response, using empty strings for a missing
            // general or xsb part; without one, the default position is used.
            if (mCurListBean != null && mCurListBean.getPositionBean() != null) {
                PositionBean positionBean = mCurListBean.getPositionBean();
                paramsObj.put("position", PositionBean.getJsonObj(
                        positionBean.getGeneral() == null ? "" : positionBean.getGeneral().getId()
                        , positionBean.getGeneral() == null ? "" : positionBean.getGeneral().getCtime()
                        , positionBean.getXsb() == null ? "" : positionBean.getXsb().getId()
                        , positionBean.getXsb() == null ? "" : positionBean.getXsb().getCtime()));
            } else {
                paramsObj.put("position", PositionBean.getDefaultJsonObj());
            }
        } catch (JSONException e) {
            // A JSON error is only logged; the request still goes out with whatever fields were
            // added.
            e.printStackTrace();
        }

        //消息 type：'news'、'annc'、'research' stock_arr: [{stockMarket:'',stockType:'',stockCode:''},{stockMarket:'',stockType:'',stockCode:''}]
        if (isInitLoad(lastId) && ObjectUtils.isEmpty(mNewsList)) {
            binding.recyclerViewWrapper.showLoading();
        }
        mAdapter.setFootStateBean(new FootMultiTypeBean(FootMultiLoadState.LOAD_ING));
        QuotationApplication.doVolleyRequest(url, paramsObj, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int tag, String resultData, JSONObject resultJObj) {
                if (seq != mRequestSeq) {
                    return;
                }
                // Any refresh is ended before the tab check, so a response that is then dropped
                // still stops the refresh indicator.
                if (isRefreshing()) {
                    EventBus.getDefault().post(new RefreshEvent(true));
                    setRefreshing(false);
                }
                // A response for a tab that is no longer selected is dropped.
                if (!TextUtils.equals(typeCurrent, OptionalNewsFragment.this.typeCurrent)) {
                    return;
                }
                // Code 0 carries data and -1 is handled as having no self stocks; any other code
                // only clears isGetData.
                int code = resultJObj.optInt("code");
                if (code == 0) {
                    try {
                        mCurListBean = gson.fromJson(resultJObj.optString("data"), HomeNewsListBean.class);
                        List<HomeNewsBean> newsList = mCurListBean.getList();
                        //更新自选股 资讯缓存
                        if (isInitLoad(lastId)) {
                            clearNewsList();
                            Storage.kv().putStr(getKvKey(), gson.toJson(newsList));
                        }
                        if (mAdapter != null) {
                            if (CheckUtils.isNoEmptyList(newsList)) {
                                // With pageSize 20, a page size that is not a multiple of 20 marks
                                // the end. For example, 13 items sets the all-loaded footer, while
                                // exactly 20 leaves loading more possible.
                                if (newsList.size() % 20 != 0)
                                    mAdapter.setFootStateBean(new FootMultiTypeBean(FootMultiLoadState.LOAD_ALL_OVER));
                                binding.recyclerViewWrapper.showData();
                                HomeNewsViewHolder.setType(OptionalNewsFragment.this.typeCurrent);
                                mNewsList.addAll(newsList);
                                // A first page rebinds the adapter; a later page notifies only the
                                // appended range. For example, 20 existing items plus 13 new ones
                                // inserts 13 items from position 20.
                                if (isInitLoad(lastId))
                                    binding.recyclerViewWrapper.getRecyclerView().setAdapter(mAdapter);
                                else
                                    mAdapter.notifyItemRangeInserted(mNewsList.size() - newsList.size(), newsList.size());
                            } else {
                                // An empty page with nothing shown falls to the empty state. With
                                // rows shown, the position right after the last row is refreshed
                                // with the all-loaded footer state.
                                if (ObjectUtils.isEmpty(mNewsList)) {
                                    showDataEmpty();
                                } else {
                                    mAdapter.setFootStateBean(new FootMultiTypeBean(FootMultiLoadState.LOAD_ALL_OVER));
                                    mAdapter.notifyItemChanged(mNewsList.size());
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (code == -1) {
                    // Empties this tab's cache so that stale rows are not restored later.
                    Storage.kv().putStr(getKvKey(), "");
                    binding.recyclerViewWrapper.showNoData("暂无自选股" + getTypeStr() + "，添加自选股立即浏览相关" + getTypeStr(), "添加自选股", R.drawable.uikit_icon_add_red, view -> JumpUtils.jumpSearch(getContext()));
                    OptionalNewsFragment.this.isGetData = false;
                    return;
                }
                OptionalNewsFragment.this.isGetData = false;
            }

            @Override
            public void onRequestFail(String exception) {
                if (seq != mRequestSeq) {
                    return;
                }
                if (isRefreshing()) {
                    EventBus.getDefault().post(new RefreshEvent(true));
                    setRefreshing(false);
                }
                OptionalNewsFragment.this.isGetData = false;
                Log.e("onRequestFail", "resultJObj==" + exception + "   ==" + url);
                // The failure text is shown as a toast when it is present.
                if (StringUtils.isNotEmpty(exception))
                    ToastUtils.showCusToast(getContext(), exception);
                // With nothing listed, the empty state offers a full retry; otherwise the footer's
                // reload action retries only the next page through loadMore.
                if (ObjectUtils.isEmpty(mNewsList))
                    showDataEmpty();
                else {
                    if (mFooterViewHolder != null)
                        mFooterViewHolder.setReloadState(view -> loadMore());
                }
            }
        });
    }

    /**
     * Cache key per tab and user, such as home_info_favorates_annc_ followed by the user id, so
     * accounts and tabs never share cached rows.
     */
    private String getKvKey() {
        return KEY_INFO_FAVORATES_LIST + "_" + typeCurrent + "_" + AccountInfoUtil.getCuserId(getContext());
    }

    /**
     * An empty lastId marks a first-page request.
     */
    private boolean isInitLoad(String lastId) {
        return StringUtils.isEmpty(lastId);
    }

    @Override
    public void getData() {
        // When logged out, shows the login prompt instead of fetching, and ends any
        // pull-to-refresh here because no request callback will.
        if (!AccountInfoUtil.isMasterlLogin(getContext())) {
            binding.recyclerViewWrapper.showNoLogin("登录后浏览自选股相关新闻、公告、研报", "登录", view -> AccountUtils.loginMaster(getContext(), null));
            if (isRefreshing()) {
                EventBus.getDefault().post(new RefreshEvent(true));
                setRefreshing(false);
            }
            return;
        }
        getNewsData();
    }

    @Override
    public void onRefresh() {
        // The flag is set before fetching so that the request's callback, or the logged-out branch
        // in getData, can post RefreshEvent and clear it.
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
