/*
 * Checks that a SubDefaultResults parsed from a reply with code and msg but no data object still
 * answers. It gives errorCode 0, an empty string for a missing string field, the caller's default
 * 7 for a missing integer and an empty result at index 0.
 */
package com.jalvirex.android.jiuzhou_invest.ui.net;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A reply without a data object still answers its fields with their defaults. */
@RunWith(RobolectricTestRunner.class)
public class SubDefaultResultsTest {

    @Test
    public void replyWithoutDataGivesTheDefaults() {
        SubDefaultResults results = new SubDefaultResults("{\"code\":0,\"msg\":\"成功\"}");
        assertEquals(0, results.errorCode());
        assertEquals("", results.getString("token"));
        assertEquals(Integer.valueOf(7), results.getInteger("status", 7));
        assertEquals(0, results.getResult(0).size());
    }
}
