/*
 * Shows one bond fund row in a list: name, code, unit net value, last trading day, fund size and
 * return, with the return's colour chosen by FundUtils from its value. The holder creates its own
 * LinearLayout as itemView and adds the inflated row layout to it. Tapping the row logs an
 * analytics event and opens the fund's web detail page.
 */
package com.obdatro.business.fund.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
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

public class FundBondViewHolder extends BaseViewHolder<FundOtherBean.FundOtherItem> {

    private LinearLayout contentView ;
    private TextView fundName, fundCode, fundUnitNv, updateDate, fundSize, fundRevenueRange;

    /**
     * The passed view is used only for its context. The real itemView is a new LinearLayout, which
     * initView fills with the inflated row.
     */
    public FundBondViewHolder(View itemView) {
        super(new LinearLayout(itemView.getContext()));
    }

    @Override
    protected void initView() {
        itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        // Inflated with the container as parent so it gets matching layout params, but not
        // attached; it is then added by hand as the single child.
        contentView = (LinearLayout) LayoutInflater.from(itemView.getContext()).inflate(R.layout.fund_item_bond, (LinearLayout) itemView, false);
        ((LinearLayout)itemView).addView(contentView);


        fundName = itemView.findViewById(R.id.fund_name);
        fundCode = itemView.findViewById(R.id.fund_code);
        fundUnitNv = itemView.findViewById(R.id.fund_unitNv);
        updateDate = itemView.findViewById(R.id.update_date);
        fundSize = itemView.findViewById(R.id.fund_size);
        fundRevenueRange = itemView.findViewById(R.id.fund_revenue_range);
    }

    @Override
    protected void bindViewHolder(int position, FundOtherBean.FundOtherItem item) {
        fundName.setText(FundUtils.formatString(item.getFundName()));
        fundCode.setText(FundUtils.formatString(item.getFundCode()));
        // Unit net value is shown to 4 decimal places. The return below uses 2 decimals, formatted
        // with sign and percent by FundUtils.
        fundUnitNv.setText(FundUtils.formatNum(item.getUnitNv(), 4));

        // The trading day arrives as a numeric string, is parsed to a long and is shown as
        // month-day; an empty or null value shows "--". A non-numeric string makes Long.parseLong
        // throw NumberFormatException.
        String tradingDayText = "--";
        if (!TextUtils.isEmpty(item.getTradingDay())) {
            tradingDayText = DateUtils.formatDate(Long.parseLong(item.getTradingDay()), "MM-dd");
        }
        updateDate.setText(tradingDayText);
        fundSize.setText(FundUtils.formatToChinese(item.getFoundedSize()));
        fundRevenueRange.setText(FundUtils.formatNumSignalPercent(item.getRevenueRate(), 2));
        fundRevenueRange.setTextColor(itemView.getResources().getColor(FundUtils.getColorByNum(item.getRevenueRate())));

        // The listener is set again on every bind, so it captures the fund code of the item
        // currently shown.
        contentView.setOnClickListener(v -> {
            Dot.eventId("A030303").param("fundCode",item.getFundCode()).execute();
            IBrowserPage service = AutoServiceUtil.getServiceImpl(IBrowserPage.class);
            if(service != null){
                service.start(itemView.getContext(), String.format(Constants.FUND_WEB_DETAIL_URL,item.getFundCode()),"基金详情");
            }
        });
    }

}
