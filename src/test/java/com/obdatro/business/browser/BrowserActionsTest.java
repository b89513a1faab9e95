package com.obdatro.business.browser;

import com.obdatro.basics.web.bridge.interf.IWebAction;
import com.obdatro.basics.web.bridge.WebBridge;

import androidx.startup.InitializationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** The web pages' bridge: the program's start (androidx.startup's initializers) registers every web action. */
@RunWith(RobolectricTestRunner.class)
public class BrowserActionsTest {

    @Test
    public void startRegistersTheWebActionsUnderTheBridgeName() {
        // The host starts the manifest's androidx.startup provider, which runs its initializers.
        Robolectric.setupContentProvider(InitializationProvider.class);
        assertEquals("obdatro", WebBridge.getWebName());
        IWebAction copyText = WebBridge.getAction("obdatro_browser_copyText");
        assertNotNull(copyText);
        assertEquals("browser_copyText", copyText.getName());
        assertNotNull(WebBridge.getAction("obdatro_stock_openDetail"));
        assertNotNull(WebBridge.getAction("obdatro_optional_addToFavourite"));
        // Only classes named ...Action are registered, under their own names.
        assertNull(WebBridge.getAction("browser_copyText"));
    }
}
