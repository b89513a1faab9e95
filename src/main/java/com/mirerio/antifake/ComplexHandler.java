/*
 * Runs a camera-frame liveness check in two phases: first a single-face, closed-mouth verification
 * with a quality gate that saves a snapshot, then randomly chosen actions (mouth opening or blink)
 * judged frame by frame. Callers must call initFaceEngine, then start, then feed preview frames to
 * handle. handle gives frames to FaceTask on the first engine and, once an order is published, to
 * DetectTask on the second engine; both run on the AsyncTask thread pool. Tasks post results to
 * handler, which advances orderNum, publishes orders and reports pass or fake. A Timer set by
 * start forces the final AFTER_ANTI step after totalTime seconds.
 */
package com.mirerio.antifake;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.am.fras.FaceEngine;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

public class ComplexHandler extends FaceEngineObject implements FaceProduction {



    /**
     * Codes up to 9 serve as message kinds for handler; 11 to 14 are error kinds stored in
     * errorEvent and handed to the error listener.
     */
    public static final int FACE_DETECT = 0;
    public static final int DETECT_SHUT_UP = 1;
    public static final int FACE_VERIFY = 2;
    public static final int RANDOM_DURATION = 3;
    public static final int OPEN_MOUTH_ORDER = 4;
    public static final int BEFORE_ANTI= 5;
    public static final int AFTER_ANTI = 6;
    public static final int EVENT_TIMER = 7;
    public static final int NOTIFY_LOW_QUALITY = 8;
    public static final int ANTI_FAKE = 9;
    public static final int FACE_DETECT_FAIL = 11;
    public static final int FAKE_BODY = 12;
    public static final int FACE_DETECT_MULTI = 13;
    public static final int LOW_QUALITY =14;

    /**
     * Gates handle; start sets it, and stop or a null frame clears it.
     */
    private boolean isStart = false;
    private boolean initSuccess = false;
    /**
     * Overwritten from the argument of every handle call, so the caller decides when the action
     * phase runs; AFTER_ANTI clears it.
     */
    private boolean startAnti = false;
    /**
     * Set when the first order is published; until then handle creates no DetectTask.
     */
    private boolean startDetect = false;
    /**
     * Once AFTER_ANTI sets this, handle drops frames and the deadline task skips its final step.
     */
    private boolean endAnti = false;
    /**
     * Set by either task on a failed measurement; if it is true at AFTER_ANTI, the result is fake.
     */
    private boolean fakeBody = false;
    /**
     * Stays true until a mouth opening is accepted; eyeCal likewise until a blink is accepted.
     * start resets fakeBodyCal but not eyeCal, which only stop resets.
     */
    private boolean fakeBodyCal = true;
    private boolean eyeCal = true;
    /**
     * verifyDone is set once FACE_VERIFY reaches the listeners; verifyPosted is set by FaceTask
     * once a verification result is posted, so later frames skip verification.
     */
    private boolean verifyDone = false;
    private boolean verifyPosted = false;

    /**
     * fe1 serves FaceTask and fe2 serves DetectTask, so the two tasks never share an engine.
     */
    private FaceEngine fe1;
    private FaceEngine fe2;

    private Context cx;
    /**
     * Preview size of the latest frame, read by both tasks for rotation and snapshots.
     */
    private int width,height;

    /**
     * timer carries the totalTime deadline; randomTimer is created by start and cancelled with it.
     */
    private Timer timer;
    private Timer randomTimer;

    /**
     * Frames passed to handle since start; only its value 1 matters, for creating the first
     * FaceTask.
     */
    private int threadStartController = 0;
    /**
     * controller counts single-face frames in the verification phase, and unDetectedFaceController
     * counts frames with no face or several faces; both are atomic because pool threads increment
     * them.
     */
    private AtomicInteger controller;
    private AtomicInteger unDetectedFaceController;

    private DetectTask mDetectTask;
    private FaceTask mFaceTask;

