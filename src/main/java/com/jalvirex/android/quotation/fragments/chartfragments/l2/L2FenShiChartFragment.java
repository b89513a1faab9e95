/*
 * Shows a single security's intraday one-day price chart and, for most security types, hosts an L2
 * tab fragment and a trade detail fragment beneath it. onCreateView reads the security's name,
 * code, market and type from the arguments, then builds the chart service and its parameters and
 * sets up the views. Each onResume calls getChartData, which shows the loading view, registers
 * linePush and sends a quote request; the callback stores the first quote item and subscribes to
 * "ChartTypeOneDay" line pushes. Each push goes from linePush to setChartData and then to
 * setTodayPoint, which feed the chart view and switch from the loading view to the chart. onPause
 * unsubscribes and removes the push listener, and onDestroy releases the service and the chart
 * view.
 */
package com.jalvirex.android.quotation.fragments.chartfragments.l2;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.obdatro.imaster.event.KCBUpdateEvent;
import com.obdatro.imaster.event.StartOrReplaceSecMarketRootContainerEvent;
import com.obdatro.imaster.utils.DisplayUtils;
import com.drateto.core.QuoteItem;
import com.drateto.core.bean.log.ErrorInfo;
import com.drateto.core.listener.LinePush;
import com.drateto.core.network.NetworkManager;
import com.drateto.core.network.TCPManager;
import com.drateto.core.request.QuoteDetailRequest;
import com.drateto.core.response.ChartResponse;
import com.drateto.core.response.IResponseInfoCallback;
import com.drateto.core.response.QuoteResponse;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.activities.StockDetailsHorizontalFragmentActivity;
import com.jalvirex.android.quotation.fragments.BasicStockDetailFragment;
import com.jalvirex.android.quotation.fragments.chartfragments.CrossLineTouchChangeListener;
import com.jalvirex.android.quotation.fragments.chartfragments.StockChartFragment;
import com.jalvirex.android.quotation.views.LoadingMoreListView;
import com.jalvirex.android.quotation.views.quotationchartviews.SimpleChartView;
import com.jalvirex.aqf.bean.KLineBean;
import com.jalvirex.aqf.bean.StockDetailChartBean;
import com.jalvirex.aqf.bean.ThemePlan;
import com.jalvirex.aqf.bean.TimeSharingBean;
import com.jalvirex.aqf.bean.parameter.HandicapDetailsParam;
import com.jalvirex.aqf.bean.parameter.StockDetailChartServiceParam;
import com.jalvirex.aqf.services.StockDetailChartServiceImpl;
import com.jalvirex.aqf.utils.NumberUtils;
import com.jalvirex.aqf.utils.QuotationConfigUtils;
import com.jalvirex.aqf.utils.StockTypeHelper;
import com.jalvirex.aqf.utils.ToastUtils;
import com.jalvirex.quotation_chart.viewbeans.CrossLine;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.xmlpull.v1.XmlPullParserException;

