package com.obdatro.imaster.launch;

import android.app.Application;
import android.view.View;

import com.evtanix.component.wt.onlinevoting.data.datasource.shareholder.ShareholderRepository;
import com.evtanix.component.wtauth.IWtAuthService;
import com.evtanix.net.ConnectionServiceHelper;
import com.evtanix.plat.android.AppLikeManager;
import com.evtanix.router.Router;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.MainTabActivity;
import com.obdatro.imaster.home.HomeMainFragment;
import com.obdatro.imaster.home.HomeMineFragment;
import com.obdatro.business.fund.ui.FundTabFragmentV2;
import com.evtanix.component.wt.onlinevoting.utils.ShVoteRemindUtil;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.LauncherActivity;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.obdatro.imaster.ImasterApplictionNew;
import com.obdatro.imaster.R;
import com.obdatro.imaster.config.tools.ConfigStore;

import androidx.startup.InitializationProvider;

import dagger.hilt.android.EntryPointAccessors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The program's start: the manifest's Application, then the launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class ProgramStartTest {

    @Test
    public void applicationIsTheHostAppAndLauncherShowsSplash() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof ImasterApplictionNew);
        // The launcher's base and the host's callers reach the app as the QuotationApplication.
        assertSame(app, QuotationApplication.getApp());
        assertNotNull("configuration read at start", ConfigStore.getConfig("SYSTEM"));
        // The host starts the manifest's androidx.startup provider, which runs the registered initializers.
        Robolectric.setupContentProvider(InitializationProvider.class);

        ActivityController<LauncherActivity> controller = Robolectric.buildActivity(LauncherActivity.class).setup();
        LauncherActivity launcher = controller.get();
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.splash_layout).getVisibility());
        assertEquals(View.GONE, launcher.findViewById(R.id.guide_page).getVisibility());
    }

    /** The Application's Hilt component, built by Dagger, resolves an entry point of the singleton scope. */
    @Test
    public void hiltComponentInjectsTheChannelSources() {
        ShareholderRepository repository = EntryPointAccessors.fromApplication(
                RuntimeEnvironment.getApplication(), ShVoteRemindUtil.SingleShareholderRepository.class).provider();
        assertNotNull(repository);
    }

    /** The SDK's start runs the router registry, so the feature modules' entries and services are there, and the connection service. */
    @Test
    public void startRegistersTheFeatureModules() {
        RuntimeEnvironment.getApplication();
        assertFalse(AppLikeManager.appLikes.isEmpty());
        assertNotNull(Router.getService(IWtAuthService.class));
        // The connection service is started with the links of the address lists.
        assertTrue(ConnectionServiceHelper.getConnectionService().isInit());
        assertNotNull(ConnectionServiceHelper.getConnectionService().getConnectionManager(0));
    }

    /** The main tabs open on the home tab; the bottom bar switches to the wealth and mine tabs. */
    @Test
    public void mainTabOpensOnTheHomeTabAndSwitchesTabs() {
        Robolectric.setupContentProvider(InitializationProvider.class);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        assertTrue(shown(main, HomeMainFragment.class));
        android.view.ViewGroup bar = main.findViewById(R.id.bottomBar);
        bar.getChildAt(3).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shown(main, FundTabFragmentV2.class));
        bar.getChildAt(4).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shown(main, HomeMineFragment.class));
        assertFalse(shown(main, HomeMainFragment.class));
    }

    /** A3, C1, E1: the quotes and trade tabs open the SDK's own home pages in the shared SDK fragment. */
    @Test
    public void quotesAndTradeTabsOpenTheSdkHomePages() {
        Robolectric.setupContentProvider(InitializationProvider.class);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        android.view.ViewGroup bar = main.findViewById(R.id.bottomBar);
        bar.getChildAt(1).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        android.view.View content = main.findViewById(R.id.hx_page_content);
        assertTrue(content.isShown());
        assertEquals(com.evtanix.android.component.hq23.container.HSContainer23HQ.class, ((android.view.ViewGroup) content).getChildAt(0).getClass());
        bar.getChildAt(2).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        // Not logged in to a trading account: the trade home offers the login.
        assertTrue(main.findViewById(R.id.tv_go_to_login_btn).isShown());
    }

    private static boolean shown(MainTabActivity main, Class<?> type) {
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) {
                return true;
            }
        }
        return false;
    }
}
