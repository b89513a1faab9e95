/*
 * Draws a quote header as a custom Android view: the first column holds the current price, its
 * change and its change percent, and the other columns hold label/value pairs laid out in rows.
 * Callers supply normal data through setFenShiHeadLineData and cursor data through
 * setCursorFenShiHeadLineData, and setShowCursorData chooses which one onDraw renders. onMeasure
 * sizes the view from the label count. onDraw sets the column count, column width and row gaps,
 * and drawDataColumns then reads them. While drawing, the view records a zone-stat hit rectangle
 * that onTouchEvent tests on touch-down, and it builds the accessibility content description from
 * the drawn values.
 */
package com.evtanix.quotes.core.templatemodule.price;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.evtanix.android.component.curve.data.ColorTextItem;
import com.evtanix.android.component.curve.data.CurveHeadTextModel;
import com.evtanix.android.component.curve.zonestat.view.RectInfo;
import com.evtanix.android.component.fenshitab.view.TextMeasureHelper;
import com.evtanix.android.hangqing.service.content.HQRuntime;
import com.evtanix.android.hangqing.service.elderversion.ElderVersionManagerService;
import com.evtanix.android.theme.ThemeBitmapCacheManager;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.StockMarketUtils;
import com.evtanix.base.core.property.HqCorePropertyUtils;
import com.evtanix.component.base.utils.HexinUtils;
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.text.DecimalFormat;
import com.evtanix.lib.text.HQTypeFace;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.lib.utils.StringUtils;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;
import com.evtanix.quotes.core.AbstractFlags;
import com.evtanix.quotes.core.templatemodule.toolbar.CurrentPriceInfo;
import com.evtanix.quotes.core.templatemodule.toolbar.ToolbarViewModel;

public class KLineTopView extends View {

    public static final float PERCENT_VALUE = 100.0f;
    public static final float HALF = 0.5f;
    public static final String TAG = "KLineTopView";
    /**
     * When a data label equals this key, the data column fits its text size against PE_A1_NAME
     * instead. drawLabel still receives the original label.
     */
    public static final String PE_TTM_KEY = "市盈_TTM";
    public static final String PE_A1_NAME = "市盈A1";
    public float largeTextSize;

    public float mediumTextSize;
    public float smallTextSize;
    public float tinyTextSize;
    public float smallGap = 0f;//小间距

    public PriceHeadLineDataNew headData;//数据
    public PriceHeadLineDataNew cursorHeadData;//十字光标数据
    /**
     * Read once, when the view is created. When true, onDraw and getMeasureColumn force three
     * columns, and isLeftDecreasedStyle falls back to the data's simple-layout flag.
     */
    public boolean isElderVersion = HQRuntime.INSTANCE.getHQService(ElderVersionManagerService.class).isElderVersion(); //长辈版

    public static final int TOTAL_COLUMN_3 = 3; //栏目个数为3
    public static final int TOTAL_COLUMN_4 = 4; //栏目个数为4
    /**
     * onDraw recomputes this before it draws anything. isDataNameTowLine and drawDataColumns read
     * the value left by the last draw.
     */
    public int columnCount = TOTAL_COLUMN_4; //栏目个数，默认4个栏目
    /**
     * Set in onDraw from the view width. drawDataColumns uses it both as the cell width and as the
     * horizontal step between cells.
     */
    public float columnWidth; // 栏目宽度
    public static final String DELIST = "停牌";
    /**
     * Set in setFenShiHeadLineData from bit 1024 of the flag field and cleared by clearData. While
     * it is true and no cursor is shown, onDraw prints DELIST in place of the change row.
     */
    public boolean delisted = false;//是否停牌
    public boolean hasPankouPopWin = true;//是否显示盘口弹出窗
    public boolean showCursor = false;
    /**
     * Filled by updateLatestValue. drawTodayChangeRow compares it with the previous close to get
     * the change since then.
     */
    public float latestValue = 0f;//最新价
    public float lineSpacing;//数据部分上下行间距
    /**
     * firstLineOffset and secondLineGap are assigned in onDraw just before drawDataColumns, which
     * uses them for the first baseline and for the gap between rows.
     */
    public float firstLineOffset;//第一行行间距偏移
    public float secondLineGap;//第二行行间距偏移
    public ToolbarViewModel viewModel;
    public Paint textPaint = new Paint();
    public Typeface valueTypeface;
    public CurveHeadTextModel curveHeadTextModel;
    /**
     * Written by drawZoneStatLabel in view coordinates and read by isTouchInZoneState. It only
     * changes when the today-change row is drawn.
     */
    public RectInfo zoneRect = new RectInfo();
    /**
     * Reset at the start of every onDraw and set only after the today-change row is drawn. A
     * rectangle left over from an earlier frame therefore cannot be hit once that row is gone.
     */
    public boolean zoneTouchable = false;
    public boolean touchInZone = false;
    public EQBasicStockInfo stockInfo;
    public int column_gap = 0;
    public float rightFontSize;

    /**
     * Unlike the attribute-set constructor, this one loads the dimensions but does not make the
     * view focusable.
     */
    public KLineTopView(Context context) {
        super(context);
        loadDimens();
    }

    /**
     * Resolves every text size and gap from dimension resources. valueTypeface is the default
     * typeface of a fresh getPaint() paint, and later it is swapped with HQTypeFace so labels and
     * numbers use different fonts.
     */
    public final void loadDimens() {
        Resources resources = getResources();
        valueTypeface = getPaint().getTypeface();
        largeTextSize = resources.getDimensionPixelSize(R.dimen.hxui_dp_30);
        mediumTextSize = resources.getDimensionPixelSize(R.dimen.hxui_dp_25);
        rightFontSize = resources.getDimensionPixelSize(R.dimen.hx_hangqing_pricehead_right_fontsize);
        smallTextSize = resources.getDimensionPixelSize(R.dimen.hxui_dp_13);
        tinyTextSize = resources.getDimensionPixelSize(R.dimen.hxui_dp_12);
        smallGap = resources.getDimensionPixelSize(R.dimen.hxui_dp_4);
        // Unlike the other dimensions, the column gap goes through the scaled-dimension helper, so
        // it follows the system font scale.
        column_gap = HXUISystemDimensHelper.getScaledDimensionPixelSize(getContext(), R.dimen.hxui_dp_12);
        lineSpacing = resources.getDimensionPixelSize(R.dimen.hxui_dp_11);
    }

