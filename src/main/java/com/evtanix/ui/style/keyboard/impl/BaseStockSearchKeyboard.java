/*
 * Base class for stock-search dialog keyboards with an extra header area, a letter pad and a digit
 * pad. Its final onCreateView inflates the parent view, then passes each view stub to the subclass
 * in the order header, letters, digits. It calls onViewCreated last with the view's context, so
 * subclasses can assume all three stubs are filled there.
 */
package com.evtanix.ui.style.keyboard.impl;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;

import com.evtanix.plat.android.R;
import com.evtanix.ui.style.keyboard.keyboard.SimpleDialogKeyboard;
import com.evtanix.ui.style.keyboard.keyboard.impl.IStockSearchKeyboard;

public abstract class BaseStockSearchKeyboard extends SimpleDialogKeyboard implements IStockSearchKeyboard {

    /**
     * The default layout must hold the stub ids vs_extra_layout, vs_layout_keyboard_abc and
     * vs_layout_keyboard_123.
     */
    public BaseStockSearchKeyboard() {
        super(R.layout.hxui_style_keyboard_stock_search);
    }

    public BaseStockSearchKeyboard(int keyboardLayoutId){
        super(keyboardLayoutId);
    }

    public BaseStockSearchKeyboard(View keyboardView){
        super(keyboardView);
    }

    @Override
    public final View onCreateView(Context context) {
        View keyboardView = super.onCreateView(context);
        initExtraHeaderViews(keyboardView, keyboardView.findViewById(R.id.vs_extra_layout));
        initABCKeyboard(keyboardView, keyboardView.findViewById(R.id.vs_layout_keyboard_abc));
        initNumberKeyboard(keyboardView, keyboardView.findViewById(R.id.vs_layout_keyboard_123));
        onViewCreated(keyboardView.getContext());
        return keyboardView;
    }

    public abstract void initABCKeyboard(View keyboardView, ViewStub layoutKeyboardABC);
    public abstract void initNumberKeyboard(View keyboardView, ViewStub layoutKeyboardNumber);
    public abstract void initExtraHeaderViews(View keyboardView, ViewStub layoutExtraViews);

    public abstract void onViewCreated(Context context);
}
