/*
 * Single-child container that caps its child's size at maxWidth and maxHeight, read from the
 * hx_maxWidth and hx_maxHeight attributes, where -1 means no cap. onMeasure measures the child
 * once, then for each capped side forces an exact size equal to the smallest of the offered size,
 * the child's own size and the cap, measures the child again, and measures itself with the same
 * specs. onLayout stretches the child over the whole wrapper.
 */
package com.evtanix.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.evtanix.plat.android.R;

/**
 * Max限制的布局容器，用于限制子View的最大宽高
 */
public class MaxLimitWrapper extends ViewGroup {

    public int maxWidth, maxHeight;
    
    public MaxLimitWrapper(Context context) {
    	this(context, null);
    }
    
    public MaxLimitWrapper(Context context, AttributeSet attributeSet) {
    	super(context, attributeSet);
    	TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.MaxLimitWrapper);
    	maxWidth = typedArray.getDimensionPixelSize(R.styleable.MaxLimitWrapper_hx_maxWidth, -1);
    	maxHeight = typedArray.getDimensionPixelSize(R.styleable.MaxLimitWrapper_hx_maxHeight, -1);
    	typedArray.recycle();
    }
    
   
	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		// Child coordinates are relative to this view, so the child covers 0 to width by 0 to
		// height.
		int left = 0;
		int top = 0;
		int right = r - l;
		int bottom= b - t;
		View child = getChildAt(0);
		if (child != null) {
			child.layout(left, top, right, bottom);
		}
	}
	
   @Override
	public void onMeasure(int wSpec, int hSpec) {
	   View child = getChildAt(0);
		if (child == null) {
			super.onMeasure(wSpec, hSpec);
			return;
		}
		measureChild(child, wSpec, hSpec);
		int childMeasuredWidth = child.getMeasuredWidth();
		int childMeasuredHeight = child.getMeasuredHeight();
		// Both values are the size part of the incoming specs and serve as one bound in
		// minOfThree.
		int widthMode = MeasureSpec.getSize(wSpec);
		int heightMode = MeasureSpec.getSize(hSpec);
		if (maxWidth > -1 || maxHeight > -1) {
			if (maxWidth > -1) {
				// With 1080 offered, a child wanting 900 and a cap of 600, the width becomes
				// exactly 600.
				int w = minOfThree(widthMode, childMeasuredWidth, maxWidth);
				wSpec = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
			}
			if (maxHeight > -1) {
				int h = minOfThree(heightMode, childMeasuredHeight, maxHeight);
				hSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
			}
			measureChild(child, wSpec, hSpec);
		}
		super.onMeasure(wSpec, hSpec);
	}

   public final int minOfThree (int a, int b, int c){
       int tmp = Math.min(a, b);
       return (Math.min(tmp, c));
   }
   
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		// Covers views added in code; onFinishInflate checks the children that come from
		// inflation.
		if (getChildCount() >= 1) {
			throw new RuntimeException("MaxLimitWrapper can only have one direct child");
		}
		super.addView(child, index, params);
	}
	

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		int childCnt = getChildCount();
		if (childCnt > 1) {
			throw new RuntimeException("MaxLimitWrapper can only have one direct child");
		}
	}
	
	/**设置最大宽度**/
	public void setMaxWidth(int width) {
		// Takes effect on the next measure pass; no layout request is made here.
		this.maxWidth = width;
	}
	
	/**设置最大高度**/
	public void setMaxHeight(int height) {
		this.maxHeight = height;
	}
}
