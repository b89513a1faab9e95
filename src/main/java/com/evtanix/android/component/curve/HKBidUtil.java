/*
 * Decides whether call-auction handling applies to a stock. It combines three inputs: a switch
 * state from BidUtil, a status string stored here by setBidStatus, and a list of supported market
 * strings read from app resources.
 */
package com.evtanix.android.component.curve;

import android.text.TextUtils;

import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 港股集合竞价工具类
 */
public class HKBidUtil {
	/**
	 * Starts empty, so isHkBidMode is false until setBidStatus("2") is called.
	 */
	public static String bidStatus = "";
	public static final String hkBidStatus = "2";

	public static List<String> supportedMarkets = new ArrayList<String>();
	static {
		// Runs the first time the class is used and reads resources through Utils.getContext(), so
		// that context must already be set.
		loadSupportedMarkets();
	}
	public static final String logTag = "HKBidUtil";

	public static void loadSupportedMarkets() {
		String[] as = Utils.getContext().getResources().getStringArray(R.array.hx_hangqing_hkbid_support_market);
		supportedMarkets.addAll(Arrays.asList(as));
	}

	public static boolean isHkBidMode() {
		return TextUtils.equals(bidStatus, hkBidStatus);
	}

	// 开关状态为0且市场支持集合竞价
	public static boolean isHkBidAvailable(EQBasicStockInfo mStockInfo) {
		// Unlike isBidEnabled, this ignores the stored bid status and checks only switch state 0
		// and the market.
		return BidUtil.getBidSwitchState() == 0 && isMarketSupported(mStockInfo);
	}

	// 根据开关状态、集合竞价状态和市场判断是否走集合竞价
	public static boolean isBidEnabled(EQBasicStockInfo stockInfo) {
		// Switch state 2 always gives false. State 0 also needs the status to be "2", and state 1
		// needs only a supported market. Any other state gives false.
		if (BidUtil.getBidSwitchState() == 2) {
			return false;
		}
		if (BidUtil.getBidSwitchState() == 0 && isHkBidMode() && isMarketSupported(stockInfo)) {
			return true;
		}
		if (BidUtil.getBidSwitchState() == 1 && isMarketSupported(stockInfo)) {
			return true;
		}
		return false;
	}

	public static boolean isMarketSupported(EQBasicStockInfo stockInfo) {
		if (stockInfo == null) {
			return false;
		}
		Logger.withTag(logTag).log(" isSupportBid market:  " + stockInfo.mMarket, new Object[0]);
		// Exact string match against the resource list; a null info returns false before this
		// line.
		return supportedMarkets.contains(stockInfo.mMarket);
	}

	public static String getBidStatus() {
		return bidStatus;
	}

	public static void setBidStatus(String bidStatus) {
		HKBidUtil.bidStatus = bidStatus;
	}
}
