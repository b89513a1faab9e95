/*
 * Draws a marker for one point on a curve: a small board holding a text label, a vertical stem,
 * and a dot at the anchor that sends out pulsing rings while the flag is selected. notifyDataOk
 * reads one item map (bottom bound, label, anchor point, "time" id) plus the ids of the two items
 * before it, and layout(left, top) then places the board above the anchor by default, or below it
 * when there is no room. Layout then moves the board sideways or resizes the stem so it avoids the
 * boards of those two earlier flags, found among sibling views by id. The measured height depends
 * on stemHeight, so layout forces onMeasure whenever the stem changes. Animation runs as chains of
 * postDelayed runnables that stop when animationIdle is set or when a newer start bumps the
 * generation counter.
 */
package com.evtanix.android.component.curve.view;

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
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Positioned by the custom layout(int, int) rather than by the parent, and drawn only when marked
 * as the main flag.
 */
public class CurveMarkFlagView extends View {
    public static final String TAG = "CurveMarkFlagView";
    public static final String KEY_CURVE_BOTTOM_BOUNDS = "key_curve_bottom";
    public static final String KEY_PONIT_DATA = "key_point_data";
    public static final float ALPHA_MIN = 0.10f;
    public static final float ALPHA_MID = 0.20f;
    public static final float ALPHA_ZERO = 0.0f;
    public static final float ALPHA_STEP = 0.15f;
    public static final float ALPHA_PEAK = 0.30f;
    public static final float RING_STEP = 0.1f;
    public static final int INNER_DELAY_TICK = 20;
    public static final int OUTER_DELAY_TICK = 300;
    public static final int ANIM_DURATION = 1200;
    public static final int INNER_GROW_DELAY = 700;
    public static final int MARGIN = 10;
    public static final float RING_SCALE = 0.8f;
    public static final int SPACING = 10;
    /**
     * Shared by every instance; notifyDataOk compares it with each flag's id to decide which flag
     * is selected and starts animating.
     */
    public static String mSelectedId = String.valueOf(-1);

    public boolean selected = false;
    /**
     * True when the board hangs below the anchor dot and the stem runs downward; false when the
     * board sits above.
     */
    public boolean stemBelow = false;
    /**
     * Per-tick growth of ring radii, one tenth of (midRadius - innerRadius), set in
     * resetAnimation.
     */
    public float radiusStep;
    /**
     * Per-tick growth of currentOuterRadius, one tenth of (maxRadius - innerRadius), so the outer
     * circle reaches maxRadius in about ten ticks.
     */
    public float outerRadiusStep;
    /**
     * Top-left of this view in parent coordinates, canvas offset included; drawing subtracts these
     * from anchorPoint to get view-local coordinates.
     */
    public int layoutLeft;
    public int layoutTop;
    public int contentWidth;
    /**
     * Measured height: boardHeight + stemHeight + innerRadius + maxRadius.
     */
    public int totalHeight;
    public String text;
    public int boardHeight;

    /**
     * The same Point object held in the item map, so the marginTop offset applied in notifyDataOk
     * and the reset in onDestory also change it there.
     */
    public Point anchorPoint;
    /**
     * Layout bounds: minLeft, maxRight and minTop come from the parent's edges inset by marginTop,
     * and maxBottom comes from the item data.
     */
    public int minLeft;
    public int maxRight;
    public int minTop;
    public int maxBottom;

    /**
     * 每个Flag都对应一个id，可以为null
     */
    public String flagId;
    /**
     * Ids of the items one and two places earlier, whose boards layout tries to avoid. They are
     * assigned only when the index is large enough; otherwise they keep their earlier value, which
     * onDestory sets back to null.
     */
    public String prevFlagId;
    public String prevPrevFlagId;

    /**
     * While true, drawDots skips the rings and the outer circle.
     */
    public boolean ringsHidden = true;
    /**
     * Set once the inner growth reaches midRadius; from then on each outer tick also advances the
     * rings.
     */
    public boolean growDone = false;
    public List<PulseRing> rings = new ArrayList<>();
    /**
     * When true, the schedule methods post no new ticks and the rings are not drawn.
     */
    public boolean animationIdle = true;
    /**
     * Guards start against re-entry until setSelecte or scheduleStart clears it.
     */
    public boolean started = false;
    /**
     * Bumped by each start; pending runnables carry the value they were posted with and quit on a
     * mismatch, so only the newest chain keeps running.
     */
    private int animGeneration = 0;

    /**
     * Length of the stem between the dot edge and the board. Layout may change it, and onDestory
     * restores the default.
     */
    public int stemHeight = Utils.e().getResources().getDimensionPixelSize(R.dimen.yd_curve_markflag_stem_default_height);
    public int boardColor = ThemeManager.getColor(Utils.e(), R.color.dpyd_curve_mark_board_color);
    public int bgFullColor = ThemeManager.getColor(Utils.e(), R.color.dpyd_curve_mark_bg_full_color);
    public int selectedBgColor = ThemeManager.getColor(Utils.e(), R.color.dpyd_curve_mark_selected_bg_color);
    /**
     * Stem and text share the board colour; refreshColors reloads all of these from the current
     * theme.
     */
    public int stemColor = boardColor;
    public int selectedTextColor = Utils.e().getResources().getColor(R.color.dpyd_curve_mark_bg_full_color);
    public int textColor = boardColor;
    public int innerDotColor = ThemeManager.getColor(Utils.e(), R.color.dpyd_curve_mark_inner_dot_color);

