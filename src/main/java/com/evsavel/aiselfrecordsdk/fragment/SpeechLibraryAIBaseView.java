/*
 * Base fragment that keeps the shared state used by the AI steps: a result object holding an error
 * code and message, running and released flags, the robot that face capture calls go through, a
 * timeout value, and a single audio player. Robot calls first check isEvsaVelRobotIsAlive and do
 * nothing, or return null, when there is no robot or it is not alive. playMedia always destroys
 * the previous player before it builds a new one, so only one player exists at a time.
 */
package com.evsavel.aiselfrecordsdk.fragment;

import androidx.fragment.app.Fragment;

import com.soltetra.evsavel.ai.EvsaVelAIAICEvent;
import com.soltetra.evsavel.ai.EvsaVelAIRobot;
import com.soltetra.evsavel.main.EvsaVelResult;
import com.soltetra.evsavel.pptcontrol.EvsaVelMediaPlayer;
import com.soltetra.evsavel.util.EvsaVelErrorMsg;

/**
 * 语音库调用AI接口基类
 */
public class SpeechLibraryAIBaseView extends Fragment {

    /**
     * Starts with error code 0; the int overloads of setEvsaVelResult change it in place, and the
     * object overload replaces it.
     */
    public EvsaVelResult evsaVelResult = new EvsaVelResult(0);
    /**
     * Uses the runtime class, so each subclass gets its own simple name.
     */
    public final String TAG = this.getClass().getSimpleName();

    public boolean isRelease;

    public boolean isRunning;

    private EvsaVelAIRobot evsaVelAiRobot;

    /**
     * Defaults to 5; setTimeOut accepts only positive values.
     */
    private int timeOut = 5;



    /**
     * evsaVelResult can be set to null through setEvsaVelResult(EvsaVelResult), so it is rebuilt
     * before use.
     */
    public void setEvsaVelResult(int errCode) {
        if (evsaVelResult == null) {
            evsaVelResult = new EvsaVelResult(0);
        }
        evsaVelResult.errCode = errCode;
        // The message is looked up from the code, while the two-argument overload takes the
        // caller's own text.
        evsaVelResult.errMsg = EvsaVelErrorMsg.getErrorMsg(errCode);
    }

    public void setEvsaVelResult(int errCode, String errMsg) {
        if (evsaVelResult == null) {
            evsaVelResult = new EvsaVelResult(0);
        }
        evsaVelResult.errCode = errCode;
        evsaVelResult.errMsg = errMsg;
    }



    /**
     * False both when no robot has been set and when the robot reports it is not alive.
     */
    public boolean isEvsaVelRobotIsAlive() {
        if (evsaVelAiRobot == null) {
            return false;
        } else {
            return evsaVelAiRobot.isAlive();
        }
    }

    /**
     * 开启人脸抓拍
     *
     * @param evsaVelAIAICEvent 抓拍回调
     */
    public String startFaceCapture(EvsaVelAIAICEvent evsaVelAIAICEvent) {
        // Returns null without a robot call when the robot is missing or not alive, so callers
        // must allow a null task id.
        if (!isEvsaVelRobotIsAlive()) {
            return null;
        }
        return getRobot().startFaceCapture(0, evsaVelAIAICEvent);
    }

    /**
     * 停止人脸抓拍
     *
     * @param taskId 抓拍任务id，在startFaceCapture时返回
     */
    public void stopFaceCapture(String taskId) {
        if (!isEvsaVelRobotIsAlive()) {
            return;
        }
        // A call made while the robot is missing or not alive is dropped silently.
        getRobot().stopFaceCapture(taskId);
    }


    private EvsaVelMediaPlayer evsaVelMediaPlayer;

    /**
     * 播放音频
     *
     * @param videoPath                  音频地址
     * @param evsaVelMediaPlayerCallBack 播放音频回调
     */
    public void playMedia(String videoPath, EvsaVelMediaPlayer.EvsaVelMediaPlayerEvent evsaVelMediaPlayerCallBack) {
        // Any earlier player is destroyed before a new one is built, so starting a second track
        // ends the first.
        destroyMedia();
        evsaVelMediaPlayer = new EvsaVelMediaPlayer(videoPath, evsaVelMediaPlayerCallBack);
        evsaVelMediaPlayer.setLoopEventTime(200);
        evsaVelMediaPlayer.setFinishDelayTime(100);
        evsaVelMediaPlayer.start();
    }


    public void pauseMedia() {
        if (evsaVelMediaPlayer != null) {
            evsaVelMediaPlayer.pause();
        }
    }

    public void stopMedia() {
        if (evsaVelMediaPlayer != null) {
            evsaVelMediaPlayer.stop();
        }
    }

    public void destroyMedia() {
        if (evsaVelMediaPlayer != null) {
            evsaVelMediaPlayer.destroy();
        }
        // Cleared even when it was already null, so pauseMedia and stopMedia become no-ops until
        // the next playMedia.
        evsaVelMediaPlayer = null;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the player when the view goes away.
        if (evsaVelMediaPlayer != null) {
            evsaVelMediaPlayer.destroy();
        }
    }


    public EvsaVelAIRobot getRobot() {
        return evsaVelAiRobot;
    }

    public int getTimeOut() {
        return timeOut;
    }

    public void onErrorFragment() {
        // onErrorFragment, onRelease and onStopFragment only clear isRunning; onRestartFragment is
        // the only method here that sets it and clears isRelease.
        isRunning = false;
    }

    public void onRelease() {
        isRunning = false;
    }

    public void onRestartFragment() {
        isRunning = true;
        isRelease = false;
    }

    public void onStopFragment() {
        isRunning = false;
    }

    public void setEvsaVelResult(EvsaVelResult evsaVelResult) {
        this.evsaVelResult = evsaVelResult;
    }

    public void setRobot(EvsaVelAIRobot evsaVelAiRobot) {
        this.evsaVelAiRobot = evsaVelAiRobot;
    }

    public void setTimeOut(int timeOut) {
        // Zero or negative values are ignored: setTimeOut(0) leaves the timeout at its current
        // value, for example the default 5.
        if (timeOut <= 0) {
            return;
        }
        this.timeOut = timeOut;
    }
}
