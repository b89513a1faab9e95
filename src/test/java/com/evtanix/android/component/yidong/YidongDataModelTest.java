/*
 * Checks compareTo on anomaly groups keyed by ctime. Two groups with an empty ctime compare equal
 * to each other and to themselves. Sorting one timed group together with two untimed ones puts the
 * timed group last.
 */
package com.evtanix.android.component.yidong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Anomaly groups order by ctime; groups without a ctime come first and equal each other. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class YidongDataModelTest {

    private static YidongDataModel model(String cTime) {
        YidongDataModel model = new YidongDataModel();
        model.setCTime(cTime);
        return model;
    }

    @Test
    public void groupsWithoutTimeCompareEqual() {
        YidongDataModel first = model("");
        YidongDataModel second = model("");
        YidongDataModel timed = model("0931");
        assertEquals(0, first.compareTo(second));
        assertEquals(0, first.compareTo(first));
        List<YidongDataModel> list = new ArrayList<>();
        list.add(timed);
        list.add(first);
        list.add(second);
        Collections.sort(list);
        // The list starts with the timed group first. After the sort it must sit at index 2,
        // behind both empty-ctime groups.
        assertSame(timed, list.get(2));
    }
}
