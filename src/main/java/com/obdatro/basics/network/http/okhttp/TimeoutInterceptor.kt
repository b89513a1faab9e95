/*
 * Reads a per-request timeout in milliseconds from the Request-Timeout header. It applies that
 * value to the connect, read and write timeouts for this call only, and strips the header before
 * the request is sent.
 */
package com.obdatro.basics.network.http.okhttp

import java.io.IOException
import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.Response

/**
 * desc   : 根据请求头 Request-Timeout 设置本次请求的超时时间
 */
class TimeoutInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // A header value of "5000" gives a 5000 ms timeout. A non-numeric value makes parseInt
        // throw NumberFormatException out of intercept.
        val header = request.header("Request-Timeout")

        // 获取超时时间，如果为 null 或者小于等于 0 则不进行处理
        val time: Int? = header?.run { Integer.parseInt(this) }
        // Both branches send a rebuilt copy of the request. When the time is missing or not
        // positive, the header stays in place.
        val newRequest = request.newBuilder()

        // 如果没有找到超时时间，那么就让它走默认的逻辑
        if (time == null || time <= 0) {
            return chain.proceed(newRequest.build())
        }

        // 这里获取到了自定义的超时时间
        // 移除旧的超时时间，避免发送到服务器
        newRequest.removeHeader("Request-Timeout")

        // 根据最新的超时时间创建新的拦截器链对象
        return chain.withConnectTimeout(time, TimeUnit.MILLISECONDS)
            .withReadTimeout(time, TimeUnit.MILLISECONDS)
            .withWriteTimeout(time, TimeUnit.MILLISECONDS)
            .proceed(newRequest.build())
    }
}
