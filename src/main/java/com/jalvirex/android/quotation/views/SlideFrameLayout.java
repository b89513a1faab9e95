/*
 * Sees every touch stream before its children and reports a drag that ends right and downward.
 * dispatchTouchEvent records the start on ACTION_DOWN and marks a slide on any ACTION_MOVE, so
 * onInterceptTouchEvent takes the rest of the stream from the children. On ACTION_UP it calls the
 * listener when the finger moved more than 30dp right and 100dp down.
 */
package com.jalvirex.android.quotation.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.android.thinkive.framework.util.ScreenUtil;

/**
 * 滑动开始后拦截触摸事件，向右下方滑动超过阈值时回调 SlideListener
 */
public class SlideFrameLayout extends FrameLayout {

	private SlideListener mSlideListener;
	private boolean ifSlideIng;
	private float startX;
	private float startY;
	Context mContext;

	public SlideFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
	}

	public SlideFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	public SlideFrameLayout(Context context) {
		super(context);
		mContext = context;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		super.onInterceptTouchEvent(ev);
		if (ifSlideIng) {
			return true;
		}
		return false;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			ifSlideIng = false;
			startX = event.getX();
			startY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			ifSlideIng = true;

			break;
		case MotionEvent.ACTION_UP:
			// setSlideListener must have been called before this runs. At density 2, a drag from
			// (10,20) to (100,250) passes, since 90px > 60px and 230px > 200px.
			if ((event.getX() - startX) > ScreenUtil.dpToPx(mContext,30)
					&& (event.getY() - startY) > ScreenUtil.dpToPx(mContext,100)) {
				mSlideListener.onSlideFinish();
			}
			break;
		}
		return super.dispatchTouchEvent(event);
	}

	public static interface SlideListener {
		void onSlideFinish();
	}

	public void setSlideListener(SlideListener listener) {
		mSlideListener = listener;
	}
}
