/*
 * Holds the extra login parameters sent with a certificate request, serialized by Gson under the
 * keys given in each SerializedName annotation. Every field is stored as a String, so the JSON
 * values are always strings, even the numeric login mode. The nullable setters turn null into an
 * empty string, which keeps every field non-null for serialization. The client field always stays
 * "mobile", and isUST has a setter but no getter.
 */
package com.evtanix.component.gm.certification

import com.google.gson.annotations.SerializedName

internal class GMParamExt {

    companion object {
        /** 普通户登录时参数值为0 */
        const val LOGIN_MODEL_NORMAL = 0

        /** 融资账户登录时参数值为1 */
        const val LOGIN_MODEL_MARGIN = 1

        /** 股票期权登录时参数值为9 */
        const val LOGIN_MODEL_SHARE_OPTION = 9
    }

    /**
     * Stored as text, for example "9" for a stock-option login, and read back through loginModel.
     */
    @SerializedName("login_mode")
    private var mLoginModel: String = LOGIN_MODEL_NORMAL.toString()

    @SerializedName("client")
    private var mClient: String = "mobile"

    /**
     * 登录设备编码的声明 硬件信息
     */
    @SerializedName("hardwarecode")
    private var mHardInfo: String = ""

    @SerializedName("clientVer")
    private var mClientVer: String = ""

    @SerializedName("clientname")
    private var mClientName: String = ""

    @SerializedName("logintype")
    private var mLoginType: String = ""

    @SerializedName("isUST")
    private var isUST: String = ""

    /**
     * Converts between the stored string and an Int; text that is not a number reads back as
     * LOGIN_MODEL_NORMAL (0) instead of throwing.
     */
    var loginModel: Int
        get() = mLoginModel.toIntOrNull() ?: LOGIN_MODEL_NORMAL
        set(value) {
            mLoginModel = value.toString()
        }

    fun geClientName(): String {
        return mClientName
    }

    val clientVer: String
        get() = mClientVer

    val hardInfo: String
        get() = mHardInfo

    val loginType: String
        get() = mLoginType

    fun setClientName(mClientName: String?) {
        this.mClientName = mClientName ?: ""
    }

    fun setClientVer(mClientVer: String?) {
        this.mClientVer = mClientVer ?: ""
    }

    fun setHardInfo(mHardInfo: String?) {
        this.mHardInfo = mHardInfo ?: ""
    }

    fun setLoginType(mLoginType: String?) {
        this.mLoginType = mLoginType ?: ""
    }

    fun setUst(isUST: String?) {
        this.isUST = isUST ?: ""
    }
}
