/*
 * Shows one security's intraday price chart next to a panel that switches between a five-level
 * bid/ask book and a paged list of individual trades. onCreateView reads the security from its
 * arguments, registers with EventBus and builds the services. It then requests the chart and the
 * book, using either the futures service pair or the stock service pair as chosen by isQQQH.
 * Responses come through ICallBack callbacks and registered IDataChangeObserver instances, while
 * main-thread push events write live updates into the shared timeSharingBean, detailsBean and
 * dealBean before redrawing. For expand stocks, a series whose last point is 15:00 sets off an
 * extra "bars" request whose points are appended to a clone, and a 30-second timer keeps polling
 * until 15:30. onFragmentPause and onFragmentResume stop and restart service polling, and
 * onDestroy unregisters everything and drops the references.
 */
package com.jalvirex.android.quotation.fragments.chartfragments;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.android.thinkive.framework.util.Log;
import com.avoscloud.leanchatlib.event.FenshiMarketDataEvent;
import com.avoscloud.leanchatlib.event.HandicapDetailDataEvent;
import com.avoscloud.leanchatlib.event.PushPankouDataEvent;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.obdatro.imaster.beans.trade.StockBean;
import com.obdatro.imaster.event.KCBUpdateEvent;
import com.obdatro.imaster.event.OnHQPushReconnectEvent;
import com.obdatro.imaster.event.StartOrReplaceSecMarketRootContainerEvent;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.obdatro.imaster.util.log.Logger;
import com.obdatro.imaster.utils.DateUtils;
import com.obdatro.imaster.utils.DisplayUtils;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.activities.StockDetailsHorizontalFragmentActivity;
import com.jalvirex.android.quotation.adapters.DealDetailsAdapter;
import com.jalvirex.android.quotation.fragments.BasicStockDetailFragment;
import com.jalvirex.android.quotation.fragments.chartfragments.l2.Utils;
import com.jalvirex.android.quotation.views.LoadingMoreListView;
import com.jalvirex.android.quotation.views.MyView;
import com.jalvirex.android.quotation.views.quotationchartviews.SimpleChartView;
import com.jalvirex.aqf.bean.DealDetailsBean;
import com.jalvirex.aqf.bean.ItemData;
import com.jalvirex.aqf.bean.KLineBean;
import com.jalvirex.aqf.bean.RowItemData;
import com.jalvirex.aqf.bean.StockDetailChartBean;
import com.jalvirex.aqf.bean.ThemePlan;
import com.jalvirex.aqf.bean.TimeSharingBean;
import com.jalvirex.aqf.bean.parameter.HandicapDetailsParam;
import com.jalvirex.aqf.bean.parameter.StockDetailChartServiceParam;
import com.jalvirex.aqf.services.DealDetailsServiceImp;
import com.jalvirex.aqf.services.IDataChangeObserver;
import com.jalvirex.aqf.services.QQQHChartServiceImpl;
import com.jalvirex.aqf.services.QQQHDealDetailsServiceImp;
import com.jalvirex.aqf.services.StockDetailChartServiceImpl;
import com.jalvirex.aqf.utils.BondTypeUtil;
import com.jalvirex.aqf.utils.NumberUtils;
import com.jalvirex.aqf.utils.PankouUtil;
import com.jalvirex.aqf.utils.QuotationConfigUtils;
import com.jalvirex.aqf.utils.StockTypeHelper;
import com.jalvirex.aqf.utils.TimeSharingUtil;
import com.jalvirex.quotation_chart.viewbeans.CrossLine;
import com.jalvirex.quotation_chart.viewbeans.Histogram;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 盘口和行情
 */
