/*
 * Tests TradePasswordModifyViewModel.checkInputRight directly. The repository gets suppliers that
 * return null plus the IO dispatcher, and onInit runs before each test. A bad form makes
 * checkInputRight return false and post a message to getInputErrorTipMsg. tip() idles the main
 * looper first so the posted value is set when read.
 */
package com.evtanix.component.wt.tradepasswordmodify.feature.pt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.os.Looper;

import com.evtanix.component.wt.tradepasswordmodify.feature.base.data.TradePasswordModifyRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import kotlinx.coroutines.Dispatchers;

/**
 * Trading password change (E17): the form is checked before anything is sent, and the first
 * failing rule is told to the user.
 */
@RunWith(RobolectricTestRunner.class)
public class TradePasswordModifyViewModelTest {

    private TradePasswordModifyViewModel viewModel;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        TradePasswordModifyRepository repository =
                new TradePasswordModifyRepository(() -> null, () -> null, Dispatchers.getIO());
        viewModel = new TradePasswordModifyViewModel(context, repository);
        viewModel.onInit();
    }

    private String tip() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return viewModel.getInputErrorTipMsg().getValue().getContent();
    }

    @Test
    public void differentConfirmationIsRefused() {
        assertFalse(viewModel.checkInputRight("135790", "246813", "246831"));
        assertEquals("两次输入的新交易密码不一致", tip());
    }

    @Test
    public void missingOriginalPasswordIsToldFirst() {
        // All three fields are wrong in different ways here, yet the original-password message
        // wins, so the rules are checked in a fixed order.
        assertFalse(viewModel.checkInputRight("", "", "246831"));
        assertEquals("原交易密码不能为空", tip());
    }
}
