/*
 * Keeps one shared instance that starts camera scanning screens or single-photo card recognition,
 * stores the thresholds and display options those screens read back, and passes outcomes to the
 * listener the caller registered. Public entry points check the hasOCR busy flag, initialize the
 * engine through EngineManager only when the requested first card type differs from the loaded
 * one, then open CaptureActivity, CardRecoActivity or ExCardActivity according to isCanUseDom and
 * that type. Opened screens register through the set*Context methods, whose Handler then receives
 * every pause, continue, stop, flash and photo message. Outcomes return through nativeOnDetected,
 * customNativeOnDetected, imageOnError or a PhotoCallBack.
 */
package dalravex.carddom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import dalravex.carddom.bankcard.BankViewEvent;
import dalravex.carddom.bankcard.CardRecoActivity;
import dalravex.carddom.excard.ExCaptureActivityHandler;
import dalravex.carddom.excard.ExCardActivity;
import dalravex.carddom.quadview.EditActivity;
import dalravex.carddom.quadview.QuadCaptureActivity;
import dalravex.dom.CardInfo;
import dalravex.dom.DeepEngineNative;
import dalravex.dom.EXBankCardResult;
import dalravex.dom.EXIDCardResult;
import dalravex.dom.ErrorItem;
import dalravex.dom.ModelManager;
import dalravex.domEngine.EngineManager;
import dalravex.domUtils.LogUtils;
import dalravex.exocrengine.DictManager;
import dalravex.exocrengine.DALRAVEXEngine;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DomCardManager {
    /**
     * Static, so one recognition result is shared by every path: setResult and the photo methods
     * write it, and nativeOnDetected and customNativeOnDetected iterate it. Their success branches
     * loop over it directly, so it must hold a list before either is reached with success.
     */
    private static List<CardInfo> result;
    /**
     * Weak references let a closed scanning screen be collected while this long-lived instance
     * still points at it. A non-null reference object does not mean the screen is alive, so every
     * reader also checks get(); setFlash only checks the reference object itself.
     */
    private WeakReference<CaptureActivity> mCaptureAct;
    private WeakReference<ExCardActivity> exCaptureAct;
    private WeakReference<CardRecoActivity> bankCaptureAct;
    /**
     * Listener for the non-custom flow. nativeOnDetected sets it to null after delivering one
     * outcome, so each recognize call has to pass a fresh one.
     */
    private DataCallBack callBack;
    /**
     * Set by setView according to whether a view was given, and set false by the DataCallBack
     * recognize methods. While it is false, getActivity returns null and openPhoto, stopRecognize,
     * continueRecognizeWithSide, setFlash and the pause and stop methods send nothing.
     */
    private boolean isCustom;
    private boolean isRecPhotoHard;
    /**
     * Pause and PauseView together record the stream state: pauseRecognizeWithStream leaves Pause
     * true with PauseView false, stopRecognizeWithStream sets both true, and
     * continueRecognizeWithSide sets both false.
     */
    public boolean Pause = false;
    private boolean PauseView = false;
    private int errorTextSize = 40;
    private int errorTextColor = Color.RED;
    private boolean isShowLogo = true;
    private boolean showPhoto=true;
    private boolean useSelectMode=true;
    private boolean useProgressDialog=false;
    private int progressDialogDelayTime=2000;
    private String progressDialogDelayText="正在识别，请稍候...";
    /**
     * Scan layout mode read by the screens through getScanType; it starts as SCAN_QUAD until
     * setScanType changes it.
     */
    private ScanType scanType = ScanType.SCAN_QUAD;
    private boolean useEdit=true;
    private boolean isScreenFlagSecure;
    /**
     * getTimeOut and isUseTimeOut are read separately; setTimeOut turns useTimeOut on whenever it
     * stores a value, and no method in this class turns it back off.
     */
    private long timeOut = 10 * 1000;
    private boolean useTimeOut = false;
    private boolean autoFlash = true;
    private boolean autoPhoto = true;
    private SoftReference<View> customView;
    /**
     * Handler of whichever scanning screen registered last through setmContext, setExContext or
     * setBankContext. All control messages go to it and are dropped silently while it is null.
     */
    private Handler recoHandler;
    /**
     * Outcome that nativeOnDetected reports. After each delivery it is reset to RECOGNIZE_FAILED,
     * so a later nativeOnDetected call that does not set a status first reports a failure.
     */
    private ExStatus exStatus = ExStatus.RECOGNIZE_SUCCESS;
    private boolean isNative = true;
    /**
     * The live-scan blur pair: getMap sends it as the two values of blur_score_ths, while the
     * photo pair below goes out through getPhotoMap, so camera frames and still photos can use
     * different limits.
     */
    private float mBlurScoreAll = 0.6f;
    private float mBlurScoreCard = 0.5f;
    private float mPhotoBlurScoreAll = 0.6f;
    private float mPhotoBlurScoreCard = 0.5f;
    /**
     * Thresholds sent by getMap and getPhotoMap. Their setters clamp: reflective and cover to
     * 0..1, angle to 0..12 and margin to 0..128, and setScanMod narrows the margin further for the
     * older engine.
     */
    private float mReflective = 0.30f;
    private float mDistFar = 6.0f;
    private float mAngle = 12.0f;
    private int mMargin = 10;
    private float mCover = 0.2f;
    private BankViewEvent bankViewEvent;
    private ViewEvent viewEvent;
    private ViewEventChild viewEventChild;
    private ViewEventV2 viewEventV2;
    private ViewEventMerge viewEventmerge;
    private int editFrameColor = 0xff1a6cc7;
    private boolean isShouldZipPhoto = false;
    /**
     * These four change only through setChangeableBlurScore, which validates all of them together
     * and sets ishaschange, so readers can use isIshaschange to tell whether caller values
     * replaced these starting ones.
     */
    float MaxBlurScore = 0.5f;
    float MinBlurScore = 0.1f;
    int fps = 4;
    float add = 0.02f;
    boolean ishaschange = false;
    /**
     * Busy flag that stops a second scan or photo recognition from starting while one runs. Public
     * entry points set it first; failures, onBack, the stop, pause and continue methods and photo
     * result delivery clear it.
     */
    private boolean hasOCR = false;
    int retryCount = 5;
    private String packageName = null;
    /**
     * Set true by getCurrentImage on the ExCardActivity path and when no screen is registered;
     * cleared by recPhoto before the photo result is delivered.
     */
    boolean takephoto = false;
    FlashType flashMode = FlashType.AUTO;
    /**
     * Set by quadPhotoAsync just before EditActivity opens, so readers can tell the quad images
     * came from a passed-in photo.
     */
    boolean isQuadFormPhoto = false;
    public boolean isInnerInit = false;  //传bankPhoto接口 是否调用内部init进行init
    /**
     * These four are sent to the engine as 1 or 0 only by getMap; getPhotoMap does not include
     * them, so photo recognition does not get them from this class.
     */
    boolean ignoreBlur = false;
    boolean ignoreOccl = false;
    boolean ignoreReflight = false;
    boolean ignoreShape = false;
    /**
     * Eight floats, four x,y corner pairs. quadPhotoAsync fills fullVertex with the bitmap corners
     * (0,0), (w,0), (0,h), (w,h), and quadVertex with the detected box or the same corners when
     * nothing is found.
     */
    private float[] quadVertex;
    private float[] fullVertex;
    /**
     * fullImage and quadImage are strong references, unlike failedBitmap, so the bitmaps stay in
     * memory until a setter replaces them.
     */
    @Deprecated
    private Bitmap fullImage;
    @Deprecated
    private Bitmap quadImage;
    /**
     * Soft reference, so the failure callbacks in nativeOnDetected fire only after setFailedBitmap
     * was called, and can still pass null if the bitmap was collected meanwhile.
     */
    private SoftReference<Bitmap> failedBitmap;
    PhotoCallBack photoCallBack;
    /**
     * Filled once by setPKContext from the first launching context, or directly by setAppContext.
     */
    private Context appContext;
    /**
     * Soft references to screens collected through addAcivity; finishAll finishes the ones still
     * reachable, but entries are never removed from the list.
     */
    List<SoftReference<Activity>> allActivity = new ArrayList() ;
    private boolean strictModeFocus = true ;
    private supportOrientations supportOrientation = supportOrientations.allSupport;
    private int scanFrameColor = 0xff1a6cc7;
    private int scanTipColor = 0xff1a6cc7;
    private String scanTipText = "请将扫描线对准银行卡号";
    private int laserColor = 0xff1a6cc7;

    /**
     * Rejects the whole set and keeps the previous values if any bound fails: both scores and add
     * must lie in 0..1 and fps must not be negative. For example (0.6, 0.1, 4, 1.2) is only
     * logged, because add exceeds 1, and ishaschange is left as it was.
     */
    public void setChangeableBlurScore(float MaxBlurScore,float MinBlurScore,int fps,float add) {
        if (MaxBlurScore > 1 || MaxBlurScore < 0 || MinBlurScore > 1 || MinBlurScore < 0 || fps < 0 || add < 0 || add > 1) {
            LogUtils.i("设置参数出错 MaxBlurScore："+MaxBlurScore+"MinBlurScore："+MinBlurScore+"fps："+fps+" add"+add);
            return ;
        }
        this.ishaschange = true;
        this.MaxBlurScore = MaxBlurScore ;
        this.MinBlurScore = MinBlurScore ;
        this.add = add;
        this.fps = fps;
    }
    /**
     * Must be called before nativeOnDetected reports RECOGNIZE_FAILED or RECOGNIZE_TIMEOUT,
     * because those branches call back only when this reference exists.
     */
    public void setFailedBitmap(Bitmap bitmap){
        failedBitmap = new SoftReference<>(bitmap);
    }

    public View getCustomView() {
        // Returns null both when setView was never called and when the soft reference has been
        // cleared.
        return  customView!=null?customView.get():null ;
    }

    /**
     * Called by CaptureActivity to register itself. It also replaces recoHandler, so registering
     * null drops the handler even if another screen is still open.
     */
    void setmContext(CaptureActivity mContext) {
        this.mCaptureAct = new WeakReference<>(mContext);
        if (mContext != null) {
            this.recoHandler = mContext.getmHandler();
        } else {
            this.recoHandler = null;
        }
    }

    /**
     * Same registration for ExCardActivity; the last screen registered owns recoHandler.
     */
    public void setExContext(ExCardActivity mContext) {
        this.exCaptureAct = new WeakReference<>(mContext);
        if (mContext != null) {
            this.recoHandler = mContext.getmHandler();
        } else {
            this.recoHandler = null;
        }
    }

    /**
     * Same registration for CardRecoActivity; later control messages go to its handler.
     */
    public void setBankContext(CardRecoActivity mContext) {
        this.bankCaptureAct = new WeakReference<>(mContext);
        LogUtils.i("old bank act setting");
        if (mContext != null) {
            this.recoHandler = mContext.getmHandler();
        } else {
            this.recoHandler = null;
        }
    }

    /**
     * Null points and an empty list are only logged and then forwarded unchanged. The list reaches
     * the child and merge listeners only in custom mode, and both receive it when both are set.
     */
    public void customDrawRect(ArrayList<PointF> pointFS){
        LogUtils.i("customDrawRect-isCustom->"+isCustom);
        for (PointF p:pointFS){
            if (p==null){
                LogUtils.i("customDrawRect-Point->null");
            }
        }
        if (pointFS.size()==0){
            LogUtils.i("customDrawRect-pointFS->null");
        }
        if (isCustom&&viewEventChild!=null){
            LogUtils.i("customDrawRect: "+pointFS);
            viewEventChild.onDrawRect(pointFS);
        }
        if (isCustom&&viewEventmerge!=null){
            LogUtils.i("customDrawRect: "+pointFS);
            viewEventmerge.onDrawRect(pointFS);
        }

    }

    /**
     * Reports at most one error per frame to the first listener found, checking viewEvent, then
     * viewEventV2, then viewEventmerge.
     */
    public void imageOnError(boolean isFocusError, boolean isReflective, boolean isFar, boolean isOut, boolean isAngleError, boolean isCover,ErrorItem[] items, int detectRotation) {
        LogUtils.i("isFocusError:" + isFocusError + ",isReflective:" + isReflective + ",isFar:" + isFar + ",isOut:" + isOut + ",isAngleError:" + isAngleError);
        if (viewEvent != null) {
            // The all-clear case is tested first; otherwise only the first true flag in the order
            // far, out, angle, cover, reflective, focus is reported. With isFar and isReflective
            // both true, the listener sees IMAGE_AREA_ERROR.
            if (!isFocusError && !isReflective && !isFar & !isOut && !isAngleError&&!isCover) {
                viewEvent.imageOnErrorWithOrientation(ViewEventChild.ErrorType.IMAGE_NO_ERROR, detectRotation);
            } else if (isFar) {
                viewEvent.imageOnErrorWithOrientation(ViewEventChild.ErrorType.IMAGE_AREA_ERROR, detectRotation);
            } else if (isOut) {
                viewEvent.imageOnErrorWithOrientation(ViewEventChild.ErrorType.IMAGE_POINT_ERROR, detectRotation);
            } else if (isAngleError) {
                viewEvent.imageOnErrorWithOrientation(ViewEventChild.ErrorType.IMAGE_ANGLE_ERROR, detectRotation);
            } else if (isCover) {
                viewEvent.imageOnErrorWithOrientation(ViewEventChild.ErrorType.IMAGE_COVER_ERROR, detectRotation);
            } else if (isReflective) {
                viewEvent.imageOnErrorWithOrientation(ViewEventChild.ErrorType.IMAGE_REFLECTIVE_ERROR, detectRotation);
            } else if (isFocusError) {
                viewEvent.imageOnErrorWithOrientation(ViewEventChild.ErrorType.IMAGE_FOCUS_ERROR, detectRotation);
            }
            // Returning here gives a ViewEvent listener precedence: V2 and merge listeners receive
            // nothing for this frame.
            return;
        }
        if (viewEventV2 != null) {
            if (!isFocusError && !isReflective && !isFar & !isOut && !isAngleError&&!isCover) {
                viewEventV2.imageOnErrorWithOrientation(ViewEventChild.ErrorType.IMAGE_NO_ERROR, detectRotation,null);
            } else if (isFar) {
                viewEventV2.imageOnErrorWithOrientation(ViewEventChild.ErrorType.IMAGE_AREA_ERROR, detectRotation,null);
            } else if (isOut) {
                viewEventV2.imageOnErrorWithOrientation(ViewEventChild.ErrorType.IMAGE_POINT_ERROR, detectRotation,null);
            } else if (isAngleError) {
                viewEventV2.imageOnErrorWithOrientation(ViewEventChild.ErrorType.IMAGE_ANGLE_ERROR, detectRotation,null);
            } else if (isCover) {
                // Only cover and reflective errors pass the ErrorItem array along; every other
                // type sends null instead of items.
                viewEventV2.imageOnErrorWithOrientation(ViewEventChild.ErrorType.IMAGE_COVER_ERROR, detectRotation,items);
            } else if (isReflective) {
                viewEventV2.imageOnErrorWithOrientation(ViewEventChild.ErrorType.IMAGE_REFLECTIVE_ERROR, detectRotation,items);
            } else if (isFocusError) {
                viewEventV2.imageOnErrorWithOrientation(ViewEventChild.ErrorType.IMAGE_FOCUS_ERROR, detectRotation,null);
            }
        }else if (viewEventmerge!=null){
            if (!isFocusError && !isReflective && !isFar & !isOut && !isAngleError&&!isCover) {
                viewEventmerge.imageOnErrorWithOrientation(ViewEventMerge.ErrorType.IMAGE_NO_ERROR, detectRotation,null);
            } else if (isFar) {
                viewEventmerge.imageOnErrorWithOrientation(ViewEventMerge.ErrorType.IMAGE_AREA_ERROR, detectRotation,null);
            } else if (isOut) {
                viewEventmerge.imageOnErrorWithOrientation(ViewEventMerge.ErrorType.IMAGE_POINT_ERROR, detectRotation,null);
            } else if (isAngleError) {
                viewEventmerge.imageOnErrorWithOrientation(ViewEventMerge.ErrorType.IMAGE_ANGLE_ERROR, detectRotation,null);
            } else if (isCover) {
                viewEventmerge.imageOnErrorWithOrientation(ViewEventMerge.ErrorType.IMAGE_COVER_ERROR, detectRotation,items);
            } else if (isReflective) {
                viewEventmerge.imageOnErrorWithOrientation(ViewEventMerge.ErrorType.IMAGE_REFLECTIVE_ERROR, detectRotation,items);
            } else if (isFocusError) {
                viewEventmerge.imageOnErrorWithOrientation(ViewEventMerge.ErrorType.IMAGE_FOCUS_ERROR, detectRotation,null);
            }
        }
    }

    /**
     * The bank listener receives light values even outside custom mode; the child and merge
     * listeners only in custom mode.
     */
    public void onLightChanged(float value){
        if (viewEventChild!=null&&isCustom){
            viewEventChild.onLightChange(value);
        }
        if (bankViewEvent!=null){
            bankViewEvent.onLightChanged(value);
        }
        if (viewEventmerge!=null&&isCustom){
            viewEventmerge.onLightChange(value);
        }
    }

    /**
     * Clears the busy flag, notifies the child, bank and merge listeners and drops them so no
     * later callback reaches them. The viewEvent and viewEventV2 fields keep their values.
     */
    public void onBack(){
        getInstance().setHasOCR(false);
        if (viewEventChild!=null){
            viewEventChild.onBack();
            viewEventChild=null;
        }
        if (bankViewEvent!=null){
            bankViewEvent.onBack();
            bankViewEvent=null;
        }
        if (viewEventmerge!=null){
            viewEventmerge.onBack();
            viewEventmerge=null;
        }
    }
    /**
     * LazyHolder's static field is created on first use, and the JVM runs class initialization
     * once, so every caller gets the same instance.
     */
    public static DomCardManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    /**
     * Both checks must pass: the default camera must open and a back-facing camera must be listed.
     */
    private boolean hardwareSupportCheck() {
        if (!isCameraCanUse()) {
            return false;
        }
        return checkCameraFacing(Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    /**
     * Opens the default camera and releases it at once; any exception, such as a camera that is in
     * use or not permitted, makes it return false. A null result from Camera.open still counts as
     * usable, so the facing check does the rest.
     */
    public static boolean isCameraCanUse() {
        boolean canUse = true;
        Camera mCamera = null;
        try {
            mCamera = Camera.open();
            if (mCamera != null) {
                mCamera.release();
            }
        } catch (Exception e) {
            canUse = false;
        }
        return canUse;
    }

    /**
     * A device reporting fewer than two cameras returns false before any facing is inspected;
     * exceptions while reading camera info are logged and also give false.
     */
    private static boolean checkCameraFacing(final int facing) {
        try {
            final int cameraCount = Camera.getNumberOfCameras();
            if (cameraCount < 2) {
                return false;
            }
            final Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < cameraCount; i++) {
                Camera.getCameraInfo(i, info);
                if (facing == info.facing) {
                    return true;
                }
            }
        } catch (Exception exp) {
            LogUtils.e("checkCameraFacing failed msg:" + exp.getMessage());
        }
        return false;
    }


    /**
     * Delivers the current exStatus to callBack once, then clears the listener and resets the
     * status.
     */
    public void nativeOnDetected() {
        List<Parcelable> list;
        switch (exStatus) {
            case RECOGNIZE_SUCCESS:
                // Bank and ID cards are decoded into typed results and other cards are passed
                // through as they are; the typed list goes out before the raw result, through two
                // separate callbacks.
                list = new ArrayList<>();
                for (CardInfo card : result) {
                    switch (card.cardType_2) {
                        case DALRAVEXCardTypeBANKCARD:
                            list.add(EXBankCardResult.decode(card));
                            break;
                        case DALRAVEXCardTypeIDCARD:
                            list.add(EXIDCardResult.decode(card));
                            break;
                        default:
                            list.add(card);
                            break;
                    }
                }
                if (callBack != null) {
                    callBack.onRecParticularSuccess(exStatus, list);
                    callBack.onRecSuccess(exStatus, result);
                }
                break;
            case CAMERA_PERMISSION:
            case INIT_FAILED:
                if (callBack != null) callBack.onRecFailed(exStatus, null);
                break;
            case RECOGNIZE_FAILED:
            case RECOGNIZE_TIMEOUT:
                // No callback happens on failure or time-out unless setFailedBitmap was called
                // before.
                if (callBack != null && failedBitmap!=null) {
                    LogUtils.i("faaailed "+failedBitmap.get());
                    callBack.onRecFailed(exStatus, failedBitmap.get());
                }
                break;
            case RECOGNIZE_CANCEL:
                if (callBack != null) callBack.onRecCanceled(exStatus);
                break;
        }
        LogUtils.i("SUCCESS-----------------------------end");
        // Clearing the listener here means a second call reaches no one until another recognize
        // call supplies a new one.
        callBack = null;
        setExStatus(ExStatus.RECOGNIZE_FAILED);
    }

    /**
     * With ret true each set listener gets both the typed list and the raw result; with ret false
     * each gets null in both calls. The listeners stay registered; only success drops viewEventV2
     * and customView.
     */
    public void customNativeOnDetected(boolean ret) {
        List<Parcelable> list;
        if (ret) {
            list = new ArrayList<>();
            for (CardInfo card : result) {
                switch (card.cardType_2) {
                    case DALRAVEXCardTypeBANKCARD:
                        list.add(EXBankCardResult.decode(card));
                        break;
                    case DALRAVEXCardTypeIDCARD:
                        list.add(EXIDCardResult.decode(card));
                        break;
                    default:
                        list.add(card);
                        break;
                }
            }
            if (viewEventChild != null) {
                viewEventChild.onRecoCompleted(list);
                viewEventChild.onRecoCompletedCommon(result);
            }
            if (bankViewEvent != null) {
                bankViewEvent.onBankCardDetected(list);
                bankViewEvent.onBankCardDetectedCommon(result);
            }
            if (viewEventmerge != null) {
                viewEventmerge.onRecoCompleted(list);
                viewEventmerge.onRecoCompletedCommon(result);
            }
            viewEventV2 = null;
            customView = null;
        } else {
            //失败回调
            if (viewEventChild != null) {
                viewEventChild.onRecoCompleted(null);
                viewEventChild.onRecoCompletedCommon(null);
            }
            if (bankViewEvent != null) {
                bankViewEvent.onBankCardDetected(null);
                bankViewEvent.onBankCardDetectedCommon(null);
            }
            if (viewEventmerge != null) {
                viewEventmerge.onRecoCompleted(null);
                viewEventmerge.onRecoCompletedCommon(null);
            }
        }

    }

    /**
     * 获取银行卡信息
     * @return 银行卡信息
     * @Deprecated 建议调用重载函数
     */
    @Deprecated
    public EXBankCardResult getBankInfo(String bankNum) {
        // Uses the activity EngineManager already holds and initializes it for bank cards before
        // the lookup. Init failure, a non-zero status or unparsable JSON all give null; only
        // status 0 decodes a result.
        boolean ret = EngineManager.getInstance().initEngine(EngineManager.getInstance()
                .getActivity(), new EngineManager.cardType[]{EngineManager.cardType.DALRAVEXCardTypeBANKCARD});
        if (ret) {
            String json = EngineManager.getInstance().getModelManager().getDeepEngineNative().getBankcardBinByNumber(EngineManager.getInstance().getModelManager().getNativePointer(), bankNum);
            try {
                JSONObject object = new JSONObject(json);
                int status = object.getInt("status");
                if (status == 0) {
                    return new EXBankCardResult().decode(bankNum, object);
                } else {
                    LogUtils.e("no info!");
                    return null;
                }
            } catch (JSONException e) {
                LogUtils.e("Json Failed!");
                return null;
            }
        } else {
            LogUtils.e("Init Failed!");
            return null;
        }
    }

    /**
     * Same lookup as the deprecated overload, but the engine is initialized with the activity the
     * caller passes.
     */
    public EXBankCardResult getBankInfo(Activity activity, String bankNum) {
        boolean ret = EngineManager.getInstance().initEngine(activity, new EngineManager.cardType[]{EngineManager.cardType.DALRAVEXCardTypeBANKCARD});
        if (ret) {
            String json = EngineManager.getInstance().getModelManager().getDeepEngineNative().getBankcardBinByNumber(EngineManager.getInstance().getModelManager().getNativePointer(), bankNum);
            try {
                JSONObject object = new JSONObject(json);
                int status = object.getInt("status");
                if (status == 0) {
                    return new EXBankCardResult().decode(bankNum, object);
                } else {
                    LogUtils.e("no info!");
                    return null;
                }
            } catch (JSONException e) {
                LogUtils.e("Json Failed!");
                return null;
            }
        } else {
            LogUtils.e("Init Failed!");
            return null;
        }
    }

    /**
     * 截取当前图像
     */
    public Bitmap getCurrentImage() {
        // Checks screens in the order CaptureActivity, ExCardActivity, CardRecoActivity. Only the
        // CaptureActivity path catches exceptions; the ExCardActivity path and the no-screen path
        // also set takephoto to true.
        if (mCaptureAct != null && mCaptureAct.get() != null && mCaptureAct.get().getHandler() != null) {
            LogUtils.e("domocrdecode getCurrentImage  mCaptureAct return");
            try {
                return ((CaptureActivityHandler) mCaptureAct.get().getHandler()).getLastData();
            } catch (Exception e) {
                LogUtils.e("domocrdecode getCurrentImage  error  msg " + e.getMessage());
                return null;
            }
        } else if (exCaptureAct != null && exCaptureAct.get() != null) {
            setTakephoto(true);
            return ((ExCaptureActivityHandler) exCaptureAct.get().getHandler()).getLastData();
        } else if (bankCaptureAct != null && bankCaptureAct.get() != null) {
            return bankCaptureAct.get().getLastData();
        } else {
            setTakephoto(true);
            LogUtils.e("domocrdecode getCurrentImage return null");
            return null;
        }
    }

    /**
     * 设置闪光灯模式
     */
    public void setFlashMode(FlashType type) {
        // Stores the choice and passes the matching Camera.Parameters flash string: auto, on, off
        // or torch for continuous light. CameraManager.get() must already be available.
        switch (type) {
            case AUTO:
                this.flashMode = FlashType.AUTO;
                CameraManager.get().setFlashMode("auto");
                break;
            case OPEN:
                this.flashMode = FlashType.OPEN;
                CameraManager.get().setFlashMode("on");
                break;
            case CLOSE:
                this.flashMode = FlashType.CLOSE;
                CameraManager.get().setFlashMode("off");
                break;
            case LIGHTING:
                this.flashMode = FlashType.LIGHTING;
                CameraManager.get().setFlashMode("torch");
                break;
            default:
                break;
        }
    }

    /**
     * No busy guard and no engine init here, so the engine must already be ready. When the camera
     * check fails, CAMERA_PERMISSION is reported through nativeOnDetected at once.
     */
    void recognize(DataCallBack callBack, Context context) {
        isCustom = false;
        setNative(true);
        this.callBack = callBack;
        if (hardwareSupportCheck()) {
            context.startActivity(new Intent(context, CaptureActivity.class));
            setPKContext(context);
        } else {
            hasOCR = false;
            setExStatus(ExStatus.CAMERA_PERMISSION);
            nativeOnDetected();
        }
    }

    /**
     * Unlike the other entry points, this one initializes the engine every time, without comparing
     * card types, and casts context to Activity.
     */
    public void recognizeQuad(DataCallBack callBack, Context context, EngineManager.cardType[] types) {
        isCustom = false;
        if (hasOCR) {
            return;
        } else {
            hasOCR = true;
        }
        setNative(true);
        EngineManager.getInstance().initEngine((Activity) context, types);
        this.callBack = callBack;
        if (hardwareSupportCheck()) {
            context.startActivity(new Intent(context, QuadCaptureActivity.class));
            setPKContext(context);
        } else {
            hasOCR = false;
            setExStatus(ExStatus.CAMERA_PERMISSION);
            nativeOnDetected();
        }
    }

    /**
     * Runs detection on a new thread; the engine must already hold a model. It stores the vertices
     * and images, then opens EditActivity, which reads them back through the getters.
     */
    public void quadPhotoAsync(final PhotoCallBack callBack, final  Bitmap bitmap, final Activity activity){
        new Thread(new Runnable() {
            @Override
            public void run() {
                long start = System.currentTimeMillis();
                LogUtils.i("-------------------recPhoto start :" + start);
                ModelManager mm = EngineManager.getInstance().getModelManager();
                DeepEngineNative dn = mm.getDeepEngineNative();
                String json = dn.recognizeObjectImage(mm.getNativePointer(), bitmap, 0, false);
                LogUtils.i("QUAD JSON " + json);
                float[] floats = JsonUtils.returnBOX(json);
                int w = bitmap.getWidth();
                int h = bitmap.getHeight();
                LogUtils.i("cardimgsize floats:" + Arrays.toString(floats) );
                // A null box or one of eight zeros counts as no card found; the quad then falls
                // back to the whole image and no cropped bitmap is stored.
                if (floats != null && (floats[0] != 0 || floats[1] != 0 || floats[2] != 0 || floats[3] != 0 || floats[4] != 0 || floats[5] != 0 || floats[6] != 0 || floats[7] != 0)) {
                    // Whole-image corners; for a 1000 by 600 bitmap this is {0, 0, 1000, 0, 0,
                    // 600, 1000, 600}.
                    float[] zero = {0, 0, w, 0, 0, h, w, h};
                    DomCardManager.getInstance().setQuadVertex(floats);
                    DomCardManager.getInstance().setFullVertex(zero);
                    // The crop uses the detected four corners through a homography, so a tilted
                    // card comes out as an upright rectangle.
                    Bitmap quadBitmap = dn.cropImageByHomographyTrans(bitmap, floats);
                    DomCardManager.getInstance().setQuadImage(quadBitmap);
                } else {
                    float[] zero = {0, 0, w, 0, 0, h, w, h};
                    DomCardManager.getInstance().setQuadVertex(zero);
                    DomCardManager.getInstance().setFullVertex(zero);
                    DomCardManager.getInstance().setQuadImage(null);
                }
                DomCardManager.getInstance().setFullImage(bitmap);
                long end = System.currentTimeMillis();
                LogUtils.i("-------------------recPhoto ocr time :" + (end - start) + " s :" + (end - start) / 1000);
                DomCardManager.this.isQuadFormPhoto = true;
                activity.startActivity(new Intent(activity, EditActivity.class));
            }
        }).start();
    }

    /**
     * Stores the callback in photoCallBack, rejects missing input with a toast, initializes the
     * engine when needed and reports INIT_FAILED through the callback before any detection starts.
     */
    public void quadPhotoAsync(final PhotoCallBack callBack, final  Bitmap bitmap, final Activity activity,EngineManager.cardType[] types){
        if (callBack == null) {
            LogUtils.e("无photoCallBack");
            Toast.makeText(activity, "传入的PhotoCallBack 为null", Toast.LENGTH_SHORT).show();
            return;
        } else {
            photoCallBack = callBack;
        }
        if (bitmap == null) {
            LogUtils.e("无bitmap");
            Toast.makeText(activity, "未传入图片", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the first element of each card type array is compared, so a request with the same
        // first type reuses the loaded engine; types must not be empty.
        if (EngineManager.getInstance().getCardTypes()==null ||EngineManager.getInstance().getCardTypes()[0]!=types[0]) {
            LogUtils.e("exdomocr init start");
            isInnerInit = true;
            Boolean ret = EngineManager.getInstance().initEngine(activity, types);
            LogUtils.e("exdomocr init result"+ret);
            if (!ret) {
                DomCardManager.getInstance().setHasOCR(false);
                callBack.onPhotoRecFailed(ExStatus.INIT_FAILED , bitmap);
                return;
            }
        }
        quadPhotoAsync(photoCallBack,bitmap,activity);
    }


    /**
     * Busy guard, then engine init when the first type differs, then a screen choice; every
     * failure is reported through nativeOnDetected with the listener set just before.
     */
    public void recognize(DataCallBack callBack, Context context, EngineManager.cardType[] types) {
//        防止init后触发 但callback未到时multiclick
        LogUtils.i("aa" + getInstance().isHasOCR());
        if (hasOCR) {
            LogUtils.i("recognize DataCallBack 默认模式 多次点击");
            return;
        } else {
            hasOCR = true;
        }
        isCustom = false;
        setNative(true);
        this.callBack = callBack;
        // When the engine has to be loaded and isCanUseDom is false, only bank, ID, DR and VE
        // types (including the VE second page) may go on; any other type ends with INIT_FAILED.
        if (EngineManager.getInstance().getCardTypes() == null || EngineManager.getInstance().getCardTypes()[0]!=types[0]) {
            boolean fail = true;
            //不使用dom时，身份证和银行卡能用
            if (types[0] == EngineManager.cardType.DALRAVEXCardTypeBANKCARD || types[0] == EngineManager.cardType.DALRAVEXCardTypeIDCARD) {
                fail = false;
            }
            //驾驶证和行驶证也能用
            if (types[0] == EngineManager.cardType.EXOCRCARDTYPEDRCARD || types[0] == EngineManager.cardType.EXOCRCARDTYPEVECARD || types[0] == EngineManager.cardType.EXOCRCARDTYPEVECARD_2RDPAGE) {
                fail = false;
            }
            if (!isCanUseDom() && fail) {
                LogUtils.i("INIT_FAILED");
                hasOCR = false;
                setExStatus(ExStatus.INIT_FAILED);
                nativeOnDetected();
                return;
            }
            isInnerInit = true;
            boolean ret = EngineManager.getInstance().initEngine((Activity) context, types);
            if (!ret) {
                LogUtils.i("INIT_FAILED");
                getInstance().setHasOCR(false);
                setExStatus(ExStatus.INIT_FAILED);
                nativeOnDetected();
                return;
            }
        }
            // With dom available CaptureActivity opens; without it bank cards open
            // CardRecoActivity and other types call setScanMod before ExCardActivity.
            if (hardwareSupportCheck()) {
                Intent intent = null;
                if (isCanUseDom()) {
                    LogUtils.i("recognizeMerge into-->CaptureActivity");
                    intent = new Intent(context, CaptureActivity.class);
                } else {
                    if (types[0] == EngineManager.cardType.DALRAVEXCardTypeBANKCARD) {
                        LogUtils.i("recognizeMerge into-->CardRecoActivity");
                        intent = new Intent(context, CardRecoActivity.class);
                    } else {
                        setScanMod();
                        LogUtils.i("recognizeMerge into-->ExCardActivity");
                        intent = new Intent(context, ExCardActivity.class);
                    }

                }
                context.startActivity(intent);
                setPKContext(context);
            } else {
                hasOCR = false;
                setExStatus(ExStatus.CAMERA_PERMISSION);
                nativeOnDetected();
            }
    }

    /**
     * Registers the listener both as viewEvent and as viewEventChild, so imageOnError uses the
     * first field and the other callbacks the second. This path always opens CaptureActivity.
     */
    void recognize(ViewEvent viewEvent, Context context) {
        setNative(true);
        this.viewEvent = viewEvent;
        this.viewEventChild = viewEvent;
        if (hardwareSupportCheck()) {
            context.startActivity(new Intent(context, CaptureActivity.class));
            setPKContext(context);
        } else {
            getInstance().setHasOCR(false);
            viewEvent.onCameraDenied();
        }
    }

    /**
     * The init result is not checked here; the package-private overload opens the screen in any
     * case.
     */
    public void recognize(ViewEvent viewEvent, Context context, EngineManager.cardType[] types) {
        if (hasOCR) {
            LogUtils.i("recognize ViewEventV 多次点击");
            return;
        } else {
            hasOCR = true;
        }

        if (EngineManager.getInstance().getCardTypes() == null ||EngineManager.getInstance().getCardTypes()[0]!=types[0]) {
            isInnerInit =true;
            EngineManager.getInstance().initEngine((Activity) context, types);
        }
        recognize(viewEvent, context);
    }

    /**
     * Never opens CardRecoActivity: dom gives CaptureActivity, and otherwise every type goes
     * through setScanMod and ExCardActivity.
     */
    void recognize(ViewEventV2 viewEventV2, Context context) {
        setNative(true);
        this.viewEventV2 = viewEventV2;
        this.viewEventChild = viewEventV2;
        if (hardwareSupportCheck()) {
            Intent intent=null;
            if (isCanUseDom()){
                LogUtils.i("recognize custom into-->ExCardActivity");
                intent = new Intent(context, CaptureActivity.class);
            }else{
                setScanMod();
                LogUtils.i("recognize custom into-->ExCardActivity");
                intent = new Intent(context, ExCardActivity.class);
            }
            context.startActivity(intent);
            setPKContext(context);
        } else {
            getInstance().setHasOCR(false);
            viewEventV2.onCameraDenied();
        }
    }

    /**
     * When the engine has to be loaded without dom, only ID cards may go on; other types set
     * INIT_FAILED and show a toast, with no listener callback.
     */
    public void recognize(ViewEventV2 viewEventV2, Context context, EngineManager.cardType[] types) {
        if (hasOCR) {
            LogUtils.i("recognize ViewEventV2 自定义模式 多次点击");
            Toast.makeText(context, "当前已有扫描页面启动", Toast.LENGTH_SHORT).show();
            return;
        } else {
            hasOCR = true;
        }

        if (EngineManager.getInstance().getCardTypes() == null ||EngineManager.getInstance().getCardTypes()[0]!=types[0]) {
            boolean init = true;
            if (!isCanUseDom()&&types[0] != EngineManager.cardType.DALRAVEXCardTypeIDCARD) {
                init = false;
            }
            if (!init) {
                LogUtils.i("INIT_FAILED");
                hasOCR = false;
                setExStatus(ExStatus.INIT_FAILED);
                Toast.makeText(context, "32位cpu暂不支持此类型卡证识别", Toast.LENGTH_SHORT).show();
                return;
            }
            isInnerInit =true;
            EngineManager.getInstance().initEngine((Activity) context, types);
        }
        recognize(viewEventV2, context);
    }

    /**
     * Without dom, bank and ID cards are allowed when the engine has to be loaded; other types are
     * refused with a toast. The listener is stored before this check, so a refused call still
     * leaves it registered.
     */
    public void recognize(ViewEventMerge viewEvent, Context context, EngineManager.cardType[] types) {
        if (hasOCR) {
            LogUtils.i("recognize ViewEventMerge 多次点击");
            Toast.makeText(context, "当前已有扫描页面启动", Toast.LENGTH_SHORT).show();
            return;
        } else {
            hasOCR = true;
        }
        setNative(true);
        this.viewEventmerge = viewEvent;
        if (EngineManager.getInstance().getCardTypes() == null ||EngineManager.getInstance().getCardTypes()[0]!=types[0]) {
            boolean init = true;
            if (!isCanUseDom()) {
                if (types[0] != EngineManager.cardType.DALRAVEXCardTypeBANKCARD&&types[0] != EngineManager.cardType.DALRAVEXCardTypeIDCARD) {
                    init = false;
                }
            }
            if (!init) {
                LogUtils.i("INIT_FAILED");
                hasOCR = false;
                setExStatus(ExStatus.INIT_FAILED);
                Toast.makeText(context, "32位cpu不支持此类型卡证识别", Toast.LENGTH_SHORT).show();
                return;
            }
            isInnerInit = true;
            EngineManager.getInstance().initEngine((Activity) context, types);
        }

        if (hardwareSupportCheck()) {
            Intent intent = null;
            if (isCanUseDom()) {
                intent = new Intent(context, CaptureActivity.class);
            } else {
                if (types[0] == EngineManager.cardType.DALRAVEXCardTypeBANKCARD) {
                    LogUtils.i("recognizeMerge into-->CardRecoActivity");
                    intent = new Intent(context, CardRecoActivity.class);
                } else {
                    setScanMod();
                    LogUtils.i("recognizeMerge into-->ExCardActivity");
                    intent = new Intent(context, ExCardActivity.class);
                }
            }
            context.startActivity(intent);
            setPKContext(context);
        } else {
            getInstance().setHasOCR(false);
            viewEvent.onCameraDenied();
        }
    }

    /**
     * Keeps the first application context and only logs on later calls, so a context from another
     * launch never replaces it.
     */
    private void setPKContext(Context context) {
        if (getInstance().getAppContext() == null) {
            appContext = context.getApplicationContext();
            LogUtils.i("getAppContext get" + appContext.getPackageName());
        } else {
            LogUtils.i("getAppContext set" + getInstance().getAppContext().getPackageName());
        }
        LogUtils.i("getAppContext -=-" + appContext.getPackageName());
    }

    /**
     * Runs on the calling thread and needs an initialized engine. hasOCR and takephoto are cleared
     * before the callback, so the callback may start another recognition.
     */
    void recPhoto(PhotoCallBack callBack, Bitmap bitmap) {
        long start = System.currentTimeMillis();
        LogUtils.i("-------------------recPhoto start :" + start);
        List<CardInfo> res = QuadPhoto.photoRec(bitmap);
        long elapsed = System.currentTimeMillis() - start;
        LogUtils.i("-------------------recPhoto ocr time :" + elapsed + " s :" + elapsed / 1000);
        result = res;
        hasOCR = false;
        if (res != null && res.size() > 0) {
            List<Parcelable> list = new ArrayList<>();
            for (CardInfo card : res) {
                switch (card.cardType_2) {
                    case DALRAVEXCardTypeBANKCARD:
                        list.add(EXBankCardResult.decode(card));
                        break;
                    case DALRAVEXCardTypeIDCARD:
                        list.add(EXIDCardResult.decode(card));
                        break;
                    default:
                        list.add(card);
                        break;
                }
            }
            // Success is delivered only when the typed list has one entry per raw result.
            if (res.size() == list.size()) {
                getInstance().setHasOCR(false);
                getInstance().setTakephoto(false);
                callBack.onPhotoRecSuccess(res);
                callBack.onPhotoRecParticularSuccess(list);
                LogUtils.i("recPhoto back time :" + (System.currentTimeMillis() - elapsed));
            }
        } else {
            getInstance().setHasOCR(false);
            getInstance().setTakephoto(false);
            callBack.onPhotoRecFailed(ExStatus.RECOGNIZE_FAILED, bitmap);
        }
    }

    /**
     * The busy guard lets a call through while isInnerInit is set. Each rejected input resets
     * hasOCR. After dom recognition the engine is finished; the older path clears the card types
     * instead, so the next call reloads the engine.
     */
    public void recPhoto(PhotoCallBack callBack, Bitmap bitmap, Activity activity, EngineManager.cardType[] types) {
        if (hasOCR && !isInnerInit) {
            LogUtils.i("recPhoto 多次点击");
            Toast.makeText(activity, "当前已有识别启动", Toast.LENGTH_SHORT).show();
            return;
        } else {
            hasOCR = true;
        }
        if (callBack == null) {
            LogUtils.e("无callBack");
            Toast.makeText(activity, "传入的PhotoCallBack 为null", Toast.LENGTH_SHORT).show();
            hasOCR = false;
            return;
        } else {
            LogUtils.e("recPhoto start");
            setTakephoto(false);
        }
        if (bitmap == null) {
            LogUtils.e("无bitmap");
            Toast.makeText(activity, "未传入图片", Toast.LENGTH_SHORT).show();
            hasOCR = false;
            return;
        }
        if (EngineManager.getInstance().getCardTypes() == null ||EngineManager.getInstance().getCardTypes()[0] != types[0]) {
            LogUtils.e("dalravex init start");
            isInnerInit = true;
            boolean ret = EngineManager.getInstance().initEngine(activity, types);
            if (!ret) {
                getInstance().setHasOCR(false);
                callBack.onPhotoRecFailed(ExStatus.INIT_FAILED, bitmap);
                return;
            }
        }
        LogUtils.i("调用图片识别接口为是否为dom版" + isCanUseDom());
        if (isCanUseDom()) {
            recPhoto(callBack, bitmap);
            EngineManager.getInstance().finishEngine();
        } else {
            setScanMod();
            recPhotoOld(callBack, bitmap);
            EngineManager.getInstance().setCardTypes(null);
        }
    }

    /**
     * 单张照片识别 老版本
     */
    private void recPhotoOld(PhotoCallBack callBack, Bitmap bitmap) {
        // Needs card types already set; the first type chooses bank recognition or the generic
        // recognizer. hasOCR is cleared before recognition starts, not after delivery.
        LogUtils.i("recPhotoOld 调用" + EngineManager.getInstance().getCardTypes()[0]);
        getInstance().setHasOCR(false);
        hasOCR = false;
        LogUtils.i("ss" + getInstance().isHasOCR());
        List<CardInfo> res;
        if (EngineManager.getInstance().getCardTypes()[0] == EngineManager.cardType.DALRAVEXCardTypeBANKCARD) {
            res = QuadPhoto.bankPhotoRec(bitmap);
        } else {
            res = QuadPhoto.exPhotoRec(bitmap);
        }
        result = res;
        if (res != null && res.size() > 0) {
            List<Parcelable> list = new ArrayList<>();
            for (CardInfo card : res) {
                switch (card.cardType_2) {
                    case DALRAVEXCardTypeBANKCARD:
                        list.add(EXBankCardResult.decode(card));
                        break;
                    case DALRAVEXCardTypeIDCARD:
                        list.add(EXIDCardResult.decode(card));
                        break;
                    default:
                        list.add(card);
                        break;
                }
            }
            if (res.size() == list.size()) {
                callBack.onPhotoRecSuccess(res);
                callBack.onPhotoRecParticularSuccess(list);
            }
        } else {
            callBack.onPhotoRecFailed(ExStatus.RECOGNIZE_FAILED, bitmap);
        }
    }

    /**
     * Recognition runs on a new thread, and the callbacks are posted to the UI thread of
     * EngineManager's current activity, which must be non-null. hasOCR is set while the work runs
     * and cleared on the UI thread just before each callback. The engine is finished afterwards only if this class
     * initialized it, and isInnerInit is then reset.
     */
    void recPhotoAsync(final PhotoCallBack photoCallBack, final Bitmap bitmap) {
        hasOCR = true;
        new Thread() {
            @Override
            public void run() {
                long start = System.currentTimeMillis();
                LogUtils.i("recPhotoAsync start :" + start);
                final List<CardInfo> res = QuadPhoto.photoRec(bitmap);
                final long elapsed = System.currentTimeMillis() - start;
                LogUtils.i("recPhoto ocr time :" + elapsed);
                // result is replaced from the worker thread before any callback is posted.
                result = res;
                Activity currentActivity = EngineManager.getInstance().getActivity();
                if (res != null && res.size() > 0) {
                    final List<Parcelable> list = new ArrayList<>();
                    for (CardInfo card : res) {
                        switch (card.cardType_2) {
                            case DALRAVEXCardTypeBANKCARD:
                                list.add(EXBankCardResult.decode(card));
                                break;
                            case DALRAVEXCardTypeIDCARD:
                                list.add(EXIDCardResult.decode(card));
                                break;
                            default:
                                list.add(card);
                                break;
                        }
                    }
                    if (res.size() == list.size()) {
                        currentActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hasOCR = false;
                                photoCallBack.onPhotoRecSuccess(res);
                                photoCallBack.onPhotoRecParticularSuccess(list);
                                LogUtils.i("recPhoto back time :" + (System.currentTimeMillis() - elapsed));
                            }
                        });
                    }
                } else {
                    currentActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hasOCR = false;
                            photoCallBack.onPhotoRecFailed(ExStatus.RECOGNIZE_FAILED, bitmap);
                        }
                    });
                }
                // This runs on the worker right after posting, so the engine may be finished
                // before the posted callbacks run on the UI thread.
                if (isInnerInit) {
                    EngineManager.getInstance().finishEngine();
                    isInnerInit = false;
                }
            }
        }.start();

    }

    /**
     * Input checks come before the busy guard, so a rejected call leaves hasOCR untouched. The
     * init result is not checked, and isInnerInit is set so the worker finishes the engine
     * afterwards.
     */
    public void recPhotoAsync(PhotoCallBack callBack, Bitmap bitmap, Activity activity, EngineManager.cardType[] types) {
        if (callBack == null) {
            LogUtils.e("无callBack");
            Toast.makeText(activity, "未传入PhotoCallBack ", Toast.LENGTH_SHORT).show();
            return;
        }
        if (bitmap == null) {
            LogUtils.e("无bitmap");
            Toast.makeText(activity, "未传入图片 ", Toast.LENGTH_SHORT).show();
            return;
        }
        if (hasOCR) {
            LogUtils.i("recPhotoAsync 多次点击");
            Toast.makeText(activity, "当前已有识别启动", Toast.LENGTH_SHORT).show();
            return;

        } else {
            hasOCR = true;
        }
        if (EngineManager.getInstance().getCardTypes() == null ||EngineManager.getInstance().getCardTypes()[0]!=types[0]) {
            EngineManager.getInstance().initEngine(activity, types);
            isInnerInit = true;
        }
        recPhotoAsync(callBack, bitmap);
    }

    /**
     * Passing null turns custom mode off; any other view turns it on and is held only softly.
     */
    public void setView(View customView) {
        this.customView = new SoftReference<>(customView);
        if (customView != null) {
            isCustom = true;
        } else {
            isCustom = false;
        }
    }

    /**
     * Out-of-range input sets both values together: if either is negative both become 0, and if
     * either exceeds 1 both become 1. So (0.7, -0.1) stores 0 and 0, and (1.5, 0.2) stores 1 and
     * 1.
     */
    public void setBlurScore(float mBlurScoreAll, float mBlurScoreCard) {
        if (mBlurScoreAll < 0 || mBlurScoreCard < 0) {
            mBlurScoreAll = 0;
            mBlurScoreCard = 0;
        }
        if (mBlurScoreAll > 1 || mBlurScoreCard > 1) {
            mBlurScoreAll = 1;
            mBlurScoreCard = 1;
        }
        this.mBlurScoreAll = mBlurScoreAll;
        this.mBlurScoreCard = mBlurScoreCard;
        LogUtils.i("change ValidationTHS setBlurScore C   :"+this.mBlurScoreCard+" b2:   "+mBlurScoreCard);
    }

    /**
     * Builds a fresh map on each call. blur_score_ths holds two values and every other key one;
     * corner_outside_ratio is fixed at 20, and the ignore flags become 1 or 0.
     */
    public Map<String, float[]> getMap() {
        Map<String, float[]> map = new HashMap();
        LogUtils.i("change ValidationTHS  getMap ："+Arrays.toString(getBlurScore()));
        map.put("blur_score_ths", getBlurScore());
        map.put("corner_outside_ratio", new float[]{20});
        map.put("reflective_light_th", new float[]{getReflective()});
        map.put("dist_far_scale", new float[]{getDistFar()});
        map.put("angle_error_th", new float[]{getAngle()});
        map.put("blank_border_size", new float[]{getMargin()});
        map.put("occlusion_th", new float[]{getCover()});
        map.put("ignore_shape_val", new float[]{isIgnoreShape()?1:0});
        map.put("ignore_reflight_val", new float[]{isIgnoreReflight()?1:0});
        map.put("ignore_occl_val", new float[]{isIgnoreOccl()?1:0});
        map.put("ignore_blur_val", new float[]{isIgnoreBlur()?1:0});
        for (Map.Entry<String, float[]> entry : map.entrySet()) {
            if(entry.getValue().length>1) {
                LogUtils.i("getMap ValidationTHS key blur_score："+ entry.getKey() +" 值value ："+entry.getValue()[0]+" - "+entry.getValue()[1]);
            }else{
                LogUtils.i("getMap ValidationTHS key ："+ entry.getKey() +" 值value ："+entry.getValue()[0]);
            }
        }
        return map;
    }

    /**
     * Writes the photo thresholds into the map the model manager returns, replacing any entries
     * already under these keys; the ignore flags are not added.
     */
    protected Map<String, float[]> getPhotoMap(){
        Map<String, float[]> map = EngineManager.getInstance().getModelManager().getMap();
        map.put("blur_score_ths", getPhotoBlurScore());
        map.put("corner_outside_ratio", new float[]{20});
        map.put("reflective_light_th", new float[]{getReflective()});
        map.put("dist_far_scale", new float[]{getDistFar()});
        map.put("angle_error_th", new float[]{getAngle()});
        map.put("blank_border_size", new float[]{getMargin()});
        map.put("occlusion_th", new float[]{getCover()});
        for (Map.Entry<String, float[]> entry : map.entrySet()) {
            if(entry.getValue().length>1) {
                LogUtils.i("getPhotoMap ValidationTHS key ："+ entry.getKey() +" 值value ："+entry.getValue()[0]+" - "+entry.getValue()[1]);
            }else{
                LogUtils.i("getPhotoMap ValidationTHS key ："+ entry.getKey() +" 值value ："+entry.getValue()[0]);
            }
        }
        return map;
    }

    /**
     * Keeps the current delay time and text and changes only whether the dialog is used.
     */
    public void setUseProgressDialog(boolean display){
        setUseProgressDialog(display,progressDialogDelayTime,progressDialogDelayText);
    }

    /**
     * Returns a screen only in custom mode, checking CaptureActivity, then ExCardActivity, then
     * CardRecoActivity; the result may be null if the screen was collected.
     */
    public Activity getActivity() {
        if (isCustom && mCaptureAct != null) {
            return mCaptureAct.get();
        }
        if (isCustom && exCaptureAct != null) {
            return exCaptureAct.get();
        }
        if (isCustom && bankCaptureAct != null) {
            return bankCaptureAct.get();
        }
        return null;
    }

    public void openPhoto() {
        if (isCustom) {
            if (recoHandler != null) {
                // Only sent in custom mode with a registered handler; otherwise the request is
                // dropped without notice.
                Message msg = recoHandler.obtainMessage(1006);
                recoHandler.sendMessage(msg);
            }
        }
    }

    public void stopRecognize() {
        if (isCustom) {
            Pause = false;
            getInstance().setHasOCR(false);
            if (recoHandler != null) {
                // Every branch sends message 1002 with false; without dom nothing is sent when no
                // card types are set.
                if (isCanUseDom()) {
                    Message msg3 = recoHandler.obtainMessage(1002, false);
                    recoHandler.sendMessage(msg3);
                } else {
                    if (EngineManager.getInstance().getCardTypes()==null || EngineManager.getInstance().getCardTypes().length <= 0) {
                    } else if (EngineManager.getInstance().getCardTypes()[0] == EngineManager.cardType.DALRAVEXCardTypeBANKCARD) {
                        Message msg3 = recoHandler.obtainMessage(1002, false);
                        recoHandler.sendMessage(msg3);
                    } else {
                        Message msg3 = recoHandler.obtainMessage(1002, false);
                        recoHandler.sendMessage(msg3);
                    }
                }

            }
        }
    }

    /**
     * The child listener and the merge listener can each trigger a message, so with both set the
     * handler receives 1004 twice, and only the merge branch attaches false.
     */
    public void continueRecognizeWithSide() {
        if (isCustom) {
            getInstance().setHasOCR(false);
            Pause = false;
            PauseView = false;
            if (recoHandler != null  && viewEventChild != null) {
                viewEventChild.refreshScanViewByRecoContinue();
                Message msg = recoHandler.obtainMessage(1004);
                recoHandler.sendMessage(msg);
            }
            if (recoHandler != null && viewEventmerge != null) {
                viewEventmerge.refreshScanViewByRecoContinue();
                if (isCanUseDom()) {
                    Message msg3 = recoHandler.obtainMessage(1004, false);
                    recoHandler.sendMessage(msg3);
                } else {
                    if (EngineManager.getInstance().getCardTypes()[0] == EngineManager.cardType.DALRAVEXCardTypeBANKCARD) {
                        Message msg3 = recoHandler.obtainMessage(1004, false);
                        recoHandler.sendMessage(msg3);
                    } else {
                        Message msg3 = recoHandler.obtainMessage(1004, false);
                        recoHandler.sendMessage(msg3);
                    }
                }
            }
        }
    }

    /**
     * Pause ends up true and PauseView false, and message 1005 goes out with false. Without dom,
     * for bank cards the merge listener's view is not refreshed before the message.
     */
    public void pauseRecognizeWithStream() {
        getInstance().setHasOCR(false);
        if (isCustom && viewEventChild != null) {
            Pause = true;
            PauseView = false;
            viewEventChild.refreshScanViewByRecoPause();
            if (recoHandler != null) {
                Message msg = recoHandler.obtainMessage(1005, false);
                recoHandler.sendMessage(msg);
            }
        }
        if (isCustom && viewEventmerge != null) {
            Pause = true;
            PauseView = false;
            if (recoHandler != null) {
                if (isCanUseDom()) {
                    viewEventmerge.refreshScanViewByRecoPause();
                    Message msg3 = recoHandler.obtainMessage(1005, false);
                    recoHandler.sendMessage(msg3);
                } else {
                    if (EngineManager.getInstance().getCardTypes()[0] == EngineManager.cardType.DALRAVEXCardTypeBANKCARD) {
                        Message msg3 = recoHandler.obtainMessage(1005, false);
                        recoHandler.sendMessage(msg3);
                    } else {
                        viewEventmerge.refreshScanViewByRecoPause();
                        Message msg3 = recoHandler.obtainMessage(1005, false);
                        recoHandler.sendMessage(msg3);
                    }
                }

            }
        }
        if (isCustom && bankViewEvent != null) {
            Pause = true;
            PauseView = false;
            if (recoHandler != null) {
                Message msg = recoHandler.obtainMessage(1005, false);
                recoHandler.sendMessage(msg);
            }
        }
    }

    /**
     * Same as pausing, but PauseView becomes true and message 1005 carries true, which lets the
     * screen tell a stop from a pause.
     */
    public void stopRecognizeWithStream() {
        getInstance().setHasOCR(false);
        if (isCustom && viewEventChild != null) {
            Pause = true;
            PauseView = true;
            viewEventChild.refreshScanViewByRecoPause();
            if (recoHandler != null) {
                Message msg = recoHandler.obtainMessage(1005, true);
                recoHandler.sendMessage(msg);
            }

        }
        if (isCustom && viewEventmerge != null) {
            Pause = true;
            PauseView = true;
            if (recoHandler != null) {
                if (isCanUseDom()) {
                    viewEventmerge.refreshScanViewByRecoPause();
                    Message msg3 = recoHandler.obtainMessage(1005, true);
                    recoHandler.sendMessage(msg3);
                } else {
                    if (EngineManager.getInstance().getCardTypes()[0] == EngineManager.cardType.DALRAVEXCardTypeBANKCARD) {
                        viewEventmerge.refreshScanViewByRecoPause();
                        Message msg3 = recoHandler.obtainMessage(1005, true);
                        recoHandler.sendMessage(msg3);
                    } else {
                        viewEventmerge.refreshScanViewByRecoPause();
                        Message msg3 = recoHandler.obtainMessage(1005, true);
                        recoHandler.sendMessage(msg3);
                    }
                }

            }

        }
        if (isCustom && bankViewEvent != null) {
            Pause = true;
            PauseView = true;
            if (recoHandler != null) {
                Message msg = recoHandler.obtainMessage(1005, true);
                recoHandler.sendMessage(msg);
            }
        }
    }

    public void setFlash(boolean flag) {
        if (isCustom && recoHandler != null) {
            Message msg = null;
            LogUtils.i("setFlash MSG_FLASH:" + flag);
            // The bank screen gets code 1003 and the other screens 1007. The choice tests the
            // reference fields, bank first, not whether those screens are still alive.
            if (bankCaptureAct != null) {
                msg = recoHandler.obtainMessage(1003, flag);
            } else if (mCaptureAct != null) {
                msg = recoHandler.obtainMessage(1007, flag);
            } else if (exCaptureAct != null) {
                msg = recoHandler.obtainMessage(1007, flag);
            }
            recoHandler.sendMessage(msg);
        }
    }

    /**
     * Stores the size first, then sends it as the array getResolution builds; in non-custom mode
     * nothing is stored.
     */
    private void setResolution(int width, int height) {
        if (isCustom && recoHandler != null) {
            resolutionWidth = width;
            resolutionHeight = height;
            Log.i("ResolutionTest", "传过来分辨率 " + "resolutionWidth " + width + " resolutionHeight " + height);
            Message msg = recoHandler.obtainMessage(1008, getResolution());
            recoHandler.sendMessage(msg);
        }
    }


    /**
     * Both stay 0 until setResolution stores a size in custom mode.
     */
    int resolutionWidth;
    int resolutionHeight;

    public void addAcivity(Activity activity) {
        // Held softly, so a screen can still be collected; finishAll skips entries that were
        // cleared.
        allActivity.add(new SoftReference(activity));
    }

    public void finishAll(){
        for (SoftReference<Activity> activity : allActivity){
            if (activity.get()!=null){
                activity.get().finish();
            }
        }
    }
    /**
     * 手动设置架构
     */
    public void TestCPU(int T) {
        // Passes the value through to the native engine, which uses it to choose the CPU
        // architecture.
        DeepEngineNative.TestCPU(T);
    }


    public boolean getIsCanUseDom() {
        return isCanUseDom();
    }

    /**
     * True only without dom and with a bank card as the first loaded type; card types must be set
     * when dom is unavailable.
     */
    public boolean IsOldBank() {
        if (isCanUseDom()) {
            return false;
        } else {
            if (EngineManager.getInstance().getCardTypes()[0] == EngineManager.cardType.DALRAVEXCardTypeBANKCARD) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Only runs after the dictionary is initialized. The margin is narrowed to 1..20 and written
     * back to mMargin before it goes to the engine, so 0 becomes 1 and 30 becomes 20.
     */
    private void setScanMod() {
        boolean ret = DictManager.hasInit();
        LogUtils.i("oldinit:" + "InitDict " + ret);
        if (ret) {
            if (getMargin() < 1) {
                mMargin = 1;
            }
            if (getMargin() > 20) {
                mMargin = 20;
            }
            DALRAVEXEngine.nativeSetExtractImageMode2(12, mMargin);
        }
    }

    /**
     * Loads the engine when the first type differs, stores the bank listener and opens
     * CardRecoActivity; a failed camera check reports CAMERA_PERMISSION through nativeOnDetected.
     */
    private void recognizeMerge(BankViewEvent viewEvent, Context context, EngineManager.cardType[] types) {
        if (EngineManager.getInstance().getCardTypes()==null ||EngineManager.getInstance().getCardTypes()[0]!=types[0]) {
            isInnerInit =true;
            EngineManager.getInstance().initEngine((Activity) context, types);
        }
        setNative(true);
        this.bankViewEvent = viewEvent;
        if (hardwareSupportCheck()) {
            context.startActivity(new Intent(context, CardRecoActivity.class));
            setPKContext(context);
        } else {
            getInstance().setHasOCR(false);
            setExStatus(ExStatus.CAMERA_PERMISSION);
            nativeOnDetected();
        }
    }


    /*新老版本整合版本*/
    private void recognizeMerge(ViewEventMerge viewEvent, Context context, EngineManager.cardType[] types) {
        // Same screen choice as the public merge entry point, but without the busy guard or the
        // type restriction when dom is unavailable.
        if (EngineManager.getInstance().getCardTypes()==null ||EngineManager.getInstance().getCardTypes()[0]!=types[0]) {
            isInnerInit = true;
            EngineManager.getInstance().initEngine((Activity) context, types);
        }
        setNative(true);
        this.viewEventmerge = viewEvent;
        LogUtils.i("recognizeMerge init");
        if (hardwareSupportCheck()) {
            LogUtils.i("recognizeMerge hardwareSupportCheck():" + hardwareSupportCheck());
            Intent intent = null;
            if (isCanUseDom()) {
                LogUtils.i("recognizeMerge into--->CaptureActivity");
                intent = new Intent(context, CaptureActivity.class);
            } else {
                if (types[0] == EngineManager.cardType.DALRAVEXCardTypeBANKCARD) {
                    LogUtils.i("recognizeMerge into--->CardRecoActivity");
                    intent = new Intent(context, CardRecoActivity.class);
                } else {
                    setScanMod();
                    LogUtils.i("recognizeMerge into--->ExCardActivity");
                    intent = new Intent(context, ExCardActivity.class);
                }
            }

            context.startActivity(intent);
            setPKContext(context);
        } else {
            getInstance().setHasOCR(false);
            setExStatus(ExStatus.CAMERA_PERMISSION);
            nativeOnDetected();
        }
    }
    /**
     * Variant without a cover flag: priority is far, out, angle, reflective, focus; the merge
     * listener is never called and V2 always receives null items.
     */
    public void imageOnError(boolean isFocusError, boolean isReflective, boolean isFar, boolean isOut, boolean isAngleError, int detectRotation) {
        LogUtils.i("isFocusError:" + isFocusError + ",isReflective:" + isReflective + ",isFar:" + isFar + ",isOut:" + isOut + ",isAngleError:" + isAngleError);
        if (viewEvent != null) {
            if (!isFocusError && !isReflective && !isFar & !isOut && !isAngleError) {
                viewEvent.imageOnErrorWithOrientation(ViewEventChild.ErrorType.IMAGE_NO_ERROR, detectRotation);
            } else if (isFar) {
                viewEvent.imageOnErrorWithOrientation(ViewEventChild.ErrorType.IMAGE_AREA_ERROR, detectRotation);
            } else if (isOut) {
                viewEvent.imageOnErrorWithOrientation(ViewEventChild.ErrorType.IMAGE_POINT_ERROR, detectRotation);
            } else if (isAngleError) {
                viewEvent.imageOnErrorWithOrientation(ViewEventChild.ErrorType.IMAGE_ANGLE_ERROR, detectRotation);
            } else if (isReflective) {
                viewEvent.imageOnErrorWithOrientation(ViewEventChild.ErrorType.IMAGE_REFLECTIVE_ERROR, detectRotation);
            } else if (isFocusError) {
                viewEvent.imageOnErrorWithOrientation(ViewEventChild.ErrorType.IMAGE_FOCUS_ERROR, detectRotation);
            }
            return;
        }
        if (viewEventV2 != null) {
            if (!isFocusError && !isReflective && !isFar & !isOut && !isAngleError) {
                viewEventV2.imageOnErrorWithOrientation(ViewEventChild.ErrorType.IMAGE_NO_ERROR, detectRotation,null);
            } else if (isFar) {
                viewEventV2.imageOnErrorWithOrientation(ViewEventChild.ErrorType.IMAGE_AREA_ERROR, detectRotation,null);
            } else if (isOut) {
                viewEventV2.imageOnErrorWithOrientation(ViewEventChild.ErrorType.IMAGE_POINT_ERROR, detectRotation,null);
            } else if (isAngleError) {
                viewEventV2.imageOnErrorWithOrientation(ViewEventChild.ErrorType.IMAGE_ANGLE_ERROR, detectRotation,null);
            } else if (isReflective) {
                viewEventV2.imageOnErrorWithOrientation(ViewEventChild.ErrorType.IMAGE_REFLECTIVE_ERROR, detectRotation,null);
            } else if (isFocusError) {
                viewEventV2.imageOnErrorWithOrientation(ViewEventChild.ErrorType.IMAGE_FOCUS_ERROR, detectRotation,null);
            }
        }
    }

    /**
     * Asks the native engine on every call; all screen and path choices in this class depend on
     * it.
     */
    private boolean isCanUseDom() {
        return DeepEngineNative.isCanUseDom();
    }

    /**
     * The bank listener is asked first; null is returned when neither a bank nor a merge listener
     * is set.
     */
    public Rect getRectByOrientation(int detectRotation) {
        if (bankViewEvent != null) {
            return bankViewEvent.getRectByOrientation(detectRotation);
        }
        if (viewEventmerge != null) {
            return viewEventmerge.getRectByOrientation(detectRotation);
        }
        return null;
    }

    public void onTimeOut(Bitmap bitmap) {
        // Only the bank listener in custom mode is told about the time-out.
        if (isCustom && bankViewEvent != null) {
            bankViewEvent.onTimeOut(bitmap);
        }
    }

    public void invalideView(int image) {
        // Both bank and merge listeners receive the value when both are set.
        if (bankViewEvent != null) {
            bankViewEvent.invalideView(image);
        }
        if (viewEventmerge != null) {
            viewEventmerge.invalideView(image);
        }
    }

    private void initBankEngine(Context context) {

    }


    public boolean IsStrictModeFocus() {
        return strictModeFocus;
    }

    public float getAdd() {
        return add;
    }

    public float getAngle() {
        return mAngle;
    }

    public Context getAppContext() {
        return appContext;
    }

    public float[] getBlurScore() {
        // Builds a new array on each call, so callers changing it do not affect the stored values.
        return new float[]{mBlurScoreAll, mBlurScoreCard};
    }


    public float getCover() {
        return mCover;
    }

    public float getDistFar() {
        return mDistFar;
    }

    public int getEditActFrameColor() {
        // Forces the alpha byte to fully opaque: a stored 0x1a6cc7 is returned as 0xff1a6cc7.
        return editFrameColor|0xff000000;
    }

    public int getErrorTextColor() {
        return errorTextColor;
    }

    public int getErrorTextSize() {
        return errorTextSize;
    }

    public FlashType getFlashMOde() {
        return flashMode;
    }

    public int getFps() {
        return fps;
    }

    public Bitmap getFullImage() {
        return fullImage;
    }

    public float[] getFullVertex() {
        return fullVertex;
    }

    public int getLaserColor() {
        return laserColor;
    }

    public int getMargin() {
        return mMargin;
    }

    public float getMaxBlurScore() {
        return MaxBlurScore;
    }

    public float getMinBlurScore() {
        return MinBlurScore;
    }

    public String getPackageName() {
        return packageName;
    }

    public float[] getPhotoBlurScore() {
        // New array on each call, in the order whole image then card, as getPhotoMap sends it.
        return new float[]{mPhotoBlurScoreAll, mPhotoBlurScoreCard};
    }

    public PhotoCallBack getPhotoCallBack() {
        return photoCallBack;
    }

    public String getProgressDialogDelayText() {
        return progressDialogDelayText;
    }

    public int getProgressDialogDelayTime() {
        return progressDialogDelayTime;
    }

    public Bitmap getQuadImage() {
        return quadImage;
    }

    public float[] getQuadVertex() {
        return quadVertex;
    }

    public float getReflective() {
        return mReflective;
    }

    public int[] getResolution() {
        // Width then height, both 0 until setResolution stores a size.
        return new int[]{resolutionWidth, resolutionHeight};
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getScanFrameColor() {
        return scanFrameColor;
    }

    public int getScanTipColor() {
        return scanTipColor;
    }

    public String getScanTipText() {
        return scanTipText;
    }

    public ScanType getScanType() {
        return scanType;
    }

    public supportOrientations getSupportOrientation() {
        return supportOrientation;
    }

    public long getTimeOut() {
        return timeOut;
    }

    public boolean isAutoFlash() {
        return autoFlash;
    }

    public boolean isAutoPhoto() {
        return autoPhoto;
    }

    public boolean isCustom() {
        return isCustom;
    }

    public boolean isHasOCR() {
        return hasOCR;
    }

    public boolean isIgnoreBlur() {
        return ignoreBlur;
    }

    public boolean isIgnoreOccl() {
        return ignoreOccl;
    }

    public boolean isIgnoreReflight() {
        return ignoreReflight;
    }

    public boolean isIgnoreShape() {
        return ignoreShape;
    }

    public boolean isIshaschange() {
        return ishaschange;
    }

    public boolean isNative() {
        return isNative;
    }

    public boolean isPause() {
        return Pause;
    }

    public boolean isPauseView() {
        return PauseView;
    }

    public boolean isQuadFormPhoto() {
        return isQuadFormPhoto;
    }

    public boolean isRecPhotoHard() {
        return isRecPhotoHard;
    }

    public boolean isScreenFlagSecure() {
        return isScreenFlagSecure;
    }

    public boolean isShouldZipPhoto() {
        return isShouldZipPhoto;
    }

    public boolean isShowLogo() {
        return isShowLogo;
    }

    public boolean isShowPhoto() {
        return showPhoto;
    }

    public boolean isTakephoto() {
        return takephoto;
    }

    /**
     * Package-private; the quad screens read it from this package.
     */
    boolean isUseEdit() {
        return useEdit;
    }

    public boolean isUseProgressDialog() {
        return useProgressDialog;
    }

    public boolean isUseSelectMode() {
        return useSelectMode;
    }

    public boolean isUseTimeOut() {
        return useTimeOut;
    }

    public void onDetected(Bitmap bitmap) {
    }

    /**
     * Clamped to 0..12, so 20 is stored as 12 and -3 as 0.
     */
    public void setAngle(float mAngle) {
        if (mAngle < 0) {
            mAngle = 0;
        }
        if (mAngle > 12) {
            mAngle = 12;
        }
        this.mAngle = mAngle;
    }

    public void setAppContext(Context appContext) {
        this.appContext = appContext;
    }

    public void setAutoFlash(boolean autoFlash) {
        this.autoFlash = autoFlash;
    }

    public void setAutoPhoto(boolean autoPhoto) {
        this.autoPhoto = autoPhoto;
    }

    /**
     * Clamped to 0..1 before it is sent as occlusion_th.
     */
    public void setCover(float mCover) {
        if (mCover < 0) {
            mCover = 0;
        }
        if (mCover > 1) {
            mCover = 1;
        }
        this.mCover = mCover;
    }

    public void setDistFar(float mDistFar) {
        if (mDistFar < 0) {
            mDistFar = 0;
        }
        if (mDistFar > 7) {
            mDistFar = 6;
        }
        this.mDistFar = mDistFar;
    }

    public void setErrorTextColor(int errorTextColor) {
        this.errorTextColor = errorTextColor;
    }

    public void setErrorTextSize(int errorTextSize) {
        this.errorTextSize = errorTextSize;
    }

    public void setExStatus(ExStatus exStatus) {
        this.exStatus = exStatus;
    }

    public void setFullImage(Bitmap fullImage) {
        this.fullImage = fullImage;
    }

    public void setFullVertex(float[] fullVertex) {
        this.fullVertex = fullVertex;
    }

    public void setHasOCR(boolean hasOCR) {
        this.hasOCR = hasOCR;
    }

    public void setIgnoreBlur(boolean ignoreBlur) {
        this.ignoreBlur = ignoreBlur;
    }

    public void setIgnoreOccl(boolean ignoreOccl) {
        this.ignoreOccl = ignoreOccl;
    }

    public void setIgnoreReflight(boolean ignoreReflight) {
        this.ignoreReflight = ignoreReflight;
    }

    public void setIgnoreShape(boolean ignoreShape) {
        this.ignoreShape = ignoreShape;
    }

    public void setLaserColor(int laserColor) {
        this.laserColor = laserColor;
    }

    /**
     * Clamped to 0..128 here; setScanMod applies the narrower 1..20 range for the older engine.
     */
    public void setMargin(int mMargin) {
        if (mMargin < 0) {
            mMargin = 0;
        }
        if (mMargin > 128) {
            mMargin = 128;
        }
        this.mMargin = mMargin;
    }

    void setNative(boolean aNative) {
        isNative = aNative;
    }
    @Deprecated
    public void setPackageName(String packageNamee) {
        packageName = packageNamee;
    }

    public void setPause(boolean pause) {
        Pause = pause;
    }

    /**
     * Same rules as setBlurScore: one value out of range sets both to 0 or both to 1.
     */
    public void setPhotoBlurScore(float BlurScoreAll, float BlurScoreCard) {
        if (BlurScoreAll < 0 || BlurScoreCard < 0) {
            BlurScoreAll = 0;
            BlurScoreCard = 0;
        }
        if (BlurScoreAll > 1 || BlurScoreCard > 1) {
            BlurScoreAll = 1;
            BlurScoreCard = 1;
        }
        this.mPhotoBlurScoreAll = BlurScoreAll;
        this.mPhotoBlurScoreCard = BlurScoreCard;
    }
    public void setPhotoCallBack(PhotoCallBack photoCallBack) {
        this.photoCallBack = photoCallBack;

    }
    public void setQuadFormPhoto(boolean quadFormPhoto) {
        isQuadFormPhoto = quadFormPhoto;
    }
    public void setQuadImage(Bitmap quadImage) {
        this.quadImage = quadImage;
    }
    public void setQuadVertex(float[] quadVertex) {
        this.quadVertex = quadVertex;
    }


    public void setRecPhotoHard(boolean recPhotoHard) {
        isRecPhotoHard = recPhotoHard;
    }

    public void setReflective(float mReflective) {
        if (mReflective < 0) {
            mReflective = 0;
        }
        if (mReflective > 1) {
            mReflective = 1;
        }
        this.mReflective = mReflective;
    }

    public void setResult(List<CardInfo> result) {
        // Writes the static field, so the next nativeOnDetected or customNativeOnDetected delivers
        // this list.
        DomCardManager.result = result;
    }

    public void setRetryCount(int retry) {
        retryCount = retry;
    }

    public void setScanFrameColor(int scanFrameColor) {
        this.scanFrameColor = scanFrameColor;
    }

    public void setScanTipColor(int scanTipColor) {
        this.scanTipColor = scanTipColor;
    }

    public void setScanTipText(String scanTipText) {
        this.scanTipText = scanTipText;
    }

    public void setScanType(ScanType scanType) {
        this.scanType = scanType;
    }

    public void setScreenFlagSecure(boolean screenFlagSecure) {
        isScreenFlagSecure = screenFlagSecure;
    }

    public void setShouldZipPhoto(boolean zipPhoto) {
        isShouldZipPhoto = zipPhoto;
    }

    public void setShowLogo(boolean showLogo) {
        isShowLogo = showLogo;
    }


    public void setShowPhoto(boolean showPhoto1) {
        showPhoto = showPhoto1;
    }

    public void setStrictModeFocus(boolean strictModeFocus) {
        this.strictModeFocus = strictModeFocus;
    }

    public void setTakephoto(boolean takephoto) {
        this.takephoto = takephoto;
    }

    public void setTimeOut(long timeOut) {
        // Storing any value also turns time-out handling on.
        this.useTimeOut = true;
        this.timeOut = timeOut;
    }

    /**
     * Replaces all three settings at once; the one-argument overload passes the current delay and
     * text.
     */
    public void setUseProgressDialog(boolean isUse, int delayTime, String text) {
        useProgressDialog = isUse;
        progressDialogDelayTime = delayTime;
        progressDialogDelayText = text;
    }

    public void setUseSelectMode(boolean useSelectMode) {
        this.useSelectMode = useSelectMode;
    }

    /**
     * Holder whose class loads only when getInstance first runs, which creates the single instance
     * lazily.
     */
    private static class LazyHolder {
        private static DomCardManager INSTANCE = new DomCardManager();
    }

    /**
     * On success the raw result list arrives first, then the typed list with bank and ID cards
     * decoded; on failure the status comes with the input bitmap.
     */
    public interface PhotoCallBack {
        void onPhotoRecSuccess(List<CardInfo> cardInfos);

        void onPhotoRecParticularSuccess(List<Parcelable> list);

        void onPhotoRecFailed(ExStatus exStatus, Bitmap bitmap);

    }

    /**
     * setFlashMode maps these to the camera modes auto, on, off and torch.
     */
    public enum FlashType {
        AUTO,OPEN, CLOSE, LIGHTING
    }

    /**
     * The field starts as SCAN_QUAD; setScanType replaces it.
     */
    public enum ScanType {
        DEFAULT_QUAD, SCAN_QUAD, NO_SCAN_QUAD
    }

    /**
     * The field starts as allSupport; getSupportOrientation returns it to the screens.
     */
    public enum supportOrientations {
        onlyPortrait,onlyLandscapeLeft ,allSupport
    }
}
