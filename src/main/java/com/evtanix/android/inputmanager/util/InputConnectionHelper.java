package com.evtanix.android.inputmanager.util;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;

import androidx.annotation.Nullable;

/**
 * <pre>
 *     desc   : 通过 输入连接 操作 键盘 相关功能的工具类【非键盘限定】
 * </pre>
 */
public class InputConnectionHelper {

    /**
     * A null connection or null text makes this do nothing. The cursor position argument is 1,
     * placing the cursor just after the inserted text.
     */
    public static void commitText(@Nullable InputConnection connection, CharSequence text) {
        if (connection != null && text != null) {
            connection.commitText(text, 1);
        }
    }

    public static void sendDeleteKey(@Nullable InputConnection connection) {
        if (connection != null) {
            // Sends a down and up pair so the editor receives one complete delete key press.
            connection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            connection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        }
    }
}
