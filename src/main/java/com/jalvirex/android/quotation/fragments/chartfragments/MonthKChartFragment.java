/*
 * Loads monthly candlestick (K-line) data for one stock and draws it in a KLineChartView, with
 * loading and error panels and a switchable technical-indicator sub-chart. Stock types 67, 68, 69
 * and 70 fetch through QQQHChartServiceImpl; all other types fetch through
 * VStockDetailChartServiceImpl. Each fetch goes loadChartData, then getChartData or
 * getQQQHChartData, then setChartData, then showKChartData. setChartData stores the result in
 * stockDetailChartBean, kLineBean and newStockDetailChartBean, which drawing and the cross-line
 * callbacks then read. initObject must run before initData or any load, because it builds the
 * services and parameter objects that every later call uses.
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
import com.jalvirex.android.quotation.controllers.MonthKFragmentController;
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
 * 月K图
 */
public class MonthKChartFragment extends BasicStockDetailFragment implements ComplexRightChangeListener,
        KLineChartView.SwitchTechIndicatrixListener, IRefresh {

    /**
     * Built in initObject and handed to registerListener together with the chart view; nulled
     * again in onDestroy.
     */
    private MonthKFragmentController mController;

    /**
     * The latest loaded data, set only when it is a KLineBean; until then showKChartData shows the
     * error panel and onSwitchTechIndicatrix does nothing.
     */
    private KLineBean kLineBean;

    /**
     * Raw result of the last load, cast without a check in setChartData and
     * getCandleLineNewShowNum.
     */
    private StockDetailChartBean stockDetailChartBean;

    /**
     * Bean that the cross-line callbacks read through getNewStockDetailChartBean; each
     * setChartData resets it to the fresh data, and setNewStockDetailChartBean can replace it in
     * between.
     */
    private StockDetailChartBean newStockDetailChartBean;

    private ImageView imgHorizontalMarketChart;

    /**
     * Set on pause so that the next onFragmentResume refreshes exactly once.
     */
    private boolean needReload = false;

    /**
     * Start time of the last fetch in milliseconds, used by onEventMainThread to ignore reconnect
     * events that come within five seconds of it.
     */
    private long lastInitDataTime = 0;

    private LinearLayout mLoading = null;
    private LinearLayout mLoadingError = null;
    private ProgressBar mProgressBar;
    private QQQHChartServiceImpl mQQQServiceChart = null;
    private StockDetailChartServiceParam mQQQHServiceParam = null;
    private VStockDetailChartServiceImpl mServiceChart = null;
    private StockDetailChartServiceParam mServiceParam = null;
    private KLineChartView mKLineChartView = null;
    /**
     * Number of candles requested; it starts at 300 and grows by 300 on each loadChartMoreData
     * call.
     */
    private int count = 300;
    /**
     * Offset sent with each request; it starts at 0 and moves in step with count, so the first
     * page is count 300 and lastCount 0, and the next is 600 and 300.
     */
    private int lastCount = 0;

    private String mName = "";
    private String mCode = "";
    private String mMarket = "";
    private String mType = "";
    private int typeInt = -1;
    /**
     * Passed unchanged to the landscape activity as the "color" extra.
     */
    int color = 0;

    /**
     * Holds data fetched by preGetChartData before the views exist; loadPreGetData prefers it over
     * stockDetailChartBean.
     */
    private Object mChartData = null;

    /**
     * Chooses the QQQH service for loading and for coordinate calculation; initObject sets it from
     * the stock type.
     */
    private boolean isQQQH = false;

    /**
     * Copies the market parameters into a fresh Bundle only when one is given, so getArguments is
     * never null, though its keys may be missing.
     */
    public static MonthKChartFragment newInstance(Bundle intent) {
        Bundle args = new Bundle();
        if (null != intent) {
            transferMarketParam(args, intent);
        }

        MonthKChartFragment fragment = new MonthKChartFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Services are removed from the shared quotation registry before their references are
        // nulled, so QuotationConfigUtils no longer holds this fragment's services.
        QuotationConfigUtils.reMoveQuntationService(mQQQServiceChart);
        QuotationConfigUtils.reMoveQuntationService(mServiceChart);
        mQQQServiceChart = null;
        mQQQHServiceParam = null;
        mController = null;
        mServiceChart = null;
        mServiceParam = null;
        kLineBean = null;
        stockDetailChartBean = null;
        mChartData = null;
        // The chart view is destroyed here rather than in onDestroyView, so it outlives a
        // destroyed view until the fragment itself goes.
        if (null != mKLineChartView) {
            mKLineChartView.destroy();
            mKLineChartView = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dayk_chart_layout, null);

        findViews(view);

        // When preloading was enabled, preGetData has already built the services and started the
        // fetch, so only the cached data is pushed into the new views.
        if (!shouldPreLoad) {
            initObject();
            initData();
        } else {
            loadPreGetData();
        }

        setListeners();
        initViews();

        setTheme();

        // The guard avoids a second registration when the view is recreated; onDestroyView undoes
        // it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Tells the preGetChartData callbacks that views exist and the data can be drawn at once.
        isOnCreated = true;
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void preGetData(FragmentActivity activity) {
        mActivity = activity;
        // The config string decides preloading only when it is non-empty; Boolean.parseBoolean
        // turns any text other than "true" (in any case) into false.
        String preGetData = QuotationConfigUtils.getConfigValue("STOCK_DETAIL_PREGETDATA");
        if (!TextUtils.isEmpty(preGetData)) {
            shouldPreLoad = Boolean.parseBoolean(preGetData);
        }

        // Preloading builds the objects and starts the fetch before onCreateView; the fetch is
        // then started without the loading panel.
        if (shouldPreLoad) {
            initObject();
            initData();
        }
    }

    @Override
    protected void loadPreGetData() {
        // Either cached source may be null; nothing is drawn in that case, and the loading panel
        // keeps its layout state.
        Object chartData = null != mChartData ? mChartData : stockDetailChartBean;
        if (null != chartData) {
            setChartData(chartData);
            showKChartData();
        }
    }

    /**
     * Stores the fetched data in mChartData and draws it only if the view was already created; on
     * failure it just clears isHaveData.
     */
    @Deprecated
    private void preGetChartData() {
        if (isQQQH) {
            mQQQServiceChart.getDataList(new ICallBack() {
                @Override
                public void successCallBack(Object data) {
                    if (null != data) {
                        isHaveData = true;
                        mChartData = data;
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
                public void successCallBack(Object data) {
                    if (null != data) {
                        isHaveData = true;
                        mChartData = data;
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

    private void initObject() {
        // Reads arguments that must have been set (newInstance does this), then builds both
        // services and both parameter sets whatever the stock type.
        Bundle bundle = getArguments();
        mName = bundle.getString("stockName");
        mMarket = bundle.getString("stockMarket");
        mCode = bundle.getString("stockCode");
        mType = bundle.getString("stockType");
        // mType is rewritten as the integer text of its parsed value, so the later
        // Integer.parseInt and Integer.valueOf calls on mType get plain digits.
        typeInt = NumberUtils.getIntValue(mType);
        mType = String.valueOf(NumberUtils.getIntValue(mType));
        mCha4SubType = bundle.getString("cha4SubType");

        // Types 67, 68, 69 and 70 route every load and coordinate calculation to the QQQH service.
        if (typeInt == 69 || typeInt == 68 || typeInt == 67 || typeInt == 70) {
            isQQQH = true;
        }

        mServiceParam = new StockDetailChartServiceParam();
        mServiceChart = new VStockDetailChartServiceImpl(mActivity, true);

        mQQQServiceChart = new QQQHChartServiceImpl(mActivity);
        mQQQHServiceParam = new StockDetailChartServiceParam();

        mController = new MonthKFragmentController(this);
    }

    @Override
    protected void findViews(View view) {
        // Double buffering is turned on as soon as the chart view is found, before any data is
        // set.
        mKLineChartView = (KLineChartView)view.findViewById(R.id.fragment_k_chartview);
        mKLineChartView.setIsDoubleBuffer(true);
        mLoading = (LinearLayout)view.findViewById(R.id.fragment_k_chart_layout_loading);
        mLoadingError = (LinearLayout)view.findViewById(R.id.fragment_k_chart_layout_loading_error);
        mProgressBar = (ProgressBar)view.findViewById(R.id.fragment_k_progressbar);
        imgHorizontalMarketChart = (ImageView) view.findViewById(R.id.img_horizontal_market_chart);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void setListeners() {
        // The base class wires the controller to the chart view's events here.
        registerListener(10066323, mKLineChartView, mController);

        final Fragment fragment = this.getParentFragment();

        // Cross-line callbacks are installed only when the parent fragment can receive them, so
        // the casts below cannot fail.
        if (fragment instanceof CrossLineTouchChangeListener) {
            //十字线滑动事件变化回调
            mKLineChartView.setShowCrossLineCallBack(new CrossLine.CrossLineCallBack() {
                int preIndex = -1;

                @Override
                public void crossLineShowCallBack(int index) {
                    // preIndex starts at -1, so any valid index passes this check.
                    if (preIndex != index) {
                        KLineBean currentKLineBean = getNewStockDetailChartBean();
                        mKLineChartView.updateTechIndicatrixTitleInfo(currentKLineBean, index, Integer.valueOf(mType));
                        mKLineChartView.setSubViewPanhou(currentKLineBean, index, Integer.valueOf(mType));
                        List<CandleLine.CandleLineBean> mCandleLineDataList = currentKLineBean.getCandleLineDataList();
                        // The index is used directly on the candle list, so it must lie within it;
                        // the previous candle stays null for the first bar.
                        CandleLine.CandleLineBean curSelectCandleLineBean = mCandleLineDataList.get(index);
                        CandleLine.CandleLineBean preCandleLineBean = null;
                        if (index > 0) {
                            preCandleLineBean = mCandleLineDataList.get(index - 1);
                        }

                        ((CrossLineTouchChangeListener) fragment).onTouchChart(currentKLineBean, curSelectCandleLineBean,
                                preCandleLineBean, Integer.valueOf(mType), index);
                    }

                }

                @Override
                public void crossLineHideCallBack() {
                    ((CrossLineTouchChangeListener) fragment).cancelTouch();
                    // When the cross line is hidden, the sub-chart goes back to the full data set
                    // and to the value for the latest bar.
                    KLineBean currentKLineBean = getNewStockDetailChartBean();
                    mKLineChartView.setSubViewData(currentKLineBean);
                    int type = 0;
                    // If mType does not parse, the type passed to setSubViewLastPh stays 0.
                    try {
                        type = Integer.valueOf(mType);
                    } catch (Exception e) {}
                    mKLineChartView.setSubViewLastPh(currentKLineBean, type);
                }
            });
        }

        mKLineChartView.setSwitchTechIndicatrixListener(this);

        // Applies the current Kcb flag once the view exists; setKcb keeps it in sync afterwards.
        mKLineChartView.setDrawCJLAndPHL(isKcb());

        imgHorizontalMarketChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early when the fragment is detached, since both the Intent and
                // getActivity need a live host.
                if (getContext() == null) {
                    return;
                }

                Intent intent = new Intent(getContext(), StockDetailsHorizontalFragmentActivity.class);
                intent.putExtra("stockName", getmName());
                intent.putExtra("stockMarket", getmMarket());
                intent.putExtra("stockCode", getmCode());
                intent.putExtra("stockType", getmType());
                // Service type 4 is the same value initData uses for this chart's unadjusted data.
                intent.putExtra("serviceType", 4);
                intent.putExtra("color", getColor());
                intent.putExtra("isKcb", isKcb());
                intent.putExtra("cha4SubType", getSubType());
                getActivity().startActivity(intent);
            }
        });
    }

    @Override
    public void setKcb(boolean kcb) {
        super.setKcb(kcb);
        if(mKLineChartView != null) {
            mKLineChartView.setDrawCJLAndPHL(isKcb());
        }
    }

    @Override
    protected void initData() {
        // Both branches set count to "100" and lastCount to "0", but loadChartData overwrites them
        // with the count and lastCount fields before fetching.
        isHaveShow = true;

        if (isQQQH) {
            mQQQHServiceParam.setId(mCode);
            mQQQHServiceParam.setStockCode(mCode);
            mQQQHServiceParam.setStockMarket(mMarket);
            mQQQHServiceParam.setStockType(Integer.parseInt(mType));
            mQQQHServiceParam.setLatitudeNums(5);
            mQQQHServiceParam.setLongitudeNums(5);
            mQQQHServiceParam.setCount("100");
            mQQQHServiceParam.setLastCount("0");
            mQQQServiceChart.setDetailParam(mQQQHServiceParam);
            mQQQHServiceParam.setServiceType(4);
        } else {
            mServiceParam.setStockCode(mCode);
            mServiceParam.setStockMarket(mMarket);
            mServiceParam.setStockType(Integer.parseInt(mType));
            mServiceParam.setLatitudeNums(5);
            mServiceParam.setLongitudeNums(5);
            mServiceParam.setCount("100");
            mServiceParam.setLastCount("0");
            mServiceChart.setDetailParam(mServiceParam);
            mServiceChart.setType(Integer.parseInt(mType));
            mServiceParam.setServiceType(4);
        }
        // The data type goes on mServiceParam even for QQQH stocks, because showKChartData always
        // reads it from mServiceParam.
        mServiceParam.getDataType = StockDetailChartServiceParam.GET_DATA_TYPE.REFRASH;

        // The loading panel is skipped when the fetch was started early by preGetData.
        loadChartData(!shouldPreLoad);
    }

    /**
     * 获取k线图数据
     */
    public void getChartData(final boolean showLoading) {
        // Records the fetch time, then sends the result to the UI thread through _mActivity; if
        // _mActivity is null, a successful result is dropped and the panels stay as they were.
        lastInitDataTime = System.currentTimeMillis();
        if (showLoading) {
            showLoading();
        }

        mServiceChart.getDataList(new ICallBack() {

            @Override
            public void successCallBack(final Object obj) {
                if (obj != null) {
                    if(_mActivity != null) {
                        _mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                isHaveData = true;
                                setChartData(obj);
                                showKChartData();
                            }
                        });
                    }
                }
            }

            @Override
            public void failCallBack(String errorCode, String errorMessage) {
                // Null results count as neither success nor failure, so only a real failure shows
                // the error panel.
                isHaveData = false;
                showLoadingError();
            }

        });
    }

    /**
     * 获取k线图数据
     */
    public void getQQQHChartData(final boolean showLoading) {
        // Unlike getChartData, the success path here calls setChartData and showKChartData on
        // whatever thread delivers the callback; only the panel changes are posted to the UI
        // thread.
        lastInitDataTime = System.currentTimeMillis();
        if (showLoading) {
            showLoading();
        }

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
                isHaveData = false;
                showLoadingError();
            }

        });
    }

    public void setChartData(Object chartData) {
        // Any result that is not a StockDetailChartBean throws ClassCastException here.
        stockDetailChartBean = (StockDetailChartBean) chartData;
        if (mKLineChartView != null) {
            mKLineChartView.setmType(Integer.parseInt(mType));
            mKLineChartView.setChartType(KLineChartView.ChartType.VERTICAL_K_WEEK);
        }
        // A bean that is not a KLineBean leaves kLineBean at its earlier value, and showKChartData
        // then redraws that older data.
        if (stockDetailChartBean instanceof KLineBean) {
            kLineBean = (KLineBean) stockDetailChartBean;
        }
        // Resetting this makes the cross-line callbacks read the freshly loaded data rather than a
        // bean set earlier through the setter.
        this.newStockDetailChartBean = this.stockDetailChartBean;
    }

    /**
     * 显示k线图数据
     */
    public void showKChartData() {
        // The loading type from mServiceParam tells setKData whether this is a full refresh, a
        // merge or a page of older candles.
        if (mKLineChartView != null && kLineBean != null) {
            mKLineChartView.setKData(kLineBean.getCandleLineDataList(), kLineBean.getMa5DataList(), kLineBean
                    .getMa10DataList(), kLineBean.getMa20DataList(), kLineBean.getMa60DataList(), kLineBean
                    .getTurnovers(), kLineBean.getDates(), mServiceParam.getDataType);

            // Coordinates are computed after setKData, because they depend on the visible window
            // that setKData sets up.
            calacCoordinates(kLineBean);
            mKLineChartView.showInterVolumChart(kLineBean);
            // Reapplying the current indicator rebuilds the sub-chart for the new data; an
            // exception from it is logged and the loading panel is still dismissed.
            try {
                onSwitchTechIndicatrix(mKLineChartView.getmSubViewIndexType());
                mKLineChartView.invalidateAllView();
            } catch (Exception e) {
                e.printStackTrace();
            }
            loadingFinish();
        } else {
            // Reached when the view is gone or no KLineBean has loaded yet.
            showLoadingErrorPre();
        }
    }

    public void showLoading() {
        // Assumes mActivity is set and the panel views are found, since mLoading and mLoadingError
        // are used without null checks.
        mActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (mKLineChartView != null)
                    mKLineChartView.setVisibility(View.GONE);
                mLoadingError.setVisibility(View.GONE);
                mLoading.setVisibility(View.VISIBLE);
            }

        });

    }

    private void showLoadingErrorPre() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // These checks let a late callback after the view is gone do nothing instead of
                // throwing.
                if (mLoading == null || mLoadingError == null)
                    return;
                if (mKLineChartView != null)
                    mKLineChartView.setVisibility(View.GONE);
                mLoading.setVisibility(View.GONE);
                mLoadingError.setVisibility(View.VISIBLE);
            }
        });
    }

    private void showLoadingError() {
        mActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (mLoading == null || mLoadingError == null)
                    return;
                if (mKLineChartView != null)
                    mKLineChartView.setVisibility(View.GONE);
                mLoading.setVisibility(View.GONE);
                mLoadingError.setVisibility(View.VISIBLE);
            }

        });
    }

    private void loadingFinish() {
        // Unlike the error variants, this does not null-check the panels, so it relies on
        // findViews having run.
        mActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                mLoadingError.setVisibility(View.GONE);
                mLoading.setVisibility(View.GONE);
                if (mKLineChartView != null)
                    mKLineChartView.setVisibility(View.VISIBLE);
            }

        });
    }


    /**
     * 计算坐标值
     */
    public void calacCoordinates(StockDetailChartBean stockDetailChartBean) {
        // The view first computes its own values; the chosen service then lays out only the
        // visible window (start index and candle count), scaled by the bean's maximum price,
        // minimum price and maximum turnover.
        KLineBean kLineBean = (KLineBean) stockDetailChartBean;
        mKLineChartView.calacCoordinatesValues(kLineBean);
        if (isQQQH) {
            mQQQServiceChart.calacCandleChartCoordinatesValues(mKLineChartView.getDrawCandleIndex(), mKLineChartView
                    .getCandleShowNums(), kLineBean, Float.valueOf(kLineBean.getYMaxPrice()),
                    Float.valueOf(kLineBean.getYMinPrice()), Float.valueOf(kLineBean.getYMaxTurnover()));
        } else {
            mServiceChart.calacCandleChartCoordinatesValues(mKLineChartView.getDrawCandleIndex(), mKLineChartView
                    .getCandleShowNums(), kLineBean, Float.valueOf(kLineBean.getYMaxPrice()),
                    Float.valueOf(kLineBean.getYMinPrice()), Float.valueOf(kLineBean.getYMaxTurnover()));

        }
        // The calculated coordinates are pushed back into the view last, after both calculation
        // steps have filled the bean.
        mKLineChartView.setCoordinatesValues(kLineBean);
    }

    public int getCandleLineNewShowNum() {
        // Returns the index of the last visible candle: with 50 candles and 60 slots it is 49;
        // with 300 candles, 60 slots and a start index of 240 it is 240 + 60 - 1 = 299; with an
        // empty list it is -1.
        int showIndex = ((KLineBean) stockDetailChartBean).getCandleLineDataList().size();
        if (showIndex <= getmKLineChartView().getCandleShowNums()) {
            showIndex = showIndex - 1;
        } else if (showIndex > getmKLineChartView().getCandleShowNums()) {
            showIndex = getmKLineChartView().getDrawCandleIndex() + getmKLineChartView().getCandleShowNums() - 1;
        } else {
            showIndex = 0;
        }
        return showIndex;
    }

    public void candleLineShowIndexMA(StockDetailChartBean stockDetailChartBean, int index) {
        KLineBean kLineBean = (KLineBean) stockDetailChartBean;
        // Only cancels the touch when all four moving-average lists reach past the index, the
        // index is not negative, and this fragment is a CrossLineTouchChangeListener; otherwise it
        // does nothing.
        if (kLineBean.getMa5DataList().size() > index && kLineBean.getMa10DataList().size() > index && kLineBean.getMa20DataList().size() > index
                && kLineBean.getMa60DataList().size() > index) {
            if (index >= 0 && this instanceof CrossLineTouchChangeListener) {
                ((CrossLineTouchChangeListener) this).cancelTouch();
            }
        }
    }

    // 回调接口
    @Override
    public void onRefresh() {
        // After a refresh the fragment no longer counts as preloaded, so later initData calls show
        // the loading panel.
        if (mKLineChartView != null) {
            shouldPreLoad = false;
        }

        // A merge refresh keeps count and lastCount, so it asks again for the same range without
        // the loading panel.
        mServiceParam.getDataType = StockDetailChartServiceParam.GET_DATA_TYPE.REFRASH_MERGE;
        loadChartData(false);
    }

    public void loadChartMoreData(boolean showLoading) {
        // Both counters grow before loading, so the request reaches 300 candles further back each
        // time; the fields are never reset by other loads.
        mServiceParam.getDataType = StockDetailChartServiceParam.GET_DATA_TYPE.MORE;
        count += 300;
        lastCount += 300;
        loadChartData(showLoading);
    }

    public void loadChartData(boolean showLoading) {
        if (showLoading) {
            showLoading();
        }
        // Both parameter sets get the same counts so that either service path asks for the same
        // range; the longitude count is set only on mServiceParam.
        mServiceParam.setLongitudeNums(5);
        mServiceParam.setCount("" + count);
        mServiceParam.setLastCount("" + lastCount);
        mQQQHServiceParam.setCount("" + count);
        mQQQHServiceParam.setLastCount("" + lastCount);
        // The service is chosen only from the type, not from which parameter set was just filled.
        if (isQQQH) {
            getQQQHChartData(showLoading);
        } else {
            getChartData(showLoading);
        }
    }

    @Override
    public void setTheme() {
        // Without a current theme nothing changes; with one, the progress bar gets the theme's
        // refresh drawable.
        ThemePlan mCache = QuotationConfigUtils.getCurrentTheme();
        if (null != mCache) {
            XmlResourceParser xRes = null;
            ColorStateList mColorState;
            try {
                xRes = getResources().getXml(mCache.getRadioTextResourcesId());
                mColorState = ColorStateList.createFromXml(getResources(), xRes);
                mProgressBar.setIndeterminateDrawable(getResources().getDrawable(mCache.getRefreshResourcesId()));
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (xRes != null) {
                    xRes.close();
                }
            }

        }
    }

    @Override
    public void onFragmentPause() {
        // Pausing does not stop any fetch; it only schedules a refresh for when the fragment
        // resumes.
        needReload = true;
    }

    @Override
    public void onFragmentResume() {
        // The flag is cleared before refreshing, so a resume without a pause in between does not
        // reload.
        if (needReload) {
            needReload = false;
            onRefresh();
        }
    }

    @Override
    public KLineBean getNewStockDetailChartBean() {
        // Casts without a check, so a non-KLineBean given to setNewStockDetailChartBean fails here
        // with ClassCastException.
        return (KLineBean) newStockDetailChartBean;
    }

    @Override
    public void changeComplexRight(int type) {
        // The adjustment type is stored first, so even values outside the cases below are kept,
        // but only -1, 1 and 2 trigger a reload.
        if (mServiceParam != null) {
            mServiceParam.setFqtype(type);
            // -1 (no adjustment) uses service type 4, while 1 (forward) and 2 (backward) both use
            // 8; each reload shows the loading panel and only changes mServiceParam, not the QQQH
            // parameters.
            switch (type) {
                case -1: // 不复权
                    mServiceParam.setServiceType(4);
                    mServiceParam.getDataType = StockDetailChartServiceParam.GET_DATA_TYPE.REFRASH;
                    loadChartData(true);
                    break;

                case 1: // 前复权
                    mServiceParam.setServiceType(8);
                    mServiceParam.getDataType = StockDetailChartServiceParam.GET_DATA_TYPE.REFRASH;
                    loadChartData(true);
                    break;

                case 2: // 后复权
                    mServiceParam.setServiceType(8);
                    mServiceParam.getDataType = StockDetailChartServiceParam.GET_DATA_TYPE.REFRASH;
                    loadChartData(true);
                    break;
            }
        }
    }

    @Override
    public int getComplexRightType() {
        // -1000 tells callers that no parameters exist yet, before initObject or after onDestroy.
        if (mServiceParam != null) {
            return mServiceParam.getFqtype();
        }

        return -1000;
    }

    @Override
    public void onSwitchTechIndicatrix(int index) {
        // Indicator math always runs on mServiceChart, even for QQQH stocks; indexes other than 4
        // (KDJ), 5 (MACD), 9 (BOLL) and 10 (RSI) change nothing.
        if (mKLineChartView != null && mServiceChart != null && kLineBean != null) {
            switch (index) {
                case 4: {
                    mKLineChartView.setmSubViewIndexType(index);
                    mKLineChartView.hideView();
                    mKLineChartView.hideVolumTitleView();
                    mKLineChartView.showKDJChart(mServiceChart.calcKDJ(kLineBean));
                    break;
                }
                case 5: {
                    mKLineChartView.setmSubViewIndexType(index);
                    mKLineChartView.hideView();
                    mKLineChartView.hideVolumTitleView();
                    mKLineChartView.showMACDChart(mServiceChart.calcMACD(kLineBean));
                    break;
                }
                case 9: {
                    mKLineChartView.setmSubViewIndexType(index);
                    mKLineChartView.hideView();
                    mKLineChartView.hideVolumTitleView();
                    // BOLL is calculated with both extra arguments set to 0.
                    mKLineChartView.showBOLLChart(mServiceChart.calcBOLL(kLineBean, 0, 0));
                    break;
                }

                case 10: {
                    mKLineChartView.setmSubViewIndexType(index);
                    mKLineChartView.hideView();
                    mKLineChartView.hideVolumTitleView();
                    mKLineChartView.showRSIChart(mServiceChart.calcRSI(kLineBean));
                    break;
                }

            }
        }
    }

    @Override
    public int getEndShowIndex() {
        // Uses the same formula as the second branch of getCandleLineNewShowNum: a start index of
        // 240 with 60 visible candles gives 299.
        return mKLineChartView.getDrawCandleIndex() + mKLineChartView.getCandleShowNums() - 1;
    }

    @Override
    public String getName() {
        // Always returns null.
        return null;
    }

    public StockDetailChartServiceParam getServiceParam() {
        return mServiceParam;
    }

    @Override
    public KLineBean getkLineBean() {
        return kLineBean;
    }

    public String getmCode() {
        return mCode;
    }

    public KLineChartView getmKLineChartView() {
        return mKLineChartView;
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

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void onEventMainThread(OnHQPushReconnectEvent event) {
        Log.d("===============month chart OnHQPushReconnectEvent");
        // A reconnect triggers a refresh only if the last fetch began more than 5000 ms ago; a
        // reconnect 3 s after a load is ignored. EventBus delivers this method on the main thread.
        if (System.currentTimeMillis() - lastInitDataTime > 5 * 1000) {
            onRefresh();
        }
    }

    public void setNewStockDetailChartBean(StockDetailChartBean newStockDetailChartBean) {
        // Replaces only the bean that the cross-line callbacks read; the next setChartData
        // overwrites it.
        this.newStockDetailChartBean = newStockDetailChartBean;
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

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Every time the fragment is shown again, it runs a merge refresh without the loading
        // panel.
        if(!hidden){
            onRefresh();
        }
    }

    /**
     * Draws pushed data through the same setChartData and showKChartData path as a fetch; the data
     * type argument is ignored.
     */
    private IDataChangeObserver mChartObserver = new IDataChangeObserver() {

        @Override
        public void onDataChanged(int dataType, Object result) {
            setChartData(result);
            showKChartData();
        }

    };
}
