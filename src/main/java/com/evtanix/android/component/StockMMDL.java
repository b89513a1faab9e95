/*
 * Shows the two-sided queue panel beside an intraday chart. It requests table 1276 for the current
 * stock and splits the returned rows by flag bit 0x1000: rows with the bit clear go to the left
 * side and rows with it set go to the right. Each side feeds its Queue, its Graduation and two
 * summary TextViews. request() starts a RefreshRunnable that reposts itself every 3 seconds until
 * onBackground sets canRefresh to true. Page lifecycle calls drive pageState, so clear() either
 * resets at once or defers the reset to the next onForeground, and visibility follows an auth
 * permission check that reruns when the sid or name changes.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.component.fenshitab.interfaces.TabNetWorkClient;
import com.evtanix.android.hangqing.service.content.HQRuntime;
import com.evtanix.android.hangqing.service.hqauth.HangQingAuthService;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.ClearDataListener;
import com.evtanix.android.ui.Component;
import com.evtanix.app.event.action.EQAction;
import com.evtanix.app.event.action.EQGotoFrameAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.StockMarketUtils;
import com.evtanix.base.constant.HQEQConstants;
import com.evtanix.base.core.property.HqCorePropertyUtils;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.communication.exception.QueueFullException;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.lib.utils.ScreenUtils;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.middleware.environment.UserChangeListener;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

import java.util.Vector;

/**
 * 买卖档分时图的买卖档
 */
public class StockMMDL extends LinearLayout implements Component, TabNetWorkClient, ClearDataListener, UserChangeListener {
    public EQBasicStockInfo stockInfo;//传递过来的股票基本信息

    //上左下右的分割线
    public View leftDivider1;
    public View leftDivider2;
    public View rightDivider1;
    public View rightDivider2;
    public RelativeLayout leftContainer;
    public RelativeLayout rightContainer;

    //买卖档容器中的控件，左边一个是买档控件，右边一个是卖档控件
    public Queue leftQueue;
    public Queue rightQueue;
    public Graduation leftGraduation;
    public Graduation rightGraduation;

    //买卖档容器中的四个控件内容
    public TextView leftVolumeView;//买1显示
    public String leftVolumeText;//买1显示内容

    public TextView leftAverageView;//买1平均显示
    public String leftAverageText;//买1平均显示内容

    public TextView rightVolumeView;//卖1显示
    public String rightVolumeText;//卖1显示内容

    public TextView rightAverageView;//卖1平均显示
    public String rightAverageText;//卖1平均显示内容

    /**
     * Starts at STATE_IDLE. onForeground sets it to 1 and onBackground to STATE_BACKGROUND. It
     * becomes 2 when clear() runs in the background, and the reset then waits for the next
     * onForeground.
     */
    public int pageState;

    public static final int STATE_IDLE = 0x00;//空闲状态
    public static final int STATE_BACKGROUND = 0x03;//后台状态

    /**
     * True while no refresh loop is running. request() sets it false and onBackground sets it back
     * to true, which makes RefreshRunnable stop reposting itself.
     */
    public boolean canRefresh = true;

    public static final int REFRESH_DELAY_MS = 3000;//刷新间隔

    public Handler handler = new Handler();//处理刷新消息

    /**
     * Stays null until onFinishInflate, so request() and the refresh loop depend on inflation
     * having finished.
     */
    public RefreshRunnable refreshTask = null;//定时刷新的任务

    public MessageHandler messageHandler = new MessageHandler();//处理主线程消息

    /**
     * Stays 0 until initPaint runs. formatValue skips shortening while this is 0 or below.
     */
    public float priceTextWidthLimit = 0;//绘制显示的宽度限制
    public Paint measurePaint = null;

    /**
     * The order fixes the column positions that receive reads: 2 is the graduation total, 3 the
     * volume, 4 the per-row big count, and the last entry the flag. The flag is read at length -
     * 1, so it must stay last.
     */
    public static final int[] FIELD_INDEXES = new int[] { 1,//最新价
            10,//总数量
            34103,//账本数
            34104,//1档数量
            34105,//1档账本数
            34106//分笔标志位
    };

    public static final int FLAG_SELL_SIDE = 0x1000;//卖办标志位
    public static final int FLAG_SELL_PARTIAL = 0x1000;//卖档

    public static final int FLAG_BUY_SIDE = 0x0001;//买办标志位
    public static final int FLAG_BUY_PARTIAL = 0x0002;//买档

