/*
 * Shows two child fragments in one container behind two title-bar tabs, the self-selected stock
 * list and the portfolio list, and only one of them is visible at a time. onCreateView wires the
 * tabs and the title buttons, then either creates the children or looks them up after recreation.
 * initViews builds the popup menu that the right-hand button opens in portfolio mode. onClick
 * routes taps by view id, and currentTab, set by clickTabOptional and clickTabPortfolio, decides
 * what the title buttons do and which child gets visibility changes. Registration on EventBus lets
 * logout events reach the stock-list child.
 */
package com.obdatro.imaster.quotation.activities;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.avoscloud.leanchatlib.event.OptionalLogoutSyncEvent;
import com.obdatro.imaster.R;
import com.obdatro.imaster.eventlog.EventLogUtils;
import com.obdatro.imaster.home.HomeSearchActivity;
import com.obdatro.imaster.portfolio.CreatePortfolioActivity;
import com.obdatro.imaster.portfolio.PortfolioListFragment;
import com.obdatro.imaster.portfolio.SearchPortfolioActivity;
import com.obdatro.imaster.quotation.fragments.OptionalFragment;
import com.obdatro.imaster.quotation.views.BottomLineTextview;
import com.obdatro.imaster.ui.BaseTabInnerFragment;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.TradeTimeUtils;
import com.torvotra.ui.common.ShareCommonTools;
import com.torvotra.ui.common.ZPopupWindow;
import com.torvotra.utils.AccountUtils;
import com.jalvirex.android.quotation.activities.EditOptionalActivity;

import de.greenrobot.event.EventBus;

/**
 * 自选股 和组合的列表
 */
public class OptionalMainFragment extends BaseTabInnerFragment implements View.OnClickListener {
	/**
	 * These values are stored in currentTab, and onHiddenChanged compares it with the literals 0
	 * and 1, so the two constants must stay 0 and 1.
	 */
	public static final int SELECT_OPTIONAL = 0;
	public static final int SELECT_PORTFOLIO = 1;
	public static final String EXTRA_RESELECT_TAB = "reselect_tab";

	/**
	 * This page label goes into every event-log attribute map built in this class.
	 */
	String PAGE_NAME = "自选股列表页";

	private OptionalFragment optionalFragment;
	private PortfolioListFragment portfolioListFragment;

	private BottomLineTextview tabProduct;
	private BottomLineTextview tabLoan;
	private ImageView rightPic; // 右边图片
	private ImageView leftEdit; // 左边的编辑

	private ZPopupWindow zPopupWindow;

	public boolean showRightPic = true;
	//标记当前显示的是自选股  还是组合
	private int currentTab;

	/**
	 * The Bundle is empty, so no arguments reach this fragment.
	 */
	public static OptionalMainFragment newInstance() {
		Bundle args = new Bundle();
		OptionalMainFragment fragment = new OptionalMainFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.act_optional, container, false);
		// 注册event事件
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		tabProduct = (BottomLineTextview) view.findViewById(R.id.main_title_tab1);
		tabLoan = (BottomLineTextview) view.findViewById(R.id.main_title_tab2);
		rightPic = (ImageView) view.findViewById(R.id.title_right_img);
		leftEdit = (ImageView) view.findViewById(R.id.title_left_edit_iv);

		// Each tag pairs the page name with a button label, which is read when the tap is logged.
		tabProduct.setTag(EventLogUtils.ATTR, EventLogUtils.getAttrMap(PAGE_NAME, "自选股"));
		tabLoan.setTag(EventLogUtils.ATTR, EventLogUtils.getAttrMap(PAGE_NAME, "组合"));
		leftEdit.setTag(EventLogUtils.ATTR, EventLogUtils.getAttrMap(PAGE_NAME, "编辑"));

