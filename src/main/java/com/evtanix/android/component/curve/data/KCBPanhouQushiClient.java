/*
 * Turns table snapshots pushed for one stock into a trend model sampled every ten seconds and an
 * indicator model, and keeps rebuilding them while the trend is still filling. startWithStock
 * stores the stock, registers this client with QueueManagement, sends request 4054 and starts a
 * timer thread. Each receive checks the stock and market codes, gives the page listener a copy of
 * the table, and merges the table's columns into per-column maps keyed by time string. It then
 * rebuilds the models, sends them to the dispatch handler as message kind 10 and posts the
 * indicator part to the main thread. receive and release are synchronized because the timer thread
 * also calls receive to replay the last table.
 */
package com.evtanix.android.component.curve.data;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.evtanix.android.component.curve.controller.OnReceiveDataListener;
import com.evtanix.android.component.curve.middleware.CurveDataHelper;
import com.evtanix.android.component.curve.middleware.listener.ICurveUnit;
import com.evtanix.android.component.curve.middleware.listener.IKCBPanHouWeiTuoQuShiPage;
import com.evtanix.android.component.kcb.FixedPriceIndicatorDataPresenter;
import com.evtanix.android.weituo.data.WeituoDateTimeManager;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.lib.communication.ITCPClient;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.utils.DateUtil;
import com.evtanix.lib.utils.data.HXMath;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.util.HqCoreUtils;

import java.util.HashMap;
import java.util.TreeMap;

public class KCBPanhouQushiClient implements ITCPClient {

    public final String TAG = "KCBPanhouQushiClient";
    //requestID
    public int requestId;

    /**
     * The dispatch handler gets every built model. requestInfo travels with each message, and its
     * request struct is where the page listeners are taken from.
     */
    public CurveDataManager.DispatchHandler dispatchHandler;
    public CurveDataManager.RequestInfo requestInfo;

    /**
     * Instance field initializers run before this body, so frameId is already -1 when
     * bindRequestInfo runs.
     */
    public KCBPanhouQushiClient(CurveDataManager.DispatchHandler dispatchHandler, CurveDataManager.RequestInfo requestInfo) {
        this.dispatchHandler = dispatchHandler;
        this.requestInfo = requestInfo;
        bindRequestInfo(requestInfo);
    }

    /**
     * 定时刷新数据的计时器
     */
    public Handler timerHandler;
    /**
     * Holds the looper that timerHandler posts to. startTimerThread sets both fields and stopTimer
     * nulls both.
     */
    public HandlerThread timerThread;
    /**
     * Runs on the kcb_timer thread. Replaying the same table through receive recomputes the sample
     * points against the current server time, so new points appear even when no new data arrives.
     */
    public Runnable timerTask = new Runnable() {
        @Override
        public void run() {
            // Does nothing until the first table with a non-empty time column has been stored.
            if (mLastStuffTable != null) {
                Logger.tag(TAG).debug("mTimerTask.run() 每隔 10 s 处理数据", new Object[0]);
                receive(mLastStuffTable);
            }
        }
    };

    /**
     * Must run before receive can schedule anything, because scheduleTimer does nothing while
     * timerHandler is null.
     */
    public final void startTimerThread() {
        timerThread = new HandlerThread("kcb_timer");
        timerThread.start();

        timerHandler = new Handler(timerThread.getLooper());
    }

    /**
     * Set by startWithStock. receive drops any table whose code or market differs from it, and it
     * is placed into every data model.
     */
    public EQBasicStockInfo stockInfo;

    /**
     * The last table that passed fillFormatData. It is kept for timer replays and cleared by
     * release.
     */
    public StuffTableStruct mLastStuffTable = null;
    /**
     * DATA_ID_ constants are column ids read with getData and getDataColor; FIELD_ID_ constants
     * are keys read with getExtData. Column 1 holds the time strings that key every other column.
     */
    public static final int DATA_ID_TYPE = 1;
    public static final int DATA_ID_SELL_LIST = 49;
    public static final int DATA_ID_BUY_PRICE = 25;
    public static final int DATA_ID_BUY_VOLUME = 31;
    public static final int DATA_ID_DEAL_TIME = 10;
    public static final int DATA_ID_DEAL_FLAG = 12;  //成交标志
    public static final int DATA_ID_DEAL_COLOR = 13;
    public static final int FIELD_ID_STATUS = 74;
    public static final int FIELD_ID_START_TIME = 34835; //开始采集数据的时间
    public static final int FIELD_ID_END_TIME = 34836;   //截至到该时间不再采集数据
    public static final int FIELD_ID_STATUS_CODE = 34834; //股票状态
    public static final int FIELD_ID_STOCK_CODE = 4;
    public static final int FIELD_ID_MARKET_ID = 34338;
    public static final int FIELD_ID_PRICE_UNIT = 75;
    /**
     * Valid offsets are 0 to 1500 seconds from startTime. The 151 sample points spaced 10 s apart
     * end exactly at offset 1500.
     */
    public static final int MAX_SAMPLE_COUNT = 1501; //最多采样点个数[iTime = 0,... 1500];

