/*
 * Draws the quote data grid of a stock panel in a limit-up table mode, and otherwise hands
 * drawing, measuring and row heights to the parent view. The mode holds only for view type 1 with
 * a valid HSA-market stock while the limit-up table is enabled. In that mode, onDraw checks the
 * name, id, value and color arrays from hangQingData. It then lays them out in two columns,
 * walking them group by group through drawRowCells with the shared reservedCount cursor. onMeasure
 * reserves the rows that the same stock-type checks give, plus wrapped lines for the extension
 * value.
 */
package com.evtanix.android.component.fenshitab.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.evtanix.android.component.fenshitab.data.ZhangTingJiYinModel;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.StockMarketUtils;
import com.evtanix.component.base.utils.HexinUtils;
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

import java.util.ArrayList;
import java.util.List;

public class HangQingInfoTableViewHSA extends HangQingInfoTableView {
    public static final String TITLE_TEXT = "行情数据";
    /**
     * Three rows of two labels each; the six-item lists built below follow this row-major order,
     * so their fallback size is 3 * 2.
     */
    public static final String[][] ZHANG_TING_JI_YIN_LABELS = {{"股性评分", "封板成功率"}, {"近一年涨停", "涨停次日开盘"}, {"最近涨停", "涨停次日收盘"}};
    public static final int ROW_COUNT_FIVE = 5;
    public static final int ROW_COUNT_NINE = 9;
    public static final int ROW_COUNT_ELEVEN = 11;
    public static final int ROW_COUNT_TWELVE = 12;
    public static final int ROW_COUNT_THIRTEEN = 13;
    public static final int COLUMN_COUNT_THREE = 3;
    public ZhangTingJiYinModel zhangTingJiYinModel;
    /**
     * Group layout chosen on the last draw; empty until onDraw runs.
     */
    public int[] rowCounts = new int[0];
    /**
     * Each layout lists how many items each group holds; at two columns a group of n items takes
     * ceil(n / 2) rows, so {4, 5, 12} fills 2 + 3 + 6 = 11 rows as in onMeasure, {4, 5} fills 5,
     * and {4, 7, 13} and {4, 7, 14} both fill 13.
     */
    public int[] shortRowLayout = {4, ROW_COUNT_FIVE};
    public int[] etfRowLayout = {4, ROW_COUNT_FIVE, 8};
    public int[] defaultRowLayout = {4, ROW_COUNT_FIVE, ROW_COUNT_TWELVE};
    public int[] indexRowLayout = {4, 7, ROW_COUNT_THIRTEEN};
    public int[] bondRowLayout = {4, 7, ROW_COUNT_THIRTEEN + 1};


    public HangQingInfoTableViewHSA(Context context) {
        super(context);
    }

    public HangQingInfoTableViewHSA(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }


    private EQBasicStockInfo getStockInfo() {
        return hangQingData != null ? hangQingData.getStockInfo() : null;
    }


    /**
     * Checks run in this order, so a stock matching several types gets the first match; any stock
     * that is not index, short quote or bond gets the default layout.
     */
    public final int[] getRowLayout(EQBasicStockInfo stockInfo) {
        if (StockMarketUtils.isIndexStock(stockInfo)) {
            return indexRowLayout;
        }
        if (StockMarketUtils.isShortQuoteStock(stockInfo)) {
            return shortRowLayout;
        }
        if (StockMarketUtils.isBondStock((Object) stockInfo)) {
            return bondRowLayout;
        }
        return defaultRowLayout;
    }

    /**
     * Builds one color per cell in the same order as getZhangTingJiYinData: without a model all
     * six use the color transformed from -1; with one, score, next-day open and next-day close
     * take their own colors and the other three the theme gray.
     */
    private List<Integer> getZhangTingJiYinColor() {
        List<Integer> list = new ArrayList<>();
        if (zhangTingJiYinModel == null) {
            int size = ZHANG_TING_JI_YIN_LABELS.length * ZHANG_TING_JI_YIN_LABELS[0].length;
            for (int i = 0; i < size; i++) {
                list.add(HexinUtils.transformColor(-1, getContext()));
            }
        } else {
            int color = ThemeManager.getColor(getContext(), R.color.gray_323232);
            list.add(HexinUtils.transformColor(Integer.valueOf(zhangTingJiYinModel.getScore().getColor()), getContext()));
            list.add(color);
            list.add(color);
            list.add(HexinUtils.transformColor(Integer.valueOf(zhangTingJiYinModel.getNextDayOpen().getColor()), getContext()));
            list.add(color);
            list.add(HexinUtils.transformColor(Integer.valueOf(zhangTingJiYinModel.getNextDayClose().getColor()), getContext()));
        }
        return list;
    }

