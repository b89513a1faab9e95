/*
 * Turns on zone-statistics support and checks that addFunctionsByConfig adds the zone-statistics
 * function for the second screen. It also checks that the function's drawable id resolves to a
 * real drawable. The global property is saved first and restored in finally, so other tests see
 * the original value.
 */
package com.evtanix.android.hangqing.fenshi.function.data;

import static org.junit.Assert.assertNotNull;

import androidx.core.content.ContextCompat;

import com.evtanix.android.hangqing.fenshi.function.model.FenShiFunctionEntity;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.core.property.HqCorePropertyUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The time-share function panel: the configured functions and their icons. */
@RunWith(RobolectricTestRunner.class)
public class FenShiFunctionDialogManagerTest {

    @Test
    public void zoneStatisticsOnTheSecondScreenHasADrawableIcon() {
        // zonestatSupport is a shared mutable flag, and the saved value lets finally undo the
        // change even if an assertion fails.
        boolean support = HqCorePropertyUtils.getProperty().zonestatSupport;
        HqCorePropertyUtils.getProperty().zonestatSupport = true;
        try {
            EQBasicStockInfo stock = new EQBasicStockInfo("浦发银行", "600000");
            // The market is set on the field directly, since the constructor takes only a name and
            // a code.
            stock.mMarket = "17";
            List<FenShiFunctionEntity> shown = new ArrayList<>();
            // Functions are appended to the caller's list.
            FenShiFunctionDialogManager.addFunctionsByConfig(stock, FenShiFunctionDialogManager.TYPE_SECOND, shown);

            FenShiFunctionEntity zoneStat = null;
            // If several entries match, the last one wins. A null result means the function was
            // never added.
            for (FenShiFunctionEntity entity : shown) {
                if (entity.getItemId() == FenShiFunctionDialogManager.FUNC_ZONE_STAT) {
                    zoneStat = entity;
                }
            }
            assertNotNull(zoneStat);
            // getDrawable resolves the id against the application's resources. A null result would
            // mean there is no such drawable.
            assertNotNull(ContextCompat.getDrawable(RuntimeEnvironment.getApplication(), zoneStat.getDrawableId()));
        } finally {
            HqCorePropertyUtils.getProperty().zonestatSupport = support;
        }
    }
}
