/*
 * Lets a DescData travel as a JSON-encoded string inside another document: decoding reads one
 * string value and parses it as JSON, and encoding writes the object back out as JSON text.
 */
package com.evtanix.component.wt.homepage.node

import com.evtanix.component.wt.homepage.IgnoreUnknownKeysJson
import kotlinx.serialization.KSerializer
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encodeToString
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json

object DescDataSerializer : KSerializer<DescData> {
    override val descriptor: SerialDescriptor
        get() = buildClassSerialDescriptor("DescData")

    /**
     * The incoming value must itself be a string holding a JSON object, parsed with
     * IgnoreUnknownKeysJson; keys it lacks take DescData's defaults.
     */
    override fun deserialize(decoder: Decoder): DescData {
        return IgnoreUnknownKeysJson.decodeFromString(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: DescData) {
        encoder.encodeString(Json.encodeToString(value))
    }
}
