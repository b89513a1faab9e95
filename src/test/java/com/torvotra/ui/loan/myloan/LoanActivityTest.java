/*
 * Opens LoanActivity with StandIns started on the f5-loan resources and waits for its
 * LoanApplyFragment list to fill. It then checks the product row, the detail page that the row
 * starts, the login page opened by the second tab, and the instruction page opened from the title
 * bar. The second test pauses and stops the page while its product request may still be running,
 * then resumes it, and the list must still fill.
 */
package com.torvotra.ui.loan.myloan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.torvotra.ui.loan.myloan.apply.LoanApplyDetailActivity;
import com.torvotra.ui.loan.myloan.apply.LoanApplyFragment;
import com.torvotra.ui.mine.LoginCapitalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * F5: the pledge-loan page opens on the loan products of the server's reply, whose 借款详情 shows the product's values
 * beside their labels; "my loans" asks a logged-out user to log in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoanActivityTest {

    @Test
    public void loanPageShowsProductsAndMyLoansNeedsLogin() throws Exception {
        standin.StandIns.start(new java.io.File("src/test/resources/standin/f5-loan"));
        LoanActivity loan = Robolectric.buildActivity(LoanActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoanActivity.class)).setup().get();
        // The first fragment put into the container must be the loan apply list.
        assertTrue(loan.getSupportFragmentManager().findFragmentById(R.id.act_loan_fm_container) instanceof LoanApplyFragment);
        ListView products = loan.findViewById(R.id.fragment_loan_apply_listview);
        // Waits for up to 40 × 100 ms, idling the main looper each round, until the adapter has a
        // row.
        for (int wait = 0; wait < 40 && products.getAdapter().getCount() == 0; wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, products.getAdapter().getCount());
        // A null convertView makes the adapter build a fresh row to inspect.
        View row = products.getAdapter().getView(0, null, products);
        assertEquals("测试质押融资30天", ((TextView) row.findViewById(R.id.tv_loan_name)).getText().toString());
        assertEquals("0.0198", ((TextView) row.findViewById(R.id.tv_apply_rate)).getText().toString());
        row.findViewById(R.id.layout_loan_detail).performClick();
        // The detail page is read from the application's next started activity, not the loan
        // activity's.
        LoanApplyDetailActivity detail = Robolectric.buildActivity(LoanApplyDetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        View name = detail.findViewById(R.id.tv_product_name_type);
        assertEquals("测试质押融资30天", ((TextView) name).getText().toString());
        // The label is the first child of the layout that holds the product name.
        assertEquals("产品名称", ((TextView) ((ViewGroup) name.getParent()).getChildAt(0)).getText().toString());
        assertEquals("借款申请", ((TextView) detail.findViewById(R.id.reg_apply)).getText().toString());

        // No login is done in this test, so "my loans" must open the login page.
        loan.findViewById(R.id.title_tab2).performClick();
        Intent next = shadowOf(loan).getNextStartedActivity();
        assertEquals(LoginCapitalActivity.class.getName(), next.getComponent().getClassName());

        loan.findViewById(R.id.title_right_layout).performClick();
        assertEquals(LoanInstructionActivity.class.getName(),
                shadowOf(loan).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void productListLoadsAfterThePageIsLeftDuringItsRequest() throws Exception {
        standin.StandIns.start(new java.io.File("src/test/resources/standin/f5-loan"));
        ActivityController<LoanActivity> controller = Robolectric.buildActivity(LoanActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoanActivity.class)).create().start().resume();
        // The page is stopped right after resuming and is given about 1 s while stopped. Any reply
        // that arrives in that time reaches a stopped page.
        controller.pause().stop();
        for (int wait = 0; wait < 10; wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // After the restart the list must still reach one product.
        controller.restart().start().resume();
        ListView products = controller.get().findViewById(R.id.fragment_loan_apply_listview);
        for (int wait = 0; wait < 40 && products.getAdapter().getCount() == 0; wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, products.getAdapter().getCount());
    }
}
