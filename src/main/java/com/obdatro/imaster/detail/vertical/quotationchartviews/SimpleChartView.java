/*
 * Draws a stock quote chart as two stacked QuotationChartView panes in a vertical LinearLayout:
 * the upper pane holds the intraday price and average lines or the candles with moving averages,
 * and the lower pane holds volume bars or one technical indicator. Every element object is built
 * once in init. setChartType then chooses which elements each pane holds, and setPriceData,
 * setKData or a show*Chart method feeds them data. For K-line data the candle element owns the
 * visible window, calacCoordinatesValues stores padded axis bounds for that window on the bean,
 * and setCoordinatesValues reads them back into both panes.
 */
package com.obdatro.imaster.detail.vertical.quotationchartviews;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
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
import com.obdatro.imaster.detail.vertical.quotation_chart.viewbeans.CrossLine;
import com.obdatro.imaster.detail.vertical.quotation_chart.viewbeans.GestureDetectHandler;
import com.obdatro.imaster.detail.vertical.quotation_chart.views.QuotationChartView;
import com.obdatro.imaster.utils.DisplayUtils;
import com.jalvirex.android.quotation.R;
import com.jalvirex.aqf.bean.KLineBean;
import com.jalvirex.aqf.bean.StockDetailChartBean;
import com.jalvirex.aqf.bean.TimeSharingBean;
import com.jalvirex.aqf.utils.NumberUtils;
import com.jalvirex.aqf.utils.StockTypeHelper;
import com.jalvirex.quotation_chart.viewbeans.Boll;
import com.jalvirex.quotation_chart.viewbeans.BrokenLine;
import com.jalvirex.quotation_chart.viewbeans.CandleLine;
import com.jalvirex.quotation_chart.viewbeans.CostLine;
import com.jalvirex.quotation_chart.viewbeans.Histogram;
import com.jalvirex.quotation_chart.viewbeans.ICrossline;

import java.util.Arrays;
import java.util.List;

/**
 * Implements ICrossline through isCrosslineShowing, which reports the upper pane's cross-line
 * state; touches reach both panes through a GestureDetectHandler whose listener forwards zoom,
 * move and long-press to each pane so the two stay aligned.
 */
public class SimpleChartView extends LinearLayout implements ICrossline {

    public static Typeface typeface;
    /**
     * These codes name the indicator held by the lower pane. mSubViewIndexType keeps one of them,
     * each show*Chart method passes the same number to subView.setChartShowType, and
     * updateTechIndicatrixTitleInfo switches on that number later.
     */
    public static final int VOLUM_TYPE = 3;
    public static final int KDJ_TYPE = 4;
    public static final int MACD_TYPE = 5;
    public static final int DMI_TYPE = 6;
    public static final int WR_TYPE = 7;
    public static final int OBV_TYPE = 8;
    public static final int BOLL_TYPE = 9;
    public static final int RSI_TYPE = 10;
    /**
     * Fraction added as headroom to indicator axis bounds. A maximum of 80 becomes 80 + 80 * 0.05
     * = 84, and a minimum of -10 becomes -10 - 10 * 0.05 = -10.5.
     */
    public static final float CHART_VER_SAPCE = 0.05f;//设置边界
    /**
     * Preferences file from which init reads the four moving-average visibility flags, once per
     * construction.
     */
    private SharedPreferences mSettingPreferences;
    /**
     * Stock type code, -1 until setmType is called; the show*Chart methods pass it to
     * updateTechIndicatrixTitleInfo, which uses it for the unit suffix and number formatting.
     */
    private int mType = -1;

    /**
     * Besides storing the type, pushes it to the upper pane whenever that pane already exists.
     */
    public void setmType(int mTye) {
        this.mType = mTye;
        if (this.mainView != null) {
            this.mainView.setStockType(mTye);
        }
    }

    /**
     * Display modes, each carrying the default number of points or candles a series shows.
     * setChartType groups them into five layouts: one-day, five-day, and daily, weekly and monthly
     * K-line.
     */
    public enum ChartType {
        AB_ONE_DAY(241), AB_ONE_EXPAND_DAY(271), GGT_ONE_DAY(330), FF_ONE_DAY(270), FF_ONE_DAY2(255), FF_ONE_DAY3(405), FF_ONE_DAY4(495), FF_ONE_DAY5(585), FF_ONE_DAY6(375), FIVE_DAY(300), VERTICAL_K_DAY(60), VERTICAL_K_WEEK(60), VERTICAL_K_MONTH(60), LANDSPACE_K_DAY(100), LANDSPACE_K_WEEK(100), LANDSPACE_K_MONTH(100);

        public int getPointNum() {
            return pointNum;
        }

        ChartType(int pointNum) {
            this.pointNum = pointNum;
        }

        private int pointNum;

        /**
         * True only for the three VERTICAL_K_ modes.
         */
        public boolean isVertical() {
            return this == VERTICAL_K_DAY
                    || this == VERTICAL_K_WEEK
                    || this == VERTICAL_K_MONTH;
        }
    }

    private Context mContext;
    private final int LONG_TOUCH_TIME = 500;
    /**
     * Defaults to AB_ONE_DAY. The intraday elements built in init take this mode's point count,
     * and setPriceData replaces that count later.
     */
    private ChartType chartType = ChartType.AB_ONE_DAY;//图表的类型(分时,日线,周线,月线等)

    /**
     * Receives every touch from onTouchEvent and reports gestures to supportGestureOperate.
     */
    private GestureDetectHandler mGestureDetectHandler;
    private boolean isSupportTouchEvent = true;//是否支持触摸事件
    /**
     * LongClickRunnable replays this event through onTouchEvent.
     */
    MotionEvent downEvent;
    private boolean isShowCrossLine = false;//十字线是否显示

    //*************  第一层的图表  *************//
    private QuotationChartView mainView = null;//主要图表页面
    /**
     * Lower pane. It shares the draw index and show count with the upper pane, so the cross line
     * and scrolling match in both.
     */
    private QuotationChartView subView = null;//附属图表页面

    //*************  loding框  *************//
    private PopupWindow mLoadingPop = null;//加载框
    /**
     * Text shown inside mLoadingPop; both are created in initKElements.
     */
    private TextView loadTv = null;//加载框中的文字

    //*************  图表元素  *************//

    // 1.日线图数据
    private BrokenLine priceLineElement = null;//价格折线对象
    private BrokenLine averageLineElement = null;//均价折线对象
    /**
     * Volume bars in the lower pane for the intraday and K-line layouts alike; isFenShi switches
     * it between the two modes.
     */
    private Histogram turnoverLineElement = null;//成交量柱状对象
    /**
     * Draws the volume text in the lower pane. updateTechIndicatrixTitleInfo sets its strings.
     */
    private VolumeNum volumeNum = null;//成交量数值对象

    // 3.K线数据
    private CandleLine kLineElement = null;//蜡烛图对象
    /**
     * Horizontal level on the upper pane, hidden until addCostLineView shows it.
     */
    private CostLine costLine = null;
    private BrokenLine MA5 = null;//ma5对象
    private BrokenLine MA10 = null;//ma10对象
    private BrokenLine MA20 = null;//ma20对象
    /**
     * Fed the MA60 list in setKData and attached when issixty is set.
     */
    private BrokenLine MA30 = null;//第四条均线(ma60)对象

    // 5.kdj数据
    private BrokenLine k = null;//k对象
    private BrokenLine d = null;//d对象
    private BrokenLine j = null;//j对象

    // 6.macd数据
    private BrokenLine dif = null;//dif对象
    private BrokenLine ema = null;//dea对象
    private Histogram macdHistogram = null;//macd(柱状)对象

    // 7.dmi数据
    private BrokenLine pdi = null;//pdi数据
    private BrokenLine mdi = null;//mdi数据
    private BrokenLine adx = null;//adx数据
    private BrokenLine adxr = null;//adxr数据

    // 8.Wr数据
    private BrokenLine wr = null;//wr数据

    // 9.Obv数据
    private BrokenLine obv = null;//Obv数据

    // 10.Rsi数据
    private BrokenLine rsi6 = null;//rsi6数据
    private BrokenLine rsi12 = null;//rsi12数据
    private BrokenLine rsi24 = null;//rsi24数据

    // 11.Boll数据
    private BrokenLine up = null;//up数据
    private BrokenLine middle = null;//middle数据
    private BrokenLine down = null;//down数据
    /**
     * Takes the candle list rather than string values, and is added to the lower pane before the
     * three band lines.
     */
    private Boll boll = null;//boll数据

    /**
     * Chooses the branch that calacCoordinatesValues and setCoordinatesValues take. Each
     * show*Chart method sets it, and setChartType resets it to VOLUM_TYPE.
     */
    private int mSubViewIndexType = 3;//第二个view的指标Index
    private Handler longClickHandler = new Handler(); //长按事件Handler

    private LongClickRunnable longClickRunnable = new LongClickRunnable();

    private float downX = 0, downY = 0;

    /**
     * Candle count from the previous setKData call. The next call uses it to start the draw index
     * at the newly added candles. resetHorDrawIndexCount sets it to 100.
     */
    private int lastIndex = 0;
    /**
     * Title rows for each indicator. Each row is inflated on its first show and inserted at child
     * index 1, between the two panes. Later shows only make it visible again.
     */
    private View turnoverTitleView;//交易量标题
    private View kdjTitleView;//kdj标题
    private View macdTitleView;//macd标题
    private View dmiTitleView;//dmi标题
    private View wrTitleView;//wr 标题
    private View obvTitleView;//obv标题
    private View rsiTitleView;//rsi标题
    private View bollTitleView;//boll标题

    /**
     * Moving-average flags loaded from preferences in init. kDay, kWeek and kMonth read them when
     * they attach lines, so a change shows only after the next setChartType call.
     */
    private boolean isfive = true;//支持ma5
    private boolean isten = true;//支持ma10
    private boolean istwenty = true;//支持ma20
    private boolean issixty = true;//支持ma60

    //分时  部分的标题布局
    private View mVolumTitleView;
    /**
     * Title views and their TextViews are cached on first use by updateTechIndicatrixTitleInfo, so
     * each findViewById lookup runs once per title.
     */
    private TextView klTVVolumValue;

    //k kdj  部分的标题布局
    private View mKDJTitleView;
    private TextView klTVk, klTVd, klTVj;

    //MACD  部分的标题布局
    private View mMACDTitleView;
    private TextView klTVmacd, klTVdif, klTVdea;

    //DMI  部分的标题布局
    private View mDMITitleView;
    private TextView klTVpdi, klTVmdi, klTVadx, klTVadxr;

    //WR  部分的标题布局
    private View mWRTitleView;
    private TextView klTVwr;

    //OBV  部分的标题布局
    private View mOBVTitleView;
    private TextView klTVobv;

    //RSI  部分的标题布局
    private View mRSITitleView;
    private TextView klTVrsi6, klTVrsi12, klTVrsi24;

    //BOLL  部分的标题布局
    private View mBOLLTitleView;
    private TextView klTVUp, klTVMiddle, klTVDown;

    /**
     * Set only from XML attributes. When true, the price line gets a two-colour gradient fill and
     * oneDay turns off both panes' cross-line parts.
     */
    private boolean defaultIndexClick = false;

    /**
     * Every constructor ends in init. A view built in code has no attrs, so its panes use the
     * default QuotationChartView constructor and defaultIndexClick stays false.
     */
    public SimpleChartView(Context context) {
        super(context);
        init(context, null);
    }

    public SimpleChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SimpleChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * When true, updateTechIndicatrixTitleInfo also fills volumeNum's second string from
     * getPhVolume. The field stays false until setDrawCJLAndPHL is called.
     */
    private boolean isDrawCJLAndPHL;

    /**
     * Also forwards the flag to the current volumeNum, because volumeNum keeps its own copy from
     * the moment it is created.
     */
    public void setDrawCJLAndPHL(boolean isDrawCJLAndPHL) {
        this.isDrawCJLAndPHL = isDrawCJLAndPHL;
        if (this.volumeNum != null) {
            this.volumeNum.setDrawCJLAndPHL(isDrawCJLAndPHL);
        }
    }

