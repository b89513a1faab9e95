/*
 * Shows one broker's business card from the Broker passed in the intent, with a call action, a
 * certificate link and company links, or an empty view when no broker was passed. startMe packs
 * the broker as a Serializable extra, and onCreate reads it back into server before initView fills
 * the text fields once. Every click goes through onClick, which reads the same server object.
 */
package com.torvotra.ui.broker;

import android.Manifest;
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

import com.obdatro.imaster.R;
import com.obdatro.imaster.beans.account.Broker;
import com.obdatro.imaster.ui.BaseFragmentActivity;
import com.obdatro.imaster.utils.PermissionsCheckUtil;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.torvotra.ui.common.WebViewActivity;
import com.torvotra.utils.StringUtils;

import java.io.Serializable;
import java.net.URLDecoder;

public class ServerDetailActivity extends BaseFragmentActivity implements View.OnClickListener{
    private TextView name;
    private TextView certificate;
    private TextView province;
    private TextView phone;

    private TextView authority;
    private TextView titleAuthority;

    private LinearLayout aboutJzzq;
    private ImageView logo;


    /**
     * Broker read from the broker extra; it stays null when the extra is missing, and initView
     * then shows the empty view.
     */
    private Broker server;

    private ScrollView root;
    private LinearLayout emptyView;
    private LinearLayout imgCallPhone;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_server_detail);
        registerTitleBack(this);
        root = (ScrollView) findViewById(R.id.sv_root);
        emptyView = (LinearLayout) findViewById(R.id.ll_server_empty);
        logo = (ImageView) findViewById(com.obdatro.common.R.id.iv_logo);
        name = (TextView) findViewById(R.id.tv_broker_name);
        certificate = (TextView) findViewById(R.id.tv_broker_certificate);

        province= (TextView) findViewById(R.id.tv_broker_province);
        phone = (TextView) findViewById(R.id.tv_broker_phone);
        authority = (TextView) findViewById(R.id.tv_broker_authority);
        titleAuthority = (TextView)findViewById(R.id.tv_broker_title_authority);

        aboutJzzq = (LinearLayout) findViewById(R.id.ll_about_jzzq);

        imgCallPhone = (LinearLayout) findViewById(R.id.img_call_phone);

        imgCallPhone.setOnClickListener(this);
        certificate.setOnClickListener(this);
        logo.setOnClickListener(this);
        aboutJzzq.setOnClickListener(this);
        setScreenTitle("个人名片");
        if (getIntent().getExtras() != null && getIntent().getSerializableExtra("broker") != null) {
            server = (Broker) getIntent().getSerializableExtra("broker");
        }
        initView();
    }

    private void initView() {

        if(server !=null) {
            root.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            name.setText(server.name);

            province.setText("营 业 部:  " + server.roleName);
            certificate.setText(server.sacid);
            phone.setText(server.mobilephone);
            // A level of exactly 10 hides the authority value and its title. The Integer from
            // valueOf is unboxed for the == test, so the comparison is numeric. The authority text
            // is still set below even when hidden.
            if(server.broker_level !=null && !TextUtils.isEmpty(server.broker_level) &&
                    Integer.valueOf(server.broker_level)== 10){
                authority.setVisibility(View.GONE);
                titleAuthority.setVisibility(View.GONE);
            }
            authority.setText(server.authority);
        }else {
            root.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_call_phone:  // 联系手机号
                // The call is offered only when the stored mobile number passes the phone check;
                // otherwise the tap does nothing. ACTION_CALL needs CALL_PHONE, so dialing waits
                // for the permission callback to report true. A denial shows a toast, and any
                // exception from the toast is ignored.
                if(StringUtils.isPhone(server.mobilephone)) {
                    PermissionsCheckUtil.checkPermission(this, "授权我们开启电话权限进行沟通", new PermissionsCheckUtil.CheckPermissionCallback<Boolean>() {
                        @Override
                        public void onCheck(Boolean result) {
                            if (result) {
                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + server.mobilephone));
                                startActivity(intent);

                            } else {
                                try {
                                    Toast.makeText(ServerDetailActivity.this, "请打开拨打电话权限", Toast.LENGTH_SHORT).show();
                                } catch (Exception e) {
                                }
                            }
                        }
                    },Manifest.permission.CALL_PHONE);
                }
                break;
            case R.id.tv_broker_certificate:  //证书认证
                String url= null;
                try {
                    // sacAddr is percent-decoded with the GBK charset. If decoding throws, url
                    // stays null, and like an empty result it opens nothing.
                    url = URLDecoder.decode(server.sacAddr, "GBK");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if(!TextUtils.isEmpty(url))
                    WebViewActivity.start(this,url,"官方认证");

                break;

            case R.id.ll_about_jzzq:  //关于公司
            // The company section and the logo share one action: open the company_url preference
            // in the web view, which is skipped when the value is null or empty.
            case com.obdatro.common.R.id.iv_logo:
                String company_url= PreferencesUtils.getString(this, "company_url");
                if(!TextUtils.isEmpty(company_url))
                    WebViewActivity.start(this,company_url,"关于星河");

                break;
            // The title back control behaves like the system back action.
            case R.id.title_back:
                onBackPressed();
                break;
        }
    }

    /**
     * Packs the broker under the same "broker" key that onCreate reads, so the two must stay in
     * step.
     */
    public static void startMe(Context context,Broker broker){
        Intent intent = new Intent(context,ServerDetailActivity.class);
        intent.putExtra("broker",(Serializable) broker);
        context.startActivity(intent);
    }
}
