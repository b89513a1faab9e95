/*
 * Declares what a wrapped HTTP request exposes: its URL forms, method, headers, body and the
 * assembled Request. buildRequestBody by default returns getRequestBody.
 */
package com.obdatro.imaster.basics.network.http.request;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;

public interface IRequest {

    String getUrl();

    String getSimpleUrl();

    HttpUrl getHttpUrl();

    String getMethod();

    Headers getHeaders();

    RequestBody getRequestBody();

    Request buildRequest();

    default RequestBody buildRequestBody() {
        return getRequestBody();
    }

}
