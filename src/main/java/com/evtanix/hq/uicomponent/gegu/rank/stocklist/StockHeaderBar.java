/*
 * Builds and drives the header bar of the ranked list: a fixed first column plus one StockHeader
 * per scrolling column, each tied to a column id and a sort direction. setHeaders must run after
 * inflation, because it sizes columns from the width computed in onFinishInflate and fills the
 * container found there. A tap goes through onClick and headerClick. Tapping the active column
 * flips its direction, while tapping another column resets all directions to the defaults copied
 * in setHeaders and makes that column active; the presenter is told afterwards.
 * refreshAnalysisState swaps the column headers for the analysis header.
 */
package com.evtanix.hq.uicomponent.gegu.rank.stocklist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.view.ThemeDrawableTextView;
import com.evtanix.hq.uicomponent.util.UtilsKt;
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper;
import com.evtanix.lib.utils.ScreenUtils;
import com.evtanix.plat.android.R;

public class StockHeaderBar extends LinearLayout implements View.OnClickListener {


    public static final int SORT_DESC = 0;
    public static final int SORT_ASC = 1;
    /**
     * Screen width is split into four equal slots; a 1080 px screen gives 270 px, used for each
     * header and for the first column.
     */
    private static final int MAX_COLUMNS = 4;

    /**
     * sort标志id
     */
    private int currentSortId;

    /**
     * id列表
     */
    private int[] ids;

    /**
     * 排序方法列表
     */
    private int[] mSortIdsOrder;

    /**
     * 缺省排序状态
     */
    private int[] mDefaultSortIdsOrder;
    /**
     * listView的Header
     */
    private StockHeader[] headers;

    /**
     * Holds the column headers and is the view handed out for horizontal sliding.
     */
    private LinearLayout scrollContent;

    /**
     * Holds the single analysis header inflated in onFinishInflate.
     */
    private LinearLayout scrollContentAnalysis;

    private ThemeDrawableTextView firstColumnTitle;

    private TextView firstColumnStockNameTitle;

    private int preWidth;

    private RankStockContract.StockPresenter presenter;

    public StockHeaderBar(Context context) {
        super(context);
    }

    /**
     * Counts the fixed first column plus each scrolling header, so it returns 1 both before
     * setHeaders and after setHeaders got fewer ids than names.
     */
    public int getColumnCounts() {
        return headers == null ? 1 : 1 + headers.length;
    }

    @Override
    public void onClick(View v) {
        // Only StockHeader views get this listener, in fillHeaders, so the cast holds and index is
        // the header's position.
        StockHeader header = (StockHeader) v;
        headerClick(header.index);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        firstColumnTitle = findViewById(R.id.expand_analysis_text_view);
        firstColumnStockNameTitle = findViewById(R.id.stockname_text_view);
        scrollContent = findViewById(R.id.scroll_content);
        scrollContentAnalysis = findViewById(R.id.scroll_content_analysis);
        preWidth = ScreenUtils.getScreenWidth() / MAX_COLUMNS;
        setAnalysisHeader();
    }

    public StockHeaderBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Clears the old column's icon, restores all directions to the defaults so the new column
     * starts in its default direction, then shows that direction. Example: defaults {0,1} with
     * column 0 flipped to 1; tapping column 1 resets the array to {0,1}, and column 1 shows the up
     * icon.
     */
    private void clickDiffHeader(int index, int id) {
        if (mSortIdsOrder == null || headers == null) {
            return;
        }
        // pos is negative when the previous sort id is not among the current ids, and then no icon
        // is cleared.
        int pos = UtilsKt.integerArrayIndexOf(ids, currentSortId);
        if (pos >= 0 && pos < headers.length) {
            headers[pos]
                    .setImageResource(R.drawable.hx_hangqing_sort_none);
        }
        // 切换排序标志后清除所有的排序信息
        if (mDefaultSortIdsOrder != null) {
            // A copy, so later flips on the active column never alter the defaults.
            mSortIdsOrder = mDefaultSortIdsOrder.clone();
        }
        currentSortId = id;
        headers[index]
                .setImageResource((mSortIdsOrder[index] == SORT_DESC ? R.drawable.hx_hangqing_sort_down
                        : R.drawable.hx_hangqing_sort_up));
    }

