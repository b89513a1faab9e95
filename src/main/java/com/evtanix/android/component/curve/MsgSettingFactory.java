/*
 * Holds period labels and a check that rejects some tech ids for requests that do not fit them. It
 * returns a response message with code 2 and a reason, or null when the request may go ahead.
 */
package com.evtanix.android.component.curve;

import android.util.SparseArray;

import com.evtanix.android.component.curve.data.CurveDataBean;
import com.evtanix.android.component.curve.data.CurveDataManager;

public class MsgSettingFactory {

	/**
	 * Keys are period codes; the labels for codes 5 and 6 are what make the daily and weekly
	 * checks below line up.
	 */
	public static final SparseArray<String> periodLabels = new SparseArray<String>();
	static {
		periodLabels.put(0, "1分钟线");
		periodLabels.put(1, "5分钟线");
		periodLabels.put(2, "15分钟线");
		periodLabels.put(3, "30分钟线");
		periodLabels.put(4, "60分钟线");
		periodLabels.put(10, "120分钟线");
		periodLabels.put(11, "4小时线");
		periodLabels.put(5, "日线");
		periodLabels.put(6, "周线");
		periodLabels.put(7, "月线");
		periodLabels.put(8, "季线");
		periodLabels.put(9, "年线");
	}

	/**
	 * 检查指标的数据请求是否满足条件
	 * 
	 * @param techId
	 * @param requestInfo
	 * @return 错误信息，返回null表示请求的指标满足条件
	 */
	public static CurveDataBean.ResponseMessage validateTechRequest(int techId, CurveDataManager.RequestInfo requestInfo) {
		// A null request counts as passing, as does any tech id other than the three handled here.
		if (requestInfo == null) {
			return null;
		}
		requestInfo.getPeriod();
		switch (techId) {
		case 7125:
			// Tech 7125 is allowed only for a non-index stock with period 6; an index, or any
			// other period, is rejected.
			if (requestInfo.getStockInfo().isIndex() || requestInfo.getPeriod() != 6) {
				return new CurveDataBean.ResponseMessage(2, "该指标只支持个股周K线");
			}
			break;
		case 7126:
			if (requestInfo.getStockInfo().isIndex() || requestInfo.getPeriod() != 5) {
				return new CurveDataBean.ResponseMessage(2, "该指标只支持个股日K线");
			}
			break;
		case 7141:
			// Tech 7141 needs a non-index, period-5 request whose code passes isAShareCode.
			if (!isAShareDailyRequest(requestInfo)) {
				return new CurveDataBean.ResponseMessage(2, "该指标只支持日线");
			}
			break;
		}
		return null;
	}

	/**
	 * @return 是否A股个股日线请求
	 */
	public static boolean isAShareDailyRequest(CurveDataManager.RequestInfo requestInfo) {
		return requestInfo != null
				&& !requestInfo.getStockInfo().isIndex()
				&& (requestInfo.getPeriod() == 5) // 日线
				&& isAShareCode(requestInfo.getStockCode()); // A股

	}

	/**
	 * The code must have exactly six characters and start with 00, 60 or 30. "600000" passes,
	 * while "6000001" (seven characters) and "200000" fail.
	 */
	public static boolean isAShareCode(String code) {
		return code != null
				&& code.length() == 6
				&& (code.startsWith("00") || code.startsWith("60") || code.startsWith("30"));

	}
}
