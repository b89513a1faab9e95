/*
 * Draws a block map of board entries: each list received through onReceive is parsed, reformatted,
 * colored by its change value and sorted by the absolute size of its chosen value, then the layout
 * routine splits the view into rectangles whose areas follow those absolute values. layoutLabels
 * then picks, per rectangle, font sizes and which text lines fit, and onDraw paints blocks and
 * labels from those stored choices. Besides data, the view shows a waiting text, a delayed error
 * state with a reload button, or a no-board text, chosen in that priority order in onDraw. Touches
 * resolve to a rectangle on down and up; a tap on one rectangle goes to the click listener or
 * opens a detail page with the whole list, and a tap on the reload button calls the retry
 * listener. Layout needs a measured size and bounds, so data arriving early is laid out again from
 * the kept node list once measurement posts its pass.
 */
package com.evtanix.android.component.firstpage.feedflow.hs.hotbk;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.evtanix.android.component.firstpage.feedflow.hs.hotbk.SquarifiedRectangularTreemap.WrapRect;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.app.event.action.EQAction;
import com.evtanix.app.event.action.EQGotoUnknownFrameAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.app.event.struct.TitleLabelListStruct;
import com.evtanix.lib.text.DecimalFormat;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;
import com.evtanix.util.StockUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 热门板块 -- 热力图 view
 * <p>
 * {@link SquarifiedRectangularTreemap}
 *
 */
public class BankuaiItemView extends View implements BKRequest.BkDataReceive {

	/**
	 * 色块内缩
	 */
	public static final float STROKE_INSET = 1f;
	/**
	 * Delay before postShowEmpty switches to the error state; onReceive removes the pending
	 * switch, so data arriving within 20000 ms keeps the error UI from appearing.
	 */
	public static final int EMPTY_DELAY_MS = 20000;

