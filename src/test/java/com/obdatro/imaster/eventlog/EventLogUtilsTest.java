/*
 * A Robolectric test that drives ADJumpUtils' tap and exposure calls on a bare activity, then
 * reads back through ShadowLog the JSON messages logged under the event_log tag. The tap's record
 * is expected first and the show's second; each names its element as ad_ plus the ad id and gives
 * its action as the ordinal of EventLogUtils.Action.
 */
package com.obdatro.imaster.eventlog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.obdatro.imaster.ad.ADJumpUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** I4: an ad tap and an ad show are recorded as event-log records with page, element and action. */
@RunWith(RobolectricTestRunner.class)
public class EventLogUtilsTest {

    @Test
    public void adTapAndShowAreRecorded() throws Exception {
        // Clears logs left by earlier tests, so the tag holds exactly this test's two records.
        ShadowLog.clear();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ADJumpUtils.jumpUrl(host, "https://example.org/ad", "活动", "42", false);
        ADJumpUtils.showExposure("43", host);

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("event_log");
        assertEquals(2, logs.size());
        JSONObject tap = new JSONObject(logs.get(0).msg);
        assertEquals("advertisement", tap.getString("page"));
        assertEquals("ad_42", tap.getString("element"));
        // The action is compared as the enum's ordinal, so reordering Action's constants changes
        // the expected numbers.
        assertEquals(EventLogUtils.Action.CLICK.ordinal(), tap.getInt("action"));
        // ts must be digits only, with no sign, decimal point or separator.
        assertTrue(tap.getString("ts").matches("\\d+"));
        JSONObject show = new JSONObject(logs.get(1).msg);
        assertEquals("ad_43", show.getString("element"));
        assertEquals(EventLogUtils.Action.SHOW.ordinal(), show.getInt("action"));
    }
}
