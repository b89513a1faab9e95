/*
 * Builds a two-pane stock chart: an upper QuotationChartView for prices and a lower one for volume
 * or a technical indicator, stacked in a vertical LinearLayout. Callers first pick a layout with
 * setChartType(ChartType), which rebuilds the drawing elements in both panes. They then feed
 * series through setPriceData or setKData. For each view they call calacCoordinatesValues and then
 * setCoordinatesValues, which work out the axis ranges and labels and apply them. The show*Chart
 * methods swap the lower pane's elements and repeat that pair of calls, with mSubViewIndexType
 * telling both calls which indicator the lower pane holds. Gestures go through one
 * GestureDetectHandler whose listener forwards moves, zooms and long presses to both panes, so
 * they scroll and show cross lines together.
 */
package com.jalvirex.android.quotation.views.quotationchartviews;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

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
import com.jalvirex.quotation_chart.viewbeans.CrossLine;
import com.jalvirex.quotation_chart.viewbeans.GestureDetectHandler;
import com.jalvirex.quotation_chart.viewbeans.Histogram;
import com.jalvirex.quotation_chart.viewbeans.ICrossline;
import com.jalvirex.quotation_chart.views.QuotationChartView;

import java.util.Arrays;
import java.util.List;

/**
 * Implements ICrossline by asking the upper pane whether its cross line is showing. The lower
 * pane's cross line state is not consulted.
 */
public class SimpleChartView extends LinearLayout implements ICrossline {
    /**
     * Indicator codes for the lower pane. They are stored in mSubViewIndexType and passed to
     * subView.setChartShowType, and updateTechIndicatrixTitleInfo switches on the pane's show type
     * using the same values. The layout methods pass 1 and 2 to setChartShowType, so these codes
     * start at 3 and must stay distinct from those and from each other.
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
     * Fraction of headroom added to computed indicator maxima, and subtracted from some minima, in
     * calacCoordinatesValues. A KDJ maximum of 80 becomes 80 + 80 * 0.05 = 84.
     */
    public static final float CHART_VER_SAPCE = 0.05f;
    /**
     * MotionEvent that LongClickRunnable feeds back into onTouchEvent.
     */
    MotionEvent downEvent;
    private final int LONG_TOUCH_TIME = 500;
    private boolean isSupportTouchEvent = true;
    /**
     * Stock type forwarded to mainView.setStockType and passed by every show*Chart method to
     * updateTechIndicatrixTitleInfo for number formatting. It is -1 until setmType is called.
     */
    private int mType = -1;
    private GestureDetectHandler mGestureDetectHandler;
    /**
     * Built in the instance initializer below and handed to GestureDetectHandler in initDetector.
     */
    private GestureDetectHandler.GestureOperateListener supportGestureOperate;
    private View.OnClickListener onClickChartListener;
    private boolean isShowCrossLine = false;
    private Context mContext;
    /**
     * 主图
     */
    private QuotationChartView mainView = null;
    /**
     * 副图
     */
    private QuotationChartView subView = null;
    private PopupWindow mLoadingPop = null;
    private TextView loadTv = null;
    /**
     * 分时价格线图形
     */
    private BrokenLine priceLineElement = null;
    /**
     * 分时均线图形
     */
    private BrokenLine averageLineElement = null;
    /**
     * 分时量的图形
     */
    private Histogram turnoverLineElement = null;
    /**
     * 分时量显示的数字
     */
    private VolumeNum volumeNum = null;
    /**
     * 分时量的指标说明文字
     */
    private View turnoverTitleView = null;
    /**
     * k线柱状图
     */
    private CandleLine kLineElement = null;
    /**
     * 成本线的线
     */
    private CostLine costLine = null;
    /**
     * 日k ma5均线
     */
    private BrokenLine MA5 = null;
    /**
     * 日k ma10均线
     */
    private BrokenLine MA10 = null;
    /**
     * 日k ma20均线
     */
    private BrokenLine MA20 = null;
    /**
     * 日k ma30均线
     */
    private BrokenLine MA30 = null;
    /**
     * kdj指标说明
     */
    private View kdjTitleView = null;
    /**
     * k
     */
    private BrokenLine k = null;
    /**
     * d
     */
    private BrokenLine d = null;
    /**
     * j
     */
    private BrokenLine j = null;
    /**
     * macd指标说明
     */
    private View macdTitleView = null;
    /**
     * dif
     */
    private BrokenLine dif = null;
    /**
     * ema
     */
    private BrokenLine ema = null;
    /**
     * macd的柱状图
     */
    private Histogram macdHistogram = null;
    /**
     * dmi指标
     */
    private View dmiTitleView = null;
    private BrokenLine pdi = null;
    private BrokenLine mdi = null;
    private BrokenLine adx = null;
    private BrokenLine adxr = null;
    /**
     * wr指标
     */
    private View wrTitleView = null;
    private BrokenLine wr = null;
    /**
     * obv指标
     */
    private View obvTitleView = null;
    private BrokenLine obv = null;
    /**
     * RSI指标
     */
    private View rsiTitleView = null;
    private BrokenLine rsi6 = null;
    private BrokenLine rsi12 = null;
    private BrokenLine rsi24 = null;
    /**
     * BOLL指标
     */
    private View bollTitleView = null;
    private BrokenLine up = null;
    private BrokenLine middle = null;
    private BrokenLine down = null;
    private Boll boll = null;
    /**
     * Starts as VOLUM_TYPE (3). setChartType(ChartType) resets it to that value, and each
     * show*Chart sets its own code. calacCoordinatesValues and setCoordinatesValues read it to
     * choose which indicator range to compute and apply.
     */
    private int mSubViewIndexType = 3;
    /**
     * 交易数量总数文字控件
     */
    private TextView klTVVolumValue;
    /**
     * KDJ
     */
    private TextView klTVk;
    private TextView klTVd;
    private TextView klTVj;
    /**
     * MACD
     */
    private TextView klTVmacd;
    private TextView klTVdif;
    private TextView klTVdea;
    /**
     * DMI
     */
    private TextView klTVpdi;
    private TextView klTVmdi;
    private TextView klTVadx;
    private TextView klTVadxr;
    private TextView klTVwr;
    private TextView klTVobv;
    private View mKDJTitleView;
    private View mVolumTitleView;
    private View mOBVTitleView;
    private View mWRTitleView;
    private View mDMITitleView;
    private View mMACDTitleView;
    private Handler longClickHandler = new Handler();
    private LongClickRunnable longClickRunnable = new LongClickRunnable();
    private TextView klTVUp;
    private TextView klTVMiddle;
    private TextView klTVDown;
    private TextView klTVrsi6;
    private View mRSITitleView;
    private TextView klTVrsi12;
    private TextView klTVrsi24;
    private View mBOLLTitleView;
    private float downX = 0, downY = 0;
    /**
     * Candle count from the previous setKData call, used to work out where the visible window
     * starts when a longer list arrives. resetHorDrawIndexCount sets it to 100.
     */
    private int lastIndex = 0;
    /**
     * Toggles for the four moving-average lines, loaded from SharedPreferences in init. kDay,
     * kWeek and kMonth read them when choosing which lines to add. The setters only change these
     * fields, so a change shows after the next setChartType(ChartType).
     */
    private boolean isfive = true, isten = true, istwenty = true, issixty = true;
    /**
     * Read from the XML attributes. When true, both panes get zero bottom margins and the price
     * line is drawn filled.
     */
    private boolean defaultIndexClick = false;
    /**
     * 是否绘制成交量和盘后量
     */
    private boolean isDrawCJLAndPHL = false;
    private int chartTypeNow;
    private boolean isSupportZoom = true;
    private SharedPreferences mSettingPreferences;
    /**
     * Field initializers run before the constructor body, so this is already AB_ONE_DAY when init
     * builds the time-sharing elements. Its point count (241) becomes their initial default show
     * count.
     */
    private ChartType chartType = ChartType.AB_ONE_DAY;

    {
        // Instance initializer. It runs before every constructor body, so supportGestureOperate
        // exists by the time init reaches initDetector. Each callback is applied to both panes, so
        // their zoom, scroll position and cross line stay in step.
        supportGestureOperate = new GestureDetectHandler.SimpleGestureOperateListener() {

            @Override
            public void onUpOrCancel() {
                mainView.onUpOrCancel();
                subView.onUpOrCancel();
            }

            @Override
            public void onZoom(ScaleGestureDetector detector) {
                // Zoom is gated by setSupportZoom. Moves and long presses are not gated.
                if (isSupportZoom) {
                    mainView.onZoom(detector);
                    subView.onZoom(detector);
                }
            }

            @Override
            public void onMove(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                mainView.onMove(e1, e2, distanceX, distanceY);
                subView.onMove(e1, e2, distanceX, distanceY);
            }


            @Override
            public void onMoveAfterLongPress(MotionEvent e2) {
                mainView.onMoveAfterLongPress(e2);
                subView.onMoveAfterLongPress(e2);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                mainView.onLongPress(e);
                subView.onLongPress(e);
            }

            @Override
            public void onClick(MotionEvent e) {
                // A single tap is reported to the click listener with the upper pane as the
                // clicked view.
                performClickChart();
            }

            @Override
            public void postInvalidate() {
                // Redraws go through postInvalidate on both panes, which View allows from threads
                // other than the UI thread.
                invalidateAllView();
            }
        };
    }

    /**
     * Stores the stock type and pushes it to the upper pane. mainView exists once construction has
     * finished, so after that the null check always passes.
     */
    public void setmType(int mType) {
        this.mType = mType;
        if (mainView != null) {
            mainView.setStockType(mType);
        }
    }

    /**
     * Every constructor delegates to init. This one passes null attributes, so the panes are built
     * with QuotationChartView's default constructor and no margin changes.
     */
    public SimpleChartView(Context context) {
        super(context);
        init(context, null);
    }

    public SimpleChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SimpleChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Also forwards the flag to the volume-number element, which is created during construction.
     * updateTechIndicatrixTitleInfo reads the flag through isDrawCJLAndPHL() to decide whether to
     * fill the panhou volume text.
     */
    public void setDrawCJLAndPHL(boolean drawCJLAndPHL) {
        this.isDrawCJLAndPHL = drawCJLAndPHL;
        if (volumeNum != null) {
            volumeNum.setDrawCJLAndPHL(drawCJLAndPHL);
        }
    }

