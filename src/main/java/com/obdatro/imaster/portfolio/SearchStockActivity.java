/*
 * Lets the user pick stocks by search, then returns the picks to the calling activity. startMe
 * passes the codes already added as a comma-joined string, plus a mode value; onCreate reads them,
 * builds the list, and shows the locally stored optional stocks once their details arrive through
 * mHandler. Typed keys are debounced, sent to the quotation server by searchStock, and stale
 * replies are dropped using isEmptyKey and currentSearchKey. In mode 1, filterSearchedStockList
 * keeps only usable stock types and ViewHolder shows status labels and a 20-stock cap. Selections
 * live in selectedStockList across searches until the Done button returns them.
 */
package com.obdatro.imaster.portfolio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.obdatro.imaster.R;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.portfolio.beans.PortfolioStockBean;
import com.obdatro.imaster.portfolio.beans.PortfolioStockParser;
import com.obdatro.imaster.ui.RecycleBaseAdapter;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.UIUtil;
import com.obdatro.imaster.utils.Zlog;
import com.torvotra.ui.base.ProgressDlg;
import com.torvotra.ui.common.IOSSearchView;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.app_engine.basic.BaseTradeActivity;
import com.jalvirex.aqf.bean.OptionalBean;
import com.jalvirex.aqf.db.manager.OptionalDBManager;
import com.jalvirex.aqf.info.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

public class SearchStockActivity extends BaseTradeActivity {

    private static final String TAG = "SearchStockActivity";
    private static final boolean DEBUG = true;
    // 搜索股票页入参
    public static final String INTENT_EXTRA_ADDED_STOCK_CODES = "intent_extra_added_stock_code";
    /**
     * Key under which the Done button stores the selected beans as a parcelable ArrayList; it is
     * absent from the result when nothing was selected.
     */
    public static final String INTENT_EXTRA_STOCK_BEAN = "intent_extra_stock_bean";
    /**
     * Int extra for the display mode read into mOptional: 0 (the default) shows an add toggle on
     * every row, and 1 turns on portfolio filtering, status labels and the 20-stock cap.
     */
    public static final String INTENT_EXTRA_ADDED_STOCK_OPTIONAL = "intent_extra_added_stock_optional";
    /**
     * Used both to join codes in startMe and to split them in initView; String.split drops
     * trailing empty strings, so "A,B," becomes [A, B].
     */
    public static final String STOCK_LIST_SEPARATOR = ",";

    /**
     * what value of the message handed to PortfolioNetManager, so its reply reaches the
     * EVENT_LOAD_STOCK_DETAIL_INFO case of mHandler.
     */
    private static final int EVENT_LOAD_STOCK_DETAIL_INFO = 1002;

    /**
     * Request code for startActivityForResult; the caller's onActivityResult should match on it to
     * read INTENT_EXTRA_STOCK_BEAN.
     */
    public static final int REQUEST_CODE_CHOOSE_STOCK = 1001;
    /**
     * Replaced in initView by the fixed-size list from Arrays.asList, so afterwards it is only
     * read, through contains and size.
     */
    private List<String> addedStockCodeList = new ArrayList<>();
    private int mOptional = 0;
    private IOSSearchView searchView;
    private ListView listView;
    private RecycleBaseAdapter<PortfolioStockBean> mAdapter;
    private ProgressDlg progressDlg;
    /**
     * A HashSet, so membership and removal depend on the bean's equals and hashCode; it is never
     * cleared, so picks survive changing the search key.
     */
    private Set<PortfolioStockBean> selectedStockList = new HashSet<>();
    /**
     * Filtered details of the locally stored stocks, shown whenever the key is empty; it can be
     * empty in mode 1 if no stock passes the filter.
     */
    private List<PortfolioStockBean> optionalStockList = new ArrayList<>();
    /**
     * Starts true, so an optional list arriving before any search is displayed, and a search reply
     * arriving after the key was cleared is dropped.
     */
    private boolean isEmptyKey = true;
    /**
     * The last key sent in searchStock; replies for any other key are ignored.
     */
    private String currentSearchKey;

