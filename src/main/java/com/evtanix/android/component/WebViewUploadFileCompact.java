/*
 * Answers a WebView's request for an image file by letting the user take a photo or pick one from
 * the gallery. openFileChooser or openLegacyFileChooser stores the pending callback and shows a
 * dialog. After the permission check, openCamera starts a capture into a temp file (request 1002)
 * or openGallery starts a pick (request 1003). The host must pass the activity result to
 * handleActivityResult, which returns the chosen Uri through the pending callback. The two
 * callback fields and cameraImagePath are shared state across these steps. Cancel, denial and
 * failure paths answer pending callbacks with null and, in most cases, detach this instance from
 * BrowserRuntimeDataManager.
 */
package com.evtanix.android.component;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ValueCallback;

import androidx.core.content.FileProvider;

import com.evtanix.android.dialogmanager.api.IDialog;
import com.evtanix.android.dialogmanager.util.HXDialogHelper;
import com.evtanix.android.feedback.ImageSelectManager;
import com.evtanix.android.hq.permission.PermissionRequestHelper;
import com.evtanix.android.view.HXToast;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.utils.ActivityUtils;
import com.evtanix.lib.utils.FileSysUtil;
import com.evtanix.lib.utils.FileUtils;
import com.evtanix.lib.utils.Utils;
import com.evtanix.lib.utils.permission.PermissionRequestManager;
import com.evtanix.plat.android.R;

import java.io.File;

public class WebViewUploadFileCompact {
    public static final String TAG = "WebViewUploadFileCompact";

    public static final String MIME_TYPE_IMAGE = "image/*";

    public static final String TEMP_CAPTURE_DIR = "/moneyshot/camera/temp/";
    public static final String JPG_SUFFIX = ".jpg";

    /**
     * This holds the single-Uri callback from openLegacyFileChooser; filePathCallback holds the
     * array form, and cancelPendingCallbacks answers and clears whichever of the two is set.
     */
    public ValueCallback<Uri> uploadMessage = null;
    public ValueCallback<Uri[]> filePathCallback = null;

    /**
     * createTempImageFile sets this path; getCameraImageUri reads it back when a request-1002
     * result arrives.
     */
    public String cameraImagePath = null;

    /**
     * If the permission is granted, the camera opens. If it is denied, a toast appears only when
     * couldNotice is false; then the pending callbacks get null and this instance is detached.
     */
    public PermissionRequestManager.OnPermissionRequestResultCallback cameraPermissionCallback = new PermissionRequestManager.OnPermissionRequestResultCallback() {
        @Override
        public void onResult(boolean isGranted, boolean couldNotice) {
            if (isGranted) {
                openCamera();
            } else {
                if (!couldNotice) {
                    Context context = Utils.getContext();
                    HXToast.makeText(context, context.getString(R.string.permission_takephoto_denied_notic), HXToast.DURATION_MEDIUM, HXToast.TYPE_DEFAULT).show();
                }
                cancelPendingCallbacks();
                clearUploadManager();
            }
        }
    };

    /**
     * This is the same flow as the camera callback, except that a grant opens the gallery and the
     * denial toast uses the photo-access message.
     */
    public PermissionRequestManager.OnPermissionRequestResultCallback albumPermissionCallback = new PermissionRequestManager.OnPermissionRequestResultCallback() {
        @Override
        public void onResult(boolean isGranted, boolean couldNotice) {
            if (isGranted) {
                openGallery();
            } else {
                if (!couldNotice) {
                    Context context = Utils.getContext();
                    HXToast.makeText(context, context.getString(R.string.permission_accessphoto_denied_notic), HXToast.DURATION_MEDIUM, HXToast.TYPE_DEFAULT).show();
                }
                cancelPendingCallbacks();
                clearUploadManager();
            }
        }
    };

    /**
     * The manager's upload compact is set to null; if getInstance returns null, nothing happens.
     */
    public final void clearUploadManager() {
        BrowserRuntimeDataManager browserRuntimeDataManager = BrowserRuntimeDataManager.getInstance();
        if (browserRuntimeDataManager != null) {
            browserRuntimeDataManager.setUploadFileCompact(null);
        }
    }

