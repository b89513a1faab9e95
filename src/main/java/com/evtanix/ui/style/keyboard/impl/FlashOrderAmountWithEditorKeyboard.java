/*
 * Provides a trade-amount keyboard with its own money input box. Digits typed through the input
 * connection go to amountEditText, and process turns that money into a whole-lot share count using
 * unitPrice and lotSize. Ratio keys use AmountSelectionKeyBinder2 and AmountCalculator to take a
 * fraction of usableMoney and write it, formatted to two decimals, into the current text view.
 * onCreateView wires up the box, its hint and a show observer that clears the box, focuses it and
 * prints the usable money each time the keyboard appears. bindAmountData supplies the LiveData,
 * and until it is called both money sources count as absent and results fall back to 0.
 */
package com.evtanix.ui.style.keyboard.impl;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.evtanix.android.inputmanager.IHXInputConnection;
import com.evtanix.android.inputmanager.IHXKeyboard;
import com.evtanix.android.inputmanager.IKeyBinder;
import com.evtanix.android.inputmanager.base.HXBaseInputConnection;
import com.evtanix.android.inputmanager.util.HXInputManagerUtils;
import com.evtanix.android.inputmanager.util.KeyboardAutoScroller;
import com.evtanix.plat.android.R;
import com.evtanix.ui.style.keyboard.keyboard.impl.IFlashOrderAmountEditorKeyboard;

import java.text.DecimalFormat;

/**
 * 即时下单金额键盘（带输入框）
 */
public class FlashOrderAmountWithEditorKeyboard extends TradeAmountKeyboard implements IFlashOrderAmountEditorKeyboard, IHXInputConnection.IInputTextProcessor {
    /**
     * Assigned in onCreateView, and getOrCreateInputConnection binds to it, so the view must be
     * created before a connection is requested.
     */
    public EditText amountEditText;

    /**
     * Both stay null until bindAmountData is called, and every reader treats a null holder or a
     * null value as no data.
     */
    public LiveData<Double> usableMoney;
    public LiveData<Double> unitPrice;
    /**
     * Shares per lot, 100 unless bindAmountData replaces it; process multiplies both the lot price
     * and the lot count by it.
     */
    public int lotSize = 100;

    /**
     * Shared by every instance and by the static binder. It always gives two decimals and at least
     * one integer digit, so 2000 becomes "2000.00" and 0.5 becomes "0.50".
     */
    public static DecimalFormat amountFormat = new DecimalFormat("#0.00");
    /**
     * An inner-class instance, so each calculation reads this keyboard's usableMoney at that
     * moment rather than a snapshot.
     */
    public AmountCalculator amountCalculator = new AmountCalculator();
    public View inputMoneyLayout;
    public TextView usableMoneyView;

    public FlashOrderAmountWithEditorKeyboard() {
        this(R.layout.hxui_style_keyboard_flash_order_trade_amount_with_editor);
    }

    public FlashOrderAmountWithEditorKeyboard(int layoutResId) {
        super(layoutResId);
    }

    public FlashOrderAmountWithEditorKeyboard(View customizedView) {
        super(customizedView);
    }

    @NonNull
    @Override
    public IKeyBinder createAmountSelectionKeyBinder(float ratio) {
        // Each ratio key gets its own binder, but all of them share the one calculator, so the
        // amount reflects usableMoney at the time the key is pressed.
        return new AmountSelectionKeyBinder2(amountCalculator, ratio);
    }

    @Override
    public IKeyBinder getKeyBinderByView(View keyView) {
        //当前键盘子类想要处理的点击事件，可能会和基类冲突，排除掉
        if (keyView.getId() == R.id.v_unit || keyView.getId() == R.id.et_input_used_money || keyView.getId() == R.id.tv_account_usable_money) {
            return null;
        }
        if (keyView.getId() == R.id.key_id_switch_no_editor_mode) { // 切换回无编辑器模式
            return new HideAndFocusKeyBinder();
        }
        return super.getKeyBinderByView(keyView);
    }

    @Override
    public Float getKeyHeightFactorByView(View keyView) {
        //当前键盘子类想要处理的点击事件，可能会和基类冲突，排除掉
        if (keyView.getId() == R.id.tv_account_usable_money || keyView.getId() == R.id.v_unit || keyView.getId() == R.id.et_input_used_money) {
            return null;
        }
        if (keyView.getId() == R.id.key_id_switch_no_editor_mode) {// 切换回无编辑器模式的按键高度
            // The switch key gets a fixed 0.8 instead of whatever the base class would return.
            return 0.8f;
        }
        return super.getKeyHeightFactorByView(keyView);
    }

    @Override
    public IHXInputConnection getOrCreateInputConnection(LifecycleOwner lifecycleOwner, TextView baseTextView) {
        // A new connection is built on every call. Input is redirected to amountEditText with this
        // keyboard as its text processor, while baseTextView stays the base view that
        // HideAndFocusKeyBinder refocuses.
        IHXInputConnection inputConnection = new HXBaseInputConnection(lifecycleOwner, baseTextView, false);
        inputConnection.bindWithProcessor(amountEditText, false, this);
        return inputConnection;
    }

