/*
 * Downloads a Speech's media file into a cache directory through EvsaVelDownload and reports the
 * outcome to the listener the caller registered. downloadFile, continuEdownloadSpeechFile, reStart
 * and retryDownload each store their listener and then call download(), which replaces any running
 * download. The download library calls back onFinish or onError, and these go through
 * onDownloadSuccess or onDownloadError. Those two pick the restart listener first, then the retry
 * listener, then the speech listener. The saved file path is the shared state: once it is set,
 * isDownLoadOver returns true and MediaShowHelper reads the path to play the file.
 */
package com.evsavel.aiselfrecordsdk.util.media;

import android.content.Context;

import com.evsavel.aiselfrecordsdk.model.Speech;
import com.evsavel.aiselfrecordsdk.util.Base64ToFileUtils;
import com.evsavel.aiselfrecordsdk.util.FileUtils;
import com.evsavel.aiselfrecordsdk.util.ValueCheckUtil;
import com.evsavel.aiselfrecordsdk.util.business.StringUtil;
import com.evsavel.aiselfrecordsdk.util.interf.DownloadControlEvent;
import com.evsavel.aiselfrecordsdk.util.interf.ReStartDownloadEvent;
import com.evsavel.aiselfrecordsdk.util.interf.RetryDownloadEvent;
import com.evsavel.aiselfrecordsdk.util.interf.SpeechDownloadEvent;
import com.soltetra.evsavel.ai.EvsaVelAIRobot;
import com.soltetra.evsavel.pptcontrol.EvsaVelDownload;
import com.soltetra.evsavel.pptcontrol.DowloadBean;
import com.soltetra.evsavel.util.EvsaVelErrorMsg;
import com.soltetra.evsavel.util.json.JSONObject;

public class MediaDownloadHelper implements DownloadControlEvent, EvsaVelDownload.EvsaVelDownloadEvent {
    /**
     * Static, so every instance shares it. Each constructor call overwrites it with the path from
     * FileUtils.getDiskCacheDir, so the SD card default holds only until the first instance is
     * built.
     */
    public static String saveDir = Base64ToFileUtils.getSDCardRoot() + "/EvsaVel/Media/";
    private EvsaVelDownload evsaVelDownload;
    private ReStartDownloadEvent mReStartDownloadEvent;
    private SpeechDownloadEvent mSpeechDownloadEvent;
    private RetryDownloadEvent mRetryDownloadEvent;
    private Context mContext;
    private String mFileId;
    /**
     * Set only by onFinish. A non-null value marks a finished download, and it makes reStart and
     * retryDownload delete this file before downloading again.
     */
    private String mFilePath;
    private Speech mSpeech;
    private EvsaVelAIRobot mEvsaVelAIRobot;

    public MediaDownloadHelper(Context context) {
        mContext = context;
        saveDir = FileUtils.getDiskCacheDir(context) + "/EvsaVel/Media/";
    }

    /**
     * 根据当前语音信息开始下载
     */
    private void download() {
        // Cancels and drops any earlier download, so the new EvsaVelDownload replaces it rather
        // than running beside it.
        release();
        mFileId = mSpeech.getFileId();
        String fileUrl = mSpeech.getFileUrl();
        String fileMd5 = mSpeech.getFileMd5();
        String fileType = mSpeech.getFileType();
        DowloadBean downloadBean = new DowloadBean(mFileId, fileUrl,
                fileMd5, fileType, saveDir);
        evsaVelDownload = new EvsaVelDownload(downloadBean, this);
        // start returns a JSON string. An empty string triggers no callback here.
        String retCode = evsaVelDownload.start();
        if (!StringUtil.isNullOrEmpty(retCode)) {
            try {
                JSONObject jsonObject = new JSONObject(retCode);
                int errCode = jsonObject.optInt("errorcode");
                // A nonzero errorcode, for example {"errorcode":3}, is routed at once through
                // onDownloadError. An errorcode of 0 is ignored.
                if (errCode != 0) {
                    onDownloadError(errCode);
                }
            } catch (Exception e) {
                // A reply that cannot be parsed as JSON is reported as error 14.
                onDownloadError(14);
            }
        }
    }

    /**
     * Maps the Speech's fileType string to the media type MediaShowHelper passes to
     * MediaPlayerOpt. "1" becomes 3, "3" becomes 1, and "2" stays 2. Any other number, such as 5,
     * is returned unchanged. With no Speech set, the result is 1.
     */
    public int getMediaType() {
        if (mSpeech == null) {
            return 1;
        }
        int fileType = ValueCheckUtil.string2int(mSpeech.getFileType(), 2);
        switch (fileType) {
            case 1:
                fileType = 3;
                break;
            case 2:
                fileType = 2;
                break;
            case 3:
                fileType = 1;
                break;
        }
        return fileType;
    }

