/*
 * Hosts a screen with two tabs that list fund companies the user has or has not opened an account
 * with, and shows one fragment per tab in a shared container. Tab clicks go through setFragment,
 * which hides the current fragment and shows or adds the target, with curFragment tracking which
 * one is visible. A single request, made at start and again on each RefrashFundCompanyListEvent,
 * fills both fragments from one response. The fragment fields must be set by initFragments before
 * any tab is selected.
 */
package com.obdatro.imaster.fund;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.obdatro.imaster.R;
import com.obdatro.imaster.fund.fragment.BaseFundOpenFragment;
import com.obdatro.imaster.fund.fragment.FundNotOpenCompanyListFragment;
import com.obdatro.imaster.fund.fragment.FundOpenedCompanyListFragment;
import com.obdatro.imaster.fund.fragment.RefrashFundCompanyListEvent;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.UIUtil;
import com.torvotra.ui.base.BaseActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

public class FundOpenAccountActivity extends BaseActivity {
	/**
	 * Order matters: position 0 is the first label and getTargetFragment maps position 0 to the
	 * not-opened fragment and 1 to the opened one.
	 */
	private String[] tabs = new String[]{"未开户公司","已开户公司"};
	/**
	 * Null until the first setFragment call, or set from a restored, non-hidden fragment in
	 * initFragments.
	 */
	private Fragment curFragment;
	private BaseFundOpenFragment fundNotOpenFragment, fundOpenedFragment;
    private BaseTitle title;
	private CommonTabLayout tabLayout;

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Guarded so that destroying an activity that never registered does not hit the bus with
		// an unregister call.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.act_fund_open_account);
		super.onCreate(savedInstanceState);
		// The guard avoids registering twice, which greenrobot EventBus rejects with an exception.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	/**
	 * EventBus 2 finds this method by its name and runs it on the main thread, so any posted
	 * RefrashFundCompanyListEvent reloads both lists here.
	 */
	public void onEventMainThread(RefrashFundCompanyListEvent event) {
		getCompanyList();
	}

