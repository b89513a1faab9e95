/*
 * Keeps shared sets of keyboard listeners for content resize, show, hide and connect events, with
 * add, remove and notify methods for the resize and hide sets. Because the sets are Sets, adding
 * the same listener twice registers it once, and each notify call reaches every stored listener
 * once.
 */
package com.evtanix.android.inputmanager.util;

import android.view.View;

import androidx.collection.ArraySet;

import com.evtanix.android.inputmanager.IHXBaseKeyboard;
import com.evtanix.android.inputmanager.IHXKeyboard;
import com.evtanix.android.inputmanager.callback.OnConnectListener;
import com.evtanix.android.inputmanager.callback.OnHideListener;
import com.evtanix.android.inputmanager.callback.OnShowListener;

import java.util.Set;

/**
 * <pre>
 *     desc   : 自定义/系统 键盘监听事件管理类（全局状态）
 * </pre>
 */
public class GlobalRegisterKeyboardCallbacks {

    /**
     * 键盘内容高度发生变化
     */
    public Set<IHXBaseKeyboard.OnContentResizeListener> contentResizeListeners;

    /**
     * 键盘发生显示
     */
    public Set<OnShowListener> showListeners;

    /**
     * 键盘发生隐藏
     */
    public Set<OnHideListener> hideListeners;

    public Set<OnConnectListener> connectListeners;

    /**
     * ArraySet keeps small listener sets compact; every set starts empty, so notifying before any
     * add does nothing.
     */
    public GlobalRegisterKeyboardCallbacks() {
        this.contentResizeListeners = new ArraySet<>();
        this.showListeners = new ArraySet<>();
        this.hideListeners = new ArraySet<>();
        this.connectListeners = new ArraySet<>();
    }

    /**
     * Null entries are skipped, so a null added through add or through the public field does not
     * break delivery to the others.
     */
    public void notifyContentResize(View contentView, int h) {
        for (IHXBaseKeyboard.OnContentResizeListener listener : contentResizeListeners) {
            if (listener != null) {
                listener.onContentResize(contentView, h);
            }
        }
    }

    public void removeContentResizeListener(IHXBaseKeyboard.OnContentResizeListener listener) {
        this.contentResizeListeners.remove(listener);
    }

    public void addContentResizeListener(IHXBaseKeyboard.OnContentResizeListener listener) {
        this.contentResizeListeners.add(listener);
    }

    /**
     * Sends the same keyboard instance to each hide listener, skipping null entries just as
     * notifyContentResize does.
     */
    public void notifyHide(IHXKeyboard keyboard) {
        for (OnHideListener listener : hideListeners) {
            if (listener != null)
                listener.onHide(keyboard);
        }
    }

    public void removeHideListener(OnHideListener listener) {
        this.hideListeners.remove(listener);
    }

    public void addHideListener(OnHideListener listener) {
        this.hideListeners.add(listener);
    }


}
