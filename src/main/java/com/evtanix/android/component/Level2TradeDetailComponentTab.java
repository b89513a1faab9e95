/*
 * Tab variant of the trade detail list. It takes its frame id from the current page and clears its
 * rows on going to the background. On return to the foreground it refreshes even when the loading
 * views are not measured yet, using a timed retry.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;

import com.evtanix.util.HqCoreUtils;

import java.util.List;

public class Level2TradeDetailComponentTab extends Level2TradeDetailComponent {

    public Level2TradeDetailComponentTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Level2TradeDetailComponentTab(Context context) {
        super(context);
    }

    @Override
    public int getFrameId() {
        // Falls back to the parent frame id when there is no current page.
        if (HqCoreUtils.getCurPage() != null) {
            return HqCoreUtils.getCurPage().getId();
        }
        return super.getFrameId();
    }

    @Override
    public void onForeground() {
        if (pullToRefreshListView != null) {
            if (pullToRefreshListView.isLoadingViewReMeasureFinished()) {
                refreshData();
            } else {
                // Instead of waiting for the measurement callback, retries after 300 ms,
                // refreshing and then sending the realtime request directly.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshData();
                        if (realDataRequest != null){
                            realDataRequest.request();
                        }
                    }
                }, 300);
            }
        }
    }

    @Override
    public void onBackground() {
        super.onBackground();
        // Clears userClick and the adapter rows so the list starts from fresh data on return.
        userClick = false;
        if (listAdapter != null){
            listAdapter.setDataList(null);
        }
    }

    @Override
    public void receiveParam() {
        List dataList = null;
        if (listAdapter != null){
            dataList = listAdapter.getDataList();
            // Only a list that already holds rows is refreshed.
            if (dataList != null && dataList.size() != 0){
                refreshList();
            }
        }
    }
}
