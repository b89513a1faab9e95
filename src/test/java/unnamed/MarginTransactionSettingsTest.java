/*
 * Tests MarginTransactionSettings in two stages. The constructor alone, with no file written, must
 * give the fallback values. A later loadProperties call on the same object must change only the
 * keys the file holds. Public fields and their getters are asserted side by side, so both must
 * stay in step.
 */
package unnamed;

import static org.junit.Assert.*;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Margin trading switches: file fallbacks first, then a cached copy overlays only the keys it holds. */
@RunWith(RobolectricTestRunner.class)
public class MarginTransactionSettingsTest {
    /**
     * The same file name is used in both folders the second test writes.
     */
    private static final String NAME = "marginTransaction.properties";

    @Test public void fallbacksApplyWhenNoFileIsThere() {
        MarginTransactionSettings s = new MarginTransactionSettings(RuntimeEnvironment.getApplication());
        assertTrue(s.isSupportSort);
        assertTrue(s.getSupportSort());
        assertTrue(s.ptwtShijia);
        assertFalse(s.marginIsSupportModifyCostPrice);
        assertFalse(s.getShowModifyCostPrice());
        assertTrue(s.isCapitalSwipeEnabled());
    }

    @Test public void cachedValuesOverlayOnlyTheirKeys() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        MarginTransactionSettings s = new MarginTransactionSettings(ctx);
        byte[] text = "is_support_sort=false\nmargin_is_support_modify_cost_price=true\n".getBytes("UTF-8");
        // The cache reader opens the app-private copy and reads the one in the cache folder.
        for (File f : new File[]{new File(ctx.getCacheDir(), NAME), new File(ctx.getFilesDir(), NAME)}) {
            // FileOutputStream throws if the parent folder is missing, so the folder is created
            // first.
            f.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(f)) { out.write(text); }
        }
        // Reloading onto an object that already holds its fallbacks is what shows the overlay,
        // rather than a fresh construction.
        s.loadProperties(ctx);
        assertFalse(s.isSupportSort);
        // After is_support_sort=false, the holding-sort getter must also read false.
        assertFalse(s.getSupportHoldingSort());
        assertTrue(s.marginIsSupportModifyCostPrice);
        assertTrue(s.getShowModifyCostPrice());
        // ptwtShijia is not in the file, so it keeps the fallback true seen in the first test.
        assertTrue(s.ptwtShijia);
    }
}
