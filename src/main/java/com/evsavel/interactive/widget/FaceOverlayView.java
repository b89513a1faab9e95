package com.evsavel.interactive.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Dims the camera preview outside a round window where the face goes. The window is centred
 * horizontally in the upper part of the view, its diameter 70% of the view's width.
 */
public class FaceOverlayView extends View {

    private static final float WINDOW_RATIO = 0.7f;

    private final Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public FaceOverlayView(Context context) {
        this(context, null);
    }

    public FaceOverlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FaceOverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mMaskPaint.setColor(Color.parseColor("#CC000000"));
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.WHITE);
        mBorderPaint.setStrokeWidth(4f);
    }

    /** The face window in view coordinates. */
    public Rect getMaskBounds() {
        final int diameter = Math.round(getWidth() * WINDOW_RATIO);
        final int left = (getWidth() - diameter) / 2;
        final int top = Math.max(0, (getHeight() / 2 - diameter) / 2 + getHeight() / 8);
        return new Rect(left, top, left + diameter, top + diameter);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final Rect window = getMaskBounds();
        final float radius = window.width() / 2f;
        mPath.reset();
        mPath.setFillType(Path.FillType.EVEN_ODD);
        mPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        mPath.addCircle(window.exactCenterX(), window.exactCenterY(), radius, Path.Direction.CW);
        canvas.drawPath(mPath, mMaskPaint);
        canvas.drawCircle(window.exactCenterX(), window.exactCenterY(), radius, mBorderPaint);
    }
}
