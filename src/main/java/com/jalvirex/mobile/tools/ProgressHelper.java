package com.jalvirex.mobile.tools;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;

/**
 * Wraps OkHttp request bodies so that their upload progress is reported.
 */
public class ProgressHelper {

    /** The body written through a ProgressOutputStream that reports to the listener. */
    public static RequestBody withProgress(final RequestBody body, final ProgressUIListener listener) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                BufferedSink progressSink = Okio.buffer(Okio.sink(
                        new ProgressOutputStream(sink.outputStream(), listener, contentLength())));
                body.writeTo(progressSink);
                progressSink.flush();
            }
        };
    }
}
