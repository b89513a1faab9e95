/*
 * Shows the user's positions as a list, built from two server queries: ordinary holdings and
 * reverse-repo holdings. getData sends both requests. Each parser fills its own list of TradeBean
 * and posts REFRESH_VIEW to the handler. The handler joins the two lists, hands them to
 * TradeCommonAdapter and reports the summed floating profit to a listener. In holding mode,
 * tapping a row opens a button bar for loan, buy, sell and quotation. The loan button walks a
 * chain of server checks before it opens the pledge page or shows a dialog. Host screens attach
 * through the public setters and interfaces at the end of the class.
 */
package com.obdatro.imaster.bondtrade;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.beans.trade.StockBean;
import com.obdatro.imaster.market.SecuritiesMarketInfoActivity;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.net.interfaces.IParser;
import com.obdatro.imaster.trade.BaseTradeFragment;
import com.obdatro.imaster.trade.TradeBean;
import com.obdatro.imaster.trade.stockbuy.StockParser;
import com.obdatro.imaster.trade.swipemenulistview.SwipeMenuAdapter;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.obdatro.imaster.utils.StockMarketUtil;
import com.obdatro.imaster.utils.UIUtil;
import com.obdatro.imaster.widget.CustomAlertDialog;
import com.torvotra.capp.util.NetUtil;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.common.WebViewActivity;
import com.torvotra.ui.loan.LimitInterface;
import com.torvotra.ui.loan.LoanServerInterface;
import com.torvotra.ui.loan.LoanStockFlagUtil;
import com.torvotra.ui.loan.LoanTradeInterface;
import com.torvotra.ui.loan.TransactionInterface;
import com.torvotra.ui.loan.pledge.PledgeFinancingActivity;
import com.torvotra.utils.DialogUtil;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.info.utils.ToastUtils;
import com.jalvirex.aqf.utils.Arith;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * des：交易 持仓页面  买卖页面使用这个
 */
public class BondTradeListViewFragment extends BaseTradeFragment {

    /**
     * Message codes for the handler below. REFRESH_VIEW and SMOOTH_MOVE are sent by this class;
     * the others are handled in case they are posted.
     */
    private static final int CANCEL_PROGRESS_DLG = 3;
    public static final String IS_ALWAYS_SHOW_DIALOG = "is_always_show_dialog";
    private static final int REFRESH_VIEW = 1;
    private static final int SHOW_NO_DATA_VIEW = 4;
    private static final int SHOW_PROGRESS_DLG = 2;
    private static final int SMOOTH_MOVE = 5;
    public static final String TAG = "TradeListViewFragment";
    private TradeCommonAdapter adapter;//holdingOrBuySell
    private List<TradeBean> allBeanList;//tradeBeanList+reversereBeanList
    private ListView listView;
    private NetSuccessCallBack netSuccessCallBack;
    private TextView noDataDesc;
    private LinearLayout noDataView;
    private setOnBuyButtonClickListener onBuyButtonClickListener;
    private OnDataResult onDataResult;
    private setOnSellButtonClickListener onSellButtonClickListener;
    private OnStockSelected onStockSelected;
    /**
     * Reverse-repo rows from ReverserParser. The list is replaced on every successful parse and
     * stays null until the first one.
     */
    private List<TradeBean> reversereBeanList;
    /**
     * Ordinary holding rows from Parser. The list is replaced whenever a response carries a
     * results array.
     */
    private List<TradeBean> tradeBeanList;
    private LinearLayout viewContainer;
    /**
     * Chooses the row layout and whether rows get the button bar. Rows are inflated and their
     * holders bound for the type in force at that moment, and recycled rows keep that layout, so
     * setType should be called before the list is first drawn.
     */
    private Type type = Type.TYPE_HOLDING;
    /**
     * Both parsers post here, so all view changes run on the thread that created this handler, not
     * inside the parse callbacks.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // Each response posts its own REFRESH_VIEW, so the list is rebuilt twice per getData.
            // The first rebuild holds one new list plus whatever the other field held before,
            // which is null on first load.
            if (msg.what == REFRESH_VIEW) {
                // A new list is made on each refresh, so a reference obtained earlier from
                // getHoldStocks stops tracking later changes. Holdings come first and reverse-repo
                // rows after them: 3 holdings and 2 repo rows give positions 0-2 and 3-4.
                allBeanList = new ArrayList<>();
                if (tradeBeanList != null) {
                    allBeanList.addAll(tradeBeanList);
                }
                if (reversereBeanList != null) {
                    allBeanList.addAll(reversereBeanList);
                }

                // An empty result still goes to the adapter, so stale rows are cleared.
                // onDataResult fires only for a non-empty list, while netSuccessCallBack gets the
                // total in both cases (0.0 when empty).
                if (allBeanList.size() == 0) {
                    isShowNoDataView(true);
                    adapter.setData(allBeanList);
                    if (netSuccessCallBack != null) {
                        netSuccessCallBack.onNetSuccessListener(getTotalYK());
                    }
                } else {
                    isShowNoDataView(false);
                    adapter.setData(allBeanList);
                    if (onDataResult != null) {
                        onDataResult.onDataResult(allBeanList);
                    }
                    if (netSuccessCallBack != null) {
                        netSuccessCallBack.onNetSuccessListener(getTotalYK());
                    }
                }
            } else if (msg.what == SHOW_NO_DATA_VIEW) {
                // Shows the empty-state view without touching the adapter's data.
                isShowNoDataView(true);
            } else if (msg.what == SHOW_PROGRESS_DLG) {
                // Loading dialogs need a host activity; a message that arrives after the fragment
                // is detached is dropped.
                if (getActivity() != null) {
                    showLoadingDialog();
                }
            } else if (msg.what == CANCEL_PROGRESS_DLG) {
                if (getActivity() != null) {
                    dismissLoadingDialog();
                }
            } else if (msg.what == SMOOTH_MOVE) {
                try {
                    if (listView != null) {
                        listView.smoothScrollToPosition(listView.getLastVisiblePosition() + 1);
                    }
                } catch (Exception e) {

                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list, the empty-state panel and the content container all come from this layout, and
        // the handler and isShowNoDataView depend on all three.
        View view = inflater.inflate(R.layout.fragment_trade_list_view, container, false);
        listView = view.findViewById(R.id.fragment_trade_common_lv);
        adapter = new TradeCommonAdapter(getActivity());
        allBeanList = new ArrayList<>();
        listView.setAdapter(adapter);
        // Single-choice mode keeps at most one row checked. Which row shows its buttons is tracked
        // separately by the adapter's selectStock.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // In holding mode every row view has its own click listener and consumes the tap, so this
        // item listener is reached only for rows without one, that is in buy/sell mode.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Guards against a position beyond the current list, which can happen while the
                // list is being replaced.
                if (allBeanList != null && allBeanList.size() > position) {
                    if (onStockSelected != null) {
                        onStockSelected.onStockSelected(allBeanList.get(position));
                    }
                }
            }
        });
        // Keeps the list from taking focus away from other controls on the host screen.
        listView.setFocusable(false);

        // Empty-state panel, set up here with the page background, gray 16sp text, no icon and a
        // no-holdings message.
        noDataView = (LinearLayout) view.findViewById(R.id.no_record_lay);
        noDataView.setBackgroundColor(getResources().getColor(R.color.bg_color));
        noDataDesc = (TextView) view.findViewById(R.id.no_record_lay_desc);
        noDataDesc.setText("暂无持仓记录");
        noDataDesc.setTextSize(16);
        noDataDesc.setTextColor(getResources().getColor(R.color.text_color_gray_auxiliary));
        noDataDesc.setCompoundDrawables(null, null, null, null);
        viewContainer = (LinearLayout) view.findViewById(R.id.fragment_trade_common_view_container);
        // Requests start only after the adapter and views exist, because the refresh message
        // writes to them.
        getData();
        return view;
    }

    /**
     * Sends both position queries at once; they finish in any order and each triggers its own
     * refresh. Call it only once onCreateView has run, because the refresh uses the adapter and
     * the empty-state views.
     */
    public void getData() {
        getHoldingData();
        getReverserepo();
    }

