/*
 * Builds one fund row from a FundFundListBean: it inflates the layout, fills in the texts, labels
 * and visibility, asks the network for a profit curve and sets up the watchlist buttons. Type 2
 * funds show a highlight and minimum-buy text; every other type shows an indicator value and name.
 * chartDisposable and chartCancelled hand the chart request over between the Rx observer and the
 * attach/detach callbacks. Tapping the row opens the fund detail page through the IBrowserPage
 * service.
 */
package com.obdatro.business.fund.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdatro.basics.uikit.common.ToastUtils;
import com.obdatro.business.fund.Constants;
import com.obdatro.business.fund.R;
import com.obdatro.business.fund.bean.BondFundIndexBean;
import com.obdatro.business.fund.bean.FundFundListBean;
import com.obdatro.imaster.autoservice.AutoServiceUtil;
import com.obdatro.imaster.basics.network.IMasterApi;
import com.obdatro.imaster.basics.uikit.widget.WarpLinearLayout;
import com.obdatro.imaster.business.browser_interface.IBrowserPage;
import com.obdatro.imaster.business.quotation_interface.IOptionalStock;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.PreferencesUtils;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import me.grantland.widget.AutofitTextView;

/**
 * One fund row. All data is bound once in the constructor. Only a chart request cancelled by a
 * detach runs again on reattach.
 */
public class FunHotStockItemView extends LinearLayout {
    Context context;

    private FundFundListBean fundFundListBean;
    private TextView tvFundName;
    private ImageView ivExcellentFlag;
    private WarpLinearLayout wlyTips;

    private TextView tvProfit;
    private TextView tvDesc;

    private TextView tvIndicatorValue;
    private TextView tvDataIndicator;
    private LinearLayout llyBtnChoose;
    private LinearLayout llyBtnAddChoose;
    private LinearLayout llyType2;
    private LinearLayout llyType1and3;
    private AutofitTextView tvHighLight;
    private TextView tvBuyMin;
    private LinearLayout llyHotContainer;
    private FundStockLineView lineChart;
    /**
     * Non-null only while the chart request is in flight: onSubscribe sets it, and onError,
     * onComplete or a detach clears it.
     */
    private Disposable chartDisposable;
    /**
     * True only when a detach disposed an unfinished request; the next attach consumes it.
     */
    private boolean chartCancelled;

