/*
 * RecyclerView adapter for index cards, each sized to a third of the screen width. Subclasses
 * convert an HQDataModel into IndexDataModel rows, decide market sameness and open a stock page.
 * updateGuzhiView swaps in the converted list and redraws all cards. onBindViewHolder formats
 * signs with signValue, uses resource names for three codes, and wires clicks to tracking and
 * navigation. setTitleLabelListStruct exports the current rows as parallel name, code and market
 * lists, with the selected stock's index, and saves them through HqCoreUtils.
 */
package com.evtanix.hq.uicomponent.hkus.guzhi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evtanix.android.collect.HqCollectUtils;
import com.evtanix.android.framework.provider.ui.IHXUiManager;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.app.event.struct.TitleLabelListStruct;
import com.evtanix.hq.uicomponent.hangqing.HQDataModel;
import com.evtanix.hquiwidget.guzhi.IndexCardView;
import com.evtanix.lib.utils.ScreenUtils;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

import java.util.HashMap;
import java.util.List;

public abstract class BaseIndexCardAdapter extends RecyclerView.Adapter<BaseIndexCardAdapter.IndexCardViewHolder> {
    private static final int ITEM_COUNTER_ONE_SCREEN = 3;
    private final Context mContext;
    /**
     * Null until the first updateGuzhiView; getItemCount treats null as zero rows.
     */
    protected List<IndexDataModel> mModels;

