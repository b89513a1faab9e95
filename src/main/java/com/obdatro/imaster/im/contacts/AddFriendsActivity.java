/*
 * Drives the add-friend screen, routing taps to the phone contact list, contact search, the QR
 * scanner or the user's own QR code. The contact and camera actions go through
 * PermissionsCheckUtil; they open their screen only when permission is granted and otherwise show
 * a toast. The own-code action uses the cached login_qrcode preference, and when that is empty it
 * fetches the URL from the server before showing QrCodePopWindow. A scan comes back through
 * onActivityResult, where the actiontype query parameter of the result chooses between the group
 * and friend detail screens. share and asynShare build WeChat share and OAuth-check requests.
 * share uses the fromid suffixes built in onCreate.
 */
package com.obdatro.imaster.im.contacts;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.baozi.Zxing.CaptureActivity;
import com.obdatro.imaster.R;
import com.obdatro.imaster.im.friends.FriendDetailActivity;
import com.obdatro.imaster.im.group.GroupDetailActivity;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.ui.BaseFragmentActivity;
import com.obdatro.imaster.utils.PermissionsCheckUtil;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.jiuzhou_invest.utils.DisplayUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AddFriendsActivity extends BaseFragmentActivity implements View.OnClickListener {

    private LinearLayout phoneLayout;
    private LinearLayout weixinLayout;
    private LinearLayout scanLayout;
    private LinearLayout qrCodeLayout;
    private EditText searchPhoneET;

    /**
     * The same query suffix in two forms. The first starts a query string and the second extends
     * an existing one. share picks between them by whether the link already contains '?'.
     */
    private String shareParameter;
    private String shareAndParameter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_add_friends);
        registerTitleBack();
        setScreenTitle(getString(R.string.add_friends));

        phoneLayout = (LinearLayout) findViewById(R.id.ll_phone_contact);
        phoneLayout.setOnClickListener(this);
        weixinLayout = (LinearLayout) findViewById(R.id.ll_weixin_contact);
        weixinLayout.setOnClickListener(this);
        scanLayout = (LinearLayout) findViewById(R.id.ll_scan_contact);
        scanLayout.setOnClickListener(this);

        qrCodeLayout = (LinearLayout) findViewById(R.id.ll_my_qrcode);
        qrCodeLayout.setOnClickListener(this);
        searchPhoneET = (EditText) findViewById(R.id.et_search_phone);
        // Made non-focusable so that a tap acts like a button that opens the search screen,
        // instead of editing text here.
        searchPhoneET.setFocusable(false);
        searchPhoneET.setOnClickListener(this);

        // With no stored chat id, both suffixes end in an empty fromid.
        String chatId = PreferencesUtils.getString(this, "leancloud_chat_id", "");
        shareParameter = "?fromapp=imaster&toapp=imaster&actiontype=person&fromid=" + chatId;
        shareAndParameter = "&fromapp=imaster&toapp=imaster&actiontype=person&fromid=" + chatId;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_phone_contact:
                PermissionsCheckUtil.checkPermission(this, "授权我们读取联系人用于添加或邀请手机通讯录中的联系人", new PermissionsCheckUtil.CheckPermissionCallback<Boolean>() {
                    @Override
                    public void onCheck(Boolean isPermissionGranted) {
                        if (isPermissionGranted) {
                            startActivity(new Intent(AddFriendsActivity.this, PhoneContactActivity.class));
                        } else {
                            Toast.makeText(AddFriendsActivity.this, "请打开读取联系人权限", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, Manifest.permission.READ_CONTACTS);

                break;
            case R.id.ll_scan_contact:
                PermissionsCheckUtil.checkPermission(this, "授权我们打开摄像头用于扫描二维码名片", new PermissionsCheckUtil.CheckPermissionCallback<Boolean>() {
                    @Override
                    public void onCheck(Boolean isPermissionGranted) {
                        if (isPermissionGranted) {
                            Intent intent = new Intent(AddFriendsActivity.this, CaptureActivity.class);
                            startActivityForResult(intent, 100);
                        } else {
                            Toast.makeText(AddFriendsActivity.this, "请打开摄像头权限", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, Manifest.permission.CAMERA);

                break;
            case R.id.et_search_phone:
                PermissionsCheckUtil.checkPermission(this, "授权我们读取联系人用于搜索联系人手机号", new PermissionsCheckUtil.CheckPermissionCallback<Boolean>() {
                    @Override
                    public void onCheck(Boolean isPermissionGranted) {
                        if (isPermissionGranted) {
                            DisplayUtil.hideKeyboard(searchPhoneET);
                            startActivity(new Intent(AddFriendsActivity.this, SearchPhoneActivity.class));
                        } else {
                            Toast.makeText(AddFriendsActivity.this, "请打开读取联系人权限", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, Manifest.permission.READ_CONTACTS);
                break;
            case R.id.ll_my_qrcode:
                // A non-empty cached URL opens the popup straight away; otherwise getQrCode
                // fetches and caches the URL first.
                final String myQrCode = PreferencesUtils.getString(AddFriendsActivity.this, "login_qrcode", "");
                if (StringUtils.isNotEmpty(myQrCode)) {
                    popQrWindow();
                } else {
                    getQrCode(); //去获取二维码
                }
                break;
            default:
                break;
        }
    }

    private void popQrWindow() {
        // Inflated only to pass as the anchor to showAtLocation, which centres the popup with zero
        // offsets.
        View contentView = LayoutInflater.from(AddFriendsActivity.this)
                .inflate(R.layout.act_add_friends, null);
        QrCodePopWindow pop = new QrCodePopWindow(AddFriendsActivity.this);

        pop.showAtLocation(contentView,
                Gravity.CENTER, 0, 0);
        // Focus and outside-touch are set after the popup is shown, so update() is needed to apply
        // them to the visible window.
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.update();
    }

    private void getQrCode() {
        showLoadingDialog();
        String url = NetUtils.getBaseUrl() + "cuser/getqrcodeurl";
        JSONObject json = new JSONObject();
        try {
            // Each of the three parameters falls back to an empty string, so the request always
            // carries all of its keys.
            String qrcode = PreferencesUtils.getString(AddFriendsActivity.this, "login_qrcode_id", "");
            if (StringUtils.isNotEmpty(qrcode))
                json.put("qrcode_attc", qrcode);
            else
                json.put("qrcode_attc", "");
            String chatId = PreferencesUtils.getString(AddFriendsActivity.this, "leancloud_chat_id", "");
            if (StringUtils.isNotEmpty(chatId))
                json.put("client_id", chatId);
            else
                json.put("client_id", "");

            String userID = PreferencesUtils.getString(this, "login_userID", "");
            if (StringUtils.isNotEmpty(userID))
                json.put("userId", userID);
            else
                json.put("userId", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The token is added after the body is built and just before the request is sent.
        NetUtils.addToken(json,this);

        QuotationApplication.doVolleyRequest(url, json, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int code, String msg, JSONObject data) {
                dismissLoadingDialog();
                // The URL is cached only when the code is 0 and qrcode_url is non-empty.
                // popQrWindow runs in every success callback, even with a non-zero code, so the
                // popup can open without a fresh URL.
                if (code == 0 && data != null) {
                    JSONObject json_data = data.optJSONObject("data");
                    if (json_data != null) {
                        String qrcode = json_data.optString("qrcode_url");
                        if (StringUtils.isNotEmpty(qrcode))
                            PreferencesUtils.putString(AddFriendsActivity.this, "login_qrcode", qrcode);
                    }
                }
                popQrWindow();
            }

            @Override
            public void onRequestFail(String error) {
                // On a failed request the popup is not shown; only the error string is toasted.
                dismissLoadingDialog();
                ToastUtils.Toast(AddFriendsActivity.this, error);
            }
        });
    }

    private void share() {
        String url = NetUtils.getIMUrl() + "friend/sharetoweixin";
        JSONObject json = new JSONObject();
        try {
            json.put("share_type", "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetUtils.addToken(json,this);
        QuotationApplication.doVolleyRequest(url, json, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int code, String msg, JSONObject data) {
                if (code == 0) {
                    JSONObject json_data = data.optJSONObject("data");
                    String shareTitle = json_data.optString("share_title");
                    String shareDesc = json_data.optString("share_desc");
                    String shareUrl = json_data.optString("link_url");
                    String pictureUrl = json_data.optString("share_picture");
                    if (shareUrl.contains("?")) {
                        shareUrl = shareUrl + shareAndParameter;
                    } else {
                        shareUrl = shareUrl + shareParameter;
                    }
                }
            }

            @Override
            public void onRequestFail(String error) {
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning Intent with a non-empty "result" extra is handled here; neither
        // requestCode nor resultCode is checked.
        if (data != null) {
            String getResult = data.getStringExtra("result");
            if (StringUtils.isNotEmpty(getResult)) {
                // The scanned text is read as a URI. For example, "x?actiontype=group&gid=12"
                // opens group 12, and actiontype person or pcode opens the friend whose id is in
                // fromid.
                Uri uri = Uri.parse(getResult);
                if (uri != null) {
                    String actionType = uri.getQueryParameter("actiontype");
                    // A result without an actiontype parameter, such as plain scanned text, ends
                    // handling with no navigation.
                    if (com.obdatro.imaster.utils.StringUtils.isEmpty(actionType))
                        return;
                    if (actionType.equals("group")) {
                        GroupDetailActivity.open(this, uri.getQueryParameter("gid"));
                        return;
                    } else if (actionType.equals("person")||actionType.equals("pcode")) {
                        FriendDetailActivity.open(this, uri.getQueryParameter("fromid"));
                    }
                }
            }
        }
    }

    private void asynShare(String code) {
        showLoadingDialog();
        String url = NetUtils.getBaseUrl() + "wechat/checkoauth";
        JSONObject json = new JSONObject();
        try {
            json.put("appid", "YOUR_WECHAT_APP_ID");
            json.put("client_id", PreferencesUtils.getString(this, "leancloud_chat_id", ""));
            json.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        NetUtils.addToken(json,this);

        QuotationApplication.doVolleyRequest(url, json, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int code, String msg, JSONObject data) {
                dismissLoadingDialog();
                // Code 0 means the OAuth code was accepted, and share() follows. Otherwise the
                // server message is toasted, or the generic network error string when that message
                // is empty.
                if (code == 0) {
                    share();
                } else {
                    if (StringUtils.isNotEmpty(msg))
                        com.jalvirex.aqf.info.utils.ToastUtils.Toast(AddFriendsActivity.this, msg);
                    else
                        com.jalvirex.aqf.info.utils.ToastUtils.Toast(AddFriendsActivity.this, getString(R.string.network_net_error));
                }
            }

            @Override
            public void onRequestFail(String error) {
                dismissLoadingDialog();
                com.jalvirex.aqf.info.utils.ToastUtils.Toast(AddFriendsActivity.this, getString(R.string.network_net_error));
            }
        });
    }
}
