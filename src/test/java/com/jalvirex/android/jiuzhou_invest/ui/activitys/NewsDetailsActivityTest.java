/*
 * Builds the news detail page the way an H5 news item opens it, with newsType "6" and a
 * NewsDetailBean as extras, and checks the header fields against the bean. One test answers the
 * page's request from the b2-news resource directory and polls until the body text arrives. The
 * other feeds a network-error result straight into NewsDetailAction. It then checks that the
 * loading area shows the load-error text.
 */
package com.jalvirex.android.jiuzhou_invest.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.thinkive.framework.compatible.ResponseAction;
import com.jalvirex.android.jiuzhou_invest.actions.NewsDetailAction;
import com.jalvirex.android.jiuzhou_invest.beans.NewsDetailBean;
import com.obdatro.imaster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * B2: the news detail page shows the article's header, then the body that the info server (port 8090, funcNo 200313)
 * returns for the article (or the error text).
 */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailsActivityTest {

    /** Opens the page as InfoWebActivity does for an H5 news item (newsType 6), after the launcher has set up the theme plans. */
    private static NewsDetailsActivity open() {
        // Only create() runs on the launcher; the detail page itself gets the full setup.
        Robolectric.buildActivity(LauncherActivity.class).create();
        NewsDetailBean bean = new NewsDetailBean();
        bean.setArticleid("1001");
        bean.setTitle("央行开展逆回购操作");
        bean.setSource("新华社");
        bean.setGathertime("2024-05-06 09:30");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailsActivity.class);
        // newsType is passed as the string "6", not as a number.
        intent.putExtra("newsType", "6");
        intent.putExtra("newsInfo", bean);
        return Robolectric.buildActivity(NewsDetailsActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheHeaderThenTheBodyOfTheReply() throws Exception {
        // The replies are started before the page opens, so the page's first request is answered.
        standin.StandIns.start(new java.io.File("src/test/resources/standin/b2-news"));
        NewsDetailsActivity page = open();
        // The title bar reads 财经资讯 for this news type, while the article's own title goes to
        // title_tv.
        assertEquals("财经资讯", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("央行开展逆回购操作", ((TextView) page.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("新华社", ((TextView) page.findViewById(R.id.tv_news_from)).getText().toString());
        assertEquals("2024-05-06 09:30", ((TextView) page.findViewById(R.id.datetime_tv)).getText().toString());

        TextView content = page.findViewById(R.id.content_tv);
        // The body arrives from another thread: each round sleeps 100 ms and runs what was posted
        // to the main looper, stopping once content_tv has text or after 50 rounds, about 5 s.
        for (int wait = 0; wait < 50 && content.getText().length() == 0; wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A loaded body hides the loading area; trim() ignores whitespace around the body text.
        assertEquals(View.GONE, page.findViewById(R.id.ll_loading).getVisibility());
        assertEquals("今日开展1000亿元逆回购", content.getText().toString().trim());
    }

    @Test
    public void failedReplyShowsTheLoadError() {
        NewsDetailsActivity page = open();
        // Calls the action's handler directly with RESULT_NET_ERROR and an empty bundle, so no
        // request is involved.
        new NewsDetailAction(page).handler(page, ResponseAction.RESULT_NET_ERROR, new Bundle());
        // On failure the loading area stays visible and carries the error text.
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_loading).getVisibility());
        assertEquals(page.getString(com.obdatro.common.R.string.info_load_data_error),
                ((TextView) page.findViewById(R.id.tv_loading_error)).getText().toString());
    }
}