    /**
     * Either 0 or one of the error kinds; the deadline task sends it with tempBitmap.
     */
    private int errorEvent = 0;

    /**
     * Latest snapshot, replaced by FaceTask and read by handler and the deadline task; destroy
     * recycles it.
     */
    private Bitmap tempBitmap = null;
    /**
     * Frames needed before the quality check, and the exact frame count at which a no-face or
     * low-quality snapshot is taken; stop restores 10.
     */
    private int detectController = 10;
    /**
     * Deadline in seconds, counted from start.
     */
    private int totalTime = 10;
    /**
     * orderNum counts RANDOM_DURATION messages; MAX_ORDER_NUM caps how many orders are published.
     */
    private int MAX_ORDER_NUM = 2;
    private int orderNum = 0;

    /**
     * 0 until the first order, then MOUTH or EYE, which selects what FaceTask measures in the
     * action phase.
     */
    private int CURRENT_EVENT = 0;
    private final int MOUTH = 21;
    private final int EYE = 22;

    /**
     * Instances still need initFaceEngine before start.
     */
    ComplexHandler(){}

    /**
     * Created during construction, so it runs on the Looper of the constructing thread; all task
     * and timer results are applied here in order.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case DETECT_SHUT_UP:
                    break;
                case FACE_VERIFY:
                    // FaceTask sets tempBitmap before posting FACE_VERIFY.
                    notifyListenersOnFaceVerify(tempBitmap);
                    verifyDone = true;
                    break;
                case RANDOM_DURATION:
                    // Verification posts the first one: orderNum 0 gives BEFORE_ANTI, an accepted
                    // action at orderNum 1 gives BEFORE_ANTI again, and the next at orderNum 2
                    // gives AFTER_ANTI, so two orders follow verification.
                    if(orderNum < MAX_ORDER_NUM)
                        handler.sendEmptyMessage(BEFORE_ANTI);
                    else
                        handler.sendEmptyMessage(AFTER_ANTI);
                    orderNum += 1;
                    break;
                case BEFORE_ANTI:
                    startDetect = true;
                    // Order 0 publishes code 3 for the mouth and order 1 publishes code 4 for the
                    // eye; any other value publishes nothing and keeps CURRENT_EVENT.
                    int order = OrderHelper.getInstance().getRandomOrder();
                    if(0 == order){
                        CURRENT_EVENT = MOUTH;
                        notifyListenersOnOrderPublish(3);
                    }
                    if(1 == order){
                        CURRENT_EVENT = EYE;
                        notifyListenersOnOrderPublish(4);
                    }
                    break;
                case OPEN_MOUTH_ORDER:
                    break;
                case AFTER_ANTI:
                    startAnti = false;
                    endAnti = true;

                    // The check passes only if fakeBody is false and both fakeBodyCal and eyeCal
                    // were cleared. For example, if both orders were mouth orders, eyeCal stays
                    // true and the result is fake.
                    if(fakeBody || fakeBodyCal)
                       stepMouth = false;
                    else
                        stepMouth = true;

                    if(fakeBody || eyeCal)
                        stepEye = false;
                    else
                        stepEye = true;



                    if(stepEye && stepMouth){
                        System.out.println("活体检测结果为通过");
                        notifyListenersIsFakeBody(false);
                    }
                    else
                        notifyListenersIsFakeBody(true);

                    // Cancelling the timer keeps the deadline from posting a second AFTER_ANTI.
                    if(timer != null)
                        timer.cancel();
                    if(randomTimer != null)
                        randomTimer.cancel();
                    break;
                case EVENT_TIMER:
                    // Delay is totalTime*1000 ms, e.g. 10 gives 10000 ms; the task runs on the
                    // timer thread.
                    if(timer != null){
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                // Both branches send the same report; with errorEvent 0, it is
                                // sent only when verification never reached the listeners.
                                if(errorEvent != 0)
                                    notifyListenersOnErrorImage(tempBitmap ,errorEvent);
                                else if(!verifyDone)
                                    notifyListenersOnErrorImage(tempBitmap ,errorEvent);
                                // If the run hasn't ended, a still-false startAnti means the
                                // caller never entered the action phase, which is reported with
                                // code 0; AFTER_ANTI is then posted so the judgement stays on the
                                // handler thread.
                                if(!endAnti){
                                    if(!startAnti)
                                        notifyListenersOnNoOrderPublished(0);
                                    handler.sendEmptyMessage(AFTER_ANTI);
                                }


                            }
                        },totalTime*1000);
                    }
                    break;
                case NOTIFY_LOW_QUALITY:
                    // FaceTask posts the quality as a boxed Float.
                    float quality = (float) msg.obj;
                    notifyListenersOnLowQuality(tempBitmap, quality);
                    break;
                case ANTI_FAKE: {
                    // The instanceof checks drop a result of the other kind that was posted before
                    // the order changed.
                    if (startAnti) {
                        if(CURRENT_EVENT == MOUTH && msg.obj instanceof Float){
                            float mouthState = (float) msg.obj;
                            if(!fakeBody) {
                                System.out.println("mouth:"+mouthState);
                                // An open mouth clears fakeBodyCal and moves to the next order; a
                                // later not-open frame sets it back to true.
                                if(OrderHelper.getInstance().isOpen(mouthState)){
                                    fakeBodyCal = false;
                                    System.out.println("mouth final:"+mouthState);
                                    handler.sendEmptyMessage(RANDOM_DURATION);
                                }else{
                                    fakeBodyCal = true;
                                }
                            }
                        }
                        if(CURRENT_EVENT == EYE && msg.obj instanceof Integer){
                            int eyeAction = (int) msg.obj;
                            if(!fakeBody) {
                                // Eye actions accumulate in OrderHelper, and isBlink judges the
                                // sequence collected so far.
                                OrderHelper.getInstance().addEyeAction(eyeAction);
                                if(OrderHelper.getInstance().isBlink()){
                                    eyeCal = false;
                                    handler.sendEmptyMessage(RANDOM_DURATION);
                                }else
                                    eyeCal = true;
                            }
                        }
                    }
                    break;
                }
            }
        }
    };

    @Override
    public void registListener(OnFaceEngineListener e) {
        registFaceEngineListener(e);
    }

    @Override
    public void initFaceEngine(final Context cx, int livingController, int detectController, int totalTime, float minDistance, float maxDistance, float extraDistance, float left, float top, float right, float bottom) {
        if (cx == null)
            throw new NullPointerException("context or camera is null");

        this.cx = cx;

        OrderHelper.getInstance().setLivingController(livingController);

        fe1 = FaceEngineHelper.getInstance().getFirstEngine();
        fe2 = FaceEngineHelper.getInstance().getSecondEngine();

        initSuccess = true;
        this.totalTime = totalTime;

        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;

        this.detectController = detectController;
    }




    @Override
    public void start() {
        // Also throws after stop, since stop clears initSuccess.
        if(!initSuccess)
            throw new IllegalAccessError("init fail");

        isStart = true;
        startAnti = false;
        endAnti = false;
        // Counters are recreated per run, since stop doesn't reset them.
        controller = new AtomicInteger(0);
        threadStartController = 0;
        fakeBody = false;
        fakeBodyCal = true;
        verifyDone = false;
        verifyPosted = false;
        errorEvent = 0;
        unDetectedFaceController = new AtomicInteger(0);
        // New Timers are made because a cancelled Timer can't schedule again.
        timer = new Timer();
        randomTimer = new Timer();
        // The deadline is scheduled on the handler thread through EVENT_TIMER.
        handler.sendEmptyMessage(EVENT_TIMER);
    }

    @Override
    public void handle(byte[] data, final Camera camera,boolean startAntiMouth) {
        // Assigned before any check, so even dropped frames update the phase.
        startAnti = startAntiMouth;
        if(!isStart)
            return;
        if(endAnti)
            return;
        // A null frame or camera ends the run with terminate code 5; frames are ignored until
        // start is called again.
        if(data == null || camera == null) {
            notifyListenersOnTerminate(5);
            isStart = false;
            return;
        }

        // Preview size is read again on every frame.
        Camera.Size size = camera.getParameters().getPreviewSize();
        this.width = size.width;
        this.height = size.height;
        if(data != null){
            threadStartController += 1;

            // One FaceTask runs at a time: a running task makes this frame be dropped, a finished
            // one is replaced by a task for this frame, and a pending one is cancelled.
            if(mFaceTask != null) {
                switch (mFaceTask.getStatus()) {
                    case PENDING:
                        mFaceTask.cancel(false);
                        break;
                    case RUNNING:
                        break;
                    case FINISHED:
                        mFaceTask = new FaceTask(data, fe1);
                        mFaceTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        break;
                }
            }else {
                // With no task yet, only the first frame after start creates one.
                if (threadStartController == 1) {
                    mFaceTask = new FaceTask(data, fe1);
                    mFaceTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }

            if(mDetectTask != null) {
                switch (mDetectTask.getStatus()) {
                    case PENDING:
                        mDetectTask.cancel(false);
                        break;
                    case RUNNING:
                        break;
                    case FINISHED:
                        mDetectTask = new DetectTask(data, fe2);
                        mDetectTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        break;
                }
            }else {
                // DetectTask starts only after BEFORE_ANTI has set startDetect.
                if (startDetect){
                    mDetectTask = new DetectTask(data, fe2);
                    mDetectTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        }
    }

    @Override
    public void stop() {
        // Clears initSuccess, so initFaceEngine must run again before start; removing EVENT_TIMER
        // and cancelling both timers stops a late AFTER_ANTI.
        isStart = false;
        initSuccess = false;
        handler.removeMessages(EVENT_TIMER);
        if(timer != null)
            timer.cancel();
        if(randomTimer != null)
            randomTimer.cancel();
        startAnti = false;
        startDetect = false;
        endAnti = false;
        fakeBody = false;
        fakeBodyCal = true;
        eyeCal = true;
        verifyDone = false;
        threadStartController = 0;
        errorEvent = 0;
        totalTime = 10;
        detectController = 10;
        stepMouth = false;
        stepEye = false;
        orderNum = 0;


    }

    @Override
    public void destroy() {
        // Releases the engines and recycles tempBitmap, so no later frame may reach a task.
        OrderHelper.getInstance().clearOrderHelper();
        fe1 = null;
        fe2 = null;
        if(tempBitmap != null)
            tempBitmap.recycle();
    }

    @Override
    public void unRegistListener(OnFaceEngineListener e) {
        unregistBusListener(e);
    }

    /**
     * Results of the last AFTER_ANTI.
     */
    public boolean stepMouth = false;
    public boolean stepEye = false;

