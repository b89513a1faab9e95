package com.evtanix.component.wt.blocktrade.query.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import androidx.startup.InitializationProvider;

import com.evtanix.app.event.param.EQParam;
import com.evtanix.component.wt.blocktrade.trade.BlockTradePageNavi;
import com.evtanix.component.wt.blocktrade.trade.BlockTradeSalePage;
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

/** E12: a buy-intent row of the block-trade market query opens the block-trade order navi (page 3880) on its sale page (3878), ready to confirm the deal. */
@RunWith(RobolectricTestRunner.class)
public class MarketQueryPageTest {

    @Test
    public void buyIntentRowOpensTheSalePageToConfirmTheDeal() {
        // The trade tab's page stack, as the user opens it from the main tabs.
        Robolectric.setupContentProvider(InitializationProvider.class);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        HXUIManager manager = THSSDKManager.INSTANCE.getHXUIManager().getCurrentController().getUIManager();

        // What MarketQueryPage sends for a tapped buy-intent ("OB") row.
        HXIntent intent = new HXIntent(3880);
        intent.targetPageId = 3878;
        EQParam param = new EQParam();
        param.putString("page_type", "cjqr");
        param.putString("request_type", "pt");
        param.putString("stock_name", "平安银行");
        param.putString("stock_code", "000001");
        param.putString("maimaileibie", "OB");
        param.setDispatchType(2);
        intent.setParam(param);
        manager.navigateTo(intent);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertTrue(manager.getCurrentController() instanceof BlockTradePageNavi);
        BlockTradePageNavi navi = (BlockTradePageNavi) manager.getCurrentController();
        assertEquals(3880, navi.getId());
        assertTrue(navi.getCurrentSubUIController() instanceof BlockTradeSalePage);
        BlockTradeSalePage sale = (BlockTradeSalePage) navi.getCurrentSubUIController();
        assertEquals(3878, sale.getId());
        // The page took the row's deal-confirm type: its order button reads 成交卖出.
        assertEquals(main.getString(R.string.cjqrmc_str), sale.tvBlockTradingOk.getText().toString());
    }
}
