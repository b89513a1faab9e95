/*
 * Base for financial statement requests that turn server JSON into FinanceTable objects. handler
 * sends param through getJsonData and passes a successful response to the subclass's
 * parseFinanceJson, or sends the error to mAction with code 3. While parsing, getFinanceTable
 * builds one value entry per result row through getFinanceTableCol2Value, which reads the
 * requested keys and labels the row's season from its enddate.
 */
package com.jalvirex.aqf.info.requests;

import android.content.Context;
import android.os.Bundle;

import com.android.thinkive.framework.compatible.MessageAction;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.android.thinkive.framework.network.ResponseListener;
import com.android.thinkive.framework.network.http.VolleyErrorHelper;
import com.jalvirex.android.quotation.R;
import com.jalvirex.aqf.info.beans.FinanceTable;
import com.jalvirex.aqf.info.beans.FinanceTableCol2Value;
import com.jalvirex.aqf.requests.Request;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 对于现金流量表，利润表及资产负债表的体现类
 */
public abstract class BasicFinanceRequest extends Request {
	/**
	 * 证券分类字段为基金
	 */
	public static final String FINACIAL_STOCK = "1";

	/**
	 * 证券分类字段为股票和指数
	 */
	public static final String OTHER_STOCK = "2";
	public static final String BUNDLE_KEY_DETAIL_COL1 = "bundle_key_detail_cash_flow_col1";
	public static final String BUNDLE_KEY_DETAIL_COL2 = "bundle_key_detail_cash_flow_col2";

	/**
	 * Read from each non-null row; a row without it makes getString throw JSONException, which
	 * propagates to the caller.
	 */
	private static final String JSON_KEY_ENDDATE = "enddate";

	/**
	 * These package-private fields are never assigned here, so they must be set before handler or
	 * the parsing helpers run; mContext supplies every string resource.
	 */
	Parameter param;
	ResponseAction mAction;
	Context mContext;

    /**
     * 获取财务报表中某一个股票的报表信息(尽量保证通用,只需传递键和资源ID就关联起来)
     * @param titleResId 主键对应列表值的资源ID
     * @param jsonKeys 财务报表从后台获取的列表项的键值
     * @param resultArray 从JSON中解出来的results列表
     * @return 拼装过的报表信息
     */
	FinanceTable getFinanceTable(int titleResId, String[] jsonKeys, JSONArray resultArray) throws JSONException {
		FinanceTable financeTable = new FinanceTable();

		int jsonArraySize = resultArray.length();

		ArrayList<FinanceTableCol2Value> col2ValueList = new ArrayList<FinanceTableCol2Value>();
		// One entry per result row, in server order, each with a null mark.
		for (int i = 0; i < jsonArraySize; i++) {
			col2ValueList.add(getFinanceTableCol2Value(jsonKeys, resultArray.getJSONObject(i), null));
		}
		financeTable.setValueList(col2ValueList);

		ArrayList<String> titleList = new ArrayList<String>();
		// Titles and values are kept in separate lists, so they can pair only by position; the
		// title resource must follow the order of jsonKeys.
		Collections.addAll(titleList, mContext.getResources().getStringArray(titleResId));
		financeTable.setCol1(titleList);

		return financeTable;
	}


	/**
	 * 每一项大条目的财务信息
	 * @param mark 标识该条目信息的含义
	 */
	FinanceTableCol2Value getFinanceTableCol2Value(String[] jsonKeys, JSONObject jsonObject, String mark) throws JSONException {
		FinanceTableCol2Value col2Value = new FinanceTableCol2Value();
		ArrayList<String> detailItemList = new ArrayList<String>();

		// With no keys the row still gets a single "--", so col2 is never empty.
		if (jsonKeys != null && jsonKeys.length > 0) {
			for (String jsonKey : jsonKeys) {
				// A missing key or a null row yields "--"; an empty value becomes the blank string
				// resource instead.
				String detailItemValue = (jsonObject != null && jsonObject.has(jsonKey)) ? jsonObject.getString(jsonKey) : "--";
				if (detailItemValue.equals("")) {
					detailItemValue = mContext.getResources().getString(R.string.blank);
				}
				detailItemList.add(detailItemValue);
			}
		} else {
			detailItemList.add("--");
		}

		col2Value.setCol2(detailItemList);

		col2Value.setTableSeason(
				getTableSeasonByEndDate(jsonObject != null ? jsonObject.getString(JSON_KEY_ENDDATE) : "--")
		);
		col2Value.setMark(mark);
		return col2Value;
	}

	/**
	 * 根据结束日期判断该报表的季度
	 * @param srcEndDate 源结束日期
	 */
	private String getTableSeasonByEndDate(String srcEndDate) {
		// Placeholders such as "--", and strings shorter than four characters, come back
		// unchanged.
		if (srcEndDate.endsWith("--") || srcEndDate.length() < 4) {
			return srcEndDate;
		}

		String year = srcEndDate.substring(0, 4);
		String month = "";
		try {
			// Characters 5 and 6 are the month of a yyyy-MM-dd date: "2015-06-30" gives "2015"
			// plus the half-year string, while "2015-05-31" matches no case and returns just
			// "2015".
			switch (Integer.parseInt(srcEndDate.substring(5, 7))) {
				case 3:	month = mContext.getResources().getString(R.string.finance_table_season_first);
						break;

				case 6:	month = mContext.getResources().getString(R.string.finance_table_season_half);
						break;

				case 9:	month = mContext.getResources().getString(R.string.finance_table_season_third);
						break;

				case 12:month = mContext.getResources().getString(R.string.finance_table_season_year);
						break;
			}
		} catch (NumberFormatException e) {
			// A non-numeric month is logged, and the year alone is returned.
			e.printStackTrace();
		}

		return year + month;
	}

	/**
	 * 解释JSON并执行操作
	 */
	abstract void parseFinanceJson(JSONObject jsonObject, MessageAction messageAction);

	@Override
	public void handler(final MessageAction messageAction) {
		getJsonData(param, new ResponseListener<JSONObject>() {
			@Override
			public void onResponse(JSONObject jsonObject) {
				parseFinanceJson(jsonObject, messageAction);
			}

			@Override
			public void onErrorResponse(Exception error) {
				Bundle b = new Bundle();
				b.putString("errorInfo", VolleyErrorHelper.getMessage(error, null));
				b.putString("errorCode", "");
				// Code 3 reports the failure, with the helper's message under errorInfo and an
				// empty errorCode.
				messageAction.transferAction(3, b, mAction);
			}
		});
	}
}
