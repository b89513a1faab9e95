/*
 * Camera screen that photographs one ID card view, chosen by the "type" extra. It sizes the
 * preview to the screen minus a 100dp bar and computes a centred target rectangle. Once
 * CameraInterface reports the camera open, the mask draws that rectangle. On shutter, it scales
 * the rectangle into camera picture coordinates and asks CameraInterface to take and crop the
 * photo. Save events open PhotoConfirmActivity, and the use events posted after confirmation close
 * this screen.
 */
package com.obdatro.imaster.trade.updateIdCard;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.trade.updateIdCard.camera.CameraInterface;
import com.obdatro.imaster.trade.updateIdCard.camera.CameraSurfaceView;
import com.obdatro.imaster.trade.updateIdCard.event.CameraOpenFailEvent;
import com.obdatro.imaster.trade.updateIdCard.event.HandheldPhotoSaveEvent;
import com.obdatro.imaster.trade.updateIdCard.event.HandheldPhotoUseEvent;
import com.obdatro.imaster.trade.updateIdCard.event.OppositePhotoUseEvent;
import com.obdatro.imaster.trade.updateIdCard.event.PhotoSaveEvent;
import com.obdatro.imaster.trade.updateIdCard.event.PositivePhotoUseEvent;
import com.obdatro.imaster.trade.updateIdCard.util.DisplayUtil;
import com.obdatro.imaster.trade.updateIdCard.view.MaskView;
import com.obdatro.imaster.ui.BaseFragmentActivity;
import com.obdatro.imaster.utils.UIUtil;
import com.torvotra.utils.StringUtils;

import de.greenrobot.event.EventBus;

public class IDCardCameraActivity extends BaseFragmentActivity implements CameraInterface.CamOpenOverCallback, View.OnClickListener {
    /**
     * File names shared across the flow; HandheldIDCardActivity reads HANDHELD_IDENTITY_CARD to
     * preview and upload the handheld photo.
     */
    public static final String POSITIVE_IDENTITY_CARD = "positive_identity_card.jpg";
    public static final String OPPOSITE_IDENTITY_CARD = "opposite_identity_card.jpg";
    public static final String HANDHELD_IDENTITY_CARD = "temp_handheld_identity_card.jpg";
    public static final String TEMP_POSITIVE_IDENTITY_CARD = "temp_positive_identity_card.jpg";
    public static final String TEMP_OPPOSITE_IDENTITY_CARD = "temp_opposite_identity_card.jpg";

    private static final String TAG = "IDCardCameraActivity";

    private CameraSurfaceView surfaceView = null;
    private ImageButton shutterBtn;
    private MaskView maskView = null;


    private float previewRate = -1f;

    /**
     * Cleared by CameraOpenFailEvent and set again by cameraHasOpened; the shutter does nothing
     * while it is false.
     */
    private Boolean cameraOK = true;
    /**
     * Makes the camera-failure dialog appear at most once for this activity instance.
     */
    private Boolean hasFailDialogOpen = false;

    /**
     * Taken from the "type" extra. It picks the prompt and mask shape, tags the picture request
     * and is passed to the confirm page.
     */
    private String typeNow;

    /**
     * Stored in dp. The defaults are overwritten in initViewParams and converted back to pixels
     * wherever a rectangle is built.
     */
    private int DST_CENTER_RECT_WIDTH = 300;
    private int DST_CENTER_RECT_HEIGHT = 300;

    /**
     * Computed on the first shutter press and then reused. It stays null when no picture size is
     * available, so the next press tries again.
     */
    private Point rectPictureSize = null;
    private TextView verticalTv;
    private TextView cancelTv;

