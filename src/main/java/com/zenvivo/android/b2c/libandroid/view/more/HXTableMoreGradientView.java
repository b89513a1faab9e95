/*
 * Paints a left-to-right linear gradient as a fade strip pinned to the right edge of a table cell.
 * getDefaultView stores the requested pixel size and colors on the view and attaches WRAP_CONTENT
 * RelativeLayout params aligned right and centered. onMeasure then ignores the parent's specs and
 * reports the stored mWidth and mHeight directly. The default colors go from fully transparent
 * white through partly transparent white to opaque white.
 */
package com.zenvivo.android.b2c.libandroid.view.more;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * 带横向渐变背景的表格更多视图
 */
public class HXTableMoreGradientView extends View {


    /**
     * When this is null or empty, onDraw sets no gradient background.
     */
    public int[] mColors;
    /**
     * Pixel width reported by onMeasure. Like mHeight it stays 0 unless set, so a view made with
     * only a constructor measures 0 by 0.
     */
    public int mWidth;
    public GradientDrawable gradientDrawable = new GradientDrawable();
    public int mHeight;

    public HXTableMoreGradientView(Context context) {
        this(context, null);
    }

    public HXTableMoreGradientView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HXTableMoreGradientView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public static HXTableMoreGradientView getDefaultView(Context context, int height, int width, int rightMargin) {
        int[] defaultColors = {0x00FFFFFF, 0xBBFFFFFF, 0xFFFFFFFF};
        return getDefaultView(context, height, width, rightMargin, defaultColors);
    }

    public static HXTableMoreGradientView getDefaultView(Context context, int height, int maxWidth, int rightMargin, int[] mColors) {
        if (context == null) {
            throw new SecurityException("context is null");
        }
        HXTableMoreGradientView hxExpandView = new HXTableMoreGradientView(context);
        // WRAP_CONTENT is enough because onMeasure supplies the real size.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        hxExpandView.mWidth = maxWidth;
        hxExpandView.mHeight = height;

        hxExpandView.mColors = mColors;

        layoutParams.rightMargin = rightMargin;
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        hxExpandView.setLayoutParams(layoutParams);

        return hxExpandView;
    }


    /**
     * 1.画渐变色
     *
     * @param canvas 画布
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mColors != null && mColors.length != 0) {

            // A new drawable is built and set as the background on every draw, so a changed
            // mColors array is used on the next draw.
            gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, mColors);
            //类型可选线性渐变GradientDrawable.LINEAR_GRADIENT、环形渐变GradientDrawable.RADIAL_GRADIENT、扫描线渐变GradientDrawable.SWEEP_GRADIENT
            gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            setBackground(gradientDrawable);
        }
    }

    /**
     * 3.测量时直接使用设置好的宽高
     *
     * @param widthMeasureSpec 宽度
     * @param heightMeasureSpec 高度
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's constraints are ignored, so the parent cannot make this view narrower or
        // shorter than mWidth by mHeight.
        setMeasuredDimension(mWidth, mHeight);
    }
}
