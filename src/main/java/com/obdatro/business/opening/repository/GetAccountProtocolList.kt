/*
 * Posts the caller's parameter map to Constants.ACCOUNT_PROTOCOL_LIST_URL and returns the parsed
 * list of OpeningProtocolBean.
 */
package com.obdatro.business.opening.repository

import com.google.gson.reflect.TypeToken
import com.obdatro.basics.mvvm.await
import com.obdatro.basics.mvvm.net.NetResponse
import com.obdatro.business.opening.Constants
import com.obdatro.business.opening.bean.OpeningProtocolBean
import com.obdatro.imaster.basics.network.IMasterApi

/**
 * 获取开户协议列表
 */
suspend fun getAccountProtocolList(parameter: HashMap<String, Any>): NetResponse<ArrayList<OpeningProtocolBean>> {
    // An anonymous TypeToken subclass keeps the generic ArrayList<OpeningProtocolBean> type, which
    // a plain class literal would erase, so Gson can build the element objects.
    return IMasterApi.post(Constants.ACCOUNT_PROTOCOL_LIST_URL)
            .body(parameter)
            .observable<ArrayList<OpeningProtocolBean>>(object : TypeToken<ArrayList<OpeningProtocolBean>>() {}.type)
            .await()
}
