package com.evtanix.component.wt.etf.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import com.evtanix.android.component.search.TransactionSearchStockLayout;
import com.evtanix.android.component.search.WTStockSearch;
import com.evtanix.component.base.HXBladePageNavi;
import com.evtanix.component.base.utils.Debouncer;
import com.evtanix.component.wt.etf.query.FundQueryPage;
import com.evtanix.component.wt.homepage.trade.dynamic.TradeTabMenu;
import com.evtanix.component.wtauth.IWtAuthService;
import com.evtanix.component.wtauth.common.Business;
import com.evtanix.lib.communication.AbstractConnectionManager;
import com.evtanix.lib.hxui.widget.HXUIKeyValueView;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.net.ConnectionServiceHelper;
import com.evtanix.plat.android.R;
import com.evtanix.router.Router;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import stock.tag.StockEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * E10: after the trading login, the user taps ETF申购认购 in the trade home's business list (frame 3661); its
 * purchase page (3680) asks the RPC trade link (connection 5, address_wt.xml), which the app brings up once its
 * upstream RPC link (connection 6, address_hq.xml) is authenticated, for the available funds and, for the fund
 * picked in its search, the fund's details: the page shows the data's balance and purchase limit; its 查询 opens the
 * fund list (3751), which lists the data's funds (rpc.trade.funds/etf_query_funds).
 */
@RunWith(RobolectricTestRunner.class)
public class FundPurchasePageRpcTest {

    @Test
    public void pageShowsTheDataBalanceAndPurchaseLimit() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1f0c2e9b7d4e31");
        standin.link0.Link0Server.start(new File("src/test/resources/standin/e10-rpc/link0"));
        standin.rpc.RpcServer.start(new File("src/test/resources/standin/e10-rpc/rpc"));
        AbstractConnectionManager link = (AbstractConnectionManager) ConnectionServiceHelper.INSTANCE.getConnectionManagerBySeq(0);
        link.testNet();
        for (int i = 0; i < 100 && !link.isAvailable(); i++) {
            Thread.sleep(100);
        }
        assertTrue("link 0 authenticated", link.isAvailable());
        Robolectric.setupContentProvider(InitializationProvider.class);

        // The trading login with the data's account, as the login dialog sends it.
        AtomicReference<Object> login = new AtomicReference<>();
        Router.getService(IWtAuthService.class).loginWt("8801", StockEnum.AccountType.AccountType_Fund,
                StockEnum.AuthType.AuthType_TRADE_PWD, "135790", "", "", "", Business.STOCK, r -> {
                    login.set(r);
                    return Unit.INSTANCE;
                });
        for (int i = 0; i < 100 && login.get() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("logged in: " + login.get(), Router.getService(IWtAuthService.class).queryOnlineFundAccount() != null);

        // The user opens tab 交易 and taps ETF申购认购 in the trade home's business list: the navi opens on its
        // purchase page, which shows the available funds of the data.
        HXBladePageNavi navi = (HXBladePageNavi) TradeTabMenu.tap("ETF申购认购");
        assertEquals(3661, navi.getId());
        FundPurchasePage purchase = (FundPurchasePage) navi.getCurrentSubUIController();
        View page = purchase.getView();
        HXUIKeyValueView balance = page.findViewById(R.id.kv_available_balance);
        for (int i = 0; i < 150 && !"52345.670".equals(balance.getValueText()); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
        assertEquals("rpc requests: " + standin.rpc.RpcServer.requests(), "52345.670", balance.getValueText());

        // The user searches the fund code and taps the matching row.
        Debouncer.INSTANCE.setEnabled(true);
        page.findViewById(R.id.et_stock_code).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Field field = FundPurchasePage.class.getDeclaredField("stockSearch");
        field.setAccessible(true);
        TransactionSearchStockLayout search = ((WTStockSearch) field.get(purchase)).searchLayout;
        search.searchEditText.getEditText().setText("510300");
        RecyclerView rows = search.recyclerView;
        for (int i = 0; i < 150 && !(rows.getChildCount() > 0 && rows.getChildAt(0).getTag() instanceof TransactionSearchStockLayout.ItemTag); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            search.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            search.layout(0, 0, 1080, 1920);
        }
        rows.getChildAt(0).performClick();
        TextView limit = page.findViewById(R.id.tv_purchase_limit_volume);
        for (int i = 0; i < 100 && !"9000000".contentEquals(limit.getText()); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
        assertEquals("9000000", limit.getText().toString());

        // The user taps 查询: the fund list lists the data's funds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.findViewById(R.id.btn_query).performClick();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 150 && !texts.containsAll(List.of("510050", "上证50ETF")); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            HXUIController current = purchase.getUIManager().getCurrentController();
            texts.clear();
            if (current instanceof FundQueryPage) {
                View root = current.getView();
                root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                root.layout(0, 0, 1080, 1920);
                texts(root, texts);
            }
        }
        assertTrue(texts + " " + standin.rpc.RpcServer.requests(), texts.containsAll(List.of("510300", "沪深300ETF", "510050", "上证50ETF")));
    }

    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
