/*
 * Builds a stacked stock chart: a main price chart, a fixed-height spacer, a volume chart
 * (interView) and a switchable indicator chart (subView), arranged top to bottom in a vertical
 * LinearLayout. Every drawing element is created once in init. setChartType then picks which
 * elements are attached to the main chart, and the show*Chart methods attach one indicator's
 * elements to the sub chart. The visible window (start index and candle count) lives on
 * kLineElement and is copied to the other elements and views. calacCoordinatesValues must run
 * before setCoordinatesValues, because it writes the Y ranges into the bean that
 * setCoordinatesValues then applies. Gestures are forwarded to all three charts so they pan, zoom
 * and show the cross line together.
 */
package com.jalvirex.android.quotation.views.quotationchartviews;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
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

import com.android.thinkive.framework.util.ScreenUtil;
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
import com.jalvirex.quotation_chart.viewbeans.CrossLine;
import com.jalvirex.quotation_chart.viewbeans.GestureDetectHandler;
import com.jalvirex.quotation_chart.viewbeans.Histogram;
import com.jalvirex.quotation_chart.viewbeans.ICrossline;
import com.jalvirex.quotation_chart.views.QuotationChartView;

import java.util.Arrays;
import java.util.List;

/**
 * Function :K线图
 */

public class KLineChartView extends LinearLayout implements ICrossline
{
    /**
     * Context from the constructor, used to inflate title layouts, read dimensions and build
     * elements.
     */
    private Context mContext;

    /**
     * Receives every touch through onTouchEvent and turns it into the callbacks of
     * supportGestureOperate, which fan out to the three charts.
     */
    private GestureDetectHandler mGestureDetectHandler;

    /**
     * Price chart at child index 0; receives the candle or time-share elements chosen by
     * setChartType.
     */
    private QuotationChartView mainView;//主图
    /**
     * Indicator chart; its children are swapped by the show*Chart methods, and a click on it asks
     * the listener to switch to the next indicator.
     */
    private QuotationChartView subView;//副图

    /**
     * Loading popup created in initKElements around loadTv and shown centred over mainView.
     */
    private PopupWindow mLoadingPop;
    private TextView loadTv;

    /**
     * Time-share price line for the one-day and five-day chart types; drawn filled.
     */
    private BrokenLine priceLineElement;//分时线
    /**
     * Average-price line drawn with the time-share price line, except for the stock types excluded
     * in oneDay and fiveDay.
     */
    private BrokenLine averageLineElement;//均线

    /**
     * Volume text element added to interView; it shows the volume and, when enabled, the
     * post-market volume strings set in updateTechIndicatrixTitleInfo and setSubViewPanhou.
     */
    private VolumeNum volumeNum;
    /**
     * Volume histogram used on the sub chart when the volume indicator is chosen.
     */
    private Histogram turnoverLineElement;
    /**
     * Volume histogram drawn on interView by showInterVolumChart.
     */
    private Histogram interTurnoverLineElement;
    /**
     * Volume title row, inflated on first use and inserted at child index 1.
     */
    private View turnoverTitleView;

    /**
     * Holding-cost line attached only for the daily K-line types; it stays hidden until
     * addCostLineView shows it.
     */
    private CostLine costLine;

    /**
     * Candle element that holds the visible window. getDrawCandleIndex and getCandleShowNums read
     * it, and every other element copies its values.
     */
    private CandleLine kLineElement;
    private BrokenLine MA5;
    private BrokenLine MA10;
    private BrokenLine MA20;
    private BrokenLine MA30;
    /**
     * Average-line visibility flags, read from the "option_average" preferences at init (default
     * true). They are checked only when setChartType rebuilds the main chart.
     */
    private boolean isfive, isten, istwenty, issixty;//判断均线是否显示

    /**
     * Title rows for each indicator, inflated on first use by the matching show*Chart method and
     * inserted at child index 3, just above subView.
     */
    private View kdjTitleView;
    private BrokenLine k;
    private BrokenLine d;
    private BrokenLine j;

    /**
     * Cached copies of an inflated title row and its TextViews, filled on the first
     * updateTechIndicatrixTitleInfo call that finds the row. Later calls reuse them instead of
     * calling findViewById again.
     */
    private View mMACDTitleView;
    private TextView klTVmacd, klTVdif, klTVdea;


    private View macdTitleView;
    private BrokenLine dif;
    private BrokenLine ema;
    private Histogram macdHistogram;

    private View dmiTitleView;
    private BrokenLine pdi;
    private BrokenLine mdi;
    private BrokenLine adx;
    private BrokenLine adxr;
    private View mDMITitleView;
    private TextView klTVpdi, klTVmdi, klTVadx, klTVadxr;

    private View wrTitleView;
    private BrokenLine wr;
    private View mWRTitleView;
    private TextView klTVwr;

    private View obvTitleView;
    private BrokenLine obv;
    private View mOBVTitleView;
    private TextView klTVobv;

    private View rsiTitleView;
    private BrokenLine rsi6;
    private BrokenLine rsi12;
    private BrokenLine rsi24;
    private View mRSITitleView;
    private TextView klTVrsi6, klTVrsi12, klTVrsi24;

    private View bollTitleView;
    private BrokenLine up;
    private BrokenLine middle;
    private BrokenLine down;
    private Boll boll;
    private View mBOLLTitleView;
    private TextView klTVUp, klTVMiddle, klTVDown;

    private View mVolumTitleView;
    private TextView klTVVolumValue;

    private View mKDJTitleView;
    private TextView klTVk, klTVd, klTVj;

    /**
     * Current chart type. It sets the default point count of the elements built in init (241 for
     * AB_ONE_DAY) and decides in touch whether gestures move the candles.
     */
    private ChartType chartType = ChartType.AB_ONE_DAY;

    /***当前技术指标*****/
    private int mSubViewIndexType = MACD_TYPE;
    /**
     * The same numbers are passed to setChartShowType. updateTechIndicatrixTitleInfo switches on
     * the sub chart's show type using these literal values.
     */
    public static final int VOLUM_TYPE = 3;
    public static final int MACD_TYPE = 5;
    public static final int KDJ_TYPE = 4;
    public static final int DMI_TYPE = 6;
    public static final int WR_TYPE = 7;
    public static final int OBV_TYPE = 8;
    public static final int BOLL_TYPE = 9;
    public static final int RSI_TYPE = 10;

    /***当前股票类型***/
    private int mType = -1;

    /**
     * Fraction of headroom added to indicator ranges. For example, a KDJ maximum of 100 becomes
     * 100 + 0.05 * 100 = 105.
     */
    public static final float CHART_VER_SAPCE = 0.05f;
    /**
     * Whether the post-market volume is written alongside the volume in
     * updateTechIndicatrixTitleInfo.
     */
    private boolean isDrawCJLAndPHL = false;

    /**
     * Stores the type and passes it to mainView. Call this before setChartType, because oneDay and
     * fiveDay read mType when they decide whether to attach the average line.
     */
    public void setmType(int mType) {
        this.mType = mType;
        if (mainView != null)
            mainView.setStockType(mType);
    }

    public boolean isDrawCJLAndPHL()
    {
        return isDrawCJLAndPHL;
    }

    /**
     * All three constructors end in init. Field initializers such as supportSwitchIndicatrixArr
     * and supportGestureOperate have already run by then, even though they are declared further
     * down.
     */
    public KLineChartView(Context context) {
        super(context);
        init(context, null);
    }

    public KLineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Stores the flag and passes it on to volumeNum. volumeNum exists once init has run, so the
     * null check only matters during construction.
     */
    public void setDrawCJLAndPHL(boolean drawCJLAndPHL)
    {
        isDrawCJLAndPHL = drawCJLAndPHL;
        if (volumeNum != null) {
            volumeNum.setDrawCJLAndPHL(drawCJLAndPHL);
        }
    }

