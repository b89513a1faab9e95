/*
 * Posts the caller's map to Constants.IDCARD_PRC_OCR_URL and suspends until the reply is parsed as
 * an OpeningPRCIDCardInfoBean.
 */
package com.obdatro.business.opening.repository

import com.obdatro.basics.mvvm.await
import com.obdatro.basics.mvvm.net.NetResponse
import com.obdatro.business.opening.Constants
import com.obdatro.business.opening.bean.OpeningPRCIDCardInfoBean
import com.obdatro.imaster.basics.network.IMasterApi

suspend fun upPRCIDCardPhoto(map: HashMap<String, Any>): NetResponse<OpeningPRCIDCardInfoBean> {
    return (
        IMasterApi.post(Constants.IDCARD_PRC_OCR_URL).let {
            // Map contents pass through unchanged, so the caller must set every request field.
            it.body(map).observable(OpeningPRCIDCardInfoBean::class.java)
        }
    ).await()
}
