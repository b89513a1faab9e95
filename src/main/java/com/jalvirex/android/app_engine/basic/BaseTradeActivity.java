/*
 * Activity base that replaces the system soft keyboard with one custom KeyboardManager for
 * EditText fields. Subclasses call showKeybord, which builds or reuses the keyboard through
 * initKeybord, binds the field and shows it. The keyboard is hidden on a back press while it is
 * showing, in onStop, and when a KeybordEvent with isShow false arrives over EventBus. The
 * EventBus registration made in onCreate is released in onDestroy.
 */
package com.jalvirex.android.app_engine.basic;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.EditText;

import com.obdatro.imaster.event.KeybordEvent;
import com.obdatro.imaster.ui.BaseFragmentActivity;
import com.jalvirex.android.base.keyboard.KeyboardManager;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Method;

public class BaseTradeActivity extends BaseFragmentActivity {
    private KeyboardManager mKeyboard;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * 创建键盘
     * @param editText
     * @param keyboardType
     */
    protected void initKeybord(EditText editText, short keyboardType) {
        // The theme is set on every call, before any new keyboard is built.
        KeyboardManager.setTheme((short) 1);
        // An existing keyboard is kept only when its type matches. Otherwise the old one is
        // dismissed first so it does not stay on screen beside its replacement.
        if (mKeyboard == null || mKeyboard.getKeyboardType() != keyboardType) {
            if (mKeyboard != null) {
                mKeyboard.dismiss();
            }
            mKeyboard = new KeyboardManager(this, editText, keyboardType);
        }
        // Keeps the system input method hidden so only the custom keyboard appears.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        if (editText != null) {
            try {
                // Looked up by reflection so the system keyboard does not open when the field
                // gains focus. If the method cannot be found or called, the exception is printed
                // and focus behaves as before.
                Method m = editText.getClass().getMethod("setShowSoftInputOnFocus", boolean.class);
                m.setAccessible(true);
                m.invoke(editText, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void showKeybord(EditText editText, short keyboardType) {
        initKeybord(editText, keyboardType);
        // The field is bound again here because a reused keyboard still points at the field it was
        // built with.
        mKeyboard.setEditText(editText);
        mKeyboard.show();
    }

    protected void hideKeybord() {
        if (mKeyboard != null) {
            Log.d("keybord", "hide id=" + mKeyboard.hashCode());
            mKeyboard.dismiss();
        }

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back is consumed only to close a visible keyboard. Otherwise the activity
                // handles it as usual.
                if (mKeyboard == null || !mKeyboard.isShowing()) {
                    return super.onKeyDown(keyCode, event);
                } else {
                    hideKeybord();
                    return true;
                }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * EventBus delivers this on the main thread. Events with isShow true are ignored here.
     */
    public void onEventMainThread(KeybordEvent keybordEvent){
                if (!keybordEvent.isShow){
                            hideKeybord();

                }
    }

    @Override
    public void onStop() {
        super.onStop();
        hideKeybord();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
