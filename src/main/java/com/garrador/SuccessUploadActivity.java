/*
 * Has no layout: on create it takes the "pic_result" bytes, only when "check_pass" is true. It
 * hands them to GarraDorManager, converts them to Base64 and posts a GarraDorSuccessEvent carrying
 * that string on the default EventBus. Then it finishes at once.
 */
package com.garrador;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.soltetra.config.GarraDorManager;
import com.soltetra.config.GarraDorUtils;
import com.jalvirex.mobile.account.tools.ImageUtil;

import de.greenrobot.event.EventBus;

public class SuccessUploadActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        byte[] picRes = null;
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getBundleExtra("result");
            if (bundle != null) {
                if (bundle.getBoolean("check_pass")) {
                    picRes = bundle.getByteArray("pic_result");
                }
            }
        }
        // picRes may be null here and is passed on unchanged, both here and to the bitmap
        // conversion below.
        GarraDorManager.getManager().setFaceBareHeaded(picRes); //指定脱帽照片
        Bitmap detectBitmap = GarraDorUtils.INSTANCE.getBitmapByBytesAndScale(picRes, 1);
        String base64 = ImageUtil.smallBitmapToBase64(detectBitmap);
        EventBus.getDefault().post(new GarraDorSuccessEvent(base64));
        finish();
    }
}
