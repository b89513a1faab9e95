/*
 * Turns text into an audio file through the robot's TTS service and reports the saved path or an
 * error to a TtsDownloadEvent. downLoad first reuses an existing file named from the content,
 * volume and rate. It then rejects text over 300 characters and starts a request whose task id is
 * kept in ttsTaskId. For that id, onAIPrepare creates a buffer, onAIResult appends audio chunks,
 * and onAIFinish hands the buffer to downloadTTSFile for saving. The listener, file name and task
 * id live in fields, so one instance tracks one request at a time.
 */
package com.evsavel.aiselfrecordsdk.util.ai;

import com.evsavel.aiselfrecordsdk.util.Base64ToFileUtils;
import com.evsavel.aiselfrecordsdk.util.FileUtils;
import com.evsavel.aiselfrecordsdk.util.SDKLogUtils;
import com.evsavel.aiselfrecordsdk.util.TLogUtils;
import com.evsavel.aiselfrecordsdk.util.ai.interf.TtsDownloadEvent;
import com.evsavel.aiselfrecordsdk.util.speech.SpeechRuleUtil;
import com.soltetra.evsavel.ai.AICommonOpt;
import com.soltetra.evsavel.ai.AITtsOpt;
import com.soltetra.evsavel.ai.EvsaVelAIRobot;
import com.soltetra.evsavel.ai.EvsaVelAITTSEvent;
import com.soltetra.evsavel.main.EvsaVelResult;
import com.soltetra.evsavel.util.json.JSONObject;

import java.io.File;

/**
 * 音频下载工具
 */

public class TtsDownloadUtil implements EvsaVelAITTSEvent {
    /**
     * Static, so every constructor call replaces the directory used by all instances, including
     * ones with a request in flight.
     */
    public static String saveDir = "";
    private EvsaVelAIRobot evsaVelAIRobot;
    private TtsDownloadEvent ttsDownloadEvent;
    /**
     * fileName is fixed in downLoad and reused when the audio is saved. ttsTaskId filters the
     * callbacks so only the current request is acted on.
     */
    private String fileName, ttsTaskId;
    /**
     * Collects the text audio chunks of the current task. It is null before onAIPrepare and after
     * onAIError.
     */
    private StringBuilder audioBuilder;

    public static final String AUDIO = "audio";
    public static final String ERRNO = "errno";
    /**
     * Local error codes passed to onFail. The errno branch passes the service's own errno instead.
     */
    private final int AUDIO_CHANGE_FILE_FAIL = 1, AI_OUT_LINE = 2, AI_TTS_CONTENT_OUT = 3, AI_TASK_ID_ERROR = 4;
    private final String
            TTS_DOWN_LOAD_ERROR_TIP = "话术下载失败",
            AUDIO_CHANGE_FILE_FAIL_TIP = "语音转换文件失败",
            AI_OUT_LINE_TIP = "AI 网络错误",
            AI_TTS_CONTENT_OUT_TIP = "语音合成内容长度超出",
            AI_TASK_ID_ERROR_TIP = "任务ID不存在";
    private final String audioFileType = "mp3";

    /**
     * Overwritten by each downLoad and cast to int when sent, so 50.7 becomes 50.
     */
    private double volume = 50, speechRate = 0;

    public TtsDownloadUtil(String saveDir, EvsaVelAIRobot evsaVelAIRobot) {
        this.evsaVelAIRobot = evsaVelAIRobot;
        TtsDownloadUtil.saveDir = saveDir;
    }

    /**
     * 下载话术
     */
    public void downLoad(String speechContent, double _volume, double _speechRate, TtsDownloadEvent ttsDownloadEvent) {
        this.ttsDownloadEvent = ttsDownloadEvent;
        this.volume = _volume;
        this.speechRate = _speechRate;
        // Appends the doubles' string forms: volume 50.0 and rate 0.0 add "50.00.0". The same text
        // at another volume or rate therefore gets its own file.
        fileName = Base64ToFileUtils.getMD5FileName(speechContent)+_volume+_speechRate;
        String filePath = saveDir + File.separator + fileName + ".mp3";
        // A hit reports success at once without checking whether the robot is online.
        if (FileUtils.isFileExists(filePath)) {
            if (ttsDownloadEvent != null) {
                ttsDownloadEvent.onSuccess(filePath);
            }
            return;
        }
        // Checked after the cache lookup, so a long text that was already saved still succeeds.
        if (speechContent.length() > 300) {
            // TTS长文本默认最长300字符
            if (ttsDownloadEvent != null) {
                ttsDownloadEvent.onFail(AI_TTS_CONTENT_OUT, AI_TTS_CONTENT_OUT_TIP);
            }
            return;
        }
        TLogUtils.d("requestTTS - speechContent:" + speechContent);
        ttsTaskId = requestTTS(speechContent);
        // Null means the robot was offline or doTTS gave no task id. The listener then gets
        // AI_TASK_ID_ERROR.
        if (ttsTaskId == null) {
            SDKLogUtils.log("下载话术失败", AI_TASK_ID_ERROR_TIP);
            onError(AI_TASK_ID_ERROR, AI_TASK_ID_ERROR_TIP);
        }
    }

