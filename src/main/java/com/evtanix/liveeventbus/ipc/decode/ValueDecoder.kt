/*
 * Rebuilds an event value from a broadcast intent. It first reads the type ordinal that
 * ValueEncoder stored, then reads the matching typed VALUE extra. JSON values are rebuilt with
 * Gson into the class named in the intent.
 */
package com.evtanix.liveeventbus.ipc.decode

import android.content.Intent
import com.google.gson.Gson
import com.evtanix.liveeventbus.ipc.DataType
import com.evtanix.liveeventbus.ipc.IpcConst.CLASS_NAME
import com.evtanix.liveeventbus.ipc.IpcConst.VALUE
import com.evtanix.liveeventbus.ipc.IpcConst.VALUE_TYPE

internal class ValueDecoder : IDecoder {
    private val gson = Gson()

    override fun decode(intent: Intent): Any? {
        // A missing VALUE_TYPE extra yields -1 and is rejected. The number is used as a DataType
        // ordinal, so both processes need the same DataType order.
        var type = intent.getIntExtra(VALUE_TYPE, -1)
        if (type < 0) {
            throw DecodeException("Index Error")
        }
        var dataType = DataType.values()[type]
        return when (dataType) {
            DataType.STRING -> intent.getStringExtra(VALUE)
            // If VALUE is absent, the primitive getters return their defaults, such as -1 or
            // false.
            DataType.INTEGER -> intent.getIntExtra(VALUE, -1)
            DataType.BOOLEAN -> intent.getBooleanExtra(VALUE, false)
            DataType.LONG -> intent.getLongExtra(VALUE, -1L)
            DataType.FLOAT -> intent.getFloatExtra(VALUE, -1f)
            DataType.DOUBLE -> intent.getDoubleExtra(VALUE, -1.0)
            DataType.PARCELABLE -> intent.getParcelableExtra(VALUE)
            DataType.SERIALIZABLE -> intent.getSerializableExtra(VALUE)
            DataType.BUNDLE -> intent.getBundleExtra(VALUE)
            DataType.JSON -> {
                try {
                    var json = intent.getStringExtra(VALUE)
                    var className = intent.getStringExtra(CLASS_NAME)
                    // Class.forName must find the sender's class name in this process. Lookup or
                    // parse failures are wrapped in DecodeException.
                    return gson.fromJson(json, Class.forName(className))
                } catch (e: Exception) {
                    throw DecodeException(e)
                }
            }
            DataType.UNKNOWN -> throw DecodeException()
            else -> throw DecodeException()
        }
    }
}