    /**
     * Toggles only the active column's direction; the other entries keep their values.
     */
    private void clickSameHeader(int index) {
        if (mSortIdsOrder == null || headers == null) {
            return;
        }
        mSortIdsOrder[index] = mSortIdsOrder[index] == SORT_DESC ? SORT_ASC
                : SORT_DESC;
        headers[index]
                .setImageResource(mSortIdsOrder[index] == SORT_DESC ? R.drawable.hx_hangqing_sort_down
                        : R.drawable.hx_hangqing_sort_up);
    }

    /**
     * Inflates one header per name in order, so header i, idArray[i] and mSortIdsOrder[i] describe
     * the same column. Only a header whose id equals currentSortId gets a direction icon. idArray
     * and mSortIdsOrder must be at least as long as headerNames.
     */
    private void fillHeaders(String[] headerNames, StockHeader[] headers,
                             int[] idArray, int currentSortId, int[] mSortIdsOrder) {
        for (int i = 0; i < headerNames.length; i++) {
            StockHeader header = (StockHeader) LayoutInflater.from(getContext())
                    .inflate(R.layout.hx_hangqing_gegu_rank_stock_list_header, scrollContent, false);
            header.setText(headerNames[i]);
            if (scrollContent != null) {
                scrollContent.addView(header);
            }
            header.setOnClickListener(this);
            if (idArray[i] != currentSortId) {
                header.setImageResource(R.drawable.hx_hangqing_sort_none);
            } else {
                if (mSortIdsOrder[i] == SORT_DESC) {
                    header.setImageResource(R.drawable.hx_hangqing_sort_down);
                } else {
                    header.setImageResource(R.drawable.hx_hangqing_sort_up);

                }
            }

            header.index = i;
            headers[i] = header;
            header.setPadding(0, 0, HXUISystemDimensHelper.getDimensionPixelSize(getContext(), R.dimen.hxui_dp_12), 0);
            header.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            // These params come from inflating with scrollContent as the parent. Each header is
            // forced to full height and one preWidth slot.
            LayoutParams layoutParams = (LayoutParams) header.getLayoutParams();
            layoutParams.height = LayoutParams.MATCH_PARENT;
            layoutParams.width = preWidth;
            header.setLayoutParams(layoutParams);
        }
    }

    /**
     * Out-of-range indexes and a bar without ids are ignored. The presenter hears of each accepted
     * click after the state is updated, so getCurrentSortId and getCurrentSortOrder already give
     * the new values.
     */
    private void headerClick(int index) {
        if (ids == null || index >= ids.length) {
            return;
        }
        int id = ids[index];
        if (currentSortId == id) {
            clickSameHeader(index);
        } else {
            clickDiffHeader(index, id);
        }
        if (presenter != null) {
            presenter.onHeaderClick();
        }
    }

    /**
     * Runs once, from onFinishInflate; setHeaders never rebuilds the analysis header.
     */
    private void setAnalysisHeader(){
        LinearLayout layout = (LinearLayout)LayoutInflater.from(getContext())
                .inflate(R.layout.hx_hangqing_gegu_analysis_stock_list_header,scrollContentAnalysis,false);
        if(scrollContentAnalysis != null){
            scrollContentAnalysis.addView(layout);
        }
    }

    /**
     * The two containers are exclusive: true shows the analysis header and removes the column
     * headers.
     */
    public void refreshAnalysisState(boolean isShow){
        if(scrollContentAnalysis!=null){
            scrollContentAnalysis.setVisibility(isShow? View.VISIBLE:View.GONE);
        }
        if(scrollContent!=null){
            scrollContent.setVisibility(isShow? View.GONE:View.VISIBLE);
        }
    }

