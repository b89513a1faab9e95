/*
 * Shows a twenty-level order book from table messages of request type 1275, with ten ask rows
 * above ten bid rows kept in pankouData. request and requestOnClickToVisible send the stock and
 * market codes. receive reads one array per FIELD_IDS entry, passes trading state and the two
 * limit values to shared runtime holders, then hands the arrays to changeArraysToList. Until data
 * arrives, and after each reset, every row holds the "--" placeholder. pageState decides whether
 * clear redraws at once or leaves the redraw to the next onForeground.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.evtanix.android.component.fullspeedpankou.BasePankouDataModel;
import com.evtanix.android.hangqing.service.content.HQRuntime;
import com.evtanix.android.hangqing.service.flashorder.FlashOrderService;
import com.evtanix.android.weituo.KCBPriceLimitManger;
import com.evtanix.hangqing.data.HQRuntimeData;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.hxui.font.HXUIFontSettingHelper;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.net.RequestUtils;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 1275报文买卖盘行情页面
 */
public class StockSDMM extends StockBaseMMPriceView {
    // 卖出时取买1价在列表中的索引
    public static final int SELL_PRICE_INDEX = 10;
    // 买入时取卖1价在列表中的索引
    public static final int BUY_PRICE_INDEX = 9;

    /**
     * Positions in the array built by receive, which lines up with FIELD_IDS and not with the
     * rows; receive reads element 0 of the arrays at these positions as the lower and upper limit.
     */
    public static final int LOWER_LIMIT_INDEX = 18;
    public static final int UPPER_LIMIT_INDEX = 20;

    public static final String DEFAULT_VALUE = "--";// 默认显示值
    public final static int NO_SELECTION_INDEX2 = -1; // 没有选中

    /**
     * Minus one means no press is recorded; dispatchTouchEvent sets both on ACTION_DOWN and puts
     * both back to -1 after a mainly vertical swipe.
     */
    public float lastTouchY = -1, lastTouchX = -1; //记录按下时的触摸位置
    /**
     * System touch slop in pixels, read once at construction; a release must move further than
     * this vertically to count as a swipe.
     */
    public int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    // 1275报文请求字段
    public static final int[] FIELD_IDS = {
            120, 121, 116, 117, 112, 113, 108, 109, 104, 105,
            156, 157, 152, 153, 34, 35, 32, 33, 30, 31,
            24, 25, 26, 27, 28, 29, 150, 151, 154, 155,
            102, 103, 106, 107, 110, 111, 114, 115, 118, 119};

    /**
     * Ask 10 down to ask 1, then bid 1 to bid 10, so row 9 is ask 1 and row 10 is bid 1, matching
     * BUY_PRICE_INDEX and SELL_PRICE_INDEX; the length also sets the placeholder row count and the
     * row-height divisor.
     */
    public static final String[] LABELS = {
            "卖10", "卖9", "卖8", "卖7", "卖6", "卖5", "卖4", "卖3", "卖2", "卖1",
            "买1", "买2", "买3", "买4", "买5", "买6", "买7", "买8", "买9", "买10"
    };

    /**
     * Both constructors point priceLabels at LABELS, so row height and labels work on twenty rows.
     */
    public StockSDMM(Context context, AttributeSet attrs) {
        super(context, attrs);
        priceLabels = LABELS;
    }

    public StockSDMM(Context context) {
        super(context);
        priceLabels = LABELS;
    }

    /**
     * Returns a fresh copy of FIELD_IDS, so a caller that edits the result leaves the ids that
     * receive reads unchanged.
     */
    public static int[] getIDS() {
        int[] idsTemp = FIELD_IDS;
        int[] ids = Arrays.copyOf(idsTemp, idsTemp.length);
        return ids;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Placeholders are filled after inflation so the twenty-row frame shows before the first
        // response arrives.
        fillPlaceholderRows();
    }

    /**
     * 初始化UI：预填占位行，用户可立即看到20档的"--"框架
     */
    private void fillPlaceholderRows() {
        // Every row refers to the one placeholder model, so a change made through any row would
        // show in all twenty; pankouData is replaced by the new list rather than cleared.
        int rowCount = LABELS.length;
        List<BasePankouDataModel> defaultList = new ArrayList<>();
        BasePankouDataModel defaultModel = new BasePankouDataModel(
                new String[]{DEFAULT_VALUE, DEFAULT_VALUE},
                new int[]{NO_SELECTION_INDEX2, NO_SELECTION_INDEX2}
        );
        for (int i = 0; i < rowCount; i++) {
            defaultList.add(defaultModel);
        }
        pankouData = defaultList;
    }

