package com.jalvirex.adf.listeners;

import android.content.Context;
import android.view.View;

import com.jalvirex.adf.core.CoreApplication;

/**
 * A controller that an adf activity hands its views to (registerListener): it gets the
 * application's task scheduler and the activity as context, and wires the view by its id.
 */
public interface ListenerController {

    void register(int viewId, View view);

    Context getContext();

    void setContext(Context context);

    CoreApplication.TaskScheduler getTaskScheduler();

    void setTaskScheduler(CoreApplication.TaskScheduler scheduler);
}
