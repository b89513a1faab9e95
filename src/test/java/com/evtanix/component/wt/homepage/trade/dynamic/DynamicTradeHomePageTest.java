package com.evtanix.component.wt.homepage.trade.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import com.evtanix.android.framework.provider.ui.IHXUiManager;
import com.evtanix.component.wtauth.dialog.HXUIFrameworkDialog;
import com.evtanix.middleware.MiddlewareProxy;
import com.evtanix.plat.android.R;
import com.evtanix.sdksupport.independent.activity.HXIndependentActivity;
import com.evtanix.sdksupport.utils.HXSdkJumpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** E1: the trade home (frame 2602), opened the way the host jumps into an SDK page, shows the logged-out account card and its trading menu; 前往登录 opens the trading login window. */
@RunWith(RobolectricTestRunner.class)
public class DynamicTradeHomePageTest {

    @Test
    public void tradeHomeOpensByFrameIdAndShowsTheLoginCard() {
        Robolectric.setupContentProvider(InitializationProvider.class);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HXSdkJumpUtils.INSTANCE.directJumpToPage(host, 2602, 2, null);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(HXIndependentActivity.class.getName(), started.getComponent().getClassName());

        Activity page = Robolectric.buildActivity(HXIndependentActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        IHXUiManager ui = MiddlewareProxy.getUiManager();
        assertTrue(ui.getCurrentController() instanceof DynamicTradeHomePage);
        assertEquals(2602, ui.getCurrentController().getId());
        TextView tip = page.findViewById(R.id.tv_login_tip);
        assertEquals(page.getString(R.string.hx_wt_login_description), tip.getText().toString());
        View goToLogin = page.findViewById(R.id.tv_go_to_login_btn);
        assertEquals(View.VISIBLE, goToLogin.getVisibility());
        // The home's trading menu (its local menu table): the first entry is buy.
        RecyclerView menus = page.findViewById(R.id.rv_content);
        menus.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        TextView first = menus.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_menu_text);
        assertEquals("买入", first.getText().toString());

        // 前往登录 opens the trading login.
        goToLogin.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Without the host's login handler the SDK's login window opens.
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login instanceof HXUIFrameworkDialog && login.isShowing());
    }
}
