/*
 * Shows a single stock list as a table whose first column holds each stock's name and code and
 * whose other columns each show one header's value, either hangqing or wencai data. Column
 * positions above 0 map to header index position minus one in mGeGuHeaderList, for titles and
 * cells alike. Clicking a data column title switches its sort icon and sends the header and a 0/1
 * sort flag to the SortClickListener. Only one title shows a sort direction at a time:
 * mCurrentSortView tracks it, and the previous one is reset when another title is clicked.
 */
package com.evtanix.hq.uicomponent.gegu.billboard.subpage;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtanix.hq.uicomponent.gegu.billboard.model.DetailBillboardListEntity;
import com.evtanix.hq.uicomponent.gegu.billboard.model.GeGuStock;
import com.evtanix.hq.uicomponent.gegu.billboard.util.HXTableUtil;
import com.evtanix.hq.uicomponent.view.SortItemWithAutoScaleTextView;
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper;
import com.evtanix.lib.utils.Utils;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.plat.android.R;
import com.zenvivo.android.b2c.libandroid.enums.HXTableSortMode;

import java.util.List;

class GeGuSingleListAdapter extends AbsGeGuSingleListAdapter {

    /**
     * The title view that shows the active sort direction; null until a title matching
     * mSortGeGuHeader is created or a title is clicked.
     */
    private SortItemWithAutoScaleTextView mCurrentSortView;

    /**
     * Direction last chosen: DESCEND for the default sort title, then the result of each click.
     */
    private HXTableSortMode mCurrentSortMode;

    /**
     * Receives the header and sort flag on each title click; if null, clicks only change the
     * icons.
     */
    private SortClickListener mSortClickListener;

    public GeGuSingleListAdapter(Context context, DetailBillboardListEntity singleRecommend,
                                 List<DetailBillboardListEntity.GeGuHeader> geGuHeaderList,
                                 SortClickListener sortClickListener) {
        super(context, singleRecommend, geGuHeaderList);
        mSortClickListener = sortClickListener;
    }

    @Override
    public int getColumnWidth(int columnPosition) {
        // Every column, the name column included, gets the same 106dp width whatever its position.
        return HXUISystemDimensHelper.getDimensionPixelSize(Utils.getContext(), R.dimen.hxui_dp_106);
    }

    @Override
    public int getFirstVisibleColumnNum() {
        // The 88dp width passed here is not the 106dp column width; HXTableUtil derives the count
        // from it, the column count and 2.
        int itemWidth = HXUISystemDimensHelper.getDimensionPixelOffset(Utils.getContext(), R.dimen.hxui_dp_88);
        return HXTableUtil.getFirstVisibleColumnNum(mContext, getColumnCount(), 2,
                itemWidth);
    }

    @Override
    public int getTableContentItemHeight() {
        return mContext.getResources().getDimensionPixelSize(R.dimen.hxui_dp_56);
    }

    @Override
    public int getTableTitleHeight() {
        return mContext.getResources().getDimensionPixelSize(R.dimen.hxui_dp_40);
    }

    @Override
    public void onBindContentColumnView(ViewGroup parent, View columnView, int columnPosition,
                                        int rowPosition) {
        // Column 0 is the name/code column, so data columns use header columnPosition - 1, e.g.
        // column 3 reads header 2.
        if (columnPosition == 0) {
            bindStockName(columnView, rowPosition);
        } else {
            DetailBillboardListEntity.GeGuHeader geGuHeader = mGeGuHeaderList.get(columnPosition - 1);
            // A header that is neither hangqing nor wencai leaves the cell as it was created or
            // last bound.
            if(geGuHeader.isHangQing()) {
                showHangQingValue((TextView) columnView, rowPosition, geGuHeader, true);
            } else if(geGuHeader.isWenCai()) {
                showWenCaiValue((TextView) columnView, rowPosition, geGuHeader);
            }
        }
    }

    @Override
    public View onCreateContentColumnView(ViewGroup parent, int columnPosition) {
        // Clears the parent's background resource each time a column view is created.
        parent.setBackgroundResource(0);
        Context applicationContext = parent.getContext();
        View view;
        if (columnPosition == 0) {
            view =
                    LayoutInflater.from(applicationContext).inflate(R.layout.hx_hanging_hushen_gegu_page_stock_list_column_stock_name_item,parent,false);
        } else {
            view =
                    LayoutInflater.from(applicationContext).inflate(R.layout.hx_hanging_hushen_gegu_page_stock_list_column_data_item,parent,false);
            // Only a data item inflated as the auto-adapting text view gets the 7dp minimum text
            // size.
            if (view instanceof HXUIAutoAdaptContentTextViewWithLineWrap) {
                ((HXUIAutoAdaptContentTextViewWithLineWrap) view)
                        .setTextMinSize(applicationContext.getResources()
                                .getDimensionPixelSize(R.dimen.hxui_dp_7));
            }
        }
        return view;
    }

