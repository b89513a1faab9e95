/*
 * Draws a three-bar menu icon whose lower two bars change width as a sliding menu opens and
 * closes. setDrawPercent turns a progress from 0 to 1 into the two bar widths and asks for a
 * redraw. resetDrawPercent jumps straight to the open or the closed look. The paint and bar sizes
 * are only set in onFinishInflate, so drawing relies on the view having been inflated.
 */
package com.evtanix.android.component.stockgroup;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.lib.utils.ScreenUtils;
import com.evtanix.plat.android.R;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class SlidingMenuTitleView extends View {
    public static final float START_SCALE = 0.75f;
    public static final float END_SCALE_OFFSET = 0.45f;

    public static final float LINE_HEIGHT_FACTOR = 1.3f;
    public static final float LINE_SPACING_FACTOR = 5.0f;

    public Paint linePaint;
    //线宽
    public float lineHeight;
    public float lineSpacing;

    public float topLineScale = 1.0f;
    public float bottomLineScale = 1.0f;

    public SlidingMenuTitleView(Context context) {
        super(context);
    }

    public SlidingMenuTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingMenuTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private float getVerticalCenterPosition() {
        // The height is halved in integer arithmetic before it becomes a float, so a height of 41
        // gives 20.
        return getHeight() / 2;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The bars sit at the center minus lineSpacing, at the center, and at the center plus
        // lineSpacing, each lineHeight tall. Only the top bar always spans the full width inside
        // the padding.
        super.onDraw(canvas);
        //画上面的线
        canvas.drawRect(getPaddingLeft(),
                getVerticalCenterPosition() - lineSpacing,
                getWidth() - getPaddingRight(),
                getVerticalCenterPosition() - lineSpacing + lineHeight, linePaint);

        //画中间的短线
        canvas.drawRect(getPaddingLeft(),
                getVerticalCenterPosition(),
                (getWidth() - getPaddingLeft() - getPaddingRight()) * topLineScale + getPaddingLeft(),
                getVerticalCenterPosition() + lineHeight, linePaint);
        //画第三条线
        canvas.drawRect(getPaddingLeft(),
                getVerticalCenterPosition() + lineSpacing,
                (getWidth()- getPaddingLeft() - getPaddingRight()) * bottomLineScale + getPaddingLeft(),
                getVerticalCenterPosition() + lineSpacing + lineHeight, linePaint);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        linePaint = new Paint();
        linePaint.setColor(ThemeManager.getColor(getContext(), R.color.stockgroup_slidingmenu_title_color));
        // With density 2 this gives a bar height of 2.6 px and a spacing of 13 px.
        lineHeight = LINE_HEIGHT_FACTOR * ScreenUtils.getDensity();
        lineSpacing = lineHeight * LINE_SPACING_FACTOR;
    }

    public void resetDrawPercent(SlidingMenu slidingMenu){
        if(slidingMenu == null){
           return;
        }
        // An open menu draws the short bars and a closed menu draws full-width bars.
        if(slidingMenu.isMenuShowing()){
            setDrawPercent(0.0F);
        }else{
            setDrawPercent(1.0F);
        }
    }

    public void setDrawPercent(float percent) {
        // Values outside 0 to 1 are ignored and leave the current widths in place.
        if(percent < 0.0F || percent > 1.0F){
           return;
        }
        // Percent 0 gives scales of 0.75 and 0.45, percent 0.5 gives 0.875 and 0.725, and percent
        // 1 makes both 1.0.
        topLineScale = START_SCALE + percent * (1.0f - START_SCALE);
        bottomLineScale = END_SCALE_OFFSET + percent * (1.0f - END_SCALE_OFFSET);
        // postInvalidate lets this be called from a non-UI thread.
        postInvalidate();
    }
}
