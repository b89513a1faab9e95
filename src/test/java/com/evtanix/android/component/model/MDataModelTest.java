package com.evtanix.android.component.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jump links: a stock name holding a plain percent sign keeps its raw text. */
@RunWith(RobolectricTestRunner.class)
public class MDataModelTest {

    @Test
    public void stockNameWithPercentSignKeepsRawText() {
        MDataModel model = MDataModel.fromData("client.html?action=ymtz^webid=2205^stockName=涨幅5%^", "");
        assertEquals("涨幅5%", model.stockName);
    }
}
