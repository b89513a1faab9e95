/*
 * Draws the cross-cursor floaters of intraday and K-line charts: value boxes beside the price
 * axes, a label under the vertical cursor line, a buy/sell trade-point label, and a plain one-line
 * text box. A caller passes the cursor point to drawFloater or drawBsPointFloater. computePosition
 * first sizes the box from the parent CurveUnit's data bean or trade-point list and writes width,
 * height, textWidth, floaterVisible and bsPointIndex. The draw method then widens the box, moves
 * the canvas origin to it, and paints the background, text, optional border and cursor line. The
 * paint, textBuilder and backgroundRect are shared by every draw path, so the paths set style and
 * colour before they use them. With issue-price drawing on, and the stock's flags and the cursor
 * height allowing it, the main box is raised by half its height and an issue-price box is drawn
 * below it on the right.
 */
package com.evtanix.android.component.curve.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;

import com.evtanix.android.component.curve.data.ColorTextItem;
import com.evtanix.android.component.curve.data.CurveColorTextModel;
import com.evtanix.android.component.curve.data.CurveDataBase;
import com.evtanix.android.component.curve.data.CurveDataBean;
import com.evtanix.android.component.curve.data.CurveObj;
import com.evtanix.android.hangqing.service.app.AndroidSystemService;
import com.evtanix.android.hangqing.service.content.HQRuntime;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.weituo.model.BSPointModel;
import com.evtanix.base.constant.HQEQConstants;
import com.evtanix.base.constant.HQSPConfig;
import com.evtanix.base.core.property.HqCorePropertyUtils;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.utils.Utils;
import com.evtanix.middleware.data.mobile.StuffCurveStruct;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

import java.util.List;
import java.util.Locale;

/*
 * 十字光标组件。
 * 当处于分时图、K线图中时，将会和纵轴交叉得到当前数据项，
 * 该类会在一个悬浮框中标识出当前项的值。
 */
public class CurveFloater extends CurveView {


    /**
     * 边框内缩值
     */
    public static final float STROKE_INSET = 0.5f;
    /**
     * Not used as a corner radius in the code shown; getMaxTextWidth adds it as extra width to the
     * widest item.
     */
    public static final int DEFAULT_CORNER_RADIUS = 2;
    /**
     * 空格
     */
    public static final String SPACE = " ";
    /**
     * 字体大小
     */
    public static final int TEXT_SIZE = 15;
    /**
     * 偏移量
     */
    public static final float HIT_OFFSET = 10f;

    /**
     * 左侧浮框
     */
    public static final int TYPE_LEFT = 0;
    /**
     * 竖轴浮框
     */
    public static final int TYPE_CURSOR = 1;
    /**
     * 右侧浮框
     */
    public static final int TYPE_RIGHT = 2;
    /**
     * 交易点浮框
     */
    public static final int TYPE_BS_POINT = 3;
    /**
     * 价格单位【元】
     */
    public static final String PRICE_UNIT = "元";
    /**
     * 数量单位【股】
     */
    public static final String QUANTITY_UNIT = "股";
    /**
     * 浮动框内容分隔符
     */
    public static final String SEPARATOR = ":";
    /**
     * K线浮动框“分时”模块提示文字
     */
    public static final String MODE_LABEL = "分时";
    /**
     * K线浮动框“分时”模块提示符
     */
    public static final String ARROW = ">";

    /**
     * 复权设置为10时读取的扩展数据键
     */
    public static final int EXT_KEY_PRIMARY = 33406 - 32360;
    /**
     * 其它复权设置时读取的扩展数据键
     */
    public static final int EXT_KEY_SECONDARY = 64645 - 31360;

    /**
     * 无效值
     */
    public static final int INVALID_VALUE = Integer.MIN_VALUE;

    /**
     * Read from resources when the class is initialised, so Utils.getContext() must already return
     * a usable context the first time this class is touched.
     */
    public static final float FLOATER_BLANK = Utils.getContext().getResources().getDimension(R.dimen.curve_floater_blank);
    /**
     * Selects the text model in getTextModelByType and the positioning branch in
     * calculateFloaterPosition; one of the TYPE_ constants.
     */
    public int type;
    public CurveColorTextModel textModel;
    public CurveUnit dataSourceUnit;
    public float padding;
    /**
     * 背景矩形框
     */
    public RectF backgroundRect;
    /**
     * Both radii are set to the hxui_dp_1 pixel size only inside the seven-argument drawFloater;
     * the other draw paths reuse the last value, which is 0 until then.
     */
    public int radiusX;//背景矩形圆角x半径
    public int radiusY;//背景矩形圆角y半径
    /**
     * 交易点横坐标
     */
    public float bsPointX;
    /**
     * Reused for every line of text; drawIssueText draws whatever it holds, so it must be filled
     * before that call.
     */
    public StringBuilder textBuilder = new StringBuilder();
    /**
     * 悬浮框顶点坐标[e.g. 左上角]
     */
    public float offsetX;
    public float offsetY;
    /**
     * Only consulted for TYPE_LEFT floaters.
     */
    public FloaterAlign align = FloaterAlign.LEFT;
    /**
     * Measured text width written by calculateFloaterPosition (and by the one-line drawFloater);
     * the draw methods centre the text with it.
     */
    public float textWidth = 0f;
    public boolean dynamicDirection = false;
    public boolean showBorder = false;
    /**
     * When true, appendIntradayLabel adds nothing.
     */
    public boolean onlyShowTime = false;
    /**
     * When true, overrideText replaces the assembled text, both when it is measured and when it is
     * drawn.
     */
    public boolean onlyShowText = false;
    public String overrideText;
    /**
     * When false, the text start is moved left by one space width. The cursor and trade-point draw
     * paths set it to true.
     */
    public boolean labelVisible = false;
    /**
     * Switches text drawing to a baseline computed from font metrics that centres the glyphs
     * vertically; issue-price placement is then skipped.
     */
    public boolean centeredText = false;
    /**
     * 交易点索引
     */
    public int bsPointIndex = -1;
    public float lastValue = 0.0f;
    /**
     * 是否显示竖轴浮框
     */
    public boolean drawLineFloater = false;
    /**
     * 是否需要显示浮框，此参数会在浮框中没有值时，设为false
     */
    public boolean floaterVisible = true;
    /**
     * The value -1, which is also the int value of opaque white, means no override: drawFloater
     * then uses its bgColor argument, and the one-line drawFloater uses gray.
     */
    public int priceBgColor = -1;
    /**
     * 是否绘制发行价
     */
    public boolean needDrawIssue = false;
    /**
     * Placement inside the parent: 2 on the left side, 3 on the right side (see drawFloater(Canvas,
     * String, float)).
     */
    public int location = 2;
    /**
     * Whether drawFloater(Canvas, String, float) paints a solid box behind the text.
     */
    public boolean fillBackground = false;


