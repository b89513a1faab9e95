/*
 * Draws a strip of coloured label/value items from a CurveColorTextModel inside a CurveUnit, with
 * optional boxed parameter text (with or without an arrow bitmap), a centred bid-mode title and a
 * leading Kcb text. measure and layout compute width and height by wrapping items on the width;
 * drawItemsList then wraps again while drawing. onDraw translates the canvas to left/top and calls
 * drawItems, so drawing coordinates are local. Model changes arrive in onItemsChanged, which
 * re-measures and asks the controller for a new layout when the height changes. paint and boxPaint
 * keep their colour, size and alignment between calls, and the box helpers write boxRight and
 * padding, which later item drawing reads.
 */
package com.evtanix.android.component.curve.view;

import android.text.TextUtils;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.evtanix.android.component.curve.CurveLineParser;
import com.evtanix.android.component.curve.controller.CurveCtrlNew;
import com.evtanix.android.component.curve.controller.OnCursorVisibleListener;
import com.evtanix.android.component.curve.data.ColorTextItem;
import com.evtanix.android.component.curve.data.CurveColorTextModel;
import com.evtanix.android.component.fenshitab.view.TextMeasureHelper;
import com.evtanix.android.theme.CurveThemeManager;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.base.constant.HQEQConstants;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.utils.RegexUtils;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Registers itself with its model as the data-change listener, and receives cursor visibility,
 * which switches between parameter text and the item list.
 */
public class CurveColorText extends CurveView implements CurveColorTextModel.onDataChangerListener, OnCursorVisibleListener {
    public static final String LOG_TAG = "CurveColorText";
    public static final String ARROW_LABEL = "箭头";
    /**
     * Set through setModel or setModelFiltered; while null, getItems and getDisplayText return
     * null and nothing from the model is drawn.
     */
    public CurveColorTextModel model;
    /**
     * 控制着相邻两个字符串的间距
     */
    public int itemSpacing = 6;
    /**
     * 控制着相邻两行的间距
     */
    public int rowSpacing = 3;
    /**
     * 控制显示串的换行,0为不换行，默认不换行
     */
    public int wrapIndex = 0;
    /**
     * 单行文字的高度
     */
    public float textHeight = 0;
    /**
     * Set by onCursorVisible to the opposite of cursor visibility; in drawItems it selects the
     * parameter text branch over the item list.
     */
    public boolean showParam = false;
    /**
     * 是否显示透明层
     */
    public boolean showAlphaLayer = false;
    /**
     * 是否显示指标名
     */
    public boolean showTechName = true;
    /**
     * 是否显示科创板委托趋势文字
     */
    public boolean showKcbEntrust = false;
    public Rect hitRect;

    /**
     * 集合竞价顶部自定义显示文字
     */
    public boolean bidTopName = false;
    public String bidName = "集合竞价";

    /**
     * 集合竞价底部显示时间
     */
    public boolean bidBottomTime = false;
    public int drawnCount;

    /**
     * When true, measureItemsHeight never wraps on width and instead shrinks the text size until
     * fitsInLine turns false.
     */
    public boolean singleLine = false;
    /**
     * 绘制标志：FLAG_SINGLE_LINE 时所有项画在一行
     */
    public static final int FLAG_SINGLE_LINE = 4;
    /**
     * Only the FLAG_SINGLE_LINE bit is read, in setFlag; clearing it does not set singleLine back
     * to false.
     */
    public int flag = 0;
    /**
     * 是否绘制文字
     */
    public boolean showText = true;
    /**
     * 文字竖直方向的位置：TEXT_GRAVITY_TOP 贴顶部，TEXT_GRAVITY_CENTER 在区域内竖直居中
     */
    public static final int TEXT_GRAVITY_TOP = 0;
    public static final int TEXT_GRAVITY_CENTER = 1;
    public int textGravity = TEXT_GRAVITY_TOP;
    /**
     * 是否在标签后绘制数值
     */
    public boolean showValues = true;
    /**
     * 文字类型：COLOR_TEXT_TYPE_NORMAL 为普通的标签数值文字，COLOR_TEXT_TYPE_BID 为集合竞价头部文字
     */
    public static final int COLOR_TEXT_TYPE_NORMAL = 0;
    public static final int COLOR_TEXT_TYPE_BID = 1;
    public int colorTextType = COLOR_TEXT_TYPE_NORMAL;
    public boolean boxOutside = false;
    public boolean boxOutsideWithoutArrow = false;
    public Paint boxPaint;
    public int cornerRadius;
    public Context context;
    /**
     * Right edge of the last drawn box plus a gap; drawItemList starts items at alignEndOffset +
     * boxRight, so the box must be drawn first in a frame.
     */
    public float boxRight;
    public RectF boxRect;
    /**
     * Shared by several draw paths: drawTextBox overwrites it with dp_2, and drawItemList sets it
     * to 0 when no box mode is on, so its value depends on the last draw.
     */
    public int padding;
    /**
     * Height of the parameter box row; text inside the box is centred vertically within this
     * height.
     */
    public float rowHeight;
    /**
     * Extra space kept free at the right edge in the wrap test of both measuring and drawing.
     */
    public float rightMargin = 0;
    /**
     * Reused by obtainRect to avoid allocating a Rect per call.
     */
    public Rect tempRect;

