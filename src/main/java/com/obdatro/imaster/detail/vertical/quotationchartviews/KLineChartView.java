/*
 * Stacks three QuotationChartView panes in a vertical layout and feeds them drawable elements: a
 * main price chart, a middle "inter" indicator pane and a lower "sub" indicator pane, each
 * indicator pane under its own title bar. setChartType chooses between the intraday line layout
 * (price and average lines) and the candle layout (candles, MA lines and cost line), and the show
 * and showInter methods swap the indicator elements in the sub and inter panes. Data enters
 * through setKData and the show methods, and calacCoordinatesValues scans the visible window to
 * compute y ranges that it writes back onto the bean. setCoordinatesValues and
 * setInterCoordinatesValues then read those ranges from the bean and push them to the panes, so
 * the two steps must run in that order. The candle element owns the draw start index and visible
 * count, and every other element and pane copies them from it; touches go through
 * GestureDetectHandler, whose listener passes zoom, move and long press to all three panes.
 */
package com.obdatro.imaster.detail.vertical.quotationchartviews;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.thinkive.framework.util.ScreenUtil;
import com.obdatro.basics.dot.Dot;
import com.obdatro.imaster.detail.vertical.quotation_chart.viewbeans.CrossLine;
import com.obdatro.imaster.detail.vertical.quotation_chart.viewbeans.GestureDetectHandler;
import com.obdatro.imaster.detail.vertical.quotation_chart.viewbeans.elements.BOLLElement;
import com.obdatro.imaster.detail.vertical.quotation_chart.viewbeans.elements.BaseElement;
import com.obdatro.imaster.detail.vertical.quotation_chart.viewbeans.elements.KDJElement;
import com.obdatro.imaster.detail.vertical.quotation_chart.viewbeans.elements.MACDElement;
import com.obdatro.imaster.detail.vertical.quotation_chart.viewbeans.elements.RSIElement;
import com.obdatro.imaster.detail.vertical.quotation_chart.viewbeans.elements.VolumeElement;
import com.obdatro.imaster.detail.vertical.quotation_chart.views.QuotationChartView;
import com.obdatro.imaster.detail.vertical.view.SubChartSelectorDialog;
import com.obdatro.imaster.utils.DisplayUtils;
import com.jalvirex.android.quotation.R;
import com.jalvirex.aqf.bean.KLineBean;
import com.jalvirex.aqf.bean.StockDetailChartBean;
import com.jalvirex.aqf.bean.TimeSharingBean;
import com.jalvirex.aqf.bean.parameter.StockDetailChartServiceParam;
import com.jalvirex.aqf.utils.NumberUtils;
import com.jalvirex.aqf.utils.StockTypeHelper;
import com.jalvirex.quotation_chart.viewbeans.Boll;
import com.jalvirex.quotation_chart.viewbeans.BrokenLine;
import com.jalvirex.quotation_chart.viewbeans.CandleLine;
import com.jalvirex.quotation_chart.viewbeans.CostLine;
import com.jalvirex.quotation_chart.viewbeans.Histogram;
import com.jalvirex.quotation_chart.viewbeans.ICrossline;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分时图 K线图的view ， 包括 分时图的视图 和 k 线图 的视图
 */
public class KLineChartView extends LinearLayout implements ICrossline,View.OnClickListener {

    /**
     * 图表的上下间距
     */
    public static final float CHART_VER_SAPCE = 0.05f;
    /**
     * Cap passed to setMaxCandleNums at the end of init, so the candle element, the four MA lines
     * and the turnover histogram hold at most 200 entries each. The indicator lines set the same
     * figure of 200 on themselves in their own init methods, so changing this constant alone
     * leaves those lines at 200.
     */
    private static final int MAX_SHOW_NUMS = 200;
    /**
     * Read when the volume title is refreshed: when true, updateTechIndicatrixTitleInfo shows the
     * pan_vol_layout row with the after-hours volume, otherwise it hides that row.
     * setDrawCJLAndPHL also forwards the flag to the VolumeElement used by the inter pane.
     */
    private boolean isDrawCJLAndPHL = false;
    /**
     * Stock type code, -1 until setmType runs. It is handed to the panes, the candle element and
     * every title update, and oneDay and fiveDay leave out the average line when it is 24 or 30.
     */
    private int mType = -1;

    /** 成交量线图 */
    public static final int VOLUM_TYPE = 3;
    /**
     * MACD线图
     */
    public static final int MACD_TYPE = 5;
    /**
     * KDJ线图
     */
    public static final int KDJ_TYPE = 4;
    /**
     * DMI线图
     */
    public static final int DMI_TYPE = 6;
    /**
     * WR线图
     */
    public static final int WR_TYPE = 7;
    /**
     * OBV线图
     */
    public static final int OBV_TYPE = 8;
    /**
     * BOLL线图
     */
    public static final int BOLL_TYPE = 9;
    /**
     * RSI线图
     */
    public static final int RSI_TYPE = 10;
    /**
     * Delay in milliseconds for the deprecated onTouchEvent2 path: the long-press runnable is
     * posted with it, an up sooner than this counts as a chart click, and moves later than this no
     * longer pan or zoom.
     */
    private final int LONG_TOUCH_TIME = 500;
    /**
     * Checked by the gesture listener's onZoom and by the pointer-down branch of onTouchEvent2;
     * onZoom(int) does not read it, so programmatic zoom still works when this is false.
     */
    private boolean isSupportZoom = true;
    /**
     * Set in onTouchEvent2 while a move is handled as a pan or zoom, and cleared again on down, up
     * and pointer-up.
     */
    boolean isScale = false;
    /**
     * 图表类型
     */
    private ChartType chartType = ChartType.AB_ONE_DAY;
    /**
     * 是否支持手势操作
     */
    private boolean isSupportTouchEvent = true;
    /**
     * Set by LongClickRunnable once a press lasts LONG_TOUCH_TIME; while it is true, onTouchEvent2
     * routes moves to the crosshair of all three panes instead of panning, and an up clears it.
     */
    private boolean isShowCrossLine = false;

    private Context mContext;
    /**
     * 主视图
     */
    private QuotationChartView mainView = null;
    /**
     * 次视图的指标元素
     */
    private Map<Integer, BaseElement> interViewElements = new HashMap<Integer, BaseElement>();
    /**
     * 成交量或者其他
     */
    private QuotationChartView subView = null;
    /**
     * Middle pane between the main chart and the sub pane. Unlike the sub pane, whose elements are
     * fields of this class, its content comes from the BaseElement stored in interViewElements
     * under mInterViewIndexType.
     */
    private QuotationChartView interView = null;
    /**
     * Built in initDetector; onTouchEvent hands every event to it and it calls back into
     * supportGestureOperate.
     */
    private GestureDetectHandler mGestureDetectHandler;

    /**
     * Loading popup holding loadTv, built in initKElements and driven by showLoadingPop,
     * hideLoadingPop and isShowPop; hideView also dismisses it.
     */
    private PopupWindow mLoadingPop = null;
    private TextView loadTv = null;
    /**
     * 分时图元素
     */
    //分时图折线
    private BrokenLine priceLineElement = null;

    //分时图均线
    private BrokenLine averageLineElement = null;
    //分时图成交量
    private Histogram turnoverLineElement = null;

    private VolumeNum volumeNum;

    /**
     * Inflated on the first showVolumChart call and reused afterwards.
     * updateTechIndicatrixTitleInfo returns early for the volume case while it is still null, and
     * caches its child views on first use.
     */
    private View turnoverTitleView = null;

    /**
     * K线图元素,K线图的蜡烛
     */
    private CandleLine kLineElement = null;
    /**
     * 成本线
     */
    private CostLine costLine = null;
    /**
     * Moving-average lines drawn over the candles. kDay, kWeek and kMonth add each one to the main
     * pane only when its flag is set: MA5 by isfive, MA10 by isten, MA20 by istwenty and MA30 by
     * issixty. All four take their draw index from setDrawCandleIndex and setKData, and their data
     * from setKData.
     */
    private BrokenLine MA5 = null;
    private BrokenLine MA10 = null;
    private BrokenLine MA20 = null;
    private BrokenLine MA30 = null;
    /**
     * Title views for the sub pane, each inflated on the first call of its show method and made
     * visible again on later calls. The KDJ, MACD, BOLL, RSI and volume titles go into
     * mSubViewTitleLayout, replacing what was there; the DMI, WR and OBV titles are instead
     * inserted into this layout at index 2.
     */
    private View kdjTitleView = null;
    /**
     * Lines fed from getK, getD and getJ by showKDJChart and drawn in the sub pane; touch forwards
     * events to them only while the sub type is KDJ_TYPE.
     */
    private BrokenLine k = null;
    private BrokenLine d = null;
    private BrokenLine j = null;
    private View macdTitleView = null;
    /**
     * Sub-pane MACD set filled by showMACDChart: dif from getDIF, ema from getEMA and the
     * histogram from getMacdTurnoversList, with setIsMACD(true) applied to the histogram on each
     * call.
     */
    private BrokenLine dif = null;
    private BrokenLine ema = null;
    private Histogram macdHistogram = null;
    private View dmiTitleView = null;
    /**
     * DMI lines fed from getPdi, getMdi, getAdx and getAdxr. Unlike the KDJ, MACD, RSI and BOLL
     * lines they are built without setZoomRight.
     */
    private BrokenLine pdi = null;
    private BrokenLine mdi = null;
    private BrokenLine adx = null;
    private BrokenLine adxr = null;

    private View wrTitleView = null;
    /**
     * Single lines for WR and OBV, fed from getWr and getObv; like the DMI lines they are built
     * without setZoomRight.
     */
    private BrokenLine wr = null;
    private View obvTitleView = null;
    private BrokenLine obv = null;

    private View rsiTitleView = null;
    private BrokenLine rsi6 = null, rsi12 = null, rsi24 = null;
    private View bollTitleView = null;
    /**
     * BOLL lines fed from getUp, getMiddle and getDown; boll is a separate element fed with the
     * candle list itself and added to the sub pane before the three lines.
     */
    private BrokenLine up = null, middle = null, down = null;
    private Boll boll = null;

    /**
     * Stores the type and forwards it to the main pane and the candle element. It does not rebuild
     * the pane contents, so the 24 and 30 check on the average line in oneDay and fiveDay only
     * takes effect on the next setChartType call.
     */
    public void setmType(int stockDetailInfoBeanType) {
        this.mType = stockDetailInfoBeanType;
        if (mainView != null) {
            mainView.setStockType(stockDetailInfoBeanType);
            if (kLineElement != null) {
                kLineElement.setStockType(stockDetailInfoBeanType);
            }
        }
    }


    /**
     * 指标切换，默认成交量、MACD
     */
    private int mSubViewIndexType = MACD_TYPE;
    /**
     * The inter pane starts on volume and the sub pane, declared just above, on MACD. oneDay and
     * fiveDay reset both to exactly these values through initChartViewShowType, while kDay, kWeek
     * and kMonth pass the current values back in and so keep the user's last choice.
     */
    private int mInterViewIndexType = VOLUM_TYPE;

    /**
     * Views found inside the two inflated title bars: the TitleLayout is the indicatrix_container
     * that indicator titles are put into, the SwitchName shows the current indicator name from
     * supportSwitchNameArr, and the SwitchBtn opens the selector dialog through onClick.
     */
    private LinearLayout mInterViewTitleLayout;
    private TextView mInterViewSwitchName;
    private View mInterViewSwitchBtn;
    private LinearLayout mSubViewTitleLayout;
    private TextView mSubViewSwitchName;
    private View mSubViewSwitchBtn;

    /**
     * The two inflated title bars themselves, added to this layout at indices 1 and 3;
     * resetHorizontalChart removes the sub one together with the sub pane.
     */
    private View mInterViewTitleContainer;
    private View mSubViewTitleContainer;

    // 可切换的技术指标
    private int[] supportSwitchIndicatrixArr = new int[]{
            VOLUM_TYPE,
            MACD_TYPE,
            BOLL_TYPE,
            KDJ_TYPE,
            RSI_TYPE
    };
    /**
     * Display names aligned by index with supportSwitchIndicatrixArr: name i belongs to type i, so
     * the two arrays must be changed together. getSwitchTechIndicatrixIndex turns a type into this
     * index and returns 0 for types that are not in the list, such as DMI_TYPE, WR_TYPE and
     * OBV_TYPE, so those show the first name.
     */
    private String[] supportSwitchNameArr = new String[]{
            "成交量",
            "MACD",
            "BOLL",
            "KDJ",
            "RSI"
    };
    /**
     * Callbacks for indicator switches: the first serves the sub pane, the second the inter pane.
     * This view only changes the name label before calling them; loading the data and calling the
     * matching show method is left to the listener. With no listener set, a tap or a dialog pick
     * changes nothing.
     */
    private SwitchTechIndicatrixListener switchTechIndicatrixListener = null;
    private SwitchTechIndicatrixListener switchTechIndicatrixListener2 = null;

    /**
     * All three constructors finish in init; this one passes null attributes, so the panes are
     * built with their default styling.
     */
    public KLineChartView(Context context) {
        super(context);
        init(context, null);
    }

    public KLineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public KLineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    /**
     * Builds the whole fixed layout, and the order matters. The MA flags are read before any chart
     * mode can use them, initKElements creates the candle element and fills interViewElements,
     * initMACDElements must run before initBOLLElements because the latter touches macdHistogram,
     * and resetVerticalDrawIndexCount and setMaxCandleNums need the candle, MA and turnover
     * elements to exist already.
     */
    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(Color.WHITE);
        // Starts from an empty layout so the five children added below land at the indices 0 to 4
        // that other methods rely on.
        removeAllViews();
        // The four MA flags are read once here from the option_average preferences, each
        // defaulting to true. Later changes come only through setIsfive, setIsten, setIstwenty and
        // setIssixty and show on the next setChartType call.
        mSettingPreferences = mContext.getSharedPreferences("option_average",
                Context.MODE_PRIVATE);
        isfive = mSettingPreferences.getBoolean("five_option_average",
                true);
        isten = mSettingPreferences.getBoolean("ten_option_average",
                true);
        istwenty = mSettingPreferences.getBoolean(
                "twenty_option_average", true);
        issixty = mSettingPreferences.getBoolean("sixty_option_average",
                true);
        // Without attributes the panes use QuotationChartView's own defaults; with attributes, the
        // background colour, axis colour and show-all flag from the SimpleChartView styleable are
        // applied alike to all three panes.
        if (attrs == null) {
            mainView = new QuotationChartView(context);
            subView = new QuotationChartView(context);
            interView = new QuotationChartView(context);
        } else {
            //获取属性值
            TypedArray a = context.obtainStyledAttributes(attrs,
                    R.styleable.SimpleChartView);
            String chartBackgroundColor = a
                    .getString(R.styleable.SimpleChartView_chartBackgroundColor);  // 图表背景色
            String coordinateLineColor = a
                    .getString(R.styleable.SimpleChartView_coordinateLineColor); // 定义坐标轴的颜色
            boolean coordinateLineShowAll = a.getBoolean(
                    R.styleable.SimpleChartView_coordinateLineShowAll, true); // 定义坐标轴的线是否需要显示全
            // The TypedArray is recycled as soon as the three values are copied out, so it must
            // not be read after this line.
            a.recycle();

            mainView = new QuotationChartView(context,
                    chartBackgroundColor, coordinateLineColor,
                    coordinateLineShowAll);
            subView = new QuotationChartView(context,
                    chartBackgroundColor, coordinateLineColor,
                    coordinateLineShowAll);
            interView = new QuotationChartView(context,
                    chartBackgroundColor, coordinateLineColor,
                    coordinateLineShowAll);
        }
        mainView.setMarginBottomPx((int)ScreenUtil.dpToPx(mContext,21));//为主图设置与底部视图的距离
        interView.setMarginBottomPx(1);
        subView.setMarginBottomPx(1);


