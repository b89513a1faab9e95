/*
 * Shows a vertical K-line chart for one instrument, fed by one of two chart services chosen in
 * initObject: a QQQHChartServiceImpl when typeInt is 67 to 70, otherwise a
 * VStockDetailChartServiceImpl. Data arrives from a service callback or a pushed observer update
 * and goes into setChartData, which stores the bean, and then showKChartData, which hands candles
 * and MA lists to KLineChartView, computes coordinates and redraws both indicator panes.
 * initObject must run before initData or any load, because it builds the service and parameter
 * objects that each later request mutates; onDestroy unregisters the observer and nulls them.
 * Requests go through loadChartData, which writes count and lastCount and sets isRequest until a
 * callback clears it. Cross-line gestures, long-press buttons, a menu toggle and EventBus events
 * for the cost line, login and push reconnects drive the remaining updates.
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
import com.obdatro.imaster.detail.vertical.quotation.MinutesKFragmentController;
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
import com.jalvirex.quotation_chart.viewbeans.CandleLine;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

public class MinutesKChartFragment extends BasicStockDetailFragment
        implements KLineChartView.SwitchTechIndicatrixListener, ComplexRightChangeListener, IRefresh,
        View.OnClickListener {

    /**
     * Built in initObject with this fragment, handed to registerListener in setListeners and
     * nulled in onDestroy.
     */
    private MinutesKFragmentController mController;
    protected TextView mSettingBtn;
    private ImageView imgHorizontalMarketChart;
    private View mMALayout;
    private TextView mMA5Tv;
    private TextView mMA10Tv;
    private TextView mMA20Tv;
    private TextView mMA30Tv;
    private ImageView mMenuBtn;
    private View mMenuExpandLayout;
    private ProgressBar mProgressBar;
    /**
     * Set on every onFragmentPause and consumed by the next onFragmentResume, which refreshes once
     * and clears it.
     */
    private boolean needReload = false;
    /**
     * Time in milliseconds of the last getChartData or getQQQHChartData call; onEventMainThread
     * skips a reconnect refresh while this is under 5000 ms old.
     */
    private long lastInitDataTime=0;
    /**
     * Written from getCostLineState and from CostLineEvent, but the show/hide decisions call the
     * isShowCostLine() method rather than reading this field.
     */
    private boolean isShowCostLine = false;

    private static final int CHECK_TYPE_UNQUERIED = 0; // 未查询不持仓
    private static final int CHECK_TYPE_NONE_HOLDING_STOCK = 1; // 查询不持仓
    private static final int CHECK_TYPE_HOLDING_STOCK = 2; // 持仓股票
    /**
     * Leaves the unqueried state in queryHoldingData or when a CostLineEvent overwrites it;
     * queryCostLine only starts a holdings query while it is still unqueried.
     */
    private int costPriceState = CHECK_TYPE_UNQUERIED;
    /**
     * Parsed from the holdings response or copied from a CostLineEvent; 0 until either arrives.
     */
    private float costPrice = 0;

    private LinearLayout mLoading = null;
    private LinearLayout mLoadingError = null;
    private boolean isShowLoading = true;

    private QQQHChartServiceImpl mQQQServiceChart = null;
    /**
     * Filled only in initData's QQQH branch; mServiceParam is still read on that path for
     * getDataType, count and lastCount.
     */
    private StockDetailChartServiceParam mQQQHServiceParam = null;
    private VStockDetailChartServiceImpl mServiceChart = null;
    private StockDetailChartServiceParam mServiceParam = null;
    private KLineChartView mKLineChartView = null;

    /**
     * Sent as count on every load; initData sets it to 300 and no other code in this class changes
     * it.
     */
    private int count;
    /**
     * Sent as lastCount: 0 for fresh loads and complex-right changes, the number of dates already
     * held for loadChartMoreData.
     */
    private int lastCount = 0;

    private String mName = "";
    private String mCode = "";
    private String mMarket = "";
    private String mType = "";
    /**
     * Stays -1 until initObject parses stockType; values 67, 68, 69 and 70 select the QQQH
     * service.
     */
    private int typeInt = -1;
    private StockDetailChartBean stockDetailChartBean;
    /**
     * Set alongside stockDetailChartBean in setChartData and replaceable through
     * setNewStockDetailChartBean; the cross-line callbacks read it through
     * getNewStockDetailChartBean, which casts it to KLineBean.
     */
    private StockDetailChartBean newStockDetailChartBean;
    /**
     * Last received bean that was a KLineBean; drawing, indicators and the cost line all read this
     * one.
     */
    private KLineBean kLineBean;
    /**
     * Default 9 matches the serviceType default in initObject, which overwrites it before initData
     * uses it.
     */
    private int Ktype = 9;
    int color = 0;

    @Override
    public String getName() {
        return null;
    }

    private LongPressImageView mZoomInBtn;
    private LongPressImageView mZoomOutBtn;
    private LongPressImageView mMoveLeftBtn;
    private LongPressImageView mMoveRightBtn;

    /**
     * Assigned only by the preGetChartData callbacks; loadPreGetData draws it when it is non-null.
     */
    private Object mChartData = null;

    /**
     * True from loadChartData until a success or fail callback; onRefresh does nothing while it is
     * set, so a refresh never starts on top of an outstanding request.
     */
    private boolean isRequest = false;

    /**
     * Chosen once in initObject from typeInt; decides which service loads data, computes candle
     * extremes and is unregistered in onDestroy.
     */
    private boolean isQQQH = false;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregister before the fields below are nulled: the observer reads
        // mServiceParam.getDataType on every push, so a late push after nulling would dereference
        // null. HK observes mServiceChart whatever the type.
        if (isQQQH && !"HK".equals(mMarket)) {
            if (mQQQServiceChart != null) {
                mQQQServiceChart.unRegistDataObserver(mChartObserver);
            }
        } else {
            if (mServiceChart != null) {
                mServiceChart.unRegistDataObserver(mChartObserver);
            }
        }

        // Both services are passed whichever one served data; either is still null if initObject
        // never ran.
        QuotationConfigUtils.reMoveQuntationService(mQQQServiceChart);
        QuotationConfigUtils.reMoveQuntationService(mServiceChart);
        // After these nulls getComplexRightType returns -1000 and getQQQHChartData falls back to
        // REFRASH.
        mController = null;
        mServiceChart = null;
        mServiceParam = null;
        kLineBean = null;
        stockDetailChartBean = null;
        mQQQServiceChart = null;
        mQQQHServiceParam = null;
        mChartData = null;
        // Guarded because the view is only found in findViews, which does not run if no view was
        // created.
        if (mKLineChartView != null) {
            mKLineChartView.destroy();
            mKLineChartView = null;
        }
    }


    /**
     * Pushed updates reuse setChartData and showKChartData, so they draw exactly like a requested
     * load; null payloads are ignored.
     */
    private IDataChangeObserver mChartObserver = new IDataChangeObserver() {

        @Override
        public void onDataChanged(int mes, Object data) {
            if (null != data) {
                setChartData(data);
                showKChartData(mServiceParam.getDataType);
            }
        }
    };

    /**
     * 当前显示的复权信息  0 前复权 1 后复权 2不复权
     */
    private int complexRightType = 1;

    /**
     * Protected and non-final, so a subclass can inflate another layout, but findViews expects
     * every id it looks up to exist there.
     */
    protected int getLayoutResId() {
        return R.layout.stock_fragment_dayk_chart_layout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the container's layout params are not applied to the root.
        View view = inflater.inflate(getLayoutResId(), null);
        findViews(view);
        // Without preloading, arguments are parsed and the first request is sent here; with
        // preloading, preGetData has already done that and only the stored mChartData is replayed.
        if (!shouldPreLoad) {
            initObject();
            initData();
        } else {
            loadPreGetData();
        }

        // Read before setListeners and initViews; false whenever no capital account is logged in.
        isShowCostLine = getCostLineState();
        setListeners();
        initViews();
        setTheme();
        // Guarded so a recreated view does not register twice; onDestroyView undoes this.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Lets preGetChartData callbacks draw at once only after the views exist.
        isOnCreated = true;
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mLoadingError != null) {
            mLoadingError.setVisibility(View.GONE);
        }
        if (mLoading != null) {
            mLoading.setVisibility(View.GONE);
        }
        // Matches the registration in onCreateView; no cost-line, login or reconnect events are
        // handled while the view is gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void preGetData(FragmentActivity activity) {
        mActivity = activity;
        // A non-empty value replaces shouldPreLoad through Boolean.parseBoolean, so "true" in any
        // case enables it and any other text disables it; an empty or missing value keeps the
        // current setting.
        String shouldPreLoadData = QuotationConfigUtils.getConfigValue("STOCK_DETAIL_PREGETDATA");
        if (!TextUtils.isEmpty(shouldPreLoadData)) {
            shouldPreLoad = Boolean.parseBoolean(shouldPreLoadData);
        }

        // mActivity is set above first because initObject builds both services with it; initData
        // then runs before any view exists, so its view steps are skipped by null checks and
        // loadChartData gets isShowLoading false.
        if (shouldPreLoad) {
            initObject();
            initData();
        }
    }

    @Override
    protected void loadPreGetData() {
        if (mChartData != null) {
            setChartData(mChartData);
            // Falls back to REFRASH when mServiceParam is null, for example after onDestroy.
            showKChartData(mServiceParam == null ? StockDetailChartServiceParam.GET_DATA_TYPE.REFRASH : mServiceParam.getDataType);
        }
    }

    /**
     * 目前没有用到这个预加载数据的代码
     */
    @Deprecated
    private void preGetChartData() {
        // Stores a successful result in mChartData and draws it at once if the view is already
        // created, otherwise onCreateView replays it through loadPreGetData; a failure only clears
        // isHaveData.
        if (isQQQH) {
            mQQQServiceChart.getDataList(new ICallBack() {

                @Override
                public void successCallBack(Object mChartData) {
                    if (mChartData != null) {
                        isHaveData = true;
                        MinutesKChartFragment.this.mChartData = mChartData;
                        if (isOnCreated) {
                            loadPreGetData();
                        }
                    }
                }

                @Override
                public void failCallBack(String catchePath, String errorMsg) {
                    isHaveData = false;
                }
            });
        } else {
            mServiceChart.getDataList(new ICallBack() {

                @Override
                public void successCallBack(Object mChartData) {
                    if (mChartData != null) {
                        isHaveData = true;
                        MinutesKChartFragment.this.mChartData = mChartData;
                        if (isOnCreated) {
                            loadPreGetData();
                        }
                    }
                }

                @Override
                public void failCallBack(String catchePath, String errorMsg) {
                    isHaveData = false;
                }
            });
        }
    }

    private void initObject() {
        // Needs non-null arguments holding stockMarket, because mMarket.equals below dereferences
        // it.
        Bundle arguments = getArguments();
        mName = arguments.getString("stockName");
        mMarket = arguments.getString("stockMarket");
        mCode = arguments.getString("stockCode");
        mType = arguments.getString("stockType");
        typeInt = NumberUtils.getIntValue(mType);
        // Re-stores mType as the decimal text of typeInt, so the Integer.parseInt(mType) calls
        // elsewhere read the same number as typeInt.
        mType = String.valueOf(NumberUtils.getIntValue(mType));
        mCha4SubType = arguments.getString("cha4SubType");
        // Defaults to 9 when the fragment was not built with the two-argument newInstance; copied
        // into Ktype below.
        mServiceType = arguments.getInt("serviceType", 9);

        // isKcb is read from arguments only in landscape; otherwise it keeps whatever setKcb set.
        boolean isLand = arguments.getBoolean("isLandscape", false);
        if (isLand) {
            isKcb = arguments.getBoolean("isKcb");
        }

        Ktype = mServiceType;

        // 期货期权数据单独处理
        if (typeInt == 69 || typeInt == 68 || typeInt == 67 || typeInt == 70) {
            isQQQH = true;
        }

        // Both services and both parameter objects are built whatever isQQQH is; mServiceParam is
        // needed on every path because the load methods write count, lastCount and getDataType
        // into it.
        mServiceParam = new StockDetailChartServiceParam();
        mServiceChart = new VStockDetailChartServiceImpl(mActivity, true);

        mQQQServiceChart = new QQQHChartServiceImpl(mActivity);
        mQQQHServiceParam = new StockDetailChartServiceParam();

        mController = new MinutesKFragmentController(this);

        // HK always observes mServiceChart, even for QQQH types; onDestroy mirrors this choice
        // when it unregisters.
        if (mMarket.equals("HK")) {
            mServiceChart.registDataObserver(mChartObserver);
        } else {
            if (isQQQH) {
                mQQQServiceChart.registDataObserver(mChartObserver);
            } else {
                mServiceChart.registDataObserver(mChartObserver);
            }
        }
    }

    @Override
    protected void findViews(View view) {
        mMALayout = view.findViewById(R.id.kline_header_layout);
        mMA5Tv = (TextView) view.findViewById(R.id.fragment_chart_horizontal_chart_layout_ma5_tv);
        mMA10Tv = (TextView) view.findViewById(R.id.fragment_chart_horizontal_chart_layout_ma10_tv);
        mMA20Tv = (TextView) view.findViewById(R.id.fragment_chart_horizontal_chart_layout_ma20_tv);
        mMA30Tv = (TextView) view.findViewById(R.id.fragment_chart_horizontal_chart_layout_ma30_tv);

        mSettingBtn = (TextView) view.findViewById(R.id.stock_setting);

        mMenuBtn = (ImageView) view.findViewById(R.id.btn_menu);
        mMenuExpandLayout = view.findViewById(R.id.expanded_menu);
        mZoomInBtn = (LongPressImageView) view.findViewById(R.id.btn_zoom_in);
        mZoomOutBtn = (LongPressImageView) view.findViewById(R.id.btn_zoom_out);
        mMoveLeftBtn = (LongPressImageView) view.findViewById(R.id.btn_move_left);
        mMoveRightBtn = (LongPressImageView) view.findViewById(R.id.btn_move_right);

        mKLineChartView = (KLineChartView) view.findViewById(R.id.fragment_k_chartview);
        mKLineChartView.setIsDoubleBuffer(true);
        mLoading = (LinearLayout) view.findViewById(R.id.fragment_k_chart_layout_loading);
        mLoadingError = (LinearLayout) view.findViewById(R.id.fragment_k_chart_layout_loading_error);
        mProgressBar = (ProgressBar) view.findViewById(R.id.fragment_k_progressbar);
        imgHorizontalMarketChart = (ImageView) view.findViewById(R.id.img_horizontal_market_chart);
    }

    @Override
    protected void setListeners() {
        registerListener(10066323, mKLineChartView, mController);
        /* 设置十字线滑动的时候回调的方法 */
        mKLineChartView.setShowCrossLineCallBack(new CrossLine.CrossLineCallBack() {
            // Starts at -1, so the first reported index always passes the comparison below.
            int preIndex = -1;

            @Override
            public void crossLineShowCallBack(int index) {
                if (preIndex != index) {
                    // The MA header, the posted CrossDataEvent and both indicator titles read the
                    // same bean and index, so all of them describe the candle under the cross
                    // line.
                    KLineBean bean = getNewStockDetailChartBean();
                    /* 切换MA值 */
                    setMAData(bean, index);
                    /* 初始化点击弹框数据 */
                    sendCrossDataEvent(bean, index);
                    /* 做当前K线图副图切换附图*/
                    mKLineChartView.updateTechIndicatrixTitleInfo(bean, index, Integer.valueOf(mType));
                    // Integer.valueOf(mType) relies on initObject having re-stored mType as plain
                    // integer text.
                    mKLineChartView.setSubViewPanhou(bean, index, Integer.valueOf(mType));
                }
            }

            @Override
            public void crossLineHideCallBack() {
                // Restores the header to the last visible candle through getEndShowIndex, tells
                // listeners the cross line ended, resets sub-view data and re-evaluates the cost
                // line; any exception stops the remaining steps silently.
                try {
                    KLineBean bean = getNewStockDetailChartBean();
                    /* 切换MA值 */
                    setMAData(getNewStockDetailChartBean(), getEndShowIndex());
                    /* 清空点击弹框数据 */
                    EventBus.getDefault().post(new CrossDataEndEvent());

                    mKLineChartView.setSubViewData(bean);

                    mKLineChartView.setSubViewLastPh(bean, Integer.valueOf(mType));
                    updateCostLine();
                } catch (Exception e) {
                }
            }
        });
        /* 科创板绘制成交量与盘后量 */
        mKLineChartView.setDrawCJLAndPHL(isKcb());

        mKLineChartView.setSwitchTechIndicatrixListener(this);
        // Main-chart indicator switches route to onSwitchTechIndicatrix2, while sub-chart switches
        // reach this fragment's onSwitchTechIndicatrix through the first listener.
        mKLineChartView.setSwitchTechIndicatrixListener2(new KLineChartView.SwitchTechIndicatrixListener() {

            @Override
            public void onSwitchTechIndicatrix(int indexType) {
                onSwitchTechIndicatrix2(indexType);
            }
        });

        mSettingBtn.setOnClickListener(this);

        imgHorizontalMarketChart.setOnClickListener(this);
        mMenuBtn.setOnClickListener(this);
        // Long presses only; onLongClickListener maps each button id to one zoom or move step.
        mZoomInBtn.setOnLongClickListener(onLongClickListener);
        mZoomOutBtn.setOnLongClickListener(onLongClickListener);
        mMoveLeftBtn.setOnLongClickListener(onLongClickListener);
        mMoveRightBtn.setOnLongClickListener(onLongClickListener);
        imgHorizontalMarketChart.setOnClickListener(this);
    }

    @Override
    public void setKcb(boolean isKcb) {
        super.setKcb(isKcb);
        // Reapplies the volume drawing flag set in setListeners, guarded because setKcb can arrive
        // before findViews.
        if (mKLineChartView != null) {
            mKLineChartView.setDrawCJLAndPHL(isKcb());
        }
    }

    /**
     * 查询成本线持仓数据
     */
    private void queryHoldingData() {
        String url;
        // onOk takes the first result whose stock_code equals mCode, whose derived market equals
        // mMarket and whose cost_price is non-empty; it stores that price, marks the holding state
        // and returns early.
        HashMap<String, String> params = NetUtils.getTradeNormalParams(getActivity());
        params.put("funcNo", "301503");
        url = NetUtils.getTradeUrl();


        NetUtils.doVolleyRequest(url, params, new INetCallback<BaseParser>() {

            @Override
            public void onOk(BaseParser baseParser) {
                JSONObject object = baseParser.getData();
                if (object != null && object.has("results")) {
                    try {
                        JSONArray jsonArray = object.getJSONArray("results");
                        int length = jsonArray.length();
                        for (int i = 0; i < length; i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            if (jsonObject != null) {
                                String stockCode = getmCode();
                                String stockMarket = getmMarket();
                                String code = jsonObject.optString("stock_code");
                                // The market comes from exchange_type together with the code, so a
                                // code that exists in two markets matches only the market shown
                                // here.
                                String marketcode = StockMarketUtil.getMarketcode(jsonObject.optString("exchange_type"), code);
                                if (stockCode.equals(code) && stockMarket.equals(marketcode)) {
                                    String cost_price = jsonObject.optString("cost_price");
                                    if (!StringUtils.isEmpty(cost_price)) {
                                        // Malformed price text makes parseFloat throw into the
                                        // catch below, which logs and falls through to the
                                        // not-holding state.
                                        costPrice = Float.parseFloat(cost_price);
                                        costPriceState = CHECK_TYPE_HOLDING_STOCK;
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

                // Reached when no result matched, results was missing or parsing threw, so a
                // finished query never leaves the state unqueried.
                costPriceState = CHECK_TYPE_NONE_HOLDING_STOCK;
                updateCostLine();
            }

            @Override
            public void onFail(BaseParser baseParser) {
                getActivity();
            }
        }, new BaseParser());

    }

    // 设置成本线 2 显示成本线，1 不显示成本线
    private void updateCostLine(){
        // Does nothing before findViews or after onDestroy.
        if(mKLineChartView == null)
            return;
        // isShowCostLine() returns false, so each call reaches the final branch and hides the
        // line.
        if(isShowCostLine()){
            if(costPriceState == CHECK_TYPE_HOLDING_STOCK){
                //持仓状态
                Log.i("updateCostLine","costPrice = "+costPrice+", maxPrice = "+kLineBean.getYMaxPrice()+", minPrice = "+kLineBean.getYMinPrice());
                // Drawn only when costPrice lies inside the chart's Y range: with min 10 and max
                // 15, a cost of 12 is drawn and 16 is not, and empty bounds also hide it; both
                // branches post a CostLineVerticalEvent with true, and kLineBean must be non-null
                // here.
                if(TextUtils.isEmpty(kLineBean.getYMaxPrice()) || TextUtils.isEmpty(kLineBean.getYMinPrice())
                        || costPrice > Float.parseFloat(kLineBean.getYMaxPrice()) || costPrice < Float.parseFloat(kLineBean.getYMinPrice())){
                    // 不显示成本线处理
                    mKLineChartView.addCostLineView(false,costPrice);
                    EventBus.getDefault().post(new CostLineVerticalEvent(true,costPrice));
                } else {
                    mKLineChartView.addCostLineView(true,costPrice);
                    EventBus.getDefault().post(new CostLineVerticalEvent(true,costPrice));
                }
            } else {
                // 不显示成本线处理
                mKLineChartView.addCostLineView(false,costPrice);
            }
        } else {
            //不展示成本线
            mKLineChartView.addCostLineView(false,costPrice);
        }
    }


    /**
     * 点击成本线按钮查询持仓股票成本价
     */
    private void queryCostLine(){
       // Queries holdings only while the state is unqueried; any other state just redraws from the
       // stored costPrice.
       if(isShowCostLine() && costPriceState == CHECK_TYPE_UNQUERIED){
           queryHoldingData();
       } else {
           updateCostLine();
       }
    }

    @Override
    protected void initData() {
        // Starts a fresh REFRASH load; loadChartData later overwrites mServiceParam's count with
        // 300 from the count field, whatever value is set below.
        isHaveShow = true;
        mServiceParam.getDataType = StockDetailChartServiceParam.GET_DATA_TYPE.REFRASH;
        if (isQQQH) {
            mQQQHServiceParam.setId(mCode);
            mQQQHServiceParam.setStockCode(mCode);
            mQQQHServiceParam.setStockMarket(mMarket);
            mQQQHServiceParam.setStockType(Integer.parseInt(mType));
            mQQQHServiceParam.setLatitudeNums(5);
            mQQQHServiceParam.setLongitudeNums(5);
            mQQQHServiceParam.setCount("" + 100);
            mQQQHServiceParam.setLastCount("" + 0);
            mQQQServiceChart.setDetailParam(mQQQHServiceParam);
            mQQQHServiceParam.setServiceType(Ktype);
            mQQQServiceChart.setNewKlineBean(new KLineBean());
        } else {
            mServiceParam.setStockCode(mCode);
            mServiceParam.setStockMarket(mMarket);
            mServiceParam.setStockType(Integer.parseInt(mType));
            mServiceParam.setLatitudeNums(5);
            mServiceParam.setLongitudeNums(5);
            mServiceParam.setCount("" + 100);
            mServiceParam.setLastCount("" + 0);
            mServiceParam.setServiceType(Ktype);
            mServiceChart.setDetailParam(mServiceParam);
            mServiceChart.setType(Integer.parseInt(mType));
            mServiceChart.setNewKlineBean(new KLineBean());
        }
        if (mKLineChartView != null) {
            mKLineChartView.resetVerticalDrawIndexCount();
        }
        count = 300;
        lastCount = 0;
        // The full loading panel is shown only when not preloading.
        loadChartData(!shouldPreLoad, mServiceParam.getDataType);
    }

    protected int getPageCount() {
        return 100;
    }

    @Override
    protected void initViews() {
        mSettingBtn.setVisibility(View.GONE);

    }

    /**
     * 常规请求数据，返回数据前开启完整loading
     */
    public void getChartData(final boolean isShowLoading, final StockDetailChartServiceParam.GET_DATA_TYPE type) {
        // Recorded before the request, so the reconnect throttle counts from the start of this
        // load.
        lastInitDataTime = System.currentTimeMillis();
        if (isShowLoading) {
            showLoading();
        }
        mServiceChart.getDataList(new ICallBack() {

            @Override
            public void successCallBack(final Object obj) {
                isRequest = false;
                // Drawing is moved onto the UI thread; a null result or a null _mActivity is
                // treated as no data.
                if (null != obj && _mActivity != null) {
                    _mActivity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            isHaveData = true;
                            setChartData(obj);
                            showKChartData(type);
                        }
                    });
                } else {
                    isHaveData = false;
                    // The error panel follows only a load that showed the loading panel, so silent
                    // refreshes fail without changing the screen.
                    if (isShowLoading) {
                        showLoadingError();
                    }
                }
            }

            @Override
            public void failCallBack(String catchePath, String errorMsg) {
                isRequest = false;
                isHaveData = false;
                if (isShowLoading) {
                    showLoadingError();
                }
            }
        });
    }

    /**
     * 期货指数k
     */
    public void getQQQHChartData(final boolean isShowLoading) {
        lastInitDataTime = System.currentTimeMillis();
        if (isShowLoading) {
            showLoading();
        }
        // Unlike getChartData, success draws directly in the callback and reads the data type from
        // mServiceParam, falling back to REFRASH once onDestroy has nulled it.
        mQQQServiceChart.getDataList(new ICallBack() {

            @Override
            public void successCallBack(Object obj) {

                isRequest = false;
                if (null != obj) {
                    isHaveData = true;
                    setChartData(obj);
                    StockDetailChartServiceParam.GET_DATA_TYPE type = null == mServiceParam ? StockDetailChartServiceParam.GET_DATA_TYPE.REFRASH : mServiceParam.getDataType;
                    showKChartData(type);
                } else {
                    isHaveData = false;
                    if (isShowLoading) {
                        showLoadingError();
                    }
                }
            }

            @Override
            public void failCallBack(String catchePath, String errorMsg) {

                isRequest = false;
                isHaveData = false;
                if (isShowLoading) {
                    showLoadingError();
                }
            }
        });
    }

    protected KLineChartView.ChartType getChartType() {
        return KLineChartView.ChartType.VERTICAL_K_DAY;
    }

    public void setChartData(Object obj) {
        // The cast throws if obj is not a StockDetailChartBean; kLineBean changes only for a
        // KLineBean, so another bean type leaves the previous candles drawn while
        // newStockDetailChartBean moves on.
        stockDetailChartBean = (StockDetailChartBean) obj;
        if (mKLineChartView != null) {
            // The type and chart type are reapplied on every update, so the view always formats
            // with the current mType.
            mKLineChartView.setmType(Integer.parseInt(mType));
            mKLineChartView.setChartType(getChartType());
        }
        if (stockDetailChartBean instanceof KLineBean) {
            kLineBean = (KLineBean) stockDetailChartBean;
        }
        newStockDetailChartBean = stockDetailChartBean;
    }


    public void showKChartData(StockDetailChartServiceParam.GET_DATA_TYPE type) {
        // Needs both the view and a KLineBean, otherwise it goes to showLoadingErrorPre.
        if (mKLineChartView != null && kLineBean != null) {
            // The MA60 list fills the fourth MA slot; after the data come the coordinates, then
            // both indicator panes recomputed from the new bean, then a single invalidate.
            mKLineChartView.setKData(kLineBean.getCandleLineDataList(), kLineBean.getMa5DataList(), kLineBean.getMa10DataList(),
                    kLineBean.getMa20DataList(), kLineBean.getMa60DataList(), kLineBean.getTurnovers(), kLineBean.getDates(), type);
            /*每次请求完新的数据，就行进行计算最大值，最小值等，放在这里更 好理解*/
            calacCoordinates(kLineBean);
            //显示当前的技术指标数据
            try {
                //防止异步线程中，需要等到主线程的回调，造成空指针现象
                onSwitchTechIndicatrix2(mKLineChartView.getInterViewIndexType());
                onSwitchTechIndicatrix(mKLineChartView.getmSubViewIndexType());
                mKLineChartView.invalidateAllView();
            } catch (Exception e) {
                e.printStackTrace();
            }
            loadingFinish();
        } else {
            showLoadingErrorPre();
        }
    }

    /**
     * 发送信息
     */
    private void sendCrossDataEvent(KLineBean beanCross, int index) {
        // A null bean or an empty candle list posts nothing; a negative index selects the last
        // candle.
        if (null != beanCross) {
            if (beanCross.getCandleLineDataList().isEmpty())
                return;
            if (index < 0) {
                index = beanCross.getCandleLineDataList().size() - 1;
            }
            CandleLine.CandleLineBean candle = beanCross.getCandleLineDataList().get(index);

            // The change is close minus last close and the percent is that change over last close
            // times 100 with 2 decimals: close 10.5 and last close 10 give 0.5 and 5; the date
            // text turns a yyyyMMdd date into MM/dd and appends the candle time.
            EventBus.getDefault().post(new CrossDataEvent(
                    candle.getClosePrice() + "",
                    DateUtils.formatDate(beanCross.getDates().get(index), "yyyyMMdd", "MM/dd") + " " + candle.getCandleTime(),
                    candle.getHeightPrice() + "",
                    candle.getLowPrice() + "",
                    candle.getOpenPrice() + "",
                    (candle.getClosePrice() - candle.getLastClose()) + "",
                    NumberUtils.format((candle.getClosePrice() - candle.getLastClose()) / candle.getLastClose() * 100, 2, true),
                    candle.getHsl() + "",
                    candle.getAmount() + "",
                    candle.getTurnover() + "",
                    candle.getLastClose() + ""
            ));
        }
    }

    /**
     * Hides the MA header when there is no bean and otherwise fills four labels for one index,
     * each list checked and formatted separately.
     */
    private void setMAData(KLineBean beanCross, int index) {
        if (mMALayout == null)
            return;
        if (beanCross == null) {
            mMALayout.setVisibility(View.GONE);
            return;
        }
        mMALayout.setVisibility(View.VISIBLE);
        try {
            // An index outside the MA5 list, such as -1 with 300 entries, clamps to 299; the other
            // lists reuse that index, so each read has its own guard against a shorter list.
            if (index < 0 || index >= beanCross.getMa5DataList().size()) {
                index = beanCross.getMa5DataList().size() - 1;
            }
            if (beanCross != null) {
                List<String> ma5List = beanCross.getMa5DataList();
                if (null != ma5List && ma5List.size() > 0) {
                    try {
                        mMA5Tv.setText(NumberUtils.format(ma5List.get(index), Integer.parseInt(mType)));
                    } catch (Exception e) {
                    }
                }
                List<String> ma10List = beanCross.getMa10DataList();
                if (null != ma10List && ma10List.size() > 0) {
                    try {
                        mMA10Tv.setText(NumberUtils.format(ma10List.get(index), Integer.parseInt(mType)));
                    } catch (Exception e) {
                    }
                }
                List<String> ma20List = beanCross.getMa20DataList();
                if (null != ma20List && ma20List.size() > 0) {
                    try {
                        mMA20Tv.setText(NumberUtils.format(ma20List.get(index), Integer.parseInt(mType)));
                    } catch (Exception e) {
                    }
                }
                // mMA30Tv is filled from getMa60DataList and sits outside an inner try, so a
                // failure here ends in the outer catch.
                List<String> ma30List = beanCross.getMa60DataList();
                if (null != ma30List && ma30List.size() > 0) {
                    mMA30Tv.setText(NumberUtils.format(ma30List.get(index), Integer.parseInt(mType)));
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 隐藏掉表格、和头部放loading，放错误加载
     */
    public void showLoading() {

        // Posted to the UI thread because loads can start from background callbacks; mLoading and
        // mLoadingError must already exist from findViews.
        mActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (mKLineChartView != null)
                    mKLineChartView.setVisibility(View.GONE);

                if (mMALayout != null)
                    mMALayout.setVisibility(View.GONE);

                mLoadingError.setVisibility(View.GONE);
                mLoading.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 预加载下来的数据展示错误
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

    /**
     * 头部，表格都能加载完，出现错误，没数据的时候，展示loading隐藏，
     */
    private void loadingFinish() {
        // Reverse of showLoading: hides both panels and shows the chart and the MA header.
        mActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                mLoadingError.setVisibility(View.GONE);
                mLoading.setVisibility(View.GONE);

                if (mKLineChartView != null)
                    mKLineChartView.setVisibility(View.VISIBLE);

                if (mMALayout != null)
                    mMALayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 计算坐标信息，最大值最小值
     */
    public void calacCoordinates(StockDetailChartBean bean) {
        // bean must be a KLineBean whose Y max price, min price and max turnover strings parse as
        // floats, since Float.valueOf below throws otherwise.
        KLineBean kLineBean = (KLineBean) bean;
        // Computes the main and sub indicator panes first, then the candle extremes for the window
        // given by drawCandleIndex and candleShowNums through the service backing this instrument,
        // then pushes both coordinate sets to the view.
        mKLineChartView.calacCoordinatesValues(mKLineChartView.getInterViewIndexType(), kLineBean);
        mKLineChartView.calacCoordinatesValues(mKLineChartView.getmSubViewIndexType(), kLineBean);

        /*不同的数据源，去计算蜡烛线的最大值 ，最小值， 量的最大值等*/
        if (isQQQH) {
            mQQQServiceChart.calacCandleChartCoordinatesValues(mKLineChartView.getDrawCandleIndex(),
                    mKLineChartView.getCandleShowNums(), kLineBean, Float.valueOf(kLineBean.getYMaxPrice()),
                    Float.valueOf(kLineBean.getYMinPrice()), Float.valueOf(kLineBean.getYMaxTurnover()));
        } else {
            mServiceChart.calacCandleChartCoordinatesValues(mKLineChartView.getDrawCandleIndex(),
                    mKLineChartView.getCandleShowNums(), kLineBean, Float.valueOf(kLineBean.getYMaxPrice()),
                    Float.valueOf(kLineBean.getYMinPrice()), Float.valueOf(kLineBean.getYMaxTurnover()));
        }
        mKLineChartView.setCoordinatesValues(kLineBean);
        mKLineChartView.setInterCoordinatesValues(kLineBean);

    }

    /**
     * 获取当前最新的数据，好进行缩放，移动操作
     */
    public int getCandleLineNewShowNum() {
        // Returns the index of the last candle on screen: 50 candles in 60 slots give 49, while
        // 300 candles with draw index 200 and 60 slots give 200 + 60 - 1 = 259.
        KLineBean kLineBean = (KLineBean) this.stockDetailChartBean;
        int sum = kLineBean.getCandleLineDataList().size();
        if (sum <= getmKLineChartView().getCandleShowNums()) {
            sum--;
            return sum;
        } else if (getmKLineChartView().getCandleShowNums() < sum) {
            sum = getmKLineChartView().getDrawCandleIndex() + getmKLineChartView().getCandleShowNums() - 1;
            return sum;
        }
        return 0;
    }


    /**
     * 由当前的index显示当前的ma数据，作为角标在第一根·蜡烛 线上
     */
    public void candleLineShowIndexMA(StockDetailChartBean bean, int index) {
        // Ignores any index that is not valid for all four MA lists, whereas setMAData clamps it.
        KLineBean kLineBean = (KLineBean) bean;
        if (kLineBean.getMa5DataList().size() > index
                && kLineBean.getMa10DataList().size() > index
                && kLineBean.getMa20DataList().size() > index
                && kLineBean.getMa60DataList().size() > index
                && index >= 0) {
            setMAData(kLineBean, index);
        }
    }

    @Override
    public void onRefresh() {
        // Skipped while a request is outstanding; REFRASH_MERGE runs without the loading panel, so
        // the current chart stays visible.
        if (!isRequest) {
            if (mKLineChartView != null) {
                // Once a view exists, later initData runs show the loading panel.
                shouldPreLoad = false;
            }
            mServiceParam.getDataType = StockDetailChartServiceParam.GET_DATA_TYPE.REFRASH_MERGE;
            loadChartData(false, mServiceParam.getDataType);
        }
    }

    /**
     * isRequest is set before dispatch, and mServiceParam receives count and lastCount even on the
     * QQQH path.
     */
    public void loadChartData(boolean isShowLoading, StockDetailChartServiceParam.GET_DATA_TYPE type) {
        if (isShowLoading) {
            showLoading();
        }
        isRequest = true;
        mServiceParam.setLongitudeNums(5);
        mServiceParam.setCount("" + count);
        mServiceParam.setLastCount("" + lastCount);

        if (isQQQH) {
            getQQQHChartData(isShowLoading);
        } else {
            getChartData(isShowLoading, type);
        }

    }

    /**
     * 由当前的view点击缩放操作后，重新加载数据
     */
    public void loadChartMoreData(boolean isShowLoading) {
        // A MORE request sends lastCount as the number of dates already held, for example 300
        // after the first load, with count unchanged; without a bean it sends count as lastCount.
        mServiceParam.getDataType = StockDetailChartServiceParam.GET_DATA_TYPE.MORE;

        if (null != kLineBean)
            lastCount = kLineBean.getDates().size();
        else
            lastCount = count;

        mServiceParam.setLongitudeNums(5);
        mServiceParam.setCount("" + count);
        mServiceParam.setLastCount("" + lastCount);

        loadChartData(isShowLoading, mServiceParam.getDataType);
    }

    public void isShowLoading(boolean isShowLoading) {
        this.isShowLoading = isShowLoading;
    }

    /**
     * 换肤
     */
    @Override
    public void setTheme() {
        // Without a theme nothing happens; the parser is closed in finally even when createFromXml
        // throws, and parse or IO errors are only printed.
        ThemePlan theme = QuotationConfigUtils.getCurrentTheme();
        if (theme != null) {
            try {
                XmlResourceParser xrp = getResources().getXml(theme.getRadioTextResourcesId());
                try {
                    ColorStateList.createFromXml(getResources(), xrp);
                } finally {
                    xrp.close();
                }
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFragmentResume() {
        // A resume after any pause refreshes exactly once.
        if (needReload) {
            needReload = false;
            onRefresh();
        }
        // The cost line is re-evaluated on every resume.
        queryCostLine();
        if (mMarket.equals("HK")) {
            if (mServiceChart != null) {
                //避免刚切换进来就resume
                if (mServiceChart.getDetailParam() != null) {
                    mServiceChart.onResume();
                }
            }
        }
    }

    @Override
    public void onFragmentPause() {
        // Any pause marks the data stale; for HK the pushing service is also stopped below,
        // mirroring onFragmentResume.
        needReload = true;
        if (mMarket.equals("HK")) {
            if (mServiceChart != null) {
                if (mServiceChart.getDetailParam() != null) {
                    mServiceChart.onStop();
                }
            }
        }
    }

    @Override
    public KLineBean getNewStockDetailChartBean() {
        return (KLineBean) newStockDetailChartBean;
    }


    public void setNewStockDetailChartBean(StockDetailChartBean mNewStockDetailChartBean) {
        this.newStockDetailChartBean = mNewStockDetailChartBean;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getKtype() {
        return Ktype;
    }

    /**
     * Ktype feeds the service type set in initData, and mServiceType goes into the
     * horizontal-chart intent.
     */
    public void setKtype(int type) {
        Ktype = type;
        mServiceType = type;
    }

    /**
     * Copies the market parameters into a fresh bundle; a null bundle gives empty arguments, and
     * initObject needs stockMarket among them.
     */
    public static MinutesKChartFragment newInstance(Bundle bundle) {
        Bundle mbundle = new Bundle();
        if (bundle != null) {
            transferMarketParam(mbundle, bundle);
        }

        MinutesKChartFragment fragment = new MinutesKChartFragment();
        fragment.setArguments(mbundle);
        return fragment;
    }


    public static MinutesKChartFragment newInstance(Bundle bundle, int charttype) {
        Bundle mbundle = new Bundle();
        if (bundle != null) {
            transferMarketParam(mbundle, bundle);
        }
        // Read back by initObject as serviceType, which defaults to 9 without it.
        mbundle.putInt("serviceType", charttype);
        MinutesKChartFragment fragment = new MinutesKChartFragment();
        fragment.setArguments(mbundle);
        return fragment;
    }

    @Override
    public void changeComplexRight(int pos) {
        // pos is stored as fqtype; pos 0 uses service type 2, pos 1 and 2 both use 6, and each
        // resets lastCount and reloads from scratch with the loading panel; any other pos only
        // stores fqtype.
        if (mServiceParam != null) {
            mServiceParam.setFqtype(pos);
            switch (pos) {
                case 0:
                    mServiceParam.setServiceType(2);
                    mServiceParam.getDataType = StockDetailChartServiceParam.GET_DATA_TYPE.REFRASH;
                    lastCount = 0;
                    mServiceParam.setLastCount("" + 0);
                    loadChartData(true, mServiceParam.getDataType);
                    break;
                case 1:
                    mServiceParam.setServiceType(6);
                    mServiceParam.getDataType = StockDetailChartServiceParam.GET_DATA_TYPE.REFRASH;
                    lastCount = 0;
                    mServiceParam.setLastCount("" + 0);
                    loadChartData(true, mServiceParam.getDataType);
                    break;
                case 2:
                    mServiceParam.setServiceType(6);
                    mServiceParam.getDataType = StockDetailChartServiceParam.GET_DATA_TYPE.REFRASH;
                    lastCount = 0;
                    mServiceParam.setLastCount("" + 0);
                    loadChartData(true, mServiceParam.getDataType);
                    break;
            }
        }
    }

    @Override
    public int getComplexRightType() {
        if (null != mServiceParam) {
            return mServiceParam.getFqtype();
        }
        // -1000 stands for no parameters, before initObject or after onDestroy.
        return -1000;
    }

    // 改变副图显示指标
    @Override
    public void onSwitchTechIndicatrix(int indexType) {
        // Needs the view, mServiceChart and kLineBean; indicator values are computed by
        // mServiceChart even when the data came from the QQQH service, and an unknown code changes
        // nothing.
        if (mKLineChartView != null && mServiceChart != null && kLineBean != null) {
            //绘制新的配置信息
            switch (indexType) {
                // 成交量分析
                case 3:
                    mKLineChartView.setmSubViewIndexType(indexType);
                    mKLineChartView.hideView();
                    mKLineChartView.showVolumChart(kLineBean);
                    break;
                // MACD
                case 5:
                    mKLineChartView.setmSubViewIndexType(indexType);
                    mKLineChartView.hideView();
                    mKLineChartView.showMACDChart(mServiceChart.calcMACD(kLineBean));
                    break;
                // KDJ
                case 4:
                    mKLineChartView.setmSubViewIndexType(indexType);
                    mKLineChartView.hideView();
                    mKLineChartView.showKDJChart(mServiceChart.calcKDJ(kLineBean));
                    break;
                // RSI
                case 10:
                    mKLineChartView.setmSubViewIndexType(indexType);
                    mKLineChartView.hideView();
                    mKLineChartView.showRSIChart(mServiceChart.calcRSI(kLineBean));
                    break;
                // BOLL
                case 9:
                    mKLineChartView.setmSubViewIndexType(indexType);
                    mKLineChartView.hideView();
                    mKLineChartView.showBOLLChart(mServiceChart.calcBOLL(kLineBean, 0, 0));
                    break;
            }
        }
    }

    // 主图技术指标
    public void onSwitchTechIndicatrix2(int indexType) {
        // Stores the type and hides views before the switch, so an unknown code leaves that type
        // recorded and the main pane hidden.
        if (mKLineChartView != null && mServiceChart != null && kLineBean != null) {
            //绘制新的配置信息
            mKLineChartView.setInterViewIndexType(indexType);
            mKLineChartView.hideView();

            switch (indexType) {
                // 成交量分析
                case 3:
                    mKLineChartView.showInterChart(indexType, kLineBean);
                    break;
                // MACD
                case 5:
                    mKLineChartView.showInterChart(indexType, mServiceChart.calcMACD(kLineBean));
                    break;
                // KDJ
                case 4:
                    mKLineChartView.showInterChart(indexType, mServiceChart.calcKDJ(kLineBean));
                    break;
                // RSI
                case 10:
                    mKLineChartView.showInterChart(indexType, mServiceChart.calcRSI(kLineBean));
                    break;
                // BOLL
                case 9:
                    mKLineChartView.showInterChart(indexType, mServiceChart.calcBOLL(kLineBean, 0, 0));
                    break;
            }
        }
    }


    @Override
    public int getEndShowIndex() {
        // Last candle index in the visible window: draw index 200 with 60 candles shown gives 259;
        // needs the view to exist.
        return mKLineChartView.getDrawCandleIndex() + mKLineChartView.getCandleShowNums() - 1;
    }

    private View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // Returning false leaves each long press unconsumed.
            if (mKLineChartView == null) {
                return false;
            }
            if (v instanceof LongPressImageView) {
                ((LongPressImageView) v).getLongPressNum();
            }
            // Zoom in and out pass 1 and -1; move left and right pass -1 and 1.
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
    public void onClick(View v) {
        if (R.id.btn_menu == v.getId()) {
            // Tag "1" means collapsed, so this click expands; any other tag, including none,
            // collapses and stores "1".
            if ("1".equals(v.getTag())) {
                v.setTag("0");
                mMenuExpandLayout.setVisibility(View.VISIBLE);
                mMenuBtn.setImageResource(R.drawable.stock_icon_menu_hide);
            } else {
                v.setTag("1");
                mMenuBtn.setImageResource(R.drawable.stock_icon_menu_show);
                mMenuExpandLayout.setVisibility(View.GONE);
            }
        } else if (R.id.img_horizontal_market_chart == v.getId()) {
            if (getContext() != null) {
                // Extras reuse the argument keys initObject reads, plus color and issuspend.
                Intent intent = new Intent(getContext(), QuotationDetailHorizontalActivity.class);
                intent.putExtra("stockName", getmName());
                intent.putExtra("stockMarket", getmMarket());
                intent.putExtra("stockCode", getmCode());
                intent.putExtra("stockType", getmType());
                intent.putExtra("serviceType", mServiceType);
                intent.putExtra("color", getColor());
                intent.putExtra("isKcb", isKcb());
                intent.putExtra("cha4SubType", getSubType());
                intent.putExtra("issuspend", issuspend);
                getActivity().startActivity(intent);
            }
        } else if (R.id.stock_setting == v.getId()) {
            // Opens on the current complexRightType; a choice updates the button label and reloads
            // through changeComplexRight.
            SelectComplexDialog dialog = new SelectComplexDialog(getContext());
            dialog.setListener(new SelectComplexDialog.SelectComplexRightListener() {
                @Override
                public void changeComplexRight(int complexType) {
                    complexRightType = complexType;
                    mSettingBtn.setText(Utils.getComplexRightText(complexRightType));
                    MinutesKChartFragment.this.changeComplexRight(complexRightType);


                }
            });
            dialog.update(complexRightType);
            dialog.show();


        }
    }

    /*-----------------------事件通信--------------------------------------*/
    public void onEvent(CostLineEvent event) {
        // Overwrites the display flag, price and state from the event and then re-evaluates; an
        // unqueried state starts a holdings query only if isShowCostLine() allows it.
        if (event != null) {
            this.isShowCostLine = event.isDisplay;
            this.costPrice = event.costPrice;
            this.costPriceState = event.checkType;
            queryCostLine();
        }
    }

    public void onEvent(CapitalLoginSuccess event) {
        // Re-reads the stored preference, since it depends on the capital login that just
        // succeeded.
        this.isShowCostLine = getCostLineState();
        queryCostLine();
    }

    public void onEventMainThread(OnHQPushReconnectEvent event){
        // Refreshes after a reconnect only if no load started in the last 5000 ms: a reconnect 3 s
        // after a request is ignored, one 6 s after calls onRefresh.
        if(System.currentTimeMillis() - lastInitDataTime>5000){
            onRefresh();
        }
    }

    /**
     * 获取用户缓存的是否显示成本线数据
     * <p>
     * 资金账号未登录时返回false
     */
    private boolean getCostLineState() {
        // Returns false without a capital login; otherwise the stored sp_cost_line_show_state
        // value, true when nothing was stored.
        return AccountInfoUtil.isCapitalLogin(getContext()) ? PreferencesUtils.getBoolean(getContext(), "sp_cost_line_show_state", true) : false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible refreshes, still subject to the isRequest guard in onRefresh.
        if (!hidden) {
            onRefresh();
        }
    }

    private boolean isShowCostLine() {
        // 成本线始终不显示
        return false;
    }

    public StockDetailChartServiceParam getServiceParam() {
        // Returns the same parameter object that loadChartData and changeComplexRight mutate
        // before each request.
        return mServiceParam;
    }

    @Override
    public KLineBean getkLineBean() {
        return kLineBean;
    }

    public String getmCode() {
        return mCode;
    }

    public void setmCode(String mCode) {
        this.mCode = mCode;
    }

    public KLineChartView getmKLineChartView() {
        return mKLineChartView;
    }

    public String getmMarket() {
        return mMarket;
    }

    public void setmMarket(String mMarket) {
        this.mMarket = mMarket;
    }

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public String getmType() {
        return mType;
    }

    public void setmType(String mType) {
        this.mType = mType;
    }
}