    /**
     * Scales the spacings by screen density only when it is positive; for example, density 3 turns
     * itemSpacing 6 into 18 and rowSpacing 3 into 9. context must be assigned before
     * initDimensions, which reads resources from it.
     */
    public CurveColorText() {
        context = Utils.getContext();
        paint.setAntiAlias(true);
        paint.setTextSize(19);
        if (HQEQConstants.screenWidthDensity > 0) {
            itemSpacing = ((int) (itemSpacing * HQEQConstants.screenWidthDensity));
            rowSpacing = (int) (rowSpacing * HQEQConstants.screenWidthDensity);
        }
        textHeight = TextMeasureHelper.getAscentHeight(paint);
        initDimensions();
    }

    /**
     * Gives -1 when there is no parent unit, so the draw helpers that take this index still get a
     * value.
     */
    private int getUnitIndex() {
        return getUnit() == null ? -1 : getUnit().currentTechId;
    }

    /**
     * Copies the model's items into a new list and returns null when there are none, so callers
     * check a single empty case.
     */
    public final List<ColorTextItem> getItemsOrNull() {
        List<ColorTextItem> items = new ArrayList<ColorTextItem>();
        List<ColorTextItem> source = getItems();
        if (source != null) {
            items.addAll(source);
        }
        return items.size() == 0 ? null : items;
    }

    public int getLabelColor() {
        return model == null ? -1 : model.getTextColor();
    }

    /**
     * The parent view must be a CurveUnit, or the cast throws ClassCastException.
     */
    public CurveUnit getUnit() {
        return ((CurveUnit) getParentView());
    }


    /**
     * Without a context, fixed pixel sizes are used instead of dimension resources. boxPaint is
     * created here, so box drawing depends on this having run.
     */
    public final void initDimensions() {
        Context context = this.context;
        rowHeight = context == null ? 32
                : context.getResources().getDimensionPixelSize(R.dimen.hxui_dp_16);
        padding = context == null ? 8
                : context.getResources().getDimensionPixelSize(R.dimen.hxui_dp_4);
        cornerRadius = context == null ? 4
                : context.getResources().getDimensionPixelSize(R.dimen.hxui_dp_2);
        boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(2f);
    }

    /**
     * The box is at least dp_22 wide, and text that fits is centred in it. For example, with text
     * 30, padding 4 and box width 44: l = 38 < 44, so dt = 7 and boxRight = 48, then a dp_2 gap
     * gives 52. The paint colour is reset afterwards for the items that follow.
     */
    public final void drawTextBox(Context context, Canvas canvas, String paramText) {
        int boxWidth = context.getResources().getDimensionPixelSize(R.dimen.hxui_dp_22);
        float width = paint.measureText(paramText);
        int padding = context.getResources().getDimensionPixelSize(R.dimen.hxui_dp_2);
                    // Writing the field here changes the padding that drawItemList and later box
                    // drawing read.
                    this.padding = padding;
        float l = padding * 2 + width;
        float dt = l < boxWidth ? (boxWidth - width) / 2
                : padding;
        boxRight = padding + (l < boxWidth ? boxWidth : l);
        boxRect = new RectF(this.padding, this.padding, boxRight,
                rowHeight + this.padding);
        boxPaint.setColor(ThemeManager.getColor(Utils.getContext(), R.color.gray_f6f6f6));
        boxPaint.setStyle(Paint.Style.FILL);
        boxPaint.setAntiAlias(true);
        canvas.drawRoundRect(boxRect, cornerRadius, cornerRadius,
                boxPaint);
        canvas.drawText(paramText, this.padding + dt, this.padding
                        + rowHeight / 2 - (paint.getFontMetrics().top + paint.getFontMetrics().bottom) / 2,
                paint);
        boxRight += context.getResources().getDimensionPixelSize(R.dimen.hxui_dp_2);
        paint.setColor(ThemeManager.getColor(Utils.getContext(), R.color.gray_323232));
    }

