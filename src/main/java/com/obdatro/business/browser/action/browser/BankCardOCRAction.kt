/*
 * Bridges a web page's bank-card scan request to BankCardOCR and returns the outcome to the page
 * as a JSON event. handleAction builds the recognizer from the WebView's context on the first
 * call, stores the request's callbackKey and starts recognition. Success and failure both go
 * through jsonFormat, which echoes that key and sends the envelope through
 * SimpleWebView.eventCallback. Because callbackKey is overwritten on each request, a reply carries
 * the key of the latest request.
 */
package com.obdatro.business.browser.action.browser

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.webkit.WebView
import com.obdatro.basics.ocr.bank.BankCardCallBack
import com.obdatro.basics.ocr.bank.BankCardInfo
import com.obdatro.basics.ocr.bank.BankCardOCR
import com.obdatro.basics.web.bridge.interf.IWebAction
import com.obdatro.basics.web.bridge.view.SimpleWebView
import com.jalvirex.aqf.utils.ToastUtils
import org.json.JSONObject

/**
 * 银行卡识别
 *
 */

class BankCardOCRAction : IWebAction {
    override fun getName(): String = "browser_bankCardOCR"
    private lateinit var context: Context
    //    参数
    private lateinit var callbackKey: String
    val permissions: Array<String> = arrayOf(Manifest.permission.CAMERA)
    var bankCardOCR: BankCardOCR? = null
    override fun handleAction(view: WebView?, message: String) {
        try {
            // The recognizer and context are created only once and reused by later calls; with a
            // null view nothing is created, and the safe call in bankCardOcrRecognize then starts
            // no recognition.
            if (bankCardOCR == null && view != null) {
                view.context?.let {
                    this.context = it
                    bankCardOCR = BankCardOCR(it)
                }
            }

            val obj = JSONObject(message)
            // optString yields an empty string when callbackKey is absent, so the reply still
            // carries a key field.
            callbackKey = obj.optString("callbackKey")

            obj.optJSONObject("params")
            bankCardOcrRecognize(view)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 银行卡识别
     */

    private fun bankCardOcrRecognize(view: WebView?) {

        bankCardOCR?.recognize(this.context, object : BankCardCallBack {
            override fun onSuccess(cardInfo: BankCardInfo?) {
                // Success reports errorCode 0; failure reports -1 with an empty response object.
                jsonFormat(view, cardInfo, 0)
            }

            // Cancellation only shows a toast and sends no event to the page.
            override fun onCancel() {
                ToastUtils.Toast(context, "识别取消")
            }

            override fun onFailure(bitmap: Bitmap?) {
                jsonFormat(view, null, -1)
                ToastUtils.Toast(context, "识别失败，请重试")
            }
        })


    }

    /**
     * Builds the envelope {errorCode, callbackKey, message, response}; response holds bankName and
     * cardNumber only when cardInfo is non-null. The view must be a SimpleWebView for the final
     * cast.
     */
    private fun jsonFormat(view: WebView?, cardInfo: BankCardInfo?, errorCode: Int) {
        val jsonObject = JSONObject()
        jsonObject.put("errorCode", errorCode)
        jsonObject.put("callbackKey", callbackKey)
        jsonObject.put("message", "")

        val response = JSONObject()
        cardInfo?.let {
            response.put("bankName", it.bankName)
            response.put("cardNumber", it.cardNumber)
        }

        jsonObject.put("response", response)
        (view as SimpleWebView).eventCallback(jsonObject.toString())
    }
}
