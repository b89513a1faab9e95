/*
 * A quantity entry for buying, selling and two repay modes. It shows a line with how many units
 * can be traded, a total-price label and an optional reference line. The mode set by setType picks
 * the hint, the box colour and the wording setMaxNumByRepay writes. The unit word comes from
 * setDisplayUnit or, when that is null, from StockBean.getTradeUnit on the stock type. Callers
 * should set the unit or stock type, and isBond, before calling setType or setMaxNum, since both
 * read them when they write text.
 */
package com.obdatro.imaster.trade.stockbuy.views;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.beans.trade.StockBean;
import com.obdatro.imaster.utils.StringUtils;
import com.obdatro.imaster.widget.StockAmountEditText;
import com.torvotra.ui.common.TouCunSelectView;

public class StockNumInputView extends LinearLayout{

	private TextView tvReferVal;
	private TextView tvTotal;
	private TextView tvMaxNum;
	private StockAmountEditText etNum;
	/**
	 * Decides the hint and the max-line wording; defaults to buying.
	 */
	private Type type = Type.TYPE_BUY_NUM;
	// 投存股票选择
	private TouCunSelectView touCunSelectView;
	private String displayUnit;
	private boolean isBond;
	private String stkType;

	/**
	 * isBond is read only here, so a later setIsBond does not change a hint already set.
	 * setMaxNumByRepay also replaces this hint with unit-based wording.
	 */
	public void setType(Type type) {
		this.type = type;
		switch (type){
			case TYPE_BUY_NUM:
				etNum.setHint(isBond ? "买入张数" : "买入股数");
				etNum.setBackgroundResource(R.drawable.trade_inputbox_red);
				break;
			case TYPE_SELL_NUM:
				etNum.setHint(isBond ? "卖出张数" : "卖出股数");
				etNum.setBackgroundResource(R.drawable.trade_inputbox_blue);
				break;
			case TYPE_REPAY_BUY:
				etNum.setHint("卖出数量");
				etNum.setBackgroundResource(R.drawable.trade_inputbox_blue);
				break;
			case TYPE_REPAY_SELL:
				etNum.setHint("卖出数量");
				etNum.setBackgroundResource(R.drawable.trade_inputbox_blue);
				break;
		}
	}

	public enum Type {
		TYPE_BUY_NUM, TYPE_SELL_NUM, TYPE_REPAY_BUY, TYPE_REPAY_SELL
	}