    public KLineTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public final void initView() {
        loadDimens();
        setFocusable(true);
    }

    /**
     * 获取字体上下浮动范围return 获取字体最顶线到基准线的距离
     */
    public float getFontAscentHeight(Paint paint) {
        // Android reports ascent as a negative offset above the baseline. Callers add it to a
        // baseline to get the text top.
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        return fontMetrics.ascent;
    }

    /**
     * @return 获取字体的最小线到基准线的距离
     */
    public float getFontBottomHeight(Paint paint) {
        // The bottom metric is positive, the distance below the baseline to the lowest glyph
        // extent.
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        return fontMetrics.bottom;
    }

    //分时头部所需的行数
    public int getMeasureRow() {
        // Returns 0 when there is nothing to show. Otherwise it returns 3 or 4, counting only
        // labels after the leading empty names and the header-type count.
        if (headData == null || headData.getLabels() == null) {
            return 0;
        }

        //头部数据占用的栏数
        int dataNameCount = headData.getLabels().length - headData.getHeaderType() - countEmptyNames(headData.getLabels());
        // Rows are rounded up over the data columns (columns minus the price column). With 4
        // columns, 10 names give 4, which is more than 3, so 4 rows; 9 names give 3, so 3 rows.
        if ((dataNameCount + getMeasureColumn() - 2) / (getMeasureColumn() - 1) > 3) {
            return 4;
        }

        return 3;

    }

    public Paint getPaint() {
        // Each call builds a new anti-aliased, left-aligned paint at the large headline size.
        // Callers then change size, color and typeface on their own copy.
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(getContext().getResources().getDimensionPixelSize(R.dimen.fenshi_headLine_large));
        return paint;
    }

    public void initTheme() {
        // Sets the themed curve background color. It has to be called again after a theme switch.
        setBackgroundColor(getThemeColor(R.color.white_FFFFFF_CURVE_BG));
    }

    /**
     * 判断数据判断栏目类型是不是2行的
     */
    public boolean isDataNameTowLine() {
        // Reports whether the shown labels fit in two rows of data columns, the price column
        // excluded. With columnCount 4 there are 3 data columns, so up to 6 labels gives true.
        // Because columnCount comes from the last onDraw, the answer follows that draw's layout.
        if (headData == null || headData.getLabels() == null) {
            return false;
        }
        //头部数据占用的栏数
        String[] needShowDataNames;
        int dataNameCount;
        if (isKlineDataCursorDifferentVisible()) {
            needShowDataNames = headData.getSecondaryLabels();
        } else {
            needShowDataNames = headData.getLabels();
        }
        dataNameCount = needShowDataNames.length - headData.getHeaderType() - countEmptyNames(needShowDataNames);
        return dataNameCount <= (columnCount - 1) * 2;
    }

    public boolean isKlineDataCursorDifferentVisible() {
        // Secondary labels are used only while the cursor is shown and the data enables them.
        // Callers must ensure headData is non-null first.
        return headData.isSecondaryEnabled() && showCursor;
    }

    /**
     * 是否点击在区间统计可触发区域
     */
    public boolean isTouchInZoneState(int screenX, int screenY) {
        // Returns false whenever the zone-stat property is off. Otherwise the point must lie
        // strictly inside zoneRect, and zoneRect counts only if the last draw showed the
        // today-change row.
        if (!isZoneStatSwitchOpen()) {
            return false;
        }
        boolean touch = false;
        if (zoneTouchable) {
            if (screenX > zoneRect.left && screenX < zoneRect.right
                    && screenY > zoneRect.top && screenY < zoneRect.bottom) {
                touch = true;
            }
        }
        return touch;
    }

    public boolean isZoneStatSwitchOpen() {
        return HqCorePropertyUtils.getProperty().zonestatSupport;
    }

    @Override
    public void onDraw(Canvas canvas) {
        StringBuilder contentDes = new StringBuilder();
        // Cleared before the early returns, so a frame that draws nothing also leaves nothing
        // tappable.
        zoneTouchable = false;
        if (headData == null) {
            return;
        }
        //十字光标竖线出现时是十字光标头部  反之 互斥
        PriceHeadLineDataNew displayData = showCursor ? cursorHeadData : headData;
        if (displayData == null || displayData.getLabels() == null) {
            return;
        }

        // Elder mode always uses three columns. In cursor mode a non-zero layout type sets the
        // count as type plus one, and otherwise the data's column count plus one is used, the
        // extra column being the price column.
        if (isElderVersion) {
            columnCount = TOTAL_COLUMN_3;
        } else if (showCursor && displayData.getLayoutType() != 0) {
            // 十字光标直接按照十字光标type来决定显示几列
            columnCount = displayData.getLayoutType() + 1;
        } else {
            columnCount = displayData.getColumnCount() + 1;
        }

        int left = getPaddingLeft();
        int top = getPaddingTop() + getResources().getDimensionPixelSize(R.dimen.hxui_dp_2);
        int emptyNumber = countEmptyNames(displayData.getLabels());//空名字的个数
        // In non-elder mode this is simply showCursor, because isLeftDecreasedStyle is always true
        // there.
        boolean leftDecreasedStyle = showCursor && isLeftDecreasedStyle(displayData);
        float startX = left;
        float startY = top;
        // dp6 is the extra drop added to the price and change baselines when the left-decreased
        // style is off. The column width computed next is width minus paddings minus gaps, divided
        // by the count: 1080 wide, no padding, 4 columns and a 36 gap give (1080 - 108) / 4 = 243.
        int dp6 = getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_6);
        // 计算栏目宽度
        columnWidth = (float) (getWidth() - getPaddingLeft() - getPaddingRight() - (columnCount - 1) * column_gap) / columnCount;
        // 十字光标偏移
        float cursorOffset = leftDecreasedStyle && showCursor ? getResources().getDimensionPixelSize(R.dimen.hxui_dp_8) : getResources()
                .getDimensionPixelSize(R.dimen.hxui_dp_9);
        String[][] shownData = displayData.getDataValues();
        int[][] shownColors = displayData.getDataColors();
        String[] dataNames = isKlineDataCursorDifferentVisible() ? displayData.getSecondaryLabels() : displayData.getLabels();
        // Stops the draw when there are more names than value or color rows, so indexing by name
        // position cannot run past either array.
        if (dataNames.length > shownData.length || dataNames.length > shownColors.length) {
            return;
        }
        Paint paint = getPaint();
        // startX now marks the right edge of the price column. The data grid starts there, and the
        // price-column texts are fitted to the width startX - left.
        startX += columnWidth;
        String xianJia = getCell(shownData, 0);//现价
        String minus = getCell(shownData, 1);//增减
        String zhenFu = getCell(shownData, 2);//涨幅
        float amountY = 0f;//增减一行的基线
        float secondLineY = 0f;
        float amout_price = 0f;//开高等字体大小
        // The change row uses the small size only in cursor left-decreased style, and the
        // right-column size otherwise.
        if (leftDecreasedStyle) {
            amout_price = smallTextSize;
        } else {
            amout_price = rightFontSize;
        }

