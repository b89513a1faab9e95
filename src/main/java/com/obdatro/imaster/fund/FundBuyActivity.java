/*
 * Drives a fund purchase screen: the user picks a fund or arrives with one, enters an amount,
 * ticks the agreement box and taps buy, and a chain of suitability and signing steps then ends in
 * a trade request. Fund details and the fee table are fetched from the server into the shared
 * mFundInfoBean and rate fields, and refreshFundInfo redraws the form from them. The buy path runs
 * from onClick through checkFundNeedShowDialog and startCheckAdequacy into web pages, whose
 * results come back as WebProtocolSignOkEvent through EventBus; onEvent routes each protocol name
 * to the next step until a confirm dialog calls buyFund. The adequacy helpers ask AdequacyManager
 * whether to show a match page, a mismatch page or a stop-trade notice, and store the chosen
 * protocol name in protocolStr for getProtocolInfo. dispatchTouchEvent switches between a custom
 * keyboard for the fund code field and the system keyboard for the amount field.
 */
package com.obdatro.imaster.fund;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdatro.business.fund.utils.HistoryBackDialogHelper;
import com.obdatro.imaster.R;
import com.obdatro.imaster.adequacy.AdequacyManager;
import com.obdatro.imaster.adequacy.CheckCustomerBean;
import com.obdatro.imaster.adequacy.ProtocolInfoBean;
import com.obdatro.imaster.autoservice.AutoServiceUtil;
import com.obdatro.imaster.business.quotation_interface.IOptionalStock;
import com.obdatro.imaster.event.KeybordEvent;
import com.obdatro.imaster.fund.bean.FundBuyParser;
import com.obdatro.imaster.fund.bean.FundInfoBean;
import com.obdatro.imaster.fund.bean.FundRateBean;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.trade.stockHolding.TradeFundAccountBean;
import com.obdatro.imaster.trade.updateIdCard.event.WebProtocolSignOkEvent;
import com.obdatro.imaster.ui.activity.BaseSwipeBackActivity;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.UIUtil;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.common.WebViewActivity;
import com.torvotra.utils.DialogUtil;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.base.download.util.StringUtil;
import com.jalvirex.android.base.keyboard.KeyboardManager;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.utils.Arith;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FundBuyActivity extends BaseSwipeBackActivity implements View.OnClickListener {

    /**
     * Intent extra keys read back in initView: the holding key carries a parcelable FundInfoBean,
     * the code key a plain fund code string.
     */
    private static final String EXTRA_PARAM_FUND_HOLDING = "extra_param_fund_holding";
    private static final String EXTRA_PARAM_FUND_CODE = "extra_param_fund_code";

    TextView tvTitleBack;
    FundCodeInputView etInputFundCode;
    TextView tvFundWarnInfo;
    EditText etInputBuyMoney;
    TextView tvLeastBuy;
    TextView tvAvailFund;
    Button btnBuyFund;
    LinearLayout rateLayout;//买入费率布局
    TextView tvRateTitle;//买入费率或者买入费用
    TextView tvPreRate;//市场费率
    TextView tvRate;//折后费率
    TextView tvRateDetail;//查看详情

    /**
     * Agreement consent row; the checkbox's selected state is the only consent flag, read in
     * onClick and cleared on every fund selection.
     */
    private View layoutConfidential;
    private ImageView cbConfidential;
    private TextView tvConfidential;

    /**
     * Custom keyboard instance, kept while its type stays the same and replaced by initKeybord
     * when a different type is asked for.
     */
    private KeyboardManager mKeyboard;

    //可用余额
    double availFund = 0;

    boolean riskEvaluation = false;//是否做过风险评测,true:风评已做。

    /**
     * Filled from the risk-level query in loadBaseData and passed to the fund risk notice page in
     * openAdequacyWebPage.
     */
    private String riskLevel = "";
    private String riskName = "";
    /**
     * Largest parseable rate among ratekind "0" entries of the last rate response; shown when the
     * amount field is empty or not numeric, and reset to 0 before each successful response is
     * parsed.
     */
    private double maxRate = 0;
    /**
     * Raw rebate string from the rate query, passed to Arith.formatRateNumber to produce the
     * discounted rate.
     */
    private String rebate;
    private boolean isHaveRate = false;//是否有费率
    /**
     * Fee ranges from the last rate response; set to null when that response has no rate array.
     */
    private ArrayList<FundRateBean> rateRangeList;
    /**
     * Relative path; onClick appends it to NetUtils.getBaseUrl when the detail link is tapped.
     */
    private String detailUrl;//费用详情跳转url
    private boolean userProfessional = false;//是否是专业投资者，该字段目前无返回
    /**
     * Protocol name chosen by checkCustomerAndProduceAde (match or unmatch) and sent by
     * getProtocolInfo, so that step uses whatever the last adequacy check stored.
     */
    private String protocolStr = "";
    /**
     * Gates the mistake-check dialog: set before the first HistoryBackDialogHelper call, so later
     * buy taps skip the helper and go straight to startCheckAdequacy.
     */
    private boolean isShow = false;

    /**
     * Customer check result read by onRiskRevealOK to choose the professional path; cleared
     * whenever a valid fund is selected so a previous fund's result is not reused.
     */
    private CheckCustomerBean checkCustomerBean;

    /**
     * @param context
     * @param fundInfo
     */
    public static void open(Context context, FundInfoBean fundInfo) {
        // Opens with a full bean; initView loads details and rates only when that bean reports
        // isAvailFund.
        Intent intent = new Intent(context, FundBuyActivity.class);
        intent.putExtra(EXTRA_PARAM_FUND_HOLDING, fundInfo);
        context.startActivity(intent);
    }

    /**
     * @param context
     * @param fundCode 基金编码
     */
    public static void open(Context context, String fundCode) {
        // Opens with only a code; initView builds an empty bean around it and loads details and
        // rates, unless the code is blank, in which case the fund code keyboard is shown instead.
        Intent intent = new Intent(context, FundBuyActivity.class);
        intent.putExtra(EXTRA_PARAM_FUND_CODE, fundCode);
        context.startActivity(intent);
    }

    /**
     * 直接打开选择基金界面
     *
     * @param context
     */
    public static void open(Context context) {
        // No extras: initView creates an empty bean, so the form starts disabled and the fund code
        // keyboard is shown.
        Intent intent = new Intent(context, FundBuyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_fund_buy;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitleBack = findViewById(R.id.title_back);
        etInputFundCode = findViewById(R.id.et_input_fund_code);
        tvFundWarnInfo = findViewById(R.id.tv_fund_warn_info);
        etInputBuyMoney = findViewById(R.id.et_input_buy_money);
        tvLeastBuy = findViewById(R.id.tv_least_buy);
        tvAvailFund = findViewById(R.id.tv_avail_fund);
        btnBuyFund = findViewById(R.id.btn_buy_fund);
        rateLayout = findViewById(R.id.ll_rate_layout);
        tvRateTitle = findViewById(R.id.tv_rate_title);
        tvPreRate = findViewById(R.id.tv_pre_rate);
        tvRate = findViewById(R.id.tv_rate);
        tvRateDetail = findViewById(R.id.tv_rate_redirect);
        layoutConfidential = findViewById(R.id.layout_confidential);
        tvConfidential = findViewById(R.id.tv_confidential_text);
        cbConfidential = (ImageView) findViewById(R.id.iv_confidential_checkbox);
        // Tapping toggles the consent flag; nothing else sets it to selected.
        cbConfidential.setOnClickListener(v -> {
            boolean isSelect = cbConfidential.isSelected();
            cbConfidential.setSelected(!isSelect);
        });

        setListener();

        // Needed for both onEvent methods to receive events; the matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this);
        BaseTitle titleView = (BaseTitle) findViewById(R.id.title);
        titleView.setTitleContent("基金购买");

        // Draws the market rate struck through, so it reads next to the discounted rate in tvRate.
        tvPreRate.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // Falls back to an empty bean so mFundInfoBean is never null after this point; network
        // loads start only when a usable code or bean is present.
        mFundInfoBean = getIntent().getParcelableExtra(EXTRA_PARAM_FUND_HOLDING);
        String fundCode = getIntent().getStringExtra(EXTRA_PARAM_FUND_CODE);
        if (mFundInfoBean == null) {
            mFundInfoBean = new FundInfoBean();
            if (!StringUtil.isTrimEmpty(fundCode)) {
                mFundInfoBean.fund_code = fundCode;
                loadFundInfo();
                queryRate();
            }
        } else if (mFundInfoBean.isAvailFund()) {
            loadFundInfo();
            queryRate();
        }
        // Draws the form with whatever is known now; loadFundInfo calls refreshFundInfo again once
        // details arrive.
        refreshFundInfo();

        etInputFundCode.setOnFundSelectListener(new WinFundList.OnFundSelected() {
            @Override
            public void onFundSelected(FundInfoBean fundInfo) {
                // The callback can arrive after the screen is closing; returning keeps it from
                // touching views or starting requests.
                if (isFinishing()) {
                    return;
                }
                // A null or unavailable selection resets the form to an empty bean without any
                // network call.
                if (fundInfo == null || !fundInfo.isAvailFund()) {
                    mFundInfoBean = new FundInfoBean();
                } else {
                    checkCustomerBean = null;
                    mFundInfoBean = fundInfo;
                    loadFundInfo();
                    queryRate();
                }
                // Consent applies to one fund's agreements, so it is cleared on each selection.
                cbConfidential.setSelected(false);
                refreshFundInfo();
            }
        });
        etInputFundCode.setFund(mFundInfoBean, true);

        // Allows digits and one decimal point; the filter below limits the fraction to two places.
        etInputBuyMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        etInputBuyMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }


            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The rate is looked up from the raw text, and buyMoney is stored separately, so
                // an empty field stores 0.
                String buyMoney = editable.toString();
                //动态获取折后费率
                getRealRate(buyMoney);
                if (!StringUtil.isTrimEmpty(buyMoney)) {
                    mFundInfoBean.buyMoney = Arith.toDouble(buyMoney, 0);
                } else {
                    mFundInfoBean.buyMoney = 0;
                }
            }
        });

        InputFilter moneyFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // A lone "." typed into an empty field is replaced with "0.", so the value never
                // begins with a dot.
                if (source.equals(".") && dest.toString().length() == 0) {
                    return "0.";
                } else if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    int len = dest.toString().substring(index).length();
                    // Example: dest "12.5", typing "3" at the end gives ".5" of length 2, so it is
                    // accepted as "12.53"; one more digit sees ".53" of length 3 with dstart 5
                    // past index 2 and is rejected by returning "". Edits before the dot are still
                    // allowed.
                    if (len == 3 && dstart > index) {
                        return "";
                    }
                }
                // Returning null keeps the typed text unchanged.
                return null;
            }
        };

        // setFilters replaces the whole filter array, so this is the field's only input filter.
        etInputBuyMoney.setFilters(new InputFilter[]{moneyFilter});

        // With no fund code yet, the custom keyboard opens on the fund code field at once.
        if (mFundInfoBean != null) {
            if (TextUtils.isEmpty(mFundInfoBean.fund_code)) {
                showKeybord(etInputFundCode.getFundCodeET(), (short) 2);
            }
        }

    }

    private void setListener() {
        // All three clicks are handled by onClick through its view id switch.
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.btn_buy_fund).setOnClickListener(this);
        findViewById(R.id.tv_rate_redirect).setOnClickListener(this);
    }

    /**
     * 刷新基金信息
     */
    private void refreshFundInfo() {
        // setText below fires the TextWatcher, which recalculates the rate and writes buyMoney
        // back. Setting "" resets buyMoney to 0.
        if (mFundInfoBean != null && mFundInfoBean.isAvailFund()) {
            tvLeastBuy.setVisibility(View.VISIBLE);
            // Shows the minimum purchase amount wrapped in blue inside an HTML-formatted line.
            tvLeastBuy.setText(StringUtil.htmlFormat("最低: " + StringUtil.blueWrap("" + Arith.valueOfMoney(Double.valueOf(mFundInfoBean.leastMoney))) + "元起购"));
            tvFundWarnInfo.setText(mFundInfoBean.getFundWarnInfo());
            // Keeps a previously entered amount across refreshes and moves the cursor to its end.
            if (mFundInfoBean.buyMoney > 0) {
                etInputBuyMoney.setText(mFundInfoBean.buyMoney + "");
                etInputBuyMoney.setSelection(etInputBuyMoney.getText().toString().length());
            } else {
                etInputBuyMoney.setText("");
            }
            // The buy button is enabled only for an available fund; the else branch disables it.
            btnBuyFund.setEnabled(true);
            // The prefix is 7 characters long, which is why the first agreement span starts at
            // index 7.
            SpannableStringBuilder spans = new SpannableStringBuilder("我已阅读并知晓");
            JSONArray agreements = mFundInfoBean.getAgreements();
            // With no agreements the method returns here, before the consent row is shown or its
            // text is set.
            if (null == agreements) {
                return;
            }
            int finalEndIndex;
            int[] intArrays = new int[agreements.length()];
            String[] clsArray = new String[agreements.length()];
            // Each agreement appends its bracketed name and a clickable span over it. Example:
            // names "A" and "BC" give a 10-character text after the first, with a span over
            // [7,10), then 14 characters with a span over [10,14).
            for (int i = 0; i < agreements.length(); i++) {
                try {
                    JSONObject obj = agreements.getJSONObject(i);
                    String agreementName = obj.getString("name");
                    spans.append("《").append(agreementName).append("》");
                    finalEndIndex = spans.length();
                    intArrays[i] = finalEndIndex;
                    clsArray[i] = obj.getString("cls");
                    final int finalI = i;
                    MyClickableSpan span = new MyClickableSpan() {
                        public void onClick(View view) {
                            // The URL is built when tapped and reads mFundInfoBean's fields at
                            // that time; cls comes from the same agreement entry.
                            StringBuilder sb = new StringBuilder(NetUtils.getBaseUrl());
                            sb.append("otc-fund/show-agreement?prod_code=").append(mFundInfoBean.fund_code);
                            sb.append("&prodta_no=").append(mFundInfoBean.fund_company);
                            sb.append("&agreement=").append(clsArray[finalI]);
                            WebViewActivity.start(FundBuyActivity.this, sb.toString());
                        }
                    };
                    // Each span starts where the previous agreement ended, so spans line up one
                    // after another.
                    int startIndex;
                    if (i == 0) {
                        startIndex = 7;
                    } else {
                        startIndex = intArrays[i - 1];
                    }
                    spans.setSpan(span, startIndex, finalEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            layoutConfidential.setVisibility(View.VISIBLE);
            tvConfidential.setText(spans);
            // LinkMovementMethod is needed for ClickableSpan taps to reach onClick.
            tvConfidential.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            // No usable fund: clears the amount, which also resets buyMoney through the
            // TextWatcher, and hides the hint, consent row and rate row.
            tvLeastBuy.setVisibility(View.INVISIBLE);
            tvFundWarnInfo.setText("");
            etInputBuyMoney.setText("");
            layoutConfidential.setVisibility(View.INVISIBLE);
            btnBuyFund.setEnabled(false);
            rateLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 查询买入费率列表和交易返佣
     */
    private void queryRate() {
        // Posts fundcode plus the shared agreement params; the response fills isHaveRate, rebate,
        // detailUrl, rateRangeList and maxRate.
        showLoadingDialog();
        JSONObject param = new JSONObject();
        try {
            NetUtil.addLoanAgreementParam(param);
            param.put("fundcode", mFundInfoBean.fund_code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        QuotationApplication.doVolleyRequest(NetUtils.getBaseUrl() + "fund/getfundrebate", param, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int code, String msg, JSONObject data) {
                dismissLoadingDialog();
                // Only a code of 0 with a data object is parsed; any other outcome leaves the rate
                // fields as they were and goes straight to syncRate.
                if (code == 0 && data != null) {
                    try {
                        JSONObject dataObj = data.optJSONObject("data");
                        if (dataObj != null) {
                            //isrebate  1 表示有费率  0 表示无费率
                            if ("1".equals(dataObj.optString("isrebate"))) {
                                // Only "1" turns the rate display on; any other value, including a
                                // missing one, turns it off.
                                isHaveRate = true;
                            } else {
                                isHaveRate = false;
                            }
                            //返佣比例
                            rebate = dataObj.optString("rebate");
                            //费用详情
                            detailUrl = dataObj.optString("url");
                            JSONArray rateArray = dataObj.optJSONArray("rate");
                            // Cleared before parsing so ranges and the maximum from a previous
                            // fund do not carry over.
                            rateRangeList = null;
                            maxRate = 0;
                            if (rateArray != null && rateArray.length() > 0) {
                                rateRangeList = new ArrayList<FundRateBean>();
                                for (int i = 0; i < rateArray.length(); i++) {
                                    JSONObject jobject = rateArray.optJSONObject(i);
                                    if (jobject != null) {
                                        FundRateBean bean = new FundRateBean();
                                        bean.setRateLower(jobject.optString("ratelower"));
                                        bean.setRateUpper(jobject.optString("rateupper"));
                                        String rate = jobject.optString("rate");
                                        bean.setRate(rate);
                                        String rateKind = jobject.optString("ratekind");
                                        bean.setRateKind(rateKind);
                                        try {
                                            // Only entries of kind "0" feed maxRate. Example: kind
                                            // "0" rates "0.015" and "0.012" give 0.015; an entry
                                            // of kind "1" is ignored. An unparseable rate is
                                            // logged and skipped.
                                            if (StringUtils.isNotEmpty(rate) && rateKind.equals("0")) {
                                                double doubleRate = Double.parseDouble(rate);
                                                if (doubleRate > maxRate) {
                                                    maxRate = doubleRate;
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // The bean is kept even when its rate failed to parse for
                                        // maxRate.
                                        rateRangeList.add(bean);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Runs after success or failure, so the rate row always reflects the latest
                // fields.
                syncRate();
            }

            @Override
            public void onRequestFail(String error) {
                dismissLoadingDialog();
                syncRate();
            }
        });
    }

    /**
     * 获取真实费率
     */
    private void getRealRate(String money) {
        // Nothing changes unless the server said rates apply and a range list exists.
        if (!isHaveRate) {
            return;
        }
        if (rateRangeList == null) {
            return;
        }
        // A numeric amount is matched against each range; anything else falls through to the
        // maximum-rate display below.
        if (StringUtils.isNotEmpty(money) && Arith.isDoubleOrFloat(money)) {
            for (FundRateBean bean : rateRangeList) {
                if (bean != null) {
                    String rateLower = bean.getRateLower();
                    String rateUpper = bean.getRateUpper();
                    String kind = bean.getRateKind();
                    String rate = bean.getRate();
                    try {
                        double lower = Double.parseDouble(rateLower);
                        double upper = Double.parseDouble(rateUpper);
                        double parseMoney = Double.parseDouble(money);
                        // Bounds are inclusive and later matches overwrite earlier ones. Example:
                        // ranges [0,1000] and [1000,5000] with amount "1000" both match, and the
                        // second range's rate is shown. With no match the labels keep their
                        // previous text.
                        if (parseMoney >= lower && parseMoney <= upper) {
                            // Kind "1" is a fixed fee shown in yuan with the market rate hidden;
                            // other kinds show the market rate and the rebate-adjusted rate.
                            if ("1".equals(kind)) {
                                tvRateTitle.setText("购买费用：");
                                tvPreRate.setVisibility(View.GONE);
                                updateRateUI(rate + "元");
                            } else {
                                tvRateTitle.setText("购买费率：");
                                tvPreRate.setVisibility(View.VISIBLE);
                                tvPreRate.setText(Arith.formatRateNumber(rate));
                                tvRate.setText(Arith.formatRateNumber(rate, rebate));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            // Shown when the amount is empty or not numeric: the highest kind "0" rate, struck
            // through, beside its rebate-adjusted value.
            tvRateTitle.setText("购买费率：");
            tvPreRate.setVisibility(View.VISIBLE);
            tvPreRate.setText(Arith.formatRateNumber(maxRate + ""));
            tvRate.setText(Arith.formatRateNumber(maxRate + "", rebate));
        }
    }

    /**
     * 控制买入费率的显示和隐藏
     */
    private void syncRate() {
        // Hides the rate row when rates do not apply or no ranges came back; otherwise shows it
        // with the default maximum-rate text.
        if (!isHaveRate) {
            rateLayout.setVisibility(View.GONE);
            return;
        }
        if (rateRangeList == null || rateRangeList.size() <= 0) {
            rateLayout.setVisibility(View.GONE);
            return;
        } else {
            rateLayout.setVisibility(View.VISIBLE);
            // Passing "" forces the maximum-rate branch of getRealRate.
            getRealRate("");
        }
    }

    private void updateRateUI(String mRateText) {
        // Wraps the plain text in a SpannableString before setting it on tvRate.
        SpannableString ss = new SpannableString(mRateText);
        tvRate.setText(ss);
    }

    @Override
    protected void onReload() {
        //基础数据查询
        loadBaseData();
        // Asks AdequacyManager to load the product and investor risk dictionaries with no
        // callback, ahead of checkProductHighRisk and checkCusDictStatus, which request them again
        // only when they report the dictionary invalid.
        AdequacyManager.getInstance().queryProductRiskLevels(null);
        AdequacyManager.getInstance().queryInvestorRiskLevels(null);
    }

    /**
     * 基础数据
     */
    private void loadBaseData() {
        //基金风险等级查询
        FundServerApi.getInstance().getRiskLeveL2(new FundServerApi.NetRequestCallback<JSONObject>() {
            @Override
            public void onBefore(String msg) {

            }

            @Override
            public void onSuccess(JSONObject object) {
                // The risk level is read from the first object of the second array in data; any
                // shorter or empty response leaves riskEvaluation, riskName and riskLevel as they
                // were.
                JSONArray json = object.optJSONArray("data");
                if (json != null && json.length() > 1) {
                    JSONArray array = json.optJSONArray(1);
                    if (array != null && array.length() > 0) {
                        JSONObject obj = array.optJSONObject(0);
                        if (obj != null) {
                            riskEvaluation = true;
                            riskName = obj.optString("RATING_LVL_NAME");
                            riskLevel = obj.optString("RATING_LVL");
                        }
                    }
                }

            }

            @Override
            public void onError(String msg) {
                riskEvaluation = false;
            }
        });

        //可用余额
        FundServerApi.getInstance().getUserAvailMoney("0", new FundServerApi.NetRequestCallback<List<TradeFundAccountBean>>() {
            @Override
            public void onBefore(String msg) {

            }

            @Override
            public void onSuccess(List<TradeFundAccountBean> list) {
                // Takes the first account whose money type is "0", stores its enable balance and
                // shows it; later accounts are not examined.
                if (list == null) {
                    return;
                }
                int count = list.size();
                for (int i = 0; i < count; i++) {
                    TradeFundAccountBean bean = list.get(i);
                    if ("0".equals(bean.getMoneyType())) {
                        availFund = Arith.toDouble(bean.getEnableBalance());
                        if (tvAvailFund != null) {
                            tvAvailFund.setText(StringUtils.htmlFormat("<font color='#3d444d'>可用余额:</font>" + StringUtils.blueWrap(Arith.formatNumber(availFund)) + "<font color='#3d444d'>元</font>"));
                        }
                        return;
                    }
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }


    /**
     * 加载基金信息
     */
    private void loadFundInfo() {
        // Fetches details for the current fund code; on success the bean is updated in place and
        // the form redrawn, on error a dialog shows the message.
        FundServerApi.getInstance().getFundInfo(mFundInfoBean.fund_code, new FundServerApi.NetRequestCallback<JSONObject>() {
            @Override
            public void onBefore(String msg) {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(JSONObject object) {
                // Returns before touching the dialog or views when the screen is already closing.
                if (isFinishing()) {
                    return;
                }
                dismissLoadingDialog();
                mFundInfoBean.updateFundInfo(object);
                refreshFundInfo();
            }

            @Override
            public void onError(String msg) {
                dismissLoadingDialog();
                UIUtil.showToastDialog(FundBuyActivity.this, msg);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The buy case runs its checks in order and returns at the first failure, so later steps
        // see a valid fund, consent and a positive amount.
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_rate_redirect:
                //查看费率详情
                if (StringUtils.isNotEmpty(detailUrl)) {
                    WebViewActivity.start(FundBuyActivity.this, NetUtils.getBaseUrl() + detailUrl, "");
                }
                break;
            case R.id.btn_buy_fund:
                // An empty or unavailable bean cannot be bought; the button is normally disabled
                // in that state too.
                if (!mFundInfoBean.isAvailFund()) {
                    return;
                }
                if (!cbConfidential.isSelected()) {
                    UIUtil.showToastDialog(FundBuyActivity.this, "请先阅读并同意相关服务协议。");
                    return;
                }

                //点击买入/购买，加入自选
                IOptionalStock iOptionalStock = AutoServiceUtil.getServiceImpl(IOptionalStock.class);
                if (iOptionalStock != null) {
                    iOptionalStock.addToFavIfNeed(mFundInfoBean.fund_code, mFundInfoBean.fund_name, "FUND", "0", "-2");
                }

                // buyMoney is kept in sync by the amount TextWatcher; 0 means empty or unparsed
                // input.
                if (mFundInfoBean.buyMoney <= 0) {
                    UIUtil.showToastDialog(this, "请输入购买金额");
                    return;
                }

                // Without an open fund account the user is offered openAccount; a successful
                // opening only sets isOpen, so buy must be tapped again.
                if (!mFundInfoBean.isOpen) {
                    FundCustomDialog.buildOpenAccountDialog(this, mFundInfoBean, new FundCustomDialog.onDialogListener() {
                        @Override
                        public void onClickRight() {
                            openAccount();
                        }

                        @Override
                        public void onClickLeft() {

                        }
                    }).show();
                    return;
                }
                checkFundNeedShowDialog(mFundInfoBean.fund_code);
                break;
        }
    }


    /**
     * Signing pages report back through EventBus; the protocol name picks the next step and
     * protocolPageTo carries where to go. Unmatched names reach the empty onSignSuccess.
     */
    public void onEvent(WebProtocolSignOkEvent event) {
        String protocolName = event.protocolName;
        String protocolPageTo = event.protocolPageTo;
        if ("risk_reminder".equals(protocolName)) {//特殊情况风险揭示id
            onSpecialRiskWarnOK(protocolPageTo, event.bean);
        } else if ("fund_recruitDirections".equals(protocolName)) {
            onFundContractOK(protocolPageTo);
        } else if ("fundcontract".equals(protocolName)) {
            onReadFundOK(protocolPageTo);
        } else if ("risk_Reveal".equals(protocolName)) {//风险签署
            onRiskRevealOK(protocolPageTo);
        } else if ("suitability_result".equals(protocolName)) {
            onSuitPageOK(protocolPageTo);
        } else {
            onSignSuccess(protocolPageTo);
        }
    }

    /**
     * 特殊情况风险揭示签署完成跳转
     *
     * @param protocolPageTo
     */
    public void onSpecialRiskWarnOK(String protocolPageTo, CheckCustomerBean bean) {
        // The two pageTo strings match those passed to startForAdequacy in checkRiskEvaluation and
        // checkProfessionAge; the bean comes back from the event and supplies the adequacy check
        // inputs.
        if ("fund_check_customer_and_produce_adequacy".equals(protocolPageTo)) {
            checkCustomerAndProduceAde(bean.isShanghai, bean.isLowestRiskLevel, bean.risklevel);
        } else if ("fund_contract".equals(protocolPageTo) && mFundInfoBean != null) {
            WebViewActivity.startForAdequacy(this, NetUtils.getBaseUrl() + "openauth/fundprospectus?fund_code=" + mFundInfoBean.fund_code, "", "");
        }
    }

    /**
     * 基金招募说明书签署
     *
     * @param protocolPageTo
     */
    public void onFundContractOK(String protocolPageTo) {
        // After the prospectus, opens the risk_Reveal signing page and forwards protocolPageTo,
        // whose result later arrives as a risk_Reveal event.
        WebViewActivity.startForAdequacy(this, NetUtils.getBaseUrl() + "openauth/signprotocolpage?protocol=risk_Reveal", "", protocolPageTo);
    }

    /**
     * 基金合同签署
     *
     * @param protocolPageTo
     */
    public void onReadFundOK(String protocolPageTo) {
        // Opens the fund contract page for the current fund; protocolPageTo is not used.
        WebViewActivity.startForAdequacy(this, NetUtils.getBaseUrl() + "openauth/fundcontract?fund_code=" + mFundInfoBean.fund_code, "", "");
    }

    /**
     * 风险揭示签署
     *
     * @param protocolPageTo
     */
    public void onRiskRevealOK(String protocolPageTo) {
        // A professional investor goes straight to a confirm dialog; everyone else, or a missing
        // customer check, continues to getProtocolInfo and the contract serial number.
        if (checkCustomerBean != null) {
            if (checkCustomerBean.isProfessional) {//专业投资者
                if (mFundInfoBean != null) {
                    DialogUtil.createFundConfirmDialog(this, "确认购买", mFundInfoBean.fund_name, mFundInfoBean.fund_code, mFundInfoBean.buyMoney + "份", "", Arith.keep2Decimal(mFundInfoBean.buyMoney) + "元", "购买金额:",
                            new FundConfirmDialog.CustomAlertDialogCallback() {
                                @Override
                                public void onLeftClick() {

                                }

                                @Override
                                public void onRightClick() {
                                    // The professional path submits with an empty
                                    // elig_confirm_type because no serial number is fetched.
                                    buyFund(mFundInfoBean.buyMoney + "", mFundInfoBean.fund_code, mFundInfoBean.fund_company, mFundInfoBean.status + "", "");
                                }
                            }).show();
                }
            } else {
                getProtocolInfo();
            }
        } else {
            getProtocolInfo();
        }
    }

    /**
     * 适当性结果展示签署
     *
     * @param protocolPageTo
     */
    public void onSuitPageOK(String protocolPageTo) {
        // Opens the prospectus for the current fund once the suitability result page is signed.
        if (mFundInfoBean != null) {
            WebViewActivity.startForAdequacy(this, NetUtils.getBaseUrl() + "openauth/fundprospectus?fund_code=" + mFundInfoBean.fund_code, "", "");
        }
    }

    /**
     * 检测是否存在误操作
     */
    private void checkFundNeedShowDialog(String fundCode) {
        // Only the first tap in this screen goes through the mistake-check helper; cancel leaves
        // isShow set, so the next tap skips the helper.
        if (isShow) {
            startCheckAdequacy();
            return;
        }
        isShow = true;
        HistoryBackDialogHelper.checkFundBuyNeedShowDialog(this, fundCode, false, new HistoryBackDialogHelper.MistakeHistoryBackListener() {
            @Override
            public void onConfirm() {
                startCheckAdequacy();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 买入/购买
     */
    private void buyFund(String balance, String fundCode, String fundCompany, String fundMarket, String riskSignSno) {
        // Starts from the shared trade params and adds fund, amount and confirmation fields;
        // fundMarket is the bean's status rendered as a string, and "1" selects the first function
        // number.
        HashMap<String, String> params = NetUtils.getTradeNormalParams(QuotationApplication.getApp());
        if ("1".equals(fundMarket)) {
            params.put("funcNo", "302006");//场外基金
        } else {
            params.put("funcNo", "302007");//场内基金
        }
        params.put("balance", balance);
        params.put("fund_code", fundCode);
        params.put("fund_company", fundCompany);
        // Carries the contract serial number from getFundSerialNumber, or an empty string on the
        // professional and onNewIntent paths.
        params.put("elig_confirm_type", riskSignSno);
        params.put("flag", "1");//1-强制提交，2-非强制提交<默认为2>。

        showLoadingDialog();
        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), params, new INetCallback<FundBuyParser>() {
            @Override
            public void onOk(FundBuyParser result) {
                dismissLoadingDialog();
                // Success needs code 0 and a non-empty serial number; a response failing either
                // check shows its message when one exists.
                if (result.getCode() == 0 && !StringUtils.isEmpty(result.getSerialNo())) {
                    FundTradeResultActivity.start(FundBuyActivity.this, true);
                } else if (result != null && result.getMsg() != null) {
                    if (FundBuyActivity.this != null) {
                        UIUtil.showToastDialog(FundBuyActivity.this, result.getMsg());
                    }
                }
            }

            @Override
            public void onFail(FundBuyParser result) {
                dismissLoadingDialog();
                // Falls back to the generic server error string when the failure carries no
                // message.
                if (StringUtils.isEmpty(result.getMsg())) {
                    UIUtil.showToastDialog(FundBuyActivity.this, getString(R.string.network_server_error));
                } else {
                    UIUtil.showToastDialog(FundBuyActivity.this, result.getMsg());
                }
            }
        }, new FundBuyParser());
    }

    /**
     * 页面跳转
     */
    private void startCheckAdequacy() {
        // A denied fund shows its reason and stops; otherwise the agreement web page opens with
        // fund code and company, and the flow continues through signing events.
        if (mFundInfoBean.isDeny()) {
            UIUtil.showToastDialog(FundBuyActivity.this, mFundInfoBean.getDenyMsg());//弹框说明原因
            return;
        }
        StringBuilder sb = new StringBuilder(NetUtils.getBaseUrl());
        sb.append("otc-fund/agreement?prod_code=").append(mFundInfoBean.fund_code);//交易代码(基金代码)
        sb.append("&prodta_no=").append(mFundInfoBean.fund_company);//基金公司
        sb.append("&periodic=0&target=JJGM");
        WebViewActivity.start(FundBuyActivity.this, sb.toString());
    }

    /**
     * 一. 客户专业投资者资格
     */
    private void checkProfessional(CheckCustomerBean bean) {
        // Splits investors into the professional and ordinary paths using fields of the customer
        // check result.
        if (bean == null) return;
        boolean isProfessional = bean.isProfessional;//true: 专业投资者 false: 普通投资者
        boolean isSpecialTradedAge = bean.isSpecialTradedAge;//true: 特殊3区 false: 普通
        boolean isRiskEvaluated = bean.isRiskEvaluated;//true: 已经做过风险评测 false: 未做风险评测
        boolean isRiskEvaluationExpired = bean.isRiskEvaluationExpired;//true: 风险评测已过期 false：风险评测未过期。isRiskEvaluated=false时，此参数无意义，请忽略。
        boolean isShanghai = bean.isShanghai;//true: 上海 false:其它地区
        int customerRiskLevel = bean.risklevel;
        boolean isLowestRiskLevel = bean.isLowestRiskLevel;//客户时候是是保守型，是则为true，否则为false
        // true unless evaluated and unexpired: evaluated=true, expired=false gives false;
        // evaluated=false gives true whatever expired says; evaluated=true, expired=true gives
        // true.
        boolean needEvaluation = (isRiskEvaluated && !isRiskEvaluationExpired) ? false : true;
        if (isProfessional) {
            //专业投资者，跳转到只有投特殊3区页面或者购买页面
            checkProfessionAge(isSpecialTradedAge);
        } else {
            //普通投资者
            checkRiskEvaluation(isSpecialTradedAge, needEvaluation, isShanghai, customerRiskLevel, isLowestRiskLevel, bean);
        }
    }

    /**
     * 专业投资者判断
     */
    private void checkProfessionAge(boolean isSpecialTradedAge) {
        // The special-age case opens the special risk tip page with "fund_contract" as pageTo,
        // which onSpecialRiskWarnOK turns into the prospectus page.
        if (isSpecialTradedAge) {//特殊3区,不需跳转购买页面
            WebViewActivity.startForAdequacy(this, getFundParams(), "", "fund_contract");
        } else {
            if (mFundInfoBean != null) {
                WebViewActivity.startForAdequacy(this, NetUtils.getBaseUrl() + "openauth/fundprospectus?fund_code=" + mFundInfoBean.fund_code, "", "");
            }
        }
    }

    /**
     * 风险等级测评和匹配度测试
     *
     * @param isSpecialTradedAge    是否是特殊年龄交易区
     * @param needRiskEvaluation    是否需要风险评测
     * @param isShanghai            是否属于生效地区,上海才执行台账流程
     * @param customerRiskLevel     客户风险等级
     * @param isLowestRiskLevel     客户风险等级是否为保守型
     * @param checkCustomerBean     客户信息
     */
    private void checkRiskEvaluation(boolean isSpecialTradedAge, boolean needRiskEvaluation, boolean isShanghai, int customerRiskLevel, boolean isLowestRiskLevel, CheckCustomerBean checkCustomerBean) {
        // A missing or expired evaluation sends the user to the risk questionnaire; the purchase
        // flow does not continue from here.
        if (needRiskEvaluation) {//未做风评，或者风评过期
            WebViewActivity.start(this, NetUtils.getBaseUrl() + "cuser/riskevaluation?from=2", "风险承受能力测评");
        } else {//已做风评，未过期：特殊3区逻辑，不需要匹配底层风评逻辑
            if (isSpecialTradedAge) {
                if (checkCustomerBean != null) {//特殊情况风险揭示
                    // The flag is copied into the bean so onSpecialRiskWarnOK gets it back from
                    // the event.
                    checkCustomerBean.isLowestRiskLevel = isLowestRiskLevel;
                }
                WebViewActivity.startForAdequacy(this, getFundParams(), "", "fund_check_customer_and_produce_adequacy", checkCustomerBean);
            } else {
                checkProductHighRisk(isShanghai, isLowestRiskLevel, customerRiskLevel, checkCustomerBean);
            }
        }
    }

    /**
     * 查询产品风险等级
     * 1.判断是否查询过产品风险等级字典
     * 2.调用查询接口查询
     */
    private void checkProductHighRisk(boolean isShanghai, boolean isLowestRiskLevel, int customerRiskLevel, CheckCustomerBean checkCustomerBean) {
        showLoadingDialog();
        // Fetches the product's risk level; a level equal to the dictionary's maximum goes to the
        // special risk tip page, any other level to the customer and product adequacy check.
        AdequacyManager.getInstance().fundQuotationQuery(mFundInfoBean.fund_code, mFundInfoBean.fund_company, new AdequacyManager.CheckCallback2<String>() {
            @Override
            public void onChecked(String result) {
                dismissLoadingDialog();
                //如果为空，直接判定风险是最高风险
                if (StringUtils.isEmpty(result)) {
                    // An empty result is treated as the highest risk and goes to the special risk
                    // tip page.
                    WebViewActivity.startForAdequacy(FundBuyActivity.this, getFundParams(), "", "fund_check_customer_and_produce_adequacy", checkCustomerBean);
                    return;
                }
                boolean isEmpty = AdequacyManager.getInstance().isProduceDictionaryVaild();
                // An unparsable result becomes -1000 before it is compared with the dictionary
                // maximum.
                int productMaxRisk = Arith.toInteger(result, -1000);
                // When isProduceDictionaryVaild already reports true, the cached maximum is
                // compared right away.
                if (isEmpty) {//已经查询过风险字典，无需在次查询
                    if (productMaxRisk == AdequacyManager.getInstance().getProductMaxRisk()) {
                        WebViewActivity.startForAdequacy(FundBuyActivity.this, getFundParams(), "", "fund_check_customer_and_produce_adequacy", checkCustomerBean);
                    } else {
                        checkCustomerAndProduceAde(isShanghai, isLowestRiskLevel, customerRiskLevel);
                    }
                } else {//未查询过风险字典，请求风险字典
                    // Otherwise the dictionary is requested and the comparison repeats in its
                    // callback; if it is still invalid, a String result is shown as the error.
                    AdequacyManager.getInstance().queryProductRiskLevels(new AdequacyManager.CheckCallback() {
                        @Override
                        public void onChecked(Object object) {
                            boolean isProduceDicVaild = AdequacyManager.getInstance().isProduceDictionaryVaild();
                            if (isProduceDicVaild) {
                                int maxRiskLevel = AdequacyManager.getInstance().getProductMaxRisk();
                                if (productMaxRisk == maxRiskLevel) {
                                    WebViewActivity.startForAdequacy(FundBuyActivity.this, getFundParams(), "", "fund_check_customer_and_produce_adequacy", checkCustomerBean);
                                } else {
                                    checkCustomerAndProduceAde(isShanghai, isLowestRiskLevel, customerRiskLevel);
                                }
                            } else {
                                if (object instanceof String) {
                                    UIUtil.showToastDialog(FundBuyActivity.this, (String) object);
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onFail(String errorMsg) {
                dismissLoadingDialog();
                if (StringUtils.isEmpty(errorMsg)) {
                    UIUtil.showToastDialog(FundBuyActivity.this, getString(R.string.network_server_error));
                } else {
                    UIUtil.showToastDialog(FundBuyActivity.this, errorMsg);
                }
            }
        });
    }

    /**
     * 二. 产品和客户风险等级适当性判断
     */
    private void checkCustomerAndProduceAde(boolean isShanghai, boolean isLowestRiskLevel, int customerRiskLevel) {
        showLoadingDialog();
        // Asks AdequacyManager whether this customer suits this fund and records the answer in
        // protocolStr for getProtocolInfo.
        AdequacyManager.getInstance().checkInvestCustomerSuitable(mFundInfoBean.fund_company, mFundInfoBean.fund_code, new AdequacyManager.CheckCallback2<Boolean>() {
            @Override
            public void onChecked(Boolean object) {
                dismissLoadingDialog();
                if (object) {//适当
                    protocolStr = "fund_propriety_match";
                    openAdequacyWebPage(true);
                } else {//不适当
                    protocolStr = "fund_propriety_unmatch";
                    // An unsuitable conservative customer, or one with isShanghai set, gets the
                    // stop-trade notice; any other unsuitable customer gets the mismatch page.
                    if (isLowestRiskLevel) {//保守型
                        checkCusDictStatus(customerRiskLevel);
                    } else {
                        if (isShanghai) {
                            checkCusDictStatus(customerRiskLevel);
                        } else {
                            openAdequacyWebPage(false);
                        }
                    }
                }
            }

            @Override
            public void onFail(String errorMsg) {
                dismissLoadingDialog();
                if (StringUtils.isEmpty(errorMsg)) {
                    UIUtil.showToastDialog(FundBuyActivity.this, getString(R.string.network_server_error));
                } else {
                    UIUtil.showToastDialog(FundBuyActivity.this, errorMsg);
                }
            }
        });
    }

    /**
     * 查询客户风险等级字典
     */
    private void checkCusDictStatus(int customerRiskLevel) {
        // Uses the customer dictionary right away when valid; otherwise loads it and resolves the
        // name in the callback.
        boolean isDicVaild = AdequacyManager.getInstance().isCustomerDictionaryVaild();
        if (isDicVaild) {
            String customerRiskLevelName = AdequacyManager.getInstance().getCustomerRiskName(customerRiskLevel);
            showStopTradeDlg(customerRiskLevelName);
        } else {
            AdequacyManager.getInstance().queryInvestorRiskLevels(new AdequacyManager.CheckCallback2() {
                @Override
                public void onChecked(Object result) {
                    String customerRiskLevelName = AdequacyManager.getInstance().getCustomerRiskName(customerRiskLevel);
                    showStopTradeDlg(customerRiskLevelName);
                }

                @Override
                public void onFail(String errorMsg) {
                    UIUtil.showToastDialog(FundBuyActivity.this, errorMsg);
                }
            });
        }
    }

    /**
     * 停止交易提示弹窗
     */
    private void showStopTradeDlg(String customerRiskLevelName) {
        // The risk level name is included only when the dictionary resolved one; both texts end in
        // the same refusal.
        String tips = "";
        if (StringUtil.isEmpty(customerRiskLevelName)) {
            tips = "根据分析您的风险承受情况，您的风险承受能力过低，不满足购买此高风险产品的要求。\n" + "不允许客户继续购买产品";
        } else {
            tips = "您的风险等级为：" + customerRiskLevelName + "\n" + "根据分析您的风险承受情况，您的风险承受能力过低，不满足购买此高风险产品的要求。\n" + "不允许客户继续购买产品";
        }
        UIUtil.showToastDialog(FundBuyActivity.this, tips);
    }

    /**
     * 七．跳转适当性页面
     */
    private void openAdequacyWebPage(boolean isMatch) {
        if (mFundInfoBean != null) {
            // isFitFlag is "1" for a match and "0" for a mismatch, sent to the risk notice page
            // with the stored risk level and name.
            String isFitFlag = "0";
            if (isMatch) {
                isFitFlag = "1";
            }
            WebViewActivity.startFundBuy(FundBuyActivity.this, NetUtils.getIMUrl() + "webclient/fundrisknotice"
                    , mFundInfoBean.fund_name, mFundInfoBean.fund_code, mFundInfoBean.fund_company, mFundInfoBean.status + "",
                    "", mFundInfoBean.buyMoney + "", riskLevel, riskName, isFitFlag);
        }
    }

    /**
     * 八. 获取协议屏显内容
     */
    private void getProtocolInfo() {
        showLoadingDialog();
        // Uses the protocol name stored by the last adequacy check; the loading dialog stays open
        // until getFundSerialNumber completes.
        AdequacyManager.getInstance().getProtocolInfo(protocolStr, new AdequacyManager.CheckCallback2<ProtocolInfoBean>() {
            @Override
            public void onChecked(ProtocolInfoBean result) {
                getFundSerialNumber(result);
            }

            @Override
            public void onFail(String errorMsg) {
                dismissLoadingDialog();
                if (StringUtils.isEmpty(errorMsg)) {
                    UIUtil.showToastDialog(FundBuyActivity.this, getString(R.string.network_server_error));
                } else {
                    UIUtil.showToastDialog(FundBuyActivity.this, errorMsg);
                }
            }
        });
    }


    /**
     * 九. 获取基金电子合同编码
     */
    private void getFundSerialNumber(ProtocolInfoBean protocolInfoBean) {
        // A null protocol result ends the chain here, before any contract number is requested.
        if (protocolInfoBean == null) {
            return;
        }
        // The sign type and version from the protocol info, plus fund code and company, identify
        // the contract whose serial number is needed for the trade.
        AdequacyManager.getInstance().getFundSerialNumber(protocolInfoBean.signType, protocolInfoBean.version, mFundInfoBean.fund_code, mFundInfoBean.fund_company, new AdequacyManager.CheckCallback2<String>() {
            @Override
            public void onChecked(String riskSignSno) {
                dismissLoadingDialog();
                if (mFundInfoBean != null) {
                    DialogUtil.createFundConfirmDialog(FundBuyActivity.this, "确认购买",
                            mFundInfoBean.fund_name, mFundInfoBean.fund_code, mFundInfoBean.buyMoney + "份", "",
                            Arith.keep2Decimal(mFundInfoBean.buyMoney) + "元", "购买金额:",
                            new FundConfirmDialog.CustomAlertDialogCallback() {
                                @Override
                                public void onLeftClick() {

                                }

                                @Override
                                public void onRightClick() {
                                    // The serial number fetched above is passed to buyFund as
                                    // elig_confirm_type.
                                    buyFund(mFundInfoBean.buyMoney + "", mFundInfoBean.fund_code, mFundInfoBean.fund_company, mFundInfoBean.status + "", riskSignSno);
                                }
                            }).show();
                }
            }

            @Override
            public void onFail(String errorMsg) {
                dismissLoadingDialog();
                if (StringUtils.isEmpty(errorMsg)) {
                    UIUtil.showToastDialog(FundBuyActivity.this, getString(R.string.network_server_error));
                } else {
                    UIUtil.showToastDialog(FundBuyActivity.this, errorMsg);
                }
            }
        });
    }


    /**
     * 开户
     */
    private void openAccount() {
        // Opens an account with the fund company; on success only isOpen is updated, so the
        // purchase must be started again.
        FundServerApi.getInstance().openAccount(mFundInfoBean.fund_company, new FundServerApi.NetRequestCallback<Boolean>() {

            @Override
            public void onBefore(String msg) {
                showLoadingDialog("开户中...");
            }

            @Override
            public void onSuccess(Boolean object) {
                dismissLoadingDialog();
                mFundInfoBean.isOpen = object;
                UIUtil.showToastDialog(FundBuyActivity.this, "开户成功");
            }

            @Override
            public void onError(String msg) {
                dismissLoadingDialog();
                UIUtil.showToastDialog(FundBuyActivity.this, msg);
            }
        });
    }

    /**
     * Shared state for the whole screen; initView and the fund selection callback always leave it
     * non-null, and the amount watcher writes buyMoney into it.
     */
    FundInfoBean mFundInfoBean;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The touch reaches the views first; the keyboard handling below only runs on ACTION_UP
        // and never changes the returned result.
        boolean mret = super.dispatchTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                //获取控件相对屏幕的位置
                int[] l = new int[2];//l[0]:x l[1]:y
                v.getLocationOnScreen(l);
                // Turns the raw screen point into the parent's coordinates. Example: left 20,
                // on-screen x 100, rawX 150 gives x 70, inside when the width exceeds 50.
                float x = event.getRawX() + v.getLeft() - l[0];//这里获取到的x,y，是手指点击点相对于父布局的坐标。
                float y = event.getRawY() + v.getTop() - l[1];
                int left = v.getLeft();
                int right = v.getRight();
                int bottom = v.getBottom();
                int top = v.getTop();
                // Tapping outside the focused field hides whichever keyboard it uses and clears
                // focus.
                if (x < left || x >= left + v.getWidth() || y < top || y > (top + v.getHeight())) {
                    // The fund code field uses the custom keyboard, every other EditText the
                    // system one.
                    if (v.getId() == R.id.fund_code_input_et) {
                        hideKeybord();
                    } else {
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);//强制隐藏键盘
                    }
                    v.clearFocus();
                } else if (x > left && x < right && y > top && y < bottom) {
                    //点击区域包括在edittext内
                    if (v.getId() == R.id.fund_code_input_et) {
                        // Inside the fund code field: shows the custom keyboard and then hides the
                        // system one if a focused window token exists.
                        showKeybord((EditText) v, (short) 2);
                        if (FundBuyActivity.this.getWindow() != null) {
                            if (FundBuyActivity.this.getWindow().getCurrentFocus() != null) {
                                if (FundBuyActivity.this.getWindow().getCurrentFocus().getWindowToken() != null) {
                                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(FundBuyActivity.this.getWindow().getCurrentFocus().getWindowToken(), 0);//强制隐藏键盘
                                }
                            }
                        }
                    } else {
                        // Inside any other field: dismisses the custom keyboard and asks for the
                        // system keyboard instead.
                        hideKeybord();
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.showSoftInput(v, 0);
                    }
                }
            }
        }
        return mret;
    }

    /**
     * 键盘的初始化
     *
     * @param edt
     * @param keyboardType 键盘类型
     */
    protected void initKeybord(EditText edt, short keyboardType) {
        // Reuses the keyboard when its type matches; otherwise dismisses the old one before making
        // a new one.
        KeyboardManager.setTheme((short) 1);
        if (null == mKeyboard || mKeyboard.getKeyboardType() != keyboardType) {
            if (null != mKeyboard) {
                mKeyboard.dismiss();
            }
            mKeyboard = new KeyboardManager(this, edt, keyboardType);
        }
        // Keeps the system soft keyboard hidden for this window while the custom one is in use.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // 禁止系统软键盘在获取焦点时弹出
        if (edt != null) {
            // Calls setShowSoftInputOnFocus(false) by reflection so focusing the field does not
            // raise the system keyboard; any failure is printed and the keyboard setup continues.
            try {
                Class<? extends EditText> cls = edt.getClass();
                Method setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(edt, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 显示键盘
     *
     * @param edt
     * @param keyboardType
     */
    protected void showKeybord(EditText edt, short keyboardType) {
        // Points the possibly reused keyboard at this field before showing it.
        initKeybord(edt, keyboardType);
        mKeyboard.setEditText(edt);
        mKeyboard.show();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The extras are not read; a new intent shows the confirm dialog for the current bean and
        // submits with an empty elig_confirm_type.
        intent.getExtras();
        if (mFundInfoBean != null) {
            DialogUtil.createFundConfirmDialog(FundBuyActivity.this, "确认购买", mFundInfoBean.fund_name, mFundInfoBean.fund_code, mFundInfoBean.buyMoney + "份", "", Arith.keep2Decimal(mFundInfoBean.buyMoney) + "元", "购买金额:",
                    new FundConfirmDialog.CustomAlertDialogCallback() {
                        @Override
                        public void onLeftClick() {

                        }

                        @Override
                        public void onRightClick() {
                            buyFund(mFundInfoBean.buyMoney + "", mFundInfoBean.fund_code, mFundInfoBean.fund_company, mFundInfoBean.status + "", "");
                        }
                    }).show();
        }
    }

    /**
     * Does nothing until a custom keyboard has been created.
     */
    protected void hideKeybord() {
        if (null != mKeyboard) {
            mKeyboard.dismiss();
        }
    }

    public void onEvent(KeybordEvent event) {
        if (event != null) {
            // The local isShow shadows the field of the same name; the mistake-check flag is
            // untouched.
            boolean isShow = event.isShow;
            if (!isShow) {
                hideKeybord();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The keyboard is dismissed after the base back handling runs.
        super.onBackPressed();
        hideKeybord();
    }//点击购买后，跳转签署协议，回调代码

    /**
     * Catch-all for protocol names not matched in onEvent; it does nothing.
     */
    public void onSignSuccess(String protocolPageTo) {

    }

    @Override
    protected void onDestroy() {
        // Unregistering ends delivery of signing and keyboard events once the screen is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Agreement link style used in refreshFundInfo; subclasses supply onClick.
     */
    private static abstract class MyClickableSpan extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Link text is drawn without underline in the fixed blue color.
            ds.setUnderlineText(false);
            ds.setColor(Color.parseColor("#007dff"));
        }
    }

    /**
     * 获取基金风险参数
     *
     * @return
     */
    private String getFundParams() {
        // Builds the special risk tip URL with customer and fund fields as query parameters; with
        // no bean only the base path is returned.
        StringBuilder sb = new StringBuilder(NetUtils.getBaseUrl() + "openauth/specialrisktip");
        if (mFundInfoBean != null) {
            sb.append("?custid=" + AccountInfoUtil.getCustId());
            sb.append("&userId=" + AccountInfoUtil.getCuserId(QuotationApplication.getApp().getApplicationContext()));
            sb.append("&fund_risk_level=" + mFundInfoBean.risklevel);
            sb.append("&ofname=" + mFundInfoBean.fund_name);
            sb.append("&ofcode=" + mFundInfoBean.fund_code);
            sb.append("&tacode=" + mFundInfoBean.fund_company);
        }
        return sb.toString();
    }


}
