/*
 * An OkHttp interceptor that logs each call at the chosen level. NONE passes the call through
 * untouched, and BASIC logs the request and status lines with the elapsed time. HEADERS adds both
 * header sets, and BODY adds the request body and text-like response bodies.
 */
package com.evtanix.lib.http.interceptor;

import java.io.IOException;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/** Logs requests and responses (line, headers or bodies, by level) through java.util.logging. */
public class HttpLoggingInterceptor implements Interceptor {

    public enum Level { NONE, BASIC, HEADERS, BODY }

    private final Logger logger;
    private volatile Level printLevel = Level.NONE;
    private java.util.logging.Level colorLevel = java.util.logging.Level.INFO;

    public HttpLoggingInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    public void setPrintLevel(Level level) {
        printLevel = level == null ? Level.NONE : level;
    }

    public void setColorLevel(java.util.logging.Level level) {
        colorLevel = level == null ? java.util.logging.Level.INFO : level;
    }

    private void log(String msg) {
        logger.log(colorLevel, msg);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Read once so a level change during the call cannot mix levels within one exchange.
        Level level = printLevel;
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        log("--> " + request.method() + ' ' + request.url());
        if (level.ordinal() >= Level.HEADERS.ordinal()) {
            log(request.headers().toString());
        }
        if (level == Level.BODY && request.body() != null) {
            Buffer buffer = new Buffer();
            // Writes the request body into a buffer and reads it as UTF-8 whatever its content
            // type.
            request.body().writeTo(buffer);
            log(buffer.readUtf8());
        }
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        // Example: 250,000,000 ns elapsed logs as 250ms.
        long ms = (System.nanoTime() - start) / 1_000_000L;
        log("<-- " + response.code() + ' ' + response.message() + ' ' + response.request().url() + " (" + ms + "ms)");
        if (level.ordinal() >= Level.HEADERS.ordinal()) {
            log(response.headers().toString());
        }
        ResponseBody body = response.body();
        if (level == Level.BODY && body != null) {
            MediaType type = body.contentType();
            byte[] bytes = body.bytes();
            // Bodies with no content type, a text type or a subtype containing json are printed;
            // others, such as images, are read but not logged.
            if (type == null || "text".equals(type.type()) || (type.subtype() != null && type.subtype().contains("json"))) {
                log(new String(bytes, java.nio.charset.StandardCharsets.UTF_8));
            }
            // bytes() has consumed the original body, so the response is rebuilt with the same
            // bytes and type for the caller.
            return response.newBuilder().body(ResponseBody.create(type, bytes)).build();
        }
        return response;
    }
}
