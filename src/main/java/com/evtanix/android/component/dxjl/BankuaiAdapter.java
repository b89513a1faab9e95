/*
 * Feeds a dialog list from column-style string and color tables, where the first index is a field
 * kind and the second a row. getView binds one row into a recycled DXJLViewHolder and tags its
 * read-detail link with the row position. onClick reads that tag back, closes the attached dialog
 * and opens a quote page for that row's stock. setTableData must be called before the list is
 * drawn, because the getters index the arrays directly.
 */
package com.evtanix.android.component.dxjl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.app.event.action.EQGotoFrameAction;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQHQStockInfo;
import com.evtanix.component.base.utils.HexinUtils;
import com.evtanix.hangqing.ui.widget.diglogplus.DialogPlus;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

/**
 * 弹框版块 列表适配器
 */

public class BankuaiAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Indexed [kind][row]. Every kind that getView or onClick reads must be at least as long as
     * values[KIND_ZERO], because that kind sets the row count.
     */
    public String values[][];
    /**
     * Same [kind][row] shape as values. Only KIND_ONE and KIND_FOUR are read, as raw colors passed
     * through the theme lookup.
     */
    public int colors[][];
    public static final int KIND_ZERO = 0;
    public static final int KIND_ONE = 1;
    public static final int KIND_TWO = 2;
    public static final int KIND_THREE = 3;
    public static final int KIND_FOUR = 4;
    // 弹框
    public DialogPlus dialog;

    @Override
    public int getCount() {
        // Row count is the length of the KIND_ZERO column, so a values[0] with 7 entries gives 7
        // rows. A null table, an empty table or a null first column gives 0.
        return values != null && values.length > 0 && values[0] != null ? values[0].length : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        DXJLViewHolder holder;
        // Inflating with a null parent leaves the new view without layout params, which is why the
        // null branch below builds them. Recycled views keep the params set on an earlier bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_dxjl_list_item, null);
            holder = new DXJLViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (DXJLViewHolder) convertView.getTag();
        }

        AbsListView.LayoutParams lp = (AbsListView.LayoutParams) convertView.getLayoutParams();
        if (lp != null) {
            // Height is forced to the 44dp dimension on every bind, whether the params came from
            // the list or were just created.
            lp.height = context.getResources().getDimensionPixelSize(R.dimen.hxui_dp_44);
        } else {
            lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    context.getResources().getDimensionPixelSize(
                            R.dimen.hxui_dp_44));
        }
        convertView.setLayoutParams(lp);
        holder.timeView.setText(values[KIND_ZERO][position]);
        holder.stockNameView.setText(values[KIND_ONE][position]);
        holder.typeNameView.setText(values[KIND_FOUR] != null ? values[KIND_FOUR][position] : null);
        holder.valueView.setText(context.getString(R.string.read_detail));
        holder.dividerView.setBackgroundColor(ThemeManager.getColor(context, R.color.dxjl_divider));
        holder.timeView.setTextColor(context.getResources().getColor(R.color.dxjl_chakan_txt_color));
        int stockColor = HexinUtils.getThemeColor(colors[KIND_ONE][position], context);
        int typeColor = HexinUtils.getThemeColor(colors[KIND_FOUR][position], context);
        holder.stockNameView.setTextColor(stockColor);
        holder.typeNameView.setTextColor(typeColor);
        holder.valueView.setTextColor(context.getResources().getColor(R.color.dxjl_chakan_txt_color));
        holder.valueView.setOnClickListener(this);
        // The position tag is rewritten on every bind, so a recycled link always points to the row
        // it now shows. onClick casts it back to int.
        holder.valueView.setTag(position);

        return convertView;
    }

    public void setDialog(DialogPlus dialog) {
        this.dialog = dialog;
    }

    public void setTableData(String[][] tableData, int[][] colorData) {
        values = tableData;
        colors = colorData;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed and its reference dropped before navigating. Later clicks skip
        // this step until setDialog is called again.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        int position = (int) v.getTag();
        // Code, name and market come from kinds ZERO, TWO and THREE of the tapped row.
        String stockCode = values[KIND_ZERO][position];
        String stockName = values[KIND_TWO][position];
        String market = values[KIND_THREE][position];
        EQHQStockInfo hqStockInfo = new EQHQStockInfo(stockCode, stockName, market);
        EQGotoFrameAction action = new EQGotoFrameAction(1, 2242);
        EQParam param = new EQParam(1, hqStockInfo);
        action.setAnimationType(EQGotoFrameAction.ANIMATION_TYPE_ONE);
        action.setParam(param);
        HqCoreUtils.gotoAction(action);
    }

    /**
     * Holds the five child views of one inflated row, so rebinding does not repeat the
     * findViewById calls.
     */
    public class DXJLViewHolder {
        public TextView timeView;
        public TextView stockNameView;
        public TextView typeNameView;
        public TextView valueView;
        public View dividerView;

        public DXJLViewHolder(View itemView) {
            timeView = (TextView) itemView.findViewById(R.id.txt_time);
            stockNameView = (TextView) itemView.findViewById(R.id.txt_show_stock_name);
            typeNameView = (TextView) itemView.findViewById(R.id.txt_show_type_name);
            valueView = (TextView) itemView.findViewById(R.id.txt_show_value);
            dividerView = itemView.findViewById(R.id.bottom_divider);
        }
    }


}
