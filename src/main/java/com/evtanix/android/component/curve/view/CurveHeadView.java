/*
 * Draws a chart's header strip: the current price on the left, the change amount and percent, an
 * optional time label, and columns of label–value pairs to the right, each read by id from a
 * CurveHeadTextModel through findItem. layout sets the view height from font metrics, and onDraw
 * places two text rows inside it. Each value is shrunk by fitTextSize until it fits its slot, and
 * each text drawn is appended to descriptionText, which getContentDescription returns. The cursor
 * visibility flag, set through setCursorVisible or the OnCursorVisibleListener callback, decides
 * with forceShowTime whether the time label appears.
 */
package com.evtanix.android.component.curve.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.evtanix.android.component.curve.controller.OnCursorVisibleListener;
import com.evtanix.android.component.curve.data.ColorTextItem;
import com.evtanix.android.component.curve.data.CurveHeadTextModel;
import com.evtanix.android.theme.ThemeBitmapCacheManager;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.component.base.utils.HexinUtils;
import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.lib.text.HQTypeFace;
import com.evtanix.lib.utils.ActivityUtils;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;

/**
 * 绘制曲线头部的现价、涨跌和盘口数据
 */
public class CurveHeadView extends CurveView implements OnCursorVisibleListener {

    public static final String EMPTY_VALUE = "--";

    /** Top margin of the head line, in px. */
    public int marginTop;

    /**
     * Static, so all instances share one value, which each constructor overwrites from the
     * dimension resource.
     */
    public static float horizontalGap = 5.0f;// 横向间隔
    public static final int DEFAULT_COLUMN_COUNT = 3; // 默认3列

    public static final int COMPACT_COLUMN_COUNT = 2;

    /**
     * A drawIds array of exactly this length switches the right side to COMPACT_COLUMN_COUNT
     * columns.
     */
    public static final int COMPACT_DRAW_ID_COUNT = 8;

    public CurveHeadTextModel headTextModel;

    /**
     * Reused for the time background; see obtainRect.
     */
    public RectF timeRect;

    /**
     * 要绘制的数据 id
     * 0：现价；1、2：涨跌额和涨幅；3：时间；
     * 4 及以后：右侧各列的数据，按上下两行交替排列
     */
    public int[] drawIds;
    public Typeface defaultTypeface;
    public float defaultTextSize = 20.f;  //盘口默认字号
    public float priceTextSize = 30.f;  //盘口默认现价字号
    public boolean cursorVisible; // 是否显示时间
    public boolean forceShowTime; // 是否固定显示时间
    public boolean hasPankouPopWin = true; //显示盘口popView
    public int columns = 4;  // 当前页签盘口列数
    public String descriptionText = "";
    /**
     * Reset to DEFAULT_COLUMN_COUNT on each draw, then set to COMPACT_COLUMN_COUNT for an 8-id
     * array.
     */
    public int columnCount = DEFAULT_COLUMN_COUNT; // 表示几列
    public boolean showRiseAndFall = true;  //是否显示涨跌


    public Typeface numberTypeface;

    public CurveHeadView(Context context) {
        paint.setAntiAlias(true);
        horizontalGap = context.getResources().getDimensionPixelSize(R.dimen.fenshi_headLine_jiange);
        numberTypeface = HQTypeFace.getTypeface();
        marginTop = 26;//默认上边距
    }

    public void setHeadTextModel(CurveHeadTextModel headTextModel) {
        this.headTextModel = headTextModel;
    }


    public CurveHeadTextModel getHeadTextModel() {
        return headTextModel;
    }

    public void setPriceTextSize(float priceTextSize) {
        this.priceTextSize = priceTextSize;
    }

    public void setDrawIds(int[] drawIds) {
        this.drawIds = drawIds;
    }

    public void setNeedShowRiseAndFall(boolean isNeedShowRiseAndFall) {
        showRiseAndFall = isNeedShowRiseAndFall;
    }

    /**
     * 是否显示时间
     *
     * @param visible 是否可见
     */
    public void setCursorVisible(boolean visible) {
        cursorVisible = visible;
    }

    /**
     * 是否固定显示时间
     *
     * @param flag 是否显示
     */
    public void setForceShowTime(boolean flag) {
        forceShowTime = flag;
    }

