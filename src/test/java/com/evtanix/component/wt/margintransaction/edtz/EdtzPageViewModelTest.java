/*
 * Checks that EdtzPageViewModel, after receiving a negative amount, puts the error tip string into
 * its message LiveData when applyEdtz runs.
 */
package com.evtanix.component.wt.margintransaction.edtz;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.evtanix.component.wt.margintransaction.feature.base.data.DataRepository;
import com.evtanix.plat.android.R;

import kotlinx.coroutines.Dispatchers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Margin quota adjustment: only a positive multiple of 10000 goes on to confirmation. */
@RunWith(RobolectricTestRunner.class)
public class EdtzPageViewModelTest {

    @Test
    public void aNegativeQuotaGetsTheErrorTipInsteadOfTheConfirmation() {
        Application app = RuntimeEnvironment.getApplication();
        // Both repository suppliers return null, and the unconfined dispatcher starts coroutines
        // on the calling thread.
        EdtzPageViewModel vm = new EdtzPageViewModel(app,
                new DataRepository(() -> null, () -> null, Dispatchers.getUnconfined()));
        vm.updateAmountRepaymment("-10000");
        // Draining the main looper lets the amount update land before applyEdtz reads it.
        ShadowLooper.idleMainLooper();

        vm.applyEdtz();

        // The message content must equal the error tip resource, read from the same application
        // that the view model was given.
        assertEquals(app.getString(R.string.hx_wt_margin_transaction_edtz_apply_ed_error_tip),
                vm.getMessageInfo().getValue().getContent());
    }
}
