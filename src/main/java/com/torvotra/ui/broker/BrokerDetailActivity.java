/*
 * Shows one broker's details in one of two modes, chosen by the BROKER_CHOOSE extra: a choose mode
 * with a select button, or a "my broker" mode with chat, a commission link and a commission
 * notice. onCreate binds every view, reads the launch extras, and picks the empty placeholder or
 * the detail scroll view. It then shows or hides fields by broker level and fills the text fields
 * through initView. Outside choose mode, each onResume asks the server for commission records and
 * shows a notice when one is new. sendToServer posts the selected broker and, on success, switches
 * the screen out of choose mode, so later resumes fetch commissions and back routes to
 * MineActivity.
 */
package com.torvotra.ui.broker;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.obdatro.imaster.R;
import com.obdatro.imaster.beans.account.Broker;
import com.obdatro.imaster.beans.account.BrokerDepartment;
import com.obdatro.imaster.im.chat.activity.SingleChatActivity;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.ui.BaseFragmentActivity;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.PermissionsCheckUtil;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.commission.ChangeCommissionActivity;
import com.torvotra.ui.commission.ItemData;
import com.torvotra.ui.common.WebViewActivity;
import com.torvotra.ui.mine.MineActivity;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.info.utils.ToastUtils;
import com.jalvirex.aqf.utils.Arith;

import java.io.Serializable;
import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 客户经理详情
 */
public class BrokerDetailActivity extends BaseFragmentActivity implements View.OnClickListener, IConfirmChooseBroker {

    /**
     * Extra key: true opens choose mode (select button shown, chat and the commission button
     * hidden, no commission fetch in onResume).
     */
    public static final String BROKER_CHOOSE = "broker_choose";
    /**
     * Extra key: true shows the empty placeholder and hides the whole detail scroll view.
     */
    public static final String BROKER_EMPTY = "broker_empty";
    /**
     * Extra key passed on to the choose helper and set to false for ChooseCustomerActivity.
     */
    public static final String IS_FROM_OPEN = "isFromOpen";
    /**
     * Extra key: true makes back use the default stack behaviour in every mode, instead of opening
     * MineActivity.
     */
    public static final String ORIGINAL_BACK = "is_original_back";

    private TextView name, certificate, province, authority, region, phone, choose, toChoose, endTime, titileAuthority;
    private LinearLayout emptyView, aboutJzzq, imgCallPhone;
    private ImageView logo, chat;
    private ScrollView root;

    private Broker broker;
    private LinearLayout timeLayout;
    private TextView rightTitleText;
    private TextView notification;

    /**
     * Starts from the launch extra and becomes false after a successful sendToServer; onResume and
     * onBackPressed both read it.
     */
    private boolean isNeedChoose;
    private boolean isOriginalBack;
    private boolean isFromOpen;
    /**
     * Id of the first commission record with status STATUS_NEW found by getData; it is sent to
     * ChangeCommissionActivity and stays null until one is found.
     */
    private String commissionId;
    private String roleName;


    private ChooseBrokerHelper helper;

    /**
     * Opens the screen in "my broker" mode; NEW_TASK allows a non-activity context, and CLEAR_TOP
     * closes any activities above an existing instance in the task.
     */
    public static void startMe(Context context, Broker broker, boolean brokerEmpty) {
        Intent intent = new Intent(context, BrokerDetailActivity.class);
        intent.putExtra("broker", (Serializable) broker);
        intent.putExtra(BROKER_CHOOSE, false);
        intent.putExtra(IS_FROM_OPEN, false);
        intent.putExtra(BROKER_EMPTY, brokerEmpty);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        context.startActivity(intent);
    }