    /**
     * 构造器
     *
     * @param type 构造类型
     */
    public CurveFloater(final int type) {
        super();
        this.type = type;
        // Paint.setTextSize takes pixels, so this initial size is 15 px until setTextSize is
        // called.
        paint.setTextSize(TEXT_SIZE);
        paint.setAntiAlias(true);
    }

    /**
     * The newer preference key wins when it holds anything but -1. Otherwise the older key is
     * read, with 10 as its default. For example, a new value of -1 and an old value that was never
     * stored give 10.
     */
    public static int getCfqSetting() {
        int newCfq = HQSPConfig.getInt("sp_cfq_setting", "sp_key_new_cfq_setting", -1);
        if (newCfq != -1) {
            return newCfq;
        }
        return HQSPConfig.getInt("sp_cfq_setting", "sp_key_cfq_setting", 10);
    }

    /**
     * 获取自身所在的CurveUnit对象
     *
     * @return CurveUnit
     */
    private CurveUnit getCurveUnit() {
        // A null parent gives null. A parent that is not a CurveUnit throws ClassCastException.
        return (CurveUnit) getParentView();

    }

    /**
     * Builds a fresh Paint at the hxui_dp_10 size on every call, so the result does not follow
     * this.paint's text size; it returns half the descent-to-ascent distance.
     */
    public final float getTextHalfHeight() {
        float textSize = Utils.getContext().getResources().getDimensionPixelOffset(R.dimen.hxui_dp_10);
        Paint paint0 = new Paint();
        paint0.setTextSize(textSize);
        return (paint0.descent() - paint0.ascent()) / 2f;
    }

    /**
     * 获取数据信息，由于可能是竖轴浮框，故而获取浮框值效率是个问题，不能像原来那样公用一个mColorTextItem
     *
     * @return 返回数据信息集合
     */
    public List<ColorTextItem> getColorTextItems() {
        // Null when the parent has no data bean or the type has no model, as with TYPE_BS_POINT;
        // calculateFloaterPosition and drawFloater stop on null.
        final CurveColorTextModel textModel = getTextModelByType(type);
        if (textModel != null) {
            return textModel.getItems();
        }
        return null;
    }

    /**
     * True only when the parent unit reports period 5; isKlineAvailable requires this.
     */
    public boolean isSpecialUnit() {
        return this.getCurveUnit().getPeriod() == 5;
    }

    /**
     * All four conditions must hold before appendIntradayLabel may add its label.
     */
    public final boolean isKlineAvailable() {
        return (this.getCurveUnit() instanceof KlineUnit)//是k线
                && isSpecialUnit()//是需要的周期
                && !((KlineUnit) this.getCurveUnit()).isHistoryMode()//不是历史模式
                && HqCorePropertyUtils.getProperty().showKlineFenshiEntry;
    }

    /**
     * Reads extended key 34393 of the parent's curve data and needs it to be a Double. The value
     * is truncated to int and tested with hasAlternateFlags. For example, 96.0 gives true and 16.0
     * gives false. A missing or non-Double value gives false.
     */
    public final boolean hasIssueData() {
        boolean canDraw = false;
        //检查数据
        if (getParentView() instanceof CurveUnit) {
            CurveDataBase curveDataBase = ((CurveUnit) getParentView()).getCurveObj();
            if (curveDataBase != null && curveDataBase.getStuffCurveStruct() != null) {
                Object object = curveDataBase.getStuffCurveStruct().getExtData(34393);
                if (object instanceof Double) {
                    int flag = ((Double) object).intValue();
                    canDraw = hasAlternateFlags(flag);
                }
            }
        }
        return canDraw;
    }

    /**
     * 绘制
     *
     * @param topOfCanvas  画布顶部
     * @param leftOfCanvas 画布左侧
     * @param canvas       画布
     */
    @Override
    public void onDraw(final int topOfCanvas, final int leftOfCanvas, final Canvas canvas) {
        // Only delegates to the base class. The floater box is painted by drawFloater or
        // drawBsPointFloater, not here.
        super.onDraw(topOfCanvas, leftOfCanvas, canvas);
    }

    /**
     * Sums the two configured dimensions with the given height; isCursorInRange uses it as extra
     * clearance at the top on page type one.
     */
    public final float getBlankOffset(float height) {
        return (CurveConfig.dimensions[35] + height + CurveConfig.dimensions[42]);
    }

    /**
     * 判断光标纵坐标是否处于可绘制发行价的区域
     */
    public final boolean isCursorInRange(float yPos, float cursorHalfWidth) {
        // On page type one, the cursor y must lie between the unit's top plus one half-width plus
        // the blank offset, and its bottom minus one half-width. Otherwise it must lie between the
        // top plus one half-width and the bottom minus two half-widths. For example, with top 0,
        // bottom 300 and half-width 20, the range is 20 to 260.
        if (HqCoreUtils.isPageTypeOne()) {
            return yPos <= (getCurveUnit().getBottom() - cursorHalfWidth) && yPos >= (getCurveUnit().getTop() + cursorHalfWidth + getBlankOffset(cursorHalfWidth));
        }
        return yPos <= (getCurveUnit().getBottom() - 2 * cursorHalfWidth) && yPos >= getCurveUnit().getTop() + cursorHalfWidth;
    }

