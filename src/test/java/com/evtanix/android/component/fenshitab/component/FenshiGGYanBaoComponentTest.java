/*
 * Feeds FenshiGGYanBaoComponent a first page holding one item out of a total of 45, and checks
 * that more pages are still expected.
 */
package com.evtanix.android.component.fenshitab.component;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evtanix.app.event.struct.EQBasicStockInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FenshiGGYanBaoComponentTest {

    @Test
    public void firstPageOfLongerReportListKeepsPagingOn() {
        FenshiGGYanBaoComponent component = new FenshiGGYanBaoComponent(RuntimeEnvironment.getApplication());
        component.stockInfo = new EQBasicStockInfo("平安银行", "000001");
        // One item received against a total of 45 leaves 44 to fetch, so paging must stay on.
        component.parseNewsResponse("{\"data\":{\"total\":45,\"pageItems\":[{\"title\":\"研报\",\"seq\":\"1\"}]}}");
        // Idling runs any work the parse posted to the main thread before the flag is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(component.isHasMoreData());
    }
}
