/*
 * Keeps three lists of paired stocks (CDR, GDR and AH), each entry linking an A-side code and
 * market to an HK-side code and market, and resolves a stock to its counterpart. requestMappings
 * either loads the AH list from a cache file or registers a one-off listener and sends a resource
 * request. The reply or file text is a JSON array that parseMappings turns into MappingStock
 * entries, reading type-specific keys chosen by getFieldName. A successful remote AH parse is
 * written back to the file with its server time, which isAhCacheValid checks against a daily 9:00
 * cutoff. All three lists are guarded by the lock on gdrStocks.
 */
package com.evtanix.android.component.hangqing;

import android.text.TextUtils;

import com.evtanix.android.ui.NetWorkClinet;
import com.evtanix.android.weituo.data.WeituoDateTimeManager;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.StockMarketUtils;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.database.model.StockInfo;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.utils.DateUtil;
import com.evtanix.lib.utils.FileUtils;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.lib.utils.SPUtils;
import com.evtanix.lib.utils.Utils;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffResourceStruct;
import com.evtanix.net.Request9001Util;
import com.evtanix.util.HexinThreadPool;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * AH股映射关系管理
 */
public class StockMappingDataManager {
    private static final String TAG = "StockMappingDataManager";
    private static final String JSON_CDR_CODE = "CDRCODE";
    private static final String JSON_CDR_MARKET = "CDRMARKET";

    private static final String JSON_GDR_CODE = "GDRCODE";
    private static final String JSON_GDR_MARKET = "GDRMARKET";

    private static final String JSON_STOCK_CODE = "STOCKCODE";
    private static final String JSON_MARKET_CODE = "MARKETCODE";

    private static final String JSON_A_STOCK_CODE = "A_STOCKCODE";
    private static final String JSON_A_MARKET_ID = "A_MARKETID";

    private static final String JSON_HK_STOCK_CODE = "HK_STOCKCODE";
    private static final String JSON_HK_MARKET_ID = "HK_MARKETID";

    private static final String AH_176_FLAG = "AH_176";
    // 缓存文件夹名称
    private static final String STOCK_MAPPING_DIR_NAME = "stockMapping";
    /**
     * Built once at class load, so the application context from Utils must already be available
     * when this class is first used.
     */
    private static final String mappingDir = Utils.getContext().getExternalCacheDir() + File.separator + STOCK_MAPPING_DIR_NAME + File.separator;
    //文件名称
    private static final String AH_MAPPING_FILE_NAME = "ah_stock_mapping.txt";
    private static final String mappingFilePath = mappingDir + AH_MAPPING_FILE_NAME;
    /**
     * Type codes select which list, request id and JSON keys are used. PARSE_HK_MARKET also serves
     * as a field selector alongside the private PARSE_ values below.
     */
    public static final int TYPE_CDR = 0;
    public static final int TYPE_GDR = 1;
    public static final int TYPE_AH = 2;
    public static final int PARSE_HK_MARKET = 3;

    private static final int PARSE_CODE = 0;
    private static final int PARSE_MARKET = 1;
    private static final int PARSE_HK_CODE = 2;
    public static final int TYPE_NONE = 9;

    private final List<MappingStock> cdrStocks = new ArrayList<>();
    private final List<MappingStock> gdrStocks = new ArrayList<>();
    private final List<MappingStock> ahStocks = new ArrayList<>();

    /**
     * Holds every A and HK market seen in valid AH entries, and getStockInfo uses it as a quick
     * filter before scanning. Entries are only ever added here.
     */
    private Set<String> marketIds = Collections.synchronizedSet(new HashSet<String>());

    /**
     * Public set, filled once in the static block below.
     */
    public static final HashSet<String> INDEX_CODES = new HashSet<>();
    /**
     * Sequence id of the last request sent for each type, -1 until one is sent. The reply listener
     * reads it to drop the request instance.
     */
    private int cdrRequestId = -1;
    private int gdrRequestId = -1;
    private int ahRequestId = -1;

    static {
        INDEX_CODES.add("HSI");
        INDEX_CODES.add("CES300");
        INDEX_CODES.add("CES100");
        INDEX_CODES.add("CES120");
        INDEX_CODES.add("CESA80");
        INDEX_CODES.add("CESHKM");
        INDEX_CODES.add("CESG10");

        INDEX_CODES.add("H11100");
        INDEX_CODES.add("H11110");
        INDEX_CODES.add("H11123");
        INDEX_CODES.add("H11153");
        INDEX_CODES.add("H11140");
        INDEX_CODES.add("H11120");
        INDEX_CODES.add("H11152");
        INDEX_CODES.add("H11144");
        INDEX_CODES.add("H11143");

    }


