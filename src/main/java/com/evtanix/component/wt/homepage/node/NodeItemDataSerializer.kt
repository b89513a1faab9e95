/*
 * Carries a whole list of NodeItemData as one JSON-encoded string field: decoding reads a string
 * and parses it as a JSON array, and encoding turns the list into JSON text.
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

object NodeItemDataSerializer : KSerializer<List<NodeItemData>> {
    /**
     * Named after the element type, though the value handled is a list.
     */
    override val descriptor: SerialDescriptor
        get() = buildClassSerialDescriptor("NodeItemData")

    /**
     * The string must hold a JSON array; "[]" yields an empty list, and unparsable text throws
     * from decodeFromString.
     */
    override fun deserialize(decoder: Decoder): List<NodeItemData> {
        return IgnoreUnknownKeysJson.decodeFromString(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: List<NodeItemData>) {
        encoder.encodeString(Json.encodeToString(value))
    }
}
