package com.jalvirex.android.base.download;

/**
 * One download: the URL, the file name it is saved under, and how far it got.
 */
public class DownloadTask {

    private String url;
    private String name;
    private long downloadTotalSize;
    private long downloadFinishedSize;
    volatile boolean canceled;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getDownloadTotalSize() {
        return downloadTotalSize;
    }

    public void setDownloadTotalSize(long downloadTotalSize) {
        this.downloadTotalSize = downloadTotalSize;
    }

    public long getDownloadFinishedSize() {
        return downloadFinishedSize;
    }

    public void setDownloadFinishedSize(long downloadFinishedSize) {
        this.downloadFinishedSize = downloadFinishedSize;
    }
}