    @Override
    public View onCreateView(Context context) {
        View headerView = super.onCreateView(context);

        inputMoneyLayout = headerView.findViewById(R.id.ll_input_money);
        usableMoneyView = inputMoneyLayout.findViewById(R.id.tv_account_usable_money);
        amountEditText = inputMoneyLayout.findViewById(R.id.et_input_used_money);
        HXInputManagerUtils.hideSoftKeyboardByView(amountEditText);

        // hint的小字号
        SpannableStringBuilder sb = new SpannableStringBuilder("输入计划买入金额");
        // The hint is drawn at 60% of the box's text size.
        RelativeSizeSpan span = new RelativeSizeSpan(0.6f);
        sb.setSpan(span, 0, sb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        amountEditText.setHint(sb);

        // 当EditText失去焦点时，键盘隐藏掉
        amountEditText.setOnFocusChangeListener((v, hasFocus) -> {
            // Focus moving anywhere else hides the keyboard; onShow below requests focus back on
            // each show.
            if (!hasFocus) {
                hide();
            }
        });

        // The one-argument constructor does not register the observer, so the attach() call at the
        // end is what makes onShow run on every show.
        new KeyboardLifeEventObserver(this) { //设置金额输入框的展示数据
            @Override
            public void onShow(IHXKeyboard keyboard, TextView inputTextView) {
                // Clearing first means each show starts from an empty box rather than the previous
                // amount.
                amountEditText.setText("");
                amountEditText.requestFocus();
                // 金额可用显示
                double userMoney = usableMoney == null || usableMoney.getValue() == null || usableMoney.getValue() <= 0 ?
                        0 : usableMoney.getValue();
                setUsableMoneyText(usableMoneyView, userMoney);
            }

            @Override
            public void onHide(IHXKeyboard keyboard) {

            }
        }.attach();

        return headerView;
    }

    public final void setUsableMoneyText(TextView usableMoneyView, double usableMoney) {
        // Builds "可用<number>元" and colors only the number. For 1500 the text is "可用1500.00元" and
        // the span covers indices 2 to 9, so the prefix and suffix keep the default color.
        final String numberStr = getAmountFormat().format(usableMoney);
        String usableMoneyStr = "可用" + numberStr + "元";

        ForegroundColorSpan span = new ForegroundColorSpan((usableMoneyView.getResources().getColor(R.color.hxui_color_38)));
        SpannableStringBuilder sb = new SpannableStringBuilder(usableMoneyStr);
        sb.setSpan(span, "可用".length(), "可用".length() + numberStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        usableMoneyView.setText(sb);
    }

    public static DecimalFormat getAmountFormat() {
        return amountFormat;
    }

    @Override
    public void bindViews(View bottomBar, View parentScrollView) {
        KeyboardAutoScroller.bindAutoScroll(this, bottomBar, parentScrollView);
    }

    @Override
    public void bindAmountData(LiveData<Double> usableMoney, LiveData<Double> unitPrice, int lotSize) {
        this.usableMoney = usableMoney;
        this.unitPrice = unitPrice;
        this.lotSize = lotSize;
    }

    @Override
    public CharSequence process(CharSequence inputText) {
        // 把输入的金额换算成可买的整手数量
        if (inputText != null && inputText.length() != 0 && unitPrice != null && unitPrice.getValue() != null) {
            double typedMoney;
            try {
                // A comma is treated as the decimal separator, so "12,5" parses as 12.5.
                typedMoney = Double.parseDouble(inputText.toString().replace(',', '.'));
            } catch (NumberFormatException e) {
                typedMoney = 0;
            }
            if (typedMoney > 0) {
                // Example with unitPrice 10.5 and lotSize 100: one lot costs 1050, so typing 2500
                // gives 2500 / 1050 = 2.38, truncated to 2 lots and returned as "200"; typing 1000
                // returns "0".
                double priceForOneLot = unitPrice.getValue() * lotSize;
                if (typedMoney >= priceForOneLot) {
                    // The int cast drops the fraction so that only whole lots count, and the lot
                    // count is then scaled back to shares.
                    long wantToBuyCount = (long) (int) (typedMoney / priceForOneLot) * lotSize;
                    return String.valueOf(wantToBuyCount);
                }
            }
        }

        return "0";
    }

    /**
     * 比例计算器
     */
    public class AmountCalculator {
        public AmountCalculator() {
        }

        /**
         * Returns 0 when no balance is bound or the balance is not positive; otherwise it is a
         * plain product, so 8000 at ratio 0.25 gives 2000.
         */
        public final double calculate(double ratio) {
            Double money = usableMoney == null ? null : usableMoney.getValue();
            if (money == null || money <= 0) {
                return 0;
            }
            return money * ratio;
        }
    }

    /**
     * 百分比选择按钮的响应事件
     */
    public static class AmountSelectionKeyBinder2 implements IKeyBinder {
        public AmountCalculator amountSelectionCalculator;
        public double ratio;

        /**
         * @param factor 总的可用购买资金的百分比。比如传入0.25，意味着使用总可购买资金的25%。
         */
        public AmountSelectionKeyBinder2(AmountCalculator amountCalculator, float factor) {
            amountSelectionCalculator = amountCalculator;
            ratio = factor;
        }

        @Override
        public void bind(@NonNull View keyBindView, @NonNull IHXKeyboard keyboard, IHXInputConnection inputConnection) {
            // 按两位小数格式化金额
            String money = getAmountFormat().format(amountSelectionCalculator.calculate(ratio));
            if (inputConnection == null) {
                return;
            }

            // 1.更新EditText框的值；
            inputConnection.getCurrentTextView().setText(money);

            // 2.默认把光标定位在末尾
            if (inputConnection.getCurrentTextView() instanceof EditText) {
                ((EditText) inputConnection.getCurrentTextView()).setSelection(money.length());
            }
        }
    }

    /**
     * 恢复没有输入框的模式，即普通的数字键盘
     */
    public static class HideAndFocusKeyBinder implements IKeyBinder {
        public HideAndFocusKeyBinder() {
        }

        @Override
        public void bind(@NonNull View keyView, @NonNull IHXKeyboard keyboard, IHXInputConnection inputConnection) {
            // 1.键盘隐藏
            keyboard.hide();
            if (inputConnection != null) {
                inputConnection.getBaseTextView().requestFocus();
            }
        }
    }
}
