package com.evtanix.lib.http

import android.util.LruCache
import com.evtanix.lib.http.cache.CacheMode
import com.evtanix.lib.http.model.HttpHeaders
import com.evtanix.lib.http.request.GetRequest
import com.evtanix.lib.http.request.PostRequest
import okhttp3.OkHttpClient
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Entry of the SDK's HTTP layer over OkHttp: builds GET/POST requests and holds the shared
 * client, common headers, default cache mode, retry count and a small in-memory body cache.
 * `get(url)` gives a request whose body is text; `get<T>(url)` one whose body type the
 * converter or callback decides.
 */
object OkRequest {

    private var client: OkHttpClient? = null
    private var defaultClient: OkHttpClient? = null
    private var cacheMode: CacheMode = CacheMode.NO_CACHE
    private var retryCount: Int = 0
    private val commonHeaders = HttpHeaders()
    private val cache = LruCache<String, Any>(64)
    private val executor: ExecutorService = Executors.newCachedThreadPool()

    @JvmStatic
    fun getInstance(): OkRequest = this

    @JvmStatic
    fun get(url: String?): GetRequest<String> = GetRequest(url)

    @JvmStatic
    @JvmName("getTyped")
    fun <T> get(url: String?): GetRequest<T> = GetRequest(url)

    @JvmStatic
    fun post(url: String?): PostRequest<String> = PostRequest(url)

    @JvmStatic
    @JvmName("postTyped")
    fun <T> post(url: String?): PostRequest<T> = PostRequest(url)

    /** The client set by the app, null before it is set. */
    val okHttpClient: OkHttpClient?
        get() = client

    fun setOkHttpClient(okHttpClient: OkHttpClient): OkRequest {
        client = okHttpClient
        return this
    }

    fun getClientOrDefault(): OkHttpClient {
        client?.let { return it }
        synchronized(this) {
            return defaultClient ?: OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build().also { defaultClient = it }
        }
    }

    fun setCacheMode(mode: CacheMode): OkRequest {
        cacheMode = mode
        return this
    }

    fun getCacheMode(): CacheMode = cacheMode

    fun setRetryCount(count: Int): OkRequest {
        retryCount = maxOf(0, count)
        return this
    }

    fun getRetryCount(): Int = retryCount

    fun addCommonHeaders(headers: HttpHeaders?): OkRequest {
        commonHeaders.put(headers)
        return this
    }

    fun getCommonHeaders(): HttpHeaders = commonHeaders

    fun cacheGet(key: String?): Any? = if (key == null) null else cache.get(key)

    fun cachePut(key: String?, value: Any?) {
        if (key != null && value != null) cache.put(key, value)
    }

    fun executor(): ExecutorService = executor

    /** Cancels every running call of the shared client. */
    fun cancelAll() {
        (client ?: defaultClient)?.dispatcher()?.cancelAll()
    }
}