	/**
	 * These sizes and strings are read once from the application context when the class is
	 * initialized, not from the view's own context.
	 */
	public static final int NAME_SIZE = Utils.getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_17);
	public static final int SMALL_TEXT_SIZE = Utils.getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_8);
	public static final int DATA_TEXT_SIZE = Utils.getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_12);
	public static final int MIN_DATA_SIZE = Utils.getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_7);

	public static final int LINE_GAP = Utils.getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_8);
	public static final int SMALL_GAP = Utils.getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_6);
	public static final int PADDING = Utils.getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_8);
	public static final int BUTTON_WIDTH = Utils.getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_76);
	public static final int BUTTON_HEIGHT = Utils.getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_32);

	// 主力净流入
	public static final String JLR_PREFIX = Utils.getContext().getResources().getString(R.string.hs_hot_bk_jlr);
	// 涨幅
	public static final String ZF_PREFIX = Utils.getContext().getResources().getString(R.string.hs_hot_bk_zf);
	public static final String NO_BK_TEXT = Utils.getContext().getResources().getString(R.string.hs_hot_bk_no_bk);
	public static final String RETRY_TEXT = Utils.getContext().getResources().getString(R.string.hs_hot_bk_retry);
	public static final String WAITING_TEXT = Utils.getContext().getResources().getString(R.string.hs_hot_bk_wait);
	public static final String ERROR_TEXT = Utils.getContext().getResources().getString(R.string.hs_hot_bk_error);
	public static final String RELOAD_TEXT = Utils.getContext().getResources().getString(R.string.hs_hot_bk_reload);

	public static final int TITLE_TEXT_SIZE = Utils.getContext().getResources().getDimensionPixelSize(R.dimen.font_28);
	public static final int BUTTON_TEXT_SIZE = Utils.getContext().getResources().getDimensionPixelSize(R.dimen.font_24);


	/**
	 * 当前选择的字段
	 *
	 */
	public enum Select {
		/**
		 * @comment: 今日
		 * @comment: 3日
		 * @comment: 5日
		 */
		TODAY("今日"), THREEDAY("3日"), FIVEDAY("5日");

		/**
		 * Display label that getCbas and getSelect compare against with TextUtils.equals.
		 */
		String name;

		Select(String name) {
			this.name = name;
		}

		/**
		 * Maps a display label to its key string; a label matching none of the three constants,
		 * including null, gives null.
		 */
		public static String getCbas(String name){
			if(TextUtils.equals(TODAY.name, name)){
				return "today";
			}else if(TextUtils.equals(THREEDAY.name, name)){
				return "day3";
			}else if(TextUtils.equals(FIVEDAY.name, name)){
				return "day5";
			}
			return null;
		}

		/**
		 * Reverse lookup from display label to constant; unknown labels give null, so callers must
		 * handle a missing selection.
		 */
		public static Select getSelect(String name){
			if(TextUtils.equals(TODAY.name, name)){
				return TODAY;
			}else if(TextUtils.equals(THREEDAY.name, name)){
				return THREEDAY;
			}else if(TextUtils.equals(FIVEDAY.name, name)){
				return FIVEDAY;
			}
			return null;
		}
	}

	/**
	 * 数据类型
	 *
	 */
	public enum DataType {

		/**
		 * @comment: 主力净流入
		 * @comment: 主力净流出
		 * @comment: 涨幅地图
		 * @comment: 跌幅地图
		 */
		JLR("主力净流入"), JLC("主力净流出"), ZF("涨幅地图"), DF("跌幅地图");

		String name;

		DataType(String name) {
			this.name = name;
		}

		/**
		 * Same label-to-key mapping as Select.getCbas, for the four data types; null when no label
		 * matches.
		 */
		public static String getCbas(String name){
			if(TextUtils.equals(JLR.name, name)){
				return "mapzhulijlr";
			}else if(TextUtils.equals(JLC.name, name)){
				return "mapzhulijlc";
			}else if(TextUtils.equals(ZF.name, name)){
				return "mapzhangfu";
			}else if(TextUtils.equals(DF.name, name)){
				return "mapdiefu";
			}
			return null;
		}

		/**
		 * Label-to-constant lookup; null for an unknown label.
		 */
		public static DataType getType(String name){
			if(TextUtils.equals(JLR.name, name)){
				return JLR;
			}else if(TextUtils.equals(JLC.name, name)){
				return JLC;
			}else if(TextUtils.equals(ZF.name, name)){
				return ZF;
			}else if(TextUtils.equals(DF.name, name)){
				return DF;
			}
			return null;
		}
	}

	/**
	 * 热图点击监听
	 *
	 */
	public interface OnStockNodeClick {
		/**
		 * 板块点击
		 * @return 如果已处理 返回true 不消费 返回 false
		 */
		boolean onNodeClick(StockNode node);
	}

	/**
	 * 重试监听
	 *
	 */
	public interface OnRetryClick {
		/**
		 * 重试
		 */
		void onRetry();
	}

	/**
	 * Laid-out rectangles in drawing order, read by onDraw, hit-testing and onStockNodeSelected;
	 * layoutStockNodes replaces the whole content in a runnable posted to the UI thread.
	 */
	public List<StockRect> nodeRects = new ArrayList<>();

	/**
	 * One paint shared by every measure and draw call; measureTextWidth and the font-metric
	 * helpers change its text size, so each draw step sets size, color and style again before
	 * drawing.
	 */
	public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	/**
	 * 重新加载按钮 框
	 */
	public RectF retryBounds = new RectF();
	public OnStockNodeClick stockNodeClickListener;
	public OnRetryClick retryClickListener;
	/**
	 * Decides which parsed value sizes and orders the blocks in convertNodes.
	 */
	public DataType dataType = DataType.JLR;
	/**
	 * Decides which day range convertNodes reads its text fields from.
	 */
	public Select select = Select.TODAY;

	/**
	 * 区域 宽高
	 */
	public int viewWidth, viewHeight;

	/**
	 * Movement beyond this, summed over x and y, turns a press into a drag and cancels the pending
	 * click.
	 */
	public int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
	/**
	 * Rectangle under the finger at ACTION_DOWN; a node click needs the same instance under the
	 * finger at ACTION_UP.
	 */
	public WrapRect<StockNode> pressedRect = null;
	public float downX, downY;
	/**
	 * Cleared once a move passes touchSlop; checked at ACTION_UP before a node click fires.
	 */
	public boolean clickEnabled = true;

	/**
	 * 缓存文字 行高
	 */
	public SparseArray<Float> lineHeightCache = new SparseArray<>();
	/**
	 * Descent per pixel text size, filled lazily by getTextBaseline.
	 */
	public SparseArray<Float> descentCache = new SparseArray<>();
	/**
	 * Last converted node list, kept so onMeasure can lay it out again after a size change; null
	 * after empty data or once the error state clears it.
	 */
	public List<StockNode> stockNodes;

	/**
	 * Error-state flag; onDraw gives it priority over data, and isInRetryBounds accepts hits only
	 * while it is set.
	 */
	public volatile boolean showingEmpty = false;
	/**
	 * Full view rectangle used as the layout root; null until the first posted measure pass, and
	 * layoutStockNodes does nothing until it is set.
	 */
	public Rect bounds;
	/**
	 * Loading flag; while set, onDraw shows only the waiting text and onTouchEvent hands every
	 * event to the default handling.
	 */
	public volatile boolean waiting = false;

	/**
	 * True when ACTION_DOWN landed on the reload button; the retry fires only if ACTION_UP lands
	 * there too.
	 */
	public boolean downOnRetry = false;

	/** 是否请求到数据 */
	public boolean dataLoaded = false;

	/**
	 * Switches to the error state and drops current data; postShowEmpty schedules it, and
	 * onReceive removes it when data comes first.
	 */
	public Runnable showEmptyRunnable = new Runnable() {
		@Override
		public void run() {
			showingEmpty = true;
			stockNodes = null;
			nodeRects.clear();
			invalidate();
		}
	};

	public BankuaiItemView(Context context) {
		super(context);
		initPaint();
	}

	public BankuaiItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public BankuaiItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initPaint();
	}

	/**
	 * 计算布局
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Only a real size change starts a new layout; the work is posted so bounds and the layout
		// pass run after measurement returns, and stockNodes is reused so data received before the
		// first measure still gets laid out.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = getMeasuredWidth();
		int height = getMeasuredHeight();
		if (width != viewWidth || height != viewHeight) {
			viewWidth = width;
			viewHeight = height;
			post(new Runnable() {
				@Override
				public void run() {
					bounds = new Rect(0, 0, viewWidth, viewHeight);
					layoutStockNodes(stockNodes);
				}
			});
		}
	}


	public void postShowEmpty() {
		// Removing first keeps repeated calls from stacking timers; then the data is cleared at
		// once when waiting or error is already showing, otherwise the error switch is scheduled
		// after EMPTY_DELAY_MS.
		removeCallbacks(showEmptyRunnable);
		if (waiting || showingEmpty) {
			stockNodes = null;
			nodeRects.clear();
			postInvalidate();
		} else {
			postDelayed(showEmptyRunnable, EMPTY_DELAY_MS);
		}
	}

	/**
	 * Start-up paint state; every draw path in onDraw sets its own color before drawing, so the
	 * blue here is overwritten before use.
	 */
	public final void initPaint() {
		paint.setColor(Color.BLUE);
		paint.setStyle(Paint.Style.FILL);
	}


	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(waiting){
			return super.onTouchEvent(event);
		}
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Claims the gesture so a scrolling parent does not take it while the press may
				// still be a tap; returning true is what makes the view receive the later MOVE and
				// UP events.
				setParentDisallowIntercept(true);
				int downIdx = findNodeIndex(x, y);
				pressedRect = (downIdx >= 0 && downIdx < nodeRects.size()) ?
						nodeRects.get(downIdx) : null;
				clickEnabled = true;

				downOnRetry = isInRetryBounds(x, y);
				downX = x;
				downY = y;
				return true;

			case MotionEvent.ACTION_MOVE:
				// Manhattan distance check: a move of 5 px in x and 4 px in y counts as 9, which
				// passes a slop of 8, gives the gesture back to the parent and cancels the click.
				if (Math.abs(x - downX) + Math.abs(y - downY) > touchSlop) {
					setParentDisallowIntercept(false);
					clickEnabled = false;
				}
				break;
			case MotionEvent.ACTION_UP:
				int upIdx = findNodeIndex(x, y);
				WrapRect<StockNode> upRect = (upIdx >= 0 && upIdx < nodeRects.size()) ?
						nodeRects.get(upIdx) : null;

				// The reload button is checked before nodes; the press must start and end inside
				// retryBounds, and isInRetryBounds also requires the error state.
				if (downOnRetry && isInRetryBounds(x, y)) {
					if (retryClickListener != null) {
						retryClickListener.onRetry();
					}
					return true;
				}else if (pressedRect == upRect && upRect != null && clickEnabled) {
					return onStockNodeSelected(upIdx, pressedRect.value);
				}
				break;

		}
		return super.onTouchEvent(event);
	}

	/**
	 * 所在框 索引
	 */
	public final int findNodeIndex(float x, float y) {
		// Linear scan with inclusive edges, so a point on a shared border matches the earlier
		// rectangle in the list; -1 when no rectangle holds the point, including an empty list.
		for (int i = 0; i < nodeRects.size(); i++) {
			WrapRect wrapRect = nodeRects.get(i);
			if (wrapRect.left <= x && x <= wrapRect.right &&
					wrapRect.top <= y && y <= wrapRect.bottom) {
				return i;
			}
		}
		return -1;
	}

	public boolean isInRetryBounds(float x, float y) {
		// retryBounds is only written in drawEmptyState, so the check is tied to the error state
		// in which that button is drawn.
		return showingEmpty &&
				x >= retryBounds.left && x <= retryBounds.right &&
				y >= retryBounds.top && y <= retryBounds.bottom;
	}

	public boolean onStockNodeSelected(int index, StockNode node) {
		// The listener gets the first chance; only when it is absent or returns false does the
		// view build the navigation itself. Returns true in every path except a null node with no
		// consuming listener.
		if (stockNodeClickListener == null || !stockNodeClickListener.onNodeClick(node)) {
			if (node == null) {
				return false;
			}
			TitleLabelListStruct titleLabelListStruct = new TitleLabelListStruct();
			com.evtanix.lib.utils.data.List codeList = new com.evtanix.lib.utils.data.List();
			com.evtanix.lib.utils.data.List nameList = new com.evtanix.lib.utils.data.List();
			com.evtanix.lib.utils.data.List marketList = new com.evtanix.lib.utils.data.List();
			// Collects code, name and market of every laid-out node in display order, so the
			// opened page gets the whole visible list plus the tapped index.
			for (int i = 0; i < nodeRects.size(); i++) {
				StockNode stockNode = null;
				StockRect rect = nodeRects.get(i);
				if(rect != null){
					stockNode = rect.value;
				}
				if (stockNode != null) {
					codeList.add(stockNode.stockCode);
					nameList.add(stockNode.stockName);
					marketList.add(stockNode.market);
				}
			}

			titleLabelListStruct.setStockListIndex(index);
			titleLabelListStruct.setStockCodeList(codeList);
			titleLabelListStruct.setStockNameList(nameList);
			titleLabelListStruct.setStockMarketIdList(marketList);

			titleLabelListStruct.setSameMarket(StockUtils.isAllAdjacentEqual(marketList));
			HqCoreUtils.setTitleLabelList(titleLabelListStruct);

			// Builds the jump for the tapped node's market and attaches its code, name and market
			// as the stock info before executing the action.
			final EQAction action = EQGotoUnknownFrameAction.createForMarket(2205, node.market);
			final EQBasicStockInfo basicStockInfo = new EQBasicStockInfo(node.stockCode, node.stockName, node.market);
			EQGotoParam param = new EQGotoParam(1, basicStockInfo);
			param.dispatchToAll();
			action.setParam(param);
			HqCoreUtils.executeAction(action);
		}
		return true;
	}


	@Override
	public void onDraw(Canvas canvas) {
		// Order of states: loading, then error, then nothing at all before any data arrives, then
		// the no-board text for an empty result, then the blocks.
		if (waiting) { // 加载中
			drawWaiting(canvas);
			return;
		} else if (showingEmpty) { // 异常UI
			drawEmptyState(canvas);
			return;
		} else if (!dataLoaded) { // 尚未请求到数据
			return;
		}

		// Reached after data arrived but converted to nothing, such as an empty list: convertNodes
		// returns null and layoutStockNodes clears nodeRects. The retry text here is only drawn;
		// taps on it are not accepted, since isInRetryBounds needs the error state.
		if (null == nodeRects || nodeRects.size() == 0) { // 数据为空
			String emptyText = NO_BK_TEXT;
			int textSize = TITLE_TEXT_SIZE;
			float emptyTextWidth = measureTextWidth(emptyText, textSize);
			String retryText = RETRY_TEXT;
			float btnTextWidth = measureTextWidth(retryText, textSize);
			float lineHeight = getLineHeight(textSize);


			paint.setTextSize(textSize);
			paint.setColor(ThemeManager.getColor(getContext(), R.color.gray_666666));
			paint.setStyle(Paint.Style.FILL);

			// 空白文字
			float baseY = ((viewHeight - (lineHeight * 2 + PADDING)) / 2) + lineHeight;
			// The two lines plus PADDING between them are centered as one block; baseY is the
			// bottom of the first line, and getTextBaseline lifts it by the descent.
			float baseLine = getTextBaseline(baseY, textSize);
			canvas.drawText(emptyText, (viewWidth - emptyTextWidth) / 2, baseLine, paint);

			// 重试文字
			canvas.drawText(retryText, (viewWidth - btnTextWidth) / 2, baseLine + lineHeight + PADDING, paint);
		} else {
			if(nodeRects != null){
				paint.setStyle(Paint.Style.FILL);
				// Each block is filled inset by STROKE_INSET on every side, leaving a gap of twice
				// that between blocks sharing an edge, then its labels are drawn from the sizes
				// chosen in layoutLabels.
				for(StockRect node : nodeRects){
					// 设置颜色
					paint.setColor(getResources().getColor(node.value.colorRes));

					// 框大小
					float left = node.left + STROKE_INSET;
					float top = node.top + STROKE_INSET;
					float right = node.right - STROKE_INSET;
					float bottom = node.bottom - STROKE_INSET;
					canvas.drawRect(left, top, right, bottom, paint);

					drawNodeLabels(canvas, node);
				}
			}
		}
	}

	public void drawEmptyState(Canvas canvas) {
		// 错误提示
		String emptyText = ERROR_TEXT;
		float lineHeight = getLineHeight(TITLE_TEXT_SIZE);
		int textSize = TITLE_TEXT_SIZE;
		float emptyTextWidth = measureTextWidth(emptyText, textSize);

		paint.setStyle(Paint.Style.FILL);
		paint.setTextSize(textSize);
		paint.setColor(ThemeManager.getColor(getContext(), R.color.gray_666666));
		// Message line, a half-button gap and the button are centered vertically as one block;
		// baseY is the bottom of the message line.
		float baseY = ((viewHeight - lineHeight - BUTTON_HEIGHT - BUTTON_HEIGHT / 2) / 2) + lineHeight;
		float baseLine = getTextBaseline(baseY, textSize);
		canvas.drawText(emptyText, (viewWidth - emptyTextWidth) / 2, baseLine, paint);
		// 错误提示 end

		// 重新加载
		// 先画框
		float left = (viewWidth / 2) - (BUTTON_WIDTH / 2);
		// Button top sits half a button height below the message line, matching the gap used in
		// the centering above.
		float top = ((viewHeight - lineHeight - BUTTON_HEIGHT - BUTTON_HEIGHT / 2) / 2) + lineHeight + BUTTON_HEIGHT / 2;
		paint.setStrokeWidth(2);
		paint.setColor(ThemeManager.getColor(getContext(), R.color.hx_hangqing_red_E93030));
		paint.setStyle(Paint.Style.STROKE);
		// Rewritten on every draw of this state, so hit-testing follows the button as drawn for
		// the current view size.
		retryBounds.left = left;
		retryBounds.top = top;
		retryBounds.right = left + BUTTON_WIDTH;
		retryBounds.bottom = top + BUTTON_HEIGHT;
		canvas.drawRoundRect(retryBounds, 4, 4, paint);


		// 再画字
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(ThemeManager.getColor(getContext(), R.color.hx_hangqing_red_E93030));
		textSize = BUTTON_TEXT_SIZE;
		lineHeight = getLineHeight(textSize);
		// 重新加载
		emptyText = RELOAD_TEXT;
		emptyTextWidth = measureTextWidth(emptyText, textSize);
		// Centers the button text: the line bottom is placed half of the button height plus line
		// height below the button top.
		baseY = top + ((BUTTON_HEIGHT + lineHeight) / 2);
		baseLine = getTextBaseline(baseY, textSize);
		canvas.drawText(emptyText, left + (BUTTON_WIDTH - emptyTextWidth) / 2, baseLine, paint);
		// 重新加载 end

	}

	public final void setParentDisallowIntercept(boolean disallowIntercept) {
		if (getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(disallowIntercept);
		}
	}


	@Override
	public void onReceive(List<BKRequest.BkNode> datas) {
		// Marks data as received, leaves the error state and removes the pending error switch so
		// it cannot fire after the data.
		dataLoaded = true;
		showingEmpty = false;
		removeCallbacks(showEmptyRunnable);
		// Conversion reads the current select and dataType, so a change to either shows only with
		// the next received list.
		stockNodes = convertNodes(datas);
		layoutStockNodes(stockNodes);
	}

	public void drawWaiting(Canvas canvas) {
		/**
		 * 等待文字
		 * 文字居中
		 */
		String emptyText = WAITING_TEXT;
		int textSize = TITLE_TEXT_SIZE;
		float emptyTextWidth = measureTextWidth(emptyText, textSize);
		float lineHeight = getLineHeight(textSize);

		paint.setTextSize(textSize);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(ThemeManager.getColor(getContext(),
		R.color.gray_666666));
		// 空白文字
		float baseY = ((viewHeight - lineHeight) / 2) + lineHeight;
		// Single line centered vertically; baseY is the line bottom when the line sits in the
		// middle.
		float baseLine = getTextBaseline(baseY, textSize);
		canvas.drawText(emptyText, (viewWidth - emptyTextWidth) / 2, baseLine, paint);
	}

	/**
	 * 获取宽度
	 */
	public float measureTextWidth(String text, int textSize) {
		// Leaves the paint at textSize as a side effect; empty or null text measures 0.
		paint.setTextSize(textSize);
		return TextUtils.isEmpty(text) ? 0 : paint.measureText(text);
	}

	/**
	 * 获取文字高度
	 */
	public synchronized float getLineHeight(int textSize) {
		// Line height is descent minus ascent, cached per pixel size because the same few sizes
		// repeat for every block.
		Float result = lineHeightCache.get(textSize);
		if (result != null) return result;

		paint.setTextSize(textSize);
		Paint.FontMetrics fm = paint.getFontMetrics();
		result = fm.descent - fm.ascent;
		lineHeightCache.put(textSize, result);
		return result;
	}

	/**
	 * Turns the bottom of a line box into a baseline by subtracting the cached descent; the
	 * parameter is that bottom although it is named top.
	 */
	public float getTextBaseline(float top, int textSize) {
		float descent;
		if (descentCache.get(textSize) != null) {
			descent = descentCache.get(textSize);
		} else {
			paint.setTextSize(textSize);
			Paint.FontMetrics fm = paint.getFontMetrics();
			descentCache.put(textSize, fm.descent);
			descent = fm.descent;
		}
		return top - descent;
	}


	public final void drawNodeLabels(Canvas canvas, StockRect node) {
		String nameText = node.nameText;
		String jlrText = node.jlrText;
		String zfText = node.zfText;
		int nameTextSize = node.nameSize;
		int dateTextSize = node.dataSize;
		boolean showJlr = node.showJlr;
		boolean showZf = node.showZf;


		float nameTextWidth = measureTextWidth(nameText, nameTextSize);
		float jlrTextWidth = showJlr ? measureTextWidth(jlrText, dateTextSize) : 0;
		float zfTextWidth = showZf ? measureTextWidth(zfText, dateTextSize) : 0;
		float totalTextHeight;
		float nameTextHeight = getLineHeight(nameTextSize);
		float jlrTextHeight = showJlr ? getLineHeight(dateTextSize) : 0;
		float zfTextHeight = showZf ? getLineHeight(dateTextSize) : 0;


		totalTextHeight = measureLabelHeight(nameTextSize, dateTextSize, showJlr, showZf);

		// baseY, relative to node.top, is the bottom of the name line when the whole stack is
		// centered: a 100 px block with a 40 px stack and a 20 px name line gives 30 + 20 = 50.
		float baseY = (node.bottom - node.top - totalTextHeight) / 2 + nameTextHeight;
		float baseLine = node.top + getTextBaseline(baseY, nameTextSize);
		// The first data line ends LINE_GAP plus its own height below the name; with both lines
		// shown, the change line follows after SMALL_GAP, matching the sum in measureLabelHeight.
		float jlrBaseLine = node.top +
				getTextBaseline(baseY + LINE_GAP + jlrTextHeight, dateTextSize);
		float zfBaseLine = node.top +
				getTextBaseline(baseY + LINE_GAP +
						(showJlr ? jlrTextHeight + SMALL_GAP + zfTextHeight : zfTextHeight), dateTextSize);


		paint.setTextSize(nameTextSize);

		float nodeWidth = node.right - node.left;
		paint.setColor(Color.WHITE);
		// 板块名称
		if (!TextUtils.isEmpty(nameText)) {
			// Each line is centered horizontally with the width measured at its own size.
			canvas.drawText(nameText,
					node.left + (nodeWidth - nameTextWidth) / 2,
					baseLine,
					paint);
		}

		// 主力净流入
		if (showJlr && !TextUtils.isEmpty(jlrText)) {
			// Size reset is needed because the paint still holds the name size from the previous
			// draw.
			paint.setTextSize(dateTextSize);
			canvas.drawText(jlrText,
					node.left + (nodeWidth - jlrTextWidth) / 2,
					jlrBaseLine,
					paint);
		}

		// 涨幅
		if (showZf && !TextUtils.isEmpty(zfText)) {
			paint.setTextSize(dateTextSize);
			canvas.drawText(zfText,
					node.left + (nodeWidth - zfTextWidth) / 2,
					zfBaseLine,
					paint);
		}
	}

	public void setWaiting(boolean waiting) {
		this.waiting = waiting;
		invalidate();
	}

	public void setShowEmpty(boolean empty){
		// Only sets the flag; no redraw is requested here.
		showingEmpty = empty;
	}

	/**
	 * 布局计算
	 */
	public void layoutStockNodes(List<StockNode> nodes) {
		// Needs a measured size and the bounds made by onMeasure's posted runnable; earlier calls
		// are dropped and the later measure pass repeats them from stockNodes.
		if (viewWidth == 0 || viewHeight == 0 || bounds == null) return;
		if (nodes == null) {
			nodeRects.clear();
			postInvalidate();
			return;
		}

		final List<WrapRect<StockNode>> wraps = new ArrayList<>();

		/**
		 * 求 总值 之和 方便计算 占比
		 */
		float totalValue = 0;
		// Sum of absolute values, so negative flows or falls size their blocks just like positive
		// ones.
		for (int i = 0; i < nodes.size(); i++) {
			float absValue = Math.abs(nodes.get(i).sortValue);
			totalValue += absValue;
		}

		for (int i = 0; i < nodes.size(); i++) {
			StockRect stockRect = new StockRect();
			stockRect.index = i;
			stockRect.value = nodes.get(i);
			// Each area is the node's share of the pixel area: in a 300×200 view with absolute
			// values 3 and 1, areas are 45000 and 15000. When every value is zero, all nodes get
			// equal shares.
			stockRect.area = totalValue > 0
					? viewWidth * viewHeight * Math.abs(stockRect.value.sortValue) / totalValue
					: (float) viewWidth * viewHeight / nodes.size();
			wraps.add(stockRect);
		}
		// Root rectangle over the whole view, its area the full pixel count, equal to the sum of
		// node areas.
		WrapRect<StockNode> layoutWrapRect = new WrapRect(bounds);
		layoutWrapRect.area = viewWidth * viewHeight;

		// 按照算法进行布局
		SquarifiedRectangularTreemap.layout(wraps, layoutWrapRect);

		// After the layout call each rectangle's edges are read to fit its labels; the finished
		// list is swapped into nodeRects in a runnable posted to the UI thread, which then
		// redraws.
		final List<StockRect> labelRects = new ArrayList<>();
		for (int i = 0; i < wraps.size(); i++) {
			WrapRect rect = wraps.get(i);
			if (rect instanceof StockRect) {
				StockRect stockRect = (StockRect) rect;
				layoutLabels(stockRect, i);
				labelRects.add(stockRect);
			}
		}

		post(new Runnable() {
			@Override
			public void run() {
				nodeRects.clear();
				nodeRects.addAll(labelRects);
				invalidate();
			}
		});

	}

	/**
	 * Picks, for one laid-out block, the name and data font sizes and which data lines show, and
	 * stores them for drawNodeLabels. Width is checked for the name, then the flow line, then the
	 * change line; a height pass then shrinks sizes or drops lines. When the name cannot fit, it
	 * returns early and the rectangle keeps its defaults, so no text is drawn.
	 */
	public void layoutLabels(StockRect stockRect, int i) {
		if (stockRect == null){
			return;
		}
		StockNode stockNode = stockRect.value;

		// The first label line is the node's stockCode field.
		String nameText = stockNode.stockCode;
		String jlrText = stockNode.mainValueText;

		// Only the first block, holding the largest absolute value after sorting, gets prefixed
		// texts; the width steps fall back to the bare texts when those do not fit.
		if(i <= 0){
			jlrText = JLR_PREFIX + jlrText;
		}
		String zfText = stockNode.changeText;

		if(i <= 0){
			zfText = ZF_PREFIX + zfText;
		}
		float nodeWidth = stockRect.right - stockRect.left;
		float nodeHeight = stockRect.bottom - stockRect.top;


		int maxNameTextSize = NAME_SIZE;
		int maxDateTextSize = DATA_TEXT_SIZE;
		// Room inside the block after PADDING on each side.
		float totalLabelWidth = nodeWidth - PADDING * 2;
		float totalLabelHeight = nodeHeight - PADDING * 2;

		float nameTextWidth = measureTextWidth(nameText, maxNameTextSize);
		float jlrTextWidth = measureTextWidth(jlrText, maxDateTextSize);
		float zfTextWidth = measureTextWidth(zfText, maxDateTextSize);

		boolean showNodeName = !TextUtils.isEmpty(nameText) && nameTextWidth < totalLabelWidth;
		boolean showJlr = !TextUtils.isEmpty(jlrText) && jlrTextWidth < totalLabelWidth;

		boolean showZf = !TextUtils.isEmpty(zfText) && zfTextWidth < totalLabelWidth;

		boolean extraW = false;

		// if 名称长度 > 宽度
		if (nameTextWidth > totalLabelWidth) {
			// 名称 循环递减 找最大的文字大小
			for (int textSize = maxNameTextSize; textSize > 0; textSize--) {
				// 小于最小字体限制 加上 2 * PADDING
				if (textSize < SMALL_TEXT_SIZE && !extraW) {
					// Once the name size drops below SMALL_TEXT_SIZE, the side padding is given
					// back once, widening the limit by 2×PADDING for this and all later width
					// checks.
					totalLabelWidth += PADDING * 2;
					extraW = true;
				}

				nameTextWidth = measureTextWidth(nameText, textSize);
				if (nameTextWidth < totalLabelWidth) {
					maxNameTextSize = textSize;
					showNodeName = true;
					break;
				}
			}
		}

		// Empty names, or names with no fitting size from NAME_SIZE down to 1, leave the block
		// without labels.
		if (!showNodeName) return;

		// 数字文字长度 > 区域长度
		if (jlrTextWidth > totalLabelWidth) {
			// Data size starts no larger than the chosen name size, or exactly at it once the
			// padding was given back.
			if (!extraW) {
				maxDateTextSize = Math.min(DATA_TEXT_SIZE, maxNameTextSize);
			} else {
				maxDateTextSize = maxNameTextSize;
			}

			// 循环递减 直到 < 限制长度 且 > 最短长度
			for (; maxDateTextSize > MIN_DATA_SIZE; maxDateTextSize--) {
				// Sizes are tested down to one above MIN_DATA_SIZE; when none fits,
				// maxDateTextSize ends at MIN_DATA_SIZE and showJlr stays false.
				jlrTextWidth = measureTextWidth(jlrText, maxDateTextSize);

				if (jlrTextWidth < totalLabelWidth) {
					showJlr = true;
					break;
				}
			}

			// 仍然长度超限 切换文字
			if (!showJlr) {
				// Second try with the bare flow text, which differs only for the first block.
				jlrText = stockNode.mainValueText;
				if (!extraW) {
					maxDateTextSize = Math.min(DATA_TEXT_SIZE, maxNameTextSize);
				} else {
					maxDateTextSize = maxNameTextSize;
				}
				// 循环递减 直到 < 限制长度 且 > 最短长度
				for (; maxDateTextSize > MIN_DATA_SIZE; maxDateTextSize--) {
					jlrTextWidth = measureTextWidth(jlrText, maxDateTextSize);

					if (jlrTextWidth < totalLabelWidth) {
						showJlr = true;
						break;
					}
				}
			}
		}

		// total 文字 长度 > 区域长度
		if (zfTextWidth > totalLabelWidth) {
			// 未找到合适大小时 保持原数据字号
			int zfTextSize = showJlr ? maxDateTextSize : Math.min(DATA_TEXT_SIZE, maxNameTextSize);

			// The change line starts from the flow line's size when that line fits, otherwise from
			// the capped name size.
			for (; zfTextSize > MIN_DATA_SIZE; zfTextSize--) {
				zfTextWidth = measureTextWidth(zfText, zfTextSize);

				if (zfTextWidth < totalLabelWidth) {
					showZf = true;
					break;
				}
			}

			if (!showZf) {
				zfText = stockNode.changeText;
				zfTextSize = showJlr ? maxDateTextSize : Math.min(DATA_TEXT_SIZE, maxNameTextSize);
				// 循环递减 直到 < 限制长度 且 > 最短长度
				for (; zfTextSize > MIN_DATA_SIZE; zfTextSize--) {
					zfTextWidth = measureTextWidth(zfText, zfTextSize);

					if (zfTextWidth < totalLabelWidth) {
						showZf = true;
						break;
					}
				}
			}
			if (showZf) {
				// Both data lines share dataSize, so the change line's fitting size replaces the
				// flow line's even if that one fit larger.
				maxDateTextSize = zfTextSize;
			}
		}
		// 文字 固定大小之后，检测文字高度

		float labelHeight = measureLabelHeight(maxNameTextSize, maxDateTextSize, showJlr, showZf);
		// Height pass: each round shrinks name and data sizes by one, data no lower than
		// MIN_DATA_SIZE, until the stack is under the inner height. With data at its floor and
		// still too tall, the change line is dropped first and sizes restart from the width
		// results, then the flow line.
		if (labelHeight > totalLabelHeight) {
			int curNameTextSize = maxNameTextSize;
			int curDateTextSize = maxDateTextSize;

			// The loop ends only through the break or the return, since curDateTextSize never goes
			// below MIN_DATA_SIZE.
			while (curDateTextSize >= MIN_DATA_SIZE) {
				if (curNameTextSize > 0) {
					curNameTextSize--;
				} else {
					// A name size of 0 restarts from SMALL_TEXT_SIZE or the width result if that
					// is smaller.
					curNameTextSize = Math.min(maxNameTextSize, SMALL_TEXT_SIZE);
				}

				// With only the name left and at SMALL_TEXT_SIZE or less, the padding leaves the
				// height limit and the name shrinks one extra step; at 0 the block gets no labels.
				if(!showJlr && !showZf && curNameTextSize <= SMALL_TEXT_SIZE){
					totalLabelHeight = nodeHeight;
					curNameTextSize--;

					if(curNameTextSize <= 0) return;
				}

				if (curDateTextSize > MIN_DATA_SIZE) {
					curDateTextSize--;
				}else{
					curDateTextSize = MIN_DATA_SIZE;
				}

				labelHeight = measureLabelHeight(curNameTextSize, curDateTextSize, showJlr, showZf);
				// 小于区域长度
				if (labelHeight < totalLabelHeight) {
					break;
				} else {
					if(curDateTextSize <= MIN_DATA_SIZE){
						if(showZf){
							showZf = false;
							curDateTextSize = maxDateTextSize;
							curNameTextSize = maxNameTextSize;
							continue;
						}
						if(showJlr){
							curDateTextSize = maxDateTextSize;
							curNameTextSize = maxNameTextSize;
							showJlr = false;
						}
					}

				}
			}

			maxDateTextSize = curDateTextSize;
			maxNameTextSize = curNameTextSize;
		}
		// Results are written only on this path; the early returns leave the defaults.
		stockRect.nameSize = maxNameTextSize;

		stockRect.dataSize = maxDateTextSize;
		stockRect.showJlr = showJlr;
		stockRect.showZf = showZf;
		stockRect.nameText = nameText;
		stockRect.jlrText = jlrText;
		stockRect.zfText = zfText;
	}

	/**
	 * Stack height used by both layoutLabels and drawNodeLabels: name line, each shown data line,
	 * LINE_GAP once any data line shows, SMALL_GAP only between two data lines. A 20 px name with
	 * two 14 px data lines gives 20 + 28 + SMALL_GAP + LINE_GAP.
	 */
	public float measureLabelHeight(int maxNameTextSize, int maxDateTextSize, boolean showJlr, boolean showZf) {
		float nameTextHeight = getLineHeight(maxNameTextSize);
		float jlrTextHeight = showJlr ? getLineHeight(maxDateTextSize) : 0;
		float zfTextHeight = showZf ? getLineHeight(maxDateTextSize) : 0;

		float totalTextHeight = nameTextHeight;
		totalTextHeight += jlrTextHeight;
		totalTextHeight += zfTextHeight;
		totalTextHeight += showJlr && showZf ? SMALL_GAP : 0;
		totalTextHeight += showZf || showJlr ? LINE_GAP : 0;
		return totalTextHeight;
	}

	/**
	 * 板块 颜色
	 */

	public final int getChangeColorRes(float value) {
		// Exactly 0 has its own color; other bands have exclusive lower bounds, so 0.05 falls in
		// the 0.02 band, 0.03 picks node_2 and -0.06 picks node_7.
		if (Float.compare(value, 0f) == 0) {
			return R.color.hs_hot_bk_node_4;
		}
		if (value > 0.05) {
			return R.color.hs_hot_bk_node_1;
		} else if (value > 0.02) {
			return R.color.hs_hot_bk_node_2;
		} else if (value > 0) {
			return R.color.hs_hot_bk_node_3;
		} else if (value > -0.02) {
			return R.color.hs_hot_bk_node_5;
		} else if (value > -0.05) {
			return R.color.hs_hot_bk_node_6;
		}
		return R.color.hs_hot_bk_node_7;
	}

	public final String formatValue(float value, boolean shouldAddPercent) {
		String result;
		// Absolute values above 100000000 are divided by 100000000 and suffixed 亿, those from
		// 10000 up divided by 10000 and suffixed 万, both ignoring shouldAddPercent; so 150000000
		// becomes 1.5 with 亿, and exactly 100000000 takes the 万 branch.
		NumberFormat nf = new DecimalFormat("0.00");
		final float data = Math.abs(value);
		if (data > 100000000) {
			result = nf.format(value / 10000 / 10000) + "亿";
		} else if (data >= 10000) {
			result = nf.format(value / 10000) + "万";
		} else {
			if (shouldAddPercent) {
				result = nf.format(value * 100) + "%";
			} else {
				result = nf.format(value);
			}
		}
		// Sign is forced: zero and positives get a leading + unless present, negatives get - when
		// the formatted text lacks it.
		if (Float.compare(value, 0f) >= 0) {
			if (!result.startsWith("+")) {
				result = "+" + result;
			}
		} else {
			if (!result.startsWith("-")) {
				result = "-" + result;
			}
		}
		return result;
	}

	/**
	 * 数据转换
	 */

	public final List<StockNode> convertNodes(List<BKRequest.BkNode> datas) {

		// Null or empty input gives null, which layoutStockNodes treats as no blocks.
		if (datas == null || datas.size() == 0) return null;
		List<StockNode> nodes = new ArrayList<>();
		for (BKRequest.BkNode data : datas) {
			StockNode node = new StockNode();
			node.stockCode = data.name;
			node.stockName = data.code;
			node.market = data.latestPrice;

			switch (select) {
				case TODAY:
					node.mainValueText = data.todayNet;
					node.changeText = data.todayRange;
					break;
				case THREEDAY:
					node.mainValueText = data.threeDayNet;
					node.changeText = data.threeDayRange;
					break;
				case FIVEDAY:
					node.mainValueText = data.fiveDayNet;
					node.changeText = data.fiveDayRange;
					break;
			}

			// Texts are parsed and formatted again so every block shows the same unit style and
			// explicit sign.
			float value = parseValue(node.changeText);
			float mainValue = parseValue(node.mainValueText);
			node.mainValueText = formatValue(mainValue, false);
			node.changeText = formatValue(value, true);

			/**
			 *@comment #0 主力净流入 取主力净流入的值
			 *@comment #1 主力净流出 取主力净流入的值
			 *@comment #2 涨幅地图 取涨幅的值
			 *@comment #3 跌幅地图 取涨幅的值
			 */
			switch (dataType) {
				case JLR:
				case JLC:
					node.sortValue = mainValue;
					break;
				case ZF:
				case DF:
					node.sortValue = value;
					break;
			}

			// Color always follows the change value, whatever dataType sizes the block.
			node.colorRes = getChangeColorRes(value);

			nodes.add(node);
		}
		// 按照 sortValue 绝对值 降序排序
		Collections.sort(nodes, new Comparator<StockNode>() {
			@Override
			public int compare(StockNode o1, StockNode o2) {
				// Descending by absolute value; ties return 0 and Collections.sort is stable, so
				// equal values keep their input order.
				float d1 = Math.abs(o1.sortValue), d2 = Math.abs(o2.sortValue);

				if (d1 > d2) return -1;
				else if (d1 < d2) return 1;
				return 0;
			}
		});

		return nodes;
	}

	/**
	 * The last character is read as a unit: % divides by 100, 万 multiplies by 10000, 亿 by
	 * 100000000, so 3.5% gives 0.035 and 1.2亿 gives 120000000. Any other last character makes the
	 * whole text be parsed, as for 12; unparsable text gives 0.
	 */
	public final float parseValue(String text) {
		if (TextUtils.isEmpty(text)) {
			return 0;
		}
		int length = text.length();
		/**
		 * 拆分 单位 和 字符
		 */
		String number = text.substring(0, length - 1);
		// A text that is only a unit, such as %, leaves an empty number part, which fails to parse
		// and counts as 0.
		float numberValue = 0;
		try {
			numberValue = Float.valueOf(number);
		} catch (NumberFormatException e) {
			numberValue = 0;
		}

		String unit = text.substring(length - 1, length);
		switch (unit) {
			case "%":
				return numberValue / 100F;
			case "万":
				return numberValue * 10000F;
			case "亿":
				return numberValue * 10000F * 10000F;
		}
		try {
			return Float.valueOf(text);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public DataType getDataType() {
		return dataType;
	}

	/**
	 * Takes effect at the next convertNodes call; blocks already laid out keep their sizes.
	 */
	public void setDataType(DataType dataType) {
		this.dataType = dataType;
	}

	public Select getSelect() {
		return select;
	}

	/**
	 * Takes effect at the next convertNodes call; current texts stay until new data arrives.
	 */
	public void setSelect(Select select) {
		this.select = select;
	}

	public OnStockNodeClick getStockNodeClick() {
		return stockNodeClickListener;
	}

	public void setStockNodeClick(OnStockNodeClick stockNodeClick) {
		this.stockNodeClickListener = stockNodeClick;
	}

	public OnRetryClick getOnRetryClick() {
		return retryClickListener;
	}

	public void setOnRetryClick(OnRetryClick onRetryClick) {
		retryClickListener = onRetryClick;
	}

	/**
	 * Converted entry: display texts, color resource, the signed value whose absolute size sets
	 * area and order, and the market string passed on navigation.
	 */
	public class StockNode {
		public String stockCode;
		public String stockName;
		public String mainValueText;
		public String changeText;
		public int colorRes;
		public float sortValue;
		public String market;
	}

	/**
	 * Rectangle filled by the layout routine plus the label choices from layoutLabels; zero sizes
	 * and false flags remain when no label fits.
	 */
	public class StockRect extends WrapRect<StockNode> {
		public String nameText;
		public String jlrText;
		public String zfText;

		public int nameSize = 0;
		public int dataSize = 0;
		public boolean showJlr = false;
		public boolean showZf = false;
	}

}
