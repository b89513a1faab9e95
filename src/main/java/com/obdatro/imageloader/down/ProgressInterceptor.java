/*
 * Reports download progress per URL. Callers register a listener keyed by the full URL before the
 * request. When the response arrives, intercept wraps its body in ProgressBody if a listener
 * exists. The wrapped source counts bytes as the consumer reads them and reports each new whole
 * percent. At end of stream it removes the map entry and reports 100 if that was not yet sent. The
 * map is static, so it is shared by all interceptor instances and threads.
 */
package com.obdatro.imageloader.down;

import com.obdatro.imageloader.listener.ProgressListener;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * OkHttp interceptor that reports download progress (0..100) of a URL to the listener
 * registered for it; the listener is dropped when the download completes.
 */
public class ProgressInterceptor implements Interceptor {

    /**
     * Keyed by the exact URL string; a second addListener for the same URL replaces the first.
     */
    private static final Map<String, ProgressListener> LISTENERS = new ConcurrentHashMap<>();

    public static void addListener(String url, ProgressListener listener) {
        if (url != null && listener != null) {
            LISTENERS.put(url, listener);
        }
    }

    public static void removeListener(String url) {
        if (url != null) {
            LISTENERS.remove(url);
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        // The key must equal request.url().toString() exactly, which is the URL as it reaches this
        // interceptor.
        String url = request.url().toString();
        ProgressListener listener = LISTENERS.get(url);
        // Without a listener or a body, the response passes through unchanged.
        if (listener == null || response.body() == null) {
            return response;
        }
        return response.newBuilder().body(new ProgressBody(url, response.body(), listener)).build();
    }

    private static class ProgressBody extends ResponseBody {
        private final String url;
        private final ResponseBody body;
        private final ProgressListener listener;
        private BufferedSource source;

        ProgressBody(String url, ResponseBody body, ProgressListener listener) {
            this.url = url;
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            // Wrapped once and cached, so repeated source() calls share one counting source and
            // one byte count.
            if (source == null) {
                source = Okio.buffer(track(body.source()));
            }
            return source;
        }

        private Source track(Source in) {
            return new ForwardingSource(in) {
                long read = 0;
                int last = -1;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long n = super.read(sink, byteCount);
                    // contentLength() can be -1 when the length is unknown; then only the final
                    // 100 is reported.
                    long total = contentLength();
                    if (n == -1) {
                        // Removing the listener at end of stream means a later download of the
                        // same URL needs a new registration.
                        LISTENERS.remove(url);
                        if (last != 100) {
                            listener.onProgress(100);
                        }
                        return n;
                    }
                    read += n;
                    if (total > 0) {
                        // Example: 512 of 2048 bytes read gives 100 * 512 / 2048 = 25; the
                        // computation is done in long, and a value is reported only when the whole
                        // percent changes.
                        int p = (int) (100 * read / total);
                        if (p != last) {
                            last = p;
                            listener.onProgress(p);
                        }
                    }
                    return n;
                }
            };
        }
    }
}
