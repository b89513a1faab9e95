/*
 * Hosts the optional-stock screen: a title bar with back, edit, finish, refresh, delete and search
 * controls sits above a non-swipeable pager whose adapter holds one OptionalFragment. onCreateView
 * inflates the layout once, caches it in mRoot, and then runs findViews, initObject, initViews and
 * setListeners in that order. That order matters because the pager setup in initViews reads the
 * adapter built in initObject. The title controls are handed to the controller, and the public
 * methods toggle title widgets and forward list work (edit, delete, reload, messages) to the
 * optional fragment. Lifecycle callbacks reach the pager children by hand through
 * notifyFragmentIsResume.
 */
package com.jalvirex.android.quotation.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.thinkive.framework.compatible.ITheme;
import com.android.thinkive.framework.compatible.TKFragment;
import com.android.thinkive.framework.compatible.TKFragmentActivity;
import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.module.IModule;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.activities.EditOptionalActivity;
import com.jalvirex.android.quotation.controllers.TnewOptionalFragmentController;
import com.jalvirex.android.quotation.views.NoSlidingViewPager;
import com.jalvirex.aqf.utils.QuotationConfigUtils;
import com.jalvirex.aqf.views.NavigaterView;

import java.util.ArrayList;
import java.util.List;

public class TNewOptionalFragment extends BasicTKFragment implements ITheme, IModule {
	/**
	 * Kept across onCreateView calls so the layout is inflated, looked up and wired only once per
	 * fragment instance; later calls return the same view.
	 */
	private View mRoot;
	/**
	 * 页面容器
	 * */
	private NoSlidingViewPager mPager;

	private NavigaterView mNavigater;
	private FragmentAdapter mPagerAdapter;

	/****************
	 * 各个子页面fragment
	 ****************/
	private OptionalFragment optionalFragment;
	private InfoFragment newsInfoFragment;
	private InfoFragment ybInfoFragment;
	private InfoFragment noticeInfoFragment;

	/**
	 * Set true by showEdit and false by closeEdit, but only when mNavigater is non-null.
	 */
	private boolean isEditOptional = false;
	
	
	/**
	 * Pages are the fragments passed to addFragment, in insertion order; a position indexes the
	 * list directly, and getItem returns the same stored instance each time.
	 */
	public class FragmentAdapter extends FragmentPagerAdapter {


		public FragmentAdapter(FragmentManager fm) {
			super(fm);
		}

		/**
		 * Initialised when the adapter is built, so the list exists before the first addFragment
		 * call even though it is declared after the constructor.
		 */
		private final List<TKFragment> mFragments = new ArrayList<TKFragment>();

		public void addFragment(TKFragment fragment) {
			mFragments.add(fragment);
		}

		public List<TKFragment> getFragments() {
			return mFragments;
		}

		@Override
		public TKFragment getItem(int position) {
			return mFragments.get(position);
		}

		@Override
		public int getCount() {
			return mFragments.size();
		}
	}
	
	private TnewOptionalFragmentController tnewOptionalFragmentController;

