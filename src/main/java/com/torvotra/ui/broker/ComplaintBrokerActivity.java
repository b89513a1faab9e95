/*
 * Collects a complaint against a broker and posts it to the server. The form holds the broker's
 * name, an optional certificate number and phone, the complaint text, up to three pictures, one
 * audio or video file and the user's own contact details. Pictures arrive through the camera/album
 * helper callback registered in onCreate and are shown as UploadImageView children of picsLayout,
 * while audio comes from a file picker. Each file goes through two requests: requestUploadKey
 * fetches upload credentials, then uploadImage sends the file and records the returned bucket and
 * key. The attachments list, the reuploadView/reuploadPic pair and uploadImageView are shared by
 * these callbacks, and submission sends only attachments that already carry a bucket and key.
 */
package com.torvotra.ui.broker;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qqtheme.framework.picker.FilePicker;
import cn.qqtheme.framework.util.StorageUtils;

import com.obdatro.imaster.R;
import com.obdatro.imaster.im.group.UploadUtil;
import com.obdatro.imaster.im.group.views.PhotoPopWindow;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.ui.BaseFragmentActivity;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.PermissionsCheckUtil;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.obdatro.imaster.utils.UIUtil;
import com.obdatro.imaster.widget.CustomAlertDialog;
import com.torvotra.capp.util.XLog;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.common.IUploadImageListener;
import com.torvotra.ui.common.UploadImageView;
import com.torvotra.ui.common.WebViewActivity;
import com.obdatro.imaster.camera.CameraAlbumHelper;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.info.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// class 我要投诉
public class ComplaintBrokerActivity extends BaseFragmentActivity implements View.OnClickListener {
    private EditText brokerName;
    private ImageView nameClear;
    private EditText brokerCode;
    private ImageView codeClear;
    private EditText brokerPhone;
    private ImageView phoneClear;
    private TextView complainDetail;
    private LinearLayout picsLayout;
    private ImageView choosePic;
    private ImageView uploadAudio;
    private TextView audioInfo;
    private ImageView audioClear;
    private EditText myName;
    private ImageView myNameClear;
    private EditText myPhone;
    private ImageView myPhoneClear;
    private CheckBox cbMan;
    private CheckBox cbWoman;
    private Button commit;
    /**
     * Shared list of files for the complaint. Pictures (file_type 1) are added as soon as they are
     * picked, before any key exists. The audio entry (file_type 2) is added only after its upload
     * succeeds, so checkPicCount counts pending pictures too.
     */
    private List<Attachment> attachments = new ArrayList<>();
    /**
     * Created after the views are bound; openCamera, openPic and onActivityResult do nothing with
     * it while it is null.
     */
    private CameraAlbumHelper helper;
    /**
     * Most recently added picture view; it is the last fallback when a picture upload result
     * cannot be matched to a view by path.
     */
    private UploadImageView uploadImageView;
    /**
     * Picture view whose retry is in progress; it is only used while reuploadPic is true.
     */
    private UploadImageView reuploadView;
    /**
     * Path of the last image delivered by the helper callback.
     */
    private String cropPath;
    /**
     * Name of the last picked audio file; it is shown in audioInfo once that file's upload
     * completes in callback.
     */
    private String fileName;
    /**
     * A view's retry sets this to true and the add-picture button resets it to false, so the next
     * helper result either refreshes reuploadView or creates a new picture view.
     */
    private boolean reuploadPic;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_complaint_broker);
        registerTitleBack(this);
        setScreenTitle("我要投诉");
        // Views must be bound in initData before setListener attaches the watchers. initView runs
        // afterwards, so its setText calls already fire the watchers and set the clear icons and
        // the submit state.
        initData();
        setListener();
        initView();
        helper = new CameraAlbumHelper();
        // Receives the picked or cropped image and either refreshes the view being retried or
        // appends a new picture view.
        helper.setCallback2(new CameraAlbumHelper.Callback2() {
            @Override
            public void success(Uri imageUri) {
                try {
                    if (ComplaintBrokerActivity.this == null) {
                        return;
                    }
                    cropPath = imageUri.getPath();
                    // Retry path: the existing view keeps its place in the row, its data gets the
                    // new path, and the upload restarts for the new file.
                    if (reuploadView != null && reuploadPic) {
                        Attachment data = reuploadView.getData();
                        data.filePath = cropPath;
                        data.file_type = 1;
                        reuploadView.setData(data);
                        File filePic = new File(cropPath);
                        if (filePic.exists()) {
                            // The limit is 1024 * 1024 * 5 = 5,242,880 bytes. A 6,000,000-byte
                            // photo shows FILE_TOO_BIG and no request is made.
                            if (filePic.length() > 1024 * 1024 * 5) {
                                reuploadView.setShowStatus(UploadImageView.ShowStatus.FILE_TOO_BIG);
                            } else {
                                reuploadView.setShowStatus(UploadImageView.ShowStatus.UPLOADING);
                                requestUploadKey(cropPath, 1);
                            }
                        }
                    } else {
                        uploadImageView = new UploadImageView(ComplaintBrokerActivity.this);
                        Attachment data = new Attachment();
                        data.filePath = cropPath;
                        data.file_type = 1;
                        // The entry is added before the upload so checkPicCount counts it at once.
                        // With two pictures already listed, this third one hides the add button.
                        attachments.add(data);
                        uploadImageView.setData(data);
                        checkPicCount();
                        File filePic = new File(cropPath);
                        // If the file does not exist, the view is left without a status and no
                        // upload starts.
                        if (filePic.exists()) {
                            if (filePic.length() > 1024 * 1024 * 5) {
                                uploadImageView.setShowStatus(UploadImageView.ShowStatus.FILE_TOO_BIG);
                            } else {
                                uploadImageView.setShowStatus(UploadImageView.ShowStatus.UPLOADING);
                                requestUploadKey(cropPath, 1);
                            }
                        }
                        uploadImageView.setUploadImageListener(new IUploadImageListener() {
                            @Override
                            public void onCancel(UploadImageView imageView, Attachment attachment) {
                                picsLayout.removeView(imageView);
                                attachments.remove(attachment);
                                checkPicCount();
                            }

                            @Override
                            public void onReupload(UploadImageView imageView, Attachment attachment) {
                                // Stores which view to refresh. The new picture arrives later
                                // through success, which reads these two fields.
                                choosePic();
                                reuploadPic = true;
                                reuploadView = imageView;
                            }
                        });
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                                (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // LayoutParams margins are in pixels, so each picture gets a 15 px gap on
                        // its right.
                        params.setMargins(0, 0, 15, 0);
                        picsLayout.addView(uploadImageView, params);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void setListener() {
        brokerName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Submit is enabled only when the broker name, own name and own phone are
                // non-empty and the complaint text is no longer the placeholder prompt. The same
                // check is repeated in the myName and myPhone watchers and after the complaint
                // editor returns.
                if (!TextUtils.isEmpty(brokerName.getText().toString()) && !"请输入15 - 500字的投诉内容".equals(complainDetail.getText().toString())
                        && !TextUtils.isEmpty(myName.getText().toString()) && !TextUtils.isEmpty(myPhone.getText().toString())) {
                    commit.setEnabled(true);
                } else {
                    commit.setEnabled(false);
                }
                // Each clear icon is shown only while its field has text.
                if (TextUtils.isEmpty(brokerName.getText().toString())) {
                    nameClear.setVisibility(View.GONE);
                } else {
                    nameClear.setVisibility(View.VISIBLE);
                }
            }
        });
        // The certificate number and broker phone are optional. Their watchers only toggle the
        // clear icons and never change the submit button.
        brokerCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(brokerCode.getText().toString())) {
                    codeClear.setVisibility(View.GONE);
                } else {
                    codeClear.setVisibility(View.VISIBLE);
                }
            }
        });
        brokerPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(brokerPhone.getText().toString())) {
                    phoneClear.setVisibility(View.GONE);
                } else {
                    phoneClear.setVisibility(View.VISIBLE);
                }
            }

        });
        myName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(brokerName.getText().toString()) && !"请输入15 - 500字的投诉内容".equals(complainDetail.getText().toString())
                        && !TextUtils.isEmpty(myName.getText().toString()) && !TextUtils.isEmpty(myPhone.getText().toString())) {
                    commit.setEnabled(true);
                } else {
                    commit.setEnabled(false);
                }
                if (TextUtils.isEmpty(myName.getText().toString())) {
                    myNameClear.setVisibility(View.GONE);
                } else {
                    myNameClear.setVisibility(View.VISIBLE);
                }
            }
        });
        myPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(brokerName.getText().toString()) && !"请输入15 - 500字的投诉内容".equals(complainDetail.getText().toString())
                        && !TextUtils.isEmpty(myName.getText().toString()) && !TextUtils.isEmpty(myPhone.getText().toString())) {
                    commit.setEnabled(true);
                } else {
                    commit.setEnabled(false);
                }
                if (TextUtils.isEmpty(myPhone.getText().toString())) {
                    myPhoneClear.setVisibility(View.GONE);
                } else {
                    myPhoneClear.setVisibility(View.VISIBLE);
                }
            }
        });

        // Keeps the two gender boxes exclusive: checking one unchecks the other, and unchecking
        // one checks the other. The mutual calls stop after one round because setChecked with the
        // current state does not notify the listener.
        cbMan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cbWoman.setChecked(false);
                } else {
                    cbWoman.setChecked(true);
                }
            }
        });

        cbWoman.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cbMan.setChecked(false);
                } else {
                    cbMan.setChecked(true);
                }
            }
        });

    }

    private void initView() {
        // Prefills the contact details from stored account data. A stored sex of "2" selects the
        // second box; any other value, including a missing one, selects the first.
        myPhone.setText(AccountInfoUtil.getMobile(this));
        String name = PreferencesUtils.getString(this, "login_truename");
        myName.setText(name);
        if ("2".equals(PreferencesUtils.getString(this, "login_sex"))) {
            cbMan.setChecked(false);
            cbWoman.setChecked(true);
        } else {
            cbMan.setChecked(true);
            cbWoman.setChecked(false);
        }
    }

    private void initData() {
        brokerName = (EditText) findViewById(R.id.et_broker_name);
        nameClear = (ImageView) findViewById(R.id.iv_name_clear);
        brokerCode = (EditText) findViewById(R.id.et_broker_code);
        codeClear = (ImageView) findViewById(R.id.iv_code_clear);
        brokerPhone = (EditText) findViewById(R.id.et_broker_phone);
        phoneClear = (ImageView) findViewById(R.id.iv_phone_clear);
        complainDetail = (TextView) findViewById(R.id.tv_complain_detail);
        picsLayout = (LinearLayout) findViewById(R.id.ll_pics);
        choosePic = (ImageView) findViewById(R.id.iv_choose_pic);
        uploadAudio = (ImageView) findViewById(R.id.iv_upload_audio);
        audioInfo = (TextView) findViewById(R.id.tv_audio_info);
        audioClear = (ImageView) findViewById(R.id.iv_audio_clear);
        myName = (EditText) findViewById(R.id.et_my_name);
        myNameClear = (ImageView) findViewById(R.id.iv_my_name_clear);
        myPhone = (EditText) findViewById(R.id.et_my_phone);
        myPhoneClear = (ImageView) findViewById(R.id.iv_my_phone_clear);
        cbMan = (CheckBox) findViewById(R.id.cb_man);
        cbWoman = (CheckBox) findViewById(R.id.cb_woman);
        // The submit button's id comes from a different R class than the rest, and onClick matches
        // on that same id.
        commit = (Button) findViewById(com.obdatro.common.R.id.btn_commit);

        // Every clickable control is routed to this activity's onClick.
        nameClear.setOnClickListener(this);
        codeClear.setOnClickListener(this);
        phoneClear.setOnClickListener(this);
        complainDetail.setOnClickListener(this);
        choosePic.setOnClickListener(this);
        uploadAudio.setOnClickListener(this);
        audioClear.setOnClickListener(this);
        myNameClear.setOnClickListener(this);
        myPhoneClear.setOnClickListener(this);
        commit.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The helper sees every result first, so camera and gallery results reach the success
        // callback. Request code 2 is the complaint editor started from onClick.
        if (helper != null) {
            helper.onActivityResult(this, requestCode, resultCode, data);
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2:
                    String content = data.getStringExtra("complaint_content");
                    if (!TextUtils.isEmpty(content)) {
                        complainDetail.setText(content);
                    } else {
                        complainDetail.setText("请输入15 - 500字的投诉内容");
                    }
                    if (!TextUtils.isEmpty(brokerName.getText().toString()) && !"请输入15 - 500字的投诉内容".equals(complainDetail.getText().toString())
                            && !TextUtils.isEmpty(myName.getText().toString()) && !TextUtils.isEmpty(myPhone.getText().toString())) {
                        commit.setEnabled(true);
                    } else {
                        commit.setEnabled(false);
                    }
                    break;
            }
        }
    }


    /**
     * Starts the helper's camera-with-crop flow, but only once the helper exists; the image comes
     * back through the success callback.
     */
    public void openCamera() {
        if (helper != null) {
            CameraAlbumHelper.openCameraWithCrop(this, false);
        }
    }

    /**
     * Starts the helper's gallery flow on the same condition as openCamera.
     */
    public void openPic() {
        if (helper != null) {
            CameraAlbumHelper.openGallery(this, false);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                beforeFinish();
                break;
            case R.id.iv_name_clear:
                brokerName.setText("");
                break;
            case R.id.iv_code_clear:
                brokerCode.setText("");
                break;
            case R.id.iv_phone_clear:
                brokerPhone.setText("");
                break;
            case R.id.tv_complain_detail:
                // Opens the editor with the current text. The placeholder is left out so the
                // editor starts empty, and the result comes back under request code 2.
                Intent intent = new Intent(this, EditComplaintCommentActivity.class);
                if (!"请输入15 - 500字的投诉内容".equals(complainDetail.getText().toString())) {
                    intent.putExtra("complaint_content", complainDetail.getText().toString());
                }
                startActivityForResult(intent, 2);
                break;
            case R.id.iv_choose_pic:
                // A fresh pick must not be treated as a retry, so the flag is cleared before the
                // menu appears.
                reuploadPic = false;
                choosePic();
                break;
            case R.id.iv_upload_audio:
            case R.id.tv_audio_info:
                // Only one audio attachment is allowed. While one exists, tapping the icon or the
                // text does nothing until it is cleared.
                boolean hasAudio = false;
                for (Attachment att : attachments) {
                    if (att.file_type == 2) {
                        hasAudio = true;
                    }
                }
                if (!hasAudio) {
                    // Storage read and write permission is requested before the file picker can
                    // open.
                    String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                    PermissionsCheckUtil.checkPermission(this, "授权我们访问设备上的照片或文件进行业务办理", new PermissionsCheckUtil.CheckPermissionCallback<Boolean>() {
                        @Override
                        public void onCheck(Boolean isAllow) {
                            if (isAllow) {
                                FilePicker picker = new FilePicker(ComplaintBrokerActivity.this, FilePicker.FILE);
                                picker.setShowHideDir(false);
                                picker.setRootPath(StorageUtils.getRootPath(ComplaintBrokerActivity.this));
                                picker.setAllowExtensions(new String[]{".mp3", ".wav", ".WMA", ".amr", ".avi", ".MID", ".aiff", ".rmvb", ".mp4", ".mkv"});
                                picker.setOnFilePickListener(new FilePicker.OnFilePickListener() {
                                    @Override
                                    public void onFilePicked(String currentPath) {
                                        if (!TextUtils.isEmpty(currentPath)) {
                                            File file = new File(currentPath);
                                            fileName = file.getName();
                                            if (file.exists()) {
                                                // This second, case-sensitive suffix check runs
                                                // after the picker's filter. A file named clip.MP3
                                                // fails it and shows the format message.
                                                if (fileName.endsWith("mp3") || fileName.endsWith("wav") || fileName.endsWith("WMA") || fileName.endsWith("WAV") || fileName.endsWith("amr")
                                                        || fileName.endsWith("avi") || fileName.endsWith("MID") || fileName.endsWith("aiff") || fileName.endsWith("rmvb")
                                                        || fileName.endsWith("mp4") || fileName.endsWith("mkv")) {
                                                    // The limit is 10 * 1024 * 1024 = 10,485,760 bytes.
                                                    // A larger file only turns the info text red and
                                                    // nothing is uploaded.
                                                    if (file.length() > 10 * 1024 * 1024) {
                                                        audioInfo.setText("文件过大，上传失败，请重新上传");
                                                        audioInfo.setTextColor(getResources().getColor(com.obdatro.common.R.color.btn_color_red));
                                                    } else {
                                                        // Starts the upload; the audio attachment is
                                                        // recorded later, in callback, only on success.
                                                        requestUploadKey(currentPath, 2);
                                                    }
                                                } else {
                                                    UIUtil.showToastDialog(ComplaintBrokerActivity.this, "文件格式不正确");
                                                }
                                            }
                                        } else {
                                            UIUtil.showToastDialog(ComplaintBrokerActivity.this, "找不到文件");
                                        }
                                    }
                                });
                                picker.show();
                            } else {
                                try {
                                    // Any failure while showing the toast is ignored.
                                    Toast.makeText(ComplaintBrokerActivity.this, "请打开存储卡权限", Toast.LENGTH_SHORT).show();
                                } catch (Exception e) {

                                }
                            }
                        }
                    }, permissions);
                }

                break;
            case R.id.iv_audio_clear:
                // Removing through the iterator avoids ConcurrentModificationException. Every
                // file_type 2 entry is removed and the audio controls return to their empty look.
                Iterator<Attachment> iterator = attachments.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().file_type == 2) {
                        iterator.remove();
                    }
                }
                uploadAudio.setBackgroundResource(R.drawable.star);
                audioInfo.setText("上传录音凭证");
                audioClear.setVisibility(View.GONE);
                break;
            case R.id.iv_my_name_clear:
                myName.setText("");
                break;
            case R.id.iv_my_phone_clear:
                myPhone.setText("");
                break;
            case com.obdatro.common.R.id.btn_commit:
                // Sends the form; the button is only enabled when the required fields pass the
                // watcher check.
                complaintConmmit();
                break;
        }

    }


    private void choosePic() {
        // Hides the keyboard and then shows the photo menu at the bottom of a freshly inflated
        // layout. The chosen image returns through the helper callback.
        hideKeyboard();
        View rootview = LayoutInflater.from(this).inflate(R.layout.act_group_detail, null);
        PhotoPopWindow menuWindow = new PhotoPopWindow(this, 3);
        menuWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        menuWindow.setFocusable(true);
        menuWindow.setOutsideTouchable(true);
        menuWindow.update();
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        // getCurrentFocus returns null when nothing has focus, and the resulting exception is
        // swallowed.
        try {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(ComplaintBrokerActivity.this.getCurrentFocus()
                            .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key and the title back button both ask for confirmation before leaving.
        beforeFinish();
    }

    private void beforeFinish() {
        // Only the right button closes the screen; the left one just dismisses the dialog.
        CustomAlertDialog.buildBy(this, "是否确定放弃本次投诉？", new CustomAlertDialog.CustomAlertDialogCallback() {
            @Override
            public void onRightClick() {
                finish();
            }

            @Override
            public void onLeftClick() {
                return;
            }
        }).setBtnTextColor(com.obdatro.common.R.color.color_blue_main).show();
    }

    //    用户投诉提交
    private void complaintConmmit() {
        JSONObject jsonObject = new JSONObject();
        // The request body starts with the basic token fields, and the form fields are added after
        // them.
        NetUtil.addBasicToken(jsonObject);
        try {
            jsonObject.put("broker_name", brokerName.getText().toString().trim());
            jsonObject.put("cert_num", brokerCode.getText().toString().trim());
            jsonObject.put("broker_mobile", brokerPhone.getText().toString().trim());
            // The complaint text is sent exactly as displayed, without trimming.
            jsonObject.put("content", complainDetail.getText().toString());
            jsonObject.put("contact_name", myName.getText().toString().trim());
            jsonObject.put("contact_mobile", myPhone.getText().toString().trim());
            // Gender is "1" for the first box and "2" for the second, matching the stored value
            // that initView reads.
            if (cbMan.isChecked()) {
                jsonObject.put("contact_gender", "1");
            } else {
                jsonObject.put("contact_gender", "2");
            }
            // Only attachments with both a bucket and a key are sent, so pictures still uploading,
            // too big or failed are left out. An empty array is still sent if the list is
            // non-empty but none qualify.
            if (attachments.size() > 0) {
                JSONArray array = new JSONArray();
                for (Attachment att : attachments) {
                    if (!TextUtils.isEmpty(att.key) && !TextUtils.isEmpty(att.bucket)) {
                        JSONObject object = new JSONObject();
                        object.put("bucket", att.bucket);
                        object.put("key", att.key);
                        object.put("file_type", att.file_type);
                        array.put(object);
                    }
                }
                jsonObject.put("attachments", array);
            }
        } catch (Exception e) {
            // A JSON error is only logged; the request still goes out with whatever fields were
            // already set.
            e.printStackTrace();
        }

        String url = NetUtils.getBaseUrl() + "cuser/confirmcomplaint";
        showLoadingDialog();
        QuotationApplication.doVolleyRequest(url, jsonObject, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int code, String msg, JSONObject jsonObject) {
                dismissLoadingDialog();
                // Code 0 means the complaint was accepted, so the completion page opens and this
                // screen closes. Any other code shows the server message and keeps the form.
                if (code == 0) {
                    WebViewActivity.start(ComplaintBrokerActivity.this, NetUtils.getBaseUrl() + "cuser/finishcomplaint", "提交完成");
                    finish();
                } else {
                    ToastUtils.Toast(ComplaintBrokerActivity.this, msg);
                }
            }

            @Override
            public void onRequestFail(String errorMsg) {
                dismissLoadingDialog();
                ToastUtils.Toast(ComplaintBrokerActivity.this, errorMsg);
            }
        });
    }

    private void requestUploadKey(final String filePath, final int fileType) {
        // Only audio uploads block the screen with the loading dialog. Pictures show their
        // progress in their own view.
        if (fileType == 2) {
            showLoadingDialog();
        }
        final JSONObject js = new JSONObject();
        NetUtils.addToken(js, this);
        try {
            if (fileType == 1) {
                js.put("contentType", "image/png");
            } else {
                js.put("contentType", "application");
            }

            // The extension includes the dot; for example, getfileExt gives ".png" for "a.png".
            js.put("fileExt", getfileExt(filePath));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        QuotationApplication.doVolleyRequest(NetUtils.getBaseUrl() + "ucloud/token", js, new BaseRequestListener() {

            @Override
            public void onRequestSuc(int resultCode, String msg, JSONObject jsonObject) {
                // Only a zero result code with a "data" object counts as success. Anything else
                // goes through onRequestFail with the server message, so both kinds of failure
                // share one path.
                JSONObject jsonObj = resultCode == 0 && jsonObject != null ? jsonObject.optJSONObject("data") : null;
                if (jsonObj != null) {
                    uploadImage(jsonObj.toString(), filePath, fileType);
                } else {
                    onRequestFail(msg);
                }
            }

            @Override
            public void onRequestFail(String errorMsg) {
                dismissLoadingDialog();
                // A failed picture is located first by path among views still without a key, then
                // as the view being retried, then as the newest view. Audio failures only close
                // the dialog.
                if (fileType == 1) {
                    UploadImageView target = findImageView(filePath);
                    if (target != null) {
                        target.setShowStatus(UploadImageView.ShowStatus.UPLOAD_FAIL);
                    } else if (reuploadView != null && reuploadPic) {
                        reuploadView.setShowStatus(UploadImageView.ShowStatus.UPLOAD_FAIL);
                    } else {
                        uploadImageView.setShowStatus(UploadImageView.ShowStatus.UPLOAD_FAIL);
                    }
                }
            }
        });
    }

    private void uploadImage(final String jsonStr, final String filePath, final int file_type) {
        try {
            // The credential object from the server is extended with the local path, the content
            // type and a target address built from bucket and key. It is then handed to UploadUtil
            // as one JSON string.
            final JSONObject keyObject = new JSONObject(jsonStr);
            keyObject.put("filePath", filePath);
            if (file_type == 1) {
                keyObject.put("contentType", "image/png");
            } else {
                keyObject.put("contentType", "application");
            }

            keyObject.put("filePath", filePath);
            keyObject.put("url", "http://" + keyObject.optString("bucket") + ".ufile.ucloud.cn" + "/" + keyObject.optString("key"));
            new UploadUtil(new UploadUtil.OnUploadListener() {
                @Override
                public void onSuc(String url) {
                    dismissLoadingDialog();

                    XLog.d("文件上传成功");
                    // Pictures are matched by path to the view waiting for them. If no view
                    // matches, and for all audio, callback decides where the bucket and key go.
                    UploadImageView target = file_type == 1 ? findImageView(filePath) : null;
                    if (target != null) {
                        target.setShowStatus(UploadImageView.ShowStatus.UPLOAD_SUC);
                        target.getData().bucket = keyObject.optString("bucket");
                        target.getData().key = keyObject.optString("key");
                    } else {
                        callback(keyObject.optString("bucket"), keyObject.optString("key"), file_type);
                    }
                }

                @Override
                public void onFail(int responseCode) {
                    dismissLoadingDialog();
                    // Failed pictures are located the same way as in requestUploadKey. Both
                    // pictures and audio then get the failure toast.
                    if (file_type == 1) {
                        UploadImageView target = findImageView(filePath);
                        if (target != null) {
                            target.setShowStatus(UploadImageView.ShowStatus.UPLOAD_FAIL);
                        } else if (reuploadView != null && reuploadPic) {
                            reuploadView.setShowStatus(UploadImageView.ShowStatus.UPLOAD_FAIL);
                        } else {
                            uploadImageView.setShowStatus(UploadImageView.ShowStatus.UPLOAD_FAIL);
                        }
                    }
                    ToastUtils.Toast(ComplaintBrokerActivity.this, "文件上传失败");
                }
            }).execute(keyObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void callback(String bucket, String key, int file_type) {
        // For audio this is the only place the attachment enters the list, so a failed audio
        // upload leaves no entry and the picker stays available.
        if (file_type == 2) {
            uploadAudio.setBackgroundResource(R.drawable.complaint_recording);
            audioInfo.setText(fileName);
            audioClear.setVisibility(View.VISIBLE);
            Attachment data = new Attachment();
            data.bucket = bucket;
            data.key = key;
            data.file_type = file_type;
            attachments.add(data);
        } else {
//            重新上传一种情况
            if (reuploadView != null && reuploadPic) {
                reuploadView.setShowStatus(UploadImageView.ShowStatus.UPLOAD_SUC);
                reuploadView.getData().bucket = bucket;
                reuploadView.getData().key = key;
            } else {
                uploadImageView.setShowStatus(UploadImageView.ShowStatus.UPLOAD_SUC);
                uploadImageView.getData().bucket = bucket;
                uploadImageView.getData().key = key;
            }
        }
    }

    private void checkPicCount() {
        // Counts pictures in attachments, including ones not yet uploaded. At 3 the add button
        // hides, and removing one brings it back.
        int count = 0;

        for (Attachment att : attachments) {
            if (att.file_type == 1) {
                count++;
            }
        }

        if (count < 3) {
            choosePic.setVisibility(View.VISIBLE);
        } else {
            choosePic.setVisibility(View.GONE);
        }
    }

    private UploadImageView findImageView(String filePath) {
        // Returns the first child of picsLayout whose data has this path and no key yet. A view
        // that already finished uploading is skipped, so two views of the same file are matched in
        // order.
        for (int i = 0; i < picsLayout.getChildCount(); i++) {
            View child = picsLayout.getChildAt(i);
            if (child instanceof UploadImageView) {
                Attachment data = ((UploadImageView) child).getData();
                if (data != null && filePath.equals(data.filePath) && TextUtils.isEmpty(data.key)) {
                    return (UploadImageView) child;
                }
            }
        }
        return null;
    }

    private String getfileExt(String filePath) {
        // Takes the file name's text from its last dot onward, dot included: "/sd/rec/call.amr"
        // gives ".amr".
        File file = new File(filePath);
        String name = file.getName();
        int index = name.lastIndexOf(".");
        return name.substring(index, name.length());
    }
}
