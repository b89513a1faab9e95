/*
 * Binds behaviour to a key view given the keyboard and its input connection.
 */
package com.evtanix.android.inputmanager;

import android.view.View;

import com.evtanix.android.inputmanager.base.HXBaseKeyDecorator;

public interface IKeyBinder {

    void bind(View v, IHXKeyboard keyboard, IHXInputConnection inputConnection);

    default void onViewFocusChanged(View v, boolean hasFocus) {

    }

    /**
     * Defaults to true for every key. decorate hands this binder to the decorator and returns that
     * decorator.
     */
    default boolean interceptKey(View v, IHXKeyboard keyboard, IHXInputConnection inputConnection) {
        return true;
    }

    default HXBaseKeyDecorator decorate(HXBaseKeyDecorator decorator) {
        return decorator.setKeyBinder(this);
    }
}
