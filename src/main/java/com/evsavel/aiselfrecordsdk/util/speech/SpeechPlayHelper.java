/*
 * Drives playback of the segment files held by SpeechDownloadHelper and turns the player's status
 * codes into PlayStatusEvent calls. initSpeechPlay stores the listener and builds the first
 * player, then startPlay starts it. Each FINISH destroys the player and builds one for the next
 * position until the segment list runs out. isResume and isFinishPlay together decide, on resume,
 * whether to restart the paused player or skip ahead to the next segment. Only one player exists
 * at a time: initPlay does nothing while one is present, so destroyTts must run before a new file.
 * A per-character time is also sent to the listener for text scrolling.
 */
package com.evsavel.aiselfrecordsdk.util.speech;

import com.evsavel.aiselfrecordsdk.util.FileUtils;
import com.evsavel.aiselfrecordsdk.util.SDKLogUtils;
import com.evsavel.aiselfrecordsdk.util.business.LogUtils;
import com.evsavel.aiselfrecordsdk.util.interf.PlayStatusEvent;
import com.soltetra.evsavel.pptcontrol.EvsaVelMediaPlayer;
import com.soltetra.evsavel.pptcontrol.MediaTagOpt;
import com.soltetra.evsavel.util.json.JSONObject;

/**
 * Plays the downloaded segment files in order with EvsaVelMediaPlayer. playPosition moves forward
 * each time a segment finishes.
 */
public class SpeechPlayHelper {
    /**
     * Status codes received from the player in onPlayStatus.
     */
    private static final int PLAY = 0x01;
    private static final int PAUSE = 0x02;
    private static final int STOP = 0x03;
    private static final int FINISH = 0x04;
    private static final int ERROR = 0x05;

    /**
     * adjustTime is subtracted from the computed per-character time; defaultTextMoveTime is sent
     * instead when the duration reads 0.
     */
    private final int adjustTime = 2;
    private final int defaultTextMoveTime = 163;


    /**
     * Set from the player's status at pause time; true means the paused segment had already ended.
     */
    private boolean isFinishPlay;//判断是否暂停后播放完成

    private int recordType = -1;//录像类型
    private String question;//问题
    private String answer;//回答
    /**
     * True after a pause, or after resumePlay builds a new player; it makes the next PLAY event
     * report onResume instead of onPlay.
     */
    private boolean isResume;//每次播放时判断播放状态时设置
    private SpeechDownloadHelper speechDownloadHelper;
    private EvsaVelMediaPlayer mediaPlayer;
    private PlayStatusEvent mPlayEvent;
    private int playPosition;//播放位置

    public SpeechPlayHelper() {
        isFinishPlay = false;
    }

    public SpeechPlayHelper(SpeechDownloadHelper speechDownloadHelper) {
        isFinishPlay = false;
        this.speechDownloadHelper = speechDownloadHelper;
    }


    /**
     * 获取当前播在放文本数
     * @return
     */
    public int getCurrentPlayTextNum(int position){

        // Returns -1 when there is a single segment. Otherwise it sums the displayed lengths of
        // the segments before position: with lengths 10 and 12, position 2 gives 22, and position
        // 0 gives 0.
        if (!speechDownloadHelper.isSplitsSpeech()) return -1;
        int length = 0;
        for (int i = 0; i < position; i++) {
            length = length + SpeechRuleUtil.getShowSpeech(speechDownloadHelper.getSpeechContent(i)).length();
        }
        return length;
    }


    public void initSpeechPlay(PlayStatusEvent mPlayEvent) {
        this.mPlayEvent = mPlayEvent;
        if (speechDownloadHelper == null) return;
        String filePath = speechDownloadHelper.getSpeechFilePath(playPosition);
        SDKLogUtils.log("播放文件","" + filePath);
        initPlay(filePath);
    }

    private void initPlay(String filePath){
        if (filePath == null) {
            onError("语音不存在");
            return;
        }
        if (!FileUtils.isFileExists(filePath)){
            onError("语音不存在");
            return;
        }

        // An existing player is kept and the new file is ignored, which is why onFinish calls
        // destroyTts before this.
        if (mediaPlayer != null){
            SDKLogUtils.log("mediaPlayer is created");
            return;
        }
        MediaTagOpt mediaTagOpt = new MediaTagOpt();
        // Only the first segment carries the record type, question and expected answer; later
        // segments are tagged with type 1.
        if (playPosition == 0){//回答问题
            mediaTagOpt.setType(recordType);//设置录像类型
            mediaTagOpt.setCheckQuestion(SpeechRuleUtil.getShowSpeech(question));//设置问题
            mediaTagOpt.setExpectAnswer(answer);//设置答案
        }else {
            mediaTagOpt.setType(1);//后续分段语音播报
        }
        mediaPlayer = new EvsaVelMediaPlayer(filePath, mediaTagOpt, new EvsaVelMediaPlayer.EvsaVelMediaPlayerEvent() {
            @Override
            public void onPlayStatus(int playStatus, String data) {
                switch (playStatus){
                    case PLAY:
                        onPlay();
                        break;
                    case STOP:
                        onStop();
                        break;
                    case PAUSE:
                        // The status is read before onPause sets isResume, so resumePlay later
                        // knows whether the paused segment had already ended.
                        getPlayStatus();
                        onPause();
                        break;
                    case FINISH:
                        onFinish();
                        break;
                    case ERROR:
                        onError("播放错误：");
                        break;
                }
            }
        });
        // Called after the player exists so that the audio duration can be read from it.
        notifyPartTextTime();
    }

