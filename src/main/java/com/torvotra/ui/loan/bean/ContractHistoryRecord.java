/*
 * Builds read-only history entries from server JSON. fromJsonArray walks an array and hands each
 * element to fromJson. fromJson copies the request type, result message and status codes,
 * reformats the request timestamp and builds a stock-and-quantity description. Instances are
 * filled only through fromJson and read through getters.
 */
package com.torvotra.ui.loan.bean;

import com.torvotra.utils.DateUtil;
import com.torvotra.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContractHistoryRecord {

	private String name; // 申请名称
	private String date; // 申请日期
	private String desc; // 描述
	private String dealmsg; // 申请结果
	private String status; // 申请状态
	private String orderstatus;// 委托状态
	
	public static ContractHistoryRecord fromJson(JSONObject json) {
		ContractHistoryRecord bean = new ContractHistoryRecord();
		bean.name = json.optString("reqbiztype","");
		bean.dealmsg = json.optString("dealmsg","");
		bean.status = json.optString("dealstatus","");
		bean.orderstatus = json.optString("orderstatus","");
		// reqdate and reqtime are joined with no separator before DateUtil reformats them into the
		// YYYY_MM_DD_HH_MM_SS_EN style; a missing key adds "".
		bean.date = DateUtil.StringToString(json.optString("reqdate")+json.optString("reqtime"),DateUtil.DateStyle.YYYY_MM_DD_HH_MM_SS_EN);
		// desc is set only when both stkname and orderqty are non-blank; otherwise it stays null.
		// For example, stkname "ABC" with orderqty "100" gives "ABC: 100股".
		if(!StringUtils.isTrimEmpty(json.optString("orderqty"))&&!StringUtils.isTrimEmpty(json.optString("stkname"))) {
			bean.desc = json.optString("stkname")+": "+json.optString("orderqty")+"股";
		}
		return bean;
	}
	
	public static List<ContractHistoryRecord> fromJsonArray(JSONArray array) {
		// Returns null, not an empty list, for a null or empty array, so callers must check for
		// null.
		List<ContractHistoryRecord> beanList = null;
		if(array!=null&&array.length()>0) {
			beanList = new ArrayList<ContractHistoryRecord>();
			for(int i=0;i<array.length();i++) {
				ContractHistoryRecord bean = ContractHistoryRecord.fromJson(array.optJSONObject(i));
				beanList.add(bean);
			}
		}
		return beanList;
	}
	
	public String getDate() {
		return date;
	}
	
	public String getDealmsg() {
		return dealmsg;
	}

	public String getDesc() {
		return desc;
	}


	public String getName() {
		return name;
	}

	public String getOrderstatus() {
		return orderstatus;
	}

	
	public String getStatus() {
		return status;
	}

	
}
