/*
 * Decides whether a market code supports curves. The string form parses it as a decimal int, the
 * int form rejects five fixed codes, and the pop label follows the same test.
 */
package com.evtanix.android.component.curve;

/** 曲线的工具类 */
public class CurveUtils
{
	/** @param marketId 市场码，无法解析为数字时返回false
	 */
	public static boolean isSupportedMarket( String marketId )
	{
		try {
			// A null or non-numeric string makes parseInt throw NumberFormatException, which is
			// reported as unsupported.
			return isSupportedMarket(Integer.parseInt(marketId));
		} catch (NumberFormatException e) {
			return false;
		}
	}
	
	/** 排除不支持曲线的市场码 */
	public static boolean isSupportedMarket( int marketId )
	{					
		return marketId != 24 && 
		       marketId != 208 && 
		       marketId != 41 &&
		       marketId != 81 &&
		       marketId != 218;
	}

	/** 横屏头部是否显示盘口弹窗标签：支持曲线的市场都显示 */
	public static boolean needShowPopLabel( String marketId )
	{
		return isSupportedMarket(marketId);
	}
}
