/*
 * Shows the quote detail screen for one security. onCreateView upper-cases the "stockMarket"
 * argument, parses the arguments into mMarketBean and registers on EventBus. onBindView then loads
 * a fixed quote panel and toolbar plus a set of child fragments chosen by market type. Each child
 * is stored as the tag of its tab, so tab switching shows one child and hides the previous one.
 * EventBus events drive navigation, title updates and refreshes after a reconnect. Price push is
 * registered in onResume and unregistered in onPause, but only when the market is not "HK" and the
 * config value IS_PUSH is "true".
 */
package com.obdatro.imaster.market;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;

import com.avoscloud.leanchatlib.event.UpdateMarketDataEvent;
import com.avoscloud.leanchatlib.event.UpdateMarketTimeEvent;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.obdatro.imaster.event.KCBUpdateEvent;
import com.obdatro.imaster.event.OnHQPushReconnectEvent;
import com.obdatro.imaster.event.OnHQSocketReconnectEvent;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.ui.BaseSwipeBackFragment;
import com.obdatro.imaster.utils.StringUtils;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.fragments.chartfragments.l2.detail.L2DetailTabFragment;
import com.jalvirex.android.quotation.info.fragments.F10InfoFragment;
import com.jalvirex.android.quotation_push.PricePushService;
import com.jalvirex.android.quotation_push.QuotationPushHelper;
import com.jalvirex.android.quotation_push.utils.SubscribePrice;
import com.jalvirex.aqf.bean.DBFTimeBean;
import com.jalvirex.aqf.services.DBFTimeServiceImpl;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import de.greenrobot.event.EventBus;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import me.yokeyword.fragmentation.SupportFragment;

public class MainMarketInfoFragment extends BaseSwipeBackFragment implements View.OnClickListener, PopKChartCrossInfoAtLocation, CompoundButton.OnCheckedChangeListener {
	private static final String TAG = "MainMarketInfoFragment";
	private static final boolean DEBUG = true;

	Toolbar mToolbar;
	CoordinatorLayout coordinatorLayout;
	AppBarLayout appBarLayout;
	CollapsingToolbarLayout collapsingToolbarLayout;
	TabLayout tabLayout;
	MarketTitleLayout titleLayout;
	CheckBox cbSelectMore;
	RelativeLayout cbContainerRl;
	NestedScrollView mainNestedScrollContainer;

	/**
	 * This fragment's own arguments with the market upper-cased; children are built from this
	 * bundle, and the title callback writes "stockExpand" into it.
	 */
	Bundle mBundle;
	public DBFTimeServiceImpl mDBFTimeServiceImpl;
	Handler handler = new Handler();
	private MorePopWindow morePopWindow;
	/**
	 * Set true by getLocationView; the next app bar offset change clears it and posts
	 * NestedScrollViewStartEvent, so the event is posted once for each popup shown.
	 */
	boolean isShowPopupWin = false;
	/**
	 * The child fragment fields stay null for categories that do not load them, which is why every
	 * cast use below checks for null first.
	 */
	private SupportFragment panKouFragment;
	private SupportFragment timeKFragment;
	private SupportFragment kLineFragment;
	private SupportFragment f10InfoFragment;
	private SupportFragment listMoreFragment;
	private SupportFragment toolbarFragment;

	MarketParamBean mMarketBean;
	/**
	 * Holds the category parsed from the raw type before the 66 and 10 remapping in
	 * loadModuleByType; initPush compares this value with NDO.
	 */
	MarketCategory mMarketCategory;

	/**
	 * Passed to loadMultipleRootFragment as the index of the child shown first, which is the
	 * time-sharing chart.
	 */
	public static final int FIRST = 0;
	public static final int SECOND = 1;

	public static final String TAB_F10 = "简况";
	public static final String TAB_KLINE = "K线";
	public static final String TAB_FENSHI = "分时";
	public static final String TAB_PROCLAMATION = "公告";
	public static final String TAB_NEWS = "新闻";



	/**
	 * Stock type codes, kept as strings, for which isShowZGType returns true; filled once by the
	 * static block below.
	 */
	private static Set<String> showZGTypes = new HashSet<>();

	static {
		showZGTypes.add("0");
		showZGTypes.add("2");
		showZGTypes.add("9");
		showZGTypes.add("18");
	}

