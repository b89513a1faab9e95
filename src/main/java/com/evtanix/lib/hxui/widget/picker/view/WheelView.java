package com.evtanix.lib.hxui.widget.picker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import com.evtanix.lib.hxui.widget.picker.adapter.WheelAdapter;

/**
 * A wheel of items scrolled vertically: the item in the middle band is the selected one, drawn in
 * the centre colour between two dividers; a scroll or fling always ends with an item snapped to
 * the middle, which is then reported to the listener.
 */
public class WheelView extends View {

    /** How the dividers around the selected item are drawn: full width, text width, or a circle. */
    public enum DividerType {
        FILL, WRAP, CIRCLE
    }

    /** The item snapped to the middle after a scroll. */
    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private static final int VISIBLE_ITEMS = 7;
    private static final int SNAP_DURATION = 200;

    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintLabel = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintDivider = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final GestureDetector gestureDetector;

    private WheelAdapter<?> adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private DividerType dividerType = DividerType.FILL;
    private float lineSpacingMultiplier = 1.6f;
    private String label;
    private boolean centerLabel = true;
    private boolean cyclic;
    private int textXOffset;
    private float itemHeight;
    /** Scroll position in px: item i is in the middle when it equals i * itemHeight. */
    private float scrollOffset;
    private boolean snapping;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                fling(velocityY);
                return true;
            }
        });
        paintOuter.setColor(0xFFA8A8A8);
        paintCenter.setColor(0xFF2A2A2A);
        paintLabel.setColor(0xFF2A2A2A);
        paintDivider.setColor(0xFFD5D5D5);
        paintDivider.setStyle(Paint.Style.STROKE);
        paintDivider.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        setTextSize(18);
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        scroller.forceFinished(true);
        scrollOffset = clampOffset(scrollOffset);
        invalidate();
    }

    public WheelAdapter<?> getAdapter() {
        return adapter;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public void setCurrentItem(int index) {
        scroller.forceFinished(true);
        snapping = false;
        scrollOffset = clampOffset(index * itemHeight);
        invalidate();
    }

    public int getCurrentItem() {
        int count = itemCount();
        if (count == 0 || itemHeight <= 0) {
            return 0;
        }
        int position = Math.round(scrollOffset / itemHeight);
        if (cyclic) {
            return Math.floorMod(position, count);
        }
        return Math.max(0, Math.min(count - 1, position));
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    /** Item text size, sp. */
    public void setTextSize(float size) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        paintOuter.setTextSize(px);
        paintCenter.setTextSize(px);
        paintLabel.setTextSize(px);
        measureItem();
    }

    public void setTextColorCenter(int color) {
        paintCenter.setColor(color);
        invalidate();
    }

    public void setTextColorOut(int color) {
        paintOuter.setColor(color);
        invalidate();
    }

    public void setLabelColor(int color) {
        paintLabel.setColor(color);
        invalidate();
    }

    public void setDividerColor(int color) {
        paintDivider.setColor(color);
        invalidate();
    }

    public void setDividerType(DividerType dividerType) {
        this.dividerType = dividerType == null ? DividerType.FILL : dividerType;
        invalidate();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        if (multiplier > 0) {
            lineSpacingMultiplier = multiplier;
            measureItem();
        }
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    /** True: the label is drawn once beside the selected item; false: after every item. */
    public void isCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
        invalidate();
    }

    public void setTextXOffset(int textXOffset) {
        this.textXOffset = textXOffset;
        invalidate();
    }

    private void measureItem() {
        int current = getCurrentItem();
        Paint.FontMetrics fm = paintCenter.getFontMetrics();
        itemHeight = (fm.descent - fm.ascent) * lineSpacingMultiplier;
        scrollOffset = clampOffset(current * itemHeight);
        requestLayout();
        invalidate();
    }

    private int itemCount() {
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private float clampOffset(float offset) {
        if (cyclic) {
            return offset;
        }
        float max = Math.max(0, itemCount() - 1) * itemHeight;
        return Math.max(0, Math.min(max, offset));
    }

    private String textOf(int index) {
        Object item = adapter.getItem(index);
        return item == null ? "" : String.valueOf(item);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) Math.ceil(itemHeight * VISIBLE_ITEMS);
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = itemCount();
        if (count == 0 || itemHeight <= 0) {
            return;
        }
        float centerY = getHeight() / 2f;
        Paint.FontMetrics fm = paintCenter.getFontMetrics();
        float baselineShift = -(fm.ascent + fm.descent) / 2f;
        int first = (int) Math.floor(scrollOffset / itemHeight);
        float fraction = scrollOffset - first * itemHeight;
        int half = VISIBLE_ITEMS / 2 + 1;
        float centerTextWidth = 0;
        for (int i = -half; i <= half; i++) {
            int position = first + i;
            int index = cyclic ? Math.floorMod(position, count) : position;
            if (index < 0 || index >= count) {
                continue;
            }
            float itemCenterY = centerY + i * itemHeight - fraction;
            boolean center = Math.abs(itemCenterY - centerY) < itemHeight / 2f;
            String text = textOf(index);
            if (!centerLabel && label != null) {
                text = text + label;
            }
            Paint paint = center ? paintCenter : paintOuter;
            float width = paint.measureText(text);
            if (center) {
                centerTextWidth = width;
            }
            canvas.drawText(text, (getWidth() - width) / 2f + textXOffset, itemCenterY + baselineShift, paint);
        }
        if (centerLabel && label != null) {
            canvas.drawText(label, (getWidth() + centerTextWidth) / 2f + textXOffset + paintLabel.getTextSize() / 4f,
                    centerY + baselineShift, paintLabel);
        }
        float top = centerY - itemHeight / 2f;
        float bottom = centerY + itemHeight / 2f;
        switch (dividerType) {
            case WRAP: {
                float padding = paintCenter.getTextSize() / 2f;
                float left = (getWidth() - centerTextWidth) / 2f - padding + textXOffset;
                float right = (getWidth() + centerTextWidth) / 2f + padding + textXOffset;
                canvas.drawLine(left, top, right, top, paintDivider);
                canvas.drawLine(left, bottom, right, bottom, paintDivider);
                break;
            }
            case CIRCLE:
                canvas.drawCircle(getWidth() / 2f + textXOffset, centerY,
                        Math.max(centerTextWidth, itemHeight) / 2f + paintCenter.getTextSize() / 4f, paintDivider);
                break;
            case FILL:
            default:
                canvas.drawLine(0, top, getWidth(), top, paintDivider);
                canvas.drawLine(0, bottom, getWidth(), bottom, paintDivider);
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (itemCount() == 0) {
            return super.onTouchEvent(event);
        }
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                snapping = false;
                lastY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                scrollOffset = clampOffset(scrollOffset + lastY - y);
                lastY = y;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A fling started by the gesture detector snaps when it ends.
                if (scroller.isFinished()) {
                    snap();
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void fling(float velocityY) {
        int min = cyclic ? Integer.MIN_VALUE / 2 : 0;
        int max = cyclic ? Integer.MAX_VALUE / 2 : (int) (Math.max(0, itemCount() - 1) * itemHeight);
        snapping = false;
        scroller.fling(0, Math.round(scrollOffset), 0, (int) -velocityY, 0, 0, min, max);
        postInvalidateOnAnimation();
    }

    private void snap() {
        int target = Math.round(scrollOffset / itemHeight);
        if (!cyclic) {
            target = Math.max(0, Math.min(itemCount() - 1, target));
        }
        int from = Math.round(scrollOffset);
        snapping = true;
        scroller.startScroll(0, from, 0, Math.round(target * itemHeight) - from, SNAP_DURATION);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (!scroller.computeScrollOffset()) {
            return;
        }
        scrollOffset = clampOffset(scroller.getCurrY());
        if (scroller.isFinished()) {
            if (snapping) {
                snapping = false;
                scrollOffset = clampOffset(Math.round(scrollOffset / itemHeight) * itemHeight);
                invalidate();
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(getCurrentItem());
                }
            } else {
                snap();
            }
        } else {
            postInvalidateOnAnimation();
        }
    }
}
