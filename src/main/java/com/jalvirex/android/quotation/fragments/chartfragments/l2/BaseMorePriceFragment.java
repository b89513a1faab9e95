/*
 * Loads per-price trade rows for the current quote and hands them to subclasses. A fetch runs on
 * every setStock, on every onRefresh and on a timer while the fragment is resumed. Each response
 * row is parsed into a MorePriceItem, and the largest total amount among the kept rows is tracked
 * so that bars can share one scale. Results reach onMorePrice on the UI thread, and only while the
 * fragment is attached to an activity.
 */
package com.jalvirex.android.quotation.fragments.chartfragments.l2;

import android.app.Activity;

import com.drateto.core.QuoteItem;
import com.drateto.core.bean.log.ErrorInfo;
import com.drateto.core.request.MorePriceRequest;
import com.drateto.core.response.IResponseInfoCallback;
import com.drateto.core.response.MorePriceResponse;
import com.jalvirex.android.quotation.fragments.chartfragments.IRefresh;
import com.jalvirex.aqf.utils.NumberUtils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public abstract class BaseMorePriceFragment extends BaseL2Fragment implements IRefresh {
    /**
     * Polling interval in milliseconds, 12 seconds.
     */
    private static final int TIME = 12 * 1000;
    /**
     * -1 or any value of 0 or below keeps every row; a positive value caps how many rows are
     * parsed.
     */
    protected int showItems = -1;
    Timer timer;

    @Override
    public void setStock(QuoteItem quoteItem, int type) {
        super.setStock(quoteItem, type);
        // Each new stock starts a fetch at once, without waiting for the timer.
        getMorePrice();
    }

    /**
     * Does nothing until a quote is set. Response columns are read as 0 price, 1 total, 2 outer, 3
     * inner and 4 unknown amount; amount values that fail to parse default to 0.
     */
    private void getMorePrice() {
        if (quoteItem != null) {
            new MorePriceRequest().send(quoteItem.id, quoteItem.subtype, new IResponseInfoCallback<MorePriceResponse>() {
                @Override
                public void callback(MorePriceResponse result) {
                    String[][] strs = result.strs;
                    final ArrayList<MorePriceItem> morePriceItems = new ArrayList<>();
                    double maxAmount = 0;
                    if(strs != null && strs.length > 0){
                        for(int i = 0; i < strs.length; i++){
                            MorePriceItem morePriceItem = new MorePriceItem();
                            morePriceItem.setPrice(NumberUtils.getDoubleValue(strs[i][0]));
                            double totalAmount = NumberUtils.getDoubleValue(strs[i][1], 0);

                            if(totalAmount > maxAmount){
                                maxAmount = totalAmount;
                            }
                            morePriceItem.setTotalAmount(totalAmount);
                            morePriceItem.setOutAmount(NumberUtils.getDoubleValue(strs[i][2], 0));
                            morePriceItem.setInAmount(NumberUtils.getDoubleValue(strs[i][3], 0));
                            morePriceItem.setUnknownAmount(NumberUtils.getDoubleValue(strs[i][4], 0));

                            morePriceItems.add(morePriceItem);
                            // Example: showItems 5 and 8 rows in the response keep the first 5
                            // rows, and maxAmount is the largest of those 5 only.
                            if(morePriceItems.size() == showItems && showItems > 0){
                                break;
                            }
                        }
                    }

                    final double finalMaxAmount = maxAmount;
                    // A detached fragment has no activity, so the parsed rows are dropped.
                    Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onMorePrice(morePriceItems, finalMaxAmount);
                        }
                    });
                }

                // On failure onMorePrice is not called, so the last delivered rows stay as they
                // were.
                @Override
                public void exception(ErrorInfo errorInfo) {

                }
            });
        }
    }


    /**
     * Cancelling here stops polling while the fragment is not resumed.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // Each resume creates a fresh timer, which onPause cancels. The first poll comes 12 s
        // after resume and repeats every 12 s on the timer's own thread.
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                getMorePrice();
            }
        };
        timer.schedule(task, TIME, TIME);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        getMorePrice();
    }

    /**
     * Called on the UI thread with rows in response order and the largest total amount among them.
     */
    public abstract void onMorePrice(ArrayList<MorePriceItem> morePriceItems, double maxAmount);
}
