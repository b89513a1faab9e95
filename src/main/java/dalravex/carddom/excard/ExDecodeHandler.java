/*
 * Processes camera preview frames on this handler's thread to find and read an identity-style
 * card. A decode message first refreshes the preview-to-viewfinder scale factors. decode then
 * samples brightness, converts the NV21 frame to RGB and asks the native engine for the card's
 * four corners. It maps the corners into rotated viewfinder coordinates, checks focus, glare,
 * bounds, size and corner angles, and on a pass runs native recognition and sends the parsed
 * CardInfo to the activity. Error flags shared by the checks go either to the manager's custom
 * callbacks or to the viewfinder view, and a quit message stops this thread's looper.
 */
package dalravex.carddom.excard;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import dalravex.carddom.CameraManager;
import dalravex.carddom.DomCardManager;
import dalravex.carddom.ViewUtil;
import dalravex.dom.CardInfo;
import dalravex.domEngine.EngineManager;
import dalravex.domUtils.LogUtils;
import dalravex.exocrengine.DictManager;
import dalravex.exocrengine.DALRAVEXEngine;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Must be bound to a thread that has a Looper, since the quit message calls
 * Looper.myLooper().quit() on the handling thread.
 */
final class ExDecodeHandler extends Handler
{
    /**
     * Save counter shared by savetofile and savetoJPEG; each call increments it, and savetofile
     * puts it in the raw file name.
     */
    private int gcount;

    /**
     * Copy of the latest NV21 frame. It is reallocated only when a longer frame arrives, so its
     * length can exceed the current frame's.
     */
    private byte[] lastData;

    /**
     * RGB888 buffer of width*height*3 bytes, allocated from the first processed frame's size and
     * reused for later frames.
     */
    private byte[] rgbData;

    private int mPreviewWidth;

    private int mPreviewHeight;

    /**
     * Message ids are resolved by resource name in the host package when the handler is built, so
     * they are not compile-time constants and cannot be used as switch labels.
     */
    private int decode_id;

    private int decode_succeeded_id;

    private int decode_failed_id;

    private int quit_id;

    /**
     * Held weakly so that queued frames do not keep the activity alive; handleMessage and decode
     * return early when it has been cleared.
     */
    private WeakReference<ExCardActivity> captureAct;

    private Point cameraResolution;

    private Point screenResolution;

    /**
     * Set on every decode message to viewfinder height / camera width, with yscale as viewfinder
     * width / camera height, because the preview is landscape and the viewfinder is portrait. For
     * example, a 1920x1080 camera and a 720x1280 viewfinder give 1280/1920 ≈ 0.667 for both.
     */
    private double xScale = 1.0d;

    private double yscale = 1.0d;

    // 是否使用二次匹配认证
    private boolean useDoubleCheck = true;

    // 历史坐标点
    private double[][] lastQuad = new double[5][8];

    // 历史识别结果
    private String[] lastResults = new String[1];

    // 二次匹配方式
    private matchTypt matchType = matchTypt.PRECISEMATCH;

    /**
     * Corner output of native detection as x1,y1..x4,y4 in preview pixels. Eight zeros mean no
     * card; when detection is skipped, it keeps the previous frame's values.
     */
    private double[] vertexData = new double[8];

    /**
     * True while the last handled frame had corners, so the no-card branch resets the overlay only
     * once per loss of the card.
     */
    private boolean isSuccessQuad;

    /**
     * Four corner points handed to the custom drawing callback, refilled on every processed frame.
     */
    private ArrayList<PointF> pointFS;

    /**
     * With sameHold equal to sameCount, checkQuad needs all five stored quads to match.
     */
    private int sameCount = 5;// 历史结果的数量

    private int sameNum = 0;

    private int sameHold = 5;// 容错的数量

    private int doubleCheckSameCount = 1;// 二次匹配认证历史结果的数量

    private int doubleCheckSameNum = 0;

    private int doubleCheckSameHold = 1;// 二次匹配认证容错的数量

    /**
     * Ring index into lastQuad. checkIsEqual also advances and wraps it, so interleaving the two
     * checks changes which slot checkQuad writes.
     */
    private int checkIndex = 0;

    private Bitmap kernelImg = null;

    /**
     * Once compareCount passes this, checkQuad and checkIsEqual both return true without
     * comparing.
     */
    private static final int CMP_THRESHOLD = 30;

    /**
     * Shared call counter for checkQuad and checkIsEqual; it is never reset.
     */
    private int compareCount = 0;

    public enum matchTypt {
        // 二次认证的类型
        PRECISEMATCH, // 精确匹配

        FUZZYMATCH // 模糊匹配
    }

    /**
     * Each failing vertex check sets its own flag and clears the other two, so at most one of the
     * three is true after a failed check.
     */
    private boolean isClose = false;//判断图片是否不够大
    private boolean isOut = false;//是否出界
    private boolean isAngleError = false;//是否角度过大
    private boolean isReflective = false;//是否反光
    private boolean isFocusError = false;//是否模糊