    public int textSize = Utils.e().getResources().getDimensionPixelSize(R.dimen.hxui_dp_11);
    /**
     * Used as the inset for the layout bounds and as the offset added to the anchor point on both
     * axes.
     */
    public int marginTop = Utils.e().getResources().getDimensionPixelSize(R.dimen.yd_curve_margin_top);

    /**
     * Set by a down event inside flagRect; a click fires only if the up event also lands inside
     * while this is still set.
     */
    public boolean pressed = false;
    /**
     * Set whenever layout changes stemHeight, so that the view is measured again with the new
     * height.
     */
    public boolean needRemeasure = false;

    /**
     * 只有主标记才会绘制
     */
    public boolean mainFlag = false;

    /**
     * markflag最里面的小圈圈
     */
    // innerRadius < midRadius < maxRadius
    public int innerRadius;

    /**
     * Fixed multiples of innerRadius: for innerRadius 4 these are 8 and 12.
     */
    public int midRadius;
    public int maxRadius;
    /**
     * Animated radii: the inner value grows from innerRadius to midRadius and the outer value from
     * innerRadius to maxRadius.
     */
    public float currentInnerRadius;
    public float currentOuterRadius;

    /**
     * 白板区域，相对于View自身
     */
    public Rect flagRect;
    /**
     * 白板区域，相对于父布局
     */
    public Rect boardRect;

    /**
     * Shared by the board, border, stem, inner dot and text; each draw method sets style, colour
     * and alpha before it uses the paint.
     */
    public Paint textPaint;
    /**
     * Fills the outer circle and the rings. refreshColors sets its colour, and its alpha is set
     * just before each circle is drawn.
     */
    public Paint dotPaint;

    /**
     * markflag圈圈外扩散的波纹
     */
    public class PulseRing {
        /**
         * Current ring radius in pixels.
         */
        public float radius;
        /**
         * Paint alpha from 0 to 255.
         */
        public int alpha;

        public PulseRing(float radius, int alpha) {
            this.radius = radius;
            this.alpha = alpha;
        }
    }

    /**
     * All radii come from a single dimension: with innerRadius 4, midRadius is 8 and maxRadius is
     * 12, and both animated radii start at 4.
     */
    public CurveMarkFlagView(Context context) {
        super(context);
        innerRadius = Utils.e().getResources().getDimensionPixelSize(R.dimen.yd_curve_markflag_dot_inner_radius);
        midRadius = innerRadius * 2;
        maxRadius = innerRadius * 3;
        currentInnerRadius = currentOuterRadius = innerRadius;

        flagRect = new Rect();
        boardRect = new Rect();

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        dotPaint = new Paint();
        dotPaint.setStrokeWidth(1);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setAntiAlias(true);
    }

    /**
     * Left empty on purpose; the position is computed only in layout(int, int).
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        //do not anything here, only layout by method layout(left, top)
    }

    /**
     * Ascent is negative, so descent - ascent is the full line height; for example ascent -10.2
     * and descent 2.7 round up to 13.
     */
    private float getFontHeight() {
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        return (float) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
    }