    /**
     * 画出浮框
     *
     * @param canvas      画布
     * @param cursorX     当前点的x坐标
     * @param cursorY     当前点的y坐标
     * @param bgColor     背景颜色
     * @param borderColor 边框颜色
     * @param lineWidth   线宽
     * @param isDrawLine  是否画光标线
     */
    public void drawFloater(Canvas canvas, final float cursorX, final float cursorY, final int bgColor, final int borderColor,
                            final int lineWidth, final boolean isDrawLine) {
        // A cursor x of zero or less counts as no cursor, so nothing is drawn.
        if (cursorX <= 0) {
            return;
        }
        // Must run before the floaterVisible check and before the widening below: it recomputes
        // floaterVisible and resets width, height and textWidth for this frame.
        final float[] pos = computePosition(cursorX, cursorY);
        if (!floaterVisible) {
            //无值则不显示
            return;
        }
        final List<ColorTextItem> items = getColorTextItems();
        if (pos == null || items == null) {
            return;
        }
        // Pops the caller's saved canvas state, which undoes an earlier translate, and saves again
        // so the translate below starts from that state; the caller must have a save outstanding.
        canvas.restore();
        canvas.save();
        canvas.translate(pos[0], pos[1]);//设置画布原点
        // Stored for containsPoint, which shifts the view bounds by these offsets when
        // hit-testing.
        setOffsetX(pos[0]);
        setOffsetY(pos[1]);
        updateBounds();
        if (getType() == TYPE_CURSOR) {
            labelVisible = true;
        }

        // Width of one space in whole pixels; it is used as the side border and as the left shift
        // when labelVisible is false.
        final int divider = (int) paint.measureText(SPACE);

        // The && binds tighter than ||. No side border is added for the cursor floater or for a
        // trade-point floater in line mode; every other case gets two space widths.
        final int leftRightBorderWidth = (getType() == TYPE_CURSOR || getType() == TYPE_BS_POINT && drawLineFloater) ? 0 : divider * 2;

        // Adds to the width calculateFloaterPosition just set. That reset keeps the widening from
        // growing across frames. For example, textWidth 60 gives 62, a 4 px space adds 8 to give
        // 70, and padding 3 adds 6 to give 76.
        this.width += leftRightBorderWidth;
        // The floater padding widens the box on both sides; the text stays centred.
        this.width += (int) (padding * 2);


        paint.setStyle(Paint.Style.FILL);
        int specifiedBgColor = this.priceBgColor;
        if (priceBgColor == -1) {
            specifiedBgColor = bgColor;

        }
        paint.setColor(specifiedBgColor);
        // A quarter of this is half the box height. For a box height of 20, the raised main box
        // spans y -10 to 10 and the issue box spans y 10 to 30.
        final float attachHeight = 2.0f * this.height;
        setBackgroundRect(0f, 0f, this.width, this.height);
        radiusY = radiusX = Utils.getContext().getResources().getDimensionPixelOffset(R.dimen.hxui_dp_1);
        // Label and value are measured before the null check, so the issue box width is known when
        // the rectangle is placed.
        String issuePriceStr = Utils.getContext().getString(R.string.issue_price) + ":";
        String value = formatIssuePrice();
        float issueValueWith = paint.measureText(issuePriceStr + value);
        if (needDrawIssue && value != null) {
            float size = cursorY;
            // The box height is passed as the half-width argument of isCursorInRange.
            boolean aBoolean = isCursorInRange(size, this.height);
            if (aBoolean && hasIssueData()) {
                setBackgroundRect(0f, -attachHeight / 4F, this.width, attachHeight / 4F);
                canvas.drawRoundRect(backgroundRect, radiusX, radiusY, paint);
                setBackgroundRect(this.width - issueValueWith, attachHeight / 4F, this.width, attachHeight * 3F / 4F);
            }
        }
        // Paints the full box, or the issue box when the branch above moved the rectangle.
        canvas.drawRoundRect(backgroundRect, radiusX, radiusY, paint);
        // Centres the measured text in the widened box, moves it left by a space when the label is
        // hidden, and keeps it at x 1 when it would start at or left of the edge.
        float beginX = (this.width - textWidth) / 2f;
        beginX = labelVisible ? beginX : beginX - divider;
        beginX = beginX <= 0f ? 1.0f : beginX;

        final int size = items.size();
        String oldStr = issuePriceStr;
        // Each non-null item is padded with spaces, drawn at beginX, and beginX then moves right
        // by its measured width, so items run side by side on one line.
        for (int i = 0; i < size; i++) {
            ColorTextItem item = items.get(i);
            String text = item.getValue();
            textBuilder.setLength(0);
            if (text != null) {
                paint.setColor(Color.WHITE);
                textBuilder.append(SPACE);
                textBuilder.append(text);
                textBuilder.append(SPACE);
                if (getType() == TYPE_CURSOR) {
                    appendIntradayLabel(textBuilder);
                }
                if (onlyShowText) {
                    textBuilder.setLength(0);
                    textBuilder.append(overrideText);
                }
                float xWidth = paint.measureText(textBuilder.toString());
                // attachHeight / 2 equals the box height, which drawIssueText uses for its
                // vertical offsets.
                this.drawIssueText(canvas, attachHeight / 2f, oldStr, issueValueWith, beginX, cursorY);
                beginX += xWidth;
            }
        }
        // The border uses the same rectangle as the last fill. The 0.5 px inset on each side pulls
        // the stroke, which is centred on the edges, inward. The inset changes backgroundRect,
        // which the next setBackgroundRect call resets.
        if (showBorder) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(borderColor);
            backgroundRect.inset(STROKE_INSET, STROKE_INSET);//向内缩进STROKE_INSET个px
            canvas.drawRoundRect(backgroundRect, radiusX, radiusY, paint);
        }

