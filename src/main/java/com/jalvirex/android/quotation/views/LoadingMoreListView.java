/*
 * A list view that puts a status header in its first, unselectable position and hides it with a
 * negative top padding equal to the header's measured height. Scroll callbacks record whether the
 * first or last item is on screen. Touch events then record where a drag started. On a downward
 * drag from the top they reveal the header in step with the drag and switch it between normal and
 * will-refresh. Releasing in will-refresh calls the listener, which either finishes at once or
 * later calls doneRefresh or doneNoData to hide the header again.
 */
package com.jalvirex.android.quotation.views;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 可以下拉刷新或加载更多的listview。
 */
public class LoadingMoreListView extends ListView implements AbsListView.OnScrollListener {

	/** listview最后一个可见item的标识 **/
	private static final int ITEM_FLAG_LAST = -1;

	/** listview第一个可见item的标识 **/
	private static final int ITEM_FLAG_FIRST = 1;

	/** 可见item没有位于边界的标识 **/
	private static final int ITEM_FLAG_NONE = 0;

	/** 当前可见item的标志，初始为:last **/
	private int itemFlag = ITEM_FLAG_LAST;

	/**
	 * True once a touch start position has been taken for the current gesture; cleared on
	 * ACTION_UP and ACTION_CANCEL so the next gesture records a fresh start.
	 */
	private boolean isRecorded = false;

	/**
	 * Y of the gesture's start in view pixels; it is -1 until the first recorded touch and is only
	 * read while isRecorded is true.
	 */
	private int downY = -1;

	/** 下拉时显示下拉刷新的控件{@link StatusView} **/
	private StatusView refreshView;

	/** 列表拖动时的事件回调接口{@link DynamicListViewListener} **/
	private DynamicListViewListener onRefreshListener;

	/** 下拉距离达到刷新视图高度的该倍数时进入即将刷新状态 **/
	private final float minTimesToRefresh = 1.5f;

	private boolean doMoreWhenUp = false;

	/*
	 * 刷新视图的状态。 none: 还没有用过刷新控件 normal: 普通状态：下拉刷新 willrefresh: 即将（松开）刷新 refreshing: 刷新中
	 * over: 已经没有更多数据
	 */
	enum RefreshStatus{
		none, normal, willrefresh, refreshing, over 
	}

	public interface DynamicListViewListener {
		/**
		 * 到边界松开手时执行回调。 此处要完成：数据请求开启后立刻返回false,表示刷新未完成
		 * 再在数据请求完成的回调中调用LoadingMoreListView的doneRefresh()函数，完成刷新。
		 * 
		 * @param listView
		 *            刷新的Listview
		 * @param topOrBack
		 *            true:向上刷新 false:向下加载更多
		 * @return 刷新操作是否完成 true:完成，ListView将隐藏刷新视图 false:未完成，需再调用doneRefresh结束。
		 */
		boolean onRefreshOrMore(LoadingMoreListView listView, boolean topOrBack);
	}

	public LoadingMoreListView(Context context) {
		super(context);
		initThis(context);
	}

