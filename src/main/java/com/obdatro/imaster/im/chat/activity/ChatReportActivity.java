/*
 * Collects a report against another chat user. It shows the target's nickname, account and avatar,
 * a reason box with a character counter, and up to three images. Each image from the camera/album
 * helper gets an attachment and an UploadImageView, then uploads in two steps: a token request,
 * then an UploadUtil upload whose success stores the URL on the attachment. Confirming checks the
 * target and reason, joins the stored URLs and calls ChatReportViewModel, whose report message
 * opens the result dialog. The attachments list and the reupload fields are shared by the picker
 * callback, the upload listeners and the submit path.
 */
package com.obdatro.imaster.im.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import com.obdatro.imaster.R;
import com.obdatro.imaster.databinding.ActivityChatReportBinding;
import com.obdatro.imaster.im.chat.ChatReportViewModel;
import com.obdatro.imaster.im.group.UploadUtil;
import com.obdatro.imaster.im.group.views.PhotoPopWindow;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.ui.BaseFragmentActivity;
import com.obdatro.imaster.utils.AlertDialogUtil;
import com.obdatro.imaster.utils.GlideUtil;
import com.torvotra.capp.util.XLog;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.broker.Attachment;
import com.torvotra.ui.common.IUploadImageListener;
import com.torvotra.ui.common.UploadImageView;
import com.obdatro.imaster.camera.CameraAlbumHelper;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.info.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：消息举报
 **/
public class ChatReportActivity extends BaseFragmentActivity {

    private ActivityChatReportBinding binding;

    /**
     * Intent extra keys; callers of show put them in the Bundle, and initViews and sendReport read
     * them back.
     */
    public static String KEY_TARGET_ID = "key_target_id";
    public static String KEY_NICKNAME = "key_nickname";
    public static String KEY_AVATAR_URL = "key_avatar";

    /**
     * Attachments in pick order; cancel removes an entry, and its imgUrl is filled only after its
     * upload succeeds. The size drives the three-image limit and buildImgUrl reads the URLs.
     */
    private List<Attachment> attachments = new ArrayList<>();
    private UploadImageView uploadImageView;
    private CameraAlbumHelper helper;
    /**
     * Path of the latest image the helper delivered; overwritten on each pick.
     */
    private String cropPath;
    /**
     * Both are set by onReupload; reuploadPic is cleared after one replacement but reuploadView is
     * kept, so the flag alone decides how the next pick is handled.
     */
    private boolean reuploadPic;  // 是否重新上传图片
    private UploadImageView reuploadView;  // 重新上传对象
    private ChatReportViewModel mViewModel;

