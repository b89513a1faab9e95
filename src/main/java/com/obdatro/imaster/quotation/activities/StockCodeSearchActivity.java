/*
 * Stock code search screen driven by a custom on-screen keyboard: typed text is debounced by a
 * Handler, then sent to StockCodeSearchServiceImpl as a network query, and the results replace the
 * adapter's list. Empty input instead shows the search history, with a footer button that clears
 * it. mEditContent, mStockCodeSearchService and mAdapter are shared by the text watcher, the
 * delayed runnable and the async callbacks. onCreate must run initObject before initViews and
 * setListeners, because both use the service, adapter and controller. onDestroy nulls these
 * fields, and the callbacks check for that.
 */
package com.obdatro.imaster.quotation.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.thinkive.framework.compatible.ITheme;
import com.jalvirex.android.base.keyboard.KeyboardManager;
import com.obdatro.imaster.quotation.adapters.OptionStockCodeSearchAdapter;
import com.obdatro.imaster.quotation.controllers.StockCodeSearchActivityController;
import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.activities.BasicQuotationActivity;
import com.jalvirex.android.quotation.views.IOSSearchView;
import com.jalvirex.android.quotation.views.pulltorefresh.PullToRefreshListView;
import com.jalvirex.android.quotation.views.swipeback.SwipeBackLinearLayout;
import com.jalvirex.aqf.bean.CodeTableBean;
import com.jalvirex.aqf.bean.ThemePlan;
import com.jalvirex.aqf.services.StockCodeSearchServiceImpl;
import com.jalvirex.aqf.utils.QuotationConfigUtils;
import com.jalvirex.aqf.utils.ToastUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class StockCodeSearchActivity extends BasicQuotationActivity implements ITheme{

    /**
     * Debounce delay in milliseconds; each keystroke removes and reposts the runnable, so a search
     * runs only after 200 ms with no further change.
     */
    private final static int INPUTOUTOFTIME = 200;
    //历史记录及搜索结果列表适配器
    private OptionStockCodeSearchAdapter mAdapter;
    private StockCodeSearchServiceImpl mStockCodeSearchService;
    private StockCodeSearchActivityController mStockCodeSearchActivityController;
    private EditText mSearchEdittext;
    private IOSSearchView mIOSSearchEdittext;
    private ListView mSearchListview;
    private PullToRefreshListView mPullToRefreshListView;
    private TextView mBtnCancel;
    private TextView mNoResultTv;
    //删除按钮
    private TextView mClearSearchTv;
    private TextView mTvClearHistory;
    private ProgressBar mSearchProcessBar;
    private ImageView mSearchImageView;
    private LinearLayout mTopBarLL;
    /**
     * Latest text of the search field, written in afterTextChanged; the network callback compares
     * its captured query against it to drop stale results.
     */
    private String mEditContent = "";
    /**
     * Created while the activity is constructed, so it posts to the main thread's looper and the
     * runnable may touch views directly.
     */
    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override public void run() {
            //执行搜索操作
            searchStockCach();
        }
    };
    private KeyboardManager mKeyboard; //自定义键盘
    private SwipeBackLinearLayout mSwipeBackLinearLayout = null;
    //删除所有历史记录按钮
    private View mFooterView;
    private ArrayList<CodeTableBean> searchList = new ArrayList<>();
    /**
     * Starts at 3 and becomes 1 in searchStockCach when the IS_NEED_GG_SEARCH config value is
     * "false"; this class sets it back only through setMarketType.
     */
    private int marketType = 3;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_code_search);
        // findViews must come first because every later step uses the views; initObject must
        // precede initViews, which reads history from the service into the adapter.
        findViews();
        initObject();
        initViews();
        setListeners();
        setTheme();
        initData();
    }

    @Override public void initData() {

    }

    private void initObject() {
        mStockCodeSearchService = new StockCodeSearchServiceImpl(this);
        mStockCodeSearchActivityController =
                new StockCodeSearchActivityController(this, mStockCodeSearchService);
        mAdapter = new OptionStockCodeSearchAdapter(this);
    }

    @Override
    public void findViews() {
        mTopBarLL = (LinearLayout) findViewById(R.id.ll_title_search);
        mTvClearHistory = (TextView) findViewById(R.id.tv_clear_history);
        mBtnCancel = (TextView) findViewById(R.id.btn_cancel);
        mSearchEdittext = (EditText) findViewById(R.id.search_edittext);
        mIOSSearchEdittext = (IOSSearchView) findViewById(R.id.ios_search);
        // Focus goes to the search view so the custom keyboard created in initViews edits it.
        mIOSSearchEdittext.requestFocus();
        mSearchProcessBar = (ProgressBar) findViewById(R.id.sesrch_pro);
        mSearchImageView = (ImageView) findViewById(R.id.search_imageview);
        mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.search_listview);
        mSearchListview = mPullToRefreshListView.getRefreshableView();
        mSearchListview.setBackgroundResource(R.color.bg_color);
        mSearchListview.setDivider(null);
        mSwipeBackLinearLayout =
                (SwipeBackLinearLayout) this.findViewById(R.id.activity_stock_code_serarch_ll);
        mNoResultTv = (TextView) findViewById(R.id.no_result_tv);
        // Inflated without a parent and later added as the list footer; its button clears all
        // history and redraws the now-empty history list.
        mFooterView = LayoutInflater.from(this).inflate(R.layout.item_stock_code_search_delete_btn, null, false);
        mClearSearchTv = (TextView) mFooterView.findViewById(R.id.stock_search_delete_btn);
        mClearSearchTv.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                mStockCodeSearchService.clearHistoryAll();
                showHistoryListView(mStockCodeSearchService.getHistoryList());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Takes the service out of the shared static list, then nulls fields so late callbacks and
        // a pending runnable return early instead of using them.
        QuotationConfigUtils.sServiceArrayList.remove(mStockCodeSearchService);
        mAdapter = null;
        mStockCodeSearchActivityController = null;
        mStockCodeSearchService = null;
    }

    @Override public void initViews() {
        // When the activity is embedded in a parent activity, the keyboard is built on the parent
        // as its context.
        if (getParent() == null) {
            mKeyboard = new KeyboardManager(this, mIOSSearchEdittext, (short) 2);
            mKeyboard.setTheme((short) 1);// 用于控制皮肤颜色和样式
        } else {
            mKeyboard =
                    new KeyboardManager(getParent(), mIOSSearchEdittext, (short) 2);
            mKeyboard.setTheme((short) 1);// 用于控制皮肤颜色和样式
        }

        //禁止弹出输入法
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        //获取焦点时不弹出系统输入法
        try {
            // getMethod finds only public methods, so this works where EditText exposes
            // setShowSoftInputOnFocus; on any failure the trace is printed and the system input
            // method may appear on focus.
            Method method = mIOSSearchEdittext.getClass().getMethod("setShowSoftInputOnFocus", boolean.class);
            method.setAccessible(true);
            method.invoke(mIOSSearchEdittext, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both pull gestures start disabled; showSearchListView only ever disables loading, never
        // enables it.
        mPullToRefreshListView.setPullRefreshEnabled(false);
        mPullToRefreshListView.setPullLoadEnabled(false);
        // The footer is added before setAdapter so the ListView wraps the adapter with footer
        // support.
        mSearchListview.addFooterView(mFooterView);
        mSearchListview.setAdapter(mAdapter);

        showHistoryListView(mStockCodeSearchService.getHistoryList());
    }

    /**
     * mKeyboard is always assigned in initViews during onCreate, so it is non-null here unless
     * finish already ran.
     */
    @Override public void onAttachedToWindow() {
        super.onAttachedToWindow();
        mKeyboard.show();
    }

    /**
     * The keyboard is released and nulled first so onStop and onKeyDown skip it; the adapter then
     * uploads its unsynced list before the activity closes.
     */
    @Override public void finish() {
        if (mKeyboard != null) {
            mKeyboard.dismiss();
            mKeyboard.onDestory();
            mKeyboard = null;
        }
        if (mAdapter != null){
            mAdapter.uploadUnsyncedList();
        }
        super.finish();
    }

    @Override
    public void setListeners() {
        //文本改变事件
        mIOSSearchEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Cancels any pending search before the text changes, so a stale query is never
                // run.
                handler.removeCallbacks(runnable);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mEditContent = mIOSSearchEdittext.getText().toString();

                // Clearing the field runs searchStockCach at once, which shows history; other text
                // waits. Example: typing 6, 0, 0 within 100 ms of each other cancels twice and
                // runs one search for "600" 200 ms after the last key.
                if (mEditContent.length() == 0) {
                    handler.removeCallbacks(runnable);
                    searchStockCach();
                } else {
                    handler.removeCallbacks(runnable);
                    handler.postDelayed(runnable, INPUTOUTOFTIME);
                }
            }
        });

        // Each view is registered with an event code through the base activity and routed to the
        // controller; one view may carry several codes, as the list does here.
        registerListener(7974913, mBtnCancel, mStockCodeSearchActivityController);
        registerListener(7974913, mTvClearHistory, mStockCodeSearchActivityController);
        registerListener(7974916, mSearchListview, mStockCodeSearchActivityController);
        registerListener(999, mPullToRefreshListView, mStockCodeSearchActivityController);
        registerListener(7974917, mIOSSearchEdittext, mStockCodeSearchActivityController);
        registerListener(7974917, mSearchListview, mStockCodeSearchActivityController);
        registerListener(7974917, mClearSearchTv, mStockCodeSearchActivityController);
        //滑动关闭Activity
        registerListener(1000, mSwipeBackLinearLayout, mStockCodeSearchActivityController);
    }

    /**
     * 显示历史记录listview
     */
     public void showHistoryListView(ArrayList<CodeTableBean> mHistoryList) {
        // Footer visibility follows the service's stored history count, not the size of the list
        // passed in.
        int historyListCount = mStockCodeSearchService.getHistoryListCount();
        if (historyListCount > 0) {
            mFooterView.setVisibility(View.VISIBLE);
        }else{
            mFooterView.setVisibility(View.GONE);
        }

        mNoResultTv.setVisibility(View.GONE);
        mSearchListview.setVisibility(View.VISIBLE);
        mAdapter.setmDataList(mHistoryList);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 显示搜索结果
     */
    public void showSearchListView(ArrayList<CodeTableBean> mSearchList1) {
        // With no results, the list is hidden behind the no-result text and the keyboard is
        // dismissed.
        if (mSearchList1.size() == 0){
            mNoResultTv.setVisibility(View.VISIBLE);
            mSearchListview.setVisibility(View.GONE);
            if (mKeyboard != null){
                mKeyboard.dismiss();
            }
        }else{
            mNoResultTv.setVisibility(View.GONE);
            mSearchListview.setVisibility(View.VISIBLE);
        }
        // Fewer results than a page turns pull-loading off; with page size 20, 15 results disable
        // it, while exactly 20 leave it as it was.
        if (mSearchList1.size() == 0 || mSearchList1.size() < mStockCodeSearchService.getPageSize()) {
            mPullToRefreshListView.setPullLoadEnabled(false);
        }
        mPullToRefreshListView.onPullUpRefreshComplete();
        mAdapter.setmDataList(mSearchList1);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 搜索股票
     */
    private void searchStockCach() {
        if (mStockCodeSearchService == null) return;
        // Every new query starts again from page 1.
        mStockCodeSearchService.setCurrentPage(1);
        if (mEditContent.length() > 0) {
            startSearching();
            mFooterView.setVisibility(View.GONE);
            String s = QuotationConfigUtils.getConfigValue("IS_NEED_GG_SEARCH");
            if (s.equals("false")) {
                marketType = 1;
            }
            mStockCodeSearchService.setPageSize(20);
            // Captured so that, if "60" is answered after the user has typed "600", the answer for
            // "60" is ignored.
            final String query = mEditContent;
            mStockCodeSearchService.getNetworkQueryForOptional(mEditContent, new ICallBack() {
                @Override
                public void successCallBack(Object o) {
                    if (mStockCodeSearchService == null || mAdapter == null || !query.equals(mEditContent)) return;
                    ArrayList<CodeTableBean> mSearchResult = (ArrayList<CodeTableBean>)o;
                    showSearchListView(mSearchResult);
                    stopSearching();
                }

                @Override
                public void failCallBack(String errorCode, String errorMsg) {
                    // On failure the previous list stays on screen; only a toast and the spinner
                    // reset follow.
                    ToastUtils.Toast(StockCodeSearchActivity.this, errorMsg);
                    stopSearching();
                }
            });


        } else if (mEditContent.length() <= 0) {
            // Reached when the field is empty: history replaces any results and a centred prompt
            // asks for input.
            stopSearching();
            mPullToRefreshListView.setPullLoadEnabled(false);
            showHistoryListView(mStockCodeSearchService.getHistoryList());
            Toast toast = Toast.makeText(StockCodeSearchActivity.this,
                    "请输入搜索内容",
                    Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER | Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * 在本地数据库中查询股票搜索结果
     */
    private void searchFromDb() {
        // Clears the service's previous search list before querying the local database; results
        // reuse the same display path as the network search.
        mStockCodeSearchService.clearSearchList();
        mStockCodeSearchService.getSearchListForOptional(mEditContent, new ICallBack() {
            @Override
            public void successCallBack(Object o) {
                ArrayList<CodeTableBean> mSearchResult = (ArrayList<CodeTableBean>)o;
                showSearchListView(mSearchResult);
                stopSearching();
            }

            @Override
            public void failCallBack(String errorCode, String errorMsg) {
                ToastUtils.Toast(StockCodeSearchActivity.this, errorMsg);
                stopSearching();
            }
        });
    }

    /**
     * 显示"正在搜索"图标
     */
    public void startSearching() {
        mSearchImageView.setVisibility(View.GONE);
        mSearchProcessBar.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏"正在搜索"图标，显示搜索图标
     */
    public void stopSearching() {
        mSearchImageView.setVisibility(View.VISIBLE);
        mSearchProcessBar.setVisibility(View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press only hides a showing keyboard, and the next one finishes. Returning
        // true consumes every key event, not just back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mKeyboard != null && mKeyboard.isShowing()) {
                mKeyboard.dismiss();
            } else {
                finish();
            }
        }
        return true;
    }

    @Override protected void onResume() {
        super.onResume();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // mKeyboard is null after finish, hence the check.
        if (mKeyboard != null) {
            mKeyboard.dismiss();
        }
    }

    @Override public void setTheme() {
        // With no current theme the layout's own colours stay; the theme colour string goes
        // through Color.parseColor.
        ThemePlan currentTheme = QuotationConfigUtils.getCurrentTheme();
        if(null != currentTheme) {
            mTopBarLL.setBackgroundColor(Color.parseColor(currentTheme.getThemeColor()));
            mTvClearHistory.setBackgroundResource(currentTheme.getCornnerBorderLineResourcesId());
            mTvClearHistory.setTextColor(Color.parseColor(currentTheme.getThemeColor()));
            mSearchProcessBar.setIndeterminateDrawable(getResources().getDrawable(currentTheme.getRefreshResourcesId()));
        }
    }

    @Override protected int initStatusBarColor() {
        return -1;
    }

    public EditText getmSearchEdittext() {
        return mSearchEdittext;
    }

    public void setmSearchEdittext(EditText mSearchEdittext) {
        this.mSearchEdittext = mSearchEdittext;
    }

    public String getEditContent() {
        return mEditContent;
    }

    public KeyboardManager getKeyboard() {
        return mKeyboard;
    }

    public int getMarketType() {
        return marketType;
    }

    public void setMarketType(int marketType) {
        this.marketType = marketType;
    }
}
