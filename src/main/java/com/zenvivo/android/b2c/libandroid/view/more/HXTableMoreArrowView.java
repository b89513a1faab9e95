/*
 * Draws a filled right-pointing triangle used as a small table "more" indicator. The static
 * getDefaultView factory builds the view with RelativeLayout params of the given pixel size,
 * aligned to the parent's right edge, centered, and set back by a right margin. The overload
 * without sizes first converts the 7 by 12 dp size and the 1 dp margin through TableUtil.dpToPx.
 * The color is kept in fillColor and copied into the shared paint on every onDraw, so setFillColor
 * shows on the next redraw.
 */
package com.zenvivo.android.b2c.libandroid.view.more;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.zenvivo.android.b2c.libandroid.util.TableUtil;

/**
 * 带向右三角箭头的表格更多按钮
 */
public class HXTableMoreArrowView extends View {

    /**
     * 默认的尺寸
     */
    public static final int DEFAULT_WIDTH = 7;
    public static final int DEFAULT_HEIGHT = 12;
    public static final int DEFAULT_RIGHT_MARGIN = 1;

    /**
     * 默认的背景色
     */
    public static final int DEFAULT_BG_COLOR = -7829368;

    /**
     * 绘制需要的画笔
     */
    public final Paint paint = new Paint();
    /**
     * 绘制需要的路径
     */
    public final Path path;
    /**
     * Read in onDraw on each draw; changing it has no visible effect until the view redraws.
     */
    public int fillColor = DEFAULT_BG_COLOR;

    public HXTableMoreArrowView(Context context) {
        this(context, null);
    }

    public HXTableMoreArrowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HXTableMoreArrowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //抗锯齿
        paint.setAntiAlias(true);
        // The paint also gets its color here, although onDraw resets it from fillColor before
        // every draw.
        paint.setColor(fillColor);
        //设置为填充模式
        paint.setStyle(Paint.Style.FILL);
        path = new Path();
    }

    public static HXTableMoreArrowView getDefaultView(Context context) {
        int Height = getDefaultHeight(context);
        int Width = getDefaultWidth(context);
        int fillColor = DEFAULT_BG_COLOR;
        int rightMargin = getDefaultRightMargin(context);
        return getDefaultView(context, Height, Width, fillColor, rightMargin);
    }

    /**
     * Width, height and margin are taken as pixels, not dp. A null context throws
     * SecurityException before any view is built.
     */
    public static HXTableMoreArrowView getDefaultView(Context context, int height, int width, int fillColor, int rightMargin) {
        if (context == null) {
            throw new SecurityException("context is null");
        }
        HXTableMoreArrowView hxExpandView = new HXTableMoreArrowView(context);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        // 小箭头距离右边距离
        layoutParams.rightMargin = rightMargin;
        // 这个控件的位置参照其父控件放在父控件的右边
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // 这个控件在父控件中居中显示
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        hxExpandView.setLayoutParams(layoutParams);

        // setFillColor only stores the value, which onDraw uses once the view is drawn.
        hxExpandView.setFillColor(fillColor);

        return hxExpandView;
    }

    public static int getDefaultHeight(Context context) {
        return TableUtil.dpToPx(DEFAULT_HEIGHT, context);
    }

    public static int getDefaultWidth(Context context) {
        return TableUtil.dpToPx(DEFAULT_WIDTH, context);
    }

    public void setFillColor(int baseColor) {
        fillColor = baseColor;
    }

    public static int getDefaultRightMargin(Context context) {
        return TableUtil.dpToPx(DEFAULT_RIGHT_MARGIN, context);
    }

    /**
     * 1.画三角形并填充
     *
     * @param canvas 画布
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The same path object is reused, so it is cleared first; otherwise triangles from earlier
        // draws would pile up in it.
        path.reset();
        // 设置填充色
        paint.setColor(fillColor);
        // The path already starts at the origin, so this adds a zero-length segment. The vertices
        // are top-left, right-middle and bottom-left; for a 7 by 12 px view the tip is at (7, 6).
        path.lineTo(0, 0);
        path.lineTo(getWidth(), getHeight() / 2.0F);
        path.lineTo(0, getHeight());

        // Closing the path joins the bottom-left corner back to the origin to finish the triangle.
        path.close();
        canvas.drawPath(path, paint);
    }

    /**
     * 3.测量时直接使用父类的测量结果
     *
     * @param widthMeasureSpec 宽度
     * @param heightMeasureSpec 高度
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Keeps the default View measurement, which yields the spec size when the parent passes
        // the exact pixel sizes from the layout params.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
