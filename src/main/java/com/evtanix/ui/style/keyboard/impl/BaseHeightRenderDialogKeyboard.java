/*
 * Lets a dialog keyboard scale its key heights. Once a height dimension is set, each key binder is
 * wrapped in a height decorator. The subclass supplies that decorator's factor for each key view.
 */
package com.evtanix.ui.style.keyboard.impl;

import android.view.View;

import com.evtanix.android.inputmanager.IKeyBinder;
import com.evtanix.ui.style.keyboard.deracotor.KeyHeightDecorator;
import com.evtanix.ui.style.keyboard.keyboard.SimpleDialogKeyboard;

public abstract class BaseHeightRenderDialogKeyboard extends SimpleDialogKeyboard {
    /**
     * Null until setKeyHeight is called; while it is null, binders pass through unchanged.
     */
    private Integer keyRenderHeightDimen = null;

    public BaseHeightRenderDialogKeyboard(int keyboardLayoutId) {
        super(keyboardLayoutId);
    }

    public BaseHeightRenderDialogKeyboard(View keyboardView){
        super(keyboardView);
    }

    public void setKeyHeight(int keyDimen){
        keyRenderHeightDimen = keyDimen;
        // Keys that are already bound are rebound so the new height takes effect; before
        // attachment only the field is stored.
        if (isAttached()){
            rebindKeys();
        }
    }

    public abstract Float getKeyHeightFactorByView(View keyView);

    @Override
    public IKeyBinder renderKeyBinder(View view, IKeyBinder binder) {
        if (keyRenderHeightDimen != null){
            final Float factor = getKeyHeightFactorByView(view);
            // A null factor leaves that key's binder without the height decorator.
            if (factor != null) {
                binder = new KeyHeightDecorator(keyRenderHeightDimen, factor).setKeyBinder(binder);
            }
        }
        return super.renderKeyBinder(view, binder);
    }

}
