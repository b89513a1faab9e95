/*
 * Loads weekly candlestick data for one instrument and draws it in a KLineChartView, with moving
 * averages, volume and a switchable indicator sub-chart. initObject reads the instrument arguments
 * and picks one of two chart services: type codes 67–70 use the QQQH service and all others use
 * the VStockDetail service. initData fills the request parameters, and loadChartData sends the
 * request. Each result passes through setChartData, which stores and casts the bean, and then
 * showKChartData, which feeds the view and toggles the loading and error panels. Data can be
 * requested early in preGetData and replayed once the view exists. Pull-to-refresh, resume after
 * pause, becoming visible, push reconnects and adjustment changes all trigger reloads.
 */
package com.jalvirex.android.quotation.fragments.chartfragments;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.thinkive.framework.util.Log;
import com.obdatro.imaster.event.OnHQPushReconnectEvent;
import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.activities.StockDetailsHorizontalFragmentActivity;
import com.jalvirex.android.quotation.controllers.WeekKFragmentController;
import com.jalvirex.android.quotation.fragments.BasicStockDetailFragment;
import com.jalvirex.android.quotation.views.quotationchartviews.KLineChartView;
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
import com.jalvirex.quotation_chart.viewbeans.CrossLine;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

/**
 * 周K图
 */
public class WeekKChartFragment extends BasicStockDetailFragment implements ComplexRightChangeListener, KLineChartView.SwitchTechIndicatrixListener, IRefresh {


    // 传递过来的参数，包括股票名，股票市场，接口类型
    private String mName = "";
    private String mCode = "";
    private String mMarket = "";
    private String mType = "";
    /**
     * Numeric form of the stock type, -1 until initObject runs; the values 67, 68, 69 and 70
     * switch the fragment to the QQQH service.
     */
    private int typeInt = -1;
    /**
     * Passed to the landscape activity as the "color" extra; it stays 0 unless setColor is called.
     */
    int color = 0;
    /**
     * Created in initObject with this fragment, then handed together with the chart view to
     * registerListener in setListeners, so initObject must run before setListeners.
     */
    private WeekKFragmentController mController;

    /**
     * Updated only when a received bean is a KLineBean; while it is null, showKChartData shows the
     * error panel and onSwitchTechIndicatrix does nothing.
     */
    private KLineBean kLineBean;
    /**
     * Latest received bean; getCandleLineNewShowNum casts it to KLineBean, so it must hold one
     * before that method is called.
     */
    private StockDetailChartBean stockDetailChartBean;
    // 原来传入的
    private StockDetailChartBean newStockDetailChartBean;

    /**
     * Tapping this image opens the landscape chart activity with the current instrument extras.
     */
    private ImageView imgHorizontalMarketChart;

    // K线数据接口类。
    private VStockDetailChartServiceImpl mServiceChart = null;
    /**
     * Request parameters for the non-QQQH service; its getDataType field is also read by
     * showKChartData on the QQQH path.
     */
    private StockDetailChartServiceParam mServiceParam = null;

    /**
     * Both services and both parameter objects are created in initObject whatever isQQQH says,
     * because loadChartData writes counts to both parameter objects.
     */
    private QQQHChartServiceImpl mQQQServiceChart = null;
    private StockDetailChartServiceParam mQQQHServiceParam = null;

    /**
     * The show* and loadingFinish helpers keep exactly one of the chart, the loading panel and the
     * error panel visible.
     */
    private KLineChartView mKLineChartView = null;
    private ProgressBar mProgressBar;
    private LinearLayout mLoading = null;
    private LinearLayout mLoadingError = null;

    /**
     * Last raw result, kept so that loadPreGetData can draw preloaded data once the view has been
     * created.
     */
    private Object mChartData = null;
    private boolean isQQQH = false;
    /**
     * Start time of the latest request; onEventMainThread compares against it to throttle
     * reconnect refreshes.
     */
    private long lastInitDataTime = 0;
    /**
     * Set on pause and consumed on resume, so one refresh runs after each pause.
     */
    private boolean needReload = false;


    // K线图查询Count字段
    private int count = 300;
    /**
     * Grows together with count by 300 on each load-more. The first load asks for count 300 with
     * lastCount 0, and the first load-more asks for 600 with 300.
     */
    private int lastCount = 0;

