/*
 * Builds and drives the header row of a draggable column table: it creates header cells for the
 * fixed column and the scrollable content column, draws a sort arrow on the tapped content cell,
 * and records the chosen sort in the table-wide store ColumnDraggableTable.ctrlIdSortItemData,
 * keyed by the model's control id. A tap flows through onClick, which maps the cell id to a
 * visible data id, flips the order in toggleSortOrder, persists it through saveSelect and
 * saveSortState, and then notifies headerClickListener. When restoreButtonVisible is set, the
 * fixed cell becomes a restore button whose tap calls resetOrder; that clears the stored entry and
 * asks the listener for its default request. setModel must run before any setValue, onClick or
 * reset path, because they read model. initTheme must run before arrows are drawn, because it
 * gives the arrow drawables their bounds.
 */
package com.evtanix.android.component.draggablelist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evtanix.android.component.draggablelist.model.AndroidColumnDraggableTableModel;
import com.evtanix.android.framework.provider.ui.IHXUiManager;
import com.evtanix.android.framework.provider.ui.IHXUiManagerService;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.utils.ScreenUtils;
import com.evtanix.plat.android.R;
import com.evtanix.router.Router;
import com.evtanix.util.HqCoreUtils;

import java.util.ArrayList;
import java.util.List;

public class DraggableListViewItemExt extends DraggableListViewItem implements View.OnClickListener {

    public static final int DURATION = 600;

    public static final long DELAY_MILLIS = 100L;

    public static final String TAG = "DragableListViewItemExt";


    public IDraggableHeaderViewOnClickListener headerClickListener;

    /**
     * Content-cell index that carries the sort arrow, or -1 for none. Content cells get their
     * column index as view id, and the model's visible-id list has one more leading entry, so cell
     * index i matches visible position i + 1.
     */
    public int selectedColumn = -1;

    /**
     * Column whose arrow was drawn last; reSetSelectView clears its arrow when the selection moves
     * elsewhere.
     */
    public int lastSelectedColumn = -1;

    /**
     * Header title of the sorted column, read from the visible heads at the same i + 1 offset as
     * sortId.
     */
    public String sortName;

    /**
     * Data id of the sorted column; -1 means no sort is active, and updateRestoreState and
     * setValue treat a stored -1 as "hide the restore button".
     */
    public int sortId = -1;

    /**
     * Holds SORT_ORDER_DESC (0) or SORT_ORDER_ASC (1); resetSelfCodeList sets it back to 0.
     */
    public int sortOrder = 0;
    public static final int SORT_ORDER_DESC = 0;
    public static final int SORT_ORDER_ASC = 1;
    /**
     * Fixed-column cell assigned in setValue; it stays null until that runs, yet showRestoreButton
     * and updateRestoreBackground use it without a null check whenever restoreButtonVisible is
     * true.
     */
    public TextView restoreButton;

    // 1 while the restore button is shown, 0 otherwise
    public int restoreState = 0;

    public AndroidColumnDraggableTableModel model;

    /**
     * When true, tapping the sorted column again while it is ascending resets the sort instead of
     * switching back to descending.
     */
    public boolean inPlaceReset = false;

    /**
     * Per-column sortable flags; null means every column is sortable, and an index outside the
     * array counts as not sortable.
     */
    public boolean[] itemsSortable;

    /**
     * TextView that currently shows the arrow; it is cast to TextView wherever it is used.
     */
    public View selectedView = null;

    /**
     * Data ids whose header taps onClick ignores completely: no arrow, no save and no callback.
     */
    public int[] disableSortIds = null;

    /**
     * Text size in pixels; 0 means not yet resolved, and getFontSize fills and caches it on first
     * use.
     */
    public float fontSize = 0;

    public boolean sortable = true;

    /**
     * When true, the fixed cell becomes the cancel-sort or restore button instead of a title.
     */
    public boolean restoreButtonVisible = false;

    /**
     * Only read when restoreButtonVisible is false; it shows the plain header title in the fixed
     * cell.
     */
    public boolean fixColumnVisible = false;

    /**
     * Chooses between the themed resume background and no background for the restore button in
     * updateRestoreBackground.
     */
    public boolean showRestoreBackground = true;

    public boolean fixColumnLeft = false;

    public int sortTitleColorRes = R.color.zixuan_tabletitle_sort;

    /**
     * Colour resource for the row background; -1 makes initTheme fall back to the common
     * background colour.
     */
    public int backgroundColorRes = -1;

    public int textColorRes = R.color.hx_base_text_dark_color;

    public Drawable sortDownDrawable;

    public Drawable sortUpDrawable;

    public View bottomDivider;

    public View topDivider;

    public ImageView rightArrow;

    /**
     * Gravity applied to each content cell's outer layout.
     */
    public int columnGravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;

    public PopupWindow popupWindow;


    /**
     * Header TextViews collected by registerTextView; refreshTextColor recolours only these.
     */
    public List<TextView> mTextViewList = new ArrayList<TextView>();

    /**
     * Resource ids are passed through ThemeManager.getDrawableRes before loading, so the theme can
     * substitute its own image.
     */
    public int downDrawableRes = R.drawable.sort_down;

