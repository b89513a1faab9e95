/*
 * A stock-search keyboard that hosts a 123 keyboard and an ABC keyboard, both inflated from stubs,
 * plus a system keyboard. An overlay holds an ABC/123 toggle label and a Chinese label. The init
 * hooks inflate the views, and onViewCreated then prebuilds the styled label texts, initialises
 * and hides all three keyboards, shows the default one and creates the KeyboardSwitchHelper. Each
 * switch comes back through onKeyboardSwitch, which restyles both labels, rebinds the toggle and
 * reports the change as StockSearchKeyboardType values. lastSelectedBaseKeyboard remembers the
 * last 123 or ABC keyboard so the toggle can return to it from the system keyboard.
 */
package com.evtanix.ui.style.keyboard.impl;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.evtanix.android.inputmanager.IHXBaseKeyboard;
import com.evtanix.android.inputmanager.IHXKeyboard;
import com.evtanix.android.inputmanager.IHXSystemKeyboard;
import com.evtanix.android.inputmanager.IKeyBinder;
import com.evtanix.android.inputmanager.base.HXSystemKeyboard;
import com.evtanix.android.inputmanager.base.KeyboardSwitchHelper;
import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.plat.android.R;
import com.evtanix.ui.style.keyboard.keyboard.SimpleViewKeyBoard;
import com.evtanix.ui.style.keyboard.keyboard.impl.IStockSearchKeyboard;
import com.evtanix.ui.style.keyboard.keyboard.impl.StockSearchKeyboardType;

import java.util.Collection;
import java.util.HashMap;

/**
 * 股票搜索键盘：在123、ABC和系统键盘之间切换
 */
public class StockSearchKeyboard extends BaseStockSearchKeyboard implements KeyboardSwitchHelper.OnKeyboardSwitchListener {
    /**
     * Inflated in initExtraHeaderViews and passed to KeyboardSwitchHelper as its view.
     */
    private View extraLayout;

    private KeyboardSwitchHelper keyboardSwitchHelper;
    private IHXBaseKeyboard keyboard123;
    private IHXBaseKeyboard keyboardABC;
    private IHXSystemKeyboard systemKeyboard;

    private String noStyleSwitchABC123;
    private String noStyleSwitchChineseText;
    private SpannableStringBuilder redSelectedChinese;
    private SpannableStringBuilder redSelectedABC;
    private SpannableStringBuilder redSelected123;
    private SpannableStringBuilder blackSelectedABC;
    private SpannableStringBuilder blackSelected123;

    /**
     * Read only in initDefaultSelection, so setFirstSelectKeyboard takes effect only if it is
     * called before onViewCreated.
     */
    private StockSearchKeyboardType firstSelectType = StockSearchKeyboardType.Number;

    /**
     * Replaced on every switch; getKeyBinderByView hands out whichever binder is current.
     */
    private IKeyBinder switchABC123KeyBinder;
    private TextView tvExtraSwitchABC123;
    private TextView tvExtraSwitchChinese;

    /**
     * Holds the default picked at startup, which may be the system keyboard. After a switch it
     * only ever receives an IHXBaseKeyboard.
     */
    private IHXKeyboard lastSelectedBaseKeyboard;

    private IStockSearchKeyboard.OnKeyboardTypeSwitchListener onKeyboardTypeSwitchListener;

    public StockSearchKeyboard() {
    }

    public StockSearchKeyboard(int layoutResId) {
        super(layoutResId);
    }

    public StockSearchKeyboard(View customizedView) {
        super(customizedView);
    }

