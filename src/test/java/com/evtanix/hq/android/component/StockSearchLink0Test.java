/*
 * Drives two SDK pages end to end against local link 0 and HTTP servers that answer from files
 * under the test resources. The test first waits for link 0 to become available. It opens each
 * page by jumping from a bare host activity and building HXIndependentActivity from the intent
 * that jump started, types a partial code, and pumps the paused main looper until rows appear. The
 * second half taps the add button, completes the SMS login it leads to, and polls until the button
 * text changes and the HTTP server has recorded the add request. Every wait is a bounded loop, so
 * a page that never fills ends in a failed assertion rather than a hang.
 */
package com.evtanix.hq.android.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import com.evtanix.lib.communication.AbstractConnectionManager;
import com.evtanix.net.ConnectionServiceHelper;
import com.evtanix.sdksupport.independent.activity.HXIndependentActivity;
import com.evtanix.sdksupport.utils.HXSdkJumpUtils;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.MainTabActivity;
import com.jalvirex.aqf.utils.QuotationConfigUtils;
import com.obdatro.imaster.R;
import com.torvotra.ui.mine.CaptchaLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

/**
 * C5: the SDK's stock search page (2299): a typed code asks link 0 for the matching stocks (8001/8002) and the result
 * list's row shows the name and code of the test's data; C6: the self-stock add page (2289) lists it the same way, and
 * its 加自选 opens the login first, then adds the stock.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StockSearchLink0Test {

    @Test
    public void typedCodeListsTheDataStockName() throws Exception {
        // Sets a constant ANDROID_ID before any connection is made, so everything that runs after
        // it reads the same device id.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1f0c2e9b7d4e31");
        // Both servers are started before link 0 is tested below, so the first requests already
        // find them listening.
        standin.link0.Link0Server.start(new File("src/test/resources/standin/c5-link0/link0"));
        standin.http.HttpStandIn.start(new File("src/test/resources/standin/c5-link0/http"));
        // Sequence 0 is the link whose requests the test later looks for; the cast gives access to
        // testNet and isAvailable.
        AbstractConnectionManager link = (AbstractConnectionManager) ConnectionServiceHelper.INSTANCE.getConnectionManagerBySeq(0);
        link.testNet();
        // Up to 100 sleeps of 100 ms, about ten seconds of real time. The loop only sleeps and
        // does not pump the main looper.
        for (int i = 0; i < 100 && !link.isAvailable(); i++) {
            Thread.sleep(100);
        }
        assertTrue("link 0 authenticated", link.isAvailable());

        // Runs the androidx.startup initializers that an app start would run, before any page is
        // built.
        Robolectric.setupContentProvider(InitializationProvider.class);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The jump does not build the page itself. It starts an activity from host, and the shadow
        // hands back that intent so Robolectric can build it.
        HXSdkJumpUtils.INSTANCE.directJumpToPage(host, 2299, null, null);
        Intent started = shadowOf(host).getNextStartedActivity();
        View root = Robolectric.buildActivity(HXIndependentActivity.class, started).setup().get().getWindow().getDecorView();
        idle();
        StockSearch search = root.findViewById(root.getResources().getIdentifier("stocksearch", "id", root.getContext().getPackageName()));
        // Typing the partial code starts the search. The loop then allows up to 150 rounds of
        // idle() for the adapter to receive stocks.
        search.searchInput.setText("60003");
        for (int i = 0; i < 150 && search.adapterController.getStockListAdapter().getCount() == 0; i++) {
            idle();
        }
        // Link0Server records each request as text. This one must carry both ids and the typed
        // prefix as match_stock, which ties the listed row to a link 0 request.
        assertTrue(standin.link0.Link0Server.requests().stream().anyMatch(r -> r.startsWith("8001-8002 ") && r.contains("match_stock=60003")));
        // The matches are read from historyListView. Its rows appear only after further looper
        // rounds, hence the second wait of up to 20 rounds.
        ListView list = search.historyListView;
        for (int i = 0; i < 20 && list.getChildCount() == 0; i++) {
            idle();
        }
        // The first row is expected to hold the data's stock, whose name and full code 600036 are
        // compared below.
        StockSearchItemView row = (StockSearchItemView) list.getChildAt(0);
        assertEquals("招商银行", row.stockNameTv.getText().toString());
        assertEquals("600036", row.stockCodeTv.getText().toString());

        // C6: the self-stock add page (2289) searches the same way and lists the data's stock beside its add button.
        HXSdkJumpUtils.INSTANCE.directJumpToPage(host, 2289, null, null);
        // The second page is reached the same way as the first: jump from host, then build the
        // intent the shadow hands back.
        View add = Robolectric.buildActivity(HXIndependentActivity.class, shadowOf(host).getNextStartedActivity()).setup().get().getWindow().getDecorView();
        idle();
        ((TextView) add.findViewById(add.getResources().getIdentifier("et_stock", "id", add.getContext().getPackageName()))).setText("60003");
        RecyclerView rows = add.findViewById(add.getResources().getIdentifier("rv_stock_list", "id", add.getContext().getPackageName()));
        // Up to 150 rounds until the RecyclerView has a child row.
        for (int i = 0; i < 150 && rows.getChildCount() == 0; i++) {
            idle();
            // Each round also measures and lays out the whole page at 1080 × 1920 by hand, so that
            // the RecyclerView places rows for the data it has received.
            add.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            add.layout(0, 0, 1080, 1920);
        }
        TextView name = rows.getChildAt(0).findViewById(add.getResources().getIdentifier("tv_stock_name", "id", add.getContext().getPackageName()));
        assertEquals("招商银行", name.getText().toString());

        // C6: 加自选 before the quote login opens the app's login (MainTabActivity's quote-login handler); after the
        // SMS login the stock is added to the data's default group and its button shows it added.
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        TextView addButton = rows.getChildAt(0).findViewById(add.getResources().getIdentifier("tv_option_selfstock_btn", "id", add.getContext().getPackageName()));
        addButton.performClick();
        idle();
        // The login activity is read from main, the MainTabActivity built just above, so the check
        // shows that MainTabActivity is the one that handles the click on the add page.
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(CaptchaLoginActivity.class.getName(), login.getComponent().getClassName());
        // Initialised before the login activity is built from the captured intent.
        QuotationConfigUtils.initThemePlan(RuntimeEnvironment.getApplication());
        Activity captcha = Robolectric.buildActivity(CaptchaLoginActivity.class, login).setup().get();
        ((TextView) captcha.findViewById(R.id.et_captcha_phone)).setText("13800138000");
        ((TextView) captcha.findViewById(R.id.et_captcha_code)).setText("246810");
        // Ticks the agreement checkbox before the login button. Both are plain clicks, with no
        // looper round between them.
        captcha.findViewById(R.id.iv_confidential_checkbox).performClick();
        captcha.findViewById(R.id.btn_captcha_login).performClick();
        // The text the add button shows once the stock is in a group, read from the plat library's
        // resources.
        String added = add.getContext().getString(com.evtanix.plat.android.R.string.hx_hq_selfstock_group_contains_this_stock);
        // Waits up to 100 rounds for the button text to change.
        for (int i = 0; i < 100 && !added.contentEquals(addButton.getText()); i++) {
            idle();
            // On every tenth round (i = 9, 19, …) the button is clicked again, so the add is
            // requested again for as long as the text has not changed.
            if (i % 10 == 9) {
                addButton.performClick();
            }
        }
        assertEquals(added, addButton.getText().toString());
        // The HTTP server must have seen the add call carrying the listed stock's code.
        assertTrue(standin.http.HttpStandIn.requests().stream().anyMatch(r -> r.contains("zxgws/userStock/add") && r.contains("600036")));
    }

    /**
     * One pump of the paused main looper. A real 100 ms sleep lets work on other threads progress
     * and post back. The main looper's clock is then moved one second and 200 ms more, and every
     * message that comes due is run.
     */
    private static void idle() {
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            // Restores the interrupt flag instead of dropping it; the looper is still pumped
            // afterwards.
            Thread.currentThread().interrupt();
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }
}
