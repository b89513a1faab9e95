/*
 * Sends a filled-in OpenTaxDeclarationBean as a POST to Constants.OPENING_TAX_DECLARATION, copying
 * its fields one by one into the request body and suspending until a NetResponse<String> comes
 * back.
 */
package com.obdatro.business.opening.repository

import com.obdatro.basics.mvvm.await
import com.obdatro.basics.mvvm.net.NetResponse
import com.obdatro.business.opening.Constants
import com.obdatro.business.opening.bean.OpenTaxDeclarationBean
import com.obdatro.imaster.basics.network.IMasterApi

/**
 * Must be called from a coroutine, and the reply payload is read only as a plain String.
 */
suspend fun submitTaxInfo(openTaxDeclarationBean: OpenTaxDeclarationBean): NetResponse<String> {
    return (
        IMasterApi.post(Constants.OPENING_TAX_DECLARATION).let {
            // Each body key matches its bean property name, so renaming a key here changes what
            // the server receives.
            it.body("ids",openTaxDeclarationBean.ids)
            .body("userId",openTaxDeclarationBean.userId)
            .body("taxType",openTaxDeclarationBean.taxType)
            .body("surname",openTaxDeclarationBean.surname)
            .body("userName",openTaxDeclarationBean.userName)
            .body("liveChinaAddr",openTaxDeclarationBean.liveChinaAddr)
            .body("liveEnglishAddr",openTaxDeclarationBean.liveEnglishAddr)
            .body("birthdayChinaAddr",openTaxDeclarationBean.birthdayChinaAddr)
            .body("birthdayEnglishAddr",openTaxDeclarationBean.birthdayEnglishAddr)
            .body("payTaxes",openTaxDeclarationBean.payTaxes)
            .body("noReasonProvided",openTaxDeclarationBean.noReasonProvided)
            .body("checkNoReasonProv",openTaxDeclarationBean.checkNoReasonProv)
            .body("jsonData",openTaxDeclarationBean.jsonData)
            .observable(String::class.java)
        }
    ).await()
}
