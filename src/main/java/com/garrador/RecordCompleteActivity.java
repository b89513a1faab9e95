/*
 * After recording, this page shows a still frame read from RecordVideoActivity's file path and
 * image name as its background and offers three routes: tapping the preview opens playback on top,
 * while record-again and upload each finish this page before starting their target. Back, from the
 * system key or the title bar, goes through a confirmation dialog. Only its right button sends an
 * interruption message with flag -4 to the web page through OpenWebActivity's instance and closes
 * the page; the left button's callback does nothing.
 */
package com.garrador;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.obdatro.imaster.ui.interfaces.AppMsg;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.ImageUtils;
import com.jalvirex.android.app_engine.ui.OpenWebActivity;
import com.jalvirex.mobile.account_jz.R;
import com.jalvirex.mobile.tools.RecordAlertDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频录制完成view
 *
 */
public class RecordCompleteActivity extends AppCompatActivity implements View.OnClickListener {

    /* UI Object */
    private ImageView previewBg;
    private ImageView previewImg;
    private Button recordBtn;
    private Button uploadBtn;
    private BaseTitle title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_complete);
        findViews();
        setListeners();
        title.setTitleContent("视频录制");


        /* display the preview background image */
        Bitmap bitmap = ImageUtils.getLocalBitmap(RecordVideoActivity.RecordFilePath + RecordVideoActivity.RecordImageName);
        // When no bitmap comes back, the layout's default background stays in place.
        if (bitmap != null) {
            previewBg.setImageBitmap(bitmap);
        }
    }

    /** UI object initialize */
    private void findViews() {
        previewBg = (ImageView) findViewById(R.id.bg_preview_img);
        previewImg = (ImageView) findViewById(R.id.iv_preview_img);
        recordBtn = (Button) findViewById(R.id.btn_record);
        uploadBtn = (Button) findViewById(R.id.btn_upload);
        title =(BaseTitle)findViewById(R.id.title);
    }

    private void setListeners() {
        previewImg.setOnClickListener(this);
        recordBtn.setOnClickListener(this);
        uploadBtn.setOnClickListener(this);
        // onClick tells this source apart by R.id.title_back rather than by the title view's own
        // id.
        title.setLeftOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_preview_img) {
            // Preview is opened without finishing, so returning from playback lands back on this
            // page.
            Intent intent = new Intent(this, RecordPreviewActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.btn_record) {
            // finish() only schedules closing, so the startActivity below still runs from this
            // context; the same holds for the upload branch.
            finish();
            Intent intent = new Intent(this, RecordVideoActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.btn_upload) {
            finish();
            Intent intent = new Intent(this, RecordUploadActivity.class);
            startActivity(intent);
        }else if(v.getId() == R.id.title_back) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        RecordAlertDialog recordAlertDialog = new RecordAlertDialog(RecordCompleteActivity.this);
        recordAlertDialog.setMessageContent(getString(R.string.garrador_record_back_confirm)).setAlertButton("取消", "确认离开")
                .setDialogCallback(new RecordAlertDialog.RecordDialogCallback() {
                    @Override
                    public void onLeftButtonClick() {
                    }
                    @Override
                    public void onRightButtonClick() {
                        // Payload for the web page: flag -4 with an interruption message, sent
                        // under code 60006.
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("liveDetectionFlag","-4");
                            jsonObject.put("liveDetectionMsg","自助见证中断");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        AppMsg appMsg = new AppMsg("open", "open", "60006", jsonObject);
                        // If no web page instance exists the message is dropped, but the page
                        // still closes.
                        if (OpenWebActivity.getInstance() != null) {
                            OpenWebActivity.getInstance().callMessage(appMsg);
                        }
                        finish();
                    }
                });
        recordAlertDialog.show();
    }
}
