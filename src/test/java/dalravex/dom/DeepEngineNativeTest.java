package dalravex.dom;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import static org.junit.Assert.assertTrue;

/** The engine check works on a device whose release string is not a number (a preview build). */
@RunWith(RobolectricTestRunner.class)
public class DeepEngineNativeTest {

    @After
    public void resetCode() {
        DeepEngineNative.TestCPU(-1);
    }

    @Test
    public void overrideCodeHoldsOnNonNumericRelease() {
        ShadowBuild.setVersionRelease("Baklava");
        DeepEngineNative.TestCPU(1);
        assertTrue(DeepEngineNative.isCanUseDom());
    }
}
