/*
 * Receives IPC broadcasts, decodes the value each one carries and reposts it on the LiveEventBus
 * channel named by the KEY extra.
 */
package com.evtanix.liveeventbus.ipc.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.evtanix.liveeventbus.LiveEventBus
import com.evtanix.liveeventbus.ipc.IpcConst
import com.evtanix.liveeventbus.ipc.decode.DecodeException
import com.evtanix.liveeventbus.ipc.decode.ValueDecoder

class IpcReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        var decoder = ValueDecoder()
        intent?.run {
            // Intents with another action, or with no KEY extra, are ignored.
            if (IpcConst.ACTION == intent.action) {
                var eventName = intent.getStringExtra(IpcConst.KEY)
                if (eventName != null) {
                    try {
                        var obj = decoder.decode(intent)
                        LiveEventBus.get().with(eventName).post(obj)
                    } catch (e: DecodeException) {
                        // A value that fails to decode is logged and its event is dropped.
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