    public static final String DEFAULT_VOLUME_TEXT = "0笔";
    public static final String DEFAULT_PER_HAND_TEXT = "0.0手/笔";

    public TextView qjbjEntryView;
    public TextView zbwtEntryView;

    //大买档的阈值
    public static final int EX_MMDL_BIGCOUNT = 1;


    public StockMMDL(Context context) {
        this(context, null, 0);
    }

    public StockMMDL(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StockMMDL(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Clears both queues, the summary texts and the graduation counts. The texts reach the
     * TextViews here only while the refresh loop runs (canRefresh false); otherwise the defaults
     * wait in the fields for the next refreshTexts. The child views must already have been found
     * by onFinishInflate.
     */
    private void resetData() {
        leftQueue.setValues(null);
        rightQueue.setValues(null);
        resetDefaultTexts();
        leftGraduation.setBigCount(0);
        leftGraduation.setTotal(0);

        rightGraduation.setBigCount(0);
        rightGraduation.setTotal(0);
        if (!canRefresh) refreshTexts();
    }

    /**
     * Counts as permitted only for a non-temporary session that also holds permission 12 in the
     * auth service.
     */
    private boolean isStockPermitted() {
        HangQingAuthService hangQingAuthService = HQRuntime.INSTANCE.getHQService(HangQingAuthService.class);
        return !hangQingAuthService.isTemporary() && hangQingAuthService.hasPermission(12);
    }

    /**
     * Shared by onFinishInflate and the sid/name change path. Each run resets the text fields,
     * registers this view as a user change listener, rechecks visibility and rebuilds the measure
     * paint.
     */
    private void initSetup() {
        resetDefaultTexts();
        HQRuntime.INSTANCE.getHQService(HangQingAuthService.class).addUserChangeListener(this);
        initChildrenVisible();
        initPaint();
    }

    public final void initPaint() {
        measurePaint = new Paint();
        measurePaint.setTextSize(getResources().getDimension(R.dimen.level2_font_mmdl_smallest));
        // Each summary text gets half the screen minus the label width, halved again, minus 10
        // density-scaled pixels. For a 1080 px screen, a 60 px label and density 3 this gives (540
        // - 60) / 2 - 30 = 210 px.
        priceTextWidthLimit = (ScreenUtils.getScreenWidth() / 2 - measurePaint.measureText(" 卖① ")) / 2 - (10 * HQEQConstants.screenWidthDensity);
    }

    /**
     * 市场是否支持买卖档
     */
    public final boolean isSupportedMarket() {
        // Dereferences stockInfo, so parseRuntimeParam must have supplied one before onForeground
        // calls this.
        return (StockMarketUtils.isMarket33(stockInfo.mMarket) || StockMarketUtils.isMarket34(stockInfo.mMarket));
    }

    @Override
    public void onFinishInflate() {
        // Runs before the child lookups, so at this point only the text fields get their defaults
        // and no TextView is touched.
        initSetup();
        leftVolumeView = (TextView) findViewById(R.id.volumn_left);
        leftAverageView = (TextView) findViewById(R.id.average_left);
        leftGraduation = (Graduation) findViewById(R.id.gra_left);
        leftDivider1 = findViewById(R.id.left_divider_1);
        leftDivider2 = findViewById(R.id.left_divider_2);
        rightVolumeView = (TextView) findViewById(R.id.volumn_right);
        rightAverageView = (TextView) findViewById(R.id.average_right);
        rightGraduation = (Graduation) findViewById(R.id.gra_right);
        rightDivider1 = findViewById(R.id.right_divider_1);
        rightDivider2 = findViewById(R.id.right_divider_2);

        leftQueue = (Queue) findViewById(R.id.left_queue);
        rightQueue = (Queue) findViewById(R.id.right_queue);
        leftContainer = (RelativeLayout) findViewById(R.id.mcdl);
        rightContainer = (RelativeLayout) findViewById(R.id.mrdl);
        // Must come after both containers are found, because it sets their minimum height
        // directly.
        updateContainerHeights();

        qjbjEntryView = (TextView) findViewById(R.id.goto_qjbj_page);
        if (qjbjEntryView != null) {
            qjbjEntryView.setVisibility(HqCorePropertyUtils.getProperty().showQjbjEntry ? VISIBLE : GONE);
            qjbjEntryView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes page index 0; the zbwt entry below passes 1 to the same target frame.
                    StockMMDL.this.openPager(0);
                }
            });
        }

