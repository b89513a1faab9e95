/*
 * A list view that shows trade-detail rows for one stock, filled from table responses that arrive
 * through a request queue. A response reaches this view's receive() or the refresh client's
 * receive(), is turned into a DataSource (one map per row keyed by column id, plus a parallel
 * color map), and is posted to MessageHandler. On the main thread, MessageHandler replaces,
 * appends or prepends adapter rows according to whether the data is history, realtime or earlier
 * rows. A pull-to-refresh header is driven by the touch and scroll callbacks through refreshState
 * (none, pull, loading) and fullPage; reaching the pull state calls requestRefresh, which asks for
 * earlier rows using the first row's time as endtime and arms a timeout. autoScrollEnabled and
 * dragDirection decide whether new realtime rows scroll the list to its end. initViews, run from
 * onFinishInflate, sets the header views and adapter that most other methods use, so it must run
 * first.
 */
package com.evtanix.android.component;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.evtanix.android.component.fenshitab.CompactListView;
import com.evtanix.android.component.fenshitab.danmaku.generated.anno.EventsDefineAsQuickSettingEvent;
import com.evtanix.android.component.fenshitab.touch.ListTouchProcess;
import com.evtanix.android.component.kcb.KCBCJMX;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.Component;
import com.evtanix.android.ui.NetWorkClinet;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.StockMarketUtils;
import com.evtanix.base.core.property.HqCorePropertyUtils;
import com.evtanix.busannocore.BusAnno;
import com.evtanix.component.base.utils.HexinUtils;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.communication.exception.QueueFullException;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.lib.utils.PhoneUtils;
import com.evtanix.lib.utils.RegexUtils;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.net.RequestUtils;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分时成交明细
 */
public class StockCJMX extends CompactListView implements Component, NetWorkClinet, UnitiveFrameidChangedListener, AbsListView.OnScrollListener {

    /**
     * Column ids read from every table response and used, as strings, as the keys of each row map.
     * getView draws only the first three; the fourth is read as a number to supply endtime for the
     * earlier-rows request.
     */
    public static final int[] COLUMN_IDS = {
            1,
            10,
            49,
            56,
    };

    /**
     * Sent as rowcount when asking for earlier rows. parseRuntimeParam raises it to
     * LARGE_PAGE_SIZE for some stocks, and buildRefreshData compares a response's row count with
     * it to set fullPage.
     */
    public static final int DEFAULT_PAGE_SIZE = 30;
    public static final int LARGE_PAGE_SIZE = 500;
    /**
     * Milliseconds after an earlier-rows request before the timeout runnable hides the progress
     * bar and marks any late reply to be ignored.
     */
    public static final long REFRESH_TIMEOUT = 10000;
    public static final long ANIMATION_DURATION = 500;
    public static final int NO_FRAME_ID = -1;
    public static final int ADD_TO_TOP = 0;
    public static final int ADD_TO_BOTTOM = 1;
    public static final int MSG_WHAT_DATA = 1;
    /**
     * setTheme sends this with no obj, so the handler's updateData receives null and empties the
     * adapter.
     */
    public static final int MSG_WHAT_HEADER = 2;
    public static final int SELECTION_DELAY_MS = 50;
    /**
     * These three values select the request parameters and also travel in arg1 of data messages:
     * history replaces the list, realtime appends to it, previous prepends to it.
     */
    public static final int DATA_TYPE_HISTORY = 1001;
    public static final int DATA_TYPE_REALTIME = 1002;
    public static final int DATA_TYPE_PREVIOUS = 1003;
    /**
     * When an upward drag ends with the last visible position within this many items of getCount,
     * new realtime rows start auto-scrolling again.
     */
    public static final int VISIBLE_THRESHOLD = 14;
    /**
     * A non-realtime response with fewer rows than this clears fullPage; it is also the padded
     * item count when shouldPadRows returns true.
     */
    public static final int MIN_ROWS = 20;
    public static final int REFRESH_STATE_NONE = 0;
    public static final int REFRESH_STATE_PULL = 1;
    public static final int REFRESH_STATE_LOADING = 2;
    public static final int PLACEHOLDER_COUNT = 3;

    public static final int SMOOTH_SCROLL_DURATION = 4000;

    /**
     * While true, both receive paths drop incoming responses.
     */
    public boolean inBackground = false;
    public DataAdapter listAdapter;
    public Handler handler = new MessageHandler();
    public EQBasicStockInfo stockInfo;
    public int frameId = NO_FRAME_ID;
    public int pageRowCount = DEFAULT_PAGE_SIZE;
    /**
     * True while earlier rows are taken to be available. When false, drags never reach
     * REFRESH_STATE_PULL, the header shows no progress bar, and closing the header is animated
     * instead of snapped.
     */
    public boolean fullPage = true;
    public boolean subscribed = false;
    /**
     * Whether realtime rows scroll the list to its last item. A drag beyond ten touch slops clears
     * it; onForeground and requestOnClickToVisible set it again, and so does an upward drag that
     * ends near the bottom.
     */
    public boolean autoScrollEnabled = true;
    public float dragDistance = 0.0f; // 拖拽距离
    public int dragDirection = 0; // 拖拽方向。-1 未定，0 向下拖，1 向上拖
    /**
     * Last value read from a response's extra data, sent back as sdkindex in the earlier-rows
     * request. While set, buildRefreshData skips its endtime match check.
     */
    public String sdkIndex = null;

    public int touchSlop;
    public int refreshState;
    /**
     * Measured once in initViews; a top padding of minus this value hides the header completely.
     */
    public int headerHeight;
    public ValueAnimator paddingAnimator;
    public LinearLayout headerView;
    public ProgressBar progressBar;
    public TextView headerTextView;
    public float lastTouchY;
    public float downY;
    /**
     * Time value of the top row, captured by requestRefresh for the request and checked against
     * the reply in buildRefreshData.
     */
    public long endTime;
    public Runnable refreshTimeoutRunnable;
    /**
     * The timeout sets this to true so that a late earlier-rows reply is dropped; each new
     * earlier-rows request clears it.
     */
    public boolean refreshPending;
    /**
     * Set by onScrollStateChanged. onScroll treats reaching position 0 while both flags are true
     * as a fling into the top that should open the header.
     */
    public boolean touchScrolling;
    public boolean flinging;
    /**
     * Separate queue client, so earlier-rows replies take their own receive path instead of this
     * view's receive.
     */
    public NetWorkClinet refreshClient;
    public SmoothScroller scroller;
    /**
     * Refers to the same ListTouchProcess as the inherited touchProcess, kept with this type so
     * setTouchEventAction can reach it.
     */
    public ListTouchProcess touchProcess2;

