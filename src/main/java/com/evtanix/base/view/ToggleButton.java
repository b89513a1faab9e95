/*
 * Draws an on/off switch as a rounded track with a circular knob, and lets the user tap or drag
 * it. onSizeChanged derives all track and knob geometry from the view size and border width.
 * onDraw paints from those fields, and onTouchEvent moves the knob and settles the state on
 * release. toggle and snapToNearestEdge notify the listener, while setOpen changes the state
 * silently.
 */
package com.evtanix.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.evtanix.plat.android.R;

public class ToggleButton extends View
{
    public interface OnToggleListener
    {
        void onToggle(ToggleButton button , boolean isMarked);
    }
    public OnToggleListener toggleListener;

    /**
     * Field initializers run after the View constructor, so getContext() inside dpToPx is already
     * available here.
     */
    public int defaultWidth = (int) dpToPx(58);

    public int defaultHeight = (int) dpToPx(36);

    public Paint paint = new Paint();

    public float trackLeft;
    public float trackTop;
    public float trackRight;
    public float trackBottom;

    public float knobX;
    public float knobY;
    public float offKnobX;
    public float onKnobX;
    public float knobRadius;

    public boolean isOpen;
    public float innerWidth;
    public float innerHeight;
    public float cornerRadius;

    public long touchDownTime;
    public RectF trackRect = new RectF();

    public int openBorderColor;
    public int closeBorderColor;
    public int openBgColor;
    public int closeBgColor;
    public int buttonColor;
    public float borderWidth;

    public ToggleButton(Context context)
    {
        this(context , null);
    }

