package com.evtanix.component.wt.hkstockconnect.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import com.evtanix.component.wt.hkstockconnect.DefaultBladePageNavi;
import com.evtanix.component.wt.hkstockconnect.flash.buy.FlashOrderBuyPage;
import com.evtanix.lib.uiframework.HXUIControllerFactory;
import com.evtanix.lib.uiframework.HXUIManager;
import com.evtanix.lib.uiframework.event.HXIntent;
import com.evtanix.lib.uiframework.node.EQPageNode;
import com.evtanix.sdksupport.THSSDKManager;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.MainTabActivity;
import com.obdatro.imaster.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** E6: the HK Stock Connect home's buy entry opens the order navi (page 3180) on its buy tab, with one tab per sub page. */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

    @Test
    public void buyEntryOpensTheOrderNaviOnTheBuyTab() {
        // The trade tab's page stack, as the user opens it from the main tabs.
        Robolectric.setupContentProvider(InitializationProvider.class);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        HXUIManager manager = THSSDKManager.INSTANCE.getHXUIManager().getCurrentController().getUIManager();

        // The page framework builds the HK Stock Connect home from its node, then the user taps its buy area.
        EQPageNode node = new EQPageNode();
        node.route = HomePage.class.getName();
        HomePage home = (HomePage) HXUIControllerFactory.initUIController(manager, node, new HXIntent(), null);
        home.onForeground();
        home.getViewBinding().ivBuyClickArea.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertTrue(manager.getCurrentController() instanceof DefaultBladePageNavi);
        DefaultBladePageNavi navi = (DefaultBladePageNavi) manager.getCurrentController();
        assertEquals(3180, navi.getId());
        assertTrue(navi.getCurrentSubUIController() instanceof FlashOrderBuyPage);

        // The tab bar: the buy and sell tabs carry their pages' own action texts; holding, withdrawal and
        // query have no text in the code, so their tabs are blank.
        List<String> tabs = new ArrayList<>();
        collectTexts(navi.getViewBinding().getRoot().findViewById(R.id.navi_buttonbar), tabs);
        assertEquals(Arrays.asList(main.getString(R.string.hx_wt_hkstockconnect_buy),
                main.getString(R.string.hx_wt_hkstockconnect_sale), "", "", ""), tabs);
    }

    private static void collectTexts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString().trim());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }
}
