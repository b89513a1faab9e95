/*
 * Runs the camera screen for card recognition. onCreate inflates the layout, lays either the
 * built-in viewfinder or a caller-supplied custom view over the preview, and may arm a timeout.
 * The camera opens only once the preview surface exists, and opening it creates
 * ExCaptureActivityHandler; onPause and the gallery path quit that handler and close the camera
 * again. Every outcome (decode, timeout, back, camera failure) sets an ExStatus on DomCardManager
 * before notifying it. MyHandler moves timer ticks and outside commands onto the main thread.
 */
package dalravex.carddom.excard;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import dalravex.carddom.CameraManager;
import dalravex.carddom.DomCardManager;
import dalravex.carddom.ExStatus;
import dalravex.carddom.QuadPhoto;
import dalravex.carddom.ViewUtil;
import dalravex.dom.CardInfo;
import dalravex.dom.ModelManager;
import dalravex.domEngine.EngineManager;
import dalravex.domUtils.LogUtils;
import dalravex.exocrengine.DictManager;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;


public class ExCardActivity extends Activity implements SurfaceHolder.Callback {
    /**
     * True from surfaceCreated until surfaceDestroyed, so onResume can open the camera at once
     * instead of waiting for the surface callback.
     */
    private boolean hasSurface;
    /**
     * Non-null only while the camera is open: set in initCamera, cleared in onPause and
     * onPhotoBtnClickID. Several paths check it for null first.
     */
    private ExCaptureActivityHandler handler;
    private Timer mTimer;
    private TimerTask mTask;
    /**
     * One-shot timeout timer that startDelay replaces each time it is armed.
     */
    private Timer mTimeOutTimer;
    private TimerTask mTimeOutTask;
    private ExViewfinderView viewfinderView;

    private DomCardManager manager;
    /**
     * Filled in surfaceChanged; the getter hands out this same Point, so callers see later
     * updates.
     */
    private Point viewFinderViewSize = new Point(0, 0);
    private FrameLayout mainLayout;
    private View customView;
    private SurfaceView mSurfaceView;
    private boolean isShowTakePhoto;
    /**
     * Holds one of the ORIENTATION_* values, or 0 until the first sensor reading falls inside a
     * band.
     */
    private int mFrameOrientation;
    private OrientationEventListener orientationEventListener;

    /**
     * True while a gallery pick or photo recognition is under way; it stops onResume and
     * surfaceCreated from reopening the camera.
     */
    private boolean bPhotoReco;
    public final static int PHOTO_ID = 4133;
    private MyHandler mHandler;
    private QuadPhoto quadPhoto;

    private boolean bLight;
    /**
     * Half-width of each band: a reading must lie within 15 degrees of a right angle to change the
     * orientation.
     */
    private static final int DEGREE_DELTA = 15;

    public static final int ORIENTATION_LANDSCAPE_LEFT = 1;
    public static final int ORIENTATION_LANDSCAPE_RIGHT = 2;
    public static final int ORIENTATION_PORTRAIT = 3;
    public static final int ORIENTATION_PORTRAIT_UPSIDE_DOWN = 4;

    public static final int MSG_FINISH = 1002;
    public static final int TIME_OUT = 1003;
    public static final int MSG_CONTINUE = 1004;
    public static final int MSG_PAUSE = 1005;
    public static final int MSG_PHOTO = 1006;
    public static final int MSG_FLASH = 1007;
    public static final int MSG_RESOLUTION = 1008;

    private static final int MSG_POPUP = 1001;
    private ProgressBar pb;

    /**
     * Holds the activity weakly so a pending message or timer tick does not keep a finished
     * activity alive. Each branch reads the reference again.
     */
    private static class MyHandler extends Handler {
        private WeakReference<ExCardActivity> captureAct;

