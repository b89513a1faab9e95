package com.evtanix.android.component.dxjl;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.evtanix.app.event.struct.EQBasicStockInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The related-sector bar of a stock given without a market id is shown and requested without a market. */
@RunWith(RobolectricTestRunner.class)
public class GuanLianLayerTest {

    @Test
    public void stockWithoutMarketIsShown() {
        GuanLianLayer layer = new GuanLianLayer(RuntimeEnvironment.getApplication());
        layer.request(new EQBasicStockInfo("平安银行", "000001"));
        layer.onForeground();
        assertEquals(View.VISIBLE, layer.getVisibility());
    }
}