        float start_real_price = left;
        float padding_y = getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_5);
        // The adjusted-price caption goes above the price only outside cursor mode and only when
        // the price-adjustment status is 1. Its baseline tdx reduces to padding_y - ascent,
        // measured from the view top: ascent -30 and padding 10 give baseline 40, and the price
        // then starts from 50.
        if (StockMarketUtils.isSupportHfqPrice(stockInfo) && curveHeadTextModel != null) {
            int priceAdjStatus = curveHeadTextModel.getPriceAdjStatus();
            if (!showCursor && priceAdjStatus == 1) {
                if (!getFenShiHeadLineData().isShowPopLabel()) {
                    padding_y = getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_2);
                }
                textPaint.setTextSize(HXUISystemDimensHelper.getScaledDimension(getContext(), R.dimen.hxui_dp_15));
                textPaint.setColor(ThemeManager.getColor(getContext(), R.color.gray_666666));
                float tdx = startY - textPaint.ascent() - startY + padding_y;
                canvas.drawText(getResources().getString(R.string.hfq_price), start_real_price, tdx, textPaint);
                startY = tdx + padding_y;
            }
        }
        // The loop runs once per leading empty label, so the price, change, percent and fourth-row
        // items appear only when the labels begin with that many empty names. Three leading empty
        // names draw price, change and percent.
        for (int i = 0; i < emptyNumber; i++) {//空格
            int[] colors = shownColors[i];
            if (colors == null) {
                // A missing color row falls back to opaque white.
                colors = new int[]{0xFFFFFFFF};
            }
            int colorValue = colors[0];
            paint.setTypeface(HQTypeFace.getTypeface());
            if (i == 0) {//现价
                paint.setColor("--".equals(xianJia) ? ThemeManager.getColor(getContext(),R.color.hx_hangqing_text_dark_color) : HexinUtils.getThemeColor(colorValue,getContext()));
                paint.setTextSize(getValueTextSize(displayData));
                // amountY is taken from the ascent before fitTextSize shrinks the price. The
                // change row is therefore placed from the unshrunk price height, while startY
                // follows the shrunk one.
                amountY = startY - paint.ascent() + cursorOffset;
                fitTextSize(xianJia, startX - left, paint);
                startY = startY - paint.ascent();
                // Pushes the price text to the toolbar view model on every frame that draws the
                // price.
                updateCurrentPrice(displayData, xianJia);
                canvas.drawText(xianJia, start_real_price, leftDecreasedStyle ? startY : startY + dp6, paint);
                contentDes.append(getContext().getString(R.string.chicang_tablehead_price)).append(xianJia);
            } else if (delisted && !showCursor) {//停牌
                paint.setTextSize(amout_price);
                startY = amountY - paint.ascent();
                fitTextSize("--", startX / 2.f - smallGap / 2, paint);
                canvas.drawText(DELIST, start_real_price, startY, paint);
                contentDes.append(DELIST).append("--");
                startY = startY - paint.ascent() + padding_y;
                if (leftDecreasedStyle) {
                    drawTimeRow(canvas, contentDes, startY, shownData, startX);
                }
                break; // 退出当前循环
            } else if (i == 1) {//增减
                paint.setTextSize(amout_price);
                applyTextColor(paint, minus, colorValue);
                // amountY moves down by the change-text height. secondLineY then places the next
                // row one more text height and padding_y below it.
                amountY -= paint.ascent();
                // 第二行的基线
                secondLineY = amountY - paint.ascent() + padding_y;
                float centerY = leftDecreasedStyle ? amountY : amountY + dp6;
                // Change and percent are fitted together, so both share one size that fits the
                // price column minus two gaps.
                fitTextSize(minus + zhenFu, startX - left - smallGap * 2, paint);
                canvas.drawText(minus, start_real_price, centerY, paint);
                // Moves the x position past the change text and two gaps, so the percent follows
                // it on the same baseline.
                start_real_price = start_real_price + measureTextWidth(paint, minus) + smallGap * 2;
                contentDes.append(getContext().getString(R.string.amount_up)).append(minus);
            } else if (i == 2) {//涨幅
                // Reuses the paint left by the change row. applyTextColor colors only in cursor
                // mode, so outside it the change and percent keep the price color set at index 0.
                fitTextSize(minus + zhenFu, startX - left - smallGap * 2, paint);
                canvas.drawText(zhenFu, start_real_price,
                        leftDecreasedStyle ? amountY : amountY + dp6, paint);
                contentDes.append(getContext().getString(R.string.increase)).append(zhenFu);
            } else if (i == 3 && showCursor) {//第四排的处理
                if (displayData.hasStockInfo()) {
                    if (curveHeadTextModel != null) {
                        float startXDrawTodayChange = getPaddingLeft() + getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_4);
                        drawTodayChangeRow(canvas, startXDrawTodayChange, curveHeadTextModel.getHeadItem(), shownData);
                        zoneTouchable = true;
                    }
                } else {
                    drawTimeRow(canvas, contentDes, secondLineY, shownData, startX);
                }
            }
        }

        paint.setTextSize(rightFontSize);
        // isFiveDay is true in cursor mode when the data carries stock info. In that case, or when
        // the labels need more than two rows, the tighter lineSpacing and a 2dp first-line offset
        // are used; otherwise the gap is 20dp and the offset 7dp.
        boolean isFiveDay = showCursor && displayData.hasStockInfo();
        float curveHeadLineGap = 0f;
        if (isDataNameTowLine() && !isFiveDay) {
            //第二排
            curveHeadLineGap = getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_20);
        } else {
            curveHeadLineGap = lineSpacing;//第二排
        }

        secondLineGap = curveHeadLineGap;

        if (isDataNameTowLine() && !isFiveDay) {
            firstLineOffset = getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_7);
        } else {
            firstLineOffset = getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_2);
        }
        // Must run after secondLineGap and firstLineOffset are set above, because the grid reads
        // both fields.
        drawDataColumns(canvas, contentDes, displayData, dataNames, startX, left);
        setContentDescription(contentDes.toString());
        // The bubble is drawn last, so it sits on top of the data text.
        drawPopLabel(canvas, paint);
    }

    /**
     * 计算分时页控件测量的栏目个数
     */
    public int getMeasureColumn() {
        // Elder mode always measures three columns. Otherwise the count comes from headData, not
        // the cursor data, so the measured height does not follow the cursor layout.
        if (isElderVersion) {
            return TOTAL_COLUMN_3;
        }
        return headData == null ? TOTAL_COLUMN_4 : headData.getColumnCount() + 1;
    }

    public final boolean hasSpecialFlag(PriceHeadLineDataNew headData) {
        // Scans every field id and keeps the last position equal to 34393. It then joins that
        // value row with no separator and tests the result as a flag. Without ids, a match or a
        // matching row it returns false.
        final Integer[] keys = headData.getFieldIds();
        if (keys == null || keys.length == 0) {
            return false;
        }
        int flag = -1;
        for (int i = 0; i < keys.length; ++i) {
            if (keys[i] == 34393) {// keys[i] == 34393 代表当前数据为标记位
                flag = i;
            }
        }
        String[][] values = headData.getDataValues();

        return values != null && flag >= 0 && values.length > flag
                && isFlagSet(headData, StringUtils.joinWithSeparator(values[flag], ""));
    }

    public final boolean isFlagSet(PriceHeadLineDataNew headData, String flag) {
        // Only strings that AbstractFlags accepts are parsed. For example "1025" parses to 1025
        // and 1025 & 1024 = 1024, which gives true, while "3" gives false. A parse failure is
        // logged and yields false.
        if (AbstractFlags.isValidFlag(flag)) {
            try {
                long longFlag = Long.valueOf(flag.trim());
                return (longFlag & 1024) == 1024;// 1024为停牌标志
            } catch (NumberFormatException e) {
                Logger.printStackTrace(e);
            }
        }
        return false;
    }

    public final void applyTextColor(Paint paint, String data, int color) {
        // Changes the color only in cursor mode, with "--" drawn in the dark text color. Otherwise
        // the paint keeps whatever color it already had.
        if (showCursor) {
            paint.setColor("--".equals(data) ? ThemeManager.getColor(getContext(), R.color.hx_hangqing_text_dark_color)
                    : HexinUtils.getThemeColor(color, getContext()));
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Takes the spec size as the width in every measure mode.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Adds one row when the data reports it is display-ready. For example, 3 rows plus 1 gives
        // topRow 4.
        int topRow = getMeasureRow() + (headData != null && headData.isDisplayReady() ? 1 : 0);
        Paint paint = getPaint();

        // 计算第一行头部的高度
        paint.setTextSize(rightFontSize);
        // The first estimate is paddings + topRow digit heights + (topRow - 1) line gaps + 1dp.
        // With textHeight 30 and lineSpacing 11, four rows add 120 + 33.
        float textHeight = TextMeasureHelper.getDigitTextHeight(paint);
        // 头部高度=上下padding+数据高度+部分间隔
        int firstHeaderHeight = (int) (getPaddingTop() + getPaddingBottom() +
                topRow * textHeight + (topRow - 1) * lineSpacing +
                getResources().getDimensionPixelSize(R.dimen.hxui_dp_1));

        // 计算第二行头部的高度
        paint.setTextSize(mediumTextSize);
        // The second estimate stacks medium, small and tiny digit heights plus 7, 8 and 3 dp. The
        // larger of the two estimates, plus 2dp, becomes the height.
        float amountHeight = TextMeasureHelper.getDigitTextHeight(paint);
        paint.setTextSize(smallTextSize);
        float dataTitleHeight = TextMeasureHelper.getDigitTextHeight(paint);
        paint.setTextSize(tinyTextSize);
        float dateHeight = TextMeasureHelper.getDigitTextHeight(paint);
        // 头部高度=上下padding+数据高度+部分间隔
        int secondHeaderHeight = (int) (getPaddingTop() + getPaddingBottom() +
                amountHeight + dataTitleHeight + dateHeight +
                getResources().getDimensionPixelSize(R.dimen.hxui_dp_7) +
                getResources().getDimensionPixelSize(R.dimen.hxui_dp_8) +
                getResources().getDimensionPixelSize(R.dimen.hxui_dp_3));

        // 取两行最大高度
        int height = Math.max(firstHeaderHeight, secondHeaderHeight);
        setMeasuredDimension(width, height+ getResources().getDimensionPixelSize(R.dimen.hxui_dp_2));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int screenX = (int) event.getX();
        int screenY = (int) event.getY();

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The hit is recorded only on touch-down. Later moves and the release keep that
            // result, which isTouchInZoneStat reports.
            touchInZone = isTouchInZoneState(screenX, screenY);
        }

        // Whether the gesture is consumed depends only on the base View handling.
        return super.onTouchEvent(event);
    }

    /**
     * 更新最新价
     */
    public void updateLatestValue(final PriceHeadLineDataNew fenShiHeadLineData) {
        String[][] dataValues = fenShiHeadLineData.getDataValues();
        // getCell never returns null, so the check always passes. A "--" value fails to parse,
        // gets logged, and leaves latestValue at its previous number.
        String format = getCell(dataValues, 0);
        if (format != null) {
            try {
                latestValue = Float.parseFloat(format);
            } catch (NumberFormatException e) {
                Logger.printStackTrace(e);
            }
        }
    }

    public void clearData() {
        boolean needRefresh = false;
        // Both data objects fall back to default values. The redraw and the reset of delisted
        // happen only when headData existed, and postInvalidate lets this run off the UI thread.
        if (headData != null) {
            headData.initDefaultValues();
            needRefresh = true;
        }
        if (cursorHeadData != null) {
            cursorHeadData.initDefaultValues();
        }
        if (needRefresh) {
            delisted = false;
            postInvalidate();
        }
    }

    public final void updateCurrentPrice(PriceHeadLineDataNew fenShiHeadLineData, String xianJia) {
        // Skipped when no view model has been set or the data has no stock info.
        if (viewModel != null && fenShiHeadLineData.getStockInfo() != null) {
            viewModel.setCurrentPriceTextChange(new CurrentPriceInfo(fenShiHeadLineData.getStockInfo(), xianJia));
        }
    }

    public String getXianJia() {
        // Returns null when headData is null, otherwise the first cell of row 0, or "--" if that
        // cell is missing.
        String xianJia = null;
        try {
            if (headData != null) {
                xianJia = getCell(headData.getDataValues(), 0);
            }
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
        return xianJia;
    }

    /**
     * 获取最新价
     */
    public String getZuiXinJia() {
        String zuiXinjia = "--";
        if (headData != null) {
            String[][] tempData = headData.getDataValues();
            // Unlike getXianJia, this needs at least three value rows, and it returns "--"
            // otherwise.
            if (tempData != null && tempData.length >= 3 && tempData[0] != null && tempData[0][0] != null) {
                zuiXinjia = tempData[0][0];
            }
        }
        return zuiXinjia;
    }

    public boolean isLeftDecreasedStyle(PriceHeadLineDataNew headLineData) {
        // Always true outside elder mode. In elder mode it is true only for a simple-layout data
        // object.
        return !isElderVersion || headLineData.isSimpleLayout();
    }

    public final float getValueTextSize(PriceHeadLineDataNew headLineData) {
        // Medium size only for the cursor's left-decreased style, and the large size otherwise.
        return showCursor && isLeftDecreasedStyle(headLineData) ? mediumTextSize : largeTextSize;
    }

    public final void drawDataColumns(Canvas canvas, StringBuilder contentDes,
                                 PriceHeadLineDataNew fenShiHeadLineData, String[] dataNames,
                                 float startX, float left) {
        Paint paint = getPaint();
        paint.setTextSize(rightFontSize);
        int dataIndex;
        // Cells start one small gap right of the price column. Every fourth row after the first
        // three resets to this same x.
        float step = smallGap + startX;
        paint.setTypeface(HQTypeFace.getTypeface());
        // The first baseline is measured with the number typeface at the right-column size and
        // pushed down by firstLineOffset.
        float startY = getPaddingTop() - paint.ascent() + firstLineOffset;
        paint.setTypeface(valueTypeface);
        String[][] shownData = fenShiHeadLineData.getDataValues();
        int[][] shownColors = fenShiHeadLineData.getDataColors();
        // The grid starts after the leading empty names of the primary labels, even when dataNames
        // is the secondary list. It ends header-type entries before the end of dataNames.
        int otipmum = countEmptyNames(fenShiHeadLineData.getLabels());
        dataIndex = dataNames.length - fenShiHeadLineData.getHeaderType();
        int dataTextNormalColor = getThemeColor(R.color.hx_hangqing_pricehead_quotasplus_color);
        int dataTextLeftDecreaseExtra = getResources().getDimensionPixelSize(R.dimen.hxui_dp_9);
        for (int i = otipmum; i < dataIndex; i++) {
            paint.setTextSize(rightFontSize);
            paint.setColor(dataTextNormalColor);
            paint.setTypeface(valueTypeface);
            float cellWidth = columnWidth;
            // In elder mode one position, columnCount + leading empties + 5, is given the width of
            // the price column minus one gap instead of the normal cell width.
            if (isElderVersion && i == columnCount + otipmum + 5) {
                cellWidth = startX - left - column_gap;
            }
            int valueIndex = i;// 数据所在位置
            if (fenShiHeadLineData.isSecondaryEnabled() && showCursor) {
                // With secondary labels in cursor mode, the label position is mapped to the
                // matching value row. A negative result is logged and ends the grid, leaving the
                // remaining cells undrawn.
                valueIndex = fenShiHeadLineData.indexOfLabel(valueIndex);
            }

            if (valueIndex < 0) {
                Logger.tag(TAG).error("realIndex invalid is " + valueIndex, new Object[0]);
                return;
            }

            String dataValue = getCell(shownData, valueIndex);
            String dataTitle = dataNames[i];
            String drawDataTitle = PE_TTM_KEY.equals(dataTitle) ? PE_A1_NAME : dataTitle;

            // 绘制栏目名称
            float fontHeight = Math.abs(paint.ascent());
            fitPairTextSize(drawDataTitle, dataValue, cellWidth, paint);
            // When fitting shrinks the text, the baseline moves up by half the lost ascent to keep
            // the text centered. An ascent of 30 shrunk to 26 raises labelY by 2.
            float labelY = startY - (fontHeight - Math.abs(paint.ascent())) / 2.f;
            float lenthValue = drawLabel(paint, canvas, step, labelY, dataTitle);
            // Color rows are read at the value index, not the label index, and a null row uses the
            // normal text color.
            int[] colors = shownColors[valueIndex];
            if (colors == null) {
                colors = new int[]{dataTextNormalColor};
            }
            int themeColor = HexinUtils.getThemeColor(colors[0], getContext());
            paint.setColor(themeColor);
            paint.setTypeface(HQTypeFace.getTypeface());
            float valueWidth = cellWidth - lenthValue;
            // The value is right-aligned in what remains of the cell after the label, so it ends
            // at step + cellWidth. If it does not fit, it is shrunk until it does.
            float valueOffset = valueWidth - measureTextWidth(paint, dataValue);
            // 超出了栏目宽度,重新设置一下字体大小
            if (valueOffset < 0) {
                fitTextSize(dataValue, valueWidth, paint);
                valueOffset = valueWidth - measureTextWidth(paint, dataValue);
            }
            canvas.drawText(dataValue, lenthValue + step + valueOffset, labelY, paint);
            contentDes.append(dataNames[i]).append(dataValue);

            step = step + columnWidth + column_gap;

            // 每行最后一个栏目后换行
            int firstRowEnd = columnCount + otipmum - 2;
            if (i == firstRowEnd) {
                step = smallGap + startX;
                // The next baseline is one text height at the current, possibly shrunk, size plus
                // secondLineGap. Outside cursor mode it adds 9dp more when the data is
                // display-ready.
                startY = startY - paint.ascent() + secondLineGap
                        + (!showCursor && headData.isDisplayReady() ? dataTextLeftDecreaseExtra : 0);
            }
            if (i == columnCount + firstRowEnd - 1) {
                step = smallGap + startX;
                startY = startY - paint.ascent() + secondLineGap
                        + (!showCursor && headData.isDisplayReady() ? dataTextLeftDecreaseExtra : 0);
            }
            if (i == (columnCount - 1) * 2 + firstRowEnd) {
                step = smallGap + startX;
                startY = startY - paint.ascent() + secondLineGap
                        + (!showCursor && headData.isDisplayReady() ? dataTextLeftDecreaseExtra : 0);
            }
            if (i == firstRowEnd + (columnCount - 1) * 3) {
                step = left;
            }
        }
    }

    public final void drawTodayChangeRow(Canvas canvas, float step, ColorTextItem yesdayClose, String[][] shownData) {
        int color = ThemeManager.getColor(getContext(), R.color.hx_hangqing_text_dark_color);
        String todayChange = "0.00%";
        try {
            // Computes (latest - previous close) / previous close as a percentage. Latest 10.5
            // against 10 gives 0.05 and then "5.00%". Non-positive values or a missing close show
            // "--", and a parse failure keeps "0.00%".
            if (showCursor && yesdayClose != null && yesdayClose.getValue() != null) {
                float yesterdayValue = Float.parseFloat(yesdayClose.getValue());
                if (yesterdayValue > 0 && latestValue > 0) {
                    float todayCursorValue = (latestValue - yesterdayValue) / yesterdayValue;
                    DecimalFormat myFormatter = new DecimalFormat("0.00");
                    todayChange = myFormatter.format(todayCursorValue * 100) + "%";

                    // Up uses the color_e93030 color, down uses the curve green, and an unchanged
                    // price keeps the dark text color.
                    color = pickChangeColor(color, yesterdayValue);
                } else {
                    todayChange = "--";
                }
            } else {
                todayChange = "--";
            }
        } catch (NumberFormatException e) {
            Logger.printStackTrace(e);
        }

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setTypeface(valueTypeface);

        paint.setColor(ThemeManager.getColor(getContext(), R.color.gray_F5F5F5));

        // The date comes from the first cell of value row 3.
        String dateStr = getCell(shownData, 3);

        textPaint.setTextSize(getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_12));
        textPaint.setTypeface(HQTypeFace.getTypeface());
        textPaint.setColor(ThemeManager.getColor(getContext(), R.color.hx_hangqing_text_dark_color));

        float dateWidth = measureTextWidth(textPaint, dateStr);
        float bottomHeight = getFontBottomHeight(textPaint);

        float topPadding = getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_3);
        // All texts in this row share one baseline, placed 3dp + 1dp plus the font bottom above
        // the view bottom.
        float textStartDrawY = getHeight() - topPadding - bottomHeight - getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_1);
        float topLeft = getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_6);
        float topRight = getWidth() - getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_6);
        float bottomLeft = getHeight() - getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_3);
        float topTextHeight = getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_4);
        // The rounded background runs 6dp in from each side. It ends 3dp above the bottom, and its
        // top is 4dp plus one text height above that bottom.
        float newTopOne = bottomLeft - topTextHeight - textPaint.descent();
        float newTopTwo = textPaint.ascent() + newTopOne;
        float r = getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_2);

        canvas.drawRoundRect(topLeft, newTopTwo, topRight, bottomLeft, r, r, paint);

        textPaint.setTypeface(HQTypeFace.getTypeface());
        canvas.drawText(dateStr, step, textStartDrawY, textPaint);

        // The date, a fixed caption and the change value are laid out left to right, with gaps of
        // 16dp after the date and 4dp after the caption.
        step += dateWidth + getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_16);
        textPaint.setTypeface(valueTypeface);
        canvas.drawText("至今涨幅", step, textStartDrawY, textPaint);

        step += textPaint.measureText("至今涨幅") + getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_4);
        textPaint.setColor(color);
        textPaint.setTypeface(HQTypeFace.getTypeface());
        canvas.drawText(todayChange, step, textStartDrawY, textPaint);
        if (isZoneStatSwitchOpen()) {
            drawZoneStatLabel(canvas, textStartDrawY, topRight, bottomLeft);
        }

    }

    public final void drawZoneStatLabel(Canvas canvas, float zfInY, float topRight, float bottomLeft) {
        String zoneStatStr = getContext().getString(R.string.zone_stat);
        // The hit rectangle extends 4dp beyond the text height above and below bottomLeft. The
        // arrow is centered vertically inside it.
        this.zoneRect.top = bottomLeft - getTextHeight(textPaint) - getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_4);
        this.zoneRect.bottom = bottomLeft + getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_4);
        float goIn = drawArrowIcon(topRight, canvas, (this.zoneRect.top + this.zoneRect.bottom) / 2);
        float textWidth = textPaint.measureText(zoneStatStr);
        textPaint.setColor(ThemeManager.getColor(getContext(), R.color.hx_hangqing_text_dark_color));
        // The caption ends exactly at the arrow's left edge. The rectangle then grows 4dp to the
        // left of the caption and 4dp to the right of topRight.
        canvas.drawText(zoneStatStr, goIn - textWidth,
                zfInY + getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_1), textPaint);
        this.zoneRect.left = goIn - textWidth -
                getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_4);
        this.zoneRect.right = topRight + getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_4);
    }

    public final float drawArrowIcon(float topRight, Canvas canvas, float centerY) {
        Paint paint = new Paint();
        // Decodes the bitmap from the app resources on every call, and so on every frame that
        // shows this row.
        Bitmap arrowIcon = BitmapFactory.decodeResource(Utils.getAppContext().getResources(), R.drawable.arrow_right_condition);
        int arrowWidth = arrowIcon.getWidth();
        int arrowHeight = arrowIcon.getHeight();
        // Right-aligns the arrow at topRight and returns its left x so the caption can end there.
        float goIn = topRight - arrowWidth;
        canvas.drawBitmap(arrowIcon, goIn, centerY - arrowHeight / 2
                - getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_1), paint);
        return goIn;
    }

    public final int pickChangeColor(int color, float yesterdayValue) {
        // Returns the passed color unchanged when the two prices are equal.
        if (latestValue > yesterdayValue) {
            color = ThemeManager.getColor(getContext(), R.color.color_e93030);
        } else if (latestValue < yesterdayValue) {
            color = ThemeManager.getColor(getContext(), R.color.theme_style_curve_green);
        }
        return color;
    }

    public final void drawTimeRow(Canvas canvas, StringBuilder contentDes, float startY, String[][] shownData, float startX) {
        float y = getHeight() - getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_3) - getFontBottomHeight(textPaint)
                - getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_4);
        // The bottom-anchored y is used only in cursor mode without the left-decreased style, and
        // the caller's baseline otherwise. That y depends on textPaint's current size, which
        // earlier draws set.
        float yPadding = showCursor && !isLeftDecreasedStyle(headData) ? y : startY;
        Paint paint = getPaint();
        paint.setTypeface(HQTypeFace.getTypeface());
        paint.setTextSize(tinyTextSize);
        paint.setColor(ThemeManager.getColor(getContext(), R.color.hx_hangqing_text_dark_color));
        int left = getPaddingLeft();
        String dateStr = getCell(shownData, 3);
        float step = left;
        step += getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_4);
        // The date shrinks to fit the price column minus two small gaps, starting 4dp right of the
        // left padding.
        fitTextSize(dateStr, startX - left - smallGap * 2, paint);
        float dateWidth = measureTextWidth(paint, dateStr);

        float bottomHeight = getFontBottomHeight(paint);
        float fontHeight = getFontAscentHeight(paint);
        float topLeft = step - getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_4);
        float topRight = step + dateWidth + getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_4);

        float topInnerHeight = getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_3);
        // The background box reaches 3dp above the text ascent and 1dp below the font bottom, with
        // 4dp of horizontal padding.
        float bottomLeft = yPadding + bottomHeight + getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_1);
        float newOne = fontHeight + yPadding;
        float newTwo = topInnerHeight;
        float topRightTwo = newOne - newTwo;
        float r = getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_2);

        Paint p = new Paint();
        p.setStyle(Paint.Style.FILL);
        p.setTypeface(Typeface.DEFAULT);
        p.setColor(ThemeManager.getColor(getContext(), R.color.gray_F5F5F5));

        canvas.drawRoundRect(topLeft, topRightTwo, topRight, bottomLeft, r, r, p);
        canvas.drawText(dateStr, step, yPadding, paint);
        contentDes.append(getContext().getString(R.string.fenshi_time)).append(dateStr);
    }

    /**
     * 在右下角画一张气泡背景图
     */
    public final void drawPopLabel(Canvas canvas, Paint paint) {
        // Needs both the pop-window switch and the data's own pop-label flag. onDraw calls this
        // only after checking that headData is non-null.
        if (!hasPankouPopWin || !getFenShiHeadLineData().isShowPopLabel()) {
            return;
        }
        int drawableId = ThemeManager.getDrawableRes(getContext(), R.drawable.fenshi_headline_bg);
        Bitmap bmpLabelBg = ThemeBitmapCacheManager.getBitmap(getContext(), drawableId);
        if (bmpLabelBg != null) {
            // Places the themed bubble bitmap in the bottom-right corner, inset by the same offset
            // on both axes.
            int offset = getResources().getDimensionPixelSize(R.dimen.fenshi_pop_label_offset);
            float x = getWidth() - bmpLabelBg.getWidth() - offset;
            float y = getHeight() - bmpLabelBg.getHeight() - offset;
            canvas.drawBitmap(bmpLabelBg, x, y, paint);
        }
    }

    public void setHasPankouPopWin(boolean hasPankouPopWin) {
        this.hasPankouPopWin = hasPankouPopWin;
        // Layout and redraw are requested only while the view is visible.
        if (getVisibility() == VISIBLE) {
            requestLayout();
            invalidate();
        }
    }

    public PriceHeadLineDataNew getFenShiHeadLineData() {
        return headData;
    }

    public void setFenShiHeadLineData(final PriceHeadLineDataNew fenShiHeadLineData) {
        this.headData = fenShiHeadLineData;
        // Requires a non-null argument, since the flag check reads its field ids. The delisted
        // state is updated at once, even in cursor mode.
        delisted = hasSpecialFlag(fenShiHeadLineData);
        if (!showCursor) {
            // Outside cursor mode, layout and redraw are requested through GlobalHandler.post. In
            // cursor mode the new data waits for some other invalidation.
            GlobalHandler.post(new Runnable() {
                @Override
                public void run() {
                    requestLayout();
                    invalidate();
                }
            });
        }
    }

    public void setCursorFenShiHeadLineData(final PriceHeadLineDataNew fenShiHeadLineData) {
        // Stores the data only, with no redraw. The next invalidation, for example from
        // setShowCursorData, will show it.
        this.cursorHeadData = fenShiHeadLineData;
    }

    public String getCell(String[][] shownData, int index) {
        String str = "--";
        // Returns the first element of the indexed row, or "--" for a null array, an index beyond
        // the rows, a null row or a null element. Asking for row 5 of three rows gives "--".
        if (shownData != null && index < shownData.length) {
            String[] row = shownData[index] == null ? new String[]{str} : shownData[index];
            String column = row[0];
            str = column == null ? "--" : column;
        }
        return str;
    }

    /**
     * 测量文字宽度
     *
     * @return 返回文字实际宽度
     */
    public float measureTextWidth(Paint paint, String str) {
        return paint.measureText(str);
    }

    public void fitTextSize(String dataValue, float columnWidth, Paint paint) {
        // Lowers the paint's size in 0.1 steps until the text is narrower than the limit, and
        // leaves that smaller size on the paint for later draws. Empty text or a non-positive
        // width leaves the size unchanged.
        if (dataValue != null && !"".equals(dataValue) && !(columnWidth <= 0)) {
            float textSize = paint.getTextSize();
            while (paint.measureText(dataValue) >= columnWidth) {
                textSize -= 0.1f;
                paint.setTextSize(textSize);
            }
        }
    }

    /**
     * 根据文字宽度设置文字大小
     */
    public void fitPairTextSize(String dataName, String dataValue, float columnWidth, Paint paint) {
        // The pair width always includes smallGap / 3, so no width at or below that can be met,
        // and the method returns early. Shrinking also stops once the size would reach zero.
        if (TextUtils.isEmpty(dataName) || TextUtils.isEmpty(dataValue) || columnWidth <= (smallGap / 3)) {
            return;
        }
        float textSize = paint.getTextSize();
        while (measurePairWidth(dataName, dataValue, paint) >= columnWidth) {
            textSize -= 0.1f;
            if (textSize <= 0) {
                return;
            }
            paint.setTextSize(textSize);
        }
    }

    public final float measurePairWidth(String dataName, String dataValue, Paint paint) {
        // The name is measured in valueTypeface and the value in HQTypeFace, matching how
        // drawDataColumns draws them. The caller's typeface is restored before returning.
        Typeface oldTypeface = paint.getTypeface();
        paint.setTypeface(valueTypeface);
        float dataNameWidth = paint.measureText(dataName);
        paint.setTypeface(HQTypeFace.getTypeface());
        float dataValueWidth = paint.measureText(dataValue);
        float totalWidth = dataNameWidth + dataValueWidth + smallGap / 3;
        paint.setTypeface(oldTypeface);
        return totalWidth;
    }

    /**
     * 绘制label
     *
     * @return label的宽度.
     */
    public float drawLabel(Paint paint, Canvas canvas, float startX, float startY, String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }

        // Splits at the first underscore: the part before it is drawn normally and the rest as a
        // half-size superscript, so "X_Y" draws X with a small Y. An empty label draws nothing and
        // has width 0.
        int startIndex = str.indexOf('_');
        if (startIndex < 0) {//没有,直接绘制
            canvas.drawText(str, startX, startY, paint);
            return measureTextWidth(paint, str);
        }
        String strMain = str.substring(0, startIndex);
        String strSuperModule = str.substring(startIndex + 1, str.length());

        return drawMainAndSuperText(paint, canvas, startX, startY, strMain, strSuperModule);
    }

    public final float drawMainAndSuperText(Paint paint, Canvas canvas, float startX, float startY, String strMain, String strSuperModule) {
        // When either part is empty, nothing is drawn and the width is 0.
        if (TextUtils.isEmpty(strMain)) {
            return 0;
        }

        if (TextUtils.isEmpty(strSuperModule)) {
            return 0;
        }
        float originTextSize = paint.getTextSize();

        //画主模块名称
        canvas.drawText(strMain, startX, startY, paint);

        float mainNameWidth = paint.measureText(strMain);
        float mainNameTopHeight = getTextHeight(paint);

        paint.setTextSize(originTextSize * HALF);
        //画上标模块名称
        canvas.drawText(strSuperModule, startX + mainNameWidth, startY - (mainNameTopHeight - getTextHeight(paint)) / 2f, paint);

        float subNameWidth = paint.measureText(strSuperModule);

        //还原回去
        paint.setTextSize(originTextSize);
        return mainNameWidth + subNameWidth;
    }

    /**
     * 计算文本高度。
     *
     * @param paint 画笔
     */
    public final float getTextHeight(Paint paint) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Covers the full font box, from the top metric to the bottom metric.
        float textHeight = metrics.bottom - metrics.top;
        return textHeight;
    }

    /**
     * 获取开头空名字的个数
     */
    public final int countEmptyNames(String[] titles) {
        // Counts only the empty strings at the start and stops at the first other entry, null
        // included. For example, "", "", "", "Open" gives 3.
        int count = 0;
        for (int i = 0; i < titles.length; ++i) {
            if ("".equals(titles[i])) {
                ++count;
            } else {
                break;
            }
        }
        return count;
    }

    /**
     * 获取平台主题对应的颜色值.
     *
     * @param defaultThemeColorId 默认颜色id
     * @return 颜色值.
     */
    public final int getThemeColor(int defaultThemeColorId) {
        return ThemeManager.getColor(getContext(), defaultThemeColorId);
    }

    /**
     * 是否点击在区间统计范围 （是否进入区间统计页面）
     */
    public boolean isTouchInZoneStat() {
        // Holds the result of the most recent touch-down, until the next one replaces it.
        return touchInZone;
    }

    public void setShowCursorData(boolean showCursor) {
        this.showCursor = showCursor;
        // invalidate must run on the UI thread, so calls from other threads use postInvalidate.
        if (!Looper.getMainLooper().equals(Looper.myLooper())) {
            postInvalidate();
        } else {
            invalidate();
        }
    }

    public void setViewModel(ToolbarViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void setCurveHeadTextModel(CurveHeadTextModel curveHeadTextModel) {

        // Needed for the adjusted-price caption and the today-change row. While it is null, onDraw
        // skips both.
        this.curveHeadTextModel = curveHeadTextModel;
    }

    public void setStockInfo(EQBasicStockInfo stockInfo) {
        // onDraw uses this to decide whether the stock supports the adjusted-price caption.
        this.stockInfo = stockInfo;
    }
}
