/*
 * TimerTask that calls IRefresh.onRefresh on each run while its context is still alive and
 * TradeTimeUtils reports trade time. Both the context and the refresh target are held through weak
 * references, so a scheduled task does not keep them in memory.
 */
package com.jalvirex.aqf.services;

import android.content.Context;

import com.obdatro.imaster.utils.TradeTimeUtils;
import com.jalvirex.android.quotation.fragments.chartfragments.IRefresh;

import java.lang.ref.WeakReference;
import java.util.TimerTask;

public class RefreshTimerTask extends TimerTask {
    WeakReference<IRefresh> refreshWeakReference;
    WeakReference<Context> reference;
    public RefreshTimerTask(Context context, IRefresh mRefreshen) {
        refreshWeakReference = new WeakReference<IRefresh>(mRefreshen);
        reference = new WeakReference<Context>(context);
    }

    @Override
    public void run() {
        Context context = reference.get();
        // Once the context has been collected or trading time has ended, the task cancels itself
        // instead of refreshing.
        if(null == context || !TradeTimeUtils.isTradeTime(context)){
            reference = null;
            cancel();
            return;
        }
        // If only the refresh target has been collected, this run does nothing but the task stays
        // scheduled.
        IRefresh refresh = refreshWeakReference.get();
        if (refresh != null) {
            refresh.onRefresh();
        }
    }
}