    /**
     * Created on the main thread, so both the detail-load reply and the debounced search runnables
     * run on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case EVENT_LOAD_STOCK_DETAIL_INFO:
                    // Only messages accepted by NIL.isSuccess are applied; anything else leaves
                    // the display unchanged without notice.
                    if (NIL.isSuccess(msg)) {
                        // This local shadows the field; the field is only assigned, after
                        // filtering, inside loadedOptionalStockList.
                        List<PortfolioStockBean> optionalStockList = (List<PortfolioStockBean>) msg.obj;
                        loadedOptionalStockList(optionalStockList);
                    }
                    break;
            }
        }
    };

    public static void startMe(Activity context) {
        startMe(context, 0);
    }

    public static void startMe(Activity context, int optional) {
        startMe(context, null, optional);
    }

    /**
     * Each bean's code is followed by the separator, so beans with codes A and B give "A,B,"; with
     * a null or empty collection no code extra is put at all.
     */
    public static void startMe(Activity context, Collection<PortfolioStockBean> addedBeans, int optional) {
        Intent intent = new Intent(context, SearchStockActivity.class);
        if (addedBeans != null && !addedBeans.isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder();

            for (PortfolioStockBean stockBean : addedBeans) {
                stringBuilder.append(stockBean.getStockMkCode()).append(STOCK_LIST_SEPARATOR);
            }

            intent.putExtra(INTENT_EXTRA_ADDED_STOCK_CODES, stringBuilder.toString());
        }

        intent.putExtra(INTENT_EXTRA_ADDED_STOCK_OPTIONAL, optional);
        // Started for result, so the caller must be an Activity and receives the result under
        // REQUEST_CODE_CHOOSE_STOCK.
        context.startActivityForResult(intent, REQUEST_CODE_CHOOSE_STOCK);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first: initView sets the content view and assigns searchView, which
        // initKeybord needs.
        initView(savedInstanceState);
        initKeybord(searchView, (short) 2);
        initTitle();
        initOptionalStockList();
        // Shows the still-empty optional list and sets isEmptyKey; the stored stocks appear later
        // when the handler receives their details.
        searchStock("");
    }

