/*
 * Gives fragments a shared base that guards calls to an EvsaVelAIRobot and owns one
 * EvsaVelMediaPlayer. Each speech-recognition, speech-synthesis, face-detection and face-capture
 * method first checks that a robot was set through setRobot and reports itself alive, and returns
 * null or does nothing if not. Otherwise it forwards to the robot with either the caller's options
 * or built-in defaults. Subclasses record outcomes in the public evsaVelResult and track their
 * lifecycle through the isRunning and isRelease flags, which the on*Fragment and onRelease methods
 * set.
 */
package com.evsavel.aiselfrecordsdk.fragment;

import android.app.Fragment;

import com.soltetra.evsavel.ai.AIAfrOpt;
import com.soltetra.evsavel.ai.AIAsrOpt;
import com.soltetra.evsavel.ai.AICommonOpt;
import com.soltetra.evsavel.ai.AITtsOpt;
import com.soltetra.evsavel.ai.EvsaVelAIAFREvent;
import com.soltetra.evsavel.ai.EvsaVelAIAICEvent;
import com.soltetra.evsavel.ai.EvsaVelAIASREvent;
import com.soltetra.evsavel.ai.EvsaVelAIRobot;
import com.soltetra.evsavel.ai.EvsaVelAITTSEvent;
import com.soltetra.evsavel.main.EvsaVelResult;
import com.soltetra.evsavel.pptcontrol.EvsaVelMediaPlayer;
import com.soltetra.evsavel.util.EvsaVelErrorMsg;

public class EvsaVelAIBaseView extends Fragment {
    public final String TAG = getClass().getSimpleName();
    /**
     * Starts with code 0 and is updated in place by the int overloads of setEvsaVelResult.
     */
    public EvsaVelResult evsaVelResult = new EvsaVelResult(0);
    public boolean isRunning;
    public boolean isRelease;
    /**
     * Starts at 5, and setTimeOut leaves it unchanged for zero or negative input, e.g.
     * setTimeOut(0) keeps 5. It is only stored and returned here.
     */
    private int timeOut = 5;
    private EvsaVelAIRobot evsaVelAiRobot;
    private EvsaVelMediaPlayer evsaVelMediaPlayer;

    public void setEvsaVelResult(int errCode) {
        // Recreated because setEvsaVelResult(EvsaVelResult) may have stored null.
        if (evsaVelResult == null) {
            evsaVelResult = new EvsaVelResult(0);
        }
        evsaVelResult.errCode = errCode;
        // The message is looked up from the code, whereas the two-argument overload stores the
        // caller's text.
        evsaVelResult.errMsg = EvsaVelErrorMsg.getErrorMsg(errCode);
    }

    public void setEvsaVelResult(int errCode,String errMsg) {
        if (evsaVelResult == null) {
            evsaVelResult = new EvsaVelResult(0);
        }
        evsaVelResult.errCode = errCode;
        evsaVelResult.errMsg = errMsg;
    }

    /**
     * False when no robot was set, so every guarded method below is also covered against a null
     * robot.
     */
    public boolean isEvsaVelRobotIsAlive() {
        if (evsaVelAiRobot == null) {
            return false;
        }
        return evsaVelAiRobot.isAlive();
    }

    public void setEvsaVelResult(EvsaVelResult evsaVelResult) {
        this.evsaVelResult = evsaVelResult;
    }

    public void setTimeOut(int timeOut) {
        if (timeOut <= 0) {
            return;
        }
        this.timeOut = timeOut;
    }

    public void setRobot(EvsaVelAIRobot evsaVelAiRobot) {
        this.evsaVelAiRobot = evsaVelAiRobot;
    }

    public int getTimeOut() {
        return timeOut;
    }

    public String startASR(AIAsrOpt asrOpt, EvsaVelAIASREvent asrevent) {
        // A null task id tells the caller nothing was started, and the other start methods and
        // doTTSOnline follow the same rule.
        if (!isEvsaVelRobotIsAlive()) {
            return null;
        }
        String strTaskID = getRobot().startASR(asrOpt, 0, asrevent);
        return strTaskID;
    }

    public String startASR(EvsaVelAIASREvent asrevent) {
        if (!isEvsaVelRobotIsAlive()) {
            return null;
        }
        // Default options are live-stream Chinese recognition using the Aliyun provider, with
        // flags and symbols turned off and a silence time of 2000.
        AIAsrOpt asrOpt = new AIAsrOpt();
        asrOpt.setType(AIAsrOpt.BRAC_AI_ASR_TYPE.BRAC_AI_ASR_TYPE_CHINESE);
        asrOpt.setMode(AIAsrOpt.BRAC_AI_ASR_MODE.BRAC_AI_ASR_MODE_LIVESTREAM);
        asrOpt.setFirm(AICommonOpt.BRAC_AI_FIRM.BRAC_AI_FIRM_ALIYUN);
        asrOpt.setFlags(false);
        asrOpt.setSilenceTime(2000);
        asrOpt.setSymbol(false);
        String strTaskID = getRobot().startASR(asrOpt, 0, asrevent);
        return strTaskID;
    }

