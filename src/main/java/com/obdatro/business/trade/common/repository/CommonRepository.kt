/*
 * Two suspend overloads send a raw request to a URL, one with a JSONObject body and one with a
 * string HashMap, each passed through the inherited executeRequest and typed NetResponse<String>.
 */
package com.obdatro.business.trade.common.repository

import com.obdatro.basics.mvvm.net.NetResponse
import com.obdatro.basics.mvvm.repository.BaseRepository
import com.obdatro.business.trade.utils.doCappRequest
import org.json.JSONObject
import java.util.HashMap

/**
 * @desc 通用Repository
 */
class CommonRepository : BaseRepository() {

    suspend fun cappRawRequest(url: String, json: JSONObject): NetResponse<String> {
        return executeRequest { doCappRequest(url, json) }
    }

    suspend fun cappRawRequest(url: String, map: HashMap<String, String>): NetResponse<String> {
        return executeRequest { doCappRequest(url, map) }
    }
}
