/*
 * Checks that picking the Wi-Fi five-second option on the refresh-interval page stores 5000 under
 * PriceRefreshIntervalWifi while the device reports a connected mobile network. The separately
 * seeded PriceRefreshInterval value of 15000 must stay untouched. The launcher is set up first and
 * the preferences are seeded before the refresh page is built.
 */
package com.jalvirex.android.jiuzhou_invest.controllers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jalvirex.android.jiuzhou_invest.ui.activitys.LauncherActivity;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.RefreshIntervalSetActivity;
import com.obdatro.imaster.R;
import com.obdatro.imaster.utils.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** 行情刷新: the interval the user picks is the one saved, whatever network the device is on. */
@RunWith(RobolectricTestRunner.class)
public class RefreshIntervalSetControllerTest {

    @Test
    public void wifiIntervalPickedOnMobileDataIsSaved() {
        // The app starts on the launcher, which loads the display defaults the settings pages read.
        Robolectric.buildActivity(LauncherActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The shadowed ConnectivityManager reports an active, connected mobile network
        // (TYPE_MOBILE, subtype 0, available), so the Wi-Fi value must be saved even though Wi-Fi
        // is not the current network.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        // Seeds the other interval at 15000 ms so the last assertion can tell whether the Wi-Fi
        // click overwrote it.
        PreferencesUtils.putInt(app, "PriceRefreshInterval", 15000);

        RefreshIntervalSetActivity refresh = Robolectric.buildActivity(RefreshIntervalSetActivity.class).setup().get();
        refresh.findViewById(R.id.rb_refresh_5_second_wifi).performClick();

        // Values are in milliseconds: the 5-second Wi-Fi button stores 5000, and the other key
        // must still hold the 15000 seeded above.
        assertEquals(5000, PreferencesUtils.getInt(app, "PriceRefreshIntervalWifi"));
        assertEquals(15000, PreferencesUtils.getInt(app, "PriceRefreshInterval"));
    }
}
