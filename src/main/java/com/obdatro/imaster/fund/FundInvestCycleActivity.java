/*
 * Lets the user set up a new periodic fund investment plan or change an existing one; the int
 * "type" extra picks the mode and the "bean" extra carries the plan. initView wires the views, the
 * amount filter and watcher, and the period and day wheel dialogs. It then fills defaults (confirm
 * mode) or the plan's saved values (modify mode), and asks OtcFundViewModel for fund info, whose
 * LiveData drives refreshFundInfo. The InvestListBean is the shared state: wheel selections, the
 * expiry-setting event and server replies write into it, and createParamsByPageType reads it to
 * build the submit request. In confirm mode the buy button opens an agreement web page, and
 * submission comes later through suitHelper callbacks or onNewIntent; in modify mode the button
 * submits directly.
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
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obdatro.basics.uikit.common.ToastUtils;
import com.obdatro.business.fund.Constants;
import com.obdatro.business.fund.utils.NumberUtils;
import com.obdatro.imaster.R;
import com.obdatro.imaster.adequacy.CheckCustomerBean;
import com.obdatro.imaster.autoservice.AutoServiceUtil;
import com.obdatro.imaster.business.browser_interface.IBrowserPage;
import com.obdatro.imaster.fund.bean.InvestListBean;
import com.obdatro.imaster.fund.bean.OtcFundInfoBean;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.trade.updateIdCard.event.WebProtocolSignOkEvent;
import com.obdatro.imaster.ui.activity.BaseSwipeBackActivity;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.ui.widget.WheelView;
import com.obdatro.imaster.utils.AlertDialogUtil;
import com.obdatro.imaster.utils.DateUtils;
import com.obdatro.imaster.utils.DisplayUtils;
import com.obdatro.imaster.utils.ObjectUtils;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.obdatro.imaster.utils.PxDpUtils;
import com.obdatro.imaster.utils.ToastDialog;
import com.obdatro.imaster.utils.UIUtil;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.common.WebViewActivity;
import com.torvotra.ui.common.WheelCommonDialog;
import com.torvotra.utils.DateUtil;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.base.download.util.StringUtil;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.utils.Arith;

import de.greenrobot.event.EventBus;

import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Implements OnClickListener so that one onClick switch handles the back button, the period and
 * day rows, the expiry row, the buy button and the "more" link; setListener and initView register
 * this activity on each of them.
 */
public class FundInvestCycleActivity extends BaseSwipeBackActivity implements View.OnClickListener {
    private BaseTitle titleView;
    private TextView tvFundName;
    private TextView tvFundCode;
    private ImageView ivIconRisk;
    private TextView tvChargeType;//费率类型
    private TextView tvFundType;//基金类型
    /**
     * Shows the base purchase fee as a percentage; it is struck through once a discount rate above
     * zero is known.
     */
    TextView tvCommissionValue;
    /**
     * Shows the discounted fee; it is visible only when the fee row is visible and hasDiscount()
     * holds.
     */
    TextView tvCommissionDiscount;
    private TextView tvErrHint;//错误提示
    private TextView deductionTv;
    private TextView dateTv;
    private TextView settingTv;
    private EditText periodicInvestEt;//定投金额
    private LinearLayout periodicInvestll;
    private LinearLayout datell;
    private LinearLayout deductionll;
    private LinearLayout settingll;
    private Button btnBuyFund;
    private FrameLayout popLayout;
    private WheelView numWV;
    private ImageView ivCloseBtn;
    /**
     * Created lazily by showChineseUnit and dismissed by dispatchTouchEvent on any touch-down.
     */
    private NumericalUnitWindow unitPopWindow;

    /**
     * Lists periodArray; the chosen position (0 weekly, 1 monthly) goes straight into
     * refreshWheel.
     */
    private WheelCommonDialog periodDialog;
    /**
     * refreshWheel replaces this dialog on each period change, so its list matches the current
     * period; a selection stores position + 1 as the plan's sendday.
     */
    private WheelCommonDialog dateDialog;
    /**
     * The order must match refreshWheel: index 0 selects weekly (actionmode "3"), index 1 selects
     * monthly (actionmode "0").
     */
    private String periodArray[] = new String[]{"每周", "每月"};
    //周一到周五
    private String weekArray[] = new String[]{"周一", "周二", "周三", "周四", "周五",};
    /**
     * Filled by the instance initializer below, before any constructor or lifecycle code runs.
     */
    private String monthArray[];

    {
        // Day list stops at 28, so it is valid in every month; position p maps to sendday p + 1,
        // e.g. position 27 gives "28日" and sendday "28".
        monthArray = new String[28];
        for (int i = 0; i < 28; i++) {
            monthArray[i] = (i + 1) + "日";
        }
    }

    //当前购买金额
    private double buyMoney;

    private String fundCode;
    /**
     * Must be created before loadFundInfo runs, because loadFundInfo returns early while it is
     * null.
     */
    private OtcFundViewModel mViewModel;
    /**
     * Null until the first fund-info emission; the buy button, the rules link, the "more" link and
     * most of the amount watcher do nothing while it is null.
     */
    private OtcFundInfoBean mOtcFundInfoBean;

    private View layoutConfidential;
    private TextView tvConfidential;
    private ImageView cbConfidential;

    /**
     * The plan being created or edited; the wheel dialogs, OverKindSetEvent and server replies
     * mutate it, and createParamsByPageType reads it for the request.
     */
    private InvestListBean bean;
    /**
     * Stays -1 only until initView reads the intent, where a missing extra falls back to
     * TYPE_CONFIRM.
     */
    private int pageType = -1;

    private static final int TYPE_CONFIRM = 0;
    private static final int TYPE_MODIFY = 1;

