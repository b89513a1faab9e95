package com.evtanix.component.wt.afterhours.page;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import com.evtanix.lib.uiframework.HXUIControllerFactory;
import com.evtanix.lib.uiframework.HXUIManager;
import com.evtanix.lib.uiframework.event.HXIntent;
import com.evtanix.lib.uiframework.node.EQPageNode;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.sdksupport.THSSDKManager;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.MainTabActivity;
import com.obdatro.imaster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** E13: the after-hours fixed-price buy page opens in the trade stack with its order form and an empty holdings table. */
@RunWith(RobolectricTestRunner.class)
public class BuyPageTest {

    @Test
    public void buyPageShowsTheOrderFormBeforeAnyStockIsChosen() {
        // The trade tab's page stack, as the user opens it from the main tabs.
        Robolectric.setupContentProvider(InitializationProvider.class);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        HXUIManager manager = THSSDKManager.INSTANCE.getHXUIManager().getCurrentController().getUIManager();

        // The page framework builds the page from its node (Hilt-injected through the trade stack), then shows it.
        EQPageNode node = new EQPageNode();
        node.route = BuyPage.class.getName();
        HXUIController page = HXUIControllerFactory.initUIController(manager, node, new HXIntent(), null);
        page.onForeground();
        shadowOf(Looper.getMainLooper()).idle();

        View root = page.getView();
        assertEquals(main.getString(R.string.hx_wt_after_hours_fixed_price_trading_buy),
                ((TextView) root.findViewById(R.id.btn_transaction)).getText().toString());
        View canBuy = root.findViewById(R.id.kvv_limit_quantity);
        assertEquals(main.getString(R.string.hx_wt_after_hours_stock_num_could_buy),
                ((TextView) canBuy.findViewById(R.id.tv_internal_key)).getText().toString());
        assertEquals("--", ((TextView) canBuy.findViewById(R.id.tv_internal_value)).getText().toString());
        assertEquals(View.VISIBLE, root.findViewById(R.id.table_holding).getVisibility());
    }
}