    /**
     * Per column id, a value map and a color map keyed by time string. They grow across receives,
     * a repeated time overwrites its older entry, and only release empties them. TreeMap orders
     * the keys as strings, which matches time order only while all keys have the same number of
     * digits.
     */
    public HashMap<Integer, TreeMap<String, String>> mFormatData = new HashMap<>();
    public HashMap<Integer, TreeMap<String, Integer>> mFormatColors = new HashMap<>();
    public KCBPanHouDataModel mDataModel = null;

    /**
     * Parallel arrays with one entry per sample point. fslColors holds color names ("red",
     * "green", "fsl_color"), while xianShouColor holds a resolved theme color int.
     */
    public class WeiTuoQuShiModel implements Cloneable {
        public long[] times;
        public String[] formatTimes;
        public double[] buyPrices;
        public double[] sellPrices;
        public double[] fslValues;
        public String[] fslColors;
        public double xianShou;
        public int xianShouColor; //由成交符号决定: 21 红色 / 17 绿色
        public String[] startEndTimes;

        public WeiTuoQuShiModel(long[] times, String[] formatTimes,
                                double[] buyPrices, double[] sellPrices,
                                double[] fslValues, String[] fslColors,
                                double xianShou, int xianShouColor,
                                String[] startEndTime) {
            this.times = times;
            this.buyPrices = buyPrices;
            this.sellPrices = sellPrices;
            this.fslValues = fslValues;
            this.fslColors = fslColors;
            this.xianShou = xianShou;
            this.xianShouColor = xianShouColor;

            this.formatTimes = formatTimes;
            this.startEndTimes = startEndTime;
        }

        /**
         * Copies the six per-point arrays using times.length for each, so every array must be
         * non-null and at least that long. The startEndTimes array stays shared with the original.
         */
        @Override
        public WeiTuoQuShiModel clone() {
            WeiTuoQuShiModel clone = null;
            try {
                clone = (WeiTuoQuShiModel) super.clone();
                long[] tempTimes = new long[times.length];
                String[] tempFormatTimes = new String[times.length];
                double[] tempBuyPrices = new double[times.length];
                double[] tempSellPrices = new double[times.length];
                double[] tempFslValues = new double[times.length];
                String[] tempFslColors = new String[times.length];
                System.arraycopy(times, 0, tempTimes, 0, times.length);
                System.arraycopy(formatTimes, 0, tempFormatTimes, 0, times.length);
                System.arraycopy(buyPrices, 0, tempBuyPrices, 0, times.length);
                System.arraycopy(sellPrices, 0, tempSellPrices, 0, times.length);
                System.arraycopy(fslValues, 0, tempFslValues, 0, times.length);
                System.arraycopy(fslColors, 0, tempFslColors, 0, times.length);

                clone.times = tempTimes;
                clone.formatTimes = tempFormatTimes;
                clone.buyPrices = tempBuyPrices;
                clone.sellPrices = tempSellPrices;
                clone.fslValues = tempFslValues;
                clone.fslColors = tempFslColors;
            } catch (CloneNotSupportedException e) {
                return null;
            }
            return clone;

        }

        /**
         * receive compares this count with 151 to decide whether to keep refreshing; a null times
         * array counts as 0.
         */
        public int getTimeCount() {
            if (times != null) {
                return times.length;
            }
            return 0;
        }
    }

    public class KCBPanHouDataModel implements Cloneable {
        public EQBasicStockInfo stockInfo;
        public WeiTuoQuShiModel trendModel; //委托趋势数据
        public FixedPriceIndicatorDataPresenter.FixedPriceIndicatorDataModel indicatorModel; //最新价 价格单位 状态 时间等数据

        public KCBPanHouDataModel(EQBasicStockInfo stockInfo, WeiTuoQuShiModel trendModel,
                                  FixedPriceIndicatorDataPresenter.FixedPriceIndicatorDataModel indicatorModel) {
            this.stockInfo = stockInfo;
            this.trendModel = trendModel;
            this.indicatorModel = indicatorModel;
        }

        /**
         * super.clone gives a shallow copy; only trendModel is copied again through its own clone,
         * so stockInfo and indicatorModel stay shared. trendModel must be non-null, because only
         * CloneNotSupportedException is caught.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            KCBPanhouQushiClient.KCBPanHouDataModel clone = null;
            try {
                clone = (KCBPanhouQushiClient.KCBPanHouDataModel) super.clone();
                clone.trendModel = trendModel.clone();
                return clone;
            } catch (CloneNotSupportedException e) {
                return null;
            }
        }
    }

    /**
     * Passes copy() instead of the table itself, because the table is also kept as mLastStuffTable
     * for replays.
     */
    public final void dispatchDataCopy(StuffTableStruct receiveData) {
        if (dataListener != null) {
            dataListener.notifyDataArrivaled((StuffTableStruct) receiveData.copy());
        }
    }

