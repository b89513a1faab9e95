/*
 * Dialog keyboard for entering a trade amount, with fraction keys (all, half, one third, two
 * thirds, quarter) that fill the field with a computed amount. Each fraction key gets a new
 * AccountAmountSelectionKeyBinder holding the current calculator, interceptor and fraction, and
 * other keys fall through to the base class. Binders capture these values when they are created,
 * so setCalculator and setInterceptor rebind keys when attached. Key heights are scaled per view:
 * fraction keys are shorter, while backspace and confirm are double.
 */
package com.evtanix.ui.style.keyboard.impl;

import android.view.View;

import com.evtanix.android.inputmanager.IKeyBinder;
import com.evtanix.plat.android.R;
import com.evtanix.ui.style.keyboard.key.AccountAmountSelectionKeyBinder;
import com.evtanix.ui.style.keyboard.keyboard.impl.ITradeAmountKeyboard;

import java.util.Objects;

public class TradeAmountKeyboard extends BaseHeightRenderDialogKeyboard implements ITradeAmountKeyboard {

    /**
     * Each fraction binder captures this value when it is built, so bound keys only see a
     * replacement after a rebind.
     */
    private ITradeAmountCalculator2 calculator2;

    private ITradeAmountInterceptor interceptor;


    public TradeAmountKeyboard() {
        super(R.layout.hxui_style_keyboard_trade_amount);
    }

    public TradeAmountKeyboard(int layoutId) {
        super(layoutId);
    }

    public TradeAmountKeyboard(View rootView) {
        super(rootView);
    }

    /**
     * The fraction is passed unchanged as the percentage argument to the calculator, for example
     * 0.5f for the half key.
     */
    public IKeyBinder createAmountSelectionKeyBinder(float amount) {
        return new AccountAmountSelectionKeyBinder(calculator2, interceptor, amount);
    }


    @Override
    public IKeyBinder getKeyBinderByView(View v) {

        if (v.getId() == R.id.key_id_all_account) {
            return createAmountSelectionKeyBinder(1f);
        } else if (v.getId() == R.id.key_id_half_account) {
            return createAmountSelectionKeyBinder(1f / 2);
        } else if (v.getId() == R.id.key_id_one_third_account) {
            // The f suffix makes this float division, giving about 0.333f; plain int division
            // would give 0.
            return createAmountSelectionKeyBinder(1f / 3);
        } else if (v.getId() == R.id.key_id_two_thirds_account) {
            return createAmountSelectionKeyBinder(2f / 3);
        } else if (v.getId() == R.id.key_id_quarter_account) {
            return createAmountSelectionKeyBinder(1f / 4);
        }

        return super.getKeyBinderByView(v);
    }


    @Override
    public void setCalculator(final ITradeAmountCalculator calculator) {
        // Checked here so that a null argument fails at once, rather than inside the anonymous
        // wrapper when a key is pressed.
        Objects.requireNonNull(calculator);
        // Wrapping lets both overloads share one stored field and the rebind logic below.
        setCalculator(new ITradeAmountCalculator2() {
            @Override
            public long calculate(float percentage) {
                return calculator.calculate(percentage);
            }
        });
    }

    @Override
    public void setCalculator(ITradeAmountCalculator2 calculator) {
        this.calculator2 = calculator;

        // Before attachment there are no bound keys, and binders created later read the stored
        // value.
        if (isAttached()) {
            rebindKeys();
        }
    }

    @Override
    public void setInterceptor(ITradeAmountInterceptor interceptor) {
        this.interceptor = interceptor;

        // Bound keys hold the previous interceptor, so rebinding is what makes the new one take
        // effect.
        if (isAttached()) {
            rebindKeys();
        }
    }

    @Override
    public Float getKeyHeightFactorByView(View view) {
        // Every branch returns a non-null factor even though the return type is the boxed Float.
        if (view.getId() == R.id.key_id_all_account
                || view.getId() == R.id.key_id_half_account
                || view.getId() == R.id.key_id_one_third_account
                || view.getId() == R.id.key_id_two_thirds_account
                || view.getId() == R.id.key_id_quarter_account) {
            return 0.8f;
        } else if (view.getId() == R.id.key_id_backspace
                || view.getId() == R.id.key_id_confirm) {
            return 2f;
        }

        return 1f;
    }
}
