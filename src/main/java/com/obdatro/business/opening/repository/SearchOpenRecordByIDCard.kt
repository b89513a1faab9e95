/*
 * Searches an account's opening record by ID card number and returns the reply as a plain string.
 */
package com.obdatro.business.opening.repository

import android.util.Base64
import com.obdatro.basics.mvvm.await
import com.obdatro.basics.mvvm.net.NetResponse
import com.obdatro.business.opening.Constants
import com.obdatro.imaster.basics.network.IMasterApi
import kotlin.text.Charsets

internal suspend fun searchOpenRecordByIDCard(accountId: String, idno: String): NetResponse<String> {
    // The ID number is sent Base64-encoded, flagged by "idEn"
    return IMasterApi.post(Constants.OPEN_RECORD_SEARCH_URL)
        .body("accountId", accountId)
        .body("idEn", "1")
        .body("idno", Base64.encodeToString(idno.toByteArray(Charsets.UTF_8), Base64.NO_WRAP))
        .observable<String>(String::class.java).await()
}
