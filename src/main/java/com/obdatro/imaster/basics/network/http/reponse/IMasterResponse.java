/*
 * Wraps an OkHttp Response and produces a copy whose body has been fully read, gunzipped when
 * Content-Encoding is gzip, and decrypted when the encrypt header is 1. If the resulting JSON has
 * a non-zero code, it is also passed to the application's error-code filter. buildResponse is the
 * entry point. A zero length or any failure falls back to the original body.
 */
package com.obdatro.imaster.basics.network.http.reponse;

import com.obdatro.imaster.basics.network.NetworkApplication;
import com.obdatro.imaster.basics.network.http.DESUtil;
import com.obdatro.imaster.basics.network.http.LogUtil;
import com.obdatro.imaster.basics.network.http.RSAUtil;

import java.nio.charset.Charset;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.GzipSource;

import org.json.JSONObject;

public class IMasterResponse {

    private Response mResponse;

    public IMasterResponse(Response response) {
        this.mResponse = response;
    }


    public ResponseBody getResponseBody() {
        ResponseBody responseBody = mResponse.body();
        if (responseBody == null) return null;
        Headers headers = mResponse.headers();
        BufferedSource source = responseBody.source();
        try {
            // Requesting Long.MAX_VALUE buffers the whole body. The buffer is then read only
            // through clones, so the original body stays readable for the fallback return.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.getBuffer();
            if ("gzip".equalsIgnoreCase(headers.get("Content-Encoding"))) {
                GzipSource gzippedResponseBody = new GzipSource(buffer.clone());
                buffer = new Buffer();
                buffer.writeAll(gzippedResponseBody);
            }
            long contentLength = responseBody.contentLength();
            Charset UTF8 = Charset.forName("UTF-8");
            Charset charset = UTF8;
            MediaType contentType = responseBody.contentType();

            if (contentType != null && contentType.charset(charset) != null) {
                charset = contentType.charset(charset);
            }
            // A content length of 0 skips rewriting. An unknown length is reported as -1, which
            // still passes this check.
            if (contentLength != 0) {
                Buffer clone = buffer.clone();
                String bodyString = clone.readString(charset);
                // An encrypted body is JSON with key and data. The key is RSA-decrypted into the
                // DES key, which then decrypts data into the real body text.
                if (String.valueOf(1).equals(headers.get("encrypt"))) {
                    JSONObject responseJson = new JSONObject(bodyString);
                    String responseKey = responseJson.getString("key");
                    String responseData = responseJson.getString("data");
                    String rsaKey = RSAUtil.decrypt(responseKey);
                    bodyString = DESUtil.decrypt(rsaKey, responseData);
                    LogUtil.i("HttpHelper", "responseData = " + bodyString);
                }
                if (NetworkApplication.getErrorCodeFilter() != null) {
                    JSONObject responseJson = new JSONObject(bodyString);
                    // optInt returns 0 when code is missing or not numeric, so only bodies with a
                    // real non-zero code reach the filter.
                    if (responseJson.optInt("code") != 0) {
                        NetworkApplication.getErrorCodeFilter()
                                .filterCode(responseJson.optInt("code"),
                                        responseJson.optString("msg"),
                                        mResponse.request().url().toString(),
                                        responseJson.optString("data"));
                    }
                }
                // The new body keeps the original content type but holds the decoded and decrypted
                // text.
                return ResponseBody.create(contentType, bodyString);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached on zero length or on any exception, JSON parse failures included, returning the
        // original body whose buffered bytes were never consumed.
        return responseBody;
    }

    /**
     * Copies status, headers and request from the wrapped response and swaps in the processed
     * body; a null body stays null.
     */
    public Response buildResponse() {
        Response.Builder responseBuilder = mResponse.newBuilder();
        responseBuilder.body(getResponseBody());
        return responseBuilder.build();
    }

}
