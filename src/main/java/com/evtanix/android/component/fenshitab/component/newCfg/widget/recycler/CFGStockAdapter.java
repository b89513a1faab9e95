/*
 * Base RecyclerView adapter for component stock rows, filled from stockList. Subclasses supply
 * three things: one flag that picks the expanded or collapsed layout for every row, the mapping
 * from position to list index, and the tag map keyed by stock code. Binding hands each row to its
 * holder for the click and the basic fields. For collapsed holders it also sizes the stock's tag
 * strip with measureTagWidth and attaches a per-code expand model kept in conceptModelMap.
 */
package com.evtanix.android.component.fenshitab.component.newCfg.widget.recycler;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evtanix.android.component.fenshitab.component.newCfg.CFGUtils;
import com.evtanix.android.component.fenshitab.component.newCfg.data.ComponentStockInfo;
import com.evtanix.android.component.fenshitab.component.newCfg.data.ConceptAnalysisExpandModel;
import com.evtanix.android.component.fenshitab.component.newCfg.data.StockTagData;
import com.evtanix.app.event.struct.EQHQStockInfo;
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper;
import com.evtanix.plat.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class CFGStockAdapter extends RecyclerView.Adapter<ComponentStockBaseHolder> {

    public Context context;
    public static final int VIEW_TYPE_EXPAND = 0;
    public static final int VIEW_TYPE_COLLAPSED = 1;

    /**
     * 概念解析展开状态，按股票代码缓存
     */
    public final HashMap<String, ConceptAnalysisExpandModel> conceptModelMap;
    public int tagGap;

    /**
     * Starts empty; setStockList may replace it with null, which onBindViewHolder turns into
     * placeholder rows.
     */
    public List<ComponentStockInfo> stockList = new ArrayList<>();
    /**
     * Shared by every measureTagWidth call; each call sets the text size first, so no size carries
     * over between rows.
     */
    public Paint textPaint = new Paint();
    public int tagPadding;
    public int nameTextSize;
    public int conceptTextSize;
    public EQHQStockInfo stockInfo;

    public CFGStockAdapter(Context context) {
        conceptModelMap = new HashMap<>();
        this.context = context;

        tagGap = HXUISystemDimensHelper.getDimensionPixelSize(context, R.dimen.hxui_dp_3);
        tagPadding = HXUISystemDimensHelper.getDimensionPixelSize(context, R.dimen.hxui_dp_6);
        nameTextSize = context.getResources().getDimensionPixelSize(R.dimen.hxui_dp_10);
        conceptTextSize = context.getResources().getDimensionPixelSize(R.dimen.hxui_dp_12);
    }

    /**
     * Drops all saved expand models, so each stock gets a fresh model marked new on its next
     * collapsed binding.
     */
    public void clearConceptModels() {
        conceptModelMap.clear();
    }

    @Override
    public int getItemViewType(int position) {
        // The type hangs on one adapter-wide flag, not on the position, so all rows share a
        // layout; holders of the new type appear only once the adapter is told its items changed.
        if(isCollapsed()){
            return VIEW_TYPE_COLLAPSED;
        }
        return VIEW_TYPE_EXPAND;
    }

    public abstract boolean isCollapsed();

    @NonNull
    @Override
    public ComponentStockBaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        if (viewType == VIEW_TYPE_EXPAND) {
            return new ComponentStockBaseHolder(context, LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.hx_hangqing_layout_expand_conxept_analysis, parent, false));
        } else {
            return new ComponentStockCollapsedHolder(context, LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.hx_hangqing_layout_cfg_list_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final ComponentStockBaseHolder holder, final int position) {
        List<ComponentStockInfo> list = stockList;
        // The index may fall outside the list, e.g. index 5 in a list of 5 items, which yields a
        // placeholder row.
        int index = getStockIndex(position);
        if (list != null) {
            if (index < 0 || index >= list.size()) {
                holder.showPlaceholder();
                return;
            }
            ComponentStockInfo data = list.get(index);
            if (data != null) {
                holder.bindItemClick(data, this, index, list, stockInfo);
                holder.bindData(data, context, getTagDataMap());

                if (holder instanceof ComponentStockCollapsedHolder) {
                    ComponentStockCollapsedHolder versionOfHolder = (ComponentStockCollapsedHolder) holder;
                    // The first list item gets no gap above it; every later one does.
                    versionOfHolder.setGapVisible(index != 0);

                    //概念数据
                    StockTagData stockTagData = CFGUtils.getStockTag(getTagDataMap(), data.stockCode);
                    // The concept block shows only for a tag with a non-empty explanation;
                    // otherwise it is hidden so a recycled row drops the previous stock's text.
                    if (stockTagData != null && !TextUtils.isEmpty(stockTagData.getExplain())) {
                        versionOfHolder.showSpaceView();
                        // Reusing the model saved for this code keeps a row's expand state across
                        // recycling and rebinding; a missing one is created once and marked new.
                        ConceptAnalysisExpandModel model = conceptModelMap.get(data.stockCode);
                        if(null == model){
                            model = new ConceptAnalysisExpandModel(false, true);
                            model.setNew(true);
                            conceptModelMap.put(data.stockCode, model);
                        }
                        versionOfHolder.conceptAnalysisLayout.setData(stockTagData,
                                measureTagWidth(stockTagData, textPaint),model);
                    } else {
                        //概念数据为空，Layout隐藏
                        versionOfHolder.conceptAnalysisLayout.hide();

                    }

                    //更新阴影主题
                    versionOfHolder.stockItemLayout.updateDefaultShadowTheme();
                }
            }
        } else {
            holder.showPlaceholder();
        }
    }

    public abstract HashMap<String, StockTagData> getTagDataMap();

    /**
     * Sums measured text: the first of tag, days and up-times adds 2 gaps, a later one 3; limit-up
     * time uses the concept size and adds one gap only after another part; padding is added once
     * if anything was measured. With gap 3, padding 6, tag 20 and days 15: 20+6+9+15+6 = 56. All
     * parts empty gives 0.
     */
    public final float measureTagWidth(StockTagData stockTagData, Paint paint) {
        if (null == stockTagData) {
            return 0;
        }
        paint.setTextSize(nameTextSize);

        float width = 0;
        boolean preFlag = false;

        if (!TextUtils.isEmpty(stockTagData.getTag())) {
            width += paint.measureText(stockTagData.getTag());
            width += 2 * tagGap;
            preFlag = true;
        }

        if (!TextUtils.isEmpty(stockTagData.getDays())) {
            if (!preFlag) {
                width += 2 * tagGap;
            } else {
                width += 3 * tagGap;
            }

            width += paint.measureText(stockTagData.getDays());
            preFlag = true;
        }

        if (!TextUtils.isEmpty(stockTagData.getUpTimes())) {
            if (!preFlag) {
                width += 2 * tagGap;
            } else {
                width += 3 * tagGap;
            }

            width += paint.measureText(stockTagData.getUpTimes());
            preFlag = true;
        }

        if (!TextUtils.isEmpty(stockTagData.getLimitUpTime())) {
            paint.setTextSize(conceptTextSize);
            if (!preFlag) {
                width += paint.measureText(stockTagData.getLimitUpTime());

            } else {
                width += paint.measureText(stockTagData.getLimitUpTime());
                width += tagGap;
            }
        }

        if (width != 0) {
            width += tagPadding;
        }

        return width;
    }

    /**
     * Stores the reference as given and does not notify the adapter.
     */
    public void setStockList(List<ComponentStockInfo> mList) {
        stockList = mList;
    }

    public void setStockInfo2(EQHQStockInfo stockInfo2) {
        stockInfo = stockInfo2;
    }

    /**
     * Maps an adapter position to an index into stockList; indexes outside it produce placeholder
     * rows.
     */
    public abstract int getStockIndex(int position);
}
