/*
 * Wraps a native HTTP result into the envelope
 * {"errorCode":0,"response":{"httpCode":…,"data":…},"callbackKey":…}. It delivers that envelope to
 * the page through SimpleWebView.eventCallback.
 */
package com.obdatro.business.browser.utils;

import android.text.TextUtils;
import android.webkit.WebView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obdatro.basics.web.bridge.view.SimpleWebView;

public class ActionUtils {

  /**
   * 给网页回传响应结果
   *
   * @param webView
   * @param httpRespJson 响应结果
   */
  public static void httpCallBack(final WebView webView, final String url, int httpCode, String httpRespJson, final String callbackKey) {
    JsonObject callBack = new JsonObject();
    // Always 0; success or failure is carried only in response.httpCode.
    callBack.addProperty("errorCode", 0);

    JsonObject response = new JsonObject();
    response.addProperty("httpCode", httpCode);

    if (!TextUtils.isEmpty(httpRespJson)) {
      try {
        // When parsing throws, data falls back to the raw text as a JSON string. When the text is
        // null or empty, no data key is added.
        JsonElement jsonElement = JsonParser.parseString(httpRespJson);
        response.add("data", jsonElement);
      } catch (Exception e) {
        e.printStackTrace();
        response.addProperty("data", httpRespJson);
      }
    }

    callBack.add("response", response);
    callBack.addProperty("callbackKey", callbackKey);

    doCallback(webView, callBack.toString(), callbackKey);
  }

  private static void doCallback(WebView webView, String json, String callbackKey) {
    // The callback is dropped when the key is empty or the view is not a SimpleWebView.
    if (TextUtils.isEmpty(callbackKey) || !(webView instanceof SimpleWebView)) {
      return;
    }
    SimpleWebView simpleWebView = (SimpleWebView) webView;
    simpleWebView.eventCallback(json);
  }


}
