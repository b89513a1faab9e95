/*
 * Checks that HomePagePropertyImpl takes its switches from homepage.properties in the app's
 * private files folder when it is constructed. Each test writes the file through write first, then
 * builds the object and reads the getters. A key in the file sets its switch. A key missing from
 * the file leaves the getter at the value the second test expects.
 */
package unnamed;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The trade home page switches come from homepage.properties; absent keys keep the defaults. */
@RunWith(RobolectricTestRunner.class)
public class HomePagePropertyImplTest {

    /**
     * Without MODE_APPEND, openFileOutput truncates the file, so each test sees only its own text.
     * Try-with-resources closes the stream before the constructor reads the file.
     */
    private static void write(Context ctx, String text) throws Exception {
        try (OutputStream out = ctx.openFileOutput("homepage.properties", Context.MODE_PRIVATE)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    @Test
    public void storedFileSwitchesGroupingAndDayProfitTip() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // The spaces around the second value must still read as true, and an explicit false must
        // read as false.
        write(ctx, "use_grouping_format=true\nshow_day_profit_loss_tip= true \nwh_style=false\n");

        HomePagePropertyImpl property = new HomePagePropertyImpl(ctx);

        assertTrue(property.getUseGroupingFormat());
        assertTrue(property.getShowDayProfitLossTip());
        assertFalse(property.getWhStyle());
    }

    @Test
    public void missingKeysKeepDefaults() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // Only capital2_style is present, so the two assertFalse checks below test the defaults
        // for keys that are not in the file.
        write(ctx, "capital2_style=true\n");

        HomePagePropertyImpl property = new HomePagePropertyImpl(ctx);

        assertTrue(property.getCapital2Style());
        assertFalse(property.getUseGroupingFormat());
        assertFalse(property.getShowDayProfitLossTip());
    }
}
