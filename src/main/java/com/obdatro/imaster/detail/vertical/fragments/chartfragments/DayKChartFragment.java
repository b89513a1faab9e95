/*
 * Shows a vertical candlestick chart for one security and keeps it current. The bundle read in
 * initObject picks the security and the service type. Two chart services are built there: the
 * option service is used when the stock type code is 67, 68, 69 or 70, and the regular one
 * otherwise. Every fetch, whether first load, refresh merge, paging or complex-right switch, goes
 * through loadChartData after count, lastCount and the data type on mServiceParam are adjusted.
 * The success callback stores the bean with setChartData and draws it with showKChartData. A
 * cost-price line follows a holdings query, tracked by costPriceState, and EventBus events drive
 * reconnect refreshes and cost-line changes.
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
import com.obdatro.imaster.detail.vertical.quotation.DayKFragmentController;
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
 * 日k
 */
public class DayKChartFragment extends BasicStockDetailFragment implements ComplexRightChangeListener,
        KLineChartView.SwitchTechIndicatrixListener, IRefresh, View.OnClickListener {
    /**
     * Built in initObject and handed to registerListener in setListeners, so initObject must run
     * before setListeners. It is cleared in onDestroy.
     */
    private DayKFragmentController mController;
    /** 上次获取数据的时间 */
    private long lastInitDataTime = 0;
    protected TextView mSettingBtn;
    private SelectComplexDialog mSelectComplexDialog;
    private View mMenuExpandLayout;
    private boolean isShowCostLine = false; // 手机上是否处于显示成本线的状态
    /**
     * Only queryHoldingData sets 2 from its own data, and only when a matching position has a
     * non-empty cost_price. A CostLineEvent can overwrite the state with any checkType it carries.
     */
    private int costPriceState = 0; // 0=查询成本价中,1=查询成本价失败,2=查询成本价成功
    private float costPrice = 0;
    private TextView mMA5Tv;
    private TextView mMA10Tv;
    private TextView mMA20Tv;
    private TextView mMA30Tv;
    private View mMALayout;
    private LinearLayout mLoading = null;
    private LinearLayout mLoadingError = null;
    /*--------------------期权----------------------*/
    private QQQHChartServiceImpl mQQQServiceChart = null;
    private StockDetailChartServiceParam mQQQHServiceParam = null;
    /*-----------------------------------------------------*/
    private VStockDetailChartServiceImpl mServiceChart = null;
    private StockDetailChartServiceParam mServiceParam = null;
    private KLineChartView mKLineChartView = null;
    private KLineBean kLineBean;
    private StockDetailChartBean newStockDetailChartBean;
    private StockDetailChartBean stockDetailChartBean;

    /**
     * count starts at one page (getPageCount, 100) in onCreateView and grows by a page on each
     * loadChartMoreData. lastCount records how many bars were already loaded. After one more-load
     * with 100 bars on screen, lastCount is 100 and count is 200.
     */
    private int lastCount = 0, count;
    /**
     * mType is normalised in initObject to the decimal string of its integer value, and later code
     * calls Integer.parseInt on it directly.
     */
    private String mName = "", mCode = "", mMarket = "", mType = "";
    private ImageView mMenuBtn;
    private LongPressImageView mZoomInBtn, mZoomOutBtn, mMoveLeftBtn, mMoveRightBtn;
    /**
     * Set in onFragmentPause and consumed in onFragmentResume, so a resume refreshes only after a
     * pause.
     */
    private boolean needReload;
    private ProgressBar mProgressBar;
    private ImageView imgHorizontalMarketChart;
    int color = 0;
    /**
     * Last raw result handed to setChartData, kept so loadPreGetData can replay it once the view
     * exists.
     */
    private Object mChartData = null;
    private boolean isRequest = false; //数据是否请求标识
    /**
     * True for stock type codes 67 to 70. It picks the option service for fetching and candle
     * coordinates.
     */
    private boolean isQQQH = false;  //是否期权
    /**
     * Starts at 1, the value for which changeComplexRight keeps the plain mServiceType. The
     * settings dialog listener compares against it to skip reloading the same choice.
     */
    protected int complexRightType = 1;
    private int typeInt = -1;

    /**
     * Stores non-null data and redraws with the data type held on mServiceParam. It therefore
     * needs initObject to have run and onDestroy not yet to have cleared the param.
     */
    private IDataChangeObserver mChartObserver = new IDataChangeObserver() {
        @Override
        public void onDataChanged(int arg0, Object obj) {
            if (obj != null) {
                setChartData(obj);
                showKChartData(mServiceParam.getDataType);
            }
        }
    };

    /**
     * Both services are deregistered because initObject always creates both, whichever one isQQQH
     * selects. After mKLineChartView is nulled, updateCostLine, showKChartData and the indicator
     * switches stop early.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        QuotationConfigUtils.reMoveQuntationService(mQQQServiceChart);
        QuotationConfigUtils.reMoveQuntationService(mServiceChart);
        //释放当前Dayk 控制器的引用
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

    protected int getLayoutResId() {
        return R.layout.stock_fragment_dayk_chart_layout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent.
        View view = inflater.inflate(getLayoutResId(), null);
        findViews(view);
        // The guard avoids a second registration when the view is recreated. onDestroyView
        // unregisters, so events arrive only while a view exists.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Each new view starts paging again from one page.
        count = getPageCount();
        // When preloading is on, preGetData has already run initObject and initData, so only the
        // cached result is replayed here.
        if (!shouldPreLoad) {
            initObject();
            initData();
        } else {
            loadPreGetData();
        }

        // Read after loading starts. It is true only when the user is capital-logged in and the
        // stored preference allows it.
        isShowCostLine = getCostLineState();
        setListeners();
        initViews();
        setTheme();
        // Read by the preload callbacks to decide whether they can draw immediately or must leave
        // it to loadPreGetData in onCreateView.
        isOnCreated = true;
        return view;
    }

    @Override
    public void onDestroyView() {
        // Hiding the loading views here leaves no spinner or error panel showing if this view is
        // reused.
        super.onDestroyView();
        if (mLoadingError != null){
            mLoadingError.setVisibility(View.GONE);
        }
        if (mLoading != null){
            mLoading.setVisibility(View.GONE);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void preGetData(FragmentActivity ac) {
        this.mActivity = ac;
        String shouldPreloadstr = QuotationConfigUtils.getConfigValue("STOCK_DETAIL_PREGETDATA");
        if (!TextUtils.isEmpty(shouldPreloadstr)) {
            shouldPreLoad = Boolean.parseBoolean(shouldPreloadstr);
        }
        if (shouldPreLoad) {
            initObject();
            initData();
        }
    }

    @Override
    protected void loadPreGetData() {
        if (mChartData != null) {
            setChartData(mChartData);
            showKChartData(mServiceParam == null ? StockDetailChartServiceParam.GET_DATA_TYPE.REFRASH : mServiceParam.getDataType);
        }
    }

    /**
     * 预加载图表chart
     */
    @Deprecated
    private void preGetChartData() {
        // Fetches from whichever service matches isQQQH and caches any non-null result. It draws
        // right away only if onCreateView has finished; otherwise onCreateView's loadPreGetData
        // picks up the cache. A failure only clears isHaveData.
        if (isQQQH) {
            mQQQServiceChart.getDataList(new ICallBack() {
                @Override
                public void successCallBack(Object result) {
                    if (result != null) {
                        isHaveData = true;
                        mChartData = result;
                        if (isOnCreated) {
                            loadPreGetData();
                        }
                    }
                }

                @Override
                public void failCallBack(String errCode, String errMsg) {
                    isHaveData = false;
                }
            });
        } else {
            mServiceChart.getDataList(new ICallBack() {
                @Override
                public void successCallBack(Object result) {
                    if (result != null) {
                        isHaveData = true;
                        mChartData = result;
                        if (isOnCreated) {
                            loadPreGetData();
                        }
                    }
                }

                @Override
                public void failCallBack(String errCode, String errMsg) {
                    isHaveData = false;

                }
            });
        }
    }

    /**
     * getArguments must be non-null; both newInstance factories always set a bundle.
     */
    private void initObject() {
        Bundle bundle = getArguments();
        mName = bundle.getString("stockName");
        mMarket = bundle.getString("stockMarket");
        mCode = bundle.getString("stockCode");
        mType = bundle.getString("stockType");
        typeInt = NumberUtils.getIntValue(mType);
        // Rewrites mType from the parsed integer so it always matches typeInt.
        mType = String.valueOf(NumberUtils.getIntValue(mType));
        mCha4SubType = bundle.getString("cha4SubType");
        // A missing serviceType of 0 still maps to the day chart in getChartType.
        mServiceType = bundle.getInt("serviceType", 0); //默认日K
        // isKcb is taken from the bundle only when it is flagged landscape; otherwise the value
        // set by the base class stands.
        if (bundle.getBoolean("isLandscape", false)) {
            isKcb = bundle.getBoolean("isKcb");
        }
        if (typeInt == 69 || typeInt == 68 || typeInt == 67 || typeInt == 70) {
            isQQQH = true;
        } else {
            isQQQH = false;
        }
        // Both service and param pairs are created regardless of isQQQH, because loadChartData
        // writes counts into both and several methods read mServiceParam on the option path too.
        mQQQServiceChart = new QQQHChartServiceImpl(mActivity);
        mQQQHServiceParam = new StockDetailChartServiceParam();

        mServiceChart = new VStockDetailChartServiceImpl(mActivity, true);
        mServiceParam = new StockDetailChartServiceParam();
        mController = new DayKFragmentController(this);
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
        // Double buffering is switched on as soon as the view is found, before any data is set.
        mKLineChartView.setIsDoubleBuffer(true);

        mLoading = (LinearLayout) view.findViewById(R.id.fragment_k_chart_layout_loading);
        mLoadingError = (LinearLayout) view.findViewById(R.id.fragment_k_chart_layout_loading_error);
        mProgressBar = (ProgressBar) view.findViewById(R.id.fragment_k_progressbar);

        imgHorizontalMarketChart = (ImageView) view.findViewById(R.id.img_horizontal_market_chart);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void setListeners() {
        registerListener(10066323, mKLineChartView, mController);

        // When the cross line moves, the MA header, CrossDataEvent listeners, indicator titles and
        // the after-hours sub-view all follow the bar under it.
        mKLineChartView.setShowCrossLineCallBack(new CrossLine.CrossLineCallBack() {
            int preIndex = -1;

            @Override
            public void crossLineShowCallBack(int crossIndex) {
                if (preIndex != crossIndex) {
                    // Reads the newest bean, which getNewStockDetailChartBean casts to KLineBean.
                    KLineBean kLineBean_ = getNewStockDetailChartBean();
                    //刷新
                    setMAData(kLineBean_, crossIndex);
                    sendCrossDataEvent(kLineBean_, crossIndex);
                    mKLineChartView.updateTechIndicatrixTitleInfo(kLineBean_, crossIndex, Integer.valueOf(mType));
                    mKLineChartView.setSubViewPanhou(kLineBean_, crossIndex, Integer.valueOf(mType));
                }
            }

            @Override
            public void crossLineHideCallBack() {
                // Hiding the cross line returns the header to the last visible bar and posts
                // CrossDataEndEvent. Any exception, such as a non-numeric mType, is swallowed,
                // which leaves the remaining steps undone.
                try {
                    KLineBean kLineBean = getNewStockDetailChartBean();
                    //恢复默认位置
                    setMAData(kLineBean, getEndShowIndex());
                    EventBus.getDefault().post(new CrossDataEndEvent());
                    mKLineChartView.setSubViewData(kLineBean);
                    mKLineChartView.setSubViewLastPh(kLineBean, Integer.valueOf(mType));
                    updateCostLine();
                } catch (Exception e) {
                }
            }
        });
        // CJL and PHL drawing follows the Kcb flag. setKcb re-applies it if the flag changes
        // later.
        mKLineChartView.setDrawCJLAndPHL(isKcb());
        mKLineChartView.setSwitchTechIndicatrixListener(this);
        mSettingBtn.setOnClickListener(this);
        imgHorizontalMarketChart.setOnClickListener(this);

        mMenuBtn.setOnClickListener(this);
        // The four chart buttons act on long press through one shared listener that tells them
        // apart by view id.
        mZoomInBtn.setOnLongClickListener(onLongClickListener);
        mZoomOutBtn.setOnLongClickListener(onLongClickListener);
        mMoveLeftBtn.setOnLongClickListener(onLongClickListener);
        mMoveRightBtn.setOnLongClickListener(onLongClickListener);
        // This second listener drives the upper inter panel through onSwitchTechIndicatrix2. The
        // one registered above drives the lower sub panel through onSwitchTechIndicatrix.
        mKLineChartView.setSwitchTechIndicatrixListener2(new KLineChartView.SwitchTechIndicatrixListener() {
            @Override
            public void onSwitchTechIndicatrix(int index) {
                onSwitchTechIndicatrix2(index);
            }
        });
    }

    @Override
    public void setKcb(boolean kcb) {
        super.setKcb(kcb);
        if (mKLineChartView != null) {
            mKLineChartView.setDrawCJLAndPHL(isKcb());
        }
    }

    /**
     * Zoom in is +1 and zoom out is -1. Move left is -1 and move right is +1. Returning false
     * leaves the long press unconsumed.
     */
    private View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {
            if (mKLineChartView == null) {
                return false;
            }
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

    /**
     * 查询持仓
     */
    private void queryHoldingData() {
        Log.i("queryHoldingData", "queryHoldingData");
        HashMap<String, String> params = NetUtils.getTradeNormalParams(getActivity());
        params.put("funcNo", "301503");
        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(),
                params, new INetCallback<BaseParser>() {
                    @Override
                    public void onOk(BaseParser result) {
                        JSONObject jsb = result.getData();
                        if (jsb != null && jsb.has("results")) {
                            try {
                                JSONArray jsonArray = jsb.getJSONArray("results");
                                int len = jsonArray.length();
                                for (int i = 0; i < len; i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    if (jsonObject != null) {
                                        String currentCode = getmCode();
                                        String currentMarket = getmMarket();
                                        String code = jsonObject.optString("stock_code");
                                        String market = jsonObject.optString("exchange_type");
                                        // exchange_type is converted with the code so it is in the
                                        // same market-code form as mMarket before comparing.
                                        market = StockMarketUtil.getMarketcode(market, code);
                                        if (currentCode.equals(code) && currentMarket.equals(market)) {
                                            String costPriceStr = jsonObject.optString("cost_price");
                                            if (!StringUtils.isEmpty(costPriceStr)) {
                                                // A non-numeric price throws here and is caught
                                                // below, which falls through to state 1.
                                                costPrice = Float.parseFloat(costPriceStr);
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
                        costPriceState = 1;
                        updateCostLine();
                    }

                    @Override
                    public void onFail(BaseParser result) {
                        getActivity();
                    }
                }, new BaseParser());
    }

    /**
     * Shows the line only when display is enabled and the price is known (state 2). The line is
     * visible only if the price lies within the bean's Y range. With a range of 10 to 12, a cost
     * of 11 draws the line. A cost of 13 hides it but still posts CostLineVerticalEvent with true.
     * In every other case the line is hidden and no event is posted.
     */
    private void updateCostLine() {
        if (mKLineChartView == null) {
            return;
        }
        if (isShowCostLine() && costPriceState == 2) {
            if (kLineBean == null || TextUtils.isEmpty(kLineBean.getYMaxPrice()) || TextUtils.isEmpty(kLineBean.getYMinPrice())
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
        // Only state 0 starts a query. States 1 and 2 just redraw from the cached costPrice.
        if (isShowCostLine() && costPriceState == 0) {
            queryHoldingData();
        } else {
            updateCostLine();
        }
    }

    @Override
    protected void initData() {
        isHaveShow = true;
        if (isQQQH) {
            mQQQHServiceParam.setId(mCode);
            mQQQHServiceParam.setStockCode(mCode);
            mQQQHServiceParam.setStockMarket(mMarket);
            mQQQHServiceParam.setStockType(Integer.parseInt(mType));
            mQQQHServiceParam.setLatitudeNums(5);
            mQQQHServiceParam.setLongitudeNums(5);
            mQQQHServiceParam.setCount("100"); // 数据条数
            mQQQHServiceParam.setLastCount("0"); // 截止位置
            mQQQServiceChart.setDetailParam(mQQQHServiceParam);
            mQQQHServiceParam.setServiceType(mServiceType); // 服务类型
        } else {
            mServiceParam.setStockCode(mCode);
            mServiceParam.setStockMarket(mMarket);
            mServiceParam.setStockType(Integer.parseInt(mType));
            mServiceParam.setLatitudeNums(5);
            mServiceParam.setLongitudeNums(5);
            mServiceParam.setCount("100"); // 数据条数
            mServiceParam.setLastCount("0"); // 截止位置
            mServiceChart.setDetailParam(mServiceParam);
            mServiceChart.setType(Integer.parseInt(mType));
            mServiceParam.setServiceType(mServiceType); // 服务类型
        }
        // The data type is always kept on mServiceParam, even on the option path, because
        // getQQQHChartData reads it from there.
        mServiceParam.getDataType = StockDetailChartServiceParam.GET_DATA_TYPE.REFRASH;
        //已经预加载过了，不展示loading了
        loadChartData(!shouldPreLoad, mServiceParam.getDataType);
    }

    /**
     * 取得
     */
    public void getChartData(final boolean isShowLoading, final StockDetailChartServiceParam.GET_DATA_TYPE dataType) {
        // Recorded so the reconnect handler can skip refreshes within 5 seconds of a fetch.
        lastInitDataTime = System.currentTimeMillis();
        if (isShowLoading) {
            showLoading();
        }
        // Both callbacks clear isRequest, so onRefresh is not blocked after a failure. The success
        // path hops to the UI thread before touching views, and a null result leaves the chart as
        // it was.
        mServiceChart.getDataList(new ICallBack() {
            @Override
            public void successCallBack(final Object obj) {
                isRequest = false;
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
            public void failCallBack(String errCode, String errMsg) {
                isRequest = false;
                isHaveData = false;
                // The error view is shown only for fetches that also showed the spinner, so
                // background refreshes fail quietly.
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
        // Unlike getChartData, the success path draws directly inside the callback. It takes its
        // data type from mServiceParam, falling back to a full refresh.
        mQQQServiceChart.getDataList(new ICallBack() {
            @Override
            public void successCallBack(final Object obj) {
                isRequest = false;
                if (obj != null) {
                    isHaveData = true;
                    setChartData(obj);
                    StockDetailChartServiceParam.GET_DATA_TYPE dataType = mServiceParam == null ? StockDetailChartServiceParam.GET_DATA_TYPE.REFRASH : mServiceParam.getDataType;
                    showKChartData(dataType);
                }
            }

            @Override
            public void failCallBack(String errCode, String errMsg) {
                isRequest = false;
                isHaveData = false;
                if (isShowloading) {
                    showLoadingError();
                }
            }
        });
    }

    /**
     * obj must be a StockDetailChartBean or the cast throws. kLineBean is replaced only when the
     * bean is a KLineBean, otherwise the previous one stays. newStockDetailChartBean and
     * mChartData always take the new object.
     */
    public void setChartData(Object obj) {
        stockDetailChartBean = (StockDetailChartBean) obj;
        mChartData = obj;
        if (mKLineChartView != null) {
            mKLineChartView.setmType(Integer.parseInt(mType));
            mKLineChartView.setChartType(getChartType());
        }
        if (stockDetailChartBean instanceof KLineBean) {
            kLineBean = (KLineBean) stockDetailChartBean;
        }
        newStockDetailChartBean = stockDetailChartBean;
    }

    /**
     * 获取图表类型
     */
    protected KLineChartView.ChartType getChartType() {
        // Service type 2 maps to day, 3 to week and 4 to month. Any other value, including the
        // default 0, maps to day.
        if (2 == mServiceType) {
            return KLineChartView.ChartType.VERTICAL_K_DAY;
        } else if (3 == mServiceType) {
            return KLineChartView.ChartType.VERTICAL_K_WEEK;
        } else if (4 == mServiceType) {
            return KLineChartView.ChartType.VERTICAL_K_MONTH;
        }
        return KLineChartView.ChartType.VERTICAL_K_DAY;
    }


    /**
     * 显示图表数据
     */
    public void showKChartData(final StockDetailChartServiceParam.GET_DATA_TYPE dataType) {
        // Needs both the chart view and a K-line bean. Otherwise it returns without drawing or
        // ending the spinner.
        if (mKLineChartView == null || kLineBean == null) {
            showLoadingErrorPre();
            return;
        }
        // Only the 5, 10, 20 and 60 MA lists go into the chart, alongside candles, turnovers and
        // dates.
        mKLineChartView.setKData(kLineBean.getCandleLineDataList(),
                kLineBean.getMa5DataList(), kLineBean.getMa10DataList(),
                kLineBean.getMa20DataList(), kLineBean.getMa60DataList(), kLineBean.getTurnovers(),
                kLineBean.getDates(), dataType);
        // The coordinate pass reads the view's current draw index and visible count, so it runs
        // after the data is handed to the view.
        calacCoordinates(kLineBean);
        try {
            // Both panels are re-applied with their current indicator types so they match the new
            // data. An exception is printed, not rethrown, so the cost line update and
            // loadingFinish still run.
            onSwitchTechIndicatrix2(mKLineChartView.getInterViewIndexType());
            onSwitchTechIndicatrix(mKLineChartView.getmSubViewIndexType());
            mKLineChartView.invalidateAllView();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The cost line is rechecked because its visibility depends on the new bean's Y range.
        updateCostLine();
        loadingFinish();
    }

    /**
     * 获取新的数据
     */
    @Override
    public KLineBean getNewStockDetailChartBean() {
        // Throws ClassCastException if the newest bean is not a KLineBean.
        return (KLineBean) newStockDetailChartBean;
    }

    /**
     * 设置MA的值
     *
     * @param kLineBean
     * @param currentShowIndex
     */
    private void setMAData(KLineBean kLineBean, int currentShowIndex) {
        if (mMALayout == null) {
            return;
        }
        if (kLineBean == null) {
            mMALayout.setVisibility(View.GONE);
            return;
        } else {
            mMALayout.setVisibility(View.VISIBLE);
        }
        try {
            if (currentShowIndex < 0 || currentShowIndex >= kLineBean.getMa5DataList().size()) {
                currentShowIndex = kLineBean.getMa5DataList().size() - 1;
            }
            if (kLineBean != null) {
                List<String> ma5 = kLineBean.getMa5DataList();
                if (ma5 != null && ma5.size() > 0) {
                    try {
                        mMA5Tv.setText(NumberUtils.format(ma5.get(currentShowIndex), Integer.parseInt(mType)));
                    } catch (Exception e) {
                    }
                }
                List<String> ma10 = kLineBean.getMa10DataList();
                if (ma10 != null && ma10.size() > 0) {
                    try {
                        mMA10Tv.setText(NumberUtils.format(ma10.get(currentShowIndex), Integer.parseInt(mType)));
                    } catch (Exception e) {
                    }
                }
                List<String> ma20 = kLineBean.getMa20DataList();
                if (ma20 != null && ma20.size() > 0) {
                    try {
                        mMA20Tv.setText(NumberUtils.format(ma20.get(currentShowIndex), Integer.parseInt(mType)));
                    } catch (Exception e) {
                    }
                }
                List<String> ma30 = kLineBean.getMa60DataList();
                if (ma30 != null && ma30.size() > 0) {
                    mMA30Tv.setText(NumberUtils.format(ma30.get(currentShowIndex), Integer.parseInt(mType)));
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 发送十字架显示消息
     */
    private void sendCrossDataEvent(KLineBean kLineBean, int currentShowIndex) {
        if (kLineBean != null && !kLineBean.getCandleLineDataList().isEmpty()) {
            if (currentShowIndex < 0) {
                currentShowIndex = kLineBean.getCandleLineDataList().size() - 1;
            }
            CandleLine.CandleLineBean bean = kLineBean.getCandleLineDataList().get(currentShowIndex);
            EventBus.getDefault().post(new CrossDataEvent("" + bean.getClosePrice(), "" + bean.getCandleTime(), "" + bean.getHeightPrice(), "" + bean.getLowPrice(),
                    "" + bean.getOpenPrice(), "" + bean.getZd(), NumberUtils.format(bean.getZdf() * 100, 2, true), "" + bean.getHsl(), "" + bean.getAmount(), "" + bean.getTurnover(), "" + bean.getLastClose()));
        }
    }

    /**
     * 显示载入圈圈
     */
    public void showLoading() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mKLineChartView != null) {
                    mKLineChartView.setVisibility(View.GONE);
                }
                if (mMALayout != null) {
                    mMALayout.setVisibility(View.GONE);
                }
                mLoadingError.setVisibility(View.GONE);
                mLoading.setVisibility(View.VISIBLE);
            }
        });
    }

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
     * Reverses showLoading on the UI thread. The error and spinner views are hidden, and the chart
     * and MA header are shown again.
     */
    private void loadingFinish() {
        mActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                mLoadingError.setVisibility(View.GONE);
                mLoading.setVisibility(View.GONE);
                if (mKLineChartView != null) {
                    mKLineChartView.setVisibility(View.VISIBLE);
                }
                if (mMALayout != null) {
                    mMALayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 计算坐标值
     */
    public void calacCoordinates(StockDetailChartBean stockDetailChartBean) {
        KLineBean kLineBean = (KLineBean) stockDetailChartBean;

        // 计算指标线坐标值
        mKLineChartView.calacCoordinatesValues(mKLineChartView.getInterViewIndexType(), kLineBean);
        // 计算指标
        mKLineChartView.calacCoordinatesValues(mKLineChartView.getmSubViewIndexType(), kLineBean);
        // 计算K线坐标值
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
     * 获取K线显示的最后的坐标
     */
    public int getCandleLineNewShowNum() {
        // With no more bars than visible slots, it returns the last bar index; 40 bars with 60
        // slots gives 39. Otherwise it returns the last visible index; 200 bars, 60 slots and draw
        // index 140 give 199.
        int num = ((KLineBean) stockDetailChartBean).getCandleLineDataList().size();
        if (num <= getmKLineChartView().getCandleShowNums()) {
            return --num;
        } else if (num > getmKLineChartView().getCandleShowNums()) {
            return getmKLineChartView().getDrawCandleIndex() + getmKLineChartView().getCandleShowNums() - 1;
        } else
            return 0;
    }

    /**
     * 设置MA值
     */
    public void candleLineShowIndexMA(StockDetailChartBean stockDetailChartBean, int index) {
        KLineBean kLineBean = (KLineBean) stockDetailChartBean;
        Log.i("candleLineShowIndexMA", "index = " + index);
        if (kLineBean.getMa5DataList().size() <= index || kLineBean.getMa10DataList().size() <= index || kLineBean.getMa20DataList().size() <= index || kLineBean.getMa60DataList().size() <= index
                || index < 0) {
            return;
        } else {
            setMAData(kLineBean, index);
        }

    }

    /**
     * 用于刷新实时数据 有上一次的K线数据 最后一条进行更新
     */
    @Override
    public void onRefresh() {
        // Skips while a fetch is in flight, since isRequest is set in loadChartData and cleared by
        // the callbacks.
        if (isRequest) {
            return;
        }

        if (mKLineChartView != null) {
            // Once a view exists, later loads are no longer treated as preloaded.
            shouldPreLoad = false;
        }
        if (mServiceParam != null) {
            // A merge refresh updates the latest bar without a spinner and needs initObject to
            // have created the param.
            mServiceParam.getDataType = StockDetailChartServiceParam.GET_DATA_TYPE.REFRASH_MERGE;
            loadChartData(false, mServiceParam.getDataType);
        }
    }

    /**
     * 加载更多数据
     *
     * @param loadingShowFlag
     */
    public void loadChartMoreData(boolean loadingShowFlag) {
        mServiceParam.getDataType = StockDetailChartServiceParam.GET_DATA_TYPE.MORE;
        if (kLineBean != null) {
            lastCount = kLineBean.getDates().size();
        } else {
            lastCount = count;
        }
        count += getPageCount();
        loadChartData(loadingShowFlag, mServiceParam.getDataType);
    }

    /**
     * 加载单个K线页面数据
     *
     * @param loadingShowFlag
     */
    public void loadChartData(boolean loadingShowFlag, StockDetailChartServiceParam.GET_DATA_TYPE dataType) {
        // isRequest is raised before dispatch, and both params receive the same count and
        // lastCount whichever service is used.
        if (loadingShowFlag) {
            showLoading();
        }
        isRequest = true;// 开始从服务器拉数据
        mServiceParam.setLongitudeNums(5);
        mServiceParam.setCount("" + count);
        mServiceParam.setLastCount("" + lastCount);// 设置数据，
        mQQQHServiceParam.setCount("" + count);
        mQQQHServiceParam.setLastCount("" + lastCount);
        if (isQQQH) {
            getQQQHChartData(loadingShowFlag);
        } else {
            getChartData(loadingShowFlag, dataType);
        }
    }

    @Override
    public void setTheme() {
        // Reads the current theme's radio text colour XML into a ColorStateList. Parse errors are
        // printed, and the parser is closed in every case.
        ThemePlan themePlan = QuotationConfigUtils.getCurrentTheme();
        if (themePlan != null) {
            XmlResourceParser xrp = getResources().getXml(themePlan.getRadioTextResourcesId());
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

    /**
     * fragment 可见
     */
    @Override
    public void onFragmentResume() {
        // Refreshes only if the fragment was paused since its last resume, while the cost line is
        // rechecked on every resume.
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

    /**
     * 判断是否是日K
     */
    private boolean isDayK() {
        // True only for service type 2.
        return (2 == mServiceType);
    }

    private boolean isShowCostLine() {
        // All three must hold: the stock type allows a cost line, display is switched on, and the
        // user is capital-logged in.
        return CostLine.isShowType(mType) && isShowCostLine && AccountInfoUtil.isCapitalLogin(getContext());
    }

    /**
     * K线页面分页
     */
    protected int getPageCount() {
        // Page size used for the first request and for each more-load; subclasses can override it.
        return 100;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {

        return this.color;
    }

    public String getmMarket() {
        return mMarket;
    }

    public String getmCode() {
        return mCode;
    }

    public String getmName() {
        return mName;
    }

    public String getmType() {
        return mType;
    }

    public void setNewStockDetailChartBean(StockDetailChartBean newStockDetailChartBean) {
        this.newStockDetailChartBean = newStockDetailChartBean;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public void setmMarket(String mMarket) {
        this.mMarket = mMarket;
    }

    public void setmCode(String mCode) {
        this.mCode = mCode;
    }

    public void setmType(String mType) {
        this.mType = mType;
    }

    public KLineChartView getmKLineChartView() {
        return mKLineChartView;
    }

    /**
     * 日K获取K线数据接口参数
     */
    public StockDetailChartServiceParam getServiceParam() {
        return mServiceParam;
    }

    @Override
    public String getName() {
        return null;
    }

    public void onEventMainThread(OnHQPushReconnectEvent event) {

        // Refreshes after a reconnect only if the last fetch started more than 5 seconds ago. A
        // reconnect 3 seconds after a fetch is ignored.
        if (System.currentTimeMillis() - lastInitDataTime > 5 * 1000) {
            onRefresh();
        }
    }

    public void onEvent(CostLineColorEvent event) {
    }


    /**
     * Adopts the display flag, price and state from the event. A state of 0 makes queryCostLine
     * fetch holdings again; otherwise the line is redrawn from the given price.
     */
    public void onEvent(CostLineEvent event) {
        if (event != null) {
            isShowCostLine = event.isDisplay;
            costPrice = event.costPrice;
            costPriceState = event.checkType;
            queryCostLine();
        }
    }

    /**
     * After a capital login the stored preference becomes readable. The flag is recomputed, the
     * line queried or redrawn, and an existing dialog's toggle synced.
     */
    public void onEvent(CapitalLoginSuccess event) {
        isShowCostLine = getCostLineState();
        queryCostLine();
        if (mSelectComplexDialog != null) {
            mSelectComplexDialog.updateCostLineToggle(isShowCostLine);
        }
    }

    /**
     * 是否显示综合信息成本线
     */
    private boolean getCostLineState() {
        // Returns false when not capital-logged in. Otherwise it returns the stored preference,
        // which defaults to true.
        boolean logined = AccountInfoUtil.isCapitalLogin(getContext());
        return logined ? PreferencesUtils.getBoolean(getContext(), "sp_cost_line_show_state", true) : false;
    }

    /**
     * Copies the market parameters across. With no serviceType, initObject defaults to 0, which
     * draws a day chart.
     */
    public static DayKChartFragment newInstance(Bundle bundle) {
        Bundle newbundle = new Bundle();
        if (bundle != null) {
            transferMarketParam(newbundle, bundle);
        }

        DayKChartFragment mDayKFragment = new DayKChartFragment();
        mDayKFragment.setArguments(newbundle);
        return mDayKFragment;
    }

    /**
     * 日k fragment
     *
     * @param bundle
     * @param serviceType 服务类型
     * @return
     */
    public static DayKChartFragment newInstance(Bundle bundle, int serviceType) {
        Bundle newbundle = new Bundle();
        if (bundle != null) {
            transferMarketParam(newbundle, bundle);
        }
        // The service type selects day, week or month in getChartType and the matching adjusted
        // type in getFqServiceType.
        newbundle.putInt("serviceType", serviceType);

        DayKChartFragment mDayKFragment = new DayKChartFragment();
        mDayKFragment.setArguments(newbundle);
        return mDayKFragment;
    }


    /**
     * 复权切换
     *
     * @param type
     */
    @Override
    public void changeComplexRight(int type) {
        // Records the adjustment type, and if the cost price is still unknown it queries holdings
        // first so the line can be drawn when data arrives. Types 0 and 2 switch to the adjusted
        // service type from getFqServiceType, and 1 goes back to mServiceType. Each resets
        // lastCount to 0 and reloads with a spinner, while count is left as is, so a reload after
        // paging requests the enlarged count. Any other type only records the value.
        if (mServiceParam != null) {
            mServiceParam.setFqtype(type);
            //先查成本价，回来直接画线
            if (isShowCostLine() && costPriceState == 0) {
                queryHoldingData();
            }
            switch (type) {
                case 0:
                    mServiceParam.setServiceType(getFqServiceType());
                    mServiceParam.getDataType = StockDetailChartServiceParam.GET_DATA_TYPE.REFRASH;
                    lastCount = 0;
                    mServiceParam.setLastCount("" + lastCount);// 设置数据，
                    //调用加载K图
                    loadChartData(true, mServiceParam.getDataType);
                    break;
                case 1:
                    mServiceParam.setServiceType(mServiceType);
                    mServiceParam.getDataType = StockDetailChartServiceParam.GET_DATA_TYPE.REFRASH;
                    lastCount = 0;
                    mServiceParam.setLastCount("" + lastCount);// 设置数据，
                    //调用加载K图
                    loadChartData(true, mServiceParam.getDataType);
                    break;
                case 2:
                    mServiceParam.setServiceType(getFqServiceType());
                    mServiceParam.getDataType = StockDetailChartServiceParam.GET_DATA_TYPE.REFRASH;
                    lastCount = 0;
                    mServiceParam.setLastCount(lastCount + "");// 设置数据，
                    //调用加载K图
                    loadChartData(true, mServiceParam.getDataType);
                    break;
            }
        }
    }

    @Override
    public int getComplexRightType() {
        // -1000 means no param object exists yet.
        if (mServiceParam != null) {
            return mServiceParam.getFqtype();
        }
        return -1000;
    }

    public int getFqServiceType() {
        // Maps service type 2 to 6, 3 to 7 and 4 to 8; any other value also gives 6.
        if (2 == mServiceType) {
            return 6;
        } else if (3 == mServiceType) {
            return 7;
        } else if (4 == mServiceType) {
            return 8;
        }
        return 6;
    }

    @Override
    public void onSwitchTechIndicatrix(int index) {
        if (mKLineChartView != null && mServiceChart != null && kLineBean != null) {
            switch (index) {
                case 3:
                    mKLineChartView.setmSubViewIndexType(index);
                    mKLineChartView.hideView();
                    mKLineChartView.showVolumChart(kLineBean);
                    break;
                case 4:
                    mKLineChartView.setmSubViewIndexType(index);
                    mKLineChartView.hideView();
                    mKLineChartView.showKDJChart(mServiceChart.calcKDJ(kLineBean));
                    break;
                case 5:
                    mKLineChartView.setmSubViewIndexType(index);
                    mKLineChartView.hideView();
                    mKLineChartView.showMACDChart(mServiceChart.calcMACD(kLineBean));
                    break;
                case 10:
                    mKLineChartView.setmSubViewIndexType(index);
                    mKLineChartView.hideView();
                    mKLineChartView.showRSIChart(mServiceChart.calcRSI(kLineBean));
                    break;
                case 9:
                    mKLineChartView.setmSubViewIndexType(index);
                    mKLineChartView.hideView();
                    mKLineChartView.showBOLLChart(mServiceChart.calcBOLL(kLineBean, 0, 0));
                    break;
            }
        }
    }

    public void onSwitchTechIndicatrix2(int index) {
        // Upper panel: the type is stored and views hidden before the switch, so an unmatched
        // index still records the type and hides the panel without drawing a replacement.
        if (mKLineChartView != null && mServiceChart != null && kLineBean != null) {
            mKLineChartView.setInterViewIndexType(index);
            mKLineChartView.hideView();
            switch (index) {
                case 3:
                    mKLineChartView.showInterChart(index, kLineBean);
                    break;
                case 4:
                    mKLineChartView.showInterChart(index, mServiceChart.calcKDJ(kLineBean));
                    break;
                case 5:
                    mKLineChartView.showInterChart(index, mServiceChart.calcMACD(kLineBean));
                    break;
                case 10:
                    mKLineChartView.showInterChart(index, mServiceChart.calcRSI(kLineBean));
                    break;
                case 9:
                    mKLineChartView.showInterChart(index, mServiceChart.calcBOLL(kLineBean, 0, 0));
                    break;
            }
        }

    }

    public int getServiceType() {
        return mServiceType;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible again triggers a merge refresh, which onRefresh skips if a fetch is
        // already running.
        if (!hidden) {
            onRefresh();
        }
    }

    @Override
    public int getEndShowIndex() {
        // Index of the last visible candle; a draw index of 140 with 60 visible gives 199. The
        // chart view must exist.
        return mKLineChartView.getDrawCandleIndex() + mKLineChartView.getCandleShowNums() - 1;
    }

    @Override
    public KLineBean getkLineBean() {
        return kLineBean;
    }

    @Override
    public void onClick(View view) {
        // The tag tracks the menu state. Any tag other than "1", including the initial null,
        // counts as collapsed and expands the menu.
        if (R.id.btn_menu ==view.getId()) {
            if (!"1".equals(view.getTag())) {
                view.setTag("1");
                mMenuExpandLayout.setVisibility(View.VISIBLE);
                mMenuBtn.setImageResource(R.drawable.stock_icon_menu_hide);
            } else {
                view.setTag("0");
                mMenuBtn.setImageResource(R.drawable.stock_icon_menu_show);
                mMenuExpandLayout.setVisibility(View.GONE);
            }
        } else if (R.id.img_horizontal_market_chart == view.getId()) {
            if (getContext() != null) {
                // The landscape screen receives the security, service type, colour, cost-line
                // price, flag and state, Kcb flag, sub type and suspension flag, so it can open in
                // the same state.
                Intent intent = new Intent(getContext(), QuotationDetailHorizontalActivity.class);
                intent.putExtra("stockName", getmName());
                intent.putExtra("stockMarket", getmMarket());
                intent.putExtra("stockCode", getmCode());
                intent.putExtra("stockType", getmType());
                intent.putExtra("serviceType", mServiceType);
                intent.putExtra("color", getColor());
                intent.putExtra("costLinePrice", costPrice);
                intent.putExtra("isVisibleCostLine", isShowCostLine);
                intent.putExtra("checkType", costPriceState);
                intent.putExtra("isKcb", isKcb());  //手机端科创板特征
                intent.putExtra("cha4SubType", getSubType());
                intent.putExtra("issuspend", issuspend);   //是否停牌
                getActivity().startActivity(intent);
            }
        }else if (R.id.stock_setting ==view.getId()){
            // The dialog is built once, and both its complex-right and cost-line listeners are
            // attached on that first creation.
            if (mSelectComplexDialog == null) {
                mSelectComplexDialog = new SelectComplexDialog(getContext());
                mSelectComplexDialog.setListener(new SelectComplexDialog.SelectComplexRightListener() {
                    @Override
                    public void changeComplexRight(int type) {
                        // Reloads only when the chosen type differs from the current one, so
                        // picking the same entry does nothing.
                        if (complexRightType != type) {
                            complexRightType = type;
                            mSettingBtn.setText(Utils.getComplexRightText(complexRightType));
                            DayKChartFragment.this.changeComplexRight(complexRightType);
                        }
                    }
                });
                mSelectComplexDialog.setListener(new SelectComplexDialog.CostLineChangeListener() {
                    @Override
                    public void changeState(boolean isShowCostLine) {
                        DayKChartFragment.this.isShowCostLine = isShowCostLine;
                        queryCostLine();
                    }
                });
            }
            mSelectComplexDialog.update(complexRightType);
            // The toggle shows the stored preference through getCostLineState, not the in-memory
            // isShowCostLine.
            mSelectComplexDialog.updateCostLineToggle(getCostLineState());
            mSelectComplexDialog.show();
        }
    }
}
