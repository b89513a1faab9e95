/*
 * Binds one OptionalStockBean to a row with name, code and current price, colored by comparing the
 * current price with yesterday's. bindViewHolder also caches the bean's name, code and type in
 * fields. The click listener, set once in initView, reads those fields to call
 * jumpToFenShiDetailPage, so a click always targets the most recently bound stock.
 */
package com.obdatro.imaster.home.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtanix.sdksupport.utils.HXSdkJumpUtils;
import com.obdatro.basics.uikit.adapter.BaseViewHolder;
import com.obdatro.imaster.R;
import com.obdatro.imaster.THSMarketUtils;
import com.obdatro.imaster.optional.bean.OptionalStockBean;
import com.jalvirex.aqf.utils.NumberUtils;

/**
 * 股票信息item，点击进入分时详情页
 */
public class MasterTradeStockInfoViewHolder extends BaseViewHolder<OptionalStockBean> {

    private TextView tvStockName;
    private TextView tvStockCode;
    private TextView tvStockPrice;

    private ViewGroup llStock;
    private String strStockName;
    private String strStockCode;
    private String strStockMarket;
    private String strStockType;
    private String strStockSubType;

    public MasterTradeStockInfoViewHolder(ViewGroup parent) {
        super(R.layout.fm_home_master_trade_info_stock_info, parent, false);
    }

    @Override
    protected void initView() {
        llStock = itemView.findViewById(R.id.ll_stock);
        llStock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view's context is cast to Activity, so this row must sit in an
                // Activity-hosted list; the market argument is derived from the cached type
                // string.
                HXSdkJumpUtils.INSTANCE.jumpToFenShiDetailPage(
                        (Activity) v.getContext(),
                        strStockCode,
                        strStockName,
                        THSMarketUtils.transferHYMarketFromType(strStockType)
                );
            }
        });
        tvStockName = itemView.findViewById(R.id.tv_stock_name);
        tvStockCode = itemView.findViewById(R.id.tv_stock_code);
        tvStockPrice = itemView.findViewById(R.id.tv_stock_price);
    }

    @Override
    public void bindViewHolder(int position, OptionalStockBean bean) {
        tvStockName.setText(bean.getStockName());
        tvStockCode.setText(bean.getStockCode());

        double yesterday = bean.getYesterday();
        double now = bean.getNow();
        // A current price above yesterday's gives color_eb4a38, below gives color_12b370, and
        // equal gives color_333333.
        if (now > yesterday) {
            tvStockPrice.setTextColor(itemView.getContext().getResources().getColor(R.color.color_eb4a38));
        } else if (now < yesterday) {
            tvStockPrice.setTextColor(itemView.getContext().getResources().getColor(R.color.color_12b370));
        } else {
            tvStockPrice.setTextColor(itemView.getContext().getResources().getColor(R.color.color_333333));
        }

        // A negative price shows "--" instead of a number; zero and above go through
        // NumberUtils.formatStockPrice with the bean's type.
        if (now >= 0){
            tvStockPrice.setText(NumberUtils.formatStockPrice(now,bean.getType(),true));
        }else {
            tvStockPrice.setText("--");
        }

        strStockName = bean.getStockName();
        strStockCode = bean.getStockCode();
        strStockMarket = bean.getMarket();
        // Concatenation turns the type into the string that
        // THSMarketUtils.transferHYMarketFromType receives at click time.
        strStockType = bean.getType() + "";
        strStockSubType = bean.getCha4SubType();

    }
}
