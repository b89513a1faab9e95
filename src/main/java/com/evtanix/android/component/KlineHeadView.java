/*
 * Draws a stock chart header onto a canvas: a large price with its change and change ratio, a
 * bottom strip, and a grid of label/value cells. Each cell is looked up by draw id in a
 * CurveHeadTextModel, and the order of ids comes from a KlineHeadViewData. Ids 0–3 are fixed as
 * price, change, change ratio and the bottom/time text; ids from 4 on are label/value cells.
 * onDraw picks drawLandscape when HqCoreUtils.isPageTypeOne() holds and drawPortrait otherwise,
 * and onMeasure sizes only the second case. All drawing goes through one shared Paint, so each
 * step first sets the size, color and typeface it needs. setHeadViewData and setCursorVisible
 * refresh the column count, the label mode and the reference price that drawChangeRatio compares
 * with the previous close.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.evtanix.android.component.curve.controller.OnCursorVisibleListener;
import com.evtanix.android.component.curve.data.ColorTextItem;
import com.evtanix.android.component.curve.data.CurveHeadTextModel;
import com.evtanix.android.component.curve.middleware.CurveDataHelper;
import com.evtanix.android.component.headdata.headviewdata.KlineHeadViewData;
import com.evtanix.android.component.headdata.headviewdata.SuperGGKlineHeadViewData;
import com.evtanix.android.theme.ThemeBitmapCacheManager;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.StockMarketUtils;
import com.evtanix.base.core.property.HqCorePropertyUtils;
import com.evtanix.component.base.utils.HexinUtils;
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.text.HQTypeFace;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.lib.utils.ScreenUtils;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

import java.text.DecimalFormat;

public class KlineHeadView extends View implements OnCursorVisibleListener {
    public static final int TOTAL_COLUMN_3 = 3; // 竖屏下需要渲染的列数（3列/左中右）
    public static final int TOTAL_COLUMN_2 = 2; // 竖屏下需要渲染的列数(2列/左中，右左移)
    public static final int TOTAL_COLUMN_OLDER_MODE = 2; // 兼容老样式
    public static final String logTag = "KlineHeadView";
    public static final float halfRatio = 0.5f; // 上标文字相对主文字的缩放比例
    /**
     * Static, yet every instance's initDimens overwrites it from resources, so all views share the
     * last value set. It is the gap between a label and its value and between the change and ratio
     * texts.
     */
    public static float itemGap = 5; // 标题字之间的空隙
    public static final int headerItemCount = 4;
    public static final int SUPER_ENDLINE_MIN_INDEX = 10;
    public static final int SUPER_GAIN_ENDLINE_MIN_INDEX = 8;

    // 各种没有初始化的数据
    public static final String placeholderText = "--";

    // 固定百分数数据
    public static final String zeroPercentText = "0.00%";
    public static final float PERCENT_VALUE = 100.0f;
    // 市盈ttm的key与title(兼容处理)
    public static final String ttmLabelKey = "市盈_TTM";
    public static final String ttmLabelAlias = "市盈A1";

    /**
     * Every draw step mutates this paint and leaves its own size, color and typeface behind.
     * shrinkTextToFit and shrinkPairToFit also reduce its size in place, so the next step must set
     * the size again.
     */
    public Paint paint = new Paint();
    public float screenDensity = ScreenUtils.getDensity();
    public KlineHeadViewData headViewData;
    /**
     * Replaced by headViewData.getSpan() in setHeadViewData, drawLandscape and drawPortrait.
     * Widths and row counts are divided by it.
     */
    public int columnCount = TOTAL_COLUMN_3;//竖屏顶部显示列数
    public float normalTextSize = 0;
    public float itemTextSize = 0;
    public float priceTextSize = 0;
    public int landscapeTopOffset = 0; // 横屏顶部偏移量
    public int landscapeLineOffset = 0;
    public int priceBaselineOffset = 0; // 横屏K线价格的偏移量
    public int leftPaddingOffset = 0;
    public int cellVerticalGap = 0;
    public int columnGap = 0;// 列之间的间隙
    public boolean compactMode = false; // 紧凑样式
    public CurveHeadTextModel headTextModel;
    public boolean showPankouBg = true;
    /**
     * 是否要画底纹
     */
    public boolean needDrawFlag = true;
    public boolean showTime = false; // 是否显示时间的标记

    /**
     * Set only by updateCurrentValue, and only while the cursor is hidden at the last bar. It
     * therefore keeps the last live price while the cursor is shown, which is when drawChangeRatio
     * uses it.
     */
    public float cursorReferenceValue = 0f;
    public Typeface numberTypeface;
    public Typeface defaultTypeface;
    public int rowSpacing = 0; // 竖屏每行之间的间距
    public EQBasicStockInfo stockInfo;
    public float currentPriceTextSize = 0f;
    public float superPriceTextSize = 0f;
    public float rightDataTextSize = 0f;
    public boolean cursorVisible = false;
    public boolean cursorAtLast = false;

    public KlineHeadView(Context context) {
        super(context);
        initDimens();
    }

    public KlineHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDimens();
    }

    public KlineHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDimens();
    }

    /**
     * Called by every constructor. defaultTypeface is read from the fresh paint before any
     * setTypeface call, so it is the paint's initial face, used for labels; numberTypeface is used
     * for numbers. Page type one gets a 24dp price, negative (upward) offsets and compact mode.
     * Other pages get 12dp column gaps and a 30dp price.
     */
    public final void initDimens() {
        defaultTypeface = paint.getTypeface();
        paint.setAntiAlias(true);
        itemGap = getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_4);
        this.normalTextSize = getResources().getDimensionPixelSize(R.dimen.hxui_dp_15);
        this.itemTextSize = getResources().getDimensionPixelSize(R.dimen.hxui_dp_15);
        rowSpacing = getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_11);
        superPriceTextSize = getResources().getDimensionPixelSize(R.dimen.hxui_dp_30);
        currentPriceTextSize = getResources().getDimensionPixelSize(R.dimen.hxui_dp_25);
        rightDataTextSize = getResources().getDimensionPixelSize(R.dimen.hxui_dp_15);
        cellVerticalGap = getResources().getDimensionPixelSize(R.dimen.hxui_dp_7);
        if (!HqCoreUtils.isPageTypeOne()) {
            columnGap = HXUISystemDimensHelper.getDimensionInt(Utils.getAppContext(), R.dimen.hxui_dp_12);
            priceTextSize = getResources().getDimensionPixelSize(R.dimen.hxui_dp_30);
            this.landscapeTopOffset = 0;//横竖屏 顶部数据 距离头图的距离 常量
            this.landscapeLineOffset = getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_8);//横竖屏 顶部数据 两行距离 常量
            leftPaddingOffset = getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_8);
            priceBaselineOffset = -getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_3);//横竖屏 顶部数据 显示位置，负数向上
            compactMode = false;
        } else {
            priceTextSize = getResources().getDimensionPixelSize(R.dimen.hxui_dp_24);
            this.landscapeTopOffset = -getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_4);//横竖屏 顶部数据 距离头图的距离 常量, 负数向上
            this.landscapeLineOffset = -getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_2);//横竖屏 顶部数据 两行距离 常量
            priceBaselineOffset = getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_2);//横竖屏 顶部数据 显示位置，负数向上
            leftPaddingOffset = getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_7);
            compactMode = true;
        }
        numberTypeface = HQTypeFace.getTypeface();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        paint.setTextSize(priceTextSize);
        paint.setTextSize(normalTextSize);
        paint.setTextSize(normalTextSize * 0.8f);
        if (!HqCoreUtils.isPageTypeOne()) {
            boolean showDisplayColumn = headViewData instanceof SuperGGKlineHeadViewData && cursorVisible;
            int currentLine = 4;//此处的行数为竖屏除了第一行价格是常数，剩下几行在变化的行数（单列的条目个数不同），保证视图有足够的高度显示完整
            // Four lines are reserved when the right area has four rows, or three rows with super
            // data and a visible cursor; all other cases get three.
            if (getPortraitRightRow() != 4 && !(getPortraitRightRow() == 3 && showDisplayColumn)) {
                currentLine = 3;
            }
            // Size and typeface must be set here, because getFontHeight and getFontBottomHeight
            // read the current metrics of the shared paint.
            paint.setTextSize(rightDataTextSize);
            paint.setTypeface(numberTypeface);
            int height = (int) (getPaddingTop() + getPaddingBottom() + (getFontHeight() - getFontBottomHeight()) * currentLine + rowSpacing * (currentLine - 1));
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until a text model is set.
        if (headTextModel == null) {
            return;
        }

        // Once a model exists, missing or compact head data is treated as a caller error and
        // throws.
        if (headViewData == null || headViewData.isCompact()) {
            throw new IllegalArgumentException("drawIds is wrong!");
        }

        if (HqCoreUtils.isPageTypeOne()) {
            drawLandscape(canvas);
        } else {
            drawPortrait(canvas);
        }
    }

    @Override
    public void onCursorVisible(boolean visible) {
    }

    public void setHasPankouPopWin(boolean hasPop) {
        this.showPankouBg = hasPop;
    }

    public void setHeadTextModel(CurveHeadTextModel data) {
        this.headTextModel = data;
    }

    public void setNeedDrawFlag(boolean needDrawFlag) {
        this.needDrawFlag = needDrawFlag;
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }

    public void setStockInfo(EQBasicStockInfo stockInfo) {
        this.stockInfo = stockInfo;
    }

    public float getFontBottomHeight() {
        return paint.getFontMetrics().bottom;
    }

    /**
     * Both font helpers measure the shared paint, so their result depends on the size and typeface
     * set just before the call.
     */
    public float getFontHeight() {
        Paint.FontMetrics mFontMetrics = paint.getFontMetrics();
        return mFontMetrics.descent - mFontMetrics.ascent;
    }

    /**
     * The gap between the font's top and its ascent line. drawLandscape uses it as the margin
     * above the first row.
     */
    private float getAscToTopDistance() {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        return fontMetrics.ascent - fontMetrics.top;
    }

    public final void updateCurrentValue() {
        // Returns early while the cursor is shown or not at the last bar, so the reference freezes
        // during cursor display.
        if (cursorVisible || !cursorAtLast) {
            return;
        }
        if (headViewData == null || headTextModel == null) {
            return;
        }
        // A missing id 0 yields the "--" placeholder. Parsing it throws, which is logged below,
        // and the previous reference is kept.
        ColorTextItem currenPrice = getDrawItem(headViewData.getDrawIdAt(0));
        if (null != currenPrice.getValue()) {
            try {
                cursorReferenceValue = Float.parseFloat(currenPrice.getValue());
            } catch (final NumberFormatException e) {
                Logger.withTag(logTag).e("update current value error",e);
            }
        }
    }

    public void setHeadViewData(KlineHeadViewData columnType) {
        // A null argument clears the data but keeps the previous columnCount.
        headViewData = columnType;
        if (columnType != null) {
            columnCount = columnType.getSpan();
        }
        // The label mode is applied before the next draw reads label text. The layout request is
        // posted through GlobalHandler so onMeasure reruns for the new row count.
        applyDrawMode();
        updateCurrentValue();
        GlobalHandler.post(() -> requestLayout());
    }

    /**
     * Sets the cursor state.
     *
     * @param cursorVisible whether the cursor is visible
     * @param cursorAtLast whether the cursor is at the last position
     */
    public void setCursorVisible(final boolean cursorVisible, final boolean cursorAtLast) {
        this.cursorVisible = cursorVisible;
        this.cursorAtLast = cursorAtLast;
        // Switching back to hidden-at-last captures the current price right away. This method does
        // not request a redraw itself.
        updateCurrentValue();
    }

    /**
     * Returns 1 without data. Otherwise the number of cells after the first four is divided by the
     * column count as a float, so fractions round up into the next row case.
     */
    private int getPortraitRightRow() {
        if (headViewData == null) {
            return 1;
        }
        int rowCount = 1;
        // columnCount is refreshed from getSpan() when the head data is set and while drawing.
        // Example: 13 items and 3 columns give (13-4)/3 = 3,
        // so 3 rows; 14 items give 3.33, so 4 rows.
        float f = (float)(headViewData.getColumnCount() - 4) / getPortraitRightColumn();
        // Example: 10 items and 3 columns give 2.0, which is still two rows. With zero columns and
        // more than four items, the float division gives infinity and lands in four rows.
        if (f <= TOTAL_COLUMN_2) {
            rowCount = 2;
        } else if (f <= TOTAL_COLUMN_3) {
            rowCount = 3;
        } else {
            rowCount = 4;
        }
        return rowCount;
    }

    private int getPortraitRightColumn() {
        return columnCount;
    }

    public final void drawLandscape(Canvas canvas) {
        // Label mode 2 is set before any label text is read in this pass.
        if (headViewData instanceof SuperGGKlineHeadViewData) {
            ((SuperGGKlineHeadViewData) headViewData).setLabelMode(2);
        }
        // The save/translate pair shifts everything by the landscape left margin until the restore
        // below. The width subtracts the same margin so the right edge stays inside the view.
        canvas.save();
        float _landscapeLeftOffset = Utils.getAppContext().getResources().getDimensionPixelSize(R.dimen.land_curve_left_margin);
        canvas.translate(_landscapeLeftOffset, 0);//左侧Padding
        columnCount = headViewData.getSpan();
        int left = getPaddingLeft();
        int right = getPaddingRight();
        int top = getPaddingTop();
        int bottom = getPaddingBottom();
        int width = getWidth() - left - right - (int) _landscapeLeftOffset;
        int height = getHeight();
        top += landscapeTopOffset;
        defaultTypeface = paint.getTypeface();
        paint.setTextSize(itemTextSize);
        float bottomHeight = getFontHeight();
        float topHeight = getFontHeight();
        float margin = topHeight / 8;
        float ascToTopDistance = getAscToTopDistance();
        // The margin falls back to an eighth of the font height when the font reports no gap
        // between top and ascent.
        margin = ascToTopDistance == 0 ? margin : ascToTopDistance;
        // Row 1's baseline is one font height below top plus margin. Row 2 adds another font
        // height, itemGap and landscapeLineOffset. Example: top 0, margin 3, height 20, gap 4,
        // offset 8 gives 23 and 8 + 4 + 23 + 20 = 55.
        float yPosColumn1Row1 = top + margin + bottomHeight;
        float yPosColumn1Row2 = landscapeLineOffset + (itemGap + yPosColumn1Row1 + bottomHeight);

        float availableWidth = width;
        // The left column takes 1.1 shares of the width split into columnCount + 1 parts. Example:
        // 1000 px and 4 columns give 220. The price must fit that share less cellVerticalGap.
        float _leftColumnWidth = 1.1f * availableWidth / (columnCount + 1);
        float leftColumnWidth = _leftColumnWidth - cellVerticalGap;
        float cellTextLeft = left + leftPaddingOffset;
        // The price-adjustment note is drawn only when statQ is 1 and the stock belongs to the
        // J0-valid market.
        if (CurveDataHelper.getRuntimeManager().getDataStruct().getStatQ() == 1 && StockMarketUtils.isMarketJ0Valid(stockInfo)) {
            paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.hxui_dp_10));
            paint.setColor(ThemeManager.getColor(getContext(), R.color.gray_666666));
            canvas.drawText(String.valueOf(getContext().getText(R.string.kline_set_hfq)), cellTextLeft, yPosColumn1Row2 - bottomHeight, paint);
        }
        // The 35dp shift applies whether or not the note was drawn, so the price always starts at
        // the same X.
        cellTextLeft += getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_35);//价格数字

        //draw stock price
        ColorTextItem priceItem = getDrawItem(headViewData.getDrawIdAt(0));
        paint.setTextSize(priceTextSize);
        paint.setColor(priceItem.getValueColor());
        paint.setTypeface(numberTypeface);
        String price = textOf(priceItem);
        //价格整体按照宽度进行缩放
        shrinkTextToFit(price, leftColumnWidth, paint);
        // bottomHeight was measured at itemTextSize, not the price size. The price baseline is row
        // 2 less that height, plus priceBaselineOffset.
        canvas.drawText(price, cellTextLeft, yPosColumn1Row2 - bottomHeight + priceBaselineOffset, paint);

        //draw zhang_die_curr zhang_die_bi
        paint.setTextSize(itemTextSize);//默认的涨跌数字的大小
        ColorTextItem currUp = getDrawItem(headViewData.getDrawIdAt(1));
        ColorTextItem changeUpRatio = getDrawItem(headViewData.getDrawIdAt(2));
        String currUpStr = textOf(currUp);
        String changeUpRatioStr = textOf(changeUpRatio);
        // Change and ratio are shrunk together to the column less two gaps, so they share one
        // size. The ratio is then placed after the change's width plus those two gaps.
        shrinkTextToFit(currUpStr + changeUpRatioStr, leftColumnWidth - 2 * itemGap, paint);
        paint.setColor(currUp.getValueColor());
        canvas.drawText(currUpStr, cellTextLeft, yPosColumn1Row2, paint);
        canvas.drawText(changeUpRatioStr, measureTextWidth(currUpStr) + cellTextLeft + 2 * itemGap, yPosColumn1Row2, paint);

        //draw price bottom text
        ColorTextItem bottomItem = getDrawItem(headViewData.getDrawIdAt(3));
        paint.setTypeface(defaultTypeface);
        String time;
        paint.setTextSize(getContext().getResources().getDimensionPixelSize(R.dimen.font_20));
        //draw minute time;
        if (showTime) {
            time = textOf(bottomItem);
            paint.setColor(ThemeManager.getColor(getContext(), R.color.gray_666666));
            canvas.drawText(time, cellTextLeft, getHeight() - 3, paint);
        }
        // The right area starts after the full left share. Its remaining width is split evenly
        // among columnCount columns.
        float rightAreaLeft = cellTextLeft + _leftColumnWidth;
        float availableWidthLeft = availableWidth - rightAreaLeft - itemGap;
        float cellTextTopLeft = rightAreaLeft + itemGap;
        float columnWidth = availableWidthLeft / columnCount;
        // column 1: draw row 1 and row 2
        ColorTextItem col1Row1 = getDrawItem(headViewData.getDrawIdAt(4));
        drawCellText(canvas, 4, col1Row1, cellTextTopLeft, yPosColumn1Row1, columnWidth);
        ColorTextItem col1Row2 = getDrawItem(headViewData.getDrawIdAt(5));
        drawCellText(canvas, 5, col1Row2, cellTextTopLeft, yPosColumn1Row2, columnWidth);

        // Items from 6 go in pairs, one column per pass: item i on row 1 and, if present, i+1 on
        // row 2. The inner i++ plus the loop step advance by two. Example: 9 items put 6 and 7 in
        // the second column and 8 alone in the third.
        for (int i = 6; i < headViewData.getColumnCount(); i++) {
            cellTextTopLeft = cellTextTopLeft + columnWidth;
            ColorTextItem column = getDrawItem(headViewData.getDrawIdAt(i));
            drawCellText(canvas, i, column, cellTextTopLeft, yPosColumn1Row1, columnWidth);
            i++;

            if (i < headViewData.getColumnCount()) {
                column = getDrawItem(headViewData.getDrawIdAt(i));
                drawCellText(canvas, i, column, cellTextTopLeft, yPosColumn1Row2, columnWidth);
            }
        }
        // Restoring here undoes the left-margin translation once the right area is drawn.
        canvas.restore();
        // Drawn after restore, so it uses untranslated view coordinates. While page type one
        // holds, drawHeadlineBackground draws nothing.
        drawHeadlineBackground(canvas);
        paint.setTypeface(defaultTypeface);
    }

    public final void drawPortrait(Canvas canvas) {
        // Rerun on every frame so the super data's label mode follows the current cursor state and
        // property.
        applyDrawMode();
        boolean isSuperGG = headViewData instanceof SuperGGKlineHeadViewData;
        // True only for super data with a visible cursor; the three passes below use it to choose
        // their cursor variants.
        boolean showDisplayColumn = (isSuperGG && cursorVisible);
        columnCount = headViewData.getSpan();
        float width = getWidth() - getPaddingLeft() - getPaddingRight() - getPortraitRightColumn() * columnGap;//最后一列右边不需要间隙
        float bottomNormalFontHeight = getRightDataFontHeight();
        // The width after gaps is split into columnCount + 1 equal cells, with the first cell for
        // the price. Example: 900 px with 3 columns gives 225.
        float topSignalItemWidth = width / (getPortraitRightColumn() + 1); // 每列的宽度
        // The first baseline is the top padding plus the ascent height of the right-data font.
        float normalItemHeight = getPaddingTop() + bottomNormalFontHeight;
        float topSignalItemStartX = getPaddingLeft(); // 第一列左侧距离屏幕左边的距离
        StringBuilder contentDes = new StringBuilder();

        drawCurrentRow(canvas, topSignalItemWidth, topSignalItemStartX, normalItemHeight, bottomNormalFontHeight, showDisplayColumn, contentDes);
        // The last argument decides the bottom strip: the change-since strip for super data with a
        // visible cursor, otherwise the time.
        drawBottomRow(canvas, topSignalItemStartX, isSuperGG, showDisplayColumn);
        drawRightDataArea(canvas, topSignalItemWidth, topSignalItemStartX, normalItemHeight, bottomNormalFontHeight, showDisplayColumn);

        drawHeadlineBackground(canvas);
        paint.setTypeface(defaultTypeface);
    }

    public final void drawCurrentRow(Canvas canvas, float cellWidth, float startX, float normalItemHeight, float bottomNormalFontHeight, final boolean currentHeader, StringBuilder contentDescription) {
        // Defaults to 10, so the price-adjusted offset in drawSecondRow can apply only for a
        // J0-valid stock.
        int priceAdjStatus = 10;
        ColorTextItem currentPrice = getDrawItem(headViewData.getDrawIdAt(0));
        // The second line's baseline is one right-data font height plus rowSpacing below the
        // first.
        float _normalItemHeight = normalItemHeight + bottomNormalFontHeight + rowSpacing;
        //最新价 涨幅 涨跌 剩余行数量决定字体大小
        if (StockMarketUtils.isMarketJ0Valid(stockInfo)) {
            priceAdjStatus = headTextModel.getPriceAdjStatus();
            // When the cursor is hidden and the price is adjusted, a note is drawn on the first
            // baseline. Both baselines then move down by rowSpacing to make room.
            if (!cursorVisible && priceAdjStatus == 1) {//复权京0股票
                paint.setTextSize(getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_15));
                paint.setColor(ThemeManager.getColor(getContext(), R.color.gray_666666));
                canvas.drawText(getResources().getString(R.string.hfq_price), startX, normalItemHeight, paint);
                normalItemHeight += rowSpacing;
                _normalItemHeight += rowSpacing;
            }
        }
        // Three or more right rows use the super layout. Fewer use drawSecondRow, which also
        // handles the cursor variant and the adjusted-price offset.
        if (getPortraitRightRow() >= 3) {
            drawSuperGGRow(canvas, cellWidth, startX, normalItemHeight, 1, currentPrice, _normalItemHeight, contentDescription);
        } else {
            drawSecondRow(canvas, cellWidth, startX, normalItemHeight, currentHeader, 1, currentPrice, _normalItemHeight, priceAdjStatus, contentDescription );
        }
    }

    public final void drawBottomRow(Canvas canvas, float startX, boolean showDisplayColumn, final boolean currentHeader) {
        ColorTextItem bottomItem = getDrawItem(headViewData.getDrawIdAt(3));
        // The true branch is the cursor-shown super case passed from drawPortrait. Otherwise item
        // 3 is drawn as time 3 px above the bottom, only if showTime is set.
        if (currentHeader) {
            // 光标显示时绘制至今涨幅
            drawChangeRatio(canvas, startX, getYesterdayColorTextItem(), bottomItem);
        } else if (showTime) {
            paint.setTypeface(defaultTypeface);
            paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.font_20));
            String bottomText = textOf(bottomItem);
            paint.setColor(ThemeManager.getColor(getContext(), R.color.gray_666666));
            canvas.drawText(bottomText, startX, getHeight() - 3, paint);
        }
    }

    public final float measureLineHeight(Paint paint) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        return fontMetrics.bottom - fontMetrics.top;
    }

    /**
     * The percentage is (reference − close) / close × 100, formatted to two decimals. Close 10
     * with reference 11 gives "10.00%" in red; reference 9 gives "-10.00%" in green. A hidden
     * cursor, a missing or non-positive close, or a non-positive reference gives "--" in the dark
     * text color.
     */
    public final void drawChangeRatio(Canvas canvas, float startX, ColorTextItem yesterDay, ColorTextItem bottomDaysLimit) {
        final String zeroPercent = zeroPercentText;
        String percentStr = zeroPercent;
        int valueColor = ThemeManager.getColor(getContext(), R.color.hx_base_text_dark_color);
        final String notApplicablePercent = placeholderText;
        try {
            if (!cursorVisible || yesterDay.getValue() == null) {
                percentStr = notApplicablePercent;// 获取不到昨收.百分比传这个
            } else {
                // A value of "--" from the placeholder item throws here. percentStr then becomes
                // "--" in the neutral color.
                final float yesterDayValue = Float.parseFloat(yesterDay.getValue());
                if (yesterDayValue <= 0) {
                    percentStr = notApplicablePercent;// 昨收小于等于0传这个
                } else if (cursorReferenceValue <= 0) {
                    percentStr = notApplicablePercent;// 当前值小于等于0传这个
                } else {
                    //涨幅四舍五入保留两位小数
                    DecimalFormat decimalFormat = new DecimalFormat("0.00");
                    float numberTemp = (cursorReferenceValue - yesterDayValue) / yesterDayValue * 100;
                    String decimalStr = decimalFormat.format(numberTemp);
                    percentStr = decimalStr + "%";
                    valueColor = pickChangeColor(valueColor, yesterDayValue);
                }
            }
        } catch (NumberFormatException e) {
            Logger.withTag(logTag).e("number format exception ",e);
            percentStr = notApplicablePercent;
        }

        // The background uses its own paint so the shared paint's color and style stay untouched.
        Paint localPaint = new Paint();
        localPaint.setStyle(Paint.Style.FILL);
        localPaint.setTypeface(defaultTypeface);
        localPaint.setColor(ThemeManager.getColor(getContext(), R.color.gray_F5F5F5));

        String label1 = textOf(bottomDaysLimit);
        String label2 = "至今涨幅";
        String label3 = percentStr;
        // The size is set before the rectangle is computed from ascent and descent, so the
        // rectangle fits 12dp text. Its bottom is 3dp above the view's bottom, its baseline 4dp
        // plus descent above that, and it is inset 6dp from each side.
        paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.hxui_dp_12));
        paint.setTypeface(defaultTypeface);
        paint.setColor(ThemeManager.getColor(getContext(), R.color.hx_base_text_dark_color));
        // The labels use their own baseline: height − 3dp − font bottom − 2dp, which sits inside
        // the rectangle.
        float yPosition = getHeight() - getResources().getDimensionPixelSize(R.dimen.hxui_dp_3) - getFontBottomHeight() - getResources().getDimensionPixelSize(R.dimen.hxui_dp_2);//根据getFontBottomHeight 来设置当前基准线

        // 底部
        int bottomPadding = getResources().getDimensionPixelSize(R.dimen.hxui_dp_3);
        int bgTextSpace = getResources().getDimensionPixelSize(R.dimen.hxui_dp_4);
        int startxPadding = getResources().getDimensionPixelSize(R.dimen.hxui_dp_6);
        int corner = getResources().getDimensionPixelSize(R.dimen.hxui_dp_2);
        float startx = startxPadding;
        float stopx = getWidth() - getResources().getDimensionPixelSize(R.dimen.hxui_dp_6);
        float stopy = getHeight() - bottomPadding; // 底部间距
        float textY = stopy - bgTextSpace - paint.descent();
        float startY = textY + paint.ascent();

        // 画圆角矩形
        canvas.drawRoundRect(startx, startY, stopx, stopy, corner, corner, localPaint);
        paint.setTypeface(numberTypeface);
        // The labels run left to right: label1, a 16dp gap, the fixed label, a 4dp gap, then the
        // colored percent. Each position is measured with the typeface the preceding label was
        // drawn in.
        canvas.drawText(label1, startX, yPosition, paint);
        float iconInter = getResources().getDimensionPixelSize(R.dimen.hxui_dp_16);
        float position2 = startX + paint.measureText(label1) + iconInter;
        paint.setTypeface(defaultTypeface);
        canvas.drawText(label2, position2, yPosition, paint);
        float percentIconInter = getResources().getDimensionPixelSize(R.dimen.hxui_dp_4);
        float position3 = position2 + paint.measureText(label2) + percentIconInter;
        paint.setColor(valueColor);
        paint.setTypeface(numberTypeface);
        canvas.drawText(label3, position3, yPosition, paint);
    }

    /**
     * Red when the reference is above the close, green when below. Equal values keep the base
     * color.
     */
    public final int pickChangeColor(final int baseColor, float yesterDayValue) {
        int valueColor = baseColor;
        if (cursorReferenceValue > yesterDayValue) {
            valueColor = ThemeManager.getColor(getContext(), R.color.hx_hangqing_new_red);
        } else if (cursorReferenceValue < yesterDayValue) {
            valueColor = ThemeManager.getColor(getContext(), R.color.theme_style_curve_green);
        }
        return valueColor;
    }

    public final void drawHeadlineBackground(Canvas canvas) {
        // Drawn only outside page type one, and only while both the pankou flag and the draw flag
        // are set. A missing cached bitmap draws nothing.
        if (!HqCoreUtils.isPageTypeOne() && showPankouBg && needDrawFlag) {
            int drawableRes = ThemeManager.getDrawableRes(getContext(), R.drawable.fenshi_headline_bg);
            Bitmap bitmap = ThemeBitmapCacheManager.getBitmap(getContext(), drawableRes);
            if (bitmap != null) {
                int labelOffset = getResources().getDimensionPixelSize(R.dimen.fenshi_pop_label_offset);
                // 底纹绘制在右下角
                canvas.drawBitmap(bitmap, getWidth() - bitmap.getWidth() - labelOffset, getHeight() - bitmap.getHeight() - labelOffset, paint);
            }
        }
    }

    public final void drawSuperGGRow(Canvas canvas, float cellWidth, float startX, float normalItemHeight, int startIndex, ColorTextItem columnItem, float _normalItemHeight, StringBuilder contentDescription) {
        // The price is shrunk to the full cell width at the super size, then offset from the given
        // baseline by a dimension. The change and ratio come from startIndex and startIndex + 1,
        // and are offset from the second baseline.
        paint.setTextSize(superPriceTextSize);
        paint.setColor(columnItem.getValueColor());
        paint.setTypeface(numberTypeface);
        String value = textOf(columnItem);
        // Each drawn text is also appended, after its string resource, to the caller's builder.
        contentDescription.append(getContext().getString(R.string.chicang_tablehead_price)).append(value);
        shrinkTextToFit(value, cellWidth, paint);
        canvas.drawText(value, startX, normalItemHeight + getResources().getDimensionPixelSize(R.dimen.kline_super_xj_offset), paint);
        paint.setTextSize(normalTextSize);

        //涨跌
        ColorTextItem change = getDrawItem(headViewData.getDrawIdAt(startIndex));
        //涨跌幅
        ColorTextItem changeRatio = getDrawItem(headViewData.getDrawIdAt(startIndex + 1));
        String changeText = textOf(change);
        String changeRatioText = textOf(changeRatio);
        contentDescription.append(getContext().getString(R.string.amount_up)).append(changeText);
        contentDescription.append(getContext().getString(R.string.increase)).append(changeRatioText);

        shrinkTextToFit(changeText + changeRatioText, cellWidth - 2 * itemGap, paint);
        paint.setColor(change.getValueColor());
        float lineHeight = _normalItemHeight + getResources().getDimensionPixelSize(R.dimen.kline_super_zd_offset);
        canvas.drawText(changeText, startX, lineHeight, paint);
        float percentFlagX = startX + measureTextWidth(changeText) + 2 * itemGap;
        canvas.drawText(changeRatioText, percentFlagX, lineHeight, paint);
    }

    public final void drawSecondRow(Canvas canvas, float cellWidth, float startX, float normalItemHeight, final boolean currentHeader, int startIndex, ColorTextItem columnItem,float _normalItemHeight, int priceAdjStatus, StringBuilder contentDescription) {
        // The cursor variant draws the price at currentPriceTextSize relative to the given
        // baseline. Otherwise the super size is used at a fixed position from the top.
        if (currentHeader) {
            paint.setTextSize(currentPriceTextSize);
            paint.setColor(columnItem.getValueColor());
            paint.setTypeface(numberTypeface);
            String value = textOf(columnItem);
            contentDescription.append(getContext().getString(R.string.chicang_tablehead_price)).append(value);
            // The budget adds columnGap and subtracts itemGap, so the price may extend into the
            // gap before the first right column.
            shrinkTextToFit(value, cellWidth + columnGap - itemGap, paint);
            normalItemHeight = normalItemHeight + getResources().getDimensionPixelSize(R.dimen.kline_normal_xj_offset_new);
            canvas.drawText(value, startX, normalItemHeight, paint);
        } else {
            paint.setTextSize(superPriceTextSize);
            paint.setColor(columnItem.getValueColor());
            paint.setTypeface(numberTypeface);
            String value = textOf(columnItem);
            contentDescription.append(getContext().getString(R.string.chicang_tablehead_price)).append(value);
            shrinkTextToFit(value, cellWidth + columnGap - itemGap, paint);
            // The baseline is top padding minus ascent plus 4dp, which places the text top 4dp
            // below the padding and ignores the incoming baseline. rowSpacing is added when the
            // adjusted-price note sits above.
            normalItemHeight = getPaddingTop() - paint.ascent() + getResources().getDimensionPixelSize(R.dimen.hxui_dp_4);
            if (!cursorVisible && priceAdjStatus == 1) {
                normalItemHeight += rowSpacing;
            }
            canvas.drawText(value, startX, normalItemHeight, paint);
        }
        paint.setTextSize(normalTextSize);
        //涨跌
        ColorTextItem change = getDrawItem(headViewData.getDrawIdAt(startIndex));
        //涨跌幅
        ColorTextItem changeRatio = getDrawItem(headViewData.getDrawIdAt(startIndex + 1));
        String changeText = textOf(change);
        String changeRatioText = textOf(changeRatio);
        contentDescription.append(getContext().getString(R.string.amount_up)).append(changeText);
        contentDescription.append(getContext().getString(R.string.increase)).append(changeRatioText);

        shrinkTextToFit(changeText + changeRatioText, cellWidth - 2 * itemGap + columnGap - itemGap, paint);
        paint.setColor(change.getValueColor());
        float lineHeight = normalItemHeight;
        // The cursor variant places the change line relative to the second baseline. Otherwise the
        // line is pinned 4dp above the bottom padding so it does not depend on the price size.
        if (currentHeader) {//采用相对位置
            lineHeight = _normalItemHeight + getResources().getDimensionPixelSize(R.dimen.kline_normal_zd_offset_new);
        } else {//采用底部绝对位置
            lineHeight = (getHeight() - getPaddingBottom() - getResources().getDimensionPixelSize(R.dimen.hxui_dp_4));
        }
        canvas.drawText(changeText, startX, lineHeight, paint);
        float percentFlagX = startX + measureTextWidth(changeText) + 2 * itemGap;
        canvas.drawText(changeRatioText, percentFlagX, lineHeight, paint);
    }

    public final void drawRightDataArea(Canvas canvas, float topSignalItemWidth, float topSignalItemStartX, float normalItemHeight, float bottomNormalFontHeight , final boolean currentHeader) {
        // Fewer than three right rows without the cursor variant use the two fixed lines. Every
        // other case uses the grid.
        if (getPortraitRightRow() < 3 && !currentHeader) {
            drawStackedRows(canvas, topSignalItemWidth, topSignalItemStartX);
        } else {
            drawGridColumns(canvas, topSignalItemWidth, topSignalItemStartX, normalItemHeight, bottomNormalFontHeight);
        }
    }

    public final void drawStackedRows(Canvas canvas, float topSignalItemWidth, float normalItemStartX) {
        float startX = normalItemStartX;
        float topHeight = getResources().getDimensionPixelSize(R.dimen.hxui_dp_4);

        // paint.ascent() reads whatever size the earlier portrait passes left on the shared paint,
        // so reordering those passes moves this first baseline. The second baseline is fixed 4dp
        // above the bottom padding.
        float blDefaultHeight = getPaddingTop() - paint.ascent() + topHeight; // 第一行基线
        float blDefaultTwoHeight = getHeight() - getPaddingBottom() - topHeight; // 第二行基线

        // Items are drawn in pairs, one column each. Every column moves right by a cell width plus
        // columnGap, and the first move skips over the price cell.
        for (int i = 4; i < headViewData.getColumnCount(); i++) {
            startX = startX + topSignalItemWidth + columnGap;
            //第一行
            ColorTextItem column = getDrawItem(headViewData.getDrawIdAt(i));
            drawDataItem(canvas, i, column, startX, blDefaultHeight, topSignalItemWidth);
            ++i;
            //第二行
            if (i < headViewData.getColumnCount()) {
                column = getDrawItem(headViewData.getDrawIdAt(i));
                drawDataItem(canvas, i, column, startX, blDefaultTwoHeight, topSignalItemWidth);
            }
        }
    }

    /**
     * Items from 4 fill each column top to bottom, maxRow items per column. rowIndex cycles from 1
     * to maxRow; when it returns to 1 the next column begins, and X and Y reset while columns
     * remain. Example: 14 items give 4 rows, so 10 cells split 4, 4 and 2.
     */
    public final void drawGridColumns(Canvas canvas, float topSignalItemWidth, float topSignalItemStartX, float normalItemHeight, float bottomNormalFontHeight) {
        int columnIndex = 0;
        int maxRow = getPortraitRightRow();
        int rowIndex = 1;
        float startX = topSignalItemStartX;
        float startY = normalItemHeight;
        for (int i = 4; i < headViewData.getColumnCount(); i++) {//前4个为通用字符
            rowIndex = ((i - 4) % maxRow) + 1;
            if (rowIndex == 1) {
                columnIndex++;
                if (columnIndex <= getPortraitRightColumn()) {
                    startX = startX + topSignalItemWidth + columnGap;
                    startY = normalItemHeight;
                }
            }
            if (columnIndex <= getPortraitRightColumn()) {
                ColorTextItem column = getDrawItem(headViewData.getDrawIdAt(i));
                drawDataItem(canvas, i, column, startX, startY, topSignalItemWidth);
                // Y does not advance after the last cell of the last column. Items past the grid
                // are drawn at the left start X on that last row's baseline.
                if (!(columnIndex == getPortraitRightColumn() && rowIndex == getPortraitRightRow())) {
                    startY = startY + bottomNormalFontHeight + rowSpacing;
                }
            } else {
                ColorTextItem column = getDrawItem(headViewData.getDrawIdAt(i));
                drawDataItem(canvas, i, column, topSignalItemStartX, startY, topSignalItemWidth);
            }
        }
    }

    public final void drawDataItem(Canvas canvas, int columnIndex, ColorTextItem columnDrawItem, float startX, float startY, float topSignalItemWidth) {
        if (columnDrawItem != null) {
            // Labels are gray in the default face. Values use the item's color in the number face
            // and are right-aligned so they end at startX plus the cell width.
            paint.setTextSize(rightDataTextSize);
            paint.setColor(ThemeManager.getColor(getContext(), R.color.gray_666666));
            String key = headViewData.getLabelText(columnDrawItem, columnIndex);
            String title = headViewData.getTitleText(columnDrawItem);
            String titleLabel = key;
            // The alias is used only to measure the fit; the drawn label is still the original
            // key, split at its underscore by drawTextWithSuperscript.
            if (ttmLabelKey.equals(key)) {//兼容处理，市盈的key存在ttm错误格式
                titleLabel = ttmLabelAlias;//将错误值进行兼容修改
            }
            paint.setTypeface(defaultTypeface);
            startY = startY - (Math.abs(paint.ascent()) - Math.abs(paint.ascent())) / 2;
            shrinkPairToFit(titleLabel, title, topSignalItemWidth, paint);
            float labelTextWidth = drawTextWithSuperscript(paint, canvas, startX, startY, key);
            paint.setColor(columnDrawItem.getValueColor());
            paint.setTypeface(numberTypeface);
            //先绘制左部分，后绘制右部分
            float width = topSignalItemWidth - labelTextWidth;//剩余宽度
            // blankWidth pushes the value flush to the cell's right edge. When it is negative,
            // only the value is shrunk and the gap is measured again.
            float blankWidth = width - measureText(paint, title);
            //绘制标题数据时，仅缩小标题数据的文本大小，不修改标题文本大小
            if (blankWidth < 0) {
                shrinkTextToFit(title, width, paint);
                blankWidth = width - measureText(paint, title);//重新计算
            }
            canvas.drawText(title, startX + labelTextWidth + blankWidth, startY, paint);
        }
    }


    public float measureText(Paint paint, String text) {
        return paint.measureText(text);
    }

    public float drawTextWithSuperscript(Paint paint, Canvas canvas, float startX, float startY, String text) {
        // Returns the drawn width so callers can place the value after it. Empty text draws
        // nothing and returns 0.
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        // Only the first underscore splits the text. Example: "市盈_TTM" draws "市盈" normally and
        // "TTM" as a superscript.
        int index = text.indexOf('_');
        if (index < 0){
            canvas.drawText(text, startX, startY, paint);
            return measureText(paint, text);
        }else {
            String txt1 = text.substring(0,index);
            String txt2 = text.substring(index + 1,text.length());
            return drawMainAndSupText(paint,canvas,startX,startY,txt1,txt2);
        }
    }

    public final float drawMainAndSupText(Paint paint, Canvas canvas, float startX, float startY, String text, String text1) {
        // If either side of the split is empty, nothing is drawn and 0 is returned.
        if (TextUtils.isEmpty(text)){
            return 0;
        }else if (TextUtils.isEmpty(text1)){
            return 0;
        }else {
            float itemHeight = paint.getTextSize();
            canvas.drawText(text, startX, startY, paint);
            float measureTextWidth = paint.measureText(text);
            float measureLineHeight = measureLineHeight(paint);
            // The superscript uses half the size, and its baseline is raised by half the
            // difference in line heights. The size is then restored, because the caller keeps
            // drawing with the same paint.
            paint.setTextSize(itemHeight * halfRatio);
            canvas.drawText(text1,startX + measureTextWidth,startY - (measureLineHeight - measureLineHeight(paint))/2,paint);
            float measureText1Width = paint.measureText(text1);
            paint.setTextSize(itemHeight);
            return measureTextWidth + measureText1Width;
        }
    }

    public final float getAscentHeight(Paint paint) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Positive, because ascent is negative above the baseline.
        return -fontMetrics.ascent;
    }

    private float getRightDataFontHeight() {
        // Leaves the paint at the right-data size and number face as a side effect.
        paint.setTextSize(rightDataTextSize);
        paint.setTypeface(numberTypeface);
        return Math.abs(paint.ascent());
    }

    public final void applyDrawMode() {
        // Only super data has a label mode: 2 on page type one, 0 with a visible cursor, and 1
        // when separate labels are enabled. Any other case gets 0.
        if (headViewData instanceof SuperGGKlineHeadViewData) {
            if(HqCoreUtils.isPageTypeOne()) {//横屏为两块布局
                ((SuperGGKlineHeadViewData) headViewData).setLabelMode(2);
            } else if(cursorVisible) {//竖屏手势停留
                ((SuperGGKlineHeadViewData) headViewData).setLabelMode(0);
            } else if (HqCorePropertyUtils.getProperty().separateLabelEnabled) {//竖屏无手势停留，具备标签配置权限
                ((SuperGGKlineHeadViewData) headViewData).setLabelMode(1);
            } else {
                ((SuperGGKlineHeadViewData) headViewData).setLabelMode(0);
            }
        }
    }

    private ColorTextItem getDrawItem(int drawId) {
        // headTextModel must be set before this is called; onDraw and updateCurrentValue check it
        // first. A missing id becomes a "--" item whose label and value use the theme color
        // resolved from -1.
        ColorTextItem item = headTextModel.getItem(drawId);
        if (null == item) {
            int color = HexinUtils.getThemeColor(-1, Utils.getAppContext());
            item = new ColorTextItem(placeholderText, color, placeholderText, color);
        }
        return item;
    }

    private String textOf(ColorTextItem item) {
        // A null item gives an empty string, and a null value gives "--".
        return item == null ? "" : item.getValue() != null ? item.getValue() : placeholderText;
    }

    private float measureTextWidth(String str) {
        if (str == null || "".equals(str)) {
            return 0;
        }
        return paint.measureText(str);
    }

    /**
     * Reduces the size in steps of 0.1 until the text is strictly narrower than the width. The new
     * size stays on the paint. Example: 30 px wide at size 15 in a 28 px slot ends just under size
     * 14, if width scales with size. Empty text or a non-positive width leaves the size unchanged.
     */
    private void shrinkTextToFit(String text, float availableWidth, Paint paint) {
        if (text == null || "".equals(text)) {
            return;
        }
        if (availableWidth <= 0) {
            return;
        }

        float bestTextSize = paint.getTextSize();
        while (paint.measureText(text) >= availableWidth) {
            bestTextSize -= 0.1f;
            paint.setTextSize(bestTextSize);
        }
    }

    /**
     * 缩小字号，直到标签和数值能放入给定宽度
     *
     * @param label
     * @param value
     * @param availableWidth
     * @param paint
     */
    public void shrinkPairToFit(String label, String value, float availableWidth, Paint paint) {
        if (TextUtils.isEmpty(label) || TextUtils.isEmpty(value)) {
            return;
        }
        if (availableWidth <= 0) {
            return;
        }

        // Same stepping as shrinkTextToFit, but measured with measurePairWidth, so label, value
        // and gap shrink together.
        float bestTextSize = paint.getTextSize();
        while (measurePairWidth(label, value, paint) >= availableWidth) {
            bestTextSize -= 0.1f;
            paint.setTextSize(bestTextSize);
        }
    }

    public final float measurePairWidth(String label, String value, Paint paint) {
        // Label and value are measured in their own faces, plus a third of itemGap between them.
        // The caller's typeface is then restored.
        Typeface tf = paint.getTypeface();
        paint.setTypeface(defaultTypeface);
        float headerTitleWidth = paint.measureText(label);

        paint.setTypeface(numberTypeface);
        float blankWidth = itemGap / 3;
        float percentWidth = paint.measureText(value);

        paint.setTypeface(tf);
        return headerTitleWidth + percentWidth + blankWidth;
    }

    private ColorTextItem getYesterdayColorTextItem() {
        // A missing previous close becomes a "--" item, which drawChangeRatio turns into "--".
        ColorTextItem yesterDay = headTextModel.getHeadItem();
        if (yesterDay == null) {
            int color = HexinUtils.getThemeColor(-1, Utils.getAppContext());
            yesterDay = new ColorTextItem(placeholderText, color, placeholderText, color);
        }
        return yesterDay;
    }

    public RectF rect;

    private RectF obtainRect(float left, float top, float right, float bottom) {
        // One RectF is reused, so each call overwrites the object returned by the previous one.
        if (rect == null) {
            rect = new RectF();
        }
        rect.set(left, top, right, bottom);
        return rect;
    }

    //横屏文本右对齐，和竖屏文本右对齐的传参不同
    public final void drawCellText(Canvas canvas, int columnIndex, ColorTextItem columnDrawItem, float startX, float startY, float topSignalItemWidth) {
        // Landscape cells start at startX, with the label in the item's label color and the value
        // in its value color.
        if (columnDrawItem != null) {
            paint.setTextSize(itemTextSize);
            paint.setColor(columnDrawItem.getLabelColor());
            String key = headViewData.getLabelText(columnDrawItem, columnIndex);
            String value = headViewData.getTitleText(columnDrawItem);
            paint.setTypeface(defaultTypeface);
            //紧凑模式下，尝试是否能正常显示两个数据--不能的话，间隙采用1/3
            float actualGap = itemGap;
            boolean isCompressTitleFit = false;
            // In compact mode, if label and value together exceed the cell less itemGap, both
            // shrink to fit the cell less a third of itemGap. The gap between them then becomes
            // that third.
            if (compactMode && paint.measureText(key + value) > topSignalItemWidth - itemGap) {
                isCompressTitleFit = true;
                shrinkTextToFit(key + value, topSignalItemWidth - itemGap / 3l, paint);
            }
            canvas.drawText(key, startX, startY, paint);
            // Measured after any shrink, so the value starts right after the label at its final
            // size.
            float labelTextWidth = measureTextWidth(key);
            if (!compactMode) {
                // Outside compact mode only the value shrinks, to whatever remains after the label
                // and itemGap.
                shrinkTextToFit(value, topSignalItemWidth - labelTextWidth - itemGap, paint);
            }
            paint.setColor(columnDrawItem.getValueColor());
            paint.setTypeface(numberTypeface);
            actualGap = isCompressTitleFit ? itemGap / 3 : itemGap;
            canvas.drawText(value, startX + labelTextWidth + actualGap, startY, paint);
        }
    }


    public CurveHeadTextModel getHeadTextModel() {
        return this.headTextModel;
    }
}
