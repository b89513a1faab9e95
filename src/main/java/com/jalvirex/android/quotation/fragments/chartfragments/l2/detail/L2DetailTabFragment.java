/*
 * Shows one stock's detail screen as four child pages behind a tab bar: order-book levels,
 * tick-by-tick trades, price breakdown and order queue. Arguments give the first tab, stockId and
 * type, and initLazyView creates the children once through initFragments. onResume requests the
 * quote for stockId, passes it to all four children, then subscribes to pushes and registers two
 * listeners; onPause undoes both. Order-book pushes go to the levels and queue pages, and tick
 * pushes go to the tick page, always on the UI thread. The title comes from the static bean, and
 * the subtitle comes from DBFTimeServiceImpl or falls back to the current time.
 */
package com.jalvirex.android.quotation.fragments.chartfragments.l2.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.obdatro.imaster.event.KCBUpdateEvent;
import com.obdatro.imaster.ui.BaseLazyFragment;
import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.obdatro.imaster.ui.views.BaseTitleWithProgressAndSubTitle;
import com.drateto.core.OrderQuantityItem;
import com.drateto.core.QuoteItem;
import com.drateto.core.bean.TickDetailData;
import com.drateto.core.bean.log.ErrorInfo;
import com.drateto.core.listener.ITickDetailPush;
import com.drateto.core.network.NetworkManager;
import com.drateto.core.network.TCPManager;
import com.drateto.core.request.QuoteDetailRequest;
import com.drateto.core.response.IResponseInfoCallback;
import com.drateto.core.response.QuoteResponse;
import com.jalvirex.android.quotation.R;
import com.jalvirex.aqf.bean.BasicStockBean;
import com.jalvirex.aqf.bean.DBFTimeBean;
import com.jalvirex.aqf.services.DBFTimeServiceImpl;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * @desc：L2详情tab页
 */
public class L2DetailTabFragment extends BaseLazyFragment {
	/**
	 * Argument key for the opening tab; the value should be one of the INDEX_ constants.
	 */
	public static final String KEY_INDEX = "key_index";
	/**
	 * Each INDEX_ value is a tab position, a slot in mFragments and a position in
	 * loadMultipleRootFragment's list, so all three orders must agree with the tabs array.
	 */
	public static final int INDEX_TEN = 0;//十档
	public static final int INDEX_TICK_DETAIL = 1;//逐笔
	public static final int INDEX_MORE_PRICE = 2;//分价
	public static final int INDEX_TRADE_DETAIL = 3;//委托队列

	private L2DetailTenFragment tenFragment;//十档行情
	private L2DetailTickDetailFragment tickDetailFragment;//逐笔成交
	private L2DetailMorePriceFragment morePriceFragment;//分价成交
	private L2DetailTradeDetailFragment tradeDetailFragment;//委托队列

	/**
	 * Filled only by initFragments; until then every slot is null.
	 */
	private SupportFragment[] mFragments = new SupportFragment[4];
	/**
	 * Overridden from the KEY_INDEX argument in initLazyView before initFragments reads it.
	 */
	private int initIndex = INDEX_TEN;

	private BaseTitleWithProgressAndSubTitle title;
	CommonTabLayout tabLayout;
	FrameLayout fmContainer;
	private View root;
	/**
	 * Titles are in INDEX_ order, so tab position equals child index.
	 */
	private String[] tabs = new String[]{"十档行情", "逐笔成交", "分价成交", "委托队列"};
	/**
	 * Makes initFragments run once, so children are never loaded into the container twice.
	 */
	private boolean isFmInited  = false;
	/**
	 * The child now shown; it is the one hidden on the next tab switch.
	 */
	private SupportFragment curFragment;
	private String stockId;
	private int mType;

