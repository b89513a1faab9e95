/*
 * Checks VGBitmapCacheManager, built around a PDFView named doc.pdf, in two ways. clearDiskCache
 * must not delete an unrelated file in the app cache directory, and a page bitmap cached after
 * clearing must be found by a second manager made for the same view.
 */
package com.evtanix.vangogh.manager;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;

import com.evtanix.vangogh.view.PDFView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** PDF pages: clearing the page disk cache leaves the rest of the app cache and keeps caching. */
@RunWith(RobolectricTestRunner.class)
public class VGBitmapCacheManagerTest {

    @Test
    public void clearDiskCacheKeepsOtherCacheFilesAndLaterPagesAreCached() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A one-byte file in the cache directory serves as a marker for files that clearing must
        // leave alone.
        File other = new File(app.getCacheDir(), "other.txt");
        FileOutputStream out = new FileOutputStream(other);
        out.write('x');
        out.close();
        PDFView view = new PDFView(app);
        view.setMPdfName("doc.pdf");

        VGBitmapCacheManager manager = new VGBitmapCacheManager(view);
        manager.clearDiskCache();
        // Caching right after the clear shows that clearing does not stop later pages from being
        // stored.
        manager.cachePageBitmap(0, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));

        assertTrue(other.exists());
        // A second manager is used, so the bitmap is looked up through a different instance than
        // the one that cached it.
        assertNotNull(new VGBitmapCacheManager(view).getPageBitmap(0));
    }
}
