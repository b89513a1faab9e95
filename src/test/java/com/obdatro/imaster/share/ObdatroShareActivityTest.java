/*
 * Checks ObdatroShareActivity. share puts the parameters in the static shareParams, so a sheet
 * built afterwards without an intent still copies the stored link to the clipboard and finishes.
 * With shareParams cleared, the sheet finishes right away. ShareType maps its two WeChat types to
 * the matching Umeng SHARE_MEDIA values.
 */
package com.obdatro.imaster.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;

import com.obdatro.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** H3: the share sheet copies the link and closes; the platform mapping for WeChat. */
@RunWith(RobolectricTestRunner.class)
public class ObdatroShareActivityTest {

    @Test
    public void copyButtonPutsTheLinkOnTheClipboardAndCloses() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The sheet below is built with no extras, so the link it copies can only come from what
        // share stored.
        ObdatroShareActivity.share(host, "标题", "内容", "https://example.org/s/1", 0, null);

        ObdatroShareActivity sheet = Robolectric.buildActivity(ObdatroShareActivity.class).setup().get();
        // btn_copy comes from com.obdatro.common.R, the module that holds the sheet's layout.
        sheet.findViewById(R.id.btn_copy).performClick();

        ClipboardManager cm = (ClipboardManager) sheet.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://example.org/s/1", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(sheet.isFinishing());
    }

    @Test
    public void sheetStartedAgainWithoutParametersCloses() throws Exception {
        // As when the system recreates the sheet after killing the process: share() has not run.
        java.lang.reflect.Field params = ObdatroShareActivity.class.getDeclaredField("shareParams");
        params.setAccessible(true);
        // A null receiver in Field.set targets the static field, leaving the sheet with no
        // parameters.
        params.set(null, null);

        ObdatroShareActivity sheet = Robolectric.buildActivity(ObdatroShareActivity.class).setup().get();
        // With no parameters, the sheet finishes during setup instead of showing.
        assertTrue(sheet.isFinishing());
    }

    @Test
    public void shareTypesMapToWeChatTargets() {
        assertEquals(com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN, ShareType.getUmShareMedia(ShareType.WEIXIN));
        assertEquals(com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN_CIRCLE, ShareType.getUmShareMedia(ShareType.WEIXIN_CIRCLE));
    }
}
