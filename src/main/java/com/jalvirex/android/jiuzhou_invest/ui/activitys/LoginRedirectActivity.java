/*
 * Shows the page reached after login, which leads the user to account opening, account transfer or
 * the native capital screen. Each button except the transfer pop first stores an isTransfer
 * preference. getCustData then calls cuser/getcustid and routes on the response code and the
 * returned status. Type 0 (the open and transfer buttons) goes to the web, prepare or opening
 * pages, and type 1 (the capital link) goes to a confirm dialog or LoginCapitalActivity. The
 * activity listens on the EventBus from onCreate to onDestroy and closes itself on either close
 * event.
 */
package com.jalvirex.android.jiuzhou_invest.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.avoscloud.leanchatlib.event.CloseMidPageEvent;
import com.avoscloud.leanchatlib.event.CloseRedirectPageEvent;
import com.avoscloud.leanchatlib.event.OpenTradeEvent;
import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.interfaces.IModule;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.common.CustomAlertDialog;
import com.torvotra.ui.loan.myloan.LoanActivity;
import com.torvotra.ui.loan.myloan.apply.LoanApplyDetailActivity;
import com.torvotra.ui.mine.LoginCapitalActivity;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.app_engine.ui.OpenWebActivity;
import com.jalvirex.android.base.download.util.StringUtil;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * 登录以后重定向页
 */
public class LoginRedirectActivity extends BaseSetActivity implements View.OnClickListener, IModule {

    public static final int REQ_CODE_LOGIN = 1;

    /**
     * Read when a type 1 response leads to the capital screen; when true, an OpenTradeEvent is
     * also posted.
     */
    private static boolean backOpen;

    /**
     * EventBus delivers events to these onEvent methods by name once the activity is registered;
     * either event closes this page.
     */
    public void onEvent(CloseRedirectPageEvent event) {
        finish();
    }