    public class MappingStock {
        public String aCode;
        private String aMarket;

        private String hkMarket;
        public String hkCode;


        /**
         * An entry matches only when both the A code and the A market equal the stock's.
         */
        public boolean matches(EQBasicStockInfo stock) {
            return TextUtils.equals(aCode, stock.mStockCode) && TextUtils.equals(aMarket, stock.mMarket);
        }

        public StockInfo toHkStockInfo() {
            return new StockInfo(hkCode,"",hkMarket);
        }

        /**
         * true gives the A side, false the HK side.
         */
        public StockInfo toStockInfo(boolean isT0Market) {
            return new StockInfo(isT0Market?aCode:hkCode,"",isT0Market?aMarket:hkMarket);
        }
    }

    private volatile static StockMappingDataManager instance;

    /**
     * Creates the single instance on the first call. Every caller then shares it and its lists.
     */
    public static synchronized StockMappingDataManager getInstance() {
        if (instance == null) {
            synchronized (StockMappingDataManager.class) {
                if (instance == null) {
                    instance = new StockMappingDataManager();
                }
            }
        }
        return instance;
    }

    /**
     * 解析链表数据
     *
     * @param isRemoteData 是否是远端的数据(读缓存文件时不用重复缓存)
     */
    private void parseMappings(String stocksJson, boolean isRemoteData, int type) {
        try {
            // Parsing happens before the lock, so malformed JSON throws here and leaves the
            // current list untouched.
            JSONArray jsonArray = new JSONArray(stocksJson);
            int length = jsonArray.length();
            JSONObject stockObj;
            MappingStock mappingStock;
            synchronized (gdrStocks) {
                // The type's list is emptied and rebuilt in one locked block, so getStockInfo,
                // which takes the same lock, never sees a half-built list.
                clearMappings(type);
                for (int i = 0; i < length; i++) {
                    stockObj = jsonArray.optJSONObject(i);
                    if (stockObj == null) {
                        continue;
                    }
                    mappingStock = new MappingStock();
                    // optString yields an empty value for absent keys. For TYPE_AH the keys are
                    // A_STOCKCODE, A_MARKETID, HK_STOCKCODE and HK_MARKETID. For TYPE_CDR they are
                    // CDRCODE, CDRMARKET, STOCKCODE and MARKETCODE. For TYPE_GDR they are GDRCODE,
                    // GDRMARKET, STOCKCODE and MARKETCODE.
                    mappingStock.aCode = stockObj.optString(getFieldName(type, PARSE_CODE));
                    mappingStock.aMarket = stockObj.optString(getFieldName(type, PARSE_MARKET));

                    mappingStock.hkCode = stockObj.optString(getFieldName(type, PARSE_HK_CODE));
                    mappingStock.hkMarket = stockObj.optString(getFieldName(type, PARSE_HK_MARKET));

                    switch (type) {
                        case TYPE_CDR:
                            // CDR and AH entries are kept only when all four fields are non-empty.
                            // GDR entries are kept as read.
                            if (!TextUtils.isEmpty(mappingStock.aCode) && !TextUtils.isEmpty(mappingStock.aMarket) &&
                                    !TextUtils.isEmpty(mappingStock.hkCode) && !TextUtils.isEmpty(mappingStock.hkMarket)) {
                                cdrStocks.add(mappingStock);
                            }
                            break;
                        case TYPE_GDR:
                            gdrStocks.add(mappingStock);
                            break;
                        case TYPE_AH:
                            if (!TextUtils.isEmpty(mappingStock.aCode) && !TextUtils.isEmpty(mappingStock.aMarket) &&
                                    !TextUtils.isEmpty(mappingStock.hkCode) && !TextUtils.isEmpty(mappingStock.hkMarket)) {
                                ahStocks.add(mappingStock);
                                marketIds.add(mappingStock.aMarket);
                                marketIds.add(mappingStock.hkMarket);
                            }
                            break;
                    }
                }

                // Runs inside the lock, so saveToCache sees ahStocks after the rebuild.
                saveToCache(stocksJson, isRemoteData, type);
            }
        } catch (Exception e) {
            Logger.tag(TAG).error("remote data parse error!");
        }
    }