    ExDecodeHandler(ExCardActivity captureActivity) {
        this.captureAct = new WeakReference<>(captureActivity);
        gcount = 0;
        // Resource lookups go through the manager singleton, so it must already know the package
        // name when this handler is constructed.
        decode_id = ViewUtil.getResourseIdByName(
                DomCardManager.getInstance().getPackageName(), "id",
                "dalravex_msg_decode");
        decode_succeeded_id = ViewUtil
                .getResourseIdByName(DomCardManager.getInstance()
                        .getPackageName(), "id", "dalravex_msg_decode_succeeded");
        decode_failed_id = ViewUtil
                .getResourseIdByName(
                        DomCardManager.getInstance().getPackageName(), "id",
                        "dalravex_msg_decode_failed");
        quit_id = ViewUtil.getResourseIdByName(DomCardManager.getInstance()
                .getPackageName(), "id", "dalravex_msg_quit");
    }

    private String xmlStr = null;

    /**
     * Defaults used until a recognised type sets them; the switch's default case leaves the
     * previous values, including areaScale 4.
     */
    private int cardType = DALRAVEXEngine.EXCARD_TYPE_IDCARD;

    /**
     * Divisor for the out-of-frame margin in isPointsValidWithVertex: the margin is preview height
     * / hold pixels.
     */
    private int hold = 20;

    /**
     * The card's quad area must be at least 1/areaScale of the preview area.
     */
    private int areaScale = 4;

    /**
     * Allowed deviation in degrees of each corner angle from 90.
     */
    private int angleValue = 12;

    private float errRate = 0.06f;

    @Override
    public void handleMessage(Message message)
    {
        // A decode message carries the NV21 bytes in obj and the preview width and height in arg1
        // and arg2.
        if (message.what == decode_id) {
            if (captureAct.get() == null) {
                return;
            }
            // Resolutions are read again for every frame, so the scales follow a changed
            // viewfinder size.
            cameraResolution = CameraManager.get().getCameraResolution();
            screenResolution = captureAct.get().getViewFinderViewSize();
            xScale = (double) screenResolution.y / cameraResolution.x;
            yscale = (double) screenResolution.x / cameraResolution.y;
            decode((byte[]) message.obj, message.arg1, message.arg2);
        } else if (message.what == quit_id) {
            // Stops this handler's looper so the thread that runs decoding can finish; later
            // messages are not handled.
            Looper.myLooper().quit();
        }
    }

