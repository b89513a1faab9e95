/*
 * Output to a download file that can be written at any position, plus a factory that makes one per
 * file. RandomAccess backs it with a RandomAccessFile. Its factory reports supportSeek true, so
 * callers may seek each stream to a block's start and pre-size the file.
 */
package com.evtanix.lib.downloader.core.file;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/** Output of a download file that can be written at any position. */
public interface DownloadOutputStream {

    void write(byte[] b, int off, int len) throws IOException;

    void close() throws IOException;

    void flushAndSync() throws IOException;

    void seek(long offset) throws IOException;

    void setLength(long newLength) throws IOException;

    /** Makes the streams; supportSeek tells whether they can write at any position. */
    interface Factory {
        DownloadOutputStream create(File file) throws IOException;

        boolean supportSeek();
    }

    /** Stream on a {@link RandomAccessFile}. */
    class RandomAccess implements DownloadOutputStream {
        private final RandomAccessFile file;

        public RandomAccess(File file) throws IOException {
            // Mode "rw" creates the file if it is missing and keeps existing bytes, so blocks
            // already written survive reopening.
            this.file = new RandomAccessFile(file, "rw");
        }

        @Override
        public void write(byte[] b, int off, int len) throws IOException {
            file.write(b, off, len);
        }

        @Override
        public void close() throws IOException {
            file.close();
        }

        @Override
        public void flushAndSync() throws IOException {
            // RandomAccessFile has no buffer of its own, so syncing the descriptor is enough to
            // force written bytes to storage.
            file.getFD().sync();
        }

        @Override
        public void seek(long offset) throws IOException {
            file.seek(offset);
        }

        @Override
        public void setLength(long newLength) throws IOException {
            // Grows or truncates the file to exactly newLength.
            file.setLength(newLength);
        }

        public static class Factory implements DownloadOutputStream.Factory {
            @Override
            public DownloadOutputStream create(File file) throws IOException {
                return new RandomAccess(file);
            }

            @Override
            public boolean supportSeek() {
                return true;
            }
        }
    }
}
