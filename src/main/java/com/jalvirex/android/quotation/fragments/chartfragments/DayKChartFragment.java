/*
 * Shows a daily K-line chart for one stock in portrait layout, together with a cost-price line for
 * the user's holding. initObject reads the stock identity from the arguments and picks one of two
 * chart services by stock type. initData and loadChartData then request candles: 300 at first, and
 * 300 more on each further page. Each result goes through setChartData and showKChartData, which
 * fill the chart view, compute coordinates, redraw the chosen sub-indicator and switch between the
 * loading, error and chart panes. The cost line is driven by checkType, a trade holdings query and
 * EventBus events. Reloads happen on resume after a pause, on unhide, on a complex-right change
 * and on a push reconnect.
 */
package com.jalvirex.android.quotation.fragments.chartfragments;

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
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.obdatro.imaster.event.OnHQPushReconnectEvent;
import com.obdatro.imaster.net.BaseParser;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.StockMarketUtil;
import com.obdatro.imaster.utils.StringUtils;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.activities.StockDetailsHorizontalFragmentActivity;
import com.jalvirex.android.quotation.controllers.DayKFragmentController;
import com.jalvirex.android.quotation.events.CostLineEvent;
import com.jalvirex.android.quotation.events.CostLineVerticalEvent;
import com.jalvirex.android.quotation.fragments.BasicStockDetailFragment;
import com.jalvirex.android.quotation.views.quotationchartviews.KLineChartView;
import com.jalvirex.android.quotation.views.quotationchartviews.KLineChartView.ChartType;
import com.jalvirex.aqf.bean.KLineBean;
import com.jalvirex.aqf.bean.StockDetailChartBean;
import com.jalvirex.aqf.bean.ThemePlan;
import com.jalvirex.aqf.bean.parameter.StockDetailChartServiceParam;
import com.jalvirex.aqf.bean.parameter.StockDetailChartServiceParam.GET_DATA_TYPE;
import com.jalvirex.aqf.services.IDataChangeObserver;
import com.jalvirex.aqf.services.QQQHChartServiceImpl;
import com.jalvirex.aqf.services.VStockDetailChartServiceImpl;
import com.jalvirex.aqf.utils.NumberUtils;
import com.jalvirex.aqf.utils.QuotationConfigUtils;
import com.jalvirex.aqf.utils.ToastUtils;
import com.jalvirex.quotation_chart.utils.CostLineColorEvent;
import com.jalvirex.quotation_chart.viewbeans.CandleLine.CandleLineBean;
import com.jalvirex.quotation_chart.viewbeans.CostLine;
import com.jalvirex.quotation_chart.viewbeans.CrossLine.CrossLineCallBack;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Data can be fetched before the view exists, through preGetData. onCreateView then replays the
 * cached result instead of fetching again, so initObject must run before initData or any load.
 */
public class DayKChartFragment extends BasicStockDetailFragment implements ComplexRightChangeListener, KLineChartView.SwitchTechIndicatrixListener, IRefresh {

    /**
     * Latest chart result as delivered by a service; set only by setChartData.
     */
    private StockDetailChartBean stockDetailChartBean;
    /**
     * Bean read by the cross-line callbacks. setChartData resets it to the latest result, and
     * setNewStockDetailChartBean can replace it in between.
     */
    private StockDetailChartBean newStockDetailChartBean;
    /**
     * Set only when a result is a KLineBean. showKChartData and onSwitchTechIndicatrix do nothing
     * useful while it is null.
     */
    private KLineBean kLineBean;

    private DayKFragmentController mController;

    /**
     * Time of the last fetch start, in milliseconds. A push reconnect refreshes only when more
     * than 5000 ms have passed since this time.
     */
    private long lastInitDataTime = 0;
    /**
     * Set by onFragmentPause and consumed by the next onFragmentResume, which then refreshes once.
     */
    private boolean needReload;

    private LinearLayout mLoading = null;
    private LinearLayout mLoadingError = null;
    private QQQHChartServiceImpl mQQQServiceChart = null;
    private StockDetailChartServiceParam mQQQHServiceParam = null;
    private VStockDetailChartServiceImpl mServiceChart = null;
    private StockDetailChartServiceParam mServiceParam = null;

