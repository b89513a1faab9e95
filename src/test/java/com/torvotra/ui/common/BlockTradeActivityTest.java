/*
 * Opens BlockTradeActivity the way a host does: through its static start, then built from the
 * intent that start launched. The tests check the URL its WebView loads, and what happens when
 * js-call URLs are given to its WebViewClient.
 */
package com.torvotra.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.net.NetUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** E12: the block-trade screen opens the host's H5 block-trade page and obeys the page's bridge calls. */
@RunWith(RobolectricTestRunner.class)
public class BlockTradeActivityTest {

    private BlockTradeActivity open() {
        // The androidx.startup provider is set up before the host and the screen are built.
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class);
        // As the trade tab starts it.
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        BlockTradeActivity.start(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(BlockTradeActivity.class, started).setup().get();
    }

    @Test
    public void loadsTheBlockTradePageWithTheSessionAndBranch() {
        BlockTradeActivity screen = open();
        WebView web = screen.findViewById(R.id.webview);
        String url = shadowOf(web).getLastLoadedUrl();
        // Only the base URL, the "bulk/index?" path and the presence of the branch_no and
        // op_station parameters are checked, not their values.
        assertTrue(url, url.startsWith(NetUtils.getBaseUrl() + "bulk/index?"));
        assertTrue(url, url.contains("&branch_no="));
        assertTrue(url, url.contains("&op_station="));
    }

    @Test
    public void pageRenamesTheTitleAndClosesTheScreen() {
        BlockTradeActivity screen = open();
        WebView web = screen.findViewById(R.id.webview);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "js-call://{\"action\":20,\"title\":\"大宗交易\"}");
        assertEquals("大宗交易", ((TextView) screen.findViewById(R.id.title_name)).getText().toString());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "js-call://{\"action\":43}");
        assertTrue(screen.isFinishing());
    }
}
