/*
 * Models a bridge request message: an action name, a callbackKey and a nested Request holding
 * query, header and body as Gson JsonObjects, plus transfer, method, type, url and timeout. Field
 * names match the keys in the sample shapes in the field comments. The class only holds values
 * through getters and setters and checks nothing.
 */
package com.obdatro.business.browser.bean;

import com.google.gson.JsonObject;

public class RequestBean {

  /**
   * query : {"z": ""}
   * transfer : multipart
   * method : GET
   * header : {"a": ""}
   * body : {"b":"c"}
   * url : http://www.example.com/login
   * timeout : 30000
   */

  private Request params;
  /**
   * action : fs.request
   * params : {"query":{"z":""},"url":"http://www.example.com/login","method":"GET","header":{"a":""},"timeout":30000,"body":{"b":"c"},"transfer":"multipart"}
   * callbackKey : 5
   */

  private String action;
  /**
   * Held as a String, even though the sample shows the key as a bare number.
   */
  private String callbackKey;

  public Request getParams() {
    return params;
  }

  public String getAction() {
    return action;
  }

  public String getCallbackKey() {
    return callbackKey;
  }

  public void setParams(Request params) {
    this.params = params;
  }

  public void setAction(String action) {
    this.action = action;
  }

  public void setCallbackKey(String callbackKey) {
    this.callbackKey = callbackKey;
  }

  public static class Request {
    private JsonObject query;
    private String transfer;
    private String method;
    private JsonObject header;
    /**
     * Not in the sample above; it stays null when a message has no "type" key.
     */
    private String type;
    private JsonObject body;
    private String url;
    /**
     * An int that stays 0 when the key is absent; no default timeout is applied here.
     */
    private int timeout;

    public JsonObject getQuery() {
      return query;
    }

    public String getTransfer() {
      return transfer;
    }

    public String getMethod() {
      return method;
    }

    public JsonObject getHeader() {
      return header;
    }

    public String getType() {
      return type;
    }

    public JsonObject getBody() {
      return body;
    }

    public String getUrl() {
      return url;
    }

    public int getTimeout() {
      return timeout;
    }

    public void setQuery(JsonObject query) {
      this.query = query;
    }

    public void setTransfer(String transfer) {
      this.transfer = transfer;
    }

    public void setMethod(String method) {
      this.method = method;
    }

    public void setHeader(JsonObject header) {
      this.header = header;
    }

    public void setType(String type) {
      this.type = type;
    }

    public void setBody(JsonObject body) {
      this.body = body;
    }

    public void setUrl(String url) {
      this.url = url;
    }

    public void setTimeout(int timeout) {
      this.timeout = timeout;
    }
  }
}
