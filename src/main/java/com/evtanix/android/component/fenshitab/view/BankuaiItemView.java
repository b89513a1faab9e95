/*
 * Table-row view that lays out columnPerRow sector cells side by side, each showing a name, a
 * change percentage and a lead stock. buildItemViewAndViewHolder inflates the cells, creates a
 * BankuaiViewHolder for each cell and attaches the array to the row as a tag. Each holder ties its
 * TextViews to data ids; bindData reads those ids from an HQDataModel at a given row position,
 * formats the change value with a sign and applies theme colors.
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

import java.util.HashMap;

/**
 * 板块item
 */
public class BankuaiItemView extends LinearLayout {
    /**
     * Number of cells per row; it must be set through setColumnPerRow before building, because the
     * default of 0 builds nothing.
     */
    public int columnPerRow;

    public BankuaiItemView(Context context) {
        super(context);
    }

    public BankuaiItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BankuaiItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setColumnPerRow(int columnPerRow) {
        this.columnPerRow = columnPerRow;
    }

    public void buildItemViewAndViewHolder(boolean isNeedKey) {
        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
        BankuaiViewHolder[] bankuaiViewHolders = new BankuaiViewHolder[columnPerRow];
        for (int i = 0; i < columnPerRow; i++) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.hq_bankuai_item, this, false);
            LinearLayout.LayoutParams lp = (LayoutParams) view.getLayoutParams();
            lp.weight = 1f;
            view.setLayoutParams(lp);
            BankuaiViewHolder bankuaiViewHolder = new BankuaiViewHolder();
            bankuaiViewHolder.nameView = (TextView) view.findViewById(R.id.bankuai_name);
            bankuaiViewHolder.zhangfuValueView = (HXUIDigitalTextView) view.findViewById(R.id.bankuai_zhangfu);
            bankuaiViewHolder.lingZhangGuNameView = (TextView) view.findViewById(R.id.lingzhanggu_name);
            bankuaiViewHolder.itemView = view;
            bankuaiViewHolder.splitView = view.findViewById(R.id.space_split);
            // The ids are set after the views are found because the map keys are the view objects
            // themselves.
            bankuaiViewHolder.setZhangfuDataId(34818);
            bankuaiViewHolder.setLingZhangGuDataId(35284);
            bankuaiViewHolder.setNameDataId(55);
            bankuaiViewHolders[i] = bankuaiViewHolder;
            addView(view);
        }
        // With isNeedKey the array is stored under a resource-id key, otherwise as the plain tag;
        // readers must look it up the same way.
        if (isNeedKey) {
            setTag(R.id.view_bankuai_tablayout_item, bankuaiViewHolders);
        } else {
            setTag(bankuaiViewHolders);
        }
    }

    public static class BankuaiViewHolder {
        /**
         * 涨跌幅
         */
        public HXUIDigitalTextView zhangfuValueView;

        /**
         * 领涨股
         */
        public TextView lingZhangGuNameView, nameView;

        /**
         * Keyed by view object, so a view that was looked up as null still gets an entry under the
         * null key.
         */
        public HashMap<TextView, Integer> dataIdMap = new HashMap<>();

        public View itemView, splitView;

        /**
         * Does nothing for a null model; pos is passed straight to getValueById and getColorById,
         * so its valid range is whatever the model accepts.
         */
        public void bindData(HQDataModel model, int pos, Context context, boolean showSplit) {
            if (model == null) {
                return;
            }
            for (TextView view : dataIdMap.keySet()) {
                int id = dataIdMap.get(view);
                String value = model.getValueById(pos, id);
                //对“涨跌幅”的值进行处理
                if (view == zhangfuValueView) {
                    // Each call gets a new StringBuffer, so no buffer is shared between cells.
                    value = HexinUtils.formatSignedValue(value, new StringBuffer());
                }
                if (view != null) {
                    view.setText(value);
                }
            }
            nameView.setTextColor(HXUIResHelper.getColorByAttr(context, R.attr.hxui_color_text2));
            lingZhangGuNameView.setTextColor(HXUIResHelper.getColorByAttr(context, R.attr.hxui_color_text3));

            // zhangfuValueView must already be mapped, because the Integer from dataIdMap.get is
            // unboxed; buildItemViewAndViewHolder maps it through setZhangfuDataId.
            int color = HexinUtils.transformColorForTheme(
                    model.getColorById(pos, dataIdMap.get(zhangfuValueView)), context);
            zhangfuValueView.setTextColor(color);

            if (showSplit) {
                splitView.setBackgroundColor(HXUIResHelper.getColorByAttr(context, R.attr.hxui_color_bg_global));
                splitView.setVisibility(View.VISIBLE);
            } else {
                splitView.setVisibility(View.GONE);
            }
        }

        /**
         * Calling a setter again for the same view replaces its id, because the map holds one id
         * per view.
         */
        public void setNameDataId(int dataId) {
            dataIdMap.put(nameView, dataId);
        }

        public void setZhangfuDataId(int dataId) {
            dataIdMap.put(zhangfuValueView, dataId);
        }

        public void setLingZhangGuDataId(int dataId) {
            dataIdMap.put(lingZhangGuNameView, dataId);
        }

        /**
         * Acts only when the given item is a ViewGroup; it toggles the three text views and never
         * the split view.
         */
        public void setItemVisibility(View itemView, int visibility) {
            if (itemView instanceof ViewGroup) {
                nameView.setVisibility(visibility);
                zhangfuValueView.setVisibility(visibility);
                lingZhangGuNameView.setVisibility(visibility);
            }
        }
    }
}
