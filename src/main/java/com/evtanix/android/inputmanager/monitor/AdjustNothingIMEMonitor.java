/*
 * Measures the system keyboard height for an activity whose own window does not resize for the
 * keyboard. It shows an invisible popup, zero wide and full height, whose window asks for
 * SOFT_INPUT_ADJUST_RESIZE, and reads the keyboard height as the gap between the root view's full
 * height and the bottom of the popup's visible frame. init() shows the popup and subscribes to the
 * lifecycle. ON_RESUME and ON_PAUSE attach and detach the layout listeners, and SystemIMEObserver
 * turns layout passes into listener callbacks. ON_DESTROY, or recycle(), closes the popup for
 * good.
 */
package com.evtanix.android.inputmanager.monitor;

import android.app.Activity;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.evtanix.android.inputmanager.util.NavigationBarMonitor;
import com.evtanix.plat.android.R;

public class AdjustNothingIMEMonitor extends PopupWindow implements ISystemIMEMonitor, LifecycleObserver, ViewTreeObserver.OnGlobalLayoutListener {

    public Activity activity;
    public View rootView;
    public LifecycleOwner lifecycleOwner;
    public int fullHeight;
    public SystemIMEObserver imeObserver;

    /**
     * Guards dismiss(): while false, every dismiss call is ignored and the popup stays open as the
     * measuring window; only recycle sets it to true.
     */
    public boolean dismissAllowed = false;

    public AdjustNothingIMEMonitor(Activity activity, LifecycleOwner lifecycleOwner) {
        super(activity);
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
        // The observer reads heights back through this monitor's getKeyboardHeight.
        this.imeObserver = new SystemIMEObserver(this);
        // 根视图高度减去虚拟导航键的高度
        rootView = this.activity.findViewById(android.R.id.content);
        // Read at construction. If the root view is not measured yet this is 0 minus the
        // navigation bar height, and getKeyboardHeight reads it again.
        fullHeight = rootView.getRootView().getMeasuredHeight() - NavigationBarMonitor.getNavBarHeight(activity);
        View view = LayoutInflater.from(this.activity).inflate(R.layout.hxui_keyboard_height_pop_window, null, false);

        // 设置弹出窗体的View
        this.setContentView(view);
        // 设置弹出窗体的宽
        this.setWidth(0);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // The popup must never take focus or touches, so input keeps going to the activity;
        // INPUT_METHOD_NEEDED together with ADJUST_RESIZE lets the popup's window follow the
        // keyboard.
        this.getContentView().setFocusable(false);
        this.setFocusable(false);
        this.setOutsideTouchable(true);
        this.setTouchable(false);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
    }

    /**
     * Example: fullHeight 2200 px and a visible frame bottom of 1400 px give 800 px. When the
     * keyboard is closed the bottom reaches fullHeight and the result is 0, which
     * SystemIMEObserver treats as hidden.
     */
    @Override
    public int getKeyboardHeight() {
        // Measures again while the construction-time value is 0 or less, which happens when the
        // root view had not been measured yet.
        if (fullHeight <= 0)
            fullHeight = rootView.getRootView().getMeasuredHeight() - NavigationBarMonitor.getNavBarHeight(activity);
        Rect rect = new Rect();
        getContentView().getWindowVisibleDisplayFrame(rect);
        return fullHeight - rect.bottom;
    }

    @Override
    public void dismiss() {
        if (dismissAllowed)
            super.dismiss();
    }

    @Override
    public void init() {
        if (!isShowing()) {
            // Posting waits until the root view can serve as an anchor. dismissAllowed is cleared
            // again so that a monitor shown once more after recycle keeps its popup open.
            rootView.post(() -> {
                showAtLocation(rootView, 0, 0, 0);
                lifecycleOwner.getLifecycle().addObserver(AdjustNothingIMEMonitor.this);
                dismissAllowed = false;
            });
        }
    }


    @Override
    public void onGlobalLayout() {
        System.out.println(11);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        // The observer is registered on the popup's own view tree, because the popup's window is
        // the one that resizes with the keyboard.
        getContentView().getViewTreeObserver().addOnGlobalLayoutListener(imeObserver);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        getContentView().getViewTreeObserver().removeOnGlobalLayoutListener(imeObserver);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void recycle() {
        // The flag must be set before dismiss(), or the override ignores the call.
        dismissAllowed = true;
        dismiss();
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().removeObserver(this);
            // Clearing the owner makes a second recycle, for example one from ON_DESTROY after a
            // manual call, skip removing the observer again.
            lifecycleOwner = null;
        }
    }

    @Override
    public void addKeyboardEventListener(OnSystemKeyboardEventListener listener) {
        imeObserver.addListener(listener);
    }

    @Override
    public void removeKeyboardEventListener(OnSystemKeyboardEventListener listener) {
        imeObserver.removeListener(listener);
    }
}