    @Override
    public View onCreateTitleColumnView(ViewGroup parent, int columnPosition) {
        Context context = parent.getContext();
        Resources resources = context.getResources();
        SortItemWithAutoScaleTextView
                titleItemWithSortView = new SortItemWithAutoScaleTextView(context);
        ViewGroup.LayoutParams layoutParams =
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        int commonPadding = mContext.getResources().getDimensionPixelOffset(R.dimen.hxui_dp_16);
        // The name column title is start-aligned, has fixed text, hides its sort icon and gets no
        // click listener, so it can't be sorted.
        if (columnPosition == 0) {
            titleItemWithSortView.mTextView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            titleItemWithSortView.mTextView.setText(context
                    .getString(R.string.hx_hangqing_gg_billboard_stock_name_and_code));
            titleItemWithSortView.mSorView.setVisibility(View.GONE);
            titleItemWithSortView.setPaddingLeft(commonPadding);
        } else {
            titleItemWithSortView.setPaddingRight(commonPadding);
            DetailBillboardListEntity.GeGuHeader geGuHeader =
                    mGeGuHeaderList.get(columnPosition - 1);
            // Each data title starts with the default icon; only the match below switches to
            // descending mode.
            titleItemWithSortView.setDefaultSorViewImage();
            // Marks the first created title whose wcKey equals the sort header's as active in
            // descending mode; once mCurrentSortView is set, later titles with that key keep the
            // default icon.
            if (mCurrentSortView == null && mSortGeGuHeader != null && TextUtils
                    .equals(geGuHeader.getWcKey(), mSortGeGuHeader.getWcKey())) {
                mCurrentSortView = titleItemWithSortView;
                mCurrentSortView.setCurrentMode(true);
                //默认按降序显示
                mCurrentSortMode = HXTableSortMode.DESCEND;
            }
            // The header's wcKey is also the displayed title text.
            titleItemWithSortView.mTextView.setText(geGuHeader.getWcKey());
            titleItemWithSortView
                    .setOnClickListener(v -> onSortClick(columnPosition,
                            titleItemWithSortView));
        }
        titleItemWithSortView.setLayoutParams(layoutParams);
        titleItemWithSortView.mTextView.setDefaultTextSize(
                resources.getDimensionPixelSize(R.dimen.font_24));
        return titleItemWithSortView;
    }

    @Override
    public void setTableStruct(StuffTableStruct stuffTableStruct) {
        mTableStruct = stuffTableStruct;
    }

    /**
     * Toggles the sort: a title now descending goes to ASCEND, and any other state, default or
     * ascending, goes to DESCEND. The previously active title is reset first so only one shows a
     * direction; the new mode is returned.
     */
    private HXTableSortMode changeSortUIAndSortView(SortItemWithAutoScaleTextView titleItemWithSortView) {
        HXTableSortMode nextSortType;
        if (titleItemWithSortView != mCurrentSortView && mCurrentSortView != null) {
            mCurrentSortView.setDefaultSorViewImage();
        }
        if (titleItemWithSortView.isCurrentDesc()) {
            titleItemWithSortView.setCurrentMode(false);
            nextSortType = HXTableSortMode.ASCEND;
        } else {
            titleItemWithSortView.setCurrentMode(true);
            nextSortType = HXTableSortMode.DESCEND;
        }
        mCurrentSortView = titleItemWithSortView;
        return nextSortType;
    }

    private void bindStockName(View columnView, int rowPosition) {
        GeGuStock geGuStock = mStockDataList.get(rowPosition);
        // A null stock leaves the row's views unchanged; an empty code shows "--", while the name
        // is set as given.
        if (geGuStock != null) {
            View view = columnView;
            String stockCode =
                    TextUtils.isEmpty(geGuStock.getCode()) ? "--" : geGuStock.getCode();
            ((TextView) view.findViewById(R.id.hushen_gegu_single_stock_code))
                    .setText(stockCode);
            ((TextView) view.findViewById(R.id.hushen_agu_single_stock))
                    .setText(geGuStock.getName());
        }
    }

    /**
     * The flag depends on header type: a wencai header sends 1 when nextMode is DESCEND, any other
     * header sends 1 when nextMode is ASCEND. Example: the first click on a default wencai title
     * gives DESCEND, so currentDesc is false and positive is 1; the same click on a hangqing title
     * sends 0.
     */
    private void onSortClick(int columnPosition, SortItemWithAutoScaleTextView titleItemWithSortView) {
        HXTableSortMode nextMode = changeSortUIAndSortView(titleItemWithSortView);
        mCurrentSortMode = nextMode;
        // Stored before the listener runs, so mSortGeGuHeader already names the clicked column,
        // and title views created later match against it.
        mSortGeGuHeader = mGeGuHeaderList.get(columnPosition - 1);
        if(mSortClickListener != null) {
            boolean currentDesc = nextMode == HXTableSortMode.ASCEND;
            boolean autoDesc = mSortGeGuHeader.isWenCai();
            int positive = 0;
            if (autoDesc) {
                if (!currentDesc) {
                    positive = 1;
                }
            } else {
                if (currentDesc) {
                    positive = 1;
                }
            }
            mSortClickListener.onSortCLick(mSortGeGuHeader, positive);
        }
    }

    /**
     * Sort click callback; sortOrder is the 0 or 1 computed in onSortClick.
     */
    public interface SortClickListener{
        void onSortCLick(DetailBillboardListEntity.GeGuHeader geGuHeader, int sortOrder);
    }
}
