/*
 * Lets a user buy an over-the-counter fund: it shows the fund's details and fees, takes a purchase
 * amount, and leads the user through agreement, risk and suitability pages before it sends the buy
 * order. initView wires the views and the input filter, registers for EventBus events and asks the
 * view model for fund details, whose LiveData feeds refreshFundInfo; onReload fetches the user's
 * risk rating and available cash. Each edit of the amount updates buyMoney, the error hint and the
 * buy button, and a buy tap checks the agreement box, the amount and the account status, shows a
 * misoperation dialog once, then opens an agreement web page. Web pages report signed protocols
 * through WebProtocolSignOkEvent, which onEvent routes by protocol name to the next page or check;
 * that chain ends in buyFund, as does a new intent that carries no fund code. Many steps share
 * mOtcFundInfoBean, buyMoney and protocolStr, and they check the bean for null because it arrives
 * asynchronously.
 */
package com.obdatro.imaster.fund;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.obdatro.basics.dot.Dot;
import com.obdatro.basics.dot.base.IDot;
import com.obdatro.basics.uikit.common.ToastUtils;
import com.obdatro.business.fund.Constants;
import com.obdatro.business.fund.utils.HistoryBackDialogHelper;
import com.obdatro.business.fund.utils.NumberUtils;
import com.obdatro.imaster.R;
import com.obdatro.imaster.adequacy.AdequacyManager;
import com.obdatro.imaster.adequacy.CheckCustomerBean;
import com.obdatro.imaster.adequacy.ProtocolInfoBean;
import com.obdatro.imaster.autoservice.AutoServiceUtil;
import com.obdatro.imaster.business.browser_interface.IBrowserPage;
import com.obdatro.imaster.business.quotation_interface.IOptionalStock;
import com.obdatro.imaster.event.KeybordEvent;
import com.obdatro.imaster.fund.bean.FundBuyParser;
import com.obdatro.imaster.fund.bean.FundInfoBean;
import com.obdatro.imaster.fund.bean.OtcFundInfoBean;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.trade.banking.BankingTransferActivity;
import com.obdatro.imaster.trade.stockHolding.TradeFundAccountBean;
import com.obdatro.imaster.trade.updateIdCard.event.WebProtocolSignOkEvent;
import com.obdatro.imaster.ui.activity.BaseSwipeBackActivity;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.DateUtils;
import com.obdatro.imaster.utils.DisplayUtils;
import com.obdatro.imaster.utils.ObjectUtils;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.obdatro.imaster.utils.PxDpUtils;
import com.obdatro.imaster.utils.UIUtil;
import com.torvotra.ui.common.WebViewActivity;
import com.torvotra.utils.AccountUtils;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.base.download.util.StringUtil;
import com.jalvirex.android.base.keyboard.KeyboardManager;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.utils.Arith;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @description:基金下单页
 */
public class FundPlaceOrderActivity extends BaseSwipeBackActivity implements View.OnClickListener {

    /**
     * Intent extra keys used by the two open overloads. The fund code key is also read back in
     * initView and onNewIntent.
     */
    private static final String EXTRA_PARAM_FUND_HOLDING = "extra_param_fund_holding";
    private static final String EXTRA_PARAM_FUND_CODE = "extra_param_fund_code";

    /**
     * Fund code taken from the launching intent and replaced in onNewIntent. When it is empty, the
     * buy button stops right after logging the click.
     */
    private String fundCode;
    private TextView tvFundName;
    private TextView tvFundCode;
    private TextView tvChargeType;
    private TextView tvFundType;
    private TextView tvConfirmDate;
    /**
     * Latest fund details posted by the view model. It is null until the first emission, which is
     * why most handlers test it before use.
     */
    private OtcFundInfoBean mOtcFundInfoBean;
    /**
     * Created the first time showChineseUnit has text to show, then reused. dispatchTouchEvent
     * dismisses it on every touch-down.
     */
    private NumericalUnitWindow unitPopWindow;
    /**
     * Parsed purchase amount, 0 while the field is empty. It is sent as buyMoney + "", which uses
     * Java double formatting, so an input of 100 is sent as "100.0".
     */
    private double buyMoney;
    TextView tvAvailFund;
    private ImageView ivIconRisk;
    private EditText etInputBuyMoney;
    /**
     * Shows either the minimum-amount message or the clickable insufficient-funds message, in
     * place of the confirm-date and rules rows.
     */
    TextView tvErrHint;
    /**
     * Enable balance of the account entry whose money type is "0". It stays 0 until the balance
     * request succeeds, so before then any positive amount shows the insufficient-funds hint.
     */
    double availFund = 0;
    Button btnBuyFund;
    /**
     * The row that holds the agreement text and checkbox. refreshFundInfo makes it visible only
     * when the fund has agreements.
     */
    private View layoutConfidential;
    private TextView tvConfidential;
    /**
     * Its selected state is the agreement-accepted flag read by isBuyBtnEnable and by the buy
     * click handler.
     */
    private ImageView cbConfidential;
    private OtcFundViewModel mViewModel;
    TextView tvRateTitle;
    TextView tvCommissionValue;
    TextView tvCommissionDiscount;
    private String rebate;
    private ImageView ivCloseBtn;
    TextView tvTitleBack;
    private String detailUrl;
    /**
     * Rating fields filled by loadBaseData. openAdequacyWebPage forwards riskLevel and riskName,
     * which are still empty if the rating request has not succeeded.
     */
    boolean riskEvaluation = false;
    private String riskLevel = "";
    private String riskName = "";
    private double maxRate = 0;
    private boolean isHaveRate = false;
    private boolean userProfessional = false;
    /**
     * Read by onRiskRevealOK; while it is null that step goes to getProtocolInfo instead of buying
     * directly.
     */
    private CheckCustomerBean checkCustomerBean;
    /**
     * Set to the match or unmatch protocol name by checkCustomerAndProduceAde and later passed to
     * getProtocolInfo. It stays empty if that check has not run.
     */
    private String protocolStr = "";
    /**
     * Flips to true on the first buy attempt, so later taps in the same activity skip the
     * misoperation dialog and go straight to startCheckAdequacy.
     */
    private boolean isShow = false;

    /**
     * Starts the page with a fund holding bean under its own extra key; putExtra requires the bean
     * to be Serializable or Parcelable.
     */
    public static void open(Context context, FundInfoBean data) {
        Intent intent = new Intent(context, FundPlaceOrderActivity.class);
        intent.putExtra(EXTRA_PARAM_FUND_HOLDING, data);
        context.startActivity(intent);
    }

    /**
     * Starts the page with a fund code. initView reads it on a fresh start, and onNewIntent reads
     * it when the activity receives it as a new intent.
     */
    public static void open(Context context, String code) {
        Intent intent = new Intent(context, FundPlaceOrderActivity.class);
        intent.putExtra(EXTRA_PARAM_FUND_CODE, code);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fund_layout_place_order;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the window resizes, rather than pans, when the soft
        // keyboard opens over the amount field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        super.onCreate(savedInstanceState);
    }

