/*
 * Gathers the url, headers, params, cache mode, retry count, converter and client for one request.
 * Subclasses turn them into an OkHttp request in generateRequest with urlWithParams and
 * applyHeaders. Both execute forms go through run: it may answer from the OkRequest cache, calls
 * the network with retries, converts the body, and may store the result or fall back to the cache
 * on failure. The constructor copies common headers, cache mode and retry count from the OkRequest
 * singleton. rawCall is replaced on every attempt and is read by cancel.
 */
package com.evtanix.lib.http.request.base;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.evtanix.lib.http.OkRequest;
import com.evtanix.lib.http.cache.CacheMode;
import com.evtanix.lib.http.callback.Callback;
import com.evtanix.lib.http.convert.Converter;
import com.evtanix.lib.http.convert.StringConvert;
import com.evtanix.lib.http.model.HttpHeaders;
import com.evtanix.lib.http.model.Response;
import com.evtanix.lib.http.utils.Log4lib;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * A request being built: url, headers, params, cache mode, converter, client. R is the
 * concrete request type, so the builder calls chain. {@link #execute()} runs it on the calling
 * thread; {@link #execute(Callback)} runs it on OkHttp's threads and reports on the main thread.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class Request<T, R extends Request> {

    // This handler is on the main looper and shared by every request; the async execute posts each
    // callback through it.
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected String url;
    protected Object tag;
    protected final HttpHeaders headers = new HttpHeaders();
    // Kept in insertion order, so query and form fields follow the order of the params calls; a
    // repeated key keeps its first position and takes the new value.
    protected final LinkedHashMap<String, String> params = new LinkedHashMap<>();
    protected CacheMode cacheMode;
    protected int retryCount;
    protected Converter<?> converter;
    protected OkHttpClient client;
    // Each attempt in call() overwrites this field, so it always holds the latest attempt, which
    // is the one cancel reaches.
    protected Call rawCall;

    protected Request(String url) {
        this.url = url;
        OkRequest ok = OkRequest.getInstance();
        headers.put(ok.getCommonHeaders());
        cacheMode = ok.getCacheMode();
        retryCount = ok.getRetryCount();
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R headers(HttpHeaders h) {
        headers.put(h);
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    /** Adds the header only when the condition holds. */
    public R headerIfTrue(boolean condition, String key, String value) {
        if (condition) {
            headers.put(key, value);
        }
        return (R) this;
    }

    public R removeHeader(String key) {
        headers.remove(key);
        return (R) this;
    }

    public R params(String key, String value) {
        // Pairs with a null key or value are dropped, which keeps nulls out of the HttpUrl and
        // FormBody builders later.
        if (key != null && value != null) {
            params.put(key, value);
        }
        return (R) this;
    }

    public R params(Map<String, String> map) {
        return params(map, false);
    }

    /** Adds the params; with replace, the ones given so far are dropped first. */
    public R params(Map<String, String> map, boolean replace) {
        // The params are cleared even when map is null, so params(null, true) just empties them.
        if (replace) {
            params.clear();
        }
        if (map != null) {
            for (Map.Entry<String, String> e : map.entrySet()) {
                params(e.getKey(), e.getValue());
            }
        }
        return (R) this;
    }

    public R cacheMode(CacheMode mode) {
        this.cacheMode = mode;
        return (R) this;
    }

    public R retryCount(int count) {
        // A negative count becomes 0, which means one attempt; a count of 2 gives up to three
        // attempts in call().
        this.retryCount = Math.max(0, count);
        return (R) this;
    }

    public R converter(Converter<?> converter) {
        this.converter = converter;
        return (R) this;
    }

    public R client(OkHttpClient client) {
        this.client = client;
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    public Object getTag() {
        return tag;
    }

    public HttpHeaders getHeaders() {
        return headers;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    /** The url with the params as query (GET-like requests). */
    protected HttpUrl urlWithParams() {
        // A null url becomes the empty string, which HttpUrl.parse rejects. The url is trimmed
        // first, so surrounding whitespace is accepted.
        HttpUrl parsed = HttpUrl.parse(url == null ? "" : url.trim());
        if (parsed == null) {
            throw new IllegalArgumentException("bad url: " + url);
        }
        HttpUrl.Builder b = parsed.newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            b.addQueryParameter(e.getKey(), e.getValue());
        }
        return b.build();
    }

    protected okhttp3.Request.Builder applyHeaders(okhttp3.Request.Builder b) {
        // header() replaces any earlier value of the same name on the builder, so each name is
        // sent once.
        for (Map.Entry<String, String> e : headers.headersMap.entrySet()) {
            b.header(e.getKey(), e.getValue());
        }
        if (tag != null) {
            b.tag(tag);
        }
        return b;
    }

    /** The OkHttp request this builder describes. */
    public abstract okhttp3.Request generateRequest();

    private OkHttpClient client() {
        return client != null ? client : OkRequest.getInstance().getClientOrDefault();
    }

    private String cacheKey() {
        try {
            return urlWithParams().toString();
        } catch (IllegalArgumentException e) {
            return url;
        }
    }

    private okhttp3.Response call() throws IOException {
        IOException last = null;
        // The loop runs retryCount + 1 times and makes a new Call each time, because an OkHttp
        // Call can be executed only once.
        for (int i = 0; i <= retryCount; i++) {
            rawCall = client().newCall(generateRequest());
            try {
                return rawCall.execute();
            } catch (IOException e) {
                last = e;
                // A cancelled call stops the retries instead of starting a new attempt.
                if (rawCall.isCanceled()) {
                    break;
                }
            }
        }
        // Reached only when every attempt threw, so last holds the final IOException.
        throw last;
    }

    private <E> Response<E> run(Converter<E> conv) {
        // A null cache mode is treated as NO_CACHE.
        CacheMode mode = cacheMode == null ? CacheMode.NO_CACHE : cacheMode;
        String key = cacheKey();
        // When an entry exists, this mode answers from the cache without any network call; the
        // cached object is cast to E unchecked.
        if (mode == CacheMode.IF_NONE_CACHE_REQUEST) {
            Object cached = OkRequest.getInstance().cacheGet(key);
            if (cached != null) {
                return Response.success(true, (E) cached, null, null);
            }
        }
        okhttp3.Response raw = null;
        try {
            raw = call();
            // A non-2xx answer is closed and returned as an error without converting the body; its
            // code() still gives the HTTP status.
            if (!raw.isSuccessful()) {
                raw.close();
                return Response.error(false, rawCall, raw, new IOException("HTTP " + raw.code()));
            }
            E body = conv.convertResponse(raw);
            // Only non-null bodies are stored, and never under NO_CACHE or DEFAULT.
            if (body != null && mode != CacheMode.NO_CACHE && mode != CacheMode.DEFAULT) {
                OkRequest.getInstance().cachePut(key, body);
            }
            return Response.success(false, body, rawCall, raw);
        } catch (Throwable t) {
            Log4lib.log(t);
            // Only this mode falls back to the cache, and only for thrown failures; a non-2xx
            // status returned above never gets here.
            if (mode == CacheMode.REQUEST_FAILED_READ_CACHE) {
                Object cached = OkRequest.getInstance().cacheGet(key);
                if (cached != null) {
                    return Response.success(true, (E) cached, null, null);
                }
            }
            // raw stays null unless call() returned, so a failure before any response gives code()
            // -1.
            return Response.error(false, rawCall, raw, t);
        }
    }

    /** Runs the request on this thread; failures come back as an error response (code -1). */
    public Response<T> execute() {
        // Without a converter the body is read through StringConvert; the cast is unchecked, so T
        // has to match what the converter yields.
        Converter<T> conv = converter != null ? (Converter<T>) converter : (Converter<T>) new StringConvert();
        return run(conv);
    }

    /** Runs the request in the background; the callback hears about it on the main thread. */
    public void execute(final Callback callback) {
        // When no converter was set, the callback itself converts the raw response.
        final Converter conv = converter != null ? converter : callback;
        // onStart is posted before anything else, so on the main thread it runs before any cache
        // or result callback.
        MAIN.post(() -> callback.onStart(this));
        // This mode hands over a cached entry at once and still runs the request, so
        // onCacheSuccess may be followed by onSuccess or onError.
        if (cacheMode == CacheMode.FIRST_CACHE_THEN_REQUEST) {
            final Object cached = OkRequest.getInstance().cacheGet(cacheKey());
            if (cached != null) {
                MAIN.post(() -> callback.onCacheSuccess(Response.success(true, cached, null, null)));
            }
        }
        // run happens on the OkRequest executor, and its result comes back in one main-thread
        // post: exactly one of onCacheSuccess, onSuccess or onError runs, then onFinish.
        OkRequest.getInstance().executor().execute(() -> {
            final Response result = run(conv);
            MAIN.post(() -> {
                if (result.getException() == null) {
                    // Within run, only an IF_NONE_CACHE_REQUEST hit or the
                    // REQUEST_FAILED_READ_CACHE fallback gives a result marked as from the cache.
                    if (result.isFromCache()) {
                        callback.onCacheSuccess(result);
                    } else {
                        callback.onSuccess(result);
                    }
                } else {
                    callback.onError(result);
                }
                callback.onFinish();
            });
        });
    }

    /** Cancels the running call, if any. */
    public void cancel() {
        // The field is read once into a local, so the null check and the cancel see the same call
        // even if a retry replaces it meanwhile.
        Call c = rawCall;
        if (c != null) {
            c.cancel();
        }
    }

    protected static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }
}
