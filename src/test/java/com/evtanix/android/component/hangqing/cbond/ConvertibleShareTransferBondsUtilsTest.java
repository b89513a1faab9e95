/*
 * Feeds the ConvertibleShareTransferBondsUtils singleton two JSON replies in a row, each listing
 * one bond code. The test checks that only the code from the later reply counts as a transfer
 * bond.
 */
package com.evtanix.android.component.hangqing.cbond;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evtanix.middleware.data.mobile.StuffResourceStruct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

/** C1: the convertible-bond flag follows the latest transfer-bond list. */
@RunWith(RobolectricTestRunner.class)
public class ConvertibleShareTransferBondsUtilsTest {

    /**
     * Wraps a one-item JSON list in a StuffResourceStruct and hands it to receive; only the bond
     * code varies, while the stock code and both market fields stay fixed.
     */
    private static void reply(String bondCode) {
        String json = "[{\"CONCODE\":\"" + bondCode + "\",\"STOCKCODE\":\"600000\",\"BONDMARKET\":\"19\",\"MARKETCODE\":\"17\"}]";
        ConvertibleShareTransferBondsUtils.getInstance()
                .receive(new StuffResourceStruct(0, json.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void bondDroppedFromALaterListIsNoLongerATransferBond() {
        reply("110059");
        reply("113052");
        assertTrue(ConvertibleShareTransferBondsUtils.isTransferBond("113052"));
        // 110059 was listed only in the earlier reply, so the later list must have replaced it
        // rather than added to it.
        assertFalse(ConvertibleShareTransferBondsUtils.isTransferBond("110059"));
    }
}
