/*
 * Callback interface that receives a keyboard when it is shown, along with a text view.
 */
package com.evtanix.android.inputmanager.callback;

import android.widget.TextView;

import com.evtanix.android.inputmanager.IHXKeyboard;

/**
 * 用于监听键盘被显示的时机的接口
 */
public interface OnShowListener {

    void onShow(IHXKeyboard keyboard, TextView textView);

}
