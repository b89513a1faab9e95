/*
 * Draws an eleven-row quote ladder inside a text view: five lend rows, a divider row, then five
 * borrow rows, each with a label, a price coloured against the previous close and a quantity.
 * setPriceInfo swaps in a bean and a scale and invalidates the view. onDraw then walks the rows
 * with the startX/startY cursor, mapping each row to a slot in the bean's lists. When a tap lifts
 * on a row, getIndex turns its y into a row index, curSelect records it for the highlight border,
 * and a positive price on that row goes to the listener.
 */
package com.obdatro.imaster.trade.stockbuy.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.trade.stockbuy.beans.StockPriceBean;
import com.obdatro.imaster.utils.PxDpUtils;
import com.jalvirex.aqf.utils.Arith;
import com.jalvirex.aqf.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class BondFiveLevelPriceView extends AppCompatTextView {
	/**
	 * Read from resources in init; red marks prices above yesterdayPrice, green marks prices below
	 * it, and grey marks equal or missing prices.
	 */
	private int COLOR_GRAY;
	private int COLOR_GREEN ;
	private int COLOR_RED ;

	/**
	 * Drawing cursor, reset to the padding corner at the start of each onDraw and moved down one
	 * itemHeight per row.
	 */
	float startX = 0;
	float startY = 0;

	private Paint borderPaint;
	private Paint labelPaint;
	private Paint dividerPaint;
	private Paint pricePaint;
	private Paint numPaint;

	/**
	 * Column widths in pixels, converted from 30, 45 and 45 dp in init.
	 */
	private float labelWidth;
	private float priceWidth;
	private float numWidth;
	float borderPadding = 0;

	private float itemHeight;
	private StockPriceBean stkPriceBean;
	/**
	 * Copied from the bean in setPriceInfo and set to 0 when there is no bean, so every positive
	 * price then draws red.
	 */
	private double yesterdayPrice = 0;
	/**
	 * Passed to Arith.formatStockPrice with each positive price; stays 2 until setPriceInfo
	 * changes it.
	 */
	private int scale = 2;
	private interface idx{
		int SELL_5 = 0;//卖5
	}
	/**
	 * Index of the last tapped row, or -1 for none; onDraw outlines that row with borderPaint.
	 */
	private int curSelect = -1;
	private final String[] lables = {"借出5","借出4","借出3","借出2","借出1","--","借入1","借入2","借入3","借入4","借入5"};
	private OnPriceSelected listener;

	public BondFiveLevelPriceView(Context context) {
		super(context);
		init();
	}

	public BondFiveLevelPriceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public BondFiveLevelPriceView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	/**
	 * Shared by all three constructors. The paints take the view's text size once here, so a text
	 * size set later does not reach them.
	 */
	private void init() {
		COLOR_GRAY = (getResources().getColor(R.color.text_color_333333));
		COLOR_GREEN = (getResources().getColor(R.color.color_12b370));
		COLOR_RED = (getResources().getColor(R.color.color_eb4a38));
		// The default bean holds ten -1 placeholders, so before any data arrives the first draw
		// shows the divider and ten rows of dashes.
		stkPriceBean = new StockPriceBean();
		stkPriceBean.lables = lables;
		labelPaint = new Paint();
		labelPaint.setStyle(Paint.Style.FILL);
		labelPaint.setAntiAlias(true);
		labelPaint.setTextAlign(Paint.Align.LEFT);
		labelPaint.setTextSize(getTextSize());
		labelPaint.setColor(getResources().getColor(R.color.text_color_black_new));

		dividerPaint = new Paint();
		dividerPaint.setStyle(Paint.Style.FILL);
		dividerPaint.setAntiAlias(true);
		dividerPaint.setStrokeWidth(1);
		dividerPaint.setTextAlign(Paint.Align.LEFT);
		dividerPaint.setTextSize(getTextSize());
		dividerPaint.setColor(getResources().getColor(R.color.line_color_item_middle_divider));

		pricePaint = new Paint();
		pricePaint.setStyle(Paint.Style.FILL);
		pricePaint.setAntiAlias(true);
		pricePaint.setTextAlign(Paint.Align.RIGHT);
		pricePaint.setTextSize(getTextSize());

		numPaint = new Paint();
		numPaint.setStyle(Paint.Style.FILL);
		numPaint.setAntiAlias(true);
		numPaint.setTextSize(getTextSize());
		numPaint.setColor(COLOR_GRAY);

		borderPaint = new Paint();
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setAntiAlias(true);
		borderPaint.setStrokeWidth(1);
		borderPaint.setColor(getResources().getColor(R.color.trade_blue));

		labelWidth = PxDpUtils.dip2px(getContext(),30);
		priceWidth = PxDpUtils.dip2px(getContext(),45);
		numWidth = PxDpUtils.dip2px(getContext(),45);

		borderPadding = PxDpUtils.dip2px(getContext(), 3);
	}

	/**
	 * A null bean is replaced by a fresh placeholder bean and yesterdayPrice is reset to 0; a
	 * redraw is scheduled in both cases.
	 */
	public void setPriceInfo(StockPriceBean stkPriceBean,int scale){
		this.stkPriceBean = stkPriceBean;
		this.scale = scale;
		if (null != stkPriceBean ){
			this.yesterdayPrice = stkPriceBean.yesterdayPrice;
			invalidate();
		}else {
			this.stkPriceBean = new StockPriceBean();
			this.yesterdayPrice = 0;
			invalidate();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float height = getHeight();
		float width = getWidth();
		// The eleven rows share the content height equally; for example, 330 px with 15 px top and
		// bottom padding gives 300 / 11 ≈ 27.3 px per row.
		itemHeight = (height - getPaddingBottom() - getPaddingTop()) / 11;
		startX = getPaddingLeft();
		startY = getPaddingTop();

		List<Double>priceList;
		List<Double>amontList;
		if (null != stkPriceBean){
			if (stkPriceBean.priceList != null){
				priceList = stkPriceBean.priceList;
			}else {
				priceList = new ArrayList<>();
			}
			if (stkPriceBean.amontList != null){
				amontList = stkPriceBean.amontList;
			}else {
				amontList = new ArrayList<>();
			}
		}else {
			priceList = new ArrayList<>();
			amontList = new ArrayList<>();
		}

		Paint.FontMetricsInt fontMetrics = labelPaint.getFontMetricsInt();
		int i = 0;
		canvas.save();
		canvas.drawColor(0x00000000);
		// There is one row more than there are prices because row 5 is the divider; the ten
		// default prices give eleven rows.
		int totalItem = priceList.size() + 1;
		while (i < totalItem){
			if (i == 5){
				// Row 5 holds no price, only a line across its vertical middle, inset by
				// borderPadding at each end.
				canvas.drawLine(startX + borderPadding, startY + itemHeight / 2,
						getWidth() - getPaddingLeft() - getPaddingRight() - borderPadding, startY + itemHeight / 2, dividerPaint);
				startY = startY + itemHeight;
				startX = getPaddingLeft();
			}else {
				if (curSelect >= 0 && curSelect == i){
					RectF rectF = new RectF(startX,startY,getWidth() - getPaddingLeft() - getPaddingRight(),startY+itemHeight);
					canvas.drawRect(rectF,borderPaint);
				}
				int pricePosition;
				// Rows above the divider use their own index as the slot, and rows below use one
				// less, so row 6 reads slot 5 and row 10 reads slot 9.
				if (i < 5){
					pricePosition = idx.SELL_5 + i;
				}else {
					pricePosition = idx.SELL_5 + i -1;
				}

				// Centres the text in its row: the row's top and bottom, minus the font's bottom
				// and its negative top, halved.
				float baseLine = (startY + startY + itemHeight - fontMetrics.bottom - fontMetrics.top) / 2;
				String label = stkPriceBean.lables[i];
				canvas.drawText(label, startX + borderPadding, baseLine, labelPaint);
				// pricePaint aligns right, so the price text ends at this x.
				startX = labelWidth + priceWidth;
				String priceStr = "--";
				double  price = priceList.get(pricePosition);
				// Non-positive entries, including the -1 placeholders, draw as a grey dash.
				if (price > 0){
					// For example, against a close of 10.20, a price of 10.50 draws red, 10.00
					// draws green and 10.20 draws grey.
					if (price > yesterdayPrice){
						pricePaint.setColor(COLOR_RED);
					}else if (price < yesterdayPrice){
						pricePaint.setColor(COLOR_GREEN);
					}else {
						pricePaint.setColor(COLOR_GRAY);
					}
					priceStr = Arith.formatStockPrice(price, scale);
				}else {
					pricePaint.setColor(COLOR_GRAY);
				}
				canvas.drawText(priceStr, startX, baseLine, pricePaint);
				Double amountDb = amontList.get(pricePosition);

				String amount = amountDb > 0 ? NumberUtils.formatAmountToChinese(amountDb, 2, true): "--";
				// numPaint keeps left alignment, so subtracting the measured width makes the
				// amount end at the view's right edge.
				canvas.drawText(amount, width - numPaint.measureText(amount), baseLine, numPaint);

				startY = startY + itemHeight;
				startX = getPaddingLeft();
			}
			i++;
		}
		canvas.restore();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (listener != null) {
			// Selection happens only when the finger lifts and only while a listener is
			// registered, so without a listener rows never highlight.
			if (event.getAction() == MotionEvent.ACTION_UP) {
				int index = getIndex(event);
				curSelect = index;
				// Row 5 is the divider, and indexes outside 0 to 10 fall outside the ladder;
				// neither triggers a redraw or the callback.
				if (index>=0&&index<=10 && index != 5){
					postInvalidate();
					// rows below the divider are shifted by one in the price list
					int pricePosition = curSelect >= 5 ? curSelect - 1 : curSelect;
					double  price = stkPriceBean.priceList.get(pricePosition);
					// Zero and -1 placeholders are not reported. The amount passed is
					// always 0.
					if (price > 0){
						listener.onPriceSelected(price,0);
					}
				}
			}
		}
		// Returning true, including for ACTION_DOWN, keeps the gesture on this view so that
		// ACTION_UP arrives.
		return true;
	}

	/**
	 * Rounds y / itemHeight up and subtracts one. With 30 px rows, y = 45 gives 2 - 1 = 1, a
	 * boundary y = 30 gives 0, and y = 0 gives -1.
	 */
	public int getIndex(MotionEvent event) {
		int y = (int) event.getY();
		int itemHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / 11;
		int index = y / itemHeight;
		if (y % itemHeight != 0) {
			index += 1;
		}
		index = index - 1;
		return index;
	}

	/**
	 * Drops the selection and shows a placeholder bean; scale and yesterdayPrice keep their last
	 * values.
	 */
	public void clear() {
		this.curSelect = -1;
		this.stkPriceBean = new StockPriceBean();
		this.invalidate();
	}

	public int getScale(){
		return scale;
	}


	public void setOnPriceSelectedListener(OnPriceSelected listener) {
		this.listener = listener;
	}

	/**
	 * Implemented by the code that calls setOnPriceSelectedListener, to receive the price of a
	 * tapped ladder row.
	 */
	public interface OnPriceSelected{
		void onPriceSelected(double price,long amount);
	}
}
