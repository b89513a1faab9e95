/*
 * Puts one stock in a fresh SelfStockManager, runs a batch group update that takes it out of group
 * 34 and adds it nowhere, and checks that the runtime manager recorded its code as the self-stock
 * to sync. The teardown clears the static manager and resets the sync code and toast flag on the
 * shared singleton, because that state outlives the test.
 */
package com.evtanix.android.selfstock;

import com.evtanix.android.component.stockgroup.HXStorageService;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.middleware.database.SelfStockManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertEquals;

/** A batch update that takes a stock out of the self-stock group 34 asks for its removal. */
@RunWith(RobolectricTestRunner.class)
public class SelfStockOperationHelperTest {

    @After
    public void tearDown() {
        HXStorageService.selfStockManager = null;
        SelfStockRuntimeManager.getInstance().setSyncSelfStockCode("");
        SelfStockRuntimeManager.getInstance().setShowToast(true);
    }

    @Test
    public void removingFromGroup34RequestsTheSelfStockRemoval() {
        HXStorageService.selfStockManager = new SelfStockManager();
        HXStorageService.selfStockManager.addSelfStock("600000", "Bank", "17");

        // The empty list and the list holding 34 describe a move out of group 34 only; the last
        // argument is null.
        SelfStockOperationHelper.getInstance().batchUpdateStockGroups(new EQBasicStockInfo("Bank", "600000", "17"),
                Collections.<Integer>emptyList(), Collections.singletonList(34), null);

        assertEquals("600000", SelfStockRuntimeManager.getInstance().getSyncSelfStockCode());
    }
}