    /**
     * Starts the page in confirm (new plan) mode; the bean travels as a Parcelable extra under
     * "bean".
     */
    public static void openConfirmPage(Context ctx, InvestListBean bean) {
        Intent intent = new Intent(ctx, FundInvestCycleActivity.class);
        intent.putExtra("type", TYPE_CONFIRM);
        intent.putExtra("bean", bean);
        ctx.startActivity(intent);
    }

    /**
     * Starts the page in modify mode, prefilled from the given plan's saved amount, period, day
     * and expiry rule.
     */
    public static void openModifyPage(Context ctx, InvestListBean bean) {
        Intent intent = new Intent(ctx, FundInvestCycleActivity.class);
        intent.putExtra("type", TYPE_MODIFY);
        intent.putExtra("bean", bean);
        ctx.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // ADJUST_PAN moves the window so the focused amount field stays above the soft keyboard
        // rather than resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        // Both modes share this layout; initView decides which parts to fill.
        return R.layout.act_fund_invest_modify;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The isRegistered check keeps this subscriber from being registered twice, which EventBus
        // rejects; onDestroy undoes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (getIntent() != null) {
            Intent intent = getIntent();
            bean = intent.getParcelableExtra("bean");
            // A missing "type" extra counts as confirm mode.
            pageType = intent.getIntExtra("type", TYPE_CONFIRM);
        }

        titleView = (BaseTitle) findViewById(R.id.title);
        titleView.setLeftOnClickListener(this);
        tvFundName = (TextView) findViewById(R.id.tv_name);
        tvFundCode = (TextView) findViewById(R.id.tv_code);
        ivIconRisk = (ImageView) findViewById(R.id.iv_icon_rick);
        tvChargeType = (TextView) findViewById(R.id.tv_charge_type);
        tvFundType = (TextView) findViewById(R.id.tv_fund_type);
        tvCommissionValue = (TextView) findViewById(R.id.tv_commission_value);
        tvCommissionDiscount = (TextView) findViewById(R.id.tv_commission_discount);
        tvErrHint = (TextView) findViewById(R.id.tv_input_err_hint);
        periodicInvestEt = (EditText) findViewById(R.id.et_input_buy_money);
        periodicInvestll = (LinearLayout) findViewById(R.id.periodic_invest_ll);
        deductionTv = (TextView) findViewById(R.id.deduction_period_tv);
        dateTv = (TextView) findViewById(R.id.deduction_date_tv);
        datell = (LinearLayout) findViewById(R.id.deduction_date_ll);
        deductionll = (LinearLayout) findViewById(R.id.deduction_period_ll);
        settingTv = (TextView) findViewById(R.id.expiration_setting_tv);
        settingll = (LinearLayout) findViewById(R.id.expiration_setting_ll);
        btnBuyFund = (Button) findViewById(R.id.btn_buy_fund);
        popLayout = (FrameLayout) findViewById(R.id.fl_inner_layout);
        numWV = (WheelView) findViewById(R.id.wv_choose_num);
        ivCloseBtn = (ImageView) findViewById(R.id.iv_close_btn);
        // Clearing the text makes the watcher set buyMoney back to 0, hide this button and disable
        // the buy button.
        ivCloseBtn.setOnClickListener(view -> periodicInvestEt.setText(""));
        findViewById(R.id.tv_rules).setOnClickListener(view -> {
            IBrowserPage browserPage = AutoServiceUtil.getServiceImpl(IBrowserPage.class);
            // The rules page needs both a browser service and loaded fund info, since the URL is
            // formatted with the product code.
            if (browserPage != null && mOtcFundInfoBean != null){
                browserPage.start(view.getContext(),String.format(Constants.TRADING_RULES_URL,mOtcFundInfoBean.getProdCode()));
            }
        });
        // Brings up a numeric keyboard that allows a decimal point; the filter below enforces the
        // range and precision.
        periodicInvestEt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        layoutConfidential = findViewById(R.id.layout_confidential);
        tvConfidential = findViewById(R.id.tv_confidential_text);
        cbConfidential = findViewById(R.id.iv_confidential_checkbox);
        //周
        periodDialog = new WheelCommonDialog(this);
        periodDialog.setOnSelectListener(new WheelCommonDialog.OnSelectListener() {
            @Override
            public void onRequestVal(int position, CharSequence val) {
                // Changing the period resets the deduction day to the first entry of the new list.
                refreshWheel(position);
            }
        });

        periodDialog.setArray(periodArray);
        // The watcher is attached before setupViewsPageModify fills in the saved amount, so a
        // prefilled value sets buyMoney and the close button just as typed text does.
        setTextChangeEvent();

        // Each keystroke passes through this filter. Returning null keeps the typed text, "" drops
        // it, and any other string replaces it. A "." typed into an empty field becomes "0.". Text
        // that would push the amount above 999999999.99 is dropped, and so is a third decimal:
        // with "12.34" in the field, the part from the dot is ".34", three characters long, so a
        // key typed after the dot is refused. Text that does not parse as a number skips the upper-bound check.
        periodicInvestEt.setFilters(new InputFilter[]{
                (source, start, end, dest, dstart, dend) -> {
                    if (source.equals(".") && dest.toString().length() == 0)
                        return "0.";
                    try {
                        if(Double.parseDouble(dest.toString() + source.toString()) > 999999999.99){
                            return "";
                        }
                    } catch (Exception ignored) {
                    }
                    if (dest.toString().contains(".")) {
                        int index = dest.toString().indexOf(".");
                        String substring = dest.toString().substring(index);
                        // dstart == dend limits the refusal to plain insertions, so replacing a
                        // selected span after the dot, or editing digits before the dot, still
                        // passes.
                        if (substring.length() == 3 && dstart > index && dstart == dend) {
                            return "";
                        }
                    }
                    return null;
                }
        });

