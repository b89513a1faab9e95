/*
 * Shows branch-office agreement text fetched from the server and lets the user move on to
 * BrokerAreaActivity. onCreate registers with EventBus, binds views and listeners, then initData
 * keeps the launching intent's extras and starts the request. The reply fills the content view and
 * the link text. Tapping the link forwards the saved extras, and a CloseChannelPageEvent closes
 * the page until onDestroy unregisters.
 */
package com.torvotra.ui.broker;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.avoscloud.leanchatlib.event.CloseChannelPageEvent;
import com.obdatro.imaster.R;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.ui.views.PhonePopWindow;
import com.obdatro.imaster.utils.UIUtil;
import com.torvotra.capp.util.NetUtil;
import com.torvotra.net.listener.BaseRequestListener;
import com.jalvirex.android.base.download.util.StringUtil;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.BaseSetActivity;
import com.jalvirex.android.quotation_bz.QuotationApplication;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class BusinessProtocolActivity extends BaseSetActivity implements View.OnClickListener {

    private TextView contentText;
    private TextView redirectText;
    /**
     * Extras of the launching intent, passed unchanged to BrokerAreaActivity; stays null when
     * there is no intent or it has no extras, and the redirect then starts without extras.
     */
    private Bundle dataBundle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered at creation so a CloseChannelPageEvent posted while the page is open finishes
        // it; paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_business_protocol);
        registerTitleBack(this);
        setScreenTitle("选择营业部");
        setTitleRightPhone(this);
        // initViews must run before setListeners and initData, since both dereference the TextView
        // fields, which are null until then.
        initViews();
        setListeners();
        initData();
    }

    @Override
    protected void initViews() {
        contentText = (TextView) findViewById(R.id.tv_content);
        redirectText = (TextView) findViewById(R.id.tv_redirect);
    }

    @Override
    protected void setListeners() {
        redirectText.setOnClickListener(this);
    }

    @Override
    public void initData() {
        if (getIntent() != null){
            dataBundle = getIntent().getExtras();
        }
        queryProtocolContent();
    }

    /**
     * Shows the loading dialog and posts a request carrying only the token; both callbacks dismiss
     * the dialog before touching the views.
     */
    private void queryProtocolContent(){
        showLoadingDialog();

        String url = NetUtils.getBaseUrl() + "cuser/depinfo";

        JSONObject reqParams = new JSONObject();

        NetUtil.addToken(reqParams);


        BaseRequestListener mReqListener = new BaseRequestListener() {

            @Override
            public void onRequestSuc(int what, String obj, JSONObject data) {

                dismissLoadingDialog();

                // A code of 0 with a data object fills the page: detail is rendered as HTML and
                // link_msg becomes the underlined redirect text. A missing data object shows the
                // generic server error; a nonzero code shows the obj string when it is non-empty,
                // else the generic error.
                if (0 == data.optInt("code")) {
                    JSONObject jsonData = data.optJSONObject("data");
                    if (jsonData != null) {
                        String content = jsonData.optString("detail");
                        contentText.setText(Html.fromHtml(content)) ;
                        String linkMsg = jsonData.optString("link_msg");
                        redirectText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                        redirectText.setText(linkMsg);
                    } else {
                        UIUtil.showToastDialog(BusinessProtocolActivity.this, getString(com.obdatro.common.R.string.network_server_error));
                    }
                } else {
                    String errMsg = obj;
                    if (StringUtil.isEmpty(errMsg)) {
                        UIUtil.showToastDialog(BusinessProtocolActivity.this, getString(com.obdatro.common.R.string.network_server_error));
                    } else {
                        UIUtil.showToastDialog(BusinessProtocolActivity.this, errMsg);
                    }
                }
            }

            @Override
            public void onRequestFail(String msg) {

                dismissLoadingDialog();

                UIUtil.showToastDialog(BusinessProtocolActivity.this, getString(com.obdatro.common.R.string.network_server_error));
            }
        };

        QuotationApplication.doVolleyRequest(url, reqParams, mReqListener);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                onBackPressed();
                break;
            case R.id.title_right_btn:
                // An inflated layout serves as the parent view for showing the phone popup at the
                // bottom of the screen.
                View content = LayoutInflater.from(this).inflate(R.layout.act_open_prepare, null);
                PhonePopWindow window = new PhonePopWindow(this);
                window.showAtLocation(content, Gravity.BOTTOM, 0, 0);
                window.setFocusable(true);
                window.setOutsideTouchable(true);
                window.update();
                break;
            case R.id.tv_redirect:
                // Forwards the extras this page was started with, so the next page receives the
                // same input.
                Intent intent = new Intent(this, BrokerAreaActivity.class);
                if (dataBundle != null) {
                    intent.putExtras(dataBundle);
                }
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Called by EventBus whenever a CloseChannelPageEvent is posted while registered; closes this
     * page.
     */
    public void onEvent(CloseChannelPageEvent event){
        finish();
    }
}
