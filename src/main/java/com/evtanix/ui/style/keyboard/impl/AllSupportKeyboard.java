/*
 * Builds a dialog keyboard with three sub-keyboards for digits, letters and special characters.
 * Each is inflated from its own layout into a view stub that the base class hands over. The base
 * class's onCreateView calls the three init methods and then onViewCreated. That method shows the
 * digit pad, hides the other two and creates the switch helper. Switch keys on any pad get binders
 * from that helper aimed at the matching sub-keyboard; all other keys use the parent's binder
 * lookup.
 */
package com.evtanix.ui.style.keyboard.impl;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;

import com.evtanix.android.inputmanager.IHXKeyboard;
import com.evtanix.android.inputmanager.IKeyBinder;
import com.evtanix.android.inputmanager.base.KeyboardSwitchHelper;
import com.evtanix.plat.android.R;
import com.evtanix.ui.style.keyboard.keyboard.SimpleViewKeyBoard;

/**
 * 支持数字、abc、特殊符号的键盘
 */
public class AllSupportKeyboard extends BaseAllSupportKeyboard {
    /**
     * Set by the init methods during view creation and null before that.
     */
    private IHXKeyboard keyboardABC, keyboard123, keyboardSpecialChar;
    private KeyboardSwitchHelper switchHelper;

    public AllSupportKeyboard(){
        super();
    }

    public AllSupportKeyboard(int keyboardLayoutId){
        super(keyboardLayoutId);
    }

    public AllSupportKeyboard(View keyboardView){
        super(keyboardView);
    }

    @Override
    public IKeyBinder getKeyBinderByView(View keyView) {
        // Depends on switchHelper, which exists only after onViewCreated has run, so keys must be
        // bound after view creation.
        if (keyView.getId() == R.id.key_id_switch_to_123){
            return switchHelper.createKeyBinder(keyboard123);
        } else if (keyView.getId() == R.id.key_id_switch_to_abc){
            return switchHelper.createKeyBinder(keyboardABC);
        } else if (keyView.getId() == R.id.key_id_switch_to_special_char){
            return switchHelper.createKeyBinder(keyboardSpecialChar);
        }
        return super.getKeyBinderByView(keyView);
    }

    @Override
    public void initABCKeyboard(View keyboardView, ViewStub layoutKeyboardABC) {
        layoutKeyboardABC.setLayoutResource(R.layout.hxui_style_keyboard_all_support_abc);
        keyboardABC = new SimpleViewKeyBoard(layoutKeyboardABC.inflate(), false);
    }

    @Override
    public void initNumberKeyboard(View keyboardView, ViewStub layoutKeyboardNumber) {
        layoutKeyboardNumber.setLayoutResource(R.layout.hxui_style_keyboard_all_support_123);
        keyboard123 = new SimpleViewKeyBoard(layoutKeyboardNumber.inflate(), false);
    }

    @Override
    public void initSpecialCharKeyboard(View keyboardView, ViewStub layoutKeyboardSpecial) {
        layoutKeyboardSpecial.setLayoutResource(R.layout.hxui_style_keyboard_all_support_special_char);
        keyboardSpecialChar = new SimpleViewKeyBoard(layoutKeyboardSpecial.inflate(), false);
    }

    @Override
    public void onViewCreated(Context context) {
        keyboard123.show();
        keyboardABC.hide();
        keyboardSpecialChar.hide();
        // The helper starts on the digit pad, the same pad shown just above; it is created last,
        // after all three pads exist.
        switchHelper = new KeyboardSwitchHelper(this, keyboard123);
    }

}