        // The canvas origin is now the box's top-left corner, so cursor coordinates are turned
        // into box-relative ones by subtracting pos.
        if (isDrawLine) {
            float endX, startX;
            switch (getType()) {
                case TYPE_LEFT:
                    // The horizontal line runs from the box's right edge to the cursor x in line
                    // mode, or otherwise to lineWidth.
                    startX = drawLineFloater ? cursorX - pos[0] : lineWidth;
                    endX = this.width;
                    drawHorizontalCursor(canvas, cursorY - pos[1], endX, startX, top);
                    break;

                case TYPE_RIGHT:
                    // For the right-hand box, the line runs from the cursor x (in line mode) or
                    // from lineWidth inside the right edge, to the box's left edge.
                    startX = drawLineFloater ? cursorX - pos[0] : this.width - lineWidth;
                    endX = 0f;
                    drawHorizontalCursor(canvas, cursorY - pos[1], startX, endX, top);
                    break;

                case TYPE_CURSOR:// 竖轴画线
                    if (drawLineFloater) {
                        // The vertical line runs from the cursor y up to the box top at y 0.
                        drawVerticalCursor(canvas, cursorX - pos[0], cursorY - pos[1], 0f);
                    }
                    break;

                case TYPE_BS_POINT://交易点
                    if (drawLineFloater) {//竖轴
                        // The trade-point box sits at the graph top, so the line runs from the box
                        // bottom down to the cursor y.
                        drawVerticalCursor(canvas, cursorX - pos[0], this.height, cursorY - pos[1]);
                    }
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * 判断命中
     *
     * @param cursorX 当前点的x坐标
     * @return true/false 命中/未命中
     */
    public final boolean isBsPointHit(final float cursorX) {
        // The cursor x, moved left by HIT_OFFSET, must fall strictly within a quarter text height
        // of bsPointX. For example, with a half height of 12 and bsPointX 100, cursorX 105 tests
        // 95, which is inside (94, 106) and counts as a hit; cursorX 117 tests 107 and misses.
        return bsPointX - getTextHalfHeight() / 2f < cursorX - HIT_OFFSET && cursorX - HIT_OFFSET < bsPointX + getTextHalfHeight() / 2f;
    }

    /**
     * 获取浮动框位置
     *
     * @param cursorX 当前点的x坐标
     * @param cursorY 当前点的y坐标
     * @return 位置数组，若为null，则表示无坐标值数组
     */
    public float[] computePosition(final float cursorX, final float cursorY) {
        // Null when there is no parent unit. calculateFloaterPosition also returns null when the
        // graph is missing.
        final CurveUnit unit = this.getCurveUnit();
        if (unit != null) {
            final CurveGraph graph = unit.getGraph();
            return calculateFloaterPosition(this.type, graph, cursorX, cursorY);
        }

        return null;
    }


    /**
     * 根据浮框类型获取动态数据
     *
     * @param type 悬浮框类型
     * @return CurveColorTextModel对象
     */
    public final CurveColorTextModel getTextModelByType(final int type) {
        // Left and right floaters share the left float model, the cursor floater uses the down
        // model, and trade-point and unknown types get null.
        final CurveDataBean model = ((CurveUnit) getParentView()).getDataBean();
        if (model != null) {
            switch (type) {
                case TYPE_RIGHT:
                case TYPE_LEFT:
                    return model.getLeftFloatButtonModel();

                case TYPE_CURSOR:
                    return model.getDownFloatButtonModel();

                case TYPE_BS_POINT:
                    break;

                default:
                    break;
            }
            return null;
        }
        return null;
    }

    /**
     * True when bit 32 or bit 64 is set.
     */
    public static boolean hasAlternateFlags(int flag) {
        return hasFlag(flag, 32) || hasFlag(flag, 64);
    }

    /**
     * In the issue case, the issue label is right-aligned in the lower half and the main text
     * baseline is raised by half the height; otherwise the baseline is the text height minus
     * FLOATER_BLANK. The same checks as drawFloater decide between them.
     */
    public void drawIssueText(Canvas canvas, float height, String oldStr, float oldStrWidth, float beginX, float cursorY) {
        if (this.centeredText) {
            float alignment = this.height / 2 - paint.getFontMetrics().top / 2 - paint.getFontMetrics().bottom / 2;
            canvas.drawText(this.textBuilder.toString(), beginX, alignment, this.paint);
        } else {
            String value = formatIssuePrice();
            if (needDrawIssue && value != null
                    && isCursorInRange(cursorY, height) && hasIssueData()) {
                canvas.drawText(oldStr + value, this.width - oldStrWidth, height / 2 + this.getTextHeight() - FLOATER_BLANK, this.paint);
                canvas.drawText(this.textBuilder.toString(), beginX, this.getTextHeight() - height / 2 - FLOATER_BLANK, this.paint);
            } else {
                canvas.drawText(this.textBuilder.toString(), beginX, this.getTextHeight() - FLOATER_BLANK, this.paint);

            }
        }
    }

    /**
     * 画横向光标线
     *
     * @param canvas      画布
     * @param centerY     光标y坐标
     * @param startX      起始x坐标
     * @param endX        终止x坐标
     * @param topOfCanvas 画布顶部
     */
    public final void drawHorizontalCursor(final Canvas canvas, final float centerY, final float startX, final float endX, final int topOfCanvas) {
        paint.setStyle(Paint.Style.FILL);
        // A screen density of zero or less falls back to a 2 px stroke. This changes the shared
        // paint, so lines are drawn after the text.
        paint.setStrokeWidth(HQEQConstants.screenWidthDensity > 0 ? HQEQConstants.screenWidthDensity : 2F);
        paint.setColor(ThemeManager.getColor(Utils.getContext(), R.color.curve_cursor));
        // topOfCanvas is subtracted from y before drawing.
        canvas.drawLine(startX, centerY - topOfCanvas, endX, centerY - topOfCanvas, paint);
    }

    /**
     * 画竖直方向光标线
     *
     * @param canvas 画布
     * @param x      当前点x坐标
     * @param startY 起始y坐标
     * @param endY   终止y坐标
     */
    public final void drawVerticalCursor(final Canvas canvas, final float x, final float startY, final float endY) {
        paint.setStyle(Paint.Style.FILL);
        // Uses the same stroke and colour rules as drawHorizontalCursor.
        paint.setStrokeWidth(HQEQConstants.screenWidthDensity > 0 ? HQEQConstants.screenWidthDensity : 2F);
        paint.setColor(ThemeManager.getColor(Utils.getContext(), R.color.curve_cursor));
        //画线
        canvas.drawLine(x, startY, x, endY, paint);
    }

    /**
     * 画交易点浮框
     *
     * @param canvas      画布
     * @param cursorX     当前点x坐标
     * @param cursorY     当前点y坐标
     * @param bgColor     背景颜色
     * @param borderColor 边框颜色
     * @param eventType   事件类型
     */
    public void drawBsPointFloater(Canvas canvas, final float cursorX, final float cursorY, final int bgColor, final int borderColor,
                                   final int eventType) {

        // Relies on computePosition finding a hit: in the non-line mode, that search writes
        // bsPointIndex and returns null on a miss.
        if (cursorX <= 0) {
            return;
        }
        final float[] pos = computePosition(cursorX, cursorY);
        if (pos == null) {
            return;
        }
        CurveUnit unit = this.getCurveUnit();
        if (unit == null) {
            return;
        }
        final CurveGraph graph = unit.getGraph();
        if (graph == null) {
            return;
        }
        final List<BSPointModel> models = graph.getBsPointData().bsPointModels;
        if (models == null || models.size() == 0) {
            return;
        }

        canvas.restore();
        canvas.save();
        canvas.translate(pos[0], pos[1]);//设置画布原点

        // Writes the shared field, so it stays true for later calls until setShowing changes it.
        labelVisible = true;

        final int divider = (int) paint.measureText(SPACE);

        // Unlike drawFloater, the two-space side border is added in every case here.
        final int leftRightBorderWidth = divider * 2;

        this.width += leftRightBorderWidth;
        // The floater padding widens the box on both sides; the text stays centred.
        this.width += (int) (padding * 2);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(bgColor);
        setBackgroundRect(0, 0f, this.width, this.height);


        float beginX = (this.width - textWidth) / 2f;
        beginX = labelVisible ? beginX : beginX - divider;
        beginX = beginX <= 0f ? 1.0f : beginX;

        int index = bsPointIndex;
        if (index == -1) {
            return;
        }

        // The index comes from the same bsPointModels list that calculateFloaterPosition searched.
        BSPointModel model = models.get(index);
        if (model == null) {
            return;
        }

        // The radii are the ones the last drawFloater call left, or 0 before any such call.
        canvas.drawRoundRect(backgroundRect, radiusX, radiusY, paint);
        textBuilder.setLength(0);
        // Types ending in B get the themed buy colour and types ending in S get white. Any other
        // type keeps bgColor from above.
        if (model.getType().endsWith("B")) {
            paint.setColor(ThemeManager.getColor(Utils.getContext(), R.color.history_fenshi_buy_color));
        } else if (model.getType().endsWith("S")) {
            paint.setColor(Color.WHITE);
        }

        // Builds " price元 * num股 ", the same layout calculateFloaterPosition measured, so the
        // centring matches.
        textBuilder.append(SPACE);
        textBuilder.append(model.getPrice());
        textBuilder.append(PRICE_UNIT);
        textBuilder.append(" * ");
        textBuilder.append(model.getNum());
        textBuilder.append(QUANTITY_UNIT);
        textBuilder.append(SPACE);

        if (this.centeredText) {
            float alignment = this.height / 2 - paint.getFontMetrics().top / 2 - paint.getFontMetrics().bottom / 2;
            canvas.drawText(this.textBuilder.toString(), beginX, alignment, this.paint);
        } else {
            canvas.drawText(this.textBuilder.toString(), beginX, this.getTextHeight() - FLOATER_BLANK, this.paint);
        }
        if (showBorder) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(borderColor);
            backgroundRect.inset(STROKE_INSET, STROKE_INSET);//向内缩进STROKE_INSET个px
            canvas.drawRoundRect(backgroundRect, radiusX, radiusY, paint);
        }
    }

    /**
     * 计算悬浮框坐标
     *
     * @param type       浮动框类型
     * @param curveGraph 当前组件所属的曲线对象
     * @param cursorX    当前横坐标值
     * @param cursorY    当前纵坐标值
     * @return 坐标数组[e.g. x y]
     */
    public final float[] calculateFloaterPosition(final int type, final CurveGraph curveGraph, final float cursorX, final float cursorY) {
        // Needs text items for every type except TYPE_BS_POINT; otherwise it returns null. Each
        // branch writes width and height as the measured size plus 2 px.
        if (curveGraph == null) {
            return null;
        }
        final List<ColorTextItem> items = getColorTextItems();

        if ((type == TYPE_BS_POINT) || items != null) {
            final int left = curveGraph.left;
            final int top = curveGraph.top;
            final int width = curveGraph.width;
            final int height = curveGraph.height;
            final float[] positionFloat = new float[2];
            final String separator = " ";
            final String separator2 = " ";
            float desX, desY, textWidth = 0f;
            float textHeight = getTextHeight();
            if (type == TYPE_LEFT || type == TYPE_RIGHT) {

                // Starts with 2 px of slack and adds one text height per non-null item; the width
                // is the widest item.
                float floaterHeight = 2f;
                textWidth = 0f;
                for (final ColorTextItem item : items) {
                    final String text = item.getValue();
                    if (text != null) {
                        textWidth = Math.max(textWidth, paint.measureText(text));
                        floaterHeight += textHeight;
                    }
                }

                desX = 0f;

                if (type == (TYPE_LEFT)) {
                    if (align == FloaterAlign.LEFT) {
                        // Puts the box left of the graph's left edge, but not past x 0. For
                        // example, left 80 and textWidth 50 give 30, while left 30 gives 0.
                        desX = Math.max(left - textWidth, desX);
                    } else if (align == FloaterAlign.RIGHT) {
                        desX = left;
                    }
                } else if (type == (TYPE_RIGHT)) {
                    final int padding = ((int) paint.measureText(separator)) * 2;
                    // Right-aligns against the graph's right edge, leaving 2 px plus two space
                    // widths.
                    desX = left + width - textWidth - (2 + padding);

                }

                desY = cursorY - floaterHeight / 2f;

                // Centres the box on the cursor y, then clamps it into the graph. For example,
                // with top 0, height 200, box height 30 and cursorY 195: desY 180 plus 32 is over
                // 200, so it becomes 168.
                desY = desY <= top ? top : desY + floaterHeight + 2f > top + height ? top + height - floaterHeight - 2f : desY;
                positionFloat[0] = desX;
                positionFloat[1] = desY;

                this.width = (int) textWidth + 2;
                this.height = (int) floaterHeight + 2;

                this.textWidth = textWidth;//自适应宽度
            } else if (type == TYPE_CURSOR) {//竖线浮框
                // Assembles the text the same way drawFloater does, so the measured width matches
                // the drawn one.
                StringBuilder temp = new StringBuilder();
                int noDetailCount = 0;
                for (final ColorTextItem item : items) {
                    final String text = item.getValue();
                    if (text != null) {
                        if (!text.equals("--")) {
                            noDetailCount = 1;
                        }
                        temp.append(separator2);
                        temp.append(text);
                        temp.append(separator2);
                        appendIntradayLabel(temp);
                    }
                }
                if (onlyShowText) {
                    temp = new StringBuilder();
                    temp.append(overrideText);
                }
                // In line mode, the floater is hidden when no item has a value other than "--".
                floaterVisible = (noDetailCount != 0) || !drawLineFloater;
                textWidth = paint.measureText(temp.toString());
                desX = cursorX - textWidth / 2f;
                // Placed below the graph and shifted down by the layout top margin; in line mode
                // it is raised by getBottomMargin.
                desY = top + height + (layoutParams != null ? layoutParams.topMargin : 0) - (drawLineFloater ? getBottomMargin() : 0);
                // Centres the box on the cursor x, then clamps it so it stays between the graph's
                // left and right edges.
                desX = desX <= left ? left : desX + textWidth >= left + width ? left + width - textWidth : desX;
                positionFloat[0] = desX;
                positionFloat[1] = desY;

                Logger.debug("floater", "cursorX=" + cursorX + "desX=" + desX + ", desY=" + desY
                        + ", textWidth=" + textWidth + ", graphWidth=" + width);

                this.width = (int) textWidth + 2;
                this.height = (int) textHeight + 2;
                this.textWidth = textWidth;

            } else if (type == TYPE_BS_POINT) {// 交易点浮框
                if (drawLineFloater) {
                    StringBuilder temp = new StringBuilder();
                    int noDetailCount = 0;
                    // The text model is null for this type, and then the floater stays hidden.
                    if (items != null) {
                        for (final ColorTextItem item : items) {
                            final String text = item.getValue();
                            if (text != null) {
                                if (!text.equals("--")) {
                                    noDetailCount = 1;
                                }
                                temp.append(separator2);
                                temp.append(text);
                                temp.append(separator2);
                            }
                        }
                    }
                    // With no items, noDetailCount stays 0 and line mode is on, so this is false
                    // and drawFloater stops after computing the position.
                    floaterVisible = (noDetailCount != 0) || !drawLineFloater;
                    textWidth = paint.measureText(temp.toString());
                    desX = cursorX - textWidth / 2f;
                    desY = top;
                    desX = desX <= left ? left : desX + textWidth >= left + width ? left + width - textWidth : desX;
                    positionFloat[0] = desX;
                    positionFloat[1] = desY;
                    Logger.debug("floater", "cursorX=" + cursorX + "desX=" + desX + ", desY=" + desY
                            + ", textWidth=" + textWidth + ", graphWidth=" + width);

                    this.width = (int) textWidth + 2;
                    this.height = (int) textHeight + 2;
                    this.textWidth = textWidth;
                    return positionFloat;
                }
                // Cleared before the search so that a miss leaves -1, which drawBsPointFloater
                // checks.
                bsPointIndex = -1;
                if (curveGraph.getBsPointData() == null) {
                    return null;
                }
                final List<BSPointModel> models = curveGraph.getBsPointData().bsPointModels;

                if (models == null || models.size() == 0) {
                    return null;
                }
                final List<float[]> data = getCurveUnit().getAxisPosList();
                final int pageZoomIndex = getCurveUnit().getPageZoomIndex();
                // Axis positions are kept per zoom page; a zoom index beyond that list gives no
                // position.
                if (pageZoomIndex >= data.size()) {
                    return null;
                }
                float[] axisPosList = data.get(pageZoomIndex);
                if (curveGraph.visibleRange == null) {
                    return null;
                }
                textHeight = getTextHeight();
                int firstPos = curveGraph.visibleRange.getFirstPos();
                int endPos = curveGraph.visibleRange.getEndPos();
                StringBuilder temp = new StringBuilder();
                boolean exeistsModel = false;
                for (int i = 0; i < models.size(); i++) {
                    BSPointModel model = models.get(i);
                    if (model == null) {
                        continue;
                    }
                    int index = model.getIndex();
                    // Only points inside the visible range [firstPos, endPos) are tested, and the
                    // first hit ends the search. A hit with an empty count or price gets no text,
                    // and its width is 0.
                    if (index >= firstPos && index < endPos) {

                        final String count = model.getNum();
                        final String price = model.getPrice();
                        // Pixel x of the point's bar, taken from the current zoom page;
                        // isBsPointHit compares the cursor against it.
                        bsPointX = axisPosList[index];
                        Logger.tag("KLineBSPoint ").print("cursorX == {}, bsPointX == {}", cursorX, bsPointX);
                        if (isBsPointHit(cursorX)) {
                            exeistsModel = true;
                            if (!TextUtils.isEmpty(count) && !TextUtils.isEmpty(price)) {
                                temp.append(SPACE);
                                temp.append(price);
                                temp.append(PRICE_UNIT).append(" * ");
                                temp.append(count);
                                temp.append(QUANTITY_UNIT);
                                temp.append(SPACE);
                            }
                            textWidth = paint.measureText(temp.toString());
                            bsPointIndex = i;
                            break;
                        }

                    }
                }
                // No point under the cursor gives null, so neither draw method paints.
                if (!exeistsModel) {
                    return null;
                }
                desX = cursorX - textWidth / 2f;
                desY = top;
                desX = desX <= left ? left : desX + textWidth >= left + width ? left + width - textWidth : desX;
                positionFloat[0] = desX;
                positionFloat[1] = desY;
                Logger.debug("floater", "cursorX=" + cursorX + "desX=" + desX + ", desY=" + desY
                        + ", textWidth=" + textWidth + ", graphWidth=" + width);

                this.width = (int) textWidth + 2;
                this.height = (int) textHeight + 2;
                this.textWidth = textWidth;
            }

            return positionFloat;
        }
        return null;

    }

    /**
     * 在浮框文字中添加提示
     *
     * @param temp 待修改的字符串组装器
     */
    public final void appendIntradayLabel(StringBuilder temp) {
        // Adds two spaces, MODE_LABEL and ARROW only on a qualifying K-line unit, when
        // onlyShowTime is off and the screen is not fold-expanded.
        if (isKlineAvailable() && !onlyShowTime) {
            if (!HQRuntime.INSTANCE.getHQService(AndroidSystemService.class).isScreenFoldExpand()) {
                temp.append(SPACE).append(SPACE)
                        .append(MODE_LABEL).append(SPACE)
                        .append(ARROW).append(SPACE);
            }
        }
    }

    public final String formatIssuePrice() {
        if (getParentView() instanceof CurveUnit) {
            CurveObj curveObj = ((CurveUnit) getParentView()).getCurveObj();
            if (curveObj != null) {
                double issue = getIssueValue(curveObj);
                // Zero, negative values and INVALID_VALUE give null, which drawFloater and
                // drawIssueText treat as no issue price. For example, 12.3456 with decimalCount 2
                // formats as "12.35", using the default locale's decimal separator.
                if (issue > 0F) {
                    return String.format(Locale.getDefault(), "%." + decimalCount + "f", issue);
                }
            }
        }
        return null;
    }

    public float getMaxTextWidth() {
        // Returns 0 without items; otherwise the widest non-null value plus DEFAULT_CORNER_RADIUS.
        float maxWidth = 0;
        final List<ColorTextItem> items = getColorTextItems();
        if (items != null && !items.isEmpty()) {
            for (final ColorTextItem item : items) {
                final String text = item.getValue();
                if (text != null) {
                    maxWidth = Math.max(maxWidth, paint.measureText(text));
                }
            }
            maxWidth += DEFAULT_CORNER_RADIUS;
        }
        return maxWidth;
    }

    public float getDoubleSpaceWidth() {
        return paint.measureText(SPACE) * 2F;
    }

    public static double getIssueValue(CurveObj curveObj) {
        // A setting of 10 reads EXT_KEY_PRIMARY and any other setting reads EXT_KEY_SECONDARY.
        // Without a struct, INVALID_VALUE is returned, and it is negative.
        int cfq = getCfqSetting();
        StuffCurveStruct stuffCurveStruct = curveObj.getStuffCurveStruct();
        if (stuffCurveStruct != null) {
            if (cfq == 10) {
                return stuffCurveStruct.optExtDouble(EXT_KEY_PRIMARY);
            } else {
                return stuffCurveStruct.optExtDouble(EXT_KEY_SECONDARY);
            }
        }
        return INVALID_VALUE;
    }

    /**
     * 设置背景矩形的位置
     *
     * @param x1 左
     * @param y1 上
     * @param x2 右
     * @param y2 下
     */
    /**
     * Shows or hides the cursor label of this floater.
     */
    /** Width the page gives the floater (the horizontal K-line page uses 30). */
    public int floaterWidth;

    /** Decimal places of the prices the floater formats itself. */
    public int decimalCount = 2;
    /** Drawn also while the cursor is hidden. */
    public boolean alwaysShow;

    /**
     * Sets the number of decimal places formatIssuePrice uses.
     */
    public void setDecimalCount(int decimalCount) {
        this.decimalCount = decimalCount;
    }

    /** Bottom margin set by the page; -1 takes the one of the layout params. */
    public int marginBottom = -1;

    /**
     * Added once on each side of the box by both floater draw paths.
     */
    public void setFloaterPadding(float padding) {
        this.padding = padding;
    }

    /**
     * A value of 0 or more overrides the layout params in getBottomMargin; -1 restores them.
     */
    public void setMarginBottom(int marginBottom) {
        this.marginBottom = marginBottom;
    }

    public void setFloaterWidth(int floaterWidth) {
        this.floaterWidth = floaterWidth;
    }

    /**
     * drawFloater sets labelVisible to true for the cursor type and drawBsPointFloater sets it to
     * true for every call, so this setting only holds for other cases.
     */
    public void setShowing(boolean showing) {
        this.labelVisible = showing;
    }

    /**
     * Only 3 right-aligns in the one-line drawFloater; any other value left-aligns.
     */
    public void setLocation(int location) {
        this.location = location;
    }

    public void setFillBackground(boolean fillBackground) {
        this.fillBackground = fillBackground;
    }

    /**
     * Draws one line of text in a box whose top is at y, against the left edge of this view
     * (location 2) or its right edge (location 3). Nothing is drawn for empty text.
     */
    public void drawFloater(Canvas canvas, String text, float y) {
        // Draws without moving the canvas, so y is in the caller's coordinates. The box height is
        // descent minus ascent, and a baseline at y - ascent puts the glyph tops at y.
        if (text == null || text.length() == 0) {
            return;
        }
        textBuilder.setLength(0);
        textBuilder.append(SPACE).append(text).append(SPACE);
        String content = textBuilder.toString();
        // Overwrites the shared textWidth field; calculateFloaterPosition sets it again for the
        // other draw paths.
        textWidth = paint.measureText(content);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float boxHeight = fm.descent - fm.ascent;
        // left and width are this view's own bounds, not the graph's.
        float boxLeft = location == 3 ? left + width - textWidth : left;
        setBackgroundRect(boxLeft, y, boxLeft + textWidth, y + boxHeight);
        if (fillBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(priceBgColor == -1 ? Color.GRAY : priceBgColor);
            canvas.drawRoundRect(backgroundRect, radiusX, radiusY, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawText(content, boxLeft, y - fm.ascent, paint);
    }

    /**
     * Resets the background box to the floater's full size at the current canvas origin.
     */
    public final void updateBounds() {
        // The draw paths widen width after this call and set the rectangle again before they
        // paint.
        setBackgroundRect(0f, 0f, this.width, this.height);
    }

    /**
     * Like getLeftMargin, read from the copy taken in setLayoutParams; 0 without one.
     */
    public int getBottomMargin() {
        if (this.marginBottom >= 0) {
            return this.marginBottom;
        }
        if (this.copiedLayoutParams != null) {
            return this.copiedLayoutParams.bottomMargin;
        }
        return 0;
    }

    /**
     * Allocates the rectangle on first use and then reuses it, so repeated draws create no new
     * RectF.
     */
    private void setBackgroundRect(final float x1, final float y1, final float x2, final float y2) {
        if (backgroundRect == null) {
            backgroundRect = new RectF(x1, y1, x2, y2);
        } else {

            backgroundRect.set(x1, y1, x2, y2);
        }
    }

    /**
     * 设置字体大小
     *
     * @param size 字号
     */
    @Override
    public void setTextSize(final float size) {
        // Only this.paint changes. getTextHalfHeight keeps its own fixed size.
        paint.setTextSize(size);
    }

    /**
     * 是否包含浮框
     *
     * @param x 点击区域的x坐标
     * @param y 点击区域的y坐标
     * @return true/false 包含/不包含
     */
    @Override
    public boolean containsPoint(float x, float y) {
        boolean contains = false;
        // The view bounds are shifted by the last offsets drawFloater stored; drawBsPointFloater
        // does not update them.
        boolean containsX = x >= getLeft() + offsetX && x <= getRight() + offsetX;
        boolean containsY = y >= getTop() + offsetY && y <= getBottom() + offsetY;
        if (containsX && containsY) {
            contains = true;
        }
        return contains;
    }

    /**
     * Helper to get a value out of an integer bit-field
     *
     * @param value     The value to check
     * @param flagValue One or more bits that need to be set
     * @return a boolean indicating whether the specified bits are present in value
     */
    public static boolean hasFlag(int value, int flagValue) {
        // Every bit in flagValue must be set. For example, value 12 with flag 4 gives true, and
        // value 12 with flag 6 gives false.
        return (value & flagValue) == flagValue;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public float getOffsetY() {
        return offsetY;
    }

    //-----------------------------
    // getter & Setter
    //-----------------------------

    public int getType() {
        return type;
    }

    public boolean isDrawLineFloater() {
        return drawLineFloater;
    }

    public boolean isDynamicDirection() {
        return dynamicDirection;
    }


    /**
     * 设置数据模型
     *
     * @param textModel 数据模型
     */
    public void setTextModel(final CurveColorTextModel textModel) {
        this.textModel = textModel;
    }

    /**
     * 设置显示位置
     *
     * @param align 显示位置
     */
    public void setAlign(final FloaterAlign align) {
        this.align = align;
    }

    public void setDataSourceUnit(CurveUnit unit) {
        this.dataSourceUnit = unit;
    }

    public void setOverrideText(String text) {
        this.overrideText = text;
    }

    public void setDynamicDirection(final boolean dynamicDirection) {
        this.dynamicDirection = dynamicDirection;
    }

    /**
     * drawFloater sets this to the floater's origin; containsPoint reads it.
     */
    public void setOffsetX(final float coordx) {
        this.offsetX = coordx;
    }

    public void setShowBorder(final boolean showBorder) {
        this.showBorder = showBorder;
    }

    public void setOffsetY(final float coordy) {
        this.offsetY = coordy;
    }

    public void setDrawLineFloater(boolean isDrawLineFloater) {
        this.drawLineFloater = isDrawLineFloater;
    }

    public void setPriceBgColor(int priceFloaterBgColor) {
        this.priceBgColor = priceFloaterBgColor;
    }

    /**
     * 设置是否绘制发行价
     */
    public void setNeedDrawIssue(boolean needDrawIssue) {
        this.needDrawIssue = needDrawIssue;
    }

    /**
     * Changes which text model and which positioning branch the next computePosition call uses.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setOnlyShowText(boolean onlyShowText) {
        this.onlyShowText = onlyShowText;
    }

    public void setOnlyShowTime(boolean onlyShowTime) {
        this.onlyShowTime = onlyShowTime;
    }

    /**
     * Used only for TYPE_LEFT: LEFT places the box left of the graph edge and RIGHT places it on
     * the edge.
     */
    public enum FloaterAlign {
        LEFT,
        RIGHT
    }


}
