/*
 * Routes the record, stop, delete, upload and play buttons of the offline video screen to the
 * activity. It reads the activity's videoFlag and mCancelFlag strings to decide what each click
 * may do. Delete and upload each keep their own timestamp, so repeated taps within 1.5 seconds are
 * ignored.
 */
package com.jalvirex.mobile.video.controller;

import android.view.View;
import android.widget.Toast;

import com.jalvirex.adf.core.cache.DataCache;
import com.jalvirex.adf.core.cache.MemberCache;
import com.jalvirex.adf.listeners.ListenerControllerAdapter;
import com.jalvirex.mobile.account_jz.R;
import com.jalvirex.mobile.video.activities.OfflineVideoActivity;

public class OfflineVideoController extends ListenerControllerAdapter implements View.OnClickListener {
    private OfflineVideoActivity mActivity = null;
    private MemberCache mCache = DataCache.getInstance().getCache();
    /**
     * These hold the times, in epoch milliseconds, of the last accepted delete and upload clicks.
     * Both start at 0, so the first click on each button always passes the 1500 ms check.
     */
    private long deleteTime, uploadTime;
    /**
     * 事件注册
     */
    public void register(int requestIndex, View view) {
        switch (requestIndex) {
            // 仅点击事件
            case 7974913:
                view.setOnClickListener(this);
                break;
        }
    }
    
    @Override
    public void onClick(View v) {
        /** 获取context */
        mActivity = OfflineVideoActivity.getInstance();
        if (v.getId() == R.id.btn_video) {
        	// A videoFlag of "1" starts recording directly, "2" opens the camera before recording,
        	// and any other value does nothing.
        	if (mActivity.videoFlag.equals("1")){
        		mActivity.startRecording();
        	}else if (mActivity.videoFlag.equals("2")){
        		mActivity.openCamer();
        		mActivity.startRecording();
        	}
        } else if (v.getId() == R.id.btn_video_cancel) {
        	mActivity.stopRecording();
        } else if (v.getId() == R.id.btn_delete) {
        	// Suppose a delete is accepted at t=10000. A second tap at t=11200 gives 1200 < 1500
        	// and returns, while a tap at t=11600 goes through. The timestamp is updated before
        	// the flag check, so even a tap that only shows a toast starts a new window.
        	if ((System.currentTimeMillis() - deleteTime) < 1500) {
        		return;
        	}
        	deleteTime = System.currentTimeMillis();
        	// As the toasts state, an mCancelFlag of "0" means nothing has been recorded, "1"
        	// allows the action, and "2" means recording is still running; any other value does
        	// nothing.
        	if (mActivity.mCancelFlag.equals("0")){
        		Toast.makeText(mActivity, "亲，您还没有录制视频，请视频录制完成在进行删除操作", Toast.LENGTH_SHORT).show();
        	}else if (mActivity.mCancelFlag.equals("1")){
        		mActivity.deleteVideo();
        	}else if (mActivity.mCancelFlag.equals("2")){
        		Toast.makeText(mActivity, "亲，视频正在录制，请视频录制完成在进行删除操作", Toast.LENGTH_SHORT).show();
        	}
        } else if (v.getId() == R.id.btn_upload) {
        	if ((System.currentTimeMillis() - uploadTime) < 1500) {
        		return;
        	}
        	uploadTime = System.currentTimeMillis();
        	if (mActivity.mCancelFlag.equals("0")){
        		Toast.makeText(mActivity, "亲，您还没有录制视频，请视频录制完成在进行上传操作", Toast.LENGTH_SHORT).show();
        	}else if (mActivity.mCancelFlag.equals("1")){
        		mActivity.requestUploadKey();
        	}else if (mActivity.mCancelFlag.equals("2")){
        		Toast.makeText(mActivity, "亲，视频正在录制，请视频录制完成在进行上传操作", Toast.LENGTH_SHORT).show();
        	}
        } else if (v.getId() == R.id.btn_play) {
        	mActivity.playVideo();
        }
    }
}
