/*
 * Runs the certificate flow against two local servers started from test resource folders. One is
 * the link that connection manager 0 tests until it is available; the other is a co-signing server
 * that records requests. After the tab switch, the test builds the apply page straight from its
 * route and submits it. The capital login then opens the manage page in an independent activity,
 * where the list row is laid out and checked. Finally the test follows the reset and cancel
 * actions and lays out the confirm dialog to check its geometry.
 */
package com.evtanix.component.gm.certification.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import com.evtanix.component.gm.certification.cancel.CertificationCancelPage;
import com.evtanix.component.gm.certification.reset.CertificationResetPage;
import com.evtanix.lib.communication.AbstractConnectionManager;
import com.evtanix.lib.hxui.widget.HXUIClearableEditText;
import com.evtanix.lib.uiframework.HXUIControllerFactory;
import com.evtanix.lib.uiframework.HXUIManager;
import com.evtanix.lib.uiframework.event.HXIntent;
import com.evtanix.lib.uiframework.node.EQPageNode;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.middleware.MiddlewareProxy;
import com.evtanix.net.ConnectionServiceHelper;
import com.evtanix.sdksupport.THSSDKManager;
import com.evtanix.sdksupport.independent.activity.HXIndependentActivity;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.MainTabActivity;
import com.obdatro.imaster.R;
import com.torvotra.ui.mine.LoginCapitalActivity;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * D4: a GM certificate applied for on the apply page (4071) goes to the co-signing server of gm_address.xml; the
 * certificate manage page (4070), opened by 证书设置 on the capital login, then lists it with the account and the
 * validity the server gives; its 重置PIN码 opens the reset page (4074), and 注销证书, confirmed, the cancel page (4072).
 */
@RunWith(RobolectricTestRunner.class)
public class CertificationManagePageTest {

