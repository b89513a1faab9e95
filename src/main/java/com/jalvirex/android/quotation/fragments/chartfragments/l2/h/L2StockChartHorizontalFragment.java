/*
 * Shows one stock or contract as a landscape chart screen, switching between time-sharing,
 * five-day, handicap, day, week, month and minute K views. onCreateView runs findViews,
 * initObject, initData, setListeners and initViews in that order: arguments are read into fields,
 * the chart and handicap services are built and given their parameters, and the initial view is
 * chosen from serviceType. Requests go out through getChartData, getQQQHChartData or
 * getRORChartData, and their callbacks hand a StockDetailChartBean to setChartData or
 * setQQQHChartData, which pick the SimpleChartView chart type, compute coordinates and reveal the
 * chart through loadingFinish. mServiceParam's service type and the count/lastCount paging pair
 * are shared by all these paths, and live line pushes arrive through pushLine between onResume and
 * onPause. Cross-line callbacks fill the info bars, and the cost-line label follows a small login
 * and holding state machine kept in checkType.
 */
package com.jalvirex.android.quotation.fragments.chartfragments.l2.h;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.thinkive.framework.compatible.Parameter;
import com.obdatro.imaster.event.KCBUpdateEvent;
import com.obdatro.imaster.event.OnHQPushReconnectEvent;
import com.obdatro.imaster.net.BaseParser;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.StockMarketUtil;
import com.obdatro.imaster.utils.StringUtils;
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
import com.jalvirex.android.quotation.controllers.L2StockChartHorizontalFragmentController;
import com.jalvirex.android.quotation.events.CostLineEvent;
import com.jalvirex.android.quotation.fragments.BasicStockDetailHorizontailFragment;
import com.jalvirex.android.quotation.fragments.chartfragments.l2.Utils;
import com.jalvirex.android.quotation.views.MorePopWindow;
import com.jalvirex.android.quotation.views.quotationchartviews.SimpleChartView;
import com.jalvirex.aqf.bean.KLineBean;
import com.jalvirex.aqf.bean.StockDetailChartBean;
import com.jalvirex.aqf.bean.StockDetailPanKouBean;
import com.jalvirex.aqf.bean.TimeSharingBean;
import com.jalvirex.aqf.bean.parameter.HandicapDetailsParam;
import com.jalvirex.aqf.bean.parameter.StockDetailChartServiceParam;
import com.jalvirex.aqf.bean.parameter.StockDetailPanKouServiceParam;
import com.jalvirex.aqf.services.IDataChangeObserver;
import com.jalvirex.aqf.services.QQQHChartServiceImpl;
import com.jalvirex.aqf.services.QQQHDealDetailsServiceImp;
import com.jalvirex.aqf.services.QQQHPanKouServiceImpl;
import com.jalvirex.aqf.services.StockDetailChartServiceImpl;
import com.jalvirex.aqf.services.StockPanKouServiceImpl;
import com.jalvirex.aqf.utils.NumberUtils;
import com.jalvirex.aqf.utils.QuotationConfigUtils;
import com.jalvirex.aqf.utils.StockTypeHelper;
import com.jalvirex.aqf.utils.ToastUtils;
import com.jalvirex.quotation_chart.utils.CostLineColorEvent;
import com.jalvirex.quotation_chart.viewbeans.CandleLine;
import com.jalvirex.quotation_chart.viewbeans.CostLine;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 股票行情图表（横屏）
 */
public class L2StockChartHorizontalFragment extends BasicStockDetailHorizontailFragment implements LinePush {
	/**
	 * Timer name handed to mServiceChart.stopTimer in onFragmentPause, and only when the screen
	 * shows an expanded stock.
	 */
	private final static String TIMER_EXPAND = "horizontal_expand";

	static private int PAGE_NUM = 16;

	// 是否在点击转动横屏时候重新加载分时数据
	public boolean needExpandBoot = false;

	/**
	 * Set to true on every onFragmentPause and consumed by onFragmentResume, so time-sharing is
	 * reloaded at most once per pause when push mode is on.
	 */
	private boolean needReload;
	// 控件信息
	private RadioGroup mRadioGroup = null; // 标题栏Radio
	private RadioButton horizontalWuriRB; // 五日选择
	private RadioButton horizontalFenshiRB; // 分时选择
	private RadioButton horizontalPankouRB; // 盘口选择
	private RadioButton horizontalMinKRB; // 分钟K线
	private RadioButton horizontalDayKRB; // 日K线
	private RadioButton horizontalWeekKRB; // 周K线
	private RadioButton horizontalMonthKRB; // 月K线
	private View mRadioChartLine; // 图表RadioButton互动线
	private SimpleChartView mSimpleChartView = null; // 图表控件
	/**
	 * Hosts the L2HTabFragment loaded in findViews. loadingFinish shows it only for time-sharing,
	 * and never for types 7, 15 or isGGTStock types.
	 */
	private LinearLayout l2FmContainer = null;

	private LinearLayout mLoading = null; // 主显示
	private LinearLayout mLoadingError = null;
	private ProgressBar mProgressBar = null; // 进度条
	private L2HTabFragment l2TabFragment;

	// Controller状态
	private L2StockChartHorizontalFragmentController mController = null; // 控制器
	private StockDetailChartServiceImpl mServiceChart = null; // 数据服务器
	private StockDetailChartServiceParam mServiceParam = null; // 参数
	private HandicapDetailsParam mParam = null; // 股票详情参数

	private StockPanKouServiceImpl mStockDetailPanKouService = null; // 盘口数据服务器
	private StockDetailPanKouServiceParam stockDetailPanKouServiceParam = null; // 盘口参数

	/**
	 * Only getChartData and getQQQHChartData check this flag before showing the loading layer on a
	 * fresh request. getRORChartData shows the layer on a fresh request whatever the flag holds.
	 */
	private boolean isDisplayShowLoading = true;

	/**
	 * Holds a clone taken in setChartData for each time-sharing bean. setTodayPoint clears it
	 * after drawing.
	 */
	private TimeSharingBean localtimeSharingBean = null;

	public int pages = 1; // 加载页数

	// 股票信息
	private String mName = ""; // 股票名称
	private String mCode = ""; // 股票代码
	private String mMarket = ""; // 股票市场
	private String mType = ""; // 股票类型

	/**
	 * From the "stockExpand" argument. With isKcb it selects the expanded time-sharing chart type
	 * and a longitude count of 6 for time-sharing requests.
	 */
	private boolean isExpandStock = false;
	/**
	 * Initial view code from the "serviceType" argument, default 0. initViews maps it to a radio
	 * button and a controller load, and it decides whether the cost line starts drawn.
	 */
	private int serviceType;
	private int color;
	private boolean isVisibleCostLine; // 成本线的显示隐藏
	/**
	 * Set from the "isKcb" argument or by a KCBUpdateEvent. It enables drawing of the two volume
	 * series, shows the after-hours volume bar and switches time-sharing to the expanded chart
	 * type.
	 */
	public boolean isKcb = false;
	private TextView costLineTv; // 成本线
	private TextView costPriceTv; // 成本值
	/**
	 * The code moves between these states: a holding query sets 2 on a match or 1 otherwise, a tap
	 * without login sets 3, and onFragmentResume turns 3 back into 0 and queries again once the
	 * user is logged in.
	 */
	private int checkType; // 0持仓点击，1未持有，2已持有。3从登录界面返回
	/**
	 * Grows by 300 on every page load and is sent as the request count for K charts. For example,
	 * two page loads after a reset give count 900 with lastCount 600; resetRequestCount restores
	 * 300 and 0.
	 */
	private int count = 300; // 每次请求条数
	private int lastCount = 0; // 距离最新的位置
	/**
	 * True while a page load is in flight, so setChartData keeps the current chart type instead of
	 * choosing it again.
	 */
	private boolean isPageLoad = false;
	private float tempTurnover = 0.0F;
	/**
	 * Numeric form of mType, set in initObject; -1 until then. Button hiding, adjustment options
	 * and number formatting all branch on it.
	 */
	private int typeInt = -1;

	/**
	 * Read by changRadioButtonLive to re-check the button of the view shown before the minute
	 * popup opened.
	 */
	private int earlierVIewID = 0;// 0分时，1盘口，2五日，3，日K，4周K，5月K，6分钟K

	// =============================港股期货
	private boolean isQQQH = false;
	private QQQHDealDetailsServiceImp mQQQHDealDetailsServiceImp = null; // 成交明细服务器
	private HandicapDetailsParam mQQQHParam = null; // 成交明细参数
	private QQQHPanKouServiceImpl mQQQHPanKouServiceImpl = null; // 盘口数据服务器
	private StockDetailPanKouServiceParam stockQQQHDetailPanKouServiceParam = null; // 盘口参数
	private QQQHChartServiceImpl mQQQHChartService = null; // 分时数据服务器

	private LinearLayout mTimeLL = null; // 分时展示条
	private TextView mTimeTv = null; // 分时显示
	private TextView mTimePriceTv = null; // 分时显示股价
	private TextView mTimeUpDownTv = null; // 股价涨跌
	private TextView mTimeVolumeTv = null; // 分时成交量
	private TextView mTimeAveragePrice = null; // 分时均价

	private LinearLayout mCandleLL = null; // K线展示条
	private TextView mCandleTimeTv = null; // 显示时间
	private TextView mCandleMaxPriceTv = null; // 显示最高price
	private TextView mCandleOpenPriceTv = null; // 显示开盘price
	private TextView mCandleLowPriceTv = null; // 显示最低price
	private TextView mCandleClosePriceTv = null; // 显示收盘price
	private TextView mCandleUpDownTv = null; // 显示涨跌幅
	private TextView mCandleVolumeTv = null; // 显示成交量
	
	private LinearLayout mPhVolumeLL = null; // 盘后成交量展示条
	private TextView mCandlePHVolumeTv = null; // 显示盘后成交

	// 均线
	private LinearLayout mMALL = null;
	private LinearLayout mMa5LL = null;
	private LinearLayout mMa10LL = null;
	private LinearLayout mMa20LL = null;
	private LinearLayout mMa60LL = null;
	private TextView mMa5Tv;
	private TextView mMa10Tv;
	private TextView mMa20Tv;
	private TextView mMa60Tv;

	// 选择股显示和隐藏
	private LinearLayout mSelectLL = null;

	// 周期不同的均线
	private TextView mKDJTv; // KDJ指标
	private TextView mMACDTv; // MACD指标
	private TextView mBOLLTv; // BOLL线

	// 分钟
	private MorePopWindow minPOPWindow = null; // 下拉菜单
	private boolean isMinKshowNow = false; // 是否显示分钟K

	// 买卖档位的图标
	private Bitmap sellBitmap = null;
	private Bitmap buyBitmap = null;

	/**
	 * Last time-sharing or five-day bean received. setTodayPoint draws from it, so it can outlive
	 * a switch to K charts.
	 */
	private TimeSharingBean timeSharingBean;
	/**
	 * Last K-line bean received. The indicator calculations in showKlineDf read this field rather
	 * than their argument.
	 */
	private KLineBean kLineBean;
	/**
	 * Bean of the most recent response of any kind. getCandleLineNewShowNum casts it to KLineBean.
	 */
	private StockDetailChartBean stockDetailChartBean;
	/**
	 * The bean currently drawn, chosen by service type in setChartData and returned to the
	 * controller and to crossLineHideCallBack.
	 */
	private StockDetailChartBean newStockDetailChartBean;

	/**
	 * Sent as the adjustment type with every getRORChartData request.
	 */
	public int RORType = -1;// 复权类型，-1为不复权
	/**
	 * Besides the listed values, 5 marks the handicap view and 9 to 12 the minute K views, the
	 * same codes initViews passes to setChartType. crossLineShowCallBack scales volume and
	 * shortens dates when the value is 9 to 12.
	 */
	public int currentChartType = 5;// 0,分时1五日2日3周4月
	private LinearLayout mRehabilitationContainerll; // 复权父容器
	private LinearLayout mRehabilitation; // 复权容器
	private TextView mNoRehabilitationTv; // 不复权
	private TextView mBeforeRehabilitationTv; // 前复权
	private TextView mAfterRehabilitationTv; // 后复权