	/**
	 * Tab data for CommonTabLayout; icons are turned off at setIconVisible, so both icon fields
	 * get the same drawable.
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

	/**
	 * Without a bundle the fragment has no arguments, so initLazyView skips everything and no
	 * child pages are created.
	 */
	public static L2DetailTabFragment newInstance(Bundle bundle){
		if(bundle != null){
			L2DetailTabFragment fragment = new L2DetailTabFragment();
			fragment.setArguments(bundle);
			return fragment;
		}else {
			return new L2DetailTabFragment();
		}
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The root view is kept and reused when the view is recreated, while tab data and
		// listeners below are set again each time.
		if (root == null){
			root = inflater.inflate(R.layout.fm_l2_detail_tab, null);
		}
		tabLayout = root.findViewById(R.id.tab_layout);
		fmContainer = root.findViewById(R.id.l2_fm_container);

		ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
		for (int i = 0; i < tabs.length; i++) {
			tabEntities.add(new TabEntity(tabs[i], R.drawable.ic_optional_icon_report, R.drawable.ic_optional_icon_report));
		}

		tabLayout.setTabData(tabEntities);
		tabLayout.setFocusable(false);
		tabLayout.setFocusableInTouchMode(false);
		tabLayout.setIconVisible(false);
		tabLayout.setTextsize(12);
		tabLayout.setIndicatorColor(getActivity().getResources().getColor(R.color.trade_blue));
		tabLayout.setTextSelectColor(getActivity().getResources().getColor(R.color.trade_blue));
		tabLayout.setTextUnselectColor(getActivity().getResources().getColor(R.color.text_color_gray_6));
		tabLayout.setUnderlineColor(getActivity().getResources().getColor(R.color.line_color_item_side_divider));

		title = (BaseTitleWithProgressAndSubTitle) root.findViewById(R.id.baseTitleWithProgressAndSubTitle);
		title.showHideProgress(false);
		title.setLeftOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                getActivity().onBackPressed();
			}
		});
		//刷新
		title.setRightOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// curFragment only ever holds mFragments entries, so this type check means
				// morePriceFragment is already set.
				if(curFragment instanceof L2DetailMorePriceFragment){
					morePriceFragment.onRefresh();
				}
				title.showHideProgress(true);
				title.postDelayed(new Runnable() {
					@Override
					public void run() {
					 	title.showHideProgress(false);
					}
				},500);
			}
		});

		// The isRegistered check stops a reused view from registering twice; onDestroyView
		// unregisters.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}

		return root;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	/**
	 * 初始化4个fm
	 */
	public void initFragments(){
		if(isFmInited){
			return;
		}
		isFmInited = true;

		tenFragment = new L2DetailTenFragment();
		tenFragment.setPageTitle("十档行情");
		tickDetailFragment = new L2DetailTickDetailFragment();
		tickDetailFragment.setPageTitle("逐笔成交");
		morePriceFragment = new L2DetailMorePriceFragment();
		morePriceFragment.setPageTitle("分价成交");
		tradeDetailFragment = new L2DetailTradeDetailFragment();
		tradeDetailFragment.setPageTitle("委托队列");

		mFragments[INDEX_TEN] = tenFragment;
		mFragments[INDEX_TICK_DETAIL] = tickDetailFragment;
		mFragments[INDEX_MORE_PRICE] = morePriceFragment;
		mFragments[INDEX_TRADE_DETAIL] = tradeDetailFragment;

		// Adds all four children to the container and shows the one at initIndex, so the argument
		// order must follow the INDEX_ constants.
		loadMultipleRootFragment(R.id.l2_fm_container,  initIndex,
				tenFragment,
				tickDetailFragment,
				morePriceFragment,
				tradeDetailFragment);

		// tab切换
		tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
			@Override
			public void onTabSelect(int position) {
				// Selecting the tab already shown does nothing; otherwise the new child is shown
				// and the old one hidden.
				if (curFragment != mFragments[position]){
					showHideFragment(mFragments[position], curFragment);
					curFragment = mFragments[position];
				}
			}
			@Override
			public void onTabReselect(int position) {}
		});

		// Must match the child that loadMultipleRootFragment showed, or the first switch would
		// hide the wrong page.
		curFragment = mFragments[initIndex];
		tabLayout.setCurrentTab(initIndex);
	}


	@Override
	protected void initLazyView(Bundle savedInstanceState) {

		Bundle bundle = getArguments();
		if (bundle != null){
			if(bundle.containsKey(KEY_INDEX)){
				// For example, KEY_INDEX = 2 opens on the price-breakdown page.
				initIndex = bundle.getInt(KEY_INDEX,INDEX_TEN);
			}
			// Both keys are needed; if either is missing, stockId stays null, no children exist
			// and onResume sends no request.
			if(bundle.containsKey("stockId")
					&& bundle.containsKey("type")){
				handlePageParams(bundle.getString("stockId"), bundle.getInt("type"));
				initFragments();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// refreshTime reads the static bean for market and code.
		refreshTime();
		// stockId is non-empty only after handlePageParams, which is always followed by
		// initFragments, so the child fields used in the callback are set.
		if(!TextUtils.isEmpty(stockId)){
			QuoteDetailRequest request = new QuoteDetailRequest();
			IResponseInfoCallback<QuoteResponse> quoteInfoIResponseInfoCallback = new IResponseInfoCallback<QuoteResponse>() {
				@Override
				public void callback(QuoteResponse quoteResponse) {
					// Only the first returned item is used; it is stored for the push filters and
					// for unsubscribing in onPause.
					quoteItem = quoteResponse.quoteItems.get(0);
					tenFragment.setStock(quoteItem, mType);
					tickDetailFragment.setStock(quoteItem, mType);
					morePriceFragment.setStock(quoteItem, mType);
					tradeDetailFragment.setStock(quoteItem, mType);

					// Subscribing only after the quote arrives means quoteItem is already set when
					// pushes start to be filtered.
					subscribe();
				}
				@Override
				public void exception(ErrorInfo errorInfo) {}
			};
			request.send(stockId,quoteInfoIResponseInfoCallback);
		}

		setTitle();
	}

	/**
	 * Opens both the quote/order-book stream and the tick-detail stream for the item, then
	 * attaches the two listeners.
	 */
	private void subscribe(){
		TCPManager.getInstance().subscribe(quoteItem);
		TCPManager.getInstance().subscribeTickDetail(quoteItem);

		NetworkManager.getInstance().addIPush(iPush);
		NetworkManager.getInstance().addIPush(iTickDetailPush);
	}

	private QuoteItem quoteItem;

	/**
	 * Order-book listener; pushes may arrive off the UI thread, so child updates are posted with
	 * runOnUiThread and skipped for children that are not alive.
	 */
	NetworkManager.IPush iPush = new NetworkManager.IPush() {
		@Override
		public void push(final QuoteItem quoteItem, final ArrayList<OrderQuantityItem> asks, final ArrayList<OrderQuantityItem> bids) {
			// Drops pushes for any other stock; while quoteItem is still null, every push is let
			// through.
			if(L2DetailTabFragment.this.quoteItem != null && !L2DetailTabFragment.this.quoteItem.id.equals(quoteItem.id)){
				return;
			}
			if (!isAlive()) return;

			getActivity()
					.runOnUiThread(new java.lang.Runnable() {
						public void run() {
							if(tenFragment != null && tenFragment.isAlive()){
								tenFragment.push(quoteItem, asks, bids);
							}
							if(tradeDetailFragment != null && tradeDetailFragment.isAlive()){
								tradeDetailFragment.push(quoteItem, asks, bids);
							}

						};
					});

		}
	};

	ITickDetailPush iTickDetailPush = new ITickDetailPush() {
		@Override
		public void pushTickDetail(final String id, final TickDetailData data) {
			// Unlike iPush, a tick push for another stock also unsubscribes that id from both
			// streams before it is dropped.
			if(L2DetailTabFragment.this.quoteItem != null && !L2DetailTabFragment.this.quoteItem.id.equals(id)){
				TCPManager.getInstance().unsubscribe(new String[]{id});
				TCPManager.getInstance().unsubscribeTickDetail(new String[]{id});
				return;
			}
			if (!isAlive()) return;
			getActivity()
					.runOnUiThread(new java.lang.Runnable() {
						public void run() {
							if (tickDetailFragment != null && tickDetailFragment.isAlive()){
								tickDetailFragment.onTickDetail(id, data);
							}
						};
					});
		}
	};


	@Override
	public void onPause() {
		super.onPause();

		// A null quoteItem means subscribe never ran, so there is nothing to undo.
		if(quoteItem == null){
			return;
		}

		//取消订阅实时数据推送的数据
		TCPManager.getInstance().unsubscribe(new String[]{quoteItem.id});
		TCPManager.getInstance().unsubscribeTickDetail(new String[]{ quoteItem.id});

		NetworkManager.getInstance().removeIPush(iPush);
		NetworkManager.getInstance().removeIPush(iTickDetailPush);

	}

	public void setTitle(){
		if(title != null && bean != null){
			// For example, name "ABC", market "SH" and code "600000" give the title "ABC SH
			// 600000".
			title.setTitleContent(bean.getName() + " " + bean.getMarket() + " " + bean.getCode());
		}
	}

	public void setSubTitle(String content){
		if(title != null){
			if(!TextUtils.isEmpty(content)){
				title.setSubTitleContent(content);
			}else {
				// Empty or null content falls back to the device's current time in the form
				// "yyyy-MM-dd HH:mm:ss".
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				title.setSubTitleContent(format.format(new Date(System.currentTimeMillis())));
			}
		}
	}


	public void onEvent(KCBUpdateEvent updateEvent){
		Object obj = updateEvent.obj;
		if(obj instanceof BasicStockBean){
		}
	}
	/**
	 * Static and shared by all instances; this class never assigns it, yet setTitle and
	 * refreshTime both read it.
	 */
	public static BasicStockBean bean;

	public void refreshTime(){
		//时间
		DBFTimeServiceImpl impl = new DBFTimeServiceImpl(getActivity());
		impl.setMaket(bean.getMarket());
		impl.setCode(bean.getCode());
		// On success, the first DBFTimeBean's time becomes the subtitle; on failure, the empty
		// string makes setSubTitle show the current time.
		impl.getDataList(0, new ICallBack() {
			@Override
			public void successCallBack(Object result) {
				DBFTimeBean timeBean = ((ArrayList<DBFTimeBean>) result).get(0);
				if(timeBean != null){
					setSubTitle(timeBean.getDBFTime());
				}
			}

			@Override
			public void failCallBack(String errorCode, String errorMessage) {
				setSubTitle("");
			}
		});
	}

	/**
	 * Stores the request id and the type that onResume passes to every child's setStock.
	 */
	private void handlePageParams(String stockId, int mType) {
		this.mType = mType;
		this.stockId = stockId;
	}

	public CommonTabLayout getTabLayout(){
		return tabLayout;
	}
}
