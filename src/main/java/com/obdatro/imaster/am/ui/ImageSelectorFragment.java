/*
 * Shows a three-column grid of attached pictures and files and uploads each new entry as soon as
 * it is added. Entries come from three sources: mImgLists, which the caller must assign before the
 * view is created and which is loaded as already uploaded; the gallery or camera picker, which
 * returns with request code 188; and the system file chooser, which returns with CHOOSE_FILE. An
 * entry's status is 0 while its upload runs, then 2 with a URL on success or -1 on failure, and
 * the upload callbacks find the entry again by its path. After each change the fragment posts
 * PhotoDataChangeEvent and, through sendUpLoadStateMessage, whether the adapter still reports an
 * upload in progress, and getImage returns the finished entries.
 */
package com.obdatro.imaster.am.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obdatro.basics.network.http.upload.UploadObserver;
import com.obdatro.basics.network.http.upload.Uploader;
import com.obdatro.basics.uikit.adapter.FullyGridLayoutManager;
import com.obdatro.basics.uikit.adapter.GridSpacingItemDecoration;
import com.obdatro.basics.uikit.common.ToastUtils;
import com.obdatro.imaster.R;
import com.obdatro.imaster.am.Constants;
import com.obdatro.imaster.am.adapter.ImageSelectorAdapter;
import com.obdatro.imaster.am.event.PhotoDataChangeEvent;
import com.obdatro.imaster.am.event.PhotoFileHide2ShowStatusEvent;
import com.obdatro.imaster.am.util.BusinessKtKt;
import com.obdatro.imaster.am.util.FileChooseUtil;
import com.obdatro.imaster.am.util.FileUtils;
import com.obdatro.imaster.am.widget.ImagePreviewLoader;
import com.obdatro.imaster.am.widget.ImageViewInfo;
import com.obdatro.imaster.im.group.views.PhotoFilePopWindow;
import com.obdatro.imaster.im.group.views.PhotoSelectorCallBack;
import com.obdatro.imaster.ui.activity.PDFActivity;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.obdatro.imaster.utils.ScreenUtils;
import com.obdatro.imaster.utils.image.ImageData;
import com.obdatro.imaster.utils.image.ImageSelector;
import com.torvotra.ui.common.WebViewActivity;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.ZoomMediaLoader;

