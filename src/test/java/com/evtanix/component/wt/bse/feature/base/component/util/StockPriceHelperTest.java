/*
 * Builds the call-auction extra rows for a stock through StockPriceHelper.buildExtData and checks
 * their key=value text in order. Utils must be initialised with the Robolectric application before
 * the helper runs. The price has empty node lists and sets only a few extension fields.
 */
package com.evtanix.component.wt.bse.feature.base.component.util;

import static org.junit.Assert.assertEquals;

import com.evtanix.component.wt.bse.feature.base.data.TransferType;
import com.evtanix.lib.utils.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** BSE extra data: a call-auction stock shows its matched and unmatched quantity and reference price. */
@RunWith(RobolectricTestRunner.class)
public class StockPriceHelperTest {

    @Test
    public void callAuctionStockShowsFundInfo() {
        Utils.init(RuntimeEnvironment.getApplication());
        // The extension's 1200 and 300 come back as 匹配量 and 未匹配量, and 9.85 as 参考成交价.
        StockPriceSanBan price = new StockPriceSanBan(
                new StockPrice(null, null, null, Collections.<BSNode>emptyList(), Collections.<BSNode>emptyList()),
                new StockPriceSanBanExt(null, false, 1200L, 300L, new BigDecimal("9.85"), null, null));
        TransferType type = new TransferType(TransferType.Type.CALL_AUCTION, "");

        List<ExtData> data = StockPriceHelper.INSTANCE.buildExtData("830001", price, type, null, false);

        List<String> values = new ArrayList<>();
        for (ExtData item : data) {
            values.add(item.getKey() + "=" + item.getValue());
        }
        // The list's toString keeps the helper's row order, so a reordering fails too; the last
        // row has an empty key and an empty value.
        assertEquals("[匹配量=1200, 参考成交价=9.85, 未匹配量=300, 允许大宗交易=否, =]", values.toString());
    }
}
