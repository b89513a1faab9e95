/*
 * Callback asking the bound order view to redraw with the given CurveObj.TagMaxMin.
 */
package com.evtanix.android.component.curve.view.listener;

import com.evtanix.android.component.curve.data.CurveObj;

/**
 * <p> <b>功能描述：</b>通知绑定委托界面刷新绘制。 <br>
 */
public interface NotifyBidRefreshDraw {
    void onBidRefreshDraw(CurveObj.TagMaxMin maxMin);
}
