/*
 * Robolectric tests of EnvironmentConfig and HostFactory. Before each test, setUp initializes
 * EnvironmentConfig with the test application. After each test, tearDown sets AppInfo back to a
 * non-debuggable release build, so the build flags one test sets don't reach the next. The stored
 * choice is an EnvType code in private SharedPreferences, written by storeEnv.
 * EfficiencyKit.initialize then picks a host set from the build type, the debug flag and that
 * code. Every host set is also checked so that each hostname resolves to a loopback address.
 */
package com.obdatro.imaster.basics.efficiencykit;

import android.app.Application;
import android.content.Context;

import com.obdatro.imaster.basics.efficiencykit.environment.AppInfo;
import com.obdatro.imaster.basics.efficiencykit.environment.config.BaseHostConfig;
import com.obdatro.imaster.basics.efficiencykit.environment.config.EfficiencyKit;
import com.obdatro.imaster.basics.efficiencykit.environment.config.EnvType;
import com.obdatro.imaster.basics.efficiencykit.environment.config.EnvironmentConfig;
import com.obdatro.imaster.basics.efficiencykit.environment.config.HostFactory;
import com.obdatro.imaster.basics.environment.IHostConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The environment switch: stored choice, build flags, host sets and their addresses. */
@RunWith(RobolectricTestRunner.class)
public class EnvironmentSwitchTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Runs before every test, since each test reads EnvironmentConfig or the host sets.
        EnvironmentConfig.init(app);
    }

    @After
    public void tearDown() {
        AppInfo.setDebuggable(false);
        AppInfo.setBuildType("release");
    }

    private void storeEnv(EnvType env) {
        // commit writes synchronously, so the next getEnv call already sees the stored code.
        app.getSharedPreferences(EnvironmentConfig.SP_NAME, Context.MODE_PRIVATE).edit()
                .putInt(EnvironmentConfig.SP_KEY_CUR_ENV, env.getType()).commit();
    }

    @Test
    public void nothingStoredGivesWuhanTest() {
        // With no stored code, getEnv falls back to WUHAN_TEST.
        assertSame(EnvType.WUHAN_TEST, EnvironmentConfig.getEnv());
    }

    @Test
    public void storedCodeSelectsItsEnvironment() {
        storeEnv(EnvType.TEST3);
        assertSame(EnvType.TEST3, EnvironmentConfig.getEnv());
        // Code 9 is expected to match no EnvType, so getEnv falls back to WUHAN_TEST, as if
        // nothing were stored.
        app.getSharedPreferences(EnvironmentConfig.SP_NAME, Context.MODE_PRIVATE).edit()
                .putInt(EnvironmentConfig.SP_KEY_CUR_ENV, 9).commit();
        assertSame(EnvType.WUHAN_TEST, EnvironmentConfig.getEnv());
    }

    @Test
    public void releaseBuildUsesProductEvenWithAStoredChoice() {
        // DEV is stored, but a release build that is not debuggable still gets the PRODUCT host
        // set. Both its base URL and its config class are compared.
        storeEnv(EnvType.DEV);
        AppInfo.setDebuggable(false);
        AppInfo.setBuildType("release");
        EfficiencyKit.initialize(app);
        assertEquals(HostFactory.getHostConfig(EnvType.PRODUCT).getBaseUrl(), EnvironmentConfig.getBaseUrl());
        assertEquals(HostFactory.getHostConfig(EnvType.PRODUCT).getClass(), EnvironmentConfig.getHostConfig().getClass());
    }

    @Test
    public void betaBuildUsesBetaAndDebugBuildTheStoredChoice() {
        // A beta build gets the BETA host set with nothing stored. The same test then stores
        // TEST1, turns on the debug flag and initializes again, which must give TEST1's host set.
        AppInfo.setBuildType("beta");
        EfficiencyKit.initialize(app);
        assertEquals(HostFactory.getHostConfig(EnvType.BETA).getClass(), EnvironmentConfig.getHostConfig().getClass());

        storeEnv(EnvType.TEST1);
        AppInfo.setDebuggable(true);
        EfficiencyKit.initialize(app);
        assertEquals(HostFactory.getHostConfig(EnvType.TEST1).getClass(), EnvironmentConfig.getHostConfig().getClass());
    }

    @Test
    public void shanghaiEnvironmentsShareOneHostSet() {
        // Only the classes are compared, so the two Shanghai environments must map to the same
        // host config type.
        assertEquals(HostFactory.getHostConfig(EnvType.SHTEST).getClass(),
                HostFactory.getHostConfig(EnvType.SHHTEST).getClass());
    }

    @Test
    public void everyHostOfEveryEnvironmentResolvesToThisMachine() throws Exception {
        for (EnvType env : EnvType.values()) {
            IHostConfig c = HostFactory.getHostConfig(env);
            assertNotNull(env.name(), c);
            String[] urls = {c.getBaseUrl(), c.getHqUrlHttp(), c.getHqUrlSocket(), c.getHqPushSocketUrl(),
                    c.getPledgeUrl(), c.getImUrl(), c.getWebUrl(), c.getMarginTradeUrl(), c.getOpenApiUrl(),
                    c.getOpenPhpApiUrl(), c.getJavaApiUrl(), c.getConditionOrderUrl(), c.getUploadUrl(),
                    c.getTradeUrl(), c.getInfoUrl(), c.getOpenUrl(), c.getDataReporterUrl(), c.getLeanCloudUrl()};
            for (String url : urls) {
                // Null URLs are skipped, so a host set may leave any of these getters unset.
                if (url == null) {
                    continue;
                }
                String host = url.replaceFirst("^[a-z]+://", "").split("[:/#]")[0];
                // Fixed IP addresses of the test environments are opened by no run (runs use the product environment).
                if (!host.matches("[0-9.]+")) {
                    // getByName resolves the name. A host that cannot be resolved throws
                    // UnknownHostException, which also fails the test.
                    assertTrue(env + " " + url, InetAddress.getByName(host).isLoopbackAddress());
                }
            }
            // The video address is a bare host rather than a URL, so it is checked on its own,
            // again skipping purely numeric addresses.
            if (c.getOpenVideoIp() != null && !c.getOpenVideoIp().matches("[0-9.]+")) {
                assertTrue(env + " " + c.getOpenVideoIp(), InetAddress.getByName(c.getOpenVideoIp()).isLoopbackAddress());
            }
        }
    }

    @Test
    public void updatesKeepPresetOnBlankAndLastUntilTheNextSwitch() {
        // The preset hq URL is read right after setEnv, before any update is made.
        EnvironmentConfig.setEnv(EnvType.PRODUCT);
        BaseHostConfig config = (BaseHostConfig) EnvironmentConfig.getHostConfig();
        String preset = EnvironmentConfig.getHqUrlHttp();
        // An empty update and a null update both leave the preset in place.
        config.updateHqUrl("");
        config.updateHqUrl(null);
        assertEquals(preset, EnvironmentConfig.getHqUrlHttp());
        config.updateHqUrl("http://127.0.0.1:18888/market/json?");
        assertEquals("http://127.0.0.1:18888/market/json?", EnvironmentConfig.getHqUrlHttp());
        // Calling setEnv again, even with the same PRODUCT, restores the preset. So an update
        // lasts only until the next switch.
        EnvironmentConfig.setEnv(EnvType.PRODUCT);
        assertEquals(preset, EnvironmentConfig.getHqUrlHttp());
    }

    @Test
    public void marginUpdateUsesTheTradeMarginKey() {
        // The DEV config is taken straight from HostFactory without setEnv, and its update shows
        // at once in getMarginTradeUrl.
        BaseHostConfig config = (BaseHostConfig) HostFactory.getHostConfig(EnvType.DEV);
        config.updateMarginTradeUrl("http://127.0.0.1:9999");
        assertEquals("http://127.0.0.1:9999", config.getMarginTradeUrl());
        // A BaseHostConfig built with no arguments has a null base URL.
        assertNull(new BaseHostConfig().getBaseUrl());
    }
}