    /**
     * Lists the six values row by row in label order; without a model every entry is the
     * placeholder "--".
     */
    private List<String> getZhangTingJiYinData() {
        List<String> list = new ArrayList<>();
        if (zhangTingJiYinModel == null) {
            int size = ZHANG_TING_JI_YIN_LABELS.length * ZHANG_TING_JI_YIN_LABELS[0].length;
            for (int i = 0; i < size; i++) {
                list.add("--");
            }
        } else {
            list.add(zhangTingJiYinModel.getScore().getData());
            list.add(zhangTingJiYinModel.getSuccessLimitUp());
            list.add(zhangTingJiYinModel.getLimitUpTimes());
            list.add(zhangTingJiYinModel.getNextDayOpen().getData());
            list.add(zhangTingJiYinModel.getLastLimitUp());
            list.add(zhangTingJiYinModel.getNextDayClose().getData());
        }
        return list;
    }


    @Override
    public void setTwoColumns() {
        // The limit-up table always uses two columns; the column width and per-row item count in
        // onDraw depend on this.
        if (isLimitUpTableMode()) {
            columnCount = 2;
        } else {
            super.setTwoColumns();
        }
    }

    @Override
    public void initPaint() {
        // Keeps the paint's current typeface as the label typeface so drawRowCells can switch back
        // to it after drawing a value with valueTypeface.
        textPaint = getPaint();
        labelTypeface = textPaint.getTypeface();
        fontHeight = getFontHeight(textPaint);
        fontMetrics = textPaint.getFontMetrics();
    }

    @Override
    public void updateColors() {
        if (viewType == 1 || viewType == 2) {
            textColor = ThemeManager.getColor(getContext(), R.color.fenshi_pop_text);
        } else {
            textColor = ThemeManager.getColor(getContext(), R.color.hx_hangqing_font_light_color);
        }
        dividerColor = ThemeManager.getColor(getContext(), R.color.pankou_hangqing_divider_color);
    }

    @Override
    public boolean prepareData() {
        // Returns false, so nothing is drawn, when values, colors or names are missing or the id,
        // name and value arrays differ in length, since drawRowCells indexes these arrays with one
        // cursor.
        this.dataValues = hangQingData.getDataValues();
        this.dataColors = hangQingData.getDataColors();
        if (dataValues == null || dataColors == null) {
            return false;
        }
        int size = dataValues.length;
        this.dataIds = hangQingData.getDataIds();
        this.dataNames = hangQingData.getDataNames();
        if (dataNames == null || dataIds.length != dataNames.length || size != dataIds.length) {
            return false;
        }
        return true;
    }


    @Override
    public void initPop() {
        super.initPop();
        // Gap kept after each value cell; onDraw takes it out of the usable width before splitting
        // columns.
        this.helpIconSpace = HXUISystemDimensHelper.getDimensionInt(Utils.getContext(), R.dimen.hxui_dp_35);
    }


    public final boolean isLimitUpTableMode() {
        // Only view type 1 can use the table, and without quote data it stays off.
        if (viewType != 1) {
            return false;
        }
        if (hangQingData != null) {
            EQBasicStockInfo stockInfo = hangQingData.getStockInfo();
            return stockInfo != null && stockInfo.isMarketIdValiable() && StockMarketUtils.isHsaStock(stockInfo) && !HqCoreUtils.isLimitUpTableDisabled();
        }
        return false;
    }


