/*
 * Lets the user set up a new periodic fund investment or change an existing one, depending on the
 * page type passed in the launching intent. Both modes fill the form from the InvestListBean in
 * the intent, then ask the fund-info service for the minimum amount, the deny flag and the
 * agreement list. Period, day and expiry choices are written back into that same bean, which later
 * becomes the submit request body. In confirm mode the commit button opens an agreement web page,
 * and a FundInvestSuitHelper driven by WebProtocolSignOkEvent leads to the submit. Success posts
 * InvestDetailRefreshEvent and finishes the page.
 */
package com.obdatro.imaster.fund;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.adequacy.CheckCustomerBean;
import com.obdatro.imaster.base.BaseActivity;
import com.obdatro.imaster.fund.bean.InvestListBean;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.trade.updateIdCard.event.WebProtocolSignOkEvent;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.ui.widget.WheelView;
import com.obdatro.imaster.utils.AlertDialogUtil;
import com.obdatro.imaster.utils.ResourceUtil;
import com.obdatro.imaster.utils.ToastDialog;
import com.obdatro.imaster.utils.UIUtil;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.common.WebViewActivity;
import com.torvotra.ui.common.WheelCommonDialog;
import com.torvotra.utils.DateUtil;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;

import de.greenrobot.event.EventBus;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基金定投和修改页面
 */

