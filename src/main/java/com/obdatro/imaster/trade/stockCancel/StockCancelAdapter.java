/*
 * Adapts a list of cancelable orders to a ListView with two row layouts. A row uses the TYPE_GZNHG
 * layout when nationalBondService.isNationalBond accepts its stock code and name, and the normal
 * layout otherwise. getView picks the layout through getItemViewType, reuses the matching view
 * holder from the recycled view's tag, and rebinds every shown field. Each row whose cancel flag
 * passes TradeUtils.canCancel forwards taps to the ICancelListener set by setCancelListener.
 * setData replaces the list and triggers a redraw.
 */
package com.obdatro.imaster.trade.stockCancel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.trade.TradeUtils;
import com.obdatro.imaster.trade.query.ICancelListener;
import com.torvotra.utils.StringUtils;
import com.jalvirex.aqf.services.NationalBondServiceImpl;
import com.jalvirex.aqf.utils.Arith;

import java.util.ArrayList;
import java.util.List;

public class StockCancelAdapter extends BaseAdapter
{

    /**
     * setData stores the caller's list itself, so later changes to that list appear only after
     * another notifyDataSetChanged.
     */
    private List<StockCancelBean> data;
    private Context context;
    private ICancelListener cancelListener;

    /**
     * Must stay 2 to cover the type values 0 and 1. ListView requires getItemViewType results to
     * lie between 0 and getViewTypeCount() - 1, and it keeps one recycle pool per type.
     */
    private int TYPE_COUNT= 2;
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_GZNHG = 1;
    private NationalBondServiceImpl nationalBondService;

    /**
     * Starts with an empty list so the adapter can be attached before setData. It builds one
     * NationalBondServiceImpl, which every row's type check reuses.
     */
    public StockCancelAdapter(final Context context)
    {
        this.context = context;
        data = new ArrayList<>();
        nationalBondService = new NationalBondServiceImpl();
    }

    public void setData(List<StockCancelBean> data)
    {
        this.data = data;
        // Makes the list ask for the count again and rebind the visible rows.
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return (data == null ? 0 : data.size());
    }

    @Override
    public Object getItem(int position)
    {
        // A position past the end returns null instead of throwing.
        return (data != null && data.size() > position ? data.get(position) : null);
    }

