package com.obdatro.imaster.trade.updateIdCard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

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

/** E19: both sides of the ID card accepted, the upload screen goes on to confirm what was read from them. */
@RunWith(RobolectricTestRunner.class)
public class UploadCredPhotoActivityTest {

    @Test
    public void bothSidesAcceptedLeadToTheInfoConfirmScreen() {
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        UploadCredPhotoActivity.open(host, "110101199001011234");
        Intent started = shadowOf(host).getNextStartedActivity();
        UploadCredPhotoActivity screen = Robolectric.buildActivity(UploadCredPhotoActivity.class, started).setup().get();

        // What the photo-confirm screen posts once the OCR has read a side.
        IDCardInfoBean front = new IDCardInfoBean();
        front.name = "张三";
        front.identity_no = "110101199001011234";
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
        assertEquals("110101199001011234", next.getStringExtra("id_no"));
        assertEquals("/tmp/positive.jpg", next.getStringExtra("posiFilePath"));
        assertEquals("/tmp/opposite.jpg", next.getStringExtra("oppoFilePath"));
        IDCardInfoBean bean = (IDCardInfoBean) next.getSerializableExtra("bean");
        assertEquals("张三", bean.name);
        assertEquals("某公安局", bean.issue_authority);
    }
}
