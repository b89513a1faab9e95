/*
 * Shows one contract's price chart, either intraday and five-day lines or day, week and month
 * candles, together with a list area that switches between bid/ask rows and trade details.
 * onCreateView finds the views, builds the services and their parameter objects, registers the
 * data observers and then sets the request parameters. getChartData stores the service type in the
 * shared mServiceParam, fetches chart data and hands the result to setChartData. It then calls
 * getTodayQuotationData, which fetches one live quote and merges it into the stored data as a last
 * point (setTodayPoint, createPoint) or a last candle (setTodayCandle, createCandle) before
 * calacCoordinates and showChartData draw it. The service type kept in mServiceParam picks the
 * branch in nearly every method, and timeSharingBean or kLineBean must already hold data from
 * setChartData before any merge runs.
 */
package com.jalvirex.android.quotation.fragments.chartfragments;

import android.content.res.ColorStateList;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.obdatro.imaster.utils.DateUtils;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.adapters.DealDetailsAdapter;
import com.jalvirex.android.quotation.adapters.HandicapAdapter;
import com.jalvirex.android.quotation.controllers.NDOContractChartFragmentController;
import com.jalvirex.android.quotation.fragments.BasicStockDetailFragment;
import com.jalvirex.android.quotation.views.ListCanScrollInScrollView;
import com.jalvirex.android.quotation.views.quotationchartviews.SimpleChartView;
import com.jalvirex.aqf.bean.DealDetailsBean;
import com.jalvirex.aqf.bean.KLineBean;
import com.jalvirex.aqf.bean.NDOContractBean;
import com.jalvirex.aqf.bean.QuntationStateBean;
import com.jalvirex.aqf.bean.StockDetailChartBean;
import com.jalvirex.aqf.bean.TimeSharingBean;
import com.jalvirex.aqf.bean.parameter.HandicapDetailsParam;
import com.jalvirex.aqf.bean.parameter.NDOContractDetailChartServiceParam;
import com.jalvirex.aqf.bean.parameter.NDOContractDetailPanKouServiceParam;
import com.jalvirex.aqf.bean.parameter.StockDetailChartServiceParam;
import com.jalvirex.aqf.services.IDataChangeObserver;
import com.jalvirex.aqf.services.NDOContractDealDetailsServiceImp;
import com.jalvirex.aqf.services.NDOContractDetailChartServiceImpl;
import com.jalvirex.aqf.services.NDOContractDetailPanKouServiceImpl;
import com.jalvirex.aqf.services.QuntationStateService;
import com.jalvirex.aqf.utils.NumberUtils;
import com.jalvirex.aqf.utils.QuotationConfigUtils;
import com.jalvirex.quotation_chart.viewbeans.CandleLine;
import com.jalvirex.quotation_chart.viewbeans.Histogram;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

/**
 * 类说明:主力合约分时图 ,K线图
 */
public class NDOContractChartFragment extends BasicStockDetailFragment {

    /**
     * Chart data service; initObject registers mChartObserver on it, so data it pushes takes the
     * same path as a successful getDataList call.
     */
    private NDOContractDetailChartServiceImpl mServiceChart     = null;        // 行情数据Service(异步请求)
    /**
     * Shared chart request parameters; its service type (0 to 4) is read later by setChartData,
     * getTodayQuotationData, setTodayCandle, loadingFinish and calacCoordinates, so getChartData
     * must set it before results arrive.
     */
    private NDOContractDetailChartServiceParam mServiceParam    = null;        // 行情服务参数

    /**
     * Created in initObject with this fragment, and passed as the listener for both radio groups
     * and the chart view in setListeners.
     */
    private NDOContractChartFragmentController mController      = null;        // 控制层

    /**
     * Replaced by a new instance on every bid/ask result in showHandicapDetailsData, never updated
     * in place.
     */
    private HandicapAdapter                    mHandicapAdapter = null;        // 盘口数据适配器
    /**
     * Also rebuilt from scratch on every trade-detail result.
     */
    private DealDetailsAdapter                 mDealDetailsAdapter = null;     // 成交数据数据适配器

    /**
     * Receives the chart type, price or K data and coordinates, and is redrawn through
     * invalidateAllView in showChartData.
     */
    private SimpleChartView                    mSimpleChartView = null;        // 图表控件

    private RadioGroup                         mRadioGroup      = null;        // 分时K线图单选按钮组
    private View                               mRadioChartLine  = null;        // 分时K线图下占位线

    /**
     * showLoading, showLoadingError and loadingFinish switch these layouts so that only one of
     * loading, error or chart is visible at a time.
     */
    private LinearLayout                       mLoading         = null;        // 图表加载进度条
    private LinearLayout                       mLoadingError    = null;        // 图表加载错误布局
    private ProgressBar                        mProgressBar     = null;        // 进度圈

    /**
     * Its observer and the callback in getHandicapDetailsData both end in showHandicapDetailsData.
     */
    private NDOContractDealDetailsServiceImp   mDealDetailsServiceImp = null;   // 委托报价(成交明细)服务
    /**
     * The service type stored here decides which list showHandicapDetailsData fills when a result
     * arrives.
     */
    private HandicapDetailsParam               mDealDetailsParam  = null;       // 委托报价(成交明细)服务 参数

    private LinearLayout                       mHandicapDetailsLL = null;       // 买卖价差与成交明细切换布局
    private RadioGroup                         mHandicapDetailsRg = null;       // 买卖价差与成交明细切换按钮组
    private View                               mRadioHandicapDetailsLine = null;    // 买卖价差与成交明细切换按钮组占位视图
    private ListView                           mHandicapLv = null;              // 盘口（买卖价差）
    private ListCanScrollInScrollView          mDetailsLv = null;               // 成交明细
    
    private NDOContractDetailPanKouServiceParam mPanKouServiceParam = null;     // 主力合约盘口数据服务参数
    /**
     * Supplies the live quote that getTodayQuotationData merges onto the end of the chart data.
     */
    private NDOContractDetailPanKouServiceImpl mPanKouService       = null;     // 主力合约盘口数据service
    
