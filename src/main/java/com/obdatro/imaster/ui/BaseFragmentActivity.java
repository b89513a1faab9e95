/*
 * Base activity on SupportActivity that keeps the support FragmentManager from onCreate and passes
 * every finger lift to AccountInfoUtil. It offers helpers for a shared title bar and for fragment
 * transactions. Title helpers look up views by id in the current layout and do nothing when the
 * view is absent, so they only take effect after setContentView. Fragment helpers use
 * fragmentManager and must not run before onCreate. The loading dialog is created once, reused,
 * and dismissed in onDestroy.
 */
package com.obdatro.imaster.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obdatro.common.R;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.ProgressDlg;

import me.yokeyword.fragmentation.SupportActivity;

public class BaseFragmentActivity extends SupportActivity {
	private final String TAG = BaseFragmentActivity.class.getSimpleName();
	private FragmentManager fragmentManager;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fragmentManager = getSupportFragmentManager();
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		dismissLoadingDialog();
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if(ev.getAction() == MotionEvent.ACTION_UP) {
			// Called before dispatch, so touches consumed by child views still count.
			AccountInfoUtil.refrashLastTime();
		}
		return super.dispatchTouchEvent(ev);
	}
	
	protected void setScreenTitle(int resId){
		BaseTitle title = findViewById(R.id.title);
		if(title != null){
			title.setTitleContent(resId);
		}
	}

	protected void setScreenTitle(String title){
		BaseTitle t = findViewById(R.id.title);
		if(t != null){
			t.setTitleContent(title);
		}
	}

	protected void setScreenRightText(int resId, OnClickListener listener){
		BaseTitle title = findViewById(R.id.title);
		if(title != null){
			title.setRightText(resId);
			if(listener != null)
				title.setRightOnClickListener(listener);
		}
	}
	
	protected void setScreenRightText(String txt, OnClickListener listener){
		BaseTitle title = findViewById(R.id.title);
		if(title != null){
			title.setRightText(txt);
			if(listener != null)
				title.setRightOnClickListener(listener);
		}
	}

	/**
	 * A 0 for resId or drawableId leaves that part unchanged, so either text or icon can be set
	 * alone.
	 */
	protected void setScreenRightText(int resId, int drawableId, OnClickListener listener){
		BaseTitle title = findViewById(R.id.title);
		if(title != null){
			if(resId !=0 )title.setRightText(resId);
			if(drawableId !=0 ) title.setRightBg(drawableId);
			if(listener != null)
				title.setRightOnClickListener(listener);
		}
	}
	
	protected void unregisterTitleBack() {
		View title_back_btn = findViewById(R.id.title_back);
		if (title_back_btn != null) {
			// INVISIBLE keeps the button's space, so the title layout does not shift.
			title_back_btn.setVisibility(View.INVISIBLE);
		}
	}
	
	protected void registerTitleBack() {
		View title_back_btn = findViewById(R.id.title_back);
		if(title_back_btn != null) {
			title_back_btn.setVisibility(View.VISIBLE);
			title_back_btn.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The back button behaves the same as the system back key.
					onBackPressed();
				}
			});
		}
	}
	
	protected void setTitleRightText(int resId) {
		TextView title_right_btn = findViewById(R.id.title_right_btn);
		if (title_right_btn != null) {
			title_right_btn.setText(resId);
		}
	}

	protected void registerTitleBack(OnClickListener listener) {
		View title_back_btn = findViewById(R.id.title_back);
		if(title_back_btn != null) {
			title_back_btn.setVisibility(View.VISIBLE);
			title_back_btn.setOnClickListener(listener);
		}
	}
	
	protected View getTitleRightView(){
		BaseTitle t = findViewById(R.id.title);
		if(t != null){
			return t.getRightBtn();
		}
		return null;
	}
	
	protected void registerTitleBack(int drawableId) {
		// Here title_back must be a TextView, unlike the other overloads that accept any View.
		TextView title_back_btn = findViewById(R.id.title_back);
		if(title_back_btn != null) {
			title_back_btn.setVisibility(View.VISIBLE);
			title_back_btn.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					// finish() closes the activity directly instead of going through
					// onBackPressed.
					finish();
				}
			});
			title_back_btn.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);
		}
	}
	
	private ProgressDlg progressDlg;
	protected void showLoadingDialog() {
		// Created on first use and reused, so repeated calls never stack dialogs.
		if(progressDlg == null) {
			progressDlg = new ProgressDlg(BaseFragmentActivity.this);
			progressDlg.setMessage("加载中...");
		}
		if(!progressDlg.isShowing()) {
			progressDlg.show();
		}
	}
	
	protected void dismissLoadingDialog() {
		if(progressDlg != null && progressDlg.isShowing()) {
			progressDlg.dismiss();
		}
	}

	protected String getTag() {
		return TAG;
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	public void setFragment(int id, Fragment fragment) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.replace(id, fragment);
		// commitAllowingStateLoss does not throw after onSaveInstanceState, but the change may be
		// lost if the activity is recreated.
		transaction.commitAllowingStateLoss();
	}

	public void addFragment(int id, Fragment fragment) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// Tag and back-stack name are the class's simple name, so two instances of one class share
		// a tag.
		transaction.add(id, fragment, fragment.getClass().getSimpleName()).addToBackStack(fragment.getClass().getSimpleName());
		transaction.commitAllowingStateLoss();
	}

	public void addToFragmentStack(int id, Fragment fragment) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.replace(id, fragment, fragment.getClass().getSimpleName()).addToBackStack(fragment.getClass().getSimpleName());
		transaction.commitAllowingStateLoss();
	}

	public void switchContent(Fragment from, Fragment to, int id) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// 先判断是否被add过
		if (!to.isAdded()) {
			transaction.hide(from).add(id, to).commit();
		} else {
			transaction.hide(from).show(to).commit();
		}

	}

	public FragmentManager getFragmentManagerInstance() {
		return fragmentManager;
	}
}
