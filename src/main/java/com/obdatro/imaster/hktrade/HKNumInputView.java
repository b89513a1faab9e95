/*
 * Quantity stepper for a trade order: it inflates a layout holding an amount field, a minus and a
 * plus button, two labels that show the trade unit, and a total-price label. Plus and minus clicks
 * parse the typed amount and move it to a multiple of tradeUnit, which defaults to 100. After
 * every edit, the inner watcher enables minus only when the amount is non-empty and not "0", then
 * recolours the controls for the buy or sell side. isSelfCall is set just before each stepper
 * write and cleared by that watcher once the write lands.
 */
package com.obdatro.imaster.hktrade;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.widget.StockAmountEditText;

public class HKNumInputView extends LinearLayout implements View.OnClickListener {

    /**
     * Picks the colour scheme used by setType: red resources for buying, blue for selling.
     */
    public enum Type {
        TYPE_BUY,
        TYPE_SELL
    }

    private StockAmountEditText etAmount;
    private TextView tvLeft;
    private TextView tvRight;
    /**
     * Kept so the text watcher can call setType(type) again and refresh the minus button's colour
     * after its enabled state changes.
     */
    private Type type = Type.TYPE_BUY;
    private View subLayout;
    private View addLayout;
    //交易单位
    private int tradeUnit = 100;
    private boolean isSelfCall = false;
    /**
     * Mirrors the minus button's enabled state; setType reads it to choose the normal or dimmed
     * background.
     */
    private boolean subEnable = false;

    /**
     * Both constructors run initView, so every child view exists before any public setter is
     * called.
     */
    public HKNumInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public HKNumInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Only the minus background depends on subEnable; plus and the field always get the full
     * colour for the side.
     */
    public void setType(Type type) {
        this.type = type;
        switch (type) {
            case TYPE_BUY:
                if(subEnable){
                    subLayout.setBackgroundResource(R.color.trade_red);
                }else {
                    subLayout.setBackgroundResource(R.color.trade_dis_red);
                }
                addLayout.setBackgroundResource(R.color.trade_red);
                etAmount.setBackgroundResource(R.drawable.hk_num_input_et_red_bg);
                break;
            case TYPE_SELL:
                if(subEnable){
                    subLayout.setBackgroundResource(R.color.color_blue_main);
                }else{
                    subLayout.setBackgroundResource(R.color.trade_dis_blue);
                }
                addLayout.setBackgroundResource(R.color.color_blue_main);
                etAmount.setBackgroundResource(R.drawable.hk_num_input_et_blue_bg);
                break;

        }
    }

    /**
     * Only toggles clickability; the colour changes only when setType runs afterwards, as the
     * watcher does.
     */
    public void setSubEnable(boolean enable){
        this.subEnable = enable;
        subLayout.setEnabled(enable);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the inflated children become children of this view and the
        // findViewById calls below resolve them.
        inflater.inflate(R.layout.hk_stock_num_input_view, this, true);
        etAmount = (StockAmountEditText) findViewById(R.id.et_stock_num);
        etAmount.setSingleLine();
        etAmount.setMaxLines(1);
        etAmount.setHintTextColor(getResources().getColor(R.color.text_color_gray_9));
        etAmount.setTextColor(getResources().getColor(R.color.text_color_black_new));

        etAmount.addTextChangedListener(new PriceWatcher());
        tvLeft = (TextView) findViewById(R.id.tv_left);
        tvRight = (TextView) findViewById(R.id.tv_right);
        subLayout = findViewById(R.id.sub_layout);
        addLayout = findViewById(R.id.add_layout);
        this.tvTotal = (TextView)findViewById(R.id.tv_total);

        subLayout.setOnClickListener(this);
        addLayout.setOnClickListener(this);
        // The minus button starts disabled, because the field starts empty.
        setSubEnable(false);
    }

    public void setText(int amount){
        etAmount.setText(amount + "");
    }

    /**
     * A unit of 0 makes the % in both step methods throw ArithmeticException; the catch swallows
     * it, so the buttons then do nothing.
     */
    public void setTradeUnit(int tradeUnit) {
        this.tradeUnit = tradeUnit;
        tvLeft.setText(tradeUnit + "");
        tvRight.setText(tradeUnit + "");
    }

    public void setText(String amount){
        etAmount.setText(amount);
    }

    public void setHint(String hint){
        etAmount.setHint(hint);
    }

    /**
     * May return an empty string; it is not checked as a number.
     */
    public String getAmount() {
        return etAmount.getText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        if (v == subLayout) {
            onSubCLick();
        } else if (v == addLayout) {
            onAddClick();
        }
    }

    /**
     * Rounds up to the next multiple of the unit, or adds one unit if already on one; with unit
     * 100: 250 gives remainder 50 and becomes (2+1)*100 = 300, 300 becomes 400, and empty text is
     * read as 0 and becomes 100. Text that is not an int throws NumberFormatException, which is
     * swallowed, so the field stays unchanged.
     */
    private void onAddClick() {
        Editable editable = etAmount.getEditableText();
        String amountStr = editable.toString().trim();
        try {
            int input = Integer.parseInt(TextUtils.isEmpty(amountStr) ? "0" : amountStr);
            int remainder = input%tradeUnit;
            if (remainder > 0) {
                input = (input/tradeUnit+1)*tradeUnit;
            } else {
                input += tradeUnit;
            }
            // Set before setText so the watcher call caused by this write sees the flag; the
            // watcher then resets it.
            isSelfCall = true;
            etAmount.setText(input+"");
        } catch (Exception e) {
        }
    }

    /**
     * Rounds down to the lower multiple, or subtracts one unit if already on one; with unit 100:
     * 250 becomes 200, 200 becomes 100, and 0 becomes -100, which is then clamped to 0.
     */
    private void onSubCLick() {
        Editable editable = etAmount.getEditableText();
        String amountStr = editable.toString().trim();
        try {
            int input = Integer.parseInt(TextUtils.isEmpty(amountStr) ? "0" : amountStr);
            int remainder = input%tradeUnit;
            if (remainder > 0) {
                input = (input/tradeUnit)*tradeUnit;
            } else {
                input -= tradeUnit;
            }
            input = Math.max(0, input);
            isSelfCall = true;
            etAmount.setText(input+"");
        } catch (Exception e) {
        }
    }

    /**
     * Forwards the listener to the amount field instead of this layout; a null listener is
     * ignored, so an existing one cannot be cleared this way.
     */
    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        if (etAmount != null && l != null) {
            etAmount.setOnFocusChangeListener(l);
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
            // Only the exact text "0" counts as zero here, so "00" still enables minus.
            setSubEnable(!TextUtils.isEmpty(editable) && !"0".equals(editable.toString()));
            setType(type);
            if (isSelfCall) {
                isSelfCall = false;
            }
        }
    }

    private TextView tvTotal;

    public void setTotalPrice(String totalPrice){
        tvTotal.setText(totalPrice);
    }

    public void setTotalPriceVisibility(int visible){
        tvTotal.setVisibility(visible);
    }

    /**
     * Empties the field, which makes the watcher disable minus, and shows "--" in the labels; the
     * tradeUnit field keeps its value.
     */
    public void clear(){
        etAmount.setText("");
        tvLeft.setText("--");
        tvRight.setText("--");
    }

    public EditText getEditText() {
        return etAmount;
    }

    public int getTradeUnit() {
        return tradeUnit;
    }

    public boolean isSelfCall() {
        return isSelfCall;
    }

    public void setIsSelfCall(boolean isSelfCall) {
        this.isSelfCall = isSelfCall;
    }
}
