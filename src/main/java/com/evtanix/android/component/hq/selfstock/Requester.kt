/*
 * Builds and sends signed HTTP requests for the self-stock group service and tracks consecutive
 * request failures. Each endpoint method turns groups, stocks and a group version into string
 * parameters. It then hands them to requestPost or requestGet. Those two sign the parameters with
 * signedParam, send them through the shared client to baseUrl plus a UrlPath constant, and return
 * the response body or an empty string. Every non-null response updates the failure count through
 * setFailureCount, which also decides isEnabled.
 */
package com.evtanix.android.component.hq.selfstock

import com.evtanix.android.component.hq.selfstock.data.SelfStockGroup
import com.evtanix.android.component.hq.selfstock.data.StockInfo
import com.evtanix.lib.downloader.core.util.Log
import com.evtanix.lib.http.OkRequest
import com.evtanix.lib.utils.MD5Util
import com.evtanix.lib.utils.RSAUtils
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import okhttp3.OkHttpClient
import org.json.JSONArray
import org.json.JSONObject
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.concurrent.TimeUnit

object Requester {

    /**
     * These resource strings are read when the object is first touched, so Utils.getApp() must
     * already return the application by then.
     */
    val baseUrl: String = Utils.getApp().getString(R.string.self_stock_middleground_base_url)

    val appId: String = Utils.getApp().getString(R.string.self_stock_middleground_appid)

    /**
     * It is never sent as a parameter; it only ends the string that signedParam hashes.
     */
    private val appSecret: String = Utils.getApp().getString(R.string.self_stock_middleground_app_secret)

    /**
     * Counts consecutive failed requests and is written only through setFailureCount, so enabled
     * stays in step with it.
     */
    private var failureCount = 0

    private var enabled: Boolean = true

    val isEnabled: Boolean get() = enabled

    /**
     * Every path starts with rootPath, and the request methods append it to baseUrl.
     */
    object UrlPath {
        const val rootPath = "/zxgws"

        const val loginPath =  rootPath + "/account/login"
        const val getDefaultStocksPath = rootPath + "/browse/getDefaultStocks"

        const val downLoadAllPath = rootPath + "/stockGroup/downLoadAll"

        const val uploadGroupsPath = rootPath + "/stockGroup/upload"

        const val addGroupPath = rootPath + "/stockGroup/add"

        const val addUserStocksPath = rootPath + "/userStock/add"

        const val uploadUserStocksPath = rootPath + "/userStock/upload"

        const val uploadAllGroupsPath = rootPath + "/stockGroup/uploadAll"

        const val deleteGroupPath = rootPath + "/stockGroup/delete"

        const val clearAllStocksPath = rootPath + "/stockGroup/clearAllStocks"

        const val deleteUserStocksPath = rootPath + "/userStock/delete"
    }

    /**
     * Built once on first use. It copies the shared OkRequest client's settings when that client
     * exists, or starts from a default builder. It then adds MiddleSourceInterceptor and a
     * 60-second limit on each whole call.
     */
    val client: OkHttpClient by
    lazy {
        with(OkRequest.getInstance().okHttpClient?.newBuilder() ?: OkHttpClient.Builder()) {
            addInterceptor(MiddleSourceInterceptor())
            callTimeout(60_000, TimeUnit.MILLISECONDS)
            build()
        }
    }

    fun defaultStocks(): String {
        return requestGet(UrlPath.getDefaultStocksPath, emptyMap())
    }

    /**
     * The account is URL-encoded as UTF-8, then encrypted by RSAUtils.encrypt with the file name
     * selfstock_middleground_rsa.txt; a null result is sent as an empty string. The type goes
     * through accountType, so userType 1 is sent as 2 and any other value as 1.
     */
    fun login(account: String, @UserType userType: Int): String {
        return requestPost(UrlPath.loginPath, mapOf(
            "account" to RSAUtils.encrypt(
                URLEncoder
                    .encode(account, StandardCharsets.UTF_8.name())
                    .orEmpty()
                    .toByteArray(),
                "selfstock_middleground_rsa.txt"
            ).orEmpty(),
            "type" to accountType(userType).toString()
        ))
    }

    /**
     * Sends only the sign, since no parameters are given.
     */
    fun clearAllStocks(): String {
        return requestPost(UrlPath.clearAllStocksPath)
    }

    fun deleteUserStocks(stocks: List<StockInfo>, group: SelfStockGroup, groupVersion: String): String {
        return requestPost(UrlPath.deleteUserStocksPath, mapOf(
            "groupId" to group.code.toString(),
            "groupVersion" to groupVersion,
            "stocks" to CommonParser.toSavePattern(stocks)
        ))
    }

    fun addUserStocks(info: List<StockInfo>, group: SelfStockGroup, groupVersion: String): String {
        return requestPost(UrlPath.addUserStocksPath, mapOf(
            "groupId" to group.code.toString(),
            "groupVersion" to groupVersion,
            "stocks" to CommonParser.toSavePattern(info)
        ))
    }

