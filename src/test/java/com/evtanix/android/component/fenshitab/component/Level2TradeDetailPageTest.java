package com.evtanix.android.component.fenshitab.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import com.evtanix.android.component.Level2TradeDetailEntry;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.middleware.MiddlewareProxy;
import com.evtanix.plat.android.R;
import com.evtanix.sdksupport.independent.activity.HXIndependentActivity;
import com.evtanix.sdksupport.utils.HXSdkJumpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** C3: on a stock's detail, the Level-2 tick entry (its click: openTradeDetail) opens the tick-detail page (frame 2944) for that stock: both tick lists are there and its title shows the stock name. */
@RunWith(RobolectricTestRunner.class)
public class Level2TradeDetailPageTest {

    @Test
    public void tickEntryOpensTheTickDetailForTheStock() {
        Robolectric.setupContentProvider(InitializationProvider.class);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HXSdkJumpUtils.INSTANCE.jumpToFenShiDetailPage(host, "000001", "平安银行", "33");
        Intent started = shadowOf(host).getNextStartedActivity();
        Activity detail = Robolectric.buildActivity(HXIndependentActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        Level2TradeDetailEntry entry = new Level2TradeDetailEntry(detail);
        entry.parseRuntimeParam(new EQGotoParam(1, new EQBasicStockInfo("平安银行", "000001", "33")));
        entry.openTradeDetail();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        HXUIController page = MiddlewareProxy.getUiManager().getCurrentController();
        assertEquals(2944, page.getId());
        assertTrue(page.getView() instanceof Level2TradeDetailPage);
        assertTrue(page.getView().findViewById(R.id.left_list).isShown());
        assertTrue(page.getView().findViewById(R.id.right_list).isShown());
        TextView name = ((Level2TradeDetailPage) page.getView()).titlebar.findViewById(R.id.stockname_txt);
        assertEquals("平安银行", name.getText().toString());
    }
}
