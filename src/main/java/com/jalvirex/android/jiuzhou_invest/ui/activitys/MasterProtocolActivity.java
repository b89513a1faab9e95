/*
 * Shows the master protocol by posting a form to sysstatic/getonepage and loading the reply into a
 * web view inside the settings frame. onCreate runs initData, findViews, initViews and
 * setListeners in that order. findViews inflates the layout and starts the load, and initViews
 * then attaches the inflated view and sets the title.
 */
package com.jalvirex.android.jiuzhou_invest.ui.activitys;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.webview.ImasterWebView;
import com.obdatro.imaster.util.log.Logger;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;

public class MasterProtocolActivity extends BaseSetActivity {
    private ImasterWebView masterWV;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        findViews();
        initViews();
        setListeners();
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void initData() {
        setControl(this);
    }

    @Override
    protected void initViews() {
        this.setSubContentView();
        mTvSetTitle.setText(R.string.master_protocol);
    }

    @Override
    protected void findViews() {
        super.findViews();

        mSubViewContent = LayoutInflater.from(this).inflate(R.layout.webview_master_protocol, null);
        masterWV = (ImasterWebView) mSubViewContent.findViewById(R.id.master_protocol_webview);
        String postData = composePostPara();
        Logger.info("postData:" + postData);
        // The post starts as soon as the view is found, before initViews attaches the content; the
        // body is the form string's bytes in the platform default charset.
        masterWV.postUrl(QuotationApplication.BASE_URL + "sysstatic/getonepage", postData.getBytes());
    }

    /**
     * 组装post请求数据字符串
     *
     * @return 参数组装
     */
    private String composePostPara() {
        // Joins the fields into one form string without URL encoding. For example, with version
        // code 25, a device code of abc and ENV_TYPE 1, the result is
        // title=capp_service&appType=11&appVer=25&deviceCode=abc&deviceType=Android&envType=1.
        String result = "title=capp_service";
        result += "&appType=" + String.valueOf(11);
        result += "&appVer=" + String.valueOf(NetUtil.getVersionCode(this));
        result += "&deviceCode=" + QuotationApplication.DEVICE_CODE;
        result += "&deviceType=Android";
        result += "&envType=" + String.valueOf(QuotationApplication.ENV_TYPE);
        return result;
    }

}
