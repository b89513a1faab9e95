/*
 * The static openers record the crop choice and, for the camera, a target file in static fields,
 * then start the camera or the picker. An instance, given one or both callbacks, reads those
 * fields in onActivityResult. Camera shots are used in place, while picked images are first copied
 * into the app's cache; either one then goes to the crop page or straight to deliver. Because this
 * state is static, only one pick runs at a time and the latest open call decides whether to crop.
 */
package com.obdatro.imaster.camera;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes a picture with the camera or picks one from the album, optionally through the system
 * crop screen, and hands the resulting file to the callback. The open* calls start the pages;
 * the page's onActivityResult must forward to {@link #onActivityResult}.
 */
public class CameraAlbumHelper {

    /**
     * The three codes route results in onActivityResult, so the page must pass its requestCode
     * through unchanged.
     */
    public static final int REQUEST_CAMERA = 0x3101;
    public static final int REQUEST_GALLERY = 0x3102;
    public static final int REQUEST_CROP = 0x3103;

    /** Shared by the static openers and the instance that receives the result. */
    private static File captureFile;
    private static File cropFile;
    private static boolean crop;

    /**
     * Either, both or neither callback may be set; deliver calls each one that is non-null.
     */
    private Callback callback;
    private Callback2 callback2;

    public CameraAlbumHelper() {
    }

    public CameraAlbumHelper(Context context) {
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setCallback2(Callback2 callback2) {
        this.callback2 = callback2;
    }

    public static void openCameraWithCrop(Activity activity, boolean withCrop) {
        crop = withCrop;
        // A fresh name for each shot: IMG_ followed by the current milliseconds and .jpg, in the
        // camera cache folder.
        captureFile = newImageFile(activity, "IMG_");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the picture to this content Uri instead of returning it, and the grant
        // flags let the camera app write there.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, shareUri(activity, captureFile));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public static void openGallery(Activity activity, boolean withCrop) {
        crop = withCrop;
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_GALLERY);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Static fields start empty again if the process was restarted while the camera was open,
        // and the shot is then dropped.
        if (requestCode == REQUEST_CAMERA && captureFile != null) {
            if (crop) {
                startCrop(activity, captureFile);
            } else {
                deliver(captureFile);
            }
        } else if (requestCode == REQUEST_GALLERY && data != null && data.getData() != null) {
            // The copy runs on the calling thread, so the loading dialog covers it and is
            // dismissed before any crop or delivery, whether the copy worked or not.
            if (callback != null) {
                callback.showLoadingDlg();
            }
            File copy = copyToCache(activity, data.getData());
            if (callback != null) {
                callback.dismissDlg();
            }
            if (copy == null) {
                return;
            }
            if (crop) {
                startCrop(activity, copy);
            } else {
                deliver(copy);
            }
        } else if (requestCode == REQUEST_CROP && cropFile != null && cropFile.length() > 0) {
            deliver(cropFile);
        }
    }

    /** Square crop through the system crop page; without one the uncropped picture is used. */
    private void startCrop(Activity activity, File source) {
        cropFile = newImageFile(activity, "CROP_");
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(shareUri(activity, source), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 600);
        intent.putExtra("outputY", 600);
        // With return-data off, the cropped 1:1, 600 by 600 picture is written to the output Uri
        // instead of coming back inside the result intent.
        intent.putExtra("return-data", false);
        Uri output = shareUri(activity, cropFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        // Putting the output in ClipData lets the grant flags cover it as well as the data Uri, so
        // the crop app may write there.
        intent.setClipData(ClipData.newRawUri("", output));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            activity.startActivityForResult(intent, REQUEST_CROP);
        } catch (ActivityNotFoundException e) {
            deliver(source);
        }
    }

    private void deliver(File file) {
        if (callback != null) {
            callback.success(file.getPath());
        }
        if (callback2 != null) {
            callback2.success(Uri.fromFile(file));
        }
    }

    private static File newImageFile(Context context, String prefix) {
        // Uses the external cache when available, otherwise the internal cache; the result of
        // mkdirs is not checked, so a folder that failed to appear shows up later as a failed
        // write.
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File dir = new File(base, "camera");
        dir.mkdirs();
        return new File(dir, prefix + System.currentTimeMillis() + ".jpg");
    }

    /** A content:// Uri through the app's FileProvider ("<package>.provider"). */
    private static Uri shareUri(Context context, File file) {
        // The authority must match a FileProvider declared for this package whose paths cover the
        // camera folder, otherwise getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
    }

    private static File copyToCache(Context context, Uri uri) {
        File out = newImageFile(context, "PICK_");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
            return out;
        } catch (IOException | SecurityException e) {
            out.delete();
            return null;
        }
    }

    /** Told around the copy of a picked picture and with the final file path. */
    public interface Callback {
        void showLoadingDlg();

        void dismissDlg();

        void success(String filePath);
    }

    /** Told the final picture as a file Uri. */
    public interface Callback2 {
        void success(Uri uri);
    }
}
