/*
 * Abstract fragment base whose startTask forwards work to the host's scheduler only when the host
 * is this package's BasicActivity. With any other host, or while detached and getActivity is null,
 * the task is silently dropped.
 */
package com.jalvirex.adf.activitys.v4;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.thinkive.framework.compatible.CallBack;

@Deprecated
public abstract class BasicFragment extends Fragment{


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
	
	
	public void startTask(CallBack.SchedulerCallBack run){
	    FragmentActivity activity=getActivity();
	    if(activity instanceof BasicActivity){
	        ((BasicActivity) activity).startTask(run);
        }
	}
	
}