    /**
     * Draws any non-null data through the same setChartData and showKChartData pair used by the
     * request callbacks; null data is ignored.
     */
    private IDataChangeObserver mChartObserver = new IDataChangeObserver() {

        @Override
        public void onDataChanged(int type, Object data) {

            if (data != null) {

                setChartData(data);
                showKChartData();
            }
        }
    };

    /**
     * 销毁
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        // Both services are handed back to QuotationConfigUtils before the references are dropped,
        // and the QQQH one is included even when it was never used.
        QuotationConfigUtils.reMoveQuntationService(mServiceChart);
        QuotationConfigUtils.reMoveQuntationService(mQQQServiceChart);
        mQQQServiceChart = null;
        mQQQHServiceParam = null;
        mController = null;
        mServiceChart = null;
        mServiceParam = null;
        kLineBean = null;
        stockDetailChartBean = null;
        mChartData = null;

        // The chart view exists only if onCreateView ran, so it is destroyed and cleared under a
        // null check.
        if (mKLineChartView != null) {
            mKLineChartView.destroy();
            mKLineChartView = null;
        }
    }

    /**
     * Called to have the fragment instantiate its user interface
     * view. This is optional, and non-graphical fragments
     * can return null (which is the default implementation).
     * This will be called between {@link #onCreate(Bundle)} and
     * {@link #onActivityCreated(Bundle)}.
     * <p/>
     * <p>If you return a View from here, you will later be called in
     * {@link #onDestroyView} when the view is being released.
     *
     * @param inflater           The LayoutInflater object that can be used to inflate
     *                           any views in the fragment,
     * @param container          If non-null, this is the parent view that the fragment's
     *                           UI should be attached to.  The fragment should not add the view itself,
     *                           but this can be used to generate the LayoutParams of the view.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     *                           from a previous saved state as given here.
     * @return Return the View for the fragment's UI, or null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Reuses fragment_dayk_chart_layout; findViews must run first, because every later step
        // draws into or toggles these views.
        View v = inflater.inflate(R.layout.fragment_dayk_chart_layout, null);
        findViews(v);

        // Without preloading, the arguments are read and the request is sent now. With preloading,
        // preGetData already did both, so only a result that has already arrived is replayed.
        if (shouldPreLoad == false) {
            initObject();
            initData();
        } else {
            loadPreGetData();
        }

        // Must follow initObject, or preGetData on the preload path, because it uses mController
        // and the normalized mType.
        setListeners();

        initViews();

        setTheme();

        // Registration lets onEventMainThread receive reconnect events. The isRegistered check
        // avoids double registration when the view is recreated, and onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        // Read by preGetChartData's callbacks to decide whether the view exists to draw into yet.
        isOnCreated = true;
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void preGetData(FragmentActivity mActivity) {
        // Boolean.parseBoolean gives true only for "true" in any case. A missing or empty config
        // value leaves shouldPreLoad unchanged, so whatever the base class holds is kept.
        this.mActivity = mActivity;
        String preLoad = QuotationConfigUtils.getConfigValue("STOCK_DETAIL_PREGETDATA");
        if (!TextUtils.isEmpty(preLoad)) {
            shouldPreLoad = Boolean.parseBoolean(preLoad);
        }
        if (shouldPreLoad) {
            initObject();
            initData();
        }
    }

    @Override
    protected void loadPreGetData() {
        // Replays cached data only if the early request has already returned; the request's own
        // callback draws the data if it arrives later.
        if (mChartData != null) {
            setChartData(mChartData);
            showKChartData();
        }
    }


    @Override
    public void setKcb(boolean kcb) {
        // Applies the flag to the view immediately when it exists; otherwise setListeners applies
        // isKcb() once the view is created.
        super.setKcb(kcb);
        if (mKLineChartView != null) {
            mKLineChartView.setDrawCJLAndPHL(isKcb());
        }
    }

    /**
     * Works like getChartData but only caches the result, drawing it only after onCreateView has
     * run; a failure just clears isHaveData and shows no error panel.
     */
    @Deprecated
    private void preGetChartData() {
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
                public void failCallBack(String errorCode, String errorInfo) {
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
                public void failCallBack(String errorCode, String errorInfo) {
                    isHaveData = false;
                }
            });
        }

    }


    /**
     * 初始化数据对象 datas。
     */
    private void initObject() {
        // 从FragmentActivity传递过来的参数
        Bundle bundle = getArguments();
        // getArguments() must be non-null here; newInstance always sets a bundle, and missing keys
        // come back as null strings.
        mName = bundle.getString("stockName");
        mMarket = bundle.getString("stockMarket");
        mCode = bundle.getString("stockCode");
        mType = bundle.getString("stockType");
        mCha4SubType = bundle.getString("cha4SubType");
        typeInt = NumberUtils.getIntValue(mType);
        // mType becomes the decimal string of its int value, so the later Integer.parseInt and
        // Integer.valueOf calls on it get a plain integer string.
        mType = String.valueOf(NumberUtils.getIntValue(mType));
        // 期权类品种走单独的接口
        if (typeInt == 69
                || typeInt == 68
                || typeInt == 67
                || typeInt == 70) {
            isQQQH = true;
        }

        // mActivity must already be set, either by the base class or by preGetData, because both
        // services are built with it.
        mServiceParam = new StockDetailChartServiceParam();
        mServiceChart = new VStockDetailChartServiceImpl(mActivity, true);
        mQQQServiceChart = new QQQHChartServiceImpl(mActivity);
        mQQQHServiceParam = new StockDetailChartServiceParam();

        mController = new WeekKFragmentController(this);
    }

    /**
     * 查找各种view对象。
     *
     * @param v
     */
    @Override
    protected void findViews(View v) {
        mKLineChartView = (KLineChartView) v.findViewById(R.id.fragment_k_chartview);

        // 开启双缓冲
        mKLineChartView.setIsDoubleBuffer(true);

        mLoading = (LinearLayout) v.findViewById(R.id.fragment_k_chart_layout_loading);
        mLoadingError = (LinearLayout) v.findViewById(R.id.fragment_k_chart_layout_loading_error);
        mProgressBar = (ProgressBar) v.findViewById(R.id.fragment_k_progressbar);
        imgHorizontalMarketChart = (ImageView) v.findViewById(R.id.img_horizontal_market_chart);
    }

    /**
     * 为各种组件设置响应事件
     */
    @Override
    protected void setListeners() {
        registerListener(10066323, mKLineChartView, mController);


        // Crosshair callbacks are installed only when the parent fragment implements
        // CrossLineTouchChangeListener; otherwise touches are not reported upward.
        Fragment fragment = getParentFragment();
        if (fragment instanceof CrossLineTouchChangeListener) {
            mKLineChartView.setShowCrossLineCallBack(new CrossLine.CrossLineCallBack() {
                int preIndex = -1;

                @Override
                public void crossLineShowCallBack(int index) {
                    if (preIndex != index) {
                        // Refreshes the indicator titles and the sub-view for the touched candle,
                        // then reports that candle and the one before it to the parent. At index 0
                        // the previous candle is null.
                        KLineBean stockDetailChartBean = getNewStockDetailChartBean();
                        mKLineChartView.updateTechIndicatrixTitleInfo(stockDetailChartBean, index, Integer.valueOf(mType));
                        mKLineChartView.setSubViewPanhou(stockDetailChartBean, index, Integer.valueOf(mType));
                        List<CandleLine.CandleLineBean> candleLineBeanList = stockDetailChartBean.getCandleLineDataList();
                        // Index must lie within the candle list of the bean returned by
                        // getNewStockDetailChartBean.
                        CandleLine.CandleLineBean candleLineBean = candleLineBeanList.get(index);
                        CandleLine.CandleLineBean preCandleLineBean = null;
                        if (index > 0) {
                            preCandleLineBean = candleLineBeanList.get(index - 1);
                        }
                        ((CrossLineTouchChangeListener) fragment).onTouchChart(stockDetailChartBean, candleLineBean, preCandleLineBean, Integer.valueOf(mType), index);
                    }
                }

                @Override
                public void crossLineHideCallBack() {
                    ((CrossLineTouchChangeListener) fragment).cancelTouch();
                    // When the crosshair hides, the parent cancels its touch state and the
                    // sub-view goes back to the full data and its last value; an unparsable type
                    // falls back to 0.
                    KLineBean stockDetailChartBean = getNewStockDetailChartBean();
                    mKLineChartView.setSubViewData(stockDetailChartBean);
                    int type = 0;
                    try {
                        type = Integer.valueOf(mType);
                    } catch (Exception e) {
                        type = 0;
                    }
                    mKLineChartView.setSubViewLastPh(stockDetailChartBean, type);
                }
            });
        }
        mKLineChartView.setSwitchTechIndicatrixListener(this);
        mKLineChartView.setDrawCJLAndPHL(isKcb());

        imgHorizontalMarketChart.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                Intent intent = new Intent(getContext(),
                        StockDetailsHorizontalFragmentActivity.class);

                intent.putExtra("stockName", getmName());
                intent.putExtra("stockMarket", getmMarket());
                intent.putExtra("stockCode", getmCode());
                intent.putExtra("stockType", getmType());
                // Service type 3 matches the unadjusted weekly request sent by initData and by
                // changeComplexRight(-1).
                intent.putExtra("serviceType", 3);
                intent.putExtra("color", getColor());
                // 是否是科创版股票
                intent.putExtra("isKcb", isKcb());
                intent.putExtra("cha4SubType", getSubType());


                getActivity().startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {

        // Marked shown before the request is sent, whether or not data later arrives.
        isHaveShow = true;

        // The count "100" and lastCount "0" set in both branches are overwritten by loadChartData
        // with the count and lastCount fields, which are 300 and 0 on the first load.
        if (isQQQH) {
            mQQQHServiceParam.setId(mCode);
            mQQQHServiceParam.setStockCode(mCode);
            mQQQHServiceParam.setStockMarket(mMarket);
            mQQQHServiceParam.setStockType(Integer.parseInt(mType));
            //设置纵向显示个数
            mQQQHServiceParam.setLatitudeNums(5);
            //设置横向显示个数.
            mQQQHServiceParam.setLongitudeNums(5);
            mQQQHServiceParam.setCount("100");
            mQQQHServiceParam.setLastCount("0");
            mQQQServiceChart.setDetailParam(mQQQHServiceParam);
            mQQQHServiceParam.setServiceType(3);
        } else {
            mServiceParam.setStockCode(mCode);
            mServiceParam.setStockMarket(mMarket);
            mServiceParam.setStockType(Integer.parseInt(mType));
            //设置纵向显示个数
            mServiceParam.setLatitudeNums(5);
            //设置横向显示个数.
            mServiceParam.setLongitudeNums(5);
            mServiceParam.setCount("100");
            mServiceParam.setLastCount("0");
            mServiceChart.setDetailParam(mServiceParam);
            mServiceChart.setType(Integer.parseInt(mType));
            mServiceParam.setServiceType(3);
        }
        // Set on mServiceParam even on the QQQH path, because showKChartData reads this field on
        // every path. The loading panel appears only when not preloading, since preloaded requests
        // start before the view exists.
        mServiceParam.getDataType = StockDetailChartServiceParam.GET_DATA_TYPE.REFRASH;
        // 获取K线图数据
        loadChartData(!shouldPreLoad);
    }

    public void getQQQHChartData(final boolean isToast) {
        // Stamped before the call, so the reconnect throttle measures from the request start
        // rather than from its reply.
        lastInitDataTime = System.currentTimeMillis();
        if (isToast) {
            showLoading();
        }

        // A null result changes nothing, so a loading panel that is already showing stays up.
        mQQQServiceChart.getDataList(new ICallBack() {
            @Override
            public void successCallBack(Object result) {
                if (result != null) {
                    isHaveData = true;
                    setChartData(result);
                    showKChartData();
                }
            }

            @Override
            public void failCallBack(String errorCode, String errorInfo) {
                showLoadingError();
                isHaveData = false;
            }
        });
    }


    public void getChartData(final boolean isToast) {
        lastInitDataTime = System.currentTimeMillis();
        if (isToast) {
            showLoading();
        }

        mServiceChart.getDataList(new ICallBack() {
            @Override
            public void successCallBack(final Object result) {
                // Success is posted to the UI thread through _mActivity and is dropped when either
                // the result or _mActivity is null.
                if (result != null && _mActivity != null) {
                    _mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            isHaveData = true;
                            setChartData(result);
                            showKChartData();
                        }
                    });
                }
            }

            @Override
            public void failCallBack(String errorCode, String errorInfo) {
                // showLoadingError posts to the UI thread itself, so this callback may run on any
                // thread.
                showLoadingError();
                isHaveData = false;
            }

        });
    }

    /**
     * data must be a StockDetailChartBean or the cast throws. A bean that is not a KLineBean
     * leaves the previous kLineBean in place, and newStockDetailChartBean mirrors the stored bean
     * for the crosshair callbacks.
     */
    public void setChartData(Object data) {
        mChartData = data;
        stockDetailChartBean = (StockDetailChartBean) data;
        if (mKLineChartView != null) {
            mKLineChartView.setmType(Integer.parseInt(mType));
            mKLineChartView.setChartType(KLineChartView.ChartType.VERTICAL_K_WEEK);
        }
        if (stockDetailChartBean instanceof KLineBean) {
            kLineBean = (KLineBean) stockDetailChartBean;
        }
        newStockDetailChartBean = stockDetailChartBean;
    }

    public void showKChartData() {

        // Draws only when both the view and a KLineBean are present; otherwise the error panel is
        // shown instead.
        if (mKLineChartView != null && kLineBean != null) {

            // The data type (REFRASH, REFRASH_MERGE or MORE) tells the view how these lists relate
            // to the data it already holds.
            mKLineChartView.setKData(kLineBean.getCandleLineDataList(), kLineBean.getMa5DataList(),
                    kLineBean.getMa10DataList(), kLineBean.getMa20DataList(), kLineBean.getMa60DataList(),
                    kLineBean.getTurnovers(), kLineBean.getDates(), mServiceParam.getDataType);

            // Runs after setKData because the coordinates depend on the view's draw index and
            // candle count.
            calacCoordinates(kLineBean);

            mKLineChartView.showInterVolumChart(kLineBean);

            try {
                // Re-applies the current indicator to the new data. Exceptions are caught so that
                // loadingFinish still runs and the chart becomes visible.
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
     * Needs mActivity and the panels from findViews; unlike the error helpers it does not check
     * the panels for null.
     */
    public void showLoading() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mKLineChartView != null) {
                    mKLineChartView.setVisibility(View.GONE);
                }
                mLoadingError.setVisibility(View.GONE);
                mLoading.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Used by showKChartData when there is nothing to draw; it returns early if findViews has not
     * set the panels.
     */
    private void showLoadingErrorPre() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mLoading == null || mLoadingError == null) {
                    return;
                }
                if (mKLineChartView != null) {
                    mKLineChartView.setVisibility(View.GONE);
                }
                mLoading.setVisibility(View.GONE);
                mLoadingError.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Used by request failures; the body is the same as showLoadingErrorPre.
     */
    private void showLoadingError() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mLoading == null || mLoadingError == null) {
                    return;
                }
                if (mKLineChartView != null) {
                    mKLineChartView.setVisibility(View.GONE);
                }
                mLoading.setVisibility(View.GONE);
                mLoadingError.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Hides both panels and shows the chart, posted to the UI thread so background callers can use
     * it.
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
            }
        });
    }

    /**
     * The view computes its base values first. The active service then computes candle coordinates
     * for the visible window, from the view's start index and candle count, using the bean's price
     * and turnover bounds. Finally the view applies the result, so all three steps must stay in
     * this order.
     */
    public void calacCoordinates(StockDetailChartBean stockDetailChartBean) {
        KLineBean mKLineBean = (KLineBean) stockDetailChartBean;
        mKLineChartView.calacCoordinatesValues(mKLineBean);
        if (isQQQH) {
            mQQQServiceChart.calacCandleChartCoordinatesValues(mKLineChartView.getDrawCandleIndex()
                    , mKLineChartView.getCandleShowNums()
                    , mKLineBean
                    , Float.valueOf(mKLineBean.getYMaxPrice())
                    , Float.valueOf(mKLineBean.getYMinPrice())
                    , Float.valueOf(mKLineBean.getYMaxTurnover()));

        } else {
            mServiceChart.calacCandleChartCoordinatesValues(mKLineChartView.getDrawCandleIndex()
                    , mKLineChartView.getCandleShowNums()
                    , mKLineBean
                    , Float.valueOf(mKLineBean.getYMaxPrice())
                    , Float.valueOf(mKLineBean.getYMinPrice())
                    , Float.valueOf(mKLineBean.getYMaxTurnover()));
        }
        mKLineChartView.setCoordinatesValues(mKLineBean);
    }

    /**
     * Returns the index of the last visible candle. With 50 candles and 60 shown it returns 49;
     * with 300 candles, draw index 240 and 60 shown it returns 240 + 60 - 1 = 299.
     */
    public int getCandleLineNewShowNum() {
        int candleShowIndex = 0;
        int dataSize = ((KLineBean) stockDetailChartBean).getCandleLineDataList().size();
        // 总个数 小于 每次最大显示个数
        if (dataSize <= getmKLineChartView().getCandleShowNums()) {
            candleShowIndex = dataSize - 1;
        }
        // 总个数 大于 每次最大显示个数
        else if (dataSize > getmKLineChartView().getCandleShowNums()) {
            candleShowIndex = getmKLineChartView().getDrawCandleIndex()
                    + getmKLineChartView().getCandleShowNums() - 1;
        }
        return candleShowIndex;
    }

    /**
     * Acts only when the index is at least 0 and inside all four moving-average lists, and then
     * only cancels touch if this fragment itself is a CrossLineTouchChangeListener.
     */
    public void candleLineShowIndexMA(StockDetailChartBean stockDetailChartBean, int candleShowIndex) {
        KLineBean mKLineBean = (KLineBean) stockDetailChartBean;
        if (mKLineBean.getMa5DataList().size() <= candleShowIndex
                || mKLineBean.getMa10DataList().size() <= candleShowIndex
                || mKLineBean.getMa20DataList().size() <= candleShowIndex
                || mKLineBean.getMa60DataList().size() <= candleShowIndex) {
            // 下标超出均线数据范围，不处理
        } else if (candleShowIndex >= 0) {
            if ((this instanceof CrossLineTouchChangeListener)) {
                ((CrossLineTouchChangeListener) this).cancelTouch();
            }
        }

    }

    /**
     * Reloads without the loading panel using REFRASH_MERGE. Because count and lastCount keep any
     * growth from load-more, a refresh asks for the same enlarged window.
     */
    @Override
    public void onRefresh() {
        if (mKLineChartView != null) {
            shouldPreLoad = false;
        }
        mServiceParam.getDataType = StockDetailChartServiceParam.GET_DATA_TYPE.REFRASH_MERGE;
        loadChartData(false);
    }

    /**
     * K线图上拉加载更多
     */
    public void loadChartMoreData(boolean isToast) {

        // Each call widens the request by 300; for example, two load-mores from the start give
        // count 900 with lastCount 600.
        mServiceParam.getDataType = StockDetailChartServiceParam.GET_DATA_TYPE.MORE;
        count += 300;
        lastCount += 300;

        loadChartData(isToast);

    }

    public void loadChartData(boolean isToast) {

        if (isToast) {
            showLoading();
        }
        // Counts are written to both parameter objects, but only the one matching isQQQH is sent.
        mServiceParam.setLongitudeNums(5);
        mServiceParam.setCount("" + count);
        mServiceParam.setLastCount("" + lastCount);
        mQQQHServiceParam.setCount("" + count);
        mQQQHServiceParam.setLastCount("" + lastCount);
        if (isQQQH) {
            getQQQHChartData(isToast);
        } else {
            getChartData(isToast);
        }


    }

    @Override
    protected void initViews() {

    }

    @Override
    public void setTheme() {
        ThemePlan mThemePlan = QuotationConfigUtils.getCurrentTheme();
        if (mThemePlan != null) {
            try {
                // The parser is closed in finally even when parsing fails. An XML error skips the
                // progress-drawable change, because that change follows in the same try block.
                XmlResourceParser xrp = getResources().getXml(mThemePlan.getRadioTextResourcesId());
                try {
                    ColorStateList.createFromXml(getResources(), xrp);
                } finally {
                    xrp.close();
                }
                mProgressBar.setIndeterminateDrawable(getResources().getDrawable(mThemePlan.getRefreshResourcesId()));

            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFragmentResume() {
        // Runs at most one refresh per pause, because the flag is cleared before onRefresh.
        if (needReload) {
            needReload = false;
            onRefresh();
        }
    }

    @Override
    public void onFragmentPause() {
        needReload = true;
    }

    @Override
    public KLineBean getNewStockDetailChartBean() {
        // Cast to KLineBean; the result is null before any data arrives.
        return (KLineBean) newStockDetailChartBean;
    }

    /**
     * Copies the market parameters into a fresh bundle; null args give an empty bundle, so
     * initObject reads null strings.
     */
    public static WeekKChartFragment newInstance(Bundle args) {
        Bundle b = new Bundle();
        if (args != null) {
            transferMarketParam(b, args);
        }
        WeekKChartFragment fragment = new WeekKChartFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void changeComplexRight(int choiceRightType) {
        if (mServiceParam != null) {
            mServiceParam.setFqtype(choiceRightType);
            switch (choiceRightType) {
                //不复权
                case -1:
                    mServiceParam.setServiceType(3);
                    mServiceParam.getDataType = StockDetailChartServiceParam.GET_DATA_TYPE.REFRASH;
                    loadChartData(true);
                    break;
                //前复权
                case 1:
                    mServiceParam.setServiceType(7);
                    mServiceParam.getDataType = StockDetailChartServiceParam.GET_DATA_TYPE.REFRASH;
                    loadChartData(true);
                    break;
                //后复权
                case 2:
                    mServiceParam.setServiceType(7);
                    mServiceParam.getDataType = StockDetailChartServiceParam.GET_DATA_TYPE.REFRASH;
                    loadChartData(true);
                    break;
            }
        }
    }

    @Override
    public int getComplexRightType() {
        // -1000 marks that initObject has not run yet.
        if (mServiceParam != null) {
            return mServiceParam.getFqtype();
        }
        return -1000;
    }

    @Override
    public void onSwitchTechIndicatrix(int techIndexType) {
        // Needs the view, the VStockDetail service and K data. Type 4 draws KDJ, 5 MACD, 10 RSI
        // and 9 BOLL, each computed by mServiceChart from kLineBean; any other type leaves the
        // sub-view unchanged.
        if (mKLineChartView != null && mServiceChart != null && kLineBean != null) {
            switch (techIndexType) {
                case 4:
                    mKLineChartView.setmSubViewIndexType(techIndexType);
                    mKLineChartView.hideView();
                    mKLineChartView.hideVolumTitleView();
                    mKLineChartView.showKDJChart(mServiceChart.calcKDJ(kLineBean));
                    break;
                case 5:
                    mKLineChartView.setmSubViewIndexType(techIndexType);
                    mKLineChartView.hideView();
                    mKLineChartView.hideVolumTitleView();
                    mKLineChartView.showMACDChart(mServiceChart.calcMACD(kLineBean));
                    break;
                case 10:
                    mKLineChartView.setmSubViewIndexType(techIndexType);
                    mKLineChartView.hideView();
                    mKLineChartView.hideVolumTitleView();
                    mKLineChartView.showRSIChart(mServiceChart.calcRSI(kLineBean));
                    break;
                case 9:
                    mKLineChartView.setmSubViewIndexType(techIndexType);
                    mKLineChartView.hideView();
                    mKLineChartView.hideVolumTitleView();
                    mKLineChartView.showBOLLChart(mServiceChart.calcBOLL(kLineBean, 0, 0));
                    break;
            }
        }
    }

    @Override
    public int getEndShowIndex() {
        // Same formula as the second branch of getCandleLineNewShowNum, so 240 + 60 - 1 = 299; the
        // view must not be null.
        return mKLineChartView.getDrawCandleIndex() + mKLineChartView.getCandleShowNums() - 1;
    }

    public void onEventMainThread(OnHQPushReconnectEvent event) {
        Log.d("===============week chart OnHQPushReconnectEvent");
        // Refreshes only if more than 5000 ms have passed since the last request started; a
        // reconnect 3 s after a request is ignored.
        if (System.currentTimeMillis() - lastInitDataTime > 5 * 1000) {
            onRefresh();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Every change to visible triggers a refresh, even when data is already shown.
        if (!hidden) {
            onRefresh();
        }
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public String getName() {
        return null;
    }

    /**
     * getNewStockDetailChartBean casts this value to KLineBean, so only a KLineBean or null should
     * be set here.
     */
    public void setNewStockDetailChartBean(StockDetailChartBean newStockDetailChartBean) {
        this.newStockDetailChartBean = newStockDetailChartBean;
    }

    /**
     * Returns the non-QQQH parameters, which hold the adjustment type and the data type that
     * showKChartData uses.
     */
    public StockDetailChartServiceParam getServiceParam() {
        return mServiceParam;
    }

    @Override
    public KLineBean getkLineBean() {
        return kLineBean;
    }

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }


    public String getmMarket() {
        return mMarket;
    }

    public void setmMarket(String mMarket) {
        this.mMarket = mMarket;
    }

    public String getmCode() {
        return mCode;
    }

    public void setmCode(String mCode) {
        this.mCode = mCode;
    }

    /**
     * After initObject this is the normalized integer string.
     */
    public String getmType() {
        return mType;
    }

    public void setmType(String mType) {
        this.mType = mType;
    }

    /**
     * Null before findViews and after onDestroy.
     */
    public KLineChartView getmKLineChartView() {
        return mKLineChartView;
    }

}
