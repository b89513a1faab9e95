/*
 * Shows a trading summary header with either total market value and floating profit/loss or an
 * account tip with a link. onResume, and any CapitalLoginSuccess event, call refreshView(), which
 * asks the server for permission when AccountInfoUtil.hasXSBAccount is true and picks a Status.
 * refreshView(Status, ...) then shows the data area with dashes or the tip, and may call
 * queryRights to fill the tip text and link target. Holdings then come from a trade request whose
 * HoldingParser sums the rows and posts SHOW_ZYK and SHOW_ZSZ messages to the handler, which
 * writes the totals into the two text views.
 */
package com.obdatro.imaster.strade;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.thinkive.framework.util.ResourceUtil;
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
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Clicks on the info button and the tip text both come back to this fragment through onClick, and
 * the fragment is also an EventBus subscriber between onCreate and onDestroy.
 */
public class SHomeTopFragment extends BaseTradeFragment implements View.OnClickListener{

    /**
     * Passed to refreshView(Status, ...), where the four logged-in values share one branch and the
     * two remaining values share the tip layout.
     */
    public enum Status {
        CAPITAL_LOGIN,
        POSITIVE, // 盈
        NEGATIVE, // 亏
        ZERO, // 平
        NOT_OPEN_ACCOUNT,
        CAPITAL_NO_LOGIN
    }

    private final static int SHOW_ACCOUNT_INFO = 1; // 显示账户信息

    /**
     * Inflated once and kept, so later onCreateView calls return the same view tree that initViews
     * bound its fields from.
     */
    private LinearLayout mView;
    private LinearLayout dataAreall;
    private RelativeLayout layoutAccountTip;

    private TextView totalFloatingTv;//浮动盈亏
    private TextView totalMarketValueTv;//总市值

    /**
     * Each starts at -1, which as an ARGB int is opaque white, until initColors loads the real
     * resource colors.
     */
    private int WHITE = -1;
    private int RED = -1;
    private int GREEN = -1;
    private int GRAY = -1;
    private int BLACK = -1;
    private int BLUE = -1;

    /**
     * What codes for handler messages whose obj is a boxed Double total built by HoldingParser.
     */
    private final static int SHOW_ZYK = 2;
    private final static int SHOW_ZSZ = 3;
    /**
     * Created with the looper of the thread that constructs the fragment; HoldingParser.parse
     * sends its totals here instead of writing to the views itself.
     */
    private Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case SHOW_ZYK:
                    if(getActivity() == null){
                        return;
                    }
                    // msg.obj holds the Double autoboxed from getTotalYK, so this cast unboxes it.
                    double zyk = (double) msg.obj;
                    if(totalFloatingTv != null){
                        // Positive totals get a "+ " prefix and the up color; for example 250.0 is
                        // shown as "+ " followed by the formatted 250.0, while exactly 0 shows
                        // "--" in gray.
                        if(zyk > 0){
                            totalFloatingTv.setText("+ " + Arith.formatNumber(String.valueOf(zyk)));
                            totalFloatingTv.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
                        }else if(zyk == 0){
                            totalFloatingTv.setText("--");
                            if(getResources() != null){
                                totalFloatingTv.setTextColor(getResources().getColor(R.color.text_color_gray_3));
                            }
                        }else{
                            // Negative totals are formatted without an added prefix and use the
                            // down color.
                            String zykStr = String.valueOf(zyk);

                            totalFloatingTv.setText(Arith.formatNumber(zykStr));
                            totalFloatingTv.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
                        }
                    }
                    break;
                case SHOW_ZSZ:
                    if(getActivity() == null){
                        return;
                    }
                    double zsz = (double) msg.obj;

