package com.evtanix.component.wt.neeq.feature.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.evtanix.component.wt.homepage.trade.dynamic.TradeTabMenu;
import com.evtanix.lib.communication.AbstractConnectionManager;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.net.ConnectionServiceHelper;
import com.obdatro.imaster.R;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * E7: the NEEQ trading home, opened by tapping 新三板 in the trade home's menu (frame 3300), asks link 0 for the
 * account's capital (3300/1807) and shows the data's total assets and available funds.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePageLink0Test {

    @Test
    public void homeShowsTheDataCapital() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1f0c2e9b7d4e31");
        standin.link0.Link0Server.start(new File("src/test/resources/standin/e7-link0/link0"));
        AbstractConnectionManager link = (AbstractConnectionManager) ConnectionServiceHelper.INSTANCE.getConnectionManagerBySeq(0);
        link.testNet();
        for (int i = 0; i < 100 && !link.isAvailable(); i++) {
            Thread.sleep(100);
        }
        assertTrue("link 0 authenticated", link.isAvailable());

        // The user opens tab 交易 and taps 新三板 in the trade home's menu (frame 3300).
        HXUIController page = TradeTabMenu.tap("新三板");
        assertTrue(page instanceof HomePage);

        TextView total = page.getView().findViewById(R.id.tv_total_assets_value);
        for (int i = 0; i < 150 && !"125,600.50".equals(total.getText().toString()); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertEquals("125,600.50", total.getText().toString());
        assertEquals("38,200.00", ((TextView) page.getView().findViewById(R.id.tv_available_value)).getText().toString());
    }
}
