/*
 * Fetches channel details for an account; both the account id and the channel id are required and
 * sent, and the reply is parsed as one channel bean.
 */
package com.obdatro.business.opening.repository

import com.obdatro.basics.mvvm.await
import com.obdatro.basics.mvvm.net.NetResponse
import com.obdatro.business.opening.Constants
import com.obdatro.business.opening.bean.OpeningChannelBean
import com.obdatro.imaster.basics.network.IMasterApi

internal suspend fun searchChannelInfo(accountId: String, channelId: String): NetResponse<OpeningChannelBean> {
    return IMasterApi.post(Constants.SEARCH_CHANNEL_INFO)
        .body("accountId", accountId)
        .body("channelId", channelId)
        .observable<OpeningChannelBean>(OpeningChannelBean::class.java).await()
}
