/*
 * Turns a text into TTS audio files one segment at a time and records where each file is saved.
 * downloadSpeechFile splits the content with SplitSpeechUtil, resets the state and asks
 * TtsDownloadUtil for segment 0. Each onSuccess stores the path, reports progress and requests the
 * next segment, so downloads run strictly in sequence, driven by the callbacks. downloadPosition,
 * filePaths and the position-to-path map are shared by the main chain, reStart and retryDownload.
 * A TtsDownloadUtil must exist before any download, and reStart, retry and continue need an
 * earlier downloadSpeechFile so that the segment list is set.
 */
package com.evsavel.aiselfrecordsdk.util.speech;

import android.content.Context;

import com.evsavel.aiselfrecordsdk.config.BusinessData;
import com.evsavel.aiselfrecordsdk.model.Speech;
import com.evsavel.aiselfrecordsdk.util.Base64ToFileUtils;
import com.evsavel.aiselfrecordsdk.util.FileUtils;
import com.evsavel.aiselfrecordsdk.util.SDKLogUtils;
import com.evsavel.aiselfrecordsdk.util.ai.TtsDownloadUtil;
import com.evsavel.aiselfrecordsdk.util.ai.interf.TtsDownloadEvent;
import com.evsavel.aiselfrecordsdk.util.business.LogUtils;
import com.evsavel.aiselfrecordsdk.util.interf.DownloadControlEvent;
import com.evsavel.aiselfrecordsdk.util.interf.ReStartDownloadEvent;
import com.evsavel.aiselfrecordsdk.util.interf.RetryDownloadEvent;
import com.evsavel.aiselfrecordsdk.util.interf.SpeechDownloadEvent;
import com.soltetra.evsavel.ai.EvsaVelAIRobot;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SpeechDownloadHelper implements DownloadControlEvent, TtsDownloadEvent {
    private TtsDownloadUtil ttsDownloadUtil;
    private List<String> filePaths;
    private List<String> speechContentSplits;
    /**
     * Keys are the segment positions that already have a saved path; saveFilePath uses them to
     * tell a first save from a repeat.
     */
    private HashMap<Integer,String> filePathAndSpeechContentMap = new HashMap<>();
    /**
     * Index of the segment the main chain is fetching. It is reset in downloadSpeechFile and
     * advanced only in onSuccess.
     */
    private int downloadPosition = 0;
    private SpeechDownloadEvent mSpeechDownloadEvent;
    private ReStartDownloadEvent mReStartDownloadEvent;
    //设置TTS的默认音量
    private double volume = 50;
    //设置TTS的默认语速
    private double speechRate = 0;
    private EvsaVelAIRobot mEvsaVelAIRobot;

    /**
     * Static, so every instance shares it; each constructor that gets a context overwrites it with
     * the cache dir, and later TtsDownloadUtil instances use the latest value.
     */
    public static String saveDir = Base64ToFileUtils.getSDCardRoot() + "/EvsaVel/TTS";

    public SpeechDownloadHelper(Context context){
        saveDir = FileUtils.getDiskCacheDir(context) + "/EvsaVel/TTS";
    }

    public SpeechDownloadHelper(Context context,EvsaVelAIRobot mEvsaVelAIRobot){
        // With a null context no TtsDownloadUtil is created, so setEvsaVelAIRobot must be called
        // before any download.
        if (context == null) return;
        saveDir = FileUtils.getDiskCacheDir(context) + "/EvsaVel/TTS";
        this.mEvsaVelAIRobot = mEvsaVelAIRobot;
        ttsDownloadUtil = new TtsDownloadUtil(saveDir , this.mEvsaVelAIRobot);
        // Volume and rate are read only here and in setEvsaVelAIRobot, so later changes in
        // BusinessData apply only after one of these runs again.
        volume = BusinessData.getInstance().getSpeechVolume();
        speechRate = BusinessData.getInstance().getSpeechRate();
    }

    /**
     * 判断下载是否完成
     * @return true 全部下载完成
     */
    @Override
    public boolean isDownLoadOver(){
        if (filePaths == null) return false;
        if (filePaths.isEmpty()) return false;
        // With exactly one segment, any stored file means done. Otherwise counts are compared: 3
        // segments and 2 paths gives false, 3 paths gives true.
        if (isSplitsSpeech()){
            if (filePaths.size() >= speechContentSplits.size()){
                return true;
            }
        }else {
            return true;
        }
        return false;
    }

    /**
     * 判断是否是文本分段处理语音
     * @return true 分段语音
     */
    public boolean isSplitsSpeech(){
        // Only a list of exactly one segment counts as not split; null, empty and multi-segment
        // lists all return true.
        if (speechContentSplits == null || speechContentSplits.isEmpty() || speechContentSplits.size() != 1) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否有该部分语音
     * @param position 下载位置
     * @return true 有该语音
     */
    public boolean isHasSpeech(int position){
        // Compares against the segment count, not the saved files, so it is true for a segment
        // whose file may not exist yet. It needs the segment list set by downloadSpeechFile.
        if (position <= speechContentSplits.size() - 1) {
            return true;
        }
        return false;
    }

    /**
     * 获取语音文件路径
     * @param position 播放位置
     * @return 语音文件路径
     */
    public String getSpeechFilePath(int position){
        if (filePaths == null) return null;
        if (filePaths.isEmpty()) return null;
        // Positions past the saved paths give null instead of throwing.
        if (position > filePaths.size() - 1) return null;
        return filePaths.get(position);
    }

    /**
     * 获取需要转换为语音的内容
     * @param position 播放位置
     * @return 语音内容
     */
    public String getSpeechContent(int position){
        if (speechContentSplits == null) return null;
        if (speechContentSplits.isEmpty()) return null;
        // Positions past the end clamp to the last segment: with 3 segments, position 5 returns
        // segment 2.
        if (position > speechContentSplits.size() - 1) {
            return speechContentSplits.get(speechContentSplits.size() - 1);
        }
        return speechContentSplits.get(position);
    }

    /**
     * 开始下载语音文件
     * @param content 下载内容
     */
    public void downloadSpeechFile(String content, SpeechDownloadEvent mSpeechDownloadEvent){
        SDKLogUtils.log("downloadSpeechFile");
        this.mSpeechDownloadEvent = mSpeechDownloadEvent;
        // A fresh list and a cleared map keep paths from the previous text out of the new one.
        filePaths = new ArrayList<>();
        filePathAndSpeechContentMap.clear();
        downloadPosition = 0;
        speechContentSplits = SplitSpeechUtil.getSpeechContentSplits(content);
        downLoad(downloadPosition);
    }

    public void continuEdownloadSpeechFile(SpeechDownloadEvent mSpeechDownloadEvent) {
        SDKLogUtils.log("继续下载语音文件 downloadPosition:" + downloadPosition);
        this.mSpeechDownloadEvent = mSpeechDownloadEvent;
        // Requests the segment at downloadPosition again; if it was already saved, saveFilePath
        // replaces its entry in place.
        downLoad(downloadPosition);
    }

    /**
     * 开始下载
     * @param position 下载位置
     */
    private void downLoad(int position) {
        ttsDownloadUtil.downLoad(speechContentSplits.get(position), volume, speechRate,this);
    }

    /**
     * 是否有下一条要播放的语音
     * @return true 有则继续播放下一条
     */
    private boolean hasNextSpeech() {
        if (speechContentSplits.size() > filePaths.size()) {
            return true;
        }
        return false;
    }


    /**
     * 保存语音文件路径
     */
    private void saveFilePath(int position, String filePath){
        // filePaths grows only on the first save for a position, so its size counts distinct
        // segments. A repeated position replaces its existing entry in place.
        if (!filePathAndSpeechContentMap.containsKey(position)){
            LogUtils.e("downloadHelper","添加文件");
            filePaths.add(filePath);
        }else if (position < filePaths.size()){
            filePaths.set(position, filePath);
        }

        filePathAndSpeechContentMap.put(position,filePath);
    }

    /**
     * 下载成功回调
     * @param path
     */
    @Override
    public void onSuccess(String path)
    {
        SDKLogUtils.log("onSuccess path:" + path);
        LogUtils.e("onSuccess","path："+path);
        // The path is stored before any listener is told, so a listener can already read it
        // through getSpeechFilePath.
        saveFilePath(downloadPosition, path);
        // A restart result is reported here and handled no further: downloadPosition does not
        // advance and mSpeechDownloadEvent is not told. The listener is cleared so the next
        // callback takes the normal path.
        if (mReStartDownloadEvent != null){
            mReStartDownloadEvent.onReStartSuccess();
            mReStartDownloadEvent = null;
            return;
        }

        if (mSpeechDownloadEvent != null) {
            // Progress reports the segment index and that segment's character count.
            mSpeechDownloadEvent.onDownload(downloadPosition,speechContentSplits.get(downloadPosition).length());
        }
        // Trace with 3 segments: after the first save, 3 > 1, so downloadPosition becomes 1 and
        // segment 1 is requested. After the third save, 3 > 3 is false, so onDownloadOver fires.
        if (hasNextSpeech()){
            SDKLogUtils.log("onSuccess downloadNext:");
            // Guards the index before segment lookup; it ends the chain if the position would run
            // past the list.
            if (++downloadPosition >= speechContentSplits.size()){ // 下载下一段语音
                if (mSpeechDownloadEvent != null){
                    mSpeechDownloadEvent.onDownloadOver();
                }
                return;
            }
            downLoad(downloadPosition);
        }else {
            if (mSpeechDownloadEvent != null){
                mSpeechDownloadEvent.onDownloadOver();
            }
        }
    }

    /**
     * 下载失败回调
     * @param errorCode
     * @param msg
     */
    @Override
    public void onFail(int errorCode,String msg)
    {
        SDKLogUtils.log("onFail msg:" + msg);
        // A restart failure is consumed the same way as a restart success; the main listener is
        // not told.
        if (mReStartDownloadEvent != null){
            mReStartDownloadEvent.onReStartFail(errorCode,msg);
            mReStartDownloadEvent = null;
            return;
        }

        if (mSpeechDownloadEvent != null){
            mSpeechDownloadEvent.onDownloadFail(errorCode,msg);
        }
    }

    @Override
    public void release() {

    }

    @Override
    public void downloadFile(Speech speech, SpeechDownloadEvent mSpeechDownloadEvent) {
        downloadSpeechFile(speech.getQuestion(),mSpeechDownloadEvent);
    }

    @Override
    public void continuEdownloadSpeechFile(Speech speech, SpeechDownloadEvent mSpeechDownloadEvent) {
        continuEdownloadSpeechFile(mSpeechDownloadEvent);
    }

    @Override
    public void reStart(ReStartDownloadEvent mReStartDownloadEvent) {
        this.mReStartDownloadEvent = mReStartDownloadEvent;
        // Each restart builds a new util and requests the current segment with this object as
        // callback, so the result comes back through onSuccess or onFail.
        ttsDownloadUtil = new TtsDownloadUtil(saveDir , mEvsaVelAIRobot);
        ttsDownloadUtil.downLoad(speechContentSplits.get(downloadPosition), volume, speechRate,this);
    }

    /**
     * 重新下载语音文件
     * @param position 重新下载位置
     */
    @Override
    public void retryDownload(int position, RetryDownloadEvent mRetryDownloadEvent) {
        SDKLogUtils.log("重新下载语音文件 retryDownload:" + position);
        boolean hasErrorSpeech = true;
        // The old file is deleted first. If the delete reports false, no download happens and no
        // callback fires. A position with no saved path keeps the flag true, so that segment is
        // still fetched.
        if (filePaths !=null && !filePaths.isEmpty() && position < filePaths.size()){
            if (filePaths.get(position) != null){
                hasErrorSpeech = FileUtils.deleteFile(filePaths.get(position));
            }
        }
        // A position past the segment list only logs; no retry callback fires.
        if (position >= speechContentSplits.size()){
            SDKLogUtils.log("retryPosition > speechContentSplits size");
            SDKLogUtils.log("下载失败，重新下载内容报错");
            return;
        }
        if (hasErrorSpeech){
            // A separate util and callback leave downloadPosition and the main chain untouched. On
            // success, saveFilePath replaces the existing entry for this position or adds a new
            // one.
            TtsDownloadUtil ttsDownLoadUtil = new TtsDownloadUtil(saveDir,mEvsaVelAIRobot);
            ttsDownLoadUtil.downLoad(speechContentSplits.get(position), volume,speechRate,new TtsDownloadEvent() {
                @Override
                public void onSuccess(String path) {
                    SDKLogUtils.log("重新下载语音文件成功 path:" + path);
                    saveFilePath(position,path);
                    if (mRetryDownloadEvent != null){
                        mRetryDownloadEvent.onRetryDownloadSuccess();
                    }
                }

                @Override
                public void onFail(int errorCode, String msg) {
                    SDKLogUtils.log("重新下载语音失败 errorCode:" + errorCode+"msg:"+msg);
                    if (mRetryDownloadEvent != null){
                        mRetryDownloadEvent.onRetryDownloadFail(errorCode,msg);
                    }
                }
            });
        }
    }

    @Override
    public int getDownLoadPosition(){
        return downloadPosition;
    }

    @Override
    public void setEvsaVelAIRobot(EvsaVelAIRobot mEvsaVelAIRobot) {
        this.mEvsaVelAIRobot = mEvsaVelAIRobot;
        // Also creates the download util, which is needed when the instance was built without one,
        // such as with a null context or the single-argument constructor.
        ttsDownloadUtil = new TtsDownloadUtil(saveDir , this.mEvsaVelAIRobot);
        volume = BusinessData.getInstance().getSpeechVolume();
        speechRate = BusinessData.getInstance().getSpeechRate();
    }

    public void setSpeechDownloadEvent(SpeechDownloadEvent mSpeechDownloadEvent) {
        this.mSpeechDownloadEvent = mSpeechDownloadEvent;
    }
}
