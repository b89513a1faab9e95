/*
 * Callback contract that reports a video upload's result map or error.
 */
package com.jalvirex.mobile.video.requests

interface VideoUploadCallBack {

    fun onSuccess(map: HashMap<String, Any>)

    fun onError(code: Int, msg: String)
}