    /**
     * Places the board in three stages: computeLayout gives the default spot, then the board is
     * checked against the previous flag's board and afterwards against the one before it. In each
     * stage it is moved right, flipped, or given a longer or shorter stem to clear the overlap.
     * The last step builds flagRect in view-local coordinates for drawing and touch.
     */
    public void layout(int leftOfCanvas, int topOfCanvas) {
        Logger.b(TAG).b("CurveMarkFlagView_layout() top = " + topOfCanvas + ", left = " + leftOfCanvas, new Object[]{});
        //利用自定义方法布局控件
        if (anchorPoint != null) {
            computeLayout(topOfCanvas, leftOfCanvas, anchorPoint);
            // findBoardRectById returns a copy, so the intersect call below changes only this
            // local rect and not the sibling's board.
            Rect otherRect = findBoardRectById(prevFlagId);
            if (otherRect != null) {
                // Holds the other board's top edge, read before intersect replaces the rect with
                // the overlap area.
                int otherBottom = otherRect.top;
                // When the boards overlap, intersect shrinks otherRect to the overlap, so the
                // width() and height() used below are those of the overlap and not of the other
                // board.
                if (otherRect.intersect(this.boardRect)) {
                    // cross is true when the board is below and its top is lower than the other
                    // board's top, or when it is above and its top is higher.
                    boolean cross = stemBelow && (boardRect.top > otherBottom)
                            || (!stemBelow && (boardRect.top < otherBottom));

                    if (!stemBelow) {
                        // First choice for an upper board: flip it below the dot if the dot, stem,
                        // board and SPACING still fit above maxBottom.
                        if (anchorPoint.y + innerRadius + stemHeight + boardHeight + SPACING < maxBottom) {
                            // 下方空间足够，改为向下布局
                            stemBelow = true;
                            // The view starts maxRadius above the anchor so the outer ring fits
                            // inside it; an anchor closer to the top than innerRadius starts at 0.
                            layoutTop = (anchorPoint.y < innerRadius ? 0 : anchorPoint.y - maxRadius) + topOfCanvas;
                            updateRect(
                                    layoutLeft,
                                    anchorPoint.y + stemHeight + innerRadius,
                                    layoutLeft + contentWidth,
                                    anchorPoint.y + stemHeight + boardHeight + innerRadius,
                                    boardRect);
                        } else if ((layoutLeft + contentWidth + otherRect.width() + SPACING) <= maxRight
                                && (layoutLeft + otherRect.width() + SPACING) <= anchorPoint.x) {
                            // 向右侧偏移
                            layoutLeft += (otherRect.width() + SPACING);
                            // Caps the shift so that the anchor lies at least maxRadius inside the
                            // view's left edge, keeping the rings within the view.
                            if (layoutLeft > anchorPoint.x - maxRadius) {
                                layoutLeft = anchorPoint.x - maxRadius;
                            }
                            // Only the horizontal position changes; the board keeps its row above
                            // the dot.
                            updateRect(
                                    layoutLeft,
                                    layoutTop,
                                    layoutLeft + contentWidth,
                                    layoutTop + boardHeight,
                                    boardRect);
                        } else if (cross) {
                            // Lengthening the stem by the overlap height plus SPACING lifts the
                            // board clear, but only while it stays below minTop.
                            if (layoutTop - otherRect.height() - SPACING > minTop) {
                                stemHeight += (otherRect.height() + SPACING);
                                // computeLayout recomputes the position with the new stemHeight
                                // and may shorten it again if the board would pass minTop.
                                computeLayout(topOfCanvas, leftOfCanvas, anchorPoint);
                                needRemeasure = true;
                            } else if (boardRect.bottom + boardHeight * 2 - otherRect.height()
                                    < anchorPoint.y - innerRadius - SPACING) {
                                // Shortens the stem so the board drops below the other one. For
                                // boardHeight 20 and overlap height 8 the change is 40 - 8 + 10 =
                                // 42.
                                stemHeight -= boardHeight * 2 - otherRect.height() + SPACING;
                                computeLayout(topOfCanvas, leftOfCanvas, anchorPoint);
                                needRemeasure = true;
                            }
                        } else if (layoutTop + boardHeight + otherRect.height() + SPACING < anchorPoint.y - innerRadius) {
                            // Without a crossing, shortening the stem by the overlap plus SPACING
                            // moves the board down toward the dot.
                            stemHeight -= (otherRect.height() + SPACING);
                            computeLayout(topOfCanvas, leftOfCanvas, anchorPoint);
                            needRemeasure = true;
                        } else if (boardRect.top - (boardHeight * 2 - otherRect.height()) > minTop + SPACING) {
                            // Last resort for an upper board: raise it by two board heights less
                            // the overlap, plus SPACING.
                            stemHeight += (boardHeight * 2 - otherRect.height()) + SPACING;
                            computeLayout(topOfCanvas, leftOfCanvas, anchorPoint);
                            needRemeasure = true;
                        }
                    } else {
                        // 向右侧偏移
                        if ((layoutLeft + contentWidth + otherRect.width() + SPACING) <= maxRight
                                && (layoutLeft + otherRect.width() + SPACING) <= anchorPoint.x) {
                            // A lower board first tries the same right shift, keeping its row
                            // below the dot.
                            layoutLeft += (otherRect.width() + SPACING);
                            if (layoutLeft > anchorPoint.x - maxRadius) {
                                layoutLeft = anchorPoint.x - maxRadius;
                            }
                            updateRect(
                                    layoutLeft,
                                    anchorPoint.y + stemHeight + innerRadius,
                                    layoutLeft + contentWidth,
                                    anchorPoint.y + stemHeight + boardHeight + innerRadius,
                                    boardRect);
                        } else if (cross) {
                            // 向下垂更多
                            if ((boardRect.bottom + otherRect.height() + SPACING) <= maxBottom) {
                                // A crossing lower board hangs further down when its bottom still
                                // fits within maxBottom.
                                stemHeight += (otherRect.height() + SPACING);
                                // computeLayout chooses the side again from the room above, so
                                // stemBelow may change after this call.
                                computeLayout(topOfCanvas, leftOfCanvas, anchorPoint);
                                needRemeasure = true;
                            } else if (boardRect.top - (boardHeight * 2 - otherRect.height()) > anchorPoint.y + innerRadius + SPACING) {
                                // 向下垂更少
                                stemHeight -= boardHeight * 2 - otherRect.height() + SPACING;
                                computeLayout(topOfCanvas, leftOfCanvas, anchorPoint);
                                needRemeasure = true;
                            }
                        } else {
                            // Without a crossing, the stem shortens only if the board top stays
                            // below the dot's lower edge.
                            if ((boardRect.top - otherRect.height() - SPACING) > anchorPoint.y + innerRadius) {
                                stemHeight -= (otherRect.height() + SPACING);
                                computeLayout(topOfCanvas, leftOfCanvas, anchorPoint);
                                needRemeasure = true;
                            } else if (boardRect.bottom + (boardHeight * 2 - otherRect.height()) < maxBottom - SPACING) {
                                // Otherwise the board hangs further down, as long as it stays
                                // SPACING clear of maxBottom.
                                stemHeight += boardHeight * 2 - otherRect.height() + SPACING;
                                computeLayout(topOfCanvas, leftOfCanvas, anchorPoint);
                                needRemeasure = true;
                            }
                        }
                    }
                }
            }

            // The second pass uses the position left by the first, so resolving one overlap can
            // create the other.
            otherRect = findBoardRectById(prevPrevFlagId);
            if (otherRect != null) {
                int otherBottom = otherRect.top;
                if (otherRect.intersect(this.boardRect)) {
                    boolean cross = stemBelow && (boardRect.top > otherBottom)
                            || (!stemBelow && (boardRect.top < otherBottom));
                    // 向右侧偏移
                    if ((layoutLeft + contentWidth + otherRect.width() + SPACING) <= maxRight
                            && (layoutLeft + otherRect.width() + SPACING) <= anchorPoint.x) {
                        // The same capped right shift as in the first pass.
                        layoutLeft += (otherRect.width() + SPACING);
                        if (layoutLeft > anchorPoint.x - maxRadius) {
                            layoutLeft = anchorPoint.x - maxRadius;
                        }
                        // Rebuild the board row for whichever side the board is on now.
                        int bt = 0;
                        int bb = 0;
                        if (stemBelow) {
                            bt = anchorPoint.y + stemHeight + innerRadius;
                            bb = anchorPoint.y + stemHeight + boardHeight + innerRadius;
                        } else {
                            bt = layoutTop;
                            bb = layoutTop + boardHeight;
                        }
                        updateRect(layoutLeft, bt, layoutLeft + contentWidth, bb, boardRect);
                    } else {
                        // 向下或向上移动
                        boolean moved = false;
                        // With no room to shift right, try to move the board vertically by one
                        // overlap height plus SPACING.
                        if (!stemBelow) {
                            if (cross && (boardRect.top - otherRect.height() - SPACING) > minTop) {
                                stemHeight += otherRect.height() + SPACING;
                                computeLayout(topOfCanvas, leftOfCanvas, anchorPoint);
                                needRemeasure = true;
                                moved = true;
                            } else if (!cross && (boardRect.bottom + otherRect.height() + SPACING < anchorPoint.y - innerRadius)) {
                                stemHeight -= otherRect.height() + SPACING;
                                computeLayout(topOfCanvas, leftOfCanvas, anchorPoint);
                                needRemeasure = true;
                                moved = true;
                            }
                        } else {
                            if (cross && (boardRect.bottom + otherRect.height() + SPACING) <= maxBottom) {
                                stemHeight += (otherRect.height() + SPACING);
                                computeLayout(topOfCanvas, leftOfCanvas, anchorPoint);
                                needRemeasure = true;
                                moved = true;
                            } else if (!cross && (boardRect.top - otherRect.height() - SPACING) > anchorPoint.y + innerRadius) {
                                stemHeight -= (otherRect.height() + SPACING);
                                computeLayout(topOfCanvas, leftOfCanvas, anchorPoint);
                                needRemeasure = true;
                                moved = true;
                            }
                        }

                        // Neither a shift nor a vertical move worked: set the stem to an extreme
                        // length and push the board as far right as allowed.
                        if (!moved) {
                            // 上下都无法移动时，调整下垂长度并尽量右移
                            if (stemBelow && !cross) {
                                // A non-crossing board pulls in to the shortest stem, SPACING.
                                stemHeight = SPACING;
                                needRemeasure = true;
                            } else if (!stemBelow && !cross) {
                                stemHeight = SPACING;
                                needRemeasure = true;
                            } else if (stemBelow && cross) {
                                // A crossing lower board stretches its stem down to SPACING above
                                // maxBottom.
                                stemHeight += (maxBottom - boardRect.bottom - SPACING);
                                needRemeasure = true;
                            } else if (!stemBelow && cross) {
                                // A crossing upper board stretches up to SPACING below minTop.
                                stemHeight += (boardRect.top - minTop - SPACING);
                                needRemeasure = true;
                            }

                            // The shift is limited by the room to the right and by the anchor's
                            // distance from the board's left edge. For maxRight 300, right 250,
                            // anchor.x 200 and left 180 it is min(40, 10) = 10, and a negative
                            // value becomes 0.
                            int offset = Math.min(maxRight - boardRect.right - SPACING,
                                    anchorPoint.x - boardRect.left - SPACING);
                            offset = offset < 0 ? 0 : offset;
                            layoutLeft = layoutLeft + offset;
                            if (stemBelow) {
                                // Unlike the other branches, this one writes stemHeight and
                                // layoutTop directly without calling computeLayout, so the board
                                // stays on its current side.
                                layoutTop = topOfCanvas + (anchorPoint.y < innerRadius ? 0 : anchorPoint.y - maxRadius);
                                updateRect(layoutLeft,
                                        anchorPoint.y + stemHeight + innerRadius,
                                        layoutLeft + contentWidth,
                                        anchorPoint.y + stemHeight + boardHeight + innerRadius,
                                        boardRect);
                            } else {
                                // 上移底圈白板
                                layoutTop = topOfCanvas + anchorPoint.y - innerRadius - stemHeight - boardHeight;
                                // The upper board sits a full stem and board height above the top
                                // of the dot.
                                updateRect(layoutLeft,
                                        layoutTop,
                                        layoutLeft + contentWidth,
                                        layoutTop + boardHeight,
                                        boardRect);
                            }
                        }
                    }
                }
            }

            // Must run before flagRect is rebuilt below, because a lower flagRect is placed from
            // totalHeight.
            if (needRemeasure) {
                Logger.b(TAG).b("CurveMarkFlagView_layout() : " + text
                        + " need force measure", new Object[]{});

                // This onMeasure ignores its spec arguments, so passing 0 only recomputes
                // contentWidth and totalHeight from the current stemHeight.
                onMeasure(0, 0);
                needRemeasure = false;
            }

            // 调整文字区，相对于View自身左侧顶端
            if (!stemBelow) {
                // 文字区在上方
                updateRect(0, 0, contentWidth, boardHeight, flagRect);
            } else {
                // 文字区在下方
                updateRect(0, totalHeight - boardHeight, contentWidth, totalHeight, flagRect);
            }
        }
    }

