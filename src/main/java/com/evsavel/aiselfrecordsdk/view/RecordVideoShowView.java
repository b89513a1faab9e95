/*
 * Builds a self-contained video player: a black vertical layout whose weighted upper area holds a
 * FullScreenVideoView under a loading spinner, above a control bar with a play/pause button, a
 * current-time label, a RecordTagSeekBar with tag ticks, and a total-time label. setVideoPath or
 * setVideoUrl records the source kind and calls init, which starts playback only while the view is
 * uninitialised. The integer currentStatus drives everything: the first rendering-start info sets
 * it to playing, and the listeners and completion callback move it between play, pause and stop.
 * changTimeBar mirrors the player position into currentMses and the labels every 500 ms while
 * playing.
 */
package com.evsavel.aiselfrecordsdk.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evsavel.aiselfrecordsdk.R;
import com.soltetra.evsavel.record.recordtag.EvsaVelRecordTagData;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 系统播放器显示的控制流程，完全按照系统播放器的显示逻辑走
 *
 */


public class RecordVideoShowView extends LinearLayout {
    /**
     * 播放视频控件
     * <p>
     * play_image:播放按钮
     * pause_image：暂停按钮
     * stop_image：停止按钮
     * thumb_image:拖动进度条的图片（必须设置）
     * progress_image:拖动进度条的背景图片
     * time_text_size：视频录制时间，当前播放进度的时间大小（不设置的，默认是16sp）
     * start_time_text_color：当前播放时间的颜色（不设置默认是白色）
     * end_time_text_color：视频录制时间的颜色（不设置默认是白色）
     */
    private String videoPath;
    /**
     * Stored by setVideoUrl; playback reads the argument passed to init, not this field.
     */
    private String videoUrl;
    //是否为网络地址播放
    private boolean isUri = true;
    //播放视频控件
    private FullScreenVideoView mVideoView;
    /**
     * Last position in milliseconds read by changTimeBar, reset to 0 on completion; changePlay
     * resumes from it.
     */
    private int currentMses;
    ImageView stopView;
    ImageView playView;
    TextView videoTimeView;
    LinearLayout videoControlView;
    RecordTagSeekBar videoTimeBarView;
    TextView currentPlayTimeView;
    private LinearLayout loadingView;
    /**
     * Starts at VIDEO_NOT_INIT, and init only starts a source in that state, so a second
     * setVideoPath or setVideoUrl after rendering starts stores the value but doesn't switch
     * playback.
     */
    private int currentStatus = -1;
    private final int VIDEO_NOT_INIT = -1; //没有初始化
    private final int VIDEO_INIT = 0;      //开始初始化
    private final int VIDEO_PLAY = 1; //播放状态
    private final int VIDEO_PAUSE = 2;  // 暂停状态
    private final int VIDEO_STOP = 3;      //停止状态
    private final boolean isStart = false;
    /**
     * Drawable resource ids from the styled attributes; 0 when the attribute is absent.
     */
    private final int playImage;
    private final int pauseImage;
    private final int stopImage;
    private final int thumbImage;
    private final int progressImage;
    /**
     * Pixel size for both time labels, defaulting to 16sp converted to pixels.
     */
    private final float textSize;
    private final int startTimeColor;
    private final int endTimeColor;
    private final int tagColor;
    /**
     * Null until setRecordTagData runs, so the seek bar gets null during initView.
     */
    private List<RecordTagSeekBar.TickData> ticks;
    /**
     * Tick color for tags whose check status is 1; TAG_COLOR marks all other tags.
     */
    private static final int DEFAULT_COLOR = 0xffffffff;
    private static final int TAG_COLOR = 0xffff0000;