    private KLineChartView mKLineChartView = null;
    private ImageView imgHorizontalMarketChart;
    private TextView tvCostLine;

    /**
     * Candle count sent with each request. Each further page adds 300, so after two pages count is
     * 900 and lastCount is 600.
     */
    private int count = 300;
    private int lastCount = 0;

    private String mName = "";
    private String mCode = "";// 股票代码
    private String mMarket = "";// 市场sh sz
    private String mType = "";
    /**
     * Integer form of the stock type; it selects the QQQH service in initObject.
     */
    private int typeInt = -1;

    /**
     * Only passed to the horizontal activity as its "color" extra.
     */
    int color_2 = 0;

    /**
     * The latest chart result, replayed by loadPreGetData.
     */
    private Object mChartData = null;

    private ProgressBar mProgressBar;

    /**
     * Chooses which of the two services and parameter objects serve the loads.
     */
    private boolean isQQQH = false;

    /**
     * Cost-line state shared with the horizontal screen through intent extras and events.
     */
    private boolean isVisibleCostLine = false;
    private float costPrice = 0.0f;
    /**
     * 0 means holdings not yet queried, 1 means no holding was found, 2 means costPrice is known
     * and the button toggles the line, and 3 means waiting for login so that resume can query
     * again.
     */
    private int checkType = 0;

    @Override
    public void onDestroyView() {
        // Registration happens in onCreateView, so it is undone here to stop event delivery to a
        // fragment whose views are gone.
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both services are removed because initObject always creates both, whichever one serves
        // the loads.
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
        // The view is destroyed before its reference is dropped; later UI runnables check
        // mKLineChartView for null.
        if (mKLineChartView != null) {
            mKLineChartView.destroy();
            mKLineChartView = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dayk_chart_layout, null);
        // Views must be bound first: setListeners, setTheme and the loading panes all dereference
        // them.
        findViews(view);

        // register event bus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Without preloading, arguments and data are initialised here. With preloading, preGetData
        // already fetched the data and only the cached result is drawn.
        if (!shouldPreLoad) {
            initObject();
            initData();
        } else {
            loadPreGetData();
        }

        setListeners();
        initViews();
        setTheme();
        // Read by the preload callbacks to decide whether a result can be drawn at once.
        isOnCreated = true;
        return view;
    }

    @Override
    public void preGetData(FragmentActivity mActivity) {
        this.mActivity = mActivity;
        // An empty config value leaves shouldPreLoad as it was. Otherwise it becomes true only for
        // the text "true", in any case.
        String preValue = QuotationConfigUtils.getConfigValue("STOCK_DETAIL_PREGETDATA");
        if (!TextUtils.isEmpty(preValue))
            shouldPreLoad = Boolean.parseBoolean(preValue);
        if (shouldPreLoad) {
            initObject();
            initData();
        }
    }

    @Override
    protected void loadPreGetData() {
        // Nothing is drawn when no result has been cached yet. The data type falls back to REFRASH
        // when the parameters were never created.
        if (mChartData != null) {
            setChartData(mChartData);
            showKChartData(mServiceParam == null ? GET_DATA_TYPE.REFRASH : mServiceParam.getDataType);
        }
    }