    // 初始化时传入的四边参数
    private float left = 0;
    /**
     * Bounds given to initFaceEngine.
     */
    private float top = 0;
    private float right = 0;
    private float bottom = 0;

    // 人脸质量检测
    private class FaceTask extends AsyncTask<Void,Void,Void> {
        private FaceEngine engine;
        private byte[] mData;

        FaceTask(byte[] data,FaceEngine engine){
            mData = data;
            this.engine = engine;

        }

        @Override
        protected Void doInBackground(Void... voids) {
            // A null engine, as after destroy, throws on the pool thread.
            if (engine == null)
                throw new NullPointerException("Need a free faceengine!");

            if (mData.length == 0)
                return null;

            // 旋转亮度平面
            byte[] dataTemp = new byte[width*height];
            int index = 0;
            // Only the luminance plane, the first width*height bytes of NV21, is read, column by
            // column from the right, so the frame turns 90 degrees counter-clockwise. With width 2
            // and height 3, the output is source indices 1,3,5 then 0,2,4, laid out in rows of 3.
            for(int x = width - 1;x>=0;x--)
                for(int y = 0;y<height;y++)
                    dataTemp[index++] = mData[width*y+x];

            // Width and height swap because of the rotation.
            int tempWidth = height;
            int tempHeight = width;

            if(startAnti) {
                if(CURRENT_EVENT == MOUTH){
                    // Needs exactly one face; a negative mouth state or any other face count sets
                    // fakeBody.
                    FaceEngine.DetectionResult result = engine.new DetectionResult();
                    int ret = engine.detectFace(dataTemp, tempWidth, tempHeight, result);
                    if(ret == 1){
                        float mouthState = engine.checkMouthCloseByRect(dataTemp,tempWidth,tempHeight,result);
                        System.out.println("mouth anti face:"+mouthState);
                        if(mouthState >= 0.0f){
                            Message msg = new Message();
                            msg.what = ANTI_FAKE;
                            msg.obj = mouthState;
                            handler.sendMessage(msg);
                        }else {
                            fakeBody = true;
                            return null;
                        }
                    }else {
                        fakeBody = true;
                        return null;
                    }
                }
                if (CURRENT_EVENT == EYE) {
                    // The raw eye action is posted without a face-count check.
                    int eyeAction = engine.checkEyeAction(dataTemp, tempWidth, tempHeight);
                    Message msg = new Message();
                    msg.what = ANTI_FAKE;
                    msg.obj = eyeAction;
                    handler.sendMessage(msg);

                }
            }else{
                // Each verification frame records its face box's top-left point in OrderHelper,
                // whatever the face count.
                FaceEngine.DetectionResult result = engine.new DetectionResult();
                int ret = engine.detectFace(dataTemp, tempWidth, tempHeight, result);
                float left = result.left;
                float top = result.top;

                HashMap<Float,Float> point = new HashMap<>();
                point.put(left,top);
                OrderHelper.getInstance().addDetectResult(point);

                if (ret == 1) {
                    controller.incrementAndGet();
                    // Quality is checked from the detectController-th single-face frame on, and
                    // only until a verification result is posted.
                    if(controller.get() >= detectController && !verifyPosted) {
                        // 质量检测
                        float qualityResult = engine.detectQuality(dataTemp, tempWidth, tempHeight, result.left, result.top, result.right, result.bottom);
                        System.out.println("qualityResult:" + qualityResult);
                        if (OrderHelper.getInstance().isHighQuality(qualityResult)) {
                            float mouthState = engine.checkMouthCloseByRect(dataTemp, tempWidth, tempHeight, result);
                            System.out.println("mouth verify face:" + mouthState);
                            if(mouthState >= 0.0f) {
                                // The JPEG covers the top-left region, at most 640x480, e.g.
                                // 640x480 of a 1280x720 frame; it is rotated 270 degrees and
                                // copied as a mutable ARGB_8888 bitmap.
                                YuvImage yuvImage = new YuvImage(mData, ImageFormat.NV21, width, height, null);
                                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                int snapWidth = width > 640 ? 640 : width;
                                int snapHeight = height > 480 ? 480 : height;
                                yuvImage.compressToJpeg(new Rect(0, 0, snapWidth, snapHeight), 100, baos);
                                byte[] tempData = baos.toByteArray();
                                Bitmap bitmap = BitmapFactory.decodeByteArray(tempData, 0, tempData.length);
                                bitmap = ImageUtil.getRotateBitmap(bitmap, 270.0f);
                                tempBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                                bitmap.recycle();
                            }else{
                                // A negative mouth state leaves no snapshot and posts nothing, so
                                // the next frame retries.
                                return null;
                            }
                            // A closed mouth passes verification, while an open one records
                            // FAKE_BODY.
                            if(OrderHelper.getInstance().isClose(mouthState)) {
                                errorEvent = 0;
                                fakeBody = false;
                                Message msg = new Message();
                                msg.what = FACE_VERIFY;
                                handler.sendMessage(msg);
                            }else{
                                errorEvent = FAKE_BODY;
                                fakeBody = true;
                            }
                            // Either way RANDOM_DURATION publishes the first order, and
                            // verifyPosted prevents a second verification.
                            verifyPosted = true;
                            Message msgFinish = new Message();
                            msgFinish.what = RANDOM_DURATION;
                            handler.sendMessage(msgFinish);
                            return null;
                        } else {
                            // Low quality is reported only on the exact count, e.g. the 10th
                            // single-face frame when detectController is 10; later frames keep
                            // checking silently until quality is high.
                            if(controller.get() == detectController) {
                                YuvImage yuvImage = new YuvImage(mData, ImageFormat.NV21, width, height, null);
                                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                int snapWidth = width > 640 ? 640 : width;
                                int snapHeight = height > 480 ? 480 : height;
                                yuvImage.compressToJpeg(new Rect(0, 0, snapWidth, snapHeight), 100, baos);
                                byte[] tempData = baos.toByteArray();
                                Bitmap bitmap = BitmapFactory.decodeByteArray(tempData, 0, tempData.length);
                                bitmap = ImageUtil.getRotateBitmap(bitmap, 270.0f);
                                tempBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                                bitmap.recycle();

                                errorEvent = LOW_QUALITY;
                                fakeBody = true;
                                Message msg = new Message();
                                msg.what = NOTIFY_LOW_QUALITY;
                                msg.obj = qualityResult;
                                handler.sendMessage(msg);
                            }
                        }
                        return null;
                    }
                } else {
                    unDetectedFaceController.incrementAndGet();
                    // At exactly detectController such frames, the error kind and a snapshot are
                    // kept; nothing is posted, so only the deadline reports them.
                    if (unDetectedFaceController.get() == detectController) {
                        if(ret < 1)
                            errorEvent = FACE_DETECT_FAIL;
                        if(ret > 1)
                            errorEvent = FACE_DETECT_MULTI;
                        YuvImage yuvImage = new YuvImage(mData, ImageFormat.NV21, width, height, null);
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        int snapWidth = width > 640 ? 640 : width;
                        int snapHeight = height > 480 ? 480 : height;
                        yuvImage.compressToJpeg(new Rect(0, 0, snapWidth, snapHeight), 100, baos);
                        byte[] tempData = baos.toByteArray();
                        Bitmap bitmap = BitmapFactory.decodeByteArray(tempData,0,tempData.length);
                        bitmap = ImageUtil.getRotateBitmap(bitmap,270.0f);
                        tempBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                        bitmap.recycle();
                    }
                }
            }
            return null;
        }

    }


    //人脸检测task
    private class DetectTask extends AsyncTask<Void,Void,Void> {
        private FaceEngine engine;
        private byte[] mData;

        DetectTask(byte[] data,FaceEngine engine){
            mData = data;
            this.engine = engine;

        }

        @Override
        protected Void doInBackground(Void... voids) {
            if (engine == null)
                throw new NullPointerException("Need a free faceengine!");

            if (mData.length == 0)
                return null;

            // 旋转亮度平面
            byte[] dataTemp = new byte[width*height];
            int index = 0;
            for(int x = width - 1; x >= 0; x--)
                for(int y = 0; y < height; y++)
                    dataTemp[index++] = mData[width*y+x];

            int tempWidth = height;
            int tempHeight = width;

            FaceEngine.DetectionResult result = engine.new DetectionResult();
            int ret = engine.detectFace(dataTemp, tempWidth, tempHeight, result);
            System.out.println("facecount:"+ret);
             // Any frame with no face or several faces marks the result as fake.
             if(ret != 1)
                 fakeBody = true;

            return null;
        }

    }


}
