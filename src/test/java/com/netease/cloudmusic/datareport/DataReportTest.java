/*
 * Checks that events built through DataReporter reach the Android log under the DataReporter tag,
 * which the tests read back through Robolectric's ShadowLog. Each test starts from an empty log,
 * so a count of one means exactly one event was sent. The last test checks DataReportUtils' string
 * helpers without touching the log.
 */
package com.netease.cloudmusic.datareport;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;

import com.netease.cloudmusic.datareport.event.ScrollEventObserver;
import com.netease.cloudmusic.datareport.eventtracing.DataReporter;
import com.netease.cloudmusic.datareport.scroller.ScrollInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Event tracking: the click and custom reports the tab pages send, and the refer helpers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataReportTest {

    @Before
    public void setUp() {
        // Entries left by an earlier test would break the size checks, which expect exactly one
        // entry or none.
        ShadowLog.clear();
    }

    private List<ShadowLog.LogItem> reports() {
        // Reads only entries tagged DataReporter, so other logging during the run is not counted
        // as a report.
        return ShadowLog.getLogsForTag("DataReporter");
    }

    @Test
    public void tabClickIsReportedWithItsParams() {
        // The same call chain the main tab page uses for a channel tab click.
        DataReporter.Companion.clickBI().setParam("eventname", "首页频道tab点击")
                .setParam("page", "MainTabFragment")
                .report();
        assertEquals(1, reports().size());
        // The message is passed as each assertion's failure text, so a mismatch shows the whole
        // report.
        String msg = reports().get(0).msg;
        // The message opens with the click event's constant and then carries each parameter as
        // key=value.
        assertTrue(msg, msg.startsWith(DataReporter.EVENT_CLICK));
        assertTrue(msg, msg.contains("eventname=首页频道tab点击"));
        assertTrue(msg, msg.contains("page=MainTabFragment"));
    }

    @Test
    public void setDataReporterFillsAndSendsOneEvent() {
        // The lambda only fills in parameters; setDataReporter itself sends the event, so no
        // report() call is needed.
        DataReporter.Companion.setDataReporter(r -> {
            r.setParam("eventname", "首页资讯分类点击").setParam("articletypeposition", 2);
        });
        assertEquals(1, reports().size());
        // An integer parameter is written as its decimal text, so 2 appears as
        // articletypeposition=2.
        assertTrue(reports().get(0).msg.contains("articletypeposition=2"));
    }

    @Test
    public void scrollOnUntrackedViewReportsNothing() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        View child = new View(RuntimeEnvironment.getApplication());
        parent.addView(child);
        // Neither the child nor its parent carries any tracking data, so a scroll on the child
        // must write nothing.
        ScrollEventObserver.INSTANCE.onScrollEvent(child, new ScrollInfo(0, 10));
        assertTrue(reports().isEmpty());
    }

    @Test
    public void completeRefersAppendEachElement() {
        // The first argument comes first, then a comma before each array element, so "a" with
        // ["b","c"] gives "a,b,c". A null first argument counts as empty, giving ",b". An empty
        // array gives "," alone. Text that is not JSON also gives ",", even when the first
        // argument is "a".
        assertEquals("a,b,c", DataReportUtils.buildCompleteRefers("a", "[\"b\",\"c\"]"));
        assertEquals(",b", DataReportUtils.buildCompleteRefers(null, "[\"b\"]"));
        assertEquals(",", DataReportUtils.buildCompleteRefers("", "[]"));
        assertEquals(",", DataReportUtils.buildCompleteRefers("a", "not json"));
        assertEquals("sub:3", DataReportUtils.getSubMenuId(3));
    }
}
