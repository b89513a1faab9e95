/*
 * Runs the full-screen camera screen that captures a card and reports the outcome through
 * DomCardManager with an ExStatus. The camera is opened in onResume or surfaceCreated and closed
 * in onPause, and the capture handler exists only while the camera is open. Commands from the
 * timeout timer, the popups and other code go as MSG_ codes through MyHandler, which runs them on
 * the main thread. Results arrive through nativeHandleDecode, setQuad, drawViewfinder and
 * setPhotoProgress. Outside custom mode a success, timeout or cancel also closes the screen.
 * Popups choose the picture resolution and the flash mode, and an orientation listener feeds the
 * viewfinder.
 */
package dalravex.carddom.quadview;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import dalravex.carddom.CameraManager;
import dalravex.carddom.DomCardManager;
import dalravex.carddom.ExStatus;
import dalravex.carddom.QuadPhoto;
import dalravex.carddom.ViewUtil;
import dalravex.dom.CardInfo;
import dalravex.dom.ModelManager;
import dalravex.domEngine.EngineManager;
import dalravex.domUtils.LogUtils;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

// 此类仅做界面显示与请求,业务逻辑代码在callback中
public class QuadCaptureActivity extends Activity implements SurfaceHolder.Callback {
    /**
     * Request code passed to startActivityForResult in onPhotoBtnClickID and checked again in
     * onActivityResult.
     */
    public final static int PHOTO_ID = 4133;
    private Timer mTimer;
    private FrameLayout mainLayout;
    private TimerTask mTask;
    private ImageView iv_autotakephoto;
    private ImageView iv_resolution;
    private ImageView iv_flash;
    private ProgressBar pb;
    private PhotoProgressView ppv;
    private QuadViewfinderView viewfinderView;

    /**
     * True between surfaceCreated and surfaceDestroyed; onResume and didFinishPhotoRec open the
     * camera directly only while it is true, and otherwise wait for surfaceCreated.
     */
    private boolean hasSurface;
    /**
     * True while the gallery picker is open; it stops onResume and surfaceCreated from reopening
     * the camera until onActivityResult clears it on cancel.
     */
    private boolean bPhotoReco;
    private DomCardManager manager;
    /**
     * Created only after the camera opens and set back to null in onPause and onPhotoBtnClickID;
     * TIME_OUT handling, onTakePicture and surfaceCreated treat null as "camera not running".
     */
    private QuadCaptureActivityHandler handler;
    private QuadPhoto quadPhoto;
    /**
     * Final and updated in place by surfaceChanged, so the instance returned by
     * getViewFinderViewSize shows later size changes.
     */
    private final Point viewFinderViewSize = new Point(0, 0);
    private SurfaceView mSurfaceView;
    private Camera.Parameters parameters;
    private Camera camera;
    private boolean bLight;
    private SimpleAdapter resolutionAdapter;
    private SimpleAdapter flashAdapter;
    /**
     * Row of the current resolution in the filtered resolution list; set by initListView and by
     * each pick in the popup, then used to pre-check that row.
     */
    int currentIndex = 0;
    /**
     * Initialised during construction, before onCreate, from the flash mode already stored in
     * DomCardManager.
     */
    int flashIndex = getFlashIndex(DomCardManager.getInstance().getFlashMOde());


    /**
     * Flash状态
     */
    public int getFlashIndex(DomCardManager.FlashType flashModel) {
        // Maps AUTO, OPEN, CLOSE and LIGHTING to 0 to 3, the same order as the rows added in
        // initFlashListView, so the result can be used directly as a list position; any other
        // constant throws IllegalStateException.
        switch (flashModel) {
            case AUTO:
                return 0;
            case OPEN:
                return 1;
            case CLOSE:
                return 2;
            case LIGHTING:
                return 3;
            default:
                throw new IllegalStateException("Unexpected value: " + flashModel);
        }
    }

    private boolean isShowTakePhoto;

    private static final int MSG_POPUP = 1001;
    public static final int MSG_FINISH = 1002;    // 扫描界面onBackPressed回调,用来处理自定义界面的所需业务逻辑
    public static final int TIME_OUT = 1003;      // 扫描界面超时时回调,用来处理自定义界面的所需业务逻辑
    public static final int MSG_CONTINUE = 1004;  // 通知自定义界面重新初始化摄像头
    public static final int MSG_PAUSE = 1005;     // 通知自定义界面暂停所有
    public static final int MSG_PHOTO = 1006;
    public static final int MSG_FLASH = 1007;     // 打开关闭闪光灯
    public static final int MSG_RESOLUTION = 1008;

    private int mFrameOrientation;

    /**
     * Tolerance in degrees around 90, 180 and 270 for the orientation listener; with 15, the
     * upside-down portrait band is 76 to 104.
     */
    private static final int DEGREE_DELTA = 15;

