/*
 * Paints a rounded box and a triangle arrow as one path behind the children, and keeps the
 * children out of the arrow's strip through padding. The constructor saves the padding it was
 * given as base padding, then adds the arrow height on the arrow's edge; setArrowDirection and
 * setArrowHeight redo this so the padding follows the arrow. The other setters only invalidate.
 * onDraw pulls the box in by the arrow height on that edge, places the arrow along the edge, joins
 * both shapes and fills them, then strokes them if asked. The bubble is painted before the
 * children, so they appear on top of it.
 */
package com.evtanix.hquiwidget.bubblelayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A container drawn as a speech bubble: a rounded box with a small triangle arrow on one edge
 * (top unless set otherwise) pointing at the guided view. The arrow's space is kept free through
 * the padding on that edge.
 */
public class BubbleLayout extends FrameLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF box = new RectF();
    private int bubbleColor = Color.parseColor("#CC000000");
    private int strokeColor = Color.TRANSPARENT;
    private float cornerRadius;
    private float arrowWidth;
    private float arrowHeight;
    /** Arrow start (its left or top end) from the edge's start, px; negative centres it. */
    private float arrowPosition = -1f;
    private ArrowDirection arrowDirection = ArrowDirection.TOP;
    /**
     * Padding without the arrow part, in left, top, right, bottom order; applyArrowPadding always
     * adds to these values, so repeated calls never stack the arrow height twice.
     */
    private final int[] basePadding = new int[4];

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        cornerRadius = 6 * density;
        arrowWidth = 12 * density;
        arrowHeight = 6 * density;
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(density);
        // A ViewGroup skips onDraw by default, so without this call the bubble would never be
        // painted.
        setWillNotDraw(false);
        basePadding[0] = getPaddingLeft();
        basePadding[1] = getPaddingTop();
        basePadding[2] = getPaddingRight();
        basePadding[3] = getPaddingBottom();
        applyArrowPadding();
    }

    /** Keeps the arrow's strip free of children: the arrow height added on the arrow's edge. */
    private void applyArrowPadding() {
        // The height is cut to whole pixels. For example, 6 dp at density 2.75 is 16.5 px and
        // gives 16 px of padding, while the arrow itself is drawn at 16.5 px.
        int a = (int) arrowHeight;
        super.setPadding(basePadding[0] + (arrowDirection == ArrowDirection.LEFT ? a : 0),
                basePadding[1] + (arrowDirection == ArrowDirection.TOP ? a : 0),
                basePadding[2] + (arrowDirection == ArrowDirection.RIGHT ? a : 0),
                basePadding[3] + (arrowDirection == ArrowDirection.BOTTOM ? a : 0));
    }

    public int getBubbleColor() {
        return bubbleColor;
    }

    public void setBubbleColor(int color) {
        bubbleColor = color;
        invalidate();
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        invalidate();
    }

    public void setCornerRadius(float radius) {
        cornerRadius = radius;
        invalidate();
    }

    public ArrowDirection getArrowDirection() {
        return arrowDirection;
    }

    public void setArrowDirection(ArrowDirection direction) {
        // A null direction falls back to TOP, so onDraw and the padding always have a real edge to
        // work with.
        arrowDirection = direction == null ? ArrowDirection.TOP : direction;
        applyArrowPadding();
        invalidate();
    }

    public int getArrowWidth() {
        return (int) arrowWidth;
    }

    public void setArrowWidth(int width) {
        setArrowWidth((float) width);
    }

    /**
     * The width lies along the edge and never changes the strip's depth, so the padding is left as
     * it is.
     */
    public void setArrowWidth(float width) {
        arrowWidth = width;
        invalidate();
    }

    public int getArrowHeight() {
        return (int) arrowHeight;
    }

    public void setArrowHeight(int height) {
        setArrowHeight((float) height);
    }

    /**
     * The height is the strip's depth, so the padding is set again to match it.
     */
    public void setArrowHeight(float height) {
        arrowHeight = height;
        applyArrowPadding();
        invalidate();
    }

    public int getArrowPosition() {
        return (int) arrowPosition;
    }

    public void setArrowPosition(int position) {
        setArrowPosition((float) position);
    }

    public void setArrowPosition(float position) {
        arrowPosition = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        boolean vertical = arrowDirection == ArrowDirection.LEFT || arrowDirection == ArrowDirection.RIGHT;
        float edge = vertical ? h : w;
        // The arrow must fit along its edge. If the view is empty or the edge is shorter than the
        // arrow width, only the children are drawn.
        if (w > 0 && h > 0 && edge >= arrowWidth) {
            float left = arrowDirection == ArrowDirection.LEFT ? arrowHeight : 0;
            float top = arrowDirection == ArrowDirection.TOP ? arrowHeight : 0;
            float right = arrowDirection == ArrowDirection.RIGHT ? w - arrowHeight : w;
            float bottom = arrowDirection == ArrowDirection.BOTTOM ? h - arrowHeight : h;
            box.set(left, top, right, bottom);
            // With a 200 px edge and a 24 px arrow, a negative position centres the arrow at (200
            // - 24) / 2 = 88. A position of 190 is clamped to 176, so the arrow never runs past
            // the edge's end.
            float start = arrowPosition < 0 ? (edge - arrowWidth) / 2f
                    : Math.max(0, Math.min(arrowPosition, edge - arrowWidth));
            path.reset();
            path.addRoundRect(box, cornerRadius, cornerRadius, Path.Direction.CW);
            // The triangle's base sits on the box edge, at depth arrowHeight. Its tip touches the
            // view edge at the middle of the base.
            Path arrow = new Path();
            switch (arrowDirection) {
                case LEFT:
                    arrow.moveTo(arrowHeight, start);
                    arrow.lineTo(0, start + arrowWidth / 2f);
                    arrow.lineTo(arrowHeight, start + arrowWidth);
                    break;
                case RIGHT:
                    arrow.moveTo(w - arrowHeight, start);
                    arrow.lineTo(w, start + arrowWidth / 2f);
                    arrow.lineTo(w - arrowHeight, start + arrowWidth);
                    break;
                case BOTTOM:
                    arrow.moveTo(start, h - arrowHeight);
                    arrow.lineTo(start + arrowWidth / 2f, h);
                    arrow.lineTo(start + arrowWidth, h - arrowHeight);
                    break;
                case TOP:
                default:
                    arrow.moveTo(start, arrowHeight);
                    arrow.lineTo(start + arrowWidth / 2f, 0);
                    arrow.lineTo(start + arrowWidth, arrowHeight);
                    break;
            }
            arrow.close();
            // Joining the shapes gives one outline, so the stroke runs around the arrow with no
            // seam across its base.
            path.op(arrow, Path.Op.UNION);
            paint.setColor(bubbleColor);
            canvas.drawPath(path, paint);
            // The stroke colour is transparent by default, so no outline is drawn until a visible
            // colour is set.
            if (Color.alpha(strokeColor) != 0) {
                strokePaint.setColor(strokeColor);
                canvas.drawPath(path, strokePaint);
            }
        }
        super.onDraw(canvas);
    }
}