    private String mName = "";                                                  // 股票名称
    /**
     * Read from the "stockCode" argument in initObject; used as the security ID for the chart and
     * live quote requests and as the stock code for the detail request.
     */
    private String mCode = "";                                                  // 股票代码
    private String mMarket = "";                                                // 股票所属市场代码
    /**
     * Fixed to "-3" in initObject and passed through Integer.valueOf to the adapters and to
     * NumberUtils.format, so it must stay a numeric string or those calls throw
     * NumberFormatException.
     */
    private String mType = "";                                                  // 股票类型
    /**
     * createPoint appends a live point only when the stored price count differs from this value.
     */
    private int timePointNum;                                                   // 分时数据点数
    /**
     * Set by setChartData only when the result is a TimeSharingBean, then extended in place by
     * createPoint.
     */
    private TimeSharingBean timeSharingBean;                                    // 分时数据对象
    /**
     * Set by setChartData only when the result is a KLineBean; setTodayCandle and createCandle
     * edit its lists in place.
     */
    private KLineBean kLineBean;                                                // k线数据对象

    /**
     * 数据变化监听器(数据变化后,刷新UI,显示最新数据)
     */
    private IDataChangeObserver mChartObserver = new IDataChangeObserver() {

        // Data pushed by the chart service is stored and merged with a live quote, as in the
        // getChartData callback, but without the null check.
        @Override
        public void onDataChanged(int serviceType, Object objData) {
            // A null push leaves both stored beans unchanged, because the cast accepts null and
            // neither instanceof test matches.
            setChartData(objData);
            getTodayQuotationData();
        }
    };
    
    /**
     * 委托报价(成交明细)数据监听
     */
    private IDataChangeObserver mDealDetailsObserver = new IDataChangeObserver() {
        
        // Pushed detail data is shown as whatever service type mDealDetailsParam holds at that
        // moment.
        @Override
        public void onDataChanged(int serviceType, Object data) {
            showHandicapDetailsData(data);
        }
    }; 

