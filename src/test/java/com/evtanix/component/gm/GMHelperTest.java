/*
 * Starts the app's main tab activity and clicks the bottom-bar child at index 2. It then calls
 * GMHelper.openCertificationPage and checks the current controller of the middleware UI manager by
 * type and by frame id.
 */
package com.evtanix.component.gm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import androidx.startup.InitializationProvider;

import com.evtanix.component.gm.certification.manage.CertificationManagePage;
import com.evtanix.middleware.MiddlewareProxy;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.MainTabActivity;
import com.obdatro.imaster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** D4: from the trade tab, the SDK's GM helper opens the certificate management page (frame 4070) through the frame router. */
@RunWith(RobolectricTestRunner.class)
public class GMHelperTest {

    @Test
    public void certificationPageOpensTheManagePage() {
        // Runs the androidx startup initializers before the activity is built, so whatever they
        // set up already exists when the activity starts.
        Robolectric.setupContentProvider(InitializationProvider.class);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(2).performClick();
        // Advancing the main looper clock by two seconds lets delayed tab and page work run before
        // the next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        GMHelper.INSTANCE.openCertificationPage();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(MiddlewareProxy.getUiManager().getCurrentController() instanceof CertificationManagePage);
        assertEquals(4070, MiddlewareProxy.getUiManager().getCurrentController().getId());
    }
}
