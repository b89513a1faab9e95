/*
 * Fetches indicator series for a quote item and keeps a copy in CacheChartModel, so that requests
 * starting at 0 only fetch from the last cached row onward. The main send checks the item, the
 * column list and the market permission, then builds the URL and issues a GET; the other overloads
 * only fill in defaults. A non-zero begin passes the parsed response straight through. With begin
 * 0 the callback holds a lock on the interned item id while it compares trading dates with the
 * cache, merges new rows by time, stores a copy and returns the whole series. A changed date or an
 * out-of-order first timestamp clears the cache and sends the request again from scratch.
 */
package com.drateto.core.request;

import android.text.TextUtils;

import com.drateto.core.AppInfo;
import com.drateto.core.QuoteItem;
import com.drateto.core.bean.log.ErrorInfo;
import com.drateto.core.model.CacheChartModel;
import com.drateto.core.network.HttpData;
import com.drateto.core.network.IRequestInfoCallback;
import com.drateto.core.parser.ChartDataParser;
import com.drateto.core.permission.MarketPermission;
import com.drateto.core.response.ChartSubResponse;
import com.drateto.core.response.IResponseCallback;
import com.drateto.core.util.FormatUtility;
import com.drateto.core.util.StockCatagoryUtil;

/**
 * 获取K线 下级K线请求
 */

public class ChartSubRequest extends Request{

    /**
     * An unknown requestType maps to null columns, which the main send treats as its default
     * column list.
     */
    public void send(QuoteItem item, String lineName,int begin,int end,int requestType,IResponseCallback callback){
        send(item,lineName,begin,end,getColumnsByType(requestType),callback);
    }

    /**
     * Null columns make the main send use the default select, where time is looked up at index 1.
     */
    public void send(QuoteItem item, String lineName,int begin,int end,IResponseCallback callback){
        send(item,lineName,begin,end,null,callback);
    }

