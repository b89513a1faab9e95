/*
 * Renders bond fund promotion cards in a carousel, choosing one of two card layouts from each
 * bean's type code. getItemViewType maps the carousel position back to a real list index.
 * onCreateHolder inflates the first layout for type 1 and the second for any other value, and
 * onBindView fills both kinds through one shared holder class. Type 1 cards show the fund name and
 * a signed, colour-coded percentage; other cards show the title and the raw number text. Tapping
 * the card opens a web page for the recommended product, and tapping the button either starts
 * login or opens the buy screen.
 */
package com.obdatro.business.fund.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdatro.business.fund.Constants;
import com.obdatro.business.fund.R;
import com.obdatro.business.fund.bean.BondFundCardBean;
import com.obdatro.imaster.autoservice.AutoServiceUtil;
import com.obdatro.imaster.business.account_interface.IAccount;
import com.obdatro.imaster.business.browser_interface.IBrowserPage;
import com.obdatro.imaster.business.fund_interface.IFundTrade;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.ObjectUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;
import java.util.Locale;

public class BondFundCardAdapter extends BannerAdapter<BondFundCardBean, BondFundCardAdapter.BondFundBannerViewHolder> {

    /**
     * View type codes compared with BondFundCardBean.getTypeInt(). Any value other than 1 falls
     * through to the second layout.
     */
    private static final int TYPE_FUND_CARD_1 = 1 ;
    private static final int TYPE_FUND_CARD_2 = 2 ;
    private Context context ;
    private List<BondFundCardBean> mList ;
    public BondFundCardAdapter(Context context, List<BondFundCardBean> datas) {
        super(datas);
        this.context = context;
        this.mList = datas ;
    }

    /**
     * getRealPosition converts the adapter position into an index into mList before the bean's
     * type is read.
     */
    @Override
    public int getItemViewType(int position) {
        // 根据位置返回不同的 View 类型
        BondFundCardBean data = mList.get(getRealPosition(position));
        return data.getTypeInt() ;
    }


