/*
 * Callback interface that receives the keyboard that was just hidden.
 */
package com.evtanix.android.inputmanager.callback;

import com.evtanix.android.inputmanager.IHXKeyboard;

/**
 * 用于监听键盘被隐藏的时机的接口
 */
public interface OnHideListener {

    void onHide(IHXKeyboard keyboard);

}
