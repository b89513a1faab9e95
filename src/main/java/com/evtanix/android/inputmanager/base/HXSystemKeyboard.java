/*
 * Drives the system soft keyboard for a connected TextView through InputMethodManager, with the
 * same connect/show/hide listener API as the in-app keyboards. init resolves the Activity and its
 * input method service. connect stores the field weakly and observes the owner's lifecycle. show
 * switches the window to SOFT_INPUT_ADJUST_NOTHING, creates a fresh IME monitor and requests the
 * soft input. windowToken doubles as the showing flag: it is set when the soft input is requested
 * and cleared in onKeyboardVisibilityChanged, through which both hide paths and the monitor pass.
 */
package com.evtanix.android.inputmanager.base;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.collection.ArraySet;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.evtanix.android.inputmanager.IHXSystemKeyboard;
import com.evtanix.android.inputmanager.callback.OnConnectListener;
import com.evtanix.android.inputmanager.callback.OnHideListener;
import com.evtanix.android.inputmanager.callback.OnShowListener;
import com.evtanix.android.inputmanager.monitor.ISystemIMEMonitor;
import com.evtanix.android.inputmanager.monitor.ISystemIMEMonitor.OnSystemKeyboardEventListener;
import com.evtanix.android.inputmanager.monitor.SystemIMEMonitorFactory;
import com.evtanix.android.inputmanager.util.HXInputManagerUtils;

import java.lang.ref.WeakReference;
import java.util.Set;

public class HXSystemKeyboard implements IHXSystemKeyboard, LifecycleObserver, OnSystemKeyboardEventListener {

    /**
     * Recreated on each show by attachMonitor, with this object registered as its listener.
     */
    public ISystemIMEMonitor imeMonitor;
    public WeakReference<TextView> targetViewRef = new WeakReference<>(null);
    public WeakReference<LifecycleOwner> lifecycleOwnerRef = new WeakReference<>(null);
    public Set<OnSystemKeyboardEventListener> imeEventListeners = new ArraySet<>();
    public Set<OnShowListener> showListeners = new ArraySet<>();
    public Set<OnConnectListener> connectListeners = new ArraySet<>();
    public Set<OnHideListener> hideListeners = new ArraySet<>();
    public Activity activity;
    public InputMethodManager inputMethodManager;
    // 输入法 window
    public IBinder windowToken;
    /**
     * Window mode saved before it was forced to ADJUST_NOTHING; null means nothing to restore, and
     * releaseIme writes it back.
     */
    public Integer originalSoftInputMode = null;

    @Override
    public void addOnSystemKeyboardEventListener(OnSystemKeyboardEventListener listener) {
        imeEventListeners.add(listener);
    }

    @Override
    public void addOnConnectListener(OnConnectListener listener) {
        connectListeners.add(listener);
    }

    @Override
    public void addOnHideListener(OnHideListener listener) {
        hideListeners.add(listener);
    }

    @Override
    public void addOnShowListener(OnShowListener listener) {
        showListeners.add(listener);
    }

    @Override
    public void removeOnSystemKeyboardEventListener(OnSystemKeyboardEventListener listener) {
        imeEventListeners.remove(listener);
    }

    /**
     * Sets the connected field's imeOptions; does nothing when no field is connected or it was
     * collected.
     */
    @Override
    public void setKeyboardMode(int mode) {
        if (targetViewRef.get() != null) {
            targetViewRef.get().setImeOptions(mode);
        }
    }

    @Override
    public void connect(TextView textView, LifecycleOwner lifecycleOwner) {
        if (lifecycleOwner == null) {
            return;
        }
        for (OnConnectListener listener : connectListeners) {
            if (listener != null) {
                listener.onConnect(this, textView, lifecycleOwner);
            }
        }
        // Stored even when the owner is unchanged, so switching fields within one page keeps the
        // same observer.
        targetViewRef = new WeakReference<>(textView);
        if (this.lifecycleOwnerRef.get() == lifecycleOwner) {
            return;
        }
        // The old owner's observation is removed, so only the latest owner's pause hides the
        // keyboard.
        if (this.lifecycleOwnerRef.get() != null) {
            this.lifecycleOwnerRef.get().getLifecycle().removeObserver(this);
        }
        this.lifecycleOwnerRef = new WeakReference<>(lifecycleOwner);
        lifecycleOwner.getLifecycle().addObserver(this);
    }

    public final void dispatchHeightChanged(int height) {
        for (OnSystemKeyboardEventListener listener : imeEventListeners) {
            if (listener != null) {
                listener.onKeyboardHeightChanged(height);
            }
        }
    }

