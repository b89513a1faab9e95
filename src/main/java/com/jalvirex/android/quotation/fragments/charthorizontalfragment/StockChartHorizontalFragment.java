/*
 * Drives a landscape security-detail screen. It reads the code, market and type from the fragment
 * arguments and builds two families of services: a chart, quote and trade-detail service for
 * stocks, and QQQH counterparts that are used when the numeric type is 67 to 70. Each view
 * (intraday, five-day, day/week/month K, minute K, order book) is requested through
 * getHorizonChartData or the loaders it calls. Chart results flow through setChartData or
 * setQQQHChartData, then coordinate calculation, showChartData and loadingFinish, which toggle the
 * loading, error, MA and indicator panels. When IS_PUSH is "false", service observers deliver
 * updates; EventBus events merge pushed ticks into the held beans. count/lastCount page K history
 * 300 bars at a time, and ChartType_2 tells push handlers which view is active.
 */
package com.jalvirex.android.quotation.fragments.charthorizontalfragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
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
import com.avoscloud.leanchatlib.event.FenshiMarketDataEvent;
import com.avoscloud.leanchatlib.event.HandicapDetailDataEvent;
import com.avoscloud.leanchatlib.event.PushPankouDataEvent;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.obdatro.imaster.beans.trade.StockBean;
import com.obdatro.imaster.event.KCBUpdateEvent;
import com.obdatro.imaster.event.OnHQPushReconnectEvent;
import com.obdatro.imaster.net.BaseParser;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.obdatro.imaster.util.log.Logger;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.DateUtils;
import com.obdatro.imaster.utils.StockMarketUtil;
import com.obdatro.imaster.utils.StringUtils;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.adapters.DealDetailsAdapter;
import com.jalvirex.android.quotation.controllers.StockChartHorizontalFragmentController;
import com.jalvirex.android.quotation.events.CostLineEvent;
import com.jalvirex.android.quotation.fragments.BasicStockDetailHorizontailFragment;
import com.jalvirex.android.quotation.fragments.chartfragments.FenShiChartFragment;
import com.jalvirex.android.quotation.fragments.chartfragments.ParserExpandStock;
import com.jalvirex.android.quotation.views.LoadingMoreListView;
import com.jalvirex.android.quotation.views.MorePopWindow;
import com.jalvirex.android.quotation.views.MyView;
import com.jalvirex.android.quotation.views.quotationchartviews.SimpleChartView;
import com.jalvirex.aqf.bean.DealDetailsBean;
import com.jalvirex.aqf.bean.ItemData;
import com.jalvirex.aqf.bean.KLineBean;
import com.jalvirex.aqf.bean.RowItemData;
import com.jalvirex.aqf.bean.StockDetailChartBean;
import com.jalvirex.aqf.bean.StockDetailPanKouBean;
import com.jalvirex.aqf.bean.TimeSharingBean;
import com.jalvirex.aqf.bean.parameter.HandicapDetailsParam;
import com.jalvirex.aqf.bean.parameter.StockDetailChartServiceParam;
import com.jalvirex.aqf.bean.parameter.StockDetailPanKouServiceParam;
import com.jalvirex.aqf.services.DealDetailsServiceImp;
import com.jalvirex.aqf.services.IDataChangeObserver;
import com.jalvirex.aqf.services.QQQHChartServiceImpl;
import com.jalvirex.aqf.services.QQQHDealDetailsServiceImp;
import com.jalvirex.aqf.services.QQQHPanKouServiceImpl;
import com.jalvirex.aqf.services.StockDetailChartServiceImpl;
import com.jalvirex.aqf.services.StockPanKouServiceImpl;
import com.jalvirex.aqf.utils.BondTypeUtil;
import com.jalvirex.aqf.utils.NumberUtils;
import com.jalvirex.aqf.utils.PankouUtil;
import com.jalvirex.aqf.utils.QuotationConfigUtils;
import com.jalvirex.aqf.utils.StockTypeHelper;
import com.jalvirex.aqf.utils.TimeSharingUtil;
import com.jalvirex.aqf.utils.ToastUtils;
import com.jalvirex.quotation_chart.utils.CostLineColorEvent;
import com.jalvirex.quotation_chart.viewbeans.CandleLine;
import com.jalvirex.quotation_chart.viewbeans.CostLine;
import com.jalvirex.quotation_chart.viewbeans.Histogram;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 描述: 横版个股详情
 */

public class StockChartHorizontalFragment extends BasicStockDetailHorizontailFragment implements LoadingMoreListView.DynamicListViewListener {

    /**
     * Crosshair readout row for K-line bars (time, open, high, low, close, change, volume).
     * crossLineShowCallBack shows it for a KLineBean and crossLineHideCallBack hides it again
     * together with the intraday row.
     */
    private LinearLayout mCandleLL;
    private RadioGroup mRadioGroup;
    /**
     * Passed to getExpandStock from the intraday reset path in getChartData; when true, a
     * successful extension fetch starts the 30-second extension timer. initViews and
     * onFragmentResume set it to true before loadFenshi, and a push reconnect sets it to false so
     * the reload does not start a second timer.
     */
    public boolean needExpandBoot = false;
    /**
     * Set in initObject only when the numeric type is 67, 68, 69 or 70. Almost every request,
     * observer and coordinate step branches on it to choose the QQQH services over the stock
     * services.
     */
    private boolean isQQQH;// 是否期权
    /**
     * Taken from the stockExpand argument. It enables the extended-session intraday path: the
     * expand chart type, six longitude lines, the bars fetch in getExpandStock and the polling
     * timer.
     */
    private boolean isExpandStock = false;

    /**
     * Key under which the chart service keeps the extension polling timer; getExpandStock and
     * onFragmentPause stop the timer by the same key, so all three places must use this constant.
     */
    private static final String TIMER_EXPAND = "horizontal_expand";

    /**
     * A page after the first that returns fewer rows than this makes the tick list report that no
     * more data exists; onRefreshOrMore sends it as the page size.
     */
    private static int PAGE_NUM = 16; // 每页条数

    /**
     * Built in initObject and handed to setListeners as the handler for every registered view; the
     * load calls in initViews, the popup and the push handlers go through it. onDestroy clears it,
     * and the minute-K push branch then returns early.
     */
    private StockChartHorizontalFragmentController mController = null;

    private StockDetailChartServiceImpl mServiceChart = null;
    /**
     * One parameter object is shared by the stock and the QQQH chart services. Its service type is
     * the value that responses, observers and loadingFinish read back to decide which chart is
     * current, so every loader sets it before requesting.
     */
    private StockDetailChartServiceParam mServiceParam = null;
    private SimpleChartView mSimpleChartView = null;

    private RadioButton horizontalFenshiRB, horizontalWuriRB, horizontalPankouRB,
            horizontalDayKRB, horizontalWeekKRB, horizontalMonthKRB, horizontalMinKRB;

    private View mRadioChartLine;
    /**
     * Created once by initMinPOP. Its four tabs map to view codes 9, 10, 11 and 12 (5, 15, 30 and
     * 60 minutes).
     */
    private MorePopWindow minPOPWindow = null;
    private boolean isMinKshowNow = false;
    /**
     * The tab that was active before the minute popup opened: 0 intraday, 1 order book, 2
     * five-day, 3 day K, 4 week K, 5 month K, 6 minute K. changRadioButtonLive re-checks the radio
     * for this value, and showMinPOP skips unchecking when it is 6.
     */
    private int earlierVIewID = 0;
    private LinearLayout mHandicapDetailsLayout = null;

    /**
     * 加载布局
     */
    private LinearLayout mLoading = null, mLoadingError = null;
    private ProgressBar mProgressBar = null;

    private DealDetailsServiceImp mDealDetailsServiceImp = null;
    /**
     * The most recent stock-side detail request parameter. getHandicapDetailsData and
     * getHandicapDetailsDataTab store it, the deal-details observer reuses it for polled data, and
     * the order-book push handler passes it to showHandicapDetailsData.
     */
    private HandicapDetailsParam mParam = null;
    private RadioGroup mHandicapDetailsRg = null;
    private View mRadioHandicapDetailsLine = null;
    private MyView mHandicapLv = null;
    /**
     * Trade-tick list paged by onRefreshOrMore. It starts hidden and the first type-4 response
     * swaps it in place of mHandicapLv.
     */
    private LoadingMoreListView mDetailsLv = null;
    // P1 盘口适配
    private MyView mHandicapLvP1 = null;
    private MyView mDetaillsLvp1 = null;
    private MyView mDetaillsLvp2 = null;

    private StockPanKouServiceImpl mStockDetailPanKouService = null;
    private StockDetailPanKouServiceParam stockDetailPanKouServiceParam = null;

    /**
     * Holds four parallel lists (price, buy/sell mark, volume, time) that must stay equal in
     * length; every path that inserts here, whether paging or push, adds to all four together.
     */
    private DealDetailsAdapter mDealDetailsAdapter = null;

    /**
     * When false, reset chart requests skip the full loading overlay. Push-driven minute-K reloads
     * turn it off, and the KCB reload turns it off for one request and then restores it.
     */
    private boolean isDisplayShowLoading = true;

    /**
     * Current page of the deal-detail list, starting at 1. onRefreshOrMore increments it before
     * requesting, the failure callback steps it back, and page 1 is treated as a refresh that
     * clears the adapter.
     */
    public int pages = 1;
    /**
     * Latest five-level order book: ten prices and ten volumes ordered sell 5 down to sell 1, then
     * buy 1 up to buy 5. The order-book push handler overwrites its lists in place.
     */
    private DealDetailsBean detailsBean;

    /**
     * Latest trade-tick bean. The tick push handler ignores every event until this is non-null.
     */
    private DealDetailsBean dealBean;
    /**
     * Cost-line state: 0 means holdings not yet queried, 1 queried and not held, 2 cost price
     * known, 3 the login screen was opened and the query should run on the next resume. It is also
     * posted in CostLineEvent on pause.
     */
    private int checkType = 0;

    /**
     * Guards onRefreshOrMore so only one load-more request is in flight. Both callbacks of
     * getHandicapDetailsDataTab clear it; on delayed pages it stays set until the 500 ms post
     * runs.
     */
    private boolean LoadingMore = false;
    private QQQHDealDetailsServiceImp mQQQHDealDetailsServiceImp = null;
    private HandicapDetailsParam mQQQHParam = null;
    private QQQHPanKouServiceImpl mQQQHPanKouServiceImpl = null;
    private StockDetailPanKouServiceParam stockQQQHDetailPanKouServiceParam = null;
    private QQQHChartServiceImpl mQQQHChartService = null;

    private LinearLayout mTimeLL = null;
    private TextView mTimeTv = null, mTimePriceTv = null, mTimeUpDownTv = null, mTimeVolumeTv = null, mTimeAveragePrice = null;

    private TextView mCandleTimeTv = null, mCandleMaxPriceTv = null, mCandleOpenPriceTv = null, mCandleLowPriceTv = null,
            mCandleClosePriceTv = null, mCandleUpDownTv = null, mCandleVolumeTv = null;
    private LinearLayout mPhAmountLL = null;
    private TextView mCandlePHVolumeTv = null;

    private String mName = "";
    private String mCode = "";
    private String mMarket = "";
    private String mType = "";
    /**
     * Numeric form of mType used by the many type switches; -1 until initObject converts it.
     */
    private int typeInt = -1;

    /**
     * Number of K-line bars requested. It starts at 300 and grows by 300 on each page load (300,
     * 600, 900, …); resetRequestCount puts it back to 300.
     */
    private int count = 300;
    /**
     * Offset sent with count; 0 on reset and increased by 300 together with count on each page
     * load.
     */
    private int lastCount = 0;

    private StockDetailChartBean stockDetailChartBean; // 接口返回解析的的要显示的数据

    /**
     * True while a K-line request is a load-more page rather than a reset. setChartData then keeps
     * the current chart type instead of choosing it again.
     */
    private boolean isPageLoad = false;

    private float tempTurnover = 0;
    /**
     * Adjustment mode sent as fqtype by getRORChartData; -1 until setRORType is called.
     */
    public int RORType = -1;
    /**
     * Active view code: 0 intraday, 1 five-day, 2–4 day/week/month K, 5 order book, 9–12 minute K.
     * Push handlers switch on it before touching data, and it starts at 5 until initViews sets the
     * real view.
     */
    public int ChartType_2 = 5;

    /**
     * Decoded lazily by getBitmapBypmark and recycled in onDestroy; the same applies to buyBitmap.
     */
    private Bitmap sellBitmap = null;
    private Bitmap buyBitmap = null;
    private LinearLayout mMALL, mMa5LL, mMa10LL, mMa20LL, mMa60LL;

    private LinearLayout mSelectLL;// K线底部MA和指标栏
    private LinearLayout mRehabilitation;//复权
    private View mLineView;//复权上的分界线
    private TextView mNoRehabilitationTv;//不复权
    private TextView mBeforeRehabilitationTv;//前复权
    private TextView mAfterRehabilitationTv;//后复权

    private TextView mVolumTv;//成交量
    private TextView mKDJTv;//KDJ
    private TextView mMACDTv;//MACD
    private TextView mDMITv;//DMI
    private TextView mWRTv;//WR
    private TextView mBOLLTv;//BOLL
    private TextView mOBVTv;//OBV
    private TextView mRSITv;//RSI

    /**
     * Selects the indicator that showKlineDf draws below the K chart: 4 KDJ, 5 MACD, 6 DMI, 7 WR,
     * 8 OBV, 9 BOLL, 10 RSI. The initial value 3 matches none of these, so no indicator is
     * computed until it is changed.
     */
    private int sumViewChartType = 3;
    /**
     * The option_average preferences. initViews reads the kdj, macd and boll flags, each
     * defaulting to true when the key is absent.
     */
    private SharedPreferences mSettingPreferences;
    /**
     * Holding cost drawn as the cost line. It comes from the costLinePrice argument (0 when
     * absent) or from a holdings query.
     */
    private float costPrice;
    private boolean isVisibleCostLine;
    private TextView costPriceTv, costLineTv;

    private StockDetailChartBean newStockDetailChartBean; // android发起的解析过的的K线数据
    private KLineBean kLineBean; // 更新的K线bean
    private TimeSharingBean timeSharingBean;
    /**
     * Copy of the base intraday bean with extension points appended by getExpandStock.
     * getNewStockDetailChartBean prefers it while it is set, and setTodayPoint clears it.
     */
    private TimeSharingBean localtimeSharingBean = null;
    /**
     * Set on every pause; on the next resume in push mode it triggers one intraday reload and is
     * cleared again.
     */
    private boolean needReload;
    /**
     * Stored so setChartData can merge the last matching push into a fresh request result.
     */
    private JSONObject pushData; // 分时推送数据
    /**
     * Initial view code from the arguments, defaulting to 0; initViews switches on it to choose
     * the first load.
     */
    private int serviceType;
    private int color_2;
    /**
     * Counts extension timer ticks. Any value above zero also means a timer is already running, so
     * bootExpandTimer with no points returns without starting another.
     */
    private int expandInterval = 0;
    private TextView mMa60Tv;
    private TextView mMa20Tv;
    private TextView mMa10Tv;
    private TextView mMa5Tv;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Observers were attached in initObject only when IS_PUSH is "false", so they are detached
        // under the same condition and for the same service family.
        if (QuotationConfigUtils.getConfigValue("IS_PUSH").equals("false")) {
            if (isQQQH) {
                if (mQQQHChartService != null) {
                    mQQQHChartService.unRegistDataObserver(mChartObserver);
                }
                if (mQQQHPanKouServiceImpl != null) {
                    mQQQHPanKouServiceImpl.unRegistDataObserver(mQuotationObserver);
                }
                if (mQQQHDealDetailsServiceImp != null) {
                    mQQQHDealDetailsServiceImp.unRegistDataObserver(mDealDetailsObserver);
                }
            } else {
                if (mDealDetailsServiceImp != null) {
                    mDealDetailsServiceImp.unRegistDataObserver(mDealDetailsObserver);
                }
                if (mStockDetailPanKouService != null) {
                    mStockDetailPanKouService.unRegistDataObserver(mQuotationObserver);
                }
                if (mServiceChart != null) {
                    mServiceChart.unRegistDataObserver(mChartObserver);
                }
            }
        }

