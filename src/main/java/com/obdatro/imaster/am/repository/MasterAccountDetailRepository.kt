/*
 * Posts the shared request parameters to the password-validation endpoint and returns the reply
 * parsed as PasswordValidateBean, run through executeRequest from BaseRepository.
 */
package com.obdatro.imaster.am.repository

import com.obdatro.basics.mvvm.await
import com.obdatro.basics.mvvm.net.NetResponse
import com.obdatro.basics.mvvm.repository.BaseRepository
import com.obdatro.imaster.am.util.RequestUtil
import com.obdatro.imaster.basics.network.IMasterApi
import com.obdatro.imaster.net.NetUtils
import com.torvotra.ui.mine.bean.PasswordValidateBean

class MasterAccountDetailRepository : BaseRepository() {


    /**
     * Built once when the repository is created, so it keeps the base URL from that moment unless
     * this var is reassigned.
     */
    var requestUrl = NetUtils.getBaseUrl() + "cuser/validate-password"

    suspend fun validatePassword(): NetResponse<PasswordValidateBean> {
        return executeRequest {
            IMasterApi.post(requestUrl).body(
                RequestUtil.commonParams()
            ).observable(PasswordValidateBean::class.java).await()
        }
    }

}