    public BaseIndexCardAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        return null == mModels ? 0 : mModels.size();
    }

    @Override
    public IndexCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.hx_hangqing_index_cardview_layout, parent, false);
        resetItemWidth(itemView);
        return new IndexCardViewHolder(itemView);
    }

    private void resetItemWidth(View itemView) {
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        // The width is forced here, so three cards span the screen whatever width the layout
        // declares.
        params.width = getSingleItemWidth();
        itemView.setLayoutParams(params);
    }

    private int getSingleItemWidth() {
        int originScreenWidth = ScreenUtils.getScreenWidth();
        int imageMargin = mContext.getResources().getDimensionPixelSize(R.dimen.hxui_dp_48);
        // Screen width minus 48dp, split three ways with integer division. For example, a 1080px
        // screen at density 3 gives (1080 - 144) / 3 = 312px per card.
        int scaleScreenWidth = originScreenWidth - imageMargin;
        return scaleScreenWidth / ITEM_COUNTER_ONE_SCREEN;
    }

    public void setTitleLabelListStruct(EQBasicStockInfo eqBasicStockInfo) {
        if (mModels == null || mModels.isEmpty()) {
            // With no rows, the saved title list is cleared by saving null.
            HqCoreUtils.saveTitleLabelList((TitleLabelListStruct) null);
            return;
        }
        TitleLabelListStruct titleLabelListStruct = new TitleLabelListStruct();
        com.evtanix.lib.utils.data.List stockNameList = new com.evtanix.lib.utils.data.List();
        com.evtanix.lib.utils.data.List stockCodeList = new com.evtanix.lib.utils.data.List();
        com.evtanix.lib.utils.data.List stockMarketIdList = new com.evtanix.lib.utils.data.List();
        for (int i = 0; i < mModels.size(); i++) {
            String stockCode = mModels.get(i).getStockCode();
            // An entry without a code is skipped in all three lists at once, so the lists stay the
            // same length and their indexes line up.
            if (stockCode != null) {
                stockNameList.add(mModels.get(i).getStockName());
                stockCodeList.add(stockCode);
                stockMarketIdList.add(mModels.get(i).getMarketId());
            }
            // searchStockPosition counts only the same non-null-code entries, so its index points
            // into these filtered lists.
            titleLabelListStruct.setStockListIndex(searchStockPosition(eqBasicStockInfo));
            titleLabelListStruct.setStockNameList(stockNameList);
            titleLabelListStruct.setStockCodeList(stockCodeList);
            titleLabelListStruct.setStockMarketIdList(stockMarketIdList);
            // The subclass decides market sameness from the collected market ids.
            titleLabelListStruct.setSameMarket(isSameMarket(stockMarketIdList));
            HqCoreUtils.saveTitleLabelList(titleLabelListStruct);
        }
    }

    public abstract boolean isSameMarket(com.evtanix.lib.utils.data.List stockMarketIdList);

    /**
     * eqBasicStockInfo must be non-null. Returns the index of the last entry whose code and market
     * both match, counting only entries with a non-null code. Returns 0 when the code is empty or
     * nothing matches.
     */
    private int searchStockPosition(EQBasicStockInfo eqBasicStockInfo) {
        if (TextUtils.isEmpty(eqBasicStockInfo.mStockCode)) {
            return 0;
        }
        int position = 0;
        if (mModels != null) {
            int listIndex = 0;
            for (int i = 0; i < mModels.size(); i++) {
                String stockCode = mModels.get(i).getStockCode();
                if (stockCode == null) {
                    continue;
                }
                String marketId = mModels.get(i).getMarketId();
                boolean isSameStockCode = TextUtils.equals(eqBasicStockInfo.mStockCode, stockCode);
                boolean isSameMarketId = TextUtils.equals(eqBasicStockInfo.mMarket, marketId);
                if (isSameStockCode && isSameMarketId) {
                    position = listIndex;
                }
                // Incremented only for kept entries, matching positions in the lists built by
                // setTitleLabelListStruct. With codes [A, null, B], a match on B returns 1.
                listIndex++;
            }
        }
        return position;
    }

    public void updateGuzhiView(HQDataModel hqDataModel) {
        // Replaces and redraws the whole list. It must run on the UI thread, which
        // AbsIndexComponent ensures through GlobalHandler.
        mModels = transferToIndexDataModel(hqDataModel);
        notifyDataSetChanged();
    }

    public abstract List<IndexDataModel> transferToIndexDataModel(HQDataModel hqDataModel);

    public static String signValue(String value, StringBuffer stringBuffer) {
        // The caller's buffer is cleared and reused as the output. A null value returns an empty
        // string.
        stringBuffer.setLength(0);
        if (value != null) {
            try {
                int sign = 0;
                // A leading sign is dropped from the output text; the sign is recomputed from the
                // parsed number below.
                if (value.startsWith("+") || value.startsWith("-")) {
                    stringBuffer.append(value.substring(1));
                } else {
                    stringBuffer.append(value);
                }
                // A trailing percent sign is stripped only for parsing; the output text keeps it.
                if (value.endsWith("%")) {
                    value = value.split("%")[0];
                }
                float pr = Float.parseFloat(value);
                // Magnitudes within 1E-7 count as zero and get no sign. For example, "+0.00"
                // becomes "0.00", "-1.23%" stays "-1.23%", and "1.5" becomes "+1.5".
                if (pr > 1E-7f) {
                    sign = 1;
                } else if (pr < -1E-7f) {
                    sign = -1;
                }
                switch (sign) {
                    case 1:
                        stringBuffer.insert(0, "+");
                        break;
                    case -1:
                        stringBuffer.insert(0, "-");
                        break;
                }
            } catch (Throwable e) {
                // If Float.parseFloat throws, the text comes back with no sign added; for example,
                // "--" stays "--".
                stringBuffer.setLength(0);
                stringBuffer.append(value);
            }
        }
        return stringBuffer.toString();
    }

    @Override
    public void onBindViewHolder(@NonNull IndexCardViewHolder holder, @SuppressLint("RecyclerView") int position) {
        StringBuffer stringBuffer = new StringBuffer();
        IndexDataModel model = mModels.get(position);
        String stockCode = model.getStockCode();
        String price = model.getPrice();
        String marketId = model.getMarketId();
        String risePrice = signValue(model.getRisePrice(), stringBuffer);
        String risePercent = signValue(model.getRisePercent(), new StringBuffer());
        int color = model.getColor();
        IndexCardView indexItem = holder.getIndexItem();
        String stockName = mapStockCodeToStockName(stockCode, model.getStockName());
        if (indexItem != null) {
            indexItem.initTheme();
            indexItem.updateView(stockName, price, color, risePrice, risePercent);
            indexItem.setMarketId(marketId);
            indexItem.setStockCode(stockCode);
        }
        // The click uses the position captured at bind time and passes it one-based, so the first
        // card reports 1.
        holder.itemView.setOnClickListener(v -> {
            handleIndexItemClickUmsEvent(stockName, stockCode);
            jumpToStockPage(new EQBasicStockInfo(stockName, stockCode, marketId), position + 1);
        });
    }

    private String mapStockCodeToStockName(String stockCode, String stockName) {
        // Three specific codes take their names from string resources instead of the model name.
        // Any other code keeps the model's name, which may be null.
        if ("1A0001".equals(stockCode)) {
            stockName = mContext.getResources().getString(R.string.szzs_name);
        } else if ("399001".equals(stockCode)) {
            stockName = mContext.getResources().getString(R.string.szcz_name);
        } else if ("399006".equals(stockCode)) {
            stockName = mContext.getResources().getString(R.string.cyb_name);
        }

        return stockName;
    }

    private void handleIndexItemClickUmsEvent(String stockName, String stockCode) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("button_name", stockName);
        hashMap.put("button_code", stockCode);
        IHXUiManager hxUiManager = HqCoreUtils.getCurUiManager2();
        // Tracking is skipped when there is no UI manager or current page. Only page ids 2397 and
        // 2398 send an event, each with its own event key, and both send the same name and code
        // map.
        if (null == hxUiManager) {
            return;
        }
        if (null == hxUiManager.getCurrentPage()) {
            return;
        }
        if (hxUiManager.getCurrentPage().getId() == 2397) {
            HqCollectUtils.INSTANCE.trackParams("hq_4_2_1_2", hashMap);
        } else if (hxUiManager.getCurrentPage().getId() == 2398) {
            HqCollectUtils.INSTANCE.trackParams("hq_7_1_1_1", hashMap);
        }
    }

    public abstract void jumpToStockPage(EQBasicStockInfo basicStockInfo, int pos);

    public static class IndexCardViewHolder extends RecyclerView.ViewHolder {
        private final IndexCardView indexItem;

        public IndexCardViewHolder(@NonNull View itemView) {
            super(itemView);
            // The card layout's root view must be an IndexCardView, or this cast throws
            // ClassCastException.
            this.indexItem = (IndexCardView) itemView;
        }

        public IndexCardView getIndexItem() {
            return indexItem;
        }
    }
}
