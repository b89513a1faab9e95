/*
 * Adapts a list of Level2TradeDetailDataModel rows to item views with three text columns: time,
 * price and value. setDataList stores the caller's list reference as is. Nothing here calls
 * notifyDataSetChanged, so whoever replaces or mutates the list must trigger the refresh. Item
 * views are recycled through a ViewHolder kept in each view's tag. Price and value colors come
 * from the model's color codes via HexinUtils. Time text and backgrounds come from ThemeManager,
 * and rows flagged isNeedBg get the highlighted background.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evtanix.android.component.fenshitab.data.Level2TradeDetailDataModel;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.component.base.utils.HexinUtils;
import com.evtanix.plat.android.R;
import com.evtanix.util.MMPUtil;

import java.util.List;

public class Level2TradeDetailListAdapter extends BaseAdapter {
    public Context context;
    // 数据源
    public List<Level2TradeDetailDataModel> dataList;

    /**
     * @param context 上下文
     */
    public Level2TradeDetailListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list is treated as an empty one.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int i) {
        // Only the upper bound is checked. An index at or beyond the size yields null, and getView
        // then returns the view untouched.
        if (dataList != null && i < dataList.size())
            return dataList.get(i);
        return null;
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            // With a null parent, the item root's own layout attributes are not resolved against
            // the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.view_level2_tradedetail_list_item, null);
            holder = new ViewHolder();
            holder.setTimeView((TextView) convertView.findViewById(R.id.txt_time));
            holder.setPriceView((TextView) convertView.findViewById(R.id.txt_price));
            holder.setValueView((TextView) convertView.findViewById(R.id.txt_value));
            // Keeping the holder in the tag lets recycled views skip the three findViewById
            // lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Level2TradeDetailDataModel model = (Level2TradeDetailDataModel) getItem(i);
        // For a null model, a recycled view is returned still showing whatever text and colors it
        // last held.
        if(model == null || holder == null)
            return convertView;
        holder.getTimeView().setText(model.getTime());
        holder.getTimeView().setTextColor(ThemeManager.getColor(context, R.color.hx_hangqing_text_dark_color));
        holder.getPriceView().setText(model.getPrice());
        holder.getPriceView().setTextColor(HexinUtils.getTransformedColor(model.getPriceColor(), context));
        holder.getValueView().setText(model.getValue());
        // This branch sets the final value text. When amounts are enabled, the column shows
        // formatAmount of price and value instead of the raw value.
        if (MMPUtil.isShowAmount()) {
            holder.getValueView().setText(MMPUtil.formatAmount(model.getPrice(), model.getValue()));
        } else {
            holder.getValueView().setText(model.getValue());
        }
        holder.getValueView().setTextColor(HexinUtils.getTransformedColor(model.getValueColor(), context));
        // Both branches set a background because a recycled view would otherwise keep the previous
        // row's highlight.
        if (model.isNeedBg()) {
            convertView.setBackgroundColor(ThemeManager.getColor(context, R.color.level2_mingxi_item_selected_color));
        } else {
            convertView.setBackgroundColor(ThemeManager.getColor(context, R.color.global_bg));
        }
        return convertView;
    }

    /**
     * 获取数据
     */
    public List<Level2TradeDetailDataModel> getDataList() {
        return dataList;
    }

    /**
     * 设置数据
     */
    public void setDataList(List<Level2TradeDetailDataModel> dataList) {
        this.dataList = dataList;
    }

    /**
     * Caches the three text views of one item. Each setter returns the view it was given.
     */
    public class ViewHolder {

        public TextView timeView;
        public TextView priceView;
        public TextView valueView;

        /**
         * @return timeView
         */
        public TextView getTimeView() {
            return timeView;
        }

        public TextView setTimeView(TextView timeView) {
            this.timeView = timeView;
            return timeView;
        }

        /**
         * @return priceView
         */
        public TextView getPriceView() {
            return priceView;
        }

        public TextView setPriceView(TextView priceView) {
            this.priceView = priceView;
            return priceView;
        }

        /**
         * @return valueView
         */
        public TextView getValueView() {
            return valueView;
        }

        public TextView setValueView(TextView valueView) {
            this.valueView = valueView;
            return valueView;
        }
    }

}