    @Override
    public void onDraw(Canvas canvas) {
        try {
            if (!isLimitUpTableMode()) {
                super.onDraw(canvas);
                return;
            }

            // Rebuilt cell by cell in drawRowCells as label then value, for accessibility.
            contentDescriptionText = "";

            // 1. 准备数据
            setTwoColumns();
            if (!prepareData()) {
                return;
            }
            updateColors();
            float offsetX = getPaddingLeft();
            float offsetY = getPaddingTop();

            // 4. 绘制数据行
            float right = getWidth() - getPaddingRight() - helpIconSpace;
            columnWidth = ((right - offsetX) / columnCount);
            textPaint.setFakeBoldText(false);

            // reservedCount indexes the data arrays across all groups, while j in each group
            // counts only that group's items.
            reservedCount = 0;
            rowCounts = getRowLayout(getStockInfo());
            for (int rowCount : rowCounts) {
                // 有行数据，填充列，以dataRows的大小为基准
                try {
                    for (int j = 0; j < rowCount; ) {
                        // Moves from the row top to the text baseline; the finally block adds the
                        // descent and rowSpacing, so the row advances even if drawing throws.
                        offsetY = offsetY + (this.fontHeight - fontMetrics.bottom);
                        try {
                            j = drawRowCells(canvas, offsetX, offsetY, j, rowCount);
                        } finally {
                            // 更新offsetY
                            offsetY = offsetY + fontMetrics.bottom + rowSpacing;
                        }
                    }
                } catch (IndexOutOfBoundsException e) {
                    // 数据不足时结束当前分组
                }
                // Gap of 1 + rowSpacing between groups; it is also added after a group cut short
                // when the data arrays ran out, as ArrayIndexOutOfBoundsException is caught above
                // as IndexOutOfBoundsException.
                offsetY += 1 + rowSpacing;
            }

            // 5. 显示扩展数据
            if (!"-".equals(extensionValue)) {
                // onMeasure adds height for this line under the same "-" check.
                drawDataItemDefault(canvas, offsetX, offsetY, "证券简称(扩)", extensionValue, -(rowSpacing + 1), 0f, true);
            }
        } catch (Exception e) {
            Logger.tag("HangQingInfoTableView").e("onDraw: " + e.getMessage());
            Logger.e(e);
        }
    }

    /**
     * Draws up to columnCount cells of one row starting at data index reservedCount and returns
     * the group's updated item count j, stopping as soon as j reaches rowCount; each label is
     * drawn left-aligned at offsetX and its value right-aligned one column width later.
     */
    public int drawRowCells(Canvas canvas, float offsetX, float offsetY, int j, int rowCount) {
        for (int k = 0; k < columnCount; k++) {
            String title = dataNames[reservedCount];
            int id = dataIds[reservedCount];
            String[] dataArray = dataValues[reservedCount];
            // Missing values and colors fall back to "--" and -1; only the first entry of each
            // array is shown.
            if (dataArray == null) {
                dataArray = new String[]{"--"};
            }
            int[] colorArray = dataColors[reservedCount];
            if (colorArray == null) {
                colorArray = new int[]{-1};
            }
            int index = 0;
            int newColor = colorArray[index];
            int color = newColor;
            String value = dataArray[index] != null ? dataArray[index] : "--";

            value = trimDataText(value);

            textPaint.setColor(textColor);
            textPaint.setTextAlign(Paint.Align.LEFT);
            textPaint.setTextSize(this.contentTextSize);
            textPaint.setTypeface(this.labelTypeface);

            // A name equal to the string "null" uses up a data index and a group item but draws
            // nothing and leaves offsetX in place, so the next item takes this column.
            if (!"null".equals(title)) {
                // Id 36049 gets the TTM suffix drawing; 34304 and 91 go through
                // drawNameWithSuffix, whose flag is true only for 34304, and 91 also draws a help
                // icon after the name's end x.
                if (36049 == id) {
                    drawTtmSuffix(textPaint, canvas, offsetX, offsetY, title);
                    hasTtmText = true;
                } else if (34304 == id || 91 == id) {
                    float nameEndX = drawNameWithSuffix(textPaint, canvas, offsetX, offsetY, title, 34304 == id);
                    if (91 == id) {
                        drawHelpIcon(canvas, textPaint, offsetX, offsetY, nameEndX, id);
                    }
                } else {
                    canvas.drawText(title, offsetX, offsetY, textPaint);
                }
                contentDescriptionText += title;
            } else {
                reservedCount++;
                if (++j >= rowCount) {
                    break;
                }
                continue;
            }

            // offsetX now marks the cell's right edge, where the right-aligned value ends.
            offsetX += columnWidth;
            textPaint.setTextAlign(Paint.Align.RIGHT);
            textPaint.setColor(HexinUtils.transformColor(color, getContext()));
            if (this.valueTypeface != null) textPaint.setTypeface(this.valueTypeface);
            if (this.valueTextSize != -1) textPaint.setTextSize(this.valueTextSize);
            // The value may use only the width left beside its label less 10, and
            // shrinkTextToWidth adjusts textPaint, which then draws it.
            shrinkTextToWidth(value, columnWidth - textPaint.measureText(title) - 10f, textPaint);
            canvas.drawText(value, offsetX, offsetY, textPaint);

            contentDescriptionText = contentDescriptionText + value;
            setContentDescription(contentDescriptionText);
            // Skips the gap so the next label starts after it; the second cell thus ends at left +
            // 2 * columnWidth + helpIconSpace, the width minus right padding.
            offsetX += helpIconSpace;
            reservedCount++;
            j++;
            if (j >= rowCount) {
                break;
            }
        }
        return j;
    }


