/*
 * Drives the broker complaint form. The first test fills it in, opens the editor from the detail
 * view (started for a result with request code 2) and hands results back through receiveResult. It
 * then checks the detail text and the commit button, submits, and waits for a toast with the
 * server's refusal. The second test builds the real editor from the second started intent, leaves
 * it by back and confirms dropping the edits. It passes the editor's result code and intent back
 * to the form, and the earlier text must stay.
 */
package com.torvotra.ui.broker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.obdatro.imaster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * F6: the broker complaint form takes the text from its editor page and is sendable only when filled in; a complaint
 * the server refuses shows the server's message.
 */
@RunWith(RobolectricTestRunner.class)
public class ComplaintBrokerActivityTest {

    @Test
    public void complaintTextFromEditorEnablesSending() throws Exception {
        // StandIns is started on the f6-complaint resources before the form is built. The refusal
        // message asserted below is the one expected from there.
        standin.StandIns.start(new java.io.File("src/test/resources/standin/f6-complaint"));
        ComplaintBrokerActivity form = Robolectric.buildActivity(ComplaintBrokerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ComplaintBrokerActivity.class)).setup().get();
        // These layout texts are checked before any input, to make sure the form has been drawn.
        assertEquals("我要投诉", ((TextView) form.findViewById(R.id.title_name)).getText().toString());
        assertEquals("男", ((TextView) form.findViewById(R.id.cb_man)).getText().toString());
        assertEquals("请输入您的姓名", ((EditText) form.findViewById(R.id.et_my_name)).getHint().toString());
        ((EditText) form.findViewById(R.id.et_broker_name)).setText("张经理");
        ((EditText) form.findViewById(R.id.et_my_name)).setText("李四");
        ((EditText) form.findViewById(R.id.et_my_phone)).setText("13800000000");

        TextView detail = form.findViewById(R.id.tv_complain_detail);
        detail.performClick();
        // The editor's intent is kept because receiveResult matches results by this same intent.
        ShadowActivity.IntentForResult editor = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(EditComplaintCommentActivity.class.getName(), editor.intent.getComponent().getClassName());
        assertEquals(2, editor.requestCode);

        Intent typed = new Intent().putExtra("complaint_content", "该经纪人多次推荐高风险产品且未说明风险");
        shadowOf(form).receiveResult(editor.intent, Activity.RESULT_OK, typed);
        assertEquals("该经纪人多次推荐高风险产品且未说明风险", detail.getText().toString());
        assertTrue(form.findViewById(com.obdatro.common.R.id.btn_commit).isEnabled());
        form.findViewById(com.obdatro.common.R.id.btn_commit).performClick();
        // Polls for up to 40 × 100 ms, idling the main looper each round so the reply's work can
        // run, until a toast appears.
        for (int wait = 0; wait < 40 && ShadowToast.getTextOfLatestToast() == null; wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("未找到执业编号对应的经纪人，请核对后再提交", ShadowToast.getTextOfLatestToast());

        // An empty text puts the placeholder back and the form cannot be sent.
        shadowOf(form).receiveResult(editor.intent, Activity.RESULT_OK, new Intent());
        // A result with no complaint_content extra brings the placeholder back and disables the
        // commit button.
        assertEquals("请输入15 - 500字的投诉内容", detail.getText().toString());
        assertFalse(form.findViewById(com.obdatro.common.R.id.btn_commit).isEnabled());
    }

    @Test
    public void discardingEditsKeepsTheComplaintText() throws Exception {
        standin.StandIns.start(new java.io.File("src/test/resources/standin/f6-complaint"));
        ComplaintBrokerActivity form = Robolectric.buildActivity(ComplaintBrokerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ComplaintBrokerActivity.class)).setup().get();
        TextView detail = form.findViewById(R.id.tv_complain_detail);
        detail.performClick();
        ShadowActivity.IntentForResult first = shadowOf(form).getNextStartedActivityForResult();
        shadowOf(form).receiveResult(first.intent, Activity.RESULT_OK,
                new Intent().putExtra("complaint_content", "该经纪人多次推荐高风险产品且未说明风险"));

        // Opened again, the editor is left by back and its confirmation that the edits are dropped.
        detail.performClick();
        ShadowActivity.IntentForResult again = shadowOf(form).getNextStartedActivityForResult();
        // The editor is built from the second intent, so it opens on the text already entered.
        EditComplaintCommentActivity editor = Robolectric.buildActivity(EditComplaintCommentActivity.class,
                again.intent).setup().get();
        editor.onBackPressed();
        // The right button of the dialog shown on back confirms that the edits are dropped.
        ShadowDialog.getLatestDialog().findViewById(com.obdatro.common.R.id.dialog_right_btn).performClick();
        assertTrue(editor.isFinishing());
        // The editor's own result code and intent are handed over unchanged. The earlier text must
        // survive them.
        shadowOf(form).receiveResult(again.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertEquals("该经纪人多次推荐高风险产品且未说明风险", detail.getText().toString());
    }
}