    /**
     * 按回调优先级分发下载错误
     *
     * @param errorCode
     */
    private void onDownloadError(int errorCode) {
        // The restart and retry listeners are one-shot: each is cleared after it is told, so a
        // later error falls through to the next listener in line. The speech listener is kept and
        // hears every error that reaches it.
        if (mReStartDownloadEvent != null) {
            mReStartDownloadEvent.onReStartFail(errorCode, EvsaVelErrorMsg.
                    getErrorMsg(errorCode));
            mReStartDownloadEvent = null;
        } else if (mRetryDownloadEvent != null) {
            mRetryDownloadEvent.onRetryDownloadFail(errorCode, EvsaVelErrorMsg.
                    getErrorMsg(errorCode));
            mRetryDownloadEvent = null;
        } else {
            if (mSpeechDownloadEvent != null) {
                mSpeechDownloadEvent.onDownloadFail(errorCode, EvsaVelErrorMsg.
                        getErrorMsg(errorCode));
            }
        }
    }

    /**
     * Uses the same priority as onDownloadError. The speech listener gets a final onDownload(0,
     * 100) before onDownloadOver, so its progress always ends at 100.
     */
    private void onDownloadSuccess() {
        if (mReStartDownloadEvent != null) {
            mReStartDownloadEvent.onReStartSuccess();
            mReStartDownloadEvent = null;
        } else if (mRetryDownloadEvent != null) {
            mRetryDownloadEvent.onRetryDownloadSuccess();
            mRetryDownloadEvent = null;
        } else if (mSpeechDownloadEvent != null) {
            mSpeechDownloadEvent.onDownload(0, 100);
            mSpeechDownloadEvent.onDownloadOver();
        }
    }

    @Override
    public void onFinish(String resultString) {
        // An empty result is reported as error 9 and leaves mFilePath unchanged.
        if (StringUtil.isNullOrEmpty(resultString)) {
            onDownloadError(9);
            return;
        }
        JSONObject jsonObject = new JSONObject(resultString);
        // Setting the path is what makes isDownLoadOver return true and gives getSpeechFilePath a
        // value for playback.
        mFilePath = jsonObject.optString("filepath");
        onDownloadSuccess();
    }

    @Override
    public void onProgress(int progressValue) {

    }

    @Override
    public void onError(int errorCode) {
        // Errors from the download library pass through the same listener priority as start
        // errors.
        onDownloadError(errorCode);
    }

    @Override
    public void downloadFile(Speech mSpeech, SpeechDownloadEvent
            mSpeechDownloadEvent) {
        this.mSpeech = mSpeech;
        this.mSpeechDownloadEvent = mSpeechDownloadEvent;
        download();
    }

    @Override
    public void continuEdownloadSpeechFile(Speech mSpeech,
                                           SpeechDownloadEvent mSpeechDownloadEvent
    ) {
        // Does the same steps as downloadFile: it stores the Speech and the listener, then starts
        // a fresh download.
        this.mSpeech = mSpeech;
        this.mSpeechDownloadEvent = mSpeechDownloadEvent;
        download();
    }

    @Override
    public void reStart(ReStartDownloadEvent mReStartDownloadEvent) {
        // The listener is stored before the download starts, so even an immediate start error from
        // download() reaches it through onDownloadError.
        this.mReStartDownloadEvent = mReStartDownloadEvent;
        // A download starts only when no file has been saved yet or the saved file was deleted.
        // The Speech stored earlier is downloaded again, so downloadFile or
        // continuEdownloadSpeechFile must have been called first.
        if (mFilePath == null || FileUtils.deleteFile(mFilePath)) {
            download();
        }
    }

    @Override
    public void retryDownload(int position, RetryDownloadEvent mRetryDownloadEvent) {
        // Follows the same flow as reStart, but results go to the retry listener, which ranks
        // below a pending restart listener.
        this.mRetryDownloadEvent = mRetryDownloadEvent;
        if (mFilePath == null || FileUtils.deleteFile(mFilePath)) {
            download();
        }
    }

    @Override
    public void release() {
        // Returns at once when no downloader is held, so a second call does nothing.
        if (evsaVelDownload == null) return;
        if (mFileId != null) {
            // Cancels by the current Speech's file id before releasing the downloader.
            evsaVelDownload.cancel(mFileId);
        }
        evsaVelDownload.release();
        evsaVelDownload = null;
    }

    @Override
    public int getDownLoadPosition() {
        // Always 0; no download position is tracked here.
        return 0;
    }

    public String getSpeechFilePath() {
        return mFilePath;
    }

    @Override
    public boolean isDownLoadOver() {
        return mFilePath != null;
    }

    @Override
    public void setEvsaVelAIRobot(EvsaVelAIRobot evsaVelAIRobot) {
        mEvsaVelAIRobot = evsaVelAIRobot;
    }
}
