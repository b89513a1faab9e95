/*
 * Builds a new user info map from the fragment's cached ID card data, with the ID number Base64
 * encoded.
 */
package com.obdatro.business.opening.ui

import android.util.Base64

internal class CardUploadUserInfoLambda(private val fragment: CardUploadFragment) : Function0<HashMap<String, Any>> {
    override fun invoke(): java.util.HashMap<String, Any> = HashMap<String,Any>().apply {
        put("custname", fragment.idCardInfoCache.custname)
        put("idEn", "1")
        put("idType", if (fragment.isPRC) "I" else "00")
        // NO_WRAP keeps the encoded ID number on one line with no trailing newline.
        put("idno", Base64.encodeToString(fragment.idCardInfoCache.idno.toByteArray(), Base64.NO_WRAP))
        // The userid entry is added only when both entranceBean and its accountId are present.
        fragment.entranceBean?.accountId?.let { put("userid", it.toString()) }
    }
}
