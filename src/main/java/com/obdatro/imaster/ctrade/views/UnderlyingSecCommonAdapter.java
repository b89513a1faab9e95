/*
 * Fills a list of securities rows from UnderlyingSecuritiesBean items, and the type string given
 * at construction picks which bean fields go into the amount, number and ratio columns.
 * setDataList either replaces the adapter's own list or appends to it, then asks the list view to
 * redraw. getCount, getItem and getView all read that same list. getView reuses row views through
 * a ViewHolder stored as the view's tag, so the id lookups run only once for each inflated row.
 */
package com.obdatro.imaster.ctrade.views;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ctrade.bean.UnderlyingSecuritiesBean;
import com.jalvirex.aqf.utils.Arith;

import java.util.ArrayList;
import java.util.List;

public class UnderlyingSecCommonAdapter extends BaseAdapter {
    private Context context;
    /**
     * Fixed for the adapter's life. "1" selects financing_balances, stock_value and guarantee_rz.
     * "2" selects securities_balances, stock_number and guarantee_rq. With any other value getView
     * writes only the name and code.
     */
    private String type;
    private List<UnderlyingSecuritiesBean> dataList;

    public UnderlyingSecCommonAdapter(Context context, String type) {
        this.context = context;
        this.type = type;
        dataList = new ArrayList<>();
    }

    /**
     * A null list is ignored, with no redraw. With refresh true the old rows are dropped;
     * otherwise the new rows are appended after them, so passing the same list twice shows its
     * rows twice. The elements are copied into the adapter's own list, so later changes to the
     * caller's list are not seen.
     */
    public void setDataList(List<UnderlyingSecuritiesBean> list, boolean refresh) {
        if (list != null) {
            if (refresh || dataList == null) {
                dataList = new ArrayList<>();
            }
            dataList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        // A position out of range returns null instead of throwing.
        if (dataList != null && position >= 0 && position < dataList.size()) {
            return dataList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder h = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.fm_underly_stock_list_item, null);
            h = new ViewHolder(convertView);
            // The colour is set only when a row is first inflated, and recycled rows keep it.
            h.numTv.setTextColor(Color.parseColor("#1e2e6f"));
            convertView.setTag(h);
        } else {
            h = (ViewHolder) convertView.getTag();
        }

        UnderlyingSecuritiesBean bean = dataList.get(position);
        if (bean != null) {
            h.nameTv.setText(bean.stock_name == null?"":bean.stock_name);
            h.codeTv.setText(bean.stock_code == null?"":bean.stock_code);
            if ("1".equals(type)) {
                String formatToChineseSH = Arith.formatToChinese(Double.valueOf(Arith.toDouble(bean.financing_balances)), 2);
                h.amtTv.setText(formatToChineseSH == null?"":formatToChineseSH);
                String formatToChineseSZ = Arith.formatToChinese(Arith.toDouble(bean.stock_value), 2);
                h.numTv.setText(formatToChineseSZ == null?"":formatToChineseSZ);
                // The ratio is scaled to a percentage before rounding: a guarantee_rz of 0.35
                // becomes 35, and a percent sign is appended after keep2Decimal.
                String string = Arith.keep2Decimal(Arith.toDouble(bean.guarantee_rz) * 100) + "%";
                h.ratioTv.setText(string == null?"":string);
            } else if ("2".equals(type)) {
                String formatToChineseSH = Arith.formatToChinese(Double.valueOf(Arith.toDouble(bean.securities_balances)), 2);
                h.amtTv.setText(formatToChineseSH == null?"":formatToChineseSH);

                String formatToChineseSZ = Arith.formatToChinese(Arith.toDouble(bean.stock_number), 2);
                h.numTv.setText(formatToChineseSZ == null?"":formatToChineseSZ);
                String string = Arith.keep2Decimal(Arith.toDouble(bean.guarantee_rq) * 100) + "%";
                h.ratioTv.setText(string == null?"":string);
            }
        }

        return convertView;
    }

    /**
     * Holds the five text views of one row, so getView does not search the row's hierarchy on
     * every bind.
     */
    private class ViewHolder {
        TextView nameTv;
        TextView codeTv;
        TextView numTv;
        TextView amtTv;
        TextView ratioTv;

        ViewHolder(View v) {
            nameTv = (TextView) v.findViewById(R.id.tv_name);
            codeTv = (TextView) v.findViewById(R.id.tv_code);
            numTv = (TextView) v.findViewById(R.id.tv_num);
            amtTv = (TextView) v.findViewById(R.id.tv_amt);
            ratioTv = (TextView) v.findViewById(R.id.tv_ratio);
        }
    }
}