    public KLineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    /**
     * Builds the four stacked children, creates every drawing element, sets the default window of
     * 60 candles and at most 200, and then wires the sub-chart click and the gesture handler.
     * Elements must exist before resetVerticalDrawIndexCount and setMaxCandleNums, which write
     * into kLineElement.
     */
    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        setOrientation(VERTICAL);
        // Clears any children added before init, so the child indexes used below start at 0.
        removeAllViews();
        // Reads the four average-line flags once; changing them later through the setters does not
        // write back to preferences.
        mSettingPreferences = mContext.getSharedPreferences("option_average", Context.MODE_PRIVATE);
        isfive = mSettingPreferences.getBoolean("five_option_average", true);
        isten = mSettingPreferences.getBoolean("ten_option_average", true);
        istwenty = mSettingPreferences.getBoolean("twenty_option_average", true);
        issixty = mSettingPreferences.getBoolean("sixty_option_average", true);
        // With no XML attributes, the charts use QuotationChartView's default colours. Otherwise
        // the three charts share the background colour, grid colour and grid-visibility values
        // read from the SimpleChartView styleable.
        if (attrs == null) {
            mainView = new QuotationChartView(mContext);
            subView = new QuotationChartView(mContext);
            interView = new QuotationChartView(mContext);
        } else {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SimpleChartView);
            String chartBackGroundColor = ta.getString(R.styleable.SimpleChartView_chartBackgroundColor);
            String coordinateLineColor = ta.getString(R.styleable.SimpleChartView_coordinateLineColor);
            boolean coordinateLineShowAll = ta.getBoolean(R.styleable.SimpleChartView_coordinateLineShowAll, true);
            // A TypedArray must be recycled after reading; the values were already copied into
            // locals.
            ta.recycle();
            mainView = new QuotationChartView(mContext, chartBackGroundColor, coordinateLineColor, coordinateLineShowAll);
            subView = new QuotationChartView(mContext, chartBackGroundColor, coordinateLineColor, coordinateLineShowAll);
            interView = new QuotationChartView(mContext, chartBackGroundColor, coordinateLineColor, coordinateLineShowAll);
        }
        interView.setMarginBottomPx(5);
        subView.setMarginBottomPx(5);

        // The heights come from dimension resources.
        LayoutParams mainLp = new LayoutParams(LayoutParams.MATCH_PARENT, mContext.getResources().getDimensionPixelSize(R.dimen.kline_main_height));
        mainView.setLayoutParams(mainLp);
        LayoutParams timeLp = new LayoutParams(LayoutParams.MATCH_PARENT, mContext.getResources().getDimensionPixelSize(R.dimen.kline_tab_height));
        View timeView = new View(mContext);
        timeView.setLayoutParams(timeLp);
        LayoutParams interLp = new LayoutParams(LayoutParams.MATCH_PARENT, mContext.getResources().getDimensionPixelSize(R.dimen.kline_sub_height));
        interView.setLayoutParams(interLp);
        LayoutParams subLp = new LayoutParams(LayoutParams.MATCH_PARENT, mContext.getResources().getDimensionPixelSize(R.dimen.kline_sub_height));
        subView.setLayoutParams(subLp);
        // Fixed child order: main 0, spacer 1, volume 2, indicator 3. Title rows inserted later at
        // 1 or 3 shift the charts below them down by one.
        addView(mainView, 0);
        addView(timeView, 1);
        addView(interView, 2);
        addView(subView, 3);

        // initKElements creates kLineElement, which the window calls right after this block depend
        // on.
        initPriceElements();
        initKElements();
        initKDJElements();
        initMACDElements();
        initDMIElements();
        initWRElements();
        initOBVElements();
        initRSIElements();
        initBOLLElements();

        // Starts with the portrait window of 60 candles; resetHorDrawIndexCount switches to 100.
        resetVerticalDrawIndexCount();
        setMaxCandleNums(200);

        // A tap on the indicator chart picks the entry after the current one in
        // supportSwitchIndicatrixArr, wrapping to the first. For example, MACD (position 0) goes
        // to KDJ, RSI (position 3) wraps to MACD, and a type not in the array (pos = 4) also goes
        // to MACD. Only the listener is told; the chart itself changes once a show*Chart method is
        // called.
        subView.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // 未找到当前指标时切换到第一个
                int pos = supportSwitchIndicatrixArr.length;
                for (int i = 0; i < supportSwitchIndicatrixArr.length; i++)
                {
                    if (mSubViewIndexType == supportSwitchIndicatrixArr[i])
                    {
                        pos = i;
                        break;
                    }
                }
                if (switchTechIndicatrixListener != null)
                {
                    int newPos = pos + 1;
                    int targetType = 0;
                    if (newPos >= supportSwitchIndicatrixArr.length)
                    {
                        targetType = supportSwitchIndicatrixArr[0];
                    } else
                    {
                        targetType = supportSwitchIndicatrixArr[newPos];
                    }
                    // The listener is not called when the target equals the current type.
                    if (targetType != mSubViewIndexType)
                    {
                        Log.e("KLineChartView", "zp>>> onSwitchTechIndicatrix " + targetType);
                        switchTechIndicatrixListener.onSwitchTechIndicatrix(targetType);
                    }
                }
            }
        });
        // The gesture handler is built last, once every view it forwards to exists.
        initDetector(mContext, attrs);
    }

    /**
     * Builds the time-share price and average lines and the two volume histograms, all sized to
     * the current chart type's point count.
     */
    private void initPriceElements() {
        int stroke = DisplayUtils.dip2px(mContext, 1);
        priceLineElement = new BrokenLine(stroke);
        priceLineElement.setFill(true);
        priceLineElement.setLineColor(Color.parseColor("#1f5299"));
        priceLineElement.setDefaultShowPointNums(chartType.getPointNum());
        priceLineElement.setLineFillColor(Color.parseColor("#e4eef7"), 100);
        // Turns off the element's own extremum calculation; the Y range comes from the values set
        // through setYMax and setYMin on the chart.
        priceLineElement.setCalculateDataExtremum(false);

        averageLineElement = new BrokenLine(stroke);
        averageLineElement.setFill(false);
        averageLineElement.setLineColor(Color.parseColor("#ffb31a"));
        averageLineElement.setDefaultShowPointNums(chartType.getPointNum());
        averageLineElement.setCalculateDataExtremum(false);

        turnoverLineElement = new Histogram();
        turnoverLineElement.setFill(true);
        turnoverLineElement.setColor(Color.parseColor("#eb2f48"), Color.parseColor("#656565"), Color.parseColor("#209e54"));
        turnoverLineElement.setDefaultShowHistogramNums(chartType.getPointNum());

        interTurnoverLineElement = new Histogram();
        interTurnoverLineElement.setFill(true);
        interTurnoverLineElement.setColor(Color.parseColor("#eb2f48"), Color.parseColor("#656565"), Color.parseColor("#209e54"));
        interTurnoverLineElement.setDefaultShowHistogramNums(chartType.getPointNum());
    }

    /**
     * Builds the loading popup, the candle element, the hidden cost line and the four average
     * lines, then rebuilds both volume histograms and the volume text element.
     */
    private void initKElements() {
        int stroke = DisplayUtils.dip2px(mContext, 1);

        loadTv = new TextView(mContext);
        loadTv.setTextSize(12);
        loadTv.setText("加载中...");
        // The popup wraps loadTv; showLoadingPop places it and hideView or hideLoadingPop
        // dismisses it.
        mLoadingPop = new PopupWindow(loadTv, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        kLineElement = new CandleLine();
        kLineElement.setFill(true);
        kLineElement.setCandlePaintWidth(stroke);
        kLineElement.setCalculateDataExtremum(false);
        kLineElement.setContext(mContext);

        // Hidden by default; addCostLineView sets its price and turns it on.
        costLine = new CostLine(stroke);//持仓成本线
        costLine.setShow(false);

        //五日均线
        MA5 = new BrokenLine(stroke);
        MA5.setFill(false);
        MA5.setLineColor(Color.parseColor("#000000"));
        MA5.setCalculateDataExtremum(false);

        //十日均线
        MA10 = new BrokenLine(stroke);
        MA10.setFill(false);
        MA10.setLineColor(Color.parseColor("#ffb31a"));
        MA10.setCalculateDataExtremum(false);

        //20日均线
        MA20 = new BrokenLine(stroke);
        MA20.setFill(false);
        MA20.setLineColor(Color.parseColor("#1f5299"));
        MA20.setCalculateDataExtremum(false);

        //30日均线
        MA30 = new BrokenLine(stroke);
        MA30.setFill(false);
        MA30.setLineColor(Color.parseColor("#eb2f48"));
        MA30.setCalculateDataExtremum(false);

        // The sub-chart volume histogram gets no default count here; showVolumChart and setKData
        // set the draw index and counts before it is drawn.
        turnoverLineElement = new Histogram();
        turnoverLineElement.setFill(true);
        turnoverLineElement.setColor(Color.parseColor("#eb2f48"), Color.parseColor("#656565"), Color.parseColor("#209e54"));

        // This histogram is built with the context, unlike the one above; it is the one drawn on
        // interView.
        interTurnoverLineElement = new Histogram(mContext);
        interTurnoverLineElement.setFill(true);
        interTurnoverLineElement.setColor(Color.parseColor("#eb2f48"), Color.parseColor("#656565"), Color.parseColor("#209e54"));
        interTurnoverLineElement.setDefaultShowHistogramNums(chartType.getPointNum());

        // Attached to interView by showInterVolumChart; it draws the volume strings set elsewhere
        // in this class.
        volumeNum = new VolumeNum(mContext);

    }

    /**
     * Builds the three KDJ lines; showKDJChart gives them data and the window.
     */
    private void initKDJElements() {
        int stroke = DisplayUtils.dip2px(mContext, 1);
        k = new BrokenLine(stroke);
        k.setFill(false);
        k.setLineColor(Color.parseColor("#000000"));
        k.setCalculateDataExtremum(false);

        d = new BrokenLine(stroke);
        d.setFill(false);
        d.setLineColor(Color.parseColor("#1f5299"));
        d.setCalculateDataExtremum(false);

        j = new BrokenLine(stroke);
        j.setFill(false);
        j.setLineColor(Color.parseColor("#f23d97"));
        j.setCalculateDataExtremum(false);

    }

    /**
     * Builds the MACD lines and bar histogram; showMACDChart marks the histogram as MACD bars and
     * supplies the data.
     */
    private void initMACDElements() {
        int stroke = DisplayUtils.dip2px(mContext, 1);
        dif = new BrokenLine(stroke);
        dif.setFill(false);
        dif.setLineColor(Color.parseColor("#000000"));
        dif.setCalculateDataExtremum(false);

        ema = new BrokenLine(stroke);
        ema.setFill(false);
        ema.setLineColor(Color.parseColor("#1f5299"));
        ema.setCalculateDataExtremum(false);

        macdHistogram = new Histogram();
        macdHistogram.setFill(true);
        macdHistogram.setColor(Color.parseColor("#eb2f48"), Color.parseColor("#656565"), Color.parseColor("#209e54"));
        macdHistogram.setCalculateDataExtremum(false);
    }

    /**
     * Builds the four DMI lines; showDMIChart supplies their data.
     */
    private void initDMIElements() {
        int stroke = DisplayUtils.dip2px(mContext, 1);

        pdi = new BrokenLine(stroke);
        pdi.setFill(false);
        pdi.setLineColor(Color.parseColor("#95E2F7"));
        pdi.setCalculateDataExtremum(false);

        mdi = new BrokenLine(stroke);
        mdi.setFill(false);
        mdi.setLineColor(Color.parseColor("#F888A6"));
        mdi.setCalculateDataExtremum(false);

        adx = new BrokenLine(stroke);
        adx.setFill(false);
        adx.setLineColor(Color.parseColor("#FFB415"));
        adx.setCalculateDataExtremum(false);

        adxr = new BrokenLine(stroke);
        adxr.setFill(false);
        adxr.setLineColor(Color.parseColor("#4CB649"));
        adxr.setCalculateDataExtremum(false);

    }

    /**
     * Builds the single WR line; its range is fixed at 0 to 100 in setCoordinatesValues.
     */
    private void initWRElements() {
        int stroke = DisplayUtils.dip2px(mContext, 1);
        wr = new BrokenLine(stroke);
        wr.setFill(false);
        wr.setLineColor(Color.parseColor("#009be7"));
        wr.setCalculateDataExtremum(false);

    }

    /**
     * Builds the single OBV line; calacCoordinatesValues sets its upper bound from the visible
     * window.
     */
    private void initOBVElements() {
        int stroke = DisplayUtils.dip2px(mContext, 1);
        obv = new BrokenLine(stroke);
        obv.setFill(false);
        obv.setLineColor(Color.parseColor("#009be7"));
        obv.setCalculateDataExtremum(false);
    }

    /**
     * Builds the three RSI lines; their range is fixed at 0 to 100.
     */
    private void initRSIElements() {
        int stroke = DisplayUtils.dip2px(mContext, 1);
        rsi6 = new BrokenLine(stroke);
        rsi6.setFill(false);
        rsi6.setLineColor(Color.parseColor("#000000"));
        rsi6.setCalculateDataExtremum(false);

        rsi12 = new BrokenLine(stroke);
        rsi12.setFill(false);
        rsi12.setLineColor(Color.parseColor("#1f5299"));
        rsi12.setCalculateDataExtremum(false);

        rsi24 = new BrokenLine(stroke);
        rsi24.setFill(false);
        rsi24.setLineColor(Color.parseColor("#f23d97"));
        rsi24.setCalculateDataExtremum(false);

    }

    /**
     * Builds the three Bollinger band lines and the Boll element, which showBOLLChart feeds with
     * candle data.
     */
    private void initBOLLElements() {
        int stroke = DisplayUtils.dip2px(mContext, 1);

        up = new BrokenLine(stroke);
        up.setFill(false);
        up.setLineColor(Color.parseColor("#eb2f48"));
        up.setCalculateDataExtremum(false);

        middle = new BrokenLine(stroke);
        middle.setFill(false);
        middle.setLineColor(Color.parseColor("#1f5299"));
        middle.setCalculateDataExtremum(false);

        down = new BrokenLine(stroke);
        down.setFill(false);
        down.setLineColor(Color.parseColor("#209e54"));
        down.setCalculateDataExtremum(false);

        boll = new Boll(mContext);
        boll.setFill(true);
        macdHistogram.setCalculateDataExtremum(false);
    }

    /**
     * Returns the last pointNum items as a subList view of the input, or the input itself when it
     * is null or short enough. For example, a size of 300 with pointNum 241 returns items 59 to
     * 299.
     */
    private List extractList(List list, int pointNum) {
        if (list != null && list.size() > pointNum) {
            return list.subList(list.size() - pointNum, list.size());
        }
        return list;
    }

    /**
     * Picks the draw start index for the kind of load, records the new size in lastIndex, then
     * passes everything to the other setKData. REFRASH shows the newest candles: 150 candles with
     * 60 shown start at 90, and 40 candles start at 0. MORE sets the start to the number of items
     * added since the last load: lastIndex 150 and a new size of 250 start at 100. If nothing was
     * added, the start is left as it was.
     */
    public void setKData(List<CandleLine.CandleLineBean> list, List<String> ma5List, List<String> ma10List
            , List<String> ma20List, List<String> ma30List
            , List<Histogram.HistogramBean> turnOverList, List<String> timesList, StockDetailChartServiceParam.GET_DATA_TYPE dataType) {
        switch (dataType) {
            case REFRASH:
                if (list.size() < getCandleShowNums()) {
                    setDrawCandleIndex(0);
                } else {
                    setDrawCandleIndex(list.size() - getCandleShowNums());
                }
                break;
            case MORE:
                int offset = list.size() - lastIndex;
                if (offset > 0) {
                    setDrawCandleIndex(list.size() - lastIndex);
                }
                break;
            default:
                break;
        }
        // lastIndex is also set by resetVerticalDrawIndexCount and resetHorDrawIndexCount, so the
        // first MORE after a reset counts from 60 or 100.
        lastIndex = list.size();
        setKData(list, ma5List, ma10List, ma20List, ma30List, turnOverList, timesList);
    }

    /**
     * Hands every list to its element with the same start index, visible count and default count,
     * so candles, average lines, cost line and volume bars stay aligned. The element null checks
     * only pass on construction-time nulls, since init creates all of them. The lists must be
     * index-aligned with the candle list.
     */
    public void setKData(List<CandleLine.CandleLineBean> list, List<String> ma5List, List<String> ma10List,
                         List<String> ma20List, List<String> ma30List,
                         List<Histogram.HistogramBean> turnOverList, List<String> timesList) {
        chartType.isVertical();
        int drawCandleIndex = getDrawCandleIndex();
        int candleShowNums = getCandleShowNums();
        int pointNum = chartType.getPointNum();

        if (kLineElement != null) {
            kLineElement.setDataList(list);
            kLineElement.setDrawCandleIndex(drawCandleIndex);
            kLineElement.setShowCandleNums(candleShowNums);
            kLineElement.setDefaultShowCandleNums(pointNum);
        }

        if (costLine != null) {
            // The cost line receives the 5-day average list as its data list.
            costLine.setDataList(ma5List);
            costLine.setDrawPointIndex(drawCandleIndex);
            costLine.setShowPointNums(candleShowNums);
            costLine.setDefaultShowPointNums(pointNum);
        }

        if (MA5 != null) {
            MA5.setDataList(ma5List);
            MA5.setDrawPointIndex(drawCandleIndex);
            MA5.setShowPointNums(candleShowNums);
            MA5.setDefaultShowPointNums(pointNum);
        }

        if (MA10 != null) {
            MA10.setDataList(ma10List);
            MA10.setDrawPointIndex(drawCandleIndex);
            MA10.setShowPointNums(candleShowNums);
            MA10.setDefaultShowPointNums(pointNum);
        }

        if (MA20 != null) {
            MA20.setDataList(ma20List);
            MA20.setDrawPointIndex(drawCandleIndex);
            MA20.setShowPointNums(candleShowNums);
            MA20.setDefaultShowPointNums(pointNum);
        }

        if (MA30 != null) {
            MA30.setDataList(ma30List);
            MA30.setDrawPointIndex(drawCandleIndex);
            MA30.setShowPointNums(candleShowNums);
            MA30.setDefaultShowPointNums(pointNum);
        }

        if (turnoverLineElement != null) {
            turnoverLineElement.setDataList(turnOverList);
            turnoverLineElement.setDrawHistogramIndex(drawCandleIndex);
            turnoverLineElement.setShowHistogramNums(candleShowNums);
            turnoverLineElement.setDefaultShowHistogramNums(pointNum);
        }

        // The cross line reads candle data on all three charts, but only the main chart gets the
        // time labels.
        mainView.setCrossLineCandleData(list);
        mainView.setCrossLineTimeData(timesList);
        subView.setCrossLineCandleData(list);
        interView.setCrossLineCandleData(list);

        // The main chart's draw index is set to 0 here; calacCoordinatesValues later sets all
        // three charts to the same start index.
        mainView.setDrawIndex(0);
        subView.setDrawIndex(drawCandleIndex);
        interView.setDrawIndex(drawCandleIndex);
        mainView.setCrossLineShowNums(candleShowNums);
        subView.setCrossLineShowNums(candleShowNums);
        interView.setCrossLineShowNums(candleShowNums);

    }



    /**
     * Parses the strings as floats. A null or non-numeric value throws, and setCoordinatesValues
     * catches that.
     */
    public void setMainCoordinatesExtremum(String max, String min) {
        mainView.setYMax(Float.parseFloat(max));
        mainView.setYMin(Float.parseFloat(min));
    }

    public void setSubCoordinatesExtremum(String max, String min) {
        subView.setYMax(Float.parseFloat(max));
        subView.setYMin(Float.parseFloat(min));
    }

    public void setInterCoordinatesExtremum(String max, String min) {
        interView.setYMax(Float.parseFloat(max));
        interView.setYMin(Float.parseFloat(min));
    }

    /**
     * Passes the scale labels straight through; bottomPosition gives the horizontal positions of
     * the bottom labels.
     */
    public void setMainChartScale(String[] leftScale, String[] rightScale, String[] bottomScale, Float[] bottomPosition) {
        mainView.setLeftScaleTextArray(leftScale);
        mainView.setRightScaleTextArray(rightScale);
        mainView.setBottomScaleTextArray(bottomScale, bottomPosition);
    }

    public void setSubChartScale(String[] leftScale, String[] rightScale, String[] bottomScale, Float[] bottomPosition) {
        subView.setLeftScaleTextArray(leftScale);
        subView.setRightScaleTextArray(rightScale);
        subView.setBottomScaleTextArray(bottomScale, bottomPosition);
    }

    public void setInterChartScale(String[] leftScale, String[] rightScale, String[] bottomScale, Float[] bottomPosition) {
        interView.setLeftScaleTextArray(leftScale);
        interView.setRightScaleTextArray(rightScale);
        interView.setBottomScaleTextArray(bottomScale, bottomPosition);
    }

    /**
     * Stores the type and rebuilds the main chart's elements for its group. Types not listed in
     * the switch keep their current children. The average-line flags and mType are read at this
     * moment, so set them first.
     */
    public void setChartType(ChartType chartType) {
        this.chartType = chartType;
        switch (chartType) {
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
                kMonth();
                break;
            default:
                break;
        }
    }

    /**
     * Time-share layout: the price line, plus the average line unless mType is 24 or 30. All three
     * charts are cleared first, so the sub and volume charts are empty until a show method fills
     * them.
     */
    private void oneDay() {
        mainView.removeAllChildren();
        subView.removeAllChildren();
        interView.removeAllChildren();
        // The main chart gets all three cross-line style flags; the other two only the first, so
        // they draw a reduced cross line.
        mainView.setCrossLineStyle(true, true, true);
        subView.setCrossLineStyle(true, false, false);
        interView.setCrossLineStyle(true, false, false);
        mainView.addChildren(priceLineElement);
        if(mType!=24&&mType!=30) {
            mainView.addChildren(averageLineElement);
        }
        // Main show type 1 is the time-share mode; the volume chart gets type 3 (volume) and the
        // sub chart MACD.
        initChartViewShowType(1, 3, MACD_TYPE);
    }

    /**
     * Same layout as oneDay, used for the five-day type.
     */
    private void fiveDay() {
        mainView.removeAllChildren();
        subView.removeAllChildren();
        interView.removeAllChildren();
        mainView.setCrossLineStyle(true, true, true);
        subView.setCrossLineStyle(true, false, false);
        interView.setCrossLineStyle(true, false, false);
        mainView.addChildren(priceLineElement);
        if(mType!=24&&mType!=30) {
            mainView.addChildren(averageLineElement);
        }
        initChartViewShowType(1, 3, MACD_TYPE);
    }

    /**
     * Daily candles with the enabled average lines. The cost line is added only in this method, so
     * it never appears on weekly or monthly charts.
     */
    private void kDay(){
        mainView.removeAllChildren();
        subView.removeAllChildren();
        interView.removeAllChildren();
        mainView.setCrossLineStyle(true, true, true);
        subView.setCrossLineStyle(true, false, false);
        interView.setCrossLineStyle(true, false, false);
        mainView.addChildren(kLineElement);
        if (isfive)
            mainView.addChildren(MA5);
        if (isten)
            mainView.addChildren(MA10);
        if (istwenty)
            mainView.addChildren(MA20);
        if (issixty)
            mainView.addChildren(MA30);
        mainView.addChildren(costLine);
        // Main show type 2 is the candle mode, with volume below and MACD in the sub chart.
        initChartViewShowType(2, 3, MACD_TYPE);
    }

    /**
     * Shows the cost line at costPrice or hides it, then redraws only the main chart. It has a
     * visible effect only when the cost line is attached, which kDay does.
     */
    public void addCostLineView(boolean isShowCostLine,float costPrice){
        if(isShowCostLine){
            costLine.setCostData(costPrice);
            costLine.setShow(true);
            mainView.invalidate();
        }else{
            costLine.setShow(false);
            mainView.invalidate();
        }

    }

    /**
     * Weekly candles: same as kDay but without the cost line.
     */
    private void kWeek() {
        mainView.removeAllChildren();
        subView.removeAllChildren();
        interView.removeAllChildren();
        mainView.setCrossLineStyle(true, true, true);
        subView.setCrossLineStyle(true, false, false);
        interView.setCrossLineStyle(true, false, false);
        mainView.addChildren(kLineElement);
        if (isfive)
            mainView.addChildren(MA5);
        if (isten)
            mainView.addChildren(MA10);
        if (istwenty)
            mainView.addChildren(MA20);
        if (issixty)
            mainView.addChildren(MA30);
        initChartViewShowType(2, 3, MACD_TYPE);
    }

    /**
     * Monthly candles: same as kWeek.
     */
    private void kMonth() {
        mainView.removeAllChildren();
        subView.removeAllChildren();
        interView.removeAllChildren();
        mainView.setCrossLineStyle(true, true, true);
        subView.setCrossLineStyle(true, false, false);
        interView.setCrossLineStyle(true, false, false);
        mainView.addChildren(kLineElement);
        if (isfive)
            mainView.addChildren(MA5);
        if (isten)
            mainView.addChildren(MA10);
        if (istwenty)
            mainView.addChildren(MA20);
        if (issixty)
            mainView.addChildren(MA30);
        initChartViewShowType(2, 3, MACD_TYPE);
    }

    /*****成交量start*********/

    /**
     * 创建成交量图.
     */
    public void showVolumChart(KLineBean stockBean) {
        // Inflates the volume title once at child index 1, which places it between the main chart
        // and the spacer. Later calls only make it visible again.
        if (turnoverTitleView == null) {
            turnoverTitleView = LayoutInflater.from(mContext).inflate(R.layout.turnover, null);
            addView(turnoverTitleView, 1);
        } else {
            turnoverTitleView.setVisibility(View.VISIBLE);
        }

        // With no data the title is still shown, but the sub chart keeps its previous children and
        // indicator type.
        if (stockBean == null) {
            return;
        }
        mSubViewIndexType = VOLUM_TYPE;
        subView.removeAllChildren();


        // The histogram copies the current window before its data is set, so it lines up with the
        // candles.
        turnoverLineElement.setDrawHistogramIndex(getDrawCandleIndex());
        turnoverLineElement.setShowHistogramNums(getCandleShowNums());
        turnoverLineElement.setDefaultShowHistogramNums(chartType.getPointNum());
        turnoverLineElement.setDataList(stockBean.getTurnovers());


        subView.addChildren(turnoverLineElement);
        subView.setChartShowType(3);
        // calacCoordinatesValues writes the maximum volume into the bean, and setCoordinatesValues
        // reads it back for the sub scale; swapping the two calls would use a stale maximum.
        calacCoordinatesValues(stockBean);
        setCoordinatesValues(stockBean);
        invalidateSubView();

        // The title shows the newest bar: with 120 turnover entries, index 119.
        updateTechIndicatrixTitleInfo(stockBean, stockBean.getTurnovers().size() - 1, mType);
    }

    /**
     * Only hides the volume title; hideView leaves it alone.
     */
    public void hideVolumTitleView() {
        if (turnoverTitleView != null) {
            turnoverTitleView.setVisibility(GONE);
        }
    }
    /**
     * Fills interView with the volume bars and volumeNum, then sets only the volume-chart scale
     * and redraws all three charts. The volume title ends up hidden whichever branch runs, and a
     * null bean returns before any chart changes.
     */
    public void showInterVolumChart(KLineBean stockBean) {
        if (turnoverTitleView == null) {
            turnoverTitleView = LayoutInflater.from(mContext).inflate(R.layout.turnover, null);
        } else {
            turnoverTitleView.setVisibility(View.VISIBLE);
        }
        turnoverTitleView.setVisibility(GONE);

        if (stockBean == null) {
            return;
        }
        interView.removeAllChildren();


        interTurnoverLineElement.setDrawHistogramIndex(getDrawCandleIndex());
        interTurnoverLineElement.setShowHistogramNums(getCandleShowNums());
        interTurnoverLineElement.setDefaultShowHistogramNums(chartType.getPointNum());
        interTurnoverLineElement.setDataList(stockBean.getTurnovers());


        interView.addChildren(interTurnoverLineElement);
        interView.addChildren(volumeNum);
        interView.setChartShowType(3);
        // The volume maximum is recomputed first, because setInterViewVolumeCoordinatesValues
        // reads bean.getYMaxTurnover.
        calacCoordinatesValues(stockBean);
        setInterViewVolumeCoordinatesValues(stockBean);
        invalidateAllView();
    }

    // 设置成交量标尺
    public void setInterViewVolumeCoordinatesValues(KLineBean stockBean) {
        try {
            setInterChartScale(
                    new String[]{"", ""},//左标尺
                    new String[]{NumberUtils.formatToChinese(stockBean.getYMaxTurnover(),2,true), "0"},//右标尺 成交量最大值
                    new String[]{"", ""},//下方标尺
                    new Float[]{}
            );
            setInterCoordinatesExtremum("" + stockBean.getYMaxTurnover(), "" + 0);//设置极大值和极小值
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the main chart to mainChartType, the volume chart to subChartType and the sub chart to
     * show type 5 with mSubViewIndexType reset to MACD_TYPE. The third argument is not read.
     */
    public void initChartViewShowType(int mainChartType, int subChartType, int interChartType) {
        mainView.setChartShowType(mainChartType);
        mSubViewIndexType = MACD_TYPE;
        subView.setChartShowType(5);//副图为Macd
        interView.setChartShowType(subChartType);
    }


    /*****成交量end***********/

    /*****MACD start**********/

    /**
     * 创建MACD指示.
     */
    public void showMACDChart(KLineBean stockBean) {
        // The MACD title is inserted at child index 3, directly above subView, and later calls
        // only unhide it.
        if (macdTitleView == null) {
            macdTitleView = LayoutInflater.from(mContext).inflate(R.layout.macd, null);
            addView(macdTitleView, 3);
        } else {
            macdTitleView.setVisibility(View.VISIBLE);
        }

        mSubViewIndexType = MACD_TYPE;
        subView.removeAllChildren();

        // Lines and histogram all take the candle element's window so the bars match the candles
        // above.
        dif.setDrawPointIndex(getDrawCandleIndex());
        ema.setDrawPointIndex(getDrawCandleIndex());
        macdHistogram.setDrawHistogramIndex(getDrawCandleIndex());

        dif.setDefaultShowPointNums(chartType.getPointNum());
        ema.setDefaultShowPointNums(chartType.getPointNum());
        macdHistogram.setDefaultShowHistogramNums(chartType.getPointNum());

        dif.setShowPointNums(getCandleShowNums());
        ema.setShowPointNums(getCandleShowNums());
        macdHistogram.setShowHistogramNums(getCandleShowNums());

        // The histogram is switched to MACD bar mode before its data is set.
        macdHistogram.setIsMACD(true);
        // Arrays.asList wraps the bean's arrays, so a null DIF or EMA array throws here before any
        // child is added.
        dif.setDataList(Arrays.asList(stockBean.getDIF()));
        ema.setDataList(Arrays.asList(stockBean.getEMA()));
        macdHistogram.setDataList(stockBean.getMacdTurnoversList());

        subView.addChildren(macdHistogram);
        subView.addChildren(dif);
        subView.addChildren(ema);
        subView.setChartShowType(5);
        calacCoordinatesValues(stockBean);
        setCoordinatesValues(stockBean);
        invalidateSubView();

        // Title values come from the last MACD entry.
        updateTechIndicatrixTitleInfo(stockBean, stockBean.getMacdTurnoversList().size() - 1, mType);
    }

    private void hideMACDTitleView() {
        if (macdTitleView != null) {
            macdTitleView.setVisibility(GONE);
        }
    }

    public View getMacdTitleView() {
        return macdTitleView;
    }

    /*****MACD end************/



    /*****DMI start**********/

    /**
     * 创建 DMI 视图.
     */
    public void showDMIChart(KLineBean stockBean) {
        // The DMI title goes at child index 3; its four lines share the candle window.
        if (dmiTitleView == null) {
            dmiTitleView = LayoutInflater.from(mContext).inflate(R.layout.dmi, null);
            addView(dmiTitleView, 3);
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

        pdi.setDataList(Arrays.asList(stockBean.getPdi()));
        mdi.setDataList(Arrays.asList(stockBean.getMdi()));
        adx.setDataList(Arrays.asList(stockBean.getAdx()));
        adxr.setDataList(Arrays.asList(stockBean.getAdxr()));

        subView.addChildren(pdi);
        subView.addChildren(mdi);
        subView.addChildren(adx);
        subView.addChildren(adxr);
        // Show type 6 selects the DMI case in updateTechIndicatrixTitleInfo;
        // calacCoordinatesValues then sets getMaxDmi, which setCoordinatesValues turns into a
        // 0-based range.
        subView.setChartShowType(6);
        calacCoordinatesValues(stockBean);
        setCoordinatesValues(stockBean);
        invalidateSubView();

        updateTechIndicatrixTitleInfo(stockBean, stockBean.getPdi().length - 1, mType);
    }

    private void hideDMITitleView() {
        if (dmiTitleView != null) {
            dmiTitleView.setVisibility(GONE);
        }
    }

    public View getDmiTitleView() {
        return dmiTitleView;
    }


    /*****DMI end************/


    /*****KDJ start**********/

    /**
     * 创建KDJ指示.
     */
    public void showKDJChart(KLineBean stockBean) {
        // The KDJ title goes at child index 3; the three lines share the candle window.
        if (kdjTitleView == null) {
            kdjTitleView = LayoutInflater.from(mContext).inflate(R.layout.kdj, null);
            addView(kdjTitleView, 3);
        } else {
            kdjTitleView.setVisibility(View.VISIBLE);
        }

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

        k.setDataList(Arrays.asList(stockBean.getK()));
        d.setDataList(Arrays.asList(stockBean.getD()));
        j.setDataList(Arrays.asList(stockBean.getJ()));

        subView.addChildren(k);
        subView.addChildren(d);
        subView.addChildren(j);
        // Show type 4 matches KDJ_TYPE; the range comes from the KDJ branches of
        // calacCoordinatesValues and setCoordinatesValues.
        subView.setChartShowType(4);
        calacCoordinatesValues(stockBean);
        setCoordinatesValues(stockBean);
        invalidateSubView();

        updateTechIndicatrixTitleInfo(stockBean, stockBean.getK().length - 1, mType);
    }

    private void hideKDJTitleView() {
        if (kdjTitleView != null) {
            kdjTitleView.setVisibility(GONE);
        }
    }

    public View getKDJTitleView() {
        return kdjTitleView;
    }
    /*****KDJ end************/


    /*****WR start**********/

    /**
     * 创建WR指示.
     */
    public void showWRChart(KLineBean stockBean) {
        // The WR title goes at child index 3; the single line uses a fixed 0 to 100 range.
        if (wrTitleView == null) {
            wrTitleView = LayoutInflater.from(mContext).inflate(R.layout.wr, null);
            addView(wrTitleView, 3);
        } else {
            wrTitleView.setVisibility(View.VISIBLE);
        }

        mSubViewIndexType = WR_TYPE;
        subView.removeAllChildren();

        wr.setDrawPointIndex(getDrawCandleIndex());

        wr.setDefaultShowPointNums(chartType.getPointNum());

        wr.setShowPointNums(getCandleShowNums());

        wr.setDataList(Arrays.asList(stockBean.getWr()));
        subView.addChildren(wr);

        subView.setChartShowType(7);
        calacCoordinatesValues(stockBean);
        setCoordinatesValues(stockBean);
        invalidateSubView();

        updateTechIndicatrixTitleInfo(stockBean, stockBean.getWr().length - 1, mType);
    }

    private void hideWRTitleView() {
        if (wrTitleView != null) {
            wrTitleView.setVisibility(GONE);
        }
    }

    public View getWrTitleView() {
        return wrTitleView;
    }
    /*****WR end************/


    /*****OBV start**********/

    /**
     * 创建OBV指示.
     */
    public void showOBVChart(KLineBean stockBean) {
        // The OBV title goes at child index 3; the upper bound is the window's largest OBV plus 5
        // percent, and the lower bound is fixed at 0.
        if (obvTitleView == null) {
            obvTitleView = LayoutInflater.from(mContext).inflate(R.layout.obv, null);
            addView(obvTitleView, 3);
        } else {
            obvTitleView.setVisibility(View.VISIBLE);
        }

        mSubViewIndexType = OBV_TYPE;
        subView.removeAllChildren();

        obv.setDrawPointIndex(getDrawCandleIndex());

        obv.setDefaultShowPointNums(chartType.getPointNum());

        obv.setShowPointNums(getCandleShowNums());

        obv.setDataList(Arrays.asList(stockBean.getObv()));
        subView.addChildren(obv);
        subView.setChartShowType(8);
        calacCoordinatesValues(stockBean);
        setCoordinatesValues(stockBean);
        invalidateSubView();

        updateTechIndicatrixTitleInfo(stockBean, stockBean.getObv().length - 1, mType);
    }

    private void hideOBVTitleView() {
        if (obvTitleView != null) {
            obvTitleView.setVisibility(GONE);
        }
    }

    public View getObvTitleView() {
        return obvTitleView;
    }

    /*****OBV end************/

    /*****RSI start**********/

    /**
     * 创建RSI视图.
     */
    public void showRSIChart(KLineBean stockBean) {
        // The RSI title goes at child index 3. Unlike the other indicators this one redraws all
        // three charts, and its range is fixed at 0 to 100.
        if (rsiTitleView == null) {
            rsiTitleView = LayoutInflater.from(mContext).inflate(R.layout.rsi, null);
            addView(rsiTitleView, 3);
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

        rsi6.setDataList(Arrays.asList(stockBean.getRsi6()));
        rsi12.setDataList(Arrays.asList(stockBean.getRsi12()));
        rsi24.setDataList(Arrays.asList(stockBean.getRsi24()));

        subView.addChildren(rsi6);
        subView.addChildren(rsi12);
        subView.addChildren(rsi24);
        subView.setChartShowType(10);
        calacCoordinatesValues(stockBean);
        setCoordinatesValues(stockBean);
        invalidateAllView();

        updateTechIndicatrixTitleInfo(stockBean, stockBean.getRsi6().length - 1, mType);
    }
    /**
     * Refreshes the current indicator's title to the newest entry and recomputes the ranges, but
     * does not apply them; call setCoordinatesValues afterwards for the new ranges to be drawn. A
     * type outside the switch only gets the recalculation.
     */
    public void setSubViewData(KLineBean stockBean) {
        if(stockBean==null){
            return;
        }
        switch (mSubViewIndexType) {
            case VOLUM_TYPE:
                updateTechIndicatrixTitleInfo(stockBean, stockBean.getTurnovers().size() - 1, mType);
                break;
            case KDJ_TYPE:
                updateTechIndicatrixTitleInfo(stockBean, stockBean.getK().length - 1, mType);
                break;
            case MACD_TYPE:
                updateTechIndicatrixTitleInfo(stockBean, stockBean.getMacdTurnoversList().size() - 1, mType);
                break;
            case DMI_TYPE:
                updateTechIndicatrixTitleInfo(stockBean, stockBean.getPdi().length - 1, mType);
                break;
            case WR_TYPE:
                updateTechIndicatrixTitleInfo(stockBean, stockBean.getWr().length - 1, mType);
                break;
            case OBV_TYPE:
                updateTechIndicatrixTitleInfo(stockBean, stockBean.getObv().length - 1, mType);
                break;
            case BOLL_TYPE:
                updateTechIndicatrixTitleInfo(stockBean, stockBean.getUp().length - 1, mType);
                break;
            case RSI_TYPE:
                updateTechIndicatrixTitleInfo(stockBean, stockBean.getRsi6().length - 1, mType);
                break;
        }
        calacCoordinatesValues(stockBean);
    }


    private void hideRSITitleView() {
        if (rsiTitleView != null) {
            rsiTitleView.setVisibility(GONE);
        }
    }

    public View getRsiTitleView() {
        return rsiTitleView;
    }

    /*****RSI end************/

    /*****BOLL start**********/

    /**
     * 创建BOLL指示.
     */
    public void showBOLLChart(KLineBean stockBean) {
        // The Boll title goes at child index 3. The Boll element draws from the candle list while
        // the three lines draw the band values.
        if (bollTitleView == null) {
            bollTitleView = LayoutInflater.from(mContext).inflate(R.layout.boll, null);
            addView(bollTitleView, 3);
        } else {
            bollTitleView.setVisibility(View.VISIBLE);
        }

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

        up.setDataList(Arrays.asList(stockBean.getUp()));
        middle.setDataList(Arrays.asList(stockBean.getMiddle()));
        down.setDataList(Arrays.asList(stockBean.getDown()));
        boll.setDataList(stockBean.getCandleLineDataList());

        subView.addChildren(boll);
        subView.addChildren(up);
        subView.addChildren(middle);
        subView.addChildren(down);
        // Show type 9 matches BOLL_TYPE; the range in calacCoordinatesValues is widened to cover
        // both the candle prices and the bands.
        subView.setChartShowType(9);
        calacCoordinatesValues(stockBean);
        setCoordinatesValues(stockBean);
        invalidateSubView();

        updateTechIndicatrixTitleInfo(stockBean, stockBean.getUp().length - 1, mType);
    }

    private void hideBOLLTitleView() {
        if (bollTitleView != null) {
            bollTitleView.setVisibility(GONE);
        }
    }

    public View getBollTitleView() {
        return bollTitleView;
    }

    /*****BOLL end************/

    boolean isScale = false;
    /**
     * Set by LongClickRunnable and read by onTouchEvent2 to tell cross-line dragging apart from
     * panning.
     */
    private boolean isShowCrossLine = false;

    /**
     * Down event kept by onTouchEvent2 so LongClickRunnable can replay it.
     */
    MotionEvent downEvent;


    /**
     * Candle-list size seen by the last setKData with a load type; MORE compares the new size
     * against it.
     */
    private int lastIndex = 0;

    /**
     * The candle element is the one place the start index is kept; every other element is given a
     * copy.
     */
    public int getDrawCandleIndex() {
        return kLineElement.getDrawCandleIndex();
    }

    public int getCandleShowNums() {
        return kLineElement.getShowCandleNums();
    }

    /**
     * Changes only the candle element; the other elements pick up the new count on the next
     * setKData or show*Chart call.
     */
    public void setCandleShowNums(int showNums) {
        kLineElement.setShowCandleNums(showNums);
    }

    public void setCandleZoomMoveCallBack(CandleLine.CandleZoomMoveCallBack l) {
        kLineElement.setCandleZoomMoveCallBack(l);
    }

    public void setShowCrossLineCallBack(CrossLine.CrossLineCallBack crossLineCallBack) {
        mainView.setCrossLineCallBack(crossLineCallBack);
    }

    /**
     * Upper limit on visible candles, kept by the candle element; init sets it to 200.
     */
    public void setMaxCandleNums(int maxCandleNums) {
        kLineElement.setMaxCandleNums(maxCandleNums);
    }

    /**
     * 设置坐标轴
     */
    public void setCoordinatesValues(StockDetailChartBean bean) {
        try {
            float maxPrice = Float.valueOf(bean.getYMaxPrice());
            float minPrice = Float.valueOf(bean.getYMinPrice());

            setMainCoordinatesExtremum(maxPrice + "", minPrice + "");//设置极大值和极小值
            setMainChartScale(
                    bean.getLeftScale().toArray(new String[0]),//左标尺
                    bean.getRightScale().toArray(new String[0]),//右标尺
                    bean.getBottomScale().toArray(new String[0]),//下方标尺
                    bean.getBottomScaleindex().toArray(new Float[0]));
            switch (mSubViewIndexType) {
                case VOLUM_TYPE:
                    setSubChartScale(
                            new String[]{NumberUtils.formatToChinese(bean.getYMaxTurnover(),2,true), "0"},//左标尺 交易量最大值
                            new String[]{"", ""},//右标尺
                            new String[]{"", ""},//下方标尺
                            new Float[]{}
                    );
                    setSubCoordinatesExtremum("" + bean.getYMaxTurnover(), "" + 0);//设置极大值和极小值
                    break;
                case KDJ_TYPE:
                    KLineBean klineStock = (KLineBean) bean;
                    setSubChartScale(
                            new String[]{klineStock.getMaxkdj(), (Float.parseFloat(klineStock.getMaxkdj()) + Float.parseFloat(klineStock.getMinkdj())) / 2 + "", klineStock.getMinkdj()},//左标尺 KDJ最值
                            new String[]{"", "", ""},//右标尺
                            new String[]{"", ""},//下方标尺
                            new Float[]{}
                    );
                    setSubCoordinatesExtremum(klineStock.getMaxkdj(), klineStock.getMinkdj());//设置极大值和极小值
                    break;
                case MACD_TYPE:
                    klineStock = (KLineBean) bean;
                    setSubChartScale(
                            new String[]{"", "", ""},//左标尺
                            new String[]{"", "", ""},//右标尺
                            new String[]{"", ""},//下方标尺
                            new Float[]{}
                    );

                    // The MACD range is symmetric around zero: a max of "1.26" gives -1.26 to
                    // 1.26, and an empty max gives 0 on both ends.
                    String value = TextUtils.isEmpty(klineStock.getMaxMacd())?"0":klineStock.getMaxMacd();

                    setSubCoordinatesExtremum(value, Float.valueOf(value) * -1 + "");//设置极大值和极小值
                    break;
                case DMI_TYPE:
                    klineStock = (KLineBean) bean;
                    setSubChartScale(
                            new String[]{klineStock.getMaxDmi(), "0"},//左标尺 DMI值
                            new String[]{"", ""},//右标尺
                            new String[]{"", ""},//下方标尺
                            new Float[]{}
                    );
                    setSubCoordinatesExtremum(klineStock.getMaxDmi(), "0");//设置极大值和极小值
                    break;
                case WR_TYPE:
                    // WR is always drawn on a fixed 0 to 100 scale, whatever the data.
                    setSubChartScale(
                            new String[]{"100", "50", "0"},//左标尺 WR值
                            new String[]{"", "", ""},//右标尺
                            new String[]{"", ""},//下方标尺
                            new Float[]{}
                    );
                    setSubCoordinatesExtremum("100", "0");//设置极大值和极小值
                    break;
                case OBV_TYPE:
                    klineStock = (KLineBean) bean;
                    setSubChartScale(
                            new String[]{NumberUtils.formatToChinese(Double.valueOf(klineStock.getMaxObv()),2,true), "0"},//左标尺 OBV值
                            new String[]{"", ""},//右标尺
                            new String[]{"", ""},//下方标尺
                            new Float[]{}
                    );
                    setSubCoordinatesExtremum(klineStock.getMaxObv(), "0");//设置极大值和极小值
                    break;
                case RSI_TYPE:
                    klineStock = (KLineBean) bean;
                    setSubChartScale(
                            new String[]{klineStock.getMaxRsi(), klineStock.getMinRsi()},//左标尺 RSI值
                            new String[]{"", ""},//右标尺
                            new String[]{"", ""},//下方标尺
                            new Float[]{}
                    );
                    setSubCoordinatesExtremum(klineStock.getMaxRsi(), klineStock.getMinRsi());//设置极大值和极小值
                    break;
                case BOLL_TYPE:
                    klineStock = (KLineBean) bean;
                    setSubChartScale(
                            new String[]{klineStock.getMaxBoll(), NumberUtils.format((Float.valueOf(klineStock.getMaxBoll()) + Float.valueOf(klineStock.getMinBoll())) / 2,2,true) , klineStock.getMinBoll()},//左标尺 BOLL最值
                            new String[]{"", "", ""},//右标尺
                            new String[]{"", ""},//下方标尺
                            new Float[]{}
                    );
                    setSubCoordinatesExtremum(klineStock.getMaxBoll(), klineStock.getMinBoll());//设置极大值和极小值
                    break;
            }

            // The volume chart is updated every time, whichever indicator is in the sub chart.
            setInterViewVolumeCoordinatesValues((KLineBean) bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Read by the zoom gesture callback and onTouchEvent2; when false, pinch gestures are ignored.
     */
    public void setSupportZoom(boolean supportZoom) {
        isSupportZoom = supportZoom;
    }

    /**
     * 计算坐标轴
     */
    public void calacCoordinatesValues(StockDetailChartBean bean) {
        // Boxed Float entries start null and are filled from the first in-window index. If the
        // window holds no valid index they stay null, and the sort below throws, which the catch
        // swallows.
        Float[] maArray = new Float[4];
        Float[] dMaArray = new Float[4];
        try {
            if (bean instanceof KLineBean) {
                float maxPrice = 0, minPrice = 0;
                float maxTurnover = 0;
                KLineBean kLineStock = (KLineBean) bean;
                List<CandleLine.CandleLineBean> candleBean = kLineStock.getCandleLineDataList();
                List<String> MA5 = kLineStock.getMa5DataList();
                List<String> MA10 = kLineStock.getMa10DataList();
                List<String> MA20 = kLineStock.getMa20DataList();
                // The fourth average line is read from getMa60DataList. The average lists are
                // indexed with the candle index, so each must be at least as long as the visible
                // part of the candle list.
                List<String> MA30 = kLineStock.getMa60DataList();
                for (int i = getDrawCandleIndex(); i < getDrawCandleIndex() + getCandleShowNums(); i++) {
                    if (i < 0 || i >= candleBean.size()) {
                        continue;
                    }
                    CandleLine.CandleLineBean bean1 = candleBean.get(i);


                    // The first visible candle seeds every running value, including a zero low or
                    // a zero average.
                    if (i == getDrawCandleIndex()) {
                        maxPrice = bean1.getHeightPrice();
                        maArray[0] = Float.valueOf(MA5.get(i));
                        maArray[1] = Float.valueOf(MA10.get(i));
                        maArray[2] = Float.valueOf(MA20.get(i));
                        maArray[3] = Float.valueOf(MA30.get(i));
                        minPrice = bean1.getLowPrice();
                        dMaArray[0] = Float.valueOf(MA5.get(i));
                        dMaArray[1] = Float.valueOf(MA10.get(i));
                        dMaArray[2] = Float.valueOf(MA20.get(i));
                        dMaArray[3] = Float.valueOf(MA30.get(i));
                        maxTurnover = bean1.getTurnover();
                    } else {
                        if (bean1.getHeightPrice() > maxPrice) {
                            maxPrice = bean1.getHeightPrice();
                        }
                        maArray[0] = Float.valueOf(MA5.get(i)) > maArray[0] ? Float.valueOf(MA5.get(i)) : maArray[0];
                        maArray[1] = Float.valueOf(MA10.get(i)) > maArray[1] ? Float.valueOf(MA10.get(i)) : maArray[1];
                        maArray[2] = Float.valueOf(MA20.get(i)) > maArray[2] ? Float.valueOf(MA20.get(i)) : maArray[2];
                        maArray[3] = Float.valueOf(MA30.get(i)) > maArray[3] ? Float.valueOf(MA30.get(i)) : maArray[3];

                        // Lows of 0 or less are skipped. A minimum still at 0 is replaced by the
                        // next positive low: lows of 0, 9.8 and 9.5 give 9.5.
                        if (bean1.getLowPrice() > 0) {
                            if (minPrice == 0) {
                                minPrice = bean1.getLowPrice();
                            } else if (bean1.getLowPrice() < minPrice) {
                                minPrice = bean1.getLowPrice();
                            }
                        }
                        if (Float.valueOf(MA5.get(i)) > 0) {

                            // As with the low price, an average of 0 is treated as "no value yet",
                            // so the first positive average replaces it.
                            if (dMaArray[0] == 0) {
                                dMaArray[0] = Float.valueOf(MA5.get(i));
                            } else {
                                dMaArray[0] = Float.valueOf(MA5.get(i)) < dMaArray[0] ? Float.valueOf(MA5.get(i)) : dMaArray[0];
                            }

                        }
                        if (Float.valueOf(MA10.get(i)) > 0) {
                            if (dMaArray[1] == 0) {
                                dMaArray[1] = Float.valueOf(MA10.get(i));
                            } else {
                                dMaArray[1] = Float.valueOf(MA10.get(i)) < dMaArray[1] ? Float.valueOf(MA10.get(i)) : dMaArray[1];
                            }

                        }

                        if (Float.valueOf(MA20.get(i)) > 0) {
                            if (dMaArray[2] == 0) {
                                dMaArray[2] = Float.valueOf(MA20.get(i));
                            } else {
                                dMaArray[2] = Float.valueOf(MA20.get(i)) < dMaArray[2] ? Float.valueOf(MA20.get(i)) : dMaArray[2];
                            }

                        }

                        if (Float.valueOf(MA30.get(i)) > 0) {

                            if (dMaArray[3] == 0) {
                                dMaArray[3] = Float.valueOf(MA30.get(i));
                            } else {
                                dMaArray[3] = Float.valueOf(MA30.get(i)) < dMaArray[3] ? Float.valueOf(MA30.get(i)) : dMaArray[3];
                            }

                        }

                        maxTurnover = maxTurnover > bean1.getTurnover() ? maxTurnover : bean1.getTurnover();
                    }
                }
                // 这里取5，10,20,30日满日数据的最大、最小值。

                Arrays.sort(maArray);
                // 均线最大值高于K线时取均线
                maxPrice = maArray[3] > maxPrice ? maArray[3] : maxPrice;
                // After an ascending sort, the loop settles on the smallest positive average
                // minimum, if it is below the candle low. Zero entries are skipped.
                Arrays.sort(dMaArray);
                // 均线最小值低于K线时取均线
                for (int i = 0; i < 4; i++) {
                    if (dMaArray[i] > 0 && dMaArray[i] < minPrice) {
                        minPrice = dMaArray[i];
                    }
                }
                // 设置最大、最小值
                String[] prices = new String[2];
                // Rounds the range to the stock type's precision and widens a range that is too
                // narrow.
                getMaxMinPrice(maxPrice, minPrice, prices, kLineStock.getType());
                kLineStock.setYMaxPrice(prices[0]);
                kLineStock.setYMinPrice(prices[1]);
                kLineStock.setYMaxTurnover(maxTurnover + "");

                // All three charts get the same start index and count, so the cross line picks the
                // same candle in each.
                mainView.setDrawIndex(getDrawCandleIndex());
                subView.setDrawIndex(getDrawCandleIndex());
                interView.setDrawIndex(getDrawCandleIndex());

                mainView.setCrossLineShowNums(getCandleShowNums());
                subView.setCrossLineShowNums(getCandleShowNums());
                interView.setCrossLineShowNums(getCandleShowNums());

                float maxMulVolume;
                float minMulVolume;
                float[] mul_sort;
                float[] mul_min_sort;
                float ratio;
                // Each branch copies the visible window of the indicator arrays with copyOfRange.
                // A window running past the array end is padded with nulls, which sortArray turns
                // into 0. A start index past the end throws, which the outer catch handles.
                switch (mSubViewIndexType) {
                    case VOLUM_TYPE:
                        break;
                    case KDJ_TYPE:
                        if (kLineStock.getK() == null || kLineStock.getD() == null || kLineStock.getJ() == null) {
                            break;
                        }
                        mul_sort = new float[3];
                        mul_min_sort = new float[3];
                        // Each sorted copy gives its series' minimum at index 0 and maximum at the
                        // last index.
                        float[] kd =  sortArray(Arrays.copyOfRange(kLineStock.getK(), getDrawCandleIndex(), getDrawCandleIndex() + getCandleShowNums()));
                        float[] dd = sortArray(Arrays.copyOfRange(kLineStock.getD(), getDrawCandleIndex(), getDrawCandleIndex() + getCandleShowNums()));
                        float[] jd = sortArray(Arrays.copyOfRange(kLineStock.getJ(), getDrawCandleIndex(), getDrawCandleIndex() + getCandleShowNums()));
                        mul_sort[0] = kd[kd.length - 1];
                        mul_sort[1] = dd[dd.length - 1];
                        mul_sort[2] = jd[jd.length - 1];
                        mul_min_sort[0] = kd[0];
                        mul_min_sort[1] = dd[0];
                        mul_min_sort[2] = jd[0];
                        Arrays.sort(mul_sort);
                        Arrays.sort(mul_min_sort);
                        maxMulVolume = mul_sort[2];
                        minMulVolume = mul_min_sort[0];
                        // The maximum grows by 5 percent of itself and the minimum shrinks by 5
                        // percent of its absolute value: 100 and -10 become 105 and -10.5 before
                        // formatting.
                        ratio = CHART_VER_SAPCE * maxMulVolume;
                        kLineStock.setMaxkdj(NumberUtils.format(maxMulVolume + ratio, 2, true));
                        kLineStock.setMinkdj(NumberUtils.format((minMulVolume - CHART_VER_SAPCE * Math.abs(minMulVolume)), 2, true));
                        break;
                    case MACD_TYPE:
                        if (kLineStock.getDIF() == null || kLineStock.getEMA() == null || kLineStock.getMACD() == null) {
                            break;
                        }
                        mul_sort = new float[3];
                        float[] dif = sortArray(Arrays.copyOfRange(kLineStock.getDIF(), getDrawCandleIndex(), getDrawCandleIndex() + getCandleShowNums()));
                        float[] ema = sortArray(Arrays.copyOfRange(kLineStock.getEMA(), getDrawCandleIndex(), getDrawCandleIndex() + getCandleShowNums()));
                        float[] macd = sortArray(Arrays.copyOfRange(kLineStock.getMACD(), getDrawCandleIndex(), getDrawCandleIndex() + getCandleShowNums()));
                        // Each series contributes its largest absolute value. For example, DIF
                        // from -0.8 to 0.5 gives 0.8 and MACD from -1.2 to 0.3 gives 1.2, so the
                        // maximum is 1.2 and the stored bound is 1.26.
                        mul_sort[0] = Math.abs(dif[dif.length - 1]) > Math.abs(dif[0]) ? Math.abs(dif[dif.length - 1]) : Math.abs(dif[0]);
                        mul_sort[1] = Math.abs(ema[ema.length - 1]) > Math.abs(ema[0]) ? Math.abs(ema[ema.length - 1]) : Math.abs(ema[0]);
                        mul_sort[2] = Math.abs(Math.abs(macd[macd.length - 1]) > Math.abs(macd[0]) ? macd[macd.length - 1] : macd[0]);

                        Arrays.sort(mul_sort);
                        maxMulVolume = mul_sort[2];
                        ratio = CHART_VER_SAPCE * maxMulVolume;
                        kLineStock.setMaxMacd(NumberUtils.format(maxMulVolume + ratio, 2, true));
                        break;
                    case DMI_TYPE:
                        if (kLineStock.getPdi() == null || kLineStock.getMdi() == null || kLineStock.getAdx() == null || kLineStock.getAdxr() == null) {
                            break;
                        }
                        mul_sort = new float[4];
                        // Only the four series maximums are compared; the DMI floor is fixed at 0
                        // by setCoordinatesValues.
                        float[] pdi = sortArray(Arrays.copyOfRange(kLineStock.getPdi(), getDrawCandleIndex(), getDrawCandleIndex() + getCandleShowNums()));
                        float[] mdi = sortArray(Arrays.copyOfRange(kLineStock.getMdi(), getDrawCandleIndex(), getDrawCandleIndex() + getCandleShowNums()));
                        float[] adx =  sortArray(Arrays.copyOfRange(kLineStock.getAdx(), getDrawCandleIndex(), getDrawCandleIndex() + getCandleShowNums()));
                        float[] adxr = sortArray(Arrays.copyOfRange(kLineStock.getAdxr(), getDrawCandleIndex(), getDrawCandleIndex() + getCandleShowNums()));
                        mul_sort[0] = pdi[pdi.length - 1];
                        mul_sort[1] = mdi[mdi.length - 1];
                        mul_sort[2] = adx[adx.length - 1];
                        mul_sort[3] = adxr[adxr.length - 1];
                        Arrays.sort(mul_sort);
                        maxMulVolume = mul_sort[3];
                        ratio = CHART_VER_SAPCE * maxMulVolume;
                        kLineStock.setMaxDmi(NumberUtils.format(maxMulVolume + ratio, 2, true));
                        break;
                    case WR_TYPE:
                        break;
                    case OBV_TYPE:
                        if(kLineStock.getObv()!=null) {
                            // The OBV bound is the largest visible value plus 5 percent; values
                            // that do not parse count as 0.
                            float[] obv = sortArray(Arrays.copyOfRange(kLineStock.getObv(), getDrawCandleIndex(), getDrawCandleIndex() + getCandleShowNums()));
                            kLineStock.setMaxObv(obv[obv.length - 1] + obv[obv.length - 1] * CHART_VER_SAPCE + "");
                        }
                        break;
                    case RSI_TYPE:
                        // RSI always uses a fixed range of 0 to 100.
                        kLineStock.setMaxRsi("100");
                        kLineStock.setMinRsi("0");
                        break;
                    case BOLL_TYPE:
                        if (kLineStock.getUp() == null || kLineStock.getMiddle() == null || kLineStock.getDown() == null) {
                            break;
                        }
                        mul_sort = new float[3];
                        mul_min_sort = new float[3];
                        // Here the window end is clipped to the array length, so no padding zeros
                        // enter the band range.
                        float[] up = sortArray(Arrays.copyOfRange(kLineStock.getUp(), getDrawCandleIndex(), Math.min(getDrawCandleIndex() + getCandleShowNums(), kLineStock.getUp().length)));
                        float[] middle = sortArray(Arrays.copyOfRange(kLineStock.getMiddle(), getDrawCandleIndex(), Math.min(getDrawCandleIndex() + getCandleShowNums(), kLineStock.getMiddle().length)));
                        float[] down = sortArray(Arrays.copyOfRange(kLineStock.getDown(), getDrawCandleIndex(), Math.min(getDrawCandleIndex() + getCandleShowNums(), kLineStock.getDown().length)));

                        mul_sort[0] = up[up.length - 1];
                        mul_sort[1] = middle[middle.length - 1];
                        mul_sort[2] = down[down.length - 1];

                        mul_min_sort[0] = up[0];
                        mul_min_sort[1] = middle[0];
                        mul_min_sort[2] = down[0];

                        Arrays.sort(mul_sort);
                        Arrays.sort(mul_min_sort);
                        //对比同kline，取最大值和最小值
                        maxMulVolume = mul_sort[2];
                        // The band range is merged with the candle range from the loop above
                        // (before rounding), then widened by 5 percent. For example, prices from
                        // 10 to 12 and bands from 9.5 to 12.4 give 13.02 and 9.025 before
                        // formatting.
                        maxPrice = maxPrice >maxMulVolume ? maxPrice:maxMulVolume;

                        minMulVolume = mul_min_sort[0];
                        minPrice = minPrice > minMulVolume ? minMulVolume : minPrice ;
                        //同kline
                        ratio = CHART_VER_SAPCE * minPrice;
                        kLineStock.setMaxBoll(NumberUtils.format(maxPrice + maxPrice * CHART_VER_SAPCE, 2, true));
                        kLineStock.setMinBoll(NumberUtils.format(minPrice - ratio, 2, true));
                        break;
                }

            } else if (bean instanceof TimeSharingBean) {
                TimeSharingBean timeSharingBean = (TimeSharingBean) bean;
                float maxPrice = 0, minPrice = 0;
                float maxTurnover = 0;
                List<String> shareBeen = timeSharingBean.getPrices();
                // Time-share data is scanned in full, not by window. The turnover list is read
                // with the same index, so it must be at least as long as the price list.
                for (int i = 0; i < shareBeen.size(); i++) {

                    if (i == 0) {
                        maxPrice = Float.valueOf(shareBeen.get(i));
                        minPrice = Float.valueOf(shareBeen.get(i));
                        maxTurnover = Float.valueOf(timeSharingBean.getTurnovers().get(i).getTurnover());
                    } else {
                        if (Float.valueOf(shareBeen.get(i)) > maxPrice) {
                            maxPrice = Float.valueOf(shareBeen.get(i));
                        }

                        // A later price replaces the minimum only when it is positive and below
                        // it, so a first price of 0 keeps the minimum at 0.
                        if (Float.valueOf(shareBeen.get(i)) < minPrice && Float.valueOf(shareBeen.get(i)) > 0) {
                            minPrice = Float.valueOf(shareBeen.get(i));
                        }

                        maxTurnover = maxTurnover > Float.valueOf(timeSharingBean.getTurnovers().get(i).getTurnover()) ? maxTurnover : Float.valueOf(timeSharingBean.getTurnovers().get(i).getTurnover());
                    }

                }

                timeSharingBean.setYMaxPrice(maxPrice + "");
                timeSharingBean.setYMinPrice(minPrice + "");
                timeSharingBean.setYMaxTurnover(maxTurnover + "");

                // Time-share charts always draw the sub chart from index 0.
                subView.setDrawIndex(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 设置显示的最大，最小值
     */
    private void getMaxMinPrice(double maxPrice, double minPrice, String[] prices, int type) {
        double dx;
        maxPrice =Double.valueOf(NumberUtils.format(maxPrice,type));
        minPrice =Double.valueOf(NumberUtils.format(minPrice,type));
        //根据keepNumb最小量化处理
        double a = 1/Math.pow(10,KLineBean.getKeepNum(type));

        if (((maxPrice - minPrice) / 4) < a) {
            dx = Double.valueOf(NumberUtils.formatStockPrice((maxPrice + minPrice) / 2,type,false));
            prices[0] = dx + (2*a) + "";
            prices[1] = dx - (2*a) + "";
        } else {
            prices[0] = maxPrice  + "";
            prices[1] = minPrice + "";
        }

    }

    /**
     * Called with mainView as the view on a short tap; null means taps are ignored.
     */
    private OnClickListener onClickChartListener;

    public void setClickChartListener(OnClickListener onClickChartListener) {
        this.onClickChartListener = onClickChartListener;
    }

    private void performClickChart() {
        if (onClickChartListener != null)
            onClickChartListener.onClick(mainView);
    }

    /**
     * supportGestureOperate is a field initializer and is already set when init calls this, so the
     * handler gets a live listener.
     */
    private void initDetector(Context context, AttributeSet attrs) {
        mGestureDetectHandler = new GestureDetectHandler(this, supportGestureOperate);
        mGestureDetectHandler.setDelayedCancelTimeoutAfterLongPress(2000);
    }

    private SharedPreferences mSettingPreferences;

    /**
     * 设置绘制起始位置
     */
    public void setDrawCandleIndex(int index) {
        kLineElement.setDrawCandleIndex(index);
        MA5.setDrawPointIndex(index);
        MA10.setDrawPointIndex(index);
        MA20.setDrawPointIndex(index);
        MA30.setDrawPointIndex(index);
        turnoverLineElement.setDrawHistogramIndex(index);
        interTurnoverLineElement.setDrawHistogramIndex(index);
    }

    /**
     * Hides every indicator title except the volume title, and dismisses the loading popup.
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

    /**
     * Centres the popup on mainView's window and then shifts it left by half of mainView's width.
     * mainView must be attached to a window for PopupWindow to show.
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
     * string转float并排序
     */
    private float[] sortArray(String[] maArray) {
        float[] ma1 = new float[maArray.length];
        for (int i = 0; i < maArray.length; i++) {
            try {
                ma1[i] = Float.valueOf(maArray[i]);
            } catch (Exception e) {
                ma1[i] = 0;
            }

        }
        Arrays.sort(ma1);
        return ma1;
    }

    public enum ChartType {
        AB_ONE_DAY(241),//A股分时
        GGT_ONE_DAY(330),//港股分时
        FF_ONE_DAY(270),
        FF_ONE_DAY2(255),
        FF_ONE_DAY3(405),
        FF_ONE_DAY4(495),
        FF_ONE_DAY5(585),
        FF_ONE_DAY6(375),
        FIVE_DAY(300),
        VERTICAL_K_DAY(60),
        VERTICAL_K_WEEK(60),
        VERTICAL_K_MONTH(60),
        LANDSPACE_K_DAY(100),
        LANDSPACE_K_WEEK(100),
        LANDSPACE_K_MONTH(100);

        private int pointNum;

        ChartType(int pointNum) {
            this.pointNum = pointNum;
        }

        public int getPointNum() {
            return pointNum;
        }

        /**
         * True only for the three portrait K-line types.
         */
        public boolean isVertical() {
            return this == VERTICAL_K_DAY || this == VERTICAL_K_WEEK || this == VERTICAL_K_MONTH;
        }
    }

    public ChartType getChartType() {
        return chartType;
    }

    public int getmType() {
        return mType;
    }

    /**
     * Read only by onTouchEvent2; when false, that method falls back to LinearLayout's default
     * handling.
     */
    public boolean isSupportTouchEvent() {
        return isSupportTouchEvent;
    }

    public void setSupportTouchEvent(boolean supportTouchEvent) {
        isSupportTouchEvent = supportTouchEvent;
    }

    private boolean isSupportTouchEvent = true;

    /**
     * Timestamps used by onTouchEvent2 to tell a tap (under 500 ms) from a long press.
     */
    long curTime;
    long downTime;

    /**
     * 设置是否双缓冲
     *
     * @param isDoubleBuffer 是否开启
     */
    public void setIsDoubleBuffer(boolean isDoubleBuffer) {
        mainView.setIsDoubleBuffer(isDoubleBuffer);
        subView.setIsDoubleBuffer(isDoubleBuffer);
        interView.setIsDoubleBuffer(isDoubleBuffer);
    }

    /**
     * 销毁
     */
    public void destroy() {

        mainView.destoryBufferPaintCanvas();
        subView.destoryBufferPaintCanvas();
        interView.destoryBufferPaintCanvas();
    }

    /**
     * 重置默认显示数据量
     */
    public void resetVerticalDrawIndexCount() {
        lastIndex = 60;
        kLineElement.setShowCandleNums(60);
    }


    /**
     * 重置默认显示数据量
     */
    public void resetHorDrawIndexCount() {
        lastIndex = 100;
        kLineElement.setShowCandleNums(100);
    }

    /**
     * Shows the post-market volume of the newest entry. Any failure, such as a null bean or list,
     * falls back to clearing the text.
     */
    public void setSubViewLastPh(KLineBean stockBean, int mType) {
        try {
            setSubViewPanhou(stockBean, stockBean.getPhVolume().size() - 1, mType);
        } catch (Exception e) {
            setSubViewPanhou(null, 0, 0);
        }
    }

    /**
     * Sets the post-market volume text only when interView is in volume mode (type 3) and the
     * value at index parses to more than 0. Otherwise the text is cleared. The unit string depends
     * on StockTypeHelper.isGGTStock.
     */
    public void setSubViewPanhou(KLineBean stockBean, int index, int mType) {
        if (stockBean == null || interView.getViewContainer().getChartShowType() != 3) {
            volumeNum.setPanhouVolumeStr(null);
        } else {
            String volumUnit = StockTypeHelper.isGGTStock(mType) ? "股" : "手";
            float num = 0;
            try {
                num = Float.valueOf(stockBean.getPhVolume().get(index));
            }catch (Exception e){
            }
            if (num > 0) {
                volumeNum.setPanhouVolumeStr(NumberUtils.formatToChineseCount(num) + volumUnit);
            } else {
                volumeNum.setPanhouVolumeStr(null);
            }
        }
    }

    /**
     * Writes the values at index into the volume text and the current indicator's title row. The
     * branch follows the sub chart's show type, not mSubViewIndexType. index must be valid for
     * that indicator's arrays. Nothing is written for a title row that was never inflated. The
     * mType parameter, not the field, chooses the format.
     */
    public void updateTechIndicatrixTitleInfo(KLineBean stockBean, int index, int mType) {
        if(stockBean==null){
            return;
        }
        String volumUnit = StockTypeHelper.isGGTStock(mType) ? "股" : "手";
        // The volume text on interView is updated only while that chart is in volume mode.
        if(interView.getViewContainer().getChartShowType() == 3)
        {
            volumeNum.setVolumeStr(NumberUtils.formatToChineseCount(stockBean.getTurnovers().get(index).getTurnover())+volumUnit);
            // The post-market volume is added only when enabled through setDrawCJLAndPHL; a
            // non-positive or unparseable value clears it.
            if( isDrawCJLAndPHL())
            {
                float num = 0;
                try {
                    num = Float.valueOf(stockBean.getPhVolume().get(index));
                }catch (Exception e){
                }

                if (num > 0) {
                    volumeNum.setPanhouVolumeStr(NumberUtils.formatToChineseCount(num) + volumUnit);
                } else {
                    volumeNum.setPanhouVolumeStr(null);
                }
            }

        }
        // The case numbers are the indicator constants: 3 volume, 4 KDJ, 5 MACD, 6 DMI, 7 WR, 8
        // OBV, 9 BOLL, 10 RSI.
        switch (subView.getViewContainer().getChartShowType()) {
            case 3:
                if (getTurnoverTitleView() != null) {//成交量
                    // TextViews are looked up once per title row and cached. The rows are inflated
                    // only once, so the cache stays valid.
                    if (mVolumTitleView == null) {
                        mVolumTitleView = getTurnoverTitleView();
                        klTVVolumValue = (TextView) mVolumTitleView.findViewById(R.id.vol);

                    }
                    klTVVolumValue.setText(NumberUtils.formatToChineseCount(stockBean.getTurnovers().get(index).getTurnover())+volumUnit);
                }
                break;
            case 4:
                if (getKDJTitleView() != null) {//KDJ
                    if (mKDJTitleView == null) {
                        mKDJTitleView = getKDJTitleView();
                        klTVk = (TextView) mKDJTitleView.findViewById(R.id.k);
                        klTVd = (TextView) mKDJTitleView.findViewById(R.id.d);
                        klTVj = (TextView) mKDJTitleView.findViewById(R.id.j);
                    }
                    klTVk.setText(NumberUtils.format(stockBean.getK()[index],mType));
                    klTVd.setText(NumberUtils.format(stockBean.getD()[index],mType));
                    klTVj.setText(NumberUtils.format(stockBean.getJ()[index],mType));
                }
                break;
            case 5:
                if (getMacdTitleView() != null) {//MACD
                    if (mMACDTitleView == null) {
                        mMACDTitleView = getMacdTitleView();
                        klTVmacd = (TextView) mMACDTitleView.findViewById(R.id.macd);
                        klTVdif = (TextView) mMACDTitleView.findViewById(R.id.dif);
                        klTVdea = (TextView) mMACDTitleView.findViewById(R.id.dea);

                    }
                    klTVmacd.setText(NumberUtils.format(stockBean.getMACD()[index],mType));
                    klTVdif.setText(NumberUtils.format(stockBean.getDIF()[index],mType));
                    klTVdea.setText(NumberUtils.format(stockBean.getEMA()[index],mType));
                }
                break;
            case 6:
                if (getDmiTitleView() != null) {//DMI
                    if (mDMITitleView == null) {
                        mDMITitleView = getDmiTitleView();
                        klTVpdi = (TextView) mDMITitleView.findViewById(R.id.pdi);
                        klTVmdi = (TextView) mDMITitleView.findViewById(R.id.mdi);
                        klTVadx = (TextView) mDMITitleView.findViewById(R.id.adx);
                        klTVadxr = (TextView) mDMITitleView.findViewById(R.id.adxr);

                    }
                    klTVpdi.setText(NumberUtils.format(stockBean.getPdi()[index],mType));
                    klTVmdi.setText(NumberUtils.format(stockBean.getMdi()[index],mType));
                    klTVadx.setText(NumberUtils.format(stockBean.getAdx()[index],mType));
                    klTVadxr.setText(NumberUtils.format(stockBean.getAdxr()[index],mType));
                }
                break;
            case 7:
                if (getWrTitleView() != null) {//WR
                    if (mWRTitleView == null) {
                        mWRTitleView = getWrTitleView();
                        klTVwr = (TextView) mWRTitleView.findViewById(R.id.wr);

                    }
                    klTVwr.setText(NumberUtils.format(stockBean.getWr()[index],mType));
                }
                break;
            case 8:
                if (getObvTitleView() != null) {//OBV
                    if (mOBVTitleView == null) {
                        mOBVTitleView = getObvTitleView();
                        klTVobv = (TextView) mOBVTitleView.findViewById(R.id.obv);
                    }
                    // OBV is formatted as a short large-number label rather than with the stock's
                    // price precision.
                    klTVobv.setText(NumberUtils.formatToChinese(stockBean.getObv()[index]+"", 2,true));
                }
                break;
            case 9:
                if (getBollTitleView() != null) {//BOLL
                    if (mBOLLTitleView == null) {
                        mBOLLTitleView =  getBollTitleView();
                        klTVUp = (TextView) mBOLLTitleView.findViewById(R.id.up);
                        klTVMiddle = (TextView) mBOLLTitleView.findViewById(R.id.middle);
                        klTVDown = (TextView) mBOLLTitleView.findViewById(R.id.down);
                    }
                    klTVUp.setText(NumberUtils.format(stockBean.getUp()[index],mType));
                    klTVMiddle.setText(NumberUtils.format(stockBean.getMiddle()[index],mType));
                    klTVDown.setText(NumberUtils.format(stockBean.getDown()[index],mType));
                }
                break;
            case 10:
                if (getRsiTitleView() != null) {//RSI
                    if (mRSITitleView == null) {
                        mRSITitleView = getRsiTitleView();
                        klTVrsi6 = (TextView) mRSITitleView.findViewById(R.id.rsi6);
                        klTVrsi12 = (TextView) mRSITitleView.findViewById(R.id.rsi12);
                        klTVrsi24 = (TextView) mRSITitleView.findViewById(R.id.rsi24);

                    }
                    klTVrsi6.setText(NumberUtils.format(stockBean.getRsi6()[index],mType));
                    klTVrsi12.setText(NumberUtils.format(stockBean.getRsi12()[index],mType));
                    klTVrsi24.setText(NumberUtils.format(stockBean.getRsi24()[index],mType));
                }
                break;
        }
    }

    /**
     * Fans each gesture out to the three charts in the same order, so panning, long-press cross
     * lines and release stay in step. Zoom is forwarded only while isSupportZoom is true. A tap
     * goes to the click listener, and a redraw request repaints all three charts.
     */
    private GestureDetectHandler.GestureOperateListener supportGestureOperate = new GestureDetectHandler.SimpleGestureOperateListener()
    {

        @Override
        public void onUpOrCancel()
        {
            mainView.onUpOrCancel();
            subView.onUpOrCancel();
            interView.onUpOrCancel();
        }

        @Override
        public void onZoom(ScaleGestureDetector detector)
        {
            if (isSupportZoom)
            {
                mainView.onZoom(detector);
                subView.onZoom(detector);
                interView.onZoom(detector);
            }
        }

        @Override
        public void onMove(MotionEvent start, MotionEvent moveTo, float distanceX, float distanceY)
        {
            mainView.onMove(start, moveTo, distanceX, distanceY);
            subView.onMove(start, moveTo, distanceX, distanceY);
            interView.onMove(start, moveTo, distanceX, distanceY);
        }

        @Override
        public void onMoveAfterLongPress(MotionEvent motionEvent)
        {
            mainView.onMoveAfterLongPress(motionEvent);
            subView.onMoveAfterLongPress(motionEvent);
            interView.onMoveAfterLongPress(motionEvent);
        }

        @Override
        public void onLongPress(MotionEvent e)
        {
            mainView.onLongPress(e);
            subView.onLongPress(e);
            interView.onLongPress(e);
        }

        @Override
        public void onClick(MotionEvent e)
        {
            performClickChart();
        }

        @Override
        public void postInvalidate()
        {
            invalidateAllView();
        }
    };

    /**
     * invalidate must run on the UI thread, while invalidateAllView uses postInvalidate, which can
     * be called from any thread.
     */
    private void invalidateSubView() {
        subView.invalidate();
    }

    public void invalidateAllView() {
        mainView.postInvalidate();
        subView.postInvalidate();
        interView.postInvalidate();
    }

    public void invalidateMainView() {
        mainView.invalidate();
    }

    public QuotationChartView getSubView() {
        return subView;
    }

    /**
     * Replaces only the field reference; the chart already added as child 3 stays in the layout.
     */
    public void setSubView(QuotationChartView subView) {
        this.subView = subView;
    }

    private boolean isSupportZoom = true;

    public int getmSubViewIndexType() {
        return mSubViewIndexType;
    }

    /**
     * Changes which indicator branch the range, scale and touch code follow, without re-attaching
     * any children.
     */
    public void setmSubViewIndexType(int mSubViewIndexType) {
        this.mSubViewIndexType = mSubViewIndexType;
    }

    private LongClickRunnable longClickRunnable = new LongClickRunnable();

    /**
     * Posted 500 ms after a down in onTouchEvent2. It turns on cross-line mode and replays the
     * stored down event, whose action was changed to MOVE, through onTouchEvent.
     */
    private class LongClickRunnable implements Runnable {
        @Override
        public void run() {
            Log.d("touch_test","longclick");
            isShowCrossLine = true;
            onTouchEvent(downEvent);
        }
    }

    /**
     * All live touch handling goes through the gesture handler; onTouchEvent2 is only reached when
     * called directly.
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent)
    {
        return mGestureDetectHandler.onTouchEvent(motionEvent);
    }

    @Override
    public boolean isCrosslineShowing() {
        return mainView.isCrosslineShowing();
    }

    /**
     * Passes the request to mainView to stop showing its cross line.
     */
    public void setCrosslineUnShow() {
        if (mainView != null){
            mainView.setCrosslineShowing();
        }
    }

    /**
     * Touch state machine. A press under 500 ms is a tap. Holding 500 ms without moving turns on
     * the cross line. A horizontal move over 10 dp, or two fingers, within the first 500 ms pans
     * or zooms the candles.
     */
    @Deprecated
    public boolean onTouchEvent2(MotionEvent event) {
        if (event == null) {
            return false;
        }
        if (!isSupportTouchEvent) {
            return super.onTouchEvent(event);
        }

        // Masking drops the pointer index bits, so secondary-finger actions reach the POINTER_DOWN
        // and POINTER_UP cases.
        int action = event.getAction() & MotionEvent.ACTION_MASK;

        switch (action) {
            case MotionEvent.ACTION_DOWN://点击事件
                Log.d("touch_test","down");
                isScale = false;
                isShowCrossLine = false;
                // Asks parents not to intercept, so a scroll container does not take the gesture
                // while the long-press timer runs.
                longClickHandler.postDelayed(longClickRunnable,500);
                this.requestDisallowInterceptTouchEvent(true);
                downTime = System.currentTimeMillis();
                touch(event);
                downX = event.getX();
                downY = event.getY();
                downEvent = event;
                // Changing the stored event to MOVE makes the long-press replay behave like a drag
                // at the press point.
                downEvent.setAction(MotionEvent.ACTION_MOVE);
                break;
            case MotionEvent.ACTION_UP://松开事件
                Log.d("touch_test","up");

                isScale = false;
                this.requestDisallowInterceptTouchEvent(false);
                curTime = System.currentTimeMillis();
                // A release under 500 ms after the down counts as a tap. A longer hold without the
                // cross line finishes the pan on the candles.
                if ((curTime - downTime) < 500) {
                    // 短按
                    performClickChart();
                } else {
                    // 长按
                    if (!isShowCrossLine) {
                        touch(event);
                    }
                }
                isShowCrossLine = false;
                longClickHandler.removeCallbacks(longClickRunnable);

                // Each chart gets the release, so its cross line can update.
                mainView.crossLineMove(event);
                subView.crossLineMove(event);
                interView.crossLineMove(event);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                //多点触摸
                if (isSupportZoom) {
                    touch(event);

                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                isScale = false;
                //多点松开
                Log.d("touch_test","pointer_up");

                if (!isShowCrossLine)
                    touch(event);
                break;
            case MotionEvent.ACTION_MOVE:

                Log.d("touch_test","move");


                curTime = System.currentTimeMillis();
                // In cross-line mode, moves only drag the cross line and return early, so they
                // never pan the candles.
                if (isShowCrossLine) {

                    Log.d("touch_test","move draw crossline");
                    //长按了，显示十字线
                    invalidateAllView();

                    mainView.crossLineMove(event);
                    interView.crossLineMove(event);
                    subView.crossLineMove(event);

                    return true;
                }

                if (curTime - downTime < 500) {

                    // The first test uses 10 dp, the second 50 raw pixels on either axis. A large
                    // move that is not horizontal enough cancels the long press and lets a parent
                    // scroll.
                    if (Math.abs(event.getX() - downX) > ScreenUtil.dpToPx(mContext,10) || event.getPointerCount() == 2) {

                        longClickHandler.removeCallbacks(longClickRunnable);
                        // 水平方向移动超过一定像素或双指操作，不显示十字线
                        isScale = true;
                        touch(event);
                        Log.d("touch_test","move scale");
                    }else if(Math.abs(downX - event.getX()) > 50
                            || Math.abs(downY - event.getY()) > 50){
                        if(!isShowCrossLine)
                        {
                            longClickHandler.removeCallbacks(longClickRunnable);
                            this.requestDisallowInterceptTouchEvent(false);
                            Log.d("touch_test","move remove scroll");
                        }
                    }
                }

                break;
        }
        // Every handled action except the cross-line move above ends with a redraw of all three
        // charts.
        invalidateAllView();

        return true;
    }

    /**
     * Created with the looper of the thread that builds the view, so the long-press runnable runs
     * there.
     */
    private Handler longClickHandler = new Handler();

    private float downX = 0;
    private float downY = 0;


    /**
     * Passes the event to the candle-side elements only for K-line chart types; the one-day and
     * five-day types are excluded. The candles, cost line and average lines always get it, the sub
     * chart elements only for the current indicator, and the volume-chart histogram always.
     */
    private void touch(MotionEvent event) {
        // 分时、五日图不处理
        if (chartType != ChartType.AB_ONE_DAY && chartType != ChartType.FIVE_DAY && chartType != ChartType.GGT_ONE_DAY
                && chartType != ChartType.FF_ONE_DAY && chartType != ChartType.FF_ONE_DAY2 && chartType != ChartType.FF_ONE_DAY3
                && chartType != ChartType.FF_ONE_DAY4 && chartType != ChartType.FF_ONE_DAY5 && chartType != ChartType.FF_ONE_DAY6)
        {
            kLineElement.onTouchEvent(event);
            costLine.onTouchEvent(event);
            MA5.onTouchEvent(event);
            MA10.onTouchEvent(event);
            MA20.onTouchEvent(event);
            MA30.onTouchEvent(event);
            if (mSubViewIndexType == VOLUM_TYPE) {
                turnoverLineElement.onTouchEvent(event);
            }

            if (mSubViewIndexType == KDJ_TYPE) {
                k.onTouchEvent(event);
                d.onTouchEvent(event);
                j.onTouchEvent(event);
            }
            if (mSubViewIndexType == MACD_TYPE) {
                macdHistogram.onTouchEvent(event);
                dif.onTouchEvent(event);
                ema.onTouchEvent(event);
            }

            if (mSubViewIndexType == DMI_TYPE) {
                pdi.onTouchEvent(event);
                mdi.onTouchEvent(event);
                adx.onTouchEvent(event);
                adxr.onTouchEvent(event);
            }

            if (mSubViewIndexType == WR_TYPE) {
                wr.onTouchEvent(event);
            }

            if (mSubViewIndexType == OBV_TYPE) {
                obv.onTouchEvent(event);
            }

            if (mSubViewIndexType == RSI_TYPE) {
                rsi6.onTouchEvent(event);
                rsi12.onTouchEvent(event);
                rsi24.onTouchEvent(event);
            }

            if (mSubViewIndexType == BOLL_TYPE) {
                up.onTouchEvent(event);
                middle.onTouchEvent(event);
                down.onTouchEvent(event);
                boll.onTouchEvent(event);
            }

            interTurnoverLineElement.onTouchEvent(event);
        }

    }

    public  View getTurnoverTitleView(){
        return turnoverTitleView;
    }

    /**
     * These flags take effect on the next setChartType and are not written back to preferences;
     * issixty controls the MA30 element.
     */
    public boolean issixty() {
        return issixty;
    }

    public void setIssixty(boolean issixty) {
        this.issixty = issixty;
    }

    public boolean isten() {
        return isten;
    }

    public void setIsten(boolean isten) {
        this.isten = isten;
    }

    public boolean isfive() {
        return isfive;
    }

    public void setIsfive(boolean isfive) {
        this.isfive = isfive;
    }

    public boolean istwenty() {
        return istwenty;
    }

    public void setIstwenty(boolean istwenty) {
        this.istwenty = istwenty;
    }

    /**
     * Order used by the sub chart tap to cycle indicators: MACD, KDJ, BOLL, RSI, then back to
     * MACD.
     */
    private int[] supportSwitchIndicatrixArr = {MACD_TYPE, KDJ_TYPE, BOLL_TYPE, RSI_TYPE};

    /**
     * Told which indicator to show next when the sub chart is tapped; null means taps on the sub
     * chart do nothing.
     */
    SwitchTechIndicatrixListener switchTechIndicatrixListener = null;

    public void setSwitchTechIndicatrixListener(SwitchTechIndicatrixListener switchTechIndicatrixListener)
    {
        this.switchTechIndicatrixListener = switchTechIndicatrixListener;
    }

    public interface SwitchTechIndicatrixListener
    {
        /**
         * Gets one of the type constants; the receiver is expected to call the matching show*Chart
         * method.
         */
        void onSwitchTechIndicatrix(int targetType);
    }

    /**
     * Volume chart at child index 2, assigned in init before any method here uses it.
     */
    private QuotationChartView interView;

}
