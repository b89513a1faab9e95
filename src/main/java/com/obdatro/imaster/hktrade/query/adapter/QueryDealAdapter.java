/*
 * Fills a list of traded records (TodayTradedBean), in either today or history mode as chosen by
 * isHis. Each row is one of two kinds: getItemViewType asks NationalBondServiceImpl whether the
 * record's code and name mark a national bond repo, which picks one of two layouts and view
 * holders. Because getViewTypeCount reports two types, the list recycles a row view only for rows
 * of the same type, which keeps the tag casts in getView valid. setData and setDataList replace
 * the rows and addDataList appends to them. Each bean's expandedFlag holds that row's arrow and
 * detail state, toggled by tapping the arrow.
 */
package com.obdatro.imaster.hktrade.query.adapter;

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
 * 查询交易列表适配器
 */

public class QueryDealAdapter extends BaseAdapter implements IUpdateListView {
    /**
     * Assigned the caller's own list by setData and setDataList, so later addDataList calls append
     * into that same list object.
     */
    private List<TodayTradedBean> data;
    private Context context;
    /**
     * Holder of the last normal row bound; it is reassigned at the start of every normal-row
     * getView call, so it is only meaningful within that call.
     */
    private NorViewHolder nvh = null;

    /**
     * 是否历史
     */
    private boolean isHis;

    /**
     * 国债逆回购服务
     */
    private NationalBondServiceImpl nationalBondService;


    /**
     * 列表种类数量
     */
    private int TYPE_COUNT = 2;
    /**
     * 普通
     */
    private final int TYPE_NORMAL = 0;
    /**
     * 国债逆回购
     */
    private final int TYPE_GZNHG = 1;


    /**
     * Starts with an empty list so getCount, getItemViewType and addDataList work before any data
     * arrives.
     */
    public QueryDealAdapter(Context context, boolean isHis) {
        this.context = context;
        this.data = new ArrayList<>();
        nationalBondService = new NationalBondServiceImpl();
        this.isHis = isHis;
    }

    public void setData(List<TodayTradedBean> data) {
        // Null or empty input is ignored, so an empty result leaves the previous rows on screen
        // rather than clearing them.
        if (data == null || data.size() <= 0) {
            return;
        }
        this.data = data;

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions past the end yield null instead of throwing.
        return (data != null && data.size() > position) ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it refers to a different record after the list changes.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType returns (0 and 1); the list
        // uses each type as an index into its recycling pools.
        return TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions outside the list fall back to TYPE_NORMAL instead of throwing.
        if (position >= 0 && position < data.size()) {
            TodayTradedBean bean = data.get(position);
            // Checked afresh on every call from code and name, so a row's type follows whatever
            // bean currently sits at that position.
            if (nationalBondService.isNationalBond(bean.stock_code, bean.stock_name)) {
                return TYPE_GZNHG;
            }
        }

        return TYPE_NORMAL;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // data.get throws for a position out of range; a null entry returns convertView unchanged,
        // which may itself be null.
        final TodayTradedBean bean = data.get(position);
        if (null == bean) {
            return convertView;
        }
        // The recycled convertView always has the same type as this position, so its tag is the
        // holder class matching the branch below.
        int type = getItemViewType(position);
        if (type == TYPE_NORMAL) {
            // 普通证券
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_hkquery_deal, null);
                nvh = new NorViewHolder(convertView);
                convertView.setTag(nvh);
            } else {
                nvh = (NorViewHolder) convertView.getTag();
            }

            // entrust_bs chooses the icon: "0", "1", "3m" and "3n" each map to their own drawable,
            // and any other code hides it; every branch sets visibility so a recycled row never
            // keeps the previous record's icon.
            if ("0".equals(bean.entrust_bs)) {
                nvh.imgIcon.setImageResource(R.drawable.trade_buy);
                nvh.imgIcon.setVisibility(View.VISIBLE);
            } else if ("1".equals(bean.entrust_bs)) {
                nvh.imgIcon.setImageResource(R.drawable.trade_icon_green);
                nvh.imgIcon.setVisibility(View.VISIBLE);
            } else if ("3m".equals(bean.entrust_bs)) {
                nvh.imgIcon.setImageResource(R.drawable.icon_fix_buy);
                nvh.imgIcon.setVisibility(View.VISIBLE);
            } else if ("3n".equals(bean.entrust_bs)) {
                nvh.imgIcon.setImageResource(R.drawable.icon_fix_sell);
                nvh.imgIcon.setVisibility(View.VISIBLE);
            } else {
                nvh.imgIcon.setVisibility(View.GONE);
            }

            nvh.tvRecordName.setText(bean.stock_name);

