/*
 * Shows a web page in a dialog-style activity whose single button closes it. start passes the URL
 * as an intent extra, and onCreate reads it back. initWeb adds a token when HostUtils accepts the
 * host, appends an inapp=1 query flag and loads the result. initWeb uses the web view found in
 * initView, so it has to run after that lookup.
 */
package com.torvotra.ui.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.obdatro.imaster.R;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.ui.webview.ImasterWebView;
import com.obdatro.imaster.util.log.Logger;
import com.obdatro.imaster.utils.HostUtils;
import com.torvotra.ui.base.BaseActivity;

/**
 * web页面弹窗
 */
public class WebDialogActivity extends BaseActivity {
    private Button confirmBtn;
    private ImasterWebView web;

    private String url;


    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebDialogActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The URL is read before super.onCreate, so it is already set when any base-class setup
        // runs.
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("url");
        }
        super.onCreate(savedInstanceState);
        initWeb();
    }
    
    @Override
    public void initView() {
        setContentView(R.layout.act_web_dialog);
        web = (ImasterWebView) findViewById(R.id.webview);
        confirmBtn = (Button) findViewById(R.id.dialog_right_btn);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebDialogActivity.this.finish();
            }
        });
    }

    @Override
    public void initTitle() {

    }

    /**
     * The token step runs first, so the flag is appended to whatever NetUtils.addToken returns.
     * For example, a URL with no query gets ?inapp=1, while one that already ends in ?a=b gets
     * &inapp=1.
     */
    private void initWeb() {
        // 日志中只记录未附加 token 的地址
        String logUrl = url;
        if (HostUtils.isJiuzhouHost(url)) {
            url = NetUtils.addToken(this, url);
        }
        if (url.contains("?")) {
            url += "&inapp=1";
        } else {
            url += "?inapp=1";
        }
        Logger.info("webview url:" + logUrl);
        web.loadUrl(url);
    }

    /**
     * Passing true clears the disk cache files as well as the in-memory cache. The web view is
     * destroyed before the base teardown runs.
     */
    @Override
    public void onDestroy() {
        if (web != null) {
            web.clearCache(true);
            web.destroy();
        }
        super.onDestroy();
    }
}
