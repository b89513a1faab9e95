/*
 * Price stepper for a trade order: an editable price field, a minus and a plus button, and two
 * labels for the minimum price step, with the total label hidden. Unlike the amount stepper, it
 * does no arithmetic of its own. Button clicks and every text change go to the ITextWatcher given
 * through setTextWatcher, which computes and writes back the new price. The minimum step, the
 * upper and lower limit prices and the decimal scale are only stored here, for that listener to
 * read through the getters.
 */
package com.obdatro.imaster.hktrade;

import android.content.Context;
import android.text.Editable;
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

public class HKStockInputView extends LinearLayout implements View.OnClickListener {

    public enum Type {
        TYPE_BUY,
        TYPE_SELL
    }

    private EditText etPrice;
    private TextView tvLeft;
    private TextView tvRight;
    private Type type = Type.TYPE_BUY;
    private View subLayout;
    private View addLayout;
    /**
     * Set only by setText(double, int) and passed to Arith.valueOfMoney there to format the price.
     */
    public int scale;
    //最小价格变动单位
    private double minTradePrice;
    //涨停价
    private double heightLimitPrice;
    //跌停价
    private double lowLimitPrice;
    /**
     * Nothing in this class sets this flag; it is only stored and read through isSelfCall and
     * setIsSelfCall.
     */
    private boolean isSelfCall = false;
    /**
     * onClick calls this without a null check, so setTextWatcher must be called before either
     * button can be pressed; afterTextChanged does check for null.
     */
    private ITextWatcher mListener;

    public HKStockInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public HKStockInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Unlike the amount stepper, minus and plus always share the same colour here.
     */
    public void setType(Type type) {
        this.type = type;
        switch (type) {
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

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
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

        subLayout.setOnClickListener(this);
        addLayout.setOnClickListener(this);

        // The total label from the layout is hidden, and both step labels show "--" until
        // setMinTradePrice fills them.
        findViewById(R.id.tv_total).setVisibility(GONE);
        tvLeft.setText("--");
        tvRight.setText("--");
    }

    /**
     * Stores the scale before formatting, so getScale afterwards returns the precision of the
     * shown price.
     */
    public void setText(double price,int scale){
        this.scale = scale;
        etPrice.setText(Arith.valueOfMoney(price,scale));
    }

    public void setPrice(String price){
        etPrice.setText(price);
    }


    /**
     * The labels show the double's Java string form, e.g. 0.01 shows as "0.01" and 0.001 as
     * "0.001".
     */
    public void setMinTradePrice(double minTradePrice) {
        this.minTradePrice = minTradePrice;
        tvLeft.setText(minTradePrice + "");
        tvRight.setText(minTradePrice + "");
    }

    /**
     * Changes only the label text; minTradePrice keeps its old value.
     */
    public void setLeftMinTradePrice(String price) {
        tvLeft.setText(price + "");
    }

    public void setRightMinTradePrice(String price) {
        tvRight.setText(price + "");
    }

    /**
     * The padding argument is in dp and is converted to pixels; the method returns early if the
     * context or either label is missing.
     */
    public void setMinTradePaddingTop(int padding) {
        if (getContext() == null || null == tvRight
                || null == tvLeft){
            return;
        }
        int paddingValue = DisplayUtil.dip2px(getContext(),padding);
        tvLeft.setPadding(0,paddingValue,0,0);
        tvRight.setPadding(0,paddingValue,0,0);
    }


    /**
     * Converts each dp value to pixels and applies the same padding to both the minus and the plus
     * button.
     */
    public void setButtonPadding(int left,int top,int right,int bottom) {
        if (getContext() == null || null == tvRight
                || null == tvLeft){
            return;
        }
        int paddingLeft = DisplayUtil.dip2px(getContext(),left);
        int paddingTop = DisplayUtil.dip2px(getContext(),top);
        int paddingRight = DisplayUtil.dip2px(getContext(),right);
        int paddingBottom = DisplayUtil.dip2px(getContext(),bottom);

        subLayout.setPadding(paddingLeft,paddingTop,paddingRight,paddingBottom);
        addLayout.setPadding(paddingLeft,paddingTop,paddingRight,paddingBottom);
    }

    public void setText(String price){
        etPrice.setText(price);
    }

    public void setHint(String hint){
        etPrice.setHint(hint);
    }

    public String getCurPrice() {
        return etPrice.getText().toString().trim();
    }

    /**
     * Passes the current trimmed text, which may be empty; the listener works out the new price
     * and writes it back.
     */
    @Override
    public void onClick(View v) {
        if (v == subLayout) {
            mListener.onSubClick(getCurPrice());
        } else if (v == addLayout) {
            mListener.onAddClick(getCurPrice());
        }
    }

    public void setTextWatcher(ITextWatcher listener){
        mListener = listener;
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        if (etPrice != null && l != null) {
            etPrice.setOnFocusChangeListener(l);
        }
    }

    class PriceWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override

        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override

        public void afterTextChanged(Editable editable) {
            // Forwards every edit, including writes from setText, setPrice and clear.
            if (mListener != null){
                mListener.afterTextChanged(editable);
            }
        }
    }


    /**
     * Resets only the display; minTradePrice, the limit prices and scale keep their values.
     */
    public void clear(){
        etPrice.setText("");
        tvLeft.setText("--");
        tvRight.setText("--");
    }

    public EditText getEditText() {
        return etPrice;
    }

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

    public boolean isSelfCall() {
        return isSelfCall;
    }

    /**
     * Only stored for the listener to read; nothing here checks prices against the limits.
     */
    public void setHeightLimitPrice(double heightLimitPrice) {
        this.heightLimitPrice = heightLimitPrice;
    }

    public void setIsSelfCall(boolean isSelfCall) {
        this.isSelfCall = isSelfCall;
    }

    public void setLowLimitPrice(double lowLimitPrice) {
        this.lowLimitPrice = lowLimitPrice;
    }

    /**
     * Callback through which the host supplies all stepping logic for this view.
     */
    public interface ITextWatcher{
        void afterTextChanged(Editable editable);
        void onSubClick(String curPrice);
        void onAddClick(String curPrice);
    }
}