    @Override
    public long getItemId(int position)
    {
        // The id is the position itself, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public int getViewTypeCount()
    {
        return TYPE_COUNT;
    }

    /**
     * Decides on each call, from the bean's current code and name. getView calls this again on
     * every bind, so a row switches layout if its bean changes. An out-of-range position or a null
     * bean gives TYPE_NORMAL.
     */
    @Override
    public int getItemViewType(int position) {
        if( position >=0 && position < data.size()){
            StockCancelBean bean = data.get(position);
            if( bean != null ){
                boolean isNationalBond = nationalBondService.isNationalBond(bean.getStockCode(), bean.getStockName());
                if(isNationalBond)
                {
                    // 是国债逆回购
                    return TYPE_GZNHG;
                }
            }
        }
        return TYPE_NORMAL;
    }

    /**
     * Makes the same decision from a raw code and name without needing a row. A null stockCode or
     * a missing service gives TYPE_NORMAL without asking the service.
     */
    public int getItemViewType(String stockCode, String stockName) {
        if(stockCode != null && nationalBondService != null){
            boolean isNationalBond = nationalBondService.isNationalBond(stockCode, stockName);
            if(isNationalBond){
                // 是国债逆回购
                return TYPE_GZNHG;
            }
        }
        return TYPE_NORMAL;
    }

    /**
     * The listener may remain null. A tap then only disables the tapped view.
     */
    public void setCancelListener(ICancelListener cancelListener)
    {
        this.cancelListener = cancelListener;
    }

    /**
     * Casting the recycled view's tag to the holder class is sound only because ListView hands
     * back views from the pool of the same type. Every field shown is set on every bind, so a
     * reused row never keeps the previous row's values.
     */
    @Override
    public View getView(int position, View contentView, ViewGroup group)
    {

        final StockCancelBean stockCancel = data.get(position);
        // A null bean returns the recycled view unchanged, which may be null.
        if (stockCancel == null) return contentView;
        int  type = getItemViewType(position);
        if(type == TYPE_NORMAL){
            NormalViewHolder gznhgViewHolder;
            if (contentView == null)
            {
                contentView = View.inflate(context, R.layout.item_trade_stock_entrust, null);
                gznhgViewHolder = new NormalViewHolder(contentView);
                contentView.setTag(gznhgViewHolder);
            }
            else
            {
                gznhgViewHolder = (NormalViewHolder) contentView.getTag();
            }

            //显示买卖状态
            if ("0".equals(stockCancel.getEntrustBs()))
            {
                gznhgViewHolder.entrust_bs.setBackgroundResource(R.drawable.trade_icon_red);
                gznhgViewHolder.entrust_bs.setVisibility(View.VISIBLE);
            }
            else if ("1".equals(stockCancel.getEntrustBs()))
            {
                gznhgViewHolder.entrust_bs.setBackgroundResource(R.drawable.trade_icon_green);
                gznhgViewHolder.entrust_bs.setVisibility(View.VISIBLE);
            }
            else if ("3m".equals(stockCancel.getEntrustBs()))
            {
                gznhgViewHolder.entrust_bs.setBackgroundResource(R.drawable.icon_fix_buy);
                gznhgViewHolder.entrust_bs.setVisibility(View.VISIBLE);
            }
            else if ("3n".equals(stockCancel.getEntrustBs()))
            {
                gznhgViewHolder.entrust_bs.setBackgroundResource(R.drawable.icon_fix_sell);
                gznhgViewHolder.entrust_bs.setVisibility(View.VISIBLE);
            }
            else
            {
                gznhgViewHolder.entrust_bs.setVisibility(View.GONE);
            }

            //股票名称
            gznhgViewHolder.entrust_name.setText(stockCancel.getStockName());
            // For codes other than "0" and "1", the entrust name is shown, with "-" and
            // stkpropname appended when stkpropname is non-empty. For example, "A" and "B" give
            // "A-B".
            if ("0".equals(stockCancel.getEntrustBs()) || "1".equals(stockCancel.getEntrustBs())){
                gznhgViewHolder.entrust_type.setVisibility(View.GONE);
            }else{
                gznhgViewHolder.entrust_type.setVisibility(View.VISIBLE);
                String stkpropname = stockCancel.getStkpropname(); // 配股状态
                if (StringUtils.isNotEmpty(stkpropname)){
                    gznhgViewHolder.entrust_type.setText(stockCancel.getEntrustName() + "-" + stkpropname);
                }else{
                    gznhgViewHolder.entrust_type.setText(stockCancel.getEntrustName());
                }
            }

            gznhgViewHolder.entrust_no.setText(stockCancel.getStockCode());
            gznhgViewHolder.entrust_time.setText(stockCancel.getEntrustTime());

            // Exchange types "G" and "S" get the label with the Hong Kong dollar suffix. Other
            // types reset it to the plain label, because the view may have been used for a "G" row
            // before.
            if("G".equals(stockCancel.getExchangeType()) || "S".equals(stockCancel.getExchangeType())){
                gznhgViewHolder.tv_price_label.setText("委托/成交价（港元）");
            }else{
                gznhgViewHolder.tv_price_label.setText("委托/成交价");
            }
            //价格
            gznhgViewHolder.entrust_price.setText(Arith.valueOfMoney(stockCancel.getEntrustPrice(),3));
            //数量
            gznhgViewHolder.entrust_amount.setText(stockCancel.getEntrustAmount());
            // An empty business price is shown as "0.000" directly, without formatting. A null
            // value still goes through Arith.valueOfMoney.
            if ("".equals(stockCancel.getBusinessPrice()))
            {
                gznhgViewHolder.business_price.setText("0.000");
            }
            else
            {
                gznhgViewHolder.business_price.setText(Arith.valueOfMoney(stockCancel.getBusinessPrice(),3));
            }
            gznhgViewHolder.business_amount.setText(stockCancel.getBusinessAmount());
            gznhgViewHolder.state_name.setText(stockCancel.getEntrustStateName());

            final View viewFinal = contentView;
            // The listener captures this row's bean. It disables the tapped view before calling
            // onCancel, so a second tap cannot fire again for the same row until the next bind.
            View.OnClickListener cancelClickListener = new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    v.setEnabled(false);
                    if (cancelListener != null)
                    {
                        cancelListener.onCancel(v, stockCancel);
                    }
                }
            };

            // Re-enables both views on each bind, because a recycled view may still be disabled by
            // a tap on an earlier row.
            gznhgViewHolder.btnCancel.setEnabled(true);
            viewFinal.setEnabled(true);
            // One listener is attached to both the button and the whole row. When cancelling is
            // not allowed, both listeners are cleared, so a recycled view cannot cancel another
            // row's bean.
            if (TradeUtils.canCancel(stockCancel.getCancelFlag()))
            {
                gznhgViewHolder.btnCancel.setOnClickListener(cancelClickListener);
                viewFinal.setOnClickListener(cancelClickListener);
                gznhgViewHolder.btnCancel.setVisibility(View.VISIBLE);
            }
            else
            {
                gznhgViewHolder.btnCancel.setOnClickListener(null);
                viewFinal.setOnClickListener(null);
                gznhgViewHolder.btnCancel.setVisibility(View.GONE);
            }

        }else if(type == TYPE_GZNHG){
            GZNHGViewHolder viewHolder;
            if( contentView == null){
                contentView = View.inflate(context, R.layout.item_trade_cancel_gznhg, null);
                viewHolder = new GZNHGViewHolder(contentView);
                contentView.setTag(viewHolder);
            }else{
                viewHolder = (GZNHGViewHolder)contentView.getTag();
            }
            // The column title is fixed text. This layout shows the entrust price with a "%"
            // suffix and clears the amount first, so a reused row never shows a stale amount.
            viewHolder.costDay.setText("借出");
            viewHolder.costDay.setVisibility(View.VISIBLE);

            //股票名称
            viewHolder.entrust_name.setText(stockCancel.getStockName());
            //股票代码
            viewHolder.entrust_no.setText(stockCancel.getStockCode());
            //委托时间
            viewHolder.entrust_time.setText(stockCancel.getEntrustTime());
            //委托价格
            viewHolder.entrust_price.setText(Arith.valueOfMoney(stockCancel.getEntrustPrice(),3) + "%");
            //数量
            viewHolder.entrust_amount.setText("");
            if(nationalBondService.getBondBean(stockCancel.getStockCode(), stockCancel.getStockName()) != null){
                // The entrust amount must be whole-number text; it is multiplied by 100 for
                // display, e.g. "10" shows as 1000. Non-integer text only logs the exception, and
                // no bond bean skips the step. Either way the amount stays blank.
                try{
                    int count = Integer.valueOf(stockCancel.getEntrustAmount());
                    count = count * 100;
                    viewHolder.entrust_amount.setText(Arith.valueOfMoney(Integer.valueOf(count), 3));
                }catch(Exception e){
                    e.printStackTrace();
                }

            }
            // The state name is bound before the cancel wiring, the same as in the normal layout.
            viewHolder.state_name.setText(stockCancel.getEntrustStateName());

            final View viewFinal = contentView;
            View.OnClickListener cancelClickListener = new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    v.setEnabled(false);
                    if (cancelListener != null)
                    {
                        cancelListener.onCancel(v, stockCancel);
                    }
                }
            };

            viewHolder.btnCancel.setEnabled(true);
            viewFinal.setEnabled(true);
            // The same enable-then-wire rule as the normal layout applies here: both views are
            // re-enabled on every bind, and both click listeners are cleared when
            // TradeUtils.canCancel rejects the flag.
            if (TradeUtils.canCancel(stockCancel.getCancelFlag()))
            {
                viewHolder.btnCancel.setVisibility(View.VISIBLE);
                viewHolder.btnCancel.setOnClickListener(cancelClickListener);
                viewFinal.setOnClickListener(cancelClickListener);
            }
            else
            {
                viewHolder.btnCancel.setOnClickListener(null);
                viewFinal.setOnClickListener(null);
                viewHolder.btnCancel.setVisibility(View.GONE);
            }
        }
        return contentView;
    }

    public List<StockCancelBean> getData()
    {
        return data;
    }

    /**
     * Looks up the normal layout's views once, when the view is inflated. getView stores the
     * holder as the view's tag and reads it back on reuse.
     */
    private class NormalViewHolder
    {
        ImageView entrust_bs;
        TextView entrust_name, entrust_type;
        TextView entrust_no;
        TextView entrust_time;
        TextView entrust_price, entrust_amount;
        TextView business_price, business_amount;
        TextView state_name;
        Button btnCancel;
        TextView tv_price_label;

        NormalViewHolder(View view){
            entrust_bs = (ImageView) view.findViewById(R.id.tv_bs);
            entrust_name = (TextView) view.findViewById(R.id.tv_stock_name);
            entrust_type = (TextView) view.findViewById(R.id.tv_entrust_type);
            entrust_no = (TextView) view.findViewById(R.id.tv_stock_code);
            entrust_time = (TextView) view.findViewById(R.id.tv_time);
            tv_price_label = (TextView) view.findViewById(R.id.tv_price_label);
            entrust_price = (TextView) view.findViewById(R.id.tv_entrust_price);
            entrust_amount = (TextView) view.findViewById(R.id.tv_entrust_amount);
            business_price = (TextView) view.findViewById(R.id.tv_business_price);
            business_amount = (TextView) view.findViewById(R.id.tv_business_amount);
            state_name = (TextView) view.findViewById(R.id.tv_state);
            btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        }
        
    }

    /**
     * Looks up the views of item_trade_cancel_gznhg once per inflated view. Many ids match the
     * normal layout, but they resolve within this layout.
     */
    private class GZNHGViewHolder{
        // 占款天数列的标题（不是动态数据，只是固定的显示）
        TextView costDay;
        ImageView entrust_bs;
        TextView entrust_name;
        TextView entrust_no;
        TextView entrust_time;
        TextView entrust_price, entrust_amount;
        TextView business_price, business_amount;
        TextView state_name;
        Button btnCancel;

        GZNHGViewHolder(View view){
            costDay = (TextView) view.findViewById(R.id.tv_stock_cost_day);
            entrust_bs = (ImageView) view.findViewById(R.id.tv_bs);
            entrust_name = (TextView) view.findViewById(R.id.tv_stock_name);
            entrust_no = (TextView) view.findViewById(R.id.tv_stock_code);
            entrust_time = (TextView) view.findViewById(R.id.tv_time);
            entrust_price = (TextView) view.findViewById(R.id.tv_entrust_price);
            entrust_amount = (TextView) view.findViewById(R.id.tv_entrust_amount);
            business_price = (TextView) view.findViewById(R.id.tv_business_price);
            business_amount = (TextView) view.findViewById(R.id.tv_business_amount);
            state_name = (TextView) view.findViewById(R.id.tv_state);
            btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        }
    }
}