    /**
     * Replaces the directions with a new all-zero array of the same length, so every column reads
     * SORT_DESC. The defaults and icons stay as they are, and the array passed to setHeaders is no
     * longer the one updated.
     */
    public void resetSortIdsOrder() {
        if (mSortIdsOrder != null) {
            mSortIdsOrder = new int[mSortIdsOrder.length];
        }
    }

    public void scrollToStart() {
        if (scrollContent != null) {
            scrollContent.scrollTo(0, 0);
        }
    }

    /**
     * Keeps the caller's mSortIdsOrder array itself, so flips write into it, while the defaults
     * are a private copy. With fewer ids than names, the old headers are removed, headers becomes
     * empty, and ids and directions keep their previous values.
     */
    public void setHeaders(String[] headerNames, int[] idArray, int currentSortId,
                           int[] mSortIdsOrder) {
        if (scrollContent != null) {
            scrollContent.removeAllViews();
        }
        this.headers = new StockHeader[idArray.length < headerNames.length ? 0 : headerNames.length];
        if (idArray.length < headerNames.length) {
            return;
        }
        this.ids = idArray;
        this.mSortIdsOrder = mSortIdsOrder;
        this.currentSortId = currentSortId;
        mDefaultSortIdsOrder = mSortIdsOrder.clone();
        if (firstColumnTitle != null) {
            LayoutParams layoutParams = (LayoutParams) firstColumnTitle.getLayoutParams();
            layoutParams.width = preWidth;
            // With fewer than three scrolling columns, the first column widens to fill the free
            // slots: two names give preWidth * 2, one gives preWidth * 3 and none gives preWidth *
            // 4.
            if (headerNames.length < 3) {
                layoutParams.width = preWidth * (4 - headerNames.length);
            }
            firstColumnTitle.setLayoutParams(layoutParams);
        }
        if (firstColumnStockNameTitle != null) {
            LayoutParams layoutParams = (LayoutParams) firstColumnStockNameTitle.getLayoutParams();
            layoutParams.width = preWidth;
            if (headerNames.length < 3) {
                layoutParams.width = preWidth * (4 - headerNames.length);
            }
            firstColumnStockNameTitle.setLayoutParams(layoutParams);
        }
        fillHeaders(headerNames, headers, idArray, currentSortId,
                mSortIdsOrder);
    }

    public StockHeaderBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Falls back to SORT_DESC when nothing is set or the active id is not among the ids; any
     * stored value other than SORT_DESC reads as SORT_ASC.
     */
    public int getCurrentSortOrder() {
        if (ids != null && mSortIdsOrder != null) {
            for (int i = 0; i < ids.length; i++) {
                if (ids[i] == currentSortId) {
                    if (mSortIdsOrder[i] == SORT_DESC) {
                        return SORT_DESC;
                    } else {
                        return SORT_ASC;
                    }
                }
            }
        }
        return SORT_DESC;
    }

    /**
     * Redraws every header's icon from the current id and directions by the same rule fillHeaders
     * uses.
     */
    public void initTheme() {
        if (headers == null || ids == null) {
            return;
        }
        for (int i = 0; i < headers.length; i++) {
            if (ids[i] == currentSortId && mSortIdsOrder != null) {
                headers[i]
                        .setImageResource((mSortIdsOrder[i] == SORT_DESC ? R.drawable.hx_hangqing_sort_down
                                : R.drawable.hx_hangqing_sort_up));
            } else {
                headers[i]
                        .setImageResource(R.drawable.hx_hangqing_sort_none);
            }
        }
    }

    public int getCurrentSortId() {
        return currentSortId;
    }

    public int getFixedViewWidth() {
        return preWidth;
    }

    public View getSlidingView() {
        return scrollContent;
    }

    /**
     * Returns the held array itself, so a caller's writes change what later clicks toggle.
     */
    public int[] getSortIdsOrder() {
        return mSortIdsOrder;
    }

    public void setPresenter(RankStockContract.StockPresenter presenter) {
        this.presenter = presenter;
    }
}
