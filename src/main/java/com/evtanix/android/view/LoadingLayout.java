/*
 * Header view for pull-to-refresh lists: it inflates a layout with a status text, a time text, an
 * arrow image and a progress bar, and the owner moves it between states by calling pullToRefresh,
 * releaseToRefresh, refreshing and reset. The arrow flips 180 degrees between the pull and release
 * states using two prebuilt rotations that hold their end angle. Labels live in fields and reach
 * the text views only when a state method runs, so the setters take effect on the next state
 * change.
 */
package com.evtanix.android.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.plat.android.R;

/**
 * 加载列表视图布局
 */
public class LoadingLayout extends FrameLayout { 
    
    /**
     * Length in milliseconds of each arrow flip.
     */
    public static final int ANIMATION_DURATION = 150;

    public final TextView pullToRefreshText; 
    public final TextView pullFromLastTimeText; 
    public final ImageView arrowImage; 
    public final ProgressBar progressBar; 

    public final Animation rotateUpAnimation; 
    public final Animation rotateDownAnimation; 

    public String releaseLabel; 
    public String pullLabel; 
    public String refreshingLabel;
    /**
     * Starts empty, so the time text is blank until setTimeLabel is called.
     */
    public String timeLabel = "";
 
    public LoadingLayout(Context context, final int mode, String releaseLabel,String pullLabel, String
            refreshingLabel) { 
        super(context);
        ViewGroup header = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.view_pull_to_refresh_header, this);
 
        pullToRefreshText = (TextView) header.findViewById(R.id.pull_to_refresh_text); 
        pullToRefreshText.setTextColor(ThemeManager.getColor(getContext(),R.color.hx_hangqing_text_dark_color));
        pullFromLastTimeText =(TextView)header.findViewById(R.id.pull_from_last_time);
        pullFromLastTimeText.setTextColor(ThemeManager.getColor(getContext(),R.color.hx_hangqing_text_dark_color));
        arrowImage = (ImageView) header.findViewById(R.id.pull_to_refresh_image); 
        progressBar = (ProgressBar) header.findViewById(R.id.pull_to_refresh_progress);
       

        // Both rotations share one linear interpolator and pivot on the image's own centre (0.5,
        // 0.5), so the arrow turns in place; setFillAfter keeps the up turn at -180 and brings the
        // down turn back to 0.
        final Interpolator interpolator = new LinearInterpolator(); 
        rotateUpAnimation = new RotateAnimation(0, -180, 
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,  
                RotateAnimation.RELATIVE_TO_SELF, 0.5f); 
        rotateUpAnimation.setInterpolator(interpolator); 
        rotateUpAnimation.setDuration(ANIMATION_DURATION); 
        rotateUpAnimation.setFillAfter(true); 

        rotateDownAnimation = new RotateAnimation(-180, 0, 
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,  
                RotateAnimation.RELATIVE_TO_SELF, 0.5f); 
        rotateDownAnimation.setInterpolator(interpolator); 
        rotateDownAnimation.setDuration(ANIMATION_DURATION); 
        rotateDownAnimation.setFillAfter(true); 

        this.releaseLabel = releaseLabel;
        this.pullLabel = pullLabel;
        this.refreshingLabel = refreshingLabel;
        // mode 2 pulls up, so the arrow points up
        if (mode != 2) {
            arrowImage.setImageResource(R.drawable.pulltorefresh_down_arrow); 
        } else {
            arrowImage.setImageResource(R.drawable.pulltorefresh_up_arrow); 
        }
    } 

    /**
     * Uses INVISIBLE rather than GONE, so the time text keeps its space and the header height does
     * not change.
     */
    public void isShowTimeLabel(boolean b){
        if(b){
            pullFromLastTimeText.setVisibility(View.VISIBLE);
        }else{
            pullFromLastTimeText.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * 下拉刷新状态
     */
    public void pullToRefresh() { 
        pullToRefreshText.setText(pullLabel);
        pullFromLastTimeText.setText(timeLabel);
        // Clearing first stops any flip still running, so the new one starts from its own start
        // angle.
        arrowImage.clearAnimation(); 
        arrowImage.startAnimation(rotateDownAnimation); 
        progressBar.setVisibility(View.INVISIBLE); 
    } 

    /**
     * 正在刷新状态
     */
    public void refreshing() { 
        pullToRefreshText.setText(refreshingLabel); 
        arrowImage.clearAnimation(); 
        // The time text is left as it is; the arrow gives way to the spinning progress bar.
        arrowImage.setVisibility(View.INVISIBLE); 
        progressBar.setVisibility(View.VISIBLE); 
    } 

    /**
     * 释放刷新
     */
    public void releaseToRefresh() { 
        pullToRefreshText.setText(releaseLabel); 
        pullFromLastTimeText.setText(timeLabel);
        arrowImage.clearAnimation(); 
        arrowImage.startAnimation(rotateUpAnimation); 
        progressBar.setVisibility(View.INVISIBLE); 
    } 

    /**
     * 重置
     */
    public void reset() { 
        // Brings back the arrow that refreshing hid; the time text is not updated here.
        pullToRefreshText.setText(pullLabel); 
        arrowImage.setVisibility(View.VISIBLE); 
        progressBar.setVisibility(View.INVISIBLE); 
    } 
    
    /**
     * 设置文字颜色
     * @param color
     */
    public void setTextColor(int color){
        // Replaces the theme color applied in the constructor for both texts.
        pullToRefreshText.setTextColor(color);
        pullFromLastTimeText.setTextColor(color);
    }
    
    /**
     * 下拉过程中显示的label
     * @param s
     */
    public void setPullLabel(String s ){
        // Shown on the next pullToRefresh or reset call.
        pullLabel = s;
    }
    
    /**
     * 刷新过程中显示的label
     * @param s
     */
    public void setRefreshingLabel (String s ){
        // Shown on the next refreshing call.
        refreshingLabel = s ;
    }
    
    /**
     * 释放刷新的label
     * @param s
     */
    public void setReleaseLabel(String s ){
        // Shown on the next releaseToRefresh call.
        releaseLabel = s ;
    }

    /**
     * 显示最后更新的时间
     * @param s
     */
    public void setTimeLabel(String s){
        // Copied into the time text only by pullToRefresh and releaseToRefresh.
        timeLabel = s;
    }
}
