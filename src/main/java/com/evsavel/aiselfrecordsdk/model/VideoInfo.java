/*
 * Pairs a video file path with a Bitmap image through plain accessors; the Bitmap is kept by
 * reference and either field may be null.
 */
package com.evsavel.aiselfrecordsdk.model;

import android.graphics.Bitmap;

public class VideoInfo {
    private String videoPath;
    private Bitmap videoImage;

    public Bitmap getVideoImage() {
        return videoImage;
    }

    public void setVideoImage(Bitmap videoImage) {
        this.videoImage = videoImage;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }
}