        public MyHandler(ExCardActivity exCardActivity) {
            captureAct = new WeakReference<ExCardActivity>(exCardActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (captureAct.get() == null) return;

            // If the camera handler does not exist yet (camera not opened), the timer is re-armed
            // instead of failing, unless the activity is going away. In custom mode nothing
            // happens after stopDelay.
            if (msg.what == TIME_OUT) {
                captureAct.get().stopDelay();
                if (captureAct.get().handler == null) {
                    if (!captureAct.get().isFinishing() && !captureAct.get().isDestroyed()) captureAct.get().startDelay();
                    return;
                }

                if (!captureAct.get().manager.isCustom()) {
                    captureAct.get().manager.setExStatus(ExStatus.RECOGNIZE_TIMEOUT);
                    // Passes the capture handler's last frame to the manager as the failed image.
                    captureAct.get().manager.setFailedBitmap(captureAct.get().handler.getLastData());
                    captureAct.get().manager.nativeOnDetected();
                    captureAct.get().finish();
                }
            } else if (msg.what == MSG_FINISH) {
                if (captureAct.get().manager.isCustom()) {
                    captureAct.get().manager.onBack();
                }
                captureAct.get().finish();
            } else if (msg.what == MSG_CONTINUE) {
                CameraManager.get().startPreview();
                if (captureAct.get().handler != null) {
                    captureAct.get().handler.restartAutoFocus();
                }
            } else if (msg.what == MSG_PAUSE) {
                // msg.obj must carry a Boolean; a null obj fails when unboxed.
                if ((Boolean) msg.obj && captureAct.get().handler != null) {
                    captureAct.get().handler.pausePreview();
                }
            } else if (msg.what == MSG_PHOTO) {
                captureAct.get().onPhotoBtnClickID();
            } else if (msg.what == MSG_FLASH) {
                if ((Boolean) msg.obj) {
                    CameraManager.get().enableFlashlight();
                } else {
                    CameraManager.get().disableFlashlight();
                }
            } else if (msg.what == MSG_RESOLUTION) {
                // msg.obj must be an int array with the width at index 0 and the height at index
                // 1.
                int[] resolution = (int[]) msg.obj;
                Log.i("ResolutionTest", "设置" + " resolutionWidth " + resolution[0] + " resolutionHeight " + resolution[1]);
                CameraManager.get().setResolution(resolution);
            }
        }
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        //判断是否能截屏
        if (DomCardManager.getInstance().isScreenFlagSecure()) { //设置屏幕禁止截屏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        manager = DomCardManager.getInstance();

        // Returns before setContentView, so no view or handler field is set on this path.
        if (manager.getAppContext() == null) { //防止进程被杀时出现exception
            LogUtils.d("ProcessKilled...finish");
            finish();
            return;
        }
        int fl_id = ViewUtil.getResourseIdByName(DomCardManager.getInstance().getPackageName(), "layout", "dalravex_native_preview");
        setContentView(fl_id);
        // Must run before any CameraManager.get() call in the later lifecycle methods.
        CameraManager.init(getApplication());
        int status = EngineManager.getInstance().getOldStatus();
        LogUtils.i("act init" + " hasInit:" + DictManager.hasInit() + "  oldStatus:" + status);
        // When dictionary setup has failed, the rest of onCreate still runs; the activity only
        // closes once the dialog is cancelled.
        if (!DictManager.hasInit()) {
            AlertDialog.Builder build = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
            build.setTitle("初始化失败提示" + DictManager.getErrorMessage() + "\n");
            build.setMessage(ModelManager.getErrorMessage());

            build.setCancelable(true);
            build.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    ExCardActivity.this.finish();
                }
            }).create().show();
        }

        manager.setHasOCR(false);
        // Must exist before startDelay at the end of onCreate, since the timer task posts through
        // it.
        mHandler = new MyHandler(this);

        int fl_main_id = ViewUtil.getResourseIdByName(DomCardManager.getInstance().getPackageName(), "id", "fl_id");
        mainLayout = (FrameLayout) findViewById(fl_main_id);

        //viewfinderView
        viewfinderView = new ExViewfinderView(this, null);
        ViewGroup.LayoutParams vfvlp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        viewfinderView.setLayoutParams(vfvlp);
        viewfinderView.setActivity(this);

        if (manager.isCustom()) {
            customView = manager.getCustomView();
            if (customView == null) {
                finish();
                return;
            }
            manager.setExContext(this);

            // A view can have only one parent, so the custom view is detached from its earlier
            // parent before addView. The cast assumes that parent is a FrameLayout.
            if (customView.getParent() != null) {
                FrameLayout fl = (FrameLayout) customView.getParent();
                fl.removeView(customView);
            }
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            customView.setLayoutParams(params);
            mainLayout.addView(customView);
        } else {
            mainLayout.addView(viewfinderView);
        }

