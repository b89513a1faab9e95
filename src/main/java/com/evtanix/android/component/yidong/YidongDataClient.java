/*
 * Gathers stock-anomaly records and live quotes for the stocks named in them. Records arrive
 * either from a background HTTP fetch (fetchHistoryData/fetchRealData) or from pushed responses of
 * requestClient that reach onResponse, and both paths go through parseDataArray, which caps,
 * orders and posts them to dataListener on the main handler. Only pushed records go on to
 * collectStockInfos, which gathers every stock and schedules YidongRequestTask, whose receive
 * parses the quote table and posts change-percent rows to zdfListener. lastStockInfos and
 * lastRequestTime let refreshIfStale resend the previous stock list, and release clears the task
 * and both listeners.
 */
package com.evtanix.android.component.yidong;

import android.content.Context;
import android.text.TextUtils;

import com.evtanix.android.component.curve.middleware.CurveDataHelper;
import com.evtanix.android.hangqing.base.data.request.HXQRequestClient;
import com.evtanix.android.hangqing.base.data.request.HXQRequestClientKt;
import com.evtanix.android.hangqing.base.data.request.HXQResponse;
import com.evtanix.android.hangqing.base.data.request.IResponseCallback;
import com.evtanix.android.hangqing.base.data.request.individ.HXQIndexAbnormalChangeRequest;
import com.evtanix.android.hangqing.base.data.request.individ.HXQIndexAbnormalChangeResponse;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.NetWorkClinet;
import com.evtanix.android.weituo.data.WeituoDateTimeManager;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.component.base.utils.HexinUtils;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.http.OkRequest;
import com.evtanix.lib.http.compat.HexinHeaderCompat;
import com.evtanix.lib.http.compat.StringUTF8Convert;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.lib.utils.Utils;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffResourceStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.net.RequestUtils;
import com.evtanix.plat.android.R;
import com.evtanix.util.HexinThreadPool;
import com.evtanix.util.HqCoreUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 异动数据获取客户端
 *
 * 功能：
 * 1、按日期拉取异动历史数据
 * 2、接收实时异动数据推送，并分发给监听器；
 * 3、请求各个异动模块的实时行情信息，分发各个异动模块的实时行情回调；
 */

public class YidongDataClient implements IResponseCallback {

    public static final String LOG_TAG = "YidongDataClient";

    /**
     * Created lazily by scheduleRequest and reused afterwards; release sets it to null, which the
     * delayed runnable in scheduleRequest checks before sending.
     */
    public YidongRequestTask requestTask; //实时行情请求任务
    /**
     * 30 * 1000 = 30000 ms; refreshIfStale compares the elapsed time against this.
     */
    public static final long REFRESH_INTERVAL_MS = 30 * 1000L; //距上次请求超过该时长则重新请求
    /**
     * Stamped by scheduleRequest; while it is still -1 nothing has been scheduled and
     * refreshIfStale does nothing.
     */
    public long lastRequestTime = -1L;

    /**
     * 实时数据列：55--股票名称；4--股票代码；34338--市场代码；34818--涨跌幅
     */
    public static int[] COLUMN_IDS = new int[]{
            55, 4, 34338, 34818
    };

    public static final String DPYD_MODULE = "mobiledpyd";

    public IDataReceiveListener dataListener;
    public IZDFDataReceiveListener zdfListener;
    /**
     * Starts at 2210 but sendRequest overwrites it with the current page id whenever that id is
     * not -1.
     */
    public int frameId = 2210;
    public static final int DISPATCH_DELAY_MS = 100;
    public HXQRequestClient requestClient;
    /**
     * The loop in parseDataArray breaks only after i exceeds this, so indexes 0 through 101 are
     * read, which is up to 102 rows.
     */
    public static final int ROW_LIMIT = 100;
    /**
     * Replaced only when collectStockInfos finds at least one stock; release and stopRequestTask
     * leave it as it is.
     */
    public ArrayList<YidongStockInfo> lastStockInfos;

    public YidongDataClient() {
        // Registers this object as the callback, so every response of the single
        // HXQIndexAbnormalChangeRequest comes back through onResponse.
        requestClient = new HXQRequestClient(this);
        requestClient.replaceRequests(new HXQIndexAbnormalChangeRequest());
    }

