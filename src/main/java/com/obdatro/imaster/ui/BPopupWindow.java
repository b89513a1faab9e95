/*
 * Base for popup windows whose content a subclass builds. The constructor calls createView and
 * installs its result as the content. It applies the animation style when one is given, then runs
 * init. init makes the window unfocusable and dismissable by an outside touch, and measures the
 * content once so showAtAbove can centre the popup over an anchor. createView runs inside this
 * constructor, before a subclass's own field initializers, so it must not rely on them.
 */
package com.obdatro.imaster.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

public abstract class BPopupWindow extends PopupWindow implements OnClickListener {
	protected Context mContext;
	protected View view;
    protected int popupWidth;
    protected int popupHeight;

	public BPopupWindow(Activity context) {
		this(context, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}
	
	public BPopupWindow(Activity context, int animStyle) {
		this(context, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, animStyle);
	}
	
	public BPopupWindow(Activity context, int width, int height) {
		this(context, width, height, 0);
	}
	
	public BPopupWindow(Activity context, int width, int height, int animStyle) {
		super(width, height);
		mContext = context;
		view = createView(context);
        // 设置弹出窗体的View
        this.setContentView(view);
        // A style of 0 keeps the window's default animation.
        if(animStyle != 0) {
        	this.setAnimationStyle(animStyle);
        }
        init();
	}
	
	protected abstract View createView(Activity context);
	
	private void init() {
        // 弹出窗体不获取焦点
        this.setFocusable(false);
        // 设置允许在外点击消失
        this.setOutsideTouchable(true);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(new BitmapDrawable());
		// measure(0, 0) passes UNSPECIFIED specs, so the view reports its natural size; content
		// changed later keeps these stored sizes for positioning.
		view.measure(0, 0);
		popupWidth = view.getMeasuredWidth();		// 保存测量后的宽度
		popupHeight = view.getMeasuredHeight();
	}
	
	/**
	 * 显示在某个view的正上方
	 * @param anchor 显示层顶层对齐的View
	 */
	public void showAtAbove(View anchor) {
		int[] anchorLocation = new int[2];
		anchor.getLocationOnScreen(anchorLocation);
		// Example: anchor at x=100 with width 200 and popup width 80 gives x=100+100-40=160; y is
		// anchor top minus popup height, so the popup's bottom edge touches the anchor's top.
		showAtLocation(anchor, Gravity.NO_GRAVITY, 
				anchorLocation[0] + anchor.getWidth()/2 - popupWidth/2, anchorLocation[1] - popupHeight);
	}
	
}
