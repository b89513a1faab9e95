/*
 * Opens the trade tab of the main activity, then builds OnlineVotingFirstPage through the page
 * factory on that tab's manager. It checks the menu's item count and first label, then checks that
 * tapping the first item asks to navigate to one page id. The navigation interceptor records
 * requested ids and stops each navigation from happening.
 */
package com.evtanix.component.wt.onlinevoting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import com.evtanix.lib.uiframework.HXUIControllerFactory;
import com.evtanix.lib.uiframework.HXUIManager;
import com.evtanix.lib.uiframework.INavigationInterceptor;
import com.evtanix.lib.uiframework.event.HXIntent;
import com.evtanix.lib.uiframework.node.EQPageNode;
import com.evtanix.sdksupport.THSSDKManager;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.MainTabActivity;
import com.obdatro.imaster.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** E15: the online-voting entry page lists the voting services, and a tap opens the chosen service's frame. */
@RunWith(RobolectricTestRunner.class)
public class OnlineVotingFirstPageTest {

    @Test
    public void menuListsTheServicesAndOpensTheMeetingVote() {
        // The trade tab's page stack, as the user opens it from the main tabs.
        Robolectric.setupContentProvider(InitializationProvider.class);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(2).performClick();
        // Running the queued main-looper tasks lets the tab switch finish before the current
        // controller is read.
        shadowOf(Looper.getMainLooper()).idle();
        HXUIManager manager = THSSDKManager.INSTANCE.getHXUIManager().getCurrentController().getUIManager();
        List<Integer> opened = new ArrayList<>();
        // Returning true blocks the navigation, so the list records requested page ids without any
        // page opening.
        manager.navigationInterceptor = new INavigationInterceptor() {
            @Override public boolean shouldInterceptNavigation(HXUIManager m, HXIntent intent) {
                opened.add(intent.getPageId());
                return true;
            }
            // Back presses are left to the manager.
            @Override public boolean shouldInterceptBack(HXUIManager m) { return false; }
        };
        // The page framework builds the page from its node, as it does for a page-table entry.
        EQPageNode node = new EQPageNode();
        node.route = OnlineVotingFirstPage.class.getName();
        // The page is created from a node whose route is the class name, the same path the
        // framework takes for a page-table entry.
        OnlineVotingFirstPage page = (OnlineVotingFirstPage) HXUIControllerFactory.initUIController(manager, node, new HXIntent(), null);
        page.onForeground();

        RecyclerView menu = page.getViewBinding().getRoot();
        // Without a measure and layout pass the RecyclerView binds no children, and getChildAt(0)
        // would be null.
        menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 1080, 1920);
        assertEquals(4, menu.getAdapter().getItemCount());
        View first = menu.getChildAt(0);
        // The first child is either the label itself or a row holding tv_menu_text.
        TextView label = first instanceof TextView ? (TextView) first : first.findViewById(R.id.tv_menu_text);
        assertEquals("网络投票", label.getText().toString());

        first.performClick();
        // The tap must request exactly one navigation, to 3840.
        assertEquals(Collections.singletonList(3840), opened);
    }
}