    @Override
    public void setTextSize(float value) {
        super.setTextSize(value);
        textHeight = TextMeasureHelper.getAscentHeight(paint);
    }

    /**
     * Same drawing as onDraw, but without super.onDraw and onReset.
     */
    public void drawAt(Canvas canvas) {
        if (canvas == null) {
            return;
        }
        canvas.save();
        canvas.translate(left, top);
        drawItems(canvas);
        canvas.restore();
    }

    /**
     * Non-numeric input returns the sentinel -2147483648, which drawItemsList colours the same as
     * a negative value.
     */
    public double parseValue(String value) {
        if (RegexUtils.isNumber(value)) {
            value = Double.parseDouble(value) + "";
            double output = Double.parseDouble(value);
            return output;
        } else {
            return -2147483648;
        }
    }

    public List<ColorTextItem> getItems() {
        return model != null ? model.getItems() : null;
    }

    public String getDisplayText() {
        return model != null ? model.getText() : null;
    }

    /**
     * Bounds are inclusive on all four sides.
     */
    public boolean isPointInHitRect(float x, float y) {
        if (hitRect == null) {
            return false;
        }
        return x >= hitRect.left && x <= hitRect.right && y >= hitRect.top && y <= hitRect.bottom;

    }

    public void setModel(CurveColorTextModel model) {
        this.model = model;
        if (model != null) {
            model.setDataChangeListener(this);
        }
    }

    /**
     * 设置model，过滤掉水平开关和水平方向不一致的值
     */

    public void setModelFiltered(CurveColorTextModel model, boolean isHorizonal) {
        // Works on a copy, so removing lines does not change the caller's model. If model is null,
        // the previous model is kept and filtered again.
        if (model != null) {
            this.model = model.copy();
            if (this.model != null) {
                this.model.setDataChangeListener(this);
            }
        }
        if (this.model != null) {
            int size = this.model.getLineCount();
            for (int i = 0; i < size; i++) {
                CurveLineParser.EQCurveLineDesc desc = this.model.getLineDesc(i);
                Logger.tag(LOG_TAG).debug("textmodel setColorTextItems():isHorizonal=" + isHorizonal + ", isShowHoriIndicator=" + desc.isShowHoriIndicator(), new Object[0]);
                if (isHorizonal != desc.isShowHoriIndicator()) {
                    // After a removal, i steps back and size is re-read, so the line that moved
                    // into slot i is checked next. For example, from [match, mismatch, match],
                    // index 1 is removed and the old index 2 is checked at i = 1.
                    this.model.removeLine(i);
                    i--;
                    size = this.model.getLineCount();
                }
            }
        }
    }

    /**
     * computedLeft/computedTop greater than 0 fix the size; -1 fills the rest of the canvas. For
     * example, canvasWidth 1080, curLeft 20 and rightMargin 10 give 1050. Any other value leaves
     * the size at 0 and the auto flags unchanged. The returned height comes from
     * measureItemsHeight.
     */
    public int measure(int marginTop, int marginLeft) {
        int curLeft = marginLeft + layoutParams.leftMargin;
        int curTop = marginTop + layoutParams.topMargin;

        int c_width = 0;
        if (layoutParams.computedLeft > 0) {
            c_width = layoutParams.computedLeft;
            autoWidth = false;
        }

        int c_height = 0;
        if (layoutParams.computedTop > 0) {
            c_height = layoutParams.computedTop;
            autoHeight = false;
        }

        if (layoutParams.computedLeft == -1) {
            c_width = canvasWidth - curLeft - layoutParams.rightMargin;
            autoWidth = false;
        }
        if (layoutParams.computedTop == -1) {
            c_height = canvasHeight - curTop - layoutParams.bottomMargin;
            autoHeight = false;
        }

        this.width = c_width;

        return measureItemsHeight(c_height);
    }

    /**
     * boxRect is in local coordinates, so left/top are added. The touch area extends 16 px left
     * and up, 4 px right and 50 px down.
     */
    public boolean isPointInBox(float x, float y) {
        if (boxRect == null) {
            return false;
        }
        return x >= boxRect.left + this.left - 16 && x <= boxRect.right + this.left + 4
                && y >= boxRect.top + this.top - 16
                && y <= boxRect.bottom + this.top + 50;
    }