	private View mLineView;

	private TextView mVolumTv; // 成交量
	private TextView mRSITv; // rsi
	private TextView mWRTv; // wr
	private TextView mOBVTv; // obv
	private TextView mDMITv; // dmi

	/**
	 * The default 3 matches no case in showKlineDf, so no bottom indicator is computed until the
	 * controller sets 4 to 10.
	 */
	private int sumViewChartType = 3;// 底部指标图：4代表KDJ,5代表MACD,6代表DMI,7代表WR,8代表OBV,9代表BOLL,10代表RSI

	/**
	 * The "option_average" preferences. initViews reads their KDJ, MACD and BOLL switches, each
	 * defaulting to shown.
	 */
	private SharedPreferences mSettingPreferences = null;
	/**
	 * Starts from the "costLinePrice" argument and is replaced by the cost price found in
	 * queryHoldingData.
	 */
	private float costPrice;
	/**
	 * 获取数据，填充到各控件中
	 */
	private IDataChangeObserver mQuotationObserver = new IDataChangeObserver() {

		@Override
		public void onDataChanged(int stockType, Object s) {
			mActivity.showHeadQuotationData(s);
		}
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (QuotationConfigUtils.getConfigValue("IS_PUSH").equals("false")) {
			if (isQQQH) {
				if (mQQQHPanKouServiceImpl != null) {
					mQQQHPanKouServiceImpl.unRegistDataObserver(mQuotationObserver);
				}
			} else {
				if (mStockDetailPanKouService != null) {
					mStockDetailPanKouService.unRegistDataObserver(mQuotationObserver);
				}
			}

		}

		// All five services are removed whichever branch was taken, because initObject creates all
		// of them for every stock type.
		QuotationConfigUtils.reMoveQuntationService(mServiceChart);
		QuotationConfigUtils.reMoveQuntationService(mStockDetailPanKouService);
		QuotationConfigUtils.reMoveQuntationService(mQQQHDealDetailsServiceImp);
		QuotationConfigUtils.reMoveQuntationService(mQQQHPanKouServiceImpl);
		QuotationConfigUtils.reMoveQuntationService(mQQQHChartService);

		mController = null;
		mServiceChart = null;
		mServiceParam = null;
		l2FmContainer = null;
		mParam = null;
		mStockDetailPanKouService = null;
		stockDetailPanKouServiceParam = null;
		mQQQHDealDetailsServiceImp = null;
		mQQQHParam = null;
		stockQQQHDetailPanKouServiceParam = null;
		mQQQHPanKouServiceImpl = null;
		mQQQHChartService = null;
		kLineBean = null;
		stockDetailChartBean = null;
		timeSharingBean = null;
		newStockDetailChartBean = null;
		if (buyBitmap != null) {
			buyBitmap.recycle();
			buyBitmap = null;
		}
		if (sellBitmap != null) {
			sellBitmap.recycle();
			sellBitmap = null;
		}
		// The chart view is destroyed and its reference dropped last, after the services that feed
		// it have been removed.
		if (mSimpleChartView != null) {
			mSimpleChartView.destroy();
			mSimpleChartView = null;
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fm_l2_fragment_chart_horizontal_layout, null);
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		findViews(view);
		initObject();
		initData();
		setListeners();
		initViews();
		setTheme();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		new QuoteDetailRequest().send(Utils.getStockId(mCode,mMarket, Integer.parseInt(mType)), new IResponseInfoCallback<QuoteResponse>() {
			@Override
			public void callback(QuoteResponse response) {
				quoteItem = response.quoteItems.get(0);
				TCPManager.getInstance().subScribeLines(response.quoteItems.get(0), "ChartTypeOneDay");
			}

			@Override
			public void exception(ErrorInfo errorInfo) {
				ToastUtils.Toast(getContext(),errorInfo.getMessage());
			}
		});
		NetworkManager.getInstance().addIPush(this);
	}

	/**
	 * Null until the onResume request answers; while null, pushLine accepts pushes of any id.
	 */
	private QuoteItem quoteItem;
	@Override
	public void onPause() {
		super.onPause();
		TCPManager.getInstance().unSubScribeLines(new String[]{Utils.getStockId(mCode, mMarket, Integer.parseInt(mType))}, "ChartTypeOneDay");
		NetworkManager.getInstance().removeIPush(this);
	}


	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	/**
	 * 实例化需要使用的对象
	 */
	private void initObject() {
		Bundle bundle = getArguments();
		mName = bundle.getString("stockName");
		mMarket = bundle.getString("stockMarket");
		mCode = bundle.getString("stockCode");
		mType = bundle.getString("stockType");
		isKcb = bundle.getBoolean("isKcb",false);
		isExpandStock = bundle.getBoolean("stockExpand", false);
		serviceType = bundle.getInt("serviceType", 0); // 默认画分时
		costPrice = bundle.getFloat("costLinePrice");
		isVisibleCostLine = bundle.getBoolean("isVisibleCostLine");
		checkType = bundle.getInt("checkType");
		typeInt = NumberUtils.getIntValue(mType);
		// These four type codes mark the QQQH branch used throughout the class.
		if (typeInt == 69 || typeInt == 68 || typeInt == 67 || typeInt == 70) {
			isQQQH = true;
		}

		mSettingPreferences = getActivity().getSharedPreferences("option_average", Context.MODE_PRIVATE);
		mController = new L2StockChartHorizontalFragmentController(this, mActivity);
		mServiceParam = new StockDetailChartServiceParam();
		// The third argument is true when the stock is expanded or Kcb.
		mServiceChart = new StockDetailChartServiceImpl(mActivity, true, (isExpandStock||isKcb) ? true : false);

		stockDetailPanKouServiceParam = new StockDetailPanKouServiceParam();
		mStockDetailPanKouService = new StockPanKouServiceImpl(mActivity);
		mQQQHPanKouServiceImpl = new QQQHPanKouServiceImpl(mActivity);
		mQQQHChartService = new QQQHChartServiceImpl(mActivity);

		stockQQQHDetailPanKouServiceParam = new StockDetailPanKouServiceParam();
		mQQQHDealDetailsServiceImp = new QQQHDealDetailsServiceImp(mActivity);

		if (isQQQH) {
			mQQQHPanKouServiceImpl.registDataObserver(mQuotationObserver);
		} else {
			mStockDetailPanKouService.registDataObserver(mQuotationObserver);
		}

	}

	/**
	 * 獲取控件
	 */
	@Override
	protected void findViews(View v) {
		mRadioGroup = (RadioGroup) v.findViewById(R.id.fragment_chart_horizontal_radiogroup);
		horizontalFenshiRB = mRadioGroup.findViewById(R.id.fragment_chart_horizontal_radio_fenshi);
		horizontalWuriRB = mRadioGroup.findViewById(R.id.fragment_chart_horizontal_radio_five_fenshi);
		horizontalPankouRB = mRadioGroup.findViewById(R.id.fragment_chart_horizontal_radio_pankou);
		horizontalDayKRB = mRadioGroup.findViewById(R.id.fragment_chart_horizontal_radio_dayk);
		horizontalWeekKRB = mRadioGroup.findViewById(R.id.fragment_chart_horizontal_radio_weekk);
		horizontalMonthKRB = mRadioGroup.findViewById(R.id.fragment_chart_horizontal_radio_monthk);
		horizontalMinKRB = mRadioGroup.findViewById(R.id.fragment_chart_horizontal_radio_minthk);
		mRadioChartLine = v.findViewById(R.id.fragment_chart_horizontal_radio_line);
		mSimpleChartView = (SimpleChartView) v.findViewById(R.id.fragment_chart_horizontal_chartview);

		mLoading = (LinearLayout) v.findViewById(R.id.fragment_chart_horizontal_chart_layout_loading);
		mLoadingError = (LinearLayout) v.findViewById(R.id.fragment_chart_horizontal_chart_layout_loading_error);
		mProgressBar = (ProgressBar) v.findViewById(R.id.fragment_chart_horizontal_chart_layout_progressbar);

		l2FmContainer = (LinearLayout) v.findViewById(R.id.l2_fm_container);

		// 分时信息初始化
		mTimeLL = (LinearLayout) v.findViewById(R.id.fragment_chart_horizontal_time_ll);
		mTimeTv = (TextView) v.findViewById(R.id.fragment_chart_horizontal_time_tv);
		mTimePriceTv = (TextView) v.findViewById(R.id.fragment_chart_horizontal_time_price_tv);
		mTimeUpDownTv = (TextView) v.findViewById(R.id.fragment_chart_horizontal_time_up_down_tv);
		mTimeVolumeTv = (TextView) v.findViewById(R.id.fragment_chart_horizontal_time_volume_tv);
		mTimeAveragePrice = (TextView) v.findViewById(R.id.fragment_chart_horizontal_time_average_price_tv);

		// k线信息初始化
		mCandleLL = (LinearLayout) v.findViewById(R.id.fragment_chart_horizontal_candle_ll);
		mCandleTimeTv = (TextView) v.findViewById(R.id.fragment_chart_horizontal_candle_time_tv);
		mCandleMaxPriceTv = (TextView) v.findViewById(R.id.fragment_chart_horizontal_candle_max_price_tv);
		mCandleOpenPriceTv = (TextView) v.findViewById(R.id.fragment_chart_horizontal_candle_open_tv);
		mCandleLowPriceTv = (TextView) v.findViewById(R.id.fragment_chart_horizontal_candle_low_price_tv);
		mCandleClosePriceTv = (TextView) v.findViewById(R.id.fragment_chart_horizontal_candle_close_price_tv);
		mCandleUpDownTv = (TextView) v.findViewById(R.id.fragment_chart_horizontal_candle_up_down_tv);
		mCandleVolumeTv = (TextView) v.findViewById(R.id.fragment_chart_horizontal_candle_olume_tv);

		// 盘后成交量信息初始化
		mPhVolumeLL = (LinearLayout) v.findViewById(R.id.fragment_chart_horizontal_ph_amount_ll);
		mCandlePHVolumeTv = (TextView) v.findViewById(R.id.fragment_chart_horizontal_candle_ph_olume_tv);
		// 均线
		mMALL=(LinearLayout) v.findViewById(R.id.fragment_chart_horizontal_chart_layout_ma_ll);
		mMa5LL = (LinearLayout) v.findViewById(R.id.fragment_chart_horizontal_chart_layout_ma5_ll);
		mMa10LL = (LinearLayout) v.findViewById(R.id.fragment_chart_horizontal_chart_layout_ma10_ll);
		mMa20LL = (LinearLayout) v.findViewById(R.id.fragment_chart_horizontal_chart_layout_ma20_ll);
		mMa60LL = (LinearLayout) v.findViewById(R.id.fragment_chart_horizontal_chart_layout_ma60_ll);

		costPriceTv = (TextView) v.findViewById(R.id.tv_horizontal_cost_price);
		costLineTv = (TextView) v.findViewById(R.id.tv_horizontal_cost_line);

		mMa5Tv = (TextView) v.findViewById(R.id.fragment_chart_horizontal_chart_layout_ma5_tv);
		mMa10Tv = (TextView) v.findViewById(R.id.fragment_chart_horizontal_chart_layout_ma10_tv);
		mMa20Tv = (TextView) v.findViewById(R.id.fragment_chart_horizontal_chart_layout_ma20_tv);
		mMa60Tv = (TextView) v.findViewById(R.id.fragment_chart_horizontal_chart_layout_ma60_tv);

		mSelectLL =  (LinearLayout) v.findViewById(R.id.fragment_chart_horizontal_select_ll);
		mRehabilitation = (LinearLayout) v.findViewById(R.id.fragment_chart_horizontal_rehabilitation_container);
		mLineView = v.findViewById(R.id.line);

		mNoRehabilitationTv = (TextView) v.findViewById(R.id.fragment_chart_horizontal_no_rehabilitation);
		mBeforeRehabilitationTv = (TextView) v.findViewById(R.id.fragment_chart_horizontal_before_rehabilitation);
		mAfterRehabilitationTv = (TextView) v.findViewById(R.id.fragment_chart_horizontal_after_rehabilitation);

		mVolumTv = (TextView) v.findViewById(R.id.fragment_chart_horizontal_VOLUM);
		mKDJTv = (TextView) v.findViewById(R.id.fragment_chart_horizontal_KDJ);
		mMACDTv = (TextView) v.findViewById(R.id.fragment_chart_horizontal_MACD);
		mBOLLTv = (TextView) v.findViewById(R.id.fragment_chart_horizontal_BOLL);
		mDMITv = (TextView) v.findViewById(R.id.fragment_chart_horizontal_DMI);
		mWRTv = (TextView) v.findViewById(R.id.fragment_chart_horizontal_WR);
		mOBVTv = (TextView) v.findViewById(R.id.fragment_chart_horizontal_OBV);
		mRSITv = (TextView) v.findViewById(R.id.fragment_chart_horizontal_RSI);

		mVolumTv.setSelected(true);
		initMinPOP();
		l2TabFragment = L2HTabFragment.newInstance(getArguments(),0);
		loadRootFragment(R.id.l2_fm_container,l2TabFragment);
	}