    /**
     * 设置实时行情的frameId
     */
    public void setFrameId(int frameid) {
        this.frameId = frameid;
    }

    /**
     * 设置数据接收监听器
     */
    public void setDataListener(IDataReceiveListener listener) {
        this.dataListener = listener;
    }

    /**
     * 设置涨跌幅数据接收监听器
     */
    public void setZDFListener(IZDFDataReceiveListener mIZDFDataReceiveListener) {
        this.zdfListener = mIZDFDataReceiveListener;
    }

    /**
     * 停止请求并释放监听器
     */
    public void release() {
        // Once the task and listeners are cleared, runnables that were already posted become no-ops.
        requestClient.cancel2();
        if (requestTask != null) {
            QueueManagement.getInstance().removeInstance(requestTask);
            requestTask = null;
        }
        zdfListener = null;
        dataListener = null;
    }

    /**
     * 获取实时数据的frameId
     */
    public int getFrameId() {
        return frameId;
    }

    /**
     * 查询实时行情列ID数组
     */
    public static int[] getColumnIds() {
        return COLUMN_IDS;
    }


    /**
     * 重新请求一次上次请求的股票列表
     */
    public void refreshLastStocks() {
        // A null or empty list is never resent, so a refresh before any pushed data arrives does
        // nothing.
        if (lastStockInfos != null && lastStockInfos.size() > 0) {
            scheduleRequest(lastStockInfos);
        }
    }

    /**
     * 获取指定日期的异动历史数据
     */
    public void fetchHistoryData(final String hxDate) {

        // An empty date returns without notifying the listener at all.
        if (TextUtils.isEmpty(hxDate)) {
            return;
        }
        // The date is substituted into the URL format stored in the string resources.
        fetchRealData(String.format(Utils.getApplication().getString(R.string.dpyd_history_data_url), hxDate));
    }

