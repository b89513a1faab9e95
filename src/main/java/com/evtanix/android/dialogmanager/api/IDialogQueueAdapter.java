/*
 * Callbacks a queue uses to talk to its manager: notice of dialogs entering and leaving, a check
 * on whether a dialog may show now, binding a live queue to a lifecycle, and building dialogs,
 * which must not return null.
 */
package com.evtanix.android.dialogmanager.api;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.evtanix.android.dialogmanager.dialogqueue.BaseDialogQueue;
import com.evtanix.android.dialogmanager.dialogqueue.LiveDialogQueue;

/**
 * 弹框队列与弹框管理类之间的适配接口
 */
@SuppressWarnings("unused")
public interface IDialogQueueAdapter {
	// 弹框进出队列后的回调
	void onEnqueued(BaseDialogQueue iDialogQueue);

	void onDequeued(BaseDialogQueue baseDialogQueue);

	// 判断弹框是否可弹出
	boolean canShow(BaseDialogQueue baseDialogQueue);

	void bindLiveQueue(LifecycleOwner lifecycleOwner, LiveDialogQueue liveDialog);

	// 根据构造者创建弹框
	@NonNull
	IDialog createDialog(IDialogBuilder buiModel);
}
