/*
 * Builds and manages the sortable header row of a stock list. The row has a fixed first title
 * column and one inflated Header view per column inside a scrolling container, with every column a
 * quarter of the screen wide. setHeaders creates the headers and loads the column ids, the
 * unsortable ids and the current sort state. A tap on a header goes through onClick to
 * sortByColumn, which updates the arrow icons and the shared sort id and order, then notifies the
 * presenter through onHeaderClick. initTheme repaints titles and icons from that same state.
 * onFinishInflate must run before setHeaders, because it finds the child views and computes the
 * column width.
 */
package com.evtanix.hq.ui.controller.us.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.hq.uicomponent.util.UtilsKt;
import com.evtanix.lib.utils.ScreenUtils;
import com.evtanix.plat.android.R;

public class GangMeiGuListHeaderBar extends LinearLayout implements View.OnClickListener {
    public static final String TAG = "GangMeiGuListHeaderBar";

    /**
     * Screen width is divided by this to give columnWidth, and four or more scrolling headers turn
     * on the right arrow.
     */
    public static final int MAX_COLUMNS = 4;

    public TextView firstTitleColumn;
    public LinearLayout scrollContent;
    public Header[] headers;
    public int[] noSortIds;
    public int columnIds[];

    public GangMeiGuContract.GangMeiGuPresenter presenter;

    /**
     * Holds a column id taken from columnIds, not a column position.
     */
    public int currentSortId;
    /**
     * True means high to low and is drawn with the sort_down icon; false is drawn with sort_up.
     */
    public boolean currentSortOrder;

    public int columnWidth;


    public GangMeiGuListHeaderBar(Context context) {
        super(context);
    }

    public GangMeiGuListHeaderBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GangMeiGuListHeaderBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Counts the scrolling headers plus one for the fixed first column, so it returns 1 when no
     * headers are set.
     */
    public int getColumnCounts(){
        int res = headers != null ? headers.length : 0;
        return res + 1;
    }

    /**
     * column is a position into both columnIds and headers; the id it maps to decides sortability
     * and state.
     */
    public final void sortByColumn(int column) {
        if (columnIds == null || column >= columnIds.length) {
            return;
        }
        int id = columnIds[column];
        //不可排序的直接返回
        if (UtilsKt.integerArrayIndexOf(noSortIds, id) >= 0) {
            return;
        }

        // Tapping the column that is already sorted flips the direction. With order true the icon
        // becomes sort_up and the order becomes false; a second tap returns to sort_down and true.
        if (currentSortId == id) {
            if (currentSortOrder) {
                headers[column].sortIcon.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.sort_up));
            } else {
                headers[column].sortIcon.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.sort_down));
            }
            currentSortOrder = !currentSortOrder;
        } else {
            //把原来的置空
            int index = UtilsKt.integerArrayIndexOf(columnIds, currentSortId);
            if (index >= 0 && index < headers.length) {
                headers[index].sortIcon.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.sort_none));
            }
            currentSortId = id;
            currentSortOrder = true; //默认由高到低
            headers[column].sortIcon.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.sort_down));
        }
        // The presenter is called only after the id and order are updated, so getCurrentSortId and
        // getCurrentSortOrder already return the new sort inside the callback.
        presenter.onHeaderClick();
    }

    /**
     * With columnWidth at a quarter of the screen, the fixed column plus four headers spans five
     * widths, which is wider than the screen. Three headers fill exactly four widths.
     */
    public boolean needShowRightArrow() {
        if (headers != null && headers.length >= MAX_COLUMNS) {
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v instanceof Header) {
            Header header = (Header) v;
            sortByColumn(header.index);
        }
    }

    public void initTheme() {
        // The loop reads columnIds[i] for each header, so nothing is repainted before setHeaders
        // has filled both arrays.
        if (headers == null || columnIds == null){
            return;
        }
        int color = ThemeManager.getColor(getContext(), R.color.gray_999999);
        for (int i = 0; i < headers.length; i++) {
            headers[i].titleView.setTextColor(color);
            // Unsortable columns keep the new text color but their icon is not touched.
            if (UtilsKt.integerArrayIndexOf(noSortIds, columnIds[i]) >= 0) {
                continue;
            }
            if (columnIds[i] == currentSortId) {
                if (currentSortOrder) {
                    headers[i].sortIcon.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.sort_down));
                } else {
                    headers[i].sortIcon.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.sort_up));
                }
            } else {
                headers[i].sortIcon.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.sort_none));
            }
        }
    }


    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        firstTitleColumn = findViewById(R.id.first_title_column);
        scrollContent = findViewById(R.id.scroll_content);

        // On a 1080-pixel-wide screen, for example, each column gets 270 pixels.
        columnWidth = ScreenUtils.getScreenWidth() / MAX_COLUMNS;
    }

    public int getCurrentSortId() {
        return currentSortId;
    }

    public boolean getCurrentSortOrder() {
        return currentSortOrder;
    }

    public int getFixedViewWidth() {
        return columnWidth;
    }

    public View getSlidingView() {
        return scrollContent;
    }

    public void setPresenter(GangMeiGuContract.GangMeiGuPresenter presenter) {
        this.presenter = presenter;
    }

    public void setHeaders(String[] headers, int[] columnIds, int[] noSortIDS, int currentSortId, boolean currentSortOrder) {
        // The old header views are removed before the length check, so a rejected call still
        // leaves the row empty.
        scrollContent.removeAllViews();
        // If there are fewer ids than names, the row stays empty and headers is empty. The old ids
        // and sort state stay in place.
        if (columnIds.length < headers.length) {
            this.headers = new Header[0];
            return;
        }
        this.headers = new Header[headers.length];
        this.columnIds = columnIds;
        this.noSortIds = noSortIDS;
        this.currentSortId = currentSortId;
        this.currentSortOrder = currentSortOrder;
        int color = ThemeManager.getColor(getContext(), R.color.hxui_common_color_text4);
        // The fixed first column takes the same width as each scrolling header.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) firstTitleColumn.getLayoutParams();
        params.width = columnWidth;
        firstTitleColumn.setLayoutParams(params);
        for (int i = 0; i < headers.length; i++) {
            // The view is inflated with no parent, so it has no layout params until addView gives
            // it the container's defaults. That is why its params are read and resized only after
            // addView.
            Header header = (Header) LayoutInflater.from(getContext()).inflate(R.layout.meigu_list_header_layout, null);

            scrollContent.addView(header);
            header.setOnClickListener(this);
            header.titleView.setText(headers[i]);
            header.titleView.setTextColor(color);
            int id = columnIds[i];
            // Unsortable columns get no icon here; sortable ones show sort_none unless their id
            // equals the current sort id.
            if (UtilsKt.integerArrayIndexOf(noSortIDS, id) < 0) {
                if (id != currentSortId) {
                    header.sortIcon.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.sort_none));
                } else {
                    if (currentSortOrder) {
                        header.sortIcon.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.sort_down));
                    } else {
                        header.sortIcon.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.sort_up));
                    }
                }
            }
            // onClick passes this index back to sortByColumn.
            header.index = i;
            this.headers[i] = header;

            int padding = getResources().getDimensionPixelSize(R.dimen.hxui_dp_12);
            header.setPadding(0, 0, padding, 0);

            LayoutParams layoutParams = (LayoutParams) header.getLayoutParams();
            layoutParams.height = LayoutParams.MATCH_PARENT;
            layoutParams.width = columnWidth;
            header.setLayoutParams(layoutParams);
        }
    }

    public void scrollToStart() {
        scrollContent.scrollTo(0, 0);
    }
}