            nvh.tvRecordId.setText(bean.stock_code);
            String time = bean.business_time;
            if (isHis) {
                // In history mode the date is prepended with one space, e.g. date "D" and time "T"
                // become "D T"; today mode shows the time alone.
                time = bean.business_date + " " + time;
            }
            nvh.tvRecordDate.setText(time);

            // Amount and price both go through Arith.valueOfMoney with the same argument 3, while
            // the quantity is shown exactly as received.
            nvh.tvTradeTotalMoney.setText(Arith.valueOfMoney(bean.business_balance, 3));
            nvh.tvTradePrice.setText(Arith.valueOfMoney(bean.business_price, 3));
            nvh.tvTradeSum.setText(bean.business_amount);

            // The cancel-reason line appears only when cancel_info is non-empty and is prefixed
            // with a fixed label.
            if (StringUtils.isNotEmpty(bean.cancel_info)) {
                nvh.tvCancelReason.setVisibility(View.VISIBLE);
                nvh.tvCancelReason.setText("撤单原因：" + bean.cancel_info);
            } else {
                nvh.tvCancelReason.setVisibility(View.GONE);
            }

            // Only plain "0" and "1" records hide the type line; all others, unknown codes
            // included, show entrust_name, joined by "-" to stkpropname when that is non-empty,
            // e.g. "X" and "Y" give "X-Y".
            if ("0".equals(bean.entrust_bs) || "1".equals(bean.entrust_bs)) {
                nvh.typeLayout.setVisibility(View.GONE);
            } else {
                // 显示交易类型
                nvh.typeLayout.setVisibility(View.VISIBLE);
                String tradeTypeName = bean.stkpropname;
                if (StringUtils.isNotEmpty(tradeTypeName)) {
                    nvh.tvTradeTypeName.setText(bean.entrust_name + "-" + tradeTypeName);
                } else {
                    nvh.tvTradeTypeName.setText(bean.entrust_name);
                }
            }
            // The original entrust number row appears only in history mode.
            if (isHis) {
                nvh.entrustLayout.setVisibility(View.VISIBLE);
                nvh.tvEntrustNo.setText(bean.original_entrust_no);
            } else {
                nvh.entrustLayout.setVisibility(View.GONE);
            }

            // 成交编号
            nvh.dealLayout.setVisibility(View.VISIBLE);
            nvh.tvDealNo.setText(bean.business_no);

            // 市场
            nvh.marketLayout.setVisibility(View.VISIBLE);
            nvh.tvMarket.setText(bean.exchange_type_name);

            // expandedFlag has three states: 0 hides both arrow and details, 1 shows a down arrow
            // with details collapsed, and any other value shows an up arrow with details expanded.
            if (bean.expandedFlag == 0) {
                // 不显示箭头，收起详情
                nvh.imgDrop.setVisibility(View.GONE);
                nvh.detailLayout.setVisibility(View.GONE);
            } else if (bean.expandedFlag == 1) {
                // 下箭头，收起详情
                nvh.imgDrop.setImageResource(R.drawable.arrow_list_down);
                nvh.imgDrop.setVisibility(View.VISIBLE);
                nvh.detailLayout.setVisibility(View.GONE);
            } else {
                // 上箭头，展开详情
                nvh.imgDrop.setImageResource(R.drawable.arrow_list_up);
                nvh.imgDrop.setVisibility(View.VISIBLE);
                nvh.detailLayout.setVisibility(View.VISIBLE);
            }

