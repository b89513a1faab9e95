/*
 * Wraps one native stream-play task of the core SDK. Each constructor gets a task id from the SDK,
 * sets up the stream for a file path in a chosen mode, puts a play-event listener into a single
 * shared SDK slot and, if given a SurfaceView, binds it for video. Callers then run the task with
 * start, pause, stop, seekTo and destroy, which send control codes for that task id and report
 * status through EvsaVelMediaPlayerEvent. While playing, a Handler polls the task info and reports
 * PLAYING. The SDK's ready event reports PLAY and adds a recording tag once; its finish event
 * stops polling and, after finishDelayTime ms, reports FINISH and releases the microphone hold
 * that start took.
 */
package com.soltetra.evsavel.pptcontrol;

import android.os.Handler;
import android.text.TextUtils;
import android.view.SurfaceView;

import com.soltetra.evsavel.EvsaVelCoreSDK;
import com.soltetra.evsavel.main.EvsaVelSDK;
import com.soltetra.evsavel.record.recordtag.EvsaVelRecordTag;
import com.soltetra.evsavel.record.recordtag.QuestionTagOpt;
import com.soltetra.evsavel.record.recordtag.ReadTagOpt;
import com.soltetra.evsavel.record.recordtag.SignTagOpt;
import com.soltetra.evsavel.video.EvsaVelVideo;

import org.json.JSONException;
import org.json.JSONObject;

public class EvsaVelMediaPlayer {

    /**
     * Every stream call below passes Taskguid, so each player acts only on its own task in this
     * shared SDK instance.
     */
    private EvsaVelCoreSDK evsavelSDK;
    // 播放任务ID
    private String Taskguid;
    // 是否已添加录像标签
    private boolean isAddTag = false;
    /**
     * Only the first constructor assigns this; with any other constructor it stays null and
     * addRecordTag does nothing.
     */
    private MediaTagOpt tagOpt;
    /**
     * Each call site checks this for null, so a null listener only silences status reports.
     */
    private EvsaVelMediaPlayerEvent playerEvent;
    // Player whose listener currently fills the shared SDK slot
    private static EvsaVelMediaPlayer listenerOwner;
    /**
     * Status codes passed to onPlayStatus; PLAY, PAUSE, STOP and FINISH carry an empty info
     * string, while PLAYING comes only from the polling runnable and carries the task info JSON.
     */
    private final static int PLAY = 1, PAUSE = 2, STOP = 3, FINISH = 4, PLAYING = 111;
    //播放完，关闭麦克风的延时时间
    private int finishDelayTime = 200;
    //播放事件往外抛的时间间隔 默认1s
    private int loopEventTime = 1000;
    private float maxCutScale = 0F;

    /**
     * Initializes the path in mode 1 with no surface; this is the only constructor that keeps
     * tagOpt, so only its players add a recording tag on the first ready event.
     */
    public EvsaVelMediaPlayer(String path, MediaTagOpt tagOpt, EvsaVelMediaPlayerEvent playerEvent) {
        this.playerEvent = playerEvent;
        this.tagOpt = tagOpt;
        evsavelSDK = EvsaVelCoreSDK.getInstance(null);
        // Each player fetches its own task id from SDK option 29, and incoming SDK events are
        // matched against it.
        Taskguid = EvsaVelCoreSDK.GetSDKOptionString(29);
        evsavelSDK.StreamPlayInit(Taskguid, path, 1, "{\"streamindex\":5}");
        setPlayerCoreEvent();
    }

    /**
     * Same as the tagged constructor but without tagOpt, so this player never adds a recording
     * tag.
     */
    public EvsaVelMediaPlayer(String path, EvsaVelMediaPlayerEvent playerEvent) {
        this.playerEvent = playerEvent;
        evsavelSDK = EvsaVelCoreSDK.getInstance(null);
        Taskguid = EvsaVelCoreSDK.GetSDKOptionString(29);
        evsavelSDK.StreamPlayInit(Taskguid, path, 1, "{\"streamindex\":5}");
        setPlayerCoreEvent();
    }

