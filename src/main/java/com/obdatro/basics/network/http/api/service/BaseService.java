/*
 * Holds the state of one request as it is built: the builder methods fill the header and query
 * maps and the raw flag, and each returns self() so chained calls keep the subclass type. On each
 * subscription, observable() calls execute(), which adds the query to the URL, then the headers,
 * then lets the subclass set method and body in prepare(). It then sends the request with the
 * shared OkHttpManager client and passes the body text to convert(). Any exception thrown on the
 * way reaches the subscriber's onError on the main thread.
 */
package com.obdatro.basics.network.http.api.service;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obdatro.basics.network.http.api.create.ApiException;
import com.obdatro.basics.network.http.api.create.HttpException;
import com.obdatro.basics.network.http.json.GsonManager;
import com.obdatro.basics.network.http.okhttp.OkHttpManager;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One HTTP call being put together: headers, query, timeout, then observable(type) runs it on an
 * IO thread and delivers on the main thread. Replies are the envelope {code, msg, data}: code 0
 * gives data as the requested type, another code an {@link ApiException}; raw() hands over the
 * whole body instead. A non-2xx status fails with {@link HttpException}.
 */
public abstract class BaseService<S extends BaseService<S>> {

    protected final String url;
    /**
     * Both maps keep insertion order, so headers and parameters are sent in the order they were
     * added; reusing a name replaces the earlier value.
     */
    protected final Map<String, String> headers = new LinkedHashMap<>();
    protected final Map<String, String> queries = new LinkedHashMap<>();
    private boolean raw;

    protected BaseService(String url) {
        this.url = url;
    }

    /**
     * The cast holds because each subclass passes itself as S, for example GetService extends
     * BaseService<GetService>.
     */
    @SuppressWarnings("unchecked")
    protected S self() {
        return (S) this;
    }

    public S header(String name, String value) {
        // A null name or value is dropped, so a map with a null value passed to headerMap does not
        // fail.
        if (name != null && value != null) {
            headers.put(name, value);
        }
        return self();
    }

    public S headerMap(Map<String, String> map) {
        if (map != null) {
            for (Map.Entry<String, String> e : map.entrySet()) {
                header(e.getKey(), e.getValue());
            }
        }
        return self();
    }

    public S query(String name, String value) {
        if (name != null && value != null) {
            queries.put(name, value);
        }
        return self();
    }

    public S queryMap(Map<String, String> map) {
        if (map != null) {
            for (Map.Entry<String, String> e : map.entrySet()) {
                query(e.getKey(), e.getValue());
            }
        }
        return self();
    }

    /** This call's connect/read/write timeout in milliseconds. */
    public S timeout(int millis) {
        // This is sent as an ordinary header keyed by name, so calling timeout twice keeps only
        // the last value.
        return header("Request-Timeout", String.valueOf(millis));
    }

    /** Deliver the whole reply body, without reading the {code, msg, data} envelope. */
    public S raw() {
        raw = true;
        return self();
    }

    public <T> Observable<T> observable(Class<T> type) {
        return observable((Type) type);
    }

    public <T> Observable<T> observable(final Type type) {
        // fromCallable runs execute anew for each subscriber, so subscribing twice sends two
        // requests.
        return Observable.fromCallable(() -> this.<T>execute(type))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** The request with method and body; headers and query are added by the base. */
    protected abstract Request.Builder prepare(Request.Builder builder);

    private <T> T execute(Type type) throws Exception {
        // HttpUrl.get throws IllegalArgumentException on a malformed URL, which reaches onError
        // like any other failure.
        HttpUrl parsed = HttpUrl.get(url);
        HttpUrl.Builder urlBuilder = parsed.newBuilder();
        for (Map.Entry<String, String> e : queries.entrySet()) {
            // addQueryParameter encodes the value and appends it after any query already in the
            // URL.
            urlBuilder.addQueryParameter(e.getKey(), e.getValue());
        }
        Request.Builder builder = new Request.Builder().url(urlBuilder.build());
        for (Map.Entry<String, String> e : headers.entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        // try-with-resources closes the response, and so frees its connection, on the normal path
        // and on the throw below.
        try (Response response = OkHttpManager.INSTANCE.getOkHttpClient().newCall(prepare(builder).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new HttpException(response.code(), response.message());
            }
            ResponseBody body = response.body();
            // A missing body is treated as empty text.
            String text = body == null ? "" : body.string();
            return convert(text, type);
        }
    }

    @SuppressWarnings("unchecked")
    private <T> T convert(String text, Type type) {
        if (raw) {
            return type == String.class ? (T) text : GsonManager.gson().fromJson(text, type);
        }
        JsonElement root = JsonParser.parseString(text);
        // A reply that is not an object with a "code" field is decoded whole, as in raw mode.
        if (!root.isJsonObject() || !root.getAsJsonObject().has("code")) {
            return type == String.class ? (T) text : GsonManager.gson().fromJson(root, type);
        }
        JsonObject envelope = root.getAsJsonObject();
        // getAsInt throws if "code" is not a number, so the call fails rather than being read as
        // success.
        int code = envelope.get("code").getAsInt();
        JsonElement data = envelope.get("data");
        // A text value is taken without quotes and any other value as JSON text: data "abc" gives
        // abc, data {"id":1} gives {"id":1}, and a missing or null data gives null.
        String dataText = data == null || data.isJsonNull() ? null
                : data.isJsonPrimitive() ? data.getAsString() : data.toString();
        // For example, {"code":401,"msg":"x"} throws ApiException(401, "x", null); a missing msg
        // becomes empty text.
        if (code != 0) {
            JsonElement msg = envelope.get("msg");
            throw new ApiException(code, msg == null || msg.isJsonNull() ? "" : msg.getAsString(), dataText);
        }
        if (type == String.class) {
            return (T) (dataText == null ? "" : dataText);
        }
        // Gson returns null for a missing data field.
        return GsonManager.gson().fromJson(data, type);
    }
}
