/*
 * Shows the screen before opening an account: a server page loaded into the web view with the
 * login token, plus buttons for opening by transfer or opening a new account. Either button first
 * asks cuser/openlimit whether opening is allowed. If the server allows it, or the user picks
 * "继续开户" in the refusal dialog, the choice is saved as the "isTransfer" preference and
 * cuser/getcustid is fetched. That response is stored locally before OpenWebActivity starts. The
 * activity registers with EventBus in onCreate, unregisters in onDestroy, and finishes itself on a
 * CloseMidPageEvent.
 */
package com.jalvirex.android.jiuzhou_invest.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.avoscloud.leanchatlib.event.CloseMidPageEvent;
import com.obdatro.imaster.R;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.ui.interfaces.IModule;
import com.obdatro.imaster.ui.views.PhonePopWindow;
import com.obdatro.imaster.ui.webview.ImasterWebView;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.obdatro.imaster.utils.UIUtil;
import com.torvotra.capp.util.NetUtil;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.base.BaseActivity;
import com.torvotra.ui.common.SpecialConfirmDialog;
import com.torvotra.ui.common.WebViewActivity;
import com.torvotra.utils.AccountUtils;
import com.jalvirex.android.app_engine.ui.OpenWebActivity;
import com.jalvirex.android.base.download.util.StringUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;

import de.greenrobot.event.EventBus;

import java.net.URLDecoder;

import org.json.JSONObject;

public class OpenPrepareActivity extends BaseActivity implements IModule, View.OnClickListener {

