/*
 * Shows a candlestick chart for one stock, with moving-average headers, switchable indicator
 * panels and an optional holding cost line. initObject reads the stock identity from the fragment
 * arguments and builds both chart services, choosing the QQQH service when the stock type is 67 to
 * 70. initData and loadChartData fill the request parameters and call getChartData or
 * getQQQHChartData. Their callbacks pass the result through setChartData into showKChartData,
 * which feeds KLineChartView, recomputes coordinates and indicators, and redraws the cost line.
 * initObject must run before initData, and mServiceParam holds the fetch mode and adjustment type
 * for both services. Cross-line callbacks, EventBus events and the settings dialog read or change
 * this shared state.
 */
package com.obdatro.imaster.detail.vertical.fragments.chartfragments;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.obdatro.imaster.detail.event.CrossDataEndEvent;
import com.obdatro.imaster.detail.event.CrossDataEvent;
import com.obdatro.imaster.detail.horizontal.activities.QuotationDetailHorizontalActivity;
import com.obdatro.imaster.detail.vertical.quotation.YearKFragmentController;
import com.obdatro.imaster.detail.vertical.quotation_chart.utils.Utils;
import com.obdatro.imaster.detail.vertical.quotation_chart.viewbeans.CrossLine;
import com.obdatro.imaster.detail.vertical.quotationchartviews.KLineChartView;
import com.obdatro.imaster.detail.vertical.view.LongPressImageView;
import com.obdatro.imaster.detail.vertical.view.SelectComplexDialog;
import com.obdatro.imaster.event.CapitalLoginSuccess;
import com.obdatro.imaster.event.OnHQPushReconnectEvent;
import com.obdatro.imaster.net.BaseParser;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.DateUtils;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.obdatro.imaster.utils.StockMarketUtil;
import com.obdatro.imaster.utils.StringUtils;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.events.CostLineEvent;
import com.jalvirex.android.quotation.events.CostLineVerticalEvent;
import com.jalvirex.android.quotation.fragments.BasicStockDetailFragment;
import com.jalvirex.android.quotation.fragments.chartfragments.ComplexRightChangeListener;
import com.jalvirex.android.quotation.fragments.chartfragments.IRefresh;
import com.jalvirex.aqf.bean.KLineBean;
import com.jalvirex.aqf.bean.StockDetailChartBean;
import com.jalvirex.aqf.bean.ThemePlan;
import com.jalvirex.aqf.bean.parameter.StockDetailChartServiceParam;
import com.jalvirex.aqf.services.IDataChangeObserver;
import com.jalvirex.aqf.services.QQQHChartServiceImpl;
import com.jalvirex.aqf.services.VStockDetailChartServiceImpl;
import com.jalvirex.aqf.utils.NumberUtils;
import com.jalvirex.aqf.utils.QuotationConfigUtils;
import com.jalvirex.quotation_chart.utils.CostLineColorEvent;
import com.jalvirex.quotation_chart.viewbeans.CandleLine;
import com.jalvirex.quotation_chart.viewbeans.CostLine;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Implements the chart view's indicator listener, the complex-right listener, IRefresh and click
 * handling, so the chart, the settings dialog and the host can all call back into this one
 * fragment.
 */
