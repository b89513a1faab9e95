package com.evtanix.android.dialogmanager.api;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

/**
 * 对象应包含：
 * <ul>
 *     <li>管理当前Activity内的所有 弹框队列</li>
 *     <li>方便构建Activity弹框队列，可以与生命周期绑定</li>
 *     <li>其他一些跟当前Activity生命周期相关的辅助功能</li>
 * </ul>
 */
public interface IActivityDialogManager {
    /**
     * The lifecycle owner whose dialogs this manager handles. It is annotated non-null, so callers
     * need no null check.
     */
    @NonNull
    LifecycleOwner getOwner();

    /**
     * 获取弹框队列，可以绑定一个生命周期。
     *
     * @param creator		队列生命周期的拥有者
     * @param priority	    弹框类型
     * @return 本管理类的弹框队列
     */
    @NonNull
    IDialogQueue getDialogQueue(@NonNull LifecycleOwner creator, @NonNull QueuePriority priority);
}
