/*
 * Defines the contract for getting a speech's media file and managing it. Callers can start or
 * continue a download with progress callbacks, retry or restart it with result listeners, check
 * whether it is finished, read the position, and release resources.
 */
package com.evsavel.aiselfrecordsdk.util.interf;

import com.evsavel.aiselfrecordsdk.model.Speech;
import com.soltetra.evsavel.ai.EvsaVelAIRobot;

public interface DownloadControlEvent {
    void downloadFile(Speech mSpeech, SpeechDownloadEvent
            mSpeechDownloadEvent);

    void continuEdownloadSpeechFile(Speech mSpeech,
                                                   SpeechDownloadEvent mSpeechDownloadEvent
    );//带进度回调的下载,断点续传

    void retryDownload(int position, RetryDownloadEvent mRetryDownloadEvent);//重新下载 断点续传

    void reStart(ReStartDownloadEvent mReStartDownloadEvent);//重新开始下载

    boolean isDownLoadOver();//是否下载完成

    void release();

    int getDownLoadPosition();//有断点的下载,获取下载的当前位置

    void setEvsaVelAIRobot(EvsaVelAIRobot evsaVelAIRobot);
}
