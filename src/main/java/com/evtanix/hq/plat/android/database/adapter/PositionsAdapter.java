/*
 * Shows positions as three text columns: code, stock name and display name. fillFromTable reads a
 * StuffTableStruct row by row, takes the requested field ids in order and routes each value
 * through applyStockData into a new PositionStockInfo, then replaces the whole list and refreshes
 * the view. Field ids outside the mapped set are ignored.
 */
package com.evtanix.hq.plat.android.database.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.hq.plat.android.database.adapter.base.BaseStockAdapter;
import com.evtanix.hq.plat.android.database.controller.StockAdapterController;
import com.evtanix.hq.plat.android.database.struct.PositionStockInfo;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.plat.android.R;

import java.util.ArrayList;

/**
 * 表格填充适配器
 * <p>
 */
public class PositionsAdapter extends BaseStockAdapter<PositionStockInfo> {

    public final StockAdapterController adapterController;

    public PositionsAdapter(StockAdapterController controller) {
        adapterController = controller;
    }

    @Override
    public View createItemView(int position, View convertView, ViewGroup viewGroup) {
        return adapterController.getInflater().inflate(R.layout.view_simple_table_item2, viewGroup, false);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // Recycled rows are reused as they are; only new rows are inflated, and every row gets its
        // colour and text set again.
        if (convertView == null) {
            convertView = createItemView(position, convertView, viewGroup);
        }
        TextView column0 = convertView.findViewById(R.id.search_log_list_item0);
        TextView column1 = convertView.findViewById(R.id.search_log_list_item1);
        TextView column2 = convertView.findViewById(R.id.search_log_list_item2);

        // The colour is read from the current theme on each call.
        int color = ThemeManager.getColor(adapterController.getContext(), R.color.hxui_button_bar_text_dark_color);
        column0.setTextColor(color);
        column1.setTextColor(color);
        column2.setTextColor(color);

        PositionStockInfo stockInfo = getItem(position);
        column0.setText(stockInfo.code);
        column1.setText(stockInfo.stockName);
        column2.setText(stockInfo.displayName);
        return convertView;
    }

    /**
     * 根据表格从不同的填充字段
     * @param stuffTableStruct 表格
     * @param fields 表格填充字段
     */
    public void fillFromTable(StuffTableStruct stuffTableStruct, int... fields) {
        if (stuffTableStruct == null) {
            return;
        }
        ArrayList<PositionStockInfo> stocks = new ArrayList<>();
        int row = stuffTableStruct.getRow();
        for (int i = 0; i < row; i++) {
            PositionStockInfo stockInfo = new PositionStockInfo();
            for (int j = 0; j < fields.length; j++) {
                int field = fields[j];
                String value = null;
                String[] fieldValue = stuffTableStruct.getData(field);
                // A missing or empty column leaves value null; a null cell becomes an empty
                // string. fieldValue[i] needs the column to hold at least row entries, or it
                // throws.
                if (fieldValue != null && fieldValue.length > 0) {
                    value = fieldValue[i] == null ? "" : fieldValue[i];
                }
                applyStockData(stockInfo, field, value);
            }
            stocks.add(stockInfo);
        }
        // Replaces rather than appends, so a table with zero rows clears the list.
        items = stocks;
        notifyDataSetChanged();
    }

    public final void applyStockData(PositionStockInfo stockInfo, int key, String value) {
        switch (key) {
            case 2102:
                stockInfo.code = value;
                break;
            case 2103:
                stockInfo.stockName = value;
                break;
            case 2108:
            // Both 2108 and 2171 fill displayName, so the one listed later in fields wins.
            // Example: fields 2102, 2108, 2171 leave displayName holding the 2171 value.
            case 2171:
                stockInfo.displayName = value;
                break;
            default:
                break;
        }
    }
}
