/*
 * Keeps an sid override that can replace a caller's sid, loaded from the private preferences file
 * sp_name_logaly when the object is built and written back each time it changes. changeSid and
 * changeSidOpen each update one field in memory and save it, and getSid reads both to pick between
 * the override and the sid passed in. The sid property is separate from this override logic.
 */
package com.evtanix.logaly.core.permission

import android.content.Context
import com.evtanix.logaly.core.util.SpUtil

/**
 * 业务权限
 */
class Permission(private val context: Context) {

    /**
     * 业务标识
     */
    var sid: String = ""
        get() {
            // Returns the stored value unchanged; neither customizeSid nor getSid affects it.
            return field
        }

    //自定义sid
    var customizeSid: String = ""

    //自定义sid是否开启
    var customizeSidOpen: Boolean = false

    init {
        customizeSidOpen = SpUtil.getBooleanSPValue(context, SP_NAME_LOGALY, SP_KEY_CUSTOMIZE_SID_OPEN, false)
        // A missing key comes back as null, so it is turned into "" to keep customizeSid non-null.
        customizeSid = SpUtil.getStringSPValue(context, SP_NAME_LOGALY, SP_KEY_CUSTOMIZE_SID, "") ?: ""
    }

    /**
     * 切换sid
     */
    fun changeSid(sid: String) {
        this.customizeSid = sid
        // Storing an sid does not enable it; changeSidOpen(true) is still needed before getSid
        // returns it.
        SpUtil.saveStringSPValue(context, SP_NAME_LOGALY, SP_KEY_CUSTOMIZE_SID, sid)
    }

    /**
     * 切换sid后是否生效
     */
    fun changeSidOpen(isOpen: Boolean) {
        this.customizeSidOpen = isOpen
        SpUtil.saveBooleanSPValue(context, SP_NAME_LOGALY, SP_KEY_CUSTOMIZE_SID_OPEN, isOpen)
    }

    /**
     * 根据配置获取sid，原始sid不一定会生效
     */
    fun getSid(originalSid: String?): String? {
        // With the switch on and customizeSid "abc", this returns "abc"; with the switch on but
        // customizeSid blank, such as "  ", it returns originalSid, which may be null.
        return if (customizeSidOpen && customizeSid.isNotBlank()) customizeSid else originalSid
    }

    companion object{
        private const val SP_NAME_LOGALY = "sp_name_logaly"

        //自定义sid开关
        private const val SP_KEY_CUSTOMIZE_SID_OPEN = "sp_key_customize_sid_open"

        private const val SP_KEY_CUSTOMIZE_SID = "sp_key_customize_sid"
    }
}
