/*
 * Loads, draws and refreshes a candlestick chart for one security, with MA5/10/20/60 lines,
 * turnover and one switchable sub-indicator. It reads its setup from the fragment arguments, and a
 * stock type of 67, 68, 69 or 70 routes requests and coordinate work to QQQHChartServiceImpl; all
 * other types use VStockDetailChartServiceImpl. initObject builds both services and registers
 * mChartObserver on one of them. initData or initData2 then fill the request parameters and call
 * loadChartMoreData, which fetches through getChartData or getQQQHChartData. Each result passes
 * through setChartData and then showKChartData, which feeds KLineChartView, computes coordinates,
 * draws the selected indicator and switches between the loading, error and chart views. A reload
 * starts after resume following a pause, after un-hiding, and after a push reconnect event that
 * comes more than 5000 ms after the last fetch began.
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
import com.jalvirex.android.quotation.controllers.MinutesKFragmentController;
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

import me.yokeyword.fragmentation.SupportFragment;

import org.xmlpull.v1.XmlPullParserException;

/**
 * 功能：显示K线的Fragment，里面包含KLineChartView
 */
public class MinutesKChartFragment extends BasicStockDetailFragment
        implements KLineChartView.SwitchTechIndicatrixListener, IRefresh {
    /**
     * Latest result stored by setChartData; getNewStockDetailChartBean casts it to KLineBean for
     * the crosshair callbacks.
     */
    private StockDetailChartBean newStockDetailChartBean;

    /**
     * Tapping it opens StockDetailsHorizontalFragmentActivity with this fragment's stock
     * arguments.
     */
    private ImageView imgHorizontalMarketChart;

    // 暂停后恢复时需要重新加载的标记
    private boolean needReload = false;

    /**
     * Set when each fetch starts; onEventMainThread compares it against the current time to skip
     * reconnect refreshes within 5000 ms.
     */
    private long lastInitDataTime = 0L;

    /**
     * Handed to registerListener together with the chart view in setListeners.
     */
    private MinutesKFragmentController mController;

    /**
     * Shown by showLoading and hidden by the error and finish methods; only one of mLoading,
     * mLoadingError and the chart view is visible after each of them runs.
     */
    private LinearLayout mLoading = null;

    // 网络出错提示
    private LinearLayout mLoadingError = null;

    // 加载进度条
    private ProgressBar mProgressBar;

    // 是否显示loading
    private boolean isShowLoading = true;

    /**
     * Used for requests and coordinate work when isQQQH; initObject always builds it, and
     * onDestroy always removes it from QuotationConfigUtils.
     */
    private QQQHChartServiceImpl mQQQServiceChart = null;

    // 接口参数
    private StockDetailChartServiceParam mQQQHServiceParam = null;

    /**
     * Used for requests of non-QQQH types, and it also computes KDJ, MACD, BOLL and RSI in
     * onSwitchTechIndicatrix for every stock type.
     */
    private VStockDetailChartServiceImpl mServiceChart = null;

    // 接口参数
    private StockDetailChartServiceParam mServiceParam = null;

    // 日K线 K线view
    private KLineChartView mKLineChartView = null;

    /**
     * Requested count, sent as a string. initData and initData2 reset it to 300, and each
     * loadChartMoreData(false) adds 300: after a reset with shouldPreLoad true the request carries
     * count 600 and lastCount 300.
     */
    private int count = 300;

    /**
     * Moves in step with count but starts at 0, so it stays 300 below count.
     */
    private int lastCount = 0;

    /**
     * 股票名称
     */
    private String mName = "";

    /**
     * 股票代码
     */
    private String mCode = "";

    /**
     * 市场
     */
    private String mMarket = "";

    /**
     * 类型
     */
    private String mType = "";
    /**
     * Integer form of the stock type; only used to decide isQQQH.
     */
    private int typeInt = -1;

    /**
     * Service type for non-QQQH requests, also passed to the landscape activity as "serviceType";
     * a change through setKtype applies at the next initData or initData2.
     */
    private int Ktype = 9;
    /**
     * Only read by getColor, which passes it to the landscape activity.
     */
    int color = 0;

    /**
     * Result cached by preGetChartData so loadPreGetData can render it once the view exists.
     */
    private Object mChartData = null;

    /**
     * Set only in initObject, for types 67 to 70, and never cleared; it picks the service for
     * requests, coordinates and the observer, except that market "HK" always registers on
     * mServiceChart.
     */
    private boolean isQQQH = false;

    @Override
    public void onDestroy() {
        // The observer is taken off the same service initObject registered it on: the QQQH service
        // only for a QQQH type outside "HK", otherwise mServiceChart.
        super.onDestroy();
        if (isQQQH && !"HK".equals(mMarket)) {
            if (mQQQServiceChart != null) {
                mQQQServiceChart.unRegistDataObserver(mChartObserver);
            }
        } else {
            if (mServiceChart != null) {
                mServiceChart.unRegistDataObserver(mChartObserver);
            }
        }
        // Both services are removed whichever one was used, since initObject creates both.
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
        // The chart view releases its own resources before the reference is dropped, so later null
        // checks in the show methods skip it.
        if (mKLineChartView != null) {
            mKLineChartView.destroy();
            mKLineChartView = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // findViews has to run first, because initData resets the chart view's draw index and
        // setListeners attaches callbacks to it.
        View view = inflater.inflate(R.layout.fragment_dayk_chart_layout, null);

        findViews(view);

        // Without preloading, the objects and the first request are set up here. When preGetData
        // already did that, only the cached mChartData is rendered.
        if (!shouldPreLoad) {
            initObject();
            initData();
        } else {
            loadPreGetData();
        }

        setListeners();
        initViews();

        setTheme();

        // The guard prevents a second registration; onDestroyView unregisters, so push reconnect
        // events reach this fragment only while its view exists.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Set last; preGetChartData checks it to decide whether it may render right away.
        isOnCreated = true;
        return view;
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
        // The config value turns preloading on or off only when it is non-empty.
        // Boolean.parseBoolean treats anything but "true", in any letter case, as false, and an
        // empty value keeps the current shouldPreLoad.
        this.mActivity = mActivity;
        String isPreloadData = QuotationConfigUtils.getConfigValue("STOCK_DETAIL_PREGETDATA");
        if (!TextUtils.isEmpty(isPreloadData)) {
            shouldPreLoad = Boolean.parseBoolean(isPreloadData);
        }
        if (shouldPreLoad) {
            initObject();
            initData();
        }
    }

    @Override
    protected void loadPreGetData() {
        // Does nothing when no cached result exists, which leaves the view as inflated.
        if (mChartData != null) {
            setChartData(mChartData);
            showKChartData();
        }
    }

    @Deprecated
    private void preGetChartData() {
        // Each callback stores a non-null result in mChartData and draws it only once onCreateView
        // has finished; otherwise onCreateView draws it later through loadPreGetData. A failure
        // only clears isHaveData.
        if (isQQQH) {
            mQQQServiceChart.getDataList(new ICallBack() {

                @Override
                public void successCallBack(final Object mChartData) {
                    if (mChartData != null) {
                        isHaveData = true;
                        MinutesKChartFragment.this.mChartData = mChartData;
                        if (isOnCreated) {
                            loadPreGetData();
                        }
                    }
                }

                @Override
                public void failCallBack(String code, String msg) {
                    isHaveData = false;
                }
            });
        } else {
            mServiceChart.getDataList(new ICallBack() {

                @Override
                public void successCallBack(final Object mChartData) {
                    if (mChartData != null) {
                        isHaveData = true;
                        MinutesKChartFragment.this.mChartData = mChartData;
                        if (isOnCreated) {
                            loadPreGetData();
                        }
                    }
                }

                @Override
                public void failCallBack(String code, String msg) {
                    isHaveData = false;
                }
            });
        }
    }

    /**
     * Push updates from the registered service are drawn like a fetched result; null data is
     * ignored, so the current chart stays.
     */
    private IDataChangeObserver mChartObserver = new IDataChangeObserver() {
        @Override
        public void onDataChanged(int observType, Object observData) {
            if (observData != null) {
                setChartData(observData);
                showKChartData();
            }
        }
    };

    private void initObject() {
        // The arguments must contain "stockMarket", since mMarket.equals is called on it below.
        Bundle bundle = getArguments();
        mName = bundle.getString("stockName");
        mMarket = bundle.getString("stockMarket");
        mCode = bundle.getString("stockCode");
        mType = bundle.getString("stockType");
        typeInt = NumberUtils.getIntValue(mType);
        // mType is replaced by the string of its integer value, so the later Integer.parseInt
        // calls read the same number that typeInt holds.
        mType = String.valueOf(NumberUtils.getIntValue(mType));
        mCha4SubType = bundle.getString("cha4SubType");
        if (typeInt == 69 || typeInt == 68 || typeInt == 67 || typeInt == 70) {
            isQQQH = true;
        }
        mServiceParam = new StockDetailChartServiceParam();
        mServiceChart = new VStockDetailChartServiceImpl(mActivity, true);
        mQQQServiceChart = new QQQHChartServiceImpl(mActivity);
        mQQQHServiceParam = new StockDetailChartServiceParam();
        mController = new MinutesKFragmentController(this);
        // In market "HK" the observer goes on mServiceChart even for types 67 to 70, while
        // requests still follow isQQQH.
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
    protected void initViews() {

    }

    @Override
    protected void findViews(View view) {
        mKLineChartView = (KLineChartView) view.findViewById(R.id.fragment_k_chartview);
        // Double buffering is switched on for the chart view before any data is drawn.
        mKLineChartView.setIsDoubleBuffer(true);

        mLoading = (LinearLayout) view.findViewById(R.id.fragment_k_chart_layout_loading);
        mLoadingError = (LinearLayout) view.findViewById(R.id.fragment_k_chart_layout_loading_error);
        mProgressBar = (ProgressBar) view.findViewById(R.id.fragment_k_progressbar);

        imgHorizontalMarketChart = (ImageView) view.findViewById(R.id.img_horizontal_market_chart);
    }

    @Override
    protected void setListeners() {
        registerListener(10066323, mKLineChartView, mController);

        // Crosshair callbacks are wired only when the parent fragment implements
        // CrossLineTouchChangeListener; otherwise touches affect just the chart view.
        Fragment parentFragment = getParentFragment();
        final Fragment fgt = parentFragment;
        // 如果父类继承了CrossLineTouchChangeListener才会有交叉十字线移动的回调
        if (fgt instanceof CrossLineTouchChangeListener) {
            mKLineChartView.setShowCrossLineCallBack(new CrossLine.CrossLineCallBack() {
                int preIndex = -1;

                @Override
                public void crossLineShowCallBack(int index) {
                    if (preIndex != index) {
                        // For the candle under the crosshair, this updates the indicator title and
                        // sub view, then hands the parent that candle and the one before it. At
                        // index 0 the previous candle is null. Integer.valueOf(mType) throws if
                        // mType is not numeric.
                        KLineBean stockDetailChartBean = getNewStockDetailChartBean();
                        mKLineChartView.updateTechIndicatrixTitleInfo(stockDetailChartBean, index,
                                Integer.valueOf(mType));
                        mKLineChartView.setSubViewPanhou(stockDetailChartBean, index, Integer.valueOf(mType));
                        List<CandleLine.CandleLineBean> candleLineDataList = stockDetailChartBean.getCandleLineDataList();
                        CandleLine.CandleLineBean candleLineBean = candleLineDataList.get(index);
                        CandleLine.CandleLineBean preCandleLineBean = null;
                        if (index > 0) {
                            preCandleLineBean = candleLineDataList.get(index - 1);// 前一次的数据
                        }
                        ((CrossLineTouchChangeListener) fgt).onTouchChart(stockDetailChartBean,
                                candleLineBean, preCandleLineBean, Integer.valueOf(mType),
                                index);
                    }
                }

                @Override
                public void crossLineHideCallBack() {
                    ((CrossLineTouchChangeListener) fgt).cancelTouch();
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
        //指标切换监听
        mKLineChartView.setSwitchTechIndicatrixListener(this);


        imgHorizontalMarketChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The landscape activity gets the same stock keys as the fragment arguments, plus
                // serviceType, color, isKcb and the sub-type.
                Intent intent = new Intent(getContext(), StockDetailsHorizontalFragmentActivity.class);
                intent.putExtra("stockName", getmName());
                intent.putExtra("stockMarket", getmMarket());
                intent.putExtra("stockCode", getmCode());
                intent.putExtra("stockType", getmType());
                intent.putExtra("serviceType", getKtype());
                intent.putExtra("color", getColor());
                intent.putExtra("isKcb", isKcb());
                intent.putExtra("cha4SubType", getSubType());
                getActivity().startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        // Full reload mode. getDataType is set on mServiceParam even for QQQH types, because
        // showKChartData always passes mServiceParam.getDataType to setKData.
        isHaveShow = true;

        mServiceParam.getDataType = StockDetailChartServiceParam.GET_DATA_TYPE.REFRASH;
        if (isQQQH) {
            // 接口参数
            mQQQHServiceParam.setId(mCode);
            mQQQHServiceParam.setStockCode(mCode);// 代码
            mQQQHServiceParam.setStockMarket(mMarket);// 市场
            mQQQHServiceParam.setStockType(Integer.parseInt(mType));// 类型
            mQQQHServiceParam.setLatitudeNums(5);
            mQQQHServiceParam.setLongitudeNums(5);
            // The count "100" and lastCount "0" set here are overwritten by loadChartMoreData
            // before the request goes out.
            mQQQHServiceParam.setCount("100");
            mQQQHServiceParam.setLastCount("0");

            mQQQServiceChart.setDetailParam(mQQQHServiceParam);
            mQQQHServiceParam.setServiceType(0x02);
            // A new KLineBean is given to the service on every full reload; initData2 skips this
            // step.
            KLineBean kLineBean = new KLineBean();
            mQQQServiceChart.setNewKlineBean(kLineBean);
        } else {
            // 接口参数
            mServiceParam.setStockCode(mCode);// 代码
            mServiceParam.setStockMarket(mMarket);// 市场
            mServiceParam.setStockType(Integer.parseInt(mType));// 类型
            mServiceParam.setLatitudeNums(5);
            mServiceParam.setLongitudeNums(5);
            mServiceParam.setCount("100");
            mServiceParam.setLastCount("0");
            mServiceParam.setServiceType(Ktype);

            mServiceChart.setDetailParam(mServiceParam);
            mServiceChart.setType(Integer.parseInt(mType));
            KLineBean kLineBean = new KLineBean();
            mServiceChart.setNewKlineBean(kLineBean);
        }
        // Resets the visible window, then the counters, so the first request always starts from
        // count 300 and lastCount 0, or from 600 and 300 when preloading skips the loading view.
        mKLineChartView.resetVerticalDrawIndexCount();
        count = 300;
        lastCount = 0;
        loadChartMoreData(!shouldPreLoad);
    }


    @Override
    public void setKcb(boolean isKcb) {
        // The chart view only gets the flag if it exists; the stored value stays in the base class
        // for later use.
        super.setKcb(isKcb);
        if (mKLineChartView != null) {
            mKLineChartView.setDrawCJLAndPHL(isKcb());
        }
    }

    public void getChartData(boolean isShowLoading) {
        // Records the start time before the request, so a reconnect event right after it does not
        // trigger another fetch.
        lastInitDataTime = System.currentTimeMillis();
        if (isShowLoading) {
            showLoading();
        }
        mServiceChart.getDataList(new ICallBack() {
            @Override
            public void successCallBack(final Object mChartData) {
                // A result is drawn on the UI thread only when it is non-null and _mActivity is
                // set; in any other case the error view is shown.
                if (mChartData != null && _mActivity != null) {
                    _mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            isHaveData = true;
                            setChartData(mChartData);
                            showKChartData();
                        }
                    });
                } else {
                    isHaveData = false;
                    showLoadingError();
                }
            }

            @Override
            public void failCallBack(String code, String msg) {
                isHaveData = false;
                showLoadingError();
            }
        });
    }

    public void getQQQHChartData(boolean isShowLoading) {
        // Same flow as getChartData, except that a non-null result is drawn directly in the
        // callback without runOnUiThread; the visibility changes still go through runOnUiThread.
        lastInitDataTime = System.currentTimeMillis();
        if (isShowLoading) {
            showLoading();
        }
        mQQQServiceChart.getDataList(new ICallBack() {
            @Override
            public void successCallBack(final Object mChartData) {
                if (mChartData != null) {
                    isHaveData = true;
                    setChartData(mChartData);
                    showKChartData();
                } else {
                    isHaveData = false;
                    showLoadingError();
                }
            }

            @Override
            public void failCallBack(String code, String msg) {
                isHaveData = false;
                showLoadingError();
            }
        });
    }

    @Override
    public KLineBean getNewStockDetailChartBean() {
        // Throws ClassCastException if the stored result is not a KLineBean.
        return (KLineBean) newStockDetailChartBean;
    }

    public void setNewStockDetailChartBean(StockDetailChartBean newStockDetailChartBean) {
        this.newStockDetailChartBean = newStockDetailChartBean;
    }

    public static SupportFragment newInstance(Bundle bundle) {
        Bundle mBundle = new Bundle();
        // A null bundle gives the fragment empty arguments; otherwise the market parameters are
        // copied with transferMarketParam.
        if (bundle != null) {
            transferMarketParam(mBundle, bundle);
        }
        SupportFragment fragment = new MinutesKChartFragment();
        fragment.setArguments(mBundle);
        return fragment;
    }

    /**
     * Raw latest result; kLineBean below changes only when a result is a KLineBean, otherwise it
     * keeps the previous value.
     */
    private StockDetailChartBean stockDetailChartBean;
    private KLineBean kLineBean;

    public void setChartData(Object obj) {
        // The cast throws if the service returns anything other than a StockDetailChartBean.
        stockDetailChartBean = (StockDetailChartBean) obj;//日k线
        if (mKLineChartView != null) {
            // Sets the numeric type and the vertical daily chart type on the chart view before any
            // drawing.
            mKLineChartView.setmType(Integer.parseInt(mType));
            mKLineChartView.setChartType(KLineChartView.ChartType.VERTICAL_K_DAY);
        }
        if (stockDetailChartBean instanceof KLineBean) {
            kLineBean = (KLineBean) stockDetailChartBean;
        }
        newStockDetailChartBean = stockDetailChartBean;
    }

    public void showKChartData() {
        // Without a view or a KLineBean, the error view is shown and nothing is drawn.
        if (mKLineChartView == null || kLineBean == null) {
            showLoadingErrorPre();
            return;
        }
        // Data goes in first, then the coordinates, the volume chart and the current indicator, so
        // each step uses values the step before it set.
        mKLineChartView.setKData(kLineBean.getCandleLineDataList(), kLineBean.getMa5DataList(),
                kLineBean.getMa10DataList(), kLineBean.getMa20DataList(), kLineBean.getMa60DataList(),
                kLineBean.getTurnovers(), kLineBean.getDates(), mServiceParam.getDataType);
        calacCoordinates(kLineBean);// 计算绘制坐标

        mKLineChartView.showInterVolumChart(kLineBean);
        try {
            //显示第一个指标
            onSwitchTechIndicatrix(mKLineChartView.getmSubViewIndexType());
            mKLineChartView.invalidateAllView();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        loadingFinish();
    }

    public void showLoading() {
        // All three view states are switched on the UI thread, so these methods can be called from
        // service callbacks.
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

    private void showLoadingErrorPre() {
        // Used when showKChartData has no view or no KLineBean to draw.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mKLineChartView != null) {
                    mKLineChartView.setVisibility(View.GONE);
                }
                mLoading.setVisibility(View.GONE);
                mLoadingError.setVisibility(View.VISIBLE);
            }
        });
    }

    private void showLoadingError() {
        // Used when a request fails or returns nothing.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mKLineChartView != null) {
                    mKLineChartView.setVisibility(View.GONE);
                }
                mLoading.setVisibility(View.GONE);
                mLoadingError.setVisibility(View.VISIBLE);
            }
        });
    }

    private void loadingFinish() {
        // Hides both overlays and shows the chart once drawing has finished.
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
     * 计算坐标
     */
    public void calacCoordinates(StockDetailChartBean stockDetailChartBean) {
        // The chart view first computes its own values. The active service then fills candle
        // coordinates for the visible window, using the draw index and show count, with the y-max
        // price, y-min price and y-max turnover parsed by Float.valueOf, which throws on
        // non-numeric strings.
        KLineBean kLineBean = (KLineBean) stockDetailChartBean;
        mKLineChartView.calacCoordinatesValues(kLineBean);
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

    }

    /**
     * @return 当前显示的最后一根K线的index
     */
    public int getCandleLineNewShowNum() {
        // If there are more candles than fit on screen, the last visible index is draw index plus
        // show count minus 1: size 500, show 60 and draw index 440 give 499. Otherwise it is the
        // last element: size 40 gives 39, and an empty list gives -1.
        int showOldNum = 0;
        int size = ((KLineBean) stockDetailChartBean).getCandleLineDataList().size();
        if (size > getmKLineChartView().getCandleShowNums()) {
            showOldNum = getmKLineChartView().getDrawCandleIndex() + getmKLineChartView().getCandleShowNums() - 1;
        } else if (size <= getmKLineChartView().getCandleShowNums()) {
            showOldNum = size - 1;
        }
        return showOldNum;
    }

    public void candleLineShowIndexMA(StockDetailChartBean stockDetailChartBean, int candleShowNumPlus) {
        KLineBean kLineBean = (KLineBean) stockDetailChartBean;
        // The touch is cancelled only when the index is at least 0, all four MA lists are longer
        // than the index, and this fragment itself implements CrossLineTouchChangeListener.
        if (kLineBean.getMa5DataList().size() > candleShowNumPlus
                && kLineBean.getMa10DataList().size() > candleShowNumPlus
                && kLineBean.getMa20DataList().size() > candleShowNumPlus
                && kLineBean.getMa60DataList().size() > candleShowNumPlus && candleShowNumPlus >= 0) {
            if (this instanceof CrossLineTouchChangeListener) {
                ((CrossLineTouchChangeListener) this).cancelTouch();
            }
        }
    }

    @Override
    public void onRefresh() {
        // Once the view exists, preloading no longer applies, so the refresh shows the loading
        // view and starts from count 300.
        if (mKLineChartView != null) {
            shouldPreLoad = false;
        }
        // Uses merge mode, unlike onRefresh2, which does a full reload.
        initData2();
    }

    public void onRefresh2() {
        // Same as onRefresh but calls initData, which uses REFRASH mode and gives the service a
        // new KLineBean.
        if (mKLineChartView != null) {
            shouldPreLoad = false;
        }
        initData();
    }

    /**
     * 初始化数据
     */
    protected void initData2() {
        // Differs from initData only in the REFRASH_MERGE mode and in keeping the service's
        // current KLineBean.
        isHaveShow = true;
        mServiceParam.getDataType = StockDetailChartServiceParam.GET_DATA_TYPE.REFRASH_MERGE;
        if (isQQQH) {
            // 接口参数
            mQQQHServiceParam.setId(mCode);
            mQQQHServiceParam.setStockCode(mCode);// 代码
            mQQQHServiceParam.setStockMarket(mMarket);// 市场
            mQQQHServiceParam.setStockType(Integer.parseInt(mType));// 类型
            mQQQHServiceParam.setLatitudeNums(5);
            mQQQHServiceParam.setLongitudeNums(5);
            mQQQHServiceParam.setCount("100");
            mQQQHServiceParam.setLastCount("0");

            mQQQServiceChart.setDetailParam(mQQQHServiceParam);
            mQQQHServiceParam.setServiceType(0x02);
        } else {
            // 接口参数
            mServiceParam.setStockCode(mCode);// 代码
            mServiceParam.setStockMarket(mMarket);// 市场
            mServiceParam.setStockType(Integer.parseInt(mType));// 类型
            mServiceParam.setLatitudeNums(5);
            mServiceParam.setLongitudeNums(5);
            mServiceParam.setCount("100");
            mServiceParam.setLastCount("0");
            mServiceParam.setServiceType(Ktype);

            mServiceChart.setDetailParam(mServiceParam);
            mServiceChart.setType(Integer.parseInt(mType));
        }
        mKLineChartView.resetVerticalDrawIndexCount();
        count = 300;
        lastCount = 0;
        loadChartMoreData(!shouldPreLoad);
    }

    /**
     * 异步获取图表数据
     *
     * @param isShowLoading true显示加载页面, false 不显示加载页面
     */
    public void loadChartMoreData(boolean isShowLoading) {
        // With the loading view, count and lastCount are sent as they are. Without it, both grow
        // by 300 first, so repeated calls ask for 600/300, then 900/600.
        if (isShowLoading) {
            showLoading();
        } else {
            count += 300;
            lastCount += 300;
        }
        // 接口请求参数
        mServiceParam.setLongitudeNums(5);
        mServiceParam.setCount("" + count);
        mServiceParam.setLastCount("" + lastCount);
        if (isQQQH) {
            mQQQHServiceParam.setCount("" + count);
            mQQQHServiceParam.setLastCount("" + lastCount);
            getQQQHChartData(isShowLoading);
        } else {
            getChartData(isShowLoading);
        }
    }

    @Override
    public void setTheme() {
        // Without a current theme the progress bar keeps its default drawable.
        ThemePlan themePlan = QuotationConfigUtils.getCurrentTheme();
        if (themePlan != null) {
            XmlResourceParser parser;
            try {
                parser = this.getResources().getXml(themePlan.getRadioTextResourcesId());
                try {
                    // The theme's text color XML is parsed, and the parser is closed in finally
                    // even when parsing throws. Either exception is only printed.
                    ColorStateList.createFromXml(getResources(), parser);
                } finally {
                    parser.close();
                }
                mProgressBar.setIndeterminateDrawable(getResources().getDrawable(
                        themePlan.getRefreshResourcesId()));

            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onFragmentResume() {
        // needReload is set by onFragmentPause, so the first resume does not refresh; only a
        // resume after a pause does.
        if (needReload) {// 如果是从别的Fragment回来的，而不是启动时的onResume,忽略
            needReload = false;
            onRefresh();
        }
        // For "HK" the service is resumed only after it has request parameters, meaning after
        // initData or initData2 has run.
        if (mMarket.equals("HK")) {
            if (mServiceChart != null && mServiceChart.getDetailParam() != null) {
                mServiceChart.onResume();
            }
        }

    }

    @Override
    public void onFragmentPause() {
        // Marks the fragment for a refresh on the next resume and, for "HK", stops the service if
        // it has parameters.
        needReload = true;
        if (mMarket.equals("HK")) {
            if (mServiceChart != null && mServiceChart.getDetailParam() != null) {
                mServiceChart.onStop();
            }
        }
    }

    @Override
    public String getName() {
        // Returns no name for this fragment.
        return null;
    }


    @Override
    public void onSwitchTechIndicatrix(int index) {
        // All three are required, because every branch draws with the chart view and computes from
        // kLineBean with mServiceChart.
        if (mKLineChartView == null || mServiceChart == null || kLineBean == null) {
            return;
        }
        // Only indexes 4, 5, 9 and 10 switch the sub view; any other index leaves it unchanged.
        // Each branch first hides the current sub view and the volume title.
        switch (index) {
            case 4://KDJ
                mKLineChartView.setmSubViewIndexType(index);
                mKLineChartView.hideView();
                mKLineChartView.hideVolumTitleView();
                mKLineChartView.showKDJChart(mServiceChart.calcKDJ(kLineBean));
                break;
            case 5://MACD
                mKLineChartView.setmSubViewIndexType(index);
                mKLineChartView.hideView();
                mKLineChartView.hideVolumTitleView();
                mKLineChartView.showMACDChart(mServiceChart.calcMACD(kLineBean));
                break;
            case 9://BOLL
                mKLineChartView.setmSubViewIndexType(index);
                mKLineChartView.hideView();
                mKLineChartView.hideVolumTitleView();
                mKLineChartView.showBOLLChart(mServiceChart.calcBOLL(kLineBean, 0, 0));
                break;
            case 10://RSI
                mKLineChartView.setmSubViewIndexType(index);
                mKLineChartView.hideView();
                mKLineChartView.hideVolumTitleView();
                mKLineChartView.showRSIChart(mServiceChart.calcRSI(kLineBean));
                break;
        }
    }

    @Override
    public KLineBean getkLineBean() {
        return kLineBean;
    }

    @Override
    public int getEndShowIndex() {
        // Same formula as getCandleLineNewShowNum without the size check: draw index 100 and show
        // count 60 give 159.
        return mKLineChartView.getDrawCandleIndex() + mKLineChartView.getCandleShowNums() - 1;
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

    public void isShowLoading(boolean isShowLoading) {
        // Stored for callers; the loading view itself is driven by the argument passed to
        // loadChartMoreData.
        this.isShowLoading = isShowLoading;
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
        // The value must stay numeric, since initData, setChartData and the crosshair code parse
        // it.
        this.mType = mType;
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

    public void setKtype(int ktype) {
        Ktype = ktype;
    }

    public StockDetailChartServiceParam getServiceParam() {
        return mServiceParam;
    }

    public KLineChartView getmKLineChartView() {
        return mKLineChartView;
    }

    public void onEventMainThread(OnHQPushReconnectEvent event) {
        // The reconnect event is logged on every arrival, whether or not it leads to a refresh.
        Log.d("===============day chart OnHQPushReconnectEvent");
        // The refresh happens only more than 5000 ms after the last fetch began: a fetch at t and
        // an event at t+3000 is ignored, while an event at t+6000 triggers onRefresh.
        long timeDifference = System.currentTimeMillis() - lastInitDataTime;
        if (timeDifference > 5000) {
            onRefresh();
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible again, it reloads in merge mode.
        if (!hidden) {
            onRefresh();
        }
    }
}
