/*
 * Draws a stock quote header strip and reports its figures to listeners. setFenShiHeadLineData
 * stores the data, works out the suspended flag, fires the change and data-arrive notifications
 * and then posts a redraw, so listeners and onDraw see the same data. onDraw reads the parallel
 * value, color and name arrays by row. Rows 0 to 2 fill a wide first column: a large latest value,
 * then two smaller values or a suspension marker on a lower line. Rows from 3 on are name/value
 * pairs spread over the remaining columns on two lines, and the column count chosen there is kept
 * in a field that truncateValue also reads.
 */
package com.evtanix.android.component.fenshitab.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.evtanix.android.component.curve.middleware.CurveDataHelper;
import com.evtanix.android.component.fenshitab.data.FenShiHeadLineData;
import com.evtanix.android.component.fenshitab.interfaces.OnFenShiZhangDieChangeListener;
import com.evtanix.android.component.fenshitab.interfaces.OnFenshiHeadDataArriveListener;
import com.evtanix.android.theme.ThemeBitmapCacheManager;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.StockMarketUtils;
import com.evtanix.component.base.utils.HexinUtils;
import com.evtanix.hangqing.data.HQRuntimeData;
import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.lib.text.HQTypeFace;
import com.evtanix.lib.utils.StringUtils;
import com.evtanix.plat.android.R;
import com.evtanix.quotes.core.AbstractFlags;
import com.evtanix.util.HqCoreUtils;

import java.util.concurrent.CopyOnWriteArrayList;

public class FenShiHeadLineView extends View {
    /**
     * onDraw uses three columns for market types 6 and 8, for type 4 in qualifying markets and for
     * convertible bonds, and four columns otherwise.
     */
    public static final int TOTAL_COLUMN_4 = 4;
    public static final int TOTAL_COLUMN_3 = 3;

    // 停牌字符
    public static final String DELIST = "停牌";
    // 新3板停牌 传递过来的停牌值为"H"或者"T"
    public static final String XINSANBAN_DELIST_H = "H";
    public static final String XINSANBAN_DELIST_T = "T";

    /**
     * Rows are indexed in parallel across values, colors and names: row 0 is the latest value,
     * rows 1 and 2 the two change values, and rows from 3 on the extra name/value pairs; while
     * null, onDraw draws nothing.
     */
    public FenShiHeadLineData headLineData;

    /**
     * The two change labels begin with a newline, so each figure sits on its own line of the
     * getWeiXinData text.
     */
    public static final String LATEST_PRICE_LABEL = "最新价  ";

    public static final String CHANGE_AMOUNT_LABEL = "\n涨跌额  ";

    public static final String CHANGE_PERCENT_LABEL = "\n涨跌幅  ";

    /**
     * Only the two-argument constructor assigns this, so with the one-argument constructor it
     * stays null when set on the value paint.
     */
    public Typeface typeface;

    /**
     * Field initialisers run after the View super constructor has stored the context, so
     * getContext() works here; getChangeColor falls back on this color.
     */
    public int titleTextColor = ThemeManager.getColor(getContext(), R.color.titlebar_text_color);

    /**
     * 价格和涨跌等字符大小
     */
    public float largeTextSize;

    /**
     * 其余文字大小
     */
    public float middleTextSize;

    /**
     * 横屏下最新价大小
     */
    public float landLargeTextSize;

    /**
     * 三列之间的间隔
     */
    public float lineSpacing = 12;

    /**
     * 列数
     */
    public int columnCount = 4;

    /**
     * Reused in onDraw: first the width of the wide first column (1.1 times an even share), then
     * the width of each remaining column.
     */
    public float columnWidth;

    /**
     * Copy-on-write lists let notifications iterate over a snapshot, so a listener may add or
     * remove itself during a callback.
     */
    public CopyOnWriteArrayList<OnFenShiZhangDieChangeListener> zhangDieChangeListeners = new CopyOnWriteArrayList<>();

    public CopyOnWriteArrayList<OnFenshiHeadDataArriveListener> dataArriveListeners = new CopyOnWriteArrayList<>();

    // 是否需要发出数据变化通知，默认为false
    public boolean isNeedNotifyDataChanged = false;

    /**
     * Set by isSuspended whenever data is assigned and cleared by clearData; when true, onDraw
     * draws the suspension text in place of rows 1 and 2.
     */
    public boolean isDelisted = false; // 是否处于停牌状态

