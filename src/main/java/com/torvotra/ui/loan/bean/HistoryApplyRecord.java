/*
 * Models one loan application history entry parsed from server JSON and derives display strings
 * from it. fromJsonArray feeds each element to fromJson, which copies every field using org.json
 * defaults and then builds title from the product dictionary name and the stock name. Stock names
 * come from a static cache shared by all instances, which is filled lazily from the code table
 * database on a miss. The remaining methods format the ID line, the request date and the failure
 * state.
 */
package com.torvotra.ui.loan.bean;

import android.text.TextUtils;
import android.util.Log;

import com.torvotra.capp.util.XLog;
import com.torvotra.ui.loan.LoanDictionary;
import com.torvotra.utils.DateUtil;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.bean.CodeTableBean;
import com.jalvirex.aqf.db.manager.CodeTableDBManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class HistoryApplyRecord implements Serializable {
    private static final boolean DEBUG = true;
    private static final String TAG    = "HistoryApplyRecord";
    public String serverid;
	public String reqdate;
	public String reqsno;
	public String reqbiz;
	public String reqtime;
	public String custid;
	public String orgid;
	public String fundid;
	public String secuid;
	public String market;
	public String moneytype;
	public String stkcode;
	public long orderqty;
	public double orderamt;
	public String gpzysno;
	public String itemno;
	public String producttype;
	public String ghdays;
	public String targetdate;
	public double duerate;
	public String funduse;
	public int dealstatus;
	public String dealmsg;
	public String orderdate;
	public String ordersno;
	public String orderid;
	public String operway;
	public String netaddr;
	public String netaddr2;
	public String remark;
    public String orderstatus;
    public String title;
	
    /**
     * Static cache from stock code to stock name, shared by every record and kept for the life of
     * the process; only getStockName reads or writes it.
     */
    private static Map<String,String> mStockImageMap = new HashMap<>();
    /**
     * Created lazily on the first cache miss and reused after that.
     */
    private static CodeTableDBManager mCodeTableDBManager;

    public HistoryApplyRecord(){}

    /**
     * Resolves a code to a name in three steps: a cache hit, then the first fuzzyQuery match from
     * the code table, then the code itself as a fallback. A null or empty code logs an error and
     * returns "". Misses are not cached, so an unknown code queries the database again on every
     * call.
     */
    public static String getStockName(String stockCode){

        if(TextUtils.isEmpty(stockCode)){
            XLog.e("stkcode is empty");
            return "";
        }
        String stockName ="";

        if(mStockImageMap.containsKey(stockCode)){
            stockName = mStockImageMap.get(stockCode);
        }else{
            if (mCodeTableDBManager == null) {
                mCodeTableDBManager = CodeTableDBManager.getInstance(QuotationApplication.getApp());
            }
            List<CodeTableBean> tableBeans = mCodeTableDBManager.fuzzyQuery(stockCode);
            if(tableBeans != null && tableBeans.size() > 0){
                stockName = tableBeans.get(0).getName();
                // only names found in the code table are cached
                mStockImageMap.put(stockCode, stockName);
            }else{
                stockName = stockCode;
            }
        }
        return stockName;
    }

    public static HistoryApplyRecord fromJson(JSONObject json) {
        HistoryApplyRecord bean = new HistoryApplyRecord();
        bean.serverid = json.optString("serverid");
        bean.reqdate = json.optString("reqdate");
        bean.reqsno = json.optString("reqsno");
        bean.reqbiz = json.optString("reqbiz");
        bean.reqtime = json.optString("reqtime");
        bean.custid = json.optString("custid");
        bean.orgid = json.optString("orgid");
        bean.fundid = json.optString("fundid");
        bean.secuid = json.optString("secuid");
        bean.market = json.optString("market");
        bean.moneytype = json.optString("moneytype");
        bean.stkcode = json.optString("stkcode");
        // Missing numeric keys take org.json defaults: optLong and optInt give 0, while optDouble
        // gives NaN, so orderamt and duerate can be NaN.
        bean.orderqty = json.optLong("orderqty");
        bean.orderamt = json.optDouble("orderamt");
        bean.gpzysno = json.optString("gpzysno");
        bean.itemno = json.optString("itemno");
        bean.producttype = json.optString("producttype");
        bean.ghdays = json.optString("ghdays");
        bean.targetdate = json.optString("targetdate");
        bean.duerate = json.optDouble("duerate");
        bean.funduse = json.optString("funduse");
        bean.dealstatus = json.optInt("dealstatus");
        bean.dealmsg = json.optString("dealmsg");
        bean.orderdate = json.optString("orderdate");
        bean.ordersno = json.optString("ordersno");
        bean.orderid = json.optString("orderid");
        bean.operway = json.optString("operway");
        bean.netaddr = json.optString("netaddr");
        bean.netaddr2 = json.optString("netaddr2");
        bean.remark = json.optString("remark");
        bean.orderstatus = json.optString("orderstatus");//委托状态码
        // initTitle must run after producttype and stkcode are set, because it reads both. title
        // is fixed at parse time and is not refreshed if those fields change later.
        bean.initTitle();

        return bean;
    }
    
    /**
     * Returns null for a null or empty array rather than an empty list. Every element must be a
     * JSON object, because fromJson reads from it directly.
     */
    public static List<HistoryApplyRecord> fromJsonArray(JSONArray array){
        List<HistoryApplyRecord> beans = null;
        if(array != null && array.length() > 0){
            beans = new ArrayList<HistoryApplyRecord>();
            for(int i=0;i<array.length();i++){
                HistoryApplyRecord bean = HistoryApplyRecord.fromJson(array.optJSONObject(i));
                beans.add(bean);
            }
        }
        return beans;
    }

    private void initTitle() {
        // For example, a producttype whose dictionary name is "P" and a stkcode "C1" that is
        // absent from the code table give "P-C1".
        title = getProductName() + "-" + getStockName();
    }

    public boolean isMoreInfo() {
        // A blank or whitespace-only gpzysno counts as absent here. getIdInfo uses
        // TextUtils.isEmpty instead and treats whitespace as present.
        return !StringUtils.isTrimEmpty(gpzysno);
    }

    /**
     * 展示合约编号或者申请单号
     */
    public String getIdInfo() {
        // The contract number takes priority over the application number; when both are empty the
        // result is "".
        String idInfo = "";
        if (!TextUtils.isEmpty(gpzysno)) {
            idInfo += getContractNo();
        } else if (!TextUtils.isEmpty(reqsno)) {
            idInfo += getApplyNum();
        }
        return idInfo;
    }

    /**
     * 合约编号
     */
    public String getContractNo() {
        return "合约编号: " + gpzysno;
    }

    /**
     * 申请单号
     */
    public String getApplyNum() {
        return "申请单号: " + reqsno;
    }

    public String getProductName() {
        return LoanDictionary.getEjydpz(producttype);
    }

	public String getStockName() {
		return getStockName(stkcode);
	}

    /**
     * 申请日期
     */
	public String getRequestDate() {
        String requestDate = reqdate;
	    // The time part is appended only when reqtime has at least six characters, as a space plus
	    // its first five characters; otherwise only reqdate is reformatted.
	    if (!StringUtils.isTrimEmpty(reqtime)&& reqtime.length() >= 6){
	        requestDate = requestDate + " " + reqtime.substring(0, 5);
	    }
	    return DateUtil.StringToString(requestDate, DateUtil.DateStyle.YYYY_MM_DD_HH_MM_SS_EN);
	}

    private void log(String msg) {
        Log.d("HistoryApplyRecordzp>>>", msg);
    }

    public String getFailedCause() {
        return dealmsg;
    }

    public String getOrderStatus() {
        return orderstatus;
    }

    public int getStatus() {
        return dealstatus;
    }

	public String getStkcode() {
		return stkcode;
	}
	
    public String getTitle() {
        return title;
    }
	
    public boolean isFailed() {
        // Only dealstatus 0 and 2 count as not failed, so 1 or 9 return true. A missing dealstatus
        // parses as 0 and so is not failed.
        return !(dealstatus == 0||dealstatus==2);
    }

}
