/*
 * Draws two stacked triangles, one pointing up and one pointing down, with a gap between them, and
 * highlights the one that matches the sort mode. onMeasure makes the view sortWidth wide and two
 * triangle heights plus the gap tall. onDraw places both shapes using the view's actual width and
 * height. ASCEND paints the upper triangle in sortColor and DESCEND the lower one; other modes
 * paint both in normalColor, except EMPTY, which draws nothing but still takes up space. The color
 * and size setters only store values.
 */
package com.zenvivo.android.b2c.libandroid.view.sort;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.zenvivo.android.b2c.libandroid.enums.HXTableSortMode;
import com.zenvivo.android.b2c.libandroid.util.TableUtil;

/**
 * 普通三角排序风格，上下各一个三角形
 */
public class HXTableTriangleSortView extends HXTableBaseSortView {

    /**
     * 拿来做画笔
     */
    public final Paint paint;
    /**
     * 拿来做路径的
     */
    public final Path path;
    /**
     * 三角形高
     */
    public int triangleHeight;
    /**
     * 三角形彼此之间的间距
     */
    public int triangleSpace = TableUtil.dpToPx(1.5f, getContext());
    /**
     * 排序颜色
     */
    public int sortColor = Color.RED;
    /**
     * 非排序颜色
     */
    public int normalColor = Color.GRAY;

    /**
     * 1.View初始化
     *
     * @param context 上下文
     */
    public HXTableTriangleSortView(Context context) {
        this(context, null);
    }

    /**
     * 1.View初始化
     *
     * @param context 上下文
     * @param attrs 属性
     */
    public HXTableTriangleSortView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 1.View初始化
     *
     * @param context 上下文
     * @param attrs 属性
     * @param defStyleAttr 当前类级别样式
     */
    public HXTableTriangleSortView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The defaults are converted from dp: 5.5 dp wide and 4.5 dp for each triangle.
        sortWidth = TableUtil.dpToPx(5.5f, getContext());
        triangleHeight = TableUtil.dpToPx(4.5f, getContext());
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        path = new Path();
    }

    /**
     * 3.测量时确定自身的宽高
     *
     * @param widthMeasureSpec 宽度
     * @param heightMeasureSpec 高度
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, if each triangle converts to 9 px and the gap to 3 px, the height is 9 * 2
        // + 3 = 21 px.
        int sortHeight = triangleHeight * 2 + triangleSpace;
        setMeasuredDimension(sortWidth, sortHeight);
    }

    /**
     * 2.画三角形并填充
     *
     * @param canvas 画布
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // EMPTY skips drawing, but unlike the arrow view this view still takes its full measured
        // size.
        if (sortMode == HXTableSortMode.EMPTY) {
            return;
        }
        path.reset();
        //左上角为坐标原点
        path.moveTo(0, triangleHeight);
        // The upper triangle's base lies along y = triangleHeight and its apex is at top centre.
        path.lineTo(getWidth(), triangleHeight);
        path.lineTo(getWidth() / 2.0f, 0);
        path.close();
        // One paint is shared by both triangles, so its color is set again before each one is
        // drawn.
        if (sortMode == HXTableSortMode.ASCEND) {
            paint.setColor(sortColor);
        } else {
            paint.setColor(normalColor);
        }
        canvas.drawPath(path, paint);

        path.reset();
        // The lower triangle's apex is at bottom centre and its base starts below the gap, at y =
        // triangleHeight + triangleSpace. The apex uses getHeight, so if the view is laid out
        // taller than it measured, this triangle stretches.
        path.moveTo(getWidth() / 2.0f, getHeight());
        path.lineTo(0, triangleHeight + triangleSpace);
        path.lineTo(getWidth(), triangleHeight + triangleSpace);

        path.close();
        if (sortMode == HXTableSortMode.DESCEND) {
            paint.setColor(sortColor);
        } else {
            paint.setColor(normalColor);
        }
        canvas.drawPath(path, paint);
    }

    /**
     * 设置颜色
     *
     * @param normalColor 非排序时的颜色
     * @param sortColor 排序时的颜色
     */
    public void setColor(int normalColor, int sortColor) {
        // Both colors are stored with no invalidate; they are used on the next draw.
        this.normalColor = normalColor;
        this.sortColor = sortColor;
    }

    /**
     * 设置为不排序时的颜色
     *
     * @param normalColor 非排序颜色
     */
    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    /**
     * 设置为排序颜色
     *
     * @param sortColor 排序颜色
     */
    public void setSortColor(int sortColor) {
        this.sortColor = sortColor;
    }

    /**
     * 设置三角形高度
     *
     * @param triangleHeight 三角形高度
     */
    public void setTriangleHeight(int triangleHeight) {
        // Used by both onMeasure and onDraw; the new value applies at the next layout and draw.
        this.triangleHeight = triangleHeight;
    }

    /**
     * 设置上下两个三角之间的间隙
     *
     * @param triangleSpace 上下两个三角之间的间隙
     */
    public void setTriangleSpace(int triangleSpace) {
        this.triangleSpace = triangleSpace;
    }
}
