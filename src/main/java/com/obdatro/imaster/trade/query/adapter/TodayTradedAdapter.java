/*
 * Supplies the rows for a list of trade records and picks one of two row layouts for each record
 * by asking NationalBondServiceImpl whether the record's code and name mark a national bond.
 * getView inflates a row or reuses a recycled one, stores a holder of its child views as the row
 * tag, and fills those views from one TodayTradedBean. In the normal layout it also picks an icon,
 * shows or hides optional sections and handles an expand arrow. setData and setDataList replace
 * the list, addDataList appends to it, and each is followed by notifyDataSetChanged so the list
 * redraws.
 */
package com.obdatro.imaster.trade.query.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.trade.query.beans.TodayTradedBean;
import com.obdatro.imaster.ui.IUpdateListView;
import com.torvotra.utils.StringUtils;
import com.jalvirex.aqf.services.NationalBondServiceImpl;
import com.jalvirex.aqf.utils.Arith;

import java.util.ArrayList;
import java.util.List;

public class TodayTradedAdapter extends BaseAdapter implements IUpdateListView {
    private Context context;
    private List<TodayTradedBean> data;
    /**
     * Holder of the row most recently bound in the normal layout; getView overwrites it on every
     * call, so it only has meaning during that call.
     */
    private NorViewHolder nvh = null;
    /**
     * When true, the date is placed before the business time, so the date column shows date and
     * time instead of the time alone.
     */
    private boolean isHis;
    private final int TYPE_NORMAL = 0;
    private final int TYPE_GZNHG = 1;
    /**
     * Must equal the number of distinct values getItemViewType can return (TYPE_NORMAL and
     * TYPE_GZNHG), because the list keeps one recycle pool per type and a type outside 0..count-1
     * would break recycling.
     */
    private int TYPE_COUNT = 2;
    private NationalBondServiceImpl nationalBondService;

    public TodayTradedAdapter(Context context,boolean isHis) {
        this.context = context;
        // Starting with an empty list makes getCount return 0, so getView is not called until data
        // is supplied.
        this.data = new ArrayList<>();
        nationalBondService = new NationalBondServiceImpl();
        this.isHis = isHis;
    }

    /**
     * Null or empty input is ignored, so the rows already shown stay on screen; a non-empty list
     * is kept by reference, so later changes to it appear after the next notify.
     */
    public void setData(List<TodayTradedBean> data) {
        if (data != null && data.size() > 0){
            this.data = data;
            notifyDataSetChanged();
        }

    }

