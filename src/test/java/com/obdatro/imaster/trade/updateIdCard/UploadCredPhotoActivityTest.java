package com.obdatro.imaster.trade.updateIdCard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.trade.updateIdCard.beans.IDCardInfoBean;
import com.obdatro.imaster.trade.updateIdCard.event.OppositePhotoUseEvent;
import com.obdatro.imaster.trade.updateIdCard.event.PositivePhotoUseEvent;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

/**
 * E19: the ID-card screen shows the card the server keeps; its update opens the upload screen for that card,
 * which, both sides accepted, goes on to confirm what was read from them.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadCredPhotoActivityTest {

    @Test
    public void bothSidesAcceptedLeadToTheInfoConfirmScreen() throws Exception {
        standin.StandIns.start(new File("src/test/resources/standin/e19-idcard"));
        IDCardInfoActivity info = Robolectric.buildActivity(IDCardInfoActivity.class).setup().get();
        View update = info.findViewById(R.id.update_info_btn);
        for (int wait = 0; wait < 40 && update.getVisibility() != View.VISIBLE; wait++) {
            Thread.sleep(250);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("李四", ((TextView) info.findViewById(R.id.name_tv)).getText().toString());
        assertEquals("310101198505056789", ((TextView) info.findViewById(R.id.id_card_number_tv)).getText().toString());
        update.performClick();
        Intent started = shadowOf(info).getNextStartedActivity();
        UploadCredPhotoActivity screen = Robolectric.buildActivity(UploadCredPhotoActivity.class, started).setup().get();

        // What the photo-confirm screen posts once the OCR has read a side.
        IDCardInfoBean front = new IDCardInfoBean();
        front.name = "张三";
        front.identity_no = "310101198505056789";
        EventBus.getDefault().post(new PositivePhotoUseEvent(front, "/tmp/positive.jpg"));
        IDCardInfoBean back = new IDCardInfoBean();
        back.issue_authority = "某公安局";
        EventBus.getDefault().post(new OppositePhotoUseEvent(back, "/tmp/opposite.jpg"));

        assertEquals(View.VISIBLE, screen.findViewById(R.id.positive_photo).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.opposite_tip).getVisibility());
        assertTrue(screen.findViewById(R.id.commit_btn).isEnabled());

        screen.findViewById(R.id.commit_btn).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(IDCardInfoConfirmActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("310101198505056789", next.getStringExtra("id_no"));
        assertEquals("/tmp/positive.jpg", next.getStringExtra("posiFilePath"));
        assertEquals("/tmp/opposite.jpg", next.getStringExtra("oppoFilePath"));
        IDCardInfoBean bean = (IDCardInfoBean) next.getSerializableExtra("bean");
        assertEquals("张三", bean.name);
        assertEquals("某公安局", bean.issue_authority);
    }
}
