/*
 * Turns a keyboard's show and hide events into an AndroidX Lifecycle, so LiveData passed to
 * observe() reaches this object's onChanged only while the keyboard is shown. On becoming active,
 * LiveData delivers the latest value this observer has not yet seen. The constructor registers its
 * listeners straight away, and destroy() ends observation.
 */
package com.evtanix.ui.style.keyboard.impl;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.evtanix.android.inputmanager.IHXKeyboard;
import com.evtanix.android.inputmanager.callback.OnHideListener;
import com.evtanix.android.inputmanager.callback.OnShowListener;

/**
 * 想要用Lifecycle的能力，就需要是LifecycleOwner的实现，其中需要用到lifecycle变量。
 */
public abstract class KeyboardDataObserver<T> implements LifecycleOwner, Observer<T>, OnShowListener, OnHideListener {
    public LifecycleRegistry lifecycleRegistry;

    public KeyboardDataObserver(IHXKeyboard keyboard) {
        lifecycleRegistry = new LifecycleRegistry(this);
        // 初始化为onCreate状态
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);

        // 键盘展示隐藏事件监听
        keyboard.addOnShowListener(this);
        keyboard.addOnHideListener(this);
    }

    public void observe(LiveData<T> livedata) {
        // The lifecycle sits at CREATED until the first show, so LiveData holds values back
        // instead of delivering them.
        livedata.observe(this, this);
    }

    @Override
    public void onShow(IHXKeyboard keyboard, TextView inputTextView) {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    public void onHide(IHXKeyboard keyboard) {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        // Back at CREATED, delivery pauses but the registration is kept for the next show.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    /**
     * 结束生命周期，停止观察
     */
    public void destroy() {
        // DESTROYED makes LiveData drop the observers bound to this owner; the keyboard listeners
        // stay registered.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }
}