    /**
     * Needs a ViewGroup parent and an Integer under KEY_CURVE_BOTTOM_BOUNDS, since the code casts
     * the parent and unboxes that value. A null list or an index out of range hides the view
     * instead.
     */
    public void notifyDataOk(int index, ArrayList<HashMap<String, Object>> items) {
        if (null == items || index < 0 || index >= items.size()) {
            setVisibility(View.GONE);
            return;
        }

        ViewGroup parent = (ViewGroup) getParent();
        // The parent's edges inset by marginTop give the left, right and top limits.
        minLeft = parent.getLeft() + marginTop;
        maxRight = parent.getRight() - marginTop;
        minTop = parent.getTop() + marginTop;

        HashMap<String, Object> data = items.get(index);
        maxBottom = (Integer) data.get(KEY_CURVE_BOTTOM_BOUNDS);
        setText((String) data.get("stockName"));
        Point pointData = (Point) data.get(KEY_PONIT_DATA);
        // The "time" entry serves as the flag id, and neighbouring flags are looked up by it.
        flagId = (String) data.get("time");

        if (index > 0) {
            prevFlagId = (String) items.get(index - 1).get("time");
        }
        if (index > 1) {
            prevPrevFlagId = (String) items.get(index - 2).get("time");
        }

        // TextUtils.equals also treats two nulls as equal.
        selected = TextUtils.equals(mSelectedId, flagId);
        // Colours are reloaded on each bind so the board follows the current theme.
        refreshColors();

        anchorPoint = pointData;
        if (pointData != null) {
            // Shifts the anchor by marginTop on both axes.
            anchorPoint.offset(marginTop, marginTop);
        }

        // Only the selected flag starts the pulse animation here.
        if (selected) {
            start();
        }
    }

