/*
 * Checks the ChiNext rights-transfer screen for an account the server reports as transferable.
 * After StandIns.start, the screen's request is awaited until the account text fills in, and
 * HttpStandIn.requests() is checked for the status call. The next button then opens
 * ProtocolActivity with the suitability extras, and 下一步 on it ends that page with RESULT_OK.
 */
package com.obdatro.imaster.trade.zhuanqian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.obdatro.imaster.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandIns;
import standin.http.HttpStandIn;

/**
 * E16: ChiNext (创业板) rights transfer: the account of the server's reply, transferable, shows the risk statement and goes
 * on to the suitability protocol, whose 下一步 confirms it.
 */
@RunWith(RobolectricTestRunner.class)
public class CYBActivityTest {

    @Test
    public void transferableAccountLeadsToTheSuitabilityProtocol() throws Exception {
        // The data folder must be set before the screen is built, because its status request is
        // sent during setup.
        StandIns.start(new File("src/test/resources/standin/e16-chinext"));
        CYBActivity screen = Robolectric.buildActivity(CYBActivity.class).setup().get();
        assertEquals("创业板转签", ((TextView) screen.findViewById(R.id.title_name)).getText().toString());
        View next = screen.findViewById(R.id.reg_next);
        TextView account = screen.findViewById(R.id.tv_account_info);
        // Waits up to 200 × 25 ms = 5 s for the account line to appear.
        for (int i = 0; i < 200 && account.getText().length() == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The request list is the failure message, so a missing status call shows what was
        // requested instead.
        assertTrue(HttpStandIn.requests().toString(),
                HttpStandIn.requests().stream().anyMatch(line -> line.contains("/growthboard/status")));
        assertEquals(View.VISIBLE, next.getVisibility());
        assertEquals("深A 0123456789", account.getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_service_protocol).getVisibility());

        next.performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ProtocolActivity.class.getName(), opened.getComponent().getClassName());
        // key_url picks the page that ProtocolActivity shows, and appropriateness_assessment marks
        // it as the suitability step.
        assertEquals("geb_riskappraisal", opened.getStringExtra("key_url"));
        assertTrue(opened.getBooleanExtra("appropriateness_assessment", false));

        // The risk disclosure's bottom bar offers 下一步, which confirms the page.
        ProtocolActivity protocol = Robolectric.buildActivity(ProtocolActivity.class, opened).setup().get();
        TextView nextStep = protocol.findViewById(R.id.tv_next_step);
        assertEquals("下一步", nextStep.getText().toString());
        assertTrue(nextStep.isShown());
        nextStep.performClick();
        // Both the result code and isFinishing are checked, because a result set without finishing
        // would leave the page open.
        assertEquals(Activity.RESULT_OK, shadowOf(protocol).getResultCode());
        assertTrue(protocol.isFinishing());
    }
}
