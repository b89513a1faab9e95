/*
 * Shows a five-day intraday chart for one stock by requesting a chart bean from a chart service,
 * then a quote snapshot whose latest values are appended as a "now" point before axis coordinates
 * are computed and the chart is revealed. The quote request is always chained after chart data
 * arrives, because drawing needs the stored TimeSharingBean. With preloading configured,
 * preGetData creates the services and fetches before any view exists, caching results in
 * mChartData and mTodayQuotationData for loadPreGetData to replay. Otherwise onCreateView fetches
 * directly behind a loading indicator. onDestroy removes both services from the shared static
 * service list.
 */
package com.jalvirex.android.quotation.fragments.chartfragments;

import android.content.res.ColorStateList;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;

import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.obdatro.imaster.utils.DateUtils;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.controllers.FiveDayFragmentController;
import com.jalvirex.android.quotation.fragments.BasicStockDetailFragment;
import com.jalvirex.android.quotation.views.quotationchartviews.SimpleChartView;
import com.jalvirex.aqf.bean.StockDetailChartBean;
import com.jalvirex.aqf.bean.StockDetailPanKouBean;
import com.jalvirex.aqf.bean.ThemePlan;
import com.jalvirex.aqf.bean.TimeSharingBean;
import com.jalvirex.aqf.bean.parameter.StockDetailChartServiceParam;
import com.jalvirex.aqf.bean.parameter.StockDetailPanKouServiceParam;
import com.jalvirex.aqf.services.IDataChangeObserver;
import com.jalvirex.aqf.services.StockDetailChartServiceImpl;
import com.jalvirex.aqf.services.StockPanKouServiceImpl;
import com.jalvirex.aqf.utils.QuotationConfigUtils;
import com.jalvirex.quotation_chart.viewbeans.Histogram;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

public class FiveDayChartFragment extends BasicStockDetailFragment {
    private ProgressBar mProgressBar;
    private LinearLayout mLoading = null;
    private LinearLayout mLoadingError = null;
    private StockDetailChartServiceImpl mServiceChart = null;
    private StockDetailChartServiceParam mServiceParam = null;
    private SimpleChartView mSimpleChartView = null;
    private StockPanKouServiceImpl mStockDetailPanKouService = null;
    private StockDetailPanKouServiceParam stockDetailPanKouServiceParam;
    private StockDetailChartBean stockDetailChartBean;
    private String mName = "";
    private String mCode = "";
    private String mMarket = "";
    private String mType = "";
    private Object mChartData = null;
    private Object mTodayQuotationData = null;
    private TimeSharingBean timeSharingBean;
    private FiveDayFragmentController mController;
    int color = 0;
    /**
     * Registered only in initObject, for the HK market or when IS_PUSH is "false"; each non-null
     * push stores the bean and re-requests the quote, and drawing happens only when that quote
     * arrives.
     */
    private IDataChangeObserver mChartObserver = new IDataChangeObserver() {
        @Override
        public void onDataChanged(int data_type, Object data) {
            if (data != null) {
                setChartData(data);
                getTodayQuotationData();
            }
        }
    };

    /**
     * Destroys the chart view and drops every service, parameter and data reference; both services
     * are also taken out of QuotationConfigUtils.sServiceArrayList, which outlives this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        QuotationConfigUtils.sServiceArrayList.remove(mStockDetailPanKouService);
        QuotationConfigUtils.sServiceArrayList.remove(mServiceChart);
        mController = null;
        mServiceChart = null;
        mServiceParam = null;
        timeSharingBean = null;
        mStockDetailPanKouService = null;
        stockDetailPanKouServiceParam = null;
        stockDetailChartBean = null;
        mChartData = null;
        mTodayQuotationData = null;
        if (mSimpleChartView != null) {
            mSimpleChartView.destroy();
            mSimpleChartView = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fiveday_chart_layout, null);
        findViews(view);
        // findViews must run first because getChartData(true) in initData shows the loading layout
        // at once. In preload mode preGetData has already created the services and started the
        // requests, so only cached results are replayed.
        if (!shouldPreLoad) {
            initObject();
            initData();
        } else {
            loadPreGetData();
        }
        setListeners();
        initViews();
        setTheme();
        // Preload callbacks check this flag; before it is set they only cache their results.
        isOnCreated = true;
        return view;
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void onFragmentResume() {
    }

    @Override
    public void onFragmentPause() {
    }

    /**
     * An empty config value leaves shouldPreLoad unchanged; otherwise Boolean.parseBoolean makes
     * it true only for "true" in any letter case. mActivity is stored first because initObject
     * passes it to the services and controller.
     */
    @Override
    public void preGetData(FragmentActivity activity) {
        mActivity = activity;
        String value = QuotationConfigUtils.getConfigValue("STOCK_DETAIL_PREGETDATA");
        if (!TextUtils.isEmpty(value))
            shouldPreLoad = Boolean.parseBoolean(value);
        if (shouldPreLoad) {
            initObject();
            initData();
        }
    }

