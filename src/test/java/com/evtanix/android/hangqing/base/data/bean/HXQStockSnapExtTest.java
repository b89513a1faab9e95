/*
 * Checks that toJsonObject writes each snapshot element as a nested object under the element's
 * request key, with the element's text under value.
 */
package com.evtanix.android.hangqing.base.data.bean;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.EnumMap;

import static org.junit.Assert.assertEquals;

/** A snapshot is written as JSON under the request key of each element. */
@RunWith(RobolectricTestRunner.class)
public class HXQStockSnapExtTest {

    @Test
    public void monthChangeRateIsWrittenUnderItsKey() throws Exception {
        EnumMap<Element, HXQValue> map = new EnumMap<>(Element.class);
        // Only one element is set, and the second HXQValue argument is left null.
        map.put(Element.UP_DOWN_RATE_MONTH, new HXQValue("5.20%", null));
        JSONObject json = HXQStockSnapExtKt.toJsonObject(new HXQStockSnap(map));
        // UP_DOWN_RATE_MONTH lands under changeRateMonth, and its text 5.20% is kept as an
        // unchanged string.
        assertEquals("5.20%", json.getJSONObject("changeRateMonth").getString("value"));
    }
}
