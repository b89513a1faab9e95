/*
 * Same tick-by-tick trade list, but its paged-request frame id follows the current page when one
 * exists, falling back to 2205. Incoming parameters clear any rows already shown.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;

import com.evtanix.util.HqCoreUtils;

public class Level2TradeZhuBiDetailComponentTab extends Level2TradeZhuBiDetailComponent {

    public Level2TradeZhuBiDetailComponentTab(Context context) {
        super(context);
    }

    public Level2TradeZhuBiDetailComponentTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getFrameId() {
        // getCurPage is called twice; when it is null, the base frame id 2205 is used.
        return HqCoreUtils.getCurPage() != null ? HqCoreUtils.getCurPage().getId()
                : 2205;
    }

    @Override
    public void receiveParam() {
        // Clears only when the adapter holds at least one row.
        if (listAdapter != null && listAdapter.getDataList() != null
                && listAdapter.getDataList().size() != 0) {
            clearData();
        }
    }
}