	public LoadingMoreListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initThis(context);
	}

	public LoadingMoreListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initThis(context);
	}

	/**
	 * 初始化控件。添加刷新view到ListView上
	 * 
	 * @param context
	 */
	private void initThis(Context context) {
		// 添加刷新控件
		refreshView = new StatusView(context);
		// The header is already in normal state at this point, so its visible text changes at once
		// to the new normal string.
		refreshView.setStatusStrings("加载更多", "加载数据...", "加载数据中...");
		// 加载listview的第一个item上,且不可选中
		addHeaderView(refreshView, null, false);
		setOnScrollListener(this);
		// Puts the header in normal state and pushes it fully above the list, so nothing shows
		// until a drag.
		doneRefresh();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_CANCEL:
			// On cancel the parent may intercept again, and a partly pulled header (normal or
			// will-refresh) is collapsed; a header that is refreshing or showing no-more-data is
			// left as it is.
			getParent().requestDisallowInterceptTouchEvent(false);
			isRecorded = false;
			if (refreshView.getRefreshStatus() == RefreshStatus.normal
					|| refreshView.getRefreshStatus() == RefreshStatus.willrefresh) {
				doneRefresh();
			}
			break;
		case MotionEvent.ACTION_DOWN:
			// Asks ancestors not to intercept, so the drag stays with this list. The start is
			// recorded at the top when a listener is set and the header is normal, or whenever the
			// last item is visible.
			getParent().requestDisallowInterceptTouchEvent(true);
			if ((!isRecorded && (itemFlag == ITEM_FLAG_FIRST
					&& onRefreshListener != null
					&& refreshView.getRefreshStatus() == RefreshStatus.normal || itemFlag == ITEM_FLAG_LAST))) {
				downY = (int) ev.getY(0);
				isRecorded = true;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// A gesture whose down was not recorded, for example because the list reached the top
			// mid-drag, takes its first qualifying move as the start instead.
			if ((!isRecorded && (itemFlag == ITEM_FLAG_FIRST
					&& onRefreshListener != null
					&& refreshView.getRefreshStatus() == RefreshStatus.normal || itemFlag == ITEM_FLAG_LAST))) {
				downY = (int) ev.getY(0);
				isRecorded = true;
			} else if (isRecorded) {
				// Example with a header 40 px tall: the will-refresh threshold is 40 × 1.5 = 60. A
				// drag of 30 gives top padding (40 − 30) × −1 = −10, so 30 px of the header show.
				// A drag of 70 gives padding +30 and will-refresh.
				int delat = ((int) ev.getY(0)) - downY;
				// Only downward drags while the first item is visible move the header; other drags
				// leave it and the list scrolls through super.
				if (delat > 0 && itemFlag == ITEM_FLAG_FIRST) {
					setSelection(0);// 在下拉时保持顶端显示
					if (delat >= refreshView.height * minTimesToRefresh) {
						// 当滑动距离超过规定的高度时，改为“即将刷新”的状态
						refreshView.setRefreshStatus(RefreshStatus.willrefresh);
					} else {
						refreshView.setRefreshStatus(RefreshStatus.normal);
					}
					refreshView.setPadding(0,
							(refreshView.height - delat) * -1, 0, 0);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			getParent().requestDisallowInterceptTouchEvent(false);
			// On release, will-refresh with a listener starts the refresh and a header still in
			// normal state snaps back hidden; refreshing or over states keep their padding.
			isRecorded = false;
			// 松手之后
			if (onRefreshListener != null
					&& refreshView.getRefreshStatus() == RefreshStatus.willrefresh) {
				doRefresh();
			} else if (refreshView.getRefreshStatus() == RefreshStatus.normal) {
				// 当处于刷新状态时不改变视图高度
				refreshView.setPadding(0, refreshView.height * -1, 0, 0);
			}
			break;
		}
		// Every event still reaches ListView, so normal scrolling and item clicks keep working
		// alongside the header handling.
		return super.onTouchEvent(ev);
	}

	/**
	 * 放手时 回调 加载数据
	 * 
	 * 下拉刷新控件状态 : 加载数据中
	 */
	private void doRefresh() {
		refreshView.setRefreshStatus(RefreshStatus.refreshing);
		// 刷新状态中的视图显示全部
		refreshView.setPadding(0, 0, 0, 0);
		// The listener is always told this is a top refresh (true). Returning true hides the
		// header at once; returning false leaves it expanded in refreshing state until doneRefresh
		// is called.
		if(onRefreshListener.onRefreshOrMore(this, true)) {
			doneRefresh();
		}

	}

	/**
	 * 刷新完成时调用。 下拉刷新控件刷新状态重置 : 正常状态
	 */
	public void doneRefresh() {
		// Also called from outside to end a refresh whose listener returned false.
		refreshView.setRefreshStatus(RefreshStatus.normal);
		refreshView.setPadding(0, refreshView.height * -1, 0, 0);
	}

	/**
	 * 刷新完成后发现没有更多数据
	 */
	public void doneNoData() {
		// Shows the no-more-data text with the header fully expanded, then after 500 ms returns it
		// to normal and hidden. The no-argument Handler binds to the calling thread's Looper, so
		// this must run on a thread that has one, such as the main thread.
		refreshView.setRefreshStatus(RefreshStatus.over);
		refreshView.setPadding(0, 0, 0, 0);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				doneRefresh();
			}
		}, 500);
	}

	public RefreshStatus getRefreshStatus() {
		return refreshView.getRefreshStatus();
	}
	/**
	 * 这个视图包括一个{@link ProgressBar} 和一个
	 * {@link TextView}，在加载更多或刷新时显示的效果。 可以设置ProgressBar视图显示或不显示，TextView的内容
	 * 通过刷新、即将刷新、正在刷新三个状态控制。
	 */
	class StatusView extends LinearLayout {

		/** 这是一个圆形的旋转进度条，在加载中时显示 **/
		private ProgressBar progressBar = null;
		/** 加载更多、加载数据...、加载数据中... **/
		private TextView textView = null;
		/**
		 * Starts at none so the first setRefreshStatus(normal) in initThis differs from it and
		 * actually sets the text and the progress bar visibility.
		 */
		private RefreshStatus refreshStatus = RefreshStatus.none;
		/** 普通状态时的提示文字 **/
		private String normalString = "下拉刷新";
		/** 即将刷新时的提示文字 **/
		private String willrefreshString = "松开刷新";
		/** 刷新中时的提示文字 **/
		private String refreshingString = "正在刷新";
		/** 此视图的高度 **/
		public int height;
		/** 此视图的宽度 **/
		public int width;

		/**
		 * 构建视图本身，包括进度条和文字的显示控件
		 * 
		 * @param context
		 */
		public StatusView(Context context) {
			super(context);
			initThis(context);
		}

		/**
		 * @param context
		 * @param attrs
		 */
		public StatusView(Context context, AttributeSet attrs) {
			super(context, attrs);
			initThis(context);
		}

		private void initThis(Context context) {
			this.setOrientation(LinearLayout.HORIZONTAL);
			this.setGravity(Gravity.CENTER);
			progressBar = new ProgressBar(context);
			progressBar.setLayoutParams(new LinearLayout.LayoutParams(30, 30));
			textView = new TextView(context);
			textView.setPadding(5, 0, 0, 0);
			addView(progressBar);
			addView(textView);
			// 计算视图的宽度和高度并保存
			this.measure(
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			// Measuring with unspecified specs before attachment gives the header's natural size.
			// The list uses height to hide and reveal the header by top padding.
			height = getMeasuredHeight();
			width = getMeasuredWidth();
			setRefreshStatus(RefreshStatus.normal);
		}

		/**
		 * 设置刷新视图的状态。
		 * 
		 * @param refreshStatus
		 *            当前的刷新状态
		 */
		public void setRefreshStatus(RefreshStatus refreshStatus) {
			// Repeated calls with the same status are ignored, so the per-move calls from the
			// touch handler do not reset the text or redraw. The progress bar shows only while
			// refreshing.
			if (this.refreshStatus != refreshStatus) {
				this.refreshStatus = refreshStatus;
				if (refreshStatus == RefreshStatus.refreshing) {
					progressBar.setVisibility(View.VISIBLE);
				} else {
					progressBar.setVisibility(View.GONE);
				}
				refreshStatusString();
				invalidate();
			}
		}

		private void refreshStatusString() {
			switch (refreshStatus) {
			case normal:
				textView.setText(normalString);
				progressBar.setProgress(0);
				break;
			case willrefresh:
				textView.setText(willrefreshString);
				break;
			case refreshing:
				textView.setText(refreshingString);
				break;
			// over uses fixed text that setStatusStrings does not change; none leaves the text as
			// it was.
			case over:
				textView.setText("无更多数据");
			default:
			}
		}

		/**
		 * Re-renders the text of the current status at once.
		 */
		public void setStatusStrings(String normal, String willRf, String doingRf) {
			normalString = normal;
			willrefreshString = willRf;
			refreshingString = doingRf;
			refreshStatusString();
		}

		public RefreshStatus getRefreshStatus() {
			return refreshStatus;
		}

	}

	public boolean isDoMoreWhenUp() {
		return doMoreWhenUp;
	}

	public void setDoMoreWhenUp(boolean doMoreWhenUp) {
		this.doMoreWhenUp = doMoreWhenUp;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
						 int visibleItemCount, int totalItemCount) {
		// Position 0 is the header itself, so FIRST means the header row is at least partly on
		// screen. When the whole list fits, FIRST wins over LAST. Example: first 5, visible 10,
		// total 15 gives LAST.
		if (firstVisibleItem == 0) {
			itemFlag = ITEM_FLAG_FIRST;
		} else if (firstVisibleItem + visibleItemCount == totalItemCount) {
			itemFlag = ITEM_FLAG_LAST;
		} else {
			itemFlag = ITEM_FLAG_NONE;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	public DynamicListViewListener getOnRefreshListener() {
		return onRefreshListener;
	}

	public void setOnRefreshListener(DynamicListViewListener onRefreshListener) {
		this.onRefreshListener = onRefreshListener;
	}

}