    private TextView tvRedirect;
    private TextView tvNew;
    private LinearLayout questionLayout;
    private LinearLayout bottomLayout;
    private ImasterWebView webView;
    //js调用标识
    private final String JS_CALL = "js-call://";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy; onEvent only receives CloseMidPageEvent while
        // the activity is registered.
        EventBus.getDefault().register(this);
        initData();
        findViews();
        // initViews is the method that calls setContentView, so the views only exist after this
        // call; the findViews call above runs the inherited version, since this class does not
        // override it.
        initViews();
        setListeners();
    }

    @Override
    public void onClick(View v) {
        // Both open buttons go through checkOpenLimit and differ only in the flag: true for
        // transfer opening, false for new opening.
        switch (v.getId()) {
            case R.id.tv_redirect_open://转户开户
                checkOpenLimit(true);
                break;
            case R.id.tv_new_open://新开户
                checkOpenLimit(false);
                break;
            case R.id.ll_redirect_question:
                startActivity(new Intent(this, AccountTransferActivity.class));
                break;
            case R.id.title_back:
                onBackPressed();
                break;
            case R.id.title_right_btn:
                //直接使用这个ContentView。
                View view = LayoutInflater.from(this).inflate(R.layout.act_open_prepare, null);
                PhonePopWindow leftOps = new PhonePopWindow(this);
                leftOps.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                // 使其聚集
                leftOps.setFocusable(true);
                // 设置允许在外点击消失
                leftOps.setOutsideTouchable(true);
                // 刷新状态
                leftOps.update();
                break;
        }
    }

    /**
     * Shown when the server refuses opening; content may be an empty string when the server sent
     * no message. The left button logs out the phone account and closes the screen. The right
     * button stores isTransfer and calls getCustData, exactly as the allowed path in
     * checkOpenLimit does.
     */
    private void showOpenLimitDlg(final boolean isRedirectOpen, String content) {
        SpecialConfirmDialog dialog = new SpecialConfirmDialog(this);
        dialog.setMessageContent(content, 0).setAlertButton("更换账户", "继续开户")
                .setDialogNoTitle().setOpenWarnStyle().setDialogCallback(new
                SpecialConfirmDialog.CustomAlertDialogCallback() {
                    @Override
                    public void onLeftButtonClick() {
                        //去更换账户
                        AccountUtils.logoutPhoneAccount(OpenPrepareActivity.this);
                        dialog.cancel();
                        finish();
                    }

                    @Override
                    public void onRightButtonClick() {
                        //继续开户，转户或者新开户
                        PreferencesUtils.putBoolean(QuotationApplication.getApp(),
                                "isTransfer", isRedirectOpen);
                        getCustData();
                        dialog.cancel();
                    }

                    @Override
                    public void onButtonClick() {

                    }

                    @Override
                    public void onCancelClick() {

                    }

                });
        dialog.show();
    }

    /**
     * 检查是否允许开户
     */
    private void checkOpenLimit(final boolean isRedirectOpen) {
        // Both callbacks dismiss the loading dialog first. Status 0 means opening is allowed. Any
        // other status shows the refusal dialog with data.content, or with empty text when
        // resultJson or its "data" object is missing.
        showLoadingDialog();
        final JSONObject jsonObject = new JSONObject();
        com.torvotra.capp.util.NetUtil.addToken(jsonObject);
        String url = NetUtils.getBaseUrl() + "cuser/openlimit";
        QuotationApplication.getApp().doVolleyRequest(url, jsonObject, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int status, String msg, JSONObject resultJson) {
                dismissLoadingDialog();
                if (0 == status) {//可以开户，继续执行下面的操作
                    // The flag is written before getCustData is called, so it is already stored
                    // when the customer data request starts.
                    PreferencesUtils.putBoolean(QuotationApplication.getApp(),
                            "isTransfer", isRedirectOpen);
                    getCustData();
                } else if (null != resultJson) {
                    JSONObject jsonData = resultJson.optJSONObject("data");
                    if (null != jsonData) {
                        String content = jsonData.optString("content");
                        //不支持开户，弹窗提示
                        showOpenLimitDlg(isRedirectOpen, content);
                    } else {
                        showOpenLimitDlg(isRedirectOpen, "");
                    }
                } else {
                    showOpenLimitDlg(isRedirectOpen, "");
                }
            }

            @Override
            public void onRequestFail(String desc) {
                dismissLoadingDialog();
                UIUtil.showToastDialog(OpenPrepareActivity.this,
                        getString(com.obdatro.common.R.string.network_server_error));
            }
        });
    }

    /**
     * 获取客户信息
     */
    private void getCustData() {
        // Status -3 only shows msg, or the generic network error when msg is empty, and saves
        // nothing. For any other status, a present "data" object has its "status" saved as
        // login_status and its broker and account fields stored. Then status 0, -1 or -2 opens
        // OpenWebActivity and any other status shows msg. Example: status -1 with data
        // {"status":2,...} stores login_status 2 and then opens the web page.
        showLoadingDialog();
        String url = NetUtils.getBaseUrl() + "cuser/getcustid";
        final JSONObject jsonObject = new JSONObject();
        NetUtil.addToken(jsonObject);
        QuotationApplication.getApp().doVolleyRequest(url, jsonObject, new BaseRequestListener
                () {
            @Override
            public void onRequestSuc(int status, String msg, JSONObject data) {
                dismissLoadingDialog();
                if (status == -3) {
                    if (StringUtil.isEmpty(msg)) {
                        UIUtil.showToastDialog(OpenPrepareActivity.this, getString(com.obdatro.common.R.string.network_server_error));
                    } else {
                        UIUtil.showToastDialog(OpenPrepareActivity.this, msg);
                    }
                } else {
                    // When the response object itself is null, nothing is saved but the status
                    // check below still runs; only a response without a "data" object stops early
                    // with an error.
                    if (data != null) {
                        JSONObject dataObj = data.optJSONObject("data");
                        if (dataObj != null) {
                            int open_account_status = dataObj.optInt("status");
                            PreferencesUtils.putInt(OpenPrepareActivity.this, "login_status", open_account_status);
                            //保存经纪人信息
                            AccountInfoUtil.saveCommonBroker(OpenPrepareActivity.this, dataObj, true);
                            //保存本地账号信息
                            AccountInfoUtil.saveCommonParameter(OpenPrepareActivity.this, dataObj);
                        } else {
                            UIUtil.showToastDialog(OpenPrepareActivity.this, getString(com.obdatro.common.R.string.network_server_error));
                            return;
                        }
                    }
                    if (status == 0 || status == -1 || status == -2) {
                        startActivity(new Intent(OpenPrepareActivity.this, OpenWebActivity.class));
                    } else {
                        if (StringUtil.isEmpty(msg)) {
                            UIUtil.showToastDialog(OpenPrepareActivity.this, getString(com.obdatro.common.R.string.network_server_error));
                        } else {
                            UIUtil.showToastDialog(OpenPrepareActivity.this, msg);
                        }
                    }
                }
            }

            @Override
            public void onRequestFail(String desc) {
                dismissLoadingDialog();
                UIUtil.showToastDialog(OpenPrepareActivity.this, getString(com.obdatro.common.R.string.network_server_error));
            }
        });
    }

    /**
     * 收到关闭事件时关闭该界面
     */
    public void onEvent(CloseMidPageEvent event) {
        finish();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initViews() {
        super.findViews();
        // The layout must be set before the findViewById calls below, or they find nothing.
        setContentView(R.layout.act_open_prepare);
        setScreenTitle("开户前准备");//标题
        setTitleRightPhone(this);//右上角电话
        registerTitleBack(this);//注册返回键
        webView = (ImasterWebView) this.findViewById(R.id.webview);
        questionLayout = (LinearLayout) findViewById(R.id.ll_redirect_question);
        questionLayout.setOnClickListener(this);
        tvRedirect = (TextView) findViewById(R.id.tv_redirect_open);
        tvRedirect.setOnClickListener(this);
        tvNew = (TextView) findViewById(R.id.tv_new_open);
        tvNew.setOnClickListener(this);
        bottomLayout = (LinearLayout) findViewById(com.obdatro.common.R.id.bottom_bar);
        // The openhome URL gets the login token added by NetUtils.addToken before loading.
        String url = NetUtils.addToken(this, NetUtils.getBaseUrl() + "cuser/openhome");
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // On a load error the bottom bar is hidden and the bundled error page from the
                // app's assets is shown instead.
                bottomLayout.setVisibility(View.GONE);
                webView.loadUrl("file:///android_asset/www/common/common_error.html");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith(JS_CALL)) {//js调用协议，拦截处理
                    String value = url.replaceAll(JS_CALL, "");
                    try {
                        value = URLDecoder.decode(value, "UTF-8");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.e("ImasterWebView", "=js-call=>" + value);
                    if (!TextUtils.isEmpty(value)) {
                        try {
                            JSONObject jsonObject = new JSONObject(value);
                            int action = jsonObject.optInt("action", -1);
                            if (action == 34) {//支持银行列表
                                WebViewActivity.start(OpenPrepareActivity.this, NetUtils.getBaseUrl() + "cuser/allbanks", "开户支持银行", "关闭");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    return true;
                }
                // Every URL is reported as handled, so links clicked in the page never navigate
                // this WebView.
                return true;
            }
        });
    }

    /**
     * 设置点击监听事件
     */
    @Override
    protected void setListeners() {

    }

}
