/*
 * Base class for dialog keyboards with digit, letter and special-character pads. Its final
 * onCreateView inflates the parent view first. It then gives each subclass init method its view
 * stub, in the fixed order digits, letters, special characters. Last it calls onViewCreated with
 * the view's context, so subclasses can rely on all three pads being set up by then.
 */
package com.evtanix.ui.style.keyboard.impl;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;

import com.evtanix.plat.android.R;
import com.evtanix.ui.style.keyboard.keyboard.SimpleDialogKeyboard;
import com.evtanix.ui.style.keyboard.keyboard.impl.IAllSupportKeyboard;

public abstract class BaseAllSupportKeyboard extends SimpleDialogKeyboard implements IAllSupportKeyboard {

    /**
     * Uses the default all-support layout, which must contain the three stub ids looked up in
     * onCreateView.
     */
    public BaseAllSupportKeyboard() {
        super(R.layout.hxui_style_keyboard_all_support);
    }

    public BaseAllSupportKeyboard(int keyboardLayoutId){
        super(keyboardLayoutId);
    }

    public BaseAllSupportKeyboard(View keyboardView){
        super(keyboardView);
    }

    @Override
    public final View onCreateView(Context context) {
        View keyboardView = super.onCreateView(context);
        initNumberKeyboard(keyboardView, keyboardView.findViewById(R.id.vs_layout_keyboard_123));
        initABCKeyboard(keyboardView, keyboardView.findViewById(R.id.vs_layout_keyboard_abc));
        initSpecialCharKeyboard(keyboardView, keyboardView.findViewById(R.id.vs_layout_keyboard_special));
        onViewCreated(keyboardView.getContext());
        return keyboardView;
    }

    /**
     * 具体实现分别初始化abc、数字、特殊符号的键盘
     */
    public abstract void initABCKeyboard(View keyboardView, ViewStub layoutKeyboardABC);
    public abstract void initNumberKeyboard(View keyboardView, ViewStub layoutKeyboardNumber);
    public abstract void initSpecialCharKeyboard(View keyboardView, ViewStub layoutKeyboardSpecial);

    public abstract void onViewCreated(Context context);
}
