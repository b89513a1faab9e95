/*
 * Adapts a billboard's stock list to a compact first-page table. Column 0 holds stock names, and
 * every later column n shows header n-1 from mGeGuHeaderList. Title cells are sort-item views with
 * the sort icon hidden, so the table shows no sort control. Content cells are inflated from one
 * layout. Their values come from the base adapter's showHangQingValue or showWenCaiValue, chosen
 * by header type. Title height, row height and one shared column width are fixed dimensions.
 */
package com.evtanix.hq.uicomponent.gegu.billboard.home;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.hq.uicomponent.gegu.billboard.model.DetailBillboardListEntity;
import com.evtanix.hq.uicomponent.gegu.billboard.model.GeGuStock;
import com.evtanix.hq.uicomponent.gegu.billboard.subpage.AbsGeGuSingleListAdapter;
import com.evtanix.hq.uicomponent.view.SortItemWithAutoScaleTextView;
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;

import java.util.List;

class GeGuSingleListFirstPageAdapter extends AbsGeGuSingleListAdapter {

    public GeGuSingleListFirstPageAdapter(Context context, DetailBillboardListEntity geGuSingleList, List<DetailBillboardListEntity.GeGuHeader> geGuHeaderList) {
        super(context, geGuSingleList, geGuHeaderList);
    }

    /**
     * Title row height is 26dp, converted to pixels from mContext's resources.
     */
    @Override
    public int getTableTitleHeight() {
        return mContext.getResources().getDimensionPixelSize(R.dimen.hxui_dp_26);
    }

    /**
     * Every content row is 40dp, in pixels.
     */
    @Override
    public int getTableContentItemHeight() {
        int dimension = mContext.getResources().getDimensionPixelSize(R.dimen.hxui_dp_40);
        return dimension;
    }

    /**
     * columnIndex is not consulted, so every column, including the name column, is 88dp. The size
     * is read through HXUISystemDimensHelper from the application context instead of mContext.
     */
    @Override
    public int getColumnWidth(int columnIndex) {
        int dimensionPixelSize = HXUISystemDimensHelper.getDimensionPixelSize(Utils.getApp(),
                R.dimen.hxui_dp_88);
        return dimensionPixelSize;
    }

    /**
     * Column 0 binds the stock name for the row. Column n reads header n-1, so column 2 uses the
     * second header. A header that is neither a hangqing nor a wencai header leaves the view as it
     * is.
     */
    @Override
    public void onBindContentColumnView(ViewGroup viewGroup, View view, int columnIndex, int rowIndex) {
        if (columnIndex == 0) {
            bindStockName(view, rowIndex);
        } else {
            final DetailBillboardListEntity.GeGuHeader
                    geGuHeader = mGeGuHeaderList.get(columnIndex - 1);

            if (geGuHeader.isHangQing()) {
                TextView textView = (TextView) view;
                showHangQingValue(textView, rowIndex, geGuHeader, true);
            } else if (geGuHeader.isWenCai()) {
                showWenCaiValue((TextView) view, rowIndex, geGuHeader);
            }
        }
    }

    /**
     * rowIndex must be within mStockDataList, since the row is fetched with get.
     */
    private void bindStockName(View view, int rowIndex) {
        final GeGuStock geGuStock = mStockDataList.get(rowIndex);
        TextView stockNameView = (TextView) view;
        stockNameView.setText(geGuStock.getName());
    }

    /**
     * Clears the row container's background on each call. The cell is inflated without being
     * attached to the parent. The name column is set to start and vertically centred; the other
     * columns keep the layout's own gravity.
     */
    @Override
    public View onCreateContentColumnView(ViewGroup viewGroup, int columnIndex) {
        viewGroup.setBackgroundResource(0);
        int layoutId = R.layout.hx_hanging_hushen_gegu_stock_list_column_item;

        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(layoutId, viewGroup, false);

        // 股票名称列靠左垂直居中
        if (columnIndex == 0) {
            TextView tv = (TextView) view;
            tv.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        }

        return view;
    }

    /**
     * Builds a title cell that fills its parent. Column 0 shows the fixed stock-name string,
     * aligned to start. Column n shows the wcKey of header n-1. Text size is font_24 in pixels,
     * and the sort icon is hidden.
     */
    @Override
    public View onCreateTitleColumnView(ViewGroup viewGroup, int columnIndex) {
        Context context = viewGroup.getContext();
        Resources resources = context.getResources();

        SortItemWithAutoScaleTextView titleView = new SortItemWithAutoScaleTextView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        if (columnIndex == 0) {
            titleView.mTextView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            titleView.mTextView.setText(context.getString(R.string.hx_hangqing_gg_billboard_stock_name));
        } else {
            DetailBillboardListEntity.GeGuHeader GeGuHeader = mGeGuHeaderList.get(columnIndex - 1);

            titleView.mTextView.setText(GeGuHeader.getWcKey());
        }

        titleView.setLayoutParams(params);

        titleView.mTextView.setDefaultTextSize(resources.getDimensionPixelSize(R.dimen.font_24));

        titleView.mSorView.setVisibility(View.GONE);

        return titleView;
    }

}
