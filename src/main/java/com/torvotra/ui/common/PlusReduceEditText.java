/*
 * Numeric input with plus and minus buttons for a fast-trade form, styled by an input kind (price
 * or amount) and a trade direction (buy or sell). setType records both values, and refreshViews
 * recolours the buttons and edit background and sets the hint. Each button tap reads the text,
 * adds or subtracts calculationUnit using BigDecimal and writes the result back, clamped at 0.
 * calculationUnit starts at 0, so a tap cannot change a positive value until setMinTradePrice
 * gives a step.
 */
package com.torvotra.ui.common;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obdatro.imaster.R;
import com.obdatro.imaster.market.fastTrade.FastTradeNetInterface;
import com.jalvirex.aqf.utils.Arith;

import java.math.BigDecimal;

public class PlusReduceEditText extends LinearLayout implements View.OnClickListener {
    public static final String TYPE_AMOUNT = "edit_type_amount";
    public static final String TYPE_PRICE = "edit_type_price";

    private ImageView plusBtn;
    private ImageView reduceBtn;
    private EditText editText;

    /**
     * Must be set through setType before refreshViews runs, because refreshViews switches on it.
     */
    private EDITTEXT_TYPE type;//类型
    /**
     * Defaults to BUY, which selects the red styling.
     */
    private FastTradeNetInterface.TRADE_DIRECTION trade_direction = FastTradeNetInterface.TRADE_DIRECTION.BUY;//买入还是卖出
    private double calculationUnit = 0;//计算单位
    private int scale = 2;
    private boolean showSystemKeyboard = false;
    public enum EDITTEXT_TYPE {
        TYPE_PRICE,
        TYPE_AMOUNT
    }

    public PlusReduceEditText(Context context) {
        super(context);
        initView(context,null);
    }

    public PlusReduceEditText(Context context, AttributeSet attrs) {
        super(context,attrs);
        initView(context,attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_plus_reduce_edittext, this, true);
        plusBtn = (ImageView) findViewById(R.id.btn_plus);
        reduceBtn = (ImageView) findViewById(R.id.btn_reduce);
        editText = (EditText) findViewById(com.obdatro.common.R.id.plus_reduce_et);
        plusBtn.setOnClickListener(this);
        reduceBtn.setOnClickListener(this);

        // Stores the flag, currently false, as the EditText's tag.
        editText.setTag(showSystemKeyboard);
    }

    public void refreshViews() {
        // Buy uses the plain plus and minus icons with a red background, and sell uses the blue
        // ones; the hint names a buy or sell price or amount.
        switch(trade_direction){
            case BUY:
                switch (type) {
                    case TYPE_PRICE:
                        plusBtn.setImageResource(R.drawable.trading_plus);
                        reduceBtn.setImageResource(R.drawable.trading_less);
                        editText.setBackgroundResource(R.drawable.bg_fast_trade_edit_red);
                        editText.setHint("买入价格");
                        break;
                    case TYPE_AMOUNT:
                        plusBtn.setImageResource(R.drawable.trading_plus);
                        reduceBtn.setImageResource(R.drawable.trading_less);
                        editText.setBackgroundResource(R.drawable.bg_fast_trade_edit_red);
                        editText.setHint("买入数量");
                        break;
                }
                break;
            case SELL:
                switch (type) {
                    case TYPE_PRICE:
                        plusBtn.setImageResource(R.drawable.trading_plusblue);
                        reduceBtn.setImageResource(R.drawable.trading_lessblue);
                        editText.setBackgroundResource(R.drawable.bg_fast_trade_edit_blue);
                        editText.setHint("卖出价格");
                        break;
                    case TYPE_AMOUNT:
                        plusBtn.setImageResource(R.drawable.trading_plusblue);
                        reduceBtn.setImageResource(R.drawable.trading_lessblue);
                        editText.setBackgroundResource(R.drawable.bg_fast_trade_edit_blue);
                        editText.setHint("卖出数量");
                        break;
                }
                break;
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_plus) {
            if (editText != null) {
                calPrice(editText,calculationUnit);
            }
        } else if (id == R.id.btn_reduce) {
            if (editText != null) {
                // Minus passes the negated step, so both buttons share calPrice.
                calPrice(editText, -calculationUnit);
            }
        }
    }

    /**
     * 加减计算
     * @param editText 输入框
     * @param step 计算单位
     */
    private void calPrice(EditText editText,double step){

        String str = editText.getEditableText().toString().trim();
        // Text that is not a decimal number makes BigDecimal throw; the exception is swallowed and
        // the field keeps its text.
        try {
            // Empty input counts as 0, so the first plus tap on an empty field gives one step.
            str = TextUtils.isEmpty(str)?"0":str;//未输入价格则赋值为0开始计算
            // The step goes through its decimal string rather than new BigDecimal(double), so 0.01
            // adds exactly 0.01 instead of its binary expansion; for example "1.5" plus 0.01 gives
            // 1.51.
            BigDecimal value = new BigDecimal(str).add(new BigDecimal(""+step));
            String ret = "";
            // A result that is not positive becomes "0". A price keeps its decimal digits, while
            // an amount is truncated toward zero: for example 2.7 plus 1 is 3.7 and shows as "3".
            if(value.doubleValue()>0){
                ret = type==EDITTEXT_TYPE.TYPE_PRICE?""+value.toString():""+value.toBigInteger();
            }else{
                ret = "0";
            }
            editText.setText(ret);
            Editable etext = editText.getEditableText();
            // Moves the cursor to the end of the new text.
            editText.setSelection(etext.length());
        }catch (Exception e){
        }
    }

    public void setType(EDITTEXT_TYPE type, FastTradeNetInterface.TRADE_DIRECTION direction) {
        this.type = type;
        this.trade_direction = direction;
        // The styling is applied at once from the new type and direction.
        refreshViews();
    }

    public void setText(double value,int scale){
        // Formatting uses the scale argument passed here, not the scale field.
        editText.setText(Arith.valueOfMoney(Double.valueOf(value),scale));
    }

    public void setHint(String hint){
        editText.setHint(hint);
    }

    public void setText(String input){
        editText.setText(input);
    }

    /**
     * Returns the raw, untrimmed text, or an empty string if the field is missing.
     */
    public String getValue(){
        String value = "";
        if(editText!=null){
            value=editText.getText().toString();
        }
        return value;
    }

    public EditText getEditText(){
        return editText;
    }

    public void setMinTradePrice(double price){
        // Sets the step that each plus or minus tap adds or subtracts.
        this.calculationUnit = price;
    }

    public void setScale(int scale){
        this.scale = scale;
    }
}
