/*
 * Hong Kong bid unit that is enabled by a config check on rid and whose point count is the curve's
 * range length.
 */
package com.evtanix.android.component.curve.view;

import com.evtanix.android.component.curve.data.CurveObj;

/**
 * 港股买卖盘单元,获取所有可显示点的count
 * 
 */
public class HKBidUnit extends BidUnit {

	@Override
	public boolean isCurveEnabled() {
		return CurveConfig.isBit2Curve1536( rid);
	}

	@Override
	public int getPointCount(CurveObj curve) {
		return CurveUtil.getRangeLength(curve);
	}
}
