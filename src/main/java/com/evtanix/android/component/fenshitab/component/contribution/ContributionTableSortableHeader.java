/*
 * Header row for a three-column sortable table. It keeps the current sort column and direction and
 * shows them as an arrow on one column. Tapping a column header maps its layout to index 0–2,
 * ignores columns listed as unsortable, and works out the next direction before passing it to the
 * action proxy. The header does not move its own arrow on a tap; the arrow changes only when
 * setSortIndexAndOrder is called.
 */
package com.evtanix.android.component.fenshitab.component.contribution;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

/**
 * 个股贡献度控件Header
 */

public class ContributionTableSortableHeader extends HXUILinearLayout implements View.OnClickListener {

    public TextView titleView;
    /**
     * Slots 0–2 are filled in onFinishInflate and match the first, second and third column
     * layouts.
     */
    public TextView[] sortTextViews = new TextView[3];
    /**
     * 排序指示器
     */
    public ImageView[] sortImageViews = new ImageView[3];

    /**
     * Starts at 0 with sortDesc false, so before any call, column 0 counts as the current column
     * sorted ascending.
     */
    public int sortIndex;
    public boolean sortDesc;
    /**
     * Column indexes whose taps are ignored and whose arrow is hidden by setHeadNames; null means
     * every column sorts.
     */
    public int[] unSortableIndexes;

    public ITableHeaderActionProxy actionProxy;

    public void setTableHeaderActionProxy(ITableHeaderActionProxy tableHeaderActionProxy) {
        actionProxy = tableHeaderActionProxy;
    }

    public void setUnSortableIndex(int[] unSortableIndex) {
        unSortableIndexes = unSortableIndex;
    }

    public ContributionTableSortableHeader(Context context) {
        super(context);
    }

    public ContributionTableSortableHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContributionTableSortableHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        titleView = (TextView)findViewById(R.id.stock_name_code) ;
        sortTextViews[0] = (TextView) findViewById(R.id.sort_index_first);
        sortTextViews[1] = (TextView) findViewById(R.id.sort_index_second);
        sortTextViews[2] = (TextView) findViewById(R.id.sort_index_third);
        sortImageViews[0] = (ImageView) findViewById(R.id.sort_image_first);
        sortImageViews[1] = (ImageView) findViewById(R.id.sort_image_second);
        sortImageViews[2] = (ImageView) findViewById(R.id.sort_image_third);

        LinearLayout firstLayout = (LinearLayout) findViewById(R.id.index_first_layout);
        LinearLayout secondLayout = (LinearLayout) findViewById(R.id.index_second_layout);
        LinearLayout thirdLayout = (LinearLayout) findViewById(R.id.index_third_layout);
        firstLayout.setOnClickListener(this);
        secondLayout.setOnClickListener(this);
        thirdLayout.setOnClickListener(this);
    }

    /**
     * Returns early without a context. It recolors the texts, then redraws the arrows for the
     * current sort state.
     */
    public void initTheme() {
        Context context = getContext();
        if (context == null) {
            return;
        }

        titleView.setTextColor(ThemeManager.getColor(context, R.color.color_999999_8e8e8e));
        sortTextViews[0].setTextColor(ThemeManager.getColor(context, R.color.color_999999_8e8e8e));
        sortTextViews[1].setTextColor(ThemeManager.getColor(context, R.color.color_999999_8e8e8e));
        sortTextViews[2].setTextColor(ThemeManager.getColor(context, R.color.color_999999_8e8e8e));
        setHeadersTheme();
    }

    @Override
    public void onClick(View view) {
        // A click from any other view falls through as index 0.
        int index = 0;
        int id = view.getId();
        if (id == R.id.index_first_layout) {
            index = 0;
        } else if (id == R.id.index_second_layout) {
            index = 1;
        } else if (id == R.id.index_third_layout) {
            index = 2;
        }
        if (isUnSortable(index)) {
            return;
        }
        dispatchSortRequest(index);
    }

    public void setHeadNames(String[] names) {
        // Needs exactly three names; any other count changes nothing. Sortable columns get the
        // neutral arrow, including the current sort column, until setSortIndexAndOrder or
        // setHeadersTheme draws it again.
        if (names == null || names.length != 3) {
            return;
        }
        for (int i = 0; i < 3; i++) {
            sortTextViews[i].setText(names[i]);
            if (isUnSortable(i)) {
                sortImageViews[i].setVisibility(GONE);
            } else {
                sortImageViews[i].setVisibility(VISIBLE);
                sortImageViews[i].setImageResource(ThemeManager.getDrawableRes(getContext(),R.drawable.sort_none));
            }
        }
    }

    public void setHeadersTheme() {
        for (int i = 0; i < 3; i++) {
            // The current column is redrawn through setSortIndexAndOrder with its stored index and
            // direction, so its arrow keeps the present order.
            if (i != sortIndex) {
                sortImageViews[i].setImageResource(ThemeManager.getDrawableRes(getContext(),R.drawable.sort_none));
            } else {
                setSortIndexAndOrder(sortIndex, sortDesc);
            }
        }
    }

    public void setSortIndexAndOrder(int index, boolean isDesc) {
        // Indexes outside 0–2 are ignored so they never reach the arrays.
        if (index < 0 || index >= 3) {
            return;
        }
        // When the column changes, the old column's arrow is first reset to neutral, so at most
        // one arrow shows a direction.
        if (sortIndex != index) {
            sortImageViews[sortIndex].setImageResource(ThemeManager.getDrawableRes(getContext(),R.drawable.sort_none));
            sortIndex = index;
        }
        sortImageViews[sortIndex].setImageResource(ThemeManager.getDrawableRes(getContext(),isDesc ? R.drawable.sort_down : R.drawable.sort_up));
        sortDesc = isDesc;
    }

    /**
     * Linear scan of unSortableIndexes; also reused by setHeadNames to hide arrows.
     */
    public final boolean isUnSortable(int index) {
        if (unSortableIndexes == null) {
            return false;
        }

        for (int i : unSortableIndexes) {
            if (i == index) {
                return true;
            }
        }

        return false;
    }

    public final void dispatchSortRequest(int index) {
        if (actionProxy == null) {
            return;
        }
        // A new column starts descending, and the current column flips direction. For example,
        // with sortIndex 1 and sortDesc true, tapping column 1 requests ascending, while tapping
        // column 2 requests descending.
        boolean desc = true;
        if (index == sortIndex) {
            desc = !sortDesc;
        }

        actionProxy.onSortRequested(index, desc);
    }

    /**
     * Receives the tapped column index and the requested direction.
     */
    public interface ITableHeaderActionProxy {
        void onSortRequested(int index, boolean desc);
    }
}