		// Highlight state is what onClick checks to ignore taps on the tab that is already active.
		tabProduct.setHighLight(true);// 默认自选股
		tabProduct.setOnClickListener(this);
		tabLoan.setOnClickListener(this);
		rightPic.setOnClickListener(this);
		leftEdit.setOnClickListener(this);
		//初始化Fragment
		if (savedInstanceState == null) {
			optionalFragment = new OptionalFragment();
			portfolioListFragment = new PortfolioListFragment();
			loadMultipleRootFragment(R.id.act_main_fm_container, SELECT_OPTIONAL,
					optionalFragment, portfolioListFragment);
		} else {
			optionalFragment = findChildFragment(OptionalFragment.class);
			portfolioListFragment = findChildFragment(PortfolioListFragment.class);
		}
		return view;
	}

	/**
	 * The popup is built once here and reused for every show, and its content view is only
	 * populated in onCreatePopupView.
	 */
	@Override
	protected void initViews(@Deprecated View root, Bundle savedInstanceState) {
		/**
		 * 创建并设置ZPopuWindow的布局，以及显示隐藏的控制逻辑
		 */
		zPopupWindow = new ZPopupWindow(getActivity()) {

			@Override
			protected View onCreatePopupView(LayoutInflater mInflater) {
				contentView = mInflater.inflate(R.layout.popup_menu_profolio, null);
				findView(R.id.tv_create_portfolio).setTag(EventLogUtils.ATTR,
						EventLogUtils.getAttrMap(PAGE_NAME, "标题栏新建组合"));
				findView(R.id.tv_create_portfolio).setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Each menu action closes the popup first and then opens its screen.
						dismiss();
						CreatePortfolioActivity.startMe(_mActivity);
					}

				});

				findView(R.id.tv_search_portfolio).setTag(EventLogUtils.ATTR,
						EventLogUtils.getAttrMap(PAGE_NAME, "标题栏搜索组合"));
				findView(R.id.tv_search_portfolio).setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dismiss();
						SearchPortfolioActivity.startMe(_mActivity);
					}
				});
				// A tap on the blank area only closes the menu.
				findView(R.id.blank_view).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dismiss();
					}
				});
				return contentView;
			}

			// The datas argument is ignored. Once isOutnumberMyPortfolio() is true, the create
			// entry and its divider are hidden, and they come back when it is false again.
			@Override
			public void refreshView(Object datas) {
				if (portfolioListFragment.isOutnumberMyPortfolio()) {
					findView(R.id.tv_create_portfolio).setVisibility(View.GONE);
					findView(R.id.view_divider_line).setVisibility(View.GONE);
				} else {
					findView(R.id.tv_create_portfolio).setVisibility(View.VISIBLE);
					findView(R.id.view_divider_line).setVisibility(View.VISIBLE);
				}
			}
		};
		//设置允许在外点击消失
		zPopupWindow.setFocusable(true);
		zPopupWindow.setOutsideTouchable(true);
		// Together with focus and outside-touch, a background drawable, even an empty one, is what
		// older Android versions need before a tap outside a PopupWindow will dismiss it.
		zPopupWindow.setBackgroundDrawable(new BitmapDrawable());
	}

	@Override
	public void onClick(View view) {
		int i = view.getId();
		if (i == R.id.title_left_edit_iv) {
			// Edit opens only in stock-list mode; in portfolio mode the button is also invisible.
			if (currentTab == SELECT_OPTIONAL){
				startActivity(new Intent(getContext(), EditOptionalActivity.class));
			}
		} else if (i == R.id.main_title_tab1) {
			// Re-tapping the active tab does nothing, which skips a redundant show/hide.
			if (tabProduct.isHighLight()) return;
			clickTabOptional();
		} else if (i == R.id.main_title_tab2) {
			// The portfolio tab needs a login: without one the login page opens and the current
			// tab stays as it is.
			if (!isLogin()) {
				AccountUtils.loginJumpPage(_mActivity, null, false);
				return;
			}
			if (tabLoan.isHighLight()) return;
			clickTabPortfolio();
		} else if (i == R.id.title_right_img) {
			// The right button opens search in stock-list mode and the popup menu in portfolio
			// mode, and the menu also needs a login.
			if (currentTab == SELECT_OPTIONAL){
				startActivity(new Intent(getContext(), HomeSearchActivity.class));
			} else {
				if (!isLogin()) {
					AccountUtils.loginJumpPage(getActivity(), null, false);
					return;
				}
				// Refreshing just before each show keeps the create entry's visibility in line
				// with the current portfolio count.
				zPopupWindow.refreshView(null);
				zPopupWindow.showPopupWindow(rightPic);
			}
		}
	}

	/**
	 * 是否登录
	 */
	private boolean isLogin() {
		return AccountInfoUtil.isMasterlLogin(getActivity());
	}

	/**
	 * 自选股
	 */
	private void clickTabOptional() {
		currentTab = SELECT_OPTIONAL;
		// Visibility is swapped only when both children are attached; otherwise only the title bar
		// changes.
		if (optionalFragment.isAdded() && portfolioListFragment.isAdded()) {
			showHideFragment(optionalFragment, portfolioListFragment);
		}
		leftEdit.setVisibility(View.VISIBLE);
		rightPic.setVisibility(View.VISIBLE);
		// The icon and its event-log label change with the mode, so logs show which action the
		// button meant.
		rightPic.setImageResource(R.drawable.search_combination);
		rightPic.setTag(EventLogUtils.ATTR, EventLogUtils.getAttrMap(PAGE_NAME, "搜索"));
		// 设置Tab1的高亮
		tabProduct.setHighLight(true);
		tabProduct.invalidate();
		// 取消Tab2的高亮
		tabLoan.setHighLight(false);
		tabLoan.invalidate();
	}

	/**
	 * 组合
	 */
	public void clickTabPortfolio() {
		currentTab = SELECT_PORTFOLIO;

		if (optionalFragment.isAdded() && portfolioListFragment.isAdded()) {
			showHideFragment(portfolioListFragment, optionalFragment);
		}
		// INVISIBLE keeps the button's layout space, so the title bar does not shift between
		// modes.
		leftEdit.setVisibility(View.INVISIBLE);
		rightPic.setImageResource(R.drawable.icon_option_combination);
		rightPic.setTag(EventLogUtils.ATTR, EventLogUtils.getAttrMap(PAGE_NAME, "标题栏组合按钮"));
		// 设置tab2的高亮
		tabLoan.setHighLight(true);
		tabLoan.invalidate();

		// 取消tab1的高亮
		tabProduct.setHighLight(false);
		tabProduct.invalidate();
	}

	@Override
	public void onNewIntent(Intent intent) {
		intent.getIntExtra(EXTRA_RESELECT_TAB, 0);
	}

	/**
	 * When the fragment is hidden, both children are told. When it is shown again, only the child
	 * for currentTab is told, because the other one stays hidden inside it.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			refreshData();
		}
		// 切换到当前显示的Fragment
		try {
			if (hidden) {
				optionalFragment.onHiddenChanged(hidden);
				portfolioListFragment.onHiddenChanged(hidden);
			} else {
				if (currentTab == 0) {
					optionalFragment.onHiddenChanged(hidden);
				} else if (currentTab == 1) {
					portfolioListFragment.onHiddenChanged(hidden);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Re-initialises trade times and share redirection each time the page becomes visible. The
	 * popup-dialog request is skipped if the fragment is hidden.
	 */
	private void refreshData() {
		TradeTimeUtils.initTradeTime(getContext());
		ShareCommonTools.shareRedirectMethod(getActivity(), 0);
		if (!isHidden()) {
			ShareCommonTools.requestPopDialog(getActivity(), false);
		}

	}

	@Override
	public void onResume() {
		super.onResume();

		// Hidden tab fragments are resumed with their parent, so the refresh runs only when
		// visible; onHiddenChanged covers the moment the fragment is shown later.
		if (!isHidden()) {
			refreshData();
		}
	}


	/**
	 * Unregistering here rather than when the view is destroyed keeps the subscription across view
	 * recreation, which matches the guard in onCreateView.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	public void logout(String cid) {//处理登出，直接告诉自选股，需要更新
		// optionalFragment is null until onCreateView has run, so an early logout is silently
		// skipped.
		if(optionalFragment != null){
			optionalFragment.logout(cid);
		}
	}

	/**
	 * EventBus 2 finds this handler by its onEvent name and calls it on the posting thread. Events
	 * without a cid are ignored.
	 */
	public void onEvent(OptionalLogoutSyncEvent event) {
		if (event != null && event.cid != null) {
			logout(event.cid);
		}
	}
}