    @Test
    public void appliedCertificateIsListedWithTheDataValidity() throws Exception {
        // Storing a fixed ANDROID_ID first means any code that reads it during the flow gets the
        // same value on every run.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1f0c2e9b7d4e31");
        standin.link0.Link0Server.start(new File("src/test/resources/standin/d4-rpc/link0"));
        standin.rpc.RpcServer.start(new File("src/test/resources/standin/d4-rpc/rpc"));
        // The connection manager at sequence 0 is cast to AbstractConnectionManager to reach
        // testNet and isAvailable.
        AbstractConnectionManager link = (AbstractConnectionManager) ConnectionServiceHelper.INSTANCE.getConnectionManagerBySeq(0);
        link.testNet();
        // Polls up to 100 times at 100 ms, giving the link about ten seconds to come up; the test
        // carries on even if it never does.
        for (int i = 0; i < 100 && !link.isAvailable(); i++) {
            Thread.sleep(100);
        }
        Robolectric.setupContentProvider(InitializationProvider.class);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The UI manager of the SDK's current controller is used so that open can build the apply
        // page directly from its route.
        HXUIManager manager = THSSDKManager.INSTANCE.getHXUIManager().getCurrentController().getUIManager();

        // The user applies for account 20881 on the apply page (4071), with the system PIN.
        HXUIController apply = open(manager, "com.evtanix.component.gm.certification.apply.RPCCertificationApplyPage");
        ((TextView) apply.getView().findViewById(R.id.et_account)).setText("20881");
        ((HXUIClearableEditText) apply.getView().findViewById(R.id.et_password)).setText("135790");
        apply.getView().findViewById(R.id.btn_submit).performClick();
        // The server's answer comes back on the main thread.
        for (int i = 0; i < 100 && (i < 10 || standin.rpc.RpcServer.requests().isEmpty()); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The message lists every recorded request; get(0) throws an index error if none arrived.
        assertTrue("co-signing requests: " + standin.rpc.RpcServer.requests(),
                standin.rpc.RpcServer.requests().get(0).contains("account=20881"));

        // The user taps 证书设置 on the capital login, which opens the certificate manage page (4070).
        LoginCapitalActivity login = Robolectric.buildActivity(LoginCapitalActivity.class).setup().get();
        login.findViewById(R.id.tv_cert_setting).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Builds the independent activity that hosts the manage page from the intent the login
        // activity recorded.
        Activity sdk = Robolectric.buildActivity(HXIndependentActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView list = sdk.findViewById(R.id.rv_certification);
        // The list is measured and laid out at 1080 by 1920 by hand so its rows are bound as
        // children; the single child then stands for the one listed certificate.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getChildCount());
        View row = list.getChildAt(0);
        // endsWith allows text in front of the account number in the shown account.
        assertTrue(((TextView) row.findViewById(R.id.tv_account)).getText().toString().endsWith("20881"));
        TextView expiry = row.findViewById(R.id.tv_expiry_date), expiryLabel = row.findViewById(R.id.tv_expiry_date_label);
        assertEquals("2027-12-16", expiry.getText().toString());
        assertEquals("到期日期", expiryLabel.getText().toString());
        // The label must end at or before the value's left edge and share its top, so it sits
        // beside the value on the same line.
        assertTrue("label beside its value", expiryLabel.getRight() <= expiry.getLeft() && expiryLabel.getTop() == expiry.getTop());
        assertEquals("注销证书", ((TextView) row.findViewById(R.id.tv_cancel_certification)).getText().toString());
        // The 证书申请 entry above the list has a tappable area.
        View page = sdk.getWindow().getDecorView();
        // The whole decor view is laid out as well, so the apply entry, which lies outside the
        // list, gets real bounds to check.
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 1920);
        View applyEntry = sdk.findViewById(R.id.ll_apply_certification);
        assertTrue(applyEntry.getWidth() > 0 && applyEntry.getHeight() > 0);

        // 重置PIN码 opens 证书重置; 注销证书, then 确定注销 in its dialog, opens 证书注销 with its submit.
        row.findViewById(R.id.tv_reset_pin_code).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(MiddlewareProxy.getUiManager().getCurrentController() instanceof CertificationResetPage);
        row.findViewById(R.id.tv_cancel_certification).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Its 温馨提示 card stands centred in the full-width window, title and buttons across the card.
        View confirmWindow = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The width is exact and the height AT_MOST, so the dialog's decor takes its natural
        // height, which the layout call then uses.
        confirmWindow.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        confirmWindow.layout(0, 0, 1080, confirmWindow.getMeasuredHeight());
        // withText finds the title text; its parent is the title row, and that row's parent is the
        // card.
        View titleRow = (View) withText(confirmWindow, "温馨提示").getParent(), card = (View) titleRow.getParent();
        TextView confirm = (TextView) withText(confirmWindow, "确定注销");
        // Equal gaps on the left and right inside the card's parent mean the card is centred
        // horizontally.
        assertEquals(((View) card.getParent()).getWidth() - card.getRight(), card.getLeft());
        assertEquals(card.getWidth() - card.getPaddingLeft() - card.getPaddingRight(), titleRow.getWidth());
        // The measured text width has to fit inside the button's width minus its padding, so the
        // label fits on the button.
        assertTrue(confirm.getPaint().measureText("确定注销") <= confirm.getWidth() - confirm.getTotalPaddingLeft() - confirm.getTotalPaddingRight());
        confirm.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        HXUIController cancel = MiddlewareProxy.getUiManager().getCurrentController();
        assertTrue(cancel instanceof CertificationCancelPage);
        assertEquals("确认注销", ((TextView) cancel.getView().findViewById(R.id.btn_cancel)).getText().toString());
    }

    /**
     * Searches depth first from view for the first TextView whose text equals text. It checks a
     * view before its children, visits children in index order and returns null when nothing
     * matches; for a non-group view the loop ends at once because the instanceof test fails.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Builds a controller for route through HXUIControllerFactory with an empty HXIntent, brings
     * it to the foreground and lets one second of main-looper time pass so its setup runs before
     * the caller reads its views.
     */
    private static HXUIController open(HXUIManager manager, String route) {
        EQPageNode node = new EQPageNode();
        node.route = route;
        HXUIController page = HXUIControllerFactory.initUIController(manager, node, new HXIntent(), null);
        page.onForeground();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return page;
    }
}