                    // Writes the summed market value from getTotalSZ; unlike SHOW_ZYK there is no
                    // zero or sign case.
                    totalMarketValueTv.setText(Arith.formatNumber(String.valueOf(zsz)));

                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Adds each bean's floating profit/loss; a null or empty list gives 0. For example, beans with
     * 100.5 and -40 give 60.5.
     */
    public double getTotalYK(ArrayList<TradeBean> list){
        double zyk = 0;
        if(list != null && list.size() > 0){
            for(int i=0,len=list.size(); i<len; i++){
                zyk += list.get(i).getFloatYk();
            }
        }

        return zyk;
    }
    /**
     * Same summation as getTotalYK but over market values; a null or empty list gives 0.
     */
    public double getTotalSZ(ArrayList<TradeBean> list){
        double zsz = 0;
        if(list != null && list.size() > 0){
            for(int i=0,len=list.size(); i<len; i++){
                zsz += list.get(i).getMarketValue();
            }
        }
        return zsz;
    }
    private View btnTradeInfo;
    private TextView tvInfoContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guarding on isRegistered keeps the same subscriber from being registered a second time
        // if onCreate runs again.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept across calls, so a second onCreateView returns the existing layout
        // instead of inflating a new one.
        if (mView == null) {
            mView = (LinearLayout) inflater.inflate(R.layout.fragment_strade_home_top, container, false);
        }
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posting defers refreshView to a later pass of the main message loop, after onResume
        // returns; every resume repeats the full refresh, including its network requests.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                refreshView();
            }
        });
    }

    /**
     * Last Status passed to refreshView(Status, ...).
     */
    private Status status;

    /**
     * The marketValue and floatingYk arguments matter only for the logged-in statuses; the other
     * branches ignore them and write dashes.
     */
    public void refreshView(Status pStatus, double marketValue, double floatingYk) {
        status = pStatus;
        switch (status){
            // Both tip states hide the data area, reset the values to "--" in white, and call
            // queryRights, which itself returns early unless the capital account is logged in.
            case CAPITAL_NO_LOGIN:
                dataAreall.setVisibility(View.GONE);
                layoutAccountTip.setVisibility(View.VISIBLE);
                totalMarketValueTv.setText("--");
                totalFloatingTv.setText("--");
                totalFloatingTv.setTextColor(WHITE);
                queryRights();
                break;
            case NOT_OPEN_ACCOUNT:
                dataAreall.setVisibility(View.GONE);
                layoutAccountTip.setVisibility(View.VISIBLE);
                totalMarketValueTv.setText("--");
                totalFloatingTv.setText("--");
                totalFloatingTv.setTextColor(WHITE);
                queryRights();
                break;
            case POSITIVE: // 浮盈大于0
            case NEGATIVE: // 浮盈小于0
            case ZERO: // 浮盈等于0
            // Every logged-in status shows the data area and hands the numbers to setViewsData,
            // where NaN becomes "--"; refreshView() always passes NaN, so real totals arrive later
            // through the handler.
            case CAPITAL_LOGIN:// 已登录
                dataAreall.setVisibility(View.VISIBLE);
                layoutAccountTip.setVisibility(View.GONE);
                setViewsData(marketValue, floatingYk);
                break;
            default:
                break;
        }
    }

    public void refreshView() {
        // Without such an account the permission request is skipped and the tip state is shown
        // directly.
        if(AccountInfoUtil.hasXSBAccount()){

            String url = NetUtils.getBaseUrl() + "permission/query";
            JSONObject reqParams = new JSONObject();
            try {
                // A JSONException while building these parameters is only printed, and the request
                // is still sent with whatever fields were added before it.
                reqParams.put("fundid", PreferencesUtils.getString(QuotationApplication.getApp(),"capital_fund_id"));
                reqParams.put("exchange_type","9");
                JSONArray permissionArray = new JSONArray();
                permissionArray.put("7");
                permissionArray.put("8");
                reqParams.put("permission",permissionArray);
                reqParams.put("stock_account", AccountInfoUtil.getAccountInfo().getStockInfoByType("6").stock_account);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The token is appended to the URL before the request is sent.
            QuotationApplication.doVolleyRequest(NetUtils.addToken(getContext(), url), reqParams,
                    new BaseRequestListener(){
                        @Override
                        public void onRequestSuc(int pKeepId, String pTag, JSONObject resultJObj) {
                            Log.i(getClass().getName(), "resultJObj : " + resultJObj.toString());
                            // If data or data.result is missing, the exception leaves
                            // hasPermission false, so a malformed reply is treated like a refusal.
                            boolean hasPermission = false;
                            try {
                                JSONObject data = resultJObj.getJSONObject("data");
                                hasPermission = data.getBoolean("result");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // The permission answer alone decides between CAPITAL_LOGIN and
                            // NOT_OPEN_ACCOUNT, and the holdings request is made on this and every
                            // other path.
                            refreshView(hasPermission ? Status.CAPITAL_LOGIN : Status.NOT_OPEN_ACCOUNT, Double.NaN, Double.NaN);
                            getHoldingStocks();
                        }

                        @Override
                        public void onRequestFail(String pErrMsg) {
                            Log.i(getClass().getName(), "err msg : " + pErrMsg);
                            // A failed request shows the tip state, then still asks for holdings.
                            refreshView(Status.NOT_OPEN_ACCOUNT, Double.NaN, Double.NaN);
                            getHoldingStocks();
                        }
                    });
        }else{
            refreshView(Status.NOT_OPEN_ACCOUNT, Double.NaN, Double.NaN);
            getHoldingStocks();
        }
    }

    @Override
    protected void initViews(View pView, Bundle pSavedInstanceState) {
        // Views are looked up on mView rather than on pView.
        dataAreall = (LinearLayout) mView.findViewById(R.id.data_area_ll);
        totalMarketValueTv = (TextView) mView.findViewById(R.id.strade_total_money);
        totalFloatingTv = (TextView) mView.findViewById(R.id.strade_total_floating_value);
        tvInfoContent = (TextView) mView.findViewById(R.id.tv_info_content);
        layoutAccountTip = (RelativeLayout) mView.findViewById(R.id.strade_account_tip);
        btnTradeInfo = mView.findViewById(R.id.strade_info);
        btnTradeInfo.setOnClickListener(this);
        tvInfoContent.setOnClickListener(this);
        // Loaded here, after the views are bound, because getResources needs the fragment to be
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
     * EventBus calls this by its method name when a CapitalLoginSuccess is posted, on the posting
     * thread, and it reruns the full refresh.
     */
    public void onEvent(CapitalLoginSuccess event) {
        refreshView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.strade_info:
                // Opens a fixed info page under the base URL.
                WebViewActivity.start(getContext(), NetUtils.getBaseUrl() + "sysstatic/xsbinfo", "");
                break;
            case R.id.tv_info_content:
                // urlContent is the link stored by queryRights; when it is empty or unset, a fixed
                // permission page under the base URL is opened instead.
                if(StringUtils.isNotEmpty(urlContent)){
                    WebViewActivity.start(getActivity(),urlContent,"");
                } else {
                    String noPermissionUrl = NetUtils.getBaseUrl() + "neeq-permission";
                    WebViewActivity.start(getActivity(), noPermissionUrl, "");
                }
                break;
            default:
                break;
        }
    }

    /**
     * @param marketValue 市值（资产）
     * @param floatingYk  浮动盈亏（盈亏颜色）
     */
    public void setViewsData(double marketValue, double floatingYk) {

        // NaN means the value is unknown and is shown as "--".
        if (Double.isNaN(marketValue)) {
            totalMarketValueTv.setText("--");
        } else {
            totalMarketValueTv.setText(Arith.formatNumberTenBillion(marketValue));
        }
        // The floating value is checked in order NaN, positive, negative, and zero, and each case
        // picks its own text and color resource.
        if (Double.isNaN(floatingYk)) {
            totalFloatingTv.setText("--");
            totalFloatingTv.setTextColor(WHITE);
        } else if (floatingYk > 0) {
            totalFloatingTv.setText("+" + Arith.formatNumberTenBillion(floatingYk));
            totalFloatingTv.setTextColor(ResourceUtil.getColor(getContext(), R.color.color_badge_red_ff443c));
        } else if (floatingYk < 0) {
            totalFloatingTv.setText(Arith.formatNumberTenBillion(floatingYk));
            totalFloatingTv.setTextColor(ResourceUtil.getColor(getContext(), R.color.color_green_text_0aa858));
        } else {
            // The remaining case is exactly zero, which is formatted as a number here, not shown
            // as "--" as in the handler.
            totalFloatingTv.setText(Arith.formatNumberTenBillion(floatingYk));
            totalFloatingTv.setTextColor(ResourceUtil.getColor(getContext(), R.color.color_black_1e262f));
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops further onEvent calls into a fragment that is
        // being destroyed.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();

    }

    /**
     * Set from the "url" field of the queryRights reply; it keeps its previous value when the
     * reply takes the text branch or fails.
     */
    private String urlContent;

    /**
     * 获取开户、股权权限问题
     */
    private void queryRights() {

        // When the capital account is not logged in, no request is made and the tip text keeps
        // whatever it showed before.
        if (!AccountInfoUtil.isCapitalLogin(getActivity())) {
            return;
        }

        String url = NetUtils.getBaseUrl() + "neeq/account-message";
        JSONObject object = new JSONObject();
        NetUtil.addLoanAgreementParam(object);
        NetUtils.addNewStockParmas(object,getActivity());
        QuotationApplication.doVolleyRequest(url, object, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int keepID, String tag, JSONObject resultJObj) {
                // isAlive stops the callback from touching views after the fragment has gone.
                if(!isAlive()){
                    return;
                }
                dismissLoadingDialog();
                // Only keepID 0 with a non-null body is read; any other reply falls through to the
                // default button text.
                if (keepID == 0 && resultJObj != null) {
                    JSONObject data = resultJObj.optJSONObject("data");
                    if (data != null) {
                        String message = data.optString("text");
                        // A non-empty "text" field turns the tip into a plain label, not
                        // clickable, gray, and 13sp, and returns before urlContent is updated.
                        if(StringUtils.isNotEmpty(message)){
                            tvInfoContent.setClickable(false);
                            tvInfoContent.setText(message);
                            tvInfoContent.setTextColor(Color.parseColor("#c3cddb"));
                            tvInfoContent.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
                            return;
                        }
                        // optString gives "" for a missing key, so a missing "btn" falls back to
                        // the default text and a missing "url" leaves urlContent empty, which
                        // makes onClick open the fallback page.
                        String msg = data.optString("btn");
                        urlContent = data.optString("url");
                        if(StringUtils.isNotEmpty(msg)){
                            setBtnView(msg);
                        }else {
                            setBtnView("立即开通>>");
                        }
                    }else {
                        setBtnView("立即开通>>");
                    }
                }else {
                    setBtnView("立即开通>>");
                }
            }

            @Override
            public void onRequestFail(String pErrMsg) {
                if(!isAlive()){
                    return;
                }
                // On failure the default button text is shown and urlContent is left as it was.
                setBtnView("立即开通>>");
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Restores the clickable link look, blue at 14sp, which the text branch of queryRights turns
     * off.
     */
    private void setBtnView(String msg){
        tvInfoContent.setClickable(true);
        tvInfoContent.setText(msg);
        tvInfoContent.setTextColor(Color.parseColor("#007dff"));
        tvInfoContent.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
    }

    /** 持仓股票 */
    public void getHoldingStocks(){
        // Holdings are only requested for a logged-in capital account, so the totals stay at "--"
        // otherwise.
        if (!AccountInfoUtil.isCapitalLogin(getActivity())) {
            return;
        }

        // Starts from the common trade parameters and adds this request's function number,
        // exchange type, and layers.
        HashMap<String, String> params = NetUtils.getTradeNormalParams(getActivity());
        params.put("funcNo", "301503");
        params.put("exchange_type", "6");
        params.put("layers", "1,2,3");

        // In this class the totals reach the screen only through HoldingParser.parse, which posts
        // them to the handler, not through these callbacks.
        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), params, new INetCallback<HoldingParser>() {
            @Override
            public void onOk(HoldingParser response) {

            }

            @Override
            public void onFail(HoldingParser pParser) {

            }
        }, new HoldingParser());
    }

    /**
     * Declared as an inner class so parse can reach the fragment's handler and summing methods.
     */
    class HoldingParser implements IParser {

        /**
         * Holds the last parsed reply; it stays null if parse returns early or the JSON cannot be
         * parsed.
         */
        protected JSONObject data = null;
        private int errorCode = -1;
        private int errorNo = -1;
        /**
         * The error fields keep these defaults when parse returns early or fails, so getCode then
         * returns -1 and getMsg "".
         */
        private String errorInfo = "";
        @Override
        public void parse(String pJsonStr) {
            if (TextUtils.isEmpty(pJsonStr)){
                return;
            }
            try {
                // optInt gives 0 and optString "" for missing keys, so a reply without error
                // fields reads as code 0.
                data = new JSONObject(pJsonStr);
                this.errorCode = this.data.optInt("errorCode");
                this.errorInfo = this.data.optString("error_info");
                this.errorNo = this.data.optInt("error_no");
                // Without a "results" array no beans are built and no message is sent.
                if (data.has("results")) {
                    Logger.info("---stockCommon:" + data.toString());

                    ArrayList<TradeBean> list = new ArrayList<>();

                    // Any exception inside the loop, such as a NumberFormatException from
                    // parseDouble on non-numeric text, ends the loop but keeps the beans already
                    // added, so the totals then cover only the rows read before it.
                    try{

                        JSONArray array = data.getJSONArray("results");
                        int len = array.length();
                        for (int i = 0; i < len; i++) {
                            JSONObject object = array.getJSONObject(i);
                            TradeBean bean = new TradeBean();
                            // optString returns the text "null" for a JSON null, which is why each
                            // field below is checked against both empty and "null".
                            String floatYkStr = object.optString("float_yk");
                            String costPriceStr = object.optString("cost_price");
                            String costBalanceStr = object.optString("cost_balance");
                            String floatYkPer = object.optString("float_yk_per");
                            String exchangeTypeStr = object.optString("exchange_type");
                            String lastPriceStr = object.optString("last_price");
                            String stockCodeStr = object.optString("stock_code");
                            String enableAmountStr = object.optString("enable_amount");
                            String shareOtdStr = object.optString("share_otd");
                            String marketValueStr = object.optString("market_value");
                            String costAmountStr = object.optString("cost_amount");
                            String exchangeTypeNameStr = object.optString("exchange_type_name");
                            String stockAccountStr = object.optString("stock_account");
                            String stockNameStr = object.optString("stock_name");

                            // Numeric fields that are empty or "null" become 0, and text fields
                            // become "", so one missing value does not drop the row.
                            if(!com.obdatro.imaster.utils.StringUtils.isEmpty(floatYkStr) && !"null".equals(floatYkStr)){
                                bean.setFloatYk(Double.parseDouble(floatYkStr));
                            }else {
                                bean.setFloatYk(0);
                            }

                            // Cost price and last price are stored as received, with no empty or
                            // "null" check.
                            bean.setCostPrice(costPriceStr);

                            if(!com.obdatro.imaster.utils.StringUtils.isEmpty(costBalanceStr) && !"null".equals(costBalanceStr)){
                                bean.setCostBalance(Double.parseDouble(costBalanceStr));
                            }else {
                                bean.setCostBalance(0);
                            }

                            if(!com.obdatro.imaster.utils.StringUtils.isEmpty(floatYkPer) && !"null".equals(floatYkPer)){
                                bean.setFloatYkPer(floatYkPer);
                            }else {
                                bean.setFloatYkPer("0.00%");
                            }

                            if(!com.obdatro.imaster.utils.StringUtils.isEmpty(exchangeTypeStr) && !"null".equals(exchangeTypeStr)){
                                // Round-tripping through Integer.parseInt normalizes the text, so
                                // "06" becomes "6". Non-numeric text is kept as received.
                                bean.setExchangeType(exchangeTypeStr.matches("\\d+") ? Integer.parseInt(exchangeTypeStr) + "" : exchangeTypeStr);
                            }else {
                                // A missing exchange type is stored as "-1".
                                bean.setExchangeType("-1");
                            }

                            bean.setLastPrice(lastPriceStr);

                            if(!com.obdatro.imaster.utils.StringUtils.isEmpty(stockCodeStr) && !"null".equals(stockCodeStr)){
                                bean.setStockCode(stockCodeStr);
                            }else {
                                bean.setStockCode("");
                            }

                            if(!com.obdatro.imaster.utils.StringUtils.isEmpty(enableAmountStr) && !"null".equals(enableAmountStr)){
                                // The quantity fields go through Arith.toLong with 0 passed as the
                                // second argument, instead of through parseDouble.
                                bean.setEnableAmount(Arith.toLong(enableAmountStr, 0));
                            }else {
                                bean.setEnableAmount(0);
                            }

                            if(!com.obdatro.imaster.utils.StringUtils.isEmpty(shareOtdStr) && !"null".equals(shareOtdStr)){
                                bean.setShareOtd(Arith.toLong(shareOtdStr, 0));
                            }else {
                                bean.setShareOtd(0);
                            }

                            if(!com.obdatro.imaster.utils.StringUtils.isEmpty(marketValueStr) && !"null".equals(marketValueStr)){
                                // Market value feeds getTotalSZ; for example rows with "1000" and
                                // "500.5" give a SHOW_ZSZ total of 1500.5.
                                bean.setMarketValue(Double.parseDouble(marketValueStr));
                            }else {
                                bean.setMarketValue(0);
                            }

                            if(!com.obdatro.imaster.utils.StringUtils.isEmpty(costAmountStr) && !"null".equals(costAmountStr)){
                                bean.setCostAmount(Arith.toLong(costAmountStr, 0));
                            }else {
                                bean.setCostAmount(0);
                            }

                            if(!com.obdatro.imaster.utils.StringUtils.isEmpty(exchangeTypeNameStr) && !"null".equals(exchangeTypeNameStr)){
                                bean.setExchangeTypeName(exchangeTypeNameStr);
                            }else {
                                bean.setExchangeTypeName("");
                            }

                            if(!com.obdatro.imaster.utils.StringUtils.isEmpty(stockAccountStr) && !"null".equals(stockAccountStr)){
                                bean.setStockAccount(stockAccountStr);
                            }else {
                                bean.setStockAccount("");
                            }

                            if(!com.obdatro.imaster.utils.StringUtils.isEmpty(stockNameStr) && !"null".equals(stockNameStr)){
                                bean.setStockName(stockNameStr);
                            }else {
                                bean.setStockName("");
                            }
                            list.add(bean);
                        }
                    }catch (Exception e){
                        // The error is printed, and the beans collected so far are still summed
                        // below.
                        e.printStackTrace();
                    }

                    // Messages are sent only when at least one row was parsed, so an empty result
                    // leaves the earlier "--" values on screen.
                    if(list.size() > 0){
                        Message msgYk = new Message();
                        msgYk.what = SHOW_ZYK;
                        msgYk.obj = getTotalYK(list);
                        handler.sendMessage(msgYk);

                        Message msgSz = new Message();
                        msgSz.what = SHOW_ZSZ;
                        msgSz.obj = getTotalSZ(list);
                        handler.sendMessage(msgSz);

                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getCode() {
            // Reports error_no, not errorCode, as the result code.
            return errorNo;
        }

        @Override
        public String getMsg() {
            return errorInfo;
        }
    }

}
