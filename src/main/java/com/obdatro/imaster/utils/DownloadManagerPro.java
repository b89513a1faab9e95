package com.obdatro.imaster.utils;

import android.app.DownloadManager;
import android.database.Cursor;
import android.net.Uri;

/** Reads progress and status of a system download (DownloadManager) by its id. */
public class DownloadManagerPro {

    /** Content uri the system download provider notifies on progress. */
    public static final Uri CONTENT_URI = Uri.parse("content://downloads/my_downloads");

    private final DownloadManager downloadManager;

    public DownloadManagerPro(DownloadManager downloadManager) {
        this.downloadManager = downloadManager;
    }

    /** {bytes downloaded so far, total bytes, status}; -1 for values not known. */
    public int[] getBytesAndStatus(long downloadId) {
        int[] result = new int[]{-1, -1, -1};
        Cursor c = null;
        try {
            c = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
            if (c != null && c.moveToFirst()) {
                result[0] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                result[1] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                result[2] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return result;
    }

    /** The download's DownloadManager.STATUS_* value, or -1 when it is unknown. */
    public int getStatusById(long downloadId) {
        return getBytesAndStatus(downloadId)[2];
    }
}
