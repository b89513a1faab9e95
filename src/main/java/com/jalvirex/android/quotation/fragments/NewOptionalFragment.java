/*
 * Hosts four pages under a NavigaterView tab bar: the self-selected stock list and three
 * InfoFragments that differ only in serviceType and catalogid. Tab clicks move the pager, and
 * pager selection moves the tab highlight. Both paths are ignored while isEditOptional is true.
 * Child lifecycle is driven by hand: notifyFragmentIsResume calls onResume on the selected page
 * and onStop on every other page, on each page change and on this fragment's own resume and stop.
 * showEditOptional and closeEditview switch edit mode and lock or unlock navigation, and incoming
 * app messages are forwarded to the list fragment.
 */
package com.jalvirex.android.quotation.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.thinkive.framework.compatible.ITheme;
import com.android.thinkive.framework.compatible.TKFragment;
import com.android.thinkive.framework.compatible.TKFragmentActivity;
import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.module.IModule;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.activities.EditOptionalActivity;
import com.jalvirex.android.quotation.pageinterface.OptionalPageChage;
import com.jalvirex.android.quotation.views.NoSlidingViewPager;
import com.jalvirex.aqf.views.NavigaterView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页-自选，行情，新闻等
 */
public class NewOptionalFragment extends BasicTKFragment implements ITheme,IModule{
	private NoSlidingViewPager mPager;
	private NavigaterView mNavigater;
	private FragmentAdapter mPagerAdapter;
	private TKFragmentActivity mActivity;
	private OptionalPageChage optionalPageChage;
	private InfoFragment newsInfoFragment ;
	private InfoFragment  noticeInfoFragment;
	private InfoFragment ybInfoFragment ;
	private View mRoot;
	private OptionalFragment optionalFragment;
	/**
	 * 当前账户信息模块的自选股面板是否是编辑自选股状态
	 */
	private boolean isEditOptional = false;
	/**
	 * Stores the activity and creates the list fragment ahead of time; onCreateView later
	 * overwrites mActivity with getActivity().
	 */
	public static NewOptionalFragment newInstance(TKFragmentActivity activity) {
		NewOptionalFragment fragment = new NewOptionalFragment();
		fragment.mActivity = activity;
		fragment.optionalFragment = OptionalFragment.newInstance(activity);
		return fragment;
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		mActivity = (TKFragmentActivity) getActivity();
		// The root view is inflated only once and reused on later calls. The setup order matters
		// because initViews reads mPagerAdapter, which initObject creates.
		if (mRoot == null) {
			mRoot = inflater.inflate(R.layout.new_fragment_optional, null);
			findViews();
			initObject();
			initViews();
			setListeners();
		}
		return mRoot;
	}


	private void initObject() {
		mPagerAdapter = new  FragmentAdapter(getChildFragmentManager());
		// 自选股列表
		if(optionalFragment == null){
			optionalFragment = new OptionalFragment();
		}
		// Adapter order defines pager positions and must match the four tabs added in initViews: 0
		// is the list, 1 is serviceType 1 with catalog "1", 2 is serviceType 5 with catalog "2",
		// and 3 is serviceType 3 with catalog "3".
		mPagerAdapter.addFragment(optionalFragment);
		newsInfoFragment = new InfoFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("serviceType", 1);
		bundle.putString("catalogid", "1");
		newsInfoFragment.setArguments(bundle);
		mPagerAdapter.addFragment(newsInfoFragment);
		noticeInfoFragment = new InfoFragment();
		Bundle bundle2 = new Bundle();
		bundle2.putInt("serviceType", 5);
		bundle2.putString("catalogid", "2");
		noticeInfoFragment.setArguments(bundle2);
		mPagerAdapter.addFragment(noticeInfoFragment);
		ybInfoFragment = new InfoFragment();
		Bundle bundle3 = new Bundle();
		bundle3.putInt("serviceType", 3);
		bundle3.putString("catalogid", "3");
		ybInfoFragment.setArguments(bundle3);
		mPagerAdapter.addFragment(ybInfoFragment);
	}

	@Override
	protected void findViews() {
		mNavigater = (NavigaterView) mRoot.findViewById(R.id.quntation_optional_titlebar);
		mPager = (NoSlidingViewPager) mRoot
				.findViewById(R.id.quntation_optional_pagecontent);
	}

