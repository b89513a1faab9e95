/*
 * Draws one row of a quote table as a custom View: either the fixed column (stock name with code,
 * market label and tag chips, a checkbox with text, or plain text) or the content columns of
 * values. Callers store data through a setData overload, which only assigns fields and does not
 * invalidate. onMeasure adds height for tag rows, and onDraw picks a drawing routine from
 * displayType, fixLineNumber and fontType. Text that does not fit its cell is shrunk in shrinkStep
 * decrements, reformatted, truncated with an ellipsis, or wrapped. Most routines reuse valuePaint,
 * so each sets size, color and alignment before drawing.
 */
package com.evtanix.android.component.draggablelist.hangqing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.View;

import com.evtanix.android.component.fenshitab.component.newCfg.data.StockTagData;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.constant.HQEQConstants;
import com.evtanix.component.base.utils.HexinUtils;
import com.evtanix.lib.hxui.font.HXUIFontSettingHelper;
import com.evtanix.lib.text.DecimalFormat;
import com.evtanix.lib.text.HQTypeFace;
import com.evtanix.plat.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * Holds two data models. cellValues and cellColors are indexed by column, and index 0 is the
 * fixed-column text while content drawing starts at index 1. rowValues and rowColors are maps
 * keyed by id, read through firstShowIds and secondShowIds, and only the fontType 3 paths use
 * them.
 */
public class HangQingTableItem extends View {

    /**
     * Drawn when a value is null or empty. getStockInfo also treats a code equal to this, after
     * trimming, as having no stock.
     */
    public static final String DEFAULTVALUE = "--";

    /**
     * 列显示类型：固定列
     */
    public static final int FIX_VIEW = 1;

    /**
     * 列显示类型：内容列
     */
    public static final int CONTENT_VIEW = 2;

    /**
     * 字体类型
     */
    public int fontType = 1;

    /**
     * 文字最多缩小的次数
     */
    public static int maxShrinkSteps = 10;

    /**
     * 字体类型为2时字号的缩小量
     */
    public float fontTypeShrink = 5.0F;

    /**
     * 字号缩小步长
     */
    public float shrinkStep = 2.0F;

    /**
     * 固定列的显示样式，2为股票名称加代码的两行显示
     */
    public float fixLineNumber = 2.0F;

    /**
     * 是否重新设置过右边距
     */
    public boolean rebuildMargin = false;

    /**
     * 万
     */
    public static final String TEN_THOUSAND_UNIT = "\u4e07";

    /**
     * 亿
     */
    public static final String HUNDRED_MILLION_UNIT = "\u4ebf";

    /**
     * Four is also the wrap limit written as a literal in onDrawWithWeiTuo, which caps a wrapped
     * value at four lines.
     */
    public static final int MAX_LINE_COUNT = 4;

    /**
     * 股票类型
     */
    public int stockType = 1;

    /**
     * 用于测量标签的画笔
     */
    public Paint tagMeasurePaint = new Paint();

    /**
     * 股票标签所占的行数
     */
    public int tagRowCount = 0;

    /**
     * 股票标签
     */
    public StockTagData stockTagData = null;

    /**
     * 标签内边距
     */
    public int tagPadding;

    /**
     * 标签高度
     */
    public float tagHeight;

    /**
     * 标注高度
     */
    public float tagBoxHeight;

    /**
     * 标注圆角半径
     */
    public float tagCorner;

    /**
     * 标注宽度
     */
    public float tagWidthOne;

    /**
     * 标注宽度
     */
    public float tagWidthTwo;

    /**
     * 标注宽度
     */
    public float tagWidthThree;

    /**
     * 标注宽度
     */
    public float tagWidthFour;

    /**
     * 股票代码左边距
     */
    public int codePaddingLeft = 4;

    /**
     * 显示的股票值
     */
    public String[] cellValues;

    /**
     * 股票值颜色
     */
    public int[] cellColors;

    /**
     * key：原行号，value：名字、代码或者其他文本
     */
    public HashMap<Integer, String> rowValues;

    /**
     * key：原行号，value：该文本颜色
     */
    public HashMap<Integer, Integer> rowColors;

    /**
     * 第一行的key序列
     */
    public int[] firstShowIds;

    /**
     * 第二行的key序列
     */
    public int[] secondShowIds;

    /**
     * 单元格宽度
     */
    public int cellWidth;

    /**
     * 每列的宽度
     */
    public int[] cellWidths;

    /**
     * 股票名称字号
     */
    public float stockNameTextSize = 19.0F;

    /**
     * 股票名称缩小一号的字号
     */
    public float stockNameSmallSize;

    /**
     * 股票值字号
     */
    public float valueTextSize = 18.0F;

    /**
     * 股票代码字号
     */
    public float codeTextSize = 16.0F;

    /**
     * 固定列左侧padding
     */
    public int cellPaddingRight = 30;

    /**
     * 值距右侧padding
     */
    public int valuePaddingRight = 30;

    /**
     * 较小的右侧padding
     */
    public int paddingRightSmall = 10;

    /**
     * 股票代码上下padding
     */
    public int codePaddingTop = 10;

    /**
     * 当前绘制股票名称的画笔
     */
    public Paint currentPaint = null;

    /**
     * Shared paint for values, codes, label chips and tag chips, created in initResources with the
     * HQTypeFace typeface. Many routines change its size, color and text alignment, so each draw
     * step must set what it needs rather than rely on the state left by the previous step.
     */
    public Paint valuePaint;

    /**
     * Full-size paint for the fixed-column name. fitStockName switches currentPaint to
     * smallNamePaint when the name is wider than the column at this size.
     */
    public Paint stockNamePaint;

    /**
     * Fallback name paint. drawStockHeader sizes it for each name with fitTextSize, and the size
     * never goes below the hxui_dp_10 dimension.
     */
    public Paint smallNamePaint;

    /**
     * 绘制选项
     */
    public static final byte DRAW_OPTION_UNCOVER = 1;

    /**
     * 省略号显示
     */
    public static final byte DRAW_OPTION_ELIPSIS = 2;

    /**
     * 列显示类型
     */
    public int displayType = CONTENT_VIEW;

    /**
     * 绘制选项
     */
    public byte option;

    /**
     * 列对齐方式：居中
     */
    public static final byte ALIGN_CENTER = 1;

    /**
     * 各列的对齐方式
     */
    public byte[] alignPatterns;

    /**
     * 股票代码
     */
    public String stockCode;

    /**
     * 需要过滤显示的index
     */
    public ArrayList<Integer> filterIndexes;

    /**
     * 股票logo宽度
     */
    public float stockLogoWidth;

    /**
     * 固定列文字是否居中显示
     */
    public boolean fixColumnCenterText;

    /**
     * marketId
     */
    public String marketId;

    /**
     * Loads dimensions and creates paints before any data arrives, so measuring and drawing can
     * run on an empty item. maxShrinkSteps is static, so this assignment changes the limit for
     * every instance: 13 when the large-font setting is on, otherwise 10.
     */
    public HangQingTableItem(Context context) {
        super(context);
        initResources();
        if (HXUIFontSettingHelper.isLargeFont()) {
            maxShrinkSteps = 13;
        } else {
            maxShrinkSteps = 10;
        }
    }

    /**
     * In onDraw, content columns go to drawBlank for 4, drawValues for 1, the map-based
     * drawTwoLineRows for 3, and the per-column-width path for any other value. When the value is
     * 2, adjustFontSize subtracts fontTypeShrink from each size it is given.
     */
    public void setFontType(int fontType) {
        this.fontType = fontType;
    }

