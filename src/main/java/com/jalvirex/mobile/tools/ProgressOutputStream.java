/*
 * Wraps another output stream and, after each write reaches it, reports the running byte count,
 * the expected total and their ratio to a ProgressCallback. Both write methods share one running
 * count. A negative total marks the size as unknown; every write then reports -1 for all three
 * values and nothing is counted. close and flush pass straight through.
 */
package com.jalvirex.mobile.tools;

import java.io.IOException;
import java.io.OutputStream;

/**
 * An output stream wrapper that reports the write progress
 */
class ProgressOutputStream extends OutputStream  {
    private final OutputStream stream;
    private final ProgressCallback listener;
    private long totalWritten;
    private long total;

    /**
     * constructor
     * @param outputStream an output stream
     * @param listener progress listen
     * @param total total bytes
     */
    ProgressOutputStream(OutputStream outputStream, ProgressCallback
            listener, long total) {
        stream = outputStream;
        this.listener = listener;
        this.total = total;
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws
            IOException {
        // The bytes are handed on before counting, so a write that throws is never reported.
        stream.write(buffer, offset, length);
        if (total < 0) {
            listener.onProgressChanged(-1, -1, -1);
            return;
        }
        // The amount added is the requested length, capped at the buffer size: writing 100 bytes
        // from a 4096-byte buffer adds 100.
        if (length < buffer.length) {
            totalWritten += length;
        } else {
            totalWritten += buffer.length;
        }
        listener.onProgressChanged(totalWritten, total, totalWritten
                * 1.0f / total);
    }

    @Override
    public void write(int buffer) throws IOException {
        stream.write(buffer);
        if (total < 0) {
            listener.onProgressChanged(-1, -1, -1);
            return;
        }
        totalWritten++;
        listener.onProgressChanged(totalWritten, total, totalWritten
                * 1.0f / total);
    }

    @Override
    public void close() throws IOException {
        if (stream != null) {
            stream.close();
        }
    }

    @Override
    public void flush() throws IOException {
        if (stream != null) {
            stream.flush();
        }
    }
}
