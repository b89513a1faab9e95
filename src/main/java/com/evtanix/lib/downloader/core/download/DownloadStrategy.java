package com.evtanix.lib.downloader.core.download;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtanix.lib.downloader.DownloadTask;
import com.evtanix.lib.downloader.core.breakpoint.BreakpointInfo;
import com.evtanix.lib.downloader.core.status.ResumeFailedCause;
import com.evtanix.lib.downloader.core.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;

/** The rules a download follows when judging the server's answers. */
public class DownloadStrategy {

    /** Why the stored breakpoint cannot be continued, judged from the trial's answer; null if it can. */
    @Nullable
    public ResumeFailedCause getPreconditionFailedCause(int responseCode, boolean isAlreadyProceed,
                                                       @NonNull BreakpointInfo info, @Nullable String responseEtag) {
        final String localEtag = info.getEtag();
        if (!TextUtils.isEmpty(localEtag) && !TextUtils.isEmpty(responseEtag) && !responseEtag.equals(localEtag)) {
            return ResumeFailedCause.RESPONSE_ETAG_CHANGED;
        }
        if (responseCode == HttpURLConnection.HTTP_CREATED && isAlreadyProceed) {
            return ResumeFailedCause.RESPONSE_CREATED_RANGE_NOT_FROM_0;
        }
        if (responseCode == HttpURLConnection.HTTP_RESET && isAlreadyProceed) {
            return ResumeFailedCause.RESPONSE_RESET_RANGE_NOT_FROM_0;
        }
        if (responseCode == HttpURLConnection.HTTP_PRECON_FAILED) {
            return ResumeFailedCause.RESPONSE_PRECONDITION_FAILED;
        }
        return null;
    }

    /** The answer ends the download: neither 200 nor 206, or a whole body (200) after progress was made. */
    public boolean isServerCanceled(int responseCode, boolean isAlreadyProceed) {
        if (responseCode != HttpURLConnection.HTTP_PARTIAL && responseCode != HttpURLConnection.HTTP_OK) {
            return true;
        }
        return responseCode == HttpURLConnection.HTTP_OK && isAlreadyProceed;
    }

    /**
     * The task always has a file name (its own or one taken from its url), so the name the server
     * gives is only logged when it differs; the file the info points at stays the task's.
     */
    public void validFilenameFromResponse(@Nullable String responseFileName, @NonNull DownloadTask task,
                                          @NonNull BreakpointInfo info) throws IOException {
        if (!TextUtils.isEmpty(responseFileName) && !responseFileName.equals(task.getFilename())) {
            Log.debug("Task " + task.getId() + " keeps its file name " + task.getFilename()
                    + " instead of the response's " + responseFileName);
        }
    }

    /**
     * Another info of the same url could give the progress of this task; this downloader keeps no
     * info besides the task's own (the store is per call), so there is none to take over.
     */
    public boolean inspectAnotherSameInfo(@NonNull DownloadTask task, @NonNull BreakpointInfo info, long instanceLength) {
        return false;
    }
}
