/*
 * Keeps per-account login tip state in key-value stores from SPUtils, and each store is named from
 * the account string. saveTip writes the account, tip id, tip text and a "true" read flag under
 * the keys declared here. shouldShowTip reads those same keys from the same store name, so both
 * calls must be given the identical account string. The announcement helpers use a separate store,
 * named by appending an MD5 string of the account to SP_ANNOUNCEMENT.
 */
package com.evtanix.net.auth

import com.evtanix.component.auth.mobileauth.MobileAuthInfo
import com.evtanix.lib.utils.DateUtil
import com.evtanix.lib.utils.MD5Util
import com.evtanix.lib.utils.SPUtils
import java.util.Date

object AuthDialogHelper {

    const val TIP_SP_SUFFIX = "_wxts_text"

    const val KEY_TIP_ID = "wxtsid"

    const val KEY_USERNAME = "username"

    const val KEY_IS_READ = "is_read"

    const val KEY_TIP_CONTENT = "wxts_content"

    /**
     * 公告类的SP名前缀
     */
    const val SP_ANNOUNCEMENT = "sp_announcement"

    /**
     * 公告类的SP KEY
     */
    const val SP_ANNOUNCEMENT_KEY = "sp_announcement_key"

    /**
     * Returns at once when the account or the tip text is blank.
     */
    fun saveAnnouncement(tipInfo: String, mobileAuthInfo: MobileAuthInfo) {
        val curUserName = mobileAuthInfo.account
        if (curUserName.isBlank() || tipInfo.isBlank()) {
            return
        }
        val sp = SPUtils.getInstance(SP_ANNOUNCEMENT + MD5Util.md5String(curUserName))
        sp.getLong(SP_ANNOUNCEMENT_KEY)
        DateUtil.FORMAT_COMPACT_DATE.format(Date()).toLong()
    }

    /**
     * Returns early unless the account and the tip text are non-blank and tipId parses as an Int.
     * For example, "12" becomes 12, while "abc" or a null tipId gives null and stops here.
     * Otherwise it consults shouldShowTip for that account and id.
     */
    fun showTip(tipInfo: String, mobileAuthInfo: MobileAuthInfo) {
        val curUserName = mobileAuthInfo.account
        val tipId: Int? = mobileAuthInfo.tipId?.toIntOrNull()
        if (curUserName.isBlank() || tipInfo.isBlank() || tipId == null) {
            return
        }
        shouldShowTip(curUserName, tipId)
    }

    /**
     * Returns true when the saved account is missing or different, the saved id is still the -1
     * default, the new id is larger, or the read flag is the string "false". Example: with saved
     * id 5 and read flag "true", an id of 5 gives false and an id of 6 gives true.
     */
    fun shouldShowTip(newAccount: String, newTipId: Int): Boolean {
        val sp = SPUtils.getInstance(newAccount + TIP_SP_SUFFIX)
        val oldAccount = sp.getString(KEY_USERNAME)
        val oldTipId = sp.getInt(KEY_TIP_ID, -1)
        val isReadTip = sp.getString(KEY_IS_READ)
        return oldAccount == null ||
                newAccount != oldAccount ||
                oldTipId == -1 ||
                (newTipId > oldTipId || "false" == isReadTip)
    }

    /**
     * Writes to account + TIP_SP_SUFFIX, the store shouldShowTip reads, and always marks the tip
     * as read.
     */
    fun saveTip(account: String, newTipId: Int, tipInfo: String) {
        val sp = SPUtils.getInstance(account + TIP_SP_SUFFIX)
        sp.putString(KEY_USERNAME, account)
        sp.putInt(KEY_TIP_ID, newTipId)
        sp.putString(KEY_TIP_CONTENT, tipInfo)
        sp.putString(KEY_IS_READ, "true")
    }
}
