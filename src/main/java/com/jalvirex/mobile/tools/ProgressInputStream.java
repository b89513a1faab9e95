/*
 * Wraps another input stream and, after each read that returns data, reports the running byte
 * count, the expected total and their ratio to a ProgressCallback. Both read methods share one
 * running count. A negative total marks the size as unknown; every read then reports -1 for all
 * three values and nothing is counted.
 */
package com.jalvirex.mobile.tools;

import java.io.IOException;
import java.io.InputStream;

/**
 * An input stream wrapper that reports the read progress
 */
class ProgressInputStream extends InputStream {
    private final InputStream stream;
    private final ProgressCallback listener;
    /**
     * Sum of bytes returned so far by both read methods; it is not advanced while the total is
     * unknown.
     */
    private long totalRead;
    private long total;

    /**
     * constructor
     * @param inputStream an input stream
     * @param listener a listener
     * @param total total bytes
     */
    ProgressInputStream(InputStream inputStream, ProgressCallback
            listener, long total) {
        stream = inputStream;
        this.listener = listener;
        this.total = total;
    }

    @Override
    public int read() throws IOException {
        int read = stream.read();
        if (total < 0) {
            listener.onProgressChanged(-1, -1, -1);
            return read;
        }
        // End of stream (-1) triggers no callback, so the last report is the one for the final
        // bytes read.
        if (read >= 0) {
            totalRead++;
            listener.onProgressChanged(totalRead, total,
                    totalRead * 1.0f / total);
        }
        return read;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws
            IOException {
        int read = stream.read(buffer, offset, length);
        if (total < 0) {
            listener.onProgressChanged(-1, -1, -1);
            return read;
        }
        if (read >= 0) {
            totalRead += read;
            // Progress is a fraction, not a percent: after 512 of 2048 bytes it is 0.25.
            listener.onProgressChanged(totalRead, total,
                    totalRead * 1.0f / total);
        }
        return read;
    }

    @Override
    public void close() throws IOException {
        if (stream != null) {
            stream.close();
        }
    }
}
