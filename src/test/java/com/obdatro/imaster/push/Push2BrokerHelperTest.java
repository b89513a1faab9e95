/*
 * Stores a user id, starts the h2-push replies and calls bind on the Push2BrokerHelper singleton.
 * It then polls the requests recorded by HttpStandIn until one for /syspushtoken/registerdevice
 * appears, and checks that request's user id, device id (the current installation's id), device
 * type and ending.
 */
package com.obdatro.imaster.push;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.leancloud.AVInstallation;
import com.obdatro.imaster.utils.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.http.HttpStandIn;

/** H2: binding the push installation registers the logged-in user's device with the broker's push-token server. */
@RunWith(RobolectricTestRunner.class)
public class Push2BrokerHelperTest {

    @Test
    public void bindRegistersTheUsersDevice() throws Exception {
        standin.StandIns.start(new java.io.File("src/test/resources/standin/h2-push"));
        // bind reads the logged-in user from login_userID, so the id is stored before the call.
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "login_userID", "u-1001");
        Push2BrokerHelper.getInstance().bind();
        String sent = null;
        // Polls at most 50 times, 100 ms apart, running main-looper work on each pass. If several
        // matching requests are recorded, the last one in the list is kept.
        for (int wait = 0; wait < 50 && sent == null; wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            List<String> requests = HttpStandIn.requests();
            for (String request : requests) {
                if (request.contains("/syspushtoken/registerdevice")) {
                    sent = request;
                }
            }
        }
        // sent is also the assertion message. If no request was found, sent.contains throws on
        // null before assertTrue runs.
        assertTrue(sent, sent.contains("user_id=u-1001"));
        assertTrue(sent, sent.contains("device_id=" + AVInstallation.getCurrentInstallation().getInstallationId()));
        assertTrue(sent, sent.contains("device_type=2"));
        assertTrue(sent, sent.endsWith("-> 443/syspushtoken/registerdevice.json"));
    }
}
