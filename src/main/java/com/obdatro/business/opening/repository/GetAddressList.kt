/*
 * Requests address data from Constants.SEARCH_ADDRESS and returns it as a list of ProvinceBean.
 */
package com.obdatro.business.opening.repository

import com.google.gson.reflect.TypeToken
import com.obdatro.basics.mvvm.await
import com.obdatro.basics.mvvm.net.NetResponse
import com.obdatro.business.opening.Constants
import com.obdatro.business.opening.bean.ProvinceBean
import com.obdatro.imaster.basics.network.IMasterApi

/**
 * 获取地址信息
 */
suspend fun getAddressList(): NetResponse<List<ProvinceBean>> {
    // No body is set here, and the anonymous TypeToken keeps the List element type for parsing.
    return IMasterApi.post(Constants.SEARCH_ADDRESS)
            .observable<List<ProvinceBean>>(object : TypeToken<List<ProvinceBean>>() {}.type)
            .await()
}
