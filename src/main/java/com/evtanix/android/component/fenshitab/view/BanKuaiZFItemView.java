/*
 * Row variant whose cells show a name, a change percentage and a change speed, each value with its
 * own label. buildItemViewAndViewHolder inflates columnPerRow cells, wires a holder for each cell
 * and stores the holder array as a tag. Callers later fetch that array and call bindData on each
 * cell with an HQDataModel row position. Each holder maps its value views to data ids, and
 * bindData walks that map to fill in texts before it applies theme colors.
 */
package com.evtanix.android.component.fenshitab.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.base.HexinUtils;
import com.evtanix.hq.uicomponent.hangqing.HQDataModel;
import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.lib.hxui.widget.HXUIDigitalTextView;
import com.evtanix.plat.android.R;

/**
 * 板块涨幅
 */
public class BanKuaiZFItemView extends BankuaiItemView {

    public BanKuaiZFItemView(Context context) {
        super(context);
    }

    public BanKuaiZFItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BanKuaiZFItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void buildItemViewAndViewHolder(boolean isNeedKey) {
        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
        // columnPerRow must be set before this call; when it is 0 the row gets no cells and an
        // empty holder array.
        BanKuaiZFItemViewHolder[] bankuaiViewHolders = new BanKuaiZFItemViewHolder[columnPerRow];
        for (int i = 0; i < columnPerRow; i++) {
            // Inflating against this row without attaching yields LinearLayout params, which lets
            // the cast below succeed; weight 1 splits spare width equally among the cells.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.hq_bankuai_zf_item, this, false);
            LinearLayout.LayoutParams lp = (LayoutParams) view.getLayoutParams();
            lp.weight = 1f;
            view.setLayoutParams(lp);
            BanKuaiZFItemViewHolder bankuaiViewHolder = new BanKuaiZFItemViewHolder();
            bankuaiViewHolder.nameView = (TextView) view.findViewById(R.id.bankuai_name);
            bankuaiViewHolder.zhangsuValueView = (HXUIDigitalTextView) view.findViewById(R.id.bankuai_zhangsu_value);
            bankuaiViewHolder.zhangfuValueView = (HXUIDigitalTextView) view.findViewById(R.id.bankuai_zhangfu_value);
            bankuaiViewHolder.zhangfuNameView = (TextView) view.findViewById(R.id.bankuai_zhangfu);
            bankuaiViewHolder.zhangsuNameView = (TextView) view.findViewById(R.id.bankuai_zhangsu);
            bankuaiViewHolder.splitView = view.findViewById(R.id.space_split);
            bankuaiViewHolder.itemView = view;
            // This must run after the views are looked up, because the map is keyed by those view
            // objects.
            bankuaiViewHolder.initDataIds();
            bankuaiViewHolders[i] = bankuaiViewHolder;
            addView(view);
        }
        // isNeedKey is not consulted here; the array is always stored under this key, unlike in
        // the base class.
        setTag(R.id.view_bankuai_kszf_item, bankuaiViewHolders);
    }

    public static class BanKuaiZFItemViewHolder extends BankuaiItemView.BankuaiViewHolder {

        public TextView zhangfuNameView;
        public HXUIDigitalTextView zhangsuValueView;
        public TextView zhangsuNameView;

        @Override
        public void setItemVisibility(View itemView, int visibility) {
            // Only the name, value and label views change; the split view stays as it is, and an
            // item that is not a ViewGroup changes nothing.
            if (itemView instanceof ViewGroup) {
                nameView.setVisibility(visibility);
                zhangsuValueView.setVisibility(visibility);
                zhangfuValueView.setVisibility(visibility);
                zhangfuNameView.setVisibility(visibility);
                zhangsuNameView.setVisibility(visibility);
            }
        }

        @Override
        public void bindData(HQDataModel model, int pos, Context context, boolean showSplit) {
            if (model == null) {
                return;
            }
            // HashMap order is unspecified, but each view receives only its own value, so the
            // order does not matter; a null key from a missing view is skipped when text is set.
            for (TextView view : dataIdMap.keySet()) {
                int id = dataIdMap.get(view);
                String value = model.getValueById(pos, id);
                //对“涨幅”和“涨速”的值进行处理
                if (view == zhangsuValueView || view == zhangfuValueView) {
                    value = HexinUtils.formatSignedValue(value, new StringBuffer());
                }
                if (view != null) {
                    view.setText(value);
                }
            }
            nameView.setTextColor(HXUIResHelper.getColorByAttr(context, R.attr.hxui_color_text2));

            // The result of dataIdMap.get is unboxed here, so initDataIds must have mapped both
            // value views first; otherwise this throws a NullPointerException.
            int zhangdiefuColor = HexinUtils.transformColorForTheme(
                    model.getColorById(pos, dataIdMap.get(zhangfuValueView)), context);
            zhangfuValueView.setTextColor(zhangdiefuColor);

            int zhangdiesuColor = HexinUtils.transformColorForTheme(
                    model.getColorById(pos, dataIdMap.get(zhangsuValueView)), context);
            zhangsuValueView.setTextColor(zhangdiesuColor);

            int grayColor = HXUIResHelper.getColorByAttr(context, R.attr.hxui_color_text3);

            zhangfuNameView.setTextColor(grayColor);
            zhangsuNameView.setTextColor(grayColor);

            // When shown, the split view is tinted with the global background color; otherwise it
            // is removed from layout.
            if (showSplit) {
                splitView.setBackgroundColor(HXUIResHelper.getColorByAttr(context, R.attr.hxui_color_bg_global));
                splitView.setVisibility(View.VISIBLE);
            } else {
                splitView.setVisibility(View.GONE);
            }
        }

        public void initDataIds() {
            dataIdMap.put(nameView, 55);
            //涨跌幅
            dataIdMap.put(zhangfuValueView, 34818);
            //涨速
            dataIdMap.put(zhangsuValueView, 34325);
        }
    }
}