    /**
     * 从指定地址拉取异动数据，并按历史数据分发
     */
    public final void fetchRealData(final String url) {

        if (TextUtils.isEmpty(url)) {
            return;
        }

        // The fetch and parse run on the shared thread-pool executor; only the listener callback
        // is moved to the main handler.
        HexinThreadPool.getExecutor().execute(new Runnable() {
            @Override
            public void run() {

                final String response = fetchUrl(url);
                Logger.tag(LOG_TAG).log("dpyd realdata receive: " + response, new Object[0]);

                JSONArray dataArray = null;

                // A null or empty body, invalid JSON or a missing "data" array all leave dataArray
                // null, so the listener receives null as history data.
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject rootObject = new JSONObject(response);
                        dataArray = rootObject.getJSONArray("data");

                    } catch (JSONException e) {
                        Logger.e(e);
                    }
                }
                // Passed as history data, so no quote request follows this fetch.
                parseDataArray(dataArray, false);
            }
        });
    }

    /**
     * Each call posts its own delayed runnable, so calls made in quick succession each send their
     * own list; the time is stamped at scheduling, not when the request actually goes out.
     */
    public void scheduleRequest(final ArrayList<YidongStockInfo> stockInfos) {
        if (requestTask == null) {
            requestTask = new YidongRequestTask();
        }

        GlobalHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // release may run inside the 100 ms delay, and the null check then drops the send.
                if (requestTask != null) {
                    requestTask.sendRequest(stockInfos);
                }
            }
        }, DISPATCH_DELAY_MS);
        lastRequestTime = System.currentTimeMillis();
    }

    public void startRequests(boolean alwaysRequest) {
        // Starts the pushed anomaly requests whose responses arrive in onResponse; the quote task
        // is not touched here.
        requestClient.execute2();
    }

    public void stopRequests(boolean alwaysRequest) {
        requestClient.cancel2();
    }

    public void stopRequestTask() {
        // Clears the data under the task's id but keeps requestTask, so the next scheduleRequest
        // reuses the same task and id.
        if (requestTask != null) requestTask.cancel();
    }

    public void parseDataArray(JSONArray dataArray, boolean isRealData) {

        // A null array reaches the listener as null, while an array of length 0 reaches it as an
        // empty list.
        if (dataArray == null) {
            notifyDataReceive(null, isRealData);
            return;
        }
        ArrayList<YidongDataModel> dataModels = new ArrayList<YidongDataModel>();
        YidongDataModel oneMode;

        for (int i = 0; i < dataArray.length(); i++) {
            oneMode =
                    YidongDataModel.parse(dataArray.optJSONObject(i));
            // Entries that YidongDataModel.parse rejects are dropped but still count toward the
            // row limit.
            if (oneMode != null)
                dataModels.add(oneMode);
            if (i > ROW_LIMIT)
                break;
        }

        if (dataModels.size() > 0) {//排序，由近到远
            // Sorting ascending by the models' compareTo and then reversing leaves them in
            // descending order.
            Collections.sort(dataModels);
            Collections.reverse(dataModels);
        }

        // The listener is notified before any quote request is scheduled.
        notifyDataReceive(dataModels, isRealData);
        if (isRealData) {
            collectStockInfos(dataModels);
        }
    }

    /**
     * Synchronous GET that trims the URL, sends the common headers and decodes the body as UTF-8;
     * both callers run it on the thread-pool executor.
     */
    public static String fetchUrl(String urlString) {
        String response = null;
        try {
            response = OkRequest
                    .get(urlString.trim())
                    .converter(new StringUTF8Convert())
                    .headers(HexinHeaderCompat.getHeaders())
                    .execute()
                    .body();
        } catch (Exception e) {
            // Any failure, including a null urlString failing at trim, is printed and turns into a
            // null return.
            e.printStackTrace();
        }

        return response;
    }

    /**
     * 距上次请求超过刷新间隔时，重新请求上次的股票列表
     */
    public void refreshIfStale() {
        if (lastRequestTime == -1) {
            return;
        } else {
            long timeSpan = System.currentTimeMillis() - lastRequestTime;
            // Strictly greater: 30000 ms after the last request nothing happens, 30001 ms triggers
            // a resend, and that resend stamps lastRequestTime again.
            if (timeSpan > REFRESH_INTERVAL_MS) {//过期
                refreshLastStocks();
            }
        }
    }

    /**
     * 收集返回的股票数据，准备实时数据请求。
     */
    public void collectStockInfos(ArrayList<YidongDataModel> dataModels) {

        // With no models the method returns before stopRequestTask, so a running quote task keeps
        // its previous list.
        if (dataModels == null || dataModels.size() == 0)
            return;

        ArrayList<YidongStockInfo> stockInfos = new ArrayList<>();
        for (YidongDataModel model : dataModels) {
            ArrayList<YidongDataModel.YidongItem> items = model.getItems();
            if (items != null && items.size() > 0) {
                for (YidongDataModel.YidongItem item : items) {
                    ArrayList<YidongStockInfo> stockLists = item.getStockList();
                    if (stockLists != null && stockLists.size() > 0) {
                        // Stocks from all models and items are concatenated in order, and
                        // duplicates are kept.
                        stockInfos.addAll(stockLists);
                    }
                }
            }
        }
        if (stockInfos.size() > 0) {//数据收集完成，开始请求
            lastStockInfos = stockInfos;
            scheduleRequest(stockInfos);
        } else {//停止任务
            // Models that carry no stocks stop the quote task instead of sending an empty request.
            stopRequestTask();
        }
    }

    public void notifyDataReceive(final ArrayList<YidongDataModel> data, final boolean isRealData) {

        // Checked here to avoid posting at all, and again inside the runnable because release may
        // clear the listener before it runs.
        if (this.dataListener == null) return;

        GlobalHandler.post(new Runnable() {
            @Override
            public void run() {
                if (dataListener != null) {
                    if (isRealData) {
                        dataListener.onRealDataReceive(data);
                    } else {
                        dataListener.onHistoryDataReceive(data);
                    }
                }
            }
        });
    }


    /**
     * 拉取交易日列表
     */
    public void fetchTradeDates(final int currentYear,
                                final YidongDataManager.TradeDatesObtainListener listener) {

        // A null listener returns before any network work.
        if (listener == null) return;

        HexinThreadPool.getExecutor().execute(new Runnable() {
            @Override
            public void run() {

                String calendarString = String.format(
                        Utils.getApplication().getString(
                                R.string.weituo_trade_date_url),
                        currentYear);

                String dateJsonString = fetchUrl(calendarString);

                // A null or empty response ends silently, and an unparsable or empty calendar only
                // logs; in neither case is the listener called.
                if (dateJsonString != null && !"".equals(dateJsonString)) {
                    final List tradeDates = WeituoDateTimeManager.getInstance().parseTradeDates(dateJsonString);
                    if (tradeDates != null && tradeDates.size() > 0) {
                        // The trade dates are delivered on the main handler, not on the executor
                        // thread.
                        GlobalHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onTradeDatesObtained2(tradeDates);
                            }
                        });
                    } else {
                        Logger.tag(LOG_TAG).log(currentYear + "年交易日列表请求失败", new Object[0]);
                    }
                }
            }
        });
    }

    /**
     * Inner class that reads the outer frameId and zdfListener; the id from
     * QueueManagement.getInstanceId(this) goes out with each request and is reused by cancel.
     */
    public class YidongRequestTask implements NetWorkClinet {

        public final void sendRequest(ArrayList<YidongStockInfo> stockInfos) {

            int pageId = 1264;

            String postString = buildRequestBody(stockInfos);

            int taskID = QueueManagement.getInstance().getInstanceId(this);

            // The current page id is stored into frameId, so later getFrameId calls return it as
            // well.
            if (HqCoreUtils.getCurPageId() != -1) {
                setFrameId(HqCoreUtils.getCurPageId());
            }
            // The same body is sent twice, once through the legacy path and once through
            // sendStockRequest with the column ids.
            RequestUtils.sendRequestLegacy(getFrameId(), pageId, taskID, postString);
            HqCoreUtils.sendStockRequest(getFrameId(), pageId, taskID, postString, true, false, getColumnIds(),
                    null, 1);
        }

        /**
         * 构造请求串
         */
        public String buildRequestBody(ArrayList<YidongStockInfo> stockInfos) {
            // With two stocks the body reads
            // "columnorder=55|4|34338|34818\r\nsortid=-1\nnewrealtime=0\nrowcount=2\nstartrow=0\nselfstockcustom=1\nstocklist=A|B|\nmarketlist=X|Y|\nupdate=1";
            // only the first line ends with \r\n.
            StringBuffer sb = new StringBuffer();
            sb.append("columnorder=");
            for (int i = 0; i < COLUMN_IDS.length; i++) {
                sb.append(COLUMN_IDS[i]);
                if (i < COLUMN_IDS.length - 1) {
                    sb.append("|");
                }
            }
            sb.append("\r\n");
            sb.append("sortid=-1").append("\n");//排序列
            sb.append("newrealtime=0").append("\n");
            // rowcount counts every list entry, including null entries that appendStockLists
            // skips.
            sb.append("rowcount=").append(stockInfos.size()).append("\n");//设置行数
            sb.append("startrow=0");

            appendStockLists(sb, stockInfos);
            return sb.toString();
        }

        /**
         * 追加股票代码列表和市场列表
         */
        public final void appendStockLists(StringBuffer sb, ArrayList<YidongStockInfo> stockInfos) {

            // Ends the startrow line, because buildRequestBody appends no newline after it.
            sb.append("\n");

            StringBuffer stockbf = new StringBuffer();
            StringBuffer marketbf = new StringBuffer();

            String stockCode;
            String market;

            for (EQBasicStockInfo info : stockInfos) {
                if (info != null) {
                    stockCode = info.mStockCode;
                    market = info.mMarket;

                    // Codes and markets are appended in the same loop, so position n in both lists
                    // belongs to the same stock; each value ends with "|", which leaves a trailing
                    // separator.
                    stockbf.append(stockCode).append("|");
                    marketbf.append(market).append("|");
                }
            }

            sb.append("selfstockcustom=1").append("\n");
            sb.append("stocklist=").append(stockbf).append("\n");
            sb.append("marketlist=").append(marketbf).append("\n");
            sb.append("update=1");
        }

        /**
         * 停止请求任务
         */
        private void cancel() {
            int taskID = QueueManagement.getInstance().getInstanceId(this);
            // Removes the data stored under this task's id.
            HqCoreUtils.removeInstanceData(taskID);
        }

        @Override
        public void request() {
        }

        @Override
        public void receive(StuffBaseStruct stuffObj) {
            // Only table replies are handled; any other reply is ignored.
            if (stuffObj instanceof StuffTableStruct) {
                final ArrayList<YidongStockInfo> stocks = parseStockTable(stuffObj);
                if (stocks != null && stocks.size() > 0 && zdfListener != null) {

                    GlobalHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Read into a local so that a release between the null check and the
                            // call cannot clear it.
                            IZDFDataReceiveListener listener = zdfListener;
                            if (listener != null) {
                                listener.onZDFDataRecived(stocks);
                            }
                        }
                    });

                }
            }
        }

        public ArrayList<YidongStockInfo> parseStockTable(StuffBaseStruct stuffObj) {

            if (stuffObj == null || !(stuffObj instanceof StuffTableStruct)) {
                return null;
            }

            StuffTableStruct tableStruct = (StuffTableStruct) stuffObj;

            String[] stockNames = tableStruct.getData(55);//股票名称;
            String[] stockCodes = tableStruct.getData(4);//股票代码;
            String[] stockMarkets = tableStruct.getData(34338);//市场代码;
            String[] zhangdiefuStrings = tableStruct.getData(34818);//涨跌幅;
            int[] zhangdiefuColors = tableStruct.getDataColor(34818);//涨跌幅颜色;

            stockNames = HqCoreUtils.defaultStringArray(stockNames);
            stockCodes = HqCoreUtils.defaultStringArray(stockCodes);
            stockMarkets = HqCoreUtils.defaultStringArray(stockMarkets);
            zhangdiefuStrings = HqCoreUtils.defaultStringArray(zhangdiefuStrings);
            zhangdiefuColors = HqCoreUtils.defaultIntArray(zhangdiefuColors);

            ArrayList<YidongStockInfo> stockInfos = new ArrayList<YidongStockInfo>();
            Context context = Utils.getApplication().getBaseContext();
            String zdfString;
            try {
                // The row count comes from the names column; if another column is shorter, the
                // IndexOutOfBoundsException is caught and the rows built so far are still
                // returned.
                for (int i = 0; i < stockNames.length; i++) {

                    Logger.tag(LOG_TAG).log("parseReceiveData() zdf: " + stockNames[i] + " : " + zhangdiefuStrings[i], new Object[0]);

                    StringBuffer zdfBuffer = new StringBuffer();
                    zdfString = CurveDataHelper.formatSignedValue(zhangdiefuStrings[i], zdfBuffer);
                    int zdfColor = zhangdiefuColors[i];
                    // A color of -1 is replaced by the theme's gray text color; any other value is
                    // mapped through the theme.
                    if (zdfColor == -1) {//灰色处理
                        zdfColor = ThemeManager.getColor(context
                                , R.color.hx_hangqing_text_gray_color);
                    } else {
                        zdfColor = HexinUtils.getThemeColor(zdfColor, context);
                    }

                    YidongStockInfo info = new YidongStockInfo(stockNames[i],
                            stockCodes[i], stockMarkets[i], zdfString, zdfColor);
                    stockInfos.add(info);
                }
            } catch (IndexOutOfBoundsException e) {
                Logger.e(e);
            }
            // An empty result becomes null, so the caller's single null-or-empty check covers
            // both.
            if (stockInfos.size() > 0) return stockInfos;
            return null;
        }

    }

    @Override
    public void onResponse(HXQResponse<?> response) {
        JSONArray data = null;
        // Another response type, a non-resource struct, a type other than 5 or a JSON error all
        // leave data null.
        if (response instanceof HXQIndexAbnormalChangeResponse) {
            StuffBaseStruct stuffStruct = HXQRequestClientKt.jsonResponseToStuff((HXQIndexAbnormalChangeResponse) response);
            if (stuffStruct instanceof StuffResourceStruct) {
                final StuffResourceStruct resourceStruct = (StuffResourceStruct) stuffStruct;
                if (resourceStruct.getType() == 5) {
                    try {
                        // Decoded with the platform default charset.
                        String jsonData = new String(resourceStruct.getBuffer());
                        JSONObject root = new JSONObject(jsonData);
                        data = root.optJSONArray("data");
                        if (data == null) {
                            Logger.tag(LOG_TAG).log("_receive_realdata is null~!", new Object[0]);
                        } else {
                            Logger.tag(LOG_TAG).log("_receive_realdata is: " + data.toString(), new Object[0]);
                        }
                    } catch (JSONException e) {
                        Logger.e(e);
                    }
                }
            }
        }
        // Runs for every response, so a failed or foreign response still reaches the listener as
        // null real data.
        parseDataArray(data, true);
    }
}
