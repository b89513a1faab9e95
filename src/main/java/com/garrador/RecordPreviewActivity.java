/*
 * Plays back the recorded video at imaster/record/recordVideo.mp4 under external storage in a
 * full-screen view with a media controller. Playback starts by itself once the player reports it
 * is prepared, and some MediaPlayer errors are shown as toast dialogs. onDestroy stops playback
 * and clears the listeners and the view reference, so the player keeps no callbacks into the
 * finished page.
 */
package com.garrador;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.MediaController;

import androidx.appcompat.app.AppCompatActivity;

import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.UIUtil;
import com.jalvirex.mobile.account_jz.R;
import com.jalvirex.mobile.tools.FullScreenVideoView;

import java.io.File;

/**
 * 视频回放页面
 *
 */

public class RecordPreviewActivity extends AppCompatActivity implements View.OnClickListener {
    /* UI object */
    private FullScreenVideoView mVideoView;
    private MediaController mController;
    private BaseTitle title;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_preview);

            // Views must be found before the title is set and listeners attached, or those calls
            // would hit null fields.
            findViews();
            setListeners();
        title.setTitleContent("视频录制");


        /*  play a video */
        String name = "recordVideo.mp4";
        // External storage root plus the fixed folder and file name, giving a path like
        // root/imaster/record/recordVideo.mp4.
        String uri = Environment.getExternalStorageDirectory() + File.separator + "imaster/record/" + name;

        mController = new MediaController(this);
        mController.setVisibility(View.VISIBLE);
        // The controller and the video view are linked both ways, so the controls drive this view
        // and show over it.
        mController.setMediaPlayer(mVideoView);

        mVideoView.setMediaController(mController);
        mVideoView.setVideoPath(uri);
    }

    private void findViews() {
        mVideoView = (FullScreenVideoView) findViewById(R.id.videoView);
        title = (BaseTitle)findViewById(R.id.title);
    }

    private void setListeners() {
        title.setLeftOnClickListener(this);
        // play back start
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mVideoView.start();
            }
        });
        // set play error listener
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // 100 and 1 are MediaPlayer.MEDIA_ERROR_SERVER_DIED and MEDIA_ERROR_UNKNOWN; -1004
                // and -110 are MEDIA_ERROR_IO and MEDIA_ERROR_TIMED_OUT. Other codes show nothing
                // here.
                if (what == 100) {
                    UIUtil.showToastDialog(RecordPreviewActivity.this, "文件服务错误");
                }
                if (what == 1) {
                    if (extra == -1004) {
                        UIUtil.showToastDialog(RecordPreviewActivity.this, "视频文件异常");
                    } else if (extra == -110) {
                        UIUtil.showToastDialog(RecordPreviewActivity.this, "播放超时");
                    }
                }
                // Returning false tells the video view the error was not handled, so its own
                // default error handling still runs.
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
       if(v.getId()==R.id.title_back){
            onBackPressed();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling the reference afterwards makes this cleanup run only once.
        if (mVideoView != null) {
            mVideoView.stopPlayback();
            mVideoView.setOnPreparedListener(null);
            mVideoView.setOnErrorListener(null);
            mVideoView = null;
        }
    }
}