    /**
     * 初始化
     *
     * @param context
     * @param attrs
     */
    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        setOrientation(LinearLayout.VERTICAL);
        removeAllViews();

        // Each flag falls back to true when its preference key is absent.
        mSettingPreferences = mContext.getSharedPreferences("option_average", Context.MODE_PRIVATE);
        isfive = mSettingPreferences.getBoolean("five_option_average", true);
        isten = mSettingPreferences.getBoolean("ten_option_average", true);
        istwenty = mSettingPreferences.getBoolean("twenty_option_average", true);
        issixty = mSettingPreferences.getBoolean("sixty_option_average", true);

        // Without attributes the panes use default styling. With attributes, the background
        // colour, grid line colour and whether every grid line is shown come from the styled
        // attributes.
        if (attrs == null) {
            mainView = new QuotationChartView(context);
            subView = new QuotationChartView(context);
        } else {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SimpleChartView);
            String bgColor = a.getString(R.styleable.SimpleChartView_chartBackgroundColor);
            String lineColor = a.getString(R.styleable.SimpleChartView_coordinateLineColor);
            boolean blineShowAll = a.getBoolean(R.styleable.SimpleChartView_coordinateLineShowAll, true);
            int mMarginBottom = a.getInt(R.styleable.SimpleChartView_chartMarginBottom, -1);
            defaultIndexClick = a.getBoolean(R.styleable.SimpleChartView_defaultIndexClick, false);
            // recycle must follow the last read from the TypedArray.
            a.recycle();

            mainView = new QuotationChartView(context, bgColor, lineColor, blineShowAll);
            subView = new QuotationChartView(context, bgColor, lineColor, blineShowAll);

