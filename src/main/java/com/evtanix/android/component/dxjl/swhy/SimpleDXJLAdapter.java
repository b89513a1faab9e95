/*
 * List adapter for rows of time, stock name, type label and value taken from DxjlDataModel items.
 * setData swaps in the list, and getView binds one row through a recycled view holder and themes
 * it. onClick opens frame 2242 for the stock of the row whose position is held in the clicked
 * view's tag. The list is held by reference, and null counts as empty.
 */
package com.evtanix.android.component.dxjl.swhy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evtanix.android.component.fenshitab.data.DxjlDataModel;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.app.event.action.EQGotoFrameAction;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQHQStockInfo;
import com.evtanix.component.base.utils.HexinUtils;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;
import com.evtanix.util.StockUtils;

import java.util.List;

/**
 * 定选捷路adapter
 *
 */
public class SimpleDXJLAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Assigned directly by setData; null means no rows.
     */
    public List<DxjlDataModel> dataList;
    public int currentLabel;
    public DxjlDataModel selectedModel;
    public Context context;


    public SimpleDXJLAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null list or a position at or past the end, which getView then leaves
        // unbound.
        if (dataList != null && position < dataList.size()) {
            return dataList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SimpleDXJLAdapter.ViewHolder holder;
        // New rows inflate the layout and cache their five child views in a ViewHolder kept as the
        // view's tag; recycled rows just read that holder back.
        if (convertView == null) {
            holder = new SimpleDXJLAdapter.ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.dxjl_item_gg, null);
            ViewHolder.setTimeView(holder, (TextView) convertView.findViewById(R.id.txt_time));
            ViewHolder.setStockNameView(holder, (TextView) convertView.findViewById(R.id.txt_show_stock_name));
            ViewHolder.setTypeView(holder, (TextView) convertView.findViewById(R.id.txt_show_type_name));
            ViewHolder.setValueView(holder, (TextView) convertView.findViewById(R.id.txt_show_value));
            ViewHolder.setDividerView(holder, convertView.findViewById(R.id.bottom_divider));

            // Inflating with a null root leaves the root without layout params, so normally a new
            // AbsListView.LayoutParams is made; either way the row height is fixed at 44dp.
            AbsListView.LayoutParams layoutParams = (AbsListView.LayoutParams) convertView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = context.getResources().getDimensionPixelSize(R.dimen.hxui_dp_44);
            } else {
                layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        context.getResources().getDimensionPixelSize(R.dimen.hxui_dp_44));
            }
            convertView.setTag(holder);
            convertView.setLayoutParams(layoutParams);
        } else {
            holder = (SimpleDXJLAdapter.ViewHolder) convertView.getTag();
        }
        DxjlDataModel model = (DxjlDataModel) getItem(position);
        // With no model, a recycled row keeps whatever it showed last; only the background and
        // content description below are refreshed.
        if (model != null && holder != null) {
            // One themed colour taken from the model sets both the type label's background and the
            // value text.
            int dataColor = HexinUtils.getThemeColor(model.getDataColor(), context);
            ViewHolder.getTimeView(holder).setText(model.getFormatTime());
            int timeColor = ThemeManager.getColor(context, R.color.dxjl_stockname_txt_color);
            ViewHolder.getTimeView(holder).setTextColor(timeColor);


            String stockName = model.getShouldShowName();
            // The name goes through StockUtils.truncateName with a limit of 4 before display.
            stockName = StockUtils.truncateName(stockName, 4);
            ViewHolder.getStockNameView(holder).setText(stockName);
            int color1 = ThemeManager.getColor(context, R.color.dxjl_stockname_txt_color);
            ViewHolder.getStockNameView(holder).setTextColor(color1);

            //类型名字
            ViewHolder.getTypeView(holder).setText(model.getShowTypeName());
            int color2 = ThemeManager.getColor(context, R.color.dxjl_item_background);
            // The type text uses the item-background colour on a data-coloured background, so it
            // reads as a filled badge.
            ViewHolder.getTypeView(holder).setTextColor(color2);
            ViewHolder.getTypeView(holder).setBackgroundColor(dataColor);

            //数值结果
            ViewHolder.getValueView(holder).setText(model.getValue());
            ViewHolder.getValueView(holder).setTextColor(dataColor);
            //底部分割线
            ViewHolder.getDividerView(holder).setBackgroundColor(ThemeManager.getColor(context, R.color.gray_F5F5F5));
        }
        // The background is reset on every bind, so recycled rows pick up the current theme.
        convertView.setBackgroundColor(ThemeManager.getColor(Utils.getContext(), R.color.item_background));
        // Accessibility text is the list_description string formatted with the row position.
        convertView.setContentDescription(String.format(context.getString(R.string.list_description), position));
        return convertView;
    }


    @Override
    public void onClick(View v) {
        int positon = (Integer) v.getTag();
        DxjlDataModel model = (DxjlDataModel) getItem(positon);
        EQHQStockInfo hqStockInfo = new EQHQStockInfo(model.getStockName(), model.getStockCode(), model.getMarketId());
        EQGotoFrameAction gotoFrameAction = new EQGotoFrameAction(1, 2242);
        EQParam param = new EQParam(1, hqStockInfo);
        gotoFrameAction.setAddToStackDirect(true);
        gotoFrameAction.setParam(param);
        HqCoreUtils.gotoAction(gotoFrameAction);
    }

    public List<DxjlDataModel> getDataList() {
        return dataList;
    }

    public void setSelectedModel(DxjlDataModel model) {
        selectedModel = model;
    }

    /**
     * Replaces the list and label without notifying; callers must call notifyDataSetChanged for
     * the list to redraw.
     */
    public void setData(List<DxjlDataModel> resultData, int label) {
        this.dataList = resultData;
        this.currentLabel = label;
    }


    /**
     * Caches a row's child views; static accessors read and write the fields, and each setter
     * returns the view it was given.
     */
    public static class ViewHolder {
        public TextView timeView;
        public TextView stockNameView;
        public TextView typeView;
        public TextView extraView;
        public TextView valueView;
        public View dividerView;

        public static TextView getTimeView(ViewHolder holder) {
            return holder.timeView;
        }

        public static TextView getStockNameView(ViewHolder holder) {
            return holder.stockNameView;
        }

        public static TextView getTypeView(ViewHolder holder) {
            return holder.typeView;
        }

        public static TextView getValueView(ViewHolder holder) {
            return holder.valueView;
        }

        public static View getDividerView(ViewHolder holder) {
            return holder.dividerView;
        }

        public static TextView setTimeView(ViewHolder holder, TextView timeView) {
            holder.timeView = timeView;
            return timeView;
        }

        public static TextView setStockNameView(ViewHolder holder, TextView stockNameView) {
            holder.stockNameView = stockNameView;
            return stockNameView;
        }

        public static TextView setTypeView(ViewHolder holder, TextView typeView) {
            holder.typeView = typeView;
            return typeView;
        }

        public static TextView setValueView(ViewHolder holder, TextView valueView) {
            holder.valueView = valueView;
            return valueView;
        }

        public static View setDividerView(ViewHolder holder, View dividerView) {
            holder.dividerView = dividerView;
            return dividerView;
        }
    }
}
