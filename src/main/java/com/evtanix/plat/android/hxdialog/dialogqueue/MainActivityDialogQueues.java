/*
 * Keeps one activity's dialog queues in a static instance so that any code can reach them through
 * static getters. init builds that instance from an activity. It gets the activity's dialog
 * manager and creates the warning and push queues bound to the lifecycle owner that the manager
 * reports. The IPO queue is created later by initIpoQueue against a caller-supplied owner.
 * Page-default queues are made fresh on each request.
 */
package com.evtanix.plat.android.hxdialog.dialogqueue;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.evtanix.android.dialogmanager.api.IActivityDialogManager;
import com.evtanix.android.dialogmanager.api.IDialogQueue;
import com.evtanix.android.dialogmanager.util.HXDialogHelper;

/**
 * @desc: 弹框队列
 */
public class MainActivityDialogQueues {

    public final IActivityDialogManager dialogManager;

    public final IDialogQueue warningQueue;

    /**
     * Stays null until initIpoQueue runs; getIpoQueue throws while it is null.
     */
    public IDialogQueue ipoQueue = null;

    public final IDialogQueue pushQueue;

    public static MainActivityDialogQueues instance;

    public MainActivityDialogQueues(@NonNull Activity activity) {
        // The warning and push queues below bind to the owner the manager returns, and the destroy
        // observer watches that same owner.
        dialogManager = HXDialogHelper.getActivityDialogManager3(activity);
        LifecycleOwner ownerActivity = dialogManager.getOwner();
        warningQueue = dialogManager.getDialogQueue(ownerActivity, DialogQueuePriority.warningPriority);
        /*IPO申购队列不在这里初始化*/
        pushQueue = dialogManager.getDialogQueue(ownerActivity, DialogQueuePriority.pushPriority);
        ownerActivity.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
            public void onStateChanged(@NonNull LifecycleOwner lifecycleOwner, @NonNull Lifecycle.Event event) {
                // On destroy the static instance is cleared if it is still this one, so the static getters fail until init
                // runs again. The observer removes itself, so this runs once.
                if (event == Lifecycle.Event.ON_DESTROY) {
                    if (instance == MainActivityDialogQueues.this) {
                        instance = null;
                    }
                    lifecycleOwner.getLifecycle().removeObserver(this);
                }
            }
        });
    }

    /**
     * Must run before any static getter, because each of them dereferences instance. Calling it
     * again replaces the previous instance.
     */
    public static void init(@NonNull Activity activity) {
        instance = new MainActivityDialogQueues(activity);
    }

    /**
     * Requires init to have run first. The IPO queue follows the lifecycle of the given owner
     * rather than the manager's owner.
     */
    public static void initIpoQueue(@NonNull LifecycleOwner lifecycleOwner) {
        instance.ipoQueue = instance.dialogManager.getDialogQueue(lifecycleOwner, DialogQueuePriority.ipoPriority);
    }

    public static IDialogQueue getWarningQueue() {
        return instance.warningQueue;
    }

    public static IDialogQueue getIpoQueue() {
        if (instance.ipoQueue == null) {
            throw new IllegalArgumentException("IPO申购弹框队列需要绑定到首页页面的生命周期");
        }
        return instance.ipoQueue;
    }

    public static IDialogQueue getPushQueue() {
        return instance.pushQueue;
    }

    /**
     * Each call asks the manager for a page-default queue bound to the given owner; nothing is
     * stored here.
     */
    public static IDialogQueue getPageDefaultQueue(@NonNull LifecycleOwner lifecycleOwner) {
        return instance.dialogManager.getDialogQueue(lifecycleOwner, DialogQueuePriority.pageDefaultPriority);
    }
}
