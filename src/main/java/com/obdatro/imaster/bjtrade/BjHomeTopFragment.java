/*
 * Drives the tip strip at the top of the home screen, deciding whether the account tip row shows
 * and what its tappable text says. On each resume, refreshView() asks the server whether the fund
 * account holds the requested permission when AccountInfoUtil reports an XSB account. It maps the
 * answer to a Status, then requests holdings. refreshView(Status) hides the tip for the logged-in
 * and balance states, and otherwise shows it and calls queryRights(), whose reply sets
 * tvInfoContent either as grey text or as a blue link whose target is kept in urlContent for
 * onClick. A CapitalLoginSuccess event on EventBus, registered in onCreate and dropped in
 * onDestroy, reruns the whole refresh.
 */
package com.obdatro.imaster.bjtrade;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.obdatro.imaster.R;
import com.obdatro.imaster.event.CapitalLoginSuccess;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.net.interfaces.IParser;
import com.obdatro.imaster.trade.BaseTradeFragment;
import com.obdatro.imaster.trade.TradeBean;
import com.obdatro.imaster.util.log.Logger;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.torvotra.capp.util.NetUtil;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.common.WebViewActivity;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.utils.Arith;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页顶部任务栏
 */

public class BjHomeTopFragment extends BaseTradeFragment implements View.OnClickListener {


    /**
     * States passed to refreshView(Status). Only NOT_OPEN_ACCOUNT and CAPITAL_NO_LOGIN show the
     * tip row, and inside this class only CAPITAL_LOGIN or NOT_OPEN_ACCOUNT is ever passed.
     */
    public enum Status {
        /**
         * Chosen when the permission query answers data.result as true; the tip row is then
         * hidden.
         */
        CAPITAL_LOGIN,
        //可以登录资金账号，余额为正
        POSITIVE,
        //可以登录资金账号，余额为负
        NEGATIVE,
        //可以登录资金账号，余额为零
        ZERO,
        //未开通北交所账号：
        NOT_OPEN_ACCOUNT,
        //未登录资金账号：
        CAPITAL_NO_LOGIN
    }


    /**
     * Shown only for NOT_OPEN_ACCOUNT and CAPITAL_NO_LOGIN; refreshView(Status) uses it without a
     * null check, so initViews must have bound it first.
     */
    private RelativeLayout layoutAccountTip;
    /**
     * Inflated once and returned again on later onCreateView calls, so initViews always binds from
     * this same tree.
     */
    private LinearLayout mView;

    /**
     * Serves both as plain status text and, while clickable, as the link handled in onClick.
     */
    private TextView tvInfoContent;
    /**
     * Server link base from the account-message reply; it stays null until a reply arrives whose
     * data has no text, and onClick then appends /bjex to it.
     */
    private String urlContent;
    private View btnTradeInfo;
    /**
     * Last state given to refreshView(Status), overwritten on every call.
     */
    private Status status;
    private static final int SHOW_ACCOUNT_INFO = 1;//股东账号
    private static final int SHOW_ZYK = 2;//总盈亏
    private static final int SHOW_ZSZ = 3;//总市值

