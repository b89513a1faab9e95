/*
 * Sends two save requests with the same file name through the bridge, capturing the code from each
 * callback. The first request has content and the second has an empty string. The file in the
 * storage directory must still read kept, and the codes must be 1 and then 0.
 */
package com.evtanix.android.component.webjs;

import com.evtanix.lib.utils.FileUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** A save request without content is refused and leaves the saved file as it was. */
@RunWith(RobolectricTestRunner.class)
public class SaveFileTest {

    @Test
    public void emptyContentKeepsSavedFile() throws Exception {
        final List<String> codes = new ArrayList<>();
        SaveFile bridge = new SaveFile() {
            @Override
            public void onActionCallBack(Object data) {
                codes.add(((JSONObject) data).optString("code"));
            }
        };

        bridge.onEventAction(null, null, "{\"filename\":\"notes\",\"content\":\"kept\"}");
        // The empty content arrives second, after the file already exists. So the check covers
        // refusing to overwrite rather than refusing to create.
        bridge.onEventAction(null, null, "{\"filename\":\"notes\",\"content\":\"\"}");

        File saved = new File(FileUtils.getStorageDir(), "notes");
        assertEquals("kept", new String(Files.readAllBytes(saved.toPath())));
        // The code 1 belongs to the accepted save and 0 to the refused one, in call order.
        assertEquals(Arrays.asList("1", "0"), codes);
    }
}