	/**
	 * Rounds to the nearest pixel by adding 0.5 before truncating: 20 dp at density 2.75 gives
	 * 55.5, stored as 55.
	 */
	public static int dip2px(Context context, float dipValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dipValue * scale + 0.5f);
	}

	// 创建更多POP
	public void initMinPOP() {
		if (minPOPWindow == null) {
			minPOPWindow = new MorePopWindow(_mActivity);
			minPOPWindow.setTabText("5分钟", "15分钟", "30分钟", "60分钟");
			minPOPWindow.setPopWindowCallback(new MorePopWindow.PopWindowCallback() {

				@Override
				public void onWindowDismiss() {
				}

				@Override
				public void onSelectTab0() {
					setChartType(9);
					horizontalMinKRB.setChecked(true);
					horizontalMinKRB.setText("5分钟");
					// Makes sure the next fresh getChartData request shows the loading layer.
					setDisplayShowLoading(true);// 显示加载层
					mController.loadMinK(9);
					// The cost line is never drawn on minute K charts.
					updateCostLine(false);
					if (minPOPWindow != null && minPOPWindow.isShowing()) {
						minPOPWindow.dismiss();
					}
				}

				@Override
				public void onSelectTab1() {
					setChartType(10);
					horizontalMinKRB.setChecked(true);
					horizontalMinKRB.setText("15分钟");
					setDisplayShowLoading(true);// 显示加载层
					mController.loadMinK(10);
					updateCostLine(false);
					if (minPOPWindow != null && minPOPWindow.isShowing()) {
						minPOPWindow.dismiss();
					}
				}

				@Override
				public void onSelectTab2() {
					setChartType(11);
					horizontalMinKRB.setChecked(true);
					horizontalMinKRB.setText("30分钟");
					setDisplayShowLoading(true);// 显示加载层
					mController.loadMinK(11);
					updateCostLine(false);
					if (minPOPWindow != null && minPOPWindow.isShowing()) {
						minPOPWindow.dismiss();
					}
				}

				@Override
				public void onSelectTab3() {
					setChartType(12);
					horizontalMinKRB.setChecked(true);
					horizontalMinKRB.setText("60分钟");
					setDisplayShowLoading(true);// 显示加载层
					mController.loadMinK(12);
					updateCostLine(false);
					if (minPOPWindow != null && minPOPWindow.isShowing()) {
						minPOPWindow.dismiss();
					}
				}

			});
		}
	}

	/**
	 * 设置初始化内容
	 */
	@Override
	protected void initViews() {
		// 图表默认显示状态
		switch (serviceType) {
			case 0:
				setChartType(0);
				horizontalFenshiRB.setChecked(true);
				needExpandBoot = true;
				mController.loadFenshi();
				break;
			case 1:
				setChartType(1);
				horizontalWuriRB.setChecked(true);
				mController.loadWuri();
				break;
			case 2:
				setChartType(2);
				horizontalDayKRB.setChecked(true);
				mController.loadDayK();
				break;
			case 3:
				setChartType(3);
				horizontalWeekKRB.setChecked(true);
				mController.loadWeekK();
				break;
			case 4:
				setChartType(4);
				horizontalMonthKRB.setChecked(true);
				mController.loadMonthK();
				break;
			case 5:
				setChartType(5);
				horizontalPankouRB.setChecked(true);
				mController.loadPnakou();
				break;
			case 9:
				setChartType(9);
				horizontalMinKRB.setChecked(true);
				mController.loadMinK(9);
				closeMinPOP("5分");
				break;
			case 10:
				setChartType(10);
				horizontalMinKRB.setChecked(true);
				mController.loadMinK(10);
				closeMinPOP("15分");
				break;
			case 11:
				setChartType(11);
				horizontalMinKRB.setChecked(true);
				mController.loadMinK(11);
				closeMinPOP("30分");
				break;
			case 12:
				setChartType(12);
				horizontalMinKRB.setChecked(true);
				mController.loadMinK(12);
				closeMinPOP("60分");
				break;
		}

		mSimpleChartView.setSupportTouchEvent(true);// 设置支持触屏
		mSimpleChartView.setIsDoubleBuffer(true);// 设置支持图表双缓冲
		// Both volume series, and the after-hours volume bar below, are shown only for Kcb stocks.
		mSimpleChartView.setDrawCJLAndPHL(isKcb());// 绘制成交量和盘后成交量
		mPhVolumeLL.setVisibility(isKcb()?View.VISIBLE:View.GONE);
		// 按股票类型隐藏五日、盘口按钮及L2容器
		if (typeInt == -2) {
			RadioButton _FiveDayRB = (RadioButton) mRadioGroup.findViewById(R.id.fragment_chart_horizontal_radio_five_fenshi);
			_FiveDayRB.setVisibility(View.GONE);
		} else if (typeInt == 15 || typeInt == 7) {
			RadioButton _PanKouRB = (RadioButton) mRadioGroup.findViewById(R.id.fragment_chart_horizontal_radio_pankou);
			_PanKouRB.setVisibility(View.GONE);
			l2FmContainer.setVisibility(View.GONE);
		} else if (typeInt == 98 || typeInt == 99) {
			RadioButton _FiveDayRB = (RadioButton) mRadioGroup.findViewById(R.id.fragment_chart_horizontal_radio_five_fenshi);
			_FiveDayRB.setVisibility(View.GONE);
		} else if (typeInt == 66) {
			RadioButton _PanKouRB = (RadioButton) mRadioGroup.findViewById(R.id.fragment_chart_horizontal_radio_pankou);
			_PanKouRB.setVisibility(View.GONE);
			l2FmContainer.setVisibility(View.GONE);
		} else if (typeInt == 69 || typeInt == 68 || typeInt == 67 || typeInt == 70) { // 港股期货
			RadioButton _FiveDayRB = (RadioButton) mRadioGroup.findViewById(R.id.fragment_chart_horizontal_radio_five_fenshi);
			_FiveDayRB.setVisibility(View.GONE);
		}

		// The minute K button is made visible only for SH, SZ and HK markets with
		// IS_SHOW_MIN_K_LINE set to "true"; otherwise its layout visibility is left unchanged.
		if ((mMarket.equals("SH") || mMarket.equals("SZ") || mMarket.equals("HK"))
				&& QuotationConfigUtils.getConfigValue("IS_SHOW_MIN_K_LINE").equals("true")) {
			horizontalMinKRB.setVisibility(View.VISIBLE);
		}

		// 均线文本背景
		if (!mSimpleChartView.isfive()) {
			mMa5LL.setVisibility(View.GONE);
		} else {
			mMa5LL.setVisibility(View.VISIBLE);
		}
		if (!mSimpleChartView.isten()) {
			mMa10LL.setVisibility(View.GONE);
		} else {
			mMa10LL.setVisibility(View.VISIBLE);
		}
		if (!mSimpleChartView.istwenty()) {
			mMa20LL.setVisibility(View.GONE);
		} else {
			mMa20LL.setVisibility(View.VISIBLE);
		}
		if (!mSimpleChartView.issixty()) {
			mMa60LL.setVisibility(View.GONE);
		} else {
			mMa60LL.setVisibility(View.VISIBLE);
		}
		// 选择图表：用户设置中显示与否
		if (mSettingPreferences.getBoolean("kdj_option_average", true)) {
			mKDJTv.setVisibility(View.VISIBLE);
		} else {
			mKDJTv.setVisibility(View.GONE);
		}

		if (mSettingPreferences.getBoolean("macd_option_average", true)) {
			mMACDTv.setVisibility(View.VISIBLE);
		} else {
			mMACDTv.setVisibility(View.GONE);
		}

		if (mSettingPreferences.getBoolean("boll_option_average", true)) {
			mBOLLTv.setVisibility(View.VISIBLE);
		} else {
			mBOLLTv.setVisibility(View.GONE);
		}

		// 成本线
        if("0".equals(mType) || "9".equals(mType)){
            costLineTv.setVisibility(View.VISIBLE);
			if (serviceType == 2) {
				updateCostLine();
			} else {
				updateCostLine(false);
			}
        }else{
            costLineTv.setVisibility(View.GONE);
        }

        costLineTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged in, checkType 0 queries holdings, 1 repeats the not-held toast and 2
                // toggles the line; 3 and any other value do nothing. Logged out, checkType
                // becomes 3 and the login screen opens, and onFragmentResume picks up on return.
                if (AccountInfoUtil.isCapitalLogin(getContext())) {
                    switch (checkType) {
                        case 0:
                            queryHoldingData();
                            break;
                        case 1:
                            Toast.makeText(getContext(), "您暂未持有该证券", Toast.LENGTH_SHORT).show();
                            break;
                        case 2:
                            isVisibleCostLine = !isVisibleCostLine;
                            updateCostLine();
                            break;
                    }
                } else {
                    checkType = 3;
                    Intent intent = new Intent();
                    // The login activity is named by class string, so renaming it breaks this tap
                    // without a compile error.
                    intent.setClassName(getActivity(), "com.torvotra.ui.mine.LoginCapitalActivity");
                    startActivity(intent);
                }
            }
        });
	}

	/**
	 * Asks the trade service for the holdings list and scans "results" for an entry whose code
	 * matches mCode and whose mapped exchange matches mMarket, ignoring case. The first match with
	 * a non-empty cost price sets the price, marks the stock held, shows the line and stops.
	 * Without a match checkType becomes 1 unless it is already 2. A response without "results"
	 * changes nothing, and parse errors are only logged.
	 */
	private void queryHoldingData() {
		HashMap<String, String> paramMap = NetUtils.getTradeNormalParams(getActivity());
		paramMap.put("funcNo", "301503");
		showLoadingDialog();
		NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), paramMap, new INetCallback<BaseParser>() {

			@Override
			public void onOk(BaseParser result) {
				dismissLoadingDialog();
				JSONObject contentObject = result.getData();
				if (contentObject != null && contentObject.has("results")) {
					try {
						JSONArray datas = contentObject.getJSONArray("results");
						int size = datas.length();
						for (int i = 0; i < size; i++) {
							JSONObject data = datas.getJSONObject(i);
							if (data == null)
								continue;
							String stock_code = data.optString("stock_code");
							String exchangeType = StockMarketUtil.getMarketcode(data.optString("exchange_type"), stock_code);
							if (mCode.equals(stock_code) && mMarket.equalsIgnoreCase(exchangeType)) {
								String price = data.optString("cost_price");
								if (!StringUtils.isEmpty(price)) {
									costPrice = Float.parseFloat(price);
									checkType = 2;
									isVisibleCostLine = true;
									updateCostLine();
									return;
								}
							}
						}

						if (checkType != 2) {
							checkType = 1;
							Toast.makeText(getContext(), "您暂未持有该证券", Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
						Log.e("url_test", "数据处理异常");
					}
				}
			}

			@Override
			public void onFail(BaseParser basePaser) {
				dismissLoadingDialog();
				// The fragment may be detached when the response arrives, so the toast needs a
				// live activity.
				if (getActivity() == null) return;
				ToastUtils.Toast(getActivity(), "您的网络暂时不通");
			}

		}, new BaseParser());
	}

	/**
	 * Draws or removes the cost line according to isVisibleCostLine, but only for types
	 * CostLine.isShowType accepts. The chart view gets the price even when the line is off. The
	 * label switches between blue and gray, and the price text appears only while the line is on.
	 */
	private void updateCostLine() {
		if (CostLine.isShowType(mType)) {
			costLineTv.setVisibility(View.VISIBLE);
			mSimpleChartView.addCostLineView(isVisibleCostLine, costPrice);
			if (isVisibleCostLine) {
				costPriceTv.setVisibility(View.VISIBLE);
				costPriceTv.setText("成本 " + NumberUtils.format(costPrice, 3, true));
				costLineTv.setBackgroundResource(R.drawable.shape_bg_blue_border);
				costLineTv.setTextColor(getResources().getColor(R.color.text_color_blue));
			} else {
				costPriceTv.setVisibility(View.GONE);
				costLineTv.setBackgroundResource(R.drawable.shape_bg_gray_border);
				costLineTv.setTextColor(getResources().getColor(R.color.text_color_gray_3));
			}
		} else {
			costLineTv.setVisibility(View.GONE);
		}
	}

	/**
	 * False hides both labels and the line without touching costPrice or isVisibleCostLine, so a
	 * later updateCostLine() restores the user's choice.
	 */
	public void updateCostLine(boolean visibility) {
		if (visibility) {
			updateCostLine();
		} else {
			costPriceTv.setVisibility(View.GONE);
			costLineTv.setVisibility(View.GONE);
			mSimpleChartView.addCostLineView(false, costPrice);
		}
	}

	/**
	 * 将数据设置到各个对象中
	 */
	@Override
	protected void initData() {

		// 设置股票信息
		if (isQQQH) { // 期货
			stockQQQHDetailPanKouServiceParam.setStockCode(mCode);
			stockQQQHDetailPanKouServiceParam.setStockMarket(mMarket);
			stockQQQHDetailPanKouServiceParam.setStockType(mType);

			// 请求的盘口字段
			List<Integer> fiedList = new ArrayList<Integer>();
			fiedList.add(24);
			fiedList.add(9);
			fiedList.add(26);
			fiedList.add(8);
			fiedList.add(4);
			fiedList.add(10);
			fiedList.add(11);
			fiedList.add(14);
			fiedList.add(17);
			fiedList.add(60); // 交易时间段

			stockQQQHDetailPanKouServiceParam.setFieldList(fiedList);

			mQQQHPanKouServiceImpl.setDetailParam(stockQQQHDetailPanKouServiceParam);

			Parameter parameter = new Parameter();
			parameter.addParameter("instrumentID", mCode);
			mQQQHPanKouServiceImpl.setmParameter(parameter);

			mServiceParam.setId(mCode);
			mServiceParam.setStockCode(mCode);
			mServiceParam.setStockMarket(mMarket);
			mServiceParam.setStockType(Integer.parseInt(mType));

			// Both branches start with 5 latitude lines. setQQQHSimpleChart later sets the
			// longitude count from the number of trading periods.
			mServiceParam.setLatitudeNums(5);
			mQQQHChartService.setDetailParam(mServiceParam);
		} else {

			stockDetailPanKouServiceParam.setStockCode(mCode);
			stockDetailPanKouServiceParam.setStockMarket(mMarket);
			stockDetailPanKouServiceParam.setStockType(mType);

			// 请求的盘口字段
			List<Integer> fiedList = new ArrayList<Integer>();
			fiedList.add(1);
			fiedList.add(2);
			fiedList.add(3);
			fiedList.add(17);
			fiedList.add(9);
			fiedList.add(12);
			fiedList.add(10);
			fiedList.add(11);
			fiedList.add(6);
			fiedList.add(25);
			fiedList.add(56);
			fiedList.add(14);

			mServiceParam.setStockCode(mCode);
			mServiceParam.setStockMarket(mMarket);
			mServiceParam.setStockType(Integer.parseInt(mType));

			mServiceParam.setLatitudeNums(5);
			mServiceChart.setDetailParam(mServiceParam);
			mServiceChart.setType(Integer.parseInt(mType));
			stockDetailPanKouServiceParam.setFieldList(fiedList);

			mStockDetailPanKouService.setDetailParam(stockDetailPanKouServiceParam);
		}
	}

	@Override
	public void pushLine(ChartResponse response, String viewType, String id) {
		if (quoteItem != null &&  !quoteItem.id.equals(id)) {
			TCPManager.getInstance().unSubScribeLines(new String[]{id}, "ChartTypeOneDay");
			return;
		}
		setChartData(Utils.parseToSidi(response, "ChartTypeOneDay",Integer.parseInt(mType)));
	}

	/**
	 * True removes the line and both labels; false re-evaluates the line from isVisibleCostLine
	 * through updateCostLine().
	 */
	public void updateComplexCost(boolean isChange) {
		if(isChange){
			mSimpleChartView.addCostLineView(false, costPrice);
			costPriceTv.setVisibility(View.GONE);
			costLineTv.setVisibility(View.GONE);
		}else{
			updateCostLine();
		}
	}

	/**
	 * 获取相应的坐标数据
	 */
	public void getHorizonChartData(int serviceType, boolean isRefresh) {
		if (isQQQH) {

			if (serviceType == 2 || serviceType == 3 || serviceType == 4) {// K线
				getQQQHChartData(serviceType, isRefresh);
			} else if (serviceType == 5) {// 盘口

				mServiceParam.setServiceType(serviceType);
				getHeadQuotationData();
			} else if (serviceType == 0) {// 分时
				getQQQHChartData(serviceType, isRefresh);
			}
		} else {
			if (serviceType == 2 || serviceType == 3 || serviceType == 4 || serviceType == 1 || serviceType == 9
					|| serviceType == 10 || serviceType == 11 || serviceType == 12) {// K线
				getChartData(serviceType, isRefresh);
			} else if (serviceType == 5) {// 盘口

				mServiceParam.setServiceType(serviceType);
				getHeadQuotationData();
			} else {
				getChartData(serviceType, isRefresh);
			}
		}
	}

	/**
	 * 获取港期数据
	 */
	public void getQQQHChartData(int serviceType, final boolean isRefresh) {
		isPageLoad = !isRefresh;

		if (isRefresh) {
			if (isDisplayShowLoading)
				showLoading();
		} else {
			if (this.count == 101) {
				lastCount = lastCount + 1;
			}
			count = count + 300;
			lastCount = lastCount + 300;
		}

		mServiceParam.setServiceType(serviceType);

		switch (serviceType) {
			case 0:// 分时
				mServiceParam.setLongitudeNums(5);
				break;
			case 1:// 五日
				mServiceParam.setLongitudeNums(6);
				break;
			case 2:// 日K
				mServiceParam.setLongitudeNums(5);
				mServiceParam.setCount("" + this.count);
				mServiceParam.setLastCount("" + lastCount);
				break;
			case 3:// 周K
				mServiceParam.setLongitudeNums(5);
				mServiceParam.setCount("" + this.count);
				mServiceParam.setLastCount("" + lastCount);
				break;
			case 4:// 月K

				mServiceParam.setLongitudeNums(5);
				mServiceParam.setCount("" + this.count);
				mServiceParam.setLastCount("" + lastCount);

				break;
		}

		mQQQHChartService.getDataList(new ICallBack() {

			@Override
			public void successCallBack(final Object object) {
				if (object != null) {
					// Non-null data goes straight to setQQQHChartData on the callback's thread;
					// only the null case is posted to the UI thread.
					setQQQHChartData(object);
				} else {
					mActivity.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							mSimpleChartView.hideLoadingPop();
						}
					});
				}
			}

			@Override
			public void failCallBack(String errorCode, String msg) {
				showLoadingError();
			}
		});
	}

	/**
	 * 请求数据
	 *
	 * @param isRefresh
	 *            true表示第一次加载，false 分页加载
	 */
	public void getChartData(int serviceType, final boolean isRefresh) {
		isPageLoad = !isRefresh;

		if (isRefresh) {
			if (isDisplayShowLoading) {
				showLoading();
			}
		} else {
			count = count + 300;
			lastCount = lastCount + 300;
		}

		// 设置图表类型判断参数
		mServiceParam.setServiceType(serviceType);

		switch (serviceType) {
			case 0:// 分时/指数分时
				if (!isExpandStock && !isKcb) {
					mServiceParam.setLongitudeNums(5);
				} else {
					mServiceParam.setLongitudeNums(6);
				}
				break;
			case 1:// 五日
				mServiceParam.setLongitudeNums(6);
				break;
			case 2:// 日K
				mServiceParam.setLongitudeNums(5);
				break;
			case 3:// 周K
				mServiceParam.setLongitudeNums(5);
				break;
			case 4:// 月K
				mServiceParam.setLongitudeNums(5);
				break;
			case 9:// 分钟
			case 10:
			case 11:
			case 12:
				mServiceParam.setLongitudeNums(5);
				break;
		}
		// Only K-line types are paged; time-sharing and five-day requests carry no count.
		if (serviceType == 2 || serviceType == 3 || serviceType == 4 || serviceType == 9
				|| serviceType == 10 ||
				serviceType == 11 || serviceType == 12) {
			mServiceParam.setCount("" + this.count);
			mServiceParam.setLastCount("" + this.lastCount);
		}

		mServiceChart.getDataList(new ICallBack() {

			@Override
			public void successCallBack(final Object object) {
				if (object != null) {
					mActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							setChartData(object);
						}
					});
				} else {
					mActivity.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							mSimpleChartView.hideLoadingPop();
						}
					});
				}
			}

			@Override
			public void failCallBack(String errorCode, String msg) {
				showLoadingError();
			}
		});
	}

	/**
	 * Parses an "HH:mm" string, so "09:30" gives that time of day on the epoch date in the default
	 * zone. It returns null for null input or when parsing fails.
	 */
	private Date getHMShortDate(String str) {
		if (str == null)
			return null;

		Date date = null;
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		try {
			date = sdf.parse(str);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * 请求复权图表数据
	 * 
	 * @param serviceType
	 *            请求类型
	 */
	public void getRORChartData(int serviceType, final boolean isRefresh) {
		isPageLoad = !isRefresh;
		if (isRefresh) {
			showLoading();
		} else {
			count = count + 300;
			lastCount = lastCount + 300;
		}

		// 设置参数
		switch (serviceType) {
			case 6:
			case 2:// 日K
				mServiceParam.setServiceType(6);
				mServiceParam.setFqtype(RORType);
				mServiceParam.setLongitudeNums(5);
				mServiceParam.setCount("" + this.count);
				mServiceParam.setLastCount("" + lastCount);
				break;
			case 7:
			case 3:// 周K
				mServiceParam.setServiceType(7);
				mServiceParam.setFqtype(RORType);
				mServiceParam.setLongitudeNums(5);
				mServiceParam.setCount("" + this.count);
				mServiceParam.setLastCount("" + lastCount);
				break;
			case 4:// 月K
			case 8:
				mServiceParam.setServiceType(8);
				mServiceParam.setFqtype(RORType);
				mServiceParam.setLongitudeNums(5);
				mServiceParam.setCount("" + this.count);
				mServiceParam.setLastCount("" + lastCount);
			default:
				break;
		}

		mServiceChart.getDataList(new ICallBack() {

			@Override
			public void successCallBack(final Object object) {
				if (object != null) {
					mActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							setChartData(object);
						}
					});
				} else {
					mActivity.runOnUiThread(new Runnable() {
						public void run() {
							mSimpleChartView.hideLoadingPop();
						}
					});
				}
			}

			@Override
			public void failCallBack(String errorCode, String msg) {
				showLoadingError();
			}
		});
	}

	/**
	 * 设置港期图表数据
	 */
	public void setQQQHChartData(Object object) {
		stockDetailChartBean = (StockDetailChartBean) object;
		switch (mServiceParam.getServiceType()) {
			case 2:
				mSimpleChartView.setChartType(SimpleChartView.ChartType.LANDSPACE_K_DAY);
				break;
			case 3:
				mSimpleChartView.setChartType(SimpleChartView.ChartType.LANDSPACE_K_WEEK);
				break;
			case 4:
				mSimpleChartView.setChartType(SimpleChartView.ChartType.LANDSPACE_K_MONTH);
				break;
			default:
				break;
		}

		if ((stockDetailChartBean instanceof TimeSharingBean)) // 分时或五日
		{
			timeSharingBean = (TimeSharingBean) stockDetailChartBean;
		} else if (stockDetailChartBean instanceof KLineBean)// K线数据
		{

			kLineBean = (KLineBean) stockDetailChartBean;
			showKChartData(kLineBean);
			showKlineDf(kLineBean);
		}

		getQQQHTodayQuotationData();
	}

	/**
	 * Field 60 is a "|"-separated list of start and end pairs; the 1440 wrap treats them as
	 * minutes of the day. The summed minutes pick the chart type, and longitude lines are pairs
	 * times two plus one. Example: "570|690|780|930" gives 120 + 150 = 270, so FF_ONE_DAY with 5
	 * lines. A missing field becomes "0", no pairs match, and type stays 270.
	 */
	public void setQQQHSimpleChart(StockDetailPanKouBean stockDetailPanKouBean) {
		String time = getValue(60, stockDetailPanKouBean.getDataMap());
		String[] times = time.split("\\|");

		mQQQHChartService.setTimes(times);
		int type = 270;
		// For five or four pairs, an end below its start in the first pair counts as passing
		// midnight: 1260 to 60 adds 1440 - 1260 + 60 = 240 minutes. Later pairs and the two- and
		// three-pair cases are never wrapped.
		if (times.length / 2 == 5) {// 隔夜模式
			if (Integer.parseInt(times[1]) < Integer.parseInt(times[0])) {
				type = (1440 - Integer.parseInt(times[0]) + Integer.parseInt(times[1]))
						+ (Integer.parseInt(times[3]) - Integer.parseInt(times[2]))
						+ (Integer.parseInt(times[5]) - Integer.parseInt(times[4]))
						+ (Integer.parseInt(times[7]) - Integer.parseInt(times[6]))
						+ (Integer.parseInt(times[9]) - Integer.parseInt(times[8]));
			} else {
				type = (Integer.parseInt(times[1]) - Integer.parseInt(times[0]))
						+ (Integer.parseInt(times[3]) - Integer.parseInt(times[2]))
						+ (Integer.parseInt(times[5]) - Integer.parseInt(times[4]))
						+ (Integer.parseInt(times[7]) - Integer.parseInt(times[6]))
						+ (Integer.parseInt(times[9]) - Integer.parseInt(times[8]));
			}
			mServiceParam.setLatitudeNums(5);
			mServiceParam.setLongitudeNums(11);
		} else if (times.length / 2 == 4) {// 隔夜模式
			if (Integer.parseInt(times[1]) < Integer.parseInt(times[0])) {
				type = (1440 - Integer.parseInt(times[0]) + Integer.parseInt(times[1]))
						+ (Integer.parseInt(times[3]) - Integer.parseInt(times[2]))
						+ (Integer.parseInt(times[5]) - Integer.parseInt(times[4]))
						+ (Integer.parseInt(times[7]) - Integer.parseInt(times[6]));
			} else {
				type = (Integer.parseInt(times[1]) - Integer.parseInt(times[0]))
						+ (Integer.parseInt(times[3]) - Integer.parseInt(times[2]))
						+ (Integer.parseInt(times[5]) - Integer.parseInt(times[4]))
						+ (Integer.parseInt(times[7]) - Integer.parseInt(times[6]));
			}
			mServiceParam.setLatitudeNums(5);
			mServiceParam.setLongitudeNums(9);
		} else if (times.length / 2 == 3) {
			type = (Integer.parseInt(times[1]) - Integer.parseInt(times[0]))
					+ (Integer.parseInt(times[3]) - Integer.parseInt(times[2]))
					+ (Integer.parseInt(times[5]) - Integer.parseInt(times[4]));
			mServiceParam.setLatitudeNums(5);
			mServiceParam.setLongitudeNums(7);
		} else if (times.length / 2 == 2) {
			type = (Integer.parseInt(times[1]) - Integer.parseInt(times[0]))
					+ (Integer.parseInt(times[3]) - Integer.parseInt(times[2]));
			mServiceParam.setLatitudeNums(5);
			mServiceParam.setLongitudeNums(5);
		}

		// 按交易总分钟数选择图表类型
		switch (type) {
			case 270:
				mSimpleChartView.setChartType(SimpleChartView.ChartType.FF_ONE_DAY);
				break;
			case 255:
				mSimpleChartView.setChartType(SimpleChartView.ChartType.FF_ONE_DAY2);
				break;

			case 405:
				mSimpleChartView.setChartType(SimpleChartView.ChartType.FF_ONE_DAY3);
				break;
			case 495:
				mSimpleChartView.setChartType(SimpleChartView.ChartType.FF_ONE_DAY4);
				break;
			case 585:
				mSimpleChartView.setChartType(SimpleChartView.ChartType.FF_ONE_DAY5);
				break;
			case 375:
				mSimpleChartView.setChartType(SimpleChartView.ChartType.FF_ONE_DAY6);
				break;
		}
	}

	/**
	 * 设置指数图表数据
	 */
	public void setChartData(Object object) {
		stockDetailChartBean = (StockDetailChartBean) object;
		mSimpleChartView.setmType(Integer.parseInt(mType));
		
		if(!isPageLoad) {
            switch (mServiceParam.getServiceType()) {
            case 0: {
                if (StockTypeHelper.isGGTStock(mType)) {
					mSimpleChartView.setChartType(SimpleChartView.ChartType.GGT_ONE_DAY);
                } else {
                    if (!isExpandStock && !isKcb()) {
                        mSimpleChartView.setChartType(SimpleChartView.ChartType.AB_ONE_DAY);
                    } else {
                        mSimpleChartView.setChartType(SimpleChartView.ChartType.AB_ONE_EXPAND_DAY);
                    }
                }
                break;
                }
                case 1:
                    mSimpleChartView.setChartType(SimpleChartView.ChartType.FIVE_DAY);
                    break;
                case 2:
                    mSimpleChartView.setChartType(SimpleChartView.ChartType.LANDSPACE_K_DAY);
                    break;
                case 3:
                    mSimpleChartView.setChartType(SimpleChartView.ChartType.LANDSPACE_K_WEEK);
                    break;
                case 4:
                    mSimpleChartView.setChartType(SimpleChartView.ChartType.LANDSPACE_K_MONTH);
                    break;
                case 6:
                    mSimpleChartView.setChartType(SimpleChartView.ChartType.LANDSPACE_K_DAY);
                    break;
                case 7:
                    mSimpleChartView.setChartType(SimpleChartView.ChartType.LANDSPACE_K_WEEK);
                    break;
                case 8:
                    mSimpleChartView.setChartType(SimpleChartView.ChartType.LANDSPACE_K_MONTH);
                    break;
                case 9:
                case 10:
                case 11:
                case 12:
                    mSimpleChartView.setChartType(SimpleChartView.ChartType.LANDSPACE_K_DAY);
                    break;
            }
        }

        if ((stockDetailChartBean instanceof TimeSharingBean)) // 分时或五日
        {
            timeSharingBean = (TimeSharingBean) stockDetailChartBean; // 分时或五日
            try {
                // The clone lives only until setTodayPoint clears it; a failed clone is only
                // printed.
                localtimeSharingBean = timeSharingBean.clone();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (stockDetailChartBean instanceof KLineBean)// K线数据
        {

            if (kLineBean != null) {
                kLineBean = null;
            }
            kLineBean = (KLineBean) stockDetailChartBean;

        }

        if (mServiceParam.getServiceType() == 0 || mServiceParam.getServiceType() == 1) {
            newStockDetailChartBean = timeSharingBean;
            setTodayPoint();
        } else { 
			newStockDetailChartBean = kLineBean;
			showKChartData(kLineBean);
		}
	}

	/**
	 * 请求实时数据
	 */
	public void getQQQHTodayQuotationData() {
		mQQQHPanKouServiceImpl.getDataList(new ICallBack() {

			@Override
			public void successCallBack(Object object) {
				// 更新标题栏
				mActivity.showQQQHHeadQuotationData(object);

				if (mServiceParam.getServiceType() == 0) {
					List<StockDetailPanKouBean> stockList = (ArrayList<StockDetailPanKouBean>) object;
					if (stockList.size() > 0) {
						setQQQHSimpleChart(stockList.get(0));
					}

					setTodayPoint();

				}
			}

			@Override
			public void failCallBack(String errorCode, String msg) {
				if (mServiceParam.getServiceType() == 0) {
					showLoadingError();
				}

			}
		});
	}

	/**
	 * 请求实时数据
	 */
	private void getHeadQuotationData() {
		if (isQQQH) {
			mQQQHPanKouServiceImpl.getDataList(new ICallBack() {

				@Override
				public void successCallBack(Object object) {
					mActivity.showQQQHHeadQuotationData(object);
				}

				@Override
				public void failCallBack(String errorCode, String msg) {

				}
			});
		} else {
			mStockDetailPanKouService.getDataList(new ICallBack() {

				@Override
				public void successCallBack(Object object) {
					mActivity.showHeadQuotationData(object);
				}

				@Override
				public void failCallBack(String errorCode, String msg) {

				}
			});
		}

	}

	/**
	 * 更新实时数据到控件上
	 */
	private void getTodayQuotationData() {

		mStockDetailPanKouService.getDataList(new ICallBack() {

			@Override
			public void successCallBack(Object object) {
				mActivity.showHeadQuotationData(object);
			}

			@Override
			public void failCallBack(String errorCode, String msg) {

			}
		});

	}

	/**
	 * EventBus calls onEvent on the posting thread. The label becomes INVISIBLE rather than GONE
	 * while pressed, so the bar keeps its layout, and events are ignored for types other than "0"
	 * and "9".
	 */
	public void onEvent(CostLineColorEvent event) {
		if (event == null || !("0".equals(mType) || "9".equals(mType)))
			return;

		if (event.isPressed) {
			costLineTv.setVisibility(View.INVISIBLE);
		} else {
			costLineTv.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 显示K线股票数据
	 */
	private void showKChartData(KLineBean kLineBean) {
		mSimpleChartView.setKData(kLineBean.getCandleLineDataList(), kLineBean.getMa5DataList(), kLineBean.getMa10DataList(),
				kLineBean.getMa20DataList(), kLineBean.getMa60DataList(), kLineBean.getTurnovers(), kLineBean.getDates());
		showKlineDf(kLineBean);
		calacCoordinatesCandle(kLineBean);
		showChartData();
	}

	/**
	 * The MA labels use the candle at the view's draw index. The bottom indicator is recomputed
	 * only for codes 4 to 10, each from the kLineBean field; BOLL is asked with two zero
	 * arguments.
	 */
	public void showKlineDf(StockDetailChartBean autoCompleteStockDetailChartBean) {
		// 更新底部指示的数据
		candleLineShowIndexMA(autoCompleteStockDetailChartBean, getSimpleChartView().getDrawCandleIndex());
		switch (getSumViewChartType()) {
			case 4:
				mSimpleChartView.showKDJChart(mServiceChart.calcKDJ(kLineBean));
				break;
			case 5:
				mSimpleChartView.showMACDChart(mServiceChart.calcMACD(kLineBean));
				break;
			case 6:
				mSimpleChartView.showDMIChart(mServiceChart.calcDMI(kLineBean));
				break;
			case 7:
				mSimpleChartView.showWRChart(mServiceChart.calcWR(kLineBean));
				break;
			case 8:
				mSimpleChartView.showOBVChart(mServiceChart.calcOBV(kLineBean));
				break;
			case 9:
				mSimpleChartView.showBOLLChart(mServiceChart.calcBOLL(kLineBean, 0, 0));
				break;
			case 10:
				mSimpleChartView.showRSIChart(mServiceChart.calcRSI(kLineBean));
				break;
		}
	}

	/**
	 * Draws the stored time-sharing bean, or shows the error layer when none has arrived yet. The
	 * clone is dropped either way.
	 */
	private void setTodayPoint() {
		if (timeSharingBean != null) {
			mSimpleChartView.setPriceData(timeSharingBean);
			calacCoordinatesPoint(timeSharingBean);
			showChartData();
		} else {
			showLoadingError();
		}
		if (localtimeSharingBean != null)
			localtimeSharingBean = null;
	}

	/**
	 * 显示图表数据
	 */
	public void showChartData() {
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				mSimpleChartView.invalidateAllView();
				mSimpleChartView.hideLoadingPop();
			}
		});
		loadingFinish();
	}

	/**
	 * 设置当检测的线消失的时候 chart的回调ID
	 */
	public void crossLineHideCallBack() {
		mRadioGroup.setVisibility(View.VISIBLE);
		mTimeLL.setVisibility(View.GONE);
		mCandleLL.setVisibility(View.GONE);
		// MA labels are reset only for K-line data, since getCandleLineNewShowNum casts to KLineBean.
		if (stockDetailChartBean instanceof KLineBean) {
			candleLineShowIndexMA(getNewStockDetailChartBean(), getCandleLineNewShowNum());
			getSimpleChartView().updateTechIndicatrixTitleInfo(getNewStockDetailChartBean(), getCandleLineNewShowNum(),
					Integer.valueOf(mType));
		}
	}

	/**
	 * 设置当检测到的线显示时候的回调ID
	 */
	public void crossLineShowCallBack(final StockDetailChartBean autoCompleteStockDetailChartBean, int index) {
		String unit = StockTypeHelper.isGGTStock(mType) ? "股" : "手";
		getSimpleChartView().updateTechIndicatrixTitleInfo(autoCompleteStockDetailChartBean, index, Integer.valueOf(mType), true);
		if (autoCompleteStockDetailChartBean instanceof TimeSharingBean) {
			mRadioGroup.setVisibility(View.GONE);
			mTimeLL.setVisibility(View.VISIBLE);
			mCandleLL.setVisibility(View.GONE);
			// 分时数据
			TimeSharingBean timeSharingBean = (TimeSharingBean) autoCompleteStockDetailChartBean;
			// 显示时间
			mTimeTv.setText(timeSharingBean.getDates().get(index));
			// 显示价格
			mTimePriceTv.setText(NumberUtils.format(timeSharingBean.getPrices().get(index), Integer.valueOf(mType)));
			mTimePriceTv.setTextColor(changeColor(timeSharingBean.getPrices().get(index), autoCompleteStockDetailChartBean.getYesterday()));
			// 显示分时成交量
			mTimeVolumeTv.setText(NumberUtils.formatToChinese(
					(int) timeSharingBean.getTurnovers().get(index).getTurnover(), 2, true) + unit);
			// 显示分时均价
			mTimeAveragePrice.setText(NumberUtils.format(timeSharingBean.getAverages().get(index), Integer.valueOf(mType)));
			mTimeAveragePrice
					.setTextColor(changeColor(timeSharingBean.getAverages().get(index), autoCompleteStockDetailChartBean.getYesterday()));
			// 显示涨跌幅
			double upDown = (double) ((calacUpDown(Float.parseFloat(timeSharingBean.getPrices().get(index)), Float.parseFloat(autoCompleteStockDetailChartBean.getYesterday()))) * 100);
			String upDownStr = NumberUtils.format(upDown, 2, true);
			int textColor = Color.parseColor(QuotationConfigUtils.sPriceUpColor);
			int downColor = Color.parseColor(QuotationConfigUtils.sPriceDownColor);
			int grayColor = Color.parseColor("#666666");
			String value = "0.0%";
			if (upDown > 0.0) {
				value = "+" + upDownStr + "%";
			} else if (upDown < 0.0) {
				value = upDownStr + "%";
				textColor = downColor;
			} else {
				textColor = grayColor;
			}
			mTimeUpDownTv.setText(value);
			mTimeUpDownTv.setTextColor(textColor);
		} else if (autoCompleteStockDetailChartBean instanceof KLineBean) {
			mRadioGroup.setVisibility(View.GONE);
			mTimeLL.setVisibility(View.GONE);
			mCandleLL.setVisibility(View.VISIBLE);
			/**
			 * k线数据
			 */
			KLineBean kLineBean = (KLineBean) autoCompleteStockDetailChartBean;
			// 横屏盘后成交量
			List<CandleLine.CandleLineBean> candleLineBeens = kLineBean.getCandleLineDataList();
			CandleLine.CandleLineBean candleLineBean = candleLineBeens.get(index);
			// A missing or unparsable after-hours amount stays 0 and is shown as a formatted zero.
			float phAmount = 0f;
			try {
				phAmount = NumberUtils.parseFloat(kLineBean.getPhAmount().get(index));
			}catch (Exception e){
			}
			if (phAmount > 0f) {
				try {
					mCandlePHVolumeTv.setText(NumberUtils.formatToChinese(""+kLineBean.getPhAmount().get(index), 2, true));
				} catch (Exception e) {
					mCandlePHVolumeTv.setText(NumberUtils.formatToChinese(0.0, 2, true));
				}

			} else {
				mCandlePHVolumeTv.setText(NumberUtils.formatToChinese(0.0, 2, true));
			}
			// Only candles after the first have a previous close, so colors and the change
			// percentage are set only there. At index 0 the prices keep their old colors and the
			// change text is left unchanged.
			if (index > 0) {
				CandleLine.CandleLineBean moreCandleLineBean = candleLineBeens.get(index - 1);
				// 显示最高价格
				mCandleMaxPriceTv.setText(NumberUtils.format(candleLineBean.getHeightPrice(), Integer.valueOf(mType)));
				mCandleMaxPriceTv.setTextColor(changeColor("" + candleLineBean.getHeightPrice(), ""
						+ moreCandleLineBean.getClosePrice()));
				// 显示开盘价
				mCandleOpenPriceTv.setText(NumberUtils.format(candleLineBean.getOpenPrice(), Integer.valueOf(mType)));
				mCandleOpenPriceTv.setTextColor(changeColor("" + candleLineBean.getOpenPrice(),
						"" + moreCandleLineBean.getClosePrice()));
				// 显示最低价
				mCandleLowPriceTv.setText(NumberUtils.format(candleLineBean.getLowPrice(), Integer.valueOf(mType)));
				mCandleLowPriceTv.setTextColor(changeColor("" + candleLineBean.getLowPrice(),
						"" + moreCandleLineBean.getClosePrice()));
				// 显示收盘价
				mCandleClosePriceTv.setText(NumberUtils.format(candleLineBean.getClosePrice(), Integer.valueOf(mType)));
				mCandleClosePriceTv.setTextColor(changeColor("" + candleLineBean.getClosePrice(),
						"" + moreCandleLineBean.getClosePrice()));
				// 显示成交量

				float Amount = candleLineBean.getAmount();
				// Minute K volumes (chart types 9 to 12) are multiplied by 100 before formatting:
				// 12.5 is shown as 1250.
				switch (getChartType()) {
					case 9:
					case 10:
					case 11:
					case 12:
						Amount = candleLineBean.getAmount()*100;
						break;
				}

				mCandleVolumeTv.setText("" + NumberUtils.formatToChinese("" + Amount, 2, true));
				// 涨跌幅
				float oldClosePrice = moreCandleLineBean.getClosePrice();
				double upDown = 0.0D;
				// A zero previous close leaves the change at 0, shown in gray.
				if (oldClosePrice != 0) {
					upDown = (double) ((calacUpDown(candleLineBean.getClosePrice(), oldClosePrice)) * 100);
				}
				String upDownStr = NumberUtils.format(upDown, 2, true);
				int textColor = Color.parseColor(QuotationConfigUtils.sPriceUpColor);
				int downColor = Color.parseColor(QuotationConfigUtils.sPriceDownColor);
				int grayColor = Color.parseColor("#666666");
				String value = "0.0%";
				if (upDown > 0.0) {
					value = "+" + upDownStr + "%";
				} else if (upDown < 0.0) {
					value = upDownStr + "%";
					textColor = downColor;
				} else {
					textColor = grayColor;
				}
				mCandleUpDownTv.setText(value);
				mCandleUpDownTv.setTextColor(textColor);
			} else {
				// 显示最高价格
				mCandleMaxPriceTv.setText(NumberUtils.format(candleLineBean.getHeightPrice(), Integer.valueOf(mType)));
				// 显示开盘价
				mCandleOpenPriceTv.setText(NumberUtils.format(candleLineBean.getOpenPrice(), Integer.valueOf(mType)));
				// 显示最低价
				mCandleLowPriceTv.setText(NumberUtils.format(candleLineBean.getLowPrice(), Integer.valueOf(mType)));
				// 显示收盘价
				mCandleClosePriceTv.setText(NumberUtils.format(candleLineBean.getClosePrice(), Integer.valueOf(mType)));
				// 显示成交量
				float Amount = candleLineBean.getAmount();
				switch (getChartType()) {
					case 9:
					case 10:
					case 11:
					case 12:
						Amount = candleLineBean.getAmount()*100;
						break;
				}
				mCandleVolumeTv.setText(NumberUtils.formatToChinese("" + Amount, 2, true));
			}
			// 显示MA
			mMa5Tv.setText(NumberUtils.format(kLineBean.getMa5DataList().get(index), typeInt));
			mMa10Tv.setText(NumberUtils.format(kLineBean.getMa10DataList().get(index), typeInt));
			mMa20Tv.setText(NumberUtils.format(kLineBean.getMa20DataList().get(index), typeInt));
			mMa60Tv.setText(NumberUtils.format(kLineBean.getMa60DataList().get(index), typeInt));
			// 显示时间
			if (currentChartType == 9 || currentChartType == 10 || currentChartType == 11
					|| currentChartType == 12) { // 分钟K线只显示日期中的"月-日"
				if (kLineBean.getDates().get(index) != null && kLineBean.getDates().get(index).length() >= 8) {
					String minDate = kLineBean.getDates().get(index).substring(4, 6) + "-"
							+ kLineBean.getDates().get(index).substring(6, 8);
					mCandleTimeTv.setText(minDate);
				} else {
					mCandleTimeTv.setText(kLineBean.getDates().get(index));
				}
			} else {
				mCandleTimeTv.setText(kLineBean.getDates().get(index));
			}
		}
	}

	/**
	 * Returns the index of the last visible candle. With 100 candles, 60 visible and a draw index
	 * of 40 it returns 40 + 60 - 1 = 99; with 30 candles it returns 29. An empty list gives -1,
	 * which candleLineShowIndexMA rejects.
	 */
	public int getCandleLineNewShowNum() {
		KLineBean klineBean = (KLineBean) stockDetailChartBean;
		List<CandleLine.CandleLineBean> candleLineDataList = klineBean.getCandleLineDataList();
		int candleSize = candleLineDataList.size();
		int newLastShowNum = 0;
		if (candleSize <= getSimpleChartView().getCandleShowNums()) {
			newLastShowNum = candleSize - 1;
		} else if (candleSize > getSimpleChartView().getCandleShowNums()) {
			newLastShowNum = getSimpleChartView().getDrawCandleIndex() + getSimpleChartView().getCandleShowNums() - 1;
		}

		return newLastShowNum;
	}

	/**
	 * 根据选择的K线位置，显示K线的均线值
	 */
	public void candleLineShowIndexMA(StockDetailChartBean autoCompleteStockDetailChartBean, int index) {
		KLineBean kLineBean = (KLineBean) autoCompleteStockDetailChartBean;
		if (kLineBean.getMa5DataList().size() > index && kLineBean.getMa10DataList().size() > index
				&& kLineBean.getMa20DataList().size() > index && kLineBean.getMa60DataList().size() > index && index >= 0) {
			// 显示MA
			mMa5Tv.setText(NumberUtils.format(kLineBean.getMa5DataList().get(index), typeInt));
			mMa10Tv.setText(NumberUtils.format(kLineBean.getMa10DataList().get(index), typeInt));
			mMa20Tv.setText(NumberUtils.format(kLineBean.getMa20DataList().get(index), typeInt));
			mMa60Tv.setText(NumberUtils.format(kLineBean.getMa60DataList().get(index), typeInt));
		}
	}

	/**
	 * Concatenation turns a missing key into the text "null", which is then replaced by "0", as is
	 * an empty value. For example, a bean without key 60 gives "0".
	 */
	private String getValue(int key, Map map) {
		String value = map.get("" + key) + "";
		if ("null".equals(value) || value == null || "".equals(value)) {
			value = "0";
		}
		return value;
	}

	// 返回涨跌幅
	private float calacUpDown(float currentPrice, float yesterPrice) {
		return (currentPrice - yesterPrice) / yesterPrice;
	}

	// 改变价格颜色
	private int changeColor(String nowPrice, String oldPrice) {
		int textColor = Color.parseColor(QuotationConfigUtils.sPriceUpColor);
		int downColor = Color.parseColor(QuotationConfigUtils.sPriceDownColor);
		int grayColor = Color.parseColor("#666666");
		int resultColor = textColor;
		if ((Float.valueOf(nowPrice) > Float.valueOf(oldPrice))) {
			resultColor = textColor;
		} else if (Float.valueOf(nowPrice) < Float.valueOf(oldPrice)) {
			resultColor = downColor;
		} else {
			resultColor = grayColor;
		}
		return resultColor;
	}

	/**
	 * 设置监听事件
	 */
	@Override
	protected void setListeners() {

		// 添加MA点击监听
		mActivity.registerListener(10066322, mSimpleChartView, mController);
		// 设置指标参数
		mActivity.registerListener(10066323, mSimpleChartView, mController);

		// 复权点击
		mActivity.registerListener(7974913, mNoRehabilitationTv, mController);
		mActivity.registerListener(7974913, mBeforeRehabilitationTv, mController);
		mActivity.registerListener(7974913, mAfterRehabilitationTv, mController);

		// 点击成交量及各指标
		mActivity.registerListener(7974913, mVolumTv, mController);
		mActivity.registerListener(7974913, mKDJTv, mController);
		mActivity.registerListener(7974913, mMACDTv, mController);
		mActivity.registerListener(7974913, mBOLLTv, mController);
		mActivity.registerListener(7974913, mDMITv, mController);
		mActivity.registerListener(7974913, mWRTv, mController);
		mActivity.registerListener(7974913, mOBVTv, mController);
		mActivity.registerListener(7974913, mRSITv, mController);

		mActivity.registerListener(7974913, horizontalDayKRB, mController);
		mActivity.registerListener(7974913, horizontalFenshiRB, mController);
		mActivity.registerListener(7974913, horizontalMinKRB, mController);
		mActivity.registerListener(7974913, horizontalMonthKRB, mController);
		mActivity.registerListener(7974913, horizontalPankouRB, mController);
		mActivity.registerListener(7974913, horizontalWeekKRB, mController);
		mActivity.registerListener(7974913, horizontalWuriRB, mController);
	}

	/**
	 * Unless the minute view was already shown, the minute button is unchecked and the previous
	 * view's button is checked again while the popup is open. The popup drops below the minute
	 * button, shifted 20 dp.
	 */
	public void showMinPOP() {
		// 改变状态
		if (earlierVIewID != 6) {
			changRadioButtonLive(false, null);
		}

		if (minPOPWindow != null && !minPOPWindow.isShowing()) {
			minPOPWindow.showAsDropDown(horizontalMinKRB, dip2px(getActivity(), 20), 0);
		}
	}

	/**
	 * Closes the popup if it is open and marks the minute button active with the given label.
	 */
	public void closeMinPOP(String min) {
		if (minPOPWindow != null && minPOPWindow.isShowing()) {
			minPOPWindow.dismiss();
		}
		changRadioButtonLive(true, min);
	}

	/**
	 * Sets the minute button's checked state and then re-checks the button for earlierVIewID;
	 * value 6 checks the minute button again. A null label keeps the current text.
	 */
	public void changRadioButtonLive(boolean isEditActive, String min) {

		if (horizontalMinKRB != null) {

			horizontalMinKRB.setChecked(isEditActive);

			switch (earlierVIewID) {
				case 0:
					horizontalFenshiRB.setChecked(true);
					break;
				case 1:
					horizontalPankouRB.setChecked(true);
					break;
				case 2:
					horizontalWuriRB.setChecked(true);
					break;
				case 3:
					horizontalDayKRB.setChecked(true);
					break;
				case 4:
					horizontalWeekKRB.setChecked(true);
					break;
				case 5:
					horizontalMonthKRB.setChecked(true);
					break;
				case 6:
					horizontalMinKRB.setChecked(true);
					break;

				default:
					break;
			}
			if (min != null)
				horizontalMinKRB.setText(min);
		}
	}

	/**
	 * 显示加载界面
	 */
	private void showLoading() {
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				mMALL.setVisibility(View.GONE);
				mSelectLL.setVisibility(View.GONE);
				mSimpleChartView.setVisibility(View.GONE);
				mLoadingError.setVisibility(View.GONE);
				l2FmContainer.setVisibility(View.GONE);
				mLoading.setVisibility(View.VISIBLE);
			}
		});

	}

	/**
	 * 显示加载错误界面
	 */
	private void showLoadingError() {
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				mMALL.setVisibility(View.GONE);
				mSelectLL.setVisibility(View.GONE);
				mSimpleChartView.hideLoadingPop();
				mSimpleChartView.setVisibility(View.GONE);
				mLoading.setVisibility(View.GONE);
				l2FmContainer.setVisibility(View.GONE);
				mLoadingError.setVisibility(View.VISIBLE);
			}
		});

	}

	/**
	 * 加载完成
	 */
	private void loadingFinish() {
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				mLoadingError.setVisibility(View.GONE);
				mLoading.setVisibility(View.GONE);
				mSimpleChartView.setVisibility(View.VISIBLE);
				if (mServiceParam.getServiceType() == 0) {// 分时
					if (typeInt == 7 || typeInt == 15 || StockTypeHelper.isGGTStock(typeInt)) {
						l2FmContainer.setVisibility(View.GONE);
					} else {
						l2FmContainer.setVisibility(View.VISIBLE);
					}

				} else {
					l2FmContainer.setVisibility(View.GONE);
				}

                if(mServiceParam.getServiceType() == 0 || mServiceParam.getServiceType() == 1 || mServiceParam.getServiceType() == 5){
                    mSelectLL.setVisibility(View.GONE);
					mMALL.setVisibility(View.GONE);
                }else{
					mMALL.setVisibility(View.VISIBLE);
					if(mServiceParam.getServiceType() == 10 || mServiceParam.getServiceType() == 9 || mServiceParam.getServiceType() == 11 || mServiceParam.getServiceType() == 12) {
						mSelectLL.setVisibility(View.GONE);
					}else{
						mSelectLL.setVisibility(View.VISIBLE);
						if (typeInt == 9 || typeInt == 0 || typeInt == 2 || typeInt == 18) {
							// 仅这些股票类型显示复权选项
							if(mRehabilitation!=null&&mLineView!=null){
								mRehabilitation.setVisibility(View.VISIBLE);
								mLineView.setVisibility(View.VISIBLE);
							}
						} else {
							if(mRehabilitation!=null&&mLineView!=null){
								mRehabilitation.setVisibility(View.GONE);
								mLineView.setVisibility(View.GONE);
							}
						}
					}

					if (typeInt == 7 || typeInt == 15 || typeInt == 69 || typeInt == 68 || typeInt == 67
							|| typeInt == 70) {
						mNoRehabilitationTv.setVisibility(View.GONE);
						mBeforeRehabilitationTv.setVisibility(View.GONE);
						mAfterRehabilitationTv.setVisibility(View.GONE);
					}
                }
			}
		});
	}

	/***********************************************************************************************************/

	/**
	 * 计算图表坐标数据 分时
	 */
	public void calacCoordinatesPoint(StockDetailChartBean autoCompleteStockDetailChartBean) {
		TimeSharingBean mTimeSharingBean = (TimeSharingBean) autoCompleteStockDetailChartBean;
		mSimpleChartView.calacCoordinatesValues(mTimeSharingBean);
		if (isQQQH) { // 判断是否港期
			mQQQHChartService.calacTimeChartCoordinatesValues(mTimeSharingBean, Float.valueOf(mTimeSharingBean.getYMaxPrice()),
					Float.valueOf(mTimeSharingBean.getYMinPrice()), Float.valueOf(mTimeSharingBean.getYMaxTurnover()));
		} else {
			mServiceChart.calacTimeChartCoordinatesValues(mTimeSharingBean, Float.valueOf(mTimeSharingBean.getYMaxPrice()), Float.valueOf(mTimeSharingBean
					.getYMinPrice()), Float.valueOf(mTimeSharingBean.getYMaxTurnover()));
		}
		mSimpleChartView.setCoordinatesValues(mTimeSharingBean);
	}

	/**
	 * 计算图表坐标数据 K线
	 */
	public void calacCoordinatesCandle(StockDetailChartBean autoCompleteStockDetailChartBean) {
		KLineBean kLineBean = (KLineBean) autoCompleteStockDetailChartBean;
		mSimpleChartView.calacCoordinatesValues(kLineBean);
		if (isQQQH) { // 判断是否港期
			mQQQHChartService.calacCandleChartCoordinatesValues(mSimpleChartView.getDrawCandleIndex(), mSimpleChartView.getCandleShowNums(),
					kLineBean, Float.valueOf(kLineBean.getYMaxPrice()), Float.valueOf(kLineBean.getYMinPrice()), Float.valueOf(kLineBean
							.getYMaxTurnover()));
		} else {
			mServiceChart.calacCandleChartCoordinatesValues(mSimpleChartView.getDrawCandleIndex(), mSimpleChartView.getCandleShowNums(), kLineBean,
					Float.valueOf(kLineBean.getYMaxPrice()), Float.valueOf(kLineBean.getYMinPrice()), Float.valueOf(kLineBean.getYMaxTurnover()));
		}

		mSimpleChartView.setCoordinatesValues(kLineBean);
	}

	@Override
	public void setTheme() {
	}

	/***********************************************************************************************************/
	/******************************************* getter setter ***************************************************/
	public String getType() {
		return mType;
	}

	@Override
	public String getName() {
		return "横屏图表";
	}

	public TimeSharingBean getTimeSharingBean() {
		return timeSharingBean;
	}

	public KLineBean getkLineBean() {
		return kLineBean;
	}

	public StockDetailChartServiceParam getServiceParam() {
		return mServiceParam;
	}

	public StockDetailChartServiceImpl getServiceChart() {
		return mServiceChart;
	}

	public int getTypeInt() {
		return typeInt;
	}

	public void setTypeInt(int typeInt) {
		this.typeInt = typeInt;
	}

	public SimpleChartView getSimpleChartView() {
		return mSimpleChartView;
	}

	public LinearLayout getmSelectLL() {
		return mSelectLL;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public LinearLayout getL2FmContainer() {
		return l2FmContainer;
	}

	public int getLastCount() {
		return lastCount;
	}

	public void setLastCount(int lastCount) {
		this.lastCount = lastCount;
	}

	public HandicapDetailsParam getParam() {
		return mParam;
	}

	public QQQHChartServiceImpl getmQQQHChartService() {
		return mQQQHChartService;
	}

	public void setmQQQHChartService(QQQHChartServiceImpl mQQQHChartService) {
		this.mQQQHChartService = mQQQHChartService;
	}

	public boolean isMinKshowNow() {
		return isMinKshowNow;
	}

	public void setIsMinKshowNow(boolean isMinKshowNow) {
		this.isMinKshowNow = isMinKshowNow;
	}

	public MorePopWindow getPopWindow() {
		return minPOPWindow;
	}

	public LinearLayout getmMALL() {
		return mMALL;
	}

	public void setmMALL(LinearLayout mMALL) {
		this.mMALL = mMALL;
	}

	public boolean isKcb() {
		return isKcb;
	}

	@Override
	public void setKcb(boolean isKcb) {
		this.isKcb = isKcb;
	}

	public int getChartType() {
		return currentChartType;
	}

	public void setChartType(int chartType) {
		this.currentChartType = chartType;
	}

	public int getRORType() {
		return RORType;
	}

	public void setRORType(int rORType) {
		RORType = rORType;
	}

	public int getSumViewChartType() {
		return sumViewChartType;
	}

	public void setSumViewChartType(int sumViewChartType) {
		this.sumViewChartType = sumViewChartType;
	}

	public float getTempTurnover() {
		return tempTurnover;
	}

	public void setTempTurnover(float tempTurnover) {
		this.tempTurnover = tempTurnover;
	}

	public TextView getVolumTv() {
		return mVolumTv;
	}

	public int getColor() {
		return color;
	}

	@Override
	public void setColor(int color) {
		this.color = color;
	}

	public TextView getNoRehabilitationTv() {
		return mNoRehabilitationTv;
	}

	public StockDetailChartBean getNewStockDetailChartBean() {
		return newStockDetailChartBean;
	}

	/**
	 * 重置请求数据的count和lastCount
	 */
	public void resetRequestCount(boolean isReset) {
		if (isReset) {
			count = 300;
			lastCount = 0;
		}
	}

	/**
	 * 设置是否显示加载层
	 *
	 * @param isDisPlayShowLoading
	 *            是否显示加载层
	 */
	public void setDisplayShowLoading(boolean isDisPlayShowLoading) {
		isDisplayShowLoading = isDisPlayShowLoading;
	}

	public int getEarlierVIewID() {
		return earlierVIewID;
	}

	public void setEarlierVIewID(int earlierVIewID) {
		this.earlierVIewID = earlierVIewID;
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onFragmentResume() {
		if ("true".equals(QuotationConfigUtils.getConfigValue("IS_PUSH")) && needReload) {
			needReload = false;
			if (getChartType() == 0 && horizontalFenshiRB.isChecked()) {
				needExpandBoot = true;
				mController.loadFenshi();
			}
		}

		if (mStockDetailPanKouService != null)
			mStockDetailPanKouService.onResume();

		if(checkType == 3 && AccountInfoUtil.isCapitalLogin(getContext())) {
			checkType = 0;
			queryHoldingData();
		}
	}

	@Override
	public void onFragmentPause() {
		needReload = true;
		if (isExpandStock) {
			mServiceChart.stopTimer(TIMER_EXPAND);
		}
		EventBus.getDefault().post(new CostLineEvent(isVisibleCostLine, costPrice,checkType));

		if (mQQQHPanKouServiceImpl != null)
			mQQQHPanKouServiceImpl.onStop();
	}

	/**
	 * Highlights the tapped adjustment option and grays the other two; any other view id changes
	 * nothing.
	 */
	public void ChangeRehabilitationTvColor(View v) {
		int mSelectedColor = mActivity.getResources().getColor(R.color.color_blue_main);
		int mUnSelectColor = mActivity.getResources().getColor(R.color.text_color_gray_important);
		if (v.getId() == R.id.fragment_chart_horizontal_no_rehabilitation) {
			mNoRehabilitationTv.setTextColor(mSelectedColor);
			mBeforeRehabilitationTv.setTextColor(mUnSelectColor);
			mAfterRehabilitationTv.setTextColor(mUnSelectColor);
		} else if (v.getId() == R.id.fragment_chart_horizontal_before_rehabilitation) {
			mNoRehabilitationTv.setTextColor(mUnSelectColor);
			mBeforeRehabilitationTv.setTextColor(mSelectedColor);
			mAfterRehabilitationTv.setTextColor(mUnSelectColor);
		} else if (v.getId() == R.id.fragment_chart_horizontal_after_rehabilitation) {
			mNoRehabilitationTv.setTextColor(mUnSelectColor);
			mBeforeRehabilitationTv.setTextColor(mUnSelectColor);
			mAfterRehabilitationTv.setTextColor(mSelectedColor);
		}
	}

	/**
	 * Highlights the tapped indicator and grays the other seven. Only the volume branch also marks
	 * its view selected; the other branches change color only.
	 */
	public void ChangeIndexTvColor(View v) {
		int mSelectedColor = mActivity.getResources().getColor(R.color.color_blue_main);
		int mUnSelectColor = mActivity.getResources().getColor(R.color.text_color_gray_important);
		if (v.getId() == R.id.fragment_chart_horizontal_VOLUM) {// 成交量
			mVolumTv.setTextColor(mSelectedColor);
			mVolumTv.setSelected(true);
			mKDJTv.setTextColor(mUnSelectColor);
			mMACDTv.setTextColor(mUnSelectColor);
			mDMITv.setTextColor(mUnSelectColor);
			mWRTv.setTextColor(mUnSelectColor);
			mOBVTv.setTextColor(mUnSelectColor);
			mRSITv.setTextColor(mUnSelectColor);
			mBOLLTv.setTextColor(mUnSelectColor);
		} else if (v.getId() == R.id.fragment_chart_horizontal_KDJ) {
			mVolumTv.setTextColor(mUnSelectColor);
			mKDJTv.setTextColor(mSelectedColor);
			mMACDTv.setTextColor(mUnSelectColor);
			mDMITv.setTextColor(mUnSelectColor);
			mWRTv.setTextColor(mUnSelectColor);
			mOBVTv.setTextColor(mUnSelectColor);
			mRSITv.setTextColor(mUnSelectColor);
			mBOLLTv.setTextColor(mUnSelectColor);
		} else if (v.getId() == R.id.fragment_chart_horizontal_MACD) {
			mVolumTv.setTextColor(mUnSelectColor);
			mKDJTv.setTextColor(mUnSelectColor);
			mMACDTv.setTextColor(mSelectedColor);
			mDMITv.setTextColor(mUnSelectColor);
			mWRTv.setTextColor(mUnSelectColor);
			mOBVTv.setTextColor(mUnSelectColor);
			mRSITv.setTextColor(mUnSelectColor);
			mBOLLTv.setTextColor(mUnSelectColor);
		} else if (v.getId() == R.id.fragment_chart_horizontal_DMI) {
			mVolumTv.setTextColor(mUnSelectColor);
			mKDJTv.setTextColor(mUnSelectColor);
			mMACDTv.setTextColor(mUnSelectColor);
			mDMITv.setTextColor(mSelectedColor);
			mWRTv.setTextColor(mUnSelectColor);
			mOBVTv.setTextColor(mUnSelectColor);
			mRSITv.setTextColor(mUnSelectColor);
			mBOLLTv.setTextColor(mUnSelectColor);
		} else if (v.getId() == R.id.fragment_chart_horizontal_WR) {
			mVolumTv.setTextColor(mUnSelectColor);
			mKDJTv.setTextColor(mUnSelectColor);
			mMACDTv.setTextColor(mUnSelectColor);
			mDMITv.setTextColor(mUnSelectColor);
			mWRTv.setTextColor(mSelectedColor);
			mOBVTv.setTextColor(mUnSelectColor);
			mRSITv.setTextColor(mUnSelectColor);
			mBOLLTv.setTextColor(mUnSelectColor);
		} else if (v.getId() == R.id.fragment_chart_horizontal_OBV) {
			mVolumTv.setTextColor(mUnSelectColor);
			mKDJTv.setTextColor(mUnSelectColor);
			mMACDTv.setTextColor(mUnSelectColor);
			mDMITv.setTextColor(mUnSelectColor);
			mWRTv.setTextColor(mUnSelectColor);
			mOBVTv.setTextColor(mSelectedColor);
			mRSITv.setTextColor(mUnSelectColor);
			mBOLLTv.setTextColor(mUnSelectColor);
		} else if (v.getId() == R.id.fragment_chart_horizontal_RSI) {
			mVolumTv.setTextColor(mUnSelectColor);
			mKDJTv.setTextColor(mUnSelectColor);
			mMACDTv.setTextColor(mUnSelectColor);
			mDMITv.setTextColor(mUnSelectColor);
			mWRTv.setTextColor(mUnSelectColor);
			mOBVTv.setTextColor(mUnSelectColor);
			mRSITv.setTextColor(mSelectedColor);
			mBOLLTv.setTextColor(mUnSelectColor);
		} else if (v.getId() == R.id.fragment_chart_horizontal_BOLL) {
			mVolumTv.setTextColor(mUnSelectColor);
			mKDJTv.setTextColor(mUnSelectColor);
			mMACDTv.setTextColor(mUnSelectColor);
			mDMITv.setTextColor(mUnSelectColor);
			mWRTv.setTextColor(mUnSelectColor);
			mOBVTv.setTextColor(mUnSelectColor);
			mRSITv.setTextColor(mUnSelectColor);
			mBOLLTv.setTextColor(mSelectedColor);
		}
	}

	/**
	 * Applies the same selected state to all eight indicator views.
	 */
	public void setSelect(boolean isSelect) {
		mVolumTv.setSelected(isSelect);
		mKDJTv.setSelected(isSelect);
		mMACDTv.setSelected(isSelect);
		mDMITv.setSelected(isSelect);
		mWRTv.setSelected(isSelect);
		mOBVTv.setSelected(isSelect);
		mRSITv.setSelected(isSelect);
		mBOLLTv.setSelected(isSelect);
	}

	/**
	 * Applies the selected state only to volume, KDJ, BOLL and MACD.
	 */
	public void setSelectVol(boolean isSelect) {
		mVolumTv.setSelected(isSelect);
		mKDJTv.setSelected(isSelect);
		mBOLLTv.setSelected(isSelect);
		mMACDTv.setSelected(isSelect);
	}

	/**
	 * Marks the stock as Kcb, which switches time-sharing to the expanded chart type and a
	 * longitude count of 6. The chart is reloaded only when time-sharing is the current, checked
	 * view.
	 */
	public void onEventMainThread(KCBUpdateEvent event) {
		isKcb = true;
		if (getChartType() == 0 && horizontalFenshiRB.isChecked()) {
			if (mServiceChart != null) {
				mServiceChart.setExpandStock(true);
			}
			// Passing true reloads time sharing as a fresh request, so setChartData switches to the
			// expanded chart type.
			getHorizonChartData(0, true);
		}
	}

	/**
	 * After the push connection is restored in push mode, the current time-sharing view is
	 * reloaded through the controller with needExpandBoot false.
	 */
	public void onEventMainThread(OnHQPushReconnectEvent event) {
		if("true".equals(QuotationConfigUtils.getConfigValue("IS_PUSH"))){
			if (getChartType() == 0 && horizontalFenshiRB.isChecked()) {
				needExpandBoot = false;
				mController.loadFenshi();
			}
		}
	}
}
