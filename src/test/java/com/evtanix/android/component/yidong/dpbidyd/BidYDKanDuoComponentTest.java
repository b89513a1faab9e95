/*
 * Checks, under Robolectric with a plain Application, that onReceiveStockPrice leaves each
 * DPBankuaiView holding the plate bean at the matching index of bankuaiList. The test wires three
 * views by hand and seeds two of them. It then sends an empty price map and compares the views'
 * bankuai fields by identity.
 */
package com.evtanix.android.component.yidong.dpbidyd;

import static org.junit.Assert.assertSame;

import android.content.Context;

import com.evtanix.android.component.yidong.dpbidyd.model.BidYDBanKuaiBean;
import com.evtanix.android.component.yidong.dpbidyd.model.BidYDItemBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

/** A price push redraws each plate in the slot given by its list position. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BidYDKanDuoComponentTest {

    @Test
    public void pricePushKeepsPlatesInTheirSlots() {
        Context context = RuntimeEnvironment.getApplication();
        BidYDKanDuoComponent component = new BidYDKanDuoComponent(context);
        // The view fields are assigned directly, so no layout has to be inflated. Only two plates
        // are listed, so the third view is wired but never seeded.
        component.firstBankuaiView = new DPBankuaiView(context, null);
        component.secondBankuaiView = new DPBankuaiView(context, null);
        component.thirdBankuaiView = new DPBankuaiView(context, null);

        // The first plate has an empty stock list and the second has one item, so a swapped or
        // shifted slot shows up in the identity checks.
        BidYDBanKuaiBean empty = new BidYDBanKuaiBean();
        empty.stock = new ArrayList<>();
        BidYDBanKuaiBean full = new BidYDBanKuaiBean();
        BidYDItemBean item = new BidYDItemBean("600000", null, "17", null, null);
        full.stock = Collections.singletonList(item);
        component.firstBankuaiView.updateBanKuaiInfo(empty, false);
        component.secondBankuaiView.updateBanKuaiInfo(full, false);
        component.bankuaiList = Arrays.asList(empty, full);

        // An empty map carries no prices, so the check is only about which plate each view ends up
        // holding.
        component.onReceiveStockPrice(new HashMap<>());

        // assertSame compares references, so a rebuilt bean with equal contents would still fail.
        assertSame(empty, component.firstBankuaiView.bankuai);
        assertSame(full, component.secondBankuaiView.bankuai);
    }
}