    /**
     * Each failed check reports -4 for bad arguments or 9999 for a missing permission, and sends
     * no request. The success path calls callback directly, so callback must not be null.
     */
    public void send(QuoteItem item, String lineName,int begin,int end,String columns,IResponseCallback callback){
        if(item == null || TextUtils.isEmpty(item.id) || !StockCatagoryUtil.isShSzWithoutIndex(item)){
            notifyError(callback,-4,"参数有误");
            return;
        }

        // timeIndex is the position of the time column in each row, which mergeLines needs. A
        // column list without time is rejected here.
        int timeIndex = findTimeIndex(columns);
        if(timeIndex == -1){
            notifyError(callback,-4,"参数有误");
            return;
        }

        String permis = MarketPermission.getInstance().getPermission(item.id);

        if(TextUtils.isEmpty(permis)){
            notifyError(callback, 9999, "No Permission");
            return;
        }


        String select = "seqNo,time,bbd,ddx,ddy,ddz,ratioBS";
        if(!TextUtils.isEmpty(columns)){
            select = columns;
        }

        // Only begin 0 turns on incremental mode, where the request is rebased onto the cached
        // series; any other begin bypasses the cache.
        boolean isUpdate = false;
        if(begin == 0){
            isUpdate = true;
        }

        String cacheKey = buildCacheKey(item.id,select);
        int beginIndex = begin;
        if(isUpdate){
            // Example: with 120 cached rows the request starts at index 119, the last cached row,
            // which mergeLines replaces when the times match.
            beginIndex = getCachedLastIndex(cacheKey,item.id,select);
        }

        String url = buildUrl(item.id,lineName,beginIndex,end,select);

        final String _cacheKey = cacheKey;
        final boolean _isUpdate = isUpdate;
        final String _columns = select;

        IRequestInfoCallback infoCallback = new IRequestInfoCallback() {
            @Override
            public void callback(HttpData httpData) {

                // The parser gets the effective select string, so it reads the same columns the
                // URL asked for.
                ChartSubResponse rt = ChartDataParser.parseChartSubResponse(httpData.data,_columns,item.market, item.subtype);
                if(!_isUpdate){
                    callback.callback(rt);
                    return;
                }

                IResponseCallback toCallback = callback;

                String[][] oldLine = null;
                // Locking on the interned id makes this read-merge-write exclusive per item id,
                // and getCachedLastIndex takes the same lock.
                synchronized (item.id.intern()) {
                    ChartSubResponse oldData = CacheChartModel.getInstance().getSubChart(_cacheKey);
                    if (oldData != null) {
                        oldLine = oldData.line;
                    }

                    if (oldLine != null && oldLine.length > 0) {

                        //校验交易日
                        String oldDate = oldData.date;
                        String newDate = rt.date;

                        // A missing or changed trading date drops the cache, and a full request is
                        // sent with the same callback, which receives that response instead.
                        if (TextUtils.isEmpty(oldDate) || TextUtils.isEmpty(newDate) || !oldDate.equals(newDate)) {
                            CacheChartModel.getInstance().removeSubChart(_cacheKey);
                            send(item,lineName,0,-1,_columns,callback);
                            return;
                        }
                    }

                    // On first load or after a cleared cache, a row-by-row copy is cached so that
                    // the caller's rt.line does not share row arrays with the cache. Each row is
                    // copied at the first row's width.
                    if(oldLine == null || oldLine.length <= 0){
                        if(rt.line != null && rt.line.length > 0){
                            String[][] line = new String[rt.line.length][rt.line[0].length];
                            for(int i=0;i<line.length;i++){
                                System.arraycopy(rt.line[i],0,line[i],0,rt.line[0].length);
                            }

                            ChartSubResponse set = buildResponse(rt.date,line);
                            CacheChartModel.getInstance().putSubChart(_cacheKey,set);
                        }
                    }else{
                        if(rt.line != null && rt.line.length != 0) {
                            // A null result means the new series starts before the cached one
                            // ends. The cache is dropped, and the re-send finds no cache and
                            // requests from begin 0.
                            String[][] mergedData = mergeLines(oldLine, rt.line,timeIndex);
                            if(mergedData == null){
                                CacheChartModel.getInstance().removeSubChart(_cacheKey);
                                send(item,lineName,0,-1,_columns,callback);
                                return;
                            }

                            String[][] line = new String[mergedData.length][mergedData[0].length];
                            for(int i=0;i<line.length;i++){
                                System.arraycopy(mergedData[i],0,line[i],0,mergedData[0].length);
                            }//拷贝一份数据

                            // The cache keeps its own copy while the caller receives mergedData.
                            // begin is reset to 0 because the returned lines cover the whole
                            // series.
                            ChartSubResponse set = buildResponse(rt.date,line);
                            CacheChartModel.getInstance().putSubChart(_cacheKey,set);
                            rt.begin = 0;

                            rt.line = mergedData;
                            toCallback = callback;
                        }else{
                            // With no new rows, the caller gets a copy of the cached series rather
                            // than the cached arrays themselves.
                            String[][] line = new String[oldLine.length][oldLine[0].length];
                            for(int i=0;i<line.length;i++){
                                System.arraycopy(oldLine[i],0,line[i],0,oldLine[0].length);
                            }
                            rt.begin = 0;
                            rt.line = line;
                        }

                    }
                    toCallback.callback(rt);
                }
            }

            @Override
            public void exception(ErrorInfo e) {
                notifyErrorInfo(callback,e);
            }
        };

        // The headers carry the token, a fixed Symbol value and the permission string, and
        // getMarket derives the market key for get from that same permission.
        String[][] header = {
                {"Token", AppInfo.token},
                {"Symbol", "getaddvaluelinenew"},
                {"permis",permis}
        };


        get(MarketPermission.getInstance().getMarket(permis), url, header, infoCallback, "v1");
    }

    public void send(QuoteItem item,String lineName,int requestType,IResponseCallback callback){
        send(item,lineName,0,-1,getColumnsByType(requestType),callback);
    }

    public void send(QuoteItem item, String lineName,IResponseCallback callback){
        send(item,lineName,0,-1,null,callback);
    }

    public void send(QuoteItem item, String lineName,String columns,IResponseCallback callback){
        send(item,lineName,0,-1,columns,callback);
    }


