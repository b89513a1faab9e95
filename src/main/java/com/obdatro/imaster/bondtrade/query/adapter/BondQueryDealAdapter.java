/*
 * Lists bond trade records, either today's or historical ones, as the adapter behind a ListView,
 * with one of two row layouts per record. Records come in through setData, setDataList or
 * addDataList, and getItemViewType picks the layout for each row. A row gets the GZNHG layout when
 * NationalBondServiceImpl.isNationalBond accepts its stock code and name; that layout shows the
 * price with a "%" suffix and a fixed "借出" label. getView reuses recycled rows through a view
 * holder kept in the view's tag. Each bean's expandedFlag holds the row's expand state: tapping
 * the arrow changes it and calls notifyDataSetChanged, which redraws every visible row.
 */
package com.obdatro.imaster.bondtrade.query.adapter;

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

/**
 * Implements IUpdateListView so the list can be replaced or extended through setDataList and
 * addDataList as well as through setData.
 */
public class BondQueryDealAdapter extends BaseAdapter implements IUpdateListView {
    private Context context;
    private List<TodayTradedBean> data;
    /**
     * Must equal the number of distinct values getItemViewType returns (0 and 1), because ListView
     * only recycles a view into a row of the same type index.
     */
    private int TYPE_COUNT = 2;
    private final int TYPE_NORMAL = 0;//普通
    private final int TYPE_GZNHG = 1;//国债质押式逆回购要做特殊处理
    /**
     * Reassigned on every normal-row bind, so it only points at the right holder during a single
     * getView call.
     */
    private NorViewHolder nvh = null;
    private NationalBondServiceImpl nationalBondService;
    /**
     * When true, each row shows the business date in front of the business time.
     */
    private boolean isHis;//是否历史成交查询
    /**
     * Starts with an empty list, so getCount is 0 and getView is never called before data arrives.
     */
    public BondQueryDealAdapter(Context context,boolean isHis) {
        this.context = context;
        this.data = new ArrayList<>();
        nationalBondService = new NationalBondServiceImpl();
        this.isHis=isHis;
    }

