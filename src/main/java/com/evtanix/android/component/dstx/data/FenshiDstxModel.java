/*
 * Loads reminder items for a stock on a pool thread: fetch JSON, parse items, drop those whose
 * dedup key is already cached, keep those whose time window contains server time, and sort by date
 * descending. The finished list is posted to DstxHandler, which runs on the constructing thread's
 * Looper, replaces dataList and tells the presenter whether to show anything. requestGeneration
 * ties each posted result to its request so only the latest one is applied. saveCache later
 * records the keys of the current items so they are filtered out of future requests.
 */
package com.evtanix.android.component.dstx.data;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.evtanix.android.component.dstx.interfaces.IFenshiDstxModel;
import com.evtanix.android.component.dstx.interfaces.IFenshiDstxPresenter;
import com.evtanix.android.weituo.data.WeituoDateTimeManager;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.lib.http.OkRequest;
import com.evtanix.lib.http.compat.HexinHeaderCompat;
import com.evtanix.lib.http.compat.StringUTF8Convert;
import com.evtanix.lib.http.request.GetRequest;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;
import com.evtanix.util.HexinThreadPool;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FenshiDstxModel implements IFenshiDstxModel {

    public static final String LOG_TAG = "dstx";

    public static final int MSG_DATA_LOADED = 1;
    public static final String JSON_KEY_DATA = "data";

    public static final int MAX_DISPLAY_COUNT = 1000;

    public EQBasicStockInfo stockInfo;
    /**
     * Replaced wholesale by the handler; read by getDisplayTexts, getDataList and saveCache.
     */
    public List<FenshiDstxData> dataList;
    public DstxHandler handler;
    public IFenshiDstxPresenter presenter;
    /**
     * Bumped once per request; volatile because the pool thread reads it when building its message
     * while the handler compares against it.
     */
    private volatile int requestGeneration;

    public FenshiDstxModel(IFenshiDstxPresenter presenter) {
        this.presenter = presenter;
        dataList = new ArrayList<>();
        // A no-argument Handler binds to the current thread's Looper, so the model must be built
        // on a thread that has one, and results are delivered there.
        handler = new DstxHandler();
    }

    public final void requestData(final String stockCode) {
        // The stock code is substituted into the URL format string resource.
        final String url = String.format(Utils.getContext().getString(R.string.fenshi_dstx_content), stockCode);
        // Discards results already queued. A request still running will post its result later,
        // and the handler ignores it because its generation is no longer current.
        final int generation = ++requestGeneration;
        handler.removeCallbacksAndMessages(null);
        HexinThreadPool.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                // Null on any request failure; it then flows through parseContent and the filters
                // as null.
                String requestJsonString = requestContent(url);
                Logger.tag(LOG_TAG).print("url = " + url + ", requestJsonString = " + requestJsonString, new Object[0]);

                List<FenshiDstxData> newDataList = parseContent(requestJsonString, stockCode);
                // 与本地缓存的 key 做差集，只保留新增的
                List<String> cachedKeys = FenshiDstxDataCacheManager.getInstance().loadCache();
                newDataList = filterBySeq(newDataList, cachedKeys);
                List<FenshiDstxData> finalDataList = filterValidAndSort(newDataList);

                Message message = handler.obtainMessage(MSG_DATA_LOADED);
                message.obj = finalDataList;
                // Carries the generation captured above so the handler can tell a stale result
                // from the current one.
                message.arg1 = generation;
                handler.sendMessage(message);
            }
        });

    }

    /**
     * Orders by comparing date strings in reverse, so larger strings come first; this is
     * newest-first only as long as the date strings sort by time lexically.
     */
    public class DateComparator implements Comparator {

        @Override
        public int compare(Object o1, Object o2) {

            FenshiDstxData data1 = (FenshiDstxData) o1;
            FenshiDstxData data2 = (FenshiDstxData) o2;

            return data2.getDate().compareTo(data1.getDate());
        }
    }

    /**
     * Blocking GET with UTF-8 body conversion and shared headers; any exception is printed and
     * null returned, so it must run off the Looper thread as requestData does.
     */
    public static String requestContent(String urlStr) {
        String contentStr = null;
        try {
            contentStr = (String) ((GetRequest) ((GetRequest) OkRequest.get(urlStr.trim()).converter(new StringUTF8Convert()))
                    .headers(HexinHeaderCompat.getHeaders())).execute().body();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return contentStr;
    }

    /**
     * Example: {"data":{"k1":[{..},{..}],"k2":[{..}]}} yields three items; the grouping keys are
     * not stored. Empty input gives null, while a JSON error gives the items parsed so far,
     * possibly an empty list.
     */
    public final List<FenshiDstxData> parseContent(String contentStr, String stockCode) {
        Logger.tag(LOG_TAG).print("parsemContentData: " + contentStr, new Object[0]);

        if (TextUtils.isEmpty(contentStr)) {
            return null;
        }
        List<FenshiDstxData> dataList = null;
        try {

            dataList = new ArrayList<>();
            JSONObject jsonObject = new JSONObject(contentStr);
            // 接口返回的data字段是一个JSONObject，其中每个key对应一个JSONArray
            JSONObject dataJsonObject = jsonObject.optJSONObject(JSON_KEY_DATA);
            if (dataJsonObject != null) {
                Iterator<String> dataJsonKeys = dataJsonObject.keys();
                while (dataJsonKeys.hasNext()) {
                    String eachDate = dataJsonKeys.next();
                    JSONArray itemDaList = dataJsonObject.optJSONArray(eachDate);
                    if (itemDaList != null) {
                        int daLength = itemDaList.length();
                        for (int i = 0; i < daLength; i++) {
                            JSONObject da = itemDaList.optJSONObject(i);
                            // Passing the stock code lets getDedupKey fall back to code plus end
                            // time when seq is missing.
                            dataList.add(new FenshiDstxData(stockCode, da));
                        }
                    }

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return dataList;
    }

    /**
     * 用缓存中的去重 key 列表对新数据做差集，只保留去重 key 不在缓存中的新增记录。
     *
     * @param newDataList 后台返回的新数据
     * @param cachedSeqs 缓存中已有的去重 key 列表
     * @return 只包含新增记录的列表
     */
    public final List<FenshiDstxData> filterBySeq(List<FenshiDstxData> newDataList, List<String> cachedSeqs) {
        // A null cache list means no filtering at all.
        if (newDataList == null || cachedSeqs == null) {
            return newDataList;
        }
        List<FenshiDstxData> filteredList = new ArrayList<>();
        for (FenshiDstxData data : newDataList) {
            if (data != null && !cachedSeqs.contains(data.getDedupKey())) {
                filteredList.add(data);
            }
        }
        return filteredList;
    }

    public final List<FenshiDstxData> filterValidAndSort(List<FenshiDstxData> dataList) {
        if (dataList == null) {
            return null;
        }
        Logger.tag(LOG_TAG).print("checkDstxListSize: " + dataList.size(), new Object[0]);
        // 过滤掉没在有效期内的数据，包括已过期的和还没开始有效期的
        long serverTime = (int) (WeituoDateTimeManager.getInstance().getServerTimeMillis() / 1000l);
        // Walking backwards keeps remove(i) from shifting items not yet visited.
        for (int i = dataList.size() - 1; i >= 0; i--) {
            FenshiDstxData data = dataList.get(i);
            // The window is inclusive: start 100, end 200 keeps the item at times 100 through 200
            // and removes it at 201; an item with no end_time has end 0 and is removed for any
            // positive time.
            if (data.getStartTime() > serverTime || serverTime > data.getEndTime()) {
                dataList.remove(i);
            }
        }
        Logger.tag(LOG_TAG).print("checkDstxListNewSize: " + dataList.size(), new Object[0]);
        // 有数据才排序
        if (dataList.size() != 0) {
            // Sorts and filters the caller's list in place and returns that same list.
            Collections.sort(dataList, new DateComparator());
        }
        return dataList;
    }

    @Override
    public List<String> getDisplayTexts() {
        if (dataList == null) {
            return null;
        }
        List<String> displayList = new ArrayList<>();
        int size = dataList.size();
        for (int i = 0; i < size; i++) {
            FenshiDstxData data = dataList.get(i);
            if (data.getTitle() != null && data.getContent() != null) {
                // title和content都不为空，显示title，否则显示CateName
                displayList.add(data.getTitle());
            } else {
                displayList.add(data.getCateName());
            }

        }
        return displayList;
    }

    @Override
    public List<FenshiDstxData> getDataList() {
        return dataList;
    }

    @Override
    public void onStockChanged(EQBasicStockInfo stockInfo) {
        if (stockInfo != null && !TextUtils.isEmpty(stockInfo.mStockCode)) {
            this.stockInfo = stockInfo;
            requestData(stockInfo.mStockCode);
        }
    }

    @Override
    public void saveCache() {
        handler.removeCallbacksAndMessages(null);
        HexinThreadPool.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                List<FenshiDstxData> snapshotList = new ArrayList<>();
                // The copy is taken on the pool thread and handed to the cache manager, whose keys
                // then gain those of the items currently held.
                snapshotList.addAll(dataList);
                FenshiDstxDataCacheManager.getInstance().saveCache(snapshotList);
            }
        });
    }

    public static void setSwitchInfo(Collection<String> switchInfo) {
    }

    @Override
    public void release() {
    }

    public class DstxHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Results from any earlier generation are ignored.
            if (msg.what == MSG_DATA_LOADED && msg.arg1 == requestGeneration) {
                Object obj = msg.obj;
                // A null result from a failed request fails this check, so dataList and visibility
                // stay as they were.
                if (obj instanceof List) {
                    List<FenshiDstxData> list = (List<FenshiDstxData>) obj;
                    dataList = list;
                    if (dataList.size() > 0) {
                        presenter.showDstx(true);
                    } else {
                        presenter.showDstx(false);
                    }
                }
            }
        }

    }

}