    /**
     * In box modes, drawText runs before drawTitle so boxRight is set before items are placed.
     * With showParam on and showTechName off, nothing is drawn.
     */
    public void drawItems(Canvas canvas) {
        hitRect = null;
        drawnCount = 0;
        if (!showText) {
            return;
        }
        String paramText = getDisplayText();
        if (boxOutside || boxOutsideWithoutArrow) {
            drawText(canvas, paramText);
            drawTitle(canvas);
        } else if (showParam) {
            if (!showTechName) {
                return;
            }
            drawText(canvas, paramText);
        } else {
            drawTitle(canvas);
        }
    }

    public final void setLabelColor(int color) {
        paint.setColor(color);
    }

    /**
     * onReset runs before drawItems inside the translated canvas, and restore undoes the
     * translation.
     */
    @Override
    public void onDraw(int topOfCanvas, int leftOfCanvas, Canvas canvas) {
        super.onDraw(topOfCanvas, leftOfCanvas, canvas);
        canvas.save();
        canvas.translate(left, top);
        onReset();
        drawItems(canvas);
        canvas.restore();
    }

    /**
     * Places items the same way drawItemsList does. x starts at alignEndOffset and y at the first
     * baseline, and each wrap adds textHeight + rowSpacing. Locking on the model's list guards
     * iteration against concurrent changes made while holding the same lock.
     */
    public final int measureItemsHeight(int initHeight) {
        List<ColorTextItem> items = getItems();
        if (items == null) {
            return initHeight;
        }

        synchronized (items) {
            int x = layoutParams.alignEndOffset;
            int y = (int) (layoutParams.horizontalSpacing + textHeight);

            int count = 0;
            for (ColorTextItem item : items) {
                String label = nullToEmpty(item.getLabel());
                String value = nullToEmpty(item.getValue());

                if (label == null && value == null) {
                    count++;
                    continue;
                }

                float width = measureItem(label, value, count);
                int padding = context.getResources().getDimensionPixelSize(R.dimen.hxui_dp_4);
                // && binds tighter than ||, so the wrapIndex break applies even with singleLine or
                // autoWidth. For example, with width 300, padding 12, spacing 6 and items of 120:
                // x goes 0 → 126 → 252, and the third item (252 + 120 > 288) wraps.
                if (!singleLine && x + width > this.width - rightMargin - padding && !autoWidth
                        || (wrapIndex != 0 && wrapIndex == count)) {
                    y += textHeight + rowSpacing;
                    x = layoutParams.alignEndOffset;
                }
                x += width + itemSpacing;
                count++;
            }

            // Height only grows beyond initHeight when autoHeight is on.
            int h = y + layoutParams.verticalSpacing;

            int finalHeight = initHeight;
            if (autoHeight && h > initHeight) {
                finalHeight = h;
            }

            // With autoWidth, width becomes the end x, which includes one trailing itemSpacing.
            if (autoWidth) {
                width = x;
            } else if (singleLine && fitsInLine(x, count)) {
                // Recurses with a size 1 smaller until the content fits or the spacing alone
                // reaches the width. textHeight is not recomputed during this loop.
                paint.setTextSize(paint.getTextSize() - 1);//缩减字号
                return measureItemsHeight(finalHeight);
            }
            return finalHeight;
        }
    }

    /**
     * In bid mode the height is fixed to one text line; otherwise it grows from the wrapped item
     * measure.
     */
    @Override
    public void layout(int marginTop, int marginLeft) {
        super.layout(marginTop, marginLeft);

        //集合竞价模式下只占一行文字的高度
        if (bidTopName || bidBottomTime) {
            this.height = (int) (textHeight + layoutParams.horizontalSpacing);
        } else {
            this.height = measureItemsHeight(this.height);
        }
        Logger.tag(LOG_TAG).info("CurveColorText_onMeasure:mLeft="
                + left + ",mTop=" + top + ",parent=" + getUnit().toString() + ",CS=" + canvasWidth + ",CH=" + canvasHeight + ",isBidTopName=" + bidTopName + ",isBidBottomTime=" + bidBottomTime, new Object[0]);
    }

