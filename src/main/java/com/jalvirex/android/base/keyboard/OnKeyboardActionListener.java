package com.jalvirex.android.base.keyboard;

/** Told of every key pressed on the app's own keyboard (the key's code, as in KeyboardManager). */
public interface OnKeyboardActionListener {
    void onKey(int primaryCode);
}