    /**
     * Sends both the group's own version and the separate groupVersion passed in, together with
     * the group's full stock list in save pattern.
     */
    fun uploadUserStocks(group: SelfStockGroup, groupVersion: String): String {
        return requestPost(UrlPath.uploadUserStocksPath, mapOf(
            "stocks" to CommonParser.toSavePattern(group.stocks),
            "groupId" to group.code.toString(),
            "version" to group.version,
            "groupVersion" to groupVersion
        ))
    }

    /**
     * Identifies the group by name only, unlike the other group calls, which send group.code.
     */
    fun addGroup(groupVersion: String, group: SelfStockGroup): String{
        return requestPost(UrlPath.addGroupPath, mapOf(
            "groupName" to group.name,
            "groupVersion" to groupVersion,
            "stocks" to CommonParser.toSavePattern(group.stocks),
        ))
    }

    fun deleteGroup(group: SelfStockGroup, groupVersion: String): String {
        return requestPost(UrlPath.deleteGroupPath, mapOf(
            "groupId" to group.code.toString(),
            "groupVersion" to groupVersion
        ))
    }

    /**
     * groupVersion travels twice: as a signed form parameter and inside the raw JSON body. The
     * body holds one object per group with its id, name and stocks in save pattern. Only the form
     * parameters are covered by the sign.
     */
    fun uploadAllGroups(group: List<SelfStockGroup>, groupVersion: String): String {
        return requestPost(UrlPath.uploadAllGroupsPath, mapOf(
            "groupVersion" to groupVersion
        ), JSONObject().apply {
            put("groupVersion", groupVersion)
            put("group", JSONArray().also {
                group.forEach { group ->
                    it.put(JSONObject().apply {
                        put("groupId", group.code)
                        put("groupName", group.name)
                        put("stocks", CommonParser.toSavePattern(group.stocks))
                    })
                }
            })
        }.toString())
    }

    /**
     * Groups are flattened to code,name pairs joined by a pipe, so group 3 named A and group 5
     * named B give 3,A|5,B.
     */
    fun modifyGroupsInfo(groups: List<SelfStockGroup>, groupVersion: String): String {
        return requestPost(UrlPath.uploadGroupsPath, mapOf(
            "stockGroups" to groups.joinToString("|") { group -> "${group.code},${group.name}"},
            "groupVersion" to groupVersion
        ))
    }

    fun downLoadAllGroups(groupVersion: String): String {
        return requestPost(UrlPath.downLoadAllPath, mapOf(
            "groupVersion" to groupVersion
        ))
    }

    // Maps the local user type to the account type expected by the server.
    fun accountType(userType: Int) = if (userType == 1) 2 else 1

    /**
     * rawContent, when given, is sent as a JSON body alongside the signed params.
     */
    fun requestPost(url: String, params: Map<String, String?> = emptyMap(), rawContent: String? = null): String {
        val newParams = signedParam(params)
        val httpResponse = OkRequest.post(baseUrl + url)
            .params(newParams)
            .upJson(rawContent)
            .client(client)
            .execute()
        // A null response returns an empty string without touching the failure count. Code -1
        // counts as one more failure, and any other code, including HTTP error codes, resets the
        // count to 0.
        if (httpResponse != null) {
            if (httpResponse.code() == -1) {
                setFailureCount(failureCount + 1)
            } else {
                setFailureCount(0)
            }
            // The log shows the params before signing; a null body also ends in an empty string.
            val content = httpResponse.body() as String?
            if (content != null) {
                Log.debug("SelfStock http request param: ${params} url: ${url} data: ${content}")
                return content
            }
        }
        return ""
    }

    /**
     * Same flow as requestPost, but with no JSON body.
     */
    fun requestGet(url: String, param: Map<String, String?> = emptyMap()): String {
        val newParam = signedParam(param)
        val httpResponse = OkRequest.get(baseUrl + url)
            .params(newParam)
            .client(client)
            .execute()
        if (httpResponse != null) {
            if (httpResponse.code() == -1) {
                setFailureCount(failureCount + 1)
            } else {
                setFailureCount(0)
            }
            val content = httpResponse.body() as String?
            if (content != null) {
                Log.debug("SelfStock http request param: $param url: $url data: $content")
                return content
            }
        }
        return ""
    }

    // The sign is the MD5 of the key-sorted key/value pairs followed by the app secret.
    fun signedParam(params: Map<String, String?>): Map<String, String?> {
        // Pairs are joined with no separator, and a null value appears as the text null, so {b=2,
        // a=1} hashes a1b2 followed by the secret. toMap keeps the sorted order and puts sign
        // last, so a caller's own sign key is replaced.
        val sortParams = params.toList().sortedBy { (key, _) -> key }
        var paramsLink = ""
        sortParams.forEach {
            val (key, value) = it
            paramsLink += "$key$value"
        }
        paramsLink += appSecret
        return sortParams
            .toMutableList()
            .apply {
                add("sign" to MD5Util.md5String(paramsLink).orEmpty())
            }.toMap()
    }

    // enabled is derived from the new count.
    fun setFailureCount(count: Int) {
        // Failures move the count 0→1→2→3 while enabled stays true, and the fourth failure moves
        // it past 3 and disables. A success resets the count and enables again at once.
        failureCount = count
        enabled = count <= 3
    }
}
