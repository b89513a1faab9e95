/*
 * Maps a Kotlin Boolean to and from the string "1" or "0" for kotlinx.serialization, so JSON
 * carries the flag as a quoted digit rather than true or false.
 */
package com.evtanix.android.hangqing.base.data.utils.json

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * 布尔类型通过"1"或"0"来表示
 */
class StringBooleanSerializer : KSerializer<Boolean> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("custom.boolean")

    override fun deserialize(decoder: Decoder): Boolean {
        // Only "1" decodes to true; "0", an empty string or any other text all give false.
        return when (decoder.decodeString()) {
            "1" -> true
            "0" -> false
            else -> false
        }
    }

    /**
     * Delegates to encodeBoolean so true is written as "1" and false as "0".
     */
    override fun serialize(encoder: Encoder, value: Boolean) {
        encodeBoolean(encoder, value)
    }

    fun encodeBoolean(encoder: Encoder, value: Boolean) {
        val string = when (value) {
            true -> "1"
            false -> "0"
        }
        encoder.encodeString(string)
    }
}