            // A fresh listener is set on every bind so it captures this row's bean and position; a
            // recycled arrow would otherwise toggle the record it showed before.
            nvh.imgDrop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggling sends 1 to 2 and every other value back to 1, so taps alternate
                    // between collapsed and expanded.
                    if (bean.expandedFlag == 1) {
                        bean.expandedFlag = 2;
                        // The bean was already changed in place; writing it back to the same slot
                        // leaves the list contents unchanged.
                        data.set(position, bean);
                    } else {
                        bean.expandedFlag = 1;
                        data.set(position, bean);
                    }
                    // Redraws the whole list so getView reruns and applies the new flag to the
                    // arrow and the detail section.
                    notifyDataSetChanged();
                }
            });

        } else if (type == TYPE_GZNHG) {
            // 国债逆回购
            GZNHGViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_today_traded_gznhg, null);
                holder = new GZNHGViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (GZNHGViewHolder) convertView.getTag();
            }
            // Repo rows always show a fixed lending label; they set no icon, type line or expand
            // arrow.
            holder.costDay.setText("借出");
            holder.costDay.setVisibility(View.VISIBLE);
            holder.tvRecordName.setText(bean.stock_name);
            holder.tvRecordId.setText(bean.stock_code);

            String time = bean.business_time;
            // Unlike normal rows, the date is prepended only when it is non-empty; otherwise the
            // time stands alone.
            if (isHis && StringUtils.isNotEmpty(bean.business_date)) {
                time = bean.business_date + " " + bean.business_time;
            }
            holder.tvRecordDate.setText(time);

            holder.tvTradeTotalMoney.setText(Arith.valueOfMoney(bean.business_balance, 3));
            // The same price formatting as normal rows, with a percent sign appended.
            holder.tvTradePrice.setText(Arith.valueOfMoney(bean.business_price, 3) + "%");
            holder.tvTradeSum.setText(bean.business_amount);

        }
        return convertView;
    }

    @Override
    public void setDataList(List data) {
        if (data == null || data.size() <= 0) {
            return;
        }
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public void addDataList(List data) {
        // Appends into the current list and notifies even when nothing was added.
        if (data != null && data.size() > 0) {
            this.data.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * 普通证券
     */
    private class NorViewHolder {
        private ImageView imgIcon;
        private TextView tvRecordName;
        private TextView tvRecordDate;
        private TextView tvRecordId;
        private TextView tvTradePrice;
        private TextView tvTradeSum;
        private TextView tvTradeTotalMoney;
        private TextView tvCancelReason;
        private LinearLayout detailLayout;
        private ImageView imgDrop;
        private RelativeLayout typeLayout;
        private TextView tvTradeTypeName;
        private TextView tvDealNo;
        private RelativeLayout dealLayout;
        private RelativeLayout marketLayout;
        private TextView tvMarket;
        private RelativeLayout entrustLayout;
        private TextView tvEntrustNo;

        /**
         * Looks up each child view once when a row is inflated, so later binds reuse the
         * references instead of searching again.
         */
        public NorViewHolder(View convertView) {
            imgIcon = (ImageView) convertView.findViewById(R.id.img_record_icon);
            tvRecordName = (TextView) convertView.findViewById(R.id.tv_record_name);
            tvRecordId = (TextView) convertView.findViewById(R.id.tv_record_id);
            tvRecordDate = (TextView) convertView.findViewById(R.id.tv_record_date);
            tvTradeTotalMoney = (TextView) convertView.findViewById(R.id.tv_trade_total_money_value);
            tvTradePrice = (TextView) convertView.findViewById(R.id.tv_trade_price_value);
            tvTradeSum = (TextView) convertView.findViewById(R.id.tv_trade_sum_value);
            tvCancelReason = (TextView) convertView.findViewById(R.id.tv_cancel_reason);

            detailLayout = (LinearLayout) convertView.findViewById(R.id.ll_detail_layout);
            imgDrop = (ImageView) convertView.findViewById(R.id.iv_drop_detail);

            typeLayout = (RelativeLayout) convertView.findViewById(R.id.rl_trade_type);
            tvTradeTypeName = (TextView) convertView.findViewById(R.id.tv_trade_type);


            dealLayout = (RelativeLayout) convertView.findViewById(R.id.rl_deal_no);
            tvDealNo = (TextView) convertView.findViewById(R.id.tv_deal_no);

            entrustLayout = (RelativeLayout) convertView.findViewById(R.id.rl_begin_entrust);
            tvEntrustNo = (TextView) convertView.findViewById(R.id.tv_begin_entrust);

            marketLayout = (RelativeLayout) convertView.findViewById(R.id.rl_entrust_market);
            tvMarket = (TextView) convertView.findViewById(R.id.tv_entrust_market);
        }
    }

    /**
     * 国债逆回购
     */
    private class GZNHGViewHolder {
        private ImageView imgIcon;
        private TextView tvRecordName;
        private TextView tvRecordId;
        private TextView tvRecordDate;
        private TextView tvTradePrice;
        private TextView tvTradeSum;
        private TextView tvTradeTotalMoney;
        private TextView tvRecordeTypeName;
        private TextView costDay;

        /**
         * Resolves the repo row's views once at inflation, just as the normal holder does for its
         * own layout.
         */
        public GZNHGViewHolder(View convertView) {
            costDay = (TextView) convertView.findViewById(R.id.tv_stock_cost_day);
            imgIcon = (ImageView) convertView.findViewById(R.id.img_record_icon);
            tvRecordName = (TextView) convertView.findViewById(R.id.tv_record_name);
            tvRecordId = (TextView) convertView.findViewById(R.id.tv_record_id);
            tvRecordDate = (TextView) convertView.findViewById(R.id.tv_record_date);
            tvRecordeTypeName = (TextView) convertView.findViewById(R.id.tv_entrust_type);
            tvTradeTotalMoney = (TextView) convertView.findViewById(R.id.tv_trade_total_money_value);
            tvTradePrice = (TextView) convertView.findViewById(R.id.tv_trade_price_value);
            tvTradeSum = (TextView) convertView.findViewById(R.id.tv_trade_sum_value);
        }
    }

}