    /**
     * Only the end of a drag is acted on; intermediate progress changes are left to the seek bar's
     * own drawing.
     */
    private final SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        // A drag is applied only when status is playing and the player is actually playing;
        // otherwise the dragged progress is overwritten by the next changTimeBar refresh.
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            //判断是否是视频播放状态
            if (currentStatus == VIDEO_PLAY) {
                //判断播放控件是否正在播放，也就是判断自己是否是停止状态
                int seekTimeBars = seekBar.getProgress();
                if (mVideoView.isPlaying()) {
                    // seekTo pauses, seeks in milliseconds (the bar's max is the duration), and
                    // the seek-complete callback restarts playback.
                    seekTo(seekTimeBars);
                }
            }
        }
    };


    public RecordVideoShowView(Context context) {
        this(context, null);
    }

    public RecordVideoShowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * The attributes must be read before initView because initView builds the children from these
     * final fields; recycle releases the TypedArray once all values are copied.
     */
    public RecordVideoShowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.aiselfrecord_RecordVideoShowView);
        playImage = typedArray.getResourceId(R.styleable.aiselfrecord_RecordVideoShowView_play_image, 0);
        pauseImage = typedArray.getResourceId(R.styleable.aiselfrecord_RecordVideoShowView_pause_image, 0);
        stopImage = typedArray.getResourceId(R.styleable.aiselfrecord_RecordVideoShowView_stop_image, 0);
        thumbImage = typedArray.getResourceId(R.styleable.aiselfrecord_RecordVideoShowView_thumb_image, 0);
        progressImage = typedArray.getResourceId(R.styleable.aiselfrecord_RecordVideoShowView_progress_image, 0);
        // sp2px can run here because super has already attached resources to the view.
        textSize = typedArray.getDimension(R.styleable.aiselfrecord_RecordVideoShowView_time_text_size, sp2px(16));
        startTimeColor = typedArray.getColor(R.styleable.aiselfrecord_RecordVideoShowView_start_time_text_color, Color.WHITE);
        endTimeColor = typedArray.getColor(R.styleable.aiselfrecord_RecordVideoShowView_end_time_text_color, Color.WHITE);
        tagColor = typedArray.getColor(R.styleable.aiselfrecord_RecordVideoShowView_tag_color, Color.WHITE);
        typedArray.recycle();
        //初始化所有控件
        initView();
    }


    private void initView() {
        // Clearing children lets a repeated call rebuild the layout instead of stacking
        // duplicates.
        removeAllViews();
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.BLACK);
        //初始化视频控件
        LayoutParams layoutParamsTwo = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1);
        layoutParamsTwo.gravity = Gravity.CENTER;
        //视频播放控件
        RelativeLayout videoLayout = new RelativeLayout(getContext());
        videoLayout.setLayoutParams(layoutParamsTwo);
        mVideoView = new FullScreenVideoView(getContext());
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        relativeParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        relativeParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        mVideoView.setLayoutParams(relativeParams);
        videoLayout.addView(mVideoView);
        LayoutParams loadingParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        loadingView = new LinearLayout(getContext());
        loadingView.setLayoutParams(loadingParams);
        loadingView.setOrientation(VERTICAL);
        // Hidden until a source is set; the playRecord methods show it and the first info or error
        // callback hides it.
        loadingView.setVisibility(GONE);
        loadingView.setBackgroundColor(Color.TRANSPARENT);
        loadingView.setGravity(Gravity.CENTER);
        LayoutParams progressParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        ProgressBar progressBar = new ProgressBar(getContext());
        progressBar.setLayoutParams(progressParams);
        progressBar.setBackgroundColor(Color.TRANSPARENT);
        if (progressImage != 0) {
            progressBar.invalidateDrawable(getContext().getDrawable(progressImage));
        }
        progressBar.setIndeterminate(true);
        loadingView.addView(progressBar);
        // Added after the video view, so in the RelativeLayout the spinner draws on top of the
        // video.
        videoLayout.addView(loadingView);
        addView(videoLayout);
        videoControlView = new LinearLayout(getContext());
        videoControlView.setBackgroundColor(Color.BLACK);
        LayoutParams videoControlViewParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        videoControlViewParams.topMargin = 5;
        videoControlViewParams.gravity = Gravity.CENTER_VERTICAL;
        videoControlView.setLayoutParams(videoControlViewParams);
        videoControlView.setOrientation(HORIZONTAL);
        //初始化播放按钮
        playView = new ImageView(getContext());
        LayoutParams playViewParams = new LayoutParams(dip2px(getContext(), 40)
                , dip2px(getContext(), 40));
        playViewParams.gravity = Gravity.CENTER;
        playView.setLayoutParams(playViewParams);
        // The button starts with the pause image; setPlayViewImage swaps it once the status
        // changes.
        playView.setImageResource(pauseImage);
        playView.setOnClickListener(playListener);
        playView.setPadding(20, 0, 10, 0);
        videoControlView.addView(playView);
        //初始化停止按钮
        LayoutParams stopViewParams = new LayoutParams(dip2px(getContext(), 40)
                , dip2px(getContext(), 40));
        stopViewParams.gravity = Gravity.CENTER;
        stopViewParams.leftMargin = 20;
        // The stop button is built with its listener, but only the play button, labels and seek
        // bar are added to the control bar.
        stopView = new ImageView(getContext());
        stopView.setLayoutParams(stopViewParams);
        stopView.setImageResource(stopImage);
        stopView.setOnClickListener(stopListener);
        stopView.setPadding(10, 0, 10, 0);
        //初始化当前播放时间
        LayoutParams currentParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        currentParams.gravity = Gravity.CENTER;
        currentParams.leftMargin = 10;
        currentPlayTimeView = new TextView(getContext());
        currentPlayTimeView.setLayoutParams(currentParams);
        currentPlayTimeView.setText("00:00");
        currentPlayTimeView.setTextColor(startTimeColor);
        currentPlayTimeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        currentPlayTimeView.setPadding(20, 0, 20, 0);
        videoControlView.addView(currentPlayTimeView);
        //初始化视频进度条
        videoTimeBarView = new RecordTagSeekBar(getContext());
        LayoutParams layoutParams = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
        layoutParams.gravity = Gravity.CENTER;
        videoTimeBarView.setLayoutParams(layoutParams);
        videoTimeBarView.setOnSeekBarChangeListener(onSeekBarChangeListener);
        if (progressImage != 0) {
            videoTimeBarView.setProgressDrawable(getContext().getResources().getDrawable(progressImage));
        }
        // Horizontal padding keeps the thumb and end ticks from being clipped at the bar's edges.
        videoTimeBarView.setPadding(dp2px(6), 0, dp2px(6), 0);
        videoTimeBarView.setTickWith(dp2px(4));
        videoTimeBarView.setTickHeight(dp2px(6));
        videoTimeBarView.setTicks(ticks);
        videoTimeBarView.setThumbOffset(0);
        videoTimeBarView.setProgress(0);
        // thumb_image is required because this id is loaded without a zero check.
        videoTimeBarView.setThumb(getContext().getDrawable(thumbImage));
        //默认不可以拖动
        setSeekBarClickable(0);
        videoControlView.addView(videoTimeBarView);
        //初始化整个视频时间
        LayoutParams videoParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        videoParams.gravity = Gravity.CENTER;
        videoParams.rightMargin = 20;
        videoTimeView = new TextView(getContext());
        videoTimeView.setLayoutParams(videoParams);
        videoTimeView.setText("00:00");
        videoTimeView.setPadding(20, 0, 20, 0);
        videoTimeView.setTextColor(endTimeColor);
        videoTimeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        videoControlView.addView(videoTimeView);
        addView(videoControlView);

    }

    /**
     * Rounds half up: at density 1.5, 40dp gives 60.5, stored as 60; at density 2.75, 40dp gives
     * 110.5, stored as 110.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 是否设置拖动
     *
     * @param position
     */
    private void setSeekBarClickable(int position) {
        // Any value other than 1 disables the bar.
        if (position == 1) {
            videoTimeBarView.setClickable(true);
            videoTimeBarView.setEnabled(true);
            videoTimeBarView.setSelected(true);
            videoTimeBarView.setFocusable(true);
        } else {
            videoTimeBarView.setClickable(false);
            videoTimeBarView.setEnabled(false);
            videoTimeBarView.setSelected(false);
            videoTimeBarView.setFocusable(false);
        }
    }

    /**
     * 在本地播放的视频路径
     *
     * @param videoPath
     */
    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
        // The flag must be set before init, because init uses it to choose between the path and
        // URL players.
        isUri = false;
        init(videoPath);
    }

    /**
     * 云端录制播放路径
     *
     * @param videoUrl
     */
    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
        isUri = true;
        init(videoUrl);
    }

    /**
     * 设置录制标签的数据
     *
     * @param list
     */
    public void setRecordTagData(List<EvsaVelRecordTagData> list) {
        // A null list returns early and keeps any ticks already shown; an empty list clears them.
        if (list == null) {
            return;
        }
        //添加视频标签的
        List<RecordTagSeekBar.TickData> tickDataList = new ArrayList<>();
        for (EvsaVelRecordTagData tagData : list) {
            // Check status 1 gets a white tick and every other status a red one, placed at the
            // tag's timestamp.
            if (tagData.getCheckStatus() == 1) {
                tickDataList.add(new RecordTagSeekBar.TickData(tagData.getTimestamp(), DEFAULT_COLOR));
            } else {
                tickDataList.add(new RecordTagSeekBar.TickData(tagData.getTimestamp(), TAG_COLOR));
            }
        }
        ticks = tickDataList;
        // Pushed to the bar directly, because initView only read ticks once.
        videoTimeBarView.setTicks(ticks);

    }

    private float sp2px(int spValue) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, getResources().getDisplayMetrics());
    }

    private int dp2px(int spValue) {
        // Truncates rather than rounds: at density 2.75, 6dp gives 16.5, stored as 16.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spValue, getResources().getDisplayMetrics());
    }

    /***
     *  停止按钮界面加载
     */
    OnClickListener stopListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            Log.e("stopListener", "currentStatus:" + currentStatus);
            // Only acts once playback has reached play or pause; before rendering starts or when
            // already stopped the click is ignored.
            if (currentStatus == VIDEO_PAUSE
                    || currentStatus == VIDEO_PLAY) {  //如果是播放状态设置暂停
                // 点击停止状态需要将时间置为0
                mVideoView.seekTo(0);
                mVideoView.pause();
                // Runs before the status becomes STOP; the player is already paused, so
                // changTimeBar doesn't schedule another refresh.
                changTimeBar();
                currentStatus = VIDEO_STOP;
                // With status STOP the button shows the play image, and the next play click
                // resumes from currentMses.
                setPlayViewImage();
            }
        }
    };


    /**
     * 播放按钮界面加载
     */

    OnClickListener playListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            Log.e("playListener", "currentStatus:" + currentStatus);
            // All play/pause logic lives in changePlay, which external callers can also invoke.
            changePlay();
        }
    };

    /**
     * 设置播放按钮的样式
     */
    private void setPlayViewImage() {
        // Only the playing state shows the pause image; not-init, pause and stop all show play.
        if (currentStatus == VIDEO_PLAY) {
            playView.setImageResource(pauseImage);
        } else {
            playView.setImageResource(playImage);
        }
    }

    private void loadingViewShow() {
        loadingView.setVisibility(VISIBLE);
    }

    private void loadingViewDestroy() {
        loadingView.setVisibility(GONE);
    }

    /**
     * 播放录制文件
     */
    public void playRecord(String videoUrl) {
        // A null URL leaves the view untouched, including the loading spinner and the not-init
        // status.
        if (videoUrl == null)
            return;
        loadingViewShow();
        Map<String, String> headers = new HashMap<String, String>();
        // Sent as an HTTP header with the stream request.
        headers.put("Referer", "android");
        mVideoView.setVideoURI(Uri.parse(videoUrl), headers);
        //添加监听事件
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(false);
                //播放信息监听
                mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        // Any info event hides the spinner, not only rendering start.
                        loadingViewDestroy();
                        switch (what) {
                            //视频源准备就绪，这个时候可以获取到总的视频时间长度
                            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                                // Guarded so rendering start after later seeks or rebuffering
                                // doesn't reset the bar max; the max is the duration in
                                // milliseconds, matching the progress unit.
                                if (currentStatus == VIDEO_NOT_INIT) {
                                    currentStatus = VIDEO_PLAY;
                                    videoTimeBarView.setEnabled(true);
                                    videoTimeBarView.setMax(mVideoView.getDuration());
                                    Log.e("mVideoView", "getDuration" + mVideoView.getDuration());
                                }
                                break;
                            // This info code is only logged; the refresh below still runs.
                            case 805:
                                Log.e("mVideoView", "MEDIA_INFO_BUFFERING_END" + mVideoView.getDuration());
                                break;

                        }
                        changTimeBar();
                        // Returning true marks every info event handled.
                        return true;
                    }
                });
                //seek完成监听
                mp.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                    @Override
                    public void onSeekComplete(MediaPlayer mp) {
                        // Seeks issued by seekTo pause first, so this restart is what resumes
                        // playback; in pause or stop the player stays paused after a seek.
                        if (currentStatus == VIDEO_PLAY) {
                            mp.start();
                            changTimeBar();
                        }
                        Log.e("onSeekComplete", "onSeekComplete");
                    }
                });

                //回调显示视频大小的变化
                mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                    public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
                        Log.e("onVideoSizeChanged", "onVideoSizeChanged");
                        int videoWidth = 0;
                        int videoHeight = 0;
                        videoWidth = mediaPlayer.getVideoWidth();
                        videoHeight = mediaPlayer.getVideoHeight();
                        //设置视频大小
                        mVideoView.onVideoSizeChanged(videoWidth, videoHeight);
                    }
                });
            }
        });
        //添加播放完成监听
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Log.e("onCompletion", "onCompletion");
                // seekTo acts because status is still playing here; status is set to STOP before
                // the seek-complete callback runs, so playback doesn't restart.
                seekTo(0);
                // Cleared so the next play click starts from the beginning.
                currentMses = 0;
                currentStatus = VIDEO_STOP;
                mVideoView.pause();
                changTimeBar();
                setPlayViewImage();
            }
        });
        //添加error监听
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                //系统默认的是自己会加上错误的提示，根据系统的机制。
                loadingViewDestroy();
                // Returning false leaves the player's default error handling in place after hiding
                // the spinner.
                return false;
            }
        });
        // 开始播放
        mVideoView.start();
    }

    /**
     * 获取本地的视频缩略图
     */
    public static Bitmap getVideoThumbnail(String videoPath, int kind) {
        //创建一个视频的缩略图，Thumbnail 直译就是缩略图的意思。
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
        // createVideoThumbnail returns null when no frame can be extracted; callers get null too.
        if (bitmap == null) {
            return null;
        }
        System.out.println("w" + bitmap.getWidth());
        System.out.println("h" + bitmap.getHeight());
        //按原尺寸提取缩略图，并回收原来的 Bitmap
        Bitmap VideoThumbnailBitMap = ThumbnailUtils.extractThumbnail(bitmap,
                bitmap.getWidth(), bitmap.getHeight(), ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        return VideoThumbnailBitMap;
    }

    /**
     * 播放本地保存的地址
     *
     * @param videoPath
     */
    public void playRecordByVideoPath(final String videoPath) {
        // A null path leaves the view unchanged, as in playRecord.
        if (videoPath == null) {
            return;
        }
        mVideoView.setVideoPath(videoPath);
        loadingViewShow();
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(final MediaPlayer mp) {
                mp.setLooping(false);
                //播放信息监听
                mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        loadingViewDestroy();
                        switch (what) {
                            //视频源准备就绪，这个时候可以获取到总的视频时间长度
                            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                                // Same first-render handling as the URL player: moves to playing,
                                // enables the bar and sets its max to the duration.
                                if (currentStatus == VIDEO_NOT_INIT) {
                                    currentStatus = VIDEO_PLAY;
                                    videoTimeBarView.setEnabled(true);
                                    videoTimeBarView.setMax(mVideoView.getDuration());
                                    Log.e("mVideoView", "getDuration" + mVideoView.getDuration());
                                }
                                break;
                            // Only logged here as well.
                            case 805:
                                Log.e("mVideoView", "MEDIA_INFO_BUFFERING_END" + mVideoView.getDuration());
                                break;

                        }
                        changTimeBar();
                        return true;
                    }
                });
                //seek完成监听
                mp.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                    @Override
                    public void onSeekComplete(MediaPlayer mp) {
                        // Restarts only in the playing state, so seeks made while paused or
                        // stopped don't resume playback.
                        if (currentStatus == VIDEO_PLAY) {
                            mp.start();
                            changTimeBar();
                        }
                        Log.e("onSeekComplete", "onSeekComplete");
                    }
                });

                //回调显示视频大小的变化
                mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                    // Unlike the URL player, local playback sizes the surface itself to the screen
                    // width.
                    public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
                        Log.e("onVideoSizeChanged", "onVideoSizeChanged");
                        int videoWidth = mediaPlayer.getVideoWidth();
                        int videoHeight = mediaPlayer.getVideoHeight();
                        mVideoView.measure(videoWidth, videoHeight);
                        //设置surfaceview的宽高比例
                        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
                        Display display = wm.getDefaultDisplay();
                        Point point = new Point();
                        display.getSize(point);
                        // Zero dimensions would make the aspect ratio divide by zero, so sizing
                        // waits for real values. Example: screen width 1080 and a 1920x1080 video
                        // give a ratio of 1.777…, so the height is 1080 / 1.777… = 607.
                        if (videoHeight > 0 && videoWidth > 0) {
                            int width2 = point.x;
                            int height1 = (int) (width2 / ((float) videoWidth / videoHeight));
                            //设置surfaceview的布局参数
                            mVideoView.getHolder().setFixedSize(width2, height1);
                            //然后开始重新测量
                            mVideoView.measure(width2, height1);
                            mVideoView.setFocusable(false);
                        }
                    }
                });
            }
        });
        //添加播放完成监听
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Log.e("onCompletion", "onCompletion");
                // Same stop sequence as the URL player: seek to 0 while still playing, clear the
                // position, then mark it stopped.
                seekTo(0);
                currentMses = 0;
                currentStatus = VIDEO_STOP;
                mVideoView.pause();
                changTimeBar();
                setPlayViewImage();
            }
        });
        //添加error监听
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                //系统默认的是自己会加上错误的提示，根据系统的机制。
                loadingViewDestroy();
                return false;
            }
        });
        // 开始播放
        mVideoView.start();
    }


    /**
     * Only works in the playing state; in any other state it does nothing. Pausing before the seek
     * lets the seek-complete callback decide whether to resume.
     */
    public void seekTo(int timeBars) {
        if (currentStatus == VIDEO_PLAY) {
            if (mVideoView.isPlaying()) {
                mVideoView.pause();
            }
            mVideoView.seekTo(timeBars);
        }
    }

    /**
     * 刷新进度条和时间显示，播放状态下每500毫秒重复刷新
     */
    private void changTimeBar() {
        // Called from user actions, player callbacks and its own delayed runnable; each call
        // stores the position in currentMses, which changePlay later seeks to.
        int _currentPosition = mVideoView.getCurrentPosition();
        int _duration = mVideoView.getDuration();
        currentMses = _currentPosition;
        // A negative duration means the length isn't known yet, so the progress isn't written
        // then.
        if (videoTimeBarView != null && _duration >= 0) {
            //当前播放进度
            videoTimeBarView.setProgress(_currentPosition);
        }
        if (videoTimeView != null) {
            //视频总时长
            videoTimeView.setText(stringForTime(_duration));
        }
        if (currentPlayTimeView != null) {
            currentPlayTimeView.setText(stringForTime(_currentPosition));
        }
        // The refresh repeats only while playing; after a pause, stop or completion, the last
        // scheduled run updates the labels once and doesn't reschedule.
        if (currentStatus == VIDEO_PLAY) {
            if (mVideoView.isPlaying()) {
                if (!mVideoView.isPlaying()) {
                    handler.removeCallbacksAndMessages(null);
                } else {
                    // The 500 ms delay sets the refresh rate of the bar and both time labels.
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            changTimeBar();
                        }
                    }, 500);
                }
            }
        }
    }


    private void showVideoControl() {
        // Shows or hides the whole control bar; the video area's weight lets it take the freed
        // height.
        videoControlView.setVisibility(VISIBLE);
    }

    /**
     * 隐藏视频控制界面
     */
    private void hideVideoControl() {
        videoControlView.setVisibility(GONE);
    }

    /**
     * Used only for postDelayed refresh runnables; the callback handles no messages. It is bound
     * to the looper of the thread that builds the view.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }
    });

    /**
     * Integer division truncates: 75000 ms gives 75 s, which is 1 min 15 s, so "01:15"; 3725000 ms
     * gives 3725 s, which is 1 h 2 min 5 s, so "1:02:05". A negative value above -1000 ms becomes
     * "00:00".
     */
    private String stringForTime(int timeMs) {
        StringBuilder builder = new StringBuilder();
        Formatter formatter = new Formatter(builder, Locale.getDefault());
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        // Clearing the shared builder before formatting keeps the output to just this string.
        builder.setLength(0);
        if (hours > 0) {
            return formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return formatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    /**
     * 外部使用的接口，为了初始化地址的
     *
     * @param uri
     */
    public void init(final String uri) {
        // Only the first source set before rendering starts is played; the isUri flag picks the
        // URL or local-path player.
        if (currentStatus == VIDEO_NOT_INIT) {
            if (isUri) {
                playRecord(uri);
            } else {
                playRecordByVideoPath(uri);
            }
        }
    }

    public void changePlay() {
        // Any non-playing state other than not-init switches to playing. A playing view that the
        // player reports as not playing keeps its status.
        if (currentStatus == VIDEO_INIT
                || currentStatus == VIDEO_STOP
                || currentStatus == VIDEO_PAUSE) {
            currentStatus = VIDEO_PLAY;          //设置播放状态
        } else if (mVideoView.isPlaying()) {
            mVideoView.pause();             //暂停视频
            currentStatus = VIDEO_PAUSE;  // 暂停状态
        }
        // Runs after the status change: when switching to playing it seeks to the saved position
        // and onSeekComplete starts playback; when pausing, seekTo does nothing.
        seekTo(currentMses);
        setPlayViewImage();                 //设置控制按钮的一些状态
        changTimeBar();                      //改变时间的状态
    }

    /**
     * 获取当前位置的播放的进度
     */
    public int getCurrentPosition() {
        // Returns the position from the last changTimeBar call, not a live player query, so it can
        // be up to 500 ms old while playing.
        return currentMses;
    }

    /**
     * 获取当前播放的状态，是属于暂停还是属于停止
     */

    public int getPlayState() {
        // Returns -1 for not initialised, 1 playing, 2 paused, 3 stopped; 0 exists as a constant
        // but is never assigned.
        return currentStatus;
    }

}