    /**
     * Uses save and restoreToCount so the layer saved in drawBoard cannot leak out.
     */
    @Override
    public void onDraw(Canvas canvas) {
        Logger.b(TAG).b("CurveMarkFlagView_onDraw() :", new Object[]{});

        super.onDraw(canvas);
        int state = canvas.save();

        // Drawn in this order so the dots cover the stem end and the board border.
        if (mainFlag) {
            // 只有主标记才绘制
            drawBoard(canvas);
            drawStem(canvas);
            drawDots(canvas);
        }

        canvas.restoreToCount(state);
    }

    /**
     * Event coordinates are view-local, matching flagRect. A down inside the board claims the
     * gesture, a move outside drops it, and an up inside while still pressed counts as a click.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Touches outside the board return false, so the event falls through to views
                // underneath.
                if (flagRect.contains((int) event.getX(), (int) event.getY())) {
                    pressed = true;
                    return true;
                } else {
                    return false;
                }
            }
            case MotionEvent.ACTION_MOVE: {
                if (flagRect.contains((int) event.getX(), (int) event.getY())) {
                    return true;
                }
                pressed = false;
                return false;
            }
            case MotionEvent.ACTION_UP:
                boolean isClick = pressed && flagRect.contains((int) event.getX(),
                        (int) event.getY());
                if (isClick) {
                    // Fires the standard click listener.
                    performClick();
                }
                pressed = false;
                return isClick;
            case MotionEvent.ACTION_CANCEL:
                pressed = false;
                // Returns true so the gesture counts as consumed.
                return true;
            default:
                break;
        }
        return false;
    }

    /**
     * Reads every colour again from the theme; call it after a theme change and before redrawing.
     */
    public final void refreshColors() {
        boardColor = ThemeManager.getColor(Utils.e(), R.color.dpyd_curve_mark_board_color);
        bgFullColor = ThemeManager.getColor(Utils.e(), R.color.dpyd_curve_mark_bg_full_color);
        selectedBgColor = ThemeManager.getColor(Utils.e(), R.color.dpyd_curve_mark_selected_bg_color);
        stemColor = boardColor;
        selectedTextColor = Utils.e().getResources().getColor(R.color.dpyd_curve_mark_bg_full_color);
        textColor = boardColor;
        innerDotColor = ThemeManager.getColor(Utils.e(), R.color.dpyd_curve_mark_inner_dot_color);
        // The outer colour goes straight into dotPaint; drawDots sets its alpha for each circle.
        final int outerDotColor = ThemeManager.getColor(Utils.e(), R.color.dpyd_curve_mark_outer_dot_color);
        dotPaint.setColor(outerDotColor);
    }

    /**
     * Resets per-item state so the view can be bound to another item; setting animationIdle keeps
     * the schedule methods from posting new ticks.
     */
    public void onDestory() {
        if (rings != null) {
            rings.clear();
        }

        selected = false;
        animationIdle = true;
        ringsHidden = true;
        started = false;
        prevFlagId = null;
        prevPrevFlagId = null;
        // Undoes any stem change that layout made for the previous item.
        stemHeight = Utils.e().getResources().getDimensionPixelSize(R.dimen.yd_curve_markflag_stem_default_height);
        if (anchorPoint != null) {
            anchorPoint.set(0, 0);
        }
        flagId = null;
    }

