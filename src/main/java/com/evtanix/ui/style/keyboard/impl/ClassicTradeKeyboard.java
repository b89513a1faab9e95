/*
 * Dialog keyboard for the classic trade panel, with a letter pad and a digit pad inflated into
 * view stubs. onCreateView fills both stubs and then calls onViewCreated. That method shows the
 * digits, hides the letters and creates a switch helper that starts on the digit pad. Switch keys
 * get binders from that helper, and all other keys use the parent's lookup. Each pad has its own
 * confirm key, so the confirm binder is rebound on both.
 */
package com.evtanix.ui.style.keyboard.impl;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;

import com.evtanix.android.inputmanager.IHXBaseKeyboard;
import com.evtanix.android.inputmanager.IKeyBinder;
import com.evtanix.android.inputmanager.base.KeyboardSwitchHelper;
import com.evtanix.plat.android.R;
import com.evtanix.ui.style.keyboard.keyboard.SimpleDialogKeyboard;
import com.evtanix.ui.style.keyboard.keyboard.SimpleViewKeyBoard;
import com.evtanix.ui.style.keyboard.keyboard.impl.IClassicTradeKeyboard;

/**
 * 传统交易面板键盘
 */
public class ClassicTradeKeyboard extends SimpleDialogKeyboard implements IClassicTradeKeyboard{

    /**
     * Set during onCreateView and null before it.
     */
    private IHXBaseKeyboard keyboardABC, keyboard123;
    private KeyboardSwitchHelper switchHelper;

    public ClassicTradeKeyboard(int keyboardLayoutId){
        super(keyboardLayoutId);
    }

    public ClassicTradeKeyboard(View keyboardView){
        super(keyboardView);
    }

    @Override
    public IKeyBinder getKeyBinderByView(View keyView) {
        // switchHelper is created in onViewCreated, so keys must be bound only after view
        // creation.
        if (keyView.getId() == R.id.key_id_switch_to_123){
            return switchHelper.createKeyBinder(keyboard123);
        } else if (keyView.getId() == R.id.key_id_switch_to_abc){
            return switchHelper.createKeyBinder(keyboardABC);
        }
        return super.getKeyBinderByView(keyView);
    }

    public void initABCKeyboard(View keyboardView, ViewStub vsKeyboardAbc) {
        // This pad uses the stock-search letter layout.
        vsKeyboardAbc.setLayoutResource(R.layout.hxui_style_keyboard_stock_search_abc);
        keyboardABC = new SimpleViewKeyBoard(vsKeyboardAbc.inflate(), false);
    }

    public void initNumberKeyboard(View keyboardView, ViewStub vsKeyboardNumber) {
        vsKeyboardNumber.setLayoutResource(R.layout.hxui_style_keyboard_stock_search_123);
        keyboard123 = new SimpleViewKeyBoard(vsKeyboardNumber.inflate(), false);
    }

    @Override
    public View onCreateView(Context context) {
        View keyboardView = super.onCreateView(context);
        initABCKeyboard(keyboardView, keyboardView.findViewById(R.id.vs_layout_keyboard_abc));
        initNumberKeyboard(keyboardView, keyboardView.findViewById(R.id.vs_layout_keyboard_123));
        onViewCreated(keyboardView.getContext());
        return keyboardView;
    }

    @Override
    public void rebindConfirmKey() {
        // Both pads are rebound because each holds its own confirm key view; before attachment
        // nothing is rebound here.
        if (isAttached()) {
            bindKey(keyboardABC.findView(R.id.key_id_confirm), getConfirmKeyBinder());
            bindKey(keyboard123.findView(R.id.key_id_confirm), getConfirmKeyBinder());
        }
    }

    public void onViewCreated(Context context) {
        // The digit pad is visible first, and the helper is created after both pads exist.
        keyboard123.show();
        keyboardABC.hide();
        switchHelper = new KeyboardSwitchHelper(this, keyboard123);
    }
}
