/*
 * Builds a POST whose body is either raw text with a JSON or plain-text media type or, when no
 * text was set, a form built from the params. upJson and upString set content and mediaType
 * together, so the last of those calls wins. generateRequest picks its branch on content alone, so
 * upJson(null) or upString(null) falls back to the form body.
 */
package com.evtanix.lib.http.request;

import com.evtanix.lib.http.request.base.Request;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * A POST request. Its body is the text given by upJson / upString; without one, the params
 * go as a form. With a body, the params go into the query.
 */
public class PostRequest<T> extends Request<T, PostRequest<T>> {

    /**
     * Both types name a UTF-8 charset, and RequestBody.create encodes the string with the charset
     * of the given media type.
     */
    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");
    private static final MediaType TEXT = MediaType.parse("text/plain;charset=utf-8");

    private String content;
    private MediaType mediaType;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> upJson(String json) {
        this.content = json;
        this.mediaType = JSON;
        return this;
    }

    public PostRequest<T> upJson(JSONObject json) {
        return upJson(json == null ? null : json.toString());
    }

    public PostRequest<T> upJson(JSONArray json) {
        return upJson(json == null ? null : json.toString());
    }

    public PostRequest<T> upString(String text) {
        this.content = text;
        this.mediaType = TEXT;
        return this;
    }

    @Override
    public okhttp3.Request generateRequest() {
        okhttp3.Request.Builder b = new okhttp3.Request.Builder();
        if (content != null) {
            b.url(urlWithParams()).post(RequestBody.create(mediaType, content));
        } else {
            // The form branch parses the bare url, so params aren't repeated in the query. A null
            // url becomes the empty string, which HttpUrl.parse rejects, so it ends in the
            // exception below.
            HttpUrl u = HttpUrl.parse(url == null ? "" : url.trim());
            if (u == null) {
                throw new IllegalArgumentException("bad url: " + url);
            }
            FormBody.Builder form = new FormBody.Builder();
            // Params were null-checked when they were added, so FormBody gets no nulls, and the
            // fields go out in insertion order.
            for (Map.Entry<String, String> e : params.entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
            b.url(u).post(form.build());
        }
        return applyHeaders(b).build();
    }
}
