/*
 * Drives the whole buy flow against the link-0 server. It authenticates link 0 and opens the
 * trading login page (4037) through the SDK jump utilities. It fills in account and password,
 * clicks login, then jumps to the buy page and polls the laid-out window until the holding row
 * appears. The main looper is paused, so every wait goes through idle, which sleeps and then runs
 * the queued main-thread work. The helpers byName, shown, text and texts look views up by resource
 * name and collect the visible texts in tree order.
 */
package com.evtanix.component.wt.hkstockconnect.flash.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;
import androidx.work.WorkManagerInitializer;

import com.evtanix.lib.communication.AbstractConnectionManager;
import com.evtanix.middleware.MiddlewareProxy;
import com.evtanix.net.ConnectionServiceHelper;
import com.evtanix.sdksupport.independent.activity.HXIndependentActivity;
import com.evtanix.sdksupport.utils.HXSdkJumpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * E6: after the trading login over link 0, the HK Stock Connect buy page (3181) asks for the account's HK holdings
 * (3183-1808, type ggt) and lists the data's stock with its market value.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FlashOrderBuyPageHoldingTest {

    @Test
    public void buyPageListsTheDataHolding() throws Exception {
        // Written before the link-0 server starts and the link connects, so any code that reads
        // ANDROID_ID during that setup sees this value.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1f0c2e9b7d4e31");
        standin.link0.Link0Server.start(new File("src/test/resources/standin/e6-link0/link0"));
        AbstractConnectionManager link = (AbstractConnectionManager) ConnectionServiceHelper.INSTANCE.getConnectionManagerBySeq(0);
        // testNet starts the connection; the loop below polls isAvailable up to 100 times at 100
        // ms, about ten seconds, before the assertion fails.
        link.testNet();
        for (int i = 0; i < 100 && !link.isAvailable(); i++) {
            Thread.sleep(100);
        }
        assertTrue("link 0 authenticated", link.isAvailable());
        // The androidx startup provider is set up and WorkManager is initialised through
        // AppInitializer before any page is built.
        Robolectric.setupContentProvider(InitializationProvider.class);
        AppInitializer.getInstance(RuntimeEnvironment.getApplication()).initializeComponent(WorkManagerInitializer.class);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // directJumpToPage only starts an activity, which Robolectric records instead of
        // launching, so the next started intent is taken from the host's shadow and built into an
        // HXIndependentActivity by hand.
        HXSdkJumpUtils.INSTANCE.directJumpToPage(host, 4037, null, null);
        Robolectric.buildActivity(HXIndependentActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        // The login button needs the branch list from the link-0 reply (2616).
        for (int i = 0; i < 150 && text(MiddlewareProxy.getUiManager().getCurrentController().getView(), "tv_yyb_view").trim().isEmpty(); i++) {
            // Each idle call sleeps 100 ms and then advances the main looper by 1.2 s, so 150
            // rounds give about 15 s of real time.
            idle(1);
        }
        View login = MiddlewareProxy.getUiManager().getCurrentController().getView();
        ((TextView) byName(login, "et_account_view")).setText("8801");
        ((TextView) byName(login, "et_password_view")).setText("135790");
        // The code layout is shown only on some logins, so its visibility is checked rather than
        // assumed.
        if (byName(login, "wt_authenticode_layout").getVisibility() == View.VISIBLE) {
            // The user types the code the page shows.
            ((TextView) byName(login, "et_weituo_edit_authenticode")).setText(((TextView) byName(login, "wt_text_authenticode")).getText());
        }
        byName(login, "weituo_btn_login").performClick();
        // Polls until the current controller is no longer the login page 4037, which marks that
        // the login has finished and moved on.
        for (int i = 0; i < 150 && MiddlewareProxy.getUiManager().getCurrentController().getId() == 4037; i++) {
            idle(1);
        }

        // Jumps to the buy page 3181 with argument 2; as with the login page, the started intent
        // is built into an activity by hand.
        HXSdkJumpUtils.INSTANCE.directJumpToPage(host, 3181, 2, null);
        Activity buy = Robolectric.buildActivity(HXIndependentActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        View root = buy.getWindow().getDecorView();
        // Both conditions must hold at once: the current controller is a FlashOrderBuyPage, and
        // the holding row is drawn. shown lays the window out on every round, so rows bound since
        // the last pass get measured and collected.
        for (int i = 0; i < 150 && !(MiddlewareProxy.getUiManager().getCurrentController() instanceof FlashOrderBuyPage && listsHolding(shown(root))); i++) {
            idle(1);
        }
        assertTrue(MiddlewareProxy.getUiManager().getCurrentController() instanceof FlashOrderBuyPage);
        List<String> shown = shown(root);
        int row = shown.indexOf("腾讯控股");
        // The failure message lists the link-0 requests and the collected texts, so it shows
        // whether 3183-1808 went out and what was drawn.
        assertTrue("link-0 requests: " + standin.link0.Link0Server.requests() + " shown: " + shown, row >= 0);
        // The row's first cell: name over market value.
        assertEquals(shown.toString(), "147280.000", shown.get(row + 1));
    }

    private static View byName(View root, String id) {
        // getIdentifier resolves the id name in the context's package at run time and returns 0
        // for an unknown name.
        return root.findViewById(root.getResources().getIdentifier(id, "id", root.getContext().getPackageName()));
    }

    /** Whether the row's first cell shows the data's stock over its market value (the reply to 3183-1808). */
    private static boolean listsHolding(List<String> shown) {
        int row = shown.indexOf("腾讯控股");
        // The market value must be the very next collected text, because texts walks depth first
        // and the name's text view is followed by the value's; row + 1 < size guards the get.
        return row >= 0 && row + 1 < shown.size() && "147280.000".equals(shown.get(row + 1));
    }

    /** The texts the window shows, laid out on a 1080x1920 screen. */
    private static List<String> shown(View root) {
        // Exact 1080x1920 specs and a layout pass give every view its size and make list views
        // create the rows bound since the last pass.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        List<String> shown = new ArrayList<>();
        texts(root, shown);
        return shown;
    }

    /** The text of the root's text view with the id, "" when there is none yet. */
    private static String text(View root, String id) {
        // A null root, when the controller has no view yet, gives the empty text, so the login
        // wait keeps polling.
        View view = root == null ? null : byName(root, id);
        return view instanceof TextView ? ((TextView) view).getText().toString() : "";
    }

    private static void texts(View view, List<String> out) {
        // Only shown text views count: isShown requires the view and each ancestor up to its
        // window to be visible, so hidden layouts add nothing.
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        // The loop runs only for groups and visits children in index order, which gives a
        // depth-first, pre-order list.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static void idle(int times) {
        for (int i = 0; i < times; i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                // The interrupt flag is restored and the looper still runs, so one interruption
                // does not end the wait.
                Thread.currentThread().interrupt();
            }
            // idleMainLooper advances the clock by one second, then idleFor runs another 200 ms of
            // delayed tasks.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }
}
