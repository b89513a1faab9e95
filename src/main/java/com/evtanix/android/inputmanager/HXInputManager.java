/*
 * Keeps track of the current custom keyboard and wires a TextView to one. register makes the
 * keyboard the view's key and editor-action listener and adds touch and click listeners, plus a
 * focus-change listener when asked. showKeyboard hides the system soft keyboard and initialises
 * the keyboard with the view's context. If this keyboard is not the current one, it hides the
 * current one, connects and shows the new one, and records it. The current keyboard is held only
 * weakly, so getCurrentKeyboard can return null once nothing else references it.
 */
package com.evtanix.android.inputmanager;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.evtanix.android.inputmanager.util.GlobalRegisterKeyboardCallbacks;
import com.evtanix.android.inputmanager.util.HXInputManagerUtils;
import com.evtanix.android.inputmanager.util.KeyboardAutoScroller;
import com.evtanix.android.inputmanager.util.KeyboardBindViewFocusChangeListener;
import com.evtanix.android.inputmanager.util.KeyboardBindViewOnClickListener;
import com.evtanix.android.inputmanager.util.KeyboardBindViewOnTouchListener;

import java.lang.ref.WeakReference;

public class HXInputManager implements IHXInputManager {
    /**
     * Starts empty, so getCurrentKeyboard returns null until showKeyboard switches to a keyboard.
     */
    private WeakReference<IHXKeyboard> keyboardRef = new WeakReference<IHXKeyboard>(null);
    private IKeyboardFactory keyboardFactory = HXInputManagerUtils.getKeyboardFactory();
    private GlobalRegisterKeyboardCallbacks globalRegisterKeyboardCallbacks = new GlobalRegisterKeyboardCallbacks();

    @Override
    public <T extends IHXKeyboard> T createKeyboard(Class<T> clazz) {
        return keyboardFactory.createKeyboard(clazz);
    }

    @Override
    public IHXKeyboard getCurrentKeyboard() {
        return keyboardRef.get();
    }

    @Override
    public <T extends IHXKeyboard> void register(LifecycleOwner owner, TextView edit,
                                                T keyboard,
                                                @Nullable View fakeEditInput,
                                                @Nullable View mask,
                                                boolean bindKeyboardShowHide) {
        KeyboardAutoScroller.bindAutoScroll(keyboard, fakeEditInput, mask);
        edit.setOnKeyListener(keyboard);
        edit.setOnEditorActionListener(keyboard);
        edit.setOnTouchListener(new KeyboardBindViewOnTouchListener());
        edit.setOnClickListener(new KeyboardBindViewOnClickListener(keyboard, owner));
        // Only with this flag does focus change take part; bindDialogKeyboard passes false.
        if(bindKeyboardShowHide) {
            edit.setOnFocusChangeListener(new KeyboardBindViewFocusChangeListener(this, keyboard, owner));
        }
    }

    /**
     * Connects first and shows only if not already showing, so a repeat call for a visible
     * keyboard just reconnects.
     */
    public void connectAndShow(IHXKeyboard keyboard, LifecycleOwner owner, TextView edit) {
        keyboard.connect(edit, owner);
        if(!keyboard.isShowing()) {
            keyboard.show();
        }
    }

    @Override
    public void showKeyboard(IHXKeyboard keyboard, LifecycleOwner owner, TextView edit) {
        // A null owner or keyboard makes the call do nothing, and the current keyboard stays as it
        // was.
        if(owner == null || keyboard == null) return;
        //先隐藏一次系统键盘
        HXInputManagerUtils.hideSoftKeyboardByView(edit);
        keyboard.init(edit.getContext());
        // Identity comparison, so a different instance of the same keyboard class counts as a
        // switch.
        if(getCurrentKeyboard() == keyboard) {
            //同一个键盘，本次直接连接
            connectAndShow(keyboard, owner, edit);
        } else {
            //替换键盘
            hideCurrentKeyboard();
            connectAndShow(keyboard, owner, edit);
            //一个键盘隐藏后，连接新的键盘，并当前键盘框
            keyboardRef = new WeakReference<>(keyboard);
        }
    }

    @Override
    public GlobalRegisterKeyboardCallbacks getGlobalRegisterKeyboardCallbacks() {
        return globalRegisterKeyboardCallbacks;
    }
}