    @Override
    public BondFundBannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        if(viewType == TYPE_FUND_CARD_1){
            return new BondFundBannerViewHolder1(LayoutInflater.from(parent.getContext()).inflate(R.layout.fund_viewholder_bond_banner_card1, parent, false));
        }
        return new BondFundBannerViewHolder2(LayoutInflater.from(parent.getContext()).inflate(R.layout.fund_viewholder_bond_banner_card2, parent, false));
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public void onBindView(BondFundBannerViewHolder holder, BondFundCardBean data, int position, int size) {
        List<String> descList = data.getDescList();
        // All three labels are hidden first because holders are recycled. Only as many labels as
        // descList has entries, up to three, are shown again; two entries show label1 and label2
        // and keep label3 hidden.
        holder.tv_label1.setVisibility(View.GONE);
        holder.tv_label2.setVisibility(View.GONE);
        holder.tv_label3.setVisibility(View.GONE);
        if(ObjectUtils.isNotEmpty(descList)){
            if(descList.size() >=1){
                holder.tv_label1.setVisibility(View.VISIBLE);
                holder.tv_label1.setText(descList.get(0));
            }
            if(descList.size() >=2){
                holder.tv_label2.setVisibility(View.VISIBLE);
                holder.tv_label2.setText(descList.get(1));
            }
            if(descList.size() >=3){
                holder.tv_label3.setVisibility(View.VISIBLE);
                holder.tv_label3.setText(descList.get(2));
            }
        }

        holder.tvCardTitle.setText(isType1(data) ? data.getFundName() : data.getTitle());
        // A value of exactly 0 skips this whole block, so the number view's text and colour are
        // not set during this bind.
        if(data.getNumberDataFloat() != 0f){
            holder.tvTimeNum.setText(data.getNumberData());
            if(isType1(data)){
                float numberFloat = data.getNumberDataFloat();
                // For type 1 the float is treated as a fraction and shown as a percentage with two
                // decimals in the default locale. For example, 0.0345 becomes "3.45" and is
                // displayed as "+3.45" in the positive colour; -0.012 becomes "-1.20" in the
                // negative colour.
                String numText = String.format(Locale.getDefault(), "%.2f", data.getNumberDataFloat() * 100);
                // The number and the percent-sign view are always tinted alike: one colour for
                // positive values, another for negative ones and a neutral one for zero.
                if(numberFloat > 0){
                    holder.tvTimeNum.setTextColor(Color.parseColor("#eb4a38"));
                    holder.tvPercent.setTextColor(Color.parseColor("#eb4a38"));
                }else if(numberFloat < 0){
                    holder.tvTimeNum.setTextColor(Color.parseColor("#12b370"));
                    holder.tvPercent.setTextColor(Color.parseColor("#12b370"));
                }else {
                    holder.tvTimeNum.setTextColor(Color.parseColor("#333333"));
                    holder.tvPercent.setTextColor(Color.parseColor("#333333"));
                }
                // Only positive values get an explicit "+", because String.format already writes
                // the minus sign for negatives.
                holder.tvTimeNum.setText(numberFloat > 0 ? "+"+ numText : numText);
            }else {
                holder.tvTimeNum.setText(data.getNumberData());
            }
        }

        // findViewById yields null when the inflated layout lacks this id, so the view is checked
        // before use.
        if(holder.tvProfitPeriod != null){
            holder.tvProfitPeriod.setText(data.getDesc());
        }
        holder.tvConfirm.setText(data.getButton());

        holder.itemView.setOnClickListener(v -> {
            // The service is looked up at click time and may be absent; a null result makes the
            // tap do nothing.
            IBrowserPage service = AutoServiceUtil.getServiceImpl(IBrowserPage.class);
            if(service != null){
                // The recommended product code fills the format slot in ARRANGE_WEALTH_URL.
                service.start(v.getContext(), String.format(Constants.ARRANGE_WEALTH_URL,data.getGroomProductCode()));
            }
        });
        holder.tvConfirm.setOnClickListener(v -> {
            // Without a capital-account login the button routes to the login flow. Once logged in,
            // it opens the buy screen with the fund code and name in a Bundle under the keys
            // "fundCode" and "fundName".
            if(!AccountInfoUtil.isCapitalLogin(v.getContext())){
                IAccount iLogin = AutoServiceUtil.getServiceImpl(IAccount.class);
                if (iLogin != null) {
                    iLogin.loginJumpPage(v.getContext(), null, true);
                }
            }else {
                IFundTrade service = AutoServiceUtil.getServiceImpl(IFundTrade.class);
                if (service != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("fundCode", data.getFundCode());
                    bundle.putString("fundName", data.getFundName());
                    service.openBuy(v.getContext(), bundle);
                }
            }
        });
    }

    /**
     * True only for type code 1. It decides both where the title comes from and how the number is
     * formatted.
     */
    private boolean isType1(BondFundCardBean data) {
        return data.getTypeInt()==TYPE_FUND_CARD_1;
    }

    /**
     * The two holder subclasses add no members; they only record which layout a holder was
     * inflated from.
     */
    static class BondFundBannerViewHolder2 extends BondFundBannerViewHolder{

        public BondFundBannerViewHolder2(View itemView) {
            super(itemView);
        }
    }

    static class BondFundBannerViewHolder1 extends  BondFundBannerViewHolder {

        public BondFundBannerViewHolder1(View itemView) {
            super(itemView);
        }
    }

    /**
     * Looks up every view either card layout may contain; an id missing from the inflated layout
     * leaves its field null.
     */
    static class BondFundBannerViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvCardTitle ;
        private final TextView tv_label1;
        private final TextView tv_label2;
        private final TextView tv_label3;
        private final TextView tvPercent;
        private final TextView tvTimeNum;
        private final TextView tvProfitPeriod;
        private final TextView tvConfirm;
        public BondFundBannerViewHolder(View view) {
            super(view);
            tvCardTitle = view.findViewById(R.id.tv_card_title);
            tv_label1 = view.findViewById(R.id.tv_label1);
            tv_label2 = view.findViewById(R.id.tv_label2);
            tv_label3 = view.findViewById(R.id.tv_label3);
            tvPercent = view.findViewById(R.id.tv_percent);
            tvTimeNum = view.findViewById(R.id.tv_time_num);
            tvProfitPeriod = view.findViewById(R.id.tv_profit_period);
            tvConfirm = view.findViewById(R.id.tv_confirm);

        }

    }

}
