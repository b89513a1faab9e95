/*
 * A fragment hosting a web view that loads the URL passed in its arguments under the key "url".
 * Before loading, a token is added through NetUtils for hosts that HostUtils.isJiuzhouHost
 * accepts, and then inapp=1 is appended as a query parameter. The URL is logged as it was before
 * either change.
 */
package com.obdatro.imaster.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obdatro.common.R;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.ui.webview.ImasterWebView;
import com.obdatro.imaster.util.log.Logger;
import com.obdatro.imaster.utils.HostUtils;

public class NestScrollWebViewFragment extends BaseFragment {

    protected ImasterWebView web;
    private String url;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_nested_scroll_webview, container, false);
        web = view.findViewById(R.id.webview);
        Bundle bundle = getArguments();
        // The fragment must be created with arguments holding "url"; getArguments() is
        // dereferenced without a check.
        url = bundle.getString("url");
        initWebview();
        return view;
    }

    public void initWebview() {
        // logged without the token
        String logUrl = url;
        if( HostUtils.isJiuzhouHost(url)){
            url = NetUtils.addToken(getContext(), url);
        }
       if (url.contains("?")){
           url = url + "&inapp=1";
       }else{
           url = url + "?inapp=1";
       }

       Logger.info("webview url:"+logUrl);
        web.loadUrl(url);
        web.loadUrl(url);
    }
}
