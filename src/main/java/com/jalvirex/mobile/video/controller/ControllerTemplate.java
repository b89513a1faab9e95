/*
 * Serves as a bare click controller: views registered under index 7974913 get it as their
 * listener, and onClick casts the context to BasicActivity and reads the view id without acting on
 * it.
 */
package com.jalvirex.mobile.video.controller;

import android.view.View;

import com.jalvirex.adf.activitys.BasicActivity;
import com.jalvirex.adf.core.cache.DataCache;
import com.jalvirex.adf.core.cache.MemberCache;
import com.jalvirex.adf.listeners.ListenerControllerAdapter;

public class ControllerTemplate extends ListenerControllerAdapter implements View.OnClickListener {
    private MemberCache mCache = DataCache.getInstance().getCache();
    
    private BasicActivity mActivity = null;

    @Override
    public void register(int requestIndex, View view) {
        // The switch has no default branch, so indexes other than 7974913 attach no listener at
        // all.
        switch (requestIndex){
            // 仅点击事件
            case 7974913:
                view.setOnClickListener(this);
                break;
        }
    }
    
    @Override
    public void onClick(View v) {
        /** 获取context */
        mActivity = (BasicActivity) getContext();
        v.getId();
    }
}
