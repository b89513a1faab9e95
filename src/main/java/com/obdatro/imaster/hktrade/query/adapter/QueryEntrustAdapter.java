/*
 * Binds TodayEntrustBean orders to BaseAdapter rows and picks one of two row layouts for each
 * item. getItemViewType asks NationalBondServiceImpl whether an item's code and name match a bond.
 * Matches get the item_trade_gznhg_today_entrust layout and all other items get
 * item_hkquery_entrust; getView then fills the holder that fits the layout. setData and
 * setDataList replace the list and addDataList extends it, and each calls notifyDataSetChanged so
 * rows redraw. Row and cancel taps go to the ICancelListener, and isHis switches between history
 * rows, which show the date and no cancel button, and today rows.
 */
package com.obdatro.imaster.hktrade.query.adapter;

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

public class QueryEntrustAdapter extends BaseAdapter implements IUpdateListView{

    /**
     * The framework uses these values as indexes into its recycled-view pools, so every value must
     * stay between 0 and TYPE_COUNT - 1.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_GZNHG = 1;

    private Context context;
    private List<TodayEntrustBean> data;
    private ICancelListener cancelListener;
    /**
     * Must equal the number of distinct values getItemViewType can return; a new row type needs
     * this raised, or recycling breaks.
     */
    private int TYPE_COUNT=2;
    private NationalBondServiceImpl nationalBondService;
    /**
     * Set once in the constructor; it fixes for the adapter's whole life whether dates are
     * prefixed and whether cancel buttons can appear.
     */
    private boolean isHis;

    /**
     * Starts with an empty list, so getCount returns 0 and nothing is drawn until data arrives.
     */
    public QueryEntrustAdapter(Context context, boolean isHis) {
        this.context = context;
        data = new ArrayList<>();
        nationalBondService = new NationalBondServiceImpl();
        this.isHis = isHis;
    }

