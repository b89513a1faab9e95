/*
 * Handles two broadcast actions that keep the watchlist in line with the server, handling at most
 * one broadcast per five seconds. The sync action asks a live old-style OptionalFragment to sync,
 * otherwise a live OptionalListFragment. If neither exists, it queries the server directly and
 * resumes the old-style page if one exists when the query succeeds. The delete action clears all
 * stored watchlist entries. Both actions only run when IS_NEED_LO_DEL_DB is "true" and
 * APPLICATIONID equals this app's package name.
 */
package com.obdatro.imaster.quotation.nethelp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obdatro.imaster.quotation.fragments.OptionalListFragment;
import com.jalvirex.android.quotation.fragments.OptionalFragment;
import com.jalvirex.aqf.interfaces.ICallBack;
import com.jalvirex.aqf.services.OptionalServiceImpl;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

public class ActiveReceiver extends BroadcastReceiver {
    /**
     * Static so the time survives across receiver instances, since a broadcast can reach a new
     * instance each time; 0 means nothing has been handled yet.
     */
    public static long firstBroadcast = 0L;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (firstBroadcast == 0) {
            firstBroadcast = System.currentTimeMillis();
            sync(context, intent);
        } else {
            // Example: a broadcast handled at t resets the window, one at t+3000 is dropped, and
            // one at t+5000 is handled. The window is consumed before the action is checked, so an
            // unrelated action also blocks the next five seconds.
            if (System.currentTimeMillis() - firstBroadcast >= 5000) {
                firstBroadcast = System.currentTimeMillis();
                sync(context, intent);
            }
        }

    }

    private void sync(Context context, Intent intent) {
        if (intent.getAction().equals("action.synchronous.stock.quotation")) {
            if (isApplicationId(context))
                if (com.jalvirex.android.quotation.fragments.OptionalFragment.getInstance() != null) {
                    com.jalvirex.android.quotation.fragments.OptionalFragment.getInstance().syncServerOptional();
                } else if (OptionalListFragment.getInstance() != null) {
                    OptionalListFragment.getInstance().syncServerOptional();
                } else {
                    new OptionalServiceImpl(context).queryServerOptional(new ICallBack() {
                        @Override
                        public void successCallBack(Object obj) {
                            if (com.jalvirex.android.quotation.fragments.OptionalFragment.getInstance() != null)
                                com.jalvirex.android.quotation.fragments.OptionalFragment.getInstance().onResume();
                        }

                        @Override
                        public void failCallBack(String errorCode, String errorInfo) {

                        }
                    });

                }
        } else if (intent.getAction().equals("action.synchronous.stock.quotation.del")) {
            if (isApplicationId(context))
                new OptionalServiceImpl(context).deleteAllOptional();
        }
    }

    private boolean isApplicationId(Context context) {
        return QuotationConfigUtils.getConfigValue("IS_NEED_LO_DEL_DB").equals("true")
                && QuotationConfigUtils.getConfigValue("APPLICATIONID").equals(context.getPackageName());
    }
}
