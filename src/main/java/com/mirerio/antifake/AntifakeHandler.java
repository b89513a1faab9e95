/*
 * Runs a timed face liveness check over camera preview frames and reports each outcome to
 * registered listeners. start() resets the state and arms a one-shot timer, and handle() is then
 * fed every NV21 frame. Each frame may launch a FaceTask on a pool thread, and once the mouth
 * order is out it may also launch a DetectTask. FaceTask first counts frames with exactly one
 * face, then checks the face box, the quality and a closed mouth, and posts FACE_VERIFY and
 * RANDOM_DURATION to the handler. While startAnti is true, each frame's mouth reading goes to the
 * handler as ANTI_FAKE, and an open mouth ends the check through AFTER_ANTI. The flags, counters
 * and tempBitmap are shared by the caller thread, the pool threads, the handler thread and the
 * Timer thread.
 */
package com.mirerio.antifake;

import android.annotation.SuppressLint;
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
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Listener calls go through the inherited notifyListeners methods: from the handler thread for
 * most events, from the Timer thread for error images and the missing-order report, and from the
 * caller of handle() for the terminate report.
 */
public class AntifakeHandler extends FaceEngineObject implements FaceProduction {


    /**
     * Built with the no-argument Handler constructor, so it binds to the Looper of the thread
     * running the constructor, and every case in handleMessage runs there; that thread must have a
     * prepared Looper.
     */
    private Handler handler;


    //业务状态控制变量
    private boolean isStart = false; //初始化完毕
    /**
     * Set by initFaceEngine and cleared by stop(); start() throws while it is false, so every
     * stop() needs a new initFaceEngine call before the next start().
     */
    private boolean initSuccess = false; //初始化是否成功
    /**
     * Overwritten from the startAntiFake argument on every handle() call, even for frames that are
     * then dropped; AFTER_ANTI clears it, but the caller's next value replaces that.
     */
    private boolean startAnti = false; //开始活体检测
    /**
     * Turned on only by BEFORE_ANTI and off only by stop(); until it is true, handle() never
     * creates the first DetectTask.
     */
    private boolean startDetect = false; //开始检测
    /**
     * Once true, handle() ignores frames and the timer no longer forces AFTER_ANTI; start() and
     * stop() clear it.
     */
    private boolean endAnti = false; //活体检测结束
    /**
     * Written from both task threads; any true value makes AFTER_ANTI report a fake and makes
     * ANTI_FAKE results be ignored.
     */
    private boolean fakeBody = false; //非活体
    /**
     * Starts true, so the verdict stays fake unless an ANTI_FAKE message with an open mouth
     * arrives.
     */
    private boolean fakeBodyCal = true; //嘴型计算结果是否为非活体
    private boolean verifyDone = false; //人脸识别完成
    /**
     * Makes RANDOM_DURATION publish the order only once; stop() clears it but start() does not.
     */
    private boolean hasPublishedOrder = false; //指令是否已产生

    /**
     * Counts handle() calls that pass the early checks; only the value 1 starts the very first
     * FaceTask.
     */
    private int threadStartController = 0;

    /**
     * 0 means no error; otherwise it holds FACE_DETECT_FAIL, FACE_DETECT_MULTI, FAKE_BODY,
     * LOW_QUALITY or FACE_OUT_OF_BOUND, and the timer hands it to the listener.
     */
    private int errorEvent = 0; //错误类型

    /**
     * Preview size, read from the camera on every handle() call; tasks read these fields when they
     * run, not when they are created.
     */
    private int width;
    private int height;


    private Context context;

    /**
     * Created fresh in start() because a cancelled Timer cannot schedule again; its one task is
     * scheduled through EVENT_TIMER and is cancelled by AFTER_ANTI or stop().
     */
    private Timer timer; //阶段总定时器
    private Timer randomTimer; //随机时间定时器