	@Override
	public void initView(Bundle savedInstanceState) {
        title = (BaseTitle) findViewById(R.id.title);
        title.setTitleContent("基金开户");
        title.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
		tabLayout = (CommonTabLayout) findViewById(R.id.tab_layout);
		ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
		for (int i=0;i<tabs.length;i++){
			// The same drawable is used for both states; icons are hidden below, so only the title
			// shows.
			TabEntity mTabEntity = new TabEntity(tabs[i], R.drawable.icon_arrow, R.drawable.icon_arrow);
			tabEntities.add(mTabEntity);
		}
		tabLayout.setTabData(tabEntities);
		tabLayout.setFocusable(false);
		tabLayout.setFocusableInTouchMode(false);
		tabLayout.setIconVisible(false);
		tabLayout.setTextsize(14f);
		tabLayout.setIndicatorColor(getResources().getColor(R.color.trade_blue));
		tabLayout.setTextSelectColor(getResources().getColor(R.color.trade_blue));
		tabLayout.setTextUnselectColor(getResources().getColor(R.color.text_color_gray_6));
		tabLayout.setUnderlineColor(getResources().getColor(R.color.line_color_item_side_divider));
		// Must run before setFragment, because getTargetFragment only returns the fields this
		// method fills.
		initFragments();
		tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
			@Override public void onTabSelect(int position) {
				setFragment(position);
			}
			@Override public void onTabReselect(int position) {

			}
		});
		tabLayout.setCurrentTab(0);

		// Called directly so the first fragment is shown. For example, if a restored opened-list
		// fragment was visible, it becomes curFragment, and this call hides it and shows the
		// not-opened list.
		setFragment(0);
		// One request fills both tabs, so switching tabs later needs no further load.
		getCompanyList();
	}

	/**
	 * Only indexes 0 and 1 map to a fragment. Choosing the tab already shown returns before any
	 * transaction, and a fragment is added to the container only the first time it is shown.
	 */
	public void setFragment(int index) {
		BaseFundOpenFragment targetFragment = getTargetFragment(index);
		if (curFragment != null){
			if (curFragment != targetFragment){
				if (targetFragment.isAdded()){
					getSupportFragmentManager().beginTransaction().hide(curFragment).show(targetFragment).commit();
				} else {
					getSupportFragmentManager().beginTransaction().hide(curFragment).add(R.id.fm_container,targetFragment).commit();
				}
			}else {
				return;
			}
		} else {
			if (targetFragment.isAdded()){
				getSupportFragmentManager().beginTransaction().show(targetFragment).commit();
			} else {
				getSupportFragmentManager().beginTransaction().add(R.id.fm_container,targetFragment).commit();
			}
		}
		curFragment = targetFragment;
	}

	public void initFragments() {
		// After the activity is recreated, the fragment manager still holds the old fragments;
		// reusing them here keeps a second copy from being added to the container.
		for (Fragment f : getSupportFragmentManager().getFragments()) {
			if (f instanceof FundNotOpenCompanyListFragment) {
				fundNotOpenFragment = (FundNotOpenCompanyListFragment) f;
			} else if (f instanceof FundOpenedCompanyListFragment) {
				fundOpenedFragment = (FundOpenedCompanyListFragment) f;
			} else {
				continue;
			}
			// A restored fragment that is not hidden is the one on screen, so it becomes the
			// current fragment.
			if (!f.isHidden()) {
				curFragment = f;
			}
		}
		// Fresh fragments are only created, not added; setFragment adds each one when its tab is
		// first shown.
		if (fundNotOpenFragment == null) {
			fundNotOpenFragment = new FundNotOpenCompanyListFragment();
		}
		if (fundOpenedFragment == null) {
			fundOpenedFragment = new FundOpenedCompanyListFragment();
		}
	}

	private BaseFundOpenFragment getTargetFragment(int index) {
		BaseFundOpenFragment target = null;
		switch (index){
			case 0: target = fundNotOpenFragment;
				break;
			case 1: target = fundOpenedFragment;
				break;
		}
		return target;
	}

	public static void open(Context context) {
		Intent intent = new Intent(context, FundOpenAccountActivity.class);
		context.startActivity(intent);
	}
	/**
	 * Sends both tokens to the fund accounts endpoint with a loading dialog. The dialog is
	 * dismissed on either callback unless the activity is finishing.
	 */
	private void getCompanyList() {
		HashMap<String, String> param = new HashMap<>();
		NetUtils.addToken(param, this);
		NetUtils.addLoanToken(param, this);
		String url = NetUtils.getBaseUrl() + "fund/accounts";
		showLoadingDialog();
		NetUtils.doVolleyRequest(url, param, new INetCallback<FundAccoutParser>() {
			@Override
			public void onOk(FundAccoutParser data) {
				// Skips all UI work once the activity is finishing, so no dialog or toast is shown
				// on a closing screen.
				if (!isFinishing()) {
					dismissLoadingDialog();
					// A code of 0 means success and carries both lists; any other code shows the
					// server's message and leaves the lists unchanged.
					if (data.getCode() == 0) {
						fundNotOpenFragment.setFunCompanyList(data.getNotOpenList());
						fundOpenedFragment.setFunCompanyList(data.getOpenedList());
					} else {
						UIUtil.showToastDialog(FundOpenAccountActivity.this, data.getMsg());
					}
				}
			}

			@Override
			public void onFail(FundAccoutParser data) {
				if (!isFinishing()) {
					dismissLoadingDialog();
					UIUtil.showToastDialog(FundOpenAccountActivity.this, "网络连接失败");
				}
			}
		},new FundAccoutParser());
	}

	/**
	 * Adapts one tab label and its two icon resources to the interface CommonTabLayout reads tabs
	 * from.
	 */
	public class TabEntity implements CustomTabEntity {
		public String title;
		public int selectedIcon;
		public int unSelectedIcon;

		public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
			this.title = title;
			this.selectedIcon = selectedIcon;
			this.unSelectedIcon = unSelectedIcon;
		}

		@Override
		public String getTabTitle() {
			return title;
		}

		@Override
		public int getTabSelectedIcon() {
			return selectedIcon;
		}

		@Override
		public int getTabUnselectedIcon() {
			return unSelectedIcon;
		}
	}
}
