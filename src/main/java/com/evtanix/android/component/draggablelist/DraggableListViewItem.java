/*
 * Renders one row of a table whose left part stays fixed while the right part scrolls sideways.
 * Values reach the row in one of two ways: as individual text cells added to or reused in the two
 * LinearLayouts, or as one HangQingTableItem per side that draws a whole group of values itself.
 * Column lengths from colLens become pixel widths in columnWidths. The scroll queries
 * (availableToScroll, totalToScroll, getScrollItemWidth, getScrollColumnCount) add up those widths
 * to report how far the content can move. onFinishInflate must run before any setter, because it
 * finds both groups and creates the inflater and both table items; columnCount and columnWidths
 * persist between fills so that cells can be reused when the count is unchanged.
 */
package com.evtanix.android.component.draggablelist;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.component.draggablelist.hangqing.HangQingTableItem;
import com.evtanix.android.component.draggablelist.model.AndroidColumnDraggableTableModel;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.component.base.utils.HexinUtils;
import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.utils.ActivityUtils;
import com.evtanix.plat.android.R;

import java.util.ArrayList;
import java.util.HashMap;

public class DraggableListViewItem extends HXUILinearLayout implements ColumnDraggableListView.ScrollableListItem {
    /**
     * Pixel width per column, indexed like the values array with fixed columns first. It is null
     * until a width-aware fill sets it; while it is null, the scroll queries use columnCount times
     * a uniform width instead.
     */
    protected int[] columnWidths;
    /**
     * Column count from the last fill. The cell-based setters compare it with the new values
     * length to decide whether to discard the existing content cells.
     */
    protected int columnCount = 0;
    /**
     * How many leading values go to the fixed group. Every later value goes to the content group
     * at index i - fixCount.
     */
    protected int fixCount = 1;
    protected LinearLayout fixedColumn;
    protected LinearLayout contentColumn;
    protected LayoutInflater inflater;
    protected int position;
    /**
     * These pixel defaults stay in effect only when the view is built without attributes;
     * loadStyleAttributes replaces them from XML.
     */
    protected int columnWidth = 125;
    protected int columnFixWidth = 125;
    protected int height = 80;
    /**
     * Color used by the setters that take no colors array; it is passed through
     * HexinUtils.getThemeColor like any per-cell color.
     */
    protected int mDefaultColor = -1;
    protected int mFontType = 1;
    /**
     * Display width in pixels. It is read in onFinishInflate and stays -1 until then, so the
     * ctrlId setter depends on inflation having finished.
     */
    protected int screenWidth = -1;
    protected int mRebuildItemMarginRight = -1;
    /**
     * Single drawn views that each hold a whole side of the row in the HangQing fill paths; the
     * setters below that use them assume both are non-null.
     */
    protected HangQingTableItem mContentHangQingItem;
    protected HangQingTableItem mFixHangQingItem;

    /**
     * This constructor reads no styled attributes, so height, widths and fixCount keep their field
     * defaults.
     */
    public DraggableListViewItem(Context context) {
        super(context);
    }

    public DraggableListViewItem(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Height, widths and fixCount are read from the XML here, before onFinishInflate builds
        // anything that uses them.
        loadStyleAttributes(attributeSet);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Every setter below dereferences these two groups, so no setter may run before inflation
        // has finished.
        this.fixedColumn = (LinearLayout) findViewById(R.id.item_header);
        this.contentColumn = (LinearLayout) findViewById(R.id.item_content);
        this.inflater = LayoutInflater.from(getContext());
        // The content item is created here and the fixed item on the next line;
        // setHangQingTableItem and setHangQingTableFixItem can replace either one later.
        buildContentItem();
        this.mFixHangQingItem = new HangQingTableItem(getContext());
        // "window" is the window service name. The resulting width is divided among short rows by
        // the ctrlId variant of setValues.
        this.screenWidth = ((WindowManager) getContext().getSystemService("window")).getDefaultDisplay().getWidth();
    }

