package com.android.thinkive.framework.compatible;

import android.content.Context;
import android.os.Bundle;

/**
 * 框架回调：调度器执行的任务，以及任务结果回到主线程后的消息处理。
 */
public interface CallBack {

    /** A task run by the scheduler; it reports results through the given MessageAction. */
    interface SchedulerCallBack extends CallBack {
        void handler(MessageAction action);
    }

    /** Receives a task's result: what is the result code, data its payload. */
    interface MessageCallBack extends CallBack {
        void handler(Context context, int what, Bundle data);
    }
}