    /**
     * A null or empty list is ignored and the earlier rows stay, so this call cannot clear the
     * list.
     */
    public void setData(List<TodayTradedBean> data) {
        if (data != null && data.size() > 0) {
            this.data = data;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data != null && data.size() > position ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    /**
     * A position outside the list falls back to TYPE_NORMAL instead of throwing.
     */
    @Override
    public int getItemViewType(int position) {
        if (position >= 0 && position < data.size()) {
            TodayTradedBean bean = data.get(position);
            if (nationalBondService.isNationalBond(bean.stock_code, bean.stock_name)) {
                return TYPE_GZNHG;//国债质押式逆回购类型
            }
        }
        return TYPE_NORMAL;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final TodayTradedBean bean = data.get(position);
        if (bean == null) {
            return convertView;
        }
        final int pos = position;
        // Because each type has its own layout and ListView recycles only views of the same type,
        // the tag cast below matches the holder class that created the view.
        int type = getItemViewType(position);
        if (type == TYPE_NORMAL) {
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_bond_query_deal, null);
                nvh = new NorViewHolder(convertView);
                convertView.setTag(nvh);
            } else {
                nvh = (NorViewHolder) convertView.getTag();
            }
            // Each entrust_bs code maps to its own icon. Any other code hides the icon, which
            // clears one left over from the row this recycled view showed before.
            if ("0".equals(bean.entrust_bs)) {//买入
                nvh.imgIcon.setImageResource(R.drawable.trade_buy);
                nvh.imgIcon.setVisibility(View.VISIBLE);
            }else if ("1".equals(bean.entrust_bs)) {//卖出
                nvh.imgIcon.setImageResource(R.drawable.trade_icon_green);
                nvh.imgIcon.setVisibility(View.VISIBLE);
            }else if ("3m".equals(bean.entrust_bs)) {//申购
                nvh.imgIcon.setImageResource(R.drawable.icon_fix_buy);
                nvh.imgIcon.setVisibility(View.VISIBLE);
            }else if ("3n".equals(bean.entrust_bs)) {//赎回
                nvh.imgIcon.setImageResource(R.drawable.icon_fix_sell);
                nvh.imgIcon.setVisibility(View.VISIBLE);
            }else {
                nvh.imgIcon.setVisibility(View.GONE);
            }

            nvh.tvRecordName.setText(bean.stock_name);
            nvh.tvRecordId.setText(bean.stock_code);
            // With isHis set, business_date "D" and business_time "T" give "D T". This branch adds
            // the date without checking that it is non-empty.
            String time=bean.business_time;
            if(isHis)
                time=bean.business_date+" "+time;
            nvh.tvRecordDate.setText(time);
            // The balance and the price are both formatted by Arith.valueOfMoney with 3 as its
            // second argument; the amount is shown as received.
            nvh.tvTradeTotalMoney.setText(Arith.valueOfMoney(bean.business_balance,3));
            nvh.tvTradePrice.setText(Arith.valueOfMoney(bean.business_price,3));
            nvh.tvTradeSum.setText(bean.business_amount);
            // Set to GONE in the else branch so a recycled view doesn't keep showing the cancel
            // reason of another record.
            if(StringUtils.isNotEmpty(bean.cancel_info)){
                nvh.tvCancelReason.setVisibility(View.VISIBLE);
                nvh.tvCancelReason.setText("撤单原因："+bean.cancel_info);
            }else{
                nvh.tvCancelReason.setVisibility(View.GONE);
            }


            // The deal, entrust and type rows are made visible on every bind, whatever state the
            // recycled view was in.
            nvh.dealLayout.setVisibility(View.VISIBLE);
            nvh.tvDealNo.setText(bean.business_no);

            nvh.entrustLayout.setVisibility(View.VISIBLE);
            nvh.tvEntrustNo.setText(bean.entrust_no);

            nvh.typeLayout.setVisibility(View.VISIBLE);
            nvh.tvTradeTypeName.setText(bean.entrust_name);

            // expandedFlag 0 hides both the arrow and the detail; 1 shows a down arrow with the
            // detail collapsed; any other value shows an up arrow with the detail expanded.
            if (bean.expandedFlag == 0) {
                nvh.imgDrop.setVisibility(View.GONE);
                nvh.detailLayout.setVisibility(View.GONE);
            } else if (bean.expandedFlag == 1) {
                nvh.imgDrop.setImageResource(R.drawable.arrow_list_down);
                nvh.imgDrop.setVisibility(View.VISIBLE);
                nvh.detailLayout.setVisibility(View.GONE);
            } else {
                nvh.imgDrop.setImageResource(R.drawable.arrow_list_up);
                nvh.imgDrop.setVisibility(View.VISIBLE);
                nvh.detailLayout.setVisibility(View.VISIBLE);
            }

            // A new listener is attached on each bind, capturing this bean and position, so a
            // recycled arrow toggles the row it now shows. A flag of 1 becomes 2 and any other
            // value becomes 1, so 2 goes back to 1. data.set writes the same object back, and
            // notifyDataSetChanged redraws with the new flag.
            nvh.imgDrop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean.expandedFlag == 1) {
                        bean.expandedFlag = 2;
                        data.set(pos, bean);
                    } else {
                        bean.expandedFlag = 1;
                        data.set(pos, bean);
                    }
                    notifyDataSetChanged();
                }
            });
        }else if (type == TYPE_GZNHG) {
            GZNHGViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_bond_query_deal_gznhg, null);
                holder = new GZNHGViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (GZNHGViewHolder) convertView.getTag();
            }
            // GZNHG rows always show this label. It is set on every bind because the holder is
            // shared between recycled rows.
            holder.costDay.setText("借出");
            holder.costDay.setVisibility(View.VISIBLE);

            holder.tvRecordName.setText(bean.stock_name);
            holder.tvRecordId.setText(bean.stock_code);
            String date=bean.business_time;
            // Unlike the normal branch, the date is only added when it is non-empty, so an empty
            // date shows just the time.
            if(isHis&&StringUtils.isNotEmpty(bean.business_date))
                date=bean.business_date+" "+date;
            holder.tvRecordDate.setText(date);
            holder.tvTradeTotalMoney.setText(Arith.valueOfMoney(bean.business_balance,3));
            // Same formatting as the balance, with "%" added, so a formatted price "P" is shown as
            // "P%".
            holder.tvTradePrice.setText(Arith.valueOfMoney(bean.business_price,3)+"%");
            holder.tvTradeSum.setText(bean.business_amount);

            holder.dealLayout.setVisibility(View.VISIBLE);
            holder.tvDealNo.setText(bean.business_no);

            holder.entrustLayout.setVisibility(View.VISIBLE);
            holder.tvEntrustNo.setText(bean.entrust_no);

            holder.typeLayout.setVisibility(View.VISIBLE);
            holder.tvTradeTypeName.setText(bean.entrust_name);

            // Same three-state expand handling as the normal branch, applied to the GZNHG holder.
            if (bean.expandedFlag == 0) {
                holder.imgDrop.setVisibility(View.GONE);
                holder.detailLayout.setVisibility(View.GONE);
            } else if (bean.expandedFlag == 1) {
                holder.imgDrop.setImageResource(R.drawable.arrow_list_down);
                holder.imgDrop.setVisibility(View.VISIBLE);
                holder.detailLayout.setVisibility(View.GONE);
            } else {
                holder.imgDrop.setImageResource(R.drawable.arrow_list_up);
                holder.imgDrop.setVisibility(View.VISIBLE);
                holder.detailLayout.setVisibility(View.VISIBLE);
            }

            // Same toggle as the normal row: 1 becomes 2 and anything else becomes 1, followed by
            // a full redraw.
            holder.imgDrop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean.expandedFlag == 1) {
                        bean.expandedFlag = 2;
                        data.set(pos, bean);
                    } else {
                        bean.expandedFlag = 1;
                        data.set(pos, bean);
                    }
                    notifyDataSetChanged();
                }
            });

        }
        return convertView;
    }

    /**
     * Takes a raw List and assigns it without any check. Its elements must be TodayTradedBean, or
     * getItemViewType and getView throw a ClassCastException when they read them. An empty or null
     * list is ignored, as in setData.
     */
    @Override
    public void setDataList(List list) {
        if (list != null && list.size() > 0) {
            this.data = list;
            notifyDataSetChanged();
        }
    }

    /**
     * Appends to the list already held, so that list must support addAll; a fixed-size or
     * unmodifiable list passed in earlier makes this throw UnsupportedOperationException. The
     * adapter is notified even when nothing was added.
     */
    @Override
    public void addDataList(List list) {
        if (list != null && list.size() > 0) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Caches the normal layout's child views so findViewById runs once per inflated row rather
     * than once per bind. Only this layout has the cancel-reason view.
     */
    private class NorViewHolder {
        private ImageView imgIcon;
        private TextView tvRecordName;
        private TextView tvRecordId;
        private TextView tvRecordDate;
        private TextView tvTradeTotalMoney;
        private TextView tvTradePrice;
        private TextView tvTradeSum;
        private ImageView imgDrop;
        private LinearLayout detailLayout;
        private RelativeLayout dealLayout;
        private TextView tvDealNo;
        private RelativeLayout entrustLayout;
        private TextView tvEntrustNo;
        private RelativeLayout typeLayout;
        private TextView tvTradeTypeName;
        private TextView tvCancelReason;
        /**
         * Every id must exist in item_bond_query_deal. A missing id leaves its field null, and
         * getView then throws when it binds that field.
         */
        public NorViewHolder(View convertView) {
            imgIcon= (ImageView) convertView.findViewById(R.id.img_record_icon);
            tvRecordName = (TextView) convertView.findViewById(R.id.tv_record_name);
            tvRecordId = (TextView) convertView.findViewById(R.id.tv_record_id);
            tvRecordDate = (TextView) convertView.findViewById(R.id.tv_record_date);
            tvTradeTotalMoney = (TextView) convertView.findViewById(R.id.tv_trade_total_money_value);
            tvTradePrice = (TextView) convertView.findViewById(R.id.tv_trade_price_value);
            tvTradeSum = (TextView) convertView.findViewById(R.id.tv_trade_sum_value);
            tvCancelReason = (TextView) convertView.findViewById(R.id.tv_cancel_reason);
            detailLayout = (LinearLayout) convertView.findViewById(R.id.ll_detail_layout);
            imgDrop = (ImageView) convertView.findViewById(R.id.iv_drop_detail);
            dealLayout = (RelativeLayout) convertView.findViewById(R.id.rl_deal_no);
            tvDealNo = (TextView) convertView.findViewById(R.id.tv_deal_no);
            entrustLayout = (RelativeLayout) convertView.findViewById(R.id.rl_begin_entrust);
            tvEntrustNo = (TextView) convertView.findViewById(R.id.tv_begin_entrust);
            typeLayout = (RelativeLayout) convertView.findViewById(R.id.rl_trade_type);
            tvTradeTypeName = (TextView) convertView.findViewById(R.id.tv_trade_type);
        }
    }
    /**
     * Holds the GZNHG layout's views. It has costDay, which the normal holder lacks, and no
     * cancel-reason view.
     */
    private class GZNHGViewHolder {
        private TextView costDay;
        private ImageView imgIcon;
        private TextView tvRecordName;
        private TextView tvRecordId;
        private TextView tvRecordDate;
        private TextView tvTradeTotalMoney;
        private TextView tvTradePrice;
        private TextView tvTradeSum;

        private ImageView imgDrop;
        private LinearLayout detailLayout;
        private RelativeLayout dealLayout;
        private TextView tvDealNo;
        private RelativeLayout entrustLayout;
        private TextView tvEntrustNo;
        private RelativeLayout typeLayout;
        private TextView tvTradeTypeName;

        /**
         * Looks up the same ids as the normal holder plus tv_stock_cost_day, all inside
         * item_bond_query_deal_gznhg.
         */
        public GZNHGViewHolder(View convertView) {
            costDay = (TextView) convertView.findViewById(R.id.tv_stock_cost_day);
            imgIcon= (ImageView) convertView.findViewById(R.id.img_record_icon);
            tvRecordName = (TextView) convertView.findViewById(R.id.tv_record_name);
            tvRecordId = (TextView) convertView.findViewById(R.id.tv_record_id);
            tvRecordDate = (TextView) convertView.findViewById(R.id.tv_record_date);
            tvTradeTotalMoney = (TextView) convertView.findViewById(R.id.tv_trade_total_money_value);
            tvTradePrice = (TextView) convertView.findViewById(R.id.tv_trade_price_value);
            tvTradeSum = (TextView) convertView.findViewById(R.id.tv_trade_sum_value);
            detailLayout = (LinearLayout) convertView.findViewById(R.id.ll_detail_layout);
            imgDrop = (ImageView) convertView.findViewById(R.id.iv_drop_detail);
            dealLayout = (RelativeLayout) convertView.findViewById(R.id.rl_deal_no);
            tvDealNo = (TextView) convertView.findViewById(R.id.tv_deal_no);
            entrustLayout = (RelativeLayout) convertView.findViewById(R.id.rl_begin_entrust);
            tvEntrustNo = (TextView) convertView.findViewById(R.id.tv_begin_entrust);
            typeLayout = (RelativeLayout) convertView.findViewById(R.id.rl_trade_type);
            tvTradeTypeName = (TextView) convertView.findViewById(R.id.tv_trade_type);
        }
    }
}
