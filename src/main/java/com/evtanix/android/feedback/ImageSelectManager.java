/*
 * Keeps one shared picker helper. pickImage opens the system image chooser with request code 3.
 * The handle methods pass a returned result or a cancel to whichever callback is registered, and
 * do nothing when that callback is null. A single result is first turned into a path by
 * getImagePathFromIntent, while a multiple result goes through as the raw Intent. Both callbacks
 * are plain public fields on the shared instance, so each setter replaces the callback any earlier
 * caller set.
 */
package com.evtanix.android.feedback;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class ImageSelectManager {
    /**
     * Created on the first getInstance call and reused after that; being public, it can also be
     * read or replaced directly.
     */
    public static ImageSelectManager instance;
    public OnMutipleImagePickCallBack multipleImagePickCallBack;
    public OnSelectImageCallBack selectImageCallBack;
    public static final String CONTENT_SCHEME = "content";
    public static final String FILE_SCHEME = "file";
    public static final String GOOGLE_PHOTOS_AUTHORITY = "com.google.android.apps.photos.content";
    public static final String IMAGE_MIME_TYPE = "image/*";
    /**
     * startActivityForResult tags the result with this value, so result handling has to compare
     * against this same constant.
     */
    public static final int PICK_IMAGE_REQUEST_CODE = 3;

    public static ImageSelectManager getInstance() {
        if (instance == null) {
            instance = new ImageSelectManager();
        }
        return instance;
    }

    /**
     * The path is resolved even when data is null, so the callback then gets "" through
     * onImageSelected rather than onCancel.
     */
    public void handleSingleImageResult(Intent data, Activity fromActivity) {
        if (selectImageCallBack != null) {
            String picPath = getImagePathFromIntent(data, fromActivity);
            selectImageCallBack.onImageSelected(picPath);
        }
    }

    /**
     * A null Intent is dropped here: neither onImagesPicked nor onCancel runs.
     */
    public void handleMultipleImageResult(Intent data, Activity fromActivity) {
        if (multipleImagePickCallBack != null) {
            if (data != null) {
                multipleImagePickCallBack.onImagesPicked(data);
            }
        }
    }

    public void handleMultipleImageCancel() {
        if (multipleImagePickCallBack != null) {
            multipleImagePickCallBack.onCancel();
        }
    }

    /**
     * The result goes back to the given Activity, not to a fragment.
     */
    public void pickImage(Activity fromActivity) {
        final Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType(IMAGE_MIME_TYPE);
        fromActivity.startActivityForResult(intent, PICK_IMAGE_REQUEST_CODE);
    }

    public void handleSingleImageCancel() {
        if (selectImageCallBack != null) {
            selectImageCallBack.onCancel();
        }
    }

    public static String getImagePathFromIntent(Intent data, Activity activity) {
        String imgPath = "";
        if (data == null || activity == null) {
            return imgPath;
        }
        Uri photoUri = data.getData();
        if (photoUri == null) {
            return imgPath;
        }
        Cursor cursor = null;
        try {
            // equalsIgnoreCase is called on the constant, so a null scheme is simply false here
            // and below and ends in "".
            if (CONTENT_SCHEME.equalsIgnoreCase(photoUri.getScheme())) {
                // Uris under the photos authority skip the query and return only their last path
                // segment.
                if (isGooglePhotosUri(photoUri)) {
                    imgPath = photoUri.getLastPathSegment();
                } else {
                    String[] projection = {MediaStore.Images.Media.DATA};
                    cursor = activity.getContentResolver().query(photoUri, projection, null, null, null);
                    if (cursor != null) {
                        int columnIndex = cursor.getColumnIndexOrThrow(projection[0]);
                        // The result of moveToFirst is not checked; on an empty cursor getString
                        // throws, and the catch turns that into "".
                        cursor.moveToFirst();
                        imgPath = cursor.getString(columnIndex);
                    }
                }
            } else if (FILE_SCHEME.equalsIgnoreCase(photoUri.getScheme())) {
                imgPath = photoUri.getPath();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            // This runs after the catch's return too, so an opened cursor is closed on every path.
            if (cursor != null) {
                cursor.close();
            }
        }
        return imgPath;
    }

    /**
     * Returns {@code true} if the {@code uri}'s authority is {@code com.google.android.apps.photos.content}.
     */
    public static boolean isGooglePhotosUri(Uri uri) {
        // A null Uri counts as not matching instead of throwing.
        if (uri == null) {
            return false;
        }
        return GOOGLE_PHOTOS_AUTHORITY.equals(uri.getAuthority());
    }

    /**
     * Receives the raw result Intent, so reading out the chosen images is left to the
     * implementation.
     */
    public interface OnMutipleImagePickCallBack {
        /**
         * 多图选择完成后的回调
         */
        void onImagesPicked(Intent data);

        /**
         * 多图选择被取消的回调
         */
        void onCancel();
    }

    /**
     * Passing null turns forwarding off; both multiple-image handle methods then do nothing.
     */
    public void setMultipleImagePickCallBack(OnMutipleImagePickCallBack callBack) {
        multipleImagePickCallBack = callBack;
    }

    /**
     * onImageSelected can receive "" or null when no path was found, as getImagePathFromIntent
     * shows.
     */
    public interface OnSelectImageCallBack {
        /**
         * 选择完成后的回调
         */
        void onImageSelected(String picPath);

        /**
         * 选择被取消时回调
         */
        void onCancel();
    }

    public void setSelectImageCallBack(OnSelectImageCallBack callBack) {
        selectImageCallBack = callBack;
    }

}
