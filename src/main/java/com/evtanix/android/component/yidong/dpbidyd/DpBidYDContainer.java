/*
 * Drives the auction-movement screen: after inflation it binds its child views, creates a
 * YidongDataManager and a StockSelectionDataClient, and reacts to the date the user picks. When
 * dateStr equals today's date, refreshData starts live requests and onReceiveData fills the
 * yesterday, kan duo and potential sections, then subscribes to stock prices. For any other date,
 * a lazily created BidHistoryDataClient is queried and onHistoryData fills the same sections. The
 * single flag isRequestStockData is shared by the today and yesterday price subscriptions.
 * Foreground and background callbacks resume and pause the chart and price requests, and two
 * reorder helpers move the yesterday section between the potential and kan duo sections.
 */
package com.evtanix.android.component.yidong.dpbidyd;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.component.yidong.IStateChangeListener;
import com.evtanix.android.component.yidong.YidongDataManager;
import com.evtanix.android.component.yidong.YidongStockInfo;
import com.evtanix.android.component.yidong.calendar.DateModel;
import com.evtanix.android.component.yidong.calendar.YdCalendar;
import com.evtanix.android.component.yidong.dpbidyd.common.SettingDialogHelper;
import com.evtanix.android.component.yidong.dpbidyd.model.BidChartDataBean;
import com.evtanix.android.component.yidong.dpbidyd.model.BidHistoryDataBean;
import com.evtanix.android.component.yidong.dpbidyd.model.BidPotentialBean;
import com.evtanix.android.component.yidong.dpbidyd.model.BidSelectionDataBean;
import com.evtanix.android.component.yidong.dpbidyd.request.AbsDataClient;
import com.evtanix.android.component.yidong.dpbidyd.request.BidHistoryDataClient;
import com.evtanix.android.component.yidong.dpbidyd.request.StockSelectionDataClient;
import com.evtanix.android.dialogmanager.util.HXDialogHelper;
import com.evtanix.android.hangqing.service.content.HQRuntime;
import com.evtanix.android.hangqing.service.share.HQShareService;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.ComponentContainer;
import com.evtanix.android.ui.TitleBarStruct;
import com.evtanix.android.view.HXToast;
import com.evtanix.android.weituo.data.WeituoDateTimeManager;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.core.property.HqCorePropertyUtils;
import com.evtanix.component.base.connection.ConnectionHelper;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.text.HQTypeFace;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.plat.android.R;
import com.evtanix.util.business.ClientHtmlJump;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own listener for clicks, manager state changes, history responses, chart selection
 * changes and live selection responses, so every callback below runs on this one instance and
 * shares its fields.
 */
