/*
 * Checks how PrivacyPermissionService reacts to SharedPreferences changes. configure names the
 * file "privacy_prefs" and the key "policy_ok", and the gate is registered as a change listener.
 * After that, only writes to that key change isPolicyConfirmed, which follows the boolean written.
 */
package com.evtanix.privacy.privacypresenter;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** I6 privacy gate: the gate opens and closes with the configured "policy confirmed" preference. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyPermissionServiceTest {

    @Test
    public void gateFollowsOnlyTheConfiguredConfirmKey() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences sp = context.getSharedPreferences("privacy_prefs", Context.MODE_PRIVATE);
        PrivacyPermissionService gate = PrivacyPermissionService.INSTANCE;
        gate.configure("privacy_prefs", "policy_ok");
        // INSTANCE is shared across tests, so the gate is closed first, whatever an earlier test
        // left.
        gate.setPolicyConfirmed(false);
        sp.registerOnSharedPreferenceChangeListener(gate);
        try {
            // Another key leaves the gate closed.
            sp.edit().putBoolean("other_key", true).commit();
            assertFalse(gate.isPolicyConfirmed());

            sp.edit().putBoolean("policy_ok", true).commit();
            assertTrue(gate.isPolicyConfirmed());

            // Withdrawing the consent closes it again.
            sp.edit().putBoolean("policy_ok", false).commit();
            assertFalse(gate.isPolicyConfirmed());
        } finally {
            // Unregistering in finally keeps the singleton from staying attached to the
            // preferences after a failed assert.
            sp.unregisterOnSharedPreferenceChangeListener(gate);
        }
    }
}
