/*
 * Covers the server-speed paths reached from the settings page. The speed row starts
 * TestSpeedActivity, whose list has one row per NetUtils.getHQBeans() entry, each named by the
 * entry's description. With replies from the a5-speed directory, the first row's quote and trade
 * times must turn into whole numbers. The server picker's submit button closes the dialog, turns
 * auto selection back on and shows the first trade URL name on the settings page. The launcher is
 * created before each test.
 */
package com.jalvirex.android.jiuzhou_invest.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.config.tools.ConfigurationTagBean;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.utils.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * A5: from the settings, the speed test lists every server line and shows the measured times of its quote line (speed
 * packet) and trade line (form POST); the line picker (取消 / 确定) stores the chosen line.
 */
@RunWith(RobolectricTestRunner.class)
public class TestSpeedActivityTest {

    /** The launcher runs first in the app and sets up the theme plans the settings page paints with. */
    @Before
    public void launch() {
        Robolectric.buildActivity(LauncherActivity.class).create();
    }

    @Test
    public void settingsOpenTheSpeedTestListingTheServerLines() {
        SetActivity settings = Robolectric.buildActivity(SetActivity.class).setup().get();
        settings.findViewById(R.id.ll_server_speed).performClick();
        // The click only records the intent; the test builds the speed page from it.
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(TestSpeedActivity.class.getName(), next.getComponent().getClassName());

        TestSpeedActivity speed = Robolectric.buildActivity(TestSpeedActivity.class, next).setup().get();
        // title_name is looked up inside the title view, so only the bar's own name view is
        // checked.
        assertEquals("服务器测速", ((TextView) speed.findViewById(R.id.title).findViewById(R.id.title_name)).getText().toString());
        ListView list = speed.findViewById(R.id.list_view);
        ListAdapter rows = list.getAdapter();
        // The row count is compared with NetUtils' own quote line list rather than a fixed number.
        List<ConfigurationTagBean> lines = NetUtils.getHQBeans();
        assertEquals(lines.size(), rows.getCount());
        // getView with a null convertView builds the first row fresh from the adapter, without
        // relying on the ListView's own layout.
        View row = rows.getView(0, null, list);
        assertEquals(lines.get(0).getDescription(), ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void speedTestShowsTheMeasuredTimesOfBothLines() throws Exception {
        standin.StandIns.start(new java.io.File("src/test/resources/standin/a5-speed"));
        TestSpeedActivity speed = Robolectric.buildActivity(TestSpeedActivity.class).setup().get();
        ListView list = speed.findViewById(R.id.list_view);
        // Both start as -- so the loop runs at least once; it ends when neither time reads -- or
        // after 60 rounds of 250 ms, 15 s.
        String quote = "--";
        String trade = "--";
        for (int wait = 0; wait < 60 && (quote.equals("--") || trade.equals("--")); wait++) {
            Thread.sleep(250);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            // A fresh row is built each round so it shows the adapter's current times.
            View row = list.getAdapter().getView(0, null, list);
            quote = ((TextView) row.findViewById(R.id.tv_hq_speed)).getText().toString();
            trade = ((TextView) row.findViewById(R.id.tv_t_speed)).getText().toString();
        }
        // The pattern allows digits only, at least one, so text such as -- fails.
        assertTrue("quote line " + quote, quote.matches("\\d+"));
        assertTrue("trade line " + trade, trade.matches("\\d+"));
    }

    @Test
    public void pickingTheFirstLineTurnsAutoSelectionBackOn() {
        // Auto selection is switched off through the select_auto preference first, so the picker
        // can be seen turning it back on.
        PreferencesUtils.putBoolean(RuntimeEnvironment.getApplication(), "select_auto", false);
        assertFalse(NetUtils.isSelectAuto());
        SetActivity settings = Robolectric.buildActivity(SetActivity.class).setup().get();
        settings.findViewById(R.id.ll_server).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        assertEquals("取消", ((TextView) picker.findViewById(R.id.tv_cancel)).getText().toString());
        assertEquals("确定", ((TextView) picker.findViewById(R.id.tv_submit)).getText().toString());

        // Submitting without touching the picker takes its initial choice, which the checks below
        // expect to be the first line.
        picker.findViewById(R.id.tv_submit).performClick();
        assertFalse(picker.isShowing());
        assertTrue(NetUtils.isSelectAuto());
        // The settings row must then name the first entry of the trade URL names.
        assertEquals(NetUtils.getTradeUrlNames().get(0),
                ((TextView) settings.findViewById(com.obdatro.common.R.id.tv_server_name)).getText().toString());
    }
}