    /**
     * Every request and removal uses this id. Until updateCurFrameid sets a value it follows the
     * current page id; after that it stays fixed.
     */
    public int getFrameId() {
        if (frameId != NO_FRAME_ID) {
            return frameId;
        }
        return HqCoreUtils.getCurPageId();
    }

    public void setStockInfo(EQBasicStockInfo stockInfo) {
        this.stockInfo = stockInfo;
    }

    public EQBasicStockInfo getStockInfo() {
        return this.stockInfo;
    }

    public StockCJMX(Context context) {
        super(context);
    }

    public StockCJMX(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StockCJMX(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final void applyBackgroundColor() {
        setBackgroundColor(ThemeManager.getColor(getContext(), R.color.white_FFFFFF_CURVE_BG));
    }

    @Override
    public void onActivity() {
        // Also cancels any refresh: pending requests are removed, the padding animator is
        // discarded and the header is closed.
        applyBackgroundColor();
        resetRefresh();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Both fields get the same touch handler. initViews runs after super so the inflated list
        // already exists when the header and adapter are attached.
        this.touchProcess = touchProcess2 = new ListTouchProcess(this);
        initViews();
    }

    @Override
    public void onForeground() {
        // setTheme also empties the list through MSG_WHAT_HEADER, so rows reappear only with the
        // next response.
        setTheme();
        inBackground = false;
        autoScrollEnabled = true;
        subscribeQuickSetting();
    }

    @Override
    public void onBackground() {
        inBackground = true;
        unsubscribeQuickSetting();
    }

    @Override
    public void onRemove() {
        QueueManagement.getInstance().removeClient(this);
        handler.removeCallbacksAndMessages(null);
        if (refreshClient != null) {
            QueueManagement.getInstance().removeClient(refreshClient);
        }
    }

    @Override
    public void lock() {
    }

    @Override
    public void unlock() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The header and drag state see every event before the list handles it, including events
        // the list consumes.
        handleTouch(ev);
        return super.onTouchEvent(ev);
    }

    @Override
    public void parseRuntimeParam(EQParam paramEQ) {
        if (paramEQ == null)
            return;

        Object param = paramEQ.getValue();
        // Values of any other type leave stockInfo and pageRowCount unchanged.
        if (!(param instanceof EQBasicStockInfo)) {
            return;
        }

        EQBasicStockInfo info = (EQBasicStockInfo) param;
        stockInfo = info;

        // Matching stocks ask for LARGE_PAGE_SIZE earlier rows; for all others pageRowCount keeps
        // whatever value it already has.
        if ("@CL0Y".equals(info.mStockCode)
                        || StockMarketUtils.isCnStock(info)) {
            pageRowCount = LARGE_PAGE_SIZE;
        }
    }

    @Override
    public void updateCurFrameid(int curUnitiveFrameid) {
        this.frameId = curUnitiveFrameid;
    }

    @Override
    public int OnNotifyProcess(String url) {
        return 0;
    }

    public void removeRequestStruct() {
        // addToQueue supplies each client's queue id for the removal; it yields -1 if the queue
        // refuses the client.
        RequestUtils.removeRequest(getFrameId(), 1214,
                addToQueue(this));
        if (refreshClient != null) {
            RequestUtils.removeRequest(getFrameId(), 1214,
                    addToQueue(refreshClient));
        }
    }

    @Override
    public void request() {
        // Realtime request. Nothing is sent without a stock, with an empty code, or while the view
        // is not VISIBLE.
        if (null == stockInfo || getVisibility() != View.VISIBLE) {
            return;
        }

        String stockCode = stockInfo.mStockCode;
        if (TextUtils.isEmpty(stockCode)) {
            return;
        }

        String content = buildRequestParams(stockCode, DATA_TYPE_REALTIME);

        // A KCBCJMX instance sends nothing from this method.
        if (!(this instanceof KCBCJMX)) {
            RequestUtils.request(getFrameId(),
                    1214, addToQueue(this),
                    content);
            // When the property flag is on, the same content also goes out as an extra request.
            if (HqCorePropertyUtils.getProperty().secondaryRequestEnabled) {
                RequestUtils.requestExtra(getFrameId(), 1214, addToQueue(this), content);
            }
        }
    }

    /**
     * Sends a history request at once and as an extra. On reply the whole list is replaced and
     * then jumps to its last row.
     */
    public void requestOnClickToVisible() {
        if (stockInfo == null || getVisibility() != View.VISIBLE) {
            return;
        }
        autoScrollEnabled = true;
        String stockCode = stockInfo.mStockCode;

        if (TextUtils.isEmpty(stockCode)) {
            return;
        }
        String content = buildRequestParams(stockCode, DATA_TYPE_HISTORY);

        RequestUtils.requestNow(getFrameId(), 1214, addToQueue(this), content);
        RequestUtils.requestExtra(getFrameId(), 1214, addToQueue(this), content);
        // NONE followed by updateHeaderState snaps the header shut when fullPage is true and
        // animates it shut otherwise.
        refreshState = REFRESH_STATE_NONE;
        updateHeaderState();
    }

    public void setTheme() {
        Message message = Message.obtain();
        // No obj is attached, so the handler treats this as an empty update and clears the rows.
        message.what = MSG_WHAT_HEADER;
        handler.sendMessage(message);
        // A zero cache color hint stops the list from painting a solid color behind rows while
        // scrolling over the themed background.
        setCacheColorHint(0);
        applyBackgroundColor();
        int color = ThemeManager.getColor(getContext(), R.color.hx_hangqing_text_dark_color);
        headerTextView.setTextColor(color);
    }

    @Override
    public void receive(StuffBaseStruct struct) {
        if (inBackground) {
            return;
        }
        if (struct instanceof StuffTableStruct) {
            StuffTableStruct table = (StuffTableStruct) struct;
            // Read first, so the next earlier-rows request carries the latest index.
            readSdkIndex(table);
            DataSource data = buildDataSource(table);
            if (data != null) {
                boolean isRealtimeData = table.isRealData();
                // isRealData picks the mode: realtime rows are appended; any other table replaces
                // the list. sendDataMessage drops tables with zero rows.
                int mode = isRealtimeData ? DATA_TYPE_REALTIME : DATA_TYPE_HISTORY;
                sendDataMessage(data, table.getRow(), mode);
            }
        }
    }

    @Override
    public void onPageFinishInflate(HXUIController hxuiController) {
    }

    /**
     * 创建列表的平滑滚动工具（Android 8.0 及以上的部分市场使用）
     */
    public SmoothScroller createScroller() {
        // Overridable factory; smoothScrollToPositionFromTop calls it once and keeps the result.
        return new ScrollToPositionAnimator();
    }

    /**
     * 下拉加载更早的成交明细
     */
    public final void requestRefresh() {
        // With no network the header shows its text instead of a loading state.
        if (!PhoneUtils.isNetworkAvailable()) {
            resetHeaderView();
            return;
        }
        // A refresh already in flight is not sent a second time.
        if (refreshState == REFRESH_STATE_LOADING) {
            return;
        }
        // getEndTime returns 0 when there are no rows or the top row's time is not numeric. That
        // case clears fullPage and animates the header closed without sending a request.
        endTime = getEndTime();
        if (endTime == 0) {
            fullPage = false;
            refreshState = REFRESH_STATE_NONE;
            updateHeaderState();
            return;
        }
        refreshState = REFRESH_STATE_LOADING;
        if (null != stockInfo) {
            String stockCode = stockInfo.mStockCode;
            if (!TextUtils.isEmpty(stockCode)) {
                String content = buildRequestParams(stockCode, DATA_TYPE_PREVIOUS);
                // Earlier rows go through refreshClient so its receive handles them.
                // refreshPending is reset so that an earlier timeout does not discard this reply.
                int queueId = addToQueue(getRefreshNetWorkClient());
                RequestUtils.sendBackgroundAutoRequest(getFrameId(), 1214, queueId, content, true, false);
                refreshPending = false;
                Runnable timeoutRunnable = getRefreshTimeOutRunnable();
                // If no reply arrives within REFRESH_TIMEOUT, the runnable hides the progress bar
                // and marks late replies to be dropped; the refresh client's receive removes this
                // callback when a reply arrives.
                handler.postDelayed(timeoutRunnable, REFRESH_TIMEOUT);
                return;
            }
        }
        // Reached only without a stock or stock code. refreshState was set to LOADING above, and
        // resetHeaderView returns it to NONE.
        resetHeaderView();
    }

    /**
     * 直接设置TouchEventAction，更改super类中的touchproc,用于修改touch事件处理
     */
    public void setTouchEventAction(ListTouchProcess.TouchEventAction touchEventAction) {
        if (this.touchProcess2 != null) {
            this.touchProcess2.setTouchEventAction(touchEventAction);
        }
    }

    @Override
    public void smoothScrollToPositionFromTop(int position, int offset, int duration) {
        // Above N_MR1, stocks whose market passes one of the three checks scroll through the
        // lazily created scroller with twice the duration. All other cases use
        // smoothScrollToPosition, which ignores offset and duration.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            if (stockInfo != null && (
                    StockMarketUtils.isMarket213(stockInfo.mMarket) || StockMarketUtils.isMarket217(stockInfo.mMarket)
                            || StockMarketUtils.isMarket92(stockInfo.mMarket)
            )) {
                if (scroller == null) {
                    scroller = createScroller();
                }
                scroller.smoothScrollToPosition2(position, offset, duration * 2);
            } else {
                smoothScrollToPosition(position);
            }
            return;
        }
        smoothScrollToPosition(position);
    }

    /**
     * Scrolling strategy for smoothScrollToPositionFromTop; createScroller chooses the
     * implementation.
     */
    public abstract static class SmoothScroller {

        public abstract void smoothScrollToPosition2(int position, int offset, int duration);

        public abstract void cancel();

        public abstract void scrollToPosition(int position, int offset);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case SCROLL_STATE_IDLE:
                touchScrolling = false;
                // When scrolling stops away from the top, the header is tucked out of sight.
                if (getFirstVisiblePosition() != 0) {
                    headerView.setPadding(0, -headerHeight, 0, 0);
                }
                return;

            case SCROLL_STATE_TOUCH_SCROLL:
                touchScrolling = true;
                flinging = false;
                // The touch handler turns the scrollbar back on; scrollToLastItem hides it during
                // automatic scrolls.
                setVerticalScrollBarEnabled(true);
                return;

            case SCROLL_STATE_FLING:
                // A fling that starts from a touch scroll opens the header fully, so onScroll can
                // start a refresh when the list reaches the top.
                if (touchScrolling) {
                    progressBar.setVisibility(fullPage ? View.VISIBLE : View.INVISIBLE);
                    headerTextView.setVisibility(View.INVISIBLE);
                    headerView.setPadding(0, 0, 0, 0);
                }
                flinging = true;
                return;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Position 0 is the header view. When a touch-started fling reaches it, PULL is set if
        // fullPage is true, and updateHeaderState then calls requestRefresh. Clearing both flags
        // makes this fire once per fling.
        if (firstVisibleItem == 0) {
            if (touchScrolling && flinging) {
                // A refresh that is already loading stays LOADING, so updateHeaderState only
                // redraws the header.
                if (refreshState != REFRESH_STATE_LOADING) {
                    refreshState = fullPage ? REFRESH_STATE_PULL : REFRESH_STATE_NONE;
                }
                updateHeaderState();
                touchScrolling = false;
                flinging = false;
            }
        }
    }

    private void resetRefresh() {
        removeRequestStruct();
        if (paddingAnimator != null) {
            // Dropping the animator makes animateHeaderPadding build a new one on its next call.
            paddingAnimator.removeAllListeners();
            paddingAnimator.cancel();
            paddingAnimator = null;
        }
        refreshState = REFRESH_STATE_NONE;
        updateHeaderState();
    }

    /**
     * Shows the header at full height with its text and no progress bar, with state NONE. Used
     * when there is no network, no stock, a timeout, or an unusable refresh reply.
     */
    public final void resetHeaderView() {
        refreshState = REFRESH_STATE_NONE;
        progressBar.setVisibility(View.INVISIBLE);
        headerTextView.setVisibility(View.VISIBLE);
        headerView.setPadding(0, 0, 0, 0);
    }

    /**
     * Hides the header at once, without animation.
     */
    public final void collapseHeader() {
        refreshState = REFRESH_STATE_NONE;
        headerView.setPadding(0, -headerHeight, 0, 0);
    }

    /**
     * Reads the fourth column of the topmost adapter row. Returns 0 if there is no adapter, no
     * rows, no map, or a value that RegexUtils does not accept as numeric.
     */
    private long getEndTime() {
        if (listAdapter != null) {
            List<Map<String, String>> orderData = listAdapter.getRows();
            if (orderData != null && orderData.size() != 0) {
                Map<String, String> hashMap = orderData.get(0);
                if (hashMap != null) {
                    String time = hashMap.get(String.valueOf(COLUMN_IDS[3]));
                    if (RegexUtils.isNumeric(time)) {
                        return Long.valueOf(time);
                    }
                }
            }
        }
        return 0;
    }

    public final void readSdkIndex(StuffTableStruct table) {
        Object ins = table.getExtData(11000000);
        // A response without this extra keeps the previous sdkIndex.
        if(ins == null)
            return;
        sdkIndex = (String) ins;
    }

    /**
     * Builds key=value lines, each starting with CRLF. Example: code S1, valid market M1, realtime
     * gives \r\nunixtime=1\r\nstockcode=S1\r\nmarketcode=M1\r\ncurrentpage=1. For earlier rows
     * with pageRowCount 30 and endTime 93000 it gives
     * ...\r\nnopush=1\r\nrowcount=30\r\nendtime=93000, plus sdkindex when set. stockInfo must not
     * be null.
     */
    public final String buildRequestParams(String stockCode, int dataType) {
        StringBuilder contentSB = new StringBuilder();
        contentSB.append("\r\nunixtime=1\r\nstockcode=").append(stockCode);
        if (stockInfo.isMarketIdValiable()) {
            String marketCode = stockInfo.mMarket;
            if (!TextUtils.isEmpty(marketCode)) {
                contentSB.append("\r\nmarketcode=").append(marketCode);
            }
        }
        switch (dataType) {
            case DATA_TYPE_HISTORY:
            case DATA_TYPE_REALTIME:
                contentSB.append("\r\ncurrentpage=1");
                break;
            case DATA_TYPE_PREVIOUS:
                contentSB.append("\r\nnopush=1").append("\r\nrowcount=").append(pageRowCount)
                        .append("\r\nendtime=").append(endTime);
                if (sdkIndex != null) {
                    contentSB.append("\r\nsdkindex=");
                    contentSB.append(sdkIndex);
                }
                break;
            default:
                break;
        }
        return contentSB.toString();
    }

    public DataSource buildDataSource(StuffTableStruct table) {
        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        List<Map<String, Integer>> colors = new ArrayList<Map<String, Integer>>();
        int count = table.getRow();
        boolean isRealtimeData = table.isRealData();

        if (!isRealtimeData) {
            // Only non-realtime tables change fullPage. For example, a 12-row history is under
            // MIN_ROWS (20), so fullPage becomes false and the header will not enter PULL.
            fullPage = count >= MIN_ROWS;
        }
        for (int i = 0; i < count; i++) {
            Map<String, String> data = new HashMap<String, String>();
            Map<String, Integer> color = new HashMap<String, Integer>();
            fillRow(table, data, color, i);
            rows.add(data);
            colors.add(color);
        }
        return new DataSource(rows, colors);
    }

    /**
     * Used for earlier-rows replies. fullPage stays true only if the reply filled pageRowCount
     * rows. Returns null when the reply cannot be prepended.
     */
    public final DataSource buildRefreshData(StuffTableStruct table) {
        int count = table.getRow();

        fullPage = count >= pageRowCount;

        String[] endtime = table.getData(COLUMN_IDS[3]);
        // Rejects replies with fewer than two rows, with no fourth column, or, while sdkIndex is
        // null, whose last time differs from endTime. The last row, which that check ties to
        // endTime, is left out of the result.
        if (count < 2 || endtime == null || (Long.valueOf(endtime[endtime.length - 1]) != endTime && sdkIndex == null)) {
            return null;
        }

        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        List<Map<String, Integer>> colors = new ArrayList<Map<String, Integer>>();
        // Iterating backwards while inserting at index 0 keeps table order. With count 4, row 2 is
        // built first, then row 1 goes before it, then row 0, giving 0, 1, 2.
        for (int i = count - 2; i >= 0; i--) {
            Map<String, String> row = new HashMap<String, String>();
            Map<String, Integer> color = new HashMap<String, Integer>();
            fillRow(table, row, color, i);

            rows.add(0, row);
            colors.add(0, color);
        }
        return new DataSource(rows, colors);
    }

    /**
     * A missing column or color array leaves that key out of the map, so fillCell later shows
     * EMPTY_VALUE or the fallback color. Null values become empty strings. Each present array must
     * have an entry at index.
     */
    public void fillRow(StuffTableStruct table, Map<String, String> data, Map<String, Integer> color, int index) {
        for (int id : COLUMN_IDS) {
            String[] columnData = table.getData(id);
            int[] dataColor = table.getDataColor(id);
            if (columnData != null && columnData.length > 0) {
                String value = columnData[index];
                data.put(String.valueOf(id), value != null ? value : "");
            }

            if (dataColor != null && dataColor.length > 0) {
                int columnColor = dataColor[index];
                color.put(String.valueOf(id), columnColor);
            }
        }
    }

    private void initViews() {
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        touchSlop = configuration.getScaledTouchSlop();
        headerView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.fenshi_mingxi_pull_to_refresh_header_view, null);
        progressBar = (ProgressBar) headerView.findViewById(R.id.header_progress_bar);
        headerTextView = (TextView) headerView.findViewById(R.id.header_text_view);
        // Measuring with UNSPECIFIED gives the header's natural height, so a top padding of
        // -headerHeight hides it exactly.
        headerView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        headerHeight = headerView.getMeasuredHeight();
        headerView.setPadding(0, -headerHeight, 0, 0);
        // The header is added before setAdapter below; older ListView versions reject
        // addHeaderView once an adapter is set.
        addHeaderView(headerView);
        setStackFromBottom(false);
        setOnScrollListener(this);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The adapter is created once and kept for the life of the view.
        if (listAdapter == null) {
            listAdapter = new DataAdapter();
            setAdapter(listAdapter);
            listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Passes the data to the handler's thread. arg1 picks replace, append or prepend, and arg2
     * tells scrollToLastItem or the prepend selection how many rows arrived. Null or empty data is
     * ignored, so the list is never cleared by an empty reply.
     */
    public final void sendDataMessage(DataSource data, int rowCount, int mode) {
        if (data == null || rowCount <= 0) {
            return;
        }
        Message message = Message.obtain();
        message.what = MSG_WHAT_DATA;
        message.arg1 = mode;
        message.arg2 = rowCount;
        message.obj = data;
        handler.sendMessage(message);
    }

    public void handleTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                lastTouchY = event.getY();
                // -1 means the direction is not yet known for this gesture; the handler leaves
                // auto-scroll unchanged in that case.
                dragDirection = -1;
                // 拖拽距离清零
                dragDistance = 0.0f;
                break;

            case MotionEvent.ACTION_MOVE:
                // During loading, moves are ignored, so the header stays put and the drag is not
                // measured.
                if (refreshState != REFRESH_STATE_LOADING) {
                    // 计算拖动的距离
                    dragDistance += event.getY() - lastTouchY;
                    // 拖动距离 超过10倍 touchSlop
                    if (dragDistance > 10 * touchSlop) {
                        // 向下拖
                        dragDirection = 0;
                        // A net drag of more than ten touch slops in either direction stops
                        // auto-scroll. For example, with a touch slop of 8 px it takes a net drag
                        // of more than 80 px.
                        autoScrollEnabled = false;
                    } else if (dragDistance < -(10 * touchSlop) ) {
                        // 向上拖
                        dragDirection = 1;
                        autoScrollEnabled = false;
                    }

                    // The header follows the total offset from the down point, not the last step.
                    moveHeader((int) (event.getY() - downY));
                    lastTouchY = event.getY();
                }
                break;

            case MotionEvent.ACTION_UP:
                // On release the state chosen by moveHeader takes effect: PULL opens the header
                // and requests earlier rows, NONE closes it.
                updateHeaderState();
                break;
        }
    }

    public final void moveHeader(int offsetY) {
        // padding = offsetY - headerHeight, capped at headerHeight. Example: with headerHeight 60,
        // a 90 px pull at the top gives 30, which is PULL when fullPage is true; a 40 px pull
        // gives -20, which is NONE. Upward drags, or drags away from the top, move the header but
        // leave the state unchanged.
        int padding = -headerHeight + offsetY;
        if (offsetY > 0 && getFirstVisiblePosition() == 0) {
            if (padding >= 0) {
                refreshState = fullPage ? REFRESH_STATE_PULL : REFRESH_STATE_NONE;
            } else if (padding < 0) {
                refreshState = REFRESH_STATE_NONE;
            }
        }
        if (padding > headerHeight) {
            padding = headerHeight;
        }
        progressBar.setVisibility(fullPage ? View.VISIBLE : View.INVISIBLE);
        headerTextView.setVisibility(View.INVISIBLE);
        headerView.setPadding(0, padding, 0, 0);
    }

    public final void updateHeaderState() {
        switch (refreshState) {
            case REFRESH_STATE_NONE:
                if (fullPage) {
                    headerView.setPadding(0, -headerHeight, 0, 0);
                } else {
                    // Animates from the current padding to -headerHeight, so a partly pulled
                    // header slides closed.
                    ValueAnimator animator = animateHeaderPadding(headerView.getPaddingTop());
                    animator.start();
                }
                break;

            case REFRESH_STATE_PULL:
                // PULL acts only when the header is the first visible item. requestRefresh then
                // moves the state to LOADING or resets the header.
                if (getFirstVisiblePosition() == 0) {
                    progressBar.setVisibility(View.VISIBLE);
                    headerTextView.setVisibility(View.INVISIBLE);
                    headerView.setPadding(0, 0, 0, 0);

                    requestRefresh();
                }
                break;

            case REFRESH_STATE_LOADING:
                progressBar.setVisibility(View.VISIBLE);
                headerTextView.setVisibility(View.INVISIBLE);
                headerView.setPadding(0, 0, 0, 0);
                break;
        }
    }

    public final ValueAnimator animateHeaderPadding(int paddingTop) {
        // One animator is reused; each call only resets its start and end values.
        if (paddingAnimator == null) {
            paddingAnimator = new ValueAnimator();
            paddingAnimator.setTarget(headerView);
            paddingAnimator.setDuration(ANIMATION_DURATION);
            paddingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int p = (Integer) animation.getAnimatedValue();
                    headerView.setPadding(0, p, 0, 0);
                }
            });
        }
        paddingAnimator.setIntValues(paddingTop, -headerHeight);
        return paddingAnimator;
    }

    /**
     * Subclasses may return true to pad the list to MIN_ROWS placeholder rows.
     */
    public boolean shouldPadRows() {
        return false;
    }

    /**
     * 没收到数据时显示三个占位的 --
     */
    public class DataAdapter extends BaseAdapter {
        public static final int POS_TOP = 0;
        public static final int POS_BOTTOM = 1;

        public static final String EMPTY_VALUE = "--";

        /**
         * Shared arrays that getView reuses for every position with no data.
         */
        public final String[] placeholderValues = new String[]{EMPTY_VALUE, EMPTY_VALUE,
                EMPTY_VALUE};
        public final int[] placeholderColors = new int[]{-1, -1, -1};

        /**
         * rows and colorRows are kept parallel: they have the same length and order.
         */
        public List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        public List<Map<String, Integer>> colorRows = new ArrayList<Map<String, Integer>>();

        /**
         * Replaces all content. If either list is null, the adapter is left empty.
         */
        public final void setRows(List<Map<String, String>> rows, List<Map<String, Integer>> colors) {
            this.rows.clear();
            this.colorRows.clear();

            if (rows != null && colors != null) {
                colorRows.addAll(colors);
                this.rows.addAll(rows);
            }
            notifyDataSetChanged();
        }

        public List<Map<String, Integer>> getColorRows() {
            return colorRows;
        }

        public List<Map<String, String>> getRows() {
            return rows;
        }

        /**
         * ADD_TO_TOP prepends earlier rows and ADD_TO_BOTTOM appends realtime rows. A
         * non-DataSource object, or one with a null list, changes nothing and triggers no notify.
         */
        public final void addData(int positionDataSourceAddTo, Object msgObj) {
            if (msgObj instanceof DataSource) {
                DataSource dataSource = (DataSource) msgObj;
                List<Map<String, String>> itemsTmp = dataSource.rows;
                List<Map<String, Integer>> colors = dataSource.colors;

                if (itemsTmp != null && colors != null) {
                    switch (positionDataSourceAddTo) {
                        case ADD_TO_TOP:
                            rows.addAll(0, itemsTmp);
                            colorRows.addAll(0, colors);
                            break;

                        case ADD_TO_BOTTOM:
                            rows.addAll(itemsTmp);
                            colorRows.addAll(colors);
                            break;
                    }
                    notifyDataSetChanged();
                }
            }
        }

        @Override
        public int getCount() {
            if (rows != null) {
                // Without padding this is the row count. With padding it is at least MIN_ROWS: 7
                // rows gives 20 and 25 rows gives 25. Extra positions show placeholders.
                return !shouldPadRows() ? rows.size() : rows.size() > MIN_ROWS ?  rows.size()  : MIN_ROWS;
            }
            return !shouldPadRows() ? 0 : MIN_ROWS;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
			String[] rowData = null;
			int[] rowColor = null;

            if (null == convertView) {
                convertView = new CJMXTextView(getContext());
            }

            // Positions with data show three cells. Positions beyond the data show three
            // EMPTY_VALUE placeholders in the theme's dark text color.
            if (rows != null && colorRows != null && position < rows.size() && position < colorRows.size()) {
                Map<String, String> row = rows.get(position);
                Map<String, Integer> rowColors = colorRows.get(position);
                if (row != null && rowColors != null) {
                    // The last column id is not drawn.
                    final int cellCount = getColumnIds().length - 1;
                    rowData = new String[cellCount];
                    rowColor = new int[cellCount];
                    for (int i = 0; i < cellCount; i++) {
                        fillCell(row, rowColors, rowData, rowColor, i);
                    }
                }
			} else {
                rowData = placeholderValues;
                rowColor = fillColors(ThemeManager.getColor(getContext(), R.color.hx_hangqing_text_dark_color));
			}

            if (convertView instanceof CJMXTextView) {
                CJMXTextView  cj = (CJMXTextView) convertView;
                // Assumes stockInfo has been set by the time rows are drawn.
                cj.setStockMarket(StockCJMX.this.getStockInfo().mMarket);
                cj.setValueAndDraw(rowData, rowColor);
            }

            return convertView;
        }

        public final int[] fillColors(int color) {
            // Rewrites the shared placeholder colors only when the theme color differs from the
            // first slot.
            if (placeholderColors[POS_TOP] != color) {
                placeholderColors[0] = color;
                placeholderColors[1] = color;
                placeholderColors[2] = color;
            }
            return placeholderColors;
        }

        public final void fillCell(Map<String, String> row, Map<String, Integer> rowColors, String[] rowData, int[] rowColor, int cellIndex) {

            String value = row.get(String.valueOf(getColumnIds()[cellIndex]));
            // An empty or missing value shows EMPTY_VALUE, and a missing color falls back to a
            // fixed color value.
            rowData[cellIndex] = TextUtils.isEmpty(value) ? EMPTY_VALUE : value;
            Integer color = rowColors.get(String.valueOf(getColumnIds()[cellIndex]));

            if (color != null) {
                rowColor[cellIndex] = resolveColor(color, getContext(), true);
            } else {
                rowColor[cellIndex] = -16777216;
            }
        }

        public int resolveColor(int serColor, Context context, boolean isLightcolor) {

            if (null != context) {
                // A server value of -1 with isLightcolor maps to stock_headline_color. Other
                // values go through the theme color lookup. Without a context the raw value is
                // returned.
                if (serColor == -1 && isLightcolor) {
                    return ThemeManager.getColor(context, R.color.stock_headline_color);
                }
                return HexinUtils.getThemeColor(serColor, context);
            }
            return serColor;
        }
    }

    public class DataSource {

        public List<Map<String, String>> rows;
        public List<Map<String, Integer>> colors;

        /**
         * The lists are copied into this object's own lists (the row maps are shared, not copied).
         * A null argument leaves that field null, which updateData and addData treat as no data.
         */
        public DataSource(List<Map<String, String>> rows, List<Map<String, Integer>> colors) {
            setRowsList(rows);
            setColors(colors);
        }

        public void setColors(List<Map<String, Integer>> colors) {
            if (colors == null) {
                return;
            }
            if (this.colors == null) {
                this.colors = new ArrayList<Map<String, Integer>>();
            } else {
                this.colors.clear();
            }
            this.colors.addAll(colors);
        }

        public void setRowsList(List<Map<String, String>> rows) {
            if (rows == null) {
                return;
            }
            if (this.rows == null) {
                this.rows = new ArrayList<Map<String, String>>();
            } else {
                this.rows.clear();
            }
            this.rows.addAll(rows);
        }
    }

    /**
     * 滚动到指定index，有过程的滚动
     */
    public class ScrollToPositionAnimator extends SmoothScroller implements Runnable {

        /**
         * The only state run() acts on; any other value makes run() do nothing.
         */
        public static final int STATE_SCROLLING = 5;

        public static final int DEFAULT_SCROLL_DURATION = 200;

        /** Current scroll state. */
        public int scrollState;

        /** The eventual destination position. */
        public int targetPosition;

        /** The desired offset from the top of the list. */
        public int targetOffset;

        /** The scroll duration per page of distance. */
        public int durationScale;

        /** The first visible position seen on the last run. */
        public int lastFirstPosition;

        /**
         * Smooth scrolls to the desired position and offset with the default duration.
         *
         * @param position the target position
         * @param offset   the desired offset from the top of the list, in pixels
         */
        @Override
        public void scrollToPosition(int position, int offset) {
            // Uses DEFAULT_SCROLL_DURATION in place of a caller-supplied duration.
            this.smoothScrollToPosition2(position, offset, DEFAULT_SCROLL_DURATION);
        }

        /**
         * Post-layout scrolling logic.
         */
        @Override
        public void run() {
            // Runs on each animation frame. It waits until the first visible position has changed
            // since the last run, scrolls at most one list height toward the target, and re-posts
            // itself. Once the target is on screen, it scrolls the target to targetOffset and
            // stops.
            final int firstPosition = getFirstVisiblePosition();

            switch (scrollState) {
                case STATE_SCROLLING:
                    // An unchanged first position means the last smoothScrollBy has not moved the
                    // list yet, so the step is retried on the next frame. lastFirstPosition starts
                    // at -1 so the first run proceeds.
                    if (lastFirstPosition == firstPosition) {
                        postOnAnimation(this);
                        break;
                    } else {
                        lastFirstPosition = firstPosition;
                    }

                    final int childCount = getChildCount();
                    final int targetPosition = this.targetPosition;
                    final int lastPosition = firstPosition + childCount - 1;

                    final View firstChild = getChildAt(0);
                    if (null == firstChild) {
                        break;
                    }
                    final int firstChildHeight = firstChild.getHeight();
                    final View lastChild = getChildAt(childCount - 1);
                    final int lastChildHeight = lastChild.getHeight();
                    // Fraction of each edge child that is visible. A first child 100 px tall with
                    // top -40 gives 0.6; a last child 100 px tall whose bottom is 30 px past the
                    // list gives 0.7.
                    final float firstVisiblePortion = firstChildHeight == 0 ? 1.0f
                            : (firstChildHeight + firstChild.getTop()) / (float) firstChildHeight;
                    final float lastVisiblePortion = lastChildHeight == 0 ? 1.0f
                            : (lastChildHeight + getHeight() - lastChild.getBottom())
                            / (float) lastChildHeight;

                    // Distance to the target in items, counting hidden parts of the edge children.
                    // Example: first 50, target 40, first portion 0.6 gives 10 + 0.4 + 1 = 11.4;
                    // with 10 children, scale is min(1.14, 1) = 1, a full list-height step.
                    float factor = 0;
                    if (targetPosition < firstPosition) {
                        factor = (firstPosition - targetPosition) + (1.0f - firstVisiblePortion) + 1.0f;
                    } else if (targetPosition > lastPosition) {
                        factor = (targetPosition - lastPosition) + (1.0f - lastVisiblePortion);
                    }

                    // 每次最多滚动一屏
                    final float scale = Math.min(Math.abs(factor / childCount), 1.0f);
                    // The duration scales with the step, so each step moves at about durationScale
                    // per list height.
                    if (targetPosition < firstPosition) {
                        smoothScrollBy((int) (-getHeight() * scale), (int) (durationScale * scale));
                        postOnAnimation(this);
                    } else if (targetPosition > lastPosition) {
                        smoothScrollBy((int) (getHeight() * scale), (int) (durationScale * scale));
                        postOnAnimation(this);
                    } else {
                        // The target is on screen: a final scroll puts its top at targetOffset,
                        // with a duration proportional to the distance. No re-post follows, so the
                        // animation ends here.
                        final int dy = getChildAt(targetPosition - firstPosition).getTop() - targetOffset;
                        final int duration = (int) (durationScale * ((float) Math.abs(dy) / getHeight()));
                        smoothScrollBy(dy, duration);
                    }
                    break;
            }
        }

        /**
         * Smooth scrolls to the desired position and offset.
         *
         * @param position the target position
         * @param offset   the desired offset from the top of the list, in pixels
         * @param duration the scroll duration, in milliseconds (approximate)
         */
        @Override
        public void smoothScrollToPosition2(final int position, int offset, final int duration) {

            // Removes any pending run from an earlier call before setting new targets.
            cancel();

            final int childCount = getChildCount();
            // With no children there is nothing to measure, so no scroll starts.
            if (childCount == 0) {
                return;
            }

            final int paddingTop = getPaddingTop();

            // Adding the list's top padding puts the target's top just below the padding.
            offset += paddingTop;

            // Clamped to the range 0 to getCount()-1; this count includes header views.
            this.targetPosition = Math.max(0, Math.min(getCount() - 1, position));
            this.targetOffset = offset;
            this.lastFirstPosition = -1;

            scrollState = STATE_SCROLLING;

            final int firstPosition = getFirstVisiblePosition();
            final int lastPosition = firstPosition + childCount - 1;

            // Estimate velocity based on number of pages.
            final float factor;

            if (targetPosition < firstPosition) {
                factor = (float) (firstPosition - targetPosition) / (float) childCount;
            } else if (targetPosition > lastPosition) {
                factor = (float) (targetPosition - lastPosition) / (float) childCount;
            } else {
                final int childIndex = targetPosition - firstPosition;
                final int childTop = getChildAt(childIndex).getTop();
                final int deltaY = childTop - offset;
                // The target is already visible: one scroll of the given duration, and no frame
                // callbacks.
                smoothScrollBy(deltaY, duration);
                return;
            }

            // durationScale is the time per list height. Example: 60 items away with 10 children
            // gives factor 6; a duration of 8000 gives about 1333 ms per height. Distances under
            // one screen keep the whole duration.
            if (factor < 1) { // less than 1...
                durationScale = duration;
            } else {
                durationScale = (int) (duration / factor);
            }

            lastFirstPosition = -1;

            postOnAnimation(this);
        }

        /**
         * Cancels any pending animations.
         */
        @Override
        public void cancel() {
            StockCJMX.this.removeCallbacks(this);
        }
    }

    /**
     * Created by a field initializer, so it runs on the looper of the thread that constructs the
     * view.
     */
    public class MessageHandler extends Handler {

        /**
         * Replaces the adapter rows. A non-DataSource or one with a null list clears them.
         */
        public final void updateData(Object obj) {
            List<Map<String, String>> items = null;
            List<Map<String, Integer>> colors = null;
            if (obj instanceof DataSource) {
                DataSource dataSource = (DataSource) obj;
                items = dataSource.rows;
                colors = dataSource.colors;
            }
            if (items != null && colors != null) {
                listAdapter.setRows(items, colors);
            } else {
                listAdapter.setRows(null, null);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_WHAT_DATA:
                    switch (msg.arg1) {
                        case DATA_TYPE_REALTIME:
                            // New realtime rows are always appended; the code below only decides
                            // whether to follow them.
                            listAdapter.addData(ADD_TO_BOTTOM, msg.obj);
                            //自动滚动到底部开关
                            boolean isNearRowCount = Math.abs(getCount() - getLastVisiblePosition()) <= VISIBLE_THRESHOLD;
                            // If auto-scroll is on, follow the new rows. Otherwise a downward drag
                            // keeps it off, and an upward drag turns it on when within
                            // VISIBLE_THRESHOLD of the end. Example: count 120 with last visible
                            // 110 gives 10, which is at most 14, so following resumes.
                            if (isAutoScrollEnabled(StockCJMX.this)) {
                                scrollToLastItem(msg.arg2);
                                break;
                            } else {
                                if (dragDirection == 0) {
                                    autoScrollEnabled = false;
                                } else if (dragDirection == 1) {
                                    if (isNearRowCount) {
                                        autoScrollEnabled = true;
                                    }
                                }
                            }
                            if (isAutoScrollEnabled(StockCJMX.this)) {
                                scrollToLastItem(msg.arg2);
                            }
                            break;

                        case DATA_TYPE_HISTORY:
                            // History replaces the whole list. After SELECTION_DELAY_MS the list
                            // jumps to its last row, offset by the header count. The jump is
                            // posted on GlobalHandler rather than this handler.
                            updateData(msg.obj);
                            GlobalHandler.postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    if (listAdapter.getCount() > 0) {
                                        int lastVisiblePosition = listAdapter.getCount() - 1 + getHeaderViewsCount();
                                        setSelection(lastVisiblePosition);
                                    }
                                }
                            }, SELECTION_DELAY_MS);
                            break;

                        case DATA_TYPE_PREVIOUS:
                            // After n earlier rows are prepended, selecting n-1 plus the header
                            // count puts the last new row at the top. Example: 29 rows with 1
                            // header selects position 29, so the previously topmost row appears
                            // just below it.
                            listAdapter.addData(ADD_TO_TOP, msg.obj);
                            int selection = msg.arg2 - 1 + getHeaderViewsCount();
                            setSelection(selection);
                            collapseHeader();
                            break;

                        default:
                            break;
                    }
                    break;

                case MSG_WHAT_HEADER:
                    updateData(msg.obj);
                    break;
            }
            super.handleMessage(msg);
        }

        /**
         * When the list can still scroll up, the move is animated: batches of more than one row
         * use smoothScrollToPosition, and single rows use smoothScrollToPositionFromTop, which may
         * go through the custom scroller. At the top it jumps with setSelection. The scrollbar is
         * hidden until the next touch scroll.
         */
        public final void scrollToLastItem(int rowCount) {
            final int lastItemIndex = listAdapter.getCount() - 1 + getHeaderViewsCount();
            if (canScrollVertically(-1)) {
                setVerticalScrollBarEnabled(false);
                if (rowCount > 1) {
                    smoothScrollToPosition(lastItemIndex);

                } else {
                    smoothScrollToPositionFromTop(lastItemIndex, 0, SMOOTH_SCROLL_DURATION);
                }
            } else {
                setSelection(lastItemIndex);
            }
        }

        public final void onScrollDone(final int lastPosition) {

        }

        // 所属的列表
        StockCJMX getOwner() {
            return StockCJMX.this;
        }
    }

    public static int[] getColumnIds() {
        return COLUMN_IDS;
    }

    /**
     * Static helpers used by the refresh client and timeout runnable; they read or write this
     * instance's fields or forward to its methods.
     */
    public static boolean isInBackground(StockCJMX inst) {
        return inst.inBackground;
    }

    public static Handler getHandler(StockCJMX inst) {
        return inst.handler;
    }

    public static Runnable getTimeoutRunnable(StockCJMX inst) {
        return inst.refreshTimeoutRunnable;
    }

    public static boolean isRefreshPending(StockCJMX inst) {
        return inst.refreshPending;
    }

    public static boolean setRefreshPending(StockCJMX inst, boolean b) {
        return inst.refreshPending = b;
    }

    public static boolean isAutoScrollEnabled(StockCJMX inst) {
        return inst.autoScrollEnabled;
    }

    public static boolean setAutoScrollEnabled(StockCJMX inst, boolean b) {
        return inst.autoScrollEnabled = b;
    }

    public static int getDragDirection(StockCJMX inst) {
        return inst.dragDirection;
    }

    public static DataAdapter getListAdapter(StockCJMX inst) {
        return inst.listAdapter;
    }

    public static LinearLayout getHeaderView(StockCJMX inst) {
        return inst.headerView;
    }

    public static void hideRefreshProgress(StockCJMX inst) {
        inst.resetHeaderView();
    }

    public static void applyTableStruct(StockCJMX inst, StuffTableStruct table) {
        inst.readSdkIndex(table);
    }

    public static void showDataSource(StockCJMX inst, DataSource data, int rowCount, int type) {
        inst.sendDataMessage(data, rowCount, type);
    }

    public static void collapseHeaderOf(StockCJMX inst) {
        inst.collapseHeader();
    }

    public static EQBasicStockInfo getStockInfoOf(StockCJMX inst) {
        return inst.stockInfo;
    }

    /**
     * Forwards to buildRefreshData, which handles earlier-rows replies, and not to
     * buildDataSource.
     */
    public static DataSource buildDataSourceOf(StockCJMX inst, StuffTableStruct table) {
        return inst.buildRefreshData(table);
    }

    /**
     * Built once and reused. A reply cancels the timeout and is ignored if the timeout already
     * fired. A usable table is prepended with getRow()-1 rows, matching the row buildRefreshData
     * leaves out. In the background, or with unusable data, a header reset is posted instead.
     */
    private NetWorkClinet getRefreshNetWorkClient() {
        if (refreshClient == null) {
            refreshClient = new NetWorkClinet() {

                @Override
                public void receive(StuffBaseStruct struct) {
                    StockCJMX.getHandler(StockCJMX.this).removeCallbacks(StockCJMX.getTimeoutRunnable(StockCJMX.this));
                    if (!StockCJMX.isRefreshPending(StockCJMX.this)) {
                        if (!StockCJMX.isInBackground(StockCJMX.this) && struct instanceof StuffTableStruct) {
                            StuffTableStruct table = (StuffTableStruct) struct;
                            StockCJMX.applyTableStruct(StockCJMX.this, table);
                            DataSource data = StockCJMX.buildDataSourceOf(StockCJMX.this, table);
                            if (data != null) {
                                StockCJMX.showDataSource(StockCJMX.this, data, table.getRow() - 1, DATA_TYPE_PREVIOUS);
                                return;
                            }
                        }
                        // Posted to the view, so the header change runs on its UI thread.
                        StockCJMX.this.post(new Runnable() {

                            @Override
                            public void run() {
                                StockCJMX.hideRefreshProgress(StockCJMX.this);
                            }
                        });
                    }
                }

                @Override
                public void request() {
                }
            };

        }
        return refreshClient;
    }

    private Runnable getRefreshTimeOutRunnable() {
        // Built once so the refresh client's removeCallbacks can find the same instance that was
        // posted.
        if (refreshTimeoutRunnable == null) {
            refreshTimeoutRunnable = new Runnable() {

                @Override
                public void run() {
                    StockCJMX.hideRefreshProgress(StockCJMX.this);
                    StockCJMX.setRefreshPending(StockCJMX.this, true);
                }
            };
        }
        return refreshTimeoutRunnable;
    }

    /**
     * Returns the client's queue id, or -1 for a null client or a full queue (the exception is
     * logged).
     */
    public final int addToQueue(NetWorkClinet client) {
        if (client != null) {
            try {
                return QueueManagement.getInstance().addClient(client);
            } catch (QueueFullException e) {
                Logger.e(e);
            }
        }
        return -1;
    }

    private void unsubscribeQuickSetting() {
        // The subscribed flag keeps the observer registered at most once across foreground and
        // background changes.
        if (subscribed) {
            BusAnno.Companion.getInstance().createProxy(EventsDefineAsQuickSettingEvent.class).observeFlagV().removeObserver(quickSettingObserver);
            subscribed = false;
        }
    }

    private void subscribeQuickSetting() {
        if (!subscribed) {
            BusAnno.Companion.getInstance().createProxy(EventsDefineAsQuickSettingEvent.class).observeFlagV().observe(quickSettingObserver);
            subscribed = true;
        }
    }

    /**
     * Any flag value simply redraws the visible rows.
     */
    public Observer<Boolean> quickSettingObserver = value -> listAdapter.notifyDataSetChanged();

}