    /**
     * Returns the same shared instance each time, so a result is overwritten by the next call.
     */
    public final Rect obtainRect(int left, int top, int right, int bottom) {
        if (tempRect == null) {
            tempRect = new Rect();
        }
        tempRect.set(left, top, right, bottom);
        return tempRect;
    }

    /**
     * True when content is wider than width and width is larger than the offset plus all spacings.
     * For example, width 300, offset 0, spacing 6 and count 5 give 30; content 320 returns true
     * and triggers another shrink.
     */
    public final boolean fitsInLine(int contentWidth, int count) {
        int prospectiveWidth = layoutParams.alignEndOffset + itemSpacing * count;
        return this.width > prospectiveWidth && contentWidth > this.width;
    }

    /**
     * Sets the model's text colour, then draws a plain box, an arrow box, or bare text at the
     * first baseline.
     */
    public final void drawText(Canvas canvas, String paramText) {
        if (paramText == null || context == null) {
            return;
        }
        paint.setAlpha(255);
        paint.setColor(getLabelColor());
        if (boxOutsideWithoutArrow) {
            drawTextBox(this.context, canvas, paramText);
        } else if (boxOutside) {
            drawWithArrow(this.context, canvas, paramText);
        } else {
            canvas.drawText(paramText, layoutParams.alignEndOffset, layoutParams.horizontalSpacing + textHeight, paint);
        }
    }

    public final void drawTitle(Canvas canvas) {
        // With only bidBottomTime set, nothing is drawn here. The paint is left with CENTER
        // alignment.
        if (bidTopName || bidBottomTime) {
            int y = (int) (layoutParams.horizontalSpacing + textHeight);
            paint.setColor(ThemeManager.getColor(Utils.getContext(), R.color.curve_scale_default));
            paint.setTextAlign(Paint.Align.CENTER);
            if (bidTopName) {
                canvas.drawText(bidName, width / 2f, y, paint);
            }
        } else {
            drawItemList(canvas);
        }
    }

    public final void drawItemList(Canvas canvas) {
        List<ColorTextItem> items = getItemsOrNull();
        if (items == null) {
            return;
        }

        // Items start after any box drawn earlier in this frame.
        int x = (int) (layoutParams.alignEndOffset + boxRight);
        padding = boxOutside || boxOutsideWithoutArrow ? this.padding : 0;//使标题头部对齐
        // The plain box mode centres the baseline in the rowHeight row using font metrics; the
        // other modes use the first baseline plus half the padding.
        int y = (int) (boxOutsideWithoutArrow ?
                padding + rowHeight / 2 - (paint.getFontMetrics().top + paint.getFontMetrics().bottom) / 2 :
                layoutParams.horizontalSpacing + textHeight + padding / 2f);//使标题竖向居中
        // Centres in the view height. For example, height 40 with metrics top -20 and bottom 5
        // gives 20 + 7.5, truncated to 27.
        if (textGravity == TEXT_GRAVITY_CENTER && !boxOutsideWithoutArrow) {
            y = (int) (height / 2f - (paint.getFontMetrics().top + paint.getFontMetrics().bottom) / 2);
        }


        paint.setAlpha(255);
        // Kcb text, if enabled, is drawn first and pushes x right.
        x = drawKcbEntrust(canvas, x, y);

        drawItemsList(canvas, items, x, y);
    }

    /**
     * Returns x unchanged, so arrow items neither move x nor advance count.
     */
    public final int keepX(Canvas canvas, int x, int y, int count, String value) {
        return x;
    }