    /**
     * Colour fields start at -1 and receive real colour ints only when initColors runs from
     * initViews.
     */
    private int WHITE = -1;
    private int RED = -1;
    private int GREEN = -1;
    private int GRAY = -1;
    private int BLACK = -1;
    private int BLUE = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registering only when not yet registered keeps a second onCreate from registering the
        // same subscriber twice.
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating only when mView is null keeps one view instance for the fragment's whole life.
        if (mView == null) {
            mView = (LinearLayout) inflater.inflate(R.layout.fragment_bjtrade_home_top, container, false);
        }
        return mView;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Posting defers the refresh to a later pass of the current thread's looper, after
        // onResume and the work already queued have finished.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                refreshView();
            }
        });
    }

    /**
     * Every branch (permission granted, refused, request failed, or no XSB account) ends with one
     * refreshView(Status) call followed by getHoldingStocks.
     */
    public void refreshView() {
        if (AccountInfoUtil.hasXSBAccount()) {
            String xsbAddress = NetUtils.getBaseUrl() + "permission/query";
            JSONObject params = new JSONObject();
            // The body carries fundid from preferences, exchange_type 9, a one-element permission
            // array holding "$" and the type 6 stock account. A JSONException only prints its
            // trace, so the request still goes out with the fields put before it.
            try {
                params.put("fundid", PreferencesUtils.getString(QuotationApplication.getApp(), "capital_fund_id"));
                params.put("exchange_type", "9");
                JSONArray array = new JSONArray();
                array.put("$");
                params.put("permission", array);

                params.put("stock_account", AccountInfoUtil.getAccountInfo().getStockInfoByType("6").stock_account);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // NetUtils.addToken adds the token to the URL for this request.
            QuotationApplication.doVolleyRequest(NetUtils.addToken(getContext(), xsbAddress), params, new BaseRequestListener() {
                @Override
                public void onRequestSuc(int reqID, String response, JSONObject res) {
                    // Starting at false means a reply without data or result falls back to
                    // NOT_OPEN_ACCOUNT rather than throwing.
                    boolean permission = false;
                    try {
                        JSONObject data = res.getJSONObject("data");
                        permission = data.getBoolean("result");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    refreshView(permission ? Status.CAPITAL_LOGIN : Status.NOT_OPEN_ACCOUNT);
                    getHoldingStocks();
                }

                @Override
                public void onRequestFail(String errorMsg) {
                    // A failed request is treated the same as a refused permission.
                    refreshView(Status.NOT_OPEN_ACCOUNT);
                    getHoldingStocks();
                }
            });
        } else {
            refreshView(Status.NOT_OPEN_ACCOUNT);
            getHoldingStocks();
        }
    }

    /**
     * Records the state and sets the tip's visibility. Each call with one of the two tip-showing
     * states sends a fresh account-message request through queryRights.
     */
    public void refreshView(Status status) {
        this.status = status;
        switch (status) {
            case CAPITAL_LOGIN:
                layoutAccountTip.setVisibility(View.GONE);
                break;
            case POSITIVE:
                layoutAccountTip.setVisibility(View.GONE);
                break;
            case NEGATIVE:
                layoutAccountTip.setVisibility(View.GONE);
                break;
            case ZERO:
                layoutAccountTip.setVisibility(View.GONE);
                break;
            case NOT_OPEN_ACCOUNT:
                layoutAccountTip.setVisibility(View.VISIBLE);
                queryRights();
                break;
            case CAPITAL_NO_LOGIN:
                layoutAccountTip.setVisibility(View.VISIBLE);
                queryRights();
                break;
        }
    }

    @Override
    protected void initViews(View view, @Nullable Bundle savedInstanceState) {
        // Binds from mView rather than the view argument, so it relies on onCreateView having set
        // mView.
        tvInfoContent = mView.findViewById(R.id.tv_info_content);
        layoutAccountTip = mView.findViewById(R.id.strade_account_tip);

        btnTradeInfo = mView.findViewById(R.id.strade_info);
        btnTradeInfo.setOnClickListener(this);
        tvInfoContent.setOnClickListener(this);


        // Colours are read only after the views are bound; getResources needs the fragment to be
        // attached.
        initColors();
    }

    private void initColors() {
        Resources res = getResources();
        WHITE = res.getColor(R.color.white);
        RED = res.getColor(R.color.color_red_auxiliary);
        GREEN = res.getColor(R.color.color_green_auxiliary);
        GRAY = res.getColor(R.color.text_color_gray_auxiliary);
        BLACK = res.getColor(R.color.text_color_gray_important);
        BLUE = res.getColor(R.color.bg_color_blue);
    }


    /**
     * EventBus finds this subscriber method by its onEvent name; a CapitalLoginSuccess post reruns
     * the full permission, tip and holdings chain.
     */
    public void onEvent(CapitalLoginSuccess event) {
        refreshView();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The trade info entry always opens the fixed sysstatic/bjsinfo page under the base URL.
        if (id == R.id.strade_info) {//北交所交易信息
            String bjTradeInfoUrl = NetUtils.getBaseUrl() + "sysstatic/bjsinfo";
            WebViewActivity.start(getContext(), bjTradeInfoUrl, "");
        } else if (id == R.id.tv_info_content) {
            // With a server link, a urlContent of "X" opens "X/bjex". Otherwise the base URL plus
            // neeq-permission/bjex is used, which is also the case while urlContent is still null.
            if (StringUtils.isNotEmpty(urlContent)) {
                WebViewActivity.start(getActivity(), urlContent + "/bjex", "");
            } else {
                String url = NetUtils.getBaseUrl() + "neeq-permission/bjex";
                WebViewActivity.start(getActivity(), url, "");
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy means no further events reach this fragment once it
        // is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Returns at once unless the capital account is logged in, leaving the tip text as it was. The
     * reply picks one of three looks: a non-empty data.text becomes grey 13sp non-clickable text.
     * Otherwise a non-empty data.btn becomes a blue 14sp link. Any other outcome, including a
     * failure or a non-zero code, shows the default link label.
     */
    private void queryRights() {
        if (!AccountInfoUtil.isCapitalLogin(getActivity())) return;
        String url = NetUtils.getBaseUrl() + "neeq/account-message";
        JSONObject params = new JSONObject();
        // The parameters come only from the two helper calls; unlike the permission query, this
        // URL is sent without addToken.
        NetUtil.addLoanAgreementParam(params);
        NetUtils.addNewStockParmas(params, getActivity());
        QuotationApplication.doVolleyRequest(url, params, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int i, String s, JSONObject jsonObject) {
                // The isAlive check stops the callback from touching views or dialogs after the
                // fragment is gone.
                if (!isAlive()) return;
                dismissLoadingDialog();
                if (i == 0 && jsonObject != null) {
                    JSONObject context = jsonObject.optJSONObject("data");
                    if (context != null) {
                        String text = context.optString("text");
                        if (StringUtils.isNotEmpty(text)) {
                            tvInfoContent.setClickable(false);
                            tvInfoContent.setText(text);
                            tvInfoContent.setTextColor(Color.parseColor("#c3cddb"));
                            tvInfoContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                            return;
                        }
                        String btn = context.optString("btn");
                        // urlContent is updated before btn is checked, so a reply with a url but
                        // an empty btn still changes where the default label leads.
                        urlContent = context.optString("url");
                        if (StringUtils.isNotEmpty(btn)) {
                            setBtnView(btn);
                            return;
                        }
                    }
                }
                // Reached on a non-zero code, a null reply, missing data, or both text and btn
                // empty.
                setBtnView("立即开通>>");
            }

            @Override
            public void onRequestFail(String s) {
                if (isAlive()) {
                    setBtnView("立即开通>>");
                    dismissLoadingDialog();
                }
            }
        });
    }

    /**
     * Restores the link look. setClickable(true) is needed here because the text branch of
     * queryRights turns clicking off.
     */
    private void setBtnView(String btn) {
        tvInfoContent.setClickable(true);
        tvInfoContent.setText(btn);
        tvInfoContent.setTextColor(Color.parseColor("#007dff"));
        tvInfoContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    }


    /**
     * Returns at once unless the capital account is logged in. Otherwise it asks for funcNo 301503
     * with exchange_type 6 and layers 3, and HoldingParser parses the reply.
     */
    public void getHoldingStocks() {
        if (!AccountInfoUtil.isCapitalLogin(getActivity())) return;
        HashMap<String, String> params = NetUtils.getTradeNormalParams(getActivity());
        params.put("funcNo", "301503");
        params.put("exchange_type", "6");//北交所:6
        params.put("layers", "3");
        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), params, new INetCallback<HoldingParser>() {
            @Override
            public void onOk(HoldingParser result) {
            }

            @Override
            public void onFail(HoldingParser result) {
            }
        }, new HoldingParser());
    }

    /**
     * Adds up getFloatYk over the list, and a null or empty list gives 0.0. For example, 1.5 and
     * -0.5 give 1.0.
     */
    public double getTotalYK(ArrayList<TradeBean> list) {
        double total = 0.0;
        if (list != null && list.size() > 0) {
            int p = list.size();
            for (int i = 0; i < p; i++) {
                double fycd = list.get(i).getFloatYk();
                total += fycd;
            }
        }
        return total;
    }

    /**
     * Same summation over getMarketValue; 100.0 and 250.5 give 350.5, and a null or empty list
     * gives 0.0.
     */
    public double getTotalSZ(ArrayList<TradeBean> list) {
        double total = 0.0;
        if (list != null && list.size() > 0) {
            int p = list.size();
            for (int i = 0; i < p; i++) {
                double fycd = list.get(i).getMarketValue();
                total += fycd;
            }
        }
        return total;
    }

    //资产解析器
    class HoldingParser implements IParser {
        /**
         * Whole reply object kept after parse; it stays null when the reply is empty or is not
         * valid JSON.
         */
        protected JSONObject data = null;
        private int errorCode = -1;
        /**
         * getCode returns this value from error_no, not errorCode, and getMsg returns errorInfo
         * from error_info.
         */
        private int errorNo = -1;
        private String errorInfo = "";

        @Override
        public void parse(String result) {
            // Empty input leaves every field at its default, so getCode reports -1. optInt gives 0
            // for a missing error_no, so a valid reply without it reports 0.
            if (!TextUtils.isEmpty(result)) {
                try {
                    data = new JSONObject(result);
                    errorCode = data.optInt("errorCode");
                    errorInfo = data.optString("error_info");
                    errorNo = data.optInt("error_no");

                    // Each results entry becomes a TradeBean. Fields that are empty or the literal
                    // string "null" get defaults such as 0.0, "0.00%", "-1" or "".
                    if (data.has("results")) {
                        Logger.info("---stockCommon:" + data.toString());

                        JSONArray array = null;
                        ArrayList<TradeBean> myStocks = new ArrayList<>();
                        // This inner catch also takes NumberFormatException from parseDouble and
                        // parseInt, so one malformed number ends the loop and keeps only the beans
                        // added before it.
                        try {
                            array = data.getJSONArray("results");
                            int count = array.length();
                            for (int i = 0; i < count; i++) {
                                JSONObject jsonObject = array.getJSONObject(i);
                                TradeBean tradeBean = new TradeBean();

                                String floatYk;
                                String stockCost;
                                String costBalance;
                                String rate;
                                String market;
                                String newPrice;
                                String stockCode;
                                String stockUseNum;
                                String stockBalance;
                                String stockValue;
                                String costAmount;
                                String exchangeType;
                                String account;
                                String name;
                                // 浮盈
                                floatYk = jsonObject.optString("float_yk");
                                // 成本
                                stockCost = jsonObject.optString("cost_price");
                                // 持仓
                                costBalance = jsonObject.optString("cost_balance");
                                // 盈亏比例
                                rate = jsonObject.optString("float_yk_per");
                                //市场（交易类型） 市场
                                market = jsonObject.optString("exchange_type");
                                //最新价
                                newPrice = jsonObject.optString("last_price");
                                // 股票代码
                                stockCode = jsonObject.optString("stock_code");
                                //可用数量
                                stockUseNum = jsonObject.optString("enable_amount");
                                //市值
                                stockBalance = jsonObject.optString("share_otd");
                                // 股票市值
                                stockValue = jsonObject.optString("market_value");
                                // 成本本金
                                costAmount = jsonObject.optString("cost_amount");
                                // 交易类型
                                exchangeType = jsonObject.optString("exchange_type_name");
                                // 股东号
                                account = jsonObject.optString("stock_account");
                                name = jsonObject.optString("stock_name");

                                if (com.obdatro.imaster.utils.StringUtils.isEmpty(floatYk) || "null".equals(floatYk))
                                    tradeBean.setFloatYk(0.0);
                                else
                                    tradeBean.setFloatYk(Double.parseDouble(floatYk));

                                // Cost price and last price are stored as raw strings, with no
                                // empty or "null" substitution.
                                tradeBean.setCostPrice(stockCost);

                                if (com.obdatro.imaster.utils.StringUtils.isEmpty(costBalance) || "null".equals(costBalance))
                                    tradeBean.setCostBalance(0.0);
                                else
                                    tradeBean.setCostBalance(Double.parseDouble(costBalance));

                                if (com.obdatro.imaster.utils.StringUtils.isEmpty(rate) || "null".equals(rate))
                                    tradeBean.setFloatYkPer("0.00%");
                                else
                                    tradeBean.setFloatYkPer(rate);

                                // The market is parsed and printed back, so "06" is stored as "6";
                                // a non-integer value throws and ends the loop.
                                if (com.obdatro.imaster.utils.StringUtils.isEmpty(market) || "null".equals(market))
                                    tradeBean.setExchangeType("-1");
                                else
                                    tradeBean.setExchangeType(Integer.parseInt(market) + "");

                                tradeBean.setLastPrice(newPrice);

                                if (com.obdatro.imaster.utils.StringUtils.isEmpty(stockCode) || "null".equals(stockCode))
                                    tradeBean.setStockCode("");
                                else
                                    tradeBean.setStockCode(stockCode);

                                // enable_amount, share_otd and cost_amount are kept as long, so
                                // a decimal such as "100.5" gives 100.
                                if (com.obdatro.imaster.utils.StringUtils.isEmpty(stockUseNum) || "null".equals(stockUseNum))
                                    tradeBean.setEnableAmount(0);
                                else
                                    tradeBean.setEnableAmount(Arith.toLong(stockUseNum, 0));

                                if (com.obdatro.imaster.utils.StringUtils.isEmpty(stockBalance) || "null".equals(stockBalance))
                                    tradeBean.setShareOtd(0);
                                else
                                    tradeBean.setShareOtd(Arith.toLong(stockBalance, 0));

                                if (com.obdatro.imaster.utils.StringUtils.isEmpty(stockValue) || "null".equals(stockValue))
                                    tradeBean.setMarketValue(0);
                                else
                                    tradeBean.setMarketValue(Double.parseDouble(stockValue));

                                if (com.obdatro.imaster.utils.StringUtils.isEmpty(costAmount) || "null".equals(costAmount))
                                    tradeBean.setCostAmount(0);
                                else
                                    tradeBean.setCostAmount(Arith.toLong(costAmount, 0));

                                if (com.obdatro.imaster.utils.StringUtils.isEmpty(exchangeType) || "null".equals(exchangeType))
                                    tradeBean.setExchangeTypeName("");
                                else
                                    tradeBean.setExchangeTypeName(exchangeType);

                                if (com.obdatro.imaster.utils.StringUtils.isEmpty(account) || "null".equals(account))
                                    tradeBean.setStockAccount("");
                                else
                                    tradeBean.setStockAccount(account);

                                if (com.obdatro.imaster.utils.StringUtils.isEmpty(name) || "null".equals(name))
                                    tradeBean.setStockName("");
                                else
                                    tradeBean.setStockName(name);

                                myStocks.add(tradeBean);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public int getCode() {
            return errorNo;
        }

        @Override
        public String getMsg() {
            return errorInfo;
        }
    }
}
