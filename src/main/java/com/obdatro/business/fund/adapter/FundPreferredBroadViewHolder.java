/*
 * Shows one row of a preferred-broad index list. The row has the index name, the value from
 * getFiveAvgAnnualized, current and middle PB with the distance between them, and an optional fund
 * area with a buy button. Each bind stores the item as a tag on the whole row, the fund area and
 * the button. A single onClick then dispatches by which view was tapped: the row opens the index
 * detail screen, and the fund area opens a web detail page. The button opens the purchase flow
 * once a capital-account login is present. Each branch records a tracking event.
 */
package com.obdatro.business.fund.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdatro.basics.dot.Dot;
import com.obdatro.basics.uikit.adapter.BaseViewHolder;
import com.obdatro.business.fund.Constants;
import com.obdatro.business.fund.R;
import com.obdatro.business.fund.bean.PreferredBroadBean;
import com.obdatro.business.fund.ui.FundIndexDetailActivity;
import com.obdatro.business.fund.utils.FundUtils;
import com.obdatro.imaster.autoservice.AutoServiceUtil;
import com.obdatro.imaster.business.account_interface.IAccount;
import com.obdatro.imaster.business.browser_interface.IBrowserPage;
import com.obdatro.imaster.business.fund_interface.IFundTrade;
import com.obdatro.imaster.utils.AccountInfoUtil;

public class FundPreferredBroadViewHolder extends BaseViewHolder<PreferredBroadBean.PreferredBroadItem> implements View.OnClickListener {
    private RelativeLayout contentView;
    private TextView fundIndexName;
    private TextView averageRate;
    private TextView tvCurPb;
    private TextView tvMidPb;
    private TextView tvDifferPb;
    private View fundLayout;
    private TextView fundName;
    private TextView fundCode;
    private TextView fundType;
    private TextView btnBuy;

    public FundPreferredBroadViewHolder(View itemView) {
        // The passed view only lends its Context; the real root is a new FrameLayout.
        super(new FrameLayout(itemView.getContext()));
    }

    @Override
    protected void initView() {
        // Inflated with attachToRoot false so the parent only supplies layout params; the next
        // line adds it.
        contentView = (RelativeLayout) LayoutInflater.from(itemView.getContext()).inflate(R.layout.fund_item_preferred_broad, (FrameLayout) itemView, false);
        ((FrameLayout) itemView).addView(contentView);
        fundIndexName = (TextView) itemView.findViewById(R.id.fund_index_name);
        averageRate = (TextView) itemView.findViewById(R.id.average_rate);
        tvCurPb = (TextView) itemView.findViewById(R.id.tv_cur_pb);
        tvMidPb = (TextView) itemView.findViewById(R.id.tv_mid_pb);
        tvDifferPb = (TextView) itemView.findViewById(R.id.tv_differ_pb);
        fundLayout = itemView.findViewById(R.id.fund_layout);
        fundName = (TextView) itemView.findViewById(R.id.fund_name);
        fundCode = (TextView) itemView.findViewById(R.id.fund_code);
        fundType = (TextView) itemView.findViewById(R.id.fund_type);
        btnBuy = (TextView) itemView.findViewById(R.id.btn_buy);
    }