    public void initTitle() {
        BaseTitle titleView = (BaseTitle) findViewById(R.id.title);
        if (titleView == null) {
            return;
        }
        titleView.setTitleContent("添加股票");
        // Removes the back button's icon so that only the text set next is shown.
        titleView.getBackBtn().setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        titleView.getBackBtn().setText("  关闭");
        titleView.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing without setResult gives the caller RESULT_CANCELED.
                finish();
            }
        });

        titleView.setRightText("完成");
        titleView.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                if (!selectedStockList.isEmpty()) {
                    ArrayList<PortfolioStockBean> resultList = new ArrayList<>();
                    for (PortfolioStockBean stockBean : selectedStockList) {
                        // Each bean is flagged by setAddNewStockFlag before it is returned.
                        stockBean.setAddNewStockFlag();
                        resultList.add(stockBean);
                    }

                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList(INTENT_EXTRA_STOCK_BEAN, resultList);
                    intent.putExtras(bundle);
                }


                // RESULT_OK is sent even with no selection, in which case the intent carries no
                // extras.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    public void initView(Bundle savedInstanceState) {
        if (getIntent().hasExtra(INTENT_EXTRA_ADDED_STOCK_CODES)) {
            String stockCodes = getIntent().getStringExtra(INTENT_EXTRA_ADDED_STOCK_CODES);
            if (!StringUtils.isTrimEmpty(stockCodes)) {
                // Only a non-blank string replaces the default empty list.
                addedStockCodeList = Arrays.asList(stockCodes.split(STOCK_LIST_SEPARATOR));
            }
        }

        mOptional = getIntent().getIntExtra(INTENT_EXTRA_ADDED_STOCK_OPTIONAL, 0);

        // Must precede the findViewById calls below, which would otherwise return null.
        setContentView(R.layout.act_choose_stock);
        searchView = (IOSSearchView) findViewById(R.id.stock_search);
        listView = (ListView) findViewById(R.id.stock_list);

        searchView.addTextChangedListener(new TextWatcher() {
            // Kept across keystrokes so that each new key can cancel the search still waiting from
            // the previous one.
            private Runnable searchStockRunnable;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Without flags \w matches only ASCII letters, digits and underscore, so " 600 " trims
            // to "600" and is searched, while "60 0" or a key with Chinese characters falls back
            // to the optional list.
            Pattern allPattern = Pattern.compile("\\w+");

            @Override
            public void afterTextChanged(Editable s) {
                String key = s.toString();

                boolean isVaildKey = false;
                String finalKey = null;
                if (!StringUtils.isTrimEmpty(key)) {
                    finalKey = key.trim();
                    if (allPattern.matcher(finalKey).matches()) {
                        isVaildKey = true;
                    }
                }

                if (isVaildKey) {
                    final String searchKey = finalKey;
                    // Cancels the pending search before posting a new one.
                    mHandler.removeCallbacks(searchStockRunnable);
                    searchStockRunnable = new Runnable() {
                        @Override
                        public void run() {
                            searchStock(searchKey);
                        }
                    };
                    // A 200 ms debounce: typing "6", "60" and "600" less than 200 ms apart sends
                    // only "600".
                    mHandler.postDelayed(searchStockRunnable, 200);
                } else {
                    // A blank or non-matching key cancels any pending search and shows the
                    // optional list at once.
                    mHandler.removeCallbacks(searchStockRunnable);
                    searchStock("");
                }
            }
        });

        mAdapter = new RecycleBaseAdapter<PortfolioStockBean>() {
            @Override
            protected RecycleViewHolder onCreateViewHolder(ViewGroup parent) {
                // Inflated with attachToRoot false because the ListView adds the row itself.
                View view = LayoutInflater.from(SearchStockActivity.this).inflate(R.layout.item_choose_stock, parent, false);
                return new ViewHolder(view);
            }
        };
        listView.setAdapter(mAdapter);
    }

    private void initOptionalStockList() {
        String userId = AccountInfoUtil.getCuserId(this);
        if (TextUtils.isEmpty(userId)) {
            // Without a user id the local store is queried with "-1".
            userId = "-1";
        }

        List<OptionalBean> optionalList = OptionalDBManager.getInstance(SearchStockActivity.this).query(userId);
        if (optionalList == null || optionalList.isEmpty()) {
            return;
        }

        PortfolioNetManager manager = PortfolioNetManager.getInstance();
        // The net manager answers through the obtained message, so the result arrives in mHandler
        // with the bean list in obj.
        manager.loadOptionalStockListDetailInfos(mHandler.obtainMessage(EVENT_LOAD_STOCK_DETAIL_INFO), optionalList);
    }

    private void loadedOptionalStockList(List<PortfolioStockBean> obj) {
        // A null or empty reply keeps the current optionalStockList.
        if (obj == null || obj.isEmpty()) {
            return;
        }

        optionalStockList = filterSearchedStockList(obj);
        // While a search is shown, the new list is only stored; it is displayed the next time the
        // key becomes empty.
        if (isEmptyKey) {
            setStockList(optionalStockList);
        }
    }

    public void setStockList(List<PortfolioStockBean> stockList) {
        mAdapter.setDataList(stockList);
        dismissLoadingDialog();
    }

    public void searchStock(String key) {
        // A blank key shows the stored list and sends no request.
        if (StringUtils.isTrimEmpty(key)) {
            setStockList(optionalStockList);
            isEmptyKey = true;
            return;
        }

        isEmptyKey = false;
        currentSearchKey = key;
        // Captured so the callback can compare it against currentSearchKey once the reply arrives.
        final String requestKey = key;
        // The request parameters are fixed apart from the key in "q" and are sent as-is.
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("funcno", "26100");
        paramsMap.put("version", "1");
        paramsMap.put("type", "0:1:2:3:4:5:6:7:8:9:10:11:12:13:14:15:16:17:18:19:20:21:22:23:" +
                "24:25:26:27:64:65:66:30:99");
        paramsMap.put("marketType", "4");
        paramsMap.put("q", key);
        paramsMap.put("count", "20");
        paramsMap.put("is_start", "0");
        paramsMap.put("field", "1:2:21:22:23:24:28:45:46:48");

        // Clears the rows while the request is in flight, so results for an old key never sit
        // under a new one.
        setStockList(null);
        NetUtils.doVolleyRequest(NetUtils.getQuotationUrl(), paramsMap, new INetCallback<PortfolioStockParser>() {
            @Override
            public void onOk(PortfolioStockParser parser) {
                // If "60" was sent and then "600", currentSearchKey is "600" and the "60" reply is
                // dropped; a reply after the key was cleared is dropped too.
                if (isEmptyKey || !requestKey.equals(currentSearchKey)) {
                    return;
                }
                if (parser.getCode() == 0) {
                    ArrayList<PortfolioStockBean> result = parser.getResult();
                    List<PortfolioStockBean> stockList = filterSearchedStockList(result);
                    // An empty or fully filtered result returns here, leaving the list as cleared
                    // before the request.
                    if (stockList == null || stockList.isEmpty()) {
                        return;
                    }

                    setStockList(stockList);
                } else {
                    ToastUtils.Toast(SearchStockActivity.this, "获取股票列表失败");
                }
            }

            @Override
            public void onFail(PortfolioStockParser parser) {
                // Unlike onOk, this runs without the staleness check, so a failure of a superseded
                // request still shows a toast.
                ToastUtils.Toast(SearchStockActivity.this, parser.getMsg());
            }
        }, new PortfolioStockParser());
    }

    /**
     * Returns null for null or empty input, the same list instance in mode 0, and a new list in
     * mode 1; for example, in mode 1 three beans of which only one has a usable type give a
     * one-element list.
     */
    private List<PortfolioStockBean> filterSearchedStockList(List<PortfolioStockBean> result) {
        if (result == null || result.isEmpty()) {
            return null;
        }

        List<PortfolioStockBean> stockList = result;
        // 组合模式下只保留可用类型的股票
        if (1 == mOptional) {
            List<PortfolioStockBean> filteredStockList = new ArrayList<>();
            for (PortfolioStockBean stockBean : result) {
                PortfolioConfig.StockType portfolioStockType = stockBean.getPortfolioStockType();
                // Beans with no portfolio type are dropped as well as those whose type fails
                // isBeUse.
                if (portfolioStockType != null && portfolioStockType.isBeUse()) {
                    filteredStockList.add(stockBean);
                }
            }
            stockList = filteredStockList;
        }
        return stockList;
    }

    @Override
    protected void showLoadingDialog() {
        // Created once, then reused for every later show.
        if (progressDlg == null) {
            progressDlg = new ProgressDlg(this);
            progressDlg.setMessage("加载中...");
        }

        if (!progressDlg.isShowing()) {
            progressDlg.show();
        }
    }

    @Override
    protected void dismissLoadingDialog() {
        if (progressDlg != null && progressDlg.isShowing()) {
            progressDlg.dismiss();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On touch-down, a focused EditText loses focus and the keyboard is hidden when the touch
        // falls outside it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard2(v.getWindowToken());
            }
        }
        // The event is dispatched normally before the touch-up handling below, and its result is
        // returned unchanged.
        boolean flag = super.dispatchTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            View view = getCurrentFocus();
            if (view instanceof EditText) {
                int location[] = new int[2];
                view.getLocationOnScreen(location);
                // Converts raw screen coordinates into the view's parent coordinates: with the
                // view at screen x 100 and getLeft 20, a touch at raw x 150 gives x = 70, which is
                // compared against getLeft and getRight.
                float x = ev.getRawX() + view.getLeft() - location[0];
                float y = ev.getRawY() + view.getTop() - location[1];
                if (x < view.getLeft() || x >= view.getRight() || y < view.getTop()
                        || y > view.getBottom()) {
                    view.clearFocus();
                    // The search view hides its keyboard through the base class; any other
                    // EditText hides the system soft input for the focused window.
                    if (view instanceof IOSSearchView) {
                        hideKeybord();
                    } else {
                        if (getWindow() != null
                                && getWindow().getCurrentFocus() != null
                                && getWindow().getCurrentFocus()
                                .getWindowToken() != null) {
                            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(getWindow()
                                    .getCurrentFocus().getWindowToken(), 0);
                        }
                    }

                } else if (x > view.getLeft() && x < view.getRight()
                        && y > view.getTop() && y < view.getBottom()) {
                    // Inside the search view, the base class keyboard is shown with the same type
                    // as in onCreate and the system soft input is hidden.
                    if (view instanceof IOSSearchView) {
                        showKeybord((EditText) view, (short) 2);
                        if (getWindow() != null
                                && getWindow().getCurrentFocus() != null
                                && getWindow().getCurrentFocus()
                                .getWindowToken() != null) {
                            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(getWindow()
                                    .getCurrentFocus().getWindowToken(), 0);
                        }
                    } else {
                        hideKeybord();
                    }

                }
            }
        }
        return flag;

    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // The bounds use strict comparisons, so a touch exactly on an edge counts as outside; that
        // case also clears the focus as a side effect.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                v.clearFocus();
                return true;
            }
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    /**
     * 获取InputMethodManager，隐藏软键盘
     */
    private void hideKeyboard2(IBinder token) {
        // A null token does nothing; HIDE_NOT_ALWAYS hides input that was not forced open.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void toast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    private void loge(String msg) {
        // DEBUG is a constant true, so both helpers always log through Zlog.et.
        if (DEBUG) {
            Zlog.et(TAG, msg);
        }
    }

    private void log(String msg) {
        if (DEBUG) {
            Zlog.et(TAG, msg);
        }
    }

    /**
     * The field initializers run after super(itemView) returns, which is why findView can already
     * reach the row's child views.
     */
    private class ViewHolder extends RecycleBaseAdapter.RecycleViewHolder<PortfolioStockBean> {

        TextView tvStockName = (TextView) findView(R.id.tv_stock_name);
        TextView tvStockNo = (TextView) findView(R.id.tv_stock_no);

        TextView tvStockStatus = (TextView) findView(R.id.tv_stock_status);
        TextView tvAddStock = (TextView) findView(R.id.tv_add_stock);

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void update(PortfolioStockBean record, int pos) {
            tvStockName.setText(record.stkName);
            tvStockNo.setText(record.getStockMkCode());

            switch (mOptional) {
                case 0:
                    setStockItemInfoForAll(record);

                    break;
                case 1:
                    setStockItemInfoForPortfolio(record);

                    break;
            }
        }

        /**
         * Mode 0 never shows a status and offers the toggle even for codes the caller already
         * added.
         */
        private void setStockItemInfoForAll(PortfolioStockBean record) {
            tvStockStatus.setVisibility(View.INVISIBLE);
            tvAddStock.setVisibility(View.VISIBLE);
            setAddStockBtn(record);
        }

        private void setStockItemInfoForPortfolio(PortfolioStockBean record) {
            // A limit-up or suspended stock shows its status instead of the toggle, whether or not
            // it was already added.
            if (record.isLimitUp() || record.isSuspend()) {
                // 停牌或涨停，显示状态
                tvAddStock.setVisibility(View.INVISIBLE);
                tvStockStatus.setVisibility(View.VISIBLE);
                setStockStatusTv(record);
            } else {
                // 正常状态：隐藏状态，显示添加
                tvStockStatus.setVisibility(View.INVISIBLE);
                tvAddStock.setVisibility(View.VISIBLE);
                // Already-added codes get no background, the "已添加" label and no clicks, so they
                // cannot be picked twice.
                if (addedStockCodeList.contains(record.getStockMkCode())) {
                    // 已经添加了
                    tvAddStock.setBackgroundResource(0);
                    tvAddStock.setText("已添加");
                    tvAddStock.setClickable(false);
                } else {
                    // 还未添加，设置正常显示
                    setAddStockBtn(record);
                }
            }
        }

        private void setStockStatusTv(PortfolioStockBean record) {
            // If a stock is both limit-up and suspended, the limit-up label wins.
            if (record.isLimitUp()) {
                tvStockStatus.setText("涨停");
                tvStockStatus.setBackgroundResource(R.drawable.btn_radius_red_bg_shape);
            } else if (record.isSuspend()) {
                tvStockStatus.setText("停牌");
                tvStockStatus.setBackgroundResource(R.drawable.btn_gray_bg_shape);
            }
            // Removing the bean on bind means a stock that cannot be added is never returned, even
            // if it was picked earlier.
            selectedStockList.remove(record);
        }

        private void setAddStockBtn(final PortfolioStockBean record) {
            // Clears any "已添加" label left on a recycled row and makes it clickable again.
            tvAddStock.setText("");
            tvAddStock.setClickable(true);
            // to set record click listener
            tvAddStock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!selectedStockList.contains(record)) {
                        if (isOptionalPortfolio()) {
                            // The cap counts codes already added plus current picks: with 15 added
                            // and 5 picked, the next pick is refused with a dialog.
                            if (20 <= selectedStockList.size() + addedStockCodeList.size()) {
                                UIUtil.showToastDialog(SearchStockActivity.this, "一个组合最多可添加20只股票");
                                return;
                            }
                        }

                        tvAddStock.setBackgroundResource(R.drawable.select_blue);
                        selectedStockList.add(record);
                    } else {
                        tvAddStock.setBackgroundResource(R.drawable.select_gray);
                        selectedStockList.remove(record);
                    }
                }
            });

            // Rows are recycled, so the toggle's background is reset from selectedStockList on
            // every bind.
            if (selectedStockList.contains(record)) {
                tvAddStock.setBackgroundResource(R.drawable.select_blue);
            } else {
                tvAddStock.setBackgroundResource(R.drawable.select_gray);
            }
        }
    }

    private boolean isOptionalPortfolio() {
        // Mode 1 is the portfolio mode that enforces the 20-stock cap.
        return 1 == mOptional;
    }
}
