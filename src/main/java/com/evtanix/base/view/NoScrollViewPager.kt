/*
 * A ViewPager that ignores swipe and touch input, so pages change only through code, and a
 * one-argument setCurrentItem switches pages without animation.
 */
package com.evtanix.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class NoScrollViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
	override fun setCurrentItem(item: Int) {
		// Passes smoothScroll as false, so the page jumps straight to the item.
		super.setCurrentItem(item, false)
	}

	/**
	 * 禁用ViewPager 自身的横向滑动
	 */
	override fun canScrollHorizontally(direction: Int): Boolean {
		return false
	}

	override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
		return false
	}

	override fun onTouchEvent(ev: MotionEvent): Boolean {
		return false
	}
}