    /**
     * IME event listeners receive isForce through onKeyboardVisibilityChanged first, then hide
     * listeners are told.
     */
    public final void dispatchHide(boolean isForce) {
        for (OnSystemKeyboardEventListener eventListener : imeEventListeners) {
            if (eventListener != null) {
                eventListener.onKeyboardVisibilityChanged(isForce);
            }
        }
        for (OnHideListener listener : hideListeners) {
            if (listener != null) {
                listener.onHide(this);
            }
        }
    }

    @Override
    public void hide() {
        onKeyboardVisibilityChanged(false);
    }

    @Override
    public void hideSilent() {
        // Behaves exactly like hide in this class.
        onKeyboardVisibilityChanged(false);
    }

    public final void attachMonitor() {
        // Saved only when the mode differs from ADJUST_NOTHING; if it already is ADJUST_NOTHING, a
        // value saved earlier is kept.
        if (activity.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING) {
            this.originalSoftInputMode = activity.getWindow().getAttributes().softInputMode;
            // 输入法弹出时不调整布局
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
        if (imeMonitor != null) {
            // show calls this every time, so the previous monitor is recycled before being
            // replaced.
            imeMonitor.recycle();
        }
        // The monitor gets the current owner, which is null if connect has not run or a pause
        // cleared it.
        imeMonitor = SystemIMEMonitorFactory.create(this.activity, lifecycleOwnerRef.get());
        imeMonitor.init();
        imeMonitor.addKeyboardEventListener(this);
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
    public void onBackground() {
        // Hides while the references still exist; the monitor is not recycled and the window mode
        // is not restored here, unlike releaseIme.
        hide();
        lifecycleOwnerRef = new WeakReference<>(null);
        targetViewRef = new WeakReference<>(null);
        if (imeMonitor != null) {
            imeMonitor.removeKeyboardEventListener(this);
        }
    }

    @Override
    public void removeOnConnectListener(OnConnectListener listener) {
        connectListeners.remove(listener);
    }

    @Override
    public void removeOnHideListener(OnHideListener listener) {
        hideListeners.remove(listener);
    }

    @Override
    public void removeOnShowListener(OnShowListener listener) {
        showListeners.remove(listener);
    }

    @Override
    public void setShifted(boolean isShifted) {
        // do nothing
    }

    @Override
    public boolean isShowing() {
        // True from the token captured in show until a hide path clears it.
        return windowToken != null;
    }

    @Override
    public void show() {
        // The monitor and window mode are set up and listeners are told even when no field is
        // connected.
        attachMonitor();
        for (OnShowListener listener : showListeners) {
            if (listener != null) {
                listener.onShow(this, targetViewRef.get());
            }
        }
        if (targetViewRef.get() != null && lifecycleOwnerRef.get() != null) {
            // Not requested again while a token is held; the token stored is the field's window
            // token.
            if (!isShowing()) {
                inputMethodManager.showSoftInput(targetViewRef.get(), InputMethodManager.SHOW_IMPLICIT);
                windowToken = targetViewRef.get().getWindowToken();
            }
        }
    }

    @Override
    public Context getBaseContext() {
        return null;
    }

    @Override
    public void onKeyboardHeightChanged(int height) {
        dispatchHeightChanged(height);
    }

    public final void releaseIme(boolean clearToken) {
        if (imeMonitor != null) {
            imeMonitor.removeKeyboardEventListener(this);
            imeMonitor.recycle();
        }
        if (originalSoftInputMode != null) {
            activity.getWindow().setSoftInputMode(originalSoftInputMode);
            originalSoftInputMode = null;
        }
        // With clearToken false the showing flag survives, so a later hide still reaches the
        // listeners.
        if (clearToken) {
            windowToken = null;
        }
    }

    @Override
    public void onKeyboardVisibilityChanged(boolean isForce) {
        // Acts only while a token is held, so a second hide is a no-op.
        if (windowToken != null) {
            // Cleared before the listeners run: a listener that hides the host keyboard calls back
            // into hide(), which must then find the IME already hidden.
            IBinder token = windowToken;
            windowToken = null;
            dispatchHide(isForce);
            // Uses the token saved before clearing, after the listeners have run.
            inputMethodManager.hideSoftInputFromWindow(token, 0);
        }
    }

    @Override
    public void init(Context context) {
        // Skips only when both the monitor and the manager exist; the monitor appears only after
        // show, so init before any show resolves the Activity again.
        if (imeMonitor != null && inputMethodManager != null) {
            return;
        }
        activity = HXInputManagerUtils.getActivity(context);
        if (activity == null) {
            // Fails fast when the context does not resolve to an Activity, since the window and
            // system service come from it.
            throw new IllegalArgumentException(
                    "illegal Context argument: Only Activity can be used as HXSystemKeyboardWrapper's Context");
        }
        inputMethodManager =
                (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
