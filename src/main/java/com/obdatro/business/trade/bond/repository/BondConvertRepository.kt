/*
 * Sends raw trade requests, given either as a JSON object or as a string map, through doRequest
 * inside the base repository's executeRequest, and returns the reply as a NetResponse<String>. The
 * overloads without a url parameter target NetUtils.getTradeUrl().
 */
package com.obdatro.business.trade.bond.repository

import com.obdatro.basics.mvvm.net.NetResponse
import com.obdatro.basics.mvvm.repository.BaseRepository
import com.obdatro.business.trade.utils.doRequest
import com.obdatro.imaster.net.NetUtils
import org.json.JSONObject

class BondConvertRepository : BaseRepository() {
	
	suspend fun commonRawRequest(
		json: JSONObject,
	): NetResponse<String> {
		return executeRequest {
			doRequest(NetUtils.getTradeUrl(), json)
		}
	}
	
	/**
	 * Each payload type is passed to the matching doRequest variant, so the overload chosen
	 * decides how the request body is built.
	 */
	suspend fun commonRawRequest(
		map: java.util.HashMap<String, String>,
	): NetResponse<String> {
		return executeRequest {
			doRequest(NetUtils.getTradeUrl(), map)
		}
	}
	
	suspend fun commonRawRequest(
		url: String,
		json: JSONObject,
	): NetResponse<String> {
		return executeRequest {
			doRequest(url, json)
		}
	}
	
	suspend fun commonRawRequest(
		url: String,
		map: java.util.HashMap<String, String>,
	): NetResponse<String> {
		return executeRequest {
			doRequest(url, map)
		}
	}
}
