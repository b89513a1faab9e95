/*
 * Lets the user set a nickname and an optional avatar, submits both, then moves on to a follow-up
 * page. Tapping the avatar opens a photo popup. The camera, gallery or crop result comes back
 * through onActivityResult and the helper or crop callbacks. These set cropPath, show a preview
 * and call requestUploadKey. That call fetches upload credentials, and uploadImage then sends the
 * file and records bucket and key. Submitting sends the nickname with whatever bucket and key are
 * recorded, saves them locally on success and calls toRedirect. The intent extras read in initView
 * decide where toRedirect goes.
 */
package com.torvotra.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obdatro.imaster.R;
import com.obdatro.imaster.basics.network.http.Base64Util;
import com.obdatro.imaster.camera.CameraAlbumHelper;
import com.obdatro.imaster.event.MasterLoginSuccess;
import com.obdatro.imaster.im.group.UploadUtil;
import com.obdatro.imaster.im.group.views.PhotoPopWindow;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.util.log.Logger;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.obdatro.imaster.utils.UIUtil;
import com.torvotra.capp.util.XLog;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.base.BaseActivity;
import com.torvotra.ui.common.WebViewActivity;
import com.torvotra.utils.AccountUtils;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.info.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.io.Serializable;

import library.CropHandler;
import library.CropHelper;
import library.CropParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交用户信息
 */

public class SubmitUserInfoActivity extends BaseActivity implements CropHandler, View.OnClickListener {

    private ImageView avatar;
    private EditText nickNameTv;
    private ImageView clear;
    private Button submit;
    private TextView tvJump;

    /**
     * A prefilled nickname longer than this does not get the cursor moved to its end.
     */
    private static final int MAXLENGTH = 15;

    /**
     * 裁剪参数
     */
    private CropParams mCropParams;
    private CameraAlbumHelper helper;
    /**
     * 图片cropPath
     */
    private String cropPath;
    /**
     * Set only after an upload succeeds, so both stay null when no avatar was uploaded and
     * submitInfo then sends null for them.
     */
    private String bucket;
    private String key;

    /**
     * Defaults to empty so the jump helper never receives null from this field.
     */
    private String toPage = "";

    private Bundle allBundle;

    /**
     * Stays false unless the extra is present and holds a Boolean.
     */
    private boolean isJumpOpenPage;

    /**
     * When non-empty, toRedirect opens this page in a web view instead of the normal post-login
     * jump.
     */
    private String callbackUrl;
    private String callbackTitle;

    /**
     * Carried in the MasterLoginSuccess event posted by toRedirect.
     */
    private String webCallMessage;

    @Override
    public void onCreate(Bundle savedInstance) {
        setContentView(R.layout.act_submit_info);
        super.onCreate(savedInstance);
    }