        hasSurface = false;
        bPhotoReco = false;
        bLight = false;
        // Maps the sensor angle to a coarse orientation. Negative readings (device lying flat) are
        // ignored, and the display rotation is added so the angle is relative to the screen. With
        // rotation 0, a reading of 80 lies in 75..105 and gives LANDSCAPE_RIGHT. With rotation 90,
        // a reading of 300 becomes 390, wraps to 30, matches no band, and the previous orientation
        // stays.
        orientationEventListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_UI) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (orientation < 0)
                    return;

                if (viewfinderView == null) {
                    return;
                }

                orientation += getRotationalOffset();
                // Exactly 360 is not wrapped, but it still falls in the portrait band through the
                // greater-than-345 test.
                while (orientation > 360) {
                    orientation -= 360;
                }
                if (orientation < DEGREE_DELTA || orientation > 360 - DEGREE_DELTA) {
                    mFrameOrientation = ORIENTATION_PORTRAIT;
                } else if (orientation > 90 - DEGREE_DELTA && orientation < 90 + DEGREE_DELTA) {
                    mFrameOrientation = ORIENTATION_LANDSCAPE_RIGHT;
                } else if (orientation > 180 - DEGREE_DELTA && orientation < 180 + DEGREE_DELTA) {
                    mFrameOrientation = ORIENTATION_PORTRAIT_UPSIDE_DOWN;
                } else if (orientation > 270 - DEGREE_DELTA && orientation < 270 + DEGREE_DELTA) {
                    mFrameOrientation = ORIENTATION_LANDSCAPE_LEFT;
                }

                viewfinderView.setOrientation(mFrameOrientation);
            }
        };

        // The timeout is armed only for the built-in viewfinder with timeouts enabled.
        if (manager.isUseTimeOut() && !DomCardManager.getInstance().isCustom()) {
            startDelay();
        }
    }


    /**
     * Cancels any armed timeout first, so at most one is pending. The task runs on the Timer's own
     * thread, so it only posts TIME_OUT to mHandler, which acts on the main thread. getTimeOut()
     * is the delay in milliseconds.
     */
    public void startDelay() {
        if (mTimeOutTimer != null) {
            mTimeOutTimer.cancel();
            mTimeOutTimer = null;
        }
        if (mTimeOutTask != null) {
            mTimeOutTask.cancel();
            mTimeOutTask = null;
        }

        mTimeOutTask = new TimerTask() {
            @Override
            public void run() {
                //启动计时之后的事件,超时则报错。
                Message msg = mHandler.obtainMessage(TIME_OUT);
                mHandler.sendMessage(msg);
            }
        };
        mTimeOutTimer = new Timer();
        mTimeOutTimer.schedule(mTimeOutTask, DomCardManager.getInstance().getTimeOut());
    }

    /**
     * Has no effect when nothing is armed, so callers may call it freely.
     */
    public void stopDelay() {
        if (mTimeOutTimer != null) {
            mTimeOutTimer.cancel();
            mTimeOutTimer = null;
        }
        if (mTimeOutTask != null) {
            mTimeOutTask.cancel();
            mTimeOutTask = null;
        }
    }


    @SuppressWarnings("deprecation")
    private int getRotationalOffset() {
        final WindowManager systemService = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        final Display defaultDisplay = systemService.getDefaultDisplay();
        int rotation = defaultDisplay.getRotation();
        switch (rotation) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            case Surface.ROTATION_0:
            default:
                return 0;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped during photo recognition so the camera stays closed while the gallery or
        // QuadPhoto is active.
        if (!bPhotoReco) {
            if (orientationEventListener != null) {
                orientationEventListener.enable();
            }
            int mSurfaceResid = ViewUtil.getResourseIdByName(DomCardManager.getInstance().getPackageName(), "id", "native_IDpreview_view");

            mSurfaceView = (SurfaceView) findViewById(mSurfaceResid);
            SurfaceHolder surfaceHolder = mSurfaceView.getHolder();
            // If the surface survived the pause the camera opens now; otherwise surfaceCreated
            // opens it after the callback is registered.
            if (hasSurface) {
                initCamera(surfaceHolder);
            } else {
                surfaceHolder.addCallback(this);
                // Deprecated, and ignored since Android 3.0, where the type is set automatically.
                surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (orientationEventListener != null) {
            orientationEventListener.disable();
        }

        // If quitSynchronously throws, the handler field keeps its old value.
        if (handler != null) {
            try {
                handler.quitSynchronously();
                handler = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Releasing the camera on every pause lets other apps use it while this screen is in the
        // background.
        CameraManager.get().closeDriver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the timeout so no TIME_OUT is handled after destruction.
        stopDelay();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTask != null) {
            mTask.cancel();
            mTask = null;
        }

        // Detaches the custom view, which the manager keeps, so a later session can attach it
        // again.
        if (customView != null) {
            mainLayout.removeView(customView);
            mainLayout.removeView(viewfinderView);
        }
        if (DomCardManager.getInstance().isInnerInit) { //内部初始化
            DomCardManager.getInstance().isInnerInit = false;

            EngineManager.getInstance().setCardTypes(null);
        }
        // Dismisses any progress dialog QuadPhoto still shows, since a dialog open on a destroyed
        // activity leaks its window.
        if (quadPhoto != null) {
            ProgressDialog progressDialog = quadPhoto.getDialog();
            if (progressDialog != null) {
                LogUtils.d("onDestroy-ProgressDialog-dismiss");
                progressDialog.dismiss();
            }
        }
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        // On failure a dialog appears and the method returns with handler still null. The OK
        // button reports CAMERA_PERMISSION and finishes; cancelling only closes the dialog and
        // reports nothing.
        try {
            CameraManager.get().openDriver(surfaceHolder);
            CameraManager.get().setCameraDisplayOrientation(this, 0, CameraManager.get().getCamera());
        } catch (Exception e) {
            AlertDialog.Builder build = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
            build.setTitle("摄像头获取失败");
            build.setMessage("请重试");
            build.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    manager.setExStatus(ExStatus.CAMERA_PERMISSION);
                    manager.nativeOnDetected();
                    ExCardActivity.this.finish();
                }
            });

            build.setCancelable(true);
            build.create().show();

            return;
        }

        // Created only after the camera opened, which is what TIME_OUT tests to decide between
        // failing and re-arming.
        if (handler == null) {
            handler = new ExCaptureActivityHandler(this);
        }
    }

    public void drawViewfinder() {
        // Callers may be on another thread, so drawing is posted to the UI thread.
        ExCardActivity.this.runOnUiThread(new Runnable() {
            public void run() {
                viewfinderView.drawViewfinder();
            }
        });
    }

    /**
     * A null list is ignored; a non-null list must have at least one element because get(0) is
     * read for logging. In custom mode the activity stays open after the custom callback.
     */
    public void nativeHandleDecode(final List<CardInfo> textAndImgs) {
        if (textAndImgs == null) return;

        manager.setExStatus(ExStatus.RECOGNIZE_SUCCESS);
        LogUtils.i("cardmsg:" + textAndImgs.get(0).cardType_2);
        manager.setResult(textAndImgs);

        if (!manager.isCustom()) {
            manager.nativeOnDetected();

            finish();
        } else {
            manager.customNativeOnDetected(true);
        }
    }

    @Override
    public void onBackPressed() {
        // The status is set and the manager notified before super.onBackPressed finishes the
        // activity.
        manager.setExStatus(ExStatus.RECOGNIZE_CANCEL);
        if (!manager.isCustom()) {
            manager.nativeOnDetected();
        } else {
            manager.onBack();
        }
        super.onBackPressed();
    }

    /**
     * 手动聚焦
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            float x = event.getX();
            float y = event.getY();

            // Only ACTION_UP is handled. Taps in the top-right area, more than 80% across and less
            // than a quarter down, are left to other views: at 1080 by 1920 that is x above 864
            // and y below 480. A NullPointerException while reading the camera state makes the
            // method return false.
            Point screenResolution = CameraManager.get().getResolution();
            if (event.getAction() == MotionEvent.ACTION_UP) {
                //是否为拍照按钮区域 右上角区域
                if (x > (screenResolution.x) * 8 / 10 && y < (screenResolution.y >> 2)) {
                    return false;
                }
                if (handler != null)
                    handler.restartAutoFocus();
                return true;
            }
        } catch (NullPointerException e) {
            return false;
        }
        return false;
    }

    public void back(View view) {
        manager.setExStatus(ExStatus.RECOGNIZE_CANCEL);
        manager.nativeOnDetected();
        // Clears the inner-init flag here as well, because finish may be followed by onDestroy
        // much later.
        if (DomCardManager.getInstance().isInnerInit) { //内部初始化
            DomCardManager.getInstance().isInnerInit = false;
        }
        finish();
        System.gc();
    }

    public void flash(View v) {
        // bLight records which flash state this method set last.
        if (bLight) {
            CameraManager.get().disableFlashlight();
            bLight = false;
        } else {
            CameraManager.get().enableFlashlight();
            bLight = true;
        }
    }

    //photo recognized
    public void onPhotoBtnClickID() {
        // Stops the timeout, marks photo mode, then quits the handler and closes the camera before
        // the gallery opens, so onResume and surfaceCreated will not reopen it on return.
        stopDelay();
        bPhotoReco = true;
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        CameraManager.get().closeDriver();

        //这种方式是访问系统相册获取图片
        Intent getAlbum = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        getAlbum.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(getAlbum, PHOTO_ID);
    }

    public void setbPhotoReco(boolean photoReco) {
        bPhotoReco = photoReco;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only an OK result with PHOTO_ID starts QuadPhoto; bPhotoReco then stays true. A
        // cancelled pick re-arms the timeout, clears the flag and reopens the camera.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PHOTO_ID) {
                quadPhoto = new QuadPhoto(this);
                quadPhoto.exPhotoRec(intent);
                manager.Pause = true;
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            if (manager.isUseTimeOut() && !DomCardManager.getInstance().isCustom()) {
                startDelay();
            }
            setbPhotoReco(false);
            didFinishPhotoRec();
        }
    }

    /**
     * Same surface logic as onResume, but the orientation listener is not re-enabled.
     */
    public void didFinishPhotoRec() {
        int mSurfaceResid = ViewUtil.getResourseIdByName(DomCardManager.getInstance().getPackageName(), "id", "native_IDpreview_view");
        SurfaceView surfaceView = (SurfaceView) findViewById(mSurfaceResid);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
    }

    public void setQuad(float[] quads, boolean dingwei) {
        // With dingwei false the quad is set and cleared, and the redraw waits 2000 ms; otherwise
        // the redraw is posted at once. postInvalidate works from any thread.
        if (!dingwei) {
            LogUtils.i("扫描结果为空");
            viewfinderView.setQuad(quads);
            viewfinderView.clear();
            viewfinderView.postInvalidateDelayed(2000);
        } else {
            viewfinderView.setQuad(quads);
            viewfinderView.postInvalidate();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The bPhotoReco check stops a surface created during photo recognition from reopening the
        // camera. When the manager asks for a paused view, the preview stops right after opening.
        if (!hasSurface && !bPhotoReco) {
            hasSurface = true;
            initCamera(holder);
            if (DomCardManager.getInstance().isPauseView()) {
                CameraManager.get().stopPreview();
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Records the SurfaceView's own size, not the width and height passed in.
        viewFinderViewSize.set(mSurfaceView.getWidth(), mSurfaceView.getHeight());
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Resetting this makes the next onResume wait for surfaceCreated.
        hasSurface = false;
    }

    public int getFrameOrientation() {
        return mFrameOrientation;
    }

    /**
     * Returns the capture handler, which may be null; getmHandler returns the main-thread
     * MyHandler.
     */
    public Handler getHandler() {
        return handler;
    }

    public ExViewfinderView getView() {
        return viewfinderView;
    }

    public Point getViewFinderViewSize() {
        return viewFinderViewSize;
    }

    public ExViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public Handler getmHandler() {
        return mHandler;
    }

    public boolean isShowTakePhoto() {
        return isShowTakePhoto;
    }

    public void setShowTakePhoto(boolean isShowTakePhoto) {
        this.isShowTakePhoto = isShowTakePhoto;
    }


}
