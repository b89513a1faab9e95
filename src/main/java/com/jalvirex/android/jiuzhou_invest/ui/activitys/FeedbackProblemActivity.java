/*
 * Runs a feedback form where the user picks one of seven problem categories, types a message and
 * may attach up to four images before posting everything to the server. Each image comes back from
 * the camera/album helper and is uploaded in two steps: requestUploadKey asks the server for an
 * upload token, uploadImage sends the file to cloud storage, and callback records the resulting
 * bucket and key on the image's attachment. The attachments list and the image views in picsLayout
 * grow and shrink together. The reuploadPic and reuploadView pair decides whether a newly chosen
 * image replaces a failed one or adds a new entry. sendFeedback validates the form and includes
 * only attachments whose upload finished.
 */
package com.jalvirex.android.jiuzhou_invest.ui.activitys;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.thinkive.framework.util.NetWorkUtil;
import com.obdatro.imaster.R;
import com.obdatro.imaster.im.group.UploadUtil;
import com.obdatro.imaster.im.group.views.PhotoPopWindow;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.trade.updateIdCard.util.DisplayUtil;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.ToastDialog;
import com.obdatro.imaster.utils.UIUtil;
import com.torvotra.capp.util.XLog;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.base.BaseActivity;
import com.torvotra.ui.broker.Attachment;
import com.torvotra.ui.common.IUploadImageListener;
import com.torvotra.ui.common.UploadImageView;
import com.obdatro.imaster.camera.CameraAlbumHelper;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.info.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈
 */
public class FeedbackProblemActivity extends BaseActivity implements View.OnClickListener {