public class FenShiChartFragment extends BasicStockDetailFragment implements LoadingMoreListView.DynamicListViewListener, View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Set by onFragmentPause and consumed by onFragmentResume, which then reruns initData once.
	 */
	private boolean needReload = false;
	/**
	 * Current page of the trade list. Tab and panel switches reset it to 1 and onRefreshOrMore
	 * raises it; in showHandicapDetailsData case 4, page 1 clears the adapter and later pages
	 * prepend to it.
	 */
	public int pages = 1;
	/**
	 * Guards against overlapping load-more requests: onRefreshOrMore sets it, and the
	 * getHandicapDetailsData callbacks clear it only after the page has been rendered.
	 */
	private boolean LoadingMore = false;
	/**
	 * Page size for the trade list; a later page that returns fewer prices than this marks the
	 * list as having no more data.
	 */
	private static int PAGE_NUM = 16;
	private LinearLayout mLoading = null;
	private LinearLayout mLoadingError = null;
	private ProgressBar mProgressBar = null;
	private StockDetailChartServiceParam mQQQHServiceParam = null;//期货服务参数
	private QQQHDealDetailsServiceImp mQQQHDealDetailsServiceImp = null;//期货盘口服务
	private StockDetailChartServiceImpl mServiceChart = null;
	private StockDetailChartServiceParam mServiceParam = null;
	private SimpleChartView mSimpleChartView = null;
	private FrameLayout mChartContainer = null;
	private DealDetailsServiceImp mDealDetailsServiceImp = null;
	/**
	 * Last parameter passed to getHandicapDetailsData; mDealDetailsObserver reuses it so pushed
	 * book or trade data is rendered with the same service type.
	 */
	private HandicapDetailsParam mParam = null;
	private View mHandicapDetailsLL = null;
	private MyView mHandicapLv = null;
	private LoadingMoreListView mDetailsLv = null;
	private DealDetailsAdapter mDealDetailsAdapter = null;
	/**
	 * Regular intraday series shared by the request path and the push path; every merge with
	 * pushed data locks on this object.
	 */
	private TimeSharingBean timeSharingBean;//分时线数据bean
	private StockDetailChartBean stockDetailChartBean;//行情数据bean(分时，蜡烛)
	/**
	 * Non-null only while the expanded series built by getExpandStock is on screen. The cross-line
	 * callback prefers it over the regular series, and setTodayPoint clears it.
	 */
	private TimeSharingBean localtimeSharingBean = null;
	private String mName = "";
	private String mCode = "";
	private String mMarket = "";
	private String mType = "";
    private String mBackgroudColor;//此字段决定使用默认布局还是灰色布局
	/**
	 * Read from the "stockExpand" argument; enables the 15:00 check, the extra bars request and
	 * the expand timer.
	 */
	private boolean isExpandStock = false;
    private boolean isDefaultIndex = false;
	private DealDetailsBean detailsBean;//买卖五档
	private DealDetailsBean dealBean;//分笔数据
	/**
	 * Type code parsed once in initObject; stays -1 until then.
	 */
	private int typeInt = -1;
	/**
	 * Only read and written through getColor and setColor; passed to the horizontal chart activity
	 * as "color".
	 */
	int color_2 = 0;
	private ImageView imgHorizontalMarketChart;
	private boolean isNeedPreLoad = true;//是否需要预加载
	private QQQHChartServiceImpl mQQQHChartService;//期货走势图
	private boolean isQQQH = false;
	private StockChartFragment stockChartFragment = null;
	/**
	 * Last matching FenshiMarketDataEvent payload. setChartData merges it into every newly loaded
	 * bean; it stays null until the first push for this security arrives.
	 */
	private JSONObject pushData;
	/**
	 * Index 0 is the book and index 1 is the trade list, matching the positions tested in
	 * onTabSelect.
	 */
	private String[] tabs = { "五档", "明细" };
	SegmentTabLayout tabLayout;
	/**
	 * Number of timer-driven expand requests made so far. initData resets it to 0, and
	 * bootExpandTimer without dates refuses to start once it is above 0.
	 */
	private int expandInterval = 0;
    /**
     * "HH:mm" strings parsed by getHMShortDate: a last point equal to the begin time triggers the
     * extra bars request, and the end time bounds the expand timer.
     */
    public static String STANDARD_BEGIN_TIME = "15:00";
    public static String STANDARD_END_TIME = "15:30";
    /**
     * Key under which the expand timer is started and stopped on mServiceChart.
     */
    private static String TIMER_EXPAND = "timer_expand";
    /**
     * Hidden in findViews, yet onClick still routes its id to Utils.goMyL2.
     */
    private View btnMyL2;

	/**
	 * Reads the security and display flags from the arguments, then inflates the normal layout, or
	 * the gray one when "backgroundColor" is present. findViews must run before initData because
	 * getWdData touches tabLayout and the two lists, and initObject must run before initData
	 * because initData uses the services and parameters it creates.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// newInstance always sets a Bundle, so arguments are present when the fragment is created
		// through it.
		Bundle arguments = getArguments();
		mName = arguments.getString("stockName");
		mMarket = arguments.getString("stockMarket");
		mCode = arguments.getString("stockCode");
		mCha4SubType = arguments.getString("cha4SubType");
		mType = arguments.getString("stockType");
		isExpandStock = arguments.getBoolean("stockExpand");
		isDefaultIndex = arguments.getBoolean("isDefaultIndex",false);

        mBackgroudColor = arguments.getString("backgroundColor");//灰色布局背景色

		View view;
		if (mBackgroudColor == null) {
			view = inflater.inflate(R.layout.fragment_fenshi_chart_layout, null);
		}else {
			view = inflater.inflate(R.layout.fragment_fenshi_chart_gray_layout,null);
		}

		// Paired with the unregister in onDestroy; this is what routes the onEventMainThread
		// handlers below.
		EventBus.getDefault().register(this);
		findViews(view);
        initObject();
        initData();
        setListeners();
        initViews();
        setTheme();
        // Marks the superclass flag once every view and service exists.
        isOnCreated = true;

		return view;
	}

	/**
	 * Sets isQQQH from the type code, builds all four services whatever the type, and then
	 * registers the chart and deal observers on just one pair. For market "HK" the stock pair is
	 * used even when the type code sets isQQQH; for example, mType "68" with market "HK" registers
	 * on mServiceChart.
	 */
	private void initObject()
	{
		typeInt = NumberUtils.getIntValue(mType); // 用于判断是否是指数
		switch (typeInt)
		{
		case 68:
		case 69:
		case 70:
		case 67:
			//期货
			isQQQH = true;
			break;
		default:
			isQQQH = false;
			break;
		}

		// 初始化骨架数据请求
		mServiceParam = new StockDetailChartServiceParam();
		// The third argument is true for expand stocks and for isKcb(), the same condition that
		// later picks the expanded chart type.
		mServiceChart = new StockDetailChartServiceImpl(mActivity, false, isExpandStock || isKcb() ? true : false);

		mQQQHServiceParam = new StockDetailChartServiceParam();
		mQQQHDealDetailsServiceImp = new QQQHDealDetailsServiceImp(mActivity);
		mQQQHChartService = new QQQHChartServiceImpl(mActivity);

		// 初始化盘口
		mDealDetailsServiceImp = new DealDetailsServiceImp(mActivity);

		// 初始化适配器
		mDealDetailsAdapter = new DealDetailsAdapter(mActivity);

		// Requires a non-null market, since equals is called on mMarket.
		if (mMarket.equals("HK"))
		{
			mServiceChart.registDataObserver(mChartObserver);
			mDealDetailsServiceImp.registDataObserver(mDealDetailsObserver);
		}
		else
		{
			if (isQQQH)
			{
				mQQQHChartService.registDataObserver(mChartObserver);
				mQQQHDealDetailsServiceImp.registDataObserver(mDealDetailsObserver);
			}
			else
			{
				mServiceChart.registDataObserver(mChartObserver);
				mDealDetailsServiceImp.registDataObserver(mDealDetailsObserver);
			}
		}
	}

	/**
	 * Wires the chart, the loading and error panels, the book view and the trade list. It also
	 * sets up the two-tab switch, whose selection immediately requests the data for the chosen
	 * panel.
	 */
	@Override
	protected void findViews(View view)
	{
		mChartContainer = (FrameLayout) view.findViewById(R.id.fl_chart_container);
		mSimpleChartView = (SimpleChartView) view.findViewById(R.id.fragment_fenshi_chartview);
		mSimpleChartView.setIsDoubleBuffer(false);
		mSimpleChartView.setSupportZoom(false);
		mLoading = (LinearLayout) view.findViewById(R.id.fragment_fenshi_chart_layout_loading);
		mLoadingError = (LinearLayout) view.findViewById(R.id.fragment_fenshi_chart_layout_loading_error);
		mProgressBar = (ProgressBar) view.findViewById(R.id.fragment_fenshi_progressbar);
		mHandicapDetailsLL = view.findViewById(R.id.fragment_fenshi_handicap_details_ll);
		mHandicapLv = (MyView) view.findViewById(R.id.fragment_fenshi_handicap_lv);
		mDetailsLv = (LoadingMoreListView) view.findViewById(R.id.fragment_chart_details_lv);
		mDetailsLv.setOnRefreshListener(this);

		imgHorizontalMarketChart = (ImageView) view.findViewById(R.id.img_horizontal_market_chart);
		tabLayout = (SegmentTabLayout) view.findViewById(R.id.tab_layout);
		tabLayout.setTabData(tabs);
		// Position 0 reloads the book through the futures or the stock service. Position 1 always
		// loads the trade list through the stock deal service, with pages reset to 1 so that case
		// 4 clears the adapter instead of prepending.
		tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
			@Override
			public void onTabSelect(int position) {
				if (position == 0) {
					mHandicapLv.setVisibility(View.VISIBLE);
					mDetailsLv.setVisibility(View.GONE);
					HandicapDetailsParam param = new HandicapDetailsParam();
					param.setServiceType(0);
					if (isQQQH) {
						getQQQHHandicapDetailsData(param);
					} else {
						getHandicapDetailsData(param);
					}
				} else if (position == 1) {
					// Every switch to the trade list first hands the chart service an empty
					// KLineBean, as onClick and onRefreshOrMore also do.
					getServiceChart().setNewKlineBean(new KLineBean());
					mHandicapLv.setVisibility(View.GONE);
					mDetailsLv.setVisibility(View.VISIBLE);
					HandicapDetailsParam param = new HandicapDetailsParam();
					pages = 1;
					param.setmLoadMode(1);
					param.setServiceType(4);
					getHandicapDetailsData(param);
				}
			}

			@Override
			public void onTabReselect(int position) {

			}
		});

		btnMyL2 = view.findViewById(R.id.btn_my_l2);
		btnMyL2.setVisibility(View.GONE);
	}

    /**
     * Hooks clicks on the chart, the L2 button and the optional horizontal-chart image. The
     * cross-line callback is installed only when the parent fragment implements
     * CrossLineTouchChangeListener, so touch positions can be reported upward.
     */
    @Override
    protected void setListeners() {
		mSimpleChartView.setOnClickListener(this);
		btnMyL2.setOnClickListener(this);
		if (imgHorizontalMarketChart != null)
		{
			imgHorizontalMarketChart.setOnClickListener(this);
		}
        Fragment fragment = getParentFragment();

        if (fragment instanceof CrossLineTouchChangeListener) {
        	mSimpleChartView.setShowCrossLineCallBack(new CrossLine.CrossLineCallBack() {
        			// Compared with each touched index; the callback forwards a touch only when
        			// the two differ.
        			int preIndex = -1;

        			@Override
        			public void crossLineHideCallBack() {
        				((CrossLineTouchChangeListener) fragment).cancelTouch();
        			}

        			@Override
        			public void crossLineShowCallBack(int index) {
        				if(preIndex != index){
        				// Prefers the expanded series while it exists, otherwise the current chart
        				// bean if it is a TimeSharingBean. Integer.valueOf requires mType to be
        				// numeric.
        				if (localtimeSharingBean != null) {
        					((CrossLineTouchChangeListener) fragment).onTouchChart(null, localtimeSharingBean, null, Integer.valueOf(mType), index);
        				} else {
        					if(stockDetailChartBean instanceof TimeSharingBean){
        					TimeSharingBean stockDetailChartBean2 = (TimeSharingBean) stockDetailChartBean;
        						if(stockDetailChartBean2 != null){
        							((CrossLineTouchChangeListener) fragment).onTouchChart(null, stockDetailChartBean2, null, Integer.valueOf(mType), index);
        						}
        				}
        				}
        				}
        		}
        		});
        }

		// Acts only for the default index: it posts the security's four fields so the bottom
		// container is started or replaced; for any other security this click does nothing.
		mSimpleChartView.setClickChartListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
                if(isDefaultIndex) {
                    Bundle bundle = new Bundle();
                    bundle.putString("stockName", mName);
                    bundle.putString("stockMarket", mMarket);
                    bundle.putString("stockType", mType + "");
                    bundle.putString("stockCode", mCode);
                    // 开始设置底部的Fragment
                    EventBus.getDefault().post(new StartOrReplaceSecMarketRootContainerEvent(bundle));
                }
			}
		});

    }

    /**
     * Records the load time used by the reconnect debounce, fills the service parameters for the
     * active path, then requests the chart with the loading panel and the book. Expand, KCB and
     * bond securities get 6 longitude lines instead of 5, and latitude is always 5.
     */
    @Override
    protected void initData() {
		// OnHQPushReconnectEvent ignores reconnects within 5 seconds of this timestamp.
		lastInitDataTime = System.currentTimeMillis();
		this.isHaveShow = true;

		if (isQQQH)
		{
			mQQQHServiceParam.setId(mCode);
			mQQQHServiceParam.setStockCode(mCode);
			mQQQHServiceParam.setStockMarket(mMarket);
			mQQQHServiceParam.setStockType(NumberUtils.getIntValue(mType));
			mQQQHServiceParam.setServiceType(0);

			mQQQHChartService.setDetailParam(mQQQHServiceParam);

			// Only this path and initData's stock path show the loading panel; refreshes and
			// reconnects pass false.
			getQQQHChartData(true);
			getQQHWdData();
		}
		else
		{
			mServiceParam.setStockCode(mCode);
			mServiceParam.setStockMarket(mMarket);
			mServiceParam.setStockType(NumberUtils.getIntValue(mType));
			mServiceParam.setLatitudeNums(5);
            if (isExpandStock || isKcb() || BondTypeUtil.isBond(getSubType())) {
                mServiceParam.setLongitudeNums(6);
            } else {
                mServiceParam.setLongitudeNums(5);
            }
			mServiceParam.setServiceType(0);

			mServiceChart.setType(NumberUtils.getIntValue(mType));
			mServiceChart.setDetailParam(mServiceParam);

			// Reset so that bootExpandTimer can start a new timer after this reload.
			expandInterval = 0;
			getChartData(true);
			getWdData();
		}
	}

	/**
	 * Hides the book panel for the listed type codes. loadingFinish and showLoadingError repeat
	 * the same test, so the panel stays hidden after loading as well.
	 */
	@Override
	protected void initViews()
	{
		// 进行分辨率的适配，对分时进行上下的压扁，留出底部的空间去显示盘口
		//如果是指数、港股、板块的话，就不压扁留空间
		if (typeInt == 7 || typeInt == 15 || typeInt == 42 || StockTypeHelper.isGGTStock(typeInt)|| StockBean.isPlate(typeInt)) {
			if(!isDefaultIndex){
				mSimpleChartView.setPadding(DisplayUtils.dip2px(getContext(), 5), 0, DisplayUtils.dip2px(getContext(), 5), 0);
			}
			mHandicapDetailsLL.setVisibility(View.GONE);
		}

	}

	/**
	 * 获取五档数据
	 */
	public void getWdData()
	{
		if (tabLayout!=null){
			tabLayout.setCurrentTab(0);
			mHandicapLv.setVisibility(View.VISIBLE);
			mDetailsLv.setVisibility(View.GONE);
		}
		getHandicapLv().setVisibility(View.VISIBLE);
		HandicapDetailsParam param = new HandicapDetailsParam();
		param.setServiceType(0);
		setDealBean(null);
		getHandicapDetailsData(param);
	}

	/**
	 * Unlike getWdData, it neither resets the tab nor clears dealBean.
	 */
	public void getQQHWdData()
	{
		HandicapDetailsParam param = new HandicapDetailsParam();
		param.setServiceType(0);
		getQQQHHandicapDetailsData(param);
	}

	/**
	 * 期货盘口
	 * @param param
	 */
	public void getQQQHHandicapDetailsData(final HandicapDetailsParam param)
	{
		param.setStockCode(mCode);
		param.setMarket(mMarket);
		param.setId(mCode);

		mQQQHDealDetailsServiceImp.getDataList(param, new ICallBack()
		{

			@Override
			public void successCallBack(Object obj)
			{
				showHandicapDetailsData(param, obj);
				isHaveData = true;
			}

			@Override
			public void failCallBack(String errorCode, String errorInfo)
			{
				isHaveData = false;
			}
		});
	}

	/**
	 * 获取盘口五档的数据請求
	 * @param param
	 */
    public void getHandicapDetailsData(final HandicapDetailsParam param) {
		mParam = param;
		param.setStockCode(mCode);
		param.setMarket(mMarket);
		mDealDetailsServiceImp.getDataList(param, new ICallBack() {
			@Override
			public void successCallBack(final Object obj) {
				isHaveData = true;
                if (param.getServiceType() == 4 && pages > 1) {
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            showHandicapDetailsData(param, obj);
                            LoadingMore = false;
                        }
                    }, 500);
                } else {
                    showHandicapDetailsData(param, obj);
                    LoadingMore = false;
                }
			}

			@Override
			public void failCallBack(String errorCode, String errorInfo) {
				isHaveData = false;
				LoadingMore = false;
			}
		});
	}

	/**
	 * 接收推送的分笔数据，并更新界面
	 * @param event
	 */
	public void onEventMainThread(HandicapDetailDataEvent event) {
			if (dealBean != null) {
				if (event != null && event.jsonObject != null) {
					try {
						JSONObject obj = new JSONObject(event.jsonObject);
						String stockCode = obj.optString("mStockCode");
						if (stockCode == null || stockCode.equals("")) {
							return;
						} else {
							if (!stockCode.equals(mMarket + mCode)) {
								return;
							}
						}
						String time = obj.optString("minute");
						double price = obj.optDouble("now");
						int bsFlag = obj.optInt("bsFlag");
						long dealHand = obj.optLong("thedeal");
						// The four adapter lists are parallel, so each push appends to all of them
						// in the same order to keep their indexes aligned.
						mDealDetailsAdapter.getDealPriceList().add(price);
						mDealDetailsAdapter.getDealMarkList().add(bsFlag);
						mDealDetailsAdapter.getDealHandAmountList().add(dealHand);
						mDealDetailsAdapter.getDealTimeList().add(PankouUtil.getTime(time));

						if (this.mDetailsLv != null && this.mDetailsLv.getAdapter() == null) {
							this.mDetailsLv.setAdapter(mDealDetailsAdapter);
							// Auto-scrolls only when the last visible row is the second-to-last
							// one: with 20 rows and last visible position 18, the list jumps to
							// the newest trade.
							if (this.mDetailsLv.getLastVisiblePosition() + 1 == this.mDetailsLv.getCount() - 1) {
								this.mDetailsLv.setSelection(mDealDetailsAdapter.getDealTimeList().size() - 1);
							}
						} else {
							mDealDetailsAdapter.notifyDataSetChanged();
							if (this.mDetailsLv.getLastVisiblePosition() + 1 == this.mDetailsLv.getCount() - 1) {
								this.mDetailsLv.setSelection(mDealDetailsAdapter.getDealTimeList().size() - 1);
							}
						}

					} catch (Exception e) {
						e.printStackTrace();
					}

				}

			}
	}

    /**
     * Rewrites the book in place from a push: ten prices and ten volumes in the order sell5 to
     * sell1, then buy1 to buy5. This matches the indexes showHandicapDetailsData reads, where 0 to
     * 4 are sell 5 down to 1 and 5 to 9 are buy 1 up to 5. Pushes are ignored until the first book
     * response sets detailsBean.
     */
    public void onEventMainThread(PushPankouDataEvent event) {
		if (event != null && event.jsonObject != null) {
			try {
				JSONObject obj = new JSONObject(event.jsonObject);
				if(detailsBean==null){
					return;
			}
				String stockCode = obj.optString("mStockCode");
				if (stockCode == null || stockCode.equals("")) {
					return;
				} else {
					if (!stockCode.equals(mMarket + mCode)) {
						return;
					}
				}
				//卖
				List<Double> dealPriceList = detailsBean.getDealPriceList();
				// The lists inside detailsBean are cleared and refilled rather than replaced, so
				// detailsBean keeps the same list objects.
				dealPriceList.clear();
		        dealPriceList.add(Double.parseDouble(obj.optString("sellprice5")));
		        dealPriceList.add(Double.parseDouble(obj.optString("sellprice4")));
		        dealPriceList.add(Double.parseDouble(obj.optString("sellprice3")));
		        dealPriceList.add(Double.parseDouble(obj.optString("sellprice2")));
		        dealPriceList.add(Double.parseDouble(obj.optString("sellprice1")));
		        //买
		        dealPriceList.add(Double.parseDouble(obj.optString("buyprice1")));
		        dealPriceList.add(Double.parseDouble(obj.optString("buyprice2")));
		        dealPriceList.add(Double.parseDouble(obj.optString("buyprice3")));
		        dealPriceList.add(Double.parseDouble(obj.optString("buyprice4")));
		        dealPriceList.add(Double.parseDouble(obj.optString("buyprice5")));

		        //委卖
				List<Double> dealAmountList = detailsBean.getDealAmountList();
				dealAmountList.clear();
		        dealAmountList.add(Double.parseDouble(obj.optString("sellvol5")));
		        dealAmountList.add(Double.parseDouble(obj.optString("sellvol4")));
		        dealAmountList.add(Double.parseDouble(obj.optString("sellvol3")));
		        dealAmountList.add(Double.parseDouble(obj.optString("sellvol2")));
		        dealAmountList.add(Double.parseDouble(obj.optString("sellvol1")));
		        //委买
		        dealAmountList.add(Double.parseDouble(obj.optString("buyvol1")));
		        dealAmountList.add(Double.parseDouble(obj.optString("buyvol2")));
		        dealAmountList.add(Double.parseDouble(obj.optString("buyvol3")));
		        dealAmountList.add(Double.parseDouble(obj.optString("buyvol4")));
		        dealAmountList.add(Double.parseDouble(obj.optString("buyvol5")));

				// Service type 0 sends the refreshed bean through the book branch of
				// showHandicapDetailsData.
				HandicapDetailsParam param = new HandicapDetailsParam();
				param.setServiceType(0);
				showHandicapDetailsData(param, detailsBean);

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}


    /**
     * Parses "HH:mm" into a Date on the formatter's default day, so comparisons reflect time of
     * day only; for example, "15:00" parsed twice gives equal dates. It returns null for null
     * input or a parse failure, and builds a new formatter on each call because SimpleDateFormat
     * instances are not thread-safe.
     */
    private Date getHMShortDate(String shortDate) {
        if (shortDate == null) {
            return null;
        }
        Date date = null;
        try {
            date = new SimpleDateFormat("HH:mm").parse(shortDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

	/**
	 * 显示盘口数据
 	 * @param param
	 * @param obj
	 */
    public void showHandicapDetailsData(HandicapDetailsParam param, Object obj) {
		if (obj == null) {
			return;
		}

		switch (param.getServiceType())
		{
		case 0:// 买卖五档
			if (!(obj instanceof DealDetailsBean)) {
				return;
			}
			detailsBean = (DealDetailsBean) obj;
			// Each price is colored against this value: red above it, green below it, black when
			// equal.
			double yesterdayPrice = detailsBean.getYesterdayPrice();
			ArrayList<RowItemData> rowData = new ArrayList<RowItemData>();
			// 卖
			for (int i = 0; i < 5; i++)
			{
				RowItemData temp1 = new RowItemData();
				temp1.setBitmap(null);
				ArrayList<ItemData> dataList = new ArrayList<ItemData>();

				ItemData leftData = new ItemData();
				leftData.setContent("卖" + (5 - i));
				leftData.setTextColor(getResources().getColor(R.color.black));
				dataList.add(leftData);

				ItemData midData = new ItemData();
				// Null lists render "--" in black instead of a value.
				if (detailsBean.getDealPriceList() != null) {
					double price = detailsBean.getDealPriceList().get(i);
					midData.setContent(NumberUtils.format(String.valueOf(price), NumberUtils.getIntValue(mType), "--"));
					// 如果价格大于昨收 则标红 小于昨收则为绿 等于昨收 为黑
					if (price > yesterdayPrice)
					{
						midData.setTextColor(getResources().getColor(R.color.btn_color_red));
					}
					else if (price < yesterdayPrice)
					{
						midData.setTextColor(getResources().getColor(R.color.btn_color_green));
					}
					else
					{
						midData.setTextColor(getResources().getColor(R.color.black));
					}
				} else {
					midData.setContent("--");
					midData.setTextColor(getResources().getColor(R.color.black));
				}
				dataList.add(midData);

				ItemData rightData = new ItemData();
				if (detailsBean.getDealAmountList() != null) {
					rightData.setContent(PankouUtil.getVolume(detailsBean.getDealAmountList().get(i), "--"));
					rightData.setTextColor(getResources().getColor(R.color.black));
				} else {
					rightData.setContent("--");
					rightData.setTextColor(getResources().getColor(R.color.black));
				}
				dataList.add(rightData);
				temp1.setItemDataList(dataList);
				rowData.add(temp1);
			}

			// 买
			for (int i = 5; i < 10; i++)
			{
				RowItemData temp1 = new RowItemData();
				temp1.setBitmap(null);
				ArrayList<ItemData> dataList = new ArrayList<ItemData>();

				ItemData leftData = new ItemData();
				leftData.setContent("买" + (i - 4));
				leftData.setTextColor(getResources().getColor(R.color.black));
				dataList.add(leftData);

				ItemData midData = new ItemData();
				if (detailsBean.getDealPriceList() != null) {
					double price = detailsBean.getDealPriceList().get(i);
					midData.setContent(NumberUtils.format(String.valueOf(price), NumberUtils.getIntValue(mType), "--"));
					if (price > yesterdayPrice)
					{
						midData.setTextColor(getActivity().getResources().getColor(R.color.btn_color_red));
					}
					else if (price < yesterdayPrice)
					{
						midData.setTextColor(getActivity().getResources().getColor(R.color.btn_color_green));
					}
					else
					{
						midData.setTextColor(getActivity().getResources().getColor(R.color.black));
					}
				} else {
					midData.setContent("--");
					midData.setTextColor(getActivity().getResources().getColor(R.color.black));
				}
				dataList.add(midData);

				ItemData rightData = new ItemData();
				if (detailsBean.getDealAmountList() != null) {
					rightData.setContent(PankouUtil.getVolume(detailsBean.getDealAmountList().get(i), "--"));
					rightData.setTextColor(getResources().getColor(R.color.black));
				} else {
					rightData.setContent("--");
					rightData.setTextColor(getResources().getColor(R.color.black));
				}
				dataList.add(rightData);
				temp1.setItemDataList(dataList);
				rowData.add(temp1);
			}

			mHandicapLv.setRowData(rowData);
			// Index 5 is the first buy row, where the sell and buy halves meet.
			mHandicapLv.showDivLineIndex(5);
			mHandicapLv.notifyDateSetChanged();
			break;
		// Replaces the whole adapter content with the response and scrolls to its last row.
		case 1:// 分笔明细
			if (!(obj instanceof DealDetailsBean)) {
				return;
			}
			dealBean = (DealDetailsBean) obj;
			mDetailsLv.setVisibility(View.VISIBLE);
			if (mHandicapLv != null) {
				mHandicapLv.setVisibility(View.GONE);
			}
			mDealDetailsAdapter.getDealPriceList().clear();
			mDealDetailsAdapter.getDealMarkList().clear();
			mDealDetailsAdapter.getDealHandAmountList().clear();
			mDealDetailsAdapter.getDealTimeList().clear();
			mDealDetailsAdapter.setType(NumberUtils.getIntValue(mType));
			mDealDetailsAdapter.setYesterdayPrice(dealBean.getYesterdayPrice());
			mDealDetailsAdapter.getDealPriceList().addAll(dealBean.getDealPriceList());
			mDealDetailsAdapter.getDealMarkList().addAll(dealBean.getDealMarkList());
			mDealDetailsAdapter.getDealHandAmountList().addAll(dealBean.getDealHandAmountList());
			mDealDetailsAdapter.getDealTimeList().addAll(dealBean.getDealTimeList());
			if (this.mDetailsLv != null && this.mDetailsLv.getAdapter() == null)
			{
				this.mDetailsLv.setAdapter(mDealDetailsAdapter);
				this.mDetailsLv.setSelection(dealBean.getDealTimeList().size() - 1);
			}
			else
			{
				this.mDetailsLv.setSelection(dealBean.getDealTimeList().size() - 1);
				mDealDetailsAdapter.notifyDataSetChanged();
			}
			break;

		// Page 1 clears the adapter; later pages are inserted at index 0, so older trades go on
		// top. For example, with 16 rows shown, a second page of 16 gives 32 rows, and
		// setSelection(15) lands on the last inserted row, just above the previous first row.
		case 4:// 分笔明细分页
			if (!(obj instanceof DealDetailsBean)) {
				return;
			}
			dealBean = (DealDetailsBean) obj;
			mDetailsLv.setVisibility(View.VISIBLE);
			if (mHandicapLv != null) {
				mHandicapLv.setVisibility(View.GONE);
			}

			if (pages == 1)
			{
				mDealDetailsAdapter.getDealPriceList().clear();
				mDealDetailsAdapter.getDealMarkList().clear();
				mDealDetailsAdapter.getDealHandAmountList().clear();
				mDealDetailsAdapter.getDealTimeList().clear();
				mDealDetailsAdapter.setType(NumberUtils.getIntValue(mType));
				mDealDetailsAdapter.setYesterdayPrice(dealBean.getYesterdayPrice());
			}

			// Empty lists are skipped so addAll(0, ...) only runs with data.
			if (!dealBean.getDealPriceList().isEmpty()) {
				mDealDetailsAdapter.getDealPriceList().addAll(0, dealBean.getDealPriceList());
			}
			if (!dealBean.getDealMarkList().isEmpty()) {
				mDealDetailsAdapter.getDealMarkList().addAll(0, dealBean.getDealMarkList());
			}
			if (!dealBean.getDealHandAmountList().isEmpty()) {
				mDealDetailsAdapter.getDealHandAmountList().addAll(0, dealBean.getDealHandAmountList());
			}
			if (!dealBean.getDealTimeList().isEmpty()) {
				mDealDetailsAdapter.getDealTimeList().addAll(0, dealBean.getDealTimeList());
			}
			if (this.mDetailsLv != null && this.mDetailsLv.getAdapter() == null)
			{
				this.mDetailsLv.setAdapter(mDealDetailsAdapter);
				this.mDetailsLv.setSelection(dealBean.getDealTimeList().size() - 1);
			}
			else
			{
				this.mDetailsLv.setSelection(dealBean.getDealTimeList().size() - 1);
				mDealDetailsAdapter.notifyDataSetChanged();
			}
			// Only pages after the first can end the list: page 3 returning 9 prices (fewer than
			// 16) calls doneNoData, while a short page 1 still calls doneRefresh.
			if (pages > 1 && dealBean.getDealPriceList() != null && dealBean.getDealPriceList().size() < PAGE_NUM) {
				mDetailsLv.doneNoData();
			} else {
				mDetailsLv.doneRefresh();
			}

			break;
		}
	}

	/**
	 * 行情数据(分时，蜡烛)
	 *
	 * @param showloading
	 */
	public void getChartData(final boolean showloading)
	{
		if (showloading)
		{
			showLoading();
		}
		mServiceChart.getDataList(new ICallBack()
		{
			@Override
			public void successCallBack(final Object obj)
			{
				if (obj != null && isAlive()) {
					isHaveData = true;
					if (isExpandStock) {
						setChartData(obj);
						if (timeSharingBean != null) {
							// In the expand path a null timeSharingBean leaves the chart as it
							// was.
							int dateSize = timeSharingBean.getDates().size();
							if (dateSize > 0) {
								String lastDate = timeSharingBean.getDates().get(dateSize - 1);
								// showloading also serves as the timer flag, so only
								// spinner-showing loads can start the expand timer from fetched
								// dates.
								if (getHMShortDate(lastDate).equals(getHMShortDate(STANDARD_BEGIN_TIME))) {
									getExpandStock(obj, showloading);
								} else {
									setTodayPoint(obj);
								}
							} else {
								setTodayPoint(obj);
							}
						}
					} else {
						setChartData(obj);
						setTodayPoint(obj);
					}
				}
			}

			@Override
			public void failCallBack(String errorCode, String errorInfo)
			{
				isHaveData = false;
				// 数据请求要是出错 要是之前没数据 才加载失败页面
				if (bean == null && isAlive())
				{
					showLoadingError();
				}
			}
		});
	}

	/**
	 * Fetches extra bars for market plus code with a token. With code 0 and both beans present, a
	 * regular series already past 15:00 stops the timer and draws normally; otherwise a clone of
	 * timeSharingBean gets the fetched dates, averages, prices and turnovers appended and is
	 * drawn. A failure or a nonzero code draws the regular series whenever obj is non-null; timer
	 * calls pass null and draw nothing on failure.
	 */
	public void getExpandStock(final Object obj, final boolean isNeedBoot) {
		JSONObject params = new JSONObject();
		NetUtils.addToken(params, getActivity());
		NetUtils.doVolleyRequest(NetUtils.getPledgeUrl() + "bars/" + mMarket + mCode, params,
				new INetCallback<ParserExpandStock>() {

					@Override
					public void onOk(ParserExpandStock parser) {
						if (parser.getCode() == 0) {
							TimeSharingBean resultBean = parser.getTimeSharingBean();
							if (resultBean == null || timeSharingBean == null) {
								if (obj != null) {
									setTodayPoint(obj);
								}
								// With no dates the timer starts from 15:00, unless an earlier
								// timer has already run (expandInterval above 0).
								bootExpandTimer(null);
								return;
							}
							if (timeSharingBean != null) {
								int dateSize = timeSharingBean.getDates().size();
								String lastDate = timeSharingBean.getDates().get(dateSize -1);
								// after() is strict, so a last point of exactly 15:00 still takes
								// the expand path.
								if (getHMShortDate(lastDate).after(getHMShortDate(STANDARD_BEGIN_TIME))) {
									mServiceChart.stopTimer(TIMER_EXPAND);
									if(obj != null){
										setTodayPoint(obj);
									}
									return;
								}
							}
							List<String> dates = resultBean.getDates();
							ArrayList<String> averages = resultBean.getAverages();
							ArrayList<String> prices = resultBean.getPrices();
							List<Histogram.HistogramBean> turnovers = resultBean.getTurnovers();
							try {
								// The clone goes into localtimeSharingBean, which the cross-line
								// callback prefers until setTodayPoint clears it.
								localtimeSharingBean = timeSharingBean.clone();
								localtimeSharingBean.getDates().addAll(dates);
								localtimeSharingBean.getAverages().addAll(averages);
								localtimeSharingBean.getPrices().addAll(prices);
								localtimeSharingBean.getTurnovers().addAll(turnovers);
								mSimpleChartView.setPriceData(localtimeSharingBean);
								// 计算点的坐标值
								calacCoordinates(localtimeSharingBean);
								// 画图
								showChartData();
								if (isNeedBoot) {
									bootExpandTimer(dates);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}else {
							if (obj != null) {
								setTodayPoint(obj);
							}
						}
					}

					@Override
					public void onFail(ParserExpandStock parser) {
						if (obj != null) {
							setTodayPoint(obj);
						}
					}
				}, new ParserExpandStock());
	}

	/**
	 * Starts polling from the last fetched date, or from 15:00 when no dates are given.
	 * intervalTimes counts 30-second steps up to 15:30: from 15:00 it is 1,800,000 / 30,000 = 60,
	 * and from 15:10 it is 40. The task requests while expandInterval <= intervalTimes, so from
	 * 15:00 it makes up to 61 requests; later ticks do nothing. No timer starts when the start
	 * time is not before 15:30.
	 */
	private void bootExpandTimer(List<String> dates) {
		String startTime = STANDARD_BEGIN_TIME;
		if (dates != null && dates.size() > 0) {
			startTime = dates.get(dates.size() - 1);
		} else {
			if (expandInterval > 0) {
				return;
			}
		}
		Date startDate = getHMShortDate(startTime);
		Date endDate = getHMShortDate(STANDARD_END_TIME);
		if (startDate.before(endDate)) {
			// The divisor equals the 30 * 1000 ms passed to startTimer, so each step corresponds
			// to one timer tick.
			final long intervalTimes = (endDate.getTime() - startDate.getTime()) / (30 * 1000);
			mServiceChart.startTimer(TIMER_EXPAND, getActivity(), new TimerTask() {
				@Override
				public void run() {
					if (expandInterval <= intervalTimes) {
						Logger.info("expand debug: onRequest timer request" + expandInterval);
						expandInterval++;
						getExpandStock(null, false);
					}
				}
			}, 30 * 1000);

		}

	}

	/**
	 * 期货走势图
	 * @param showLoading
	 */
	public void getQQQHChartData(final boolean showLoading)
	{
		if (showLoading)
		{
			showLoading();
		}
		mQQQHChartService.getDataList(new ICallBack()
		{
			@Override
			public void successCallBack(Object obj)
			{
				if (obj != null && isAlive()) {
					isHaveData = true;
					// 对读取json的数据进行解析
					setQQQHChartData(obj);
					setTodayPoint(obj);
				}
			}

			@Override
			public void failCallBack(String errorCode, String errorInfo)
			{
				isHaveData = false;
				if (bean == null) {
					showLoadingError();
				}
			}
		});
	}

	/**
	 * Splits the exchange times on "|" for the futures service, then parses getMinLen as an int,
	 * so a non-numeric value throws. That number picks the chart type and the longitude count;
	 * latitude is always 5, and unknown values fall back to the same settings as 270.
	 */
	public void setQQQHSimpleChart(TimeSharingBean bean)
	{
		String[] times = bean.getCha50_ExchangeTime().split("\\|");
		mQQQHChartService.setTimes(times);
		int minDuration = Integer.parseInt(bean.getMinLen());

		switch (minDuration)
		{
		case 375:
		{
			mQQQHServiceParam.setLatitudeNums(5);
			mQQQHServiceParam.setLongitudeNums(7);
			mSimpleChartView.setChartType(SimpleChartView.ChartType.FF_ONE_DAY6);
		}
			break;
		case 405:
		{
			mQQQHServiceParam.setLatitudeNums(5);
			mQQQHServiceParam.setLongitudeNums(7);
			mSimpleChartView.setChartType(SimpleChartView.ChartType.FF_ONE_DAY3);
		}
			break;
		case 270:
		{
			mQQQHServiceParam.setLatitudeNums(5);
			mQQQHServiceParam.setLongitudeNums(5);
			mSimpleChartView.setChartType(SimpleChartView.ChartType.FF_ONE_DAY);
		}
			break;
		case 255:
		{
			mQQQHServiceParam.setLatitudeNums(5);
			mQQQHServiceParam.setLongitudeNums(5);
			mSimpleChartView.setChartType(SimpleChartView.ChartType.FF_ONE_DAY2);
		}
			break;
		case 495:
		{
			mQQQHServiceParam.setLatitudeNums(5);
			mQQQHServiceParam.setLongitudeNums(9);
			mSimpleChartView.setChartType(SimpleChartView.ChartType.FF_ONE_DAY4);
		}
			break;
		case 585:
		{
			mQQQHServiceParam.setLatitudeNums(5);
			mQQQHServiceParam.setLongitudeNums(11);
			mSimpleChartView.setChartType(SimpleChartView.ChartType.FF_ONE_DAY5);
		}
			break;

		default:
		{
			mQQQHServiceParam.setLatitudeNums(5);
			mQQQHServiceParam.setLongitudeNums(5);
			mSimpleChartView.setChartType(SimpleChartView.ChartType.FF_ONE_DAY);
		}
			break;

		}
	}


	/**
	 * Filters by "mStockCode", then stores the payload before checking timeSharingBean, so a push
	 * that arrives before the first load is still merged later by setChartData. Each push is
	 * merged under the bean's lock. For expand stocks, a pushed minute equal to the last point
	 * returns without redrawing, and a pushed minute of 15:00 fetches extra bars without starting
	 * the timer; any other push redraws.
	 */
	public void onEventMainThread(FenshiMarketDataEvent event) {
        if (event == null || event.jsonObject == null) {
			return;
		}
        try {
			JSONObject obj = event.jsonObject;
			String stockCode = obj.optString("mStockCode");
			if (stockCode == null || stockCode.equals("")) {
				return;
			} else {
				if (!stockCode.equals(mMarket + mCode)) {
					return;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		pushData = event.jsonObject;

		//标准分时
		if (timeSharingBean == null) {
			return;
		}
		// Integer.valueOf requires the "minute" field to be a numeric string.
		String timeByMinute = DateUtils.getTimeByMinute(Integer.valueOf(pushData.optString("minute")));
		synchronized (timeSharingBean) {
			TimeSharingUtil.mergeRequestAndPush(timeSharingBean, pushData);
		}

		if (isExpandStock) {
			int dateSize = timeSharingBean.getDates().size();
			if (dateSize > 0) {
				String lastDate = timeSharingBean.getDates().get(dateSize - 1);
				if (lastDate != null) {
					if (timeByMinute.equals(lastDate)) {
						return;
					}
				}
			}
		}

		if (isExpandStock) {
			if (getHMShortDate(timeByMinute).equals(getHMShortDate(STANDARD_BEGIN_TIME))) {
				getExpandStock(timeSharingBean, false);
			} else {
				setTodayPoint(timeSharingBean);
			}
		} else {
			setTodayPoint(timeSharingBean);
		}
	}

	/**
	 * 期货走势图
	 * @param obj
	 */
	public void setQQQHChartData(Object obj)
	{
		stockDetailChartBean = (StockDetailChartBean) obj;
		if(stockDetailChartBean instanceof TimeSharingBean){
			timeSharingBean = (TimeSharingBean) stockDetailChartBean;
		}
		setQQQHSimpleChart(timeSharingBean);
	}

	/**
	 * Stores the bean and picks the chart type. GGT types get GGT_ONE_DAY; type 3 and all other
	 * types get AB_ONE_EXPAND_DAY when expand or KCB applies, with bonds added for the other
	 * types, and AB_ONE_DAY otherwise. For example, mType "3" after a KCBUpdateEvent gives
	 * AB_ONE_EXPAND_DAY.
	 */
	public void setChartData(Object obj) {
		if (obj == null) {
			return;
		}
		stockDetailChartBean = (StockDetailChartBean) obj;

		if (mSimpleChartView != null) {
			mSimpleChartView.setmType(NumberUtils.getIntValue(mType));
			if (StockTypeHelper.isGGTStock(mType)) {
				mSimpleChartView.setChartType(SimpleChartView.ChartType.GGT_ONE_DAY);
			} else if (NumberUtils.getIntValue(mType) == 3) {
				if(isExpandStock || isKcb()){  // 科创板
					mSimpleChartView.setChartType(SimpleChartView.ChartType.AB_ONE_EXPAND_DAY);
				}else {
					mSimpleChartView.setChartType(SimpleChartView.ChartType.AB_ONE_DAY);
				}
			}else if (isExpandStock || isKcb() || BondTypeUtil.isBond(getSubType())) {
				mSimpleChartView.setChartType(SimpleChartView.ChartType.AB_ONE_EXPAND_DAY);
			} else {
				mSimpleChartView.setChartType(SimpleChartView.ChartType.AB_ONE_DAY);
			}
		}

		// Folds the last pushed payload into every freshly loaded series, under the same lock the
		// push handler uses.
		if (stockDetailChartBean instanceof TimeSharingBean) {
			timeSharingBean = (TimeSharingBean) stockDetailChartBean;

			synchronized (timeSharingBean) {
				TimeSharingUtil.mergeRequestAndPush(timeSharingBean, pushData);
			}
		}
	}


	/**
	 * Draws timeSharingBean (not obj) when both are non-null and shows the error panel otherwise.
	 * It then drops the expanded clone so the cross-line callback returns to the regular series.
	 */
	private void setTodayPoint(Object obj) {
		if (obj != null && timeSharingBean != null) {
			mSimpleChartView.setPriceData(timeSharingBean);
			// 计算点的坐标值
			calacCoordinates(timeSharingBean);
			// 画图
			showChartData();
		} else {
			showLoadingError();
		}
		if (localtimeSharingBean != null) {
			localtimeSharingBean = null;
		}
	}

	/**
	 * 画图
	 */
	public void showChartData() {
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				if (mSimpleChartView != null) {
					mSimpleChartView.invalidateAllView();
				}
				loadingFinish();
			}
		});

		if (getStockChartFragment() != null && isNeedPreLoad) {
			isNeedPreLoad = false;
			// 预加载后面的数据
			getStockChartFragment().preGetDate();
		}

	}

	/**
	 * Posted to the UI thread: hides the chart, its container, the error panel and the book panel,
	 * and shows the spinner.
	 */
	public void showLoading() {
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				if (mChartContainer != null) {
					mChartContainer.setVisibility(View.GONE);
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
				if (mHandicapDetailsLL != null && !isDefaultIndex) {
					mSimpleChartView.setPadding(DisplayUtils.dip2px(getContext(), 5), 0, DisplayUtils.dip2px(getContext(), 5), 0);
				}
				mHandicapDetailsLL.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * Posted to the UI thread: shows the error panel in place of the chart and spinner. It applies
	 * the same type test as loadingFinish, so the book stays visible for security types that have
	 * one; everything inside happens only while mSimpleChartView exists.
	 */
	private void showLoadingError() {
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				if (mChartContainer != null) {
					mChartContainer.setVisibility(View.GONE);
				}
				if (mSimpleChartView != null) {
					mSimpleChartView.setVisibility(View.GONE);
					mLoading.setVisibility(View.GONE);
					if (NumberUtils.getIntValue(mType) != 7 && NumberUtils.getIntValue(mType) != 15 && NumberUtils.getIntValue(mType) != 42 && !StockTypeHelper.isGGTStock(mType)&&!StockBean.isPlate(mType)) {
						if(!isDefaultIndex){
						mSimpleChartView.setPadding(DisplayUtils.dip2px(getContext(), 5), 0, 0, 0);
						}
						mHandicapDetailsLL.setVisibility(View.VISIBLE);
					} else {
						if(!isDefaultIndex){
						mSimpleChartView.setPadding(DisplayUtils.dip2px(getContext(), 5), 0, DisplayUtils.dip2px(getContext(), 5), 0);
						}
						mHandicapDetailsLL.setVisibility(View.GONE);
					}
					mLoadingError.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	/**
	 * Runs inside showChartData's UI-thread runnable. For securities with a book, it drops the
	 * right padding to 0 and shows the panel; for the others it keeps 5 dp on both sides and hides
	 * the panel.
	 */
	private void loadingFinish() {
		mLoadingError.setVisibility(View.GONE);
		mLoading.setVisibility(View.GONE);
		// 非指数 非港股通、且不是板块類型時 才有盘口
		if (NumberUtils.getIntValue(mType) != 7 && NumberUtils.getIntValue(mType) != 15 && NumberUtils.getIntValue(mType) != 42 && !StockTypeHelper.isGGTStock(mType) && !StockBean.isPlate(mType)) {
			if(!isDefaultIndex){
			mSimpleChartView.setPadding(DisplayUtils.dip2px(getContext(), 5), 0, 0, 0);
			}
			mHandicapDetailsLL.setVisibility(View.VISIBLE);
		} else {
			if(!isDefaultIndex){
			mSimpleChartView.setPadding(DisplayUtils.dip2px(getContext(), 5), 0, DisplayUtils.dip2px(getContext(), 5), 0);
			}
			mHandicapDetailsLL.setVisibility(View.GONE);
		}
		if (mSimpleChartView != null) {
			mSimpleChartView.setVisibility(View.VISIBLE);
		}
		mChartContainer.setVisibility(View.VISIBLE);

	}


	/**
	 * Casts to TimeSharingBean. It first feeds the series to the view, then lets the active
	 * service compute coordinates from the parsed max price, min price and max turnover, and
	 * finally gives the computed series back to the view. This order puts the service computation
	 * between the two view calls.
	 */
	public void calacCoordinates(StockDetailChartBean detailChartBean) {
		TimeSharingBean detailChartBean2 = (TimeSharingBean) detailChartBean;
		if (mSimpleChartView != null) {
			mSimpleChartView.calacCoordinatesValues(detailChartBean2);
		}
		if (isQQQH)
		{
			mQQQHChartService.calacTimeChartCoordinatesValues(detailChartBean2, Float.valueOf(detailChartBean2.getYMaxPrice()), Float.valueOf(detailChartBean2.getYMinPrice()), Float.valueOf(detailChartBean2.getYMaxTurnover()));
		}
		else
		{
			mServiceChart.calacTimeChartCoordinatesValues(detailChartBean2, Float.valueOf(detailChartBean2.getYMaxPrice()), Float.valueOf(detailChartBean2.getYMinPrice()), Float.valueOf(detailChartBean2.getYMaxTurnover()));
		}
		if (mSimpleChartView != null) {
			mSimpleChartView.setCoordinatesValues(detailChartBean2);
		}
	}

	/**
	 * Pull-to-refresh reloads the chart and the book without the loading panel.
	 */
	@Override
	public void onRefresh()
	{
		if (isQQQH)
		{
			getQQQHChartData(false);
			getQQHWdData();
		}
		else
		{
			getChartData(false);
			getWdData();
		}
	}

	/**
	 * Sets the progress spinner's drawable from the current theme. The XML parser is closed in
	 * finally even if parsing throws, and parse and IO errors are only printed.
	 */
	@Override
	public void setTheme()
	{
		ThemePlan theme = QuotationConfigUtils.getCurrentTheme();
		if (theme != null)
		{
			try
			{
				XmlResourceParser parser = getResources().getXml(theme.getRadioTextResourcesId());
				try
				{
					ColorStateList.createFromXml(getResources(), parser);
				}
				finally
				{
					parser.close();
				}

				mProgressBar.setIndeterminateDrawable(getResources().getDrawable(theme.getRefreshResourcesId()));

			}
			catch (XmlPullParserException e)
			{
				e.printStackTrace();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}

	}

	/**
	 * Reloads on every visibility change, both on hide and on show.
	 */
	@Override
	public void onHiddenChanged(boolean hidden)
	{
		super.onHiddenChanged(hidden);
		this.initData();
	}

	/**
	 * 科创板对应60分钟线
	 *
	 * @param event
	 */
	public void onEventMainThread(KCBUpdateEvent event) {
		this.isKcb = true;
		if (mServiceChart != null) {
			mServiceChart.setExpandStock(true);
		}
		mServiceParam.setLongitudeNums(6);
		getChartData(false);
	}

	/**
	 * Relies on mServiceParam created in initObject; a bond subtype raises the longitude count to
	 * 6 for the next request.
	 */
	@Override
	public void setSubType(String subType) {
		super.setSubType(subType);
		// 债券的分时图经线数改为6
		if (BondTypeUtil.isBond(subType)) {
			mServiceParam.setLongitudeNums(6);
		}
	}

	/**
	 * Written only by initData; the reconnect handler reads it but never updates it.
	 */
	private long lastInitDataTime;

	/**
	 * Debounced against initData only: a reconnect 3 s after initData is ignored and one 6 s after
	 * reloads. It repeats initData's parameter setup without the loading panel and without
	 * resetting expandInterval.
	 */
	public void onEventMainThread(OnHQPushReconnectEvent event) {
		Log.d("===============fenshi OnHQPushReconnectEvent");
		if (System.currentTimeMillis() - lastInitDataTime > 5 * 1000) {
			if (isQQQH) {
				mQQQHServiceParam.setId(mCode);
				mQQQHServiceParam.setStockCode(mCode);
				mQQQHServiceParam.setStockMarket(mMarket);
				mQQQHServiceParam.setStockType(NumberUtils.getIntValue(mType));
				mQQQHServiceParam.setServiceType(0);

				mQQQHChartService.setDetailParam(mQQQHServiceParam);
				getQQQHChartData(false);
				getQQHWdData();
			} else {
				mServiceParam.setStockCode(mCode);
				mServiceParam.setStockMarket(mMarket);
				mServiceParam.setStockType(NumberUtils.getIntValue(mType));
				mServiceParam.setLatitudeNums(5);
				if (isExpandStock || isKcb() || BondTypeUtil.isBond(getSubType())) {
					mServiceParam.setLongitudeNums(6);
				} else {
					mServiceParam.setLongitudeNums(5);
				}
				mServiceParam.setServiceType(0);

				mServiceChart.setType(NumberUtils.getIntValue(mType));
				mServiceChart.setDetailParam(mServiceParam);
				getChartData(false);
				getWdData();
			}
		}
	}

	/**
	 * Returns to the book tab and reloads if the fragment was paused. It then resumes services
	 * that already hold a detail parameter: for "HK" the chart and deal services, for futures both
	 * futures services, and otherwise only the chart service.
	 */
	@Override
	public void onFragmentResume()
	{
		if (tabLayout != null) {
			tabLayout.setCurrentTab(0);
			mHandicapLv.setVisibility(View.VISIBLE);
			mDetailsLv.setVisibility(View.GONE);
		}
		if (needReload) {
			needReload = false;
			initData();
		}
		if (mMarket.equals("HK"))
		{
			// 港股
			if (mServiceChart != null && mServiceChart.getDetailParam() != null)
			{
				mServiceChart.onResume();
			}
			if (mDealDetailsServiceImp != null && mDealDetailsServiceImp.getDetailParam() != null)
			{
				mDealDetailsServiceImp.onResume();
			}
		}
		else
		{
			// 期货
			if (isQQQH)
			{
				if(mQQQHDealDetailsServiceImp.getDetailParam()!=null)
				{
					mQQQHDealDetailsServiceImp.onResume();
				}
				if(mQQQHChartService.getDetailParam()!=null)
				{
					mQQQHChartService.onResume();
				}
			}
			else
			{
				if (mServiceChart != null && mServiceChart.getDetailParam() != null)
				{
					mServiceChart.onResume();
				}
			}
		}
	}

	/**
	 * Flags a reload for the next resume, stops the expand timer, and stops the same services that
	 * onFragmentResume resumes.
	 */
	@Override
	public void onFragmentPause()
	{
		needReload = true;
		if (isExpandStock) {
			mServiceChart.stopTimer(TIMER_EXPAND);
		}
		if (mMarket.equals("HK"))
		{
			// 港股
			if (mServiceChart != null && mServiceChart.getDetailParam() != null)
			{
				mServiceChart.onStop();
			}
			if (mDealDetailsServiceImp != null && mDealDetailsServiceImp.getDetailParam() != null)
			{
				mDealDetailsServiceImp.onStop();
			}
		}
		else
		{
			if (isQQQH)
			{
				// 期货
				if(mQQQHDealDetailsServiceImp.getDetailParam()!=null)
				{
					mQQQHDealDetailsServiceImp.onStop();
				}
				if(mQQQHChartService.getDetailParam()!=null)
				{
					mQQQHChartService.onStop();
				}
			}
			else
			{
				if (mServiceChart != null && mServiceChart.getDetailParam() != null)
				{
					mServiceChart.onStop();
				}
			}
		}
	}


	/**
	 * Copies the market parameters into a new Bundle through transferMarketParam; a null bundle
	 * leaves the arguments empty.
	 */
	public static BasicStockDetailFragment newInstance(Bundle bundle)
	{
		Bundle args = new Bundle();
		if(bundle!=null)
		{
			transferMarketParam(args,bundle);
		}
		BasicStockDetailFragment fragment = new FenShiChartFragment();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Ignored while a page is loading. It increments pages before the request so the response is
	 * treated as a later page and prepended; it always returns false.
	 */
	@Override
	public boolean onRefreshOrMore(LoadingMoreListView mlv, boolean isMore)
	{
		if(!LoadingMore)
		{
			LoadingMore = true;
			pages++;
			mServiceChart.setNewKlineBean(new KLineBean());
			if(mHandicapLv!=null)
			{
				mHandicapLv.setVisibility(View.GONE);
			}
			mDetailsLv.setVisibility(View.VISIBLE);
			HandicapDetailsParam param = new HandicapDetailsParam();
			param.setCurPage(pages);
			param.setPageNum(PAGE_NUM);
			param.setServiceType(4);
			getHandicapDetailsData(param);
		}
		return false;
	}


	/**
	 * The chart opens the bottom container for the default index and the horizontal activity
	 * otherwise. The book view opens page 1 of the trade list, and the horizontal-chart image
	 * opens the same activity but also passes "stockExpand".
	 */
	@Override
	public void onClick(View v)
	{
		if(v.getId() == R.id.fragment_fenshi_chartview)
		{
			if (isDefaultIndex()) {
				Bundle bundle = new Bundle();
				bundle.putString("stockName", getName());
				bundle.putString("stockMarket", getmMarket());
				bundle.putString("stockType", getmType());
				bundle.putString("stockCode", getmCode());
				EventBus.getDefault().post(new StartOrReplaceSecMarketRootContainerEvent(bundle));
			} else {
				Intent fenshi = new Intent(getContext(),StockDetailsHorizontalFragmentActivity.class);
				fenshi.putExtra("stockName", getmName());
				fenshi.putExtra("stockMarket", getmMarket());
				fenshi.putExtra("stockCode", getmCode());
				fenshi.putExtra("stockType", getmType());
				fenshi.putExtra("serviceType", 0);
				fenshi.putExtra("color",getColor());
				fenshi.putExtra("isKcb",isKcb());
				fenshi.putExtra("cha4SubType",getSubType()); // 部分股票是由这个确定债券的
				getActivity().startActivity(fenshi);
			}
		}

		else if(v.getId() == R.id.fragment_fenshi_handicap_lv)
		{
			getServiceChart().setNewKlineBean(new KLineBean());
			getHandicapLv().setVisibility(View.GONE);
			getDetailsLv().setVisibility(View.VISIBLE);
			HandicapDetailsParam param = new HandicapDetailsParam();
			pages = 1;
			param.setCurPage(1);
			// 16 here equals PAGE_NUM, so the page-length check in case 4 holds for this request
			// too.
			param.setPageNum(16);
			param.setServiceType(4);
			getHandicapDetailsData(param);
		}
		else if (v.getId() == R.id.img_horizontal_market_chart)
		{
			Intent fenshi = new Intent(getContext(),StockDetailsHorizontalFragmentActivity.class);
			fenshi.putExtra("stockName", getmName());
			fenshi.putExtra("stockMarket", getmMarket());
			fenshi.putExtra("stockCode", getmCode());
			fenshi.putExtra("stockType", getmType());
			fenshi.putExtra("serviceType", 0);
			fenshi.putExtra("color",getColor());
			fenshi.putExtra("isKcb",isKcb());
			fenshi.putExtra("cha4SubType",getSubType()); // 部分股票是由这个确定债券的
			fenshi.putExtra("stockExpand", isExpandStock);
			getActivity().startActivity(fenshi);
		} else if (v.getId() == R.id.btn_my_l2) {
			Utils.goMyL2(getContext());
		}
	}

	/**
	 * Clicking a row of the trade list returns to the book and reloads it with service type 0.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		getServiceChart().setNewKlineBean(new KLineBean());
		if(parent.getId() == R.id.fragment_chart_details_lv)
		{
			getHandicapLv().setVisibility(View.VISIBLE);
			getDetailsLv().setVisibility(View.GONE);
			HandicapDetailsParam param = new HandicapDetailsParam();
			param.setServiceType(0);
			getHandicapDetailsData(param);
		}
	}

	/**
	 * Unregisters from EventBus and removes the observers from the pair chosen by isQQQH. It then
	 * removes all four services from the configuration, drops the references and destroys the
	 * chart view.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		if (isQQQH) {
			if (mQQQHChartService != null) {
				mQQQHChartService.unRegistDataObserver(mChartObserver);
			}
			if (mQQQHDealDetailsServiceImp != null) {
				mQQQHDealDetailsServiceImp.unRegistDataObserver(mDealDetailsObserver);
			}
		} else {
			if (mServiceChart != null) {
				mServiceChart.unRegistDataObserver(mChartObserver);
			}
			if (mDealDetailsServiceImp != null) {
				mDealDetailsServiceImp.unRegistDataObserver(mDealDetailsObserver);
			}
		}
		QuotationConfigUtils.reMoveQuntationService(this.mQQQHChartService);
		QuotationConfigUtils.reMoveQuntationService(this.mServiceChart);
		QuotationConfigUtils.reMoveQuntationService(this.mDealDetailsServiceImp);
		QuotationConfigUtils.reMoveQuntationService(this.mQQQHDealDetailsServiceImp);
		mServiceChart = null;
		mServiceParam = null;
		timeSharingBean = null;
		mDealDetailsServiceImp = null;
		detailsBean = null;
		dealBean = null;
		mHandicapLv = null;
		mParam = null;
		mQQQHChartService = null;
		mQQQHServiceParam = null;
		stockDetailChartBean = null;
		mQQQHDealDetailsServiceImp = null;
		if (mSimpleChartView != null) {
			mSimpleChartView.destroy();
			mSimpleChartView = null;
		}
	}

	/**
	 * Receives chart updates from whichever service it was registered on. The futures path only
	 * stores the data and reconfigures the chart without redrawing. The stock path repeats
	 * getChartData's success handling, but passes false to getExpandStock so no timer starts.
	 */
	private IDataChangeObserver mChartObserver = new IDataChangeObserver()
	{
		@Override
		public void onDataChanged(int type, Object obj) {
			if (obj != null && isAlive()) {

				if (isQQQH)
				{
					setQQQHChartData(obj);

				}
				else
				{
					if (obj != null && isAlive())
					{
						isHaveData = true;

						if (isExpandStock) {
							setChartData(obj);
							if (timeSharingBean != null) {
								int dateSize = timeSharingBean.getDates().size();
								if (dateSize > 0) {
									String lastDate = timeSharingBean.getDates().get(dateSize - 1);
									if (getHMShortDate(lastDate).equals(getHMShortDate(STANDARD_BEGIN_TIME))) {
										getExpandStock(obj, false);
									} else {
										setTodayPoint(obj);
									}
								} else {
									setTodayPoint(obj);
								}
							}
						} else {
							setChartData(obj);
							setTodayPoint(obj);
						}
					}
				}
			}
		}
	};

	/**
	 * Does nothing until getHandicapDetailsData has set mParam; futures book requests never set
	 * it. The reused parameter is forced to page 1 with PAGE_NUM, and exceptions from rendering
	 * are printed and swallowed.
	 */
	private IDataChangeObserver mDealDetailsObserver = new IDataChangeObserver()
	{

		@Override
		public void onDataChanged(int type, Object obj)
		{
			if (mParam != null)
			{
				mParam.setCurPage(1);
				mParam.setPageNum(PAGE_NUM);
				try {
					showHandicapDetailsData(mParam,obj);
				} catch (Exception e) {
                    e.printStackTrace();
                }
			}
		}
	};

	/**
	 * Returns the value from setColor, 0 by default.
	 */
	public int getColor()
	{
		return color_2;
	}

	public DealDetailsBean getDealBean()
	{
		return dealBean;
	}

	public DealDetailsBean getDetailsBean()
	{
		return detailsBean;
	}

	public LoadingMoreListView getDetailsLv()
	{
		return mDetailsLv;
	}

	public MyView getHandicapLv()
	{
		return mHandicapLv;
	}

	@Override
	public String getName()
	{
		return null;
	}

	public HandicapDetailsParam getParam()
	{
		return mParam;
	}

	public StockDetailChartServiceImpl getServiceChart()
	{
		return mServiceChart;
	}

	public SimpleChartView getSimpleChartView()
	{
		return mSimpleChartView;
	}

	/**
	 * Null until setStockChartFragment is called, in which case showChartData skips the preload.
	 */
	public StockChartFragment getStockChartFragment()
	{
		return stockChartFragment;
	}


	public TimeSharingBean getTimeSharingBean()
	{
		return timeSharingBean;
	}

	public String getmCode()
	{
		return mCode;
	}

	public String getmMarket()
	{
		return mMarket;
	}

	public String getmName()
	{
		return mName;
	}

	public String getmType()
	{
		return mType;
	}

	public boolean isDefaultIndex()
	{
		return isDefaultIndex;
	}

	public void setColor(int mColor)
	{
		this.color_2 = mColor;
	}

	/**
	 * Setting null stops HandicapDetailDataEvent pushes from being appended to the trade list.
	 */
	public void setDealBean(DealDetailsBean dealBean)
	{
		this.dealBean = dealBean;
	}

	/**
	 * Setting null makes PushPankouDataEvent pushes be ignored until a book response arrives.
	 */
	public void setDetailsBean(DealDetailsBean detailsBean)
	{
		this.detailsBean = detailsBean;
	}

	public void setStockChartFragment(StockChartFragment stockChartFragment)
	{
		this.stockChartFragment = stockChartFragment;
	}

	/**
	 * Changes the code used by the push filters, which compare market plus code, and by later
	 * requests once initData rebuilds the parameters.
	 */
	public void setmCode(String mCode)
	{
		this.mCode = mCode;
	}

	public void setmMarket(String mMarket)
	{
		this.mMarket = mMarket;
	}

	public void setmName(String mName)
	{
		this.mName = mName;
	}

	public void setmType(String mType)
	{
		this.mType = mType;
	}

}
