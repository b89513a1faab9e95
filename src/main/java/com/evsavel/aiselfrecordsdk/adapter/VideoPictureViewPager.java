/*
 * Shows the carousel pages and turns them automatically every three seconds. A java.util.Timer
 * fires on its own thread and posts a Runnable to a Handler created with the view. That Runnable
 * moves to the next page, or back to page 0 after the last. A press on the pager stops the timer
 * and a release restarts it. Dot indicators are handled by the parent, which must be a
 * VideoShowView.
 */
package com.evsavel.aiselfrecordsdk.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.evsavel.aiselfrecordsdk.view.VideoShowView;

import java.util.Timer;
import java.util.TimerTask;

public class VideoPictureViewPager extends ViewPager {
    private Timer mTimer;
    private String TAG=getClass().getSimpleName();
    private int currentItem;
    public VideoPictureViewPager(Context context) {
        super(context);
    }

    public VideoPictureViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(VideoPictureViewPager viewPager,VideoPictureAdapter adapter){
        adapter.init(viewPager,adapter);
    }

    public void start(){
        // Cancels any running timer first, so repeated start calls never leave two timers
        // advancing the pages.
        onStop();
        // onStop has just cleared mTimer, so a new Timer is made here; a cancelled Timer cannot be
        // scheduled again.
        if(mTimer==null){
            mTimer=new Timer();
        }
        mTimer.schedule(new AutoTask(),3000,3000);
    }

    public void updatePointView(int size){
        if(getParent() instanceof VideoShowView){
            ((VideoShowView) getParent()).initPointView(size);
        }else{
            Log.e(TAG,"parent view not be VideoShowView");
        }
    }

    public void onPageSelected(int position){
        ((VideoShowView)getParent()).updatePointView(position);
    }

    private static final class AutoHandler extends Handler{

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    /**
     * Built without a Looper argument, so it posts to the thread that constructs the view; the
     * timer thread uses it because page changes must happen on that thread.
     */
    private AutoHandler mHandler=new AutoHandler();
    private Runnable runnable=new Runnable() {
        @Override
        public void run() {
            currentItem=getCurrentItem();
            // With VideoPictureAdapter's Integer.MAX_VALUE pages, the wrap to 0 happens only at
            // index Integer.MAX_VALUE - 1.
            if(currentItem==getAdapter().getCount()-1){
                currentItem=0;
            }else{
                currentItem++;
            }
            setCurrentItem(currentItem);
        }
    };

    private class AutoTask extends TimerTask {
        @Override
        public void run() {
            mHandler.post(runnable);
        }
    }

    public void onStop(){
        if(mTimer!=null){
            mTimer.cancel();
            mTimer=null;
        }
    }

    public void onDestroy(){
        onStop();
    }

    public void onResume(){
        start();
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                onStop();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                onResume();
                break;
        }
        return super.onTouchEvent(ev);
    }
}
