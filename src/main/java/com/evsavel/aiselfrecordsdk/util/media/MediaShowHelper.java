/*
 * Plays a downloaded media file on a SurfaceView through EvsaVelMediaPlayer and forwards its
 * status changes to a PlayStatusEvent listener. The file path and media type come from a
 * MediaDownloadHelper, so its download must have finished before startPlay. The constructor
 * chooses where the surface comes from: it is either created inside a container ViewGroup or
 * supplied by the caller. startPlay builds one player, resumePlay, pausePlay and stopPlay act on
 * it, and destroy drops it so a new startPlay can build another. The player's status codes are
 * mapped to onPlay, onPause, onStop, onFinish and onError.
 */
package com.evsavel.aiselfrecordsdk.util.media;

import android.graphics.Color;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.evsavel.aiselfrecordsdk.util.FileUtils;
import com.evsavel.aiselfrecordsdk.util.SDKLogUtils;
import com.evsavel.aiselfrecordsdk.util.business.LogUtils;
import com.evsavel.aiselfrecordsdk.util.interf.PlayControlEvent;
import com.evsavel.aiselfrecordsdk.util.interf.PlayStatusEvent;
import com.soltetra.evsavel.EvsaVelCoreSDK;
import com.soltetra.evsavel.pptcontrol.EvsaVelMediaPlayer;
import com.soltetra.evsavel.pptcontrol.MediaPlayerOpt;
import com.soltetra.evsavel.util.json.JSONObject;

public class MediaShowHelper implements PlayControlEvent {
    private MediaDownloadHelper mMediaDownloadHelper;
    /**
     * Set only by the container constructor. When it is non-null, startPlay clears it, creates a
     * new SurfaceView and adds that surface to it.
     */
    private ViewGroup mViewGroup;
    /**
     * Supplied by the caller in surface mode, or replaced with a new view on each container-mode
     * startPlay.
     */
    private SurfaceView mSurfaceView;
    private EvsaVelMediaPlayer mediaPlayer;
    private PlayStatusEvent mPlayStatusEvent;
    /**
     * Set by a pause so that the next PLAY status is reported as onResume instead of onPlay. It is
     * cleared on startPlay, on that resume, and on error.
     */
    private boolean isResume;
    private int recordType = -1;
    private boolean isFinishPlay = false;
    private int finishDelayTime = 500;

    /**
     * Status codes from EvsaVelMediaPlayer, also read from the "playstatus" field in
     * getPlayStatus.
     */
    private static final int PLAY = 1;
    private static final int PAUSE = 2;
    private static final int STOP = 3;
    private static final int FINISH = 4;
    private static final int ERROR = 5;

    /**
     * 在容器中创建SurfaceView进行播放
     *
     * @param mViewGroup
     */
    public MediaShowHelper(MediaDownloadHelper mMediaDownloadHelper, ViewGroup mViewGroup) {
        // Container mode: mSurfaceView stays null until startPlay creates one.
        this.mMediaDownloadHelper = mMediaDownloadHelper;
        this.mViewGroup = mViewGroup;
    }

    /**
     * 使用外部提供的SurfaceView进行播放
     *
     */
    public MediaShowHelper(MediaDownloadHelper mMediaDownloadHelper, SurfaceView mSurfaceView) {
        // Surface mode: mViewGroup stays null, so startPlay draws on this view and adds nothing to
        // a container.
        this.mMediaDownloadHelper = mMediaDownloadHelper;
        this.mSurfaceView = mSurfaceView;
    }

