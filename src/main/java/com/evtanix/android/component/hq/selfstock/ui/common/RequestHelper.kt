package com.evtanix.android.component.hq.selfstock.ui.common

import com.evtanix.component.base.connection.ConnectionHelper

object RequestHelper {
    /**
     * Applied only by the seven-argument sendRequest overload.
     */
    private const val DEFAULT_TIMEOUT = 20000

    /**
     * 发送请求
     *
     * @param frameid  控件顶级容器寄存的id
     * @param pageid   控件对应的页面id
     * @param instanceid 使用句柄的控件id
     * @param requestText 请求参数
     */
    @JvmStatic
    fun sendRequest(frameid: Int, pageid: Int, instanceid: Int, requestText: String) {
        // Goes straight to the builder, so neither DEFAULT_TIMEOUT nor request type 65536 is set
        // here, unlike the other overloads.
        ConnectionHelper.getHqConnectionManager().build()
            .sendText(frameid, pageid, instanceid, requestText)
    }

    /**
     * 后台请求
     *
     * @param frameid  控件顶级容器寄存的id
     * @param pageid   控件对应的页面id
     * @param instanceid 使用句柄的控件id
     * @param requestText 请求参数
     */
    @JvmStatic
    fun sendRequestInBackground(
        frameid: Int,
        pageid: Int,
        instanceid: Int,
        requestText: String,
    ) {
        // Uses the shared default request type 65536, background on, auto request off.
        sendRequest(frameid, pageid, instanceid, 65536, requestText, true, false)
    }

    /**
     * 自定义后台/前台请求
     *
     * @param frameid  控件顶级容器寄存的id
     * @param pageid   控件对应的页面id
     * @param instanceid 使用句柄的控件id
     * @param requestText 请求参数
     * @param requestInBackground 是否后台请求
     */
    @JvmStatic
    fun sendRequest(
        frameid: Int,
        pageid: Int,
        instanceid: Int,
        requestText: String,
        requestInBackground: Boolean,
    ) {
        // Same default request type and auto request off; only the background flag is left to the
        // caller.
        sendRequest(
            frameid, pageid, instanceid, 65536, requestText,
            requestInBackground, false
        )
    }

    /**
     * 自定义请求类型的后台请求
     *
     * @param frameid  控件顶级容器寄存的id
     * @param pageid   控件对应的页面id
     * @param instanceid 使用句柄的控件id
     * @param reqType 请求类型
     * @param requestText 请求参数
     */
    @JvmStatic
    fun sendRequest(
        frameid: Int,
        pageid: Int,
        instanceid: Int,
        reqType: Int,
        requestText: String,
    ) {
        // Always sends in the background, non-automatic, with the caller's request type.
        sendRequest(frameid, pageid, instanceid, reqType, requestText, true, false)
    }


    /**
     * 自定义后台/前台请求，是否后台请求，自定义请求类型
     *
     * @param frameId  控件顶级容器寄存的id
     * @param pageId   控件对应的页面id
     * @param instanceId 使用句柄的控件id
     * @param requestInBackground 是否后台请求
     * @param requestText 请求参数
     * @param isAutoRequest 是否是自动请求
     *
     */
    @JvmStatic
    fun sendRequest(
        frameId: Int, pageId: Int, instanceId: Int, requestType: Int, requestText: String,
        requestInBackground: Boolean, isAutoRequest: Boolean,
    ) {
        // All overloads except the four-argument one end here; a fresh builder is made per call,
        // so no settings carry over between requests.
        ConnectionHelper.getHqConnectionManager().build()
            .frameId(frameId)
            .pageId(pageId)
            .instanceId(instanceId)
            .requestText(requestText)
            .inBackground(requestInBackground)
            .autoRequest(isAutoRequest)
            .requestType(requestType)
            .timeout(DEFAULT_TIMEOUT)
            .request()
    }

    /**
     * 取消控件请求
     *
     * @param frameId  控件顶级容器寄存的id
     * @param pageId   控件对应的页面id
     * @param instanceId 使用句柄的控件id
     */
    @JvmStatic
    fun cancelRequest(frameId: Int, pageId: Int, instanceId: Int) {
        // Cancels by the same frame, page and instance ids used when sending.
        ConnectionHelper.getHqConnectionManager().build()
            .cancelRequest(frameId, pageId, instanceId)
    }
}
