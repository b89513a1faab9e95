/*
 * Opens the quote login through FlashOrderHelper.showHqLogin with a callback that records each
 * result it reports. Each test then signals login or logout on the shared HQAccountManagerImpl
 * instance and checks that exactly one matching result arrived.
 */
package com.evtanix.component.flashorder;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.evtanix.android.component.account.hangqing.HQAccountManagerImpl;
import com.evtanix.app.event.struct.EQBasicStockInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FlashOrderHelperTest {

    /**
     * Collects every value the callback reports, so a duplicate or a missing report shows up when
     * the list is compared.
     */
    private final List<Boolean> results = new ArrayList<>();

    private void showHqLogin() {
        FlashOrderHelper.INSTANCE.showHqLogin(0, new View(RuntimeEnvironment.getApplication()), null,
                new EQBasicStockInfo(), 1, 0, null, null, null, 1, success -> {
                    results.add(success);
                    return Unit.INSTANCE;
                });
    }

    @Test
    public void quoteLoginReportsSuccess() {
        showHqLogin();
        HQAccountManagerImpl.getInstance().onLogin();

        assertEquals(Arrays.asList(true), results);
    }

    @Test
    public void logoutDuringQuoteLoginReportsFailure() {
        showHqLogin();
        HQAccountManagerImpl.getInstance().onLogout();

        assertEquals(Arrays.asList(false), results);
    }
}
