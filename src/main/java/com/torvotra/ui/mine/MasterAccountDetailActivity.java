/*
 * Shows the signed-in account's avatar, nickname, QR card, login mobile and change-password rows,
 * reading starting values from AccountInfoUtil, and routes every row tap through one onClick.
 * onCreate builds the rows, creates a CameraAlbumHelper whose success callback swaps in the new
 * avatar, and then calls initViews before setListeners, because setListeners observes LiveData on
 * the view model that initViews creates. A change-password tap asks the view model to validate,
 * and its three observers open FindPasswordActivity with open_type 1 or 2. A QR tap shows the
 * popup at once if a URL is cached in preferences, or fetches one first. Logout asks for
 * confirmation, registers a one-shot SDK logout listener and clears it when the dialog closes.
 */
package com.torvotra.ui.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.evtanix.sdksupport.THSSDKManager;
import com.evtanix.sdksupport.bussiness.ISdkWtLogoutCallBack;
import com.obdatro.basics.mvvm.net.ApiError;
import com.obdatro.basics.mvvm.net.NetState;
import com.obdatro.imaster.R;
import com.obdatro.imaster.camera.CameraAlbumHelper;
import com.obdatro.imaster.im.contacts.QrCodePopWindow;
import com.obdatro.imaster.im.group.views.PhotoPopWindow;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.ui.widget.InputAlertDialog;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.commission.PreviewPhotoActivity;
import com.torvotra.ui.mine.bean.PasswordValidateBean;
import com.torvotra.ui.vm.MasterAccountDetailViewModel;
import com.torvotra.utils.AccountUtils;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.BaseSetActivity;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.FindPasswordActivity;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.utils.ToastUtils;

import library.CropHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主账户详情页
 */
public class MasterAccountDetailActivity extends BaseSetActivity {

    private CameraAlbumHelper helper;
    private SetItem photoItem;
    private ImageView imgIcon;
    private SetItem nickNameItem;
    /**
     * Request code for NickNameActivity; onActivityResult uses it to refresh the nickname row, and
     * any other code is passed to the camera/album helper.
     */
    public static final int SETTING_NICKNAME = 48;
    private SetItem qrcode;
    private SetItem changePasswordItem;
    private SetItem mobileItem;
    private View btnLogout;

