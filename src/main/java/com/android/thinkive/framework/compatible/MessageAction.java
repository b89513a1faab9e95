/*
 * Delivers an event code, bundle and callback in one of two ways. Off the main thread it queues a
 * Message on the given Handler, with the callback as obj, the serial number in arg1 and a sendTime
 * stamp in the bundle. On the main thread it calls the callback at once with the application
 * context.
 */
package com.android.thinkive.framework.compatible;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.android.thinkive.framework.ThinkiveInitializer;

public class MessageAction {
	private Handler mHandler;

	private int mTaskSerialNo;

	public MessageAction(Handler handler, int serialNo) {
		mHandler = handler;
		mTaskSerialNo = serialNo;
	}

	/**
	 * 往消息队列发送消息，在主线程时直接回调
	 * @param msgWhat
	 * 					what
	 * @param bundle
	 * 					bundle
	 * @param callBack
	 * 					消息回调
	 */
	public void transferAction(int msgWhat, Bundle bundle, CallBack.MessageCallBack callBack){
		// A thread without a Looper also differs from the main Looper and takes the queued path.
		if (Looper.myLooper() != Looper.getMainLooper()) {
			Message msg = mHandler.obtainMessage(msgWhat, callBack);
			if (bundle != null) {
				// The caller's own bundle is changed; the direct path below adds no sendTime.
				bundle.putLong("sendTime", System.currentTimeMillis());
				msg.setData(bundle);
			}
			msg.arg1 = mTaskSerialNo;
			// The message is queued after pending messages, keeping send order.
			mHandler.sendMessage(msg);
		} else {
			if (callBack != null) {
				callBack.handler(ThinkiveInitializer.getInstance().getContext(), new Integer(msgWhat), bundle);
			}
		}
	}
}
