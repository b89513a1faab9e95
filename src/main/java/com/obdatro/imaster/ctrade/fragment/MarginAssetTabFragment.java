/*
 * Displays one account's asset figures in eleven text views from an AssetDebtBean pushed in by the
 * parent screen. setData stores the bean and, when asked, redraws; onCreateView also redraws right
 * after looking up the views, so a bean that arrived before the view existed still shows once it
 * is built.
 */
package com.obdatro.imaster.ctrade.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ctrade.bean.AssetDebtBean;
import com.jalvirex.aqf.utils.Arith;

public class MarginAssetTabFragment extends BaseCTradeFragment{
    private TextView mytotalAssetTv, netAssetTv, marketValueTv, enableBailTv, guaranteeOutTv,
            maintainGuaPropTv;
    private TextView capitalBalanceTv, marginEnableBalanceTv, fetchBalanceTv, repayCashTv,
            marginSellingTv;
    /**
     * Last bean received; it outlives the views so refreshViews can draw it again when they are
     * recreated.
     */
    private AssetDebtBean bean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_margin_asset_tab, container, false);
        initViews(view);
        refreshViews();
        return view;
    }

    /**
     * Each ID must exist in fm_margin_asset_tab; a missing one leaves its field null, and
     * refreshViews then skips that value.
     */
    private void initViews(View v){
        mytotalAssetTv = v.findViewById(R.id.my_total_asset_tv);
        netAssetTv = v.findViewById(R.id.net_assets_tv);
        marketValueTv = v.findViewById(R.id.market_value_tv);
        enableBailTv = v.findViewById(R.id.enable_bail_tv);
        guaranteeOutTv = v.findViewById(R.id.guarantee_out_tv);
        maintainGuaPropTv = v.findViewById(R.id.maintain_guarantee_proportion_tv);
        capitalBalanceTv = v.findViewById(R.id.capital_balance_tv);
        marginEnableBalanceTv = v.findViewById(R.id.margin_enable_balance_tv);
        fetchBalanceTv = v.findViewById(R.id.fetch_balance_tv);
        repayCashTv = v.findViewById(R.id.capital_for_repay_cash_tv);
        marginSellingTv = v.findViewById(R.id.fund_balance_by_margin_selling_tv);
    }


    /**
     * With refresh false the bean is only kept and appears at the next refreshViews call, for
     * example from onCreateView.
     */
    public void setData(AssetDebtBean bean, boolean refresh){
        this.bean = bean;
        if(refresh){
            refreshViews();
        }
    }

    public void refreshViews(){
        // Nothing is drawn until a bean has been set, so fresh views keep their layout defaults.
        if(bean == null){
            return;
        }
        String sTotalAsset;
        String sNetAsset;
        String sMarketlValue;
        String sEnableBail;
        String sGuaranteeOut;
        String sSaleableValue;
        String sCapitalBalance;
        String sMarginEnbaleBalance;
        String sFetchBalance;
        String sRepayCash;
        String sMarginSelling;
        sTotalAsset = Arith.formatToSepara(Arith.toDouble(bean.assertVal, 0.0));
        sMarketlValue = Arith.formatToSepara(Arith.toDouble(bean.marketValue, 0.0));
        sEnableBail = Arith.formatToSepara(Arith.toDouble(bean.enableBailBalance, 0.0));
        sGuaranteeOut = Arith.formatToSepara(Arith.toDouble(bean.enableOutAsset, 0.0));
        // The guarantee ratio is the only value shown as received, without parsing or formatting.
        sSaleableValue = bean.perAssurescaleValue;
        sNetAsset = Arith.formatToSepara(Arith.toDouble(bean.netAsset, 0.0));
        sCapitalBalance = Arith.formatToSepara(Arith.toDouble(bean.fundAsset, 0.0));
        sMarginEnbaleBalance = Arith.formatToSepara(Arith.toDouble(bean.fundavl, 0.0));
        sFetchBalance = Arith.formatToSepara(Arith.toDouble(bean.fetchBalance, 0.0));
        sRepayCash = Arith.formatToSepara(Arith.toDouble(bean.finEnrepaidBalance, 0.0));
        sMarginSelling = Arith.formatToSepara(Arith.toDouble(bean.sloSellBalance, 0.0));
        // Views are null when setData runs before onCreateView, so each is checked; the stored
        // bean is drawn later.
        if(mytotalAssetTv != null){
            mytotalAssetTv.setText(sTotalAsset);
        }
        if(netAssetTv != null){
            netAssetTv.setText(sNetAsset);
        }
        if(marketValueTv != null){
            marketValueTv.setText(sMarketlValue);
        }
        if(enableBailTv != null){
            enableBailTv.setText(sEnableBail);
        }
        if(guaranteeOutTv != null){
            guaranteeOutTv.setText(sGuaranteeOut);
        }
        if(maintainGuaPropTv != null){
            maintainGuaPropTv.setText(sSaleableValue);
        }
        if(capitalBalanceTv != null){
            capitalBalanceTv.setText(sCapitalBalance);
        }
        if(marginEnableBalanceTv != null){
            marginEnableBalanceTv.setText(sMarginEnbaleBalance);
        }
        if(fetchBalanceTv != null){
            fetchBalanceTv.setText(sFetchBalance);
        }
        if(repayCashTv != null){
            repayCashTv.setText(sRepayCash);
        }
        if(marginSellingTv != null){
            marginSellingTv.setText(sMarginSelling);
        }
    }
}
