/*
 * Builds and maintains a sortable header row for a list whose first title column stays fixed while
 * the other headers sit in a horizontally scrolling container. setHeaders inflates one Header per
 * name, stores the column ids, the unsortable ids and the active sort column and direction, and
 * sizes every column to a quarter of the screen width. A tap on a Header goes through onClick to
 * sortByColumn, which updates the sort icons and this shared sort state and then notifies the
 * presenter. initTheme and the getters read the same stored state, so they only have something to
 * work on after setHeaders has run.
 */
package com.evtanix.android.component.hangqing.gangmeigu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.base.HexinUtils;
import com.evtanix.hq.ui.controller.us.base.Header;
import com.evtanix.lib.utils.ScreenUtils;
import com.evtanix.plat.android.R;

public class GangMeiGuListHeaderBar extends LinearLayout implements View.OnClickListener {
    public static final String TAG = "GangMeiGuListHeaderBar";

    /**
     * Horizontally scrolling container that holds the inflated Header views; getSlidingView
     * returns it and scrollToStart resets its offset.
     */
    public LinearLayout scrollContent;
    /**
     * Header views in column order: headers[i] belongs to columnIds[i] and carries index i, which
     * sortByColumn relies on.
     */
    public Header[] headers;
    /**
     * Id of the column the list is currently sorted by; it is compared against columnIds to decide
     * which header shows a direction icon.
     */
    public int currentSortId;
    /**
     * Ids that cannot be sorted: their headers never get an icon set here, and taps on them are
     * ignored.
     */
    public int[] noSortIds;
    public int[] columnIds;
    public TextView firstTitleColumn;
    public int fixedViewWidth;
    public GangMeiGuContract.GangMeiGuPresenter presenter;

    /**
     * True means descending, drawn with sort_down; a newly chosen sort column always starts
     * descending.
     */
    public boolean sortDesc;

    public GangMeiGuListHeaderBar(Context context) {
        super(context);
    }

    public GangMeiGuListHeaderBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GangMeiGuListHeaderBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        firstTitleColumn = findViewById(R.id.first_title_column);
        scrollContent = findViewById(R.id.scroll_content);
        // A quarter of the screen width, shared by the fixed first column and every scrolling
        // header; for example, a 1080 px screen gives 270 px columns.
        fixedViewWidth = ScreenUtils.getScreenWidth() / 4;
    }

    public void scrollToStart() {
        scrollContent.scrollTo(0, 0);
    }

    /**
     * Rebuilds the header row. ids must be at least as long as headerNames; otherwise the row is
     * left empty and the earlier ids and sort state are kept. Example: ids {10, 20, 30}, sortID 20
     * and isDesc true give column 1 sort_down and columns 0 and 2 sort_none.
     */
    public void setHeaders(String[] headerNames, int[] ids, int[] noSortIDS, int sortID, boolean isDesc) {
        scrollContent.removeAllViews();
        if (ids.length < headerNames.length) {
            headers = new Header[0];
            return;
        }
        headers = new Header[headerNames.length];
        columnIds = ids;
        this.noSortIds = noSortIDS;
        currentSortId = sortID;
        sortDesc = isDesc;

        int textColor = ThemeManager.getColor(getContext(), R.color.hxui_common_color_text4);
        LayoutParams params = (LayoutParams) firstTitleColumn.getLayoutParams();
        params.width = fixedViewWidth;
        firstTitleColumn.setLayoutParams(params);
        for (int i = 0; i < headerNames.length; i++) {
            // The Header is inflated without a parent, so it only gets LinearLayout params once it
            // is added to scrollContent; that is why the params are read and resized after
            // addView.
            Header header = (Header) LayoutInflater.from(getContext()).inflate(R.layout.gangmegu_list_header_layout, null);
            scrollContent.addView(header);
            header.setOnClickListener(this);
            header.titleView.setText(headerNames[i]);
            header.titleView.setTextColor(textColor);
            int columnId = ids[i];
            // Only ids missing from noSortIDS get an icon: sort_none for other columns, and
            // sort_down or sort_up for the active one.
            if (HexinUtils.indexOfValue(noSortIDS, columnId) < 0) {
                if (columnId != sortID) {
                    header.sortIcon.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.sort_none));
                } else {
                    if (isDesc) {
                        header.sortIcon.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable
                                .sort_down));
                    } else {
                        header.sortIcon.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.sort_up));
                    }
                }
            }
            // index lets onClick map the tapped Header back to its column position.
            header.index = i;
            headers[i] = header;
            header.setPadding(0, 0, getResources().getDimensionPixelSize(R.dimen.hxui_dp_12), 0);
            LayoutParams lp = (LayoutParams) header.getLayoutParams();
            lp.height = LayoutParams.MATCH_PARENT;
            lp.width = fixedViewWidth;
            header.setLayoutParams(lp);
        }
    }

    //刷新表头主题色
    public void initTheme() {
        // There is nothing to recolor until setHeaders has stored the headers and ids.
        if (headers == null || columnIds == null) {
            return;
        }
        int textColor = ThemeManager.getColor(getContext(), R.color.gray_999999);
        // Reapplies the title color and the same icon choice setHeaders makes, using the stored
        // sort state so a theme change keeps the current sort visible.
        for (int i = 0; i < headers.length; i++) {
            Header header = headers[i];
            header.titleView.setTextColor(textColor);
            if (HexinUtils.indexOfValue(this.noSortIds, columnIds[i]) < 0) {
                if (columnIds[i] == currentSortId) {
                    if (sortDesc) {
                        headers[i].sortIcon.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable
                                .sort_down));
                    } else {
                        headers[i].sortIcon.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.sort_up));
                    }
                } else {
                    headers[i].sortIcon.setImageResource(ThemeManager.getDrawableRes(getContext(), R
                            .drawable.sort_none));
                }
            }
        }
    }

    public View getSlidingView() {
        return scrollContent;
    }

    public int getColumnCounts() {
        // Adds one for the fixed first title column, so three headers count as four columns and no
        // headers still count as one.
        return (headers != null ? headers.length : 0) + 1;
    }

    public int getFixedViewWidth() {
        return fixedViewWidth;
    }


    /**
     * Handles a tap by column position. Tapping the active column flips its direction, so
     * descending becomes ascending with sort_up. Tapping another column clears the old column's
     * icon, makes the new one the sort column and starts it descending. Positions past the end and
     * unsortable ids return without notifying the presenter.
     */
    public final void sortByColumn(int column) {
        if (columnIds == null || column >= columnIds.length) {
            return;
        }
        int columnId = columnIds[column];
        if (HexinUtils.indexOfValue(noSortIds, columnId) >= 0) {
            return;
        }
        if (currentSortId == columnId) {
            //更换排序方式
            if (sortDesc) {
                headers[column].sortIcon.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.sort_up));
            } else {
                headers[column].sortIcon.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.sort_down));
            }
            sortDesc = !sortDesc;

        } else {
            //新的排序字段
            int oldIdex = HexinUtils.indexOfValue(columnIds, currentSortId);
            // The previous sort id may not appear in columnIds, so the old icon is cleared only
            // when the index is valid.
            if (oldIdex >= 0 && oldIdex < headers.length)
                headers[oldIdex].sortIcon.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.sort_none));
            currentSortId = columnId;
            sortDesc = true;
            headers[column].sortIcon.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.sort_down));
        }
        // Called after the state is updated, so the presenter reads the new sort id and order;
        // setPresenter must have been called before any tap reaches this point.
        presenter.onHeaderClick();
    }

    @Override
    public void onClick(View v) {
        if (v instanceof Header) {
            Header header = (Header) v;
            sortByColumn(header.index);
        }
    }

    public boolean needShowRightArrow() {
        // Four scrolling headers plus the fixed column need five quarter-screen widths, which is
        // more than the screen shows.
        return headers != null && headers.length >= 4;
    }


    public int getCurrentSortId() {
        return currentSortId;
    }

    public boolean getCurrentSortOrder() {
        return sortDesc;
    }

    public void setPresenter(GangMeiGuContract.GangMeiGuPresenter presenter) {
        this.presenter = presenter;
    }
}
