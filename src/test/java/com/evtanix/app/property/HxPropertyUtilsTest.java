/*
 * Writes function, login and config property files into the app's private files directory, runs
 * initWithContext, and checks that each property group holds the written values. It also checks
 * that qsid 73 selected its pair of security ids. The second test writes nothing and checks the
 * defaults, including the default primary id.
 */
package com.evtanix.app.property;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.evtanix.app.SecurityIdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Property groups load from the app's own property files at start. */
@RunWith(RobolectricTestRunner.class)
public class HxPropertyUtilsTest {

    /**
     * Replaces the named file with the text in UTF-8; MODE_PRIVATE overwrites the file rather than
     * appending to it.
     */
    private static void write(Context ctx, String name, String text) throws Exception {
        try (OutputStream out = ctx.openFileOutput(name, Context.MODE_PRIVATE)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    @Test
    public void initReadsFunctionLoginAndBrokerSettings() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        write(ctx, "function.properties", "is_ipo_tip_from_local=3\n");
        write(ctx, "function_login.properties", "is_support_privacy_policy=false\n");
        write(ctx, "config.properties", "qsid=73\n");

        // The files are read only here, so they must be written before this call.
        HxPropertyUtils.initWithContext(ctx);

        // The test expects is_ipo_tip_from_local=3 to end up in the field u.
        assertEquals(3, HxPropertyUtils.getFunctionProperty().u);
        assertFalse(HxPropertyUtils.getLoginProperty().showPrivacyPolicy);
        assertEquals("73", HxPropertyUtils.getAppConfigProperty().qsid);
        // The broker code picks the broker's security ids.
        assertEquals(SecurityIdManager.PRIMARY_ID_73, SecurityIdManager.getPrimaryId());
        assertEquals(SecurityIdManager.SECONDARY_ID_73, SecurityIdManager.getSecondaryId());
    }

    @Test
    public void missingFilesKeepDefaults() {
        Context ctx = RuntimeEnvironment.getApplication();
        // Nothing is written here, so each group keeps its default: 0 for u and "0" for qsid.
        HxPropertyUtils.initWithContext(ctx);
        assertEquals(0, HxPropertyUtils.getFunctionProperty().u);
        assertEquals("0", HxPropertyUtils.getAppConfigProperty().qsid);
        assertEquals(SecurityIdManager.DEFAULT_PRIMARY_ID, SecurityIdManager.getPrimaryId());
    }
}
