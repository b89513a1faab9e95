package com.evtanix.component.wt.onlinevoting.shareholder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import com.evtanix.lib.communication.AbstractConnectionManager;
import com.evtanix.lib.uiframework.HXUIControllerFactory;
import com.evtanix.lib.uiframework.HXUIManager;
import com.evtanix.lib.uiframework.event.HXIntent;
import com.evtanix.lib.uiframework.node.EQPageNode;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.net.ConnectionServiceHelper;
import com.evtanix.sdksupport.THSSDKManager;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.MainTabActivity;
import com.obdatro.imaster.R;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * E15: the online-voting meeting list (网络投票, 3840) asks link 0 for the shareholder meetings (3840/22310) and
 * shows the data's meeting row.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareHolderMeetingPageTest {

    @Test
    public void meetingListShowsTheDataMeeting() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1f0c2e9b7d4e31");
        standin.link0.Link0Server.start(new File("src/test/resources/standin/e15-link0/link0"));
        AbstractConnectionManager link = (AbstractConnectionManager) ConnectionServiceHelper.INSTANCE.getConnectionManagerBySeq(0);
        link.testNet();
        for (int i = 0; i < 100 && !link.isAvailable(); i++) {
            Thread.sleep(100);
        }
        assertTrue("link 0 authenticated", link.isAvailable());

        // The trade tab's page stack, as the user opens it from the main tabs.
        Robolectric.setupContentProvider(InitializationProvider.class);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        HXUIManager manager = THSSDKManager.INSTANCE.getHXUIManager().getCurrentController().getUIManager();
        EQPageNode node = new EQPageNode();
        node.route = ShareHolderMeetingPage.class.getName();
        HXUIController page = HXUIControllerFactory.initUIController(manager, node, new HXIntent(3840), null);
        page.onForeground();

        View root = page.getView();
        RecyclerView rows = root.findViewById(R.id.rv_content);
        for (int i = 0; i < 50 && (rows.getAdapter() == null || rows.getChildCount() == 0); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
        }
        assertEquals(standin.link0.Link0Server.requests().toString(), 1, rows.getChildCount());
        View row = rows.getChildAt(0);
        assertEquals("2026年第一次临时股东大会", ((TextView) row.findViewById(R.id.tv_vote_title)).getText().toString());
        assertEquals("浦发银行  600000", ((TextView) row.findViewById(R.id.tv_code_and_name)).getText().toString());
    }
}
