/*
 * VideoView that, when given the video's dimensions, fixes its surface to the screen width and a
 * height that keeps the video's aspect ratio. Measuring otherwise defers to VideoView unchanged.
 */
package com.evsavel.aiselfrecordsdk.view;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Display;
import android.view.WindowManager;
import android.widget.VideoView;

public class FullScreenVideoView extends VideoView {
    public FullScreenVideoView(Context ctx) {
        super(ctx);
    }

    public FullScreenVideoView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
    }

    public FullScreenVideoView(Context ctx, AttributeSet attrs, int defStyleAttr) {
        super(ctx, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void onVideoSizeChanged(int mVideoWidth, int mVideoHeight) {
        //重新测量
        measure(mVideoWidth, mVideoHeight);
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        //以屏幕宽度为基准，按视频宽高比计算高度
        if (mVideoHeight > 0 && mVideoWidth > 0) {
            int videoWidth = size.x;
            // The height is the screen width divided by the video's width/height ratio. With a
            // 1080 px wide screen and a 1920x1080 video, the ratio is 1.7778 and the height is
            // 607.
            int videoHeight = (int)(videoWidth / ((float)mVideoWidth / mVideoHeight));
            // Fixing the surface holder's size makes the decoder render at exactly these pixel
            // dimensions.
            getHolder().setFixedSize(videoWidth, videoHeight);
            //重新测量
            measure(videoWidth, videoHeight);
            this.setFocusable(false);
        }
    }


}