	private TKFragmentActivity mActivity;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Assumes the host activity is a TKFragmentActivity; any other host makes this cast throw
		// ClassCastException.
		mActivity = (TKFragmentActivity)getActivity();
		if (mRoot == null) {
			mRoot = inflater.inflate(R.layout.t_new_fragment_optional, null);
			// 初始化各个View
			findViews();
			// 初始化对象
			initObject();
			// 这里初始化页面
			initViews();

			setListeners();
		}
		return mRoot;
	}

	private void initObject() {
		tnewOptionalFragmentController = new TnewOptionalFragmentController(this);
		// The child fragment manager is used because the pages are nested inside this fragment
		// rather than inside the activity.
		mPagerAdapter = new FragmentAdapter(getChildFragmentManager());
		optionalFragment = new OptionalFragment();
		mPagerAdapter.addFragment(optionalFragment);
		
	}
	
	@Override
	protected void tkRefresh() {
		super.tkRefresh();

	}


	@Override
	protected void findViews() {
		// The navigator is hidden, but onResume still reads its current index to pick which child
		// to resume.
		mNavigater = (NavigaterView) mRoot.findViewById(R.id.quntation_optional_titlebar);
		mNavigater.setVisibility(View.GONE);
		mPager = (NoSlidingViewPager) mRoot.findViewById(R.id.quntation_optional_pagecontent);
		mTitlelayout = (RelativeLayout)mRoot.findViewById(R.id.t_rl_title_optional);
		mImgBack = (ImageView)mRoot.findViewById(R.id.t_img_back);
		mFinish = (Button)mRoot.findViewById(R.id.t_btn_finish_edit);
		mEdit = (TextView)mRoot.findViewById(R.id.t_btn_edit_zxg);
		mRefresh = (ImageView)mRoot.findViewById(R.id.t_ibtn_refresh);
		mDelete = (ImageView)mRoot.findViewById(R.id.t_iv_delete_zxgs);
		mSearch = (ImageView)mRoot.findViewById(R.id.t_iv_search);
		mTitle = (TextView)mRoot.findViewById(R.id.t_tv_title);
		mProgressbar = (ProgressBar)mRoot.findViewById(R.id.t_pb_progressbar_btn);
	}

	
	
	@Override
	protected void setListeners() {
		// All six title controls are registered under the same code with the controller.
		tnewOptionalFragmentController.register(7974913, mImgBack);
		tnewOptionalFragmentController.register(7974913, mFinish);
		tnewOptionalFragmentController.register(7974913, mEdit);
		tnewOptionalFragmentController.register(7974913, mRefresh);
		tnewOptionalFragmentController.register(7974913, mDelete);
		tnewOptionalFragmentController.register(7974913, mSearch);
	}

	/**
	 * 通知各个子fragment：下标为index的调用onResume，其余调用onStop。
	 */
	public void notifyFragmentIsResume(int index) {
		// Passing an index that matches no child, such as -1 from onStop, stops every child. With
		// the single child at position 0, index 0 resumes it. The children's lifecycle methods are
		// called directly, not through the fragment manager.
		int size = mPagerAdapter.getFragments().size();
		for (int i = 0; i < size; i++) {
			TKFragment fragment = mPagerAdapter.getFragments().get(i);
			// fragment是否已创建
			if (fragment != null) {
				// 以前选中的fragment调用stop，要显示的调用onResume
				if (index != i) {
					fragment.onStop();
				} else {
					fragment.onResume();
				}
			}
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		notifyFragmentIsResume(mNavigater.getCurrentIndex());
	}

	@Override
	public void onStop() {
		super.onStop();
		notifyFragmentIsResume(-1);
	}
	
	@Override
	protected void initData() {
		
	}

	@Override
	protected void initViews() {
		// The back arrow is shown only when the config value is exactly "true"; comparing from the
		// literal side means a null value just leaves it hidden.
		String configValue = QuotationConfigUtils.getConfigValue("IS_SHOW_BACK");
		if ("true".equals(configValue)) {
			mImgBack.setVisibility(View.VISIBLE);
		}
		// The offscreen limit equals the page count (one here), so every page stays created and
		// can take the relayed onResume and onStop. This needs the adapter already filled by
		// initObject.
		mPager.setOffscreenPageLimit(mPagerAdapter.getCount());
		mPager.setAdapter(mPagerAdapter);
	}

	@Override
	public void setTheme() {
	}

	/**
	 * Editing happens in a separate activity, started from the host activity.
	 */
	public void editOptional() {
		Intent intent = new Intent(mActivity, EditOptionalActivity.class);
		mActivity.startActivity(intent);
	}
	
	public void searchOptional() {
		
	}
	
	
	/**
	 * Swaps the refresh icon for the progress bar, then asks the optional fragment to reload its
	 * list.
	 */
	public void startRefresh() {
		startgoRefresh();
		optionalFragment.loadOptionalList();
	}

	private void startgoRefresh() {
		// The visibility guard makes repeated starts harmless. stoptoRefresh only undoes the swap
		// when the icon is GONE.
		if (mRefresh.getVisibility() == View.VISIBLE) {
			mRefresh.setVisibility(View.GONE);
			mRefresh.setClickable(false);
			mProgressbar.setVisibility(View.VISIBLE);
		}
	}

	private void stoptoRefresh() {
		if (mRefresh.getVisibility() == View.GONE) {
			mRefresh.setVisibility(View.VISIBLE);
			mRefresh.setClickable(true);
			mProgressbar.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Restores the refresh icon after a fixed 500 ms, whether or not loading has finished. new
	 * Handler() binds to the calling thread's looper, so this must run on a looper thread such as
	 * the main thread.
	 */
	public void fresh(){
		startRefresh();
		new Handler().postDelayed(new Runnable() {

			
			@Override
			public void run() {
				stoptoRefresh();
			}
		}, 500);
	}
	
	/**
	 * Edit mode hides edit, refresh and search, shows finish and delete, and locks navigator
	 * clicks and pager swiping. The title becomes "edit optional stocks".
	 */
	public void showEdit() {
		mEdit.setVisibility(View.GONE);
		mRefresh.setVisibility(View.GONE);
		mSearch.setVisibility(View.GONE);
		mFinish.setVisibility(View.VISIBLE);
		mDelete.setVisibility(View.VISIBLE);
		showEditOptional();
		if (mNavigater != null) {
			mNavigater.setIsclickable(false);
			mPager.setCanScroll(false);
			isEditOptional = true;
		}
		mTitle.setText("编辑自选股");
	}
	
	/**
	 * Reverses showEdit: restores the normal controls, unlocks navigation and swiping, and sets
	 * the title back to "my optional".
	 */
	public void closeEdit() {
		mEdit.setVisibility(View.VISIBLE);
		mRefresh.setVisibility(View.VISIBLE);
		mSearch.setVisibility(View.VISIBLE);
		mFinish.setVisibility(View.GONE);
		mDelete.setVisibility(View.GONE);
		closeEditview();
		if (mNavigater != null) {
			mNavigater.setIsclickable(true);
			mPager.setCanScroll(true);
			isEditOptional = false;
		}
		mTitle.setText("我的自选");
	}
	
	public void showEditOptional() {
		if(optionalFragment != null) {
			optionalFragment.showEditview();
		}
	}
	
	public void closeEditview() {
		if(optionalFragment != null) {
			optionalFragment.closeEditview();
		}
	}
	
	/**
	 * Deletes through the optional fragment, then calls tkRefresh, which here does nothing beyond
	 * the superclass.
	 */
	public void deleteOptional() {
		if(optionalFragment != null) {
			optionalFragment.deleteOptional();
		}
		tkRefresh();
	}
	
	/****************
	title相关操作
	 **************/
	
	private RelativeLayout mTitlelayout;
	private ImageView mImgBack;
	private Button mFinish;
	private ImageView mRefresh;
	private ImageView mDelete;
	private TextView mEdit;

	private ImageView mSearch;
	
	private TextView mTitle;
	private ProgressBar mProgressbar;
	
	@Override
	public String onMessageReceive(AppMessage appMessage) {
		// optionalFragment is only created in initObject during the first onCreateView, so a
		// message arriving before then hits a null reference.
		return optionalFragment.onMessageReceive(appMessage);
	}

	public TextView getmEdit() {
		return mEdit;
	}

	public void setmEdit(TextView mEdit) {
		this.mEdit = mEdit;
	}

}