    public static void show(Context context, Bundle bundle) {
        Intent intent = new Intent(context, ChatReportActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views are bound before the text watcher and observer use them, and the helper is created
        // here before onActivityResult can forward any result to it.
        super.onCreate(savedInstanceState);
        binding = ActivityChatReportBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();
        onTextChange();
        initViewModel();
        setHelperCallback();
    }

    private void initViews() {
        binding.title.setTitleContent("填写举报信息");
        binding.title.setOnClickListener(v -> onBackPressed());

        Intent intent = getIntent();
        // The layout texts serve as format templates, e.g. a template "Nickname: %s" with extra
        // "Tom" gives "Nickname: Tom"; a missing extra is formatted as "null".
        binding.tvNickname.setText(String
                .format(binding.tvNickname.getText().toString(), intent.getStringExtra(KEY_NICKNAME)));
        binding.tvAccount.setText(String
                .format(binding.tvAccount.getText().toString(), intent.getStringExtra(KEY_TARGET_ID)));

        GlideUtil.loadCircleImage(intent.getStringExtra(KEY_AVATAR_URL), R.drawable.default_avatar,
                binding.ivProfile);
    }

    private void initViewModel() {
        mViewModel = new ViewModelProvider(this).get(ChatReportViewModel.class);
        // Each message the view model posts opens a result dialog; observing with this activity
        // ties delivery to its lifecycle.
        mViewModel.getReportMsg().observe(this, this::showAlert);
    }

    private void showAlert(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // An empty or null message means success: the success title is shown and OK closes the
        // screen. Any other message becomes the title and OK only dismisses, so the form stays for
        // another try.
        builder.setTitle(TextUtils.isEmpty(msg) ? "举报成功" : msg);
        builder.setPositiveButton("确定", (dialog, which) -> {
            dialog.dismiss();
            if (TextUtils.isEmpty(msg)) {
                finish();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void onTextChange() {
        binding.etReportReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 500, e.g. 42 characters give "42/500"; it only
                // displays, and the length rule is in sendReport.
                binding.tvWordsLimit.setText(String.format("%s/500", s.length()));
            }
        });
    }

    private void setHelperCallback() {
        helper = new CameraAlbumHelper();
        // Runs for each image the helper delivers; any exception inside is caught below and only
        // printed, which stops the rest of the handling for that image.
        helper.setCallback2(uri -> {
            try {
                cropPath = uri.getPath();
                File file = new File(cropPath);
                // 5242880 bytes is 5 × 1024 × 1024; a larger file is refused before any view or
                // attachment is created, and a pending reupload keeps its old image.
                if (file.length() > 5242880) {
                    AlertDialogUtil.show(this, "图片大于5M");
                    return;
                }
                // A pending reupload reuses the existing view and attachment: the path is swapped,
                // the view rebound and the upload restarted, so the image count does not change.
                if (reuploadView != null && reuploadPic) {
                    reuploadView.getData().filePath = cropPath;
                    reuploadView.setData(reuploadView.getData());

                    reuploadView.setShowStatus(UploadImageView.ShowStatus.UPLOADING);
                    requestUploadKey(reuploadView, cropPath);
                    reuploadPic = false;
                } else {
                    // This field always holds the most recently added view. Upload results update
                    // the view that started the upload.
                    uploadImageView = new UploadImageView(this);
                    Attachment attachment = new Attachment();
                    attachment.filePath = cropPath;

                    // The attachment is listed and counted before its view is added, so the third
                    // pick hides the chooser at once; a missing file stays listed without an
                    // upload.
                    attachments.add(attachment);
                    uploadImageView.setData(attachment);
                    checkPicCount();
                    if (file.exists()) {
                        uploadImageView.setShowStatus(UploadImageView.ShowStatus.UPLOADING);
                        requestUploadKey(uploadImageView, cropPath);
                    }
                    uploadImageView.setUploadImageListener(
                            new IUploadImageListener() {
                                @Override
                                public void onCancel(
                                        UploadImageView view, Attachment attachment) {
                                    // Cancel drops both the view and its attachment, so the image
                                    // never reaches buildImgUrl and the chooser reappears below
                                    // three.
                                    binding.layoutPics.removeView(view);
                                    attachments.remove(attachment);
                                    checkPicCount();
                                }

                                @Override
                                public void onReupload(
                                        UploadImageView view, Attachment attachment) {
                                    // The two fields set next route the next delivered image to
                                    // the reupload branch above.
                                    showPhotoWindow(view);
                                    reuploadPic = true;
                                    reuploadView = view;
                                }
                            });
                    LinearLayout.LayoutParams p =
                            new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                    // LayoutParams margins are in pixels, so the 15 is not scaled by screen
                    // density.
                    p.setMargins(0, 0, 15, 0);
                    binding.layoutPics.addView(uploadImageView, p);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    //请求获取上传UCloud key
    private void requestUploadKey(final UploadImageView view, final String filePath) {
        // First upload step: asks the server for upload credentials, sending the login token,
        // content type and extension. The reply's data object goes to uploadImage with the same
        // view and path.
        final JSONObject object = new JSONObject();
        NetUtils.addToken(object, this);
        try {
            object.put("contentType", "image/png");
            object.put("fileExt", getfileExt(filePath));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        QuotationApplication.doVolleyRequest(NetUtils.getBaseUrl() + "ucloud/token", object,
                new BaseRequestListener() {
                    @Override
                    public void onRequestSuc(int errorNo, String errorMsg, JSONObject obj) {
                        if (errorNo == 0) {
                            JSONObject jsonObject = obj.optJSONObject("data");
                            uploadImage(jsonObject.toString(), filePath, view);
                        } else {
                            // A non-zero error code is handled like a network failure, so both end
                            // with the view marked failed.
                            onRequestFail(errorMsg);
                        }
                    }

                    @Override
                    public void onRequestFail(String s) {
                        dismissLoadingDialog();
                        // A failure marks the view that started this upload.
                        view.setShowStatus(UploadImageView.ShowStatus.UPLOAD_FAIL);
                    }
                });
    }

    //上传操作
    private void uploadImage(String info, String filePath, final UploadImageView view) {
        try {
            JSONObject jsonObject = new JSONObject(info);
            jsonObject.put("filePath", filePath);
            jsonObject.put("contentType", "image/png");
            jsonObject.put("filePath", filePath);
            jsonObject
                .put("url", "http://" + jsonObject.optString("bucket") + ".ufile.ucloud.cn/" + jsonObject
                    .optString("key"));
            UploadUtil uploadUtil = new UploadUtil(
                    new UploadUtil.OnUploadListener() {
                        @Override
                        public void onSuc(String response) {
                            dismissLoadingDialog();
                            XLog.d("文件上传成功");
                            // The URL goes to every attachment whose filePath equals this upload's
                            // path, so two attachments from the same file both receive it.
                            setImgUrl(filePath);
                            callback(view, jsonObject.optString("bucket"), jsonObject.optString("key"));
                        }

                        private void setImgUrl(String filePath) {
                            try {
                                for (Attachment attachment : attachments) {
                                    if (attachment.filePath.equals(filePath)) {
                                        attachment.imgUrl = jsonObject.getString("url");
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFail(int reupload) {
                            dismissLoadingDialog();
                            view.setShowStatus(UploadImageView.ShowStatus.UPLOAD_FAIL);
                            ToastUtils.Toast(ChatReportActivity.this, "文件上传失败");
                        }
                    });
            uploadUtil.execute(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the view uploaded and stores bucket and key on the attachment it shows; imgUrl is
     * written separately by setImgUrl.
     */
    private void callback(UploadImageView view, String bucket, String key) {
        view.setShowStatus(UploadImageView.ShowStatus.UPLOAD_SUC);
        view.getData().bucket = bucket;
        view.getData().key = key;
    }

    /**
     * Returns the extension with its dot, e.g. /sdcard/a/photo.jpg gives ".jpg". A name without a
     * dot makes lastIndexOf return -1 and substring throw, which reaches the catch in the helper
     * callback.
     */
    private String getfileExt(String filePath) {
        File file = new File(filePath);
        String fileName = file.getName();
        return fileName.substring(fileName.lastIndexOf("."));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is handed to the helper created in onCreate.
        helper.onActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * Hides the chooser once three or more attachments exist, e.g. 2 keep it visible and 3 hide
     * it; INVISIBLE keeps its space in the layout.
     */
    private void checkPicCount() {
        int count = 0;
        for (Attachment attachment : attachments) {
            count++;
        }
        binding.ivChoosePic.setVisibility(count >= 3 ? View.INVISIBLE : View.VISIBLE);
    }

    public void showPhotoWindow(View guideView) {
        hideKeyboard();
        View ll_message_list = LayoutInflater.from(this)
            .inflate(R.layout.act_group_detail, null);
        PhotoPopWindow photoPopWindow = new PhotoPopWindow(this, 5, false);
        photoPopWindow.showAtLocation(ll_message_list, Gravity.BOTTOM, 0, 0);
        // Focus and outside touch are set after showing, so update() applies them to the window
        // already on screen.
        photoPopWindow.setFocusable(true);
        photoPopWindow.setOutsideTouchable(true);
        photoPopWindow.update();
    }

    public void hideKeyboard() {
        try {
            // 获取当前Activity上绑定的焦点的View
            View view = this.getCurrentFocus();
            //隐藏键盘
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            // requireNonNull throws when no view has focus; the catch turns that case into a
            // no-op.
            imm.hideSoftInputFromWindow(Objects.requireNonNull(view).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }catch (Exception ignore){

        }
    }

    public void openPic() {
        CameraAlbumHelper.openGallery(this, false);
    }

    /**
     * Only the positive button submits; cancel just closes the dialog.
     */
    public void showReportAlert(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("是否举报？");
        builder.setPositiveButton("确定", (dialog, which) -> sendReport());
        builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    // 发送举报
    private void sendReport() {
        // Checks run in order (target, empty reason, short reason); the first failure shows a
        // toast and stops.
        String targetId = getIntent().getStringExtra(KEY_TARGET_ID);
        if (TextUtils.isEmpty(targetId)) {
            ToastUtils.Toast(this, "被举报人ID不能为null，请退出重试！");
            return;
        }

        String content = Objects.requireNonNull(binding.etReportReason.getText()).toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.Toast(this, "请填写举报信息");
            return;
        } else if (binding.etReportReason.getText().length() < 15) {
            ToastUtils.Toast(this, "举报内容需大于15字");
            return;
        }

        // Images still uploading or failed have no imgUrl, so submitting early sends fewer URLs;
        // the outcome returns through the observer from initViewModel.
        mViewModel.sendReport(targetId, content, buildImgUrl());
    }

    private String buildImgUrl() {
        StringBuilder img = new StringBuilder();
        // A comma goes before each later entry once the text is non-empty, even if that entry has
        // no URL: u1, empty, u3 give "u1,,u3". A leading empty entry adds nothing, so empty, u2
        // give "u2", and no attachments give "".
        for (int i = 0; i < attachments.size(); i++) {
            if (img.length() != 0) {
                img.append(",");
            }
            String imgUrl = attachments.get(i).imgUrl;
            if (!TextUtils.isEmpty(imgUrl)) {
                img.append(imgUrl);
            }
        }
        return img.toString();
    }
}
