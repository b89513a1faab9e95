package com.evsavel.interactive.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * Surface showing the camera preview of the liveness screen, stretched over the view. The preview
 * frame (previewWidth x previewHeight, landscape as the camera delivers it) is shown turned by
 * displayRotation degrees.
 */
public class CameraPreviewView extends SurfaceView {

    private int mPreviewWidth;
    private int mPreviewHeight;
    private int mDisplayRotation;

    public CameraPreviewView(Context context) {
        super(context);
    }

    public CameraPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraPreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPreviewSize(int previewWidth, int previewHeight, int displayRotation) {
        mPreviewWidth = previewWidth;
        mPreviewHeight = previewHeight;
        mDisplayRotation = displayRotation;
    }

    /**
     * Maps a rectangle in view coordinates into the preview frame's coordinates, undoing the
     * stretch and the display rotation (0, 90, 180 or 270). Without a preview size or a laid-out
     * view the rectangle is returned as a copy.
     */
    public Rect convertViewRectToCameraPreview(Rect viewRect) {
        final int viewWidth = getWidth();
        final int viewHeight = getHeight();
        if (viewRect == null || viewWidth <= 0 || viewHeight <= 0 || mPreviewWidth <= 0 || mPreviewHeight <= 0) {
            return viewRect == null ? null : new Rect(viewRect);
        }
        final boolean turned = mDisplayRotation == 90 || mDisplayRotation == 270;
        // size of the frame as it is shown
        final float shownWidth = turned ? mPreviewHeight : mPreviewWidth;
        final float shownHeight = turned ? mPreviewWidth : mPreviewHeight;
        final float sx = shownWidth / viewWidth;
        final float sy = shownHeight / viewHeight;
        final int l = Math.round(viewRect.left * sx);
        final int t = Math.round(viewRect.top * sy);
        final int r = Math.round(viewRect.right * sx);
        final int b = Math.round(viewRect.bottom * sy);
        switch (mDisplayRotation) {
            case 90:
                return new Rect(t, mPreviewHeight - r, b, mPreviewHeight - l);
            case 180:
                return new Rect(mPreviewWidth - r, mPreviewHeight - b, mPreviewWidth - l, mPreviewHeight - t);
            case 270:
                return new Rect(mPreviewWidth - b, l, mPreviewWidth - t, r);
            default:
                return new Rect(l, t, r, b);
        }
    }
}
