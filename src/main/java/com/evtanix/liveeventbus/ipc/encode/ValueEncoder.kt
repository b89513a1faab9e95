/*
 * Stores any value in an intent as a type ordinal plus a typed VALUE extra, using the first
 * matching case. Values of any other type are serialized to JSON with Gson, together with their
 * class name. ValueDecoder reads the same keys back.
 */
package com.evtanix.liveeventbus.ipc.encode

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import com.google.gson.Gson
import com.evtanix.liveeventbus.ipc.DataType
import com.evtanix.liveeventbus.ipc.IpcConst.CLASS_NAME
import com.evtanix.liveeventbus.ipc.IpcConst.VALUE
import com.evtanix.liveeventbus.ipc.IpcConst.VALUE_TYPE
import java.io.Serializable

internal class ValueEncoder : IEncoder {
    private val gson = Gson()

    override fun encode(intent: Intent, value: Any) {
        // Case order matters. Bundle is a Parcelable and String is a Serializable, so both are
        // matched first. An object that is both Parcelable and Serializable is sent as Parcelable.
        when (value) {
            is String -> intent.putExtra(VALUE_TYPE, DataType.STRING.ordinal)
                .putExtra(VALUE, value)
            is Int -> intent.putExtra(VALUE_TYPE, DataType.INTEGER.ordinal)
                .putExtra(VALUE, value)
            is Boolean -> intent.putExtra(VALUE_TYPE, DataType.BOOLEAN.ordinal)
                .putExtra(VALUE, value)
            is Long -> intent.putExtra(VALUE_TYPE, DataType.LONG.ordinal)
                .putExtra(VALUE, value)
            is Float -> intent.putExtra(VALUE_TYPE, DataType.FLOAT.ordinal)
                .putExtra(VALUE, value)
            is Double -> intent.putExtra(VALUE_TYPE, DataType.DOUBLE.ordinal)
                .putExtra(VALUE, value)
            is Bundle -> intent.putExtra(VALUE_TYPE, DataType.BUNDLE.ordinal)
                .putExtra(VALUE, value)
            is Parcelable -> intent.putExtra(VALUE_TYPE, DataType.PARCELABLE.ordinal)
                .putExtra(VALUE, value)
            is Serializable -> intent.putExtra(VALUE_TYPE, DataType.SERIALIZABLE.ordinal)
                .putExtra(VALUE, value)
            else -> try {
                val json = gson.toJson(value)
                // The runtime class name lets the receiver choose the Gson target type.
                intent.putExtra(VALUE_TYPE, DataType.JSON.ordinal)
                    .putExtra(VALUE, json)
                    .putExtra(CLASS_NAME, value.javaClass.name)
            } catch (e: Exception) {
                // Gson failures reach callers as EncodeException.
                throw EncodeException(e)
            }
        }
    }
}