    /**
     * fundFundListBean must be non-null, because initItem reads it at once.
     */
    public FunHotStockItemView(Context context, FundFundListBean fundFundListBean) {
        super(context);
        this.context = context;
        this.fundFundListBean = fundFundListBean;
        initItem();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The flag is cleared before the request is sent again, so a later attach with no detach
        // in between does not repeat it.
        if (chartCancelled) {
            chartCancelled = false;
            dealChartData();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only an unfinished request is cancelled; a chart that has already loaded is not fetched
        // again after reattach.
        if (chartDisposable != null) {
            chartDisposable.dispose();
            chartDisposable = null;
            chartCancelled = true;
        }
    }

    private void initItem() {
        // attachToRoot is true, so the inflated views become children of this LinearLayout and the
        // lookups below can find them.
        LayoutInflater.from(context).inflate(R.layout.hot_tab_stock_item, this, true);

        tvFundName = findViewById(R.id.hot_tab_stock_item_fund_name);
        ivExcellentFlag = findViewById(R.id.iv_excellent_flag);
        wlyTips = findViewById(R.id.wly_tips);
        tvProfit = findViewById(R.id.tv_profit);
        tvDesc = findViewById(R.id.tv_desc);
        tvIndicatorValue = findViewById(R.id.tv_indicator_value);
        tvDataIndicator = findViewById(R.id.tv_data_indicator);
        llyBtnChoose = findViewById(R.id.lly_btn_choose);
        llyBtnAddChoose = findViewById(R.id.lly_btn_no_choose);
        llyType2 = findViewById(R.id.lly_type2);
        llyType1and3 = findViewById(R.id.lly_type_1and3);
        tvHighLight = findViewById(R.id.tv_high_light);
        tvBuyMin = findViewById(R.id.tv_buy_min_1);
        llyHotContainer = findViewById(R.id.lly_hot_container);
        lineChart = findViewById(R.id.hot_stock_chart);

        // The view lookups above must come first, because all three calls write into those views.
        dealData();
        dealChartData();
        dealBtnChoose();
    }

    /**
     * A null text shows "- -" in grey with 10px left padding. Otherwise color "1" gives red, "-1"
     * gives green, and anything else (or null) gives grey; e.g. ("+3.20%", "1") is red.
     */
    private void dealProfit(String text, String color) {
        if (text == null) {
            tvProfit.setText("- -");
            tvProfit.setPadding(10, 0, 0, 0);
            tvProfit.setTextColor(Color.parseColor("#333333"));
            return;
        }
        tvProfit.setText(text);
        if (color == null) {
            tvProfit.setTextColor(Color.parseColor("#333333"));
            return;
        }
        if ("1".equals(color)) {
            tvProfit.setTextColor(Color.parseColor("#eb4a38"));
        } else if ("-1".equals(color)) {
            tvProfit.setTextColor(Color.parseColor("#12b370"));
        } else {
            tvProfit.setTextColor(Color.parseColor("#333333"));
        }
    }

    private void dealData() {
        if (fundFundListBean.getType() == 2) {
            // A missing highlight also blanks the minimum-buy text, even if getBuyMin has a value.
            if (fundFundListBean.getHighLights() == null) {
                tvHighLight.setText("- -");
                tvBuyMin.setText("");
            } else {
                tvHighLight.setText(fundFundListBean.getHighLights());
                tvBuyMin.setText(fundFundListBean.getBuyMin());
            }
            llyType1and3.setVisibility(GONE);
            llyType2.setVisibility(VISIBLE);
        } else {
            tvIndicatorValue.setText(fundFundListBean.getIndicatorValue());
            tvDataIndicator.setText(fundFundListBean.getDataIndicator());
            llyType1and3.setVisibility(VISIBLE);
            llyType2.setVisibility(GONE);
        }

        // Only the exact string "1" shows the flag.
        if ("1".equals(fundFundListBean.getExcellentFlag())) {
            ivExcellentFlag.setVisibility(VISIBLE);
        } else {
            ivExcellentFlag.setVisibility(GONE);
        }

        tvFundName.setText(fundFundListBean.getFundName());

        dealDataWrapLinearlayout();
        dealProfit(fundFundListBean.getProfit(), fundFundListBean.getProfitNumber());
        tvDesc.setText(fundFundListBean.getDesc());

        // If no IBrowserPage service is registered, a tap does nothing, and the preference is not
        // written either.
        llyHotContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                IBrowserPage iBrowserPage = AutoServiceUtil.getServiceImpl(IBrowserPage.class);
                if (iBrowserPage != null) {
                    PreferencesUtils.putBoolean(getContext(), "isNeedFundHotRefresh", false);
                    iBrowserPage.start(context, String.format(Constants.FUND_WEB_DETAIL_URL, fundFundListBean.getFundCode()), "基金详情");
                }
            }
        });
    }

    /**
     * llyBtnAddChoose is shown when the fund is already in the watchlist and removes it on tap;
     * llyBtnChoose is shown when the fund is not in the watchlist and adds it.
     */
    private void dealBtnChoose() {
        String fundName = fundFundListBean.getFundName();
        String fundCode = fundFundListBean.getFundCode();
        String fundType = String.valueOf(fundFundListBean.getType());
        final IOptionalStock iOptional = AutoServiceUtil.getServiceImpl(IOptionalStock.class);
        // Without the optional-stock service, both buttons stay hidden and no listeners are
        // attached.
        if (iOptional == null) {
            llyBtnAddChoose.setVisibility(GONE);
            llyBtnChoose.setVisibility(GONE);
            return;
        }
        // The starting state comes from the local watchlist cache only.
        boolean AlreadyChooseFlag = iOptional.isFavFromCache(fundCode, "FUND");
        if (AlreadyChooseFlag) {
            llyBtnAddChoose.setVisibility(VISIBLE);
            llyBtnChoose.setVisibility(GONE);
        } else {
            llyBtnAddChoose.setVisibility(GONE);
            llyBtnChoose.setVisibility(VISIBLE);
        }

        llyBtnAddChoose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fundFundListBean == null) {
                    return;
                }
                boolean isMasterlLogin = AccountInfoUtil.isMasterlLogin(getContext());
                // When logged in, removal goes through the service and the buttons change only if
                // the callback reports "true". Otherwise the cache entry is removed and the UI
                // updates right away.
                if (isMasterlLogin) {
                    iOptional.removeFromFav(fundCode, fundName, "FUND", fundType, "-2", result -> {
                        if ("true".equals(result)) {
                            ToastUtils.showCusToast(getContext(), "已从自选移出");
                            llyBtnAddChoose.setVisibility(GONE);
                            llyBtnChoose.setVisibility(VISIBLE);
                        }
                    });
                } else {
                    iOptional.removeFromFavCache(fundCode, "FUND", "-2");
                    ToastUtils.showCusToast(getContext(), "已从自选移出");
                    llyBtnAddChoose.setVisibility(GONE);
                    llyBtnChoose.setVisibility(VISIBLE);
                }
            }
        });
        llyBtnChoose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The buttons switch to the in-watchlist state before any request; on success the
                // callback sets that same state again.
                llyBtnAddChoose.setVisibility(VISIBLE);
                llyBtnChoose.setVisibility(GONE);
                boolean isMasterlLogin = AccountInfoUtil.isMasterlLogin(getContext());
                boolean isAlreadyChose = iOptional.isFavFromCache(fundCode, "FUND");
                if (isMasterlLogin) {
                    // If the cache already lists the fund, nothing is sent and no toast is shown.
                    if (!isAlreadyChose) {
                        iOptional.addToFav(fundCode, fundName, "FUND", fundType, new String[]{"-2"}, result -> {
                            if ("true".equals(result)) {
                                ToastUtils.showCusToast(getContext(), "已添加至自选");
                                llyBtnAddChoose.setVisibility(VISIBLE);
                                llyBtnChoose.setVisibility(GONE);
                            }
                        });
                    }
                } else {
                    if (!isAlreadyChose) {
                        iOptional.addToFavCache(fundName, fundCode, "FUND", "-2");
                        ToastUtils.showCusToast(getContext(), "已添加至自选");
                        llyBtnAddChoose.setVisibility(VISIBLE);
                        llyBtnChoose.setVisibility(GONE);
                    }
                }
            }
        });
    }

    /**
     * Adds one 10sp TextView per label to the wrapping layout, with padding in raw pixels.
     * getLabel must be non-null, and because views are only appended, this relies on running once
     * per item.
     */
    private void dealDataWrapLinearlayout() {
        for (int i = 0; i < fundFundListBean.getLabel().size(); i++) {
            TextView tv = new TextView(context);
            tv.setText(fundFundListBean.getLabel().get(i));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            tv.setPadding(5, 2, 5, 2);
            tv.setBackgroundResource(R.drawable.fund_bg_corner_8c8c8c);
            wlyTips.addView(tv);
        }
    }

    /**
     * 将 timeRange 的 13、14、15 分别换成 24、36、60，其余原样返回
     */
    private String dealTimeRange(){
        // getTimeRange must be non-null; for example "14" becomes "36", and "5" is returned
        // unchanged.
        if (fundFundListBean.getTimeRange().equals("13")){
            return  "24";
        }else if (fundFundListBean.getTimeRange().equals("14")){
            return  "36";
        }else if (fundFundListBean.getTimeRange().equals("15")){
            return  "60";
        }else {
            return  fundFundListBean.getTimeRange();
        }
    }

    /************************************处理右侧图表数据**************************************/

    private void dealChartData() {
        // The chart is requested once for each item, and again on reattach if a detach cancelled
        // it. On error nothing happens and the chart keeps its empty state.
        IMasterApi.get(Constants.FUND_STEADY_FUND_PROFIT_CURVE_URL)
                .query("fundCode", fundFundListBean.getFundCode())
                .query("timeRange", dealTimeRange())
                .query("type", fundFundListBean.getType() + "")
                .observable(BondFundIndexBean.class)
                .subscribe(new Observer<BondFundIndexBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Keeps the handle so that onDetachedFromWindow can cancel the request.
                        chartDisposable = d;
                    }

                    @Override
                    public void onNext(BondFundIndexBean bondFundIndexBean) {
                        fillChart(bondFundIndexBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Clearing the handle here means a later detach does not mark the request
                        // as cancelled, so a failed request is not retried on reattach.
                        chartDisposable = null;
                    }

                    @Override
                    public void onComplete() {
                        chartDisposable = null;
                    }
                });
    }

    private void fillChart(BondFundIndexBean bondFundIndexBean) {
        // The bean's minimum and maximum Y values are passed as floats to serve as the chart's
        // vertical bounds.
        lineChart.updateChart(bondFundIndexBean, (float) bondFundIndexBean.getMinY(), (float) bondFundIndexBean.getMaxY());
    }
}
