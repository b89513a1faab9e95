/*
 * Shows one stock's intraday time-sharing chart from pushed line data, with a price header and,
 * for stock types other than 7, 15, 42 and GGT, two child fragments in side containers.
 * onCreateView reads the stock from the arguments, binds views, builds the chart service
 * parameters and loads the child fragments. Each onResume calls getChartData, which registers
 * linePush and sends a quote request whose callback subscribes to one-day lines for that stock.
 * Each push is parsed, stored by setChartData and drawn by setTodayPoint, which also refreshes the
 * header, while onPause unsubscribes and removes the push listener. Moving the chart's cross line
 * rewrites the header and posts CrossDataEvent on EventBus, and hiding it restores the newest
 * point.
 */
package com.obdatro.imaster.detail.vertical.fragments.chartfragments.l2;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obdatro.imaster.detail.event.CrossDataEndEvent;
import com.obdatro.imaster.detail.event.CrossDataEvent;
import com.obdatro.imaster.detail.vertical.quotation_chart.viewbeans.CrossLine;
import com.obdatro.imaster.detail.vertical.quotationchartviews.SimpleChartView;
import com.obdatro.imaster.event.KCBUpdateEvent;
import com.obdatro.imaster.event.StartOrReplaceSecMarketRootContainerEvent;
import com.obdatro.imaster.utils.ScreenUtils;
import com.drateto.core.QuoteItem;
import com.drateto.core.bean.log.ErrorInfo;
import com.drateto.core.listener.LinePush;
import com.drateto.core.network.NetworkManager;
import com.drateto.core.network.TCPManager;
import com.drateto.core.request.QuoteDetailRequest;
import com.drateto.core.response.ChartResponse;
import com.drateto.core.response.IResponseInfoCallback;
import com.drateto.core.response.QuoteResponse;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.activities.StockDetailsHorizontalFragmentActivity;
import com.jalvirex.android.quotation.fragments.BasicStockDetailFragment;
import com.jalvirex.android.quotation.fragments.chartfragments.StockChartFragment;
import com.jalvirex.android.quotation.fragments.chartfragments.l2.L2TabFragment;
import com.jalvirex.android.quotation.fragments.chartfragments.l2.TradeDetailFragment;
import com.jalvirex.android.quotation.fragments.chartfragments.l2.Utils;
import com.jalvirex.android.quotation.views.LoadingMoreListView;
import com.jalvirex.aqf.bean.KLineBean;
import com.jalvirex.aqf.bean.StockDetailChartBean;
import com.jalvirex.aqf.bean.ThemePlan;
import com.jalvirex.aqf.bean.TimeSharingBean;
import com.jalvirex.aqf.bean.parameter.HandicapDetailsParam;
import com.jalvirex.aqf.bean.parameter.StockDetailChartServiceParam;
import com.jalvirex.aqf.services.StockDetailChartServiceImpl;
import com.jalvirex.aqf.utils.NumberUtils;
import com.jalvirex.aqf.utils.PankouUtil;
import com.jalvirex.aqf.utils.QuotationConfigUtils;
import com.jalvirex.aqf.utils.StockTypeHelper;
import com.jalvirex.aqf.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Acts as its own click listener for the chart view and the landscape button; the
 * onEventMainThread handler below relies on the EventBus registration made in onCreateView.
 */
