/*
 * A compound input for a lend amount: an EditText between a minus and a plus image. Each tap first
 * snaps the typed number down to a multiple of calculationUnit and then adds or subtracts one
 * unit. The result is written back with the cursor at the end. The unit defaults to 1000 and is
 * changed by setMoneyUnit, and getEditText exposes the field for callers to read.
 */
package com.obdatro.imaster.bond;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obdatro.imaster.R;
import com.obdatro.imaster.utils.StringUtils;
import com.jalvirex.aqf.utils.Arith;

public class LendAmountEdittext extends LinearLayout implements View.OnClickListener{
    /**
     * Used both as the snapping modulus and as the step size for each tap.
     */
    private int calculationUnit = 1000; // 默认计算单位1000，即用户每点击一次加/减按钮，金额加/减1000
    private EditText editText;  // 输入框，用户可以手动输入，也可以通过点击加号和减号来进行计算
    private ImageView plusBtn;  // 加号
    private ImageView reduceBtn;    // 减号

    public LendAmountEdittext(Context context) {
        super(context);
        init(context, null);
    }

    public LendAmountEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Inflates the layout into this view with attachToRoot true, so findViewById can then find the
     * child views. With a null context nothing is inflated and the fields stay null, which onClick
     * checks for.
     */
    private void init(Context context, AttributeSet attrs) {
        if (context != null) {
            LayoutInflater mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mInflater.inflate(R.layout.view_plus_reduce_edittext1, this, true);

            plusBtn = (ImageView) findViewById(R.id.btn_plus);
            reduceBtn = (ImageView) findViewById(R.id.btn_reduce);
            editText = (EditText) findViewById(R.id.plus_reduce_et);
            plusBtn.setOnClickListener(this);
            reduceBtn.setOnClickListener(this);
            plusBtn.setImageResource(R.drawable.trading_plusblue);
            reduceBtn.setImageResource(R.drawable.trading_lessblue);
            editText.setBackgroundResource(R.drawable.trade_inputbox_blue);
            editText.setHint("借出金额");
            editText.setMaxLines(1);
            editText.setSingleLine();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_plus) {
            //加法操作
            if (editText != null) {
                String initNum = editText.getText().toString();
                String plusValue = "";
                // Empty text becomes one unit on a plus tap.
                if (StringUtils.isEmpty(initNum)) {
                    plusValue = String.valueOf(Arith.convertsToLong(calculationUnit));
                } else {
                    // Non-numeric text makes parseDouble throw; the click is then ignored.
                    Double initDouble;
                    try {
                        initDouble = Double.parseDouble(initNum);
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // Snaps down before adding. With the default unit of 1000, "2500" has a
                    // remainder of 500, snaps to 2000 and becomes 3000.
                    if (initDouble % calculationUnit != 0) {
                        initDouble = initDouble - (initDouble % calculationUnit);
                    }
                    initDouble = initDouble + calculationUnit;
                    plusValue = String.valueOf(Arith.convertsToLong(initDouble));
                }
                editText.setText(plusValue);
                // Places the cursor after the new text.
                editText.setSelection(plusValue.length());
            }
        } else if (id == R.id.btn_reduce) {
            if (editText != null) {
                //减法操作
                String reduceValue = "";
                String initNum = editText.getText().toString();
                if (StringUtils.isEmpty(initNum)) {
                    // Empty text also becomes one unit on a minus tap, not zero.
                    reduceValue = String.valueOf(calculationUnit);
                } else {
                    Double initDouble;
                    try {
                        initDouble = Double.parseDouble(initNum);
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // Snap, subtract, then clamp. "2500" becomes 2000 and then 1000. "800" snaps
                    // to 0, drops to -1000 and is shown as "0".
                    if (initDouble % calculationUnit != 0) {
                        initDouble = initDouble - (initDouble % calculationUnit);
                    }
                    initDouble = initDouble - calculationUnit;
                    if (initDouble <= 0) {
                        reduceValue = "0";
                    } else {
                        reduceValue = String.valueOf(Arith.convertsToLong(initDouble));
                    }
                }
                editText.setText(String.valueOf(reduceValue));
                editText.setSelection(reduceValue.length());
            }
        }
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * Affects only later taps. The current text is not re-snapped until the next plus or minus
     * tap.
     */
    public void setMoneyUnit(int unit) {
        calculationUnit = unit;
    }
}
