package com.evtanix.component.wt.transaction.presettings.bean;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;

import org.junit.Test;

public class CangWeiPreSettingQuantityModuleTest {

    @Test
    public void halfBuyQuantityIsRaisedToTheMinimumWhenTheMaxIsTheMinimum() {
        // 100 shares affordable, one lot of 100: half gives 50, which is raised to the lot.
        CangWeiPreSettingQuantityModule half = CangWeiPreSettingQuantityModule.Companion.createHalf("1/2");
        BigDecimal quantity = half.calculateBuyQuantity(BigDecimal.valueOf(100), BigDecimal.TEN, BigDecimal.valueOf(100), 100);
        assertEquals(0, BigDecimal.valueOf(100).compareTo(quantity));
    }
}
