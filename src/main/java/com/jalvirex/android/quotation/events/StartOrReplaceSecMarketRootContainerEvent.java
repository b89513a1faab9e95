/*
 * Carries a Bundle that tells the market home screen how to open. Every constructor ends in the
 * three-argument one, which defaults to open type 10001 and to replace set to true.
 */
package com.jalvirex.android.quotation.events;

import android.os.Bundle;

/**
 * Description: 跳转到股市首页
 */

public class StartOrReplaceSecMarketRootContainerEvent
{
	public static final String IS_REPLACE = "is_replace";
	public static final String OPEN_TYPE = "open_type";

	public static final int OPEN_TYPE_SEC_MARKET_INFO = 10001; // 行情
	public static final int OPEN_TYPE_SEC_MARKET_REMIND = 10002; // 提醒
	public static final int OPEN_TYPE_SEC_MARKET_NEWS = 10003; // 资讯
	public static final int OPEN_TYPE_SEC_MARKET_TRADE = 10004; // 交易

	public Bundle bundle;

	public StartOrReplaceSecMarketRootContainerEvent(Bundle args)
	{
		this(args, OPEN_TYPE_SEC_MARKET_INFO);
	}

	public StartOrReplaceSecMarketRootContainerEvent(Bundle args, int openType)
	{
		this(args, openType, true);
	}

	public StartOrReplaceSecMarketRootContainerEvent(Bundle args, int openType, boolean isReplace)
	{
		// Both values are written into the caller's own Bundle, which is then kept as is, so the
		// caller sees the added keys and a null args throws here.
		args.putInt(OPEN_TYPE, openType);
		args.putBoolean(IS_REPLACE, isReplace);
		this.bundle = args;
	}

}
