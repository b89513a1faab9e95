/*
 * Shows a strip of topic tabs and a paged news list for the logged-in master account, filling both
 * first from a per-user key-value cache and then from the network. getData fetches the user's
 * topics through TopicViewModel, and the LiveData observer caches them, fills MyTopicAdapter and
 * then requests the news of the checked tab through getThemeData. getThemeData posts to info/topic
 * with a page size of 20, and later pages pass the last item's id and ctime as a cursor.
 * mRequestSeq and the topic check in the callbacks drop stale responses, and isGetData stops
 * overlapping load-more calls. Once the adapter exists, onResume and every login or logout event
 * restart the chain through getData.
 */
package com.obdatro.imaster.home;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obdatro.basics.storage.Storage;
import com.obdatro.basics.uikit.adapter.BaseViewHolder;
import com.obdatro.basics.uikit.adapter.FootMultiTypeAdapter;
import com.obdatro.basics.uikit.adapter.LoadMoreViewHolder;
import com.obdatro.basics.uikit.adapter.ViewHolderBinderPool;
import com.obdatro.basics.uikit.adapter.ViewHolderCreateHelper;
import com.obdatro.basics.uikit.bean.FootMultiLoadState;
import com.obdatro.basics.uikit.bean.FootMultiTypeBean;
import com.obdatro.basics.uikit.common.ToastUtils;
import com.obdatro.imaster.R;
import com.obdatro.imaster.base.BaseHomeFragment;
import com.obdatro.imaster.databinding.HomeFragmentNewsLayoutBinding;
import com.obdatro.imaster.event.CapitalLoginSuccess;
import com.obdatro.imaster.event.CapitalLogoutEvent;
import com.obdatro.imaster.event.MasterLoginSuccess;
import com.obdatro.imaster.event.MasterLogoutEvent;
import com.obdatro.imaster.home.adapter.HomeThemeNewsViewHolder;
import com.obdatro.imaster.home.bean.HomeThemeJson;
import com.obdatro.imaster.home.bean.HomeThemeNewsBean;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.CheckUtils;
import com.obdatro.imaster.utils.ObjectUtils;
import com.obdatro.imaster.utils.ResourceUtil;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.utils.AccountUtils;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;
import com.jalvirex.android.quotation.fragments.chartfragments.IRefresh;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.bean.SearchTopicBean;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件描述：资讯主题
 */
public class HomeThemeFragment extends BaseHomeFragment implements View.OnClickListener, IRefresh {

    /**
     * View binding inflated in onCreateView, which initView and initData then read, so it must be
     * set before either of them runs.
     */
    private HomeFragmentNewsLayoutBinding binding;

    /**
     * initView must run before initData, because initData fills the adapters that initView
     * creates. The isRegistered check stops a second EventBus registration when the view is
     * recreated for the same fragment, since unregistering happens only in onDestroy.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = HomeFragmentNewsLayoutBinding.inflate(inflater, container, false);
        View rootView = binding.getRoot();
        initView(rootView);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initData();
        return rootView;
    }

    private void initData() {
        // Both cache readers below use gson, so it has to be created before them.
        gson = new Gson();
        List<SearchTopicBean> topicList = this.getCacheTopicsList();
        // A null topic cache ends the method here, so any cached news is skipped as well.
        if (topicList == null) {
            return;
        }
        if (ObjectUtils.isNotEmpty(topicList)) {
            // Empties the adapter's current list object before the cached topics take its place.
            mTopicAdapter.getList().clear();
            mTopicAdapter.setList(topicList);
            binding.recyclerViewTopicCategory.setAdapter(mTopicAdapter);
        }
        List<HomeThemeNewsBean> newsList = getCacheNewsList();
        if (newsList == null) {
            return;
        }
        if (ObjectUtils.isNotEmpty(newsList)) {
            // mNewsList is the list the FootMultiTypeAdapter was built on, so it is refilled in
            // place rather than replaced, and setting the adapter again redraws it.
            clearNewsList();
            mNewsList.addAll(newsList);
            mRecyclerView.setAdapter(mAdapter);
        }
    }

    /**
     * Reads the cached first page for the current mTopicId and returns null when the stored JSON
     * parses to nothing.
     */
    private List<HomeThemeNewsBean> getCacheNewsList() {
        String json = Storage.kv().getStr(getNewsKvKey());
        return gson.fromJson(json, new TypeToken<List<HomeThemeNewsBean>>() {
        }.getType());
    }