public class DpBidYDContainer extends LinearLayout implements ComponentContainer,
    View.OnClickListener, IStateChangeListener, BidHistoryDataClient.OnHistoryDataListener,
    DpBidYDCapsule.OnSelectChangeListener,
    AbsDataClient.OnDataReceiveListener<BidSelectionDataBean> {

    public static final String TAG = "DpBidYDContainer";

    /**
     * Shown in dateText until a valid date is picked; also stored in dateStr if a picked date
     * formats to an empty string.
     */
    public static final String DATE_PLACEHOLDER = "---- -- --";

    /**
     * Values of connectedState; they are only assigned in onComponentContainerForeground.
     */
    public static final int STATE_NONE = -1;
    public static final int STATE_CONNECTED = 1;
    public static final int STATE_DISCONNECTED = 2;

    public static final String KEY_DATE_CLOSE = "date.close";
    public static final String KEY_DATE = "date";

    public DpBidAreaTitle titleView;
    public TextView descText;
    public TextView teachEntrance;
    public TextView warningText;
    public TextView dateText;
    public TextView secretTitleText;
    public ImageView dateImage;
    public ImageView dateArrow;

    public View titleSpace;
    public View titleSpace2;
    public View titleSpace3;
    public View titleSpace4;

    public Dialog calendarDialog;
    public BidYDKanDuoComponent kanDuoComponent;

    public BidYesterdayComponent yesterdayComponent;
    public BidPotentialComponent potentialComponent;
    public DpBidYDChartLayout chartLayout;
    public YidongDataManager yidongDataManager;

    public StockSelectionDataClient stockSelectionDataClient;
    public BidHistoryDataClient historyDataClient;

    /**
     * Built in onReceiveData from the kan duo and potential stock lists with duplicates removed;
     * it is kept after cancelling, so the next foreground can subscribe again.
     */
    public List<YidongStockInfo> todayStockInfos;
    /**
     * Filled only while the auction stage is 0 or 1, from the yesterday section's stock list.
     */
    public List<YidongStockInfo> yesterdayStockInfos;
    /**
     * Set when either price subscription starts and cleared by cancelStockPriceRequest or when the
     * auction ends, so at most one subscription is started at a time.
     */
    public boolean isRequestStockData = false;
    /**
     * True from a response in auction stage 0 or 1 until a non-auction response arrives or the
     * container goes to background.
     */
    public boolean isInCallAuction = false;
    /**
     * Picked date in yyyyMMdd form, null until the first onDateChange; it decides today versus
     * history and prefixes the history tag.
     */
    public String dateStr;
    /**标识公共统计底部cbas是否已经发送**/
    public boolean hasBottomCbasSend = false;
    /**标识日期选择控件是否点击取消**/
    public boolean isCancelDialogNotice = true;
    public Button secretEntrance;

    /**
     * Starts at STATE_NONE so the first foreground records the connection state and, if connected,
     * loads data.
     */
    public int connectedState = STATE_NONE;

    /**
     * Set after onDateChange has already called refreshData, so the first connected foreground
     * does not load the same data a second time.
     */
    public boolean isDateChange = false;

    public DpBidYDContainer(Context context) {
        super(context);
    }

    public DpBidYDContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DpBidYDContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Reads every color and drawable again from ThemeManager; it runs on each foreground, and it
     * needs initViews to have run first because it dereferences the view fields.
     */
    private void initTheme() {
        titleView.initTheme();
        descText.setTextColor(getColor(R.color.gray_999999));
        teachEntrance.setTextColor(getColor(R.color.hx_hangqing_new_blue));
        int spaceColor = getColor(R.color.gray_F5F5F5);
        titleSpace.setBackgroundColor(spaceColor);
        titleSpace2.setBackgroundColor(spaceColor);
        titleSpace3.setBackgroundColor(spaceColor);
        titleSpace4.setBackgroundColor(spaceColor);
        setBackgroundColor(getColor(R.color.white_FFFFFF));

        TextView bottomText = (TextView) findViewById(R.id.dby_incestment_warning);
        bottomText.setTextColor(getColor(R.color.sales_list_kaihu_record_empty_tip));

        dateText.setTextColor(getColor(R.color.gray_999999));
        dateImage.setBackgroundResource(
            ThemeManager.getDrawableRes(getContext(), R.drawable.yidong_calendar));
        dateArrow.setBackgroundResource(
            ThemeManager.getDrawableRes(getContext(), R.drawable.hangqing_label_grey_expand));

        // yesterday component
        yesterdayComponent.initTheme();

        // potential component
        potentialComponent.initTheme();

        // kan duo component
        kanDuoComponent.initTheme();

        warningText.setTextColor(getColor(R.color.gray_999999));
        warningText.setBackgroundColor(getColor(R.color.gray_F5F5F5));

        secretTitleText.setTextColor(getColor(R.color.gray_323232));
        secretEntrance.setTextColor(getColor(R.color.hx_hangqing_red_E93030));
        secretEntrance
            .setBackgroundResource(ThemeManager.getDrawableRes(getContext(),
                R.drawable.dp_bid_btn_bg));
    }

    /**
     * Bound to the secret entrance button; it looks up HQShareService through HQRuntime and lets
     * it open the feedback page with this view's context.
     */
    public final void jumpToFeedBack2() {
        HQRuntime.INSTANCE.getHQService(HQShareService.class).jumpToFeedBack(getContext());
    }

    /**
     * Must run before any other method touches the view fields; onFinishInflate calls it first.
     */
    private void initViews() {
        titleView = (DpBidAreaTitle) findViewById(R.id.dby_title);
        descText = (TextView) findViewById(R.id.dp_bid_desc);
        teachEntrance = findViewById(R.id.dp_bid_teach_entrance);
        teachEntrance.setOnClickListener(this);

        titleSpace = findViewById(R.id.dby_title_space);
        titleSpace2 = findViewById(R.id.dby_title_space2);
        titleSpace3 = findViewById(R.id.dby_title_space3);
        titleSpace4 = findViewById(R.id.dby_title_space4);

        View dateLayout = findViewById(R.id.dby_date_layout);
        dateLayout.setOnClickListener(this);
        dateText = (TextView) findViewById(R.id.dby_date_text);
        dateText.setTypeface(HQTypeFace.getTypeface());
        dateText.setText(DATE_PLACEHOLDER);
        dateImage = (ImageView) findViewById(R.id.dby_date_img);
        dateArrow = (ImageView) findViewById(R.id.dby_date_arrow);

        chartLayout = (DpBidYDChartLayout) findViewById(R.id.dby_chart_hist_layout);
        chartLayout.setOnSelectChangeListener(this);

        kanDuoComponent = findViewById(R.id.dby_yd_list_layout);

        potentialComponent = findViewById(R.id.component_bid_potential);
        yesterdayComponent = findViewById(R.id.dp_bid_yesterday_layout);

        warningText = (TextView) findViewById(R.id.dby_incestment_warning);
        secretTitleText = (TextView) findViewById(R.id.dp_bid_use_secret_title);
        secretEntrance = (Button) findViewById(R.id.dp_bid_use_secret_entrance);
        secretEntrance.setOnClickListener(v -> {
            jumpToFeedBack2();
        });
        // The secret section is shown only when the isShowDpBidUseSecret property is set; the null
        // check lets layouts without that section inflate without error.
        final View secretLayout = findViewById(R.id.dp_bid_use_secret_layout);
        if (null != secretLayout) {
            secretLayout
                .setVisibility(HqCorePropertyUtils.getProperty().isShowDpBidUseSecret ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Takes the URL from a string resource and hands it to ClientHtmlJump along with a fixed
     * numeric argument.
     */
    public final void openTeachPage() {
        String jumpUrl = getContext()
            .getResources()
            .getString(R.string.dp_bid_teach_url);
        ClientHtmlJump.openBrowserPage(jumpUrl, null, 2804);
    }

    /**
     * Order matters: views are bound first, then the manager is set up with hour 0 and its own
     * movement data off. This container is registered as its state listener so onDateChange
     * receives picks, and only after that is data requested.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initViews();
        yidongDataManager = new YidongDataManager(false);
        yidongDataManager.setHour(0);
        yidongDataManager.setNeedRequestYdData(false);
        yidongDataManager.addStateChangeListener(this);

        // Live selection results come back through onReceiveData on this container.
        stockSelectionDataClient = new StockSelectionDataClient();
        stockSelectionDataClient.setListener(this);

        yidongDataManager.requestYidongData(false);
    }

    @Override
    public void onPageFinishInflate(HXUIController hxuiController) {

    }

    /**
     * 获取指定颜色
     */
    public final int getColor(int color) {
        return ThemeManager.getColor(getContext(), color);
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id; in initViews only the date layout and the teach entrance are
        // given this listener.
        int id = view.getId();

        if (id == R.id.dby_title) {
            showTeachTips();
        }
        else if (id == R.id.dby_date_layout) {
            showCalendarDialog();
        }
        else if (id == R.id.dp_bid_teach_entrance) {
            openTeachPage();
        }
    }

    /** 显示引导界面 */
    public final void showTeachTips() {
        // Inflates a new tips view on each call and themes it before it goes into a simple dialog.
        DpBidYDTipsView view = (DpBidYDTipsView) LayoutInflater
            .from(getContext())
            .inflate(R.layout.view_dp_bid_teach, null);
        view.initTheme();
        HXDialogHelper
            .getSimpleDialogBuilder()
            .setContentView(view)
            .create(getContext())
            .show();
    }

    /**
     * The Dialog object is reused, but its content is rebuilt on each call so the calendar picks
     * up current theme colors; the width is widened to MATCH_PARENT after the content is set.
     */
    public final void showCalendarDialog() {
        if (null == calendarDialog) {
            calendarDialog =
                new Dialog(getContext(), R.style.YdCalendarPopStyle);
        }

        View calendarView = createCalendarView();
        calendarDialog.setContentView(calendarView);

        Window window = calendarDialog.getWindow();
        if (null != window) {
            WindowManager.LayoutParams p = window.getAttributes();
            p.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(p);
        }
        calendarDialog.show();
    }

    /**
     * Colors each part of the popup from the theme and gives the calendar the same
     * YidongDataManager this container listens to.
     */
    public final View createCalendarView() {
        View rootView = LayoutInflater.from(getContext()).inflate(
            R.layout.yidong_calendar_pop_layout, null);

        // 取消
        TextView tvCancel = (TextView) rootView.findViewById(R.id.tv_cancel);
        tvCancel.setTextColor(// 取消字体颜色
            ThemeManager.getColor(getContext(), R.color.yidong_popcancel_textcolor));

        // 标题
        ((TextView) rootView.findViewById(R.id.tv_title)).setTextColor(
            // 标题字体颜色
            ThemeManager.getColor(getContext(), R.color.yidong_poptitle_textcolor));

        // 分隔线
        rootView.findViewById(R.id.tv_poptitle_divider).setBackgroundColor(
            // 标题下方线
            ThemeManager.getColor(getContext(), R.color.yidong_divider_color));

        // calendar主体背景
        rootView.findViewById(R.id.ll_content_container)
            .setBackgroundColor(ThemeManager.getColor(getContext(),
                R.color.yidong_calendar_pop_bg_color));

        YdCalendar calendarView = (YdCalendar) rootView.findViewById(R.id.yidong_calendar);
        int channel = 0;
        calendarView.inits(channel);
        calendarView.setmYidongDataManager(yidongDataManager);

        // Cancel and a tap on the header both dismiss with isCancel true, unlike a date pick,
        // which passes false from onDateChange.
        tvCancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dismissCalendar(true);
            }
        });

        rootView.findViewById(R.id.head_layout).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dismissCalendar(true);
            }
        });
        return rootView;
    }

    /**
     * 收起日历,手动取消的时候isCancel置为true
     *
     * @param isCancel
     */
    public final void dismissCalendar(boolean isCancel) {
        if (null != calendarDialog && calendarDialog.isShowing()) {
            this.isCancelDialogNotice = isCancel;
            calendarDialog.dismiss();
        }
    }

    /**
     * Unregisters from the manager so no more date callbacks arrive; the dialog is dismissed
     * directly, leaving isCancelDialogNotice unchanged.
     */
    @Override
    public void onComponentContainerRemove() {
        yidongDataManager.removeStateChangeListener(this);

        if (null != calendarDialog && calendarDialog.isShowing()) {
            calendarDialog.dismiss();
        }
    }

    /**
     * Pauses the chart and resets the bottom statistics flag. Price subscriptions are cancelled
     * only for today, because refreshData already cancels them for a history date. The auction
     * flag is cleared so the next response decides the phase again.
     */
    @Override
    public void onComponentContainerBackground() {
        chartLayout.onBackground();
        hasBottomCbasSend = false;
        if (isTodayDate()) {
            cancelStockPriceRequest();
        }
        isInCallAuction = false;
    }

    /**
     * Connection state machine. NONE and connected: refresh unless a date change already did, then
     * CONNECTED. NONE and offline: DISCONNECTED. DISCONNECTED and now connected: CONNECTED plus a
     * refresh. CONNECTED: no refresh. For example, opening offline and returning online gives
     * NONE, then DISCONNECTED, then CONNECTED with one refresh.
     */
    @Override
    public void onComponentContainerForeground() {
        boolean isConnected = ConnectionHelper.getHqConnectionManager().isConnected();
        if (connectedState == STATE_NONE) {
            if (isConnected) {
                if (!isDateChange) {
                    refreshData();
                }
                connectedState = STATE_CONNECTED;
            }
            else {
                connectedState = STATE_DISCONNECTED;
            }
        }
        else if (connectedState == STATE_DISCONNECTED) {
            if (isConnected) {
                connectedState = STATE_CONNECTED;
                refreshData();
            }
        }

        // Focus is requested on the yesterday and kan duo sections on each foreground.
        if (yesterdayComponent != null) {
            yesterdayComponent.requestFocus();
        }

        if (kanDuoComponent != null) {
            kanDuoComponent.requestChildViewFocus();
        }

        // re-apply theme
        initTheme();

        // Both calls are made, but because isRequestStockData is shared, only the first one with a
        // non-empty list actually subscribes; yesterday prices subscribe only during the auction.
        requestTodayStockPrice();
        requestYesterdayStockPrice();
        // The chart resumes last, after the theme and the price subscriptions are restored.
        chartLayout.onForeground();
    }

    /**
     * The settings view on the right of the title bar is added only when the isShowDpBidSetting
     * property is set; tapping it opens the setting dialog.
     */
    @Override
    public TitleBarStruct getTitleStruct() {
        TitleBarStruct struct = new TitleBarStruct();
        if (HqCorePropertyUtils.getProperty().isShowDpBidSetting) {
            View view = LayoutInflater.from(getContext())
                .inflate(R.layout.dp_bid_yd_container_title_right_lay, null);
            view.setOnClickListener(v -> {
                SettingDialogHelper.Companion.showSettingDialog(getContext());
            });
            struct.setRightView(view);
        }
        return struct;
    }

    @Override
    public boolean onMenuItemSelected(MenuItem paramMenuItem) {
        return false;
    }

    @Override
    public boolean getBottomVisiable() {
        return false;
    }

    /**
     * dateStr is updated before refreshData because refreshData uses it to choose today or
     * history. When the picked date equals the current one, the early return also skips
     * dismissCalendar, so the dialog stays open.
     */
    @Override
    public void onDateChange(DateModel sender) {
        if (sender != null && sender.isValid()) {
            String dateString = sender.format("yyyy-MM-dd");
            String dateString2 = sender.format("yyyyMMdd");
            // 未改变
            if (TextUtils.equals(dateStr, dateString2)) return;
            dateStr = dateString2;
            if (TextUtils.isEmpty(dateStr)) {
                dateStr = DATE_PLACEHOLDER;
            }

            dateText.setText(dateString);
            refreshData();
            isDateChange = true;
        }

        // 关闭日历
        dismissCalendar(false);
    }

    /**
     * A response is used only if its tag equals dateStr, an underscore and the chart's current
     * stock. Responses for an earlier date or chart selection are dropped, and dateStr must be
     * non-null here. A null bean makes each section show its empty state.
     */
    @Override
    public void onHistoryData(String tag, BidHistoryDataBean beanObj) {
        boolean isMatchTag = TextUtils.equals(dateStr.concat("_" + chartLayout.getReqStock()), tag);
        if (!isMatchTag) return;

        List<BidChartDataBean> chartDataBeans = (beanObj != null ? beanObj.getStatistics() :
            null);
        if (null != chartDataBeans && chartDataBeans.size() > 0) {
            BidChartDataBean[] chartArray = chartDataBeans.toArray(new BidChartDataBean[0]);
            chartLayout.onReceiveData(chartArray, false, true);
        }
        else {
            chartLayout.onEmptyData();
        }
        // true is passed on this history path, and false on the live path in onReceiveData.
        yesterdayComponent.stuffData((beanObj != null ? beanObj.getLimitUpStocks() : null), true);
        kanDuoComponent.updateViewAfterDataRecieve((beanObj != null ? beanObj.getPlates() :
            null), true);
        List<BidPotentialBean> potentialDataBeans = (beanObj != null ? beanObj.getHotStocks() :
            null);
        if (null != potentialDataBeans && potentialDataBeans.size() > 0) {
            BidPotentialBean[] potentialArray =
                potentialDataBeans.toArray(new BidPotentialBean[potentialDataBeans.size()]);
            potentialComponent.setData(potentialArray, true);
        }
        else {
            potentialComponent.displayNoData();
        }
    }

    @Override
    public void onEmptyData() {

    }

    /**
     * A chart selection change always asks for history with the current date and the newly
     * selected stock, and the response is matched by the same tag rule in onHistoryData.
     */
    @Override
    public void onSelectChanged(int pre, int cur) {
        ensureHistoryClient();
        historyDataClient.requestHistory(dateStr, chartLayout.getReqStock());
    }

    /**
     * filterValid runs before any list is read, so the sections and the price requests only see
     * filtered entries. The section updates happen for every non-null bean; the auction fields
     * then decide which price subscription, if any, starts.
     */
    @Override
    public void onReceiveData(BidSelectionDataBean beanObj, boolean append) {
        if (beanObj == null) {
            Logger.e("AM_DP_BID", "DpBidYDContainer_onReceiveData(): receive a null data, with append = "
                + append);
            return;
        }
        beanObj.filterValid();

        Integer currentStage = beanObj.getCallAuctionStage();
        yesterdayComponent.stuffData(beanObj.getLimitUpStocks(), false);

        kanDuoComponent.updateViewAfterDataRecieve(beanObj.getPlates(), false);

        List<BidPotentialBean> potentialDataBeans = beanObj.getHotStocks();
        if (null != potentialDataBeans && potentialDataBeans.size() > 0) {
            BidPotentialBean[] potentialArray =
                potentialDataBeans.toArray(new BidPotentialBean[potentialDataBeans.size()]);
            potentialComponent.setData(potentialArray, false);
        }
        else {
            potentialComponent.displayNoData();
        }

        // Example: a response with auction true and stage 1 sets isInCallAuction and subscribes
        // yesterday prices. The next response with auction false shows the toast, clears the
        // shared flag so the today subscription can start, then subscribes today prices.
        Boolean isCallAuction = beanObj.getCallAuction();
        if (isCallAuction != null && !isCallAuction) {
            if (isInCallAuction) {
                isInCallAuction = false;
                showUpdateToast();
                isRequestStockData = false;
            }
            List<EQBasicStockInfo> allStockList = kanDuoComponent.getStockList();
            ArrayList<EQBasicStockInfo> potentialStockList =
                potentialComponent.getMStockList();
            // Kan duo and potential stocks are merged and deduplicated, so a stock in both
            // sections is subscribed only once.
            List<EQBasicStockInfo> stockList = new ArrayList<>();
            stockList.addAll(allStockList);
            stockList.addAll(potentialStockList);
            removeDuplicateStocks(stockList);

            if (stockList.size() > 0) {
                Logger.info("AM_DP_BID", "DpBidYDContainer_onReceiveData(): request stock price size = " + stockList
                    .size());
                todayStockInfos = toYidongStocks(stockList);
                requestTodayStockPrice();
            }
            else {
                Logger.e("AM_DP_BID", "DpBidYDContainer_onReceiveData(): stock size is empty.");
            }

            // Stage 2 after the auction moves the yesterday section below kan duo, the same layout
            // used for history dates.
            if (currentStage != null && currentStage == 2) {
                reorderBeforeKanDuo();
            }

        }
        else if (isCallAuction != null) {
            Logger.info("AM_DP_BID", "DpBidYDContainer_onReceiveData(): isCallAuction = " + isCallAuction
                + ", stage = " + currentStage);
            // 集合竞价阶段展示昨日的数据
            if (currentStage != null && (currentStage == 0 || currentStage == 1)) {
                kanDuoComponent.showDefaultState();
                potentialComponent.showTimeIsNotView();
                isInCallAuction = true;

                List<EQBasicStockInfo> stockList = yesterdayComponent.getStockList();
                if (stockList != null && stockList.size() > 0) {
                    Logger.info("AM_DP_BID", "DpBidYDContainer_onReceiveData(): request yesterday stock price size = "
                        + stockList.size());
                    yesterdayStockInfos = toYidongStocks(stockList);
                    requestYesterdayStockPrice();
                }
            }
            else {
                Logger.e("AM_DP_BID", "DpBidYDContainer_onReceiveData(): in callAuction has a error stage : "
                    + currentStage);
            }
        }
    }

    @Override
    public void onTagChange(String tag) {

    }

    /**
     * The flag is cleared on background, so the bottom statistics can be sent again after the page
     * returns.
     */
    public void bottomCbasSend() {
        hasBottomCbasSend = true;
    }

    public boolean isSendBottomCbas() {
        return hasBottomCbasSend;
    }

    /**
     *  去除重复的股票
     */
    public final void removeDuplicateStocks(List<EQBasicStockInfo> stockList) {
        // 双重循环
        for (int i = 0; i < stockList.size() - 1; i++) {
            EQBasicStockInfo iStockInfo = stockList.get(i);
            for (int j = stockList.size() - 1; j > i; j--) {
                EQBasicStockInfo jStockInfo = stockList.get(j);
                if (iStockInfo == null || jStockInfo == null) continue;
                if (iStockInfo.isSameStockInfo(jStockInfo)) {
                    stockList.remove(j);
                }
            }
        }
    }

    /**
     * Today: the yesterday section goes above potential, the chart polls live and selection
     * requests start. History: the section goes below kan duo and, when dateStr is non-empty, live
     * requests and subscriptions stop before the chart switches to that date. The history request
     * is sent in every case.
     */
    public final void refreshData() {
        boolean isTodayDate = isTodayDate();
        if (isTodayDate) {
            reorderAfterPotential();
            chartLayout.sendRequest(true);
            stockSelectionDataClient.startRequest();
        }
        else {
            ensureHistoryClient();
            reorderBeforeKanDuo();
            if (!TextUtils.isEmpty(dateStr)) {
                stockSelectionDataClient.stopRequest();
                cancelStockPriceRequest();
                chartLayout.sendRequest(false);
                chartLayout.onDateChanged(dateStr);
            }
            historyDataClient.requestHistory(dateStr, chartLayout.getReqStock());
        }
    }

    /**
     * dateStr is stored as yyyyMMdd, so this check depends on the manager's string having the same
     * form; while dateStr is null it matches only a null manager string.
     */
    public final boolean isTodayDate() {
        WeituoDateTimeManager dateTimeManager = WeituoDateTimeManager.getInstance();
        String todayDateStr = dateTimeManager.getCurrentDateString(true, true);
        return TextUtils.equals(dateStr, todayDateStr);
    }

    /**
     * Created on first use by either refreshData or onSelectChanged, so history requests work
     * whichever comes first.
     */
    public final void ensureHistoryClient() {
        if (historyDataClient == null) {
            historyDataClient = new BidHistoryDataClient();
            historyDataClient.setListener(this);
        }
    }

    /**
     * Example: potential at 6, titleSpace2 at 7, yesterday at 8. After both are removed potential
     * is still at 6, so titleSpace2 goes to 6 and yesterday to 7, pushing potential to 8. The
     * index is read after removal because removal can shift it.
     */
    public final void reorderAfterPotential() {
        // 昨日组件排在潜力个股之后时移到潜力个股之前
        if (indexOfChild(yesterdayComponent) > indexOfChild(potentialComponent)) {
            removeView(titleSpace2);
            removeView(yesterdayComponent);
            int potentialIndex = indexOfChild(potentialComponent);
            addView(titleSpace2, potentialIndex);
            addView(yesterdayComponent, potentialIndex + 1);
        }
    }

    /**
     * Example: titleSpace2 at 3, yesterday at 4, kan duo at 5. After removal kan duo is at 3, so
     * titleSpace2 goes to 4 and yesterday to 5. The spacer always moves together with the section.
     */
    public final void reorderBeforeKanDuo() {
        // 昨日组件排在看多组件之前时移到看多组件之后
        if (indexOfChild(yesterdayComponent) < indexOfChild(kanDuoComponent)) {
            removeView(titleSpace2);
            removeView(yesterdayComponent);
            int kanDuoIndex = indexOfChild(kanDuoComponent);
            addView(titleSpace2, kanDuoIndex + 1);
            addView(yesterdayComponent, kanDuoIndex + 2);
        }
    }

    /**
     * Starts only when no subscription is active, the list is non-empty and today is selected.
     * Each price update is sent to both the kan duo and the potential sections.
     */
    public final void requestTodayStockPrice() {
        List<YidongStockInfo> stockList = todayStockInfos;
        if (!isRequestStockData && stockList != null && stockList.size() > 0
            && isTodayDate()) {
            isRequestStockData = true;
            stockSelectionDataClient.requestStockPrices(stockList,
                new Consumer<Map<String, YidongStockInfo>>() {
                    @Override
                    public void accept(Map<String, YidongStockInfo> dataMap) {
                        Logger.info("AM_DP_BID", "DpBidYDContainer_onReceiveData_call(): receive stock price data size = "
                            + (dataMap != null ? dataMap.size() : 0));
                        if (kanDuoComponent != null) {
                            kanDuoComponent.onReceiveStockPrice(dataMap);
                        }
                        if (potentialComponent != null) {
                            potentialComponent.onReceiveStockPrice(dataMap);
                        }
                    }
                });
        }
    }

    /**
     * Also needs isInCallAuction. The callback checks that flag again, so updates that arrive
     * after the auction ends are not shown in the yesterday section.
     */
    public final void requestYesterdayStockPrice() {
        List<YidongStockInfo> stockList = yesterdayStockInfos;
        if (!isRequestStockData && stockList != null && stockList.size() > 0
            && isTodayDate() && isInCallAuction) {
            isRequestStockData = true;
            stockSelectionDataClient.requestStockPrices(stockList,
                new Consumer<Map<String, YidongStockInfo>>() {
                    @Override
                    public void accept(Map<String, YidongStockInfo> dataMap) {
                        Logger.info("AM_DP_BID", "DpBidYDContainer_requestYesterdayStockPrice_call(): receive stock price data size = "
                            + (dataMap != null ? dataMap.size() : 0));
                        if (yesterdayComponent != null && isInCallAuction) {
                            yesterdayComponent.onReceiveStockPrice(dataMap);
                        }
                    }
                });
        }
    }

    /**
     * Releases through the client only when one of the two stock lists is non-empty; otherwise the
     * flag is left as it is.
     */
    public final void cancelStockPriceRequest() {
        if ((todayStockInfos != null && todayStockInfos.size() > 0)
            || (yesterdayStockInfos != null && yesterdayStockInfos.size() > 0)) {
            stockSelectionDataClient.releaseData();
            isRequestStockData = false;
        }
    }

    /** 盘中更新弹层toast */
    public final void showUpdateToast() {
        GlobalHandler.post(new Runnable() {
            @Override
            public void run() {
                String toastText = getResources().getString(R.string.dp_bid_notify_update_tips);
                HXToast.makeText(getContext(), toastText, 1000 * 4, HXToast.TYPE_DEFAULT).show();
            }
        });
    }

    /**
     * Keeps only non-null entries whose code and market are both valid, and copies only those two
     * fields; the list is sized to the input, which it can only shrink from.
     */
    public final List<YidongStockInfo> toYidongStocks(List<EQBasicStockInfo> stockList) {
        List<YidongStockInfo> newList = new ArrayList<>(stockList.size());
        for (EQBasicStockInfo basicStockInfo : stockList) {
            if (basicStockInfo != null && basicStockInfo.isStockCodeValiable() && basicStockInfo
                .isMarketIdValiable()) {
                YidongStockInfo newInfo = new YidongStockInfo();
                newInfo.mStockCode = basicStockInfo.mStockCode;
                newInfo.mMarket = basicStockInfo.mMarket;
                newList.add(newInfo);
            }
        }
        return newList;
    }
}
