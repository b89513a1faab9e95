/*
 * Handles a web page's ID-card scan request: it checks camera permission, runs IDCardOCR, verifies
 * that the scanned side matches the requested idCardOCRType and answers the page with a JSON event
 * through SimpleWebView.eventCallback. Control flows from handleAction to idCardOcrRecognize, then
 * into the permission callback, the recognizer callbacks and finally jsonFormat. The shared
 * context and callbackKey fields are set in handleAction before any of the later steps read them,
 * so handleAction must run first for each request.
 */
package com.obdatro.business.browser.action.browser

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.webkit.WebView
import com.google.gson.Gson
import com.obdatro.basics.ocr.id.IDCardCallBack
import com.obdatro.basics.ocr.id.IDCardInfo
import com.obdatro.basics.ocr.id.IDCardOCR
import com.obdatro.basics.web.bridge.interf.IWebAction
import com.obdatro.basics.web.bridge.view.SimpleWebView
import com.obdatro.business.browser.bean.IdCardOcrInfo
import com.obdatro.imaster.utils.PermissionsCheckUtil
import com.jalvirex.aqf.utils.ToastUtils
import com.jalvirex.mobile.account.tools.ImageUtil
import org.json.JSONObject

/**
 * 身份证识别
 *
 */

class IdCardOCRAction : IWebAction {
    override fun getName(): String = "browser_idCardOCR"
    internal lateinit var context: Context

    //    参数
    private lateinit var callbackKey: String

    val permissions: Array<String> = arrayOf(Manifest.permission.CAMERA)

    override fun handleAction(view: WebView?, message: String) {
        try {
            // The recognizer and context are created from the first non-null view and reused on
            // every later request.
            if (idCardOCR == null && view != null) {
                view.context?.let {
                    context = it
                    idCardOCR = IDCardOCR(it)
                }
            }
            val jsonObject = JSONObject(message)
            // A missing callbackKey becomes an empty string rather than failing.
            callbackKey = jsonObject.optString("callbackKey")
            val params = jsonObject.optJSONObject("params")
            // When "params" is absent, the page is answered with errorCode -1.
            if (params == null) {
                jsonFormat(view, null, -1)
                return
            }
            // An absent idCardOCRType becomes an empty string, which later must equal the text of
            // the recognized pageType for a success.
            val idCardOCRType = params.optString("idCardOCRType")

            idCardOcrRecognize(view, idCardOCRType)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    var idCardOCR: IDCardOCR? = null

    /**
     * 身份证识别
     * @param idCardOCRType 识别的身份证类型，须与识别结果的页面类型一致
     *
     */
    private fun idCardOcrRecognize(view: WebView?, idCardOCRType: String) {
        // Recognition starts only inside this callback; a null or false result counts as denial
        // and shows a toast without replying to the page.
        val callback = PermissionsCheckUtil.CheckPermissionCallback<Boolean> { isPermissionPass ->
            if (isPermissionPass == true) {

                idCardOCR?.recognize(context, object : IDCardCallBack {
                    override fun onSuccess(idCardInfo: IDCardInfo?) {
                        // A null result is reported as errorCode -1.
                        idCardInfo ?: return jsonFormat(view, null, -1)

                        // The comparison is textual, so the requested type must be written exactly
                        // as pageType prints; a mismatch, such as scanning the other side of the
                        // card, is reported as errorCode -1 with a retry toast.
                        if (idCardOCRType == idCardInfo.pageType.toString()) {
                            (view as SimpleWebView).eventCallback(Gson().toJson(idCardInfo))
                            jsonFormat(view, idCardInfo, 0)
                        } else {
                            jsonFormat(view, null, -1)
                            ToastUtils.Toast(context, "识别失败，请重试")
                        }
                    }

                    // Cancelling shows a toast and reports errorCode -1 to the page.
                    override fun onCancel() {
                        jsonFormat(view, null, -1)
                        ToastUtils.Toast(context, "身份证识别取消")
                    }

                    override fun onFailure(bitmap: Bitmap?) {
                        jsonFormat(view, null, -1)
                        ToastUtils.Toast(context, "识别失败，请重试")
                    }

                })
            } else {
                ToastUtils.Toast(context, "请开启相机权限!")
            }
        }
        // The permission check receives the permissions array spread as varargs, along with the
        // rationale text shown to the user.
        PermissionsCheckUtil.checkPermission(
            context,
            "授权我们打开摄像头及访问设备上的照片或文件进行业务办理",
            callback, *permissions)
    }


    /**
     * Builds the reply envelope {errorCode, callbackKey, message, response} and sends it to the
     * view, which must be a SimpleWebView. With a null idCardInfo every extracted value below is
     * null.
     */
    internal fun jsonFormat(browser: WebView?, idCardInfo: IDCardInfo?, errorCode: Int) {
        val jsonObject = JSONObject()
        jsonObject.put("errorCode", errorCode)
        jsonObject.put("callbackKey", callbackKey)
        jsonObject.put("message", "")

        //身份证正面
        val portraitInfo = idCardInfo?.portraitInfo
        //身份证反面
        val emblemInfo = idCardInfo?.emblemInfo

        val num = portraitInfo?.number
        val name = portraitInfo?.name
        val ethnic = portraitInfo?.ethnic
        val address = portraitInfo?.address
        val sex = portraitInfo?.gender
        val birthday = portraitInfo?.birthday
        val imgPath = portraitInfo?.cardImg

        val authority = emblemInfo?.issuance
        val endTime = emblemInfo?.endDate
        val beginTime = emblemInfo?.beginDate
        val emblemImgPath = emblemInfo?.cardImg

        // The stored front and back image values pass through ImageUtil.bitmapToBase64 before
        // being placed in the photo fields.
        val photoURL = ImageUtil.bitmapToBase64(imgPath)
        val emblemPhotoURL = ImageUtil.bitmapToBase64(emblemImgPath)

        // The arguments are positional and must follow IdCardOcrInfo's constructor order; swapping
        // any two would put values under the wrong JSON keys.
        val idCardOcrInfo = IdCardOcrInfo(
            sex,
            address,
            ethnic,
            num,
            birthday,
            name,
            photoURL,
            authority,
            beginTime,
            endTime,
            emblemPhotoURL,
            "",
            ""
        )
        // Gson omits null fields by default, so a failure reply's response holds only the non-null
        // values, such as the two trailing empty strings.
        val idcardInfoJson = Gson().toJson(idCardOcrInfo)
        // The Gson output is parsed back into a JSONObject so that response nests as an object
        // instead of an escaped string.
        val response = JSONObject(idcardInfoJson)
        jsonObject.put("response", response)
        (browser as SimpleWebView).eventCallback(jsonObject.toString())
    }
}
