/*
 * Sends a web page's trade request natively and hands the raw reply back to the page through
 * ActionUtils.httpCallBack under the page's callbackKey. The request body starts from the common
 * trade parameters that NetUtils supplies, and the page's own fields are merged over them. Unlike
 * PhpRequest, this code does not check the request method.
 */
package com.obdatro.business.browser.request;

import android.webkit.WebView;

import com.obdatro.business.browser.bean.RequestBean;
import com.obdatro.business.browser.utils.ActionUtils;
import com.obdatro.business.browser.utils.Config;
import com.obdatro.business.browser.utils.Utils;
import com.obdatro.imaster.net.BaseParser;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;

import java.util.HashMap;

public class TradeRequest {

  public static void doRequest(final WebView webView, RequestBean requestBean) {
    RequestBean.Request request = requestBean.getParams();

    final String callbackKey = requestBean.getCallbackKey();

    HashMap<String, String> postBody = NetUtils.getTradeNormalParams(webView.getContext());

    if (request.getBody() != null) {
      // The page's fields go in after the common parameters, so a page key with the same name
      // replaces the common value.
      postBody.putAll(Utils.convertJson2Map(request.getBody()));
    }

    NetUtils.doVolleyRequest(request.getUrl(), postBody, new INetCallback<RawParser>() {
      @Override
      public void onOk(RawParser result) {
        if (webView == null) {
          return;
        }
        // On success the page receives code 200 and the unparsed response text.
        ActionUtils.httpCallBack(webView, webView.getUrl(), Config.HTTP_SUCCESS_CODE, result.getRawData(), callbackKey);
      }

      @Override
      public void onFail(RawParser result) {
        if (webView == null) {
          return;
        }
        // On failure the page receives the parser's code and message.
        ActionUtils.httpCallBack(webView, webView.getUrl(), result.getCode(), result.getMsg(), callbackKey);
      }
    }, new RawParser());


  }

  /**
   * 原样返回响应结果
   */
  private static class RawParser extends BaseParser {
    private String rawData;

    @Override
    public void parse(String resultData) {
      super.parse(resultData);
      // Kept exactly as received, so the page sees the full server reply rather than fields picked
      // out by the base parser.
      rawData = resultData;
    }

    public String getRawData() {
      return rawData;
    }
  }


}