public class YearKChartFragment extends BasicStockDetailFragment implements
        ComplexRightChangeListener,
        KLineChartView.SwitchTechIndicatrixListener, IRefresh,
        View.OnClickListener {

    /**
     * Set each time a request starts; a push reconnect triggers a refresh only when more than five
     * seconds have passed since this time.
     */
    private long lastInitDataTime = 0;
    /**
     * The user's toggle only; the isShowCostLine() method also requires a type that CostLine
     * accepts and a capital login before a line is drawn.
     */
    private boolean isShowCostLine = false;
    private YearKFragmentController mController;
    /**
     * queryCostLine queries holdings only in state 0, so states 1 and 2 are reused until a
     * CostLineEvent sets the state again.
     */
    private int costPriceState = 0;// 0 未查询，1未持仓，2持仓
    /**
     * Parsed from cost_price of the matching holding record or taken from a CostLineEvent, and
     * also sent to the landscape activity.
     */
    private float costPrice = 0;

    /**
     * Header that holds the MA values; it is hidden while loading or when setMAData gets no data.
     */
    private View mMALayout;
    /**
     * setMAData fills these four views from the 5, 10, 20 and 60 period lists, in that order.
     */
    private TextView mMA5Tv, mMA10Tv, mMA20Tv, mMA30Tv;


    /**
     * 数据加载中
     */
    private LinearLayout mLoading = null;

    /**
     * 数据加载失败 用于显示数据请求失败的Layout
     */
    private LinearLayout mLoadingError = null;
    private ProgressBar mProgressBar;

    /**
     * Used only when isQQQH is true; both services are created in initObject and removed from
     * QuotationConfigUtils in onDestroy.
     */
    private QQQHChartServiceImpl mQQQServiceChart = null;

    /**
     * Gets its own count, lastCount and date in loadChartData, while its fqtype is copied from
     * mServiceParam.
     */
    private StockDetailChartServiceParam mQQQHServiceParam = null;

    /**
     * Fetches data for non-QQQH stocks, and also computes the KDJ, MACD, RSI and BOLL series in
     * both indicator switches, whichever service loaded the data.
     */
    private VStockDetailChartServiceImpl mServiceChart = null;

    /**
     * Read even in QQQH mode: its getDataType decides how loaded data is merged, and its fqtype is
     * copied into the QQQH parameters.
     */
    private StockDetailChartServiceParam mServiceParam = null;

    private KLineChartView mKLineChartView = null;

    /**
     * Set only when loaded data is a KLineBean; while null, showKChartData draws nothing and the
     * indicator switches return early.
     */
    private KLineBean kLineBean;

    /**
     * Latest loaded result; getCandleLineNewShowNum casts it to KLineBean.
     */
    private StockDetailChartBean stockDetailChartBean;
    /**
     * Points at the same object as stockDetailChartBean after each setChartData, but
     * setNewStockDetailChartBean can replace it; the cross-line callbacks read from this field.
     */
    private StockDetailChartBean newStockDetailChartBean;

    /**
     * Set on pause so that the next onFragmentResume refreshes once and clears it.
     */
    private boolean needReload;

    /**
     * Bars already requested before the current page: 0 after a REFRASH, then 100 more for each
     * loadChartMoreData call, e.g. 200 after two more-loads.
     */
    private int lastCount = 0;

    /**
     * Page size; it is copied into count in onCreateView or preGetData, and loadChartData sends it
     * as the count parameter, replacing the "100" set in initData.
     */
    protected int getPageCount() {
        return 100;
    }

    /**
     * The day before the first loaded date; it is the request date for more-loads and for QQQH
     * requests whenever lastCount is above 0.
     */
    private String lastDate = "";
    private String mName = "", mCode = "", mMarket = "";
    private String mType = "";
    /**
     * Numeric stock type, -1 until initObject runs; it decides isQQQH.
     */
    private int typeInt = -1;

    public StockDetailChartServiceParam getServiceParam() {
        return mServiceParam;
    }

    public void setmMarket(String mMarket) {
        this.mMarket = mMarket;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public void setmCode(String mCode) {
        this.mCode = mCode;
    }

    public void setmType(String mType) {
        this.mType = mType;
    }

    public String getmCode() {
        return mCode;
    }

    public String getmMarket() {
        return mMarket;
    }

    public String getmName() {
        return mName;
    }

    public String getmType() {
        return mType;
    }

    @Override
    public String getName() {
        return null;
    }

    /**
     * Only passed on to the landscape activity as the "color" extra.
     */
    int color = 0;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * Filled by the preGetChartData callbacks; loadPreGetData falls back to stockDetailChartBean
     * when it is null.
     */
    private Object mChartData = null;
    /**
     * True from loadChartData until either service callback runs; onRefresh does nothing while it
     * is set.
     */
    private boolean isRequest = false;
    /**
     * Chosen once in initObject; it picks which service and which parameter object each load uses.
     */
    private boolean isQQQH = false;

    // 图表数据变化时刷新K线
    private IDataChangeObserver mChartObserver = new IDataChangeObserver() {
        @Override
        public void onDataChanged(int serviceType, Object data) {
            // Null updates are ignored; the redraw uses the fetch mode of the last request, taken
            // from mServiceParam.
            if (data != null) {
                setChartData(data);
                showKChartData(mServiceParam.getDataType);
            }
        }
    };

    protected int getLayoutResId() {
        return R.layout.stock_fragment_dayk_chart_layout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root does not take its layout params from the container.
        View view = inflater.inflate(getLayoutResId(), null);
        findViews(view);
        // The guard matters because onCreateView can run again after onDestroyView has
        // unregistered, and registering the same subscriber twice makes EventBus throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // count must be set before initData, because loadChartData sends it as the page size.
        count = getPageCount();
        // When preloading is on, preGetData has already run initObject and initData, so only the
        // data it cached is drawn here.
        if (!shouldPreLoad) {
            initObject();
            initData();
        } else {
            loadPreGetData();
        }
        isShowCostLine = getCostLineState();
        setListeners();
        initViews();
        setTheme();
        // Lets the preGetChartData callbacks draw directly once the view exists; before that,
        // their data waits for loadPreGetData here.
        isOnCreated = true;
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides both loading overlays and unregisters from EventBus, matching the register in
        // onCreateView.
        if (mLoadingError != null) mLoadingError.setVisibility(View.GONE);
        if (mLoading != null) mLoading.setVisibility(View.GONE);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both services are removed and every data reference is dropped; the chart view is
        // destroyed and nulled, so later callbacks see null views and beans.
        QuotationConfigUtils.reMoveQuntationService(mQQQServiceChart);
        QuotationConfigUtils.reMoveQuntationService(mServiceChart);
        mController = null;
        mServiceChart = null;
        mServiceParam = null;
        kLineBean = null;
        stockDetailChartBean = null;
        mQQQServiceChart = null;
        mQQQHServiceParam = null;
        mChartData = null;
        if (mKLineChartView != null) {
            mKLineChartView.destroy();
            mKLineChartView = null;
        }
    }

    @Override
    public void preGetData(FragmentActivity activity) {
        this.mActivity = activity;
        String preloadStr = QuotationConfigUtils.getConfigValue("STOCK_DETAIL_PREGETDATA");
        if (!TextUtils.isEmpty(preloadStr)) {
            shouldPreLoad = Boolean.parseBoolean(preloadStr);
        }
        if (shouldPreLoad) {
            count = getPageCount();
            initObject();
            initData();
        }
    }

    @Override
    protected void loadPreGetData() {
        // Draws preloaded data using the last fetch mode, or REFRASH when no parameter object
        // exists yet.
        if (mChartData == null) mChartData = stockDetailChartBean;
        if (mChartData != null) {
            setChartData(mChartData);
            StockDetailChartServiceParam.GET_DATA_TYPE type = (mServiceParam == null) ? StockDetailChartServiceParam.GET_DATA_TYPE.REFRASH : mServiceParam.getDataType;
            showKChartData(type);
        }
    }

    @Deprecated
    private void preGetChartData() {
        if (isQQQH) {
            mQQQServiceChart.getDataList(new ICallBack() {
                @Override
                public void successCallBack(Object object) {
                    if (object != null) {
                        isHaveData = true;
                        mChartData = object;
                        if (isOnCreated) {
                            loadPreGetData();
                        }
                    }
                }

                @Override
                public void failCallBack(String code, String message) {
                    isHaveData = false;
                }
            });
        } else {
            mServiceChart.getDataList(new ICallBack() {
                @Override
                public void successCallBack(Object object) {
                    if (object != null) {
                        isHaveData = true;
                        mChartData = object;
                        if (isOnCreated) {
                            loadPreGetData();
                        }
                    }

                }

                @Override
                public void failCallBack(String code, String message) {
                    isHaveData = false;
                }
            });
        }
    }


    private void initObject() {
        // getArguments must be non-null here, which newInstance guarantees.
        Bundle bundle = getArguments();
        mName = bundle.getString("stockName");
        mMarket = bundle.getString("stockMarket");
        mCode = bundle.getString("stockCode");
        mType = bundle.getString("stockType");
        typeInt = NumberUtils.getIntValue(mType);
        // mType is rewritten from the parsed integer, so every later Integer.parseInt(mType) sees
        // the same number as typeInt.
        mType = "" + NumberUtils.getIntValue(mType);
        mCha4SubType = bundle.getString("cha4SubType");

        // Defaults to 0; values 13 and 14 select the quarter or year chart and the matching
        // adjusted service type.
        mServiceType = bundle.getInt("serviceType", 0);

        // isKcb is read from the arguments only for landscape screens.
        if (bundle.getBoolean("isLandscape", false)) {
            isKcb = bundle.getBoolean("isKcb");
        }

        if (typeInt == 69 || typeInt == 68 ||
                typeInt == 67 || typeInt == 70) {
            isQQQH = true;
        } else {
            isQQQH = false;
        }

        // Both services and parameter objects are always built, so either path can run and
        // onDestroy can remove both; mActivity must already be set.
        mQQQServiceChart = new QQQHChartServiceImpl(mActivity);
        mQQQHServiceParam = new StockDetailChartServiceParam();
        mServiceChart = new VStockDetailChartServiceImpl(mActivity, true);
        mServiceParam = new StockDetailChartServiceParam();
        // The controller is handed to registerListener in setListeners together with the chart
        // view.
        mController = new YearKFragmentController(this);
    }

    @Override
    protected void findViews(View root) {

        mMALayout = root.findViewById(R.id.kline_header_layout);
        mMA5Tv = (TextView) root.findViewById(R.id.fragment_chart_horizontal_chart_layout_ma5_tv);
        mMA10Tv = (TextView) root.findViewById(R.id.fragment_chart_horizontal_chart_layout_ma10_tv);
        mMA20Tv = (TextView) root.findViewById(R.id.fragment_chart_horizontal_chart_layout_ma20_tv);
        mMA30Tv = (TextView) root.findViewById(R.id.fragment_chart_horizontal_chart_layout_ma30_tv);

        mSettingBtn = (TextView) root.findViewById(R.id.stock_setting);
        mMenuBtn = (ImageView) root.findViewById(R.id.btn_menu);

        mMenuExpandLayout = root.findViewById(R.id.expanded_menu);

        mZoomInBtn = (LongPressImageView) root.findViewById(R.id.btn_zoom_in);

        mZoomOutBtn = (LongPressImageView) root.findViewById(R.id.btn_zoom_out);

        mMoveLeftBtn = (LongPressImageView) root.findViewById(R.id.btn_move_left);

        mMoveRightBtn = (LongPressImageView) root.findViewById(R.id.btn_move_right);

        mKLineChartView = (KLineChartView) root.findViewById(R.id.fragment_k_chartview);
        // Double buffering is turned on once, when the view is found.
        mKLineChartView.setIsDoubleBuffer(true);

        mLoading = (LinearLayout) root.findViewById(R.id.fragment_k_chart_layout_loading);
        mLoadingError = (LinearLayout) root.findViewById(R.id.fragment_k_chart_layout_loading_error);

        mProgressBar = (ProgressBar) root.findViewById(R.id.fragment_k_progressbar);

        imgHorizontalMarketChart = (ImageView) root.findViewById(R.id.img_horizontal_market_chart);
    }

    @Override
    protected void setListeners() {
        // Hands the chart view and controller to the base class's registerListener.
        registerListener(10066323, mKLineChartView, mController);
        mKLineChartView.setShowCrossLineCallBack(new CrossLine.CrossLineCallBack() {
            int preIndex = -1;

            @Override
            public void crossLineShowCallBack(int index) {
                if (preIndex == index) return;

                // For the candle under the cross line, updates the MA header, posts a
                // CrossDataEvent, and refreshes the main and sub chart headers from
                // newStockDetailChartBean.
                KLineBean stockDetailChartBean = getNewStockDetailChartBean();
                setMAData(stockDetailChartBean, index);
                //发送详细数据
                sendCrossDataEvent(stockDetailChartBean, index);
                //通知主图更新头布局数据
                mKLineChartView.updateTechIndicatrixTitleInfo(stockDetailChartBean, index, Integer.valueOf(mType));
                //通知子图更新头布局数据
                mKLineChartView.setSubViewPanhou(stockDetailChartBean, index, Integer.valueOf(mType));

            }

            @Override
            public void crossLineHideCallBack() {
                // On hide, the MA header goes back to the last visible candle, listeners get a
                // CrossDataEndEvent, and the sub chart and cost line return to their latest state;
                // a failure in any step skips the steps after it.
                try {
                    KLineBean stockDetailChartBean = getNewStockDetailChartBean();
                    setMAData(getNewStockDetailChartBean(), getEndShowIndex());
                    EventBus.getDefault().post(new CrossDataEndEvent());

                    //子图的十字线删除后，子图恢复最新的状态
                    mKLineChartView.setSubViewData(stockDetailChartBean);
                    mKLineChartView.setSubViewLastPh(stockDetailChartBean, Integer.valueOf(mType));
                    updateCostLine();
                } catch (Exception e) {

                }
            }
        });

        // Whether the chart draws the CJL and PHL items follows the kcb flag; setKcb keeps it in
        // sync later.
        mKLineChartView.setDrawCJLAndPHL(isKcb());

        mKLineChartView.setSwitchTechIndicatrixListener(this);

        mSettingBtn.setOnClickListener(this);
        imgHorizontalMarketChart.setOnClickListener(this);
        mMenuBtn.setOnClickListener(this);

        // Zoom and move buttons react to long presses only, through onLongClickListener.
        mZoomInBtn.setOnLongClickListener(onLongClickListener);
        mZoomOutBtn.setOnLongClickListener(onLongClickListener);
        mMoveLeftBtn.setOnLongClickListener(onLongClickListener);
        mMoveRightBtn.setOnLongClickListener(onLongClickListener);

        // The second listener sends main-chart indicator choices to onSwitchTechIndicatrix2, while
        // the interface method this class implements handles the sub chart.
        mKLineChartView.setSwitchTechIndicatrixListener2(new KLineChartView.SwitchTechIndicatrixListener() {
            @Override
            public void onSwitchTechIndicatrix(int type) {
                onSwitchTechIndicatrix2(type);
            }
        });

    }

    /**
     * 是否为科创板改变时，调用
     *
     * @param isKcb 是否为科创板
     */
    @Override
    public void setKcb(boolean isKcb) {
        super.setKcb(isKcb);
        // Before onCreateView or after onDestroy the chart view is null, so only the base flag
        // changes.
        if (mKLineChartView != null) {
            mKLineChartView.setDrawCJLAndPHL(isKcb());
        }
    }

    /**
     * Sends a trade request and scans its results for a record whose stock_code equals mCode and
     * whose exchange_type, mapped by StockMarketUtil, equals mMarket. The first match with a
     * non-empty cost_price sets state 2 and redraws. No match, no results or a parse exception
     * gives state 1. A failed request leaves the state unchanged, so the next queryCostLine asks
     * again.
     */
    private void queryHoldingData() {

        HashMap<String, String> params = NetUtils.getTradeNormalParams(getActivity());
        params.put("funcNo", "301503");

        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(),
                params, new INetCallback<BaseParser>() {
                    @Override
                    public void onOk(BaseParser data) {
                        JSONObject obj = data.getData();
                        if (null != obj && obj.has("results")) {
                            // 持仓的数据
                            try {
                                JSONArray array = obj.getJSONArray("results");
                                int len = array.length();
                                for (int i = 0; i < len; i++) {
                                    JSONObject holdingData = array.getJSONObject(i);
                                    if (holdingData != null) {
                                        String code = getmCode();
                                        String mMarket = getmMarket();

                                        String tCode = holdingData.optString("stock_code");
                                        String exchange_type = holdingData.optString("exchange_type");

                                        exchange_type = StockMarketUtil.getMarketcode(exchange_type, tCode);

                                        if (code.equals(tCode) && mMarket.equals(exchange_type)) {
                                            // 持仓数据
                                            String cost_price = holdingData.optString("cost_price");
                                            if (!StringUtils.isEmpty(cost_price)) {
                                                // e.g. "12.50" becomes 12.5f; a non-numeric value
                                                // throws, is caught below, and ends in state 1.
                                                costPrice = Float.parseFloat(cost_price);
                                                costPriceState = 2;
                                                updateCostLine();
                                                return;
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                Log.e("url_test", "数据处理异常");
                            }
                        }
                        // 没有持仓数据
                        costPriceState = 1;
                        updateCostLine();
                    }

                    @Override
                    public void onFail(BaseParser error) {
                        getActivity();
                    }
                }, new BaseParser());
    }

    /**
     * The cost line is drawn only when display is enabled, a cost price is known (state 2) and
     * that price lies inside kLineBean's Y range. If the price is outside the range, or either
     * bound is empty, the line is added hidden, but CostLineVerticalEvent is still posted with
     * true. Example: with a range of 10.00 to 12.00, a cost of 12.50 gives a hidden line plus the
     * event. Without chart data the line is added hidden; showKChartData calls this again once
     * data is set.
     */
    private void updateCostLine() {
        // The chart view is null before onCreateView and after onDestroy.
        if (mKLineChartView == null) return;

        if (isShowCostLine() && costPriceState == 2 && kLineBean != null) {
            if (TextUtils.isEmpty(kLineBean.getYMaxPrice()) || TextUtils.isEmpty(kLineBean.getYMinPrice())
                    || costPrice > Float.parseFloat(kLineBean.getYMaxPrice()) || costPrice < Float.parseFloat(kLineBean.getYMinPrice())) {
                mKLineChartView.addCostLineView(false, costPrice);
                EventBus.getDefault().post(new CostLineVerticalEvent(true, costPrice));
            } else {
                mKLineChartView.addCostLineView(true, costPrice);
                EventBus.getDefault().post(new CostLineVerticalEvent(true, costPrice));
            }
        } else {
            mKLineChartView.addCostLineView(false, costPrice);
        }
    }

    private void queryCostLine() {
        // Queries only while the state is unknown (0) and display is allowed; otherwise it redraws
        // from the state already held.
        if (isShowCostLine() && costPriceState == 0) {
            // 没查，那么先查一下，再显示
            queryHoldingData();
        } else {
            updateCostLine();
        }
    }


    private View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // Zoom in and out pass +1 and -1, move left and right pass -1 and +1; returning false
            // leaves the long press unconsumed.
            if (mKLineChartView == null) return false;
            if (v instanceof LongPressImageView) {
                ((LongPressImageView) v).getLongPressNum();
            }
            if (R.id.btn_zoom_in == v.getId()) {
                mKLineChartView.onZoom(1);
            } else if (R.id.btn_zoom_out == v.getId()) {
                mKLineChartView.onZoom(-1);
            } else if (R.id.btn_move_left == v.getId()) {
                mKLineChartView.onMove(-1);
            } else if (R.id.btn_move_right == v.getId()) {
                mKLineChartView.onMove(1);
            }
            return false;
        }
    };

    @Override
    protected void initData() {
        // Fills whichever parameter object matches isQQQH, with a 100-bar page and lastCount 0;
        // the normal path also requests today's date in yyyyMMdd form.
        isHaveShow = true;
        if (isQQQH) {
            mQQQHServiceParam.setId(mCode);
            mQQQHServiceParam.setStockCode(mCode);
            mQQQHServiceParam.setStockMarket(mMarket);
            // Integer.parseInt needs mType numeric, which initObject ensures.
            mQQQHServiceParam.setStockType(Integer.parseInt(mType));
            mQQQHServiceParam.setLatitudeNums(5);
            mQQQHServiceParam.setLongitudeNums(5);
            mQQQHServiceParam.setCount("100");
            mQQQHServiceParam.setLastCount("0");
            mQQQServiceChart.setDetailParam(mQQQHServiceParam);
            mQQQHServiceParam.setServiceType(mServiceType);
        } else {
            mServiceParam.setStockCode(mCode);
            mServiceParam.setStockMarket(mMarket);
            mServiceParam.setStockType(Integer.parseInt(mType));
            mServiceParam.setLatitudeNums(5);
            mServiceParam.setLongitudeNums(5);
            mServiceParam.setCount("100");
            mServiceParam.setLastCount("0");
            mServiceParam.setDate(DateUtils.formatDate(System.currentTimeMillis(), "yyyyMMdd"));
            mServiceChart.setDetailParam(mServiceParam);
            mServiceChart.setType(Integer.parseInt(mType));

            mServiceParam.setServiceType(mServiceType);
        }
        // The mode is set on mServiceParam even in QQQH mode, because getQQQHChartData reads it
        // from there; the loading overlay is shown only when not preloading.
        mServiceParam.getDataType = StockDetailChartServiceParam.GET_DATA_TYPE.REFRASH;
        loadChartData(!shouldPreLoad, mServiceParam.getDataType);
    }

    public void getChartData(boolean isShowLoading, final StockDetailChartServiceParam.GET_DATA_TYPE dataType) {
        // Records the start time for the reconnect throttle before showing the overlay and
        // requesting.
        lastInitDataTime = System.currentTimeMillis();
        if (isShowLoading) {
            showLoading();
        }
        mServiceChart.getDataList(new ICallBack() {

            @Override
            public void successCallBack(final Object obj) {
                isRequest = false;
                // Switches to the UI thread through _mActivity before touching views; a null
                // result leaves the screen as it is.
                _mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (obj != null) {
                            isHaveData = true;
                            setChartData(obj);
                            showKChartData(dataType);
                        }
                    }
                });
            }

            @Override
            public void failCallBack(String code, String message) {
                // isRequest is cleared in both callbacks so onRefresh can run again; the error
                // view is shown only if a loading overlay was shown.
                isRequest = false;
                isHaveData = false;
                if (isShowLoading) {
                    showLoadingError();
                }
            }
        });
    }

    public void getQQQHChartData(boolean isShowloading) {
        lastInitDataTime = System.currentTimeMillis();
        if (isShowloading) {
            showLoading();
        }
        mQQQServiceChart.getDataList(new ICallBack() {
            @Override
            public void successCallBack(final Object object) {
                // Unlike getChartData, this success path draws on the callback's own thread,
                // without runOnUiThread.
                isRequest = false;
                if (object != null) {
                    isHaveData = true;
                    setChartData(object);
                    StockDetailChartServiceParam.GET_DATA_TYPE type = (mServiceParam == null) ? StockDetailChartServiceParam.GET_DATA_TYPE.REFRASH : mServiceParam.getDataType;
                    showKChartData(type);
                }
            }

            @Override
            public void failCallBack(String code, String message) {
                isRequest = false;
                isHaveData = false;
                if (isShowloading) {
                    showLoadingError();
                }
            }
        });
    }

    public void setChartData(Object object) {
        // Throws ClassCastException for anything other than a StockDetailChartBean; the chart's
        // type and chart kind are set before data reaches it.
        stockDetailChartBean = (StockDetailChartBean) object;
        if (mKLineChartView != null) {
            mKLineChartView.setmType(Integer.parseInt(mType));
            mKLineChartView.setChartType(getChartType());
        }

        // A non-KLineBean result keeps the previous kLineBean, so showKChartData redraws the old
        // bars.
        if (stockDetailChartBean instanceof KLineBean) {
            kLineBean = (KLineBean) stockDetailChartBean;
        }
        newStockDetailChartBean = stockDetailChartBean;
    }

    protected KLineChartView.ChartType getChartType() {
        // 13 maps to quarter, 14 to year, and any other value, including the default 0, to
        // quarter.
        if (13 == mServiceType) return KLineChartView.ChartType.VERTICAL_K_QUARTER;
        else if (14 == mServiceType) return KLineChartView.ChartType.VERTICAL_K_YEAR;
        else
            return KLineChartView.ChartType.VERTICAL_K_QUARTER;
    }

    public void showKChartData(StockDetailChartServiceParam.GET_DATA_TYPE dataType) {
        if (mKLineChartView != null && kLineBean != null) {
            // The fourth average series passed here is the 60-period list; dataType tells the
            // chart whether to replace, merge or prepend the bars.
            mKLineChartView.setKData(kLineBean.getCandleLineDataList(), kLineBean.getMa5DataList(), kLineBean.getMa10DataList(), kLineBean.getMa20DataList(),
                    kLineBean.getMa60DataList(), kLineBean.getTurnovers(), kLineBean.getDates(), dataType);
            calacCoordinates(kLineBean);
            try {
                // Re-applies the current main and sub indicators so they are recalculated from the
                // new bean before the full redraw.
                onSwitchTechIndicatrix2(mKLineChartView.getInterViewIndexType());//主图
                onSwitchTechIndicatrix(mKLineChartView.getmSubViewIndexType());//子图
                mKLineChartView.invalidateAllView();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Runs after new data so the cost line is checked against the new Y range.
            updateCostLine();

            loadingFinish();
        } else {
            // With no view or data, showLoadingErrorPre posts a runnable with no body, so the
            // overlays stay as they were.
            showLoadingErrorPre();
        }
    }

    /**
     * 设置头布局的MA值
     *
     * @param index
     */
    private void setMAData(KLineBean currentStockDetail, int index) {
        // A null bean hides the header; an index outside the MA5 list is moved to its last entry,
        // e.g. -1 or 150 with 100 values both become 99.
        if (mMALayout == null) return;
        if (currentStockDetail == null) {
            mMALayout.setVisibility(View.GONE);
            return;
        } else {
            mMALayout.setVisibility(View.VISIBLE);
        }
        try {
            if (index < 0 || index >= currentStockDetail.getMa5DataList().size()) {
                index = currentStockDetail.getMa5DataList().size() - 1;
            }

            KLineBean newTemp = currentStockDetail;
            if (newTemp != null) {
                List<String> ma5DataList = newTemp.getMa5DataList();
                if (ma5DataList != null && ma5DataList.size() > 0) {
                    try {
                        // Values are formatted with a precision chosen by the stock type; a
                        // shorter list that throws here skips only this one view.
                        mMA5Tv.setText(NumberUtils.format(ma5DataList.get(index), Integer.parseInt(mType)));
                    } catch (Exception e) {

                    }
                }
                List<String> ma10DataList = newTemp.getMa10DataList();
                if (ma10DataList != null && ma10DataList.size() > 0) {
                    try {
                        mMA10Tv.setText(NumberUtils.format(ma10DataList.get(index), Integer.parseInt(mType)));
                    } catch (Exception e) {

                    }

                }
                List<String> ma20DataList = newTemp.getMa20DataList();
                if (ma20DataList != null && ma20DataList.size() > 0) {
                    try {
                        mMA20Tv.setText(NumberUtils.format(ma20DataList.get(index), Integer.parseInt(mType)));
                    } catch (Exception e) {

                    }
                }
                List<String> ma60DataList = newTemp.getMa60DataList();
                if (ma60DataList != null && ma60DataList.size() > 0) {
                    // This view has no inner try, so an exception here ends the method through the
                    // outer catch.
                    mMA30Tv.setText(NumberUtils.format(ma60DataList.get(index), Integer.parseInt(mType)));
                }
            }
        } catch (Exception e) {

        }
    }

    private void sendCrossDataEvent(KLineBean newTemp, int index) {
        // A negative index selects the last candle; the change ratio is multiplied by 100 and
        // formatted to two decimals, e.g. 0.0123 becomes 1.23.
        if (newTemp != null && !newTemp.getCandleLineDataList().isEmpty()) {
            if (index < 0) {
                index = newTemp.getCandleLineDataList().size() - 1;
            }
            CandleLine.CandleLineBean lineBean = newTemp.getCandleLineDataList().get(index);
            EventBus.getDefault().post(new CrossDataEvent(lineBean.getClosePrice() + "", lineBean.getCandleTime() + "", lineBean.getHeightPrice() + "",
                    lineBean.getLowPrice() + "", lineBean.getOpenPrice() + "", lineBean.getZd() + "", NumberUtils.format(lineBean.getZdf() * 100.0F,
                    2, true), lineBean.getHsl() + "", lineBean.getAmount() + "", lineBean.getTurnover() + "", lineBean.getLastClose() + ""));
        }
    }

    public void showLoading() {
        // Posts through mActivity so it can be called from any thread; it hides the chart and MA
        // header and shows only the loading view.
        mActivity.runOnUiThread(new Runnable() {


            @Override

            public void run() {
                if (mKLineChartView != null) mKLineChartView.setVisibility(View.GONE);
                if (mMALayout != null) mMALayout.setVisibility(View.GONE);
                mLoadingError.setVisibility(View.GONE);
                mLoading.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 预加载
     * 不显示加载错误界面
     */
    private void showLoadingErrorPre() {
        mActivity.runOnUiThread(new Runnable() {


            @Override
            public void run() {
            }
        });
    }

    private void showLoadingError() {
        mActivity.runOnUiThread(new Runnable() {


            @Override
            public void run() {
            }
        });
    }

    private void loadingFinish() {
        // Reverses showLoading: both overlays hidden, the chart and MA header shown again.
        mActivity.runOnUiThread(new Runnable() {


            @Override
            public void run() {
                mLoadingError.setVisibility(View.GONE);
                mLoading.setVisibility(View.GONE);
                if (mKLineChartView != null) mKLineChartView.setVisibility(View.VISIBLE);
                if (mMALayout != null) mMALayout.setVisibility(View.VISIBLE);
            }
        });
    }

    public void calacCoordinates(StockDetailChartBean object) {
        KLineBean bean = (KLineBean) object;
        // Axis values for both indicator panels come first, then candle coordinates for the
        // visible window from the active service, using the max and min price and max turnover
        // parsed from the bean.
        mKLineChartView.calacCoordinatesValues(mKLineChartView.getInterViewIndexType(), bean);
        mKLineChartView.calacCoordinatesValues(mKLineChartView.getmSubViewIndexType(), bean);
        if (isQQQH) {
            mQQQServiceChart.calacCandleChartCoordinatesValues(mKLineChartView.getDrawCandleIndex(),
                    mKLineChartView.getCandleShowNums(), bean, Float.valueOf(bean.getYMaxPrice()),
                    Float.valueOf(bean.getYMinPrice()), Float.valueOf(bean.getYMaxTurnover()));
        } else {
            mServiceChart.calacCandleChartCoordinatesValues(mKLineChartView.getDrawCandleIndex(), mKLineChartView.getCandleShowNums(),
                    bean, Float.valueOf(bean.getYMaxPrice()), Float.valueOf(bean.getYMinPrice()), Float.valueOf(bean.getYMaxTurnover()));
        }
        // The chart view receives the computed values for the main panel and the inner panel last.
        mKLineChartView.setCoordinatesValues(bean);
        mKLineChartView.setInterCoordinatesValues(bean);
    }

    public int getCandleLineNewShowNum() {
        // With 80 candles and 100 visible, the result is 79; with 300 candles, draw index 150 and
        // 100 visible, it is 150 + 100 - 1 = 249.
        int showNum = ((KLineBean) stockDetailChartBean).getCandleLineDataList().size();
        // 未滑动或滑动距离未超过第一个界面
        if (showNum <= getmKLineChartView().getCandleShowNums()) {
            return showNum - 1;// 表示第一个点是第0个点
        } else if (showNum > getmKLineChartView().getCandleShowNums()) {// 滑动超过第一个界面，重新设置显示的点的个数
            // 去除第一个界面，还剩多少的点，从0开始计数，-1
            return getmKLineChartView().getDrawCandleIndex() + getmKLineChartView()
                    .getCandleShowNums() - 1;
        }
        return 0;
    }

    public void candleLineShowIndexMA(StockDetailChartBean object, int index) {
        KLineBean bean = (KLineBean) object;
        // Unlike setMAData, which clamps, an index missing from any of the four MA lists is
        // ignored, e.g. 100 with 100 values.
        if (bean.getMa5DataList().size() <= index || bean.getMa10DataList().size() <= index || bean.getMa20DataList().size() <= index || bean.getMa60DataList().size() <= index || index < 0) {
            return;
        }
        setMAData(bean, index);
    }

    @Override
    public void onRefresh() {
        // Refreshes merge into existing bars with no loading overlay; lastCount is kept, because
        // only REFRASH resets it.
        if (isRequest) return;
        if (mKLineChartView != null) shouldPreLoad = false;
        mServiceParam.getDataType = StockDetailChartServiceParam.GET_DATA_TYPE.REFRASH_MERGE;
        loadChartData(false, mServiceParam.getDataType);
    }

    public void loadChartMoreData(boolean isShowLoading) {
        // kLineBean must hold at least one date; the page offset grows by 100 and the request date
        // becomes the day before the first loaded date.
        mServiceParam.getDataType = StockDetailChartServiceParam.GET_DATA_TYPE.MORE;
        lastCount = lastCount + getPageCount();
        String currentDate = kLineBean.getDates().get(0);
        lastDate = Utils.getBeforeDate(currentDate);
        mServiceParam.setDate(lastDate);
        Log.i("loadChartMoreData", "currentDate = " + currentDate + ", lastDate = " + lastDate);
        loadChartData(isShowLoading, mServiceParam.getDataType);
    }

    public void loadChartData(boolean isShowLoading, final StockDetailChartServiceParam.GET_DATA_TYPE dataType) {
        if (isShowLoading) showLoading();
        // Set before dispatch so onRefresh cannot start a second request while this one runs.
        isRequest = true;
        mServiceParam.setLongitudeNums(5);
        // Only a full REFRASH restarts paging from 0; MORE and REFRASH_MERGE keep the offset.
        if (dataType == StockDetailChartServiceParam.GET_DATA_TYPE.REFRASH) lastCount = 0;
        mServiceParam.setCount("" + count);
        mServiceParam.setLastCount(lastCount + "");
        if (isQQQH) {
            mQQQHServiceParam.setCount("" + count);
            mQQQHServiceParam.setLastCount(lastCount + "");
            // The QQQH request uses today for the first page and lastDate after a more-load; the
            // adjustment type is copied so a choice in the dialog applies to both services. The
            // non-QQQH date is left as whichever caller last set it.
            mQQQHServiceParam.setDate(lastCount > 0 ? lastDate : DateUtils.formatDate(System.currentTimeMillis(), "yyyyMMdd"));
            mQQQHServiceParam.setFqtype(mServiceParam.getFqtype());
            getQQQHChartData(isShowLoading);
        } else {
            getChartData(isShowLoading, dataType);
        }
    }

    /**
     * 换肤之后的回调
     */
    @Override
    public void setTheme() {
        // Builds a ColorStateList from the current theme's radio-text XML; parse errors are only
        // printed, and the parser is closed in finally in every case.
        ThemePlan themePlan = QuotationConfigUtils.getCurrentTheme();
        if (themePlan != null) {
            int radioTextResourcesId = themePlan.getRadioTextResourcesId();
            XmlResourceParser xrp = getResources().getXml(radioTextResourcesId);
            try {
                ColorStateList.createFromXml(getResources(), xrp);
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                xrp.close();
            }
        }

    }

    @Override
    public void onFragmentResume() {
        // Refreshes only if the fragment was paused since the last resume; the cost line is
        // checked on every resume.
        if (needReload) {
            needReload = false;
            onRefresh();
        }
        queryCostLine();
    }

    @Override
    public void onFragmentPause() {
        needReload = true;
    }

    private boolean isDayK() {
        return (2 == mServiceType);
    }

    @Override
    public KLineBean getNewStockDetailChartBean() {
        return (KLineBean) newStockDetailChartBean;
    }

    @Override
    public KLineBean getkLineBean() {
        return kLineBean;
    }

    public KLineChartView getmKLineChartView() {
        return mKLineChartView;
    }

    public void setNewStockDetailChartBean(StockDetailChartBean newStockDetailChartBean) {
        this.newStockDetailChartBean = newStockDetailChartBean;
    }


    public int getServiceType() {
        return mServiceType;
    }


    public static YearKChartFragment newInstance(Bundle bundle) {
        // With a null bundle the arguments stay empty, and with no serviceType initObject reads 0,
        // which gives the quarter chart.
        Bundle args = new Bundle();
        if (bundle != null)
            transferMarketParam(args, bundle);
        YearKChartFragment fragment = new YearKChartFragment();
        fragment.setArguments(args);
        return fragment;
    }


    public static YearKChartFragment newInstance(Bundle bundle, int serviceType) {
        Bundle args = new Bundle();
        if (bundle != null)
            transferMarketParam(args, bundle);
        args.putInt("serviceType", serviceType);
        YearKChartFragment fragment = new YearKChartFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // 复权类型
    protected int complexRightType = 1;

    @Override
    public void changeComplexRight(int complexRightType) {
        // Types 0 and 2 switch to the adjusted service type and 1 restores mServiceType; each
        // reloads from today with REFRASH, which resets paging. Example: with service type 14,
        // choosing 2 requests service type 16. Other values only set fqtype.
        if (mServiceParam != null) {
            mServiceParam.setFqtype(complexRightType);
            if (isShowCostLine() && (costPriceState == 0)) {
                // 没查，那么先查一下，再显示
                queryHoldingData();
            }
            switch (complexRightType) {
                case 0:
                    mServiceParam.setServiceType(getFqServiceType());
                    mServiceParam.getDataType = StockDetailChartServiceParam.GET_DATA_TYPE.REFRASH;
                    mServiceParam.setDate(DateUtils.formatDate(System.currentTimeMillis(), "yyyyMMdd"));
                    loadChartData(true, mServiceParam.getDataType);
                    break;
                case 1:
                    mServiceParam.setServiceType(mServiceType);
                    mServiceParam.getDataType = StockDetailChartServiceParam.GET_DATA_TYPE.REFRASH;
                    mServiceParam.setDate(DateUtils.formatDate(System.currentTimeMillis(), "yyyyMMdd"));
                    loadChartData(true, mServiceParam.getDataType);
                    break;
                case 2:
                    mServiceParam.setServiceType(getFqServiceType());
                    mServiceParam.getDataType = StockDetailChartServiceParam.GET_DATA_TYPE.REFRASH;
                    mServiceParam.setDate(DateUtils.formatDate(System.currentTimeMillis(), "yyyyMMdd"));
                    loadChartData(true, mServiceParam.getDataType);
                    break;
                default:

                    break;
            }
        }
    }

    public int getFqServiceType() {
        // 13 maps to 15, 14 to 16, and anything else to 15.
        if (13 == mServiceType) return 15;
        else if (14 == mServiceType)
            return 16;
        else return 15;
    }

    @Override
    public int getComplexRightType() {
        // Returns 0 before initObject has created the parameter object.
        if (mServiceParam != null) {
            return mServiceParam.getFqtype();
        }

        return 0;
    }

    @Override
    public void onSwitchTechIndicatrix(int switchTechIndicatrix) {
        // Needs the view, the service and loaded bars; codes 3, 4, 5, 9 and 10 each set the sub
        // type and show their panel, and any other code changes nothing.
        if (mKLineChartView == null || mServiceChart == null || kLineBean == null) return;
        switch (switchTechIndicatrix) {
            case 3:
                mKLineChartView.setmSubViewIndexType(switchTechIndicatrix);
                mKLineChartView.hideView();
                mKLineChartView.showVolumChart(kLineBean);
                break;

            case 4:
                mKLineChartView.setmSubViewIndexType(switchTechIndicatrix);
                mKLineChartView.hideView();
                mKLineChartView.showKDJChart(mServiceChart.calcKDJ(kLineBean));
                break;

            case 5:
                mKLineChartView.setmSubViewIndexType(switchTechIndicatrix);
                mKLineChartView.hideView();
                mKLineChartView.showMACDChart(mServiceChart.calcMACD(kLineBean));
                break;

            case 10:
                mKLineChartView.setmSubViewIndexType(switchTechIndicatrix);
                mKLineChartView.hideView();
                mKLineChartView.showRSIChart(mServiceChart.calcRSI(kLineBean));
                break;

            case 9:
                mKLineChartView.setmSubViewIndexType(switchTechIndicatrix);
                mKLineChartView.hideView();
                mKLineChartView.showBOLLChart(mServiceChart.calcBOLL(kLineBean, 0, 0));
            default:
                break;
        }

    }

    public void onSwitchTechIndicatrix2(int vol) {
        // The type is recorded and hideView called before the switch, so even an unlisted code is
        // stored as the main indicator.
        if (mKLineChartView == null || mServiceChart == null || kLineBean == null) return;
        mKLineChartView.setInterViewIndexType(vol);
        mKLineChartView.hideView();
        switch (vol) {
            case 3:
                mKLineChartView.showInterChart(vol, kLineBean);
                break;
            case 4:
                mKLineChartView.showInterChart(vol, mServiceChart.calcKDJ(kLineBean));
                break;
            case 5:
                mKLineChartView.showInterChart(vol, mServiceChart.calcMACD(kLineBean));
                break;
            case 10:
                mKLineChartView.showInterChart(vol, mServiceChart.calcRSI(kLineBean));
                break;
            case 9:

                mKLineChartView.showInterChart(vol, mServiceChart.calcBOLL(kLineBean, 0, 0));
            default:
                break;
        }
    }

    @Override
    public int getEndShowIndex() {
        // Index of the last visible candle, e.g. draw index 150 with 100 shown gives 249.
        return mKLineChartView.getDrawCandleIndex() + mKLineChartView.getCandleShowNums() - 1;
    }

    /************************************************
     * 操作按钮
     ***********************************************/

    private ImageView mMenuBtn;
    protected TextView mSettingBtn;
    private SelectComplexDialog mSelectComplexDialog;
    private View mMenuExpandLayout;
    /**
     * Page size in bars, set from getPageCount before the first request.
     */
    private int count;
    private LongPressImageView mZoomInBtn;
    private LongPressImageView mZoomOutBtn;
    private LongPressImageView mMoveLeftBtn;
    private LongPressImageView mMoveRightBtn;

    private ImageView imgHorizontalMarketChart;// 满屏按钮

    @Override
    public void onClick(View v) {
        // Tag "1" means collapsed: tapping expands and sets "0"; any other tag, including none,
        // collapses and sets "1".
        if (R.id.btn_menu == v.getId()) {

            if ("1".equals(v.getTag())) { // show
                v.setTag("0");
                mMenuExpandLayout.setVisibility(View.VISIBLE);
                mMenuBtn.setImageResource(R.drawable.stock_icon_menu_hide);
            } else {
                v.setTag("1");
                mMenuBtn.setImageResource(R.drawable.stock_icon_menu_show);
                mMenuExpandLayout.setVisibility(View.GONE);
            }
        } else if (R.id.img_horizontal_market_chart == v.getId()) {
            if (null == getContext())
                return;
            // The landscape screen gets the stock identity, chart type, color, cost-line price,
            // toggle and state, kcb flag, subtype and suspend flag, so it can draw without
            // querying holdings again.
            Intent mIntento = new Intent(getContext(), QuotationDetailHorizontalActivity.class);
            mIntento.putExtra("stockName", getmName());
            mIntento.putExtra("stockMarket", getmMarket());
            mIntento.putExtra("stockCode", getmCode());
            mIntento.putExtra("stockType", getmType());
            mIntento.putExtra("serviceType", mServiceType);
            mIntento.putExtra("color", getColor());
            mIntento.putExtra("costLinePrice", costPrice);
            mIntento.putExtra("isVisibleCostLine", isShowCostLine);
            mIntento.putExtra("checkType", costPriceState);
            mIntento.putExtra("isKcb", isKcb());
            mIntento.putExtra("cha4SubType", getSubType());
            mIntento.putExtra("issuspend", issuspend);
            getActivity().startActivity(mIntento);
        } else if (R.id.stock_setting == v.getId()) {
            // A new dialog is built on each tap; its toggle starts from the stored preference
            // rather than from the current field.
            mSelectComplexDialog = new SelectComplexDialog(getContext());
            mSelectComplexDialog.setListener(new SelectComplexDialog.SelectComplexRightListener() {

                @Override
                public void changeComplexRight(int complexRightType) {
                    // Reloads only on a real change, and updates the button text first.
                    if (YearKChartFragment.this.complexRightType != complexRightType) {
                        YearKChartFragment.this.complexRightType = complexRightType;
                        mSettingBtn.setText(Utils.getComplexRightText(YearKChartFragment.this.complexRightType));
                        YearKChartFragment.this.changeComplexRight(YearKChartFragment.this.complexRightType);
                    }
                }
            });
            mSelectComplexDialog.setListener(new SelectComplexDialog.CostLineChangeListener() {
                @Override
                public void changeState(boolean isDisplay) {
                    // The new toggle goes through queryCostLine, which queries holdings only if
                    // the state is still 0.
                    isShowCostLine = isDisplay;
                    queryCostLine();
                }
            });
            mSelectComplexDialog.update(complexRightType);
            mSelectComplexDialog.updateCostLineToggle(getCostLineState());
            mSelectComplexDialog.show();
        }
    }

    public void onEventMainThread(OnHQPushReconnectEvent event) {
        // Reconnects within five seconds of the last request start are ignored, e.g. 3 s later
        // nothing happens, 6 s later a refresh runs.
        if (System.currentTimeMillis() - lastInitDataTime > 5 * 1000L) {
            onRefresh();
        }
    }

    public void onEvent(CostLineEvent event) {
        // Takes the cost-line display, price and state from the event; a state of 0 makes
        // queryCostLine query holdings again.
        if (event != null) {
            isShowCostLine = event.isDisplay;
            costPrice = event.costPrice;
            costPriceState = event.checkType;
            queryCostLine();
        }
    }

    public void onEvent(CostLineColorEvent event) {
    }

    public void onEvent(CapitalLoginSuccess event) {
        // After login the stored preference applies again; the line is redrawn or queried and an
        // open dialog's toggle is synced.
        isShowCostLine = getCostLineState();
        queryCostLine();
        if (mSelectComplexDialog != null) {
            mSelectComplexDialog.updateCostLineToggle(isShowCostLine);
        }
    }

    private boolean isShowCostLine() {
        // All three must hold: CostLine accepts the type, the user toggle is on, and a capital
        // account is logged in.
        return CostLine.isShowType(mType) && isShowCostLine
                && AccountInfoUtil.isCapitalLogin(getContext());
    }


    private boolean getCostLineState() {
        // When logged in, the preference defaults to true if it was never saved.
        return AccountInfoUtil.isCapitalLogin(getContext()) ? PreferencesUtils.getBoolean(getContext(), "sp_cost_line_show_state", true) : false;// 未登录状态下，无论SP中存着的是开还是关，展示时都显示为关的状态。后期切换登录成功后会进行处理
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again it merges fresh data, unless a request is still
        // running.
        if (!hidden) {
            onRefresh();
        }
    }
}