    /**
     * Sets up the view in a fixed order: read the MA preferences, create the two panes (styled
     * from XML when attributes exist), add them as children 0 and 1, build every drawing element,
     * and finally attach the gesture handler. removeAllViews ensures the panes are the only
     * children before indicator title views are later inserted between them.
     */
    private void init(Context context, AttributeSet attrs) {
        this.mContext = context;
        setOrientation(LinearLayout.VERTICAL);
        removeAllViews();

        // Uses the private preferences file "option_average". A missing key counts as true, so
        // every MA line is shown by default.
        mSettingPreferences = mContext.getSharedPreferences("option_average", Context.MODE_PRIVATE);
        isfive = mSettingPreferences.getBoolean("five_option_average", true);
        isten = mSettingPreferences.getBoolean("ten_option_average", true);
        istwenty = mSettingPreferences.getBoolean("twenty_option_average", true);
        issixty = mSettingPreferences.getBoolean("sixty_option_average", true);
        if (attrs == null) {
            mainView = new QuotationChartView(context);
            subView = new QuotationChartView(context);
        } else {
            // 使用自定义参数初始化视图
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SimpleChartView);
            String bgColorStr = typedArray.getString(R.styleable.SimpleChartView_chartBackgroundColor);
            String coordinateLineColorStr = typedArray.getString(R.styleable.SimpleChartView_coordinateLineColor);
            boolean coordinateLineShowAll = typedArray.getBoolean(R.styleable.SimpleChartView_coordinateLineShowAll, true);
            // Defaults to -1 when the attribute is absent. The bottom margins become zero only
            // when defaultIndexClick is set or this value is exactly 0. Otherwise the lower pane
            // gets a 1dp bottom margin and the upper pane keeps its own default.
            int chartMarginBottom = typedArray.getInt(R.styleable.SimpleChartView_chartMarginBottom, -1);
            defaultIndexClick = typedArray.getBoolean(R.styleable.SimpleChartView_defaultIndexClick, false);
            // The TypedArray is recycled as soon as all values are read, and it must not be
            // touched after this call.
            typedArray.recycle();
            mainView = new QuotationChartView(context, bgColorStr, coordinateLineColorStr, coordinateLineShowAll);
            subView = new QuotationChartView(context, bgColorStr, coordinateLineColorStr, coordinateLineShowAll);
            if (defaultIndexClick == true || chartMarginBottom == 0) {
                mainView.setMarginBottomPx(0);
                subView.setMarginBottomPx(0);
            } else {
                subView.setMarginBottomPx(DisplayUtils.dip2px(context, 1));
            }
            if (defaultIndexClick == true || chartMarginBottom == 0) {
                mainView.setMarginBottomPx(0);
                subView.setMarginBottomPx(0);
            } else {
                subView.setMarginBottomPx(DisplayUtils.dip2px(context, 1));
            }
        }
        // Both panes have MATCH_PARENT height with weights 1 and 2. LinearLayout therefore shares
        // the negative excess by weight: at height 900 each pane measures 900, the excess is -900,
        // the upper pane gets 900 - 300 = 600 and the lower pane gets 900 - 600 = 300.
        LinearLayout.LayoutParams paramsMain = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        paramsMain.weight = 1f;
        mainView.setLayoutParams(paramsMain);

