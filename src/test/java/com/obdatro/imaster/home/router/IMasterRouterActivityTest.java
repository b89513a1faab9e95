package com.obdatro.imaster.home.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.jalvirex.android.jiuzhou_invest.ui.activitys.MainFragmentActivity;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.MasterActivity;
import com.torvotra.ui.mine.CaptchaLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A4: a deep link (ACTION_VIEW uri) opens its screen through the router; an accountLevel link asks for the login first. */
@RunWith(RobolectricTestRunner.class)
public class IMasterRouterActivityTest {

    /** Opens the link as CommonUtil.openSchema hands it to the router; returns the screen the router starts. */
    private static Intent follow(String path, String param) {
        String link = "example://app.example" + path + (param == null ? "" : "?param=" + Uri.encode(param));
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        view.setClassName(RuntimeEnvironment.getApplication(), IMasterRouterActivity.class.getName());
        IMasterRouterActivity router = Robolectric.buildActivity(IMasterRouterActivity.class, view).create().get();
        assertTrue("router closes itself", router.isFinishing());
        return shadowOf(router).getNextStartedActivity();
    }

    @Test
    public void linkPathsOpenTheirScreens() {
        assertEquals(MasterActivity.class.getName(), follow("/greatMaster", null).getComponent().getClassName());

        Intent bank = follow("/bankTransfer", "{\"attachment\":\"0\"}");
        assertEquals(MainFragmentActivity.class.getName(), bank.getComponent().getClassName());
        assertEquals("BankingTransferFragment", bank.getStringExtra("targetFragment"));
        assertEquals("in", bank.getStringExtra("bankTransfer"));
    }

    @Test
    public void accountLevelLinkAsksForThePlatformLoginWhenLoggedOut() {
        Intent next = follow("/shortLine", "{\"accountLevel\":\"1\"}");
        assertEquals(CaptchaLoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
