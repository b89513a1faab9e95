/*
 * A price entry box with minus and plus buttons for a buy or sell order. Each button press steps
 * the typed price down or up by minTradePrice using BigDecimal arithmetic. The step value is also
 * shown as text beside both buttons. setType recolours the buttons and the box red for buying or
 * blue for selling. The limit prices and scale are only stored for callers. isSelfCall is raised
 * whenever a button rewrites the text, so a caller watching the box can tell those edits apart
 * from typing; the caller must clear it with setIsSelfCall.
 */
package com.obdatro.imaster.trade.stockbuy.views;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.trade.updateIdCard.util.DisplayUtil;
import com.jalvirex.aqf.utils.Arith;

import java.math.BigDecimal;

public class StockInputView extends LinearLayout implements View.OnClickListener {
	/**
	 * Step added or subtracted per button press. It is 0 after clearMinTradePrice, so a press then
	 * keeps the same numeric value.
	 */
	private double minTradePrice;

	// 跌停价格
	private double lowLimitPrice;
	// 涨停价格
	private double heightLimitPrice;
	private EditText etPrice;
	private TextView tvLeft;
	private TextView tvRight;
	private View subLayout;
	private View addLayout;
	private Type type = Type.TYPE_BUY;
	public int scale;

	/**
	 * Relies on the child views looked up in initView, which both constructors run before
	 * returning.
	 */
	public void setType(Type type) {
		this.type = type;
		switch (type){
			case TYPE_BUY:
				subLayout.setBackgroundResource(R.color.trade_red);
				addLayout.setBackgroundResource(R.color.trade_red);
				etPrice.setBackgroundResource(R.drawable.trade_inputbox_red);
				break;
			case TYPE_SELL:
				subLayout.setBackgroundResource(R.color.color_blue_main);
				addLayout.setBackgroundResource(R.color.color_blue_main);
				etPrice.setBackgroundResource(R.drawable.trade_inputbox_blue);
				break;
		}
	}

	public enum Type {
		TYPE_BUY, TYPE_SELL
	}


