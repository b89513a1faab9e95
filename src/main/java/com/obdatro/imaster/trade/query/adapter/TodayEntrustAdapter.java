/*
 * Feeds a ListView with entrust records and picks one of two row layouts per record: a general
 * one, or a second one for records that NationalBondServiceImpl recognizes by code and name. Data
 * arrives through setData or setDataList, which replace the list, or through addDataList, which
 * appends to it; each ends in notifyDataSetChanged so the list redraws. getView asks
 * getItemViewType for the row's type, then reuses or inflates the matching layout, keeps its
 * holder in the view tag, and fills it from the bean. The isHis flag, fixed at construction, adds
 * the date to the time shown and hides the cancel button; clicks are forwarded to the
 * ICancelListener set through setCancelListener.
 */
package com.obdatro.imaster.trade.query.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.trade.TradeUtils;
import com.obdatro.imaster.trade.query.ICancelListener;
import com.obdatro.imaster.trade.query.beans.TodayEntrustBean;
import com.obdatro.imaster.ui.IUpdateListView;
import com.torvotra.utils.StringUtils;
import com.jalvirex.aqf.services.NationalBondServiceImpl;
import com.jalvirex.aqf.utils.Arith;

import java.util.ArrayList;
import java.util.List;

public class TodayEntrustAdapter extends BaseAdapter implements IUpdateListView {
    private Context context;
    /**
     * Starts empty rather than null, so getCount, getItemViewType and getView can index it before
     * any data arrives. The setters replace this reference with the caller's list instead of
     * copying it, so a later addDataList appends into that caller's list.
     */
    private List<TodayEntrustBean> data = new ArrayList<>();
    private ICancelListener cancelListener;
    /**
     * Created in the constructor and consulted for every row, both to choose the view type and, in
     * the second layout, to decide whether the amount is reformatted.
     */
    private NationalBondServiceImpl nationalBondService;
    public static final  int TYPE_NORMAL = 0;
    // 国债逆回购
    public static final int TYPE_GZNHG = 1;

    /**
     * Must equal the number of distinct values getItemViewType can return, here TYPE_NORMAL and
     * TYPE_GZNHG. ListView sizes its recycle pools from getViewTypeCount, so a returned type at or
     * above this count would fall outside them.
     */
    private int TYPE_COUNT = 2;

    /**
     * Set once in the constructor. When true, rows show the date before the time and the cancel
     * button stays hidden whatever cancel_flag says.
     */
    private boolean isHis;

    public TodayEntrustAdapter(Context context, boolean isHis) {
        this.context = context;
        this.data = new ArrayList<>();
        nationalBondService = new NationalBondServiceImpl();
        this.isHis = isHis;
    }


