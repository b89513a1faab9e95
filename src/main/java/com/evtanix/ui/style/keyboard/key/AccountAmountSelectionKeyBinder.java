/*
 * On press, computes an amount from the stored fraction and turns it into decimal text. The
 * optional interceptor can veto that text; otherwise it replaces the current text view's content
 * and the cursor moves to the end. Calculator, interceptor and fraction are fixed at construction.
 */
package com.evtanix.ui.style.keyboard.key;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evtanix.android.inputmanager.IHXInputConnection;
import com.evtanix.android.inputmanager.IHXKeyboard;
import com.evtanix.android.inputmanager.IKeyBinder;
import com.evtanix.ui.style.keyboard.keyboard.impl.ITradeAmountKeyboard;

public class AccountAmountSelectionKeyBinder implements IKeyBinder {


    public final ITradeAmountKeyboard.ITradeAmountCalculator2 calculator;


    public final ITradeAmountKeyboard.ITradeAmountInterceptor interceptor;


    public final float amount;

    public AccountAmountSelectionKeyBinder(ITradeAmountKeyboard.ITradeAmountCalculator2 calculator, ITradeAmountKeyboard.ITradeAmountInterceptor interceptor, float amount) {
        this.calculator = calculator;
        this.interceptor = interceptor;
        this.amount = amount;
    }

    @Override
    public void bind(View v, IHXKeyboard keyboard, IHXInputConnection ic) {
        TextView textView = ic.getCurrentTextView();

        // The long result becomes plain decimal text, for example 1500 becomes "1500"; the
        // calculator runs even when there is no current text view.
        CharSequence text = String.valueOf(calculator.calculate(amount));

        // A null interceptor accepts every value, and a false return leaves the field untouched.
        if (interceptor != null && !interceptor.intercept(text)) {
            return;
        }


        if (textView != null) {
            textView.setText(text);
        }
        // instanceof is false for null, so a missing text view skips this; selecting at
        // text.length() puts the cursor after the amount.
        if (textView instanceof EditText) {
            EditText editText = (EditText) textView;
            editText.setSelection(text.length());
        }
    }


}
