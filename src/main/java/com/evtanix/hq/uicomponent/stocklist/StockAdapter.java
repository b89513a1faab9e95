/*
 * Adapter backed by HQDataModel, with each abstract getter reading straight from mData. values and
 * colors hold only the loaded page, which begins at startRow. setHqModel swaps the model and
 * rebuilds the name, code and market lists from ids 55, 4 and 34338 for the base class's click
 * handling. The getters do not null-check mData; the base class checks it in bindNormalView,
 * getItemViewType and getItemCount before calling them.
 */
package com.evtanix.hq.uicomponent.stocklist;

import android.content.Context;
import android.widget.TextView;

import com.evtanix.android.view.TagTextViewHelper;
import com.evtanix.hq.uicomponent.hangqing.HQDataModel;
import com.evtanix.lib.utils.data.List;

public class StockAdapter extends StockAdapterCompat<HQDataModel> {

    public StockAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public String[] getValues(int index) {
        // index is relative to the page, i.e. list position minus startRow.
        return mData.values[index];
    }

    @Override
    public int[] getColors(int index) {
        return mData.colors[index];
    }

    @Override
    public int getLastIndex() {
        // Example: startRow 40 and rows 20 give a last index of 59.
        return mData.startRow + mData.rows - 1;
    }

    @Override
    public int getStartRow() {
        return mData.startRow;
    }

    @Override
    public int getTotalSize() {
        return mData.totalSize;
    }

    @Override
    public int getIdLength() {
        return mData.ids.length;
    }

    @Override
    public int[] getColumnType() {
        return mData.columnType;
    }


    public void setHqModel(HQDataModel hqModel) {
        mData = hqModel;
        // New lists are built and swapped in after the loop, so lists already handed to a
        // TitleLabelListStruct keep the old rows.
        List newStockNameList = new List();
        List newStockCodeList = new List();
        List newMarketIdList = new List();
        for (int i = 0; i < mData.rows; i++) {
            newStockNameList.add(mData.getValueById(i, 55));
            newStockCodeList.add(mData.getValueById(i, 4));
            newMarketIdList.add(mData.getValueById(i, 34338));
        }
        mStockNameList = newStockNameList;
        mStockCodeList = newStockCodeList;
        mMarketIdList = newMarketIdList;
        notifyDataSetChanged();
    }

    @Override
    public void buildTagTextView(TextView tagTv, String flag, String market) {
        int type = TagTextViewHelper.parseFlagToTagType(flag, market);
        TagTextViewHelper.setTagByFlag(mContext, tagTv, type);
    }
}