    /**
     * Wraps on overflow, or at wrapIndex when there was no overflow wrap, adding padding / 2 per
     * row beyond the measure step. Arrow items are skipped by both the wrap and count.
     */
    public final void drawItemsList(Canvas canvas, List<ColorTextItem> items, int x, int y) {
        int count = 0;
        for (ColorTextItem item : items) {

            String label = nullToEmpty(item.getLabel());
            String value = nullToEmpty(item.getValue());
            int currentTechIndex = getUnitIndex();
            if (ARROW_LABEL.equals(label)) {
                // 箭头项不计入换行序号
                x = keepX(canvas, x, y, count, value);
            } else {
                float width = measureItem(label, value, currentTechIndex);
                int padding = context.getResources().getDimensionPixelSize(R.dimen.hxui_dp_4);
                if (x + width > this.width - rightMargin - padding) {
                    y += textHeight + rowSpacing + this.padding / 2f;
                    x = layoutParams.alignEndOffset;
                } else {
                    if (wrapIndex != 0 && wrapIndex == count) {
                        y += textHeight + rowSpacing + this.padding / 2f;
                        x = layoutParams.alignEndOffset;
                    }
                }

                double value2;
                HashMap<Integer, Object> varyColorMap = item.getValueColors();
                HashMap<Integer, Object> labelColorMap = item.getLabelColors();
                // Sign-based colours are used only when both maps are non-empty and of equal size;
                // otherwise the item's own label and value colours are used.
                if (varyColorMap == null || varyColorMap.size() == 0 || labelColorMap == null || labelColorMap.size() == 0 || varyColorMap.size() != labelColorMap.size()) {//如果没有涨跌平则用之前的颜色
                    drawLabelAndValue(canvas, x, y, label, value, item.getLabelColor(), item.getValueColor());
                    // An item of zero width takes no space; the sign-coloured branch below
                    // advances x regardless.
                    if (0.0f != width) {//数值不合法，不能占空间
                        x += width + itemSpacing;
                    }
                } else {
                    String[] value2color = null;
                    String[] label2color = null;
                    // Only key 8026 is read, and both maps must hold String arrays there.
                    if (varyColorMap.get(8026) instanceof String[] && labelColorMap.get(8026) instanceof String[]) {
                        value2color = (String[]) varyColorMap.get(8026);
                        label2color = (String[]) labelColorMap.get(8026);
                    } else {//不符合格式直接走原有的颜色显示
                        drawLabelAndValue(canvas, x, y, label, value, item.getLabelColor(), item.getValueColor());
                        if (0.0f != width) {//数值不合法，不能占空间
                            x += width + itemSpacing;
                        }
                        count++;
                        continue;
                    }
                    // Colour names are mapped to theme colours; a null array falls back to the
                    // item's colours.
                    int[] iColors = toColorIds(value2color);
                    int[] iColors2 = toColorIds(label2color);
                    if (iColors == null || iColors2 == null) {//配色不合法
                        drawLabelAndValue(canvas, x, y, label, value, item.getLabelColor(), item.getValueColor());
                        if (0.0f != width) {//数值不合法，不能占空间
                            x += width + itemSpacing;
                        }
                        count++;
                        continue;
                    }
                    value2 = parseValue(value);
                    // Index 0 is used for negative or non-numeric values, 1 for positive and 2 for
                    // zero, so both arrays need three entries for zero values. For example, "-1.5"
                    // and "abc" use 0, and "0" uses 2.
                    if (value2 == -2147483648 || value2 < 0) {
                        drawLabelAndValue(canvas, x, y, label, value, iColors[0], iColors2[0]);
                    } else if (value2 > 0) {
                        drawLabelAndValue(canvas, x, y, label, value, iColors[1], iColors2[1]);
                    } else {
                        drawLabelAndValue(canvas, x, y, label, value, iColors[2], iColors2[2]);
                    }
                    x += width + itemSpacing;
                }
                count++;
            }
        }
    }

    /**
     * Null input gives null; otherwise each name maps through the curve theme colours in order.
     */
    public int[] toColorIds(String[] colorString) {
        if (colorString == null) {
            return null;
        }
        int[] result = new int[colorString.length];
        for (int i = 0; i < colorString.length; i++) {
            result[i] = CurveThemeManager.getCurveColor2(colorString[i]);
        }
        return result;
    }

    public String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    /**
     * The value is drawn directly after the label in its own colour. With showValues off, only the
     * label is drawn, and the paint keeps the label colour.
     */
    public final void drawLabelAndValue(Canvas canvas, int x, int y, String label, String value,
                                   int labelcolor, int valuecolor) {
        int currentTechIndex = getUnitIndex();

        setLabelColor(labelcolor);
        drawLabel(canvas, x, y, label, value, currentTechIndex);
        if (!showValues) {
            return;
        }
        setLabelColor(valuecolor);
        drawValue(canvas, x, y, label, value, currentTechIndex);
    }

    public final void drawLabel(Canvas canvas, int x, int y, String label, String value, int currentTechIndex) {
        canvas.drawText(label, x, y, paint);
    }

    /**
     * Width of label and value together, matching drawValue, which places the value at x plus the
     * label's width.
     */
    public final float measureItem(String label, String value, int currentTechIndex) {
        return paint.measureText(label + value);
    }

    /**
     * 显示科创板委托趋势文字时，绘制文字并返回其后的起始横坐标
     */

