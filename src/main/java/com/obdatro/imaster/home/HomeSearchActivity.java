/*
 * Runs a combined search screen that sends one request for stocks, funds, topics and portfolios
 * and shows each category in its own list. Typing is debounced through a shared Handler and
 * Runnable: each edit cancels the pending search and reposts it 500 ms later, while clearing the
 * box hides the results at once. requestSearchContent parses the response into four reused lists,
 * and updateUI binds them, switching each section between its list and an empty placeholder and
 * showing a "view more" footer that opens a dedicated search screen with the current keyword.
 * Favorite add and remove results arrive through view-model observers that update the local
 * favorite cache and redraw the adapters. Nested view holders render the rows and handle their
 * clicks, and an EventBus event reruns the current search.
 */
package com.obdatro.imaster.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.android.thinkive.framework.util.ResourceUtil;
import com.google.gson.Gson;
import com.obdatro.basics.dot.Dot;
import com.obdatro.basics.uikit.common.ToastUtils;
import com.obdatro.business.fund.Constants;
import com.obdatro.business.fund.ui.FundIndexDetailActivity;
import com.obdatro.imaster.R;
import com.obdatro.imaster.autoservice.AutoServiceUtil;
import com.obdatro.imaster.business.browser_interface.IBrowserPage;
import com.obdatro.imaster.db.stock.StockDbInfo;
import com.obdatro.imaster.market.SecuritiesMarketInfoActivity;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.optional.OptionalViewModel;
import com.obdatro.imaster.optional.bean.OptionalStockBean;
import com.obdatro.imaster.portfolio.PortfolioDetailActivity;
import com.obdatro.imaster.portfolio.beans.Portfolio;
import com.obdatro.imaster.quotation.adapters.StockCodeSearchAdapter;
import com.obdatro.imaster.ui.RecycleBaseAdapter;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.ObjectUtils;
import com.obdatro.imaster.utils.UIUtil;
import com.obdatro.imaster.widget.InScrollViewListView;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.common.IOSSearchView;
import com.torvotra.ui.common.WebViewActivity;
import com.torvotra.utils.AccountUtils;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;
import com.jalvirex.android.quotation.info.activities.BasicInfoActivity;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.bean.CodeTableBean;
import com.jalvirex.aqf.bean.SearchFundBean;
import com.jalvirex.aqf.bean.SearchTopicBean;
import com.jalvirex.aqf.services.SidiOptionalServiceImpl;
import com.jalvirex.aqf.services.StockCodeSearchServiceImpl;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @describe：搜索股票/基金/主题/组合
 */
public class HomeSearchActivity extends BasicInfoActivity implements View.OnClickListener {

    private IOSSearchView searchView;
    private TextView cancelText;
    private InScrollViewListView stockListView;
    private InScrollViewListView fundListView;
    private InScrollViewListView portfolioListView;
    private InScrollViewListView topicListView;
    private LinearLayout contentLayout;
    private LinearLayout noStockLayout;
    private LinearLayout noPortfolioLayout;
    private LinearLayout noTopicLayout;
    private View noFundLayout;
    /**
     * One "view more" footer per section, inflated once in initData and later attached or detached
     * by updateUI. Each list only ever receives its own footer instance, so getFooterViewsCount()
     * == 0 means that footer is currently detached.
     */
    private View mFooterStockView;
    private View mFooterFundView;
    private View mFooterPortfolioView;
    private View mFooterTopicView;

    /**
     * After updateUI runs, each adapter is handed the matching list field below, so clearing those
     * lists on a new response empties the adapters' data too.
     */
    private StockCodeSearchAdapter mStockAdapter;
    private RecycleBaseAdapter<SearchFundBean> mFundAdapter;
    private RecycleBaseAdapter<Portfolio> mPortfolioAdapter;
    private RecycleBaseAdapter<SearchTopicBean> mTopicAdapter;

    /**
     * Created at declaration, unlike the other three result lists, which initData creates. All
     * four are cleared together only when a search response succeeds.
     */
    private ArrayList<SearchFundBean> searchFundBeanDataList = new ArrayList<>();

    private InputMethodManager inputManager;
    private StockCodeSearchServiceImpl mStockCodeSearchService;

