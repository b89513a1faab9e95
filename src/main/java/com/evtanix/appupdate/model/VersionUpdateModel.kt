/*
 * Gson-mapped version-update response holding the isTip and isForce integer flags, the update text
 * and the APK download URL.
 */
package com.evtanix.appupdate.model

import com.google.gson.annotations.SerializedName

class VersionUpdateModel {
    @SerializedName("isTip")
    var tipFlag: Int = 0

    @SerializedName("isForce")
    var forceFlag: Int = 0

    // 更新文案
    @SerializedName("text")
    var updateText: String? = null

    // apk 下载地址
    @SerializedName("url")
    var downloadUrl: String? = null
}