    /**
     * Null or empty input is ignored: the current rows stay and no redraw is requested, so this
     * method cannot clear the list.
     */
    public void setData(List<TodayEntrustBean> data) {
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
        // Returns null instead of throwing when position is at or past the end of the list.
        if (data != null && data.size() > position) {
            return data.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so an id follows the slot rather than the record
        // when the list is replaced or appended to.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // The range check lets an out-of-range position fall back to TYPE_NORMAL instead of
        // throwing.
        if(position >= 0 && position < data.size()){
            TodayEntrustBean bean = data.get(position);
            if(nationalBondService.isNationalBond(bean.stock_code,bean.stock_name)){
                return TYPE_GZNHG;
            }
        }
        return TYPE_NORMAL;
    }
    /**
     * Same classification for callers that hold only a code and a name. A null code or a null
     * service yields TYPE_NORMAL without consulting the service.
     */
    public int getItemViewType(String stockCode,String stockName) {
        if(stockCode == null || nationalBondService == null){
            return TYPE_NORMAL;
        }
        if(nationalBondService.isNationalBond(stockCode,stockName)){
            return TYPE_GZNHG;
        }
        return TYPE_NORMAL;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {

        // Indexed directly with no bounds check; ListView asks only for positions below getCount.
        final TodayEntrustBean bean = data.get(i);

        if (null != bean) {

            // ListView recycles convert views per type, so a convertView passed in here was built
            // for this same type. The holder cast in each branch relies on that.
            int type = getItemViewType(i);

            if (type == TYPE_NORMAL) {
                NorViewHolder holder = null;
                if (convertView == null) {
                    convertView = View.inflate(context, R.layout.item_trade_stock_entrust, null);
                    holder = new NorViewHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (NorViewHolder) convertView.getTag();
                }

                // Picks the icon from entrust_bs: "0" uses trade_buy, "1" trade_icon_green, "3m"
                // icon_fix_buy and "3n" icon_fix_sell, and any other value hides it. Every branch
                // sets visibility, so a recycled row never keeps a previous icon.
                if ("0".equals(bean.entrust_bs)) {
                    holder.entrust_bs.setImageResource(R.drawable.trade_buy);
                    holder.entrust_bs.setVisibility(View.VISIBLE);
                } else if ("1".equals(bean.entrust_bs)) {
                    holder.entrust_bs.setImageResource(R.drawable.trade_icon_green);
                    holder.entrust_bs.setVisibility(View.VISIBLE);
                } else if ("3m".equals(bean.entrust_bs)) {
                    holder.entrust_bs.setImageResource(R.drawable.icon_fix_buy);
                    holder.entrust_bs.setVisibility(View.VISIBLE);
                } else if ("3n".equals(bean.entrust_bs)) {
                    holder.entrust_bs.setImageResource(R.drawable.icon_fix_sell);
                    holder.entrust_bs.setVisibility(View.VISIBLE);
                } else {
                    holder.entrust_bs.setVisibility(View.GONE);
                }

                holder.entrust_name.setText(bean.stock_name);

                holder.stock_code.setText(bean.stock_code);
                String time = bean.entrust_time;

                // History rows prefix the date. For example, date D and time T become "D T";
                // today's rows show the time alone.
                if (isHis) {
                    time = bean.entrust_date + " " + bean.entrust_time;
                }
                holder.entrust_time.setText(time);
                holder.entrust_price.setText(bean.entrust_price);
                holder.entrust_amount.setText(bean.entrust_amount);

                // Only the exact empty string becomes "0.000"; any other value goes straight to
                // setText.
                if ("".equals(bean.business_price)) {
                    holder.business_price.setText("0.000");
                } else {
                    holder.business_price.setText(bean.business_price);
                }

                holder.business_amount.setText(bean.business_amount);
                holder.state_name.setText(bean.entrust_state_name);

                // 针对状态为废单的情况，需要把，废单原因显示出来
                if ("10".equals(bean.entrust_state) && StringUtils.isNotEmpty(bean.remark)) {
                    holder.waste_reason.setVisibility(View.VISIBLE);
                    holder.waste_reason.setText("废单原因：" + bean.remark);
                } else {
                    holder.waste_reason.setVisibility(View.GONE);
                }

                // Captures this row's bean, so a click reports the record the view currently
                // shows. Every bind installs a fresh listener, which keeps a recycled view from
                // reporting its earlier record.
                View.OnClickListener cancelOnclickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cancelListener != null) {
                            cancelListener.onCancel(v, bean);
                        }
                    }
                };

                // The cancel button appears only outside history mode and only when
                // TradeUtils.canCancel accepts cancel_flag. The whole row gets the same listener
                // in both branches, so the ICancelListener receives row clicks either way.
                if (!isHis && TradeUtils.canCancel(bean.cancel_flag)) {
                    holder.btnCancel.setVisibility(View.VISIBLE);
                    holder.btnCancel.setOnClickListener(cancelOnclickListener);
                    convertView.setOnClickListener(cancelOnclickListener);
                } else {
                    holder.btnCancel.setVisibility(View.GONE);
                    convertView.setOnClickListener(cancelOnclickListener);
                }

                //处理可展开的内容
                // 普通买(0)、卖(1)不显示交易类型
                if ("0".equals(bean.entrust_bs) || "1".equals(bean.entrust_bs)) {
                    holder.typeLayout.setVisibility(View.GONE);
                } else {
                    // For any entrust_bs other than "0" and "1", the type row shows entrust_name,
                    // followed by "-" and stkpropname when that is non-empty. For example, A and B
                    // give "A-B".
                    holder.typeLayout.setVisibility(View.VISIBLE);
                    String stockPropName = bean.stkpropname;
                    if (StringUtils.isNotEmpty(stockPropName)) {
                        holder.tvTradeTypeName.setText(bean.entrust_name + "-" + stockPropName);
                    } else {
                        holder.tvTradeTypeName.setText(bean.entrust_name);
                    }
                }

                // An entrust_no that contains an underscore shows only the text before the first
                // underscore, so "123_45" shows "123". One without an underscore is shown whole,
                // and an empty one hides the row.
                if (StringUtils.isNotEmpty(bean.entrust_no)) {
                    if (bean.entrust_no.contains("_")) {
                        String[] entrustNos = bean.entrust_no.split("_");
                        String entrustNo = entrustNos[0];
                        if (StringUtils.isNotEmpty(entrustNo)) {
                            holder.entrustLayout.setVisibility(View.VISIBLE);
                            holder.tvEntrustNo.setText(entrustNo);
                        }
                    } else {
                        holder.entrustLayout.setVisibility(View.VISIBLE);
                        holder.tvEntrustNo.setText(bean.entrust_no);
                    }
                } else {
                    holder.entrustLayout.setVisibility(View.GONE);
                }

                // Any expandedFlag other than 0 or 1 counts as expanded.
                if (bean.expandedFlag == 0) {
                    // 不带下拉按钮
                    holder.imgDrop.setVisibility(View.GONE);
                    holder.detailLayout.setVisibility(View.GONE);
                } else if (bean.expandedFlag == 1) {
                    // 下拉按钮，未展开
                    holder.imgDrop.setImageResource(R.drawable.arrow_list_down);
                    holder.imgDrop.setVisibility(View.VISIBLE);
                    holder.detailLayout.setVisibility(View.GONE);
                } else {
                    // 下拉按钮，展开
                    holder.imgDrop.setImageResource(R.drawable.arrow_list_up);
                    holder.imgDrop.setVisibility(View.VISIBLE);
                    holder.detailLayout.setVisibility(View.VISIBLE);
                }

                // Toggles the bean's own flag between 1 and 2, then redraws. The state lives on
                // the bean rather than the view, so it survives scrolling and recycling; position
                // i is captured at bind time.
                holder.imgDrop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (bean.expandedFlag == 1) {
                            bean.expandedFlag = 2;
                            data.set(i, bean);
                        } else {
                            bean.expandedFlag = 1;
                            data.set(i, bean);
                        }
                        notifyDataSetChanged();
                    }
                });

            } else if (type == TYPE_GZNHG) {
                // This branch binds no buy/sell icon, trade-type row, entrust-number row or
                // expandable details. It fixes costDay to the label "借出" and shows the price as a
                // percentage.
                GZNHGViewHolder holder = null;
                if (convertView == null) {
                    convertView = View.inflate(context, R.layout.item_trade_gznhg_today_entrust, null);
                    holder = new GZNHGViewHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (GZNHGViewHolder) convertView.getTag();
                }
                holder.costDay.setText("借出");
                holder.costDay.setVisibility(View.VISIBLE);

                holder.entrust_name.setText(bean.stock_name);
                holder.stock_code.setText(bean.stock_code);
                String time = bean.entrust_time;

                // Unlike the general branch, the date is prefixed only when it is non-empty, so a
                // history row without a date shows the time alone.
                if (isHis && StringUtils.isNotEmpty(bean.entrust_date)) {
                    time = bean.entrust_date + " " + bean.entrust_time;
                }

                holder.entrust_time.setText(time);
                // A price of "2.5", for example, displays as "2.5%".
                holder.entrust_price.setText(bean.entrust_price+"%");
                // The amount is reformatted only when the service returns a bond bean for this
                // code and name; otherwise it is left blank.
                holder.entrust_amount.setText("");
                // The amount is cleared before the lookup, so a recycled row never shows another
                // record's amount while the lookup or the parse fails.
                if (nationalBondService.getBondBean(bean.stock_code,bean.stock_name) != null) {
                    try {
                        // The amount must parse as an integer. It is multiplied by 100 before
                        // formatting to 3 places, so "10" is passed as 1000. A non-integer value
                        // is only logged, and the amount stays blank.
                        int amount = Integer.valueOf(bean.entrust_amount);
                        holder.entrust_amount.setText(Arith.valueOfMoney(amount*100, 3));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // From here on the row follows the general branch: status text, the reason line
                // gated on state "10" with a non-empty remark, and the cancel wiring.
                holder.state_name.setText(bean.entrust_state_name);

                // 针对状态为废单的情况，需要把，废单原因显示出来
                if ("10".equals(bean.entrust_state) && StringUtils.isNotEmpty(bean.remark)) {
                    holder.waste_reason.setVisibility(View.VISIBLE);
                    holder.waste_reason.setText("废单原因：" + bean.remark);
                } else {
                    holder.waste_reason.setVisibility(View.GONE);
                }

                View.OnClickListener cancelOnclickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cancelListener != null) {
                            cancelListener.onCancel(v, bean);
                        }
                    }
                };

                // Same cancel rule as the general branch: hidden in history mode or when canCancel
                // rejects cancel_flag, while the row itself always forwards clicks.
                if (!isHis && TradeUtils.canCancel(bean.cancel_flag)) {
                    holder.btnCancel.setVisibility(View.VISIBLE);
                    holder.btnCancel.setOnClickListener(cancelOnclickListener);
                    convertView.setOnClickListener(cancelOnclickListener);
                } else {
                    holder.btnCancel.setVisibility(View.GONE);
                    convertView.setOnClickListener(cancelOnclickListener);
                }

            }
        }

        return convertView;

    }

    /**
     * Receives a raw List from IUpdateListView and assigns it unchecked. Its elements are treated
     * as TodayEntrustBean, and any other type fails with ClassCastException when a row reads it.
     * Null or empty input is ignored, as in setData.
     */
    @Override
    public void setDataList(List data) {
        if (data != null && data.size() > 0) {
            this.data = data;
            notifyDataSetChanged();
        }
    }

    @Override
    public void addDataList(List data) {
        // Appends to the current list and redraws even when nothing was added. If the current list
        // came from setData or setDataList, the append goes into that caller-supplied list, which
        // must then be mutable.
        if (data != null && data.size() > 0) {
            this.data.addAll(data);
        }
        notifyDataSetChanged();

    }

    public void setCancelListener(ICancelListener cancelListener) {
        // Click handlers read this field at click time, so rows bound earlier also use a newly set
        // listener, and null turns the callback off.
        this.cancelListener = cancelListener;
    }

    /**
     * Looks up each child view once, when a general row is inflated, so later binds of recycled
     * rows skip findViewById.
     */
    private class NorViewHolder {
        ImageView entrust_bs;//委托标识
        TextView entrust_name;//证券名称
        TextView entrust_type;//委托类型
        TextView stock_code;//证券代码

         TextView entrust_time;//委托时间
        TextView entrust_price;//委托价格
        TextView entrust_amount;//委托数量

        TextView business_price;//成交价格
        TextView business_amount;//成交数量
        TextView state_name;//委托状态
        TextView waste_reason;//废单原因
        Button btnCancel;//撤单
        private RelativeLayout typeLayout;//交易类型
        private TextView tvTradeTypeName; //交易类型
        private RelativeLayout entrustLayout;//委托编号
        private TextView tvEntrustNo;//委托编号
        private LinearLayout detailLayout;//展开的详情
        private ImageView imgDrop;//下拉按钮

        /**
         * Runs only from getView right after inflation; the ids must exist in
         * item_trade_stock_entrust for the later setters to work.
         */
        NorViewHolder(View convertView) {
            entrust_bs = (ImageView) convertView.findViewById(R.id.tv_bs);
            entrust_name = (TextView) convertView.findViewById(R.id.tv_stock_name);
            entrust_type = (TextView) convertView.findViewById(R.id.tv_entrust_type);
            stock_code = (TextView) convertView.findViewById(R.id.tv_stock_code);

            entrust_time = (TextView) convertView.findViewById(R.id.tv_time);
            entrust_price = (TextView) convertView.findViewById(R.id.tv_entrust_price);
            entrust_amount = (TextView) convertView.findViewById(R.id.tv_entrust_amount);

            business_price = (TextView) convertView.findViewById(R.id.tv_business_price);
            business_amount = (TextView) convertView.findViewById(R.id.tv_business_amount);
            state_name = (TextView) convertView.findViewById(R.id.tv_state);
            waste_reason = (TextView) convertView.findViewById(R.id.tv_waste_reason);
            btnCancel = (Button) convertView.findViewById(R.id.btn_cancel);

            detailLayout = (LinearLayout) convertView.findViewById(R.id.ll_detail_layout);
            imgDrop = (ImageView) convertView.findViewById(R.id.iv_drop_detail);
            typeLayout = (RelativeLayout) convertView.findViewById(R.id.rl_trade_type);
            tvTradeTypeName = (TextView) convertView.findViewById(R.id.tv_trade_type);
            entrustLayout = (RelativeLayout) convertView.findViewById(R.id.rl_entrust_no);
            tvEntrustNo = (TextView) convertView.findViewById(R.id.tv_entrust_no);

        }
    }


    /**
     * Holder for item_trade_gznhg_today_entrust, built in the same lookup-once way; costDay is the
     * field the general layout lacks.
     */
    private class GZNHGViewHolder {
        TextView costDay;
        ImageView entrust_bs;//委托标识
        TextView entrust_name;//证券名称
        TextView entrust_type;//委托类型
        TextView stock_code;//证券代码

        TextView entrust_time;//委托时间
        TextView entrust_price;//委托价格
        TextView entrust_amount;//委托数量

        TextView business_price;//成交价格
        TextView business_amount;//成交数量
        TextView state_name;//委托状态
        TextView waste_reason;//废单原因
        Button btnCancel;//撤单

        GZNHGViewHolder(View convertView) {
            // Runs only from getView right after inflation; the ids must exist in
            // item_trade_gznhg_today_entrust.
            costDay = (TextView)convertView.findViewById(R.id.tv_stock_cost_day);
            entrust_bs = (ImageView) convertView.findViewById(R.id.tv_bs);
            entrust_name = (TextView) convertView.findViewById(R.id.tv_stock_name);
            entrust_type = (TextView) convertView.findViewById(R.id.tv_entrust_type);
            stock_code = (TextView) convertView.findViewById(R.id.tv_stock_code);

            entrust_time = (TextView) convertView.findViewById(R.id.tv_time);
            entrust_price = (TextView) convertView.findViewById(R.id.tv_entrust_price);
            entrust_amount = (TextView) convertView.findViewById(R.id.tv_entrust_amount);

            business_price = (TextView) convertView.findViewById(R.id.tv_business_price);
            business_amount = (TextView) convertView.findViewById(R.id.tv_business_amount);
            state_name = (TextView) convertView.findViewById(R.id.tv_state);
            waste_reason = (TextView) convertView.findViewById(R.id.tv_waste_reason);
            btnCancel = (Button) convertView.findViewById(R.id.btn_cancel);

        }
    }

}
