/*
 * Sets the HK Stock Connect property singleton to HTTP mode without icon style. It then brings up
 * the main tab activity, switches to its third bottom tab, and gives a fresh TodayDealQueryPage
 * the current controller's UI manager. Finally it checks that createAdapter returns the icon query
 * adapter; tearDown clears the singleton afterwards.
 */
package com.evtanix.component.wt.hkstockconnect.query;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import androidx.startup.InitializationProvider;

import com.evtanix.component.wt.hkstockconnect.adapter.HxBaseIconQueryAdapter;
import com.evtanix.component.wt.hkstockconnect.property.HKStockConnectProperty;
import com.evtanix.component.wt.hkstockconnect.property.HKStockConnectPropertyUtils;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.sdksupport.THSSDKManager;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.MainTabActivity;
import com.obdatro.imaster.R;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The today-deal page picks its adapter by the same HTTP-mode switch its view model shapes the tables with. */
@RunWith(RobolectricTestRunner.class)
public class TodayDealQueryPageTest {

    @After
    public void tearDown() {
        // Clears the property set in the test so it does not remain for tests that run after this
        // one.
        HKStockConnectPropertyUtils.instance = null;
    }

    @Test
    public void httpModeWithoutIconStyleGetsTheIconAdapterForTheHeaderOnlyTables() throws Exception {
        HKStockConnectProperty property = new HKStockConnectProperty();
        property.setStockConnectHttp(true);
        property.setIconStyleEnabled(false);
        // Assigned straight to the static field, so code that reads
        // HKStockConnectPropertyUtils.instance gets these two flags.
        HKStockConnectPropertyUtils.instance = property;

        // The page takes its context from the main tabs' page manager.
        Robolectric.setupContentProvider(InitializationProvider.class);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TodayDealQueryPage page = new TodayDealQueryPage();
        // mHXUIManager is private to HXUIController, so reflection sets it; the page is never
        // shown here, so nothing else fills it in.
        Field field = HXUIController.class.getDeclaredField("mHXUIManager");
        field.setAccessible(true);
        field.set(page, THSSDKManager.INSTANCE.getHXUIManager().getCurrentController().getUIManager());

        assertEquals(HxBaseIconQueryAdapter.class, page.createAdapter().getClass());
    }
}