	public StockInputView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs);
	}

	public StockInputView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context, attrs);
	}

	private boolean isSelfCall = false;
	
	private void initView(Context context, AttributeSet attrs) {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflates with attachToRoot true, so the layout's views become children of this
		// LinearLayout and the findViewById calls below can reach them.
		inflater.inflate(R.layout.stock_input_view, this, true);
		etPrice = (EditText) findViewById(R.id.et_price);
		etPrice.setSingleLine();
		etPrice.setMaxLines(1);
		etPrice.setHintTextColor(getResources().getColor(R.color.text_color_gray_9));
		etPrice.setTextColor(getResources().getColor(R.color.text_color_black_new));

		etPrice.addTextChangedListener(new PriceWatcher());
		tvLeft = (TextView) findViewById(R.id.tv_left);
		tvRight = (TextView) findViewById(R.id.tv_right);
		subLayout = findViewById(R.id.sub_layout);
		addLayout = findViewById(R.id.add_layout);
		// Both buttons share this view as their listener; onClick tells them apart by identity.
		subLayout.setOnClickListener(this);
		addLayout.setOnClickListener(this);
	}

	/**
	 * Also stores scale, so getScale reports the digit count last used for display.
	 */
	public void setText(double newPrice, int scale) {
		this.scale=scale;
		
		etPrice.setText(Arith.valueOfMoney(newPrice, scale));
	}

	public void setPrice(String price) {
		etPrice.setText(price);
	}

	/**
	 * The step is shown through Double.toString, so 0.01 appears as "0.01" on both sides.
	 */
	public void setMinTradePrice(double minTradePrice) {
		this.minTradePrice = minTradePrice;
		tvLeft.setText(minTradePrice + "");
		tvRight.setText(minTradePrice + "");
	}

	public void clearMinTradePrice() {
		this.minTradePrice = 0;
		tvLeft.setText("");
		tvRight.setText("");
	}

	public void setMinTradePaddingTop(int padding) {
		if (this.getContext() == null) {
			return;
		}
		if (tvRight == null || tvLeft == null) {
			return;
		}
		padding = DisplayUtil.dip2px(this.getContext(), padding);
		tvLeft.setPadding(0, padding, 0, 0);
		tvRight.setPadding(0, padding, 0, 0);
	}

	public void setButtonPadding(int left, int top, int right, int bottom) {
		if (this.getContext() == null) {
			return;
		}
		if (tvRight == null || tvLeft == null) {
			return;
		}
		left = DisplayUtil.dip2px(getContext(), left);
		top = DisplayUtil.dip2px(getContext(), top);
		right = DisplayUtil.dip2px(getContext(), right);
		bottom = DisplayUtil.dip2px(getContext(), bottom);

		subLayout.setPadding(left, top, right, bottom);
		addLayout.setPadding(left, top, right, bottom);
	}

	public void setText(String price) {
		etPrice.setText(price);
	}

	public void setHint(String hint) {
		etPrice.setHint(hint);
	}

	public String getCurPrice() {
		String s = etPrice.getText().toString().trim();

		return s;
	}

	@Override
	public void onClick(View v) {
		if (v == subLayout) {
			// The minus button passes the negated step, so one method handles both directions.
			onAddClick(-this.minTradePrice);
		} else if (v == addLayout) {
			onAddClick(this.minTradePrice);
		}
	}

	/**
	 * Example: text "10.5" with a step of 0.01 gives 10.5 + 0.01 = 10.51, written back with
	 * addD.scale() of 2. BigDecimal avoids the binary rounding that adding doubles would give.
	 * Empty text counts as 0, so the first plus press shows the step itself.
	 */
	private void onAddClick(double minPrice) {
		String priceStr = etPrice.getEditableText().toString().trim();
		// Text that BigDecimal cannot parse, such as "1.2.3", throws into the empty catch, so the
		// press leaves the text as it was.
		try {
			if (TextUtils.isEmpty(priceStr)) {
				priceStr = "0";
			}
			BigDecimal priceD = new BigDecimal(priceStr);
			BigDecimal addD = new BigDecimal(minPrice + "");
			BigDecimal newVal = priceD.add(addD);
			// Raised before setText, so any listener on the box already sees the flag during the
			// change; it is not reset here.
			isSelfCall = true;
			// A result of zero or below is replaced by "0"; for example "0.01" minus 0.01 shows
			// "0" rather than a negative price.
			if (newVal.doubleValue() > 0) {
				etPrice.setText(Arith.valueOfMoney(newVal.doubleValue(), addD.scale()));
			
			} else {
				etPrice.setText("0");
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Forwards to the inner EditText, so focus listeners follow the price box rather than the
	 * container. A null listener is ignored and the current one stays.
	 */
	@Override
	public void setOnFocusChangeListener(OnFocusChangeListener l) {
		if (etPrice != null && l != null) {
			etPrice.setOnFocusChangeListener(l);
		}
	}

	class PriceWatcher implements TextWatcher {

		@Override
		public void afterTextChanged(Editable s) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

	}

	public EditText getEditText() {
		return etPrice;
	}

	/**
	 * The limit prices are only held here for callers; nothing in this view checks input against
	 * them.
	 */
	public double getHeightLimitPrice() {
		return heightLimitPrice;
	}

	public double getLowLimitPrice() {
		return lowLimitPrice;
	}

	public double getMinTradePrice() {
		return minTradePrice;
	}

	public int getScale() {
		return scale;
	}

	/**
	 * True after any button press until a caller resets it with setIsSelfCall(false).
	 */
	public boolean isSelfCall() {
		return isSelfCall;
	}

	public void setHeightLimitPrice(double heightLimitPrice) {
		this.heightLimitPrice = heightLimitPrice;
	}

	public void setIsSelfCall(boolean isSelfCall) {
		this.isSelfCall = isSelfCall;
	}

	public void setLowLimitPrice(double lowLimitPrice) {
		this.lowLimitPrice = lowLimitPrice;
	}

	public void setScale(int scale) {
		this.scale = scale;
	}

	/**
	 * Limits digits after the decimal point to scale, counted on the existing text when the input
	 * lands after the dot.
	 */
	class PriceInputFilter implements InputFilter {

		/**
		 * Maximum number of digits allowed after the decimal point.
		 */
		int scale;

		public PriceInputFilter(int scale) {
			this.scale = scale;
		}

		/**
		 * Returning null accepts the input unchanged. A deletion arrives as an empty source and is
		 * always accepted.
		 */
		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			if("".equals(source.toString())){
				return null;
			}
			// split drops trailing empty strings, so "12." yields one part and the first decimal
			// digit passes unchecked.
			String[] split = dest.toString().split("\\.");
			// Only input placed after the existing dot is limited; digits typed before it are not
			// counted against scale.
			if(split.length>1 && dstart>dest.toString().indexOf('.')){
				int i = split[1].length();
				// Example with scale 2: dest "12.34" gives i = 2 and over_scale = 2 + 1 - 2 = 1,
				// so a single typed digit is trimmed to nothing and rejected. Dest "12.3" gives
				// over_scale 0, and the digit is accepted.
				int over_scale = i + 1 - scale;
				if(over_scale>0){
					return source.subSequence(start, end - over_scale);
				}
			}
			return null;
		}
	}
}
