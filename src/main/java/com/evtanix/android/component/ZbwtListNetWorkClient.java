/*
 * Fetches a list of per-order rows for one stock and hands them to a listener, tagged as real-time
 * or history data. request and requestHistory build a CRLF-separated key=value body from stockInfo
 * and reqType and send it under the fixed ids 2237/4027 and this client's queue instance id.
 * Replies arrive in receive, and buildRows turns the table into one SparseArray per row plus a
 * parallel colour list. parseData then posts the results through GlobalHandler. Call setListener
 * before replies arrive, or parsed rows are dropped, and call unregister to cancel pending work
 * and detach from QueueManagement.
 */
package com.evtanix.android.component;

import android.util.SparseArray;

import com.evtanix.android.ui.NetWorkClinet;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.lib.utils.RegexUtils;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.net.RequestUtils;
import com.evtanix.util.HqCoreUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ZbwtListNetWorkClient implements NetWorkClinet {
	public static final String TAG = "ZbwtListNetWorkClient";
	public String reqType;
	
	public static final String DEFAULT_ACTION ="1";
	public static final int TIMEOUT_MS = 1000;
	/**
	 * Keys of each row's SparseArray: KEY_TIME_TEXT (0) holds the locally formatted time, and the
	 * others reuse the column ids read from the table.
	 */
	public static final int KEY_TIME_TEXT = 0;
    public static final int KEY_PRICE = 10; 
    public static final int KEY_COLUMN_13 = 13;
    public static final int KEY_COLUMN_12 = 12;
    public static final int KEY_TIMESTAMP = 56;
    public static final int KEY_COLUMN_1 = 1;
    
    public static final String SIDE_SELL = "sell";
    public static final String SIDE_BUY = "buy";
    public static final String SIDE_ALL = "all";
    /**
     * PAGE_SIZE sets the row count for requestHistory, and REQUEST_COUNT for the first request;
     * both are 40.
     */
    public static final int PAGE_SIZE = 40;
    /**
     * 请求条数
     */
    public static final int REQUEST_COUNT = 40;
    public EQBasicStockInfo stockInfo;

    /**
     * May be null; parsed results are then discarded inside the posted Runnable.
     */
    public OnDataReceiveListener listener;

    public ZbwtListNetWorkClient(EQBasicStockInfo stockInfo,String reqType){
        this.stockInfo = stockInfo;
        this.reqType = reqType;
    }


	@Override
	public void receive(StuffBaseStruct stuffBaseStruct) {
		if(stuffBaseStruct instanceof StuffTableStruct)
			parseData((StuffTableStruct)stuffBaseStruct);
	}

	@Override
	public void request() {
		// The first request passes "0" as both endtime and orderid; an empty result means
		// stockInfo is null, and nothing is sent.
		String params = buildRequestParams("0", "0", REQUEST_COUNT);
		if("".equals(params)){
			return;
		}
		// The same ids are used by requestHistory and cancelled in unregister; the instance id is
		// what links the reply back to this client.
		RequestUtils.request(2237, 4027, QueueManagement.getInstance().getInstanceId(ZbwtListNetWorkClient.this), params);
        HqCoreUtils.setLoading(false);
	}
	/**
	 * Truncates rather than rounds: "5555.55555" has length 10 and the dot at 4, 10-4=6>3, so
	 * substring(0,7) gives "5555.55". "123.4" (6-... length 5, dot 3, gap 2) and "123." stay
	 * unchanged, and so do strings that fail isDecimal.
	 */
	public final String unify2decimal(String value){
		String workBenchPriceFormat = value;//买卖盘口 ：当股价数字大于两位小数，如有5555.55555，只保留前两位小数，输出为5555.55
		if(!RegexUtils.isDecimal(workBenchPriceFormat)){
			return workBenchPriceFormat;
		}
		int priceLength = workBenchPriceFormat.length();
		int index = workBenchPriceFormat.indexOf(".");
		// index>0 also leaves a value starting with the dot, such as ".555", untouched.
		if(index>0 && priceLength-index>3){//有小数的需求是大于两位，且第三位有值的超过三位的字符串  防止123.  这种数值长度位4且以小数点结尾的数据
			workBenchPriceFormat = workBenchPriceFormat.substring(0, index+3);
		}
		return workBenchPriceFormat;
	}
	
    /**
     * Rows are built on the calling thread; only the listener callback is posted, so the listener
     * is read when the Runnable runs, not when parsing ends.
     */
    public final void parseData(final StuffTableStruct stuff) {
        List<SparseArray<String>> rows = new ArrayList<SparseArray<String>>();
        List<Integer> datasColor = new ArrayList<Integer>();
        buildRows(stuff, rows, datasColor);
        
        Logger.tag(TAG).log("parseDataForList()--"+reqType +"--finished");
        GlobalHandler.post(new Runnable() {
			
			@Override
			public void run() {
				if (listener == null) {
		            return;
		        }
				// isRealData picks the callback; both receive the same lists, which may be empty
				// if buildRows rejected the table.
				if(stuff.isRealData()){
					Logger.tag(TAG).log(TAG,"parseDataForList()--"+reqType +"--finished");
					listener.onRealDataReceive(rows,datasColor);
				}else{
					Logger.tag(TAG).log(TAG,"parseDataForList()--"+reqType +"--finished");
					listener.onHistoryDataReceive(rows,datasColor);
				}
			}
		});
        
    }
    
    public void refresh(){
    	request();
    }
    
    /**
     * Fills rows and dataColors in step, so dataColors.get(i) is the colour of rows.get(i); the
     * colours come from the price column.
     */
    public final void buildRows(StuffTableStruct stuff, List<SparseArray<String>> rows, List<Integer> dataColors) {
    	String[] timestamps=stuff.getData(KEY_TIMESTAMP);
        String[] prices = stuff.getData(KEY_PRICE);
        String[] column13 = stuff.getData(KEY_COLUMN_13);
        String[] column12 = stuff.getData(KEY_COLUMN_12);
        String[] column1  = stuff.getData(KEY_COLUMN_1);
        int[] dataColorsArray = stuff.getDataColor(KEY_PRICE);//颜色

        // If any column is missing or shorter than getRow(), nothing is added, and the caller
        // still delivers the empty lists.
        if (timestamps == null || prices == null || column13 == null || column12 == null || column1 == null || dataColorsArray == null 
        		|| timestamps.length< stuff.getRow()|| prices.length < stuff.getRow() 
        		|| column13.length < stuff.getRow() || column12.length < stuff.getRow()
        		|| column1.length < stuff.getRow() || dataColorsArray.length < stuff.getRow()) {
            return;
        }
        // Walks from the last table row to the first, so order is reversed: with 3 rows, table row
        // 2 becomes list index 0.
        for (int i = stuff.getRow() - 1; i >= 0; i--) {
            String column12Str = column12[i];

            SparseArray<String> dataModel = new SparseArray<String>();
            dataModel.put(KEY_TIMESTAMP, timestamps[i]);
            dataModel.put(KEY_PRICE, unify2decimal(prices[i]));
            dataModel.put(KEY_COLUMN_13, column13[i]);
            dataModel.put(KEY_COLUMN_12, column12Str);
            dataModel.put(KEY_COLUMN_1, column1[i]);
            // The raw timestamp is kept under KEY_TIMESTAMP beside its HH:mm:ss text under
            // KEY_TIME_TEXT.
            dataModel.put(KEY_TIME_TEXT, formatTime(timestamps[i]));
            int dataColor = dataColorsArray[i];
            rows.add(dataModel);
            dataColors.add(dataColor);
        }
    }

    /**
     * Treats the value as seconds since the epoch: "3600" becomes 3,600,000 ms and prints in the
     * device's default time zone; non-numeric input gives "--:--:--".
     */
    public final String formatTime(String occurtime) {
        DateFormat df = new SimpleDateFormat("HH:mm:ss");
        return RegexUtils.isNumber(occurtime) ? df.format(new Date(Long.valueOf(occurtime) * 1000L)) : "--:--:--";
    }

    /**
     * Produces
     * "\r\norderid=<weituoNo>\r\nmarketcode=...\r\nrowcount=<count>\r\nreqtype=...\r\nstockcode=...\r\nendtime=<endTime>",
     * with a leading CRLF and none at the end. Returns "" when stockInfo is null, which callers
     * treat as "do not send".
     */
    public final String buildRequestParams(String endTime, String weituoNo, int count) {
    	if(stockInfo == null){
    		return "";
    	}
        StringBuffer tmp = new StringBuffer();
        tmp.append("\r\n")
        		.append("orderid")
        		.append("=")
                .append(weituoNo)
                .append("\r\n")
                .append("marketcode")
                .append("=")
                .append(stockInfo.mMarket)
                .append("\r\n")
                .append("rowcount")
                .append("=")
                .append(count)
                .append("\r\n")
                .append("reqtype")
                .append("=")
                .append(reqType)
                .append("\r\n")
                .append("stockcode")
                .append("=")
                .append(stockInfo.mStockCode)
        		.append("\r\n")
                .append("endtime")
                .append("=")
                .append(endTime);
        return tmp.toString();
    }

	/**
	 * Pages backwards from the caller's endTime and order number with PAGE_SIZE rows; unlike
	 * request it does not touch the loading flag.
	 */
	public void requestHistory(String endTime, String weituoNo) {
		String params = buildRequestParams(endTime, weituoNo, PAGE_SIZE);
		if("".equals(params)){
			return;
		}
		RequestUtils.request(2237, 4027, QueueManagement.getInstance().getInstanceId(ZbwtListNetWorkClient.this), params);
	}

	/**
	 * Cancels the pending request under the same ids used to send, then removes this client from
	 * the queue.
	 */
	public void unregister() {
		HqCoreUtils.cancelRequest(2237, 4027,QueueManagement.getInstance().getInstanceId(this));
        QueueManagement.getInstance().removeClient(this);
	}

	public void setListener(OnDataReceiveListener listener) {
		this.listener = listener;
	}

	/**
	 * Rows carry the keys put in buildRows, and dataColors holds one colour per row at the same
	 * index.
	 */
	public static interface OnDataReceiveListener {
        /**
         * @param rows 数据
         * @param dataColors 每一行对应的颜色
         */
        void onHistoryDataReceive(List<SparseArray<String>> rows, List<Integer> dataColors);
        
        
        void onRealDataReceive(List<SparseArray<String>> rows, List<Integer> dataColors);
    }

}