    // pad上单独布局修改偏移量
    public int landPaddingTopOffset = 0;
    public int landPaddingLeftOffset = 0;
    public int landPaddingBottomOffset = 0;
    public int landPriceLineOffset = 0;// pad上单独布局，下面一行y轴偏移量
    public int landGkdshLineOffset = 0;// pad上单独布局，下面一行y轴偏移量
    public int landPriceTextOffsetY = 0;// pad上单独布局，最新价y轴偏移量

    /**
     * When true, onDraw draws a themed bitmap in the bottom-right corner.
     */
    public boolean hasPankouPopWin = true;

    /**
     * Unlike the two-argument constructor, this one leaves typeface unset and does not make the
     * view focusable.
     */
    public FenShiHeadLineView(Context context) {
        super(context);
        initDimensions();
    }

    public FenShiHeadLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDimensions();
        typeface = HQTypeFace.getTypeface();
        setFocusable(true);
    }

    /**
     * 获取分享用的文本：最新价、涨跌幅、涨跌额
     */
    public String getWeiXinData() {
        // Output is row 0 after the latest-price label, row 2 after the change-percent label, then
        // row 1 after the change-amount label; a missing row, or all three when fewer than three
        // rows exist, shows as "--".
        StringBuffer str = new StringBuffer();
        str.append(LATEST_PRICE_LABEL);
        String[][] dataValues = null;
        String zhangSuResult = "--";
        String zhangfuResult = "--";
        String zhangfeResult = "--";

        if (headLineData != null) {
            dataValues = headLineData.getDataValues();
            if (dataValues != null && dataValues.length >= 3) {
                if (dataValues[0] != null && dataValues[0][0] != null) {
                    zhangSuResult = dataValues[0][0];
                }
                if (dataValues[1] != null && dataValues[1][0] != null) {
                    zhangfuResult = dataValues[1][0];
                }
                if (dataValues[2] != null && dataValues[2][0] != null) {
                    zhangfeResult = dataValues[2][0];
                }
            }
        }
        str.append(zhangSuResult);
        str.append(CHANGE_PERCENT_LABEL).append(zhangfeResult);
        str.append(CHANGE_AMOUNT_LABEL).append(zhangfuResult);
        return str.toString();
    }

    // 返回最新价与涨跌幅文本及对应的颜色
    public String[] getZhangDieData() {
        // Joins row 0 and row 2 with two spaces; the second element is the color int from
        // getChangeColor written as a decimal string, so a listener must parse it back.
        String zhangSuResult = "--";
        String zhangfuResult = "--";
        StringBuffer sb = new StringBuffer();
        if (headLineData != null) {
            String[][] dataValues = headLineData.getDataValues();
            if (dataValues != null && dataValues.length >= 3) {
                if (dataValues[0] != null && dataValues[0][0] != null) {
                    zhangSuResult = dataValues[0][0];
                }
                if (dataValues[2] != null && dataValues[2][0] != null) {
                    zhangfuResult = dataValues[2][0];
                }
            }
        }

        String[] datas = new String[2];
        int color = getChangeColor(zhangSuResult, zhangfuResult);
        sb.append(zhangSuResult).append("  ").append(zhangfuResult);
        datas[0] = sb.toString();
        datas[1] = String.valueOf(color);
        return datas;
    }

    /**
     * 收到数据
     */
    public void notifyGetNewStockPrice() {
        // Only the latest-value notification is sent here; notifyZhangDieChanged and
        // notifyDataArrive are not called.
        notifyZuiXinJiaChanged();
    }

    /**
     * Height fits one line of large text and one of middle text: paddings plus each size's ascent
     * (negated, since Paint.ascent is negative) plus lineSpacing, e.g. 10 + 10 + 40 + 28 + 12 =
     * 100 pixels; descents are not added.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        Paint paint = getPaint();
        paint.setTextSize(largeTextSize);
        float largeAscent = -paint.ascent();
        paint.setTextSize(middleTextSize);
        float middleAscent = -paint.ascent();
        setMeasuredDimension(measuredWidth,
                (int) (getPaddingTop() + getPaddingBottom() + middleAscent + largeAscent + lineSpacing));
    }

    /**
     * Called from the constructors. The pad offsets stay 0 unless !HqCoreUtils.isPortraitMode() is true.
     */
    public final void initDimensions() {
        // The mode is read once here, so a view built in portrait keeps zero offsets even if
        // onDraw later finds itself out of portrait and adds them.
        Resources rs = getResources();
        largeTextSize = rs.getDimensionPixelSize(R.dimen.fenshi_headLine_large);
        middleTextSize = rs.getDimensionPixelSize(R.dimen.fenshi_headLine_middle);
        lineSpacing = rs.getDimensionPixelSize(R.dimen.fenshi_headLine_jiange);

        landLargeTextSize = rs.getDimensionPixelSize(R.dimen.land_curve_fenshi_headLine_large);
        if (!HqCoreUtils.isPortraitMode()) {//pad上单独修改偏移量
            landPaddingTopOffset = rs.getDimensionPixelSize(R.dimen.land_curve_header_paddingtop_offset_fenshi);
            landPaddingLeftOffset = rs.getDimensionPixelSize(R.dimen.land_curve_header_paddingleft_offset_fenshi);
            landPaddingBottomOffset = rs.getDimensionPixelSize(R.dimen.land_curve_header_paddingbottom_offset_fenshi);
            landPriceLineOffset = rs.getDimensionPixelSize(R.dimen.land_curve_header_line_jiange_offset_price_fenshi);
            landGkdshLineOffset = rs.getDimensionPixelSize(R.dimen.land_curve_header_line_jiange_offset_gkdsh_fenshi);
            landPriceTextOffsetY = rs.getDimensionPixelSize(R.dimen.land_curve_fenshi_price_text_offsety);
        }
    }

    /**
     * The column count is decided at the start of every draw because both the layout and
     * truncateValue depend on it.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (headLineData == null) {
            return;
        }
        if (headLineData.getCurrentHangQingType() == 6
                || headLineData.getCurrentHangQingType() == 8
                || isTypeFourInMarket(headLineData)
                || isSpecialStockCode(headLineData)) {
            columnCount = TOTAL_COLUMN_3;
        } else {
            columnCount = TOTAL_COLUMN_4;
        }
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();

        if (!HqCoreUtils.isPortraitMode()) {//横屏单独设置y轴偏移量
            paddingTop += landPaddingTopOffset;
            paddingBottom += landPaddingBottomOffset;
            paddingLeft += landPaddingLeftOffset;
        }
        // With offsets applied these are the content box; e.g. width 1000 with four columns gives
        // a first column of 1.1 × 1000 / 4 = 275 pixels.
        int width = getWidth() - paddingLeft - paddingRight;
        int height = getHeight() - paddingTop - paddingBottom;
        columnWidth = 1.1f * width / columnCount;
        float startX = paddingLeft;
        float startY = paddingTop;
        String[][] dataValues = headLineData.getDataValues();
        int[][] dataColors = headLineData.getDataColors();
        String[] datanames = headLineData.getDatanames();
        boolean isType1 = headLineData.getCurrentHangQingType() == 1;
        EQBasicStockInfo stockInfo = isType1 ? headLineData.getStockInfo() : null;
        String[] changeData = new String[2];
        int datanames_length = datanames.length;
        // The name array drives the second loop, so nothing is drawn if the value or color arrays
        // are shorter than it.
        if (datanames_length > dataValues.length
                || datanames_length > dataColors.length) {
            return;
        }

        // getPaint returns a fresh Paint, so fontTypeFace is its default typeface, used later for
        // the names.
        Paint paint = getPaint();
        Typeface fontTypeFace = paint.getTypeface();
        String contentDescription = "";
        for (int i = 0; i < 3; i++) {
            int[] dataColor = dataColors[i];
            if (dataColor == null) {
                dataColor = new int[]{Color.WHITE};
            }
            String dataValue = getValueAt(dataValues, i);

            paint.setColor(HexinUtils.getThemeColor(dataColor[0], getContext()));
            paint.setTypeface(typeface);
            if (i == 0) {
                dataValue = truncateValue(dataValue);
                paint.setTextSize(!HqCoreUtils.isPortraitMode() ? landLargeTextSize : largeTextSize);
                // The price baseline is the top padding plus one ascent of the price size, plus
                // the landscape offset when not in portrait.
                startY = startY - paint.ascent();
                if (!HqCoreUtils.isPortraitMode()) {//加上横屏单独的最新价y轴偏移量
                    startY += landPriceTextOffsetY;
                }
                fitTextSize(dataValue, columnWidth, paint);
                canvas.drawText(dataValue, startX, startY, paint);
                contentDescription = contentDescription + getContext().getString(R.string.chicang_tablehead_price) + dataValue;
                // For market type 1, row 0 and the signed row 2 are kept together and published to
                // the HQRuntimeData stock map under the stock code once row 2 is drawn.
                if (isType1) {
                    changeData[0] = dataValue;
                }
                startY = startY + lineSpacing;
            } else {
                // The size is fitted to the row 1 value rather than to the suspension text, and
                // the break skips row 2, so only the marker appears on the lower line.
                if (isDelisted) {
                    paint.setTextSize(middleTextSize);
                    fitTextSize(dataValue, columnWidth / 2 - lineSpacing / 2, paint);
                    canvas.drawText(DELIST, startX, getHeight() - paddingBottom - paint.descent() + landPriceLineOffset, paint);
                    contentDescription = contentDescription + DELIST + dataValue;
                    break;
                } else {
                    if (i == 1) {
                        paint.setTextSize(middleTextSize);
                        fitTextSize(dataValue, columnWidth / 2 - lineSpacing / 2, paint);
                        // Row 1 sits on the bottom line: the view height less the bottom padding
                        // and the descent, shifted by the landscape line offset; startX then moves
                        // past it plus lineSpacing so row 2 follows on the same baseline.
                        startY = getHeight() - paddingBottom - paint.descent() + landPriceLineOffset;
                        canvas.drawText(dataValue, startX, startY, paint);
                        contentDescription = contentDescription + getContext().getString(R.string.amount_up) + dataValue;
                        float amoutStrWidth = measureTextWidth(paint, dataValue);
                        startX += amoutStrWidth + lineSpacing;
                    } else if (i == 2) {
                        // Row 2 keeps the size row 1 ended with and is fitted against columnWidth
                        // minus the current x, which still includes the left padding.
                        fitTextSize(dataValue, columnWidth - startX, paint);
                        canvas.drawText(dataValue, startX, startY, paint);
                        contentDescription = contentDescription + getContext().getString(R.string.increase) + dataValue;
                        if (isType1) {
                            if (stockInfo != null) {
                                changeData[1] = addPlusSign(dataValue);
                                HQRuntimeData.getInstance().getStockArrayMap().put(stockInfo.mStockCode, changeData);
                            }
                        }
                    }
                }
            }
        }

        paint.setTextSize(middleTextSize);
        // Remaining columns share what the first column left; in the 1000-pixel example, (1000 -
        // 275) / 3 ≈ 241.7 pixels each, starting at x = paddingLeft + 275.
        columnWidth = (width - columnWidth) / (columnCount - 1);
        // 其余数据从第一列之后开始绘制
        startX = paddingLeft + (1.1f * width / columnCount);
        // The top-row baseline lies one middle-size ascent plus one descent below the top padding.
        float baseY = paddingTop - paint.ascent() + paint.descent();
        int text2Color = HXUIResHelper.d(getContext(), R.attr.hxui_color_text2);
        int text4Color = HXUIResHelper.d(getContext(), R.attr.hxui_color_text4);
        // Rows 3 to columnCount + 1 fill the top line, after which the baseline moves to the
        // bottom line and x returns to the second column: with four columns rows 3, 4 and 5 go on
        // top and rows from 6 below; with three, rows 3 and 4 on top.
        for (int i = 3; i < datanames_length; i++) {
            int[] dataColor = dataColors[i];
            if (dataColor == null) {
                dataColor = new int[]{text2Color};
            }
            String dataValue = getValueAt(dataValues, i);
            dataValue = truncateValue(dataValue);

            paint.setTextSize(middleTextSize);
            float width1 = measureTextWidth(paint, datanames[i]);
            // The paint size is reset to middleTextSize for each item, so a shrunk value does not
            // carry over to later names and values.
            fitTextSize(dataValue, columnWidth - width1 - lineSpacing, paint);

            // Names use the text4 color and the paint's default typeface; values use the row's
            // theme color and the number typeface, placed after the name width plus lineSpacing.
            int color = dataColor[0];
            paint.setColor(text4Color);
            paint.setTypeface(fontTypeFace);
            canvas.drawText(datanames[i], startX, baseY, paint);
            paint.setColor(HexinUtils.getThemeColor(color, getContext()));
            paint.setTypeface(typeface);

            //这里注意是否与 setTextSize((int) middleTextSize)值相等，如果不相等则paint.measureText(datanames[i])出来的值不对
            float datanameWidth = paint.measureText(datanames[i]);
            canvas.drawText(dataValue, startX + datanameWidth + lineSpacing, baseY, paint);
            contentDescription = contentDescription + datanames[i] + dataValue;
            startX += columnWidth;
            if (i == columnCount + 1) {
                // Bottom baseline: top padding plus content height, less the descent and 3 more
                // pixels, plus this line's landscape offset.
                baseY = paddingTop + height - paint.descent() - 3 + landGkdshLineOffset;
                startX = paddingLeft + (1.1f * width / columnCount);
            }
        }
        //添加辅助功能描述
        setContentDescription(contentDescription);
        //底部分割线
        paint.setColor(ThemeManager.getColor(getContext(), R.color.fenshi_pop_top_line));
        // The line lies at y equal to the view height, the bottom edge.
        canvas.drawLine(0, getHeight(), getWidth(), getHeight(), paint);

        if (hasPankouPopWin) {
            int id = ThemeManager.getDrawableRes(getContext(), R.drawable.fenshi_headline_bg);
            // The bitmap comes from the theme cache and is placed 2dp in from both the right and
            // the bottom edge.
            Bitmap bitmap = ThemeBitmapCacheManager.getBitmap(getContext(), id);
            int offset2 = getResources().getDimensionPixelSize(R.dimen.hxui_dp_2);
            canvas.drawBitmap(bitmap, getWidth() - bitmap.getWidth() - offset2, getHeight() - bitmap.getHeight()
                    - offset2, paint);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Set only in portrait and before super.draw, so the theme color is painted beneath
        // onDraw's content; in other modes the existing background is kept.
        if (HqCoreUtils.isPortraitMode()) {
            setBackgroundColor(HXUIResHelper.d(getContext(), R.attr.hxui_color_item_bg));
        }
        super.draw(canvas);
    }

    /**
     * Each call builds a new anti-aliased, left-aligned Paint at the large header size, so measure
     * and draw never share paint state.
     */
    public Paint getPaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(getContext().getResources().getDimensionPixelSize(R.dimen.fenshi_headLine_large));
        return paint;
    }

    /**
     * A value containing a minus is returned as is; otherwise the result of
     * CurveDataHelper.formatSignedValue for it is placed in front of it.
     */
    public String addPlusSign(String dataValue) {
        if (dataValue.indexOf("-") >= 0) {
            return dataValue;
        }
        StringBuffer buf = new StringBuffer();
        return CurveDataHelper.formatSignedValue(dataValue, buf) + dataValue;
    }

    public float measureTextWidth(Paint paint, String text) {
        return paint.measureText(text);
    }

    /**
     * Height is the ceiling of descent minus ascent, e.g. ascent -28.3 and descent 7.4 give 36; a
     * null paint gives 0.
     */
    public float getTextHeight(Paint paint) {
        if (paint == null) {
            return 0;
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (float) Math.ceil(fm.descent - fm.ascent);
    }

    /**
     * Shrinks the paint size in steps of 0.2 until the text is narrower than width, leaving the
     * paint changed for the caller; null or empty text or a non-positive width leaves the size
     * untouched.
     */
    public void fitTextSize(String text, float width, Paint paint) {
        if (text == null || "".equals(text) || width <= 0) {
            return;
        }
        float mTextSize = paint.getTextSize();
        while (paint.measureText(text) >= width) {
            mTextSize -= 0.2F;
            paint.setTextSize(mTextSize);
        }
    }

    /**
     * A null row or a null first element becomes "--", so draw code always has text to measure.
     */
    public String getValueAt(String[][] values, int index) {
        String[] valueData = values[index];
        if (valueData == null) {
            valueData = new String[]{"--"};
        }
        String dataValue = valueData[0];
        if (dataValue == null) {
            dataValue = "--";
        }
        return dataValue;
    }

    /**
     * Uses columnCount from the last onDraw (4 before any draw): a 9-character value ending in a
     * dot loses the dot; longer values keep 8 characters with three columns or 9 otherwise, then
     * drop a trailing dot, e.g. "1234567.89" becomes "1234567" with three and "1234567.8" with
     * four.
     */
    public String truncateValue(String value) {
        int length = value.length();
        if (length == 9 && value.endsWith(".")) {
            value = value.substring(0, 8);
        } else if (length > 9 && columnCount == 3) {
            if (length > 9) {
                value = value.substring(0, 8);
                if (value.endsWith(".")) {
                    value = value.substring(0, 7);
                }
            }
        } else if (length > 9) {
            value = value.substring(0, 9);
            if (value.endsWith(".")) {
                value = value.substring(0, 8);
            }
        }
        return value;
    }

    /**
     * 根据涨跌返回对应的文字颜色
     */
    public final int getChangeColor(String thisTimeValue, String dataChangeRate) {
        // The "--" test comes first because "--" also contains a minus; only theme 1 uses rise and
        // fall colors, and every other theme gets the title color either way.
        int defaultColor = titleTextColor;

        if (thisTimeValue.contains("--") || dataChangeRate.contains("--")) {
            return defaultColor;
        }
        if (dataChangeRate.contains("-")) {
            return ThemeManager.getCurrentTheme() == 1 ? HXUIResHelper.d(getContext(), R.attr.hxui_color_fall) : defaultColor;
        } else {
            return ThemeManager.getCurrentTheme() == 1 ? HXUIResHelper.d(getContext(), R.attr.hxui_color_rise) : defaultColor;
        }
    }

    public FenShiHeadLineData getmFenShiHeadLineData() {
        return headLineData;
    }

    /**
     * A listener already in the list is not added again, so repeated registration gives no
     * duplicate callbacks.
     */
    public void setOnFenShiZhangDieChangeListener(OnFenShiZhangDieChangeListener listener) {
        if (!zhangDieChangeListeners.contains(listener)) {
            zhangDieChangeListeners.add(listener);
        }
    }

    public void setOnFenShiDataArriveListener(OnFenshiHeadDataArriveListener listener) {
        if (!dataArriveListeners.contains(listener)) {
            dataArriveListeners.add(listener);
        }
    }

    public void removeOnFenShiZhangDieChangeListener(OnFenShiZhangDieChangeListener onFenShiZhangDieChangeListener) {
        zhangDieChangeListeners.remove(onFenShiZhangDieChangeListener);
    }

    public void removeOnFenShiDataArriveListener(OnFenshiHeadDataArriveListener onFenshiHeadDataArriveListener) {
        dataArriveListeners.remove(onFenshiHeadDataArriveListener);
    }

    /**
     * 设置是否需要发出数据通知
     */
    public void setIsNeedNotifyDataChanged(boolean value) {
        // Only notifyZhangDieChanged checks this flag; the latest-value and data-arrive
        // notifications are sent regardless.
        isNeedNotifyDataChanged = value;
    }

    /**
     * Sends the row 0 value, or "--" when there is none, to each registered listener.
     */
    public final void notifyZuiXinJiaChanged() {
        for (OnFenShiZhangDieChangeListener temp : zhangDieChangeListeners) {
            temp.notifyZuiXinJiaChaned(getZuiXinJia());
        }
    }

    public final void notifyZhangDieChanged() {
        if (isNeedNotifyDataChanged) {
            for (OnFenShiZhangDieChangeListener temp : zhangDieChangeListeners) {
                temp.notifyZhangDieChanged(getZhangDieData());
            }
        }
    }

    /**
     * Skipped while no data is set; null entries in the list are passed over.
     */
    public final void notifyDataArrive() {
        if (headLineData == null) {
            return;
        }
        for (OnFenshiHeadDataArriveListener temp : dataArriveListeners) {
            if (temp != null) {
                temp.onHeadDataArrive(headLineData);
            }
        }
    }

    /**
     * Resets the held data in place, clears the suspended flag and posts a redraw, which may be
     * requested from any thread; listeners are not notified, and nothing happens when no data is
     * set.
     */
    public void clearData() {
        if (headLineData != null) {
            headLineData.resetData();
            isDelisted = false;
            postInvalidate();
        }
    }

    /**
     * The suspended flag is computed before the notifications and the redraw so both see the new
     * state; the object is kept by reference.
     */
    public void setFenShiHeadLineData(FenShiHeadLineData fenShiHeadLineData) {
        this.headLineData = fenShiHeadLineData;
        isDelisted = isSuspended(headLineData);
        notifyZhangDieChanged();
        notifyZuiXinJiaChanged();
        notifyDataArrive();
        postInvalidate();
    }

    // 根据股票代码判断是否按三列显示
    public final boolean isSpecialStockCode(FenShiHeadLineData headLineData) {
        // True only when stock info is present and StockMarketUtils reports its code as a
        // convertible bond.
        if (headLineData != null && headLineData.getStockInfo() != null) {
            EQBasicStockInfo info = headLineData.getStockInfo();
            return StockMarketUtils.isConvertibleBond(info.mStockCode);
        }
        return false;
    }

    /**
     * 判断是否股票停牌
     */
    public final boolean isSuspended(FenShiHeadLineData headLineData) {
        // Markets in either StockMarketUtils list are judged by the text flag in field 128; all
        // others by bit 0x400 of field 34393, whose strings are joined and validated first, e.g.
        // 1025 & 1024 = 1024 means suspended, while 3 gives 0.
        EQBasicStockInfo info = headLineData.getStockInfo();
        if (info != null && (StockMarketUtils.isMarketInI0List(info.mMarket) || StockMarketUtils.isMarketO1OrBjs(info.mMarket))) {
            return isDelistedData(headLineData);
        }

        int idIndex = indexOfId(headLineData.getDataIds(), 34393);
        String[][] dataValues = headLineData.getDataValues();
        if (dataValues.length > idIndex && idIndex >= 0) {
            String flags = StringUtils.joinWithSeparator(dataValues[idIndex], "");
            if (AbstractFlags.isValidFlag(flags)) {
                long flag = Long.valueOf(flags.trim());
                if ((flag & 0x00000400) == 1024) { //代表为停牌
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Returns the first position of item, or -1 when absent, which callers treat as the field
     * being missing.
     */
    public final int indexOfId(int[] ids, int item) {
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] == item) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Suspended only when field 128's first string is exactly "H" or "T"; a missing field, null
     * row or empty row gives false.
     */
    public final boolean isDelistedData(FenShiHeadLineData headLineData) {

        boolean result = false;
        // 如果三板股票停牌，后台传给我们的停牌标识是"H"或者"T"
        int[] dataIds = headLineData.getDataIds();
        String[][] dataValues = headLineData.getDataValues();
        int idIndex = indexOfId(dataIds, 128);
        if (idIndex >= 0) {
            String[] delistedValues = dataValues[idIndex];
            if (delistedValues != null && delistedValues.length > 0) {
                if (XINSANBAN_DELIST_T.equals(delistedValues[0])
                        || XINSANBAN_DELIST_H
                        .equals(delistedValues[0])) {
                    result = true;
                }

            }
        }
        return result;
    }

    /**
     * Same guard as getWeiXinData: row 0 is used only when at least three rows exist, otherwise
     * "--".
     */
    public String getZuiXinJia() {
        String result = "--";
        if (headLineData != null) {
            String[][] dataValues = headLineData.getDataValues();
            if (dataValues != null && dataValues.length >= 3) {
                if (dataValues[0] != null && dataValues[0][0] != null) {
                    result = dataValues[0][0];
                }
            }
        }

        return result;
    }

    /**
     * Layout is requested only while visible; otherwise the new flag takes effect at the next
     * draw.
     */
    public void setHasPankouPopWin(boolean hasPankouPopWin) {
        this.hasPankouPopWin = hasPankouPopWin;
        //当前View可见时重新布局
        if (getVisibility() == View.VISIBLE) {
            requestLayout();
        }
    }

    /**
     * 行情类型为4且市场满足条件时，按三列显示
     */
    public final boolean isTypeFourInMarket(FenShiHeadLineData data) {
        // Needs stock info, market type 4 and a market accepted by
        // StockMarketUtils.isMarket88OrValid; any missing piece gives false.
        if (data != null && data.getStockInfo() != null && data.getCurrentHangQingType() == 4
                && StockMarketUtils.isMarket88OrValid(data.getStockInfo().mMarket)) {
            return true;
        }
        return false;
    }
}
