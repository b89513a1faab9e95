/*
 * Runs AlarmManagerHelper.doNotify on the IntentService worker thread each time it is started,
 * ignoring the intent, even when it is null.
 */
package com.evtanix.component.wt.ipo.service

import android.app.IntentService
import android.content.Intent
import com.evtanix.component.wt.ipo.timeset.AlarmManagerHelper

class AlarmIntentService : IntentService("AlarmIntentService"){
    override fun onHandleIntent(intent: Intent?) {
        AlarmManagerHelper.doNotify()
    }
}