    @Override
    public void initView() {
        avatar = (ImageView) findView(R.id.iv_user_avatar);
        nickNameTv = (EditText) findView(R.id.et_nickname);
        clear = (ImageView) findView(R.id.btn_clear);
        submit = (Button) findView(com.obdatro.common.R.id.btn_submit);
        tvJump = (TextView) findView(com.obdatro.common.R.id.tv_jump);

        mCropParams = new CropParams(this);

        // With a stored nickname, submit starts enabled and the clear icon shown; otherwise both
        // keep their layout state until the user types.
        String nickName = AccountInfoUtil.getNickName(this);
        if (!TextUtils.isEmpty(nickName)) {
            submit.setEnabled(true);
            clear.setVisibility(View.VISIBLE);
            nickNameTv.setText(nickName);
            if (nickName.length() <= MAXLENGTH) {
                nickNameTv.setSelection(nickName.length());
            }
        }
        getInitIntentData();

        avatar.setOnClickListener(this);
        clear.setOnClickListener(this);
        submit.setOnClickListener(this);
        tvJump.setOnClickListener(this);

        // The clear icon follows the trimmed text, but submit follows the untrimmed text, so
        // whitespace-only input enables submit and is then rejected in onClick.
        nickNameTv.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
                if (!"".equals(nickNameTv.getText().toString().trim())) {
                    clear.setVisibility(View.VISIBLE);
                } else {
                    clear.setVisibility(View.GONE);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(nickNameTv.getText().toString())) {
                    submit.setEnabled(false);
                } else {
                    submit.setEnabled(true);
                }
            }
        });

        helper = new CameraAlbumHelper();
        helper.setCallback(new CameraAlbumHelper.Callback() {
            @Override
            public void showLoadingDlg() {
                if (SubmitUserInfoActivity.this != null) {
                    showLoadingDialog();
                }
            }

            @Override
            public void dismissDlg() {
                dismissLoadingDialog();
            }

            // Reached after the helper finishes a camera or gallery pick: shows a preview, then
            // starts the key request and upload chain.
            @Override
            public void success(String filePath) {
                if (SubmitUserInfoActivity.this != null) {
                    cropPath = filePath;
                    Glide.with(SubmitUserInfoActivity.this).load(cropPath).centerCrop().into(avatar);
                    requestUploadKey();
                }
            }
        });
    }

    /**
     * Each extra is taken only if it has the expected type; for example an Integer under
     * page_params is ignored and toPage stays "".
     */
    private void getInitIntentData() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            allBundle = getIntent().getExtras();
            if (allBundle.containsKey("page_params")) {
                Serializable serializable = allBundle.getSerializable("page_params");
                if (serializable instanceof String) {
                    toPage = (String) serializable;
                }
            }
            if (allBundle.containsKey("jump_open_page")) {
                Serializable jump_open_page = allBundle.getSerializable("jump_open_page");
                if (jump_open_page instanceof Boolean) {
                    isJumpOpenPage = (boolean) jump_open_page;
                }
            }
            callbackUrl = allBundle.getString("webview_url_callback");
            callbackTitle = allBundle.getString("webview_title_callback");
            webCallMessage = allBundle.getString("webview_call_msg");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_user_avatar:
                // Hides the soft keyboard before showing the bottom photo picker popup.
                hideKeyboard(nickNameTv);
                popUploadImg();
                break;
            case R.id.btn_clear:
                nickNameTv.setText("");
                break;
            case com.obdatro.common.R.id.btn_submit:
                // A nickname that is empty after trimming shows a prompt instead of submitting.
                String nickName = nickNameTv.getText().toString().trim();
                if (!TextUtils.isEmpty(nickName) && !TextUtils.isEmpty(nickName.trim())) {
                    submitInfo(nickName);
                } else {
                    UIUtil.showToastDialog(SubmitUserInfoActivity.this, "请输入昵称");
                }
                break;
            case com.obdatro.common.R.id.tv_jump:
                toRedirect();
                break;
        }
    }

    /**
     * 隐藏软键盘
     *
     * @param view
     */
    public static void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding is only attempted while the input method reports itself active.
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }

    }

    @Override
    public void initTitle() {
        BaseTitle mBaseTitle = (BaseTitle) findView(R.id.group_remark_title);
        mBaseTitle.setTitleContent("设置个人信息");
        registerTitleBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void popUploadImg() {
        // A newly inflated copy of the layout is passed as the parent view for showAtLocation.
        View gridView = LayoutInflater.from(this).inflate(R.layout.act_submit_info, null);
        PhotoPopWindow mPhotoPop = new PhotoPopWindow(this, 2);
        mPhotoPop.showAtLocation(gridView, Gravity.BOTTOM, 0, 0);
        mPhotoPop.setFocusable(true);
        mPhotoPop.setOutsideTouchable(true);
        mPhotoPop.update();
    }

    public void openCamera() {
        // Both openers do nothing until initView has created helper, yet they call the static
        // helper methods with this activity.
        if (helper != null) {
            CameraAlbumHelper.openCameraWithCrop(this, true);
        }
    }

    public void openPic() {
        if (helper != null) {
            CameraAlbumHelper.openGallery(this, true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (helper != null) {
            // Forwards every result to the helper, which may then call success on the callback set
            // in initView.
            helper.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        // Clears the crop cache directory when the screen is destroyed.
        CropHelper.clearCacheDir();
        super.onDestroy();
    }


    /**
     * 上传图片Key
     */
    private void requestUploadKey() {
        // The loading dialog stays up through the key request and the upload. It is dismissed in
        // each failure branch here or in the upload listener.
        showLoadingDialog();
        JSONObject jsonObject = new JSONObject();
        NetUtils.addToken(jsonObject, this);
        String url = NetUtils.getBaseUrl() + "ucloud/token";
        QuotationApplication.doVolleyRequest(url, jsonObject, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int code, String message, JSONObject res) {
                if (code == 0) {
                    // The data object is passed as a string and parsed back in uploadImage; its
                    // bucket and key fields build the upload target.
                    JSONObject data = res.optJSONObject("data");
                    uploadImage(data.toString());
                } else {
                    dismissLoadingDialog();
                    ToastUtils.Toast(SubmitUserInfoActivity.this, "文件上传失败");
                }
            }

            @Override
            public void onRequestFail(String error) {
                ToastUtils.Toast(SubmitUserInfoActivity.this, getString(com.obdatro.common.R.string.network_fail));
                dismissLoadingDialog();
            }
        });
    }

    private void uploadImage(String token) {
        try {
            // The credential object is reused as the upload request, extended with the auth token,
            // the local file path and a target URL.
            final JSONObject jsonObject = new JSONObject(token);
            NetUtils.addToken(jsonObject, this);
            jsonObject.put("filePath", cropPath);
            // The target URL is assembled from the bucket and key read back out of this same
            // object.
            jsonObject.put("url", "http://" + jsonObject.optString("bucket") + ".ufile.ucloud.cn/" + jsonObject.optString("key"));

            Logger.info("http uploadImage:" + jsonObject.optString("url"));

            UploadUtil uploadUtil = new UploadUtil(new UploadUtil.OnUploadListener() {
                @Override
                public void onSuc(String result) {
                    XLog.d("文件上传成功");
                    dismissLoadingDialog();
                    // Clearing cropPath and recording bucket and key happen only here, so a failed
                    // upload leaves any earlier bucket and key in place.
                    cropPath = "";
                    bucket = jsonObject.optString("bucket");
                    key = jsonObject.optString("key");
                }

                @Override
                public void onFail(int stateCode) {
                    ToastUtils.Toast(SubmitUserInfoActivity.this, "文件上传失败");
                    dismissLoadingDialog();
                }
            });

            // The whole request is serialized into a single string argument.
            uploadUtil.execute(new String[]{jsonObject.toString()});

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPhotoCropped(Uri uri) {
        // Only when compression is off does cropping preview and upload here. With compression on,
        // onCompressed just stores the path.
        if (!mCropParams.compress) {
            cropPath = uri.getPath();
            Glide.with(this).load(cropPath).centerCrop().into(avatar);
            requestUploadKey();
        }
    }

    @Override
    public void onCompressed(Uri uri) {
        cropPath = uri.getPath();
    }

    /**
     * Cancel and failure from cropping are ignored, leaving cropPath and the preview unchanged.
     */
    @Override
    public void onCancel() {

    }

    @Override
    public void onFailed(String message) {
    }

    @Override
    public void handleIntent(Intent intent, int requestCode) {
        // Crop intents are started for a result so they return through onActivityResult.
        startActivityForResult(intent, requestCode);
    }

    @Override
    public CropParams getCropParams() {
        return mCropParams;
    }

    /**
     * 提交昵称和头像信息
     */
    private void submitInfo(final String nickName) {
        showLoadingDialog();
        String url = NetUtils.getBaseUrl() + "cuser/submituserinfo";

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("client_id", PreferencesUtils.getString(SubmitUserInfoActivity.this, "leancloud_chat_id", ""));
            jsonObject.put("nickname", nickName);
            // Key and bucket are null unless an upload finished, so the request carries no avatar
            // in that case.
            jsonObject.put("key", key);
            jsonObject.put("bucket", bucket);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetUtils.addToken(jsonObject, this);

        try {
            // The stored phone number is sent Base64-encoded without line wrapping; any exception
            // simply leaves this field out.
            jsonObject.put("mobilephone", Base64Util.encodeNoWrap(PreferencesUtils.getString(this, "login_mobilephone", "")));
        } catch (Exception e) {
        }

        QuotationApplication.doVolleyRequest(url, jsonObject, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int code, String message, JSONObject res) {
                dismissLoadingDialog();

                // On success the avatar address is saved only when a key exists, the nickname is
                // always saved, and the page redirects.
                if (code == 0) {
                    if (key != null) {
                        PreferencesUtils.putString(SubmitUserInfoActivity.this, "login_avater", "http://avatar-bucket.example/" + key);
                    }
                    PreferencesUtils.putString(SubmitUserInfoActivity.this, "login_nickname", nickName);


                    toRedirect();
                } else {
                    // Uses the server's message if there is one, otherwise the generic server
                    // error string.
                    if (StringUtils.isNotEmpty(message)) {
                        UIUtil.showToastDialog(SubmitUserInfoActivity.this, message);
                    } else {
                        UIUtil.showToastDialog(SubmitUserInfoActivity.this, getString(com.obdatro.common.R.string.network_server_error));
                    }
                }
            }

            @Override
            public void onRequestFail(String error) {
                dismissLoadingDialog();
                UIUtil.showToastDialog(SubmitUserInfoActivity.this, getString(com.obdatro.common.R.string.network_server_error));
            }
        });


    }

    /**
     * 登录成功跳转
     */
    public void toRedirect() {
        // Called after a successful submit and by the skip text. A callback URL gets the token
        // added before opening the web view; without one the post-login jump uses toPage,
        // isJumpOpenPage and the full extras bundle. Both paths then post the login event and
        // close this screen.
        if (StringUtils.isNotEmpty(callbackUrl)) {
            callbackUrl = NetUtils.addToken(this, callbackUrl);
            WebViewActivity.start(this, callbackUrl, callbackTitle);
        } else {
            // 登录成功界面跳转
            AccountUtils.masterLoginSuccessJumpPage(this, toPage, isJumpOpenPage, allBundle);
        }
        EventBus.getDefault().post(new MasterLoginSuccess(webCallMessage));
        finish();
    }


}