        // 设置主视图界面（分时图、k线图）
        LinearLayout.LayoutParams mainViewLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                mContext.getResources().getDimensionPixelSize(R.dimen.stock_kline_main_height));
        // Pane heights come from dimension resources here; resetHorizontalChart later replaces the
        // main and inter params with weighted ones.
        mainView.setLayoutParams(mainViewLayoutParams);

        // Inflated with attachToRoot false so the bar can be added at a chosen index below. Both
        // bars come from the same layout, so their ids are looked up inside each container rather
        // than on this view.
        mSubViewTitleContainer = LayoutInflater.from(mContext).inflate(R.layout.stock_chart_indicatrix_title, this, false);
        mSubViewTitleContainer.setBackgroundColor(Color.WHITE);
        mSubViewSwitchBtn = mSubViewTitleContainer.findViewById(R.id.indicatrix_layout);
        mSubViewSwitchName = (TextView) mSubViewTitleContainer.findViewById(R.id.indicatrix_name);
        mSubViewTitleLayout = (LinearLayout) mSubViewTitleContainer.findViewById(R.id.indicatrix_container);
        mSubViewSwitchBtn.setOnClickListener(this);

        mInterViewTitleContainer = LayoutInflater.from(mContext).inflate(R.layout.stock_chart_indicatrix_title, this, false);
        mInterViewTitleContainer.setBackground(getResources().getDrawable(R.drawable.stock_chart_indicatrix_inter_title_bg));
        mInterViewSwitchBtn = mInterViewTitleContainer.findViewById(R.id.indicatrix_layout);
        mInterViewSwitchName = (TextView) mInterViewTitleContainer.findViewById(R.id.indicatrix_name);
        mInterViewTitleLayout = (LinearLayout) mInterViewTitleContainer.findViewById(R.id.indicatrix_container);
        mInterViewSwitchBtn.setOnClickListener(this);

        // 设置子视图(1级切换指标界面)
        LinearLayout.LayoutParams interViewLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                mContext.getResources().getDimensionPixelSize(R.dimen.stock_kline_sub_height));
        interView.setLayoutParams(interViewLayoutParams);

        // 设置子视图（2级切换指标界面）
        LinearLayout.LayoutParams subViewLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                mContext.getResources().getDimensionPixelSize(R.dimen.stock_kline_sub2_height));
        subView.setLayoutParams(subViewLayoutParams);

        // Fixed child order: main pane, inter title, inter pane, sub title, sub pane.
        // showDMIChart, showWRChart and showOBVChart later insert their titles at index 2, which
        // moves the inter pane and everything after it down by one.
        addView(mainView, 0);
        addView(mInterViewTitleContainer, 1);
        addView(interView, 2);
        addView(mSubViewTitleContainer, 3);
        addView(subView, 4);
        // Element setup. initKElements also calls initElements and replaces the turnover histogram
        // that initPriceElements just built with a new one of the same settings, so only the
        // second instance is used afterwards.
        initPriceElements();
        initKElements();
        initKDJElements();
        initMACDElements();
        initDMIElements();
        initWRElements();
        initOBVElements();
        initRSIElements();
        initBOLLElements();

        // 设置默认显示的蜡烛个数
        resetVerticalDrawIndexCount();

        // Caps the candle element, the MA lines and the turnover histogram at MAX_SHOW_NUMS
        // entries.
        setMaxCandleNums(MAX_SHOW_NUMS);

        initDetector(context, attrs);
    }

    /**
     * Stores the flag and passes it to the inter pane's VolumeElement. initElements always puts a
     * VOLUM_TYPE entry in the map during construction, so the lookup here finds an element.
     */
    public void setDrawCJLAndPHL(boolean drawCJLAndPHL) {
        this.isDrawCJLAndPHL = drawCJLAndPHL;
        interViewElements.get(VOLUM_TYPE).setDrawCJLAndPHL(drawCJLAndPHL);
    }

    /**
     * 初始化分时图元素
     */
    private void initPriceElements() {

        // One dip in pixels, used as the stroke width of every line element built here; each init
        // method computes the same value anew.
        int h = DisplayUtils.dip2px(mContext, 1);
        priceLineElement = new BrokenLine(h);
        priceLineElement.setFill(true);
        priceLineElement.setLineColor(Color.parseColor("#1f5299"));
        // Default point counts come from chartType as it stands during construction, which is
        // AB_ONE_DAY with 241 points; setChartType does not reset them on the price and average
        // lines.
        priceLineElement.setDefaultShowPointNums(chartType.getPointNum());
        priceLineElement.setLineFillColor(Color.parseColor("#e4eef7"), 100);

        priceLineElement.setCalculateDataExtremum(false);

        averageLineElement = new BrokenLine(h);
        averageLineElement.setFill(false);
        averageLineElement.setLineColor(Color.parseColor("#ffb31a"));
        averageLineElement.setDefaultShowPointNums(chartType.getPointNum());
        averageLineElement.setCalculateDataExtremum(false);

        turnoverLineElement = new Histogram(mContext);
        turnoverLineElement.setFill(true);
        turnoverLineElement.setColor(
                getResources().getColor(R.color.turnover_line_up),
                Color.parseColor("#209e54"),
                getResources().getColor(R.color.turnover_line_down));
        turnoverLineElement.setDefaultShowHistogramNums(chartType.getPointNum());
    }

    /**
     * 初始化k线图元素
     */
    private void initKElements() {
        int h = DisplayUtils.dip2px(mContext, 1);
        // 初始化加载pop
        loadTv = new TextView(mContext);
        loadTv.setTextSize(12);
        loadTv.setText("加载中...");
        // The popup wraps loadTv at its content size; it is created here but shown only when
        // showLoadingPop is called.
        mLoadingPop = new PopupWindow(
                loadTv,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // The candle element is the single owner of the draw start index and visible count:
        // getDrawCandleIndex and getCandleShowNums read them from it, and the other elements and
        // panes copy them in setKData, the show methods and calacCoordinatesValues.
        kLineElement = new CandleLine();
        kLineElement.setFill(true);
        kLineElement.setZoomRight(true);
        kLineElement.setCandlePaintWidth(h);
        kLineElement.setCalculateDataExtremum(false);
        kLineElement.setContext(mContext);
        kLineElement.setPriceColor(Color.parseColor("#333333"));

        kLineElement.setTextPaint(Typeface.DEFAULT_BOLD);
        kLineElement.setColor(
                Color.parseColor("#FF443C"),
                Color.parseColor("#656565"),
                Color.parseColor("#12B370"));

        // The cost line starts hidden, yet kDay, kWeek and kMonth add it to the main pane every
        // time; addCostLineView sets its value and toggles its visibility.
        costLine = new CostLine(h);
        costLine.setShow(false);
        costLine.setDashWidth((int) ScreenUtil.dpToPx(mContext, 4));
        costLine.setLineColor(Color.parseColor("#eb4a38"));


        MA5 = new BrokenLine(h);
        MA5.setFill(false);
        MA5.setZoomRight(true);
        MA5.setLineColor(getResources().getColor(R.color.ma5_line_color));
        MA5.setCalculateDataExtremum(false);

        MA10 = new BrokenLine(h);
        MA10.setFill(false);
        MA10.setZoomRight(true);
        MA10.setLineColor(getResources().getColor(R.color.ma10_line_color));
        MA10.setCalculateDataExtremum(false);

        MA20 = new BrokenLine(h);
        MA20.setFill(false);
        MA20.setZoomRight(true);
        MA20.setLineColor(getResources().getColor(R.color.ma20_line_color));
        MA20.setCalculateDataExtremum(false);

        MA30 = new BrokenLine(h);
        MA30.setFill(false);
        MA30.setZoomRight(true);
        MA30.setLineColor(getResources().getColor(R.color.ma30_line_color));
        MA30.setCalculateDataExtremum(false);


        // Replaces the histogram built in initPriceElements; from here on every use of
        // turnoverLineElement refers to this instance.
        turnoverLineElement = new Histogram(mContext);
        turnoverLineElement.setFill(true);
        turnoverLineElement.setColor(getResources().getColor(R.color.turnover_line_up),
                Color.parseColor("#209e54"),
                getResources().getColor(R.color.turnover_line_down));
        turnoverLineElement.setDefaultShowHistogramNums(chartType.getPointNum());
        initElements();
    }

    /**
     * Fills the inter pane's element map with exactly five entries, the same five types as
     * supportSwitchIndicatrixArr. DMI_TYPE, WR_TYPE and OBV_TYPE have no entry, so
     * interViewElements.get returns null for them, and showInterChart, touch and
     * updateTechIndicatrixTitleInfo need the inter type to be one of the five.
     */
    private void initElements() {
        interViewElements.put(VOLUM_TYPE, new VolumeElement(mContext));
        interViewElements.put(MACD_TYPE, new MACDElement(mContext));
        interViewElements.put(KDJ_TYPE, new KDJElement(mContext));
        interViewElements.put(BOLL_TYPE, new BOLLElement(mContext));
        interViewElements.put(RSI_TYPE, new RSIElement(mContext));
    }

    /**
     * 初始化KDJ元素
     */
    private void initKDJElements() {
        // KDJ lines, each capped at 200 points here; setMaxCandleNums does not reach them.
        int h = DisplayUtils.dip2px(mContext, 1);
        k = new BrokenLine(h);
        k.setFill(false);
        k.setZoomRight(true);
        k.setLineColor(Color.parseColor("#6D60FF"));
        k.setCalculateDataExtremum(false);
        k.setMaxPointNums(200);

        d = new BrokenLine(h);
        d.setFill(false);
        d.setZoomRight(true);
        d.setLineColor(Color.parseColor("#2A83FF"));
        d.setCalculateDataExtremum(false);
        d.setMaxPointNums(200);


        j = new BrokenLine(h);
        j.setFill(false);
        j.setZoomRight(true);
        j.setLineColor(Color.parseColor("#FF9500"));
        j.setCalculateDataExtremum(false);
        j.setMaxPointNums(200);
    }

    /**
     * Preference file and the four MA flags read from it in init; the flags decide which MA lines
     * kDay, kWeek and kMonth add to the main pane.
     */
    private SharedPreferences mSettingPreferences;
    private boolean isfive;
    private boolean isten;
    private boolean istwenty;
    private boolean issixty;

    /**
     * 初始化MACD元素
     */
    private void initMACDElements() {
        int h = DisplayUtils.dip2px(mContext, 1);
        dif = new BrokenLine(h);
        dif.setFill(false);
        dif.setZoomRight(true);
        dif.setLineColor(Color.parseColor("#666666"));
        dif.setCalculateDataExtremum(false);
        dif.setMaxPointNums(200);


        ema = new BrokenLine(h);
        ema.setFill(false);
        ema.setZoomRight(true);
        ema.setLineColor(Color.parseColor("#2A83FF"));
        ema.setCalculateDataExtremum(false);
        ema.setMaxPointNums(200);


        // The MACD histogram takes the two resource colours as its first and second colours and
        // the literal as its third.
        macdHistogram = new Histogram(mContext);
        macdHistogram.setFill(true);
        macdHistogram.setZoomRight(true);
        macdHistogram.setColor(getResources().getColor(R.color.turnover_line_up),
                getResources().getColor(R.color.turnover_line_down),
                Color.parseColor("#209e54"));
        macdHistogram.setCalculateDataExtremum(false);
        macdHistogram.setMaxHistogramNums(200);

    }

    /** DMI线图 */
    private void initDMIElements() {
        int h = DisplayUtils.dip2px(mContext, 1);
        pdi = new BrokenLine(h);
        pdi.setFill(false);
        pdi.setLineColor(Color.parseColor("#95E2F7"));
        pdi.setCalculateDataExtremum(false);
        pdi.setMaxPointNums(200);


        mdi = new BrokenLine(h);
        mdi.setFill(false);
        mdi.setLineColor(Color.parseColor("#F888A6"));
        mdi.setCalculateDataExtremum(false);
        mdi.setMaxPointNums(200);

        adx = new BrokenLine(h);
        adx.setFill(false);
        adx.setLineColor(Color.parseColor("#FFB415"));
        adx.setCalculateDataExtremum(false);
        adx.setMaxPointNums(200);

        adxr = new BrokenLine(h);
        adxr.setFill(false);
        adxr.setLineColor(Color.parseColor("#4CB649"));
        adxr.setCalculateDataExtremum(false);
        adxr.setMaxPointNums(200);
    }

    /** WR线图 */
    private void initWRElements() {
        int h = DisplayUtils.dip2px(mContext, 1);
        wr = new BrokenLine(h);
        wr.setFill(false);
        wr.setLineColor(Color.parseColor("#009be7"));
        wr.setCalculateDataExtremum(false);
        wr.setMaxPointNums(200);
    }

    /** OBV线图 */
    private void initOBVElements() {
        int h = DisplayUtils.dip2px(mContext, 1);
        obv = new BrokenLine(h);
        obv.setFill(false);
        obv.setLineColor(Color.parseColor("#009be7"));
        obv.setCalculateDataExtremum(false);
        obv.setMaxPointNums(200);
    }

    /** RSI线图 */
    private void initRSIElements() {
        int h = DisplayUtils.dip2px(mContext, 1);
        rsi6 = new BrokenLine(h);
        rsi6.setFill(false);
        rsi6.setZoomRight(true);
        rsi6.setLineColor(Color.parseColor("#6D60FF"));
        rsi6.setCalculateDataExtremum(false);
        rsi6.setMaxPointNums(200);


        rsi12 = new BrokenLine(h);
        rsi12.setFill(false);
        rsi12.setZoomRight(true);
        rsi12.setLineColor(Color.parseColor("#FF9500"));
        rsi12.setCalculateDataExtremum(false);
        rsi12.setMaxPointNums(200);


        rsi24 = new BrokenLine(h);
        rsi24.setFill(false);
        rsi24.setZoomRight(true);
        rsi24.setLineColor(Color.parseColor("#2A83FF"));
        rsi24.setCalculateDataExtremum(false);
        rsi24.setMaxPointNums(200);


    }

    /** BOLL线图 */
    private void initBOLLElements() {
        int h = DisplayUtils.dip2px(mContext, 1);
        up = new BrokenLine(h);
        up.setFill(false);
        up.setZoomRight(true);
        up.setLineColor(Color.parseColor("#EB4A38"));
        up.setCalculateDataExtremum(false);
        up.setMaxPointNums(200);


        middle = new BrokenLine(h);
        middle.setFill(false);
        middle.setZoomRight(true);
        middle.setLineColor(Color.parseColor("#2A83FF"));
        middle.setCalculateDataExtremum(false);
        middle.setMaxPointNums(200);

        down = new BrokenLine(h);
        down.setFill(false);
        down.setZoomRight(true);
        down.setLineColor(Color.parseColor("#12B370"));
        down.setCalculateDataExtremum(false);
        down.setMaxPointNums(200);

        // Filled BOLL element capped at 200 items; showBOLLChart feeds it the candle list itself
        // rather than a band array.
        boll = new Boll(mContext);
        boll.setFill(true);
        boll.setMaxBollNums(200);
        // This line acts on macdHistogram, which initMACDElements builds, so that method has to
        // run before this one.
        macdHistogram.setCalculateDataExtremum(false);
    }

    /**
     * Candle count after the previous setKData(GET_DATA_TYPE) call, used to shift the draw index
     * on MORE loads. resetVerticalDrawIndexCount and resetHorDrawIndexCount set it to 60 and 120.
     */
    private int lastIndex = 0;
    /**
     * Returns the last num items as a subList view of the given list, so changes to one show in
     * the other. A null list, or one with at most num items, comes back unchanged; for example 250
     * items and num 200 give items 50 to 249.
     */
    private List extractList(List combineList, int num) {
        if (combineList != null && combineList.size() > num) {
            return combineList.subList(combineList.size() - num, combineList.size());
        }
        return combineList;
    }


    /**
     * 按加载类型设置蜡烛绘制起点后设置K线数据
     */
    public void setKData(List<CandleLine.CandleLineBean> k, List<String> ma5, List<String> ma10, List<String> ma20, List<String> ma30,
                         List<Histogram.HistogramBean> turnover, List<String> currDate, StockDetailChartServiceParam.GET_DATA_TYPE start) {
        // Chooses the draw start before the data is applied. REFRASH shows the newest window: with
        // 300 candles and 60 visible the start is 240, and with fewer than 60 candles it is 0.
        // MORE moves the start by the number of added candles: going from 60 to 160 candles sets
        // it to 100. If MORE brings no new candles, the start stays where it was.
        switch (start) {
            case REFRASH:
                if (k.size() < getCandleShowNums()) {
                    setDrawCandleIndex(0);
                } else {
                    setDrawCandleIndex(k.size() - getCandleShowNums());
                }
                break;
            case MORE:
                if (k.size() - lastIndex > 0) {
                    setDrawCandleIndex(k.size() - lastIndex);  // 画蜡烛位置
                }
                break;
        }
        // Recorded after the switch, so the next MORE call measures growth from this size.
        lastIndex = k.size();

        // On MORE the visible count and the default counts are kept, so the zoom level survives
        // loading more data; any other type resets them.
        if (start == StockDetailChartServiceParam.GET_DATA_TYPE.MORE) {
            setKData(k, ma5, ma10, ma20, ma30, turnover, currDate, true);
        } else {
            setKData(k, ma5, ma10, ma20, ma30, turnover, currDate, false);
        }
    }

    /**
     * Applies one data set to the candle element, the cost line, the four MA lines and the
     * turnover histogram, all with the draw index read from the candle element at the start. The
     * cost line is given the ma5 list as its data. When more is false, the visible count and the
     * chartType default count are also reset on each element.
     */
    public void setKData(List<CandleLine.CandleLineBean> k, List<String> ma5, List<String> ma10, List<String> ma20, List<String> ma30,
                          List<Histogram.HistogramBean> turnover, List<String> currDate, boolean more) {
        chartType.isVertical();
        // Read once, so every element below gets the same start and count, including a start that
        // setDrawCandleIndex set just before this call.
        int drawIndex = getDrawCandleIndex();
        int showNum = getCandleShowNums();
        int pointNum = chartType.getPointNum();
        if (kLineElement != null) {
            kLineElement.setDataList(k);
            kLineElement.setDrawCandleIndex(drawIndex);
            if (!more) {
                kLineElement.setShowCandleNums(showNum);
                kLineElement.setDefaultShowCandleNums(pointNum);
            }
        }
        if (costLine != null) {
            costLine.setDataList(ma5);
            costLine.setDrawPointIndex(drawIndex);
            if (!more) {
                costLine.setShowPointNums(showNum);
                costLine.setDefaultShowPointNums(pointNum);
            }
        }
        if (MA5 != null) {
            MA5.setDataList(ma5);
            MA5.setDrawPointIndex(drawIndex);
            if (!more) {
                MA5.setShowPointNums(showNum);
                MA5.setDefaultShowPointNums(pointNum);
            }
        }
        if (MA10 != null) {
            MA10.setDataList(ma10);
            MA10.setDrawPointIndex(drawIndex);
            if (!more) {
                MA10.setShowPointNums(showNum);
                MA10.setDefaultShowPointNums(pointNum);
            }
        }
        if (MA20 != null) {
            MA20.setDataList(ma20);
            MA20.setDrawPointIndex(drawIndex);
            if (!more) {
                MA20.setShowPointNums(showNum);
                MA20.setDefaultShowPointNums(pointNum);
            }
        }
        if (MA30 != null) {
            MA30.setDataList(ma30);
            MA30.setDrawPointIndex(drawIndex);
            if (!more) {
                MA30.setShowPointNums(showNum);
                MA30.setDefaultShowPointNums(pointNum);
            }
        }
        if (turnoverLineElement != null) {
            turnoverLineElement.setDataList(turnover);
            turnoverLineElement.setDrawHistogramIndex(drawIndex);
            if (!more) {
                turnoverLineElement.setShowHistogramNums(showNum);
                turnoverLineElement.setDefaultShowHistogramNums(pointNum);
            }
        }
        // Crosshair data: every pane gets the candle list, but only the main pane gets the date
        // strings.
        mainView.setCrossLineCandleData(k);
        mainView.setCrossLineTimeData(currDate);
        subView.setCrossLineCandleData(k);
        interView.setCrossLineCandleData(k);
        // 设置各个视图水平起始位置
        mainView.setDrawIndex(0);
        subView.setDrawIndex(drawIndex);
        interView.setDrawIndex(drawIndex);

        // 设置各个十字线显示个数
        mainView.setCrossLineShowNums(showNum);
        subView.setCrossLineShowNums(showNum);
        interView.setCrossLineShowNums(showNum);

    }

    /**
     * 设置主视图的刻度极值
     */
    public void setMainCoordinatesExtremum(String yMax, String yMin) {
        // Float.parseFloat throws on null or non-numeric text; the callers in this class wrap
        // these calls in try/catch, so a bad value stops the rest of their update.
        mainView.setYMax(Float.parseFloat(yMax));
        mainView.setYMin(Float.parseFloat(yMin));
    }

    /**
     * 设置子视图刻度极值
     */
    public void setSubCoordinatesExtremum(String yMax, String yMin) {
        subView.setYMax(Float.parseFloat(yMax));
        subView.setYMin(Float.parseFloat(yMin));
    }

    /**
     * 设置次视图刻度极值
     */
    public void setInterCoordinatesExtremum(String yMax, String yMin) {
        interView.setYMax(Float.parseFloat(yMax));
        interView.setYMin(Float.parseFloat(yMin));
    }

    /**
     * 设置主视图的左侧、右侧坐标轴刻度、底部时间线
     */
    public void setMainChartScale(String[] leftScaleArray, String[] rightScaleArray, String[] bottomScaleArray, Float[] scaleInterval) {
        mainView.setLeftScaleTextArray(leftScaleArray);
        mainView.setRightScaleTextArray(rightScaleArray);
        mainView.setBottomScaleTextArray(bottomScaleArray, scaleInterval);
    }

    /**
     * 设置子视图的左侧、右侧坐标轴刻度、底部时间线
     */
    public void setSubChartScale(String[] leftScaleArray, String[] rightScaleArray, String[] bottomScaleArray, Float[] scaleInterval) {
        subView.setLeftScaleTextArray(leftScaleArray);
        subView.setRightScaleTextArray(rightScaleArray);
        subView.setBottomScaleTextArray(bottomScaleArray, scaleInterval);
    }

    /**
     * 设置次视图的左侧、右侧坐标轴刻度、底部时间线
     */
    public void setInterChartScale(String[] leftScaleArray, String[] rightScaleArray, String[] bottomScaleArray, Float[] scaleInterval) {
        interView.setLeftScaleTextArray(leftScaleArray);
        interView.setRightScaleTextArray(rightScaleArray);
        interView.setBottomScaleTextArray(bottomScaleArray, scaleInterval);
    }

    /**
     * 根据图表类型切换分时图或K线图
     */
    public void setChartType(ChartType chartType) {
        // The field is set before the switch because the mode methods and later calls read
        // chartType, for example through getPointNum. Quarter and year candle types share the
        // kMonth layout.
        this.chartType = chartType;
        switch (this.chartType) {
            case AB_ONE_DAY:
            case GGT_ONE_DAY:
            case FF_ONE_DAY:
            case FF_ONE_DAY2:
            case FF_ONE_DAY3:
            case FF_ONE_DAY4:
            case FF_ONE_DAY5:
            case FF_ONE_DAY6:
                oneDay();
                break;
            case FIVE_DAY:
                fiveDay();
                break;
            case VERTICAL_K_DAY:
            case LANDSPACE_K_DAY:
                kDay();
                break;
            case VERTICAL_K_WEEK:
            case LANDSPACE_K_WEEK:
                kWeek();
                break;
            case VERTICAL_K_MONTH:
            case LANDSPACE_K_MONTH:
            case VERTICAL_K_QUARTER:
            case LANDSPACE_K_QUARTER:
            case VERTICAL_K_YEAR:
            case LANDSPACE_K_YEAR:
                kMonth();
                break;
        }
    }

    /**
     * 分时图
     */
    private void oneDay() {

        // Intraday layout: all three panes are emptied, so the inter and sub panes stay blank
        // until a volume or indicator show method adds elements again.
        mainView.removeAllChildren();
        subView.removeAllChildren();
        interView.removeAllChildren();
        mainView.setCrossLineStyle(true, true, true);
        subView.setCrossLineStyle(true, false, false);
        interView.setCrossLineStyle(true, false, false);

        mainView.addChildren(priceLineElement);
        // The average line is left out for stock types 24 and 30, using mType as it was when this
        // ran.
        if (mType != 24 && mType != 30) {
            mainView.addChildren(averageLineElement);
        }

        // Main type 1 for the line layout, and the indicator types are forced back to volume in
        // the inter pane and MACD in the sub pane.
        initChartViewShowType(1, VOLUM_TYPE, MACD_TYPE);
    }

    /**
     * 五日分时图
     */
    private void fiveDay() {
        // Same steps as oneDay; the two differ only in the chartType point count that the elements
        // read later, 300 here.
        mainView.removeAllChildren();
        subView.removeAllChildren();
        interView.removeAllChildren();
        mainView.setCrossLineStyle(true, true, true);
        subView.setCrossLineStyle(true, false, false);
        interView.setCrossLineStyle(true, false, false);

        mainView.addChildren(priceLineElement);
        if (mType != 24 && mType != 30) {
            mainView.addChildren(averageLineElement);
        }

        initChartViewShowType(1, VOLUM_TYPE, MACD_TYPE);
    }

    /**
     * 日K图
     */
    private void kDay() {
        // Candle layout: candles first, then the MA lines allowed by the preference flags, then
        // the cost line, which is added even while hidden.
        mainView.removeAllChildren();
        interView.removeAllChildren();
        subView.removeAllChildren();
        mainView.setCrossLineStyle(true, true, true);
        interView.setCrossLineStyle(true, true, false);
        subView.setCrossLineStyle(true, true, false);

        mainView.addChildren(kLineElement);
        if (isfive) {
            mainView.addChildren(MA5);
        }
        if (isten) {
            mainView.addChildren(MA10);
        }
        if (istwenty) {
            mainView.addChildren(MA20);
        }
        if (issixty) {
            mainView.addChildren(MA30);
        }
        mainView.addChildren(costLine);

        // Main type 2, and the current inter and sub types are passed back in so the user's
        // indicator choice survives a change of period.
        initChartViewShowType(2, mInterViewIndexType, mSubViewIndexType);
    }

    /**
     * Acts only on a change of state: showing while hidden sets the cost value and shows the line,
     * hiding while shown hides it. A call with isCostBtn true while the line is already shown does
     * nothing, so a new cost value needs a hide first.
     */
    public void addCostLineView(boolean isCostBtn, float cost) {
        if (isCostBtn && !costLine.isShow()) {
            costLine.setCostData(cost);
            costLine.setShow(true);
            mainView.invalidate();
        } else if (!isCostBtn && costLine.isShow()) {
            costLine.setShow(false);
            mainView.invalidate();
        }
    }

    /**
     * 周K图
     */
    private void kWeek() {
        // Same steps as kDay.
        mainView.removeAllChildren();
        interView.removeAllChildren();
        subView.removeAllChildren();
        mainView.setCrossLineStyle(true, true, true);
        interView.setCrossLineStyle(true, true, false);
        subView.setCrossLineStyle(true, true, false);

        mainView.addChildren(kLineElement);

        if (isfive) {
            mainView.addChildren(MA5);
        }
        if (isten) {
            mainView.addChildren(MA10);
        }
        if (istwenty) {
            mainView.addChildren(MA20);
        }
        if (issixty) {
            mainView.addChildren(MA30);
        }
        mainView.addChildren(costLine);

        initChartViewShowType(2, mInterViewIndexType, mSubViewIndexType);
    }

    /**
     * 月K图
     */
    private void kMonth() {
        // Same steps as kDay; used for the month, quarter and year types.
        mainView.removeAllChildren();
        interView.removeAllChildren();
        subView.removeAllChildren();
        mainView.setCrossLineStyle(true, true, true);
        interView.setCrossLineStyle(true, true, false);
        subView.setCrossLineStyle(true, true, false);

        mainView.addChildren(kLineElement);

        if (isfive) {
            mainView.addChildren(MA5);
        }
        if (isten) {
            mainView.addChildren(MA10);
        }
        if (istwenty) {
            mainView.addChildren(MA20);
        }
        if (issixty) {
            mainView.addChildren(MA30);
        }
        mainView.addChildren(costLine);

        initChartViewShowType(2, mInterViewIndexType, mSubViewIndexType);
    }


    /**
     * 显示成交量数据
     */
    public void showVolumChart(KLineBean klineBean) {
        // The title is swapped in before the null check, so the volume title shows even when no
        // data is passed.
        if (turnoverTitleView == null) {
            turnoverTitleView = LayoutInflater.from(mContext).inflate(R.layout.stock_chart_title_turnover, null);
        } else {
            turnoverTitleView.setVisibility(View.VISIBLE);
        }
        mSubViewTitleLayout.removeAllViews();
        mSubViewTitleLayout.addView(turnoverTitleView);

        if (klineBean == null) {
            return;
        }
        // The type is set before calacCoordinatesValues and setCoordinatesValues because both
        // branch on it.
        mSubViewIndexType = VOLUM_TYPE;

        subView.removeAllChildren();
        // The window comes from the candle element, so the histogram lines up with the candles
        // above it.
        turnoverLineElement.setDrawHistogramIndex(getDrawCandleIndex());
        turnoverLineElement.setShowHistogramNums(getCandleShowNums());
        turnoverLineElement.setDefaultShowHistogramNums(chartType.getPointNum());
        turnoverLineElement.setDataList(klineBean.getTurnovers());
        subView.addChildren(turnoverLineElement);
        subView.setChartShowType(VOLUM_TYPE);
        // calacCoordinatesValues writes the turnover maximum into the bean and
        // setCoordinatesValues then reads it, so the two calls must stay in this order.
        calacCoordinatesValues(mSubViewIndexType, klineBean);

        setCoordinatesValues(klineBean);
        invalidateSubView();

        // The last index puts the newest bar's values into the title.
        updateTechIndicatrixTitleInfo(klineBean, klineBean.getTurnovers().size() - 1, mType);


    }

    /**
     * Loads the inter pane with volume through the VolumeElement; a null bean leaves the inter
     * type and pane as they were.
     */
    public void showInterVolumChart(KLineBean klineBean) {
        if (klineBean == null) {
            return;
        }
        mInterViewIndexType = VOLUM_TYPE;

        // The three counts are passed in the order draw index, default count, visible count, the
        // same order showInterChart uses.
        interViewElements.get(VOLUM_TYPE).attachElement(interView)
                .setData(getDrawCandleIndex(), chartType.getPointNum(), getCandleShowNums(), klineBean);

        interView.setChartShowType(VOLUM_TYPE);
        calacCoordinatesValues(mInterViewIndexType, klineBean);

        setInterCoordinatesValues(klineBean);
        invalidateInterView();
    }

    /**
     * Each showInter method follows one order: set the type, hand the data to the element, compute
     * extremes with calacCoordinatesValues, push them with setInterCoordinatesValues, redraw, then
     * refresh the titles for the newest bar. The bean must be non-null here.
     */
    public void showInterMACDChart(KLineBean klineBean) {
        mInterViewIndexType = MACD_TYPE;
        interViewElements.get(MACD_TYPE).attachElement(interView)
                .setData(getDrawCandleIndex(), getCandleShowNums(), chartType.getPointNum(), klineBean);

        calacCoordinatesValues(mInterViewIndexType, klineBean);
        setInterCoordinatesValues(klineBean);
        invalidateInterView();
        updateTechIndicatrixTitleInfo(klineBean, klineBean.getMacdTurnoversList().size() - 1, mType);
    }

    public void showInterKDJChart(KLineBean klineBean) {
        mInterViewIndexType = KDJ_TYPE;

        interViewElements.get(KDJ_TYPE).attachElement(interView)
                .setData(getDrawCandleIndex(), getCandleShowNums(), chartType.getPointNum(), klineBean);
        calacCoordinatesValues(mInterViewIndexType, klineBean);

        setInterCoordinatesValues(klineBean);
        invalidateInterView();
        updateTechIndicatrixTitleInfo(klineBean, klineBean.getK().length - 1, mType);
    }

    public void showInterBOLLChart(KLineBean klineBean) {
        mInterViewIndexType = BOLL_TYPE;

        interViewElements.get(BOLL_TYPE).attachElement(interView)
                .setData(getDrawCandleIndex(), getCandleShowNums(), chartType.getPointNum(), klineBean);
        calacCoordinatesValues(mInterViewIndexType, klineBean);
        setInterCoordinatesValues(klineBean);
        invalidateInterView();
        updateTechIndicatrixTitleInfo(klineBean, klineBean.getUp().length - 1, mType);
    }

    public void showInterRSIChart(KLineBean klineBean) {
        mInterViewIndexType = RSI_TYPE;

        // RSI also attaches the element's title to the inter title layout, and redraws all three
        // panes instead of only the inter pane.
        interViewElements.get(RSI_TYPE).attachTitle(mInterViewTitleLayout).attachElement(interView)
                .setData(getDrawCandleIndex(), getCandleShowNums(), chartType.getPointNum(), klineBean);
        calacCoordinatesValues(mInterViewIndexType, klineBean);

        setInterCoordinatesValues(klineBean);
        invalidateAllView();
        updateTechIndicatrixTitleInfo(klineBean, klineBean.getRsi6().length - 1, mType);
    }

    /**
     * Generic inter-pane switch. The type and name label change first, and the element is attached
     * even when there are no candles, so the pane switches at once and fills in when data arrives.
     * indicatrixType must be one of the five keys of interViewElements.
     */
    public void showInterChart(int indicatrixType, KLineBean klineBean) {
        mInterViewIndexType = indicatrixType;
        updateInterViewIndicatrixTitle();

        BaseElement interViewElement = interViewElements.get(indicatrixType);
        interViewElement.attachTitle(mInterViewTitleLayout).attachElement(interView);
        if (klineBean == null || klineBean.getCandleLineDataList().size() == 0) {
            return;
        }
        // The title shows the newest candle's values.
        interViewElement.setData(getDrawCandleIndex(), chartType.getPointNum(), getCandleShowNums(), klineBean);
        interViewElement.updateTitle(klineBean, klineBean.getCandleLineDataList().size() - 1, mType);


        // After the extremes, the switch button is hidden for volume whenever
        // chartType.isVertical() is false, which covers the landscape candle types and also the
        // intraday and five-day types.
        calacCoordinatesValues(mInterViewIndexType, klineBean);
        // 横屏成交量不显示指标切换按钮
        if (!chartType.isVertical() && indicatrixType == VOLUM_TYPE) {
            mInterViewSwitchBtn.setVisibility(View.GONE);
        } else {
            mInterViewSwitchBtn.setVisibility(View.VISIBLE);
        }
        setInterCoordinatesValues(klineBean);
        invalidateAllView();
    }

    /**
     * Blank two-entry scales and a range from 0 to the bean's turnover maximum; any exception,
     * such as one from a null bean, is printed and ignored.
     */
    public void setInterViewVolumeCoordinatesValues(KLineBean klineBean) {
        try {
            setInterChartScale(new String[]{"", ""},
                    new String[]{"", ""},
                    new String[]{"", ""}, new Float[]{});
            setInterCoordinatesExtremum("" + klineBean.getYMaxTurnover(), "0");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Stores the inter and sub types and tells each pane its type; callers pass 1 for the intraday
     * layouts and 2 for the candle layouts as the main type.
     */
    public void initChartViewShowType(int mainChartShowType, int interChartShowType, int subChartShowType) {
        mainView.setChartShowType(mainChartShowType);
        mInterViewIndexType = interChartShowType;
        mSubViewIndexType = subChartShowType;
        subView.setChartShowType(subChartShowType);
        interView.setChartShowType(interChartShowType);
    }

    /**
     * Each sub-pane show method repeats one order: swap the title, set the type, clear the sub
     * pane, copy draw index, default count and visible count from the candle element, set the
     * data, add the elements, compute extremes, push them with setCoordinatesValues, redraw, then
     * fill the title with the newest values. The bean must be non-null.
     */
    public void showMACDChart(KLineBean klineBean) {
        if (macdTitleView == null) {
            macdTitleView = LayoutInflater.from(mContext).inflate(R.layout.stock_chart_title_macd, null);
        } else {
            macdTitleView.setVisibility(View.VISIBLE);
        }
        mSubViewTitleLayout.removeAllViews();
        mSubViewTitleLayout.addView(macdTitleView);

        mSubViewIndexType = MACD_TYPE;
        subView.removeAllChildren();
        dif.setDrawPointIndex(getDrawCandleIndex());
        ema.setDrawPointIndex(getDrawCandleIndex());
        macdHistogram.setDrawHistogramIndex(getDrawCandleIndex());
        dif.setDefaultShowPointNums(chartType.getPointNum());
        ema.setDefaultShowPointNums(chartType.getPointNum());
        macdHistogram.setDefaultShowHistogramNums(chartType.getPointNum());
        dif.setShowPointNums(getCandleShowNums());
        ema.setShowPointNums(getCandleShowNums());
        macdHistogram.setShowHistogramNums(getCandleShowNums());
        macdHistogram.setIsMACD(true);
        // Arrays.asList wraps the bean's arrays without copying, so the lines see later writes to
        // those arrays.
        dif.setDataList(Arrays.asList(klineBean.getDIF()));
        ema.setDataList(Arrays.asList(klineBean.getEMA()));
        macdHistogram.setDataList(klineBean.getMacdTurnoversList());
        subView.addChildren(macdHistogram);
        subView.addChildren(dif);
        subView.addChildren(ema);
        subView.setChartShowType(MACD_TYPE);
        calacCoordinatesValues(mSubViewIndexType, klineBean);

        setCoordinatesValues(klineBean);
        invalidateSubView();
        updateTechIndicatrixTitleInfo(klineBean, klineBean.getMacdTurnoversList().size() - 1, mType);
    }

    /**
     * The DMI title is added straight into this layout at index 2 on the first call, not into the
     * sub title layout, which keeps whatever title it held before.
     */
    public void showDMIChart(KLineBean klineBean) {
        if (dmiTitleView == null) {
            dmiTitleView = LayoutInflater.from(mContext).inflate(R.layout.dmi, null);
            addView(dmiTitleView, 2);
        } else {
            dmiTitleView.setVisibility(View.VISIBLE);
        }
        mSubViewIndexType = DMI_TYPE;

        subView.removeAllChildren();
        pdi.setDrawPointIndex(getDrawCandleIndex());
        mdi.setDrawPointIndex(getDrawCandleIndex());
        adx.setDrawPointIndex(getDrawCandleIndex());
        adxr.setDrawPointIndex(getDrawCandleIndex());

        pdi.setDefaultShowPointNums(chartType.getPointNum());
        mdi.setDefaultShowPointNums(chartType.getPointNum());
        adx.setDefaultShowPointNums(chartType.getPointNum());
        adxr.setDefaultShowPointNums(chartType.getPointNum());

        pdi.setShowPointNums(getCandleShowNums());
        mdi.setShowPointNums(getCandleShowNums());
        adx.setShowPointNums(getCandleShowNums());
        adxr.setShowPointNums(getCandleShowNums());

        pdi.setDataList(Arrays.asList(klineBean.getPdi()));
        mdi.setDataList(Arrays.asList(klineBean.getMdi()));
        adx.setDataList(Arrays.asList(klineBean.getAdx()));
        adxr.setDataList(Arrays.asList(klineBean.getAdxr()));


        subView.addChildren(pdi);
        subView.addChildren(mdi);
        subView.addChildren(adx);
        subView.addChildren(adxr);
        subView.setChartShowType(DMI_TYPE);
        calacCoordinatesValues(mSubViewIndexType, klineBean);

        setCoordinatesValues(klineBean);
        invalidateSubView();
        updateTechIndicatrixTitleInfo(klineBean, klineBean.getPdi().length - 1, mType);
    }

    private void hideDMITitleView() {
        if (dmiTitleView != null) {
            dmiTitleView.setVisibility(View.GONE);
        }
    }

    public void showKDJChart(KLineBean klineBean) {
        if (kdjTitleView == null) {
            kdjTitleView = LayoutInflater.from(mContext).inflate(R.layout.stock_chart_title_kdj, null);
        } else {
            kdjTitleView.setVisibility(View.VISIBLE);
        }
        mSubViewTitleLayout.removeAllViews();
        mSubViewTitleLayout.addView(kdjTitleView);

        mSubViewIndexType = KDJ_TYPE;
        subView.removeAllChildren();
        k.setDrawPointIndex(getDrawCandleIndex());
        d.setDrawPointIndex(getDrawCandleIndex());
        j.setDrawPointIndex(getDrawCandleIndex());
        k.setDefaultShowPointNums(chartType.getPointNum());
        d.setDefaultShowPointNums(chartType.getPointNum());
        j.setDefaultShowPointNums(chartType.getPointNum());
        k.setShowPointNums(getCandleShowNums());
        d.setShowPointNums(getCandleShowNums());
        j.setShowPointNums(getCandleShowNums());
        k.setDataList(Arrays.asList(klineBean.getK()));
        d.setDataList(Arrays.asList(klineBean.getD()));
        j.setDataList(Arrays.asList(klineBean.getJ()));
        subView.addChildren(k);
        subView.addChildren(d);
        subView.addChildren(j);
        subView.setChartShowType(KDJ_TYPE);
        calacCoordinatesValues(mSubViewIndexType, klineBean);
        setCoordinatesValues(klineBean);
        invalidateSubView();
        updateTechIndicatrixTitleInfo(klineBean, klineBean.getK().length - 1, mType);

    }

    public void showBOLLChart(KLineBean klineBean) {
        if (bollTitleView == null) {
            bollTitleView = LayoutInflater.from(mContext).inflate(R.layout.stock_chart_title_boll, null);
        } else {
            bollTitleView.setVisibility(View.VISIBLE);
        }
        mSubViewTitleLayout.removeAllViews();
        mSubViewTitleLayout.addView(bollTitleView);

        mSubViewIndexType = BOLL_TYPE;
        subView.removeAllChildren();
        up.setDrawPointIndex(getDrawCandleIndex());
        middle.setDrawPointIndex(getDrawCandleIndex());
        down.setDrawPointIndex(getDrawCandleIndex());
        boll.setDrawBollIndex(getDrawCandleIndex());
        up.setDefaultShowPointNums(chartType.getPointNum());
        middle.setDefaultShowPointNums(chartType.getPointNum());
        down.setDefaultShowPointNums(chartType.getPointNum());
        boll.setDefaultBollNums(chartType.getPointNum());
        up.setShowPointNums(getCandleShowNums());
        middle.setShowPointNums(getCandleShowNums());
        down.setShowPointNums(getCandleShowNums());
        boll.setShowBollNums(getCandleShowNums());
        up.setDataList(Arrays.asList(klineBean.getUp()));
        middle.setDataList(Arrays.asList(klineBean.getMiddle()));
        down.setDataList(Arrays.asList(klineBean.getDown()));
        // The boll element gets the candle list, not one of the band arrays.
        boll.setDataList(klineBean.getCandleLineDataList());
        subView.addChildren(boll);
        subView.addChildren(up);
        subView.addChildren(middle);
        subView.addChildren(down);
        subView.setChartShowType(BOLL_TYPE);
        calacCoordinatesValues(mSubViewIndexType, klineBean);
        setCoordinatesValues(klineBean);
        invalidateSubView();
        updateTechIndicatrixTitleInfo(klineBean, klineBean.getUp().length - 1, mType);
    }

    /**
     * As in showDMIChart, the WR title goes into this layout at index 2 on the first call and the
     * sub title layout is not cleared.
     */
    public void showWRChart(KLineBean klineBean) {
        if (wrTitleView == null) {
            wrTitleView = LayoutInflater.from(mContext).inflate(R.layout.wr, null);

            addView(wrTitleView, 2);
        } else {
            wrTitleView.setVisibility(View.VISIBLE);
        }
        mSubViewIndexType = WR_TYPE;

        subView.removeAllChildren();
        wr.setDrawPointIndex(getDrawCandleIndex());
        wr.setDefaultShowPointNums(chartType.getPointNum());
        wr.setShowPointNums(getCandleShowNums());
        wr.setDataList(Arrays.asList(klineBean.getWr()));
        subView.addChildren(wr);
        subView.setChartShowType(WR_TYPE);
        calacCoordinatesValues(mSubViewIndexType, klineBean);

        setCoordinatesValues(klineBean);
        invalidateSubView();
        updateTechIndicatrixTitleInfo(klineBean, klineBean.getWr().length - 1, mType);
    }

    private void hideWRTitleView() {
        if (wrTitleView != null) {
            wrTitleView.setVisibility(View.GONE);
        }
    }

    /**
     * As in showDMIChart, the OBV title goes into this layout at index 2 on the first call and the
     * sub title layout is not cleared.
     */
    public void showOBVChart(KLineBean klineBean) {
        if (obvTitleView == null) {
            obvTitleView = LayoutInflater.from(mContext).inflate(R.layout.obv, null);
            addView(obvTitleView, 2);
        } else {
            obvTitleView.setVisibility(View.VISIBLE);
        }
        mSubViewIndexType = OBV_TYPE;

        subView.removeAllChildren();
        obv.setDrawPointIndex(getDrawCandleIndex());
        obv.setDefaultShowPointNums(chartType.getPointNum());
        obv.setShowPointNums(getCandleShowNums());
        obv.setDataList(Arrays.asList(klineBean.getObv()));
        subView.addChildren(obv);
        subView.setChartShowType(OBV_TYPE);
        calacCoordinatesValues(mSubViewIndexType, klineBean);
        setCoordinatesValues(klineBean);
        invalidateSubView();
        updateTechIndicatrixTitleInfo(klineBean, klineBean.getObv().length - 1, mType);
    }

    private void hideOBVTitleView() {
        if (obvTitleView != null) {
            obvTitleView.setVisibility(View.GONE);
        }
    }

    public void showRSIChart(KLineBean klineBean) {
        if (rsiTitleView == null) {
            rsiTitleView = LayoutInflater.from(mContext).inflate(R.layout.stock_chart_title_rsi, null);
        } else {
            rsiTitleView.setVisibility(View.VISIBLE);
        }
        mSubViewTitleLayout.removeAllViews();
        mSubViewTitleLayout.addView(rsiTitleView);

        mSubViewIndexType = RSI_TYPE;
        subView.removeAllChildren();
        rsi6.setDrawPointIndex(getDrawCandleIndex());
        rsi12.setDrawPointIndex(getDrawCandleIndex());
        rsi24.setDrawPointIndex(getDrawCandleIndex());
        rsi6.setDefaultShowPointNums(chartType.getPointNum());
        rsi12.setDefaultShowPointNums(chartType.getPointNum());
        rsi24.setDefaultShowPointNums(chartType.getPointNum());
        rsi6.setShowPointNums(getCandleShowNums());
        rsi12.setShowPointNums(getCandleShowNums());
        rsi24.setShowPointNums(getCandleShowNums());
        rsi6.setDataList(Arrays.asList(klineBean.getRsi6()));
        rsi12.setDataList(Arrays.asList(klineBean.getRsi12()));
        rsi24.setDataList(Arrays.asList(klineBean.getRsi24()));
        subView.addChildren(rsi6);
        subView.addChildren(rsi12);
        subView.addChildren(rsi24);
        subView.setChartShowType(RSI_TYPE);
        calacCoordinatesValues(mSubViewIndexType, klineBean);
        setCoordinatesValues(klineBean);
        // RSI redraws all three panes; the other sub show methods redraw only the sub pane.
        invalidateAllView();
        updateTechIndicatrixTitleInfo(klineBean, klineBean.getRsi6().length - 1, mType);
    }

    /**
     * Refreshes the title for the newest value of the current sub indicator and recomputes the
     * extremes into the bean, but neither pushes them to the panes nor redraws; callers need
     * setCoordinatesValues and an invalidate for that.
     */
    public void setSubViewData(KLineBean klineBean) {
        if (klineBean == null) {
            return;
        }

        switch (mSubViewIndexType) {
            case VOLUM_TYPE:
                updateTechIndicatrixTitleInfo(klineBean, klineBean.getTurnovers().size() - 1, mType);
                break;
            case KDJ_TYPE:
                updateTechIndicatrixTitleInfo(klineBean, klineBean.getK().length - 1, mType);
                break;
            case MACD_TYPE:
                updateTechIndicatrixTitleInfo(klineBean, klineBean.getMacdTurnoversList().size() - 1, mType);
                break;
            case DMI_TYPE:
                updateTechIndicatrixTitleInfo(klineBean, klineBean.getPdi().length - 1, mType);
                break;
            case WR_TYPE:
                updateTechIndicatrixTitleInfo(klineBean, klineBean.getWr().length - 1, mType);
                break;
            case OBV_TYPE:
                updateTechIndicatrixTitleInfo(klineBean, klineBean.getObv().length - 1, mType);
                break;
            case BOLL_TYPE:
                updateTechIndicatrixTitleInfo(klineBean, klineBean.getUp().length - 1, mType);
                break;
            case RSI_TYPE:
                updateTechIndicatrixTitleInfo(klineBean, klineBean.getRsi6().length - 1, mType);
                break;
        }
        calacCoordinatesValues(mSubViewIndexType, klineBean);
    }


    /**
     * Where and when the last ACTION_DOWN in onTouchEvent2 happened, used for drag distance and
     * press duration.
     */
    private float downX = 0;
    private float downY = 0;
    long downTime, curTime;// 按下时间，当前时间
    /**
     * The down event kept by onTouchEvent2 and relabelled ACTION_MOVE, so LongClickRunnable can
     * feed it back as a move at the press point.
     */
    MotionEvent downEvent;

    /**
     * 长按后显示十字线
     */
    private class LongClickRunnable implements Runnable {
        @Override
        public void run() {
            Log.d("touch_test", "longclick");

            // Runs LONG_TOUCH_TIME after a down unless an up or a drag removed it. It sets the
            // crosshair flag and passes the stored event to onTouchEvent, which goes to the
            // gesture handler, not to onTouchEvent2.
            isShowCrossLine = true;
            KLineChartView.this.onTouchEvent(downEvent);
        }
    }

    /**
     * A no-argument Handler binds to the looper of the thread that constructs the view, so the
     * runnable runs on that thread.
     */
    private Handler longClickHandler = new Handler();
    private LongClickRunnable longClickRunnable = new LongClickRunnable();

    /**
     * view 的 touch 事件
     *
     * @deprecated {@link #onTouchEvent(MotionEvent)}
     */
    @Deprecated
    public boolean onTouchEvent2(MotionEvent event) {
        // Older hand-made touch handling kept beside onTouchEvent. Worked timing: a down at 0 ms
        // posts the long press; an up at 300 ms calls performClickChart; staying still past 500 ms
        // sets the crosshair flag and later moves drive the crosshair; moving more than 10dp
        // sideways, or with two fingers, before 500 ms cancels the long press and pans or zooms
        // through touch. With touch support off it falls back to the LinearLayout handling.
        if (event == null) {
            return false;
        }
        if (!isSupportTouchEvent) {
            return super.onTouchEvent(event);
        }

        // ACTION_MASK strips the pointer index, so the pointer-down and pointer-up cases match for
        // any finger.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            //第一个手指按下屏幕时
            case MotionEvent.ACTION_DOWN:
                Log.d("touch_test", "down");
                isScale = false;
                isShowCrossLine = false;
                longClickHandler.postDelayed(longClickRunnable, LONG_TOUCH_TIME);
                // 请求父控件不要拦截滑动事件
                requestDisallowInterceptTouchEvent(true);

                downTime = System.currentTimeMillis();
                touch(event);
                downX = event.getX();
                downY = event.getY();
                downEvent = event;
                // setAction changes the event object itself, so downEvent is now a move event.
                downEvent.setAction(MotionEvent.ACTION_MOVE);
                break;
            //第一个手指松开屏幕时
            case MotionEvent.ACTION_UP:
                Log.d("touch_test", "up");
                isScale = false;
                requestDisallowInterceptTouchEvent(false);
                curTime = System.currentTimeMillis();
                //按下时长
                if ((curTime - downTime) < LONG_TOUCH_TIME) {
                    // A short press counts as a click on the chart; a long one that never set the
                    // crosshair flag goes to the elements as an up.
                    performClickChart();
                } else if (!isShowCrossLine) {
                    touch(event);
                }
                isShowCrossLine = false;
                longClickHandler.removeCallbacks(longClickRunnable);
                mainView.crossLineMove(event);
                subView.crossLineMove(event);
                interView.crossLineMove(event);
                break;
            //已有手指按住时，另一手指按下
            case MotionEvent.ACTION_POINTER_DOWN:
                if (isSupportZoom) {
                    touch(event);
                }
                break;
            //当屏幕上已经有一个手指按住的情况下。松开屏幕时
            case MotionEvent.ACTION_POINTER_UP:
                isScale = false;
                Log.d("touch_test", "pointer_up");
                if (!isShowCrossLine) {
                    touch(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                Log.d("touch_test", "move");
                curTime = System.currentTimeMillis();
                float xDis = Math.abs(downX - event.getX());
                float yDis = Math.abs(downY - event.getY());

                long eventTime = curTime - downTime;
                // While the crosshair flag is set, moves go only to the panes' crosshairs and
                // return early, after asking for a redraw.
                if (isShowCrossLine) {
                    Log.d("touch_test", "move draw crossline");
                    invalidateAllView();
                    mainView.crossLineMove(event);
                    interView.crossLineMove(event);
                    subView.crossLineMove(event);
                    return true;
                }
                if (eventTime < LONG_TOUCH_TIME) {
                    //左右滑动或双指时进行缩放移动
                    if (xDis > ScreenUtil.dpToPx(mContext,10) || event.getPointerCount() == 2) {
                        // A drag cancels the pending long press, so the crosshair cannot appear in
                        // the middle of a pan.
                        longClickHandler.removeCallbacks(longClickRunnable); //滑动的时候不再触发长按事件
                        isScale = true;
                        touch(event);
                        Log.d("touch_test", "move scale");

                        break;
                    }

                    // Reached only when the pan test above failed, so the sideways distance here
                    // is at most 10dp; beyond 50 pixels the long press is cancelled and the parent
                    // may intercept again, letting it scroll.
                    if (xDis > 50 || yDis > 50) {
                        if (!isShowCrossLine) {
                            longClickHandler.removeCallbacks(longClickRunnable); //滑动的时候不再触发长按事件
                            requestDisallowInterceptTouchEvent(false);
                            Log.d("touch_test", "move remove scroll");

                        }
                    }
                }
                break;
            default:
                break;
        }
        // Each case that breaks out of the switch ends here with a redraw and returns true, so
        // this view keeps the gesture.
        invalidateAllView();
        return true;
    }

    /**
     * Forwards a raw event to the drawing elements so they pan or zoom together. Intraday and
     * five-day types return at once, and the list here must match the intraday cases in
     * setChartType. Otherwise the candle, cost and MA elements get every event, the sub-pane
     * elements only those for the current sub type, and the inter pane's element those for the
     * current inter type, which must be one of the five map keys.
     */
    private void touch(MotionEvent event) {
        //  区分 分时图和k线图
        if (chartType == ChartType.AB_ONE_DAY || chartType == ChartType.FIVE_DAY || chartType == ChartType.GGT_ONE_DAY
                || chartType == ChartType.FF_ONE_DAY || chartType == ChartType.FF_ONE_DAY2 || chartType == ChartType.FF_ONE_DAY3
                || chartType == ChartType.FF_ONE_DAY4 || chartType == ChartType.FF_ONE_DAY5 || chartType == ChartType.FF_ONE_DAY6) {
            return;
        }
        kLineElement.onTouchEvent(event);
        costLine.onTouchEvent(event);
        MA5.onTouchEvent(event);
        MA10.onTouchEvent(event);
        MA20.onTouchEvent(event);
        MA30.onTouchEvent(event);
        if (mSubViewIndexType == VOLUM_TYPE) {
            turnoverLineElement.onTouchEvent(event);
        }
        if (mSubViewIndexType == KDJ_TYPE) { //KDJ
            k.onTouchEvent(event);
            d.onTouchEvent(event);
            j.onTouchEvent(event);
        }
        if (mSubViewIndexType == MACD_TYPE) {
            macdHistogram.onTouchEvent(event);
            dif.onTouchEvent(event);
            ema.onTouchEvent(event);
        }
        if (mSubViewIndexType == DMI_TYPE) { //DMI
            pdi.onTouchEvent(event);
            mdi.onTouchEvent(event);
            adx.onTouchEvent(event);
            adxr.onTouchEvent(event);
        }
        if (mSubViewIndexType == WR_TYPE) { //WR
            wr.onTouchEvent(event);
        }
        if (mSubViewIndexType == OBV_TYPE) { //OBV
            obv.onTouchEvent(event);
        }
        if (mSubViewIndexType == RSI_TYPE) { //RSI
            rsi6.onTouchEvent(event);
            rsi12.onTouchEvent(event);
            rsi24.onTouchEvent(event);
        }
        if (mSubViewIndexType == BOLL_TYPE) {//BOLL
            up.onTouchEvent(event);
            middle.onTouchEvent(event);
            down.onTouchEvent(event);
            boll.onTouchEvent(event);
        }
        interViewElements.get(mInterViewIndexType).onTouchEvent(event);
    }

    /**
     * 执行重画事件
     */
    public void invalidateAllView() {
        // postInvalidate may be called from any thread; the panes redraw on a later UI frame.
        mainView.postInvalidate();
        subView.postInvalidate();
        interView.postInvalidate();
    }

    /**
     * invalidate must be called on the UI thread, unlike invalidateAllView.
     */
    public void invalidateMainView() {
        mainView.invalidate();
    }

    private void invalidateSubView() {
        subView.invalidate();
    }

    private void invalidateInterView() {
        interView.invalidate();
    }

    /**
     * 设置十字线显示状态改变后的回调
     */
    public void setShowCrossLineCallBack(CrossLine.CrossLineCallBack crossLineCallBack) {
        // Only the main pane gets the callback; crosshair changes in the other two panes do not
        // report through it.
        mainView.setCrossLineCallBack(crossLineCallBack);
    }

    /**
     * 设置蜡烛图缩放滑动后的回调
     */
    public void setCandleZoomMoveCallBack(CandleLine.CandleZoomMoveCallBack candleZoomMoveCallBack) {
        kLineElement.setCandleZoomMoveCallBack(candleZoomMoveCallBack);
    }

    public int getDrawCandleIndex() {
        // Start of the visible candle window, read from the candle element; every show method and
        // calacCoordinatesValues use it.
        return kLineElement.getDrawCandleIndex();
    }

    public int getCandleShowNums() {
        return kLineElement.getShowCandleNums();
    }

    /**
     * Sets the count only on the candle element; the other elements and panes pick it up on the
     * next setKData or show call.
     */
    public void setCandleShowNums(int nums) {
        kLineElement.setShowCandleNums(nums);
    }

    /**
     * Caps the candle element, the four MA lines and the turnover histogram; the indicator lines
     * keep their own cap of 200.
     */
    public void setMaxCandleNums(int nums) {
        kLineElement.setMaxCandleNums(nums);
        MA5.setMaxPointNums(nums);
        MA10.setMaxPointNums(nums);
        MA20.setMaxPointNums(nums);
        MA30.setMaxPointNums(nums);
        turnoverLineElement.setMaxHistogramNums(nums);
    }

    /**
     * 设置刻度值
     */
    public void setCoordinatesValues(StockDetailChartBean stockDetailChartBean) {
        // Pushes the extremes that calacCoordinatesValues stored in the bean to the panes: the
        // main price range and its scale texts first, then the sub-pane range for
        // mSubViewIndexType. The indicator branches cast the bean to KLineBean. Any exception ends
        // the method at that point and leaves the earlier settings in place.
        try {
            //设置主图的显示纵坐标值
            float yMaxPrice = Float.valueOf(stockDetailChartBean.getYMaxPrice());
            float yMinPrice = Float.valueOf(stockDetailChartBean.getYMinPrice());
            setMainCoordinatesExtremum(yMaxPrice + "", yMinPrice + "");  // 设置刻度线Y轴最高最低显示
            setMainChartScale(stockDetailChartBean.getLeftScale().toArray(new String[]{}),
                    stockDetailChartBean.getRightScale().toArray(new String[]{}),
                    stockDetailChartBean.getBottomScale().toArray(new String[]{}),
                    stockDetailChartBean.getBottomScaleindex().toArray(new Float[]{}));


            if (mSubViewIndexType == VOLUM_TYPE) {
                setSubChartScale(new String[]{"", ""}, new String[]{"", ""}, new String[]{"", ""}, new Float[]{});
                // Volume runs from 0 to the turnover maximum, with blank scale texts.
                setSubCoordinatesExtremum(stockDetailChartBean.getYMaxTurnover() + "", "0");

            } else if (mSubViewIndexType == KDJ_TYPE) {
                KLineBean kLineBean = (KLineBean) stockDetailChartBean;
                setSubChartScale(new String[]{"", ""}, new String[]{"", ""},
                        new String[]{"", ""}, new Float[]{});
                setSubCoordinatesExtremum(kLineBean.getMaxkdj(), kLineBean.getMinkdj());
            } else if (mSubViewIndexType == MACD_TYPE) {
                KLineBean kLineBean = (KLineBean) stockDetailChartBean;
                setSubChartScale(new String[]{"", ""}, new String[]{"", ""},
                        new String[]{"", ""}, new Float[]{});
                // MACD is drawn symmetric around zero: a maximum of 1.05 gives a range from -1.05
                // to 1.05. An empty maximum gives 0 and "-0.0", since 0 times -1 is negative zero
                // for a float.
                if (!TextUtils.isEmpty(kLineBean.getMaxMacd())) {
                    setSubCoordinatesExtremum(kLineBean.getMaxMacd(), "" + Float
                            .valueOf(kLineBean.getMaxMacd()) * -1);
                } else {
                    setSubCoordinatesExtremum("0", "" + Float
                            .valueOf("0") * -1);
                }

            } else if (mSubViewIndexType == DMI_TYPE) {
                KLineBean kLineBean = (KLineBean) stockDetailChartBean;
                // DMI runs from 0 to its padded maximum, and the left scale shows that maximum and
                // 0.
                setSubChartScale(new String[]{kLineBean.getMaxDmi(), "0"},
                        new String[]{"", ""}, new String[]{"", ""},
                        new Float[]{});
                setSubCoordinatesExtremum(kLineBean.getMaxDmi(), "0");
            } else if (mSubViewIndexType == WR_TYPE) {
                // WR uses a fixed range from 0 to 100 with three left labels;
                // calacCoordinatesValues computes nothing for it.
                setSubChartScale(new String[]{"100", "50", "0"}, new String[]{"", "", ""},
                        new String[]{"", ""},
                        new Float[]{});
                setSubCoordinatesExtremum("100", "0");
            } else if (mSubViewIndexType == OBV_TYPE) {
                KLineBean kLineBean = (KLineBean) stockDetailChartBean;
                // OBV's maximum is shown on the left scale in the formatToChinese form with two
                // decimals, while the range uses the raw string.
                setSubChartScale(new String[]{NumberUtils.formatToChinese(
                        Double.valueOf(kLineBean.getMaxObv()),
                        2, true), "0"},
                        new String[]{"", ""}, new String[]{"", ""},
                        new Float[]{});
                setSubCoordinatesExtremum(kLineBean.getMaxObv(), "0");
            } else if (mSubViewIndexType == RSI_TYPE) {
                KLineBean kLineBean = (KLineBean) stockDetailChartBean;
                setSubChartScale(new String[]{"", ""}, new String[]{"", ""},
                        new String[]{"", ""}, new Float[]{});
                // RSI and BOLL use the minimum and maximum that calacCoordinatesValues stored: a
                // fixed 0 to 100 for RSI, computed values for BOLL.
                setSubCoordinatesExtremum(kLineBean.getMaxRsi(), ((KLineBean) stockDetailChartBean).getMinRsi());
            } else if (mSubViewIndexType == BOLL_TYPE) {

                KLineBean kLineBean = (KLineBean) stockDetailChartBean;
                setSubChartScale(new String[]{"", ""}, new String[]{"", ""},
                        new String[]{"", ""}, new Float[]{});
                setSubCoordinatesExtremum(kLineBean.getMaxBoll(), ((KLineBean) stockDetailChartBean).getMinBoll());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    /**
     * 设置次要子图刻度值
     *
     * @param stockDetailChartBean
     */
    public void setInterCoordinatesValues(StockDetailChartBean stockDetailChartBean) {
        // Same as setCoordinatesValues, but for the inter pane and mInterViewIndexType; it also
        // rewrites the main range and scale on every call.
        try {
            //设置主图的显示纵坐标值
            float yMaxPrice =  Float.valueOf(stockDetailChartBean.getYMaxPrice());
            float yMinPrice = Float.valueOf(stockDetailChartBean.getYMinPrice());
            setMainCoordinatesExtremum(yMaxPrice + "", yMinPrice + "");
            setMainChartScale(stockDetailChartBean.getLeftScale().toArray(new String[] {}),
                    stockDetailChartBean.getRightScale().toArray(new String[] {}),
                    stockDetailChartBean.getBottomScale().toArray(new String[] {}),
                    stockDetailChartBean.getBottomScaleindex().toArray(new Float[] {}));

            if (mInterViewIndexType == VOLUM_TYPE) {
                setInterChartScale(new String[]{"", ""}, new String[]{"", ""}, new String[]{"", ""}, new Float[]{});
                setInterCoordinatesExtremum(stockDetailChartBean.getYMaxTurnover() + "", "0");

            } else if (mInterViewIndexType == KDJ_TYPE) {
                KLineBean kLineBean = (KLineBean) stockDetailChartBean;
                setInterChartScale(new String[]{"", ""}, new String[]{"", ""},
                        new String[]{"", ""}, new Float[]{});
                setInterCoordinatesExtremum(kLineBean.getMaxkdj(), kLineBean.getMinkdj());
            } else if (mInterViewIndexType == MACD_TYPE) {
                KLineBean kLineBean = (KLineBean) stockDetailChartBean;
                setInterChartScale(new String[]{"", ""}, new String[]{"", ""},
                        new String[]{"", ""}, new Float[]{});
                if (!TextUtils.isEmpty(kLineBean.getMaxMacd())) {
                    setInterCoordinatesExtremum(kLineBean.getMaxMacd(), "" + Float
                            .valueOf(kLineBean.getMaxMacd()) * -1);
                } else {
                    setInterCoordinatesExtremum("0", "" + Float
                            .valueOf("0") * -1);
                }

            } else if (mInterViewIndexType == DMI_TYPE) {
                KLineBean kLineBean = (KLineBean) stockDetailChartBean;
                setInterChartScale(new String[]{kLineBean.getMaxDmi(), "0"},
                        new String[]{"", ""}, new String[]{"", ""},
                        new Float[]{});
                setInterCoordinatesExtremum(kLineBean.getMaxDmi(), "0");
            } else if (mInterViewIndexType == WR_TYPE) {
                setInterChartScale(new String[]{"100", "50", "0"}, new String[]{"", "", ""},
                        new String[]{"", ""},
                        new Float[]{});
                setInterCoordinatesExtremum("100", "0");
            } else if (mInterViewIndexType == OBV_TYPE) {
                KLineBean kLineBean = (KLineBean) stockDetailChartBean;
                setInterChartScale(new String[]{NumberUtils.formatToChinese(
                        Double.valueOf(kLineBean.getMaxObv()),
                        2, true), "0"},
                        new String[]{"", ""}, new String[]{"", ""},
                        new Float[]{});
                setInterCoordinatesExtremum(kLineBean.getMaxObv(), "0");
            } else if (mInterViewIndexType == RSI_TYPE) {
                KLineBean kLineBean = (KLineBean) stockDetailChartBean;
                setInterChartScale(new String[]{"", ""}, new String[]{"", ""},
                        new String[]{"", ""}, new Float[]{});
                setInterCoordinatesExtremum(kLineBean.getMaxRsi(), ((KLineBean) stockDetailChartBean).getMinRsi());
            } else if (mInterViewIndexType == BOLL_TYPE) {

                KLineBean kLineBean = (KLineBean) stockDetailChartBean;
                setInterChartScale(new String[]{"", ""}, new String[]{"", ""},
                        new String[]{"", ""}, new Float[]{});
                setInterCoordinatesExtremum(kLineBean.getMaxBoll(), ((KLineBean) stockDetailChartBean).getMinBoll());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Computes the ranges the panes need and stores them back on the bean as strings. For a
     * KLineBean it scans the window of getCandleShowNums candles from getDrawCandleIndex, takes
     * the highest high, lowest positive low and largest turnover, widens the price range with the
     * MA lines, pads it in getMaxMinPrice, aligns each pane's draw index and crosshair count, then
     * works out the range of the indicator named by indicatrixType. A TimeSharingBean is scanned
     * in full. Exceptions are printed and ignored, so a failure leaves earlier values on the bean.
     */
    public void calacCoordinatesValues(int indicatrixType, StockDetailChartBean stockDetailInfoBean) {
        try {
            if (stockDetailInfoBean instanceof KLineBean) {//K 线图
                KLineBean kLineBean = (KLineBean) stockDetailInfoBean;
                List<CandleLine.CandleLineBean> candleLineDataList = kLineBean.getCandleLineDataList();
                List<String> ma5DataList = kLineBean.getMa5DataList();
                List<String> ma10DataList = kLineBean.getMa10DataList();
                List<String> ma20DataList = kLineBean.getMa20DataList();
                List<String> ma60DataList = kLineBean.getMa60DataList();
                int start = getDrawCandleIndex();
                float maxHeightPrice = 0.0f;
                float minLowPrice = 0.0f;
                // Per-line extremes of the MA lines, indices 0 to 3, with index 3 holding the
                // getMa60DataList values.
                Float[] ma5MaxAndMin = new Float[4];
                Float[] ma5MinAndMin = new Float[4];
                float maxTurnover = 0.0f;
                //获取K线和MA线最大值和最小值
                for (int i = start; i < getDrawCandleIndex() + getCandleShowNums(); i++) {
                    // Indices outside the candle list are skipped: with 200 candles, start 180 and
                    // 60 visible, the loop covers 180 to 239 and only 180 to 199 count.
                    if (i < 0 || i >= candleLineDataList.size()) {
                        continue;
                    }
                    CandleLine.CandleLineBean candleLineBean = candleLineDataList.get(i);
                    // The first visible candle seeds every maximum and minimum. The MA lists must
                    // be at least as long as the candle list and hold numeric text, or
                    // Float.valueOf throws and the method stops.
                    if (i == getDrawCandleIndex()) {
                        maxHeightPrice = candleLineBean.getHeightPrice();
                        ma5MaxAndMin[0] = Float.valueOf(ma5DataList.get(i));
                        ma5MaxAndMin[1] = Float.valueOf(ma10DataList.get(i));
                        ma5MaxAndMin[2] = Float.valueOf(ma20DataList.get(i));
                        ma5MaxAndMin[3] = Float.valueOf(ma60DataList.get(i));
                        minLowPrice = candleLineBean.getLowPrice();
                        ma5MinAndMin[0] = Float.valueOf(ma5DataList.get(i));
                        ma5MinAndMin[1] = Float.valueOf(ma10DataList.get(i));
                        ma5MinAndMin[2] = Float.valueOf(ma20DataList.get(i));
                        ma5MinAndMin[3] = Float.valueOf(ma60DataList.get(i));
                        maxTurnover = candleLineBean.getTurnover();
                    } else {
                        if (candleLineBean.getHeightPrice() > maxHeightPrice) {
                            maxHeightPrice = candleLineBean.getHeightPrice();
                        }
                        if (Float.valueOf(ma5DataList.get(i)) > ma5MaxAndMin[0]) {
                            ma5MaxAndMin[0] = Float.valueOf(ma5DataList.get(i));
                        }
                        if (Float.valueOf(ma10DataList.get(i)) > ma5MaxAndMin[1]) {
                            ma5MaxAndMin[1] = Float.valueOf(ma10DataList.get(i));
                        }

                        if (Float.valueOf(ma20DataList.get(i)) > ma5MaxAndMin[2]) {
                            ma5MaxAndMin[2] = Float.valueOf(ma20DataList.get(i));
                        }

                        if (Float.valueOf(ma60DataList.get(i)) > ma5MaxAndMin[3]) {
                            ma5MaxAndMin[3] = Float.valueOf(ma60DataList.get(i));
                        }

                        // Lows of zero or below are skipped as missing, and a zero seed is
                        // replaced by the first positive low.
                        if (candleLineBean.getLowPrice() > 0.0f) {
                            if (minLowPrice == 0.0f) {
                                minLowPrice = candleLineBean.getLowPrice();
                            } else if (candleLineBean.getLowPrice() < minLowPrice) {
                                minLowPrice = candleLineBean.getLowPrice();
                            }
                        }
                        // The MA minima skip non-positive values in the same way.
                        if (Float.valueOf(ma5DataList.get(i)) > 0.0f) {
                            if (ma5MinAndMin[0] == 0.0f) {
                                ma5MinAndMin[0] = Float.valueOf(ma5DataList.get(i));
                            } else {
                                ma5MinAndMin[0] = Float.valueOf(ma5DataList.get(i)) < ma5MinAndMin[0]
                                        ? Float.valueOf(ma5DataList.get(i)) : ma5MinAndMin[0];
                            }
                        }

                        if (Float.valueOf(ma10DataList.get(i)) > 0.0f) {
                            if (ma5MinAndMin[1] == 0.0f) {
                                ma5MinAndMin[1] = Float.valueOf(ma10DataList.get(i));
                            } else {
                                ma5MinAndMin[1] = Float.valueOf(ma10DataList.get(i)) < ma5MinAndMin[1]
                                        ? Float.valueOf(ma10DataList.get(i)) : ma5MinAndMin[1];
                            }
                        }

                        if (Float.valueOf(ma20DataList.get(i)) > 0.0f) {
                            if (ma5MinAndMin[2] == 0.0f) {
                                ma5MinAndMin[2] = Float.valueOf(ma20DataList.get(i));
                            } else {
                                ma5MinAndMin[2] = Float.valueOf(ma20DataList.get(i)) < ma5MinAndMin[2]
                                        ? Float.valueOf(ma20DataList.get(i)) : ma5MinAndMin[2];
                            }
                        }
                        if (Float.valueOf(ma60DataList.get(i)) > 0.0f) {
                            if (ma5MinAndMin[3] == 0.0f) {
                                ma5MinAndMin[3] = Float.valueOf(ma60DataList.get(i));
                            } else {
                                ma5MinAndMin[3] = Float.valueOf(ma60DataList.get(i)) < ma5MinAndMin[3]
                                        ? Float.valueOf(ma60DataList.get(i)) : ma5MinAndMin[3];
                            }


                        }
                        // Written as not-greater-than, so an equal turnover also replaces the
                        // maximum.
                        if (!(maxTurnover > candleLineBean.getTurnover())) {
                            maxTurnover = candleLineBean.getTurnover();
                        }
                    }
                }
                //找到K线和均线各自的最大值和最小值，然后比较，得出最大最小
                Arrays.sort(ma5MaxAndMin);
                // After sorting, index 3 holds the largest MA maximum. Example: MA maxima of 10.2,
                // 10.5, 9.8 and 11.0 with a highest candle high of 10.8 raise the maximum to 11.0.
                if (ma5MaxAndMin[3] > maxHeightPrice) {
                    maxHeightPrice = ma5MaxAndMin[3];
                }
                Arrays.sort(ma5MinAndMin);
                // The sorted MA minima are checked from the smallest up, positives only. Example:
                // minima of 0, 9.1, 9.4 and 9.6 with a lowest candle low of 9.3 lower the minimum
                // to 9.1.
                for (int i = 0; i < ma5MinAndMin.length; i++) {
                    if (ma5MinAndMin[i] > 0.0f) {
                        if (ma5MinAndMin[i] < minLowPrice) {
                            minLowPrice = ma5MinAndMin[i];
                        }
                    }
                }

                String[] strings = new String[2];
                // strings receives the padded maximum at index 0 and the padded minimum at index
                // 1; maxHeightPrice and minLowPrice stay unpadded for the BOLL branch below.
                getMaxMinPrice(maxHeightPrice, minLowPrice, strings, kLineBean.getType());
                //求K线最大最小值
                kLineBean.setYMaxPrice(strings[0]);
                kLineBean.setYMinPrice(strings[1]);
                //求出成交量最大值
                kLineBean.setYMaxTurnover(maxTurnover + "");
                // Every pane is aligned to the candle element's window, so the indicator panes and
                // the main pane start at the same candle.
                mainView.setDrawIndex(getDrawCandleIndex());
                subView.setDrawIndex(getDrawCandleIndex());
                interView.setDrawIndex(getDrawCandleIndex());
                mainView.setCrossLineShowNums(getCandleShowNums());
                subView.setCrossLineShowNums(getCandleShowNums());
                interView.setCrossLineShowNums(getCandleShowNums());
                //处理对应指标的最大和最小值
                if (indicatrixType == KDJ_TYPE) {
                    // A missing array leaves the KDJ extremes on the bean unchanged.
                    if (kLineBean.getK() == null
                            || kLineBean.getD() == null
                            || kLineBean.getJ() == null) {
                        return;
                    }
                    float[] maxAndMin = new float[3];
                    float[] minAndMin = new float[3];
                    // Arrays.copyOfRange pads with null when the window runs past the array's end,
                    // and sortArray turns those entries into 0, so they can pull the minimum down
                    // to 0.
                    String[] k = Arrays.copyOfRange(kLineBean.getK(), getDrawCandleIndex(), getDrawCandleIndex() + getCandleShowNums());
                    float[] sortK = sortArray(k);
                    String[] d = Arrays.copyOfRange(kLineBean.getD(), getDrawCandleIndex(), getDrawCandleIndex() + getCandleShowNums());
                    float[] sortD = sortArray(d);
                    String[] j = Arrays.copyOfRange(kLineBean.getJ(), getDrawCandleIndex(), getDrawCandleIndex() + getCandleShowNums());
                    float[] sortJ = sortArray(j);
                    // 最大最小值加5%
                    maxAndMin[0] = sortK[sortK.length - 1];
                    maxAndMin[1] = sortD[sortD.length - 1];
                    maxAndMin[2] = sortJ[sortJ.length - 1];

                    minAndMin[0] = sortK[0];
                    minAndMin[1] = sortD[0];
                    minAndMin[2] = sortJ[0];
                    Arrays.sort(maxAndMin);
                    Arrays.sort(minAndMin);
                    float maxkdj = maxAndMin[maxAndMin.length - 1];
                    float mindkj = minAndMin[0];
                    // Both ends move by 5 % of their own value. A max of 80 becomes 84 and a min
                    // of 20 becomes 19. A negative min moves further below zero: -10 becomes -10.5.
                    maxkdj = maxkdj + maxkdj * CHART_VER_SAPCE;
                    mindkj = mindkj - Math.abs(mindkj) * CHART_VER_SAPCE;
                    kLineBean.setMaxkdj(NumberUtils.format(maxkdj, 2, true));
                    kLineBean.setMinkdj(NumberUtils.format(mindkj, 2, true));

                } else if (indicatrixType == MACD_TYPE) {
                    // Worked example: a DIF window from -0.8 to 0.5 gives 0.8, EMA from -0.3 to
                    // 0.6 gives 0.6, and MACD from -1.0 to 0.4 gives 1.0; the largest, 1.0, padded
                    // by 5 % becomes 1.05, which setCoordinatesValues uses for both ends.
                    if (kLineBean.getDIF() == null || kLineBean.getEMA() == null || kLineBean.getMACD() == null) {
                        return;
                    }
                    float[] maxAndMin = new float[3];

                    String[] dif = Arrays.copyOfRange(kLineBean.getDIF(), getDrawCandleIndex(), getDrawCandleIndex() + getCandleShowNums());
                    float[] sortDif = sortArray(dif);
                    String[] ema = Arrays.copyOfRange(kLineBean.getEMA(), getDrawCandleIndex(), getDrawCandleIndex() + getCandleShowNums());
                    float[] sortEma = sortArray(ema);
                    String[] macd = Arrays.copyOfRange(kLineBean.getMACD(), getDrawCandleIndex(), getDrawCandleIndex() + getCandleShowNums());
                    float[] sortMACD = sortArray(macd);
                    // 取绝对值最大者，再加5%
                    maxAndMin[0] = Math.abs(sortDif[sortDif.length - 1]) > Math.abs(sortDif[0]) ? Math.abs(sortDif[sortDif.length - 1]) : Math.abs(sortDif[0]);
                    maxAndMin[1] = Math.abs(sortEma[sortEma.length - 1]) > Math.abs(sortEma[0]) ? Math.abs(sortEma[sortEma.length - 1]) : Math.abs(sortEma[0]);
                    // For the MACD series the signed value with the larger magnitude is picked,
                    // and the next line makes it positive.
                    maxAndMin[2] = Math.abs(sortMACD[sortMACD.length - 1]) > Math.abs(sortMACD[0]) ? sortMACD[sortMACD.length - 1] : sortMACD[0];
                    maxAndMin[2] = Math.abs(maxAndMin[2]);
                    Arrays.sort(maxAndMin);
                    float maxMacd = maxAndMin[maxAndMin.length - 1];
                    maxMacd = maxMacd + maxMacd * CHART_VER_SAPCE;
                    kLineBean.setMaxMacd(NumberUtils.format(maxMacd, 2, true));

                } else if (indicatrixType == DMI_TYPE) {
                    // Only a padded maximum is computed for DMI; the coordinate setters fix its
                    // minimum at 0.
                    if (kLineBean.getPdi() == null
                            || kLineBean.getMdi() == null
                            || kLineBean.getAdx() == null
                            || kLineBean.getAdxr() == null) {
                        return;
                    }
                    float[] maxAndMin = new float[4];

                    String[] pdi = Arrays.copyOfRange(kLineBean.getPdi(), getDrawCandleIndex(), getDrawCandleIndex() + getCandleShowNums());
                    float[] sortPdi = sortArray(pdi);
                    String[] mdi = Arrays.copyOfRange(kLineBean.getMdi(), getDrawCandleIndex(), getDrawCandleIndex() + getCandleShowNums());
                    float[] sortMdi = sortArray(mdi);
                    String[] adx = Arrays.copyOfRange(kLineBean.getAdx(), getDrawCandleIndex(), getDrawCandleIndex() + getCandleShowNums());
                    float[] sortAdx = sortArray(adx);
                    String[] adxr = Arrays.copyOfRange(kLineBean.getAdxr(), getDrawCandleIndex(), getDrawCandleIndex() + getCandleShowNums());
                    float[] sortAdxr = sortArray(adxr);
                    // 最大值加5%
                    maxAndMin[0] = sortPdi[sortPdi.length - 1];
                    maxAndMin[1] = sortMdi[sortMdi.length - 1];
                    maxAndMin[2] = sortAdx[sortAdx.length - 1];
                    maxAndMin[3] = sortAdxr[sortAdxr.length - 1];
                    Arrays.sort(maxAndMin);
                    float maxKsj = maxAndMin[maxAndMin.length - 1];
                    maxKsj = maxKsj + maxKsj * CHART_VER_SAPCE;
                    kLineBean.setMaxDmi(NumberUtils.format(maxKsj, 2, true));

                } else if (indicatrixType == WR_TYPE) {

                } else if (indicatrixType == OBV_TYPE) {
                    if (kLineBean.getObv() == null) {
                        return;
                    }
                    String[] obv = Arrays.copyOfRange(kLineBean.getObv(), getDrawCandleIndex(), getDrawCandleIndex() + getCandleShowNums());
                    float[] sortObv = sortArray(obv);
                    // The OBV maximum is stored as a plain float string without formatting:
                    // 2000000 becomes "2100000.0".
                    kLineBean.setMaxObv(sortObv[sortObv.length - 1] + sortObv[sortObv.length - 1] * CHART_VER_SAPCE + "");


                } else if (indicatrixType == RSI_TYPE) {
                    // RSI always gets a fixed range from 0 to 100.
                    kLineBean.setMaxRsi("100");
                    kLineBean.setMinRsi("0");


                } else if (indicatrixType == BOLL_TYPE) {//BOLL
                    if (kLineBean.getUp() == null
                            || kLineBean.getMiddle() == null
                            || kLineBean.getDown() == null) {
                        return;
                    }
                    float[] maxAndMin = new float[3];
                    float[] minAndMin = new float[3];
                    // Here the window end is clamped to each array's length, so no padding entries
                    // enter the sort.
                    String[] up = Arrays.copyOfRange(kLineBean.getUp(), getDrawCandleIndex(), Math.min(getDrawCandleIndex() + getCandleShowNums(), kLineBean.getUp().length));
                    float[] sortUp = sortArray(up);
                    String[] middle = Arrays.copyOfRange(kLineBean.getMiddle(), getDrawCandleIndex(), Math.min(getDrawCandleIndex() + getCandleShowNums(), kLineBean.getMiddle().length));
                    float[] sortMid = sortArray(middle);
                    String[] down = Arrays.copyOfRange(kLineBean.getDown(), getDrawCandleIndex(), Math.min(getDrawCandleIndex() + getCandleShowNums(), kLineBean.getDown().length));
                    float[] sortDown = sortArray(down);
                    // 最大最小值加5%
                    maxAndMin[0] = sortUp[sortUp.length - 1];
                    maxAndMin[1] = sortMid[sortMid.length - 1];
                    maxAndMin[2] = sortDown[sortDown.length - 1];

                    minAndMin[0] = sortUp[0];
                    minAndMin[1] = sortMid[0];
                    minAndMin[2] = sortDown[0];
                    Arrays.sort(maxAndMin);
                    Arrays.sort(minAndMin);
                    float max1 = maxAndMin[maxAndMin.length - 1];
                    // The BOLL range also takes in the unpadded candle and MA range, so bands and
                    // prices fit together. Example: a price maximum of 11.0 and an upper-band
                    // maximum of 11.4 give 11.4 times 1.05, 11.97; a price minimum of 9.1 and a
                    // lower-band minimum of 8.9 give 8.9 times 0.95, 8.455, formatted to two
                    // decimals.
                    maxHeightPrice = max1 > maxHeightPrice ? max1 : maxHeightPrice;
                    float min1 = minAndMin[0];
                    minLowPrice = min1 < minLowPrice ? min1 : minLowPrice;

                    minLowPrice = minLowPrice - minLowPrice * CHART_VER_SAPCE;
                    kLineBean.setMaxBoll(NumberUtils.format(maxHeightPrice + maxHeightPrice * CHART_VER_SAPCE, 2, true));
                    kLineBean.setMinBoll(NumberUtils.format(minLowPrice, 2, true));
                }
            } else if (stockDetailInfoBean instanceof TimeSharingBean) { //分时图
                TimeSharingBean timeSharingBean = (TimeSharingBean) stockDetailInfoBean;
                // The intraday scan covers every price, not a window, and the turnover list must
                // be at least as long as the price list.
                List<String> prices = timeSharingBean.getPrices();
                //获取分时图 最大成交量，最大，最小值
                float maxPrice = 0.0f;
                float minPrice = 0.0f;
                float maxTurnover = 0.0f;
                for (int i = 0; i < prices.size(); i++) {
                    // The first price seeds both extremes even when it is 0; later prices lower
                    // the minimum only when positive.
                    if (i == 0) {
                        maxPrice = Float.valueOf(prices.get(i));
                        minPrice = Float.valueOf(prices.get(i));
                        maxTurnover = Float.valueOf(timeSharingBean.getTurnovers().get(i).getTurnover());
                    } else {
                        if (Float.valueOf(prices.get(i)) > maxPrice) {
                            maxPrice = Float.valueOf(prices.get(i));
                        }
                        if (Float.valueOf(prices.get(i)) < minPrice && Float.valueOf(prices.get(i)) > 0.0f) {
                            minPrice = Float.valueOf(prices.get(i));
                        }
                        if (!(maxTurnover > Float.valueOf(timeSharingBean.getTurnovers().get(i).getTurnover()))) {
                            maxTurnover = Float.valueOf(timeSharingBean.getTurnovers().get(i).getTurnover());
                        }
                    }
                }
                //设置分时图最大，最小值
                timeSharingBean.setYMaxPrice(maxPrice + "");
                timeSharingBean.setYMinPrice(minPrice + "");
                //求出成交量最大值
                timeSharingBean.setYMaxTurnover(maxTurnover + "");
                //设置绘制的起始点
                interView.setDrawIndex(0);
                // Both indicator panes draw intraday data from index 0; the main pane's index is
                // not set here.
                subView.setDrawIndex(0);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Rounds both ends with NumberUtils.format for the stock type, then pads by a tenth of the
     * range on each side. Example: 11.0 and 9.0 give a spacing of 0.2 and the strings 11.2 and
     * 8.8. A flat range below 1e-5 uses 0.02f instead, and widened to double it carries float
     * rounding, so 10.0 gives about 10.02 and 9.98 with long decimal tails.
     */
    private void getMaxMinPrice(double maxHeightPrices, double minLowPrices, String[] maxMinStr, int type) {
        double max = maxHeightPrices;
        double min = minLowPrices;
        max = Double.valueOf(NumberUtils.format(max, type));
        min = Double.valueOf(NumberUtils.format(min, type));
        Math.pow(10, KLineBean.getKeepNum(type));
        // 上下各留出十分之一的价差
        double spacing = (max - min) / 10;
        if (spacing < 1e-05) {
            spacing = 0.02f;
        }
        maxMinStr[0] = (max + spacing) + "";
        maxMinStr[1] = (min - spacing) + "";
    }

    /**
     * 设置蜡烛绘制起始索引
     *
     * @param index
     */
    public void setDrawCandleIndex(int index) {
        // Sets the start for the K element, four MA lines and the turnover histogram. The
        // indicator lines take the index when their show method runs.
        kLineElement.setDrawCandleIndex(index);
        MA5.setDrawPointIndex(index);
        MA10.setDrawPointIndex(index);
        MA20.setDrawPointIndex(index);
        MA30.setDrawPointIndex(index);
        turnoverLineElement.setDrawHistogramIndex(index);
    }

    /**
     * Hides only the DMI, WR and OBV titles that live directly in this layout, and dismisses the
     * loading popup; the titles inside mSubViewTitleLayout are left as they are.
     */
    public void hideView() {
        hideDMITitleView();
        hideWRTitleView();
        hideOBVTitleView();
        hideLoadingPop();
    }

    /**
     * mainView must be attached to a window, because showAtLocation uses its window token. The x
     * offset is minus half its width, for example -540 for a width of 1080, applied with
     * Gravity.CENTER.
     */
    public void showLoadingPop() {
        mLoadingPop.showAtLocation(mainView, Gravity.CENTER, mainView.getWidth() * -1 / 2, 0);
    }

    public void hideLoadingPop() {
        mLoadingPop.dismiss();
    }

    public boolean isShowPop() {
        return mLoadingPop.isShowing();
    }

    /**
     * Parses each string to a float, using 0 for null or non-numeric entries, then sorts ascending
     * so index 0 holds the smallest value and the last index the largest. An empty input gives an
     * empty array, and the callers' last-index reads then throw into the catch of
     * calacCoordinatesValues.
     */
    private float[] sortArray(String[] strings) {
        float[] temp = new float[strings.length];
        for (int i = 0; i < temp.length; i++) {
            try {
                temp[i] = Float.valueOf(strings[i]);
            } catch (Exception ex) {
                temp[i] = 0.0f;
            }
        }
        Arrays.sort(temp);
        return temp;
    }

    /**
     * Portrait reset: 60 visible candles, matching the VERTICAL point count, with lastIndex set to
     * 60 so the next MORE shift is measured from there.
     */
    public void resetVerticalDrawIndexCount() {
        lastIndex = 60;
        kLineElement.setShowCandleNums(60);
    }

    /**
     * Landscape counterpart with 120, matching the LANDSPACE point count.
     */
    public void resetHorDrawIndexCount() {
        lastIndex = 120;
        kLineElement.setShowCandleNums(120);
    }

    /**
     * 切换为横屏布局
     */
    public void resetHorizontalChart() {
        // The landscape layout keeps only the main and inter panes. The sub pane and its title are
        // removed from the layout, but the sub-pane methods still update the detached views.
        removeView(subView);
        removeView(mSubViewTitleContainer);
        mInterViewSwitchBtn.findViewById(R.id.indicatrix_arrow).setVisibility(View.GONE);
        mInterViewSwitchBtn.setBackgroundColor(Color.WHITE);
        mInterViewSwitchBtn.setPadding(2, 0, 0, 0);
        mInterViewTitleContainer.setBackground(getResources()
                .getDrawable(R.drawable.stock_chart_indicatrix_inter_title_land_bg));
        mInterViewSwitchName.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Both remaining panes get MATCH_PARENT height params with weights 1.0 and 2.5 in place of
        // the fixed dimension heights.
        LinearLayout.LayoutParams mainViewLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mainViewLayoutParams.weight = 1.0f;
        mainView.setLayoutParams(mainViewLayoutParams);
        LinearLayout.LayoutParams interViewLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        interViewLayoutParams.weight = 2.5f;
        interView.setLayoutParams(interViewLayoutParams);
        interView.setLandScape(true);
    }

    /**
     * Each chart mode carries a default point count: the intraday modes their own counts, FIVE_DAY
     * 300, every VERTICAL candle mode 60 and every LANDSPACE candle mode 120. Elements read it
     * through getPointNum as their default show count.
     */
    public enum ChartType {
        //分时界面
        AB_ONE_DAY(241),
        GGT_ONE_DAY(330),
        FF_ONE_DAY(270),
        FF_ONE_DAY2(255),
        FF_ONE_DAY3(405),
        FF_ONE_DAY4(495),
        FF_ONE_DAY5(585),

        FF_ONE_DAY6(375),

        FIVE_DAY(300),
        //竖向K线图
        VERTICAL_K_DAY(60),
        VERTICAL_K_WEEK(60),
        VERTICAL_K_MONTH(60),
        VERTICAL_K_QUARTER(60),
        VERTICAL_K_YEAR(60),
        //横向K线图
        LANDSPACE_K_DAY(120),
        LANDSPACE_K_WEEK(120),
        LANDSPACE_K_MONTH(120),
        LANDSPACE_K_QUARTER(120),
        LANDSPACE_K_YEAR(120);

        private int pointNum;

        ChartType(int pointNum) {
            this.pointNum = pointNum;

        }

        public int getPointNum() {
            return pointNum;
        }

        /**
         * True only for the five VERTICAL candle modes; the intraday, five-day and landscape modes
         * all return false, which the volume button check in showInterChart relies on.
         */
        public boolean isVertical() {

            boolean isVertical = false;
            switch (this) {
                case VERTICAL_K_DAY:
                case VERTICAL_K_WEEK:
                case VERTICAL_K_MONTH:
                case VERTICAL_K_QUARTER:
                case VERTICAL_K_YEAR:
                    isVertical = true;
                    break;
            }
            return isVertical;
        }
    }

    /**
     * Receives the indicator type chosen by a tap or in the selector dialog; this class calls it
     * only when that type differs from the current one.
     */
    public interface SwitchTechIndicatrixListener {

        void onSwitchTechIndicatrix(int type);
    }

    /**
     * Shows the newest after-hours volume. If the bean or its list is null, the catch calls
     * setSubViewPanhou with a null bean, which updateTechIndicatrixTitleInfo ignores and the inter
     * element's updateTitle receives as null.
     */
    public void setSubViewLastPh(KLineBean kLineBean, int stockDetailInfoBeanType) {
        try {
            int len = kLineBean.getPhVolume().size() - 1;
            setSubViewPanhou(kLineBean, len, stockDetailInfoBeanType);
        } catch (Exception ex) {
            setSubViewPanhou(null, 0, 0);
        }
    }

    /**
     * 设置盘后成交量数据
     *
     * @param kLineBean
     */
    public void setSubViewPanhou(KLineBean kLineBean, int position, int stockType) {

        // Refreshes only the panes that currently show volume, at the given position.
        if (mInterViewIndexType == VOLUM_TYPE) {
            interViewElements.get(mInterViewIndexType).updateTitle(kLineBean, position, stockType);
        }

        if (mSubViewIndexType == VOLUM_TYPE) {
            updateTechIndicatrixTitleInfo(kLineBean, position, stockType);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Each pane gets this layout's measured height as its total height.
        int h2 = getMeasuredHeight();
        mainView.setTotalHeight(h2);
        interView.setTotalHeight(h2);
        subView.setTotalHeight(h2);
    }

    /**
     * Fills the indicator titles for the bar at index. The inter element's title is updated first,
     * then the sub pane's name label, then the values in the sub title chosen by the sub pane
     * container's chart show type. Nothing is caught here, so index must be valid for every array
     * the chosen branch reads. Each branch returns early when its title view was never inflated,
     * and caches its TextViews on first use.
     */
    public void updateTechIndicatrixTitleInfo(KLineBean kLineBean, int index, int stockType) {
        // A null bean, or one without candles, changes nothing.
        if (kLineBean == null || kLineBean.getCandleLineDataList().size() == 0) {
            return;
        }

        interViewElements.get(getInterViewIndexType()).updateTitle(kLineBean, index, stockType); // 默认interView绑定的是VolumeElements
        updateSubViewIndicatrixTitle();
        switch (subView.getViewContainer().getChartShowType()) {
            case VOLUM_TYPE:
                if (getTurnoverTitleView() == null) {
                    return;
                }
                //成交量单位
                String unit;
                // The unit text depends on StockTypeHelper.isGGTStock for the passed stock type.
                if (StockTypeHelper.isGGTStock(stockType)) {
                    unit = "股";
                } else {
                    unit = "手";
                }

                // Child views are looked up once; the title view is inflated only once, so the
                // cached references stay valid.
                if (mVolumTitleView == null) {
                    mVolumTitleView = getTurnoverTitleView();
                    klTVVolumValue = mVolumTitleView.findViewById(R.id.vol);
                    klTVCompanyValue = mVolumTitleView.findViewById(R.id.company);

                    klTVPanhouVolumLayout = mVolumTitleView.findViewById(R.id.pan_vol_layout);
                    klTVPanhouVolumValue = mVolumTitleView.findViewById(R.id.pan_vol);
                    //盘后成交单位
                    klTVPanhouCompanyValue = mVolumTitleView.findViewById(R.id.company2);
                }

                klTVVolumValue.setText(NumberUtils.formatToChineseCount(kLineBean.getTurnovers().get(index).getTurnover()) + unit);


                // A missing or non-numeric after-hours value leaves 0.
                float floatValue = 0f;
                try {//盘后成交量
                    floatValue = Float.valueOf(kLineBean.getPhVolume().get(index));
                } catch (Exception ex) {
                    // 无盘后成交量时按0处理
                }
                if (isDrawCJLAndPHL) {
                    klTVPanhouVolumLayout.setVisibility(View.VISIBLE);
                    // A zero value shows a fixed literal text instead of a formatted number with
                    // the computed unit.
                    if (0f != floatValue) {
                        klTVPanhouVolumValue.setText(NumberUtils.formatToChineseCount(floatValue) + unit);
                    } else {
                        klTVPanhouVolumValue.setText("0手");
                    }
                } else {
                    klTVPanhouVolumLayout.setVisibility(View.GONE);
                }
                break;
            case KDJ_TYPE:
                if (getKDJTitleView() == null) {
                    return;
                }
                if (mKDJTitleView == null) {
                    mKDJTitleView = getKDJTitleView();
                    klTVk = mKDJTitleView.findViewById(R.id.k);
                    klTVd = mKDJTitleView.findViewById(R.id.d);
                    klTVj = mKDJTitleView.findViewById(R.id.j);
                }
                klTVk.setText(NumberUtils.format(kLineBean.getK()[index], 2, true));
                klTVd.setText(NumberUtils.format(kLineBean.getD()[index], 2, true));
                klTVj.setText(NumberUtils.format(kLineBean.getJ()[index], 2, true));
                break;
            case MACD_TYPE:
                if (getMacdTitleView() == null) {
                    return;
                }
                if (mMACDTitleView == null) {
                    mMACDTitleView = getMacdTitleView();
                    klTVmacd = mMACDTitleView.findViewById(R.id.macd);
                    klTVdif = mMACDTitleView.findViewById(R.id.dif);
                    klTVdea = mMACDTitleView.findViewById(R.id.dea);
                }
                klTVmacd.setText(NumberUtils.format(kLineBean.getMACD()[index], 2, true));
                klTVdif.setText(NumberUtils.format(kLineBean.getDIF()[index], 2, true));
                klTVdea.setText(NumberUtils.format(kLineBean.getEMA()[index], 2, true));
                break;
            case DMI_TYPE:
                if (getDmiTitleView() == null) {
                    return;
                }
                if (mDMITitleView == null) {
                    mDMITitleView = getDmiTitleView();
                    klTVpdi = mDMITitleView.findViewById(R.id.pdi);
                    klTVmdi = mDMITitleView.findViewById(R.id.mdi);
                    klTVadx = mDMITitleView.findViewById(R.id.adx);
                    klTVadxr = mDMITitleView.findViewById(R.id.adxr);
                }
                klTVpdi.setText(NumberUtils.format(kLineBean.getPdi()[index], 2, true));
                klTVmdi.setText(NumberUtils.format(kLineBean.getMdi()[index], 2, true));
                klTVadx.setText(NumberUtils.format(kLineBean.getAdx()[index], 2, true));
                klTVadxr.setText(NumberUtils.format(kLineBean.getAdxr()[index], 2, true));
                break;
            case WR_TYPE:
                if (getWrTitleView() == null) {
                    return;
                }
                if (mWRTitleView == null) {
                    mWRTitleView = getWrTitleView();
                    klTVwr = mWRTitleView.findViewById(R.id.wr);
                }
                klTVwr.setText(NumberUtils.format(kLineBean.getWr()[index], 2, true));
                break;
            case OBV_TYPE:
                if (getObvTitleView() == null) {
                    return;
                }
                if (mOBVTitleView == null) {
                    mOBVTitleView = getObvTitleView();
                    klTVobv = mOBVTitleView.findViewById(R.id.obv);
                }
                klTVobv.setText(NumberUtils.formatToChinese(kLineBean.getObv()[index] + "", 2, true));
                break;
            case BOLL_TYPE:
                if (getBollTitleView() == null) {
                    return;
                }
                if (mBOLLTitleView == null) {
                    mBOLLTitleView = getBollTitleView();
                    klTVUp = mBOLLTitleView.findViewById(R.id.up);
                    klTVMiddle = mBOLLTitleView.findViewById(R.id.middle);
                    klTVDown = mBOLLTitleView.findViewById(R.id.down);
                }
                klTVUp.setText(NumberUtils.format(kLineBean.getUp()[index], 2, true));
                klTVMiddle.setText(NumberUtils.format(kLineBean.getMiddle()[index], 2, true));
                klTVDown.setText(NumberUtils.format(kLineBean.getDown()[index], 2, true));
                break;
            case RSI_TYPE:
                if (getRsiTitleView() == null) {
                    return;
                }
                if (mRSITitleView == null) {
                    mRSITitleView = getRsiTitleView();
                    klTVrsi6 = mRSITitleView.findViewById(R.id.rsi6);
                    klTVrsi12 = mRSITitleView.findViewById(R.id.rsi12);
                    klTVrsi24 = mRSITitleView.findViewById(R.id.rsi24);
                }
                klTVrsi6.setText(NumberUtils.format(kLineBean.getRsi6()[index], 2, true));
                klTVrsi12.setText(NumberUtils.format(kLineBean.getRsi12()[index], 2, true));
                klTVrsi24.setText(NumberUtils.format(kLineBean.getRsi24()[index], 2, true));
                break;
        }
    }

    /**
     * Cached title TextViews, set on first use in updateTechIndicatrixTitleInfo and kept for the
     * life of the view.
     */
    private TextView klTVUp;
    private TextView klTVMiddle;
    private TextView klTVDown;
    private TextView klTVrsi6;
    private TextView klTVrsi12;
    private TextView klTVrsi24;

    private View mOBVTitleView;
    private View mWRTitleView;
    private View mDMITitleView;
    private View mMACDTitleView;
    private View mVolumTitleView;
    private View mKDJTitleView;
    private View mBOLLTitleView;
    private View mRSITitleView;

    private TextView klTVobv;
    private TextView klTVwr;
    private TextView klTVpdi;
    private TextView klTVmdi;
    private TextView klTVadx;
    private TextView klTVadxr;
    private TextView klTVdea;
    private TextView klTVmacd;
    private TextView klTVdif;
    private TextView klTVk;
    private TextView klTVd;
    private TextView klTVj;

    private TextView klTVVolumValue;
    private TextView klTVCompanyValue;
    private View klTVPanhouVolumLayout;
    private TextView klTVPanhouVolumValue;
    private TextView klTVPanhouCompanyValue;

    /**
     * Passes the same buffering flag to all three panes.
     */
    public void setIsDoubleBuffer(boolean isDoubleBuffer) {
        mainView.setIsDoubleBuffer(isDoubleBuffer);
        subView.setIsDoubleBuffer(isDoubleBuffer);
        interView.setIsDoubleBuffer(isDoubleBuffer);
    }

    /**
     * Releases the panes' buffer resources; call it once the view is no longer used.
     */
    public void destroy() {
        mainView.destoryBufferPaintCanvas();
        subView.destoryBufferPaintCanvas();
        interView.destoryBufferPaintCanvas();
    }

    public void setSupportZoom(boolean supportZoom) {
        this.isSupportZoom = supportZoom;
    }

    /**
     * Gesture callbacks from GestureDetectHandler. Each move, zoom and long-press callback is
     * passed to all three panes with the same arguments, so their windows and crosshairs stay
     * aligned.
     */
    private GestureDetectHandler.GestureOperateListener supportGestureOperate = new GestureDetectHandler.SimpleGestureOperateListener() {
        @Override
        public void onUpOrCancel() {
            mainView.onUpOrCancel();
            subView.onUpOrCancel();
            interView.onUpOrCancel();
        }

        @Override
        public void onZoom(ScaleGestureDetector detector) {
            // Pinch zoom reaches the panes only while isSupportZoom is true.
            if (isSupportZoom) {
                mainView.onZoom(detector);
                subView.onZoom(detector);
                interView.onZoom(detector);
            }
        }

        @Override
        public void onMove(MotionEvent prevEvent, MotionEvent event,
                           float deltaX, float deltaY) {
            mainView.onMove(prevEvent, event, deltaX, deltaY);
            subView.onMove(prevEvent, event, deltaX, deltaY);
            interView.onMove(prevEvent, event, deltaX, deltaY);
        }

        @Override
        public void onMoveAfterLongPress(MotionEvent event) {
            mainView.onMoveAfterLongPress(event);
            subView.onMoveAfterLongPress(event);
            interView.onMoveAfterLongPress(event);
        }

        @Override
        public void onLongPress(MotionEvent currentHandlingEvent) {
            mainView.onLongPress(currentHandlingEvent);
            subView.onLongPress(currentHandlingEvent);
            interView.onLongPress(currentHandlingEvent);
        }

        // A tap cycles the tapped pane to the next entry of supportSwitchIndicatrixArr, wrapping
        // at the end: a sub pane on RSI, index 4, moves to index 0, volume. A type not in the
        // list, such as DMI, maps to index 0 and so moves to MACD. The point is compared in raw
        // screen coordinates with each pane's on-screen rectangle; only the name label changes
        // here, and the listener does the switch.
        @Override
        public void onClick(MotionEvent event) {
            // 点击子图时轮换到下一个技术指标
            if (isTouchInView(subView, event.getRawX(), event.getRawY())) {
                Dot.eventId("A020309").execute();
                int index = getSwitchTechIndicatrixIndex(mSubViewIndexType);
                if (switchTechIndicatrixListener != null) {
                    index++;
                    if (index >= supportSwitchIndicatrixArr.length) {
                        index = 0;
                    }
                    int type = supportSwitchIndicatrixArr[index];
                    if (type != mSubViewIndexType) {
                        mSubViewSwitchName.setText(supportSwitchNameArr[index]);
                        switchTechIndicatrixListener.onSwitchTechIndicatrix(type);
                    }
                }
            } else if (isTouchInView(interView, event.getRawX(), event.getRawY())) {
                Dot.eventId("A020308").execute();
                if (switchTechIndicatrixListener2 != null) {
                    int index = getSwitchTechIndicatrixIndex(mInterViewIndexType);
                    index++;
                    if (index >= supportSwitchIndicatrixArr.length) {
                        index = 0;
                    }
                    int type = supportSwitchIndicatrixArr[index];
                    if (type != mInterViewIndexType) {
                        mInterViewSwitchName.setText(supportSwitchNameArr[index]);
                        switchTechIndicatrixListener2.onSwitchTechIndicatrix(type);
                    }
                }
            }
        }

        @Override
        public void postInvalidate() {
            invalidateAllView();
        }
    };

    private void initDetector(Context context, AttributeSet attrs) {
        mGestureDetectHandler = new GestureDetectHandler(this,
                supportGestureOperate);
        // The handler's delayed cancel after a long press is set to 2000 ms.
        mGestureDetectHandler.setDelayedCancelTimeoutAfterLongPress(2000);
    }

    /**
     * All touches go to the gesture handler; isSupportTouchEvent is not checked on this path, only
     * in onTouchEvent2.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetectHandler.onTouchEvent(event);
    }

    /**
     * Sets the label from the current type, falling back to the first name for types outside the
     * list.
     */
    private void updateInterViewIndicatrixTitle() {
        if (mInterViewSwitchName != null) {
            int index = getSwitchTechIndicatrixIndex(mInterViewIndexType);
            mInterViewSwitchName.setText(supportSwitchNameArr[index]);
        }
    }

    private void updateSubViewIndicatrixTitle() {
        if (mSubViewSwitchName != null) {
            int index = getSwitchTechIndicatrixIndex(mSubViewIndexType);
            mSubViewSwitchName.setText(supportSwitchNameArr[index]);
        }
    }

    /**
     * Linear search for the type's position in the switch list; returns 0 when the type is absent.
     */
    private int getSwitchTechIndicatrixIndex(int type) {
        for (int i = 0; i < supportSwitchIndicatrixArr.length; i++) {
            if (type == supportSwitchIndicatrixArr[i]) {
                return i;
            }
        }
        return 0;
    }
    /**
     * Builds the view's on-screen rectangle from getLocationOnScreen and its size; a view that has
     * not been laid out has zero size and contains no point.
     */
    private boolean isTouchInView(View view, float rawX, float rawY) {
        int location[] = new int[2];
        view.getLocationOnScreen(location);
        RectF rectF = new RectF(location[0], location[1], location[0]
                + view.getWidth(), location[1] + view.getHeight());
        return rectF.contains(rawX, rawY);
    }
    /**
     * Reports only the main pane's crosshair state.
     */
    @Override
    public boolean isCrosslineShowing() {
        return mainView.isCrosslineShowing();
    }

    public void setCrosslineUnShow()
    {
        if (mainView != null){
            mainView.setCrosslineShowing();
        }
    }

    /**
     * Programmatic pan by a number of indices, passed to all three panes.
     */
    public void onMove(int indexOffset) {
        mainView.onMove(indexOffset);
        interView.onMove(indexOffset);
        subView.onMove(indexOffset);
    }

    /**
     * Zooms all three panes but returns only the main pane's result.
     */
    public int onZoom(int count) {
        int reuslt = mainView.onZoom(count);
        interView.onZoom(count);
        subView.onZoom(count);
        return reuslt;
    }

    public ChartType getChartType() {
        return chartType;
    }

    public QuotationChartView getSubView() {
        return subView;
    }

    public boolean isDrawCJLAndPHL() {
        return isDrawCJLAndPHL;
    }

    public View getTurnoverTitleView() {
        return turnoverTitleView;
    }

    public View getMacdTitleView() {
        return macdTitleView;
    }

    public View getKDJTitleView() {
        return kdjTitleView;
    }

    public View getDmiTitleView() {
        return dmiTitleView;
    }

    public View getWrTitleView() {
        return wrTitleView;
    }

    public View getObvTitleView() {
        return obvTitleView;
    }

    public View getBollTitleView() {
        return bollTitleView;
    }

    public View getRsiTitleView() {
        return rsiTitleView;
    }

    public int getInterViewIndexType() {
        return mInterViewIndexType;
    }

    /**
     * Only stores the type; it does not redraw, load the element or update the name label.
     */
    public void setInterViewIndexType(int mInterViewIndexType) {
        this.mInterViewIndexType = mInterViewIndexType;
    }

    public boolean isSupportTouchEvent() {
        return isSupportTouchEvent;
    }

    public void setSupportTouchEvent(boolean isSupportTouchEvent) {
        this.isSupportTouchEvent = isSupportTouchEvent;
    }

    public int getmSubViewIndexType() {
        return mSubViewIndexType;
    }

    /**
     * Only stores the type; the sub pane's elements, title and range stay as they are until a show
     * method runs.
     */
    public void setmSubViewIndexType(int mSubViewIndexType) {
        this.mSubViewIndexType = mSubViewIndexType;
    }

    public int getmType() {
        return mType;
    }

    public boolean isfive() {
        return isfive;
    }

    public boolean isten() {
        return isten;
    }

    public boolean istwenty() {
        return istwenty;
    }

    public boolean issixty() {
        return issixty;
    }

    /**
     * Stored only; the MA lines change on the next setChartType, which rebuilds the main pane's
     * elements.
     */
    public void setIsfive(boolean isfive) {
        this.isfive = isfive;
    }

    public void setIsten(boolean isten) {
        this.isten = isten;
    }

    public void setIstwenty(boolean istwenty) {
        this.istwenty = istwenty;
    }

    public void setIssixty(boolean issixty) {
        this.issixty = issixty;
    }

    public void setSwitchTechIndicatrixListener(SwitchTechIndicatrixListener switchTechIndicatrixListener) {
        this.switchTechIndicatrixListener = switchTechIndicatrixListener;
    }

    public void setSwitchTechIndicatrixListener2(SwitchTechIndicatrixListener switchTechIndicatrixListener2) {
        this.switchTechIndicatrixListener2 = switchTechIndicatrixListener2;
    }

    private View.OnClickListener onClickChartListener;

    /**
     * Reached only from the short-press branch of onTouchEvent2; passes mainView as the clicked
     * view.
     */
    private void performClickChart(){
        if (onClickChartListener!=null){
            onClickChartListener.onClick(mainView);
        }
    }

    public void setClickChartListener(View.OnClickListener onClickChartListener){
        this.onClickChartListener = onClickChartListener;
    }

    /**
     * Replaces the reference only: the old pane stays in the layout, and every later call goes to
     * the new one.
     */
    public void setSubView(QuotationChartView subView) {
        this.subView = subView;
    }

    /**
     * Handles the two switch buttons. Each opens a SubChartSelectorDialog on the current index
     * and, on a pick, updates the name and calls the matching listener only when that listener is
     * set and the picked type differs from the current one.
     */
    @Override
    public void onClick(View v) {
        if(this.mInterViewSwitchBtn == v){//弹出 切换主、辅图指标的dialog
            SubChartSelectorDialog dialog = new SubChartSelectorDialog(this.getContext());
            dialog.update(supportSwitchNameArr,this.getSwitchTechIndicatrixIndex(mInterViewIndexType));
            dialog.setListener(selectedIndex -> {
                if (switchTechIndicatrixListener2 != null ) {
                    if (mInterViewIndexType != supportSwitchIndicatrixArr[selectedIndex]){
                        mInterViewSwitchName.setText(supportSwitchNameArr[selectedIndex]);
                        switchTechIndicatrixListener2.onSwitchTechIndicatrix(supportSwitchIndicatrixArr[selectedIndex]);
                    }
                }
            });
            dialog.show();
        }else if (this.mSubViewSwitchBtn == v){
            SubChartSelectorDialog dialog = new SubChartSelectorDialog(this.getContext());
            dialog.update(supportSwitchNameArr,this.getSwitchTechIndicatrixIndex(mSubViewIndexType));
            dialog.setListener(selectedIndex -> {
                if (switchTechIndicatrixListener != null) {
                    if (mSubViewIndexType != supportSwitchIndicatrixArr[selectedIndex]) {
                        mSubViewSwitchName.setText(supportSwitchNameArr[selectedIndex]);
                        switchTechIndicatrixListener.onSwitchTechIndicatrix(supportSwitchIndicatrixArr[selectedIndex]);
                    }
                }
            });
            dialog.show();
        }
    }
}