    @Override
    public int getCount() {
        return data == null?0:data.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null for an index at or past the end instead of throwing.
        return data != null && data.size() > i ? data.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
    /**
     * Tells the list which holder type a recycled row carries; because getView casts the tag by
     * this type, a recycled convertView matches the layout being bound. Example: a record the bond
     * service accepts yields 1 and gets the bond layout, while any other record, or a position
     * outside the list, yields 0.
     */
    @Override
    public int getItemViewType(int position) {
        if (position >= 0 && position < data.size()) {
            TodayTradedBean entity = data.get(position);
            if (nationalBondService.isNationalBond(entity.stock_code, entity.stock_name)) {
                return TYPE_GZNHG;
            }
        }
        return TYPE_NORMAL;
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final TodayTradedBean bean = data.get(position);
        // If the element is null nothing is bound and convertView is returned as received.
        if (bean != null) {
            int type = getItemViewType(position);
            switch (type) {
                case TYPE_NORMAL:
                    // A null convertView means no recycled row is available; the holder is built
                    // once and stored as the tag so later rebinds skip the view lookups.
                    if (convertView == null) {
                        convertView = View.inflate(context, R.layout.item_today_traded, null);
                        nvh = new NorViewHolder(convertView);
                        convertView.setTag(nvh);
                    } else {
                        nvh = (NorViewHolder) convertView.getTag();
                    }
                    // Every branch sets the icon's visibility because a recycled row may still
                    // show the previous record's icon; "0", "1", "3m" and "3n" each get their own
                    // image, and any other value hides the icon.
                    if ("0".equals(bean.entrust_bs)) {
                        nvh.imgIcon.setImageResource(R.drawable.trade_buy);
                        nvh.imgIcon.setVisibility(View.VISIBLE);
                    } else if ("1".equals(bean.entrust_bs)) {
                        nvh.imgIcon.setImageResource(R.drawable.trade_icon_green);
                        nvh.imgIcon.setVisibility(View.VISIBLE);
                    } else if("3m".equals(bean.entrust_bs)){
                        nvh.imgIcon.setImageResource(R.drawable.icon_fix_buy);
                        nvh.imgIcon.setVisibility(View.VISIBLE);
                    } else if("3n".equals(bean.entrust_bs)){
                        nvh.imgIcon.setImageResource(R.drawable.icon_fix_sell);
                        nvh.imgIcon.setVisibility(View.VISIBLE);
                    }else {
                        nvh.imgIcon.setVisibility(View.GONE);
                    }

                    nvh.tvRecordName.setText(bean.stock_name);
                    nvh.tvRecordId.setText(bean.stock_code);
                    String time = bean.business_time;
                    // With isHis set, business_date "D" and business_time "T" display as "D T"; in
                    // this layout the prefix is added whatever business_date holds.
                    if(isHis){
                        time = bean.business_date+" "+time;
                    }
                    nvh.tvRecordDate.setText(time);
                    // Amount and price pass through Arith.valueOfMoney with 3 as its second
                    // argument, while the quantity is shown as received.
                    nvh.tvTradeTotalMoney.setText(Arith.valueOfMoney(bean.business_balance,3));
                    nvh.tvTradePrice.setText(Arith.valueOfMoney(bean.business_price,3));
                    nvh.tvTradeSum.setText(bean.business_amount);
                    // The cancel line appears only when cancel_info has text, with a fixed label
                    // placed before it.
                    if (StringUtils.isNotEmpty(bean.cancel_info)) {
                        nvh.tvCancelReason.setVisibility(View.VISIBLE);
                        nvh.tvCancelReason.setText("撤单原因："+bean.cancel_info);
                    } else {
                        nvh.tvCancelReason.setVisibility(View.GONE);
                    }

                    // The trade-type row is hidden for entrust_bs "0" and "1"; for any other value
                    // it shows entrust_name, with "-" and stkpropname appended when stkpropname is
                    // non-empty, so "A" and "B" give "A-B".
                    if ("0".equals(bean.entrust_bs) || "1".equals(bean.entrust_bs)) {
                        nvh.typeLayout.setVisibility(View.GONE);
                    } else {
                        //交易类型
                        nvh.typeLayout.setVisibility(View.VISIBLE);

                        String stkpropname = bean.stkpropname;
                        if(StringUtils.isNotEmpty(stkpropname)){
                            nvh.tvTradeTypeName.setText(bean.entrust_name+"-"+stkpropname);
                        }else{
                            nvh.tvTradeTypeName.setText(bean.entrust_name);
                        }
                    }
                    // The deal number row and the original entrust number row are each shown only
                    // when their field has text and are hidden otherwise, so recycled rows do not
                    // keep old values.
                    if (StringUtils.isNotEmpty(bean.business_no)) {
                        nvh.dealLayout.setVisibility(View.VISIBLE);
                        nvh.tvDealNo.setText(bean.business_no);
                    } else {
                        nvh.dealLayout.setVisibility(View.GONE);
                    }
                    if (StringUtils.isNotEmpty(bean.original_entrust_no)) {
                        nvh.entrustLayout.setVisibility(View.VISIBLE);
                        nvh.tvEntrustNo.setText(bean.original_entrust_no);
                    } else {
                        nvh.entrustLayout.setVisibility(View.GONE);
                    }

                    // expandedFlag drives three states: 0 hides both the arrow and the details, 1
                    // shows a down arrow with the details collapsed, and any other value shows an
                    // up arrow with the details open. Because TodayTradedBean starts the flag at
                    // 0, the arrow stays hidden until the flag is set to 1 elsewhere.
                    if (bean.expandedFlag == 0) {
                        nvh.imgDrop.setVisibility(View.GONE);
                        nvh.detailLayout.setVisibility(View.GONE);
                    } else if (bean.expandedFlag == 1){
                        nvh.imgDrop.setImageResource(R.drawable.arrow_list_down);
                        nvh.imgDrop.setVisibility(View.VISIBLE);
                        nvh.detailLayout.setVisibility(View.GONE);
                    } else {
                        nvh.imgDrop.setImageResource(R.drawable.arrow_list_up);
                        nvh.imgDrop.setVisibility(View.VISIBLE);
                        nvh.detailLayout.setVisibility(View.VISIBLE);
                    }
                    // The listener is attached again on every bind so a recycled arrow acts on the
                    // current bean. A click turns 1 into 2 and any other value into 1, writes the
                    // same bean back into its slot, and notifyDataSetChanged redraws the row in
                    // its new state.
                    nvh.imgDrop.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (bean.expandedFlag == 1) {
                                bean.expandedFlag = 2;
                                data.set(position, bean);
                            } else {
                                bean.expandedFlag = 1;
                                data.set(position, bean);
                            }
                            notifyDataSetChanged();
                        }
                    });
                    break;
                // The bond layout ignores entrust_bs and expandedFlag; it shows a fixed label in
                // costDay, and it adds the date prefix only when isHis is set and business_date is
                // non-empty.
                case TYPE_GZNHG:
                    GZNHGViewHolder holder;
                    if (convertView == null) {
                        convertView = View.inflate(context, R.layout.item_today_traded_gznhg, null);
                        holder = new GZNHGViewHolder(convertView);
                        convertView.setTag(holder);
                    } else {
                        holder = (GZNHGViewHolder) convertView.getTag();
                    }
                    holder.costDay.setText("借出");
                    holder.costDay.setVisibility(View.VISIBLE);
                    holder.tvRecordName.setText(bean.stock_name);
                    holder.tvRecordId.setText(bean.stock_code);
                    String times = bean.business_time;
                    if(isHis && StringUtils.isNotEmpty(bean.business_date)){
                        times = bean.business_date+" "+bean.business_time;
                    }
                    holder.tvRecordDate.setText(times);
                    holder.tvTradeTotalMoney.setText(Arith.valueOfMoney(bean.business_balance,3));
                    // A percent sign is appended to whatever valueOfMoney returns, so this column
                    // reads as a rate rather than a price.
                    holder.tvTradePrice.setText(Arith.valueOfMoney(bean.business_price,3)+"%");
                    holder.tvTradeSum.setText(bean.business_amount);
                    break;
            }
        }
        return convertView;
    }

    @Override
    public void setDataList(List data) {
        if (data != null && data.size() > 0){
            this.data = data;
            notifyDataSetChanged();
        }
    }

    @Override
    public void addDataList(List list) {
        if(list != null && list.size() > 0) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Holds the normal layout's child views, looked up once when the row is inflated.
     */
    private class NorViewHolder {
        private ImageView imgIcon; //图标
        private TextView tvRecordName; //ETF150
        private TextView tvRecordId;
        private TextView tvRecordDate; //2016-6-12 13:25
        private TextView tvTradeTotalMoney;//成交金额
        private TextView tvTradePrice; // 成交价格
        private TextView tvTradeSum; // 成交数量
        private ImageView imgDrop; //下拉箭头
        private TextView tvCancelReason;
        private LinearLayout detailLayout; //详细条目的框
        private RelativeLayout typeLayout; //交易类型
        private TextView tvTradeTypeName; // 交易类型
        private RelativeLayout dealLayout; //成交编号
        private TextView tvDealNo; // 成交编号
        private RelativeLayout entrustLayout; //起始委托编号
        private TextView tvEntrustNo; // 起始委托编号

        public NorViewHolder(View convertView) {
            imgIcon = convertView.findViewById(R.id.img_record_icon);
            tvRecordName = convertView.findViewById(R.id.tv_record_name);
            tvRecordId = convertView.findViewById(R.id.tv_record_id);
            tvRecordDate = convertView.findViewById(R.id.tv_record_date);
            tvTradeTotalMoney = convertView.findViewById(R.id.tv_trade_total_money_value);
            tvTradePrice = convertView.findViewById(R.id.tv_trade_price_value);
            tvTradeSum = convertView.findViewById(R.id.tv_trade_sum_value);
            tvCancelReason = convertView.findViewById(R.id.tv_cancel_reason);
            detailLayout = convertView.findViewById(R.id.ll_detail_layout);
            imgDrop = convertView.findViewById(R.id.iv_drop_detail);
            typeLayout = convertView.findViewById(R.id.rl_trade_type);
            tvTradeTypeName = convertView.findViewById(R.id.tv_trade_type);
            dealLayout = convertView.findViewById(R.id.rl_deal_no);
            tvDealNo = convertView.findViewById(R.id.tv_deal_no);
            entrustLayout = convertView.findViewById(R.id.rl_begin_entrust);
            tvEntrustNo = convertView.findViewById(R.id.tv_begin_entrust);
        }
    }

    /**
     * Holds the bond layout's child views; getView fills costDay, name, code, date, amount, price
     * and quantity through these fields.
     */
    private class GZNHGViewHolder {
        private TextView costDay;           //占款天数
        private ImageView imgIcon;          //图标
        private TextView tvRecordName;      //ETF150
        private TextView tvRecordId;
        private TextView tvRecordDate;      //2016-6-12 13:25
        private TextView tvRecordeTypeName; //合约类型
        private TextView tvTradeTotalMoney; //成交金额
        private TextView tvTradePrice;      //申报利率
        private TextView tvTradeSum;        //申报数量

        public GZNHGViewHolder(View convertView) {
            costDay = convertView.findViewById(R.id.tv_stock_cost_day);
            imgIcon = convertView.findViewById(R.id.img_record_icon);
            tvRecordName = convertView.findViewById(R.id.tv_record_name);
            tvRecordId = convertView.findViewById(R.id.tv_record_id);
            tvRecordDate = convertView.findViewById(R.id.tv_record_date);
            tvRecordeTypeName = convertView.findViewById(R.id.tv_entrust_type);
            tvTradeTotalMoney = convertView.findViewById(R.id.tv_trade_total_money_value);
            tvTradePrice = convertView.findViewById(R.id.tv_trade_price_value);
            tvTradeSum = convertView.findViewById(R.id.tv_trade_sum_value);
        }
    }

}
