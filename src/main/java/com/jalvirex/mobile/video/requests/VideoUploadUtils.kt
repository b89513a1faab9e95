/*
 * Uploads a local video file in two steps: it first posts to the server's "ucloud/token" endpoint
 * to get an authorization, key and bucket, then hands the file path and the built target URL to
 * UploadUtils. Work starts on a fresh IO coroutine scope per call. Token failures, a null response
 * and exceptions are all sent to onError on the main dispatcher. A finished upload sends onSuccess
 * a map describing the stored file.
 */
package com.jalvirex.mobile.video.requests

import android.media.MediaMetadataRetriever
import android.text.TextUtils

import com.android.thinkive.framework.util.Log
import com.obdatro.imaster.config.tools.ConfigStore
import com.obdatro.imaster.net.NetUtils
import com.torvotra.capp.util.NetUtil
import com.jalvirex.adf.core.Parameter
import com.jalvirex.adf.invocation.http.HttpRequest
import com.jalvirex.mobile.tools.UploadUtils

import java.io.File
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.json.JSONObject

object VideoUploadUtils {

    /**
     * 上传视频
     */
    fun uploadVideoByFilePath(videoPath: String, videoUploadCallBack: VideoUploadCallBack) {
        // Each call makes its own scope with a new Job. The IO dispatcher keeps the blocking HTTP
        // post off the caller's thread.
        val scope = CoroutineScope(Job() + Dispatchers.IO)
        scope.launch {
            val content: ByteArray?
            val tokenUrl = NetUtils.getBaseUrl() + "ucloud/token"
            Log.e("upUrl==$tokenUrl")
            val parameter = Parameter()
            NetUtil.addToken(parameter)
            parameter.addParameter("fileExt", ".mp4")
            parameter.addParameter("contentType", "application/mp4")

            // This post blocks. A null result goes to the error branch at the end.
            content = HttpRequest().post(tokenUrl, parameter)
            /**
             * 拉取视频token接口数据
             */
            if (content != null) {
                // The response bytes are decoded with the charset named in the "system"/"CHARSET"
                // config entry. The lookup is outside the try, so it is not covered by the catch
                // below.
                val characterEncoding = ConfigStore.getConfigValue("system", "CHARSET")
                val charset = Charset.forName(characterEncoding)
                val result = String(content, charset)
                try {
                    val jsonResult = JSONObject(result)
                    val code = jsonResult.optInt("code")
                    val msg = jsonResult.optString("msg")
                    // A code of 0 means the token was granted. For any other code, the server's
                    // msg is passed on, or the default text if msg is empty.
                    if (code == 0) {
                        val data = jsonResult.optJSONObject("data")
                        // If "data" is missing, the !! throws, and the catch reports the generic
                        // error.
                        val authorization = data!!.optString("authorization")
                        val key = data.optString("key")
                        val bucket = data.optString("bucket")

                        //拼接上传对象的url
                        val upJson = JSONObject()
                        // The upload target is built from bucket and key. The same URL is returned
                        // to the caller as videoUrl.
                        val upUrl = "https://$bucket.ufile.ucloud.cn/$key"

                        // upJson is passed to UploadUtils as a JSON string. It carries the token,
                        // the local path, the target URL and the authorization.
                        NetUtil.addToken(upJson)
                        upJson.put("filePath", videoPath)
                        upJson.put("url", upUrl)
                        upJson.put("authorization", authorization)
                        //执行视频上传
                        UploadUtils(object : UploadUtils.OnUploadListener {
                            // The server response body is ignored. The map is built only from
                            // local values and the file's metadata.
                            override fun onSuc(response: String) {
                                val map = HashMap<String, Any>()
                                map["videoUrl"] = upUrl
                                map["suffix"] = ".mp4"
                                map["fileType"] = "VIDEO"
                                map["videoExist"] = "1"
                                map["authenticationType"] = "1"
                                val file = File(videoPath)
                                map["fileName"] = file.name
                                //获取视频时长
                                val mmr = MediaMetadataRetriever()
                                // Reads the duration in milliseconds from the local file.
                                mmr.setDataSource(videoPath)
                                val duration =
                                    mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                                mmr.release()
                                val formatter = SimpleDateFormat("mm:ss", Locale.getDefault())
                                formatter.timeZone = TimeZone.getTimeZone("UTC")
                                // For example, a duration of "83000" gives "01:23". The UTC zone
                                // stops the device's offset from shifting the value.
                                val videoLength = formatter.format(duration!!.toInt())
                                map["videoLength"] = videoLength
                                videoUploadCallBack.onSuccess(map)
                            }

                            // The status code is discarded, so callers always get -1.
                            override fun onFail(statusCode: Int) {
                                videoUploadCallBack.onError(-1, "视频上传失败,请重试")
                            }
                        }).execute(upJson.toString())
                    } else {
                        // Error callbacks run on Main as child coroutines of the same scope.
                        launch(Dispatchers.Main) {
                            videoUploadCallBack.onError(
                                -1,
                                if (!TextUtils.isEmpty(msg)) msg else "视频上传失败,请重试"
                            )
                        }
                    }
                } catch (e: Exception) {
                    // This catch covers JSON parsing, the data!! check and any exception thrown
                    // directly while building or executing UploadUtils.
                    launch(Dispatchers.Main) { videoUploadCallBack.onError(-1, "视频上传失败,请重试") }
                    e.printStackTrace()
                }
            } else {
                launch(Dispatchers.Main) { videoUploadCallBack.onError(-1, "视频上传失败,请重试") }
            }
        }

    }
}