    /**
     * Taken from the "key_group_id" extra in initData and left null when the extra is absent. It
     * is passed to the stock adapter and to the market screen opened from a stock row.
     */
    private String groupId;
    /**
     * Latest text of the search box, written by afterTextChanged. searchContent, the request's
     * "input" field and all four "view more" footers read it.
     */
    private String mEditContent;
    private ArrayList<CodeTableBean> stockDataList;
    private ArrayList<SearchTopicBean> searchTopicBeanDataList;
    private ArrayList<Portfolio> portfoliosDataList;
    /**
     * Debounce machinery: the single runnable instance lets removeCallbacks cancel exactly the
     * pending search before a new one is posted.
     */
    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            searchContent();
        }
    };

    /**
     * findViews must run before setListeners and initData because both dereference the view
     * fields. initData also creates the result lists and adapters that later searches and onResume
     * rely on.
     */
    @Override
    public void onCreate(Bundle arg0) {
        super.onCreate(arg0);

        // Registration here is paired with unregister in onDestroy so onEvent stops receiving
        // events once the screen is gone.
        EventBus.getDefault().register(this);

        setContentView(R.layout.act_search_stock_portfolio);

        findViews();
        setListeners();
        initData();
    }

    @Override
    protected void findViews() {
        searchView = findViewById(R.id.et_search_all);
        searchView.setIsLeft(true);
        cancelText = findViewById(R.id.tv_cancel);
        stockListView = findViewById(R.id.list_home_search_stock);
        fundListView = findViewById(R.id.list_home_search_fund);
        portfolioListView = findViewById(R.id.list_home_search_portfolio);
        topicListView = findViewById(R.id.list_home_search_topic);
        contentLayout = findViewById(R.id.ll_content_layout);
        noStockLayout = findViewById(R.id.ll_no_stock);
        noPortfolioLayout = findViewById(R.id.ll_no_portfolio);
        noTopicLayout = findViewById(R.id.ll_no_topic);
        noFundLayout = findViewById(R.id.ll_no_fund);
    }

    @Override
    protected void initViewModel() {
        // The view model is scoped to this activity, and each observer below is bound to its
        // lifecycle, so callbacks stop once the activity is destroyed.
        mOptionalViewModel = new ViewModelProvider(this).get(OptionalViewModel.class);

        // Success of an add-to-favorite call. The pending stock bean and the pending fund bean are
        // checked independently, so both are processed if both were set. The local cache is
        // updated only for a logged-in user, but the adapter is refreshed either way so bound rows
        // redraw. Clearing the pending bean stops a later emission from adding it twice.
        mOptionalViewModel.getAddToFav().observe(this, v -> {
            if (mCurStkAddBean != null) {
                OptionalStockBean optionalStockBean = transfer(mCurStkAddBean);
                boolean loginState = AccountInfoUtil.isMasterlLogin(HomeSearchActivity.this);
                if (loginState) {
                    SidiOptionalServiceImpl.addFavToCache(optionalStockBean);
                    ToastUtils.showCusToast(HomeSearchActivity.this, "已添加到自选股");
                }
                mStockAdapter.notifyDataSetChanged();
                mCurStkAddBean = null;
            }
            // Fund counterpart of the stock branch above. It refreshes mFundAdapter, whose rows
            // read their favorite icon from SidiOptionalServiceImpl's cache on every bind.
            if (mCurFundAddBean != null) {
                OptionalStockBean optionalStockBean = transfer(mCurFundAddBean);
                boolean loginState = AccountInfoUtil.isMasterlLogin(HomeSearchActivity.this);
                if (loginState) {
                    SidiOptionalServiceImpl.addFavToCache(optionalStockBean);
                    ToastUtils.showCusToast(HomeSearchActivity.this, "已添加到自选基金");
                }
                mFundAdapter.notifyDataSetChanged();
                mCurFundAddBean = null;
            }

            // Runs after both branches, even when neither bean was pending, so the loading dialog
            // is always closed on success.
            dismissLoadingDialog();
        });

        // Mirror of the add observer for removal: each pending bean is dropped from the cache
        // (when logged in), its adapter is refreshed, and the pending bean is cleared.
        mOptionalViewModel.getRemoveFromFav().observe(this, s -> {
            if (mCurStkRemoveBean != null) {
                OptionalStockBean optionalStockBean = transfer(mCurStkRemoveBean);
                boolean loginState = AccountInfoUtil.isMasterlLogin(HomeSearchActivity.this);
                if (loginState) {
                    SidiOptionalServiceImpl.removeFromFavCache(optionalStockBean);
                    ToastUtils.showCusToast(HomeSearchActivity.this, "已删除自选股");
                }
                mStockAdapter.notifyDataSetChanged();
                mCurStkRemoveBean = null;
            }

            if (mCurFundRemoveBean != null) {
                OptionalStockBean optionalStockBean = transfer(mCurFundRemoveBean);
                boolean loginState = AccountInfoUtil.isMasterlLogin(HomeSearchActivity.this);
                if (loginState) {
                    SidiOptionalServiceImpl.removeFromFavCache(optionalStockBean);
                    ToastUtils.showCusToast(HomeSearchActivity.this, "已删除自选基金");
                }
                mFundAdapter.notifyDataSetChanged();
                mCurFundRemoveBean = null;
            }

            dismissLoadingDialog();
        });

        // Failure of an add or remove call only closes the dialog and shows the server message
        // when it is non-empty. The pending beans are not cleared on these paths.
        mOptionalViewModel.getAddToFavErr().observe(this, aError -> {
            dismissLoadingDialog();
            if (!StringUtils.isEmpty(aError.getMsg())) {
                ToastUtils.showCusToast(HomeSearchActivity.this, aError.getMsg());
            }
        });

        mOptionalViewModel.getRemoveFromFavErr().observe(this, aError -> {
            dismissLoadingDialog();
            if (!StringUtils.isEmpty(aError.getMsg())) {
                ToastUtils.showCusToast(HomeSearchActivity.this, aError.getMsg());
            }
        });
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void setListeners() {
        // The input manager is kept in a field so the delayed runnable below can show the keyboard
        // for the search box.
        inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        searchView.setFocusable(true);
        // Asks for the keyboard 500 ms later on the main thread rather than during setup.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                inputManager.showSoftInput(searchView, 0);
            }
        }, 500);
        cancelText.setOnClickListener(this);
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {
                // Runs before every edit and cancels any search still waiting, so only the last
                // edit inside the 500 ms window triggers a request.
                handler.removeCallbacks(runnable);
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // Example: typing "6" then "0" 200 ms apart posts a search for "6", cancels it on
                // the second edit, and posts again. One request for "60" goes out 500 ms after the
                // last keystroke.
                mEditContent = searchView.getText().toString();
                // An emptied box skips the delay and calls searchContent directly, which hides the
                // result area instead of sending a request.
                if (mEditContent.length() == 0) {
                    handler.removeCallbacks(runnable);
                    searchContent();
                } else {
                    handler.postDelayed(runnable, 500);
                }
            }
        });
        // Created after the search box listeners and used by the stock row click to record the
        // chosen code in search history.
        mStockCodeSearchService = new StockCodeSearchServiceImpl(this);

        stockListView
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // getItemAtPosition yields null for a footer row, so tapping the stock
                        // footer outside its link does nothing.
                        CodeTableBean mCodeTableBean = (CodeTableBean) parent
                                .getItemAtPosition(position);
                        if (mCodeTableBean == null) {
                            return;
                        }
                        // The history entry is written before navigation, so it exists even if the
                        // market screen is closed right away.
                        mStockCodeSearchService.insertHistory(mCodeTableBean);
                        SecuritiesMarketInfoActivity.open(HomeSearchActivity.this, mCodeTableBean, groupId);
                    }
                });
        // Any touch on the stock list hides the soft keyboard, so results are not covered while
        // scrolling.
        stockListView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // getCurrentFocus() can return null. The exception that follows is swallowed so
                // the touch still reaches the list.
                try {
                    InputMethodManager imm = (InputMethodManager) HomeSearchActivity.this
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(
                            getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                } catch (Exception e) {
                }
                // Returning false leaves the event unconsumed, so the list still scrolls and
                // delivers item clicks.
                return false;
            }
        });

        fundListView.setOnItemClickListener((parent, view, position, id) -> {
            SearchFundBean searchFundBean = (SearchFundBean) parent.getItemAtPosition(position);
        });

        portfolioListView
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        Portfolio portfolio = (Portfolio) parent
                                .getItemAtPosition(position);
                        // A null item, as a footer row yields, is ignored. Otherwise the portfolio
                        // detail screen opens by the portfolio's symbol.
                        if (portfolio != null) {
                            PortfolioDetailActivity.startMe(HomeSearchActivity.this, portfolio.symbol);
                        }
                    }
                });
    }

    @Override
    protected void initData() {
        // groupId stays null when the intent has no extras or lacks "key_group_id".
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("key_group_id")) {
                groupId = getIntent().getExtras().getString("key_group_id");
            }
        }
        stockDataList = new ArrayList<>();
        portfoliosDataList = new ArrayList<>();
        searchTopicBeanDataList = new ArrayList<>();

        // 股票
        mFooterStockView = LayoutInflater.from(this).inflate(R.layout.item_home_search_more, null, false);
        TextView tvQueryMore = mFooterStockView.findViewById(R.id.tv_query_more);
        tvQueryMore.setText("查看更多股票");
        // Each footer is attached before its list's setAdapter call, which older ListView versions
        // require. updateUI later removes or re-adds it as counts change.
        stockListView.addFooterView(mFooterStockView);
        mStockAdapter = new StockCodeSearchAdapter(this, false, this.groupId);
        stockListView.setAdapter(mStockAdapter);

        // The stock "more" link forwards every extra this screen was opened with, including
        // "key_group_id", and then sets "keyword". The fund, topic and portfolio links below pass
        // only "keyword".
        tvQueryMore.setOnClickListener(v -> {
            Intent intent = new Intent(HomeSearchActivity.this, HomeStockActivity.class);
            if (getIntent() != null && getIntent().getExtras() != null) {
                intent.putExtras(getIntent());
            }
            intent.putExtra("keyword", mEditContent);
            startActivity(intent);
        });

        // 基金
        mFooterFundView = LayoutInflater.from(this).inflate(R.layout.item_home_search_more, null, false);
        TextView tvFundMore = mFooterFundView.findViewById(R.id.tv_query_more);
        tvFundMore.setText("查看更多基金");

        tvFundMore.setOnClickListener(v -> {
            Intent intent = new Intent(HomeSearchActivity.this, HomeSearchFundActivity.class);
            intent.putExtra("keyword", mEditContent);
            startActivity(intent);
        });

        fundListView.addFooterView(mFooterFundView);

        // 主题
        mFooterTopicView = LayoutInflater.from(this).inflate(R.layout.item_home_search_more, null, false);
        TextView tvTopicMore = mFooterTopicView.findViewById(R.id.tv_query_more);
        tvTopicMore.setText("查看更多主题");

        tvTopicMore.setOnClickListener(v -> {
            Intent intent = new Intent(HomeSearchActivity.this, HomeSearchTopicActivity.class);
            intent.putExtra("keyword", mEditContent);
            startActivity(intent);
        });

        topicListView.addFooterView(mFooterTopicView);

        // 组合
        mFooterPortfolioView = LayoutInflater.from(this).inflate(R.layout.item_home_search_more, null, false);
        TextView tvPortfolioMore = mFooterPortfolioView.findViewById(R.id.tv_query_more);
        tvPortfolioMore.setText("查看更多组合");

        portfolioListView.addFooterView(mFooterPortfolioView);

        tvPortfolioMore.setOnClickListener(v -> {
            Intent intent = new Intent(HomeSearchActivity.this, HomePortfolioActivity.class);
            intent.putExtra("keyword", mEditContent);
            startActivity(intent);
        });

        // Fund rows use two layouts: index funds (getIsIndex() == 1) get the wide index layout
        // with view type 0x10, and all others get the regular fund layout with 0x11.
        mFundAdapter = new RecycleBaseAdapter<SearchFundBean>() {
            private static final int TYPE_FUND = 0x11;
            private static final int TYPE_FUND_INDEX = 0x10;

            @Override
            protected RecycleBaseAdapter.RecycleViewHolder<SearchFundBean>onCreateViewHolder(ViewGroup parent) {
                View view = LayoutInflater.from(HomeSearchActivity.this).inflate(R.layout.search_item_fund, parent, false);
                RecycleBaseAdapter.RecycleViewHolder newHolder = new FundItemViewHolder(view, HomeSearchActivity.this);
                return newHolder;
            }

            // Index fund row: inflates search_item_wide_index_fund with IndexFundItemViewHolder.
            // Only getView below calls this.
            protected RecycleBaseAdapter.RecycleViewHolder<SearchFundBean>onCreateIndexViewHolder(ViewGroup parent) {
                View view = LayoutInflater.from(HomeSearchActivity.this)
                        .inflate(R.layout.search_item_wide_index_fund, parent, false);
                RecycleBaseAdapter.RecycleViewHolder newHolder = new IndexFundItemViewHolder(view, HomeSearchActivity.this);
                return newHolder;
            }

            // A recycled convertView is reused only when its tag is the holder class for this
            // row's type. Otherwise a fresh view is inflated, so an index row is never bound with
            // a regular fund holder or the reverse.
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                SearchFundBean bean = mDataList.get(position);
                RecycleBaseAdapter.RecycleViewHolder holder;
                if (getItemViewType(position) == TYPE_FUND_INDEX) {
                    if (convertView == null) {
                        holder = onCreateIndexViewHolder(parent);
                        convertView = holder.getConvertView();
                    } else {
                        if (convertView.getTag() instanceof IndexFundItemViewHolder) {
                            holder = (IndexFundItemViewHolder) convertView.getTag();
                        } else {
                            holder = onCreateIndexViewHolder(parent);
                            convertView = holder.getConvertView();
                        }
                    }
                } else {
                    if (convertView == null) {
                        holder = onCreateViewHolder(parent);
                        convertView = holder.getConvertView();
                    } else {
                        if (convertView.getTag() instanceof FundItemViewHolder) {
                            holder = (FundItemViewHolder) convertView.getTag();
                        } else {
                            holder = onCreateViewHolder(parent);
                            convertView = holder.getConvertView();
                        }
                    }
                }
                // Binding goes through updateView(bean, convertView), which both fund holders
                // override to also tag the row and set its click listener.
                holder.updateView(bean, convertView);
                return convertView;
            }

            // Example: a bean whose getIsIndex() returns 1 yields 0x10 and the index layout. A
            // value of 0, or any other value, yields 0x11.
            @Override
            public int getItemViewType(int position) {
                if (mDataList.get(position).getIsIndex() == 1) {
                    return TYPE_FUND_INDEX;
                }
                return TYPE_FUND;
            }
        };
        fundListView.setAdapter(mFundAdapter);

        // Topic rows bind through TopicViewHolder, an inner class because it needs the activity
        // for colors, drawables and login.
        mTopicAdapter = new RecycleBaseAdapter<SearchTopicBean>() {
            @Override
            protected RecycleBaseAdapter.RecycleViewHolder<SearchTopicBean> onCreateViewHolder(ViewGroup parent) {
                View view = LayoutInflater.from(HomeSearchActivity.this).inflate(R.layout.item_search_topic, parent, false);
                RecycleBaseAdapter.RecycleViewHolder newHolder = new TopicViewHolder(view);
                return newHolder;
            }
        };

        topicListView.setAdapter(mTopicAdapter);

        // Portfolio rows bind through the static PortFolioViewHolder, which needs no activity
        // reference.
        mPortfolioAdapter = new RecycleBaseAdapter<Portfolio>() {
            @Override
            protected RecycleBaseAdapter.RecycleViewHolder<Portfolio> onCreateViewHolder(ViewGroup parent) {
                View view = LayoutInflater.from(HomeSearchActivity.this).inflate(R.layout.item_search_portfolio, parent, false);
                RecycleBaseAdapter.RecycleViewHolder newHolder = new PortFolioViewHolder(view);
                return newHolder;
            }
        };

        portfolioListView.setAdapter(mPortfolioAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from another screen, the stock adapter is re-pointed at the last results and
        // redrawn so favorite marks changed elsewhere show up.
        if (stockDataList != null && stockDataList.size() > 0) {
            mStockAdapter.setmDataList(stockDataList);
            mStockAdapter.notifyDataSetChanged();
        }
        // Fund rows re-read their favorite state from the cache when rebound, so a redraw is
        // enough to reflect changes made on other screens.
        if (ObjectUtils.isNotEmpty(mFundAdapter.getDataList())) {
            mFundAdapter.notifyDataSetChanged();
        }
        // The same page tag is passed to onPageEnd in onPause, so each start is closed by a
        // matching end.
        Dot.onPageStart("A0702搜索");
    }

    @Override
    protected int initStatusBarColor() {
        // ARGB value with full alpha, so the status bar color is opaque white.
        return 0xffffffff;
    }

    @Override
    protected void onPause() {
        super.onPause();
        Dot.onPageEnd("A0702搜索");
    }

    /**
     * 搜索
     */
    private void searchContent() {
        // A null or empty keyword hides the whole result area instead of querying. This is also
        // the path taken when the box is cleared.
        if (mEditContent != null && mEditContent.length() > 0) {
            requestSearchContent();
        } else {
            contentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 查询股票/基金/主题/组合
     */
    private void requestSearchContent() {
        // Builds one request for all four categories. If any put fails, the catch at the end
        // prints the exception and no request is sent.
        JSONObject customParams = new JSONObject();
        // Two shared helpers add their common parameters first, then the search-specific fields
        // are added on top.
        NetUtil.addLoanAgreementParam(customParams);
        NetUtils.addTradeNormalParmas(customParams, this);
        try {
            // "input" carries the current keyword. "type" and "count" are sent as the strings "1"
            // and "3".
            customParams.put("input", mEditContent);
            customParams.put("type", "1");
            customParams.put("count", "3");

            QuotationApplication.doVolleyRequest(NetUtils.getPortfolioUrl()
                            + "portfolio/searchsp",
                    customParams,
                    new BaseRequestListener() {
                        @Override
                        public void onRequestSuc(int code, String msg,
                                                 JSONObject jsonData) {
                            // The loading dialog is dismissed before the result code is examined,
                            // so it closes on both the success and the error branches.
                            dismissLoadingDialog();
                            // Lists are cleared only on a successful response. On failure the
                            // previous results stay in memory, but the result area is hidden.
                            if (code == 0 && jsonData != null) {
                                stockDataList.clear();
                                searchTopicBeanDataList.clear();
                                portfoliosDataList.clear();
                                searchFundBeanDataList.clear();

                                // If "data" is missing, the lists stay empty and updateUI shows
                                // the empty placeholder in every section.
                                JSONObject json = jsonData
                                        .optJSONObject("data");
                                if (json != null) {
                                    // 股票
                                    JSONArray array = json.optJSONArray("stocks");
                                    if (array != null && array.length() > 0) {
                                        for (int i = 0; i < array.length(); i++) {
                                            // Each stock is a positional array rather than an
                                            // object. Entries that are not arrays, or that are
                                            // empty arrays, are skipped.
                                            JSONArray itemArray = array.optJSONArray(i);
                                            if (itemArray != null
                                                    && itemArray.length() > 0) {
                                                try {
                                                    CodeTableBean mStock = new CodeTableBean();
                                                    // Fields are read by fixed index: 2 type, 3 name, 4
                                                    // market, 5 code, 6 abbreviation, 11 kcb flag, 12
                                                    // sub type. Indexes 0, 1 and 7 to 10 are not read.
                                                    mStock.setType((Integer) itemArray.opt(2));
                                                    mStock.setName((String) itemArray.opt(3));
                                                    mStock.setMarket((String) itemArray.opt(4));
                                                    mStock.setCode((String) itemArray.opt(5));
                                                    mStock.setAbbreviation((String) itemArray.opt(6));
                                                    mStock.setKcbFlag(itemArray.optString(11));
                                                    mStock.setCha4SubType(itemArray.optString(12));
                                                    stockDataList.add(mStock);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    }
                                    // 组合
                                    array = json.optJSONArray("portfolios");
                                    if (array != null && array.length() > 0) {
                                        for (int i = 0; i < array.length(); i++) {
                                            // Portfolios are objects converted by
                                            // Portfolio.formJSONObject, in server order.
                                            portfoliosDataList.add(Portfolio
                                                    .formJSONObject(array
                                                            .optJSONObject(i)));
                                        }
                                    }
                                    // 主题
                                    array = json.optJSONArray("lian_plates");
                                    if (array != null && array.length() > 0) {
                                        for (int i = 0; i < array.length(); i++) {
                                            // Topic objects (key "lian_plates") are serialized
                                            // back to text and mapped onto SearchTopicBean by Gson
                                            // field names. The fund loop below does the same with
                                            // SearchFundBean.
                                            SearchTopicBean stb = new Gson().fromJson(String.valueOf(array.optJSONObject(i)), SearchTopicBean.class);
                                            searchTopicBeanDataList.add(stb);
                                        }
                                    }

                                    // 基金
                                    array = json.optJSONArray("fund");
                                    if (array != null && array.length() > 0) {
                                        for (int i = 0; i < array.length(); i++) {
                                            SearchFundBean stb = new Gson().fromJson(String.valueOf(array.optJSONObject(i)), SearchFundBean.class);
                                            searchFundBeanDataList.add(stb);
                                        }
                                    }
                                }

                                // One updateUI call repaints all four sections after every list
                                // has been rebuilt.
                                updateUI();
                            } else {
                                // 请求失败或无数据
                                contentLayout.setVisibility(View.GONE);
                                // A non-empty server message is shown. Otherwise the generic
                                // server_fail string is used.
                                if (StringUtils.isNotEmpty(msg)) {
                                    UIUtil.showToastDialog(HomeSearchActivity.this,
                                            msg);
                                } else {
                                    UIUtil.showToastDialog(HomeSearchActivity.this,
                                            getString(R.string.server_fail));
                                }
                            }
                        }

                        @Override
                        public void onRequestFail(String errorMsg) {
                            // Transport failure hides the result area and shows the listener's
                            // error text. It does not clear the lists.
                            contentLayout.setVisibility(View.GONE);
                            UIUtil.showToastDialog(HomeSearchActivity.this, errorMsg);
                        }
                    });
        } catch (Exception e) {
            // Reached when a put on customParams throws, before any request is made.
            e.printStackTrace();
        }

    }

    private StockDbInfo getTStockInfo(CodeTableBean child) {
        StockDbInfo info = new StockDbInfo();
        info.set_abbreviation(child.getAbbreviation());
        info.set_market_code(child.getMarket());
        info.set_stock_code(child.getCode());
        info.set_stock_name(child.getName());
        info.set_type(child.getType() + "");
        return info;
    }


    /**
     * Any posted RefreshSearchEvent reruns the search with the current keyword. An empty keyword
     * simply hides the results.
     */
    public void onEvent(RefreshSearchEvent event) {
        searchContent();
    }

    /**
     * Each of the four sections is handled independently by the same rule: a non-empty list shows
     * the list and hides its placeholder, and an empty list does the opposite. The "view more"
     * footer appears only above two entries.
     */
    private void updateUI() {
        contentLayout.setVisibility(View.VISIBLE);
        if (stockDataList.size() > 0) {
            this.noStockLayout.setVisibility(View.GONE);
            this.stockListView.setVisibility(View.VISIBLE);
            mStockAdapter.setmDataList(stockDataList);
            mStockAdapter.notifyDataSetChanged();
            // Example: 3 stocks put the footer up, re-adding it if an earlier search removed it. 2
            // stocks remove it.
            if (stockDataList.size() > 2) {
                // The count check keeps the same footer from being attached twice after repeated
                // searches.
                if (stockListView.getFooterViewsCount() == 0) {
                    stockListView.addFooterView(mFooterStockView);
                }
                mFooterStockView.setVisibility(View.VISIBLE);
            } else {
                // The footer is also set to GONE, so it stays hidden even while it is detached.
                stockListView.removeFooterView(mFooterStockView);
                mFooterStockView.setVisibility(View.GONE);
            }
        } else {
            // With no stocks, the adapter keeps its previous data but the list itself is hidden.
            this.noStockLayout.setVisibility(View.VISIBLE);
            this.stockListView.setVisibility(View.GONE);
        }

        // The fund, topic and portfolio sections repeat the stock logic with their own
        // placeholder, adapter and footer.
        if (ObjectUtils.isNotEmpty(searchFundBeanDataList)) {
            this.noFundLayout.setVisibility(View.GONE);
            this.fundListView.setVisibility(View.VISIBLE);
            mFundAdapter.setDataList(searchFundBeanDataList);
            mFundAdapter.notifyDataSetChanged();
            if (searchFundBeanDataList.size() > 2) {
                if (fundListView.getFooterViewsCount() == 0) {
                    fundListView.addFooterView(mFooterFundView);
                }
                mFooterFundView.setVisibility(View.VISIBLE);
            } else {
                fundListView.removeFooterView(mFooterFundView);
                mFooterFundView.setVisibility(View.GONE);
            }
        } else {
            this.noFundLayout.setVisibility(View.VISIBLE);
            this.fundListView.setVisibility(View.GONE);
        }

        if (ObjectUtils.isNotEmpty(searchTopicBeanDataList)) {
            this.noTopicLayout.setVisibility(View.GONE);
            this.topicListView.setVisibility(View.VISIBLE);
            mTopicAdapter.setDataList(searchTopicBeanDataList);
            mTopicAdapter.notifyDataSetChanged();
            if (searchTopicBeanDataList.size() > 2) {
                if (topicListView.getFooterViewsCount() == 0) {
                    topicListView.addFooterView(mFooterTopicView);
                }
                mFooterTopicView.setVisibility(View.VISIBLE);
            } else {
                topicListView.removeFooterView(mFooterTopicView);
                mFooterTopicView.setVisibility(View.GONE);
            }
        } else {
            this.noTopicLayout.setVisibility(View.VISIBLE);
            this.topicListView.setVisibility(View.GONE);
        }

        if (portfoliosDataList.size() > 0) {
            this.noPortfolioLayout.setVisibility(View.GONE);
            this.portfolioListView.setVisibility(View.VISIBLE);
            mPortfolioAdapter.setDataList(portfoliosDataList);
            mPortfolioAdapter.notifyDataSetChanged();
            if (portfoliosDataList.size() > 2) {
                if (portfolioListView.getFooterViewsCount() == 0) {
                    portfolioListView.addFooterView(mFooterPortfolioView);
                }
                mFooterPortfolioView.setVisibility(View.VISIBLE);
            } else {
                portfolioListView.removeFooterView(mFooterPortfolioView);
                mFooterPortfolioView.setVisibility(View.GONE);
            }
        } else {
            this.noPortfolioLayout.setVisibility(View.VISIBLE);
            this.portfolioListView.setVisibility(View.GONE);
        }


    }

    @Override
    public void onClick(View v) {
        // Only the cancel text is registered with this listener, and it closes the screen.
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending debounced search and the delayed keyboard request, so neither runs
        // after the screen is destroyed.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Static holder showing a portfolio's name, symbol and creator nickname.
     */
    private static class PortFolioViewHolder extends RecycleBaseAdapter.RecycleViewHolder<Portfolio> {

        TextView tvName;
        TextView tvSymbol;
        TextView tvOwnerNickname;
        TextView tvEarningRatio;
        ImageView imgStar;

        public PortFolioViewHolder(View itemView) {
            super(itemView);
            tvName = findView(R.id.tv_portfolio_name);
            tvSymbol = findView(R.id.tv_portfolio_symbol);
            tvOwnerNickname = findView(R.id.tv_owner_nickname);
            tvEarningRatio = findView(R.id.tv_earning_ratio);
            imgStar = findView(R.id.img_star_or_unstar);
        }

        @Override
        public void update(Portfolio item, int position) {
            tvName.setText(item.name);
            tvSymbol.setText(item.symbol);
            tvOwnerNickname.setText(item.creator_nickname);
            // The earning ratio is GONE and takes no space. The star is INVISIBLE, so it keeps its
            // space in the row.
            tvEarningRatio.setVisibility(View.GONE);
            imgStar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Inner holder for topic rows. The follow button and the whole row share one click handler
     * that reads the bean from the clicked view's tag.
     */
    private class TopicViewHolder extends RecycleBaseAdapter.RecycleViewHolder<SearchTopicBean> implements View.OnClickListener {

        TextView tvName;
        TextView tvFocus;
        View item;

        public TopicViewHolder(View itemView) {
            super(itemView);
            tvName = findView(R.id.tv_topic_name);
            tvFocus = findView(R.id.tv_focus);
            // Both click targets are registered once at construction. update then retags them with
            // the currently bound bean, so recycled rows act on the right topic.
            tvFocus.setOnClickListener(this);
            item = findView(R.id.topic_item_layout);
            item.setOnClickListener(this);
        }

        @Override
        protected void update(SearchTopicBean item, int position) {
            tvName.setText(item.getName());
            toggleFocusState(tvFocus, item);
            tvFocus.setTag(item);
            this.item.setTag(item);
        }

        /**
         * Followed topics get the gray pill with "已关注" and no icon. Unfollowed topics get the blue
         * pill with a plus icon and "关注". Every attribute is set in both branches, so a recycled
         * view never keeps the other state's look.
         */
        private void toggleFocusState(TextView tv, SearchTopicBean bean) {
            if (bean.isFocus()) {
                tv.setText("已关注");
                tv.setBackgroundResource(R.drawable.bg_gray_shape_oval_12dp);
                tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                tv.setTextColor(ResourceUtil.getColor(HomeSearchActivity.this, R.color.text_color_gray_8f99a4));
            } else {
                tv.setText("关注");
                Drawable drawablePlus = ResourceUtil.getDrawable(HomeSearchActivity.this, R.drawable.icon_focus_plus);
                tv.setCompoundDrawablesWithIntrinsicBounds(drawablePlus, null, null, null);
                tv.setBackgroundResource(R.drawable.bg_blue_shape_oval_12dp);
                tv.setTextColor(ResourceUtil.getColor(HomeSearchActivity.this, R.color.white));
            }
            tv.invalidate();
        }

        @Override
        public void onClick(View view) {
            // Ignores views whose tag is not a topic bean.
            if (!(view.getTag() instanceof SearchTopicBean)) {
                return;
            }

            SearchTopicBean model = (SearchTopicBean) view.getTag();

            switch (view.getId()) {
                case R.id.tv_focus:
                    // A logged-out user is sent to the login page instead of changing the follow
                    // state. The cast works because the row inflater is this activity.
                    boolean loginState = AccountInfoUtil.isMasterlLogin(view.getContext());
                    if (!loginState) {
                        AccountUtils.loginJumpPage((HomeSearchActivity)view.getContext(), null, false);
                    } else {
                        // The type sent is the XOR-flipped current state. Example: a followed
                        // topic gives type 1, so "0" is sent. An unfollowed topic gives 0, so "1"
                        // is sent.
                        final boolean isFocused = model.isFocus();
                        final int type = isFocused ? 1 : 0;
                        String url = NetUtils.getBaseUrl() + "info/addrm-favorite";
                        Map<String, String> params = new HashMap<>();
                        params.put("plate_id", model.getId());
                        params.put("type", String.valueOf(type ^ 1)); // 这里反了下
                        QuotationApplication.doVolleyRequest(url, NetUtils.putParams(params), new BaseRequestListener() {
                            @Override
                            public void onRequestSuc(int code, String msg, JSONObject retData) {
                                // Only a negative code that carries a message stops the update
                                // with a toast. In every other case the local flag is flipped and
                                // the button restyled.
                                if (code < 0 && !StringUtils.isEmpty(msg)) {
                                    ToastUtils.showCusToast(tvName.getContext(), msg);
                                    return;
                                }
                                Log.i(getClass().getName(), "success !! code : " + code + ", msg : " + msg);

                                // Flips the bean's own flag, so the state still holds when the row
                                // is rebound later.
                                model.setIsFocus(!model.isFocus() ? 1 : 0);
                                toggleFocusState((TextView) view, model);
                            }

                            @Override
                            public void onRequestFail(String errorMsg) {
                                Log.i(getClass().getName(), "failed !! errorMsg : " + errorMsg);
                            }
                        });
                    }
                    break;
                // Tapping the row opens the topic URL. Topics that need sharing use the share
                // variant with an empty title and the bean's share title, content and icon.
                case R.id.topic_item_layout:
                    if (model.needShare()) {
                        WebViewActivity.startForShare(view.getContext(), model.getUrl(), "", model.getSharetitle(), model.getSharecontent(), model.getShareiconurl());
                    } else {
                        WebViewActivity.start(view.getContext(), model.getUrl(), model.getName());
                    }

                    break;
            }
        }
    }

    /**
     * Holder for regular fund rows. It shows the name, code and yield, plus add and remove
     * favorite icons, and opens the fund's web detail page when the row is tapped.
     */
    public static class FundItemViewHolder extends RecycleBaseAdapter.RecycleViewHolder<SearchFundBean>
            implements View.OnClickListener {
        private ImageView mAddZXG;
        private ImageView mUnaddZXG;
        private TextView mCode;
        private TextView mName;
        private TextView mYieldTv;
        /**
         * Hosting activity, used to send favorite add and remove calls and to check login state.
         */
        private BasicInfoActivity mAct;

        public FundItemViewHolder(View v, BasicInfoActivity act) {
            super(v);
            mAct = new WeakReference<>(act).get();
            mName = v.findViewById(R.id.tv_name);
            mAddZXG = v.findViewById(R.id.search_add);
            mCode = v.findViewById(R.id.tv_code);
            mUnaddZXG = v.findViewById(R.id.search_unadd);
            mYieldTv = v.findViewById(R.id.tv_yield_number);
        }

        @Override
        public void updateView(SearchFundBean bean, View convertView) {
            super.updateView(bean, convertView);
            mName.setText(bean.getName());
            mCode.setText(bean.getCode());
            mYieldTv.setText(bean.getYield());

            // Favorite state comes from the local cache under the "FUND" category on every bind.
            // Exactly one of the two icons is visible.
            boolean isAdd = SidiOptionalServiceImpl.isFavFromCache(bean.getCode(), "FUND");
            mAddZXG.setVisibility(isAdd ? View.GONE : View.VISIBLE);
            // Both icons carry the bean, and the row carries it under the layout_fund_item key, so
            // one listener can serve all three click targets.
            mAddZXG.setTag(bean);
            mAddZXG.setOnClickListener(this);
            mUnaddZXG.setVisibility(isAdd ? View.VISIBLE : View.GONE);
            mUnaddZXG.setTag(bean);
            mUnaddZXG.setOnClickListener(this);
            convertView.setTag(R.id.layout_fund_item, bean);
            convertView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            SearchFundBean bean;
            switch (v.getId()) {
                // When logged out, the icons are flipped here right away. When logged in, the view
                // model's success observer refreshes the adapter, which redraws the icons from the
                // cache.
                case R.id.search_add:
                    bean = (SearchFundBean) v.getTag();
                    mAct.addToFav(bean);
                    if (!isLogIn()) {
                        mAddZXG.setVisibility(View.GONE);
                        mUnaddZXG.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.search_unadd:
                    bean = (SearchFundBean) v.getTag();
                    mAct.removeFromFav(bean);
                    if (!isLogIn()) {
                        mUnaddZXG.setVisibility(View.GONE);
                        mAddZXG.setVisibility(View.VISIBLE);
                    }
                    break;
                // This branch runs only when the clicked row's own id is layout_fund_item. The
                // bean is read from the keyed tag set in updateView.
                case R.id.layout_fund_item:
                    bean = (SearchFundBean) v.getTag(R.id.layout_fund_item);
                    IBrowserPage browserPage = AutoServiceUtil.getServiceImpl(IBrowserPage.class);
                    if (browserPage != null) {
                        // The detail URL is built by formatting FUND_WEB_DETAIL_URL with the fund
                        // code. If no IBrowserPage implementation is found, the tap does nothing.
                        String url = String.format(Constants.FUND_WEB_DETAIL_URL, bean.getCode());
                        browserPage.start(v.getContext(), url, "基金详情");
                    }

                    break;
            }
        }

        private boolean isLogIn() {
            boolean loginState = AccountInfoUtil.isMasterlLogin(mAct);
            return loginState;
        }
    }

    /**
     * Holder for index fund rows. It shows the name and a PB comparison line, and tapping the row
     * opens the native index detail screen.
     */
    public static class IndexFundItemViewHolder extends RecycleBaseAdapter.RecycleViewHolder<SearchFundBean>
            implements View.OnClickListener {
        private final TextView tvYield;
        private TextView mName;
        private BasicInfoActivity mAct;

        public IndexFundItemViewHolder(View v, BasicInfoActivity act) {
            super(v);
            mAct = new WeakReference<>(act).get();
            mName = v.findViewById(R.id.tv_name);
            tvYield = v.findViewById(R.id.tv_pb_yield);
        }

        /**
         * Uses the bean stored under the layout_fund_item key. A row with no bean there is
         * ignored.
         */
        @Override
        public void onClick(View v) {
            SearchFundBean bean;
            bean = (SearchFundBean) v.getTag(R.id.layout_fund_item);
            if (bean != null) {
                FundIndexDetailActivity.Companion.open(mAct, bean.getName(), bean.getCode());
            }
        }

        @Override
        public void updateView(SearchFundBean bean, View convertView) {
            super.updateView(bean, convertView);
            mName.setText(bean.getName());
            // The yield is appended to the fixed text "今日PB比PB中位数高" ("today's PB is above the PB
            // median by").
            tvYield.setText("今日PB比PB中位数高" + bean.getYield());
            // The row is tagged and made clickable only when a view is supplied.
            if (convertView != null) {
                convertView.setTag(R.id.layout_fund_item, bean);
                convertView.setOnClickListener(this);
            }
        }
    }
}