    /**
     * Initializes the path in mode 3. MapRender binds the surface by the local user id and stream
     * index 5, which is the index given in the init params; any other bind mode binds through a
     * returned slot index mapped to user 0.
     */
    public EvsaVelMediaPlayer(EvsaVelVideo.BindMode bindMode, String path, SurfaceView surfaceView, boolean showTop, EvsaVelMediaPlayerEvent playerEvent) {
        this.playerEvent = playerEvent;
        evsavelSDK = EvsaVelCoreSDK.getInstance(null);
        Taskguid = EvsaVelCoreSDK.GetSDKOptionString(29);
        evsavelSDK.StreamPlayInit(Taskguid, path, 3, "{\"streamindex\":5}");
        // Without a surface, the stream is initialized and play events are reported, but no view
        // is bound.
        setPlayerCoreEvent();
        if (surfaceView == null) {
            return;
        }
        // With showTop true the surface is drawn above the window itself; with false both flags
        // leave the usual behind-the-window order.
        surfaceView.setZOrderOnTop(showTop);
        surfaceView.setZOrderMediaOverlay(showTop);
        if (bindMode == EvsaVelVideo.BindMode.MapRender) {
            int userid = EvsaVelSDK.getInstance().myUserid;
            evsavelSDK.mVideoHelper.bindVideo2(userid, 5, surfaceView.getHolder());
            evsavelSDK.mVideoHelper.setMaxCutScaleEx(userid, 5, maxCutScale);
        } else {
            final int Index = evsavelSDK.mVideoHelper.bindVideo(surfaceView.getHolder());
            evsavelSDK.mVideoHelper.SetVideoUser(Index, 0);
            evsavelSDK.mVideoHelper.setMaxCutScale(0, maxCutScale);
        }
        // Color 0 is transparent, so the view's own background does not paint over the video drawn
        // on its surface.
        surfaceView.setBackgroundColor(0);
    }

    /**
     * Same as the bind-mode constructor, but it always uses the slot-index binding.
     */
    public EvsaVelMediaPlayer(String path, SurfaceView surfaceView, boolean showTop, EvsaVelMediaPlayerEvent playerEvent) {
        this.playerEvent = playerEvent;
        evsavelSDK = EvsaVelCoreSDK.getInstance(null);
        Taskguid = EvsaVelCoreSDK.GetSDKOptionString(29);
        evsavelSDK.StreamPlayInit(Taskguid, path, 3, "{\"streamindex\":5}");
        setPlayerCoreEvent();
        if (surfaceView == null) {
            return;
        }
        surfaceView.setZOrderOnTop(showTop);
        surfaceView.setZOrderMediaOverlay(showTop);
        final int Index = evsavelSDK.mVideoHelper.bindVideo(surfaceView.getHolder());
        evsavelSDK.mVideoHelper.SetVideoUser(Index, 0);
        evsavelSDK.mVideoHelper.setMaxCutScale(0, maxCutScale);
        surfaceView.setBackgroundColor(0);
    }