public class FundInvestModifyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Values carried in the "type" extra; initView falls back to TYPE_CONFIRM when the extra is
     * absent.
     */
    private static final int TYPE_CONFIRM = 0;
    private static final int TYPE_MODIFY = 1;

    /**
     * 定投标题
     */
    private BaseTitle titleView;


    /**
     * 基金名称
     */
    private TextView fundNameTv;
    /**
     * 基金代码
     */
    private TextView fundCodeTv;
    /**
     * 风险提示
     */
    private TextView fundWarnTv;

    /**
     * 定投金额布局
     */
    private LinearLayout periodicInvestll;
    /**
     * 定投金额
     */
    private EditText periodicInvestEt;
    /**
     * 扣款周期（每周/每月）
     */
    private TextView deductionTv;
    /**
     * 扣款周期页
     */
    private LinearLayout periodll;
    /**
     * 扣款日（周几/几号）
     */
    private TextView dateTv;
    /**
     * 扣款日子布局
     */
    private LinearLayout datell;
    /**
     * 期满设置
     */
    private TextView settingTv;
    /**
     * 设置终止定投
     */
    private LinearLayout settingll;
    /**
     * 基金信息布局，修改页面隐藏
     */
    private LinearLayout fundInfoll;

    /**
     * 底部按钮
     */
    private Button commitBtn;

    /**
     * 扣款周期选择（每周/每月）
     */
    private WheelCommonDialog periodDialog;
    /**
     * Day-of-week or day-of-month picker; refreshWheel replaces it whenever the period changes, so
     * its list always matches the chosen period.
     */
    private WheelCommonDialog dateDialog;
    /**
     * 周几数组
     */
    private String[] weekArray = {"周一", "周二", "周三", "周四", "周五"};
    /**
     * 每月扣款日数组
     */
    private String[] monthArray = new String[28];
    /**
     * 小弹窗
     */
    private FrameLayout popLayout;
    private TextView tvSubmit;
    private TextView tvCancel;
    private WheelView numWV;
    /**
     * Index 0 (weekly) and index 1 (monthly) are the indexes refreshWheel branches on, so this
     * order must stay in step with it.
     */
    private String[] periodArray = {"每周", "每月"};


    /**
     * Shared, mutable form state: pickers, event handlers and the detail response all write into
     * it, and createParamsByPageType reads it to build the request.
     */
    private InvestListBean bean;
    /**
     * Stays -1 only if there is no intent; otherwise set from the "type" extra.
     */
    private int pageType = -1;


    /**
     * 协议阅读确认勾选框
     */
    private ImageView cbConfidential;
    private TextView tvConfidential;
    /**
     * Holds the agreement text and checkbox; requestInvestDetail makes it visible only after the
     * agreement links are built.
     */
    private View layoutConfidential;


    /**
     * Starts the page for a new investment plan with the given bean as initial form state.
     */
    public static void openConfirmPage(Context context, InvestListBean bean) {
        Intent intent = new Intent(context, FundInvestModifyActivity.class);
        intent.putExtra("type", TYPE_CONFIRM);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    /**
     * Starts the page to edit an existing plan; the bean supplies the current values shown in the
     * form.
     */
    public static void openModifyPage(Context context, InvestListBean bean) {
        Intent intent = new Intent(context, FundInvestModifyActivity.class);
        intent.putExtra("type", TYPE_MODIFY);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }


    /**
     * Builds the form for the page type, wires the pickers and listeners, then fetches fund
     * details. Mode-specific setup runs before the click listeners are attached and before the
     * detail request.
     */
    @Override
    protected void initView(Bundle bundle) {

        // The guard avoids registering twice; onEvent handlers receive OverKindSetEvent and
        // WebProtocolSignOkEvent only while registered, until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // If no intent is present, bean stays null, and most setup below then skips the
        // bean-dependent steps.
        if (getIntent() != null) {
            Intent intent = getIntent();
            bean = intent.getParcelableExtra("bean");
            pageType = intent.getIntExtra("type", TYPE_CONFIRM);
        }

        // Produces "1日" to "28日"; the picker index plus one is later stored as sendday, so index
        // 27 maps to day 28.
        for (int index = 0; index < 28; index++) {
            monthArray[index] = (index + 1) + "日";
        }

        titleView = findViewById(R.id.title);
        titleView.setLeftOnClickListener(this);

        fundInfoll = findViewById(R.id.fund_info_ll);
        fundNameTv = findViewById(R.id.fund_name_tv);
        fundCodeTv = findViewById(R.id.fund_code_tv);

        fundWarnTv = findViewById(R.id.tv_fund_warn_info);

        periodicInvestEt = findViewById(R.id.periodic_invest_et);
        periodicInvestll = findViewById(R.id.periodic_invest_ll);
        deductionTv = findViewById(R.id.deduction_period_tv);
        dateTv = findViewById(R.id.deduction_date_tv);
        datell = findViewById(R.id.deduction_date_ll);
        periodll = findViewById(R.id.deduction_period_ll);
        settingTv = findViewById(R.id.expiration_setting_tv);
        settingll = findViewById(R.id.expiration_setting_ll);
        commitBtn = findViewById(R.id.commit_btn);

        popLayout = findViewById(R.id.fl_inner_layout);
        numWV = findViewById(R.id.wv_choose_num);
        tvCancel = findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(this);
        tvSubmit = findViewById(R.id.tv_submit);
        // The amount field takes digits and a decimal point.
        periodicInvestEt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        layoutConfidential = findViewById(R.id.layout_confidential);
        tvConfidential = findViewById(R.id.tv_confidential_text);
        cbConfidential = findViewById(R.id.iv_confidential_checkbox);
        // The checkbox is a plain ImageView whose selected state serves as the agreed flag checked
        // on commit.
        cbConfidential.setOnClickListener(v -> {
            boolean selected = cbConfidential.isSelected();
            cbConfidential.setSelected(!selected);
        });


        // Choosing a period rebuilds the day picker and resets the bean's actionmode and sendday
        // through refreshWheel.
        periodDialog = new WheelCommonDialog(this);
        periodDialog.setOnSelectListener(new WheelCommonDialog.OnSelectListener() {
            @Override
            public void onRequestVal(int index, CharSequence content) {
                refreshWheel(index);
            }
        });
        periodDialog.setArray(periodArray);

        // Any page type other than TYPE_CONFIRM, including -1, is treated as modify mode.
        if (pageType == TYPE_CONFIRM) {
            titleView.setTitleContent("基金定投");
            if (bean != null) {
                fundNameTv.setText(bean.getOfName());
                fundCodeTv.setText(bean.getOfCode());
                fundWarnTv.setText(bean.getFundTip());

                // Defaults a new plan to weekly on Monday, which also creates dateDialog; without
                // a bean that picker is never created here.
                refreshWheel(0);
            }

            // "未设置" acts as the unset marker that checkParamsIsNull compares against.
            settingTv.setText("未设置");
            commitBtn.setText("确定");

            // The suitability helper exists only in confirm mode, so protocol-sign events are
            // ignored while editing.
            createHelper();

        } else {
            setupViewsPageModify();
        }

        periodll.setOnClickListener(this);
        datell.setOnClickListener(this);
        settingll.setOnClickListener(this);
        commitBtn.setOnClickListener(this);

        // Sent in both modes; the response can overwrite the amount hint and the fund warning text
        // set above.
        requestInvestDetail();

    }



    /**
     * Shows an existing plan's values: title from fund name and code, amount, expiry rule and
     * deduction schedule, and hides the fund info block.
     */
    private void setupViewsPageModify() {
        dateDialog = new WheelCommonDialog(this);
        dateDialog.setOnSelectListener(new WheelCommonDialog.OnSelectListener() {
            @Override
            public void onRequestVal(int index, CharSequence content) {
                dateTv.setText(content);
                if (bean != null) {
                    bean.setSendday((index + 1) + "");
                }
            }
        });

        if (bean != null) {
            titleView.setTitleContent(bean.getOfName() + bean.getOfCode());
            // An empty least amount shows as 0, giving "最低0元起".
            String minAmount = "最低" + (TextUtils.isEmpty(bean.getLeastamt()) ? "0" : bean.getLeastamt()) + "元起";
            periodicInvestEt.setHint(minAmount);
            periodicInvestEt.setText(TextUtils.isEmpty(bean.getOrderamt()) ? "" : bean.getOrderamt());

            // Overkind codes: "0" end date, "1" total number of periods, "2" total amount;
            // anything else counts as unset.
            String overkind = bean.getOverkind();
            if (String.valueOf(0).equals(overkind)) {
                // Converts the stored end date from the YYYY_MM_DD_MY1 style into YYYY_MM_DD for
                // display.
                String dateStr = DateUtil.StringToString(bean.getEnddate(), DateUtil.DateStyle.YYYY_MM_DD_MY1,
                        DateUtil.DateStyle.YYYY_MM_DD);
                settingTv.setText("终止日期 " + dateStr);
            } else if (String.valueOf(1).equals(overkind)) {
                settingTv.setText("累计定投期数 " + bean.getOverparamamt());
            } else if (String.valueOf(2).equals(overkind)) {
                settingTv.setText("累计定投金额 " + bean.getOverparamamt());
            } else {
                settingTv.setText("未设置");
            }

            String sendDay = bean.getSendday();
            // Actionmode "0" is monthly and "3" is weekly, the same codes refreshWheel and
            // formatSetVal use.
            if ("0".equals(bean.getActionmode())) { //按月
                deductionTv.setText("每月");
                dateTv.setText(sendDay + "日");
                dateDialog.setArray(monthArray);

            } else if ("3".equals(bean.getActionmode())) { //按周
                deductionTv.setText("每周");

                // Maps sendday "1" to "5" to 周一 to 周五; any other value leaves just "周".
                String week = "周";
                if ("1".equals(sendDay)) {
                    week += "一";
                } else if ("2".equals(sendDay)) {
                    week += "二";
                } else if ("3".equals(sendDay)) {
                    week += "三";
                } else if ("4".equals(sendDay)) {
                    week += "四";
                } else if ("5".equals(sendDay)) {
                    week += "五";
                }
                dateTv.setText(week);
                dateDialog.setArray(weekArray);
            } else {
                // An unknown actionmode resets the plan to weekly on Monday, overwriting the
                // bean's actionmode and sendday.
                refreshWheel(0);
            }

        }

        // In modify mode the fund cannot change, so its name/code block is hidden.
        fundInfoll.setVisibility(View.GONE);
        commitBtn.setText("确定修改");
    }


    /**
     * Switches the schedule between weekly (index 0) and monthly (index 1), resetting the day to
     * the first entry. For index 1 the bean gets actionmode "0" and sendday "1", the text shows 每月
     * / 1日, and the new picker lists monthArray.
     */
    private void refreshWheel(int index) {
        // A fresh dialog replaces the old one so the list and listener match the new period; the
        // picker index plus one becomes sendday, so 周三 (index 2) stores "3".
        dateDialog = new WheelCommonDialog(this);
        dateDialog.setOnSelectListener(new WheelCommonDialog.OnSelectListener() {
            @Override
            public void onRequestVal(int index, CharSequence content) {
                dateTv.setText(content);
                if (bean != null) {
                    bean.setSendday((index + 1) + "");
                }
            }
        });
        // The bean is dereferenced here without a check, so callers reach this only after bean has
        // been set.
        if (index == 0) {
            bean.setActionmode("3");
            bean.setSendday("1");
            deductionTv.setText("每周");
            dateTv.setText("周一");
            dateDialog.setArray(weekArray);
        } else if (1 == index) {
            bean.setActionmode("0");
            bean.setSendday("1");
            deductionTv.setText("每月");
            dateTv.setText("1日");
            dateDialog.setArray(monthArray);
        }
    }


    /**
     * Stores an expiry rule in the bean and shows its text; events arriving while bean is null are
     * dropped.
     */
    public void onEvent(OverKindSetEvent event) {
        if (bean != null) {
            bean.setOverkind(event.type + "");
            // Type 0 means an end date; dashes are removed so a dashed date becomes digits only,
            // and a null value clears the end date.
            if (event.type == 0) {
                if (event.value != null) {
                    bean.setEnddate(event.value.replaceAll("-", ""));
                } else {
                    bean.setEnddate("");
                }
            } else {
                // Types other than 0 keep their value as overparamamt, a period count or an
                // amount.
                bean.setOverparamamt(event.value);
            }
            settingTv.setText(event.text != null ? event.text : "");
        }
    }


    /**
     * Routes a signed-protocol event to the suitability helper by protocol name. Does nothing in
     * modify mode, since only confirm mode creates the helper.
     */
    public void onEvent(WebProtocolSignOkEvent event) {
        if (suitHelper == null)
            return;

        String type = event.protocolName;
        String protocol = event.protocolPageTo;

        if ("risk_reminder".equals(type)) { //风险警示书
            CheckCustomerBean bean = event.bean;
            suitHelper.onSpecialRiskWarnOK(protocol, bean);

        } else if ("fund_recruitDirections".equals(type)) { //招募说明书
            suitHelper.onFundContractOK(protocol);

        } else if ("fundcontract".equals(type)) { //基金合同
            suitHelper.onReadFundOK(protocol);

        } else if ("risk_Reveal".equals(type)) {//基金揭示
            suitHelper.onRiskRevealOK(protocol);

        } else if ("fixed_Invest_Reveal".equals(type)) {//定投揭示
            suitHelper.onFundInvestRevealOK();

        } else if ("suitability_result".equals(type)) { //适当性结果
            suitHelper.onSuitPageOK(protocol);

        } else { //未知
            // Any protocol name not matched above goes to onSignSuccess.
            suitHelper.onSignSuccess(protocol);
        }

    }

    /**
     * When a new intent reaches this existing instance, the plan is submitted with the current
     * amount text and bean; the intent's extras are not used.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        intent.getExtras();
        requestInvestSubmit(periodicInvestEt.getText().toString(), bean);
    }

    /**
     * Handles the back button, the two pickers, expiry setup, closing the small popup and the
     * commit flow.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.deduction_period_ll:
                periodDialog.show();
                break;
            case R.id.deduction_date_ll:
                dateDialog.show();
                break;
            case R.id.expiration_setting_ll:
                // An end-date rule passes the date reformatted to YYYY_MM_DD; the other rules pass
                // overparamamt as is.
                if (bean != null) {
                    if (String.valueOf(0).equals(bean.getOverkind())) {
                        String dateStr = DateUtil.StringToString(bean.getEnddate(), DateUtil.DateStyle.YYYY_MM_DD_MY1,
                                DateUtil.DateStyle.YYYY_MM_DD);
                        FundExpireSetActivity.open(FundInvestModifyActivity.this, bean.getOverkind(), dateStr);
                    } else {
                        FundExpireSetActivity.open(this, bean.getOverkind(), bean.getOverparamamt());
                    }
                }
                break;
            case R.id.tv_cancel:
                popLayout.setVisibility(View.GONE);
                break;
            case R.id.commit_btn:

                // The commit checks run in order: deny flag from the detail response, required
                // fields, then agreement consent; the first failure shows a message and stops.
                if (bean.isDeny()) {
                    AlertDialogUtil.show(this, bean.getDenyMsg());
                    return;
                }

                if (checkParamsIsNull())
                    return;


                if (!cbConfidential.isSelected()) {
                    UIUtil.showToastDialog(this, "请先阅读并同意相关服务协议。");
                    return;
                }

                // Opens the agreement page instead of submitting directly; submission happens
                // later through onNewIntent or the helper's success callback. periodic=1 and
                // target=JJDT are fixed query values.
                StringBuilder stringBuilder = new StringBuilder(NetUtils.getBaseUrl());
                stringBuilder.append("otc-fund/agreement")
                        .append("?").append("prod_code").append("=").append(bean.getOfCode())
                        .append("&").append("prodta_no").append("=").append(bean.getTacode())
                        .append("&").append("periodic").append("=").append("1")
                        .append("&").append("target").append("=").append("JJDT");
                WebViewActivity.start(this, stringBuilder.toString());

                break;
            default:
                break;
        }

    }

    /**
     * 金额不能为空，期满设置不能为空
     */
    private boolean checkParamsIsNull() {

        // Only emptiness is checked; the amount is not compared with the minimum shown in the
        // hint.
        String amount = periodicInvestEt.getText().toString();
        if (TextUtils.isEmpty(amount)) {
            UIUtil.showToastDialog(this, "请输入每期定投金额");
            return true;
        }

        // Relies on the display text: an empty value or the "未设置" marker means no expiry rule was
        // chosen.
        String overHint = settingTv.getText().toString();
        if (TextUtils.isEmpty(overHint) || "未设置".equals(overHint)) {
            UIUtil.showToastDialog(this, "请选择期满设置规则");
            return true;
        }
        return false;
    }


    /**
     * Set only by createHelper in confirm mode; null otherwise, which
     * onEvent(WebProtocolSignOkEvent) checks.
     */
    private FundInvestSuitHelper suitHelper;

    /**
     * Connects the suitability helper to this page: its success leads to the submit request, and
     * its loading and message calls map onto this activity's dialogs.
     */
    private void createHelper() {
        suitHelper = new FundInvestSuitHelper(FundInvestModifyActivity.this, new FundInvestSuitHelper.Callback() {
            @Override
            public void success(String code, String amount, InvestListBean bean) {
                // The amount and bean come from the helper, but the request body itself is built
                // from this activity's bean.
                requestInvestSubmit(amount, bean);
            }

            @Override
            public void showLoading(String hint) {
                // An empty hint uses the default loading dialog text.
                if (TextUtils.isEmpty(hint)) {
                    FundInvestModifyActivity.this.showLoadingDialog();
                } else {
                    FundInvestModifyActivity.this.showLoadingDialog(hint);
                }
            }

            @Override
            public void hideLoading() {
                FundInvestModifyActivity.this.dismissLoadingDialog();
            }

            @Override
            public void showToastDlg(String msg) {
                UIUtil.showToastDialog(FundInvestModifyActivity.this, msg);
            }

            @Override
            public void showNetErrorDlg() {
                UIUtil.showToastDialog(FundInvestModifyActivity.this, getString(R.string.network_server_error));
            }
        });
    }


    /**
     * Fetches fund details for the bean's fund code to update the amount hint, deny state, TA
     * code, warning text and clickable agreement list. Errors and a null response leave the form
     * unchanged.
     */
    private void requestInvestDetail() {
        if (bean == null) {
            return;
        }

        FundServerApi.getInstance().getFundInfo(bean.getOfCode(), new FundServerApi.NetRequestCallback<JSONObject>() {
            @Override
            public void onBefore(String msg) {

            }

            @Override
            public void onSuccess(JSONObject json) {
                if (json == null)
                    return;
                // An empty or absent timingamt keeps the existing hint, so the modify page's
                // least-amount hint stays.
                String timingamt = json.optString("timingamt", "");
                if (!TextUtils.isEmpty(timingamt)) {
                    if (periodicInvestEt != null) {
                        String minAmount = "最低" + (TextUtils.isEmpty(timingamt) ? "0" : timingamt) + "元起";
                        periodicInvestEt.setHint(minAmount);
                    }

                }

                if (bean != null && fundWarnTv != null) {
                    String status = json.optString("statusStr", "");
                    String risklevel = json.optString("risklevelStr", "");
                    String sharetype = json.optString("shareclassStr", "");

                    // deny is 1 to block committing; the message and tacode are stored for the
                    // commit check and the agreement URLs.
                    bean.setDeny(json.optInt("deny") == 1);
                    bean.setDenyMsg(json.optString("denyMsg"));
                    bean.setTacode(json.optString("tacode"));

                    bean.setStatusText(status);
                    bean.setRiskLvText(risklevel);
                    bean.setIsFrontText(sharetype);

                    fundWarnTv.setText(bean.getFundTip());

                    // The array is read under this exact key; if it is absent the exception is
                    // only logged, and the agreements stay as they were before.
                    try {
                        JSONArray array = json.getJSONArray("implicitAgrrements");
                        bean.setAgreements(array);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // The agreement text starts with this 7-character prefix, so the first link
                    // span starts at offset 7.
                    SpannableStringBuilder stringBuilder = new SpannableStringBuilder("我已阅读并知晓");
                    JSONArray agreements = bean.getAgreements();
                    // Without agreements the method returns here, before the agreement block is
                    // shown.
                    if (agreements == null)
                        return;

                    // Each agreement adds "《name》" and records the text length after it; that end
                    // is where the next span starts. With a 4-character name the first span covers
                    // 7 to 13, and the next starts at 13.
                    int[] spanRangeEndIndex = new int[agreements.length()];
                    final String[] agreementCls = new String[agreements.length()];
                    for (int i = 0; i < agreements.length(); i++) {
                        try {
                            JSONObject content = agreements.getJSONObject(i);
                            String protocolName = content.getString("name");
                            stringBuilder.append("《" + protocolName + "》");
                            spanRangeEndIndex[i] = stringBuilder.length();
                            agreementCls[i] = content.getString("cls");

                            int finalI = i;
                            // Each link opens the show-agreement page for this fund with the
                            // agreement's cls value; finalI captures the loop index for the click
                            // handler.
                            stringBuilder.setSpan(new MyClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    StringBuilder stringBuilder = new StringBuilder(NetUtils.getBaseUrl());
                                    stringBuilder.append("otc-fund/show-agreement")
                                            .append("?").append("prod_code").append("=").append(bean.getOfCode())
                                            .append("&").append("prodta_no").append("=").append(bean.getTacode())
                                            .append("&").append("agreement").append("=").append(agreementCls[finalI]);
                                    WebViewActivity.start(FundInvestModifyActivity.this, stringBuilder.toString());
                                }
                            }, i == 0 ? 7 : spanRangeEndIndex[i - 1], spanRangeEndIndex[i],
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Shown only after all spans are built; LinkMovementMethod is what makes the
                    // spans respond to taps.
                    layoutConfidential.setVisibility(View.VISIBLE);
                    tvConfidential.setText(stringBuilder);
                    tvConfidential.setMovementMethod(LinkMovementMethod.getInstance());
                }
            }

            @Override
            public void onError(String errorMsg) {
            }

            // Agreement links are drawn in the blue color resource without an underline.
            abstract class MyClickableSpan extends ClickableSpan {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(ResourceUtil.getColor(FundInvestModifyActivity.this, R.color.bg_color_blue_007dff));
                }
            }

        });
    }


    /**
     * Builds the submit body from the bean and the given amount. Confirm mode sends action "A",
     * and only with an end-date rule a begindate of today. Modify mode sends action "U" with the
     * plan's dates and sno/sendsn keys. Any exception is logged and the fields added so far are
     * returned.
     */
    private JSONObject createParamsByPageType(String amount) {

        JSONObject object = new JSONObject();

        try {

            // A null overkind is sent as "3", which then takes the overparamamt branch below.
            String overtype = "3";
            if (bean.getOverkind() != null) {
                overtype = bean.getOverkind();
            }

            if (pageType == TYPE_CONFIRM) {
                object.put("action", "A");
                if ("0".equals(overtype)) {
                    // Today's date is formatted in the YYYY_MM_DD_MY1 style, the same style the
                    // end date uses.
                    object.put("begindate", DateUtil.DateToString(new Date(), DateUtil.DateStyle.YYYY_MM_DD_MY1));
                }
            } else {
                object.put("action", "U");
                object.put("begindate", bean.getBegindate());
                object.put("orderdate", bean.getOrderdate());
                object.put("sno", bean.getSno());
                object.put("sendsn", bean.getSendsn());
            }

            object.put("actionmode", bean.getActionmode());
            object.put("sendday", bean.getSendday());
            object.put("overkind", overtype);
            // Only one of enddate and overparamamt is sent, chosen by the overkind code.
            if ("0".equals(overtype)) {
                object.put("enddate", bean.getEnddate());
            } else {
                object.put("overparamamt", bean.getOverparamamt());
            }

            object.put("tacode", bean.getTacode());
            object.put("taacc", bean.getTaacc());
            object.put("transacc", bean.getTransacc());
            object.put("ofcode", bean.getOfCode());

            // The amount is saved into the bean, so the result page and refresh event see the
            // submitted amount.
            bean.setOrderamt(amount);
            object.put("orderamt", bean.getOrderamt());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Posts the fixed-investment submit and handles the result. A zero result code means success:
     * modify mode copies the returned param fields into eventBean, shows the server message, and
     * refreshes and closes once it is confirmed. Confirm mode refreshes, opens the result page and
     * closes at once.
     */
    private void requestInvestSubmit(String amount, final InvestListBean eventBean) {
        String url = NetUtils.getBaseUrl() + "fund/fixedinvestsubmit";
        JSONObject object = createParamsByPageType(amount);

        showLoadingDialog();
        // Both helpers add extra fields to the body after it is built and before it is sent.
        NetUtils.addNewStockParmas(object, this);
        NetUtil.addLoanAgreementParam(object);

        QuotationApplication.doVolleyRequest(
                url,
                object,
                new BaseRequestListener() {
                    @Override
                    public void onRequestSuc(int resultcode, String msg, JSONObject jsonObject) {

                        dismissLoadingDialog();
                        // The loading dialog is dismissed first, and nothing else happens if the
                        // activity is already closing.
                        if (isFinishing()) {
                            return;
                        }

                        if (resultcode == 0) {

                            // A success response without data or param still shows the message and
                            // posts the refresh, with eventBean unchanged.
                            if (pageType == TYPE_MODIFY) {
                                // 修改成功
                                JSONObject data = jsonObject.optJSONObject("data");
                                if (data != null) {
                                    JSONObject param = data.optJSONObject("param");
                                    if (param != null) {

                                        // 修改前数据，通過修改成功返回携带的param参数进行更新

                                        String begindate = param.optString("begindate");
                                        // optString returns "" for absent keys, so missing fields
                                        // overwrite the bean values with empty strings.
                                        eventBean.setBegindate(begindate);

                                        String enddate = param.optString("enddate");
                                        eventBean.setEnddate(enddate);

                                        String actionmode = param.optString("actionmode");
                                        eventBean.setActionmode(actionmode);

                                        String orderamt = param.optString("orderamt");
                                        eventBean.setOrderamt(orderamt);

                                        String overkind = param.optString("overkind");
                                        eventBean.setOverkind(overkind);

                                        String orderdate = param.optString("orderdate");
                                        eventBean.setOrderdate(orderdate);
                                    }
                                }

                                // The refresh event and finish wait for the user to confirm the
                                // message dialog.
                                UIUtil.showToastDialog(FundInvestModifyActivity.this, msg, new ToastDialog.ToastConfirmCallback() {
                                    @Override
                                    public void onConfirmClick() {
                                        EventBus.getDefault().post(new InvestDetailRefreshEvent(eventBean));
                                        finish();
                                    }
                                });

                            } else {
                                //基金定投申请成功
                                EventBus.getDefault().post(new InvestDetailRefreshEvent(eventBean));
                                // The summary text comes from eventBean, for example weekly,
                                // sendday "2", amount "100" gives "每周二转入100元".
                                FundInvestResultActivity.open(FundInvestModifyActivity.this, formatSetVal(eventBean));
                                finish();
                            }

                        } else {

                            // A non-zero result code shows the server message and keeps the page
                            // open for another try.
                            UIUtil.showToastDialog(FundInvestModifyActivity.this, msg);
                        }

                    }

                    @Override
                    public void onRequestFail(String s) {
                        // A transport failure shows the generic network error string instead of
                        // any server message.
                        dismissLoadingDialog();
                        UIUtil.showToastDialog(FundInvestModifyActivity.this,
                                getString(R.string.network_server_error));
                    }
                });
    }


    /**
     * Builds the schedule and amount summary for the result page; a null bean gives an empty
     * string. If actionmode or sendday is empty, or actionmode is neither "0" nor "3", only the
     * amount part is produced.
     */
    private String formatSetVal(InvestListBean eventBean) {
        String formatStr = "";
        if (eventBean == null) {
            return formatStr;
        }
        String orderamt = eventBean.getOrderamt();
        String actionmode = eventBean.getActionmode();
        String sendday = eventBean.getSendday();

        if (!TextUtils.isEmpty(actionmode) && !TextUtils.isEmpty(sendday)) {
            // Monthly gives "每月" plus the day number, so sendday "15" becomes "每月15日".
            if ("0".equals(actionmode)) {
                formatStr += "每月" + sendday + "日";

            } else if ("3".equals(actionmode)) {
                String week = "每周";
                if ("1".equals(sendday)) {
                    week += "一";
                } else if ("2".equals(sendday)) {
                    week += "二";
                } else if ("3".equals(sendday)) {
                    week += "三";
                } else if ("4".equals(sendday)) {
                    week += "四";
                } else if ("5".equals(sendday)) {
                    week += "五";
                }
                formatStr += week;
            }
        }

        // A null orderamt is concatenated as the text "null".
        formatStr += "转入" + orderamt + "元";

        return formatStr;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_fund_invest_modify;
    }

    /**
     * Unregisters from EventBus, which initView registered, so no events reach this destroyed
     * page.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


}
