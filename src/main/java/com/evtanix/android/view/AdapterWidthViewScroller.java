/*
 * Paged scroller that reports its own last positive measured width as its window width and draws a
 * dot page indicator near its bottom edge. onMeasure records the width, and getWindowWidth returns
 * it, falling back to the parent class value until a positive width has been measured.
 * drawPageIndex builds the indicator lazily and updates its count and current page. It then shifts
 * the indicator sideways by half the gap between the parent window width and the measured width,
 * toward the side given by alignDirection.
 */
package com.evtanix.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.lib.hxui.widget.viewscroller.HXUIViewScroller;
import com.evtanix.lib.log.Logger;
import com.evtanix.plat.android.R;

/**
 * 以自身测量宽度作为窗口宽度的HXUIViewScroller，页码指示器按对齐方向偏移绘制
 */
public class AdapterWidthViewScroller extends HXUIViewScroller {

    public final static String TAG5 = "AutoAdppterWidthViewScroller";
    public static final int DEFAULT_ALIGN_DIRECTION = 1;
    public int measuredWidth ;
    public int alignDirection = DEFAULT_ALIGN_DIRECTION;
    public PageIndex pageIndex;

    public AdapterWidthViewScroller(Context context) {
        super(context);
    }

    public AdapterWidthViewScroller(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public AdapterWidthViewScroller(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        TypedArray array = context.obtainStyledAttributes(attr, R.styleable.HXUIViewScroller, defStyle, 0);
        // Only this constructor reads the alignment attribute; the other two keep the default of
        // 1.
        alignDirection = array.getInt(R.styleable.HXUIViewScroller_hxui_alignParentDirection, DEFAULT_ALIGN_DIRECTION);
        array.recycle();
    }

    @Override
    public void drawPageIndex(Canvas canvas) {
        if (drawPageIndex) {
            int count = getChildCount();
            // A single page draws no indicator.
            if (count <= 1) {
                return;
            }
            if (pageIndex == null) {
                pageIndex = new PageIndex(getContext());
                pageIndex.setPosition(1);
                pageIndex.setType(2);
                pageIndex.setCurrentColor(ThemeManager.getColor(getContext(),R.color.selfcode_dp_pageindex_selected_background));
                pageIndex.setDefaultColor(ThemeManager.getColor(getContext(),R.color.selfcode_dp_pageindex_normal_background));
                pageIndex.setWidth(getContext().getResources().getDimension(R.dimen.hxui_dp_6));
                pageIndex.setHeight(getContext().getResources().getDimension(R.dimen.hxui_dp_6));

            }
            pageIndex.setCount(count);
            int orderdIndex = getOrderedIndex(currentScreen);
            pageIndex.setCurrentIndex(orderdIndex);
            // 画布宽度等于父类窗口宽度时，按测量宽度与其差值偏移指示器
            int canvasWidth = canvas.getWidth();
            // Calls the parent implementation to bypass the override below, so the gap compares
            // the parent window width with the measured width.
            int currentViewWidth = super.getWindowWidth();
            int alignViewWidth = 0;
            if(canvasWidth == currentViewWidth){
                int differWidth = currentViewWidth-measuredWidth;
                // For a 1080 px window and a 900 px measured width the gap is 180; direction 1
                // gives -180, so x starts at -90, and any other direction gives +90.
                alignViewWidth = alignDirection == DEFAULT_ALIGN_DIRECTION?-differWidth:differWidth;
                Logger.tag(TAG5).print("alignViewWidth:"+differWidth+"offeset:"+alignViewWidth);
            }

            int x = alignViewWidth/2+getScrollX();
            // The indicator is placed at 98% of the view height, and the current scroll is added
            // so it stays in view across pages.
            int y = (int) (0.98*getHeight());
            Logger.tag(TAG5).print("getScrollX():"+getScrollX()+" x:"+x+"y:"+y);
            canvas.translate(x, y);
            Logger.tag(TAG5).print("canvas width::"+canvas.getWidth()+" height::"+canvas.getHeight());
            pageIndex.draw(canvas);
            // Undoing the translation leaves the canvas as later drawing expects.
            canvas.translate(-x, -y);
        }
    }
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A zero measurement keeps the previous width.
        if(getMeasuredWidth()>0){
            measuredWidth = getMeasuredWidth();
        }
        Logger.tag(TAG5).print("onMeasure:"+measuredWidth+" getWindowWidth():"+getWindowWidth());
    }
    @Override
    public int getWindowWidth() {
        return measuredWidth<=0?super.getWindowWidth():measuredWidth;
    }
}