            if (defaultIndexClick || mMarginBottom == 0) {
                mainView.setMarginBottomPx(DisplayUtils.dip2px(context, 23f));
                subView.setMarginBottomPx(0);
            } else {
                mainView.setMarginBottomPx(DisplayUtils.dip2px(context, 23f));
                subView.setMarginBottomPx(0);
            }
        }

        // Both panes ask for MATCH_PARENT height and share the column through weights 1 and 2.6.
        LayoutParams mainParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mainParam.weight = 1;
        mainView.setLayoutParams(mainParam);

        LayoutParams subParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        subParam.weight = 2.6f;
        subView.setLayoutParams(subParam);

        // mainView sits at index 0 and subView at index 1. Title rows later inserted at index 1
        // push subView below them.
        addView(mainView, 0);
        addView(subView, 1);

        // Order matters. initKElements runs after this call and replaces its volume histogram and
        // volumeNum. initBOLLElements calls a method on macdHistogram, which must already exist
        // from initMACDElements.
        initPriceElements();

        initKElements();

        initKDJElements();

        initMACDElements();

        initDMIElements();

        initWRElements();

        initOBVElements();

        initRSIElements();

        initBOLLElements();

        // Runs last. The listener it hands over is a field initializer, and those run before the
        // constructor body calls init, so the listener is already set here.
        initDetector(context, attrs);
    }

    /**
     * 初始化分时元素
     */
    private void initPriceElements() {
        // One dp converted to pixels; every line element in this class uses this width.
        int boldPx = DisplayUtils.dip2px(mContext, 1f);

        priceLineElement = new BrokenLine(boldPx);
        // defaultIndexClick selects a gradient between two fill colours. Otherwise one colour is
        // filled with alpha 0x15.
        if (this.defaultIndexClick) {
            priceLineElement.setFill(true);
            priceLineElement.setLineFillColor(Color.parseColor("#33EB4A38"), Color.parseColor("#00EB4A38"), 255);
            priceLineElement.setLineColor(Color.parseColor("#EB4A38"));
        } else {
            priceLineElement.setFill(true);
            priceLineElement.setLineFillColor(Color.parseColor("#2A83FF"), 0x15);
            priceLineElement.setLineColor(Color.parseColor("#2A83FF"));
        }
        priceLineElement.setDefaultShowPointNums(chartType.getPointNum());
        // The element does not compute its own extremes; this class supplies the pane range
        // through setMainCoordinatesExtremum.
        priceLineElement.setCalculateDataExtremum(false);

        averageLineElement = new BrokenLine(boldPx);
        averageLineElement.setFill(false);
        averageLineElement.setLineColor(Color.parseColor("#F69E0B"));
        averageLineElement.setDefaultShowPointNums(chartType.getPointNum());
        averageLineElement.setCalculateDataExtremum(false);

        turnoverLineElement = new Histogram();
        turnoverLineElement.setFill(true);
        turnoverLineElement.isFenShi(true);
        turnoverLineElement.setColor(Color.parseColor("#FF443C"), Color.parseColor("#12B370"), Color.parseColor("#209e54"));
        turnoverLineElement.setDefaultShowHistogramNums(chartType.getPointNum());

        volumeNum = new VolumeNum(mContext);

        // Copies the flag as it stands now, which is still false during construction.
        volumeNum.setDrawCJLAndPHL(isDrawCJLAndPHL());
    }

    /**
     * 初始化K线元素
     */
    private void initKElements() {

        // The loading popup and its text are created once here; showLoadingPop, hideLoadingPop and
        // isShowPop assume they exist.
        loadTv = new TextView(mContext);
        loadTv.setTextSize(12);
        loadTv.setText("加载中...");

        mLoadingPop = new PopupWindow(loadTv, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        int boldPx = DisplayUtils.dip2px(mContext, 1f);

        kLineElement = new CandleLine();
        kLineElement.setFill(true);//蜡烛图设置填充
        kLineElement.setCandlePaintWidth(boldPx);
        kLineElement.setCalculateDataExtremum(false);//是否实时计算极值
        kLineElement.setContext(mContext);

        // Starts hidden; only addCostLineView switches it on.
        costLine = new CostLine(boldPx);
        costLine.setShow(false);


        // The four moving-average lines get their data, draw index and counts in setKData and move
        // with the candles through setDrawCandleIndex.
        MA5 = new BrokenLine(boldPx);
        MA5.setFill(false);
        MA5.setLineColor(Color.parseColor("#000000"));
        MA5.setCalculateDataExtremum(false);//是否实时计算极值

        MA10 = new BrokenLine(boldPx);
        MA10.setFill(false);
        MA10.setLineColor(Color.parseColor("#ffb31a"));
        MA10.setCalculateDataExtremum(false);//是否实时计算极值

        MA20 = new BrokenLine(boldPx);
        MA20.setFill(false);
        MA20.setLineColor(Color.parseColor("#1f5299"));
        MA20.setCalculateDataExtremum(false);//是否实时计算极值

        MA30 = new BrokenLine(boldPx);
        MA30.setFill(false);
        MA30.setLineColor(Color.parseColor("#eb2f48"));
        MA30.setCalculateDataExtremum(false);//是否实时计算极值

        //K线成交量
        turnoverLineElement = new Histogram(mContext);
        // This histogram and the volumeNum two lines below replace the ones from
        // initPriceElements, so after init only this configuration exists. oneDay and fiveDay
        // reuse it with isFenShi(true).
        turnoverLineElement.setFill(true);
        turnoverLineElement.setColor(Color.parseColor("#eb2f48"), Color.parseColor("#656565"), Color.parseColor("#209e54"));
        volumeNum = new VolumeNum(mContext);
        volumeNum.setDrawCJLAndPHL(isDrawCJLAndPHL());
    }

    /**
     * 初始化KDJ元素
     */
    private void initKDJElements() {
        int boldPx = DisplayUtils.dip2px(mContext, 1f);

        // The three KDJ lines are filled in showKDJChart. The lower pane's range comes from
        // calacCoordinatesValues rather than from the lines.
        k = new BrokenLine(boldPx);
        k.setFill(false);
        k.setLineColor(Color.parseColor("#000000"));
        k.setCalculateDataExtremum(false);//是否实时计算极值

        d = new BrokenLine(boldPx);
        d.setFill(false);
        d.setLineColor(Color.parseColor("#1f5299"));
        d.setCalculateDataExtremum(false);//是否实时计算极值


        j = new BrokenLine(boldPx);
        j.setFill(false);
        j.setLineColor(Color.parseColor("#f23d97"));
        j.setCalculateDataExtremum(false);//是否实时计算极值
    }

    /**
     * 初始化MACD元素
     */
    private void initMACDElements() {
        int boldPx = DisplayUtils.dip2px(mContext, 1f);


        // dif and ema take string arrays from the bean. macdHistogram takes HistogramBean items
        // from getMacdTurnoversList.
        dif = new BrokenLine(boldPx);
        dif.setFill(false);
        dif.setLineColor(Color.parseColor("#000000"));
        dif.setCalculateDataExtremum(false);//是否实时计算极值


        ema = new BrokenLine(boldPx);
        ema.setFill(false);
        ema.setLineColor(Color.parseColor("#1f5299"));
        ema.setCalculateDataExtremum(false);//是否实时计算极值

        macdHistogram = new Histogram(mContext);
        macdHistogram.setFill(true);
        macdHistogram.setColor(Color.parseColor("#eb2f48"), Color.parseColor("#656565"), Color.parseColor("#209e54"));
        macdHistogram.setCalculateDataExtremum(false);//是否实时计算极值
    }

    /**
     * 初始化DMI元素
     */
    private void initDMIElements() {
        int boldPx = DisplayUtils.dip2px(mContext, 1f);

        // The four DMI lines. Only their maxima drive the axis, because the floor is fixed at 0 in
        // setCoordinatesValues.
        pdi = new BrokenLine(boldPx);
        pdi.setFill(false);
        pdi.setLineColor(Color.parseColor("#95E2F7"));
        pdi.setCalculateDataExtremum(false);//是否实时计算极值

        mdi = new BrokenLine(boldPx);
        mdi.setFill(false);
        mdi.setLineColor(Color.parseColor("#F888A6"));
        mdi.setCalculateDataExtremum(false);//是否实时计算极值

        adx = new BrokenLine(boldPx);
        adx.setFill(false);
        adx.setLineColor(Color.parseColor("#FFB415"));
        adx.setCalculateDataExtremum(false);//是否实时计算极值

        adxr = new BrokenLine(boldPx);
        adxr.setFill(false);
        adxr.setLineColor(Color.parseColor("#4CB649"));
        adxr.setCalculateDataExtremum(false);//是否实时计算极值
    }

    /**
     * 初始化WR元素
     */
    private void initWRElements() {
        int boldPx = DisplayUtils.dip2px(mContext, 1f);
        // Single WR line. setCoordinatesValues fixes its axis at 0 to 100.
        wr = new BrokenLine(boldPx);
        wr.setFill(false);
        wr.setLineColor(Color.parseColor("#009be7"));
        wr.setCalculateDataExtremum(false);//是否实时计算极值
    }

    /**
     * 初始化OBV元素
     */
    private void initOBVElements() {
        int boldPx = DisplayUtils.dip2px(mContext, 1f);
        // Single OBV line. Its axis runs from 0 to the padded window maximum.
        obv = new BrokenLine(boldPx);
        obv.setFill(false);
        obv.setLineColor(Color.parseColor("#009be7"));
        obv.setCalculateDataExtremum(false);//是否实时计算极值
    }

    /**
     * 初始化RSI元素
     */
    private void initRSIElements() {
        int boldPx = DisplayUtils.dip2px(mContext, 1f);

        // The three RSI lines. Their axis is fixed at 0 to 100 in calacCoordinatesValues.
        rsi6 = new BrokenLine(boldPx);
        rsi6.setFill(false);
        rsi6.setLineColor(Color.parseColor("#000000"));
        rsi6.setCalculateDataExtremum(false);//是否实时计算极值

        rsi12 = new BrokenLine(boldPx);
        rsi12.setFill(false);
        rsi12.setLineColor(Color.parseColor("#1f5299"));
        rsi12.setCalculateDataExtremum(false);//是否实时计算极值

        rsi24 = new BrokenLine(boldPx);
        rsi24.setFill(false);
        rsi24.setLineColor(Color.parseColor("#eb2f48"));
        rsi24.setCalculateDataExtremum(false);//是否实时计算极值
    }

    /**
     * 初始化BOLL元素
     */
    private void initBOLLElements() {
        int boldPx = DisplayUtils.dip2px(mContext, 1f);

        // The upper, middle and lower band lines. Their range is widened to cover the candle
        // extremes in calacCoordinatesValues.
        up = new BrokenLine(boldPx);
        up.setFill(false);
        up.setLineColor(Color.parseColor("#eb2f48"));
        up.setCalculateDataExtremum(false);//是否实时计算极值

        middle = new BrokenLine(boldPx);
        middle.setFill(false);
        middle.setLineColor(Color.parseColor("#1f5299"));
        middle.setCalculateDataExtremum(false);//是否实时计算极值

        down = new BrokenLine(boldPx);
        down.setFill(false);
        down.setLineColor(Color.parseColor("#209e54"));
        down.setCalculateDataExtremum(false);//是否实时计算极值

        // Band fill element drawn beneath the three lines.
        boll = new Boll(mContext);
        boll.setFill(true);
        macdHistogram.setCalculateDataExtremum(false);//是否实时计算极值
    }

    /**
     * 显示或隐藏成本线
     *
     * @param visibility
     * @param value
     */
    public void addCostLineView(boolean visibility, float value) {
        // Only kDay attaches costLine to the upper pane, so in other layouts this changes the flag
        // without drawing anything. The value is stored before the line is shown, so the first
        // redraw already uses it.
        if (visibility) {
            costLine.setCostData(value);
            costLine.setShow(true);
            mainView.invalidate();
        } else {
            costLine.setShow(false);
            mainView.invalidate();
        }
    }

    /**
     * 设置分时数据
     *
     * @param timeSharingDetailBean
     */
    public void setPriceData(TimeSharingBean timeSharingDetailBean) {
        // A null bean leaves every element unchanged.
        if (timeSharingDetailBean == null) {
            return;
        }

        // Each intraday series gets the chart type's point count as both its current and default
        // count, so it always spans the full width, for example 241 points for AB_ONE_DAY.
        if (priceLineElement != null) {
            priceLineElement.setDataList(timeSharingDetailBean.getPrices());
            this.priceLineElement.setShowPointNums(chartType.getPointNum());
            this.priceLineElement.setDefaultShowPointNums(chartType.getPointNum());
        }

        if (averageLineElement != null) {
            averageLineElement.setDataList(timeSharingDetailBean.getAverages());
            this.averageLineElement.setShowPointNums(chartType.getPointNum());
            this.averageLineElement.setDefaultShowPointNums(chartType.getPointNum());
        }

        if (turnoverLineElement != null) {
            turnoverLineElement.setDataList(timeSharingDetailBean.getTurnovers());
            this.turnoverLineElement.setShowHistogramNums(chartType.getPointNum());
            this.turnoverLineElement.setDefaultShowHistogramNums(chartType.getPointNum());
            // Intraday bars always start at index 0; this data is never scrolled.
            turnoverLineElement.setDrawHistogramIndex(0);
        }

        // Both panes receive prices and dates, so the cross line can read the touched value in
        // either pane.
        mainView.setCrossLinePointData(timeSharingDetailBean.getPrices());
        subView.setCrossLinePointData(timeSharingDetailBean.getPrices());
        mainView.setCrossLineTimeData(timeSharingDetailBean.getDates());
        subView.setCrossLineTimeData(timeSharingDetailBean.getDates());

        // Both panes start drawing at index 0 and show the same count as the series, which keeps
        // the cross line in step with the data.
        mainView.setDrawIndex(0);
        subView.setDrawIndex(0);
        mainView.setCrossLineShowNums(chartType.getPointNum());
        subView.setCrossLineShowNums(chartType.getPointNum());
    }

    /**
     * Loads K-line series into the candle, moving-average and volume elements. Every list is
     * indexed the same as candleLineDataList, because all of them share one draw index and show
     * count.
     */
    public void setKData(List<CandleLine.CandleLineBean> candleLineDataList, List<String> ma5DataList, List<String> ma10DataList, List<String> ma20DataList, List<String> ma60DataList, List<Histogram.HistogramBean> histogramDataList, List<String> dateList) {
        boolean vertical = chartType.isVertical();
        int showCount = getCandleShowNums();

        // Trace: with lastIndex 0 and 300 candles the draw index is 300. A later call with 320
        // candles gives 20, and a call with no growth gives 0. lastIndex then keeps the new size.
        int drawCandleIndex = 0;
        if (candleLineDataList.size() - lastIndex > 0) {
            drawCandleIndex = candleLineDataList.size() - lastIndex;
        }
        lastIndex = candleLineDataList.size();

        int pointNum = vertical ? chartType.getPointNum() : chartType.getPointNum();
        // showCount was read from kLineElement before the new list arrives, so the current zoom
        // level survives a reload.
        if (kLineElement != null) {
            kLineElement.setDataList(candleLineDataList);
            kLineElement.setDrawCandleIndex(drawCandleIndex);
            kLineElement.setShowCandleNums(showCount);
            kLineElement.setDefaultShowCandleNums(pointNum);
        }

        if (costLine != null) {
            costLine.setDataList(ma5DataList);
            costLine.setDrawPointIndex(drawCandleIndex);
            costLine.setShowPointNums(showCount);
            costLine.setDefaultShowPointNums(pointNum);
        }

        if (MA5 != null) {
            MA5.setDataList(ma5DataList);
            MA5.setDrawPointIndex(drawCandleIndex);
            MA5.setShowPointNums(showCount);
            MA5.setDefaultShowPointNums(pointNum);
        }

        if (MA10 != null) {
            MA10.setDataList(ma10DataList);
            MA10.setDrawPointIndex(drawCandleIndex);
            MA10.setShowPointNums(showCount);
            MA10.setDefaultShowPointNums(pointNum);
        }

        if (MA20 != null) {
            MA20.setDataList(ma20DataList);
            MA20.setDrawPointIndex(drawCandleIndex);
            MA20.setShowPointNums(showCount);
            MA20.setDefaultShowPointNums(pointNum);
        }
        if (MA30 != null) {
            MA30.setDataList(ma60DataList);
            MA30.setDrawPointIndex(drawCandleIndex);
            MA30.setShowPointNums(showCount);
            MA30.setDefaultShowPointNums(pointNum);
        }

        if (turnoverLineElement != null) {
            turnoverLineElement.setDataList(histogramDataList);
            turnoverLineElement.setDrawHistogramIndex(drawCandleIndex);
            turnoverLineElement.setShowHistogramNums(showCount);
            turnoverLineElement.setDefaultShowHistogramNums(pointNum);
        }

        // Both panes get the candles for cross-line lookups. Dates go only to the upper pane.
        mainView.setCrossLineCandleData(candleLineDataList);
        mainView.setCrossLineTimeData(dateList);
        subView.setCrossLineCandleData(candleLineDataList);


        // Pane draw indexes are reset to 0 here; calacCoordinatesValues later sets them to the
        // candle element's draw index.
        mainView.setDrawIndex(0);
        subView.setDrawIndex(0);
        mainView.setCrossLineShowNums(getCandleShowNums());
        subView.setCrossLineShowNums(getCandleShowNums());
    }

    /**
     * 设置主要图表的坐标的最大值与最小值
     *
     * @param yMax
     * @param yMin
     */
    public void setMainCoordinatesExtremum(String yMax, String yMin) {
        // Float.parseFloat throws on text that is not a number. setCoordinatesValues catches this,
        // so there the rest of the setup is skipped.
        mainView.setYMax(Float.parseFloat(yMax));
        mainView.setYMin(Float.parseFloat(yMin));
    }

    /**
     * 设置次要图表的坐标的最大值与最小值
     *
     * @param yMax
     * @param yMin
     */
    public void setSubCoordinatesExtremum(String yMax, String yMin) {
        subView.setYMax(Float.parseFloat(yMax));
        subView.setYMin(Float.parseFloat(yMin));
    }

    /**
     * 设置主要图标的背景的刻度值
     *
     * @param leftStr
     * @param rightStr
     * @param bottomStr
     */
    public void setMainChartScale(String[] leftStr, String[] rightStr, String[] bottomStr, Float[] bottomIndex) {
        // The label arrays go straight to the upper pane; bottomIndex is passed along with the
        // bottom labels.
        mainView.setLeftScaleTextArray(leftStr);
        mainView.setRightScaleTextArray(rightStr);
        mainView.setBottomScaleTextArray(bottomStr, bottomIndex);
    }

    /**
     * 设置次要图表的背景的刻度值
     *
     * @param leftStr
     * @param rightStr
     * @param bottomStr
     */
    public void setSubChartScale(String[] leftStr, String[] rightStr, String[] bottomStr, Float[] bottomIndex) {
        subView.setLeftScaleTextArray(leftStr);
        subView.setRightScaleTextArray(rightStr);
        subView.setBottomScaleTextArray(bottomStr, bottomIndex);
    }

    /**
     * 设置图表的类型(比如周线,月线)
     *
     * @param type
     */
    public void setChartType(ChartType type) {
        // Stores the mode and resets the lower pane to volume, then rebuilds both panes' children.
        // Indicator title rows are left as they are.
        this.chartType = type;
        mSubViewIndexType = VOLUM_TYPE;
        // Nine one-day variants share one layout. The vertical and landscape K modes share a
        // layout per period and differ only in their point count.
        switch (type) {
            case AB_ONE_DAY:
            case AB_ONE_EXPAND_DAY:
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
                kMonth();
                break;
        }
    }

    /**
     * 日线图
     */
    private void oneDay() {
        // Both panes are emptied first, so a repeated call never stacks duplicate children.
        mainView.removeAllChildren();
        subView.removeAllChildren();
        // With defaultIndexClick, every cross-line part is off in both panes. Otherwise the upper
        // pane shows all parts and also gets a styled latitude centre line.
        if (defaultIndexClick) {
            mainView.setCrossLineStyle(false, false, false);
            subView.setCrossLineStyle(false, false, false);
        } else {
            mainView.setCrossLineStyle(true, true, true);
            subView.setCrossLineStyle(true, true, false);
            mainView.setCoordinatesLatitudeCenterLineStyle(Color.parseColor("#666666"), (int) ScreenUtil.dpToPx(mContext, 4));
        }
        mainView.addChildren(priceLineElement);
        mainView.addChildren(averageLineElement);
        // Switches the shared histogram to intraday drawing, since the K-line layouts set it to
        // false.
        if (turnoverLineElement != null) {
            turnoverLineElement.isFenShi(true);
        }
        subView.addCoordinates();
        subView.addChildren(turnoverLineElement);
        addVolumeNum();
        mainView.setChartShowType(1);
        subView.setChartShowType(1);
    }

    /**
     * 五日线图
     */
    private void fiveDay() {
        // Unlike oneDay, this layout adds no average line and no volumeNum, and it ignores
        // defaultIndexClick.
        mainView.removeAllChildren();
        subView.removeAllChildren();
        mainView.setCrossLineStyle(true, true, true);
        subView.setCrossLineStyle(true, false, false);

        mainView.addChildren(priceLineElement);
        if (turnoverLineElement != null) {
            turnoverLineElement.isFenShi(true);
        }
        subView.addCoordinates();
        subView.addChildren(turnoverLineElement);
        mainView.setChartShowType(1);
        subView.setChartShowType(1);
    }

    /**
     * k线图日线
     */
    private void kDay() {
        // Only the daily layout attaches costLine and sets the lower pane's bottom margin to 5 px.
        mainView.removeAllChildren();
        subView.removeAllChildren();
        mainView.setCrossLineStyle(true, true, true);
        subView.setCrossLineStyle(true, false, false);

        mainView.addChildren(kLineElement);
        // Each moving-average line is attached only while its flag is set. The flags are read
        // here, so changing them later needs another setChartType call.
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

        if (turnoverLineElement != null) {
            turnoverLineElement.isFenShi(false);
        }
        subView.setMarginBottomPx(5);
        subView.addChildren(turnoverLineElement);
        addVolumeNum();
        subView.addCoordinates();
        mainView.setChartShowType(2);
        subView.setChartShowType(2);
    }

    /**
     * k线图周线
     */
    private void kWeek() {
        // Same layout as kDay, but without costLine and without the margin change.
        mainView.removeAllChildren();
        subView.removeAllChildren();
        mainView.setCrossLineStyle(true, true, true);
        subView.setCrossLineStyle(true, false, false);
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
        if (turnoverLineElement != null) {
            turnoverLineElement.isFenShi(false);
        }
        subView.addCoordinates();
        subView.addChildren(turnoverLineElement);
        addVolumeNum();
        mainView.setChartShowType(2);
        subView.setChartShowType(2);
    }

    /**
     * k线图月线
     */
    private void kMonth() {
        // Same as kWeek, except that the lower pane adds its coordinates after the histogram.
        mainView.removeAllChildren();
        subView.removeAllChildren();
        mainView.setCrossLineStyle(true, true, true);
        subView.setCrossLineStyle(true, false, false);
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
        if (turnoverLineElement != null) {
            turnoverLineElement.isFenShi(false);
        }
        subView.addChildren(turnoverLineElement);
        subView.addCoordinates();
        addVolumeNum();
        mainView.setChartShowType(2);
        subView.setChartShowType(2);
    }

    /**
     * 添加坐标轴
     */
    public void subViewAddCoordinates() {
        // Does nothing when subView is null.
        if (subView != null) {
            subView.addCoordinates();
        }
    }

    /**
     * 显示交易量
     */
    public void showVolumChart(KLineBean kLineBean) {
        if (turnoverTitleView == null) {
            turnoverTitleView = LayoutInflater.from(mContext).inflate(R.layout.turnover, null);
        } else {
            turnoverTitleView.setVisibility(View.VISIBLE);
        }
        turnoverTitleView.setVisibility(View.GONE);
        if (turnoverLineElement != null) {
            turnoverLineElement.isFenShi(false);
        }
        // A null bean returns here, after the histogram has already been switched to K-line mode.
        if (kLineBean == null)
            return;
        mSubViewIndexType = VOLUM_TYPE;
        subView.removeAllChildren();
        // The bars follow the candle window: the draw index and show count come from kLineElement,
        // and the default count comes from the chart type.
        turnoverLineElement.setDrawHistogramIndex(getDrawCandleIndex());
        turnoverLineElement.setShowHistogramNums(getCandleShowNums());
        turnoverLineElement.setDefaultShowHistogramNums(chartType.getPointNum());
        turnoverLineElement.setDataList(kLineBean.getTurnovers());
        subView.addChildren(turnoverLineElement);
        // volumeNum is added back because removeAllChildren above dropped it.
        subView.addChildren(volumeNum);
        subView.setChartShowType(3);
        // calacCoordinatesValues must come first. It writes the YMax, YMin and turnover strings
        // that setCoordinatesValues parses.
        calacCoordinatesValues(kLineBean);
        setCoordinatesValues(kLineBean);
        invalidateSubView();
    }

    /**
     * 添加成交量
     */
    public void addVolumeNum() {
        // Adds volumeNum without checking whether it is already attached. The layout methods clear
        // the pane before calling this.
        if (subView != null && volumeNum != null) {
            subView.addChildren(volumeNum);
        }
    }

    /**
     * 隐藏交易量的titleView
     */
    public void hideVolumTitleView() {
        if (turnoverTitleView != null) {
            turnoverTitleView.setVisibility(View.GONE);
        }
    }

    private int chartTypeNow;

    /**
     * 判断图表的类型
     *
     * @param type
     */
    public void setChartType(int type) {
        // Type 0 switches the histogram to intraday mode and any other value to K-line mode.
        // chartTypeNow only records the value.
        this.chartTypeNow = type;
        if (turnoverLineElement != null) {
            if (type == 0) {
                turnoverLineElement.isFenShi(true);
            } else {
                turnoverLineElement.isFenShi(false);
            }
        }
    }

    /**
     * 显示MACD图
     */
    public void showMACDChart(KLineBean kLineBean) {
        if (macdTitleView == null) {
            macdTitleView = LayoutInflater.from(mContext).inflate(R.layout.macd, null);
            addView(macdTitleView, 1);
        } else {
            macdTitleView.setVisibility(View.VISIBLE);
        }
        // Each indicator copies the candle element's draw index and show count, so it scrolls and
        // zooms with the candles. The bean must be non-null and hold arrays at least as long as
        // that window.
        mSubViewIndexType = MACD_TYPE;
        subView.removeAllChildren();
        dif.setDrawPointIndex(getDrawCandleIndex());
        ema.setDrawPointIndex(getDrawCandleIndex());
        // Marks the MACD histogram for MACD-style drawing; the volume histogram is a separate
        // object.
        macdHistogram.setIsMACD(true);
        macdHistogram.setDrawHistogramIndex(getDrawCandleIndex());

        dif.setDefaultShowPointNums(chartType.getPointNum());
        ema.setDefaultShowPointNums(chartType.getPointNum());
        macdHistogram.setDefaultShowHistogramNums(chartType.getPointNum());

        dif.setShowPointNums(getCandleShowNums());
        ema.setShowPointNums(getCandleShowNums());
        macdHistogram.setShowHistogramNums(getCandleShowNums());

        dif.setDataList(Arrays.asList(kLineBean.getDIF()));
        ema.setDataList(Arrays.asList(kLineBean.getEMA()));
        macdHistogram.setDataList(kLineBean.getMacdTurnoversList());

        subView.addChildren(macdHistogram);
        subView.addChildren(dif);
        subView.addChildren(ema);
        subView.setChartShowType(5);
        calacCoordinatesValues(kLineBean);
        setCoordinatesValues(kLineBean);
        invalidateSubView();
        // The title shows the last bar's values, at index size - 1. An empty list passes -1.
        updateTechIndicatrixTitleInfo(kLineBean, kLineBean.getMacdTurnoversList().size() - 1, mType);
    }

    /**
     * 隐藏MACD图
     */
    private void hideMACDTitleView() {
        if (macdTitleView != null) {
            macdTitleView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示DMI图
     */
    public void showDMIChart(KLineBean kLineBean) {
        if (dmiTitleView == null) {
            dmiTitleView = LayoutInflater.from(mContext).inflate(R.layout.dmi, null);
            addView(dmiTitleView, 1);
        } else {
            dmiTitleView.setVisibility(View.VISIBLE);
        }
        mSubViewIndexType = DMI_TYPE;
        subView.removeAllChildren();
        // The four lines share one draw index, one default count and one show count. Their arrays
        // must be equally long, because the title reads all of them at the last PDI index.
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


        pdi.setDataList(Arrays.asList(kLineBean.getPdi()));
        mdi.setDataList(Arrays.asList(kLineBean.getMdi()));
        adx.setDataList(Arrays.asList(kLineBean.getAdx()));
        adxr.setDataList(Arrays.asList(kLineBean.getAdxr()));


        subView.addChildren(pdi);
        subView.addChildren(mdi);
        subView.addChildren(adx);
        subView.addChildren(adxr);
        subView.setChartShowType(6);
        calacCoordinatesValues(kLineBean);
        setCoordinatesValues(kLineBean);
        invalidateSubView();
        updateTechIndicatrixTitleInfo(kLineBean, kLineBean.getPdi().length - 1, mType);
    }

    /**
     * 隐藏DMI图
     */
    private void hideDMITitleView() {
        if (dmiTitleView != null) {
            dmiTitleView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示KDJ图
     */
    public void showKDJChart(KLineBean kLineBean) {
        if (kdjTitleView == null) {
            kdjTitleView = LayoutInflater.from(mContext).inflate(R.layout.kdj, null);
            addView(kdjTitleView, 1);
        } else {
            kdjTitleView.setVisibility(View.VISIBLE);
        }
        mSubViewIndexType = KDJ_TYPE;
        subView.removeAllChildren();
        // The K, D and J arrays must cover the candle window. calacCoordinatesValues slices them
        // from the draw index across the show count.
        k.setDrawPointIndex(getDrawCandleIndex());
        d.setDrawPointIndex(getDrawCandleIndex());
        j.setDrawPointIndex(getDrawCandleIndex());

        k.setDefaultShowPointNums(chartType.getPointNum());
        d.setDefaultShowPointNums(chartType.getPointNum());
        j.setDefaultShowPointNums(chartType.getPointNum());

        k.setShowPointNums(getCandleShowNums());
        d.setShowPointNums(getCandleShowNums());
        j.setShowPointNums(getCandleShowNums());

        k.setDataList(Arrays.asList(kLineBean.getK()));
        d.setDataList(Arrays.asList(kLineBean.getD()));
        j.setDataList(Arrays.asList(kLineBean.getJ()));


        subView.addChildren(k);
        subView.addChildren(d);
        subView.addChildren(j);
        subView.setChartShowType(4);
        calacCoordinatesValues(kLineBean);
        setCoordinatesValues(kLineBean);
        invalidateSubView();
        updateTechIndicatrixTitleInfo(kLineBean, kLineBean.getK().length - 1, mType);
    }

    /**
     * 隐藏KDJ图
     */
    private void hideKDJTitleView() {
        if (kdjTitleView != null) {
            kdjTitleView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示BOLL图
     */
    public void showBOLLChart(KLineBean kLineBean) {
        if (bollTitleView == null) {
            bollTitleView = LayoutInflater.from(mContext).inflate(R.layout.boll, null);
            addView(bollTitleView, 1);
        } else {
            bollTitleView.setVisibility(View.VISIBLE);
        }
        mSubViewIndexType = BOLL_TYPE;
        subView.removeAllChildren();
        up.setDrawPointIndex(getDrawCandleIndex());
        middle.setDrawPointIndex(getDrawCandleIndex());
        down.setDrawPointIndex(getDrawCandleIndex());
        // The band fill uses the same window as the lines, so its candle list must share indexes
        // with the band arrays.
        boll.setDrawBollIndex(getDrawCandleIndex());

        up.setDefaultShowPointNums(chartType.getPointNum());
        middle.setDefaultShowPointNums(chartType.getPointNum());
        down.setDefaultShowPointNums(chartType.getPointNum());
        boll.setDefaultBollNums(chartType.getPointNum());

        up.setShowPointNums(getCandleShowNums());
        middle.setShowPointNums(getCandleShowNums());
        down.setShowPointNums(getCandleShowNums());
        boll.setShowBollNums(getCandleShowNums());
        up.setDataList(Arrays.asList(kLineBean.getUp()));
        middle.setDataList(Arrays.asList(kLineBean.getMiddle()));
        down.setDataList(Arrays.asList(kLineBean.getDown()));
        // The fill element draws from the bean's candle list, not from the band arrays.
        boll.setDataList(kLineBean.getCandleLineDataList());
        subView.addChildren(boll);
        subView.addChildren(up);
        subView.addChildren(middle);
        subView.addChildren(down);
        subView.setChartShowType(9);
        calacCoordinatesValues(kLineBean);
        setCoordinatesValues(kLineBean);
        invalidateSubView();
        updateTechIndicatrixTitleInfo(kLineBean, kLineBean.getUp().length - 1, mType);
    }

    /**
     * 隐藏Boll图
     */
    private void hideBOLLTitleView() {
        if (bollTitleView != null) {
            bollTitleView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示WR图
     */
    public void showWRChart(KLineBean kLineBean) {
        if (wrTitleView == null) {
            wrTitleView = LayoutInflater.from(mContext).inflate(R.layout.wr, null);
            addView(wrTitleView, 1);
        } else {
            wrTitleView.setVisibility(View.VISIBLE);
        }
        mSubViewIndexType = WR_TYPE;
        subView.removeAllChildren();
        // A single series with a fixed 0 to 100 axis. calacCoordinatesValues has nothing to
        // compute for WR.
        wr.setDrawPointIndex(getDrawCandleIndex());
        wr.setDefaultShowPointNums(chartType.getPointNum());
        wr.setShowPointNums(getCandleShowNums());
        wr.setDataList(Arrays.asList(kLineBean.getWr()));
        subView.addChildren(wr);
        subView.setChartShowType(7);
        calacCoordinatesValues(kLineBean);
        setCoordinatesValues(kLineBean);
        invalidateSubView();
        updateTechIndicatrixTitleInfo(kLineBean, kLineBean.getWr().length - 1, mType);
    }

    /**
     * 隐藏WR图
     */
    private void hideWRTitleView() {
        if (wrTitleView != null) {
            wrTitleView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示OBV图
     */
    public void showOBVChart(KLineBean kLineBean) {

        if (obvTitleView == null) {
            obvTitleView = LayoutInflater.from(mContext).inflate(R.layout.obv, null);
            addView(obvTitleView, 1);
        } else {
            obvTitleView.setVisibility(View.VISIBLE);
        }
        mSubViewIndexType = OBV_TYPE;
        subView.removeAllChildren();
        // setCoordinatesValues formats the OBV axis top label with formatToChinese, while the pane
        // range uses the raw padded string.
        obv.setDrawPointIndex(getDrawCandleIndex());
        obv.setDefaultShowPointNums(chartType.getPointNum());
        obv.setShowPointNums(getCandleShowNums());
        obv.setDataList(Arrays.asList(kLineBean.getObv()));
        subView.addChildren(obv);
        subView.setChartShowType(8);
        calacCoordinatesValues(kLineBean);
        setCoordinatesValues(kLineBean);
        invalidateSubView();
        updateTechIndicatrixTitleInfo(kLineBean, kLineBean.getObv().length - 1, mType);
    }

    /**
     * 隐藏OBV图
     */
    private void hideOBVTitleView() {
        if (obvTitleView != null) {
            obvTitleView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示RSI图
     */
    public void showRSIChart(KLineBean kLineBean) {
        if (rsiTitleView == null) {
            rsiTitleView = LayoutInflater.from(mContext).inflate(R.layout.rsi, null);
            addView(rsiTitleView, 1);
        } else {
            rsiTitleView.setVisibility(View.VISIBLE);
        }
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

        rsi6.setDataList(Arrays.asList(kLineBean.getRsi6()));
        rsi12.setDataList(Arrays.asList(kLineBean.getRsi12()));
        rsi24.setDataList(Arrays.asList(kLineBean.getRsi24()));

        subView.addChildren(rsi6);
        subView.addChildren(rsi12);
        subView.addChildren(rsi24);
        subView.setChartShowType(10);
        calacCoordinatesValues(kLineBean);
        setCoordinatesValues(kLineBean);
        // Posts redraws of both panes, whereas the other show methods invalidate only the lower
        // pane.
        invalidateAllView();
        updateTechIndicatrixTitleInfo(kLineBean, kLineBean.getRsi6().length - 1, mType);
    }

    /**
     * 隐藏RSI图
     */
    private void hideRSITitleView() {
        if (rsiTitleView != null) {
            rsiTitleView.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新所有的view
     */
    public void invalidateAllView() {
        // postInvalidate can be called from any thread. The gesture listener's postInvalidate also
        // comes here.
        mainView.postInvalidate();
        subView.postInvalidate();
    }

    /**
     * 刷新主要的view
     */
    public void invalidateMainView() {
        mainView.invalidate();
    }

    /**
     * 刷新次要的view
     */
    private void invalidateSubView() {
        subView.invalidate();
    }

    /**
     * 设置十字线回调
     *
     * @param callBack
     */
    public void setShowCrossLineCallBack(CrossLine.CrossLineCallBack callBack) {
        // Only the upper pane receives the callback.
        mainView.setCrossLineCallBack(callBack);
    }

    /**
     * 缩放平移的方法
     *
     * @param callBack
     */
    public void setCandleZoomMoveCallBack(CandleLine.CandleZoomMoveCallBack callBack) {
        // Scaling and panning are reported by the candle element, which owns the visible window.
        kLineElement.setCandleZoomMoveCallBack(callBack);
    }

    /**
     * 获取K线绘制的下标值
     *
     * @return
     */
    public int getDrawCandleIndex() {
        // Every indicator setup and the extremum scan read the visible window through this getter
        // and getCandleShowNums.
        return kLineElement.getDrawCandleIndex();
    }

    /**
     * 获取显示的K线数目
     *
     * @return
     */
    public int getCandleShowNums() {
        return kLineElement.getShowCandleNums();
    }

    /**
     * Applies axis ranges and labels from strings that calacCoordinatesValues stored on the bean,
     * so that method must run first on the same bean with the same mSubViewIndexType. Any
     * exception, such as a parse failure or a TimeSharingBean reaching a KLineBean cast, ends the
     * method silently and skips the steps after it.
     */
    public void setCoordinatesValues(StockDetailChartBean mStockDetailChartBean) {
        try {
            // 按最高价和最低价作为YMax、YMin
            float YMax = Float.valueOf(mStockDetailChartBean.getYMaxPrice());
            float YMin = Float.valueOf(mStockDetailChartBean.getYMinPrice());

            // The floats become strings again because the extremum setters parse strings.
            String hActual = YMax + "";
            String lActual = YMin + "";


            //Y轴最大值和最小值赋值
            setMainCoordinatesExtremum(hActual, lActual);

            //主视图坐标trick赋值
            String[] leftStr = mStockDetailChartBean.getLeftScale().toArray(new String[0]);
            String[] rightStr = mStockDetailChartBean.getRightScale().toArray(new String[0]);
            String[] bottomStr = mStockDetailChartBean.getBottomScale().toArray(new String[0]);
            Float[] bottomindex = mStockDetailChartBean.getBottomScaleindex().toArray(new Float[0]);
            setMainChartScale(leftStr, rightStr, bottomStr, bottomindex);

            //副视图坐标trick赋值
            if (mSubViewIndexType == VOLUM_TYPE) {
                // For volume, every label is blank and the number of bottom labels matches the
                // upper pane's. The range runs from 0 to the highest turnover in the window.
                String[] mLeftStr = {"", "", ""};
                String[] mRightStr = {"", ""};
                String[] BottomStr = getStringArr(mStockDetailChartBean.getBottomScale().size());
                Float[] mXNullBottomindex = {};
                setSubChartScale(mLeftStr, mRightStr, BottomStr, mXNullBottomindex);
                setSubCoordinatesExtremum(mStockDetailChartBean.getYMaxTurnover() + "", "0");
            } else if (mSubViewIndexType == KDJ_TYPE) {
                KLineBean mKLineData = (KLineBean) mStockDetailChartBean;
                // The middle label is (max + min) / 2, e.g. max 84 and min 19 give 51.5.
                String[] mLeftStr = {mKLineData.getMaxkdj(), (Float.parseFloat(mKLineData.getMaxkdj()) + Float.parseFloat(mKLineData.getMinkdj())) / 2 + "", mKLineData.getMinkdj()};
                String[] mRightStr = {"", "", ""};
                String[] BottomStr = {"", ""};
                Float[] mXNullBottomindex = {};
                setSubChartScale(mLeftStr, mRightStr, BottomStr, mXNullBottomindex);
                setSubCoordinatesExtremum(mKLineData.getMaxkdj(), mKLineData.getMinkdj());
            } else if (mSubViewIndexType == MACD_TYPE) {
                KLineBean mKLineData = (KLineBean) mStockDetailChartBean;
                String[] mLeftStr = {"", "", ""};
                String[] mRightStr = {"", "", ""};
                String[] BottomStr = {"", ""};
                Float[] mXNullBottomindex = {};
                setSubChartScale(mLeftStr, mRightStr, BottomStr, mXNullBottomindex);
                // The MACD axis is symmetric around 0. A padded maximum of 0.42 gives a range from
                // 0.42 down to -0.42.
                setSubCoordinatesExtremum(mKLineData.getMaxMacd(), Float.valueOf(mKLineData.getMaxMacd()) * (-1) + "");
            } else if (mSubViewIndexType == DMI_TYPE) {
                KLineBean mKLineData = (KLineBean) mStockDetailChartBean;

                // DMI shows only the top value and 0, with the floor fixed at 0.
                String[] mLeftStr = {mKLineData.getMaxDmi(), "0"};
                String[] mRightStr = {"", ""};
                String[] BottomStr = {"", ""};
                Float[] mXNullBottomindex = {};
                setSubChartScale(mLeftStr, mRightStr, BottomStr, mXNullBottomindex);
                setSubCoordinatesExtremum(mKLineData.getMaxDmi(), "0");
            } else if (mSubViewIndexType == WR_TYPE) {
                // WR uses the fixed labels 100, 50 and 0 and the same range.
                String[] mLeftStr = {"100", "50", "0"};
                String[] mRightStr = {"", "", ""};
                String[] BottomStr = {"", ""};
                Float[] mXNullBottomindex = {};
                setSubChartScale(mLeftStr, mRightStr, BottomStr, mXNullBottomindex);
                setSubCoordinatesExtremum("100", "0");
            } else if (mSubViewIndexType == OBV_TYPE) {
                KLineBean mKLineData = (KLineBean) mStockDetailChartBean;


                // The top label is formatted with formatToChinese, while the range uses the
                // unformatted padded string.
                String[] mLeftStr = {NumberUtils.formatToChinese(Double.valueOf(mKLineData.getMaxObv()), 2, true), "0"};
                String[] mRightStr = {"", ""};
                String[] BottomStr = {"", ""};
                Float[] mXNullBottomindex = {};
                setSubChartScale(mLeftStr, mRightStr, BottomStr, mXNullBottomindex);
                setSubCoordinatesExtremum(mKLineData.getMaxObv(), "0");
            } else if (mSubViewIndexType == RSI_TYPE) {
                KLineBean mKLineData = (KLineBean) mStockDetailChartBean;

                // RSI shows two labels, which calacCoordinatesValues fixes at 100 and 0.
                String[] mLeftStr = {mKLineData.getMaxRsi(), mKLineData.getMinRsi()};

                String[] mRightStr = {"", ""};
                String[] BottomStr = {"", ""};
                Float[] mXNullBottomindex = {};
                setSubChartScale(mLeftStr, mRightStr, BottomStr, mXNullBottomindex);
                setSubCoordinatesExtremum(mKLineData.getMaxRsi(), mKLineData.getMinRsi());
            } else if (mSubViewIndexType == BOLL_TYPE) {
                KLineBean mKLineData = (KLineBean) mStockDetailChartBean;
                // The middle label is the formatted midpoint, for example (12.6 + 10.2) / 2 = 11.4
                // passed through NumberUtils.format with 2 digits.
                String[] mLeftStr = {mKLineData.getMaxBoll(), NumberUtils.format((Float.valueOf(mKLineData.getMaxBoll()) + Float.valueOf(mKLineData.getMinBoll())) / 2, 2, true), mKLineData.getMinBoll()};
                String[] mRightStr = {"", "", ""};
                String[] BottomStr = {"", ""};
                Float[] mXNullBottomindex = {};
                setSubChartScale(mLeftStr, mRightStr, BottomStr, mXNullBottomindex);
                setSubCoordinatesExtremum(mKLineData.getMaxBoll(), mKLineData.getMinBoll());
            }
        } catch (Exception e) {

        }
    }

    /**
     * 计算坐标极值
     *
     * @param mStockDetailChartBean
     */
    public void calacCoordinatesValues(StockDetailChartBean mStockDetailChartBean) {
        // For K-line beans, scans only the visible candle window for price and volume extremes,
        // then stores rounded axis bounds and the active indicator's padded extremes on the bean
        // as strings. Intraday beans are scanned in full. Any exception is logged, and the bean
        // keeps its earlier values.
        try {
            if (mStockDetailChartBean instanceof KLineBean) {
                KLineBean mKLineBean = (KLineBean) mStockDetailChartBean;
                List<CandleLine.CandleLineBean> candleLineBeanList = mKLineBean.getCandleLineDataList();
                List<String> ma5Bean = mKLineBean.getMa5DataList();
                List<String> ma10Bean = mKLineBean.getMa10DataList();
                List<String> ma20Bean = mKLineBean.getMa20DataList();
                List<String> ma60Bean = mKLineBean.getMa60DataList();
                // maxP and minP each hold one running extreme per moving average: slots 0 to 3 are
                // MA5, MA10, MA20 and MA60.
                float maxPrice = 0, minPrice = 0, maxTurnover = 0;
                Float[] maxP = new Float[4];
                Float[] minP = new Float[4];

                // Indexes outside the candle list are skipped, so a window running past the end
                // scans only the candles that exist. The MA lists are read at the same index and
                // must be at least as long as the candle list.
                for (int i = getDrawCandleIndex(); i < getDrawCandleIndex() + getCandleShowNums(); i++) {
                    if (i >= 0 && i < candleLineBeanList.size()) {
                        CandleLine.CandleLineBean candleLineBean = candleLineBeanList.get(i);
                        // The first visible candle seeds every extreme, including the MA slots.
                        if (i == getDrawCandleIndex()) {
                            maxPrice = candleLineBean.getHeightPrice();
                            maxP[0] = Float.valueOf(ma5Bean.get(i));
                            maxP[1] = Float.valueOf(ma10Bean.get(i));
                            maxP[2] = Float.valueOf(ma20Bean.get(i));
                            maxP[3] = Float.valueOf(ma60Bean.get(i));
                            minPrice = candleLineBean.getLowPrice();
                            minP[0] = Float.valueOf(ma5Bean.get(i));
                            minP[1] = Float.valueOf(ma10Bean.get(i));
                            minP[2] = Float.valueOf(ma20Bean.get(i));
                            minP[3] = Float.valueOf(ma60Bean.get(i));
                            maxTurnover = candleLineBean.getTurnover();
                        } else {
                            if (candleLineBean.getHeightPrice() > maxPrice) {
                                maxPrice = candleLineBean.getHeightPrice();
                            }
                            maxP[0] = Float.valueOf(ma5Bean.get(i)) > maxP[0] ? Float.valueOf(ma5Bean.get(i)) : maxP[0];
                            maxP[1] = Float.valueOf(ma10Bean.get(i)) > maxP[1] ? Float.valueOf(ma10Bean.get(i)) : maxP[1];
                            maxP[2] = Float.valueOf(ma20Bean.get(i)) > maxP[2] ? Float.valueOf(ma20Bean.get(i)) : maxP[2];
                            maxP[3] = Float.valueOf(ma60Bean.get(i)) > maxP[3] ? Float.valueOf(ma60Bean.get(i)) : maxP[3];
                            // Lows of 0 or below are ignored, and a running minimum of 0 is
                            // replaced, so a zero placeholder never becomes the floor. Example:
                            // lows 0, 9.8 and 9.5 give 9.8 and then 9.5.
                            if (candleLineBean.getLowPrice() > 0) {
                                if (minPrice == 0) {
                                    minPrice = candleLineBean.getLowPrice();
                                } else {
                                    minPrice = candleLineBean.getLowPrice() < minPrice ? candleLineBean.getLowPrice() : minPrice;
                                }
                            }
                            // The same rule applies to each MA slot: non-positive values are
                            // skipped, and a slot holding 0 takes the next positive value.
                            if (Float.valueOf(ma5Bean.get(i)) > 0) {
                                if (minP[0] == 0) {
                                    minP[0] = Float.valueOf(ma5Bean.get(i));
                                } else {
                                    minP[0] = Float.valueOf(ma5Bean.get(i)) < minP[0] ? Float.valueOf(ma5Bean.get(i)) : minP[0];
                                }
                            }
                            if (Float.valueOf(ma10Bean.get(i)) > 0) {
                                if (minP[1] == 0) {
                                    minP[1] = Float.valueOf(ma10Bean.get(i));
                                } else {
                                    minP[1] = Float.valueOf(ma10Bean.get(i)) < minP[1] ? Float.valueOf(ma10Bean.get(i)) : minP[1];
                                }
                            }
                            if (Float.valueOf(ma20Bean.get(i)) > 0) {
                                if (minP[2] == 0) {
                                    minP[2] = Float.valueOf(ma20Bean.get(i));
                                } else {
                                    minP[2] = (Float.valueOf(ma20Bean.get(i)) < minP[2]) ? Float.valueOf(ma20Bean.get(i)) : minP[2];
                                }
                            }
                            if (Float.valueOf(ma60Bean.get(i)) > 0) {
                                if (minP[3] == 0) {
                                    minP[3] = Float.valueOf(ma60Bean.get(i));
                                } else {
                                    minP[3] = (Float.valueOf(ma60Bean.get(i)) < minP[3]) ? Float.valueOf(ma60Bean.get(i)) : minP[3];
                                }
                            }
                            // The turnover maximum has no positivity rule; it simply keeps the
                            // larger value.
                            maxTurnover = maxTurnover > candleLineBean.getTurnover() ? maxTurnover : candleLineBean.getTurnover();
                        }
                    }
                }

                // After sorting, maxP[3] is the highest MA value, and it raises maxPrice when it
                // is above the highest candle.
                Arrays.sort(maxP);
                maxPrice = maxP[3] > maxPrice ? maxP[3] : maxPrice;
                Arrays.sort(minP);
                // Only positive MA minimums can lower minPrice. Example: a candle low of 9.5 with
                // MA minimums 0, 9.6, 9.4 and 9.7 gives 9.4.
                for (int i = 0; i < minP.length; i++) {
                    if (minP[i] > 0) {
                        minPrice = (minP[i] < minPrice) ? minP[i] : minPrice;
                    }
                }
                String[] max_min = new String[2];
                // Rounds the bounds for the stock type and widens a span that is too narrow; see
                // getMaxMinPrice.
                getMaxMinPrice(maxPrice, minPrice, max_min, mKLineBean.getType());
                mKLineBean.setYMaxPrice(max_min[0]);
                mKLineBean.setYMinPrice(max_min[1]);
                mKLineBean.setYMaxTurnover(maxTurnover + "");
                // Both panes take the candle element's draw index and show count, so later drawing
                // and cross-line lookups use the scanned window.
                mainView.setDrawIndex(getDrawCandleIndex());
                subView.setDrawIndex(getDrawCandleIndex());
                mainView.setCrossLineShowNums(getCandleShowNums());
                subView.setCrossLineShowNums(getCandleShowNums());

                if (mSubViewIndexType == KDJ_TYPE) {
                    float MaxKDJ = 0;
                    float MinKDJ = 0;
                    float[] maxKDJ = new float[3];
                    float[] minKDJ = new float[3];
                    // copyOfRange pads with null when the window runs past the array. sortArray
                    // turns those nulls into 0, and these zeros take part in the min and max.
                    float[] mK = sortArray(Arrays.copyOfRange(mKLineBean.getK(), getDrawCandleIndex(), getDrawCandleIndex() + getCandleShowNums()));
                    float[] mD = sortArray(Arrays.copyOfRange(mKLineBean.getD(), getDrawCandleIndex(), getDrawCandleIndex() + getCandleShowNums()));
                    float[] mJ = sortArray(Arrays.copyOfRange(mKLineBean.getJ(), getDrawCandleIndex(), getDrawCandleIndex() + getCandleShowNums()));
                    maxKDJ[0] = mK[mK.length - 1];
                    maxKDJ[1] = mD[mD.length - 1];
                    maxKDJ[2] = mJ[mJ.length - 1];
                    minKDJ[0] = mK[0];
                    minKDJ[1] = mD[0];
                    minKDJ[2] = mJ[0];
                    Arrays.sort(maxKDJ);
                    Arrays.sort(minKDJ);
                    // Takes the largest of the three maxima and the smallest of the three minima.
                    // Example: K 20 to 85, D 25 to 80 and J -5 to 95 give 95 and -5, stored as
                    // 99.75 and -5.25 after padding.
                    MaxKDJ = maxKDJ[2];
                    MinKDJ = minKDJ[0];
                    mKLineBean.setMaxkdj(NumberUtils.format(MaxKDJ + MaxKDJ * CHART_VER_SAPCE, 2, true));
                    mKLineBean.setMinkdj(NumberUtils.format(MinKDJ - Math.abs(MinKDJ) * CHART_VER_SAPCE, 2, true));
                } else if (mSubViewIndexType == MACD_TYPE) {
                    float MaxMACD = 0;
                    float[] maxMACD = new float[3];
                    float[] mDIF = sortArray(Arrays.copyOfRange(mKLineBean.getDIF(), getDrawCandleIndex(), getDrawCandleIndex() + getCandleShowNums()));
                    float[] mEMA = sortArray(Arrays.copyOfRange(mKLineBean.getEMA(), getDrawCandleIndex(), getDrawCandleIndex() + getCandleShowNums()));
                    float[] mMACD = sortArray(Arrays.copyOfRange(mKLineBean.getMACD(), getDrawCandleIndex(), getDrawCandleIndex() + getCandleShowNums()));

                    // Each series contributes its larger absolute end. Example: DIF -0.3 to 0.2,
                    // DEA -0.1 to 0.25 and MACD -0.4 to 0.1 give 0.3, 0.25 and 0.4, so the maximum
                    // is 0.4, padded to 0.42.
                    maxMACD[0] = Math.abs(mDIF[mDIF.length - 1]) > Math.abs(mDIF[0]) ? Math.abs(mDIF[mDIF.length - 1]) : Math.abs(mDIF[0]);
                    maxMACD[1] = Math.abs(mEMA[mEMA.length - 1]) > Math.abs(mEMA[0]) ? Math.abs(mEMA[mEMA.length - 1]) : Math.abs(mEMA[0]);
                    // For the histogram the signed value with the larger magnitude is kept, and
                    // the next line makes it absolute, which matches the other two series.
                    maxMACD[2] = Math.abs(mMACD[mMACD.length - 1]) > Math.abs(mMACD[0]) ? mMACD[mMACD.length - 1] : mMACD[0];
                    maxMACD[2] = Math.abs(maxMACD[2]);

                    Arrays.sort(maxMACD);
                    MaxMACD = maxMACD[2];
                    mKLineBean.setMaxMacd(NumberUtils.format(MaxMACD + MaxMACD * CHART_VER_SAPCE, 2, true));
                } else if (mSubViewIndexType == DMI_TYPE) {
                    float MaxDMI = 0;
                    float[] maxDMI = new float[4];
                    float[] mPdi = sortArray(Arrays.copyOfRange(mKLineBean.getPdi(), getDrawCandleIndex(), getDrawCandleIndex() + getCandleShowNums()));
                    float[] mMdi = sortArray(Arrays.copyOfRange(mKLineBean.getMdi(), getDrawCandleIndex(), getDrawCandleIndex() + getCandleShowNums()));
                    float[] mAdx = sortArray(Arrays.copyOfRange(mKLineBean.getAdx(), getDrawCandleIndex(), getDrawCandleIndex() + getCandleShowNums()));
                    float[] mAdxr = sortArray(Arrays.copyOfRange(mKLineBean.getAdxr(), getDrawCandleIndex(), getDrawCandleIndex() + getCandleShowNums()));
                    // Each array is sorted ascending, so its last element is its maximum. The
                    // largest of the four becomes the padded top.
                    maxDMI[0] = mPdi[mPdi.length - 1];
                    maxDMI[1] = mMdi[mMdi.length - 1];
                    maxDMI[2] = mAdx[mAdx.length - 1];
                    maxDMI[3] = mAdxr[mAdxr.length - 1];
                    Arrays.sort(maxDMI);
                    MaxDMI = maxDMI[3];
                    mKLineBean.setMaxDmi(NumberUtils.format(MaxDMI + MaxDMI * CHART_VER_SAPCE, 2, true));
                } else if (mSubViewIndexType == WR_TYPE) {
                    // WR坐标固定为0~100，无需计算
                } else if (mSubViewIndexType == OBV_TYPE) {
                    float MaxOBV = 0;
                    float[] maxOBV = sortArray(Arrays.copyOfRange(mKLineBean.getObv(), getDrawCandleIndex(), getDrawCandleIndex() + getCandleShowNums()));
                    MaxOBV = maxOBV[maxOBV.length - 1];
                    // The padded value is concatenated as a raw float string, for example a
                    // maximum of 2000000 becomes 2100000.0.
                    mKLineBean.setMaxObv(MaxOBV + MaxOBV * CHART_VER_SAPCE + "");
                } else if (mSubViewIndexType == RSI_TYPE) {
                    // RSI bounds are fixed at 100 and 0, whatever the data.
                    int MaxRSI = 100;
                    int MinRSI = 0;
                    mKLineBean.setMaxRsi(MaxRSI + "");
                    mKLineBean.setMinRsi(MinRSI + "");
                } else if (mSubViewIndexType == BOLL_TYPE) {
                    float MaxBoll = 0;
                    float MinBoll = 0;
                    float[] maxBoll = new float[3];
                    float[] minBoll = new float[3];

                    // Unlike the other branches, the end is clamped to the array length, so no
                    // zero-filled slots join the sort.
                    float[] mUp = sortArray(Arrays.copyOfRange(mKLineBean.getUp(), getDrawCandleIndex(), Math.min(getDrawCandleIndex() + getCandleShowNums(), mKLineBean.getUp().length)));
                    float[] mMiddle = sortArray(Arrays.copyOfRange(mKLineBean.getMiddle(), getDrawCandleIndex(), Math.min(getDrawCandleIndex() + getCandleShowNums(), mKLineBean.getMiddle().length)));
                    float[] mDown = sortArray(Arrays.copyOfRange(mKLineBean.getDown(), getDrawCandleIndex(), Math.min(getDrawCandleIndex() + getCandleShowNums(), mKLineBean.getDown().length)));
                    maxBoll[0] = mUp[mUp.length - 1];
                    maxBoll[1] = mMiddle[mMiddle.length - 1];
                    maxBoll[2] = mDown[mDown.length - 1];
                    minBoll[0] = mUp[0];
                    minBoll[1] = mMiddle[0];
                    minBoll[2] = mDown[0];
                    Arrays.sort(maxBoll);
                    Arrays.sort(minBoll);
                    MaxBoll = maxBoll[2];
                    // The band range is widened to include the candle and MA extremes computed
                    // above. Example: bands 10.1 to 12.4 with a price range of 9.9 to 12.6 give
                    // 12.6 and 9.9, then 13.23 and 9.405 before formatting.
                    MaxBoll = maxPrice > MaxBoll ? maxPrice : MaxBoll;
                    MinBoll = minBoll[0];
                    MinBoll = minPrice > MinBoll ? MinBoll : minPrice;
                    float MinBoll_float = MinBoll - MinBoll * CHART_VER_SAPCE;

                    mKLineBean.setMaxBoll(NumberUtils.format(MaxBoll + MaxBoll * CHART_VER_SAPCE, 2, true));
                    mKLineBean.setMinBoll(NumberUtils.format(MinBoll_float, 2, true));
                }

            } else if (mStockDetailChartBean instanceof TimeSharingBean) {
                // Scans every intraday point rather than a window, and the turnover list must be
                // at least as long as the price list. The first price seeds both extremes even
                // when it is 0; later prices of 0 or below cannot lower the minimum.
                TimeSharingBean timeSharingBean = (TimeSharingBean) mStockDetailChartBean;
                List<String> pricesList = timeSharingBean.getPrices();
                float maxPrice = 0, minPrice = 0, maxTurnover = 0;
                for (int i = 0; i < pricesList.size(); i++) {
                    if (i == 0) {
                        maxPrice = Float.valueOf(pricesList.get(i));
                        minPrice = Float.valueOf(pricesList.get(i));
                        maxTurnover = Float.valueOf((timeSharingBean.getTurnovers().get(i)).getTurnover());
                    } else {
                        if (Float.valueOf(pricesList.get(i)) > maxPrice) {
                            maxPrice = Float.valueOf(pricesList.get(i));
                        }
                        if (Float.valueOf(pricesList.get(i)) < minPrice && Float.valueOf(pricesList.get(i)) > 0) {
                            minPrice = Float.valueOf(pricesList.get(i));
                        }
                        maxTurnover = maxTurnover > Float.valueOf(timeSharingBean.getTurnovers().get(i).getTurnover()) ? maxTurnover : Float.valueOf(timeSharingBean.getTurnovers().get(i).getTurnover());
                    }
                }
                // Stored without rounding; the tick widening of getMaxMinPrice applies only to
                // K-line data.
                timeSharingBean.setYMaxPrice(maxPrice + "");
                timeSharingBean.setYMinPrice(minPrice + "");
                timeSharingBean.setYMaxTurnover(maxTurnover + "");
                subView.setDrawIndex(0);
            }
        } catch (Exception e) {
            Log.d(SimpleChartView.class.toString(), e.toString());
        }
    }

    /**
     * 获取最大与最小价格，差值过小时以中间价上下扩展
     *
     * @param maxPrice
     * @param minPrice
     * @param max_min  输出：[0]为最大值，[1]为最小值
     * @param type
     */
    private void getMaxMinPrice(double maxPrice, double minPrice, String[] max_min, int type) {
        // Both bounds are first rounded to the stock type's precision, and the comparison below
        // uses the rounded values.
        double max = Double.valueOf(NumberUtils.formatPriceByStockType(maxPrice, type));
        double min = Double.valueOf(NumberUtils.formatPriceByStockType(minPrice, type));

        // One price tick: 10 to the power of minus getKeepNum(type), for example 0.01 when
        // getKeepNum returns 2.
        double baseUnitOfSub = 1.0 / Math.pow(10.0, KLineBean.getKeepNum(type));

        // When a quarter of the span is below one tick, the range becomes the rounded midpoint
        // plus and minus two ticks. Example with a tick of 0.01: max 10.02 and min 10.00 give
        // 0.005, below the tick, so the midpoint is 10.01 and the bounds are about 10.03 and 9.99.
        // A flat price of 10 gives about 10.02 and 9.98.
        if ((max - min) / 4 < baseUnitOfSub) {
            double midValue = Double.valueOf(NumberUtils.formatStockPrice((max + min) / 2, type, false));
            max_min[0] = "" + (midValue + baseUnitOfSub * 2);
            max_min[1] = "" + (midValue - baseUnitOfSub * 2);

        } else {
            max_min[0] = "" + max;
            max_min[1] = "" + min;
        }
    }

    /**
     * Only the candles, the four MA lines and the volume bars move. The cost line and the
     * indicator lines keep their index until their next setup.
     */
    public void setDrawCandleIndex(int drawCandleIndex) {
        kLineElement.setDrawCandleIndex(drawCandleIndex);
        MA5.setDrawPointIndex(drawCandleIndex);
        MA10.setDrawPointIndex(drawCandleIndex);
        MA20.setDrawPointIndex(drawCandleIndex);
        MA30.setDrawPointIndex(drawCandleIndex);
        turnoverLineElement.setDrawHistogramIndex(drawCandleIndex);
    }

    /**
     * 隐藏所有指标的标题栏
     */
    public void hideView() {
        // Hides every indicator title row and the loading popup. The volume title row is not among
        // them.
        hideMACDTitleView();
        hideDMITitleView();
        hideKDJTitleView();
        hideWRTitleView();
        hideOBVTitleView();
        hideRSITitleView();
        hideBOLLTitleView();
        hideLoadingPop();
    }

    public void showLoadingPop() {
        // Centred on the upper pane, then moved left by half that pane's width. The pane must be
        // attached to a window for showAtLocation to work.
        mLoadingPop.showAtLocation(mainView, Gravity.CENTER, mainView.getWidth() * -1 / 2, 0);
    }

    public void hideLoadingPop() {
        mLoadingPop.dismiss();
    }

    public boolean isShowPop() {
        return mLoadingPop.isShowing();
    }

    /**
     * When run, turns on the cross-line flag and replays the stored down event through
     * onTouchEvent, which hands it to the gesture handler.
     */
    private class LongClickRunnable implements Runnable {

        @Override
        public void run() {
            Log.d("touch_test", "longclick");
            isShowCrossLine = true;
            onTouchEvent(downEvent);
        }
    }

    /**
     * 将字符串数组转化为float的array
     *
     * @param list
     * @return
     */
    private float[] sortArray(String[] list) {
        // Parses each entry to a float and sorts ascending, so index 0 is the minimum and the last
        // index is the maximum. Entries that cannot be parsed, nulls included, become 0, so {"3",
        // "x", "1"} gives [0, 1, 3].
        int length = list.length;
        float retArray[] = new float[length];
        for (int i = 0; i < retArray.length; i++) {
            try {
                retArray[i] = Float.valueOf(list[i]);
            } catch (Exception e) {
                retArray[i] = 0;
            }
        }
        Arrays.sort(retArray);
        return retArray;
    }

    /**
     * 重置x轴显示数量
     */
    public void resetHorDrawIndexCount() {
        // After this call the next setKData places the draw index 100 candles before the end.
        // Example: with 250 candles, 250 - 100 gives a draw index of 150, and the candle element
        // shows 100 candles.
        lastIndex = 100;
        kLineElement.setShowCandleNums(100);
    }

    /**
     * 为"1"时将价格线置灰并隐藏均价线
     *
     * @param isHuangUS
     */
    public void resetPriceLine(String isHuangUS) {
        // Any value other than "1", null included, leaves both lines unchanged. Nothing in this
        // method restores the earlier colours.
        if ("1".equals(isHuangUS)) {
            priceLineElement.setLineColor(Color.parseColor("#666666"));
            averageLineElement.setLineColor(Color.parseColor("#00000000"));
            mainView.invalidate();
        }
    }

    /**
     * 设置是否采用双缓冲绘制视图
     */
    public void setIsDoubleBuffer(boolean isDoubleBuffer) {
        // Applies the same buffering choice to both panes.
        mainView.setIsDoubleBuffer(isDoubleBuffer);
        subView.setIsDoubleBuffer(isDoubleBuffer);
    }

    /**
     * 销毁图表实例时，回收bufferPaintCanvas
     */
    public void destroy() {
        // Releases the buffer canvas of both panes when the chart is torn down.
        mainView.destoryBufferPaintCanvas();
        subView.destoryBufferPaintCanvas();
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Each pane receives the whole layout's measured height rather than its own.
        mainView.setTotalHeight(getMeasuredHeight());
        subView.setTotalHeight(getMeasuredHeight());
    }

    /**
     * position is used as an index into the turnovers and into every indicator array read below,
     * so it must lie within all of them. The isIndex flag is not read in this method.
     */
    public void updateTechIndicatrixTitleInfo(StockDetailChartBean stockDetailChartBean, int position, int mType, boolean isIndex) {
        if (stockDetailChartBean == null)
            return;
        // Clearing the after-hours string first means it stays empty unless the K-line branch
        // below sets it again.
        volumeNum.setPanhouVolumeStr(null);
        String mToolTagName = "";
        // The unit suffix appended to every volume string depends only on whether the stock type
        // is a GGT stock.
        if (StockTypeHelper.isGGTStock(mType)) {
            mToolTagName = "股";
        } else {
            mToolTagName = "手";
        }
        if (stockDetailChartBean instanceof TimeSharingBean) {


            TimeSharingBean mBean = (TimeSharingBean) stockDetailChartBean;
            // The intraday branch skips the update when volumeNum is null or position is negative.
            if (volumeNum != null && position >= 0) {
                volumeNum.setVolumeStr(NumberUtils.formatToChineseCount(mBean.getTurnovers().get(position).getTurnover()) + mToolTagName);
            }
        } else if (stockDetailChartBean instanceof KLineBean) {
            KLineBean mKLineBean = (KLineBean) stockDetailChartBean;
            volumeNum.setVolumeStr(NumberUtils.formatToChineseCount(mKLineBean.getTurnovers().get(position).getTurnover()) + mToolTagName);

            if (isDrawCJLAndPHL()) {
                float pahouVol = 0;
                try {
                    // A value that is absent or cannot be parsed is caught and leaves 0, which
                    // clears the string below.
                    pahouVol = Float.valueOf(mKLineBean.getPhVolume().get(position));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (pahouVol > 0) {
                    volumeNum.setPanhouVolumeStr(NumberUtils.formatToChineseCount(pahouVol) + mToolTagName);
                } else {
                    volumeNum.setPanhouVolumeStr(null);
                }
            } else {
                volumeNum.setPanhouVolumeStr(null);
            }


            // Switches on the number set by the last setChartShowType call. The one-day and K-line
            // layouts set 1 or 2, which no case here matches, so only the indicator and volume
            // show methods reach a branch.
            switch (subView.getViewContainer().getChartShowType()) {

                case VOLUM_TYPE:
                    // Each title's TextViews are looked up on the first pass and cached. When the
                    // title row was never inflated, the branch skips the title text but still
                    // updates volumeNum.
                    if (getTurnoverTitleView() != null) {
                        if (mVolumTitleView == null) {
                            mVolumTitleView = getTurnoverTitleView();
                            klTVVolumValue = mVolumTitleView.findViewById(R.id.vol);
                        }
                        klTVVolumValue.setText(NumberUtils.formatToChineseCount(mKLineBean.getTurnovers().get(position).getTurnover()) + mToolTagName);
                    }
                    volumeNum.setVolumeStr(NumberUtils.formatToChineseCount(mKLineBean.getTurnovers().get(position).getTurnover()) + mToolTagName);

                    break;
                case KDJ_TYPE:
                    if (getKDJTitleView() != null) {
                        if (mKDJTitleView == null) {
                            mKDJTitleView = getKDJTitleView();
                            klTVk = mKDJTitleView.findViewById(R.id.k);
                            klTVd = mKDJTitleView.findViewById(R.id.d);
                            klTVj = mKDJTitleView.findViewById(R.id.j);
                        }
                        klTVk.setText(NumberUtils.format(mKLineBean.getK()[position], mType));
                        klTVd.setText(NumberUtils.format(mKLineBean.getD()[position], mType));
                        klTVj.setText(NumberUtils.format(mKLineBean.getJ()[position], mType));
                    }
                    break;
                case MACD_TYPE:
                    if (getMacdTitleView() != null) {
                        if (mMACDTitleView == null) {
                            mMACDTitleView = getMacdTitleView();
                            klTVmacd = mMACDTitleView.findViewById(R.id.macd);
                            klTVdif = mMACDTitleView.findViewById(R.id.dif);
                            klTVdea = mMACDTitleView.findViewById(R.id.dea);
                        }
                        klTVmacd.setText(NumberUtils.format(mKLineBean.getMACD()[position], mType));
                        klTVdif.setText(NumberUtils.format(mKLineBean.getDIF()[position], mType));
                        klTVdea.setText(NumberUtils.format(mKLineBean.getEMA()[position], mType));
                    }
                    break;

                case DMI_TYPE:
                    if (getDmiTitleView() != null) {
                        if (mDMITitleView == null) {
                            mDMITitleView = getDmiTitleView();
                            klTVpdi = mDMITitleView.findViewById(R.id.pdi);
                            klTVmdi = mDMITitleView.findViewById(R.id.mdi);
                            klTVadx = mDMITitleView.findViewById(R.id.adx);
                            klTVadxr = mDMITitleView.findViewById(R.id.adxr);
                        }
                        klTVpdi.setText(NumberUtils.format(mKLineBean.getPdi()[position], mType));
                        klTVmdi.setText(NumberUtils.format(mKLineBean.getMdi()[position], mType));
                        klTVadx.setText(NumberUtils.format(mKLineBean.getAdx()[position], mType));
                        klTVadxr.setText(NumberUtils.format(mKLineBean.getAdxr()[position], mType));
                    }
                    break;
                case WR_TYPE:
                    if (getWrTitleView() != null) {
                        if (mWRTitleView == null) {
                            mWRTitleView = getWrTitleView();
                            klTVwr = mWRTitleView.findViewById(R.id.wr);
                        }
                        klTVwr.setText(NumberUtils.format(mKLineBean.getWr()[position], mType));
                    }
                    break;
                case OBV_TYPE:
                    if (getObvTitleView() != null) {
                        if (mOBVTitleView == null) {
                            mOBVTitleView = getObvTitleView();
                            klTVobv = mOBVTitleView.findViewById(R.id.obv);
                        }
                        // OBV values use formatToChinese with 2 digits rather than the stock-type
                        // formatter used by the other titles.
                        klTVobv.setText(NumberUtils.formatToChinese(mKLineBean.getObv()[position] + "", 2, true));
                    }
                    break;
                case RSI_TYPE:
                    if (getRsiTitleView() != null) {
                        if (mRSITitleView == null) {
                            mRSITitleView = getRsiTitleView();
                            klTVrsi6 = mRSITitleView.findViewById(R.id.rsi6);
                            klTVrsi12 = mRSITitleView.findViewById(R.id.rsi12);
                            klTVrsi24 = mRSITitleView.findViewById(R.id.rsi24);
                        }
                        klTVrsi6.setText(NumberUtils.format(mKLineBean.getRsi6()[position], mType));
                        klTVrsi12.setText(NumberUtils.format(mKLineBean.getRsi12()[position], mType));
                        klTVrsi24.setText(NumberUtils.format(mKLineBean.getRsi24()[position], mType));
                    }
                    break;
                case BOLL_TYPE:
                    if (getBollTitleView() != null) {
                        if (mBOLLTitleView == null) {
                            mBOLLTitleView = getBollTitleView();
                            klTVUp = mBOLLTitleView.findViewById(R.id.up);
                            klTVMiddle = mBOLLTitleView.findViewById(R.id.middle);
                            klTVDown = mBOLLTitleView.findViewById(R.id.down);
                        }

                        klTVUp.setText(NumberUtils.format(mKLineBean.getUp()[position], mType));
                        klTVMiddle.setText(NumberUtils.format(mKLineBean.getMiddle()[position], mType));
                        klTVDown.setText(NumberUtils.format(mKLineBean.getDown()[position], mType));
                    }
                    break;
            }
        }
    }

    /**
     * Passes false for isIndex.
     */
    public void updateTechIndicatrixTitleInfo(StockDetailChartBean stockDetailChartBean, int position, int mType) {
        updateTechIndicatrixTitleInfo(stockDetailChartBean, position, mType, false);
    }


    private OnClickListener onClickChartListener;

    /**
     * Reports the click as coming from the upper pane, and does nothing when no listener is set.
     */
    private void performClickChart() {
        if (onClickChartListener != null) {
            onClickChartListener.onClick(mainView);
        }
    }

    /**
     * 触摸事件交由GestureDetectHandler处理
     */
    private void initDetector(Context context, AttributeSet attrs) {
        // The handler receives this view and the listener below, and 2000 ms is passed to
        // setDelayedCancelTimeoutAfterLongPress.
        mGestureDetectHandler = new GestureDetectHandler(this, supportGestureOperate);
        mGestureDetectHandler.setDelayedCancelTimeoutAfterLongPress(2000);
    }

    private boolean isSupportZoom = true;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // Every touch goes to the gesture handler, and its return value decides whether this view
        // keeps receiving the gesture.
        return mGestureDetectHandler.onTouchEvent(ev);
    }

    @Override
    public boolean isCrosslineShowing() {
        // The cross-line state is read only from the upper pane.
        return mainView.isCrosslineShowing();
    }

    public void setCrosslineUnShow() {
        if (mainView != null) {
            mainView.setCrosslineShowing();
        }
    }


    /**
     * Builds an array of empty strings, used so the lower pane's bottom labels match the upper
     * pane's count. A length of 0 gives an empty array.
     */
    private String[] getStringArr(int length) {
        String[] array = new String[length];

        for (int i = 0; i < length; i++) {
            array[i] = "";
        }
        return array;
    }

    /**
     * Each callback forwards to both panes, which keeps zoom, pan and long-press cross lines in
     * step between them.
     */
    private GestureDetectHandler.GestureOperateListener supportGestureOperate = new GestureDetectHandler.SimpleGestureOperateListener() {

        @Override
        public void onUpOrCancel() {
            mainView.onUpOrCancel();
            subView.onUpOrCancel();
        }

        @Override
        public void onZoom(ScaleGestureDetector detector) {
            // Zoom reaches the panes only while isSupportZoom is true; moves and long presses are
            // not gated.
            if (isSupportZoom) {
                mainView.onZoom(detector);
                subView.onZoom(detector);
            }
        }

        @Override
        public void onMove(MotionEvent down, MotionEvent e, float downX, float downY) {
            mainView.onMove(down, e, downX, downY);
            subView.onMove(down, e, downX, downY);
        }

        @Override
        public void onMoveAfterLongPress(MotionEvent event) {
            mainView.onMoveAfterLongPress(event);
            subView.onMoveAfterLongPress(event);
        }

        @Override
        public void onLongPress(MotionEvent event) {
            mainView.onLongPress(event);
            subView.onLongPress(event);
        }

        @Override
        public void onClick(MotionEvent e) {
            // A tap goes to the listener set through setClickChartListener.
            performClickChart();
        }

        @Override
        public void postInvalidate() {
            // Redraw requests from the handler repaint both panes.
            invalidateAllView();
        }
    };


    /**
     * These setters change only the field. The upper pane updates on the next setChartType call,
     * and the preference values are not written back.
     */
    public void setIsfive(boolean isfive) {
        this.isfive = isfive;
    }

    public void setIsten(boolean isten) {
        this.isten = isten;
    }

    public void setIssixty(boolean issixty) {
        this.issixty = issixty;
    }

    public void setIstwenty(boolean istwenty) {
        this.istwenty = istwenty;
    }

    public View getBollTitleView() {
        return bollTitleView;
    }

    public ChartType getChartType() {
        return chartType;
    }

    public View getDmiTitleView() {
        return dmiTitleView;
    }

    public View getKDJTitleView() {
        return kdjTitleView;
    }

    public View getMacdTitleView() {
        return macdTitleView;
    }

    public View getObvTitleView() {
        return obvTitleView;
    }

    public View getRsiTitleView() {
        return rsiTitleView;
    }

    public QuotationChartView getSubView() {
        return subView;
    }

    public View getTurnoverTitleView() {
        return turnoverTitleView;
    }

    public View getWrTitleView() {
        return wrTitleView;
    }

    public int getmSubViewIndexType() {
        return mSubViewIndexType;
    }

    public int getmType() {
        return mType;
    }

    public boolean isDrawCJLAndPHL() {
        return isDrawCJLAndPHL;
    }

    public boolean isSupportTouchEvent() {
        return isSupportTouchEvent;
    }

    public boolean isfive() {
        return isfive;
    }

    public boolean issixty() {
        return issixty;
    }

    public boolean isten() {
        return isten;
    }

    public boolean istwenty() {
        return istwenty;
    }

    public void setClickChartListener(OnClickListener onClickChartListener) {
        this.onClickChartListener = onClickChartListener;
    }


    /**
     * Replaces the reference used by every later call; the pane that init added to the layout is
     * neither removed nor replaced here.
     */
    public void setSubView(QuotationChartView subView) {
        this.subView = subView;
    }

    public void setSupportTouchEvent(boolean supportTouchEvent) {
        isSupportTouchEvent = supportTouchEvent;
    }

    public void setSupportZoom(boolean supportZoom) {
        isSupportZoom = supportZoom;
    }

    /**
     * Changes which branch calacCoordinatesValues and setCoordinatesValues take, without attaching
     * the matching lines; the show*Chart methods set this value themselves.
     */
    public void setmSubViewIndexType(int mSubViewIndexType) {
        this.mSubViewIndexType = mSubViewIndexType;
    }

}
