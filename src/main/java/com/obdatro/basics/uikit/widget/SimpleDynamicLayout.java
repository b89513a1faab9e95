/*
 * Arranges children in a flow: left to right, wrapping to a new row when the next child plus its
 * margins would exceed the available width. onMeasure groups the visible children into rows in
 * views and records each row's height in height; onLayout replays those lists, so it depends on a
 * measure pass having run first. Children need MarginLayoutParams, which the two layout-params
 * factories provide.
 */
package com.obdatro.basics.uikit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class SimpleDynamicLayout extends ViewGroup {
    public SimpleDynamicLayout(Context context) {
        this(context,null);
    }
    /**
     * Rows of children, matched by index to the row heights in height.
     */
    private List<List<View>> views;
    private List<Integer> height;

    public SimpleDynamicLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        views = new ArrayList<>();
        height = new ArrayList<>();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both lists are cleared on every pass, so rows from an earlier measure do not pile up.
        views.clear();
        height.clear();
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        //测量自己孩子的尺寸
        measureChildren(sizeWidth, sizeHeight);

        //需要有个容器来装每行的孩子
        List<View> lineViews = new ArrayList<>();
        //累计总高度
        int totalHeight = 0;
        //累计行宽和行高
        int lineWidth = 0;
        int lineHeight = 0;
        int count=getChildCount();
        //测量 放置孩子
        for (int i = 0; i <count ; i++) {
            View childView=getChildAt(i);
            if (childView.getVisibility()==GONE) continue;
            // A child added with plain LayoutParams makes this cast fail.
            MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();
            measureChild(childView,widthMeasureSpec,heightMeasureSpec);
            int childWidth = childView.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = childView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            // With a width of 300 and children 120px wide, the first two fill 240px and the third
            // would reach 360px, so it starts a new row. A child wider than the layout still gets
            // a row of its own; if it is the first child, an empty row of height 0 is recorded
            // before it.
            if (lineWidth+childWidth>sizeWidth){
                //换行了 开启新行
                // 行高加入容器
                height.add(lineHeight);
                //把原来的容器放进集合
                views.add(lineViews);
                //则重新装lineView
                lineViews = new ArrayList<>();
                lineViews.add(childView);
                lineWidth = childWidth;//重置行宽

                lineHeight = childHeight;//重置行高
            }else{
                //不用换行 则累加
                lineWidth += childWidth;
                //取行高
                lineHeight = Math.max(lineHeight, childHeight);

                lineViews.add(childView);
            }
        }
        //处理最后一行的数据
        height.add(lineHeight);
        //把原来的容器放进集合
        views.add(lineViews);
        for (Integer h:height){
            totalHeight+=h;
        }
        // The width is always the spec size, whatever the spec mode; the height is the sum of the
        // row heights.
        setMeasuredDimension(sizeWidth, totalHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cur_l = 0;int cur_t = 0;
        for (int i = 0; i < views.size(); i++) {
            List<View> lineViews = views.get(i);
            int lineHeight = height.get(i);
            // Each row starts again at the left edge, and rows stack by their recorded heights.
            cur_l=0;
            for (int j = 0; j <lineViews.size() ; j++) {
                View view = lineViews.get(j);
                if (view.getVisibility()!=GONE){
                    MarginLayoutParams lp = (MarginLayoutParams) view.getLayoutParams();
                    //计算 孩子左上右下点
                    int lc=cur_l+lp.leftMargin;//当前左上 + margin left
                    // Children are top-aligned in their row: a shorter child sits at the row top
                    // plus its top margin rather than being centred.
                    int tc=cur_t+lp.topMargin;//当前左上 + margin top
                    int rc=lc+view.getMeasuredWidth();
                    int bc=tc+view.getMeasuredHeight();
                    view.layout(lc,tc,rc,bc);
                    //累加当前 lc
                    cur_l += view.getMeasuredWidth()+lp.leftMargin+lp.rightMargin;
                }
            }
            //换行，累加当前 tc
            cur_t  += lineHeight;
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Supplying MarginLayoutParams both here and in generateDefaultLayoutParams is what lets
        // the casts in onMeasure and onLayout succeed.
        return  new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }
}
