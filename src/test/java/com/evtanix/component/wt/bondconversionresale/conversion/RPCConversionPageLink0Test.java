package com.evtanix.component.wt.bondconversionresale.conversion;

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
import com.evtanix.component.wt.bondconversionresale.common.BaseConversionResalePage;
import com.evtanix.component.base.utils.Debouncer;
import com.evtanix.lib.communication.AbstractConnectionManager;
import com.evtanix.lib.uiframework.HXUIControllerFactory;
import com.evtanix.lib.uiframework.HXUIManager;
import com.evtanix.lib.uiframework.event.HXIntent;
import com.evtanix.lib.uiframework.node.EQPageNode;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.net.ConnectionServiceHelper;
import com.evtanix.sdksupport.THSSDKManager;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.MainTabActivity;
import com.obdatro.imaster.R;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * E8: on the bond conversion page, a bond code typed in its search asks link 0 for the matching securities
 * (8001/8002); the matching row, tapped, fills the page's bond code and name from the data.
 */
@RunWith(RobolectricTestRunner.class)
public class RPCConversionPageLink0Test {

    @Test
    public void searchedCodeFillsTheDataBondName() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1f0c2e9b7d4e31");
        standin.link0.Link0Server.start(new File("src/test/resources/standin/e8-link0/link0"));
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
        EQPageNode node = new EQPageNode();
        node.route = RPCConversionPage.class.getName();
        HXUIController page = HXUIControllerFactory.initUIController(manager, node, new HXIntent(), null);
        page.onForeground();
        shadowOf(Looper.getMainLooper()).idle();

        // The click debouncer's flag is process-wide; a click in an earlier test leaves it waiting for a reset
        // posted to that test's looper.
        Debouncer.INSTANCE.setEnabled(true);
        // The user taps the bond code, types the code into the search that opens and taps the matching row.
        page.getView().findViewById(R.id.tv_bond_code).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Field field = BaseConversionResalePage.class.getDeclaredField("wtStockSearch");
        field.setAccessible(true);
        TransactionSearchStockLayout search = ((WTStockSearch) field.get(page)).searchLayout;
        search.searchEditText.getEditText().setText("113050");
        RecyclerView rows = search.recyclerView;
        for (int i = 0; i < 50 && !(rows.getChildCount() > 0 && rows.getChildAt(0).getTag() instanceof TransactionSearchStockLayout.ItemTag
                && "113050".equals(((TransactionSearchStockLayout.ItemTag) rows.getChildAt(0).getTag()).stockInfo.mStockCode)); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            search.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            search.layout(0, 0, 1080, 1920);
        }
        rows.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("南银转债", ((TextView) page.getView().findViewById(R.id.tv_bond_name)).getText().toString());
        assertEquals("113050", ((TextView) page.getView().findViewById(R.id.tv_bond_code)).getText().toString());

        // The form asks for the quantity to convert under its 转股 button.
        assertEquals("转股数量 转股", ((TextView) page.getView().findViewById(R.id.tv_tradevolume_label)).getText() + " "
                + ((TextView) page.getView().findViewById(R.id.tv_btn)).getText());
    }
}