    public void onEvent(CloseMidPageEvent event) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the views are built, so a close event can finish the page as soon as
        // it exists; onDestroy undoes this.
        EventBus.getDefault().register(this);
        initData();
        // Must run before initViews and setListeners, since both use the views that findViews
        // inflates.
        findViews();
        initViews();
        setListeners();
    }

    private Button openBtn;
    private Button btnTransferOpen;
    private View btnTransferPop;
    private TextView redirectBtn;

    @Override
    protected void findViews() {
        super.findViews();
        // Only inflated here; initViews attaches it through setSubContentView.
        mSubViewContent = LayoutInflater.from(this).inflate(R.layout.activity_capital_redirect, null);
        openBtn = (Button) mSubViewContent.findViewById(R.id.btn_success_open);
        btnTransferOpen = (Button) mSubViewContent.findViewById(R.id.btn_move);
        btnTransferPop = mSubViewContent.findViewById(R.id.btn_transfer_pop);
        redirectBtn = (TextView) mSubViewContent.findViewById(R.id.btn_redirect_capital);
    }

    @Override
    protected void setListeners() {
        openBtn.setOnClickListener(this);
        btnTransferOpen.setOnClickListener(this);
        btnTransferPop.setOnClickListener(this);
        redirectBtn.setOnClickListener(this);
        // The back icon goes through onBackPressed, so it behaves the same as the system back key.
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initData() {
        setControl(this);
    }

    @Override
    protected void initViews() {
        this.setSubContentView();
        mTvSetTitle.setText(R.string.open_client_success);
        //开户中时按钮显示不同
        boolean isOpening = PreferencesUtils.getBoolean(this, "is_opening", false);
        if (isOpening) {
            openBtn.setText(getString(R.string.register_success_opening));
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_transfer_pop: {
                // This button opens the transfer page directly, without the server lookup.
                Intent intent = new Intent(this, AccountTransferActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.btn_move://跳转到转户界面
                // The transfer and open buttons differ only in the isTransfer value they store;
                // both call getCustData with type 0.
                PreferencesUtils.putBoolean(QuotationApplication.getApp(), "isTransfer", true);
                getCustData(0);
                break;
            case R.id.btn_success_open://成功开户
                PreferencesUtils.putBoolean(QuotationApplication.getApp(), "isTransfer", false);
                getCustData(0);
                break;
            case R.id.btn_redirect_capital:
                PreferencesUtils.putBoolean(QuotationApplication.getApp(), "isTransfer", false);
                // The capital link uses type 1, so a -2 response asks for confirmation instead of
                // jumping straight to account opening.
                getCustData(1);
                break;
            default:
                break;
        }
    }

    private void getCustData(final int type) {
        showLoadingDialog();

        String url = QuotationApplication.BASE_URL + "cuser/getcustid";
        JSONObject jo = new JSONObject();
        // The request body carries only the login token that NetUtil adds.
        NetUtil.addToken(jo);
        QuotationApplication.getApp().doVolleyRequest(url, jo, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int reCode, String reMsg, JSONObject jsonObject) {
                dismissLoadingDialog();
                // -3 is handled as an error: the server's message is shown, or a generic
                // server-error text when the message is empty.
                if (reCode == -3) {
                    if (StringUtil.isEmpty(reMsg)) {
                        Toast.makeText(LoginRedirectActivity.this, getString(R.string.network_server_error), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(LoginRedirectActivity.this, reMsg, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Remains -1 when the body is null; jumpPage treats that like any unlisted
                    // status and opens OpenPrepareActivity.
                    int status = -1;
                    if (jsonObject != null) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        // A body without data ends handling here: no navigation happens and the
                        // loan screens stay open.
                        if (data == null)
                            return;
                        // The whole response is cached as login_main_result, and the status is
                        // cached as login_status.
                        PreferencesUtils.putString(LoginRedirectActivity.this, "login_main_result", jsonObject.toString());
                        if (data == null)
                            return;
                        // optInt returns 0 when status is absent, and 0 also leads jumpPage to
                        // OpenPrepareActivity.
                        status = data.optInt("status");
                        PreferencesUtils.putInt(LoginRedirectActivity.this, "login_status", status);
                        AccountInfoUtil.saveCommonBroker(LoginRedirectActivity.this, data,true);
                        AccountInfoUtil.saveCommonParameter(LoginRedirectActivity.this,data);
                    }
                    if (type == 0) {
                        // For type 0: 0 opens the web opening page, -1 opens the prepare page, and
                        // -2 routes by status. Any other code opens nothing.
                        if (reCode == 0) {//客户号分配成功
                            QuotationApplication.isOnStop = true;
                            startActivity(new Intent(LoginRedirectActivity.this, OpenWebActivity.class));
                        } else if (reCode == -1) {
                            //开户准备界面
                            Intent in = new Intent(LoginRedirectActivity.this, OpenPrepareActivity.class);
                            startActivity(in);
                        } else if (reCode == -2) {//跳转到开户页面
                            jumpPage(status);
                        }
                    } else if (type == 1) {
                        // For type 1, every code except -2 (including -1) leads to the native
                        // capital screen.
                        if (reCode == -2) {
                            //弹出对话框
                            showDiaglog(status);
                        } else {
                            if(backOpen){
                                EventBus.getDefault().post(new OpenTradeEvent());
                            }
                            //跳转原生资金
                            Intent in = new Intent(LoginRedirectActivity.this, LoginCapitalActivity.class);
                            if (getIntent() != null) {
                                // Passes this activity's launch extras on to the capital screen.
                                in.putExtras(getIntent());
                            }
                            startActivity(in);
                        }
                    }
                    // Runs after every handled response except -3 and early returns, closing any
                    // open loan list or loan detail screens.
                    if (LoanActivity.instance != null) {
                        LoanActivity.instance.finish();
                    }
                    if (LoanApplyDetailActivity.instance != null) {
                        LoanApplyDetailActivity.instance.finish();
                    }
                }
            }

            @Override
            public void onRequestFail(String errorMsg) {
                // A failed request shows only a toast and leaves the user on this page.
                dismissLoadingDialog();
                Toast.makeText(LoginRedirectActivity.this, getString(R.string.network_server_error), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Builds a message with the stored login phone masked by StringUtils.getStarMobile. The dialog
     * is skipped when the activity is already finishing, since the response can arrive late. Only
     * the right button acts, by routing through jumpPage with the same status.
     */
    private void showDiaglog(int status) {
        String phone = PreferencesUtils.getString(QuotationApplication.getApp(), "login_mobilephone", "");
        Spanned content = Html.fromHtml(String.format("当前账户<FONT COLOR=\"#f24957\"> %s</FONT>已在开户中，请根据页面提示完成开户后，使用所分配的客户号登录",
                StringUtils.getStarMobile(phone)));

        if (!isFinishing()) {
            CustomAlertDialog.buildBy(this, content, new CustomAlertDialog.CustomAlertDialogCallback() {
                @Override
                public void onLeftClick() {

                }

                @Override
                public void onRightClick() {
                    jumpPage(status);
                }
            }).setMessageContentMargin(15, 20, 15, 20)
                    .setRightButtonBlueStyle()
                    .setRightButton(R.string.register_success_opening)
                    .setLeftButtonTextColor(com.obdatro.common.R.color.btn_color_blue)
                    .show();
        }
    }


    //跳转到开户
    private void jumpPage(int status) {
        // Only statuses 301, 330, 335 and 390 open the web opening page. Every other value,
        // including -1 and 0, goes to OpenPrepareActivity.
        if (status == 301 || status == 330 || status == 335 || status == 390) {
            QuotationApplication.isOnStop = true;
            startActivity(new Intent(this, OpenWebActivity.class));
        } else {
            Intent in = new Intent(this, OpenPrepareActivity.class);
            startActivity(in);
        }
    }

}
