/*
 * Parses an indicator cover config whose first content node has an empty data array, and checks
 * that the second node's model is still stored.
 */
package com.evtanix.android.component.curve.indicatorcover;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Indicator cover config: every content node's models are stored. */
@RunWith(RobolectricTestRunner.class)
public class IndicatorCoverManagerTest {

    @Test
    public void anEmptyDataArrayDoesNotDropLaterNodes() {
        // modelMap is static, so clearing it first keeps entries from other tests out of the
        // check.
        IndicatorCoverManager.modelMap.clear();
        IndicatorCoverManager.parseConfig("{\"content\":[{\"data\":\"[]\"},"
                + "{\"data\":\"[{\\\"special_sign\\\":\\\"flag=macd\\\",\\\"jumpurl\\\":\\\"u\\\"}]\"}]}");
        // The key "macd" is the text after flag= in special_sign.
        assertEquals("u", IndicatorCoverManager.modelMap.get("macd").getJumpUrl());
    }
}
