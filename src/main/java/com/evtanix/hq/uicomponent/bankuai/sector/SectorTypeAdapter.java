/*
 * Renders the sector rows of an HQDataModel, one RecyclerView item per row, with a single
 * placeholder item while no model is set. setHqDataModel supplies the model, the sort field id and
 * the host view, and setData uses the sort id to choose between two row layouts. In one layout the
 * row shows its change plus its leading stock; in the other it shows the sort value plus the
 * change. A row click logs a tracking event keyed on the host component's type, saves every row as
 * a title label list and dispatches a navigation action for the clicked sector.
 */
package com.evtanix.hq.uicomponent.bankuai.sector;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import com.evtanix.hq.uicomponent.bankuai.sector.child.ConceptComponent;
import com.evtanix.hq.uicomponent.bankuai.sector.child.IndustryComponent;
import com.evtanix.hq.uicomponent.bankuai.sector.child.RegionComponent;
import com.evtanix.hq.uicomponent.bankuai.sector.child.StyleComponent;
import com.evtanix.hq.uicomponent.hangqing.HQDataModel;
import com.evtanix.hq.uicomponent.util.UtilsKt;
import com.evtanix.lib.text.HQTypeFace;
import com.evtanix.lib.utils.data.List;
import com.evtanix.plat.android.R;
import com.evtanix.util.ElderKtKt;
import com.evtanix.util.HqCoreUtils;

