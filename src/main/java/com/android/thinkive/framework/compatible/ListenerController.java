/*
 * Contract for a component that records views by id and carries the context and TaskScheduler it
 * works with.
 */
package com.android.thinkive.framework.compatible;

import android.content.Context;
import android.view.View;

/**
 * 界面监听控制器：注册要监听的 View，并持有上下文和任务调度器。
 */
public interface ListenerController {

    void register(int viewId, View view);

    Context getContext();

    void setContext(Context context);

    TaskScheduler getTaskScheduler();

    void setTaskScheduler(TaskScheduler scheduler);
}
