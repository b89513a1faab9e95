/*
 * Listens for the same video witness broadcast as OpeningVideoDoubleWitnessReceiver, but turns the
 * result into an EventBus event instead of navigating. The pass value posts a success event, the
 * fail or reject value posts a reject event, and any other value posts nothing. It skips the other
 * receiver's source check and progress update. It unregisters itself after any result that passes
 * the action filter.
 */
package com.obdatro.business.opening.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obdatro.business.opening.event.TwoWayVideoRejectEvent;
import com.obdatro.business.opening.event.TwoWayVideoSuccessEvent;
import com.obdatro.imaster.config.tools.ConfigStore;

import de.greenrobot.event.EventBus;

public class OpeningVideoDoubleWitnessReceiverV2 extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        if (!"com.jalvirex.mobile.video".equals(intent.getAction())) {
            return;
        }

        String data = intent.getStringExtra("data");

        final String passFlag = ConfigStore.getConfigValue("business", "CHECK_SUCCESS");
        //拒绝
        final String kickFlag = ConfigStore.getConfigValue("business", "CHECK_FAILED");
        //拒绝特殊逻辑
        final String rejectFlag = ConfigStore.getConfigValue("business", "CHECK_REJECT");

        // A null result or "-2" unregisters the receiver without posting any event.
        if (data == null || data.equals("-2")) {
            try {
                context.unregisterReceiver(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        try {
            if (data.equals(passFlag)) {
                // These events go to the default EventBus, so subscribers must be registered there
                // to react.
                EventBus.getDefault().post(new TwoWayVideoSuccessEvent());
            } else if (data.equals(kickFlag) || data.equals(rejectFlag)) {
                EventBus.getDefault().post(new TwoWayVideoRejectEvent());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            context.unregisterReceiver(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
