/*
 * Draws a crosshair cursor on a curve: a vertical line at the cursor x and, while the cursor is
 * shown, a horizontal line at the cursor y, optionally with a filled dot where the two lines
 * cross. drawCursor stores the point, colour and stroke width in the inherited paint, then runs
 * onDraw, which sends each line through drawLine. A CursorUiStateHolder, when one is set, decides
 * whether the horizontal line appears and whether lines are dashed. With no holder, the horizontal
 * line is drawn whenever the point lies inside the view, and lines are solid.
 */
package com.evtanix.android.component.curve.view;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;
import com.evtanix.quotes.core.templatemodule.curve.cusor.CursorUiStateHolder;

/**
 * the component of presenting cursor
 */
public class CurveCursor extends CurveView {

    public static final int POSITION_LEFT = 0;

    public static final int POSITION_RIGHT = 2;

    /**
     * Starts at -1 so onDraw draws nothing until drawCursor supplies a point; onDraw needs both
     * coordinates strictly positive, so a point at 0 is skipped too.
     */
    public float cursorX2 = -1.0f;

    public float cursorY2 = -1.0f;

    public float lineWidth = 1.0f;

    public CursorUiStateHolder stateHolder;

    public float offsetX = 0;

    public int offsetXPosition = POSITION_LEFT;

    /**
     * Reused by drawLine, which resets it before each segment, so no Path is allocated per line.
     */
    public final Path path = new Path();

    public boolean drawCenter = false;

    /**
     * Window position (item slot on screen) the cursor line stands at.
     */
    public int windowPos;

    public final PathEffect dashEffect = new DashPathEffect(new float[]{10, 4}, 0);

    public void setStateHolder(CursorUiStateHolder stateHolder) {
        this.stateHolder = stateHolder;
    }

    public enum Mode {
        Cursor,
        Line,
    }

    public final boolean isCursorShown() {
        return stateHolder == null || stateHolder.isTemporaryShown();
    }

    public void drawCursor(int topOfCanvas, int leftOfCanvas, Canvas canvas, float cursorX, float cursorY, int color) {
        cursorX2 = cursorX;
        cursorY2 = cursorY;
        paint.setColor(color);
        paint.setStrokeWidth(lineWidth);
        onDraw(topOfCanvas, leftOfCanvas, canvas);
    }

    @Override
    public void onDraw(int topOfCanvas, int leftOfCanvas, Canvas canvas) {
        if (cursorX2 > 0 && cursorY2 > 0) {
            drawLine(cursorX2, layoutParams.horizontalSpacing, cursorX2, height - layoutParams.verticalSpacing, canvas);
            if (isCursorShown()) {
                // cursorY2 is in canvas coordinates and is drawn only inside this view's band,
                // e.g. topOfCanvas 100 and height 200 accept 100..300, and 150 is drawn at local y
                // 50.
                if (cursorY2 >= topOfCanvas && cursorY2 <= topOfCanvas + height) {
                    float cursorY = cursorY2 - topOfCanvas;
                    // POSITION_LEFT leaves offsetX blank on the left, POSITION_RIGHT on the right,
                    // and any other value spans the full width: width 300 and offsetX 40 give
                    // 40..300 or 0..260.
                    drawLine(offsetXPosition == POSITION_LEFT ? this.offsetX : 0, cursorY, offsetXPosition == POSITION_RIGHT ? width - this.offsetX : width, cursorY, canvas);
                    if (drawCenter) {
                        // The dot switches the paint to fill and the theme centre colour; drawLine
                        // restores the stroke style and the effect, but the colour stays until the
                        // next drawCursor.
                        paint.setStyle(Paint.Style.FILL);
                        paint.setPathEffect(null);
                        paint.setColor(ThemeManager.getColor(Utils.getContext(), R.color.dxjl_cursor_center));
                        canvas.drawCircle(cursorX2, cursorY, Utils.getContext().getResources().getDimension(R.dimen.hxui_dp_2), paint);
                    }
                }
            }
        }
    }

    public final void drawLine(float startX, float startY, float stopX, float stopY, Canvas canvas) {
        paint.setStyle(Paint.Style.STROKE);
        // Permanent display gets dashed lines; otherwise the effect is cleared so an earlier dash
        // does not carry over.
        if (stateHolder != null && stateHolder.isPermanentShown()) {
            paint.setPathEffect(dashEffect);
        } else {
            paint.setPathEffect(null);
        }
        path.reset();
        path.moveTo(startX, startY);
        path.lineTo(stopX, stopY);
        canvas.drawPath(path, paint);
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
    }

    public void setDrawCenter(boolean drawCenter) {
        this.drawCenter = drawCenter;
    }

    /**
     * 设置水平线偏移的位置
     *
     * @param offsetXPosition 0表示左侧留出偏移；2表示右侧留出偏移；其他值两侧都不偏移
     */
    public void setOffsetXPosition(int offsetXPosition) {
        this.offsetXPosition = offsetXPosition;
    }

    public void setWindowPos(int windowPos) {
        this.windowPos = windowPos;
    }

    public int getWindowPos() {
        return windowPos;
    }

    /**
     * Draws only the vertical cursor line at x, from y down to the bottom of this view, with the
     * current paint; the stored cursor point is left unchanged.
     */
    public void drawAt(int topOfCanvas, int leftOfCanvas, Canvas canvas, float x, int y) {
        paint.setStrokeWidth(lineWidth);
        drawLine(x + leftOfCanvas, y + topOfCanvas, x + leftOfCanvas, topOfCanvas + height, canvas);
    }
}