    /**
     * 绘制粗体标题
     */
    public float drawTitle(Canvas canvas, Paint textPaint, float offsetX, float offsetY) {
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float fontHeight = getFontHeight(textPaint);
        // Baseline is the row top plus font height minus descent, as in onDraw; fake bold stays
        // on, and onDraw turns it off before drawing cells.
        float drawBaseY = offsetY + (fontHeight - fontMetrics.bottom);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setColor(ThemeManager.getColor(getContext(), R.color.gray_323232));
        textPaint.setFakeBoldText(true);
        canvas.drawText(TITLE_TEXT, offsetX, drawBaseY, textPaint);

        drawBaseY += fontMetrics.bottom + rowSpacing;
        return drawBaseY;
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!isLimitUpTableMode()) {
            return;
        }
        int size = MeasureSpec.getSize(widthMeasureSpec);
        float fontHeight = getFontHeight(getPaint());
        float height;
        int offset;
        // Same type order as getRowLayout, using the rows those layouts fill; e.g. a default stock
        // with fontHeight 40, padding 10 + 10 and rowSpacing 8 gets 40 * 11 + 20 = 460 plus
        // rowsHeight(11) = 12 * 8 + 3 = 99, so 559.
        if (StockMarketUtils.isIndexStock(getStockInfo())) {
            height = fontHeight * ROW_COUNT_THIRTEEN + getPaddingTop() + getPaddingBottom();
            offset = rowsHeight(ROW_COUNT_THIRTEEN);
        } else if (StockMarketUtils.isShortQuoteStock(getStockInfo())) {
            height = fontHeight * ROW_COUNT_FIVE + getPaddingTop() + getPaddingBottom();
            offset = rowsHeight(ROW_COUNT_FIVE);
        } else if (StockMarketUtils.isBondStock((Object) getStockInfo())) {
            height = fontHeight * ROW_COUNT_THIRTEEN + getPaddingTop() + getPaddingBottom();
            offset = rowsHeight(ROW_COUNT_THIRTEEN);
        } else {
            height = fontHeight * ROW_COUNT_ELEVEN + getPaddingTop() + getPaddingBottom();
            offset = rowsHeight(ROW_COUNT_ELEVEN);
        }
        float tempHeight = height + offset;
        if (!"-".equals(extensionValue)) {
            int pendingHeight = 0;
            // 计算经过折行后的扩展行数
            if (size != 0) {
                pendingHeight = countWrappedLines("证券简称(扩)", extensionValue, size, 4f);
            } else {
                pendingHeight = 1;
            }
            tempHeight = tempHeight + (rowSpacing + this.fontHeight) * pendingHeight;
        }
        int dstHeight = (int) Math.ceil(tempHeight);
        setMeasuredDimension(size, dstHeight);
    }

    @Override
    public void clearData() {
        if (zhangTingJiYinModel != null) {
            // Both models are reset in place; the references stay set.
            zhangTingJiYinModel.resetData();
        }
        if (hangQingData != null) {
            hangQingData.resetData();
        }
        // Layout is re-requested on the UI thread through post, and postInvalidate queues a
        // redraw.
        post(new Runnable() {
            @Override
            public void run() {
                requestLayout();
            }
        });
        postInvalidate();
    }

    @Override
    public void setZTJYData(ZhangTingJiYinModel model) {
        // A null model is ignored and the previous one kept.
        if (model == null) {
            return;
        }
        this.zhangTingJiYinModel = model;
        post(new Runnable() {
            @Override
            public void run() {
                requestLayout();
                invalidate();
            }
        });
    }

    @Override
    public int rowsHeight(int dataRows) {
        if (!isLimitUpTableMode()) {
            return super.rowsHeight(dataRows);
        }
        // A positive row count gets one rowSpacing per row plus one more and 3; e.g. 5 rows at
        // rowSpacing 8 give 6 * 8 + 3 = 51.
        if (dataRows <= 0) {
            return 0;
        }
        return (dataRows + 1) * rowSpacing + 3;
    }
}