        // initObject creates all six services regardless of type or push mode, so all six are
        // passed to reMoveQuntationService here.
        QuotationConfigUtils.reMoveQuntationService(mServiceChart);
        QuotationConfigUtils.reMoveQuntationService(mDealDetailsServiceImp);
        QuotationConfigUtils.reMoveQuntationService(mStockDetailPanKouService);
        QuotationConfigUtils.reMoveQuntationService(mQQQHDealDetailsServiceImp);
        QuotationConfigUtils.reMoveQuntationService(mQQQHPanKouServiceImpl);
        QuotationConfigUtils.reMoveQuntationService(mQQQHChartService);

        // The minute-K branch of the intraday push handler checks mController for null and returns
        // when it has been cleared here.
        mController = null;
        mServiceChart = null;
        mServiceParam = null;
        mHandicapDetailsLayout = null;
        detailsBean = null;
        dealBean = null;
        mDealDetailsServiceImp = null;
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

        // Both bitmaps are only created by getBitmapBypmark; recycling and nulling them lets a
        // later call decode fresh copies.
        if (buyBitmap != null) {
            buyBitmap.recycle();
            buyBitmap = null;
        }
        if (sellBitmap != null) {
            sellBitmap.recycle();
            sellBitmap = null;
        }

        if (mSimpleChartView != null) {
            mSimpleChartView.destroy();
            mSimpleChartView = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chart_horizontal_layout, null);
        // Registration is checked first so a re-created view does not register the fragment twice;
        // onDestroyView unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Order matters: views must be bound before anything uses them, initObject reads arguments
        // and builds services and the controller, initData fills the service parameters,
        // setListeners needs the controller, and initViews starts the first load only after the
        // parameters are ready.
        findViews(view);
        initObject();
        initData();
        setListeners();
        initViews();
        setTheme();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Reads the launch arguments, so getArguments must return a bundle. Missing keys fall back to
     * Bundle defaults: costLinePrice 0, isVisibleCostLine false, checkType 0, serviceType 0.
     */
    private void initObject() {
        Bundle bundle = getArguments();
        mName = bundle.getString("stockName");
        mMarket = bundle.getString("stockMarket");
        mCode = bundle.getString("stockCode");
        mType = bundle.getString("stockType");
        isKcb = bundle.getBoolean("isKcb", false);
        isExpandStock = bundle.getBoolean("stockExpand", false);
        serviceType = bundle.getInt("serviceType", 0);
        costPrice = bundle.getFloat("costLinePrice");
        isVisibleCostLine = bundle.getBoolean("isVisibleCostLine");
        checkType = bundle.getInt("checkType");

        typeInt = NumberUtils.getIntValue(mType);
        // Types 67, 68, 69 and 70 route every later step to the QQQH services.
        if (typeInt == 69 || typeInt == 68 || typeInt == 67 || typeInt == 70) {//商品
            isQQQH = true;
        }

        mSettingPreferences = getActivity().getSharedPreferences("option_average", Context.MODE_PRIVATE);

        mController = new StockChartHorizontalFragmentController(this, mActivity);

        mServiceParam = new StockDetailChartServiceParam();
        // The third argument is true for expand stocks, KCB or bonds; the same three conditions
        // later pick six longitude lines and the expand chart type, so they must stay in step.
        mServiceChart = new StockDetailChartServiceImpl(mActivity, true, this.isExpandStock || isKcb || BondTypeUtil.isBond(getSubType()));
        stockDetailPanKouServiceParam = new StockDetailPanKouServiceParam();
        mStockDetailPanKouService = new StockPanKouServiceImpl(mActivity);
        mDealDetailsServiceImp = new DealDetailsServiceImp(mActivity);

        mDealDetailsAdapter = new DealDetailsAdapter(mActivity);
        mQQQHPanKouServiceImpl = new QQQHPanKouServiceImpl(mActivity);
        mQQQHChartService = new QQQHChartServiceImpl(mActivity);
        stockQQQHDetailPanKouServiceParam = new StockDetailPanKouServiceParam();
        mQQQHDealDetailsServiceImp = new QQQHDealDetailsServiceImp(mActivity);
        // Observers are attached only in polling mode (IS_PUSH "false"); otherwise updates reach
        // the fragment through the EventBus handlers below.
        if (QuotationConfigUtils.getConfigValue("IS_PUSH").equals("false")) {
            if (isQQQH) {// 商品的服务
                this.mQQQHChartService.registDataObserver(this.mChartObserver);
                this.mQQQHPanKouServiceImpl.registDataObserver(this.mQuotationObserver);
                this.mQQQHDealDetailsServiceImp.registDataObserver(this.mDealDetailsObserver);
            } else {
                this.mDealDetailsServiceImp.registDataObserver(this.mDealDetailsObserver);
                this.mStockDetailPanKouService.registDataObserver(this.mQuotationObserver);
                this.mServiceChart.registDataObserver(this.mChartObserver);
            }
        }
    }

    @Override
    protected void findViews(View view) {

        mRadioGroup = (RadioGroup) view.findViewById(R.id.fragment_chart_horizontal_radiogroup);
        horizontalFenshiRB = (RadioButton) mRadioGroup.findViewById(R.id.fragment_chart_horizontal_radio_fenshi);
        horizontalWuriRB = (RadioButton) mRadioGroup.findViewById(R.id.fragment_chart_horizontal_radio_five_fenshi);
        horizontalPankouRB = (RadioButton) mRadioGroup.findViewById(R.id.fragment_chart_horizontal_radio_pankou);
        horizontalDayKRB = (RadioButton) mRadioGroup.findViewById(R.id.fragment_chart_horizontal_radio_dayk);
        horizontalWeekKRB = (RadioButton) mRadioGroup.findViewById(R.id.fragment_chart_horizontal_radio_weekk);
        horizontalMonthKRB = (RadioButton) mRadioGroup.findViewById(R.id.fragment_chart_horizontal_radio_monthk);
        horizontalMinKRB = (RadioButton) mRadioGroup.findViewById(R.id.fragment_chart_horizontal_radio_minthk);

        mRadioChartLine = view.findViewById(R.id.fragment_chart_horizontal_radio_line);
        mSimpleChartView = (SimpleChartView) view.findViewById(R.id.fragment_chart_horizontal_chartview);

        /**
         * 加载中及加载失败的提示
         */
        mLoading = (LinearLayout) view.findViewById(R.id.fragment_chart_horizontal_chart_layout_loading);
        mLoadingError = (LinearLayout) view.findViewById(R.id.fragment_chart_horizontal_chart_layout_loading_error);
        mProgressBar = (ProgressBar) view.findViewById(R.id.fragment_chart_horizontal_chart_layout_progressbar);

        // 盘口P1适配
        mDetaillsiss = (LinearLayout) view.findViewById(R.id.fragment_chart_horizontal_handicap_details_ll2);
        mHandicapLvP1 = (MyView) view.findViewById(R.id.fragment_chart_horizontal_handicap_lv2);
        mDetaillsLvp1 = (MyView) view.findViewById(R.id.fragment_chart_horizontal_details_lv3);
        mDetaillsLvp2 = (MyView) view.findViewById(R.id.fragment_chart_horizontal_details_lv2);

        /**
         * 成交明细 listView
         */
        mHandicapDetailsLayout = (LinearLayout) view.findViewById(R.id.fragment_chart_horizontal_handicap_details_ll);
        mHandicapDetailsRg = (RadioGroup) view.findViewById(R.id.fragment_chart_horizontal_handicap_details_rg);
        mRadioHandicapDetailsLine = view.findViewById(R.id.fragment_chart_horizontal_handicap_details_line);
        mHandicapLv = (MyView) view.findViewById(R.id.fragment_chart_horizontal_handicap_lv);
        // The order book starts visible and the tick list hidden; the first tick page swaps them.
        mHandicapLv.setVisibility(View.VISIBLE);
        // 盘口详情
        mDetailsLv = (LoadingMoreListView) view.findViewById(R.id.fragment_chart_horizontal_details_lv);
        mDetailsLv.setVisibility(View.GONE);
        // The fragment itself handles load-more pulls through onRefreshOrMore.
        mDetailsLv.setOnRefreshListener(this);

        /**
         * 时间段，分时和五日K
         */
        mTimeLL = (LinearLayout) view.findViewById(R.id.fragment_chart_horizontal_time_ll);
        mTimeTv = (TextView) view.findViewById(R.id.fragment_chart_horizontal_time_tv);
        mTimePriceTv = (TextView) view.findViewById(R.id.fragment_chart_horizontal_time_price_tv);
        mTimeUpDownTv = (TextView) view.findViewById(R.id.fragment_chart_horizontal_time_up_down_tv);
        mTimeVolumeTv = (TextView) view.findViewById(R.id.fragment_chart_horizontal_time_volume_tv);
        mTimeAveragePrice = (TextView) view.findViewById(R.id.fragment_chart_horizontal_time_average_price_tv);

        /**K线布局多汇总一个时间显示*/
        mCandleLL = (LinearLayout) view.findViewById(R.id.fragment_chart_horizontal_candle_ll);
        mCandleTimeTv = (TextView) view.findViewById(R.id.fragment_chart_horizontal_candle_time_tv);
        mCandleMaxPriceTv = (TextView) view.findViewById(R.id.fragment_chart_horizontal_candle_max_price_tv);
        mCandleOpenPriceTv = (TextView) view.findViewById(R.id.fragment_chart_horizontal_candle_open_tv);
        mCandleLowPriceTv = (TextView) view.findViewById(R.id.fragment_chart_horizontal_candle_low_price_tv);
        mCandleClosePriceTv = (TextView) view.findViewById(R.id.fragment_chart_horizontal_candle_close_price_tv);
        mCandleUpDownTv = (TextView) view.findViewById(R.id.fragment_chart_horizontal_candle_up_down_tv);
        mCandleVolumeTv = (TextView) view.findViewById(R.id.fragment_chart_horizontal_candle_olume_tv);

        // 盘后成交量适配
        mPhAmountLL = (LinearLayout) view.findViewById(R.id.fragment_chart_horizontal_ph_amount_ll); // 父容器
        mCandlePHVolumeTv = (TextView) view.findViewById(R.id.fragment_chart_horizontal_candle_ph_olume_tv);

        /**
         * 底部MA布局
         */
        mMALL = (LinearLayout) view.findViewById(R.id.fragment_chart_horizontal_chart_layout_ma_ll);
        mMa5LL = (LinearLayout) view.findViewById(R.id.fragment_chart_horizontal_chart_layout_ma5_ll);
        mMa10LL = (LinearLayout) view.findViewById(R.id.fragment_chart_horizontal_chart_layout_ma10_ll);
        mMa20LL = (LinearLayout) view.findViewById(R.id.fragment_chart_horizontal_chart_layout_ma20_ll);
        mMa60LL = (LinearLayout) view.findViewById(R.id.fragment_chart_horizontal_chart_layout_ma60_ll);
        costPriceTv = (TextView) view.findViewById(R.id.tv_horizontal_cost_price);
        costLineTv = (TextView) view.findViewById(R.id.tv_horizontal_cost_line);


        mMa5Tv = (TextView) view.findViewById(R.id.fragment_chart_horizontal_chart_layout_ma5_tv);
        mMa10Tv = (TextView) view.findViewById(R.id.fragment_chart_horizontal_chart_layout_ma10_tv);
        mMa20Tv = (TextView) view.findViewById(R.id.fragment_chart_horizontal_chart_layout_ma20_tv);
        mMa60Tv = (TextView) view.findViewById(R.id.fragment_chart_horizontal_chart_layout_ma60_tv);

        /**
         * K线选择指标的栏目
         */
        mSelectLL = (LinearLayout) view.findViewById(R.id.fragment_chart_horizontal_select_ll);
        mRehabilitation = (LinearLayout) view.findViewById(R.id.fragment_chart_horizontal_rehabilitation_container);
        mLineView = view.findViewById(R.id.line);
        mNoRehabilitationTv = (TextView) view.findViewById(R.id.fragment_chart_horizontal_no_rehabilitation);
        mBeforeRehabilitationTv = (TextView) view.findViewById(R.id.fragment_chart_horizontal_before_rehabilitation);
        mAfterRehabilitationTv = (TextView) view.findViewById(R.id.fragment_chart_horizontal_after_rehabilitation);

        mVolumTv = (TextView) view.findViewById(R.id.fragment_chart_horizontal_VOLUM);//成交量
        mKDJTv = (TextView) view.findViewById(R.id.fragment_chart_horizontal_KDJ);//KDJ
        mMACDTv = (TextView) view.findViewById(R.id.fragment_chart_horizontal_MACD);//MACD
        mBOLLTv = (TextView) view.findViewById(R.id.fragment_chart_horizontal_BOLL);//BOLL
        mDMITv = (TextView) view.findViewById(R.id.fragment_chart_horizontal_DMI);//DMI
        mWRTv = (TextView) view.findViewById(R.id.fragment_chart_horizontal_WR);//WR
        mOBVTv = (TextView) view.findViewById(R.id.fragment_chart_horizontal_OBV);//OBV
        mRSITv = (TextView) view.findViewById(R.id.fragment_chart_horizontal_RSI);//RSI
        // Volume is the initially selected indicator tab.
        mVolumTv.setSelected(true);
        // The popup is built here so the minute tab can open it on its first tap.
        initMinPOP();
    }

    /**
     * Converts dp to pixels and rounds half up by adding 0.5 before truncation; for example 20 dp
     * at density 2.625 gives 52.5 + 0.5 = 53 px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    public boolean isKcb() {
        return isKcb;
    }

    @Override
    public void setKcb(boolean kcb) {
        isKcb = kcb;
    }

    /**
     * 初始化弹出的5分钟,15分钟...布局
     */
    public void initMinPOP() {
        // Built only once; later calls keep the existing window and its callbacks.
        if (minPOPWindow == null) {
            minPOPWindow = new MorePopWindow(_mActivity);
            minPOPWindow.setTabText("5分钟", "15分钟", "30分钟", "60分钟");
            minPOPWindow.setPopWindowCallback(new MorePopWindow.PopWindowCallback() {
                @Override
                public void onSelectTab0() {
                    // Each tab sets its view code (9 to 12) before loading so push handlers and
                    // crosshair formatting see the minute view, checks and relabels the minute
                    // radio, forces the loading overlay, and hides the cost line because it is not
                    // shown on minute charts.
                    setChartType(9);
                    horizontalMinKRB.setChecked(true);
                    horizontalMinKRB.setText("5分钟");
                    setDisplayShowLoading(true);
                    mController.loadMinK(9);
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
                    setDisplayShowLoading(true);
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
                    setDisplayShowLoading(true);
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
                    setDisplayShowLoading(true);
                    mController.loadMinK(12);
                    updateCostLine(false);
                    if (minPOPWindow != null && minPOPWindow.isShowing()) {
                        minPOPWindow.dismiss();
                    }
                }

                @Override
                public void onWindowDismiss() {
                }
            });
        }
    }