import de.greenrobot.event.EventBus;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ImageSelectorFragment extends Fragment {

    private static final String TAG = "ImageSelectorFragment";

    private static final int SPAN_COUNT = 3;

    /**
     * Upper bound passed both to the adapter's setSelectMax and to the gallery picker, while the
     * camera picker uses its own limit of 1000.
     */
    private int MAX_SELECT_NUM = 100;
    private static final int GRID_SPACE = 10;
    /**
     * Request code for the file chooser started in openFileContent and matched in
     * onActivityResult.
     */
    public static final int CHOOSE_FILE = 0x120;

    /**
     * Read only once, in onViewCreated, so it must be non-null by then, and later changes to it do
     * not reach the grid.
     */
    public List<ImageViewInfo> mImgLists;
    private ImageSelectorAdapter mAdapter;
    private View rootView;

    /**
     * Takes no arguments, so the caller sets mImgLists on the returned instance before the
     * fragment's view is created.
     */
    public static ImageSelectorFragment getInstance() {
        ImageSelectorFragment fragment = new ImageSelectorFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept as the anchor view for the bottom popup that onAddPicClick shows.
        rootView = inflater.inflate(R.layout.base_fragment_image_selector, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.recycler);
        FullyGridLayoutManager gridLayoutManager = new FullyGridLayoutManager(getContext(), SPAN_COUNT, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Spacing is GRID_SPACE dp converted to pixels for the current screen, applied between the
        // SPAN_COUNT columns.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(SPAN_COUNT, (int) ScreenUtils.dpToPx(getContext(), GRID_SPACE), false));

        // All four listeners are attached before setAdapter, so the grid never shows rows without
        // click handling.
        mAdapter = new ImageSelectorAdapter(getContext(), onAddPicClickListener);
        mAdapter.setOnUploadPicClickListener(onUploadPicClickListener);
        mAdapter.setOnDeletePicClickListener(onOnDeletePicClickListener);
        mAdapter.setOnItemClickListener(onPicClickListener);
        mAdapter.setSelectMax(MAX_SELECT_NUM);
        // The preview loader must be registered before GPreviewBuilder is used in
        // onPicClickListener.
        ZoomMediaLoader.getInstance().init(new ImagePreviewLoader());
        // Each preset item becomes an ImageData with status 2, so it counts as already uploaded
        // and is never sent again. Its URL is also stored as its path, which lets path-based
        // lookups find it. The items go straight into the adapter list before setAdapter, so no
        // notify call is needed.
        for (ImageViewInfo info : mImgLists) {
            ImageData temp = new ImageData();
            temp.setUrl(info.getUrl());
            temp.setPath(info.getUrl());
            temp.setStatus(2);
            temp.setFileFormat(info.getFileFormat());
            temp.setFileName(info.getFileName());
            temp.setFileType(info.getFileType());
            if (!TextUtils.isEmpty(info.getFileType())) {
                String fileType = info.getFileType();
                // isFile becomes true only for fileType "1", the value the CHOOSE_FILE branch
                // stores, and an empty fileType leaves the ImageData default in place.
                temp.isFile = fileType.equals("1");
            }
            mAdapter.getData().add(temp);
        }
        recyclerView.setAdapter(mAdapter);

    }


    /**
     * Choice of viewer, in order: pdf or txt names open in PDFActivity, doc, docx and rtf names
     * and names with no dot get a toast, other entries marked isFile open in WebViewActivity, and
     * everything else opens the image preview.
     */
    private ImageSelectorAdapter.OnItemClickListener onPicClickListener = new ImageSelectorAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            if (mAdapter.getData() != null && mAdapter.getData().size() > 0) {
                String fileName = mAdapter.getData().get(position).getFileName();
                String url = mAdapter.getData().get(position).getUrl();

                // The extension checks run only when both the name and the URL are non-empty.
                // Otherwise the click falls through to the isFile check and then to the preview.
                if (mAdapter.getData().get(position) != null && !TextUtils.isEmpty(fileName) && !TextUtils.isEmpty(url)) {

                    // The format is the text after the last dot: "a.pdf" and "a.b.pdf" both give
                    // "pdf". Names without a dot are refused. Formats not
                    // listed here fall through to the isFile check and then to the image preview.
                    if (fileName.split("\\.").length > 1) {
                        String fileForamt = fileName.substring(fileName.lastIndexOf('.') + 1);
                        if ("pdf".equalsIgnoreCase(fileForamt) || "txt".equalsIgnoreCase(fileForamt)) {
                            // The remote URL is passed, so an entry that has not finished
                            // uploading has nothing to show here.
                            PDFActivity.start(view.getContext(), url, fileName);
                            return;
                        } else if ("doc".equalsIgnoreCase(fileForamt) || "docx".equalsIgnoreCase(fileForamt) || "rtf".equalsIgnoreCase(fileForamt)) {
                            ToastUtils.showCusToast(getActivity(), "该文件暂不支持预览");
                            return;
                        }
                    } else {
                        ToastUtils.showCusToast(getActivity(), "该文件暂不支持预览");
                        return;
                    }
                }
                // This catches file entries with other extensions. For example "a.xls" with isFile
                // true opens in the web view instead of the image preview.
                if (mAdapter.getData().get(position) != null && mAdapter.getData().get(position).isFile()) {
                    WebViewActivity.start(getContext(), url, fileName);
                    return;
                }
            }

            // Each preview item uses the local path when there is one and the URL otherwise, so
            // pictures still uploading can be shown from disk.
            final List<ImageData> imageData = mAdapter.getImageData();
            List<ImageViewInfo> listInfo = new ArrayList<>();
            for (ImageData info : imageData) {
                listInfo.add(new ImageViewInfo(TextUtils.isEmpty(info.getPath()) ? info.getUrl() : info.getPath()));
            }
            // The view's context is cast to Activity, so the grid must be hosted directly in an
            // activity context.
            GPreviewBuilder.from((Activity) view.getContext())
                    .setData(listInfo)
                    .setCurrentIndex(findPreviewIndex(imageData, mAdapter.getData().get(position)))
                    .to(CustomPreviewActivity.class)
                    .setSingleFling(true)
                    .setType(GPreviewBuilder.IndicatorType.Number)
                    .start();
        }
    };

    /**
     * Returns the first index whose non-empty URL equals the value's URL, or whose non-empty path
     * equals the value's path. For example, with items [A(url u1), B(path p2)] and a value with
     * path p2, A fails both tests and 1 is returned. With no match, 0 opens the preview at the
     * first picture.
     */
    private int findPreviewIndex(List<ImageData> data, ImageData value) {
        for (int i = 0; i < data.size(); i++) {
            ImageData item = data.get(i);
            if (!TextUtils.isEmpty(item.getUrl()) && item.getUrl().equals(value.getUrl())) {
                return i;
            } else if (!TextUtils.isEmpty(item.getPath()) && item.getPath().equals(value.getPath())) {
                return i;
            }
        }
        return 0;
    }

    private ImageSelectorAdapter.OnAddPicClickListener onAddPicClickListener = new ImageSelectorAdapter.OnAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Bottom popup offering gallery, camera and file choices, each starting an activity
            // whose result arrives in onActivityResult.
            PhotoFilePopWindow menuWindow = new PhotoFilePopWindow(getActivity(), new PhotoSelectorCallBack() {
                @Override
                public void openPic() {
                    ImageSelector.ImageSelectorBuilder builder = ImageSelector.create(ImageSelectorFragment.this)
                            .openGallery(1)
                            .maxSelectNum(MAX_SELECT_NUM);
                    if (mAdapter != null) {
                        // The adapter's current native entries are handed to the picker as its
                        // starting selection. Its result later replaces the adapter list in the
                        // 188 branch.
                        builder.selectionData(mAdapter.getNativeFileData());
                    }
                    builder.requestCode(188)
                            .build();
                }

                @Override
                public void openCamera() {
                    // Uses the same request code as the gallery, so camera results go through the
                    // same merge-and-upload path.
                    ImageSelector.create(ImageSelectorFragment.this).openCamera(1)
                            .maxSelectNum(1000)
                            .requestCode(188)
                            .build();
                }

                @Override
                public void openFile() {

                    // On Android 11 and later, browsing needs all-files access. Without it, the
                    // system settings screen for that permission is opened and the chooser is not
                    // started in this branch.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (Environment.isExternalStorageManager()) {
                            openFileContent();
                        } else {
                            startActivityForResult(new Intent().setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION), 101);
                        }
                    } else {
                        openFileContent();
                    }
                }
            }, false);

            // Focusable plus outside-touchable lets a tap outside the popup dismiss it. Clipping
            // is off and the popup is placed at the bottom of rootView.
            menuWindow.setClippingEnabled(false);
            menuWindow.setFocusable(true);
            menuWindow.setOutsideTouchable(true);
            menuWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
            menuWindow.update();
        }
    };


    private ImageSelectorAdapter.OnUploadPicClickListener onUploadPicClickListener = new ImageSelectorAdapter.OnUploadPicClickListener() {
        @Override
        public void onUploadPicClick(View view, int position) {
            if (mAdapter != null) {
                List<ImageData> imgData = mAdapter.getData();
                // Retry path: the status is reset to 0 and the row is redrawn before the upload
                // starts again, using the entry's real path.
                if (imgData.size() > 0 && position < imgData.size()) {
                    imgData.get(position).setStatus(0);
                    mAdapter.notifyItemChanged(position);
                    upload(imgData.get(position).getRealPath());
                }
            }
        }
    };

    private ImageSelectorAdapter.OnDeletePicClickListener onOnDeletePicClickListener = new ImageSelectorAdapter.OnDeletePicClickListener() {
        @Override
        public void onDeletePicClick(View view, int position) {
            if (mAdapter != null) {
                // After removing the entry, the event tells listeners to reread the list, for
                // example through getImage.
                mAdapter.delete(position);
                EventBus.getDefault().post(new PhotoDataChangeEvent());
            }
        }
    };

    private void openFileContent() {
        try {
            // If no app can handle the chooser intent, the exception is caught and nothing is
            // shown.
            Intent intent = FileUtils.openFileContent();
            startActivityForResult(intent, CHOOSE_FILE);
        } catch (ActivityNotFoundException e) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results are handled, so a cancelled picker leaves the list unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // The picker result replaces the whole list, so state is carried over by real
                    // path. For example, if p1 was already uploaded with URL u1 and the picker
                    // returns p1 and a new p2, then p1 takes u1 and status 2 and is skipped, and
                    // p2 is uploaded only if its status is 0.
                    List<ImageData> imgData = ImageSelector.obtainMultipleResult(data, mAdapter.getData());

                    List<ImageData> currentImgData = mAdapter.getData();
                    for (int i = 0; i < imgData.size(); i++) {
                        ImageData temp = imgData.get(i);
                        int index = findIndexByPath(currentImgData, temp.getRealPath());
                        if (index != -1) {
                            temp.setUrl(currentImgData.get(index).getUrl());
                            temp.setStatus(currentImgData.get(index).getStatus());
                        }
                    }
                    // The list is swapped and redrawn before any upload starts, so the rows and
                    // the upload callbacks see the same list.
                    mAdapter.setList(imgData);
                    mAdapter.notifyDataSetChanged();
                    for (int j=0;j<imgData.size();j++){
                        if (imgData.get(j).getStatus() == 0){
                            upload(imgData.get(j).getRealPath());
                            // Sent once for each upload started, so listeners learn that an upload
                            // is in progress.
                            sendUpLoadStateMessage();
                        }
                    }
                    break;
                case CHOOSE_FILE:
                    // A path is rejected if it ends with any of these extensions, ignoring
                    // case. For example "A.JPG" is rejected, while "/sdcard/jpgs/a.pdf" is
                    // not. Images are expected to come through the gallery.
                    String buff[] = {"png",  "jpg",  "jpeg"};
                    try {
                        String path = handleImageOnKitKat(getContext(), data);
                        for (int p = 0; p < 3; p++) {
                            if (!TextUtils.isEmpty(path) && path.toLowerCase().endsWith("." + buff[p])) {
                                Toast.makeText(getContext(), "请选择文件类型", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        // Marked as a file with fileType "1" and status 0, matching the value that
                        // onViewCreated turns back into isFile when the list is preloaded.
                        ImageData tempData = new ImageData();
                        tempData.setPath(path);
                        tempData.setFileName(new File(path).getName());
                        tempData.setFileType("1");
                        tempData.setFileFormat(BusinessKtKt.getFileFormat(path));
                        tempData.setFile(true);
                        tempData.setStatus(0);
                        mAdapter.getData().add(tempData);
                        mAdapter.notifyDataSetChanged();
                        // uploadFile is used instead of upload because its success handler matches
                        // entries by getPath, which is set here, and leaves isFile as it is.
                        uploadFile(path);
                        sendUpLoadStateMessage();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                default:
            }
        }

    }

    /**
     * 处理选中的图片
     */
    @SuppressLint("NewApi")
    public static String handleImageOnKitKat(Context context, Intent data) {
        // The intent must be non-null, because its data URI is read directly. A null URI gives a
        // null path.
        Uri uri = data.getData();
        return Uri2Path(context, uri);
    }

    /**
     * Turns a file or content URI into a file system path, or returns null. File URIs use their
     * path part, and content URIs are handled by authority in three branches.
     */
    public static String Uri2Path(Context context, Uri uri) {
        if (null == uri) return null;
        String imagePath = null;
        final String scheme = uri.getScheme();
        if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            imagePath = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            String auth = uri.getAuthority();

            if (auth.startsWith("com.android.externalstorage")) {
                // Only the text between the first and second ':' of the URI path is used. For
                // example, "/document/primary:Download/a.pdf" becomes the external storage
                // directory plus "/Download/a.pdf".
                imagePath = Environment.getExternalStorageDirectory() + "/" + uri.getPath().split(":")[1];
            } else if (auth.equals(MediaStore.AUTHORITY) || auth.equals("com.huawei.filemanager.share.fileprovider")
                    || auth.equals("com.android.fileexplorer.myprovider")) {
                // Media store URIs and the two listed file-manager providers are resolved by
                // FileChooseUtil.uriToPath.
                imagePath = FileChooseUtil.uriToPath(context, uri);
            } else {
                String selection = null;
                String[] selectionArgs = null;
                String uri_auth = "";
                // For authorities starting with "com.android.providers", a document id such as
                // "image:42" yields "42" as the row ID. Any other authority queries with an empty
                // ID.
                if (auth.startsWith("com.android.providers")) {
                    uri_auth = DocumentsContract.getDocumentId(uri).split(":")[1];
                }
                // Looks up the DATA column of the external Files table by _ID, since that column
                // holds the file path.
                Uri uri_content = MediaStore.Files.getContentUri("external");
                selection = MediaStore.Images.Media._ID + "=?";
                selectionArgs = new String[]{uri_auth};
                Cursor cursor = context.getContentResolver().query(
                        uri_content,
                        new String[]{MediaStore.Files.FileColumns.DATA},
                        selection,
                        selectionArgs,
                        null);
                if (null != cursor) {
                    // The result of moveToFirst is not checked. With no row, getString throws, the
                    // catch returns null, and finally closes the cursor in every case.
                    cursor.moveToFirst();
                    try {
                        int idx = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
                        imagePath = cursor.getString(idx);
                    } catch (Exception e) {
                        imagePath = null;
                    } finally {
                        cursor.close();
                    }
                }
            }
        }
        return imagePath;
    }

    /**
     * An empty path is reported as a failure at once. Since findIndexByPath returns -1 for it,
     * only the change event is posted.
     */
    private void upload(String imgPath) {
        if (TextUtils.isEmpty(imgPath)) {
            onUploadFail(imgPath);
            return;
        }

        // The login values are read from preferences and sent with every upload, with empty
        // strings when they are absent.
        String loginMobile = PreferencesUtils.getString(getContext(), "login_mobilephone", "");
        String userID = PreferencesUtils.getString(getContext(), "login_userID", "");
        String token = PreferencesUtils.getString(getContext(), "login_token", "");

        Uploader.url(Constants.UPLOAD_FILE)
                .file("file", new File(imgPath))
                .field("storageSystem", "MINIO")
                .field("prefixPath", "asset")
                .field("loginMobile", loginMobile)
                .field("userId", userID)
                .field("token", token)
                .upload(String.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UploadObserver<String>() {
                    @Override
                    protected void onSuccess(Object data) {
                        super.onSuccess(data);

                        // The URL comes from the response's "url" field. A body that is not JSON,
                        // or a missing field, leaves it empty and counts as a failure.
                        String result = "";
                        try {
                            JSONObject jsonRslt = new JSONObject((String) data);
                            String url = jsonRslt.optString("url");
                            result = url;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (!TextUtils.isEmpty(result)) {
                            onUploadSuccess(imgPath, result);
                        } else {
                            onUploadFail(imgPath);
                        }
                        // Sent after both outcomes so the in-progress flag is worked out again
                        // once this upload ends.
                        sendUpLoadStateMessage();

                    }

                    @Override
                    protected void onFailure(Throwable throwable) {
                        super.onFailure(throwable);
                        onUploadFail(imgPath);
                        sendUpLoadStateMessage();
                    }
                });

    }

    /**
     * Sends the same request as upload. Only the success handler differs.
     */
    private void uploadFile(String full_path) {
        if (TextUtils.isEmpty(full_path)) {
            onUploadFail(full_path);
            return;
        }

        String loginMobile = PreferencesUtils.getString(getContext(), "login_mobilephone", "");
        String userID = PreferencesUtils.getString(getContext(), "login_userID", "");
        String token = PreferencesUtils.getString(getContext(), "login_token", "");

        Uploader.url(Constants.UPLOAD_FILE)
                .file("file", new File(full_path))
                .field("storageSystem", "MINIO")
                .field("prefixPath", "asset")
                .field("loginMobile", loginMobile)
                .field("userId", userID)
                .field("token", token)
                .upload(String.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UploadObserver<String>() {
                    @Override
                    protected void onSuccess(Object data) {
                        super.onSuccess(data);
                        String result = "";
                        try {
                            JSONObject jsonRslt = new JSONObject((String) data);
                            String url = jsonRslt.optString("url");
                            result = url;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (!TextUtils.isEmpty(result)) {
                            onUploadFileSuccess(full_path, result);
                        } else {
                            onUploadFail(full_path);
                        }
                        sendUpLoadStateMessage();
                    }

                    @Override
                    protected void onFailure(Throwable throwable) {
                        super.onFailure(throwable);
                        onUploadFail(full_path);
                        sendUpLoadStateMessage();
                    }
                });
    }

    /**
     * Every entry whose getPath equals the given path is updated, and an event is posted for each
     * match. getPath must be non-null on every entry this loop reaches.
     */
    private void onUploadFileSuccess(String imgPath, String result) {
        if (mAdapter != null) {
            List<ImageData> imgData = mAdapter.getData();
            for (int i = 0; i < imgData.size(); i++) {
                if (imgData.get(i).getPath().equals(imgPath)) {
                    imgData.get(i).setUrl(result);
                    imgData.get(i).setStatus(2);
                    mAdapter.notifyDataSetChanged();
                    EventBus.getDefault().post(new PhotoDataChangeEvent());
                }
            }
        }
    }

    /**
     * Only the first entry whose real path matches is marked done. It gets the URL and has isFile
     * cleared. The event is posted even when no entry matches, for example after it was deleted
     * during the upload.
     */
    private void onUploadSuccess(String imgPath, String result) {
        if (mAdapter != null) {
            List<ImageData> imgData = mAdapter.getData();
            int index = findIndexByPath(imgData, imgPath);
            if (index != -1 && index < imgData.size()) {
                imgData.get(index).setStatus(2);
                imgData.get(index).setUrl(result);
                imgData.get(index).setFile(false);
                mAdapter.notifyItemChanged(index);
            }
            EventBus.getDefault().post(new PhotoDataChangeEvent());
        }
    }

    private void onUploadFail(String imgPath) {
        if (mAdapter != null) {
            List<ImageData> imgData = mAdapter.getData();
            int index = findIndexByPath(imgData, imgPath);
            if (index != -1 && index < imgData.size()) {
                // Status -1 marks the entry as failed. The retry listener sets it back to 0 before
                // uploading again.
                imgData.get(index).setStatus(-1);
                mAdapter.notifyItemChanged(index);
            }
            EventBus.getDefault().post(new PhotoDataChangeEvent());
        }
    }


    /**
     * Returns the items that finished uploading and have a URL.
     */
    public List<ImageData> getImage() {
        // The list is new, but its items are the adapter's own ImageData objects. It is empty
        // before the view has been created.
        List<ImageData> fileUrl = new ArrayList<>();
        if (mAdapter != null) {
            List<ImageData> imgData = mAdapter.getData();
            for (int i = 0; i < imgData.size(); ++i) {
                if (2 == imgData.get(i).getStatus()) {
                    if (!TextUtils.isEmpty(imgData.get(i).getUrl())) {
                        fileUrl.add(imgData.get(i));
                    }
                }
            }
        }
        return fileUrl;
    }


    /**
     * Returns the first index whose getRealPath equals the path, or -1 for an empty path, a null
     * or empty list, or no match. It compares real paths, not getPath.
     */
    private int findIndexByPath(List<ImageData> imgData, String path) {
        if (TextUtils.isEmpty(path) || imgData == null || imgData.size() == 0) {
            return -1;
        }
        int size = imgData.size();
        int i = 0;
        while (i < size) {
            ImageData temp = imgData.get(i);
            if (path.equals(temp.getRealPath())) {
                return i;
            }
            i++;
        }
        return -1;
    }

    /**
     * 发送上传图片的状态
     */
    private void sendUpLoadStateMessage() {
        // mAdapter must already exist. Every call made here runs after onViewCreated has created
        // it.
        boolean isUploading = mAdapter.isUploading();
        EventBus.getDefault().post(new PhotoFileHide2ShowStatusEvent(isUploading));
    }

}