    /**
     * 播放回调
     */
    private void onPlay() {
        if (isResume) {
            isResume = false;
            if (mPlayEvent != null) {
                mPlayEvent.onResume();
            }
        }else {
            SDKLogUtils.log("播放问题", SpeechRuleUtil.getShowSpeech(speechDownloadHelper.getSpeechContent(playPosition)));
            // Later segments send no onPlay, so the listener sees one start per text.
            if (playPosition == 0) {
                if (mPlayEvent != null) {
                    mPlayEvent.onPlay();
                }
            }
        }
    }

    /**
     * 暂停回调
     */
    private void onPause() {
        isResume = true;
        if (mPlayEvent != null) {
            mPlayEvent.onPause();
        }
    }

    /**
     * onStop
     */
    private void onStop() {
        if (mPlayEvent != null) {
            mPlayEvent.onStop();
        }
    }

    /**
     * 播放完成
     */
    private void onFinish() {
        destroyTts();
        // Advances first, then checks against the segment count. If the next file is not saved
        // yet, getSpeechFilePath returns null and initPlay reports an error for that position.
        if (!speechDownloadHelper.isHasSpeech(++playPosition)) {
            if (mPlayEvent != null) {
                mPlayEvent.onFinish();
            }
            return;
        }
        String filePath = speechDownloadHelper.getSpeechFilePath(playPosition);
        initPlay(filePath);
        startPlay();
    }

    /**
     * 获取播放状态
     * 1:播放中
     * 2:已暂停
     * 3:播放结束
     */
    private void getPlayStatus() {
        if (mediaPlayer == null) {
            isFinishPlay = true;
            return;
        }
        try {
            String info = mediaPlayer.getPlayStatus();
            JSONObject jsonOject = new JSONObject(info);
            int playStatus = jsonOject.optInt("playstatus");
            int playTime = jsonOject.optInt("playtime");
            int audioduration = jsonOject.optInt("audioduration");
            LogUtils.e("mediaInfo", "playStatus" + playStatus);
            LogUtils.e("mediaInfo", "playtime" + playTime);
            LogUtils.e("mediaInfo", "audioduration" + audioduration);
            // Status 1 means not finished, 3 means finished, and 2 counts as finished only when
            // playtime is 0. Other values leave the flag as it was; a read failure or a missing
            // player counts as finished.
            switch (playStatus) {
                case 1:
                    isFinishPlay = false;
                    break;
                case 2:
                    isFinishPlay = playTime == 0;
                    break;
                case 3:
                    isFinishPlay = true;
                    break;
            }
        } catch (Exception e) {
            isFinishPlay = true;
        }
    }

    /**
     * 分段齐平
     */
    private void notifyPartTextTime() {
        if (mediaPlayer == null) return;
        if (mPlayEvent == null) return;
        try {
            String info = mediaPlayer.getPlayStatus();
            JSONObject jsonOject = new JSONObject(info);
            int audioduration = jsonOject.optInt("audioduration");
            if (audioduration == 0) {
                mPlayEvent.onSingleTextTime(defaultTextMoveTime);
                return;
            }
            String content = speechDownloadHelper.getSpeechContent(playPosition);
            //计算长度时不计入空格
            String spaceString = " ";
            int length = SpeechRuleUtil.getSpeakSpeech(content).replace(spaceString,"").length();
            SDKLogUtils.log("notifyPartTextTime", "length:" + length);
            // Integer division: a duration of 3000 over 20 characters gives 150 - 2 = 148. Content
            // of length 0 throws, the exception is caught, and nothing is sent.
            long singleTextTime = audioduration / length - adjustTime;
            mPlayEvent.onSingleTextTime(singleTextTime);
        } catch (Exception ignored) {
        }
    }


    /**
     * 播放错误
     */
    private void onError(String errorMessage) {
        isResume = false;

        if (mPlayEvent != null) {
            mPlayEvent.onError(playPosition, errorMessage);
        }
    }

    /**
     * 开始播放
     */
    public void startPlay() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    /**
     * 继续播放
     */
    public void resumePlay() {
        // Once playPosition has moved past the last segment, resuming does nothing.
        if (!speechDownloadHelper.isHasSpeech(playPosition)) {
            SDKLogUtils.log("resumePlay", "FinishPlay");
            return;
        }
        SDKLogUtils.log("resumePlay", "isResume:" + isResume);
        SDKLogUtils.log("resumePlay", "isFinishPlay:" + isFinishPlay);
        if (isResume) {
            if (!isFinishPlay) {//如果点击暂停时就已经播放完毕了，则恢复时不需要播放上一段
                startPlay();
            } else {
                if (speechDownloadHelper.isHasSpeech(playPosition)) {
                    onFinish();
                } else {
                    destroyTts();
                    if (mPlayEvent != null) {
                        mPlayEvent.onFinish();
                    }
                }
            }
        } else {
            // When not paused, a player is built for the current position. isResume is set first,
            // so its first PLAY event reports onResume.
            isResume = true;
            String filePath = speechDownloadHelper.getSpeechFilePath(playPosition);
            initPlay(filePath);
            startPlay();
        }
    }

    /**
     * 暂停
     */
    public void pausePlay() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    /**
     * 停止
     */
    public void stopPlay() {
        // Clearing isResume makes the next resumePlay rebuild the player instead of calling start.
        isResume = false;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    /**
     * 销毁播放器
     */
    public void destroyTts() {
        isResume = false;

        if (mediaPlayer != null) {
            mediaPlayer.destroy();
            // Nulled so that initPlay can create the next player.
            mediaPlayer = null;
        }
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public void setSpeechDownloadHelper(SpeechDownloadHelper speechDownloadHelper) {
        this.speechDownloadHelper = speechDownloadHelper;
    }
}