    /**
     * Current avatar URL, seeded from AccountInfoUtil and replaced by the helper's success
     * callback; when empty, tapping the picture opens the upload popup instead of the preview.
     */
    private String photoUrl;
    private String cropPath;
    private MasterAccountDetailViewModel mViewModel;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_master_account);
        registerTitleBack();
        setScreenTitle("账户详情");

        photoUrl = AccountInfoUtil.getAvater(this);

        photoItem = (SetItem) findViewById(R.id.act_master_account_photo_item);
        // The picture inside photoItem gets its own click listener, so a tap on the picture
        // reaches the imgIcon branch of onClick (preview) while a tap elsewhere on the row reaches
        // the photoItem branch (upload).
        imgIcon = photoItem.findViewById(R.id.set_item_img_photo);
        photoItem.setIcon(R.drawable.me_phone);
        photoItem.setIconVisibility(View.GONE);
        photoItem.setName("头像");
        // With no stored avatar URL the row shows a bundled default drawable.
        if(StringUtils.isNotEmpty(photoUrl)){
            photoItem.setPic(photoUrl);
        }else{
            photoItem.setPic(R.drawable.icon_home_corner_avatar);
        }
        imgIcon.setOnClickListener(this);
        photoItem.setOnClickListener(this);

        String nickName = AccountInfoUtil.getNickName(this);
        nickNameItem = (SetItem) findViewById(R.id.act_master_account_nickname_item);
        nickNameItem.setIcon(R.drawable.me_phone);
        nickNameItem.setIconVisibility(View.GONE);
        nickNameItem.setName("昵称");
        if(StringUtils.isNotEmpty(nickName)){
            nickNameItem.setState(nickName);
        }else{
            nickNameItem.setState("未设置");
        }
        nickNameItem.setOnClickListener(this);

        qrcode = (SetItem) findViewById(R.id.act_master_account_my_qrcode);
        qrcode.setIcon(R.drawable.me_phone);
        qrcode.setIconVisibility(View.GONE);
        qrcode.setName("二维码名片");
        qrcode.setRightIcon(R.drawable.rq_code_gray);
        qrcode.setRightArrowVisbility(View.GONE);
        qrcode.setOnClickListener(this);

        String mobile = AccountInfoUtil.getMobile(this);
        mobileItem = (SetItem) findViewById(R.id.act_master_account_mobile_item);
        mobileItem.setIcon(R.drawable.me_phone);
        mobileItem.setIconVisibility(View.GONE);
        mobileItem.setName("登录手机号");
        // The mobile number is shown as stored, with no placeholder, unlike the nickname row.
        mobileItem.setState(mobile);
        mobileItem.setRightArrowVisbility(View.GONE);
        changePasswordItem = (SetItem) findViewById(R.id.act_master_change_password_item);
        changePasswordItem.setIcon(R.drawable.me_change_password);
        changePasswordItem.setIconVisibility(View.GONE);
        changePasswordItem.setName("修改密码");
        changePasswordItem.setStateVisibility(View.GONE);
        changePasswordItem.setOnClickListener(this);
        btnLogout = findViewById(R.id.act_master_account_btn_logout);
        btnLogout.setOnClickListener(this);

        helper = new CameraAlbumHelper();
        // Loading-dialog callbacks wrap the upload; success also stores the URL in photoUrl so a
        // later picture tap previews the new avatar.
        helper.setCallback(new CameraAlbumHelper.Callback() {
            @Override
            public void showLoadingDlg() {
                if(MasterAccountDetailActivity.this!= null)
                MasterAccountDetailActivity.this.showLoadingDialog();
            }

            @Override
            public void dismissDlg() {
                MasterAccountDetailActivity.this.dismissLoadingDialog();
            }

            @Override
            public void success(String photoUrl) {
                if(MasterAccountDetailActivity.this!= null){
                    photoItem.setPic(photoUrl);
                    MasterAccountDetailActivity.this.photoUrl = photoUrl;
                }

            }
        });
        // Must stay before setListeners: setListeners reads mViewModel, which is null until
        // initViews runs.
        initViews();
        setListeners();
    }

    @Override
    protected void setListeners() {
        // A bean whose have_password is true opens the reset screen with open_type 2; a null bean
        // or false opens it with open_type 1.
        mViewModel.getValidatePasswordLiveData().observe(this, new Observer<PasswordValidateBean>() {
            @Override
            public void onChanged(PasswordValidateBean validateBean) {
                Intent intent2 = new Intent(MasterAccountDetailActivity.this, FindPasswordActivity.class);
                if (validateBean != null && validateBean.getHave_password()) {
                    intent2.putExtra("open_type", 2);
                } else {
                    intent2.putExtra("open_type", 1);
                }
                startActivity(intent2);
            }
        });
        // On an API error the screen still opens, with open_type 2, the same as when a password
        // exists.
        mViewModel.getValidatePasswordApiError().observe(this, new Observer<ApiError>() {
            @Override
            public void onChanged(ApiError apiError) {
                Intent intent3 = new Intent(MasterAccountDetailActivity.this, FindPasswordActivity.class);
                intent3.putExtra("open_type", 2);
                startActivity(intent3);
            }
        });
        // A network failure takes the same path as the API error above.
        mViewModel.getValidatePasswordNetError().observe(this, new Observer<NetState>() {
            @Override
            public void onChanged(NetState apiError) {
                Intent intent3 = new Intent(MasterAccountDetailActivity.this, FindPasswordActivity.class);
                intent3.putExtra("open_type", 2);
                startActivity(intent3);
            }
        });
    }

    @Override
    protected void initViews() {
        // Scoped to this activity, so the provider hands back the same instance after a
        // configuration change.
        mViewModel = new ViewModelProvider(this).get(MasterAccountDetailViewModel.class);

    }

    @Override
    protected void initData() {

    }

    public void openCamera() {
        CameraAlbumHelper.openCameraWithCrop(this, true);
    }

    public void openPic() {
        CameraAlbumHelper.openGallery(this, true);
    }


    @Override
    public void onClick(View v) {
        // Branches compare view identity, so each view must be the same instance that was given
        // this listener in onCreate.
        if(v == this.changePasswordItem){
            mViewModel.validatePassword();
        } else if (v == this.nickNameItem) {
            Intent intent = new Intent(this, NickNameActivity.class);
            startActivityForResult(intent, SETTING_NICKNAME);
        }  else if(v == this.qrcode) {
            // A cached QR URL shows the popup at once; otherwise getQrCode fetches and caches one
            // before showing it.
            String qrcodeUrl = PreferencesUtils.getString(this, "login_qrcode", "");
            if(StringUtils.isNotEmpty(qrcodeUrl)){
                popQrWindow();
            }else{
                getQrCode();
            }
        } else if(v == this.photoItem) {
            popUploadImg();
        } else if(v == this.imgIcon) {
            if(!TextUtils.isEmpty(photoUrl)){
                PreviewPhotoActivity.open(this, photoUrl, false);
            }else{
                popUploadImg();
            }
        } else if(v == this.btnLogout) {
            showLogOutAlert();
        }
    }

    private void showLogOutAlert(){
        InputAlertDialog.Builder builder = new InputAlertDialog.Builder(this);
        InputAlertDialog dialog = builder.setPromptInfo("温馨提示")
                .setContentText("亲爱的用户，退出登录将不再显示账号的自选股信息，确定退出？")
                .setRightText("确认")
                .setRightListener(view -> {
                    // The listener is registered before logoutPhoneAccount is called so it is in
                    // place for the SDK's result; success and failure both dismiss the dialog and
                    // close this screen.
                    THSSDKManager.INSTANCE.setWtLogoutListener(new ISdkWtLogoutCallBack() {
                        @Override
                        public void onLogoutSuccessful() {
                            builder.dismissDialog();
                            finish();
                        }

                        @Override
                        public void onLogoutFail(String errorMsg) {
                            builder.dismissDialog();
                            finish();
                        }
                    });
                    AccountUtils.logoutPhoneAccount(MasterAccountDetailActivity.this);
                })
                .setLeftText("取消")
                .setLeftListener(view -> builder.dismissDialog())
                .build();

        // Every dismissal, whether by cancel or after a logout result, clears the SDK listener so
        // it does not outlive the dialog.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                THSSDKManager.INSTANCE.setWtLogoutListener(null);
            }
        });


        dialog.show();
    }

    private void popUploadImg(){
        /** 获取LayoutInflater实例 */
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        /** 调用LayoutInflater实例的inflate()方法 */
        View view = layoutInflater.inflate(R.layout.act_master_account, null);
        // A freshly inflated, unattached copy of the page layout is passed as the parent view for
        // showAtLocation at the bottom of the screen.
        PhotoPopWindow photoPop = new PhotoPopWindow(this,1);
        photoPop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // Focus and outside-touch flags are set after showing, and update() applies them to the
        // window already on screen.
        photoPop.setFocusable(true);
        photoPop.setOutsideTouchable(true);
        photoPop.update();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The nickname is re-read from the "login_nickname" preference whatever the resultCode,
        // with the same placeholder as onCreate when it is empty.
        if(requestCode == SETTING_NICKNAME){
            String nickName = PreferencesUtils.getString(this, "login_nickname");
            if(StringUtils.isNotEmpty(nickName)){
                nickNameItem.setState(nickName);
            }else{
                nickNameItem.setState("未设置");
            }
        }else {
            // Any other request code, such as a camera or gallery result, goes to the helper,
            // which may then trigger the upload callbacks set in onCreate.
            if (helper != null) {
                helper.onActivityResult(this, requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Crop cache is cleared before the base class tears the activity down.
        CropHelper.clearCacheDir();
        super.onDestroy();
    }

    private void popQrWindow(){
        /** 获取LayoutInflater实例 */
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        /** 调用LayoutInflater实例的inflate()方法 */
        View view = layoutInflater.inflate(R.layout.act_banking_transfer, null);
        QrCodePopWindow qrwindow = new QrCodePopWindow(this);
        qrwindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        qrwindow.setFocusable(true);
        qrwindow.setOutsideTouchable(true);
        qrwindow.update();
    }

    /**
     * Posts the stored QR attachment id, chat client id and user id, each sent as an empty string
     * when its preference is missing, then caches the returned qrcode_url under "login_qrcode".
     */
    private void getQrCode(){
        showLoadingDialog();
        String url = NetUtils.getBaseUrl() + "cuser/getqrcodeurl";
        JSONObject reqParams = new JSONObject();
        try {
            String qrcode_attc = PreferencesUtils.getString(this, "login_qrcode_id", "");
            if(StringUtils.isNotEmpty(qrcode_attc)){
                reqParams.put("qrcode_attc", qrcode_attc);
            }else{
                reqParams.put("qrcode_attc", "");
            }

            String client_id = PreferencesUtils.getString(this, "leancloud_chat_id", "");
            if(StringUtils.isNotEmpty(client_id)){
                reqParams.put("client_id", client_id);
            }else{
                reqParams.put("client_id", "");
            }

            String userId = PreferencesUtils.getString(this, "login_userID", "");
            if(StringUtils.isNotEmpty(userId)){
                reqParams.put("userId", userId);
            }else{
                reqParams.put("userId", "");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The token is added after the three fields, so it travels in the same JSON body.
        NetUtils.addToken(reqParams, this);
        QuotationApplication.doVolleyRequest(url, reqParams, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int code, String msg, JSONObject response) {
                dismissLoadingDialog();
                // The URL is cached only for code 0 with a non-null data object and a non-empty
                // qrcode_url, but popQrWindow runs whatever the code.
                if(code == 0 && response != null){
                    JSONObject data = response.optJSONObject("data");
                    if(data != null){
                        String qrcode_url = data.optString("qrcode_url");
                        if(StringUtils.isNotEmpty(qrcode_url)){
                            PreferencesUtils.putString(MasterAccountDetailActivity.this, "login_qrcode", qrcode_url);
                        }
                    }
                }
                popQrWindow();
            }

            @Override
            public void onRequestFail(String errMsg) {
                dismissLoadingDialog();
                ToastUtils.Toast(MasterAccountDetailActivity.this, errMsg);
            }
        });
    }
}