    @Override
    public float calcRowHeight() {
        // Height left after padding, counted twice on each edge, is split evenly over the labels;
        // e.g. height 660 with padding 10 top and bottom gives (660 - 20 - 20) / 20 = 31.0 pixels
        // per row.
        return (float) ((getHeight() - getPaddingTop() * 2 - getPaddingBottom() * 2) * 1.0 / priceLabels.length);
    }

    @Override
    public void removeRequestStruct() {
        // Drops the 1275 request registered under this view's unique queue id, the same id that
        // request and requestOnClickToVisible send with.
        RequestUtils.removeRequest(getFrameId(), 1275,
                QueueManagement.getInstance().getUniqueId(this));
    }

    @Override
    public void request() {
        // Nothing is sent without stock info, while hidden, or with an empty stock code; the body
        // is CRLF-separated key=value lines for the stock code and market code.
        if (stockInfo == null) {
            return;
        }
        if (getVisibility() == View.VISIBLE) {
            String stockCode = stockInfo.mStockCode;
            if (stockCode == null || "".equals(stockCode)) {
                return;
            }
            String content = "\r\nstockcode=" + stockCode + "\r\nmarketcode=" + stockInfo.mMarket;
            RequestUtils.sendRequest(getFrameId(), 1275,
                    QueueManagement.getInstance().getUniqueId(this), content);
        }

    }

    public void requestOnClickToVisible() {
        // Unlike request, this path first asks isSupported, then sends the same body twice,
        // through sendRequestLegacy and sendDefaultRequest, under the same frame and queue ids.
        if (!isSupported()) {
            return;
        }
        if (getVisibility() == View.VISIBLE) {
            String stockCode;
            String content;
            if (stockInfo != null) {
                stockCode = stockInfo.mStockCode;
                if (stockCode == null || "".equals(stockCode)) {
                    return;
                }
                content = "\r\nstockcode=" + stockCode + "\r\nmarketcode=" + stockInfo.mMarket;
                RequestUtils.sendRequestLegacy(getFrameId(), 1275,
                        QueueManagement.getInstance().getUniqueId(this), content);
                RequestUtils.sendDefaultRequest(getFrameId(), 1275,
                        QueueManagement.getInstance().getUniqueId(this), content);
            }
        }
    }

    @Override
    public void receive(StuffBaseStruct message) {
        super.receive(message);
        int length = FIELD_IDS.length;
        if (message != null && (message instanceof StuffTableStruct)) {
            StuffTableStruct tableStruct = (StuffTableStruct) message;

            String[][] data = new String[length][];
            int[][] color = new int[length][];
            // Each missing array becomes a one-element array holding "" for data or -1 for colour,
            // so later code can read element 0 of any entry without a null check.
            for (int i = 0; i < length; i++) {
                data[i] = tableStruct.getData(FIELD_IDS[i]);
                color[i] = tableStruct.getDataColor(FIELD_IDS[i]);
                if (data[i] == null) {
                    data[i] = new String[1];
                    data[i][0] = "";
                }
                if (color[i] == null) {
                    color[i] = new int[1];
                    color[i][0] = -1;
                }
            }

            // Market state and limit prices are pushed only when the view knows a non-empty stock
            // code.
            if (stockInfo != null && !TextUtils.isEmpty(stockInfo.mStockCode)) {
                String[] stockStateArray = tableStruct.getData(34834);
                if (stockStateArray != null && stockStateArray.length > 0) {//更新交易状态
                    String marketCode = stockInfo.mMarket;
                    // When stock info has no market code, the code from field 34338 of the message
                    // is used; if that is missing too, the state is passed with the empty or null
                    // code.
                    if (TextUtils.isEmpty(marketCode)) {
                        String[] marketCodeArray = tableStruct.getData(34338);
                        if (marketCodeArray != null && marketCodeArray.length > 0) {//获取市场代码
                            marketCode = marketCodeArray[0];
                        }
                    }
                    HQRuntimeData.getInstance().putMarketState(marketCode, stockStateArray[0]);
                }
                // After the fill above neither entry can be null, so limits are saved on every
                // message, as empty strings when the message lacks those fields.
                if (data[LOWER_LIMIT_INDEX] != null && data[UPPER_LIMIT_INDEX] != null) {
                    KCBPriceLimitManger manger = KCBPriceLimitManger.INSTANCE;
                    manger.saveBuySalePrices(stockInfo.mStockCode, stockInfo.mMarket, data[UPPER_LIMIT_INDEX][0], data[LOWER_LIMIT_INDEX][0]);
                }
                // Runs after saveBuySalePrices for every message with a stock code, even when no
                // trading state came in.
                FlashOrderService service = HQRuntime.INSTANCE.getHQService(FlashOrderService.class);
                service.notifyUpperLowerPrice(stockInfo.mStockCode, stockInfo.mMarket);
            }
            // Rows are rebuilt only after the shared state above is updated; messages of other
            // types leave pankouData as it was.
            changeArraysToList(data, color, length);
        }
    }

