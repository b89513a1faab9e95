package com.torvotra.ui.mine;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvirex.aqf.utils.QuotationConfigUtils;
import com.obdatro.basics.storage.Storage;
import com.obdatro.imaster.utils.AccountInfoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** D2: the credit (margin) account login, opened by its Intent as the main tabs open it for a margin account, lists 重置密码 and 常见问题 once each. */
@RunWith(RobolectricTestRunner.class)
public class LoginMarginTradeActivityTest {

    @Test
    public void linksShowOnce() {
        Application app = RuntimeEnvironment.getApplication();
        QuotationConfigUtils.initThemePlan(app);
        LoginMarginTradeActivity page = Robolectric.buildActivity(LoginMarginTradeActivity.class,
                new Intent(app, LoginMarginTradeActivity.class)).setup().get();
        View root = page.getWindow().getDecorView();
        assertEquals(1, shown(root, "重置密码"));
        assertEquals(1, shown(root, "常见问题"));
    }

    @Test
    public void guaranteeLimitsKeepTheSavedCreditAccount() {
        Application app = RuntimeEnvironment.getApplication();
        // As after a restart: the credit account is saved, nothing is cached yet.
        AccountInfoUtil.logoutCreditFund(app, false);
        Storage.kv().putStr(AccountInfoUtil.KEY_CREDIT_INTO, "{\"creditFundAccount\":\"880001\"}");
        // The login saves the limits the server sends.
        AccountInfoUtil.setCreditGuaranteeLimits(app, "1.3", "1.5", "1.2", "2.0");
        assertEquals("880001", AccountInfoUtil.getCreditInfo().creditFundAccount);
        assertEquals("1.5", AccountInfoUtil.getCreditInfo().fundAlarmrate);
    }

    /** How many shown text views read {@code text}. */
    private static int shown(View view, String text) {
        int count = view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText()) ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            count += shown(((ViewGroup) view).getChildAt(i), text);
        }
        return count;
    }
}