    /**
     * The path is the external storage root, then TEMP_CAPTURE_DIR, then the current millis and
     * ".jpg", for example ".../moneyshot/camera/temp/12345.jpg". The public Pictures directory is
     * used only when the file is absent, its parent is not a directory and mkdirs fails.
     */
    public final File createTempImageFile() {
        String tempCaptureDir = Environment.getExternalStorageDirectory().getPath() + TEMP_CAPTURE_DIR;
        FileUtils.prepareDirectory(new File(tempCaptureDir));
        String nameTimeStamp = String.valueOf(System.currentTimeMillis());
        String fileName = nameTimeStamp + JPG_SUFFIX;
        cameraImagePath = tempCaptureDir + fileName;
        File theFile = new File(cameraImagePath);
        if (!theFile.exists()) {
            boolean isDirsExist = false;
            File parentFile = theFile.getParentFile();
            if (parentFile.isDirectory()) {
                isDirsExist = true;
            } else {
                Logger.tag(TAG).error("WebViewUploadFileCompact_getSavedAvatarExternalFile(): parent dirs not exsit...");
            }
            // mkdirs also returns false when the directory already exists, which is why
            // isDirsExist is checked before falling back.
            boolean isSuccess = parentFile.mkdirs();
            if (!isSuccess) {
                Logger.tag(TAG).error("WebViewUploadFileCompact_getSavedAvatarExternalFile(): create avatar dirs fail...");
                if (!isDirsExist) {
                    Logger.tag(TAG).info("\r\nWebViewUploadFileCompact_getSavedAvatarExternalFile(): normal path create failed and use system picture directory.....\r\n");
                    File pictureFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), fileName);
                    cameraImagePath = pictureFile.getAbsolutePath();
                    return pictureFile;
                }
            }
        }
        return theFile;
    }

    /**
     * Any exception while building or starting the capture intent answers pending callbacks with
     * null, without detaching from the manager.
     */
    public final void openCamera() {
        try {
            Activity activity = ActivityUtils.getTopActivity();
            if (activity.isFinishing()) {
                cancelPendingCallbacks();
                return;
            }
            if (!FileSysUtil.isSdcardAvailable()) {
                cancelPendingCallbacks();
                HXToast.makeText(activity, activity.getResources().getString(R.string.needSdcard), HXToast.DURATION_MEDIUM, HXToast.TYPE_ERROR).show();
                return;
            }
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera app writes to a FileProvider content Uri, while handleActivityResult
            // later reads the image back as a file Uri built from cameraImagePath.
            Uri fileUri = getFileUri(createTempImageFile());
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            intent.putExtra("orientation", 0);
            // 1002 must match the camera branch in handleActivityResult.
            activity.startActivityForResult(intent, 1002);
        } catch (Exception e) {
            cancelPendingCallbacks();
        }
    }

    /**
     * If the activity is finishing or the SD card is unavailable, pending callbacks get null
     * before any dialog is built.
     */
    public final void showChooserDialog() {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity.isFinishing()) {
            cancelPendingCallbacks();
            return;
        }
        if (!FileSysUtil.isSdcardAvailable()) {
            cancelPendingCallbacks();
            HXToast.makeText(activity, activity.getResources().getString(R.string.needSdcard), HXToast.DURATION_MEDIUM, HXToast.TYPE_ERROR).show();
            return;
        }
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_contentview_items, null);
        // A null view detaches this instance and answers null, so the WebView is not left waiting.
        if (contentView == null) {
            clearUploadManager();
            cancelPendingCallbacks();
            return;
        }
        final IDialog dialog = HXDialogHelper.getSimpleDialogBuilder().setContentView(contentView).create(activity);
        // The camera option asks for CAMERA plus both storage permissions. A grant opens the
        // camera; a denial answers null and detaches.
        dialog.getView().findViewById(R.id.camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // The top activity is fetched again at click time instead of reusing the one the
                // dialog was built on.
                Activity activity = ActivityUtils.getTopActivity();
                PermissionRequestHelper.requestPermissions(activity, new String[]{Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                        activity.getString(R.string.permission_takephoto_denied_notic), new PermissionRequestHelper.PermissionGrantedCallback() {
                            @Override
                            public void deny() {
                                cancelPendingCallbacks();
                                clearUploadManager();
                            }

                            @Override
                            public void granted() {
                                openCamera();
                            }
                        });
            }
        });
        // The album option asks only for the two storage permissions before opening the gallery.
        dialog.getView().findViewById(R.id.photoAlbum).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                Activity activity = ActivityUtils.getTopActivity();
                PermissionRequestHelper.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                        activity.getString(R.string.permission_accessphoto_denied_notic), new PermissionRequestHelper.PermissionGrantedCallback() {
                            @Override
                            public void deny() {
                                cancelPendingCallbacks();
                                clearUploadManager();
                            }

                            @Override
                            public void granted() {
                                openGallery();
                            }
                        });
            }
        });
        // Dismissing the dialog without a choice detaches this instance and then answers null.
        dialog.addCancelListener(new IDialog.OnCancelListener() {
            @Override
            public void onCancel(IDialog iDialog) {
                BrowserRuntimeDataManager browserRuntimeDataManager = BrowserRuntimeDataManager.getInstance();
                if (browserRuntimeDataManager != null) {
                    browserRuntimeDataManager.setUploadFileCompact(null);
                }
                cancelPendingCallbacks();
            }
        });
        dialog.show();
    }

    /**
     * There are no finishing or SD-card checks here; 1003 must match the gallery branch in
     * handleActivityResult.
     */
    public final void openGallery() {
        Activity activity = ActivityUtils.getTopActivity();
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType(MIME_TYPE_IMAGE);
        activity.startActivityForResult(intent, 1003);
    }

    /**
     * The array callback, or else the legacy callback, receives a chosen image. Every other
     * outcome falls through and answers everything pending with null: a non-OK result, an
     * unknown request code, or no Uri.
     */
    public void handleActivityResult(Intent data, int requestCode, Activity context, int resultCode) {
        // logMessage has an empty body, so this produces no output.
        logMessage("afterSelectPictureOnActivityResult requestCode:" + requestCode + "resultCode" + resultCode, context);
        if (resultCode == Activity.RESULT_OK) {
            Uri selectImageUri = null;
            // The camera result ignores the data intent and uses the path saved when the capture
            // started.
            if (requestCode == 1002) { // open camera
                selectImageUri = getCameraImageUri();
            } else if (requestCode == 1003) {
                selectImageUri = getPickedImageUri(data, context);
            }
            if (selectImageUri != null) {
                // The array callback takes precedence, so only one callback receives the Uri.
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(new Uri[]{selectImageUri});
                    filePathCallback = null;
                    clearUploadManager();
                    return;
                }
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(selectImageUri);
                    uploadMessage = null;
                    clearUploadManager();
                    return;
                }
            } else {
                // An OK result with no Uri shows a toast, then falls through to the null answers
                // below.
                HXToast.makeText(context, context.getResources().getString(R.string.picture_chooser_fail_info), HXToast.DURATION_MEDIUM, HXToast.TYPE_ERROR).show();
            }
        }
        cancelPendingCallbacks();
        clearUploadManager();
    }

    /**
     * The callback stays pending until handleActivityResult or a cancel path answers it.
     */
    public void openFileChooser(ValueCallback<Uri[]> filePathCallback) {
        this.filePathCallback = filePathCallback;
        showChooserDialog();
    }

    /**
     * A null value tells the WebView that no file was chosen; each field is cleared after
     * answering, so a repeated call does nothing.
     */
    public void cancelPendingCallbacks() {
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(null);
            uploadMessage = null;
        }
    }

    public void openLegacyFileChooser(ValueCallback<Uri> uploadMsg) {
        this.uploadMessage = uploadMsg;
        showChooserDialog();
    }

    /**
     * A null file answers pending callbacks and returns null.
     */
    public final Uri getFileUri(File file) {
        if (file == null) {
            cancelPendingCallbacks();
            return null;
        }
        return getFileProviderUri(Utils.getContext(), file);
    }

    public static Uri getFileProviderUri(Context context, File file) {
        // The authority is the package name plus ".fileprovider", which has to match the provider
        // declared for the app.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    /**
     * This needs createTempImageFile to have run first; a null cameraImagePath makes the File
     * constructor throw.
     */
    public final Uri getCameraImageUri() {
        return Uri.fromFile(new File(cameraImagePath));
    }

    /**
     * A null intent or context answers callbacks here and returns null. handleActivityResult then
     * shows its toast and calls cancelPendingCallbacks again, which does nothing because the
     * fields are already null. An empty path also gives null.
     */
    public final Uri getPickedImageUri(Intent intent, Activity context) {
        if (context == null || intent == null) {
            cancelPendingCallbacks();
            return null;
        }
        String filePath = ImageSelectManager.getImagePathFromIntent(intent, context);
        if (!TextUtils.isEmpty(filePath)) {
            return Uri.fromFile(new File(filePath));
        }
        return null;
    }

    public final void logMessage(String message, Context context) {

    }

    public ValueCallback<Uri> getUploadMessage() {
        return uploadMessage;
    }

    public ValueCallback<Uri[]> getFilePathCallback() {
        return filePathCallback;
    }
}