    public String startASR(String content, EvsaVelAIASREvent asrevent) {
        if (!isEvsaVelRobotIsAlive()) {
            return null;
        }
        AIAsrOpt asrOpt = new AIAsrOpt();
        asrOpt.setType(AIAsrOpt.BRAC_AI_ASR_TYPE.BRAC_AI_ASR_TYPE_CHINESE);
        // Keyword-recognition mode, with the caller's content set on the options.
        asrOpt.setMode(AIAsrOpt.BRAC_AI_ASR_MODE.BRAC_AI_ASR_MODE_KEYWORDRECOGNITION);
        asrOpt.setContent(content);
        String strTaskID = getRobot().startASR(asrOpt, 0, asrevent);
        return strTaskID;
    }

    public void stopASR(String taskid) {
        // Stop calls are skipped without error when the robot is not alive.
        if (!isEvsaVelRobotIsAlive()) {
            return;
        }
        getRobot().stopASR(taskid);
    }

    public String doTTSOnline(String content, EvsaVelAITTSEvent ttsevent) {
        if (!isEvsaVelRobotIsAlive()) {
            return null;
        }
        // 开始播报
        AITtsOpt ttsOpt = new AITtsOpt();
        ttsOpt.setContent(content);
        // Voice and mode are fixed as a male voice in live-play mode, and only the content comes
        // from the caller.
        ttsOpt.setType(AITtsOpt.BRAC_AI_TTS_TYPE.BRAC_AI_TTS_TYPE_MALE_VOICE);
        ttsOpt.setMode(AITtsOpt.BRAC_AI_TTS_MODE.BRAC_AI_TTS_MODE_LIVEPLAY);
        return getRobot().doTTS(ttsOpt, ttsevent);
    }

    public String startFaceDetect(final AIAfrOpt afrOpt, EvsaVelAIAFREvent afrevent) {
        if (!isEvsaVelRobotIsAlive()) {
            return null;
        }
        // 开始人脸识别
        String taskid = getRobot().startFaceDetect(afrOpt, 0, afrevent);
        return taskid;
    }

    public String startFaceDetect(EvsaVelAIAFREvent afrevent) {
        if (!isEvsaVelRobotIsAlive()) {
            return null;
        }
        // 开始人脸识别
        AIAfrOpt afrOpt = new AIAfrOpt();
        // Uses default options, and this overload passes an extra argument of 2 that the options
        // overload does not.
        String taskid = getRobot().startFaceDetect(afrOpt, 0, 2, afrevent);
        return taskid;
    }

    public void stopFaceDetect(String taskid) {
        if (!isEvsaVelRobotIsAlive()) {
            return;
        }
        getRobot().stopFaceDetect(taskid);
    }

    public String startFaceCapture(EvsaVelAIAICEvent icevent) {
        if (!isEvsaVelRobotIsAlive()) {
            return null;
        }
        // The returned task id is what stopFaceCapture expects.
        String taskid = getRobot().startFaceCapture(0, icevent);
        return taskid;
    }

    public void stopFaceCapture(String taskid) {
        if (!isEvsaVelRobotIsAlive()) {
            return;
        }
        getRobot().stopFaceCapture(taskid);
    }

    public void playMedia(final String strVideoUrl, EvsaVelMediaPlayer.EvsaVelMediaPlayerEvent event) {
        // Destroys and replaces the previous player, so pause, stop, destroy and onDestroyView
        // reach only the newest player.
        if (evsaVelMediaPlayer != null) {
            evsaVelMediaPlayer.destroy();
        }
        evsaVelMediaPlayer = new EvsaVelMediaPlayer(strVideoUrl, event);
        evsaVelMediaPlayer.start();
    }

    public void pauseMedia() {
        evsaVelMediaPlayer.pause();
    }

    public void stopMedia() {
        evsaVelMediaPlayer.stop();
    }

    public void destroyMedia() {
        evsaVelMediaPlayer.destroy();
    }

    public void beginLivingVerity() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the player when the view goes away, after the superclass handling.
        if (evsaVelMediaPlayer != null) {
            evsaVelMediaPlayer.destroy();
        }
    }

    public EvsaVelAIRobot getRobot() {
        return evsaVelAiRobot;
    }

    public void onErrorFragment() {
        // Leaves isRelease unchanged, unlike onRelease and onStopFragment.
        isRunning = false;
    }

    public void onRestartFragment() {
        isRunning = true;
        // Clearing isRelease lets the fragment count as running again after a release or stop.
        isRelease = false;
    }


    public void onRelease() {
        isRunning = false;
        isRelease = true;
    }

    public void onStopFragment() {
        // Sets the same flags as onRelease.
        isRunning = false;
        isRelease = true;
    }
}