    /**
     * Writes the bytes to a path under external storage, deleting any existing file first; any
     * failure is only printed.
     */
    private void createFileWithByte(byte[] byteArray, String path) {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        OutputStream os = null;
        BufferedOutputStream bos = null;
        try {
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            os = new FileOutputStream(file);
            bos = new BufferedOutputStream(os);
            bos.write(byteArray);
            bos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bos != null) {
                try {
                    bos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 识别证件数据
     * @param nv21Data
     * @param previewWidth
     * @param previewHeight
     */
    private void decode(byte[] nv21Data, int previewWidth, int previewHeight)
    {
        // Each call that passes the early returns ends by posting decode-failed to the activity's
        // handler, even after a success message.
        if (captureAct.get() == null) {
            return;
        }
        // count starts at 0 and is never reset, so calls 1 to 5 only post decode-failed and the
        // sixth call is the first one processed.
        if (++count < 6) {
            Message.obtain(captureAct.get().getHandler(), decode_failed_id).sendToTarget();
            return;
        }
        // Runs before the copy below and before the dictionary check, so brightness tracking and
        // auto-flash work even while recognition cannot run.
        light(nv21Data, previewWidth, previewHeight);

        if (lastData == null) {
            lastData = new byte[nv21Data.length];
        }
        // Grows the buffer only when needed; a shorter frame is copied into the front of the
        // existing array.
        if (lastData.length < nv21Data.length) {
            lastData = null;
            lastData = new byte[nv21Data.length];
        }
        System.arraycopy(nv21Data, 0, lastData, 0, nv21Data.length);


        mPreviewWidth = previewWidth;
        mPreviewHeight = previewHeight;

        // 支持的证件类型
        switch (EngineManager.getInstance().getCardTypes()[0]) {

            // Every listed type sets the same hold, areaScale and match settings and differs only
            // in the engine card type passed to recognition.
            case DALRAVEXCardTypeIDCARD: // 身份证

                cardType = DALRAVEXEngine.EXCARD_TYPE_IDCARD;
                hold = 20;
                areaScale = 5;
                useDoubleCheck = false;
                matchType = matchTypt.PRECISEMATCH;
                break;
            case EXOCRCARDTYPEVECARD:

                cardType = DALRAVEXEngine.EXCARD_TYPE_VECARD;
                hold = 20;
                areaScale = 5;
                useDoubleCheck = false;
                matchType = matchTypt.PRECISEMATCH;
                break;
            case EXOCRCARDTYPEDRCARD:

                cardType = DALRAVEXEngine.EXCARD_TYPE_DRCARD;
                hold = 20;
                areaScale = 5;
                useDoubleCheck = false;
                matchType = matchTypt.PRECISEMATCH;
                break;
            case EXOCRCARDTYPEVECARD_2RDPAGE:

                cardType = DALRAVEXEngine.EXCARD_TYPE_VECARD_2RDPAGE;
                hold = 20;
                areaScale = 5;
                useDoubleCheck = false;
                matchType = matchTypt.PRECISEMATCH;
                break;
            default:
                break;
        }

        // Returns before any native call until the dictionary has loaded; lastData has already
        // been updated for this frame.
        if (!DictManager.hasInit()) {
            LogUtils.i("DictManager.hasInit()->false");
            return;
        }
        // Sized once from the first processed frame; the conversion below assumes later frames are
        // no larger.
        if (rgbData == null) {
            rgbData = new byte[previewWidth * previewHeight * 3];
        }
        DALRAVEXEngine.nativeNV21toRGB888(nv21Data, previewWidth, previewHeight, rgbData);
        // Detection runs only when isPause() returns true; otherwise the rest of decode works on
        // the corners left from an earlier frame.
        if (!DomCardManager.getInstance().isPause()) {
            LogUtils.i("isPause()->false");
            DALRAVEXEngine.nativeDetectCardQuad(rgbData, previewWidth, previewHeight, vertexData, 0);
        }
        if (pointFS == null) {
            pointFS = new ArrayList<>();
        }
        // Eight zeros is the engine's no-card result.
        if (vertexData[0] == 0 && vertexData[1] == 0 && vertexData[2] == 0 && vertexData[3] == 0 && vertexData[4] == 0 && vertexData[5] == 0 && vertexData[6] == 0
                && vertexData[7] == 0) {
            if (isSuccessQuad) {
                LogUtils.i("isSuccessQuad->false");
                isSuccessQuad = false;
                // The callback receives the points from the last detected frame, after which the
                // list is refilled with four zero points and the view gets an all-zero quad.
                DomCardManager.getInstance().customDrawRect(pointFS);
                float[] source = new float[vertexData.length];
                // 更新识别坐标点
                for (int i = 0; i < vertexData.length; i++) {
                    source[i] = (float) vertexData[i];
                }
                pointFS.clear();
                for (int i = 0; i < vertexData.length / 2; i++) {
                    PointF point = new PointF((float) vertexData[i * 2], (float) vertexData[i * 2 + 1]);
                    pointFS.add(point);
                }
                captureAct.get().getViewfinderView().setQuad(source);
                captureAct.get().getViewfinderView().clear();
            }
        } else {
            // The corners are mapped in two steps: scaling into viewfinder units, then a 90 degree
            // rotation.
            isSuccessQuad = true;
            LogUtils.i("isSuccessQuad->success");
            int i = 0;
            float[] source = new float[vertexData.length];
            // 默认4个顶点数据，按比例换算到取景框尺寸
            for (i = 0; i <vertexData.length; i++) {
                // Even indices are x values and use xScale, odd indices are y values and use
                // yscale.
                source[i] = (float) ((float) vertexData[i] * (i % 2 == 0 ? xScale : yscale));
            }

            Point spoint = captureAct.get().getViewFinderViewSize();// 得到布局的尺寸
            float[] fvertexLast = new float[vertexData.length];
            // 旋转90度并调整顶点顺序
            fvertexLast[0] = spoint.x - source[7];
            fvertexLast[1] = source[6];
            fvertexLast[2] = spoint.x - source[1];
            fvertexLast[3] = source[0];
            fvertexLast[4] = spoint.x - source[5];
            fvertexLast[5] = source[4];
            fvertexLast[6] = spoint.x - source[3];
            fvertexLast[7] = source[2];
            for ( i = 0; i < source.length; i++) {
                source[i] = fvertexLast[i];
            }
            pointFS.clear();
            for (i = 0; i < vertexData.length / 2; i++) {
                PointF point = new PointF(source[i * 2], source[i * 2 + 1]);
                pointFS.add(point);
            }

            //聚焦得分
            float focusScore = DALRAVEXEngine.nativeGetFocusScore(nv21Data, previewWidth, previewHeight, 0, 0, previewWidth, previewHeight);

            LogUtils.i("聚焦得分: focusScore=" + focusScore);
            if (focusScore < 3.5) {
                isFocusError = true;
            }else{
                isFocusError = false;
                // 255 is the default glare threshold passed to the native reflection test.
                int threshold = 255;
                String brand = Build.MANUFACTURER;
                if (brand != null && brand.length() > 0) {
                    brand = brand.toLowerCase();
                    // This is the expanded form of a switch on a lowercased string: the hash picks
                    // a case and equals guards against collisions. Only one manufacturer name
                    // lowers the threshold to 228; any other keeps 255.
                    switch (brand.hashCode()) {
                        case -1206476313:
                            if (brand.equals("huawei")) {
                                threshold = 228;
                                break;
                            }
                            break;
                        case -759499589:
                            if (brand.equals("xiaomi")) {
                                threshold = 255;
                                break;
                            }
                            break;
                        default:
                            break;
                    }
                }
                // Glare is only reported through the flags; it does not stop the vertex checks or
                // recognition.
                isReflective = DALRAVEXEngine.nativeISImageReflective(nv21Data, previewWidth, previewHeight, 0, 0, previewWidth, previewHeight, threshold) == 1;

                // The checks use the raw preview-space corners, not the rotated viewfinder ones,
                // so their limits refer to preview width and height.
                boolean verifiedWithVertex = isVerifiedWithVertex(vertexData, previewWidth, previewHeight);
                LogUtils.i("verifiedWithVertex ->" + verifiedWithVertex);
                if (verifiedWithVertex) {
                    // The native result text is written into this fixed 4096-byte buffer,
                    // zero-terminated.
                    int outBufLen = 4096;
                    byte[] cardInfoByte = new byte[outBufLen];
                    // 释放上一张图片
                    if (kernelImg != null) {
                        kernelImg = null;
                    }
                    LogUtils.i("cardType ->" + cardType);


                    // A null bitmap means recognition failed for this frame, and no success
                    // message is sent.
                    kernelImg = DALRAVEXEngine.nativeRecoCardQuad(rgbData, previewWidth, previewHeight, vertexData, cardInfoByte, outBufLen, 1, cardType);
                    LogUtils.i("kernelImg ->" + kernelImg);
                    if (kernelImg != null) {
                        LogUtils.i("nativeRecoCardQuad->success");
                        int index = 0;
                        int len = 0;
                        // Counts bytes up to the first zero, at most the buffer size. For bytes
                        // 'a', 'b', 0 this gives len 2.
                        while (index < outBufLen) {
                            if (cardInfoByte[index] != 0) {
                                len++;
                            } else {
                                break;
                            }
                            index++;
                        }
                        try {
                            // The engine's text is decoded as GBK; an unsupported charset or a
                            // parse failure is caught and only printed.
                            xmlStr = new String(cardInfoByte, 0, len, "gbk");

                            LogUtils.i("nativeRecoCardQuad->json:" + xmlStr);
                            // The success message carries a list holding this single CardInfo.
                            CardInfo cardInfo = new CardInfo();
                            LogUtils.i("nativeRecoCardQuad->cardinfo:" + cardInfo.parseRecoResult(xmlStr, kernelImg, getLastData()));
                            ArrayList list = new ArrayList();
                            list.add(cardInfo);

                            Message.obtain(captureAct.get().getHandler(), decode_succeeded_id, list).sendToTarget();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // In custom mode the manager gets the flags and frame orientation plus the rotated
            // points; otherwise the built-in viewfinder draws them.
            if (DomCardManager.getInstance().isCustom()) {
                PointF leftTop = new PointF(fvertexLast[0], fvertexLast[1]);
                PointF rightTop= new PointF(fvertexLast[2], fvertexLast[3]);
                PointF leftBottom = new PointF(fvertexLast[4], fvertexLast[5]);
                PointF rightBottom = new PointF(fvertexLast[6], fvertexLast[7]);
                DomCardManager.getInstance().imageOnError(isFocusError, isReflective, isClose, isOut, isAngleError, captureAct.get().getFrameOrientation());
                DomCardManager.getInstance().customDrawRect(pointFS);
            } else {
                // 绘制画面的四边形边框
                captureAct.get().getViewfinderView().setQuad(source);
                captureAct.get().getViewfinderView().setErrorInfo(isClose, isOut, isAngleError, isReflective, isFocusError);
                captureAct.get().getViewfinderView().postInvalidate();
            }

        }
        // This is sent after any success message, so the activity's handler receives it second.
        Message.obtain(captureAct.get().getHandler(), decode_failed_id).sendToTarget();
    }

    /**
     * Converts NV21 to a full-frame JPEG at quality 100 and decodes it, allocating the whole JPEG
     * in memory along the way.
     */
    public Bitmap getBitmap(int width, int height, byte[] data) {
        YuvImage image = new YuvImage(data, ImageFormat.NV21, width, height, null);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        image.compressToJpeg(new Rect(0, 0, width, height), 100, stream);
        return BitmapFactory.decodeByteArray(stream.toByteArray(), 0, stream.size());
    }

    private int count = 0;
    private long lastRecordTime = System.currentTimeMillis();
    private int waitScanTime = 300;
    int darkIndex = 0;
    long[] darkList = new long[]{255L, 255L, 255L, 255L};
    private boolean first = true;
    private long flashNum = 60;  //临界值
    /**
     * Samples brightness at most once every waitScanTime (300 ms); calls within that window do
     * nothing.
     */
    private void light(byte[] imgdata,int width,int height){
        long ntime=System.currentTimeMillis();
        if(ntime-lastRecordTime<waitScanTime){
            return;
        }
        lastRecordTime = ntime;
        long lig=0;
        long w=width*height;
        // NV21(420)编码，只取Y分量的灰度值计算亮度
        if (Math.abs(imgdata.length - 1.5f * w)<0.00001f)
        {
            // Every tenth Y byte is summed. For 640x480 that is 30720 samples, and the sum is
            // divided by 307200/10 to give a 0 to 255 average.
            int step = 10;

            int ii= 0;
            for (ii=0;ii<w;ii+=step){
                lig+=(imgdata[ii]&0xff);
            }
            lig=lig/(w/step);
            // darkList is a four-slot ring that starts at 255, so flash cannot trigger until four
            // samples have been stored.
            int index = darkIndex % darkList.length;
            darkList[index] = lig;
            darkIndex = index + 1;
            // cc stays true only when every one of the last four averages is at or below flashNum
            // (60).
            boolean cc=true;
            for (int i=0;i<darkList.length;i++){
                if (darkList[i] > flashNum)
                {
                    cc=false;
                }
            }
            // The first flag limits automatic flash to once per handler, and only outside custom
            // mode with auto flash enabled.
            if (cc && first && !DomCardManager.getInstance().isCustom()
                    && DomCardManager.getInstance().isAutoFlash()) {
                first = false;
                captureAct.get().getViewfinderView().setbLight(true);
                CameraManager.get().enableFlashlight();
                captureAct.get().getViewfinderView().clear();
            }
            // Custom mode receives the raw average on every sample, independent of the flash
            // decision.
            if (DomCardManager.getInstance().isCustom()) {
                DomCardManager.getInstance().onLightChanged(lig);
            }
        }
    }

    /**
     * Reports only whether the NV21 frame converts to a bitmap; the bitmap itself is not kept.
     */
    private boolean processTakePhoto(byte[] picture, int width, int height) {
        LogUtils.i("takeCapture");
        Bitmap bitmap = null;
        try {
            //转换图像格式
            YuvImage image = new YuvImage(picture, ImageFormat.NV21, width, height, null);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            image.compressToJpeg(new Rect(0, 0, width, height), 100, stream);
            bitmap = BitmapFactory.decodeByteArray(stream.toByteArray(), 0, stream.size());
        } catch (Exception e) {
            return false;
        }
        if (bitmap != null) {
            return true;
        }
        return false;
    }

    // 四点定位是否正确
    private boolean isVerifiedWithVertex(double[] vertices, int w, int h) {
        // The checks run in order: bounds, then area, then angles, stopping at the first failure.
        // Only that check sets its error flag, and when all pass, all three flags are false.
        return isPointsValidWithVertex(vertices, w, h) && isAreaValidWithVertex(vertices, w, h) && isAngleValidWithVertex(vertices, w, h);
    }

    /**
     * The corner angles assume p1-p2 and p1-p3 are sides and p4 is opposite p1. Each must lie
     * strictly inside 90 ± angleValue degrees, which is 78 to 102 with 12.
     */
    private boolean isAngleValidWithVertex(double[] vecQuad, int w, int h) {
        PointF p1;
        PointF p2;
        PointF p3;
        PointF p4;
        float degRect1;
        float degRect2;
        float degRect3;
        float degRect4;
        p1 = new PointF((float) vecQuad[0], (float) vecQuad[1]);
        p2 = new PointF((float) vecQuad[2], (float) vecQuad[3]);
        p3 = new PointF((float) vecQuad[4], (float) vecQuad[5]);
        p4 = new PointF((float) vecQuad[6], (float) vecQuad[7]);

        // Each call measures the angle at the first point between its two neighbours.
        degRect1 = getAngle2Seg(p1, p2, p3);
        degRect2 = getAngle2Seg(p2, p1, p4);
        degRect3 = getAngle2Seg(p4, p2, p3);
        degRect4 = getAngle2Seg(p3, p1, p4);
        if (degRect1 < Math.PI / 2 + angleValue * Math.PI / 180 && degRect1 > Math.PI / 2 - angleValue * Math.PI / 180
                && degRect2 < Math.PI / 2 + angleValue * Math.PI / 180 && degRect2 > Math.PI / 2 - angleValue * Math.PI / 180
                && degRect4 < Math.PI / 2 + angleValue * Math.PI / 180 && degRect4 > Math.PI / 2 - angleValue * Math.PI / 180
                && degRect3 < Math.PI / 2 + angleValue * Math.PI / 180 && degRect3 > Math.PI / 2 - angleValue * Math.PI / 180) {
            isAngleError = false;
            return true;
        }
        isAngleError = true;
        isOut = false;
        isClose = false;
        return false;
    }

    /**
     * Returns the unsigned angle in radians, from 0 to π, at sp between the rays to ep1 and ep2.
     */
    float getAngle2Seg(PointF sp, PointF ep1, PointF ep2) {
        float x1 = ep1.x - sp.x;
        float y1 = ep1.y - sp.y;
        float x2 = ep2.x - sp.x;
        float y2 = ep2.y - sp.y;
        // x and y are passed to atan2 in swapped order. Both rays are treated the same way, so the
        // difference is still the angle between them.
        float angle1 = (float) Math.atan2(x1, y1);
        float angle2 = (float) Math.atan2(x2, y2);
        float delta = Math.abs(angle1 - angle2);
        // Folds a difference above π, such as one crossing the ±π seam, to the smaller angle on
        // the other side.
        if (delta > Math.PI) {
            delta = (float) (2.0 * Math.PI) - delta;
        }
        return delta;
    }

    /**
     * Splits the quad along the p2-p3 diagonal into triangles p1p2p3 and p4p2p3 and sums their
     * Heron areas. Integer-truncated side lengths make the result approximate.
     */
    private boolean isAreaValidWithVertex(double[] vecQuad, int w, int h) {
        float imArea = w * h;
        Point p1 = new Point((int) vecQuad[0], (int) vecQuad[1]);
        Point p2 = new Point((int) vecQuad[2], (int) vecQuad[3]);
        Point p3 = new Point((int) vecQuad[4], (int) vecQuad[5]);
        Point p4 = new Point((int) vecQuad[6], (int) vecQuad[7]);
        float a;
        float b;
        float c;
        float d;
        float e;
        float f;
        float triangleArea1;
        float triangleArea2;
        float pp; // 半周长
        float vertexArea; // 凸包面积
        a = getDistance(p1, p2);
        b = getDistance(p4, p3);
        c = getDistance(p1, p3);
        d = getDistance(p2, p4);
        e = getDistance(p1, p4);
        f = getDistance(p2, p3);
        vertexArea = 0;
        // a, c and f are the sides of triangle p1p2p3; b, d and f are those of p4p2p3.
        pp = 0.5f * (a + c + f);
        triangleArea1 = (float) Math.sqrt(pp * (pp - a) * (pp - c) * (pp - f));
        vertexArea += triangleArea1;
        pp = 0.5f * (b + d + f);
        triangleArea2 = (float) Math.sqrt(pp * (pp - b) * (pp - d) * (pp - f));
        vertexArea += triangleArea2;
        LogUtils.i("vertexarea:" + vertexArea + "\nimarea:" + imArea + "\nareaScale:" + areaScale);
        // For 1280x720 (921600) with areaScale 5, the quad must cover at least 184320 square
        // pixels.
        if (imArea <= areaScale * vertexArea) {
            isClose = false;
            return true;
        } else {
            isClose = true;
            isOut = false;
            isAngleError = false;
            return false;
        }
    }

    /**
     * Euclidean distance truncated toward zero to an int.
     */
    int getDistance(Point p0, Point p1) {
        int dis;
        int dx;
        int dy;
        dx = p0.x - p1.x;
        dy = p0.y - p1.y;
        dis = (int) Math.sqrt(dx * dx + dy * dy);
        return dis;
    }

    private boolean isPointsValidWithVertex(double[] vecQuad, int w, int h) {
        Rect rect = new Rect();
        // With height 720 and hold 20 the margin is 36 pixels, so corners may lie up to 36 pixels
        // outside the frame on each side.
        int offset = h / hold;
        rect.set(-offset, -offset, w + offset, h + offset);
        LogUtils.i("四边定位: isPointsValidWithVertex=" + Arrays.toString(vecQuad));
        Point p1 = new Point((int) vecQuad[0], (int) vecQuad[1]);
        Point p2 = new Point((int) vecQuad[2], (int) vecQuad[3]);
        Point p3 = new Point((int) vecQuad[4], (int) vecQuad[5]);
        Point p4 = new Point((int) vecQuad[6], (int) vecQuad[7]);
        // Rect.contains treats the right and bottom edges as exclusive.
        if (rect.contains(p1.x, p1.y) && rect.contains(p2.x, p2.y) && rect.contains(p4.x, p4.y) && rect.contains(p3.x, p3.y)) {
            isOut = false;
            return true;
        }
        isOut = true;
        isAngleError = false;
        isClose = false;
        return false;
    }

    /**
     * Returns 1 when more than 255 chroma bytes exceed 144 in a window of the NV21 chroma plane,
     * and 0 otherwise.
     */
    private int CardColorJudge(byte[] data, int width, int height) {
        int nCount = 0; // 统计结果
        int nThreshold = 144;
        int nLineStart = height / 16;
        int nLineStop = height / 2 - nLineStart;
        int nColStart = width / 16;
        int nColStop = width / 2 - nColStart;
        int nLineStep = 1;
        int nColStep = 1;
        int i = nLineStart;
        int j = nColStart;
        int nPixel;
        int nOffset;
        // Converts the window to byte offsets: rows from h/16 to h/2 - h/16 of the interleaved
        // chroma plane, times the row stride, and byte columns from 2*(w/16) to 2*(w/2 - w/16).
        nLineStart = nLineStart * width;
        nLineStop = nLineStop * width;
        nColStart = nColStart * 2;
        nColStop = nColStop * 2;
        // 在Y平面之后的色度数据中统计超过阈值的字节数
        for (i = nLineStart; i < nLineStop; i += nLineStep * width) {
            for (j = nColStart; j < nColStop; j += nColStep) {
                nPixel = data[width * height + i + j] & 0xFF;
                if (nPixel > nThreshold) {
                    nCount++;
                }
            }
        }
        if (nCount > 255) {
            return 1;
        }
        return 0;

    }

    private void savetofile(final byte[] picture, final int width, final int height) {
        gcount++;
        String fileName = "/mnt/sdcard/test_" + gcount + ".raw";
        String sizeinfo = "size=width=" + width + "height=" + height;
        byte[] infoData = new byte[sizeinfo.length()];
        for (int i = 0; i < sizeinfo.length(); ++i) {
            infoData[i] = (byte) sizeinfo.charAt(i);
        }
        try {
            File file = new File(fileName);
            OutputStream os = new FileOutputStream(file);
            // Writes only the first width*height bytes, the Y plane, followed by the ASCII size
            // text; write errors are ignored.
            os.write(picture, 0, width * height);
            os.write(infoData);
            os.close();
        } catch (Exception ex) {
        }
    }

    /**
     * Overwrites <rep>.jpg in external storage. The crop rect is one pixel smaller than the frame
     * in each direction.
     */
    private void savetoJPEG(final byte[] picture, final int width, final int height, String rep) {
        gcount++;
        // The right column and bottom row are left out of the crop.
        Rect rect = new Rect(0, 0, width - 1, height - 1);
        YuvImage image = new YuvImage(picture, ImageFormat.NV21, width, height, null);
        File file = new File(Environment.getExternalStorageDirectory(), rep + ".jpg");
        if (file.exists()) {
            file.delete();
        }
        try {
            File f = new File(Environment.getExternalStorageDirectory(), rep + ".jpg");
            OutputStream os = new FileOutputStream(f);
            image.compressToJpeg(rect, 100, os);
            os.flush();
            os.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }

    /**
     * Sets the Y bytes on a rectangle outline to zero, drawing it black in an NV21 frame. The
     * caller must keep the coordinates within width and height.
     */
    void DrawQuad(byte[] image, int width, int height, int strx, int stry, int endx, int endy) {

        int lineStart = stry * width;
        for (int j = strx; j < endx; j++) {
            image[lineStart + j] = 0;
        }
        // Only the left and right columns are set on rows between the top and bottom edges.
        for (int i = stry + 1; i < endy; i++) {
            image[lineStart + strx] = 0;
            image[lineStart + endx] = 0;
            lineStart = lineStart + width;
        }
        lineStart = endy * width;
        for (int j = strx; j < endx; j++) {
            image[lineStart + j] = 0;
        }
    }

    /**
     * Saves to a fixed file name under DCIM as JPEG quality 80, replacing any earlier save.
     */
    public void saveBitmap(Bitmap bitmap) throws IOException {
        String savePath;
        String strAdd= File.separator + Environment.DIRECTORY_DCIM + File.separator + "image_idcard.jpg";
        savePath = Environment.getExternalStorageDirectory() + strAdd;
        File filePic = new File(savePath);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(filePic);
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos)) {
                fos.flush();
                fos.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();

        } catch (IOException e) {
            e.printStackTrace();

        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Stores each quad in a five-slot ring and compares only when the index reaches five, that is
     * on calls 6, 11, 16 and so on. It returns true when all five stored quads lie within 30 on
     * every coordinate.
     */
    private boolean checkQuad(double[] quad) {
        // The post-increment makes the 32nd call the first to return true unconditionally.
        if (compareCount++ > CMP_THRESHOLD) {
            // 累积次数超过阀值，默认识别成功
            return true;
        }

        LogUtils.i("" + compareCount);

        // Runs only once the ring is full.
        if ((checkIndex + 1) > sameCount) {
            sameNum = 0;
            for (int i = 0; i < sameCount; ++i) {
                double[] lastPoits = lastQuad[i];
                if (lastPoits != null) {
                    if (checkDouble(lastPoits[0], quad[0]) && checkDouble(lastPoits[1], quad[1])
                        && checkDouble(lastPoits[2], quad[2]) && checkDouble(lastPoits[3], quad[3])
                        && checkDouble(lastPoits[4], quad[4]) && checkDouble(lastPoits[5], quad[5])
                        && checkDouble(lastPoits[6], quad[6]) && checkDouble(lastPoits[7], quad[7])) {
                        sameNum++;
                        if (sameNum >= sameHold) {
                            return true;
                        }
                    }
                }
            }
        }
        // Wraps the ring so the new quad overwrites slot 0 after each comparison round.
        if ((checkIndex + 1) > sameCount) {
            checkIndex = 0;
        }
        lastQuad[checkIndex] = new double[] {
                quad[0], quad[1], quad[2], quad[3], quad[4], quad[5], quad[6], quad[7]
        };
        ++checkIndex;

        return false;
    }

    /**
     * Half-open window: a matches when b - 30 <= a < b + 30, so a = b + 30 fails.
     */
    private boolean checkDouble(double a, double b) {
        if (a >= b - 30.0 && a < b + 30.0) {
            LogUtils.i("result:" + "true" + "a:" + a + "b:" + b);
            return true;
        }
        return false;
    }

    /**
     * Returns true only once the shared compareCount exceeds the threshold; otherwise it returns
     * false and advances the shared checkIndex.
     */
    public boolean checkIsEqual(CardInfo result) {
        if (compareCount++ > CMP_THRESHOLD) {
            // 累积次数超过阀值，默认识别成功
            return true;
        }
        LogUtils.i("result:" + result);
        // With doubleCheckSameCount 1, any checkIndex of 1 or more resets it to 0 before the
        // increment.
        if ((checkIndex + 1) > doubleCheckSameCount) {
            doubleCheckSameNum = 0;
            for (int i = 0; i < doubleCheckSameCount; ++i) {
                String lastResult = lastResults[i];
                if (lastResult != null) {
                    if (matchType == matchTypt.FUZZYMATCH) {
                    }
                }
            }
        }
        if ((checkIndex + 1) > doubleCheckSameCount) {
            checkIndex = 0;
        }
        ++checkIndex;
        return false;
    }

    /**
     * 计算两个字符串的差异
     * @param s
     * @param t
     * @return 编辑距离
     */
    public static int getLevenshteinDistance(String s, String t)
    {
        // Null input throws, while an empty string returns the other string's length.
        if (s == null || t == null) {
            throw new IllegalArgumentException("Strings must not be null");
        }

        // 只保留两行代价数组并交替使用，以节省内存
        int n = s.length(); // length of s
        int m = t.length(); // length of t

        if (n == 0) {
            return m;
        } else if (m == 0) {
            return n;
        }

        // Swapping keeps the two cost rows at the shorter length plus one.
        if (n > m) {
            // swap the input strings to consume less memory
            String tmp = s;
            s = t;
            t = tmp;
            n = m;
            m = t.length();
        }

        int p[] = new int[n + 1]; // 'previous'
        // cost array
        int d[] = new int[n + 1]; // cost array, horizontally
        // 'current'
        int _d[]; // placeholder to assist in
        // swapping p and d

        // indexes into strings s and t
        int i; // iterates through s
        int j; // iterates through t

        char t_j; // jth character of t

        int cost; // cost

        // The previous row starts as 0..n, the cost of deleting each prefix of s.
        for (i = 0; i <= n; i++)
        {
            p[i] = i;
        }

        // Each outer step fills the row for one more character of t. For example, "kitten" and
        // "sitting" give 3.
        for (j = 1; j <= m; j++)
        {
            t_j = t.charAt(j - 1);
            d[0] = j;

            for (i = 1; i <= n; i++)
            {
                // A matching character costs nothing on the diagonal; a substitution costs 1.
                cost = s.charAt(i - 1) == t_j ? 0 : 1;
                // minimum of cell to the left+1, to the top+1, diagonally
                // right and up +cost
                d[i] = Math.min(Math.min(d[i - 1] + 1, p[i] + 1), p[i - 1] + cost);
            }

            // copy current distance counts to 'previous row' distance counts
            _d = p;
            p = d;
            d = _d;
        }

        // our last action in the above loop was to switch d and p, so p now
        // actually has the most recent cost counts
        return p[n];
    }

    /**
     * Returns null in every case. When a copy exists it is dropped, so the next processed frame
     * allocates a new buffer.
     */
    public Bitmap getLastData() {
        if (lastData == null) {
            return null;
        }
        lastData = null;
        return null;
    }
}