    /**
     * Actions of the row buttons, dispatched by ButtonListener.
     */
    public enum Option {LOAN, BUY, SELL, QUOTATION}

    /**
     * Requests the ordinary holdings with the common trade parameters plus a function number and
     * stock-type filter. Parsed results reach the screen through Parser.parse, which posts
     * REFRESH_VIEW; the callbacks here add nothing.
     */
    private void getHoldingData() {
        HashMap<String, String> map = NetUtils.getTradeNormalParams(getActivity());
        map.put("funcNo", "301503");
        map.put("en_stock_type", "9IUZauw");
        // Parser is given as the response parser, so it fills tradeBeanList whatever the callbacks
        // do.
        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), map, new INetCallback<Parser>() {
            @Override
            public void onOk(Parser result) {
            }

            @Override
            public void onFail(Parser result) {
            }
        }, new Parser());
    }

    /**
     * Requests reverse-repo holdings with a JSON body holding the stored trade password and
     * customer code. Results arrive through ReverserParser.parse.
     */
    private void getReverserepo() {
        // A JSONException while filling the body is only printed, and the request is still sent
        // with whatever was put in.
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("trdpwd", PreferencesUtils.getString(getActivity(), "login_capital_password", ""));
            requestJsonObject.put("custid", PreferencesUtils.getString(getActivity(), "capital_cust_code"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Common trade fields and the session token are added after the account fields, in the
        // same JSON object.
        NetUtils.addTradeNormalParmas(requestJsonObject, getActivity());
        NetUtils.addToken(requestJsonObject, getActivity());
        NetUtils.doVolleyRequest(NetUtils.getBaseUrl() + "trade/reverserepoholding", requestJsonObject, new INetCallback<ReverserParser>() {
            @Override
            public void onOk(ReverserParser result) {

            }

            @Override
            public void onFail(ReverserParser result) {

            }
        }, new ReverserParser());

    }

    /**
     * Looks up the row's stock on the quotation service and opens its market detail page. It
     * matches on both stock code and market code, because a search on the code alone can return
     * listings on other markets.
     */
    public void searchStock(final TradeBean tradeBean) {
        HashMap<String, String> map = new HashMap<>();
        map.put("funcno", "26100");
        map.put("version", "1");
        // Query settings for the quotation service, sent as given: a list of type codes, up to 20
        // hits and the fields to return.
        map.put("type", "0:1:2:3:4:5:6:7:8:9:10:11:12:13:14:15:16:17:18:19:20:21:22:23:24:25:26:27:30:64:65:66:99");
        map.put("q", tradeBean.getStockCode());
        map.put("count", "20");
        map.put("field", "21:22:23:24:28:148");
        map.put("marketType", "1");
        String url = NetUtils.getQuotationUrl();
        // The dialog is dismissed first in both callbacks, even when the fragment is no longer
        // attached.
        showLoadingDialog();
        NetUtils.doVolleyRequest(url, map, new INetCallback<StockParser>() {
            @Override
            public void onOk(StockParser result) {
                dismissLoadingDialog();
                // Nothing is shown once the fragment is detached, because both toasts and the
                // detail page need a context.
                if (isAdded() && getActivity() != null) {
                    if (result.getCode() == 0) {
                        ArrayList<StockBean> stockList = result.getResult();
                        if (stockList.size() > 0) {
                            for (int i = 0; i < stockList.size(); i++) {
                                StockBean stockBean = stockList.get(i);
                                if (stockBean != null) {
                                    String stockCode = tradeBean.getStockCode();
                                    String marketCode = StockMarketUtil.getMarketcode(tradeBean.getExchangeType(), stockCode);
                                    // The market code comes from the row's exchange type and code.
                                    // Every result whose code and market both equal the row's
                                    // opens the detail page.
                                    if (stockCode.equals(stockBean.stkCode) && marketCode.equals(stockBean.stkMarket)) {
                                        SecuritiesMarketInfoActivity.open(getContext(), stockBean.stkName, stockBean.stkMarket,
                                                stockCode, stockBean.stkType, stockBean.cha4SubType);
                                    }
                                }
                            }
                            // Returns after the loop whether or not any result matched, so a list
                            // with no match shows no message.
                            return;
                        }
                        // An empty result list and a non-zero code both end in the same failure
                        // toast.
                        ToastUtils.Toast(getContext(), "网络请求失败");
                    } else {
                        ToastUtils.Toast(getContext(), "网络请求失败");
                    }
                }
            }

            @Override
            public void onFail(StockParser result) {
                dismissLoadingDialog();
                // Shows the parser's own message, which may be empty.
                ToastUtils.Toast(getActivity(), result.getMsg());
            }
        }, new StockParser());
    }

    /**
     * Turns the reverse-repo response into TradeBean rows flagged as reverse repo, stores them in
     * reversereBeanList and posts a refresh. Missing fields and literal "null" strings become
     * zeros or empty strings.
     */
    class ReverserParser implements IParser {
        protected JSONObject data = null;
        /**
         * errorCode defaults to -1, so a response without a code field never counts as success.
         */
        private int errorCode = -1;
        private int errorNo = -1;
        private String errorInfo = "";
        /**
         * An empty response returns at once: the list is not replaced and no refresh is posted.
         */
        @Override
        public void parse(String response) {
            if (TextUtils.isEmpty(response)) {
                return;
            }
            try {
                data = new JSONObject(response);
                // optInt("error_no") without a default yields 0 when the field is missing, and
                // getCode reports that value, not the code field.
                errorCode = data.optInt("code", -1);
                errorInfo = data.optString("error_info");
                errorNo = data.optInt("error_no");
                // Rows are built only when code is 0 and a data key is present; otherwise no
                // refresh is posted and the previous list stays on screen.
                if (errorCode == 0 && data.has("data")) {
                    try {
                        JSONArray jsArray = data.getJSONArray("data");
                        // The list is replaced before the loop. If a row fails part way, the rows
                        // before it stay in the new list.
                        reversereBeanList = new ArrayList<>();
                        if (jsArray != null) {
                            int arraySize = jsArray.length();
                            for (int i = 0; i < arraySize; i++) {
                                JSONObject jsonObject = jsArray.getJSONObject(i);
                                TradeBean bean = new TradeBean();
                                // Flags the row so the adapter hides the cost-price button for it.
                                bean.setBondReverse(true);
                                String floatYk = jsonObject.optString("float_yk");
                                String costPrice = jsonObject.optString("cost_price");
                                String costBalance = jsonObject.optString("cost_balance");
                                String floatYkPer = jsonObject.optString("float_yk_per");
                                String exchangeType = jsonObject.optString("exchange_type");
                                String lastPrice = jsonObject.optString("last_price");
                                String stockCode = jsonObject.optString("stock_code");
                                String enableAmount = jsonObject.optString("enable_amount");
                                String shareOtd = jsonObject.optString("share_otd");
                                String marketValue = jsonObject.optString("market_value");
                                String costAmount = jsonObject.optString("cost_amount");
                                String exchangeTypeName = jsonObject.optString("exchange_type_name");
                                String stockAccount = jsonObject.optString("stock_account");
                                String stockName = jsonObject.optString("stock_name");
                                // Parses the number only when it is present and not the literal
                                // "null". Any other non-numeric text throws and ends the loop
                                // through the outer catch.
                                if (StringUtils.isEmpty(floatYk) || "null".equals(floatYk)) {
                                    bean.setFloatYk(0.0);
                                } else {
                                    bean.setFloatYk(Double.parseDouble(floatYk));
                                }

                                // Cost price and last price are stored as the raw strings, with no
                                // null or "null" check, and are shown as they come.
                                bean.setCostPrice(costPrice);
                                if (StringUtils.isEmpty(costBalance) || "null".equals(costBalance)) {
                                    bean.setCostBalance(0.0);
                                } else {
                                    bean.setCostBalance(Double.parseDouble(costBalance));
                                }

                                if (StringUtils.isEmpty(floatYkPer) || "null".equals(floatYkPer)) {
                                    // A missing percentage becomes the display string "0.00%", so
                                    // the adapter can show it unchanged.
                                    bean.setFloatYkPer("0.00%");
                                } else {
                                    bean.setFloatYkPer(floatYkPer);
                                }

                                if (StringUtils.isEmpty(exchangeType) || "null".equals(exchangeType)) {
                                    bean.setExchangeType("");
                                } else {
                                    bean.setExchangeType(exchangeType);
                                }

                                bean.setLastPrice(lastPrice);
                                if (StringUtils.isEmpty(stockCode) || "null".equals(stockCode)) {
                                    bean.setStockCode("");
                                } else {
                                    bean.setStockCode(stockCode);
                                }
                                if (StringUtils.isEmpty(enableAmount) || "null".equals(enableAmount)) {
                                    // Share counts use Arith.toLong with a fallback of 0, so
                                    // unreadable text yields 0 rather than an exception.
                                    bean.setEnableAmount(0);
                                } else {
                                    bean.setEnableAmount(Arith.toLong(enableAmount, 0));
                                }

                                if (StringUtils.isEmpty(shareOtd) || "null".equals(shareOtd)) {
                                    bean.setShareOtd(0);
                                } else {
                                    bean.setShareOtd(Arith.toLong(shareOtd, 0));
                                }

                                if (StringUtils.isEmpty(marketValue) || "null".equals(marketValue)) {
                                    bean.setMarketValue(0.0);
                                } else {
                                    bean.setMarketValue(Double.parseDouble(marketValue));
                                }

                                if (StringUtils.isEmpty(costAmount) || "null".equals(costAmount)) {
                                    bean.setCostAmount(0);
                                } else {
                                    bean.setCostAmount(Arith.toLong(costAmount, 0));
                                }

                                if (StringUtils.isEmpty(exchangeTypeName) || "null".equals(exchangeTypeName)) {
                                    bean.setExchangeTypeName("");
                                } else {
                                    bean.setExchangeTypeName(exchangeTypeName);
                                }
                                if (StringUtils.isEmpty(stockAccount) || "null".equals(stockAccount)) {
                                    bean.setStockAccount("");
                                } else {
                                    bean.setStockAccount(stockAccount);
                                }
                                if (StringUtils.isEmpty(stockName) || "null".equals(stockName)) {
                                    bean.setStockName("");
                                } else {
                                    bean.setStockName(stockName);
                                }
                                // showBtn false means the adapter never opens the button bar for
                                // repo rows, because its selection test needs isShowBtn.
                                bean.setShowBtn(false);
                                reversereBeanList.add(bean);
                            }

                        }
                    } catch (Exception e) {
                        // Any failure while building rows is only logged. The refresh below still
                        // runs, with the rows built so far.
                        Log.e(TAG, "数据处理异常");
                    }
                    // Sent after the catch, so a failure part way still updates the screen with
                    // the partial list.
                    handler.sendEmptyMessage(REFRESH_VIEW);
                }
            } catch (JSONException e) {
                // Malformed JSON is printed; reversereBeanList keeps its previous value and no
                // refresh is posted.
                e.printStackTrace();
            }
        }

        /**
         * Returns the error_no value, not the code field checked in parse.
         */
        @Override
        public int getCode() {
            return errorNo;
        }

        @Override
        public String getMsg() {
            return errorInfo;
        }
    }


    /**
     * Turns the holdings response into TradeBean rows with the button bar enabled, stores them in
     * tradeBeanList and posts a refresh. It uses the same field defaults as ReverserParser.
     */
    class Parser implements IParser {
        protected JSONObject data = null;
        private int errorCode = -1;
        private int errorNo = -1;
        private String errorInfo = "";

        public void parse(String response) {

            if (TextUtils.isEmpty(response)) {
                return;
            }
            try {
                data = new JSONObject(response);
                // The error fields are read but do not gate parsing; only the presence of results
                // decides whether rows are built.
                errorCode = data.optInt("errorCode");
                errorInfo = data.optString("error_info");
                errorNo = data.optInt("error_no");
                // Without a results key, tradeBeanList keeps its previous value and no refresh is
                // posted.
                if (data.has("results")) {
                    try {
                        JSONArray jsArray = data.getJSONArray("results");
                        // Replaced before the loop, so a row that fails to parse leaves the
                        // earlier rows in the new list.
                        tradeBeanList = new ArrayList();
                        if (jsArray != null) {
                            int arraySize = jsArray.length();
                            for (int i = 0; i < arraySize; i++) {
                                JSONObject jsonObject = jsArray.getJSONObject(i);
                                TradeBean bean = new TradeBean();
                                String floatYk = jsonObject.optString("float_yk");
                                String costPrice = jsonObject.optString("cost_price");
                                String costBalance = jsonObject.optString("cost_balance");
                                String floatYkPer = jsonObject.optString("float_yk_per");
                                String exchangeType = jsonObject.optString("exchange_type");
                                String lastPrice = jsonObject.optString("last_price");
                                String stockCode = jsonObject.optString("stock_code");
                                String enableAmount = jsonObject.optString("enable_amount");
                                String shareOtd = jsonObject.optString("share_otd");
                                String marketValue = jsonObject.optString("market_value");
                                String costAmount = jsonObject.optString("cost_amount");
                                String exchangeTypeName = jsonObject.optString("exchange_type_name");
                                String stockAccount = jsonObject.optString("stock_account");
                                String stockName = jsonObject.optString("stock_name");
                                // Same default rule as in ReverserParser: empty or "null" becomes
                                // 0.0, other text is parsed and may throw.
                                if (StringUtils.isEmpty(floatYk) || "null".equals(floatYk)) {
                                    bean.setFloatYk(0.0);
                                } else {
                                    bean.setFloatYk(Double.parseDouble(floatYk));
                                }

                                bean.setCostPrice(costPrice);
                                if (StringUtils.isEmpty(costBalance) || "null".equals(costBalance)) {
                                    bean.setCostBalance(0.0);
                                } else {
                                    bean.setCostBalance(Double.parseDouble(costBalance));
                                }

                                if (StringUtils.isEmpty(floatYkPer) || "null".equals(floatYkPer)) {
                                    bean.setFloatYkPer("0.00%");
                                } else {
                                    bean.setFloatYkPer(floatYkPer);
                                }

                                if (StringUtils.isEmpty(exchangeType) || "null".equals(exchangeType)) {
                                    bean.setExchangeType("");
                                } else {
                                    bean.setExchangeType(exchangeType);
                                }

                                bean.setLastPrice(lastPrice);
                                if (StringUtils.isEmpty(stockCode) || "null".equals(stockCode)) {
                                    bean.setStockCode("");
                                } else {
                                    bean.setStockCode(stockCode);
                                }
                                if (StringUtils.isEmpty(enableAmount) || "null".equals(enableAmount)) {
                                    bean.setEnableAmount(0);
                                } else {
                                    bean.setEnableAmount(Arith.toLong(enableAmount, 0));
                                }

                                if (StringUtils.isEmpty(shareOtd) || "null".equals(shareOtd)) {
                                    bean.setShareOtd(0);
                                } else {
                                    bean.setShareOtd(Arith.toLong(shareOtd, 0));
                                }

                                if (StringUtils.isEmpty(marketValue) || "null".equals(marketValue)) {
                                    bean.setMarketValue(0);
                                } else {
                                    bean.setMarketValue(Double.parseDouble(marketValue));
                                }

                                if (StringUtils.isEmpty(costAmount) || "null".equals(costAmount)) {
                                    bean.setCostAmount(0);
                                } else {
                                    bean.setCostAmount(Arith.toLong(costAmount, 0));
                                }

                                if (StringUtils.isEmpty(exchangeTypeName) || "null".equals(exchangeTypeName)) {
                                    bean.setExchangeTypeName("");
                                } else {
                                    bean.setExchangeTypeName(exchangeTypeName);
                                }
                                if (StringUtils.isEmpty(stockAccount) || "null".equals(stockAccount)) {
                                    bean.setStockAccount("");
                                } else {
                                    bean.setStockAccount(stockAccount);
                                }
                                if (StringUtils.isEmpty(stockName) || "null".equals(stockName)) {
                                    bean.setStockName("");
                                } else {
                                    bean.setStockName(stockName);
                                }
                                // Holdings may open the button bar when tapped.
                                bean.setShowBtn(true);
                                tradeBeanList.add(bean);
                            }
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "数据处理异常");
                    }
                    // Posted even when the loop failed part way, so the screen shows whatever was
                    // parsed.
                    handler.sendEmptyMessage(REFRESH_VIEW);
                }
            } catch (JSONException e) {
                // Malformed JSON is printed and no refresh happens.
                e.printStackTrace();
            }
        }

        /**
         * Reports error_no, which is 0 when the field is missing.
         */
        @Override
        public int getCode() {
            return errorNo;
        }

        @Override
        public String getMsg() {
            return errorInfo;
        }
    }


    /**
     * TYPE_HOLDING uses the expandable row with buttons and loan icon; TYPE_BUY_SELL uses the
     * plain buy/sell row.
     */
    public enum Type {TYPE_BUY_SELL, TYPE_HOLDING}

    /**
     * Binds TradeBean rows to views and, in holding mode, manages the one expanded row whose
     * button bar is shown. The loan, buy, sell and quotation actions start here.
     */
    class TradeCommonAdapter extends BaseAdapter {
        private Context context;
        private List<TradeBean> data;
        /**
         * The row whose button bar is open, or null. getView matches rows to it by code, name and
         * isShowBtn, not by position or identity.
         */
        private TradeBean selectStock;

        public TradeCommonAdapter(Context c) {
            this.context = c;
            data = new ArrayList();
        }

        /**
         * A null list is ignored, so the current rows stay. The adapter keeps the caller's list
         * itself, and the handler passes allBeanList directly.
         */
        public void setData(List<TradeBean> data) {
            if (data != null) {
                this.data = data;
                notifyDataSetChanged();
            }
        }

        /**
         * Returns 0 when the list is null.
         */
        public int getCount() {
            return this.data == null ? 0 : this.data.size();
        }

        /**
         * Returns null, not an exception, for a position past the end.
         */
        public Object getItem(int position) {
            return this.data != null && this.data.size() > position ? this.data.get(position) : null;
        }

        public long getItemId(int position) {
            return (long) position;
        }

        /**
         * Reuses the ViewHolder stored in the view's tag, so findViewById runs only when a row is
         * first inflated.
         */
        public View getView(int position, View view, ViewGroup parent) {
            BondTradeListViewFragment.TradeCommonAdapter.ViewHolder holder;
            if (view == null) {
                if (type == Type.TYPE_HOLDING) {
                    view = View.inflate(this.context, R.layout.item_trade_common, null);
                } else {
                    view = View.inflate(this.context, R.layout.item_trade_common_buy_sell, null);
                }
                holder = new BondTradeListViewFragment.TradeCommonAdapter.ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (BondTradeListViewFragment.TradeCommonAdapter.ViewHolder) view.getTag();
            }

            // Indexes the list without a bounds check and relies on the ListView asking only for
            // positions below getCount.
            TradeBean bean = this.data.get(position);

            if (bean != null) {
                // Only holding rows get the toggle, loan icon and button bar; buy/sell rows skip
                // straight to the shared text fields.
                if (type == Type.TYPE_HOLDING) {
                    final View btnLayout = holder.btnLayout;
                    // Toggles by checking this row's bar: tapping an open row clears the
                    // selection, and tapping a closed one selects it. Selecting another row closes
                    // the previous bar on the redraw, since only one selectStock exists.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (btnLayout.getVisibility() == View.VISIBLE) {
                                selectStock = null;
                            } else {
                                selectStock = bean;
                                notifyLvMove(position);
                            }
                            notifyDataSetChanged();
                        }
                    });
                    // The icon is set INVISIBLE rather than GONE, so the row layout keeps its
                    // width whether or not the stock can be pledged.
                    if (LoanStockFlagUtil.getInstance().canLoan(bean.getStockCode(), bean.getExchangeType())) {
                        holder.imgIcon.setVisibility(View.VISIBLE);
                    } else {
                        holder.imgIcon.setVisibility(View.INVISIBLE);
                    }

                    // Matches by code and name, so every row whose code and name equal the
                    // selected ones opens together. Rows with isShowBtn false never open.
                    if (selectStock != null && selectStock.getStockCode() != null && selectStock.getStockCode().equals(bean.getStockCode())
                            && selectStock.getStockName() != null && selectStock.getStockName().equals(bean.getStockName()) && selectStock.isShowBtn()) {
                        holder.btnLayout.setVisibility(View.VISIBLE);
                        if (LoanStockFlagUtil.getInstance().canLoan(bean.getStockCode(), bean.getExchangeType())) {
                            holder.btnLoanLayout.setVisibility(View.VISIBLE);
                        } else {
                            holder.btnLoanLayout.setVisibility(View.GONE);
                        }
                        // Reverse-repo rows hide the cost-price button; the other buttons stay.
                        if (bean.isBondReverse()) {
                            holder.btnCostPriceLayout.setVisibility(View.GONE);
                        } else {
                            holder.btnCostPriceLayout.setVisibility(View.VISIBLE);
                        }
                        // A new listener is set on every bind, so a recycled view always acts on
                        // the bean it currently shows.
                        holder.btnLoan.setOnClickListener(new BondTradeListViewFragment.TradeCommonAdapter.ButtonListener(bean, BondTradeListViewFragment.Option.LOAN));
                        holder.btnBuy.setOnClickListener(new BondTradeListViewFragment.TradeCommonAdapter.ButtonListener(bean, BondTradeListViewFragment.Option.BUY));
                        holder.btnSell.setOnClickListener(new BondTradeListViewFragment.TradeCommonAdapter.ButtonListener(bean, BondTradeListViewFragment.Option.SELL));
                        holder.btnQuotation.setOnClickListener(new BondTradeListViewFragment.TradeCommonAdapter.ButtonListener(bean, BondTradeListViewFragment.Option.QUOTATION));
                    } else {
                        holder.btnLayout.setVisibility(View.GONE);
                    }
                }
                // The fields below are filled for both layouts, so the buy/sell layout must
                // contain the same text view ids.
                holder.stock_name.setText(bean.getStockName());
                holder.market_value.setText(Arith.formatNumber2(bean.getMarketValue()));
                // Sign picks the style: below 0 uses the price-down color; above 0 gets a "+"
                // prefix and the price-up color; exactly 0 uses the fixed gray. The percentage
                // view takes the same color.
                double floatYk = bean.getFloatYk();
                String formatYk = String.valueOf(bean.getFloatYk());
                if (floatYk < 0) {
                    holder.float_yk.setText(Arith.formatNumber2(formatYk));
                    holder.float_yk.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
                    holder.float_yk_per.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
                } else if (floatYk > 0) {
                    holder.float_yk.setText("+" + Arith.formatNumber2(formatYk));
                    holder.float_yk.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
                    holder.float_yk_per.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
                } else {
                    holder.float_yk.setText(Arith.formatNumber2(formatYk));
                    holder.float_yk.setTextColor(Color.parseColor("#3d444d"));
                    holder.float_yk_per.setTextColor(Color.parseColor("#3d444d"));
                }

                String floatYkPer = bean.getFloatYkPer();
                holder.float_yk_per.setText(floatYkPer + "");
                long costAmount = bean.getCostAmount();
                // Counts below 99999999 show as plain digits, e.g. 1200 shows "1200". From
                // 99999999 up they go through Arith.formatNumber2.
                if (costAmount < 99999999) {
                    holder.cost_amount.setText(costAmount + "");
                } else {
                    holder.cost_amount.setText(Arith.formatNumber2(costAmount + ""));
                }

                long enableAmount = bean.getEnableAmount();
                if (enableAmount < 99999999) {
                    holder.enable_amount.setText(enableAmount + "");
                } else {
                    holder.enable_amount.setText(Arith.formatNumber2(enableAmount + ""));
                }
                holder.cost_price.setText(bean.getCostPrice());
                holder.last_price.setText(bean.getLastPrice());
            }
            return view;

        }

        /**
         * Scrolls only when the tapped row is the last visible one, where its opening bar would
         * fall below the screen. The 100 ms delay lets the redraw from notifyDataSetChanged happen
         * before SMOOTH_MOVE scrolls.
         */
        private void notifyLvMove(int position) {
            if (listView != null && listView.getLastVisiblePosition() == position&&handler!=null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        handler.sendEmptyMessage(SMOOTH_MOVE);
                    }
                },100);
            }
        }

        /**
         * Submits the loan-right application and shows the server's message, or a default text
         * when it is empty. The loading dialog shown here is dismissed in both callbacks, unless
         * the fragment has been detached.
         */
        @SuppressWarnings("deprecation")
        private void applyLoanRight() {
            showLoadingDialog();
            JSONObject param = new JSONObject();
            NetUtil.addLoanAgreementParam(param);
            QuotationApplication.doVolleyRequest(NetUtils.getBaseUrl() + "loan/f99000359", param, new BaseRequestListener() {

                @Override
                public void onRequestSuc(int errCode, String errMsg, JSONObject response) {
                    if (getActivity() == null) {
                        return;
                    }
                    dismissLoadingDialog();
                    // errCode 0 with no message shows the default submitted text; a non-zero code
                    // with no message shows the server_fail string.
                    if (errCode == 0) {
                        if (StringUtils.isNotEmpty(errMsg)) {
                            UIUtil.showToastDialog(getActivity(), errMsg);
                        } else {
                            UIUtil.showToastDialog(getActivity(), "申请已提交");
                        }
                    } else {
                        if (StringUtils.isNotEmpty(errMsg)) {
                            UIUtil.showToastDialog(getActivity(), errMsg);
                        } else {
                            UIUtil.showToastDialog(getActivity(), getString(R.string.server_fail));
                        }
                    }

                }

                @Override
                public void onRequestFail(String error) {
                    if (getActivity() == null) {
                        return;
                    }
                    dismissLoadingDialog();
                    if (StringUtils.isNotEmpty(error)) {
                        UIUtil.showToastDialog(getActivity(), error);
                    } else {
                        UIUtil.showToastDialog(getActivity(), getString(R.string.server_fail));
                    }

                }
            });
        }

        /**
         * Holds the row's views. The button and icon fields are bound only in holding mode and
         * stay null in buy/sell rows, which getView never touches in that mode.
         */
        private class ViewHolder {
            View btnBuy;
            View btnCostPriceLayout;
            View btnLayout;
            View btnLoan;
            View btnLoanLayout;
            View btnQuotation;
            View btnSell;
            TextView cost_amount;
            TextView cost_price;
            TextView enable_amount;
            TextView float_yk;
            TextView float_yk_per;
            ImageView imgIcon;
            TextView last_price;
            TextView market_value;
            TextView stock_name;

            ViewHolder(View view) {
                this.stock_name = (TextView) view.findViewById(R.id.tv_trade_common_stock_name);
                this.market_value = (TextView) view.findViewById(R.id.tv_trade_common_market_value);
                this.float_yk = (TextView) view.findViewById(R.id.tv_trade_common_float_yk);
                this.float_yk_per = (TextView) view.findViewById(R.id.tv_trade_common_float_yk_per);
                this.cost_amount = (TextView) view.findViewById(R.id.tv_trade_common_cost_amount);
                this.enable_amount = (TextView) view.findViewById(R.id.tv_trade_common_enable_amount);
                this.cost_price = (TextView) view.findViewById(R.id.tv_trade_common_cost_price);
                this.last_price = (TextView) view.findViewById(R.id.tv_trade_common_last_price);

                // Reads the fragment's type when the holder is built, the same way getView chooses
                // the layout.
                if (type == Type.TYPE_HOLDING) {
                    this.btnLayout = view.findViewById(R.id.btn_layout);
                    this.imgIcon = (ImageView) view.findViewById(R.id.icon);
                    this.btnLoan = view.findViewById(R.id.btn_loan);
                    this.btnLoanLayout = view.findViewById(R.id.btn_loan_layout);
                    this.btnCostPriceLayout = view.findViewById(R.id.btn_cost_price_layout);
                    this.btnBuy = view.findViewById(R.id.btn_buy);
                    this.btnSell = view.findViewById(R.id.btn_sell);
                    this.btnQuotation = view.findViewById(R.id.btn_quotation);
                }
            }

        }

        /**
         * Carries one bean and one Option to each button. LOAN starts the loan-check chain, BUY
         * and SELL hand the bean to the host listeners, and QUOTATION runs searchStock.
         */
        private class ButtonListener implements View.OnClickListener {
            private TradeBean tradeBean;
            private Option option;

            public ButtonListener(TradeBean tradeBean, Option option) {
                this.tradeBean = tradeBean;
                this.option = option;
            }

            @Override
            public void onClick(View v) {
                // BUY and SELL do nothing when the host has not set the matching listener.
                switch (option) {
                    case LOAN:
                        queryHuTransactionStatus();
                        break;
                    case BUY:
                        if (onBuyButtonClickListener != null && tradeBean != null) {
                            onBuyButtonClickListener.onBuyButtonClickListener(tradeBean);
                        }
                        break;
                    case SELL:
                        if (onSellButtonClickListener != null && tradeBean != null) {
                            onSellButtonClickListener.onSellButtonClickListener(tradeBean);
                        }
                        break;
                    case QUOTATION:
                        if (tradeBean != null) {
                            searchStock(tradeBean);
                        }
                        break;
                }
            }

            /**
             * Second step of the loan chain, reached from queryHuTransactionStatus.onSuccess while
             * the loading dialog is still up. Each outcome dismisses it, except the one that goes
             * on to queryTradeDate.
             */
            @SuppressWarnings("deprecation")
            private void getOpenStatus() {
                if (getActivity() == null) {
                    return;
                }
                LoanServerInterface.getOpenLimitInterface(getActivity(), new LimitInterface() {
                    // Not yet applied: opens the loan-opening web page.
                    @Override
                    public void onUnAudit() {
                        if (getActivity() == null) {
                            return;
                        }
                        dismissLoadingDialog();
                        //启动WebView页面
                        String url = NetUtils.getBaseUrl() + "loan/loanopen?from=0";
                        WebViewActivity.start(getActivity(), url, "");
                    }

                    // auditType 0, 1 and 2 each show their own pending message. Any other value
                    // only closes the dialog.
                    @Override
                    public void onAuditing(int auditType) {
                        if (getActivity() == null) {
                            return;
                        }
                        dismissLoadingDialog();
                        switch (auditType) {
                            case 0:
                                UIUtil.showToastDialog(getActivity(), getString(R.string.loan_applying));
                                break;
                            case 1:
                                UIUtil.showToastDialog(getActivity(), getString(R.string.loan_shen_applying));
                                break;
                            case 2:
                                UIUtil.showToastDialog(getActivity(), getString(R.string.loan_hu_applying));
                                break;
                        }
                    }

                    // id 1 and 2 depend on the row's market: for SH, id 1 offers to apply through
                    // applyLoanRight and id 2 shows the trade date. For other markets both open
                    // the pledge page. Any other id opens the pledge page directly.
                    @Override
                    public void onSuccess(int id) {
                        if (getActivity() == null) {
                            return;
                        }
                        if (id == 1 || id == 2) {
                            if (id == 1) {
                                //未开通
                                dismissLoadingDialog();
                                // With no bean, id 1 only closes the dialog.
                                if (tradeBean != null) {
                                    String market = tradeBean.getMarket();
                                    if ("SH".equals(market)) {
                                        DialogUtil.createCustomDialogNoTitle(getActivity(), getActivity().getString(R.string.loan_stock_holding_hu_unopen), new CustomAlertDialog.CustomAlertDialogCallback() {
                                            @Override
                                            public void onLeftClick() {
                                            }

                                            @Override
                                            public void onRightClick() {
                                                //申请开通
                                                applyLoanRight();
                                            }
                                        })
                                                .setRightButton("立即开通")
                                                .show();
                                    } else {
                                        PledgeFinancingActivity.startMe(getActivity(), tradeBean);
                                    }
                                }
                            } else {
                                // For id 2 the dialog stays up until queryTradeDate answers.
                                String market = tradeBean.getMarket();
                                if ("SH".equals(market)) {
                                    queryTradeDate();
                                } else {
                                    dismissLoadingDialog();
                                    PledgeFinancingActivity.startMe(getActivity(), tradeBean);
                                }
                            }
                        } else {
                            dismissLoadingDialog();
                            PledgeFinancingActivity.startMe(getActivity(), tradeBean);
                        }
                    }

                    @Override
                    public void onError(String errDesc) {
                        if (getActivity() == null) {
                            return;
                        }
                        dismissLoadingDialog();
                        if (StringUtils.isNotEmpty(errDesc)) {
                            UIUtil.showToastDialog(getActivity(), errDesc);
                        } else {
                            UIUtil.showToastDialog(getActivity(), getString(R.string.server_fail));
                        }
                    }
                });
            }

            /**
             * First step of the loan chain. It shows the loading dialog, then asks the server
             * about the account state. An unopened account pops the account dialog, success goes
             * on to getOpenStatus, and an error shows its text or server_fail.
             */
            private void queryHuTransactionStatus() {
                showLoadingDialog();
                if (getActivity() == null) {
                    return;
                }
                LoanServerInterface.getHuTransactionInterface(getActivity(), new TransactionInterface() {
                    @Override
                    public void onUnOpenAccount(String desc) {
                        if (getActivity() == null) {
                            return;
                        }
                        dismissLoadingDialog();
                        // Both branches show the same dialog; an empty description is passed as
                        // "".
                        if (StringUtils.isNotEmpty(desc)) {
                            DialogUtil.popAccountDialog(getActivity(), desc);
                        } else {
                            DialogUtil.popAccountDialog(getActivity(), "");
                        }
                    }

                    @Override
                    public void onSuccess() {
                        if (getActivity() == null) {
                            return;
                        }
                        // The loading dialog is left open here, because getOpenStatus closes it.
                        getOpenStatus();
                    }

                    @Override
                    public void onError(String desc) {
                        if (getActivity() == null) {
                            return;
                        }
                        dismissLoadingDialog();
                        if (StringUtils.isNotEmpty(desc)) {
                            UIUtil.showToastDialog(getActivity(), desc);
                        } else {
                            UIUtil.showToastDialog(getActivity(), getString(R.string.server_fail));
                        }
                    }
                });
            }

            /**
             * 查询沪市交易日期
             */
            @SuppressWarnings("deprecation")
            private void queryTradeDate() {
                if (getActivity() == null) {
                    return;
                }
                // Last step for SH with id 2: the returned date is put into the
                // loan_stock_holding_hu_opening message, and a null date becomes "".
                LoanServerInterface.getLoanTradeDate(getActivity(), new LoanTradeInterface() {
                    @Override
                    public void onSuccess(String tradeDate) {
                        if (getActivity() == null) {
                            return;
                        }
                        dismissLoadingDialog();
                        if (tradeDate == null) {
                            tradeDate = "";
                        }
                        DialogUtil.createConfirmDialogNoTitle(getActivity(), getString(R.string.loan_stock_holding_hu_opening, tradeDate), null).show();
                    }

                    @Override
                    public void onError(String desc) {
                        if (getActivity() == null) {
                            return;
                        }
                        dismissLoadingDialog();
                        if (StringUtils.isNotEmpty(desc)) {
                            UIUtil.showToastDialog(getActivity(), desc);
                        } else {
                            UIUtil.showToastDialog(getActivity(), getString(R.string.server_fail));
                        }
                    }
                });
            }
        }
    }

    /**
     * Host callback for the row's buy button, passed the row's bean.
     */
    public interface setOnBuyButtonClickListener {
        void onBuyButtonClickListener(TradeBean tradeBean);
    }

    /**
     * Host callback for the row's sell button, passed the row's bean.
     */
    public interface setOnSellButtonClickListener {
        void onSellButtonClickListener(TradeBean tradeBean);
    }

    /**
     * Gets the summed floating profit from getTotalYK after every refresh, including 0.0 for an
     * empty list.
     */
    public interface NetSuccessCallBack {
        void onNetSuccessListener(double totalYK);
    }

    /**
     * Gets the joined list after a refresh, but only when it is not empty.
     */
    public interface OnDataResult {
        void onDataResult(List<TradeBean> tradeBeans);
    }


    /**
     * Gets the tapped bean from the list's item listener.
     */
    public interface OnStockSelected {
        void onStockSelected(TradeBean tradeBean);
    }

    /**
     * Passes the context and a wrapped list adapter straight to SwipeMenuAdapter.
     */
    class Adapter extends SwipeMenuAdapter {

        public Adapter(Context context, ListAdapter adapter) {
            super(context, adapter);
        }
    }

    /**
     * Sums getFloatYk over allBeanList and skips null beans. For example 12.5, -3.0 and 0.0 give
     * 9.5; a null or empty list gives 0.
     */
    public double getTotalYK() {
        double totalYK = 0;
        if (allBeanList != null && allBeanList.size() > 0) {
            int size = allBeanList.size();
            for (int i = 0; i < size; i++) {
                TradeBean currentBean = allBeanList.get(i);
                if (null != currentBean) {
                    totalYK += currentBean.getFloatYk();
                }
            }
        }
        return totalYK;
    }

    /**
     * Shows either the empty-state panel or the content container, never both. It needs both views
     * from onCreateView.
     */
    private void isShowNoDataView(boolean show) {
        if (show) {
            noDataView.setVisibility(View.VISIBLE);
            viewContainer.setVisibility(View.GONE);
        } else {
            viewContainer.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the live allBeanList reference. It is replaced on each refresh and is an empty list
     * before the first one.
     */
    public List<TradeBean> getHoldStocks() {

        return allBeanList;
    }

    public void setDataResultListener(OnDataResult onDataResult) {
        this.onDataResult = onDataResult;
    }

    public void setOnBuyButtonClickListener(setOnBuyButtonClickListener onBuyButtonClickListener) {
        this.onBuyButtonClickListener = onBuyButtonClickListener;
    }

    public void setOnNetSuccessListener(NetSuccessCallBack netSuccessCallBack) {
        this.netSuccessCallBack = netSuccessCallBack;
    }

    public void setOnSellButtonClickListener(setOnSellButtonClickListener onSellButtonClickListener) {
        this.onSellButtonClickListener = onSellButtonClickListener;
    }

    public void setOnStockSelected(OnStockSelected onStockSelected) {
        this.onStockSelected = onStockSelected;
    }


    /**
     * Call before the list is first drawn, because existing row views keep the layout they were
     * inflated with.
     */
    public void setType(Type type) {
        this.type = type;
    }


}
