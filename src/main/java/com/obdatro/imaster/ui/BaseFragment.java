/*
 * Base fragment on Fragmentation's SupportFragment that adds typed view lookup, init hooks run
 * once the activity is created, a deferred new-intent hook, a loading dialog and a page title.
 * setNewIntent only stores the intent; the next onResume hands it to onNewIntent and clears it.
 */
package com.obdatro.imaster.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obdatro.imaster.utils.ProgressDlg;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Fragment基类
 */
public class BaseFragment extends SupportFragment {
	private String pageTitle;

	@SuppressWarnings("unchecked")
	protected <T extends View> T findView(int id) {
		// getView() is null before the view is created or after it is destroyed, so call this only
		// while the view exists; the cast is unchecked and a wrong type fails at the caller's
		// assignment.
		return (T) getView().findViewById(id);
	}
	
	protected void initTitle(@Deprecated View root, Bundle savedInstanceState) {
		
	}
	
	protected void initViews(@Deprecated View v, Bundle savedInstanceState) {
		
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Subclasses get initTitle before initViews, both with the already created root view.
		initTitle(getView(), savedInstanceState);
		initViews(getView(), savedInstanceState);
	}
	
	protected void onNewIntent(Intent intent) {
		
	}
	
	@Override
	public void onResume() {
		// Clearing after delivery means each stored intent is handled once, before the superclass
		// resume work.
		if(newIntent != null) {
			onNewIntent(newIntent);
			newIntent = null;
		}
		super.onResume();
	}
	

    /**
     * True while this fragment is added to an activity that is neither finishing nor destroyed,
     * so callbacks arriving later (network, timers) may still touch the page.
     */
    public boolean isAlive() {
        Activity activity = getActivity();
        return isAdded() && !isDetached() && activity != null
                && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * 退出栈实例
     */
    protected void popStack() {
       pop();
    }

	
	private ProgressDlg progressDlg;
	protected void showLoadingDialog() {
		// No dialog is built or shown once the page has left its activity or the activity is
		// closing.
		if(!isAlive())
			return;
		if(progressDlg == null) {
			progressDlg = new ProgressDlg(getActivity());
			progressDlg.setMessage("加载中...");
		}
		if(!progressDlg.isShowing()) {
			progressDlg.show();
		}
	}
	
	/** As showLoadingDialog(), and whether the back key may close the dialog. */
	protected void showLoadingDialog(boolean cancelable) {
		// The flag stays on the reused dialog, so later calls without it keep the last setting.
		showLoadingDialog();
		if (progressDlg != null) {
			progressDlg.setCancelable(cancelable);
		}
	}

	protected void dismissLoadingDialog() {
		if(progressDlg != null && progressDlg.isShowing()) {
			progressDlg.dismiss();
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Dismissing here keeps the dialog from outliving the fragment.
		dismissLoadingDialog();
	}
	
	public String getPageTitle() {
		return pageTitle;
	}

	public void setPageTitle(String pageTitle) {
		this.pageTitle = pageTitle;
	}


	private Intent newIntent;

	public void setNewIntent(Intent newIntent) {
		this.newIntent = newIntent;
	}
}
