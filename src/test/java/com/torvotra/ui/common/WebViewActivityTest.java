/*
 * Opens WebViewActivity through its static start with a URL and a title, then builds it from the
 * intent that start launched. The tests check that the loaded URL gets inapp=1 appended, that a
 * CreditLimitCloseEvent loads the event's URL the same way, and that a gallery result carrying
 * only ClipData does not close the page.
 */
package com.torvotra.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.trade.updateIdCard.event.CreditLimitCloseEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** H4: the H5 container opens with the caller's title and loads the page marked as shown in the app. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void h5PageLoadsTheUrlInTheAppWithTitle() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewActivity.start(host, "https://example.org/help?id=7", "帮助中心");
        Intent started = shadowOf(host).getNextStartedActivity();

        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
        assertEquals("帮助中心", ((TextView) page.findViewById(R.id.title_name)).getText().toString());
        WebView web = page.findViewById(R.id.webview);
        // The URL already has a query ("?id=7"), so the marker is added with "&".
        assertEquals("https://example.org/help?id=7&inapp=1", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void creditLimitPageWithoutQueryLoadsMarkedAsShownInTheApp() {
        WebViewActivity page = open("https://example.org/help?id=7");
        CreditLimitCloseEvent event = new CreditLimitCloseEvent();
        event.setUrl("https://example.org/limit");
        event.setTitle("额度");
        // The event is delivered by calling onEvent directly. Its URL has no query, so the marker
        // is added with "?".
        page.onEvent(event);
        WebView web = page.findViewById(R.id.webview);
        assertEquals("https://example.org/limit?inapp=1", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void galleryResultWithOnlyClipDataKeepsThePageOpen() {
        WebViewActivity page = open("https://example.org/help?id=7");
        Intent picked = new Intent();
        // The result has ClipData but no data URI, and the page must stay open after it.
        picked.setClipData(ClipData.newRawUri("photo", Uri.parse("content://media/external/images/media/7")));
        page.onActivityResult(0, Activity.RESULT_OK, picked);
        assertFalse(page.isFinishing());
    }

    /**
     * Builds the page from the intent that start launches, just as the first test does step by
     * step.
     */
    private static WebViewActivity open(String url) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewActivity.start(host, url, "帮助中心");
        Intent started = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
    }
}
