/*
 * Shows one row of a monetary-fund list. The holder wraps an inflated row layout in its own
 * LinearLayout. Each bind fills name, code, daily profit, trading date and rate from a
 * FundOtherItem and wires a tap that opens a web detail page. The number of decimal places for the
 * rate comes from a static setting shared by every instance, so setRevenueRange affects a row only
 * when that row next binds.
 */
package com.obdatro.business.fund.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdatro.basics.dot.Dot;
import com.obdatro.basics.uikit.adapter.BaseViewHolder;
import com.obdatro.business.fund.Constants;
import com.obdatro.business.fund.R;
import com.obdatro.business.fund.bean.FundOtherBean;
import com.obdatro.business.fund.utils.FundUtils;
import com.obdatro.imaster.autoservice.AutoServiceUtil;
import com.obdatro.imaster.business.browser_interface.IBrowserPage;
import com.obdatro.imaster.utils.DateUtils;

public class FundMonetaryViewHolder extends BaseViewHolder<FundOtherBean.FundOtherItem> {
    /**
     * Static, so one setRevenueRange call changes the precision for all holders of this class,
     * including rows already on screen once they rebind.
     */
    private static int revenueRange;
    private TextView fundName;
    private TextView fundCode;
    private TextView dailyProfit;
    private TextView updateDate;
    private TextView revenueRate;
    private LinearLayout contentView;

    public FundMonetaryViewHolder(View itemView) {
        // The passed view only supplies the Context; the holder's real itemView is a new
        // LinearLayout that initView fills.
        super(new LinearLayout(itemView.getContext()));
    }

    @Override
    protected void initView() {
        itemView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Inflated against the parent so it gets the right layout params, but not attached; the
        // next line adds it by hand.
        contentView = (LinearLayout) LayoutInflater.from(itemView.getContext()).inflate(R.layout.fund_item_monetary, (LinearLayout) itemView, false);
        ((LinearLayout) itemView).addView(contentView);
        fundName = (TextView) itemView.findViewById(R.id.fund_name);
        fundCode = (TextView) itemView.findViewById(R.id.fund_code);
        dailyProfit = (TextView) itemView.findViewById(R.id.daily_profit);
        updateDate = (TextView) itemView.findViewById(R.id.update_date);
        revenueRate = (TextView) itemView.findViewById(R.id.revenue_rate);
    }

    @Override
    protected void bindViewHolder(int pos, FundOtherBean.FundOtherItem item) {
        fundName.setText(FundUtils.formatString(item.getFundName()));
        fundCode.setText(FundUtils.formatString(item.getFundCode()));
        dailyProfit.setText(FundUtils.formatNum(item.getDailyProfit(), 4));
        // A non-empty trading day must be a numeric string, because Long.parseLong throws
        // otherwise; an empty or null value shows "--".
        String updateDateStr = !TextUtils.isEmpty(item.getTradingDay()) ? DateUtils.formatDate(Long.parseLong(item.getTradingDay()), "MM-dd") : "--";
        updateDate.setText(updateDateStr);
        // A range of 1 shows four decimal places; any other value shows two.
        if (revenueRange == 1) {
            revenueRate.setText(FundUtils.formatNumSignalPercent(item.getRevenueRate(), 4));
        } else {
            revenueRate.setText(FundUtils.formatNumSignalPercent(item.getRevenueRate(), 2));
        }
        revenueRate.setTextColor(itemView.getResources().getColor(FundUtils.getColorByNum(item.getRevenueRate())));

        // Set again on every bind so the lambda captures the current item, not one from an earlier
        // binding of this recycled holder.
        contentView.setOnClickListener(v -> {
            Dot.eventId("A030303").param("fundCode", item.getFundCode()).execute();
            IBrowserPage page = AutoServiceUtil.getServiceImpl(IBrowserPage.class);
            // If no browser service is found, the tap only records the event.
            if (page != null) {
                page.start(itemView.getContext(), String.format(Constants.FUND_WEB_DETAIL_URL, item.getFundCode()), "基金详情");
            }
        });
    }

    public void setRevenueRange(int range) {
        revenueRange = range;
    }

}
