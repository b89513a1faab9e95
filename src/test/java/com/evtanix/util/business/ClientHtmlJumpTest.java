package com.evtanix.util.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.startup.InitializationProvider;

import com.jalvirex.android.jiuzhou_invest.ui.activitys.MainTabActivity;
import com.torvotra.ui.mine.LoginCapitalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** D2: logged out, a page's trade_login link (client://hxsecurity.frame.router/trade_login) goes through the frame router's trade-login interceptor and opens the capital-account login. */
@RunWith(RobolectricTestRunner.class)
public class ClientHtmlJumpTest {

    @Test
    public void tradeLoginLinkOpensTheCapitalLogin() {
        // Sets up the androidx.startup InitializationProvider, which runs its registered
        // initializers before the main activity is built.
        Robolectric.setupContentProvider(InitializationProvider.class);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // getNextStartedActivity removes each intent it returns, so this empty loop empties the
        // queue and the check below sees only what the link opens.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main tabs started on their own
        }

        // The link is passed with null and 2804 as given.
        ClientHtmlJump.openBrowserPage("client://hxsecurity.frame.router/trade_login", null, 2804);
        // The main looper is then advanced one virtual second so that work the router posts has
        // run before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Intent started = shadowOf(main).getNextStartedActivity();
        assertNotNull("the link started no activity", started);
        // Checking only the class name keeps the test independent of the intent's extras.
        assertEquals(LoginCapitalActivity.class.getName(), started.getComponent().getClassName());
    }
}
