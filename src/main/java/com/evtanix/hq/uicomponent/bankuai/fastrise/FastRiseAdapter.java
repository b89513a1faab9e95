/*
 * Shows the rows of an HQDataModel in a RecyclerView, each as a name and two percentage values
 * tinted with theme colors, and shows a single placeholder row while no model is set.
 * onCreateViewHolder picks the data or placeholder layout from getItemViewType, and
 * onBindViewHolder fills data rows through FastRiseItemViewHolder.setValue. Tapping a row records
 * a click, saves every row's name, code and market id together with the tapped index, then passes
 * a goto action to HqCoreUtils. All holders read the one model held by the outer adapter.
 */
package com.evtanix.hq.uicomponent.bankuai.fastrise;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evtanix.android.collect.HqCollectUtils;
import com.evtanix.app.event.action.EQAction;
import com.evtanix.app.event.action.EQGotoUnknownFrameAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.app.event.struct.TitleLabelListStruct;
import com.evtanix.component.base.utils.HexinUtils;
import com.evtanix.hq.uicomponent.hangqing.HQDataModel;
import com.evtanix.hq.uicomponent.util.UtilsKt;
import com.evtanix.lib.utils.data.List;
import com.evtanix.plat.android.R;
import com.evtanix.util.ElderKtKt;
import com.evtanix.util.HqCoreUtils;

public class FastRiseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int DATA = 1;
    private static final int EMPTY = 0;
    /**
     * Null means no data yet, and getItemCount and getItemViewType then report one placeholder
     * row; it is replaced only through setHqDataModel.
     */
    private HQDataModel hqDataModel;
    private final boolean isElder;

    public FastRiseAdapter(boolean isElder) {
        this.isElder = isElder;
    }

    @Override
    public int getItemCount() {
        // A null model gives one placeholder row, but a model with zero rows gives no rows at all,
        // so the placeholder is not shown in that case.
        if (hqDataModel == null) {
            return 1;
        }
        return hqDataModel.rows;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Placeholder holders have nothing to bind.
        if (hqDataModel == null) {
            return;
        }
        if (holder instanceof FastRiseItemViewHolder) {
            ((FastRiseItemViewHolder) holder).setValue(hqDataModel, position, holder.itemView.getContext());
        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,  int viewType) {
        // Any view type other than DATA gets the placeholder layout; both branches pass a normal
        // and an elder layout together with isElder to ElderKtKt.inflateLayout.
        if (viewType == DATA) {
            View view = ElderKtKt.inflateLayout(parent.getContext(), R.layout.hx_hangqing_bankuai_fastrise_item,
                    R.layout.hx_hangqing_bankuai_fastrise_item_elder, parent, false, isElder);
            return new FastRiseItemViewHolder(view);
        } else {
            View view = ElderKtKt.inflateLayout(parent.getContext(), R.layout.hx_hangqing_bankuai_item_empty_data,
                    R.layout.hx_hangqing_bankuai_item_empty_data_elder, parent, false, isElder);
            return new FastRiseItemEmptyViewHolder(view);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether a model is set, so every row in the list has the same
        // type.
        if (hqDataModel == null) {
            return EMPTY;
        }
        return DATA;
    }


    public class FastRiseItemViewHolder extends RecyclerView.ViewHolder {
        TextView mBankuaiName;
        TextView mZhangsu;
        TextView mZhangfu;

        public FastRiseItemViewHolder(@NonNull View itemView) {
            super(itemView);
            mBankuaiName = itemView.findViewById(R.id.bankuai_name);
            mZhangsu = itemView.findViewById(R.id.bankuai_zhangsu_value);
            mZhangfu = itemView.findViewById(R.id.bankuai_zhangfu_value);
            itemView.setOnClickListener(view -> itemClick());
        }

        private void itemClick() {
            // Tracked before the checks below, so a click is counted even when no navigation
            // follows.
            HqCollectUtils.INSTANCE.trackClick("hq_3_2_1_10");
            if (hqDataModel == null){
                return;
            }
            int position = getAdapterPosition();
            // NO_POSITION is returned when the holder is not bound to an adapter row, for example
            // while a layout change is pending.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            String title = hqDataModel.getValueById(position, 55);
            String stockCode = hqDataModel.getValueById(position, 4);
            String stockMarketId = hqDataModel.getValueById(position, 34338);

            EQBasicStockInfo info = new EQBasicStockInfo(title, stockCode, stockMarketId);
            EQGotoParam eqGotoParam = new EQGotoParam(1, info);
            EQAction eqAction = EQGotoUnknownFrameAction.createForMarket(2210, stockMarketId);
            // The row list is stored before HqCoreUtils.gotoAction is called, so it is already
            // saved when the action is handled.
            saveStockTitleLabelList(hqDataModel, position);
            eqGotoParam.dispatchToAll();
            eqAction.setParam(eqGotoParam);
            HqCoreUtils.gotoAction(eqAction);
        }

        private void saveStockTitleLabelList(HQDataModel data, int currentPos) {
            // With no rows the saved list is cleared by saving null; the cast selects the
            // TitleLabelListStruct overload of saveTitleLabelList.
            if (data.rows <= 0) {
                HqCoreUtils.saveTitleLabelList((TitleLabelListStruct) null);
                return;
            }

            TitleLabelListStruct special = new TitleLabelListStruct();
            List stockcodeList = new List();
            List stockNameList = new List();
            List stockMarketIdList = new List();

            // Fills three parallel lists in row order using the same ids itemClick reads, so index
            // currentPos points at the tapped row in each list; tapping row 2 of 5 saves index 2
            // with five entries per list.
            for (int i = 0; i < data.rows; i++) {
                stockNameList.add(data.getValueById(i, 55));
                stockcodeList.add(data.getValueById(i, 4));
                stockMarketIdList.add(data.getValueById(i, 34338));
            }
            special.setStockListIndex(currentPos);
            special.setStockNameList(stockNameList);
            special.setStockCodeList(stockcodeList);
            special.setStockMarketIdList(stockMarketIdList);
            special.setSameMarket(false);
            HqCoreUtils.saveTitleLabelList(special);
        }

        public void setValue(HQDataModel dataModel, int position, Context context) {

            if (dataModel == null) {
                return;
            }
            // Each value below uses one id for both its color and its text, and the color is
            // mapped to a theme color for the given context.
            String valueById = dataModel.getValueById(position, 55);
            mBankuaiName.setText(valueById);
            int zhangfucolor = dataModel.getColorById(position, 34313);
            int zhangfuColor = HexinUtils.getThemeColor(zhangfucolor, context);
            mZhangfu.setTextColor(zhangfuColor);
            mZhangfu.setText(UtilsKt.getPercentValue(dataModel.getValueById(position, 34313)));

            int zhangsucolor = dataModel.getColorById(position, 36251);
            int zhangsuColor = HexinUtils.getThemeColor(zhangsucolor, context);
            mZhangsu.setTextColor(zhangsuColor);
            mZhangsu.setText(UtilsKt.getPercentValue(dataModel.getValueById(position, 36251)));
        }
    }

    public class FastRiseItemEmptyViewHolder extends RecyclerView.ViewHolder {
        public FastRiseItemEmptyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }


    /**
     * Does not notify the adapter, so the shown rows change only after a notify call follows.
     */
    public void setHqDataModel(HQDataModel hqDataModel) {
        this.hqDataModel = hqDataModel;
    }

}