    /**
     * 设置股票数据
     *
     * @param rowvalues     原始数据
     * @param rowColors     原始数据对应颜色
     * @param firstShowIds  第一行显示序列
     * @param secondShowIds 第二行显示序列
     * @param cellWidth     单元格宽度
     * @param type          显示模式
     */
    public void setData(HashMap<Integer, String> rowvalues, HashMap<Integer, Integer> rowColors, int[] firstShowIds,
                        int[] secondShowIds, int cellWidth, int type) {
        // Null maps or id arrays, an empty value map, or a color map of a different size leave
        // every field unchanged, so the item keeps its earlier data. The maps and arrays are
        // stored by reference.
        if (!isRowDataValid(rowvalues, rowColors, firstShowIds, secondShowIds)) {
            return;
        }

        this.rowValues = rowvalues;
        this.rowColors = rowColors;
        this.firstShowIds = firstShowIds;
        this.secondShowIds = secondShowIds;
        this.cellWidth = cellWidth;
        displayType = type;
    }

    /**
     * Adds three settings to the previous overload. stockType picks the market label in
     * drawStockLabel. fixLineNumber selects the fixed-column layout: 2 for name and code, 3 for a
     * checked box, 4 for an unchecked box, and any other value for plain text.
     */
    public void setData(HashMap<Integer, String> rowvalues, HashMap<Integer, Integer> rowColors, int[] firstShowIds,
                        int[] secondShowIds, int cellWidth, int type, String stockCode, int stockType,
                        int fixLineNumber) {
        if (!isRowDataValid(rowvalues, rowColors, firstShowIds, secondShowIds)) {
            return;
        }

        this.rowValues = rowvalues;
        this.rowColors = rowColors;
        this.firstShowIds = firstShowIds;
        this.secondShowIds = secondShowIds;
        this.cellWidth = cellWidth;
        displayType = type;
        this.stockCode = stockCode;
        this.stockType = stockType;
        this.fixLineNumber = fixLineNumber;
    }

    /**
     * 设置数据
     *
     * @param values    列数据
     * @param colors    列颜色
     * @param cellWidth 单元格宽度
     * @param type      显示模式
     */
    public void setData(String[] values, int[] colors, int cellWidth, int type) {
        // Only null arrays are rejected here. Length checks happen in onDraw, which draws nothing
        // unless there are at least two values and exactly one color per value, except when
        // fontType is 3.
        if (values == null || colors == null) {
            return;
        }

        cellValues = values;
        cellColors = colors;
        this.cellWidth = cellWidth;
        displayType = type;
    }

    /**
     * 设置数据
     *
     * @param values    values
     * @param colors    colors
     * @param cellWidth cellWidth
     * @param type      type
     */
    public void setData(String[] values, int[] colors, int cellWidth, int type, String stockCode) {
        if (values == null || colors == null) {
            return;
        }

        cellValues = values;
        cellColors = colors;
        this.cellWidth = cellWidth;
        displayType = type;
        this.stockCode = stockCode;

    }

    /**
     * 设置数据
     *
     * @param values    values
     * @param colors    colors
     * @param cellWidth cellWidth
     * @param type      type
     */
    public void setData(String[] values, int[] colors, int cellWidth, int type, String stockCode, int stockType) {
        // stockType is compared against single values in drawStockLabel's switch, so a value with
        // several flags combined matches no label and only the code is drawn.
        if (values == null || colors == null) {
            return;
        }

        cellValues = values;
        cellColors = colors;
        this.cellWidth = cellWidth;
        displayType = type;
        this.stockCode = stockCode;
        this.stockType = stockType;

    }

    /**
     * marketId is read only by getStockInfo and does not affect drawing.
     */
    public void setData(String[] values, int[] colors, int cellWidth, int type,
                        String stockCode, int stockType, int fixLineNumber, String marketId) {
        if (values == null || colors == null) {
            return;
        }

        cellValues = values;
        cellColors = colors;
        this.cellWidth = cellWidth;
        displayType = type;
        this.stockCode = stockCode;
        this.stockType = stockType;
        this.fixLineNumber = fixLineNumber;
        this.marketId = marketId;
    }


    public void setData(String[] values, int[] colors, int cellWidth, int type, String stockCode, int stockType,
                        int fixLineNumber, String marketId, StockTagData stockTagData) {
        if (values == null || colors == null) {
            return;
        }

        cellValues = values;
        cellColors = colors;
        this.cellWidth = cellWidth;
        displayType = type;
        this.stockCode = stockCode;
        this.stockType = stockType;
        this.fixLineNumber = fixLineNumber;
        this.marketId = marketId;

        // Tags are kept only when their stock code matches this row's code. A null argument or a
        // different code clears any tags kept from an earlier call.
        if (stockTagData == null) {
            this.stockTagData = stockTagData;
        } else if (TextUtils.equals(stockTagData.getStockCode(), stockCode)) {
            this.stockTagData = stockTagData;
        } else {
            this.stockTagData = null;
        }
    }

    /**
     * 设置数据
     *
     * @param values
     * @param colors
     * @param cellWidth
     * @param type
     */
    public void setData(String[] values, int[] colors, int cellWidth, int type, ArrayList<Integer> filterIndex) {
        // filterIndexes lists column indexes that drawValues and onDrawWithWeiTuo skip. drawValues
        // then moves later columns left by one cellWidth per skipped column.
        if (values == null || colors == null) {
            return;
        }

        cellValues = values;
        cellColors = colors;
        this.cellWidth = cellWidth;
        displayType = type;
        this.filterIndexes = filterIndex;
    }

    /**
     * 设置数据
     *
     * @param values      values
     * @param colors      colors
     * @param cellWidth   cellWidth
     * @param type        type
     * @param filterIndex filterIndex
     */
    public void setData(String[] values, int[] colors, int[] cellWidth, int type, ArrayList<Integer> filterIndex) {
        // Per-column widths for onDrawWithWeiTuo. cellWidths is indexed like cellValues, and
        // sumWidthBefore never adds entry 0.
        if (values == null || colors == null) {
            return;
        }

        cellValues = values;
        cellColors = colors;
        cellWidths = cellWidth;
        displayType = type;
        this.filterIndexes = filterIndex;
    }

    /**
     * All sizes are read from dimension resources in pixels and replace the field defaults;
     * fontTypeShrink becomes the hxui_dp_2 dimension. The three paints are recreated here, so
     * calling this again discards any size or color set on them earlier.
     */
    public void initResources() {
        valueTextSize = getContext().getResources().getDimension(R.dimen.dragablelist_textsize);
        stockNameTextSize = getContext().getResources().getDimension(R.dimen.dragablelist_stockname_textsize);
        stockNameSmallSize = getContext().getResources().getDimension(R.dimen.dragablelist_stockname_smallsize);
        codeTextSize = getContext().getResources().getDimension(R.dimen.dragablelist_code_textsize);
        valuePaddingRight = (int) getResources().getDimension(R.dimen.dragablelist_cell_padding_right);
        paddingRightSmall = (int) getResources().getDimension(R.dimen.dragablelist_cell_padding_right_small);
        cellPaddingRight = (int) getResources().getDimension(R.dimen.dragablelist_cell_padding_right);
        stockLogoWidth = getResources().getDimension(R.dimen.hangqing_stock_logo_width);
        codePaddingTop = (int) getResources().getDimension(R.dimen.hangqing_stock_code_paddingtop);
        codePaddingLeft = (int) getResources().getDimension(R.dimen.hangqing_stock_code_paddingleft);
        fontTypeShrink = getResources().getDimension(R.dimen.hxui_dp_2);
        tagBoxHeight = getContext().getResources().getDimension(R.dimen.biaozhu_height);
        tagCorner = getContext().getResources().getDimension(R.dimen.biaozhu_corner);
        tagWidthOne = getContext().getResources().getDimension(R.dimen.biaozhu_width_one_text);
        tagWidthTwo = getContext().getResources().getDimension(R.dimen.biaozhu_width_two_text);
        tagWidthThree = getContext().getResources().getDimension(R.dimen.hxui_dp_32);
        tagWidthFour = getContext().getResources().getDimension(R.dimen.hxui_dp_36);

        stockNamePaint = new Paint();
        stockNamePaint.setAntiAlias(true);
        smallNamePaint = new Paint();
        smallNamePaint.setAntiAlias(true);
        valuePaint = new Paint();
        valuePaint.setAntiAlias(true);
        valuePaint.setTypeface(HQTypeFace.getTypeface());
        // This boolean resource decides whether drawPlainText centers the fixed-column text in
        // cellWidth or starts it at cellPaddingRight.
        fixColumnCenterText = getContext().getResources().getBoolean(R.bool.dragable_list_fix_column_center_text);

        tagPadding = (int) getContext().getResources().getDimension(R.dimen.hxui_dp_4);
        tagHeight = getContext().getResources().getDimension(R.dimen.hxui_dp_14);
    }

