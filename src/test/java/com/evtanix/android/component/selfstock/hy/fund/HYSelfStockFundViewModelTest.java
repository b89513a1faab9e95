/*
 * Loads three funds whose now values are 1.0, 3.0 and 2.0 into the view model, then sorts column 2
 * three times. The third call must leave the sort order at SORT_NORMAL. It must also return the
 * funds in their loading order: low, high, mid.
 */
package com.evtanix.android.component.selfstock.hy.fund;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evtanix.android.component.selfstock.hy.fund.bean.HYSelfStockCommonBean;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Sorting a fund column a third time gives the funds back in their unsorted order. */
@RunWith(RobolectricTestRunner.class)
public class HYSelfStockFundViewModelTest {

    @Test
    public void thirdSortOnSameColumnKeepsListOrder() {
        HYSelfStockFundViewModel viewModel = new HYSelfStockFundViewModel(RuntimeEnvironment.getApplication());
        HYSelfStockCommonBean low = fund("000001", 1.0);
        HYSelfStockCommonBean high = fund("000002", 3.0);
        HYSelfStockCommonBean mid = fund("000003", 2.0);
        viewModel.updateCommonBeanList(Arrays.asList(low, high, mid));
        // Idling the main looper lets anything that updateCommonBeanList posted finish before
        // sorting starts.
        shadowOf(Looper.getMainLooper()).idle();

        viewModel.sortList(2);
        // The first two calls on the same column step through two sort states, and their results
        // are not checked.
        viewModel.sortList(2);
        List<HYSelfStockCommonBean> normal = viewModel.sortList(2);

        assertEquals(HYSelfStockFundViewModel.SORT_NORMAL, viewModel.getSortOrder());
        assertEquals(Arrays.asList(low, high, mid), normal);
    }

    private static HYSelfStockCommonBean fund(String code, double now) {
        // The funds differ only in their code and now value. Every other field is either null or
        // 0.0.
        return new HYSelfStockCommonBean(code, code, code, null, null, null, null, now, 0.0);
    }
}