public class L2FenShiChartFragment extends BasicStockDetailFragment
        implements LoadingMoreListView.DynamicListViewListener,
                    View.OnClickListener,
                    AdapterView.OnItemClickListener {

    /**
     * Set by onFragmentPause and cleared by the next onFragmentResume, so initData reruns once
     * after each pause instead of on every resume.
     */
    private boolean needReload = false;

    public static String STANDARD_BEGIN_TIME = "15:00";

    public static String STANDARD_END_TIME = "15:30";

    /**
     * Timer key passed to stopTimer when an expanded stock's fragment pauses.
     */
    private static String TIMER_EXPAND = "timer_expand";

    /**
     * 上下拉刷新  当前页码
     */
    public int pages = 1;

    /**
     * 上下拉刷新  pageNumber
     */
    private static int PAGE_NUM = 16;

    /**
     * Filled by the quote callback in getChartData; linePush compares its id with each incoming
     * push, and until it is set every push is accepted.
     */
    private QuoteItem quoteItem;
    /**
     * 上下拉刷新  是否正在加载更多
     */
    private boolean LoadingMore = false;
    private LinearLayout mLoading = null;
    private LinearLayout mLoadingError = null;
    private ProgressBar mProgressBar = null;
    /**
     * Created in initObject and released in onDestroy; it computes the time-chart coordinates, and
     * its onResume/onStop follow onFragmentResume and onFragmentPause.
     */
    private StockDetailChartServiceImpl mServiceChart = null;
    /**
     * Filled by initData and handed to mServiceChart; the KCB event later raises its longitude
     * count to 6.
     */
    private StockDetailChartServiceParam mServiceParam = null;
    private SimpleChartView mSimpleChartView = null;
    /**
     * The 8 here is only a default: initObject replaces it with 4dp in portrait or 12dp in
     * landscape before any view padding is set.
     */
    private int mChatPadding = 8;
    private long lastInitDataTime;
    /**
     * Last bean stored by setChartData; the cross-line callback reads it when localtimeSharingBean
     * is null.
     */
    private StockDetailChartBean stockDetailChartBean;
    /**
     * The same object as stockDetailChartBean when that is a TimeSharingBean; drawing, the header
     * and the cross-line hide callback all read this field.
     */
    private TimeSharingBean timeSharingBean;
    /**
     * Preferred by the cross-line callback whenever it is non-null; setTodayPoint resets it to
     * null after each push is drawn.
     */
    private TimeSharingBean localtimeSharingBean = null;
    private String mName = "";
    private String mCode = "";
    private String mMarket = "";
    private String mType = "";
    private String mCha4SubType= "";
    /**
     * Built in onCreateView from code, market and type; the key for the quote request and for
     * unsubscribing in onPause.
     */
    private String stockId;
    private boolean isExpandStock = false;
    private boolean isDefaultIndex = false;
    /**
     * Stays -1 until initObject parses mType; initViews uses it to decide whether to load the
     * child fragments.
     */
    private int typeInt = -1;
    /**
     * 是否横屏显示
     */
    private boolean isLandScape = false;
    /**
     * Only passed along as the "color" extra when the horizontal activity opens; it stays 0 unless
     * setColor is called.
     */
    int color = 0;

    /**
     * 是否需要通知StockChartFragment预加载数据
     */
    private boolean isNeedPreLoad = true;
    private String mBackgroudColor;
    private TextView mAveragePriceView;
    private TextView mNowPriceView;
    /**
     * May be null because the portrait and landscape layouts differ, so setListeners checks it
     * before attaching the listener.
     */
    private ImageView imgHorizontalMarketChart;

    @Override
    public void onResume() {
        super.onResume();
        getChartData(true);
    }

    @Override
    public void onPause() {
        // Undoes getChartData: the one-day subscription for stockId is dropped and linePush is
        // removed, so no pushes reach the chart while paused.
        super.onPause();
        //取消订阅分时
        TCPManager.getInstance().unSubScribeLines(new String[] {stockId}, "ChartTypeOneDay");
        NetworkManager.getInstance().removeIPush(linePush);
    }

    protected int getLayoutResId() {
        // Chooses the portrait or horizontal layout from isLandScape, so onCreateView must read
        // that flag before inflating.
        int layoutResId;
        if (!isLandScape) {
            layoutResId = R.layout.stock_fm_l2_fenshi_chart_layout;
        } else {
            layoutResId = R.layout.stock_fm_l2_fenshi_chart_horizontal_layout;
        }
        return layoutResId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //获取股票基础信息
        Bundle arguments = getArguments();
        // getArguments() must return a non-null Bundle, so the fragment has to be created with
        // arguments, as newInstance does.
        mName = arguments.getString("stockName");
        mMarket = arguments.getString("stockMarket");
        mCode = arguments.getString("stockCode");
        mType = arguments.getString("stockType");
        mCha4SubType = arguments.getString("cha4SubType");
        // stockType must be a numeric string: Integer.valueOf throws NumberFormatException for
        // null or non-digit text, so arguments without it fail here.
        stockId = Utils.getStockId(mCode,mMarket,Integer.valueOf(mType));
        isExpandStock = arguments.getBoolean("stockExpand");
        isDefaultIndex = arguments.getBoolean("isDefaultIndex", false);
        mBackgroudColor = arguments.getString("backgroundColor");
        // Must be set before the inflate below, because getLayoutResId picks the layout from it.
        isLandScape = arguments.getBoolean("isLandscape");

        View view = inflater.inflate(getLayoutResId(), null);

        // Guarded because greenrobot EventBus throws when the same subscriber registers twice,
        // which would happen if the view is created again for this instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // 绑定控件
        findViews(view);

        // initObject has to come before initData, which writes into the mServiceParam it creates,
        // and before initViews, which uses the padding it computes.
        initObject();

        initData();

        // setListeners and initViews both use the views bound by findViews, so they follow it.
        setListeners();

        initViews();

        setTheme();

        isOnCreated = true;

        return view;
    }

    private void initObject() {
        typeInt = NumberUtils.getIntValue(mType);
        mServiceParam = new StockDetailChartServiceParam();
        // The service is told the chart is expanded when either the argument flag or the inherited
        // KCB check is true.
        mServiceChart = new StockDetailChartServiceImpl(this.mActivity, false, isExpandStock
                || isKcb());
        if (!isLandScape) {
            mChatPadding = (int) ScreenUtils.dpToPx(getContext(), 4.0F);
        } else {
            mChatPadding = (int) ScreenUtils.dpToPx(getContext(), 12.0F);
        }
    }

    @Override
    protected void findViews(View view) {
        mAveragePriceView = (TextView) view.findViewById(R.id.tv_average_price);
        mNowPriceView = (TextView) view.findViewById(R.id.tv_now_price);

        mSimpleChartView = (SimpleChartView) view.findViewById(R.id.fragment_fenshi_chartview);
        mSimpleChartView.setIsDoubleBuffer(false);
        mSimpleChartView.setSupportZoom(false);
        mLoading = (LinearLayout) view.findViewById(R.id.fragment_fenshi_chart_layout_loading);
        mLoadingError = (LinearLayout) view.findViewById(R.id.fragment_fenshi_chart_layout_loading_error);
        mProgressBar = (ProgressBar) view.findViewById(R.id.fragment_fenshi_progressbar);
        imgHorizontalMarketChart = (ImageView) view.findViewById(R.id.img_horizontal_market_chart);
        l2TabContainer = view.findViewById(R.id.fm_l2_fragment_container);
        tradeDetailContainer = view.findViewById(R.id.fm_l2_trade_detail_fragment_container);
        dataLayout = view.findViewById(R.id.data_layout);
    }

    @Override
    protected void setListeners() {
        mSimpleChartView.setOnClickListener(this);
        if(imgHorizontalMarketChart != null) {
            imgHorizontalMarketChart.setOnClickListener(this);
        }
        mSimpleChartView.setShowCrossLineCallBack(new CrossLine.CrossLineCallBack() {
            private int preIndex = -1;

            @Override
            public void crossLineShowCallBack(int position) {
                if (preIndex != position) {
                    if (localtimeSharingBean != null) {
                        setFenShiHeaderData(localtimeSharingBean, position);
                        sendCrossDataEvent(localtimeSharingBean, position);
                    } else if (stockDetailChartBean instanceof TimeSharingBean) {
                        TimeSharingBean timeBean = (TimeSharingBean) stockDetailChartBean;
                        if (timeBean != null) {
                            setFenShiHeaderData(timeBean, position);
                            sendCrossDataEvent(timeBean, position);
                            getSimpleChartView().updateTechIndicatrixTitleInfo(timeBean,
                                    position, NumberUtils.getIntValue(mType), false);
                        }
                    }
                }
            }

            @Override
            public void crossLineHideCallBack() {
                setFenShiHeaderData(timeSharingBean, timeSharingBean.getPrices().size() - 1);
                EventBus.getDefault().post(new CrossDataEndEvent());
                getSimpleChartView().updateTechIndicatrixTitleInfo(timeSharingBean,
                        timeSharingBean.getTurnovers().size() - 1,
                        NumberUtils.getIntValue(mType), false);
            }
        });
        // Only the default index reacts to this listener, posting an event that opens the same
        // stock in the secondary market root container; other stocks ignore it.
        mSimpleChartView.setClickChartListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isDefaultIndex) {
                    //上证指数点击分时图跳转日K
                    Bundle bundle = new Bundle();
                    bundle.putString("stockName", mName);
                    bundle.putString("stockMarket", mMarket);
                    bundle.putString("stockType", mType + "");
                    bundle.putString("stockCode", mCode);
                    EventBus.getDefault().post(new StartOrReplaceSecMarketRootContainerEvent(bundle));
                }
            }
        });
    }

    /**
     * 初始化图表请求参数
     */
    @Override
    protected void initData() {
        // Also called by onHiddenChanged and by onFragmentResume after a pause, so the parameters
        // are rebuilt from the current fields each time.
        lastInitDataTime = System.currentTimeMillis();
        isHaveShow = true;
        mServiceParam.setStockCode(mCode);
        mServiceParam.setStockMarket(mMarket);
        mServiceParam.setStockType(NumberUtils.getIntValue(mType));
        mServiceParam.setLatitudeNums(5);
        // Normal stocks get 5 longitude lines; expanded or KCB stocks get 6, matching what the KCB
        // event sets later.
        if (!isExpandStock && !isKcb()) {
            mServiceParam.setLongitudeNums(5);
        } else {
            mServiceParam.setLongitudeNums(6);
        }
        mServiceParam.setServiceType(0);
        mServiceChart.setType(NumberUtils.getIntValue(mType));
        mServiceChart.setDetailParam(mServiceParam);
    }

    @Override
    protected void initViews() {
        // Types 7, 15, 42 and GGT stocks get no child fragments: both containers are hidden and,
        // unless this is the default index, the chart is padded evenly on both sides.
        if(typeInt != 7 && typeInt != 15 && typeInt != 42 && !StockTypeHelper.isGGTStock(typeInt)) {
            // 五档fragment
            l2TabFragment = L2TabFragment.newInstance(getArguments(), 0);
            loadRootFragment(R.id.fm_l2_fragment_container, l2TabFragment);

            // 成交明细fragment
            tradeDetailFragment = TradeDetailFragment.newInstance(getArguments());
            loadRootFragment(R.id.fm_l2_trade_detail_fragment_container, tradeDetailFragment);
            // Links the two children so the tab fragment can reach the trade detail fragment.
            l2TabFragment.setTradeDetailFragment(tradeDetailFragment);
        } else {
            if(!isDefaultIndex){
                getSimpleChartView().setPadding(mChatPadding, 0, mChatPadding, 0);
            }
            l2TabContainer.setVisibility(View.GONE);
            tradeDetailContainer.setVisibility(View.GONE);
        }
    }

    /** 把分钟表示的时间放到date中做比较 */
    private Date getHMShortDate(String hMinuteTime) {
        if (hMinuteTime == null) {
            return null;
        }
        Date beginTime = null;
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        try {
            beginTime = sdf.parse(hMinuteTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return beginTime;
    }

    public void getChartData(boolean showLoading) {


        if(showLoading) {
            showLoading();
        }

        Log.e("level2-test", "getchardata");

        // 添加回调
        NetworkManager.getInstance().addIPush(linePush);

        // 请求报价
        new QuoteDetailRequest().send(stockId, new IResponseInfoCallback<QuoteResponse>() {

            @Override
            public void callback(QuoteResponse quoteResponse) {
                // Takes the first quote item, so the response is expected to hold at least one
                // item.
                quoteItem = quoteResponse.quoteItems.get(0); // 行情

                // 订阅分时
                TCPManager.getInstance().subScribeLines(quoteResponse.quoteItems.get(0), "ChartTypeOneDay");

                Log.e("level2-test", "subScribeLines");

            }

            @Override
            public void exception(ErrorInfo errorInfo) {
                // A failed quote request shows a toast with the error message and switches to the
                // error view, leaving the chart hidden.
                ToastUtils.Toast(getContext(), errorInfo.getMessage());
                showLoadingError();
            }
        });
    }

    /**
     * Receives one-day line pushes; each valid push is parsed and drawn.
     */
    LinePush linePush = new LinePush() {
        @Override
        public void pushLine(ChartResponse response, String marketCode, String stockId) {

            // A push for a different stock than the current quote item is unsubscribed and
            // dropped. Before the quote callback sets quoteItem, this check is skipped.
            if (quoteItem != null && !(quoteItem.id.equals(stockId))) {
                TCPManager.getInstance().unSubScribeLines(new String[]{stockId}, "ChartTypeOneDay");
                return;
            }

            // 解析分时数据
            TimeSharingBean timeSharingBean = Utils.parseToSidi(response, "ChartTypeOneDay", Integer.parseInt(mType));

            // Order matters: setChartData stores this.timeSharingBean, which setTodayPoint then
            // reads; if parsing gives null, setChartData returns early and setTodayPoint shows the
            // error view.
            setChartData(timeSharingBean);
            setTodayPoint(timeSharingBean);
        }
    };




    public void setChartData(Object stockDetailChartBean) {
        // Takes Object but casts to StockDetailChartBean, so any other type throws
        // ClassCastException. GGT stocks get GGT_ONE_DAY; all others get AB_ONE_EXPAND_DAY when
        // expanded or KCB, else AB_ONE_DAY, for type 3 and every other type alike.
        if (stockDetailChartBean == null) {
            return;
        }
        this.stockDetailChartBean = (StockDetailChartBean) stockDetailChartBean;
        if (mSimpleChartView != null) {
            mSimpleChartView.setmType(NumberUtils.getIntValue(mType));
            if(StockTypeHelper.isGGTStock(mType)){
                mSimpleChartView.setChartType(SimpleChartView.ChartType.GGT_ONE_DAY);
            }else if (NumberUtils.getIntValue(mType) == 3) {
                if(!isExpandStock && !isKcb()){
                    mSimpleChartView.setChartType(SimpleChartView.ChartType.AB_ONE_DAY);
                } else {
                    mSimpleChartView.setChartType(SimpleChartView.ChartType.AB_ONE_EXPAND_DAY);
                }
            } else {
                if(!isExpandStock && !isKcb()){
                    mSimpleChartView.setChartType(SimpleChartView.ChartType.AB_ONE_DAY);
                } else {
                    mSimpleChartView.setChartType(SimpleChartView.ChartType.AB_ONE_EXPAND_DAY);
                }
            }
        }
        if (this.stockDetailChartBean instanceof TimeSharingBean) {
            timeSharingBean = (TimeSharingBean) this.stockDetailChartBean;
        }
    }

    private void setTodayPoint(Object stockDetailChartBean) {
        // Feeds the chart, computes coordinates, redraws and puts the newest point in the header.
        // Both the argument and the stored bean must be non-null; otherwise the error view is
        // shown.
        if (stockDetailChartBean != null && this.timeSharingBean != null) {
            mSimpleChartView.setPriceData(this.timeSharingBean);
            calacCoordinates(this.timeSharingBean);
            showChartData();
            setFenShiHeaderData(this.timeSharingBean, this.timeSharingBean.getPrices().size() - 1);
        } else {
            showLoadingError();
        }
        // Cleared after every push so later cross-line moves read the freshly pushed bean.
        if (this.localtimeSharingBean != null) {
            localtimeSharingBean = null;
        }
    }

    /**
     * 界面操作部分
     */
    public void showChartData() {
        // Redraw and the switch from loading to data run on the UI thread, since this is reached
        // from push callbacks.
        this.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mSimpleChartView != null) {
                    mSimpleChartView.invalidateAllView();
                }
                loadingFinish();
            }
        });
        // Preload runs at most once per fragment; while no StockChartFragment is attached, the
        // flag stays true and the next push tries again.
        if (getStockChartFragment() != null && isNeedPreLoad) {
            isNeedPreLoad = false;
            getStockChartFragment().preGetDate();
        }
    }

    private void sendCrossDataEvent(TimeSharingBean timeSharingBean, int position) {
        // Change is price minus yesterday's close and percent is change divided by yesterday times
        // 100: price 10.50 with yesterday 10.00 gives 0.5 and 5, sent without a "%" sign. Empty
        // price or close leaves both blank; a zero close gives an infinite or NaN float instead of
        // an exception.
        if (timeSharingBean != null && position >= 0) {
            String openPrice = timeSharingBean.getPrices().get(position);
            String yesterdayClose = timeSharingBean.getYesterday();
            String niuDiff = "";
            String stockDiffCent = "";
            if (!TextUtils.isEmpty(openPrice) && !TextUtils.isEmpty(yesterdayClose)) {
                float diff = Float.parseFloat(openPrice) - Float.parseFloat(yesterdayClose);
                float diffCent = diff / Float.parseFloat(yesterdayClose);
                niuDiff = NumberUtils.format(diff, Integer.valueOf(mType), "");
                stockDiffCent = NumberUtils.format(diffCent * 100, Integer.valueOf(mType), "");
            }
            // Argument order is price, date, max, min, open, change, percent, an empty field,
            // turnover, amount and yesterday's close; position must be within both the prices and
            // turnovers lists.
            EventBus.getDefault().post(new CrossDataEvent("" + timeSharingBean.getPrices().get(position),
                    timeSharingBean.getDate(),
                    "" + timeSharingBean.getYMaxPrice(),
                    "" + timeSharingBean.getYMinPrice(),
                    timeSharingBean.getOpenPrice(),
                    niuDiff,
                    stockDiffCent,
                    "",
                    "" + timeSharingBean.getTurnovers().get(position).getTurnover(),
                    "" + timeSharingBean.getTurnovers().get(position).getAmount(),
                    timeSharingBean.getYesterday()));
        }
    }

    private void setFenShiHeaderData(TimeSharingBean timeSharingBean, int index) {
        // Fills the average line and the latest line for one index. Example: price 9.80 with
        // yesterday 10.00 gives change -0.2 and -2 before formatting, plus "%", colored by
        // PankouUtil from the sign; a missing value shows "--" in a fixed color.
        if (timeSharingBean != null && index >= 0) {
            String averagePrice = "均价: " + NumberUtils.format(timeSharingBean.getAverages().get(index), Integer.valueOf(mType), "--");
            mAveragePriceView.setText(averagePrice);
            String openPrice = timeSharingBean.getPrices().get(index);
            String yesterdayClose = timeSharingBean.getYesterday();
            String niuDiff = "";
            String stockDiffCent = "";
            // This local shadows the field of the same name, so the header color never changes the
            // value getColor returns.
            int color;
            if (!TextUtils.isEmpty(openPrice) && !TextUtils.isEmpty(yesterdayClose)) {
                float diff = Float.parseFloat(openPrice) - Float.parseFloat(yesterdayClose);
                float diffCent = diff / Float.parseFloat(yesterdayClose);
                niuDiff = NumberUtils.format((double) diff, Integer.valueOf(mType), "--");
                stockDiffCent = NumberUtils.format(diffCent * 100, Integer.valueOf(mType), "--");
                stockDiffCent += "%";
                color = PankouUtil.getPriceColor((double) diff);
            } else {
                color = Color.parseColor("#666666");
                niuDiff = "--";
                stockDiffCent = "--%";
            }
            String nowPrice = "最新: " + NumberUtils.format(openPrice, Integer.valueOf(mType), "--") +
                    "  " + niuDiff + "  " + stockDiffCent;
            mNowPriceView.setText(nowPrice);
            mNowPriceView.setTextColor(color);

        }
    }

    public void showLoading() {
        // Posted to the UI thread so it can be called from callbacks as well; it hides data, chart
        // and error and shows the spinner.
        this.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dataLayout != null) {
                    dataLayout.setVisibility(View.GONE);
                }

                if (mSimpleChartView != null) {
                    mSimpleChartView.setVisibility(View.GONE);
                }

                if (mLoadingError != null) {
                    mLoadingError.setVisibility(View.GONE);
                }

                if (mLoading != null) {
                    mLoading.setVisibility(View.VISIBLE);
                }

                if (!isDefaultIndex) {
                    mSimpleChartView.setPadding(mChatPadding, 0, mChatPadding, 0);
                }
            }
        });
    }

    private void showLoadingError() {
        // Posted to the UI thread because the quote failure and push callbacks call it. Types 7,
        // 15, 42 and GGT get padding on both sides, others only on the left, matching
        // loadingFinish.
        this.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dataLayout != null) {
                    dataLayout.setVisibility(View.GONE);
                }
                if (mSimpleChartView != null) {
                    mSimpleChartView.setVisibility(View.GONE);
                    mLoading.setVisibility(View.GONE);
                    if (NumberUtils.getIntValue(mType) == 7
                            || NumberUtils.getIntValue(mType) == 15 || NumberUtils.getIntValue(mType) == 42 || StockTypeHelper.isGGTStock(mType)) {
                        if (!isDefaultIndex) {
                            mSimpleChartView.setPadding(mChatPadding, 0, mChatPadding, 0);
                        }
                    } else {

                        if (!isDefaultIndex) {
                            mSimpleChartView.setPadding(mChatPadding, 0, 0, 0);
                        }
                    }
                    mLoadingError.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void loadingFinish() {

        mLoadingError.setVisibility(View.GONE);
        mLoading.setVisibility(View.GONE);

        if (NumberUtils.getIntValue(mType) == 7
                || NumberUtils.getIntValue(mType) == 15 || NumberUtils.getIntValue(mType) == 42 || StockTypeHelper.isGGTStock(mType)) {
            if(!isDefaultIndex){
                mSimpleChartView.setPadding(mChatPadding, 0, mChatPadding, 0);
            }
        } else {
            if (!isDefaultIndex) {
                mSimpleChartView.setPadding(mChatPadding, 0, 0, 0);
            }
        }

        if (mSimpleChartView != null) {
            mSimpleChartView.setVisibility(View.VISIBLE);
        }

        if (dataLayout != null) {
            dataLayout.setVisibility(View.VISIBLE);
        }
    }

    public void calacCoordinates(StockDetailChartBean stockDetailChartBean) {
        // Three steps in order: the chart computes its own values, the service computes time-chart
        // coordinates from max price, min price and max turnover, then the chart takes them. Those
        // three values must parse as floats, or Float.valueOf throws NumberFormatException.
        TimeSharingBean timeSharingBean = (TimeSharingBean) stockDetailChartBean;
        if (mSimpleChartView != null) {
            mSimpleChartView.calacCoordinatesValues(timeSharingBean);
        }
        mServiceChart.calacTimeChartCoordinatesValues(timeSharingBean,
                Float.valueOf(timeSharingBean.getYMaxPrice()),
                Float.valueOf(timeSharingBean.getYMinPrice()),
                Float.valueOf(timeSharingBean.getYMaxTurnover()));
        if (mSimpleChartView != null) {
            mSimpleChartView.setCoordinatesValues(timeSharingBean);
        }
    }

    /**
     * 设置主题
     */
    @Override
    public void setTheme() {
        // With no current theme nothing changes. Otherwise the theme's color XML is parsed and the
        // progress bar gets the theme's refresh drawable; parse or IO errors are only printed, and
        // the parser is closed in finally either way.
        ThemePlan currentSkin = QuotationConfigUtils.getCurrentTheme();
        if (currentSkin != null) {
            XmlResourceParser xml = null;
            try {
                xml = getResources().getXml(currentSkin.getRadioTextResourcesId());
                ColorStateList csl = ColorStateList.createFromXml(getResources(),
                        xml);
                mProgressBar.setIndeterminateDrawable(getResources().getDrawable(currentSkin.getRefreshResourcesId()));
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (xml != null) {
                    xml.close();
                }
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Rebuilds the service parameters whether the fragment is being hidden or shown.
        super.onHiddenChanged(hidden);
        initData();
    }


    /**
     * 科创板数据更新，切换为扩展图表
     */
    public void onEventMainThread(KCBUpdateEvent event) {
        isKcb = true;
        if (mServiceChart != null) {
            mServiceChart.setExpandStock(true);
        }
        mServiceParam.setLongitudeNums(6);
    }

    @Override
    public void onFragmentResume() {
        // Runs initData once after a pause, then resumes the service for any market, provided it
        // exists and already holds a detail parameter.
        if (this.needReload) {
            this.needReload = false;
            initData();
        }
        if (mMarket.equals("HK")) {
            if (mServiceChart != null && mServiceChart.getDetailParam() != null) {
                mServiceChart.onResume();
            }
        } else {
            if (mServiceChart != null && mServiceChart.getDetailParam() != null) {
                mServiceChart.onResume();
            }
        }
    }

    @Override
    public void onFragmentPause() {
        // Marks that parameters must be rebuilt on resume; expanded stocks also stop their timer
        // before the service is stopped.
        this.needReload = true;
        if (isExpandStock) {
            mServiceChart.stopTimer(TIMER_EXPAND);
        }
        if (mMarket.equals("HK")) {
            if (mServiceChart != null && mServiceChart.getDetailParam() != null) {
                mServiceChart.onStop();
            }
        } else {
            if (mServiceChart != null && mServiceChart.getDetailParam() != null) {
                mServiceChart.onStop();
            }
        }
    }

    public static BasicStockDetailFragment newInstance(Bundle extras) {
        // Extras are copied into a fresh Bundle by the inherited transferMarketParam; with null
        // extras the arguments stay empty, and onCreateView then fails on the missing numeric
        // stockType.
        Bundle args = new Bundle();
        if (extras != null) {
            transferMarketParam(args, extras);
        }
        BasicStockDetailFragment fragment = new L2FenShiChartFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onRefresh() {
    }

    /**
     * 加载更多
     */
    @Override
    public boolean onRefreshOrMore(LoadingMoreListView listView, boolean dateChanged) {

        // 上拉刷新获取下一页
        if (!LoadingMore) {
            LoadingMore = true;
            pages++;
            mServiceChart.setNewKlineBean(new KLineBean());
            HandicapDetailsParam param = new HandicapDetailsParam();
            param.setCurPage(pages);
            param.setPageNum(PAGE_NUM);
            param.setServiceType(4);
        }

        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fragment_fenshi_chartview) {
            if (isDefaultIndex()) {
                //上证指数点击分时图跳转日K
                Bundle bundle = new Bundle();
                bundle.putString("stockName", getmName());
                bundle.putString("stockMarket", getmMarket());
                bundle.putString("stockType", getmType());
                bundle.putString("stockCode", getmCode());
                EventBus.getDefault().post(new StartOrReplaceSecMarketRootContainerEvent(bundle));
            } else {
                Intent intent = new Intent(getContext(),
                        StockDetailsHorizontalFragmentActivity.class);
                intent.putExtra("stockName", getmName());
                intent.putExtra("stockMarket", getmMarket());
                intent.putExtra("stockCode", getmCode());
                intent.putExtra("stockType", getmType());
                intent.putExtra("serviceType", 0);
                intent.putExtra("color", getColor());
                intent.putExtra("isKcb", isKcb());
                intent.putExtra("cha4SubType", mCha4SubType);
                getActivity().startActivity(intent);
            }
        } else if (v.getId() == R.id.fragment_fenshi_handicap_lv) {
            getServiceChart().setNewKlineBean(new KLineBean());
            HandicapDetailsParam param = new HandicapDetailsParam();
            pages = 1;
            param.setCurPage(1);
            param.setPageNum(16);
            param.setServiceType(4);
        } else if (v.getId() == R.id.img_horizontal_market_chart) {
            Intent intent = new Intent(getContext(),
                    StockDetailsHorizontalFragmentActivity.class);
            intent.putExtra("stockName", getmName());
            intent.putExtra("stockMarket", getmMarket());
            intent.putExtra("stockCode", getmCode());
            intent.putExtra("stockType", getmType());
            intent.putExtra("serviceType", 0);
            intent.putExtra("color", getColor());
            intent.putExtra("isKcb", isKcb());
            intent.putExtra("cha4SubType", mCha4SubType);
            intent.putExtra("stockExpand", isExpandStock);
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        getServiceChart().setNewKlineBean(new KLineBean());
        if (parent.getId() == R.id.fragment_chart_details_lv) {
            HandicapDetailsParam param = new HandicapDetailsParam();
            param.setServiceType(0);
        }
    }

    public int getColor() {
        // Reports the field set by setColor, 0 by default, not the header text color.
        return color;
    }

    @Override
    public void onDestroy() {
        // Unregisters first so no KCB event can reach the parameter object after it is set to null
        // below; the service is removed from QuotationConfigUtils and the chart view is destroyed.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        QuotationConfigUtils.reMoveQuntationService(mServiceChart);
        mServiceChart = null;
        mServiceParam = null;
        timeSharingBean = null;
        stockDetailChartBean = null;
        if (mSimpleChartView != null) {
            mSimpleChartView.destroy();
            mSimpleChartView = null;
        }
    }

    @Override
    public String getName() {
        // Returns null; no display name is supplied by this fragment.
        return null;
    }

    public String getmType() {
        return mType;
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

    public boolean isDefaultIndex() {
        return isDefaultIndex;
    }

    public StockDetailChartServiceImpl getServiceChart() {
        return mServiceChart;
    }

    public SimpleChartView getSimpleChartView() {
        return mSimpleChartView;
    }

    public StockChartFragment getStockChartFragment() {
        return stockChartFragment;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setmType(String mType) {
        this.mType = mType;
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
     * Attached from outside through setStockChartFragment; showChartData uses it for the one-time
     * preload and skips that step while it is null.
     */
    private StockChartFragment stockChartFragment = null;

    public void setStockChartFragment(StockChartFragment stockChartFragment) {
        this.stockChartFragment = stockChartFragment;
    }


    /**
     * Created in initViews only for stock types other than 7, 15, 42 and GGT; otherwise they stay
     * null and their containers are hidden.
     */
    private L2TabFragment l2TabFragment = null;
    private TradeDetailFragment tradeDetailFragment = null;
    private View l2TabContainer;
    private View tradeDetailContainer;

    /**
     * Hidden by the loading and error views and shown again by loadingFinish once chart data is
     * drawn.
     */
    private View dataLayout;
}
