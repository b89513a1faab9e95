/*
 * A horizontal scroller that mirrors its offset onto a paired title scroller and, once a touch
 * ends and scrolling settles, snaps to a column taken from the first row of a paired RecyclerView.
 * setScrollView supplies both partners; without them nothing is mirrored and setOffset finds no
 * columns. initBodyLefts caches column positions in lefts and widths and is refreshed on layout,
 * overscroll and nested-scroll stop. On touch up or cancel, a Handler samples the offset every 100
 * ms until two samples match, then calls setOffset.
 */
package com.obdatro.basics.uikit.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

public class SyncHorizontalScrollView extends HorizontalScrollView {
	/**
	 * Left edges of the children of the first child of the body's first item view, indexed alike
	 * with widths; null until such a row is found.
	 */
	private int[] lefts;
	private int[] widths;
	private RecyclerView body;
	private HorizontalScrollView title;

	private static int touchEventId = 1;
	/**
	 * Offset from the previous sample; the poller compares it with getScrollX to tell when
	 * scrolling has stopped.
	 */
	private int upX;
	private Handler handler;
	/**
	 * Holds the view through a WeakReference so a pending delayed message does not pin it;
	 * messages arriving after the view is collected are dropped.
	 */
	private static class CheckOverScroll extends Handler {
		private final WeakReference<SyncHorizontalScrollView> reference;
		public CheckOverScroll(SyncHorizontalScrollView comment) {
			super();
			reference = new WeakReference<>(comment);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (reference.get() == null) return;
			if (msg.what == touchEventId) {
				// Still moving: store the new offset and sample again in 100 ms; when two samples
				// 100 ms apart match, the scroll has settled and setOffset snaps.
				if (reference.get().upX != reference.get().getScrollX()) {
					reference.get().upX = reference.get().getScrollX();
					sendEmptyMessageDelayed(
							touchEventId,
							100
					);
				} else {
					reference.get().setOffset();
				}
			}
		}
	}

	private void initHandler() {
		if (handler == null) {
			handler = new CheckOverScroll(this);
		}
	}

	public SyncHorizontalScrollView(Context context) {
		super(context);
		initHandler();
	}

	public SyncHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initHandler();
	}

	@Override
	protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
		super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);

		// Refresh the column cache first, then copy the same offset to the title so the header
		// scrolls with this view.
		initBodyLefts();
		if (title != null) {
			title.scrollTo(scrollX, scrollY);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Columns are only re-read when the left position passed in is positive.
		if (l > 0)
			initBodyLefts();
	}

	@Override
	public void stopNestedScroll() {
		super.stopNestedScroll();
		initBodyLefts();
	}

	private void setOffset() {
		if (widths == null || lefts == null) return;
		// current is the right edge of the visible window in content coordinates.
		int current = getScrollX() + getWidth();;

		// last is the midpoint of the final column. Columns at 0 and 200, each 200 wide: at
		// scrollX 90 the first midpoint 100 is at or past 90, so it snaps to 0; at 110 it snaps to
		// 200.
		int last = lefts[lefts.length - 1] + widths[widths.length - 1] / 2;
		if (current <= last) {
			for (int i = 0; i < lefts.length; i++) {
				if (lefts[i] + widths[i] / 2 >= getScrollX()) {
					smoothScrollTo(lefts[i], 0);
					return;
				}
			}
		} else {
			// The range minus the view width is the largest reachable scrollX, so this settles at
			// the far end.
			smoothScrollTo(computeHorizontalScrollRange() - getWidth(), 0);
		}
	}

	private void initBodyLefts() {
		if (body != null) {
			View bodyView = body.getChildAt(0);
			if (bodyView != null && bodyView instanceof ViewGroup) {
				ViewGroup bodyViewGroup = (ViewGroup) bodyView;
				if (bodyViewGroup.getChildAt(0) == null
						|| !(bodyViewGroup.getChildAt(0) instanceof ViewGroup)) return;
				ViewGroup viewGroup = (ViewGroup) bodyViewGroup.getChildAt(0);
				// The cache is rebuilt only when the child count changes, so a row with the same
				// count but moved children keeps the old values.
				if (lefts == null || lefts.length != viewGroup.getChildCount()) {
					lefts = new int[viewGroup.getChildCount()];
					widths = new int[viewGroup.getChildCount()];
					for (int i = 0; i < viewGroup.getChildCount(); i++) {
						lefts[i] = viewGroup.getChildAt(i).getLeft();
						widths[i] = viewGroup.getChildAt(i).getWidth();
					}
				}
			}
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return super.onInterceptTouchEvent(ev);
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Polling starts when the finger lifts because a fling may keep scrolling after the touch
		// ends.
		if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
			upX = getScrollX();
			handler.sendEmptyMessageDelayed(touchEventId, 100);
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * Either argument may be null; a null title skips mirroring and a null body leaves the column
	 * cache empty, so no snapping happens.
	 */
	public void setScrollView(HorizontalScrollView title, RecyclerView body) {
		this.title = title;
		this.body = body;
	}

}