    @Override
    public void clear() {
        // In state 1 the view redraws placeholders at once; in state 3 it moves to state 2 and
        // onForeground refreshes later; other states are left alone.
        if (pageState == 1) {
            refresh();
        } else if (pageState == 3) {
            pageState = 2;
        }

    }

    @Override
    public void onForeground() {
        super.onForeground();
        if (pageState == 2) {
            refresh();
        }
        // Whatever the previous state, returning to foreground leaves pageState at 1, so a later
        // clear refreshes at once.
        pageState = 1;
    }

    public void refresh() {
        // postInvalidate lets this reset run off the UI thread.
        initDefaultData();
        postInvalidate();
    }

    @Override
    public void initDefaultData() {
        super.initDefaultData();
        // 重置为占位数据
        fillPlaceholderRows();

        selectedRow = NO_SELECTION_INDEX2; // 没有选中
    }

    @Override
    public boolean handleLongClickEvent() {
        if (super.handleLongClickEvent()) {
            return true;
        }
        return false;
    }

    @Override
    public void handleBuyEvent() {
        super.handleBuyEvent();

    }

    @Override
    public void handleSellEvent() {
        super.handleSellEvent();
    }

    @Override
    public void onActivity() {
        super.onActivity();

    }

    @Override
    public String getCurrentSelectValueString() {
        String currentSelectValue = null;

        // Returns null when nothing is selected or selectedRow lies outside the list.
        if (pankouData != null && pankouData.size() > 0 && selectedRow >= 0 && selectedRow < pankouData.size()) {
            currentSelectValue = pankouData.get(selectedRow).getPrice();
        }
        return currentSelectValue;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With large fonts the height never drops below the 330dp default; otherwise the spec size
        // wins unless it is 0, when the default is used. E.g. a 990px default and a 500px spec
        // give 990 with large fonts and 500 without.
        int oldHeight = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_330);//默认高度
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int newHeight = oldHeight;
        if (HXUIFontSettingHelper.isLargeFont()) {//大字体适配
            newHeight = Math.max(oldHeight, heightSize);
        } else {
            if (heightSize != 0) {
                newHeight = heightSize;
            }
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), newHeight);
    }

    @Override
    public int getPageType() {
        return 2;
    }

    @Override
    public List<BasePankouDataModel> getPankouData() {
        // Callers get null until the list holds twenty rows; placeholders count, so after
        // inflation this is non-null.
        if (pankouData != null && pankouData.size() >= 20) {
            return pankouData;
        }
        return null;
    }

    @Override
    public String getCurrentPrice(boolean isShowBuyPrice) {
        // Buying reads row 9 (ask 1), selling row 10 (bid 1); empty text or the "--" placeholder
        // gives null, so callers see no price rather than a dash.
        int position = BUY_PRICE_INDEX;
        if (!isShowBuyPrice) {
            position = SELL_PRICE_INDEX;
        }
        String priceStr = null;
        if (pankouData != null && pankouData.size() > 0 && position < pankouData.size()) {
            priceStr = pankouData.get(position).getPrice();
            if (TextUtils.isEmpty(priceStr) || DEFAULT_VALUE.equals(priceStr)) {
                priceStr = null;
            }
        }

        return priceStr;
    }

    /**
     * 按下时记录触摸位置，抬起或取消时若为纵向滑动则重置记录。
     *
     * @param ev
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = ev.getY();
                lastTouchX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float currentY = ev.getY();
                float currentX = ev.getX();
                float distanceX = Math.abs(currentX - lastTouchX);
                float distanceY = Math.abs(currentY - lastTouchY);
                // Distances are worked out first but used only when a press was recorded; e.g.
                // down at (100, 100), up at (110, 150) with slop 16 gives dy 50 > 16 and 50 > 2 *
                // 10, so the record is cleared, while a mostly horizontal drag keeps it.
                if (lastTouchY != -1 && lastTouchX != -1) {
                    if (distanceY > this.touchSlop && distanceY > distanceX * 2) {
                        lastTouchY = -1;
                        lastTouchX = -1;
                    }
                }
                break;
            default:
                break;
        }
        // The event always goes on to the superclass and its result is returned, so this method
        // only tracks positions and never consumes a touch on its own.
        return super.dispatchTouchEvent(ev);
    }
}
