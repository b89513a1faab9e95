/*
 * Runs a full-screen camera preview that scans a card, then reports success, cancel, timeout or
 * camera failure through the DomCardManager singleton and closes, or in custom mode hands the
 * result to the host's own view and stays open. onCreate builds the layout and, if the host has
 * not done so, initialises the recognition engine. The camera opens in onResume when a surface
 * already exists, or otherwise in the surface callbacks. A CaptureActivityHandler is created only
 * after the camera opened, so a null handler means capture is not running. A one-shot Timer posts
 * TIME_OUT to MyHandler, which handles it and the other message codes on the main thread. Picking
 * a gallery image sets bPhotoReco and releases the camera until the picker returns; onPause and
 * onDestroy release the camera and clear the manager's OCR flag.
 */
package dalravex.carddom;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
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
import android.widget.TextView;

import dalravex.dom.CardInfo;
import dalravex.dom.ModelManager;
import dalravex.domEngine.EngineManager;
import dalravex.domUtils.LogUtils;
import dalravex.domUtils.ModelUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Camera preview activity that scans cards and reports the recognition result.
 */
public class CaptureActivity extends Activity implements
        SurfaceHolder.Callback {

    /**
     * MyHandler acts on TIME_OUT, MSG_FINISH and MSG_CONTINUE through MSG_RESOLUTION. The timeout
     * timer sends TIME_OUT itself.
     */
    public static final int TIME_OUT = 1003;
    public static final int MSG_FINISH = 1002;

    public static final int MSG_CONTINUE = 1004;
    public static final int MSG_PAUSE = 1005;
    public static final int MSG_PHOTO = 1006;
    public static final int MSG_FLASH = 1007;
    public static final int MSG_RESOLUTION = 1008;
    private static final int MSG_POPUP=1001;
    /**
     * Values stored in mFrameOrientation by the orientation listener and passed to
     * ViewfinderView.setOrientation. The field is 0 until the first reading.
     */
    public static final int ORIENTATION_LANDSCAPE_LEFT = 1;
    public static final int ORIENTATION_LANDSCAPE_RIGHT = 2;
    public static final int ORIENTATION_PORTRAIT = 3;
    public static final int ORIENTATION_PORTRAIT_UPSIDE_DOWN = 4;

    /**
     * Request code for the gallery picker started in onPhotoBtnClickID and matched in
     * onActivityResult.
     */
    public static final int PHOTO_ID = 4133;

    /**
     * Step for the orientation bands. Each landscape or upside-down band spans 2 × 15 = 30
     * degrees, centred on 90, 180 or 270.
     */
    private static final int DEGREE_DELTA = 15;
    /**
     * Non-null only between a successful camera open and onPause or a gallery pick. The timeout,
     * touch and message paths test it to know whether capture is running.
     */
    private CaptureActivityHandler handler;
    private ViewfinderView viewfinderView;
    /**
     * True while the preview surface exists. It decides whether the camera opens at once or waits
     * for surfaceCreated.
     */
    private boolean hasSurface;
    private SensorManager sensorManager;
    /**
     * Flag flipped by flash(); MSG_FLASH switches the light without touching it.
     */
    private boolean bLight;
    private OrientationEventListener orientationEventListener;
    /**
     * Set while the gallery picker is in use. onResume and the surface callbacks then leave the
     * camera closed.
     */
    private boolean bPhotoReco;
    private View customView;
    private DomCardManager manager;
    private FrameLayout mainLayout;
    private SurfaceView mSurfaceView;
    private int mFrameOrientation;
    /**
     * Size of the preview SurfaceView, refreshed on each surfaceChanged and (0,0) before the first
     * one. The getter returns this same Point, so holders see later updates.
     */
    private Point viewFinderViewSize = new Point(0, 0);
    private boolean isShowTakePhoto;
    private ProgressBar progressBar;
    /**
     * Timer and task for the recognition timeout. startDelay and stopDelay keep at most one of
     * them pending.
     */
    private Timer mTimeOutTimer;
    private TimerTask mTimeOutTask;
    private Timer mTimer;
    private TimerTask mTask;
    /**
     * Created in onCreate on the main thread, so its messages are handled there, including
     * TIME_OUT sent from the timer thread.
     */
    private MyHandler mHandler;
    private QuadPhoto quadPhoto;
    /**
     * Holds the activity only through a WeakReference, so a queued message does not keep a closed
     * activity reachable. Each message returns early once the activity has been collected.
     */
    private static class MyHandler extends android.os.Handler{
        private WeakReference<CaptureActivity> captureAct;
        public MyHandler(CaptureActivity activity){
            captureAct=new WeakReference<>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(captureAct.get()==null)
                return;
            // Timeout path. The timer is stopped first so it cannot fire twice. A null handler
            // means the camera handler was already quit (pause or gallery pick), so nothing is
            // reported and the timer starts again unless the screen is closing. In custom mode a
            // timeout reports nothing.
            if (msg.what == TIME_OUT) {
                captureAct.get().stopDelay();
                if (captureAct.get().handler == null) {
                    if (!captureAct.get().isFinishing() && !captureAct.get().isDestroyed()) {
                        captureAct.get().startDelay();
                    }
                    return;
                }
                if (!captureAct.get().manager.isCustom()) {
                    captureAct.get().manager.setExStatus(ExStatus.RECOGNIZE_TIMEOUT);
                    // The last frame kept by the capture handler is passed on as the failure image
                    // before the timeout result is delivered.
                    captureAct.get().manager.setFailedBitmap(captureAct.get().handler
                            .getLastData());
                    captureAct.get().manager.nativeOnDetected();
                    DomCardManager.getInstance().setHasOCR(false);
                    captureAct.get().finish();
                }
            }
            else if (msg.what == MSG_FINISH) {
                // Closes the screen without a recognition result. In custom mode the host is told
                // through onBack first.
                if (captureAct.get().manager.isCustom()) {
                    captureAct.get().manager.onBack();
                }
                DomCardManager.getInstance().setHasOCR(false);
                captureAct.get().finish();
            }
            else if (msg.what == MSG_CONTINUE) {
                // Restarts the preview and then autofocus after a pause. Each step is skipped when
                // the camera manager or capture handler is gone.
                if (CameraManager.get() != null) {
                    CameraManager.get().startPreview();//预览重启
                }
                if (captureAct.get().handler != null) {
                    captureAct.get().handler.restartAutoFocus();

                }
            }
            else if (msg.what == MSG_PAUSE) {
                // msg.obj must be a Boolean. Only true pauses the preview; false leaves it
                // running.
                boolean proccess = (boolean) msg.obj;
                if (proccess) {//true -处理 false -提示处理失败
                    if (captureAct.get().handler != null) {
                        captureAct.get().handler.pausePreview();//预览停止
                    }
                }
            }
            else if (msg.what == MSG_PHOTO) {
                // Same as pressing the photo button: releases the camera and opens the gallery
                // picker.
                captureAct.get().onPhotoBtnClickID();
            }
            else if (msg.what == MSG_FLASH) {
                // msg.obj must be a Boolean. The light changes here without updating bLight, so
                // the flash button's next toggle follows its own flag.
                boolean light = (boolean) msg.obj;
                LogUtils.i("CaptureActivity:MSG_FLASH:" + light);
                if (light) {
                    CameraManager.get().enableFlashlight();
                } else {
                    CameraManager.get().disableFlashlight();
                }
            }
            else if (msg.what == MSG_RESOLUTION) {
                // msg.obj must be an int array with the width at index 0 and the height at index
                // 1.
                int[] ards = (int[]) msg.obj;
                Log.i("ResolutionTest", "设置 resolutionWidth "
                        + ards[0] + " resolutionHeight " + ards[1]);
                CameraManager.get().setResolution(ards);
            }
        }
    }

    private void enabledStrictMode() {
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                .detectNetwork() // or detectAll() for all detectable problems
                .detectCustomSlowCalls()
                .detectDiskReads()
                .detectDiskWrites()
                .penaltyLog()
                .build());
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .detectLeakedSqlLiteObjects()
                .detectLeakedClosableObjects()
                .setClassInstanceLimit(CaptureActivity.class, 1)
                .detectActivityLeaks()
                .penaltyLog()
                .build());
    }

    /**
     * Builds the screen in a fixed order: window flags, context check, engine, layout, then either
     * the scan overlay or the host's custom view. Each early exit clears the manager's OCR flag
     * before finishing.
     */
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        if (DomCardManager.getInstance().isScreenFlagSecure()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        manager = DomCardManager.getInstance();
        // Closes before any layout, engine or camera setup when the manager holds no application
        // context.
        if (manager.getAppContext() == null) {
            LogUtils.d("ProcessKilled...finish");
            DomCardManager.getInstance().setHasOCR(false);
            finish();
            return;
        }
        LogUtils.i("流程 CaptureActivity onCreate------------------------------------");
        LogUtils.d("ACT LIVE onCreate capt");

        // The layout is looked up by name in the host package. It must provide the fl_id frame and
        // the native_IDpreview_view surface used later.
        setContentView(ViewUtil.getResourseIdByName(DomCardManager
                        .getInstance().getPackageName(), "layout",
                "dalravex_native_preview"));

        CameraManager.init(getApplication());
        // The engine is only initialised here if the host has not done so. One configured type is
        // used as is; otherwise a single type is rebuilt from saved state, which falls back to
        // DALRAVEXCardTypeIDCARD.
        if (!ModelManager.hasInit()) {
            EngineManager.cardType[] cardType = EngineManager.getInstance().getCardTypes();
            boolean inited;
            int type = -1;
            String typeNum = "error";
            // A null type array falls through to the saved-state branch, as does an array with two
            // or more types.
            if (cardType != null && cardType.length <= 1) {
                LogUtils.i("exdomcardtype cardType111 =====" + Arrays.toString(cardType));
                inited = EngineManager.getInstance().initEngine(this, cardType);
            } else {
                if (null != icicle) {
                    type = icicle.getInt("exdomcardtype", -1);
                }
                LogUtils.i("exdomcardtype " + type);
                // typeNum is appended to the failure message: " -1" when no saved type was found,
                // otherwise "error".
                typeNum = type == -1 ? " -1" : "error";
                EngineManager.cardType cardTypes = getCardTypeEnum(type);
                LogUtils.i("exdomcardtype cardType11122 =====" + cardTypes);
                inited = EngineManager.getInstance().initEngine(this, new EngineManager.cardType[]{cardTypes});
            }

            // On failure the dialog stays up and the activity closes only when it is cancelled.
            // The view setup below still runs.
            if (!inited) {
                DomCardManager.getInstance().setHasOCR(false);
                AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
                builder.setTitle("识别核心初始化失败" + "\n");
                builder.setMessage(ModelManager.getErrorMessage() + typeNum);
                builder.setCancelable(true);
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        finish();
                    }
                });
                AlertDialog bankDialog = builder.create();
                bankDialog.show();
            } else {
                // Marks the engine as owned by this screen, so onDestroy or back() finishes it.
                DomCardManager.getInstance().isInnerInit = true;
            }
        }
        LogUtils.d("findnlog ACT LIVE onCreate capt");
        mHandler=new MyHandler(this);
        mainLayout = (FrameLayout) findViewById(ViewUtil.getResourseIdByName(DomCardManager.getInstance().getPackageName(), "id", "fl_id"));
        mainLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        viewfinderView = new ViewfinderView(this, null);
        viewfinderView.setLayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
        viewfinderView.setActivity(this);
        LogUtils.i("findnlog viewfinderview " + viewfinderView.getRealScreenSize());
        // In custom mode the host's view replaces the scan overlay. viewfinderView is still
        // created but never added.
        if (manager.isCustom()) {
            customView = manager.getCustomView();
            if (customView == null) {
                DomCardManager.getInstance().setHasOCR(false);
                finish();
                return;
            }
            manager.setmContext(this);
            // A custom view reused from an earlier scan may still sit in its old layout. It is
            // detached first, which requires that parent to be a FrameLayout.
            if (customView.getParent() != null) {
                FrameLayout parent = (FrameLayout) (customView.getParent());
                parent.removeView(customView);
            }
            customView.setLayoutParams(
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
            mainLayout.addView(customView);
        } else {
            LogUtils.i("findnlog viewfinderview " + viewfinderView.getRealScreenSize());
            mainLayout.addView(viewfinderView);
        }
        setVersionText();
        hasSurface = false;
        bPhotoReco = false;

        bLight = false;
        // Turns the sensor angle into one of four frame orientations. The display rotation is
        // added and the sum wrapped into 0..360. Angles within 15 of 0 or 360 give portrait,
        // 76..104 landscape right, 166..194 upside down and 256..284 landscape left; angles
        // between these bands keep the last value. Example: a reading of 80 on an unrotated
        // display gives landscape right, while 300 with the display at 90 gives 390, wraps to 30
        // and keeps the previous value.
        orientationEventListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_UI) {
            @Override
            public void onOrientationChanged(int orientation) {
                // A negative reading means the angle is unknown, for example when the device lies
                // flat, and is ignored.
                if (orientation >= 0 && viewfinderView != null) {
                    int delta = getRotationalOffset();
                    orientation += delta;
                    while (orientation > 360) {
                        orientation -= 360;
                    }
                    if (orientation >= DEGREE_DELTA * 1 && orientation <= DEGREE_DELTA * 23) {
                        if (orientation > DEGREE_DELTA * 5 && orientation < DEGREE_DELTA * 7) {
                            mFrameOrientation = ORIENTATION_LANDSCAPE_RIGHT;
                        } else if (orientation > DEGREE_DELTA * 11 && orientation < DEGREE_DELTA * 13) {
                            mFrameOrientation = ORIENTATION_PORTRAIT_UPSIDE_DOWN;
                        } else if (orientation > DEGREE_DELTA * 17 && orientation < DEGREE_DELTA * 19) {
                            mFrameOrientation = ORIENTATION_LANDSCAPE_LEFT;
                        }
                    } else {
                        mFrameOrientation = ORIENTATION_PORTRAIT;
                    }
                    viewfinderView.setOrientation(mFrameOrientation);
                }
            }
        };
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // The timeout runs only when it is enabled and the screen is not in custom mode.
        // onActivityResult applies the same test when it restarts the timer.
        if(manager.isUseTimeOut() && !DomCardManager.getInstance().isCustom())
            startDelay();

    }


    // 陀螺仪 加速 线性加速
    SensorEventListener sensorEventListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // 判断属于那个传感器
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                LogUtils.i("SensorEventListener 加速度 TYPE_ACCELEROMETER" + event.sensor.getType());
            } else if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
                LogUtils.i("SensorEventListener 陀螺仪 TYPE_GYROSCOPE" + event.sensor.getType());
            } else if (event.sensor.getType() == Sensor.TYPE_LINEAR_ACCELERATION) {
                LogUtils.i("SensorEventListener 线性加速度 TYPE_ACCELEROMETER" + event.sensor.getType());
            }
            LogUtils.i("SensorEventListener onSensorChanged" + Arrays.toString(event.values));
            LogUtils.i("SensorEventListener onSensorChanged" + event.sensor.getStringType());
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
            LogUtils.i("SensorEventListener onAccuracyChanged" + sensor + " " + accuracy);
        }
    };

    /**
     * 设置版本展示和到期提前提示
     */
    private void setVersionText() {
        // Acts only for a "test" engine version. It shows the expiry date in red at the top right
        // and, when expiry is zero to seven days (604,800,000 ms) away, a dismissable reminder.
        // The date parses as the start of that day, so on the expiry day itself the difference is
        // already negative and no reminder appears. A date three days ahead gives well under
        // 604,800,000 ms and shows it.
        String validDate;
        EngineManager instance = EngineManager.getInstance();
        String versionType = instance.getVersionType();
        if ("test".equals(versionType))  //setting-text
        {
            validDate = instance.getValidDate();
            TextView versionText = new TextView(this);
            versionText.setText("测试版到期时间:" + validDate);
            versionText.setTextColor(Color.RED);
            versionText.setTextSize(14);
            //修改对齐方式
            FrameLayout.LayoutParams layoutParams = new FrameLayout.
                    LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT
                    , FrameLayout
                    .LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.TOP);
            // Margins are in pixels: 14 from the top and 28 from the right edge.
            layoutParams.setMargins(0, 14, 28, 0);
            versionText.setLayoutParams(layoutParams);
            mainLayout.addView(versionText);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date effectDate = null;
            Date todayDate = null;
            try {
                effectDate = simpleDateFormat.parse(validDate);
                todayDate = new Date();
            } catch (ParseException e) {
                e.printStackTrace();
            }

            try {
                long effectLong = simpleDateFormat.parse(validDate).getTime();//到期时间
                effectLong = Math.min(effectDate.getTime(), effectLong);
                effectDate = new Date(effectLong);
                // An already expired date, or one more than seven days away, shows no reminder.
                if (0 <= effectLong - todayDate.getTime() && effectLong - todayDate.getTime() <= (7 * 24 * 60 * 60 * 1000L)) {
                    // 弹出AlertDialog提醒
                    AlertDialog.Builder builder = new AlertDialog.Builder(CaptureActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
                    builder.setTitle("提示：" + "\n");
                    builder.setMessage("测试版将于" + simpleDateFormat.format(effectDate) + "过期");
                    builder.setCancelable(true);
                    AlertDialog bankDialog = builder.create();
                    bankDialog.show();
                }
            } catch (ParseException e) {
                long effectLong = effectDate.getTime();//到期时间
                effectDate = new Date(effectLong);
                if (0 <= effectLong - todayDate.getTime() && effectLong - todayDate.getTime() <= (7 * 24 * 60 * 60 * 1000L)) {
                    // 弹出AlertDialog提醒
                    AlertDialog.Builder builder = new AlertDialog.Builder(CaptureActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
                    builder.setTitle("提示：" + "\n");
                    builder.setMessage("测试版将于" + simpleDateFormat.format(effectDate) + "过期");
                    builder.setCancelable(true);
                    AlertDialog bankDialog = builder.create();
                    bankDialog.show();
                }
            }

        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the first configured type is saved, as a number from getCardTypeNum. After the
        // process is recreated, onCreate reads it back under the same key to rebuild a one-type
        // engine.
        if (null != outState) {
            if (null != EngineManager.getInstance().getCardTypes()
                    && EngineManager.getInstance().getCardTypes().length > 0) {
                int cardTypeNum = getCardTypeNum(EngineManager.getInstance().getCardTypes()[0]);
                outState.putInt("exdomcardtype", cardTypeNum);
            }
        }
    }

    /**
     * Inverse of getCardTypeEnum for 1–10; keep both switches in step. Any other type saves as 0,
     * which getCardTypeEnum restores as DALRAVEXCardTypeIDCARD.
     */
    private int getCardTypeNum(EngineManager.cardType cardTypeEnum) {
        int type;
        // cardTypeEnum must not be null, since switching on a null enum throws
        // NullPointerException.
        switch (cardTypeEnum) {
            case DALRAVEXCardTypeBANKCARD:
                type = 1;
                break;
            case DALRAVEXCardTypeGAT_RES_PERMIT:
                type = 2;
                break;
            case DALRAVEXCardTypeBUSINESS_LICENSE:
                type = 3;
                break;
            case DALRAVEXCardTypeHK_IDCARD:
                type = 4;
                break;
            case DALRAVEXCardTypeMO_IDCARD:
                type = 5;
                break;
            case DALRAVEXCardTypeGATJMLWNDTXZ:
                type = 6;
                break;
            case DALRAVEXCardTypeIDCARD_FOREIGN:
                type = 7;
                break;
            case DALRAVEXCardTypeTMP_IDCARD:
                type = 8;
                break;
            case DALRAVEXCardTypePASSPORT:
                type = 9;
                break;
            case DALRAVEXCardTypeDLJMLWGATTXZ:
                type = 10;
                break;
            default:
                type = 0;
                break;

        }
        return type;
    }

    /**
     * Unknown numbers, including the -1 default and 0, map to DALRAVEXCardTypeIDCARD.
     */
    private EngineManager.cardType getCardTypeEnum(int typeNum) {
        EngineManager.cardType type;
        // Example: a saved 9 restores the passport type; a missing value (-1) restores the ID card
        // type.
        switch (typeNum) {
            case 1:
                type = EngineManager.cardType.DALRAVEXCardTypeBANKCARD;
                break;
            case 2:
                type = EngineManager.cardType.DALRAVEXCardTypeGAT_RES_PERMIT;
                break;
            case 3:
                type = EngineManager.cardType.DALRAVEXCardTypeBUSINESS_LICENSE;

                break;
            case 4:
                type = EngineManager.cardType.DALRAVEXCardTypeHK_IDCARD;
                break;
            case 5:
                type = EngineManager.cardType.DALRAVEXCardTypeMO_IDCARD;
                break;
            case 6:
                type = EngineManager.cardType.DALRAVEXCardTypeGATJMLWNDTXZ;
                break;
            case 7:
                type = EngineManager.cardType.DALRAVEXCardTypeIDCARD_FOREIGN;
                break;
            case 8:
                type = EngineManager.cardType.DALRAVEXCardTypeTMP_IDCARD;
                break;
            case 9:
                type = EngineManager.cardType.DALRAVEXCardTypePASSPORT;
                break;
            case 10:
                type = EngineManager.cardType.DALRAVEXCardTypeDLJMLWGATTXZ;
                break;
            default:
                type = EngineManager.cardType.DALRAVEXCardTypeIDCARD;
                break;

        }
        return type;
    }

    /**
     * Schedules a single TIME_OUT after DomCardManager's timeout, in milliseconds. Any earlier
     * timer and task are cancelled first, so calling this again restarts the countdown instead of
     * adding a second one. The task runs on the Timer's own thread and only posts a message,
     * leaving the work to MyHandler.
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
        //开启新的timer new一个
        mTimeOutTask = new TimerTask() {
            @Override
            public void run() {
                Message msg = mHandler.obtainMessage(TIME_OUT);
                mHandler.sendMessage(msg);
            }
        };
        mTimeOutTimer = new Timer();
        mTimeOutTimer.schedule(mTimeOutTask, DomCardManager.getInstance().getTimeOut());

    }

    /**
     * Cancels any pending timeout and does nothing when none is scheduled. It is called before a
     * gallery pick, on each timeout and in onDestroy.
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

    /**
     * @return Returns an integer which represents how much the UI should be rotated, in terms of
     *         degrees.
     */
    private int getRotationalOffset() {
        // Maps the display's rotation constant to 0, 90, 180 or 270 degrees. An unrecognised value
        // gives 0.
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        int rotation = windowManager.getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }
        return degrees;
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.d("ACT LIVE onResume capt");
        // Skipped while a gallery pick is pending, since onPhotoBtnClickID released the camera and
        // didFinishPhotoRec reopens it.
        if (!bPhotoReco) {
            if (null != orientationEventListener) {
                orientationEventListener.enable();
            }

            int previewId = ViewUtil.getResourseIdByName(DomCardManager
                    .getInstance().getPackageName(), "id",
                    "native_IDpreview_view");
            // A preview id of 0 means the view was not found. The screen then stays open with the
            // camera closed.
            if (previewId == 0) {
                return;
            }
            mSurfaceView = ((SurfaceView) findViewById(previewId));

            try {
                SurfaceHolder surfaceHolder = mSurfaceView.getHolder();
                // A surface that survived the pause can be used at once.
                if (hasSurface) {
                    initCamera(surfaceHolder);
                } else {
                    // Install the callback and wait for surfaceCreated() to
                    // init the camera.
                    surfaceHolder.addCallback(this);
                    surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
                }

            } catch (Exception e) {
                // Any failure here, such as the surface view lookup coming back empty, closes the
                // screen.
                DomCardManager.getInstance().setHasOCR(false);
                finish();
                LogUtils.e(e.getMessage());
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != orientationEventListener) {
            orientationEventListener.disable();
        }

        // The capture handler is stopped before the camera is closed, and set to null so the
        // timeout and touch paths see capture as stopped. initCamera creates a new one on the next
        // open.
        if (handler != null) {
            try {
                handler.quitSynchronously();
                handler = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (CameraManager.get() != null) {
            CameraManager.get().closeDriver();
        }
        DomCardManager.getInstance().setHasOCR(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopDelay();
        LogUtils.d("CapturActivity onDestroy");
        DomCardManager.getInstance().setHasOCR(false);
        // Cancels the mTimer and mTask pair if set.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTask != null) {
            mTask.cancel();
            mTask = null;
        }
        // Views are removed so the layout keeps no reference to the host's custom view, which a
        // later screen may reuse.
        if (null != customView) {
            mainLayout.removeView(customView);
            mainLayout.removeView(viewfinderView);
            mainLayout.removeAllViews();
            customView = null;
        } else if (null != mainLayout && null != viewfinderView) {
            mainLayout.removeView(viewfinderView);
            mainLayout.removeAllViews();
            viewfinderView = null;
        }

        // The engine is finished only if this screen initialised it. An engine set up by the host
        // is left running.
        if (DomCardManager.getInstance().isInnerInit) {
            DomCardManager.getInstance().isInnerInit = false;
            EngineManager.getInstance().finishEngine();
            System.gc();
        }
        if (null != CameraManager.get()) {
            CameraManager.get().clear();
        }
        // Dismisses the progress dialog of a gallery recognition still in progress, so it does not
        // outlive this window.
        if (null != quadPhoto) {
            ProgressDialog dialog = quadPhoto.getDialog();
            if (null != dialog) {
                LogUtils.d("onDestroy-ProgressDialog-dismiss");
                dialog.dismiss();
            }
        }

    }

    /**
     * Opens the back camera on the given surface and orients the preview to the display. The
     * capture handler is created only after that succeeds. On any exception a dialog appears; its
     * button reports CAMERA_PERMISSION and closes the screen, while cancelling it leaves the
     * screen open with no capture running.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
            CameraManager.get().setCameraDisplayOrientation(CaptureActivity.this,
                    Camera.CameraInfo.CAMERA_FACING_BACK, CameraManager.get().getCamera());
        } catch (Exception ioe) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this, android
                    .app.AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
            builder.setTitle("摄像头获取失败");
            builder.setMessage("请重试");
            builder.setNegativeButton("确定",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            manager.setExStatus(ExStatus.CAMERA_PERMISSION);
                            manager.nativeOnDetected();
                            DomCardManager.getInstance().setHasOCR(false);
                            finish();

                        }
                    });
            builder.setCancelable(true);
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
            return;
        }
        if (handler == null) {
            handler = new CaptureActivityHandler(CaptureActivity.this);
        }
    }

    /**
     * Opens the camera for the surface's actual width and height, otherwise like
     * initCamera(holder). An IOException shows the failure dialog, which skips nativeOnDetected in
     * custom mode. A RuntimeException only clears the OCR flag and returns, leaving no handler and
     * the screen open.
     */
    private void initCamera(SurfaceHolder surfaceHolder, int w, int h) {
        try {
            CameraManager.get().openDriver(surfaceHolder, w, h);
            CameraManager.get().setCameraDisplayOrientation(CaptureActivity.this,
                    Camera.CameraInfo.CAMERA_FACING_BACK, CameraManager.get().getCamera());
        } catch (IOException ioe) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this, android
                    .app.AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
            builder.setTitle("摄像头获取失败");
            builder.setMessage("请重试");
            builder.setNegativeButton("确定",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            DomCardManager.getInstance().setHasOCR(false);
                            manager.setExStatus(ExStatus.CAMERA_PERMISSION);
                            if (!manager.isCustom()) {
                                manager.nativeOnDetected();
                            }
                            LogUtils.e("open Camera Failed " + ioe);
                            finish();

                        }
                    });
            builder.setCancelable(true);
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
            return;
        } catch (RuntimeException e) {
            DomCardManager.getInstance().setHasOCR(false);
            LogUtils.e("initCamera error msg " + e.getMessage());
            return;
        }
        if (handler == null) {
            handler = new CaptureActivityHandler(CaptureActivity.this);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder paramSurfaceHolder, int width, int height, int paramInt3)//主要是针对旋转手机时，改变预览尺寸
    {
        LogUtils.i("findnlog surfaceChanged " + width + " " + height);
        // On the fold device models flagged by ModelUtils, the camera is opened here with the new
        // surface size instead of in surfaceCreated. This happens on every size change outside
        // photo mode.
        if (!bPhotoReco) {
            if (ModelUtils.isOPPOFold()) {
                initCamera(paramSurfaceHolder, width, height);
                LogUtils.i("CameraConfigurationManager 在surfaceChanged  尺寸变化 w" + width + " h" + height);
            }
        }
        // Records the preview view size for getViewFinderViewSize. This runs even in photo mode.
        viewFinderViewSize.set(mSurfaceView.getWidth(), mSurfaceView.getHeight());
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // hasSurface is set only outside photo mode. A surface created while the picker is up is
        // not recorded.
        if (!hasSurface) {
            if (!bPhotoReco) {
                hasSurface = true;
                // OPPO 折叠屏机型在 surfaceChanged 中按实际尺寸初始化相机
                if (!ModelUtils.isOPPOFold()) {
                    initCamera(holder);
                }
                // With the manager's pause-view setting, the preview is stopped right after
                // opening and stays stopped until something restarts it, such as MSG_CONTINUE.
                if (DomCardManager.getInstance().isPauseView()) {
                    CameraManager.get().stopPreview();
                }

            }

        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The next onResume or didFinishPhotoRec then waits for a new surface before opening the
        // camera.
        hasSurface = false;
    }

    /**
     * Returns null whenever capture is not running.
     */
    public Handler getHandler() {
        return handler;
    }

    public SurfaceView getSurfaceView() {
        return mSurfaceView;
    }

    public ViewfinderView getView() {
        return viewfinderView;
    }

    /**
     * Can be called from any thread. The redraw runs on the UI thread and is skipped once the view
     * has been dropped.
     */
    public void drawViewfinder() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != viewfinderView) {
                    viewfinderView.drawViewfinder();
                }
            }
        });

    }

    /**
     * Delivers a recognised list; a null list is ignored. The status and result are stored first.
     * Outside custom mode the host is then notified and the screen closes. In custom mode the host
     * is told through customNativeOnDetected(true) and the screen stays open.
     */
    public void nativeHandleDecode(List<CardInfo> cardInfoList) {
        if (cardInfoList == null) {
            return;
        }

        LogUtils.i("SUCCESS-----------------------------act nativeHandleDecode:" + cardInfoList.size());
        manager.setExStatus(ExStatus.RECOGNIZE_SUCCESS);
        manager.setResult(cardInfoList);
        if (!manager.isCustom()) {
            manager.nativeOnDetected();
            DomCardManager.getInstance().setHasOCR(false);
            finish();
        } else {
            manager.customNativeOnDetected(true);
        }

    }


    @Override
    public void onBackPressed() {
        LogUtils.i("testback 3");
        // Reports RECOGNIZE_CANCEL before the default handling finishes the activity. Custom mode
        // uses onBack instead of nativeOnDetected.
        manager.setExStatus(ExStatus.RECOGNIZE_CANCEL);
        if (!manager.isCustom()) {
            manager.nativeOnDetected();
        } else {
            manager.onBack();
        }
        super.onBackPressed();
    }

    /**
     * When a finger lifts outside the top-right corner, autofocus restarts and the event is
     * consumed. The corner is measured against the camera resolution, not the view. With 1920 by
     * 1080, a lift at x above 4 × 1920 / 5 = 1536 and y below 1080 >> 2 = 270 is left unconsumed.
     * Any NullPointerException on the way returns false.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            float x = event.getX();
            float y = event.getY();
            Point point = CameraManager.get().getResolution();
            if (event.getAction() == MotionEvent.ACTION_UP) {

                if ((x > (4 * point.x / 5)) && (y < point.y >> 2)) {
                    return false;
                } else {
                    if (handler != null) {
                        handler.restartAutoFocus();
                    }
                    return true;
                }

            }
        } catch (NullPointerException e) {
            return false;
        }
        return false;
    }

    /**
     * Close-button handler. Unlike onBackPressed, it calls nativeOnDetected in custom mode too. It
     * finishes an engine this screen initialised right away, so onDestroy later skips that step
     * because isInnerInit is already false.
     */
    public void back(View v) {
        manager.setExStatus(ExStatus.RECOGNIZE_CANCEL);
        manager.nativeOnDetected();
        if (DomCardManager.getInstance().isInnerInit) {
            DomCardManager.getInstance().isInnerInit = false;
            EngineManager.getInstance().finishEngine();
        }
        DomCardManager.getInstance().setHasOCR(false);
        finish();
        System.gc();

    }

    /**
     * Toggles the light based on bLight alone. If MSG_FLASH changed the light, the first press may
     * repeat the current state.
     */
    public void flash(View v) {
        if (bLight) {
            CameraManager.get().disableFlashlight();
            bLight = false;
        } else {
            CameraManager.get().enableFlashlight();
            bLight = true;
        }
    }


    /**
     * Stops the timeout and sets bPhotoReco before releasing the camera, so neither the timer nor
     * onResume restarts capture while the picker is shown. The result returns to onActivityResult
     * under PHOTO_ID.
     */
    public void onPhotoBtnClickID() {
        stopDelay();
        bPhotoReco = true;
        // 停止capture对象并释放相机
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        if (CameraManager.get() != null) {
            CameraManager.get().closeDriver();
        }
        Intent photoIntent = new Intent(
                Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        photoIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        startActivityForResult(photoIntent, PHOTO_ID);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.i("onActivityResult requestCode" + requestCode + " resultCode" + resultCode + " data" + data);
        LogUtils.i("onActivityResult RESULT_OK-1 RESULT_CANCELED0 PHOTO_ID4133");
        // A picked image goes to QuadPhoto for recognition, and the manager's Pause flag is set
        // while the camera stays closed. On cancel, the timeout restarts under the onCreate rule
        // and the camera is reopened. Any other result or request code changes nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == PHOTO_ID) {
                quadPhoto = new QuadPhoto(this);
                quadPhoto.photoRec(data);
                DomCardManager.getInstance().Pause = true;
            }

        } else if (resultCode == RESULT_CANCELED) {
            if(manager.isUseTimeOut() && !DomCardManager.getInstance().isCustom())
                startDelay();
            bPhotoReco = false;
            didFinishPhotoRec();
        }
    }

    /**
     * Reopens the camera after a cancelled pick, the same way onResume does. It requires the
     * preview view to be present in the layout.
     */
    public void didFinishPhotoRec() {
        // 重新打开相机
        SurfaceView surfaceView = (SurfaceView) findViewById(ViewUtil
                .getResourseIdByName(DomCardManager.getInstance()
                        .getPackageName(), "id", "native_IDpreview_view"));
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            // Install the callback and wait for surfaceCreated() to init the
            // camera.
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
    }


    /**
     * Passes the detected corners to the overlay. On failure the overlay is cleared and the redraw
     * is posted 2 s (2 × 1000 ms) later; on success it is posted at once. Posting lets the redraw
     * be requested from outside the UI thread.
     */
    public void setQuad(float[] mfourCorners, boolean success) {
        if (!success) {
            LogUtils.i("扫描结果为空");
            viewfinderView.setQuad(mfourCorners);
            viewfinderView.clear();
            viewfinderView.postInvalidateDelayed(2 * 1000);
        } else {
            viewfinderView.setQuad(mfourCorners);
            viewfinderView.postInvalidate();
        }
    }

    /**
     * One of the ORIENTATION_ constants, or 0 before the first orientation reading.
     */
    public int getFrameOrientation() {
        return mFrameOrientation;
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public Point getViewFinderViewSize() {
        return viewFinderViewSize;
    }

    public boolean isShowTakePhoto() {
        return isShowTakePhoto;
    }

    public void setShowTakePhoto(boolean isShowTakePhoto) {
        this.isShowTakePhoto = isShowTakePhoto;
    }

    /**
     * onResume and the surface callbacks read this flag to decide whether the camera may open.
     */
    public void setbPhotoReco(boolean bPhotoReco) {
        this.bPhotoReco = bPhotoReco;
    }

    /**
     * Package-private, so classes in this package can post the MSG_ codes to MyHandler.
     */
    Handler getmHandler() {
        return mHandler;
    }
}
