/*
 * Models the reply to a bridge request, with the same callbackKey field as RequestBean, plus
 * errorCode and message. The payload nests two levels deeper: Response carries httpCode and a
 * Data, and Data carries its own code and msg plus a raw JsonElement. That leaves the payload's
 * shape, whether object, array or primitive, for the caller to inspect. There is no logic beyond
 * getters and setters.
 */
package com.obdatro.business.browser.bean;

import com.google.gson.JsonElement;

public class ResponseBean {

  /**
   * errorCode : 0
   * response : {"data":{"code":0,"data":{"token":"d12345xxcvbgfre"},"msg":"登录成功"},"httpCode":200}
   * message : success
   * callbackKey : 5
   */

  private int errorCode;
  /**
   * Null when the reply has no "response" key, so callers need a null check before reading
   * httpCode or data.
   */
  private Response response;
  private String message;
  private String callbackKey;

  public int getErrorCode() {
    return errorCode;
  }

  public Response getResponse() {
    return response;
  }

  public String getMessage() {
    return message;
  }

  public String getCallbackKey() {
    return callbackKey;
  }

  public void setErrorCode(int errorCode) {
    this.errorCode = errorCode;
  }

  public void setResponse(Response response) {
    this.response = response;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public void setCallbackKey(String callbackKey) {
    this.callbackKey = callbackKey;
  }

  public static class Response {
    /**
     * data : {"code":0,"data":{"token":"d12345xxcvbgfre"},"msg":"登录成功"}
     * httpCode : 200
     */

    private Data data;
    private int httpCode;

    public Data getData() {
      return data;
    }

    public int getHttpCode() {
      return httpCode;
    }

    public void setData(Data data) {
      this.data = data;
    }

    public void setHttpCode(int httpCode) {
      this.httpCode = httpCode;
    }

    public static class Data {
      /**
       * code : 0
       * data : {"token":"d12345xxcvbgfre"}
       * msg : 登录成功
       */

      private int code;
      /**
       * A JsonElement, so in the sample it holds the object with "token", but it could equally be
       * an array or a primitive.
       */
      private JsonElement data;
      private String msg;

      public int getCode() {
        return code;
      }

      public JsonElement getData() {
        return data;
      }

      public String getMsg() {
        return msg;
      }

      public void setCode(int code) {
        this.code = code;
      }

      public void setData(JsonElement data) {
        this.data = data;
      }

      public void setMsg(String msg) {
        this.msg = msg;
      }
    }
  }
}
