package com.torvotra.ui.loan.myloan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.obdatro.imaster.R;
import com.torvotra.ui.loan.myloan.apply.LoanApplyFragment;
import com.torvotra.ui.mine.LoginCapitalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** F5: the pledge-loan page opens on the loan products; "my loans" asks a logged-out user to log in. */
@RunWith(RobolectricTestRunner.class)
public class LoanActivityTest {

    @Test
    public void loanPageShowsProductsAndMyLoansNeedsLogin() {
        LoanActivity loan = Robolectric.buildActivity(LoanActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoanActivity.class)).setup().get();
        assertTrue(loan.getSupportFragmentManager().findFragmentById(R.id.act_loan_fm_container) instanceof LoanApplyFragment);

        loan.findViewById(R.id.title_tab2).performClick();
        Intent next = shadowOf(loan).getNextStartedActivity();
        assertEquals(LoginCapitalActivity.class.getName(), next.getComponent().getClassName());

        loan.findViewById(R.id.title_right_layout).performClick();
        assertEquals(LoanInstructionActivity.class.getName(),
                shadowOf(loan).getNextStartedActivity().getComponent().getClassName());
    }
}
