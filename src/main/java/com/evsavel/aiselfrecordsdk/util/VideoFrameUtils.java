package com.evsavel.aiselfrecordsdk.util;

/** Preview frame of a recorded video, shown on the result screens. */
public class VideoFrameUtils {

    /** Path of a JPEG of the video's first frame, saved beside it; null when none can be read. */
    public static String getVideoPreviewFramePath(String videoPath) {
        return Base64BitmapUtil.getVideoPreviewFramePath(videoPath);
    }
}