    @Override
    protected void bindViewHolder(int pos, PreferredBroadBean.PreferredBroadItem item) {
        // The first row gets the gradient background; every later row gets the plain rounded one.
        if (pos != 0) {
            contentView.setBackgroundResource(R.drawable.fund_bg_corner_ffffff_4);
        } else {
            contentView.setBackgroundResource(R.drawable.fund_gradient_adfff0ec_ffffff);
        }
        fundIndexName.setText(FundUtils.formatString(item.getFundIndexName()));
        averageRate.setText(FundUtils.formatNumPercent(item.getFiveAvgAnnualized()));
        // The color comes from FundUtils.getColorByNum on the same value, so the color follows the
        // number shown.
        averageRate.setTextColor(itemView.getResources().getColor(FundUtils.getColorByNum(item.getFiveAvgAnnualized())));
        tvCurPb.setText(FundUtils.formatNum(item.getPbMrq()));
        tvMidPb.setText(FundUtils.formatNum(item.getMiddlePb()));
        tvDifferPb.setTextColor(itemView.getResources().getColor(FundUtils.getColorByNum(item.getDistanceMiddlePb())));
        // Starts from the formatted percent; the sign is then turned into a word for direction.
        String differNumStr = FundUtils.formatNumPercent(item.getDistanceMiddlePb());
        if (!TextUtils.isEmpty(item.getDistanceMiddlePb())) {
            double distanceMiddlePbNum = Double.parseDouble(item.getDistanceMiddlePb());
            // A positive distance gets 高 in front, and a negative one has its minus sign replaced
            // by 低, so a formatted -5.20% reads 低5.20%. Zero keeps the plain number. A non-empty
            // value that is not numeric makes parseDouble throw.
            if (distanceMiddlePbNum > 0) {
                differNumStr = "高" + differNumStr;
            } else if (distanceMiddlePbNum < 0) {
                differNumStr = differNumStr.replace("-", "低");
            }
        }
        tvDifferPb.setText(differNumStr);
        // The fund area is shown only when the item has a fund code; otherwise it is GONE and
        // takes no space.
        if (!TextUtils.isEmpty(item.getFundCode())) {
            fundName.setText(FundUtils.formatString(item.getFundName()));
            fundCode.setText(FundUtils.formatString(item.getFundCode()));
            fundLayout.setVisibility(View.VISIBLE);
        } else {
            fundLayout.setVisibility(View.GONE);
        }
        // The row uses a keyed tag at R.id.item_whole, while the fund area and the button use the
        // plain tag; onClick reads each tag the same way it was set.
        contentView.setTag(R.id.item_whole, item);
        // The holder is the one listener for all three views. Tags are reset on every bind, so a
        // recycled row always acts on its current item.
        contentView.setOnClickListener(this);
        fundLayout.setTag(item);
        fundLayout.setOnClickListener(this);
        btnBuy.setTag(item);
        btnBuy.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity, so only the three views wired in bindViewHolder reach a
        // branch.
        if (contentView == v) {
            // The instanceof check also rejects a null tag, so a tap before any bind does nothing.
            if (v.getTag(R.id.item_whole) instanceof PreferredBroadBean.PreferredBroadItem) {
                PreferredBroadBean.PreferredBroadItem item = (PreferredBroadBean.PreferredBroadItem) v.getTag(R.id.item_whole);
                FundIndexDetailActivity.Companion.open(itemView.getContext(), item.getFundIndexName(), item.getFundIndexCode());
                Dot.eventId("A03010301").param("indexCode", item.getFundIndexCode()).execute();
            }
        } else if (fundLayout == v) {
            if (v.getTag() instanceof PreferredBroadBean.PreferredBroadItem) {
                PreferredBroadBean.PreferredBroadItem item = (PreferredBroadBean.PreferredBroadItem) v.getTag();
                Dot.eventId("A03010302").param("fundCode", item.getFundCode()).execute();
                IBrowserPage page = AutoServiceUtil.getServiceImpl(IBrowserPage.class);
                // If no browser service is found, the tap only records the event.
                if (page != null) {
                    page.start(itemView.getContext(), String.format(Constants.FUND_WEB_DETAIL_URL, item.getFundCode()), "基金详情");
                }
            }
        } else if (btnBuy == v) {
            // Without a capital login, the tap only starts the login flow and returns. The user
            // must tap again to buy, and no buy event is recorded for this tap.
            if (!AccountInfoUtil.isCapitalLogin(itemView.getContext())) {
                IAccount account = AutoServiceUtil.getServiceImpl(IAccount.class);
                if (account != null) {
                    account.loginCapital(itemView.getContext(), null);
                }
                return;
            }
            if (v.getTag() instanceof PreferredBroadBean.PreferredBroadItem) {
                PreferredBroadBean.PreferredBroadItem item = (PreferredBroadBean.PreferredBroadItem) v.getTag();
                Dot.eventId("A03010303").param("fundCode", item.getFundCode()).execute();
                IFundTrade fundTrade = AutoServiceUtil.getServiceImpl(IFundTrade.class);
                // If no fund-trade service is found, only the event is recorded.
                if (fundTrade != null) {
                    // The purchase screen receives the fund code and name under the keys
                    // "fundCode" and "fundName".
                    Bundle args = new Bundle();
                    args.putString("fundCode", item.getFundCode());
                    args.putString("fundName", item.getFundName());
                    fundTrade.openBuy(itemView.getContext(), args);
                }
            }
        }
    }
}