    /**
     * 判断ai是否离线
     */
    private boolean isEvsaVelRobotIsAlive() {
        if (evsaVelAIRobot == null) {
            return false;
        } else {
            return evsaVelAIRobot.isAlive();
        }
    }

    /**
     * 请求TTS
     */
    private String requestTTS(String speechContent) {
        if (!isEvsaVelRobotIsAlive()) {
            SDKLogUtils.log("下载话术失败", "机器人离线");
            return null;
        }
        AITtsOpt aiTtsOpt = new AITtsOpt();
        aiTtsOpt.setContent(SpeechRuleUtil.getRequestTtsSpeech(speechContent,2));
        aiTtsOpt.setType(AITtsOpt.BRAC_AI_TTS_TYPE.BRAC_AI_TTS_TYPE_FEMALE_VOICE);
        aiTtsOpt.setMode(AITtsOpt.BRAC_AI_TTS_MODE.BRAC_AI_TTS_MODE_FILE);
        aiTtsOpt.setFirm(AICommonOpt.BRAC_AI_FIRM.BRAC_AI_FIRM_IFLYTEK);
        aiTtsOpt.setSpeechRate((int) speechRate);
        // downLoad rejects anything longer than 300 characters, so only text of exactly 300
        // reaches the value 1 here.
        if (speechContent.length() >= 300) {
            aiTtsOpt.setLongTxt(1);
        } else {
            aiTtsOpt.setLongTxt(0);
        }
        aiTtsOpt.setVolume((int) volume);
        aiTtsOpt.setAudioFormat(3);
        aiTtsOpt.setParam("voice_name = x3_yifei,, text_encoding = utf8, speed = 70, volume = 50, pitch = 50, rdn = 2");
        SDKLogUtils.log("requestTTS volume: " + volume);
        SDKLogUtils.log("requestTTS speechRate: " + speechRate);
        // downLoad stores the returned id, and later callbacks are matched against it.
        return evsaVelAIRobot.doTTS(aiTtsOpt, this);
    }

    @Override
    public void onAIPrepare(String TaskID) {
        if (TaskID.equals(ttsTaskId)) {
            audioBuilder = new StringBuilder();
        }
    }

    @Override
    public void onAIResult(String TaskID, JSONObject result) {
        if (TaskID.equals(ttsTaskId)) {
            // A nonzero errno ends the request. Clearing ttsTaskId makes the later onAIFinish for
            // this id skip the save, so the listener hears only this failure.
            if (result.optInt(ERRNO) != 0) {
                ttsTaskId = null;
                if (ttsDownloadEvent != null) {
                    ttsDownloadEvent.onFail(result.optInt(ERRNO), TTS_DOWN_LOAD_ERROR_TIP);
                }
                return;
            }

            if (result.has(AUDIO)) {
                String audioTmp = result.getString(AUDIO);
                // Chunks are joined in arrival order. This relies on onAIPrepare having created
                // the buffer for this task.
                audioBuilder.append(audioTmp);
            }
        }
    }

    @Override
    public void onAIFinish(String TaskID) {
        if (TaskID.equals(this.ttsTaskId)) {
            downloadTTSFile();
        }
    }

    @Override
    public void onAIError(String TaskID, EvsaVelResult Error) {
        // Does not compare TaskID, so an error for any task clears the buffer and reaches the
        // current listener. A later onAIFinish then saves nothing.
        audioBuilder = null;
        onError(Error.errCode, Error.errMsg);
    }

    /**
     * 下载失败
     */
    private void onError(int errCode, String errMsg) {
        if (ttsDownloadEvent != null) {
            ttsDownloadEvent.onFail(errCode, errMsg);
        }
    }

    private void onSuccess(String fileName) {
        if (ttsDownloadEvent != null) {
            ttsDownloadEvent.onSuccess(fileName);
        }
    }

    /**
     * 下载TTS文件
     */
    private void downloadTTSFile() {
        // Returns without calling the listener when no audio was collected, either because the
        // buffer was dropped or because no chunk carried audio.
        if (audioBuilder == null) {
            return;
        }
        if (audioBuilder.toString().equals("")) {
            return;
        }
        // A null result from the saver is reported as AUDIO_CHANGE_FILE_FAIL; otherwise the
        // returned path goes to onSuccess.
        String filePath = Base64ToFileUtils.saveFileByType(saveDir, fileName, audioBuilder.toString(), audioFileType);
        if (filePath == null) {
            onError(AUDIO_CHANGE_FILE_FAIL, AUDIO_CHANGE_FILE_FAIL_TIP);
        } else {
            onSuccess(filePath);
        }
    }
}
