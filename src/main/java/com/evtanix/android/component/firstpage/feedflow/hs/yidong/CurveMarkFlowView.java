/*
 * Draws a tappable flag on a curve chart: a dot at an anchor point, a vertical stem, and a rounded
 * box showing a name and a signed flow amount in 万 or 亿 units, using the red color resource for
 * non-negative values and the green one for negative values. notifyDataOk reads one data map and
 * sets the chart bounds and the anchor. layout then picks a placement that faces the chart centre,
 * and the offset searches push the box past the boxes of earlier sibling flags in the same parent.
 * Only main flags draw anything. A selected flag runs two posted loops, a ring loop every 70 ms
 * and an inner-dot loop every 120 ms, that grow ripples and then restart after a short hide; a
 * generation counter makes stale loops exit.
 */
package com.evtanix.android.component.firstpage.feedflow.hs.yidong;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.text.DecimalFormat;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CurveMarkFlowView extends View {

    public static final String TAG = "CurveMarkFlowView";

    /**
     * key: 资金流向图底部底线的位置y，整型
     */
    public static final String KEY_CURVE_BOTTOM_BOUNDS = "key_curve_bottom";

    /**
     * key: 坐标，封装成point
     */
    public static final String KEY_PONIT_DATA = "key_point_data";

    public static final int MAX_WIDTH_PX = 700;
    public static final int MAX_HEIGHT_PX = 1200;
    
    /**
     * Default gap between the anchor and the box, and the starting offset for both
     * sibling-avoidance searches.
     */
    public static final int DEFAULT_STEM_HEIGHT = Utils.getContext().getResources().getDimensionPixelSize(R.dimen.yd_curve_markflag_stem_default_height);//默认指针的高度
    /**
     * Each animation phase is split into this many steps: radiusStep and ringStep are the radius
     * ranges divided by it, so each radius reaches its limit after ten ticks.
     */
    public static final int RIPPLE_COUNT = 10; // 动画步数
    public static final float RIPPLE_ALPHA_MAX = 0.8f;
    public static final float RIPPLE_ALPHA_MIN = 0.1f;
    public static final float RIPPLE_SCALE_A = 0.2f;
    public static final float RIPPLE_SCALE_B = 0f;
    public static final float RIPPLE_WAVE_ALPHA = 0.15f;
    /**
     * drawDots fades the expanding dot linearly from RIPPLE_FADE_START to RIPPLE_FADE_END of full
     * alpha as it grows from innerRadius to maxRadius.
     */
    public static final float RIPPLE_FADE_START = 0.3f;
    public static final float RIPPLE_FADE_END = 0.1f;
    /**
     * Milliseconds after a finished cycle until the ripples are hidden, and until the cycle
     * restarts.
     */
    public static final int RESTART_HIDE_DELAY = 20;
    public static final int RESTART_DELAY = 300;

    /**
     * Dot radii: innerRadius is the solid dot, outerRadius (twice it) limits the ripple ring, and
     * maxRadius (three times it) limits the expanding dot and is the margin kept between the
     * anchor and the view edges in layout.
     */
    public int innerRadius;
    public int outerRadius;
    public int maxRadius;
    /**
     * Animated radii: ringRadius follows the first ripple and innerDotRadius is the expanding
     * translucent dot; radiusStep and ringStep are their per-tick increments.
     */
    public float ringRadius;
    public float radiusStep;
    public float ringStep;
    public float innerDotRadius;
    /**
     * textPaint is shared by the box, stem, solid dot and text, so each draw method sets its own
     * style, color and alpha before drawing.
     */
    public Paint textPaint;
    public Paint ringPaint;

    public String nameText;
    public String flowText;
    /**
     * Position of this view in the same frame as anchorPoint and the board bounds; subtracting
     * them from the anchor gives view-local drawing coordinates.
     */
    public int layoutLeft;// left
    public int layoutTop;// top
    public int layoutWidth;
    public int layoutHeight;
    /**
     * Taken from the data map by reference, so shifting or zeroing it changes the Point held in
     * that map.
     */
    public Point anchorPoint;
    public List<RippleDot> ripples;

    /**
     * 资金流向图的区域边界
     */
    public int boardLeft;
    public int boardRight;
    public int boardTop;
    public int boardBottom;

    /**
     * Set only by a down event inside the box, so an up event clicks only for a gesture that
     * started on the box.
     */
    public boolean pressed;
    public String flagId;
    /**
     * While true, drawDots draws only the solid dot; scheduleStart sets it to hide the ripples
     * between cycles.
     */
    public boolean introPending = true;
    /* 水波在进行第一个动画的标志值，  需要进行第二个动画 */
    public boolean needsDotUpdate = false;
    
    public boolean selected;
    /**
     * stopped makes both loops exit; started keeps start from running a second cycle while one is
     * active.
     */
    public boolean stopped = true;
    public boolean started = false;
    /**
     * Shared by all instances: notifyDataOk marks a flag selected when its "time" id equals this
     * value.
     */
    public static String mSelectedId = String.valueOf(-1);
    /**
     * Bumped on every selection change; posted callbacks capture it and exit when it no longer
     * matches.
     */
    private int animGeneration = 0;
    
    /**
     * Used as the box height in layout, in getLayoutHeight and as curHeight in the offset
     * searches.
     */
    public int stemLength = getResources().getDimensionPixelSize(R.dimen.hxui_dp_28);//内容框的高度
    public boolean isRed = false;
    public boolean mainFlag = false;//处于资金flag还是游资flag
    public boolean placedBelow = false;//内容框是否在指针下方
    public Rect boardRect = new Rect();//内容矩形框（不包含指针）
    public int bubbleOffset = DEFAULT_STEM_HEIGHT;//flag矩形框与指针锚点之间的距离

    public int bgColor = Utils.getContext().getResources().getColor(R.color.dpyd_curve_mark_bg_full_color);
    public int innerDotColor = ThemeManager.getColor(Utils.getContext(), R.color.dpyd_curve_mark_inner_dot_color);
    public int textSize = getResources().getDimensionPixelSize(R.dimen.font_18);
    public int marginTop = getResources().getDimensionPixelSize(R.dimen.yd_curve_margin_top);
    /**
     * Also used as the gap left between stacked boxes and as the inset where the stem meets the
     * box.
     */
    public static final int CORNER_OFFSET = 2;//flag边框圆角的半径

    public CurveMarkFlowView(Context context) {
        super(context);
        // All radii derive from one dimension: with innerRadius 4 px, outerRadius is 8 and
        // maxRadius 12, and both animated radii start at 4.
        innerRadius = Utils.getContext().getResources()
                .getDimensionPixelSize(R.dimen.yd_curve_markflag_dot_inner_radius);
        outerRadius = innerRadius * 2;
        maxRadius = innerRadius * 3;
        ringRadius = innerDotRadius = innerRadius;
        ripples = new ArrayList<RippleDot>();
        boardRect = new Rect();
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        ringPaint = new Paint();
        ringPaint.setStrokeWidth(1f);
        ringPaint.setStyle(Paint.Style.FILL);
        ringPaint.setAntiAlias(true);
    }

    /**
     * Red resource when isRed, which setText sets for values of zero or more, otherwise green.
     */
    private int getColor() {
        return getResources().getColor(isRed ? R.color.hx_hangqing_red_E93030 : R.color.green_009900);
    }
    
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }

    /**
     * 涉及到数据的更新，此函数至关重要
     *
     * @param index
     * @param datas
     */
    public void notifyDataOk(int index, List<HashMap<String, Object>> datas) {
        // A null list or an index outside it hides the view and leaves all other state unchanged.
        if (datas == null || index < 0 || index >= datas.size()) {
            setVisibility(GONE);
            return;
        }
        // Requires a ViewGroup parent. marginTop insets all sides: left and right are the parent's
        // edges moved inward, and top is marginTop itself.
        ViewGroup group = (ViewGroup) getParent();
        boardLeft = group.getLeft() + marginTop;
        boardRight = group.getRight() - marginTop;
        boardTop = marginTop;
        
        HashMap<String, Object> data = datas.get(index);
        // Entries are read by fixed keys and cast to Integer, String, Double and Point, so the map
        // must hold those types.
        int bottom = (Integer) data.get(KEY_CURVE_BOTTOM_BOUNDS);
        boardBottom = bottom;
        Object stockName = data.get("stockName");
        Object capitalFlow = data.get("capitalFlow");
        setText((String) stockName, (Double) capitalFlow);
        
        Point point = (Point) data.get(KEY_PONIT_DATA);
        String id = (String) data.get("time");
        flagId = id;
        // Selection is decided by the shared mSelectedId, so only the flag whose id matches starts
        // animating here.
        selected = TextUtils.equals(mSelectedId, id);
        refreshColors();
        this.anchorPoint = point;
        // Shifts the anchor by marginTop on both axes into the same inset frame as the board
        // bounds.
        if (null != anchorPoint) {
            anchorPoint.offset(marginTop, marginTop);
        }
        if (selected) {
            start();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        Logger.tag(TAG).log("CurveMarkFlowView_onDraw() :");
        super.onDraw(canvas);
        int state = canvas.save();
        // Draw order puts the dot over the stem and the stem over the box; non-main flags draw
        // nothing.
        if (mainFlag) {
            drawBoard(canvas);
            drawStem(canvas);
            drawDots(canvas);
        }
        canvas.restoreToCount(state);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored: width is the text width plus maxRadius, and height is box
        // height plus gap plus maxRadius.
        layoutWidth = measureWidth();
        int height = getLayoutHeight();
        setMeasuredDimension(layoutWidth, height);
        Logger.tag(TAG).log("CurveMarkFlowView_onMeasure() :" + " [" + layoutWidth + ", " + layoutHeight + "]");

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // boardRect is in view-local coordinates, matching the event coordinates this method
        // receives.
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            if (boardRect.contains((int) event.getX(), (int) event.getY())) {
                pressed = true;
                return true;
            }
            break;
        case MotionEvent.ACTION_MOVE:
            // Moving off the box drops pressed and returns false, so a later up event on the box
            // will not click.
            boolean isContain = boardRect.contains((int) event.getX(), (int) event.getY());
            if (isContain) {
                return true;
            } else {
                pressed = false;
            }
            break;

        case MotionEvent.ACTION_CANCEL:
            pressed = false;
            return true;
        case MotionEvent.ACTION_UP:
            // Clicks only when the gesture began inside the box and also ends inside it.
            boolean consume = pressed && boardRect.contains((int) event.getX(), (int) event.getY());
            if (consume) {
                performClick();
            }
            pressed = false;
            return consume;
        default:
            break;
        }
        return false;
    }

    
    /**
     * Measures lazily when no width has been stored yet.
     */
    public int getLayoutWidth() {
        if (layoutWidth <= 0) {
            layoutWidth = measureWidth();
        }
        return layoutWidth;
    }
    
    /**
     * 根据锚点所在区域选择flag的放置方向
     * @param leftOfCanvas
     * @param topOfCanvas
     */
    public void layout(int leftOfCanvas, int topOfCanvas) {

        // The anchor's quadrant relative to the chart centre decides the direction: an anchor in
        // the upper half gets the box below it, one in the lower half gets it above, and on the
        // right half the box extends leftward from the anchor, on the left half rightward. With no
        // anchor nothing changes.
        Point point = anchorPoint;
        int centerX = (boardLeft + boardRight) / 2;
        int centerY = (boardTop + boardBottom) / 2;
        if (null != point) {
            if (point.x > centerX) {//右边
                if (point.y < centerY) {
                    layoutAboveRight(leftOfCanvas, topOfCanvas, true);
                } else {
                    layoutBelowRight(leftOfCanvas, topOfCanvas, true);
                }
            } else {
                if (point.y < centerY) {
                    layoutBelowLeft(leftOfCanvas, topOfCanvas, true);
                } else {
                    layoutAboveLeft(leftOfCanvas, topOfCanvas, true);
                }
            }
        }
    }

    /**
     * Returns the flag to its idle, unselected state and zeros the shared anchor Point;
     * animGeneration is left unchanged.
     */
    public void onDestory() {
        if (null != ripples) {
            ripples.clear();
        }
        selected = false;
        stopped = true;
        introPending = true;
        started = false;
        if (null != anchorPoint) {
            anchorPoint.set(0, 0);
        }
        flagId = null;
    }

    /**
     * 放置在右边，flag矩形框位于指针下方
     */
    public final void layoutAboveRight(int leftOfCanvas, int topOfCanvas, boolean reLayout) {
        // Box below the anchor on its left side. If the downward search runs out of chart, one
        // retry goes upward with reLayout false, so the two methods cannot call each other again.
        // On that retry a negative status still lays out, using the clamped offset in offsets[1].
        placedBelow = true;
        layoutWidth = measureWidth();
        bubbleOffset = DEFAULT_STEM_HEIGHT;
        int[] offsets = findStemOffsetDown(getFlagId(), anchorPoint.x, anchorPoint.y, layoutWidth, stemLength, false);
        if (offsets[0] <= 0 && reLayout) {//已超过边界，换个方向放置
            layoutBelowRight(leftOfCanvas, topOfCanvas, false);
        } else {//放在下边
            // Example: anchor (300,100), maxRadius 12, width 112, offset 30, stemLength 28 gives
            // layoutLeft 200, layoutTop 88, height 70 and box (0,42,100,70). The anchor sits at
            // view x 100, the box's right edge.
            layoutLeft = anchorPoint.x + maxRadius - layoutWidth;
            layoutTop = anchorPoint.y - maxRadius;
            bubbleOffset = offsets[1];
            layoutHeight = getLayoutHeight(); 
            updateBoardRect(0, maxRadius + bubbleOffset, layoutWidth - maxRadius, layoutHeight, boardRect);
        }
    }

    /**
     * 放置在右边，flag矩形框位于指针上方
     */
    public final void layoutBelowRight(int leftOfCanvas, int topOfCanvas, boolean reLayout) {
        placedBelow = false;
        layoutWidth = measureWidth();
        bubbleOffset = DEFAULT_STEM_HEIGHT;
        // Box above the anchor. bubbleOffset must be set before layoutTop, because layoutTop is
        // computed from it.
        int[] offsets = findStemOffsetUp(getFlagId(), anchorPoint.x, anchorPoint.y, layoutWidth, stemLength, false);
        if (offsets[0] <= 0 && reLayout) {//已超过边界，换个方向放置
            layoutAboveRight(leftOfCanvas, topOfCanvas, false);
        } else {//放在上边
            bubbleOffset = offsets[1];
            layoutLeft = anchorPoint.x + maxRadius - layoutWidth;
            // Puts the anchor bubbleOffset below the box bottom, leaving maxRadius below it for
            // the dot.
            layoutTop = anchorPoint.y - bubbleOffset - stemLength;
            layoutHeight = getLayoutHeight();
            updateBoardRect(0, 0, layoutWidth - maxRadius, stemLength, boardRect);
        }
    }

    public final void layoutAboveLeft(int leftOfCanvas, int topOfCanvas, boolean reLayout) {
        placedBelow = false;
        layoutWidth = measureWidth();
        bubbleOffset = DEFAULT_STEM_HEIGHT;
        // Mirror of layoutBelowRight with the anchor maxRadius in from the left edge, so the box
        // spans from maxRadius to the full width.
        int[] offsets = findStemOffsetUp(getFlagId(), anchorPoint.x, anchorPoint.y, layoutWidth, stemLength, true);
        if (offsets[0] <= 0 && reLayout) {//已超过边界，换个方向放置
            layoutBelowLeft(leftOfCanvas, topOfCanvas, false);
        } else {//放在上边
            bubbleOffset = offsets[1];
            layoutLeft = anchorPoint.x - maxRadius;
            layoutTop = anchorPoint.y - bubbleOffset - stemLength;
            layoutHeight = getLayoutHeight();
            updateBoardRect(maxRadius, 0, layoutWidth, stemLength, boardRect);
        }
    }
    
    public final void layoutBelowLeft(int leftOfCanvas, int topOfCanvas, boolean reLayout) {
        placedBelow = true;
        layoutWidth = measureWidth();
        bubbleOffset = DEFAULT_STEM_HEIGHT;
        // Mirror of layoutAboveRight with the box extending rightward from the anchor.
        int[] offsets = findStemOffsetDown(getFlagId(), anchorPoint.x, anchorPoint.y, layoutWidth, stemLength, true);
        if (offsets[0] <= 0 && reLayout) {//已超过边界，换个方向放置
            layoutAboveLeft(leftOfCanvas, topOfCanvas, false);
        } else {//放在下边
            layoutLeft = anchorPoint.x - maxRadius;
            layoutTop = anchorPoint.y - maxRadius;
            bubbleOffset = offsets[1];
            layoutHeight = getLayoutHeight();  
            updateBoardRect(maxRadius, maxRadius + bubbleOffset, layoutWidth, layoutHeight, boardRect);
        }
    }
    
    public final void animateRing() {
        // Each tick reposts itself before updating, so the loop runs every 70 ms until ringRadius
        // reaches outerRadius. The final tick only sets needsDotUpdate, handing ripple stepping to
        // the inner-dot loop.
        if (stopped || !selected) {
            return;
        }
        final int generation = animGeneration;
        postDelayed(() -> {
            if (generation != animGeneration) {
                return;
            }
            if (ringRadius < outerRadius) {
                if (stopped) {
                    return;
                }
                animateRing();
                ringRadius = updateRipples();
                // Clamped so the ring never exceeds outerRadius even when the last step
                // overshoots.
                if (ringRadius > outerRadius) {
                    ringRadius = outerRadius;
                }
                invalidate();
                
            } else {
                needsDotUpdate = true;
            }
        }, 70);
    }

    public final void animateInnerDot() {
        // Grows the expanding dot by ringStep every 120 ms. Once both radii have reached their
        // limits, it stops reposting and schedules a restart instead.
        if (stopped || !selected) {
            return;
        }
        final int generation = animGeneration;
        postDelayed(() -> {
            if (generation != animGeneration) {
                return;
            }
            if (isAnimationDone()) {
                scheduleStart();
            } else {
                if (stopped) {
                    return;
                }
                animateInnerDot();
                // 更新
                if (needsDotUpdate) {
                    stepRipples();
                }
                innerDotRadius += ringStep;
                if (innerDotRadius > maxRadius) {
                    innerDotRadius = maxRadius;
                }

                invalidate();
            }
        }, 120);
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    public void setText(String name, double value) {
        // A null name becomes empty. Zero and positive values are red with no sign, and negative
        // values get a "-" prefix before the absolute value is formatted.
        this.nameText = name == null ? "" : name;
        isRed = value >= 0;
        this.flowText = (isRed ? "" : "-");
        value = Math.abs(value);
        // Above 100000000 the value is shown in 亿 (250000000 gives 2.5 formatted with pattern
        // 0.00). From 10000 up it is shown in 万 (35000 gives 3.5), and smaller values are shown as
        // they are. Exactly 100000000 falls into the 万 branch.
        if (value > 100000000) {
            NumberFormat formatter = new DecimalFormat("0.00");
            flowText = flowText + formatter.format(value / 10000 / 10000) + "亿";
        } else if (value >= 10000) {
            NumberFormat formatter = new DecimalFormat("0.00");
            flowText = flowText + formatter.format(value / 10000) + "万";
        } else {
            NumberFormat formatter = new DecimalFormat("0.00");
            flowText = flowText + formatter.format(value);
        }
    }

    public void start() {
        // When not selected, this only resets the animation state, because both loops return at
        // once while stopped or unselected.
        if (started) {
            return;
        }
        if (selected) {
            stopped = false;
            introPending = false;
            started = true;
        }
        resetAnimation();
        animateRing();
        animateInnerDot();
    }

    public final void resetAnimation() {
        // Four ripples start at innerRadius, fully transparent. With radii 4/8/12, radiusStep is
        // 0.4 and ringStep 0.8.
        introPending = false;
        needsDotUpdate = false;
        ringRadius = innerRadius;
        innerDotRadius = innerRadius;
        radiusStep = (outerRadius - innerRadius) / (RIPPLE_COUNT / 1f);
        ringStep = (maxRadius - innerRadius) / (RIPPLE_COUNT / 1f);
        ripples.clear();
        for (int i = 0; i < 4; i++) {
            ripples.add(new RippleDot(innerRadius, 0));
        }
    }

    public void setSelecte(boolean selecte) {
        // Bumping animGeneration makes every pending callback from the previous selection exit.
        // started is cleared so the following start call can begin a new cycle.
        if (selected != selecte) {
            selected = selecte;
            animGeneration++;
            if (selected && started) {
                started = false;
            }
            stopped = !selecte;
            introPending = !selecte;
            invalidate();
            if (selected) {
                start();
            }
        }
    }

    public final void refreshColors() {
        // Rereads the theme colors; the ripple paint takes the outer dot color, while drawDots
        // draws the solid dot in getColor instead.
        bgColor = Utils.getContext().getResources().getColor(R.color.dpyd_curve_mark_bg_full_color);
        innerDotColor = ThemeManager.getColor(Utils.getContext(), R.color.dpyd_curve_mark_inner_dot_color);
        int outDotColor = ThemeManager.getColor(Utils.getContext(), R.color.dpyd_curve_mark_outer_dot_color);
        ringPaint.setColor(outDotColor);
    }

    /**
     * 需要全局onDraw调用
     */
    public final void drawStem(Canvas canvas) {
        // The stem runs at the anchor's x from the dot's edge, innerRadius away from the anchor,
        // to the box edge inset by CORNER_OFFSET.
        if (canvas == null || getVisibility() != VISIBLE) {
            return;
        }
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setColor(getColor());
        textPaint.setAlpha(255);
        textPaint.setStrokeWidth(1f);
        if (placedBelow) {//内容框在指针下方
            canvas.drawLine(anchorPoint.x - layoutLeft, anchorPoint.y - layoutTop + innerRadius, 
                    anchorPoint.x - layoutLeft, boardRect.top + CORNER_OFFSET, textPaint);
        } else {//内容框在指针上方
            canvas.drawLine(anchorPoint.x - layoutLeft, anchorPoint.y - layoutTop - innerRadius, 
                    anchorPoint.x - layoutLeft, boardRect.bottom - CORNER_OFFSET, textPaint);
        }
    }

    /**
     * 计算内容框放在指针上方时的偏移量，避开已放置的主要flag
     * 
     * @return {状态, 偏移量}，状态小于等于0表示已超出区域
     */
    public final int[] findStemOffsetUp(String filterId, int anchorX, int anchorY, int maxWidth, int curHeight, boolean fromLeft) {
        int offsetUp = DEFAULT_STEM_HEIGHT;
        // Without an id, no search runs and the default gap is returned as both status and offset.
        if (TextUtils.isEmpty(filterId)) {
            return new int[] { offsetUp, offsetUp };
        }
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            int childCount = 0;
            ViewGroup group = (ViewGroup) parent;
            if ((childCount = group.getChildCount()) > 0) {
                // Walks siblings in child order and stops at this flag's own id, so only flags
                // earlier in the parent, which are already placed, are avoided.
                for (int i = 0; i < childCount; i++) {
                    View child = group.getChildAt(i);
                    if (child instanceof CurveMarkFlowView) {
                        CurveMarkFlowView cmfv = (CurveMarkFlowView) child;
                        String cmfvFlagId = cmfv.getFlagId();
                        if (TextUtils.equals(cmfvFlagId, filterId)) {
                            break;
                        } else if (cmfv.isMainFlag()) {//只考虑主要flag，忽略游资的flag
                            Rect rect = cmfv.getRealBoardRect();
                            //处于当前flag的边界以内
                            int childTop = 0, childBottom = 0;
                            boolean checkHorizontal = false;
                            // Horizontal overlap test against the span the box would occupy:
                            // [anchorX, anchorX+maxWidth] when extending right, [anchorX-maxWidth,
                            // anchorX] when extending left. Without overlap, childTop and
                            // childBottom stay 0 and the vertical test below skips this sibling.
                            if (fromLeft) {
                                checkHorizontal = rect.right >= anchorX && rect.left <= anchorX + maxWidth;
                            } else {
                                checkHorizontal = rect.right >= anchorX - maxWidth && rect.left <= anchorX;
                            }
                            if (checkHorizontal) {
                                childTop = rect.top;
                                childBottom = rect.bottom;
                            }
                            
                            int curBottom = anchorY - offsetUp;
                            int curTop = curBottom - curHeight;
                            //纵向上处于子flag的边界以内
                            if (curTop <= childBottom && curBottom >= childTop 
                                    && (childTop != 0 || childBottom != 0)) {
                                // Raises the box so its bottom sits CORNER_OFFSET above the
                                // sibling's top. Example: anchorY 400, offset 30, height 28 gives
                                // box 342..370; a sibling at 350..378 makes the offset 30+20+2 =
                                // 52, so the box becomes 320..348. Later siblings are tested
                                // against the raised offset.
                                offsetUp = offsetUp + (curBottom - childTop) + CORNER_OFFSET;//需要向上移，跳过已经遍历过的边界
                                curBottom = anchorY - offsetUp;
                                curTop = curBottom - curHeight;
                                if (curTop < boardTop) {//已经被放置在区域之外了
                                    //flag肯定会被放在下方了
                                    int[] result = new int[2];
                                    result[0] = -1;
                                    // The clamped offset puts the box top exactly on boardTop;
                                    // status -1 tells the caller to try the other direction.
                                    result[1] = anchorY - curHeight - boardTop;
                                    return result;
                                }
                            }
                        } 
                    }
                }
            }
        }
        return new int[] { offsetUp, offsetUp };

    }

    /**
     * 计算内容框放在指针下方时的偏移量，避开已放置的主要flag
     * 
     * @return {状态, 偏移量}，状态小于等于0表示已超出区域
     */
    public final int[] findStemOffsetDown(String filterId, int anchorX, int anchorY, int maxWidth, int curHeight, boolean fromLeft) {
        int offsetDown = DEFAULT_STEM_HEIGHT;
        // Same walk as findStemOffsetUp, but the box top starts at anchorY plus the offset and
        // grows downward.
        if (TextUtils.isEmpty(filterId)) {
            return new int[] { offsetDown, offsetDown };
        }
        if (TextUtils.isEmpty(filterId)) {
            return new int[] { offsetDown, offsetDown };
        }
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            int childCount = 0;
            ViewGroup group = (ViewGroup) parent;
            if ((childCount = group.getChildCount()) > 0) {
                for (int i = 0; i < childCount; i++) {
                    View child = group.getChildAt(i);
                    if (child instanceof CurveMarkFlowView) {
                        CurveMarkFlowView cmfv = (CurveMarkFlowView) child;
                        String cmfvFlagId = cmfv.getFlagId();
                        if (TextUtils.equals(cmfvFlagId, filterId)) {
                            break;
                        } else if (cmfv.isMainFlag()) {//只考虑主要flag，忽略游资的flag
                            Rect rect = cmfv.getRealBoardRect();
                            //处于当前flag的边界以内
                            int childTop = 0, childBottom = 0;
                            boolean checkHorizontal = false;
                            if (fromLeft) {
                                checkHorizontal = rect.right >= anchorX && rect.left <= anchorX + maxWidth;
                            } else {
                                checkHorizontal = rect.right >= anchorX - maxWidth && rect.left <= anchorX;
                            }
                            if (checkHorizontal) {
                                childTop = rect.top;
                                childBottom = rect.bottom;
                            }
                            
                            int curTop = anchorY + offsetDown;
                            //纵向上处于子flag的边界以内
                            if (curTop <= childBottom && (curTop + curHeight) >= childTop 
                                    && (childTop != 0 || childBottom != 0)) {
                                // Lowers the box so its top sits CORNER_OFFSET below the sibling's
                                // bottom. If that pushes the bottom past boardBottom, the returned
                                // offset puts the bottom exactly on boardBottom.
                                offsetDown = offsetDown + (childBottom - curTop) + CORNER_OFFSET;//需要向下移，跳过已经遍历过的边界
                                int curBottom = anchorY + offsetDown + curHeight;
                                if (curBottom > boardBottom) {//已经被放置在区域之外了
                                    //flag肯定会被放在上方了
                                    int[] result = new int[2];
                                    result[0] = -1;
                                    result[1] = boardBottom - anchorY - curHeight;
                                    return result;
                                }
                            }
                        }
                    }
                }
            }
        }
        return new int[] { offsetDown, offsetDown };

    }

    public final int measureWidth() {
        // Box width is the wider of the two text lines plus horizontal padding; maxRadius is added
        // for the dot column beside the box.
        if (nameText != null) {
            layoutWidth = (int) textPaint.measureText(nameText) + getPaddingLeft() + getPaddingRight();
        }
        if (flowText != null) {
            int flowWidth = (int) textPaint.measureText(flowText) + getPaddingLeft() + getPaddingRight();
            if (flowWidth > layoutWidth) {
                layoutWidth = flowWidth;
            }
        }
        
        return layoutWidth + maxRadius;
    }
    
    public final void drawBoard(Canvas canvas) {
        if (canvas == null || getVisibility() != VISIBLE) {
            return;
        }
        textPaint.setAlpha(255);
        textPaint.setStyle(Paint.Style.FILL);
        if (selected == true) {
            textPaint.setColor(getColor());
            RectF rectF = new RectF(boardRect.left, boardRect.top,
                    boardRect.right, boardRect.bottom);
            canvas.drawRoundRect(rectF, CORNER_OFFSET, CORNER_OFFSET, textPaint);
        } else {
            // An unselected box is filled through a layer of alpha 90 under theme 1 and 178
            // otherwise, while the outline drawn next stays opaque.
            int alpha = (ThemeManager.getCurrentTheme() == 1) ? 90 : 178;
            int state = canvas.saveLayerAlpha(boardRect.left, boardRect.top,
                    boardRect.right, boardRect.bottom, alpha, Canvas.ALL_SAVE_FLAG);
            
            textPaint.setColor(getColor());
            RectF rectF = new RectF(boardRect.left, boardRect.top,
                    boardRect.right, boardRect.bottom);
            canvas.drawRoundRect(rectF, CORNER_OFFSET, CORNER_OFFSET, textPaint);
            
            canvas.restoreToCount(state);
        }
        textPaint.setStrokeWidth(1);
        textPaint.setColor(getColor());
        textPaint.setStyle(Paint.Style.STROKE);
        RectF rectF = new RectF(boardRect.left, boardRect.top,
                boardRect.right, boardRect.bottom);
        canvas.drawRoundRect(rectF, CORNER_OFFSET, CORNER_OFFSET, textPaint);
        
        textPaint.setStrokeWidth(0);
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);

        textPaint.setTypeface(Typeface.DEFAULT);
        textPaint.setColor(getResources().getColor(R.color.hx_hangqing_white));
        textPaint.setTextSize(textSize);
        // Both lines start at the same x, which centres the wider line. The name is centred at a
        // quarter of the box height and the flow at three quarters; with a 28 px box those are 7
        // and 21 px down, each nudged 1 dp toward the middle.
        float max = Math.max(textPaint.measureText(nameText), textPaint.measureText(flowText));
        float nameX = boardRect.left + (boardRect.right - boardRect.left - max) / 2;
        canvas.drawText(nameText, nameX, textBaseline(boardRect.top + (boardRect.bottom - boardRect.top) / 4) 
                + getResources().getDimension(R.dimen.hxui_dp_1), textPaint);
        canvas.drawText(flowText, nameX, 
                textBaseline(boardRect.top + (boardRect.bottom - boardRect.top) * 3 / 4) - getResources().getDimension(R.dimen.hxui_dp_1), textPaint);
    }

    public int getTranslate() {
        // marginTop is the inset for the board bounds and the anchor, so setTranslate must come
        // before notifyDataOk to take effect.
        return marginTop;
    }

    public void setTranslate(int translate) {
        this.marginTop = translate;
    }

    public final void drawDots(Canvas canvas) {
        if (canvas == null || getVisibility() != VISIBLE) {
            return;
        }
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);
        innerDotColor = getColor();
        textPaint.setColor(innerDotColor);
        // The solid dot is always drawn; the ripples and the expanding dot appear only while
        // selected, running and not hidden.
        canvas.drawCircle(anchorPoint.x - layoutLeft, anchorPoint.y - layoutTop, innerRadius, textPaint);
        if (!selected || introPending || stopped) {
            return;
        }

        // 画动画
        for (RippleDot dot : ripples) {
            float radius = dot.radius;
            int alpha = dot.alpha;
            ringPaint.setAlpha(alpha);
            canvas.drawCircle(anchorPoint.x - layoutLeft, anchorPoint.y - layoutTop, radius, ringPaint);
        }

        // Alpha falls linearly from 0.3 to 0.1 of 255 as the expanding dot grows: with radii 4 to
        // 12, a radius of 8 gives (0.3-0.1)*255 = 51.
        int alpha = (int) ((RIPPLE_FADE_START + (-(RIPPLE_FADE_START - RIPPLE_FADE_END)) * (innerDotRadius - innerRadius) / (maxRadius - innerRadius)) * 255);
        ringPaint.setAlpha(alpha);
        canvas.drawCircle(anchorPoint.x - layoutLeft, anchorPoint.y - layoutTop, innerDotRadius, ringPaint);
    }

    public final boolean isAnimationDone() {
        // Both phases must be finished, because the two loops tick at different rates.
        return ringRadius >= outerRadius && innerDotRadius >= maxRadius;
    }

    /**
     * 动画结束后短暂隐藏水波，再重新开始动画
     */
    public final void scheduleStart() {
        // Does nothing for a hidden view, so no new cycle starts while invisible. After 20 ms the
        // ripples are hidden; after 300 ms, if the selection has not changed, a fresh cycle
        // starts.
        if (getVisibility() != VISIBLE) {
            return;
        }
        final int generation = animGeneration;
        postDelayed(new Runnable() {
            public void run() {
                introPending = true;
                invalidate();
            }
        }, RESTART_HIDE_DELAY);

        postDelayed(new Runnable() {
            public void run() {
                if (generation != animGeneration) {
                    return;
                }
                started = false;
                start();
            }
        }, RESTART_DELAY);
    }

    public final void stepRipples() {
        if (ripples == null || ripples.size() == 0) {
            return;
        }
        int count = ripples.size();
        for (int i = 0; i < count; i++) {
            RippleDot dot = ripples.get(i);
            float alpha;
            // Every ripple gets the same alpha, which depends on how far the expanding dot is past
            // the ring. With radii 8 and 12, ringRadius 8 and innerDotRadius 10, alpha is
            // 0.15-2*0.15/4 = 0.075, about 19.
            alpha = RIPPLE_WAVE_ALPHA - (innerDotRadius - ringRadius) * RIPPLE_WAVE_ALPHA / (maxRadius - outerRadius);
            dot.radius = dot.radius + radiusStep;
            dot.alpha = (int) (alpha * 255);
        }
    }

    public final float textBaseline(int textY) {
        // Returns the baseline that vertically centres the text on textY. With ascent -20 and
        // descent 5, the baseline is textY+7.5.
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        return textY + (metrics.descent - metrics.ascent) / 2f - metrics.descent;
    }

    public final void updateBoardRect(int left, int top, int right, int bottom, Rect outRect) {
        // Writes into the Rect it is given; the layout methods pass boardRect.
        if (null == outRect) {
            outRect = new Rect();
        }
        outRect.set(left, top, right, bottom);
    }
    
    /**
     * flag内容框在父布局坐标系中的区域
     * @return
     */
    private Rect getRealBoardRect() {
        // Called on siblings by the offset searches, so it reflects each sibling's last layout.
        return new Rect(layoutLeft + boardRect.left, layoutTop + boardRect.top,
                layoutLeft + boardRect.right, layoutTop + boardRect.bottom);
    }
    
    public String getFlagId() {
        return flagId;
    }

    public boolean isMainFlag() {
        return mainFlag;
    }

    public void setIsMainFlag(boolean isMainFlag) {
        this.mainFlag = isMainFlag;
    }

    public String getText() {
        return nameText;
    }

    public boolean containsPoint(float x, float y) {
        // Expects view-local coordinates, the same frame as boardRect.
        return boardRect.contains((int)x, (int)y);
    }

    /**
     * 更新水波的半径和透明度，返回第一个水波的半径
     */
    public final float updateRipples() {
        // Alpha rises with growth as 0.15 times the fraction of the way from innerRadius to
        // outerRadius. Ripple i grows by radiusStep times 1, 0.8, 0.6 and 0.4, so the four rings
        // spread apart. Only the first reaches outerRadius after ten ticks, and its radius drives
        // ringRadius.
        if (ripples == null || ripples.size() == 0) {
            return outerRadius;
        }
        int count = ripples.size();
        for (int i = 0; i < count; i++) {
            RippleDot dot = ripples.get(i);
            float alpha;
            float percent = (dot.radius - innerRadius) / (outerRadius - innerRadius);
            alpha = ((1.0f - percent) * (RIPPLE_SCALE_B - RIPPLE_WAVE_ALPHA) + RIPPLE_WAVE_ALPHA);
            dot.alpha = (int) (alpha * 255);
            if (i == 0) {
                dot.radius = dot.radius + radiusStep;
            } else {
                float itemRadiusStep = radiusStep * (1.0f - (i * 0.2f));
                dot.radius = (dot.radius + itemRadiusStep);
            }
        }

        return ripples.get(0).radius;
    }

    public int getLayoutHeight() {
        // Box height plus gap plus maxRadius, which leaves room for the dot beyond the anchor; the
        // value is also stored in layoutHeight.
        layoutHeight = stemLength + bubbleOffset + maxRadius;
        return layoutHeight;
    }

    public int getLayoutLeft() {
        return layoutLeft;
    }

    public int getLayoutTop() {
        return layoutTop;
    }

    public class RippleDot {
        /**
         * radius is in pixels and alpha ranges from 0 to 255; the ripple paint uses both when
         * drawing.
         */
        public float radius;
        public int alpha;

        public RippleDot(float radius, int alpha) {
            this.radius = radius;
            this.alpha = alpha;
        }
    }
}