    public int upDrawableRes = R.drawable.sort_up;

    public DraggableListViewItemExt(Context context) {
        super(context);
    }

    public DraggableListViewItemExt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Saves the sort parameters of the given control id.
     * @param controlId
     * @param dataIds
     */
    public void saveSortState(int controlId, int[] dataIds, String sortByName, int marketId) {
        // A control id of zero or below means there is no store key, so nothing is saved.
        if (controlId <= 0) {
            return;
        }
        // A single value or none is not saved; only arrays of two or three values have parameter
        // names.
        if (dataIds == null || dataIds.length <= 1) {
            return;
        }
        // Names exist only for lengths 2 and 3; any other length gets null here and the save is
        // skipped.
        String[] dataNames = getSortParamNames(dataIds.length);
        if (dataNames == null) {
            return;
        }
        // Pairs each name with its value, one per line. For example, {1, 7, 20} encodes to
        // "sortorder=1\nmarketid=7\nsortid=20".
        int len = dataNames.length;
        StringBuffer buffer = new StringBuffer();

        for (int i = 0; i < len; i++) {
            buffer.append(dataNames[i]).append(mapDataId(dataIds[i]));
            if (i < len - 1) {
                buffer.append("\n");
            }
        }
        // An existing entry is updated in place, so other holders of that SortItemDataState see
        // the new values; otherwise a new entry is added. Both use the sortOrder and sortId
        // fields, not the array.
        if (ColumnDraggableTable.ctrlIdSortItemData.containsKey(controlId)) {
            ColumnDraggableTable.getSortStateData(controlId).update(sortOrder, sortId,
                    sortByName, buffer.toString(), marketId);
        }
        else {
            ColumnDraggableTable.addFrameSortData(controlId, new SortItemDataState(sortOrder, sortId, sortByName,
                    buffer.toString(), marketId));
        }
    }

    /**
     * Control ids for which saveSelect stores only order and sort id, without a market id.
     */
    public boolean isSpecialCtrlId(int controlId) {
        return controlId == 4081 || controlId == 4093;
    }

    /**
     * Returns the id unchanged; saveSortState passes every encoded value through it, so a subclass
     * can override it to translate ids.
     */
    public int mapDataId(int id) {
        return id;
    }

    public String getSortByName() {
        return null;
    }

    /**
     * Hook that runs right after the restore button becomes visible in showRestoreButton; empty
     * here.
     */
    public void onRestoreShown() {

    }

