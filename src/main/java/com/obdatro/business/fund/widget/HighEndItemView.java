/*
 * Renders one high-end fund card from a FundFundListBean. One inflated layout holds a logged-in
 * panel and a restricted panel, and the card shows one of them. The constructor binds the child
 * views and then fills the panel that applies. On the logged-in path it also starts an
 * asynchronous remaining-quota request and an end-time countdown. Detaching from the window
 * cancels either task that is still running and sets a pending flag, and reattaching restarts that
 * task. Tapping the card opens the product page, a qualified-investor commitment letter, or the
 * capital login, depending on login state and the fund's signing flag.
 */
package com.obdatro.business.fund.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdatro.business.fund.Constants;
import com.obdatro.business.fund.R;
import com.obdatro.business.fund.bean.FundFundListBean;
import com.obdatro.business.fund.bean.FundRemainQuotaBean;
import com.obdatro.business.fund.utils.RequestUtil;
import com.obdatro.imaster.autoservice.AutoServiceUtil;
import com.obdatro.imaster.basics.efficiencykit.environment.config.EnvironmentConfig;
import com.obdatro.imaster.basics.network.IMasterApi;
import com.obdatro.imaster.basics.uikit.widget.WarpLinearLayout;
import com.obdatro.imaster.business.account_interface.IAccount;
import com.obdatro.imaster.business.browser_interface.IBrowserPage;
import com.obdatro.imaster.utils.AccountInfoUtil;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HighEndItemView extends LinearLayout {
    private LinearLayout llyUnlogin; //未登录情况
    private LinearLayout llylogin; //登录情况
    private TextView tvHighEndFundName; //投资基金名称
    private TextView tvHighEndProfit; //预期收益率
    private TextView tvHighEndDesc; //基金简介
    private TextView tvHighEndOpenPeriod; //开放周期
    private TextView tvUnloginOpenPeriodName;
    private TextView tvCountDown;
    private TextView tvUnloginProfitName;
    private TextView tvPropaganda;
    private TextView tvRemainQuota;
    private LinearLayout llyRemainQuota; //剩余额度
    private WarpLinearLayout wlyTips; //标签
    private LinearLayout llyMiddleTips; //最低购买额、风险等级、最短持有期
    private LinearLayout llyUnLoginMiddleTips;
    private LinearLayout llyBottom; //底部营销语
    private TextView tvUnLoginFundName; //基金名称
    private TextView tvUnLoginDesc; //基金简介

    public static final String LETTER_ORIGIN_LOGIN = "LOGIN";
    /**
     * Four %s slots, filled in order with serial number, origin, back flag and source; being
     * static final, it reads the web base URL once, when the class is initialized.
     */
    public static final String QUALIFIED_COMMITMENT_LETTER_URL = EnvironmentConfig.getWebUrl() + "qualified-investors/commitment-letter.html?serialNo=%s&origin=%s&back=%s&from=%s";

    /**
     * Source for every label, request parameter and jump URL on this card.
     */
    private final FundFundListBean fundFundListBean;

    Context context;

    /**
     * Handle to the in-flight quota request; it is non-null only between subscribe and error or
     * completion, which tells onDetachedFromWindow whether there is anything to cancel.
     */
    private Disposable remainQuotaDisposable;
    /**
     * Set when a detach cancelled the quota request, so that the next attach requests it again; it
     * is cleared before the retry.
     */
    private boolean quotaPending;
    /**
     * Helper of the running countdown; it is cleared when the countdown finishes or is destroyed
     * on detach, and countDownPending records that a detach cut it short.
     */
    private CountDownHelper countDownHelper;
    private boolean countDownPending;

    public HighEndItemView(Context context, FundFundListBean fundFundListBean) {
        super(context);
        this.context = context;
        this.fundFundListBean = fundFundListBean;
        // initItem must run first, because initData writes into the views it looks up.
        initItem();
        initData();
    }

    /**
     * Appends one chip per label to whatever the container already holds, with padding in raw
     * pixels; getLabel() must not return null on this path.
     */
    private void dealDataWrapLinearlayout() {
        for (int i = 0; i < fundFundListBean.getLabel().size(); i++) {
            TextView tv = new TextView(context);
            tv.setTextColor(Color.parseColor("#8A5B4E"));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            tv.setText(fundFundListBean.getLabel().get(i));
            tv.setPadding(10, 2, 10, 2);
            tv.setBackgroundResource(R.drawable.fund_bg_corner_ffe8d3);
            wlyTips.addView(tv);
        }

    }

    private void initData() {
        // Three outcomes: logged in with display "0" shows the restricted panel with 认证可见 in place
        // of profit and open period. Logged in otherwise shows the full panel. Logged out shows
        // the restricted panel with the real profit and open period text.
        if (AccountInfoUtil.isCapitalLogin(getContext())) {
            if("0".equals(fundFundListBean.getDisplay())) {
                llylogin.setVisibility(GONE);
                llyUnlogin.setVisibility(VISIBLE);
                tvUnloginProfitName.setText("认证可见");
                tvUnloginOpenPeriodName.setText("认证可见");
                tvUnLoginFundName.setText(fundFundListBean.getFundName());
                tvUnLoginDesc.setText(fundFundListBean.getDesc());
                dealUnloginMiddleTips();
            } else {
                llylogin.setVisibility(VISIBLE);
                llyUnlogin.setVisibility(GONE);
                // Fired before the texts are set; its result arrives later and only updates the
                // quota row.
                getRemainQuota();
                tvHighEndFundName.setText(fundFundListBean.getFundName());
                dealDataWrapLinearlayout();
                dealProfit(fundFundListBean.getProfit(), fundFundListBean.getProfitNumber());
                tvHighEndDesc.setText(fundFundListBean.getDesc());
                tvHighEndOpenPeriod.setText(fundFundListBean.getOpenPeriod());
                dealMiddleTips();
                // The marketing line and its bottom bar are shown or hidden together; null and
                // empty text both hide them.
                if (fundFundListBean.getPropaganda() != null && !fundFundListBean.getPropaganda().isEmpty()) {
                    tvPropaganda.setVisibility(VISIBLE);
                    llyBottom.setVisibility(VISIBLE);
                    tvPropaganda.setText(fundFundListBean.getPropaganda());
                } else {
                    llyBottom.setVisibility(GONE);
                    tvPropaganda.setVisibility(GONE);
                }
                if (fundFundListBean.getEndTime() == null) {
                    tvCountDown.setVisibility(GONE);
                } else {
                    tvCountDown.setVisibility(VISIBLE);
                    // endTime is read as epoch milliseconds and must parse as a long, or
                    // NumberFormatException is thrown. Example: an endTime 1000 ms after now
                    // passes 1000. An end time already past passes a negative value.
                    startCountDownTime(Long.parseLong(fundFundListBean.getEndTime())-System.currentTimeMillis());
                }
            }
        } else {
            llylogin.setVisibility(GONE);
            llyUnlogin.setVisibility(VISIBLE);
            tvUnLoginFundName.setText(fundFundListBean.getFundName());
            tvUnLoginDesc.setText(fundFundListBean.getDesc());
            tvUnloginProfitName.setText(fundFundListBean.getProfit());
            tvUnloginOpenPeriodName.setText(fundFundListBean.getOpenPeriod());
            dealUnloginMiddleTips();
        }
    }


    /**
     * Collects buy minimum, risk level and minimum holding days, skipping nulls but not empty
     * strings. It adds one grey 12sp text per item and appends " |" to every item except the last.
     * Example: buy minimum "A", risk null and days "B" give "A |" then "B".
     */
    private void dealUnloginMiddleTips() {
        List<String> tipsList = new ArrayList<>();
        if (fundFundListBean.getBuyMin() != null) {
            tipsList.add(fundFundListBean.getBuyMin());
        }
        if (fundFundListBean.getRiskLevel() != null) {
            tipsList.add(fundFundListBean.getRiskLevel());
        }
        if (fundFundListBean.getMinHoldDays() != null) {
            tipsList.add(fundFundListBean.getMinHoldDays());
        }
        for (int i = 0; i < tipsList.size(); i++) {
            TextView tBuyMin = new TextView(context);
            tBuyMin.setTextColor(Color.parseColor("#8c8c8c"));
            if (tipsList.size() == 1 || i == tipsList.size() - 1) {
                tBuyMin.setText(tipsList.get(i));
            } else {
                tBuyMin.setText(tipsList.get(i) + " |");
            }
            tBuyMin.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tBuyMin.setPadding(2, 2, 6, 2);
            llyUnLoginMiddleTips.addView(tBuyMin);
        }

    }

    /**
     * Builds the same tip row as dealUnloginMiddleTips, but into the logged-in panel's container.
     */
    private void dealMiddleTips() {
        List<String> tipsList = new ArrayList<>();
        if (fundFundListBean.getBuyMin() != null) {
            tipsList.add(fundFundListBean.getBuyMin());
        }
        if (fundFundListBean.getRiskLevel() != null) {
            tipsList.add(fundFundListBean.getRiskLevel());
        }
        if (fundFundListBean.getMinHoldDays() != null) {
            tipsList.add(fundFundListBean.getMinHoldDays());
        }
        for (int i = 0; i < tipsList.size(); i++) {
            TextView tBuyMin = new TextView(context);
            tBuyMin.setTextColor(Color.parseColor("#8c8c8c"));
            if (tipsList.size() == 1 || i == tipsList.size() - 1) {
                tBuyMin.setText(tipsList.get(i));
            } else {
                tBuyMin.setText(tipsList.get(i) + " |");
            }
            tBuyMin.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tBuyMin.setPadding(2, 2, 6, 2);
            llyMiddleTips.addView(tBuyMin);
        }
    }

    /**
     * @param profit       预期年化收益 展示信息
     * @param profitNumber -1 降低 1 提高
     */
    private void dealProfit(String profit, String profitNumber) {
        // A null profit shows a "- -" placeholder with 10 px left padding in the neutral #333333.
        // Otherwise the text is shown and profitNumber picks the color: "1" and "-1" each get
        // their own color, and null or any other value gets the neutral one.
        if (profit == null) {
            tvHighEndProfit.setText("- -");
            tvHighEndProfit.setPadding(10, 0, 0, 0);
            tvHighEndProfit.setTextColor(Color.parseColor("#333333"));
        } else {
            tvHighEndProfit.setText(profit);
            if (profitNumber == null) {
                tvHighEndProfit.setTextColor(Color.parseColor("#333333"));
            } else {
                if ("1".equals(profitNumber)) {
                    tvHighEndProfit.setTextColor(Color.parseColor("#eb4a38"));
                } else if ("-1".equals(profitNumber)) {
                    tvHighEndProfit.setTextColor(Color.parseColor("#12b370"));
                } else {
                    tvHighEndProfit.setTextColor(Color.parseColor("#333333"));
                }
            }
        }
    }

    /**
     * 请求剩余额度
     */
    private void getRemainQuota() {
        // The common request parameters plus this fund's code and prodtaNo identify the fund to
        // the quota endpoint.
        HashMap<String, Object> paramsMap = RequestUtil.commonParams();
        paramsMap.put("fundCode", fundFundListBean.getFundCode()); //基金代码
        paramsMap.put("prodtaNo", fundFundListBean.getProdtaNo());
        IMasterApi.post(Constants.FUND_HIGH_END_REMAIN_QUOTA)
                .body(paramsMap)
                .observable(FundRemainQuotaBean.class)
                .subscribe(new Observer<FundRemainQuotaBean>() {
                    @Override
                    public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
                        // Kept so that a detach can cancel the request mid-flight.
                        remainQuotaDisposable = d;
                    }

                    @Override
                    public void onNext(@io.reactivex.rxjava3.annotations.NonNull FundRemainQuotaBean fundRemainQuotaBean) {
                        // A null quota hides the row with INVISIBLE, so the row keeps its space in
                        // the layout.
                        if (fundRemainQuotaBean.getRemainQuota() != null) {
                            llyRemainQuota.setVisibility(VISIBLE);
                            tvRemainQuota.setText(fundRemainQuotaBean.getRemainQuota());
                        } else {
                            llyRemainQuota.setVisibility(INVISIBLE);
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                        // Clearing the handle on error or completion means a later detach neither
                        // disposes a finished request nor marks it pending; on error the quota row
                        // keeps its current visibility.
                        remainQuotaDisposable = null;
                    }

                    @Override
                    public void onComplete() {
                        remainQuotaDisposable = null;
                    }
                });
    }

    /**
     * 开始倒计时
     *
     * @param countDownTime 距离结束时间
     */
    private void startCountDownTime(long countDownTime) {
        // Each call makes its own helper. It is destroyed from countDownFinish, or when the card
        // leaves the window.
        CountDownHelper mCountDownHelper = new CountDownHelper(countDownTime);
        countDownHelper = mCountDownHelper;
        mCountDownHelper.startCompute();
        mCountDownHelper.setOnCountDownListener(new CountDownHelper.OnCountDownListener() {
            @Override
            public void countDown(String days, String hour, String minute, String second) {
                // Only days, hours and minutes are shown, and the seconds value is ignored; e.g.
                // days "1", hour "2" and minute "30" give 距结束：1天2时30分.
                tvCountDown.setText("距结束：" + days + "天" +
                        hour + "时" + minute + "分");
            }

            @Override
            public void countDownFinish() {
                mCountDownHelper.destory();
                // The field is cleared only if it still refers to this helper, so a finish from an
                // older helper cannot drop one started after a reattach.
                if (countDownHelper == mCountDownHelper) {
                    countDownHelper = null;
                }
                tvCountDown.setVisibility(GONE);
            }
        });

    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only work that a detach cancelled. On the first attach both flags are false,
        // because the constructor already started both tasks.
        if (quotaPending) {
            quotaPending = false;
            getRemainQuota();
        }
        if (countDownPending) {
            countDownPending = false;
            // endTime is non-null here, because a countdown only exists when it was set. The
            // remaining time is recomputed from now, so time spent detached is counted.
            startCountDownTime(Long.parseLong(fundFundListBean.getEndTime()) - System.currentTimeMillis());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the request and the helper before calling super, and marks each one pending only
        // if it was running.
        if (remainQuotaDisposable != null) {
            remainQuotaDisposable.dispose();
            remainQuotaDisposable = null;
            quotaPending = true;
        }
        if (countDownHelper != null) {
            countDownHelper.destory();
            countDownHelper = null;
            countDownPending = true;
        }
        super.onDetachedFromWindow();
    }

    private void initItem() {
        // attachToRoot true makes the inflated layout a child of this card, so the findViewById
        // calls below search it.
        LayoutInflater.from(context).inflate(R.layout.high_end_tab_stock_item, this, true);
        llyUnlogin = (LinearLayout) findViewById(R.id.lly_unlogin);
        llylogin = (LinearLayout) findViewById(R.id.lly_login);
        tvCountDown = (TextView) findViewById(R.id.tv_count_down);
        tvHighEndFundName = (TextView) findViewById(R.id.tv_high_end_fund_name);
        wlyTips = (WarpLinearLayout) findViewById(R.id.wly_tips);
        tvHighEndProfit = (TextView) findViewById(R.id.tv_high_end_profit);
        tvHighEndDesc = (TextView) findViewById(R.id.tv_high_end_desc);
        tvHighEndOpenPeriod = (TextView) findViewById(R.id.tv_high_end_open_period);
        tvUnloginProfitName = (TextView) findViewById(R.id.tv_unlogin_profit_name);
        tvUnloginOpenPeriodName = (TextView) findViewById(R.id.tv_unlogin_open_period_name);
        tvPropaganda = (TextView) findViewById(R.id.tv_propaganda);
        tvRemainQuota = (TextView) findViewById(R.id.tv_remain_quota);
        llyRemainQuota = (LinearLayout) findViewById(R.id.lly_remain_quota);
        llyMiddleTips = (LinearLayout) findViewById(R.id.lly_middle_tips);
        llyBottom = (LinearLayout) findViewById(R.id.lly_high_end_bottom);
        tvUnLoginFundName = (TextView) findViewById(R.id.tv_unlogin_fund_name);
        tvUnLoginDesc = (TextView) findViewById(R.id.tv_unlogin_desc);
        llyUnLoginMiddleTips = (LinearLayout) findViewById(R.id.lly_unlogin_middle_tips);
        // The whole card is the click target.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpToActivity();
            }
        });
    }

    private void jumpToActivity() {
        if (AccountInfoUtil.isCapitalLogin(context)) {
            if (!fundFundListBean.getNeedSign()) {
                IBrowserPage browserPage = AutoServiceUtil.getServiceImpl(IBrowserPage.class);
                String url;
                // Example: web base plus the detail path, then ?prodCode=C&prodTaNo=T&prodType=P
                // for code C, TA number T and type P.
                url = EnvironmentConfig.getWebUrl() + fundFundListBean.getProductDetailUrl() + "?prodCode=" + fundFundListBean.getFundCode() + "&prodTaNo=" + fundFundListBean.getProdtaNo() + "&prodType=" + fundFundListBean.getProdType();
                // "1" opens the page without a navigation bar; any other value uses the regular
                // browser with an empty third argument. Nothing opens if no browser service is
                // returned.
                if ("1".equals(fundFundListBean.getHideNavigationBar())) {
                    if (browserPage!=null) {
                        browserPage.openHideBarWeb(context, url);
                    }
                } else {
                    if (browserPage !=null) {
                        browserPage.start(context, url,"");
                    }
                }
            } else {
                String serialNo = "";
                // serialNo is empty, so the query reads serialNo=&origin=LOGIN&back=1&from=auth.
                String letterUrl = String.format(HighEndItemView.QUALIFIED_COMMITMENT_LETTER_URL, serialNo, HighEndItemView.LETTER_ORIGIN_LOGIN, 1, "auth");
                IBrowserPage browserPage  = AutoServiceUtil.getServiceImpl(IBrowserPage.class);
                if (!TextUtils.isEmpty(letterUrl) && browserPage != null) {
                    browserPage.start(this.getContext(),letterUrl);
                }
            }
        } else {
            if (!AccountInfoUtil.isCapitalLogin(context)) {
                IAccount account = AutoServiceUtil.getServiceImpl(IAccount.class);
                // No login is started if no account service implementation is returned.
                if (account != null) {
                    account.loginCapital(context, null);
                }
            }
        }
    }
}
