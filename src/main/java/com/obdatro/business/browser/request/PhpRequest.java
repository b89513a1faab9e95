/*
 * Sends a web page's POST request natively and returns the reply to that page. doRequest copies
 * the body the page supplied into an org.json object, adds the customer id, the stored capital
 * password and a token, and then posts it through NetUtils. RawParser keeps the response text
 * unchanged. Both callbacks pass the result to ActionUtils.httpCallBack with the page's
 * callbackKey, so the page can match the reply to its request.
 */
package com.obdatro.business.browser.request;

import android.webkit.WebView;

import com.google.gson.JsonElement;
import com.obdatro.business.browser.bean.RequestBean;
import com.obdatro.business.browser.utils.ActionUtils;
import com.obdatro.business.browser.utils.Config;
import com.obdatro.imaster.net.BaseParser;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.PreferencesUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class PhpRequest {

  public static void doRequest(final WebView webView, RequestBean requestBean) {
    RequestBean.Request request = requestBean.getParams();

    final String callbackKey = requestBean.getCallbackKey();

    JSONObject postBody = new JSONObject();

    String type = request.getMethod();
    // The match is case-sensitive and only "POST" is sent. Any other method returns here with no
    // request and no callback, so the page never gets a reply for that callbackKey.
    if (!"POST".equals(type)) {
      return;
    }


    if (request.getBody() != null) {
      try {
        for (Map.Entry<String, JsonElement> pairs : request.getBody().entrySet()) {
          String key = pairs.getKey();
          JsonElement element = pairs.getValue();
          // JSON null becomes JSONObject.NULL, so the key is kept. Primitives become strings, so a
          // number 5 is sent as "5". Arrays and objects are re-read into org.json values, so
          // {"b":[1,2]} puts a JSONArray under "b".
          Object value = element.isJsonNull() ? JSONObject.NULL
              : element.isJsonPrimitive() ? element.getAsString()
              : new JSONTokener(element.toString()).nextValue();
          postBody.put(key, value);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    try {
      // These are put after the page's body, so they overwrite any page keys of the same name.
      postBody.put("custid", AccountInfoUtil.getCustId());
      postBody.put("trdpwd", PreferencesUtils.getString(webView.getContext(), "login_capital_password"));
    } catch (JSONException e) {
      e.printStackTrace();
    }

    NetUtils.addToken(postBody, webView.getContext());
    NetUtils.doVolleyRequest(request.getUrl(), postBody, new INetCallback<RawParser>() {
      @Override
      public void onOk(RawParser result) {
        if (webView == null) {
          return;
        }

        // On success the page receives httpCode 200 and the raw response text as data.
        ActionUtils.httpCallBack(webView, webView.getUrl(), Config.HTTP_SUCCESS_CODE, result.getRawData(), callbackKey);
      }

      @Override
      public void onFail(RawParser result) {
        if (webView == null) {
          return;
        }

        // On failure the page receives the parser's code and message in place of a body.
        ActionUtils.httpCallBack(webView, webView.getUrl(), result.getCode(), result.getMsg(), callbackKey);
      }
    }, new RawParser());


  }

  /**
   * 原样返回响应结果
   */
  private static class RawParser extends BaseParser {
    /**
     * Set in parse() after the base parsing runs; getRawData() returns null until parse() has been
     * called.
     */
    private String rawData;

    @Override
    public void parse(String resultData) {
      super.parse(resultData);
      rawData = resultData;
    }

    public String getRawData() {
      return rawData;
    }
  }


}