    /**
     * These four codes are what the listener passes to viewfinderView.setOrientation and what
     * getFrameOrientation returns.
     */
    public static final int ORIENTATION_LANDSCAPE_LEFT = 1;

    public static final int ORIENTATION_LANDSCAPE_RIGHT = 2;

    public static final int ORIENTATION_PORTRAIT = 3;

    public static final int ORIENTATION_PORTRAIT_UPSIDE_DOWN = 4;

    /**
     * Created in onCreate with the no-argument constructor, so it runs on the main thread's Looper
     * and timer callbacks and popup picks end up on the UI thread; the weak reference lets the
     * activity be collected, after which messages are dropped.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<QuadCaptureActivity> captureAct;

        public MyHandler(QuadCaptureActivity act) {
            super();
            this.captureAct = new WeakReference<>(act);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LogUtils.e("msg+" + msg);
            if (captureAct.get() == null) {
                return;
            }
            if (msg.what == TIME_OUT) {
                // handler is null after onPause or a failed camera open. In that case the timeout
                // starts again unless the screen is closing. In custom mode the screen stays open
                // and nothing is reported.
                captureAct.get().stopDelay();
                if (captureAct.get().handler == null) {
                    if (!captureAct.get().isFinishing() && !captureAct.get().isDestroyed()) {
                        captureAct.get().startDelay();
                    }
                    return;
                }
                // Outside custom mode the timeout is reported as RECOGNIZE_TIMEOUT with the
                // handler's last frame attached as the failed bitmap, and then the screen closes.
                if (!captureAct.get().manager.isCustom()) {
                    captureAct.get().manager.setExStatus(ExStatus.RECOGNIZE_TIMEOUT);
                    captureAct.get().manager.setFailedBitmap(captureAct.get().handler.getLastData());
                    captureAct.get().manager.nativeOnDetected();
                    captureAct.get().finish();
                }
            } else if (msg.what == MSG_FINISH) {
                // Only custom-mode callers get onBack here; in both modes the screen then closes.
                if (captureAct.get().manager.isCustom()) {
                    captureAct.get().manager.onBack();
                }
                captureAct.get().finish();
            } else if (msg.what == MSG_CONTINUE) {
                // Preview restarts through CameraManager even when the handler is null; autofocus
                // restarts only while the capture handler still exists.
                CameraManager.get().startPreview();
                if (captureAct.get().handler != null) {
                    captureAct.get().handler.restartAutoFocus();
                }
            } else if (msg.what == MSG_PAUSE) {
                // msg.obj must be a Boolean because it is unboxed here; false does nothing, so
                // this message can pause but not resume.
                if ((boolean) msg.obj) {
                    if (captureAct.get().handler != null) {
                        captureAct.get().handler.pausePreview();
                    }
                }
            } else if (msg.what == MSG_PHOTO) {
                captureAct.get().onPhotoBtnClickID();
            } else if (msg.what == MSG_FLASH) {
                // msg.obj must be a Boolean: true turns the flashlight on and false turns it off.
                if ((boolean) msg.obj) {
                    CameraManager.get().enableFlashlight();
                } else {
                    CameraManager.get().disableFlashlight();
                }
            } else if (msg.what == MSG_RESOLUTION) {
                // msg.obj is a two-element int array of width then height, as built by the
                // resolution popup, e.g. {1920, 1080}.
                int[] resolution = (int[]) msg.obj;
                LogUtils.i("camerapointTest ResolutionTest:设置 resolutionWidth " + resolution[0] + " resolutionHeight " + resolution[1]);
                CameraManager.get().setResolution(resolution);
            }
        }

        ;
    }

    private MyHandler mHandler;


    private OrientationEventListener orientationEventListener;


    /**
     * Opens EditActivity for any non-null bitmap; the bitmap itself is not put into the Intent.
     */
    public void handlerBitmap(Bitmap bitmap){
        if (bitmap !=null){
            startActivity(new Intent(this, EditActivity.class));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.i("camerapointTest onCreate" + " Width" + this.getWindowManager().getDefaultDisplay().getWidth() + " height" + this.getWindowManager().getDefaultDisplay().getHeight());
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // FLAG_SECURE is added only when the manager asks for it, and before the content view is
        // set.
        if (DomCardManager.getInstance().isScreenFlagSecure()) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        manager = DomCardManager.getInstance();
        Context context = manager.getAppContext();
        // Without the app context none of the setup below can run, so the screen closes at once.
        if (context == null) {
            LogUtils.d("ProcessKilled...finish");
            finish();
            return;
        }
        DomCardManager.getInstance().setHasOCR(false);
        manager.addAcivity(this);
        setContentView(ViewUtil.getResourseIdByName(DomCardManager.getInstance().getPackageName(), "layout", "dalravex_quad_preview1"));

        CameraManager.init(getApplication());
        // The engine is initialised here only if ModelManager has not been. Success sets
        // isInnerInit, which makes back() call finishEngine and which onDestroy clears. On failure
        // the dialog shows ModelManager's error, and cancelling it closes the screen; the setup
        // below still runs meanwhile.
        if (!ModelManager.hasInit()) {
            if (!EngineManager.getInstance().initEngine(this, EngineManager.getInstance().getCardTypes())) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this, 4);
                builder.setTitle("识别核心初始化失败" + "\n");
                builder.setMessage(ModelManager.getErrorMessage());
                builder.setCancelable(true);
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        DomCardManager.getInstance().setHasOCR(false);
                        QuadCaptureActivity.this.finish();
                    }
                });
                builder.create().show();
            } else {
                DomCardManager.getInstance().isInnerInit = true;
            }
        }


        // mHandler must exist before startDelay at the end of this method, because the timer task
        // posts to it.
        mHandler = new MyHandler(QuadCaptureActivity.this);

        mainLayout = (FrameLayout) findViewById(ViewUtil.getResourseIdByName(DomCardManager.getInstance().getPackageName(), "id", "quadfl"));
        viewfinderView = new QuadViewfinderView(this, null);
        viewfinderView = (QuadViewfinderView) findViewById(ViewUtil.getResourseIdByName(DomCardManager.getInstance().getPackageName(), "id", "quad_viewfinder_view"));
        TextView tv_logo = (TextView) findViewById(ViewUtil.getResourseIdByName(DomCardManager.getInstance().getPackageName(), "id", "client_logo_rtv_id"));
        if (!DomCardManager.getInstance().isShowLogo()) {
            tv_logo.setVisibility(View.GONE);
        }
        setVersionText();

        // Links the viewfinder back to this activity before any frame results arrive.
        viewfinderView.setActivity(this);

        hasSurface = false;
        bPhotoReco = false;
        pb = (ProgressBar) findViewById(ViewUtil.getResourseIdByName(DomCardManager.getInstance().getPackageName(), "id", "pb_id"));
        ppv = (PhotoProgressView) findViewById(ViewUtil.getResourseIdByName(DomCardManager.getInstance().getPackageName(), "id", "ppv"));
        // A tap on the progress view takes a picture, but only once the capture handler exists.
        ppv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTakePicture();
            }
        });

        iv_resolution = (ImageView) findViewById(ViewUtil.getResourseIdByName(DomCardManager.getInstance().getPackageName(), "id", "iv_resolution"));
        iv_resolution.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // camera and parameters must be set before the popup opens, because initListView
                // reads parameters when it builds the list the first time.
                camera = CameraManager.get().getCamera();
                parameters = camera.getParameters();
                initResilutionPopupWindow();
            }
        });
        iv_autotakephoto = (ImageView) findViewById(ViewUtil.getResourseIdByName(DomCardManager.getInstance().getPackageName(), "id", "iv_autotakephoto"));
        iv_autotakephoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the icon for the new state (the close icon when auto photo was on) and
                // then stores the inverse, so each tap flips the setting.
                boolean autoPhoto = DomCardManager.getInstance().isAutoPhoto();
                int flash_open = ViewUtil.getResourseIdByName(DomCardManager.getInstance().getPackageName(), "drawable", "dalravex_view_open");
                int flash_close = ViewUtil.getResourseIdByName(DomCardManager.getInstance().getPackageName(), "drawable", "dalravex_view_close");
                iv_autotakephoto.setImageResource(autoPhoto ? flash_close : flash_open);
                DomCardManager.getInstance().setAutoPhoto(!autoPhoto);
                LogUtils.i("isAutoFlash setautoPhoto：" + autoPhoto);
            }
        });
        iv_flash = (ImageView) findViewById(ViewUtil.getResourseIdByName(DomCardManager.getInstance().getPackageName(), "id", "iv_flash_id"));
        iv_flash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initFlashPopupWindow();
            }
        });
        bLight = false;
        // Enabled in onResume and disabled in onPause; it only writes mFrameOrientation and
        // forwards it to the viewfinder.
        orientationEventListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_UI) {
            @Override
            public void onOrientationChanged(int orientation) {
                // OrientationEventListener reports ORIENTATION_UNKNOWN (-1) when the device lies
                // near flat, and those readings are skipped.
                if (orientation < 0 || viewfinderView == null) {
                    return;
                }
                // Adds the display rotation so the angle is relative to the screen. Orientation is
                // at most 359 and the offset at most 270, so one pass of the loop is enough, e.g.
                // 300 + 90 = 390 becomes 30; exactly 360 is kept.
                int degree = orientation + getRotationalOffset();
                while (degree > 360) {
                    degree -= 360;
                }
                // Below 15 or above 345 (including 360) gives LANDSCAPE_LEFT; 76 to 104 gives
                // PORTRAIT_UPSIDE_DOWN; 166 to 194 gives LANDSCAPE_RIGHT; 256 to 284 gives
                // PORTRAIT. Angles between bands, e.g. 45, keep the previous value, which is still
                // pushed to the view. Example: orientation 80 with the display at ROTATION_90
                // gives 170, so LANDSCAPE_RIGHT.
                if (degree >= DEGREE_DELTA && degree <= 360 - DEGREE_DELTA) {
                    if (degree > 90 - DEGREE_DELTA && degree < 90 + DEGREE_DELTA) {
                        //手机竖向按照
                        mFrameOrientation = ORIENTATION_PORTRAIT_UPSIDE_DOWN;
                    } else if (degree > 180 - DEGREE_DELTA && degree < 180 + DEGREE_DELTA) {
                        //手机横向按照
                        mFrameOrientation = ORIENTATION_LANDSCAPE_RIGHT;
                    } else if (degree > 270 - DEGREE_DELTA && degree < 270 + DEGREE_DELTA) {
                        //手机竖向按照
                        mFrameOrientation = ORIENTATION_PORTRAIT;
                    }
                } else {
                   //手机横向按照
                    mFrameOrientation = ORIENTATION_LANDSCAPE_LEFT;
                }
                viewfinderView.setOrientation(mFrameOrientation);
            }
        };
        // The timeout starts only when it is enabled and the screen is not in custom mode;
        // onActivityResult uses the same rule when the picker is cancelled.
        if (manager.isUseTimeOut()) {
            if (!DomCardManager.getInstance().isCustom())
                startDelay();
        }
    }

    /**
     * Shows a modal list of picture sizes anchored to iv_resolution. parameters must already be
     * set, as the click listener does.
     */
    public void initResilutionPopupWindow() {
        final ListPopupWindow popup = new ListPopupWindow(this);
        // The list is built once and reused, so it reflects the camera parameters from the first
        // time the popup opened.
        if (resolutionAdapter == null) {
            initListView();
        }
        popup.setWidth(ListPopupWindow.MATCH_PARENT);

        //设置窗口显示大小
        popup.setHeight(getWindowManager().getDefaultDisplay().getHeight() / 2);
        popup.setAdapter(resolutionAdapter);
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((CheckedTextView) view).setChecked(true);
                // The row text is split at "X", e.g. "1920X1080" gives {1920, 1080}. The pair is
                // posted as MSG_RESOLUTION, so CameraManager applies it from mHandler.
                currentIndex = position;
                String[] wh = ((CheckedTextView) view).getText().toString().split("X");
                int[] selected = new int[]{Integer.parseInt(wh[0]), Integer.parseInt(wh[1])};
                mHandler.sendMessage(mHandler.obtainMessage(MSG_RESOLUTION, selected));
                popup.dismiss();
            }
        });
        popup.setModal(true);
        popup.setDropDownGravity(Gravity.CENTER);

        popup.setBackgroundDrawable(new ColorDrawable());
        popup.setVerticalOffset(1);
        popup.setAnchorView(iv_resolution);

        if (popup.isShowing()) {
            popup.dismiss();
        } else {
            popup.show();
            //默认选中
            popup.getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            popup.getListView().setItemChecked(currentIndex, true);
            popup.getListView().setBackgroundColor(Color.parseColor("#333333"));
        }
    }

    /**
     * Shows the four flash modes. A pick only stores the mode in DomCardManager and refreshes
     * flashIndex; this method does not switch the camera flash itself.
     */
    public void initFlashPopupWindow() {
        final ListPopupWindow popup = new ListPopupWindow(this);
        if (flashAdapter == null) {
            initFlashListView();
        }
        popup.setWidth(ListPopupWindow.MATCH_PARENT);
        popup.setHeight(ListPopupWindow.WRAP_CONTENT);

        popup.setAdapter(flashAdapter);
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CheckedTextView checkedTextView = (CheckedTextView) view;
                checkedTextView.setChecked(true);
                String text = checkedTextView.getText().toString();
                // Rows are matched by their text, so these strings must stay identical to the ones
                // added in initFlashListView.
                if ("自动闪关灯".equals(text)) {
                    DomCardManager.getInstance().setFlashMode(DomCardManager.FlashType.AUTO);
                } else if ("打开闪光灯".equals(text)) {
                    DomCardManager.getInstance().setFlashMode(DomCardManager.FlashType.OPEN);
                } else if ("关闭闪关灯".equals(text)) {
                    DomCardManager.getInstance().setFlashMode(DomCardManager.FlashType.CLOSE);
                } else if ("手电筒".equals(text)) {
                    DomCardManager.getInstance().setFlashMode(DomCardManager.FlashType.LIGHTING);
                }
                // Reads the mode back from the manager so that the next popup pre-checks the row
                // just chosen.
                flashIndex = getFlashIndex(DomCardManager.getInstance().getFlashMOde());
                popup.dismiss();
            }
        });
        popup.setModal(true);
        popup.setDropDownGravity(Gravity.CENTER);

        popup.setBackgroundDrawable(new ColorDrawable());
        popup.setVerticalOffset(1);
        popup.setAnchorView(iv_flash);

        if (popup.isShowing()) {
            popup.dismiss();
        } else {
            popup.show();
            //默认选中
            popup.getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            popup.getListView().setItemChecked(flashIndex, true);
            popup.getListView().setBackgroundColor(Color.parseColor("#333333"));
        }
    }

    /**
     * Builds four rows in the order AUTO, OPEN, CLOSE, LIGHTING, which is the numbering
     * getFlashIndex returns.
     */
    private void initFlashListView() {
        List<Map<String, String>> items = new ArrayList<Map<String, String>>();
        Map<String, String> itemMap;
        // The adapter keeps a reference to items, so the rows added below show up after
        // notifyDataSetChanged.
        flashAdapter = new SimpleAdapter(this, items, android.R.layout.simple_list_item_single_choice, new String[]{"flash"}, new int[]{android.R.id.text1});

        itemMap = new HashMap<String, String>();
        itemMap.put("flash", "自动闪关灯");
        Map<String, String> itemMap1 = new HashMap<String, String>();
        itemMap1.put("flash", "打开闪光灯");
        Map<String, String> itemMap2 = new HashMap<String, String>();
        itemMap2.put("flash", "关闭闪关灯");
        Map<String, String> itemMap3 = new HashMap<String, String>();
        itemMap3.put("flash", "手电筒");

        items.add(itemMap);
        items.add(itemMap1);
        items.add(itemMap2);
        items.add(itemMap3);

        flashAdapter.notifyDataSetChanged();
    }

    /**
     * Needs parameters to be set first. Lists only the supported picture sizes whose aspect ratio
     * equals that of the current CameraManager resolution.
     */
    private void initListView() {
        List<Map<String, String>> items = new ArrayList<Map<String, String>>();
        Map<String, String> itemMap;
        resolutionAdapter = new SimpleAdapter(this, items, android.R.layout.simple_list_item_single_choice, new String[]{"resolution"}, new int[]{android.R.id.text1});

        Point resolution = CameraManager.get().getResolution();
        Camera.Size size1 = parameters.getPictureSize();
        LogUtils.i("initListView" + " resolution:" + resolution.x + " " + resolution.y + " pictureSize:" + size1.width + " " + size1.height);
        List<Camera.Size> supportedPictureSizes = parameters.getSupportedPictureSizes();
        for (int i = 0; i < supportedPictureSizes.size(); i++) {
            // The ratios are compared as exact floats. Each division is correctly rounded, so
            // sizes with the same reduced ratio match: 1920/1080 and 1280/720 give the same float,
            // while 1600x1200 is left out.
            float v = (float) resolution.x / resolution.y;
            float v1 = ((float) (supportedPictureSizes.get(i).width)) / supportedPictureSizes.get(i).height;

            // currentIndex is taken before the add below. The matching size has the same ratio, so
            // it is added and this is its row index. If no size matches, currentIndex keeps its
            // earlier value.
            if (supportedPictureSizes.get(i).width == resolution.x && supportedPictureSizes.get(i).height == resolution.y) {
                currentIndex = items.size();
                LogUtils.i("initListView" + " currentIndex:" + currentIndex);
            }
            if (v == v1) {
                itemMap = new HashMap<String, String>();
                itemMap.put("resolution", supportedPictureSizes.get(i).width + "X" + supportedPictureSizes.get(i).height);
                LogUtils.i("initListView" + " resolution:" + resolution.x + " " + resolution.y + " sizes:" + supportedPictureSizes.get(i).width + " " + supportedPictureSizes.get(i).height + " v1:" + v1);
                items.add(itemMap);
            }
        }
        resolutionAdapter.notifyDataSetChanged();
    }


    /**
     * Flips each view between VISIBLE and GONE; INVISIBLE counts as not visible and becomes
     * VISIBLE. A null array is ignored.
     */
    private void toogleVisibility(View... views) {
        if (views == null) {
            return;
        }

        for (View v : views) {
            if (v.getVisibility() == View.VISIBLE) {
                v.setVisibility(View.GONE);
            } else {
                v.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Forwards the percentage to the progress view; calls are ignored until onCreate has found
     * that view.
     */
    public void setPhotoProgress(int percent) {
        if (ppv != null) {
            ppv.setProgress(percent);
        }
    }

    /**
     * 测试版本增加版本文字
     */
    private void setVersionText() {
        // Acts only for the "test" version type. It adds a red expiry label at the top right of
        // mainLayout, which must already be found, and warns when expiry is 0 to 15 days ahead.
        EngineManager manager = EngineManager.getInstance();
        if ("test".equals(manager.getVersionType())) {
            final String v = manager.getValidDate();
            TextView tview = new TextView(this);
            tview.setText("测试版到期时间:" + v);
            tview.setTextColor(Color.RED);
            tview.setTextSize(14);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.TOP);
            params.setMargins(0, 14, 28, 0);
            tview.setLayoutParams(params);
            mainLayout.addView(tview);


            // A "yyyy-MM-dd" date parses to local midnight of that day.
            String pattern = "yyyy-MM-dd";
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            Date validDate1 = null;
            Date now = null;
            try {
                validDate1 = format.parse(v);
                now = new Date();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            try {
                Date validDate2 = format.parse(v);
                long minTimeInMilles = Math.min(validDate1.getTime(), validDate2.getTime());
                Date d = new Date(minTimeInMilles);
                // 15 days is 15*24*60*60*1000 = 1,296,000,000 ms, which still fits in an int. An
                // expiry 10 days ahead gives 864,000,000 and shows the dialog; a past expiry gives
                // a negative difference and shows nothing.
                if (0 <= minTimeInMilles - now.getTime() && minTimeInMilles - now.getTime() <= 15 * 24 * 60 * 60 * 1000) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this, 4);
                    builder.setTitle("提示：" + "\n");
                    builder.setMessage("测试版将于" + format.format(d) + "过期");
                    builder.setCancelable(true);
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            } catch (ParseException e) {
                // This path compares using validDate1 alone.
                long validDateInMilles = validDate1.getTime();
                Date d = new Date(validDateInMilles);
                if (0 <= validDateInMilles - now.getTime() && validDateInMilles - now.getTime() <= 15 * 24 * 60 * 60 * 1000) {
                    // 表示开始时间在当前之后
                    AlertDialog.Builder builder = new AlertDialog.Builder(this, 4);
                    builder.setTitle("提示：" + "\n");
                    builder.setMessage("测试版将于" + format.format(d) + "过期");
                    builder.setCancelable(true);
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            }

        }
    }

    /**
     * Cancels any pending timeout and schedules a one-shot task after getTimeOut() ms on a new
     * Timer thread. The task only posts TIME_OUT, so the handling runs on the main thread. Calling
     * it again restarts the countdown.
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
                Message message = mHandler.obtainMessage(TIME_OUT);
                mHandler.sendMessage(message);
            }
        };
        mTimeOutTimer = new Timer();
        mTimeOutTimer.schedule(mTimeOutTask, DomCardManager.getInstance().getTimeOut());
    }

    private TimerTask mTimeOutTask;
    private Timer mTimeOutTimer;

    /**
     * Cancels and clears both the timer and the task; with nothing pending it does nothing.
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

    // 屏幕当前旋转角度
    private int getRotationalOffset() {
        // Converts the display's Surface rotation constant to degrees; any unknown value counts as
        // 0.
        int rotationOffset;
        int rotation = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_90:
                rotationOffset = 90;
                break;
            case Surface.ROTATION_180:
                rotationOffset = 180;
                break;
            case Surface.ROTATION_270:
                rotationOffset = 270;
                break;
            case Surface.ROTATION_0:
            default:
                rotationOffset = 0;
                break;
        }
        return rotationOffset;
    }

    @Override
    protected void onResume() {
        super.onResume();
        DomCardManager.getInstance().setHasOCR(false);
        // While the gallery picker is open, nothing camera-related restarts. Otherwise the camera
        // opens now if the surface exists, or the registered callback defers that to
        // surfaceCreated. mSurfaceView is looked up here, so getSufaceViewsize depends on onResume
        // having run.
        if (!bPhotoReco) {
            if (orientationEventListener != null) {
                orientationEventListener.enable();   //开启监听
            }
            mSurfaceView = (SurfaceView) findViewById(ViewUtil.getResourseIdByName(DomCardManager.getInstance().getPackageName(), "id", "quadsurface"));
            SurfaceHolder surfaceHolder = mSurfaceView.getHolder();
            if (hasSurface) {
                initQuadCamera(surfaceHolder, getSufaceViewsize());
            } else {
                surfaceHolder.addCallback(this);
                surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            }
        }
        // Hides the progress bar that onTakePicture shows.
        if (pb != null && pb.getVisibility() == View.VISIBLE) {
            pb.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (orientationEventListener != null) {
            orientationEventListener.disable();
        }
        // Stops the capture handler before the camera is closed. handler becomes null only if
        // quitSynchronously returns normally, and null is what TIME_OUT handling and onTakePicture
        // check.
        if (handler != null) {
            try {
                handler.quitSynchronously();
                handler = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        CameraManager.get().closeDriver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timeout so that no TIME_OUT is handled after destruction.
        stopDelay();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTask != null) {
            mTask.cancel();
            mTask = null;
        }
        if (viewfinderView != null) {
            mainLayout.removeView(viewfinderView);
        }
        // Clears isInnerInit without calling finishEngine, unlike back().
        if (DomCardManager.getInstance().isInnerInit) {
            DomCardManager.getInstance().isInnerInit = false;
        }
        if (quadPhoto != null) {
            ProgressDialog dialog = quadPhoto.getDialog();
            if (dialog != null) {
                LogUtils.d("onDestroy-ProgressDialog-dismiss");
                dialog.dismiss();
            }
        }
    }

    /**
     * Opens the camera on the given holder and size, then sets the display orientation. On any
     * exception a dialog appears whose button reports CAMERA_PERMISSION and closes the screen, and
     * the handler stays null. The handler is created only on success and reused if it exists.
     */
    private void initQuadCamera(SurfaceHolder surfaceHolder, Point surfaceviewSize) {
        try {
            LogUtils.i("chicun camera sufaceViewSize:w:" + surfaceviewSize.x + " h:" + surfaceviewSize.y);
            CameraManager.get().openQuadDriver(surfaceHolder, surfaceviewSize);
            CameraManager.get().setCameraDisplayOrientation(this, 0, CameraManager.get().getCamera());
        } catch (Exception e) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, 4);
            builder.setTitle("摄像头获取失败");
            builder.setMessage("请重试");

            builder.setNegativeButton("确定",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            manager.setExStatus(ExStatus.CAMERA_PERMISSION);
                            manager.nativeOnDetected();
                            finish();
                        }
                    });
            builder.setCancelable(true);
            builder.create().show();
            return;
        }
        if (handler == null) {
            handler = new QuadCaptureActivityHandler(QuadCaptureActivity.this);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Stores the surface view's width and height in that order; getSufaceViewsize instead
        // swaps them.
        viewFinderViewSize.set(mSurfaceView.getWidth(), mSurfaceView.getHeight());
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        LogUtils.i("camerapointTest SurfaceView" + " Width" + mSurfaceView.getWidth() + " height" + mSurfaceView.getHeight());
        // The camera opens only on the first creation and not while a photo is being picked. The
        // method returns early when the open failed, which leaves the handler null.
        if (!hasSurface) {
            if (!bPhotoReco) {
                hasSurface = true;
                initQuadCamera(holder, getSufaceViewsize());
                if (handler == null) {
                    return;
                }
                Camera.Parameters parameters = CameraManager.get().getCamera().getParameters();
                Camera.Size size = parameters.getPreviewSize();
                Camera.Size size1 = parameters.getPictureSize();
                LogUtils.i("Allsize SufaceView Width:" + mSurfaceView.getWidth() + " height:" + mSurfaceView.getHeight() + " bili:" + (float) (mSurfaceView.getHeight()) / mSurfaceView.getWidth());
                LogUtils.i("Allsize preview Width:" + size.width + " height:" + size.height + " bili:" + (float) (size.width) / size.height);
                LogUtils.i("Allsize camera Width:" + size1.width + " height:" + size1.height + " bili:" + (float) (size1.width) / size1.height);
                Point resolution = CameraManager.get().getResolution();
                LogUtils.i("Allsize resolution Width:" + resolution.x + " height:" + resolution.y + " bili:" + (float) (resolution.x) / resolution.y);
                // With isPauseView set, the preview stops right after the camera opens, while the
                // camera stays open.
                if (DomCardManager.getInstance().isPauseView()) {
                    CameraManager.get().stopPreview();
                }
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    public void drawViewfinder() {
        // quad 次是用来更新viewfinderView绘制
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                viewfinderView.drawViewfinder();
            }
        });

    }

    ;

    // return null 表示扫描改区域失败
    public void nativeHandleDecode(List<CardInfo> infos) {
        // A null list means the area failed to scan; it is ignored and scanning goes on. Outside
        // custom mode the result is reported and the screen closes; in custom mode the screen
        // stays open and customNativeOnDetected(true) is called.
        if (infos == null) {
            return;
        }
        LogUtils.i("nativeHandleDecode to to handler");
        manager.setExStatus(ExStatus.RECOGNIZE_SUCCESS);
        manager.setResult(infos);
        if (!manager.isCustom()) {
            manager.nativeOnDetected();
            finish();
        } else {
            manager.customNativeOnDetected(true);
        }
    }

    @Override
    public void onBackPressed() {
        // The cancel status is set before either callback runs; super then closes the screen.
        manager.setExStatus(ExStatus.RECOGNIZE_CANCEL);
        if (!manager.isCustom()) {
            manager.nativeOnDetected();
        } else {
            manager.onBack();
        }
        super.onBackPressed();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            float x = event.getX();
            float y = event.getY();
            Point point = CameraManager.get().getResolution();
            // On ACTION_UP, touches in the top-right zone (x above 80% of resolution.x and y below
            // a quarter of resolution.y) pass through unconsumed; a touch elsewhere restarts
            // autofocus and is consumed. For a 1920x1080 resolution the zone is x > 1536 and y <
            // 270. Other actions return false, and so does any NullPointerException raised here.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (x > point.x * 8 / 10 && y < point.y >> 2) {
                } else {
                    if (handler != null)
                        handler.restartAutoFocus();
                    return true;
                }
            }
        } catch (NullPointerException e) {
        }
        return false;
    }

    public void back(View view) {
        // Reports RECOGNIZE_CANCEL through nativeOnDetected in every mode, unlike onBackPressed,
        // and shuts down the engine only if this screen initialised it.
        manager.setExStatus(ExStatus.RECOGNIZE_CANCEL);
        manager.nativeOnDetected();
        if (DomCardManager.getInstance().isInnerInit) {
            DomCardManager.getInstance().isInnerInit = false;
            EngineManager.getInstance().finishEngine();
        }
        finish();
        System.gc();
    }

    // photo recognition from a picked image
    public void onPhotoBtnClickID() {
        // Stops the timeout and sets bPhotoReco before the camera closes, so the onResume that
        // follows the picker does not reopen the camera. The picker's answer comes back to
        // onActivityResult under PHOTO_ID.
        stopDelay();
        bPhotoReco = true;
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        CameraManager.get().closeDriver();
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, PHOTO_ID);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK with PHOTO_ID sets the pause flag and closes the screen; the picked image data
        // is not read here. RESULT_CANCELED restarts the timeout, clears bPhotoReco and reopens
        // the camera. Other result codes are ignored.
        if (resultCode == RESULT_OK) {

            if (requestCode == PHOTO_ID) {
                DomCardManager.getInstance().setPause(true);
                finish();
            }

        } else if (resultCode == RESULT_CANCELED) {
            if (manager.isUseTimeOut()) {
                if (!DomCardManager.getInstance().isCustom())
                    startDelay();
            }
            bPhotoReco = false;
            didFinishPhotoRec();
        }
    }

    public Point getSufaceViewsize() {
        // Swaps the axes: x is the view's height and y its width, so a 1080x2340 view gives (2340,
        // 1080). Needs mSurfaceView from onResume.
        Point sufaceViewsize = new Point();
        sufaceViewsize.x = mSurfaceView.getHeight();
        sufaceViewsize.y = mSurfaceView.getWidth();
        return sufaceViewsize;
    }

    public void didFinishPhotoRec() {

        // Starts the camera the same way onResume does, but without re-enabling the orientation
        // listener.
        SurfaceView surfaceView = (SurfaceView) findViewById(ViewUtil.getResourseIdByName(DomCardManager.getInstance().getPackageName(), "id", "quadsurface"));
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        if (hasSurface) {
            initQuadCamera(surfaceHolder, getSufaceViewsize());
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
    }

    public void onTakePicture() {
        // Does nothing while the camera is not running.
        if (handler == null) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The bar stays visible until the next onResume hides it.
                pb.setVisibility(View.VISIBLE);
            }
        });

        // takePicture is called on the calling thread straight after the progress bar update is
        // posted.
        handler.takePicture();
    }

    public void setQuad(float[] result, boolean hasResult) {
        // quad 设置点
        if (!hasResult) {
            LogUtils.i("扫描结果为空");
            viewfinderView.setQuad(result);
            viewfinderView.clear();
            viewfinderView.postInvalidateDelayed(1000);
        } else {
            viewfinderView.setQuad(result);
            viewfinderView.postInvalidate();
        }
    }

    private void findresolution() {

    }

    public View adapterGetView() {
        return null;
    }

    public  int getFrameOrientation() {
        return mFrameOrientation;
    }

    /**
     * Returns the capture handler, which is null whenever the camera is not running, not the
     * command handler.
     */
    public Handler getHandler() {
        return handler;
    }

    /**
     * Returns the same view as getViewfinderView.
     */
    public QuadViewfinderView getView() {
        return viewfinderView;
    }

    public Point getViewFinderViewSize() {
        return viewFinderViewSize;
    }

    public QuadViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    /**
     * Exposes the command handler within the package so that other code can post the MSG_ codes
     * handled by MyHandler.
     */
    Handler getmHandler() {
        return mHandler;
    }

    public boolean isShowTakePhoto() {
        return isShowTakePhoto;
    }

    public void setShowTakePhoto(boolean showTakePhoto) {
        isShowTakePhoto = showTakePhoto;
    }

    /**
     * Setting this to true stops onResume and surfaceCreated from reopening the camera.
     */
    public void setbPhotoReco(boolean bPhotoReco) {
        this.bPhotoReco = bPhotoReco;
    }
}
