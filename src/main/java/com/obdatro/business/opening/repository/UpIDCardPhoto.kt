/*
 * Posts a caller-built field map to Constants.IDCARD_OCR_URL and suspends until the reply is
 * parsed into an OpeningIDCardInfoBean.
 */
package com.obdatro.business.opening.repository

import com.obdatro.basics.mvvm.await
import com.obdatro.basics.mvvm.net.NetResponse
import com.obdatro.business.opening.Constants
import com.obdatro.business.opening.bean.OpeningIDCardInfoBean
import com.obdatro.imaster.basics.network.IMasterApi

suspend fun upIDCardPhoto(map: HashMap<String, Any>): NetResponse<OpeningIDCardInfoBean> {
    return (
        IMasterApi.post(Constants.IDCARD_OCR_URL).let {
            // The map is passed to body unchanged, and this function adds or checks no keys.
            it.body(map).observable(OpeningIDCardInfoBean::class.java)
        }
    ).await()
}