    /**
     * Removing pending callbacks first keeps at most one replay queued. Passing false stops the
     * thread; timerHandler is then null, so later calls do nothing until startWithStock starts a
     * new thread.
     */
    public final void scheduleTimer(boolean hasDataChange) {
        if (timerHandler != null) {
            timerHandler.removeCallbacks(timerTask);
            if (hasDataChange) {
                timerHandler.postDelayed(timerTask, 10 * 1000);
            } else {
                stopTimer();
            }
        }
    }

    /**
     * Callbacks are removed before the handler is dropped. HandlerThread.quit ends the looper
     * without running messages that are still queued.
     */
    public final void stopTimer() {
        if (timerHandler != null) {
            timerHandler.removeCallbacks(timerTask);
            timerHandler = null;
        }

        if (timerThread != null) {
            timerThread.quit();
            timerThread = null;
        }
    }

    /**
     * Message kind 10 carries mDataModel as it is, which is null when buildDataModel rejected the
     * table. Nothing is sent while requestInfo is null.
     */
    public final void sendDataToHandler() {
        if (requestInfo == null) {
            Logger.tag(TAG).e("revceiveData::requestInfo == null", new Object[0]);
            return;
        }

        if (dispatchHandler != null) {
            Message msg = dispatchHandler.obtainMessage();
            CurveDataManager.DispatchMessage dispatchMessage = new CurveDataManager.DispatchMessage();
            dispatchMessage.requestInfo = requestInfo;
            dispatchMessage.what = 10;
            dispatchMessage.dataModel = mDataModel;
            msg.obj = dispatchMessage;
            msg.sendToTarget();
        }
    }

    /**
     * Takes the frame id and both listeners from the page only when the request's listener is an
     * ICurveUnit whose view is an IKCBPanHouWeiTuoQuShiPage. Otherwise they keep -1 and null, and
     * dispatchDataCopy and notifyIndicatorData then do nothing.
     */
    public final void bindRequestInfo(CurveDataManager.RequestInfo requestInfo) {
        if (requestInfo == null || requestInfo.requestStruct == null) {
            return;
        }

        OnReceiveDataListener receiveDataListener = requestInfo.requestStruct.getDataListener();
        if (receiveDataListener != null
                && receiveDataListener instanceof ICurveUnit
                && ((ICurveUnit) receiveDataListener).getView() != null
                && ((ICurveUnit) receiveDataListener).getView() instanceof IKCBPanHouWeiTuoQuShiPage) {

            IKCBPanHouWeiTuoQuShiPage page = (IKCBPanHouWeiTuoQuShiPage) ((ICurveUnit) receiveDataListener).getView();

            frameId = page.getFrameid();
            indicatorListener = page.getKCBIndecatorDataArrivalListner();
            dataListener = page.getKCBDataArrivalListener();
        }
    }

    /**
     * -1 means no page was bound, so the current page id is used in its place.
     */
    private int getFrameId() {
        return frameId == -1 ? HqCoreUtils.getCurPageId() : frameId;
    }

