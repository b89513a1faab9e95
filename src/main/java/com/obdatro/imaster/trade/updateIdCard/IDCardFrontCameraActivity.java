/*
 * Shows a camera preview for shooting the front of an ID card and passes each saved shot to a
 * confirm screen. The activity listens on EventBus from onCreate until onDestroy, so camera
 * failures, save results and "use photo" outcomes from other screens all arrive as onEvent calls.
 * A shutter tap asks the shared CameraInterface singleton to take a picture, gated by the cameraOK
 * flag that the open callback and the failure event set.
 */
package com.obdatro.imaster.trade.updateIdCard;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.trade.updateIdCard.camera.CameraInterface;
import com.obdatro.imaster.trade.updateIdCard.camera.CameraSurfaceFrontView;
import com.obdatro.imaster.trade.updateIdCard.event.CameraOpenFailEvent;
import com.obdatro.imaster.trade.updateIdCard.event.HandheldPhotoSaveEvent;
import com.obdatro.imaster.trade.updateIdCard.event.HandheldPhotoUseEvent;
import com.obdatro.imaster.trade.updateIdCard.event.OppositePhotoUseEvent;
import com.obdatro.imaster.trade.updateIdCard.event.PhotoSaveEvent;
import com.obdatro.imaster.trade.updateIdCard.event.PositivePhotoUseEvent;
import com.obdatro.imaster.trade.updateIdCard.util.DisplayUtil;
import com.obdatro.imaster.ui.BaseFragmentActivity;
import com.obdatro.imaster.utils.UIUtil;
import com.torvotra.utils.StringUtils;

import de.greenrobot.event.EventBus;

/**
 * 正面身份证拍照
 */

public class IDCardFrontCameraActivity extends BaseFragmentActivity implements CameraInterface.CamOpenOverCallback, View.OnClickListener {

    private static final String TAG = "IDCardCameraActivity";

    private CameraSurfaceFrontView surfaceView = null;
    private ImageButton shutterBtn;
    private TextView cancelTv;

    private float previewRate = -1f;
    /**
     * Photo type from the launch intent, passed unchanged to PhotoConfirmActivity after each
     * successful save.
     */
    private String typeNow;

    /**
     * Starts true so the shutter works before cameraHasOpened arrives; a CameraOpenFailEvent turns
     * it off and cameraHasOpened turns it back on.
     */
    private Boolean cameraOK = true;
    /**
     * Set true by the first failure event and never reset here, so the permission dialog appears
     * at most once per activity instance.
     */
    private Boolean hasFailDialogOpen = false;

    /**
     * NEW_TASK lets a non-activity context start this screen; a null or empty type makes onCreate
     * finish at once.
     */
    public static void open(Context context, String type) {
        Intent i = new Intent(context, IDCardFrontCameraActivity.class);
        i.putExtra("type", type);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering before the intent check means the instance is subscribed even when it
        // finishes right away below; onDestroy still unregisters it.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_id_card_front_camera);
        initUI();
        initViewParams();
        Intent intent = getIntent();
        if (intent != null) {
            String type = intent.getStringExtra("type");
            if (!StringUtils.isEmpty(type)) {
                typeNow = type;
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initUI() {
        surfaceView = (CameraSurfaceFrontView) findViewById(R.id.camera_surfaceview);
        shutterBtn = (ImageButton) findViewById(R.id.btn_shutter);
        cancelTv = (TextView) findViewById(R.id.tv_cancel);
        shutterBtn.setOnClickListener(this);
        cancelTv.setOnClickListener(this);
    }

    private void initViewParams() {
        ViewGroup.LayoutParams params = surfaceView.getLayoutParams();
        Point p = DisplayUtil.getScreenMetrics(this);
        params.width = p.x;
        // The preview takes the full screen width and stops 120 dp short of the bottom; e.g. if
        // 120 dp converts to 360 px, a 1080x1920 screen gives a 1080x1560 preview.
        params.height = p.y - DisplayUtil.dip2px(this, 120);

        Log.i(TAG, "screen: w = " + p.x + " y = " + p.y);
        previewRate = DisplayUtil.getScreenRate(this); //默认全屏的比例预览
        surfaceView.setLayoutParams(params);
    }

    public void onEvent(CameraOpenFailEvent event) {
        Log.d(TAG, "CameraOpenFailEvent");
        cameraOK = false;
        if (!hasFailDialogOpen) {
            UIUtil.showToastDialog(this, "摄像头访问失败，请授权应用使用你的摄像头");
        }
        hasFailDialogOpen = true;
    }

    /**
     * Both save events take the same path: success opens the confirm screen for the current type,
     * while a null event or a failed save shows an error dialog and leaves the preview open.
     */
    public void onEvent(PhotoSaveEvent event) {
        if (event != null && event.success) {
            PhotoConfirmActivity.open(this, typeNow);
        } else {
            UIUtil.showToastDialog(this, "头像拍照失败");
        }
    }

    public void onEvent(HandheldPhotoSaveEvent event) {
        if (event != null && event.success) {
            PhotoConfirmActivity.open(this, typeNow);
        } else {
            UIUtil.showToastDialog(this, "头像拍照失败");
        }
    }

    /**
     * Acceptance of any photo kind on a later screen also closes this camera screen.
     */
    public void onEvent(PositivePhotoUseEvent event) {
        finish();
    }

    public void onEvent(OppositePhotoUseEvent event) {
        finish();
    }

    public void onEvent(HandheldPhotoUseEvent event) {
        finish();
    }

    @Override
    public void cameraHasOpened() {
        Log.d(TAG, "cameraHasOpened");
        cameraOK = true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_shutter:
                // Taps while the camera has failed are ignored; the failure dialog was already
                // shown by the event handler.
                if (cameraOK) {
                    CameraInterface.getInstance().doTakePicture();
                }
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }
}
