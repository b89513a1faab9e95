/*
 * Follows an ID card from the info screen through uploading photos of both sides to the info
 * confirm screen, checking that the confirm screen shows the fields the recognition server read.
 * The test runs under ApacheHttpRunner. StandIns.start gets the case folder, whose pictures
 * subfolder holds the photos. The helper use() copies each photo to where the camera would leave
 * it and waits for the photo confirm screen to close.
 */
package com.obdatro.imaster.trade.updateIdCard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.launch.ApacheHttpRunner;
import com.obdatro.imaster.trade.updateIdCard.util.FileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * E19: the ID-card screen shows the card the server keeps; its update opens the upload screen for that card, whose
 * photos of both sides, once used, are read by the ID-card recognition server, and the info confirm screen shows
 * what it read.
 */
@RunWith(ApacheHttpRunner.class)
public class UploadCredPhotoActivityTest {

    /**
     * Holds the replies for this case, with the photos in its pictures subfolder.
     */
    private static final File DATA = new File("src/test/resources/standin/e19-idcard");

    @Test
    public void bothSidesReadByTheServerShowOnTheInfoConfirmScreen() throws Exception {
        standin.StandIns.start(DATA);
        IDCardInfoActivity info = Robolectric.buildActivity(IDCardInfoActivity.class).setup().get();
        // Polls every 250 ms, up to 10 s, until the held card's name fills in.
        for (int wait = 0; wait < 40 && text(info, R.id.name_tv).isEmpty(); wait++) {
            Thread.sleep(250);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("李四", text(info, R.id.name_tv));
        info.findViewById(R.id.update_info_btn).performClick();
        // The update button's intent is replayed into a built UploadCredPhotoActivity, so the
        // upload screen gets the card that was chosen.
        Intent started = shadowOf(info).getNextStartedActivity();
        UploadCredPhotoActivity screen = Robolectric.buildActivity(UploadCredPhotoActivity.class, started).setup().get();

        // The camera leaves each side's photo in the working folder and opens the photo confirm screen on it.
        use(PhotoConfirmActivity.TYPE_POSITIVE, "front.jpg", "temp_positive_identity_card.jpg");
        // The back side is sent only after the front side's screen has closed, so the two uploads
        // never overlap.
        use(PhotoConfirmActivity.TYPE_OPPOSITE, "back.jpg", "temp_opposite_identity_card.jpg");

        // Committing after both sides have been read is expected to open IDCardInfoConfirmActivity
        // directly.
        screen.findViewById(R.id.commit_btn).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(IDCardInfoConfirmActivity.class.getName(), next.getComponent().getClassName());
        Activity confirm = Robolectric.buildActivity(IDCardInfoConfirmActivity.class, next).setup().get();
        assertEquals("李四", text(confirm, R.id.name_tv));
        assertEquals("310101198505056789", text(confirm, R.id.new_id_card_number_tv));
        assertEquals("上海市徐汇区示例路2号", text(confirm, R.id.id_card_address_tv));
        assertEquals("上海市公安局徐汇分局", text(confirm, R.id.organization_tv));
    }

    /**
     * Copies a picture over the named file in FileUtil.initPath(), replacing any earlier copy,
     * then opens PhotoConfirmActivity for that side and taps tv_use_pic. It waits up to 6 s for
     * the screen to finish, which the test treats as the side having been read. The file name is
     * joined straight onto initPath(), so it lands inside the folder only if that path ends in a
     * separator.
     */
    private static void use(String type, String picture, String tempName) throws Exception {
        Files.copy(new File(DATA, "pictures/" + picture).toPath(), new File(FileUtil.initPath() + tempName).toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PhotoConfirmActivity.class).putExtra("type", type);
        PhotoConfirmActivity photo = Robolectric.buildActivity(PhotoConfirmActivity.class, open).setup().get();
        photo.findViewById(R.id.tv_use_pic).performClick();
        for (int wait = 0; wait < 60 && !photo.isFinishing(); wait++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(type + " read", photo.isFinishing());
    }

    /**
     * Casts the found view to TextView, so an id that is missing or that names another kind of
     * view throws here instead of failing an assertion.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
