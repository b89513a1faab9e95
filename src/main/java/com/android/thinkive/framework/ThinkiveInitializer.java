/*
 * Holds one process-wide instance that pairs a main-thread Handler with a TaskScheduler built on
 * that Handler. Task results posted as messages are handed, on the main thread, to the
 * MessageCallBack carried in the message's obj. Callbacks receive whatever context is stored at
 * that moment, which is null until initialze has run.
 */
package com.android.thinkive.framework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.android.thinkive.framework.compatible.CallBack;
import com.android.thinkive.framework.compatible.TaskScheduler;

/**
 * 框架入口（单例）：保存应用上下文、主线程 Handler 和任务调度器。
 * 主线程 Handler 把任务结果交给消息里携带的 MessageCallBack。
 */
public final class ThinkiveInitializer {

    private static final ThinkiveInitializer INSTANCE = new ThinkiveInitializer();

    private Context mContext;
    private final Handler mHandler;
    private final TaskScheduler mScheduler;

    private ThinkiveInitializer() {
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Messages whose obj is anything else, including null, are dropped silently;
                // msg.what becomes the callback's result code and getData() its payload.
                if (msg.obj instanceof CallBack.MessageCallBack) {
                    ((CallBack.MessageCallBack) msg.obj).handler(mContext, msg.what, msg.getData());
                }
            }
        };
        mScheduler = new TaskScheduler(mHandler);
    }

    public static ThinkiveInitializer getInstance() {
        return INSTANCE;
    }

    /** Keeps the application context; call once from Application.onCreate. */
    public void initialze(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context getContext() {
        return mContext;
    }

    public Handler getHandler() {
        return mHandler;
    }

    public TaskScheduler getScheduler() {
        return mScheduler;
    }
}
