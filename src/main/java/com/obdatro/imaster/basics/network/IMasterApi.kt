/*
 * Entry point for issuing HTTP requests. Every method resolves a path to a full URL through
 * UrlHelper and hands it to the matching Api verb, returning that verb's service object for the
 * caller to configure and send. Each verb has two overloads: one uses the default base URL and the
 * other picks the host by a urlType key. Paths that already start with "http" pass through
 * unchanged.
 */
package com.obdatro.imaster.basics.network

import com.obdatro.basics.network.http.api.Api
import com.obdatro.basics.network.http.api.service.DeleteService
import com.obdatro.basics.network.http.api.service.GetService
import com.obdatro.basics.network.http.api.service.PatchService
import com.obdatro.basics.network.http.api.service.PostService
import com.obdatro.basics.network.http.api.service.PutService
import com.obdatro.imaster.basics.network.http.UrlHelper

/**
 * 说明：使用此类发起get,post请求
 */
object IMasterApi {
    /**
     * Declared as operator get, so Kotlin callers can write IMasterApi[url] as well as
     * IMasterApi.get(url).
     */
    @JvmStatic
    operator fun get(url: String): GetService {
        return Api.get(UrlHelper.getHttpUrl(url))
    }

    /**
     * urlType keys such as "im_url" or "trade_url" select the host; unknown keys fall back to the
     * base URL.
     */
    @JvmStatic
    operator fun get(url: String, urlType: String): GetService {
        return Api.get(UrlHelper.getHttpUrl(url, urlType))
    }

    @JvmStatic
    fun post(url: String): PostService {
        return Api.post(UrlHelper.getHttpUrl(url))
    }

    @JvmStatic
    fun post(url: String, urlType: String): PostService {
        return Api.post(UrlHelper.getHttpUrl(url, urlType))
    }

    @JvmStatic
    fun delete(url: String): DeleteService {
        return Api.delete(UrlHelper.getHttpUrl(url))
    }

    @JvmStatic
    fun delete(url: String, urlType: String): DeleteService {
        return Api.delete(UrlHelper.getHttpUrl(url, urlType))
    }

    @JvmStatic
    fun patch(url: String): PatchService {
        return Api.patch(UrlHelper.getHttpUrl(url))
    }

    @JvmStatic
    fun patch(url: String, urlType: String): PatchService {
        return Api.patch(UrlHelper.getHttpUrl(url, urlType))
    }

    @JvmStatic
    fun put(url: String): PutService {
        return Api.put(UrlHelper.getHttpUrl(url))
    }

    @JvmStatic
    fun put(url: String, urlType: String): PutService {
        return Api.put(UrlHelper.getHttpUrl(url, urlType))
    }
}
