package com.evtanix.component.wt.ipo.timeset.view;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;

import com.obdatro.imaster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The reminder time picker: a minute step that does not cross the hour leaves the hour as it is. */
@RunWith(RobolectricTestRunner.class)
public class TimePickViewTest {

    @Test
    public void minuteStepFrom58To59KeepsTheHour() {
        View page = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.page_wt_ipo_remind_time_set, null);
        TimePickView time = page.findViewById(R.id.time_pick_view);
        // A saved reminder at 14:58, then one step down on the minute wheel.
        time.initTimePickView(14, 58);
        ((PickView) time.findViewById(R.id.pick_view_minute)).moveToNext(false);
        assertEquals("14:59", time.getHour() + ":" + time.getMinute());
    }
}
