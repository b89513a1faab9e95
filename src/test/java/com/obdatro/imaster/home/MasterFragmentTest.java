/*
 * Checks the masters page and the trade-terms sheet under Robolectric, and each test first loads
 * the b4-master StandIns folder. The first test builds MasterActivity, polls until the first
 * insight's title is filled, then compares texts and on-screen positions. It follows the insight
 * click into a SimpleWebViewActivity built from the captured intent, checks its title bar and back
 * button, and finally checks the "more" intent. The second test opens MasterTradeInfoActivity on a
 * fixed screen, waits for the tip icon, clicks it and inspects the newest dialog's layout.
 */
package com.obdatro.imaster.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.time.Duration;

import com.jalvirex.android.jiuzhou_invest.ui.activitys.MasterActivity;
import com.obdatro.imaster.R;
import com.obdatro.imaster.basics.web.bridge.ui.SimpleWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * B4: the masters page shows the first master insight of the server's reply and opens its school-master H5 detail,
 * whose title bar (返回 and the title, 48dp) stands over the page; "more" opens the stock list.
 * 大师交易's 名词解释 opens as a card at the bottom of the window, its title row on top.
 */
@RunWith(RobolectricTestRunner.class)
public class MasterFragmentTest {

    @Test
    public void insightReplyIsShownAndOpensItsDetail() throws Exception {
        standin.StandIns.start(new java.io.File("src/test/resources/standin/b4-master"));
        MasterActivity page = Robolectric.buildActivity(MasterActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment is looked up by its container id, so the assertion fails if a different
        // fragment fills fl_main_master.
        Fragment shown = page.getSupportFragmentManager().findFragmentById(R.id.fl_main_master);
        assertTrue(shown instanceof MasterFragment);
        MasterFragment master = (MasterFragment) shown;

        View root = master.getView();
        TextView mindTitle = root.findViewById(R.id.tv_master_mind_title);
        // Up to 40 rounds of 100 ms each; an empty title means the reply has not been bound yet.
        for (int wait = 0; wait < 40 && mindTitle.getText().length() == 0; wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("大盘震荡中的布局思路", ((TextView) root.findViewById(R.id.tv_master_mind_title)).getText().toString());
        assertEquals("王大师", ((TextView) root.findViewById(R.id.tv_master_name)).getText().toString());
        assertEquals("10万+人 阅读", ((TextView) root.findViewById(R.id.tv_read_times)).getText().toString());
        // The insight's master and its reading count share one row under its title, inside the window.
        View name = root.findViewById(R.id.tv_master_name), read = root.findViewById(R.id.tv_read_times);
        // getLocationInWindow writes x into index 0 and y into index 1 of each array.
        int[] title = new int[2], left = new int[2], right = new int[2];
        mindTitle.getLocationInWindow(title);
        name.getLocationInWindow(left);
        read.getLocationInWindow(right);
        // A title bottom at or above the name's top puts the row under the title, and a name right
        // edge at or left of the count's left puts the count to its right.
        assertTrue(title[1] + mindTitle.getHeight() <= left[1] && left[0] + name.getWidth() <= right[0]);
        // The count's top lying above the name's bottom makes the two overlap vertically, so they
        // form one row, and its bottom within the root view's height keeps it inside the window.
        assertTrue(right[1] < left[1] + name.getHeight() && right[1] + read.getHeight() <= root.getRootView().getHeight());

        root.findViewById(R.id.ll_master_mind).performClick();
        Intent web = shadowOf(page).getNextStartedActivity();
        assertEquals(SimpleWebViewActivity.class.getName(), web.getComponent().getClassName());
        // The url itself is the failure message, so a mismatch shows the full address.
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url")
                .endsWith("school-master/ideaDetail.html?id=7&masterId=3&readingVolume=123456#/"));
        assertEquals("内容详情", web.getStringExtra("title"));
        // The detail page: its 48dp title bar on top (返回 and the title), the page under it; 返回 closes it.
        SimpleWebViewActivity detail = Robolectric.buildActivity(SimpleWebViewActivity.class, web).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View bar = detail.findViewById(R.id.title);
        // 48dp converted to pixels at the test's density; for example, 48 px at density 1.0 and
        // 144 px at density 3.0.
        assertEquals(Math.round(48 * detail.getResources().getDisplayMetrics().density), bar.getHeight());
        assertEquals("内容详情", ((TextView) bar.findViewById(R.id.title_name)).getText().toString());
        View content = detail.findViewById(R.id.fragment_container);
        // Content that starts at or below the bar's bottom and is taller than the bar shows that
        // the bar sits on top of the page.
        assertTrue(content.getTop() >= bar.getBottom() && content.getHeight() > bar.getHeight());
        TextView back = bar.findViewById(R.id.title_left_btn);
        assertEquals("返回", back.getText().toString());
        back.performClick();
        assertTrue(detail.isFinishing());

        root.findViewById(R.id.tv_more).performClick();
        // getNextStartedActivity consumes intents in order, and the web intent was already read,
        // so this returns the one started by tv_more.
        Intent more = shadowOf(page).getNextStartedActivity();
        assertEquals(MasterStockActivity.class.getName(), more.getComponent().getClassName());
        // The default of 0 makes a missing extra fail, as well as a wrong value.
        assertEquals(1, more.getIntExtra("key_sort_type", 0));
    }

    /**
     * The qualifiers fix a 360x640 dp screen at xxhdpi (density 3, so 1080x1920 px), so the
     * sheet's measured positions do not depend on the default device.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void masterTradeTermsSheetIsACardAtTheBottom() throws Exception {
        standin.StandIns.start(new java.io.File("src/test/resources/standin/b4-master"));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MasterTradeInfoActivity.class)
                .putExtra(MasterTradeInfoActivity.KEY_NAME, "招商银行").putExtra(MasterTradeInfoActivity.KEY_CODE, "600036")
                .putExtra(MasterTradeInfoActivity.KEY_MARKET, "SH");
        MasterTradeInfoActivity page = Robolectric.buildActivity(MasterTradeInfoActivity.class, open).setup().get();
        // The icon exists only once the trade data is shown; idleFor also advances the looper
        // clock by 100 ms each round, so delayed posts come due.
        for (int wait = 0; wait < 40 && page.findViewById(R.id.iconTip) == null; wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // The icon beside 持股数增幅 of the first trade day.
        page.findViewById(R.id.iconTip).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the dialog shown most recently, which is the one the icon click opened.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("名词解释", ((TextView) sheet.findViewById(R.id.tv_title)).getText().toString());
        View card = sheet.findViewById(R.id.dialog_layout);
        // A card bottom equal to its parent's height places the card flush with the bottom of the
        // window's content.
        assertEquals(((View) card.getParent()).getHeight(), card.getBottom());
        assertSame(card, sheet.findViewById(R.id.title_container).getParent());
        // As a direct child of the card at top 0, the title row is the card's first row.
        assertEquals(0, sheet.findViewById(R.id.title_container).getTop());
    }
}
