/*
 * Checks that fitting text into a view whose padding is wider than the view itself ends quickly
 * and leaves the text size as it was.
 */
package com.zenvivo.android.b2c.libandroid.view;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class AutoAdaptContentTextViewTest {

    @Test
    public void viewNarrowerThanItsPaddingKeepsItsTextSize() throws InterruptedException {
        final AutoAdaptContentTextView view = new AutoAdaptContentTextView(RuntimeEnvironment.getApplication());
        // The view is never measured, so its width is 0 while left and right padding add up to 40:
        // no width is left for text.
        view.setPadding(20, 0, 20, 0);
        float size = view.getTextSize();

        // Run apart so that an endless fitting loop fails the test instead of hanging it.
        Thread fit = new Thread(() -> view.adaptTextSize("600000", 30));
        fit.setDaemon(true);
        fit.start();
        // Waits at most five seconds; the daemon flag lets the JVM exit even if the loop never
        // ends.
        fit.join(5000);

        assertFalse(fit.isAlive());
        assertEquals(size, view.getTextSize(), 0f);
    }
}
