/*
 * Base decorator that forwards every IKeyBinder call to a wrapped binder set through setKeyBinder,
 * so subclasses override only what they change.
 */
package com.evtanix.android.inputmanager.base;

import android.view.View;

import com.evtanix.android.inputmanager.IHXInputConnection;
import com.evtanix.android.inputmanager.IHXKeyboard;
import com.evtanix.android.inputmanager.IKeyBinder;

/**
 * <p>{@code IKeyBinder}装饰器基类，可搭配{@link com.evtanix.android.inputmanager.IHXBaseKeyboard#setConfirmKeyBinder(IKeyBinder)}使用</p>
 * @see IKeyBinder#decorate(HXBaseKeyDecorator)
 */
public abstract class HXBaseKeyDecorator implements IKeyBinder {

    public IKeyBinder keyBinder;

    @Override
    public boolean interceptKey(View v, IHXKeyboard keyboard, IHXInputConnection inputConnection) {
        // With no wrapped binder the key is intercepted, matching IKeyBinder's default of true,
        // and focus and bind calls are ignored.
        return keyBinder != null ? keyBinder.interceptKey(v, keyboard, inputConnection): true;
    }

    @Override
    public void onViewFocusChanged(View v, boolean hasFocus) {
        if(keyBinder != null) {
            keyBinder.onViewFocusChanged(v, hasFocus);
        }
    }

    @Override
    public void bind(View v, IHXKeyboard keyboard, IHXInputConnection inputConnection) {
        if(keyBinder != null) {
            keyBinder.bind(v, keyboard, inputConnection);
        }
    }

    /**
     * Returns this so IKeyBinder.decorate can wrap and return in one step. Passing null unwraps.
     */
    public HXBaseKeyDecorator setKeyBinder(IKeyBinder keyBinder) {
        this.keyBinder = keyBinder;
        return this;
    }
}