    public ToggleButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        TypedArray colors = context.obtainStyledAttributes(attrs,R.styleable.ToggleButton);
        // The open state falls back to opaque red and the closed background to grey. The closed
        // border defaults to whatever open border color was read.
        openBorderColor = colors.getColor(R.styleable.ToggleButton_toggleButton_openBoarderColor, 0xffff0000);
        closeBorderColor =
                colors.getColor(R.styleable.ToggleButton_toggleButton_closeBoarderColor, openBorderColor);
        openBgColor = colors.getColor(R.styleable.ToggleButton_toggleButton_openBgColor, 0xffff0000);
        closeBgColor = colors.getColor(R.styleable.ToggleButton_toggleButton_closeBgColor, 0xffa1a1a1);
        buttonColor = colors.getColor(R.styleable.ToggleButton_toggleButton_buttonColor, 0xffffffff);
        borderWidth = colors.getDimension(R.styleable.ToggleButton_toggleButton_boarderWidth, dpToPx(1.0f));
        colors.recycle();
    }

    public void setBoarderColor(int borderColor)
    {
        openBorderColor = borderColor;
        closeBorderColor = borderColor;
        invalidate();
    }
    public void setBoarderWidth(float width)
    {
        this.borderWidth = width;
        // Re-running onSizeChanged with the current size recomputes the inset track and the knob
        // for the new border width.
        onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        invalidate();
    }

    public void setButtonColor(int buttonColor)
    {
        this.buttonColor = buttonColor;
        invalidate();
    }

    public void setCloseBgColor(int closeBgColor)
    {
        this.closeBgColor = closeBgColor;
        invalidate();
    }

    public void setOpenBgColor(int openBgColor)
    {
        this.openBgColor = openBgColor;
        invalidate();
    }
    public void setOpen(final boolean open)
    {
        isOpen = open;
        // Unlike toggle, this does not notify the listener.
        knobX = isOpen? onKnobX : offKnobX;
        invalidate();
    }

    public boolean isOpen()
    {
        return isOpen;
    }
    public void setOnToggleListener(OnToggleListener listener)
    {
        this.toggleListener = listener;
    }
    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        // One paint fills the track, then strokes its border, then fills the knob, so its style
        // and color are set before each pass.
        paint.setStyle(Paint.Style.FILL);

        paint.setColor(isOpen? openBgColor : closeBgColor);

        drawTrack(canvas ,trackLeft, trackTop, trackRight, trackBottom, cornerRadius ,paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);

        paint.setColor(isOpen? openBorderColor : closeBorderColor);

        drawTrack(canvas , trackLeft, trackTop, trackRight, trackBottom, cornerRadius ,paint);
        paint.setColor(buttonColor);

        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(knobX, knobY, knobRadius, paint);

    }
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Without an exact size from the parent, the default 58x36 dp is forced, even when AT_MOST
        // would allow less.
        if(widthMode == MeasureSpec.UNSPECIFIED || widthMode == MeasureSpec.AT_MOST)
        {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(defaultWidth , MeasureSpec.EXACTLY);
        }
        if(heightMode == MeasureSpec.UNSPECIFIED || heightMode == MeasureSpec.AT_MOST)
        {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(defaultHeight , MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void setPadding(int left, int top, int right, int bottom)
    {
        // Padding is always kept at zero because the geometry in onSizeChanged measures from the
        // view edges.
        super.setPadding(0, 0, 0, 0);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example with w 116, h 72 and border 2: corner radius 34, track from (2,2) to (114,70),
        // knobY 36, knob radius 32, offKnobX 36, onKnobX 80.
        innerHeight = h - 2 * borderWidth;
        innerWidth = w - 2 * borderWidth;

        cornerRadius = innerHeight * 0.5f;
        trackLeft = borderWidth;
        trackTop = borderWidth;
        trackRight = w - borderWidth;
        trackBottom = h - borderWidth;
        knobY = (trackTop + trackBottom) * 0.5f;
        knobRadius = cornerRadius - borderWidth;

        offKnobX = cornerRadius + borderWidth;
        onKnobX = trackRight - cornerRadius;
        knobX = isOpen? onKnobX : offKnobX;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Returning true for every event keeps the gesture stream, so MOVE and UP events arrive
        // after DOWN.
        switch(event.getActionMasked())
        {

            case MotionEvent.ACTION_DOWN:
                touchDownTime = System.currentTimeMillis();
                break;

            case MotionEvent.ACTION_MOVE:
                // The touch x maps linearly onto the knob range, clamped to 0..1. With the example
                // sizes, x 58 gives a scale of 0.5 and a knobX of 58.
                float touchScale = event.getX() / getWidth();
                touchScale = Math.max(0, Math.min(1, touchScale));
                knobX = offKnobX + (onKnobX - offKnobX) * touchScale;


                break;

            case MotionEvent.ACTION_UP:
                // A release within 300 ms counts as a tap and flips the state wherever the knob
                // was dragged. A longer press settles the state by the knob's position.
                if(System.currentTimeMillis() - touchDownTime > 300L)
                {
                    snapToNearestEdge();
                }
                else
                {
                    toggle(!isOpen);
                }

                break;

            // This is the last case, so no break is needed.
            case MotionEvent.ACTION_CANCEL:
                snapToNearestEdge();
        }

        invalidate();

        return true;
    }

    public final void snapToNearestEdge()
    {
        // The midpoint decides: with offKnobX 36 and onKnobX 80 it is 58, and a knob exactly at 58
        // snaps off. The listener is called even when the state does not change.
        if(knobX > (onKnobX + offKnobX) / 2.0f)
        {
            knobX = onKnobX;
            isOpen = true;
        }
        else
        {
            knobX = offKnobX;
            isOpen = false;
        }
        if (null != toggleListener)
        {
            toggleListener.onToggle(this, isOpen);
        }
    }

    public final void drawTrack(Canvas canvas, float left, float top, float right, float bottom, float radius,
                                              Paint paint)
    {

        canvas.drawRoundRect(left, top, right, bottom, radius, radius, paint);

    }

    /**
     * Converts density-independent pixels to pixels using the current display metrics.
     */
    public final float dpToPx(float dp)
    {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP ,
                                                        dp ,
                                                        getContext().getResources().getDisplayMetrics());

    }
    public void toggle(boolean isOpen)
    {
        this.isOpen = isOpen;
        // Keeps knobX in step with the new state without waiting for a touch.
        knobX = isOpen? onKnobX : offKnobX;

        if (null != toggleListener)
        {
            toggleListener.onToggle(this, isOpen);
        }
    }
    /**
     * Sets separate border colors for the open and closed states, unlike the single-argument
     * overload.
     */
    public void setBoarderColor(int openBorderColor  ,int closeBoarderColor)
    {
        this.openBorderColor = openBorderColor;
        this.closeBorderColor = closeBoarderColor;
        invalidate();
    }
}
