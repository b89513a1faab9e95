/*
 * Opens the trade tab of MainTabActivity, navigates to page 25200 with a CommonProtocolBean and
 * checks that CommonProtocolPage's title bar shows the title set on the bean.
 */
package com.evtanix.component.wt.appropriate.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import androidx.startup.InitializationProvider;

import com.evtanix.app.event.param.EQParam;
import com.evtanix.lib.uiframework.HXUIManager;
import com.evtanix.lib.uiframework.event.HXIntent;
import com.evtanix.sdksupport.THSSDKManager;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.MainTabActivity;
import com.obdatro.imaster.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonProtocolPageTest {

    @Test
    public void titleBarShowsTheProtocolTitle() {
        // The bottom bar's third child opens the trade tab, whose controller's UI manager then
        // handles the navigation.
        Robolectric.setupContentProvider(InitializationProvider.class);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        HXUIManager manager = THSSDKManager.INSTANCE.getHXUIManager().getCurrentController().getUIManager();

        // What the appropriateness task sends for a protocol shown as a page.
        CommonProtocolBean bean = new CommonProtocolBean("风险揭示书", "", "protocol/risk.html", false, null, null);
        // setTitle replaces the title given to the constructor; the assertion expects this later
        // value on the title bar.
        bean.setTitle("适当性匹配意见");
        HXIntent intent = new HXIntent(25200);
        EQParam param = new EQParam();
        param.put("protocolBean", bean);
        intent.setParam(param);
        manager.navigateTo(intent);
        // Two seconds of main-looper time let the navigation and its follow-up work finish before
        // the page is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // The message prints the current controller, so a failure shows which page opened instead.
        assertTrue(String.valueOf(manager.getCurrentController()), manager.getCurrentController() instanceof CommonProtocolPage);
        assertEquals("适当性匹配意见", ((CommonProtocolPage) manager.getCurrentController()).titleBar.getTitle());
    }
}
