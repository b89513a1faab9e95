/*
 * Supplies rows to an AdapterView from a list of PreApplyBean records. The caller hands the list
 * over through setDataList, and getCount and getItem then read that same list. getView fills one
 * recycled row per record with a name, two dates and a colored status text. When a record has
 * tips, the row shows a status icon, and tapping it opens a TipDialog holding the fail reason,
 * placed above or below the icon depending on how much screen is left under it.
 */
package com.obdatro.imaster.trade.newStock;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.trade.newStock.beans.PreApplyBean;
import com.torvotra.ui.common.TipDialog;
import com.torvotra.utils.DeviceUtil;

import java.util.List;

public class PreNewStockListAdapter extends BaseAdapter{

    private Activity activity;
    private List<PreApplyBean> preList;

    public PreNewStockListAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        if(preList != null){
            return preList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if(preList != null){
            return preList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when the list passes one; otherwise it inflates the record
        // layout without a parent. The child views are looked up again on every call either way.
        if(convertView == null){
            convertView = activity.getLayoutInflater().inflate(R.layout.item_new_stock_pre_record, null);
        }

        TextView tvName = (TextView) convertView.findViewById(R.id.tv_record_name);
        TextView tvPublish = (TextView) convertView.findViewById(R.id.tv_record_publish);
        TextView tvDate = (TextView) convertView.findViewById(R.id.tv_record_date);
        TextView tvStatus = (TextView) convertView.findViewById(R.id.tv_record_status);
        ImageView ivStatus = (ImageView) convertView.findViewById(R.id.iv_record_status);

        // Reads straight from preList. getCount returns 0 until setDataList has been given a list,
        // so the list asks for no rows before then.
        final PreApplyBean preBean = preList.get(position);
        if(preBean != null){
            tvName.setText(preBean.getStockName());
            tvPublish.setText(preBean.getPublishDate());
            tvDate.setText(preBean.getPreDate());

            int preStatus = preBean.getPreStatus();
            tvStatus.setText(preBean.getPreStatusText());
            // Color.parseColor throws on a string it cannot parse; the exception is caught and the
            // text color is left as it was.
            try {
                tvStatus.setTextColor(Color.parseColor(preBean.getPreStatusTextColor()));
            }catch (Exception e){
                e.printStackTrace();
            }

            int hasTips = preBean.getHasTips();
            if(hasTips == 1){
                ivStatus.setVisibility(View.VISIBLE);
            } else {
                ivStatus.setVisibility(View.GONE);
            }
            // The listener is attached whether or not the icon is shown; a GONE view gets no taps,
            // so only records with hasTips 1 can open the dialog.
            ivStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final TipDialog dialog = TipDialog.createTipDialog(activity);
                    String preFailReason = preBean.getPreFailReason();
                    dialog.setTipContent(preFailReason);
                    dialog.setLayoutUI(v, activity);
                    // longer reasons need a taller dialog
                    int dialogHeight = preFailReason.length() >= 20 ? 150 : 100;
                    int[] locations = new int[2];
                    v.getLocationOnScreen(locations);
                    // Uses the standard popup when the icon's top edge lies more than dialogHeight
                    // above the screen height, else the bottom popup. For example, a 25-character
                    // reason gives 150, and an icon at y 900 on a 1000-high screen fails 900 <
                    // 850, so popBottomDialog runs.
                    if ((float) locations[1] < DeviceUtil.getScreenHeight(activity) - dialogHeight) {
                        dialog.popStandardDialog(v);
                    } else {
                        dialog.popBottomDialog(v);
                    }
                }
            });
        }

        return convertView;
    }

    /**
     * Stores the caller's list reference itself and does not notify the view. Call
     * notifyDataSetChanged afterwards for rows to refresh.
     */
    public void setDataList(List<PreApplyBean> preList) {
        this.preList = preList;
    }
}
