/*
 * Base activity that registers itself with the CoreApplication from onCreate until onDestroy,
 * hands itself to the application's setMe on every start, and lets subclasses run tasks and wire
 * listeners through the application's shared TaskScheduler. This class never calls the four setup
 * hooks, so each subclass invokes them in its own order.
 */
package com.jalvirex.android.app_engine.engine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.thinkive.framework.compatible.CallBack;
import com.obdatro.imaster.ui.BaseFragmentActivity;
import com.jalvirex.adf.core.CoreApplication;
import com.jalvirex.adf.listeners.ListenerController;

/**
 * Activity基类，负责在应用中登记和注销自身。
 */
public abstract class TKActivity extends BaseFragmentActivity {

    /**
     * 初始化View组件
     */
    protected abstract void initViews();

    /**
     * 给View组件设置数据
     */
    protected abstract void initData();

    /**
     * 查找布局文件中的View
     */
    protected abstract void findViews();

    /**
     * 设置监听器
     */
    protected abstract void setListeners();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((CoreApplication) getApplication()).addActivity(this);
    }

    /**
     * Deregisters before super.onDestroy, the reverse of onCreate, which registers after
     * super.onCreate.
     */
    @Override
    public void onDestroy() {
        ((CoreApplication) getApplication()).removeActivity(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    private CoreApplication.TaskScheduler getTaskScheduler() {
        return ((CoreApplication) getApplication()).getScheduler();
    }

    public void startTask(CallBack.SchedulerCallBack callback) {
        getTaskScheduler().start(callback);
    }

    public void registerListener(int dismissBeforeResId, View v,
                                 ListenerController handler) {
        // The handler gets the shared scheduler before register and this activity as context only
        // after it.
        handler.setTaskScheduler(getTaskScheduler());
        handler.register(dismissBeforeResId,v);
        handler.setContext(this);
    }

    /**
     * Runs on each start, including returns from other activities, so setMe last receives
     * whichever TKActivity started most recently.
     */
    @Override
    public void onStart() {
        super.onStart();
        ((CoreApplication) getApplication()).setMe(this);
    }
}