    /**
     * Returns null when the time column is empty, the status is missing, the start or end time is
     * 0, or sampling column 25 or 31 fails. Otherwise it samples the merged maps at 10 s points
     * from start and reads the newest values for the indicator.
     */
    public final KCBPanHouDataModel buildDataModel(StuffTableStruct receiveData) {
        if (receiveData == null) {
            return null;
        }

        if (fillFormatData(receiveData) == false) {
            return null;
        }

        // Stored before the remaining checks, so a table that later yields null is still the one
        // the timer replays.
        mLastStuffTable = receiveData;

        // A missing or non-Integer start or end time stays "-1", which the "0" check below does
        // not reject.
        Object obj = receiveData.getExtData(FIELD_ID_START_TIME);
        String startTime = "-1";
        if (obj instanceof Integer) {
            startTime = String.valueOf(obj);
        }

        obj = receiveData.getExtData(FIELD_ID_END_TIME);
        String endTime = "-1";
        if (obj instanceof Integer) {
            endTime = String.valueOf(obj);
        }
        int priceUnit = 0;
        obj = receiveData.getExtData(FIELD_ID_PRICE_UNIT);
        if (obj instanceof Integer) {
            priceUnit = (int) obj;
        }
        String status = null;
        obj = receiveData.getExtData(FIELD_ID_STATUS_CODE);
        if (obj instanceof Integer) {
            status = String.valueOf(obj);
        }
        if (status == null || TextUtils.equals("0", startTime) || TextUtils.equals("0", endTime)) {
            return null;
        }

        // The per-second times table is rebuilt only when the window changes. The first valid
        // table always rebuilds it, because both fields start at -1.
        if (Long.valueOf(startTime) != this.startTime || Long.valueOf(endTime) != this.endTime) {
            initSampleTimes(Long.valueOf(startTime));
            this.startTime = Long.valueOf(startTime);
            this.endTime = Long.valueOf(endTime);
        }

        // Start and end are epoch seconds, so they are multiplied by 1000 before formatting as
        // HH:mm.
        String time1 = DateUtil.formatTimestamp(Long.valueOf(startTime) * 1000, "HH:mm");
        String time2 = DateUtil.formatTimestamp(Long.valueOf(endTime) * 1000, "HH:mm");

        //采样点
        long[] samplePoints = samplePoints(Long.valueOf(startTime), Long.valueOf(endTime));
        // samplePoints holds between 1 and 151 times spaced 10 s from start, as many as
        // countSamples allows for the current server time.
        String[] formatTime = formatTimes(samplePoints);

        // If any sample point falls outside 0 to 1500 s from startTime, the sampler returns null
        // and so does the whole model.
        double[] samples = sampleDataByTime(DATA_ID_BUY_PRICE, samplePoints); //买入价
        if (samples == null) {
            return null;
        }

        // Column 31 fills the model's sellPrices slot, beside column 25 in buyPrices.
        double[] samples1 = sampleDataByTime(DATA_ID_BUY_VOLUME, samplePoints); //卖出价
        if (samples1 == null) {
            return null;
        }

        // Colors of column 10; the first entry becomes the indicator's time color.
        int[] colors = receiveData.getDataColor(DATA_ID_DEAL_TIME);
        String[] fslColors = new String[samplePoints.length];
        double[] fslValues = new double[samplePoints.length];
        // Fills fslColors and fslValues in place. If column 49 or 12 is missing, they stay null
        // and 0.
        sampleFslByPoints(DATA_ID_SELL_LIST, DATA_ID_DEAL_FLAG, samplePoints, fslColors, fslValues);

        TreeMap<String, String> xianshous = mFormatData.get(DATA_ID_SELL_LIST);
        TreeMap<String, String> chengjiaofuhao = mFormatData.get(DATA_ID_DEAL_FLAG); //此处需要使用成交符号
        // The current value is the one under the greatest time key of column 49, and its color
        // comes from the flag under the greatest key of column 12.
        double xianshou = parseDouble(lastValue(xianshous)); //最后一个值作为当前现手
        int cjfl = fslColorId(lastValue(chengjiaofuhao));
        WeiTuoQuShiModel weiTuoQuShiModel = new WeiTuoQuShiModel(samplePoints, formatTime, samples, samples1, fslValues, fslColors, xianshou, cjfl, new String[]{time1, time2});

        //最新价
        String newPrice = lastValue(mFormatData.get(DATA_ID_DEAL_TIME));
        // A missing price becomes "0", so the amount below comes out as "0.0" rather than "--".
        newPrice = TextUtils.isEmpty(newPrice) ? "0" : newPrice;
        // The display unit is priceUnit divided by 100, but calcAmount multiplies by the raw
        // priceUnit.
        String unit = formatPrice(priceUnit);
        String amount = calcAmount(priceUnit, newPrice);
        int stockStatus = parseStatus(status);
        int timeColor = (colors != null && colors.length > 0) ? colors[0] : CurveDataHelper.getThemeColor("fsl_color");
        FixedPriceIndicatorDataPresenter.FixedPriceIndicatorDataModel indicatorModel = new FixedPriceIndicatorDataPresenter.FixedPriceIndicatorDataModel(newPrice, unit, amount, stockStatus, timeColor, Integer.valueOf(startTime));

        return new KCBPanHouDataModel(stockInfo, weiTuoQuShiModel, indicatorModel);
    }

    public long startTime = -1;
    public long endTime = -1;

    @Override
    public synchronized void receive(StuffBaseStruct receiveData) {
        if (receiveData instanceof StuffTableStruct) {
            StuffTableStruct buData = (StuffTableStruct) receiveData;
            // A missing ext value becomes the text "null" and fails the match below.
            String stockCode = String.valueOf(buData.getExtData(FIELD_ID_STOCK_CODE));
            String marketid = String.valueOf(buData.getExtData(FIELD_ID_MARKET_ID));
            if (stockInfo != null && TextUtils.equals(stockInfo.mStockCode, stockCode) && TextUtils.equals(stockInfo.mMarket, marketid)) {
                dispatchDataCopy(buData);

                mDataModel = buildDataModel(buData);

                // Fewer than 151 points means the window is still in progress, so a replay is
                // queued in 10 s. A null model or a full window stops the timer.
                if ((mDataModel != null) && mDataModel.trendModel.getTimeCount() < 151) {  //采样点未满 151 个时继续定时刷新
                    scheduleTimer(true);
                } else {
                    scheduleTimer(false);
                }
                // Both steps run even when mDataModel is null; the handler then gets a null model
                // and the indicator callback is skipped.
                sendDataToHandler();
                notifyIndicatorData();
            } else {
                Logger.tag(TAG).warn("mStockInfo == null || !TextUtils.equals(mStockInfo.mStockCode, stockCode)\n|| !TextUtils.equals(mStockInfo.mMarket, marketid)", new Object[0]);
            }
        }
    }

