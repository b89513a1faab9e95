package com.obdatro.imaster.basics.web.bridge.ui;

import android.os.Bundle;
import android.text.TextUtils;

import com.obdatro.basics.dot.Dot;
import com.obdatro.basics.web.bridge.R;
import com.obdatro.basics.web.bridge.view.SimpleWebView;

/**
 * A web page shown as one tab inside a scrolling detail page. When the tab is resumed (becomes the
 * shown page) its tracking event id, if any, is sent.
 */
public class InScrollWebViewFragment extends SimpleWebViewFragment {

    private String eventId;

    public static InScrollWebViewFragment newInstance(String url) {
        InScrollWebViewFragment fragment = new InScrollWebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getEventId() {
        return eventId;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.browser_fragment_nest_scroll;
    }

    @Override
    protected SimpleWebView getWebView() {
        return (SimpleWebView) rootView.findViewById(R.id.webView);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(eventId)) {
            Dot.eventId(eventId).execute();
        }
    }
}
