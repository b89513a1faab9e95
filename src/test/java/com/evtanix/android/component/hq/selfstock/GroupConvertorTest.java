/*
 * Tests GroupConvertor in two ways. A SelfStockGroup with two stocks is serialised and parsed
 * back; the stored text must not start with a brace and must parse to an equal group. A string
 * that is not a stored group must parse to the shared empty group.
 */
package com.evtanix.android.component.hq.selfstock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.evtanix.android.component.hq.selfstock.data.SelfStockGroup;
import com.evtanix.android.component.hq.selfstock.data.StockInfo;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The watch list stores each group as an encoded text row; reading it back must give the same group. */
@RunWith(RobolectricTestRunner.class)
public class GroupConvertorTest {

    @Test
    public void storedGroupReadsBackUnchanged() {
        SelfStockGroup group = new SelfStockGroup("我的自选", "我的自选", 7, 2,
                Arrays.asList(new StockInfo("浦发银行", "600000", "17"), new StockInfo("平安银行", "000001", "33")),
                "v3");
        GroupConvertor convertor = new GroupConvertor();

        String stored = convertor.serializeGroup(group);

        // Only the first character is checked against an opening brace.
        assertNotEquals("stored text is encoded, not plain JSON", '{', stored.charAt(0));
        SelfStockGroup read = convertor.parseGroup(stored);
        assertEquals(group, read);
        // Besides overall equality, the second stock's code is checked directly, so stock order
        // survives the round trip.
        assertEquals("000001", read.getStocks().get(1).getStockCode());
    }

    @Test
    public void brokenRowGivesTheEmptyGroup() {
        // Companion.getEmpty is how Java reaches the empty group on the Kotlin companion object.
        assertEquals(SelfStockGroup.Companion.getEmpty(), new GroupConvertor().parseGroup("not a group"));
    }
}