    private static SpannableStringBuilder getColorfulSpannable(CharSequence text, int start, int end, @ColorInt int color) {
        // Returns a fresh builder, so the same source text can be styled several ways without the
        // variants sharing spans.
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(color);
        ssb.setSpan(redSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    private static SpannableStringBuilder zoomText(SpannableStringBuilder text, int start, int end) {
        // Unlike getColorfulSpannable, this adds the span to the builder passed in and returns
        // that same instance.
        RelativeSizeSpan span = new RelativeSizeSpan(0.8f);
        text.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return text;
    }

    private StockSearchKeyboardType getTypeByKeyboard(IHXKeyboard keyboard) {
        if (keyboard == keyboard123) {
            return StockSearchKeyboardType.Number;
        } else if (keyboard == keyboardABC) {
            return StockSearchKeyboardType.Alphabet;
        }
        // Anything other than the two base keyboards, including the system keyboard and null, maps
        // to Chinese.
        return StockSearchKeyboardType.Chinese;
    }

    @Override
    public IKeyBinder getKeyBinderByView(View keyView) {
        if (keyView.getId() == R.id.key_id_switch_to_chinese) {
            // These binders come from keyboardSwitchHelper, which exists only once onViewCreated
            // has run, so keys must be bound after that.
            return keyboardSwitchHelper.createKeyBinder(systemKeyboard);
        } else if (keyView.getId() == R.id.key_id_switch_abc_or_123) {
            return switchABC123KeyBinder;
        } else if (keyView.getId() == R.id.key_id_switch_to_abc) {
            return keyboardSwitchHelper.createKeyBinder(keyboardABC);
        } else if (keyView.getId() == R.id.key_id_switch_to_123) {
            return keyboardSwitchHelper.createKeyBinder(keyboard123);
        }
        return super.getKeyBinderByView(keyView);
    }

    @Override
    public void initABCKeyboard(View headerView, ViewStub abcKeyboardViewStub) {
        // (1) keyboardABC
        abcKeyboardViewStub.setLayoutResource(R.layout.hxui_style_keyboard_stock_search_abc);
        View keyboardABCView = abcKeyboardViewStub.inflate();
        keyboardABC = new SimpleViewKeyBoard(keyboardABCView, false);
    }

    @Override
    public void initExtraHeaderViews(View headerView, ViewStub extraStubView) {
        // (2-1) 添加覆盖层的view
        extraStubView.setLayoutResource(R.layout.hxui_style_keyboard_stock_search_extra_layout);
        // The labels looked up here hold the plain text that initSpannableCaches copies, so this
        // hook has to run before onViewCreated.
        extraLayout = extraStubView.inflate();
        tvExtraSwitchABC123 = extraLayout.findViewById(R.id.key_id_switch_abc_or_123);
        tvExtraSwitchChinese = extraLayout.findViewById(R.id.key_id_switch_to_chinese);

        // (2-2) 创建系统键盘
        systemKeyboard = new HXSystemKeyboard();
    }

    @Override
    public void initNumberKeyboard(View headerView, ViewStub numberKeyboardViewStub) {
        // (3) 123数字键盘
        numberKeyboardViewStub.setLayoutResource(R.layout.hxui_style_keyboard_stock_search_123);
        View keyboardXYZView = numberKeyboardViewStub.inflate();
        keyboard123 = new SimpleViewKeyBoard(keyboardXYZView, false);
    }

    /**
     * 键盘选中的颜色切换
     */
    @Override
    public void onViewCreated(Context context) {
        // 1.初始化各个颜色状态下的文字SpannableStringBuilder.
        initSpannableCaches(context);

        // 2.初始化第一个展示的键盘。
        IHXKeyboard defaultSelection = initDefaultSelection();

        // 3.切换键盘UI
        keyboardSwitchHelper = new KeyboardSwitchHelper(this, defaultSelection)
                .setView(extraLayout)
                .setSwitchListener(this);

        // With the system keyboard as the default, the ABC/123 label shows its 123 variant without
        // color, and the toggle goes to the 123 keyboard.
        if (defaultSelection == systemKeyboard) { //系统键盘
            tvExtraSwitchABC123.setText(blackSelected123);
            switchABC123KeyBinder = keyboardSwitchHelper.createKeyBinder(keyboard123);
        } else { // ABC键盘或者123键盘
            // Otherwise the toggle targets the other base keyboard: a default of 123 toggles to
            // ABC, and a default of ABC toggles to 123.
            switchABC123KeyBinder = keyboardSwitchHelper.createKeyBinder(defaultSelection == keyboard123 ? keyboardABC : keyboard123);
        }
    }

    private void initSpannableCaches(Context context) {
        // The plain texts are captured before any span is set on the labels, so they hold the
        // layout's original strings.
        noStyleSwitchABC123 = tvExtraSwitchABC123.getText().toString();
        noStyleSwitchChineseText = tvExtraSwitchChinese.getText().toString();

        int colorBrand30 = HXUIResHelper.getColor(context, R.color.hxui_color_30);
        redSelectedChinese = getColorfulSpannable(noStyleSwitchChineseText, 0, noStyleSwitchChineseText.length(), colorBrand30);

        // "ABC/"
        int indexABC = noStyleSwitchABC123.indexOf("ABC");
        int endIndexABC = indexABC + "ABC".length();

        // "123"
        int index123 = noStyleSwitchABC123.indexOf("123");
        int endIndex123 = index123 + "123".length();

        // "ABC/"(选中状态的红颜色)
        redSelectedABC = getColorfulSpannable(noStyleSwitchABC123, indexABC, endIndexABC, colorBrand30);
        // "ABC/"(选中状态的红颜色, 未选中文字缩小0.8倍)
        redSelectedABC = zoomText(redSelectedABC, index123, endIndex123);
        // "123"(选中状态的红颜色)
        redSelected123 = getColorfulSpannable(noStyleSwitchABC123, index123, endIndex123, colorBrand30);
        // "123"(选中状态的红颜色，未选中文字缩小0.8倍)
        redSelected123 = zoomText(redSelected123, indexABC, endIndexABC);

        // "ABC/"(非选中状态的黑颜色, 未选中文字缩小0.8倍)
        blackSelectedABC = zoomText(new SpannableStringBuilder(noStyleSwitchABC123), index123, endIndex123);
        // "123"(非选中状态的黑颜色, 未选中文字缩小0.8倍)
        blackSelected123 = zoomText(new SpannableStringBuilder(noStyleSwitchABC123), indexABC, endIndexABC);
    }

    private IHXKeyboard initDefaultSelection() {
        // keyboard和文字选中区域统一起来
        HashMap<StockSearchKeyboardType, IHXKeyboard> typeAndKeyboard = new HashMap<>();
        typeAndKeyboard.put(StockSearchKeyboardType.Number, keyboard123);
        typeAndKeyboard.put(StockSearchKeyboardType.Alphabet, keyboardABC);
        typeAndKeyboard.put(StockSearchKeyboardType.Chinese, systemKeyboard);

        IHXKeyboard defaultKeyboard = typeAndKeyboard.get(firstSelectType);
        Collection<IHXKeyboard> keyboards = typeAndKeyboard.values();

        // 初始化并隐藏所有键盘
        for (IHXKeyboard keyboard : keyboards) {
            // All three keyboards are initialised with the base context and hidden first, so
            // afterwards at most the default is visible.
            keyboard.init(getBaseContext());
            keyboard.hide();
        }

        // Only the default's label is highlighted; the other label keeps its plain layout text.
        if (defaultKeyboard == keyboard123) { // 数字键盘
            tvExtraSwitchABC123.setText(redSelected123);
        } else if (defaultKeyboard == keyboardABC) { // ABC键盘
            tvExtraSwitchABC123.setText(redSelectedABC);
        } else {
            tvExtraSwitchChinese.setText(redSelectedChinese);
        }

        // 记录初始状态
        lastSelectedBaseKeyboard = defaultKeyboard;

        // The system keyboard is not shown here; it is only marked on its label.
        if (defaultKeyboard != systemKeyboard) {
            defaultKeyboard.show();
        }

        return defaultKeyboard;
    }

    @Override
    public void rebindConfirmKey() {
        // 这里对子键盘的confirm按钮进行绑定
        if (isAttached()) {
            // Both sub-keyboards' confirm keys get the same binder, and nothing is bound when the
            // keyboard is not attached.
            bindKey(keyboardABC.findView(R.id.key_id_confirm), getConfirmKeyBinder());
            bindKey(keyboard123.findView(R.id.key_id_confirm), getConfirmKeyBinder());
        }
    }

    private IHXKeyboard getTheOtherBaseKeyboard(IHXKeyboard keyboard2) {
        // 这里前提是只可能是2个键盘.
        return keyboard2 == keyboardABC ? keyboard123 : keyboardABC;
    }

    @Override
    public void setFirstSelectKeyboard(StockSearchKeyboardType type) {
        // A null type is ignored, keeping the current one, which is Number by default.
        if (type != null) {
            this.firstSelectType = type;
        }
    }

    @Override
    public void onKeyboardSwitch(IHXKeyboard newBaseOrSystemKey, IHXKeyboard lastSelectedBaseKeyboard) {
        // The parameter lastSelectedBaseKeyboard shadows the field, and the code treats it as the
        // keyboard now selected. When it is the system keyboard, the Chinese label turns red and
        // the ABC/123 label shows the black variant matching newBaseOrSystemKey. The toggle then
        // targets the field, which is the base keyboard remembered from earlier.
        if (lastSelectedBaseKeyboard == systemKeyboard) { // 系统键盘
            tvExtraSwitchChinese.setText(redSelectedChinese);
            tvExtraSwitchABC123.setText(
                    newBaseOrSystemKey == keyboardABC ?
                            blackSelectedABC : blackSelected123);
            switchABC123KeyBinder = keyboardSwitchHelper.createKeyBinder(this.lastSelectedBaseKeyboard);
        } else { // 123键盘/ABC键盘
            // Here the selected base keyboard's part turns red, the Chinese label goes back to
            // plain text, and the toggle targets the other base keyboard.
            tvExtraSwitchABC123.setText(lastSelectedBaseKeyboard == keyboard123 ? redSelected123 : redSelectedABC);
            tvExtraSwitchChinese.setText(noStyleSwitchChineseText);
            switchABC123KeyBinder = keyboardSwitchHelper.createKeyBinder(lastSelectedBaseKeyboard == keyboardABC ? keyboard123 : keyboardABC);
        }
        // 记录当前状态，下次切换到系统键盘使用
        if (lastSelectedBaseKeyboard != null && lastSelectedBaseKeyboard instanceof IHXBaseKeyboard) {
            this.lastSelectedBaseKeyboard = lastSelectedBaseKeyboard;
        }
        // 设置变更切换按钮的点击事件
        this.bindKey(tvExtraSwitchABC123, switchABC123KeyBinder);

        if (onKeyboardTypeSwitchListener != null) {
            // Types are reported in argument order, newBaseOrSystemKey first and then the
            // parameter, each mapped by getTypeByKeyboard.
            onKeyboardTypeSwitchListener.onKeyboardTypeSwitch(getTypeByKeyboard(newBaseOrSystemKey), getTypeByKeyboard(lastSelectedBaseKeyboard));
        }
    }

    @Override
    public void setOnKeyboardSwitchListener(IStockSearchKeyboard.OnKeyboardTypeSwitchListener keyboardTypeSwitchListener) {
        this.onKeyboardTypeSwitchListener = keyboardTypeSwitchListener;
    }
}