    /**
     * Ignores the parent's constraints. For example, a 32 px board with no padding, stem 40,
     * innerRadius 4 and maxRadius 12 gives 32 + 40 + 4 + 12 = 88, which leaves room for the dot
     * and its outer ring beyond the stem.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (text != null) {
            // Skipped while text is null, so the width from an earlier measure is kept.
            contentWidth = (int) textPaint.measureText(text) + getPaddingLeft() + getPaddingRight();
        }
        boardHeight = (Utils.e().getResources().getDimensionPixelSize(R.dimen.hxui_dp_16)
                + getPaddingBottom() + getPaddingTop());
        this.totalHeight = boardHeight + stemHeight + innerRadius + maxRadius;
        setMeasuredDimension(contentWidth, totalHeight);

        Logger.b(TAG).b("CurveMarkFlagView_onMeasure() : [" + contentWidth + ", " + totalHeight + "]",
                new Object[]{});
    }

    /**
     * Draws a one-pixel line at the anchor's x, from the edge of the inner dot to the near edge of
     * flagRect.
     */
    public final void drawStem(Canvas canvas) {
        if (null == canvas || getVisibility() != VISIBLE) {
            return;
        }
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setColor(stemColor);
        textPaint.setAlpha(255);
        textPaint.setStrokeWidth(1);
        if (stemBelow) {
            float startX = anchorPoint.x - layoutLeft;
            canvas.drawLine(startX, anchorPoint.y - layoutTop + innerRadius, startX,
                    flagRect.top, textPaint);
        } else {
            float startX = anchorPoint.x - layoutLeft;
            canvas.drawLine(startX, anchorPoint.y - layoutTop - innerRadius, startX,
                    flagRect.bottom, textPaint);

        }
    }

    /**
     * 计算layoutLeft、layoutTop、stemBelow及boardRect，必要时调整stemHeight
     */
    public final void computeLayout(int topOfCanvas, int leftOfCanvas, Point point) {
        //水平居中
        layoutLeft = leftOfCanvas + (point.x - contentWidth / 2);
        // The left clamp runs before the right one, so a board wider than the bounds ends up
        // aligned to maxRight.
        if (layoutLeft < minLeft) {
            layoutLeft = minLeft;
        }
        if (layoutLeft + contentWidth > maxRight) {
            layoutLeft = maxRight - contentWidth;
        }

        // 向上优先布局
        int marginTopWithDot = point.y - innerRadius;
        // Above is preferred: this checks whether dot, stem and board fit below minTop.
        if (marginTopWithDot - stemHeight - boardHeight <= minTop) {
            // 当自身区域不够时，缩短下垂的长度
            int fittedStemHeight = marginTopWithDot - boardHeight - minTop;
            // If even a stem of SPACING cannot fit, the board moves below. Example: point.y 40,
            // innerRadius 4, boardHeight 20, minTop 10 gives 36 - 20 - 10 = 6, which is less than
            // 10, so the board goes below.
            if (fittedStemHeight < SPACING) {
                stemBelow = true;
                // Leaves maxRadius above the anchor for the ring, or starts at 0 when the anchor
                // is closer to the top than innerRadius.
                layoutTop = topOfCanvas + (point.y >= innerRadius ? point.y - maxRadius : 0);
                updateRect(
                        layoutLeft,
                        point.y + stemHeight + innerRadius,
                        layoutLeft + contentWidth,
                        point.y + stemHeight + boardHeight + innerRadius,
                        boardRect);
            } else {
                // Shortens the stem to fit exactly. With point.y 60 the same values give 26, and
                // layoutTop lands on minTop (56 - 26 - 20 = 10).
                stemHeight = fittedStemHeight;
                stemBelow = false;
                layoutTop = topOfCanvas + (marginTopWithDot - stemHeight - boardHeight);
                updateRect(layoutLeft,
                        layoutTop,
                        layoutLeft + contentWidth,
                        layoutTop + boardHeight,
                        boardRect);
            }
        } else {
            stemBelow = false;
            layoutTop = topOfCanvas + (marginTopWithDot - stemHeight - boardHeight);
            updateRect(layoutLeft,
                    layoutTop,
                    layoutLeft + contentWidth,
                    layoutTop + boardHeight,
                    boardRect);
        }
    }