    /**
     * 个股代码的颜色
     */
    public int getStockCodeColor() {
        // The theme color is looked up on every call, so a theme change shows on the next draw.
        return ThemeManager.getColor(getContext(), R.color.hangqing_table_stockcode_color);
    }

    /**
     * onDraw
     *
     * @param canvas canvas
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Outside map mode, drawing needs at least two values (the fixed text plus one column) and
        // one color per value. Otherwise nothing is drawn at all.
        if (fontType != 3 && (cellValues == null || cellColors == null || (cellValues.length < 2
                || cellValues.length != cellColors.length))) {
            return;
        }

        // Stays 0 in map mode when cellValues was never set, so array-based loops run no
        // iterations.
        int number = 0;

        if (cellValues != null) {
            number = cellValues.length;
        }

        if (displayType == FIX_VIEW) {
            // fixLineNumber is a float compared with whole numbers. The setData overloads only
            // assign it from int values.
            if (fixLineNumber == 2) {
                if (fontType == 3) {
                    if (isRowDataValid(rowValues, rowColors, firstShowIds, secondShowIds)) {
                        drawFirstRowPair(canvas, 0);
                    }
                } else {
                    // 绘制股票名称与代码
                    drawStockHeader(canvas, 0);
                }
            } else if (fixLineNumber == 3) {
                drawCheckboxItem(canvas, true);
            } else if (fixLineNumber == 4) {
                drawCheckboxItem(canvas, false);
            } else {
                drawPlainText(canvas);
            }
        } else if (displayType == CONTENT_VIEW) {
            if (fontType == 4) {
                drawBlank(canvas, number);
            } else if (fontType == 1) {
                drawValues(canvas, number, 0);
            } else if (fontType == 3) {
                if (isRowDataValid(rowValues, rowColors, firstShowIds, secondShowIds)) {
                    // In map mode the column count comes from firstShowIds, not from cellValues.
                    drawTwoLineRows(canvas, firstShowIds.length, 0);
                }
            } else {
                onDrawWithWeiTuo(canvas, number, 0);
            }
        }
    }

    /**
     * Requires all four arguments to be non-null, at least one value, and value and color maps of
     * equal size. The id arrays may be empty, and their ids are not checked against the map keys.
     */
    public final boolean isRowDataValid(HashMap<Integer, String> rowvalues, HashMap<Integer, Integer> rowColors,
                                        int[] firstShowIds, int[] secondShowIds) {
        if (rowColors == null || rowvalues == null || firstShowIds == null || secondShowIds == null ||
                rowvalues.size() <= 0 || rowColors.size() != rowvalues.size()) {
            return false;
        }

        return true;
    }

    /**
     * 带委托的列表按各列宽度绘制，放不下时缩小字号或分多行显示
     *
     * @param canvas
     * @param number
     */
    public void onDrawWithWeiTuo(Canvas canvas, int number, float currectheigh) {
        // Lays out columns by summing cellWidths. Each value is shrunk in shrinkStep steps until
        // at least one pixel of its usable width remains. If that takes more than maxShrinkSteps
        // steps, the text is instead wrapped at the size reduced by maxShrinkSteps steps, on at
        // most four lines that split the height evenly. The currectheigh argument is overwritten
        // before it is used.
        float mStockValueSize = adjustFontSize(valueTextSize);
        int hasnotCount = 0;

        // Starts at 1 because index 0 is the fixed-column text. The size is reset on each pass
        // because the previous column may have shrunk valuePaint.
        for (int i = 1; i < number; i++) {

            valuePaint.setTextSize(mStockValueSize);
            // Skipped columns are counted so that the padding rules below use the visible position
            // i - hasnotCount. The x offset from sumWidthBefore(i) still includes the widths of
            // skipped columns.
            if (filterIndexes != null && filterIndexes.contains(i)) {
                hasnotCount++;
                continue;
            }
            String text = cellValues[i];

            if (text == null || cellWidths == null) {
                continue;
            }

            // Visible position 1 subtracts only the small padding, position 3 subtracts both
            // paddings, and other positions subtract the normal one. For example, a width of 200
            // with paddings of 30 and 10 leaves 190, 160 and 170 for positions 1, 3 and the rest.
            int preRemainginWidth = cellWidths[i] - valuePaddingRight;

            if (i - hasnotCount == 1) {
                preRemainginWidth = cellWidths[i] - paddingRightSmall;
            } else if (i - hasnotCount == 3) {
                int realRemainginWidth = cellWidths[i] - paddingRightSmall;
                preRemainginWidth = realRemainginWidth - valuePaddingRight;
            }
            float remainginWidth = remainingWidth(text, valuePaint, preRemainginWidth);
            int count = 0;
            // remainingWidthShrunk measures with a separate Paint, so valuePaint is not changed
            // during the search. For example, text 20 pixels too wide that frees 6 pixels per step
            // ends with count 4, the first step that leaves at least 1 pixel.
            while (remainginWidth < 1) {
                count++;
                remainginWidth = remainingWidthShrunk(text, valuePaint, preRemainginWidth, count, shrinkStep);
            }
            // Each wrapped line is centered in the column and gets an equal band of the height,
            // computed with integer division. Its baseline sits halfway down the band after adding
            // -ascent. For example, a height of 90 with three lines and an ascent of -12 gives
            // baselines 21, 51 and 81.
            if (count > maxShrinkSteps) {
                Paint newpaint = new Paint();
                newpaint.setTextSize(mStockValueSize - maxShrinkSteps * shrinkStep);
                int count1 = countLines(text, preRemainginWidth, newpaint);
                int count2 = Math.min(4, count1);//最多只允许4行
                for (int ii = 1; ii <= count2; ii++) {
                    String texttemp = lineText(text, ii, preRemainginWidth, newpaint);
                    newpaint.setColor(resolveColor(cellColors[i]));
                    newpaint.ascent();
                    float ifc = preRemainginWidth - newpaint.measureText(texttemp);
                    currectheigh =  getHeight() / count2 * (ii-1)
                            + (getHeight() / count2 - newpaint.ascent()) / 2.0f;
                    canvas.drawText(texttemp,sumWidthBefore(i)+ifc/2.0f, currectheigh, newpaint);
                }
            }  else {
                // A value that fits after shrinking is drawn at the reduced size. It is centered
                // by adding half the remaining width to the column's x, with the baseline at
                // (height - ascent) / 2 truncated to int.
                if (count > 0) {
                    // 根据计算的缩小次数缩小文字
                    valuePaint.setTextSize(mStockValueSize - count * shrinkStep);
                }
                valuePaint.setColor(resolveColor(cellColors[i]));
                valuePaint.ascent();
                // 居中显示
                float diff = 0;
                currectheigh = (int) ((getHeight() - valuePaint.ascent()) / 2.0f);
                diff = remainginWidth / 2;
                canvas.drawText(text, (sumWidthBefore(i)+diff), currectheigh, valuePaint);
            }
        }
    }

    /**
     * Adds cellWidths from index 1 up to index - 1, so the column at index 1 starts at x 0. With
     * widths 100 and 120 at indexes 1 and 2, index 3 starts at 220. cellWidths must be non-null
     * and hold at least index entries.
     */
    public final int sumWidthBefore(int index){
        int sum = 0;
        for(int i=1;i<index;i++){
            sum += cellWidths[i];
        }
        return sum;
    }