    public void setHasPankouPopWin(boolean hasPankouPopWin) {
        this.hasPankouPopWin = hasPankouPopWin;
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    /**
     * Gap between the font's top and ascent lines at the paint's current size; callers fall back
     * to height / 8 when it is zero.
     */
    public final float getAscentOffset() {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.ascent - fm.top;
    }

    @Override
    public void onDraw(int topOfCanvas, int leftOfCanvas, Canvas canvas) {
        super.onDraw(topOfCanvas, leftOfCanvas, canvas);
        // Cleared first so the description never keeps text from an earlier draw; with no model it
        // stays empty.
        descriptionText = "";
        if (headTextModel == null) {
            return;
        }
        columnCount = DEFAULT_COLUMN_COUNT;
        // 参数不正确，防止错误
        if (drawIds == null || drawIds.length <= 6) {
            // Indices 0 to 5 are read unconditionally, and the check asks for at least seven ids.
            throw new IllegalArgumentException("drawIds is wrong!");
        }

        // Ids 4 and 5 fill the first right-hand column and later ids go two per column, so 8 ids
        // give 2 columns and 10 ids give 3.
        if (drawIds.length == COMPACT_DRAW_ID_COUNT) {
            columnCount = COMPACT_COLUMN_COUNT;
        }
        // Everything below is drawn relative to this view's left and top; restore at the end
        // undoes the translation.
        canvas.save();
        canvas.translate(this.left, this.top);
        float drawY = layoutParams.topMargin;
        float drawX = layoutParams.leftMargin;
        // 保存默认字体
        defaultTypeface = paint.getTypeface();
        // 先将字号设置为用于样式计算的默认字号
        paint.setTextSize(defaultTextSize);
        float textHeight = getTextHeight();
        paint.setTextSize(priceTextSize);
        float priceTextHeight = getTextHeight();

        // Measured at priceTextSize, the size still set on the paint.
        float fontHeight = getAscentOffset();
        fontHeight = (fontHeight == 0) ? priceTextHeight / 8 : fontHeight;
        // The left block takes 1.1 / (columnCount + 1) of the width: 400 px with 3 columns gives
        // 110 px.
        float itemWidth =  this.width * 1.1f / (columnCount + 1);
        // 第一组文字所在行的顶部坐标
        float row1Y = drawY + fontHeight + textHeight;
        // 第二组文字所在行的顶部坐标
        float row2Y = horizontalGap + row1Y + textHeight;
        // 绘制现价
        ColorTextItem priceTextItem = findItem(drawIds[0]);
        paint.setColor(priceTextItem.getValueColor());
        // 字体设置成数字专属字体
        paint.setTypeface(numberTypeface);
        String priceText = getValueText(priceTextItem);
        fitTextSize(priceText, itemWidth, paint);
        // The baseline row2Y - textHeight equals row1Y + horizontalGap, so the price sits just
        // below the first right-hand row.
        canvas.drawText(priceText, drawX, row2Y - textHeight, paint);
        descriptionText += Utils.getContext().getString(R.string.chicang_tablehead_price) + priceText;

        // 恢复字号
        paint.setTextSize(defaultTextSize);
        // 绘制涨跌数据
        if (showRiseAndFall) {
            ColorTextItem upItem = findItem(drawIds[1]);
            ColorTextItem downItem = findItem(drawIds[2]);

            // 分别绘制涨跌额和涨幅
            String upText = getValueText(upItem);
            String downText = getValueText(downItem);
            // Both texts are fitted as one string so they share one size, with room kept for the
            // two gaps between them.
            fitTextSize(upText + downText, itemWidth - horizontalGap * 2, paint);

            // Amount and percent are both drawn in the amount item's color.
            paint.setColor(upItem.getValueColor());
            canvas.drawText(upText, drawX, row2Y, paint);
            canvas.drawText(downText, (drawX + measureText(upText)) + horizontalGap * 2, row2Y, paint);

            descriptionText += Utils.getContext().getString(R.string.amount_up) + upText + Utils.getContext().getString(R.string.increase) + downText;
        }

        ColorTextItem dateTextItem = findItem(drawIds[3]);
        float dateWidth;
        // 绘制时间提示效果
        paint.setTypeface(defaultTypeface);
        // The time uses 80 percent of the default size, the same size layout reserves height for.
        paint.setTextSize(defaultTextSize * 0.8f);
        if (cursorVisible || forceShowTime) {
            String dateText = getValueText(dateTextItem);
            int bgColor = ThemeManager.getColor(Utils.getContext(), R.color.kline_time_bg);
            paint.setColor(bgColor);
            fontHeight = getAscentOffset();
            fontHeight = (fontHeight == 0) ? getTextHeight() / 8 : fontHeight;
            dateWidth = measureText(dateText);
            // The background runs from just below the second row to the view's bottom and is as
            // wide as the time text.
            canvas.drawRect(obtainRect(drawX - 1, row2Y + fontHeight, drawX + dateWidth, this.height - 1), paint);

            paint.setColor(dateTextItem.getValueColor());
            canvas.drawText(dateText, drawX, this.height - 3, paint);
        }

        // 绘制左右分割后右侧的内容
        drawX += itemWidth;
        // 值得注意的是，由于drawX的参与计算，修改itemWidth的值，对于下面的计算会有影响
        itemWidth = (this.width - drawX - horizontalGap) / columnCount;
        // Example with left margin 0: width 400, left block 110 and gap 5 give right columns of
        // (400 - 110 - 5) / 3 = 95 px, starting at x = 115.
        drawX += horizontalGap;
        ColorTextItem t;
        drawItem(canvas, findItem(drawIds[4]), drawX, row1Y, itemWidth);

        drawItem(canvas, findItem(drawIds[5]), drawX, row2Y, itemWidth);
        //文字绘制
        int i = 6;
        // Each pass moves one column right and draws an upper id, then a lower one if any is left;
        // an odd count leaves the last lower slot empty.
        while (i < drawIds.length) {
            drawX += itemWidth;
            t = findItem(drawIds[i++]);
            drawItem(canvas, t, drawX, row1Y, itemWidth);

            if (i < drawIds.length) {
                t = findItem(drawIds[i++]);
                drawItem(canvas, t, drawX, row2Y, itemWidth);
            }
        }
        paint.setTypeface(defaultTypeface);
        if (hasPankouPopWin) {
            //绘制盘口弹窗标识
            Context context = ActivityUtils.getTopActivity();
            Bitmap tag = ThemeBitmapCacheManager.getBitmap(context,
                    ThemeManager.getDrawableRes(context, R.drawable.fenshi_headline_bg));
            int offset = context.getResources().getDimensionPixelSize(R.dimen.fenshi_pop_label_offset);
            // The marker's right and bottom edges sit offset px inside getWidth2 and getHeight2.
            canvas.drawBitmap(tag, getWidth2() - tag.getWidth() - offset, getHeight2() - tag.getHeight() - offset, paint);
        }
        canvas.restore();
    }


    /**
     * 从头部字体数据模型中找到对应 id 的 ColorTextItem
     *
     * @param drawId drawItemIds
     * @return 找不到时返回显示 "--" 的默认项
     */
    public final ColorTextItem findItem(int drawId) {
        ColorTextItem item = headTextModel.getItem(drawId);
        if (item == null) {
            // Each missing id gets a new placeholder, colored by HexinUtils.getThemeColor.
            int wColor = HexinUtils.getThemeColor(-1, Utils.getContext());
            item = new ColorTextItem(EMPTY_VALUE, wColor, EMPTY_VALUE, wColor);
        }
        return item;
    }

    @Override
    public void layout(int topOfCanvas, int leftOfCanvas) {
        super.layout(topOfCanvas, leftOfCanvas);
        float priceTextHeight, fontHeight, textHeight, dateTextHeight, dateFontHeight;
        // Measures at the three sizes onDraw uses: price, default, and 80 percent of default for
        // the time.
        paint.setTextSize(priceTextSize);
        priceTextHeight = getTextHeight();
        fontHeight = getAscentOffset();
        fontHeight = (fontHeight == 0) ? priceTextHeight / 8 : fontHeight;
        paint.setTextSize(defaultTextSize);
        textHeight = getTextHeight();
        paint.setTextSize(defaultTextSize * 0.8f);
        dateTextHeight = getTextHeight();
        dateFontHeight = getAscentOffset();
        dateFontHeight = (dateFontHeight == 0) ? getTextHeight() / 8 : dateFontHeight;
        // Height sums the price ascent offset, two default-size rows, 1.5 gaps and the time text
        // height less its own ascent offset. The paint is left at the time size; onDraw sets its
        // own sizes.
        this.height = (int) (dateTextHeight + 2 * textHeight + fontHeight + 1.5 * horizontalGap - dateFontHeight);
    }

    public final void drawItem(Canvas canvas, ColorTextItem item, float x, float y, float stepWidth) {
        if (item != null) {
            // 设置字号
            paint.setTextSize(defaultTextSize);
            // Labels take the theme text color when an app context exists, otherwise the item's
            // label color.
            if (Utils.getContext() != null) {
                paint.setColor(HXUIResHelper.getAttrColor(Utils.getContext(), R.attr.hxui_color_text4));
            } else {
                paint.setColor(item.getLabelColor());
            }
            String label;
            String value;
            if (item.getLabel() == null) {
                label = EMPTY_VALUE;
            } else {
                label = item.getLabel();
            }
            value = item.getValue() == null ? EMPTY_VALUE : item.getValue();
            // 标题使用默认字体
            paint.setTypeface(defaultTypeface);
            canvas.drawText(label, x, y, paint);
            // The label width sets where the value starts and how much room it gets: step 95,
            // label 40 and gap 5 leave 50 px for a value drawn at x + 45.
            float labelWidth = measureText(label);
            // 剩余宽度 = 容器宽度 - 标题的宽度 - 标题与内容的间距
            float remainderWidth = stepWidth - labelWidth - horizontalGap;
            // 根据剩余宽度缩小内容字号
            fitTextSize(value, remainderWidth, paint);
            paint.setColor(item.getValueColor());
            // 字体设置成数字专属字体
            paint.setTypeface(numberTypeface);
            // 标题宽度+间隔宽度
            canvas.drawText(value, x + labelWidth + horizontalGap, y, paint);
            // Label and value are appended with no separator.
            descriptionText += label + value;
        }
    }

    public final RectF obtainRect(float left, float top, float right, float bottom) {
        if (timeRect == null) {
            timeRect = new RectF();
        }
        timeRect.set(left, top, right, bottom);
        return timeRect;
    }

    /**
     * 逐步缩小画笔字号，直到文字宽度小于给定宽度
     *
     * @param value 要适配的文字
     * @param width 可用宽度
     * @param paint 要调整字号的画笔
     */
    private void fitTextSize(String value, float width, Paint paint) {
        if (value == null || "".equals(value) || width <= 0) {
            return;
        }
        float textSize = paint.getTextSize();
        // Shrinks by 0.2 per pass until the text is narrower than width, so going from size 20 to
        // 16 takes 20 passes; the paint keeps the smaller size afterwards.
        while (paint.measureText(value) >= width) {
            textSize -= 0.2f;
            paint.setTextSize(textSize);
        }
    }

    /**
     * ColorTextItem 的显示内容
     *
     * @param item 数据项
     * @return 数据项为空时返回空串，内容为空时返回 "--"
     */
    public final String getValueText(ColorTextItem item) {
        if (item == null) {
            return "";
        }
        return item.getValue() == null ? EMPTY_VALUE : item.getValue();
    }

    /**
     * 计算这个字符串所占的宽度
     *
     * @param text 要测量的文字
     * @return 文字宽度，空文字返回0
     */
    public final float measureText(String text) {
        if (text == null || "".equals(text)) {
            return 0;
        }
        return paint.measureText(text);
    }

    @Override
    public void onCursorVisible(boolean visible) {
        // Same effect as setCursorVisible; the time appears or disappears on the next onDraw.
        cursorVisible = visible;
    }

    @Override
    public void setDefaultTextSize(float defaultTextSize) {
        this.defaultTextSize = defaultTextSize;
    }

    @Override
    public String getContentDescription() {
        // Text built during the most recent onDraw.
        return descriptionText;
    }

}