    /**
     * Maps a field selector to the JSON key for the given type through the two pickKey overloads.
     */
    private String getFieldName(int type, int field) {
        String result = "";
        switch (field) {
            case PARSE_CODE:
                //A股信息
                result = pickKey(type, JSON_CDR_CODE, JSON_GDR_CODE, JSON_A_STOCK_CODE);
                break;
            case PARSE_MARKET:
                //A股信息
                result = pickKey(type, JSON_CDR_MARKET, JSON_GDR_MARKET, JSON_A_MARKET_ID);
                break;
            case PARSE_HK_CODE:
                result = pickKey(type, JSON_STOCK_CODE, JSON_HK_STOCK_CODE);
                break;
            case PARSE_HK_MARKET:
                result = pickKey(type, JSON_MARKET_CODE, JSON_HK_MARKET_ID);
                break;
        }
        return result;
    }

    /**
     * Types other than the three listed clear nothing.
     */
    private void clearMappings(int type) {
        switch (type) {
            case TYPE_CDR:
                cdrStocks.clear();
                break;
            case TYPE_GDR:
                gdrStocks.clear();
                break;
            case TYPE_AH:
                ahStocks.clear();
                break;
        }
    }

    /**
     * TYPE_CDR和TYPE_GDR返回同样的key
     */
    private String pickKey(int type, String cdrTypeKey, String ahTypeKey) {
        String result = "";
        switch (type) {
            case TYPE_CDR:
            case TYPE_GDR:
                result = cdrTypeKey;
                break;
            case TYPE_AH:
                result = ahTypeKey;
                break;
        }
        return result;
    }

    /**
     * Types other than the three listed return the empty key.
     */
    private String pickKey(int type, String cdrTypeKey, String gdrTypeKey, String ahTypeKey) {
        String result = "";
        switch (type) {
            case TYPE_CDR:
                result = cdrTypeKey;
                break;
            case TYPE_GDR:
                result = gdrTypeKey;
                break;
            case TYPE_AH:
                result = ahTypeKey;
                break;
        }
        return result;
    }

    public void requestMappings(int typeGdr) {
        // A listener is registered only when a request is sent.
        // Only AH can use the file. It is used when it was fetched after today's 9:00 cutoff and
        // the file exists. Otherwise the server is asked.
        if (isAhCacheValid(typeGdr)) {
            //如果是AH数据再读本地缓存
            File ahMappingFile = new File(mappingFilePath);
            //有缓存，直接读文件。否则再请求一次
            if (ahMappingFile.exists()) {
                // The file is read off the main thread and parsed on the global handler. Nothing
                // is reloaded if ahStocks already has entries, and the method returns either way
                // without sending a request.
                HexinThreadPool.getInstance().execute(() -> {
                    //解析
                    if (ahStocks.size() == 0) {
                        String fileContent = FileUtils.readFile(ahMappingFile);
                        GlobalHandler.post(() -> parseMappings(fileContent, false, typeGdr));
                    }
                });
                return;
            }
        }

        // The id is saved per type so the listener can later pass it to removeInstance.
        int sequenceId = sendMappingRequest(typeGdr);
        switch (typeGdr) {
            case TYPE_CDR:
                cdrRequestId = sequenceId;
                break;
            case TYPE_GDR:
                gdrRequestId = sequenceId;
                break;
            case TYPE_AH:
                ahRequestId = sequenceId;
                break;
        }
        Request9001Util.INSTANCE.sendRequestToInstance(4056, sequenceId, "", true);
    }

    /**
     * AH映射列表的本地缓存是否仍可用
     **/
    private boolean isAhCacheValid(int typeGdr) {
        if (typeGdr != TYPE_AH) {
            return false;
        }
        SPUtils requestTimeSp = SPUtils.getInstance("sp_name_stock_mapping");
        long lastRequestTime = requestTimeSp.getLong("sp_key_stock_mapping_request_time");
        //当前请求的数据时间
        long trendServerTime = WeituoDateTimeManager.getInstance().getServerTimeMillis();
        Calendar cacheCalendar = Calendar.getInstance();
        Calendar currentCalendar = Calendar.getInstance();
        cacheCalendar.setTimeInMillis(lastRequestTime);
        currentCalendar.setTimeInMillis(trendServerTime);
        // Moves the server time to 09:00 on its own date, which gives today's cutoff.
        currentCalendar.set(Calendar.HOUR_OF_DAY, 9);
        currentCalendar.set(Calendar.MINUTE, 0);
        currentCalendar.set(Calendar.SECOND, 0);
        // Example, with daysBetween 0: a cache written at 08:30 with server time now 10:00 is
        // stale, since 08:30 < 09:00 < 10:00. One written at 09:30 stays valid. One written at
        // 08:00 with server time 08:45 also stays valid, because the cutoff has not passed. Any
        // nonzero day gap forces a new request.
        long dateTime = DateUtil.daysBetween(cacheCalendar.getTime(), currentCalendar.getTime());
        long mappingTrendTimeMillis = currentCalendar.getTimeInMillis();
        // 1.请求时间和缓存时间不在同一天
        // 2.缓存时间在9点前，当前请求时间在9点后   都表示需要重新请求
        boolean handleOver9Case = dateTime != 0
                || (lastRequestTime < mappingTrendTimeMillis && trendServerTime > mappingTrendTimeMillis);
        return !handleOver9Case;
    }

