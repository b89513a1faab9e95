/*
 * Starts the early-warning service on every broadcast it receives, but only when the IS_WARN
 * config value is "true".
 */
package com.jalvirex.android.quotation.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalvirex.aqf.androidservices.EarlyWarnService;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

public class ZombieReceiver extends BroadcastReceiver{
    @Override
    public void onReceive(Context context, Intent intent) {

        // equals is called on the config value, so a missing IS_WARN setting throws instead of
        // skipping.
        if (QuotationConfigUtils.getConfigValue("IS_WARN").equals("true")) {
            Intent earlyWarnIntent = new Intent(context, EarlyWarnService.class);
            context.startService(earlyWarnIntent);
        }
    }
}
