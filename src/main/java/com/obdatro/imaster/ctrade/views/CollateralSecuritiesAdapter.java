/*
 * Shows collateral stock rows in a list widget. setDataList appends to or replaces the backing
 * list and triggers a refresh. getView inflates a row the first time, or reuses a recycled one
 * through the ViewHolder stored in its tag, then fills in the name, code, market label and
 * collateral ratio.
 */
package com.obdatro.imaster.ctrade.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ctrade.fragment.CollateralStockListFragment;
import com.jalvirex.aqf.utils.Arith;

import java.util.ArrayList;
import java.util.List;

/**
 * 质押证券选择--可质押证券列表适配器
 */

public class CollateralSecuritiesAdapter extends BaseAdapter {

    private Context context;
    /**
     * Created empty in the constructor. setDataList only adds the caller's elements to it and
     * never keeps the caller's list object.
     */
    private List<CollateralStockListFragment.CollateralStockBean> dataList;

    public CollateralSecuritiesAdapter(Context context) {
        this.context = context;
        dataList = new ArrayList<>();
    }

    /**
     * 设置数据
     *
     * @param list
     * @param isClear true:清空旧数据
     */
    public void setDataList(List<CollateralStockListFragment.CollateralStockBean> list, boolean isClear) {
        // A null list changes nothing and triggers no refresh. An empty list with isClear set
        // empties the rows.
        if (list != null) {
            if (isClear || dataList == null) {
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
        ViewHolder holder;
        if (convertView == null) {
            // The row is inflated without a parent. The holder is attached as the tag so a
            // recycled convertView can skip the findViewById lookups.
            convertView = View.inflate(context, R.layout.fm_collateral_stock_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Unlike getItem, this get has no range check, so position must lie below getCount.
        CollateralStockListFragment.CollateralStockBean bean = dataList.get(position);
        if (bean != null) {
            holder.nameTv.setText(bean.stock_name == null ? "" : bean.stock_name);
            holder.codeTv.setText(bean.stock_code != null ? bean.stock_code : "");
            // Only the exchange_type codes "0", "2" and "9" map to market labels. A null or any
            // other value shows an empty label.
            if ("0".equals(bean.exchange_type)) {
                holder.marketTv.setText("深A");
            } else if ("2".equals(bean.exchange_type)) {
                holder.marketTv.setText("沪A");
            } else if ("9".equals(bean.exchange_type)) {
                holder.marketTv.setText("北交所");
            } else {
                holder.marketTv.setText("");
            }
            // assure_ratio is treated as a fraction and scaled to a percent before two-decimal
            // formatting, so "0.65" gives 65 and then the formatted value with "%" appended.
            String ratio = Arith.keep2Decimal(Arith.toDouble(bean.assure_ratio) * 100) + "%";
            holder.ratioTv.setText(ratio);
        }
        return convertView;
    }

    private class ViewHolder {
        TextView nameTv;
        TextView codeTv;
        TextView marketTv;
        TextView ratioTv;

        ViewHolder(View view) {
            nameTv = view.findViewById(R.id.tv_name);
            codeTv = view.findViewById(R.id.tv_code);
            marketTv = view.findViewById(R.id.tv_market);
            ratioTv = view.findViewById(R.id.tv_ratio);
        }
    }
}