public class L2FenShiChartFragment extends BasicStockDetailFragment
		implements LoadingMoreListView.DynamicListViewListener,
		View.OnClickListener , AdapterView.OnItemClickListener {
	public static String STANDARD_BEGIN_TIME = "15:00";
	public static String STANDARD_END_TIME = "15:30";
	/**
	 * Timer key passed to mServiceChart.stopTimer in onFragmentPause, only for expanded
	 * securities.
	 */
	private static String TIMER_EXPAND = "timer_expand";

	/**
	 * Set by onFragmentPause and consumed by onFragmentResume, so initData runs again once after
	 * each pause.
	 */
	private boolean needReload = false;
	private View dataLayout;

	private LinearLayout mLoading = null;
	private LinearLayout mLoadingError = null;
	private ProgressBar mProgressBar = null;
	private ImageView imgHorizontalMarketChart;
	private View l2TabContainer;
	private View tradeDetailContainer;

	private StockDetailChartServiceImpl mServiceChart = null;
	private StockDetailChartServiceParam mServiceParam = null;
	private SimpleChartView mSimpleChartView = null;
	/**
	 * When non-null, the cross-line callback reports this bean instead of stockDetailChartBean;
	 * setTodayPoint clears it after every push.
	 */
	private TimeSharingBean localtimeSharingBean = null;
	/**
	 * Latest pushed intraday bean; setChartData replaces it only when the pushed bean is a
	 * TimeSharingBean, and setTodayPoint draws nothing without it.
	 */
	private TimeSharingBean timeSharingBean;
	private StockDetailChartBean stockDetailChartBean;
	private String mBackgroudColor;
	private String mName = "",mCode = "",mMarket = "",mType = "";
	private String mCha4SubType = "";
	private boolean isExpandStock = false;
	private boolean isDefaultIndex = false;
	private long lastInitDataTime;
	/**
	 * Parsed from mType in initObject and stays -1 until then; initViews relies on it, so
	 * initObject must run first.
	 */
	private int typeInt = -1;
	/**
	 * Forwarded as the "color" extra when the landscape chart activity is opened.
	 */
	int color = 0;
	/**
	 * Makes the stock chart fragment's preGetDate run only once, on the first showChartData after
	 * that fragment has been set.
	 */
	private boolean isNeedPreLoad = true;
	private StockChartFragment stockChartFragment = null;
	private L2TabFragment l2TabFragment = null;
	private TradeDetailFragment tradeDetailFragment = null;
	/**
	 * Filled by the quote callback; linePush compares its id with each pushed code to drop pushes
	 * for another security.
	 */
	private QuoteItem quoteItem;
	private String stockId;

	/**
	 * Copies the market parameters into a fresh bundle; with null params the bundle stays empty,
	 * and onCreateView then has no stockType to parse.
	 */
	public static BasicStockDetailFragment newInstance(Bundle params) {
		Bundle bundle = new Bundle();
		if (params != null) {
			transferMarketParam(bundle, params);
		}
		BasicStockDetailFragment fragment = new L2FenShiChartFragment();
		fragment.setArguments(bundle);
		return fragment;
	}
	@Override
	public void onResume() {
		super.onResume();
		// Every resume re-requests the quote behind a loading mask, which pairs with the
		// unsubscribe in onPause.
		getChartData(true);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Uses the same stockId and chart type string as the subscription, and removes linePush so
		// later pushes no longer reach this fragment.
		TCPManager.getInstance().unSubScribeLines(new String[]{this.stockId},"ChartTypeOneDay");
		NetworkManager.getInstance().removeIPush(linePush);
	}
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		Bundle bundle = getArguments();
		mName = bundle.getString("stockName");
		mMarket = bundle.getString("stockMarket");
		mCode = bundle.getString("stockCode");
		mType = bundle.getString("stockType");
		mCha4SubType = bundle.getString("cha4SubType");
		// stockType must be an integer string here, because Integer.valueOf throws on a missing or
		// non-numeric value.
		this.stockId = Utils.getStockId(mCode, mMarket, Integer.valueOf(mType));
		isExpandStock = bundle.getBoolean("stockExpand");
		isDefaultIndex = bundle.getBoolean("isDefaultIndex",false);
		mBackgroudColor = bundle.getString("backgroundColor");
		View view = inflater.inflate(R.layout.fm_l2_fenshi_chart_layout, null);
		// onCreateView can run again when the view is recreated, so the check avoids registering
		// the same subscriber twice.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		// Order matters: views must exist before use, initObject creates mServiceParam and
		// mServiceChart before initData writes to them, and initViews reads typeInt set by
		// initObject.
		findViews(view);
		initObject();
		initData();
		setListeners();
		initViews();
		setTheme();
		isOnCreated = true;
		return view;
	}

	private void initObject(){
		typeInt = NumberUtils.getIntValue(mType);
		mServiceParam = new StockDetailChartServiceParam();
		// The service works in expanded mode for expanded securities and for KCB ones.
		mServiceChart = new StockDetailChartServiceImpl(mActivity,
				false, isExpandStock||isKcb());
	}
	@Override
	protected void findViews(View view) {
		mSimpleChartView = (SimpleChartView)view.findViewById(R.id.fragment_fenshi_chartview);
		// The intraday chart is drawn without double buffering, and zooming is turned off.
		mSimpleChartView.setIsDoubleBuffer(false);
		mSimpleChartView.setSupportZoom(false);
		mLoading = (LinearLayout) view.findViewById(R.id.fragment_fenshi_chart_layout_loading);
		mLoadingError = (LinearLayout) view.findViewById(R.id.fragment_fenshi_chart_layout_loading_error);
		mProgressBar = (ProgressBar) view.findViewById(R.id.fragment_fenshi_progressbar);
		imgHorizontalMarketChart = (ImageView) view.findViewById(R.id.img_horizontal_market_chart);
		l2TabContainer = view.findViewById(R.id.fm_l2_fragment_container);
		tradeDetailContainer = view.findViewById(R.id.fm_l2_trade_detail_fragment_container);
		dataLayout = view.findViewById(R.id.data_layout);
	}

	@Override
	protected void setListeners() {
		mSimpleChartView.setOnClickListener(this);
		if(imgHorizontalMarketChart != null){
			imgHorizontalMarketChart.setOnClickListener(this);
		}
		// The cross-line callback is installed only when the parent fragment implements
		// CrossLineTouchChangeListener, because every callback casts the parent to that type.
		Fragment fragment = getParentFragment();
		if (fragment instanceof CrossLineTouchChangeListener) {
			mSimpleChartView.setShowCrossLineCallBack(new CrossLine.CrossLineCallBack() {
				int preIndex=-1;

				@Override
				public void crossLineShowCallBack(int index) {
					if(preIndex!=index){
						// Sends the touched index to the parent, using localtimeSharingBean if it
						// is set and otherwise the last chart bean if it is intraday data; when
						// neither is available, nothing is sent.
						if (localtimeSharingBean != null) {
							((CrossLineTouchChangeListener) fragment).onTouchChart(null, localtimeSharingBean, null, Integer
									.valueOf(mType), index);
						} else {
							if (stockDetailChartBean instanceof TimeSharingBean) {
								TimeSharingBean timeSharingBean = (TimeSharingBean) stockDetailChartBean;
								if (timeSharingBean != null) {
									((CrossLineTouchChangeListener) fragment).onTouchChart(null, timeSharingBean, null, Integer
											.valueOf(mType), index);
								}
							}
						}
					}
				}

				@Override
				public void crossLineHideCallBack() {
					((CrossLineTouchChangeListener) fragment).cancelTouch();
				}
			});
		}
		// Only a default-index chart reacts to this click, by posting an event that opens the same
		// security in the market root container.
		mSimpleChartView.setClickChartListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isDefaultIndex) {
					Bundle bundle = new Bundle();
					bundle.putString("stockName", mName);
					bundle.putString("stockMarket", mMarket);
					bundle.putString("stockType", "" + mType);
					bundle.putString("stockCode", mCode);
					EventBus.getDefault().post(new StartOrReplaceSecMarketRootContainerEvent(bundle));
				}
			}
		});

	}

	@Override
	protected void initData() {
		this.lastInitDataTime = System.currentTimeMillis();
		this.isHaveShow = true;
		mServiceParam.setStockCode(mCode);
		mServiceParam.setStockMarket(mMarket);
		mServiceParam.setStockType(NumberUtils.getIntValue(mType));
		{
			// Expanded and KCB securities use 6 longitude divisions instead of 5;
			// onEventMainThread sets the same value when a KCB update arrives.
			mServiceParam.setLatitudeNums(5);
			if (isExpandStock||isKcb()) {
				mServiceParam.setLongitudeNums(6);
			} else {
				mServiceParam.setLongitudeNums(5);
			}
			// Service type 0 is also sent as the "serviceType" extra when the landscape chart is
			// opened.
			mServiceParam.setServiceType(0);
		}
		mServiceChart.setType(NumberUtils.getIntValue(mType));
		mServiceChart.setDetailParam(mServiceParam);

	}

	@Override
	protected void initViews() {
		// Types 7, 15, 42 and GGT securities get no level-2 child fragments, so both containers
		// are hidden and the chart gets equal 5dp side padding unless it is a default index.
		if (typeInt == 7 || typeInt == 15 || typeInt == 42 || StockTypeHelper.isGGTStock(typeInt)) {
			if (!isDefaultIndex) {
				mSimpleChartView.setPadding(DisplayUtils.dip2px(getContext(), 5), 0, DisplayUtils.dip2px(getContext(), 5), 0);
			}
			l2TabContainer.setVisibility(View.GONE);
			tradeDetailContainer.setVisibility(View.GONE);
		} else {
			// Both children are built from this fragment's arguments, and the tab fragment gets a
			// reference to the trade detail fragment.
			l2TabFragment = L2TabFragment.newInstance(getArguments(),0);
			loadRootFragment(R.id.fm_l2_fragment_container, l2TabFragment);

			tradeDetailFragment = TradeDetailFragment.newInstance(getArguments());
			loadRootFragment(R.id.fm_l2_trade_detail_fragment_container, tradeDetailFragment);

			l2TabFragment.setTradeDetailFragment(tradeDetailFragment);
		}
	}
	/**
	 * Parses an "HH:mm" string such as "15:00" into a Date set to that time of day; a null or
	 * unparsable input returns null, and a parse failure is only printed.
	 */
	private Date getHMShortDate(String shortDate) {
		if (shortDate == null) {
			return null;
		}
		SimpleDateFormat format = new SimpleDateFormat("HH:mm");

		Date date = null;
		try {
			date = format.parse(shortDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * Registers linePush before the request so that pushes following the subscription have a
	 * receiver; showMask false refreshes without hiding the current chart.
	 */
	public void getChartData(final boolean showMask) {
		if(showMask) {
			showLoading();
		}
		Log.e("level2-test","getchardata");
		NetworkManager.getInstance().addIPush(linePush);
		new QuoteDetailRequest().send(stockId, new IResponseInfoCallback<QuoteResponse>() {
			@Override
			public void callback(QuoteResponse response) {
				// The response must hold at least one quote item; the first one is kept and also
				// used for the subscription.
				quoteItem  = response.quoteItems.get(0);
				TCPManager.getInstance().subScribeLines(response.quoteItems.get(0),"ChartTypeOneDay");
				Log.e("level2-test","subScribeLines");
			}

			@Override
			public void exception(ErrorInfo error) {
				// A failed request shows a toast with the error message and the error view.
				ToastUtils.Toast(getContext(),error.getMessage());
				showLoadingError();
			}
		});
	}

	/**
	 * A null push is ignored, and any other object must be a StockDetailChartBean or the cast
	 * throws.
	 */
	public void setChartData(Object object) {
		if(object == null){
			return;
		}
		stockDetailChartBean = (StockDetailChartBean)object;
		if(mSimpleChartView != null){
			mSimpleChartView.setmType(NumberUtils.getIntValue(mType));
			// GGT securities use the GGT one-day chart, and all other types, type 3 included,
			// choose between the expanded and the normal one-day chart by the expanded or KCB
			// flag.
			if(StockTypeHelper.isGGTStock(mType)){
				mSimpleChartView.setChartType(SimpleChartView.ChartType.GGT_ONE_DAY);
			} else if(NumberUtils.getIntValue(mType) == 3){
				if(isExpandStock||isKcb()){
					mSimpleChartView.setChartType(SimpleChartView.ChartType.AB_ONE_EXPAND_DAY);
				} else {
					mSimpleChartView.setChartType(SimpleChartView.ChartType.AB_ONE_DAY);
				}
			}else{
				if(isExpandStock||isKcb()){
					mSimpleChartView.setChartType(SimpleChartView.ChartType.AB_ONE_EXPAND_DAY);
				} else {
					mSimpleChartView.setChartType(SimpleChartView.ChartType.AB_ONE_DAY);
				}
			}
		}

		if (stockDetailChartBean instanceof TimeSharingBean) {
			timeSharingBean = (TimeSharingBean) stockDetailChartBean;
		}
	}

	/**
	 * Draws only when a push object arrived and an intraday bean is held; otherwise the error view
	 * replaces the chart.
	 */
	private void setTodayPoint(Object obj) {
		if (obj != null && timeSharingBean != null) {
			mSimpleChartView.setPriceData(timeSharingBean);
			calacCoordinates(timeSharingBean);
			showChartData();
		} else {
			showLoadingError();
		}

		// Clearing this makes the cross-line callback fall back to the latest pushed bean.
		if (localtimeSharingBean != null) {
			localtimeSharingBean = null;
		}
	}
	/**
	 * Redrawing and the switch from the loading view run on the UI thread, while the one-time
	 * preload runs on the calling thread.
	 */
	public void showChartData() {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mSimpleChartView != null) {
					mSimpleChartView.invalidateAllView();
				}
				loadingFinish();
			}
		});
		// 预加载一次
		if (this.getStockChartFragment() != null&&isNeedPreLoad) {
			isNeedPreLoad = false;
			this.getStockChartFragment().preGetDate();
		}
	}
	/**
	 * Hides the data layout, the chart and the error view and shows the spinner, all posted to the
	 * UI thread.
	 */
	public void showLoading() {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (dataLayout != null){
					dataLayout.setVisibility(View.GONE);
				}
				if (mSimpleChartView != null) {
					mSimpleChartView.setVisibility(View.GONE);
				}
				if (mLoadingError != null) {
					mLoadingError.setVisibility(View.GONE);
				}
				if (mLoading != null) {
					mLoading.setVisibility(View.VISIBLE);
				}
				if (!isDefaultIndex) {
					mSimpleChartView.setPadding(DisplayUtils.dip2px(getContext(), 5), 0, DisplayUtils.dip2px(getContext(), 5), 0);
				}
			}
		});
	}
	/**
	 * Everything except hiding the data layout happens only while the chart view exists, as after
	 * onDestroy it is null.
	 */
	private void showLoadingError() {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (dataLayout != null){
					dataLayout.setVisibility(View.GONE);
				}
				if (mSimpleChartView != null) {
					mSimpleChartView.setVisibility(View.GONE);
					mLoading.setVisibility(View.GONE);
					// Types 7, 15, 42 and GGT keep 5dp on both sides, and the other types keep 5dp
					// only on the left; default-index charts keep their padding.
					if (NumberUtils.getIntValue(mType) == 7 || NumberUtils.getIntValue(mType) == 15
							|| NumberUtils.getIntValue(mType) == 42||StockTypeHelper.isGGTStock(mType)) {
						if (!isDefaultIndex) {
							mSimpleChartView.setPadding(DisplayUtils.dip2px(getContext(), 5), 0, DisplayUtils.dip2px(getContext(), 5), 0);
						}
					} else {
						if (!isDefaultIndex) {
							mSimpleChartView.setPadding(DisplayUtils.dip2px(getContext(), 5), 0, 0, 0);
						}
					}
					mLoadingError.setVisibility(View.VISIBLE);
				}
			}
		});
	}
	/**
	 * Changes view visibility directly, so it must run on the UI thread, as it does inside
	 * showChartData's runnable.
	 */
	private void loadingFinish() {
		mLoadingError.setVisibility(View.GONE);
		mLoading.setVisibility(View.GONE);
		if (NumberUtils.getIntValue(mType) == 7 || NumberUtils.getIntValue(mType) == 15
				|| NumberUtils.getIntValue(mType) == 42 || StockTypeHelper.isGGTStock(mType)) {
			if (!isDefaultIndex) {
				mSimpleChartView.setPadding(DisplayUtils.dip2px(getContext(), 5), 0, DisplayUtils.dip2px(getContext(), 5), 0);
			}
		} else {
			if (!isDefaultIndex) {
				mSimpleChartView.setPadding(DisplayUtils.dip2px(getContext(), 5), 0, 0, 0);
			}
		}
		if (mSimpleChartView != null) {
			mSimpleChartView.setVisibility(View.VISIBLE);
		}
		if (dataLayout != null){
			dataLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The chart bean must be a TimeSharingBean. The view computes its values first, then the
	 * service computes the time-chart coordinates from the bean's price range and maximum
	 * turnover, and the view reads those coordinates back from the same bean.
	 */
	public void calacCoordinates(StockDetailChartBean chartBean) {
		TimeSharingBean tsb = (TimeSharingBean) chartBean;
		if(mSimpleChartView != null){
			mSimpleChartView.calacCoordinatesValues(tsb);
		}
		mServiceChart.calacTimeChartCoordinatesValues(tsb, Float.valueOf(tsb.getYMaxPrice()), Float.valueOf(tsb.getYMinPrice()), Float.valueOf(tsb.getYMaxTurnover()));
		if(mSimpleChartView != null){
			mSimpleChartView.setCoordinatesValues(tsb);
		}
	}

	LinePush linePush = new LinePush() {
		@Override
		public void pushLine(ChartResponse response, String type, String code) {
			// While a quote item is known, a push for a different code is unsubscribed instead of
			// drawn; before the quote returns, every push is drawn.
			if(quoteItem!=null && !quoteItem.id.equals(code)){
				//代码panel切股
				TCPManager.getInstance().unSubScribeLines(new String[]{code},"ChartTypeOneDay");
			}else{
				// Builds a one-day intraday bean from the push using the numeric security type,
				// and then draws it.
				TimeSharingBean timeSharingBean = Utils.parseToSidi(response, "ChartTypeOneDay",Integer.parseInt(mType));
				setChartData(timeSharingBean);
				setTodayPoint(timeSharingBean);
			}
		}
	};

	@Override
	public void setTheme() {
		// The theme's color list is read from XML and the parser is closed in finally; if parsing
		// throws, the progress bar drawable is not updated either.
		ThemePlan plan = QuotationConfigUtils.getCurrentTheme();
		if (plan != null) {
			XmlResourceParser xrp = null;
			try {
				xrp = getResources().getXml(plan.getRadioTextResourcesId());
				ColorStateList crlist = ColorStateList.createFromXml(getResources(), xrp);
				mProgressBar.setIndeterminateDrawable(getResources().getDrawable(plan.getRefreshResourcesId()));
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (xrp != null) {
					xrp.close();
				}
			}
		}
	}
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Runs initData again on both hiding and showing.
		initData();
	}


	/**
	 * Received on the main thread; it switches this fragment to the same expanded setup that
	 * initData picks for KCB securities.
	 */
	public  void onEventMainThread(KCBUpdateEvent event) {
		isKcb = true;
		if(mServiceChart != null){
			mServiceChart.setExpandStock(true);
		}
		mServiceParam.setLongitudeNums(6);
	}

	@Override
	public void onFragmentResume() {
		// initData is rerun only after a pause, and then both market branches resume the service
		// if it has a detail parameter.
		if (needReload) {
			needReload = false;
			initData();
		}
		if (mMarket.equals("HK")) {
			if(mServiceChart != null && mServiceChart.getDetailParam() != null) {
				mServiceChart.onResume();
			}
		} else {
			if(mServiceChart != null && mServiceChart.getDetailParam() != null) {
				mServiceChart.onResume();
			}
		}
	}

	@Override
	public void onFragmentPause() {
		// Marks the data for reload, stops the expand timer for expanded securities, and stops the
		// service.
		needReload = true;
		if (isExpandStock) {
			mServiceChart.stopTimer(TIMER_EXPAND);
		}
		if (mMarket.equals("HK")) {
			if(mServiceChart != null && mServiceChart.getDetailParam() != null) {
				mServiceChart.onStop();
			}
		} else {
			if(mServiceChart != null && mServiceChart.getDetailParam() != null) {
				mServiceChart.onStop();
			}
		}
	}
	/**
	 * Page size for the paged detail requests; pages counts from 1.
	 */
	private static int PAGE_NUM = 16;
	public int pages = 1;
	private boolean LoadingMore = false;

	@Override
	public boolean onRefreshOrMore(LoadingMoreListView view, boolean isRefresh) {
		// While LoadingMore is false, each call raises pages by one and builds a page request with
		// service type 4; the method always returns false.
		if (!LoadingMore) {
			LoadingMore = true;
			pages++;
			getServiceChart().setNewKlineBean(new KLineBean());
			HandicapDetailsParam lParam = new HandicapDetailsParam();
			lParam.setCurPage(pages);
			lParam.setPageNum(PAGE_NUM);
			lParam.setServiceType(4);
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		// A chart tap on a default index posts the container event; otherwise it opens the
		// landscape chart activity with the security, service type 0, color, KCB flag and sub
		// type.
		if (v.getId() == R.id.fragment_fenshi_chartview) {
			if(isDefaultIndex()) {
				Bundle bundle = new Bundle();
				bundle.putString("stockName", getmName());
				bundle.putString("stockMarket", getmMarket());
				bundle.putString("stockType", getmType());
				bundle.putString("stockCode", getmCode());
				EventBus.getDefault().post(new StartOrReplaceSecMarketRootContainerEvent(bundle));
			} else {
				Intent intent = new Intent(getContext(), StockDetailsHorizontalFragmentActivity.class);
				intent.putExtra("stockName",getmName());
				intent.putExtra("stockMarket",getmMarket());
				intent.putExtra("stockCode",getmCode());
				intent.putExtra("stockType",getmType());
				intent.putExtra("serviceType",0);
				intent.putExtra("color", getColor());
				intent.putExtra("isKcb",isKcb());
				intent.putExtra("cha4SubType",mCha4SubType);
				getActivity().startActivity(intent);
			}
		} else if (v.getId() == R.id.fragment_fenshi_handicap_lv) {
			getServiceChart().setNewKlineBean(new KLineBean());
			HandicapDetailsParam pamrms = new HandicapDetailsParam();
			pages = 1;
			pamrms.setCurPage(1);
			pamrms.setPageNum(PAGE_NUM);
			pamrms.setServiceType(4);
		} else if (v.getId() == R.id.img_horizontal_market_chart) {
			// Same extras as the chart tap plus the expanded flag, so the landscape view can use
			// the same layout.
			Intent intent = new Intent(getContext(), StockDetailsHorizontalFragmentActivity.class);
			intent.putExtra("stockName", getmName());
			intent.putExtra("stockMarket", getmMarket());
			intent.putExtra("stockCode", getmCode());
			intent.putExtra("stockType", getmType());
			intent.putExtra("serviceType", 0);
			intent.putExtra("color", getColor());
			intent.putExtra("isKcb", isKcb());
			intent.putExtra("cha4SubType", mCha4SubType);
			intent.putExtra("stockExpand",isExpandStock);
			getActivity().startActivity(intent);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position,
			long id) {
		// Every item click gives the service a new empty K-line bean, whichever list was clicked.
		getServiceChart().setNewKlineBean(new KLineBean());
		if (parent.getId() == R.id.fragment_chart_details_lv) {
			new HandicapDetailsParam().setServiceType(0);
		}
	}
	@Override
	public void onDestroy() {
		super.onDestroy();

		// Unregisters from the bus first, so no KCB event reaches the nulled service parameter.
		EventBus.getDefault().unregister(this);

		// After this, getServiceChart returns null, and the chart view is destroyed before its
		// reference is dropped.
		QuotationConfigUtils.reMoveQuntationService(mServiceChart);
		mServiceChart = null;
		mServiceParam = null;
		timeSharingBean = null;
		stockDetailChartBean = null;

		if (mSimpleChartView != null) {

			mSimpleChartView.destroy();
			mSimpleChartView = null;
		}
	}
	@Override
	public String getName() {
		// Returns no name for this fragment.
		return null;
	}

	/**
	 * @return the mName
	 */
	public String getmName() {
		return mName;
	}

	/**
	 * @param mName
	 *            the mName to set
	 */
	public void setmName(String mName) {
		this.mName = mName;
	}

	/**
	 * @return the mCode
	 */
	public String getmCode() {
		return mCode;
	}

	/**
	 * @param mCode
	 *            the mCode to set
	 */
	public void setmCode(String mCode) {
		this.mCode = mCode;
	}

	/**
	 * @return the mMarket
	 */
	public String getmMarket() {
		return mMarket;
	}

	/**
	 * @param mMarket
	 *            the mMarket to set
	 */
	public void setmMarket(String mMarket) {
		this.mMarket = mMarket;
	}

	/**
	 * @return the mType
	 */
	public String getmType() {
		return mType;
	}

	/**
	 * @param mType
	 *            the mType to set
	 */
	public void setmType(String mType) {
		this.mType = mType;
	}

	/**
	 * Null before onCreateView and after onDestroy.
	 */
	public StockDetailChartServiceImpl getServiceChart() {
		return mServiceChart;
	}

	public SimpleChartView getSimpleChartView() {
		return mSimpleChartView;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	/**
	 * @return the isDefaultIndex
	 */
	public boolean isDefaultIndex() {
		return isDefaultIndex;
	}
	/**
	 * Set from outside; showChartData uses it for the one-time preload.
	 */
	public StockChartFragment getStockChartFragment() {
		return stockChartFragment;
	}

	public void setStockChartFragment(StockChartFragment stockChartFragment) {
		this.stockChartFragment = stockChartFragment;
	}
	/**
	 * Required by the list listener interface; a refresh does nothing here.
	 */
	@Override
	public void onRefresh() {

	}

}
