/*
 * Text view that paints a small filled red circle over its text when the tip is set visible, at
 * one of four spots chosen by redPointPosition. Radius and position come from XML attributes in
 * the two attribute constructors. The circle sits in the padding area, and for the default right
 * position it is sized from the right padding itself. setRedTipVisibility stores the state, strips
 * the padding on the dot's side when set to GONE, and invalidates so onDraw repaints.
 */
package com.evtanix.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

/**
 * 带有小红点的TextView,目前有右上角、右侧居中、左上角、左侧居中四种形式,通过setRedTipVisibility控制小红点的显示与隐藏
 */

public class RedTipTextView extends HXUITextView {

    /**
     * Only RED_TIP_VISIBLE makes onDraw paint the dot; INVISIBLE keeps the padding, while GONE
     * also removes it in setRedTipVisibility.
     */
    public static final int RED_TIP_VISIBLE = 0;
    public static final int RED_TIP_INVISIBLE = 1;
    public static final int RED_TIP_GONE = 2;

    public static final int RED_POINT_POSITION_RIGHT = 1;//右上角
    public static final int RED_POINT_POSITION_CENTER_RIGHT = 2;//垂直居中
    public static final int RED_POINT_POSITION_LEFT = 3;//左上角
    public static final int RED_POINT_POSITION_CENTER_LEFT = 4;//小红点在左,垂直居中

    public int redTipVisibility = RED_TIP_INVISIBLE;
    /**
     * Read only for the right position, where it places a smaller dot at mid-height instead of the
     * top corner.
     */
    public boolean drawMid = false;      // 是否绘制在右上角偏中的位置
    public int redPointPosition = RED_POINT_POSITION_RIGHT;      // 小红点位置
    public final Paint redPointPaint = new Paint();
    /**
     * Used by the center-right, left and center-left positions; the right position ignores it.
     */
    public float redPointRadius; // 小红点半径

    /**
     * Skips initAttributes, so redPointRadius stays 0, redPointPosition keeps its default and the
     * paint gets no red color.
     */
    public RedTipTextView(Context context) {
        super(context);
    }

    public RedTipTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public RedTipTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // Both values must be read before recycle releases the TypedArray; missing attributes fall
        // back to radius 0 and the right position.
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.RedTipTextView);
        redPointRadius = t.getDimension(R.styleable.RedTipTextView_redPointRadius, 0);
        redPointPosition = t.getInt(R.styleable.RedTipTextView_redPointPosition, RED_POINT_POSITION_RIGHT);
        t.recycle();
        redPointPaint.setColor(ThemeManager.getColor(getContext(), R.color.hxui_common_color_red));
        redPointPaint.setAntiAlias(true); // 消除锯齿
        redPointPaint.setDither(true);
        redPointPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (redTipVisibility == RED_TIP_VISIBLE) {
            int width = getWidth();
            int paddingRight = getPaddingRight();
            int paddingRightHalf = getPaddingRight() / 2;
            int heightHalf = getHeight() / 2;
            if (redPointPosition == RED_POINT_POSITION_CENTER_RIGHT) {
                // Centered in the right padding at half height; for example, width 200 and
                // paddingRight 20 give a center at (190, height/2).
                canvas.drawCircle(width - paddingRightHalf, heightHalf,
                        redPointRadius, redPointPaint);
            } else if (redPointPosition == RED_POINT_POSITION_LEFT) {
                // The left positions also take their x offset from half the right padding, then
                // shift by the radius so the circle's edge starts there.
                canvas.drawCircle(paddingRightHalf + redPointRadius, getPaddingTop() / 2 + redPointRadius,
                        redPointRadius, redPointPaint);
            } else if (redPointPosition == RED_POINT_POSITION_CENTER_LEFT) {
                canvas.drawCircle(paddingRightHalf + redPointRadius, heightHalf + redPointRadius,
                        redPointRadius, redPointPaint);
            } else {
                // Any position value not matched above, including RED_POINT_POSITION_RIGHT, lands
                // here and sizes the dot from the right padding with integer division:
                // paddingRight 20 gives a radius-10 circle at (width-10, 10) in the corner, or
                // radius 5 at mid-height when drawMid is set.
                if (isDrawMid()) {
                    canvas.drawCircle(width - paddingRightHalf, heightHalf,
                            paddingRight / 4, redPointPaint);
                } else {
                    canvas.drawCircle(width - paddingRightHalf, paddingRight / 2,
                            paddingRight / 2, redPointPaint);
                }
            }
        }
    }

    /**
     * 小红点显示与隐藏
     */
    public void setRedTipVisibility(int visibility) {
        redTipVisibility = visibility;
        // GONE zeroes the padding that held the dot so the text reclaims that space; later calls
        // with VISIBLE do not restore it.
        if (visibility == RED_TIP_GONE) {
            if (redPointPosition == RED_POINT_POSITION_RIGHT || redPointPosition == RED_POINT_POSITION_CENTER_RIGHT) {
                setPadding(getPaddingLeft(), getPaddingTop(), 0, getPaddingBottom());
            } else if (redPointPosition == RED_POINT_POSITION_LEFT || redPointPosition == RED_POINT_POSITION_CENTER_LEFT) {
                setPadding(0, getPaddingTop(), getPaddingRight(), getPaddingBottom());
            }
        }
        invalidate();
    }

    public boolean isDrawMid() {
        return drawMid;
    }

    /**
     * Does not invalidate, so the change appears on the next redraw.
     */
    public void setDrawMid(boolean drawMid) {
        this.drawMid = drawMid;
    }

}
