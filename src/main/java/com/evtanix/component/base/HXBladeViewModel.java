package com.evtanix.component.base;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.evtanix.blade.uiframework.uicontroller.viewmodel.BaseBladeViewModel;
import com.evtanix.component.base.concurrent.GlobalExecutor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * ViewModel of a blade page: follows the page's lifecycle once attached, runs {@link #onInit} when
 * the page is first created and carries messages (toast, dialog, custom) for the page to show.
 * Written in Java so that the view models can hand a message both as {@code setMessage(...)} and
 * as {@code message = ...}.
 */
public class HXBladeViewModel extends BaseBladeViewModel {

    private final MutableLiveData<MessageInfo> messageInfo = new MutableLiveData<>();

    private boolean initialized = false;

    /** Messages for the page; the page shows them while it is started. */
    public LiveData<MessageInfo> getMessageInfo() {
        return messageInfo;
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        super.onCreate(owner);
        // A ViewModel shared by several pages is initialised only once.
        if (!initialized) {
            initialized = true;
            onInit();
        }
    }

    /** Called once, when the first page this ViewModel is attached to is created. */
    public void onInit() {
    }

    /** The last message handed to the page (null before the first). */
    public MessageInfo getMessage() {
        return messageInfo.getValue();
    }

    /** Hands a message to the page; null is ignored. */
    public void setMessage(MessageInfo message) {
        if (message == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            messageInfo.setValue(message);
        } else {
            messageInfo.postValue(message);
        }
    }

    public void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            GlobalExecutor.Companion.getMainExecutor().execute(runnable);
        }
    }

    public void runOnMainThread(Function0<Unit> block) {
        runOnMainThread((Runnable) block::invoke);
    }
}