    public static void open(Context context, String type) {
        Intent intent = new Intent(context, IDCardCameraActivity.class);
        intent.putExtra("type", type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered so save, use and camera-failure events reach this screen; unregistered in
        // onDestroy.
        EventBus.getDefault().register(this);
        setContentView(com.obdatro.imaster.R.layout.activity_id_card_camera);

        // initUI runs first because initViewParams reads surfaceView.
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
        // Only type_positive gets the portrait-side prompt; every other type gets the emblem-side
        // prompt.
        if ("type_positive".equals(typeNow)) {
            //正面
            verticalTv.setText("拍摄身份证人像面");
        } else {
            //反面
            verticalTv.setText("拍摄身份证国徽面");
        }
        maskView.setMaskType(typeNow);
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

    //初始化
    private void initUI() {
        surfaceView = (CameraSurfaceView) findViewById(com.obdatro.imaster.R.id.camera_surfaceview);
        shutterBtn = (ImageButton) findViewById(com.obdatro.imaster.R.id.btn_shutter);
        maskView = (MaskView) findViewById(com.obdatro.imaster.R.id.view_mask);
        cancelTv = (TextView) findViewById(com.obdatro.imaster.R.id.tv_cancel);
        verticalTv = (TextView) findViewById(com.obdatro.imaster.R.id.vertical_tip_tv);

        cancelTv.setOnClickListener(this);
        shutterBtn.setOnClickListener(this);
        maskView.setOnClickListener(this);
    }

    private void initViewParams() {
        ViewGroup.LayoutParams params = surfaceView.getLayoutParams();
        Point p = DisplayUtil.getScreenMetrics(this);
        params.width = p.x;
        // The same 100dp bottom offset is subtracted in createCenterPictureRect and
        // createCenterScreenRect, so all three use the same preview height.
        params.height = p.y - DisplayUtil.dip2px(this, 100);
        Log.i(TAG, "screen: w = " + p.x + " y = " + p.y);

        previewRate = DisplayUtil.getScreenRate(this); //默认全屏的比例预览
        surfaceView.setLayoutParams(params);

        Point screenMetrics = DisplayUtil.getScreenMetrics(this);
        // Example at 3x density on a 1080x1920 screen: width (1080-180)px = 300dp, and height
        // (1920-720)px = 400dp.
        DST_CENTER_RECT_WIDTH = DisplayUtil.px2dip(this,
                screenMetrics.x - DisplayUtil.dip2px(this, 60));
        DST_CENTER_RECT_HEIGHT = DisplayUtil.px2dip(this,
                screenMetrics.y - DisplayUtil.dip2px(this, 100 + 140));
    }

    //回调函数
    public void onEvent(CameraOpenFailEvent event) {
        // Only records the failure and shows the dialog once. The camera is not retried here.
        Log.d(TAG, "CameraOpenFailEvent");
        cameraOK = false;
        if (!hasFailDialogOpen) {
            UIUtil.showToastDialog(this, "摄像头访问失败，请授权应用使用你的摄像头");
        }
        hasFailDialogOpen = true;
    }

    /**
     * Both save events open the confirm page for the current type. A null event or success=false
     * shows a failure dialog instead.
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
     * Each use event means the photo was accepted on the confirm page, so this camera screen
     * closes.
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
        // With the example above, 300x400dp becomes 900x1200px. The mask rectangle is then (90,
        // 210, 990, 1410), centred in the preview above the 100dp bar.
        Log.d(TAG, "cameraHasOpened");
        cameraOK = true;
        if (maskView != null) {
            Rect rect = createCenterScreenRect(DisplayUtil.dip2px(this, DST_CENTER_RECT_WIDTH),
                    DisplayUtil.dip2px(this, DST_CENTER_RECT_HEIGHT));
            maskView.setCenterRect(rect);
        }

    }

    //生成一个适合拍照返回截图尺寸的矩形(主要是要考虑比例，不要失真了)
    private Point createCenterPictureRect(int w, int h) {

        //=== 注意这里，因为相机返回的角度纵横是相反的
        int wScreen = DisplayUtil.getScreenMetrics(this).x;
        int hScreen = DisplayUtil.getScreenMetrics(this).y - DisplayUtil.dip2px(this, 100);

        Point picSize = CameraInterface.getInstance().doGetPrictureSize();
        if (picSize == null) {
            UIUtil.showToastDialog(this, "摄像头访问失败，请授权应用使用你的摄像头");
            return null;
        }
        // Screen width scales by picture height and screen height by picture width, because the
        // camera frame is rotated relative to the screen. Example: picture 1920x1080 and preview
        // 1080x1620 give wCut = 900*(1080/1080) = 900 and hCut = (int)(1200*(1920/1620)) = 1422.
        int wSavePicture = picSize.x;
        int hSavePicture = picSize.y;
        //预览只是部分，按比例求出截图的宽高
        int wCut = (int) (w * ((float) hSavePicture / (float) wScreen));
        int hCut = (int) (h * ((float) wSavePicture / (float) hScreen));
        return new Point(wCut, hCut);
    }

    //生成一个位于屏幕中央的矩型
    private Rect createCenterScreenRect(int w, int h) {
        // Centres w by h in the preview area, the screen minus the same 100dp. Example: 1920
        // screen height, 300px offset and h=1200 give y1 = 1620/2 - 600 = 210.
        int topOffset = DisplayUtil.dip2px(this, 100);
        int x1 = DisplayUtil.getScreenMetrics(this).x / 2 - w / 2;
        int y1 = (DisplayUtil.getScreenMetrics(this).y - topOffset) / 2 - h / 2;
        int x2 = x1 + w;
        int y2 = y1 + h;
        return new Rect(x1, y1, x2, y2);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case com.obdatro.imaster.R.id.btn_shutter:
                if (cameraOK) {
                    // The size is computed once per activity from the current screen and camera
                    // picture size.
                    if (rectPictureSize == null) {
                        rectPictureSize =
                                createCenterPictureRect(DisplayUtil.dip2px(this, DST_CENTER_RECT_WIDTH),
                                        DisplayUtil.dip2px(this, DST_CENTER_RECT_HEIGHT));
                    }
                    if (rectPictureSize != null) {
                        CameraInterface.getInstance()
                                .doTakePicture(rectPictureSize.x, rectPictureSize.y, typeNow);
                    } else {
                        UIUtil.showToastDialog(this, "摄像头异常，无法进行拍照");
                    }
                }

                break;
            case com.obdatro.imaster.R.id.tv_cancel:
                finish();
                break;
            case com.obdatro.imaster.R.id.view_mask:
                // A tap on the mask asks CameraInterface to refocus.
                CameraInterface.getInstance().onTouchFocus();
                break;
        }
    }
}