    public final int drawKcbEntrust(Canvas canvas, int x, int y) {
        // Moves x past the text plus a dp_12 gap.
        if (showKcbEntrust) {
            String KbcText = drawKcbText(canvas, x, y, paint);
            int textWidth = (int) paint.measureText(KbcText);
            int xKcb = Utils.getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_12);
            x += textWidth + xKcb;
        }
        return x;
    }

    public final String drawKcbText(Canvas canvas, int x, int y, Paint paint) {
        // Leaves the paint yellow; each item then sets its own colour before drawing.
        paint.setColor(ThemeManager.getColor(Utils.getContext().getBaseContext(), R.color.yellow_FEA31E));
        String text = Utils.getContext().getString(R.string.kcb_weituoqushi);
        canvas.drawText(text, x, y, paint);
        return text;
    }

    /**
     * The arrow bitmap is decoded on every call and recycled after drawing. The box is at least
     * dp_32 wide.
     */
    public final void drawWithArrow(Context context, Canvas canvas, String paramText) {
        Bitmap arrow = BitmapFactory.decodeResource(Utils.getContext().getResources(),
                ThemeManager.getDrawableRes(Utils.getContext(), R.drawable.tech_change_arrow));
        int boxWidth = context.getResources().getDimensionPixelSize(R.dimen.hxui_dp_32);
        int boxPadding = context.getResources().getDimensionPixelSize(R.dimen.hxui_dp_2);
        int arrowWidth = arrow != null ? arrow.getWidth() : 0;

        // For example, with padding 8, text 40, arrow 12 and box 64: width is 68, which is not
        // less than 64, so boxWidth2 = 56 and drawBox adds the arrow, making boxRight 8 + 56 + 12
        // + boxPadding.
        float width = padding * 2 + arrowWidth + paint.measureText(paramText);
        float boxWidth2 = width < boxWidth ? boxWidth
                : padding * 2 + paint.measureText(paramText);
        // Text is centred in the minimum width when padded text fits: (64 - 40) / 2 = 12 in the
        // example above; otherwise it starts at padding.
        float dt = padding * 2 + paint.measureText(paramText) < boxWidth ? (boxWidth - paint.measureText(paramText)) / 2f
                : padding;
        drawBox(canvas, boxPadding, arrowWidth, boxWidth2);
        canvas.drawText(paramText, padding + dt, padding
                        + rowHeight / 2 - (paint.getFontMetrics().top + paint.getFontMetrics().bottom) / 2,
                paint);

        if (arrow != null) {
            // The arrow sits right after the text and is centred vertically within the row.
            canvas.drawBitmap(arrow, padding + boxPadding + dt + paint.measureText(paramText), (rowHeight - arrow.getHeight()) / 2f + padding, null);
            arrow.recycle();
        }
        paint.setColor(ThemeManager.getColor(Utils.getContext(), R.color.gray_323232));
    }

    public final void drawValue(Canvas canvas, int x, int y, String label, String value,
                           int currentTechIndex) {
        canvas.drawText(value, x + paint.measureText(label), y, paint);
    }

    /**
     * Sets boxRight and boxRect, which drawItemList and isPointInBox read later.
     */
    public final void drawBox(Canvas canvas, int boxPadding, int arrowWidth, float boxWidth2) {
        boxRight = padding + boxWidth2 + arrowWidth + boxPadding;
        boxRect = new RectF(padding, padding, boxRight, rowHeight
                + padding);
        boxPaint.setColor(ThemeManager.getColor(context, R.color.color_tech_name_box_back));
        boxPaint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(boxRect, cornerRadius, cornerRadius,
                boxPaint);
    }


    public void setBidName(String bidName) {
        this.bidName = bidName;
    }

    public void setBidBottomTime(boolean bidBottomTime) {
        this.bidBottomTime = bidBottomTime;
    }

    public void setBidTopName(boolean bidTopName) {
        this.bidTopName = bidTopName;
    }

    public void setBoxOutside(boolean isBoxOutside) {
        this.boxOutside = isBoxOutside;
    }

    public void setRowSpacing(int rowSpacePadding) {
        this.rowSpacing = rowSpacePadding;
    }

    public void setBoxOutsideWithoutArrow(boolean boxOutsideWithoutArrow) {
        this.boxOutsideWithoutArrow = boxOutsideWithoutArrow;
    }

    public void setWrapIndex(int wrapIndex) {
        this.wrapIndex = wrapIndex;
    }

    /**
     * 是否显示科创板委托趋势文字
     */
    public void setKcbEntrust(boolean kcbEntrust) {
        showKcbEntrust = kcbEntrust;
    }

    public void setShowAlphaLayer(boolean isShowAlphaLayer) {
        this.showAlphaLayer = isShowAlphaLayer;
    }

    public void setShowParam(boolean isShowParam) {
        this.showParam = isShowParam;
    }

    public void setShowTechName(boolean isShowTechName) {
        this.showTechName = isShowTechName;
    }

    /**
     * Only sets singleLine to true; it never sets it back to false.
     */
    public void setFlag(int flag) {
        this.flag = flag;
        if ((flag & FLAG_SINGLE_LINE) != 0) {
            this.singleLine = true;
        }
    }

    /**
     * The bid type turns bidTopName on and any other type turns it off.
     */
    public void setColorTextType(int colorTextType) {
        this.colorTextType = colorTextType;
        this.bidTopName = colorTextType == COLOR_TEXT_TYPE_BID;
    }

    public void setShowValues(boolean showValues) {
        this.showValues = showValues;
    }

    public void setTextGravity(int textGravity) {
        this.textGravity = textGravity;
    }

    public void setShowText(boolean showText) {
        this.showText = showText;
    }

    public void setSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
    }

    public boolean isTextVisible() {
        return showParam && hitRect != null;
    }

    /**
     * Parameter text is shown while the cursor is hidden.
     */
    @Override
    public void onCursorVisible(boolean isVisble) {
        this.showParam = !isVisble;
    }

    /**
     * Subtracts the margins because measure adds them back. When the measured height differs from
     * the current one, action 13 is dispatched for the unit's page.
     */
    @Override
    public void onItemsChanged(List<ColorTextItem> items) {
        int measuredHeight = measure(this.top - layoutParams.topMargin, this.left - layoutParams.leftMargin);
        if (layoutParams != null && measuredHeight != height && getUnit() != null && getUnit().pageKey != null) {//高度有变化产生布局
            Logger.tag(LOG_TAG).info("CurveColorText_onDataSetChange:force measure!!", new Object[0]);
            CurveCtrlNew.getInstance().dispatchActionEvent(getUnit().pageKey,
                    13, null);
        }
    }

    public CurveColorTextModel getModel() {
        return model;
    }

    public int getWrapIndex() {
        return wrapIndex;
    }

    public boolean isBoxOutside() {
        return boxOutside;
    }

    /**
     * 设置绘制起点偏移
     */
    public void updateOffset(int offsetLeft, int offsetTop) {
        // The offsets are used by the translated draws and by drawCenteredText and drawCfqList.
        this.left = offsetLeft;
        this.top = offsetTop;
    }

    /**
     * 在宽度内居中绘制一行文字，返回下一行的起始Y
     */
    public float drawCenteredText(String text, Canvas canvas, float startY) {
        // Without a canvas translation, the text is centred at left + width / 2. The old alignment
        // is restored, and the next baseline start is returned; empty text returns startY
        // unchanged.
        if (TextUtils.isEmpty(text) || canvas == null) {
            return startY;
        }
        Paint.Align oldAlign = paint.getTextAlign();
        paint.setAlpha(255);
        paint.setColor(getLabelColor());
        paint.setTextAlign(Paint.Align.CENTER);
        float y = startY + getTextHeight();
        canvas.drawText(text, left + width / 2f, y, paint);
        paint.setTextAlign(oldAlign);
        return y + rowSpacing;
    }

    /**
     * 逐项绘制复权信息，超出最大宽度时换行，返回绘制结束的Y
     */
    public float drawCfqList(Canvas canvas, List<String> texts, int maxWidth) {
        // Wraps only when x is past left, so an item wider than maxWidth still goes alone on its
        // row. For example, with left 0, maxWidth 100, two widths of 60 and spacing 6: 66 + 60 >
        // 100 wraps. An empty list returns top.
        float y = top + getTextHeight();
        if (texts == null || texts.isEmpty() || canvas == null) {
            return top;
        }
        paint.setAlpha(255);
        paint.setColor(getLabelColor());
        float x = left;
        for (String text : texts) {
            if (TextUtils.isEmpty(text)) {
                continue;
            }
            float textWidth = paint.measureText(text);
            if (x > left && x + textWidth > left + maxWidth) {
                x = left;
                y += getTextHeight() + rowSpacing;
            }
            canvas.drawText(text, x, y, paint);
            x += textWidth + itemSpacing;
        }
        return y + rowSpacing;
    }
}
