package com.evtanix.component.wt.onlinevoting.utils;

import static com.evtanix.component.wtauth.normal.WTLoginPageTest.awaitShown;
import static com.evtanix.component.wtauth.normal.WTLoginPageTest.awaitText;
import static com.evtanix.component.wtauth.normal.WTLoginPageTest.byName;
import static com.evtanix.component.wtauth.normal.WTLoginPageTest.idle;
import static com.evtanix.component.wtauth.normal.WTLoginPageTest.login;
import static com.evtanix.component.wtauth.normal.WTLoginPageTest.openLogin;
import static com.evtanix.component.wtauth.normal.WTLoginPageTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtanix.android.weituo.data.WeituoDateTimeManager;
import com.evtanix.component.wt.onlinevoting.model.ShareHolderMeetingInfoModel;
import com.evtanix.middleware.MiddlewareProxy;
import com.obdatro.imaster.R;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Collections;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

/**
 * After the trading login in a trading session, the trade home shows the vote reminder of the held companies'
 * meetings (3840/22310 of the example data): its message, each meeting's labels beside their values and the
 * 今日不再提醒 check box read top to bottom, and 关闭 closes it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ShVoteRemindDialogTest {

    @Test
    public void loginShowsTheReminderUntilClosed() throws Exception {
        // The server's clock at 10:00 Beijing time, in the morning session when the reminder is due.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));
        WeituoDateTimeManager.getInstance().setServerTime(String.valueOf(LocalDate.now().atTime(10, 0).toEpochSecond(ZoneOffset.ofHours(8))));
        openLogin("stubs/servers/data/link0");
        View page = MiddlewareProxy.getUiManager().getCurrentController().getView();
        awaitText(page, "tv_yyb_view", "西城营业部");
        login(page, "3100", "112233");
        assertTrue("link-0 requests: " + standin.link0.Link0Server.requests(), awaitShown("今日不再提醒"));
        View message = shown("您持股的公司近期有2场股东大会可参与网络投票");
        Rect m = box(message), l = box(shown("开始日期")), v = box(shown("2026-12-01"));
        Rect b = box(byName(message.getRootView(), "iv_check_box"));
        // The message on a line or two, the meeting's label beside its value under it, the check box below them.
        assertTrue(m + " " + l + " " + v + " " + b, m.width() > m.height() && l.top == v.top && v.left >= l.right
                && l.top > m.bottom && b.top > v.bottom && !b.isEmpty());
        shown("关闭").performClick();
        idle();
        assertNull(shown("今日不再提醒"));
    }

    @Test
    public void meetingWithoutSequenceShowsItsName() {
        // A meeting the server sends without its meeting number: its name shows, the number's row does not.
        ShVoteRemindDialog content = (ShVoteRemindDialog) LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.view_shvote_remind_dialog_content, null, false);
        content.setContentList(Collections.singletonList(new ShareHolderMeetingInfoModel(0, "", "", "", "600000", "浦发银行",
                "20261201", "20261218", "2026年第一次临时股东大会", "", "600000", "浦发银行", "", "", "", "", "上海A股", "", "", "")));
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, 1080, content.getMeasuredHeight());
        View row = ((RecyclerView) content.findViewById(R.id.rv_remind_view)).getChildAt(0);
        TextView name = row.findViewById(R.id.tv_vote_title);
        assertEquals("2026年第一次临时股东大会", name.getText().toString());
        assertEquals(View.VISIBLE, name.getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.tv_vote_code_title).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.tv_vote_code).getVisibility());
    }

    private static Rect box(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }
}