    /**
     * FaceTask runs on firstEngine and DetectTask on secondEngine, so each task type has its own
     * engine.
     */
    private FaceEngine firstEngine; //第一套引擎
    private FaceEngine secondEngine; //第二套引擎

    /**
     * Latest rotated snapshot passed to listeners; each snapshot replaces the reference, and
     * destroy() recycles the last one.
     */
    private Bitmap tempBitmap = null;

    /**
     * Counts frames with exactly one face since start().
     */
    private AtomicInteger controller; //人脸获取控制
    /**
     * Counts frames with zero or several faces since start(); it is never reset when a single face
     * appears.
     */
    private AtomicInteger unDetectedFaceController; //未识别人脸的计数


    private DetectTask mDetectTask; //检测的线程
    private FaceTask mFaceTask; //活体检测的线程

    /**
     * Set from acceptV; it is both the number of single-face frames needed before the checks begin
     * and the number of failed frames that records an error, for example 10 means the 10th failed
     * frame takes the snapshot.
     */
    private int detectController = 10; //检测次数阈值

    //用户设置阶段
    //阶段设置
    private int totalTime = 10; //阶段总处理时长
    //人脸设置
    private float left = 0; //允许人脸左边界的最小x坐标
    /**
     * The bounds are compared with the box found in the rotated frame; all default to 0 and stop()
     * does not reset them, so with right and bottom at 0 any face whose right edge is above 0 is
     * out of bounds.
     */
    private float top = 0; //允许人脸上边界的最小y坐标
    private float right = 0; //允许人脸右边界的最大x坐标
    private float bottom = 0; //允许人脸下边界的最大y坐标


    /**
     * Handler message codes; the detection codes also serve as errorEvent values, and several
     * cases below do nothing.
     */
    public static final int
            FACE_DETECT = 0, //检测人脸
            DETECT_SHUT_UP = 1, //停掉门控
            FACE_VERIFY = 2, //人脸比对
            RANDOM_DURATION = 3, //等待间隔
            OPEN_MOUTH_ORDER = 4, //发送张嘴指令
            BEFORE_ANTI = 5, //活体开始
            AFTER_ANTI = 6, //活体结束
            NOTIFY_LOW_QUALITY = 8, //质量较差
            ANTI_FAKE = 9,//活体检测
            FACE_DETECT_FAIL = 11, //人脸检测失败
            FAKE_BODY = 12, //假人
            FACE_DETECT_MULTI = 13,  //人脸检测多人
            LOW_QUALITY = 14,  // 通知质量低
            FACE_OUT_OF_BOUND = 15,  // 检测到的人脸超出区域
            EVENT_TIMER = 7;  //总事件触发定时器

    /**
     * Forwards to the inherited listener registry.
     */
    @Override
    public void registListener(OnFaceEngineListener listener) {
        registFaceEngineListener(listener);
    }

