/*
 * Writes numbered control fields to an HXDataOutputStream and converts between the login parameter
 * and account models. Each write helper returns the next control ID, so calls chain to number
 * fields one after another. The converters turn LoginParam into WtAccount and back, wrap
 * second-login params into their account types, and build fingerprint params from an account.
 */
package com.evtanix.component.wt.util

import com.evtanix.component.wt.data.model.MarginSecondAccount
import com.evtanix.component.wt.data.model.OptionSecondAccount
import com.evtanix.component.wt.data.model.WtAccount
import com.evtanix.component.wt.fingerprint.FingerprintBindParam
import com.evtanix.component.wt.fingerprint.FingerprintLoginParam
import com.evtanix.component.wt.param.LoginParam
import com.evtanix.component.wt.param.MarginSecondLoginParam
import com.evtanix.component.wt.param.OptionSecondLoginParam
import com.evtanix.lib.communication.util.HXDataOutputStream
import java.io.IOException

/**
 * Title: ExtKt
 * Description: WT模块相关ext
 */

const val AUTH_SERVICE_NAME = "AuthService"


/**
 * Writes the control ID, a short length, then the string's bytes, UTF-8 by Kotlin's default. A
 * null value writes length 0, so null and empty encode the same. Example: ID 5 with "ab" writes 5,
 * length 2 and the two bytes, and returns 6.
 */
@Throws(IOException::class)
fun HXDataOutputStream.writeTextField(controlID: Int, ctrlValue: String?): Int {
    write(controlID)
    if (null != ctrlValue) {
        var bytes = ctrlValue.toByteArray()
        writeShort(bytes.size)
        write(bytes)
    } else {
        writeShort(0)
    }
    return controlID + 1
}

@Throws(IOException::class)
fun HXDataOutputStream.writeIntField(controlID: Int, ctrlValue: Int): Int {
    // The integer is sent as its decimal text, so 42 becomes a two-byte field "42".
    return writeTextField(controlID, ctrlValue.toString())
}

/**
 * WtAccount --> LoginParam
 */
fun WtAccount.toLoginParam(): LoginParam? {
    // Returns null when the account holds no stored loginParam. Otherwise yybInfo must be
    // non-null, or the !! throws.
    return loginParam?.let { param ->
        LoginParam(
            accountNature = accountNature,
            yYBIndex = yybInfo!!.index,
            accountTypeIndex = accountTypeIndex,
            account = fundAccount,
            password = param.password,
            authCode = param.authCode,
            svnCode = param.svnCode,
            yYBInfo = yybInfo!!
        )
    }
}


@Throws(IOException::class)
fun HXDataOutputStream.writeEmptyFields(controlID: Int, count: Int): Int {
    // Each field gets a consecutive ID and length 0. Example: (10, 3) writes IDs 10, 11 and 12 and
    // returns 13; a count of 0 writes nothing and returns controlID.
    for (n in 0 until count) {
        write(controlID + n)
        writeShort(0)
    }
    return controlID + count
}

/**
 * LoginParam --> WtAccount
 */
fun LoginParam.toWtAccount() = WtAccount(
    accountNature,
    account,
    accountTypeIndex,
    yYBInfo,
    this
)


/**
 * MarginSecondLoginParam --> MarginSecondAccount
 */
fun MarginSecondLoginParam.toMarginSecondAccount() = MarginSecondAccount(
    account,
    password,
    this
)

/**
 * OptionSecondLoginParam --> OptionSecondAccount
 */
fun OptionSecondLoginParam.toOptionSecondAccount() = OptionSecondAccount(
    account,
    password,
    this
)


/**
 * WtAccount --> FingerprintBindParam
 */
fun WtAccount.toFingerprintBindParam(
    loginParam: LoginParam
): FingerprintBindParam = FingerprintBindParam(this, loginParam)

/**
 * WtAccount --> FingerprintLoginParam
 */
fun WtAccount.toFingerprintLoginParam(): FingerprintLoginParam = FingerprintLoginParam(this)
