package com.evtanix.component.wt.reitsfund.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.view.View;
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
 * E11: the REITs subscription page, opened by tapping REITs认购 in the trade home's menu (frame 2633), asks link 0
 * for the available funds (2633/20610) as it comes to the foreground and shows the data's amount.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionPageTest {

    @Test
    public void subscriptionPageShowsTheDataAvailableFunds() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1f0c2e9b7d4e31");
        standin.link0.Link0Server.start(new File("src/test/resources/standin/e11-link0/link0"));
        AbstractConnectionManager link = (AbstractConnectionManager) ConnectionServiceHelper.INSTANCE.getConnectionManagerBySeq(0);
        link.testNet();
        for (int i = 0; i < 100 && !link.isAvailable(); i++) {
            Thread.sleep(100);
        }
        assertTrue("link 0 authenticated", link.isAvailable());

        // The user opens tab 交易 and taps REITs认购 in the trade home's menu (frame 2633).
        HXUIController page = TradeTabMenu.tap("REITs认购");
        assertTrue(page instanceof SubscriptionPage);

        TextView available = page.getView().findViewById(R.id.tv_cn_fund_available_mount);
        for (int i = 0; i < 150 && !"86420.50".equals(available.getText().toString()); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertEquals(standin.link0.Link0Server.requests().toString(), "86420.50", available.getText().toString());

        // The fund code field shows its hint inside the window, beside its label 基金代码.
        View root = page.getView().getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        TextView code = page.getView().findViewById(R.id.tv_stock_code);
        View label = page.getView().findViewById(R.id.tv_stock_code_title);
        int[] at = new int[2], labelAt = new int[2];
        code.getLocationInWindow(at);
        label.getLocationInWindow(labelAt);
        assertEquals("请选择基金", code.getHint().toString());
        assertTrue(at[0] + "," + at[1] + " " + code.getWidth() + "x" + code.getHeight(), code.isShown() && code.getText().length() == 0
                && code.getWidth() >= code.getPaint().measureText("请选择基金") && at[0] + code.getWidth() <= 1080 && at[1] + code.getHeight() <= 1920
                && labelAt[1] == at[1] && labelAt[0] + label.getWidth() <= at[0]);
    }
}
