/*
 * Shows one stock's intraday minute chart and keeps it live, with a price header and an order-book
 * panel for stocks that are not indexes or plates. onCreateView reads the stock identity from the
 * arguments, builds the chart services and requests the first data set. Responses arrive through
 * ICallBack results and an IDataChangeObserver, and quote pushes arrive as EventBus events. All of
 * them end in setChartData or setQQQHChartData, which store the bean, and then setTodayPoint,
 * which draws it. For "expand" stocks whose series reaches STANDARD_BEGIN_TIME, extra bars are
 * fetched over HTTP and appended to a copy of today's series, with a 30-second timer polling until
 * STANDARD_END_TIME.
 */
package com.obdatro.imaster.detail.vertical.fragments.chartfragments;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.avoscloud.leanchatlib.event.FenshiMarketDataEvent;
import com.obdatro.basics.uikit.common.ToastUtils;
import com.obdatro.imaster.beans.trade.StockBean;
import com.obdatro.imaster.detail.event.CrossDataEndEvent;
import com.obdatro.imaster.detail.event.CrossDataEvent;
import com.obdatro.imaster.detail.horizontal.activities.QuotationDetailHorizontalActivity;
import com.obdatro.imaster.detail.vertical.fragments.DealFiveDetailsFragment;
import com.obdatro.imaster.detail.vertical.quotation_chart.viewbeans.CrossLine;
import com.obdatro.imaster.detail.vertical.quotationchartviews.SimpleChartView;
import com.obdatro.imaster.event.KCBUpdateEvent;
import com.obdatro.imaster.event.OnHQPushReconnectEvent;
import com.obdatro.imaster.event.StartOrReplaceSecMarketRootContainerEvent;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.obdatro.imaster.util.log.Logger;
import com.obdatro.imaster.utils.DateUtils;
import com.obdatro.imaster.utils.ScreenUtils;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.fragments.BasicStockDetailFragment;
import com.jalvirex.android.quotation.fragments.chartfragments.ParserExpandStock;
import com.jalvirex.android.quotation.fragments.chartfragments.StockChartFragment;
import com.jalvirex.aqf.bean.KLineBean;
import com.jalvirex.aqf.bean.StockDetailChartBean;
import com.jalvirex.aqf.bean.ThemePlan;
import com.jalvirex.aqf.bean.TimeSharingBean;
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
import com.jalvirex.quotation_chart.viewbeans.Histogram;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimerTask;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Keeps two parallel pipelines: futures (isQQQH) use QQQHChartServiceImpl and its parameter
 * object, and every other type uses StockDetailChartServiceImpl. onFragmentPause and
 * onFragmentResume stop and restart whichever pipeline is active. onDestroy detaches the observer,
 * releases all four services and nulls them, so no data method may run after it.
 */
