/*
 * Draws a pill-shaped on/off switch: a filled, bordered rounded track with a round thumb whose x
 * position shows the state. onSizeChanged derives all track and thumb geometry from the view size
 * and border width, and onDraw only reads it, so anything that changes the border must rerun that
 * step. Touch drags move the thumb. On release, a quick tap flips the state and a slower press
 * settles to the nearer end, and both report through the listener. Colors and border width come
 * from XML attributes, with a skin helper loaded afterwards.
 */
package com.evtanix.lib.hxui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

import com.evtanix.lib.hxui.theme.skin.HXUISkinSupportable;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public class HXUISwitchButton extends HXUIView implements HXUISkinSupportable {
    /**
     * Fallback size used by onMeasure when the parent does not demand an exact size; converting
     * from dp here works because field initializers run after the View constructor has set the
     * context.
     */
    public int defaultWidth = (int) dpToPx(58);
    public int defaultHeight = (int) dpToPx(36);
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float contentWidth;
    public float contentHeight;
    public RectF trackRect = new RectF();
    public float trackRadius;
    public float trackLeft, trackRight;
    public float trackTop, trackBottom;
    public int closeBgColor;
    public int openBgColor;
    public int buttonColor;
    public float offThumbX, onThumbX;
    public float thumbX;
    public float thumbRadius;
    public boolean opened;
    /**
     * Set on ACTION_DOWN and cleared on UP or CANCEL, so only a gesture that began on this view
     * toggles or settles; pressTime times the tap.
     */
    public boolean pressed = false;
    public long pressTime;
    public int openBorderColor;
    public int closeBorderColor;
    public float borderWidth;
    public OnSwitchListener switchListener;
    public float centerY;
    public HXUISwitchButtonSkinHelper skinHelper;

    public HXUISwitchButton(Context context) {
        this(context, null);
    }

    public HXUISwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HXUISwitchButton);
        openBorderColor = ta.getColor(R.styleable.HXUISwitchButton_hxui_openBoarderColor, 0xFFFF0000);
        // Defaults to the open border color just resolved, so giving only the open border color in
        // XML colors the border in both states.
        closeBorderColor = ta.getColor(R.styleable.HXUISwitchButton_hxui_closeBoarderColor, openBorderColor);
        openBgColor = ta.getColor(R.styleable.HXUISwitchButton_hxui_openBgColor, 0xFFFF0000);
        closeBgColor = ta.getColor(R.styleable.HXUISwitchButton_hxui_closeBgColor, 0xFFA1A1A1);
        buttonColor = ta.getColor(R.styleable.HXUISwitchButton_hxui_buttonColor, 0xFFFFFFFF);
        borderWidth = ta.getDimension(R.styleable.HXUISwitchButton_hxui_boarderWidth, dpToPx(1));
        ta.recycle();

        skinHelper = new HXUISwitchButtonSkinHelper(this);
        skinHelper.loadAttributes(attrs, 0);
    }

    @Override
    public void applySkin() {
        super.applySkin();
        if (skinHelper != null) {
            skinHelper.applySkin();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The one shared paint is reset before each shape: the track is filled with the state's
        // background color, then the same rectangle is stroked with the border color, then the
        // thumb is drawn on top.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(opened ? openBgColor : closeBgColor);
        drawRoundRect(canvas, trackLeft, trackTop, trackRight, trackBottom, trackRadius, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        paint.setColor(opened ? openBorderColor : closeBorderColor);
        drawRoundRect(canvas, trackLeft, trackTop, trackRight, trackBottom, trackRadius, paint);

        paint.setColor(buttonColor);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(thumbX, centerY, thumbRadius, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Only EXACTLY specs pass through; UNSPECIFIED and AT_MOST are both replaced by the
        // default size, even when an AT_MOST limit is smaller.
        if (widthMode == MeasureSpec.UNSPECIFIED || widthMode == MeasureSpec.AT_MOST) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(defaultWidth, MeasureSpec.EXACTLY);
        }
        if (heightMode == MeasureSpec.UNSPECIFIED || heightMode == MeasureSpec.AT_MOST) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(defaultHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example with w=100, h=50 and borderWidth=2: trackRadius 23, track 2..98 by 2..48,
        // centerY 25, thumbRadius 21, offThumbX 25, onThumbX 75; the thumb's left edge at 4 leaves
        // a border-width gap inside the track.
        contentHeight = h - borderWidth * 2;
        contentWidth = w - borderWidth * 2;
        trackRadius = contentHeight / 2f;
        trackLeft = borderWidth;
        trackTop = borderWidth;
        trackRight = w - borderWidth;
        trackBottom = h - borderWidth;
        // (trackBottom + borderWidth) / 2 always equals h / 2.
        centerY = (trackBottom + borderWidth) * 0.5f;
        thumbRadius = trackRadius - borderWidth;
        offThumbX = borderWidth + trackRadius;
        onThumbX = trackRight - trackRadius;
        // The thumb is re-placed from opened here, so a setOpen made before the first layout, when
        // both end positions are still zero, lands on the right end once sizes are known.
        if (opened) {
            thumbX = onThumbX;
        } else {
            thumbX = offThumbX;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While disabled, events are still reported as handled, so no other view receives them,
        // but nothing changes.
        if (!isEnabled()) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                pressed = true;
                pressTime = System.currentTimeMillis();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // The thumb follows the finger's fraction of the full width, clamped to 0..1; with
                // the example geometry, x=30 gives progress 0.3 and thumbX 25 + 50 * 0.3 = 40.
                float progress = Math.max(0, Math.min(1f, event.getX() / getWidth()));
                thumbX = offThumbX + (onThumbX - offThumbX) * progress;
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (pressed) {
                    pressed = false;
                    // A short tap toggles; a longer press snaps to the nearer side
                    if (System.currentTimeMillis() - pressTime <= 300) {
                        // Within 300 ms the state flips, whatever drag happened in between.
                        toggle(!opened);
                    } else {
                        settle();
                    }
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                if (pressed) {
                    pressed = false;
                    settle();
                }
                break;
            }
        }
        // Every event ends in a redraw, since toggle and settle only change fields; returning true
        // keeps the rest of the gesture coming after ACTION_DOWN.
        invalidate();
        return true;
    }

    public void setBoarderColor(int color) {
        this.openBorderColor = this.closeBorderColor = color;
        invalidate();
    }

    public void setBoarderWidth(float width) {
        this.borderWidth = width;
        // Border width feeds every geometry field, so the size handler reruns with the current
        // size.
        onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        invalidate();
    }

    public void setButtonColor(int color) {
        this.buttonColor = color;
        invalidate();
    }

    public void setCloseBgColor(int color) {
        this.closeBgColor = color;
        invalidate();
    }

    public void setOpenBgColor(int color) {
        this.openBgColor = color;
        invalidate();
    }

    public boolean isOpen() {
        return opened;
    }

    /**
     * Jumps the thumb to the matching end and redraws without calling the listener, unlike toggle.
     */
    public void setOpen(boolean opened) {
        this.opened = opened;
        thumbX = opened ? onThumbX : offThumbX;
        invalidate();
    }

    /**
     * Calls the listener but does not invalidate; on the touch path, onTouchEvent redraws right
     * after.
     */
    public void toggle(boolean opened) {
        this.opened = opened;
        thumbX = opened ? onThumbX : offThumbX;
        if (switchListener != null) {
            switchListener.onSwitchChanged(this, opened);
        }
    }

    public void setBoarderColor(int openColor, int closeColor) {
        openBorderColor = openColor;
        closeBorderColor = closeColor;
        invalidate();
    }

    public void setOnToggleListener(OnSwitchListener l) {
        switchListener = l;
    }

    @Override
    public final void setPadding(int left, int top, int right, int bottom) {
        // The arguments are ignored and padding stays zero, matching geometry that is computed
        // from the full view bounds.
        super.setPadding(0, 0, 0, 0);
    }

    public final void settle() {
        // Snaps to whichever end the thumb is nearer; with the example the midpoint is 50, so
        // thumbX 40 settles closed. The listener is called even if the state did not change.
        if (thumbX > (offThumbX + onThumbX) / 2) {
            thumbX = onThumbX;
            opened = true;
        } else {
            thumbX = offThumbX;
            opened = false;
        }
        if (switchListener != null) {
            switchListener.onSwitchChanged(this, opened);
        }
    }

    public final void drawRoundRect(Canvas canvas, float left, float top, float right, float bottom, float radius, Paint paint) {
        canvas.drawRoundRect(left, top, right, bottom, radius, radius, paint);
    }

    public final float dpToPx(float dp) {
        // Scales dp by the display density of this view's context.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }

    /**
     * Receives the state after a tap, a settle or a toggle call; setOpen does not call it.
     */
    public interface OnSwitchListener {
        void onSwitchChanged(HXUISwitchButton button, boolean opened);
    }
}