    public int getSortId() {
        return sortId;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    /**
     * Clears the arrow from every content cell, whether a cell is a bare TextView or a group whose
     * first child is the TextView, then cycles the order. The same column goes DESC to ASC, and
     * ASC back to DESC (or to a full reset when inPlaceReset is set); a new column starts at DESC.
     * Returns true only after a reset, so onClick stops before saving.
     */
    public boolean toggleSortOrder(View view) {
        for (int i = 0; i < contentColumn.getChildCount(); i++) {
            View child = contentColumn.getChildAt(i);
            if (child instanceof ViewGroup) {
                ((TextView) ((ViewGroup) child).getChildAt(0)).setCompoundDrawables(null, null, null, null);
            }
            else if (child instanceof TextView) {
                ((TextView) child).setCompoundDrawables(null, null, null, null);
            }
        }
        selectedView = view;
        int contentaround = (int) (getContext().getResources().getDimension(R.dimen.hxui_dp_5));
        ((TextView) view).setCompoundDrawablePadding(contentaround);
        // This compares against the previous selection, because onClick updates selectedColumn
        // only after this method returns.
        if (selectedColumn == view.getId()) {
            if (sortOrder == SORT_ORDER_ASC) {
                if (isInPlaceResetOrder()) {
                    resetOrder();
                    return true;
                }
                sortOrder = SORT_ORDER_DESC;
                ((TextView) view).setCompoundDrawables(null, null, sortDownDrawable, null);
            }
            else {
                sortOrder = SORT_ORDER_ASC;
                ((TextView) view).setCompoundDrawables(null, null, sortUpDrawable, null);
            }
        }
        else {
            sortOrder = SORT_ORDER_DESC;
            ((TextView) view).setCompoundDrawables(null, null, sortDownDrawable, null);
        }
        return false;
    }


    /**
     * Reapplies the themed text colour to the registered cells and redraws the arrow on the
     * selected cell using the current drawables and sortOrder.
     */
    public void refreshTextColor() {
        if (mTextViewList == null || mTextViewList.size() == 0) {
            return;
        }
        for (int i = 0; i < mTextViewList.size(); ++i) {
            mTextViewList.get(i).setTextColor(ThemeManager.getColor(getContext(), textColorRes));
        }
        if (selectedView != null) {
            int contentaround = (int) (getContext().getResources().getDimension(R.dimen.hxui_dp_5));
            ((TextView) selectedView).setCompoundDrawablePadding(contentaround);
            if (sortOrder == SORT_ORDER_DESC) {
                ((TextView) selectedView).setCompoundDrawables(null, null, sortDownDrawable, null);
            }
            else if (sortOrder == SORT_ORDER_ASC) {
                ((TextView) selectedView).setCompoundDrawables(null, null, sortUpDrawable, null);
            }
        }
    }

    public void clearTextViewList() {
        if (mTextViewList == null || mTextViewList.size() == 0) {
            return;
        }
        mTextViewList.clear();
    }


    /**
     * Sets restoreState to 1 only if a sort is stored for this control and the restore button is
     * enabled. When no entry is stored, restoreState keeps its previous value.
     */
    public void updateRestoreState(int controlId) {
        SortItemDataState sortState = ColumnDraggableTable.getSortStateData(controlId);
        if (sortState == null) {
            return;
        }

        if (sortState.getSortId() != -1 && restoreButtonVisible) {
            restoreState = 1;
        }
        else {
            restoreState = 0;
        }
    }

    /**
     * Shows the restore button only once, while it is still hidden; it then hides the table-head
     * extension through the hook.
     */
    public void showRestoreButton() {
        if (restoreButtonVisible && restoreButton.getVisibility() != View.VISIBLE) {
            restoreState = 1;
            updateRestoreBackground();
            restoreButton.setVisibility(View.VISIBLE);
            onRestoreShown();
            setTableHeadExtVisibility(View.GONE);
        }
    }

    /**
     * Reloads the themed arrow images but does not set their bounds; initTheme sizes them, and
     * setCompoundDrawables draws them at their current bounds.
     */
    public void loadSortDrawables() {
        sortDownDrawable = getResources().getDrawable(ThemeManager.getDrawableRes(getContext(), downDrawableRes));
        sortUpDrawable = getResources().getDrawable(ThemeManager.getDrawableRes(getContext(), upDrawableRes));
    }


    /**
     * Restores the stored order and sort id for this control, or resets everything when nothing is
     * stored. It then maps the sort id to a cell index: with visible ids [10, 20, 30] and sortId
     * 30, selectedColumn becomes 1. If the id is not found, selectedColumn keeps its previous
     * value.
     */
    public void initDefaultSelect() {
        if (ColumnDraggableTable.ctrlIdSortItemData.containsKey(model.ctrlId)) {
            SortItemDataState sortStateData = ColumnDraggableTable.getSortStateData(model.ctrlId);
            if (sortStateData != null) {
                sortId = sortStateData.getSortId();
                sortOrder = sortStateData.getSortOrder();
            }
        }
        else {
            resetSelfCodeList();
        }

        List<Integer> dataList = model.getVisibleIds();
        for (int i = 0; i < dataList.size(); i++) {
            if (sortId == dataList.get(i)) {
                selectedColumn = i - 1;
                break;
            }
        }
    }

    /**
     * Reapplies colours and drawables, then rebuilds the header texts from the model through
     * setValues.
     */
    public void notifyReInitTheme() {
        initTheme();
        if (model != null) {
            setValues(model.tableHeads, model.filterIndex);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // These views may be missing from the inflated layout, so later methods check them for
        // null.
        rightArrow = (ImageView) findViewById(R.id.item_right_arrow);
        topDivider = findViewById(R.id.top_divider);
        bottomDivider = findViewById(R.id.bottom_divider);
        loadSortDrawables();
    }


    /**
     * Clears the sort locally and in the store before asking the listener to reload with the
     * default request.
     */
    public void resetOrder() {
        resetSelfCodeList();
        if (headerClickListener != null) {
            headerClickListener.defaultRequest();
        }
    }


    /**
     * Removes the stored entry through clearSelectState, so a later initDefaultSelect goes to the
     * reset branch; model must be set.
     */
    public void resetSelfCodeList() {
        setTableHeadExtVisibility(View.VISIBLE);
        if (restoreButton != null) {
            restoreButton.setVisibility(View.GONE);
        }
        restoreState = 0;
        sortOrder = 0;
        sortId = -1;
        selectedColumn = -1;
        clearSelectState(model.getCtrlId());
        clearSelectedDrawable();
    }

    /**
     * Builds the values to persist. Regular control ids store {order, market, sortId}, with the
     * market taken from the stored entry or -1 when none exists; the two special ids store {order,
     * sortId}. The market is passed separately only for the three-value form.
     */
    public void saveSelect() {
        int controlId = model.getCtrlId();
        int[] dataIds;
        if (!isSpecialCtrlId(controlId)) {
            SortItemDataState sortStateData = ColumnDraggableTable.getSortStateData(controlId);
            int marketId = -1;
            if (sortStateData != null) {
                marketId = sortStateData.getMarket();
            }
            dataIds = new int[] { sortOrder, marketId, sortId };
        }
        else {
            dataIds = new int[] { sortOrder, sortId };
        }
        saveSortState(controlId, dataIds, sortName, dataIds.length > 2 ? dataIds[1] : -1);
    }


    /**
     * Replaces all four margins: left gets the given value and the others become 0. Layout params
     * that are not margin params are left as they are.
     */
    public void setBottomDividerMarginLeft(int left) {
        if (bottomDivider.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) bottomDivider.getLayoutParams();
            p.setMargins(left, 0, 0, 0);
        }
    }

    public void setFontSize(TextView textView) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize());
    }

    /**
     * Font type 3 forces the dark base text colour whatever colour is passed in.
     */
    public int resolveTextColor(int textColor) {
        if (mFontType == 3) {
            return ThemeManager.getColor(getContext(), R.color.hx_base_text_dark_color);
        }
        return textColor;
    }

    /**
     * Updates a cell in place when columns already has a child at index, otherwise inflates,
     * configures and appends a new cell. Updates call this per index, so creation relies on
     * indices arriving in order, each one equal to the current child count.
     */
    @Override
    public void setValue(ViewGroup columns, int index, String value, int color) {
        int textTitleColor = ThemeManager.getColor(getContext(), textColorRes);
        if (columns.getChildCount() > index) {
            LinearLayout layout = (LinearLayout) columns.getChildAt(index);

            if (layout.getChildCount() > 0) {
                // In update mode the fixed cell ignores value and shows the cancel-sort text in
                // the sort-title colour when it acts as the restore button.
                if (columns == fixedColumn && this.restoreButtonVisible) {
                    value = getResources().getString(R.string.button_cancel_sort);
                    textTitleColor = getContext().getResources().getColor(this.sortTitleColorRes);
                    if (ColumnDraggableTable.ctrlIdSortItemData.containsKey(model.getCtrlId())) {
                        SortItemDataState state =
                                ColumnDraggableTable.ctrlIdSortItemData.get(model.getCtrlId());
                        // A stored sortId of -1 means no sort: hide the button, show the extension
                        // and clear the arrow and both column indexes.
                        if (state.getSortId() == -1) {
                            restoreButton.setVisibility(View.GONE);
                            this.setTableHeadExtVisibility(View.VISIBLE);
                            selectedColumn = -1;
                            lastSelectedColumn = -1;
                            if (selectedView != null) {
                                int contentaround =
                                        (int) (getContext().getResources()
                                                .getDimension(R.dimen.hxui_dp_5));
                                ((TextView) selectedView)
                                        .setCompoundDrawablePadding(contentaround);

                                ((TextView) selectedView).setCompoundDrawables(null, null, null,
                                        null);
                            }
                        }
                        else {
                            // An active sort shows the resume background and the button, and
                            // redraws the arrow from the stored order rather than from the
                            // sortOrder field.
                            Drawable drawable =
                                    getResources().getDrawable(ThemeManager.getDrawableRes
                                            (getContext(),
                                                    R.drawable.button_resume));

                            ((TextView) layout.getChildAt(0)).setBackgroundDrawable(drawable);
                            updateRestoreBackground();
                            restoreButton.setVisibility(View.VISIBLE);
                            this.setTableHeadExtVisibility(View.GONE);
                            if (selectedView != null) {
                                int contentaround =
                                        (int) (getContext().getResources()
                                                .getDimension(R.dimen.hxui_dp_5));
                                ((TextView) selectedView)
                                        .setCompoundDrawablePadding(contentaround);
                                int order = state.getSortOrder();
                                if (order == SORT_ORDER_DESC) {
                                    ((TextView) selectedView).setCompoundDrawables(null, null,
                                            sortDownDrawable, null);
                                }
                                else if (order == SORT_ORDER_ASC) {
                                    ((TextView) selectedView).setCompoundDrawables(null, null,
                                            sortUpDrawable, null);
                                }
                            }
                        }
                    }
                }
                ((TextView) layout.getChildAt(0)).setText(value);
                ((TextView) layout.getChildAt(0)).setContentDescription(value);
                ((TextView) layout.getChildAt(0)).setTextColor(resolveTextColor(textTitleColor));
            }
        }
        else {
            // Creation path: each new cell is registered for theme recolouring and sized with the
            // cached font size. Font type 2 allows the title to wrap onto several lines.
            LinearLayout layoutparent = createHeaderCell(index, columns);
            TextView textView = (TextView) layoutparent.findViewById(R.id.textview);
            registerTextView(textView);
            setFontSize(textView);
            textView.setContentDescription(value);
            if (mFontType == 2) {
                textView.setSingleLine(false);
            }
            textView.setTextColor(ThemeManager.getColor(getContext(), textColorRes));
            // Content cells get their column index as view id; onClick and reSetSelectView rely on
            // that id.
            if (columns == contentColumn) {
                textView.setId(index);
                if (sortable && isItemSortable(index)) {
                    textView.setOnClickListener(this);
                    textView.setCompoundDrawables(null, null, null, null);
                    // Rebuilding the header restores the arrow on the remembered column and makes
                    // it the current selection again.
                    if (index == selectedColumn) {
                        textView.setCompoundDrawablePadding((int) (getContext()
                                .getResources()
                                .getDimension(R.dimen.hxui_dp_5)));
                        if (sortOrder == SORT_ORDER_DESC) {
                            textView.setCompoundDrawables(null, null, sortDownDrawable, null);
                        } else if (sortOrder == SORT_ORDER_ASC) {
                            textView.setCompoundDrawables(null, null, sortUpDrawable, null);
                        }
                        lastSelectedColumn = index;
                        selectedView = textView;
                    }
                }

                textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                // Counts how many columns fit on screen. For example, a 1080 px screen and a 216
                // px column width give 5, so the padding helper gets a visible count of 3.
                int screenWidth = ScreenUtils.getScreenWidth();
                int width = (int) Math.round(screenWidth * 1.0 / ColumnDraggableTable.getColumnWidth());
                textView.setPadding(0, 0, getCellPaddingRight(index, width - 2), 0);
                LinearLayout.LayoutParams params =
                        new LinearLayout.LayoutParams(ColumnDraggableTable.getColumnWidth(), height);
                textView.setText(value);
                layoutparent.setGravity(columnGravity);
                layoutparent.setLayoutParams(params);
                columns.addView(layoutparent);
            }
            else {
                LinearLayout.LayoutParams params =
                        new LinearLayout.LayoutParams(ColumnDraggableTable.getFixColumnWidth(), height);
                // The restore variant fills the column height and resets the sort on tap; it then
                // falls through, so this cell also becomes restoreButton.
                if (restoreButtonVisible) {
                    LinearLayout.LayoutParams textParams =
                            new LinearLayout.LayoutParams(ColumnDraggableTable.getFixColumnWidth(), -1);
                    int sortColor =
                            this.getContext().getResources().getColor(this.sortTitleColorRes);
                    textView.setText(getResources().getString(R.string.button_cancel_sort));
                    textView.setTextColor(sortColor);
                    textView.setGravity(Gravity.CENTER);
                    textView.setClickable(true);
                    params =
                            new LinearLayout.LayoutParams(ColumnDraggableTable.getFixColumnWidth(), -1);
                    textView.setLayoutParams(textParams);
                    textView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            resetOrder();
                        }
                    });
                }
                else if (fixColumnVisible) {
                    textView.setTextColor(resolveTextColor(textTitleColor));
                    textView.setText(value);
                    textView.setVisibility(View.VISIBLE);
                    if (fixColumnLeft) {
                        textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                        textView.setPadding(getResources().getDimensionPixelSize(R.dimen.hxui_dp_10), 0, 0, 0);
                    }
                    layoutparent.setLayoutParams(params);
                    columns.addView(layoutparent);
                    return;
                }
                // When both flags are false the cell still becomes restoreButton, but it stays
                // hidden because the visibility check below requires restoreButtonVisible.
                restoreButton = textView;
                updateRestoreState(model.getCtrlId());
                if (restoreState != 0 && restoreButtonVisible) {
                    updateRestoreBackground();
                    if (restoreButton != null) {
                        restoreButton.setVisibility(View.VISIBLE);
                    }
                    this.setTableHeadExtVisibility(View.GONE);
                }
                else {
                    if (restoreButton != null) {
                        restoreButton.setVisibility(View.GONE);
                    }
                    this.setTableHeadExtVisibility(View.VISIBLE);
                }

                layoutparent.setLayoutParams(params);
                columns.addView(layoutparent);
            }
        }
    }

    @Override
    public void setValue(ViewGroup columns, int index, String value, int color, int columnWidth) {
        // Same flow as the overload above, but the caller gives the width, and there are these
        // differences: the edit-text label, INVISIBLE instead of GONE (the space stays reserved),
        // no table-head extension changes, no arrow padding, no text-view registration, and direct
        // inflation that skips createHeaderCell.
        if (columns.getChildCount() > index) {
            LinearLayout layout = (LinearLayout) columns.getChildAt(index);

            if (layout.getChildCount() > 0) {
                if (columns == fixedColumn && this.restoreButtonVisible) {
                    value = getResources().getString(R.string.button_edit_text);
                    if (ColumnDraggableTable.ctrlIdSortItemData.containsKey(model.getCtrlId())) {
                        SortItemDataState state =
                                ColumnDraggableTable.ctrlIdSortItemData.get(model.getCtrlId());
                        // A stored -1 sort id hides the button and clears the arrow, but keeps its
                        // space in the row.
                        if (state.getSortId() == -1) {
                            restoreButton.setVisibility(View.INVISIBLE);
                            selectedColumn = -1;
                            lastSelectedColumn = -1;
                            if (selectedView != null) {
                                ((TextView) selectedView).setCompoundDrawables(null, null, null,
                                        null);
                            }
                        }
                        else {
                            Drawable drawable =
                                    getResources().getDrawable(ThemeManager.getDrawableRes
                                            (getContext(),
                                                    R.drawable.button_resume));

                            ((TextView) layout.getChildAt(0)).setBackgroundDrawable(drawable);
                            // An active sort always gets the resume background here, regardless of
                            // showRestoreBackground.
                            restoreButton.setBackgroundResource(ThemeManager.getDrawableRes(getContext(),
                                    R.drawable.button_resume));
                            restoreButton.setVisibility(View.VISIBLE);
                            if (selectedView != null) {
                                int order = state.getSortOrder();
                                if (order == SORT_ORDER_DESC) {
                                    ((TextView) selectedView).setCompoundDrawables(null, null,
                                            sortDownDrawable, null);
                                }
                                else if (order == SORT_ORDER_ASC) {
                                    ((TextView) selectedView).setCompoundDrawables(null, null,
                                            sortUpDrawable, null);
                                }
                            }
                        }
                    }
                }
                ((TextView) layout.getChildAt(0)).setText(value);
                ((TextView) layout.getChildAt(0)).setContentDescription(value);
                ((TextView) layout.getChildAt(0)).setTextColor(ThemeManager.getColor(getContext(), textColorRes));
            }
        }
        else {
            LinearLayout layoutparent = (LinearLayout) inflater.inflate(R.layout.column_draggable_list_item_header_cell,
                    null);
            TextView textView = (TextView) layoutparent.findViewById(R.id.textview);
            setFontSize(textView);
            textView.setContentDescription(value);
            if (mFontType == 2) {
                textView.setSingleLine(false);
            }
            textView.setTextColor(ThemeManager.getColor(getContext(), textColorRes));
            if (columns == contentColumn) {
                textView.setId(index);
                if (sortable && isItemSortable(index)) {
                    textView.setOnClickListener(this);
                    textView.setCompoundDrawables(null, null, null, null);
                    if (index == selectedColumn) {
                        if (sortOrder == SORT_ORDER_DESC) {
                            textView.setCompoundDrawables(null, null, sortDownDrawable, null);
                        } else if (sortOrder == SORT_ORDER_ASC) {
                            textView.setCompoundDrawables(null, null, sortUpDrawable, null);
                        }
                        lastSelectedColumn = index;
                        selectedView = textView;
                    }
                }

                textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                int screenWidth = ScreenUtils.getScreenWidth();
                int width = (int) Math.round(screenWidth * 1.0 / ColumnDraggableTable.getColumnWidth());
                textView.setPadding(0, 0, getCellPaddingRight(index, width - 2), 0);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(columnWidth, height);
                textView.setText(value);
                layoutparent.setGravity(columnGravity);
                layoutparent.setLayoutParams(params);
                columns.addView(layoutparent);
            }
            else {
                // The fixed cell uses the given columnWidth, not the table's fixed column width.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(columnWidth, height);
                if (restoreButtonVisible) {
                    LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(columnWidth, LinearLayout.LayoutParams.MATCH_PARENT);
                    textView.setText(getResources().getString(R.string.button_edit_text));
                    textView.setGravity(Gravity.CENTER);
                    textView.setClickable(true);
                    params = new LinearLayout.LayoutParams(columnWidth, LinearLayout.LayoutParams.MATCH_PARENT);
                    textView.setLayoutParams(textParams);
                    textView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            resetOrder();
                        }
                    });
                }
                else if (fixColumnVisible) {
                    textView.setText(value);
                    textView.setVisibility(View.VISIBLE);
                    if (fixColumnLeft) {
                        textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                        textView.setPadding(getResources().getDimensionPixelSize(R.dimen.hxui_dp_10), 0, 0, 0);
                    }
                    layoutparent.setLayoutParams(params);
                    columns.addView(layoutparent);
                    return;
                }
                // As in the other overload, the cell becomes restoreButton unless the plain-title
                // branch returned early.
                restoreButton = textView;
                updateRestoreState(model.getCtrlId());
                if (restoreState != 0 && restoreButtonVisible) {
                    restoreButton.setBackgroundResource(ThemeManager.getDrawableRes(getContext(),
                            R.drawable.button_resume));
                    restoreButton.setVisibility(View.VISIBLE);
                }
                else {
                    restoreButton.setVisibility(View.INVISIBLE);
                }

                layoutparent.setLayoutParams(params);
                columns.addView(layoutparent);
            }
        }
    }

    /**
     * Empty hook that the visibility logic calls when the restore button is shown or hidden.
     */
    public void setTableHeadExtVisibility(int visibility) {
    }

    /**
     * Inflates with no parent, so setValue supplies the layout params before adding the cell.
     */
    public LinearLayout createHeaderCell(int index, ViewGroup columns) {
        return (LinearLayout) inflater.inflate(R.layout.column_draggable_list_item_header_cell, null);
    }


    /**
     * With flags {true, false}, index 0 is sortable, index 1 is not, and index 2 is out of range
     * and so not sortable.
     */
    public boolean isItemSortable(int index) {
        if (itemsSortable == null) return true;
        if (index >= 0 && index < itemsSortable.length) return itemsSortable[index];
        return false;
    }

    public void clearSelectedDrawable() {
        if (selectedView != null) {
            ((TextView) selectedView).setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * Passes a boxed Integer so the Object overload of remove is used, removing the entry for this
     * key.
     */
    public void clearSelectState(int ctrlId) {
        Logger.log("clearSelectState");
        if (ColumnDraggableTable.ctrlIdSortItemData.containsKey(ctrlId)) {
            ColumnDraggableTable.ctrlIdSortItemData.remove(Integer.valueOf(ctrlId));
        }
    }

    public void clearmDragableHeaderViewOnClickListener() {
        headerClickListener = null;
    }

    public void setmDragableHeaderViewOnClickLister(
            IDraggableHeaderViewOnClickListener dragableHeaderViewOnClickListener) {
        this.headerClickListener = dragableHeaderViewOnClickListener;
    }

    public void setItemsSortable(boolean[] itemsSortable) {
        this.itemsSortable = itemsSortable;
    }

    public boolean isInPlaceResetOrder() {
        return inPlaceReset;
    }

    public void setInPlaceResetOrder(boolean inPlaceReset) {
        this.inPlaceReset = inPlaceReset;
    }

    public void setSortable(boolean isSortable) {
        this.sortable = isSortable;
    }

    public void setRestoreButtonVisibility(boolean is) {
        restoreButtonVisible = is;
    }

    public void setFixColumnVisisble(boolean isVisisble) {
        fixColumnVisible = isVisisble;
    }

    public void setIsFixColumnLeft(boolean is) {
        fixColumnLeft = is;
    }

    public void setTextColorResId(int textColor) {
        textColorRes = textColor;
    }


    public void setColumnGravity(int gravity) {
        columnGravity = gravity;
    }


    public void setBottomDividerColor(int colorId) {
        if (bottomDivider != null) {
            bottomDivider.setBackgroundColor(ThemeManager.getColor(getContext(), colorId));
        }
    }

    /**
     * Font type 3 switches both dividers to the common divider colour.
     */
    public void refreshDividerColor() {
        int dividerColor = R.color.list_divide_color;
        if (mFontType == 3) {
            dividerColor = R.color.hxui_common_color_divider;
        }
        if (bottomDivider != null) {
            bottomDivider.setBackgroundColor(ThemeManager.getColor(getContext(), dividerColor));
        }
        if (topDivider != null) {
            topDivider.setBackgroundColor(ThemeManager.getColor(getContext(), dividerColor));
        }
    }

    /**
     * Selects the default sort right away, so the stored state for the model's control id is read
     * during this call.
     */
    public void setModel(AndroidColumnDraggableTableModel model) {
        this.model = model;
        initDefaultSelect();
    }

    public void setTopDividerVisiable(int visiable) {
        if (topDivider != null) {
            topDivider.setVisibility(visiable);
        }
    }

    /**
     * Registers the cell only while the current page's id passes HqCoreUtils.isSpecifiedFrameId;
     * cells on other pages never receive the colour refresh.
     */
    public void registerTextView(TextView textView) {
        if (textView != null) {
            IHXUiManager ui = Router.getService(IHXUiManagerService.class).getCurUiManager();
            if (ui != null && ui.getCurrentPage() != null) {
                if (HqCoreUtils.isSpecifiedFrameId(String.valueOf(ui.getCurrentPage().getId()))) {
                    mTextViewList.add(textView);
                }
            }
        }
    }

    /**
     * The first call picks a size by font type: 2 and 3 use dp_14, 1 uses dp_15, and any other
     * type uses the list title size. That pixel value is then cached; setFontSize(0f) forces a new
     * lookup.
     */
    public float getFontSize() {
        if (fontSize == 0) {
            if (mFontType == 2) {
                fontSize = getResources().getDimensionPixelSize(R.dimen.hxui_dp_14);
            }
            else if (mFontType == 3) {
                fontSize = getResources().getDimensionPixelSize(R.dimen.hxui_dp_14);
            }
            else if (mFontType == 1) {
                fontSize = getResources().getDimensionPixelSize(R.dimen.hxui_dp_15);
            }
            else {
                fontSize = getResources().getDimensionPixelSize(R.dimen.dragablelist_title_textsize);
            }
        }

        return fontSize;
    }

    public void setFontSize(float fontSize) {
        this.fontSize = fontSize;
    }

    /**
     * Returns names in the same order saveSelect fills its arrays; any length other than 2 or 3
     * returns null.
     */
    public String[] getSortParamNames(int leng) {
        if (leng == 3) {
            return new String[] { "sortorder=", "marketid=", "sortid=" };
        }
        else {
            if (leng == 2) {
                return new String[] { "sortorder=", "sortid=" };
            }
            return null;
        }
    }

    /**
     * A background resource of 0 removes the background; restoreButton must already be set.
     */
    public void updateRestoreBackground() {
        if (this.showRestoreBackground) {
            restoreButton.setBackgroundResource(ThemeManager.getDrawableRes(getContext(),
                    R.drawable.button_resume));
        }
        else {
            restoreButton.setBackgroundResource(0);
        }
    }

    /**
     * Order matters: the drawables are reloaded before their bounds are set, and refreshTextColor
     * runs last so the redrawn arrow uses the newly sized images. Bounds are dp_8 wide and the
     * font size minus dp_2 high.
     */
    public void initTheme() {
        if (backgroundColorRes != -1) {
            setBackgroundColor(ThemeManager.getColor(getContext(), backgroundColorRes));
        }
        else {
            setBackgroundColor(ThemeManager.getColor(getContext(), R.color.hxui_common_color_bg));
        }
        if (rightArrow != null) {
            rightArrow.setImageResource(ThemeManager.getDrawableRes(getContext(),
                    R.drawable.self_more));
        }
        sortDownDrawable = getResources().getDrawable(ThemeManager.getDrawableRes(getContext(),
                downDrawableRes));
        sortUpDrawable = getResources().getDrawable(ThemeManager.getDrawableRes(getContext(),
                upDrawableRes));

        sortUpDrawable.setBounds(0, 0, getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_8),
                (int) getFontSize() - getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_2));
        sortDownDrawable.setBounds(0, 0, getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_8),
                (int) getFontSize() - getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_2));

        refreshDividerColor();
        refreshTextColor();
    }

    /**
     * Moves the arrow to the cell whose view id equals selectedColumn. A selectedColumn of -1
     * finds no view, because findViewById returns null for View.NO_ID, and nothing is redrawn.
     */
    public void reSetSelectView() {
        if (sortable) {
            if (lastSelectedColumn != selectedColumn && lastSelectedColumn != -1) {
                TextView lastView = (TextView) findViewById(lastSelectedColumn);
                if (lastView != null) {
                    lastView.setCompoundDrawables(null, null, null, null);
                }
            }
            TextView selectView = (TextView) findViewById(selectedColumn);
            if (selectView != null) {
                lastSelectedColumn = selectedColumn;
                TextView lView = (TextView) selectedView;
                if (lView != null) {
                    lView.setCompoundDrawables(null, null, null, null);
                }
                selectedView = selectView;
                selectView.setCompoundDrawablePadding((int) (getContext().getResources()
                        .getDimension(R.dimen.hxui_dp_5)));

                if (sortOrder == SORT_ORDER_ASC) {
                    selectView.setCompoundDrawables(null, null, sortUpDrawable, null);
                } else if (sortOrder == SORT_ORDER_DESC) {
                    selectView.setCompoundDrawables(null, null, sortDownDrawable, null);
                }
            }
        }
    }


    /**
     * A set mRebuildItemMarginRight overrides the padding for every column. Font type 3 uses dp_7
     * and adds the small extra for every index at or past visibleCount. Otherwise the default
     * padding gets the extra only when index equals visibleCount exactly.
     */
    public int getCellPaddingRight(int index, int visibleCount) {

        int paddingRight = getResources().getDimensionPixelOffset(R.dimen.dragablelist_cell_padding_right);
        if (mRebuildItemMarginRight != -1) {
            paddingRight = mRebuildItemMarginRight;
        } else if (mFontType == 3) {
            paddingRight = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_7);
            return index < visibleCount ? paddingRight : paddingRight
                    + (int) getResources().getDimension(R.dimen.dragablelist_cell_padding_right_small);
        } else {
            if (index == visibleCount) {
                paddingRight += (int) getResources().getDimension(R.dimen.dragablelist_cell_padding_right_small);
            }
        }
        return paddingRight;
    }

    public void setRightArrowVisiable(boolean is) {
        if (rightArrow == null) return;

        if (is) {
            rightArrow.setVisibility(View.VISIBLE);
        }
        else {
            rightArrow.setVisibility(View.INVISIBLE);
        }
    }

    public void setDisableSortIds(int[] ids) {
        disableSortIds = ids;
    }

    /**
     * Example: a tap on cell id 2 reads visible id position 3, and the tap is ignored if that id
     * is listed in disableSortIds. The restore button is shown before toggleSortOrder runs,
     * because a reset inside the toggle hides it again.
     */
    @Override
    public void onClick(View view) {
        if (model == null) return;

        final int realIndex = view.getId() + 1;
        final List<Integer> dataList = model.getVisibleIds();
        if (dataList == null || realIndex < 0 || realIndex >= dataList.size()) return;

        int sortType = dataList.get(realIndex);
        if (disableSortIds != null) {
            for (final int id : disableSortIds) {
                if (sortType == id) return;
            }
        }
        showRestoreButton();
        if (toggleSortOrder(view)) {
            return;
        }
        // The selection is updated only after the toggle, which compared against the old value.
        selectedColumn = view.getId();
        final int index = selectedColumn + 1;
        final List<String> headerList;
        // If a lookup throws, sortId may already hold the new value while sortName keeps the old
        // one; saving and notifying still go ahead.
        try {
            sortId = model.getVisibleIds().get(index);
            headerList = model.getVisibleHeads();
            sortName = headerList.get(index);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        lastSelectedColumn = selectedColumn;
        saveSelect();
        if (headerClickListener != null) {
            headerClickListener.dataSetChanged(sortId, sortOrder);
        }
    }

    /**
     * Turns off the restore background, sets the sort-title colour, restyles an existing restore
     * button with a fixed blue and no background, and swaps in the given arrow images.
     */
    public void setQihuoTitleStyle(int textColor, int upRes, int downRes) {
        this.showRestoreBackground = false;
        this.sortTitleColorRes = textColor;

        if (restoreButton != null) {
            restoreButton.setTextColor(ThemeManager.getColor(getContext(), R.color.blue_4691EE));
            restoreButton.setBackgroundResource(0);
        }

        setOrderDrawableRes(upRes, downRes);
    }

    /**
     * Reloads the arrows without bounds; they are sized only by the next initTheme.
     */
    public void setOrderDrawableRes(int upRes, int downRes) {
        this.upDrawableRes = upRes;
        this.downDrawableRes = downRes;
        loadSortDrawables();
    }

    public void setBackgroundColorResId(int backgroundColor) {
        this.backgroundColorRes = backgroundColor;
        setBackgroundColor(ThemeManager.getColor(getContext(), backgroundColorRes));
    }
}