        LinearLayout.LayoutParams paramsSub = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        paramsSub.weight = 2f;
        subView.setLayoutParams(paramsSub);
        // The panes sit at indices 0 and 1, so an indicator title view later added at index 1
        // lands between them.
        addView(mainView, 0);
        addView(subView, 1);
        initPriceElements();
        initKElements();
        initKDJElements();
        initMACDElements();
        initDMIElements();
        initWRElements();
        initOBVElements();
        initRSIElements();
        initBOLLElements();
        initDetector(context, attrs);

    }

    private void initPriceElements() {
        // Line width is 1dp converted to pixels for the current display density.
        int lineWidth = DisplayUtils.dip2px(mContext, 1);// 曲线宽度为1dp
        priceLineElement = new BrokenLine(lineWidth);
        // With defaultIndexClick set, the area under the price line is filled.
        if (defaultIndexClick) {
            priceLineElement.setFill(true);
            priceLineElement.setLineFillColor(Color.parseColor("#e4eef7"), 100);
        } else {
            priceLineElement.setFill(false);
        }
        priceLineElement.setLineColor(Color.parseColor("#1f5299"));
        // Point count comes from the current chartType, which is AB_ONE_DAY (241) during
        // construction. setPriceData resets it from whatever chartType is current at that time.
        priceLineElement.setDefaultShowPointNums(chartType.getPointNum());
        // Extremum calculation is turned off here and for every line element built below. The
        // panes' Y ranges are set explicitly through setMainCoordinatesExtremum and
        // setSubCoordinatesExtremum.
        priceLineElement.setCalculateDataExtremum(false);

        // 均线图像
        averageLineElement = new BrokenLine(lineWidth);
        averageLineElement.setFill(false);
        averageLineElement.setLineColor(Color.parseColor("#ffb31a"));
        averageLineElement.setDefaultShowPointNums(chartType.getPointNum());
        averageLineElement.setCalculateDataExtremum(false);

        // Turnover bars for the time-sharing views. They take three colours and are put into
        // time-sharing mode with isFenShi(true).
        turnoverLineElement = new Histogram();
        turnoverLineElement.setFill(true);
        turnoverLineElement.isFenShi(true);
        turnoverLineElement.setColor(Color.parseColor("#eb2f48"), Color.parseColor("#656565"),
                Color.parseColor("#209e54"));
        turnoverLineElement.setDefaultShowHistogramNums(chartType.getPointNum());
    }

    private void initKElements() {
        // Builds the "loading" text and its wrap-content PopupWindow once. showLoadingPop and
        // hideLoadingPop only show and dismiss it.
        loadTv = new TextView(mContext);
        loadTv.setTextSize(12);
        loadTv.setText("加载中...");
        mLoadingPop = new PopupWindow(loadTv, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int lineWidth = DisplayUtils.dip2px(mContext, 1);// 曲线宽度为1dp
        // Candle element for K-line views. Its draw index and show count define the visible window
        // that every indicator and axis calculation reads through getDrawCandleIndex and
        // getCandleShowNums.
        kLineElement = new CandleLine();
        kLineElement.setFill(true);
        kLineElement.setCandlePaintWidth(lineWidth);
        kLineElement.setCalculateDataExtremum(false);
        kLineElement.setContext(mContext);

        // The cost line starts hidden and is shown only through addCostLineView(true, cost).
        costLine = new CostLine(lineWidth);
        costLine.setShow(false);
        // Four moving-average lines for the upper pane. kDay, kWeek and kMonth add each one only
        // when its isfive, isten, istwenty or issixty flag is true.
        MA5 = new BrokenLine(lineWidth);
        MA5.setFill(false);
        MA5.setLineColor(Color.parseColor("#000000"));
        MA5.setCalculateDataExtremum(false);

        MA10 = new BrokenLine(lineWidth);
        MA10.setFill(false);
        MA10.setLineColor(Color.parseColor("#ffb31a"));
        MA10.setCalculateDataExtremum(false);

        MA20 = new BrokenLine(lineWidth);
        MA20.setFill(false);
        MA20.setLineColor(Color.parseColor("#1f5299"));
        MA20.setCalculateDataExtremum(false);

        MA30 = new BrokenLine(lineWidth);
        MA30.setFill(false);
        MA30.setLineColor(Color.parseColor("#eb2f48"));
        MA30.setCalculateDataExtremum(false);

        // Reassigns the field first set in initPriceElements, so this context-built histogram is
        // the one every layout adds to the lower pane. oneDay, fiveDay, kDay, kWeek, kMonth and
        // setChartType(int) switch its mode with isFenShi.
        turnoverLineElement = new Histogram(mContext);
        turnoverLineElement.setFill(true);
        turnoverLineElement.setColor(Color.parseColor("#eb2f48"), Color.parseColor("#656565"),
                Color.parseColor("#209e54"));
        // The volume-number element shows the text set by updateTechIndicatrixTitleInfo. It takes
        // the flag's value at construction, which is false unless setDrawCJLAndPHL is called
        // later.
        volumeNum = new VolumeNum(mContext);
        volumeNum.setDrawCJLAndPHL(isDrawCJLAndPHL());
    }

    /**
     * Three KDJ lines for the lower pane. showKDJChart fills them, and calacCoordinatesValues
     * computes their shared range.
     */
    private void initKDJElements() {
        int lineWidth = DisplayUtils.dip2px(mContext, 1);// 曲线宽度为1dp
        k = new BrokenLine(lineWidth);
        k.setFill(false);
        k.setLineColor(Color.parseColor("#000000"));
        k.setCalculateDataExtremum(false);

        d = new BrokenLine(lineWidth);
        d.setFill(false);
        d.setLineColor(Color.parseColor("#1f5299"));
        d.setCalculateDataExtremum(false);

        j = new BrokenLine(lineWidth);
        j.setFill(false);
        j.setLineColor(Color.parseColor("#f23d97"));
        j.setCalculateDataExtremum(false);
    }

    /**
     * DIF and EMA lines plus the MACD histogram. showMACDChart marks the histogram with
     * setIsMACD(true) before filling it.
     */
    private void initMACDElements() {
        int lineWidth = DisplayUtils.dip2px(mContext, 1);// 曲线宽度为1dp
        dif = new BrokenLine(lineWidth);
        dif.setFill(false);
        dif.setLineColor(Color.parseColor("#000000"));
        dif.setCalculateDataExtremum(false);

        ema = new BrokenLine(lineWidth);
        ema.setFill(false);
        ema.setLineColor(Color.parseColor("#1f5299"));
        ema.setCalculateDataExtremum(false);

        macdHistogram = new Histogram(mContext);
        macdHistogram.setFill(true);
        macdHistogram.setColor(Color.parseColor("#eb2f48"), Color.parseColor("#656565"),
                Color.parseColor("#209e54"));
        macdHistogram.setCalculateDataExtremum(false);
    }

    /**
     * Four DMI lines. Their combined maximum sets the top of the lower pane, whose bottom is fixed
     * at 0.
     */
    private void initDMIElements() {
        int lineWidth = DisplayUtils.dip2px(mContext, 1);// 曲线宽度为1dp
        pdi = new BrokenLine(lineWidth);
        pdi.setFill(false);
        pdi.setLineColor(Color.parseColor("#95E2F7"));
        pdi.setCalculateDataExtremum(false);

        mdi = new BrokenLine(lineWidth);
        mdi.setFill(false);
        mdi.setLineColor(Color.parseColor("#F888A6"));
        mdi.setCalculateDataExtremum(false);

        adx = new BrokenLine(lineWidth);
        adx.setFill(false);
        adx.setLineColor(Color.parseColor("#FFB415"));
        adx.setCalculateDataExtremum(false);

        adxr = new BrokenLine(lineWidth);
        adxr.setFill(false);
        adxr.setLineColor(Color.parseColor("#4CB649"));
        adxr.setCalculateDataExtremum(false);
    }

    /**
     * Single WR line. The lower pane uses the fixed range 0 to 100 for it.
     */
    private void initWRElements() {
        int lineWidth = DisplayUtils.dip2px(mContext, 1);// 曲线宽度为1dp
        wr = new BrokenLine(lineWidth);
        wr.setFill(false);
        wr.setLineColor(Color.parseColor("#009be7"));
        wr.setCalculateDataExtremum(false);
    }

    /**
     * Single OBV line. The lower pane's top is 5% above its largest visible value.
     */
    private void initOBVElements() {
        int lineWidth = DisplayUtils.dip2px(mContext, 1);// 曲线宽度为1dp
        obv = new BrokenLine(lineWidth);
        obv.setFill(false);
        obv.setLineColor(Color.parseColor("#009be7"));
        obv.setCalculateDataExtremum(false);
    }

    /**
     * Three RSI lines. Their range is fixed at 0 to 100 in calacCoordinatesValues.
     */
    private void initRSIElements() {
        int lineWidth = DisplayUtils.dip2px(mContext, 1);// 曲线宽度为1dp
        rsi6 = new BrokenLine(lineWidth);
        rsi6.setFill(false);
        rsi6.setLineColor(Color.parseColor("#000000"));
        rsi6.setCalculateDataExtremum(false);

        rsi12 = new BrokenLine(lineWidth);
        rsi12.setFill(false);
        rsi12.setLineColor(Color.parseColor("#1f5299"));
        rsi12.setCalculateDataExtremum(false);

        rsi24 = new BrokenLine(lineWidth);
        rsi24.setFill(false);
        rsi24.setLineColor(Color.parseColor("#eb2f48"));
        rsi24.setCalculateDataExtremum(false);
    }

    /**
     * Three BOLL band lines plus the Boll element, which draws from the candle data list.
     */
    private void initBOLLElements() {
        int lineWidth = DisplayUtils.dip2px(mContext, 1);// 曲线宽度为1dp
        up = new BrokenLine(lineWidth);
        up.setFill(false);
        up.setLineColor(Color.parseColor("#eb2f48"));
        up.setCalculateDataExtremum(false);

        middle = new BrokenLine(lineWidth);
        middle.setFill(false);
        middle.setLineColor(Color.parseColor("#1f5299"));
        middle.setCalculateDataExtremum(false);

        down = new BrokenLine(lineWidth);
        down.setFill(false);
        down.setLineColor(Color.parseColor("#209e54"));
        down.setCalculateDataExtremum(false);

        boll = new Boll(mContext);
        boll.setFill(true);
        macdHistogram.setCalculateDataExtremum(false);
    }

    // 添加成本线
    public void addCostLineView(boolean isShow, float cost) {
        // Only the upper pane is invalidated, because the cost line is an upper-pane element. Only
        // kDay adds costLine to that pane, so under the week and month layouts the toggle has no
        // element to affect.
        if (isShow) {
            costLine.setCostData(cost);
            costLine.setShow(true);
            mainView.invalidate();
        } else {
            costLine.setShow(false);
            mainView.invalidate();
        }
    }

    /**
     * 设置价格曲线的参数
     */
    public void setPriceData(TimeSharingBean timeSharingBean) {
        // A null bean is ignored and leaves the previous series in place.
        if (timeSharingBean == null) {
            return;
        }
        if (priceLineElement != null) {
            priceLineElement.setDataList(timeSharingBean.getPrices());
            // Show count and default show count are both set to the chart type's point count, so
            // the whole session series fills the width. For AB_ONE_DAY that is 241 points.
            priceLineElement.setShowPointNums(chartType.getPointNum());
            priceLineElement.setDefaultShowPointNums(chartType.getPointNum());
        }
        if (averageLineElement != null) {
            averageLineElement.setDataList(timeSharingBean.getAverages());
            averageLineElement.setShowPointNums(chartType.getPointNum());
            averageLineElement.setDefaultShowPointNums(chartType.getPointNum());
        }
        if (turnoverLineElement != null) {
            turnoverLineElement.setDataList(timeSharingBean.getTurnovers());
            turnoverLineElement.setShowHistogramNums(chartType.getPointNum());
            turnoverLineElement.setDefaultShowHistogramNums(chartType.getPointNum());
            // Time-sharing bars always start at the first point.
            turnoverLineElement.setDrawHistogramIndex(0);
        }
        // Both panes get the same price points and dates, so a cross line lands on the same index
        // in each.
        mainView.setCrossLinePointData(timeSharingBean.getPrices());
        subView.setCrossLinePointData(timeSharingBean.getPrices());
        mainView.setCrossLineTimeData(timeSharingBean.getDates());
        subView.setCrossLineTimeData(timeSharingBean.getDates());
        mainView.setDrawIndex(0);
        subView.setDrawIndex(0);
        mainView.setCrossLineShowNums(chartType.getPointNum());
        subView.setCrossLineShowNums(chartType.getPointNum());
    }

    // k的原始数据
    public void setKData(List<CandleLine.CandleLineBean> candleLineData, List<String> costList, List<String> ma5List,
                         List<String> ma10List, List<String> ma20List, List<Histogram.HistogramBean> histogramLineData, List<String> dateList) {
        chartType.isVertical();
        // Keeps the candle element's current show count, so the zoom level from earlier data
        // carries over to new data.
        int showPointNum = getCandleShowNums();
        // The start index is how many candles the new list has beyond the previous one. After
        // resetHorDrawIndexCount sets lastIndex to 100, a 300-candle list gives a start of 200,
        // showing the last 100. The next call with 320 candles then starts at 20. When the list is
        // not longer than lastIndex, the start is 0.
        int errorCount = 0;
        if (candleLineData.size() - lastIndex > 0) {
            errorCount = candleLineData.size() - lastIndex;
        }
        lastIndex = candleLineData.size();
        // Default show count from the chart type: 60 for the vertical K types and 100 for the
        // landscape ones.
        int widthDefaultShowPointNums = chartType.getPointNum();
        if (kLineElement != null) {
            // The same start index and counts are given to the candle, cost, MA and histogram
            // elements, so they stay aligned index by index.
            kLineElement.setDataList(candleLineData);
            kLineElement.setDrawCandleIndex(errorCount);
            kLineElement.setShowCandleNums(showPointNum);
            kLineElement.setDefaultShowCandleNums(widthDefaultShowPointNums);
        }
        if (costLine != null) {
            costLine.setDataList(costList);
            costLine.setDrawPointIndex(errorCount);
            costLine.setShowPointNums(showPointNum);
            costLine.setDefaultShowPointNums(widthDefaultShowPointNums);
        }
        if (MA5 != null) {
            MA5.setDataList(costList);
            MA5.setDrawPointIndex(errorCount);
            MA5.setShowPointNums(showPointNum);
            MA5.setDefaultShowPointNums(widthDefaultShowPointNums);
        }
        if (MA10 != null) {
            MA10.setDataList(ma5List);
            MA10.setDrawPointIndex(errorCount);
            MA10.setShowPointNums(showPointNum);
            MA10.setDefaultShowPointNums(widthDefaultShowPointNums);
        }
        if (MA20 != null) {
            MA20.setDataList(ma10List);
            MA20.setDrawPointIndex(errorCount);
            MA20.setShowPointNums(showPointNum);
            MA20.setDefaultShowPointNums(widthDefaultShowPointNums);
        }
        if (MA30 != null) {
            MA30.setDataList(ma20List);
            MA30.setDrawPointIndex(errorCount);
            MA30.setShowPointNums(showPointNum);
            MA30.setDefaultShowPointNums(widthDefaultShowPointNums);
        }
        if (turnoverLineElement != null) {
            turnoverLineElement.setDataList(histogramLineData);
            turnoverLineElement.setDrawHistogramIndex(errorCount);
            turnoverLineElement.setShowHistogramNums(showPointNum);
            turnoverLineElement.setDefaultShowHistogramNums(widthDefaultShowPointNums);
        }
        // Both panes get the candle data for their cross line, but only the upper pane gets the
        // dates.
        mainView.setCrossLineCandleData(candleLineData);
        mainView.setCrossLineTimeData(dateList);
        subView.setCrossLineCandleData(candleLineData);
        // The pane draw index is reset to 0 here. calacCoordinatesValues later sets it to
        // getDrawCandleIndex(), so that call must run before the panes draw a shifted window.
        mainView.setDrawIndex(0);
        subView.setDrawIndex(0);
        mainView.setCrossLineShowNums(getCandleShowNums());
        subView.setCrossLineShowNums(getCandleShowNums());
    }

    /**
     * 主图坐标点的最大值/最小值；
     *
     * @param maxValue 主图Y坐标最大值
     * @param minValue 主图Y坐标最小值
     */
    public void setMainCoordinatesExtremum(String maxValue, String minValue) {
        // Float.parseFloat throws NumberFormatException on text that is not a number.
        // setCoordinatesValues catches it and leaves the old range in place.
        mainView.setYMax(Float.parseFloat(maxValue));
        mainView.setYMin(Float.parseFloat(minValue));
    }

    /**
     * 副图坐标点最大值/最小值；
     *
     * @param leftMaxValue  左侧最大值
     * @param leftMinValue  左侧最小值
     */
    public void setSubCoordinatesExtremum(String leftMaxValue, String leftMinValue) {
        // Same parsing rule as the upper pane. The bottom value may be negative, as in the MACD
        // range.
        subView.setYMax(Float.parseFloat(leftMaxValue));
        subView.setYMin(Float.parseFloat(leftMinValue));
    }

    /**
     * 设置主图显示字符，当前显示从左向右，从上向下顺序显示；
     *
     * @param leftScaleText   左侧显示字符
     * @param rightScaleText  右侧显示字符
     * @param bottomScaleText 下方显示字符
     */
    public void setMainChartScale(String[] leftScaleText, String[] rightScaleText, String[] bottomScaleText,
                                  Float[] bottomScaleIndex) {
        // Arrays are handed to the pane unchanged. bottomScaleIndex gives the positions that pair
        // with bottomScaleText.
        mainView.setLeftScaleTextArray(leftScaleText);
        mainView.setRightScaleTextArray(rightScaleText);
        mainView.setBottomScaleTextArray(bottomScaleText, bottomScaleIndex);
    }

    /**
     * 设置副图显示字符，当前显示从左向右，从上向下顺序显示；
     *
     * @param leftScaleText   左侧显示字符
     * @param rightScaleText  右侧显示字符
     * @param bottomScaleText 下方显示字符
     */
    public void setSubChartScale(String[] leftScaleText, String[] rightScaleText, String[] bottomScaleText,
                                 Float[] bottomScaleIndex) {
        subView.setLeftScaleTextArray(leftScaleText);
        subView.setRightScaleTextArray(rightScaleText);
        subView.setBottomScaleTextArray(bottomScaleText, bottomScaleIndex);
    }

    /**
     * 设置单日/分时图表
     */
    public void setChartType(ChartType type) {
        // Resets the lower pane to volume and rebuilds both panes' elements for the new type. The
        // two one-day case groups do the same thing. A type not listed leaves the existing
        // elements in place.
        this.chartType = type;
        mSubViewIndexType = VOLUM_TYPE;
        switch (type) {
            case AB_ONE_DAY:
            case AB_ONE_EXPAND_DAY:
            case GGT_ONE_DAY: {
                oneDay();
                break;
            }
            case FF_ONE_DAY:
            case FF_ONE_DAY2:
            case FF_ONE_DAY3:
            case FF_ONE_DAY4:
            case FF_ONE_DAY5:
            case FF_ONE_DAY6: {
                oneDay();
                break;
            }
            case FIVE_DAY: {
                fiveDay();
                break;
            }
            case VERTICAL_K_DAY:
            case LANDSPACE_K_DAY: {
                kDay();
                break;
            }
            case VERTICAL_K_WEEK:
            case LANDSPACE_K_WEEK: {
                kWeek();
                break;
            }
            case VERTICAL_K_MONTH:
            case LANDSPACE_K_MONTH: {
                kMonth();
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Time-sharing layout: price and average lines above, turnover bars below, and show type 1 on
     * both panes. The cross line shows all three parts on the upper pane but only the first on the
     * lower one.
     */
    private void oneDay() {
        mainView.removeAllChildren();
        subView.removeAllChildren();
        mainView.setCrossLineStyle(true, true, true);
        subView.setCrossLineStyle(true, false, false);
        mainView.addChildren(priceLineElement);
        mainView.addChildren(averageLineElement);
        if (turnoverLineElement != null) {
            turnoverLineElement.isFenShi(true);
        }
        subView.addCoordinates();
        subView.addChildren(turnoverLineElement);
        mainView.setChartShowType(1);
        subView.setChartShowType(1);
    }

    /**
     * Same as oneDay except that the average line is not added.
     */
    private void fiveDay() {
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
     * Daily K layout: candles, the enabled MA lines and the cost line above, and non-time-sharing
     * turnover bars with the volume number below. Only this layout sets a 5px bottom margin on the
     * lower pane and adds costLine.
     */
    private void kDay() {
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
     * Weekly K layout. It matches kDay except that it adds no cost line and does not change the
     * lower pane's margin.
     */
    private void kWeek() {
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
     * Monthly K layout. It matches kWeek, with coordinates added to the lower pane after the bars.
     */
    private void kMonth() {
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

    public void subViewAddCoordinates() {
        if (subView != null) {
            subView.addCoordinates();
        }
    }

    /**
     * 显示成交量
     */
    public void showVolumChart(KLineBean kLineBean) {
        // The turnover title is inflated once but, unlike the other title views, is not added to
        // this layout, and it ends up hidden either way. It still gives
        // updateTechIndicatrixTitleInfo a view from which to read the vol TextView.
        if (turnoverTitleView == null) {
            turnoverTitleView = LayoutInflater.from(mContext).inflate(com.jalvirex.android.quotation.R.layout.turnover,
                    null);
        } else {
            turnoverTitleView.setVisibility(View.VISIBLE);
        }
        turnoverTitleView.setVisibility(View.GONE);
        if (turnoverLineElement != null) {
            turnoverLineElement.isFenShi(false);
        }
        // A null bean returns after the histogram is switched to K mode but before the lower pane
        // is touched.
        if (kLineBean == null) {
            return;
        }
        mSubViewIndexType = VOLUM_TYPE;
        subView.removeAllChildren();
        // Start index and count come from the candle element, so the bars line up with the visible
        // candles.
        turnoverLineElement.setDrawHistogramIndex(getDrawCandleIndex());
        turnoverLineElement.setShowHistogramNums(getCandleShowNums());
        turnoverLineElement.setDefaultShowHistogramNums(chartType.getPointNum());
        turnoverLineElement.setDataList(kLineBean.getTurnovers());
        subView.addChildren(turnoverLineElement);
        subView.addChildren(volumeNum);
        subView.setChartShowType(VOLUM_TYPE);
        // calacCoordinatesValues writes the extremum strings into the bean, which
        // setCoordinatesValues reads next, so this order must stay.
        calacCoordinatesValues(kLineBean);
        setCoordinatesValues(kLineBean);
        invalidateSubView();
    }

    public void addVolumeNum() {
        if (subView != null && volumeNum != null) {
            subView.addChildren(volumeNum);
        }
    }

    public void hideVolumTitleView() {
        if (turnoverTitleView != null) {
            turnoverTitleView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置分时.5日的周期
     */
    public void setChartType(int type) {
        // Type 0 puts the turnover histogram in time-sharing mode and any other value puts it in K
        // mode. chartTypeNow only records the value.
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
     * 显示MACD
     */
    public void showMACDChart(KLineBean kLineBean) {
        // Each indicator title view is inflated once and inserted at index 1, between the two
        // panes, and is shown again on later calls. Showing one indicator does not hide another's
        // title; hideView hides them all.
        if (macdTitleView == null) {
            macdTitleView = LayoutInflater.from(mContext).inflate(com.jalvirex.android.quotation.R.layout.macd, null);
            addView(macdTitleView, 1);
        } else {
            macdTitleView.setVisibility(View.VISIBLE);
        }
        mSubViewIndexType = MACD_TYPE;
        subView.removeAllChildren();
        // DIF, EMA and histogram start at the candle element's index, so the indicator matches the
        // visible candles.
        dif.setDrawPointIndex(getDrawCandleIndex());
        ema.setDrawPointIndex(getDrawCandleIndex());
        macdHistogram.setIsMACD(true);
        macdHistogram.setDrawHistogramIndex(getDrawCandleIndex());
        dif.setDefaultShowPointNums(chartType.getPointNum());
        ema.setDefaultShowPointNums(chartType.getPointNum());
        macdHistogram.setDefaultShowHistogramNums(chartType.getPointNum());
        dif.setShowPointNums(getCandleShowNums());
        ema.setShowPointNums(getCandleShowNums());
        macdHistogram.setShowHistogramNums(getCandleShowNums());

        // Arrays.asList gives a fixed-size list view backed by the bean's array.
        dif.setDataList(Arrays.asList(kLineBean.getDIF()));
        ema.setDataList(Arrays.asList(kLineBean.getEMA()));
        macdHistogram.setDataList(kLineBean.getMacdTurnoversList());
        subView.addChildren(macdHistogram);
        subView.addChildren(dif);
        subView.addChildren(ema);
        subView.setChartShowType(MACD_TYPE);
        calacCoordinatesValues(kLineBean);
        setCoordinatesValues(kLineBean);
        invalidateSubView();
        // The title shows the most recent bar, which is the last index. An empty series gives -1,
        // and the index lookup in updateTechIndicatrixTitleInfo throws.
        updateTechIndicatrixTitleInfo(kLineBean, kLineBean.getMacdTurnoversList().size() - 1, mType);
    }

    private void hideMACDTitleView() {
        if (macdTitleView != null) {
            macdTitleView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示DMI
     */
    public void showDMIChart(KLineBean kLineBean) {
        if (dmiTitleView == null) {
            dmiTitleView = LayoutInflater.from(mContext).inflate(com.jalvirex.android.quotation.R.layout.dmi, null);
            addView(dmiTitleView, 1);
        } else {
            dmiTitleView.setVisibility(View.VISIBLE);
        }
        mSubViewIndexType = DMI_TYPE;
        subView.removeAllChildren();
        // The four DMI lines share the candle element's start index and show count.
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
        subView.setChartShowType(DMI_TYPE);
        calacCoordinatesValues(kLineBean);
        setCoordinatesValues(kLineBean);
        invalidateSubView();
        // Title values come from the last entry of the pdi array. The other three DMI arrays are
        // read at that same index, so they must be at least as long.
        updateTechIndicatrixTitleInfo(kLineBean, kLineBean.getPdi().length - 1, mType);
    }

    private void hideDMITitleView() {
        if (dmiTitleView != null) {
            dmiTitleView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示KDJ
     */
    public void showKDJChart(KLineBean kLineBean) {
        if (kdjTitleView == null) {
            kdjTitleView = LayoutInflater.from(mContext).inflate(com.jalvirex.android.quotation.R.layout.kdj, null);
            addView(kdjTitleView, 1);
        } else {
            kdjTitleView.setVisibility(View.VISIBLE);
        }
        mSubViewIndexType = KDJ_TYPE;
        subView.removeAllChildren();
        // K, D and J share the candle window so they line up with the upper pane.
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
        subView.setChartShowType(KDJ_TYPE);
        calacCoordinatesValues(kLineBean);
        setCoordinatesValues(kLineBean);
        invalidateSubView();
        updateTechIndicatrixTitleInfo(kLineBean, kLineBean.getK().length - 1, mType);
    }

    private void hideKDJTitleView() {
        if (kdjTitleView != null) {
            kdjTitleView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示BOLL
     */
    public void showBOLLChart(KLineBean kLineBean) {
        if (bollTitleView == null) {
            bollTitleView = LayoutInflater.from(mContext).inflate(com.jalvirex.android.quotation.R.layout.boll, null);
            addView(bollTitleView, 1);
        } else {
            bollTitleView.setVisibility(View.VISIBLE);
        }
        mSubViewIndexType = BOLL_TYPE;
        subView.removeAllChildren();
        up.setDrawPointIndex(getDrawCandleIndex());
        middle.setDrawPointIndex(getDrawCandleIndex());
        down.setDrawPointIndex(getDrawCandleIndex());
        // The Boll element uses the same start and counts as the band lines but draws from the
        // candle data list.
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
        boll.setDataList(kLineBean.getCandleLineDataList());
        subView.addChildren(boll);
        subView.addChildren(up);
        subView.addChildren(middle);
        subView.addChildren(down);
        subView.setChartShowType(BOLL_TYPE);
        calacCoordinatesValues(kLineBean);
        setCoordinatesValues(kLineBean);
        invalidateSubView();
        updateTechIndicatrixTitleInfo(kLineBean, kLineBean.getUp().length - 1, mType);
    }

    private void hideBOLLTitleView() {
        if (bollTitleView != null) {
            bollTitleView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示W&R
     */
    public void showWRChart(KLineBean kLineBean) {
        if (wrTitleView == null) {
            wrTitleView = LayoutInflater.from(mContext).inflate(com.jalvirex.android.quotation.R.layout.wr, null);
            addView(wrTitleView, 1);
        } else {
            wrTitleView.setVisibility(View.VISIBLE);
        }
        mSubViewIndexType = WR_TYPE;
        subView.removeAllChildren();
        // One line with a fixed scale, so only the window and data are set.
        wr.setDrawPointIndex(getDrawCandleIndex());
        wr.setDefaultShowPointNums(chartType.getPointNum());
        wr.setShowPointNums(getCandleShowNums());
        wr.setDataList(Arrays.asList(kLineBean.getWr()));
        subView.addChildren(wr);
        subView.setChartShowType(WR_TYPE);
        calacCoordinatesValues(kLineBean);
        setCoordinatesValues(kLineBean);
        invalidateSubView();
        updateTechIndicatrixTitleInfo(kLineBean, kLineBean.getWr().length - 1, mType);
    }

    private void hideWRTitleView() {
        if (wrTitleView != null) {
            wrTitleView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示OBV
     */
    public void showOBVChart(KLineBean kLineBean) {
        if (obvTitleView == null) {
            obvTitleView = LayoutInflater.from(mContext).inflate(com.jalvirex.android.quotation.R.layout.obv, null);
            addView(obvTitleView, 1);
        } else {
            obvTitleView.setVisibility(View.VISIBLE);
        }
        mSubViewIndexType = OBV_TYPE;
        subView.removeAllChildren();
        // The OBV line takes the candle element's window, like the other indicators.
        obv.setDrawPointIndex(getDrawCandleIndex());
        obv.setDefaultShowPointNums(chartType.getPointNum());
        obv.setShowPointNums(getCandleShowNums());
        obv.setDataList(Arrays.asList(kLineBean.getObv()));
        subView.addChildren(obv);
        subView.setChartShowType(OBV_TYPE);
        calacCoordinatesValues(kLineBean);
        setCoordinatesValues(kLineBean);
        invalidateSubView();
        updateTechIndicatrixTitleInfo(kLineBean, kLineBean.getObv().length - 1, mType);
    }

    private void hideOBVTitleView() {
        if (obvTitleView != null) {
            obvTitleView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示RSI;
     */
    public void showRSIChart(KLineBean kLineBean) {
        if (rsiTitleView == null) {
            rsiTitleView = LayoutInflater.from(mContext).inflate(com.jalvirex.android.quotation.R.layout.rsi, null);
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
        subView.setChartShowType(RSI_TYPE);
        calacCoordinatesValues(kLineBean);
        setCoordinatesValues(kLineBean);
        // Unlike the other show methods, this one redraws both panes.
        invalidateAllView();
        updateTechIndicatrixTitleInfo(kLineBean, kLineBean.getRsi6().length - 1, mType);
    }

    private void hideRSITitleView() {
        if (rsiTitleView != null) {
            rsiTitleView.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新主图和副图；
     */
    public void invalidateAllView() {
        // postInvalidate queues the redraw through the UI thread's message loop. The two
        // invalidate methods below must be called on the UI thread.
        mainView.postInvalidate();
        subView.postInvalidate();
    }

    /**
     * 刷新主图
     */
    public void invalidateMainView() {
        mainView.invalidate();
    }

    /**
     * 刷新副图
     */
    private void invalidateSubView() {
        subView.invalidate();
    }

    /**
     * 主图十字星线回调
     */
    public void setShowCrossLineCallBack(CrossLine.CrossLineCallBack showCrossLineInterface) {
        // The cross line callback is registered on the upper pane only.
        mainView.setCrossLineCallBack(showCrossLineInterface);
    }

    /**
     * K线缩放移动回调
     */
    public void setCandleZoomMoveCallBack(CandleLine.CandleZoomMoveCallBack candleZoomMoveCallBack) {
        // The callback is registered on the candle element, which owns the visible window.
        kLineElement.setCandleZoomMoveCallBack(candleZoomMoveCallBack);
    }

    /**
     * 获取k线当前的开始地址
     */
    public int getDrawCandleIndex() {
        // The candle element is the single source of the visible window's start. Every indicator,
        // histogram and axis calculation in this class reads it here.
        return kLineElement.getDrawCandleIndex();
    }

    /**
     * 获取定量的K线个数
     */
    public int getCandleShowNums() {
        return kLineElement.getShowCandleNums();
    }

    /**
     * 设置坐标轴值；
     */
    public void setCoordinatesValues(StockDetailChartBean stockDetailChartBean) {
        // Reads the extremum strings that calacCoordinatesValues stored in the bean. Both ends are
        // padded by 0.1%: a max of 20 becomes 20.02 and a min of 10 becomes 9.99. The sums are
        // double values concatenated into strings.
        try {
            float yLMaxPrice = Float.valueOf(stockDetailChartBean.getYMaxPrice());
            float yLMinPrice = Float.valueOf(stockDetailChartBean.getYMinPrice());
            setMainCoordinatesExtremum(yLMaxPrice + yLMaxPrice * 0.001 + "", yLMinPrice - yLMinPrice * 0.001 + "");
            setMainChartScale(stockDetailChartBean.getLeftScale().toArray(new String[0]),
                    stockDetailChartBean.getRightScale().toArray(new String[0]), stockDetailChartBean.getBottomScale()
                            .toArray(new String[0]), stockDetailChartBean.getBottomScaleindex().toArray(
                            new Float[0]));
            // Volume labels: the left side is blank, and the right side shows the formatted
            // maximum turnover at the top and "0" at the bottom.
            if (mSubViewIndexType == VOLUM_TYPE) {
                setSubChartScale(new String[]{"", ""}, new String[]{NumberUtils.formatToChinese(
                                stockDetailChartBean.getYMaxTurnover(), 2, true), "0"},
                        new String[]{"", ""}, new Float[0]);
                setSubCoordinatesExtremum(stockDetailChartBean.getYMaxTurnover() + "", "0");
            } else if (mSubViewIndexType == KDJ_TYPE) {
                // Casting a TimeSharingBean here throws ClassCastException. The catch below
                // swallows it and leaves the lower pane's range unchanged.
                KLineBean bean = (KLineBean) stockDetailChartBean;
                // The KDJ middle label is (max + min) / 2, for example max 110 and min -10 give
                // 50.
                setSubChartScale(new String[]{bean.getMaxkdj(), "" + (Float.parseFloat(bean.getMaxkdj()) + Float.parseFloat(bean.getMinkdj())) / 2, bean.getMinkdj()}, new String[]{"", "", ""}, new String[]{
                        "", ""}, new Float[0]);
                this.setSubCoordinatesExtremum(bean.getMaxkdj(), bean.getMinkdj());
            } else if (mSubViewIndexType == MACD_TYPE) {
                KLineBean bean = (KLineBean) stockDetailChartBean;
                setSubChartScale(new String[]{"", "", ""}, new String[]{"", "", ""}, new String[]{"", ""},
                        new Float[0]);
                // The MACD range is symmetric around zero: a maximum of 1.5 gives 1.5 to -1.5,
                // with no axis labels.
                this.setSubCoordinatesExtremum(bean.getMaxMacd(), "" + Float.valueOf(bean.getMaxMacd()) * -1);
            } else if (mSubViewIndexType == DMI_TYPE) {
                KLineBean bean = (KLineBean) stockDetailChartBean;
                setSubChartScale(new String[]{bean.getMaxDmi(), "0"}, new String[]{"", ""}, new String[]{"", ""},
                        new Float[0]);
                // The DMI range runs from 0 to the padded maximum of the four lines.
                this.setSubCoordinatesExtremum(bean.getMaxDmi(), "0");
            } else if (mSubViewIndexType == WR_TYPE) {
                setSubChartScale(new String[]{"100", "50", "0"}, new String[]{"", "", ""}, new String[]{"", ""},
                        new Float[0]);
                this.setSubCoordinatesExtremum("100", "0");
            } else if (mSubViewIndexType == OBV_TYPE) {
                KLineBean bean = (KLineBean) stockDetailChartBean;
                // The OBV top label is the maximum passed through NumberUtils.formatToChinese. The
                // range runs from 0 to that maximum.
                setSubChartScale(new String[]{NumberUtils.formatToChinese(Double.valueOf(bean.getMaxObv()), 2, true), "0"}, new String[]{"", ""}, new String[]{"", ""},
                        new Float[0]);
                this.setSubCoordinatesExtremum(bean.getMaxObv(), "0");
            } else if (mSubViewIndexType == RSI_TYPE) {
                KLineBean bean = (KLineBean) stockDetailChartBean;
                setSubChartScale(new String[]{bean.getMaxRsi(), bean.getMinRsi()}, new String[]{"", ""},
                        new String[]{"", ""}, new Float[0]);
                // The RSI bounds come from the bean, which calacCoordinatesValues sets to 100 and
                // 0.
                this.setSubCoordinatesExtremum(bean.getMaxRsi(), bean.getMinRsi());
            } else if (mSubViewIndexType == BOLL_TYPE) {
                KLineBean bean = (KLineBean) stockDetailChartBean;
                // The BOLL middle label is the average of the bounds: a max of 12 and a min of 8
                // give 10, formatted with two decimals.
                setSubChartScale(new String[]{bean.getMaxBoll(),
                                NumberUtils.format((Float.valueOf(bean.getMaxBoll()) + Float.valueOf(bean.getMinBoll())) / 2, 2, true),
                                bean.getMinBoll()},
                        new String[]{"", "", ""}, new String[]{"", ""}, new Float[0]);
                this.setSubCoordinatesExtremum(bean.getMaxBoll(), bean.getMinBoll());
            }
        } catch (Exception e) {

        }
    }

    /**
     * 计算最值
     */
    public void calacCoordinatesValues(StockDetailChartBean stockDetailChartBean) {
        // Four slots hold the visible maximum and minimum of each MA list. Index 3 is filled from
        // the bean's fourth list (getMa60DataList).
        Float[] subViewMaPriceArr = new Float[4];
        Float[] subViewMinMaPriceArr = new Float[4];
        try {

            if (stockDetailChartBean instanceof KLineBean) {
                KLineBean kLineBean = (KLineBean) stockDetailChartBean;
                List<CandleLine.CandleLineBean> candleLineDataList = kLineBean.getCandleLineDataList();
                List<String> dataListMa5 = kLineBean.getMa5DataList();
                List<String> dataListMa10 = kLineBean.getMa10DataList();
                List<String> dataListMa20 = kLineBean.getMa20DataList();
                List<String> dataListMa30 = kLineBean.getMa60DataList();
                // Scans the visible window [start, start + count) and skips indices outside the
                // candle list. The first visible candle seeds every maximum and minimum.
                int startIndex = getDrawCandleIndex();
                float yMaxPrice = 0, yMaxTurnover = 0, yMinPrice = 0;
                for (int i = startIndex; i < getDrawCandleIndex() + getCandleShowNums(); i++) {
                    if (i >= 0 && i < candleLineDataList.size()) {
                        CandleLine.CandleLineBean candleLineBean = candleLineDataList.get(i);
                        if (i == getDrawCandleIndex()) {
                            yMaxPrice = candleLineBean.getHeightPrice();
                            subViewMaPriceArr[0] = Float.valueOf(dataListMa5.get(i));
                            subViewMaPriceArr[1] = Float.valueOf(dataListMa10.get(i));
                            subViewMaPriceArr[2] = Float.valueOf(dataListMa20.get(i));
                            subViewMaPriceArr[3] = Float.valueOf(dataListMa30.get(i));
                            yMinPrice = candleLineBean.getLowPrice();
                            subViewMinMaPriceArr[0] = Float.valueOf(dataListMa5.get(i));
                            subViewMinMaPriceArr[1] = Float.valueOf(dataListMa10.get(i));
                            subViewMinMaPriceArr[2] = Float.valueOf(dataListMa20.get(i));
                            subViewMinMaPriceArr[3] = Float.valueOf(dataListMa30.get(i));
                            yMaxTurnover = candleLineBean.getTurnover();
                        } else {
                            if (candleLineBean.getHeightPrice() > yMaxPrice) {
                                yMaxPrice = candleLineBean.getHeightPrice();
                            }
                            subViewMaPriceArr[0] = Float.valueOf(dataListMa5.get(i)) > subViewMaPriceArr[0] ? Float.valueOf(dataListMa5.get(i))
                                    : subViewMaPriceArr[0];
                            subViewMaPriceArr[1] = Float.valueOf(dataListMa10.get(i)) > subViewMaPriceArr[1] ? Float.valueOf(dataListMa10.get(i))
                                    : subViewMaPriceArr[1];
                            subViewMaPriceArr[2] = Float.valueOf(dataListMa20.get(i)) > subViewMaPriceArr[2] ? Float.valueOf(dataListMa20.get(i))
                                    : subViewMaPriceArr[2];
                            subViewMaPriceArr[3] = Float.valueOf(dataListMa30.get(i)) > subViewMaPriceArr[3] ? Float.valueOf(dataListMa30.get(i))
                                    : subViewMaPriceArr[3];
                            // Low prices of 0 or less are skipped after the seed. Lows 10, 0 and 9
                            // leave yMinPrice at 9.
                            if (candleLineBean.getLowPrice() > 0) {
                                if (yMinPrice == 0) {
                                    yMinPrice = candleLineBean.getLowPrice();
                                } else if (candleLineBean.getLowPrice() < yMinPrice) {
                                    yMinPrice = candleLineBean.getLowPrice();
                                }
                            }
                            // MA values of 0 or less are skipped, and a current minimum of 0 is
                            // replaced by the next positive value.
                            if (Float.valueOf(dataListMa5.get(i)) > 0) {
                                if (subViewMinMaPriceArr[0] == 0) {
                                    subViewMinMaPriceArr[0] = Float.valueOf(dataListMa5.get(i));
                                } else {
                                    subViewMinMaPriceArr[0] = Float.valueOf(dataListMa5.get(i)) < subViewMinMaPriceArr[0] ? Float
                                            .valueOf(dataListMa5.get(i)) : subViewMinMaPriceArr[0];
                                }
                            }
                            if (Float.valueOf(dataListMa10.get(i)) > 0) {
                                if (subViewMinMaPriceArr[1] == 0) {
                                    subViewMinMaPriceArr[1] = Float.valueOf(dataListMa10.get(i));
                                } else {
                                    subViewMinMaPriceArr[1] = Float.valueOf(dataListMa10.get(i)) < subViewMinMaPriceArr[1] ? Float
                                            .valueOf(dataListMa10.get(i)) : subViewMinMaPriceArr[1];
                                }

                            }
                            if (Float.valueOf(dataListMa20.get(i)) > 0) {
                                if (subViewMinMaPriceArr[2] == 0) {
                                    subViewMinMaPriceArr[2] = Float.valueOf(dataListMa20.get(i));
                                } else {
                                    subViewMinMaPriceArr[2] = Float.valueOf(dataListMa20.get(i)) < subViewMinMaPriceArr[2] ? Float
                                            .valueOf(dataListMa20.get(i)) : subViewMinMaPriceArr[2];
                                }
                            }
                            if (Float.valueOf(dataListMa30.get(i)) > 0) {
                                if (subViewMinMaPriceArr[3] == 0) {
                                    subViewMinMaPriceArr[3] = Float.valueOf(dataListMa30.get(i));
                                } else {
                                    subViewMinMaPriceArr[3] = Float.valueOf(dataListMa30.get(i)) < subViewMinMaPriceArr[3] ? Float
                                            .valueOf(dataListMa30.get(i)) : subViewMinMaPriceArr[3];
                                }
                            }
                            // The maximum turnover only moves when the new bar is not smaller.
                            if (yMaxTurnover > candleLineBean.getTurnover()) {
                            } else {
                                yMaxTurnover = candleLineBean.getTurnover();
                            }
                        }
                    }
                }
                // With no visible candle the Float slots stay null, Arrays.sort throws
                // NullPointerException, and the catch below logs it. The bean then keeps its
                // earlier extremum strings.
                Arrays.sort(subViewMaPriceArr);
                // After sorting, slot 3 holds the largest MA maximum. It lifts the price maximum
                // when an MA line rises above every candle high.
                if (subViewMaPriceArr[3] > yMaxPrice) {
                    yMaxPrice = subViewMaPriceArr[3];
                }
                Arrays.sort(subViewMinMaPriceArr);
                // Any positive MA minimum below the lowest candle low lowers the price minimum.
                for (int j = 0; j < 4; j++) {
                    if (subViewMinMaPriceArr[j] > 0) {
                        if (subViewMinMaPriceArr[j] < yMinPrice) {
                            yMinPrice = subViewMinMaPriceArr[j];
                        }
                    }
                }
                String[] strResult = new String[2];
                // Rounds the extremes for the stock type and widens a range that is too narrow.
                // The results are written back to the bean for setCoordinatesValues.
                getMaxMinPrice(yMaxPrice, yMinPrice, strResult, kLineBean.getType());
                kLineBean.setYMaxPrice(strResult[0]);
                kLineBean.setYMinPrice(strResult[1]);
                kLineBean.setYMaxTurnover(yMaxTurnover + "");
                // Both panes now use the candle element's start and count, which replaces the 0
                // set by setKData and setPriceData.
                mainView.setDrawIndex(getDrawCandleIndex());
                subView.setDrawIndex(getDrawCandleIndex());
                mainView.setCrossLineShowNums(getCandleShowNums());
                subView.setCrossLineShowNums(getCandleShowNums());
                // The indicator windows use Arrays.copyOfRange with the visible range. When the
                // range runs past the array's end, the copy is padded with null, which sortArray
                // counts as 0.
                if (mSubViewIndexType == KDJ_TYPE) {
                    float[] maxArray = new float[3];
                    float[] minArray = new float[3];
                    float[] kValues = sortArray(Arrays.copyOfRange(kLineBean.getK(), getDrawCandleIndex(),
                            getDrawCandleIndex() + getCandleShowNums()));
                    float[] dValues = sortArray(Arrays.copyOfRange(kLineBean.getD(), getDrawCandleIndex(),
                            getDrawCandleIndex() + getCandleShowNums()));
                    float[] jValues = sortArray(Arrays.copyOfRange(kLineBean.getJ(), getDrawCandleIndex(),
                            getDrawCandleIndex() + getCandleShowNums()));
                    maxArray[0] = kValues[kValues.length - 1];
                    maxArray[1] = dValues[dValues.length - 1];
                    maxArray[2] = jValues[jValues.length - 1];
                    minArray[0] = kValues[0];
                    minArray[1] = dValues[0];
                    minArray[2] = jValues[0];

                    Arrays.sort(maxArray);
                    Arrays.sort(minArray);

                    // KDJ range: the top is the largest of the three maxima plus 5%, and the
                    // bottom drops by 5% of its absolute value. A max of 100 and a min of -20 give
                    // 105 and -21, and a min of 10 gives 9.5.
                    float maxKdj = maxArray[2];
                    float minKdj = minArray[0];
                    maxKdj += maxKdj * CHART_VER_SAPCE;
                    minKdj -= Math.abs(minKdj) * CHART_VER_SAPCE;
                    kLineBean.setMaxkdj(NumberUtils.format(maxKdj, 2, true));
                    kLineBean.setMinkdj(NumberUtils.format(minKdj, 2, true));
                } else if (mSubViewIndexType == MACD_TYPE) {
                    float[] maxArray = new float[3];
                    float[] difarray = sortArray(Arrays.copyOfRange(kLineBean.getDIF(), getDrawCandleIndex(),
                            getDrawCandleIndex() + getCandleShowNums()));
                    float[] emaArray = sortArray(Arrays.copyOfRange(kLineBean.getEMA(), getDrawCandleIndex(),
                            getDrawCandleIndex() + getCandleShowNums()));
                    float[] macdArray = sortArray(Arrays.copyOfRange(kLineBean.getMACD(), getDrawCandleIndex(),
                            getDrawCandleIndex() + getCandleShowNums()));
                    // Uses the largest absolute value among DIF, EMA and MACD. A DIF window from
                    // -0.8 to 0.5 contributes 0.8, and if that is the largest the result after
                    // padding is 0.84.
                    maxArray[0] = Math.abs(difarray[difarray.length - 1]) > Math.abs(difarray[0]) ? Math
                            .abs(difarray[difarray.length - 1]) : Math.abs(difarray[0]);
                    maxArray[1] = Math.abs(emaArray[emaArray.length - 1]) > Math.abs(emaArray[0]) ? Math
                            .abs(emaArray[emaArray.length - 1]) : Math.abs(emaArray[0]);
                    maxArray[2] = Math.abs(macdArray[macdArray.length - 1]) > Math.abs(macdArray[0]) ? macdArray[macdArray.length - 1]
                            : macdArray[0];
                    maxArray[2] = Math.abs(maxArray[2]);
                    Arrays.sort(maxArray);
                    float maxMacd = maxArray[2];
                    maxMacd += maxMacd * CHART_VER_SAPCE;
                    kLineBean.setMaxMacd(NumberUtils.format(maxMacd, 2, true));
                } else if (mSubViewIndexType == DMI_TYPE) {
                    float[] maxArray = new float[4];
                    float[] pdiArray = sortArray(Arrays.copyOfRange(kLineBean.getPdi(), getDrawCandleIndex(),
                            getDrawCandleIndex() + getCandleShowNums()));
                    float[] mdiArray = sortArray(Arrays.copyOfRange(kLineBean.getMdi(), getDrawCandleIndex(),
                            getDrawCandleIndex() + getCandleShowNums()));
                    float[] adxArray = sortArray(Arrays.copyOfRange(kLineBean.getAdx(), getDrawCandleIndex(),
                            getDrawCandleIndex() + getCandleShowNums()));
                    float[] adxrArray = sortArray(Arrays.copyOfRange(kLineBean.getAdxr(), getDrawCandleIndex(),
                            getDrawCandleIndex() + getCandleShowNums()));
                    maxArray[0] = pdiArray[pdiArray.length - 1];
                    maxArray[1] = mdiArray[mdiArray.length - 1];
                    maxArray[2] = adxArray[adxArray.length - 1];
                    maxArray[3] = adxrArray[adxrArray.length - 1];
                    Arrays.sort(maxArray);
                    // DMI top is the largest of the four line maxima plus 5%.
                    float maxDmi = maxArray[3];
                    maxDmi += maxDmi * CHART_VER_SAPCE;
                    kLineBean.setMaxDmi(NumberUtils.format(maxDmi, 2, true));
                } else if (mSubViewIndexType == WR_TYPE) {
                    // WR 使用固定的 0~100 刻度，无需计算
                } else if (mSubViewIndexType == OBV_TYPE) {
                    float[] obvArray = sortArray(Arrays.copyOfRange(kLineBean.getObv(), getDrawCandleIndex(),
                            getDrawCandleIndex() + getCandleShowNums()));
                    String maxObv = obvArray[obvArray.length - 1] + "";
                    // The OBV maximum is stored unformatted: 2000 becomes "2100.0".
                    maxObv = Float.parseFloat(maxObv) + Float.parseFloat(maxObv) * CHART_VER_SAPCE + "";
                    kLineBean.setMaxObv(maxObv);
                } else if (mSubViewIndexType == RSI_TYPE) {
                    kLineBean.setMaxRsi("100");
                    kLineBean.setMinRsi("0");
                } else if (mSubViewIndexType == BOLL_TYPE) {
                    float[] maxArray = new float[3];
                    float[] minArray = new float[3];
                    float[] upValues = sortArray(Arrays.copyOfRange(kLineBean.getUp(), getDrawCandleIndex(),
                            Math.min(getDrawCandleIndex() + getCandleShowNums(), kLineBean.getUp().length)));
                    float[] middleValues = sortArray(Arrays.copyOfRange(kLineBean.getMiddle(),
                            getDrawCandleIndex(), Math.min(getDrawCandleIndex() + getCandleShowNums(), kLineBean.getMiddle().length)));
                    float[] downValues = sortArray(Arrays.copyOfRange(kLineBean.getDown(), getDrawCandleIndex(),
                            Math.min(getDrawCandleIndex() + getCandleShowNums(), kLineBean.getDown().length)));

                    maxArray[0] = upValues[upValues.length - 1];
                    maxArray[1] = middleValues[middleValues.length - 1];
                    maxArray[2] = downValues[downValues.length - 1];

                    minArray[0] = upValues[0];
                    minArray[1] = middleValues[0];
                    minArray[2] = downValues[0];

                    Arrays.sort(maxArray);
                    Arrays.sort(minArray);

                    // The band range is widened to include the candle extremes computed above. Max
                    // 20 and min 10 then become 21 and 9.5 after padding.
                    float maxBOLL = maxArray[2];
                    if (yMaxPrice > maxBOLL) {
                        maxBOLL = yMaxPrice;
                    }
                    float minBOLL = minArray[0];
                    if (yMinPrice < minBOLL) {
                        minBOLL = yMinPrice;
                    }
                    minBOLL -= minBOLL * CHART_VER_SAPCE;
                    kLineBean.setMaxBoll(NumberUtils.format(maxBOLL + maxBOLL * CHART_VER_SAPCE, 2, true));
                    kLineBean.setMinBoll(NumberUtils.format(minBOLL, 2, true));
                }
            } else if (stockDetailChartBean instanceof TimeSharingBean) {
                TimeSharingBean timeSharingBean = (TimeSharingBean) stockDetailChartBean;
                List<String> priceList = timeSharingBean.getPrices();
                float yMaxPrice = 0, yMaxTurnover = 0, yMinPrice = 0;
                // Time sharing scans every price, not a window. The first point seeds all values,
                // and later prices of 0 or less never lower the minimum. Prices 10, 0 and 9.5 give
                // a max of 10 and a min of 9.5.
                for (int i = 0; i < priceList.size(); i++) {
                    if (i == 0) {
                        yMaxPrice = Float.valueOf(priceList.get(i));
                        yMinPrice = Float.valueOf(priceList.get(i));
                        yMaxTurnover = Float.valueOf(timeSharingBean.getTurnovers().get(i).getTurnover());
                    } else {
                        if (Float.valueOf(priceList.get(i)) > yMaxPrice) {
                            yMaxPrice = Float.valueOf(priceList.get(i));
                        }
                        if (Float.valueOf(priceList.get(i)) < yMinPrice) {
                            if (Float.valueOf(priceList.get(i)) > 0) {
                                yMinPrice = Float.valueOf(priceList.get(i));
                            }
                        }
                        // The maximum turnover updates unless the current maximum is strictly
                        // larger. The turnover list must be at least as long as the price list.
                        if (yMaxTurnover > Float.valueOf(timeSharingBean.getTurnovers().get(i).getTurnover())) {
                        } else {
                            yMaxTurnover = Float.valueOf(timeSharingBean.getTurnovers().get(i).getTurnover());
                        }
                    }
                }
                timeSharingBean.setYMaxPrice(yMaxPrice + "");
                timeSharingBean.setYMinPrice((yMinPrice) + "");
                timeSharingBean.setYMaxTurnover(yMaxTurnover + "");
                subView.setDrawIndex(0);
            }
        } catch (Exception e) {
            // Any parse, index or cast failure is logged under this class's name. The bean keeps
            // whatever extremum strings it already had.
            Log.d(SimpleChartView.class.toString(), e.toString());
        }
    }

    /**
     * Writes the max into slot 0 and the min into slot 1 of the caller's array. The unit is one
     * step in the last kept decimal: with 2 kept digits it is 0.01. When a quarter of the range is
     * below one unit, the range is recentred on the midpoint at plus and minus two units. For
     * example, 10.02 and 10.00 give 0.005, which is below 0.01, so the result is about 10.03 and
     * 9.99.
     */
    private void getMaxMinPrice(double yMaxPrice, double yMinPrice, String[] maxMinPrice, int stockType) {
        double currentPrice;
        double maxPrice = Double.valueOf(NumberUtils.formatPriceByStockType(yMaxPrice, stockType));
        double minPrice = Double.valueOf(NumberUtils.formatPriceByStockType(yMinPrice, stockType));
        double avgPrice = 1 / Math.pow(10, KLineBean.getKeepNum(stockType));
        if ((maxPrice - minPrice) / 4 < avgPrice) {
            currentPrice = Double.valueOf(NumberUtils.formatStockPrice((maxPrice + minPrice) / 2,
                    stockType, false));
            double maxAveragePrice = currentPrice + avgPrice * 2;
            double minAveragePrice = currentPrice - avgPrice * 2;
            maxMinPrice[0] = maxAveragePrice + "";
            maxMinPrice[1] = minAveragePrice + "";
        } else {
            maxMinPrice[0] = maxPrice + "";
            maxMinPrice[1] = minPrice + "";
        }
    }

    /**
     * 设置画K线的开始地址；
     *
     * @param drawIndex 画线的数组开始地址；
     */
    public void setDrawCandleIndex(int drawIndex) {
        // Moves the start of the candles, MA lines and turnover bars only. Indicator lines pick up
        // the new start the next time a show*Chart method reads getDrawCandleIndex.
        kLineElement.setDrawCandleIndex(drawIndex);
        MA5.setDrawPointIndex(drawIndex);
        MA10.setDrawPointIndex(drawIndex);
        MA20.setDrawPointIndex(drawIndex);
        MA30.setDrawPointIndex(drawIndex);
        turnoverLineElement.setDrawHistogramIndex(drawIndex);
    }

    /**
     * Hides every indicator title and the loading popup. The turnover title is left as it is.
     */
    public void hideView() {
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
        // Anchored to the upper pane's centre with an x offset of minus half its width: at width
        // 600 the offset is -300. PopupWindow needs the anchor to be attached to a window.
        mLoadingPop.showAtLocation(mainView, Gravity.CENTER, -1 * mainView.getWidth() / 2, 0);
    }

    public void hideLoadingPop() {
        mLoadingPop.dismiss();
    }

    public boolean isShowPop() {
        return mLoadingPop.isShowing();
    }

    /**
     * 从小到大排列
     */
    private float[] sortArray(String[] arr) {
        // Parses each entry and treats null or unparsable text as 0, then sorts ascending. For
        // example, {"3", null, "1"} becomes {0, 1, 3}.
        float[] maxMas = new float[arr.length];
        for (int i = 0; i < arr.length; i++) {
            try {
                maxMas[i] = Float.valueOf(arr[i]);
            } catch (Exception e) {
                maxMas[i] = 0;
            }
        }
        Arrays.sort(maxMas);
        return maxMas;
    }

    /**
     * 重置下落在画布上的点的个数
     */
    public void resetHorDrawIndexCount() {
        // Sets both the remembered count and the candle show count to 100, so the next setKData
        // with more than 100 candles shows only the last 100.
        int widthSize = 100;
        lastIndex = widthSize;
        kLineElement.setShowCandleNums(widthSize);
    }

    /**
     * 设置是否使用双级缓存技术；
     *
     */
    public void setIsDoubleBuffer(boolean isDoubleBuff) {
        // Applies the same buffering mode to both panes.
        mainView.setIsDoubleBuffer(isDoubleBuff);
        subView.setIsDoubleBuffer(isDoubleBuff);
    }

    public void destroy() {
        // Releases both panes' buffer canvases. It is meant for when this view is discarded.
        mainView.destoryBufferPaintCanvas();
        subView.destoryBufferPaintCanvas();
    }

    /**
     * Fills the volume text and the current indicator's title values for bar viewIndex. viewIndex
     * must be valid for the turnover list and for every array the active case reads. The unit
     * suffix switches when StockTypeHelper.isGGTStock is true.
     */
    public void updateTechIndicatrixTitleInfo(StockDetailChartBean stockDetailChartBean, int viewIndex, int stockType,
                                              boolean undrawCJLAndPHL) {
        if (stockDetailChartBean == null) {
            return;
        }

        String unit = "手";

        // Clears the panhou text first, so a value from an earlier bar or bean never lingers.
        volumeNum.setPanhouVolumeStr(null);
        if (StockTypeHelper.isGGTStock(stockType)) {
            unit = "股";
        }
        if (stockDetailChartBean instanceof TimeSharingBean) {
            TimeSharingBean timeSharingBean = (TimeSharingBean) stockDetailChartBean;
            // The vol TextView is looked up once and cached. getTurnoverTitleView must be non-null
            // by then, which requires showVolumChart to have run.
            if (mVolumTitleView == null) {
                mVolumTitleView = getTurnoverTitleView();
                klTVVolumValue = (TextView) mVolumTitleView.findViewById(com.jalvirex.android.quotation.R.id.vol);
            }
            klTVVolumValue.setText(NumberUtils.formatToChinese(timeSharingBean.getTurnovers().get(viewIndex)
                    .getTurnover(), 2, true)
                    + unit);
            volumeNum.setVolumeStr(NumberUtils.formatToChinese(timeSharingBean.getTurnovers().get(viewIndex)
                    .getTurnover(), 2, true) + unit);
        } else if (stockDetailChartBean instanceof KLineBean) {
            KLineBean kLineBean = (KLineBean) stockDetailChartBean;
            volumeNum.setVolumeStr(NumberUtils.formatToChineseCount(kLineBean.getTurnovers().get(viewIndex)
                    .getTurnover())
                    + unit);

            // A missing or unparsable panhou entry counts as 0, and a value of 0 or less clears
            // the text.
            if (isDrawCJLAndPHL()) {
                float panHouVolume = 0;
                try {
                    panHouVolume = Float.valueOf(kLineBean.getPhVolume().get(viewIndex));
                } catch (Exception e) {
                    e.printStackTrace();
                    panHouVolume = 0f;
                }

                if (panHouVolume > 0) {
                    volumeNum.setPanhouVolumeStr(NumberUtils.formatToChineseCount(panHouVolume) + unit);
                } else {
                    volumeNum.setPanhouVolumeStr(null);
                }
            } else {
                volumeNum.setPanhouVolumeStr(null);
            }
            // Switches on the lower pane's current show type. Each case checks that its title view
            // was inflated and caches its TextViews on first use, so an indicator that was never
            // shown is skipped. The layout types 1 and 2 fall to default.
            switch (subView.getViewContainer().getChartShowType()) {
                case VOLUM_TYPE:
                    if (getTurnoverTitleView() != null) {
                        if (mVolumTitleView == null) {
                            mVolumTitleView = getTurnoverTitleView();
                            klTVVolumValue = (TextView) mVolumTitleView.findViewById(com.jalvirex.android.quotation.R.id.vol);
                        }
                        klTVVolumValue.setText(NumberUtils.formatToChineseCount(kLineBean.getTurnovers().get(
                                viewIndex).getTurnover())
                                + unit);
                    }
                    volumeNum.setVolumeStr(NumberUtils.formatToChineseCount(kLineBean.getTurnovers().get(viewIndex)
                            .getTurnover()) + unit);
                    break;
                case KDJ_TYPE:
                    if (getKDJTitleView() != null) {
                        if (mKDJTitleView == null) {
                            mKDJTitleView = getKDJTitleView();
                            klTVk = (TextView) mKDJTitleView.findViewById(com.jalvirex.android.quotation.R.id.k);
                            klTVd = (TextView) mKDJTitleView.findViewById(com.jalvirex.android.quotation.R.id.d);
                            klTVj = (TextView) mKDJTitleView.findViewById(com.jalvirex.android.quotation.R.id.j);
                        }
                        klTVk.setText(NumberUtils.format(kLineBean.getK()[viewIndex], stockType));
                        klTVd.setText(NumberUtils.format(kLineBean.getD()[viewIndex], stockType));
                        klTVj.setText(NumberUtils.format(kLineBean.getJ()[viewIndex], stockType));
                    }
                    break;
                case MACD_TYPE:
                    if (getMacdTitleView() != null) {
                        if (mMACDTitleView == null) {
                            mMACDTitleView = getMacdTitleView();
                            klTVmacd = (TextView) mMACDTitleView.findViewById(com.jalvirex.android.quotation.R.id.macd);
                            klTVdif = (TextView) mMACDTitleView.findViewById(com.jalvirex.android.quotation.R.id.dif);
                            klTVdea = (TextView) mMACDTitleView.findViewById(com.jalvirex.android.quotation.R.id.dea);
                        }
                        klTVmacd.setText(NumberUtils.format(kLineBean.getMACD()[viewIndex], stockType));
                        klTVdif.setText(NumberUtils.format(kLineBean.getDIF()[viewIndex], stockType));
                        klTVdea.setText(NumberUtils.format(kLineBean.getEMA()[viewIndex], stockType));
                    }
                    break;
                case DMI_TYPE:
                    if (getDmiTitleView() != null) {
                        if (mDMITitleView == null) {
                            mDMITitleView = getDmiTitleView();
                            klTVpdi = (TextView) mDMITitleView.findViewById(com.jalvirex.android.quotation.R.id.pdi);
                            klTVmdi = (TextView) mDMITitleView.findViewById(com.jalvirex.android.quotation.R.id.mdi);
                            klTVadx = (TextView) mDMITitleView.findViewById(com.jalvirex.android.quotation.R.id.adx);
                            klTVadxr = (TextView) mDMITitleView.findViewById(com.jalvirex.android.quotation.R.id.adxr);
                        }
                        klTVpdi.setText(NumberUtils.format(kLineBean.getPdi()[viewIndex], stockType));
                        klTVmdi.setText(NumberUtils.format(kLineBean.getMdi()[viewIndex], stockType));
                        klTVadx.setText(NumberUtils.format(kLineBean.getAdx()[viewIndex], stockType));
                        klTVadxr.setText(NumberUtils.format(kLineBean.getAdxr()[viewIndex], stockType));
                    }
                    break;
                case WR_TYPE:
                    if (getWrTitleView() != null) {
                        if (mWRTitleView == null) {
                            mWRTitleView = getWrTitleView();
                            klTVwr = (TextView) mWRTitleView.findViewById(com.jalvirex.android.quotation.R.id.wr);
                        }
                        klTVwr.setText(NumberUtils.format(kLineBean.getWr()[viewIndex], stockType));
                    }
                    break;
                case OBV_TYPE:
                    if (getObvTitleView() != null) {
                        if (mOBVTitleView == null) {
                            mOBVTitleView = getObvTitleView();
                            klTVobv = (TextView) mOBVTitleView.findViewById(com.jalvirex.android.quotation.R.id.obv);
                        }
                        // OBV is formatted with formatToChinese instead of the stock-type format
                        // used for the other indicators.
                        klTVobv.setText(NumberUtils.formatToChinese(kLineBean.getObv()[viewIndex] + "", 2, true));
                    }
                    break;
                case BOLL_TYPE:
                    if (getBollTitleView() != null) {
                        if (mBOLLTitleView == null) {
                            mBOLLTitleView = getBollTitleView();
                            klTVUp = (TextView) mBOLLTitleView.findViewById(com.jalvirex.android.quotation.R.id.up);
                            klTVMiddle = (TextView) mBOLLTitleView.findViewById(com.jalvirex.android.quotation.R.id.middle);
                            klTVDown = (TextView) mBOLLTitleView.findViewById(com.jalvirex.android.quotation.R.id.down);
                        }
                        klTVUp.setText(NumberUtils.format(kLineBean.getUp()[viewIndex], stockType));
                        klTVMiddle.setText(NumberUtils.format(kLineBean.getMiddle()[viewIndex], stockType));
                        klTVDown.setText(NumberUtils.format(kLineBean.getDown()[viewIndex], stockType));
                    }
                    break;
                case RSI_TYPE:
                    if (getRsiTitleView() != null) {
                        if (mRSITitleView == null) {
                            mRSITitleView = getRsiTitleView();
                            klTVrsi6 = (TextView) mRSITitleView.findViewById(com.jalvirex.android.quotation.R.id.rsi6);
                            klTVrsi12 = (TextView) mRSITitleView.findViewById(com.jalvirex.android.quotation.R.id.rsi12);
                            klTVrsi24 = (TextView) mRSITitleView.findViewById(com.jalvirex.android.quotation.R.id.rsi24);
                        }
                        klTVrsi6.setText(NumberUtils.format(kLineBean.getRsi6()[viewIndex], stockType));
                        klTVrsi12.setText(NumberUtils.format(kLineBean.getRsi12()[viewIndex], stockType));
                        klTVrsi24.setText(NumberUtils.format(kLineBean.getRsi24()[viewIndex], stockType));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Convenience overload that passes false for the extra flag.
     */
    public void updateTechIndicatrixTitleInfo(StockDetailChartBean stockDetailChartBean, int viewIndex, int stockType) {
        updateTechIndicatrixTitleInfo(stockDetailChartBean, viewIndex, stockType, false);
    }

    /**
     * Nothing happens when no listener is set. The upper pane is passed as the clicked view.
     */
    private void performClickChart() {
        if (onClickChartListener != null) {
            onClickChartListener.onClick(mainView);
        }
    }

    private void initDetector(Context context, AttributeSet attrs) {
        // The handler receives this view and the shared listener. The 2000 ms value is its cancel
        // delay after a long press.
        mGestureDetectHandler = new GestureDetectHandler(SimpleChartView.this, supportGestureOperate);
        mGestureDetectHandler.setDelayedCancelTimeoutAfterLongPress(2000);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch event goes to the gesture handler, and its return value decides whether this
        // view consumes the event.
        return mGestureDetectHandler.onTouchEvent(event);
    }

    @Override
    public boolean isCrosslineShowing() {
        return mainView.isCrosslineShowing();
    }

    public void setCrosslineUnShow() {
        if (mainView != null) {
            // Calls the upper pane's setCrosslineShowing. Nothing happens if that pane is null.
            mainView.setCrosslineShowing();
        }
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

    public void setClickChartListener(View.OnClickListener listener) {
        this.onClickChartListener = listener;
    }

    public void setIsfive(boolean isfive) {
        this.isfive = isfive;
    }

    public void setIssixty(boolean issixty) {
        this.issixty = issixty;
    }

    public void setIsten(boolean isten) {
        this.isten = isten;
    }

    public void setIstwenty(boolean istwenty) {
        this.istwenty = istwenty;
    }

    /**
     * Only replaces the field. The new pane is not added to this layout, but gestures, data and
     * redraws go to it from then on.
     */
    public void setSubView(QuotationChartView subView) {
        this.subView = subView;
    }

    public void setSupportTouchEvent(boolean isSupportTouchEvent) {
        this.isSupportTouchEvent = isSupportTouchEvent;
    }

    public void setSupportZoom(boolean isSupportZoom) {
        this.isSupportZoom = isSupportZoom;
    }

    /**
     * Changes which indicator branch calacCoordinatesValues and setCoordinatesValues take, without
     * rebuilding the lower pane.
     */
    public void setmSubViewIndexType(int mSubViewIndexType) {
        this.mSubViewIndexType = mSubViewIndexType;
    }

    /**
     * Each type carries the default number of visible points: 60 for the vertical K types, 100 for
     * the landscape K types, and a fixed count for each time-sharing type.
     */
    public enum ChartType {
        AB_ONE_DAY(241), AB_ONE_EXPAND_DAY(271), GGT_ONE_DAY(330), FF_ONE_DAY(270), FF_ONE_DAY2(255), FF_ONE_DAY3(405), FF_ONE_DAY4(495), FF_ONE_DAY5(585), FF_ONE_DAY6(375), FIVE_DAY(300), VERTICAL_K_DAY(
                60), VERTICAL_K_WEEK(60), VERTICAL_K_MONTH(60), LANDSPACE_K_DAY(100), LANDSPACE_K_WEEK(100), LANDSPACE_K_MONTH(100);

        private int pointNum;

        ChartType(int num) {
            pointNum = num;
        }

        public int getPointNum() {
            return pointNum;
        }

        /**
         * True only for the three VERTICAL_K types.
         */
        public boolean isVertical() {
            return this == ChartType.VERTICAL_K_DAY || this == ChartType.VERTICAL_K_WEEK || this == ChartType.VERTICAL_K_MONTH;
        }
    }

    /**
     * When run, it marks the cross line as requested and feeds downEvent back into onTouchEvent.
     */
    private class LongClickRunnable implements Runnable {
        @Override
        public void run() {
            Log.d("touch_test", "longclick");
            isShowCrossLine = true;
            onTouchEvent(downEvent);
        }
    }

}
