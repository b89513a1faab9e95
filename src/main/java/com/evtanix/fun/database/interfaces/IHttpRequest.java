/*
 * Fetches a URL's response as a string, either blocking or through HttpSourceResponse.
 */
package com.evtanix.fun.database.interfaces;

public interface IHttpRequest {

    /**
     * 网络请求，同步阻塞方式获取
     */
    String requestSync(String url);

    /**
     * 网络请求，异步方式获取
     */
    void requestAsync(String url, HttpSourceResponse listener);
}