    @Override
    public void startPlay() {
        // The checks run in order: helper, then a saved path, then the file on disk. Each failure
        // goes to onError with code 0, and no player is built.
        if (mMediaDownloadHelper == null) {
            onError("下载工具类不存在");
            return;
        }
        if (mMediaDownloadHelper.getSpeechFilePath() == null) {
            onError("语音不存在");
            return;
        }
        if (!FileUtils.isFileExists(mMediaDownloadHelper.getSpeechFilePath())) {
            onError("语音不存在");
            return;
        }
        // A second startPlay while a player exists only logs. Call destroy first to play again.
        if (mediaPlayer != null) {
            SDKLogUtils.log("mediaPlayer is created");
            return;
        }
        if (mViewGroup != null) {
            // Old views, such as an earlier surface, are removed before a new surface is created.
            // The posted task only logs the container's size later on the UI thread.
            mViewGroup.removeAllViews();
            mViewGroup.post(new Runnable() {
                @Override
                public void run() {
                    ViewGroup.LayoutParams layoutParams = mViewGroup.getLayoutParams();
                    SDKLogUtils.log("width", "" + mViewGroup.getWidth());
                    SDKLogUtils.log("height", "" + mViewGroup.getHeight());
                }
            });
            createSurfaceView();
        }
        // The surface is placed on top of the window with a transparent background, so the media
        // shows over other views.
        mSurfaceView.destroyDrawingCache();
        mSurfaceView.setZOrderOnTop(true);
        mSurfaceView.setZOrderMediaOverlay(true);
        mSurfaceView.setBackgroundColor(Color.TRANSPARENT);
        MediaPlayerOpt mp = new MediaPlayerOpt();
        // The media type and path are read now, so a later download or helper change needs a new
        // player.
        mp.setMediaType(mMediaDownloadHelper.getMediaType());
        mp.setPath(mMediaDownloadHelper.getSpeechFilePath());
        mp.setShowTop(true);
        mp.setSurfaceView(mSurfaceView);
        if (mViewGroup != null) {
            mViewGroup.addView(mSurfaceView);
        }
        // A new player starts fresh, so its first PLAY status is reported as onPlay rather than
        // onResume.
        isResume = false;
        mediaPlayer = new EvsaVelMediaPlayer(mp,
                new EvsaVelMediaPlayer.EvsaVelMediaPlayerEvent() {
                    @Override
                    public void onPlayStatus(int playStatus, String s) {
                        SDKLogUtils.log("MediaShowHelper onPlayStatus", "playStatus:" + playStatus);
                        // Status codes outside PLAY through ERROR are only logged. ERROR reaches
                        // the listener as a fixed message with code 0.
                        switch (playStatus) {
                            case PLAY:
                                onPlay();
                                break;
                            case PAUSE:
                                onPause();
                                break;
                            case STOP:
                                onStop();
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
        mediaPlayer.start();
    }

    private void createSurfaceView() {
        // Creates a wrap-content SurfaceView with the container's context. startPlay configures it
        // first and then adds it to the container. The posted task only logs its size.
        mSurfaceView = new SurfaceView(mViewGroup.getContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mSurfaceView.setLayoutParams(layoutParams);
        mSurfaceView.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = mSurfaceView.getLayoutParams();
                SDKLogUtils.log("width", "" + mSurfaceView.getWidth());
                SDKLogUtils.log("height", "" + mSurfaceView.getHeight());
            }
        });
    }


    private void onPlay() {
        // For example, the statuses PLAY, PAUSE, PLAY reach the listener as onPlay, onPause,
        // onResume.
        if (isResume) {
            isResume = false;
            if (mPlayStatusEvent != null) {
                mPlayStatusEvent.onResume();
            }
        } else {
            if (mPlayStatusEvent != null) {
                mPlayStatusEvent.onPlay();
            }
        }
    }

    private void onPause() {
        isResume = true;
        if (mPlayStatusEvent != null) {
            mPlayStatusEvent.onPause();
        }
    }

    private void onStop() {
        if (mPlayStatusEvent != null) {
            mPlayStatusEvent.onStop();
        }
    }

    private void onFinish() {
        // The container is cleared and the surface released before the player is checked, so the
        // display is torn down even when no player is held.
        if (mViewGroup != null) {
            mViewGroup.removeAllViews();
        }
        if (mSurfaceView != null) {
            mSurfaceView.getHolder().getSurface().release();
        }
        // The player is not cleared here, so startPlay does nothing again until destroy. onFinish
        // reaches the listener only while a player is held.
        if (mediaPlayer == null) {
            return;
        }
        if (mPlayStatusEvent != null) {
            mPlayStatusEvent.onFinish();
        }
    }

    private void getPlayStatus() {
        if (mediaPlayer == null) {
            isFinishPlay = true;
            return;
        }
        try {
            String jsonStr = mediaPlayer.getPlayStatus();
            JSONObject jsonObject = new JSONObject(jsonStr);
            int playStatus = jsonObject.optInt("playstatus");
            int playTime = jsonObject.optInt("playtime");
            int audioDuration = jsonObject.optInt("audioduration");
            LogUtils.e("mediaInfo", "playStatus" + playStatus);
            LogUtils.e("mediaInfo", "playtime" + playTime);
            LogUtils.e("mediaInfo", "audioduration" + audioDuration);
            switch (playStatus) {
                case PLAY:
                    //播放了
                    isFinishPlay = false;
                    break;
                case PAUSE:
                    //暂停了
                    if (playTime == 0) {
                        isFinishPlay = true;
                    } else {
                        isFinishPlay = false;
                    }
                    break;
                case STOP:
                    //停止了
                    isFinishPlay = true;
                    break;
            }
        } catch (Exception e) {
            isFinishPlay = true;
        }
    }

    /**
     * 异常处理
     */
    private void onError(String errorMsg) {
        // Every error reaches the listener with code 0, so the message text is the only detail.
        // Resume tracking is reset.
        isResume = false;
        if (mPlayStatusEvent != null) {
            mPlayStatusEvent.onError(0, errorMsg);
        }
    }

    /**
     * 恢复页面中视频的显示
     *
     */
    private void reStartShow() {
        SDKLogUtils.log("恢复MP4/PPT显示");
        // Rebinds this surface's holder to the core SDK's video helper and passes the returned id
        // to SetVideoUser. It then reapplies the same on-top, transparent settings that startPlay
        // uses.
        int id = EvsaVelCoreSDK.getInstance(null).
                mVideoHelper.bindVideo(mSurfaceView.getHolder());
        EvsaVelCoreSDK.getInstance(null).
                mVideoHelper.SetVideoUser(id, 0);
        mSurfaceView.destroyDrawingCache();
        mSurfaceView.setZOrderOnTop(true);
        mSurfaceView.setZOrderMediaOverlay(true);
        mSurfaceView.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void resumePlay() {
        // Does nothing before startPlay or after destroy. Otherwise the surface is re-bound before
        // the player starts again.
        if (mediaPlayer == null) return;
        reStartShow();
        mediaPlayer.start();
    }

    @Override
    public void pausePlay() {
        if (mediaPlayer == null) return;
        mediaPlayer.pause();
    }

    @Override
    public void stopPlay() {
        if (mediaPlayer == null) return;
        mediaPlayer.stop();
    }

    @Override
    public void destroy() {
        if (mediaPlayer == null) return;
        // Clearing the reference lets the next startPlay build a new player. It also makes any
        // later FINISH status skip the listener.
        mediaPlayer.destroy();
        mediaPlayer = null;
    }

    public void initSpeechPlay(PlayStatusEvent mPlayStatusEvent) {
        // Set this before startPlay, because every status callback is dropped while no listener is
        // set.
        this.mPlayStatusEvent = mPlayStatusEvent;
    }

    public void setMediaDownloadHelper(MediaDownloadHelper mMediaDownloadHelper) {
        // Takes effect at the next startPlay; a player that is already built keeps the old path
        // and media type.
        this.mMediaDownloadHelper = mMediaDownloadHelper;
    }

}
