/*
 * Opens the manage page in an independent activity through HXSdkJumpUtils. It then navigates from
 * that page's controller with an HXIntent to frame 4073 carrying an EQParam account. The test
 * checks that the current controller becomes the renew page with that id and that its account
 * field shows the value passed in.
 */
package com.evtanix.component.gm.certification.renew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import com.evtanix.app.event.param.EQParam;
import com.evtanix.lib.uiframework.event.HXIntent;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.middleware.MiddlewareProxy;
import com.evtanix.plat.android.R;
import com.evtanix.sdksupport.independent.activity.HXIndependentActivity;
import com.evtanix.sdksupport.utils.HXSdkJumpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** D4: from the certificate management page (4070), renewing a certificate opens the renew page (4073) with the account, which builds its view model and shows that account. */
@RunWith(RobolectricTestRunner.class)
public class CertificationRenewPageTest {

    @Test
    public void renewPageOpensFromTheManagePageWithTheAccount() {
        Robolectric.setupContentProvider(InitializationProvider.class);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HXSdkJumpUtils.INSTANCE.directJumpToPage(host, 4070, 2, null);
        Intent started = shadowOf(host).getNextStartedActivity();
        // The activity is built only so that it hosts the page; the test reads controllers through
        // MiddlewareProxy, not through the activity.
        Robolectric.buildActivity(HXIndependentActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        // As BaseCertificationManagePage.renewCertification does: HXIntent(4073) with the account.
        HXUIController manage = MiddlewareProxy.getUiManager().getCurrentController();
        HXIntent intent = new HXIntent(4073);
        // The account travels under the key account, and the renew page's tv_account has to show
        // exactly this string.
        EQParam param = new EQParam();
        param.put("account", "10001");
        intent.setParam(param);
        manage.navigate(intent);
        // Three seconds of looper time let the navigation and the renew page's setup finish before
        // the current controller is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        HXUIController renew = MiddlewareProxy.getUiManager().getCurrentController();
        assertTrue(renew instanceof CertificationRenewPage);
        assertEquals(4073, renew.getId());
        TextView account = renew.getView().findViewById(R.id.tv_account);
        assertEquals("10001", account.getText().toString());
    }
}