	public StockNumInputView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs);
	}

	public StockNumInputView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context, attrs);
	}

	private void initView(Context context, AttributeSet attrs) {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.stock_num_input_view, this, true);
		etNum = (StockAmountEditText) findViewById(R.id.et_stock_num);
		tvTotal = (TextView) findViewById(R.id.tv_total_price);
		tvMaxNum = (TextView) findViewById(R.id.tv_max_num);
		tvReferVal = (TextView) findViewById(R.id.tv_refer_price_limit);
		touCunSelectView = (TouCunSelectView) findViewById(R.id.margin_toucun_select);
		etNum.setHintTextColor(getResources().getColor(R.color.text_color_gray_9));
		etNum.setTextColor(getResources().getColor(R.color.text_color_black_new));
	}


	/**
	 * The first seven characters of value are drawn black and the rest blue, so value needs at
	 * least seven characters. An empty value makes the line visible but keeps its previous text.
	 */
	public void setReferView(boolean isShow, String value){
		if(isShow){
			tvReferVal.setVisibility(VISIBLE);

			if(!StringUtils.isEmpty(value)){
				SpannableString spannableString = new SpannableString(value);
				spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_black_new)), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_blue)), 7, value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				tvReferVal.setText(spannableString);
			}
		}else{
			tvReferVal.setVisibility(GONE);
		}
	}
	public void setEditTextKeyBoard(boolean isKeyBoard){
		if(etNum!=null){
			etNum.setKeyBoard(isKeyBoard);
		}
	}
	public String getNum() {
		String s = etNum.getText().toString().trim();
	
		return s;
	}

	/**
	 * Uses a repay count of 0, so in TYPE_REPAY_BUY the line shows zero still to repay.
	 */
	public void setMaxNum(long maxNum) {
		setMaxNumByRepay(0, maxNum);
	}

	/**
	 * A negative maxNum stands for an unknown limit and prints "--" instead of a number.
	 * Otherwise, for example, maxNum 500 in TYPE_SELL_NUM prints "可卖:500" followed by the unit.
	 * repayNum is shown only in TYPE_REPAY_BUY.
	 */
	public void setMaxNumByRepay(long repayNum, long maxNum) {
		switch (type) {
		case TYPE_BUY_NUM:
			if (maxNum < 0) {
				tvMaxNum.setText("可买:--" + getDisplayUnit());
			} else {
				tvMaxNum.setText("可买:" + maxNum + getDisplayUnit());
			}
			etNum.setHint("买入" + getDisplayUnit() + "数");
			break;
		case TYPE_SELL_NUM:
			if (maxNum < 0) {
				tvMaxNum.setText("可卖:--" + getDisplayUnit());
			} else {
				tvMaxNum.setText("可卖:" + maxNum + getDisplayUnit());
			}
			etNum.setHint("卖出" + getDisplayUnit() + "数");
			break;
		case TYPE_REPAY_BUY:
			if (maxNum < 0) {
				tvMaxNum.setText("待还--" + getDisplayUnit() + "  可买:--" + getDisplayUnit());
			} else {
				tvMaxNum.setText("待还" + repayNum + getDisplayUnit() + "  可买:" + maxNum
						+ getDisplayUnit());
			}
			etNum.setHint("卖出" + getDisplayUnit() + "数");
			break;
		case TYPE_REPAY_SELL:
			if (maxNum < 0) {
				tvMaxNum.setText("可卖:--" + getDisplayUnit());
			} else {
				tvMaxNum.setText("可卖:" + maxNum + getDisplayUnit());
			}
			etNum.setHint("卖出" + getDisplayUnit() + "数");
			break;
		}
		// The line is made visible on every call, undoing an earlier setMaxNumVisibility(GONE).
		tvMaxNum.setVisibility(View.VISIBLE);
	}

	/**
	 * An explicit displayUnit wins; null falls back to the unit looked up for stkType as last set
	 * by setStkType, possibly null.
	 */
	private String getDisplayUnit() {
		if (displayUnit == null){
			return StockBean.getTradeUnit(stkType);
		}
		return displayUnit;
	}


	/**
	 * Changes the text only in TYPE_BUY_NUM; other modes keep their current line.
	 */
	public void setFixNum() {
		if(type == Type.TYPE_BUY_NUM){
			tvMaxNum.setText("可买:--");
		}
	}
	
	/**
	 * Resets the buy or sell line to "--"; in the two repay modes the text is left unchanged.
	 */
	public void clearNum() {
		setFixNum();
		if(type == Type.TYPE_SELL_NUM){
			tvMaxNum.setText("可卖:--");
		}
	}
	
	/**
	 * val is not read. TYPE_SELL_NUM shows the sell placeholder, and every other mode, repay
	 * included, shows the buy placeholder.
	 */
	public void clearNum(String val){
		if(type == Type.TYPE_SELL_NUM){
			tvMaxNum.setText("可卖:--");
		}else{
			tvMaxNum.setText("可买:--");
		}
	}
	

	/**
	 * Writes the repay-style line with maxNum as the amount to repay and the buy count as "--",
	 * whatever the current mode.
	 */
	public void setSecurityNum(long maxNum) {
		tvMaxNum.setText("待还" + maxNum + getDisplayUnit() + "  可买:--"
				+ getDisplayUnit());
		etNum.setHint("卖出" + getDisplayUnit() + "数");
		tvMaxNum.setVisibility(View.VISIBLE);
	}

	public void setTotalPrice(String totalPrice) {
		tvTotal.setText(totalPrice);
	}

	public String getText() {
		return etNum.getText().toString();
	}

	public void setText(String text) {
		etNum.setText(text);
	}

	public void setTotalPriceVisibility(int vis) {
		tvTotal.setVisibility(vis);
	}

	public void setMaxNumVisibility(int vis) {
		tvMaxNum.setVisibility(vis);
	}

	public EditText getEditText() {
		return etNum;
	}

	/**
	 * 投存股票选择框
	 */
	public TouCunSelectView getTouCunSelectView() {
		return touCunSelectView;
	}

	public void setDisplayUnit(String displayUnit) {
		this.displayUnit = displayUnit;
	}

	public void setIsBond(boolean isBond) {
		this.isBond = isBond;
	}

	public void setStkType(String stkType) {
		this.stkType = stkType;
	}
}
