/*
 * A RecyclerView adapter over BaseBean rows. With type 0 it fills each row from a
 * CollateralInOutBean. Tapping a row's data area makes that row the only expanded one and rebinds
 * every row. The expanded row shows buttons for collateral buy or sell, a quote lookup that opens
 * the market page for an exact code match, and cost price editing. Page changes are posted as
 * StartBrotherEvent on EventBus, and only when AccountInfoUtil reports a credit account login.
 */
package com.obdatro.imaster.ctrade.views;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.obdatro.imaster.R;
import com.obdatro.imaster.beans.BaseBean;
import com.obdatro.imaster.beans.trade.StockBean;
import com.obdatro.imaster.ctrade.bean.CollateralInOutBean;
import com.obdatro.imaster.ctrade.bean.NoRepayBean;
import com.obdatro.imaster.event.StartBrotherEvent;
import com.obdatro.imaster.market.SecuritiesMarketInfoActivity;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.trade.ModifyCostPriceFragment;
import com.obdatro.imaster.trade.stockbuy.StockParser;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.torvotra.utils.StringUtils;
import com.jalvirex.aqf.info.utils.ToastUtils;
import com.jalvirex.aqf.utils.Arith;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public class MarginCommonListAdatper extends BaseRecyclerAdapter<BaseBean> implements View.OnClickListener {

    private Context context;
    /**
     * Chooses how rows are bound. Only 0 fills the text fields and wires the buy and sell buttons.
     */
    private int type;
    /**
     * Holds the adapter position of the single expanded row. -1 means none is expanded.
     */
    private int spreadPosition = -1;


    public MarginCommonListAdatper(Context mContext, List<BaseBean> mDatas, int layoutId, int type) {
        super(mContext, mDatas, layoutId);
        this.context = mContext;
        this.type = type;
    }


    @Override
    protected void convert(BaseViewHolder holder, BaseBean bean) {
        // The position is captured at bind time, and the data-area click listener below compares
        // against this value.
        final int position = holder.getPosition();
        if(position == spreadPosition){
            setItemClickListener(holder,bean);
            holder.setText(R.id.margin_common_btn,R.string.guarantee_buy);
            holder.setText(R.id.margin_common_btn1,R.string.guarantee_sell);
            // The button strip ends up visible for the expanded row, whatever state the toggle in
            // setItemClickListener left it in.
            holder.setVisible(R.id.btn_container_ll,true);
        }else{
            holder.setVisible(R.id.btn_container_ll,false);
        }
        // Only type 0 with a CollateralInOutBean writes the row texts. Any other combination
        // leaves whatever the recycled view already showed.
        if (type == 0) {
            if (bean instanceof CollateralInOutBean) {
                CollateralInOutBean outBean = (CollateralInOutBean) bean;
                holder.setText(R.id.tv_row11, outBean.stock_name);
                holder.setText(R.id.tv_row12, Arith.formatNumZH(outBean.market_value,2));
                // float_yk drives both the signed, coloured profit text and the colour of the
                // percentage next to it, so the two always share a colour.
                holder.setText(R.id.tv_row21, StringUtils.htmlFormat(StringUtils.formatNumWithColorAndSign(outBean.float_yk)));
                holder.setText(R.id.tv_row22, StringUtils.htmlFormat(StringUtils.formatContentWithColorByNum(outBean.float_yk_per, outBean.float_yk)));
                // Share quantities are formatted with zero decimals, while market value above uses
                // two.
                holder.setText(R.id.tv_row31, Arith.formatNumZH2(outBean.cost_amount,0));
                holder.setText(R.id.tv_row32, Arith.formatNumZH2(outBean.enable_amount,0));
                holder.setText(R.id.tv_row41, outBean.last_price);
                holder.setText(R.id.tv_row42, outBean.cost_price);
            }
        }
        // Tapping the expanded row collapses it (for example, spreadPosition 2 and tap row 2 gives
        // -1). Tapping another row moves the expansion (tap row 5 gives 5). The full refresh then
        // rebinds every row, so the previously expanded strip is hidden again.
        holder.setOnClickListener(R.id.data_container_ll, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (spreadPosition == position) {
                    spreadPosition = -1;
                } else {
                    spreadPosition = position;
                }
                notifyDataSetChanged();
            }
        });
    }

    private void setItemClickListener(BaseViewHolder holder, BaseBean bean) {
        View btnContainer =  holder.getView(R.id.btn_container_ll);
        if(btnContainer.getVisibility() == View.VISIBLE){
            btnContainer.setVisibility(View.GONE);
        }else{
            btnContainer.setVisibility(View.VISIBLE);
        }
        if (type == 0) {
            // The buy and sell buttons only get listeners for type 0.
            holder.setOnClickListener(R.id.margin_common_btn, view -> jumpCollateralTrade(bean, true));
            holder.setOnClickListener(R.id.margin_common_btn1, view -> jumpCollateralTrade(bean, false));
        }

        holder.setOnClickListener(R.id.margin_common_btn2, view -> {
            if (context != null) {
                jumpSecuritiesMarket(bean);
            }
        });
        holder.setOnClickListener(R.id.margin_common_btn3, view -> {
            // The cost price page receives the bean only when it is a CollateralInOutBean, and it
            // opens only after the credit login check passes.
            ModifyCostPriceFragment modifyCostPriceFragment = new ModifyCostPriceFragment();
            if(bean instanceof CollateralInOutBean){
                modifyCostPriceFragment.setMarginBean((CollateralInOutBean)bean);
            }
            if (context != null) {
                if(AccountInfoUtil.isCreditFundlLogin(context)) {
                    EventBus.getDefault().post(new StartBrotherEvent(modifyCostPriceFragment));
                }
            }
        });

    }



    /**
     * key_index tells the trade page which tab to open: 0 for buy, 1 for sell. A bean that is not
     * a CollateralInOutBean sends only key_index. Null or empty fields are sent as "". Note that
     * the "market" key carries market_value, not an exchange code.
     */
    private void jumpCollateralTrade(BaseBean bean, boolean isBuy) {
            Bundle bundle = new Bundle();
            com.obdatro.imaster.ctrade.fragment.CollateralTradeFragment tradeFragment = new com.obdatro.imaster.ctrade.fragment.CollateralTradeFragment();

            if (isBuy) {
                bundle.putInt("key_index",0);
            } else {
                bundle.putInt("key_index",1);
            }

            if(bean instanceof CollateralInOutBean){
                CollateralInOutBean collateralInOutBean = (CollateralInOutBean) bean;
                String name = com.obdatro.imaster.utils.StringUtils.isEmpty(collateralInOutBean.stock_name) ?  "":collateralInOutBean.stock_name;
                String code = com.obdatro.imaster.utils.StringUtils.isEmpty(collateralInOutBean.stock_code) ?  "":collateralInOutBean.stock_code;
                String market = com.obdatro.imaster.utils.StringUtils.isEmpty(collateralInOutBean.market_value) ? "":collateralInOutBean.market_value;
                String type = com.obdatro.imaster.utils.StringUtils.isEmpty(collateralInOutBean.exchange_type) ?  "":collateralInOutBean.exchange_type;

                bundle.putString("name", name);
                bundle.putString("code", code);
                bundle.putString("market", market);
                bundle.putString("type", type);
            }

            tradeFragment.setArguments(bundle);
            jumpPage(tradeFragment);

    }

    /**
     * 通过股票名称、代码查询股票信息
     */
    private void jumpSecuritiesMarket(BaseBean bean) {
        // The code comes from CollateralInOutBean.stock_code or NoRepayBean.stockCode. Any other
        // bean type, or an empty code, still runs a search with "".
        String code = "";
        if(bean instanceof CollateralInOutBean){
            CollateralInOutBean collateralInOutBean = (CollateralInOutBean) bean;
            code = com.obdatro.imaster.utils.StringUtils.isEmpty(collateralInOutBean.stock_code) ?  "":collateralInOutBean.stock_code;
        }else if (bean instanceof NoRepayBean){
            NoRepayBean noRepayBean = (NoRepayBean)bean;
            code = com.obdatro.imaster.utils.StringUtils.isEmpty(noRepayBean.stockCode) ? "" : noRepayBean.stockCode;
        }

        searchStock(code);
    }

    /**
     * 关键字查询个股信息
     *
     * @param stkCodeOrName 股票代码或名称
     */
    public void searchStock(final String stkCodeOrName) {
        // A null or empty key is sent as "".
        String key = com.obdatro.imaster.utils.StringUtils.isEmpty(stkCodeOrName) ? "" : stkCodeOrName;
        // The request parameters are fixed apart from q. count caps the reply at 20 entries.
        HashMap<String, String> params = new HashMap<>();
        params.put("funcno", "26100");
        params.put("version", "1");
        params.put("type", "0:1:2:3:4:5:6:8:9:10:11:12:13:14:16:17:18:19:20:21:22:23:24:25:26:27:30:64:65:66");
        params.put("q", key);
        params.put("count", "20");
        params.put("field", "21:22:23:24:28:148");
        params.put("marketType", "1");

        NetUtils.doVolleyRequest(NetUtils.getQuotationUrl(),params, new INetCallback<StockParser>() {

            @Override
            public void onOk(StockParser data) {
                // The reply can arrive after the adapter's context is gone, in which case it is
                // ignored.
                if (context == null) {
                    return;
                }
                // A nonzero result code and an empty result list both show the same failure toast.
                if (data.getCode() == 0) {
                    ArrayList<StockBean> list = data.getResult();
                    if (list.size() > 0) {
                        // A page opens only for an entry whose stkCode equals the search string
                        // exactly. With several results, only the first matching entry opens a page,
                        // and no match opens nothing.
                        if (list.size() == 1) {
                            StockBean bean = list.get(0);
                            if (stkCodeOrName != null && stkCodeOrName.equals(bean.stkCode)) {
                                SecuritiesMarketInfoActivity.open(context,
                                        bean.stkName,
                                        bean.stkMarket,
                                        stkCodeOrName,
                                        bean.stkType);
                            }
                        } else {
                            for (int i = 0; i < list.size(); i++) {
                                StockBean bean = list.get(i);
                                if (stkCodeOrName != null && stkCodeOrName.equals(bean.stkCode)) {
                                    SecuritiesMarketInfoActivity.open(context,
                                            bean.stkName,
                                            bean.stkMarket,
                                            stkCodeOrName,
                                            bean.stkType);
                                    break;
                                }
                            }
                        }
                    } else {
                        ToastUtils.Toast(context, "网络请求失败");
                    }
                } else {
                    ToastUtils.Toast(context, "网络请求失败");
                }
            }

            @Override
            public void onFail(StockParser error) {
                if (context != null) {
                    ToastUtils.Toast(context, error.getMsg());
                }
            }
        }, new StockParser());
    }


    /**
     * Navigation happens only through the posted event. Nothing is posted when context is null or
     * the credit login check fails.
     */
    private void jumpPage(SupportFragment fragment) {
        if (context != null) {
            if(AccountInfoUtil.isCreditFundlLogin(context)) {
                EventBus.getDefault().post(new StartBrotherEvent(fragment));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    public int getSpreadPosition() {
        return spreadPosition;
    }

    /**
     * This only stores the value. The caller must trigger a refresh for the expanded row to change
     * on screen.
     */
    public void setSpreadPosition(int spreadPosition) {
        this.spreadPosition = spreadPosition;
    }
}