    /**
     * Package-private; it only builds the handler, and initFaceEngine and start() must follow
     * before frames are processed.
     */
    @SuppressLint("HandlerLeak")
    AntifakeHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // Posted by FaceTask only while startAnti is true; startAnti is checked again
                    // here because AFTER_ANTI may have run in between.
                    case ANTI_FAKE:
                        if (startAnti) {
                            float result = (float) msg.obj;
                            if (fakeBody) {
                                break;
                            }
                            System.out.println("mouth:" + result);
                            // Compares the confidence against the threshold given to
                            // setMouthOpenThreshold.
                            boolean open = OrderHelper.getInstance().isOpen(result);
                            if (open) {
                                //成功了
                                fakeBodyCal = false;
                                // The first open-mouth frame ends the check at once; a closed
                                // reading leaves fakeBodyCal true.
                                handler.sendEmptyMessage(AFTER_ANTI);
                            } else {
                                fakeBodyCal = true;
                            }
                        }
                        break;
                    // FaceTask posts this after every high-quality frame with a mouth reading;
                    // hasPublishedOrder lets only the first one through.
                    case RANDOM_DURATION:
                        if (!hasPublishedOrder) {
                            //产生指令
                            handler.sendEmptyMessage(BEFORE_ANTI);
                            hasPublishedOrder = true;
                        }
                        break;
                    case BEFORE_ANTI:
                        // Lets handle() start DetectTasks from its next call, and tells listeners
                        // an order with code 3 was published.
                        startDetect = true;
                        notifyListenersOnOrderPublish(3);
                        break;
                    case FACE_VERIFY:
                        // Sends whatever tempBitmap holds when this message runs.
                        notifyListenersOnFaceVerify(tempBitmap);
                        verifyDone = true;
                        break;
                    // Reached from ANTI_FAKE or from the timer; it ends the phase, so handle()
                    // drops later frames.
                    case AFTER_ANTI:
                        //结束了
                        startAnti = false;
                        endAnti = true;
                        //获取是不是假人
                        boolean fakeBodyResult = fakeBody || fakeBodyCal;
                        if (fakeBodyResult) {
                            //假人
                            OrderHelper.getInstance().setFakeBody(true);
                        } else {
                            //是活体
                            OrderHelper.getInstance().setFakeBody(false);
                            System.out.println("过了");
                        }
                        // The listener gets the value read back from the OrderHelper singleton.
                        notifyListenersIsFakeBody(OrderHelper.getInstance().isFakeBody());
                        // Cancelling stops a pending TimerTask from firing later and reporting
                        // errors after the verdict.
                        if (timer != null) {
                            timer.cancel();
                        }
                        if (randomTimer != null) {
                            randomTimer.cancel();
                        }
                        break;
                    case FAKE_BODY:
                        break;
                    case FACE_DETECT:
                        break;
                    case FACE_DETECT_MULTI:
                        break;
                    case FACE_DETECT_FAIL:
                        break;
                    // obj is the quality score, or -2.0F for a face out of bounds; the cast
                    // unboxes a Float.
                    case NOTIFY_LOW_QUALITY:
                        float confidence = (float) msg.obj;
                        notifyListenersOnLowQuality(tempBitmap, confidence);
                        break;
                    // Posted by start(); it schedules one task after totalTime seconds, for
                    // example 10 gives 10000 ms, and that task runs on the Timer's thread.
                    case EVENT_TIMER:
                        if (timer != null) {
                            timer.schedule(new TimerTask() {
                                // Reports an error image when an error code was recorded or when
                                // verification never finished, in which case the code passed may
                                // be 0.
                                @Override
                                public void run() {
                                    //目标时间到了，结束事件
                                    if (errorEvent != 0) {
                                        //发生错误
                                        notifyListenersOnErrorImage(tempBitmap, errorEvent);
                                    } else if (!verifyDone) {
                                        //人脸比对未完成，错误
                                        notifyListenersOnErrorImage(tempBitmap, errorEvent);
                                    }

                                    // fakeBodyCal only turns false together with an AFTER_ANTI
                                    // post, so a verdict forced here normally comes out fake.
                                    if (!endAnti) {
                                        if (!startAnti) {
                                            //未进行活体检测，错误
                                            notifyListenersOnNoOrderPublished(0);
                                        }
                                        handler.sendEmptyMessage(AFTER_ANTI);
                                    }
                                }
                            }, totalTime * 1000);
                        }
                        break;
                    case OPEN_MOUTH_ORDER:
                        break;
                    default:
                        break;

                }
            }
        };
    }

    /**
     * Null context throws; engines come from FaceEngineHelper, and initSuccess is set even if they
     * are null, in which case the tasks throw. total is in seconds and acceptV sets the frame
     * threshold. The thresholds go into the OrderHelper singleton, so they are shared with every
     * other user of it.
     */
    @Override
    public void initFaceEngine(Context context, int orderLiveNum, int acceptV, int total, float openMouth, float closeMouth, float quality, float left, float top, float right, float bottom) {
        if (context == null) {
            throw new NullPointerException("context or camera is null");
        }
        this.context = context;
        OrderHelper.getInstance().setLivingController(orderLiveNum);
        firstEngine = FaceEngineHelper.getInstance().getFirstEngine();
        secondEngine = FaceEngineHelper.getInstance().getSecondEngine();
        initSuccess = true;
        //用户设置
        this.totalTime = total;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.detectController = acceptV;
        //阈值设置
        OrderHelper.getInstance().setMouthOpenThreshold(openMouth);
        OrderHelper.getInstance().setMouthCloseThreshold(closeMouth);
        OrderHelper.getInstance().setQualityDetectThreshold(quality);

    }

    /**
     * Throws IllegalAccessError unless initFaceEngine ran since the last stop(). It resets the
     * per-run state and creates new counters and timers. EVENT_TIMER is posted so that scheduling
     * happens on the handler thread.
     */
    @Override
    public void start() {
        if (!initSuccess) {
            throw new IllegalAccessError("init fail");
        }

        isStart = true;
        //初始化进程信息
        startAnti = false;
        endAnti = false;
        controller = new AtomicInteger(0);
        threadStartController = 0;
        fakeBody = false;
        fakeBodyCal = true;
        verifyDone = false;
        errorEvent = 0;
        unDetectedFaceController = new AtomicInteger(0);

        //总时间系统
        timer = new Timer();
        //随机时间系统
        randomTimer = new Timer();
        //触发总事件定时器
        handler.sendEmptyMessage(EVENT_TIMER);

    }

    /**
     * Must be called for every preview frame after start(); frames before start() or after the
     * verdict are ignored.
     */
    @Override
    public void handle(byte[] bytes, Camera camera, boolean startAntiFake) {//必须帧传入

        this.startAnti = startAntiFake;

        if (!isStart) {
            return;
        }

        if (endAnti) {
            return;
        }

        // A missing frame or camera reports terminate code 5 and stops processing until start() is
        // called again.
        if (bytes == null || camera == null) {
            notifyListenersOnTerminate(5);
            isStart = false;
            return;
        }

        // The size is read from the camera on every call, so tasks see the current preview size.
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size size = parameters.getPreviewSize();
        //face rotaion
        width = size.width;
        height = size.height;


        if (bytes == null) {
            return;
        }

        //首先统计次数
        threadStartController += 1;
        //进行检测
        if (mFaceTask != null) {
            // A new FaceTask with the current frame starts only when the previous one has
            // finished, so at most one runs and frames arriving meanwhile are skipped.
            switch (mFaceTask.getStatus()) {
                case FINISHED:
                    mFaceTask = new FaceTask(bytes, firstEngine);
                    mFaceTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    break;
                case PENDING:
                    // Cancel the currently pending task.
                    mFaceTask.cancel(false);
                    break;
                case RUNNING:
                    break;
            }
        } else if (threadStartController == 1) {
            // Only the first frame after start() starts a task here; while mFaceTask is null,
            // later frames take no branch.
            mFaceTask = new FaceTask(bytes, firstEngine);
            mFaceTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        //活体检测

        if (mDetectTask != null) {
            // Same one-at-a-time rule as FaceTask, using secondEngine.
            switch (mDetectTask.getStatus()) {
                case FINISHED:
                    mDetectTask = new DetectTask(bytes, secondEngine);
                    mDetectTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    break;
                case PENDING:
                    // Cancel the currently pending task.
                    mDetectTask.cancel(false);
                    break;
                case RUNNING:
                    break;
            }
        } else {
            // No DetectTask is created until BEFORE_ANTI has set startDetect.
            if (startDetect) {
                mDetectTask = new DetectTask(bytes, secondEngine);
                mDetectTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }


    }

    /**
     * Cancels both timers and any queued EVENT_TIMER and resets the flags, totalTime and
     * detectController to 10. Bounds, engines and tempBitmap are kept. Running tasks are not
     * cancelled and may still post messages.
     */
    @Override
    public void stop() {
        isStart = false;
        initSuccess = false;
        handler.removeMessages(EVENT_TIMER);
        if (timer != null) {
            timer.cancel();
        }
        if (randomTimer != null) {
            randomTimer.cancel();
        }
        startAnti = false;
        startDetect = false;
        endAnti = false;
        fakeBody = false;
        fakeBodyCal = true;
        verifyDone = false;
        hasPublishedOrder = false;
        threadStartController = 0;
        errorEvent = 0;
        totalTime = 10;
        detectController = 10;
    }

    /**
     * Clears the OrderHelper singleton and drops both engines, so tasks created afterwards throw
     * in doInBackground; tempBitmap is recycled but its reference kept.
     */
    @Override
    public void destroy() {
        OrderHelper.getInstance().clearOrderHelper();
        firstEngine = null;
        secondEngine = null;
        if (tempBitmap != null) {
            tempBitmap.recycle();
        }

    }

    @Override
    public void unRegistListener(OnFaceEngineListener listener) {
        unregistBusListener(listener);
    }


    /**
     * Per-frame pipeline: counting single faces, then checking bounds, quality and mouth, or, once
     * startAnti is true, only reading the mouth.
     */
    @SuppressLint("StaticFieldLeak")
    private class FaceTask extends AsyncTask<Void, Void, Void> {
        private byte[] mData;
        private FaceEngine engine;

        FaceTask(byte[] data, FaceEngine engine) {
            this.mData = data;
            this.engine = engine;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            if (engine == null) {
                throw new NullPointerException("Need a free faceengine!");
            }
            // An empty frame is skipped without counting it.
            if (mData.length == 0) {
                return null;
            }
            // Copies only the luma plane, the first width*height bytes of NV21, column by column
            // from the right edge. For 640x480 the first 480 bytes are column 639 read top to
            // bottom, giving a grayscale image rotated 90 degrees counterclockwise with 640 rows
            // of 480 bytes.
            byte[] yuv = new byte[width * height];
            int k = 0;
            //首先旋转nv21的Y分量
            for (int i = width - 1; i >= 0; i--) {
                for (int j = 0; j < height; j++) {
                    yuv[k++] = mData[width * j + i];
                }
            }
            //query face
            int face_height = height;
            int face_width = width;
            if (startAnti) {
                //如果已经开始
                FaceEngine.DetectionResult result = Objects.requireNonNull(engine).new DetectionResult();
                // Returns the face count and fills result with the face box.
                int faceCount = engine.detectFace(yuv, face_height, face_width, result);
                if (faceCount == 1) {
                    //计算嘴型
                    float mouthConfidence = engine.checkMouthCloseByRect(yuv, face_height,
                            face_width, result);
                    System.out.println("mouth anti face:" + mouthConfidence);
                    // A negative confidence means no mouth was read, which marks a fake.
                    if (mouthConfidence >= 0) {
                        //成功了
                        Message message = new Message();
                        message.what = ANTI_FAKE;
                        message.obj = mouthConfidence;
                        handler.sendMessage(message);
                    } else {
                        //失败了
                        fakeBody = true;
                    }
                } else {
                    // Zero or several faces during the anti phase also marks a fake.
                    fakeBody = true;
                    //无法检测到用户人脸
                }
            } else {
                //否则就开始用户检测
                FaceEngine.DetectionResult result = Objects.requireNonNull(engine).new DetectionResult();
                int faceCount = engine.detectFace(yuv, face_height, face_width, result);
                // Only a single face counts toward the threshold; other frames count as failures
                // and end this task.
                if (faceCount == 1) {
                    //此时已经检测到我们想要的人脸了
                    controller.incrementAndGet();
                } else {
                    //否则就是没检测到人脸或者人脸数量过多
                    unDetectedFaceController.incrementAndGet();
                    // Equality means the error snapshot is taken once, on the threshold frame, and
                    // later failures only count.
                    if (unDetectedFaceController.get() == detectController) {
                        // A count below 1 includes 0 and any negative return.
                        if (faceCount < 1) {
                            errorEvent = FACE_DETECT_FAIL;
                        }
                        if (faceCount > 1) {
                            errorEvent = FACE_DETECT_MULTI;
                        }
                        //到达检测上线了
                        YuvImage image = new YuvImage(mData, ImageFormat.NV21, width, height, null);
                        ByteArrayOutputStream fOut = new ByteArrayOutputStream();
                        // The snapshot keeps the top-left region, at most 640x480.
                        image.compressToJpeg(new Rect(0, 0, Math.min(width, 640), Math.min(height, 480)), 100, fOut);
                        byte[] imageBytes = fOut.toByteArray();
                        Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);//这里就变成bitmap
                        Bitmap rotateBitmap = ImageUtil.getRotateBitmap(bitmap, 270);
                        // A mutable copy is kept so the rotated bitmap can be recycled.
                        tempBitmap = rotateBitmap.copy(Bitmap.Config.ARGB_8888, true);
                        rotateBitmap.recycle();
                    }
                    // Failed frames never reach the bounds or quality checks.
                    return null;
                }
                //判断控制
                if (controller.get() >= detectController) {
                    //到达我们需要的检测范围了
                    //在这里判断范围

                    boolean isOut = false;
                    // Any edge past its limit marks the face out, for example left 40 against a
                    // limit of 50.
                    if (result.left < left) {
                        isOut = true;
                    }
                    if (result.top < top) {
                        isOut = true;
                    }
                    if (result.bottom > bottom) {
                        isOut = true;
                    }
                    if (result.right > right) {
                        isOut = true;
                    }
                    if (isOut) {
                        //人脸超出范围
                        System.out.println("出去了");
                        // Snapshot and error code are recorded only on the threshold frame; later
                        // frames just notify.
                        if (controller.get() == detectController) {
                            YuvImage image = new YuvImage(mData, ImageFormat.NV21, width, height, null);
                            ByteArrayOutputStream fOut = new ByteArrayOutputStream();
                            image.compressToJpeg(new Rect(0, 0, Math.min(width, 640), Math.min(height, 480)), 100, fOut);
                            byte[] imageBytes = fOut.toByteArray();
                            Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);//这里就变成bitmap
                            Bitmap rotateBitmap = ImageUtil.getRotateBitmap(bitmap, 270);
                            tempBitmap = rotateBitmap.copy(Bitmap.Config.ARGB_8888, true);
                            rotateBitmap.recycle();
                            errorEvent = FACE_OUT_OF_BOUND;
                            fakeBody = true;
                        }
                        Message message = new Message();
                        message.what = NOTIFY_LOW_QUALITY;
                        // -2.0F is sent as the confidence so the listener sees this case through
                        // the low-quality callback.
                        message.obj = -2.0F;
                        handler.sendMessage(message);
                        return null;
                    }

                    // The quality is measured inside the detected face box of the rotated image.
                    float qualityDetectResult = engine.detectQuality(yuv, face_height, face_width,
                            result.left, result.top, result.right, result.bottom);
                    System.out.println("qualityResult:" + qualityDetectResult);


                    // Compares the score against the threshold set through
                    // setQualityDetectThreshold.
                    if (OrderHelper.getInstance().isHighQuality(qualityDetectResult)) {
                        //到这里时人脸质量已经满足要求
                        //计算嘴型
                        float mouthConfidence = engine.checkMouthCloseByRect(yuv, face_height,
                                face_width, result);
                        System.out.println("mouth verify face:" + mouthConfidence);
                        // A snapshot is taken only when a mouth was read; otherwise the frame is
                        // skipped.
                        if (mouthConfidence >= 0) {
                            //现在已经识别到嘴巴了,获取bitmap
                            YuvImage image = new YuvImage(mData, ImageFormat.NV21, width, height, null);
                            ByteArrayOutputStream fOut = new ByteArrayOutputStream();
                            image.compressToJpeg(new Rect(0, 0, Math.min(width, 640), Math.min(height, 480)), 100, fOut);
                            byte[] imageBytes = fOut.toByteArray();
                            Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);//这里就变成bitmap
                            Bitmap rotateBitmap = ImageUtil.getRotateBitmap(bitmap, 270);
                            tempBitmap = rotateBitmap.copy(Bitmap.Config.ARGB_8888, true);
                            rotateBitmap.recycle();
                            // A closed mouth passes verification; an open mouth at this stage is
                            // recorded as FAKE_BODY.
                            if (OrderHelper.getInstance().isClose(mouthConfidence)) {
                                //嘴是闭合状态
                                errorEvent = 0;
                                fakeBody = false;
                                Message message = new Message();
                                message.what = FACE_VERIFY;
                                handler.sendMessage(message);
                            } else {
                                errorEvent = FAKE_BODY;
                                fakeBody = true;
                            }
                            //发送指令
                            Message message = new Message();
                            // Posted for both outcomes; the handler publishes the order only once.
                            message.what = RANDOM_DURATION;
                            handler.sendMessage(message);

                        } else {
                            //无法识别到嘴型信息
                        }
                    } else {
                        // As with the bounds check, the snapshot and LOW_QUALITY code are recorded
                        // once, on the threshold frame.
                        if (controller.get() == detectController) {
                            YuvImage image = new YuvImage(mData, ImageFormat.NV21, width, height, null);
                            ByteArrayOutputStream fOut = new ByteArrayOutputStream();
                            image.compressToJpeg(new Rect(0, 0, Math.min(width, 640), Math.min(height, 480)), 100, fOut);
                            byte[] imageBytes = fOut.toByteArray();
                            Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);//这里就变成bitmap
                            Bitmap rotateBitmap = ImageUtil.getRotateBitmap(bitmap, 270);
                            tempBitmap = rotateBitmap.copy(Bitmap.Config.ARGB_8888, true);
                            rotateBitmap.recycle();
                            errorEvent = LOW_QUALITY;
                            fakeBody = true;
                        }
                        Message message = new Message();
                        message.what = NOTIFY_LOW_QUALITY;
                        // The raw score is forwarded so the listener can show how far it fell
                        // short.
                        message.obj = qualityDetectResult;
                        handler.sendMessage(message);
                    }
                }
            }


            return null;
        }
    }


    /**
     * Runs during the anti phase and marks a fake whenever a frame does not show exactly one face;
     * it never clears fakeBody.
     */
    @SuppressLint("StaticFieldLeak")
    private class DetectTask extends AsyncTask<Void, Void, Void> {
        private byte[] mData;
        private FaceEngine engine;

        DetectTask(byte[] data, FaceEngine engine) {
            this.mData = data;
            this.engine = engine;
        }


        @Override
        protected Void doInBackground(Void... voids) {
            if (engine == null) {
                throw new NullPointerException("Need a free faceengine!");
            }
            if (mData.length == 0) {
                return null;
            }
            //first rotate nv21
            byte[] yuv = new byte[width * height];
            int k = 0;
            for (int i = width - 1; i >= 0; i--) {
                for (int j = 0; j < height; j++) {
                    yuv[k++] = mData[width * j + i];
                }
            }
            int face_height = height;
            int face_width = width;
            //query face
            FaceEngine.DetectionResult result = Objects.requireNonNull(engine).new DetectionResult();
            int faceCount = engine.detectFace(yuv, face_height, face_width, result);
            System.out.println("facecount:" + faceCount);
            // Zero, negative or several faces all count.
            if (faceCount != 1) {
                fakeBody = true;
            }
            return null;
        }
    }


}
