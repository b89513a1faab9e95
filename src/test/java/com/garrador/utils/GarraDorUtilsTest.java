/*
 * Covers three helpers. StringUtils treats null and whitespace-only text as empty.
 * FileUtils.getResIdByTypeAndName returns 0 for an unknown name and for a null context.
 * VersionUtils reports an application version and the FACE_SDK_NOT_AVAILABLE label for the face
 * engine. FileUtils.init is called with the application before the resource and version lookups.
 */
package com.garrador.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GarraDorUtilsTest {

    @Test
    public void stringUtilsTreatsNullAndBlankAsEmpty() {
        assertTrue(StringUtils.isEmpty(null));
        assertTrue(StringUtils.isEmpty("  "));
        assertFalse(StringUtils.isEmpty("1"));
        assertTrue(StringUtils.isNotNull("ok"));
        // isNotNull is false for an empty string, so it is more than a null check.
        assertFalse(StringUtils.isNotNull(""));
    }

    @Test
    public void resourceLookupByNameGivesZeroForUnknownNames() {
        Application app = RuntimeEnvironment.getApplication();
        FileUtils.init(app);
        assertEquals(0, FileUtils.getResIdByTypeAndName(app, "id", "no_such_view_p02d"));
        // Even with a null context and a null name, the lookup returns 0 instead of throwing.
        assertEquals(0, FileUtils.getResIdByTypeAndName(null, "id", null));
    }

    @Test
    public void versionLabelsComeFromThePackageAndTheMissingEngine() {
        FileUtils.init(RuntimeEnvironment.getApplication());
        assertNotEquals(null, VersionUtils.getApplicationVersion());
        assertEquals(VersionUtils.FACE_SDK_NOT_AVAILABLE, VersionUtils.getFaceDetectSDKVersion());
    }
}
