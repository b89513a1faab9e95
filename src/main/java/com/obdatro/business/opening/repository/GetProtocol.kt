/*
 * Fetches the account's protocol list as protocol beans; the account id is always sent, while the
 * contract and category numbers are sent only when they are neither null nor empty.
 */
package com.obdatro.business.opening.repository

import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.obdatro.basics.mvvm.await
import com.obdatro.basics.mvvm.net.NetResponse
import com.obdatro.basics.network.http.api.service.PostService
import com.obdatro.business.opening.Constants
import com.obdatro.business.opening.bean.OpeningProtocolBean
import com.obdatro.imaster.basics.network.IMasterApi

internal suspend fun getProtocol(
    accountId: String,
    econtractNo: String?,
    categoryNo: String?
): NetResponse<List<OpeningProtocolBean>> {
    // Held in a variable so that the optional fields can be added to this request before it is
    // sent.
    val post: PostService = IMasterApi.post(Constants.ACCOUNT_PROTOCOL_SEARCH).body("accountId", accountId)
    // Optional filters are only sent when present
    if (!TextUtils.isEmpty(econtractNo)) {
        post.body("econtractNo", econtractNo)
    }
    if (!TextUtils.isEmpty(categoryNo)) {
        post.body("categoryNo", categoryNo)
    }
    return post.observable<List<OpeningProtocolBean>>(object : TypeToken<List<OpeningProtocolBean>>() {}.type).await()
}