    /**
     * Posted to the UI thread because the preload callbacks may call it. setChartData only stores
     * the bean; setTodayPoint does the drawing, so nothing appears until the quote is cached. When
     * the cache holds an empty list, setTodayPoint redraws without appending a point.
     */
    @Override
    protected void loadPreGetData() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mChartData != null) {
                    setChartData(mChartData);
                }
                if (mTodayQuotationData != null) {
                    setTodayPoint(mTodayQuotationData);
                    // The point stays in the cached bean, so later redraws add no second one.
                    mTodayQuotationData = new ArrayList<StockDetailPanKouBean>();
                }
            }
        });
    }

    /**
     * Preload counterpart of getChartData: results are cached instead of drawn, the quote request
     * is chained after a non-null bean, and failure only clears isHaveData, since no error view
     * may exist yet.
     */
    private void preGetChartData() {
        mServiceChart.getDataList(new ICallBack() {

            @Override
            public void successCallBack(Object data) {
                if (data != null) {
                    isHaveData = true;
                    mChartData = data;
                    if (isOnCreated)
                        loadPreGetData();
                    preGetTodayQuotationData();
                }
            }

            @Override
            public void failCallBack(String errorCode, String errorInfo) {
                isHaveData = false;
            }
        });
    }

    /**
     * Caches whatever the quote service returns; a null result is skipped by loadPreGetData.
     */
    private void preGetTodayQuotationData() {
        mStockDetailPanKouService.getDataList(new ICallBack() {

            @Override
            public void failCallBack(String errorCode, String errorInfo) {
                isHaveData = false;
            }

            @Override
            public void successCallBack(Object data) {
                isHaveData = true;
                mTodayQuotationData = data;
                if (isOnCreated)
                    loadPreGetData();
            }
        });
    }

    @Override
    protected void findViews(View view) {
        mSimpleChartView = (SimpleChartView) view.findViewById(R.id.fragment_fiveday_chartview);
        mSimpleChartView.setIsDoubleBuffer(false);
        mLoading = (LinearLayout) view.findViewById(R.id.fragment_fiveday_chart_layout_loading);
        mLoadingError = (LinearLayout) view.findViewById(R.id.fragment_fiveday_chart_layout_loading_error);
        mProgressBar = (ProgressBar) view.findViewById(R.id.fragment_fiveday_progressbar);
    }

    @Override
    protected void setListeners() {
        registerListener(7974913, mSimpleChartView, mController);
    }

    /**
     * Must run before initData, which fills the parameter objects created here. getArguments must
     * not be null.
     */
    private void initObject() {
        stockDetailPanKouServiceParam = new StockDetailPanKouServiceParam();
        mStockDetailPanKouService = new StockPanKouServiceImpl(mActivity);
        mServiceParam = new StockDetailChartServiceParam();
        QuotationConfigUtils.getFragmentConfig(mActivity, getClass());
        mServiceChart = new StockDetailChartServiceImpl(mActivity, false);
        mController = new FiveDayFragmentController(this, mActivity);
        if ("HK".equals(getArguments().getString("stockMarket"))) {
            mServiceChart.registDataObserver(mChartObserver);
        } else if (QuotationConfigUtils.getConfigValue("IS_PUSH").equals("false")) {
            mServiceChart.registDataObserver(mChartObserver);
        }
    }

    @Override
    protected void initData() {
        Bundle extras = getArguments();
        mName = extras.getString("stockName");
        mMarket = extras.getString("stockMarket");
        mCode = extras.getString("stockCode");
        mType = extras.getString("stockType");
        mCha4SubType = extras.getString("cha4SubType");
        stockDetailPanKouServiceParam.setStockCode(mCode);
        stockDetailPanKouServiceParam.setStockMarket(mMarket);
        stockDetailPanKouServiceParam.setStockType(mType);
        // createPoint reads keys 2, 17 and 25 from the returned data map, so those ids must stay
        // in this list.
        List<Integer> fieldList = new ArrayList<>();
        fieldList.add(1);
        fieldList.add(2);
        fieldList.add(17);
        fieldList.add(9);
        fieldList.add(12);
        fieldList.add(10);
        fieldList.add(11);
        fieldList.add(6);
        fieldList.add(25);
        stockDetailPanKouServiceParam.setFieldList(fieldList);
        mStockDetailPanKouService.setDetailParam(stockDetailPanKouServiceParam);
        mServiceParam.setStockCode(mCode);
        mServiceParam.setStockMarket(mMarket);
        // Integer.parseInt throws NumberFormatException if stockType is missing or not numeric.
        mServiceParam.setStockType(Integer.parseInt(mType));
        mServiceParam.setLatitudeNums(5);
        mServiceParam.setLongitudeNums(6);
        mServiceChart.setType(Integer.parseInt(mType));
        mServiceChart.setDetailParam(mServiceParam);
        mServiceParam.setServiceType(1);
        isHaveShow = true;

        if (!shouldPreLoad) {
            getChartData(true);
        } else {
            preGetChartData();
        }
    }

    /**
     * A null success result leaves the loading layout up. Failure switches to the error layout
     * through the UI thread. Drawing waits for the chained quote request.
     */
    public void getChartData(boolean showLoading) {
        if (showLoading)
            showLoading();
        mServiceChart.getDataList(new ICallBack() {

            @Override
            public void successCallBack(Object data) {
                if (data != null) {
                    isHaveData = true;
                    setChartData(data);
                    getTodayQuotationData();
                }
            }

            @Override
            public void failCallBack(String errorCode, String errorInfo) {
                isHaveData = false;
                showLoadingError();
            }
        });
    }

    /**
     * Throws ClassCastException if data is not a StockDetailChartBean. A bean that is not a
     * TimeSharingBean leaves timeSharingBean at its earlier value, possibly null, and
     * setTodayPoint then shows the error layout.
     */
    public void setChartData(Object data) {
        stockDetailChartBean = (StockDetailChartBean) data;
        if (mSimpleChartView != null) {
            mSimpleChartView.setmType(Integer.parseInt(mType));
            mSimpleChartView.setChartType(SimpleChartView.ChartType.FIVE_DAY);
        }
        if (stockDetailChartBean instanceof TimeSharingBean) {
            timeSharingBean = (TimeSharingBean) stockDetailChartBean;
        }

    }

    /**
     * Success is posted to the UI thread because setTodayPoint updates views.
     */
    private void getTodayQuotationData() {
        mStockDetailPanKouService.getDataList(new ICallBack() {

            @Override
            public void failCallBack(String errorCode, String errorInfo) {
                isHaveData = false;
                showLoadingError();
            }

            @Override
            public void successCallBack(final Object data) {
                isHaveData = true;
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setTodayPoint(data);
                    }
                });
            }
        });
    }


    /**
     * The point is appended before setPriceData and the coordinate pass, so the axis range
     * includes it. An empty list still draws the existing series.
     */
    private void setTodayPoint(Object data) {
        List<StockDetailPanKouBean> mTodayList = (ArrayList<StockDetailPanKouBean>) data;
        if (timeSharingBean != null) {
            if (mTodayList.size() > 0)
                createPoint(mTodayList.get(0).getDataMap());
            mSimpleChartView.setPriceData(timeSharingBean);
            calacCoordinates(timeSharingBean);
            showChartData();
        } else {
            showLoadingErrorPre();
        }
    }

    /**
     * Needs at least one existing price. isUp is the quote's current price minus the last series
     * price: quote 10.5 against a last price of 10.2 gives 0.3. Key 25 becomes the bar's turnover,
     * key 17 the average, and the label is the device clock in HH:mm. Float.valueOf throws
     * NumberFormatException on a non-numeric value.
     */
    private void createPoint(Map map) {
        if (timeSharingBean.getPrices().size() > 0) {
            Histogram.HistogramBean histogramBean = new Histogram.HistogramBean();
            // 当前价与最后一个分时价之差
            Float isUp = Float.valueOf(getValue(2, map)) - Float
                    .valueOf(timeSharingBean
                            .getPrices()
                            .get(timeSharingBean.getPrices()
                                    .size() - 1));
            histogramBean.setIsUp(isUp);
            histogramBean.setTurnover(Float.valueOf(getValue(25, map)));
            timeSharingBean.getTurnovers().add(histogramBean);
            timeSharingBean.getDates().add(DateUtils.getDateString("HH:mm"));
            timeSharingBean.getPrices().add(getValue(2, map));
            timeSharingBean.getAverages().add(Float.valueOf(getValue(17, map)) + "");
        }

    }

    /**
     * Map keys are the field ids as strings. Concatenating a null lookup yields "null", so an
     * absent key or null value becomes "0"; for example, a missing key 25 gives turnover 0.
     */
    private String getValue(int key, Map map) {
        String value = "";
        value = map.get(key + "") + "";
        if ("null".equals(value) || value == null || "".equals(value)) {
            value = "0";
        }
        return value;
    }

    public void showChartData() {
        mSimpleChartView.invalidateAllView();
        loadingFinish();
    }

    public void showLoading() {
        if (mSimpleChartView != null)
            mSimpleChartView.setVisibility(View.GONE);
        mLoadingError.setVisibility(View.GONE);
        mLoading.setVisibility(View.VISIBLE);
    }

    /**
     * Same as showLoadingError but not posted to the UI thread, for callers such as setTodayPoint
     * that already run there.
     */
    private void showLoadingErrorPre() {
        if (mSimpleChartView != null) {
            mSimpleChartView.setVisibility(View.GONE);
        }
        mLoading.setVisibility(View.GONE);
        mLoadingError.setVisibility(View.VISIBLE);
    }

    private void showLoadingError() {
        mActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (mSimpleChartView != null) {
                    mSimpleChartView.setVisibility(View.GONE);
                }
                mLoading.setVisibility(View.GONE);
                mLoadingError.setVisibility(View.VISIBLE);
            }
        });
    }

    private void loadingFinish() {
        mLoadingError.setVisibility(View.GONE);
        mLoading.setVisibility(View.GONE);
        if (mSimpleChartView != null) {
            mSimpleChartView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The order matters: the view computes from the bean, the service then computes time-chart
     * coordinates from the bean's max/min price and max turnover, and the view finally takes the
     * resulting values.
     */
    public void calacCoordinates(StockDetailChartBean timeSharingBean) {
        TimeSharingBean bean = (TimeSharingBean) timeSharingBean;
        mSimpleChartView.calacCoordinatesValues(bean);
        mServiceChart.calacTimeChartCoordinatesValues(bean, Float.valueOf(bean.getYMaxPrice()),
                Float.valueOf(bean.getYMinPrice()), Float.valueOf(bean.getYMaxTurnover()));
        mSimpleChartView.setCoordinatesValues(bean);
    }

    @Override
    public String getName() {
        return null;
    }

    /**
     * Once the view exists, preloading is switched off, and the reload keeps the current chart
     * visible instead of showing the loading layout.
     */
    @Override
    public void onRefresh() {
        if (mSimpleChartView != null)
            shouldPreLoad = false;
        getChartData(false);
    }

    /**
     * The XML parser is closed in finally even if parsing throws. The progress bar uses the
     * theme's refresh drawable. With no current theme, layout defaults remain.
     */
    @Override
    public void setTheme() {
        ThemePlan themePlan = QuotationConfigUtils.getCurrentTheme();
        if (themePlan != null) {
            try {
                XmlResourceParser radioXml = getResources().getXml(themePlan.getRadioTextResourcesId());
                try {
                    ColorStateList.createFromXml(getResources(), radioXml);
                } finally {
                    radioXml.close();
                }
                mProgressBar.setIndeterminateDrawable(getResources().getDrawable(themePlan.getRefreshResourcesId()));
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public int getColor() {
        return color;
    }

    public SimpleChartView getSimpleChartView() {
        return mSimpleChartView;
    }

    public TimeSharingBean getTimeSharingBean() {
        return timeSharingBean;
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

    public void setColor(int color) {
        this.color = color;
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

    /**
     * setChartData parses mType as an integer, so it must hold a numeric string.
     */
    public void setmType(String mType) {
        this.mType = mType;
    }

}
