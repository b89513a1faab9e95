/*
 * Checks that HxURLIntent turns a softshare link into an ACTION_SEND intent whose subject and text
 * are the link's decoded values. The activity is built by Robolectric so the started intent can be
 * read back.
 */
package com.evtanix.middleware;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A share link from a page opens the share sheet with the subject and text the page gave. */
@RunWith(RobolectricTestRunner.class)
public class HxURLIntentTest {

    @Test public void shareKeepsEncodedAmpersandAndEqualsInValues() {
        // A fully set-up activity is needed because the share sheet is started from it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new HxURLIntent().handleHexinProtocal(
                "http://eqhexin/softshare?subject=Q%26A&content=1%2B1%3D2", activity, null);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertNotNull(share);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Q&A", share.getStringExtra(Intent.EXTRA_SUBJECT));
        // If decoding ran before splitting, Q&A would be cut at its ampersand and 1+1=2 at its
        // equals sign.
        assertEquals("1+1=2", share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
