package com.evtanix.middleware.cache;

import static org.junit.Assert.*;

import android.app.Activity;

import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.lib.utils.ActivityUtils;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** With the curve cache at its eviction threshold, one trim makes room for the saves that follow. */
@RunWith(RobolectricTestRunner.class)
public class MobileDataCacheTest {

    @Test public void savesAfterATrimKeepTheCachedCurves() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        for (int i = 0; i < MobileDataCache.MIN_COUNT_FOR_EVICTION; i++) {
            assertTrue(new File(dir, MobileDataCache.FENSHI_PREFIX + "old" + i).createNewFile());
        }
        // the trim looks in the top activity's cache, as the app's screens have it
        ActivityUtils.init(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(Activity.class).setup();
        MobileDataCache cache = new MobileDataCache();
        EQBasicStockInfo stock = new EQBasicStockInfo("stock", "600000", "17");
        cache.putCurveCache(stock, new byte[]{1, 2}, "1");
        cache.putCurveCache(stock, new byte[]{1, 2}, "2");
        File[] curves = dir.listFiles((d, name) -> name.startsWith(MobileDataCache.FENSHI_PREFIX));
        // 10 files go at the threshold, then the two saves are added
        assertEquals(MobileDataCache.MIN_COUNT_FOR_EVICTION - MobileDataCache.EVICT_BATCH + 2, curves.length);
    }
}
