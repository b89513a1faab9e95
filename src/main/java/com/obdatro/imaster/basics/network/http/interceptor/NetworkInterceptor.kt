/*
 * OkHttp interceptor that rebuilds each outgoing request through IMasterRequest, forwards it down
 * the chain, and passes the reply through IMasterResponse before returning it.
 */
package com.obdatro.imaster.basics.network.http.interceptor

import com.obdatro.imaster.basics.network.http.LogUtil
import com.obdatro.imaster.basics.network.http.reponse.IMasterResponse
import com.obdatro.imaster.basics.network.http.request.IMasterRequest
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 说明：网络拦截器
 */
class NetworkInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        LogUtil.i("HttpHelper","NetworkInterceptor")
        val request = chain.request()
        val customRequest = IMasterRequest(request).buildRequest()
        // The rebuilt request, not the original one, is what proceeds; I/O failures from the chain
        // propagate as IOException.
        val proceed = chain.proceed(customRequest)
        return IMasterResponse(proceed).buildResponse()
    }
}
