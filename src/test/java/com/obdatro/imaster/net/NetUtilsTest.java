/*
 * Exercises NetUtils's static address state. setUp resets the environment to PRODUCT and clears
 * any saved trade lines. Each test then reads addresses derived either from EnvironmentConfig or
 * from a server list saved by ServerListParser. The trade and margin addresses reflect a list
 * change only after reInitTradeUrl, setUseTradeUrl or setMarginUrl has run, and request parameters
 * are read from login values held in PreferencesUtils.
 */
package com.obdatro.imaster.net;

import android.app.Application;

import com.obdatro.imaster.basics.efficiencykit.environment.config.EnvType;
import com.obdatro.imaster.basics.efficiencykit.environment.config.EnvironmentConfig;
import com.obdatro.imaster.config.tools.ConfigStore;
import com.obdatro.imaster.config.tools.ConfigurationTagBean;
import com.obdatro.imaster.utils.PreferencesUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Addresses, server lines and common parameters of the host app's requests. */
@RunWith(RobolectricTestRunner.class)
public class NetUtilsTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Every expected address below is read back from EnvironmentConfig under PRODUCT, so both
        // sides of each comparison use the same environment.
        EnvironmentConfig.init(app);
        EnvironmentConfig.setEnv(EnvType.PRODUCT);
        NetUtils.setAppContext(app);
        // NetUtils keeps static state, so TRADE_URLS and server_list are cleared before every
        // test. Otherwise a list saved by one test would feed the next.
        ConfigStore.removeConfig("TRADE_URLS");
        PreferencesUtils.putString(app, "server_list", "");
    }

    @Test
    public void addressesComeFromTheCurrentEnvironment() throws Exception {
        assertEquals(EnvironmentConfig.getBaseUrl(), NetUtils.getBaseUrl());
        assertEquals(EnvironmentConfig.getImUrl(), NetUtils.getIMUrl());
        assertEquals(EnvironmentConfig.getHqUrlHttp(), NetUtils.getQuotationUrl());
        assertTrue(InetAddress.getByName(NetUtils.getBaseUrl().replaceFirst("^[a-z]+://", "").split("[:/]")[0]).isLoopbackAddress());
    }

    @Test
    public void withoutSavedLinesTheEnvironmentIsTheOnlyLine() {
        // With server_list empty, the trade lines fall back to one bean whose first value is the
        // environment's trade address.
        ArrayList<ConfigurationTagBean> beans = NetUtils.getTradeBeans();
        assertEquals(1, beans.size());
        assertEquals(EnvironmentConfig.getTradeUrl(), beans.get(0).getValue().get(0));
        NetUtils.reInitTradeUrl();
        // reInitTradeUrl builds the request address by appending /servlet/json to the selected
        // line.
        assertEquals(EnvironmentConfig.getTradeUrl() + "/servlet/json", NetUtils.getTradeUrl());
        assertTrue(NetUtils.getTradeBaseUrl().endsWith("/"));
    }

    @Test
    public void savedServerLinesAreSelectedByIndex() throws Exception {
        JSONArray list = new JSONArray();
        list.put(new JSONObject().put("name", "线路一").put("url", "http://127.0.0.1:8001")
                .put("t_url", "127.0.0.1:9001").put("mt_url", "http://127.0.0.1:7001"));
        list.put(new JSONObject().put("name", "线路二").put("url", "http://127.0.0.1:8002")
                .put("t_url", "127.0.0.1:9002").put("mt_url", "http://127.0.0.1:7002"));
        // Every read below depends on this saved list: the beans, the names and the quote lines.
        // reInitTradeUrl then rebuilds the trade address from it.
        new ServerListParser().saveServerList(app, list);
        NetUtils.reInitTradeUrl();

        assertEquals(2, NetUtils.getTradeBeans().size());
        assertEquals("线路二", NetUtils.getTradeUrlNames().get(1));
        assertEquals("http://127.0.0.1:9002", NetUtils.getHQUrls().get(1));

        // Selecting bean 1 changes both the trade address (its url plus /servlet/json) and the
        // stored index.
        NetUtils.setUseTradeUrl(NetUtils.getTradeBeans().get(1), 1);
        assertEquals("http://127.0.0.1:8002/servlet/json", NetUtils.getTradeUrl());
        assertEquals(1, NetUtils.getTradeUrlIndex());

        NetUtils.setMarginUrl(1);
        assertEquals("http://127.0.0.1:7002/servlet/json", NetUtils.getMarginTradeUrl());
        NetUtils.setMarginUrl(5);
        assertEquals(0, NetUtils.getMarginUrlIndex());
        assertEquals("http://127.0.0.1:7001", NetUtils.getBaseMarginTradeUrl());
    }

    @Test
    public void savedSecureQuoteAddressesKeepTheirScheme() throws Exception {
        JSONArray list = new JSONArray();
        list.put(new JSONObject().put("name", "线路一").put("url", "http://127.0.0.1:8001")
                .put("t_url", "https://127.0.0.1:9001").put("t_p_url", "https://127.0.0.1:9101"));
        new ServerListParser().saveServerList(app, list);

        assertEquals("https://127.0.0.1:9001", NetUtils.getHQUrls().get(0));
        assertEquals("https://127.0.0.1:9101", NetUtils.getTradeBeans().get(0).hpUrl);
    }

    @Test
    public void autoSelectionDefaultsOnAndIsRemembered() {
        // With select_auto never written, the result is true. setSelectAuto stores the preference,
        // so a direct read with default true then sees false.
        assertTrue(NetUtils.isSelectAuto());
        NetUtils.setSelectAuto(false);
        assertFalse(NetUtils.isSelectAuto());
        assertFalse(PreferencesUtils.getBoolean(app, "select_auto", true));
    }

    @Test
    public void tokenAndTradeParametersComeFromTheStoredLogin() throws Exception {
        PreferencesUtils.putString(app, "login_token", "tok");
        PreferencesUtils.putString(app, "login_userID", "u9");
        PreferencesUtils.putString(app, "capital_login_session_id", "JS1");
        PreferencesUtils.putString(app, "capital_fund_id", "F77");
        // DEVICE_CODE is a static field that addToken copies into deviceCode, so it is assigned
        // directly here.
        NetUtils.DEVICE_CODE = "dev-1";

        JSONObject json = new JSONObject();
        // addToken fills the given object from login_token, login_userID and DEVICE_CODE, under
        // the keys token, userId and deviceCode.
        NetUtils.addToken(json, app);
        assertEquals("tok", json.getString("token"));
        assertEquals("u9", json.getString("userId"));
        assertEquals("dev-1", json.getString("deviceCode"));

        // The trade parameters map capital_login_session_id to jsessionid and capital_fund_id to
        // fund_account; getFundid reads the same stored fund id.
        HashMap<String, String> trade = NetUtils.getTradeNormalParams(app);
        assertEquals("JS1", trade.get("jsessionid"));
        assertEquals("F77", trade.get("fund_account"));
        assertEquals("F77", NetUtils.getFundid(app));

        // addLoanToken opens a query with ? when the address has none. When a query already exists
        // it joins with &, as the ?x=1 case below shows.
        String url = NetUtils.addLoanToken(app, NetUtils.getBaseUrl() + "loan/loanopen");
        assertTrue(url.startsWith(NetUtils.getBaseUrl() + "loan/loanopen?"));
        assertTrue(url.contains("token=tok"));
        assertTrue(NetUtils.addLoanToken(app, "http://127.0.0.1/a?x=1").contains("?x=1&"));
    }

    @Test
    public void signStringIsSortedAndHashed() throws Exception {
        JSONObject json = new JSONObject().put("b", "2").put("a", "1");
        // getSignStr orders keys alphabetically whatever the insertion order, so putting b before
        // a still gives a=1&b=2.
        assertEquals("a=1&b=2", NetUtils.getSignStr(json));
        // md5 returns a lower-case hex digest of 32 characters.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", NetUtils.md5("abc"));
        // sign gives the same digest as md5 applied to the string it receives.
        assertEquals(NetUtils.md5("a=1&b=2"), NetUtils.sign("a=1&b=2"));
    }
}