    /**
     * Maps a second offset to an absolute time, times[k] = startTime + k. Both samplers look up
     * raw values through it, so it must be initialized for the current startTime first.
     */
    public long[] times = new long[MAX_SAMPLE_COUNT];

    /**
     * 从开始时间起按每秒一个点初始化时间表
     */
    public final void initSampleTimes(long startTime) {
        // Example: start 1000 gives times[0]=1000, times[10]=1010 and so on up to
        // times[1500]=2500.
        times[0] = startTime;
        for (int i = 1; i < MAX_SAMPLE_COUNT; i++) {
            times[i] = times[i - 1] + 1;//每个采样点间隔1s
        }
    }

    /**
     * 回调监听，刷新指标信息栏中的数据
     */
    public final void notifyIndicatorData() {
        // The task reads mDataModel when it runs, not when it is posted, so it can deliver a newer
        // model; after release the null check skips it.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (indicatorListener != null && mDataModel != null) {
                    indicatorListener.notifyIndecatorDataArrivaled(mDataModel.indicatorModel);
                }
            }
        });
    }

    /**
     * 请求指定股票的数据并启动计时线程
     */
    public boolean startWithStock(EQBasicStockInfo mStockInfo) {
        // Invalid input returns false before any state changes.
        if (mStockInfo == null || !mStockInfo.isMarketIdValiable() || !mStockInfo.isStockCodeValiable()) {
            return false;
        }
        stockInfo = mStockInfo;
        requestId = QueueManagement.getInstance().getClientId(this);
        // The parameter text is built from the stock code and market, and the reply is expected
        // through receive using the requestId registered just above.
        HqCoreUtils.sendRequest(getFrameId(), 4054, requestId, buildRequestParams(mStockInfo));
        HqCoreUtils.sendBackgroundRequest(true);
        // The thread starts idle; the first replay is posted only when receive calls
        // scheduleTimer.
        startTimerThread();
        return true;
    }

    /**
     * Clears every cache and the timer so that a later startWithStock starts fresh. It sends
     * request 4054 again with the client id and no parameter text, then removes this client from
     * QueueManagement.
     */
    public synchronized void release() {
        mDataModel = null;
        mFormatData.clear();
        mFormatColors.clear();
        mLastStuffTable = null;
        stopTimer();
        HqCoreUtils.sendRequest(getFrameId(), 4054, QueueManagement.getInstance().getClientId(this));
        QueueManagement.getInstance().removeClient(this);
    }

    private String buildRequestParams(EQBasicStockInfo info) {
        // Example: code "A1" and market "M" give "\r\nstockcode=A1\r\nmarketcode=M".
        return info == null ? "" : "\r\nstockcode=" + info.mStockCode + "\r\nmarketcode=" + info.mMarket;
    }

    /**
     * Returns false only for a null table or an empty time column. A column that cannot be merged
     * is skipped, and true is still returned.
     */
    public final boolean fillFormatData(StuffTableStruct receiveData) {
        if (receiveData == null) {
            return false;
        }

        String[] time = receiveData.getData(DATA_ID_TYPE);
        if (time == null || time.length == 0) {
            Logger.tag(TAG).e("formatDataToHashMap() --> time == null || time.length == 0", new Object[0]);
            return false;
        }

        int[] ids = receiveData.getTableDataIds();

        // Creates both maps for every id, including the time column itself, whose maps stay empty.
        for (int id : ids) {
            if (mFormatData.get(id) == null) {
                TreeMap<String, String> map = new TreeMap<String, String>();
                TreeMap<String, Integer> color = new TreeMap<String, Integer>();
                mFormatData.put(id, map);
                mFormatColors.put(id, color);
            }
        }

        for (int id : ids) {
            if (id == DATA_ID_TYPE) {
                continue; //时间与每个具体数据组合成Map， 不需要对时间本身构建HashMap
            }
            String[] data = receiveData.getData(id);
            int[] dataColors = receiveData.getDataColor(id);
            // A column whose values or colors are missing, or not the same length as the time
            // column, is skipped and keeps its earlier data.
            if (data == null || data.length != time.length || dataColors == null || dataColors.length != data.length) {
                continue;
            }

            TreeMap<String, String> hashMap = mFormatData.get(id);
            TreeMap<String, Integer> dataColorMap = mFormatColors.get(id);
            for (int i = 0; i < time.length; i++) {
                // The maps exist because the loop above created them for every id.
                assert hashMap != null;
                hashMap.put(time[i], data[i]);

                assert dataColorMap != null;
                dataColorMap.put(time[i], dataColors[i]);
            }
        }

        return true;
    }

    /**
     * Needs an exact string match: time 1010 finds only the key "1010".
     */
    public final String getFormatValue(int id, long time) {
        TreeMap<String, String> map = mFormatData.get(id);
        if (map != null) {
            return map.get(String.valueOf(time));
        }
        return null;
    }

    /**
     * 用时间值采样,即以当前的时间为点的各种数据值
     * 取当前时间点往前10个点内最近出现的数据值，如果10个点都没有则沿用上一个有效值.
     *
     * @param id              数据ID
     * @param sampleTimePoint 采样点数组
     */
    public final double[] sampleDataByTime(int id, long[] sampleTimePoint) {
        // Returns null when the column was never received or a point is out of range. Each point
        // takes the value of the latest second, within its own 10 s window, that has data; a
        // window with no data repeats the last value found.
        if (mFormatData == null || mFormatData.get(id) == null || sampleTimePoint == null) {
            Logger.tag(TAG).e("sampleDataByTime --> mFormatData == null || mFormatData.get(dataId) == null  dataId = " + id, new Object[0]);
            return null;
        }
        int pointCount = sampleTimePoint.length;
        double[] sampleValues = new double[pointCount];

        // The carried value starts at "0" on each call, so points before any data sample as 0.
        String value = "0";
        for (int i = 0; i < sampleTimePoint.length; i++) {
            long timePoint = sampleTimePoint[i];
            // Offsets are multiples of 10, because sample points step 10 s from startTime.
            int iTime = (int) (timePoint - startTime);
            if (iTime >= MAX_SAMPLE_COUNT || iTime < 0) {
                Logger.tag(TAG).e("sampleDataByTime -> i = " + i + " timePoint = " + timePoint + " startTime = " + startTime, new Object[0]);
                return null;
            }

            //取直接的值
            sampleValues[i] = 0;
            // Only the first point has offset 0, so i is 0 here and times[i] is startTime itself.
            if (iTime == 0) {
                String current = getFormatValue(id, times[i]);
                if (!TextUtils.isEmpty(current)) {
                    value = current;
                }
                sampleValues[i] = parseDouble(value);
            } else {
                // Example: start 1000 and point 1020 give offset 20. The loop checks seconds 1020
                // down to 1011, and the newest non-empty value wins, so windows never overlap with
                // the previous point's.
                for (int j = iTime; j > iTime - 10; ) {
                    if (j > 0 && j < MAX_SAMPLE_COUNT) {
                        String current = getFormatValue(id, times[j]);
                        if (!TextUtils.isEmpty(current)) {
                            sampleValues[i] = parseDouble(current);
                            value = current;
                            break;
                        }
                    }
                    // Reached only when no second in the window had a value.
                    if (j == iTime - 9) {
                        sampleValues[i] = parseDouble(value);
                    }
                    j--;
                }
            }
        }
        return sampleValues;
    }

    /**
     * 由成交符号定义颜色：21:流入(红) ， 17:流出(绿) , 其它 无颜色;
     *
     * @param cjfl 成交符号
     */
    public final int fslColorId(String cjfl) {
        // Returns a resolved theme color int: flag "21" gives red, "17" gives green, and empty or
        // any other flag gives the default fsl color.
        if (TextUtils.isEmpty(cjfl)) {
            return CurveDataHelper.getThemeColor("fsl_color");
        }

        boolean isRed = TextUtils.equals(cjfl, "21");
        boolean isGreen = TextUtils.equals(cjfl, "17");

        int id;
        if (isRed) {
            id = CurveDataHelper.getThemeColor("red");
        } else if (isGreen) {
            id = CurveDataHelper.getThemeColor("green");
        } else {
            id = CurveDataHelper.getThemeColor("fsl_color");
        }
        return id;
    }

    /**
     * 根据交易的开盘时间和收盘时间构建采样点
     */
    public final long[] samplePoints(long start, long stop) {
        // countSamples always returns at least 1, so samples[0] exists. Example: a count of 3 from
        // start 1000 gives 1000, 1010 and 1020.
        int length = countSamples(start, stop);
        long[] samples = new long[length];
        samples[0] = start;
        for (int i = 1; i < length; i++) {
            samples[i] = samples[i - 1] + 10; //每隔10s 取一组数据作为采样点
        }
        return samples;
    }

    /**
     * 从Map中取出最后一个值
     */
    public final String lastValue(TreeMap<String, String> map) {
        // Returns the value under the greatest key in string order, which is the latest time while
        // keys have equal length.
        if (map == null || map.size() == 0) {
            return null;
        }
        Object[] values = map.values().toArray();
        return (String) values[values.length - 1];
    }

    /**
     * 计算最新价对应的金额
     */
    public final String calcAmount(int unit, String lastPrice) {
        // Example: unit 200 and price "10.5" give "2100.0"; a non-numeric price gives "--".
        try {
            float f = Float.parseFloat(lastPrice);
            return String.valueOf(unit * f);
        } catch (NumberFormatException e) {
            return "--";
        }
    }

    /**
     * 股数单位
     */
    public final String formatPrice(int price) {
        // Divides by 100 before formatting. The fallback uses integer division, so 250 becomes
        // "2".
        try {
            StringBuffer buffer = new StringBuffer();
            HXMath.formatNumber(price / 100.0, 0, true, buffer);
            return buffer.toString();
        } catch (NumberFormatException e) {
            price = price / 100;
            return String.valueOf(price);
        }
    }

    /**
     * Returns 1 when the text cannot be parsed.
     */
    public final int parseStatus(String stockStatus) {
        int status = 1;
        try {
            status = Integer.parseInt(stockStatus);
        } catch (NumberFormatException e) {
            Logger.log("FixedPriceIndicatorDataPresenter", "stockStatus = " + stockStatus);
        }
        return status;
    }

    /**
     * Empty or unparsable text gives 0.
     */
    public final double parseDouble(String value) {
        if (TextUtils.isEmpty(value)) return 0;
        double number = 0;
        try {
            number = Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return number;
        }
        return number;
    }

    /**
     * 页面提供的数据监听
     */
    public KCBIndecatorDataArrivalListner indicatorListener;
    /**
     * Set only by bindRequestInfo. dataListener receives raw table copies and indicatorListener
     * receives indicator models on the main thread.
     */
    public KCBDataArrivalListener dataListener;
    public int frameId = -1;

    /**
     * Called on the main thread from notifyIndicatorData.
     */
    public interface KCBIndecatorDataArrivalListner {
        void notifyIndecatorDataArrivaled(FixedPriceIndicatorDataPresenter.FixedPriceIndicatorDataModel data);
    }

    public interface KCBDataArrivalListener {
        void notifyDataArrivaled(StuffTableStruct dataStruct);
    }

    /**
     * 计算采样点，时间间隔为10s, 最多151个采样点
     *
     * @param start 开始时间
     * @param stop  结束时间
     */
    public final int countSamples(long start, long stop) {
        // Example: start 1000 and server time 1235 s give (235 / 10) + 1 = 24 points, 1000 to
        // 1230. A time before start or at or after stop gives the full 151.
        long serverTime = WeituoDateTimeManager.getInstance().getServerTimeMillis();

        long current = serverTime / 1000; //尽量获取服务器时间

        if (current < start || current >= stop) {//不在采集区间内，取全部采样点
            return 151;
        }
        int count = (int) (current - start) / 10 + 1;
        if (count > 151) {
            count = 151;
        }
        return count;
    }

    /**
     * 按采样点汇总现手，并根据成交符号判断流入流出决定颜色：流入为红色，流出为绿色，相等为默认颜色。
     *
     * @param xianShouID  现手原始ID
     * @param cjflID      成交符号原始ID
     * @param samplePoint 时间采样点
     * @param fslColor    输出， 采样点对应的现手颜色
     * @param fls         输出   采样点对应现手数据
     */
    public final void sampleFslByPoints(
            int xianShouID,
            int cjflID,
            long[] samplePoint,
            String[] fslColor,
            double[] fls) {
        // Returns without writing when a source column or an array is missing. For each point
        // after the first, it sums column 49 over that point's 10 s window, and compares flag "21"
        // inflow with flag "17" outflow to pick the color.
        if (mFormatData == null || mFormatData.get(xianShouID) == null || mFormatData.get(cjflID) == null || samplePoint == null || fslColor == null || fls == null) {
            return;
        }

        for (int i = 0; i < samplePoint.length; i++) {
            long sampleTimePoint = samplePoint[i];
            double xianshou = 0;
            double inflow = 0;
            double outflow = 0;

            int iTime = (int) (sampleTimePoint - startTime);
            // Returning here leaves this and all later entries at 0 and null.
            if (iTime < 0 || iTime >= MAX_SAMPLE_COUNT) {
                Logger.tag(TAG).e("samplePanhouFSL -> i = " + i + " sampleTimePoint = " + sampleTimePoint + " startTime = " + startTime, new Object[0]);
                return;
            }

            String value = null;
            String cjfl = null;
            // The first point uses its own second only, and its color comes straight from that
            // second's flag.
            if (iTime == 0) {  //起始点直接取该点的值
                value = getFormatValue(xianShouID, times[i]);
                fls[i] = parseDouble(value);

                cjfl = getFormatValue(cjflID, times[i]);
                fslColor[i] = colorNameByType(cjfl);
            } else {
                // Example: seconds holding 5 with flag 21 and 3 with flag 17 sum to 8, and inflow
                // 5 beats outflow 3, so the color is "red". Seconds without a value are skipped.
                for (int j = iTime; j > iTime - 10; j--) {
                    value = getFormatValue(xianShouID, times[j]);
                    cjfl = getFormatValue(cjflID, times[j]);
                    if (TextUtils.isEmpty(value)) {
                        // The window's last second is empty, but the totals gathered so far must
                        // still be written.
                        if (j == iTime - 9) {
                            fls[i] = xianshou;
                            fslColor[i] = compareColor(inflow, outflow);
                        }
                        continue;
                    }
                    double currentXianShou = parseDouble(value);
                    xianshou += currentXianShou;
                    if (!TextUtils.isEmpty(cjfl)) {
                        if (TextUtils.equals(cjfl, "17")) {
                            outflow += currentXianShou;
                        } else if (TextUtils.equals(cjfl, "21")) {
                            inflow += currentXianShou;
                        }
                    }

                    if (j == iTime - 9) {
                        fls[i] = xianshou;
                        fslColor[i] = compareColor(inflow, outflow);
                    }
                }
            }
        }
    }

    /**
     * Same mapping as fslColorId, but it returns the color name instead of a theme color int.
     */
    public final String colorNameByType(String cjfl) {
        if (TextUtils.isEmpty(cjfl)) {
            return "fsl_color";
        }

        boolean isRed = TextUtils.equals(cjfl, "21");
        boolean isGreen = TextUtils.equals(cjfl, "17");

        String colorName;
        if (isRed) {
            colorName = "red";
        } else if (isGreen) {
            colorName = "green";
        } else {
            colorName = "fsl_color";
        }
        return colorName;
    }

    /**
     * 按原始时间累计每个采样点之前的现手，并根据成交符号的流入流出决定颜色
     *
     * @param xianShou       现手
     * @param chengjiaofuhao 成交符号
     * @param originTime     原始时间
     * @param samplePoint    时间采样点
     * @param fsl            输出   采样点对应现手数据
     * @param fslColor       输出， 采样点对应的现手颜色
     */
    public void sampleFslByTime(String[] xianShou, String[] chengjiaofuhao, String[] originTime, long[] samplePoint, double[] fsl, String[] fslColor) {
        // originTime must be sorted in ascending order and compare correctly as strings, and
        // samplePoint must be at least as long as fsl. One forward pass gives each point the sum
        // of rows after the previous point up to its own time. Example: rows 1003, 1008 and 1012
        // with values 2, 3 and 4, sampled at 1000, 1010 and 1020, give 0, 5 and 4.
        int pointCount = fsl.length;//采样点数量

        int traversalIndex = 0; //遍历起始索引

        for (int i = 0; i < pointCount; i++) {  //遍历每个采样点， 找到采样点之前 所有采样值
            String refer = String.valueOf(samplePoint[i]);

            // All raw rows were used by earlier points, so later points get 0 and the default
            // color.
            if (traversalIndex >= originTime.length) {
                //采样结束
                fsl[i] = 0;
                fslColor[i] = "fsl_color";
                continue;
            }

            double xianshou = 0; // 汇总增量
            double inflow = 0;
            double outflow = 0;
            // Every path through the loop writes fsl[i], because the last row either takes the
            // last-value branch or the later-time branch.
            for (int j = traversalIndex; j < originTime.length; j++) {
                if (originTime[j].compareTo(refer) <= 0) {
                    //数据的时间小于或等于参照时间， 累计
                    double current = parseDouble(xianShou[j]);
                    xianshou += current;
                    if (TextUtils.equals(chengjiaofuhao[j], "17")) {
                        outflow += current;
                    } else if (TextUtils.equals(chengjiaofuhao[j], "21")) {
                        inflow += current;
                    }

                    if (j == originTime.length - 1) { //到最后一个值，直接取该点作为 采样点数据
                        fsl[i] = xianshou;
                        fslColor[i] = compareColor(inflow, outflow);
                        traversalIndex = j + 1; //下次遍历从下一个点开始
                        break;
                    }

                    continue; //累加下一次循环
                } else { //数据时间大于参照时间， 则之前的累计值为该采样点值
                    fsl[i] = xianshou;
                    fslColor[i] = compareColor(inflow, outflow);
                    traversalIndex = j; //下次遍历从停留点开始
                    break;
                }
            }
        }
    }

    /**
     * Returns null for null or empty input. Each entry is epoch seconds formatted as HH:mm:ss.
     */
    public final String[] formatTimes(long[] seconds) {
        if (seconds == null || seconds.length == 0) {
            return null;
        }
        String[] formatTimes = new String[seconds.length];
        for (int i = 0; i < seconds.length; i++) {
            formatTimes[i] = DateUtil.formatTimestamp(seconds[i] * 1000, "HH:mm:ss");
        }
        return formatTimes;
    }

    /**
     * Equal flows, including both 0 for an empty window, give the default color name.
     */
    public final String compareColor(double inflow, double outflow) {
        if (inflow > outflow) {
            return "red";
        } else if (inflow == outflow) {
            return "fsl_color";
        } else {
            return "green";
        }
    }

    /**
     * Only replaces the info used by later messages; the page listeners and frameId bound in the
     * constructor stay as they were.
     */
    public void setRequestInfo(CurveDataManager.RequestInfo requestInfo) {
        this.requestInfo = requestInfo;
    }
}
