/*
 * Checks that WtAuthLoginProperty maps wtauth.properties keys onto getters with other names.
 * is_support_rzrq_login feeds getLoggedIn, wt_login_mode feeds getMode,
 * is_login_dialog_extend_visibility feeds getCanSwitch, is_ignore_validation feeds getAutoLogin,
 * and verification_code_only_number feeds getForceLogout. The constructor reads the copy in the
 * private files folder. refreshFromFile later reads the copy in the cache folder and overwrites
 * only the keys present there.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Trade-login flags are read from wtauth.properties under their own key names. */
@RunWith(RobolectricTestRunner.class)
public class WtAuthLoginPropertyTest {

    /**
     * Takes a stream that is already open and closes it, so one helper serves both openFileOutput
     * and a plain FileOutputStream into the cache folder.
     */
    private static void write(OutputStream out, String text) throws Exception {
        out.write(text.getBytes(StandardCharsets.UTF_8));
        out.close();
    }

    @Test
    public void constructorMapsKeysToLoginFlags() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // wt_login_mode is returned as the string "2", not parsed to a number.
        write(context.openFileOutput("wtauth.properties", Context.MODE_PRIVATE),
                "is_support_rzrq_login=true\nwt_login_mode=2\nis_login_dialog_extend_visibility=false\n");

        WtAuthLoginProperty property = new WtAuthLoginProperty(context);

        assertTrue(property.getLoggedIn());
        assertEquals("2", property.getMode());
        assertFalse(property.getCanSwitch());
        // keys not in the file keep their defaults
        assertFalse(property.getAutoLogin());
        assertFalse(property.getForceLogout());
    }

    @Test
    public void refreshOverwritesOnlyKeysPresentInCache() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        write(context.openFileOutput("wtauth.properties", Context.MODE_PRIVATE), "wt_login_mode=1\n");
        WtAuthLoginProperty property = new WtAuthLoginProperty(context);
        assertEquals("1", property.getMode());

        // The cache copy has no wt_login_mode, so the "1" set at construction must survive the
        // refresh.
        write(new FileOutputStream(new File(context.getCacheDir(), "wtauth.properties")),
                "is_ignore_validation=true\nverification_code_only_number=true\n");
        property.refreshFromFile(context);

        assertTrue(property.getAutoLogin());
        assertTrue(property.getForceLogout());
        assertEquals("1", property.getMode());
        // is_login_dialog_extend_visibility is in neither file here, so true is its default,
        // unlike the first test, where the file set it to false.
        assertTrue(property.getCanSwitch());
    }
}