    private int sendMappingRequest(int typeGdr) {
        // One listener per request. It captures the type, so the reply is parsed into the right
        // list.
        NetWorkClinet listener = new NetWorkClinet() {
            @Override
            public void request() {
            }

            @Override
            public void receive(StuffBaseStruct stuff) {
                if (stuff instanceof StuffResourceStruct) {
                    byte[] buffer = ((StuffResourceStruct) stuff).getBuffer();
                    if (buffer == null) {
                        return;
                    }
                    // Decoded with the platform default charset. An empty body skips parsing but
                    // still removes the request instance.
                    String stocksJson = new String(buffer);
                    if (!TextUtils.isEmpty(stocksJson)) {
                        parseMappings(stocksJson, true, typeGdr);
                    }
                    //清除旧的请求实例
                    int requestId = getRequestId(typeGdr);
                    Request9001Util.INSTANCE.removeInstance(requestId);
                } else {
                    // Any other reply type drops this listener's TCP client instead.
                    Request9001Util.INSTANCE.removeTcpClient(this);
                }
            }
        };
        return QueueManagement.getInstance().register(listener);
    }

    private void saveToCache(String stocksJson, boolean isRemoteData, int type) {
        //保存AH映射列表
        if (type != TYPE_AH || ahStocks.size() == 0 || !isRemoteData) {
            return;
        }
        HexinThreadPool.getInstance().execute(() -> {
            // The file is written asynchronously while the timestamp below is stored at once, so
            // the stored time can come before the file exists.
            FileUtils.writeFile(new File(mappingFilePath), stocksJson);
        });
        SPUtils requestTimeSp = SPUtils.getInstance("sp_name_stock_mapping");
        requestTimeSp.putLong("sp_key_stock_mapping_request_time", WeituoDateTimeManager.getInstance().getServerTimeMillis());
    }

    public StockInfo getStockInfo(String stockCode, String marketId) {
        // Null for empty input or for a market never seen in AH data.
        if (TextUtils.isEmpty(stockCode) || TextUtils.isEmpty(marketId) || !marketIds.contains(marketId)) {
            return null;
        }
        StockInfo stock = null;
        synchronized (gdrStocks) {
            for (MappingStock stockInfo : ahStocks) {
                // When the market is in the T0 list, the input is matched on the HK fields and the
                // A side is returned. Otherwise it is matched on the A fields and the HK side is
                // returned. The loop does not stop, so the last match wins, and null means no
                // match.
                if (StockMarketUtils.isMarketInT0List(marketId)) {
                    if (TextUtils.equals(stockInfo.hkCode, stockCode) && TextUtils.equals(stockInfo.hkMarket, marketId)) {
                        stock = stockInfo.toStockInfo(true);
                    }
                } else {
                    if (TextUtils.equals(stockInfo.aCode, stockCode) && TextUtils.equals(stockInfo.aMarket, marketId)) {
                        stock = stockInfo.toStockInfo(false);
                    }
                }
            }
        }
        return stock;
    }

    /**
     * Returns the live list, which parseMappings clears and refills under the gdrStocks lock.
     */
    public List<MappingStock> getGdrStocks() {
        return gdrStocks;
    }

    /**
     * -1 when no request of that type was sent or the type is unknown.
     */
    private int getRequestId(int typeGdr) {
        int requestId = -1;
        switch (typeGdr) {
            case TYPE_CDR:
                requestId = cdrRequestId;
                break;
            case TYPE_GDR:
                requestId = gdrRequestId;
                break;
            case TYPE_AH:
                requestId = ahRequestId;
                break;
        }
        return requestId;
    }
}