    /**
     * Every known type selects time first, so findTimeIndex returns 0 for it; any other value
     * returns null.
     */
    private String getColumnsByType(int requestType){
        String columns = null;
        if(requestType == 1){
            columns = "time,ddx";
        }else if(requestType == 2){
            columns = "time,ddy";
        }else if(requestType == 3){
            columns = "time,ddz";
        }else if(requestType == 4){
            columns = "time,bbd";
        }else if(requestType == 5){
            columns = "time,ratioBS";
        }else if(requestType == 6){
            columns = "time,largeMoneyInflow,bigMoneyInflow,midMoneyInflow,smallMoneyInflow";
        }else if(requestType == 7){
            columns = "time,bigNetVolume";
        }

        return columns;
    }

    /**
     * Example: columns time,ddx give id + "_timeddx", so each item and column list gets its own
     * entry.
     */
    private String buildCacheKey(String id,String columns){
        String key = id+"_"+columns.replaceAll(",","");
        return key;
    }

    /**
     * Example: begin 119, end -1 and columns time,ddx give "/cna/line/" + id +
     * "?begin=119&end=-1&select=time,ddx". lineName must be non-null; ChartTypeFiveDay adds
     * &period=5.
     */
    private String buildUrl(String id, String lineName,int begin,int end,String columns){
        String line = "/cna/line/"+id
                + "?begin=" + begin + "&end="+end
                + "&select=" + columns;

        if(lineName.equals("ChartTypeFiveDay")){line += "&period=5";}
        return line;
    }

    // 返回缓存中最后一条数据的下标，作为增量请求的起点
    private int getCachedLastIndex(String cacheKey, String id, String columns){
        int timeIndex = findTimeIndex(columns);
        if(timeIndex == -1){
            return 0;
        }

        int beginIndex = 0;
        String[][] oldLine = null;
        synchronized (id.intern()){
            ChartSubResponse cacheRt = CacheChartModel.getInstance().getSubChart(cacheKey);
            if(cacheRt != null){
                oldLine = cacheRt.line;
            }

            if(oldLine != null && oldLine.length > 0){
                beginIndex = oldLine.length - 1;
            }
        }

        return beginIndex;
    }

    /**
     * Both arrays must be non-empty, with the time column at timeIndex. Times are compared as
     * longs through FormatUtility.
     */
    private String[][] mergeLines(String[][] oldLine,String[][] newLine,int timeIndex){
        // update logic:
        // 1.compare last cached data time with first new data time
        // 2.replace or append datas
        long lastTime = FormatUtility.formatStringToLong(oldLine[oldLine.length-1][timeIndex]);
        long firstTime = FormatUtility.formatStringToLong(newLine[0][timeIndex]);
        if(lastTime > firstTime){
            return null;
        }

        String[][] line = null;
        int sameIndex = 0;
        // Example: cached times 100,101,102 and new times 102,103 give sameIndex 2, so the output
        // keeps old rows 0-1 and puts the new rows at 2-3. New times starting at 103 keep all
        // three old rows, and a start at 101 returned null above.
        if(lastTime != firstTime){
            sameIndex = oldLine.length;
        }else {
            sameIndex = oldLine.length - 1;
        }

        line = new String[sameIndex+newLine.length][newLine[0].length];

        for(int i=0;i<sameIndex;i++){
            System.arraycopy(oldLine[i],0,line[i],0,oldLine[0].length);
        }

        for(int i=0;i<newLine.length;i++){
            System.arraycopy(newLine[i],0,line[sameIndex+i],0,newLine[0].length);
        }

        return line;
    }

    /**
     * Example: time,ddx gives 0, and ddx,bbd gives -1. Entries are not trimmed. Empty or null
     * columns give 1, the time position in send's default select.
     */
    private int findTimeIndex(String columns){
        if(TextUtils.isEmpty(columns)){
            return 1;
        }

        String[] columnsArr = columns.split(",");
        int timeIndex = -1;
        for(int i=0;i<columnsArr.length;i++){
            if("time".equals(columnsArr[i])){
                timeIndex = i;
                break;
            }
        }

        return timeIndex;
    }

    private ChartSubResponse buildResponse(String date,String[][] line){
        ChartSubResponse obj = new ChartSubResponse();
        obj.date = date;
        obj.line = line;

        return obj;
    }
}
