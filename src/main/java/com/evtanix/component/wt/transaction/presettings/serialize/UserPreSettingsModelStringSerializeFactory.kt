/*
 * Converts a UserPreSettingsModel to and from a JSON string by passing the work to the
 * JSONObject-based factory and only converting between String and JSONObject here.
 */
package com.evtanix.component.wt.transaction.presettings.serialize

import com.evtanix.component.wt.transaction.presettings.bean.UserPreSettingsModel
import com.evtanix.lib.log.Logger
import org.json.JSONException
import org.json.JSONObject

class UserPreSettingsModelStringSerializeFactory : SerializeFactory<String, UserPreSettingsModel> {

    private val jsonSerializeFactory: SerializeFactory<JSONObject, UserPreSettingsModel> =
        UserPreSettingsModelJSONSerializeFactory()

    override fun serialize(bean: UserPreSettingsModel): String {
        return jsonSerializeFactory.serialize(bean).toString()
    }

    /**
     * Unparsable JSON is logged and gives plain DEFAULT, while a null input gives DEFAULT with
     * createFromEmpty set, so the two cases stay distinguishable.
     */
    override fun deserialize(serialize: String?): UserPreSettingsModel {
        return serialize?.let {
            try {
                jsonSerializeFactory.deserialize(JSONObject(it))
            } catch (e: JSONException) {
                Logger.e(e)
                UserPreSettingsModel.DEFAULT
            }
        } ?: UserPreSettingsModel.DEFAULT.copy(createFromEmpty = true)
    }

}