public class SectorTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Chooses between the normal and elder layout variants in onCreateViewHolder.
     */
    private final boolean isElder;

    /**
     * Null until the first setHqDataModel call; getItemCount, getItemViewType, binding and clicks
     * all branch on this.
     */
    private HQDataModel hqDataModel;

    /**
     * Host view, used only by handleListItemClickUmsEvent to pick a tracking key by its runtime
     * type.
     */
    private View view;

    /**
     * Field id of the active sort column; it stays 0 until setHqDataModel runs, which is harmless
     * because nothing binds before a model exists.
     */
    private int sortId;


    /**
     * 没有数据时，默认显示1条空数据
     */
    private static final int EMPTY = 0;
    /**
     * View type of a real row, which is returned for every position once a model is present.
     */
    public static final int DATA = 1;

    public SectorTypeAdapter(boolean isElder) {
        this.isElder = isElder;
    }

    @Override
    public int getItemCount() {
        // A null model yields exactly one placeholder item, while a model with zero rows yields no
        // items at all.
        return hqDataModel == null ? 1 : hqDataModel.rows;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Placeholder holders have no views to fill, so they are skipped.
        if (hqDataModel == null || !(holder instanceof SectorItemViewHolder)) {
            return;
        }
        setData((SectorItemViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Any view type other than DATA, which in practice means EMPTY, falls through to the
        // placeholder layout.
        if (viewType == DATA) {
            view = ElderKtKt.inflateLayout(parent.getContext(), R.layout.hx_hangqing_bankuai_sector_tablayout_item,
                    R.layout.hx_hangqing_bankuai_sector_tablayout_item_elder, parent,
                    false, isElder);
            return new SectorItemViewHolder(view);
        }
        view = ElderKtKt.inflateLayout(parent.getContext(), R.layout.hx_hangqing_bankuai_item_empty_data,
                R.layout.hx_hangqing_bankuai_item_empty_data_elder, parent, false, isElder);
        return new SectorItemEmptyViewHolder(view);
    }

    /**
     * Field 55 is the name, and 34284 and 35286 are the leading stock's name and change, matching
     * the comments on SECTOR_IDS. Every value and colour is read by row index and field id from
     * hqDataModel.
     */
    private void setData(@NonNull SectorItemViewHolder holder, int position) {
        if (hqDataModel == null) {
            return;
        }
        //涨幅
        holder.tvZhangfu.setVisibility(sortId == Header.TAB_ZHANGFU.getTabId() ? View.VISIBLE : View.GONE);
        // The two layouts are mutually exclusive: sorting by change (34313) shows the change and
        // leading-stock views, while any other sort id shows the sort value and change columns.
        holder.llLingzhanggu.setVisibility(sortId == Header.TAB_ZHANGFU.getTabId() ? View.VISIBLE : View.GONE);
        holder.llSectorSort.setVisibility(sortId == Header.TAB_ZHANGFU.getTabId() ? View.GONE : View.VISIBLE);
        holder.llSectorZhangfu.setVisibility(sortId == Header.TAB_ZHANGFU.getTabId() ? View.GONE : View.VISIBLE);
        holder.tvSectorName.setText(hqDataModel.getValueById(position, 55));
        if (sortId == Header.TAB_ZHANGFU.getTabId()) {
            holder.tvZhangfu.setText(UtilsKt.getPercentValue(hqDataModel.getValueById(position,Header.TAB_ZHANGFU.getTabId())));
            holder.tvLingzhanggu.setText(hqDataModel.getValueById(position,35284));
            holder.tvLingzhangguZhangfu.setText(UtilsKt.getPercentValue(hqDataModel.getValueById(position,35286)));
            // Colours come from the model per cell and are mapped through the current theme, so
            // each value keeps its own colour.
            int zhangfuColor = HexinUtils.getThemeColor(
                    hqDataModel.getColorById(position, Header.TAB_ZHANGFU.getTabId()),
                    holder.itemView.getContext());
            holder.tvZhangfu.setTextColor(zhangfuColor);
            int lingzhangguZhangfuColor = HexinUtils.getThemeColor(
                    hqDataModel.getColorById(position, 35286),
                    holder.itemView.getContext());
            holder.tvLingzhangguZhangfu.setTextColor(lingzhangguZhangfuColor);
        } else {
            // Only 34311 gets the volume-ratio label; any other non-change id, including 36251 or
            // an unexpected id, is labelled as speed.
            String sortName = holder.itemView.getContext().
                    getString(sortId == Header.TAB_LIANGBI.getTabId() ? R.string.hx_hangqing_liangbi : R.string.hx_hangqing_zhangsu);
            holder.tvSectorSortName.setText(sortName);
            // The value is read with sortId itself, so the column shown always matches the active
            // sort.
            String sortValue = UtilsKt.getPercentValue(hqDataModel.getValueById(position, sortId));
            holder.tvSectorSortValue.setText(sortValue);
            int sortColor = HexinUtils.getThemeColor(
                    hqDataModel.getColorById(position, sortId),
                    holder.itemView.getContext());
            holder.tvSectorSortValue.setTextColor(sortColor);
            holder.tvSectorZhangfu.setText(UtilsKt.getPercentValue(hqDataModel.getValueById(position, Header.TAB_ZHANGFU.getTabId())));
            int zhangfuColor = HexinUtils.getThemeColor(
                    hqDataModel.getColorById(position, Header.TAB_ZHANGFU.getTabId()),
                    holder.itemView.getContext());
            holder.tvSectorZhangfu.setTextColor(zhangfuColor);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether a model exists, never on position.
        if (hqDataModel == null) {
            return EMPTY;
        }
        return DATA;
    }

    /**
     * This only stores state and does not notify the RecyclerView, so the list has to be refreshed
     * separately after calling it.
     */
    public void setHqDataModel(HQDataModel hqDataModel, int valueId, View view) {
        this.hqDataModel = hqDataModel;
        this.view = view;
        // The presenter's client passes -1 until a header is clicked, and that case falls back to
        // the change field 34313 (TAB_ZHANGFU).
        if (valueId == -1) {
            sortId = 34313;
        } else {
            sortId = valueId;
        }
    }

    /**
     * An inner class, so clicks can read the adapter's current hqDataModel and view rather than
     * values captured at bind time.
     */
    public class SectorItemViewHolder extends RecyclerView.ViewHolder {

        private TextView tvSectorName;

        private TextView tvZhangfu;

        private TextView tvLingzhanggu;

        private TextView tvLingzhangguZhangfu;

        private ViewGroup llLingzhanggu;

        private LinearLayout llSectorSort;

        private TextView tvSectorSortName;

        private TextView tvSectorSortValue;

        private LinearLayout llSectorZhangfu;

        private TextView tvSectorZhangfu;

        public SectorItemViewHolder(@NonNull View itemView) {
            super(itemView);
            tvSectorName = itemView.findViewById(R.id.bankuai_name);
            tvZhangfu = itemView.findViewById(R.id.bankuai_zhangfu);
            tvLingzhanggu = itemView.findViewById(R.id.lingzhanggu_name);
            tvLingzhangguZhangfu = itemView.findViewById(R.id.lingzhanggu_zhangfu);
            llLingzhanggu = itemView.findViewById(R.id.lingzhanggu);
            llSectorSort = itemView.findViewById(R.id.ll_sector_sort);
            tvSectorSortName = itemView.findViewById(R.id.sort_name);
            tvSectorSortValue = itemView.findViewById(R.id.sector_sort_value);
            llSectorZhangfu = itemView.findViewById(R.id.ll_sector_zhangfu);
            tvSectorZhangfu = itemView.findViewById(R.id.sector_zhangfu);
            tvSectorSortValue.setTypeface(HQTypeFace.getTypeface());
            tvSectorZhangfu.setTypeface(HQTypeFace.getTypeface());
            // A single listener is set when the holder is created, and itemClick resolves the row
            // from getAdapterPosition at click time.
            itemView.setOnClickListener(v -> itemClick());
        }

        private void itemClick() {
            // Tracking runs before the null and position checks, so a click is logged even when no
            // navigation follows.
            handleListItemClickUmsEvent();
            if (hqDataModel == null) {
                return;
            }
            int position = getAdapterPosition();
            // NO_POSITION occurs when the holder is no longer tied to an adapter row, for example
            // during removal, so the click is ignored.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // Name (55), code (4) and market id (34338) are the same fields requested in
            // SECTOR_IDS.
            String stockName = hqDataModel.getValueById(position, 55);
            String stockCode = hqDataModel.getValueById(position, 4);
            String marketId = hqDataModel.getValueById(position, 34338);
            EQBasicStockInfo eqBasicStockInfo = new EQBasicStockInfo(stockName, stockCode, marketId);
            EQGotoParam param = new EQGotoParam(1, eqBasicStockInfo);
            EQAction action = EQGotoUnknownFrameAction.createForMarket(2210, marketId);
            // The list is saved before the parameter is dispatched and the action sent, so it is
            // already stored when navigation starts.
            saveStockTitleLabelList(hqDataModel, position);
            param.dispatchToAll();
            action.setParam(param);
            HqCoreUtils.gotoAction(action);
        }

        private void handleListItemClickUmsEvent() {
            // Only these four component types are tracked; any other host view sends no event.
            if (view instanceof IndustryComponent) {
                HqCollectUtils.INSTANCE.trackClick("hq_3_2_1_4");
            } else if (view instanceof ConceptComponent) {
                HqCollectUtils.INSTANCE.trackClick("hq_3_2_1_6");
            } else if (view instanceof StyleComponent) {
                HqCollectUtils.INSTANCE.trackClick("hq_3_2_1_22");
            } else if (view instanceof RegionComponent) {
                HqCollectUtils.INSTANCE.trackClick("hq_3_2_1_8");
            }
        }

        /**
         * Collects name, code and market id for every row into three parallel lists whose indices
         * stay aligned. Clicking row 2 of 6, for example, yields three lists of 6 entries with the
         * index set to 2.
         */
        private void saveStockTitleLabelList(HQDataModel mDataModel, int position) {
            if (mDataModel.rows <= 0) {
                // An empty model clears the saved list by passing null instead of storing empty
                // lists.
                HqCoreUtils.saveTitleLabelList((TitleLabelListStruct) null);
                return;
            }
            TitleLabelListStruct struct = new TitleLabelListStruct();
            List nameList = new List();
            List codeList = new List();
            List marketIdList = new List();
            for (int i = 0; i < mDataModel.rows; i++) {
                String stockName = mDataModel.getValueById(i, 55);
                nameList.add(stockName);

                String stockCode = mDataModel.getValueById(i, 4);
                codeList.add(stockCode);

                String stockMarketId = mDataModel.getValueById(i, 34338);
                marketIdList.add(stockMarketId);
            }
            struct.setStockListIndex(position);
            struct.setStockNameList(nameList);
            struct.setStockCodeList(codeList);
            struct.setStockMarketIdList(marketIdList);
            // Marked as not sharing one market, which fits each entry carrying its own market id.
            struct.setSameMarket(false);
            HqCoreUtils.saveTitleLabelList(struct);
        }


    }
}
