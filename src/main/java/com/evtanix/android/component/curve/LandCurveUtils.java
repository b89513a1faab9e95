/*
 * Chooses a curve type code for a numeric market id through a fixed switch, and passes the
 * land-curve support check to CurveUtils.
 */
package com.evtanix.android.component.curve;

import com.evtanix.base.StockMarketUtils;

public class LandCurveUtils {

	/**
	 * 根据市场判断返回图形类型
	 * 
	 * @param marketId 市场id
	 * @return 图形类型
	 */
	public static int getCurveTypeForMarket(int marketId) {
		// Every branch of the switch assigns a value, so the -1 is never returned.
		int curveType = -1;
		switch (marketId) {
		case 48:
		case 49:
		case 16:
		case 266:
		case 267:
		case 32:
		case 89:
		case 90:
			curveType = 4;
			break;
		case 150:
		case 145:
		case 146:
			curveType = 10;
			break;
		case 151:
			curveType = 19;
			break;
		case 17:
		case 18:
		case 21:
		case 22:
		case 33:
		case 34:
			curveType = 1;
			break;
		case 19:
		case 20:
		case 35:
		case 36:
		case 147:
			curveType = 5;
			break;
		case 57:
		case 233:
			curveType = 6;
			break;
		case 73:
		case 76:
		case 177:
		case 178:
		case 179:
		case 180:
		case 181:
		case 182:
			curveType = 2;
			break;
		case 92:
		case 217:
			curveType = 8;
			break;
		case 120:
		case 144:
			curveType = 11;
			break;
		case 129:
			curveType = 9;
			break;
		case 153:
		case 156:
			curveType = 17;
			break;
		case 184:
		case 185:
		case 186:
		case 188:
		case 189:
		case 168:
		case 169:
		case 170:
		case 171:
			curveType = 3;
			break;
		case 216:
		case 88:
			curveType = 12;
			break;
		case 65:
		case 66:
		case 67:
			curveType = 14;
			break;
		case 97:
		case 98:
		case 99:
			curveType = 16;
			break;
		case 176:
			curveType = 13;
			break;
		default:
			// Ids not listed fall back to the option-market check, which is passed the id as a
			// decimal string. Option markets get 19, the same as market 151, and every other id
			// gets 1. For example, 48 gives 4 and 129 gives 9.
			if (StockMarketUtils.isOptionMarket(String.valueOf(marketId))) {
				curveType = 19;
				break;
			}
			curveType = 1;
			break;
		}
		return curveType;
	}


	public static boolean isLandCurveSupported(String market){
		boolean isLandCurveSupport = CurveUtils.isSupportedMarket(market);
		return isLandCurveSupport;
	}
}
