package com.evtanix.component.wt.transaction.presettings.serialize

import com.evtanix.component.wt.transaction.presettings.bean.UserPreSettingsModel

/**
 * Stores the user's pre-settings as UTF-8 JSON text in the settings file.
 */
class UserPreSettingsModelByteArraySerializeFactory : SerializeFactory<ByteArray, UserPreSettingsModel> {

    private val stringSerializeFactory: SerializeFactory<String, UserPreSettingsModel> =
        UserPreSettingsModelStringSerializeFactory()

    override fun serialize(bean: UserPreSettingsModel): ByteArray? {
        return stringSerializeFactory.serialize(bean)?.toByteArray(Charsets.UTF_8)
    }

    /**
     * A null or empty buffer (no file yet) counts as missing data.
     */
    override fun deserialize(serialize: ByteArray?): UserPreSettingsModel {
        val text = if (serialize == null || serialize.isEmpty()) null else String(serialize, Charsets.UTF_8)
        return stringSerializeFactory.deserialize(text)
    }
}
