/*
 * Intercepts OkHttp requests whose URL contains /zxgws. It adds the appId and JSON content-type
 * headers, and a token header to every such call except login. The token lives in the companion,
 * shared by all instances and guarded by the companion lock. A login call fetches it when it is
 * empty, and updateAccount clears it when the account or user type changes. If a response's JSON
 * body carries an error flag or cannot be parsed, the request is sent once more with a refreshed
 * token.
 */
package com.evtanix.android.component.hq.selfstock

import com.evtanix.android.component.hq.selfstock.status.isSuccess
import com.evtanix.lib.http.utils.IOUtils
import com.evtanix.lib.log.Logger
import java.nio.charset.Charset
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.internal.http.HttpHeaders
import org.json.JSONObject

class MiddleSourceInterceptor: Interceptor {
    
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val url = originalRequest.url().toString()

        if (!url.contains("/zxgws")) {
            return chain.proceed(originalRequest)
        }
        val headerBuilder = originalRequest.headers()
                .newBuilder()
                .add("appId", Requester.appId)
                .add("Content-Type", "application/json;charset=utf-8")
        val newRequestBuilder = originalRequest.newBuilder()
        // Login requests get only the common headers, and their response is returned without being
        // checked.
        when (chain.request().url().toString().endsWith("/zxgws/account/login")) {
            true -> {
                newRequestBuilder.headers(headerBuilder.build())
                return chain.proceed(newRequestBuilder.build())
            }
            false -> {
                val usedToken = getToken()
                headerBuilder.add("token", usedToken)
                newRequestBuilder.headers(headerBuilder.build()).build()
                val response = chain.proceed(newRequestBuilder.build())
                // A null from checkResponse means an error result. The builder's token header is
                // then replaced by a fresh or newer token and the request is retried once, and
                // that second response is returned whatever it holds.
                return checkResponse(response) ?: run {
                    newRequestBuilder.header("token", refreshTokenIfStale(usedToken))
                    chain.proceed(newRequestBuilder.build())
                }
            }
        }
    }

    /**
     * Returns the response to use, or null for an error result; bodyless and non-JSON responses
     * pass through untouched. The body stream can be read only once, so its bytes are read here
     * and a new ResponseBody is built from them for the caller.
     */
    private fun checkResponse(response: Response): Response? {
        val buildResponse = response.newBuilder().build()
        val responseBody: ResponseBody? = buildResponse.body()
        if (!HttpHeaders.hasBody(buildResponse)) {
            return response
        }
        if (responseBody == null) {
            return response
        }
        if (!isJsonMediaType(responseBody.contentType())) {
            return response
        }
        val bytes: ByteArray = IOUtils.toByteArray(responseBody.byteStream())
        val charset: Charset = resolveCharset(responseBody.contentType())
        val bodyString = String(bytes, charset)
        if (isErrorResult(bodyString)) {
            return null
        }
        val newResponseBody = ResponseBody.create(
                responseBody.contentType(), bytes
        )
        return response.newBuilder().body(newResponseBody).build()
    }


    /**
     * Any parse failure counts as an error, so a JSON-typed body that is not a JSON object
     * triggers the retry. A missing flag gives an empty string, which is not in ERROR_FLAGS.
     */
    private fun isErrorResult(result: String?): Boolean {
        try {
            val json = JSONObject(
                    result)
            val flag = json.optString("flag")
            return ERROR_FLAGS.contains(flag)
        } catch (e: Exception) {
            Logger.tag(TAG).error(e)
        }
        return true
    }

    private fun getToken(): String = synchronized(Companion) {
        if (token.isNotBlank() && token.isNotEmpty()) {
            return token
        }
        return refreshToken()
    }

    /**
     * Reuses a token that another thread has already put in place of the failed one, instead of
     * logging in again. For example, if "a" was used and the current token is "b", it returns "b";
     * if the current token is "a" or blank, it calls refreshToken.
     */
    private fun refreshTokenIfStale(staleToken: String): String = synchronized(Companion) {
        if (token.isNotBlank() && token != staleToken) token else refreshToken()
    }

    /**
     * A failed login stores an empty string, so the next getToken call tries to log in again.
     */
    private fun refreshToken(): String = synchronized(Companion) {
        val newToken = requestToken()
        token = newToken ?: ""
        return token
    }

    private fun requestToken(): String? {
        Logger.tag(TAG).info("token is null, request new token")
        // The login request runs while the caller holds the companion lock, so other requests that
        // need a token wait for it.
        val responseStr: String = Requester.login(getCurrentAccount(), userType)
        var token: String? = null
        try {
            val json = JSONObject(responseStr)
            CommonParser.parse(json, -1) { status ->
                if (status.isSuccess()) {
                    token = optJSONObject("data")?.optString("token") ?: ""
                }
            }
        } catch (e: Exception) {
            Logger.tag(TAG).error(e)
        }
        return token
    }

    private fun resolveCharset(contentType: MediaType?): Charset {
        var charset: Charset? = UTF8
        if (contentType != null) {
            charset = contentType.charset(UTF8)
        }
        return charset ?: UTF8
    }

    private fun isJsonMediaType(mediaType: MediaType?): Boolean {
        if (mediaType == null) {
            return false
        }
        val subType = mediaType.subtype()
        // Matches any subtype that contains json, such as application/json or
        // application/problem+json.
        return subType.lowercase(Locale.getDefault()).contains("json")
    }

    companion object {

        private const val TAG = "MiddleSourceInterceptor"

        // 0: primary account, 1: secondary account
        @UserType
        private var userType: Int = 0

        private var token: String = ""
        
        private val ERROR_FLAGS = arrayOf("3000", "4000", "4001", "9008", "9009", "9030")

        private val UTF8 = Charset.forName("UTF-8")

        private var primaryAccount = ""
        var secondaryAccount = ""
            private set

        private fun getCurrentAccount(): String {
            return when (userType) {
                0 -> primaryAccount
                1 -> secondaryAccount
                else -> throw IllegalArgumentException("\u6682\u4e0d\u652f\u6301\u7684\u767b\u5f55\u65b9\u5f0f")
            }
        }
        private fun updateSecondaryAccount(account: String) {
            // Changing the account of the active type clears the token so the next request logs in
            // with the new account; changing the inactive type's account only stores it.
            when (userType == 1 && secondaryAccount != account) {
                true -> {
                    secondaryAccount = account
                    token = ""
                }
                else -> {
                    secondaryAccount = account
                }
            }
        }

        private fun updatePrimaryAccount(account: String) {
            when (userType == 0 && primaryAccount != account) {
                true -> {
                    primaryAccount = account
                    token = ""
                }
                else -> {
                    primaryAccount = account
                }
            }
        }

        private fun updateUserType(@UserType type: Int) {
            if (type != userType) {
                userType = type
                token = ""
            }
        }

        /**
         * Applies the type first so the account update compares against the new type. An
         * unsupported type stores the account as primary and ends at type 0. For example, from
         * type 0 with type 2: userType becomes 2 and the token is cleared, the primary account is
         * set, then userType returns to 0.
         */
        fun updateAccount(account: String, @UserType userType: Int) {
            updateUserType(userType)
            when (userType) {
                0 -> updatePrimaryAccount(account)
                1 -> updateSecondaryAccount(account)
                else -> {
                    updatePrimaryAccount(account)
                    updateUserType(0)
                }
            }
        }
    }
}
