/*
 * A stock search screen: each edit of the search box is debounced for 500 ms through a Handler,
 * then a portfolio search request is posted, and the reply's positional JSON arrays become
 * CodeTableBean rows in StockCodeSearchAdapter. latestKey is shared by the text watcher and the
 * response callback, so a reply for text that has since changed is dropped. Tapping a row records
 * it in search history and opens the market info screen. Observers on OptionalViewModel react to
 * add and remove favourite results by updating the favourite cache and redrawing the list.
 */
package com.obdatro.imaster.home;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.obdatro.basics.uikit.common.ToastUtils;
import com.obdatro.imaster.R;
import com.obdatro.imaster.db.stock.StockDbInfo;
import com.obdatro.imaster.market.SecuritiesMarketInfoActivity;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.optional.OptionalViewModel;
import com.obdatro.imaster.optional.bean.OptionalStockBean;
import com.obdatro.imaster.quotation.adapters.StockCodeSearchAdapter;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.UIUtil;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.common.IOSSearchView;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;
import com.jalvirex.android.quotation.info.activities.BasicInfoActivity;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.bean.CodeTableBean;
import com.jalvirex.aqf.services.SidiOptionalServiceImpl;
import com.jalvirex.aqf.services.StockCodeSearchServiceImpl;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeStockActivity extends BasicInfoActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The watcher is attached in setListeners before initData writes the intent keyword into
        // the box, so a prefilled keyword fires the watcher and starts a search 500 ms later, by
        // which time initData has built the adapter.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_search_stock);
        findViews();
        setListeners();
        initData();
    }

    private StockCodeSearchAdapter mStockAdapter;

    private IOSSearchView searchStock;
    private TextView tvCancel;
    private TextView tvTitle;
    private ListView stockList;
    private LinearLayout noSearchResultView;
    /**
     * Stays null unless the intent carries "key_group_id"; it is handed to the adapter when the
     * adapter is built.
     */
    private String groupId;
    /**
     * One list instance reused for every search: it is cleared when a search starts and again
     * before a matching reply fills it, and this same instance is handed to the adapter.
     */
    private ArrayList<CodeTableBean> searchResultList;
    private StockCodeSearchServiceImpl mStockCodeSearchService;

    @Override
    protected void findViews() {
        searchStock = (IOSSearchView) findViewById(R.id.search_stock); // 搜索股票
        tvCancel = (TextView) findViewById(R.id.tv_cancel); // 取消
        stockList = (ListView) findViewById(R.id.list_search_result); // 搜索结果列表
        noSearchResultView = (LinearLayout) findViewById(R.id.no_search_result);
        tvTitle = (TextView) findViewById(R.id.tv_stock_title);
    }

    /**
     * 初始化观察者
     */
    @Override
    protected void initViewModel() {
        mOptionalViewModel = new ViewModelProvider(this).get(OptionalViewModel.class);

        mOptionalViewModel.getAddToFav().observe(this, s -> {
            // Both success observers act only while a pending bean is held and reset it to null
            // afterwards, so a repeated emission changes nothing; the loading dialog is dismissed
            // in every case.
            if (mCurStkAddBean != null) {
                OptionalStockBean optionalStockBean = transfer(mCurStkAddBean);
                // The favourite cache is updated and the toast shown only for a logged-in account,
                // but the list is redrawn either way.
                if (AccountInfoUtil.isMasterlLogin(this)) {
                    SidiOptionalServiceImpl.addFavToCache(optionalStockBean);
                    ToastUtils.showCusToast(this, "已添加到自选股");
                }
                // Redrawing lets each visible row pick up its new favourite state.
                mStockAdapter.notifyDataSetChanged();
                mCurStkAddBean = null;
            }
            dismissLoadingDialog();
        });

        mOptionalViewModel.getRemoveFromFav().observe(this, s -> {
            if (mCurStkRemoveBean != null) {
                OptionalStockBean optionalStockBean = transfer(mCurStkRemoveBean);
                if (AccountInfoUtil.isMasterlLogin(this)) {
                    SidiOptionalServiceImpl.removeFromFavCache(optionalStockBean);
                    ToastUtils.showCusToast(this, "已删除自选股");
                }
                mStockAdapter.notifyDataSetChanged();
                mCurStkRemoveBean = null;
            }
            dismissLoadingDialog();
        });

        mOptionalViewModel.getAddToFavErr().observe(this, e -> {
            dismissLoadingDialog();

            // The dialog is always closed, while an empty error message gives no toast.
            if (!StringUtils.isEmpty(e.getMsg())) {
                ToastUtils.showCusToast(this, e.getMsg());
            }
        });

        mOptionalViewModel.getRemoveFromFavErr().observe(this, e -> {
            dismissLoadingDialog();

            if (!StringUtils.isEmpty(e.getMsg())) {
                ToastUtils.showCusToast(this, e.getMsg());
            }
        });
    }

    @Override
    protected void setListeners() {
        tvCancel.setOnClickListener(this);
        // Created here because the row click handler below needs it to record history.
        mStockCodeSearchService = new StockCodeSearchServiceImpl(this);
        stockList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                CodeTableBean stock = (CodeTableBean) parent.getItemAtPosition(position);
                if (stock == null) {
                    return;
                }
                mStockCodeSearchService.insertHistory(stock);
                // The integer type is passed as a string through concatenation, for example 1
                // becomes "1".
                SecuritiesMarketInfoActivity.open(HomeStockActivity.this, stock.getName(), stock.getMarket(), stock.getCode(), stock.getType() + "");
            }
        });
        stockList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                try {
                    // Any touch on the result list hides the soft keyboard. If nothing has focus,
                    // getCurrentFocus() returns null and the exception is swallowed.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                } catch (Exception e) {

                }
                // Returning false leaves the touch unconsumed, so scrolling and row clicks still
                // work.
                return false;
            }
        });

        searchStock.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int arg1, int arg2,
                                          int arg3) {
                // Cancelling on every edit means only the last edit within 500 ms reaches the
                // server. Typing "6", "60" and "600" quickly sends one request, for "600".
                handler.removeCallbacks(searchStockRunnable);
            }

            @Override
            public void afterTextChanged(Editable s) {
                latestKey = searchStock.getText().toString();
                // Emptied text searches at once with no delay, and any pending delayed search is
                // dropped first.
                if (0 == latestKey.length()) {
                    handler.removeCallbacks(searchStockRunnable);
                    searchStock();
                } else {
                    handler.postDelayed(searchStockRunnable, 500);
                }
            }
        });
    }

    @Override
    protected int initStatusBarColor() {
        return Color.WHITE;
    }

    @Override
    protected void initViews() {
    }

    private String latestKey;
    /**
     * Created while the activity is being constructed on the main thread, so the delayed search
     * runs on the UI thread.
     */
    private Handler handler = new Handler();

    @Override
    protected void initData() {
        if (getIntent() != null) {
            String keyword = getIntent().getStringExtra("keyword");
            searchStock.setIsLeft(true);
            if (StringUtils.isNotEmpty(keyword)) {
                // Setting the text triggers afterTextChanged, and placing the cursor at the end
                // lets the user keep typing after the keyword.
                searchStock.setText(keyword);
                searchStock.setSelection(keyword.length());
            }
            if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("key_group_id")) {
                groupId = getIntent().getExtras().getString("key_group_id");
            }
        }
        // Built only after groupId is read, because the adapter takes it at construction.
        mStockAdapter = new StockCodeSearchAdapter(this, true, groupId);
        stockList.setAdapter(mStockAdapter);

        searchResultList = new ArrayList<>();

    }

    @Override
    public void onResume() {
        super.onResume();

        // Coming back to the screen rebinds the last non-empty results, so they stay visible
        // without a new request.
        if (searchResultList != null && searchResultList.size() > 0) {
            mStockAdapter.setmDataList(searchResultList);
            mStockAdapter.notifyDataSetChanged();
        }
    }

    private Runnable searchStockRunnable = new Runnable() {

        @Override
        public void run() {
            searchStock();
        }
    };

    /**
     * 调用综合搜索接口
     */
    private void searchStock() {

        if (searchResultList != null)
            searchResultList.clear();

        // Snapshot of the text this request is for; the callback compares it with latestKey to
        // find stale replies.
        final String queryKey = latestKey;
        JSONObject jsonReq = new JSONObject();
        NetUtil.addLoanAgreementParam(jsonReq);
        NetUtils.addTradeNormalParmas(jsonReq, this);
        try {
            // All three values are sent as strings.
            jsonReq.put("input", queryKey);
            jsonReq.put("type", "2");
            jsonReq.put("count", "-1");

            String url = NetUtils.getPortfolioUrl() + "portfolio/searchsp";
            QuotationApplication.doVolleyRequest(url, jsonReq, new BaseRequestListener() {

                @Override
                public void onRequestSuc(int code, String msg, JSONObject data) {
                    dismissLoadingDialog();
                    // A response for text that is no longer current is ignored.
                    if (queryKey == null || !queryKey.equals(latestKey)) {
                        return;
                    }
                    if (code == 0) {
                        // Cleared again here because two requests for the same text can both pass
                        // the staleness check. Without this, the second reply would append
                        // duplicate rows.
                        searchResultList.clear();
                        JSONObject dataJson = data.optJSONObject("data");
                        if (dataJson != null) {
                            JSONArray stocksArray = dataJson.optJSONArray("stocks");
                            if (stocksArray != null && stocksArray.length() > 0) {
                                for (int i = 0; i < stocksArray.length(); i++) {
                                    // Each stock arrives as a positional array: index 2 is the
                                    // type, 3 the name, 4 the market, 5 the code and 6 the
                                    // abbreviation, with 11 and 12 read as strings. A row whose
                                    // cast throws is skipped, and the other rows are kept.
                                    JSONArray stockInfo = stocksArray.optJSONArray(i);
                                    if (stockInfo != null && stockInfo.length() > 0) {
                                        CodeTableBean bean;
                                        try {
                                            bean = new CodeTableBean();
                                            bean.setType((Integer) stockInfo.opt(2));
                                            bean.setName((String) stockInfo.opt(3));
                                            bean.setMarket((String) stockInfo.opt(4));
                                            bean.setCode((String) stockInfo.opt(5));
                                            bean.setAbbreviation((String) stockInfo.opt(6));
                                            bean.setKcbFlag(stockInfo.optString(11));
                                            bean.setCha4SubType(stockInfo.optString(12));
                                            bean.setCha4SubType(stockInfo.optString(12));
                                            searchResultList.add(bean);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }

                        // A non-empty result shows the list and its title; an empty one shows only
                        // the no-result view.
                        if (searchResultList != null && !searchResultList.isEmpty()) {
                            noSearchResultView.setVisibility(View.GONE);
                            stockList.setVisibility(View.VISIBLE);
                            tvTitle.setVisibility(View.VISIBLE);
                            mStockAdapter.setmDataList(searchResultList);
                            mStockAdapter.notifyDataSetChanged();
                        } else {
                            noSearchResultView.setVisibility(View.VISIBLE);
                            tvTitle.setVisibility(View.GONE);
                            stockList.setVisibility(View.GONE);
                        }
                    } else {
                        // For a non-zero code, the server's message is shown, or the generic
                        // server-failure text when that message is empty; the list is left as it
                        // was.
                        if (StringUtils.isNotEmpty(msg)) {
                            UIUtil.showToastDialog(HomeStockActivity.this, msg);
                        } else {
                            UIUtil.showToastDialog(HomeStockActivity.this, HomeStockActivity.this.getString(R.string.server_fail));
                        }
                    }
                }

                @Override
                public void onRequestFail(String msg) {
                    dismissLoadingDialog();
                    // A transport failure shows the generic text and leaves the previous results
                    // on screen.
                    UIUtil.showToastDialog(HomeStockActivity.this, HomeStockActivity.this.getString(R.string.server_fail));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private StockDbInfo getTStockInfo(CodeTableBean bean) {
        // Copies the search row into a database record, with the integer type stored as a string.
        StockDbInfo stock = new StockDbInfo();
        stock.set_abbreviation(bean.getAbbreviation());
        stock.set_market_code(bean.getMarket());
        stock.set_stock_code(bean.getCode());
        stock.set_stock_name(bean.getName());
        stock.set_type(bean.getType() + "");
        return stock;
    }

    @Override
    public void onClick(View v) {
        // Only the cancel button is handled, and it closes the screen.
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            default:
                break;
        }
    }
}