    /**
     * Same launch as startMe, plus ORIGINAL_BACK so back returns to whatever screen lies beneath.
     */
    public static void startMeOriginalBack(Context context, Broker broker, boolean brokerEmpty) {
        Intent intent = new Intent(context, BrokerDetailActivity.class);
        intent.putExtra("broker", (Serializable) broker);
        intent.putExtra(BROKER_CHOOSE, false);
        intent.putExtra(IS_FROM_OPEN, false);
        intent.putExtra(BROKER_EMPTY, brokerEmpty);
        intent.putExtra(ORIGINAL_BACK, true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_broker_detail);

        helper = new ChooseBrokerHelper();
        registerTitleBack(this);
        rightTitleText = ((BaseTitle) findViewById(cn.leancloud.R.id.title)).getRightBtn();
        rightTitleText.setText("佣金");
        rightTitleText.setOnClickListener(this);
        notification = findViewById(R.id.tv_broker_notification);
        chat = findViewById(R.id.iv_broker_im);
        logo = findViewById(com.obdatro.common.R.id.iv_logo);
        name = findViewById(R.id.tv_broker_name);
        certificate = findViewById(R.id.tv_broker_certificate);
        province = findViewById(R.id.tv_broker_province);
        region = findViewById(R.id.tv_broker_region);
        phone = findViewById(R.id.tv_broker_phone);
        endTime = findViewById(R.id.tv_broker_end_time);
        titileAuthority = findViewById(R.id.tv_broker_title_authority);
        authority = findViewById(R.id.tv_broker_authority);
        choose = findViewById(R.id.tv_broker_choose);
        root = findViewById(R.id.sv_root);
        emptyView = findViewById(R.id.ll_broker_empty);
        aboutJzzq = findViewById(R.id.ll_about_jzzq);
        timeLayout = findViewById(com.obdatro.common.R.id.ll_end_time);
        imgCallPhone = findViewById(R.id.img_call_phone);
        toChoose = findViewById(R.id.tv_to_broker_choose);

        notification.setOnClickListener(this);
        imgCallPhone.setOnClickListener(this);
        chat.setOnClickListener(this);
        choose.setOnClickListener(this);
        toChoose.setOnClickListener(this);
        logo.setOnClickListener(this);
        aboutJzzq.setOnClickListener(this);
        certificate.setOnClickListener(this);

        // Each missing extra defaults to false, so a bare launch gives non-choose mode with the
        // detail view shown.
        isNeedChoose = getIntent().getBooleanExtra(BROKER_CHOOSE, false);
        isFromOpen = getIntent().getBooleanExtra(IS_FROM_OPEN, false);
        isOriginalBack = getIntent().getBooleanExtra(ORIGINAL_BACK, false);
        boolean isEmpty = getIntent().getBooleanExtra(BROKER_EMPTY, false);
        if(getIntent() != null){
            roleName = getIntent().getStringExtra("roleName");
        }

        if (getIntent().getExtras() != null) {
            if(getIntent().getSerializableExtra("broker") != null){
                broker = (Broker) (getIntent().getSerializableExtra("broker"));
                // The commission on the passed broker is replaced by the value stored in
                // preferences.
                broker.commission = getCommision();
            }
        }

        // Empty mode hides both the detail view and the select button; only the commission title
        // button depends on choose mode.
        if (isEmpty) {
            emptyView.setVisibility(View.VISIBLE);
            choose.setVisibility(View.GONE);
            root.setVisibility(View.GONE);
            if (isNeedChoose) {
                rightTitleText.setVisibility(View.GONE);
                setScreenTitle("客户经理");
            } else {
                rightTitleText.setVisibility(View.VISIBLE);
                setScreenTitle("我的客户经理");
            }
        } else {
            emptyView.setVisibility(View.GONE);
            root.setVisibility(View.VISIBLE);

            if (isNeedChoose) {
                setScreenTitle("客户经理");
                chat.setVisibility(View.GONE);
                rightTitleText.setVisibility(View.GONE);
                choose.setVisibility(View.VISIBLE);
                // broker_level is parsed as a decimal integer; levels 1 and 20 show the region,
                // contract time and authority rows, level 10 hides them, and any other level
                // leaves them as the layout defines them.
                if (broker.broker_level != null && !TextUtils.isEmpty(broker.broker_level)) {
                    int level = Integer.valueOf(broker.broker_level);
                    if (level == 1 || level == 20) {
                        region.setVisibility(View.VISIBLE);
                        timeLayout.setVisibility(View.VISIBLE);
                        titileAuthority.setVisibility(View.VISIBLE);
                        authority.setVisibility(View.VISIBLE);
                    } else if (level == 10) {
                        region.setVisibility(View.GONE);
                        timeLayout.setVisibility(View.GONE);
                        titileAuthority.setVisibility(View.GONE);
                        authority.setVisibility(View.GONE);
                    }
                }
            } else {
                setScreenTitle("我的客户经理");
                rightTitleText.setVisibility(View.VISIBLE);
                choose.setVisibility(View.GONE);
                // Same level rules as choose mode, except that the chat button also follows the
                // level here.
                if (broker.broker_level != null && !TextUtils.isEmpty(broker.broker_level)) {
                    int level = Integer.valueOf(broker.broker_level);
                    if (level == 1 || level == 20) {
                        chat.setVisibility(View.VISIBLE);
                        region.setVisibility(View.VISIBLE);
                        timeLayout.setVisibility(View.VISIBLE);
                        titileAuthority.setVisibility(View.VISIBLE);
                        authority.setVisibility(View.VISIBLE);
                    } else if (level == 10) {
                        chat.setVisibility(View.GONE);
                        region.setVisibility(View.GONE);
                        timeLayout.setVisibility(View.GONE);
                        titileAuthority.setVisibility(View.GONE);
                        authority.setVisibility(View.GONE);
                    }
                }
            }
        }
        // Runs after the visibility setup; it reads only fields of broker.
        initView();
    }

