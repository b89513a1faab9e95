package com.evsavel.imagepicker;

import android.app.Activity;
import android.content.Intent;

/**
 * Picks images for the app: collects the choices (title, count, camera, images/videos) and starts
 * ImagePickerActivity, which answers RESULT_OK with the chosen file paths in the
 * "selectItems" string list.
 */
public class ImagePicker {

    public static final String EXTRA_SELECT_ITEMS = "selectItems";
    static final String EXTRA_TITLE = "title";
    static final String EXTRA_MAX_COUNT = "maxCount";
    static final String EXTRA_SHOW_CAMERA = "showCamera";
    static final String EXTRA_CAMERA_TAKE_TYPE = "cameraTakeType";
    static final String EXTRA_SHOW_IMAGE = "showImage";
    static final String EXTRA_SHOW_VIDEO = "showVideo";

    private static ImagePicker sInstance;

    private String title;
    private int maxCount = 1;
    private boolean showCamera;
    private int cameraTakeType;
    private boolean showImage = true;
    private boolean showVideo;

    public static synchronized ImagePicker getInstance() {
        if (sInstance == null) {
            sInstance = new ImagePicker();
        }
        return sInstance;
    }

    public ImagePicker setTitle(String title) {
        this.title = title;
        return this;
    }

    public ImagePicker setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public ImagePicker showCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    /** Which card side the camera is taken for (1 front, 2 back); passed through to the picker. */
    public ImagePicker setCameraTakeType(int cameraTakeType) {
        this.cameraTakeType = cameraTakeType;
        return this;
    }

    public ImagePicker showImage(boolean showImage) {
        this.showImage = showImage;
        return this;
    }

    public ImagePicker showVideo(boolean showVideo) {
        this.showVideo = showVideo;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ImagePickerActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_MAX_COUNT, maxCount);
        intent.putExtra(EXTRA_SHOW_CAMERA, showCamera);
        intent.putExtra(EXTRA_CAMERA_TAKE_TYPE, cameraTakeType);
        intent.putExtra(EXTRA_SHOW_IMAGE, showImage);
        intent.putExtra(EXTRA_SHOW_VIDEO, showVideo);
        activity.startActivityForResult(intent, requestCode);
    }
}