    private EditText mFeedBack;
    private EditText mTitle;
    private Button commit;
    private TextView mQuotation;
    private TextView mTransation;
    private TextView mOption;
    private TextView mOpration;
    private TextView mAccount;
    private TextView mUpgrade;
    private TextView mOther;
    /**
     * Chosen category, 0 to 6 in layout order; -1 means none yet, which sendFeedback rejects
     * before building the request.
     */
    private int currentIndex = -1;
    /**
     * Previously highlighted category, so setSelectIndex can switch its icon off; the initial -1
     * matches no case in setSelectMethod and changes nothing.
     */
    private int preIndex = -1;
    private String mContent;
    private LinearLayout picsLayout;
    private ImageView choosePic;
    private CameraAlbumHelper helper;
    /**
     * File path of the most recent image delivered by the helper callback.
     */
    private String cropPath;
    /**
     * Newest image view added to picsLayout; requestUploadKey targets it whenever no reupload is
     * in progress.
     */
    private UploadImageView uploadImageView;//上传图片布局
    /**
     * One entry per image view added, removed again on cancel; its size drives checkPicCount.
     */
    private List<Attachment> attachments = new ArrayList<>();
    /**
     * True only between a reupload request from an image view and the next click on the
     * add-picture button, which resets it.
     */
    private boolean reuploadPic;
    private UploadImageView reuploadView;
    /**
     * Both icons are shared by all seven category labels; their bounds are set once in initView.
     */
    private Drawable onDrawable;
    private Drawable offDrawable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initView() {
        setContentView(R.layout.act_feedback_advice);
        mFeedBack = (EditText) findViewById(R.id.et_enter_content);
        mTitle = (EditText) findViewById(R.id.et_title_content);
        commit = (Button) findViewById(com.obdatro.common.R.id.btn_commit);
        mQuotation = (TextView) findViewById(R.id.tv_feedback_quotation);
        mTransation = (TextView) findViewById(R.id.tv_feedback_transaction);
        mOption = (TextView) findViewById(R.id.tv_feedback_option);
        mOpration = (TextView) findViewById(R.id.tv_feedback_opration);
        mAccount = (TextView) findViewById(R.id.tv_feedback_account);
        mUpgrade = (TextView) findViewById(R.id.tv_feedback_upgrade);
        mOther = (TextView) findViewById(R.id.tv_feedback_other);
        picsLayout = (LinearLayout) findViewById(R.id.ll_pics);
        choosePic = (ImageView) findViewById(R.id.iv_choose_pic);
        mQuotation.setOnClickListener(this);
        mTransation.setOnClickListener(this);
        mOption.setOnClickListener(this);
        mOpration.setOnClickListener(this);
        mAccount.setOnClickListener(this);
        mUpgrade.setOnClickListener(this);
        mOther.setOnClickListener(this);
        commit.setOnClickListener(this);
        choosePic.setOnClickListener(this);

        // While the text can scroll, the parent is told not to steal the gesture so the field
        // scrolls its own content; the lock is released on ACTION_UP, and returning false leaves
        // normal EditText handling intact.
        mFeedBack.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (mFeedBack.canScrollVertically(1)
                        || mFeedBack.canScrollVertically(-1)) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });

        onDrawable = getResources().getDrawable(R.drawable.customer_icon_on);
        // setCompoundDrawables draws a drawable at its bounds, so each icon gets a 15dp square
        // here; without bounds the icons would not appear.
        onDrawable.setBounds(0, 0, DisplayUtil.dip2px(this, 15), DisplayUtil.dip2px(this, 15));
        offDrawable = getResources().getDrawable(R.drawable.customer_icon_off);
        offDrawable.setBounds(0, 0, DisplayUtil.dip2px(this, 15), DisplayUtil.dip2px(this, 15));
        // Seven passes cover cases 0 to 6 in setSelectMethod, so every label starts with the off
        // icon.
        for (int i = 0; i < 7; i++) {
            setSelectMethod(false, i);
        }

        helper = new CameraAlbumHelper();
        helper.setCallback2(new CameraAlbumHelper.Callback2() {
            @Override
            public void success(Uri uri) {
                cropPath = uri.getPath();
                // Replacing an image reuses the existing attachment, which stays in the list, so
                // the picture count does not change and checkPicCount is not needed.
                if(reuploadView != null && reuploadPic){
                    Attachment attachment = reuploadView.getData();
                    attachment.filePath = cropPath;
                    attachment.file_type = 1;
                    reuploadView.setData(attachment);
                    File file = new File(cropPath);
                    if(file.exists()){
                        // 5*1024*1024 is 5,242,880 bytes; a larger file is marked too big and no
                        // token is requested. If the file does not exist, neither status nor
                        // request changes.
                        if(file.length() > 5*1024*1024){
                            reuploadView.setShowStatus(UploadImageView.ShowStatus.FILE_TOO_BIG);
                        }else{
                            reuploadView.setShowStatus(UploadImageView.ShowStatus.UPLOADING);
                            requestUploadKey(cropPath);
                        }
                    }
                } else {
                    // The attachment is appended before checkPicCount runs, so adding the fourth
                    // image hides the add-picture button at once.
                    uploadImageView = new UploadImageView(FeedbackProblemActivity.this);
                    Attachment attachment = new Attachment();
                    attachment.filePath = cropPath;
                    attachment.file_type = 1;
                    attachments.add(attachment);
                    uploadImageView.setData(attachment);
                    checkPicCount();

                    File file = new File(cropPath);
                    if(file.exists()){
                        if(file.length() > 5*1024*1024){
                            uploadImageView.setShowStatus(UploadImageView.ShowStatus.FILE_TOO_BIG);
                        }else{
                            uploadImageView.setShowStatus(UploadImageView.ShowStatus.UPLOADING);
                            requestUploadKey(cropPath);
                        }
                    }

                    // Cancel removes both the view and its attachment, then rechecks the count so
                    // the add button can reappear. Reupload opens the picker and sets the flags,
                    // which the helper callback reads later when the chosen image arrives.
                    uploadImageView.setUploadImageListener(new IUploadImageListener() {
                        @Override
                        public void onCancel(UploadImageView uploadImageView, Attachment attachment) {
                            picsLayout.removeView(uploadImageView);
                            attachments.remove(attachment);
                            checkPicCount();
                        }

                        @Override
                        public void onReupload(UploadImageView uploadImageView, Attachment attachment) {
                            choosePicWindow();
                            reuploadPic = true;
                            reuploadView = uploadImageView;
                        }
                    });
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The right margin of 15 is in pixels, since setMargins takes pixel values.
                    layoutParams.setMargins(0, 0, 15, 0);
                    picsLayout.addView(uploadImageView, layoutParams);
                }
            }
        });
    }

    @Override
    public void initTitle() {
        BaseTitle title = (BaseTitle) findViewById(cn.leancloud.R.id.title);
        title.setTitleContent("问题反馈");
        registerTitleBack();
    }

    @Override
    public void onClick(View v) {
        // The seven category labels map to indices 0 to 6, and sendFeedback adds one to get the
        // server's type.
        switch (v.getId()) {
            case R.id.tv_feedback_quotation:
                setSelectIndex(0);
                break;
            case R.id.tv_feedback_transaction:
                setSelectIndex(1);
                break;
            case R.id.tv_feedback_option:
                setSelectIndex(2);
                break;
            case R.id.tv_feedback_opration:
                setSelectIndex(3);
                break;
            case R.id.tv_feedback_account:
                setSelectIndex(4);
                break;
            case R.id.tv_feedback_upgrade:
                setSelectIndex(5);
                break;
            case R.id.tv_feedback_other:
                setSelectIndex(6);
                break;
            case com.obdatro.common.R.id.btn_commit:
                sendFeedback();
                break;
            case R.id.iv_choose_pic:
                // Clearing the flag makes the next image a new attachment even though reuploadView
                // may still point at an earlier view.
                reuploadPic = false;
                choosePicWindow();
                break;
            default:
                break;
        }
    }

    private void choosePicWindow(){
        // The keyboard is hidden first so the bottom popup is not covered. The inflated layout
        // only supplies a view for showAtLocation; focus and outside-touch flags are set after
        // showing, and update() applies them to the window already on screen.
        hideKeyboard(choosePic);
        View parent = LayoutInflater.from(this).inflate(R.layout.act_group_detail,null);
        PhotoPopWindow pop = new PhotoPopWindow(this, 4);
        pop.showAtLocation(parent, Gravity.BOTTOM,0,0);
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.update();
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard(View v){
        InputMethodManager imm =  (InputMethodManager)v.getContext().getSystemService(v.getContext().INPUT_METHOD_SERVICE);
        // Hiding is only attempted when the input method reports itself active.
        if(imm.isActive()){
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Keeps a single selection: switching from 2 to 5 turns index 2 off and 5 on and leaves
     * preIndex at 5. Tapping the current choice again turns it off and back on, so it stays
     * selected.
     */
    private void setSelectIndex(int i) {
        setSelectMethod(false, preIndex);
        currentIndex = i;
        preIndex = currentIndex;
        setSelectMethod(true, currentIndex);
    }

    /**
     * Any index outside 0 to 6 matches no case and leaves every label unchanged.
     */
    private void setSelectMethod(boolean isSelected, int index) {
        switch (index) {
            case 0:
                if (isSelected) {
                    mQuotation.setCompoundDrawables(onDrawable, null, null, null);
                } else {
                    mQuotation.setCompoundDrawables(offDrawable, null, null, null);
                }
                mQuotation.setCompoundDrawablePadding(DisplayUtil.dip2px(this, 5));
                break;
            case 1:
                if (isSelected) {
                    mTransation.setCompoundDrawables(onDrawable, null, null, null);
                } else {
                    mTransation.setCompoundDrawables(offDrawable, null, null, null);
                }
                mTransation.setCompoundDrawablePadding(DisplayUtil.dip2px(this, 5));
                break;
            case 2:
                if (isSelected) {
                    mOption.setCompoundDrawables(onDrawable, null, null, null);
                } else {
                    mOption.setCompoundDrawables(offDrawable, null, null, null);
                }
                mOption.setCompoundDrawablePadding(DisplayUtil.dip2px(this, 5));
                break;
            case 3:
                if (isSelected) {
                    mOpration.setCompoundDrawables(onDrawable, null, null, null);
                } else {
                    mOpration.setCompoundDrawables(offDrawable, null, null, null);
                }
                mOpration.setCompoundDrawablePadding(DisplayUtil.dip2px(this, 5));
                break;
            case 4:
                if (isSelected) {
                    mAccount.setCompoundDrawables(onDrawable, null, null, null);
                } else {
                    mAccount.setCompoundDrawables(offDrawable, null, null, null);
                }
                mAccount.setCompoundDrawablePadding(DisplayUtil.dip2px(this, 5));
                break;
            case 5:
                if (isSelected) {
                    mUpgrade.setCompoundDrawables(onDrawable, null, null, null);
                } else {
                    mUpgrade.setCompoundDrawables(offDrawable, null, null, null);
                }
                mUpgrade.setCompoundDrawablePadding(DisplayUtil.dip2px(this, 5));
                break;
            case 6:
                if (isSelected) {
                    mOther.setCompoundDrawables(onDrawable, null, null, null);
                } else {
                    mOther.setCompoundDrawables(offDrawable, null, null, null);
                }
                mOther.setCompoundDrawablePadding(DisplayUtil.dip2px(this, 5));
                break;
        }
    }

    /**
     * Does nothing until initView has created helper; the camera result returns through
     * onActivityResult.
     */
    public void openCamera(){
        if (helper != null) {
            CameraAlbumHelper.openCameraWithCrop(this, false);
        }
    }

    /**
     * Same guard as openCamera, opening the gallery instead; the result also returns through
     * onActivityResult.
     */
    public void openPic(){
        if (helper != null) {
            CameraAlbumHelper.openGallery(this, false);
        }
    }

    /**
     * 请求上传token
     */
    private void requestUploadKey(final String filePath){
        // Picks reuploadView when a replacement is in progress, otherwise the newest image view,
        // and keeps it in a final local for both callbacks.
        final UploadImageView target = (reuploadView != null && reuploadPic) ? reuploadView : uploadImageView;
        JSONObject object = new JSONObject();
        // The request carries the user token plus the content type and the file extension taken
        // from the path.
        NetUtils.addToken(object, this);
        try{
            object.put("contentType", "image/png");
            object.put("fileExt", getfileExt(filePath));
        }catch(JSONException e){
            e.printStackTrace();
        }
        String url = NetUtils.getBaseUrl() + "ucloud/token";
        QuotationApplication.doVolleyRequest(url, object, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int code, String str, JSONObject json) {
                // Code 0 means a token was issued; its data object is passed on as text for
                // uploadImage to parse. Any other code marks the view as failed.
                if(0 == code){
                    JSONObject dataObj = json.optJSONObject("data");
                    uploadImage(dataObj.toString(), filePath, target);
                }else{
                    dismissLoadingDialog();
                    target.setShowStatus(UploadImageView.ShowStatus.UPLOAD_FAIL);
                }
            }

            @Override
            public void onRequestFail(String str) {
                dismissLoadingDialog();
                // The target view is the one chosen when the request started.
                target.setShowStatus(UploadImageView.ShowStatus.UPLOAD_FAIL);
            }
        });
    }

    /**
     * Returns the name from its last dot on, so "crop_1.jpg" gives ".jpg". The name must contain a
     * dot, otherwise lastIndexOf gives -1 and substring throws.
     */
    private String getfileExt(String filePath) {
        File file = new File(filePath);
        String fileName = file.getName();
        return fileName.substring(fileName.lastIndexOf("."), fileName.length());
    }

    /**
     * 上传文件
     */
    private void uploadImage(String tokenJson, final String filePath, final UploadImageView target){
        try{
            // The token object is extended with the local path, the content type and a storage URL
            // that joins the bucket as a host prefix with the key as the path. The whole object is
            // then handed to UploadUtil as one JSON string.
            final JSONObject keyObject = new JSONObject(tokenJson);
            keyObject.put("filePath", filePath);
            keyObject.put("contentType", "image/png");
            String url = "http://" + keyObject.optString("bucket") + ".ufile.ucloud.cn/" + keyObject.optString("key");
            keyObject.put("url", url);

            UploadUtil uploadUtil = new UploadUtil(new UploadUtil.OnUploadListener() {
                @Override
                public void onSuc(String key) {
                    dismissLoadingDialog();
                    XLog.d("文件上传成功");
                    // The bucket and key recorded are the ones from the token, not the key
                    // argument of this callback.
                    callback(keyObject.optString("bucket"), keyObject.optString("key"), target);
                }

                @Override
                public void onFail(int code) {
                    dismissLoadingDialog();
                    target.setShowStatus(UploadImageView.ShowStatus.UPLOAD_FAIL);
                    ToastUtils.Toast(FeedbackProblemActivity.this, "文件上传失败");
                }
            });
            uploadUtil.execute(keyObject.toString());
        }catch(JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * Marks the view as uploaded and stores bucket and key in its attachment data; sendFeedback
     * sends an attachment only once both are non-empty.
     */
    private void callback(String bucket, String key, UploadImageView target){
        target.setShowStatus(UploadImageView.ShowStatus.UPLOAD_SUC);
        target.getData().bucket = bucket;
        target.getData().key = key;
    }

    public void sendFeedback(){
        // Checks run in order: category chosen, text present, then a trimmed length between 15 and
        // 500 characters inclusive.
        if (currentIndex < 0) {
            UIUtil.showToastDialog(this, "请选择问题类型");
            return;
        }
        mContent = mFeedBack.getText().toString().trim();
        if (TextUtils.isEmpty(mContent)) {
            UIUtil.showToastDialog(this, "请输入您的宝贵意见");
            return;
        }
        if (mContent.length() < 15) {
            UIUtil.showToastDialog(this, "您输入的文字内容过短");
            return;
        }
        if (mContent.length() > 500) {
            UIUtil.showToastDialog(this, "您输入的文字内容过长");
            return;
        }
        String title = mTitle.getText().toString().trim();
        if(TextUtils.isEmpty(title)){
            // Without a title, the first 15 characters of the content are used; the length check
            // above guarantees there are at least 15.
            title = mContent.substring(0, 15);
        }
        JSONObject jsonObject = new JSONObject();
        NetUtil.addLoanAgreementParam(jsonObject);
        try {
            // Server type is the category plus one, so categories 0 to 6 become 1 to 7.
            jsonObject.put("type", currentIndex + 1);
            jsonObject.put("title", title);
            jsonObject.put("content", mContent);
            jsonObject.put("parent_adv_id", "0");
            jsonObject.put("model", Build.MODEL);//手机型号
            jsonObject.put("network", NetWorkUtil.getNetWorkStatus(FeedbackProblemActivity.this));//当前联网方式
            // The array is added whenever any image view exists, but uploads that failed or are
            // still pending lack a key or bucket and are skipped, so the array can be empty.
            if(attachments.size() > 0){
                JSONArray array = new JSONArray();
                for(Attachment attachment : attachments){
                    if(!TextUtils.isEmpty(attachment.key) && !TextUtils.isEmpty(attachment.bucket)){
                        JSONObject object = new JSONObject();
                        object.put("bucket", attachment.bucket);
                        object.put("key", attachment.key);
                        object.put("file_type", attachment.file_type);
                        array.put(object);
                    }
                }
                jsonObject.put("attachments", array);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = NetUtils.getBaseUrl() + "cuser/sendadvice";
        // The loading dialog is dismissed in every response path below.
        showLoadingDialog();
        cancelDialog(false);
        QuotationApplication.doVolleyRequest(url, jsonObject, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int code, String str, JSONObject json) {
                dismissLoadingDialog();
                // On success, the server message or a default text is shown, and confirming the
                // dialog closes the screen.
                if (code == 0) {
                    if (StringUtils.isEmpty(str)) str = "提交成功";
                    UIUtil.showToastDialog(FeedbackProblemActivity.this, str, new ToastDialog.ToastConfirmCallback() {
                        @Override
                        public void onConfirmClick() {
                            finish();
                        }
                    });
                } else {
                    // Error codes show the server message, or the generic server-error string when
                    // the message is empty.
                    if (StringUtils.isEmpty(str))
                        UIUtil.showToastDialog(FeedbackProblemActivity.this, getString(com.obdatro.common.R.string.network_server_error));
                    else
                        UIUtil.showToastDialog(FeedbackProblemActivity.this, str);
                }
            }

            @Override
            public void onRequestFail(String s) {
                // Transport failures use the same fallback as error codes.
                dismissLoadingDialog();
                if (StringUtils.isEmpty(s))
                    UIUtil.showToastDialog(FeedbackProblemActivity.this, getString(com.obdatro.common.R.string.network_server_error));
                else
                    UIUtil.showToastDialog(FeedbackProblemActivity.this, s);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        // Camera and gallery results are forwarded to the helper, which later reports the image
        // through the Callback2 set in initView.
        if(helper != null){
            helper.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    /**
     * Counts attachments with file_type 1, which every image added here has. Three images keep the
     * add button visible, a fourth hides it, and cancelling one brings the count back to three and
     * shows it again.
     */
    private void checkPicCount(){
        int count = 0;
        for(Attachment attachment : attachments){
            if(attachment.file_type == 1){
                count ++;
            }
        }
        if(count < 4){
            choosePic.setVisibility(View.VISIBLE);
        }else{
            choosePic.setVisibility(View.GONE);
        }
    }
}