public class FenShiChartFragment extends BasicStockDetailFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Time of the last regular bar for expand stocks; a series whose last point equals this
     * triggers getExpandStock.
     */
    public static String STANDARD_BEGIN_TIME = "15:00";
    /**
     * Upper bound for after-hours polling: bootExpandTimer starts no timer once the last extra bar
     * is at or after this time.
     */
    public static String STANDARD_END_TIME = "15:30";
    /**
     * Key under which the after-hours polling timer is started and stopped on mServiceChart.
     */
    private static String TIMER_EXPAND = "timer_expand";
    private ImageView imgHorizontalMarketChart;
    /**
     * Set by initData; the reconnect handler ignores reconnects within 5000 ms of this time.
     */
    private long lastInitDataTime;
    private TextView mAveragePriceView;
    private String mBackgroudColor;
    private TextView mNowPriceView;
    private QQQHChartServiceImpl mQQQHChartService;
    /**
     * Latest quote push for this stock; setChartData merges it into each fresh response so a push
     * that came in before the response is not lost.
     */
    private JSONObject pushData;
    /**
     * Last bean delivered by a service; the cross-line callback reads it when no extended series
     * exists.
     */
    private StockDetailChartBean stockDetailChartBean;
    /**
     * Today's series as drawn; the same object as stockDetailChartBean whenever that bean is a
     * TimeSharingBean.
     */
    private TimeSharingBean timeSharingBean;
    /**
     * Set on pause so the next onFragmentResume reloads through initData.
     */
    private boolean needReload = false;
    public int pages = 1;
    private LinearLayout mLoading = null;
    private LinearLayout mLoadingError = null;
    private ProgressBar mProgressBar = null;
    private StockDetailChartServiceParam mQQQHServiceParam = null;
    private QQQHDealDetailsServiceImp mQQQHDealDetailsServiceImp = null;
    private StockDetailChartServiceImpl mServiceChart = null;
    private StockDetailChartServiceParam mServiceParam = null;
    private SimpleChartView mSimpleChartView = null;
    /**
     * Default of 8 is replaced in initObject by 4 dp in portrait or 12 dp in landscape, converted
     * to pixels.
     */
    protected int mChatPadding = 8;
    private FrameLayout mChartContainer = null;
    private DealDetailsServiceImp mDealDetailsServiceImp = null;
    private View mHandicapDetailsLL = null;
    private View five_detail_ll = null;
    private View mHandicapDetailsView = null;
    private View mFenshiHeadLayout = null;
    /**
     * Copy of today's series with the after-hours bars appended; non-null only between a
     * successful getExpandStock and the next setTodayPoint, which clears it.
     */
    private TimeSharingBean localtimeSharingBean = null;
    private String mName = "";
    private String mCode = "";
    private String mMarket = "";
    private String mType = "";
    /**
     * True for expand stocks and bonds; chooses the expanded chart type and enables the
     * after-hours fetch.
     */
    private boolean isExpandStock = false;
    private boolean isDefaultIndex = false;
    /**
     * Parsed form of mType, filled in initObject and used to detect futures, indexes and plates.
     */
    private int typeInt = -1;
    private boolean isLandScape = false;
    int color = 0;
    /**
     * Makes showChartData ask the linked StockChartFragment to preload only on the first draw.
     */
    private boolean isNeedPreLoad = true;
    private boolean isQQQH = false;
    private StockChartFragment stockChartFragment = null;
    /**
     * Number of after-hours requests made by the timer; initData resets it to 0, and
     * bootExpandTimer compares it with the number of 30-second slots left.
     */
    private int expandInterval = 0;

    /**
     * Receives updates pushed by the chart service. It follows the same steps as getChartData's
     * success callback but passes false to getExpandStock, so an update that reaches
     * STANDARD_BEGIN_TIME fetches extra bars without starting a new timer. Futures data only
     * updates the bean and the chart settings here; it is not redrawn.
     */
    private IDataChangeObserver mChartObserver = new IDataChangeObserver() {
        public void onDataChanged(int eventType, Object data) {
            if (data != null && FenShiChartFragment.this.isAlive()) {
                if (FenShiChartFragment.this.isQQQH) {
                    FenShiChartFragment.this.setQQQHChartData(data);
                } else if (data != null && FenShiChartFragment.this.isAlive()) {
                    FenShiChartFragment.this.isHaveData = true;
                    if (FenShiChartFragment.this.isExpandStock) {
                        FenShiChartFragment.this.setChartData(data);
                        if (FenShiChartFragment.this.timeSharingBean == null) {
                            return;
                        }
                        int len = FenShiChartFragment.this.timeSharingBean.getDates().size();
                        if (len > 0) {
                            String timeStr = FenShiChartFragment.this.timeSharingBean.getDates().get(len - 1);
                            // Both sides are parsed with the same "HH:mm" pattern, so equals
                            // compares only hour and minute, e.g. "15:00" matches
                            // STANDARD_BEGIN_TIME.
                            if (FenShiChartFragment.this.getHMShortDate(timeStr).equals(FenShiChartFragment.this.getHMShortDate(FenShiChartFragment.STANDARD_BEGIN_TIME))) {
                                FenShiChartFragment.this.getExpandStock(data, false);
                                return;
                            }
                        }
                        FenShiChartFragment.this.setTodayPoint(data);
                        return;
                    }
                    FenShiChartFragment.this.setChartData(data);
                    FenShiChartFragment.this.setTodayPoint(data);
                }
            }
        }
    };

    /**
     * Landscape always uses the horizontal layout; in portrait, passing any "backgroundColor"
     * argument selects the gray layout.
     */
    protected int getLayoutResId() {
        if (!this.isLandScape) {
            if (this.mBackgroudColor == null) {
                return R.layout.stock_fragment_fenshi_chart_layout;
            }
            return R.layout.stock_fragment_fenshi_chart_gray_layout;
        }
        return R.layout.stock_fragment_fenshi_chart_horiontal_layout;
    }

    /**
     * The steps run in a fixed order: views must exist before initObject sizes padding and
     * initViews uses them, and services must exist before setListeners and initData. The EventBus
     * registration here is undone in onDestroyView.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        this.mName = bundle.getString("stockName");
        this.mMarket = bundle.getString("stockMarket");
        this.mCode = bundle.getString("stockCode");
        this.mCha4SubType = bundle.getString("cha4SubType");
        this.mType = bundle.getString("stockType");
        // An expand flag already set to true, for example by setSubType for a bond before the view
        // is created, is kept rather than overwritten by the argument.
        if (!this.isExpandStock) {
            this.isExpandStock = bundle.getBoolean("stockExpand");
        }
        this.isDefaultIndex = bundle.getBoolean("isDefaultIndex", false);
        this.mBackgroudColor = bundle.getString("backgroundColor");
        this.isLandScape = bundle.getBoolean("isLandscape");
        // KCB and suspension flags come from the arguments only in landscape; in portrait they
        // reach the fragment through setKcb and setIssuspend.
        if (this.isLandScape) {
            this.isKcb = bundle.getBoolean("isKcb");
            this.issuspend = bundle.getString("issuspend");
        }
        View v = inflater.inflate(getLayoutResId(), null);
        EventBus.getDefault().register(this);
        findViews(v);
        initObject();
        initViews();
        setListeners();
        initData();
        setTheme();
        this.isOnCreated = true;
        return v;
    }

    /**
     * Creates every service, even those the stock type never uses. The chart service is put in
     * expand mode when the stock is an expand stock, KCB or a bond.
     */
    private void initObject() {
        this.typeInt = NumberUtils.getIntValue(this.mType);
        this.isQQQH = StockTypeHelper.isFuturesStock(this.typeInt);
        this.mServiceParam = new StockDetailChartServiceParam();
        this.mServiceChart = new StockDetailChartServiceImpl(this.mActivity, false, this.isExpandStock || isKcb() || BondTypeUtil.isBond(getSubType()));
        this.mQQQHServiceParam = new StockDetailChartServiceParam();
        this.mQQQHDealDetailsServiceImp = new QQQHDealDetailsServiceImp(this.mActivity);
        this.mQQQHChartService = new QQQHChartServiceImpl(this.mActivity);
        this.mDealDetailsServiceImp = new DealDetailsServiceImp(this.mActivity);
        // The HK branch and the final else both register on mServiceChart; only futures register
        // on the QQQH service, and onDestroy unregisters from the matching one.
        if (this.mMarket.equals("HK")) {
            this.mServiceChart.registDataObserver(this.mChartObserver);
        } else if (this.isQQQH) {
            this.mQQQHChartService.registDataObserver(this.mChartObserver);
        } else {
            this.mServiceChart.registDataObserver(this.mChartObserver);
        }
        if (!this.isLandScape) {
            this.mChatPadding = (int) ScreenUtils.dpToPx(getContext(), 4.0f);
        } else {
            this.mChatPadding = (int) ScreenUtils.dpToPx(getContext(), 12.0f);
        }
    }

    protected void findViews(View v) {
        this.mAveragePriceView = (TextView) v.findViewById(R.id.tv_average_price);
        this.mNowPriceView = (TextView) v.findViewById(R.id.tv_now_price);
        this.mChartContainer = (FrameLayout) v.findViewById(R.id.fl_chart_container);
        this.mSimpleChartView = (SimpleChartView) v.findViewById(R.id.fragment_fenshi_chartview);
        this.mSimpleChartView.setIsDoubleBuffer(false);
        this.mSimpleChartView.setSupportZoom(false);
        this.mLoading = (LinearLayout) v.findViewById(R.id.fragment_fenshi_chart_layout_loading);
        this.mLoadingError = (LinearLayout) v.findViewById(R.id.fragment_fenshi_chart_layout_loading_error);
        this.mProgressBar = (ProgressBar) v.findViewById(R.id.fragment_fenshi_progressbar);
        this.mFenshiHeadLayout = v.findViewById(R.id.fenshi_head_layout);
        this.imgHorizontalMarketChart = (ImageView) v.findViewById(R.id.img_horizontal_market_chart);
        this.mHandicapDetailsLL = v.findViewById(R.id.fragment_fenshi_handicap_details_ll);
        this.five_detail_ll = v.findViewById(R.id.five_detail_ll);
        this.mHandicapDetailsView = v.findViewById(R.id.fragment_fenshi_handicap_details_view);
    }

    /**
     * A bond subtype turns on expand mode. If the services already exist, the parameter and the
     * service are also switched to 6 longitude lines; otherwise initObject and initData pick the
     * flag up later.
     */
    public void setSubType(String subType) {
        super.setSubType(subType);
        if (BondTypeUtil.isBond(subType)) {
            this.isExpandStock = true;
            if (this.mServiceChart != null) {
                this.mServiceParam.setLongitudeNums(6);
                this.mServiceChart.setExpandStock(true);
            }
        }
    }

    protected void setListeners() {
        this.mSimpleChartView.setOnClickListener(this);
        if (this.imgHorizontalMarketChart != null) {
            this.imgHorizontalMarketChart.setOnClickListener(this);
        }
        // Moving the cross line rewrites the header and posts a CrossDataEvent for the point under
        // it.
        this.mSimpleChartView.setShowCrossLineCallBack(new CrossLine.CrossLineCallBack() {
            int preIndex = -1;

            public void crossLineShowCallBack(int index) {
                if (this.preIndex != index) {
                    // The extended series is preferred while it exists, because cross-line indexes
                    // beyond today's last bar only exist in that copy.
                    if (FenShiChartFragment.this.localtimeSharingBean != null) {
                        FenShiChartFragment.this.setFenShiHeaderData(FenShiChartFragment.this.localtimeSharingBean, index);
                        FenShiChartFragment.this.sendCrossDataEvent(FenShiChartFragment.this.localtimeSharingBean, index);
                    } else if (FenShiChartFragment.this.stockDetailChartBean instanceof TimeSharingBean) {
                        TimeSharingBean bean = (TimeSharingBean) FenShiChartFragment.this.stockDetailChartBean;
                        if (bean != null) {
                            FenShiChartFragment.this.setFenShiHeaderData(bean, index);
                            FenShiChartFragment.this.sendCrossDataEvent(bean, index);
                            FenShiChartFragment.this.getSimpleChartView().updateTechIndicatrixTitleInfo(bean, index, NumberUtils.getIntValue(FenShiChartFragment.this.mType), false);
                        }
                    }
                }
            }

            // Hiding the cross line restores the header and the indicator title to the last point
            // of today's series and posts CrossDataEndEvent so listeners clear their display.
            public void crossLineHideCallBack() {
                FenShiChartFragment.this.setFenShiHeaderData(FenShiChartFragment.this.timeSharingBean, FenShiChartFragment.this.timeSharingBean.getPrices().size() - 1);
                EventBus.getDefault().post(new CrossDataEndEvent());
                FenShiChartFragment.this.getSimpleChartView().updateTechIndicatrixTitleInfo(FenShiChartFragment.this.timeSharingBean, FenShiChartFragment.this.timeSharingBean.getTurnovers().size() - 1, NumberUtils.getIntValue(FenShiChartFragment.this.mType), false);
            }
        });
        // Applies a suspension flag that was already set before the view existed; later changes go
        // through setIssuspend.
        this.mSimpleChartView.resetPriceLine(this.issuspend);
        // A click on the chart in default-index mode posts an event that opens the market screen
        // for this stock.
        this.mSimpleChartView.setClickChartListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (FenShiChartFragment.this.isDefaultIndex) {
                    Bundle bundle = new Bundle();
                    bundle.putString("stockName", FenShiChartFragment.this.mName);
                    bundle.putString("stockMarket", FenShiChartFragment.this.mMarket);
                    bundle.putString("stockType", FenShiChartFragment.this.mType + "");
                    bundle.putString("stockCode", FenShiChartFragment.this.mCode);
                    EventBus.getDefault().post(new StartOrReplaceSecMarketRootContainerEvent(bundle));
                }
            }
        });
    }

    /**
     * Sets up the request parameters from the stored stock identity and starts a load with the
     * spinner shown. It runs on creation, after a pause (via onFragmentResume) and on every hidden
     * change. The futures branch uses the code as both id and stock code.
     */
    protected void initData() {
        this.lastInitDataTime = System.currentTimeMillis();
        this.isHaveShow = true;
        if (this.isQQQH) {
            this.mQQQHServiceParam.setId(this.mCode);
            this.mQQQHServiceParam.setStockCode(this.mCode);
            this.mQQQHServiceParam.setStockMarket(this.mMarket);
            this.mQQQHServiceParam.setStockType(NumberUtils.getIntValue(this.mType));
            this.mQQQHServiceParam.setServiceType(0);
            this.mQQQHChartService.setDetailParam(this.mQQQHServiceParam);
            getQQQHChartData(true);
            return;
        }
        this.mServiceParam.setStockCode(this.mCode);
        this.mServiceParam.setStockMarket(this.mMarket);
        this.mServiceParam.setStockType(NumberUtils.getIntValue(this.mType));
        this.mServiceParam.setLatitudeNums(5);
        // Expand, KCB and bond charts use 6 longitude lines and the others 5; setChartData, the
        // KCB event and the reconnect handler make the same split.
        if (this.isExpandStock || isKcb() || BondTypeUtil.isBond(getSubType())) {
            this.mServiceParam.setLongitudeNums(6);
        } else {
            this.mServiceParam.setLongitudeNums(5);
        }
        this.mServiceParam.setServiceType(0);
        this.mServiceChart.setType(NumberUtils.getIntValue(this.mType));
        this.mServiceChart.setDetailParam(this.mServiceParam);
        // Resetting the counter lets bootExpandTimer start a fresh after-hours timer for this
        // load.
        this.expandInterval = 0;
        getChartData(true);
    }

    /**
     * Indexes and plates get symmetric chart padding and no order-book panel. Every other type
     * gets a DealFiveDetailsFragment placed in the details container with the same arguments.
     */
    protected void initViews() {
        if (StockTypeHelper.isIndexStock(this.typeInt) || StockBean.isPlate(this.typeInt)) {
            if (!this.isDefaultIndex) {
                this.mSimpleChartView.setPadding(this.mChatPadding, 0, this.mChatPadding, 0);
            }
            if (this.five_detail_ll != null) {
                this.five_detail_ll.setVisibility(View.GONE);
            }
            if (this.mHandicapDetailsView != null) {
                this.mHandicapDetailsView.setVisibility(View.GONE);
            }
            this.mHandicapDetailsLL.setVisibility(View.GONE);
        } else {
            getChildFragmentManager().beginTransaction().replace(this.mHandicapDetailsLL.getId(), DealFiveDetailsFragment.newInstance(getArguments())).commit();
        }
        if (this.mFenshiHeadLayout != null) {
            this.mFenshiHeadLayout.setPadding(this.mChatPadding, 0, this.mChatPadding, 0);
        }
    }

    /**
     * Parses an "HH:mm" string into a Date on a single fixed day, so results can be compared with
     * equals, before and after. A null input or a string that fails to parse yields null.
     */
    private Date getHMShortDate(String time) {
        if (time == null) {
            return null;
        }
        Date date = null;
        try {
            date = new SimpleDateFormat("HH:mm").parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Once KCB is true it stays true: later calls, including ones passing false, are ignored.
     */
    public void setKcb(boolean kcb) {
        if (!this.isKcb) {
            super.setKcb(kcb);
        }
    }

    /**
     * Stores the suspension flag and redraws the price line at once if the chart view already
     * exists.
     */
    public void setIssuspend(String issuspend) {
        this.issuspend = issuspend;
        if (this.mSimpleChartView != null) {
            this.mSimpleChartView.resetPriceLine(issuspend);
        }
    }

    /**
     * Asks the stock chart service for today's series and draws it. Passing true shows the spinner
     * first and lets a failure show the error view; refreshes pass false and fail silently.
     */
    public void getChartData(boolean isNeedLoading) {
        if (this.mServiceChart != null) {
            if (isNeedLoading) {
                showLoading();
            }
            this.mServiceChart.getDataList(new ICallBack() {
                public void successCallBack(Object obj) {
                    if (obj != null && FenShiChartFragment.this.isAlive()) {
                        FenShiChartFragment.this.isHaveData = true;
                        // For expand stocks whose last point is exactly STANDARD_BEGIN_TIME,
                        // drawing is left to getExpandStock, which appends the after-hours bars.
                        // An empty date list or any other last time draws today's series directly.
                        if (FenShiChartFragment.this.isExpandStock) {
                            FenShiChartFragment.this.setChartData(obj);
                            if (FenShiChartFragment.this.timeSharingBean == null) {
                                return;
                            }
                            int len = FenShiChartFragment.this.timeSharingBean.getDates().size();
                            if (len > 0) {
                                String timeStr = FenShiChartFragment.this.timeSharingBean.getDates().get(len - 1);
                                if (FenShiChartFragment.this.getHMShortDate(timeStr).equals(FenShiChartFragment.this.getHMShortDate(FenShiChartFragment.STANDARD_BEGIN_TIME))) {
                                    FenShiChartFragment.this.getExpandStock(obj, isNeedLoading);
                                    return;
                                } else {
                                    FenShiChartFragment.this.setTodayPoint(obj);
                                    return;
                                }
                            }
                            FenShiChartFragment.this.setTodayPoint(obj);
                            return;
                        }
                        FenShiChartFragment.this.setChartData(obj);
                        FenShiChartFragment.this.setTodayPoint(obj);
                    }
                }

                public void failCallBack(String errorCode, String errorMsg) {
                    FenShiChartFragment.this.isHaveData = false;
                    // The error view appears only for a spinner-backed load while the inherited
                    // bean field is still null, so a failed refresh keeps the chart that is
                    // already shown.
                    if (isNeedLoading && FenShiChartFragment.this.bean == null && FenShiChartFragment.this.isAlive()) {
                        FenShiChartFragment.this.showLoadingError();
                    }
                }
            });
        }
    }

    /**
     * Fetches the after-hours bars for market+code from the pledge endpoint, using a token-bearing
     * JSON body. On success it draws today's series joined with those bars. On any failure or
     * non-zero code it falls back to drawing bean, the caller's data, when that is non-null. Timer
     * calls pass null, so a failed poll leaves the chart as it is.
     */
    public void getExpandStock(final Object bean, final boolean showLoading) {
        JSONObject jsonObj = new JSONObject();
        NetUtils.addToken(jsonObj, getActivity());
        NetUtils.doVolleyRequest(NetUtils.getPledgeUrl() + "bars/" + this.mMarket + this.mCode, jsonObj, new INetCallback<ParserExpandStock>() {
            public void onOk(ParserExpandStock response) {
                if (response.getCode() == 0) {
                    TimeSharingBean expandBean = response.getTimeSharingBean();
                    if (expandBean != null && FenShiChartFragment.this.timeSharingBean != null) {
                        int len = FenShiChartFragment.this.timeSharingBean.getDates().size();
                        String timeStr = FenShiChartFragment.this.timeSharingBean.getDates().get(len - 1);
                        // Today's data already runs past the close: stop polling the after-hours bars
                        if (FenShiChartFragment.this.getHMShortDate(timeStr).after(FenShiChartFragment.this.getHMShortDate(FenShiChartFragment.STANDARD_BEGIN_TIME))) {
                            if (FenShiChartFragment.this.mServiceChart != null) {
                                FenShiChartFragment.this.mServiceChart.stopTimer(FenShiChartFragment.TIMER_EXPAND);
                            }
                            if (bean != null) {
                                FenShiChartFragment.this.setTodayPoint(bean);
                            }
                            return;
                        }
                        List<String> dates = expandBean.getDates();
                        ArrayList<String> averages = expandBean.getAverages();
                        ArrayList<String> prices = expandBean.getPrices();
                        List<Histogram.HistogramBean> turnovers = expandBean.getTurnovers();
                        try {
                            // Append the after-hours bars to a copy of today's data
                            FenShiChartFragment.this.localtimeSharingBean = FenShiChartFragment.this.timeSharingBean.clone();
                            FenShiChartFragment.this.localtimeSharingBean.getDates().addAll(dates);
                            FenShiChartFragment.this.localtimeSharingBean.getAverages().addAll(averages);
                            FenShiChartFragment.this.localtimeSharingBean.getPrices().addAll(prices);
                            FenShiChartFragment.this.localtimeSharingBean.getTurnovers().addAll(turnovers);
                            FenShiChartFragment.this.mSimpleChartView.setPriceData(FenShiChartFragment.this.localtimeSharingBean);
                            FenShiChartFragment.this.calacCoordinates(FenShiChartFragment.this.localtimeSharingBean);
                            FenShiChartFragment.this.showChartData();
                            // Only the spinner-backed initial load starts the polling timer from
                            // the last extra bar; timer-driven and push-driven calls only redraw.
                            if (showLoading) {
                                FenShiChartFragment.this.bootExpandTimer(dates);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // With no extra bars yet, today's series is drawn and
                        // bootExpandTimer(null) counts from STANDARD_BEGIN_TIME. That call returns
                        // at once if the timer has already made requests.
                        if (bean != null) {
                            FenShiChartFragment.this.setTodayPoint(bean);
                        }
                        FenShiChartFragment.this.bootExpandTimer(null);
                    }
                } else if (bean != null) {
                    FenShiChartFragment.this.setTodayPoint(bean);
                }
            }

            public void onFail(ParserExpandStock response) {
                if (bean != null) {
                    FenShiChartFragment.this.setTodayPoint(bean);
                }
            }
        }, new ParserExpandStock());
    }

    /**
     * Starts the after-hours polling timer. It counts from the last extra bar, or from
     * STANDARD_BEGIN_TIME when there are none, and only while that time is before
     * STANDARD_END_TIME. For example, a last bar of "15:05" leaves 1,500,000 ms, which is 50
     * slots; the task then requests while expandInterval is 0 through 50, 51 times in all, and
     * afterwards does nothing.
     */
    private void bootExpandTimer(List<String> list) {
        String timeStr = STANDARD_BEGIN_TIME;
        if (list != null && list.size() > 0) {
            timeStr = list.get(list.size() - 1);
        } else if (this.expandInterval > 0) {
            return;
        }
        Date endTime = getHMShortDate(timeStr);
        Date standendTime = getHMShortDate(STANDARD_END_TIME);
        if (endTime.before(standendTime)) {
            // Poll every 30 seconds until STANDARD_END_TIME is reached
            final long segments = (standendTime.getTime() - endTime.getTime()) / 30000;
            if (this.mServiceChart != null) {
                // The task runs on the timer's thread, which is why drawing goes through
                // showChartData's runOnUiThread.
                this.mServiceChart.startTimer(TIMER_EXPAND, getActivity(), new TimerTask() {
                    public void run() {
                        if (FenShiChartFragment.this.expandInterval <= segments) {
                            Logger.info("expand debug: onRequest timer request" + FenShiChartFragment.this.expandInterval);
                            FenShiChartFragment.this.expandInterval++;
                            FenShiChartFragment.this.getExpandStock(null, false);
                        }
                    }
                }, 30000);
            }
        }
    }

    /**
     * Futures counterpart of getChartData. Success stores the bean, applies the session layout and
     * draws; failure shows the error view only for a spinner-backed first load.
     */
    public void getQQQHChartData(boolean isNeedLoading) {
        if (isNeedLoading) {
            showLoading();
        }
        this.mQQQHChartService.getDataList(new ICallBack() {
            public void successCallBack(Object obj) {
                if (obj != null && FenShiChartFragment.this.isAlive()) {
                    FenShiChartFragment.this.isHaveData = true;
                    FenShiChartFragment.this.setQQQHChartData(obj);
                    FenShiChartFragment.this.setTodayPoint(obj);
                }
            }

            public void failCallBack(String errorCode, String errorMsg) {
                FenShiChartFragment.this.isHaveData = false;
                if (isNeedLoading && FenShiChartFragment.this.bean == null) {
                    FenShiChartFragment.this.showLoadingError();
                }
            }
        });
    }

    /**
     * Splits the "|"-separated exchange times and hands them to the futures service. The bar count
     * from getMinLen is then parsed as an integer and picks the grid size and chart type. Values
     * 255 and 270 use 5 longitude lines, 375 and 405 use 7, 495 uses 9 and 585 uses 11; any other
     * value falls back to the settings used for 270. A non-numeric count throws
     * NumberFormatException.
     */
    public void setQQQHSimpleChart(TimeSharingBean timeSharingBeans) {
        this.mQQQHChartService.setTimes(timeSharingBeans.getCha50_ExchangeTime().split("\\|"));
        switch (Integer.parseInt(timeSharingBeans.getMinLen())) {
            case 255:
                this.mQQQHServiceParam.setLatitudeNums(5);
                this.mQQQHServiceParam.setLongitudeNums(5);
                this.mSimpleChartView.setChartType(SimpleChartView.ChartType.FF_ONE_DAY2);
                return;
            case 270:
                this.mQQQHServiceParam.setLatitudeNums(5);
                this.mQQQHServiceParam.setLongitudeNums(5);
                this.mSimpleChartView.setChartType(SimpleChartView.ChartType.FF_ONE_DAY);
                return;
            case 375:
                this.mQQQHServiceParam.setLatitudeNums(5);
                this.mQQQHServiceParam.setLongitudeNums(7);
                this.mSimpleChartView.setChartType(SimpleChartView.ChartType.FF_ONE_DAY6);
                return;
            case 405:
                this.mQQQHServiceParam.setLatitudeNums(5);
                this.mQQQHServiceParam.setLongitudeNums(7);
                this.mSimpleChartView.setChartType(SimpleChartView.ChartType.FF_ONE_DAY3);
                return;
            case 495:
                this.mQQQHServiceParam.setLatitudeNums(5);
                this.mQQQHServiceParam.setLongitudeNums(9);
                this.mSimpleChartView.setChartType(SimpleChartView.ChartType.FF_ONE_DAY4);
                return;
            case 585:
                this.mQQQHServiceParam.setLatitudeNums(5);
                this.mQQQHServiceParam.setLongitudeNums(11);
                this.mSimpleChartView.setChartType(SimpleChartView.ChartType.FF_ONE_DAY5);
                return;
            default:
                this.mQQQHServiceParam.setLatitudeNums(5);
                this.mQQQHServiceParam.setLongitudeNums(5);
                this.mSimpleChartView.setChartType(SimpleChartView.ChartType.FF_ONE_DAY);
                return;
        }
    }

    /**
     * Handles one minute-quote push on the main thread. It ignores pushes whose "mStockCode" is
     * not market and code joined, so market "M" with code "C" only accepts "MC". It merges the
     * push into today's series under the bean's lock and then redraws, routing expand stocks at
     * STANDARD_BEGIN_TIME through getExpandStock.
     */
    public void onEventMainThread(FenshiMarketDataEvent fenshiMarketDataEvent) {
        if (fenshiMarketDataEvent != null && fenshiMarketDataEvent.jsonObject != null) {
            try {
                String stockCode = fenshiMarketDataEvent.jsonObject.optString("mStockCode");
                if (stockCode == null || stockCode.equals("") || !stockCode.equals("" + this.mMarket + this.mCode)) {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The push is kept even when no series exists yet, so setChartData can merge it into
            // the first response.
            this.pushData = fenshiMarketDataEvent.jsonObject;
            if (this.timeSharingBean != null) {
                String minuteTime = DateUtils.getTimeByMinute(Integer.valueOf(this.pushData.optString("minute")));
                synchronized (this.timeSharingBean) {
                    TimeSharingUtil.mergeRequestAndPush(this.timeSharingBean, this.pushData);
                }
                int lenght = this.timeSharingBean.getDates().size();
                if (lenght > 0) {
                    String endTimeStr = this.timeSharingBean.getDates().get(lenght - 1);
                    Log.i("onEventMainThread", "minuteTime = " + minuteTime + ", endTime = " + endTimeStr);
                }
                // For expand stocks, no redraw happens when the series' last date string equals
                // the push minute after the merge.
                if (this.isExpandStock) {
                    int len = this.timeSharingBean.getDates().size();
                    if (len > 0) {
                        String time = this.timeSharingBean.getDates().get(len - 1);
                        if (time != null && minuteTime.equals(time)) {
                            return;
                        }
                    }
                }
                if (this.isExpandStock) {
                    Date minuteDate = getHMShortDate(minuteTime);
                    if (minuteDate.equals(getHMShortDate(STANDARD_BEGIN_TIME))) {
                        getExpandStock(this.timeSharingBean, false);
                        return;
                    } else {
                        setTodayPoint(this.timeSharingBean);
                        return;
                    }
                }
                setTodayPoint(this.timeSharingBean);
            }
        }
    }

    /**
     * Stores the futures bean and reconfigures the chart layout from its session data. The caller
     * draws afterwards.
     */
    public void setQQQHChartData(Object obj) {
        this.stockDetailChartBean = (StockDetailChartBean) obj;
        if (this.stockDetailChartBean instanceof TimeSharingBean) {
            this.timeSharingBean = (TimeSharingBean) this.stockDetailChartBean;
        }
        setQQQHSimpleChart(this.timeSharingBean);
    }

    /**
     * Stores the response, picks the chart type and merges the last push into the new series. GGT
     * stocks use the GGT chart. Type 3 uses the expanded chart only for expand or KCB stocks,
     * while other types also use it for bonds. Everything else uses the plain one-day chart.
     */
    public void setChartData(Object obj) {
        if (obj != null) {
            this.stockDetailChartBean = (StockDetailChartBean) obj;
            if (this.mSimpleChartView != null) {
                this.mSimpleChartView.setmType(NumberUtils.getIntValue(this.mType));
                if (StockTypeHelper.isGGTStock(this.mType)) {
                    this.mSimpleChartView.setChartType(SimpleChartView.ChartType.GGT_ONE_DAY);
                } else if (NumberUtils.getIntValue(this.mType) == 3) {
                    if (this.isExpandStock || isKcb()) {
                        this.mSimpleChartView.setChartType(SimpleChartView.ChartType.AB_ONE_EXPAND_DAY);
                    } else {
                        this.mSimpleChartView.setChartType(SimpleChartView.ChartType.AB_ONE_DAY);
                    }
                } else if (this.isExpandStock || isKcb() || BondTypeUtil.isBond(getSubType())) {
                    this.mSimpleChartView.setChartType(SimpleChartView.ChartType.AB_ONE_EXPAND_DAY);
                } else {
                    this.mSimpleChartView.setChartType(SimpleChartView.ChartType.AB_ONE_DAY);
                }
            }
            if (this.stockDetailChartBean instanceof TimeSharingBean) {
                this.timeSharingBean = (TimeSharingBean) this.stockDetailChartBean;
                synchronized (this.timeSharingBean) {
                    TimeSharingUtil.mergeRequestAndPush(this.timeSharingBean, this.pushData);
                }
            }
        }
    }

    /**
     * obj only gates the redraw; what is drawn is always timeSharingBean. Clearing
     * localtimeSharingBean afterwards makes the cross line read today's series again.
     */
    private void setTodayPoint(Object obj) {
        if (obj != null) {
            if (this.timeSharingBean != null) {
                this.mSimpleChartView.setPriceData(this.timeSharingBean);
                calacCoordinates(this.timeSharingBean);
                showChartData();
            }
        }
        if (this.localtimeSharingBean != null) {
            this.localtimeSharingBean = null;
        }
    }

    /**
     * Repaints the chart and swaps the loading views on the UI thread, because callers include
     * network callbacks and the expand timer. On the first draw it also asks the linked
     * StockChartFragment, if one is set, to prefetch its data.
     */
    public void showChartData() {
        this.mActivity.runOnUiThread(new Runnable() {
            public void run() {
                if (FenShiChartFragment.this.mSimpleChartView != null) {
                    FenShiChartFragment.this.mSimpleChartView.invalidateAllView();
                }
                FenShiChartFragment.this.loadingFinish();
            }
        });
        if (getStockChartFragment() != null && this.isNeedPreLoad) {
            this.isNeedPreLoad = false;
            getStockChartFragment().preGetDate();
        }
    }

    /**
     * Fills the average and latest price labels for one point, unless in default-index mode. For
     * example, price "10.5" against yesterday "10.0" gives a change of 0.5, a percent of 5.00% and
     * the color PankouUtil picks for a positive change. A missing price or missing yesterday close
     * shows "--" in gray instead.
     */
    private void setFenShiHeaderData(TimeSharingBean timeSharingBean, int position) {
        if (!this.isDefaultIndex && timeSharingBean != null && position >= 0) {
            String mAveragePrice = timeSharingBean.getAverages().get(position);
            mAveragePrice = "均价: " + NumberUtils.format(mAveragePrice, Integer.valueOf(this.mType).intValue(), "--");
            this.mAveragePriceView.setText(mAveragePrice);
            int newPriceColor;
            String upDownPrice;
            String upDownPercent;
            String nowPrice = timeSharingBean.getPrices().get(position);
            String yesterdayPrice = timeSharingBean.getYesterday();
            if (TextUtils.isEmpty(nowPrice) || TextUtils.isEmpty(yesterdayPrice)) {
                upDownPrice = "--";
                upDownPercent = "--";
                newPriceColor = Color.parseColor("#666666");
            } else {
                float nPrice = Float.parseFloat(nowPrice);
                float mYesterday = Float.parseFloat(yesterdayPrice);
                upDownPrice = NumberUtils.format((double) (nPrice - mYesterday), Integer.valueOf(this.mType).intValue());
                float todayPercent = (nPrice - mYesterday) / mYesterday;
                upDownPercent = NumberUtils.format(todayPercent * 100.0f, 2, true) + "%";
                newPriceColor = PankouUtil.getPriceColor((double) (nPrice - mYesterday));
            }
            String priceStr = NumberUtils.format(nowPrice, Integer.valueOf(this.mType).intValue(), "--");
            this.mNowPriceView.setText("最新: " + priceStr + "  " + upDownPrice + "  " + upDownPercent);
            this.mNowPriceView.setTextColor(newPriceColor);
        }
    }

    /**
     * Posts the point under the cross line for other views. The date combines the bean's day,
     * reformatted from yyyyMMdd to MM/dd, with the point's time. The change values are empty
     * strings when a price is missing, and the percent carries no "%" sign, unlike the header.
     */
    private void sendCrossDataEvent(TimeSharingBean timeSharingBean, int position) {
        String mUpDownPrice;
        String mUpDownPercent;
        if (timeSharingBean != null && position >= 0) {
            String nowPrice = timeSharingBean.getPrices().get(position);
            String yesterdayPrice = timeSharingBean.getYesterday();
            if (TextUtils.isEmpty(nowPrice) || TextUtils.isEmpty(yesterdayPrice)) {
                mUpDownPrice = "";
                mUpDownPercent = "";
            } else {
                float nPrice = Float.parseFloat(nowPrice);
                float mYesterday = Float.parseFloat(yesterdayPrice);
                mUpDownPrice = NumberUtils.format(nPrice - mYesterday, Integer.valueOf(this.mType).intValue(), "");
                float todayPercent = (nPrice - mYesterday) / mYesterday;
                mUpDownPercent = NumberUtils.format(100.0f * todayPercent, 2, true);
            }
            EventBus.getDefault().post(new CrossDataEvent("" + timeSharingBean.getPrices().get(position), DateUtils.formatDate(timeSharingBean.getDate(), "yyyyMMdd", "MM/dd") + " " + timeSharingBean.getDates().get(position), "" + timeSharingBean.getYMaxPrice(), "" + timeSharingBean.getYMinPrice(), timeSharingBean.getOpenPrice(), mUpDownPrice, mUpDownPercent, "", "" + timeSharingBean.getTurnovers().get(position).getTurnover(), "" + timeSharingBean.getTurnovers().get(position).getAmount(), timeSharingBean.getYesterday()));
        }
    }

    /**
     * Hides the chart, header and error view and shows the spinner, all on the UI thread.
     */
    public void showLoading() {
        this.mActivity.runOnUiThread(new Runnable() {
            public void run() {
                if (FenShiChartFragment.this.mChartContainer != null) {
                    FenShiChartFragment.this.mChartContainer.setVisibility(View.GONE);
                }
                if (FenShiChartFragment.this.mSimpleChartView != null) {
                    FenShiChartFragment.this.mSimpleChartView.setVisibility(View.GONE);
                }
                if (FenShiChartFragment.this.mLoadingError != null) {
                    FenShiChartFragment.this.mLoadingError.setVisibility(View.GONE);
                }
                if (FenShiChartFragment.this.mLoading != null) {
                    FenShiChartFragment.this.mLoading.setVisibility(View.VISIBLE);
                }
                // The padding is applied whenever the details container exists and the mode is not
                // default index, whatever the stock type; loadingFinish later settles the
                // type-specific padding.
                if (FenShiChartFragment.this.mHandicapDetailsLL != null && !FenShiChartFragment.this.isDefaultIndex) {
                    FenShiChartFragment.this.mSimpleChartView.setPadding(FenShiChartFragment.this.mChatPadding, 0, FenShiChartFragment.this.mChatPadding, 0);
                }
                if (FenShiChartFragment.this.mFenshiHeadLayout != null) {
                    FenShiChartFragment.this.mFenshiHeadLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Replaces the chart with the error view and shows a connection-failure toast. Indexes and
     * plates keep symmetric padding, and other types lose the right padding beside their details
     * panel.
     */
    private void showLoadingError() {
        this.mActivity.runOnUiThread(new Runnable() {
            public void run() {
                if (FenShiChartFragment.this.mChartContainer != null) {
                    FenShiChartFragment.this.mChartContainer.setVisibility(View.GONE);
                }
                if (FenShiChartFragment.this.mFenshiHeadLayout != null) {
                    FenShiChartFragment.this.mFenshiHeadLayout.setVisibility(View.GONE);
                }
                if (FenShiChartFragment.this.mSimpleChartView != null) {
                    FenShiChartFragment.this.mSimpleChartView.setVisibility(View.GONE);
                    if (StockTypeHelper.isIndexStock(NumberUtils.getIntValue(FenShiChartFragment.this.mType)) || StockBean.isPlate(FenShiChartFragment.this.mType)) {
                        if (!FenShiChartFragment.this.isDefaultIndex) {
                            FenShiChartFragment.this.mSimpleChartView.setPadding(FenShiChartFragment.this.mChatPadding, 0, FenShiChartFragment.this.mChatPadding, 0);
                        }
                    } else if (!FenShiChartFragment.this.isDefaultIndex) {
                        FenShiChartFragment.this.mSimpleChartView.setPadding(FenShiChartFragment.this.mChatPadding, 0, 0, 0);
                    }
                    FenShiChartFragment.this.mLoadingError.setVisibility(View.VISIBLE);
                }
                if (FenShiChartFragment.this.mLoading != null) {
                    FenShiChartFragment.this.mLoading.setVisibility(View.GONE);
                }
                ToastUtils.showCusToast(FenShiChartFragment.this.getContext(), "连接失败，请检查网络");
            }
        });
    }

    /**
     * Shows the chart and header again and sets the order-book panels by stock type. It runs only
     * on the UI thread, from showChartData's runnable.
     */
    private void loadingFinish() {
        this.mLoadingError.setVisibility(View.GONE);
        this.mLoading.setVisibility(View.GONE);
        if (StockTypeHelper.isIndexStock(this.mType) || StockBean.isPlate(this.mType)) {
            if (!this.isDefaultIndex) {
                if (this.mSimpleChartView != null) {
                    this.mSimpleChartView.setPadding(this.mChatPadding, 0, this.mChatPadding, 0);
                }
            }
            if (this.mHandicapDetailsView != null) {
                this.mHandicapDetailsView.setVisibility(View.GONE);
            }
            if (this.five_detail_ll != null) {
                this.five_detail_ll.setVisibility(View.GONE);
            }
            this.mHandicapDetailsLL.setVisibility(View.GONE);
        } else {
            if (!this.isDefaultIndex) {
                if (this.mSimpleChartView != null) {
                    this.mSimpleChartView.setPadding(this.mChatPadding, 0, 0, 0);
                }
            }
            if (this.mHandicapDetailsView != null) {
                this.mHandicapDetailsView.setVisibility(View.VISIBLE);
            }
            if (this.five_detail_ll != null) {
                this.five_detail_ll.setVisibility(View.VISIBLE);
            }
            this.mHandicapDetailsLL.setVisibility(View.VISIBLE);
        }
        if (this.mFenshiHeadLayout != null) {
            this.mFenshiHeadLayout.setVisibility(View.VISIBLE);
        }
        if (this.mSimpleChartView != null) {
            this.mSimpleChartView.setVisibility(View.VISIBLE);
        }
        this.mChartContainer.setVisibility(View.VISIBLE);
    }

    /**
     * bean must be a TimeSharingBean or the cast throws. The chart view computes its values first,
     * then the active service computes the time-chart coordinates from the bean's y-axis max and
     * min and its largest turnover, parsed with Float.valueOf. The view then takes the coordinates
     * and titles its indicator with the last point.
     */
    public void calacCoordinates(StockDetailChartBean bean) {
        TimeSharingBean timeSharing = (TimeSharingBean) bean;
        if (this.mSimpleChartView != null) {
            this.mSimpleChartView.calacCoordinatesValues(timeSharing);
        }
        if (this.isQQQH) {
            this.mQQQHChartService.calacTimeChartCoordinatesValues(timeSharing, Float.valueOf(timeSharing.getYMaxPrice()), Float.valueOf(timeSharing.getYMinPrice()), Float.valueOf(timeSharing.getYMaxTurnover()));
        } else {
            this.mServiceChart.calacTimeChartCoordinatesValues(timeSharing, Float.valueOf(timeSharing.getYMaxPrice()), Float.valueOf(timeSharing.getYMinPrice()), Float.valueOf(timeSharing.getYMaxTurnover()));
        }
        if (this.mSimpleChartView != null) {
            this.mSimpleChartView.setCoordinatesValues(timeSharing);
            this.mSimpleChartView.updateTechIndicatrixTitleInfo(timeSharing, timeSharing.getTurnovers().size() - 1, NumberUtils.getIntValue(this.mType), false);
        }
    }

    /**
     * Reloads through the active pipeline without the spinner, so a failure leaves the current
     * chart in place.
     */
    public void onRefresh() {
        if (this.isQQQH) {
            getQQQHChartData(false);
        } else {
            getChartData(false);
        }
    }

    public void setTheme() {
        ThemePlan theme = QuotationConfigUtils.getCurrentTheme();
        if (theme != null) {
            // The parser is closed in finally so it is released even when parsing throws.
            XmlResourceParser colors = getResources().getXml(theme.getRadioTextResourcesId());
            try {
                ColorStateList.createFromXml(getResources(), colors);
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (IOException e2) {
                e2.printStackTrace();
            } finally {
                colors.close();
            }
        }
    }

    /**
     * initData runs on every change, whether the fragment is being hidden or shown.
     */
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        initData();
    }

    /**
     * A KCB update switches an existing chart to 6 longitude lines and expand mode and reloads it
     * quietly. The isKcb flag is set directly, bypassing the sticky setKcb.
     */
    public void onEventMainThread(KCBUpdateEvent event) {
        this.isKcb = true;
        if (this.mServiceParam != null) {
            this.mServiceParam.setLongitudeNums(6);
        }
        if (this.mServiceChart != null) {
            this.mServiceChart.setExpandStock(true);
            getChartData(false);
        }
    }

    /**
     * Reloads after the quote push reconnects, unless initData ran in the last 5000 ms; a
     * reconnect 3 s after a load is ignored. It rebuilds the same parameters as initData without
     * the spinner and without resetting lastInitDataTime or the expand counter.
     */
    public void onEventMainThread(OnHQPushReconnectEvent event) {
        com.android.thinkive.framework.util.Log.d("===============fenshi OnHQPushReconnectEvent");
        if (System.currentTimeMillis() - this.lastInitDataTime > 5000) {
            if (this.isQQQH) {
                this.mQQQHServiceParam.setId(this.mCode);
                this.mQQQHServiceParam.setStockCode(this.mCode);
                this.mQQQHServiceParam.setStockMarket(this.mMarket);
                this.mQQQHServiceParam.setStockType(NumberUtils.getIntValue(this.mType));
                this.mQQQHServiceParam.setServiceType(0);
                this.mQQQHChartService.setDetailParam(this.mQQQHServiceParam);
                getQQQHChartData(false);
                return;
            }
            this.mServiceParam.setStockCode(this.mCode);
            this.mServiceParam.setStockMarket(this.mMarket);
            this.mServiceParam.setStockType(NumberUtils.getIntValue(this.mType));
            this.mServiceParam.setLatitudeNums(5);
            if (this.isExpandStock || isKcb() || BondTypeUtil.isBond(getSubType())) {
                this.mServiceParam.setLongitudeNums(6);
            } else {
                this.mServiceParam.setLongitudeNums(5);
            }
            this.mServiceParam.setServiceType(0);
            this.mServiceChart.setType(NumberUtils.getIntValue(this.mType));
            this.mServiceChart.setDetailParam(this.mServiceParam);
            getChartData(false);
        }
    }

    /**
     * A pause sets needReload, so returning reloads the data before the services are resumed. Each
     * service resumes only if it already has detail parameters, which initData supplies.
     */
    public void onFragmentResume() {
        if (this.needReload) {
            this.needReload = false;
            initData();
        }
        if (this.mMarket.equals("HK")) {
            if (!(this.mServiceChart == null || this.mServiceChart.getDetailParam() == null)) {
                this.mServiceChart.onResume();
            }
            if (this.mDealDetailsServiceImp != null && this.mDealDetailsServiceImp.getDetailParam() != null) {
                this.mDealDetailsServiceImp.onResume();
            }
        } else if (this.isQQQH) {
            if (this.mQQQHDealDetailsServiceImp.getDetailParam() != null) {
                this.mQQQHDealDetailsServiceImp.onResume();
            }
            if (this.mQQQHChartService.getDetailParam() != null) {
                this.mQQQHChartService.onResume();
            }
        } else {
            if (!(this.mServiceChart == null || this.mServiceChart.getDetailParam() == null)) {
                this.mServiceChart.onResume();
            }
        }
    }

    /**
     * Stops the after-hours timer for expand stocks and stops the services of the active pipeline;
     * HK stocks also stop the deal-details service.
     */
    public void onFragmentPause() {
        this.needReload = true;
        if (this.isExpandStock && this.mServiceChart != null) {
            this.mServiceChart.stopTimer(TIMER_EXPAND);
        }
        if (this.mMarket.equals("HK")) {
            if (!(this.mServiceChart == null || this.mServiceChart.getDetailParam() == null)) {
                this.mServiceChart.onStop();
            }
            if (this.mDealDetailsServiceImp != null && this.mDealDetailsServiceImp.getDetailParam() != null) {
                this.mDealDetailsServiceImp.onStop();
            }
        } else if (this.isQQQH) {
            if (this.mQQQHDealDetailsServiceImp.getDetailParam() != null) {
                this.mQQQHDealDetailsServiceImp.onStop();
            }
            if (this.mQQQHChartService.getDetailParam() != null) {
                this.mQQQHChartService.onStop();
            }
        } else {
            if (!(this.mServiceChart == null || this.mServiceChart.getDetailParam() == null)) {
                this.mServiceChart.onStop();
            }
        }
    }

    /**
     * Builds the fragment with a fresh argument bundle filled from quoData by transferMarketParam;
     * a null quoData yields empty arguments.
     */
    public static BasicStockDetailFragment newInstance(Bundle quoData) {
        Bundle bundle = new Bundle();
        if (quoData != null) {
            transferMarketParam(bundle, quoData);
        }
        BasicStockDetailFragment mFragment = new FenShiChartFragment();
        mFragment.setArguments(bundle);
        return mFragment;
    }

    public void onClick(View view) {
        // In default-index mode a chart click opens the market screen through an event. Otherwise
        // it starts the landscape detail activity with the stock identity, color, KCB flag and
        // subtype.
        if (view.getId() == R.id.fragment_fenshi_chartview) {
            if (isDefaultIndex()) {
                Bundle bundle = new Bundle();
                bundle.putString("stockName", getName());
                bundle.putString("stockMarket", getmMarket());
                bundle.putString("stockType", getmType());
                bundle.putString("stockCode", getmCode());
                EventBus.getDefault().post(new StartOrReplaceSecMarketRootContainerEvent(bundle));
                return;
            }
            Intent intent = new Intent(getContext(), QuotationDetailHorizontalActivity.class);
            intent.putExtra("stockName", getmName());
            intent.putExtra("stockMarket", getmMarket());
            intent.putExtra("stockCode", getmCode());
            intent.putExtra("stockType", getmType());
            intent.putExtra("serviceType", 0);
            intent.putExtra("color", getColor());
            intent.putExtra("isKcb", isKcb());
            intent.putExtra("cha4SubType", getSubType());
            getActivity().startActivity(intent);
        } else if (view.getId() == R.id.img_horizontal_market_chart) {
            Intent intent = new Intent(getContext(), QuotationDetailHorizontalActivity.class);
            intent.putExtra("stockName", getmName());
            intent.putExtra("stockMarket", getmMarket());
            intent.putExtra("stockCode", getmCode());
            intent.putExtra("stockType", getmType());
            intent.putExtra("serviceType", 0);
            intent.putExtra("color", getColor());
            intent.putExtra("isKcb", isKcb());
            intent.putExtra("cha4SubType", getSubType());
            intent.putExtra("stockExpand", this.isExpandStock);
            intent.putExtra("issuspend", this.issuspend);
            getActivity().startActivity(intent);
        }
    }

    /**
     * Any list item click gives the chart service a new, empty KLineBean.
     */
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        getServiceChart().setNewKlineBean(new KLineBean());
    }

    /**
     * Undoes the EventBus registration made in onCreateView; the isRegistered check keeps a second
     * call from unregistering twice.
     */
    public void onDestroyView() {
        super.onDestroyView();
        if (this.mLoadingError != null) {
            this.mLoadingError.setVisibility(View.GONE);
        }
        if (this.mLoading != null) {
            this.mLoading.setVisibility(View.GONE);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Detaches the observer from the service it was registered on in initObject. It then releases
     * all four services and drops references to them and to the series, so every field used by the
     * data methods is null afterwards.
     */
    public void onDestroy() {
        super.onDestroy();
        if (this.isQQQH) {
            if (this.mQQQHChartService != null) {
                this.mQQQHChartService.unRegistDataObserver(this.mChartObserver);
            }
        } else if (this.mServiceChart != null) {
            this.mServiceChart.unRegistDataObserver(this.mChartObserver);
        }
        QuotationConfigUtils.reMoveQuntationService(this.mQQQHChartService);
        QuotationConfigUtils.reMoveQuntationService(this.mServiceChart);
        QuotationConfigUtils.reMoveQuntationService(this.mDealDetailsServiceImp);
        QuotationConfigUtils.reMoveQuntationService(this.mQQQHDealDetailsServiceImp);
        this.mServiceChart = null;
        this.mServiceParam = null;
        this.timeSharingBean = null;
        this.mDealDetailsServiceImp = null;
        this.mQQQHChartService = null;
        this.mQQQHServiceParam = null;
        this.stockDetailChartBean = null;
        this.mQQQHDealDetailsServiceImp = null;
        if (this.mSimpleChartView != null) {
            this.mSimpleChartView.destroy();
            this.mSimpleChartView = null;
        }
    }

    /**
     * Returns null after onDestroy.
     */
    public StockDetailChartServiceImpl getServiceChart() {
        return this.mServiceChart;
    }

    public SimpleChartView getSimpleChartView() {
        return this.mSimpleChartView;
    }

    public StockChartFragment getStockChartFragment() {
        return this.stockChartFragment;
    }

    /**
     * Returns today's series, which may be null before the first response and after onDestroy.
     */
    public TimeSharingBean getTimeSharingBean() {
        return this.timeSharingBean;
    }

    public String getName() {
        return null;
    }

    public String getmCode() {
        return this.mCode;
    }

    public String getmMarket() {
        return this.mMarket;
    }

    public String getmName() {
        return this.mName;
    }

    public String getmType() {
        return this.mType;
    }

    public boolean isDefaultIndex() {
        return this.isDefaultIndex;
    }

    /**
     * Only stores the value; onClick passes it to the landscape activity as the "color" extra.
     */
    public void setColor(int color) {
        this.color = color;
    }

    /**
     * The fragment set here receives a single preGetDate call on the first successful draw.
     */
    public void setStockChartFragment(StockChartFragment stockChartFragment) {
        this.stockChartFragment = stockChartFragment;
    }

    public void setmCode(String mCode) {
        this.mCode = mCode;
    }

    public void setmMarket(String mMarket) {
        this.mMarket = mMarket;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public void setmType(String mType) {
        this.mType = mType;
    }

    public int getColor() {
        return this.color;
    }
}
