/*
 * Draws one arrow for the current sort direction: an up arrow for ASCEND and a down arrow for
 * DESCEND, each a triangle head on a narrow stem. Other modes draw nothing. The constructor
 * converts the default sizes from dp: 6 dp head, 10 dp stem, 8 dp width and 3 dp stem width. In
 * NORMAL mode onMeasure gives the view zero width and onDraw returns early, so the resting state
 * takes no horizontal space. The size setters only store values, which take effect on the next
 * measure or draw triggered through the base-class mode changes.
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
 * ┏━━━━━━━━━━━━━━┓
 * ┃      /\      ┃
 * ┃     /  \     ┃
 * ┃    /____\    ┃
 * ┃              ┃
 * ┃     ┃┃       ┃
 * ┃     ┃┃       ┃
 * ┃     ┃┃       ┃
 * ┣━━━━━┛┗━━━━━━━┫
 * ┃              ┃
 * ┃              ┃
 * ┃     ____     ┃
 * ┃    \    /    ┃
 * ┃     \  /     ┃
 * ┃      \/      ┃
 * ┃              ┃
 * ┛━━━━━━━━━━━━━━┗
 * <p/>
 * 箭头风格排序按钮
 */
public class HXTableArrowSortView extends HXTableBaseSortView {

    public final Paint paint;
    public final Path path;
    /**
     * 三角尖的高度
     */
    public int triangleHeight;
    /**
     * 线条的高度
     */
    public int lineHeight;
    /**
     * 整个排序按钮高度
     */
    public int sortHeight;
    /**
     * Becomes true once setSortHeight is called; from then on onMeasure keeps that height instead
     * of deriving it.
     */
    private boolean sortHeightFixed;
    /**
     * 线条的宽度
     */
    public int lineWidth;
    /**
     * 排序按钮使用的背景色
     */
    public int bgColor = Color.RED;

    /**
     * 1.View初始化
     *
     * @param context 上下文
     */
    public HXTableArrowSortView(Context context) {
        this(context, null);
    }

    /**
     * 1.View初始化
     *
     * @param context 上下文
     * @param attrs 属性
     */
    public HXTableArrowSortView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 1.View初始化
     *
     * @param context 上下文
     * @param attrs 属性
     * @param defStyleAttr 当前View默认风格
     */
    public HXTableArrowSortView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        path = new Path();
        paint.setColor(bgColor);
        triangleHeight = TableUtil.dpToPx(6, getContext());
        lineHeight = TableUtil.dpToPx(10, getContext());
        sortWidth = TableUtil.dpToPx(8, getContext());
        lineWidth = TableUtil.dpToPx(3, getContext());

    }

    /**
     * 3.测量时确定自身的宽高，常态时宽度为0
     *
     * @param widthMeasureSpec 宽度
     * @param heightMeasureSpec 高度
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Recomputed on every measure unless a value was passed to setSortHeight.
        if (!sortHeightFixed) {
            // The height is derived as head height plus stem height, which is 6 dp plus 10 dp with
            // the defaults.
            sortHeight = triangleHeight + lineHeight;
        }
        if (sortMode == HXTableSortMode.NORMAL) {
            // Zero width hides the arrow in NORMAL while it stays in the layout at full height.
            setMeasuredDimension(0, sortHeight);
        } else {
            setMeasuredDimension(sortWidth, sortHeight);
        }
    }

    /**
     * 2.画箭头并填充
     *
     * @param canvas 画布
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Matches the zero width that onMeasure gives NORMAL mode, so nothing is drawn.
        if (getWidth() == 0) {
            return;
        }
        path.reset();
        if (sortMode == HXTableSortMode.ASCEND) {
            // Up arrow: the tip at top centre, out to the left base corner, in to the stem's left
            // edge, down to the bottom, across and back up the stem, then out to the right corner.
            // close returns to the tip. With an 8 px width and a 3 px stem, the stem spans x 2.5
            // to 5.5.
            path.moveTo(sortWidth / 2.0f, 0);
            path.lineTo(0, triangleHeight);
            path.lineTo((sortWidth - lineWidth) / 2.0f, triangleHeight);
            path.lineTo((sortWidth - lineWidth) / 2.0f, sortHeight);
            path.lineTo((sortWidth + lineWidth) / 2.0f, sortHeight);
            path.lineTo((sortWidth + lineWidth) / 2.0f, triangleHeight);
            path.lineTo(sortWidth, triangleHeight);
        } else if (sortMode == HXTableSortMode.DESCEND) {
            // Down arrow: the stem runs from the top down to lineHeight, then the head widens to
            // full width with its tip at bottom centre. The head's base is lineHeight rather than
            // triangleHeight, so the head is sortHeight minus lineHeight tall.
            path.moveTo((sortWidth - lineWidth) / 2.0f, 0);
            path.lineTo((sortWidth - lineWidth) / 2.0f, lineHeight);
            path.lineTo(0, lineHeight);
            path.lineTo(sortWidth / 2.0f, sortHeight);
            path.lineTo(sortWidth, lineHeight);
            path.lineTo((sortWidth + lineWidth) / 2.0f, lineHeight);
            path.lineTo((sortWidth + lineWidth) / 2.0f, 0);
        }
        // In modes other than ASCEND and DESCEND the path stays empty, so drawPath paints nothing.
        path.close();
        canvas.drawPath(path, paint);
    }

    /**
     * 设置三角形背景颜色
     *
     * @param bgColor 颜色值
     */
    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
        // Unlike the size setters, this writes the color straight into the paint; it still appears
        // only after a redraw.
        paint.setColor(bgColor);
    }

    /**
     * 设置线条的高度
     *
     * @param lineHeight 线条的高度
     */
    public void setLineHeight(int lineHeight) {
        // Once setSortHeight has fixed the height, this no longer changes the view height, but it
        // still sets where the down arrow's head begins.
        this.lineHeight = lineHeight;
    }

    /**
     * 设置线条的宽度
     *
     * @param lineWidth 线条的宽度(中心对称)
     */
    public void setLineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
    }

    /**
     * 设置整个排序按钮高度
     *
     * @param sortHeight 排序按钮总高度
     */
    public void setSortHeight(int sortHeight) {
        // There is no way to clear this flag, so the height stays fixed for the life of the view.
        this.sortHeight = sortHeight;
        this.sortHeightFixed = true;
    }

    /**
     * 设置三角形高度
     *
     * @param triangleHeight 三角形高度
     */
    public void setTriangleHeight(int triangleHeight) {
        this.triangleHeight = triangleHeight;
    }
}
