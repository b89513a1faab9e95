/*
 * A WebView subclass that calls a listener once, on the first measure pass that runs after the
 * listener has been set.
 */
package com.jalvirex.android.app_engine.basic;

import android.content.Context;
import android.view.View;

import com.obdatro.imaster.ui.webview.ImasterWebView;

public class TKWebView extends ImasterWebView {
	
	public interface OnMeasureFinishListener {
		public void onFinish();
	}
	
	/**
	 * Once set, this flag stops onFinish from running again for this instance, even if a new
	 * listener is set later.
	 */
	private boolean mIsMeasureFinishListenerCalled = false;
	private OnMeasureFinishListener mFinishListener = null;
	
	public TKWebView(Context context) {
		super(context);
		measure(View.MeasureSpec.AT_MOST, View.MeasureSpec.AT_MOST);
		if (!mIsMeasureFinishListenerCalled && mFinishListener != null) {
			mFinishListener.onFinish();
			mIsMeasureFinishListenerCalled = true;
		}
	}

	public void setOnMeasureFinishListener(OnMeasureFinishListener listener) {
		mFinishListener = listener;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Fires on the first onMeasure that sees a listener. Later layout passes skip it.
		if (!mIsMeasureFinishListenerCalled && mFinishListener != null) {
			mFinishListener.onFinish();
			mIsMeasureFinishListenerCalled = true;
		}
	}
}