        titleView.setTitleContent("基金定投");

        // Only confirm mode creates suitHelper; in modify mode it stays null, and
        // onEvent(WebProtocolSignOkEvent) returns at once.
        if (pageType == TYPE_CONFIRM){
            if (bean != null) {
                // Defaults a new plan to weekly on Monday; it is skipped without a bean because
                // refreshWheel writes into the bean.
                refreshWheel(0);
            }

            // checkParamsIsNull looks for this exact "未设置" text to block submission until an
            // expiry rule is chosen.
            settingTv.setText("未设置");
            createHelper();
        }else{
            setupViewsPageModify();
        }

        // Order matters: initViewModel must come before loadFundInfo, or the request is never
        // sent.
        setListener();
        initViewModel();
        loadFundInfo();
    }

    private void setListener() {
        deductionll.setOnClickListener(this);
        datell.setOnClickListener(this);
        settingll.setOnClickListener(this);
        btnBuyFund.setOnClickListener(this);
        findViewById(R.id.tv_more).setOnClickListener(this);
        cbConfidential.setOnClickListener(view -> {
            // The checkbox keeps its state in the view's selected flag, which isBuyBtnEnable
            // reads.
            boolean selected = cbConfidential.isSelected();
            cbConfidential.setSelected(!selected);
            checkBuyBtnEnableState();
        });
    }

    private void loadFundInfo() {
        if (mViewModel == null || bean == null) {
            return;
        }

        // Customer code and fund id come from stored preferences; the product code comes from the
        // plan.
        String custCode = PreferencesUtils.getString(this, "capital_cust_code");
        String fundId = PreferencesUtils.getString(this, "capital_fund_id");
        mViewModel.getFundInfo(bean.getOfCode(), custCode,fundId);
    }

    private void initViewModel() {
        mViewModel = new OtcFundViewModel();
        // The observer is bound to this activity's lifecycle; each emission stores the fund info
        // and redraws the page from it.
        mViewModel.getFundInfoData().observe(this, fundInfoBean -> {
            mOtcFundInfoBean = fundInfoBean;
            refreshFundInfo(fundInfoBean);
        });
    }

    private void refreshFundInfo(OtcFundInfoBean fundInfoBean) {
        tvFundName.setText(fundInfoBean.getProdName());
        tvFundCode.setText(fundInfoBean.getProdCode());

        ivIconRisk.setVisibility(View.VISIBLE);
        // getRiskIcon returns 0 for levels outside 1 to 6; the icon view is still shown but keeps
        // whatever image the layout gives it.
        int riskIcon = getRiskIcon(fundInfoBean.getProdRiskLevel());
        if (riskIcon != 0){
            ivIconRisk.setImageResource(riskIcon);
        }
        tvChargeType.setVisibility(View.VISIBLE);
        tvChargeType.setText(fundInfoBean.getChargeTypeStr());
        tvFundType.setVisibility(View.VISIBLE);
        tvFundType.setText(fundInfoBean.getProdCodeTypeStr());

        // The hint reads "最低买入" followed by the money-formatted minimum share string and "元".
        periodicInvestEt.setHint(StringUtil.htmlFormat("最低买入" + Arith.valueOfMoney(fundInfoBean.getMinShareStr()) + "元"));

        //显示购买费率
        setCommissionVisibility(StringUtils.isNotEmpty(fundInfoBean.getBuyFeeStr()) ? View.VISIBLE : View.GONE);
        if (StringUtils.isNotEmpty(fundInfoBean.getBuyFeeStr())) {
            // The fee is a fraction that is scaled by 100 for display, e.g. 0.015 becomes "1.50%".
            tvCommissionValue.setText(String.format(Locale.getDefault(), "%.2f%%", fundInfoBean.getBuyFee() * 100));
        }

        //设置划线折扣费率
        calDisCountRate(fundInfoBean);

        // These dates are only passed through DateUtils formatting calls whose results are not
        // kept.
        long confirmDate = fundInfoBean.getConfirmDate();
        long navDate = fundInfoBean.getNavDate();

        DateUtils.formatDateAndWeekDay(confirmDate, "MM月dd日");
        DateUtils.formatDateAndWeekDay(navDate, "MM月dd日");

        //产品摘要信息显示
        boolean showSummary = fundInfoBean.showSummary();
        // The summary block is shown only when the fund info asks for it; each line is built with
        // a fixed Chinese label plus the value.
        if (showSummary) {
            findViewById(R.id.layout_prod_summary).setVisibility(View.VISIBLE);

            ((TextView) findViewById(R.id.tv_fund_name)).setText(String.format("基金简称：%s", fundInfoBean.getProdName()));
            ((TextView) findViewById(R.id.tv_fund_code)).setText(String.format("基金代码：%s", fundInfoBean.getProdCode()));
            ((TextView) findViewById(R.id.tv_fund_company)).setText(String.format("基金管理人：%s", fundInfoBean.getInvestAdvisorName()));
            ((TextView) findViewById(R.id.tv_fund_intrust)).setText(String.format("基金托管人：%s", fundInfoBean.getTrusteeName()));

            String taxDate = DateUtils.formatDate(fundInfoBean.getEstablishmentDate(), "yyyy年MM月dd日");
            ((TextView) findViewById(R.id.tv_fund_validate_date)).setText(String.format("基金合同生效日期：%s", taxDate));
            ((TextView) findViewById(R.id.tv_fund_type2)).setText(String.format("基金类型：%s", fundInfoBean.getProdCodeTypeStr()));
            ((TextView) findViewById(R.id.tv_exchange_currency)).setText(String.format("交易币种：%s", fundInfoBean.getCurrencyCodeStr()));

            List<OtcFundInfoBean.ManagersBean> managers = fundInfoBean.getManagers();
            // Each manager adds three rows (name, date they began as manager, securities practice
            // date) to the layout, each with an 8dp top margin.
            if (ObjectUtils.isNotEmpty(managers)) {
                LinearLayout layoutManagers = (LinearLayout) findViewById(R.id.layout_managers);

                for (OtcFundInfoBean.ManagersBean bean : managers) {
                    String date1 = DateUtils.formatDate(bean.getAccessionDate(), "yyyy年MM月dd日");
                    String date2 = DateUtils.formatDate(bean.getPracticeDate(), "yyyy年MM月dd日");

                    TextView tv1 = createTextView();
                    tv1.setText(String.format("基金经理：%s", bean.getName()));

                    TextView tv2 = createTextView();
                    tv2.setText(String.format("开始担任基金经理的日期：%s", date1));

                    TextView tv3 = createTextView();
                    tv3.setText(String.format("证券从业日期：%s", date2));

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.topMargin = PxDpUtils.dip2px(this, 8);
                    layoutManagers.addView(tv1, params);
                    layoutManagers.addView(tv2, params);
                    layoutManagers.addView(tv3, params);
                }
            }
        }

        //同意条款
        SpannableStringBuilder spannableString = new SpannableStringBuilder("我已阅读并知晓");
        // Each agreement name is appended as 《name》 and made clickable. The prefix "我已阅读并知晓" is 7
        // characters, so the first span starts at 7 and later spans start where the previous one
        // ended: for names "A" and "BC", the spans are 7–10 and 10–14.
        List<OtcFundInfoBean.AgreementsBean> agreements = fundInfoBean.getAgreements();
        if (ObjectUtils.isNotEmpty(agreements)) {
            int size = agreements.size();

            int end[] = new int[size];
            String cls[] = new String[size];

            for (int i = 0; i < size; i++) {
                OtcFundInfoBean.AgreementsBean agreementsBean = agreements.get(i);
                String policy = agreementsBean.getName();
                spannableString.append("《").append(policy).append("》");

                end[i] = spannableString.length();
                cls[i] = agreementsBean.getCls();

                // finalI is a copy of i that the anonymous span can capture; cls[finalI] is read
                // at click time to choose the agreement code.
                int finalI = i;
                spannableString.setSpan(new MyClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        openAgreement(fundInfoBean, cls[finalI]);
                    }
                }, i == 0 ? 7 : end[i - 1], end[i], Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            // With INCLUSIVE_EXCLUSIVE, text appended at a span's end is not added to it, so "等内容"
            // stays plain text.
            spannableString.append("等内容");

            // The agreement row is made visible only here, so it appears only when the fund has at
            // least one agreement.
            layoutConfidential.setVisibility(View.VISIBLE);
            tvConfidential.setText(spannableString);
            // LinkMovementMethod is required for the clickable spans to receive taps.
            tvConfidential.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Builds one 14sp grey row for the manager list.
     */
    private TextView createTextView() {
        TextView tv = new TextView(this);
        tv.setTextSize(14);
        tv.setTextColor(ContextCompat.getColor(this, R.color.text_color_666666));
        return tv;
    }

    /**
     * Shows or hides the fee label and value together; the discount view shows only when they are
     * visible and a discount rate above zero is known.
     */
    private void setCommissionVisibility(int visibility) {
        findViewById(R.id.tv_commission_text).setVisibility(visibility);
        tvCommissionValue.setVisibility(visibility);

        int discountV = hasDiscount() && visibility == View.VISIBLE ? View.VISIBLE : View.GONE;
        tvCommissionDiscount.setVisibility(discountV);
    }

    private boolean hasDiscount() {
        // False while fund info has not loaded.
        return mOtcFundInfoBean != null && mOtcFundInfoBean.getDiscountRate() > 0;
    }

    /**
     * Link style for the agreement names: no underline and a fixed blue color.
     */
    private abstract static class MyClickableSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(Color.parseColor("#007dff"));
        }
    }

    /**
     * Must run after the fee row's visibility is set, because it returns when the fee value is
     * hidden. Discounted fee = fee × 100 × discountRate, e.g. 0.015 × 100 × 0.1 gives "0.15%".
     */
    private void calDisCountRate(OtcFundInfoBean fundDetailJo1) {
        if (fundDetailJo1 == null) {
            return;
        }

        if (tvCommissionValue.getVisibility() != View.VISIBLE) {
            //不显示购买费率,就不显示划线购买费率
            return;
        }

        if (fundDetailJo1.getDiscountRate() > 0) {
            // Strikes through the base fee so the discounted value beside it reads as the price
            // paid.
            tvCommissionValue.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //给原价加上划线
            tvCommissionDiscount.setText(String.format(Locale.getDefault(), "%.2f%%", fundDetailJo1.getBuyFee() * 100 * fundDetailJo1.getDiscountRate()));
            tvCommissionDiscount.setVisibility(View.VISIBLE);
        }
    }

    private void openAgreement(OtcFundInfoBean bean, String cls) {
        // Builds the agreement viewer URL from the base URL plus the product code, the TA code and
        // the agreement code, and opens it in WebViewActivity.
        StringBuilder url = new StringBuilder(NetUtils.getBaseUrl());
        url.append("otc-fund/show-agreement?prod_code=");
        url.append(bean.getProdCode());
        url.append("&prodta_no=").append(bean.getTaCode());
        url.append("&agreement=").append(cls);
        WebViewActivity.start(this, url.toString());
    }

    private void setTextChangeEvent() {
        // Gaining focus shows the unit popup for the amount already entered.
        periodicInvestEt.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                showChineseUnit();
            }
        });

        periodicInvestEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String inputMoney = s.toString();

                if (!StringUtil.isTrimEmpty(inputMoney)) {
                    buyMoney = Arith.toDouble(inputMoney, 0.00);
                    ivCloseBtn.setVisibility(View.VISIBLE);
                    // Until fund info loads, the method ends here, so the minimum check and the
                    // button-state update are skipped.
                    if (mOtcFundInfoBean == null) return;
                    float minTimerBalance = mOtcFundInfoBean.getMinTimerBalance();
                    // Below the minimum, the fee info hides and the error hint shows. With minimum
                    // 100 and input 50, the hint reads "最低买入100.0元", because a float formats with
                    // %s as "100.0".
                    setInfoLayoutVisibility(showErrHint(minTimerBalance) ? View.GONE : View.VISIBLE);
                    if(minTimerBalance > buyMoney){
                        tvErrHint.setText(String.format("最低买入%s元", minTimerBalance));
                    }
                    //计算中文单位
                    showChineseUnit();
                } else {
                    // Empty input resets the amount to 0; INVISIBLE keeps the close button's space
                    // so the field does not shift.
                    buyMoney = 0.0;
                    ivCloseBtn.setVisibility(View.INVISIBLE);
                    if (mOtcFundInfoBean != null) {
                        setInfoLayoutVisibility(View.VISIBLE);
                    }
                }
                //更新购买按钮可用状态
                checkBuyBtnEnableState();
            }

            // True when the entered amount is below the given minimum; an amount equal to the
            // minimum passes.
            private boolean showErrHint(float minBalance) {
                return buyMoney < minBalance;
            }

            // Fee rows show only when the fee string is non-empty and the info area is visible;
            // the error hint always takes the opposite visibility to the info area.
            private void setInfoLayoutVisibility(int visibility) {
                //设置费率信息
                int v = StringUtils.isNotEmpty(mOtcFundInfoBean.getBuyFeeStr()) && visibility == View.VISIBLE ? View.VISIBLE : View.GONE;
                setCommissionVisibility(v);
                //手续费用优惠
                if (visibility == View.VISIBLE) {
                    calDisCountRate(mOtcFundInfoBean);
                }

                findViewById(R.id.tv_rules_text).setVisibility(visibility);
                //底部最低买入描述
                tvErrHint.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
    }

    private void checkBuyBtnEnableState() {
        btnBuyFund.setEnabled(isBuyBtnEnable());
    }

    private boolean isBuyBtnEnable() {
        // Both the agreement checkbox and a positive amount are needed; the minimum amount is not
        // part of this check.
        return cbConfidential.isSelected() && buyMoney > 0.0;
    }

    private void showChineseUnit() {
        // An empty unit string dismisses any open popup; otherwise the popup text is updated, and
        // the popup is shown above the field only if it is not already showing.
        String chineseUnit = NumberUtils.getChineseUnit(buyMoney);
        if (StringUtils.isNotEmpty(chineseUnit)) {
            if (unitPopWindow == null) {
                unitPopWindow = new NumericalUnitWindow(this);
            }
            unitPopWindow.setText(chineseUnit);
            if (unitPopWindow.isShowing())
                return;
            unitPopWindow.showAtAbove(periodicInvestEt);
        } else {
            if (unitPopWindow != null) {
                unitPopWindow.dismiss();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch-down anywhere closes the unit popup before normal dispatch continues; focusing
        // the field again brings it back through the focus listener.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (unitPopWindow != null && unitPopWindow.isShowing()) {
                unitPopWindow.dismiss();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    //修改页面
    private void setupViewsPageModify() {
        //月周  默认周
        dateDialog = new WheelCommonDialog(this);
        // Writes position + 1 as sendday, e.g. the third weekday entry gives "3".
        dateDialog.setOnSelectListener(new WheelCommonDialog.OnSelectListener() {
            @Override
            public void onRequestVal(int position, CharSequence val) {
                dateTv.setText(val);
                if (bean != null) {
                    bean.setSendday("" + (position + 1));
                }
            }
        });
        //初始化
        if (bean != null) {
            //最低金额
            periodicInvestEt.setHint("最低" + (TextUtils.isEmpty(bean.getLeastamt()) ? "0" : bean.getLeastamt()) + "元起");
            //定投金额
            periodicInvestEt.setText(TextUtils.isEmpty(bean.getOrderamt()) ? "" : bean.getOrderamt());
            //终止设置
            String overkind = bean.getOverkind();
            // overkind "0" shows the converted end date, "1" the total number of periods, "2" the
            // total amount; anything else shows the "未设置" text that blocks submission.
            if (String.valueOf(0).equals(overkind)) {
                String enddate = DateUtil.StringToString(bean.getEnddate(), DateUtil.DateStyle.YYYY_MM_DD_MY1, DateUtil.DateStyle.YYYY_MM_DD);
                settingTv.setText("终止日期 " + enddate);
            } else if (String.valueOf(1).equals(overkind)) {
                settingTv.setText("累计定投期数 " + bean.getOverparamamt());
            } else if (String.valueOf(2).equals(overkind)) {
                settingTv.setText("累计定投金额 " + bean.getOverparamamt());
            } else {
                settingTv.setText("未设置");
            }

            //扣款日期 月/周 对应值：0:月 3:周
            String date = "";
            String sendday = bean.getSendday();
            // actionmode "0" is monthly and shows sendday + "日"; actionmode "3" is weekly and maps
            // 1 to 5 onto 周一–周五, falling back to "周" for any other day.
            if ("0".equals(bean.getActionmode())) {
                deductionTv.setText("每月");
                date = sendday + "日";
                dateTv.setText(date);
                dateDialog.setArray(monthArray);
            } else if ("3".equals(bean.getActionmode())) {
                deductionTv.setText("每周");
                String weekStr = "周";
                if ("1".equals(sendday)) {
                    date = "周一";
                } else if ("2".equals(sendday)) {
                    date = "周二";
                } else if ("3".equals(sendday)) {
                    date = "周三";
                } else if ("4".equals(sendday)) {
                    date = "周四";
                } else if ("5".equals(sendday)) {
                    date = "周五";
                }
                if (TextUtils.isEmpty(date)) {
                    date = weekStr;
                }
                dateTv.setText(date);
                dateDialog.setArray(weekArray);
            } else {
                // An unknown actionmode is replaced by the weekly-on-Monday default, which also
                // overwrites the plan's actionmode and sendday.
                refreshWheel(0);
            }
        }
    }

    //切换扣款周期：0 每周，1 每月
    private void refreshWheel(int checkItemPos) {
        // A new dialog is built on each call, so the day list and its selection start fresh for
        // the chosen period.
        dateDialog = new WheelCommonDialog(this);
        dateDialog.setOnSelectListener(new WheelCommonDialog.OnSelectListener() {
            @Override
            public void onRequestVal(int position, CharSequence val) {
                dateTv.setText(val);
                if (bean != null) {
                    bean.setSendday("" + (position + 1));
                }
            }
        });

        // Position 0 sets weekly (actionmode "3") and position 1 sets monthly (actionmode "0");
        // both start on day "1".
        if (checkItemPos == 0) {
            bean.setActionmode("3");
            bean.setSendday("1");
            deductionTv.setText("每周");
            dateTv.setText("周一");
            dateDialog.setArray(weekArray);
        } else if (1 == checkItemPos) {
            bean.setActionmode("0");
            bean.setSendday("1");
            deductionTv.setText("每月");
            dateTv.setText("1日");
            dateDialog.setArray(monthArray);
        }
    }

    /**
     * 结束日期
     */
    public void onEvent(OverKindSetEvent event) {
        if (bean != null) {
            int type = event.type;
            bean.setOverkind("" + type);
            if (event.type == 0) {
                if (event.value != null) {
                    bean.setEnddate(event.value.replaceAll("-", ""));
                } else {
                    bean.setEnddate("");
                }
            } else {
                bean.setOverparamamt(event.value);
            }
            String text = event.text;
            text = text == null ? "" : text;
            settingTv.setText(text);
        }
    }

    /**
     * Routes each signed protocol to the matching step of the suitability flow; unknown protocol
     * names go to onSignSuccess. Every branch except the fixed-investment reveal passes the
     * page-to value along as tips.
     */
    public void onEvent(WebProtocolSignOkEvent event) {
        if (suitHelper == null) {
            return;
        }
        String protocolCode = event.protocolName;
        String tips = event.protocolPageTo;
        if ("risk_reminder".equals(protocolCode)) {//风险警示书
            CheckCustomerBean bean = event.bean;
            suitHelper.onSpecialRiskWarnOK(tips, bean);
        } else if ("fund_recruitDirections".equals(protocolCode)) {//招募说明书
            suitHelper.onFundContractOK(tips);
        } else if ("fundcontract".equals(protocolCode)) {//基金合同
            suitHelper.onReadFundOK(tips);
        } else if ("risk_Reveal".equals(protocolCode)) {//风险揭示书
            suitHelper.onRiskRevealOK(tips);
        } else if ("fixed_Invest_Reveal".equals(protocolCode)) {//定投风险揭示书
            suitHelper.onFundInvestRevealOK();
        } else if ("suitability_result".equals(protocolCode)) {//适当性评估
            suitHelper.onSuitPageOK(tips);
        } else {
            suitHelper.onSignSuccess(tips);
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        intent.getExtras();
        // A new intent delivered to this activity submits the plan with the amount currently in
        // the field.
        requestInvestSubmit(periodicInvestEt.getText().toString(), bean);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.deduction_period_ll:
                periodDialog.show();
                break;
            case R.id.tv_cancel:
                popLayout.setVisibility(View.GONE);
                break;
            case R.id.title_back:
                finish();
                break;
            case R.id.deduction_date_ll:
                dateDialog.show();
                break;
            case R.id.expiration_setting_ll:
                // Opens the expiry editor with the current rule: the converted end date for type
                // "0", otherwise the stored period count or amount. The result comes back as an
                // OverKindSetEvent.
                if (bean != null) {
                    if (String.valueOf(0).equals(bean.getOverkind())) {
                        String date = DateUtil.StringToString(bean.getEnddate(), DateUtil.DateStyle.YYYY_MM_DD_MY1, DateUtil.DateStyle.YYYY_MM_DD);
                        FundExpireSetActivity.open(this, bean.getOverkind(), date);
                    } else {
                        FundExpireSetActivity.open(this, bean.getOverkind(), bean.getOverparamamt());
                    }

                }
                break;

            case R.id.btn_buy_fund:
                // The buy button checks, in order: fund info loaded, purchase not denied (show the
                // risk message), amount and expiry rule present, agreement accepted.
                if (mOtcFundInfoBean == null) {
                    return;
                }
                if (mOtcFundInfoBean.isDeny()) {
                    AlertDialogUtil.show(this, mOtcFundInfoBean.getRiskMatchMsg());
                    return;
                }
                if (checkParamsIsNull()) {
                    return;
                }

                if (!cbConfidential.isSelected()) {
                    UIUtil.showToastDialog(this, "请先阅读并同意相关服务协议。");
                    return;
                }

                // Confirm mode opens the agreement page with periodic=1 and target=JJDT;
                // submission then follows the signing flow. Modify mode submits at once.
                if (pageType == TYPE_CONFIRM) {
                    StringBuilder path = new StringBuilder(NetUtils.getBaseUrl());
                    path.append("otc-fund/agreement?prod_code=");
                    path.append(mOtcFundInfoBean.getProdCode());
                    path.append("&prodta_no=").append(mOtcFundInfoBean.getTaCode());
                    path.append("&periodic=1").append("&target=JJDT");
                    WebViewActivity.start(this, path.toString());
                } else {
                    requestInvestSubmit(periodicInvestEt.getText().toString(), bean);
                }

                break;

            case R.id.tv_more:
                if (mOtcFundInfoBean != null) {
                    openAgreement(mOtcFundInfoBean, mOtcFundInfoBean.getProdSummaryAgreementCode());
                }
                break;
        }
    }

    /**
     * Returns true after showing a toast for the first missing item: an empty amount first, then
     * an unset or empty expiry rule.
     */
    private boolean checkParamsIsNull() {
        if (TextUtils.isEmpty(periodicInvestEt.getText().toString())) {
            UIUtil.showToastDialog(this, "请输入每期定投金额");
            return true;
        }
        String expiration = settingTv.getText().toString();
        if (TextUtils.isEmpty(expiration) || "未设置".equals(expiration)) {
            UIUtil.showToastDialog(this, "请选择期满设置规则");
            return true;
        }
        return false;
    }


    /**
     * Null in modify mode; set only by createHelper.
     */
    private FundInvestSuitHelper suitHelper;

    private void createHelper() {
        suitHelper = new FundInvestSuitHelper(this, new FundInvestSuitHelper.Callback() {
            @Override
            public void success(String tips, String orderamt, InvestListBean investBean) {
                // The helper supplies the amount and plan to submit, and these are passed on
                // unchanged.
                requestInvestSubmit(orderamt, investBean);
            }

            @Override
            public void showLoading(String msg) {
                if (TextUtils.isEmpty(msg)) {
                    showLoadingDialog();
                } else {
                    showLoadingDialog(msg);
                }
            }

            @Override
            public void hideLoading() {
                dismissLoadingDialog();
            }

            @Override
            public void showToastDlg(String tips) {
                UIUtil.showToastDialog(FundInvestCycleActivity.this, tips);
            }

            @Override
            public void showNetErrorDlg() {
                UIUtil.showToastDialog(FundInvestCycleActivity.this, getString(R.string.network_server_error));
            }
        });
    }


    /**
     * Builds the submit body from the plan field. "A" adds a plan and "U" updates one, with the
     * update carrying the plan's ids and dates. A null overkind is sent as "3". If a put throws,
     * the partly filled object is still returned.
     */
    private JSONObject createParamsByPageType(String orderamt) {
        JSONObject param = new JSONObject();
        try {
            String overKind = bean.getOverkind() == null ? "3" : bean.getOverkind();
            if (pageType == TYPE_CONFIRM) {
                //添加设置状态
                param.put("action", "A");
                //开始时间
                if ("0".equals(overKind)) {//按终止日期结束时开始时间取当天
                    // Only for an end-date rule in confirm mode: the start date is today, in the
                    // same date style the end date uses.
                    String date = DateUtil.DateToString(new Date(), DateUtil.DateStyle.YYYY_MM_DD_MY1);
                    param.put("begindate", date);
                }
            } else {
                //修改判断
                param.put("action", "U");
                param.put("begindate", bean.getBegindate());
                param.put("orderdate", bean.getOrderdate());
                param.put("sno", bean.getSno());
                param.put("sendsn", bean.getSendsn());

            }
            //扣款日期 月/周  0:月 3:周
            param.put("actionmode", bean.getActionmode());
            //扣款日 1-28 1-5
            param.put("sendday", bean.getSendday());
            //终止设置
            //0 到期日
            //1 到期期数
            //2 到期金额
            param.put("overkind", overKind);
            //终止日期
            if ("0".equals(overKind)) {
                param.put("enddate", bean.getEnddate());
            } else {
                //到期金额/期数
                param.put("overparamamt", bean.getOverparamamt());
            }
            //交易账号
            param.put("tacode", bean.getTacode());
            param.put("taacc", bean.getTaacc());
            param.put("transacc", bean.getTransacc());
            //产品代码
            param.put("ofcode", bean.getOfCode());
            //定投金额
            bean.setOrderamt(orderamt);

            // The amount is written into the plan first, so the plan holds the submitted amount
            // for the result page text.
            param.put("orderamt", bean.getOrderamt());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param;
    }


    private void requestInvestSubmit(String orderamt, InvestListBean bean) {
        // The body comes from createParamsByPageType, plus the extra parameters that NetUtils and
        // NetUtil add before the Volley request.
        String url = NetUtils.getBaseUrl() + "fund/fixedinvestsubmit";
        JSONObject params = createParamsByPageType(orderamt);
        showLoadingDialog();

        NetUtils.addNewStockParmas(params, this);
        NetUtil.addLoanAgreementParam(params);

        QuotationApplication.doVolleyRequest(url, params, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int result, String msg, JSONObject object) {
                dismissLoadingDialog();
                // Once the loading dialog is closed, replies for a finishing activity are dropped.
                if (isFinishing())
                    return;

                // Result 0 is success. Inside this listener, bean is the method parameter, which
                // shadows the field.
                if (result == 0) {
                    if (pageType == TYPE_MODIFY) {
                        //修改进入成功
                        JSONObject data = object.optJSONObject("data");
                        if (data != null) {
                            // The update reply's data.param values are copied back into the plan
                            // so the detail page refreshes with what the server stored.
                            JSONObject param = data.optJSONObject("param");
                            if (param != null) {
                                //修改返回订单数据 bean[明细 修改用]
                                String begindate = param.optString("begindate");
                                bean.setBegindate(begindate);
                                String enddate = param.optString("enddate");
                                bean.setEnddate(enddate);
                                String actionmode = param.optString("actionmode");
                                bean.setActionmode(actionmode);
                                String orderamt = param.optString("orderamt");
                                bean.setOrderamt(orderamt);
                                String overkind = param.optString("overkind");
                                bean.setOverkind(overkind);
                                String orderdate = param.optString("orderdate");
                                bean.setOrderdate(orderdate);
                            }
                        }
                        UIUtil.showToastDialog(FundInvestCycleActivity.this, msg, new ToastDialog.ToastConfirmCallback() {
                            @Override
                            public void onConfirmClick() {
                                //回到明细页面
                                EventBus.getDefault().post(new InvestDetailRefreshEvent(bean));
                                finish();
                            }
                        });
                    } else {
                        // After a new plan succeeds, the detail list is told to refresh, the
                        // result page opens with the formatted plan description, and this page
                        // closes.
                        EventBus.getDefault().post(new InvestDetailRefreshEvent(bean));
                        FundInvestResultActivity.open(FundInvestCycleActivity.this, formatSetVal(bean));
                        finish();
                    }
                } else {
                    JSONObject data = object.optJSONObject("data");
                    // An hs_code of 221012 shows the custom out-of-trading-time toast instead of
                    // the server message.
                    if (data != null && "221012".equals(data.optString("hs_code"))) {
                        showOutOfTradingTimeDialog();
                        return;
                    }

                    UIUtil.showToastDialog(FundInvestCycleActivity.this, msg);
                }
            }

            private static final String CODE_NOT_TRADING_TIME = "221012";

            // Builds a centered toast view in code from an alert icon and white two-line text on a
            // dark rounded background, using the application context.
            private void showOutOfTradingTimeDialog() {
                Context applicationContext = getApplicationContext();
                LinearLayout linearLayout = new LinearLayout(applicationContext);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setGravity(Gravity.CENTER);
                TextView textView = new TextView(applicationContext);
                ImageView imageView = new ImageView(applicationContext);
                imageView.setImageResource(R.drawable.uikit_icon_alert_gray);
                textView.setTextSize(14);
                textView.setText("抱歉，清算期间无法交易\n 交易时间：9:00-15:00");
                linearLayout.setBackgroundResource(R.drawable.solid_000000_b8_5);
                textView.setTextColor(ContextCompat.getColor(applicationContext, R.color.white));
                linearLayout.setPadding(DisplayUtils.dip2px(applicationContext, 12), DisplayUtils.dip2px(applicationContext, 10),
                        DisplayUtils.dip2px(applicationContext, 12), DisplayUtils.dip2px(applicationContext, 10));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.topMargin = PxDpUtils.dip2px(applicationContext, 12);
                linearLayout.addView(imageView);
                linearLayout.addView(textView, params);
                ToastUtils.showCusViewToast(applicationContext, linearLayout, Gravity.CENTER, 0);
            }

            @Override
            public void onRequestFail(String error) {
                // On a network failure, the loading dialog closes and a generic server error
                // message is shown.
                dismissLoadingDialog();
                UIUtil.showToastDialog(FundInvestCycleActivity.this, getString(R.string.network_server_error));
            }
        });
    }

    /**
     * 拼接定投设置结果描述
     *
     * @param bean
     * @return
     */
    private String formatSetVal(InvestListBean bean) {
        // Builds the result text from the plan: actionmode "0", sendday "15" and amount "500" give
        // "每月15日转入500元"; actionmode "3" with sendday "2" gives "每周二转入500元". An empty mode or day
        // gives only "转入500元", and a null plan gives "".
        String setVal = "";
        if (bean != null) {
            String orderamt = bean.getOrderamt();
            String actionmode = bean.getActionmode();
            String sendday = bean.getSendday();
            if (!TextUtils.isEmpty(actionmode) && !TextUtils.isEmpty(sendday)) {
                if ("0".equals(actionmode)) {
                    setVal = "每月" + sendday + "日";
                } else if ("3".equals(actionmode)) {
                    if ("1".equals(sendday)) {
                        setVal = "每周一";
                    } else if ("2".equals(sendday)) {
                        setVal = "每周二";
                    } else if ("3".equals(sendday)) {
                        setVal = "每周三";
                    } else if ("4".equals(sendday)) {
                        setVal = "每周四";
                    } else if ("5".equals(sendday)) {
                        setVal = "每周五";
                    } else {
                        setVal = "每周";
                    }
                }
            }
            setVal = setVal + "转入" + orderamt + "元";
        }
        return setVal;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initView, so events stop reaching a destroyed page.
        EventBus.getDefault().unregister(this);
    }


    //风险等级图标(1:低风险  2:中低风险  3:中风险  4: 中高风险  5:高风险  6:极高风险)
    private int getRiskIcon(int ofRiskLevel) {
        // Maps risk levels 1 to 6 to their icons; any other level returns 0, which refreshFundInfo
        // treats as "no icon".
        int riskIcon = 0;
        switch(ofRiskLevel) {
            case 1:
                riskIcon = R.drawable.fund_ic_risk_low;
                break;
            case 2:
                riskIcon = R.drawable.fund_ic_risk_low_medium;
                break;
            case 3:
                riskIcon = R.drawable.fund_ic_risk_medium;
                break;
            case 4:
                riskIcon = R.drawable.fund_ic_risk_medium_high;
                break;
            case 5:
                riskIcon = R.drawable.fund_ic_risk_high;
                break;
            case 6:
                riskIcon = R.drawable.fund_ic_risk_extreme_high;
        }

        return riskIcon;
    }
}
