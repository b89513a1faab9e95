/*
 * Abstract base for plain activities. It registers each instance with the CoreApplication in
 * onCreate and removes it in onDestroy. It also hands background tasks and listener controllers
 * the application's shared TaskScheduler. The application object must be a CoreApplication or
 * subclass, otherwise the casts throw ClassCastException. The four setup hooks are declared but
 * never called here, so each subclass chooses when and in what order they run.
 */
package com.jalvirex.adf.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.android.thinkive.framework.compatible.CallBack;
import com.jalvirex.adf.core.CoreApplication;
import com.jalvirex.adf.listeners.ListenerController;

@Deprecated
public abstract class BasicActivity extends Activity{
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((CoreApplication) this.getApplication()).addActivity(this);
	}
	@Override
	protected void onDestroy() {
		((CoreApplication) this.getApplication()).removeActivity(this);
		super.onDestroy();
	}
	private CoreApplication.TaskScheduler getTaskScheduler() {
		// The scheduler is null until CoreApplication.init has run, so startTask called earlier
		// throws NullPointerException.
		return ((CoreApplication) getApplication()).getScheduler();
	}
	public void startTask(CallBack.SchedulerCallBack run) {
		getTaskScheduler().start(run);
	}
	public void registerListener(int viewId, View view, ListenerController controller) {
		controller.setTaskScheduler(getTaskScheduler());
		controller.register(viewId, view);
		controller.setContext(this);
	}
	
	
	/**
	 * UI初始化
	 */
	protected abstract void initViews();
	/**
	 * 数据加载
	 */
	protected abstract void initData();
	/**
	 * 设置事件
	 */
	protected abstract void setListeners();
	/**
	 * 查找界面上的对象，或初始化对象
	 */
	protected abstract void findViews();

	@Override
	protected void onStart() {
		super.onStart();
	}

	}
