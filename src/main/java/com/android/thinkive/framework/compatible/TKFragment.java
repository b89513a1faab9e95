/*
 * Base fragment on the Fragmentation library's SupportFragment that makes subclasses supply four
 * view and data setup hooks, and lets them hand background work to the framework's shared
 * scheduler.
 */
package com.android.thinkive.framework.compatible;

import com.android.thinkive.framework.ThinkiveInitializer;

import me.yokeyword.fragmentation.SupportFragment;

public abstract class TKFragment extends SupportFragment {

	protected abstract void initViews();
	protected abstract void setListeners();
	protected abstract void initData();
	protected abstract void findViews();

	/**
	 * 调用异步任务
	 * @param callBack
	 */
	public void startTask(final CallBack.SchedulerCallBack callBack){
		final ThinkiveInitializer framework = ThinkiveInitializer.getInstance();
		TaskScheduler scheduler = framework.getScheduler();
		scheduler.start(callBack);
	}
}
