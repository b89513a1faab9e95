/*
 * Watches one keyboard and forwards its height changes and its hiding to an
 * OnKeyboardLayoutListener. attach registers with a custom keyboard through IHXBaseKeyboard or
 * with a system keyboard through IHXSystemKeyboard, and release unregisters again. A height change
 * opens a CountDownLatch with a count of 1, and the next hide event calls onKeyboardHidden and
 * counts it down, so other code can wait on the latch until the keyboard is hidden.
 * observeKeyboard wraps these steps and returns a Disposable whose dispose() calls release().
 */
package com.evtanix.android.inputmanager.util;

import android.view.View;

import com.evtanix.android.inputmanager.IHXBaseKeyboard;
import com.evtanix.android.inputmanager.IHXKeyboard;
import com.evtanix.android.inputmanager.IHXSystemKeyboard;
import com.evtanix.android.inputmanager.callback.OnHideListener;
import com.evtanix.android.inputmanager.monitor.ISystemIMEMonitor;

import java.util.concurrent.CountDownLatch;

/**
 * <pre>
 *     desc   : 键盘高度变化的监听器
 * </pre>
 */
public class HXKeyboardMonitor implements IHXBaseKeyboard.OnContentResizeListener, OnHideListener,
        ISystemIMEMonitor.OnSystemKeyboardEventListener {

    public IHXKeyboard keyboard;
    public OnKeyboardLayoutListener layoutListener;
    /**
     * Null until the first height event. It counts 1 while a hide is being waited for and 0 after
     * the hide arrives.
     */
    public CountDownLatch latch;
    /**
     * Once true, callbacks can still come in, but the listener is no longer called, because
     * release has set layoutListener to null.
     */
    public boolean released = false;

    public Disposable disposable;

    /**
     * An inner class, so it reads the monitor's current latch; a new latch made after the
     * Disposable was handed out is still returned.
     */
    public class Disposable {

        public void dispose() {
            release();
        }

        public CountDownLatch getLatch() {
            return latch;
        }
    }

    public interface OnKeyboardLayoutListener {

        void onKeyboardHeightChanged(int height);

        void onKeyboardHidden();
    }


    public HXKeyboardMonitor() {
        this.disposable = new Disposable();
    }

    /**
     * A keyboard that is neither IHXBaseKeyboard nor IHXSystemKeyboard is stored but gets no
     * listener, so no events will arrive for it.
     */
    public final void attach(IHXKeyboard keyboard, OnKeyboardLayoutListener layoutListener) {
        this.keyboard = keyboard;
        this.layoutListener = layoutListener;
        if (this.keyboard instanceof IHXBaseKeyboard) {
            ((IHXBaseKeyboard) this.keyboard).addContentResizeListener(this);
            ((IHXBaseKeyboard) this.keyboard).addOnHideListener(this);
        } else if (this.keyboard instanceof IHXSystemKeyboard) {
            ((IHXSystemKeyboard) this.keyboard).addOnSystemKeyboardEventListener(this);
        }
    }

    /**
     * Unregisters with the same type check as attach. It works without a keyboard too, and calling
     * it twice is harmless.
     */
    public final void release() {
        if (keyboard != null) {
            if (keyboard instanceof IHXBaseKeyboard) {
                ((IHXBaseKeyboard) this.keyboard).removeOnHideListener(this);
                ((IHXBaseKeyboard) this.keyboard).removeContentResizeListener(this);
            } else if (keyboard instanceof IHXSystemKeyboard) {
                ((IHXSystemKeyboard) this.keyboard).removeOnSystemKeyboardEventListener(this);
            }
        }
        keyboard = null;
        layoutListener = null;
        released = true;
    }

    public final void notifyKeyboardHeight(int height) {
        // A new latch is made only when none is pending. Repeated height changes while waiting
        // keep the same latch, so a single hide opens it.
        if (latch == null || latch.getCount() == 0) {
            latch = new CountDownLatch(1);
        }
        if (!released) {
            layoutListener.onKeyboardHeightChanged(height);
        }
    }

    /**
     * Does nothing unless a latch is pending, so a hide event with no earlier height change does
     * not call onKeyboardHidden.
     */
    public final void finishWaiting() {
        if (latch != null && latch.getCount() > 0) {
            if (!released)
                layoutListener.onKeyboardHidden();
            latch.countDown();
        }
    }

    public boolean isWaiting() {
        return latch != null && latch.getCount() > 0;
    }

    public CountDownLatch getLatch() {
        return latch;
    }

    @Override
    public void onKeyboardHeightChanged(int keyboardHeight) {
        notifyKeyboardHeight(keyboardHeight);
    }

    @Override
    public void onContentResize(View contentView, int h) {
        notifyKeyboardHeight(h);
    }

    /**
     * The value of isVisible is ignored; SystemIMEObserver only sends false, which ends the wait.
     */
    @Override
    public void onKeyboardVisibilityChanged(boolean isVisible) {
        finishWaiting();
    }

    @Override
    public void onHide(IHXKeyboard keyboard) {
        finishWaiting();
    }

    /**
     * 观察键盘
     *
     * @param keyboard       键盘
     * @param layoutListener 布局随键盘高度变化的监听器
     * @return 可销毁的容器
     */
    public static Disposable observeKeyboard(IHXKeyboard keyboard, OnKeyboardLayoutListener layoutListener) {
        // The monitor is reachable only through the returned Disposable and the keyboard's
        // listener sets; dispose() releases it.
        HXKeyboardMonitor monitor = new HXKeyboardMonitor();
        monitor.attach(keyboard, layoutListener);
        return monitor.disposable;
    }
}
