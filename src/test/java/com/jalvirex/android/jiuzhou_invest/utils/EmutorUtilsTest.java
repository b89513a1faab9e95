/*
 * Sets a fingerprint and a hardware name on Robolectric's ShadowBuild for each case, then asks
 * EmutorUtils.isEmulator about the test application. A user release-keys build on qcom hardware
 * passes. A generic sdk fingerprint, or ranchu hardware, is each enough on its own to be flagged.
 */
package com.jalvirex.android.jiuzhou_invest.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

/** A2: the splash screen's emulator check refuses emulator images and lets a phone build pass. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EmutorUtilsTest {

    @Test
    public void phoneBuildIsNotAnEmulator() {
        // Both fields are set in every case, so each result rests only on the pair shown here.
        ShadowBuild.setFingerprint("Xiaomi/umi/umi:12/SKQ1.211006.001/V13.0.1:user/release-keys");
        ShadowBuild.setHardware("qcom");
        assertFalse(EmutorUtils.isEmulator(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void emulatorFingerprintIsRefused() {
        // Only the fingerprint differs from the passing case, while the hardware stays qcom, so
        // this case isolates the fingerprint rule.
        ShadowBuild.setFingerprint("generic_x86/sdk_x86/generic_x86:9/PSR1.180720.075/5124027:userdebug/test-keys");
        ShadowBuild.setHardware("qcom");
        assertTrue(EmutorUtils.isEmulator(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void emulatorHardwareIsRefused() {
        ShadowBuild.setFingerprint("Xiaomi/umi/umi:12/SKQ1/V13:user/release-keys");
        // The fingerprint is a release-keys phone build and only the hardware name differs, so
        // this case isolates the hardware rule.
        ShadowBuild.setHardware("ranchu");
        assertTrue(EmutorUtils.isEmulator(RuntimeEnvironment.getApplication()));
    }
}