    @Override
    protected void initViews() {
        // 判断是哪个页面跳转过来的
        switch (serviceType) {
            // Every case sets ChartType_2 before loading, because responses, push handlers and the
            // crosshair readout all read it.
            case 0:
                setChartType(0);
                horizontalFenshiRB.setChecked(true);
                needExpandBoot = true; // 启动分时请求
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
                // closeMinPOP dismisses any open popup and then labels the minute radio with the
                // short text, here "5分".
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
            default:
                break;
        }

        // Touch handling and double buffering are enabled before any data arrives.
        mSimpleChartView.setSupportTouchEvent(true);
        mSimpleChartView.setIsDoubleBuffer(true);
        mSimpleChartView.setDrawCJLAndPHL(isKcb());
        mPhAmountLL.setVisibility(isKcb() ? View.VISIBLE : View.GONE); // 科创版显示盘后成交量
        // Types 7, 15, 66 and 71 lose the order-book panel and its tab; types 98, 99 and 67 to 70
        // lose the five-day tab.
        switch (typeInt) {
            case 7:
            case 15:
            case 66:
            case 71:
                mHandicapDetailsLayout.setVisibility(View.GONE);
                ((RadioButton) mRadioGroup.findViewById(R.id.fragment_chart_horizontal_radio_pankou)).setVisibility(View.GONE);
                break;
            case 98:
            case 99:
            case 67:
            case 68:
            case 69:
            case 70:
                ((RadioButton) mRadioGroup.findViewById(R.id.fragment_chart_horizontal_radio_five_fenshi)).setVisibility(View.GONE);
                break;
            default:
                break;
        }

        // The minute-K tab becomes visible only for SH, SZ and HK markets and only when
        // IS_SHOW_MIN_K_LINE is "true"; otherwise it keeps its layout visibility.
        if (mMarket.equals("SH") || mMarket.equals("SZ") || mMarket.equals("HK")) {
            if (QuotationConfigUtils.getConfigValue("IS_SHOW_MIN_K_LINE").equals("true")) {
                horizontalMinKRB.setVisibility(View.VISIBLE);
            }
        }

        // MA legend entries follow the chart view's own 5/10/20/60 switches.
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
        // Indicator tabs follow saved preferences; a missing key counts as enabled.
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

        // The cost-line button is offered only for types "0" and "9", and only the day-K start
        // view draws the line itself.
        if ("0".equals(mType) || "9".equals(mType)) {
            costLineTv.setVisibility(View.VISIBLE);
            // 日K显示成本线，其余隐藏
            if (serviceType == 2) {
                updateCostLine();
            } else {
                updateCostLine(false);
            }
        } else {
            costLineTv.setVisibility(View.GONE);
        }

        // Not logged in: checkType becomes 3 and the login screen opens, so onFragmentResume runs
        // the query afterwards. Logged in: 0 runs the holdings query, 1 only repeats the "not
        // held" toast, 2 toggles the line.
        costLineTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                    intent.setClassName(getActivity(), "com.torvotra.ui.mine.LoginCapitalActivity");
                    startActivity(intent);
                }
            }
        });
    }

    private void queryHoldingData() {
        HashMap<String, String> params = NetUtils.getTradeNormalParams(getActivity());
        // Request code for the holdings query; the results array of the reply is scanned for this
        // security.
        params.put("funcNo", "301503");
        showLoadingDialog();
        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), params, new INetCallback<BaseParser>() {
            @Override
            public void onOk(BaseParser reponse) {
                dismissLoadingDialog();
                JSONObject data = reponse.getData();
                if (data != null && data.has("results")) {
                    try {
                        JSONArray results = data.getJSONArray("results");
                        int size = results.length();
                        for (int i = 0; i < size; i++) {
                            JSONObject result = results.getJSONObject(i);
                            if (result != null) {
                                String stock_code = result.optString("stock_code");
                                String exchange_type = result.optString("exchange_type");
                                // A holding matches on exact stock code plus the market code
                                // derived from exchange_type, with the market compared ignoring
                                // case.
                                String marketcode = StockMarketUtil.getMarketcode(exchange_type, stock_code);
                                if (mCode.equals(stock_code) && mMarket.equalsIgnoreCase(marketcode)) {
                                    String cost_price = result.optString("cost_price");
                                    if (!StringUtils.isEmpty(cost_price)) {
                                        // Float.parseFloat throws on non-numeric text; the catch
                                        // below only logs, and checkType then keeps its previous
                                        // value.
                                        costPrice = Float.parseFloat(cost_price);
                                        checkType = 2;
                                        isVisibleCostLine = true;
                                        updateCostLine();
                                        // The first matching holding with a non-empty cost price
                                        // wins.
                                        break;
                                    }
                                }
                            }
                        }
                        // No match, or matches with empty cost_price only, marks the security as
                        // not held so later taps just show the toast.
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
            public void onFail(BaseParser baseParser) {
                dismissLoadingDialog();
                // Stops the toast when the fragment is no longer attached to an activity.
                if (getActivity() == null) return;
                ToastUtils.Toast(getActivity(), "您的网络暂时不通");
            }
        }, new BaseParser());
    }

    /**
     * When CostLine.isShowType allows the type, the chart always receives the cost-line call,
     * visible or not, and the price label and button style follow isVisibleCostLine; otherwise
     * only the button is hidden.
     */
    private void updateCostLine() {
        boolean showType = CostLine.isShowType(mType);
        if (showType) {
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
     * false hides both labels and removes the line without changing isVisibleCostLine, so a later
     * call with true restores the user's choice.
     */
    public void updateCostLine(boolean shouldUpdate) {
        if (shouldUpdate) {
            updateCostLine();
        } else {
            costPriceTv.setVisibility(View.GONE);
            costLineTv.setVisibility(View.GONE);
            mSimpleChartView.addCostLineView(false, costPrice);
        }
    }

    @Override
    protected void initData() {
        // Commodity parameters go to the QQQH services; the chart parameter also carries the code
        // as id, and the quote service receives it as instrumentID.
        if (isQQQH) {
            stockQQQHDetailPanKouServiceParam.setStockCode(mCode);
            stockQQQHDetailPanKouServiceParam.setStockMarket(this.mMarket);
            stockQQQHDetailPanKouServiceParam.setStockType(this.mType);

            // Field ids requested from the quote service; each family asks for its own list.
            List<Integer> fieldList = new ArrayList<>();
            fieldList.add(24);
            fieldList.add(9);
            fieldList.add(26);
            fieldList.add(8);
            fieldList.add(4);
            fieldList.add(10);
            fieldList.add(11);
            fieldList.add(14);
            fieldList.add(17);
            fieldList.add(60);
            stockQQQHDetailPanKouServiceParam.setFieldList(fieldList);
            this.mQQQHPanKouServiceImpl.setDetailParam(this.stockQQQHDetailPanKouServiceParam);
            Parameter params = new Parameter();
            params.addParameter("instrumentID", this.mCode);
            mQQQHPanKouServiceImpl.setmParameter(params);
            this.mServiceParam.setId(this.mCode);
            this.mServiceParam.setStockCode(mCode);
            this.mServiceParam.setStockMarket(this.mMarket);
            // Integer.parseInt throws when mType is not numeric, so the type argument must be a
            // number.
            this.mServiceParam.setStockType(Integer.parseInt(this.mType));
            // Five latitude lines by default; setQQQHSimpleChart may later change both counts per
            // trading session.
            this.mServiceParam.setLatitudeNums(5);
            this.mQQQHChartService.setDetailParam(this.mServiceParam);
        } else {
            stockDetailPanKouServiceParam.setStockCode(this.mCode);
            stockDetailPanKouServiceParam.setStockMarket(this.mMarket);
            stockDetailPanKouServiceParam.setStockType(this.mType);

            List<Integer> fieldList = new ArrayList<>();
            fieldList.add(1);
            fieldList.add(2);
            fieldList.add(3);
            fieldList.add(17);
            fieldList.add(9);
            fieldList.add(12);
            fieldList.add(10);
            fieldList.add(11);
            fieldList.add(6);
            fieldList.add(25);
            fieldList.add(56);
            fieldList.add(14);
            fieldList.add(8);
            this.mServiceParam.setStockCode(this.mCode);
            this.mServiceParam.setStockMarket(this.mMarket);
            this.mServiceParam.setStockType(Integer.parseInt(this.mType));
            this.mServiceParam.setLatitudeNums(5);
            this.mServiceChart.setDetailParam(this.mServiceParam);
            this.mServiceChart.setType(Integer.parseInt(this.mType));
            stockDetailPanKouServiceParam.setFieldList(fieldList);
            mStockDetailPanKouService.setDetailParam(stockDetailPanKouServiceParam);
        }
    }

    /**
     * 平日请求
     */
    private void getData() {
        // Requests tick details (type 1) and then the order book (type 0). Both calls store their
        // parameter in mParam, so mParam ends as the type-0 one that the push handler needs.
        HandicapDetailsParam detailsParam = new HandicapDetailsParam();
        detailsParam.setServiceType(1);
        getHandicapDetailsDataTab(detailsParam);
        // 盘口数据请求
        HandicapDetailsParam detailsParam2 = new HandicapDetailsParam();
        detailsParam2.setServiceType(0);
        getHandicapDetailsDataTab(detailsParam2);
    }

    /**
     * 商品请求
     */
    public void getQHHHData() {
        // Same two requests for commodities through the QQQH detail service; unlike getData this
        // path does not change mParam.
        getMXData();
        getQHHHWDData();
    }

    /**
     * 明细数据
     */
    public void getMXData() {
        HandicapDetailsParam detailsParam = new HandicapDetailsParam();
        detailsParam.setServiceType(1);
        getQQQHHandicapDetailsDataTab(detailsParam);
    }

    /**
     * 委单数据
     */
    public void getQHHHWDData() {
        HandicapDetailsParam detailsParam2 = new HandicapDetailsParam();
        detailsParam2.setServiceType(0);
        getQQQHHandicapDetailsDataTab(detailsParam2);
    }

    /**
     * 期权明细列表
     *
     * @param param
     */
    public void getQQQHHandicapDetailsDataTab(final HandicapDetailsParam param) {
        // The code is also sent as id for the QQQH detail service.
        param.setStockCode(this.mCode);
        param.setMarket(this.mMarket);
        param.setId(this.mCode);
        mQQQHDealDetailsServiceImp.getDataList(param, new ICallBack() {
            @Override
            public void successCallBack(Object result) {
                // Failures are ignored, so the panels keep their previous data.
                showHandicapDetailsDataTab(param, result);
            }

            @Override
            public void failCallBack(String errCode, String errMsg) {
            }
        });
    }

    /**
     * 委单数据
     */
    public void getHandicapDetailsData() {
        // Order-book request only. Results go to showHandicapDetailsData, which fills mHandicapLv,
        // while the Tab variant fills the P1 view.
        final HandicapDetailsParam detailsParam = new HandicapDetailsParam();
        detailsParam.setServiceType(0);
        if (isQQQH) {//商品
            mParam = detailsParam;
            detailsParam.setStockCode(this.mCode);
            detailsParam.setMarket(this.mMarket);
            detailsParam.setId(this.mCode);
            mQQQHDealDetailsServiceImp.getDataList(detailsParam, new ICallBack() {
                @Override
                public void successCallBack(Object result) {
                    showHandicapDetailsData(detailsParam, result);
                }

                @Override
                public void failCallBack(String errCode, String errMsg) {
                }
            });

        } else {
            mParam = detailsParam;
            //设置股票代码和市场，通过 DealDetailsParam 传入 DealDetailsServiceImp
            detailsParam.setStockCode(mCode);
            detailsParam.setMarket(mMarket);
            mDealDetailsServiceImp.getDataList(detailsParam, new ICallBack() {
                @Override
                public void successCallBack(Object result) {
                    showHandicapDetailsData(detailsParam, result);
                }

                @Override
                public void failCallBack(String errCode, String errMsg) {
                }
            });
        }
    }

    /**
     * 平日委单数据
     *
     * @param param
     */
    public void getHandicapDetailsDataTab(final HandicapDetailsParam param) {
        mParam = param;
        //设置股票代码和市场，通过 DealDetailsParam 传入 DealDetailsServiceImp
        param.setStockCode(mCode);
        param.setMarket(mMarket);
        mDealDetailsServiceImp.getDataList(param, new ICallBack() {
            @Override
            public void successCallBack(final Object result) {
                // Load-more pages (type 4, page above 1) are shown after a 500 ms delay;
                // LoadingMore stays true until then and blocks another pull.
                if (param.getServiceType() == 4 && pages > 1) {//加载更多明细
                    // A Handler built without arguments posts to the Looper of the thread that
                    // runs this callback.
                    Handler handler = new Handler();
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            showHandicapDetailsDataTab(param, result);
                            LoadingMore = false;
                        }
                    };
                    // 延迟0.5秒
                    handler.postDelayed(runnable, 500);
                } else {
                    showHandicapDetailsDataTab(param, result);
                    LoadingMore = false;
                }
            }

            @Override
            public void failCallBack(String errCode, String errMsg) {
                // Failure clears the flag and steps a load-more page back, so the next pull
                // retries the same page.
                if (param.getServiceType() == 4 && pages > 1) {
                    pages--;
                }
                LoadingMore = false;
            }
        });
    }

    /**
     * 平日成交明细
     *
     * @param param
     * @param result
     */
    public void showHandicapDetailsDataTab(HandicapDetailsParam param, Object result) {
        if (result == null) {
            return;
        }
        // Only type 0 (order book) and type 4 (tick page) render anything; other types fall
        // through to loadingFinish.
        int serviceType = param.getServiceType();
        //如果返回盘口
        if (serviceType == 0) {
            if (!(result instanceof DealDetailsBean)) {
                return;
            }
            detailsBean = (DealDetailsBean) result;
            if (detailsBean != null) {
                try {
                    double yesterdayPrice;
                    yesterdayPrice = detailsBean.getYesterdayPrice();
                    ArrayList<RowItemData> list = new ArrayList<>();
                    // Rows 0 to 4 are sells labelled 卖5 down to 卖1 (5 − i), rows 5 to 9 are buys
                    // 买1 to 买5 (i − 4); for example i = 7 gives 买3. Both lists need ten entries,
                    // or get throws and the catch skips the update.
                    for (int i = 0; i < 10; i++) {
                        if (i < 5) {
                            RowItemData row = new RowItemData();
                            row.setBitmap(null);
                            ArrayList<ItemData> itemDataList = new ArrayList<>();
                            ItemData item = new ItemData();
                            item.setContent("卖" + (5 - i));
                            item.setTextColor(getResources().getColor(R.color.black));
                            itemDataList.add(item);
                            ItemData item1 = new ItemData();
                            String format = NumberUtils.format(String.valueOf(detailsBean.getDealPriceList().get(i)), Integer.valueOf(mType), "--");
                            item1.setContent(format);
                            int color = showPriceValueColor(detailsBean.getDealPriceList().get(i), yesterdayPrice);
                            item1.setTextColor(color);
                            itemDataList.add(item1);
                            ItemData item2 = new ItemData();
                            String format2 = PankouUtil.getVolume(detailsBean.getDealAmountList().get(i), "--");
                            item2.setContent(format2);
                            item2.setTextColor(getResources().getColor(R.color.black));
                            itemDataList.add(item2);
                            row.setItemDataList(itemDataList);
                            list.add(row);
                        } else {
                            RowItemData row = new RowItemData();
                            row.setBitmap(null);
                            ArrayList<ItemData> itemDataList = new ArrayList<>();
                            ItemData item = new ItemData();
                            item.setContent("买" + (i - 4));
                            item.setTextColor(getResources().getColor(R.color.black));
                            itemDataList.add(item);
                            ItemData item1 = new ItemData();
                            String format1 = NumberUtils.format(String.valueOf(detailsBean.getDealPriceList().get(i)), Integer.valueOf(mType), "--");
                            item1.setContent(format1);
                            int color = showPriceValueColor(detailsBean.getDealPriceList().get(i), yesterdayPrice);
                            item1.setTextColor(color);
                            itemDataList.add(item1);
                            ItemData item2 = new ItemData();
                            String format2 = PankouUtil.getVolume(detailsBean.getDealAmountList().get(i), "--");
                            item2.setContent(format2);
                            item2.setTextColor(getResources().getColor(R.color.black));
                            itemDataList.add(item2);
                            row.setItemDataList(itemDataList);
                            list.add(row);
                        }
                    }
                    mHandicapLvP1.setRowData(list);
                    // The divider after row 5 separates the sell half from the buy half.
                    mHandicapLvP1.showDivLineIndex(5);
                    mHandicapLvP1.notifyDateSetChanged();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        //如果返回成交明细
        else if (serviceType == 4) {
            if (!(result instanceof DealDetailsBean)) {
                return;
            }

            dealBean = (DealDetailsBean) result;
            // The first tick page swaps the order book out for the tick list.
            mDetailsLv.setVisibility(View.VISIBLE);
            mHandicapLv.setVisibility(View.GONE);
            //如果是刷新
            if (this.pages == 1) {
                mDealDetailsAdapter.getDealPriceList().clear();
                mDealDetailsAdapter.getDealMarkList().clear();
                mDealDetailsAdapter.getDealHandAmountList().clear();
                mDealDetailsAdapter.getDealTimeList().clear();
                mDealDetailsAdapter.setType(Integer.valueOf(mType));
                mDealDetailsAdapter.setYesterdayPrice(dealBean.getYesterdayPrice());
            }

            // Each page is inserted at index 0, so earlier pages end up above later ones; the four
            // lists are prepended together to stay aligned.
            mDealDetailsAdapter.getDealPriceList().addAll(0, dealBean.getDealPriceList());
            mDealDetailsAdapter.getDealMarkList().addAll(0, dealBean.getDealMarkList());
            mDealDetailsAdapter.getDealHandAmountList().addAll(0, dealBean.getDealHandAmountList());
            mDealDetailsAdapter.getDealTimeList().addAll(0, dealBean.getDealTimeList());
            // 明细请求之后
            if (mDetailsLv != null && mDetailsLv.getAdapter() == null) {
                mDetailsLv.setAdapter(mDealDetailsAdapter);
                mDetailsLv.setSelection(dealBean.getDealTimeList().size() - 1);
            } else {
                mDetailsLv.setSelection(dealBean.getDealTimeList().size() - 1);
                mDealDetailsAdapter.notifyDataSetChanged();
            }

            // After page 1, a page shorter than PAGE_NUM ends paging; for example 9 rows on page 3
            // calls doneNoData, while any page 1 only finishes the refresh.
            if (pages > 1 && dealBean.getDealPriceList() != null && dealBean.getDealPriceList().size() < PAGE_NUM) {
                mDetailsLv.doneNoData();
            } else {
                mDetailsLv.doneRefresh();
            }
        }
        // Runs for every non-null result, including ones of other types, and hides the loading
        // overlays.
        loadingFinish();
    }

    /**
     * 显示盘口明细的 ListView 的颜色
     *
     * @param data
     * @param yesData
     * @return
     */
    private int showPriceValueColor(double data, double yesData) {
        int redColor = getResources().getColor(R.color.btn_color_red);
        int greenColor = getResources().getColor(R.color.btn_color_green);
        int blackColor = getResources().getColor(R.color.black);
        int colorValue = data > yesData ? redColor : data < yesData ? greenColor : blackColor;
        return colorValue;
    }

    /**
     * pmark 0 maps to the buy icon and any other value to the sell icon; each bitmap is decoded
     * once and then reused until onDestroy recycles it.
     */
    private Bitmap getBitmapBypmark(Context context, int pmark) {
        if (pmark == 0) {
            if (buyBitmap == null) {
                buyBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_buy_up);
            }
            return buyBitmap;
        } else {
            if (sellBitmap == null) {
                sellBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_sell_down);
            }
            return sellBitmap;
        }
    }


    /**
     * 平日委单
     *
     * @param param
     * @param result
     */
    public void showHandicapDetailsData(HandicapDetailsParam param, Object result) {
        if (result == null) {
            return;
        }
        // Type 2 only stores the tick bean, type 0 renders the order book into mHandicapLv, and
        // other types are ignored; unlike the Tab variant it never calls loadingFinish.
        if (param.getServiceType() == 2) {
            if (!(result instanceof DealDetailsBean)) {
                return;
            }
            dealBean = (DealDetailsBean) result;
        }
        //如果返回盘口
        else if (param.getServiceType() == 0) {
            if (!(result instanceof DealDetailsBean)) {
                return;
            }
            detailsBean = (DealDetailsBean) result;
            if (detailsBean != null) {
                try {
                    double yesterdayPrice;
                    yesterdayPrice = detailsBean.getYesterdayPrice();
                    ArrayList<RowItemData> list = new ArrayList<RowItemData>();
                    for (int i = 0; i < 10; i++) {
                        if (i < 5) {
                            RowItemData row = new RowItemData();
                            row.setBitmap(null);
                            ArrayList<ItemData> itemDataList = new ArrayList<ItemData>();
                            ItemData item = new ItemData();
                            item.setContent("卖" + (5 - i));
                            item.setTextColor(Color.parseColor("#000000"));
                            itemDataList.add(item);
                            ItemData item1 = new ItemData();
                            String format = NumberUtils.format(String.valueOf(detailsBean.getDealPriceList().get(i)), Integer.valueOf(mType), "--");
                            item1.setContent(format);
                            double data = detailsBean.getDealPriceList().get(i);
                            // Colours here come from PankouUtil.getPriceColor rather than
                            // showPriceValueColor.
                            int color = PankouUtil.getPriceColor(data, yesterdayPrice);
                            item1.setTextColor(color);
                            itemDataList.add(item1);
                            ItemData item2 = new ItemData();
                            String format2 = PankouUtil.getVolume(detailsBean.getDealAmountList().get(i), "--");
                            item2.setContent(format2);
                            item2.setTextColor(Color.parseColor("#000000"));
                            itemDataList.add(item2);
                            row.setItemDataList(itemDataList);
                            list.add(row);
                        } else {
                            RowItemData row = new RowItemData();
                            row.setBitmap(null);
                            ArrayList<ItemData> itemDataList = new ArrayList<ItemData>();
                            ItemData item = new ItemData();
                            item.setContent("买" + (i - 4));
                            item.setTextColor(Color.parseColor("#000000"));
                            itemDataList.add(item);
                            ItemData item1 = new ItemData();
                            String format = NumberUtils.format(String.valueOf(detailsBean.getDealPriceList().get(i)), Integer.valueOf(mType), "--");
                            item1.setContent(format);
                            double data = detailsBean.getDealPriceList().get(i);
                            int color = PankouUtil.getPriceColor(data, yesterdayPrice);
                            item1.setTextColor(color);
                            itemDataList.add(item1);
                            ItemData item2 = new ItemData();
                            String format2 = PankouUtil.getVolume(detailsBean.getDealAmountList().get(i), "--");
                            item2.setContent(format2);
                            item2.setTextColor(Color.parseColor("#000000"));
                            itemDataList.add(item2);
                            row.setItemDataList(itemDataList);
                            list.add(row);
                        }
                    }
                    mHandicapLv.setRowData(list);
                    mHandicapLv.showDivLineIndex(5);
                    mHandicapLv.notifyDateSetChanged();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 为 true 时隐藏成本线，否则按当前状态更新成本线
     *
     * @param shouldUpdate
     */
    public void updateComplexCost(boolean shouldUpdate) {
        // The flag meaning is the reverse of updateCostLine(boolean): true hides the line here,
        // while true shows it there.
        if (shouldUpdate) {
            mSimpleChartView.addCostLineView(false, costPrice);
            costPriceTv.setVisibility(View.GONE);
            costLineTv.setVisibility(View.GONE);
        } else {
            updateCostLine();
        }
    }

    /**
     * 获取图表数据
     *
     * @param type
     * @param isReset 是否重新加载（false 时为分页加载更多）
     */
    public void getHorizonChartData(int type, boolean isReset) {
        // Commodity views: 0 loads the order book and the chart, 2 to 4 the chart only, 5 the
        // detail lists and header quote; codes 1 and 9 to 12 do nothing on this path.
        if (isQQQH) {//商品
            switch (type) {
                case 0:
                    getHandicapDetailsData();
                    getQQQHChartData(type, isReset);
                    break;
                case 2:
                case 3:
                case 4:
                    getQQQHChartData(type, isReset);
                    break;
                case 5:
                    // The service type must become 5 so loadingFinish hides the chart panels for
                    // the order-book page.
                    mServiceParam.setServiceType(type);
                    getQHHHData();
                    getHeadQuotationData();
                    break;
            }
        } else {// 股票/指数
            // Stock views: 1 to 4 and 9 to 12 load the chart only, 5 loads the order-book page,
            // and any other code (intraday 0) also loads the order book unless the type is 7, 15
            // or one that isGGTStock accepts.
            switch (type) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 9:
                case 10:
                case 11:
                case 12:
                    getChartData(type, isReset);
                    break;
                case 5:
                    mServiceParam.setServiceType(type);
                    getData();
                    getHeadQuotationData();
                    break;
                default:
                    getChartData(type, isReset);
                    // 部分类型不显示盘口数据
                    if (typeInt != 7 && typeInt != 15
                            && !StockTypeHelper.isGGTStock(typeInt)) {
                        //获取盘口业务
                        getHandicapDetailsData();
                    }
                    break;
            }
        }
    }

    /**
     * 商品请求图表数据（分时/日K）
     *
     * @param type    K线类型
     * @param isReset 是否重置
     */
    public void getQQQHChartData(int type, boolean isReset) {
        // A reset shows the overlay when enabled; a page load advances count and lastCount by 300.
        isPageLoad = !isReset;
        if (isReset) {
            if (isDisplayShowLoading) {
                showLoading();
            }
        } else {
            // A count of exactly 101 adds one extra to lastCount before the 300 step; for example
            // count 101 and lastCount 0 become 401 and 301.
            if (count == 101) {
                lastCount++;
            }
            count += 300;
            lastCount += 300;
        }
        mServiceParam.setServiceType(type);
        // 设置横显示数目
        switch (type) {
            case 0:
                mServiceParam.setLongitudeNums(5);// 分时
                break;
            case 1:
                mServiceParam.setLongitudeNums(6);// 五日分时
                break;
            case 2:
            case 3:
                mServiceParam.setLongitudeNums(5);// 日K，周K
                mServiceParam.setCount("" + count);// 重置最新的拉取数量
                mServiceParam.setLastCount("" + lastCount);// 重置最新的拉取位置
                break;
            case 4:
                mServiceParam.setLongitudeNums(5);// 月K
                mServiceParam.setCount("" + count);// 重置最新的拉取数量
                mServiceParam.setLastCount("" + lastCount);// 重置最新的拉取位置
                break;
        }
        // A success result goes straight to setQQQHChartData on the callback thread, unlike the
        // stock path, which switches to the UI thread first; a null result only hides the chart's
        // loading pop.
        mQQQHChartService.getDataList(new ICallBack() {
            @Override
            public void successCallBack(Object result) {
                if (result != null) {
                    setQQQHChartData(result);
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
            public void failCallBack(String errCode, String errMsg) {
                showLoadingError();
            }
        });
    }

    /**
     * 请求图表数据
     *
     * @param serviceType
     * @param reset       是否重置
     */
    public void getChartData(final int serviceType, boolean reset) {
        isPageLoad = !reset;
        if (reset) {
            if (isDisplayShowLoading) {
                showLoading();
            }
        } else {
            count += 300;
            lastCount += 300;
        }
        mServiceParam.setServiceType(serviceType);
        // 设置横显示数目
        switch (serviceType) {
            case 0:
                // The same expand, KCB and bond check appears in initObject and setChartData; the
                // three must stay in step.
                if (!isExpandStock && !isKcb && !BondTypeUtil.isBond(getSubType())) {
                    mServiceParam.setLongitudeNums(5);
                } else {
                    mServiceParam.setLongitudeNums(6);//扩展分时
                }
                break;
            case 1:
                mServiceParam.setLongitudeNums(6);// 五日分时
                break;
            case 2:
            case 3:
            case 4:
                mServiceParam.setLongitudeNums(5);// 日K，周K，月K
                mServiceParam.setCount("" + count);// 重置最新的拉取数量
                mServiceParam.setLastCount("" + lastCount);// 重置最新的拉取位置
                break;
            case 9:
            case 10:
            case 11:
            case 12:
                mServiceParam.setLongitudeNums(5);// 分钟K
                mServiceParam.setCount("" + count);// 重置最新的拉取数量
                mServiceParam.setLastCount("" + lastCount);// 重置最新的拉取位置
                break;
        }
        mServiceChart.getDataList(new ICallBack() {
            @Override
            public void successCallBack(final Object result) {
                if (result != null) {
                    // Result handling runs on the UI thread because it touches views.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setChartData(result);
                            // 扩展分时：最后一个点到达扩展时段起点时，拉取扩展分时数据
                            if (isExpandStock && serviceType == 0 && timeSharingBean != null) {
                                int dateSize = timeSharingBean.getDates().size();
                                if (dateSize > 0) {
                                    String date = timeSharingBean.getDates().get(dateSize - 1);
                                    // Points are compared at HH:mm precision through
                                    // getHMShortDate.
                                    boolean equals = getHMShortDate(date).equals(getHMShortDate(FenShiChartFragment.STANDARD_BEGIN_TIME));
                                    if (equals) {
                                        getExpandStock(needExpandBoot);
                                        return;
                                    }
                                }
                            }
                            if (serviceType == 0) {
                                setTodayPoint();
                            }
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
            public void failCallBack(String errCode, String errMsg) {
                showLoadingError();
            }
        });
    }

    /**
     * 扩展分时，获取扩展时段数据
     */
    public void getExpandStock(final boolean needExpandBoot) {
        JSONObject object = new JSONObject();
        NetUtils.addToken(object, getActivity());
        // The bars URL ends with market then code; for example market SH and code 600000 give
        // bars/SH600000.
        String url = NetUtils.getPledgeUrl() + "bars/" + mMarket + mCode;
        NetUtils.doVolleyRequest(url, object, new INetCallback<ParserExpandStock>() {
            @Override
            public void onOk(ParserExpandStock resp) {
                if (resp.getCode() == 0) {
                    TimeSharingBean time = resp.getTimeSharingBean();
                    // With no extension data or no base intraday bean, the base series is drawn
                    // and the timer is started from the session start, unless a timer is already
                    // counting.
                    if (time == null || timeSharingBean == null) {
                        setTodayPoint();
                        bootExpandTimer(null);
                        return;
                    }
                    int size = timeSharingBean.getDates().size();
                    String today = timeSharingBean.getDates().get(size - 1);
                    // Once the base series has gone past the extension start, polling stops and
                    // only the base series is drawn.
                    if (getHMShortDate(today).after(getHMShortDate(FenShiChartFragment.STANDARD_BEGIN_TIME))) {// 已越过扩展时段起点
                        mServiceChart.stopTimer(TIMER_EXPAND);
                        setTodayPoint();
                        return;
                    }
                    // 合并扩展数据
                    List<String> dates = time.getDates();
                    ArrayList<String> averages = time.getAverages();
                    ArrayList<String> prices = time.getPrices();
                    List<Histogram.HistogramBean> turnovers = time.getTurnovers();
                    try {
                        // Extension points are appended to localtimeSharingBean, taken from
                        // timeSharingBean.clone(), and the chart is drawn from it;
                        // getNewStockDetailChartBean returns it while it is set.
                        localtimeSharingBean = timeSharingBean.clone();
                        localtimeSharingBean.getDates().addAll(dates);
                        localtimeSharingBean.getAverages().addAll(averages);
                        localtimeSharingBean.getPrices().addAll(prices);
                        localtimeSharingBean.getTurnovers().addAll(turnovers);
                        mSimpleChartView.setPriceData(localtimeSharingBean);//设置界面数据
                        calacCoordinatesPoint(localtimeSharingBean);//计算显示
                        showChartData();
                        // Only a fetch with needExpandBoot true starts polling, counted from the
                        // last extension point.
                        if (needExpandBoot) {
                            bootExpandTimer(dates);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    setTodayPoint();
                }
            }

            @Override
            public void onFail(ParserExpandStock resp) {
                setTodayPoint();
            }
        }, new ParserExpandStock());
    }

    /**
     * 启动30秒定时器，拉取扩展分时数据
     *
     * @param points 扩展分时的时间点
     */
    private void bootExpandTimer(List<String> points) {
        String time = FenShiChartFragment.STANDARD_BEGIN_TIME;
        // The start time is the last extension point if any, else the session start; with no
        // points and a timer already counting, the method returns.
        if (points != null && points.size() > 0) {
            time = points.get(points.size() - 1);
        } else if (expandInterval > 0) {// 定时器已启动
            return;
        }
        Date start = getHMShortDate(time);
        Date end = getHMShortDate(FenShiChartFragment.STANDARD_END_TIME);
        if (start.before(end)) {
            // The tick budget is the remaining span in 30-second steps; 15 minutes left gives
            // 900000 / 30000 = 30, and the task keeps fetching while expandInterval is at most 30.
            final long longTime = (end.getTime() - start.getTime()) / 30000L;
            // Repeats every 30 seconds under TIMER_EXPAND; each tick fetches with false so it
            // never starts another timer.
            mServiceChart.startTimer(TIMER_EXPAND, getActivity(), new TimerTask() {
                @Override
                public void run() {
                    if (expandInterval <= longTime) {
                        Logger.info("expand hori debug: onRequest timer request" + expandInterval);
                        expandInterval++;
                        getExpandStock(false);
                    }
                }
            }, 30000L);
        }
    }

    /** 获取时分短时间，用于扩展分时的时段判断 */
    private Date getHMShortDate(String time) {
        // Parses only hours and minutes, so values compare by time of day; DateFormat.parse
        // ignores text after the minutes, and null or unparsable input yields null.
        if (time == null) return null;
        Date d = null;
        try {
            SimpleDateFormat dfs = new SimpleDateFormat("HH:mm");
            d = dfs.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d;
    }

    /**
     * 请求复权K线图
     *
     * @param type
     * @param reset 是否重置
     */
    public void getRORChartData(int type, boolean reset) {
        isPageLoad = !reset;
        // Unlike the other loaders, a reset here shows the overlay regardless of
        // isDisplayShowLoading.
        if (reset) {
            showLoading();
        } else {
            count += 300;
            lastCount += 300;
        }
        // Day, week and month (2 or 6, 3 or 7, 4 or 8) map to adjusted service types 6, 7 and 8
        // with RORType as fqtype; any other type keeps the previous service type.
        switch (type) {
            case 2:
            case 6:
                mServiceParam.setServiceType(6);
                mServiceParam.setFqtype(RORType);
                mServiceParam.setLongitudeNums(5);
                mServiceParam.setCount("" + count);// 重置最新的拉取数量
                mServiceParam.setLastCount("" + lastCount);// 重置最新的拉取位置
                break;
            case 3:
            case 7:
                mServiceParam.setServiceType(7);
                mServiceParam.setFqtype(RORType);
                mServiceParam.setLongitudeNums(5);
                mServiceParam.setCount("" + count);// 重置最新的拉取数量
                mServiceParam.setLastCount("" + lastCount);// 重置最新的拉取位置
                break;
            case 4:
            case 8:
                mServiceParam.setServiceType(8);
                mServiceParam.setFqtype(RORType);
                mServiceParam.setLongitudeNums(5);
                mServiceParam.setCount("" + count);// 重置最新的拉取数量
                mServiceParam.setLastCount("" + lastCount);// 重置最新的拉取位置
                break;
        }
        mServiceChart.getDataList(new ICallBack() {
            @Override
            public void successCallBack(Object result) {
                if (result != null) {
                    // setChartData runs on the callback thread on this path.
                    setChartData(result);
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
            public void failCallBack(String errCode, String errMsg) {
                showLoadingError();
            }
        });
    }

    /**
     * 服务返回数据处理
     *
     * @param result
     */
    public void setQQQHChartData(Object result) {
        stockDetailChartBean = (StockDetailChartBean) result;
        int serviceType = this.mServiceParam.getServiceType();
        // Only K types set a chart type here; the intraday chart type comes later from
        // setQQQHSimpleChart.
        switch (serviceType) {
            case 2:
                mSimpleChartView.setChartType(SimpleChartView.ChartType.LANDSPACE_K_DAY);
                break;
            case 3:
                mSimpleChartView.setChartType(SimpleChartView.ChartType.LANDSPACE_K_WEEK);
                break;
            case 4:
                mSimpleChartView.setChartType(SimpleChartView.ChartType.LANDSPACE_K_MONTH);
                break;
        }

        // Intraday beans are stored and drawn after the quote returns (getQQQHTodayQuotationData
        // then setTodayPoint), while K beans are drawn at once.
        if (stockDetailChartBean instanceof TimeSharingBean) {
            timeSharingBean = (TimeSharingBean) stockDetailChartBean;
        } else if (stockDetailChartBean instanceof KLineBean) {
            kLineBean = (KLineBean) stockDetailChartBean;
            showKChartData();
            showKlineDf();
        }

        newStockDetailChartBean = stockDetailChartBean;//指标加载成功
        getQQQHTodayQuotationData();
    }

    /**
     * 根据交易时段设置期权分时的图表类型
     *
     * @param todayPanKouBean
     */
    public void setQQQHSimpleChart(StockDetailPanKouBean todayPanKouBean) {

        final Map dataMap = todayPanKouBean.getDataMap();
        // Key 60 holds session boundaries split by '|', read as minute numbers in start/end pairs;
        // getValue returns "0" when the key is missing, which gives a single value and the default
        // branch.
        String times = getValue(60, dataMap);
        String[] slitstimes = times.split("\\|");

        mQQQHChartService.setTimes(slitstimes);
        int duration = 0;
        int timesSize = slitstimes.length;

        // The pair count picks the longitude lines (5, 7, 9 or 11 for two to five sessions), and
        // the duration sums end minus start for each pair; for example "540|690|810|900" gives
        // (690 − 540) + (900 − 810) = 240.
        switch (timesSize / 2) {
            case 2:
                duration = Integer.parseInt(slitstimes[1]) - Integer.parseInt(slitstimes[0])
                        + (Integer.parseInt(slitstimes[3]) - Integer.parseInt(slitstimes[2]));
                this.mServiceParam.setLatitudeNums(5);
                this.mServiceParam.setLongitudeNums(5);
                break;
            case 3:
                duration = Integer.parseInt(slitstimes[1]) - Integer.parseInt(slitstimes[0]) + (Integer
                        .parseInt(slitstimes[3]) - Integer.parseInt(slitstimes[2])) + (Integer
                        .parseInt(slitstimes[5]) - Integer.parseInt(slitstimes[4]));
                this.mServiceParam.setLatitudeNums(5);
                this.mServiceParam.setLongitudeNums(7);
                break;
            case 4:
                // When the first session ends below its start it is counted across midnight as
                // 1440 − start + end; for example start 1260 and end 150 give 180 + 150 = 330.
                if (Integer.parseInt(slitstimes[1]) < Integer.parseInt(slitstimes[0])) {
                    duration = (1440 - Integer.parseInt(slitstimes[0]) + Integer.parseInt(slitstimes[1])) + (Integer.parseInt(slitstimes[3]) - Integer.parseInt(slitstimes[2])) + (Integer
                            .parseInt(slitstimes[5]) - Integer.parseInt(slitstimes[4])) + (Integer
                            .parseInt(slitstimes[7]) - Integer.parseInt(slitstimes[6]));
                } else {
                    duration = (Integer.parseInt(slitstimes[1]) - Integer.parseInt(slitstimes[0])) + (Integer.parseInt(slitstimes[3]) - Integer.parseInt(slitstimes[2])) + (Integer
                            .parseInt(slitstimes[5]) - Integer.parseInt(slitstimes[4])) + (Integer
                            .parseInt(slitstimes[7]) - Integer.parseInt(slitstimes[6]));
                }
                this.mServiceParam.setLatitudeNums(5);
                this.mServiceParam.setLongitudeNums(9);
                break;
            case 5:
                if (Integer.parseInt(slitstimes[1]) < Integer.parseInt(slitstimes[0])) {
                    duration = (1440 - Integer.parseInt(slitstimes[0]) + Integer.parseInt(slitstimes[1])) + (Integer.parseInt(slitstimes[3]) - Integer.parseInt(slitstimes[2])) + (Integer
                            .parseInt(slitstimes[5]) - Integer.parseInt(slitstimes[4])) + (Integer
                            .parseInt(slitstimes[7]) - Integer.parseInt(slitstimes[6])) + Integer
                            .parseInt(slitstimes[9]) - Integer.parseInt(slitstimes[8]);
                } else {
                    duration = (Integer.parseInt(slitstimes[1]) - Integer.parseInt(slitstimes[0])) + (Integer.parseInt(slitstimes[3]) - Integer.parseInt(slitstimes[2])) + (Integer
                            .parseInt(slitstimes[5]) - Integer.parseInt(slitstimes[4])) + (Integer
                            .parseInt(slitstimes[7]) - Integer.parseInt(slitstimes[6])) + (Integer
                            .parseInt(slitstimes[9]) - Integer.parseInt(slitstimes[8]));
                }
                this.mServiceParam.setLatitudeNums(5);
                this.mServiceParam.setLongitudeNums(11);
                break;
            default:
                // Fewer than two pairs or more than five fall back to 270 minutes without changing
                // the line counts.
                duration = 270;
                break;
        }
        // The total minutes select one of six intraday layouts; any other total leaves the chart
        // type unchanged.
        switch (duration) {
            case 495:
                mSimpleChartView.setChartType(SimpleChartView.ChartType.FF_ONE_DAY4);
                break;
            case 405:
                mSimpleChartView.setChartType(SimpleChartView.ChartType.FF_ONE_DAY3);
                break;
            case 255:
                mSimpleChartView.setChartType(SimpleChartView.ChartType.FF_ONE_DAY2);
                break;
            case 270:
                mSimpleChartView.setChartType(SimpleChartView.ChartType.FF_ONE_DAY);
                break;
            case 375:
                mSimpleChartView.setChartType(SimpleChartView.ChartType.FF_ONE_DAY6);
                break;
            case 585:
                mSimpleChartView.setChartType(SimpleChartView.ChartType.FF_ONE_DAY5);
                break;
        }

    }

    /**
     * 服务返回数据处理
     *
     * @param result
     */
    public void setChartData(Object result) {
        stockDetailChartBean = (StockDetailChartBean) result;
        mSimpleChartView.setmType(Integer.parseInt(mType));
        // The chart type is chosen again only for reset requests; page loads keep the current one.
        if (!isPageLoad) {
            switch (this.mServiceParam.getServiceType()) {
                case 0:
                    // Intraday: types that isGGTStock accepts come first, then the normal layout,
                    // and expand, KCB or bond securities get the expand layout.
                    if (StockTypeHelper.isGGTStock(mType)) {//沪港通分时
                        mSimpleChartView.setChartType(SimpleChartView.ChartType.GGT_ONE_DAY);
                    } else if (!isExpandStock && !isKcb() && !BondTypeUtil.isBond(getSubType())) {
                        mSimpleChartView.setChartType(SimpleChartView.ChartType.AB_ONE_DAY);
                    } else {// 扩展分时
                        mSimpleChartView.setChartType(SimpleChartView.ChartType.AB_ONE_EXPAND_DAY);
                    }
                    break;
                case 1:
                    mSimpleChartView.setChartType(SimpleChartView.ChartType.FIVE_DAY);
                    break;
                case 2:
                case 6:
                    mSimpleChartView.setChartType(SimpleChartView.ChartType.LANDSPACE_K_DAY);
                    break;
                case 3:
                case 7:
                    mSimpleChartView.setChartType(SimpleChartView.ChartType.LANDSPACE_K_WEEK);
                    break;
                case 4:
                case 8:
                    mSimpleChartView.setChartType(SimpleChartView.ChartType.LANDSPACE_K_MONTH);
                    break;
                case 9:
                case 10:
                case 11:
                case 12:
                    // Minute K uses the day-K landscape layout.
                    mSimpleChartView.setChartType(SimpleChartView.ChartType.LANDSPACE_K_DAY);
                    break;
            }
        }

        if (stockDetailChartBean instanceof TimeSharingBean) {
            timeSharingBean = (TimeSharingBean) stockDetailChartBean;
            // The merge holds the bean's lock, the same lock the intraday push handler takes, so a
            // fresh result and a pushed tick are merged one at a time.
            synchronized (timeSharingBean) {
                TimeSharingUtil.mergeRequestAndPush(timeSharingBean, pushData);//合并数据
            }
        } else if (stockDetailChartBean instanceof KLineBean) {
            if (kLineBean != null) {
                kLineBean = null;
            }
            kLineBean = (KLineBean) stockDetailChartBean;
        }

        newStockDetailChartBean = stockDetailChartBean;//指标加载成功

        // Non-intraday results are drawn now; intraday results are drawn by the caller through
        // setTodayPoint or getExpandStock.
        if (this.mServiceParam.getServiceType() != 0 && this.mServiceParam.getServiceType() != 1) {
            showKChartData();
        }
        // The header quote is refreshed after every stock chart result.
        getTodayQuotationData();
    }

    /**
     * 商品的盘口
     */
    public void getQQQHTodayQuotationData() {
        mQQQHPanKouServiceImpl.getDataList(new ICallBack() {
            @Override
            public void successCallBack(Object result) {
                mActivity.showQQQHHeadQuotationData(result);
                int serviceType = mServiceParam.getServiceType();
                // For intraday, the session times in the first quote bean set the chart layout
                // before the last point is drawn.
                if (serviceType == 0) {
                    List<StockDetailPanKouBean> tempBeans = (ArrayList<StockDetailPanKouBean>) result;
                    if (tempBeans.size() > 0) {
                        StockDetailPanKouBean todayPanKouBean = tempBeans.get(0);
                        setQQQHSimpleChart(todayPanKouBean);
                    }
                    // 设置最后一个点
                    setTodayPoint();
                }
            }

            @Override
            public void failCallBack(String errCode, String errMsg) {
            }
        });
    }

    /**
     * Header quote only, from the family's quote service; failures are ignored.
     */
    private void getHeadQuotationData() {
        if (isQQQH) {//商品
            mQQQHPanKouServiceImpl.getDataList(new ICallBack() {
                @Override
                public void successCallBack(Object result) {
                    mActivity.showQQQHHeadQuotationData(result);
                }

                @Override
                public void failCallBack(String errCode, String errMsg) {

                }
            });
        } else {
            mStockDetailPanKouService.getDataList(new ICallBack() {
                @Override
                public void successCallBack(Object result) {
                    mActivity.showHeadQuotationData(result);
                }

                @Override
                public void failCallBack(String errCode, String errMsg) {

                }
            });
        }

    }

    private void getTodayQuotationData() {
        // 获取行情信息的服务
        mStockDetailPanKouService.getDataList(new ICallBack() {
            @Override
            public void successCallBack(Object result) {
                mActivity.showHeadQuotationData(result);
            }

            @Override
            public void failCallBack(String errCode, String errMsg) {

            }
        });
    }

    /**
     * 图表服务观察者
     */
    private IDataChangeObserver mChartObserver = new IDataChangeObserver() {

        @Override
        public void onDataChanged(int type, Object data) {
            // Polled chart updates apply only while the intraday or five-day service type is
            // active; K views ignore them.
            if (data == null) return;
            if (isQQQH) {//商品
                if (mServiceParam.getServiceType() == 0
                        || mServiceParam.getServiceType() == 1) {
                    setQQQHChartData(data);
                }
            } else {
                if (mServiceParam.getServiceType() == 0
                        || mServiceParam.getServiceType() == 1) {// 分时
                    setChartData(data);
                    // 扩展分时：最后一个点到达扩展时段起点时，拉取扩展分时数据
                    if (isExpandStock && timeSharingBean != null) {
                        int dateSize = timeSharingBean.getDates().size();
                        if (dateSize > 0) {
                            String date = timeSharingBean.getDates().get(dateSize - 1);
                            boolean equals = getHMShortDate(date).equals(getHMShortDate(FenShiChartFragment.STANDARD_BEGIN_TIME));
                            if (equals) {
                                getExpandStock(false);
                                return;
                            }
                        }
                    }
                    if (mServiceParam.getServiceType() == 0) {
                        setTodayPoint();
                    }
                }
            }
        }
    };
    /**
     * 委单列表观察者
     */
    private IDataChangeObserver mDealDetailsObserver = new IDataChangeObserver() {

        @Override
        public void onDataChanged(int type, Object data) {
            // Reuses the last request parameter with page 1 and 16 rows, then offers the data to
            // both renderers; each ignores types it does not handle.
            if (mParam != null) {
                mParam.setCurPage(1);
                mParam.setPageNum(16);
                showHandicapDetailsData(mParam, data);
                showHandicapDetailsDataTab(mParam, data);
            }
        }

    };

    /**
     * 行情盘口服务观察者
     */
    private IDataChangeObserver mQuotationObserver = new IDataChangeObserver() {

        @Override
        public void onDataChanged(int type, Object data) {
            // Polled quotes go straight to the hosting activity's header.
            mActivity.showHeadQuotationData(data);
        }
    };
    /**
     * Container of the P1 order-book layout, bound in findViews and exposed through
     * getmDetaillsiss.
     */
    private LinearLayout mDetaillsiss;

    /**
     * 事件处理
     *
     * @param costLineColorEvent
     */
    public void onEvent(CostLineColorEvent costLineColorEvent) {
        // EventBus calls onEvent on the posting thread. INVISIBLE, unlike GONE, keeps the button's
        // layout space while the chart is pressed.
        if (costLineColorEvent != null) {
            if ("0".equals(mType) || "9".equals(mType)) {
                if (costLineColorEvent.isPressed) {
                    costLineTv.setVisibility(View.INVISIBLE);
                } else {
                    costLineTv.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 事件处理
     *
     * @param event
     */
    public void onEventMainThread(HandicapDetailDataEvent event) {
        if (event != null && event.jsonObject != null) {
            // Tick pushes apply on the order-book, intraday and five-day views; other views drop
            // them.
            switch (ChartType_2) {
                case 5:
                case 0:
                case 1:
                    if (dealBean == null)
                        return;
                    try {
                        JSONObject jsonObject = new JSONObject(event.jsonObject);
                        // 判断是否是当前股票
                        String mStockCode = jsonObject.optString("mStockCode");

                        if (mStockCode == null || mStockCode.equals("")) {
                            return;
                        }
                        // Pushes name the security as market plus code, such as SH600000, and only
                        // this screen's security passes.
                        if (!mStockCode.equals(mMarket + mCode))
                            return;

                        String minute = jsonObject.optString("minute");
                        double nowPrice = jsonObject.optDouble("now");
                        int bsFlag = jsonObject.optInt("bsFlag");
                        long thedeal = jsonObject.optLong("thedeal");

                        // A pushed tick is appended at the end of all four lists, while paged
                        // history is prepended.
                        mDealDetailsAdapter.getDealPriceList().add(nowPrice);
                        mDealDetailsAdapter.getDealMarkList().add(bsFlag);
                        mDealDetailsAdapter.getDealHandAmountList().add(thedeal);
                        mDealDetailsAdapter.getDealTimeList().add(PankouUtil.getTime(minute));

                        if (mDetailsLv != null && mDetailsLv.getAdapter() == null) {
                            mDetailsLv.setAdapter(mDealDetailsAdapter);
                            // Auto-scrolls to the newest row only when last visible position + 1
                            // equals count − 1.
                            if ((mDetailsLv.getLastVisiblePosition() + 1) == (mDetailsLv.getCount() - 1)) {
                                mDetailsLv.setSelection(mDealDetailsAdapter.getDealTimeList().size() - 1);
                            }
                        } else {
                            mDealDetailsAdapter.notifyDataSetChanged();
                            if ((mDetailsLv.getLastVisiblePosition() + 1) == (mDetailsLv.getCount() - 1)) {
                                mDetailsLv.setSelection(mDealDetailsAdapter.getDealTimeList().size() - 1);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * 事件处理
     *
     * @param marketDataEvents
     */
    public void onEventMainThread(FenshiMarketDataEvent marketDataEvents) {
        if (marketDataEvents != null && marketDataEvents.jsonObject != null)
            switch (ChartType_2) {
                case 0:
                case 1:
                    try {
                        JSONObject jsonObject = marketDataEvents.jsonObject;
                        // 判断是否是当前股票
                        String mStockCode = jsonObject.optString("mStockCode");
                        if (mStockCode == null || mStockCode.equals("")) {
                            return;
                        }
                        if (!mStockCode.equals(mMarket + mCode))
                            return;
                        // Ignored until a base intraday bean exists to merge into.
                        if (timeSharingBean == null)
                            return;

                        // Stored so a later request result can merge the same push.
                        pushData = marketDataEvents.jsonObject;
                        synchronized (timeSharingBean) {
                            TimeSharingUtil.mergeRequestAndPush(timeSharingBean, pushData);// 合并数据
                        }

                        String minute = jsonObject.optString("minute");

                        // minute becomes time text for the comparisons below; Integer.valueOf
                        // throws on non-numeric text, which the catch swallows.
                        String time = DateUtils.getTimeByMinute(Integer.valueOf(minute));
                        if (isExpandStock) {
                            // 扩展分时下，推送时间与最后一个时间点相同则无需刷新
                            int dateSize = timeSharingBean.getDates().size();
                            if (dateSize > 0) {
                                String date = timeSharingBean.getDates().get(dateSize - 1);
                                if (date != null && time.equals(date)) {
                                    return;
                                }
                            }
                        }
                        // Forces the intraday service type so the draw and loadingFinish treat the
                        // screen as intraday.
                        mServiceParam.setServiceType(0);
                        // 扩展分时：推送时间到达扩展时段起点时，拉取扩展分时数据
                        if (isExpandStock) {
                            // A push at the extension start time fetches the extra session without
                            // starting the timer; any other time just redraws.
                            boolean equals = getHMShortDate(time).equals(getHMShortDate(FenShiChartFragment.STANDARD_BEGIN_TIME));
                            if (equals) {
                                getExpandStock(false);
                            } else {
                                setTodayPoint();
                            }
                        } else {
                            setTodayPoint();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 9:
                case 10:
                case 11:
                case 12:
                    // Minute-K views reload the whole series quietly on each push instead of
                    // merging it.
                    if (mController == null)
                        return;
                    setDisplayShowLoading(false);
                    mController.loadMinK(ChartType_2);
                    break;
            }
    }

    /**
     * 更新每日图表
     */
    private void showKChartData() {
        // kLineBean must be set. Passes candles, MA lines, volume and dates to the chart, then
        // shows the indicator, maps coordinates and redraws.
        mSimpleChartView.setKData(kLineBean.getCandleLineDataList(), kLineBean.getMa5DataList(), kLineBean.getMa10DataList(),
                kLineBean.getMa20DataList(), kLineBean.getMa60DataList(), kLineBean.getTurnovers(), kLineBean.getDates());
        showKlineDf();
        calacCoordinatesCandle(kLineBean);
        showChartData();
    }


    public void showKlineDf() {
        // MA labels follow the current draw index, then the indicator chosen by sumViewChartType
        // is computed from kLineBean and shown; any other code draws none.
        candleLineShowIndexMA(getNewStockDetailChartBean(), this.getSimpleChartView()
                .getDrawCandleIndex());
        switch (this.getSumViewChartType()) {
            case 9:
                this.getSimpleChartView().showBOLLChart(mServiceChart.calcBOLL(kLineBean, 0, 0));
                break;
            case 10:
                this.getSimpleChartView().showRSIChart(mServiceChart.calcRSI(kLineBean));
                break;
            case 4:
                this.getSimpleChartView().showKDJChart(mServiceChart.calcKDJ(kLineBean));
                break;
            case 7:
                this.getSimpleChartView().showWRChart(mServiceChart.calcWR(kLineBean));
                break;
            case 6:
                this.getSimpleChartView().showDMIChart(mServiceChart.calcDMI(kLineBean));
                break;
            case 5:
                this.getSimpleChartView().showMACDChart(mServiceChart.calcMACD(kLineBean));
                break;
            case 8:
                this.getSimpleChartView().showOBVChart(mServiceChart.calcOBV(kLineBean));
                break;
        }
    }


    /**
     * 分时走价到最新点之后的重新绘制图表数据
     */
    private void setTodayPoint() {
        // Draws the base intraday bean, or shows the error panel when none exists.
        if (timeSharingBean != null) {
            mSimpleChartView.setPriceData(timeSharingBean);
            calacCoordinatesPoint(timeSharingBean);
            showChartData();
        } else {
            showLoadingError();
        }
        // The extension copy is always cleared, so getNewStockDetailChartBean falls back to the
        // base data.
        if (localtimeSharingBean != null) {
            localtimeSharingBean = null;
        }


    }

    /**
     * 详情页初始化之后不显示 mSimpleChartView，等计算值实例化之后再显示
     */
    public void showChartData() {
        // The redraw and the loading-pop hide run on the UI thread; loadingFinish then resets the
        // surrounding panels.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mSimpleChartView.invalidateAllView();// 等计算值实例化之后再显示
                mSimpleChartView.hideLoadingPop();
            }
        });
        loadingFinish();
    }

    /**
     * 横屏图表的十字光标销毁回调
     */
    public void crossLineHideCallBack() {
        // Restores the tab bar and resets MA labels to the rightmost visible candle. MA labels
        // are reset only for K-line data, since getCandleLineNewShowNum casts to KLineBean.
        mRadioGroup.setVisibility(View.VISIBLE);
        mTimeLL.setVisibility(View.GONE);
        mCandleLL.setVisibility(View.GONE);
        if (stockDetailChartBean instanceof KLineBean) {
            candleLineShowIndexMA(getNewStockDetailChartBean(),
                    this.getCandleLineNewShowNum());
            // 十字架消失重置参数
            this.getSimpleChartView()
                    .updateTechIndicatrixTitleInfo(getNewStockDetailChartBean(), getCandleLineNewShowNum(),
                            Integer.valueOf(mType));
        }
    }

    /**
     * 横屏图表的十字光标显示回调
     *
     * @param indexValue
     * @param index
     */
    public void crossLineShowCallBack(StockDetailChartBean indexValue, int index) {
        // Volume unit is 股 for types that isGGTStock accepts and 手 otherwise.
        String hand = StockTypeHelper.isGGTStock(mType) ? "股" : "手";
        this.getSimpleChartView()
                .updateTechIndicatrixTitleInfo(getNewStockDetailChartBean(), index, Integer.valueOf(mType), true);
        if (indexValue instanceof TimeSharingBean) {
            mRadioGroup.setVisibility(View.GONE);
            mTimeLL.setVisibility(View.VISIBLE);
            mCandleLL.setVisibility(View.GONE);
            TimeSharingBean timeSharingBean = (TimeSharingBean) indexValue;
            mTimeTv.setText(timeSharingBean.getDates().get(index));
            mTimePriceTv.setText(NumberUtils.format(timeSharingBean.getPrices().get(index), Integer.valueOf(mType)));
            // Price and average are coloured against yesterday's close through changeColor.
            mTimePriceTv.setTextColor(changeColor(timeSharingBean.getPrices().get(index), indexValue.getYesterday()));

            mTimeVolumeTv.setText(NumberUtils.formatToChinese(
                    (int) timeSharingBean.getTurnovers().get(index).getTurnover(), 2, true) + hand);

            mTimeAveragePrice.setText(NumberUtils.format(timeSharingBean.getAverages().get(index), Integer.valueOf(mType)));
            mTimeAveragePrice.setTextColor(changeColor(timeSharingBean.getAverages().get(index), indexValue.getYesterday()));
            // Change percent is (price − yesterday) / yesterday × 100; for example 10.5 against
            // 10.0 gives 5, shown with a leading + in the up colour.
            double calacUpDown = calacUpDown(Float.parseFloat(timeSharingBean.getPrices().get(index)), Float.parseFloat(indexValue.getYesterday())) * 100F;
            String format = NumberUtils.format(calacUpDown, 2, true);
            int upColor = Color.parseColor(QuotationConfigUtils.sPriceUpColor);
            int downColor = Color.parseColor(QuotationConfigUtils.sPriceDownColor);
            int normalColor = Color.parseColor("#666666");

            int color = normalColor;
            String content = "0.0%";
            if (calacUpDown > 0.0) {
                content = "+" + format + "%";
                color = upColor;
            } else if (calacUpDown < 0) {
                content = format + "%";
                color = downColor;
            }
            mTimeUpDownTv.setText(content);
            mTimeUpDownTv.setTextColor(color);
        } else if (indexValue instanceof KLineBean) {
            mRadioGroup.setVisibility(View.GONE);
            mTimeLL.setVisibility(View.GONE);
            mCandleLL.setVisibility(View.VISIBLE);

            KLineBean kLineBean = (KLineBean) indexValue;
            List<CandleLine.CandleLineBean> candleLineDataList = kLineBean.getCandleLineDataList();
            CandleLine.CandleLineBean candleLineBean = candleLineDataList.get(index);

            // 盘后成交量适配
            float phAmount = 0.0F;
            // Missing or unparsable after-hours volume counts as 0 and shows a formatted zero.
            try {
                phAmount = NumberUtils.parseFloat(kLineBean.getPhAmount().get(index));
            } catch (Exception e) {
            }
            if (phAmount > 0.0) {
                try {
                    mCandlePHVolumeTv.setText(NumberUtils
                            .formatToChinese(kLineBean.getPhAmount().get(index) + "", 2,
                                    true));
                } catch (Exception e) {
                    mCandlePHVolumeTv.setText(NumberUtils
                            .formatToChinese(0.0, 2, true));
                }
            } else {
                mCandlePHVolumeTv.setText(NumberUtils
                        .formatToChinese(0.0, 2, true));
            }
            // From the second bar on, each open, high, low and close is coloured against the
            // previous bar's close; the first bar has no previous close and keeps its colours and
            // change text.
            if (index > 0) {
                CandleLine.CandleLineBean lastCandleLineBean = candleLineDataList.get(index - 1);
                mCandleMaxPriceTv.setText(NumberUtils.format(candleLineBean.getHeightPrice(), Integer.valueOf(mType)));
                mCandleMaxPriceTv.setTextColor(changeColor(candleLineBean.getHeightPrice() + "", lastCandleLineBean.getClosePrice() + ""));
                mCandleOpenPriceTv.setText(NumberUtils.format(candleLineBean.getOpenPrice(), Integer.valueOf(mType)));
                mCandleOpenPriceTv.setTextColor(changeColor(candleLineBean.getOpenPrice() + "", lastCandleLineBean.getClosePrice() + ""));
                mCandleLowPriceTv.setText(NumberUtils.format(candleLineBean.getLowPrice(), Integer.valueOf(mType)));
                mCandleLowPriceTv.setTextColor(changeColor(candleLineBean.getLowPrice() + "", lastCandleLineBean.getClosePrice() + ""));
                mCandleClosePriceTv.setText(NumberUtils.format(candleLineBean.getClosePrice(), Integer.valueOf(mType)));
                mCandleClosePriceTv.setTextColor(changeColor(candleLineBean.getClosePrice() + "", lastCandleLineBean.getClosePrice() + ""));
                float amount = candleLineBean.getAmount();
                int type = getChartType();
                // Minute-K amounts are multiplied by 100 before display; 1234 becomes 123400.
                if (type == 9 || type == 10 ||
                        type == 11 || type == 12) {
                    amount = amount * 100F;
                }
                mCandleVolumeTv.setText(NumberUtils.formatToChinese(amount + "", 2, true));

                double calacUpDown;
                float lastVal = lastCandleLineBean.getClosePrice();
                // A zero previous close gives 0% instead of dividing by zero.
                if(lastVal != 0f) {
                    calacUpDown = calacUpDown(candleLineBean.getClosePrice(), lastVal) * 100F;
                } else {
                    calacUpDown = 0f;
                }
                String format = NumberUtils.format(calacUpDown, 2, true);
                int upColor = Color.parseColor(QuotationConfigUtils.sPriceUpColor);
                int downColor = Color.parseColor(QuotationConfigUtils.sPriceDownColor);
                int normalColor = Color.parseColor("#666666");

                int color = normalColor;
                String content = "0.0%";
                if (calacUpDown > 0.0) {
                    content = "+" + format + "%";
                    color = upColor;
                } else if (calacUpDown < 0) {
                    content = format + "%";
                    color = downColor;
                }
                mCandleUpDownTv.setText(content);
                mCandleUpDownTv.setTextColor(color);
            } else {
                mCandleMaxPriceTv.setText(NumberUtils.format(candleLineBean.getHeightPrice(), Integer.valueOf(mType)));
                mCandleOpenPriceTv.setText(NumberUtils.format(candleLineBean.getOpenPrice(), Integer.valueOf(mType)));
                mCandleLowPriceTv.setText(NumberUtils.format(candleLineBean.getLowPrice(), Integer.valueOf(mType)));
                mCandleClosePriceTv.setText(NumberUtils.format(candleLineBean.getClosePrice(), Integer.valueOf(mType)));
                float amount = candleLineBean.getAmount();
                int type = getChartType();
                if (type == 9 || type == 10 ||
                        type == 11 || type == 12) {
                    amount = amount * 100F;
                }
                mCandleVolumeTv.setText(NumberUtils.formatToChinese(amount + "", 2, true));
            }
            mMa5Tv.setText(NumberUtils.format(kLineBean.getMa5DataList().get(index), typeInt));
            mMa10Tv.setText(NumberUtils.format(kLineBean.getMa10DataList().get(index), typeInt));
            mMa20Tv.setText(NumberUtils.format(kLineBean.getMa20DataList().get(index), typeInt));
            mMa60Tv.setText(NumberUtils.format(kLineBean.getMa60DataList().get(index), typeInt));
            // 分钟K只显示月-日
            if (ChartType_2 == 9 || ChartType_2 == 10 ||
                    ChartType_2 == 11 || ChartType_2 == 12) {
                // For minute K, dates of at least eight characters show only characters 4–5 and
                // 6–7 joined by a dash (month-day of a yyyyMMdd prefix); shorter or null values
                // show as they are.
                if (kLineBean.getDates().get(index) == null || kLineBean.getDates().get(index).length() < 8) {
                    mCandleTimeTv.setText(kLineBean.getDates().get(index));
                } else {
                    String timeStr1 = kLineBean.getDates().get(index).substring(4, 6) + "-"
                            + kLineBean.getDates().get(index).substring(6, 8);
                    mCandleTimeTv.setText(timeStr1);
                }
            } else {
                mCandleTimeTv.setText(kLineBean.getDates().get(index));
            }
        }
    }


    /**
     * Index of the rightmost visible candle: the last index when every bar fits, else draw index +
     * shown count − 1; for example 500 bars, 60 shown and draw index 440 give 499. It casts to
     * KLineBean.
     */
    public int getCandleLineNewShowNum() {
        int size = ((KLineBean) stockDetailChartBean).getCandleLineDataList().size();
        if (size <= this.getSimpleChartView().getCandleShowNums()) {
            return size - 1;
        } else if (size > this.getSimpleChartView().getCandleShowNums()) {
            return this.getSimpleChartView().getDrawCandleIndex() + this.getSimpleChartView().getCandleShowNums() - 1;
        } else {
            return 0;
        }
    }

    /**
     * 设置横屏的均线数值
     */
    public void candleLineShowIndexMA(StockDetailChartBean tempStockDetailChartBean, int showNum) {
        // Skips when showNum is negative or past the end of any of the four MA lists.
        KLineBean kLineBean = (KLineBean) tempStockDetailChartBean;
        if (kLineBean.getMa5DataList().size() <= showNum || kLineBean.getMa10DataList().size() <= showNum
                || kLineBean.getMa20DataList().size() <= showNum || kLineBean.getMa60DataList().size() <= showNum
                || showNum < 0)
            return;
        //设置横屏的均线数值
        mMa5Tv.setText(NumberUtils.format(kLineBean.getMa5DataList().get(showNum), typeInt));
        mMa10Tv.setText(NumberUtils.format(kLineBean.getMa10DataList().get(showNum), typeInt));
        mMa20Tv.setText(NumberUtils.format(kLineBean.getMa20DataList().get(showNum), typeInt));
        mMa60Tv.setText(NumberUtils.format(kLineBean.getMa60DataList().get(showNum), typeInt));
    }

    private String getValue(int key, Map dataMap) {
        // Concatenation turns a missing key into "null", which is checked along with the empty
        // string and replaced by "0".
        String value = "" + dataMap.get("" + key);
        if ("null".equals(value) || value == null || "".equals(value)) {
            return "0";
        }
        return value;
    }

    /**
     * Up colour when the first value is larger, down colour when smaller, grey otherwise;
     * Float.valueOf throws on non-numeric text.
     */
    private int changeColor(String data1, String data2) {
        int upColor = Color.parseColor(QuotationConfigUtils.sPriceUpColor);
        int downColor = Color.parseColor(QuotationConfigUtils.sPriceDownColor);
        int normalColor = Color.parseColor("#666666");

        int newColor = normalColor;

        Float first = Float.valueOf(data1);
        Float second = Float.valueOf(data2);
        if (first > second) {
            newColor = upColor;
        } else if (first < second) {
            newColor = downColor;
        }
        return newColor;
    }

    /**
     * 数据加载完成之后的监听事件
     */
    @Override
    protected void setListeners() {

        // Each call pairs a view with the controller under an event code; the activity and
        // controller interpret the codes, and tabs, indicator buttons, adjustment buttons and the
        // order-book view all share one code.
        mActivity.registerListener(10066321, mHandicapDetailsRg, mController);

        mActivity.registerListener(10066322, mSimpleChartView, mController);

        mActivity.registerListener(10066323, mSimpleChartView, mController);

        mActivity.registerListener(7974913, mNoRehabilitationTv, mController);
        mActivity.registerListener(7974913, mBeforeRehabilitationTv, mController);
        mActivity.registerListener(7974913, mAfterRehabilitationTv, mController);

        mActivity.registerListener(7974913, mVolumTv, mController);//成交量
        mActivity.registerListener(7974913, mKDJTv, mController);//KDJ
        mActivity.registerListener(7974913, mMACDTv, mController);//MACD
        mActivity.registerListener(7974913, mBOLLTv, mController);//BOLL
        mActivity.registerListener(7974913, mDMITv, mController);//DMI
        mActivity.registerListener(7974913, mWRTv, mController);//WR
        mActivity.registerListener(7974913, mOBVTv, mController);//OBV
        mActivity.registerListener(7974913, mRSITv, mController);//RSI

        mActivity.registerListener(7974913, horizontalDayKRB, mController);
        mActivity.registerListener(7974913, horizontalFenshiRB, mController);
        mActivity.registerListener(7974913, horizontalMinKRB, mController);
        mActivity.registerListener(7974913, horizontalMonthKRB, mController);
        mActivity.registerListener(7974913, horizontalPankouRB, mController);
        mActivity.registerListener(7974913, horizontalWeekKRB, mController);
        mActivity.registerListener(7974913, horizontalWuriRB, mController);

        mActivity.registerListener(7974916, mDetailsLv, mController);
        mActivity.registerListener(7974913, mHandicapLv, mController);
    }

    @Override
    public void setTheme() {
    }

    public void showMinPOP() {
        // Unless minute K was the previous view, the minute radio is unchecked and the previous
        // tab is checked again before the popup opens 20 dp to the right of the minute tab.
        if (earlierVIewID != 6) {
            changRadioButtonLive(false, null);
        }
        if (minPOPWindow != null && !minPOPWindow.isShowing()) {
            minPOPWindow.showAsDropDown(horizontalMinKRB, dip2px(getActivity(), 20), 0);
        }
    }

    public void closeMinPOP(String minStr) {
        // Dismisses the popup if it is showing, then lets changRadioButtonLive set the radios and
        // label.
        if (minPOPWindow != null && minPOPWindow.isShowing()) {
            minPOPWindow.dismiss();
        }
        changRadioButtonLive(true, minStr);
    }

    public void changRadioButtonLive(boolean bool, String minStr) {
        // Sets the minute radio to bool, checks the radio matching earlierVIewID, and relabels the
        // minute radio only when minStr is non-null.
        if (horizontalMinKRB != null) {
            horizontalMinKRB.setChecked(bool);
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
            }
            if (minStr != null) {
                horizontalMinKRB.setText(minStr);
            }
        }
    }

    /**
     * 显示加载动画
     */
    private void showLoading() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Hides the chart, MA bar, indicator bar, order-book panel and error panel, and
                // shows the spinner.
                mMALL.setVisibility(View.GONE);
                mSelectLL.setVisibility(View.GONE);
                mSimpleChartView.setVisibility(View.GONE);
                mLoadingError.setVisibility(View.GONE);
                mHandicapDetailsLayout.setVisibility(View.GONE);
                mLoading.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 显示错误信息
     */
    private void showLoadingError() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Hides the loading pop and every chart panel, then shows only the error panel.
                mMALL.setVisibility(View.GONE);
                mSelectLL.setVisibility(View.GONE);
                mSimpleChartView.hideLoadingPop();
                mSimpleChartView.setVisibility(View.GONE);
                mLoading.setVisibility(View.GONE);
                mHandicapDetailsLayout.setVisibility(View.GONE);
                mLoadingError.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 隐藏加载动画和错误信息，放开点击事件操作
     */
    private void loadingFinish() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLoadingError.setVisibility(View.GONE);
                mLoading.setVisibility(View.GONE);
                mSimpleChartView.setVisibility(View.VISIBLE);
                // The order-book panel shows only on intraday and only for types other than 7, 15,
                // isGGTStock types and plates.
                if (mServiceParam.getServiceType() == 0) {
                    if (typeInt != 7 && typeInt != 15
                            && !StockTypeHelper.isGGTStock(typeInt) && !StockBean.isPlate(typeInt)) {
                        mHandicapDetailsLayout.setVisibility(View.VISIBLE);
                    } else {
                        mHandicapDetailsLayout.setVisibility(View.GONE);
                    }
                } else {
                    mHandicapDetailsLayout.setVisibility(View.GONE);
                }
                // MA and indicator bars are hidden on the intraday, five-day and order-book views.
                if (mServiceParam.getServiceType() == 0
                        || mServiceParam.getServiceType() == 1
                        || mServiceParam.getServiceType() == 5) {
                    mSelectLL.setVisibility(View.GONE);
                    mMALL.setVisibility(View.GONE);
                } else {
                    mMALL.setVisibility(View.VISIBLE);
                    // Minute K shows the MA bar but not the indicator bar.
                    if (mServiceParam.getServiceType() == 9
                            || mServiceParam.getServiceType() == 10
                            || mServiceParam.getServiceType() == 11
                            || mServiceParam.getServiceType() == 12) {
                        mSelectLL.setVisibility(View.GONE);
                    } else {
                        mSelectLL.setVisibility(View.VISIBLE);
                        // The adjustment row is shown only for types 0, 2, 9 and 18.
                        if (typeInt != 9 && typeInt != 0 && typeInt != 2 && typeInt != 18) {//仅部分类型支持复权
                            if (mRehabilitation != null && mLineView != null) {
                                mRehabilitation.setVisibility(View.GONE);
                                mLineView.setVisibility(View.GONE);
                            }
                        } else {
                            if (mRehabilitation != null && mLineView != null) {
                                mRehabilitation.setVisibility(View.VISIBLE);
                                mLineView.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    // Types 7, 15 and 67 to 70 also hide the three adjustment buttons.
                    if (typeInt == 7 || typeInt == 15 || typeInt == 69 || typeInt == 68 || typeInt == 67 || typeInt == 70) {//隐藏复权选项
                        mNoRehabilitationTv.setVisibility(View.GONE);
                        mBeforeRehabilitationTv.setVisibility(View.GONE);
                        mAfterRehabilitationTv.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * 分时图谱指标赋值
     *
     * @param timeSharingBeanTemp
     */
    public void calacCoordinatesPoint(StockDetailChartBean timeSharingBeanTemp) {
        // The chart view computes its scale first, the family's chart service then maps the points
        // using the bean's max price, min price and max turnover, and the chart view takes the
        // result; the three values must be numeric strings.
        TimeSharingBean timeSharingBeanTempTwo = (TimeSharingBean) timeSharingBeanTemp;
        mSimpleChartView.calacCoordinatesValues(timeSharingBeanTempTwo);
        if (isQQQH) {//商品
            this.mQQQHChartService.calacTimeChartCoordinatesValues(timeSharingBeanTempTwo, Float
                    .valueOf(timeSharingBeanTempTwo.getYMaxPrice()), Float
                    .valueOf(timeSharingBeanTempTwo.getYMinPrice()), Float
                    .valueOf(timeSharingBeanTempTwo.getYMaxTurnover()));
        } else {
            this.mServiceChart.calacTimeChartCoordinatesValues(timeSharingBeanTempTwo, Float
                    .valueOf(timeSharingBeanTempTwo.getYMaxPrice()), Float
                    .valueOf(timeSharingBeanTempTwo.getYMinPrice()), Float
                    .valueOf(timeSharingBeanTempTwo.getYMaxTurnover()));
        }
        mSimpleChartView.setCoordinatesValues(timeSharingBeanTempTwo);
    }

    /**
     * k线图值赋值
     */
    public void calacCoordinatesCandle(StockDetailChartBean kbeanTemp) {
        // Same three steps as the intraday version, but only the visible window (draw index and
        // shown count) is mapped.
        KLineBean kbeanTempTwo = (KLineBean) kbeanTemp;
        mSimpleChartView.calacCoordinatesValues(kbeanTempTwo);
        if (isQQQH) {//商品
            this.mQQQHChartService.calacCandleChartCoordinatesValues(this.mSimpleChartView.getDrawCandleIndex(),
                    mSimpleChartView.getCandleShowNums(), kbeanTempTwo, Float
                            .valueOf(kbeanTempTwo.getYMaxPrice()), Float
                            .valueOf(kbeanTempTwo.getYMinPrice()), Float
                            .valueOf(kbeanTempTwo.getYMaxTurnover()));
        } else {
            this.mServiceChart.calacCandleChartCoordinatesValues(this.mSimpleChartView.getDrawCandleIndex(),
                    mSimpleChartView.getCandleShowNums(), kbeanTempTwo, Float
                            .valueOf(kbeanTempTwo.getYMaxPrice()), Float
                            .valueOf(kbeanTempTwo.getYMinPrice()), Float
                            .valueOf(kbeanTempTwo.getYMaxTurnover()));
        }
        mSimpleChartView.setCoordinatesValues(kbeanTempTwo);
    }


    @Override
    public void onFragmentResume() {
        // In push mode a pause sets needReload, and the first resume afterwards reloads intraday
        // if it is the checked view.
        if ("true".equals(QuotationConfigUtils.getConfigValue("IS_PUSH")) && needReload == true) {
            needReload = false;
            if (getChartType() == 0 && horizontalFenshiRB.isChecked()) {
                needExpandBoot = true;
                mController.loadFenshi();
            }
        }

        // Polling services resume only in non-push mode, matching onFragmentPause.
        if (QuotationConfigUtils.getConfigValue("IS_PUSH").equals("false")) {
            if (isQQQH) {//商品
                if (mQQQHChartService != null) {
                    mQQQHChartService.onResume();
                }
                if (mQQQHPanKouServiceImpl != null) {
                    mQQQHPanKouServiceImpl.onResume();
                }
                if (mQQQHDealDetailsServiceImp != null) {
                    mQQQHDealDetailsServiceImp.onResume();
                }
            } else {
                if (mDealDetailsServiceImp != null) {
                    this.mDealDetailsServiceImp.onResume();
                }
                if (mStockDetailPanKouService != null) {
                    this.mStockDetailPanKouService.onResume();
                }
                if (mServiceChart != null) {
                    this.mServiceChart.onResume();
                }
            }
        }

        // Completes the login detour started by the cost-line button by running the holdings
        // query.
        if (checkType == 3 && AccountInfoUtil.isCapitalLogin(getContext())) {
            checkType = 0;
            queryHoldingData();
        }
    }

    @Override
    public void onFragmentPause() {
        needReload = true;
        if (isExpandStock) {
            // Extension polling stops on pause; only a later intraday reload can start it again.
            mServiceChart.stopTimer(TIMER_EXPAND);
        }
        // Posts the current cost-line visibility, price and checkType on the bus for any
        // subscriber.
        EventBus.getDefault().post(new CostLineEvent(isVisibleCostLine, costPrice, checkType));
        if (QuotationConfigUtils.getConfigValue("IS_PUSH").equals("false")) {
            if (isQQQH) {//商品
                if (mQQQHChartService != null) {
                    mQQQHChartService.onStop();
                }
                if (mQQQHPanKouServiceImpl != null) {
                    mQQQHPanKouServiceImpl.onStop();
                }
                if (mQQQHDealDetailsServiceImp != null) {
                    mQQQHDealDetailsServiceImp.onStop();
                }
            } else {
                if (this.mDealDetailsServiceImp != null) {
                    this.mDealDetailsServiceImp.onStop();
                }
                if (this.mStockDetailPanKouService != null) {
                    this.mStockDetailPanKouService.onStop();
                }
                if (this.mServiceChart != null) {
                    this.mServiceChart.onStop();
                }
            }
        }
    }

    /**
     * 设置是否显示加载的圈圈动画
     *
     * @param displayShowLoading
     */
    public void setDisplayShowLoading(boolean displayShowLoading) {
        isDisplayShowLoading = displayShowLoading;
    }


    /**
     * 点击切换股票的复权方式
     *
     * @param v
     */
    public void ChangeRehabilitationTvColor(View v) {
        // Highlights the tapped adjustment option in blue and greys the other two; any other view
        // id changes nothing.
        int blueColor = mActivity.getResources().getColor(R.color.color_blue_main);
        int grayColor = mActivity.getResources().getColor(R.color.text_color_gray_important);

        if (v.getId() == R.id.fragment_chart_horizontal_no_rehabilitation) {
            mNoRehabilitationTv.setTextColor(blueColor);
            mBeforeRehabilitationTv.setTextColor(grayColor);
            mAfterRehabilitationTv.setTextColor(grayColor);

        } else if (v.getId() == R.id.fragment_chart_horizontal_before_rehabilitation) {
            mNoRehabilitationTv.setTextColor(grayColor);
            mBeforeRehabilitationTv.setTextColor(blueColor);
            mAfterRehabilitationTv.setTextColor(grayColor);

        } else if (v.getId() == R.id.fragment_chart_horizontal_after_rehabilitation) {
            mNoRehabilitationTv.setTextColor(grayColor);
            mBeforeRehabilitationTv.setTextColor(grayColor);
            mAfterRehabilitationTv.setTextColor(blueColor);
        }
    }

    /**
     * 点击切换股票的指标
     *
     * @param v
     */
    public void ChangeIndexTvColor(View v) {
        // Blue for the tapped indicator and grey for the other seven; only the volume branch also
        // marks its view selected.
        int blueColor = mActivity.getResources().getColor(R.color.color_blue_main);
        int grayColor = mActivity.getResources().getColor(R.color.text_color_gray_important);

        if (v.getId() == R.id.fragment_chart_horizontal_VOLUM) {
            mVolumTv.setTextColor(blueColor);
            mVolumTv.setSelected(true);
            mKDJTv.setTextColor(grayColor);
            mMACDTv.setTextColor(grayColor);
            mDMITv.setTextColor(grayColor);
            mWRTv.setTextColor(grayColor);
            mOBVTv.setTextColor(grayColor);
            mRSITv.setTextColor(grayColor);
            mBOLLTv.setTextColor(grayColor);

        } else if (v.getId() == R.id.fragment_chart_horizontal_KDJ) {
            mVolumTv.setTextColor(grayColor);
            mKDJTv.setTextColor(blueColor);
            mMACDTv.setTextColor(grayColor);
            mDMITv.setTextColor(grayColor);
            mWRTv.setTextColor(grayColor);
            mOBVTv.setTextColor(grayColor);
            mRSITv.setTextColor(grayColor);
            mBOLLTv.setTextColor(grayColor);

        } else if (v.getId() == R.id.fragment_chart_horizontal_MACD) {
            mVolumTv.setTextColor(grayColor);
            mKDJTv.setTextColor(grayColor);
            mMACDTv.setTextColor(blueColor);
            mDMITv.setTextColor(grayColor);
            mWRTv.setTextColor(grayColor);
            mOBVTv.setTextColor(grayColor);
            mRSITv.setTextColor(grayColor);
            mBOLLTv.setTextColor(grayColor);

        } else if (v.getId() == R.id.fragment_chart_horizontal_DMI) {
            mVolumTv.setTextColor(grayColor);
            mKDJTv.setTextColor(grayColor);
            mMACDTv.setTextColor(grayColor);
            mDMITv.setTextColor(blueColor);
            mWRTv.setTextColor(grayColor);
            mOBVTv.setTextColor(grayColor);
            mRSITv.setTextColor(grayColor);
            mBOLLTv.setTextColor(grayColor);

        } else if (v.getId() == R.id.fragment_chart_horizontal_WR) {
            mVolumTv.setTextColor(grayColor);
            mKDJTv.setTextColor(grayColor);
            mMACDTv.setTextColor(grayColor);
            mDMITv.setTextColor(grayColor);
            mWRTv.setTextColor(blueColor);
            mOBVTv.setTextColor(grayColor);
            mRSITv.setTextColor(grayColor);
            mBOLLTv.setTextColor(grayColor);

        } else if (v.getId() == R.id.fragment_chart_horizontal_OBV) {
            mVolumTv.setTextColor(grayColor);
            mKDJTv.setTextColor(grayColor);
            mMACDTv.setTextColor(grayColor);
            mDMITv.setTextColor(grayColor);
            mWRTv.setTextColor(grayColor);
            mOBVTv.setTextColor(blueColor);
            mRSITv.setTextColor(grayColor);
            mBOLLTv.setTextColor(grayColor);

        } else if (v.getId() == R.id.fragment_chart_horizontal_RSI) {
            mVolumTv.setTextColor(grayColor);
            mKDJTv.setTextColor(grayColor);
            mMACDTv.setTextColor(grayColor);
            mDMITv.setTextColor(grayColor);
            mWRTv.setTextColor(grayColor);
            mOBVTv.setTextColor(grayColor);
            mRSITv.setTextColor(blueColor);
            mBOLLTv.setTextColor(grayColor);

        } else if (v.getId() == R.id.fragment_chart_horizontal_BOLL) {
            mVolumTv.setTextColor(grayColor);
            mKDJTv.setTextColor(grayColor);
            mMACDTv.setTextColor(grayColor);
            mDMITv.setTextColor(grayColor);
            mWRTv.setTextColor(grayColor);
            mOBVTv.setTextColor(grayColor);
            mRSITv.setTextColor(grayColor);
            mBOLLTv.setTextColor(blueColor);
        }
    }

    /**
     * 设置指标 Select
     *
     * @param bool
     */
    public void setSelect(boolean bool) {
        // Applies one selected state to all eight indicator tabs.
        mVolumTv.setSelected(bool);
        mKDJTv.setSelected(bool);
        mMACDTv.setSelected(bool);
        mDMITv.setSelected(bool);
        mWRTv.setSelected(bool);
        mOBVTv.setSelected(bool);
        mRSITv.setSelected(bool);
        mBOLLTv.setSelected(bool);
    }

    /**
     * 设置 Vol及Vol叠加指标 Select
     *
     * @param bool
     */
    public void setSelectVol(boolean bool) {
        // Only the volume, KDJ, BOLL and MACD tabs change; the other four keep their state.
        mVolumTv.setSelected(bool);
        mKDJTv.setSelected(bool);
        mBOLLTv.setSelected(bool);
        mMACDTv.setSelected(bool);
    }

    /**
     * 上拉加载更多明细
     *
     * @param listView
     * @param refreshType
     * @return
     */
    @Override
    public boolean onRefreshOrMore(LoadingMoreListView listView, boolean refreshType) {
        // The page counter advances before the request and the failure path steps it back; for
        // example the first pull asks for page 2 with 16 rows and type 4. It returns false in
        // every case.
        if (!LoadingMore) {
            LoadingMore = true;
            pages++;
            mHandicapLv.setVisibility(View.GONE);
            mDetailsLv.setVisibility(View.VISIBLE);
            HandicapDetailsParam detailsParam2 = new HandicapDetailsParam();
            detailsParam2.setCurPage(pages);
            detailsParam2.setPageNum(PAGE_NUM);
            detailsParam2.setServiceType(4);
            getHandicapDetailsDataTab(detailsParam2);
        }
        return false;
    }

    /**
     * 科创板更新事件，重拉分时数据
     *
     * @param event
     */
    public void onEventMainThread(KCBUpdateEvent event) {
        // KCB switches the intraday view to the expand layout; a reload happens only while
        // intraday is showing.
        this.isKcb = true;
        if (getChartType() == 0 && horizontalFenshiRB.isChecked()) {
            if (mServiceChart != null) {
                mServiceChart.setExpandStock(true);
            }
            // Reloads as a reset so setChartData picks the chart type again, with the loading
            // overlay suppressed for this request only.
            boolean wasShowLoading = isDisplayShowLoading;
            isDisplayShowLoading = false;
            getHorizonChartData(0, true);
            isDisplayShowLoading = wasShowLoading;
        }
    }

    /**
     * 行情推送重连后重拉分时
     *
     * @param event
     */
    public void onEventMainThread(OnHQPushReconnectEvent event) {
        // After a push reconnect, intraday reloads in push mode without starting extension
        // polling.
        if ("true".equals(QuotationConfigUtils.getConfigValue("IS_PUSH"))) {
            if (getChartType() == 0 && horizontalFenshiRB.isChecked()) {
                needExpandBoot = false;
                mController.loadFenshi();
            }
        }
    }

    /**
     * 盘口推送
     *
     * @param event
     */
    public void onEventMainThread(PushPankouDataEvent event) {
        if (event != null && event.jsonObject != null) {
            switch (ChartType_2) {
                case 0:
                case 1:
                case 5:
                    try {
                        JSONObject jsonObject = new JSONObject(event.jsonObject);
                        // 判断是否是当前股票
                        String mStockCode = jsonObject.optString("mStockCode");

                        if (mStockCode == null || mStockCode.equals("")) {
                            return;
                        }
                        if (!mStockCode.equals(mMarket + mCode)) {
                            return;
                        }

                        // Updates the stored order-book bean in place, so an earlier type-0
                        // response is required.
                        DealDetailsBean dealDetailsBean = getDetailsBean();
                        if (dealDetailsBean == null) {
                            return;
                        }
                        List<Double> priceList = dealDetailsBean.getDealPriceList();
                        priceList.clear();
                        // Fields go in as sell 5 to sell 1, then buy 1 to buy 5, to match rows 0
                        // to 9; Double.parseDouble throws on a missing field and the catch ends
                        // the update.
                        priceList.add(Double.parseDouble(jsonObject.optString("sellprice5")));
                        priceList.add(Double.parseDouble(jsonObject.optString("sellprice4")));
                        priceList.add(Double.parseDouble(jsonObject.optString("sellprice3")));
                        priceList.add(Double.parseDouble(jsonObject.optString("sellprice2")));
                        priceList.add(Double.parseDouble(jsonObject.optString("sellprice1")));
                        priceList.add(Double.parseDouble(jsonObject.optString("buyprice1")));
                        priceList.add(Double.parseDouble(jsonObject.optString("buyprice2")));
                        priceList.add(Double.parseDouble(jsonObject.optString("buyprice3")));
                        priceList.add(Double.parseDouble(jsonObject.optString("buyprice4")));
                        priceList.add(Double.parseDouble(jsonObject.optString("buyprice5")));
                        List<Double> amountList = dealDetailsBean.getDealAmountList();
                        amountList.clear();
                        amountList.add(Double.parseDouble(jsonObject.optString("sellvol5")));
                        amountList.add(Double.parseDouble(jsonObject.optString("sellvol4")));
                        amountList.add(Double.parseDouble(jsonObject.optString("sellvol3")));
                        amountList.add(Double.parseDouble(jsonObject.optString("sellvol2")));
                        amountList.add(Double.parseDouble(jsonObject.optString("sellvol1")));
                        amountList.add(Double.parseDouble(jsonObject.optString("buyvol1")));
                        amountList.add(Double.parseDouble(jsonObject.optString("buyvol2")));
                        amountList.add(Double.parseDouble(jsonObject.optString("buyvol3")));
                        amountList.add(Double.parseDouble(jsonObject.optString("buyvol4")));
                        amountList.add(Double.parseDouble(jsonObject.optString("buyvol5")));

                        HandicapDetailsParam detailsParam1 = new HandicapDetailsParam();
                        detailsParam1.setServiceType(0);
                        // Refreshes the main order book through mParam, which renders only when it
                        // is type 0, and the P1 view through a fresh type-0 parameter.
                        showHandicapDetailsData(getParam(), dealDetailsBean);// 刷新盘口数据
                        showHandicapDetailsDataTab(detailsParam1, dealDetailsBean);// 刷新P1盘口数据
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * 计算涨跌
     *
     * @param nowPrice
     * @param yesPrice
     * @return
     */
    private float calacUpDown(float nowPrice, float yesPrice) {
        // Fractional change; for example 10.5 from 10.0 gives 0.05, and callers multiply by 100.
        return (nowPrice - yesPrice) / yesPrice;
    }

    public int getChartType() {
        return ChartType_2;
    }

    public void setChartType(int chartType) {
        ChartType_2 = chartType;
    }


    public int getColor() {
        return color_2;
    }

    @Override
    public void setColor(int color) {
        this.color_2 = color;
    }


    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public DealDetailsBean getDealBean() {
        return dealBean;
    }

    public void setDealBean(DealDetailsBean dealBean) {
        this.dealBean = dealBean;
    }

    public DealDetailsBean getDetailsBean() {
        return detailsBean;
    }

    public void setDetailsBean(DealDetailsBean detailsBean) {
        this.detailsBean = detailsBean;
    }

    public LoadingMoreListView getDetailsLv() {
        return mDetailsLv;
    }

    public int getEarlierVIewID() {
        return earlierVIewID;
    }

    public void setEarlierVIewID(int earlierVIewID) {
        this.earlierVIewID = earlierVIewID;
    }

    public RadioGroup getHandicapDetailsRg() {
        return mHandicapDetailsRg;
    }

    public MyView getHandicapLv() {
        return mHandicapLv;
    }

    public int getLastCount() {
        return lastCount;
    }

    public void setLastCount(int lastCount) {
        this.lastCount = lastCount;
    }

    @Override
    public String getName() {
        return "横屏图表";
    }

    public StockDetailChartBean getNewStockDetailChartBean() {
        // Prefers the extension copy while extension data is drawn, else the last chart result.
        if (localtimeSharingBean != null) {
            return localtimeSharingBean;
        }
        return newStockDetailChartBean;
    }

    public void setNewStockDetailChartBean(StockDetailChartBean newStockDetailChartBean) {
        this.newStockDetailChartBean = newStockDetailChartBean;
    }

    public TextView getNoRehabilitationTv() {
        return mNoRehabilitationTv;
    }

    public HandicapDetailsParam getParam() {
        return mParam;
    }

    public MorePopWindow getPopWindow() {
        return minPOPWindow;
    }

    public int getRORType() {
        return RORType;
    }

    public void setRORType(int RORType) {
        this.RORType = RORType;
    }

    public StockDetailChartServiceImpl getServiceChart() {
        return mServiceChart;
    }

    public StockDetailChartServiceParam getServiceParam() {
        return mServiceParam;
    }

    public SimpleChartView getSimpleChartView() {
        return mSimpleChartView;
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

    public TimeSharingBean getTimeSharingBean() {
        return timeSharingBean;
    }

    public String getType() {
        return mType;
    }

    /**
     * 获取分类类型
     *
     * @return
     */
    public int getTypeInt() {
        return typeInt;
    }

    public void setTypeInt(int typeInt) {
        this.typeInt = typeInt;
    }


    public TextView getVolumTv() {
        return mVolumTv;
    }

    public KLineBean getkLineBean() {
        return kLineBean;
    }

    public LinearLayout getmDetaillsiss() {
        return mDetaillsiss;
    }


    public LinearLayout getmMALL() {
        return mMALL;
    }

    public void setmMALL(LinearLayout mMALL) {
        this.mMALL = mMALL;
    }

    public QQQHChartServiceImpl getmQQQHChartService() {
        return mQQQHChartService;
    }

    public void setmQQQHChartService(QQQHChartServiceImpl mQQQHChartService) {
        this.mQQQHChartService = mQQQHChartService;
    }

    public LinearLayout getmSelectLL() {
        return mSelectLL;
    }

    public boolean isMinKshowNow() {
        return isMinKshowNow;
    }

    public void setIsMinKshowNow(boolean isSame) {
        this.isMinKshowNow = isSame;
    }

    @Override
    public void onRefresh() {
    }

    /**
     * 重置拉取数量和位置
     *
     * @param reset
     */
    public void resetRequestCount(boolean reset) {
        // Back to the first 300 bars at offset 0, and only when reset is true.
        if (reset) {
            count = 300;
            lastCount = 0;
        }
    }

    /**
     * Plain tab model whose title can change while its icons are fixed; as an inner class, each
     * instance holds a reference to its fragment.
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

        public void setTitle(String title) {
            this.title = title;
        }


    }

}