    /**
     * Last chart result as received; setChartData also copies it into timeSharingBean or
     * kLineBean.
     */
    private StockDetailChartBean stockDetailChartBean;          // 股票的走势对象


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout parameters of the root element are not applied
        // against the container.
        View rootView = inflater.inflate(R.layout.fragment_ndo_contract_chart_layout, null);
        // Order matters: initData uses the params and services made in initObject, and
        // setListeners needs the controller and the views found here.
        findViews(rootView);
        initObject();
        initViews();
        initData();
        setListeners();
        setTheme();
        ((RadioButton) mRadioGroup.findViewById(R.id.fragment_ndo_contract_chart_radio_fenshi)).setChecked(true); // 默认显示分时图
        ((RadioButton) mHandicapDetailsRg.findViewById(R.id.fragment_ndo_contract_chart_handicap_rb)).setChecked(true); // 默认显示买卖价差
        // 表示Fragment已被创建
        isOnCreated = true;
        // isOnCreated is set just before returning, after every view and service exists.
        return rootView;
    }

    /**
     * Left empty; the views are set up in findViews and in the code after the setup calls in
     * onCreateView.
     */
    @Override
    protected void initViews() {
    }

    /**
     * 初始化页面，做一些Service，Controller、Adapter之类的工具初始化
     */
    private void initObject() {
        // 主力合约盘口数据服务参数
        mPanKouServiceParam = new NDOContractDetailPanKouServiceParam();
        // 主力合约盘口数据service
        mPanKouService = new NDOContractDetailPanKouServiceImpl(mActivity);
        
        // Holds the security ID, grid counts, service type and K counts that initData and
        // getChartData fill in.
        mServiceParam = new NDOContractDetailChartServiceParam();
        mServiceChart = new NDOContractDetailChartServiceImpl(mActivity);
        // Registration happens once here, so pushed chart data reaches mChartObserver for the
        // whole life of the fragment.
        mServiceChart.registDataObserver(mChartObserver);

        // The controller gets this fragment and serves as the listener registered in setListeners.
        mController = new NDOContractChartFragmentController(this, mActivity);
        // getArguments() returns null when no arguments were set, which would throw here; a
        // missing "stockCode" key leaves mCode null.
        mCode = getArguments().getString("stockCode");
        // This value is later parsed as an int for adapters and price formatting.
        mType = "-3";
        
        mDealDetailsServiceImp = new NDOContractDealDetailsServiceImp(mActivity);
        mDealDetailsParam = new HandicapDetailsParam();
        // Pushed detail data goes to mDealDetailsObserver and on to showHandicapDetailsData.
        mDealDetailsServiceImp.registDataObserver(mDealDetailsObserver);
    }

    /**
     * 初始化页面上的控件
     */
    @Override
    protected void findViews(View rootView) {
        // Chart type buttons; onCreateView checks the intraday button by default after the
        // listeners are set.
        mRadioGroup = (RadioGroup) rootView.findViewById(R.id.fragment_ndo_contract_chart_radiogroup);
        mRadioChartLine = rootView.findViewById(R.id.fragment_ndo_contract_chart_radio_line);//占位线

        // Cast to SimpleChartView, so the layout id must refer to that view class.
        mSimpleChartView = (SimpleChartView) rootView.findViewById(R.id.fragment_ndo_contract_chart_chartview);
        mLoading = (LinearLayout) rootView.findViewById(R.id.fragment_ndo_contract_chart_chartlayout_loading);
        mLoadingError = (LinearLayout) rootView.findViewById(R.id.fragment_ndo_contract_chart_chartlayout_loading_error);
        mProgressBar = (ProgressBar) rootView.findViewById(R.id.fragment_ndo_contract_chart_progressbar);

        // 成交明细部分
        mHandicapDetailsLL          = (LinearLayout) rootView.findViewById(R.id.fragment_ndo_contract_chart_handicap_details_ll); // 买卖价差与成交明细切换布局
        // Switches the lower list between bid/ask rows and trade details; onCreateView checks the
        // bid/ask button by default.
        mHandicapDetailsRg          = (RadioGroup) rootView.findViewById(R.id.fragment_ndo_contract_chart_handicap_details_rg);    // 买卖价差与成交明细切换按钮组
        mRadioHandicapDetailsLine   = rootView.findViewById(R.id.fragment_ndo_contract_chart_handicap_details_line);            // 买卖价差与成交明细切换按钮组占位视图
        mHandicapLv                 = (ListView) rootView.findViewById(R.id.fragment_ndo_contract_chart_handicap_lv);               // 买卖价差
        // Trade details use ListCanScrollInScrollView, while bid/ask rows use a plain ListView.
        mDetailsLv                  = (ListCanScrollInScrollView) rootView.findViewById(R.id.fragment_ndo_contract_chart_details_lv); // 成交明细
    }

    /**
     * 根据涨跌变换当前页控件文字和背景色
     * @param color 根据color判断股票涨跌颜色
     */
    @Override
    public void changeColor(int color) {
        // Defaults used when color matches none of the three configured colors: the blue
        // background drawable with the red text selector, as the names stand.
        int theme_blue_select_color = R.drawable.theme_blue_selector_radiobutton_threeline_bg;
        int theme_blue_select_textcolor = R.drawable.theme_red_selector_radiobutton_textcolor;

        // Color.parseColor throws IllegalArgumentException on an unparsable config string, and
        // that exception is not caught below.
        int upColor = Color.parseColor(QuotationConfigUtils.sPriceUpColor);
        int downColor = Color.parseColor(QuotationConfigUtils.sPriceDownColor);
        int norColor = Color.parseColor(QuotationConfigUtils.sPriceNorColor);
        // Checked in order up, down, neutral; color 0 counts as neutral, so a zero color gets the
        // gray drawables.
        if (color == upColor) {
            theme_blue_select_color = R.drawable.theme_red_selector_radiobutton_threeline_bg;
            theme_blue_select_textcolor = R.drawable.theme_red_selector_radiobutton_textcolor;
        } else if (color == downColor) {
            theme_blue_select_color = R.drawable.theme_green_selector_radiobutton_threeline_bg;
            theme_blue_select_textcolor = R.drawable.theme_green_selector_radiobutton_textcolor;
        } else if (color == norColor || color == 0) {
            theme_blue_select_color = R.drawable.theme_gray_selector_radiobutton_threeline_bg;
            theme_blue_select_textcolor = R.drawable.theme_gray_selector_radiobutton_textcolor;
        }

        try {
            // The chosen text resource is read as XML and turned into a ColorStateList, so its
            // checked and unchecked text colors follow the button state.
            XmlResourceParser parser = getResources().getXml(theme_blue_select_textcolor);
            ColorStateList colors = ColorStateList.createFromXml(getResources(), parser);
            parser.close();

            // 控制分时K线的颜色
            ((RadioButton) mRadioGroup.findViewById(R.id.fragment_ndo_contract_chart_radio_fenshi)).setBackgroundResource(theme_blue_select_color);//当前页背景色
            ((RadioButton) mRadioGroup.findViewById(R.id.fragment_ndo_contract_chart_radio_fenshi)).setTextColor(colors);//当前页文字颜色

            ((RadioButton) mRadioGroup.findViewById(R.id.fragment_ndo_contract_chart_radio_five_fenshi)).setBackgroundResource(theme_blue_select_color);//当前页背景色
            ((RadioButton) mRadioGroup.findViewById(R.id.fragment_ndo_contract_chart_radio_five_fenshi)).setTextColor(colors);//当前页文字颜色

            ((RadioButton) mRadioGroup.findViewById(R.id.fragment_ndo_contract_chart_radio_dayk)).setBackgroundResource(theme_blue_select_color);//当前页背景色
            ((RadioButton) mRadioGroup.findViewById(R.id.fragment_ndo_contract_chart_radio_dayk)).setTextColor(colors);//当前页文字颜色

            ((RadioButton) mRadioGroup.findViewById(R.id.fragment_ndo_contract_chart_radio_weekk)).setBackgroundResource(theme_blue_select_color);//当前页背景色
            ((RadioButton) mRadioGroup.findViewById(R.id.fragment_ndo_contract_chart_radio_weekk)).setTextColor(colors);//当前页文字颜色

            ((RadioButton) mRadioGroup.findViewById(R.id.fragment_ndo_contract_chart_radio_monthk)).setBackgroundResource(theme_blue_select_color);//当前页背景色
            ((RadioButton) mRadioGroup.findViewById(R.id.fragment_ndo_contract_chart_radio_monthk)).setTextColor(colors);//当前页文字颜色

            // 买卖价差/成交明细切换部分
            ((RadioButton) mHandicapDetailsRg.findViewById(R.id.fragment_ndo_contract_chart_handicap_rb)).setBackgroundResource(theme_blue_select_color);//当前页背景色
            ((RadioButton) mHandicapDetailsRg.findViewById(R.id.fragment_ndo_contract_chart_handicap_rb)).setTextColor(colors);//当前页文字颜色

            ((RadioButton) mHandicapDetailsRg.findViewById(R.id.fragment_ndo_contract_chart_details_rb)).setBackgroundResource(theme_blue_select_color);//当前页背景色
            ((RadioButton) mHandicapDetailsRg.findViewById(R.id.fragment_ndo_contract_chart_details_rb)).setTextColor(colors);//当前页文字颜色

            // The underline view below the chart buttons gets the same background drawable as the
            // buttons.
            mRadioChartLine.setBackgroundResource(theme_blue_select_color);
        } catch (XmlPullParserException e) {
            // Parse and IO errors are only logged; buttons that were not reached keep their
            // previous styling.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        // The live quote and chart parameters both take mCode, so initObject must already have
        // read it.
        mPanKouServiceParam.setSecurityID(mCode);
        mPanKouService.setNDOContractDetailPanKouParam(mPanKouServiceParam);
        
        mServiceParam.setSecurityID(mCode);
        // 初始化服务请求参数
        mServiceParam.setLatitudeNums(5);
        // The service keeps this parameter object, so later setters in getChartData reach it
        // without calling setDetailParam again.
        mServiceChart.setDetailParam(mServiceParam);
        
    }
    
    /**
     * 获取委托报价(成交明细)数据
     * @param serviceType 0：买卖价差 2:成交明细
     */
    public void getHandicapDetailsData(final int serviceType) {
        // The type is stored in the shared param, and showHandicapDetailsData reads it when the
        // result arrives, so the result is shown as the most recently requested type.
        mDealDetailsParam.setServiceType(serviceType);
        mDealDetailsParam.setStockCode(mCode);
        mDealDetailsServiceImp.setDetailParam(mDealDetailsParam);
        
        // On failure nothing changes and the lists keep their previous adapters.
        mDealDetailsServiceImp.getDataList(new ICallBack() {
            
            @Override
            public void successCallBack(Object obj) {
                showHandicapDetailsData(obj);
            }
            
            @Override
            public void failCallBack(String msg, String response) {
            }
        }); 
    }
    
    /**
     * 显示委托报价(成交明细)数据
     * @param data 委托报价(成交明细)数据
     */
    private void showHandicapDetailsData(Object data) {
        // Null data is ignored; any non-null object that is not a DealDetailsBean throws
        // ClassCastException on the cast below.
        if (data != null) {
            DealDetailsBean dealDetailsBean = (DealDetailsBean) data;
            if (dealDetailsBean != null) {
                // Only types 0 and 2 are handled; any other type leaves both lists untouched.
                switch (mDealDetailsParam.getServiceType()) {
                case 0:    // 买卖价差
                    mHandicapAdapter = null;
                    // A fresh adapter is built each time, filled from the bean and then set on the
                    // list, which replaces the earlier rows.
                    mHandicapAdapter = new HandicapAdapter(mActivity, R.layout.handicap_item);
                    mHandicapAdapter.getAmountList().clear();
                    mHandicapAdapter.getPriceList().clear();
                    // The adapter's type comes from mType, so it follows the fixed value set in
                    // initObject.
                    mHandicapAdapter.setType(Integer.valueOf(mType));
                    // The previous close is given to the adapter along with the rows.
                    mHandicapAdapter.setYesterdayPrice(dealDetailsBean.getYesterdayPrice());   // 设置昨收
                    mHandicapAdapter.getAmountList().addAll(dealDetailsBean.getDealAmountList());
                    mHandicapAdapter.getPriceList().addAll(dealDetailsBean.getDealPriceList());
                    mHandicapLv.setAdapter(mHandicapAdapter);
                    break;
                case 2:     // 成交明细
                    mDealDetailsAdapter = null;
                    // Trade details fill four parallel lists: price, mark, hand amount and time,
                    // all added in the same order from the bean.
                    mDealDetailsAdapter = new DealDetailsAdapter(mActivity);
                    mDealDetailsAdapter.getDealPriceList().clear();
                    mDealDetailsAdapter.getDealMarkList().clear();
                    mDealDetailsAdapter.getDealHandAmountList().clear();
                    mDealDetailsAdapter.getDealTimeList().clear();
                    mDealDetailsAdapter.setType(Integer.valueOf(mType));
                    mDealDetailsAdapter.setYesterdayPrice(dealDetailsBean.getYesterdayPrice());
                    mDealDetailsAdapter.getDealPriceList().addAll(dealDetailsBean.getDealPriceList());
                    mDealDetailsAdapter.getDealMarkList().addAll(dealDetailsBean.getDealMarkList());
                    mDealDetailsAdapter.getDealHandAmountList().addAll(dealDetailsBean.getDealHandAmountList());
                    mDealDetailsAdapter.getDealTimeList().addAll(dealDetailsBean.getDealTimeList());
                    // Attaching the adapter to the list replaces what the list showed before.
                    mDetailsLv.setAdapter(mDealDetailsAdapter);
                    break;
                }
            }
        }
    }

    /**
     * 获取图表数据(新服务)
     * @param serviceType 0:分时 1:五日 2:日线 3:周线 4:月线
     */
    public void getChartData(int serviceType) {
        // Types 0 and 2 to 4 set LongitudeNums to 5 and type 1 sets 6; the three K types also ask
        // for count "100" with last count "0"; an unknown type keeps the earlier values.
        mServiceParam.setServiceType(serviceType);
        switch (serviceType) {
            case 0:// 闪电图
                mServiceParam.setLongitudeNums(5);
                break;
            case 1:// 五日图
                mServiceParam.setLongitudeNums(6);
                break;
            case 2:// 日K线
                mServiceParam.setCount("100");
                mServiceParam.setLastCount("0");
                mServiceParam.setLongitudeNums(5);
                break;
            case 3:// 周K线
                mServiceParam.setCount("100");
                mServiceParam.setLastCount("0");
                mServiceParam.setLongitudeNums(5);
                break;
            case 4:// 月K线
                mServiceParam.setCount("100");
                mServiceParam.setLastCount("0");
                mServiceParam.setLongitudeNums(5);
                break;
        }

        // Chart and lists are hidden behind the loading layout until loadingFinish or
        // showLoadingError runs.
        showLoading();

        // A null success result skips the merge, so the loading layout stays shown.
        mServiceChart.getDataList(new ICallBack() {
            @Override
            public void successCallBack(Object obj) {
                if (obj != null) {
                    setChartData(obj);
                    getTodayQuotationData();
                }
            }

            @Override
            public void failCallBack(String msg, String response) {
                // A failed chart fetch shows only the error layout.
                showLoadingError();
            }
        });
    }

    /**
     * 设置图表数据
     */
    public void setChartData(Object obj) {
        // Any non-null result that is not a StockDetailChartBean throws ClassCastException here.
        stockDetailChartBean = (StockDetailChartBean) obj;

        // Type 1 has no case, so the chart type keeps whatever an earlier call set.
        switch (mServiceParam.getServiceType()) {
            case 0:// 闪电图
                mSimpleChartView.setChartType(SimpleChartView.ChartType.AB_ONE_DAY);
                break;
            case 2:// 日K线
                mSimpleChartView.setChartType(SimpleChartView.ChartType.VERTICAL_K_DAY);
                break;
            case 3:// 周K线
                mSimpleChartView.setChartType(SimpleChartView.ChartType.VERTICAL_K_WEEK);
                break;
            case 4:// 月K线
                mSimpleChartView.setChartType(SimpleChartView.ChartType.VERTICAL_K_MONTH);
                break;
        }

        // Only the bean matching the result class is replaced; the other keeps its earlier data.
        if (stockDetailChartBean instanceof TimeSharingBean) {
            timeSharingBean = (TimeSharingBean) stockDetailChartBean;
        } else if (stockDetailChartBean instanceof KLineBean) {
            kLineBean = (KLineBean) stockDetailChartBean;
        }
    }

    /**
     * 此接口为了获取实时的数据 拼接到K 线和 分时数据的最后一位去
     */
    private void getTodayQuotationData() {
        // The live quote response decides how the latest values are merged into the stored chart
        // data.
        mPanKouService.getDataList(1, new ICallBack() {

            @Override
            public void successCallBack(Object obj) {
                // Types 0 and 1 are line charts and take a point; types 2 to 4 take a candle.
                if (mServiceParam.getServiceType() == 0 || mServiceParam.getServiceType() == 1) {
                    // 分时处理
                    setTodayPoint(obj);
                } else {
                    // K线处理
                    setTodayCandle(obj);
                }

            }

            @Override
            public void failCallBack(String msg, String response) {
                // With no cached list for the current type the error layout is shown; otherwise an
                // empty list is merged, which redraws the stored data with no live values.
                if (null == mServiceChart.getCachList(mServiceParam.getServiceType())) {
                    showLoadingError();
                } else {
                    if (mServiceParam.getServiceType() == 0 || mServiceParam.getServiceType() == 1) {
                        // 分时处理
                        List<NDOContractBean> nDOContractBeanList = new ArrayList<NDOContractBean>();
                        // With an empty list setTodayPoint skips createPoint but still sets the
                        // price data and draws.
                        setTodayPoint(nDOContractBeanList);
                    } else {
                        // 处理K线
                        List<NDOContractBean> nDOContractBeanList = new ArrayList<NDOContractBean>();
                        // With an empty list setTodayCandle skips all removals and goes straight
                        // to redrawing the stored K data.
                        setTodayCandle(nDOContractBeanList);
                    }
                }

            }
        });
    }

    /**
     * Adds the first live quote as a point to the line data, then hands timeSharingBean to the
     * chart and draws; calacCoordinates runs here and again inside showChartData.
     */
    private void setTodayPoint(Object obj) {
        // Unchecked cast; the callback result must be an ArrayList of NDOContractBean.
        List<NDOContractBean> nDOContractBeanList = (ArrayList<NDOContractBean>) obj;
        if (nDOContractBeanList.size() > 0) {
            NDOContractBean nDOContractBean = nDOContractBeanList.get(0);
            // The map keys are the field codes labelled on each line, and createPoint reads them
            // back through getValue.
            Map<String, String> setPriceMap = new HashMap<String, String>();
            setPriceMap.put("10", String.valueOf(nDOContractBean.getHigh()));// 最高
            setPriceMap.put("17", String.valueOf(nDOContractBean.getAveragePrice()));// 均价
            setPriceMap.put("11", String.valueOf(nDOContractBean.getLow()));// 最低
            setPriceMap.put("20", nDOContractBean.getCurrentVolume()); // 现量
            setPriceMap.put("2", String.valueOf(nDOContractBean.getCurrentPrice()));// 现价
            setPriceMap.put("12", String.valueOf(nDOContractBean.getClose()));// 昨收

            createPoint(setPriceMap);
        }
        // timeSharingBean must already be set by a setChartData call with a TimeSharingBean, or
        // this path throws NullPointerException in calacCoordinates.
        mSimpleChartView.setPriceData(timeSharingBean);
            calacCoordinates();
            showChartData();

    }

    /**
     * Merges the first live quote into kLineBean as its last candle, in a different way per K
     * type, and redraws the stored lists when no quote came back.
     */
    private void setTodayCandle(Object obj) {
        // 先删除实时点值
        if (kLineBean.getCandleLineDataList().size() > 0 && ((List) obj).size() > 0) {
            kLineBean.getDates().remove(kLineBean.getDates().size() - 1);
            kLineBean.getCandleLineDataList().remove(kLineBean.getCandleLineDataList().size() - 1);// k线图
            kLineBean.getTurnovers().remove(kLineBean.getTurnovers().size() - 1); // 柱形图
        }

        List<NDOContractBean> nDOContractBeanList = (ArrayList<NDOContractBean>) obj;
        if (nDOContractBeanList.size() > 0) {
            NDOContractBean nDOContractBean = nDOContractBeanList.get(0);
            // Keys "20" and "6" both take the current volume, and candle building reads "6".
            Map<String, String> setPriceMap = new HashMap<String, String>();
            setPriceMap.put("10", String.valueOf(nDOContractBean.getHigh()));// 最高
            setPriceMap.put("11", String.valueOf(nDOContractBean.getLow()));// 最低
            setPriceMap.put("20", nDOContractBean.getCurrentVolume()); // 现量
            setPriceMap.put("2", String.valueOf(nDOContractBean.getCurrentPrice()));// 现价
            setPriceMap.put("12", String.valueOf(nDOContractBean.getClose()));// 昨收
            setPriceMap.put("9", String.valueOf(nDOContractBean.getOpen())); // 今开
            setPriceMap.put("6", nDOContractBean.getCurrentVolume()); // 成交量

            // Types 0 and 1 add no candle in this switch.
            switch (mServiceParam.getServiceType()) {
                case 0:
                case 1:
                    break;
                case 2:// 日
                    // Day charts take the live candle as built by createCandle, with no merge into
                    // the previous candle.
                    createCandle(setPriceMap);
                    break;
                case 3:// 周
                case 4:// 月
                    // isSame is compared as the string "false"; on that value the quote starts a
                    // new period and its candle is appended after trimming.
                    if ("false".equals(kLineBean.isSame())) {  
                        // 实时的数据和现有的K线数据不是同一个日线的数据  需要把集合的第一个数据 移除，在拼接
                        // 最后一根线
                        if (kLineBean.getDates().size() == 61) {
                            kLineBean.getDates().remove(0);
                            kLineBean.getCandleLineDataList().remove(0);
                            kLineBean.getTurnovers().remove(0);
                            //k线中的的均线也要做移除格式化
                            kLineBean.getMa5DataList().remove(0);//五日线
                            kLineBean.getMa10DataList().remove(0);//十日线
                            kLineBean.getMa20DataList().remove(0);//二十日线
                            kLineBean.getMa60DataList().remove(0);//六十日线
                        }
                        createCandle(setPriceMap);
                    } else {
                        // The same period continues, so the live values are folded into the
                        // current last candle rather than starting a new one.
                        float highPrice = Float.valueOf(getValue("10", setPriceMap));// 最高
                        float bottomPrice = Float.valueOf(getValue("11", setPriceMap));// 最低
                        float turnover = Float.valueOf(getValue("6", setPriceMap));
                        if (kLineBean.getCandleLineDataList().size() > 0) {
                            // The candle read here is the one left at the end after the removal at
                            // the top of this method.
                            CandleLine.CandleLineBean candleLineBean = kLineBean.getCandleLineDataList().get(kLineBean.getCandleLineDataList().size() - 1);
                            // The merged candle keeps the open of the stored candle.
                            setPriceMap.put("9", String.valueOf(candleLineBean.getOpenPrice())); // 今开
                            // Stores the current price again as a float string, for example "10"
                            // becomes "10.0".
                            setPriceMap.put("2", String.valueOf(Float.valueOf(getValue("2", setPriceMap))));// 现价

                            // Merging keeps the wider range and adds volume: stored high 10.5, low
                            // 9.8, volume 1000 with live high 10.7, low 9.9, volume 200 gives
                            // 10.7, 9.8 and 1200.
                            float newHighPrice = highPrice > candleLineBean.getHeightPrice() ? highPrice : candleLineBean.getHeightPrice(); // 最高
                            float newLowPrice = bottomPrice < candleLineBean.getLowPrice() ? bottomPrice : candleLineBean.getLowPrice();   // 最低

                            setPriceMap.put("10", String.valueOf(newHighPrice));
                            setPriceMap.put("11", String.valueOf(newLowPrice));
                            setPriceMap.put("6", String.valueOf(turnover + candleLineBean.getTurnover()));
                            // The stored candle is removed so the merged candle built by
                            // createCandle replaces it.
                            kLineBean.getDates().remove(kLineBean.getDates().size() - 1);
                            kLineBean.getCandleLineDataList().remove(kLineBean.getCandleLineDataList().size() - 1);// k线图 
                            kLineBean.getTurnovers().remove(kLineBean.getTurnovers().size() -1); // 柱形图
                        }
                        createCandle(setPriceMap);
                        // createCandle returns before its callback appends, so these removals run
                        // first and drop the second-to-last entry of each average list; only the
                        // five-day list size is checked.
                        if (kLineBean.getMa5DataList().size() > 2) {
                            kLineBean.getMa5DataList().remove(kLineBean.getMa5DataList().size() - 2); // 五日线
                            kLineBean.getMa10DataList().remove(kLineBean.getMa10DataList().size() - 2); // 十日线
                            kLineBean.getMa20DataList().remove(kLineBean.getMa20DataList().size() - 2); // 二十日线
                            kLineBean.getMa60DataList().remove(kLineBean.getMa60DataList().size() - 2); // 六十日线
                        }
                    }
                    break;
            }
        } else {
            // No live quote: the stored K lists are drawn as they are.
            mSimpleChartView.setKData(kLineBean.getCandleLineDataList(), kLineBean.getMa5DataList(), kLineBean.getMa10DataList(), kLineBean.getMa20DataList(), kLineBean.getMa60DataList(), kLineBean.getTurnovers(), kLineBean.getDates());
            showChartData();
        }
    }

    /**
     * Appends the live quote as one more point only when some prices already exist and their count
     * differs from timePointNum.
     */
    private void createPoint(Map<String, String> setPriceMap) {
        if (timeSharingBean.getPrices().size() > 0) {
            if (timeSharingBean.getPrices().size() != timePointNum) {
                Histogram.HistogramBean histogramBean = new Histogram.HistogramBean();
                // The volume bar's up/down value is current price minus the last stored price, for
                // example 10.2 minus 10.0 gives 0.2.
                histogramBean.setIsUp((Float.valueOf(getValue("2", setPriceMap))) - (Float.valueOf(timeSharingBean.getPrices().get(timeSharingBean.getPrices().size() - 1))));
                histogramBean.setTurnover(Float.valueOf(getValue("20", setPriceMap)));
                timeSharingBean.getTurnovers().add(histogramBean);
                // The point's date is the string DateUtils.getDateString gives for pattern
                // yyyyMMdd.
                timeSharingBean.getDates().add(DateUtils.getDateString("yyyyMMdd"));
                timeSharingBean.getPrices().add(getValue("2", setPriceMap));
                // The average is parsed and written back as a float string; a missing "17" gives
                // "0.0".
                timeSharingBean.getAverages().add(Float.valueOf(getValue("17", setPriceMap)) + "");
            }
        }

    }

    /**
     * Asks QuntationStateService for the quotation time, then in the callback builds a candle from
     * the map, appends it with that time as its date, updates the four moving averages and draws.
     */
    private void createCandle(final Map setCandleMap) {
        new QuntationStateService(mActivity).getQutationTime(new ICallBack() {
            @Override
            public void successCallBack(Object obj) {
                // Unchecked cast; the result must be an ArrayList of QuntationStateBean.
                ArrayList<QuntationStateBean> l = (ArrayList<QuntationStateBean>) obj;
                // An empty result appends nothing but still draws the stored K data.
                if (l.size() > 0) {
                    QuntationStateBean QuntationStateBean = l.get(0);
                    String quntationTime = QuntationStateBean.getQuntationTime();

                    CandleLine.CandleLineBean candleLineBean = new CandleLine.CandleLineBean();
                    // When the open is 0 all four prices come from key "12": for example open 0
                    // and "12" equal to 9.5 gives a flat candle at 9.5.
                    if (Float.valueOf(getValue("9", setCandleMap)) == 0) {
                        candleLineBean.setClosePrice(Float.valueOf(getValue("12", setCandleMap))); // 收盘
                        candleLineBean.setOpenPrice(Float.valueOf(getValue("12", setCandleMap))); // 开盘
                        candleLineBean.setHeightPrice(Float.valueOf(getValue("12", setCandleMap))); // 最高
                        candleLineBean.setLowPrice(Float.valueOf(getValue("12", setCandleMap))); // 最低
                    } else {
                        candleLineBean.setClosePrice(Float.valueOf(getValue("2", setCandleMap))); // 收盘
                        candleLineBean.setOpenPrice(Float.valueOf(getValue("9", setCandleMap))); // 开盘
                        candleLineBean.setHeightPrice(Float.valueOf(getValue("10", setCandleMap))); // 最高
                        candleLineBean.setLowPrice(Float.valueOf(getValue("11", setCandleMap))); // 最低
                    }

                    // Key "6" holds the volume set by setTodayCandle, or the merged sum in the
                    // same-period case.
                    candleLineBean.setTurnover(Float.valueOf(getValue("6", setCandleMap))); // 总手
                    kLineBean.getCandleLineDataList().add(candleLineBean);
                    kLineBean.getDates().add(quntationTime);

                    Histogram.HistogramBean histogramBean = new Histogram.HistogramBean();
                    // The volume bar's direction is current price minus open, for example 10.4
                    // minus 10.0 gives 0.4.
                    histogramBean.setIsUp((Float.valueOf(getValue("2", setCandleMap))) - (Float.valueOf(getValue("9", setCandleMap))));
                    histogramBean.setTurnover(Float.valueOf(getValue("6", setCandleMap)));   // 成交量
                    kLineBean.getTurnovers().add(histogramBean);

                    // The average lists are cast to ArrayList, so kLineBean must return that list
                    // class or this throws ClassCastException.
                    ArrayList<String> ma5List = (ArrayList<String>) kLineBean.getMa5DataList();
                    ArrayList<String> ma10List = (ArrayList<String>) kLineBean.getMa10DataList();
                    ArrayList<String> ma20List = (ArrayList<String>) kLineBean.getMa20DataList();
                    ArrayList<String> ma60List = (ArrayList<String>) kLineBean.getMa60DataList();


                    // Each average list has its last entry replaced by that entry plus price
                    // divided by N, for example last five-day value 10.0 and price 10.5 give 10.0
                    // + 2.1 = 12.1; an empty list takes price divided by N.
                    float fiveAverage = 0;
                    if (ma5List.size() > 0) {
                        fiveAverage = Float.valueOf(ma5List.get(ma5List.size() - 1)) + Float.valueOf(getValue("2", setCandleMap)) / 5;
                        ma5List.remove(ma5List.size() - 1);
                    } else {
                        fiveAverage = Float.valueOf(getValue("2", setCandleMap)) / 5;
                    }

                    // The average is formatted with NumberUtils.format using mType, then turned
                    // into a string.
                    ma5List.add(NumberUtils.format(fiveAverage, Integer.valueOf(mType)) + "");

                    float tenAverage = 0;
                    if (ma10List.size() > 0) {
                        tenAverage = Float.valueOf(ma10List.get(ma10List.size() - 1)) + Float.valueOf(getValue("2", setCandleMap)) / 10;
                        ma10List.remove(ma10List.size() - 1);
                    } else {
                        tenAverage = Float.valueOf(getValue("2", setCandleMap)) / 10;
                    }
                    ma10List.add(
                            NumberUtils.format(tenAverage, Integer.valueOf(mType)) + "");

                    float twentyAverage = 0;
                    if (ma20List.size() > 0) {
                        twentyAverage = Float.valueOf(ma20List.get(ma20List.size() - 1)) + Float.valueOf(getValue("2", setCandleMap)) / 20;
                        ma20List.remove(ma20List.size() - 1);
                    } else {
                        twentyAverage = Float.valueOf(
                                getValue("2", setCandleMap)) / 20;
                    }
                    ma20List.add(NumberUtils.format(twentyAverage, Integer.valueOf(mType)) + "");

                    float sixtyAverage = 0;
                    if (ma60List.size() > 0) {
                        sixtyAverage = Float.valueOf(ma60List.get(ma60List.size() - 1)) + Float.valueOf(getValue("2", setCandleMap)) / 60;
                        ma60List.remove(ma60List.size() - 1);
                    } else {
                        sixtyAverage = Float.valueOf(getValue("2", setCandleMap)) / 60;
                    }
                    ma60List.add(NumberUtils.format(sixtyAverage, Integer.valueOf(mType)) + "");
                }
                // Candles, averages, turnovers and dates are handed to the chart together, so they
                // are drawn in matching order.
                mSimpleChartView.setKData(kLineBean.getCandleLineDataList(), kLineBean.getMa5DataList(), kLineBean.getMa10DataList(), kLineBean.getMa20DataList(), kLineBean.getMa60DataList(), kLineBean.getTurnovers(), kLineBean.getDates());
                calacCoordinates();
                showChartData();
            }

            @Override
            public void failCallBack(String errorCode, String errorInfo) {
                // If the time request fails no candle is added; the stored data is drawn, and
                // showChartData still computes coordinates.
                mSimpleChartView.setKData(kLineBean.getCandleLineDataList(), kLineBean.getMa5DataList(), kLineBean.getMa10DataList(), kLineBean.getMa20DataList(), kLineBean.getMa60DataList(), kLineBean.getTurnovers(), kLineBean.getDates());
                showChartData();
            }
        });
    }

    /**
     * Missing keys turn into the string "null" through concatenation, so absent or empty values
     * come back as "0", for example a map without "17" gives "0".
     */
    private String getValue(String key, Map map) {
        String value = map.get(key) + "";
        if ("null".equals(value) || value == null || "".equals(value)) {
            value = "0";
        }
        return value;
    }

    /**
     *显示页面上的图表
     */
    public void showChartData() {
        // Coordinates are computed before the redraw, and loadingFinish then shows the chart in
        // place of the loading or error layout.
        calacCoordinates();
        mSimpleChartView.invalidateAllView();
        loadingFinish();
    }


    /**
     * 为当前页面所有的控件注册监听器
     */
    @Override
    protected void setListeners() {
        // 图表类型切换监听
        registerListener(10066321, mRadioGroup, mController);
        // 买卖价差与成交明细切换监听
        registerListener(10066321, mHandicapDetailsRg, mController);
        // 设置图表监听
        registerListener(7974913, mSimpleChartView, mController);
    }

    /**
     * 设置页面上的图标是否显示
     */
    private void showLoading() {
        // Hiding the chart and list during a fetch keeps stale data from showing under the loading
        // layout.
        mSimpleChartView.setVisibility(View.GONE);
        mLoadingError.setVisibility(View.GONE);
        mHandicapDetailsLL.setVisibility(View.GONE);
        mLoading.setVisibility(View.VISIBLE);
    }

    /**
     * 当加载失败后设置页面显示   只显示错误页面信息
     */
    private void showLoadingError() {
        // Only the error layout stays visible after a failure.
        mSimpleChartView.setVisibility(View.GONE);
        mLoading.setVisibility(View.GONE);
        mHandicapDetailsLL.setVisibility(View.GONE);

        mLoadingError.setVisibility(View.VISIBLE);
    }

    /**
     * 当加载完成后隐藏加载动画，显示图表所在的布局，隐藏加载失败页面的布局
     */
    private void loadingFinish() {
        // Clears both loading and error layouts before the chart is shown.
        mLoadingError.setVisibility(View.GONE);
        mLoading.setVisibility(View.GONE);

        if (mServiceParam.getServiceType() == 0) {
            mHandicapDetailsLL.setVisibility(View.GONE);
        } else {
            mHandicapDetailsLL.setVisibility(View.GONE);
        }

        // The chart becomes visible only here, after data and coordinates are set.
        mSimpleChartView.setVisibility(View.VISIBLE);
    }

    /**
     * 计算坐标值
     */
    public void calacCoordinates() {
        // Types 0 and 1 use timeSharingBean and the rest use kLineBean; each is calculated in the
        // view, then in the service with its Y max price, Y min price and max turnover, then set
        // back on the view.
        if (mServiceParam.getServiceType() == 0 || mServiceParam.getServiceType() == 1) {
            mSimpleChartView.calacCoordinatesValues(timeSharingBean);
            // The three maxima come back as strings and are parsed with Float.valueOf, which
            // throws NumberFormatException on a non-numeric value.
            mServiceChart.calacTimeChartCoordinatesValues(timeSharingBean, Float.valueOf(timeSharingBean.getYMaxPrice()), Float.valueOf(timeSharingBean.getYMinPrice()),
                                                          Float.valueOf(timeSharingBean.getYMaxTurnover()));
            mSimpleChartView.setCoordinatesValues(timeSharingBean);
        } else {
            mSimpleChartView.calacCoordinatesValues(kLineBean);
            mServiceChart.calacCandleChartCoordinatesValues(kLineBean, Float.valueOf(kLineBean.getYMaxPrice()), Float.valueOf(kLineBean.getYMinPrice()),
                                                            Float.valueOf(kLineBean.getYMaxTurnover()));
            mSimpleChartView.setCoordinatesValues(kLineBean);
        }
    }


    @Override
    public void onRefresh() {
        // Refetches with the current mServiceParam, so the last requested type is refreshed; no
        // loading layout is shown, so the current chart stays visible until new data is drawn.
        mServiceChart.getDataList(new ICallBack() {
            @Override
            public void successCallBack(Object o) {
                if (o != null) {
                    setChartData(o);
                    getTodayQuotationData();
                }
            }

            @Override
            public void failCallBack(String errorCode, String errorInfo) {
                // A failed refresh replaces the chart with the error layout.
                showLoadingError();
            }
        });
    }

    @Override
    public void onFragmentResume() {
        // The null checks cover calls that arrive before initObject has created the services.
        if (mServiceChart != null) {
            // The chart and detail services are resumed and stopped with the fragment; the live
            // quote service is not.
            mServiceChart.onResume();
        }
        
        if (mDealDetailsServiceImp != null) {
            mDealDetailsServiceImp.onResume();
        }
    }

    @Override
    public void onFragmentPause() {
        if (mServiceChart != null) {
            mServiceChart.onStop();
        }
        if (mDealDetailsServiceImp != null) {
            mDealDetailsServiceImp.onStop();
        }
    }

    /**
     * Exposes the trade detail list to callers outside the fragment.
     */
    public ListCanScrollInScrollView getDetailsLv() {
        return mDetailsLv;
    }

    public ListView getHandicapLv() {
        return mHandicapLv;
    }

    @Override
    public String getName() {
        // Fixed display label for this fragment.
        return "股票合约图表";
    }


    /**
     * Returns the same shared parameter object, typed as its base class, so callers see and change
     * the current service type.
     */
    public StockDetailChartServiceParam getmServiceParam() {
        return mServiceParam;
    }

    /**
     * Left empty; onCreateView calls it after setListeners.
     */
    @Override
    public void setTheme() {
    }

}