	@Override
	protected void setListeners() {
		mNavigater.setOnTabClickListener(new NavigaterView.OnTabClickListener() {
			public void onTabClick(int index, String name) {
				// In edit mode tab clicks are dropped, so the list page stays in front.
				if (!isEditOptional) {
					mPager.setCurrentItem(index);
				}
			}
		});

		mNavigater.setOnTabLightChangeListener(new NavigaterView.OnTabLightChangeListener() {
			@Override
			public void onTabLightChange(int index, String name) {
			}
		});

		mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			public void onPageSelected(int index) {
				// In edit mode a selection changes neither the tab highlight, the page-change
				// callback nor the child lifecycle.
				if (!isEditOptional) {
					mNavigater.setCurrentIndex(index);
					if(null != optionalPageChage){
						optionalPageChage.chage(index);
					}
					notifyFragmentIsResume(index);
				}
			}
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
			public void onPageScrollStateChanged(int arg0) {
			}
		});

	}

	/**
	 * Walks every page: pages other than currentIndex get onStop and the matching page gets
	 * onResume. For example, index 2 stops pages 0, 1 and 3 and resumes page 2. Passing -1 matches
	 * no page, so every page is stopped. The list page is resumed only when
	 * OptionalFragment.getInstance() is non-null.
	 */
	public void notifyFragmentIsResume(int currentIndex) {
		if(mPagerAdapter != null) {
			int count = mPagerAdapter.getFragments().size();
			for(int i = 0; i < count; i++) {
				TKFragment fragment = mPagerAdapter.getFragments().get(i);
				if(fragment != null) {
					if(currentIndex != i) {
						fragment.onStop();
					}
					else {
						if(fragment instanceof OptionalFragment){
							if(null != OptionalFragment.getInstance()){
								fragment.onResume();
							}
						}
						else {
							fragment.onResume();
						}
					}
				}
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Resumes the page that matches the tab currently highlighted in the navigator.
		notifyFragmentIsResume(mNavigater.getCurrentIndex());
	}

	@Override
	public void onStop() {
		super.onStop();
		// Passing -1 stops every child page together with this fragment.
		notifyFragmentIsResume(-1);
	}
	
	protected void initData() {
	}

	@Override
	protected void initViews() {
		mNavigater.setAutoFixSpace(true);
		mNavigater.setTabNormalTextColor(Color.parseColor("#999999"));
		mNavigater.setTabLightTextColor(mActivity.getResources().getColor(R.color.theme_color));
		mNavigater.setTabLightBackGroundColor(mActivity.getResources().getColor(R.color.theme_color));
		mNavigater.setBackgroundColor(Color.WHITE, Color.WHITE);
		mNavigater.addTab("行情");
		mNavigater.addTab("新闻");
		mNavigater.addTab("公告");
		mNavigater.addTab("研报");
		// 将ViewPager的缓存页设置为数据总数
		mPager.setOffscreenPageLimit(mPagerAdapter.getCount());
		mPager.setAdapter(mPagerAdapter);
	}
	
	/**
	 * 滑动切换Fragment的适配器
	 */
	public class FragmentAdapter extends FragmentPagerAdapter {
		// 创建ArrayList来存放Fragment
		private final List<TKFragment> mFragments = new ArrayList<TKFragment>();
		public FragmentAdapter(FragmentManager fm) {
			// 必须调用父类的构造函数
			super(fm);
		}
		// 添加Fragment的方法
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

	@Override
	public void tkRefresh() {
		super.tkRefresh();
		if (newsInfoFragment != null) {
			newsInfoFragment.onResume();
		}
		if (noticeInfoFragment != null) {
			noticeInfoFragment.onResume();
		}
		if (ybInfoFragment != null) {
			ybInfoFragment.onResume();
		}
	}
	@Override
	public String onMessageReceive(AppMessage appMessage) {
		if(optionalFragment!=null){
			return optionalFragment.onMessageReceive(appMessage);
		}
		return null;
	}

	@Override
	public void setTheme() {
	}

	/**
	 * 跳转自选股编辑界面
	 */
	public void editOptional() {
		Intent intent = new Intent(mActivity, EditOptionalActivity.class);
		mActivity.startActivity(intent);
	}

	public void searchOptional() {
	}
	/**
	 * 刷新数据
	 */
	public void startRefresh(){
		// Unlike tkRefresh this does no null checks, so it must be called only after initObject
		// has created all four pages.
		optionalFragment.loadOptionalList();
		newsInfoFragment.onResume();
		noticeInfoFragment.onResume();
		ybInfoFragment.onResume();
	}

	/**
	 * 显示自选股编辑面板
	 */
	public void showEditOptional() {
		if (optionalFragment != null) {
			optionalFragment.showEditview();
		}
		if (mNavigater != null) {
			// Locks tab clicks and pager scrolling and sets the other tabs' alpha to 0. The flag
			// is set only when the navigator exists, which gates the listeners in setListeners.
			mNavigater.setIsclickable(false);
			mPager.setCanScroll(false);
			mNavigater.setOtherAlphas(0);
			isEditOptional = true;
		}
	}

	/**
	 * 隐藏自选股编辑面板
	 */
	public void closeEditview() {
		if (optionalFragment != null) {
			optionalFragment.closeEditview();
		}
		if (mNavigater != null) {
			mNavigater.setIsclickable(true);
			mPager.setCanScroll(true);
			isEditOptional = false;
			// Alpha 255 makes the other tabs fully opaque again once navigation is unlocked.
			mNavigater.setOtherAlphas(255);
		}
	}
	/**
	 * 删除自选股
	 */
	public void deleteOptional(){
		if (optionalFragment != null) {
			optionalFragment.deleteOptional();
		}
	}

	public OptionalPageChage getOptionalPageChage() {
		return optionalPageChage;
	}

	public void setOptionalPageChage(OptionalPageChage optionalPageChage) {
		this.optionalPageChage = optionalPageChage;
	}
}