	/**
	 * Copies the market parameters from args into a new bundle via MarketHelper; when args is null
	 * the fragment gets an empty bundle.
	 */
	public static SupportFragment newInstance(Bundle args) {
		Bundle bundle = new Bundle();
		if (args != null) {
			MarketHelper.transferMarketParam(bundle, args);
		}
		SupportFragment fragment = new MainMarketInfoFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_main_market_info, container, false);
		initViews(rootView);
		mBundle = getArguments();
		if (mBundle != null) {
			// The "" default avoids calling toUpperCase on null when the key is absent;
			// upper-casing lets the later equals("HK") checks match whatever case the caller used.
			String market = mBundle.getString("stockMarket", "").toUpperCase();
			mBundle.putString("stockMarket", market);
		}
		MarketParamBean bean = MarketHelper.parseMarketParam(mBundle);
		// Static field, so it holds the bean of the most recently created instance of this screen.
		L2DetailTabFragment.bean = bean;
		mMarketBean = bean;
		// Paired with the unregister in onDestroyView, since the view is what the event handlers
		// update.
		EventBus.getDefault().register(this);
		return rootView;
	}

	private void initViews(View rootView) {
		coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
		mToolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
		appBarLayout = (AppBarLayout) rootView.findViewById(R.id.appBarLayout);
		collapsingToolbarLayout = (CollapsingToolbarLayout) rootView.findViewById(R.id.collapsingToolbarLayout);
		mainNestedScrollContainer = (NestedScrollView) rootView.findViewById(R.id.main_scrollable_container);
		tabLayout = (TabLayout) rootView.findViewById(R.id.tabLayout);
		titleLayout = (MarketTitleLayout) rootView.findViewById(R.id.titlebar_market);
		cbSelectMore = (CheckBox) rootView.findViewById(R.id.tab_layout_more);
		cbContainerRl = (RelativeLayout) rootView.findViewById(R.id.tab_layout_cb_container);
		cbSelectMore.setOnCheckedChangeListener(this);
	}

	/**
	 * args is the saved state: null means first creation, so children are created; otherwise the
	 * existing children are looked up. The base module loads first so the quote panel and toolbar
	 * exist before the type-specific tabs are built.
	 */
	private void loadModuleByType(Bundle args) {
		//加载固定内容
		loadBaseModule(args);
		//加载分支内容
		MarketCategory marketType = MarketCategory.parseType(mMarketBean.getType());
		mMarketCategory = marketType;
		// Type 66 gets stock tabs and type 10 gets bond tabs, while mMarketCategory keeps the
		// value parseType returned; for example type 66 builds the stock layout, but push setup
		// still sees its parsed category.
		if (mMarketBean.getType() == 66) {
			marketType = MarketCategory.Stock;
		} else if (mMarketBean.getType() == 10) {
			marketType = MarketCategory.Bond;
		}
		switch (marketType) {
			case Stock:
			case GGT_Stock: //港股通
			case ThreeMarket:
				loadStockModule(args);
				break;
			case Fund:
				loadFundModule(args);
				break;
			case Index:
				loadIndexModule(args);
				break;
			case Bond:
				loadBondModule(args);
				break;
			case Futures:
				loadFuturesModule(args);
				break;
			case NDO:
				loadNdoModule(args);
				break;
			case Plate:
				loadBKModule(args);
				break;
			// Unknown categories fall back to the stock layout.
			default:
				loadStockModule(args);
				break;
		}

	}

	/**
	 * Modules are loaded before the title callback is wired, so the callback finds the chart and
	 * toolbar fields already set; the time service is created before loadInfo, which needs it.
	 */
	protected void onBindView(Bundle savedInstanceState) {
		loadModuleByType(savedInstanceState);

		mDBFTimeServiceImpl = new DBFTimeServiceImpl(getActivity());
		titleLayout.setMarketType(mMarketBean.getMarket());
		titleLayout.setMarketCode(mMarketBean.getCode());
		titleLayout.setType(mMarketBean.getType());
		titleLayout.getBackBtn().setOnClickListener(this);
		titleLayout.setTitleValue(mMarketBean);
		titleLayout.loadInfo(mMarketBean, mDBFTimeServiceImpl);
		titleLayout.setCallback(new MarketTitleLayout.BeanCallback() {
			@Override
			public void flag(DBFTimeBean obj) {
				// KCB or CYB stocks post KCBUpdateEvent; the same combined flag goes into the
				// bundle and the charts, while the toolbar gets the raw KCB flag and the BJ flag.
				if (obj.isKcbStock() || obj.isCybStock()) {
					KCBUpdateEvent event = new KCBUpdateEvent();
					event.obj = obj;
					EventBus.getDefault().post(event);
				}
				if (mBundle != null) {
					mBundle.putBoolean("stockExpand", obj.isKcbStock() || obj.isCybStock());
				}
				if (kLineFragment != null) {
					((KLineFragment) kLineFragment).setKcb(obj.isKcbStock() || obj.isCybStock());
					((KLineFragment) kLineFragment).setSubType(obj.getCha4SubType());
				}
				if (timeKFragment != null) {
					((TimeKFragment) timeKFragment).setKcb(obj.isKcbStock() || obj.isCybStock());
					((TimeKFragment) timeKFragment).setSubType(obj.getCha4SubType());
				}
				if (toolbarFragment != null) {
					((ToolBarFragment) toolbarFragment).setKcb(obj.getKcbFlag());
					((ToolBarFragment) toolbarFragment).setBJStock(obj.isBJStock());
				}
			}
		});

		// preTab is recorded in onTabUnselected; onTabSelected relies on that callback running
		// first for the old tab, so it can hide the previous child while showing the new one.
		tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			TabLayout.Tab preTab;

			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				showHideFragment((SupportFragment) tab.getTag(), (SupportFragment) preTab.getTag());
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
				preTab = tab;
			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {
				// Selecting the current tab again posts its fragment, so the child can react to
				// the repeat tap.
				EventBus.getDefault().post(new MarketTabSelectedEvent((SupportFragment) tab.getTag()));
			}
		});

		// The offset is 0 when fully expanded and grows negative as the bar collapses. Two flags
		// make each roll-text move fire only once until the opposite threshold is crossed.
		appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
			static final int SWITCH_SUBTITLE_INTERVAL = 60;

			private boolean isfirstmove = true;
			private boolean isSecondmove = false;
			private int oldVerticalOffset = 0;

			@Override
			public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
				if (collapsingToolbarLayout == null || titleLayout == null) {
					return;
				}
				// The scroll range: for example, a height of 400 and a minimum of 100 give 300. An
				// offset of -250 exceeds |300-60| = 240 and rolls to the collapsed text, and a
				// later offset of -50 (≤ 60) rolls back.
				int collapsedHeight = collapsingToolbarLayout.getHeight()
						- ViewCompat.getMinimumHeight(collapsingToolbarLayout);
				if (Math.abs(verticalOffset) <= SWITCH_SUBTITLE_INTERVAL && !isfirstmove) {
					titleLayout.getRollTextView().move(false);
					isfirstmove = true;
					isSecondmove = false;
				} else if (Math.abs(verticalOffset) > Math.abs(collapsedHeight - SWITCH_SUBTITLE_INTERVAL) && !isSecondmove) {
					titleLayout.getRollTextView().move(true);
					isfirstmove = false;
					isSecondmove = true;
				}
				// Any real movement while the popup flag is set posts one
				// NestedScrollViewStartEvent and clears the flag.
				if (oldVerticalOffset != verticalOffset) {
					oldVerticalOffset = verticalOffset;
					if (isShowPopupWin) {
						isShowPopupWin = false;
						NestedScrollViewStartEvent event = new NestedScrollViewStartEvent();
						EventBus.getDefault().post(event);
					}
				}

			}
		});
	}

	/**
	 * The quote panel and toolbar go into their own containers; on restore they are found with
	 * findFragment, while the tab children use findChildFragment.
	 */
	private void loadBaseModule(Bundle args) {
		if (args == null) {
			panKouFragment = PanKouFragment.newInstance(mBundle);
			loadRootFragment(R.id.fl_pankou_container, panKouFragment);
			toolbarFragment = ToolBarFragment.newInstance(mBundle);
			loadRootFragment(R.id.fl_toolbar_container, toolbarFragment);
		} else {
			panKouFragment = findFragment(PanKouFragment.class);
			toolbarFragment = findFragment(ToolBarFragment.class);
		}
	}

	/**
	 * Index layout: time-sharing, K-line and a news list titled "<name> <marketCode>-新闻"; the
	 * values 1, "4" and 2 are passed through to MarketListMoreFragment unchanged.
	 */
	private void loadIndexModule(Bundle args) {
		if (args == null) {
			timeKFragment = TimeKFragment.newInstance(mBundle);
			kLineFragment = KLineFragment.newInstance(mBundle);
			listMoreFragment = MarketListMoreFragment.newInstance(mMarketBean.getName() + " " + mMarketBean.getMarketCode() + "-新闻", mMarketBean.getName(), mMarketBean.getType(),
					mMarketBean.getMarket(), mMarketBean.getCode(), 1, "4", 2);
			loadMultipleRootFragment(R.id.fl_container, FIRST, timeKFragment, kLineFragment, listMoreFragment);
		} else {
			timeKFragment = findChildFragment(TimeKFragment.class);
			kLineFragment = findChildFragment(KLineFragment.class);
			listMoreFragment = findChildFragment(MarketListMoreFragment.class);
		}
		// The "more" checkbox container is shown only by the stock layout.
		cbContainerRl.setVisibility(View.GONE);
		// Clearing first keeps a rebind from adding duplicate tabs; each tab's tag is the fragment
		// it shows, which the tab and orientation listeners read back.
		tabLayout.removeAllTabs();
		tabLayout.addTab(tabLayout.newTab().setText(TAB_FENSHI).setTag(timeKFragment));
		tabLayout.addTab(tabLayout.newTab().setText(TAB_KLINE).setTag(kLineFragment));
		tabLayout.addTab(tabLayout.newTab().setText(TAB_NEWS).setTag(listMoreFragment));
	}

	/**
	 * The stock layout replaces the list tab with the F10 profile and is the only one that shows
	 * the "more" checkbox.
	 */
	private void loadStockModule(Bundle args) {
		if (args == null) {
			timeKFragment = TimeKFragment.newInstance(mBundle);
			kLineFragment = KLineFragment.newInstance(mBundle);
			f10InfoFragment = F10InfoFragment.newInstance(mBundle);
			loadMultipleRootFragment(R.id.fl_container, FIRST, timeKFragment, kLineFragment, f10InfoFragment);
		} else {
			timeKFragment = findChildFragment(TimeKFragment.class);
			kLineFragment = findChildFragment(KLineFragment.class);
			f10InfoFragment = findChildFragment(F10InfoFragment.class);
		}
		cbContainerRl.setVisibility(View.VISIBLE);
		tabLayout.removeAllTabs();
		tabLayout.addTab(tabLayout.newTab().setText(TAB_FENSHI).setTag(timeKFragment));
		tabLayout.addTab(tabLayout.newTab().setText(TAB_KLINE).setTag(kLineFragment));
		tabLayout.addTab(tabLayout.newTab().setText(TAB_F10).setTag(f10InfoFragment));
	}


	/**
	 * Fund layout: its third tab is an announcement list built with 5, "2" and 2 instead of the
	 * news settings.
	 */
	private void loadFundModule(Bundle args) {
		if (args == null) {
			timeKFragment = TimeKFragment.newInstance(mBundle);
			kLineFragment = KLineFragment.newInstance(mBundle);
			listMoreFragment = MarketListMoreFragment.newInstance(mMarketBean.getName() + " " + mMarketBean.getMarketCode() + "-公告", mMarketBean.getName(), mMarketBean.getType(),
					mMarketBean.getMarket(), mMarketBean.getCode(), 5, "2", 2);
			loadMultipleRootFragment(R.id.fl_container, FIRST, timeKFragment, kLineFragment, listMoreFragment);
		} else {
			timeKFragment = findChildFragment(TimeKFragment.class);
			kLineFragment = findChildFragment(KLineFragment.class);
			listMoreFragment = findChildFragment(MarketListMoreFragment.class);
		}
		cbContainerRl.setVisibility(View.GONE);
		tabLayout.removeAllTabs();
		tabLayout.addTab(tabLayout.newTab().setText(TAB_FENSHI).setTag(timeKFragment));
		tabLayout.addTab(tabLayout.newTab().setText(TAB_KLINE).setTag(kLineFragment));
		tabLayout.addTab(tabLayout.newTab().setText(TAB_PROCLAMATION).setTag(listMoreFragment));
	}

	/**
	 * Bond layout has only the two chart tabs, so listMoreFragment and f10InfoFragment stay null.
	 */
	private void loadBondModule(Bundle args) {
		if (args == null) {
			timeKFragment = TimeKFragment.newInstance(mBundle);
			kLineFragment = KLineFragment.newInstance(mBundle);
			loadMultipleRootFragment(R.id.fl_container, FIRST, timeKFragment, kLineFragment);
		} else {
			timeKFragment = findChildFragment(TimeKFragment.class);
			kLineFragment = findChildFragment(KLineFragment.class);
		}
		cbContainerRl.setVisibility(View.GONE);
		tabLayout.removeAllTabs();
		tabLayout.addTab(tabLayout.newTab().setText(TAB_FENSHI).setTag(timeKFragment));
		tabLayout.addTab(tabLayout.newTab().setText(TAB_KLINE).setTag(kLineFragment));
	}

	/**
	 * Futures show only the time-sharing chart; kLineFragment stays null, so the title callback
	 * and onRefresh skip it.
	 */
	private void loadFuturesModule(Bundle args) {
		if (args == null) {
			timeKFragment = TimeKFragment.newInstance(mBundle);
			loadMultipleRootFragment(R.id.fl_container, FIRST, timeKFragment);
		} else {
			timeKFragment = findChildFragment(TimeKFragment.class);
		}
		cbContainerRl.setVisibility(View.GONE);
		tabLayout.removeAllTabs();
		tabLayout.addTab(tabLayout.newTab().setText(TAB_FENSHI).setTag(timeKFragment));
	}

	private void loadNdoModule(Bundle args) {
		if (args == null) {
			timeKFragment = TimeKFragment.newInstance(mBundle);
			loadMultipleRootFragment(R.id.fl_container, FIRST, timeKFragment);
		} else {
			timeKFragment = findChildFragment(TimeKFragment.class);
		}
		cbContainerRl.setVisibility(View.GONE);
		tabLayout.removeAllTabs();
		tabLayout.addTab(tabLayout.newTab().setText(TAB_FENSHI).setTag(timeKFragment));
	}

	/**
	 * The plate layout uses the same tabs and list settings as the index layout.
	 */
	private void loadBKModule(Bundle args) {
		if (args == null) {
			timeKFragment = TimeKFragment.newInstance(mBundle);
			kLineFragment = KLineFragment.newInstance(mBundle);
			listMoreFragment = MarketListMoreFragment.newInstance(mMarketBean.getName() + " " + mMarketBean.getMarketCode() + "-新闻", mMarketBean.getName(), mMarketBean.getType(),
					mMarketBean.getMarket(), mMarketBean.getCode(), 1, "4", 2);
			loadMultipleRootFragment(R.id.fl_container, FIRST, timeKFragment, kLineFragment, listMoreFragment);
		} else {
			timeKFragment = findChildFragment(TimeKFragment.class);
			kLineFragment = findChildFragment(KLineFragment.class);
			listMoreFragment = findChildFragment(MarketListMoreFragment.class);
		}
		cbContainerRl.setVisibility(View.GONE);
		tabLayout.removeAllTabs();
		tabLayout.addTab(tabLayout.newTab().setText(TAB_FENSHI).setTag(timeKFragment));
		tabLayout.addTab(tabLayout.newTab().setText(TAB_KLINE).setTag(kLineFragment));
		tabLayout.addTab(tabLayout.newTab().setText(TAB_NEWS).setTag(listMoreFragment));
	}

	/**
	 * Creates the popup lazily, once; returns null while there is no activity or it is finishing
	 * or destroyed. Dismissing the popup unchecks the checkbox, so the next check opens it again.
	 */
	public MorePopWindow getMorePopWindow() {
		if (morePopWindow == null
				&& _mActivity != null
				&& !_mActivity.isFinishing()
				&& !_mActivity.isDestroyed()) {
			morePopWindow = new MorePopWindow(_mActivity, mMarketBean);
			morePopWindow.setPopWindowCallback(new IPopWindowCallback() {
				@Override
				public void onWindowDismiss() {
					if (cbSelectMore != null) {
						cbSelectMore.setChecked(false);
					}
				}
			});
		}
		return morePopWindow;
	}

	/**
	 * Ignored when the event carries no time.
	 */
	public void onEvent(UpdateMarketTimeEvent event) {
		if (event != null && event.time != null) {
			titleLayout.chageTime(event.time, event.tradeStatus);
		}
	}

	/**
	 * Applied only when both code and market match, so the same code in another market is ignored;
	 * the latest values are also saved into the toolbar fragment's arguments.
	 */
	public void onEvent(UpdateMarketDataEvent event) {
		if (event != null
				&& mMarketBean != null
				&& mMarketBean.getCode().equals(event.getCode())
				&& mMarketBean.getMarket().equals(event.getMarket())) {

            /**
             * 设置title
             */
			titleLayout.updateStockData(event.getNowStr(), event.getUpStr(), event.getPercentStr());
			MarketHelper.saveLatestMarketInfo(toolbarFragment.getArguments(), event);
		}
	}

	/**
	 * Returns after state is saved, when a fragment transaction can no longer run. The target's
	 * code and market come from "stockCode"/"stockMarket", falling back to "code"/"market".
	 */
	public void onEvent(StartMarketBrotherEvent event) {
		if (isStateSaved()) {
			return;
		}

		if (mMarketBean != null) {
			String code = mMarketBean.getCode();
			String market = mMarketBean.getMarket();
			if (!StringUtils.isEmpty(code) && !StringUtils.isEmpty(market)) {
				Bundle args = event.targetFragment.getArguments();
				if (args != null) {
					String code2 = args.getString("stockCode");
					String market2 = args.getString("stockMarket");
					if (StringUtils.isEmpty(code2)) {
						code2 = args.getString("code");
					}
					if (StringUtils.isEmpty(market2)) {
						market2 = args.getString("market");
					}
					// Opening this same screen for the same code and market is dropped, so the
					// same quote does not stack on top of itself; if this bean lacks a code or
					// market, or the target has no arguments, nothing starts.
					if (event.targetFragment.getClass().equals(getClass())
							&& code.equals(code2) && market.equals(market2)) {
						//过滤掉同一标的不同fragment跳转vavi是同一个fragment的切换
					} else {
						start(event.targetFragment);
					}
				}
			}
		}

	}

	/**
	 * Pops only the top fragment.
	 */
	public void onEvent(PopMarketBrotherEvent event) {//仅支持返回一个fragment
		pop();
	}

	@Override
	public void onClick(View v) {
		// The back button in the title layout routes to the activity's back handling.
		if (v.getId() == R.id.quntation_detial_wrap_back) {
			_mActivity.onBackPressedSupport();
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		if(!mMarketBean.getMarket().equals("HK")){
			// "true".equals also handles a null config value; push is skipped entirely for the
			// "HK" market.
			if ("true".equals(QuotationConfigUtils.getConfigValue("IS_PUSH"))) {
				initPush();
			}
		}



	}

	@Override
	public void onPause() {
		super.onPause();
		if(!mMarketBean.getMarket().equals("HK")) {
			if ("true".equals(QuotationConfigUtils.getConfigValue("IS_PUSH"))) {
				// Mirrors onResume, so registrations live only while the screen is resumed.
				QuotationPushHelper.unRegisterAllPushStocks();
			}
		}
	}

	@Override
	public void onDestroyView() {
		EventBus.getDefault().unregister(this);
		// The orientation listener is removed together with the event subscription when the view
		// goes away.
		disableScreenOrientationChangeFunction();
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unbinding happens only once bindService has accepted the binding.
		if(getActivity() != null && serviceConnection != null && isBindService){
			// A failing unbind is caught and printed so the rest of the teardown still runs.
			try {
				getActivity().unbindService(serviceConnection);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}


		// Drops this screen's time service from the shared static list and clears references to it
		// and the popup.
		QuotationConfigUtils.sServiceArrayList.remove(mDBFTimeServiceImpl);
		EventBus.getDefault().unregister(this);
		mDBFTimeServiceImpl = null;
		morePopWindow = null;
	}

	@Override
	public View getLocationView() {
		// Marks the popup as shown and returns the scroll container as its anchor view.
		isShowPopupWin = true;
		return mainNestedScrollContainer;
	}

	@Override
	public void onCheckedChanged(final CompoundButton buttonView, boolean isChecked) {
		// Checking the box only opens the popup; unchecking is done by the popup's dismiss
		// callback.
		if (isChecked && getMorePopWindow() != null
				&& !getMorePopWindow().isShowing()) {
			getMorePopWindow().showAsDropDown(cbSelectMore);
		}
	}

	/**
	 * 重连，刷新行情
	 */
	public void onRefresh() {
		// Reloads each child that exists, then reloads the title from the time service.
		if (panKouFragment != null) {
			((PanKouFragment) panKouFragment).onRefresh();
		}
		if (timeKFragment != null) {
			((TimeKFragment) timeKFragment).onRefresh();
		}
		if (kLineFragment != null) {
			((KLineFragment) kLineFragment).onRefresh();
		}
		titleLayout.loadInfo(mMarketBean, mDBFTimeServiceImpl);
	}

	/**
	 * Created only on the NDO path of initPush, the only path that binds PricePushService.
	 */
	private ServiceConnection serviceConnection;

	/**
	 * Taken from bindService's return value and set true again on connect; it stops a second bind
	 * on later resumes and gates the unbind in onDestroy.
	 */
	private boolean isBindService=false;
	private void initPush() {
		ArrayList<String> list = new ArrayList<String>();
		// NDO path: the push socket URL's host and port are written to PricePushService's static
		// fields before subscribing. A malformed URL keeps the previous values, and URL.getPort
		// gives -1 when the URL has no explicit port.
		if (MarketCategory.NDO == mMarketCategory) {
			String url = NetUtils.getQhhqPushSocketUrl();
			URL url1 = null;
			try {
				url1 = new URL(url);
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
			if (url1 != null) {
				PricePushService.ip = url1.getHost();
				PricePushService.port = url1.getPort();
			}

			list.add(mMarketBean.getCode());
			// NDO subscribes with the bare code; the other path below uses market plus code.
			SubscribePrice.sendSubQQQHRequest(list);
			if (!isBindService) {
				Intent intent = new Intent(getActivity(), PricePushService.class);
				serviceConnection = new ServiceConnection() {
					@Override
					public void onServiceConnected(ComponentName name, IBinder service) {
						isBindService=true;

					}

					@Override
					public void onServiceDisconnected(ComponentName name) {
						// The binding stays until onDestroy unbinds it.

					}
				};
				isBindService = getActivity().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
			}

		} else {
			String stockMarket = mMarketBean.getMarket();
			String stockCode = mMarketBean.getCode();
			// Types 7 and 15 also subscribe one fixed extra code ahead of the security itself.
			if (mMarketBean.getType() == 7) {
				list.add("TS000001");
			} else if (mMarketBean.getType() == 15) {
				list.add("TS000002");
			}
			// The key is the two strings joined, so market "SH" and code "600000" register
			// "SH600000".
			list.add(stockMarket + stockCode);
			QuotationPushHelper.registerPushStocks(getContext(), list);
		}
	}

	/**
	 * 收到推送连接更新
	 *
	 * @param event
	 */
	public void onEventMainThread(OnHQPushReconnectEvent event) {
		// Drops every registration and registers again so the new push connection gets the
		// subscriptions.
		if(!mMarketBean.getMarket().equals("HK")) {
			if ("true".equals(QuotationConfigUtils.getConfigValue("IS_PUSH"))) {
				QuotationPushHelper.unRegisterAllPushStocks();
				initPush();
			}
		}

	}

	/**
	 * 收到推送socket重连
	 *
	 * @param event
	 */
	public void onEventMainThread(OnHQSocketReconnectEvent event) {
		//重新刷新当前行情
		onRefresh();
		// Quotes are refreshed before push is re-registered.
		if(!mMarketBean.getMarket().equals("HK")) {
			if ("true".equals(QuotationConfigUtils.getConfigValue("IS_PUSH"))) {
				QuotationPushHelper.unRegisterAllPushStocks();
				initPush();
			}
		}

	}

	/**
	 * 屏幕旋转及竖屏化
	 */
	private void enableAutoSwitchHorizonalFragment() {

		// When the screen turns horizontal, opens the landscape K-line chart through the same
		// handler as StartMarketBrotherEvent, but only if this fragment is visible and the
		// selected tab is a time-sharing or K-line chart.
		enableScreenOrientationChangeFunction(new ScreenOrientationChangeListener() {
			@Override
			public void onChangeHorizontal(boolean isCenter) {
				int position = tabLayout.getSelectedTabPosition();
				TabLayout.Tab tab = tabLayout.getTabAt(position);
				SupportFragment supportFragment = (SupportFragment) tab.getTag();
				if (!isHidden() && supportFragment != null && (supportFragment instanceof TimeKFragment || supportFragment instanceof KLineFragment)) {
					onEvent(new StartMarketBrotherEvent(LandSpaceKLineChartFragment.newInstance()));
				}
			}

			@Override
			public void onChangeVertical(boolean isCenter) {

			}
		});
	}


	/**
	 * An exact string match, so "9" matches but "09" does not.
	 */
	public static boolean isShowZGType(String stockType) {
		return showZGTypes.contains(stockType);
	}

}