    /**
     * 支持播放视频文件和音频文件
     */
    public EvsaVelMediaPlayer(MediaPlayerOpt opt, EvsaVelMediaPlayerEvent playerEvent) {
        // Mix-audio playback sets finishDelayTime to 0. That also makes start skip the microphone
        // hold, and a finish event then reports FINISH on the next Handler pass.
        if (opt.isOpenMixAudio()) {
            // 混音播放时不延迟关闭麦克风
            this.finishDelayTime = 0;
        }
        String path = opt.getPath();
        boolean showTop = opt.isShowTop();
        String encKey = null;
        // The key is trimmed, and a blank key is left out of params; for example " " trims to ""
        // and adds no enckey field.
        if (opt.getEncryptionKey() != null) {
            encKey = opt.getEncryptionKey().trim();
        }
        SurfaceView surfaceView = opt.getSurfaceView();
        this.playerEvent = playerEvent;
        // params is sent only for media type 2; types 1 and 3 pass a fixed stream-index string.
        JSONObject params = new JSONObject();
        try {
            params.put("streamindex", 5);
            if (encKey != null && !"".equals(encKey)) {
                params.put("enckey", encKey);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        evsavelSDK = EvsaVelCoreSDK.getInstance(null);
        Taskguid = EvsaVelCoreSDK.GetSDKOptionString(29);
        // The listener is registered before any init call, so events the SDK raises for this task
        // after init, or after the immediate play below, reach this player.
        setPlayerCoreEvent();

        // Media type 3 initializes the trimmed path in mode 131, or 138 with mix audio, and starts
        // playback at once only when init returns 0. Playback started here takes no microphone
        // hold and begins no polling, as start() would.
        if (!TextUtils.isEmpty(opt.getPath()) && opt.getMediaType() == 3) {
            String decodePath = opt.getPath().trim();
            if ("".equalsIgnoreCase(decodePath)) {
                return;
            }
            int ret = evsavelSDK.StreamPlayInit(Taskguid,
                    decodePath,
                    opt.isOpenMixAudio() ? 138 : 131,
                    "{\"streamindex\":5}");
            if (ret == 0) {
                //确定init参数成功过后，再调用play
                evsavelSDK.StreamPlayControl(Taskguid, 1, 0, 0, "");
            }
        } else {
            // Media type 1 initializes in mode 1, or 8 with mix audio, and returns, so no surface
            // is bound even if one was given.
            if (!TextUtils.isEmpty(opt.getPath()) && opt.getMediaType() == 1) {
                evsavelSDK.StreamPlayInit(Taskguid, path, opt.isOpenMixAudio() ? 8 : 1, "{\"streamindex\":5}");
                return;
            }
            // Media type 2 initializes in mode 3, or 10 with mix audio, with params that may
            // include the encryption key, and then falls through to surface binding.
            if (!TextUtils.isEmpty(opt.getPath()) && opt.getMediaType() == 2) {
                evsavelSDK.StreamPlayInit(Taskguid, path, opt.isOpenMixAudio() ? 10 : 3,
                        params.toString());
            }
        }

        if (surfaceView == null) {
            return;
        }
        surfaceView.setZOrderOnTop(showTop);
        surfaceView.setZOrderMediaOverlay(showTop);
        final int Index = evsavelSDK.mVideoHelper.bindVideo(surfaceView.getHolder());
        evsavelSDK.mVideoHelper.SetVideoUser(Index, 0);
        evsavelSDK.mVideoHelper.setMaxCutScale(0, maxCutScale);
        surfaceView.setBackgroundColor(0);

    }

    /**
     * 支持播放视频文件和音频文件
     */
    public EvsaVelMediaPlayer(EvsaVelVideo.BindMode bindMode, MediaPlayerOpt opt, EvsaVelMediaPlayerEvent playerEvent) {
        // Same flow as the constructor above; only the surface binding differs, using the
        // MapRender binding by local user id and stream index 5 when bindMode asks for it.
        if (opt.isOpenMixAudio()) {
            // 混音播放时不延迟关闭麦克风
            this.finishDelayTime = 0;
        }
        String path = opt.getPath();
        boolean showTop = opt.isShowTop();
        String encKey = null;
        if (opt.getEncryptionKey() != null) {
            encKey = opt.getEncryptionKey().trim();
        }
        SurfaceView surfaceView = opt.getSurfaceView();
        this.playerEvent = playerEvent;
        JSONObject params = new JSONObject();
        try {
            params.put("streamindex", 5);
            if (encKey != null && !"".equals(encKey)) {
                params.put("enckey", encKey);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        evsavelSDK = EvsaVelCoreSDK.getInstance(null);
        Taskguid = EvsaVelCoreSDK.GetSDKOptionString(29);
        setPlayerCoreEvent();

        if (!TextUtils.isEmpty(opt.getPath()) && opt.getMediaType() == 3) {
            String decodePath = opt.getPath().trim();
            if ("".equalsIgnoreCase(decodePath)) {
                return;
            }
            int ret = evsavelSDK.StreamPlayInit(Taskguid,
                    decodePath,
                    opt.isOpenMixAudio() ? 138 : 131,
                    "{\"streamindex\":5}");
            if (ret == 0) {
                //确定init参数成功过后，再调用play
                evsavelSDK.StreamPlayControl(Taskguid, 1, 0, 0, "");
            }
        } else {
            if (!TextUtils.isEmpty(opt.getPath()) && opt.getMediaType() == 1) {
                evsavelSDK.StreamPlayInit(Taskguid, path, opt.isOpenMixAudio() ? 8 : 1, "{\"streamindex\":5}");
                return;
            }
            if (!TextUtils.isEmpty(opt.getPath()) && opt.getMediaType() == 2) {
                evsavelSDK.StreamPlayInit(Taskguid, path, opt.isOpenMixAudio() ? 10 : 3,
                        params.toString());
            }
        }

        if (surfaceView == null) {
            return;
        }
        surfaceView.setZOrderOnTop(showTop);
        surfaceView.setZOrderMediaOverlay(showTop);
        if (bindMode == EvsaVelVideo.BindMode.MapRender) {
            int userid = EvsaVelSDK.getInstance().myUserid;
            evsavelSDK.mVideoHelper.bindVideo2(userid, 5, surfaceView.getHolder());
            evsavelSDK.mVideoHelper.setMaxCutScaleEx(userid, 5, maxCutScale);
        } else {
            final int Index = evsavelSDK.mVideoHelper.bindVideo(surfaceView.getHolder());
            evsavelSDK.mVideoHelper.SetVideoUser(Index, 0);
            evsavelSDK.mVideoHelper.setMaxCutScale(0, maxCutScale);
        }
        surfaceView.setBackgroundColor(0);
    }

    /**
     * Sends control code 1 and restarts the polling chain. removeCallbacks runs first so a
     * repeated start does not leave two chains posting PLAYING twice per interval. The mic hold is
     * taken only when finishDelayTime is non-zero; pause, stop or the delayed finish runnable
     * release it.
     */
    public int start() {
        if (finishDelayTime != 0) {
            EvsaVelCoreSDK.mAudioHelper.SetMicHold(true);
        }
        int ret = evsavelSDK.StreamPlayControl(Taskguid, 1, 0, 0, "");
        if (mHandler != null) {
            mHandler.removeCallbacks(mRunnable);
            mHandler.postDelayed(mRunnable, loopEventTime);
        }
        return ret;
    }

    /**
     * Runs at most once per player, from the ready event, and only when the SDK's tag flag is on.
     * Types 3, 5 and 7 map to question, read and sign tags; any other type adds nothing.
     */
    private void addRecordTag() {
        if (tagOpt == null) {
            return;
        }
        if (!EvsaVelSDK.getInstance().isTagFlag()) {
            return;
        }
        int type = tagOpt.getType();
        // A null or empty title gets a per-type default, which is written back into the caller's
        // MediaTagOpt object.
        if (tagOpt.getTitle() == null || "".equals(tagOpt.getTitle())) {
            if (type == 3) {
                tagOpt.setTitle("问题");
            } else if (type == 5) {
                tagOpt.setTitle("朗读声明");
            } else if (type == 7) {
                tagOpt.setTitle("签署文本协议");
            }
        }
        if (type == 3) {
            QuestionTagOpt questionOpt = new QuestionTagOpt();
            questionOpt.setCheckQuestion(tagOpt.getCheckQuestion());
            questionOpt.setExpectAnswer(tagOpt.getExpectAnswer());
            questionOpt.setUserData(tagOpt.getUserData());
            questionOpt.setTitle(tagOpt.getTitle());
            EvsaVelRecordTag.getInstance().addQuestionTag(questionOpt);
        } else if (type == 5) {
            ReadTagOpt readTagOpt = new ReadTagOpt();
            readTagOpt.setExpectAnswer(tagOpt.getExpectAnswer());
            readTagOpt.setCheckQuestion(tagOpt.getCheckQuestion());
            readTagOpt.setUserData(tagOpt.getUserData());
            readTagOpt.setTitle(tagOpt.getTitle());
            EvsaVelRecordTag.getInstance().addReadTag(readTagOpt);
        } else if (type == 7) {
            SignTagOpt signTagInfo = new SignTagOpt();
            signTagInfo.setExpectAnswer(tagOpt.getExpectAnswer());
            signTagInfo.setCheckQuestion(tagOpt.getCheckQuestion());
            signTagInfo.setUserData(tagOpt.getUserData());
            signTagInfo.setTitle(tagOpt.getTitle());
            EvsaVelRecordTag.getInstance().addSignTag(signTagInfo);
        }
    }

    /**
     * Cancels polling before sending control code 2, so no queued PLAYING report follows PAUSE;
     * the mic hold is released whether or not start took it.
     */
    public int pause() {
        if (mHandler != null) {
            mHandler.removeCallbacks(mRunnable);
        }
        int ret = evsavelSDK.StreamPlayControl(Taskguid, 2, 0, 0, "");
        EvsaVelCoreSDK.mAudioHelper.SetMicHold(false);
        if (playerEvent != null) {
            playerEvent.onPlayStatus(PAUSE, "");
        }
        return ret;
    }

    /**
     * Works like pause, with control code 3 and a STOP report.
     */
    public int stop() {
        if (mHandler != null) {
            mHandler.removeCallbacks(mRunnable);
        }
        int ret = evsavelSDK.StreamPlayControl(Taskguid, 3, 0, 0, "");
        EvsaVelCoreSDK.mAudioHelper.SetMicHold(false);
        if (playerEvent != null) {
            playerEvent.onPlayStatus(STOP, "");
        }
        return ret;
    }

    /**
     * Passes time as the first control argument; it neither reports a status nor changes polling.
     */
    public int seekTo(int time) {
        return evsavelSDK.StreamPlayControl(Taskguid, 4, time, 0, "");
    }

    /**
     * stop() runs first, so polling is cancelled and the mic is released before the task is
     * destroyed. The shared listener slot is cleared only if this player still owns it; if a newer
     * player took it over, that player keeps getting events.
     */
    public int destroy() {
        stop();
        int ret = evsavelSDK.StreamPlayDestroy(Taskguid, 0);
        if (listenerOwner == this) {
            EvsaVelSDK.getInstance().setMediaPlayByPptStream(null);
            listenerOwner = null;
        }
        return ret;
    }

    /**
     * 获取播放器信息
     **/
    public String getPlayStatus() {
        // Info kind 1 returns a JSON string; the polling runnable reads its playstatus field.
        String strJson = evsavelSDK.StreamPlayGetInfo(Taskguid, 1);
        return strJson;
    }

    /**
     * A no-argument Handler binds to the Looper of the constructing thread, so both runnables run
     * there; constructing on a thread without a Looper throws.
     */
    private Handler mHandler = new Handler();
    /**
     * Each pass reports PLAYING and reposts itself only while playstatus is 1. Any other status, a
     * missing field (optInt gives 0) or JSON that fails to parse ends the chain until start posts
     * it again. With loopEventTime 1000, a playing task reports about once per second.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // 播放中时定时调用getPlayStatus并抛出播放状态
            try {
                String strJson = getPlayStatus();
                JSONObject json;
                json = new JSONObject(strJson);
                int playstatus = json.optInt("playstatus");
                if (1 == playstatus) {
                    if (playerEvent != null) {
                        playerEvent.onPlayStatus(PLAYING, strJson);
                    }
                    mHandler.postDelayed(mRunnable, loopEventTime);
                }
            } catch (JSONException e) {
                e.printStackTrace();

            }
        }
    };


    /**
     * 播放完成后延迟将麦克风关闭
     */
    private Runnable mDelayRunnable = new Runnable() {
        // Posted by the finish event after finishDelayTime; with the default 200 it reports FINISH
        // and releases the mic hold 200 ms after the event.
        @Override
        public void run() {
            if (playerEvent != null) {
                playerEvent.onPlayStatus(FINISH, "");
            }
            EvsaVelCoreSDK.mAudioHelper.SetMicHold(false);
            mHandler.removeCallbacks(mDelayRunnable);
        }
    };

    /**
     * state is one of the status constants above; info is the task info JSON for PLAYING and an
     * empty string otherwise.
     */
    public interface EvsaVelMediaPlayerEvent {
        void onPlayStatus(int state, String info);
    }

    private void setPlayerCoreEvent() {
        // Registers this player's listener with the SDK singleton. destroy() passes null to the
        // same setter while this player still owns the slot.
        listenerOwner = this;
        // Each new listener replaces the previous player's listener in the shared slot, so only
        // the most recently registered player hears SDK events.
        EvsaVelSDK.getInstance().setMediaPlayByPptStream(new EvsaVelMediaPlayCoreEvent() {
            @Override
            public void onPlayEvent(String jsonstr) {
                if (playerEvent != null) {
                    EvsaVelCoreSDK.Log("MediaPlayCoreSDKEvent:" + jsonstr);
                    try {
                        String taskguid;
                        JSONObject json;
                        json = new JSONObject(jsonstr);
                        taskguid = json.optString("taskguid");
                        // Events for other task ids are ignored, and an empty Taskguid ignores
                        // every event. optString returns "" for a missing taskguid, so equals is
                        // never called on null.
                        if (!TextUtils.isEmpty(Taskguid) && taskguid.equals(Taskguid)) {
                            int playevent = json.optInt("playevent");
                            // Event 3 reports PLAY; isAddTag limits the recording tag to the first
                            // such event even if event 3 arrives again.
                            if (playevent == 3) {
                                // 可以播放了
                                if (playerEvent != null) {
                                    playerEvent.onPlayStatus(PLAY, "");
                                }
                                // 录像标签只添加一次
                                if (!isAddTag) {
                                    addRecordTag();
                                    isAddTag = true;
                                }
                            } else if (playevent == 4) {
                                mHandler.removeCallbacks(mRunnable);
                                mHandler.postDelayed(mDelayRunnable, finishDelayTime);
                            }
                        }
                    } catch (JSONException e) {
                        EvsaVelCoreSDK.Log("MediaPlayCoreSDKEvent Json Exc: " + e.toString());
                    }
                }
            }
        });
    }

    /**
     * 播放器回调
     */
    public interface EvsaVelMediaPlayCoreEvent {
        /**
         * The listener above reads the taskguid and playevent fields from jsonstr.
         */
        void onPlayEvent(String jsonstr);
    }

    /**
     * 获取当前播放器的ID
     */
    public String getTaskguid() {
        return Taskguid;
    }

    /**
     * 播放完成后延迟将麦克风关闭
     */
    public void setFinishDelayTime(int finishDelayTime) {
        // Read when a finish event arrives; a value of 0 also makes start skip the mic hold.
        this.finishDelayTime = finishDelayTime;
    }

    /**
     * 播放事件往外抛的时间间隔
     *
     * @param loopEventTime 默认1s
     */
    public void setLoopEventTime(int loopEventTime) {
        // Read at each post, so a change takes effect from the next poll.
        this.loopEventTime = loopEventTime;
    }

    /**
     * 设置视频最大裁剪比例
     */
    public void setMaxCutScale(float maxCutScale) {
        this.maxCutScale = maxCutScale;
    }
}
