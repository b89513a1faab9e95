/*
 * Converts one TradeReportInfo through BaseBSPointEvaluator.fromTradeReports and checks the single
 * KBSPointModel it yields. A BUY report gives type "B", and its count and price come back as text.
 */
package com.evtanix.android.component.curve.bspoints.evaluator;

import com.evtanix.android.weituo.model.KBSPointModel;
import com.evtanix.component.base.utils.TradeMarketType;
import com.evtanix.component.wt.capital.model.ActionType;
import com.evtanix.component.wt.capital.model.TradeReportInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Trade reports turned into points keep their buy side, count and price. */
@RunWith(RobolectricTestRunner.class)
public class BaseBSPointEvaluatorTest {

    @Test
    public void buyReportBecomesBuyPoint() {
        // The count 100.0 is expected back as "100" and the price 10.5 as "10.5", so a whole
        // number loses its trailing .0. The final 1050.0 equals 100 × 10.5.
        TradeReportInfo report = new TradeReportInfo("600000", "PFYH", ActionType.BUY,
                TradeMarketType.UNDEFINE, 100.0, 10.5, "", "09:35:12", "1", 1050.0);

        List<KBSPointModel> points = new BaseBSPointEvaluator()
                .fromTradeReports(Collections.singletonList(report));

        assertEquals(1, points.size());
        assertEquals("B", points.get(0).getType());
        assertEquals("100", points.get(0).getBuyNum());
        assertEquals("10.5", points.get(0).getBuyPrice());
    }
}