        zbwtEntryView = (TextView) findViewById(R.id.goto_zbwt_page);
        if (zbwtEntryView != null) {
            zbwtEntryView.setVisibility(HqCorePropertyUtils.getProperty().showZbwtEntry ? VISIBLE : GONE);
            zbwtEntryView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    StockMMDL.this.openPager(1);
                }
            });
        }
        refreshTask = new RefreshRunnable();
        super.onFinishInflate();
    }

    public final void updateContainerHeights() {
        Paint tempPaint = new Paint();
        tempPaint.setTextSize(getResources().getDimension(R.dimen.level2_font_mmdl_smaller));
        Paint.FontMetrics fontMetrics = tempPaint.getFontMetrics();
        //计算固定高度
        Double calcHeight = 16 * Math.ceil(fontMetrics.descent - fontMetrics.top);
        leftContainer.setMinimumHeight(calcHeight.intValue());
        rightContainer.setMinimumHeight(calcHeight.intValue());
    }

    /**
     * 重置为默认显示内容
     */
    public final void resetDefaultTexts() {
        leftVolumeText = DEFAULT_VOLUME_TEXT;
        leftAverageText = DEFAULT_PER_HAND_TEXT;
        rightVolumeText = DEFAULT_VOLUME_TEXT;
        rightAverageText = DEFAULT_PER_HAND_TEXT;
    }

    /**
     * 刷新控件内容显示
     */
    public final void refreshTexts() {
        this.requestLayout();
        //刷新静态显示
        if (leftVolumeView != null) {
            leftVolumeView.setText(leftVolumeText);
        }
        if (leftAverageView != null) {
            leftAverageView.setText(leftAverageText);
        }

        if (rightVolumeView != null) {
            rightVolumeView.setText(rightVolumeText);
        }
        if (rightAverageView != null) {
            rightAverageView.setText(rightAverageText);
        }
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.requestLayout();
        this.postInvalidate();
    }

    /**
     * 账号变化
     */
    @Override
    public void onSidChanged(String oldSid, String newSid) {
        // Both account callbacks send message 1, so initSetup reruns through MessageHandler and
        // the permission-based visibility and measure paint are refreshed.
        messageHandler.sendEmptyMessage(1);
    }

    /**
     * 账号变化
     */
    @Override
    public void onNameChanged(String oldName, String newName) {
        messageHandler.sendEmptyMessage(1);
    }

    @Override
    public void receive(StuffBaseStruct stuffBaseStruct) {
        // Only table results are handled; any other struct type leaves the display unchanged.
        if (stuffBaseStruct != null && stuffBaseStruct instanceof StuffTableStruct) {
            StuffTableStruct stuffTableStruct = (StuffTableStruct) stuffBaseStruct;
            int row = stuffTableStruct.getRow();
            if (row > 0) {
                // Each row holds the six FIELD_INDEXES columns in order. A column with missing
                // data or colors leaves null entries, which later fail to parse and drop that row.
                String[][] mmdlData = new String[row][FIELD_INDEXES.length];
                int[][] colorMmdl = new int[row][FIELD_INDEXES.length];
                //获取买卖档表格数据
                for (int i = 0; i < FIELD_INDEXES.length; i++) {
                    String[] data = stuffTableStruct.getData(FIELD_INDEXES[i]);
                    int[] dataColor = stuffTableStruct.getDataColor(FIELD_INDEXES[i]);
                    if (data != null && data.length > 0 && dataColor != null && dataColor.length > 0) {
                        for (int rowIndex = 0; rowIndex < row; rowIndex++) {
                            mmdlData[rowIndex][i] = data[rowIndex];
                            colorMmdl[rowIndex][i] = dataColor[rowIndex];
                        }
                    }
                }
                Vector<String[]> leftValues = new Vector<String[]>();
                Vector<String[]> rightValues = new Vector<String[]>();
                int leftTotalBigs = 0;
                int rightTotalBigs = 0;
                //解析服务器返回的买卖档数据
                for (int rowIndex = 0; rowIndex < mmdlData.length; rowIndex++) {
                    int flagType = -1;
                    /*
                     * flag 的 0x1000 位区分左右两档，低两位为 1 时表示大档
                     */
                    int flag = -1;
                    try {
                        // Parsed from the last column. An unparsable value leaves flag at -1.
                        flag = Integer.parseInt(mmdlData[rowIndex][FIELD_INDEXES.length - 1]);
                    } catch (Exception e) {
                    }
                    // Flag 4097 (0x1001) has bit 0x1000 set, so it goes right, and its low two
                    // bits equal 1, so its bigs count as big. Flag 2 goes left and is not big.
                    flagType = flag & 0x1000;//获取卖办类型
                    // A row that throws while parsing is left out of its queue, but any total or
                    // text set before the failure keeps its new value.
                    try {
                        // Every row of a side overwrites that side's total and summary texts, so
                        // the last parsed row wins. Only the big counts accumulate across rows.
                        if (flagType == 0) {
                            // Each queue entry pairs the column-4 value with a marker: "1" for a
                            // big row, "0" otherwise.
                            String[] values = new String[]{mmdlData[rowIndex][4], "0"};
                            int count = Integer.parseInt(mmdlData[rowIndex][2]);
                            leftGraduation.setTotal(count);
                            float lots = Integer.parseInt(mmdlData[rowIndex][3]);
                            leftVolumeText = formatValue(lots, false, "笔");
                            int bigs = Integer.parseInt(mmdlData[rowIndex][4]);
                            if ((flag & 3) == 1) {
                                leftTotalBigs = leftTotalBigs + bigs;
                                values[1] = "1";//表明大档
                            }
                            leftValues.add(values);
                            // count is an int and lots a float, so this is float division: 7 over
                            // 2 gives "3.5手/笔". Lots of 0 shows the default text.
                            leftAverageText = lots == 0 ? DEFAULT_PER_HAND_TEXT : formatValue(count / lots, true, "手/笔");
                        } else if (flagType == FLAG_SELL_SIDE) {//卖办
                            String[] values = new String[]{mmdlData[rowIndex][4], "0"};
                            int count = Integer.parseInt(mmdlData[rowIndex][2]);
                            rightGraduation.setTotal(count);
                            float lots = Integer.parseInt(mmdlData[rowIndex][3]);
                            rightVolumeText = formatValue(lots, false, "笔");
                            int bigs = Integer.parseInt(mmdlData[rowIndex][4]);
                            if ((flag & 3) == 1) {
                                rightTotalBigs = rightTotalBigs + bigs;
                                values[1] = "1";//表明大档
                            }
                            rightValues.add(values);
                            rightAverageText = lots == 0 ? DEFAULT_PER_HAND_TEXT : formatValue(count / lots, true, "手/笔");
                        }
                    } catch (Exception e) {

                    }

                }
                // Queues and big counts are replaced together after the loop. The text update is
                // posted to the view's message queue so it runs on the UI thread.
                leftQueue.setValues(leftValues);
                rightQueue.setValues(rightValues);
                leftGraduation.setBigCount(leftTotalBigs);
                rightGraduation.setBigCount(rightTotalBigs);
                post(new Runnable() {
                    @Override
                    public void run() {
                        refreshTexts();
                    }
                });
            } else {
                // An empty table clears both sides like resetData does, but always posts a text
                // refresh.
                leftQueue.setValues(null);
                rightQueue.setValues(null);
                resetDefaultTexts();
                leftGraduation.setBigCount(0);
                leftGraduation.setTotal(0);

                rightGraduation.setBigCount(0);
                rightGraduation.setTotal(0);
                post(new Runnable() {
                    @Override
                    public void run() {
                        refreshTexts();
                    }
                });
            }

        }
    }

    /**
     * With needFloat the value gets one decimal; otherwise it is rounded to a whole number. Text
     * wider than priceTextWidthLimit is shortened to units of 10,000 only when the value exceeds
     * 10000: 123456 with unit 笔 becomes "12.3万笔". If the limit is not yet set, or onRemove has
     * nulled the paint, no shortening happens.
     */
    private String formatValue(float value, boolean needFloat, String unit) {

        String text = null;
        if (needFloat) {
            text = String.format("%.1f", value) + unit;
        } else {
            text = Math.round(value) + unit;
        }
        if (priceTextWidthLimit > 0 && measurePaint != null) {
            if (measurePaint.measureText(text) > priceTextWidthLimit && value > 10000) {
                text = String.format("%.1f", value / 10000) + "万" + unit;
            }
        }

        return text;
    }

    /**
     * 发送请求
     */
    @Override
    public void request() {
        // Sends only while a stock is set and this view is visible, so a view hidden by the
        // permission check never starts polling.
        if (stockInfo != null && getVisibility() == View.VISIBLE) {
            String stockCode = stockInfo.mStockCode;
            if (stockCode != null && !"".equals(stockCode)) {
                // The body is CRLF-separated key=value pairs; marketcode is added only when the
                // stock reports a valid market id.
                String requestMmdl = "\r\nstockcode=" + stockCode;
                if (stockInfo.isMarketIdValiable()) {
                    requestMmdl = requestMmdl + "\r\nmarketcode=" + stockInfo.mMarket;
                }
                HqCoreUtils.sendRequest(getFrameId(), 1276, getInstanceid(), requestMmdl);
                // Any pending refresh is dropped before rescheduling, so repeated calls keep a
                // single 3-second loop. Clearing canRefresh lets RefreshRunnable keep reposting
                // itself.
                if (handler != null) handler.removeCallbacks(refreshTask);
                handler.postDelayed(refreshTask, REFRESH_DELAY_MS);
                canRefresh = false;
            }
        }
    }

    @Override
    public int OnNotifyProcess(String arg0) {
        return 0;
    }

    @Override
    public boolean isMultiable() {
        return false;
    }

    @Override
    public void lock() {

    }

    @Override
    public void onActivity() {
        clear();
    }

    /**
     * A reset deferred by clear() during the background (pageState 2) is applied before the page
     * is marked foreground. The button container then shows only for markets that
     * isSupportedMarket accepts.
     */
    @Override
    public void onForeground() {
        //需要重置时先清空数据
        if (pageState == 2) {
            resetData();
        }
        //前台状态
        pageState = 1;
        initChildrenVisible();
        setTheme();
        LinearLayout mmdlBtnContainer = (LinearLayout) findViewById(R.id.mmdl_btn_container);
        if (mmdlBtnContainer != null) {
            mmdlBtnContainer.setVisibility(isSupportedMarket() ? VISIBLE : GONE);
        }
    }

    /**
     * Releases this view's queue instance id and its user listener. Nulling measurePaint also
     * turns off shortening in formatValue.
     */
    @Override
    public void onRemove() {
        QueueManagement.getInstance().removeInstance(this);
        HQRuntime.INSTANCE.getHQService(HangQingAuthService.class).removeUserChangeListener(this);
        measurePaint = null;
    }

    /**
     * Stops the loop in two ways: pending callbacks are removed, and canRefresh true makes any run
     * already queued return without reposting.
     */
    @Override
    public void onBackground() {
        pageState = STATE_BACKGROUND;
        if (handler != null) handler.removeCallbacks(refreshTask);
        canRefresh = true;
        messageHandler.removeMessages(2);
    }

    @Override
    public void onRequestRemove() {
        // Sends request 1276 again, this time without stock parameters.
        HqCoreUtils.sendRequest(getFrameId(), 1276, getInstanceid());
        removeCallbacks(refreshTask);
    }

    /**
     * Resets at once in the foreground. In the background it only marks pageState 2 so that
     * onForeground does the reset. In states 0 and 2 it does nothing.
     */
    @Override
    public void clear() {
        if (pageState == 1) {
            resetData();
        } else if (pageState == STATE_BACKGROUND) {
            //回到前台时再重置
            pageState = 2;
        }
    }

    @Override
    public void onPageFinishInflate(HXUIController controller) {
    }

    /**
     * Only an EQBasicStockInfo value replaces stockInfo; a null param or any other value type
     * keeps the current one.
     */
    @Override
    public void parseRuntimeParam(EQParam arg0) {
        if (arg0 != null) {
            Object value = arg0.getValue();
            if (value instanceof EQBasicStockInfo) {
                stockInfo = (EQBasicStockInfo) value;
            }
        }
    }

    @Override
    public void unlock() {

    }

    public void initChildrenVisible() {
        boolean canShow = isStockPermitted();
        if (canShow) {
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
    }

    /**
     * Each run resends the request with the extra true argument and reposts itself after 3 s.
     * Unlike request(), it does not check visibility, and it reposts even when no stock code is
     * set. The loop ends only once canRefresh is true.
     */
    public class RefreshRunnable implements Runnable {

        public RefreshRunnable() {
        }

        @Override
        public void run() {
            if (canRefresh) {
                return;
            }
            if (stockInfo != null) {
                String stockCode = stockInfo.mStockCode;
                if (stockCode != null && !"".equals(stockCode)) {
                    String requestMmdl = "\r\nstockcode=" + stockCode;
                    if (stockInfo.isMarketIdValiable()) {
                        requestMmdl = requestMmdl + "\r\nmarketcode=" + stockInfo.mMarket;
                    }
                    HqCoreUtils.sendRequest(getFrameId(), 1276, getInstanceid(), requestMmdl, true);
                }
            }
            handler.postDelayed(refreshTask, REFRESH_DELAY_MS);
        }
    }

    /**
     * Handler 处理类
     */
    public class MessageHandler extends Handler {
        /**
         * Only what 1, sent by the account callbacks, is acted on; other codes are ignored.
         */
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    initSetup();
                    break;
            }

        }
    }

    /**
     * Falls back to frame id 2205 when there is no UI manager or no current page.
     */
    private int getFrameId() {
        return (HqCoreUtils.getCurUiManager2() == null || HqCoreUtils.getCurUiManager2().getCurrentPage() == null) ? 2205 : HqCoreUtils.getCurUiManager2().getCurrentPage().getId();
    }

    /**
     * Returns -1 when queue management throws QueueFullException, after printing the stack trace.
     */
    private int getInstanceid() {
        int instanceid = -1;
        try {
            instanceid = QueueManagement.getInstance().getInstanceId(this);
        } catch (QueueFullException e) {
            e.printStackTrace();
        }
        return instanceid;
    }

    @Override
    public String getUserLicense() {
        return "StockMMDL";
    }

    public final void applyTextColor() {
        int colorRes = ThemeManager.getColor(getContext(), R.color.hx_hangqing_text_dark_color);
        if (leftVolumeView != null) leftVolumeView.setTextColor(colorRes);
        if (leftAverageView != null) leftAverageView.setTextColor(colorRes);
        if (rightVolumeView != null) rightVolumeView.setTextColor(colorRes);
        if (rightAverageView != null) rightAverageView.setTextColor(colorRes);
    }

    public final void updateBorderDrawable() {
        // Theme 0 uses the day border drawable; any other theme value uses the night one.
        if (ThemeManager.getCurrentTheme() == 0) {
            leftContainer.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.mmdl_rectangle_border));
            rightContainer.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.mmdl_rectangle_border));
        } else {
            leftContainer.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.mmdl_rectangle_border_night));
            rightContainer.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.mmdl_rectangle_border_night));
        }
    }

    public final void applyDividerColor() {
        int colorRes = ThemeManager.getColor(getContext(), R.color.level2_fenshi_tab_border_color);
        if (leftDivider1 != null) leftDivider1.setBackgroundColor(colorRes);
        if (leftDivider2 != null) leftDivider2.setBackgroundColor(colorRes);
        if (rightDivider1 != null) rightDivider1.setBackgroundColor(colorRes);
        if (rightDivider2 != null) rightDivider2.setBackgroundColor(colorRes);
    }

    /**
     * Called from onForeground, so theme colors are reapplied every time the page returns.
     */
    public void setTheme() {
        applyTextColor();
        updateBorderDrawable();
        applyDividerColor();
        if (qjbjEntryView != null) {
            qjbjEntryView.setBackgroundResource(ThemeManager.getDrawableRes(getContext(),
                    R.drawable.page_fenshi_mmdl_qjbj_entry_bg));
            qjbjEntryView.setTextColor(ThemeManager.getColor(getContext(), R.color.hx_hangqing_red_E93030));
        }
        if (zbwtEntryView != null) {
            zbwtEntryView.setBackgroundResource(ThemeManager.getDrawableRes(getContext(),
                    R.drawable.page_fenshi_mmdl_qjbj_entry_bg));
            zbwtEntryView.setTextColor(ThemeManager.getColor(getContext(), R.color.hx_hangqing_red_E93030));
        }
    }

    /**
     * Jumps to frame 2237 carrying stockInfo, with the chosen pager index stored under the key
     * qjbj_zbwt_pager_index.
     */
    public final void openPager(int showPagerIndex) {
        EQAction gotoFrameAction = new EQGotoFrameAction(1, 2237);
        EQParam qjbjParam = new EQGotoParam(1, stockInfo);
        qjbjParam.putExtraKeyValue("qjbj_zbwt_pager_index", showPagerIndex);
        gotoFrameAction.setParam(qjbjParam);
        HqCoreUtils.gotoAction(gotoFrameAction);
    }
}