    /**
     * 计算文字按宽度折行后的行数
     */
    public final int countLines(String content, int width, Paint paint) {
        // Greedy wrap, one character at a time. When the run from lineStart to end becomes wider
        // than width, a new line starts at the character just added. For equal-width "ABCDEFG"
        // where three characters fit, the lines are ABC, DEF and G, so the result is 3. Empty
        // content returns 1.
        int length = content.length();
        int lineStart = 0;
        int lineCount = 1;
        for (int end = 1; end <= length; end++) {
            if (paint.measureText(content.substring(lineStart, end)) > width) {
                lineCount++;
                lineStart = end - 1;
            }
        }
        return lineCount;
    }

    /**
     * 获取文字按宽度折行后第rowNum行的内容
     */
    public final String lineText(String content, int rowNum, int width, Paint paint) {
        // Repeats the countLines walk and stops at the requested row. The last row, or any row
        // number beyond the count, runs to the end of the content. In the countLines example, row
        // 2 returns DEF and row 3 returns G.
        int length = content.length();
        int lineEnd = 0;
        int lineStart = 0;
        int row = 1;
        for (int end = 1; end <= length; end++) {
            if (paint.measureText(content.substring(lineStart, end)) > width) {
                if (row == rowNum) {
                    lineEnd = end - 1;
                    break;
                }
                row++;
                lineStart = end - 1;
            }
        }
        return lineEnd == 0 ? content.substring(lineStart) : content.substring(lineStart, lineEnd);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Runs the same row-breaking walk that drawStockTags uses for chips to count the chip
        // rows, then grows the height spec by tagHeight plus codePaddingTop for each row while
        // keeping its mode. Each row starts at cellPaddingRight, and chips in a row are separated
        // by tagPadding.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // 计算所有股票标签要占几行，并为其增加高度
        tagRowCount = 0;
        if (stockTagData != null && TextUtils.equals(stockCode, stockTagData.getStockCode())) {
            tagMeasurePaint.setTextSize(adjustFontSize(getContext().getResources().getDimension(R.dimen.font_20)));
            float eachRowCount = 0;
            String[] textArray = stockTagData.getTagArray();
            for (String s : textArray) {
                if (TextUtils.isEmpty(s)) {
                    continue;
                }
                // Example: width 300, cellPaddingRight 30 and tagPadding 4, with chip widths (text
                // plus padding) of 100, 150 and 80. The first chip opens row 1 at 130. The second
                // fits because 154 <= 170, bringing the row to 284. The third needs 84 > 16, so
                // row 2 opens at 110, and tagRowCount ends at 2.
                float textWidth = tagMeasurePaint.measureText(s) + 2 * tagPadding;
                if (eachRowCount > 0) {
                    float nextWidth = tagPadding + textWidth;
                    if (nextWidth <= width - eachRowCount) {
                        eachRowCount = eachRowCount + tagPadding + textWidth;
                    } else {
                        tagRowCount++;
                        eachRowCount = cellPaddingRight + textWidth;
                    }
                } else {
                    tagRowCount++;
                    eachRowCount = cellPaddingRight + textWidth;
                }
            }
            if (tagRowCount > 0) {
                int heightModeSpec = MeasureSpec.getMode(heightMeasureSpec);
                int heightSize = MeasureSpec.getSize(heightMeasureSpec);
                // The float product is added through a compound assignment to an int, so any
                // fraction is dropped.
                heightSize += tagRowCount * (tagHeight + codePaddingTop);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, heightModeSpec);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public final void drawFirstRowPair(Canvas canvas, float currectheigh) {
        // Map-mode fixed column: draws the value of the first id in each id array, at x
        // paddingRightSmall. The first baseline sits codePaddingTop/2 above the middle, and the
        // second is lower by -ascent plus codePaddingTop. With a height of 100, padding 10 and an
        // ascent of -20, the baselines are 45 and 75.
        float mStockValueSize = adjustFontSize(stockNameSmallSize);
        valuePaint.setTextSize(mStockValueSize);
        int preRemainginWidth = cellWidth - paddingRightSmall * 2;
        float firstRowHeight =  getHeight() / 2 - codePaddingTop / 2;
        float secondRowHeight = firstRowHeight - valuePaint.ascent() + codePaddingTop;

        String firstText = DEFAULTVALUE;
        String secondText = DEFAULTVALUE;
        int firstcolor = -1;
        int secondcolor = -1;
        if (firstShowIds.length > 0) {
            int index1 = firstShowIds[0];
            // get returns null for an id not in the map, and drawCell then draws the placeholder.
            // A missing color stays -1 and still goes through resolveColor.
            firstText = rowValues.get(index1);
            Integer color1 = rowColors.get(index1);
            if (color1 != null) {
                firstcolor = color1;
            }
        }
        if (secondShowIds.length > 0) {
            int index2 = secondShowIds[0];
            secondText = rowValues.get(index2);
            Integer color2 = rowColors.get(index2);
            if (color2 != null) {
                secondcolor = color2;
            }
        }

        drawCell(canvas, 0, firstRowHeight, preRemainginWidth, firstText, firstcolor, true);
        drawCell(canvas,0, secondRowHeight, preRemainginWidth, secondText, secondcolor, true);

    }

    /**
     * 绘制两行item
     *
     * @param canvas
     * @param number
     */
    public final void drawTwoLineRows(Canvas canvas, int number, float currectheigh) {
        // Draws map columns 1 to number - 1, each shifted right by (i - 1) * cellWidth, on the
        // same two baselines as drawFirstRowPair. currectheigh is reused as that x offset. Because
        // drawCell offsets by the remaining width, the text is right-aligned within each cell.
        int starty = 1;
        int preRemainginWidth = cellWidth - paddingRightSmall * 2;
        float mStockValueSize = adjustFontSize(stockNameSmallSize);

        valuePaint.setTextSize(mStockValueSize);
        float firstRowHeight =  getHeight() / 2 - codePaddingTop / 2;
        float secondRowHeight = firstRowHeight - valuePaint.ascent() + codePaddingTop;

        for (int i = starty; i < number; i++) {
            String firstText = DEFAULTVALUE;
            String secondText = DEFAULTVALUE;
            int firstcolor = -1;
            int secondcolor = -1;

            // The two id arrays may differ in length. A line without an id at this index shows the
            // placeholder.
            if (firstShowIds.length > i) {
                int index1 = firstShowIds[i];
                firstText = rowValues.get(index1);
                Integer color1 = rowColors.get(index1);

                if (color1 != null) {
                    firstcolor = color1;
                }
            }
            if (secondShowIds.length > i) {
                int index2 = secondShowIds[i];
                secondText = rowValues.get(index2);

                Integer color2 = rowColors.get(index2);
                if (color2 != null) {
                    secondcolor = color2;
                }
            }

            currectheigh = (i-starty) * cellWidth;

            drawCell(canvas,currectheigh, firstRowHeight, preRemainginWidth, firstText, firstcolor, false);
            drawCell(canvas,currectheigh, secondRowHeight, preRemainginWidth, secondText, secondcolor, false);
        }
    }

    /**
     * 绘制股票名称，有股票代码时再绘制代码与标签
     *
     * @param canvas
     */
    public final void drawStockHeader(Canvas canvas, float currectheigh) {
        // fitTextSize receives stockNameSmallSize without adjustFontSize, unlike the full-size
        // paint. It shrinks the small paint's size for this name toward the hxui_dp_10 floor.
        String mStockName = cellValues[0];
        stockNamePaint.setTextSize(adjustFontSize(stockNameTextSize));
        valuePaint.setTextSize(adjustFontSize(valueTextSize));
        float smallWidth = getContext().getResources().getDimension(R.dimen.hxui_dp_10);
        smallNamePaint.setTextSize(fitTextSize(stockNameSmallSize, mStockName, smallWidth, cellWidth - cellPaddingRight));

        float textHeight;
        // Must run before currentPaint is read below, because it assigns currentPaint. If even the
        // small paint is too wide, the name comes back cut short with a trailing ellipsis.
        mStockName = fitStockName(mStockName, stockNamePaint, smallNamePaint, cellWidth - cellPaddingRight, true);
        if (TextUtils.isEmpty(mStockName)) {
            mStockName = DEFAULTVALUE;
        }

        // Without a code, the name is centered in the full height with baseline (height - size) /
        // 2 - ascent. A height of 100, a size of 20 and an ascent of -18 give 58.
        if( TextUtils.isEmpty(stockCode)){
            textHeight = (int) ((getHeight() - currentPaint.getTextSize()) / 2.0f - currentPaint.ascent());
            currentPaint.setColor(resolveColor(cellColors[0]));
            currentPaint.ascent();
            canvas.drawText(mStockName, cellPaddingRight, textHeight, currentPaint);
        }else{
            float height = getHeight();
            // Removes the rows onMeasure added for tags, so the name and code stay in the original
            // row area and the chips go below them.
            if (stockTagData != null && TextUtils.equals(stockCode, stockTagData.getStockCode()) && tagRowCount > 0) {
                height -= tagRowCount * (tagHeight + codePaddingTop);
            }
            // For example, a remaining height of 96 puts the name baseline at 44. The code line
            // then goes below it by -ascent of valuePaint plus codePaddingTop.
            textHeight = height / 2.0f - height / 24.0f;
            currentPaint.setColor(resolveColor(cellColors[0]));
            currentPaint.ascent();
            canvas.drawText(mStockName, cellPaddingRight, textHeight, currentPaint);
            drawStockLabel(canvas, textHeight - valuePaint.ascent() + codePaddingTop);
        }
    }

    /**
     * Recursive: each call tries a size one shrinkStep smaller until the text fits, and returns
     * minFontSize once the next step would fall below it. Start 24, step 2, floor 20, fitting only
     * at 18: 24, 22 and 20 fail, 18 would be below the floor, so the result is 20.
     */
    public final float fitTextSize(float hqFontSize, String text, float minFontSize, int fixColumnWidth) {
        Paint tempPaint = new Paint();
        tempPaint.setAntiAlias(true);
        tempPaint.setTextSize(hqFontSize);
        if (tempPaint.measureText(text) > fixColumnWidth) {
            if (hqFontSize - shrinkStep < minFontSize) {
                return minFontSize;
            }
            return fitTextSize(hqFontSize - shrinkStep, text, minFontSize, fixColumnWidth);
        }
        return hqFontSize;
    }

    /**
     * Null text counts as zero width, so the whole width remains. A negative result means the text
     * overflows.
     */
    public float remainingWidth(String text, Paint paint, int widthToCount) {
        float textWidth = 0;
        if (text != null) {
            textWidth = paint.measureText(text);
        }
        float remained = widthToCount - textWidth;
        return remained;
    }

    /**
     * Lowers the paint size one shrinkStep at a time until the text is narrower than widthToCount,
     * or until maxShrinkSteps steps have been taken. Text that still overflows is cut with an
     * ellipsis and offset by valuePaddingRight. The text is then right-aligned, or centered for
     * ALIGN_CENTER columns, within the band at (index - hasntIndex - 1) * cellWidth. The original
     * size is restored at the end.
     */
    public void drawShrunkText(Canvas canvas, String text, int widthToCount, int index, int hasntIndex, float height,
                               Paint paint) {
        float ft = paint.getTextSize();
        float size = ft;
        int count = 0;
        while (true) {
            if (count >= maxShrinkSteps) {
                break;
            }
            count += 1;
            size -= shrinkStep;
            paint.setTextSize(size);
            float width = paint.measureText(text);
            if (width < widthToCount) {
                break;
            }
        }
        paint.setColor(resolveColor(cellColors[index]));
        paint.ascent();
        float remainginWidth = widthToCount - paint.measureText(text);
        if (remainginWidth < 0) {
            text = truncateWithEllipsis(text, valuePaint, widthToCount, false);
            remainginWidth = valuePaddingRight;
        }

        if (alignPatterns != null && alignPatterns[index] == ALIGN_CENTER) {
            canvas.drawText(text, remainginWidth / 2.0f + (index - hasntIndex - 1) * cellWidth, height, valuePaint);
        } else {
            canvas.drawText(text, remainginWidth + (index - hasntIndex - 1) * cellWidth, height, valuePaint);
        }

        paint.setTextSize(ft);
    }

    /**
     * The array is sized from cellValues the first time this is called, so data must be set first.
     * The array keeps that length afterwards, and column numbers outside it are ignored. pattern
     * is unboxed, so it must not be null.
     */
    public void setColumnAlignPattern(int colunnNumber, Byte pattern) {
        if (cellValues == null) {
            return;
        }

        if (alignPatterns == null) {
            alignPatterns = new byte[cellValues.length];
        }
        if (colunnNumber >= 0 && colunnNumber < alignPatterns.length) {
            alignPatterns[colunnNumber] = pattern;
        }
    }

    /**
     * Takes effect on the next draw and overrides the resource value loaded in initResources.
     */
    public void setStockValueSize(float stockValueSize) {
        this.valueTextSize = stockValueSize;
    }

    /**
     * Replaces the normal right padding and sets the small one to zero. Position-1 columns then
     * use the full cell width, and position-3 columns subtract only the new margin.
     */
    public void setRebuildMarginRight(int rebuildRightMargin) {
        rebuildMargin = true;
        valuePaddingRight = rebuildRightMargin;
        paddingRightSmall = 0;
    }

    /**
     * With fontType 4 the content columns are left empty.
     */
    public void drawBlank(Canvas canvas, int number) {

    }

    /**
     * option is a bit set. The DRAW_OPTION_ELIPSIS bit makes overflowing text go through ellipsize
     * instead of shrinking. Bit value 1 is shared by DRAW_OPTION_UNCOVER and ALIGN_CENTER, and
     * drawValues tests it.
     */
    public void setOption(byte option) {
        this.option = option;
    }

    /**
     * Fixed-width layout: column i is drawn in the band starting at (i - filterCount - 1) *
     * cellWidth, right-aligned by default or centered where alignPatterns says so. All columns
     * share one baseline, at (height - ascent) / 2 truncated to int.
     */
    public void drawValues(Canvas canvas, int number, float currectheigh) {
        valuePaint.setTextSize(valueTextSize);
        currectheigh = (int) ((getHeight() - valuePaint.ascent()) / 2.0f);
        int filterCount = 0;
        for (int i = 1; i < number; i++) {
            if (filterIndexes != null && filterIndexes.contains(i)) {
                filterCount++;
                continue;
            }
            String text = cellValues[i];

            if (TextUtils.isEmpty(text)) {
                text = DEFAULTVALUE;
            }
            int preRemainginWidth;

            // Same position rules as onDrawWithWeiTuo, but based on the single cellWidth for every
            // column.
            if (i - filterCount == 1) {
                preRemainginWidth = cellWidth - paddingRightSmall;
            } else if (i - filterCount == 3) {
                preRemainginWidth = cellWidth - paddingRightSmall - valuePaddingRight;
            } else {
                preRemainginWidth = cellWidth - valuePaddingRight;
            }
            float remainginWidth = remainingWidth(text, valuePaint, preRemainginWidth);
            // Without the ellipsis bit, fitStockName may shorten a number, and it also points
            // currentPaint at valuePaint; drawShrunkText then shrinks and draws the result. With
            // the bit, ellipsize reformats or truncates the text, and the loop draws it below.
            if (remainginWidth < 0) {
                if ((option & DRAW_OPTION_ELIPSIS) != DRAW_OPTION_ELIPSIS) {

                    String newText = fitStockName(text, valuePaint, valuePaint, preRemainginWidth, false);
                    if (newText.equals(text)) {
                        drawShrunkText(canvas, text, preRemainginWidth, i, filterCount, currectheigh, valuePaint);
                        continue;
                    } else {
                        drawShrunkText(canvas, newText, preRemainginWidth, i, filterCount, currectheigh, valuePaint);
                        continue;
                    }
                } else {
                    // 用省略号的方式补齐
                    text = ellipsize(text, valuePaint, (float) preRemainginWidth);
                    remainginWidth = remainingWidth(text, valuePaint, preRemainginWidth);
                }
            }
            valuePaint.setColor(resolveColor(cellColors[i]));
            valuePaint.ascent();
            // After ellipsize the text can still overflow. When option bit 1 is set, it is then
            // offset by valuePaddingRight instead of a negative amount.
            if (remainginWidth < 0 && (option & ALIGN_CENTER) == ALIGN_CENTER) {
                remainginWidth = valuePaddingRight;
            }
            if (alignPatterns != null && alignPatterns[i] == ALIGN_CENTER) {
                canvas.drawText(text, remainginWidth / 2 + (i - filterCount - 1) * cellWidth, currectheigh, valuePaint);
            } else {
                canvas.drawText(text, remainginWidth + (i - filterCount - 1) * cellWidth, currectheigh, valuePaint);
            }
        }
    }

    /**
     * Returns the name unchanged when it fits with paint. Otherwise currentPaint becomes small,
     * and if small also overflows, short text gets an ellipsis while other text may be reformatted
     * as a number. currentPaint is assigned on every call, even for a null name, which returns
     * null.
     */
    public String fitStockName(String name, Paint paint, Paint small, int maxWidth, boolean isShortText) {
        currentPaint = paint;
        if (name == null) {
            return name;
        }
        float resPaint = paint.measureText(name);

        if (resPaint > maxWidth) {
            currentPaint = small;
            float resSmall = small.measureText(name);
            if (resSmall > maxWidth) {
                int textLength = name.length();
                if (isShortText) {
                    name = truncateWithEllipsis(name, small, maxWidth, false);
                } else {
                    int indexDot = name.indexOf(".");
                    if (indexDot > 0) {
                        // For example, "12.34" followed by TEN_THOUSAND_UNIT becomes "12" followed
                        // by the same unit. Decimals are cut off, not rounded. This branch needs a
                        // dot after the first character.
                        String wan = name.substring(textLength - 1, textLength);
                        if (TEN_THOUSAND_UNIT.equals(wan) || HUNDRED_MILLION_UNIT.equals(wan)) {//最后一位是 万、亿单位时去掉小数部分
                            name = name.substring(0, indexDot) + wan;
                        } else {
                            // 纯数字时保留两位小数
                            String numberPattern = "\\d+\\.\\d*";
                            Pattern pattern = Pattern.compile(numberPattern);
                            // The whole string must be digits with a single dot. Only then is it
                            // reformatted with pattern "#.##".
                            if (pattern.matcher(name).matches()) {
                                name = new DecimalFormat("#.##").format(Double.valueOf(name));
                            }
                        }
                    }
                }
            }
        }
        return name;
    }

    /**
     * Returns the text untouched when it fits, or when an argument is null or the width is
     * negative. Overflowing text with a dot and a trailing unit is returned as is. Text made only
     * of digits and dots is formatted with #.## and returned without another width check.
     */
    public String ellipsize(String text, Paint paint, float paddingRight) {
        if (text == null || paint == null || paddingRight < 0) {
            return text;
        }

        float textwidth = paint.measureText(text);
        if (textwidth > paddingRight) {
            int textLength = text.length();
            int indexDot = text.indexOf(".");
            if (indexDot > 0) {

                String wan = text.substring(textLength - 1, textLength);
                if (TEN_THOUSAND_UNIT.equals(wan) || HUNDRED_MILLION_UNIT.equals(wan)) {
                    return text;
                } else {

                    String numberPattern = "[\\d.]+";
                    Pattern pattern = Pattern.compile(numberPattern);
                    if (pattern.matcher(text).matches()) {
                        text = new DecimalFormat("#.##").format(Double.valueOf(text));
                        return text;
                    }
                }
            }
            // Other overflowing text is cut only when the ellipsis bit is set, reserving room for
            // one extra character while measuring.
            if ((option & DRAW_OPTION_ELIPSIS) == DRAW_OPTION_ELIPSIS) {
                text = truncateWithEllipsis(text, paint, paddingRight, true);
            }
        }

        return text;
    }

    /**
     * 截断文字并补上省略号
     */
    public final String truncateWithEllipsis(String mStockName, Paint paint, float remainginWidth, boolean append) {
        // Tries prefixes from length - 1 down to 0 and returns the first that fits, followed by
        // the ellipsis character. If four letters of "ABCDE" fit, the result is "ABCD" plus the
        // ellipsis. With append, one '.' is measured as room for the ellipsis. If no prefix fits,
        // the string is returned unchanged.
        int textLength = mStockName.length();
        for (int i = textLength - 1; i >= 0; --i) {
            String stringLeft = mStockName.substring(0, i);

            if (append) {
                stringLeft = stringLeft + ".";
            }
            if (paint.measureText(stringLeft) <= remainginWidth) {
                return mStockName.substring(0, i) + "\u2026";
            }
        }
        return mStockName;
    }

    /**
     * The cellWidth parameter hides the field and is the usable width, while eachCellheigh is the
     * cell's x offset. Text starts at adjustFontSize(stockNameSmallSize) and is shrunk until at
     * least one pixel remains. It is drawn paddingRightSmall from the offset in the fixed column,
     * or right-aligned by the remaining width elsewhere.
     */
    public void drawCell(Canvas canvas, float eachCellheigh,float firstLinePostion, int cellWidth, String name, int color,
                         boolean isFixColumn) {
        if (name == null) {
            name = DEFAULTVALUE;
        }
        float mStockValueSize = adjustFontSize(stockNameSmallSize);
        valuePaint.setTextSize(mStockValueSize);
        valuePaint.setColor(resolveColor(color));
        int count = 0;
        float remainginWidth = remainingWidth(name, valuePaint, cellWidth);
        //适用于有细微的负值
        while (remainginWidth < 1) {
            count++;
            remainginWidth = remainingWidthShrunk(name, valuePaint, cellWidth, count, shrinkStep);
        }
        if (count > 0) {

            float textSize = mStockValueSize - count * shrinkStep;
            valuePaint.setTextSize(textSize);
        }
        float diff = isFixColumn ? paddingRightSmall : remainginWidth;
        canvas.drawText(name,  eachCellheigh + diff, firstLinePostion, valuePaint);
    }

    /**
     * 按缩小count次后的字号计算剩余宽度
     *
     * @return
     */
    public final float remainingWidthShrunk(String text, Paint paint, int widthToCount, int count, float shrinkSteps) {
        // Measures with a new Paint at paint's size minus count * shrinkSteps, so paint's typeface
        // and other settings are not applied and paint itself is not changed. A size of 18, count
        // 3 and step 2 measures at 12.
        Paint vpaint = new Paint();
        float textSize = paint.getTextSize();
        textSize -= count * shrinkSteps;
        vpaint.setTextSize(textSize);
        float textWidth = 0;
        if (text != null) {
            textWidth = vpaint.measureText(text);
        }
        float remained = widthToCount - textWidth;
        return remained;
    }

    /**
     * 绘制个股标注与代码
     *
     * @param canvas
     */
    public final void drawStockLabel(Canvas canvas, float height) {
        // Each listed stockType picks one label text, chip width and theme color. An unlisted
        // value gives null text and no chip. height is the baseline of the code line. Tag chips
        // are drawn afterwards when stockTagData belongs to this stock.
        String text = "";
        float width = 0;
        int color = 0;
        switch (stockType) {
            case 2:
                text = "HK";
                width = tagWidthOne;
                color = ThemeManager.getColor(getContext(), R.color.hxui_common_color_label_ganggu);
                break;
            case 4:
                text = "US";
                width = tagWidthOne;
                color = ThemeManager.getColor(getContext(), R.color.hxui_common_color_label_us);
                break;
            case 8:
                text = "融";
                width = tagWidthOne;
                color = ThemeManager.getColor(getContext(), R.color.hxui_common_color_label_new);
                break;
            case 16:
            // These three values share one label.
            case 32768:
            case 65536:
                text = "贵";
                width = tagWidthOne;
                color = ThemeManager.getColor(getContext(), R.color.hxui_common_color_label_gjs);
                break;
            case 32:
                text = "沪HK";
                width = tagWidthTwo;
                color = ThemeManager.getColor(getContext(), R.color.hxui_common_color_label_ganggu);
                break;

            case 64:
                text = "深HK";
                width = tagWidthTwo;
                color = ThemeManager.getColor(getContext(), R.color.hxui_common_color_label_ganggu);
                break;

            case 512:
                text = "沪深";
                width = tagWidthTwo;
                color = ThemeManager.getColor(getContext(), R.color.hxui_common_color_label_ganggu);
                break;

            case 1024:
                text = "沪港";
                width = tagWidthTwo;
                color = ThemeManager.getColor(getContext(), R.color.hxui_common_color_label_ganggu);
                break;

            case 2048:
                text = "深港";
                width = tagWidthTwo;
                color = ThemeManager.getColor(getContext(), R.color.hxui_common_color_label_ganggu);
                break;
            case 4096:
                text = "新";
                width = tagWidthOne;
                color = ThemeManager.getColor(getContext(), R.color.hxui_common_color_label_new);
                break;
            case 8192:
                text = "次新";
                width = tagWidthTwo;
                color = ThemeManager.getColor(getContext(), R.color.hxui_common_color_label_new);
                break;
            case 16384:
                text = "AH";
                width = tagWidthOne;
                color = ThemeManager.getColor(getContext(), R.color.hxui_common_color_label_ganggu);
                break;
            case 262144:
                text = "高质押";
                width = tagWidthThree;
                color = ThemeManager.getColor(getContext(), R.color.hxui_common_color_label_new);
                break;
            case 1048576:
                text = "创新";
                width = tagWidthThree;
                color = ThemeManager.getColor(getContext(), R.color.hxui_common_color_label_new);
                break;
            case 2097152:
                text = "沪伦";
                width = tagWidthTwo;
                color = ThemeManager.getColor(getContext(), R.color.hxui_common_color_label_ganggu);
                break;
            case 4194304:
                text = HQEQConstants.tagTextKLabel;
                width = tagWidthTwo;
                color = ThemeManager.getColor(getContext(), R.color.hxui_common_color_label_new);
                break;
            case 8388608:
                text = HQEQConstants.tagTextKcLabel;
                width = tagWidthTwo;
                color = ThemeManager.getColor(getContext(), R.color.hxui_common_color_label_new);
                break;
            case 16777216:
                text = HQEQConstants.tagTextKrLabel;
                width = tagWidthTwo;
                color = ThemeManager.getColor(getContext(), R.color.hxui_common_color_label_new);
                break;
            case 33554432:
                text = HQEQConstants.tagTextKrcLabel;
                width = tagWidthTwo;
                color = ThemeManager.getColor(getContext(), R.color.hxui_common_color_label_new);
                break;
            case 67108864:
                text = "±20%";
                width = tagWidthThree;
                color = ThemeManager.getColor(getContext(), R.color.hxui_common_color_label_new);
                break;
            case 268435456:
                text = "退";
                width = tagWidthOne;
                color = ThemeManager.getColor(getContext(), R.color.hxui_color_18);
                break;
            case 536870912:
                text = "创";
                width = tagWidthOne;
                color = ThemeManager.getColor(getContext(), R.color.hxui_common_color_label_new);
                break;
            default:
                text = null;
                break;
        }

        // A chosen color of 0 is handled as no label: only the code is drawn, raised by twice
        // tagCorner.
        if (!TextUtils.isEmpty(text) && color != 0) {
            drawLabel(text, color, width, canvas, height);
        } else {
            valuePaint.setTextSize(adjustFontSize(codeTextSize));
            valuePaint.setTextAlign(Paint.Align.LEFT);
            valuePaint.setColor(getStockCodeColor());
            canvas.drawText(stockCode, cellPaddingRight, height - tagCorner * 2, valuePaint);
        }
        if (stockTagData != null && TextUtils.equals(stockCode, stockTagData.getStockCode())) {
            drawStockTags(stockTagData, canvas, height);
        }
    }

    /**
     * 绘制个股的标签文字
     * @param itemData
     * @param canvas
     * @param height
     */
    public final void drawStockTags(StockTagData itemData,Canvas canvas, float height) {
        // Places chips from cellPaddingRight, starting codePaddingTop below the code baseline. The
        // chip whose text equals itemData.getTag() is drawn as plain text at the middle size
        // without a background. The others get a rounded background, the tag foreground color, the
        // small size and tagPadding on each side. The list is read from the field stockTagData.
        float top = height + codePaddingTop;
        float left = cellPaddingRight;

        float orignalWidth = getMeasuredWidth();
        float nextLeft;

        float smallTextSize = adjustFontSize(getContext().getResources().getDimension(R.dimen.hxui_dp_10));
        float middleTextSize = adjustFontSize(getContext().getResources().getDimension(R.dimen.hxui_dp_12));

        valuePaint.setTextAlign(Paint.Align.CENTER);
        int tagBackgroundColor = ThemeManager.getColor(getContext(), R.color.hx_hangqing_cfg_stock_tag_background);
        int tagForegroundColor = ThemeManager.getColor(getContext(), R.color.hx_hangqing_red_E93030);
        int plainForegroundColor = ThemeManager.getColor(getContext(), R.color.gray_666666);
        String[] textArray = stockTagData.getTagArray();
        for (String text : textArray) {
            if (TextUtils.isEmpty(text)) {
                continue;
            }
            // 处理字体的大小，该标签不画背景
            boolean fillMode = true;
            if (TextUtils.equals(text, itemData.getTag())) {
                valuePaint.setTextSize(middleTextSize);
                valuePaint.setColor(plainForegroundColor);
                fillMode = false;
            } else {
                valuePaint.setTextSize(smallTextSize);
            }
            float textWidth = valuePaint.measureText(text);
            if (fillMode) {
                textWidth += 2 * tagPadding;
            }
            // Any chip after the first adds tagPadding. A chip that would pass the measured width
            // moves to a new row, tagHeight plus codePaddingTop lower, starting again at
            // cellPaddingRight.
            if (left > cellPaddingRight) {
                left += tagPadding;
                nextLeft = left + textWidth;
                if (nextLeft > orignalWidth) {
                    // 需要换行
                    nextLeft = cellPaddingRight + textWidth;
                    top += (tagHeight + codePaddingTop);
                    left = cellPaddingRight;
                }
            } else {
                nextLeft = left + textWidth;
            }

            // A chip still wider than the view after wrapping is shrunk 2 pixels at a time, at
            // most ten times. Its background then ends at the new right edge.
            if (nextLeft > orignalWidth) {
                float size = valuePaint.getTextSize();
                int count = 0;
                while (nextLeft >= orignalWidth) {
                    size -= 2;
                    valuePaint.setTextSize(size);
                    nextLeft = left + valuePaint.measureText(text);
                    count++;
                    if (count >= 10) {
                        break;
                    }
                }
                textWidth = valuePaint.measureText(text);
            }
            if (fillMode) {
                valuePaint.setColor(tagBackgroundColor);
                RectF rect1 = new RectF(left, top, nextLeft, top + tagHeight);
                canvas.drawRoundRect(rect1, tagCorner, tagCorner, valuePaint);
                //绘制文字
                valuePaint.setColor(tagForegroundColor);
            }
            // Centers the text in the chip band: (tagHeight + descent - ascent) / 2 below top,
            // minus tagCorner. With tagHeight 14, descent 3, ascent -10, top 100 and tagCorner 2,
            // the baseline is 111.5.
            float textBaseline = (tagHeight + valuePaint.descent() - valuePaint.ascent()) / 2 + top - tagCorner;
            canvas.drawText(text, left + textWidth / 2, textBaseline, valuePaint);
            // left moves to the chip's right edge, and the next chip starts tagPadding after it.
            left = nextLeft;
        }
    }


    /**
     * Draws a rounded chip of the given width whose bottom edge is the code baseline, with the
     * label centered in it at the hxui_dp_9 size. The code follows to the right after the
     * biaozhu_marginright gap, raised by tagCorner. valuePaint is left with LEFT alignment and the
     * code's size and color.
     */
    public final void drawLabel(String text, int color, float width, Canvas canvas, float height) {
        valuePaint.setColor(color);
        float left = cellPaddingRight;
        RectF rect1 = new RectF(left, height - tagBoxHeight, left + width, height);
        canvas.drawRoundRect(rect1, tagCorner, tagCorner, valuePaint);
        int color2 = ThemeManager.getColor(getContext(), R.color.hxui_common_color_label_text_color);
        valuePaint.setColor(color2);

        valuePaint.setTextSize(adjustFontSize(getContext().getResources().getDimension(R.dimen.hxui_dp_9)));
        valuePaint.setTextAlign(Paint.Align.CENTER);
        // With height 100, tagBoxHeight 16, descent 3, ascent -11 and tagCorner 2, the baseline is
        // 100 - 4 + 2 = 98.
        float baseline = height - (tagBoxHeight + valuePaint.descent() + valuePaint.ascent()) / 2 + tagCorner;
        //左侧文字
        canvas.drawText(text, cellPaddingRight + width / 2, baseline, valuePaint);
        //右侧代码
        valuePaint.setTextSize(adjustFontSize(codeTextSize));
        valuePaint.setTextAlign(Paint.Align.LEFT);
        valuePaint.setColor(getStockCodeColor());
        canvas.drawText(stockCode, cellPaddingRight + width + getContext().getResources().getDimension(R.dimen.biaozhu_marginright), height - tagCorner, valuePaint);
    }

    /**
     * Draws a checkbox bitmap scaled to the hxui_dp_17 height at cellPaddingRight, centered
     * vertically and lowered 2 pixels, followed by the name 3 pixels after it. The name is
     * ellipsized when the ellipsis bit is set. Otherwise it is shrunk one shrinkStep at a time
     * until it fits cellWidth minus the padding and the bitmap width.
     */
    public final void drawCheckboxItem(Canvas canvas, boolean isChecked) {
        String myStockName = cellValues[0];
        Bitmap logoBitmap;
        if (isChecked) {
            logoBitmap = ThemeManager.getTransformedBitmap(getContext(), -2, R.drawable.checkbox_checked);
        } else {
            logoBitmap = ThemeManager.getTransformedBitmap(getContext(), -2, R.drawable.checkbox_unchecked);
        }
        float logWidth = getResources().getDimension(R.dimen.hxui_dp_17);
        logoBitmap = scaleBitmap(logoBitmap, logWidth);
        int logoBitmapWidth = logoBitmap.getWidth();
        float mStockValueSize = adjustFontSize(valueTextSize);
        Paint paint = new Paint();
        paint.setTextSize(mStockValueSize);
        paint.setAntiAlias(true);
        float shrinkSteps = shrinkStep;
        float preRemainginWidth = cellWidth - cellPaddingRight - logoBitmapWidth;
        if ((option & DRAW_OPTION_ELIPSIS) == DRAW_OPTION_ELIPSIS) {
            myStockName = ellipsize(myStockName, paint, preRemainginWidth);

        } else {
            float width = paint.measureText(myStockName);
            int count = 0;
            while (width > preRemainginWidth) {
                count++;
                paint.setTextSize(mStockValueSize - count * shrinkSteps);
                width = paint.measureText(myStockName);
            }
        }

        float currectheigh = (int) ((getHeight() - paint.ascent()) / 2.0f);
        float top = (getHeight() - logoBitmapWidth) / 2 + 2;
        paint.setColor(resolveColor(cellColors[0]));
        canvas.drawBitmap(logoBitmap, cellPaddingRight, top, paint);
        canvas.drawText(myStockName, cellPaddingRight + logoBitmapWidth + 3, currectheigh, paint);
    }

    /**
     * The scale comes from the height, so the result is destWidth tall and keeps its aspect ratio.
     * A 40x48 bitmap with a destWidth of 24 scales by 0.5 to 20x24.
     */
    public final Bitmap scaleBitmap(Bitmap bitmap, float destWidth) {
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        float scale = destWidth / bitmapHeight;
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
        return bitmap;
    }

    /**
     * Single-line fixed-column text that follows the same fit rules as drawCheckboxItem, without
     * the bitmap. The baseline is (height - ascent) / 2 truncated to int.
     */
    public final void drawPlainText(Canvas canvas) {
        String myStockName = cellValues[0];
        float mStockValueSize = adjustFontSize(valueTextSize);
        Paint paint = new Paint();
        paint.setTextSize(mStockValueSize);
        paint.setAntiAlias(true);
        float shrinkSteps = shrinkStep;
        float preRemainginWidth = cellWidth - cellPaddingRight;
        if ((option & DRAW_OPTION_ELIPSIS) == DRAW_OPTION_ELIPSIS) {
            myStockName = ellipsize(myStockName, paint, preRemainginWidth);

        } else {
            float width = paint.measureText(myStockName);
            int count = 0;
            while (width > preRemainginWidth) {
                count++;
                paint.setTextSize(mStockValueSize - count * shrinkSteps);
                width = paint.measureText(myStockName);
            }
        }
        float currectheigh = (int) ((getHeight() - paint.ascent()) / 2.0f);
        paint.setColor(resolveColor(cellColors[0]));
        if (fixColumnCenterText) {
            canvas.drawText(myStockName, (cellWidth - paint.measureText(myStockName)) / 2, currectheigh, paint);
        } else {
            canvas.drawText(myStockName, cellPaddingRight, currectheigh, paint);
        }
    }

    /**
     * Only fontType 2 changes the size: it subtracts fontTypeShrink, which initResources sets from
     * hxui_dp_2. With a shrink of 6, a size of 36 becomes 30.
     */
    public float adjustFontSize(float currectSize) {
        if (fontType == 2) {
            currectSize -= fontTypeShrink;
        }
        return currectSize;
    }


    /**
     * 将颜色值转为view color
     */
    public int resolveColor(int cellColor) {

        // Colors are stored as raw values and converted with this view's context at draw time.
        return HexinUtils.getTransformedColor(cellColor,getContext());
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    /**
     * Replaces the resource sizes loaded in initResources. stockNameSmallSize is not changed here.
     */
    public void setPaintTextSize(float mStockNameBigSize, float mStockCodeSize, float mStockValueSize) {
        stockNameTextSize = mStockNameBigSize;
        codeTextSize = mStockCodeSize;
        valueTextSize = mStockValueSize;
    }

    //获取当前行的股票信息
    public EQBasicStockInfo getStockInfo() {
        // With more than two cell values, the name is cellValues[0] and the code is the stockCode
        // field. In map mode, the name comes from rowValues key 55 and the code from key 4. An
        // empty code, or one equal to the placeholder after trimming, gives null, and so does any
        // other state.
        EQBasicStockInfo stockinfo = null;
        if (cellValues != null && cellValues.length > 2) {
            String name = cellValues[0];
            String code = stockCode;
            if (TextUtils.isEmpty(code) || DEFAULTVALUE.equals(code.trim())) {
                return stockinfo;
            }
            stockinfo = new EQBasicStockInfo(name, code, marketId);
        } else if (rowValues != null && fontType == 3) {
            String name = rowValues.get(55);
            String mStockCode = rowValues.get(4);

            if (TextUtils.isEmpty(mStockCode) || DEFAULTVALUE.equals(mStockCode.trim())) {
                return stockinfo;
            }
            stockinfo = new EQBasicStockInfo(name, mStockCode, marketId);
        }
        return stockinfo;
    }
}
