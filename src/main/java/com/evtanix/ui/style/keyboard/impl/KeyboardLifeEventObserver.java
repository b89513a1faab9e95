/*
 * Base for objects that react to a keyboard's show and hide callbacks by registering and
 * unregistering themselves on the held keyboard. The one-argument constructor does not register,
 * so callers must call attach() themselves, as FlashOrderAmountWithEditorKeyboard does.
 */
package com.evtanix.ui.style.keyboard.impl;

import com.evtanix.android.inputmanager.IHXKeyboard;
import com.evtanix.android.inputmanager.callback.OnHideListener;
import com.evtanix.android.inputmanager.callback.OnShowListener;

/**
 * IHXKeyboard的抽象实现类实现监听键盘的展示/隐藏事件的核心代码。
 */
public abstract class KeyboardLifeEventObserver implements OnShowListener, OnHideListener {
    public IHXKeyboard keyboard;

    public KeyboardLifeEventObserver(IHXKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    public KeyboardLifeEventObserver(IHXKeyboard keyboard, boolean attachImmediately) {
        this.keyboard = keyboard;
        if (attachImmediately) {
            attach();
        }
    }

    public void detach() {
        keyboard.removeOnShowListener(this);
        keyboard.removeOnHideListener(this);
    }

    public void attach() {
        keyboard.addOnShowListener(this);
        keyboard.addOnHideListener(this);
    }
}