    @Deprecated
    private void preGetChartData() {
        // Result is cached in mChartData and drawn only when the view already exists; a failure
        // only clears isHaveData.
        if (isQQQH) {
            mQQQServiceChart.getDataList(new ICallBack() {
                @Override
                public void successCallBack(Object result) {
                    if (result != null) {
                        isHaveData = true;
                        mChartData = result;
                        if (isOnCreated)
                            loadPreGetData();
                    }
                }

                @Override
                public void failCallBack(String errorNo, String errorInfo) {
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
                        if (isOnCreated)
                            loadPreGetData();
                    }
                }

                @Override
                public void failCallBack(String errorNo, String errorInfo) {
                    isHaveData = false;
                }
            });
        }
    }

    private void initObject() {
        // newInstance always sets a Bundle, so the arguments are non-null when the fragment is
        // built through it.
        Bundle parm = getArguments();
        mName = parm.getString("stockName");
        mMarket = parm.getString("stockMarket");
        mCode = parm.getString("stockCode");
        mType = parm.getString("stockType");
        typeInt = NumberUtils.getIntValue(mType);
        // mType is rewritten as the decimal form of an int. The later Integer.parseInt and
        // Integer.valueOf calls on it then parse, unless setmType replaces it.
        mType = String.valueOf(NumberUtils.getIntValue(mType));

        mCha4SubType = parm.getString("cha4SubType");

        // Any of these four type codes routes all loads through the QQQH service; every other code
        // uses the standard service.
        if (typeInt == 69 || typeInt == 68 || typeInt == 67 || typeInt == 70) {
            isQQQH = true;
        } else {
            isQQQH = false;
        }

        // Both parameter objects are created, because loadChartData writes the counts into both on
        // every load.
        mQQQServiceChart = new QQQHChartServiceImpl(mActivity);
        mQQQHServiceParam = new StockDetailChartServiceParam();

        mServiceChart = new VStockDetailChartServiceImpl(mActivity, true);
        mServiceParam = new StockDetailChartServiceParam();
        mController = new DayKFragmentController(this);
    }

    @Override
    protected void findViews(View view) {
        mKLineChartView = (KLineChartView) view.findViewById(R.id.fragment_k_chartview);
        mKLineChartView.setIsDoubleBuffer(true);
        mLoading = (LinearLayout) view.findViewById(R.id.fragment_k_chart_layout_loading);
        mLoadingError = (LinearLayout) view.findViewById(R.id.fragment_k_chart_layout_loading_error);
        mProgressBar = (ProgressBar) view.findViewById(R.id.fragment_k_progressbar);
        imgHorizontalMarketChart = (ImageView) view.findViewById(R.id.img_horizontal_market_chart);
        tvCostLine = (TextView) view.findViewById(R.id.tv_cost_line);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void setListeners() {

        registerListener(10066323, mKLineChartView, mController);

        // The cross-line callback is installed only when the parent fragment can receive touch
        // updates; otherwise the chart has none.
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof CrossLineTouchChangeListener) {
            final Fragment finalParentFragment = parentFragment;
            mKLineChartView.setShowCrossLineCallBack(new CrossLineCallBack() {
                int preIndex = -1;

                @Override
                public void crossLineShowCallBack(int mActiveCandleIndex) {
                    // Skips work while the highlighted candle index equals preIndex.
                    if (preIndex != mActiveCandleIndex) {
                        KLineBean bean = getNewStockDetailChartBean();
                        mKLineChartView.updateTechIndicatrixTitleInfo(bean, mActiveCandleIndex, Integer.valueOf(mType));
                        mKLineChartView.setSubViewPanhou(bean, mActiveCandleIndex, Integer.valueOf(mType));

                        List<CandleLineBean> candleLineDataList = bean.getCandleLineDataList();
                        CandleLineBean nowBean = candleLineDataList.get(mActiveCandleIndex);
                        // preBean stays null for the first candle, index 0, so the parent gets no
                        // previous candle to compare against.
                        CandleLineBean preBean = null;
                        if (mActiveCandleIndex > 0) {
                            preBean = candleLineDataList.get(mActiveCandleIndex - 1);
                        }
                        ((CrossLineTouchChangeListener) finalParentFragment).onTouchChart(bean, nowBean, preBean, Integer.valueOf(mType), mActiveCandleIndex);
                    }
                }

                @Override
                public void crossLineHideCallBack() {
                    ((CrossLineTouchChangeListener) finalParentFragment).cancelTouch();
                    KLineBean bean = getNewStockDetailChartBean();
                    mKLineChartView.setSubViewData(bean);
                    // falls back to 0 when mType is not a number
                    int type = 0;
                    try {
                        type = Integer.valueOf(mType);
                    } catch (Exception e) {
                    }
                    mKLineChartView.setSubViewLastPh(bean, type);
                }
            });
        }

        mKLineChartView.setSwitchTechIndicatrixListener(this);

        // Applied again in setKcb, because the flag can change after the listeners are set.
        mKLineChartView.setDrawCJLAndPHL(isKcb());

        // The horizontal activity receives the stock identity, service type 2 (as in initData) and
        // the current cost-line state, so it can open in the same state.
        imgHorizontalMarketChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() == null) {
                    return;
                }
                Intent intent = new Intent(getContext(), StockDetailsHorizontalFragmentActivity.class);
                intent.putExtra("stockName", getmName());
                intent.putExtra("stockMarket", getmMarket());
                intent.putExtra("stockCode", getmCode());
                intent.putExtra("stockType", getmType());
                intent.putExtra("serviceType", 2);
                intent.putExtra("color", getColor());
                intent.putExtra("costLinePrice", costPrice);
                intent.putExtra("isVisibleCostLine", isVisibleCostLine);
                intent.putExtra("checkType", checkType);
                intent.putExtra("isKcb", isKcb());
                intent.putExtra("cha4SubType", getSubType());
                getActivity().startActivity(intent);
            }
        });

        // The cost button starts visible only for stock types 0 and 9; updateCostLine can hide it
        // later through CostLine.isShowType.
        if ("0".equals(mType) || "9".equals(mType)) {
            tvCostLine.setVisibility(View.VISIBLE);
        } else {
            tvCostLine.setVisibility(View.GONE);
        }

        tvCostLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a capital login, the button opens the login screen and marks checkType
                // 3, so onFragmentResume queries holdings once the user is logged in.
                if (AccountInfoUtil.isCapitalLogin(getContext())) {
                    switch (checkType) {
                        case 0:
                            queryHoldingData();
                            break;
                        case 1:
                            Toast.makeText(getContext(), "您暂未持有该证券", Toast.LENGTH_SHORT).show();
                            break;
                        case 2:
                            // Once the cost price is known, each click only toggles the line, with
                            // no new request.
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

    @Override
    public void setKcb(boolean kcb) {
        super.setKcb(kcb);
        if (mKLineChartView != null) {
            mKLineChartView.setDrawCJLAndPHL(isKcb());
        }
    }

    private void queryHoldingData() {
        // The request asks the trade server for holdings. Its result list is scanned for the first
        // entry whose stock code equals mCode and whose market, derived from exchange_type, equals
        // mMarket.
        HashMap<String, String> parameterMap = NetUtils.getTradeNormalParams(getActivity());
        parameterMap.put("funcNo", "301503");
        showLoadingDialog();
        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), parameterMap, new INetCallback<BaseParser>() {
            @Override
            public void onOk(BaseParser response) {
                dismissLoadingDialog();
                JSONObject resultObj = response.getData();
                if (resultObj != null && resultObj.has("results")) {
                    try {
                        JSONArray jsonArray = resultObj.getJSONArray("results");
                        int length = jsonArray.length();
                        for (int i = 0; i < length; i++) {
                            JSONObject itemObj = jsonArray.getJSONObject(i);
                            if (itemObj != null) {
                                String stockCode = getmCode();
                                String marketCode = getmMarket();
                                String resultCode = itemObj.optString("stock_code");
                                String resultMarketCode = StockMarketUtil.getMarketcode(itemObj.optString("exchange_type"), resultCode);
                                // For example, an entry with stock_code equal to mCode and a
                                // non-empty cost_price sets costPrice to its float value, sets
                                // checkType to 2, shows the line and stops the scan.
                                if (stockCode.equals(resultCode) && marketCode.equals(resultMarketCode)) {
                                    String resultCostPrice = itemObj.optString("cost_price");
                                    if (!StringUtils.isEmpty(resultCostPrice)) {
                                        costPrice = Float.parseFloat(resultCostPrice);
                                        checkType = 2;
                                        isVisibleCostLine = true;
                                        updateCostLine();
                                        break;
                                    }
                                }
                            }
                        }
                        // When no entry matched, checkType becomes 1 and a toast is shown. A
                        // missing "results" key changes nothing, so a later click queries again.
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
            public void onFail(BaseParser response) {
                dismissLoadingDialog();
                // The failure toast is skipped when the fragment is no longer attached.
                if (getActivity() == null)
                    return;
                ToastUtils.Toast(getActivity(), "您的网络暂时不通");
            }
        }, new BaseParser());
    }

    private void updateCostLine() {
        // Hides the button for stock types that CostLine does not support. Otherwise it draws or
        // removes the line, tells the vertical-event listeners, and styles the button blue when on
        // and gray when off.
        boolean isVisibleView = CostLine.isShowType(mType);
        if (isVisibleView) {
            mKLineChartView.addCostLineView(isVisibleCostLine, costPrice);
            EventBus.getDefault().post(new CostLineVerticalEvent(isVisibleCostLine, costPrice));
            tvCostLine.setVisibility(View.VISIBLE);
            if (isVisibleCostLine) {
                tvCostLine.setBackgroundResource(R.drawable.shape_bg_blue_border);
                tvCostLine.setTextColor(getResources().getColor(R.color.text_color_blue));
            } else {
                tvCostLine.setBackgroundResource(R.drawable.shape_bg_gray_border);
                tvCostLine.setTextColor(getResources().getColor(R.color.text_color_gray_3));
            }
        } else {
            tvCostLine.setVisibility(View.GONE);
        }
    }

    /**
     * The count "100" set on either parameter object is overwritten by loadChartData with the count
     * field (300 at first).
     */
    @Override
    protected void initData() {
        // Both branches fill only the parameter object of the selected service; the other object
        // receives only counts in loadChartData.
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

            mQQQHServiceParam.setServiceType(2);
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

            mServiceParam.setServiceType(2);
        }
        // getQQQHChartData also reads its data type from mServiceParam, so the type is stored
        // there for both paths.
        mServiceParam.getDataType = GET_DATA_TYPE.REFRASH;
        // No loading pane appears during preloading, because showLoading touches views that are
        // not yet inflated at that point.
        loadChartData(!shouldPreLoad, mServiceParam.getDataType);
    }

    /**
     * Redraws with the data type last stored in mServiceParam; null data is ignored.
     */
    private IDataChangeObserver mChartObserver = new IDataChangeObserver() {
        @Override
        public void onDataChanged(int DataType, Object data) {
            if (data != null) {
                setChartData(data);
                showKChartData(mServiceParam.getDataType);
            }
        }
    };

    public void getChartData(boolean isShowDialog, final GET_DATA_TYPE dataType) {
        // The timestamp is taken before the request, so a reconnect event within 5000 ms of a
        // started fetch does not start another one.
        lastInitDataTime = System.currentTimeMillis();
        if (isShowDialog) {
            showLoading();
        }
        mServiceChart.getDataList(new ICallBack() {
            @Override
            public void successCallBack(final Object data) {
                // Chart updates are posted to the UI thread. The failure path needs no post
                // because showLoadingError posts its own runnable. The result is dropped while
                // _mActivity is null.
                if (_mActivity == null) {
                    return;
                }
                _mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (data != null) {
                            isHaveData = true;
                            setChartData(data);
                            showKChartData(dataType);
                        }
                    }
                });
            }

            @Override
            public void failCallBack(String errorNo, String errorInfo) {
                isHaveData = false;
                showLoadingError();
            }
        });
    }

    public void getQQQHChartData(boolean isShowDialog) {
        lastInitDataTime = System.currentTimeMillis();
        if (isShowDialog) {
            showLoading();
        }
        mQQQServiceChart.getDataList(new ICallBack() {
            @Override
            public void successCallBack(final Object data) {
                // This success path draws directly, without posting to the UI thread as
                // getChartData does. The data type falls back to REFRASH when mServiceParam is
                // null.
                if (data != null) {
                    isHaveData = true;
                    setChartData(data);
                    GET_DATA_TYPE type = (mServiceParam == null ? GET_DATA_TYPE.REFRASH : mServiceParam
                            .getDataType);
                    showKChartData(type);
                }
            }

            @Override
            public void failCallBack(String errorNo, String errorInfo) {
                isHaveData = false;
                showLoadingError();
            }
        });
    }

    public void setChartData(Object data) {
        mChartData = data;
        // The result is assumed to be a StockDetailChartBean; a different type fails this cast.
        this.stockDetailChartBean = (StockDetailChartBean) data;
        if (mKLineChartView != null) {
            mKLineChartView.setmType(Integer.parseInt(mType));
            mKLineChartView.setChartType(ChartType.VERTICAL_K_DAY);
        }
        // When a result is not a KLineBean, the previous kLineBean stays and is the one drawn.
        if (stockDetailChartBean instanceof KLineBean) {
            kLineBean = (KLineBean) stockDetailChartBean;

        }
        newStockDetailChartBean = stockDetailChartBean;
    }

    public void showKChartData(GET_DATA_TYPE dataType) {
        // With no view or no K-line data, the error pane is shown instead of a chart.
        if (mKLineChartView == null || kLineBean == null) {
            showLoadingErrorPre();
            return;
        }
        mKLineChartView.setKData(kLineBean.getCandleLineDataList(), kLineBean.getMa5DataList(), kLineBean.getMa10DataList(), kLineBean.getMa20DataList(), kLineBean.getMa60DataList(), kLineBean.getTurnovers(), kLineBean.getDates(), dataType);

        // Coordinates must be computed after setKData, because they depend on the visible window
        // the chart view derives from the new data.
        calacCoordinates(kLineBean);
        mKLineChartView.showInterVolumChart(kLineBean);

        try {
            // The current sub-indicator is recalculated for the new data. An exception here is
            // only printed, and loadingFinish still runs so the chart is shown.
            onSwitchTechIndicatrix(mKLineChartView.getmSubViewIndexType());
            mKLineChartView.invalidateAllView();
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadingFinish();

    }

    public void showLoading() {
        // All three pane switches post to mActivity's UI thread, so they can be called from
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

    public void calacCoordinates(StockDetailChartBean chartData) {
        KLineBean detailLineBean = (KLineBean) chartData;
        // The chart view computes its values first. The chosen service then lays out candles for
        // the visible window, from drawCandleIndex over candleShowNums, scaled by the maximum and
        // minimum price and the maximum turnover. The result is handed back to the view.
        mKLineChartView.calacCoordinatesValues(detailLineBean);

        if (isQQQH) {
            mQQQServiceChart.calacCandleChartCoordinatesValues(mKLineChartView.getDrawCandleIndex(), mKLineChartView.getCandleShowNums(), detailLineBean, Float.valueOf(detailLineBean.getYMaxPrice()), Float.valueOf(detailLineBean.getYMinPrice()), Float.valueOf(detailLineBean.getYMaxTurnover()));
        } else {
            mServiceChart.calacCandleChartCoordinatesValues(mKLineChartView.getDrawCandleIndex(), mKLineChartView.getCandleShowNums(), detailLineBean, Float.valueOf(detailLineBean.getYMaxPrice()), Float.valueOf(detailLineBean.getYMinPrice()), Float.valueOf(detailLineBean.getYMaxTurnover()));
        }
        mKLineChartView.setCoordinatesValues(detailLineBean);
    }

    @Override
    public int getEndShowIndex() {
        // Index of the last visible candle. For example, a window starting at 40 with 60 slots
        // ends at 99.
        return mKLineChartView.getDrawCandleIndex() + mKLineChartView.getCandleShowNums() - 1;
    }

    public int getCandleLineNewShowNum() {
        // With 50 candles and 60 slots the result is 49, the last candle. With 300 candles and a
        // window from 240 over 60 slots it is 299, the end of the window.
        int dataLength = ((KLineBean) (stockDetailChartBean)).getCandleLineDataList().size();
        int drawNum = dataLength;
        if (drawNum <= getmKLineChartView().getCandleShowNums()) {
            drawNum = drawNum - 1;
        } else {
            if (drawNum > getmKLineChartView().getCandleShowNums()) {
                drawNum = getmKLineChartView().getDrawCandleIndex() + getmKLineChartView().getCandleShowNums() - 1;
            } else {
                drawNum = 0;
            }
        }
        return drawNum;
    }

    public void candleLineShowIndexMA(StockDetailChartBean bean, int index) {
        KLineBean ksBeans = (KLineBean) bean;
        // cancelTouch is called only when index lies within all four moving-average lists and this
        // fragment itself implements the touch listener.
        if (ksBeans.getMa5DataList().size() > index && ksBeans.getMa10DataList().size() > index && ksBeans.getMa20DataList().size() > index && ksBeans.getMa60DataList().size() > index) {
            if (index >= 0) {
                if (this instanceof CrossLineTouchChangeListener) {
                    ((CrossLineTouchChangeListener) (this)).cancelTouch();
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        // Once the view exists, shouldPreLoad is cleared, so a recreated view fetches through
        // initData instead of replaying the cache.
        if (mKLineChartView != null) {
            shouldPreLoad = false;
        }
        // Refreshes merge into the current data and show no loading pane.
        mServiceParam.getDataType = GET_DATA_TYPE.REFRASH_MERGE;
        loadChartData(false, mServiceParam.getDataType);
    }

    public void loadChartMoreData(boolean isShowDialog) {
        mServiceParam.getDataType = GET_DATA_TYPE.MORE;
        // Both counters grow together. For example, the first call turns 300 and 0 into 600 and
        // 300.
        count += 300;
        lastCount += 300;
        loadChartData(isShowDialog, mServiceParam.getDataType);
    }

    public void loadChartData(boolean isShowDialog, GET_DATA_TYPE dataType) {
        if (isShowDialog) {
            showLoading();
        }

        mServiceParam.setLongitudeNums(5);
        // Counts are written into both parameter objects on every load, whichever service is then
        // called.
        mServiceParam.setCount(count + "");
        mServiceParam.setLastCount(lastCount + "");
        mQQQHServiceParam.setCount(count + "");
        mQQQHServiceParam.setLastCount(lastCount + "");
        if (isQQQH) {
            getQQQHChartData(isShowDialog);
        } else {
            getChartData(isShowDialog, dataType);
        }
    }

    @Override
    public void setTheme() {
        ThemePlan plan = QuotationConfigUtils.getCurrentTheme();
        if (plan != null) {
            try {
                // The parser is closed in finally even if reading the color state list fails;
                // parse and I/O errors are only printed.
                XmlResourceParser xmlParser = getResources().getXml(plan.getRadioTextResourcesId());
                try {
                    ColorStateList.createFromXml(getResources(), xmlParser);
                } finally {
                    xmlParser.close();
                }
                mProgressBar.setIndeterminateDrawable(getResources().getDrawable(plan.getRefreshResourcesId()));

            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFragmentResume() {
        if (needReload) {
            needReload = false;
            onRefresh();
        }

        // Completes the login detour started by the cost button: after a successful login,
        // checkType is reset to 0 and holdings are queried.
        if (checkType == 3) {
            if (AccountInfoUtil.isCapitalLogin(getContext())) {
                checkType = 0;
                queryHoldingData();
            }
        }

        // While a complex-right type other than -1 is active and the button is visible, the cost
        // line and its button are hidden.
        if (mServiceParam != null && mServiceParam.getFqtype() != -1 && tvCostLine.getVisibility() == View.VISIBLE) {
            updateComplexCost(true);
        }
    }

    @Override
    public void onFragmentPause() {
        needReload = true;
    }

    public int getColor() {
        return color_2;
    }

    public void setColor(int color_2) {
        this.color_2 = color_2;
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

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public String getmCode() {
        return mCode;
    }

    public void setmCode(String mCode) {
        this.mCode = mCode;
    }

    public String getmMarket() {
        return mMarket;
    }

    public void setmMarket(String mMarket) {
        this.mMarket = mMarket;
    }

    @Override
    public String getName() {
        return null;
    }

    public String getmType() {
        return mType;
    }

    public void setmType(String mType) {
        this.mType = mType;
    }

    /**
     * greenrobot EventBus delivers this on the main thread. A reconnect 3000 ms after a fetch
     * started is ignored; one 6000 ms after it triggers onRefresh.
     */
    public void onEventMainThread(OnHQPushReconnectEvent event) {
        long mNowTime = System.currentTimeMillis();
        if (mNowTime - lastInitDataTime > 5000) {
            onRefresh();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible again, a merge refresh runs.
        if (!hidden) {
            onRefresh();
        }
    }

    public StockDetailChartServiceParam getServiceParam() {
        return mServiceParam;
    }

    public static DayKChartFragment newInstance(Bundle parm) {
        // A fresh Bundle is always set, so getArguments is non-null; the market values are copied
        // in only when parm is given.
        Bundle args = new Bundle();
        if (parm != null) {
            transferMarketParam(args, parm);
        }
        DayKChartFragment fragment = new DayKChartFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setNewStockDetailChartBean(StockDetailChartBean mNewStockDetailChartBean) {
        this.newStockDetailChartBean = mNewStockDetailChartBean;
    }

    @Override
    public void changeComplexRight(int type) {
        if (mServiceParam != null) {
            // The type is stored even for values with no case below; those values start no reload.
            mServiceParam.setFqtype(type);
            switch (type) {
                // -1 restores the cost line from its saved state and uses service type 2. Types 1
                // and 2 hide the cost line and use service type 6. Each of these reloads with the
                // loading pane.
                case -1:
                    updateComplexCost(false);
                    mServiceParam.setServiceType(2);
                    mServiceParam.getDataType = GET_DATA_TYPE.REFRASH;
                    loadChartData(true, mServiceParam.getDataType);
                    break;
                case 1:
                    updateComplexCost(true);
                    mServiceParam.setServiceType(6);
                    mServiceParam.getDataType = GET_DATA_TYPE.REFRASH;
                    loadChartData(true, mServiceParam.getDataType);
                    break;
                case 2:
                    updateComplexCost(true);
                    mServiceParam.setServiceType(6);
                    mServiceParam.getDataType = GET_DATA_TYPE.REFRASH;
                    loadChartData(true, mServiceParam.getDataType);
                    break;
            }
        }
    }

    private void updateComplexCost(boolean visible) {
        // true hides the line in this chart and on the vertical-event listeners and hides the
        // button. false restores both from isVisibleCostLine and costPrice through updateCostLine.
        if (visible) {
            mKLineChartView.addCostLineView(false, costPrice);
            EventBus.getDefault().post(new CostLineVerticalEvent(false, costPrice));
            tvCostLine.setVisibility(View.GONE);
        } else {
            updateCostLine();
        }
    }

    @Override
    public int getComplexRightType() {
        if (mServiceParam != null) {
            return mServiceParam.getFqtype();
        }
        // -1000 is returned while the parameters do not exist yet, that is before initObject.
        return -1000;
    }

    @Override
    public void onSwitchTechIndicatrix(int indicatrixType) {
        // Called from showKChartData and from the chart view. It waits until the service, the view
        // and the K-line data all exist.
        if (mKLineChartView == null || mServiceChart == null || kLineBean == null) {
            return;
        }

        // Codes 5, 4, 10 and 9 replace the sub chart with MACD, KDJ, RSI or BOLL. Any other code
        // leaves the sub view unchanged.
        switch (indicatrixType) {
            case 5:
                mKLineChartView.setmSubViewIndexType(indicatrixType);
                mKLineChartView.hideView();
                mKLineChartView.hideVolumTitleView();
                mKLineChartView.showMACDChart(mServiceChart.calcMACD(kLineBean));
                break;
            case 4:
                mKLineChartView.setmSubViewIndexType(indicatrixType);
                mKLineChartView.hideView();
                mKLineChartView.hideVolumTitleView();
                mKLineChartView.showKDJChart(mServiceChart.calcKDJ(kLineBean));
                break;
            case 10:
                mKLineChartView.setmSubViewIndexType(indicatrixType);
                mKLineChartView.hideView();
                mKLineChartView.hideVolumTitleView();
                mKLineChartView.showRSIChart(mServiceChart.calcRSI(kLineBean));
                break;
            case 9:
                mKLineChartView.setmSubViewIndexType(indicatrixType);
                mKLineChartView.hideView();
                mKLineChartView.hideVolumTitleView();
                mKLineChartView.showBOLLChart(mServiceChart.calcBOLL(kLineBean, 0, 0));
                break;

        }

    }

    public void onEvent(CostLineEvent event) {
        if (event != null) {
            // The whole cost-line state, including checkType, is taken from the event and then
            // redrawn.
            isVisibleCostLine = event.isDisplay;
            costPrice = event.costPrice;
            checkType = event.checkType;
            updateCostLine();
        }
    }

    public void onEvent(CostLineColorEvent event) {
        if (event != null) {
            // Only for stock types 0 and 9: the button is hidden while pressed. INVISIBLE keeps
            // its layout space, so the chart does not shift.
            if ("0".equals(mType) || "9".equals(mType)) {
                if (event.isPressed) {
                    tvCostLine.setVisibility(View.INVISIBLE);
                } else {
                    tvCostLine.setVisibility(View.VISIBLE);
                }
            }
        }
    }

}
