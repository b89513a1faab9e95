/*
 * Binds a list of DxjlDataModel rows to one of two item layouts, chosen for every row by
 * currentLabel: label 2 uses a layout with an extra clickable text that opens the row's stock, and
 * any other label uses the other layout. Each row shows a time, a truncated name, a type and a
 * value, with the model's data color applied to type and value. The row equal to selectedModel
 * gets the pressed background. setData replaces both the list and the label without notifying, so
 * callers must refresh the list themselves.
 */
package com.evtanix.android.component.dxjl;

import android.content.Context;
import android.text.TextUtils;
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

public class SimpleDXJLAdapter extends BaseAdapter implements
        View.OnClickListener {

    public List<DxjlDataModel> dataModels;
    public DxjlDataModel selectedModel;
    public Context context;
    /**
     * Value 2 picks the layout with the clickable text for all rows; every other value picks the
     * plain layout.
     */
    public int currentLabel;

    public SimpleDXJLAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return dataModels != null ? dataModels.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for positions past the end, which getView treats as an empty row.
        return (dataModels != null && position < dataModels.size()) ? dataModels
                .get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // One view type per layout, so ListView keeps recycled views of each layout apart and
        // never hands a plain row to the label-2 branch after a label change.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return currentLabel == 2 ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View itemView = null;

        // Only the label-2 layout fills chakanText, which is why every later use of it is guarded
        // by currentLabel == 2.
        if (convertView == null) {
            holder = new ViewHolder();
            if (currentLabel != 2) {
                itemView = LayoutInflater.from(context).inflate(R.layout.dxjl_item_gg_new, null);
            } else {
                itemView = LayoutInflater.from(context).inflate(R.layout.dxjl_item_bankuai_new, null);
                holder.chakanText = (TextView) itemView.findViewById(R.id.txt_chakan);
                holder.chakanText.setTextColor(ThemeManager.getColor(context, R.color.dxjl_chakan_txt_color));
                holder.chakanText.setOnClickListener(this);
            }
            holder.timeText = (TextView) itemView.findViewById(R.id.txt_time);
            holder.stockNameText = (TextView) itemView.findViewById(R.id.txt_show_stock_name);
            holder.typeText = (TextView) itemView.findViewById(R.id.txt_show_type_name);
            holder.valueText = (TextView) itemView.findViewById(R.id.txt_show_value);
            holder.divider = itemView.findViewById(R.id.bottom_divider);
            // Rows are forced to the 44dp dimension whether or not the inflated view came with
            // layout params.
            AbsListView.LayoutParams layoutParams = (AbsListView.LayoutParams) itemView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = context.getResources().getDimensionPixelSize(R.dimen.hxui_dp_44);
            } else {
                layoutParams = new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelSize(R.dimen.hxui_dp_44));
            }
            itemView.setTag(holder);
            itemView.setLayoutParams(layoutParams);
        } else {
            itemView = convertView;
            holder = (ViewHolder) convertView.getTag();
        }
        if (currentLabel == 2) {
            // The position is stored on the clickable text so onClick can find the row's model.
            holder.chakanText.setTag(position);
        }
        DxjlDataModel model = (DxjlDataModel) getItem(position);
        if (model != null && holder != null) {
            // The model's data color is turned into a theme color once and used for both the type
            // and value text.
            int color = HexinUtils.getThemeColor(model.getDataColor(), context);
            holder.timeText.setText(model.getFormatTime());
            int timeTextColor = ThemeManager.getColor(context, R.color.dxjl_time_txt_color);
            holder.timeText.setTextColor(timeTextColor);
            String shouldShowStockName = model.getShouldShowName();
            shouldShowStockName = StockUtils.truncateName(shouldShowStockName, 4);
            holder.stockNameText.setText(shouldShowStockName);
            holder.stockNameText.setTextColor(ThemeManager.getColor(context, R.color.dxjl_stockname_txt_color));
            holder.typeText.setText(model.getShowTypeName());
            holder.typeText.setTextColor(color);
            // A null, empty or literal "null" value shows as blank text instead of the raw string.
            if(!TextUtils.isEmpty(model.getValue()) && !"null".equals(model.getValue())) {
                holder.valueText.setText(model.getValue());
            }else{
                holder.valueText.setText("");
            }
            holder.valueText.setTextColor(color);
            holder.divider.setBackgroundColor(ThemeManager.getColor(context, R.color.dxjl_tab_divider));
        }

        // Matching uses equals against selectedModel; the else branch resets the background
        // because recycled views may still carry an earlier highlight.
        if (model != null && model.equals(selectedModel)) {
            itemView.setBackgroundResource(ThemeManager
                    .getDrawableRes(context, R.drawable.list_item_pressed_bg));
        } else {
            itemView.setBackgroundColor(ThemeManager.getColor(
                    Utils.getContext(), R.color.item_background));
        }
        return itemView;
    }

    @Override
    public void onClick(View v) {
        DxjlDataModel model = (DxjlDataModel) getItem((Integer) v.getTag());
        EQHQStockInfo stockInfo = new EQHQStockInfo(model.getStockName(),
                model.getStockCode(), model.getMarketId());
        EQGotoFrameAction action = new EQGotoFrameAction(
                1, 2242);
        EQParam param = new EQParam(1, stockInfo);
        action.setAddToStackDirect(true);
        action.setParam(param);
        HqCoreUtils.gotoAction(action);
    }


    public List<DxjlDataModel> getDataModels() {
        return dataModels;
    }

    public void setSelectedModel(DxjlDataModel selectedModel) {
        this.selectedModel = selectedModel;
    }

    /**
     * Does not notify observers; call notifyDataSetChanged afterwards to redraw.
     */
    public void setData(List<DxjlDataModel> models, int currentLabel) {
        this.dataModels = models;
        this.currentLabel = currentLabel;
    }

    public static class ViewHolder {
        public TextView timeText;
        public TextView stockNameText;
        public TextView typeText;
        public TextView valueText;
        public View divider;
        public TextView chakanText;
    }


}
