/*
 * LinearLayout that draws a 1px closed outline through four points at its corners in a theme
 * divider color. Each constructor turns drawing on, and each onDraw reloads the color, rebuilds
 * the corner points and then builds and strokes the path.
 */
package com.evtanix.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.plat.android.R;

import java.util.ArrayList;
import java.util.List;

public class IrregularBorderContainer extends LinearLayout {

    /**
     * Holds {x, y} pairs, rebuilt on every draw; their order sets the outline: top-left,
     * top-right, bottom-right, bottom-left.
     */
    public List<int[]> points = new ArrayList();
    public Paint borderPaint = new Paint();
    public Path borderPath = new Path();

    public IrregularBorderContainer(Context context) {
        super(context);
        // ViewGroups skip onDraw by default; this makes it run so the border is drawn.
        setWillNotDraw(false);
    }

    public IrregularBorderContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    public IrregularBorderContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The color is read from the theme on each draw, so a theme change shows on the next
        // redraw.
        borderPaint.setColor(ThemeManager.getColor(getContext(), R.color.land_curve_item_divider_color));
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(1);
        borderPaint.setStyle(Paint.Style.STROKE);
        buildBorderPoints();
        borderPath.reset();
        // points is non-empty here only because buildBorderPoints filled it just above.
        borderPath.moveTo(points.get(0)[0], points.get(0)[1]);
        for (int i = 1; i < points.size(); i++) {
            borderPath.lineTo(points.get(i)[0], points.get(i)[1]);
        }
        borderPath.close();
        // Drawing transparent with the default blend mode leaves the canvas unchanged.
        canvas.drawColor(Color.TRANSPARENT);
        canvas.drawPath(borderPath, borderPaint);
    }

    // 创建此container View的边界坐标点
    public final void buildBorderPoints() {
        // Cleared first so repeated draws do not add points to the previous ones.
        points.clear();
        //左上
        int[] point1 = new int[]{0, 0};
        //右上
        int[] point2 = new int[]{this.getMeasuredWidth(), 0};
        //右下
        int[] point3 = new int[]{this.getWidth(), this.getHeight()};
        //左下
        int[] point4 = new int[]{0, this.getHeight()};
        points.add(point1);
        points.add(point2);
        points.add(point3);
        points.add(point4);
    }


}
