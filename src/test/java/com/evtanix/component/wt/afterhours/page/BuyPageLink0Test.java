package com.evtanix.component.wt.afterhours.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;

import androidx.startup.InitializationProvider;

import com.evtanix.app.event.param.EQParam;
import com.evtanix.lib.communication.AbstractConnectionManager;
import com.evtanix.lib.uiframework.HXUIManager;
import com.evtanix.lib.uiframework.event.HXIntent;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.net.ConnectionServiceHelper;
import com.evtanix.sdksupport.THSSDKManager;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.MainTabActivity;
import com.obdatro.imaster.R;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * E13: the after-hours fixed-price buy page (frame 3237, 盘后定价 in the trade home's menu), opened by its frame id
 * with a stock, asks link 0 for its trade info (3237/1804) and quote (2250/1211) and shows the data's limit-up and
 * limit-down prices.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyPageLink0Test {

    @Test
    public void buyPageShowsTheDataLimitPrice() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1f0c2e9b7d4e31");
        standin.link0.Link0Server.start(new File("src/test/resources/standin/e13-link0/link0"));
        AbstractConnectionManager link = (AbstractConnectionManager) ConnectionServiceHelper.INSTANCE.getConnectionManagerBySeq(0);
        link.testNet();
        for (int i = 0; i < 100 && !link.isAvailable(); i++) {
            Thread.sleep(100);
        }
        assertTrue("link 0 authenticated", link.isAvailable());

        // The trade tab's page stack, as the user opens it from the main tabs.
        Robolectric.setupContentProvider(InitializationProvider.class);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        HXUIManager manager = THSSDKManager.INSTANCE.getHXUIManager().getCurrentController().getUIManager();

        // A stock handed to the page in the form its handleIntent reads (value type 100).
        HXIntent intent = new HXIntent(3237);
        EQParam param = new EQParam();
        param.setValueType(100);
        param.putExtraKeyValue("stockcode", "600000");
        param.putExtraKeyValue("stockname", "浦发银行");
        param.putExtraKeyValue("stockmarket", "17");
        intent.setParam(param);
        // The page opens by its frame id in the trade stack, as the app's openers navigate.
        manager.navigateTo(intent);
        shadowOf(Looper.getMainLooper()).idle();
        HXUIController page = manager.getCurrentController();
        assertTrue(page instanceof BuyPage);

        BuyPage buy = (BuyPage) page;
        for (int i = 0; i < 150 && !"11.57".equals(buy.getZhangtingPriceView().getValueText()); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertEquals(standin.link0.Link0Server.requests().toString(), "11.57", buy.getZhangtingPriceView().getValueText());
        assertEquals("9.47", buy.getDietingPriceView().getValueText());
        assertEquals("请输入股票代码", ((com.evtanix.lib.hxui.widget.business.HXUIStockNameView) buy.getView().findViewById(R.id.component_stock_code)).getStockHint());
    }
}