    private List<SearchTopicBean> getCacheTopicsList() {
        String json = Storage.kv().getStr(getTopicsKvKey());
        return gson.fromJson(json, new TypeToken<List<SearchTopicBean>>() {
        }.getType());
    }


    /**
     * The key combines the prefix, the topic and the user, e.g. topic 12 and user u1 give
     * home_info_topic_news_list_12_u1, and an empty topic gives ..._all_u1.
     */
    private String getNewsKvKey() {
        return KEY_INFO_TOPIC_NEWS_LIST + "_" + (StringUtils.isEmpty(mTopicId) ? "all" : mTopicId) + "_" + AccountInfoUtil.getCuserId(getContext());
    }

    /**
     * Topics are cached per user only, e.g. home_info_topics_list_u1.
     */
    private String getTopicsKvKey() {
        return KEY_INFO_TOPICS_LIST + "_" + AccountInfoUtil.getCuserId(getContext());
    }

    /**
     * 初始化视图
     */
    private void initView(View v) {
        // Keeps the login state that the scroll listener checks before it pages.
        isMasterLogin = AccountInfoUtil.isMasterlLogin(getContext());
        v.findViewById(R.id.home_news_time_ll).setVisibility(View.GONE);
        v.findViewById(R.id.home_fragment_news_type_ll).setVisibility(View.GONE);
        mRecyclerView = binding.recyclerViewWrapper.getRecyclerView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter wraps mNewsList directly, renders each HomeThemeNewsBean with
        // HomeThemeNewsViewHolder and uses a LoadMoreViewHolder footer whose state is set through
        // setFootStateBean.
        mRecyclerView.setAdapter(mAdapter = new FootMultiTypeAdapter(
                new ViewHolderBinderPool()
                        .addViewHolderCreateHelper(HomeThemeNewsBean.class,
                                new ViewHolderCreateHelper<HomeThemeNewsBean, BaseViewHolder<HomeThemeNewsBean>>() {
                                    @Override
                                    public BaseViewHolder<HomeThemeNewsBean> createViewHolder(ViewGroup parent) {
                                        return new HomeThemeNewsViewHolder(parent);
                                    }
                                })
                , mNewsList, LoadMoreViewHolder::new));
        // Horizontal strip of topic tabs.
        binding.recyclerViewTopicCategory.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        mTopicAdapter = new MyTopicAdapter(this);
        binding.recyclerViewTopicCategory.setAdapter(mTopicAdapter);
        binding.layoutTopicManagement.setOnClickListener(this);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Paging runs only for a logged-in master account.
                if (!isMasterLogin) {
                    return;
                }
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }
                // The threshold is the item count minus 4, e.g. 30 items give 26, so a last
                // visible position of 27 or more loads the next page.
                int totalItemCount = layoutManager.getItemCount();
                int visibleItemCount = totalItemCount - 4;//剩余4个可见item的时候就开始加载下一页
                // With 14 items or fewer the threshold is at most 10, and no page is requested.
                if (visibleItemCount <= 10) {
                    return;
                }
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                if (lastVisibleItem > visibleItemCount) {
                    // isGetData stays true while a request is in flight, so repeated scroll events
                    // don't start duplicate loads.
                    if (isGetData) {
                        return;
                    }
                    loadMoreData();
                }
            }
        });
        // Topic results arrive here after fetchMyTopics, and the observer is tied to the view
        // lifecycle.
        mViewModel = new ViewModelProvider(this).get(TopicViewModel.class);
        mViewModel.getMyTopics().observe(getViewLifecycleOwner(), list -> {
            if (ObjectUtils.isNotEmpty(list)) {
                binding.layoutTopicRow.setVisibility(View.VISIBLE);
                // The fresh topic list replaces the per-user cache that initData reads.
                Storage.kv().putStr(getTopicsKvKey(), gson.toJson(list));
                mTopicAdapter.setList(list);
                mTopicAdapter.notifyDataSetChanged();
                // A size of 1 means only the first entry, which the strip always labels as all, so
                // no topic of the user's own exists and an add-topic prompt replaces the news.
                if (list.size() == 1) {
                    binding.recyclerViewWrapper.showNoData("暂未添加主题，添加主题立即浏览相关内容", "添加主题", R.drawable.uikit_icon_add_red, btn -> {
                        TopicManagementActivity.show(getContext());
                    });
                    finishRefresh();
                } else {
                    // Otherwise the news of the checked tab is requested.
                    getCurTabThemeData();
                }
            } else {
                // An empty topic list ends any pull refresh, and the empty state appears only if
                // no news is already on screen.
                finishRefresh();
                if (ObjectUtils.isEmpty(mNewsList)) {
                    binding.recyclerViewWrapper.showNoData("暂无主题内容，请刷新试试", "点击刷新", btn -> getCurTabThemeData());
                }
            }
        });
    }

    /**
     * Topic id of the selected tab. Empty means all topics, and the value feeds the news cache key
     * and the topic check in the callbacks.
     */
    private String mTopicId;
    /**
     * Backing list shared with mAdapter. It is cleared and appended in place and never reassigned.
     */
    private List<HomeThemeNewsBean> mNewsList = new ArrayList<>();
    private FootMultiTypeAdapter mAdapter;
    private LoadMoreViewHolder mFooterViewHolder;
    private RecyclerView mRecyclerView;
    private Gson gson;
    private MyTopicAdapter mTopicAdapter;
    /**
     * True from the start of getThemeData until its callback finishes.
     */
    private boolean isGetData = false;
    /**
     * Each request increments this, and a callback whose captured value no longer matches it is
     * ignored.
     */
    private int mRequestSeq;
    private TopicViewModel mViewModel;
    private boolean isMasterLogin = false;

    /**
     * Requests the page after the last loaded item, using that item as the cursor.
     */
    private void loadMoreData() {
        if (mNewsList == null) {
            return;
        }
        int pos = mNewsList.size() - 1;
        HomeThemeNewsBean newsBean = mNewsList.get(pos);
        loadMoreThemeData(newsBean);
    }

    /**
     * Every resume reloads topics and news once initView has created the adapter.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mAdapter != null) {
            getData();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_topic_management) {
            TopicManagementActivity.show(getContext());
        }
    }

    /**
     * EventBus delivers events to these onEvent methods by name. Each login or logout event
     * re-checks the login state and reloads.
     */
    public void onEvent(MasterLoginSuccess loginSuccess) {
        updateUI();
    }

    public void onEvent(CapitalLoginSuccess loginSuccess) {
        updateUI();
    }

    public void onEvent(MasterLogoutEvent loginSuccess) {
        updateUI();
    }

    public void onEvent(CapitalLogoutEvent loginSuccess) {
        updateUI();
    }

    /**
     * Refreshes the login flag used by the scroll listener, then reloads.
     */
    private void updateUI() {
        boolean isLogin = AccountInfoUtil.isMasterlLogin(getContext());
        this.isMasterLogin = isLogin;
        if (mAdapter != null) {
            getData();
        }
    }

    /**
     * The all-topics request goes out only when logged in; otherwise the login prompt is shown.
     */
    private void getAllThemeData() {
        boolean isLogin = AccountInfoUtil.isMasterlLogin(getContext());
        this.isMasterLogin = isLogin;
        if (isLogin) {
            getThemeDataByTopicId("");
        } else {
            binding.recyclerViewWrapper.showNoLogin("登录后浏览主题相关内容", "登录", v -> AccountUtils.loginMaster(getContext(), null));
        }
    }


    /**
     * Sends one page request. An empty lastId means the first page; otherwise lastId and ctime
     * form the cursor.
     */
    private void getThemeData(final String lastId, String ctime, String topicId) {
        isGetData = true;
        // The callbacks capture seq, so only the latest request's response is applied.
        final int seq = ++mRequestSeq;
        if (isInitLoad(lastId)) {
            // The loading view appears only for a first page with nothing on screen, so cached
            // items stay visible while fresh data loads.
            if (ObjectUtils.isEmpty(mNewsList)) {
                binding.recyclerViewWrapper.showLoading();
            }
        }
        JSONObject jObj = new JSONObject();
        NetUtil.addToken(jObj);
        String url = NetUtils.getBaseUrl() + "info/topic";
        try {
            // Without a given ctime the current time in milliseconds is sent, so the first page
            // starts from now.
            jObj.put("ctime", !StringUtils.isNotEmpty(ctime) ? String.valueOf(System.currentTimeMillis()) : ctime);
            // topicId is left out for the all-topics tab.
            if (StringUtils.isNotEmpty(topicId)) {
                jObj.put("topicId", topicId);
            }
            jObj.put("pageSize", 20);
            if (!TextUtils.isEmpty(lastId)) {
                jObj.put("id", lastId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The footer shows its loading state while the request runs.
        mAdapter.setFootStateBean(new FootMultiTypeBean(FootMultiLoadState.LOAD_ING));
        QuotationApplication.doVolleyRequest(url, jObj, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int requestCode, String url, JSONObject resultObj) {
                if (seq != mRequestSeq) {
                    return;
                }
                // A response for a topic other than the current tab is ignored.
                if (!TextUtils.equals(StringUtils.isEmpty(topicId) ? "" : topicId, StringUtils.isEmpty(mTopicId) ? "" : mTopicId)) {
                    return;
                }
                // A pull refresh is ended by posting RefreshEvent and clearing the flag, the same
                // steps finishRefresh takes.
                if (isRefreshing()) {
                    EventBus.getDefault().post(new RefreshEvent(true));
                    setRefreshing(false);
                }
                int code = resultObj.optInt("code");
                if (code == 0) {
                    try {
                        String dataObj = resultObj.optString("data");
                        HomeThemeJson homeThemeJson = gson.fromJson(dataObj, HomeThemeJson.class);
                        // A first page replaces the list and is stored as the cache for this topic
                        // and user.
                        if (isInitLoad(lastId)) {
                            clearNewsList();
                            Storage.kv().putStr(getNewsKvKey(), gson.toJson(homeThemeJson.getList()));
                        }
                        if (homeThemeJson == null) {
                            isGetData = false;
                            return;
                        }
                        if (mAdapter != null) {
                            if (CheckUtils.isNoEmptyList(homeThemeJson.getList())) {
                                // A page short of 20 items marks the end, e.g. 13 items give 13 %
                                // 20 = 13 and the footer shows all loaded, while exactly 20 items
                                // keep paging.
                                if (homeThemeJson.getList().size() % 20 != 0) {
                                    mAdapter.setFootStateBean(new FootMultiTypeBean(FootMultiLoadState.LOAD_ALL_OVER));
                                }
                                binding.recyclerViewWrapper.showData();
                                mNewsList.addAll(homeThemeJson.getList());
                                // A first page resets the adapter to redraw everything. Later
                                // pages notify only the appended range, e.g. 20 items plus 20 new
                                // ones insert at 20 with a count of 20.
                                if (isInitLoad(lastId)) {
                                    binding.recyclerViewWrapper.getRecyclerView().setAdapter(mAdapter);
                                } else {
                                    mAdapter.notifyItemRangeInserted(mNewsList.size() - homeThemeJson.getList().size(), homeThemeJson.getList().size());
                                }
                            } else {
                                // An empty page shows the empty state if nothing is listed;
                                // otherwise the footer switches to all loaded. The footer sits at
                                // position mNewsList.size(), right after the last item.
                                if (ObjectUtils.isEmpty(mNewsList)) {
                                    binding.recyclerViewWrapper.showNoData("暂无主题内容，请刷新试试", "点击刷新", v -> getCurTabThemeData());
                                } else {
                                    mAdapter.setFootStateBean(new FootMultiTypeBean(FootMultiLoadState.LOAD_ALL_OVER));
                                    mAdapter.notifyItemChanged(mNewsList.size());
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (code == -3 || code == -1) {
                    try {
                        Storage.kv().putStr(getNewsKvKey(), "");
                        if (ObjectUtils.isEmpty(mNewsList)) {
                            binding.recyclerViewWrapper.showNoData("暂无主题内容，请刷新试试", "点击刷新", v -> getCurTabThemeData());
                        } else {
                            mAdapter.setFootStateBean(new FootMultiTypeBean(FootMultiLoadState.LOAD_ALL_OVER));
                            mAdapter.notifyItemChanged(mNewsList.size());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Reached after every response code, so a new request may start.
                isGetData = false;
            }

            @Override
            public void onRequestFail(String resultJObj) {
                // Stale failures are dropped just like stale successes.
                if (seq != mRequestSeq) {
                    return;
                }
                if (isRefreshing()) {
                    EventBus.getDefault().post(new RefreshEvent(true));
                    setRefreshing(false);
                }
                isGetData = false;
                Log.e("onRequestFail", "resultJObj==" + resultJObj + "   ==" + url);
                if (StringUtils.isNotEmpty(resultJObj)) {
                    ToastUtils.showCusToast(getContext(), resultJObj);
                }
                // With items already listed, the footer, when a holder is set, offers a retry of
                // the next page; otherwise the whole view shows the network error state.
                if (ObjectUtils.isNotEmpty(mNewsList)) {
                    if (mFooterViewHolder != null) {
                        mFooterViewHolder.setReloadState(v -> {
                            loadMoreData();
                        });
                    }
                } else {
                    binding.recyclerViewWrapper.showNoNetWork("暂无主题内容，请刷新试试", R.drawable.uikit_icon_empty_list, "点击刷新", v -> getCurTabThemeData());
                }
            }
        });
    }

    private void clearNewsList() {
        mNewsList.clear();
    }

    /**
     * Posts RefreshEvent(true) and clears the flag only while a pull refresh is running, so every
     * path can call it.
     */
    private void finishRefresh() {
        if (isRefreshing()) {
            EventBus.getDefault().post(new RefreshEvent(true));
            setRefreshing(false);
        }
    }

    /**
     * Removes the EventBus subscription made in onCreateView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * A first-page request is one with no cursor id.
     */
    private boolean isInitLoad(String lastId) {
        return StringUtils.isEmpty(lastId);
    }

    private void getThemeDataByTopicId(String topicId) {
        getThemeData("", "", topicId);
    }

    private void loadMoreThemeData(HomeThemeNewsBean newsBean) {
        // The follow-up page uses the current mTopicId with the last item's id and ctime.
        loadMoreThemeData(mTopicId, newsBean.getId(), newsBean
                .getCtime());
    }

    private void loadMoreThemeData(String topicId, String lastId, String ctime) {
        getThemeData(lastId, ctime, topicId);
    }

    /**
     * Starts the refresh chain. Without login it hides the topic row, shows the login prompt and
     * ends the refresh; with login it fetches topics, and the observer in initView then loads the
     * news.
     */
    @Override
    public void getData() {
        boolean isLogin = AccountInfoUtil.isMasterlLogin(getContext());
        if (!isLogin) {
            binding.layoutTopicRow.setVisibility(View.GONE);
            binding.recyclerViewWrapper.showNoLogin("登录后浏览主题相关内容", "登录", view -> AccountUtils.loginMaster(getContext(), null));
            finishRefresh();
            return;
        }
        if (mViewModel != null) {
            mViewModel.fetchMyTopics();
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // The flag makes the callbacks and finishRefresh post RefreshEvent when the load ends.
        setRefreshing(true);
        getData();
    }

    /**
     * 切换tab
     */
    private void changeTopicTab(SearchTopicBean bean) {
        // mTopicId is set before the cache is read so that getNewsKvKey uses the new tab's key.
        // Cached items show at once, and fresh data replaces them when it arrives.
        String topicId = bean.getPlateId();
        mTopicId = topicId;
        clearNewsList();
        List<HomeThemeNewsBean> cacheList = getCacheNewsList();
        if (ObjectUtils.isNotEmpty(cacheList)) {
            mNewsList.addAll(cacheList);
            mRecyclerView.setAdapter(mAdapter);
            binding.recyclerViewWrapper.showData();
        }
        // An empty plate id is the all tab, which also goes through the login check.
        if (StringUtils.isEmpty(topicId)) {
            getAllThemeData();
        } else {
            getThemeDataByTopicId(topicId);
        }
    }

    /**
     * Reloads the tab the strip has checked and syncs mTopicId with it, so the response passes the
     * topic check.
     */
    private void getCurTabThemeData() {
        String topicId = mTopicAdapter.getCheckedTopicId();
        mTopicId = topicId;
        // A null id becomes empty, so the request leaves out topicId.
        if (StringUtils.isEmpty(topicId)) {
            topicId = "";
        }
        getThemeDataByTopicId(topicId);
    }

    private boolean isRefreshing;

    public boolean isRefreshing() {
        return isRefreshing;
    }

    public void setRefreshing(boolean refreshing) {
        isRefreshing = refreshing;
    }

    /**
     * Holds the tab's text view from layout_simple_textview.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView tv;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv_topic);
        }
    }


    /**
     * Tab strip adapter. mCheckPos marks the selected tab, and a click moves the selection and
     * tells the fragment to switch topics.
     */
    static class MyTopicAdapter extends RecyclerView.Adapter<ItemViewHolder> {

        private List<SearchTopicBean> mList = new ArrayList<>();
        private int mCheckPos = 0; //默认选中第一个  全部
        private final HomeThemeFragment mFrag;

        public MyTopicAdapter(HomeThemeFragment frag) {
            mFrag = new WeakReference<>(frag).get();
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mFrag.getContext()).inflate(R.layout.layout_simple_textview, parent, false);
            ItemViewHolder holder = new ItemViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            final SearchTopicBean bean = mList.get(position);
            // Position 0 is always labelled as all, whatever its bean's name.
            holder.tv.setText(position == 0 ? "全部" : bean.getName());
            holder.tv.setSelected(mCheckPos == position);
            holder.tv.setTextColor(ResourceUtil.getColor(mCheckPos == position ? mFrag.getContext() : mFrag.getContext(), mCheckPos == position ? R.color.color_eb4a38 : R.color.color_666666));
            holder.tv.setTypeface(mCheckPos == position ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            holder.tv.setOnClickListener(v -> {
                int prePos = mCheckPos;
                // getBindingAdapterPosition gives the holder's current position, which may differ
                // from the bound position after the list changes.
                mCheckPos = holder.getBindingAdapterPosition();
                notifyItemChanged(prePos);
                notifyItemChanged(mCheckPos);
                mFrag.changeTopicTab(bean);
            });
        }

        @Override
        public int getItemCount() {
            return mList == null ? 0 : mList.size();
        }

        /**
         * Keeps the given list and resets the selection to the first tab when it falls outside it,
         * e.g. a selection of 5 with a new list of 3 goes back to 0.
         */
        public void setList(List<SearchTopicBean> list) {
            this.mList = list;
            if (list == null) {
                return;
            }
            if (mCheckPos >= list.size()) {
                this.mCheckPos = 0;
            }
        }

        /**
         * Returns an empty id when there is no list or the selection is out of range.
         */
        public String getCheckedTopicId() {
            if (mList == null) {
                return "";
            }
            int count = mList.size();
            if (mCheckPos >= count) {
                return "";
            }
            return mList.get(mCheckPos).getPlateId();
        }

        public List<SearchTopicBean> getList() {
            return mList;
        }
    }

    private static final int POST_UP_DATA = 1;
    private static final int POST_DOWN_DATA = 2;
    /**
     * Cache key prefixes. The user id is appended to both, and the topic id is appended to the
     * news key as well.
     */
    private static final String KEY_INFO_TOPICS_LIST = "home_info_topics_list";
    private static final String KEY_INFO_TOPIC_NEWS_LIST = "home_info_topic_news_list";
}
