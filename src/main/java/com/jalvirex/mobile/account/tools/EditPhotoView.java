/*
 * Camera preview widget built on the legacy android.hardware.Camera API. The two-argument
 * constructor inflates a SurfaceView whose holder callback opens the front or back camera when the
 * surface appears and releases it when it goes away. initCamera sets picture size and modes,
 * starts preview and begins a focus loop in which autoFocusCallback re-requests focus every two
 * seconds through an Rx timer kept in mDisposable. A touch maps its point into the camera's
 * -1000..1000 area space, sets focus and metering areas and restarts focus, while drawFocus
 * animates a bracket at that point. takePicture captures a JPEG that jpegCallback stores in State
 * before handing control to PhotographActivity.ok, and the static ifFoucs flag links focus
 * results, the bracket colour and the capture path.
 */
package com.jalvirex.mobile.account.tools;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.Camera.Area;
import android.hardware.Camera.AutoFocusCallback;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.PictureCallback;
import android.hardware.Camera.ShutterCallback;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.thinkive.framework.util.ScreenUtil;
import com.obdatro.imaster.util.log.Logger;
import com.jalvirex.mobile.account.activitys.PhotographActivity;
import com.jalvirex.mobile.account.base.State;
import com.jalvirex.mobile.account_jz.R;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class EditPhotoView extends FrameLayout {
    /**
     * Holds the pending two-second refocus timer. It is cleared before each new timer is added, so
     * only the latest one stays pending, and it is disposed when the view detaches.
     */
    private CompositeDisposable mDisposable = new CompositeDisposable();

    /**
     * Static, so every instance shares it: a touch sets it false and a successful focus sets it
     * true. takePicture reads it to skip focusing and drawFocus reads it to choose the colour.
     */
    public static boolean ifFoucs = false;//是否已聚焦
    public static boolean ifFirstFoucs;
    /**
     * Static copy of the last selector passed to initCamera: 0 for back, 1 for front.
     */
    public static int cameraType;
    Camera camera;
    private ImageView imageView;
    /**
     * Private copy of the latest touch, made with MotionEvent.obtain, whose coordinates drawFocus
     * reads to place the bracket.
     */
    private MotionEvent touchPoint;
    private List<Camera.Area> focusArea;

    private SurfaceView photoView = null;
    private SurfaceHolder photoHolder = null;
    /**
     * Becomes true only after startPreview and autoFocus succeed. It stops initCamera from
     * reopening and gates close and takePicture.
     */
    private boolean isPreview = false;

    /**
     * Set only by the two-argument constructor. jpegCallback casts it to Activity and to
     * PhotographActivity.
     */
    private Context context;

    /**
     * Selectors for initCamera rather than camera ids: 0 opens the default camera with
     * Camera.open(), and 1 searches for the first front-facing camera.
     */
    private int FRONT_CAMERA = 1;
    private int BEHIND_CAMERA = 0;

    public EditPhotoView(Context context) {
        super(context);
    }

    /**
     * Only this constructor inflates the layout, wires touch focus and registers the surface
     * callback. The other two constructors leave the view empty.
     */
    public EditPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;

        LayoutInflater vi = LayoutInflater.from(context);
        View tempView = vi.inflate(R.layout.control_photo_view, this, true);
        photoView = (SurfaceView) tempView.findViewById(R.id.photo_view);
        photoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Obtained events come from a pool, so the previous copy is recycled once before
                // it is replaced.
                if (touchPoint != null) {
                    touchPoint.recycle();
                }
                touchPoint = MotionEvent.obtain(event);
                // Resets the shared flag so the bracket draws white until the new focus succeeds.
                ifFoucs=false;
                //记录对焦的起始时间，在绘制对焦框中使用
                startFocusTime = System.currentTimeMillis();
                if (camera!=null){
                    try {
                        // Stops any focus run in progress before the areas change.
                        camera.cancelAutoFocus();
                        // Maps view pixels to the camera's -1000..1000 space. For example, on a
                        // 1080-wide view a tap at x=270 gives 270*2000/1080-1000 = -500, and the
                        // centre x=540 gives 0.
                        ArrayList<Camera.Area> focusArea = getAreas(event.getX() * 2000f / v.getWidth() - 1000,
                                event.getY() * 2000f / v.getHeight() - 1000);
                        EditPhotoView.this.focusArea = focusArea;
                        setFocusAndMeteringArea(camera, focusArea);
                        camera.autoFocus(autoFocusCallback);

                    }catch (Exception e){
                            // Any camera error abandons this focus attempt. Both paths return
                            // false, so the touch is never consumed.
                            return false;
                    }
                }
                return false;
            }
        });
        photoHolder = photoView.getHolder();
        photoHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // Opening waits for surfaceCreated, because the preview needs a live surface to attach to.
        initPhotoView();
    }


    public EditPhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void initPhotoView() {
        photoHolder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Stops and releases the camera whenever the surface is torn down.
                close();
            }

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // When PhotographActivity.imageType equals "3" the front camera is used; any other
                // value uses the back camera.
                if (PhotographActivity.imageType.equals("3")){
                    open(FRONT_CAMERA);
                }else{
                    open(BEHIND_CAMERA);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }
        });


    }
    private void initCamera(final int cameraType1) {
        // Sets 90 by default; the front-camera branch overwrites it with the negated sensor
        // orientation, so an orientation of 270 stores -270.
        State.getState().setRotation(90);
        cameraType = cameraType1;
        // Does nothing while a preview is running, so repeated open calls do not reopen the
        // camera.
        if (!isPreview) {
            try {
                if (cameraType1 == BEHIND_CAMERA) {
                    try {
                        camera = Camera.open();
                    }catch (Throwable e){
                        // On failure the toast is shown, and the setup below runs only if camera
                        // is non-null.
                        Logger.info("exception no camera");
                        Toast.makeText(context,"无法启动相机服务",Toast.LENGTH_LONG).show();
                    }
                } else {
                    if (cameraType1 == FRONT_CAMERA) {
                        // Takes the first front-facing camera found. If there is none, no camera
                        // is opened here.
                        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                            CameraInfo info = new CameraInfo();
                            Camera.getCameraInfo(i, info);
                            if (info.facing == CameraInfo.CAMERA_FACING_FRONT) {
                                camera = Camera.open(i);
                                int angle = (info.orientation) * -1;
                                State.getState().setRotation(angle);
                                break;
                            }
                        }
                    }
                }
                if (camera != null) {
                    // Leaves the preview unrotated; the rotation is kept separately in State.
                    camera.setDisplayOrientation(0);
                    Parameters paramters = camera.getParameters();
                    if (PhotographActivity.imageType.equals("3")){
                        if(cameraType1 == FRONT_CAMERA){
                            paramters.setRotation(0);
                        }else{
                            paramters.setRotation(0);
                        }

                    }
                    //----------------获取设备支持的拍照的size--------------
                    List<Camera.Size> sizeList = paramters.getSupportedPictureSizes();
                    //按屏幕宽高选取拍照的大小
                    int bestWidth = (int) ScreenUtil.getScreenWidth(getContext());
                    int bestHeight = (int) ScreenUtil.getScreenHeight(getContext());
                    // Picks the picture size from the device's supported sizes and the screen's
                    // pixel size, then applies the chosen size's width and height directly.
                    Camera.Size targetSize = CamerUtil.getInstance().getActualPictureSize(sizeList, bestWidth, bestHeight);
                    paramters.setPictureSize(targetSize.width, targetSize.height);

                    // The supported-mode lists come from a fresh getParameters call and only
                    // decide which of the requested modes below are allowed.
                    List<String> csms = camera.getParameters().getSupportedSceneModes();//场景模式

                    List<String> ces = camera.getParameters().getSupportedColorEffects();//效果

                    List<String> flashModes = camera.getParameters().getSupportedFlashModes();//闪光模式

                    List<String> focusModes = camera.getParameters().getSupportedFocusModes();//聚焦

                    List<String> awbs = camera.getParameters().getSupportedWhiteBalance();//白平衡


                    // Each setter applies its mode only when the device lists it. Otherwise the
                    // device's current value is kept.
                    setFocusMode(paramters, Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE, focusModes);

                    setColorEffect(paramters, Camera.Parameters.EFFECT_NONE, ces);

                    setScenceMode(paramters, Camera.Parameters.SCENE_MODE_AUTO, csms);

                    setWhiteBalanceMode(paramters, Camera.Parameters.WHITE_BALANCE_AUTO, awbs);

                    setFlashMode(paramters, Camera.Parameters.FLASH_MODE_OFF, flashModes);

                    //-----------------------------------------------
                    paramters.setPictureFormat(ImageFormat.JPEG);

                    try {
                        // A rejected parameter set is only printed, and the preview still starts
                        // with whatever values the camera already has.
                        camera.setParameters(paramters);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    // Throws if the surface is invalid, which falls through to the outer catch.
                    camera.setPreviewDisplay(photoHolder);
                    try {
                        // Pauses 20 ms between attaching the display and starting the preview.
                        Thread.sleep(20);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    camera.startPreview();
                    // Starts the focus loop that autoFocusCallback keeps repeating. isPreview is
                    // set only once both calls have succeeded.
                    camera.autoFocus(autoFocusCallback);
                    isPreview = true;
                }
            } catch (Exception e) {
                // isPreview is still false here, so close does nothing and the camera is released
                // directly.
                close();
                if (camera != null) {
                    camera.release();
                    camera = null;
                }
            }
        }
    }

    //打印数据
    public void print(List<String> TestCaseOrderArray) {
        // Logs each string under one tag after a separator line. A null list logs only the
        // separator.
        Log.d("camera_furture", "---------------------");
        if (TestCaseOrderArray != null) {
            for (String s : TestCaseOrderArray) {
                Log.d("camera_furture", s);
            }
        }

    }

    /**
     * 设置聚焦模式.
     * 默认为：Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
     *
     * @param focusMode 参考Camera.Parameters.FOCUS_MODE_XXX
     */
    private void setFocusMode(Camera.Parameters paramters, String focusMode, List<String> dataList) {
        if (dataList != null && dataList.size() > 0) {// 判断当前设备支持的聚焦模式是否为空
            if (checkModeIsSupported(focusMode, dataList)) {// 检测当前设备是否支持聚焦模式
                paramters.setFocusMode(focusMode);
            }
        }
    }

    /**
     * 设置场景模式.
     * 默认为：Camera.Parameters.SCENE_MODE_AUTO
     *
     * @param sceneMode 参考Camera.Parameters.SCENE_MODE_XXX
     */
    private void setScenceMode(Camera.Parameters paramters, String sceneMode, List<String> dataList) {
        if (dataList != null && dataList.size() > 0) {// 判断当前设备支持的场景模式是否为空
            if (checkModeIsSupported(sceneMode, dataList)) {// 检测当前设备是否支持场景模式
                paramters.setSceneMode(sceneMode);
            }
        }
    }

    /**
     * 设置颜色特效.
     * 默认为:Camera.Parameters.EFFECT_NONE
     */
    private void setColorEffect(Camera.Parameters paramters, String colorEffect, List<String> dataList) {
        if (dataList != null && dataList.size() > 0) {// 判断当前设备支持的颜色特效是否为空
            if (checkModeIsSupported(colorEffect, dataList)) {
                paramters.setColorEffect(colorEffect);
            }
        }
    }

    /**
     * 设置闪光模式.
     * 默认为：Camera.Parameters.FLASH_MODE_OFF
     *
     * @param flashMode 参考：Camera.Parameters.FLASH_MODE_XXX
     */
    private void setFlashMode(Camera.Parameters paramters, String flashMode, List<String> dataList) {
        if (dataList != null && dataList.size() > 0) {// 判断当前设备支持的闪光模式是否为空
            if (checkModeIsSupported(flashMode, dataList)) {
                paramters.setFlashMode(flashMode);
            }
        }
    }

    /**
     * 设置白平衡模式.
     * 默认为：Camera.Parameters.WHITE_BALANCE_AUTO
     *
     * @param whiteBalanceMode 白平衡模式  参考：Camera.Parameters.WHITE_BALANCE_XXX
     */
    private void setWhiteBalanceMode(Camera.Parameters paramters, String whiteBalanceMode, List<String> dataList) {
        if (dataList != null && dataList.size() > 0) {// 判断当前设备支持的白平衡模式是否为空
            if (checkModeIsSupported(whiteBalanceMode, dataList)) {
                paramters.setWhiteBalance(whiteBalanceMode);
            }
        }
    }

    /**
     * Returns false for a null or empty list; otherwise it needs an exact string match.
     */
    private boolean checkModeIsSupported(String mode, List<String> dataList) {
        if (dataList != null && dataList.size() > 0) {
            return dataList.contains(mode);
        } else {
            return false;
        }
    }

    /**
     * initCamera has already requested focus; this second request throws and is swallowed when no
     * camera was opened.
     */
    public void open(int cameraType) {
        initCamera(cameraType);
        try {
            camera.autoFocus(autoFocusCallback);
        }catch (Exception e){

        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    /**
     * Acts only while a preview runs: it clears any preview callback, stops the preview, releases
     * the camera and nulls it so initCamera can open again.
     */
    public void close() {
        if (camera != null && isPreview) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
            isPreview = false;
        }
    }

    //对焦后回调
    private AutoFocusCallback autoFocusCallback = new AutoFocusCallback() {
        // Delay in seconds before the next automatic focus request.
        private static final int TIME_2_SEC = 2;
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            // A failed focus does not reset the flag; only a touch sets it back to false.
            if (success) {
                //设置对焦完毕
                ifFoucs = true;
            }
            if(mDisposable != null){
                // Drops any pending timer so that overlapping focus results do not stack up loops.
                mDisposable.clear();
            }
            // Resets the finished focus run before the next one is scheduled.
            camera.cancelAutoFocus();
            // 间隔两秒再次进行自动对焦
            Disposable disposable = Observable.timer(TIME_2_SEC, TimeUnit.SECONDS)
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            try {
                                // Runs on RxJava's computation scheduler, because timer is given
                                // no scheduler. It uses the callback's camera argument, and
                                // calling it on a released camera throws, which is printed and
                                // ends the loop.
                                camera.autoFocus(autoFocusCallback);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
            // Tracked so the next focus result or onDetachedFromWindow can cancel it.
            mDisposable.add(disposable);
        }
    };

    /**
     * The shutter and raw callbacks passed to every takePicture call do nothing.
     */
    private ShutterCallback shutterCallback = new ShutterCallback() {
        @Override
        public void onShutter() {
        }
    };

    private PictureCallback rawCallback = new PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
        }
    };

    /**
     * Runs once the JPEG is ready: it hides the capture buttons, shows the cancel control, stores
     * the bytes and passes the confirm button to PhotographActivity.ok.
     */
    private PictureCallback jpegCallback = new PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {

            // The host Activity's layout must hold all five ids, or the visibility calls below
            // fail.
            Button btn = (Button) ((Activity)context).findViewById(R.id.btn_photo_ok);
            TextView tok = (TextView) ((Activity)context).findViewById(R.id.btn_photo_cancel);
            Button getPhoto = (Button) ((Activity)context).findViewById(R.id.btn_get_photo);
            Button getFrontPhoto = (Button) ((Activity)context).findViewById(R.id.btn_getfront_photo);
            Button getBehindPhoto = ((Button) ((Activity)context).findViewById(R.id.btn_getbehind_photo));
            getPhoto.setVisibility(View.INVISIBLE);
            getPhoto.setEnabled(true);
            getFrontPhoto.setVisibility(View.GONE);
            getBehindPhoto.setVisibility(View.GONE);
            tok.setVisibility(View.VISIBLE);
            if (PhotographActivity.imageType.equals("3")){

            }
            // Stored before ok is called so that the activity can read the captured bytes.
            State.getState().setByteImage(data);
            // Stops the preview but leaves isPreview true, so close still releases the camera
            // later.
            EditPhotoView.this.camera.stopPreview();
            System.gc();
            ((PhotographActivity) context).ok(btn);
        }
    };

    //按下时间点
    private long startFocusTime = 0;

    //拍照
    public void takePicture() {
        // Capture needs a running preview; otherwise the call silently does nothing.
        if (camera == null || !isPreview) {
            return;
        }
        // When focus has already succeeded the picture is taken at once. Otherwise one autofocus
        // runs and the picture is taken whatever its result. If autoFocus throws, the picture is
        // taken without focusing; if that fails too, the error goes on to the caller.
        if (EditPhotoView.ifFoucs) {
            camera.takePicture(shutterCallback, rawCallback, jpegCallback);
        } else {
            try {
                camera.autoFocus(new AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(boolean b, Camera camera) {
                        // Uses the camera handed to the callback and ignores whether focus
                        // succeeded.
                        camera.takePicture(shutterCallback, rawCallback, jpegCallback);
                    }
                });
            }catch (Exception e){
                try {
                    camera.takePicture(shutterCallback, rawCallback, jpegCallback);
                } catch (Exception e1) {
                    Toast.makeText(context,"拍照失败",Toast.LENGTH_LONG).show();
                    throw e1;
                }
            }
        }
    }

    //计算对焦的矩形
    private ArrayList<Area> getAreas(float x, float y) {
        // Builds a 100x100 square centred on the point and shifts it back inside -1000..1000
        // without shrinking it. For example, x=-980 gives left -1030, which is clamped to -1000
        // with right -900. The weight 1000 is the highest the API allows.
        Rect focusR = new Rect();
        focusR.left = (int) (x) - 50;
        focusR.right = (int) (x) + 50;
        focusR.top = (int) (y) - 50;
        focusR.bottom = (int) (y) + 50;
        if (focusR.left < -1000) {
            focusR.left = -1000;
            focusR.right = focusR.left + 100;
        } else if (focusR.right > 1000) {
            focusR.right = 1000;
            focusR.left = focusR.right - 100;
        }
        if (focusR.top < -1000) {
            focusR.top = -1000;
            focusR.bottom = focusR.top + 100;
        } else if (focusR.bottom > 1000) {
            focusR.bottom = 1000;
            focusR.top = focusR.bottom - 100;
        }
        ArrayList<Area> list = new ArrayList<>();
        Area focusArea = new Area(focusR, 1000);
        list.add(focusArea);
        return list;
    }

    /**
     * Copies the areas into new Area objects and sets them as focus areas only in the auto,
     * continuous or macro focus modes. It returns true when focus areas were applied, or false
     * when at most metering areas were.
     */
    public boolean setFocusAndMeteringArea(Camera camera, List<Camera.Area> areas) {
        List<Camera.Area> newAreas = new ArrayList<>();
        for ( Camera.Area tempArea :areas){
            Camera.Area newArea = new Camera.Area(tempArea.rect,tempArea.weight);
            newAreas.add(newArea);
        }
        Camera.Parameters params = camera.getParameters();
        String currentFocusMode = params.getFocusMode();

        //如果当前摄像头支持对焦区域数量不为0并且聚焦模式包含下面几个模式中的一个，那么设置聚焦区域
        if (params.getMaxNumFocusAreas() != 0
                && currentFocusMode != null
                && (currentFocusMode.equals(Camera.Parameters.FOCUS_MODE_AUTO)       // 自动对焦
                || currentFocusMode.equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE) //拍照场景的连续自动对焦

                || currentFocusMode.equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)
                || currentFocusMode.equals(Camera.Parameters.FOCUS_MODE_MACRO))        // 微距
        ) {
            //设置对焦矩形区域
            params.setFocusAreas(newAreas);
            //setMeteringAreas和setFocusAreas设置值是一样的
            if (params.getMaxNumMeteringAreas() != 0)
                params.setMeteringAreas(newAreas);
            // May throw if the driver rejects the areas; the touch handler catches this.
            camera.setParameters(params);
            return true;
        } else {
            //设置测光区域
            if (params.getMaxNumMeteringAreas() != 0) {
                params.setMeteringAreas(newAreas);
                camera.setParameters(params);
            }
            // False tells the caller that focus areas were not applied, even if metering areas
            // were.
            return false;
        }
    }

    /**
     * True during the first 1000 ms after a touch. startFocusTime stays 0 until the first touch,
     * so the answer is false before then.
     */
    public boolean isDrawingTime() {
        if (startFocusTime > 0
                && (System.currentTimeMillis() - startFocusTime) < 1000) {
            return true;
        }
        return false;
    }

    //绘制对焦框
    public void drawFocus(Canvas canvas, Paint paint) {
        float density = getContext().getResources().getDisplayMetrics().density;
        //设置对焦框的大小
        float INNER_R = 40 * density + 0.5f;
        // Radii in pixels; at density 2 they are 80.5 and 90.5.
        float OUT_R = 45 * density + 0.5f;
        long t = System.currentTimeMillis() - startFocusTime;
        float r = INNER_R;
        //在500毫秒内，对焦框先从内框大小放大到外框大小，再缩回内框大小
        if (t > 0) {
            // Fraction of the 500 ms animation, capped at 1 so the bracket rests at the inner
            // radius afterwards. At density 2, t=125 gives per 0.25, doubled to 0.5, so r=85.5.
            // t=375 gives per 0.75, which becomes 0.5 on the way back, again r=85.5.
            float per = (t / 500f);
            if (per > 1) {
                per = 1;
            }
            if (per < 0.5f) {
                per *= 2f;
                r = (1 - per) * INNER_R + per * OUT_R;
            } else {
                per = (per - 0.5f) * 2;
                r = (1 - per) * OUT_R + per * INNER_R;
            }
        }
        int px = (int) r;

        if (ifFoucs) {
            // 聚焦 绘制成功
            paint.setColor(Color.GREEN);
        } else {
            paint.setColor(Color.WHITE);
        }

        paint.setStyle(Paint.Style.STROKE);
        //绘制对焦框在最新点击的焦点
        int cx = 0;
        int cy = 0;
        if (touchPoint != null) {
            cx = (int) touchPoint.getX();
            // Touch coordinates are shifted by this view's left and top offsets before drawing.
            cx = cx - getLeft();
            cy = (int) touchPoint.getY();
            cy = cy - getTop();
        } else {
            // Before any touch, the bracket is centred on the canvas.
            cx = canvas.getWidth() / 2;
            cy = canvas.getHeight() / 2;
        }
        float left = cx - px;
        float top = cy - px;
        float right = cx + px;
        float bottom = cy + px;
        // Each edge is drawn as two segments running from the corners to half the radius from the
        // centre, leaving a gap in the middle. With px=80, the top edge runs from cx-80 to cx-40
        // and from cx+40 to cx+80.
        canvas.drawLine(left, top, cx - px * 0.5f, top, paint);
        canvas.drawLine(cx + px * 0.5f, top, right, top, paint);
        canvas.drawLine(left, bottom, cx - px * 0.5f, bottom, paint);
        canvas.drawLine(cx + px * 0.5f, bottom, right, bottom, paint);

        // The vertical edges use the same split around cy.
        canvas.drawLine(left, top, left, cy - px * 0.5f, paint);
        canvas.drawLine(left, cy + px * 0.5f, left, bottom, paint);
        canvas.drawLine(right, top, right, cy - px * 0.5f, paint);
        canvas.drawLine(right, cy + px * 0.5f, right, bottom, paint);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the pending refocus timer; any timer added to a disposed CompositeDisposable is
        // disposed at once.
        mDisposable.dispose();
    }

    public boolean isCanmeraFocused() {
        // Reads the static flag shared by all instances.
        return ifFoucs;
    }
}
