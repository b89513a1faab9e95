package com.obdatro.imaster.quotation.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.android.thinkive.framework.config.ConfigManager;
import com.jalvirex.aqf.bean.FragmentConfig;
import com.jalvirex.aqf.bean.ListCacheBean;
import com.jalvirex.aqf.interfaces.ICallBack;
import com.jalvirex.aqf.services.PlateListServiceImpl;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import standin.http.HttpStandIn;

/**
 * C1: the sector list (PlateListFragment) takes its modules from quotation_configuration.xml, and
 * its service asks the quote server for one sector list per module (industry, concept, region).
 */
@RunWith(RobolectricTestRunner.class)
public class PlateListModulesTest {

    @Test
    public void sectorListAsksForEachModuleTheSettingsFileNames() throws Exception {
        HttpStandIn.start(new File("src/test/resources/standin/platelist/http"));
        Application app = RuntimeEnvironment.getApplication();
        // The quote line, as the app's line picking (FilterOptimizeUrl) stores it.
        ConfigManager.getInstance().getAddressConfigBean("HQ_URL_HTTP")
                .setPriorityValue("http://127.0.0.1:8888/market/json");

        // As PlateListFragment.initObject builds its service.
        FragmentConfig config = QuotationConfigUtils.getFragmentConfig(app, PlateListFragment.class);
        PlateListServiceImpl service = new PlateListServiceImpl(app, config.getModulesList());
        final List<String> names = new ArrayList<>();
        service.refreshData(new ICallBack() {
            @Override
            public void successCallBack(Object result) {
                for (Object bean : (List<?>) result) {
                    names.add(((ListCacheBean) bean).getName());
                }
            }

            @Override
            public void failCallBack(String errorCode, String errorInfo) {
                names.add("fail: " + errorInfo);
            }
        });
        for (long end = System.currentTimeMillis() + 15000; names.size() < 3 && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(new HashSet<>(Arrays.asList("银行", "芯片", "广东")), new HashSet<>(names));
    }
}
