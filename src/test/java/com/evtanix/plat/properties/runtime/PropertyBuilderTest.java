/*
 * Writes one "key=value" line to cached.properties in the application's cache directory. It then
 * checks that PropertyBuilder.loadFromCache, given the same file name, returns Properties holding
 * "value" for "key".
 */
package com.evtanix.plat.properties.runtime;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A properties file in the cache directory is read back by loadFromCache. */
@RunWith(RobolectricTestRunner.class)
public class PropertyBuilderTest {

    @Test
    public void loadFromCacheReadsTheCacheFile() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        try (FileOutputStream out = new FileOutputStream(new File(ctx.getCacheDir(), "cached.properties"))) {
            // ISO-8859-1 is the charset that java.util.Properties uses for byte streams, and this
            // ASCII text has the same bytes in it.
            out.write("key=value\n".getBytes("ISO-8859-1"));
        }
        assertEquals("value", PropertyBuilder.loadFromCache(ctx, "cached.properties").getProperty("key"));
    }
}