    /**
     * A null or empty list is ignored and the previous rows stay on screen. A non-empty list is
     * kept by reference, so later changes the caller makes to it show on the next redraw.
     */
    public void setData(List<TodayEntrustBean> dataList) {
        if (dataList != null && dataList.size() > 0) {
            this.data = dataList;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // Only the upper bound is checked: positions at or past the end return null, while a
        // negative position still reaches data.get and throws.
        return data == null || data.size() <= position ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Positions outside the list fall back to TYPE_NORMAL; for example, position 5 on a 3-item
     * list gives 0. Otherwise the bond lookup on the item's code and name decides.
     */
    @Override
    public int getItemViewType(int position) {
        if(position<0||position>=data.size()){
            return TYPE_NORMAL;
        }
        TodayEntrustBean todayEntrustBean = data.get(position);
        if(nationalBondService.isNationalBond(todayEntrustBean.stock_code, todayEntrustBean.stock_name)){
            return TYPE_GZNHG;
        }else{
            return TYPE_NORMAL;
        }
    }
    /**
     * Classifies by code and name without a list position; a null code returns TYPE_NORMAL before
     * the service is consulted.
     */
    public int getItemViewType(String code, String name) {
        if(code==null||nationalBondService==null){
            return TYPE_NORMAL;
        }
        if(nationalBondService.isNationalBond(code, name)){
            return TYPE_GZNHG;
        }else{
            return TYPE_NORMAL;
        }
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // There is no range check here; it relies on the framework passing only positions below
        // getCount.
        TodayEntrustBean todayEntrustBean = data.get(position);
        // For a null item the recycled view is returned unchanged, and it may itself be null.
        if (todayEntrustBean == null) {
            return convertView;
        }
        // Uses the same classification the framework used to pick convertView, so the getTag cast
        // below meets the holder type stored when that view was inflated.
        int type = getItemViewType(position);
        if (type == TYPE_NORMAL) {
            final NorViewHolder virtualViewHolder;
            View inflate;

            // A view is inflated only when none is recycled; its holder is stored in the tag so
            // later binds skip the findViewById lookups.
            if (convertView == null) {
                inflate = View.inflate(context, R.layout.item_hkquery_entrust, null);
                virtualViewHolder = new NorViewHolder(inflate);
                inflate.setTag(virtualViewHolder);
            } else {
                inflate = convertView;
                virtualViewHolder = (NorViewHolder) convertView.getTag();
            }
            // Because views are recycled, each branch sets visibility explicitly. Otherwise an
            // icon left by an earlier row would stay visible for an unknown entrust_bs code.
            if ("0".equals(todayEntrustBean.entrust_bs)) {
                virtualViewHolder.entrust_bs.setImageResource(R.drawable.trade_buy);
                virtualViewHolder.entrust_bs.setVisibility(View.VISIBLE);
            } else if("1".equals(todayEntrustBean.entrust_bs)){
                virtualViewHolder.entrust_bs.setImageResource(R.drawable.trade_icon_green);
                virtualViewHolder.entrust_bs.setVisibility(View.VISIBLE);
            }else if("3m".equals(todayEntrustBean.entrust_bs)){
                virtualViewHolder.entrust_bs.setImageResource(R.drawable.icon_fix_buy);
                virtualViewHolder.entrust_bs.setVisibility(View.VISIBLE);
            }else if("3n".equals(todayEntrustBean.entrust_bs)){
                virtualViewHolder.entrust_bs.setImageResource(R.drawable.icon_fix_sell);
                virtualViewHolder.entrust_bs.setVisibility(View.VISIBLE);
            }else {
                virtualViewHolder.entrust_bs.setVisibility(View.GONE);
            }
            virtualViewHolder.entrust_name.setText(todayEntrustBean.stock_name);
            virtualViewHolder.stock_code.setText(todayEntrustBean.stock_code);
            // History rows join date and time with a space, so date "D" and time "T" give "D T".
            // This branch does not test the date for emptiness, unlike the other layout.
            String time = todayEntrustBean.entrust_time;
            if (isHis) {
                time = todayEntrustBean.entrust_date + " " + time;
            }
            virtualViewHolder.entrust_time.setText(time);
            // Formatted with 3 as the second argument, the same width as the "0.000" placeholder
            // used below for an empty business price.
            virtualViewHolder.entrust_price.setText(Arith.valueOfMoney(todayEntrustBean.entrust_price,3));
            virtualViewHolder.entrust_amount.setText(todayEntrustBean.entrust_amount);
            // Only an exact empty string gets the placeholder; any other value, including null,
            // goes to valueOfMoney.
            if ("".equals(todayEntrustBean.business_price)) {
                virtualViewHolder.business_price.setText("0.000");
            } else {
                virtualViewHolder.business_price.setText(Arith.valueOfMoney(todayEntrustBean.business_price,3));
            }
            virtualViewHolder.business_amount.setText(todayEntrustBean.business_amount);
            virtualViewHolder.state_name.setText(todayEntrustBean.entrust_state_name);

            // The reason line appears only when entrust_state is "10" and remark is non-empty;
            // every other case hides it so a recycled row does not keep an old reason.
            if ("10".equals(todayEntrustBean.entrust_state) && StringUtils.isNotEmpty(todayEntrustBean.remark)) {
                virtualViewHolder.waste_reason.setVisibility(View.VISIBLE);
                virtualViewHolder.waste_reason.setText("废单原因：" + todayEntrustBean.remark);
            } else {
                virtualViewHolder.waste_reason.setVisibility(View.GONE);
            }

            // A new listener is built on every bind, so it holds the bean for this position rather
            // than the bean the recycled view last showed.
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cancelListener != null) {
                        cancelListener.onCancel(v, todayEntrustBean);
                    }
                }
            };

            // The cancel button shows only for today's orders whose cancel_flag passes
            // TradeUtils.canCancel. The whole row gets the same listener in both branches, so
            // tapping a row reaches cancelListener even when the button is hidden.
            if (!isHis && TradeUtils.canCancel(todayEntrustBean.cancel_flag)) {
                virtualViewHolder.btnCancel.setVisibility(View.VISIBLE);
                virtualViewHolder.btnCancel.setOnClickListener(listener);
                inflate.setOnClickListener(listener);
            } else {
                virtualViewHolder.btnCancel.setVisibility(View.GONE);
                inflate.setOnClickListener(listener);
            }
            // The type row is hidden only for "0" and "1"; "3m", "3n" and unknown codes all show
            // it. Its label joins entrust_name and stkpropname with a dash, so "A" and "B" give
            // "A-B", or just "A" when stkpropname is empty.
            if("0".equals(todayEntrustBean.entrust_bs)||"1".equals(todayEntrustBean.entrust_bs)){
                virtualViewHolder.typeLayout.setVisibility(View.GONE);
            }else {
                virtualViewHolder.typeLayout.setVisibility(View.VISIBLE);
                String stkpropname = todayEntrustBean.stkpropname;
                if (StringUtils.isNotEmpty(stkpropname)) {
                    virtualViewHolder.tvTradeTypeName.setText(todayEntrustBean.entrust_name + "-" + stkpropname);
                } else {
                    virtualViewHolder.tvTradeTypeName.setText(todayEntrustBean.entrust_name);
                }
            }
            // Every path below makes entrustLayout visible, so the number row is always shown and
            // only its text changes.
            String entrustNoStr = todayEntrustBean.entrust_no;
            if (StringUtils.isNotEmpty(entrustNoStr)) {
                // Only the part before the first underscore is shown, e.g. "123_456" shows "123".
                // If that part is empty, the number row stays visible but its text is blanked.
                if (entrustNoStr.contains("_")) {
                    // A leading underscore leaves the first element empty: "_9" splits into "" and
                    // "9", so the text is blanked.
                    String[] split = entrustNoStr.split("_");
                    String entrustNo = split.length > 0 ? split[0] : "";
                    if (StringUtils.isNotEmpty(entrustNo)) {
                        virtualViewHolder.entrustLayout.setVisibility(View.VISIBLE);
                        virtualViewHolder.tvEntrustNo.setText(entrustNo);
                    } else {
                        virtualViewHolder.entrustLayout.setVisibility(View.VISIBLE);
                        virtualViewHolder.tvEntrustNo.setText("");
                    }
                } else {
                    virtualViewHolder.entrustLayout.setVisibility(View.VISIBLE);
                    virtualViewHolder.tvEntrustNo.setText(todayEntrustBean.entrust_no);
                }
            } else {
                virtualViewHolder.entrustLayout.setVisibility(View.VISIBLE);
                virtualViewHolder.tvEntrustNo.setText("");
            }
            // The market row is always visible and is filled from exchange_type_name without a
            // null check.
            virtualViewHolder.marketLayout.setVisibility(View.VISIBLE);
            virtualViewHolder.tvMarket.setText(todayEntrustBean.exchange_type_name);

            // expandedFlag: 0 = no details, 1 = collapsed, otherwise expanded
            if(todayEntrustBean.expandedFlag==0){
                virtualViewHolder.imgDrop.setVisibility(View.GONE);
                virtualViewHolder.detailLayout.setVisibility(View.GONE);
            }else if(todayEntrustBean.expandedFlag==1){
                virtualViewHolder.imgDrop.setImageResource(R.drawable.arrow_list_down);
                virtualViewHolder.imgDrop.setVisibility(View.VISIBLE);
                virtualViewHolder.detailLayout.setVisibility(View.GONE);
            }else {
                virtualViewHolder.imgDrop.setImageResource(R.drawable.arrow_list_up);
                virtualViewHolder.imgDrop.setVisibility(View.VISIBLE);
                virtualViewHolder.detailLayout.setVisibility(View.VISIBLE);
            }

            // Tapping flips the flag from 1 to 2, and from any other value back to 1. The arrow is
            // hidden at 0, so taps do not arrive then. The state lives on the bean rather than the
            // view, so it survives recycling, and notifyDataSetChanged redraws the rows in their
            // new state.
            virtualViewHolder.imgDrop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(todayEntrustBean.expandedFlag==1){
                        todayEntrustBean.expandedFlag = 2;
                        data.set(position,todayEntrustBean);
                    }else {
                        todayEntrustBean.expandedFlag = 1;
                        data.set(position,todayEntrustBean);
                    }
                    QueryEntrustAdapter.this.notifyDataSetChanged();
                }
            });
            // The reused or newly inflated view is returned, carrying its holder in the tag for
            // the next recycle.
            convertView = inflate;
        } else if (type == TYPE_GZNHG) {
            final GZNHGViewHolder virtualViewHolder;
            View inflate;
            if (convertView == null) {
                inflate = View.inflate(context, R.layout.item_trade_gznhg_today_entrust, null);
                virtualViewHolder = new GZNHGViewHolder(inflate);
                inflate.setTag(virtualViewHolder);
            } else {
                inflate = convertView;
                virtualViewHolder = (GZNHGViewHolder) convertView.getTag();
            }

            // This fixed label is set on every bind, so the row never shows stale text from
            // another bond row.
            virtualViewHolder.costDay.setText("借出");
            virtualViewHolder.costDay.setVisibility(View.VISIBLE);
            virtualViewHolder.entrust_name.setText(todayEntrustBean.stock_name);
            virtualViewHolder.stock_code.setText(todayEntrustBean.stock_code);
            String time = todayEntrustBean.entrust_time;
            // Unlike the normal branch, the date is added only when it is non-empty, which avoids
            // a leading space before the time.
            if (isHis && StringUtils.isNotEmpty(todayEntrustBean.entrust_date)) {
                time = todayEntrustBean.entrust_date + " " + todayEntrustBean.entrust_time;
            }
            virtualViewHolder.entrust_time.setText(time);
            // The price is shown as a percentage, using the same three-place formatting as the
            // normal row with "%" appended.
            virtualViewHolder.entrust_price.setText(Arith.valueOfMoney(todayEntrustBean.entrust_price,3)+"%");
            // The amount is multiplied by 100 before formatting, e.g. "10" becomes 1000. If the
            // bond is not found, or the amount does not parse as an int, the amount text is left
            // blank on this row.
            virtualViewHolder.entrust_amount.setText("");
            if(nationalBondService.getBondBean(todayEntrustBean.stock_code, todayEntrustBean.stock_name)!=null){
                try {
                    // Integer.valueOf throws for null, blank or decimal amounts such as "10.5";
                    // the catch then leaves the blank text already set above.
                    int des = Integer.valueOf(todayEntrustBean.entrust_amount);
                    virtualViewHolder.entrust_amount.setText(Arith.valueOfMoney(Integer.valueOf(des* 100),3));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            virtualViewHolder.state_name.setText(todayEntrustBean.entrust_state_name);

            // The same reason-line rule as the normal row: state "10" with a non-empty remark
            // shows it, and anything else hides it.
            if ("10".equals(todayEntrustBean.entrust_state) && StringUtils.isNotEmpty(todayEntrustBean.remark)) {
                virtualViewHolder.waste_reason.setVisibility(View.VISIBLE);
                virtualViewHolder.waste_reason.setText("废单原因：" + todayEntrustBean.remark);
            } else {
                virtualViewHolder.waste_reason.setVisibility(View.GONE);
            }

            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cancelListener != null) {
                        cancelListener.onCancel(v, todayEntrustBean);
                    }
                }
            };

            // As in the normal branch, the button depends on today mode and canCancel, while the
            // row itself always gets the listener.
            if (!isHis && TradeUtils.canCancel(todayEntrustBean.cancel_flag)) {
                virtualViewHolder.btnCancel.setVisibility(View.VISIBLE);
                virtualViewHolder.btnCancel.setOnClickListener(listener);
                inflate.setOnClickListener(listener);
            } else {
                virtualViewHolder.btnCancel.setVisibility(View.GONE);
                inflate.setOnClickListener(listener);
            }
            convertView = inflate;
        }

        // Both layout branches assign the bound view to convertView before this point, so the
        // framework receives the view it should display.
        return convertView;
    }

    /**
     * Caches the child views of one item_hkquery_entrust row so that findViewById runs once per
     * inflation, not once per bind.
     */
    private class NorViewHolder {
        ImageView entrust_bs;
        TextView entrust_name;
        TextView entrust_type;
        TextView stock_code;
        TextView entrust_time;
        TextView entrust_price;
        TextView entrust_amount;
        TextView business_price;
        TextView business_amount;
        TextView state_name;
        TextView waste_reason;
        Button btnCancel;
        private RelativeLayout marketLayout;
        private TextView tvMarket;
        private RelativeLayout entrustLayout;
        private TextView tvEntrustNo;
        private RelativeLayout typeLayout;
        private TextView tvTradeTypeName;
        private LinearLayout detailLayout;
        private ImageView imgDrop;
        NorViewHolder(View convertView) {
            entrust_bs = (ImageView) convertView.findViewById(R.id.tv_bs);
            entrust_name = (TextView) convertView.findViewById(R.id.tv_stock_name);
            entrust_type = (TextView) convertView.findViewById(R.id.tv_entrust_type);
            stock_code = convertView.findViewById(R.id.tv_stock_code);
            entrust_time = (TextView) convertView.findViewById(R.id.tv_time);
            entrust_price = (TextView) convertView.findViewById(R.id.tv_entrust_price);
            entrust_amount = (TextView) convertView.findViewById(R.id.tv_entrust_amount);
            business_price = (TextView) convertView.findViewById(R.id.tv_business_price);
            business_amount = (TextView) convertView.findViewById(R.id.tv_business_amount);
            state_name = (TextView) convertView.findViewById(R.id.tv_state);
            waste_reason = (TextView) convertView.findViewById(R.id.tv_waste_reason);
            btnCancel = (Button) convertView.findViewById(R.id.btn_cancel);
            detailLayout = convertView.findViewById(R.id.ll_detail_layout);
            imgDrop = convertView.findViewById(R.id.iv_drop_detail);
            typeLayout = (RelativeLayout) convertView.findViewById(R.id.rl_trade_type);
            tvTradeTypeName = (TextView) convertView.findViewById(R.id.tv_trade_type);
            entrustLayout = (RelativeLayout) convertView.findViewById(R.id.rl_entrust_no);
            tvEntrustNo = (TextView) convertView.findViewById(R.id.tv_entrust_no);
            marketLayout = (RelativeLayout) convertView.findViewById(R.id.rl_entrust_market);
            tvMarket = (TextView) convertView.findViewById(R.id.tv_entrust_market);
        }
    }

    /**
     * Caches the child views of one item_trade_gznhg_today_entrust row, which getView fills in its
     * TYPE_GZNHG branch.
     */
    private class GZNHGViewHolder {
        TextView costDay;
        ImageView entrust_bs;
        TextView entrust_name;
        TextView entrust_type;
        TextView stock_code;
        TextView entrust_time;
        TextView entrust_price;
        TextView entrust_amount;
        TextView business_price;
        TextView business_amount;
        TextView state_name;
        TextView waste_reason;
        Button btnCancel;

        GZNHGViewHolder(View convertView) {
            costDay = (TextView) convertView.findViewById(R.id.tv_stock_cost_day);
            entrust_bs = (ImageView) convertView.findViewById(R.id.tv_bs);
            entrust_name = (TextView) convertView.findViewById(R.id.tv_stock_name);
            entrust_type = (TextView) convertView.findViewById(R.id.tv_entrust_type);
            stock_code = convertView.findViewById(R.id.tv_stock_code);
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

    /**
     * The click listeners read this field at click time, not at bind time. A listener set after
     * rows are drawn still receives taps, and a null one makes taps do nothing.
     */
    public void setCancelListener(ICancelListener listener){
        this.cancelListener = listener;
    }

    /**
     * Follows the same rule as setData: null or empty input leaves the old rows. The raw List must
     * hold TodayEntrustBean items, because getView reads each element as one and any other type
     * throws ClassCastException.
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
        if (data != null && data.size() > 0) {
            this.data.addAll(data);
        }
        notifyDataSetChanged();
    }
}