    /**
     * Posts a token-only request for the user's commission records and scans the returned data
     * array in order. The first record whose status is STATUS_NEW stores its id and shows the
     * notice, then the loop stops. On error codes, an empty array or request failure, the notice
     * stays hidden as onResume left it.
     */
    private void getData(){
        JSONObject jsonObject = new JSONObject();
        NetUtil.addToken(jsonObject);
        String url = NetUtils.getBaseUrl() + "trade/getbrokerage";
        QuotationApplication.doVolleyRequest(url, jsonObject, new BaseRequestListener(){
            @Override
            public void onRequestSuc(int errorNo, String errorMsg, JSONObject result) {
                if (errorNo == 0) {
                    JSONArray jsonArray = result.optJSONArray("data");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.optJSONObject(i);
                            if (jsonObject != null) {
                                ItemData itemData = new Gson().fromJson(jsonObject.toString(), ItemData.class);
                                if (itemData.status == ItemData.STATUS_NEW) {
                                    commissionId = itemData.id;
                                    notification.setVisibility(View.VISIBLE);
                                    break;
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onRequestFail(String result) {

            }
        });
    }

    /**
     * Reads the commission stored under "login_capital_commission"; a missing or empty value gives
     * 0.0, and "0.0003" gives 3.0E-4.
     */
    private Double getCommision() {
        String string = PreferencesUtils.getString(this, "login_capital_commission");
        double commission = 0;
        if (!TextUtils.isEmpty(string)) {
            commission = Double.parseDouble(string);
        }
        return commission;
    }

    /**
     * String concatenation prints a null broker field as the text "null"; the contract row reads
     * start + "至" + expiry.
     */
    private void initView() {
        name.setText(broker.name);
        province.setText("营 业 部:  " + broker.roleName);
        region.setText("执业范围:  " + broker.region);
        certificate.setText(broker.sacid);
        phone.setText(broker.mobilephone);
        endTime.setText(broker.contractStartExpire + "至" + broker.contractExpire);
        authority.setText(broker.authority);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hidden first so a notice from an earlier visit does not stay up while commissions are
        // fetched again.
        notification.setVisibility(View.GONE);
        if(!isNeedChoose) {
            getData();
        }
    }

    /**
     * broker.sacAddr is decoded as GBK-encoded URL text. Any exception during decoding leaves url
     * null, and then, like an empty result, nothing opens.
     */
    private void jumpToSacUrl() {
        String url = null;
        try {
            url = URLDecoder.decode(broker.sacAddr, "GBK");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(url)) {
            WebViewActivity.start(this, url, "官方认证");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A dial is attempted only when the number passes StringUtils.isPhone; ACTION_CALL
            // places the call directly, so the CALL_PHONE permission is requested first.
            case R.id.img_call_phone:
                //拨打电话
                if (StringUtils.isPhone(broker.mobilephone)) {
                    PermissionsCheckUtil.checkPermission(this, "授权我们开启电话权限进行沟通", new PermissionsCheckUtil.CheckPermissionCallback<Boolean>() {
                        @Override
                        public void onCheck(Boolean granted) {
                            if (granted) {
                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + broker.mobilephone));
                                startActivity(intent);
                            } else {
                                try {
                                    // Any exception from showing the toast is swallowed.
                                    Toast.makeText(BrokerDetailActivity.this, "请打开拨打电话权限", Toast.LENGTH_SHORT).show();
                                } catch (Exception e) {
                                }
                            }
                        }
                    }, android.Manifest.permission.CALL_PHONE);
                }
                break;
            case R.id.title_back:
                onBackPressed();
                break;
            // The right title button opens the server's commission page in a web view.
            case R.id.title_right_btn:
                WebViewActivity.start(this, NetUtils.getBaseUrl() + "trade/tradebrokerageindex", "交易佣金");
                break;
            // Passes this activity, the open-account flag, the broker and the role name from the
            // launch intent to the helper.
            case R.id.tv_broker_choose:
                helper.chooseBroker(this, isFromOpen, broker, roleName);
                break;
            case R.id.iv_broker_im:
                SingleChatActivity.open(this, broker.conversaionId);

                break;
            // The logo and the "about" row share one handler; with no "company_url" preference,
            // the click does nothing.
            case com.obdatro.common.R.id.iv_logo:
            case R.id.ll_about_jzzq:
                String url = PreferencesUtils.getString(this, "company_url");
                if (!TextUtils.isEmpty(url)) {
                    WebViewActivity.start(this, url, "关于华源");
                }
                break;
            // Goes to the customer chooser and finishes this screen, so back from the chooser does
            // not come back here.
            case R.id.tv_to_broker_choose:
                Intent intent = new Intent(this, ChooseCustomerActivity.class);
                intent.putExtra(IS_FROM_OPEN, false);
                startActivity(intent);
                finish();
                break;
            // The certification page opens unless the level parses to 10 or 20; an unparsable
            // level maps to -1, and a missing level also opens it.
            case R.id.tv_broker_certificate:
                if (broker != null && broker.broker_level != null && !TextUtils.isEmpty(broker.broker_level)) {
                    int brokerLevel = Arith.toInteger(broker.broker_level, -1);
                    if (brokerLevel != 10 && brokerLevel != 20) {
                        //官方认证
                        jumpToSacUrl();
                    }
                } else {
                    //官方认证
                    jumpToSacUrl();
                }
                break;
            case R.id.tv_broker_notification:
                Intent inte = new Intent(this, ChangeCommissionActivity.class);
                inte.putExtra("id", commissionId);
                startActivity(inte);
                break;
        }
    }

    /**
     * With ORIGINAL_BACK, or in choose mode, back is the default; otherwise MineActivity is
     * brought up with CLEAR_TOP and this screen finishes.
     */
    @Override
    public void onBackPressed() {
        if (isOriginalBack) {
            super.onBackPressed();
        } else {
            if (!isNeedChoose) {
                Intent intent = new Intent(this, MineActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Sends the stored department info and the broker id as the user's broker choice. Any
     * exception while filling the JSON is only logged, and the request still goes out with
     * whatever fields were added. The loading dialog is dismissed in both callbacks.
     */
    @Override
    public void sendToServer() {
        JSONObject jsonObject = new JSONObject();
        NetUtil.addBasicToken(jsonObject);
        try {
            BrokerDepartment info = AccountInfoUtil.getBrokerDepartment(this);
            jsonObject.put("roleName", info.roleName);
            jsonObject.put("province", info.province);
            jsonObject.put("role", info.role);
            jsonObject.put("roleCode", info.roleCode);
            jsonObject.put("city", info.city);
            jsonObject.put("bid", broker.id);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = NetUtils.getBaseUrl() + "cuser/regsavebroker";
        showLoadingDialog();
        QuotationApplication.doVolleyRequest(url, jsonObject, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int errorNo, String errorMsg, JSONObject result) {
                dismissLoadingDialog();
                if (errorNo == 0) {
                    // Leaving choose mode makes later resumes fetch commissions and sends back to
                    // MineActivity.
                    isNeedChoose = false;
                    //保存客户经理信息
                    JSONObject data = result.optJSONObject("data");
                    JSONObject buser = null;
                    if (data != null) {
                        buser = data.optJSONObject("buser");
                    }
                    // broker is replaced by the stored copy only when the response carries
                    // "buser"; otherwise the launched broker stays.
                    if (buser != null) {
                        AccountInfoUtil.saveBrokerInfo(BrokerDetailActivity.this, buser);
                        broker = AccountInfoUtil.getBroker(BrokerDetailActivity.this);
                    }
                    ToastUtils.Toast(BrokerDetailActivity.this, "选择成功");
                    // Only some views change here: levels 1 and 20 reveal chat and the commission
                    // button, and level 10 hides the region and time rows.
                    if (broker.broker_level != null && !TextUtils.isEmpty(broker.broker_level)) {
                        int level = Integer.valueOf(broker.broker_level);
                        if (level == 1 || level == 20) {
                            chat.setVisibility(View.VISIBLE);
                            rightTitleText.setVisibility(View.VISIBLE);
                        }
                        if (level == 10) {
                            region.setVisibility(View.GONE);
                            timeLayout.setVisibility(View.GONE);
                        }
                    }
                    choose.setVisibility(View.GONE);
                    // Set again because broker may have just been replaced by the stored copy.
                    broker.commission = getCommision();
                } else {
                    // The server's message is shown when present; otherwise a generic failure
                    // text.
                    if (StringUtils.isNotEmpty(errorMsg)) {
                        ToastUtils.Toast(BrokerDetailActivity.this, errorMsg);
                    } else {
                        ToastUtils.Toast(BrokerDetailActivity.this, "选择失败");
                    }
                }
            }

            @Override
            public void onRequestFail(String result) {
                dismissLoadingDialog();
                ToastUtils.Toast(BrokerDetailActivity.this, "选择失败");
            }
        });
    }
}