    /**
     * Each LiveData emission, delivered while the activity is at least started, logs a view event
     * with the fund code and type, stores the bean, then redraws the page.
     */
    private void initViewModel() {
        mViewModel = new OtcFundViewModel();
        mViewModel.getFundInfoData().observe(this, otcFundInfoBean -> {
            if (otcFundInfoBean != null) {
                Dot.eventId("A030601").param("fundCode", otcFundInfoBean.getProdCode())
                        .param("fundType", otcFundInfoBean.getProdCodeTypeStr()).execute();
            }
            mOtcFundInfoBean = otcFundInfoBean;
            refreshFundInfo(otcFundInfoBean);
        });
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // Views are bound before setListener and the filters, which reference them. initViewModel
        // runs before loadFundInfo because loadFundInfo does nothing while mViewModel is null.
        tvTitleBack = findViewById(R.id.title_back);
        tvFundName = findViewById(R.id.tv_name);
        tvFundCode = findViewById(R.id.tv_code);
        ivIconRisk = findViewById(R.id.iv_icon_rick);
        tvChargeType = findViewById(R.id.tv_charge_type);
        tvFundType = findViewById(R.id.tv_fund_type);
        tvConfirmDate = findViewById(R.id.tv_confirm_date);
        etInputBuyMoney = findViewById(R.id.et_input_buy_money);
        tvAvailFund = findViewById(R.id.tv_avail_fund);
        btnBuyFund = findViewById(R.id.btn_buy_fund);
        tvRateTitle = findViewById(R.id.tv_rate_title);
        tvCommissionValue = findViewById(R.id.tv_commission_value);
        tvCommissionDiscount = findViewById(R.id.tv_commission_discount);
        tvErrHint = findViewById(R.id.tv_input_err_hint);
        ivCloseBtn = findViewById(R.id.iv_close_btn);
        // Clearing the text goes through afterTextChanged, which resets buyMoney to 0, hides this
        // button and restores the info rows.
        ivCloseBtn.setOnClickListener(v -> etInputBuyMoney.setText(""));
        findViewById(R.id.tv_rules).setOnClickListener(v -> {
            IBrowserPage page = AutoServiceUtil.getServiceImpl(IBrowserPage.class);
            // The rules URL needs the product code, so a tap before fund info loads, or without a
            // browser service, does nothing.
            if (page != null && mOtcFundInfoBean != null) {
                String url = String.format(Constants.TRADING_RULES_URL, mOtcFundInfoBean.getProdCode());
                page.start(v.getContext(), url);
            }
        });
        layoutConfidential = findViewById(R.id.layout_confidential);
        tvConfidential = findViewById(R.id.tv_confidential_text);
        cbConfidential = findViewById(R.id.iv_confidential_checkbox);
        setListener();
        // Paired with unregister in onDestroy. The onEvent methods below receive
        // WebProtocolSignOkEvent and KeybordEvent.
        EventBus.getDefault().register(this);
        ((BaseTitle) this.findViewById(R.id.title)).setTitleContent("基金购买");
        // Null when the page was opened through the FundInfoBean overload.
        fundCode = getIntent().getStringExtra(EXTRA_PARAM_FUND_CODE);
        initViewModel();
        loadFundInfo();
        // Numeric keyboard with a decimal point; the filter below limits the value and the number
        // of decimals.
        etInputBuyMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        setTextChangeEvent();
        //允许的最大输入金额为999999999.99元
        etInputBuyMoney.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // A leading dot typed into an empty field becomes "0.", so the text always starts
                // with a digit.
                if (source.equals(".") && dest.toString().length() == 0) {
                    return "0.";
                }
                // The candidate is dest followed by source, wherever the cursor is. For
                // "999999999" plus "9" it parses to 9999999999, which exceeds the cap, so the
                // digit is rejected. A parse failure, such as both strings empty, is swallowed so
                // the decimal check still runs.
                try {
                    if (Double.parseDouble(dest.toString() + source.toString()) > 999999999.99) {
                        return "";
                    }
                } catch (Exception e) {
                }
                // Only insertions after the dot are limited, so integer digits can still be edited
                // in front of "12.34"; with one decimal, as in "12.3", the substring is ".3" and a
                // second decimal is allowed.
                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    String mLit = dest.toString().substring(index);
                    // The substring from the dot includes the dot, so length 3 means two decimals
                    // are already present. For "12.34" the substring ".34" blocks input after the dot.
                    if (mLit.length() == 3 && dstart > index) {
                        return "";
                    }
                }
                // Null keeps the inserted text unchanged.
                return null;
            }
        }});
    }

    /**
     * Gaining focus reshows the amount-unit popup. The watcher recomputes buyMoney, the hint, the
     * info rows and the button after every edit.
     */
    private void setTextChangeEvent() {
        etInputBuyMoney.setOnFocusChangeListener(((v, hasFocus) -> {
            if (hasFocus) {
                showChineseUnit();
            }
        }));

        etInputBuyMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                // Blank input, including only spaces, counts as no amount: the close icon hides,
                // the info rows return and the error hint hides.
                if (StringUtil.isTrimEmpty(content)) {
                    buyMoney = 0;
                    ivCloseBtn.setVisibility(View.INVISIBLE);
                    setInfoLayoutVisibility(View.VISIBLE);
                } else {
                    // Falls back to 0 when the text cannot be parsed.
                    buyMoney = Arith.toDouble(content, 0);
                    ivCloseBtn.setVisibility(View.VISIBLE);
                    // Before fund info arrives, the minimum and balance checks and the button
                    // refresh are skipped for this edit.
                    if (mOtcFundInfoBean == null) {
                        return;
                    }
                    float minShare = mOtcFundInfoBean.getMinShare();
                    // The minimum check wins over the balance check. With a minimum of 10 and a
                    // balance of 5, an input of 3 shows the minimum message and an input of 20
                    // shows the insufficient-funds link; 5 to 10 is not reachable because the
                    // minimum check comes first.
                    setInfoLayoutVisibility(showErrHint(minShare) ? View.GONE : View.VISIBLE);
                    if (minShare > buyMoney) {
                        tvErrHint.setText(String.format("最低买入%s元", mOtcFundInfoBean.getMinShareStr()));
                    } else if (availFund < buyMoney) {
                        // The span from index 9 covers the last four characters, the "transfer
                        // now" part of the text, and opens toBankPage. The movement method is
                        // needed for the ClickableSpan to receive taps.
                        SpannableStringBuilder spBuilder = new SpannableStringBuilder("可用资金不足，建议立即转入");
                        spBuilder.setSpan(new MyClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                toBankPage();
                            }
                        }, 9, spBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvErrHint.setText(spBuilder);
                        tvErrHint.setMovementMethod(LinkMovementMethod.getInstance());
                    }
                    showChineseUnit();
                }
                // Runs for both empty and non-empty input, except after the early return above.
                checkBuyBtnEnableState();
            }

            // Same two conditions as the branch below, so the error hint is visible exactly when
            // one of its two messages applies.
            private boolean showErrHint(float minShare) {
                return buyMoney < minShare || availFund < buyMoney;
            }
            // Commission rows show only when VISIBLE is requested and a buy-fee string exists.
            // getBuyFeeStr returns "" and calDisCountRate returns early for a null bean, so this
            // also runs before fund info loads. The error hint always takes the opposite
            // visibility.
            private void setInfoLayoutVisibility(int visibility) {
                setCommissionVisibility(StringUtils.isNotEmpty(getBuyFeeStr(mOtcFundInfoBean)) && visibility == View.VISIBLE ? View.VISIBLE : View.GONE);
                if (visibility == View.VISIBLE) {
                    calDisCountRate(mOtcFundInfoBean);
                }
                tvConfirmDate.setVisibility(visibility);
                findViewById(R.id.tv_rules_text).setVisibility(visibility);
                tvErrHint.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * Shared look for the clickable spans on this page: blue #007dff text without underline. Each
     * subclass supplies onClick.
     */
    private abstract static class MyClickableSpan extends ClickableSpan {
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(Color.parseColor("#007dff"));
        }
    }

    /**
     * Back, buy, "more" and transfer taps go to onClick. The checkbox toggles its selected state
     * and rechecks the button.
     */
    private void setListener() {
        findViewById(R.id.tv_transfer_amount).setOnClickListener(this);
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.btn_buy_fund).setOnClickListener(this);
        cbConfidential.setOnClickListener(view -> {
            boolean isSelected = cbConfidential.isSelected();
            cbConfidential.setSelected(!isSelected);
            checkBuyBtnEnableState();
        });
        findViewById(R.id.tv_more).setOnClickListener(this);
    }

    /**
     * Shows the unit text from NumberUtils.getChineseUnit above the amount field, creating the
     * popup on first use. Empty text dismisses an existing popup instead.
     */
    private void showChineseUnit() {
        String text = NumberUtils.getChineseUnit(buyMoney);
        if (StringUtils.isNotEmpty(text)) {
            if (unitPopWindow == null) {
                unitPopWindow = new NumericalUnitWindow(FundPlaceOrderActivity.this);
            }
            unitPopWindow.setText(text);
            if (!unitPopWindow.isShowing()) {
                unitPopWindow.showAtAbove(etInputBuyMoney);
            }
        } else if (unitPopWindow != null) {
            unitPopWindow.dismiss();
        }
    }

    private void checkBuyBtnEnableState() {
        btnBuyFund.setEnabled(isBuyBtnEnable());
    }

    /**
     * Only the agreement checkbox and a positive amount count; the minimum and balance hints do
     * not disable the button.
     */
    private boolean isBuyBtnEnable() {
        return cbConfidential.isSelected() && buyMoney > 0;
    }

    /**
     * Redraws the header, amount hint, fee or subscription text, confirm-date line, optional
     * summary and the agreement links from one fund info bean.
     */
    private void refreshFundInfo(OtcFundInfoBean data) {
        tvFundName.setText(data.getProdName());
        tvFundCode.setText(data.getProdCode());
        ivIconRisk.setVisibility(View.VISIBLE);
        // getRiskIcon returns 0 for levels outside 1 to 6; the icon view is still made visible but
        // keeps whatever image it had.
        int riskIcon = getRiskIcon(data.getProdRiskLevel());
        if (riskIcon != 0) {
            ivIconRisk.setImageResource(riskIcon);
        }
        tvChargeType.setVisibility(View.VISIBLE);
        tvChargeType.setText(data.getChargeTypeStr());
        tvFundType.setVisibility(View.VISIBLE);
        tvFundType.setText(data.getProdCodeTypeStr());
        etInputBuyMoney.setHint(StringUtil.htmlFormat("最低买入"
                + Arith.valueOfMoney(data.getMinShareStr()) + "元"));

        // In subscription status the fee rows are replaced by one description line. The fee there
        // uses String.valueOf on fee * 100, unformatted, unlike the %.2f used otherwise.
        if (isSubscribeState()) {
            SpannableStringBuilder descBuilder = new SpannableStringBuilder();
            if (StringUtils.isNotEmpty(getBuyFeeStr(data))) {
                descBuilder.append("·购买费率").append(String.valueOf(data.getBuyFee() * 100)).append("%，");
            } else {
                descBuilder.append("·");
            }
            descBuilder.append("该基金在认购期，成立后可查询份额");
            TextView subscribeDesc = findViewById(R.id.tv_commission_text);
            subscribeDesc.setText(descBuilder);
            tvCommissionValue.setVisibility(View.GONE);
            tvCommissionDiscount.setVisibility(View.GONE);
            tvConfirmDate.setVisibility(View.GONE);
        } else {
            // Fee rows appear only when a fee string exists. A buy fee of 0.015 is shown as
            // "1.50%", then calDisCountRate may strike it through and add the discounted rate.
            setCommissionVisibility(StringUtils.isNotEmpty(getBuyFeeStr(data)) ? View.VISIBLE : View.GONE);
            if (StringUtils.isNotEmpty(getBuyFeeStr(data))) {
                tvCommissionValue.setText(String.format(Locale.getDefault(), "%.2f%%", data.getBuyFee() * 100));
            }
            calDisCountRate(data);
        }

        long confirmMills = data.getConfirmDate();
        long navMills = data.getNavDate();
        // Both dates use the "MM月dd日" pattern with a weekday added by DateUtils.
        String confirmDate = DateUtils.formatDateAndWeekDay(confirmMills, "MM月dd日");
        String navDate = DateUtils.formatDateAndWeekDay(navMills, "MM月dd日");

        SpannableStringBuilder ssb = new SpannableStringBuilder(String.format("·预计%s以%s净值确认份额", confirmDate, navDate));
        // "·预计" is three characters, so the confirm date starts at 3; the single character "以"
        // follows it, so the NAV date starts at 4 plus the confirm date's length. With a
        // 10-character confirm date the spans are 3 to 13 and 14 to 14 plus the NAV date's length.
        // These offsets must change with the format string.
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_ff9500)), 3, 3 + confirmDate.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_ff9500)), 4 + confirmDate.length(),
                4 + confirmDate.length() + navDate.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvConfirmDate.setText(ssb);

        // The summary block fills its text rows from the bean, then appends three rows per manager
        // to layout_managers.
        if (data.showSummary()) {
            findViewById(R.id.layout_prod_summary).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_fund_name)).setText(String.format("基金简称：%s", data.getProdName()));
            ((TextView) findViewById(R.id.tv_fund_code)).setText(String.format("基金代码：%s", data.getProdCode()));
            ((TextView) findViewById(R.id.tv_fund_company)).setText(String.format("基金管理人：%s", data.getInvestAdvisorName()));
            ((TextView) findViewById(R.id.tv_fund_intrust)).setText(String.format("基金托管人：%s", data.getTrusteeName()));
            ((TextView) findViewById(R.id.tv_fund_validate_date)).setText(String.format("基金合同生效日期：%s", DateUtils.formatDate(data.getEstablishmentDate(), "yyyy年MM月dd日")));
            ((TextView) findViewById(R.id.tv_fund_type2)).setText(String.format("基金类型：%s", data.getProdCodeTypeStr()));
            ((TextView) findViewById(R.id.tv_exchange_currency)).setText(String.format("交易币种：%s", data.getCurrencyCodeStr()));
            List<OtcFundInfoBean.ManagersBean> managers = data.getManagers();
            if (ObjectUtils.isNotEmpty(managers)) {
                LinearLayout layoutManagers = findViewById(R.id.layout_managers);
                for (OtcFundInfoBean.ManagersBean manager : managers) {
                    String date1 = DateUtils.formatDate(manager.getAccessionDate(), "yyyy年MM月dd日");
                    String date2 = DateUtils.formatDate(manager.getPracticeDate(), "yyyy年MM月dd日");
                    TextView tvName = createTextView();
                    tvName.setText(String.format("基金经理：%s", manager.getName()));
                    TextView tvDate1 = createTextView();
                    tvDate1.setText(String.format("开始担任基金经理的日期：%s", date1));
                    TextView tvDate2 = createTextView();
                    tvDate2.setText(String.format("证券从业日期：%s", date2));
                    // One LayoutParams object with an 8dp top margin is shared by all rows added
                    // in this loop.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.topMargin = PxDpUtils.dip2px(this, 8);
                    layoutManagers.addView(tvName, layoutParams);
                    layoutManagers.addView(tvDate1, layoutParams);
                    layoutManagers.addView(tvDate2, layoutParams);
                }
            }
        }

        // The prefix "我已阅读并知晓" is seven characters, so the first link starts at 7 and each later
        // link starts where the previous one ended. For names "A" and "BC" the spans are 7 to 10
        // and 10 to 14, each covering its 《》-wrapped name.
        SpannableStringBuilder strBuilder = new SpannableStringBuilder("我已阅读并知晓");
        List<OtcFundInfoBean.AgreementsBean> list = data.getAgreements();
        if (ObjectUtils.isNotEmpty(list)) {
            int size = list.size();
            int[] totalLen = new int[size];
            String[] agreementCodes = new String[size];
            for (int i = 0; i < size; i++) {
                OtcFundInfoBean.AgreementsBean agreementsBean = list.get(i);
                String text = agreementsBean.getName();
                strBuilder.append("《").append(text).append("》");
                totalLen[i] = strBuilder.length();
                agreementCodes[i] = agreementsBean.getCls();
                // A copy of the loop index is needed because the anonymous span can only capture
                // effectively final locals; agreementCodes is captured whole and indexed on click.
                final int finalI = i;
                strBuilder.setSpan(new MyClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        openAgreement(data, agreementCodes[finalI]);
                    }
                }, i == 0 ? 7 : totalLen[i - 1], totalLen[i], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The agreement row and its link handling are set only when the fund has agreements.
            strBuilder.append("等内容");
            layoutConfidential.setVisibility(View.VISIBLE);
            tvConfidential.setText(strBuilder);
            tvConfidential.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Returns "" for a null bean, so callers can test the fee string without a separate null
     * check.
     */
    private String getBuyFeeStr(OtcFundInfoBean data) {
        if (data != null) {
            return data.getBuyFeeStr();
        }
        return "";
    }

    /**
     * Product status "2" is the case refreshFundInfo describes as the subscription period; buyFund
     * also picks its function number from the same value.
     */
    private boolean isSubscribeState() {
        return (mOtcFundInfoBean != null && "2".equals(mOtcFundInfoBean.getProdStatus()));
    }

    private TextView createTextView() {
        TextView textView = new TextView(this);
        textView.setTextSize(14);
        textView.setTextColor(ContextCompat.getColor(this, R.color.text_color_666666));
        return textView;
    }

    /**
     * The discount row is shown only when the commission rows are shown and the fund has a
     * positive discount rate.
     */
    private void setCommissionVisibility(int visibility) {
        findViewById(R.id.tv_commission_text).setVisibility(visibility);
        tvCommissionValue.setVisibility(visibility);
        tvCommissionDiscount.setVisibility(hasDiscount() && visibility == View.VISIBLE ? View.VISIBLE : View.GONE);
    }

    private boolean hasDiscount() {
        return mOtcFundInfoBean != null && mOtcFundInfoBean.getDiscountRate() > 0;
    }

    /**
     * Does nothing while the commission value is hidden. With a positive discount it strikes
     * through the original rate and shows fee * 100 * discountRate, so a fee of 0.015 with a rate
     * of 0.1 shows "0.15%".
     */
    private void calDisCountRate(OtcFundInfoBean data) {
        if (data == null) {
            return;
        }

        if (tvCommissionValue.getVisibility() != View.VISIBLE) {
            return;
        }

        if (data.getDiscountRate() > 0.00) {
            tvCommissionValue.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tvCommissionDiscount.setText(String.format(Locale.getDefault(), "%.2f%%", data.getBuyFee() * 100 * data.getDiscountRate()));
            tvCommissionDiscount.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the show-agreement URL from the base URL, product code, TA code and agreement code,
     * and opens it in WebViewActivity.
     */
    private void openAgreement(OtcFundInfoBean data, String agreement) {
        StringBuilder stringBuilder = new StringBuilder(NetUtils.getBaseUrl());
        stringBuilder.append("otc-fund/show-agreement?prod_code=");
        stringBuilder.append(data.getProdCode());
        stringBuilder.append("&prodta_no=").append(data.getTaCode());
        stringBuilder.append("&agreement=").append(agreement);
        WebViewActivity.start(this, stringBuilder.toString());
    }

    @Override
    protected void onReload() {
        // Loads the risk rating and balance, and requests the product and investor risk-level
        // dictionaries from AdequacyManager with no callback, so later suitability steps can find
        // them already loaded.
        loadBaseData();
        AdequacyManager.getInstance().queryProductRiskLevels(null);
        AdequacyManager.getInstance().queryInvestorRiskLevels(null);
    }

    private void loadBaseData() {
        FundServerApi.getInstance().getRiskLeveL2(new FundServerApi.NetRequestCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response) {
                // The rating sits in the first object of the second element of "data". When any
                // level is missing, riskEvaluation and the previous name and level stay as they
                // were.
                JSONArray dataArray = response.optJSONArray("data");
                if (dataArray != null) {
                    if (dataArray.length() > 1) {
                        JSONArray itemArray = dataArray.optJSONArray(1);
                        if (itemArray != null) {
                            if (itemArray.length() > 0) {
                                JSONObject itemObject = itemArray.optJSONObject(0);
                                if (itemObject != null) {
                                    riskEvaluation = true;
                                    riskName = itemObject.optString("RATING_LVL_NAME");
                                    riskLevel = itemObject.optString("RATING_LVL");
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onBefore(String msg) {

            }

            @Override
            public void onError(String error) {
                // Only the flag is reset on error; riskName and riskLevel keep their earlier
                // values.
                riskEvaluation = false;
            }
        });
        // Takes the first account entry whose money type is "0" and stops looking there. Other
        // entries are ignored and an empty or null list leaves availFund unchanged.
        FundServerApi.getInstance().getUserAvailMoney("0", new FundServerApi.NetRequestCallback<List<TradeFundAccountBean>>() {
            @Override
            public void onSuccess(List<TradeFundAccountBean> response) {
                if (response != null) {
                    int size = response.size();
                    for (int i = 0; i < size; i ++) {
                        final TradeFundAccountBean bean = response.get(i);
                        if ("0".equals(bean.getMoneyType())) {
                            availFund = Arith.toDouble(bean.getEnableBalance());
                            if (tvAvailFund != null) {
                                SpannableStringBuilder ssb = new SpannableStringBuilder(String.format(Locale.getDefault(), "可用资金    %.2f元", availFund));
                                // The label "可用资金" plus four spaces is eight characters, so the
                                // bold span covers just the amount and unit, such as "1234.50元"
                                // for a balance of 1234.5.
                                ssb.setSpan(new StyleSpan(Typeface.BOLD), 8, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                tvAvailFund.setText(ssb);
                                tvAvailFund.setMovementMethod(LinkMovementMethod.getInstance());
                            }
                            break;
                        }
                    }
                }
            }

            @Override
            public void onBefore(String msg) {

            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * Passes the fund code and the customer code and fund id saved in preferences to the view
     * model, whose LiveData result arrives in the observer set up by initViewModel.
     */
    private void loadFundInfo() {
        if (mViewModel != null) {
            String custCode = PreferencesUtils.getString(this, "capital_cust_code");
            String fundId = PreferencesUtils.getString(this, "capital_fund_id");
            mViewModel.getFundInfo(fundCode, custCode, fundId);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                this.finish();
                break;
            case R.id.btn_buy_fund:
                // The click is logged before any check, using the intent's fund code when fund
                // info has not loaded yet.
                IDot idot = Dot.eventId("A030603");//点击购买时的埋点参数
                idot.param("fundCode",mOtcFundInfoBean==null?fundCode:mOtcFundInfoBean.getProdCode()).execute();
                if (StringUtil.isEmpty(fundCode)) return;
                // The checks run in order: fund code present, agreement accepted, amount positive,
                // fund account open, then the misoperation dialog and the suitability chain.
                if (!cbConfidential.isSelected()) {
                    UIUtil.showToastDialog(this, "请先阅读并同意相关服务协议。");
                    return;
                }
                if (buyMoney <= 0) {
                    UIUtil.showToastDialog(this, "请输入购买金额");
                    break;
                }
                // Without an open account for this fund company, the dialog offers openAccount.
                // The purchase does not resume afterwards; the user taps buy again once the open
                // flag is set.
                if (mOtcFundInfoBean != null && !mOtcFundInfoBean.isOpen()) {
                    FundCustomDialog.buildOpenAccountDialog(this, mOtcFundInfoBean.getInvestAdvisorName(), new FundCustomDialog.onDialogListener() {
                        @Override
                        public void onClickLeft() {
                        }

                        @Override
                        public void onClickRight() {
                            openAccount();
                        }
                    }).show();
                    break;
                }
                // Nothing happens past this point until fund info has loaded.
                if(mOtcFundInfoBean!=null)checkFundNeedShowDialog(mOtcFundInfoBean.getProdCode());
                break;
            case R.id.tv_more:
                if (mOtcFundInfoBean != null) {
                    // Opens the product summary agreement through the same show-agreement URL as
                    // the agreement links.
                    openAgreement(mOtcFundInfoBean, mOtcFundInfoBean.getProdSummaryAgreementCode());
                }
                break;
            case R.id.tv_transfer_amount:
                toBankPage();
                break;
        }

    }

    /**
     * Users with a capital account login go to the bank transfer page; others are sent to login
     * first.
     */
    private void toBankPage() {
        if (AccountInfoUtil.isCapitalLogin(this)) {
            Intent intent = new Intent(this, BankingTransferActivity.class);
            startActivity(intent);
        } else {
            AccountUtils.loginJumpPage(this, null, true);
        }
    }

    /*以下是适当性判断相关的逻辑*/

    public void onEvent(WebProtocolSignOkEvent event) {
        // Each signed web page reports its protocol name, which picks the next step; pageTo
        // carries the follow-up target the page was opened with. Names not listed fall to
        // onSignSuccess, which does nothing.
        String protocolName = event.protocolName;
        String pageTo = event.protocolPageTo;
        if ("risk_reminder".equals(protocolName)) {
            onSpecialRiskWarnOK(pageTo, event.bean);
        } else if ("fund_recruitDirections".equals(protocolName)) {
            onFundContractOK(pageTo);
        } else if ("fundcontract".equals(protocolName)) {
            onReadFundOK(pageTo);
        } else if ("risk_Reveal".equals(protocolName)) {
            onRiskRevealOK(pageTo);
        } else if ("suitability_result".equals(protocolName)) {
            onSuitPageOK(pageTo);
        } else {
            onSignSuccess(pageTo);
        }
    }

    public void onSignSuccess(String pageTo) {
    }

    //适配性提醒 OK
    public void onSpecialRiskWarnOK(String pageTo, CheckCustomerBean bean) {
        if ("fund_check_customer_and_produce_adequacy".equals(pageTo)) {
            checkCustomerAndProduceAde(bean.isShanghai, bean.isLowestRiskLevel, bean.risklevel);
        } else if ("fund_contract".equals(pageTo)) {
            if (mOtcFundInfoBean != null) {
                WebViewActivity.startForAdequacy(FundPlaceOrderActivity.this,
                        NetUtils.getBaseUrl() + "openauth/fundprospectus?fund_code=" + mOtcFundInfoBean.getProdCode(), "", "");
            }
        }
    }

    /**
     * After the recruit directions page, opens the risk reveal sign page and passes pageTo on; its
     * signing comes back as "risk_Reveal".
     */
    public void onFundContractOK(String pageTo) {
        String url = NetUtils.getBaseUrl() + "openauth/signprotocolpage" +
                "?protocol=" + "risk_Reveal";
        WebViewActivity.startForAdequacy(this, url, "", pageTo);
    }

    public void onReadFundOK(String pageTo) {
        if (mOtcFundInfoBean != null) {
            String url = NetUtils.getBaseUrl() + "openauth/fundcontract" +
                    "?fund_code=" + mOtcFundInfoBean.getProdCode();
            WebViewActivity.startForAdequacy(FundPlaceOrderActivity.this, url, "", "");
        }
    }

    /**
     * A professional customer buys directly with an empty suitability serial. Everyone else,
     * including when checkCustomerBean is null, first fetches protocol info and a serial number
     * through getProtocolInfo.
     */
    public void onRiskRevealOK(String pageTo) {
        if (checkCustomerBean != null) {
            if (checkCustomerBean.isProfessional) {
                if (mOtcFundInfoBean != null) {
                    buyFund(buyMoney + "",
                            mOtcFundInfoBean.getProdCode(),
                            mOtcFundInfoBean.getTaCode(),
                            mOtcFundInfoBean.getProdStatus() + "",
                            "");
                }
            } else {
                getProtocolInfo();
            }
        } else {
            getProtocolInfo();
        }
    }

    /**
     * After the suitability result page, opens the fund prospectus for the current fund.
     */
    public void onSuitPageOK(String pageTo) {
        if (mOtcFundInfoBean != null) {
            String url = NetUtils.getBaseUrl() + "openauth/fundprospectus" +
                    "?fund_code=" + mOtcFundInfoBean.getProdCode();
            WebViewActivity.startForAdequacy(this, url, "", "");
        }
    }

    /**
     * isShow is set before the helper runs, so later buy taps skip it and go straight to
     * startCheckAdequacy. Whether a dialog appears is left to HistoryBackDialogHelper; this page
     * goes on only from onConfirm, and a cancel is just logged.
     */
    private void checkFundNeedShowDialog(String fundCode){
        if(isShow){
            startCheckAdequacy();
        }else {
            isShow = true;
            HistoryBackDialogHelper.checkFundBuyNeedShowDialog(this, fundCode, false, new HistoryBackDialogHelper.MistakeHistoryBackListener() {
                @Override
                public void onCancel() {
                    Dot.eventId("A030601").param("fundCode",fundCode).param("misoperationPreventButton","1").execute();
                }
                @Override
                public void onConfirm() {
                    Dot.eventId("A030601").param("fundCode",fundCode).param("misoperationPreventButton","2").execute();
                    startCheckAdequacy();
                }
            });
        }
    }
    /**
     * Sends the buy order. A status of "2" selects function 302006, any other status 302007. The
     * TA code is sent as fund_company and the suitability serial, empty when none was fetched, as
     * elig_confirm_type. The loading dialog shown here is dismissed in both callbacks.
     */
    private void buyFund(String bargainAmt, String prodCode, String taNo, String status, String serialNumber) {
        HashMap<String, String> params = NetUtils.getTradeNormalParams(QuotationApplication.getApp());
        if ("2".equals(status)) {
            params.put("funcNo", "302006");
        } else {
            params.put("funcNo", "302007");
        }
        params.put("balance", bargainAmt);
        params.put("fund_code", prodCode);
        params.put("fund_company", taNo);
        params.put("elig_confirm_type", serialNumber);
        params.put("flag", "1");
        showLoadingDialog();
        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), params
                , new INetCallback<FundBuyParser>() {
                    // The one server code that gets its own handling: the out-of-trading-time
                    // toast instead of the server message.
                    private static final String CODE_NOT_TRADING_TIME = "221012";

                    @Override
                    public void onOk(FundBuyParser response) {
                        dismissLoadingDialog();
                        // Success needs both code 0 and a non-empty serial number; then the result
                        // page opens and the fund is added to the user's watchlist.
                        if (response.getCode() == 0 && !StringUtils.isEmpty(response.getSerialNo())) {
                            FundTradeResultActivity.start(FundPlaceOrderActivity.this, true);
                            addToFavIfNotExist();
                        } else {
                            if (CODE_NOT_TRADING_TIME.equals(response.getHsCode())) {
                                showOutOfTradingTimeDialog();
                                return;
                            }
                            if (response.getMsg() != null) {
                                UIUtil.showToastDialog(FundPlaceOrderActivity.this, response.getMsg());
                            }
                        }
                    }

                    // Passes the fund's code, name and the fixed arguments as they stand to the
                    // watchlist service; nothing happens without that service or fund info.
                    private void addToFavIfNotExist() {
                        IOptionalStock iOptionalStock = AutoServiceUtil.getServiceImpl(IOptionalStock.class);
                        if(iOptionalStock != null && mOtcFundInfoBean != null) {
                            iOptionalStock.addToFavIfNeed(mOtcFundInfoBean.getProdCode(), mOtcFundInfoBean.getProdName(), "FUND", "0", "-2");
                        }
                    }

                    // Builds a custom toast view with the application context: an alert icon above
                    // a two-line message with a 12dp gap, on a dark rounded background, centered
                    // on screen.
                    private void showOutOfTradingTimeDialog() {
                        Context context = getApplicationContext();
                        LinearLayout rootView = new LinearLayout(context);
                        rootView.setOrientation(LinearLayout.VERTICAL);
                        rootView.setGravity(Gravity.CENTER);
                        TextView textView = new TextView(context);
                        ImageView imageView = new ImageView(context);
                        imageView.setImageResource(R.drawable.uikit_icon_alert_gray);
                        textView.setTextSize(14);
                        textView.setText("抱歉，清算期间无法交易\n 交易时间：9:00-15:00");
                        rootView.setBackgroundResource(R.drawable.solid_000000_b8_5);
                        textView.setTextColor(ContextCompat.getColor(context, R.color.white));
                        rootView.setPadding(DisplayUtils.dip2px(context, 12), DisplayUtils.dip2px(context, 10),
                                DisplayUtils.dip2px(context, 12), DisplayUtils.dip2px(context, 10));
                        LinearLayout.LayoutParams textLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        textLp.topMargin = PxDpUtils.dip2px(context, 12);
                        rootView.addView(imageView);
                        rootView.addView(textView, textLp);
                        ToastUtils.showCusViewToast(context, rootView, Gravity.CENTER, 0);
                    }

                    @Override
                    public void onFail(FundBuyParser response) {
                        dismissLoadingDialog();
                        // An empty server message falls back to the generic network error string.
                        if (StringUtils.isEmpty(response.getMsg())) {
                            UIUtil.showToastDialog(FundPlaceOrderActivity.this, getString(R.string.network_server_error));
                        } else {
                            UIUtil.showToastDialog(FundPlaceOrderActivity.this, response.getMsg());
                        }
                    }
                }
                , new FundBuyParser());
    }

    private void startCheckAdequacy() {
        // Expects fund info to be loaded; the buy path calls it only after checking
        // mOtcFundInfoBean. A denied fund shows its risk match message and stops.
        if (this.mOtcFundInfoBean.isDeny()) {
            UIUtil.showToastDialog(this, this.mOtcFundInfoBean.getRiskMatchMsg());
            return;
        }
        StringBuilder stringBuilder = new StringBuilder(NetUtils.getBaseUrl());
        stringBuilder.append("otc-fund/agreement?prod_code=");
        stringBuilder.append(mOtcFundInfoBean.getProdCode());
        stringBuilder.append("&prodta_no=").append(mOtcFundInfoBean.getTaCode());

        // The agreement page gets the product code, TA code, periodic=0 and target=JJXD. Its sign
        // results come back through WebProtocolSignOkEvent.
        stringBuilder.append("&periodic=").append(0);
        stringBuilder.append("&target=").append("JJXD");
        WebViewActivity.start(this, stringBuilder.toString());
    }

    private void checkProfessional(CheckCustomerBean bean) {
        if (bean != null) {
            boolean isPro = bean.isProfessional;
            boolean isAge = bean.isSpecialTradedAge;
            boolean riskEvaluated = bean.isRiskEvaluated;
            boolean isShanghai = bean.isShanghai;
            int level = bean.risklevel;
            boolean lowestRiskLevel = bean.isLowestRiskLevel;
            // An evaluation counts only if it exists and has not expired. For an evaluated but
            // expired customer this is false, so checkRiskEvaluation receives true for "not
            // evaluated" and opens the evaluation page.
            boolean isRiskEvaluationValid = bean.isRiskEvaluated && !bean.isRiskEvaluationExpired;
            if (isPro) {
                checkProfessionAge(isAge);
            } else {
                checkRiskEvaluation(isAge, !isRiskEvaluationValid, isShanghai, level, lowestRiskLevel, bean);
            }
        }
    }

    /**
     * A customer flagged for special trading age sees the special risk tip page with pageTo
     * "fund_contract", which leads to the prospectus after signing; others go to the prospectus
     * directly.
     */
    private void checkProfessionAge(boolean isAge) {
        if (isAge) {
            WebViewActivity.startForAdequacy(this, getFundParams(), "", "fund_contract");
        } else {
            if (mOtcFundInfoBean != null) {
                String url = NetUtils.getBaseUrl() + "openauth/fundprospectus" +
                        "?fund_code=" + mOtcFundInfoBean.getProdCode();
                WebViewActivity.startForAdequacy(this, url, "", "");
            }
        }
    }

    /**
     * The order matters: a missing or expired evaluation wins, then special trading age, then the
     * product risk check. The age branch forwards the bean so onSpecialRiskWarnOK can read its
     * flags later.
     */
    private void checkRiskEvaluation(boolean isAge, boolean isNotRiskEvaluated, boolean isShanghai, int risklevel, boolean lowestRiskLevel, CheckCustomerBean bean) {
        if (isNotRiskEvaluated) {
            WebViewActivity.start(this, NetUtils.getBaseUrl() + "cuser/riskevaluation?from=2", "风险承受能力测评");
        } else if (isAge) {
            if (bean != null) {
                bean.isLowestRiskLevel = lowestRiskLevel;
            }
            WebViewActivity.startForAdequacy(this, getFundParams(), "", "fund_check_customer_and_produce_adequacy", bean);
        } else {
            checkProductHighRisk(isShanghai, lowestRiskLevel, risklevel, bean);
        }
    }

    /**
     * Queries the product's risk level. An empty answer, or a level equal to the highest product
     * risk in the dictionary, opens the special risk tip page; any other level goes to the
     * customer suitability check.
     */
    private void checkProductHighRisk(boolean isShanghai, boolean lowestRiskLevel, int risklevel, CheckCustomerBean bean) {
        if (mOtcFundInfoBean == null) {
            return;
        }
        showLoadingDialog();
        AdequacyManager.getInstance().fundQuotationQuery(mOtcFundInfoBean.getProdCode(), mOtcFundInfoBean.getTaName(),
                new AdequacyManager.CheckCallback2<String>() {
                    @Override
                    public void onChecked(String responseString) {
                        dismissLoadingDialog();
                        if (StringUtils.isEmpty(responseString)) {
                            WebViewActivity.startForAdequacy(FundPlaceOrderActivity.this, getFundParams(), "", "fund_check_customer_and_produce_adequacy", bean);
                        } else {
                            boolean isProductDictValid = AdequacyManager.getInstance().isProduceDictionaryVaild();
                            // An unparsable level becomes -1000 before the comparison with the
                            // dictionary maximum.
                            int productRiskLevel = Arith.toInteger(responseString, -1000);
                            if (isProductDictValid) {
                                if (productRiskLevel == AdequacyManager.getInstance().getProductMaxRisk()) {
                                    WebViewActivity.startForAdequacy(FundPlaceOrderActivity.this, getFundParams(), "", "fund_check_customer_and_produce_adequacy", bean);
                                } else {
                                    checkCustomerAndProduceAde(isShanghai, lowestRiskLevel, risklevel);
                                }
                            } else {
                                //如果产品风险等级字典项无效，则查询产品风险等级字典项
                                AdequacyManager.getInstance().queryProductRiskLevels(new AdequacyManager.CheckCallback() {
                                    @Override
                                    public void onChecked(Object response) {
                                        if (AdequacyManager.getInstance().isProduceDictionaryVaild()) {
                                            int maxProductRiskLevel = AdequacyManager.getInstance().getProductMaxRisk();
                                            if (productRiskLevel == maxProductRiskLevel) {
                                                WebViewActivity.startForAdequacy(FundPlaceOrderActivity.this, getFundParams(), "", "fund_check_customer_and_produce_adequacy", bean);
                                            } else {
                                                checkCustomerAndProduceAde(isShanghai, lowestRiskLevel, risklevel);
                                            }
                                        } else {
                                            if (response instanceof String) {
                                                String msg = (String) response;
                                                UIUtil.showToastDialog(FundPlaceOrderActivity.this, msg);
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        dismissLoadingDialog();
                        if (StringUtils.isEmpty(msg)) {
                            UIUtil.showToastDialog(FundPlaceOrderActivity.this, getString(R.string.network_server_error));
                        } else {
                            UIUtil.showToastDialog(FundPlaceOrderActivity.this, msg);
                        }
                    }
                });
    }

    /**
     * Asks the server whether the customer suits the product. A match records the match protocol
     * and opens the risk notice as matched. A mismatch records the unmatch protocol; then a
     * lowest-risk or Shanghai customer is stopped with a message, and anyone else sees the risk
     * notice as unmatched.
     */
    private void checkCustomerAndProduceAde(boolean isShanghai, boolean lowestRiskLevel, int risklevel) {
        if (mOtcFundInfoBean == null) {
            return;
        }
        showLoadingDialog();
        AdequacyManager.getInstance().checkInvestCustomerSuitable(mOtcFundInfoBean.getTaName(), mOtcFundInfoBean.getProdCode(),
                new AdequacyManager.CheckCallback2<Boolean>() {
                    @Override
                    public void onChecked(Boolean response) {
                        dismissLoadingDialog();
                        if (response) {
                            protocolStr = "fund_propriety_match";
                            openAdequacyWebPage(true);
                        } else {
                            protocolStr = "fund_propriety_unmatch";
                            // 不匹配时警示客户
                            if (lowestRiskLevel) {
                                checkCusDictStatus(risklevel);
                            } else {
                                if (isShanghai) {
                                    checkCusDictStatus(risklevel);
                                } else {
                                    openAdequacyWebPage(false);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        dismissLoadingDialog();
                        if (StringUtils.isEmpty(msg)) {
                            UIUtil.showToastDialog(FundPlaceOrderActivity.this, getString(R.string.network_server_error));
                        } else {
                            UIUtil.showToastDialog(FundPlaceOrderActivity.this, msg);
                        }
                    }
                });
    }

    /**
     * Uses the cached investor dictionary when valid; otherwise reloads it and looks the name up
     * after the reload returns.
     */
    private void checkCusDictStatus(int customerRiskLevel) {
        if (AdequacyManager.getInstance().isCustomerDictionaryVaild()) {
            String cusRiskName = AdequacyManager.getInstance().getCustomerRiskName(customerRiskLevel);
            showStopTradeDlg(cusRiskName);
        } else {
            AdequacyManager.getInstance().queryInvestorRiskLevels(new AdequacyManager.CheckCallback2() {
                @Override
                public void onChecked(Object response) {
                    String cusRiskName = AdequacyManager.getInstance().getCustomerRiskName(customerRiskLevel);
                    showStopTradeDlg(cusRiskName);
                }

                @Override
                public void onFail(String msg) {
                    UIUtil.showToastDialog(FundPlaceOrderActivity.this, msg);
                }
            });
        }
    }

    /**
     * Ends the purchase flow with a message. The customer's risk level name is put in front of the
     * text when the dictionary lookup found one.
     */
    private void showStopTradeDlg(String cusRiskName) {
        if (!StringUtil.isEmpty(cusRiskName)) {
            String msg = "您的风险等级为：" + cusRiskName + "\n根据分析您的风险承受情况，您的风险承受能力过低，不满足购买此高风险产品的要求。\n不允许客户继续购买产品";
            UIUtil.showToastDialog(FundPlaceOrderActivity.this, msg);
        } else {
            String msg = "根据分析您的风险承受情况，您的风险承受能力过低，不满足购买此高风险产品的要求。\n不允许客户继续购买产品";
            UIUtil.showToastDialog(FundPlaceOrderActivity.this, msg);
        }
    }

    /**
     * Opens the fund risk notice with product name, code, TA name, status, amount, the rating from
     * loadBaseData and matched as "1" or "0".
     */
    private void openAdequacyWebPage(boolean isMatched) {
        if (mOtcFundInfoBean != null) {
            String productName = mOtcFundInfoBean.getProdName();
            String productCode = mOtcFundInfoBean.getProdCode();
            String productTa = mOtcFundInfoBean.getTaName();
            String amount = buyMoney + "";
            String matched = isMatched ? "1" : "0";
            WebViewActivity.startFundBuy(this, NetUtils.getIMUrl() + "webclient/fundrisknotice",
                    productName, productCode, productTa, mOtcFundInfoBean.getProdStatus() + "", "", amount, riskLevel, riskName, matched);
        }
    }

    /**
     * The loading dialog stays up on success, because getFundSerialNumber continues the same
     * request chain and dismisses it in its own callbacks.
     */
    private void getProtocolInfo() {
        showLoadingDialog();
        AdequacyManager.getInstance().getProtocolInfo(protocolStr, new AdequacyManager.CheckCallback2<ProtocolInfoBean>() {
            @Override
            public void onChecked(ProtocolInfoBean response) {
                getFundSerialNumber(response);
            }

            @Override
            public void onFail(String msg) {
                dismissLoadingDialog();
                if (StringUtils.isEmpty(msg)) {
                    UIUtil.showToastDialog(FundPlaceOrderActivity.this, getString(R.string.network_server_error));
                } else {
                    UIUtil.showToastDialog(FundPlaceOrderActivity.this, msg);
                }
            }
        });
    }

    /**
     * Combines the protocol's sign type and version with the product code and TA name to get a
     * serial number, which buyFund sends as elig_confirm_type.
     */
    private void getFundSerialNumber(ProtocolInfoBean response) {
        if (response == null || mOtcFundInfoBean == null) {
            return;
        }
        String signType = response.signType;
        String version = response.version;
        AdequacyManager.getInstance().getFundSerialNumber(signType, version, mOtcFundInfoBean.getProdCode(), mOtcFundInfoBean.getTaName(), new AdequacyManager.CheckCallback2<String>() {
            @Override
            public void onChecked(String serialNumber) {
                dismissLoadingDialog();
                if (mOtcFundInfoBean != null) {
                    buyFund(buyMoney + "",
                            mOtcFundInfoBean.getProdCode(),
                            mOtcFundInfoBean.getTaCode(),
                            mOtcFundInfoBean.getProdStatus() + "",
                            serialNumber);
                }
            }

            @Override
            public void onFail(String msg) {
                dismissLoadingDialog();
                if (StringUtils.isEmpty(msg)) {
                    UIUtil.showToastDialog(FundPlaceOrderActivity.this, getString(R.string.network_server_error));
                } else {
                    UIUtil.showToastDialog(FundPlaceOrderActivity.this, msg);
                }
            }
        });
    }

    private void openAccount() {
        // onBefore shows the "opening account" loading dialog. On success the server's flag is
        // stored on the bean, so a true value lets the next buy tap pass the isOpen check.
        FundServerApi.getInstance().openAccount(mOtcFundInfoBean.getTaCode(), new FundServerApi.NetRequestCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean response) {
                dismissLoadingDialog();
                mOtcFundInfoBean.setOpen(response);
                UIUtil.showToastDialog(FundPlaceOrderActivity.this, "开户成功");
            }

            @Override
            public void onBefore(String msg) {
                showLoadingDialog("开户中...");
            }

            @Override
            public void onError(String error) {
                dismissLoadingDialog();
                UIUtil.showToastDialog(FundPlaceOrderActivity.this, error);
            }
        });
    }

    /*以下是适当性判断相关逻辑结束*/

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // super runs first so views handle the touch before the keyboard logic. Only a focused
        // EditText is handled on ACTION_UP.
        boolean ret = super.dispatchTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                int[] l = {0, 0};
                v.getLocationOnScreen(l);
                // 获取当前点击坐标在Edittext上的坐标
                float x = event.getRawX() + v.getLeft() - l[0];
                float y = event.getRawY() + v.getTop() - l[1];

                // A touch outside hides the custom keyboard for fund_code_input_et, or the system
                // keyboard for other fields, and clears focus. A touch exactly on an edge, such as
                // x equal to getLeft, matches neither branch.
                if (x < v.getLeft() || x >= v.getRight() || y < v.getTop()
                        || y > v.getBottom()) {// 点击的是输入框以外的区域，收起键盘并清除焦点
                    if (v.getId() == R.id.fund_code_input_et) {
                        hideKeybord();
                    } else {
                        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                                .hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                    v.clearFocus();
                } else if (x > v.getLeft() && x < v.getRight() && y > v.getTop()
                        && y < v.getBottom()){
                    // Inside fund_code_input_et the custom keyboard of type 2 opens and the system
                    // keyboard is hidden; inside other fields it is the other way round.
                    if (v.getId() == R.id.fund_code_input_et) {
                        showKeybord((EditText) v, (short) 2);
                        if (getWindow() != null && getWindow().getCurrentFocus() != null && getWindow().getCurrentFocus().getWindowToken() != null) {
                            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
                        }
                    } else {
                        hideKeybord();
                        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                                .showSoftInput(v, 0);
                    }
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //如果已经显示大写金额的弹窗，dismiss掉
            if (unitPopWindow != null && unitPopWindow.isShowing())
                unitPopWindow.dismiss();
        }
        return ret;
    }

    /***
     * 初始化键盘
     */
    protected void initKeybord(EditText editText, short type) {
        // A new KeyboardManager is created only when none exists or its type differs, and the old
        // one is dismissed first.
        KeyboardManager.setTheme((short) 1);
        if (mKeyboard == null
                || mKeyboard.getKeyboardType() != type) {
            if (mKeyboard != null)
                mKeyboard.dismiss();
            mKeyboard = new KeyboardManager(this, editText, type);
        }
        // Keeps the system keyboard hidden. setShowSoftInputOnFocus(false) is called by reflection
        // so focusing the field does not open it either, and a failure there is only printed.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        if (editText != null) {
            try {
                Method method = editText.getClass().getMethod(
                        "setShowSoftInputOnFocus", boolean.class);
                method.setAccessible(true);
                method.invoke(editText, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 显示键盘
     */
    protected void showKeybord(EditText editText, short type) {
        // initKeybord guarantees mKeyboard is set, so it can be bound to the field and shown.
        initKeybord(editText, type);
        mKeyboard.setEditText(editText);
        mKeyboard.show();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent without a fund code submits buyFund with the current amount and an empty
        // serial, if fund info is loaded. One with a code switches funds: the amount is cleared
        // through the watcher, the agreement is unchecked and fund info reloads.
        String fundCodeTmp = intent.getStringExtra(EXTRA_PARAM_FUND_CODE);
        if(StringUtils.isEmpty(fundCodeTmp)){
            if(mOtcFundInfoBean != null){
                buyFund(buyMoney + "", mOtcFundInfoBean.getProdCode(), mOtcFundInfoBean.getTaCode(), mOtcFundInfoBean.getProdStatus() + "", "");
            }
            return ;
        }
        fundCode = fundCodeTmp;
        etInputBuyMoney.setText("");
        cbConfidential.setSelected(false);
        loadFundInfo();
    }

    /**
     * 隐藏键盘
     */
    protected void hideKeybord() {
        // Does nothing before any custom keyboard has been created.
        if (mKeyboard != null) {
            mKeyboard.dismiss();
        }
    }

    /**
     * Custom keyboard created by initKeybord and reused while its type stays the same.
     */
    private KeyboardManager mKeyboard;

    public void onEvent(KeybordEvent event) {
        // Only a non-null event marked as not shown closes the custom keyboard.
        if (event != null && !event.isShow)
            hideKeybord();
    }

    @Override
    public void onBackPressed() {
        // Runs after super, which may already have finished the activity.
        super.onBackPressed();
        hideKeybord();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no EventBus event reaches a destroyed page.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Builds the special risk tip URL. The query is added only when fund info is loaded, otherwise
     * the bare page URL is returned. The tacode parameter carries the TA name.
     */
    private String getFundParams() {
        StringBuilder builder = new StringBuilder();
        builder.append(NetUtils.getBaseUrl()).append("openauth/specialrisktip");
        if (mOtcFundInfoBean != null) {
            String custId = AccountInfoUtil.getCustId();
            String cuserId = AccountInfoUtil.getCuserId(QuotationApplication.getApp().getApplicationContext());
            String fundRiskLevel = mOtcFundInfoBean.getProdRiskLevel() + "";
            String fundName = mOtcFundInfoBean.getProdName();
            String fundCode = mOtcFundInfoBean.getProdCode();
            String taName = mOtcFundInfoBean.getTaName();
            builder.append("?custid=" + custId);
            builder.append("&userId=" + cuserId);
            builder.append("&fund_risk_level=" + fundRiskLevel);
            builder.append("&ofname=" + fundName);
            builder.append("&ofcode=" + fundCode);
            builder.append("&tacode=" + taName);
        }

        return builder.toString();
    }

    /**
     * Levels 1 to 6 map to icons from low to extreme high. Any other level returns 0, which
     * refreshFundInfo treats as no icon.
     */
    private int getRiskIcon(int prodRiskLevel) {
        switch (prodRiskLevel) {
            case 1:
                return R.drawable.fund_ic_risk_low;
            case 2:
                return R.drawable.fund_ic_risk_low_medium;
            case 3:
                return R.drawable.fund_ic_risk_medium;
            case 4:
                return R.drawable.fund_ic_risk_medium_high;
            case 5:
                return R.drawable.fund_ic_risk_high;
            case 6:
                return R.drawable.fund_ic_risk_extreme_high;
        }
        return 0;
    }
}
