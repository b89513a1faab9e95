/*
 * Draws a grid of market-quote label/value pairs taken from a HangQingInfoTableData, with
 * superscript suffixes on some labels, tappable help icons, divider lines and an optional wrapped
 * extra item under the grid. setData stores the data and posts a layout and redraw. onMeasure
 * derives the height from the ids, row spacing, dividers and the wrapped extra value, and
 * countWrappedLines also records the per-line character count that drawWrappedText later needs.
 * onDraw checks the data arrays, sizes the columns and calls drawRow for each row. Help icons
 * drawn during onDraw record hit rectangles in helpIcons, and onTouchEvent uses them: a press arms
 * an icon, a drag cancels it, and a release inside it opens a dialog.
 */
package com.evtanix.android.component.fenshitab.view;

import android.app.Application;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtanix.android.component.fenshitab.data.HangQingInfoTableData;
import com.evtanix.android.component.fenshitab.data.ZhangTingJiYinModel;
import com.evtanix.android.dialogmanager.api.IDialog;
import com.evtanix.android.dialogmanager.api.TextStyle;
import com.evtanix.android.dialogmanager.util.HXDialogHelper;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.base.StockMarketUtils;
import com.evtanix.component.base.utils.HexinUtils;
import com.evtanix.component.ui.resources.hqres.CompatibleRoundedColorDrawable;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.text.HQTypeFace;
import com.evtanix.lib.utils.ActivityUtils;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HangQingInfoTableView extends View {
    public static final String TAG = "HangQingInfoTableView";
    public static final int TOTAL_COLUMN_2 = 2;
    public static final int TOTAL_COLUMN_3 = 3;
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_POP = 1;
    public static final int TYPE_LAND = 2;
    public static final int TEXT_MARGIN = 10;
    public static final float DRAG_THRESHOLD = 20.0f;
    public static final int DEFAULT_ROW_SPACING = 10;
    public static final float HALF = 0.5f;
    public static final int ICON_TYPE_DIALOG = 2;
    public static final int ICON_TYPE_SIMPLE = 1;
    public static final float ICON_GAP = 3.0f;
    public static final int NO_KEY = -1;
    public static final float SUPERSCRIPT_SCALE = 0.6666667f;
    /**
     * Suffixes drawn as small raised text after a label; the last constant is the label of the
     * extra item drawn below the grid.
     */
    public static final String STATIC_SUFFIX = "(\u9759)";
    public static final String DONG_SUFFIX = "(\u52a8)";
    public static final String TTM_SUFFIX = "(TTM)";
    public static final String EXPANDED_NAME_SUFFIX = "\u8bc1\u5238\u7b80\u79f0(\u6269)";
    /**
     * Character cap applied by trimDataText to each value before it is drawn.
     */
    public static final int MAX_NAME_LENGTH = 10;
    /**
     * Pixel step by which shrinkTextToWidth lowers the text size on each pass.
     */
    public static final float FONT_SHRINK_STEP = 0.2f;
    /**
     * Last dialog built by showHelpDialog; an open one is dismissed before a new one is built, and
     * the OK button dismisses it too.
     */
    public IDialog helpDialog;
    public int contentTextSize;
    public int columnSpacing;
    /**
     * Vertical gap added after every row; loadDimens, initPop or initLandPop overwrite the default
     * of 10.
     */
    public int rowSpacing = DEFAULT_ROW_SPACING;
    /**
     * A value of -1 means values are drawn at the label size; only initPop sets a separate value
     * size.
     */
    public int valueTextSize = -1;
    public int dividerHeight;
    /**
     * Cached once in initPaint from the paint built at construction, so it reflects the
     * contentTextSize chosen by the view type at that moment.
     */
    public float fontHeight;
    /**
     * Characters per wrapped line, set by countWrappedLines during measure and read by
     * drawWrappedText; while it is 0 drawWrappedText draws nothing.
     */
    public int wrapCharCount;
    public int reservedCount;
    public Typeface labelTypeface;
    public Typeface valueTypeface;
    public int textColor;
    public int dividerColor;
    /**
     * Starts at 3, but onMeasure and onDraw both call setTwoColumns before using it.
     */
    public int columnCount = 3;
    public Paint.FontMetrics fontMetrics;
    /**
     * Recomputed on each onDraw from the content width; drawRow uses it both as the right-align
     * anchor for values and as the fit limit for label plus value.
     */
    public float columnWidth;
    /**
     * Press point kept by handleTouchDown so handleTouchMove can measure how far the finger has
     * moved.
     */
    public float touchDownX = 0.0f;
    public float touchDownY = 0.0f;
    /**
     * Built up as names and values are drawn; onDraw resets it to an empty string before each
     * pass.
     */
    public String contentDescriptionText;
    public Paint textPaint;
    /**
     * The sentinel "-" means there is no extra item: onMeasure adds no height for it and onDraw
     * skips drawing it.
     */
    public String extensionValue = "-";
    /**
     * Set when a TTM label is drawn; updateTtmVisibility reads it to show or hide the TTM rows of
     * the help dialog.
     */
    public boolean hasTtmText = false;
    /**
     * dataNames, dataIds, dataValues and dataColors are parallel arrays that prepareData checks
     * for equal length; a cell's index is row * columnCount + column.
     */
    public String[] dataNames;
    public int[] dataIds;
    public String[][] dataValues;
    /**
     * Views inside the most recent help dialog, replaced each time showHelpDialog inflates a new
     * layout.
     */
    public TextView shiyinglvTtmView;
    public TextView explainShiyinglvTtmView;
    public int[][] dataColors;
    public HangQingInfoTableData hangQingData;
    /**
     * In two-column mode this width is taken off the content width before it is split into
     * columns, and it is also the gap drawRow leaves between the columns.
     */
    public int helpIconSpace = getResources().getDimensionPixelSize(R.dimen.hxui_dp_20);
    /**
     * 0 is the default layout, 1 the pop layout and 2 the landscape pop layout; it selects the
     * dimensions, text colors, half-pixel offsets and whether divider lines are drawn.
     */
    public int viewType = 0;
    /**
     * Hit areas of drawn help icons keyed by data id; an entry is reused on each redraw and only
     * its bounds and state are refreshed.
     */
    public SparseArray<LocationHelpIcon> helpIcons = new SparseArray<>();
    /**
     * Key of the icon armed by the last press, or -1 when the press hit no icon or a drag
     * cancelled it.
     */
    public int pressedIconKey = -1;

    /**
     * Hit rectangle of one drawn help icon, with the data id that chooses its dialog;
     * canReceiveUpEvent is true from a press inside it until a release, a drag or the next press.
     */
    public class LocationHelpIcon {
        public float bottom;
        public int dataId;
        public float left;
        public boolean canReceiveUpEvent;
        public int iconType;
        public int arrayId;
        public SparseArray<ArrayList<String>> sparseMap;
        public float top;
        public float right;

        public LocationHelpIcon() {
            this.left = 0.0f;
            this.top = 0.0f;
            this.bottom = 0.0f;
            this.right = 0.0f;
        }

        public static boolean isPressed(LocationHelpIcon locationHelpIcon) {
            return locationHelpIcon.canReceiveUpEvent;
        }

        /**
         * Returns the value it stores, so a caller can set the state and test it in one
         * expression.
         */
        public static boolean setPressedState(LocationHelpIcon locationHelpIcon, boolean pressed) {
            locationHelpIcon.canReceiveUpEvent = pressed;
            return pressed;
        }

        public LocationHelpIcon(float left, float right, float top, float bottom) {
            this.bottom = bottom;
            this.right = right;
            this.left = left;
            this.top = top;
        }

        public int getDataId() {
            return this.dataId;
        }

        public void setBounds(float left, float right, float top, float bottom) {
            this.bottom = bottom;
            this.right = right;
            this.left = left;
            this.top = top;
        }

        public void setDataId(int dataId) {
            this.dataId = dataId;
        }

        public void setSparseMap(SparseArray<ArrayList<String>> sparseArrayRes) {
            this.sparseMap = sparseArrayRes;
        }

        public void setCanReceiveUpEvent(boolean canReceiveUpEvent) {
            this.canReceiveUpEvent = canReceiveUpEvent;
        }

        /**
         * All four edges are inclusive, so a point exactly on the border counts as a hit.
         */
        public boolean containsPoint(float x, float y) {
            return x >= this.left && x <= this.right && y <= this.bottom && y >= this.top;
        }

        public SparseArray<ArrayList<String>> getSparseMap() {
            return this.sparseMap;
        }

        public void setArrayId(int arrayId) {
            this.arrayId = arrayId;
        }

        public int getArrayId() {
            return this.arrayId;
        }

        public void setIconType(int iconType) {
            this.iconType = iconType;
        }

        public int getIconType() {
            return this.iconType;
        }
    }

    /**
     * Only detailType has no matching branch in setTypeMethod; popType and landType match its
     * cases 1 and 2.
     */
    public @interface Type {
        public static final int detailType = 3;
        public static final int landType = 2;
        public static final int popType = 1;
    }

    /**
     * A type of 0 loads the default dimensions, 1 the pop ones and 2 the landscape ones; any other
     * value loads none, so contentTextSize stays 0 and rowSpacing stays 10.
     */
    private void setTypeMethod(int type) {
        if (type == 0) {
            loadDimens();
        } else if (type == 1) {
            initPop();
        } else if (type == 2) {
            initLandPop();
        }
    }

    /**
     * Draws columnCount cells of one row, starting at index columnCount * rowIndex; with two
     * columns, row 1 covers indices 2 and 3. Each cell puts the label left-aligned at x and the
     * value right-aligned at x + columnWidth, then moves x on by the column gap. A cell whose name
     * is the string "null" is skipped without moving x. Returns false once the index passes the
     * end of the names, which tells onDraw to stop.
     */
    public final boolean drawRow(Canvas canvas, float x, float y, int rowIndex) {
        int length = this.dataNames.length;
        // Carries a size shared by label and value from the label step to the value step of the
        // same cell; -1 means no shared shrink happened.
        float shrunkValueSize = -1.0f;
        for (int column = 0; column < this.columnCount; column++) {
            int index = (this.columnCount * rowIndex) + column;
            if (index >= length) {
                return false;
            }
            String name = this.dataNames[index];
            int dataId = this.dataIds[index];
            String[] values = this.dataValues[index];
            // A missing value array becomes "--" and a missing color array becomes -1, which is
            // then passed through getThemeColor.
            if (values == null) {
                values = new String[]{"--"};
            }
            int[] colors = this.dataColors[index];
            if (colors == null) {
                colors = new int[]{-1};
            }
            int color = colors[0];
            String value = values[0];
            if (value == null) {
                value = "--";
            }
            value = trimDataText(value);
            // The paint is reset for each label because the previous cell left it right-aligned
            // with the value typeface and size.
            this.textPaint.setColor(this.textColor);
            this.textPaint.setTextAlign(Paint.Align.LEFT);
            this.textPaint.setTextSize((float) this.contentTextSize);
            this.textPaint.setTypeface(this.labelTypeface);
            if (!"null".equals(name)) {
                // This id draws only the part of the name before 'T' with the TTM superscript; its
                // label width is not fed into the value sizing below.
                if (36049 == dataId) {
                    drawTtmSuffix(this.textPaint, canvas, x, y, name);
                    this.hasTtmText = true;
                } else if (34304 == dataId || isHelpDataId(dataId)) {
                    float nameWidth = drawNameWithSuffix(this.textPaint, canvas, x, y, name, 34304 == dataId);
                    if (isHelpDataId(dataId)) {
                        drawHelpIcon(canvas, this.textPaint, x, y, nameWidth, dataId);
                    }
                } else {
                    float nameWidth = this.textPaint.measureText(name);
                    float textSize = this.textPaint.getTextSize();
                    if (this.valueTextSize != -1) {
                        this.textPaint.setTextSize((float) this.valueTextSize);
                    }
                    float valueWidth = this.textPaint.measureText(value);
                    this.textPaint.setTextSize(textSize);
                    // With columnWidth 150, a 60 px label and a 90 px value give 160 > 150, so
                    // both are shrunk to share a size that fits 140 px.
                    if (valueWidth + nameWidth + 10.0f > this.columnWidth) {
                        // name and value do not fit together: shrink both to the same size
                        shrinkTextToWidth(value + name, this.columnWidth - 10.0f, this.textPaint);
                        shrunkValueSize = this.textPaint.getTextSize();
                        canvas.drawText(name, x, y, this.textPaint);
                        this.textPaint.setTextSize(textSize);
                    } else {
                        canvas.drawText(name, x, y, this.textPaint);
                    }
                }
                // The label is added to the accessibility text whichever branch drew it.
                this.contentDescriptionText += name;
                // x now sits at the column's right edge, the anchor for the right-aligned value.
                x += this.columnWidth;
                this.textPaint.setTextAlign(Paint.Align.RIGHT);
                this.textPaint.setColor(HexinUtils.getThemeColor(color, getContext()));
                if (this.valueTypeface != null) {
                    this.textPaint.setTypeface(this.valueTypeface);
                }
                if (this.valueTextSize != -1) {
                    this.textPaint.setTextSize((float) this.valueTextSize);
                }
                // Reuses the shared shrunken size, then clears it so the next cell in the row
                // starts fresh.
                if (shrunkValueSize > 0.0f) {
                    this.textPaint.setTextSize(shrunkValueSize);
                    canvas.drawText(value, x, y, this.textPaint);
                    shrunkValueSize = -1.0f;
                } else {
                    // Otherwise the value shrinks only to fit the space left after the label and a
                    // 10 px margin, with the label measured at the paint's current value settings.
                    shrinkTextToWidth(value, this.columnWidth - this.textPaint.measureText(name) - 10.0f, this.textPaint);
                    canvas.drawText(value, x, y, this.textPaint);
                }
                this.contentDescriptionText += value;
                setContentDescription(this.contentDescriptionText);
                // Two-column rows step by helpIconSpace, matching the width onDraw took off for
                // it.
                x += isTwoColumns() ? (float) this.helpIconSpace : (float) this.columnSpacing;
            }
        }
        return true;
    }

    /**
     * When the quote type is 3 only id 1705 counts as a help id; for every other type only id 91
     * does.
     */
    public final boolean isHelpDataId(int dataId) {
        if (!isTypeThree()) {
            return 91 == dataId;
        }
        return 1705 == dataId;
    }

    /**
     * Default-layout sizes; valueTextSize is left at -1, so values use the label size.
     */
    public final void loadDimens() {
        this.rowSpacing = getResources().getDimensionPixelSize(R.dimen.hxui_dp_7);
        this.contentTextSize = getResources().getDimensionPixelSize(R.dimen.pankou_hangqing_content_fontsize);
        this.columnSpacing = getResources().getDimensionPixelSize(R.dimen.pankou_hangqing_view_paddingleft);
        this.dividerHeight = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_18);
    }

    /**
     * Must run after setTypeMethod because getPaint reads contentTextSize; fontHeight and
     * fontMetrics are cached here and used for all later row layout.
     */
    public void initPaint() {
        this.textPaint = getPaint();
        this.labelTypeface = this.textPaint.getTypeface();
        this.fontHeight = getFontHeight(this.textPaint);
        this.fontMetrics = this.textPaint.getFontMetrics();
    }

    public final void loadTypeface() {
        this.valueTypeface = HQTypeFace.getTypeface();
    }

    /**
     * Takes the four arrays from the data and returns true only when values, colors and names
     * exist and all four arrays have equal length; onDraw draws nothing when this returns false.
     */
    public boolean prepareData() {
        this.dataValues = this.hangQingData.getDataValues();
        this.dataColors = this.hangQingData.getDataColors();
        if (this.dataValues == null) {
            return false;
        }
        if (this.dataColors == null) {
            return false;
        }
        int length = this.dataValues.length;
        int colorsLength = this.dataColors.length;
        this.dataIds = this.hangQingData.getDataIds();
        this.dataNames = this.hangQingData.getDataNames();
        if (this.dataNames == null || length != colorsLength || this.dataIds.length != this.dataNames.length || length != this.dataIds.length) {
            return false;
        }
        return true;
    }

    public HangQingInfoTableView(Context context) {
        this(context, null);
    }

    /**
     * Reads the type_int attribute (default 0) to pick a dimension set, recycles the TypedArray,
     * then builds the paint at the chosen size.
     */
    public HangQingInfoTableView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.HangQingInfoTableView);
        this.viewType = obtainStyledAttributes.getInteger(R.styleable.HangQingInfoTableView_type_int, 0);
        setTypeMethod(this.viewType);
        obtainStyledAttributes.recycle();
        initPaint();
    }

    /**
     * A value of exactly 10 characters ending in '.' loses the dot. A longer value that ends with
     * its first run of CJK characters keeps the part before its first '.' plus that run, so the
     * decimals are dropped; with no '.' after index 0 it stays as it is. Any other longer value is
     * cut to 10 characters and loses a trailing dot, so "123456789.12" becomes "123456789".
     */
    public String trimDataText(String text) {
        int length = text.length();
        if (length == MAX_NAME_LENGTH && text.endsWith(".")) {
            text = text.substring(0, MAX_NAME_LENGTH - 1);
        } else if (length > MAX_NAME_LENGTH) {
            String chineseName = extractChineseName(text);
            if (TextUtils.isEmpty(chineseName) || !text.endsWith(chineseName)) {
                text = text.substring(0, MAX_NAME_LENGTH);
                if (text.endsWith(".")) {
                    text = text.substring(0, MAX_NAME_LENGTH - 1);
                }
            } else {
                int indexOf = text.indexOf(".");
                if (indexOf > 0) {
                    text = text.substring(0, indexOf) + chineseName;
                }
            }
        }
        return text;
    }

    /**
     * Resets the shared data object and redraws; when no data was set it does nothing.
     */
    public void clearData() {
        if (this.hangQingData != null) {
            this.hangQingData.resetData();
            postInvalidate();
        }
    }

    /**
     * Returns a new anti-aliased, left-aligned paint at the current contentTextSize; onMeasure
     * builds one each pass only to read its font height.
     */
    public Paint getPaint() {
        Paint paint = new Paint();
        paint.setColor(ThemeManager.getColor(getContext(), R.color.hx_hangqing_text_dark_color));
        paint.setTextSize((float) this.contentTextSize);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setAntiAlias(true);
        return paint;
    }

    /**
     * Divider lines are off when there is no data or stock info, or when the quote type is 1, 18
     * or 2.
     */
    public boolean isNeedDividerLine() {
        return (this.hangQingData == null || this.hangQingData.getStockInfo() == null || this.hangQingData.getCurrentHangQingType() == 1 || this.hangQingData.getCurrentHangQingType() == 18 || this.hangQingData.getCurrentHangQingType() == 2) ? false : true;
    }

    /**
     * Both pop layouts share the pop text color; the divider color is the same for every type.
     */
    public void updateColors() {
        switch (this.viewType) {
            case 1:
            case 2:
                this.textColor = ThemeManager.getColor(getContext(), R.color.fenshi_pop_text);
                break;
            default:
                this.textColor = ThemeManager.getColor(getContext(), R.color.hx_hangqing_font_light_color);
                break;
        }
        this.dividerColor = ThemeManager.getColor(getContext(), R.color.pankou_hangqing_divider_color);
    }

    /**
     * True when the stock code is a convertible bond or the quote type is 1, 2, 3, 12, 13 or 18;
     * false when no data is set.
     */
    public final boolean isHelpEnabledType() {
        boolean enabled = false;
        if (this.hangQingData == null) {
            return false;
        }
        if ((this.hangQingData.getStockInfo() != null && StockMarketUtils.isConvertibleBond(hangQingData.getStockInfo().mStockCode)) || hangQingData.getCurrentHangQingType() == 2 || hangQingData.getCurrentHangQingType() == 3 || hangQingData.getCurrentHangQingType() == 12 || hangQingData.getCurrentHangQingType() == 13 || hangQingData.getCurrentHangQingType() == 1 || hangQingData.getCurrentHangQingType() == 18) {
            enabled = true;
        }
        return enabled;
    }

    /**
     * True only for a convertible-bond code or quote type 2.
     */
    public final boolean isSpecialStockType() {
        boolean special = false;
        if (this.hangQingData == null) {
            return false;
        }
        if ((this.hangQingData.getStockInfo() != null && StockMarketUtils.isConvertibleBond(hangQingData.getStockInfo().mStockCode)) || hangQingData.getCurrentHangQingType() == 2) {
            special = true;
        }
        return special;
    }

    /**
     * Opens a dialog only if the icon armed on press is still armed and the release point is
     * inside it, then disarms it; pressedIconKey is cleared by the next press.
     */
    public final void handleTouchUp(float x, float y) {
        LocationHelpIcon locationHelpIcon = helpIcons.get(this.pressedIconKey);
        if (locationHelpIcon != null && LocationHelpIcon.isPressed(locationHelpIcon) && isPointInIcon(x, y, locationHelpIcon)) {
            handleIconClick(locationHelpIcon);
            locationHelpIcon.setCanReceiveUpEvent(false);
        }
    }

    public int initAndGetTextColor() {
        updateColors();
        return this.textColor;
    }

    public final boolean isTypeThree() {
        return this.hangQingData != null && this.hangQingData.getCurrentHangQingType() == 3;
    }

    /**
     * When the view's context is the Application, the current activity is used instead, because a
     * dialog needs an activity window; if none is found no dialog is shown.
     */
    public final void showKuoweiDialog() {
        TextStyle build = new TextStyle.Builder().setStrokeWidth(ThemeManager.getColor(getContext(), R.color.gray_323232)).build();
        Context context = getContext();
        if (context instanceof Application) {
            context = HqCoreUtils.getCurActivity();
        }
        if (context != null) {
            HXDialogHelper.getSimpleDialogBuilder().setContent(getResources().getString(R.string.kuoweijc_infos)).setConfirmButton(getResources().getString(R.string.button_iknow), build).create(context).show();
        }
    }

    /**
     * Does nothing until showHelpDialog has found both TTM views in its layout.
     */
    public final void updateTtmVisibility() {
        if (this.shiyinglvTtmView != null && this.explainShiyinglvTtmView != null) {
            if (!this.hasTtmText) {
                this.shiyinglvTtmView.setVisibility(View.GONE);
                this.explainShiyinglvTtmView.setVisibility(View.GONE);
                return;
            }
            this.shiyinglvTtmView.setVisibility(View.VISIBLE);
            this.explainShiyinglvTtmView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each call inflates a fresh layout, points the TTM view fields at it and applies their
     * visibility before showing. The rounded background and the 24 dp table margins and 16 dp row
     * gaps are set in code, and the dialog is attached to the top activity.
     */
    public final void showHelpDialog() {
        if (this.helpDialog != null && this.helpDialog.isShowing()) {
            this.helpDialog.dismiss();
        }
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_pankou_help, null, false);
        this.shiyinglvTtmView = (TextView) dialogView.findViewById(R.id.tv_shiyinglv_ttm);
        this.explainShiyinglvTtmView = (TextView) dialogView.findViewById(R.id.tv_explain_shiyinglv_ttm);
        int color = ThemeManager.getColor(getContext(), R.color.dialog_standrad_bg_color);
        dialogView.setBackgroundDrawable(new CompatibleRoundedColorDrawable.Builder().build(color, (int) getResources().getDimension(R.dimen.hxui_dp_4), color, 0));
        updateTtmVisibility();
        View tableLayout = dialogView.findViewById(R.id.table_layout);
        if (tableLayout != null) {
            if (tableLayout.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.hxui_dp_24);
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) tableLayout.getLayoutParams();
                marginLayoutParams.rightMargin = dimensionPixelSize;
                marginLayoutParams.leftMargin = dimensionPixelSize;
                marginLayoutParams.topMargin = dimensionPixelSize;
                marginLayoutParams.bottomMargin = dimensionPixelSize;
            }
            View secondLine = tableLayout.findViewById(R.id.row_second_line);
            if (secondLine != null && (secondLine.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
                ((ViewGroup.MarginLayoutParams) secondLine.getLayoutParams()).topMargin = getResources().getDimensionPixelSize(R.dimen.hxui_dp_16);
            }
            View thirdLine = tableLayout.findViewById(R.id.row_third_line);
            if (thirdLine != null && (thirdLine.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
                ((ViewGroup.MarginLayoutParams) thirdLine.getLayoutParams()).topMargin = getResources().getDimensionPixelSize(R.dimen.hxui_dp_16);
            }
        }
        this.helpDialog = HXDialogHelper.getSimpleDialogBuilder().setContentView(dialogView).create(ActivityUtils.getTopActivity());
        if (this.helpDialog != null) {
            ((TextView) dialogView.findViewById(R.id.ok)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HangQingInfoTableView.this.helpDialog.dismiss();
                }
            });
            this.helpDialog.show();
        }
    }

    /**
     * Height is the font height times the rows, plus padding, wrapped extra-item lines, row gaps,
     * divider lines and divider rows; the width is taken from the spec size in any mode.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (this.hangQingData != null) {
            setTwoColumns();
            int size = MeasureSpec.getSize(widthMeasureSpec);
            int[] ids = this.hangQingData.getDataIds();
            // Returns an item count rather than a row count: 10 ids holding two -2 entries in two
            // columns give 9 items, and so 5 rows.
            int itemCount = countDisplayRows(ids);
            int rows = itemCount / this.columnCount;
            if (itemCount % this.columnCount != 0) {
                rows++;
            }
            int contentHeight = ((int) getFontHeight(getPaint())) * rows + getPaddingTop() + getPaddingBottom();
            if (!"-".equals(this.extensionValue)) {
                // Each wrapped line of the extra value adds rowSpacing + fontHeight; this call
                // also sets wrapCharCount, which onDraw needs. A width of 0 counts as one line.
                contentHeight = (int) (contentHeight + ((float) (size != 0 ? countWrappedLines(EXPANDED_NAME_SUFFIX, this.extensionValue, (float) size, 4.0f) : 1)) * (((float) this.rowSpacing) + this.fontHeight));
            }
            setMeasuredDimension(size, contentHeight + rowsHeight(rows) + dividerTotalHeight(ids));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        switch (motionEvent.getAction()) {
            case 0:
                if (handleTouchDown(x, y)) {
                    return true;
                }
                break;
            case 1:
                handleTouchUp(x, y);
                break;
            case 2:
                handleTouchMove(x, y);
                break;
        }
        return super.onTouchEvent(motionEvent);
    }

    /**
     * Only acts while an icon is armed; a drag over 20 px on either axis disarms it and clears the
     * key, so the release opens no dialog.
     */
    public final void handleTouchMove(float x, float y) {
        if (this.pressedIconKey != -1) {
            // a drag away from the pressed icon cancels the pending click
            if (Math.abs(x - this.touchDownX) > DRAG_THRESHOLD || Math.abs(y - this.touchDownY) > DRAG_THRESHOLD) {
                LocationHelpIcon locationHelpIcon = helpIcons.get(this.pressedIconKey);
                if (locationHelpIcon != null) {
                    locationHelpIcon.setCanReceiveUpEvent(false);
                    this.pressedIconKey = -1;
                }
            }
        }
    }

    /**
     * Takes the first name as the extra item's value; a null or empty array leaves the current
     * value.
     */
    public void setExtensionAlias(String[] names) {
        if (names != null && names.length >= 1) {
            this.extensionValue = names[0];
        }
    }

    /**
     * Draws the part of the name before its first 'T' with the TTM superscript; if 'T' is absent
     * or first, nothing is drawn at all.
     */
    public void drawTtmSuffix(Paint paint, Canvas canvas, float x, float y, String name) {
        this.hasTtmText = true;
        if (!TextUtils.isEmpty(name)) {
            int indexOf = name.indexOf('T');
            if (indexOf > 0) {
                drawTextWithSuperscript(paint, canvas, x, y, name.substring(0, indexOf), TTM_SUFFIX);
            }
        }
    }

    /**
     * Draws the part before the first '(' and puts the fixed suffix in place of the rest,
     * returning base plus suffix width. A name with no '(' is drawn whole and returns 0.
     */
    public float drawNameWithSuffix(Paint paint, Canvas canvas, float x, float y, String name, boolean isDong) {
        String suffix;
        if (TextUtils.isEmpty(name)) {
            return 0.0f;
        }
        int indexOf = name.indexOf('(');
        if (indexOf < 0) {
            canvas.drawText(name, x, y, paint);
            return 0.0f;
        }
        String substring = name.substring(0, indexOf);
        if (isDong) {
            suffix = DONG_SUFFIX;
        } else {
            suffix = STATIC_SUFFIX;
        }
        return drawTextWithSuperscript(paint, canvas, x, y, substring, suffix);
    }

    /**
     * Draws the base text, then the suffix at two thirds of contentTextSize with its baseline
     * raised by half the difference in font height. A 30 px line and a 20 px small line give supY
     * = y - 5 + 0.5, with a further 0.5 in the default layout. The paint is left at
     * contentTextSize and the combined width is returned.
     */
    public final float drawTextWithSuperscript(Paint paint, Canvas canvas, float x, float y, String text, String supText) {
        if (TextUtils.isEmpty(text)) {
            return 0.0f;
        }
        if (TextUtils.isEmpty(supText)) {
            return 0.0f;
        }
        canvas.drawText(text, x, y, paint);
        float measureText = paint.measureText(text);
        float normalHeight = getFontHeight(paint);
        paint.setTextSize(((float) this.contentTextSize) * SUPERSCRIPT_SCALE);
        float supY = (y - ((normalHeight - getFontHeight(paint)) / 2.0f)) + HALF;
        if (this.viewType == 0) {
            supY += HALF;
        }
        canvas.drawText(supText, x + measureText, supY, paint);
        float supWidth = paint.measureText(supText);
        paint.setTextSize((float) this.contentTextSize);
        return measureText + supWidth;
    }

    /**
     * Height of the glyph bounds of the text, not of the font line; it is used for the top of the
     * icon hit areas.
     */
    public final float measureTextHeight(Paint paint, String text) {
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return (float) rect.height();
    }

    public void drawHelpIcon(Canvas canvas, Paint paint, float x, float y, float textWidth, int dataId) {
        drawHelpIconBitmap(canvas, paint, x, y, textWidth, dataId, ThemeManager.getTransformedBitmap(getContext(), R.drawable.pankou_icon_help));
    }

    /**
     * The hit area runs from the label start to the icon's right edge plus the gap, and from one
     * suffix height plus the gap above the baseline to the gap below it, so the whole label is
     * tappable.
     */
    public final void drawHelpIconBitmap(Canvas canvas, Paint paint, float x, float y, float textWidth, int dataId, Bitmap bitmap) {
        if (bitmap != null) {
            drawIconBitmap(canvas, paint, x, y, textWidth, bitmap);
            registerHelpIcon(dataId, x, (bitmap.getWidth() + x) + textWidth + ICON_GAP, (y - measureTextHeight(paint, DONG_SUFFIX)) - ICON_GAP, y + ICON_GAP);
        }
    }

    /**
     * Centres the bitmap vertically in the font line: its bottom sits at baseline + descent minus
     * half the spare height. A 40 px line and a 24 px bitmap give a top of baseline + descent - 8
     * - 24.
     */
    public final void drawIconBitmap(Canvas canvas, Paint paint, float x, float y, float textWidth, Bitmap bitmap) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float top = (y + metrics.descent) - ((getFontHeight(paint) - ((float) bitmap.getHeight())) / 2.0f) - ((float) bitmap.getHeight());
        canvas.drawBitmap(bitmap, (x + textWidth) + ICON_GAP, this.viewType == 0 ? top + HALF : top, null);
    }

    /**
     * Lowers the size by 0.2 per pass until the text fits and leaves the paint at that size, so
     * callers restore it. Null or empty text or a width of 0 or less leaves the paint unchanged.
     */
    public void shrinkTextToWidth(String text, float width, Paint paint) {
        if (text != null && !"".equals(text) && width > 0.0f) {
            float textSize = paint.getTextSize();
            while (paint.measureText(text) > width) {
                textSize -= FONT_SHRINK_STEP;
                paint.setTextSize(textSize);
            }
        }
    }

    /**
     * Returns the first run of characters in the range U+4E00 to U+9FA5, or null when the text is
     * empty or has no such run.
     */
    public final String extractChineseName(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        Matcher matcher = Pattern.compile("([\\u4e00-\\u9fa5]+)").matcher(text);
        if (matcher.find()) {
            return matcher.group(1);
        }
        return null;
    }

    public float getFontHeight(Paint paint) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return metrics.bottom - metrics.top;
    }

    /**
     * Row gaps plus divider lines, kept in line with onDraw. Without dividers, or outside the
     * default layout, it is (rows - 1) gaps. With them, 5 rows give dividerCount 2, so 2 one-pixel
     * lines plus 6 gaps: 4 between rows and one after each divider.
     */
    public int rowsHeight(int rows) {
        if (rows <= 0) {
            return 0;
        }
        if (!isNeedDividerLine() || this.viewType != 0) {
            return (rows - 1) * this.rowSpacing;
        }
        // one divider line after every second row
        int dividerCount = (rows + 1) / 2 - 1;
        return dividerCount + ((rows + dividerCount - 1) * this.rowSpacing);
    }

    /**
     * Counts -2 ids and turns only full rows of them into divider heights; 4 such ids in two
     * columns give 2 dividers.
     */
    public int dividerTotalHeight(int[] ids) {
        int dividerItems = 0;
        for (int id : ids) {
            if (id == -2) {
                dividerItems++;
            }
        }
        return (dividerItems / this.columnCount) * this.dividerHeight;
    }

    /**
     * Stores the press point, clears the key, then arms the first icon in key order whose
     * rectangle holds the point. Icons checked before it are disarmed, while icons after it keep
     * their state. Returns true only on a hit.
     */
    public final boolean handleTouchDown(float x, float y) {
        this.touchDownX = x;
        this.touchDownY = y;
        int size = this.helpIcons.size();
        this.pressedIconKey = -1;
        for (int i = 0; i < size; i++) {
            LocationHelpIcon locationHelpIcon = this.helpIcons.valueAt(i);
            if (locationHelpIcon != null) {
                LocationHelpIcon.setPressedState(locationHelpIcon, isPointInIcon(x, y, locationHelpIcon));
                if (LocationHelpIcon.isPressed(locationHelpIcon)) {
                    this.pressedIconKey = this.helpIcons.keyAt(i);
                    break;
                }
            }
        }
        if (this.pressedIconKey != -1) {
            return true;
        }
        return false;
    }

    /**
     * Draws the label left-aligned and the value right-aligned at the right edge of the content,
     * wrapped over several lines, with an optional help icon after the label. Returns the bottom
     * of the last value line plus the font bottom and paddingBottom, or 0 when the name or value
     * is empty.
     */
    public final float drawDataItem(Canvas canvas, float x, float y, String name, String value, float paddingTop, float paddingBottom, boolean showIcon, int dataId) {
        if (TextUtils.isEmpty(name)) {
            return 0.0f;
        }
        if (TextUtils.isEmpty(value)) {
            return 0.0f;
        }
        int width = (getWidth() - getPaddingLeft()) - getPaddingRight();
        // Subtracting bottom - fontHeight moves the top y down to a baseline, in the same way
        // onDraw places its rows.
        float baseline = (y + paddingTop) - (this.fontMetrics.bottom - this.fontHeight);
        this.textPaint.setColor(this.textColor);
        this.textPaint.setTextAlign(Paint.Align.LEFT);
        this.textPaint.setTextSize((float) this.contentTextSize);
        this.textPaint.setTypeface(this.labelTypeface);
        canvas.drawText(name, x, baseline, this.textPaint);
        if (showIcon) {
            drawHelpIcon(canvas, this.textPaint, x, baseline, this.textPaint.measureText(name), dataId);
        }
        float valueX = x + ((float) width);
        this.textPaint.setTextAlign(Paint.Align.RIGHT);
        if (this.valueTextSize != -1) {
            this.textPaint.setTextSize((float) this.valueTextSize);
        }
        if (this.valueTypeface != null) {
            this.textPaint.setTypeface(this.valueTypeface);
        }
        this.textPaint.setColor(HexinUtils.getThemeColor(-1, getContext()));
        return drawWrappedText(canvas, value, valueX, baseline) + this.fontMetrics.bottom + paddingBottom;
    }

    /**
     * Uses id 36152, whose icon click opens showKuoweiDialog in handleIconClick.
     */
    public float drawDataItemDefault(Canvas canvas, float x, float y, String name, String value, float paddingTop, float paddingBottom, boolean showIcon) {
        return drawDataItem(canvas, x, y, name, value, paddingTop, paddingBottom, showIcon, 36152);
    }

    /**
     * Draws wrapCharCount characters per line, the first at y and each further line rowSpacing +
     * fontHeight lower, and returns the bottom of the last line. With a count of 8, a 20-character
     * text is drawn as characters 0-8, 8-16 and 16-20.
     */
    public float drawWrappedText(Canvas canvas, String text, float x, float y) {
        if (this.wrapCharCount <= 0) {
            return 0.0f;
        }
        canvas.drawText(text.substring(0, this.wrapCharCount), x, y, this.textPaint);
        int start = this.wrapCharCount;
        float lineBottom = y + this.fontMetrics.bottom;
        while (start < text.length()) {
            int end = (this.wrapCharCount + start) > text.length() ? text.length() : this.wrapCharCount + start;
            lineBottom += this.rowSpacing + (this.fontHeight - this.fontMetrics.bottom);
            canvas.drawText(text.substring(start, end), x, lineBottom, this.textPaint);
            lineBottom += this.fontMetrics.bottom;
            start = end;
        }
        return lineBottom;
    }

    /**
     * The line width is the measured width minus the label, the help icon and the padding. Lines
     * are counted by taking one line width at a time off the value's full width until what is left
     * is at most minSpace. A 500 px value with 200 px lines and minSpace 4 leaves 300, 100, then
     * -100, so 3 lines. The breakText count of the first line becomes wrapCharCount.
     */
    public int countWrappedLines(String name, String value, float measureWidth, float minSpace) {
        if (name == null || value == null) {
            return 1;
        }
        float available = measureWidth - this.textPaint.measureText(name);
        Bitmap helpIcon = ThemeManager.getTransformedBitmap(getContext(), R.drawable.pankou_icon_help);
        if (helpIcon != null) {
            available -= (float) helpIcon.getWidth();
        }
        float lineWidth = available - (float) (getPaddingLeft() + getPaddingRight());
        if (lineWidth <= 0.0f) {
            return 1;
        }
        int lines = 1;
        float remaining = this.textPaint.measureText(value);
        int end = 0;
        while (true) {
            int start = end;
            end = this.textPaint.breakText(value, start, value.length(), true, lineWidth, null) + start;
            // the first line's character count is reused when drawing every line
            if (start == 0) {
                this.wrapCharCount = end - start;
            }
            remaining -= lineWidth;
            if (remaining <= minSpace) {
                return lines;
            }
            lines++;
        }
    }

    public final boolean isPointInIcon(float x, float y, LocationHelpIcon locationHelpIcon) {
        if (locationHelpIcon == null) {
            return false;
        }
        return locationHelpIcon.containsPoint(x, y);
    }

    /**
     * Ids 34304, 91 and 36049 open the help dialog, id 36152 opens the Kuowei dialog, and any
     * other id opens nothing.
     */
    public final void handleIconClick(LocationHelpIcon locationHelpIcon) {
        if (locationHelpIcon.getDataId() == 34304 || locationHelpIcon.getDataId() == 91 || locationHelpIcon.getDataId() == 36049) {
            showHelpDialog();
        } else if (locationHelpIcon.getDataId() == 36152) {
            showKuoweiDialog();
        }
    }

    /**
     * Reuses the entry for this id or adds one, refreshes its bounds, disarms it and marks it as
     * the simple icon type.
     */
    public final void registerHelpIcon(int dataId, float left, float right, float top, float bottom) {
        LocationHelpIcon locationHelpIcon = this.helpIcons.get(dataId);
        if (locationHelpIcon == null) {
            locationHelpIcon = new LocationHelpIcon();
            this.helpIcons.put(dataId, locationHelpIcon);
        }
        locationHelpIcon.setBounds(left, right, top, bottom);
        locationHelpIcon.setCanReceiveUpEvent(false);
        locationHelpIcon.setIconType(1);
        locationHelpIcon.setDataId(dataId);
    }

    /**
     * Draws the help icon right after the label and registers a hit area from the label start to
     * the icon's right edge, storing the given map with it.
     */
    public void drawHelpIconWithMap(Canvas canvas, Paint paint, float x, float y, float textWidth, int dataId, SparseArray<ArrayList<String>> sparseArray) {
        Bitmap transformedBitmap = ThemeManager.getTransformedBitmap(getContext(), R.drawable.pankou_icon_help);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float iconX = (x + textWidth) + ICON_GAP;
        canvas.drawBitmap(transformedBitmap, iconX, (y + metrics.descent) - ((getFontHeight(paint) - ((float) transformedBitmap.getHeight())) / 2.0f) - ((float) transformedBitmap.getHeight()), null);
        float right = iconX + ((float) transformedBitmap.getWidth());
        registerHelpIconWithMap(dataId, sparseArray, x, right, (y - measureTextHeight(paint, DONG_SUFFIX)) - ICON_GAP, y + ICON_GAP);
    }

    /**
     * Like registerHelpIcon, but it also stores the map and marks the icon type as 3.
     */
    public final void registerHelpIconWithMap(int dataId, SparseArray<ArrayList<String>> sparseArray, float left, float right, float top, float bottom) {
        LocationHelpIcon locationHelpIcon = this.helpIcons.get(dataId);
        if (locationHelpIcon == null) {
            locationHelpIcon = new LocationHelpIcon();
            this.helpIcons.put(dataId, locationHelpIcon);
        }
        locationHelpIcon.setBounds(left, right, top, bottom);
        locationHelpIcon.setCanReceiveUpEvent(false);
        locationHelpIcon.setSparseMap(sparseArray);
        locationHelpIcon.setIconType(3);
        locationHelpIcon.setDataId(dataId);
    }

    /**
     * The only layout that sets a separate value text size; it also loads the value typeface.
     */
    public void initPop() {
        this.rowSpacing = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_5);
        this.contentTextSize = getResources().getDimensionPixelSize(R.dimen.fenshi_pop_item_text);
        this.valueTextSize = getResources().getDimensionPixelSize(R.dimen.fenshi_pop_item_value_size);
        this.columnSpacing = getResources().getDimensionPixelSize(R.dimen.fenshi_pop_item_margin_hor);
        this.dividerHeight = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_10);
        loadTypeface();
    }

    public void initLandPop() {
        this.contentTextSize = getResources().getDimensionPixelSize(R.dimen.fenshi_pop_land_text);
        this.rowSpacing = getResources().getDimensionPixelSize(R.dimen.hxui_dp_5);
        this.columnSpacing = getResources().getDimensionPixelSize(R.dimen.hxui_dp_25);
        this.dividerHeight = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_14);
        loadTypeface();
    }

    public void setTwoColumns() {
        this.columnCount = 2;
    }

    public boolean isTwoColumns() {
        return this.columnCount == 2;
    }

    /**
     * Changes only the stored type; dimensions loaded by the constructor stay, while colors,
     * offsets and divider drawing follow the new value on the next draw.
     */
    public void setType(int type) {
        this.viewType = type;
    }

    public void setZTJYData(ZhangTingJiYinModel zhangTingJiYinModel) {
    }

    /**
     * Keeps a reference to the data and posts a task through GlobalHandler that requests layout
     * before redrawing, so the height and wrapCharCount are recomputed for the new data.
     */
    public void setData(HangQingInfoTableData hangQingInfoTableData) {
        this.hangQingData = hangQingInfoTableData;
        GlobalHandler.post(new Runnable() {
            @Override
            public void run() {
                HangQingInfoTableView.this.requestLayout();
                HangQingInfoTableView.this.invalidate();
            }
        });
    }

    /**
     * Subtracts one entry for every full row of -2 ids; 8 ids with 2 dividers in two columns give
     * 7.
     */
    public final int countDisplayRows(int[] ids) {
        int dividerItems = 0;
        for (int id : ids) {
            if (id == -2) {
                dividerItems++;
            }
        }
        return ids.length - (dividerItems / this.columnCount);
    }

    @Override
    public void onDraw(Canvas canvas) {
        int rows;
        this.contentDescriptionText = "";
        try {
            if (this.hangQingData != null) {
                setTwoColumns();
                if (prepareData()) {
                    int length = this.dataIds.length;
                    updateColors();
                    float paddingLeft = (float) getPaddingLeft();
                    float currentY = (float) getPaddingTop();
                    float contentWidth = (((float) getWidth()) - paddingLeft) - ((float) getPaddingRight());
                    // Rounds up, so 7 cells in two columns take 4 rows.
                    if (length % this.columnCount == 0) {
                        rows = length / this.columnCount;
                    } else {
                        rows = (length / this.columnCount) + 1;
                    }
                    if (isTwoColumns()) {
                        // With a 400 px content width and a helpIconSpace of 60, each of the two
                        // columns is 170 px wide.
                        this.columnWidth = (contentWidth - ((float) this.helpIconSpace)) / ((float) this.columnCount);
                    } else {
                        this.columnWidth = (contentWidth - ((float) (this.columnSpacing * (this.columnCount - 1)))) / ((float) this.columnCount);
                    }
                    for (int row = 0; row < rows; row++) {
                        // A row whose first name is "divider" only adds dividerHeight; it draws
                        // nothing and adds no row gap.
                        if (row * this.columnCount < this.dataNames.length && TextUtils.equals(this.dataNames[row * this.columnCount], "divider")) {
                            currentY += (float) this.dividerHeight;
                        } else {
                            // Adding fontHeight - bottom (that is, -top) turns the row's top into
                            // its text baseline.
                            float baseline = currentY + (this.fontHeight - this.fontMetrics.bottom);
                            boolean complete = drawRow(canvas, paddingLeft, baseline, row);
                            currentY = baseline + this.fontMetrics.bottom + ((float) this.rowSpacing);
                            if (!complete) {
                                break;
                            }
                            // A line follows every second row index when there are more than two
                            // rows and dividers are on, never after the last row, and only in the
                            // default layout; rowsHeight reserves the same lines.
                            if ((row + 1) % 2 == 0 && rows > 2 && isNeedDividerLine() && row != rows - 1 && this.viewType == 0) {
                                this.textPaint.setColor(this.dividerColor);
                                canvas.drawLine(paddingLeft, currentY, paddingLeft + contentWidth, currentY, this.textPaint);
                                // The extra pixel is the line itself, counted as dividerCount in
                                // rowsHeight.
                                currentY += (float) (this.rowSpacing + 1);
                            }
                        }
                    }
                    // The extra item is raised by 3 dp through a negative top padding, and its
                    // value is drawn with the wrapCharCount worked out in onMeasure.
                    if (!"-".equals(this.extensionValue)) {
                        drawDataItemDefault(canvas, paddingLeft, currentY, EXPANDED_NAME_SUFFIX, this.extensionValue, (float) (-getResources().getDimensionPixelSize(R.dimen.hxui_dp_3)), 0.0f, true);
                    }
                }
            }
        } catch (Exception e) {
            Logger.e(e);
        }
    }
}
