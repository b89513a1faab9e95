/*
 * Drives the price-warning chain and the warning form against a fixture HTTP server. The first
 * test points the HQ_URL_HTTP address at that server and adds one optional stock. It then fires
 * ZombieReceiver, picks EarlyWarnService out of Robolectric's started-service queue and runs it.
 * Finally it polls the notification manager and checks the notification's text and tap intent. The
 * second test fills in EarlyWarnActivity's fall warning, submits it, and waits for the wait dialog
 * to close with a failure toast. Both tests poll with sleeps and main-looper idles because replies
 * arrive on other threads.
 */
package com.jalvirex.android.quotation.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.android.thinkive.framework.config.ConfigManager;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.activities.EarlyWarnActivity;
import com.jalvirex.aqf.androidservices.EarlyWarnService;
import com.jalvirex.aqf.services.OptionalServiceImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import standin.http.HttpStandIn;

/**
 * C7: ZombieReceiver starts EarlyWarnService, which reads the warnings set on the user's optional
 * stocks and their prices from the quote server; a warning the price has reached is broadcast and
 * EarlyWarnReceiver posts it as a notification (the quote settings it checks are loaded by the app's start), whose
 * tap opens the stock's quote page (SecuritiesMarketInfoActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class EarlyWarnChainTest {

    @Test
    public void aReachedWarningBecomesANotification() throws Exception {
        HttpStandIn.start(new File("src/test/resources/standin/earlywarn/http"));
        Application app = RuntimeEnvironment.getApplication();
        // The quote line, as the app's line picking (FilterOptimizeUrl) stores it.
        ConfigManager.getInstance().getAddressConfigBean("HQ_URL_HTTP")
                .setPriorityValue("http://127.0.0.1:8888/market/json");
        // The service reads the user's optional stocks, so this single entry is the only stock it
        // checks.
        new OptionalServiceImpl(app).addOptionalFromServer("浦发银行", "SH", "600000", 0, 1);

        // The broadcast is explicit and names ZombieReceiver, and idling the main looper runs its
        // onReceive.
        app.sendBroadcast(new Intent(app, ZombieReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        // Other services may have been started first, so the queue is drained until
        // EarlyWarnService appears or the queue runs out and gives null.
        while (started != null && !EarlyWarnService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(app).getNextStartedService();
        }
        assertNotNull("ZombieReceiver starts the warning service", started);
        // Robolectric does not run a started service on its own, so the test builds it from the
        // captured intent and calls onStartCommand with flags 0 and start id 1.
        Robolectric.buildService(EarlyWarnService.class, started).create().startCommand(0, 1);

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(nm).getAllNotifications();
        // Waits up to 15 seconds, idling the main looper each round so that the receiver which
        // posts the notification can run.
        for (long end = System.currentTimeMillis() + 15000; posted.isEmpty() && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            posted = shadowOf(nm).getAllNotifications();
        }
        // Exactly one notification is expected; a second one would mean the same warning was
        // posted twice.
        assertEquals(1, posted.size());
        // The text is read from the notification's text lines extra rather than from its single
        // content text.
        CharSequence[] lines = posted.get(0).extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES);
        assertNotNull(lines);
        assertTrue(Arrays.toString(lines),
                Arrays.asList(lines).toString().contains("浦发银行价格达到10.5元,达到您设置上涨目标价10.2"));
        // Tapping it opens the stock's quote page.
        Intent tap = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        // The saved intent is resolved through the package manager, so the check covers which
        // activity actually opens and not just the intent's fields.
        assertEquals("com.obdatro.imaster.market.SecuritiesMarketInfoActivity",
                app.getPackageManager().resolveActivity(tap, 0).activityInfo.name);
        assertEquals("600000", tap.getStringExtra("stockCode"));
    }

    /** A warning that the server does not take (it has no answer for it here) ends the submit's wait with a failure. */
    @Test
    public void aFailedSubmitEndsTheWait() throws Exception {
        HttpStandIn.start(new File("src/test/resources/standin/earlywarn/http"));
        Application app = RuntimeEnvironment.getApplication();
        ConfigManager.getInstance().getAddressConfigBean("HQ_URL_HTTP")
                .setPriorityValue("http://127.0.0.1:8888/market/json");
        Intent intent = new Intent(app, EarlyWarnActivity.class)
                .putExtra("stockCode", "600000").putExtra("stockMarket", "SH").putExtra("stockName", "浦发银行");
        EarlyWarnActivity page = Robolectric.buildActivity(EarlyWarnActivity.class, intent).setup().get();
        ((CompoundButton) page.findViewById(R.id.tog_fall)).setChecked(true);
        ((EditText) page.findViewById(R.id.activity_early_warn_fall_et)).setText("9.5");
        page.findViewById(R.id.tv_submit).performClick();
        // The newest dialog after the click is the submit's wait dialog, and it must be showing
        // before the reply arrives.
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        // The wait is bounded at ten seconds and ends as soon as the dialog is dismissed.
        for (long end = System.currentTimeMillis() + 10000; wait.isShowing() && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(wait.isShowing());
        // The toast text shows the wait ended in failure and not through some other path that also
        // closes the dialog.
        assertEquals("提交失败，稍后再试", ShadowToast.getTextOfLatestToast());
    }
}
