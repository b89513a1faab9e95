/*
 * Handles clicks on the video-account queue screen. A click on the apply-video button first
 * cancels the pending queue request and then closes the activity with result 102.
 */
package com.jalvirex.mobile.video.controller;

import android.view.View;

import com.jalvirex.adf.core.cache.DataCache;
import com.jalvirex.adf.core.cache.MemberCache;
import com.jalvirex.adf.listeners.ListenerControllerAdapter;
import com.jalvirex.mobile.account_jz.R;
import com.jalvirex.mobile.video.activities.ApplyVideoActivity;

/**
 * 视频开户 排队页面
 * 
 */
public class ApplyVideoController extends ListenerControllerAdapter implements View.OnClickListener {
    private MemberCache mCache = DataCache.getInstance().getCache();
    
    private ApplyVideoActivity mActivity = null;
   
    /**
     * Only views registered under index 7974913 get this controller as their click listener; every
     * other index is ignored.
     */
    @Override
    public void register(int requestIndex, View view) {
        switch (requestIndex) {
        // 仅点击事件
        case 7974913:
            view.setOnClickListener(this);
            break;
        default:
            break;
        }
    }
    
    /**
     * getContext() is cast to ApplyVideoActivity on every click, so the controller only works
     * inside that activity; any other context throws ClassCastException.
     */
    @Override
    public void onClick(View v) {
        /** 获取context */
        mActivity = (ApplyVideoActivity) getContext();
        int id = v.getId();
        if (id == R.id.btn_apply_video) {
        	mActivity.cancelQueueRequest();
        	mActivity.finish(102);
        }
    }
}