    /**
     * The inner dot always uses the fixed innerRadius; the animated radii only affect the rings
     * and the outer circle.
     */
    public final void drawDots(Canvas canvas) {
        if (canvas == null || getVisibility() != VISIBLE) {
            return;
        }

        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);
        textPaint.setColor(innerDotColor);
        //draw inner dot
        canvas.drawCircle(anchorPoint.x - layoutLeft, anchorPoint.y - layoutTop, innerRadius,
                textPaint);
        //draw outer dot
        if (selected && !ringsHidden && !animationIdle) {
            // All rings are centred on the anchor, with the radius and alpha set by the stepping
            // methods.
            for (PulseRing ring : rings) {
                float circleRadius = ring.radius;
                int ringAlpha = ring.alpha;
                dotPaint.setAlpha(ringAlpha);
                canvas.drawCircle(anchorPoint.x - layoutLeft, anchorPoint.y - layoutTop, circleRadius, dotPaint);
            }
            // Alpha falls linearly from ALPHA_PEAK at innerRadius to ALPHA_MIN at maxRadius. With
            // radii 4 and 12 and the outer radius at 8, it is 0.30 - 4 * 0.20 / 8 = 0.20, or 51.
            int circleAlpha = (int) ((-(currentOuterRadius - innerRadius) * (ALPHA_PEAK - ALPHA_MIN)
                    / (maxRadius - innerRadius) + ALPHA_PEAK) * 255);
            dotPaint.setAlpha(circleAlpha);
            canvas.drawCircle(anchorPoint.x - layoutLeft, anchorPoint.y - layoutTop,
                    currentOuterRadius, dotPaint);
        }
    }

    /**
     * A 70 ms chain that grows rings through stepInnerRadius and makes currentInnerRadius follow
     * ring 0. It sets growDone once midRadius is reached, about ten ticks later.
     */
    public final void scheduleInnerGrow() {
        if (animationIdle) {
            return;
        }
        if (selected) {
            // A start made after this post changes the generation, so this tick quits.
            final int generation = animGeneration;
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (generation != animGeneration) {
                        return;
                    }
                    // The tick after the radius reaches midRadius marks growth as done and ends
                    // the chain.
                    if (currentInnerRadius >= midRadius) {
                        growDone = true;
                        return;
                    }

                    if (!animationIdle) {
                        // The next tick is posted before stepping, so the chain goes on until the
                        // check above stops it.
                        scheduleInnerGrow();
                        currentInnerRadius = stepInnerRadius();
                        if (currentInnerRadius > midRadius) {
                            currentInnerRadius = midRadius;
                        }
                        invalidate();
                    }
                }
            }, 70);
        }
    }

    /**
     * A 120 ms chain that grows the outer circle by outerRadiusStep up to maxRadius and advances
     * the rings once inner growth is done. When both radii are full it hands over to scheduleStart
     * for the next pulse.
     */
    public final void scheduleOuterGrow() {
        if (animationIdle) {
            return;
        }
        if (selected) {
            final int generation = animGeneration;
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (generation != animGeneration) {
                        return;
                    }
                    // This check comes before the idle check, so a fully grown state still
                    // schedules the restart.
                    if (isFullyGrown()) {
                        scheduleStart();
                        return;
                    }

                    if (animationIdle) {
                        return;
                    }
                    scheduleOuterGrow();

                    if (growDone) {
                        // The rings expand only after the inner growth has finished.
                        stepRings();
                    }
                    currentOuterRadius = currentOuterRadius + outerRadiusStep;
                    if (currentOuterRadius > maxRadius) {
                        currentOuterRadius = maxRadius;
                    }
                    invalidate();
                }
            }, 120);
        }
    }

    /**
     * Restarts both chains from a fresh state. The animation flags are set only for a selected
     * flag; otherwise the schedule methods return at once.
     */
    public void start() {
        if (started) {
            return;
        }
        if (selected) {
            animationIdle = false;
            ringsHidden = false;
            started = true;
        }

        // Makes every runnable still pending from an earlier run quit.
        animGeneration++;
        resetAnimation();
        //inner dot animator
        scheduleInnerGrow();
        scheduleOuterGrow();
    }

    /**
     * Sets up four rings at innerRadius with zero alpha. With innerRadius 4, radiusStep is 0.4 and
     * outerRadiusStep is 0.8.
     */
    public final void resetAnimation() {
        ringsHidden = false;
        growDone = false;
        currentInnerRadius = innerRadius;
        currentOuterRadius = innerRadius;
        radiusStep = (midRadius - innerRadius) / 10f;
        outerRadiusStep = (maxRadius - innerRadius) / 10f;

        rings.clear();
        for (int i = 0; i < 4; i++) {
            rings.add(new PulseRing(innerRadius, 0));
        }
    }

    /**
     * Does nothing when the value does not change. Selecting clears started so start can run
     * again, and deselecting sets animationIdle, which stops further ticks.
     */
    public void setSelecte(boolean selected) {
        if (this.selected == selected) {
            return;
        }
        this.selected = selected;
        if (selected && started) {
            started = false;
        }
        animationIdle = !selected;
        ringsHidden = !selected;
        invalidate();
        if (this.selected) {
            start();
        }
    }

    /**
     * Between pulses, hides the rings after INNER_DELAY_TICK and restarts the cycle after
     * OUTER_DELAY_TICK. A view that is not visible gets no next pulse.
     */
    public final void scheduleStart() {
        if (getVisibility() != VISIBLE) {
            return;
        }

        postDelayed(new Runnable() {
            @Override
            public void run() {
                ringsHidden = true;
                invalidate();
            }
        }, INNER_DELAY_TICK);

        postDelayed(new Runnable() {
            @Override
            public void run() {
                started = false;
                start();
            }
        }, OUTER_DELAY_TICK);
    }

    /**
     * Draws, in order, the fill, a one-pixel border and the centred label, all within flagRect.
     */
    public final void drawBoard(Canvas canvas) {
        if (canvas == null || getVisibility() != VISIBLE) {
            return;
        }

        textPaint.setAlpha(255);
        textPaint.setStyle(Paint.Style.FILL);
        if (selected) {
            textPaint.setColor(selectedBgColor);
            canvas.drawRoundRect(new RectF(flagRect.left, flagRect.top, flagRect.right, flagRect.bottom), 2, 2, textPaint);
        } else {
            // The unselected fill is drawn into a translucent layer whose alpha depends on the
            // current theme. The layer is inset by one pixel, so the border drawn later stays
            // fully opaque.
            int alpha = ThemeManager.getCurrentTheme() == 1 ? 180 : 120;
            int l = flagRect.left + 1;
            int t = flagRect.top + 1;
            int r = flagRect.right - 1;
            int b = flagRect.bottom - 1;
            int saveLayerId = canvas.saveLayerAlpha(l, t, r, b, alpha, Canvas.ALL_SAVE_FLAG);
            textPaint.setColor(bgFullColor);
            canvas.drawRoundRect(new RectF(flagRect.left, flagRect.top, flagRect.right, flagRect.bottom), 2, 2, textPaint);
            canvas.restoreToCount(saveLayerId);
        }

        //draw border
        textPaint.setStrokeWidth(1);
        textPaint.setColor(boardColor);
        textPaint.setStyle(Paint.Style.STROKE);
        canvas.drawRoundRect(new RectF(flagRect.left, flagRect.top, flagRect.right, flagRect.bottom), 2, 2,
                textPaint);

        //draw text
        textPaint.setStrokeWidth(0.0F);
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTypeface(Typeface.DEFAULT);
        textPaint.setColor(selected ? selectedTextColor : textColor);
        textPaint.setTextSize(textSize);
        float fontHeight = getFontHeight();
        float textWidth = textPaint.measureText(text);
        // Centres the label horizontally within the board's width.
        float startX = flagRect.left + (contentWidth - textWidth) / 2;
        // The baseline sits at the board's vertical middle plus a third of the font height; for
        // board 32 and font 13 that is top + 16 + 4.33.
        float startY = flagRect.top + boardHeight / 2 + (fontHeight / 3);
        canvas.drawText(text, startX, startY, textPaint);
    }

    /**
     * Every ring gets the same alpha, ALPHA_STEP * (1 - (outer - inner) / (maxRadius -
     * midRadius)), and grows by radiusStep. With radii 8 and 10 against mid 8 and max 12, the
     * alpha is 0.075, or 19.
     */
    public final void stepRings() {
        if (rings == null || rings.size() == 0) {
            return;
        }
        int len = rings.size();
        for (int i = 0; i < len; i++) {
            PulseRing ring = rings.get(i);
            float getAlpha = ALPHA_STEP
                    - (currentOuterRadius - currentInnerRadius) * ALPHA_STEP
                    / (maxRadius - midRadius);
            ring.radius += radiusStep;
            ring.alpha = (int) (getAlpha * 255);
        }
    }

    /**
     * Before stepping, alpha follows the ring's own radius, from 0 at innerRadius to 0.15 (38) at
     * midRadius. Ring i then grows by radiusStep * (1 - 0.2i), giving factors of 1, 0.8, 0.6 and
     * 0.4, which spreads the rings apart. The result is ring 0's radius.
     */
    public final float stepInnerRadius() {
        if (rings == null || rings.size() == 0) {
            // With no rings it returns midRadius, so the inner growth ends on the next tick.
            return midRadius;
        }

        int len = rings.size();
        for (int i = 0; i < len; i++) {
            PulseRing ring = rings.get(i);
            float circleRadius = ring.radius;
            //alpha step :0->0.15
            ring.alpha = (int) (255 * (ALPHA_STEP - ALPHA_STEP * (1 - (circleRadius - innerRadius) /
                    (midRadius - innerRadius))));
            //radius step :0->midRadius-innerRadius
            float circleStep = i == 0 ? radiusStep : radiusStep * (1 - i * 0.2f);
            // Written back into the shared list, so drawDots picks up the new radius.
            ring.radius = circleRadius + circleStep;
        }

        return rings.get(0).radius;
    }

    /**
     * Writes the four edges into the given rect in place; callers pass boardRect or flagRect.
     */
    public final void updateRect(int left, int top, int right, int bottom, Rect oldRect) {
        if (oldRect == null) {
            oldRect = new Rect();
        }
        oldRect.set(left, top, right, bottom);
    }

    /**
     * Takes view-local coordinates, cut to whole pixels.
     */
    public boolean containsPoint(float x, float y) {
        return flagRect.contains((int) x, (int) y);
    }

    /**
     * 找出具有相同id的其它flagView的白板区域
     */
    public final Rect findBoardRectById(String id) {
        // An empty or null id matches nothing.
        if (TextUtils.isEmpty(id)) {
            return null;
        }

        ViewParent vp = getParent();
        if (vp instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) vp;
            int count = group.getChildCount();
            if (count > 0) {
                // Searches from the last child backward, so the most recently added match wins.
                for (int i = count - 1; i >= 0; i--) {
                    View v = group.getChildAt(i);
                    if (v instanceof CurveMarkFlagView) {
                        CurveMarkFlagView flagView = (CurveMarkFlagView) v;
                        String tid = flagView.getFlagId();
                        if (TextUtils.equals(tid, id)) {
                            // Returns a copy so callers can change it without moving the sibling's
                            // board.
                            return new Rect(flagView.getBoardRect());
                        }
                    }
                }
            }
        }
        return null;
    }

    private Rect getBoardRect() {
        return boardRect;
    }

    /**
     * True only when both radii have reached their limits; this ends an outer-growth cycle.
     */
    public final boolean isFullyGrown() {
        return currentInnerRadius >= midRadius && currentOuterRadius >= maxRadius;
    }

    // Getter/Setter
    public String getFlagId() {
        return flagId;
    }

    public int getLayoutLeft() {
        return layoutLeft;
    }

    public int getLayoutTop() {
        return layoutTop;
    }

    public String getText() {
        return text;
    }

    public boolean isMainFlag() {
        return mainFlag;
    }

    /**
     * Reports this flag's own selection field, not the View's built-in selected state.
     */
    @Override
    public boolean isSelected() {
        return selected;
    }

    /**
     * Only main flags draw anything in onDraw.
     */
    public void setIsMainFlag(boolean isMainFlag) {
        this.mainFlag = isMainFlag;
    }

    /**
     * A null label is stored as an empty string, so onMeasure and drawBoard always get a string.
     */
    public void setText(String text) {
        if (text == null) {
            this.text = "";
        } else {
            this.text = text;
        }
    }
}
