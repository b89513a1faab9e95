/*
 * Takes a still face picture from camera preview frames without asking for any action. start arms
 * a ten-second timeout and enables handle, which passes frames one at a time to a background
 * FaceTask that runs face detection on rotated luminance data. On the fifth frame with a face, the
 * frame becomes a bitmap and reaches listeners through onFaceVerify on the handler's thread;
 * otherwise the timeout sends onErrorImage. initFaceEngine must succeed before start, and
 * endProcess decides which outcome wins.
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
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

public class VerifyHandler extends FaceEngineObject implements FaceProduction {
    private boolean isStart = false;
    /**
     * Read by the frame callback, the background task and the timer thread; once it is true,
     * handle ignores frames and later results are discarded.
     */
    private volatile boolean endProcess = false;
    private boolean initSuccess = false;
    private FaceEngine fe1;
    private FaceTask mFaceTask;
    private Context cx;
    private Bitmap tempBitmap = null;
    private int controller = 0;
    private int unDetectedFaceController = 0;
    private int threadStartController = 0;
    private Timer timer;
    private int width;
    private int height;
    private int errorEvent = 0;

    public static final int TAKE_PICTURE_OVER = 6;
    public static final int ON_CHECKFACE_TIMEOUT = 8;
    public static final int ON_CHECKFACE_FAIL = 9;
    public static final int FACE_DETECT_FAIL = 11;

    /**
     * Built with the no-argument Handler constructor, so messages run on the Looper of the thread
     * that created this object, and listeners are notified there.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TAKE_PICTURE_OVER:
                    endProcess = true;
                    notifyListenersOnFaceVerify(tempBitmap);
                    break;
                case ON_CHECKFACE_FAIL:
                    notifyListenersOnErrorImage(tempBitmap, errorEvent);
                    break;
                case ON_CHECKFACE_TIMEOUT:
                    // Ten seconds after start, if no picture has been taken,
                    // processing ends and failure is reported with errorEvent. errorEvent stays 0
                    // unless five frames had no face.
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            synchronized (VerifyHandler.this) {
                                if (!endProcess) {
                                    endProcess = true;
                                    handler.sendEmptyMessage(ON_CHECKFACE_FAIL);
                                }
                            }
                        }
                    }, 10000);
                    break;
            }
        }
    };

    VerifyHandler() {}

    @Override
    public void destroy() {
        // The engine reference is dropped, any pending timeout message removed, the timer
        // cancelled and the held bitmap recycled, so a bitmap already delivered to listeners
        // cannot be drawn after destroy.
        fe1 = null;
        handler.removeMessages(ON_CHECKFACE_TIMEOUT);
        if (timer != null) {
            timer.cancel();
        }
        if (tempBitmap != null) {
            tempBitmap.recycle();
        }
    }

    @Override
    public void handle(byte[] data, Camera camera, boolean isMatched) {
        if (!isStart) {
            return;
        }

        if (endProcess) {
            return;
        }

        if (data == null || camera == null) {
            notifyListenersOnTerminate(5);
            isStart = false;
            return;

        }
        // Preview size is read again on each frame into the fields the task uses, which also
        // undoes the 640x480 clamp an earlier task may have applied.
        Camera.Size size = camera.getParameters().getPreviewSize();
        width = size.width;
        height = size.height;

        if (data != null) {
            // Only one FaceTask runs at a time: the first frame starts one, later frames start a
            // new task only after the previous one has finished, and frames arriving while it runs
            // are dropped.
            threadStartController ++;
            if (mFaceTask != null) {
                switch (mFaceTask.getStatus()) {
                    case PENDING:
                        mFaceTask.cancel(false);
                        break;
                    case FINISHED:
                        mFaceTask = new FaceTask(data, fe1);
                        mFaceTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        break;
                }
            } else if (threadStartController == 1) {
                mFaceTask = new FaceTask(data, fe1);
                mFaceTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    @Override
    public void initFaceEngine(Context cx, int memory, int faceCount, int mask, float rectLeft, float rectRight, float rectTop, float rectBottom, float mouthOpenValue, float mouthCloseValue,
                               float livenessThreshold) {
        if (cx == null) {
            throw new NullPointerException("context or camera is null");
        } else {
            this.cx = cx;
            // Uses the first engine registered in FaceEngineHelper; the other parameters are not
            // used here, and a null engine makes FaceTask throw.
            fe1 = FaceEngineHelper.getInstance().getFirstEngine();
            initSuccess = true;
        }
    }

    @Override
    public void registListener(OnFaceEngineListener callback) {
        registFaceEngineListener(callback);
    }

    @Override
    public void unRegistListener(OnFaceEngineListener callback) {
        unregistBusListener(callback);
    }



    @Override
    public void start() {
        if (!initSuccess) {
            throw new IllegalAccessError("init fail");
        }
        // Resets the per-session counters and error code so a restart behaves like the first run,
        // and replaces the timer because a cancelled Timer cannot schedule again.
        controller = 0;
        unDetectedFaceController = 0;
        threadStartController = 0;
        isStart = true;
        endProcess = false;
        errorEvent = 0;
        if (timer != null) {
            timer.cancel();
        }
        this.timer = new Timer();
        handler.sendEmptyMessage(ON_CHECKFACE_TIMEOUT);
    }

    @Override
    public void stop() {
        // Returns to idle: frames are ignored, the pending timeout message is removed and the
        // timer is cancelled, so no timeout failure is reported after stop; a FaceTask already
        // running is not cancelled.
        isStart = false;
        endProcess = false;
        controller = 0;
        unDetectedFaceController = 0;
        threadStartController = 0;
        errorEvent = 0;
        handler.removeMessages(ON_CHECKFACE_TIMEOUT);
        if (timer != null) {
            timer.cancel();
        }
    }

    private class FaceTask extends AsyncTask<Void, Void, Void> {
        private byte[] mData;
        private FaceEngine engine;

        FaceTask(byte[] data, FaceEngine fe1) {
            mData = data;
            engine = fe1;
        }

        @Override
        protected Void doInBackground(Void... params) {


                int k = 0;
                if (engine == null) {
                    throw new NullPointerException("Need a free faceengine!");
                } else {
                    if (mData.length == 0) {
                        return null;
                    } else {

                        // Reads the first width*height bytes of the NV21 frame rotated 90 degrees
                        // counterclockwise: columns are read right to left, each one top to
                        // bottom, giving an image h wide and w tall. For a 640x480 preview, input
                        // column 639 becomes output row 0.
                        byte[] image = new byte[width * height];
                        int w = width;
                        int h = height;
                        // 将预览帧的亮度数据旋转后取出
                        for (int j = w - 1; j >= 0; j--) {
                            for (int i = 0; i < h; i++) {
                                image[k] = mData[i * width + j];
                                k++;
                            }
                        }

                        FaceEngine.DetectionResult result = Objects.requireNonNull(engine).new DetectionResult();

                        // The dimensions are passed swapped, h then w, to match the rotated
                        // buffer.
                        int res = engine.detectFace(image, h, w, result);

                        // 1 表示检测到人脸
                        if (res != 1) {
                            // Only the fifth frame without a face goes on; the others return at
                            // once. That frame sets the error code and saves a snapshot for the
                            // failure report. Later counts pass 5 and never match again until
                            // start resets the counter.
                            unDetectedFaceController ++;
                            if(unDetectedFaceController == 5) {
                                errorEvent = FACE_DETECT_FAIL;
                            } else {
                                return null;
                            }

                            YuvImage localYuvImage = new YuvImage(mData, ImageFormat.NV21, width, height, null);
                            ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
                            // The crop is limited to the top-left 640x480 region; this writes the
                            // shared width and height fields, which handle refreshes on the next
                            // frame.
                            if (width > 640) {
                                width = 640;
                            }
                            if (height > 480) {
                                height = 480;
                            }
                            localYuvImage.compressToJpeg(new Rect(0, 0, width, height), 100, localByteArrayOutputStream);
                            byte[] bytes = localByteArrayOutputStream.toByteArray();
                            Bitmap mBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                            // The decoded JPEG is rotated by 270 degrees, copied into a mutable
                            // ARGB_8888 bitmap, and the rotated bitmap is then recycled.
                            Bitmap mBitmap2 = ImageUtil.getRotateBitmap(mBitmap, 270.0f);
                            Bitmap copy = mBitmap2.copy(Bitmap.Config.ARGB_8888, true);
                            mBitmap2.recycle();
                            // Checked under the lock so that a snapshot made after the session
                            // ended is recycled instead of stored.
                            synchronized (VerifyHandler.this) {
                                if (endProcess) {
                                    copy.recycle();
                                } else {
                                    tempBitmap = copy;
                                }
                            }
                            return null;
                        }

                        controller ++;

                        // Only the fifth frame with a face takes the picture; a negative
                        // checkMouthCloseByRect result skips it and lets the next frame with a
                        // face try again. Taking the picture also keeps the timeout from
                        // reporting failure.
                        if (controller == 5) {

                            if (engine.checkMouthCloseByRect(image, h, w, result) < 0.0f) {
                                controller--;
                                return null;
                            }
                            YuvImage localYuvImage = new YuvImage(mData, ImageFormat.NV21, width, height, null);
                            ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
                            if (width > 640) {
                                width = 640;
                            }
                            if (height > 480) {
                                height = 480;
                            }
                            localYuvImage.compressToJpeg(new Rect(0, 0, width, height), 100, localByteArrayOutputStream);
                            byte[] bytes = localByteArrayOutputStream.toByteArray();
                            Bitmap mBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                            Bitmap mBitmap2 = ImageUtil.getRotateBitmap(mBitmap, 270.0f);
                            // The lock and the endProcess check make the picture and the timeout
                            // exclusive: whichever sets endProcess first wins, and a late picture
                            // is recycled.
                            synchronized (VerifyHandler.this) {
                                if (endProcess) {
                                    mBitmap2.recycle();
                                    return null;
                                }
                                endProcess = true;
                                tempBitmap = mBitmap2.copy(Bitmap.Config.ARGB_8888, true);
                                mBitmap2.recycle();
                                Message msg = new Message();
                                msg.what = TAKE_PICTURE_OVER;
                                // Delivery goes through the handler, so listeners get onFaceVerify
                                // on the handler's thread rather than the background thread.
                                handler.sendMessage(msg);
                            }
                        }
                        return null;
                    }

                }
        }
    }
}