    private void loadStyleAttributes(AttributeSet attributeSet) {
        // The fallbacks repeat the field defaults, so an attribute left unset keeps the same
        // value. recycle() returns the TypedArray once all values have been copied out.
        TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, R.styleable.DraggableListViewItem, 0, 0);
        this.height = (int) obtainStyledAttributes.getDimension(R.styleable.DraggableListViewItem_cellHeight, 80.0f);
        this.columnWidth = (int) obtainStyledAttributes.getDimension(R.styleable.DraggableListViewItem_cellWidth, 125.0f);
        this.columnFixWidth = (int) obtainStyledAttributes.getDimension(R.styleable.DraggableListViewItem_headerNameWidth, 125.0f);
        this.fixCount = obtainStyledAttributes.getInteger(R.styleable.DraggableListViewItem_fixCount, 1);
        obtainStyledAttributes.recycle();
    }

    /**
     * Writes one text cell by position. If a child already exists at that index it is reused;
     * otherwise a new cell is inflated and appended. Because addView appends at the end, callers
     * pass indices in ascending order. New cells take their width from the table-wide
     * ColumnDraggableTable values, not from this row's own width fields.
     */
    public void setValue(ViewGroup viewGroup, int index, String value, int color) {
        TextView view;
        if (viewGroup.getChildCount() > index) {
            view = (HXUIAutoAdaptContentTextView) viewGroup.getChildAt(index);
        } else {
            view = (HXUIAutoAdaptContentTextView) this.inflater.inflate(R.layout.column_draggable_list_item_cell, null);
            LinearLayout.LayoutParams params;
            if (viewGroup == this.contentColumn) {
                // Content cells use CENTER and fixed cells CENTER_VERTICAL | LEFT.
                view.setGravity(Gravity.CENTER);
                params = new LinearLayout.LayoutParams(ColumnDraggableTable.getColumnWidth(), this.height);
            } else {
                view.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                params = new LinearLayout.LayoutParams(ColumnDraggableTable.getFixColumnWidth(), this.height);
            }
            viewGroup.addView(view, params);
        }
        view.setText(value);
        view.setTextColor(HexinUtils.getThemeColor(color, getContext()));
    }

    /**
     * Width-aware variant that also reflows long text. A reused cell first gets its text size
     * reset from the dimens, because setFitTextSize below shrinks the paint size in place; without
     * the reset, a cell that once held long text would keep its reduced size.
     */
    public void setValue(ViewGroup viewGroup, int index, String value, int color, int cellWidth) {
        TextView view;
        if (viewGroup.getChildCount() > index) {
            view = (TextView) viewGroup.getChildAt(index);
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) getResources().getDimensionPixelOffset(R.dimen.dragablelist_textsize));
        } else {
            view = (TextView) this.inflater.inflate(R.layout.column_draggable_list_item_cell, null);
            if (viewGroup == this.contentColumn) {
                view.setGravity(Gravity.CENTER);
                viewGroup.addView(view, new LinearLayout.LayoutParams(cellWidth, this.height));
            } else {
                view.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                viewGroup.addView(view, new LinearLayout.LayoutParams(cellWidth, this.height));
            }
        }
        // Long text in a widened content column is wrapped onto two lines
        boolean contentSingleLine = true;
        // Content text is wrapped only when it is longer than the configured integer limit and its
        // column is wider than column 0. The split point is length / 2 + 1: for example,
        // "ABCDEFGHIJ" (length 10) splits at 6 and is shown as "ABCDEF\nGHIJ".
        if (value != null && value.length() > getResources().getInteger(R.integer.dragable_list_item_wide_column) && viewGroup == this.contentColumn) {
            int[] widths = this.columnWidths;
            // index + fixCount turns a content-group index back into a values index, which is how
            // columnWidths is indexed. The length check guards arrays left over from a fill with
            // fewer columns.
            if (widths != null && widths.length > index + this.fixCount && widths[index + this.fixCount] > widths[0]) {
                int half = (value.length() / 2) + 1;
                value = value.substring(0, half) + "\n" + value.substring(half);
                contentSingleLine = false;
            }
        }
        boolean singleLine = false;
        // Fixed-column text over its own limit is always split in half and shown on several lines.
        // Any other text takes the content decision, which stays true (single line) for short
        // fixed text.
        if (viewGroup == this.fixedColumn && value != null && value.length() > getResources().getInteger(R.integer.dragable_list_item_fix_column)) {
            int half = (value.length() / 2) + 1;
            value = value.substring(0, half) + "\n" + value.substring(half);
        } else {
            singleLine = contentSingleLine;
        }
        view.setSingleLine(singleLine);
        // Only the first line of a split value is measured against the full cell width, so a
        // wrapped value is sized to fit its longer first half.
        setFitTextSize(value, (float) cellWidth, view.getPaint());
        view.setText(value);
        view.setTextColor(HexinUtils.getThemeColor(color, getContext()));
    }

    @Override
    public int getColumnCount() {
        return this.columnCount;
    }

    public void setColumnCount(int count) {
        this.columnCount = count;
    }

    @Override
    public int getFixCount() {
        return this.fixCount;
    }

    public void setDefaultColor(int color) {
        this.mDefaultColor = color;
    }

    @Override
    public LinearLayout getScrollableView() {
        return this.contentColumn;
    }

    /**
     * Fills the row but leaves out filtered value indices from the content group. filterIndex must
     * be non-null; it is read on every content value and whenever the count changes. A filtered
     * value still consumes its i - fixCount index, and the values that follow keep their own
     * indices.
     */
    public void setValues(String[] values, ArrayList<Integer> filterIndex) {
        if (values != null) {
            if (this.columnCount != values.length) {
                this.contentColumn.removeAllViews();
                // Stores the visible count (values minus filtered ones), not values.length.
                this.columnCount = values.length - filterIndex.size();
            }
            int length = values.length;
            for (int i = 0; i < length; i++) {
                if (i < this.fixCount) {
                    setValue(this.fixedColumn, i, values[i], this.mDefaultColor);
                } else if (!filterIndex.contains(i)) {
                    setValue(this.contentColumn, i - this.fixCount, values[i], this.mDefaultColor);
                }
            }
        }
    }

    /**
     * A non-null colLens forces the content cells to be rebuilt on every call, so each new cell
     * gets its colLens-based width instead of keeping an old width. Fixed cells take their width
     * from resetFixWidth.
     */
    public void setValues(String[] values, ArrayList<Integer> filterIndex, int[] colLens) {
        if (values != null) {
            int columnWidth = ColumnDraggableTable.getColumnWidth();
            if (this.columnCount != values.length || colLens != null) {
                this.contentColumn.removeAllViews();
                this.columnCount = values.length - filterIndex.size();
            }
            int length = values.length;
            for (int i = 0; i < length; i++) {
                if (i < this.fixCount) {
                    setValue(this.fixedColumn, i, values[i], this.mDefaultColor, resetFixWidth(colLens, ColumnDraggableTable.getFixColumnWidth()));
                } else if (!filterIndex.contains(i)) {
                    if (colLens == null) {
                        setValue(this.contentColumn, i - this.fixCount, values[i], this.mDefaultColor);
                    } else {
                        // The width is a whole multiple of the table column width, using integer
                        // division of the lengths. For example, colLens[i] 10 against colLens[0] 4
                        // gives 10 / 4 = 2, so 2 × columnWidth. A length that is not larger than
                        // colLens[0] keeps a single columnWidth.
                        int cellWidth = colLens[i] > colLens[0] ? colLens[i] / colLens[0] * columnWidth : columnWidth;
                        setValue(this.contentColumn, i - this.fixCount, values[i], this.mDefaultColor, cellWidth);
                    }
                }
            }
        }
    }

    /**
     * Fixed cell showing a name and an optional code. An existing child at the index is reused and
     * given the current row height; otherwise the two-line fix-cell layout is inflated. A null
     * stockCode sets the code view to GONE, so only the name is shown.
     */
    public void setValue(ViewGroup viewGroup, int index, String value, int color, String stockCode) {
        LinearLayout linearLayout;
        if (viewGroup.getChildCount() > index) {
            linearLayout = (LinearLayout) viewGroup.getChildAt(index);
            // Reapplying the height lets reused cells follow a height set after they were first
            // created.
            linearLayout.getLayoutParams().height = this.height;
        } else {
            linearLayout = (LinearLayout) this.inflater.inflate(R.layout.column_draggable_list_item_fix_cell, null);
            linearLayout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            viewGroup.addView(linearLayout, new LinearLayout.LayoutParams(ColumnDraggableTable.getFixColumnWidth(), this.height));
        }
        TextView textView = (TextView) linearLayout.findViewById(R.id.name);
        textView.setText(value);
        textView.setTextColor(ThemeManager.getColor(getContext(), R.color.hx_base_text_dark_color));
        if (stockCode == null) {
            linearLayout.findViewById(R.id.code).setVisibility(View.GONE);
        } else {
            TextView codeView = (TextView) linearLayout.findViewById(R.id.code);
            codeView.setVisibility(View.VISIBLE);
            codeView.setText(stockCode);
            codeView.setTextColor(ThemeManager.getColor(getContext(), R.color.hangqing_table_stockcode_color));
        }
    }

    /** Shrinks the paint's text size until the first line of the text fits into the given width. */
    public void setFitTextSize(String value, float width, Paint paint) {
        // Null, empty text or a non-positive width leaves the paint untouched. Otherwise the size
        // drops by 0.2 per pass until measureText falls below the width; for example, 30px text
        // that measures 120 in a width of 100 steps through 29.8, 29.6 and so on. The paint
        // belongs to the TextView, so the reduced size persists on that view.
        if (value != null && !"".equals(value) && width > 0.0f) {
            // Only text that does not start with a newline is cut to its first line; "\nabc" is
            // measured whole.
            if (value.charAt(0) != '\n' && value.contains("\n")) {
                value = value.split("\n")[0];
            }
            float textSize = paint.getTextSize();
            while (paint.measureText(value) >= width) {
                textSize -= 0.2f;
                paint.setTextSize(textSize);
            }
        }
    }

    /**
     * A cellWidth of -1 selects this row's styled width: columnWidth for content cells and
     * columnFixWidth for fixed cells. As a side effect, the method also sets the text gravity for
     * that side.
     */
    public final LinearLayout.LayoutParams createCellLayoutParams(ViewGroup viewGroup, int cellWidth, TextView textView) {
        LinearLayout.LayoutParams layoutParams;
        if (viewGroup == this.contentColumn) {
            textView.setGravity(Gravity.CENTER);
            layoutParams = cellWidth != -1 ? new LinearLayout.LayoutParams(cellWidth, this.height) : new LinearLayout.LayoutParams(this.columnWidth, this.height);
        } else {
            textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            layoutParams = cellWidth != -1 ? new LinearLayout.LayoutParams(cellWidth, this.height) : new LinearLayout.LayoutParams(this.columnFixWidth, this.height);
        }
        // Centres the cell vertically in its row.
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        return layoutParams;
    }

    /**
     * Sortable variant. A CheckBox child found at the index is replaced in place by a plain text
     * cell, which keeps the order of its siblings. The sortable flag is stored as the view tag, as
     * the string "true" or "false".
     */
    public void setValue(ViewGroup viewGroup, int index, String value, int color, int cellWidth, boolean sortable) {
        TextView view;
        if (viewGroup.getChildCount() > index) {
            if (viewGroup.getChildAt(index) instanceof CheckBox) {
                // A checkbox cell is replaced by a plain text cell
                viewGroup.removeViewAt(index);
                view = (TextView) this.inflater.inflate(R.layout.column_draggable_list_item_cell, null);
                viewGroup.addView(view, index, createCellLayoutParams(viewGroup, cellWidth, view));
            } else {
                view = (TextView) viewGroup.getChildAt(index);
            }
        } else {
            view = (TextView) this.inflater.inflate(R.layout.column_draggable_list_item_cell, null);
            viewGroup.addView(view, createCellLayoutParams(viewGroup, cellWidth, view));
        }
        view.setText(value);
        view.setTag(Boolean.toString(sortable));
        view.setTextColor(HexinUtils.getThemeColor(color, getContext()));
    }

    /**
     * Passing -1 lets createCellLayoutParams choose the row's default width for the side.
     */
    public void setValue(ViewGroup viewGroup, int index, String value, int color, boolean sortable) {
        setValue(viewGroup, index, value, color, -1, sortable);
    }

    /**
     * Fills every value with the default color and no filtering. After the count check,
     * columnCount equals values.length, so the loop covers every value.
     */
    public void setValues(String[] values) {
        if (values != null) {
            if (this.columnCount != values.length) {
                this.contentColumn.removeAllViews();
                this.columnCount = values.length;
            }
            for (int i = 0; i < this.columnCount; i++) {
                if (i < this.fixCount) {
                    setValue(this.fixedColumn, i, values[i], this.mDefaultColor);
                } else {
                    setValue(this.contentColumn, i - this.fixCount, values[i], this.mDefaultColor);
                }
            }
        }
    }

    /**
     * Requires one color per value. If either array is null or their lengths differ, the row is
     * left unchanged.
     */
    public void setValues(String[] values, int[] colors) {
        if (values != null && colors != null && colors.length == values.length) {
            if (this.columnCount != values.length) {
                this.contentColumn.removeAllViews();
                this.columnCount = values.length;
            }
            for (int i = 0; i < this.columnCount; i++) {
                if (i < this.fixCount) {
                    setValue(this.fixedColumn, i, values[i], colors[i]);
                } else {
                    setValue(this.contentColumn, i - this.fixCount, values[i], colors[i]);
                }
            }
        }
    }

    /**
     * Also requires one sortable flag per value; any mismatch leaves the row unchanged.
     */
    public void setValues(String[] values, int[] colors, boolean[] sortable) {
        if (values != null && colors != null && sortable != null && colors.length == values.length && colors.length == sortable.length) {
            if (this.columnCount != values.length) {
                this.contentColumn.removeAllViews();
                this.columnCount = values.length;
            }
            for (int i = 0; i < this.columnCount; i++) {
                if (i < this.fixCount) {
                    setValue(this.fixedColumn, i, values[i], colors[i], sortable[i]);
                } else {
                    setValue(this.contentColumn, i - this.fixCount, values[i], colors[i], sortable[i]);
                }
            }
        }
    }

    /**
     * Width-aware fill that rebuilds columnWidths on every call. Fixed slots get columnFixWidth
     * and content slots get a whole multiple of columnWidth. A null colLens falls back to the
     * uniform-width fill.
     */
    public void setValues(String[] values, int[] colors, int[] colLens) {
        if (colLens == null) {
            setValues(values, colors);
            return;
        }
        if (values != null && colors != null && colors.length == values.length) {
            if (this.columnCount != values.length) {
                this.contentColumn.removeAllViews();
                this.columnCount = values.length;
            }
            this.columnWidths = new int[this.columnCount];
            for (int i = 0; i < this.columnCount; i++) {
                if (i < this.fixCount) {
                    this.columnWidths[i] = this.columnFixWidth;
                    setValue(this.fixedColumn, i, values[i], colors[i], this.columnWidths[i]);
                } else {
                    if (colLens[i] > colLens[0]) {
                        // For example, with columnWidth 125, colLens[0] 4 and colLens[i] 9: 9 / 4
                        // = 2, so the column is 250 px wide.
                        this.columnWidths[i] = (colLens[i] / colLens[0]) * this.columnWidth;
                    } else {
                        this.columnWidths[i] = this.columnWidth;
                    }
                    setValue(this.contentColumn, i - this.fixCount, values[i], colors[i], this.columnWidths[i]);
                }
            }
        }
    }

    /**
     * A null colLens routes to the ctrlId fill; otherwise the width-aware fill runs and ctrlId is
     * not used.
     */
    public void setValues(String[] values, int[] colors, int[] colLens, int ctrlId) {
        if (colLens == null) {
            setValues(values, colors, ctrlId);
        } else {
            setValues(values, colors, colLens);
        }
    }

    /**
     * values must be non-null, because values.length is read before any check. The fixCount set
     * below stays in effect for later fills of this row.
     */
    public void setValues(String[] values, int[] colors, int ctrlId) {
        // Up to three values are all shown as fixed columns sharing the screen width
        if (values.length <= 3 && values.length > 0) {
            this.fixCount = values.length;
            // For example, a screenWidth of 1080 with 3 values gives 1080 / 3 - 10 = 350 px per
            // fixed column. The four-argument setValue sizes new cells from ColumnDraggableTable,
            // so this width reaches only getFixColumnWidth callers and cells built through
            // createCellLayoutParams.
            this.columnFixWidth = this.screenWidth / this.fixCount - 10;
        }
        if (colors != null && colors.length == values.length) {
            if (this.columnCount != values.length) {
                this.contentColumn.removeAllViews();
                this.columnCount = values.length;
            }
            for (int i = 0; i < this.columnCount; i++) {
                if (i < this.fixCount) {
                    setValue(this.fixedColumn, i, values[i], colors[i]);
                } else if (ctrlId == 4816) {
                    setValue(this.contentColumn, i - this.fixCount, values[i], colors[i]);
                } else {
                    setValue(this.contentColumn, i - this.fixCount, values[i], colors[i]);
                }
            }
        }
    }

    /**
     * Draw-based fill. Both groups are cleared on every call and one HangQingTableItem is added to
     * each; the fixed side is drawn with a fixLineCount of 2. columnCount leaves out filtered
     * values, so the content width covers only visible columns.
     */
    public void setValues(String[] values, int[] colors, String stockCode, int columnWidth, int columnFixWidth, ArrayList<Integer> filterIndex, int stockType, String marketId) {
        if (values != null && colors != null && values.length > 0 && colors.length == values.length) {
            this.columnCount = values.length - (filterIndex != null ? filterIndex.size() : 0);
            this.fixedColumn.removeAllViews();
            this.contentColumn.removeAllViews();
            addFixColumnItem(values, colors, stockCode, columnFixWidth, stockType, 2, marketId);
            addContentColumnItem(values, colors, columnWidth, filterIndex);
        }
    }

    /**
     * Same as the previous draw-based fill, except the content side is sized column by column from
     * the given lengths through addContentColumnItemWt.
     */
    public void setValues(String[] values, int[] colors, String stockCode, int[] columnWidths, int columnWidth, int columnFixWidth, ArrayList<Integer> filterIndex, int stockType, String marketId) {
        if (values != null && colors != null && values.length > 0 && colors.length == values.length) {
            this.columnCount = values.length - (filterIndex != null ? filterIndex.size() : 0);
            this.fixedColumn.removeAllViews();
            this.contentColumn.removeAllViews();
            addFixColumnItem(values, colors, stockCode, columnFixWidth, stockType, 2, marketId);
            addContentColumnItemWt(values, colors, columnWidth, filterIndex, columnWidths);
        }
    }

    /**
     * Returns the table-wide width from ColumnDraggableTable, not this row's columnWidth field.
     */
    @Override
    public int getColumnWidth() {
        return ColumnDraggableTable.getColumnWidth();
    }

    @Override
    public int[] getColumnWidths() {
        return this.columnWidths;
    }

    /**
     * Content width is (columnCount - fixCount) × columnWidth; for example, 8 columns with
     * fixCount 1 and width 125 give 875 px. The item receives both id arrays and reads values by
     * key from the maps.
     */
    public void addContentColumnItem(HashMap<Integer, String> rowValues, HashMap<Integer, Integer> rowColors, int[] firstShowIds, int[] secondShowIds, int columnWidth, ArrayList<Integer> filter) {
        this.mContentHangQingItem.setLayoutParams(new LinearLayout.LayoutParams((this.columnCount - this.fixCount) * columnWidth, this.height));
        this.mContentHangQingItem.setData(rowValues, rowColors, firstShowIds, secondShowIds, columnWidth, 2);
        this.contentColumn.addView(this.mContentHangQingItem);
    }

    /**
     * The fixed item is sized to exactly columnFixWidth by the row height before its data is set
     * and it is added.
     */
    public void addFixColumnItem(HashMap<Integer, String> values, HashMap<Integer, Integer> colors, int[] firstShowIds, int[] secondShowIds, String stockCode, int columnFixWidth, int stockType, int fixLineCount) {
        this.mFixHangQingItem.setLayoutParams(new LinearLayout.LayoutParams(columnFixWidth, this.height));
        this.mFixHangQingItem.setData(values, colors, firstShowIds, secondShowIds, columnFixWidth, 1, stockCode, stockType, fixLineCount);
        this.fixedColumn.addView(this.mFixHangQingItem);
    }

    /**
     * One-line fill: the fixed side uses a fixLineCount of 1, stock type 0 and an empty market id.
     * A null filterIndex counts as no filtered columns.
     */
    public void setValuesWithOneLine(String[] values, int[] colors, int columnWidth, int columnFixWidth, String stockCode, ArrayList<Integer> filterIndex) {
        if (values != null && colors != null && values.length > 0 && colors.length == values.length) {
            this.columnCount = values.length - (filterIndex != null ? filterIndex.size() : 0);
            this.fixedColumn.removeAllViews();
            this.contentColumn.removeAllViews();
            addFixColumnItem(values, colors, stockCode, columnFixWidth, 0, 1, "");
            addContentColumnItem(values, colors, columnWidth, filterIndex);
        }
    }

    /**
     * Passes a null stock code and a null filter.
     */
    public void setValuesWithOneLine(String[] values, int[] colors, int columnWidth, int columnFixWidth) {
        setValuesWithOneLine(values, colors, columnWidth, columnFixWidth, null, null);
    }

    /**
     * The content description is set to the joined values, so the drawn row still exposes its text
     * to accessibility services.
     */
    public void addContentColumnItem(String[] values, int[] colors, int columnWidth, ArrayList<Integer> filter) {
        this.mContentHangQingItem.setLayoutParams(new LinearLayout.LayoutParams((this.columnCount - this.fixCount) * columnWidth, this.height));
        this.mContentHangQingItem.setData(values, colors, columnWidth, 2, filter);
        this.mContentHangQingItem.setContentDescription(getDataString(values));
        this.contentColumn.addView(this.mContentHangQingItem);
    }

    /**
     * Appends each value followed by "#": {"A","B"} gives "A#B#". A null array gives "", and a
     * null element appends "null".
     */
    public String getDataString(String[] values) {
        StringBuffer stringBuffer = new StringBuffer();
        if (values != null) {
            for (String value : values) {
                stringBuffer.append(value);
                stringBuffer.append("#");
            }
        }
        return stringBuffer.toString();
    }

    /**
     * Called from onFinishInflate. Any item set earlier through setHangQingTableItem is replaced.
     */
    public void buildContentItem() {
        this.mContentHangQingItem = new HangQingTableItem(getContext());
    }

    /**
     * Two width modes. Without colLens, each unfiltered column gets columnWidth and the total
     * stays (columnCount - fixCount) × columnWidth. With colLens, each column gets a whole
     * multiple of columnWidth, filtered columns get 0, and the total is the sum over every value,
     * index 0 included.
     */
    public void addContentColumnItemWt(String[] values, int[] colors, int columnWidth, ArrayList<Integer> filter, int[] colLens) {
        if (values != null && colLens == null) {
            this.columnWidths = new int[values.length];
            for (int i = 0; i < values.length; i++) {
                if (filter != null && filter.contains(i)) {
                    this.columnWidths[i] = 0;
                } else {
                    this.columnWidths[i] = columnWidth;
                }
            }
        }
        int totalWidth = (this.columnCount - this.fixCount) * columnWidth;
        if (values != null && colLens != null) {
            this.columnWidths = new int[values.length];
            totalWidth = 0;
            for (int i = 0; i < values.length; i++) {
                // For example, with columnWidth 100, colLens {4,4,12,6} and no filter, the widths
                // are 100, 100, 300 and 100, for a total of 600.
                int cellWidth = colLens[i] > colLens[0] ? (colLens[i] / colLens[0]) * columnWidth : columnWidth;
                if (filter != null && filter.contains(i)) {
                    this.columnWidths[i] = 0;
                    cellWidth = 0;
                } else {
                    this.columnWidths[i] = cellWidth;
                }
                totalWidth += cellWidth;
            }
        }
        this.mContentHangQingItem.setLayoutParams(new LinearLayout.LayoutParams(totalWidth, this.height));
        // The item receives the full-length columnWidths, which is indexed like values rather than
        // by content position.
        this.mContentHangQingItem.setData(values, colors, this.columnWidths, 2, filter);
        this.mContentHangQingItem.setContentDescription(getDataString(values));
        this.contentColumn.addView(this.mContentHangQingItem);
    }

    /**
     * The content description joins the first value and the stock code with "#", e.g.
     * "Name#600000".
     */
    public void addFixColumnItem(String[] values, int[] colors, String stockCode, int columnFixWidth, int stockType, int fixLineCount, String marketId) {
        this.mFixHangQingItem.setLayoutParams(new LinearLayout.LayoutParams(columnFixWidth, this.height));
        this.mFixHangQingItem.setData(values, colors, columnFixWidth, 1, stockCode, stockType, fixLineCount, marketId);
        if (values != null && values.length > 0) {
            this.mFixHangQingItem.setContentDescription(values[0] + "#" + stockCode);
        }
        this.fixedColumn.addView(this.mFixHangQingItem);
    }

    public void setValuesWithOneLine(String[] values, int[] colors, int[] colLens, int columnWidth, int columnFixWidth, String stockCode, ArrayList<Integer> filterIndex) {
        if (values != null && colors != null && values.length > 0 && colors.length == values.length) {
            this.columnCount = values.length - (filterIndex != null ? filterIndex.size() : 0);
            this.fixedColumn.removeAllViews();
            this.contentColumn.removeAllViews();
            addFixColumnItem(values, colors, stockCode, columnFixWidth, 0, 1, "");
            addContentColumnItemWt(values, colors, columnWidth, filterIndex, colLens);
        }
    }

    /**
     * Same as the previous one-line fill, except the fixed width is first widened through
     * resetFixWidth.
     */
    public void setValuesWithOneLine(AndroidColumnDraggableTableModel model, String[] values, int[] colors, int[] colLens, int columnWidth, int columnFixWidth, String stockCode, ArrayList<Integer> filterIndex) {
        if (values != null && colors != null && values.length > 0 && colors.length == values.length) {
            this.columnCount = values.length - (filterIndex != null ? filterIndex.size() : 0);
            this.fixedColumn.removeAllViews();
            this.contentColumn.removeAllViews();
            addFixColumnItem(values, colors, stockCode, resetFixWidth(colLens, columnFixWidth), 0, 1, "");
            addContentColumnItemWt(values, colors, columnWidth, filterIndex, colLens);
        }
    }

    /** Widens the fixed column by the ratio of the first column length to the first shorter one. */
    public int resetFixWidth(int[] colLens, int width) {
        // For example, colLens {8, 8, 2}: the first entry shorter than index 0 is at index 2, and
        // 8 / 2 = 4, so the width is multiplied by 4. A null array, a single entry, or no shorter
        // entry returns the width unchanged.
        if (colLens == null || colLens.length <= 1) {
            return width;
        }
        for (int i = 1; i < colLens.length; i++) {
            if (colLens[0] > colLens[i]) {
                return (colLens[0] / colLens[i]) * width;
            }
        }
        return width;
    }

    /**
     * Sortable width-aware fill. A null colLens falls back to the sortable uniform fill; otherwise
     * the widths are computed as in the colLens fill above.
     */
    public void setValues(String[] values, int[] colors, int[] colLens, boolean[] sortable) {
        if (colLens == null) {
            setValues(values, colors, sortable);
        } else if (values != null && colors != null && sortable != null && colors.length == values.length && colors.length == sortable.length) {
            if (this.columnCount != values.length) {
                this.contentColumn.removeAllViews();
                this.columnCount = values.length;
            }
            this.columnWidths = new int[this.columnCount];
            for (int i = 0; i < this.columnCount; i++) {
                if (i < this.fixCount) {
                    this.columnWidths[i] = this.columnFixWidth;
                    setValue(this.fixedColumn, i, values[i], colors[i], this.columnWidths[i], sortable[i]);
                } else {
                    if (colLens[i] > colLens[0]) {
                        this.columnWidths[i] = (colLens[i] / colLens[0]) * this.columnWidth;
                    } else {
                        this.columnWidths[i] = this.columnWidth;
                    }
                    setValue(this.contentColumn, i - this.fixCount, values[i], colors[i], this.columnWidths[i], sortable[i]);
                }
            }
        }
    }

    /**
     * Map-based two-line fill. The id arrays must be non-empty and of equal length, and
     * columnCount becomes the number of ids rather than the number of map entries.
     */
    public void setValuesWithTwoLine(HashMap<Integer, String> values, HashMap<Integer, Integer> colors, int[] firstShowIds, int[] secondShowIds, String stockCode, int columnWidth, int columnFixWidth) {
        if (values != null && colors != null && values.size() > 0 && colors.size() == values.size() && firstShowIds != null && secondShowIds != null && firstShowIds.length > 0 && secondShowIds.length == firstShowIds.length) {
            this.columnCount = firstShowIds.length;
            this.fixedColumn.removeAllViews();
            this.contentColumn.removeAllViews();
            addFixColumnItem(values, colors, firstShowIds, secondShowIds, stockCode, columnFixWidth, 0, 2);
            addContentColumnItem(values, colors, firstShowIds, secondShowIds, columnWidth, null);
        }
    }

    /**
     * Remaining distance to the right: the sum of the content widths from fixCount onward, minus
     * the visible width, minus the current scrollX. For example, 1000 - 600 - 300 = 100. The
     * result is not clamped.
     */
    @Override
    public int availableToScroll() {
        LinearLayout linearLayout = this.contentColumn;
        int total = 0;
        if (linearLayout == null) {
            return 0;
        }
        if (this.columnWidths != null) {
            for (int i = this.fixCount; i < this.columnWidths.length; i++) {
                total += this.columnWidths[i];
            }
            return (total - this.contentColumn.getWidth()) - this.contentColumn.getScrollX();
        }
        // Without per-column widths, every scrolling column is assumed to have the table-wide
        // width.
        return (((this.columnCount - this.fixCount) * ColumnDraggableTable.getColumnWidth()) - this.contentColumn.getScrollX()) - this.contentColumn.getWidth();
    }

    /**
     * Largest possible scroll offset: content width minus visible width, clamped at 0. For
     * example, 1000 against 600 gives 400, and 500 against 600 gives 0.
     */
    @Override
    public int totalToScroll() {
        LinearLayout linearLayout = this.contentColumn;
        int result = 0;
        if (linearLayout == null) {
            return 0;
        }
        int width;
        if (this.columnWidths != null) {
            int total = 0;
            for (int i = this.fixCount; i < this.columnWidths.length; i++) {
                total += this.columnWidths[i];
            }
            width = total - this.contentColumn.getWidth();
        } else {
            width = ((this.columnCount - this.fixCount) * ColumnDraggableTable.getColumnWidth()) - this.contentColumn.getWidth();
        }
        if (width >= 0) {
            result = width;
        }
        return result;
    }

    public int getFixColumnWidth() {
        return this.columnFixWidth;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getContentColumnWith() {
        return this.contentColumn.getMeasuredWidth();
    }

    public void setHangQingTableItem(HangQingTableItem hangQingTableItem) {
        this.mContentHangQingItem = hangQingTableItem;
    }

    public void setHangQingTableFixItem(HangQingTableItem hangQingTableItem) {
        this.mFixHangQingItem = hangQingTableItem;
    }

    /**
     * Number of scrolling columns, taken from columnWidths when present; otherwise from
     * columnCount.
     */
    @Override
    public int getScrollColumnCount() {
        int[] widths = this.columnWidths;
        return widths != null ? widths.length - this.fixCount : this.columnCount - this.fixCount;
    }

    /**
     * Total width of the scrolling columns, clamped at 0. The fallback uses this row's own
     * columnWidth, whereas availableToScroll uses the table-wide value.
     */
    @Override
    public int getScrollItemWidth() {
        int total;
        if (this.columnWidths != null) {
            total = 0;
            for (int i = this.fixCount; i < this.columnWidths.length; i++) {
                total += this.columnWidths[i];
            }
        } else {
            total = (this.columnCount - this.fixCount) * this.columnWidth;
        }
        return total >= 0 ? total : 0;
    }

    /**
     * Resizes the row and both groups together. The casts require the row to sit in an AbsListView
     * and both groups to carry RelativeLayout params. A non-positive height is ignored.
     */
    public void setListItemHeight(int height) {
        if (height > 0) {
            this.height = height;
            AbsListView.LayoutParams layoutParams = (AbsListView.LayoutParams) getLayoutParams();
            layoutParams.height = height;
            setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) this.fixedColumn.getLayoutParams();
            layoutParams2.height = height;
            this.fixedColumn.setLayoutParams(layoutParams2);
            RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) this.contentColumn.getLayoutParams();
            layoutParams3.height = height;
            this.contentColumn.setLayoutParams(layoutParams3);
        }
    }

    public int getListViewItemHeight() {
        return this.height;
    }

    /**
     * Updates only the field, with no layout change; it affects cells created or reused
     * afterwards.
     */
    public void setListViewItemHeight(int height) {
        this.height = height;
    }

    /**
     * Only applies when this row carries the dragablelistviewitem id. colorRes is passed straight
     * to setBackgroundColor, so it must already be a color value.
     */
    public void setCustomDivider(int colorRes, boolean isVisible) {
        if (getId() == R.id.dragablelistviewitem) {
            View divider = findViewById(R.id.item_resource_list_divider);
            if (divider != null) {
                if (isVisible) {
                    divider.setVisibility(View.VISIBLE);
                    divider.setBackgroundColor(colorRes);
                } else {
                    divider.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Skipped when no content item exists.
     */
    public void setContentFontSize(float fontSize) {
        HangQingTableItem hangQingTableItem = this.mContentHangQingItem;
        if (hangQingTableItem != null) {
            hangQingTableItem.setStockValueSize(fontSize);
        }
    }

    /**
     * Both items must be non-null; the font type is stored first and then forwarded to each item.
     */
    public void setFontType(int fontType) {
        this.mFontType = fontType;
        this.mContentHangQingItem.setFontType(fontType);
        this.mFixHangQingItem.setFontType(this.mFontType);
    }

    /**
     * The same three sizes are applied to both the content item and the fixed item.
     */
    public void changeHangqingItemTextSize(float stockNameBigSize, float stockCodeSize, float stockValueSize) {
        this.mContentHangQingItem.setPaintTextSize(stockNameBigSize, stockCodeSize, stockValueSize);
        this.mFixHangQingItem.setPaintTextSize(stockNameBigSize, stockCodeSize, stockValueSize);
    }

    /**
     * The stock info comes from the fixed item; the method returns null when that item is absent.
     */
    public EQBasicStockInfo getStockInfo() {
        HangQingTableItem hangQingTableItem = this.mFixHangQingItem;
        return hangQingTableItem == null ? null : hangQingTableItem.getStockInfo();
    }

    /**
     * Applies the same left and right margin to the divider. It does nothing if the row id or the
     * divider is missing, or if the divider's params carry no margins.
     */
    public void setCustomDividerMargin(int rebuildMargin) {
        if (getId() == R.id.dragablelistviewitem) {
            View divider = findViewById(R.id.item_resource_list_divider);
            if (divider != null) {
                ViewGroup.LayoutParams layoutParams = divider.getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(rebuildMargin, 0, rebuildMargin, 0);
                }
            }
        }
    }

    /**
     * Forwarded to the content item and also recorded in the field.
     */
    public void setRebuildItemMarginRight(int rebuildItemMarginRight) {
        this.mContentHangQingItem.setRebuildMarginRight(rebuildItemMarginRight);
        this.mRebuildItemMarginRight = rebuildItemMarginRight;
    }

    public void setContentAlign(int position, byte alignPattern) {
        this.mContentHangQingItem.setColumnAlignPattern(position, alignPattern);
    }

    /**
     * Type 1 targets the fixed item; any other value targets the content item.
     */
    public void setTableItemDrawOption(int type, byte option) {
        if (type == 1) {
            this.mFixHangQingItem.setOption(option);
        } else {
            this.mContentHangQingItem.setOption(option);
        }
    }

    public void setMarketId(String marketId) {
        HangQingTableItem hangQingTableItem = this.mFixHangQingItem;
        if (hangQingTableItem != null) {
            hangQingTableItem.setMarketId(marketId);
        }
    }

    /**
     * Scrolling is allowed when there is no top activity, or when totalToScroll reports a positive
     * distance.
     */
    @Override
    public boolean isCanScrollAble() {
        return ActivityUtils.getTopActivity() == null || totalToScroll() > 0;
    }
}
