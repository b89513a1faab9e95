/*
 * Runs an interactive liveness check on a camera screen: preview frames go to
 * InteractiveLivenessApi, and its listener callbacks drive the hint text, the motion step list,
 * voice prompts and the tip overlays. initInteractive copies model and license assets on a
 * background thread and initializes the engine. It then configures and starts the engine on the UI
 * thread, unless the screen stopped in the meantime. The flags isInit, isStopped and isShowErr
 * link these paths: release clears isInit, showErrTipView releases the engine and sets isShowErr,
 * and retry or restart runs initialization again. An onResult of 100 opens PrepareRecordActivity;
 * other results show the error overlay.
 */
package com.evsavel.interactive.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evsavel.aiselfrecordsdk.R;
import com.evsavel.aiselfrecordsdk.activity.PrepareRecordActivity;
import com.evsavel.aiselfrecordsdk.component.BRAiSelfRecordSDK;
import com.evsavel.aiselfrecordsdk.component.model.BusinessResult;
import com.evsavel.aiselfrecordsdk.util.SDKLogUtils;
import com.evsavel.interactive.utils.FileUtil;
import com.evsavel.interactive.utils.MediaController;
import com.soltetra.evsavel.main.EvsaVelResult;
import com.sensetime.sdk.interactive.InteractiveLivenessApi;
import com.sensetime.sdk.interactive.OnInteractiveLivenessListener;
import com.sensetime.ssidmobile.sdk.STException;
import com.sensetime.ssidmobile.sdk.model.Location;
import com.sensetime.ssidmobile.sdk.model.STImage;

import java.io.ByteArrayOutputStream;
import java.util.Calendar;
import java.util.Locale;

public class InteractiveActivity extends AbstractCameraActivity implements OnInteractiveLivenessListener, View.OnClickListener {

    private static final String FILE_NAME = "/sdcard/sensetime/interactive/QAInteractive.log";
    // 眨眼、张嘴、点头、摇头
    static final int[] DEFAULT_MOTIONS = new int[]{
            0,
            1,
            2,
            3,
    };

    /**
     * Set only on the UI thread after the engine has started, and cleared by release or by an init
     * exception; initInteractive starts no new init thread while it is true.
     */
    private boolean isInit = false;
    private AnimationDrawable mRecognizingAnimation;
    private View mRecognizingTipLayout;
    private ImageView mRecognizingImageView;
    private RelativeLayout mErrTipLayout;
    private View mExitTipLayout;
    private View mSuccessTipLayout;
    private TextView mSuccessTipContentView;
    private TextView mErrContentView;
    private Rect mApertureRect;
    /**
     * Millisecond timestamp shared by the init timing and the per-motion timing. It is reset when
     * init begins and at every onMotionSet, so each logged cost is measured from the most recent
     * reset.
     */
    long costTimePoint;
    /**
     * Motion code of the step that just began; on the next step change, printOutCostTime uses it
     * to label the elapsed time.
     */
    int lastMotion;
    /**
     * True while the error overlay is up. It stops the overlay from being shown twice, lets
     * tryAgain act, and stops onRestart from re-initializing behind the error.
     */
    private boolean isShowErr = false;
    /**
     * Set in onStop and cleared in onRestart, so an init that finishes while the screen is stopped
     * destroys the engine instead of starting it.
     */
    private boolean isStopped = false;
    /**
     * Index into DEFAULT_MOTIONS of the current step, or -1 until the first onMotionSet; while it
     * is -1, onStatusUpdate falls back to the face-not-found hint.
     */
    private int mCurrentMotionIndex = -1;

    /**
     * Convenience launcher with no extras, so the screen always runs the DEFAULT_MOTIONS sequence.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, InteractiveActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The step list is built from the same array later passed to InteractiveLivenessApi.start,
        // so the step indices reported by onMotionSet line up with the fragment's rows.
        changeMotionsControl(DEFAULT_MOTIONS);

        changeHint(R.string.common_loading);

        // ErrTip
        mErrTipLayout = (RelativeLayout) findViewById(R.id.err_tip_layout);
        // All overlays start hidden; the show and dismiss methods check visibility before
        // toggling, so they rely on these initial GONE states.
        mErrTipLayout.setVisibility(View.GONE);
        mErrContentView = (TextView) findViewById(R.id.err_content);
        findViewById(R.id.btn_try_again).setOnClickListener(this);
        findViewById(R.id.cancel_view).setOnClickListener(this);

        // 返回
        this.findViewById(R.id.back).setOnClickListener(this);

        // ExitTip
        mExitTipLayout = findViewById(R.id.exit_tip_layout);
        mExitTipLayout.setVisibility(View.GONE);
        findViewById(R.id.btn_exit).setOnClickListener(this);
        findViewById(R.id.btn_continue).setOnClickListener(this);

        // SuccessTip
        mSuccessTipLayout = findViewById(R.id.success_tip_layout);
        mSuccessTipLayout.setVisibility(View.GONE);
        mSuccessTipContentView = (TextView) findViewById(R.id.success_tip_content);
        mSuccessTipContentView.setText(R.string.aiselfrecord_live_verify_success);

        // MiddleTip
        mRecognizingTipLayout = findViewById(R.id.recognizing_tip_layout);
        mRecognizingImageView = (ImageView) findViewById(R.id.recognizing_image_view);
        mRecognizingTipLayout.setVisibility(View.GONE);
        // The animation frames are built once here; showRecognizingTipView only attaches and
        // starts the drawable.
        initRecognizingTipAnimate();

        // Initialization starts at once on a background thread; the engine begins consuming frames
        // only after the UI-thread start step succeeds.
        initInteractive();
    }

    /**
     * Acts only while the error overlay is showing. showErrTipView has already released the
     * engine, so hiding the overlay and calling initInteractive builds a fresh engine.
     */
    private void tryAgain() {
        if (isShowErr) {
            dismissErrTipView();
            initInteractive();
        }
    }

    private void initRecognizingTipAnimate() {
        mRecognizingAnimation = new AnimationDrawable();
        // Each frame lasts 50 ms, so one pass through the 16 frames takes 16 × 50 = 800 ms.
        mRecognizingAnimation.addFrame(getResources().getDrawable(R.mipmap.aiselfrecord_ic_sbz00), 50);
        mRecognizingAnimation.addFrame(getResources().getDrawable(R.mipmap.aiselfrecord_ic_sbz01), 50);
        mRecognizingAnimation.addFrame(getResources().getDrawable(R.mipmap.aiselfrecord_ic_sbz02), 50);
        mRecognizingAnimation.addFrame(getResources().getDrawable(R.mipmap.aiselfrecord_ic_sbz03), 50);
        mRecognizingAnimation.addFrame(getResources().getDrawable(R.mipmap.aiselfrecord_ic_sbz05), 50);
        mRecognizingAnimation.addFrame(getResources().getDrawable(R.mipmap.aiselfrecord_ic_sbz06), 50);
        mRecognizingAnimation.addFrame(getResources().getDrawable(R.mipmap.aiselfrecord_ic_sbz07), 50);
        mRecognizingAnimation.addFrame(getResources().getDrawable(R.mipmap.aiselfrecord_ic_sbz09), 50);
        mRecognizingAnimation.addFrame(getResources().getDrawable(R.mipmap.aiselfrecord_ic_sbz10), 50);
        mRecognizingAnimation.addFrame(getResources().getDrawable(R.mipmap.aiselfrecord_ic_sbz12), 50);
        mRecognizingAnimation.addFrame(getResources().getDrawable(R.mipmap.aiselfrecord_ic_sbz14), 50);
        mRecognizingAnimation.addFrame(getResources().getDrawable(R.mipmap.aiselfrecord_ic_sbz19), 50);
        mRecognizingAnimation.addFrame(getResources().getDrawable(R.mipmap.aiselfrecord_ic_sbz22), 50);
        mRecognizingAnimation.addFrame(getResources().getDrawable(R.mipmap.aiselfrecord_ic_sbz23), 50);
        mRecognizingAnimation.addFrame(getResources().getDrawable(R.mipmap.aiselfrecord_ic_sbz24), 50);
        mRecognizingAnimation.addFrame(getResources().getDrawable(R.mipmap.aiselfrecord_ic_sbz26), 50);
    }

    @Override
    public void onClick(final View v) {
        // The back button and the error overlay's cancel view both only show the exit
        // confirmation; the screen finishes only when btn_exit is pressed.
        final int id = v.getId();
        if (id == R.id.back) {// 返回
            showExitTipView();

        } else if (id == R.id.btn_try_again) {// 重试
            tryAgain();
        } else if (id == R.id.cancel_view) {// 发生错误  （用户取消）
            showExitTipView();
        } else if (id == R.id.btn_exit) {//  （用户主动取消）
            // A user exit is reported to the SDK as an error event carrying this code and message,
            // and the screen then finishes.
            okAndFinish(new EvsaVelResult(2100001, "用户主动退出"));
        } else if (id == R.id.btn_continue) {// 退出确定框（继续人脸识别）
            dismissExitTipView();
        }

    }

    /**
     * Hides the recognizing animation first. The message is set only on the hidden-to-visible
     * transition, so a second call while the overlay is visible keeps the first text.
     */
    public void showSuccessTipView(String msg) {
        dismissRecognizingTipView();
        if (mSuccessTipLayout.getVisibility() == View.GONE) {
            mSuccessTipLayout.setVisibility(View.VISIBLE);
            mSuccessTipContentView.setText(msg);
        }
    }

    public void dismissSuccessTipView() {
        if (mSuccessTipLayout.getVisibility() == View.VISIBLE) {
            mSuccessTipLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The drawable is attached and started only when the tip goes from hidden to visible, so
     * repeated calls do not restart the animation.
     */
    public void showRecognizingTipView() {
        if (mRecognizingTipLayout.getVisibility() == View.GONE) {
            if (mRecognizingAnimation != null) {
                mRecognizingImageView.setImageDrawable(mRecognizingAnimation);
                mRecognizingAnimation.start();
            }
            mRecognizingTipLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stops a running animation before hiding its layout, so the drawable does not keep cycling
     * while the view is gone.
     */
    public void dismissRecognizingTipView() {
        if (mRecognizingTipLayout.getVisibility() == View.VISIBLE) {
            if (mRecognizingAnimation != null && mRecognizingAnimation.isRunning()) {
                mRecognizingAnimation.stop();
            }
            mRecognizingTipLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The first call shows the message, releases the engine and media, and sets isShowErr. Later
     * calls while the error is up leave the text alone. The recognizing tip is hidden in either
     * case.
     */
    public void showErrTipView(String content) {
        if (mErrTipLayout.getVisibility() == View.GONE && !isShowErr) {
            mErrTipLayout.setVisibility(View.VISIBLE);
            mErrContentView.setText(content);
            release();
            isShowErr = true;
        }
        dismissRecognizingTipView();
    }

    /**
     * Clears isShowErr only if the overlay was actually visible, which tryAgain relies on having
     * happened before it re-initializes.
     */
    public void dismissErrTipView() {
        if (mErrTipLayout.getVisibility() == View.VISIBLE) {
            isShowErr = false;
            mErrTipLayout.setVisibility(View.GONE);
        }
    }

    private void dismissExitTipView() {
        if (mExitTipLayout.getVisibility() == View.VISIBLE) {
            mExitTipLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Wraps the result's code and message in a BusinessResult for the SDK singleton, then closes
     * the screen.
     */
    private void okAndFinish(EvsaVelResult result) {
        BRAiSelfRecordSDK.getInstance().onVideoErrorEvent(new BusinessResult(result.errCode, result.errMsg));
        finish();
    }


    /**
     * Shown without a visibility check; the engine keeps running underneath until the user exits,
     * or dismissExitTipView hides the prompt on continue.
     */
    private void showExitTipView() {
        mExitTipLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化
     */
    private void initInteractive() {
        // Guards only on isInit, which becomes true at the UI-thread start step, so a running
        // engine is not initialized a second time.
        if (!isInit) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Assets are copied into a "models" folder under the cache directory, and each
                    // returned path is passed to InteractiveLivenessApi.init below.
                    final String mModelPath = String.format("%s/models/", getCacheDir().getAbsolutePath());

                    final String mHunterModelPath = FileUtil.copyAssetsToFile(InteractiveActivity.this,
                            "M_Hunter_LargeFace_Gray_ppl_4.13.0_pplwp_half_compression_v2_origin.model", mModelPath);
                    final String mAlignModelPath = FileUtil.copyAssetsToFile(InteractiveActivity.this,
                            "M_Align_occlusion_106_1.19.6_pplwp_half_compression_v2_origin.model", mModelPath);
                    final String mLeftEyeModelPath = FileUtil.copyAssetsToFile(InteractiveActivity.this,
                            "M_Liveness_Cnn_half_3.0.0_pplwp_half_compression_v2_origin.model", mModelPath);
                    final String mRightEyeModelPath = FileUtil.copyAssetsToFile(InteractiveActivity.this,
                            "M_Liveness_Cnn_half_3.0.0_pplwp_half_compression_v2_origin.model", mModelPath);
                    final String mRgbLivenessModelPath = FileUtil.copyAssetsToFile(InteractiveActivity.this,
                            "IM_RGB_Liveness_General_Full_FP16_7.1.28_pplwp_half_compression_v2_origin.model", mModelPath);


                    // The license file is copied too, but init receives its content read through
                    // getLicenseContent rather than a path.
                    FileUtil.copyAssetsToFile(InteractiveActivity.this,
                            "SSID_LVENESS_INTERACTIVE.lic", mModelPath);

                    // Start of the init-cost measurement that is logged after a successful start.
                    costTimePoint = System.currentTimeMillis();

                    try {
                        // init runs on this background thread; its result and any STException are
                        // handed to the UI thread through runOnUiThread, where views and engine
                        // settings are changed.
                        int result = InteractiveLivenessApi.init(getApplicationContext(),
                                FileUtil.getLicenseContent(InteractiveActivity.this, "SSID_LVENESS_INTERACTIVE.lic"),
                                mHunterModelPath, mAlignModelPath, mLeftEyeModelPath, mRightEyeModelPath, mRgbLivenessModelPath, InteractiveActivity.this);

                        // 100 is the only return value treated as a successful init. Any other
                        // value leaves isInit false and shows the error tip.
                        if (result == 100) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The screen stopped while init ran, so the engine is
                                    // destroyed here instead of started.
                                    if (isStopped) {
                                        InteractiveLivenessApi.destroy();
                                        return;
                                    }
                                    isInit = true;
                                    InteractiveLivenessApi.enableLogcat(true);
                                    InteractiveLivenessApi.setOrientation(mFaceOrientation);
                                    InteractiveLivenessApi.setMinFaceRate(0.3f);
                                    InteractiveLivenessApi.setMaxFaceRate(0.8f);
                                    InteractiveLivenessApi.setHackThreshold(0.9f);
                                    // The overlay mask bounds are converted from view coordinates
                                    // into camera-preview coordinates, the same space as the
                                    // frames fed in onPreviewFrame.
                                    mApertureRect = mCameraPreview.convertViewRectToCameraPreview(mFaceOverlayView.getMaskBounds());
                                    InteractiveLivenessApi.setApertureRect(mApertureRect);
                                    // The engine starts with the same motion array that the step
                                    // list was built from.
                                    InteractiveLivenessApi.start(DEFAULT_MOTIONS, 0);


                                    // Calendar.MONTH is zero-based, hence the +1. Fields are not
                                    // zero-padded, so a minute of 5 prints as 5 rather than 05.
                                    Calendar cal = Calendar.getInstance();
                                    String timeStr = String.format(Locale.getDefault(), "%d-%d-%d %d:%d:%d",
                                            cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH),
                                            cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), cal.get(Calendar.SECOND));
                                    StringBuffer sb = new StringBuffer("QA 初始化耗时：");
                                    long endTime = System.currentTimeMillis();
                                    // Elapsed time is endTime minus costTimePoint; for example, a
                                    // start at 1000 and an end at 1850 give "850ms".
                                    sb.append(String.valueOf(endTime - costTimePoint)).append("ms").append("\n");
                                    printSingle("[" + timeStr + "]" + sb.toString());


                                    // The listener is registered only after a successful start.
                                    // Spinner positions 0 to 3 map directly to the orientation
                                    // value, and any other position returns without touching the
                                    // engine.
                                    mSpinnerOrientationSelector
                                            .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                @Override
                                                public void onItemSelected(AdapterView<?> parent, View view,
                                                                           int position, long id) {
                                                    switch (position) {
                                                        case 0: {
                                                            mFaceOrientation = 0;
                                                            break;
                                                        }
                                                        case 1: {
                                                            mFaceOrientation = 1;
                                                            break;
                                                        }
                                                        case 2: {
                                                            mFaceOrientation = 2;
                                                            break;
                                                        }
                                                        case 3: {
                                                            mFaceOrientation = 3;
                                                            break;
                                                        }
                                                        default: {
                                                            return;
                                                        }
                                                    }
                                                    // An IllegalStateException from setOrientation is
                                                    // caught and printed, so a spinner change does not
                                                    // propagate it out of the selection handler.
                                                    try {
                                                        InteractiveLivenessApi.setOrientation(mFaceOrientation);
                                                    } catch (IllegalStateException e) {
                                                        e.printStackTrace();
                                                    }
                                                }

                                                @Override
                                                public void onNothingSelected(AdapterView<?> parent) {
                                                }
                                            });
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Any init result other than 100 goes through showErrTipView,
                                    // which releases the engine and sets isShowErr, so the retry
                                    // button can run init again.
                                    showErrTipView("异常码：" + result);
                                }
                            });
                        }
                    } catch (STException e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (e instanceof STException) {
                                    // An init exception shows its code in the hint text plus a
                                    // toast, and resets isInit so that a later initInteractive
                                    // call, such as from onRestart, can run.
                                    mTxtHint.setText("异常码：" + e.getCode());
                                } else {
                                    mTxtHint.setText(e.getLocalizedMessage());
                                }
                                Toast.makeText(InteractiveActivity.this, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                                isInit = false;
                            }
                        });
                    }
                }
            }).start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The engine and media are released on every stop. Init runs again from onCreate, onRestart
     * or tryAgain.
     */
    @Override
    protected void onStop() {
        super.onStop();
        isStopped = true;
        release();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        isStopped = false;
        // Re-initialization on restart is skipped while the error overlay is up; the retry button
        // restarts the engine in that case.
        if (!isShowErr) {
            initInteractive();
        }
    }

    /**
     * Destroys the engine, releases the media controller and clears isInit. It is called from
     * onStop and when the error overlay first appears.
     */
    private void release() {
        InteractiveLivenessApi.destroy();
        MediaController.getInstance().release();
        isInit = false;
    }


    @Override
    public void onStatusUpdate(int status) {
        Log.d("TAG", "track_callback status :::" + status);
        // Status codes 20 to 26 each map to a fixed hint. Any other status shows the current
        // motion's description; for example, after onMotionSet with index 1 it shows the text for
        // DEFAULT_MOTIONS[1]. Before the first motion it shows face-not-found.
        if (status == 20) {
            mTxtHint.setText(R.string.common_face_not_found);
        } else {
            if (status == 23) {
                mTxtHint.setText(R.string.common_covered_brow);
            } else if (status == 24) {
                mTxtHint.setText(R.string.common_covered_eye);
            } else if (status == 26) {
                mTxtHint.setText(R.string.common_covered_mouth);
            } else if (status == 25) {
                mTxtHint.setText(R.string.common_covered_nose);
            } else if (status == 22) {
                mTxtHint.setText(R.string.common_face_too_close);
            } else if (status == 21) {
                mTxtHint.setText(R.string.common_face_too_far);
            } else {
                if (mCurrentMotionIndex != -1) {
                    mTxtHint.setText(new MotionStatus(DEFAULT_MOTIONS[mCurrentMotionIndex]).descriptionResID);
                } else {
                    mTxtHint.setText(R.string.common_face_not_found);
                }
            }
        }

    }

    @Override
    public void onResult(int result, byte[] faceImage, STImage[] sequenceImages) {
        Log.e("tester", "执行了onResult");
        // Only 100 continues to PrepareRecordActivity and finishes this screen. Codes 101 to 104
        // get specific messages, and any other value gets a generic cancelled message, all through
        // showErrTipView, which also releases the engine.
        if (result == 100) {
            startActivity(new Intent(this, PrepareRecordActivity.class));
            finish();
        } else if (result == 103) {
            showErrTipView("未通过活体检测");
        } else if (result == 104) {
            showErrTipView("检测超时");
        } else if (result == 101) {
            showErrTipView("活体检测已取消（用户丢失）");
        } else if (result == 102) {
            showErrTipView("活体检测已取消（用户变化）");
        } else {
            showErrTipView("活体检测已取消");
        }
    }

    /**
     * Face location updates are received but ignored.
     */
    @Override
    public void onFaceLocation(Location location) {

    }

    /**
     * 只表示当前动作的开始，
     * 不代表当前动作状态(比如正在张嘴等)
     * <p>
     * 表示动作步骤发生变化
     */
    @Override
    public void onMotionSet(int currentMotionIndex, int motion) {
        // Step 0 has no previous step to time. For a later step, the time since the previous step
        // began is logged under lastMotion before costTimePoint is reset; for example, blink
        // starts at 0 ms and step 1 at 1200 ms, giving a blink cost of 1200ms.
        if (currentMotionIndex != 0) {
            printOutCostTime(lastMotion);
        }
        costTimePoint = System.currentTimeMillis();
        lastMotion = motion;
        mCurrentMotionIndex = currentMotionIndex;

        // The new step is marked CURRENT and its voice prompt played. The step before it, if any,
        // is then marked COMPLETED, and the hint is read back from the fragment's current step.
        mMotionsControlFragment.updateMotionStep(mCurrentMotionIndex, MotionStatus.MotionPhase.CURRENT);

        MediaController.getInstance().playNotice(this, motion);


        if (mCurrentMotionIndex > 0) {
            mMotionsControlFragment.updateMotionStep(mCurrentMotionIndex - 1, MotionStatus.MotionPhase.COMPLETED);
        }

        changeHint(mMotionsControlFragment.getCurrentMotionStatus().descriptionResID);


    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Each raw preview buffer goes to the engine with format argument 3 and the base class's
        // WIDTH and HEIGHT. The engine reads the buffer using these dimensions, so they must match
        // the camera's preview size.
        InteractiveLivenessApi.input(data, 3, WIDTH, HEIGHT);

    }


    /**
     * Labels the elapsed time by motion code 0 to 3, the same codes as DEFAULT_MOTIONS; any other
     * code logs nothing.
     */
    private void printOutCostTime(int lastMotion) {
        Calendar cal = Calendar.getInstance();
        String timeStr = String.format(Locale.getDefault(), "%d-%d-%d %d:%d:%d",
                cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH),
                cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), cal.get(Calendar.SECOND));
        StringBuffer sb = new StringBuffer("耗时：");
        long endTime = System.currentTimeMillis();
        sb.append(String.valueOf(endTime - costTimePoint)).append("ms").append("\n");
        switch (lastMotion) {
            case 0:
                printSingle("[" + timeStr + "]QA 眨眼" + sb.toString());

                break;

            case 1:
                printSingle("[" + timeStr + "]QA 张嘴" + sb.toString());

                break;
            case 3:
                printSingle("[" + timeStr + "]QA 摇头" + sb.toString());

                break;
            case 2:
                printSingle("[" + timeStr + "]QA 点头" + sb.toString());

                break;

        }

    }

    /**
     * Writes the same text to logcat and to the SDK log under a fixed tag.
     */
    public void printSingle(String text) {
        Log.d("InteractiveActivity", "printSingle: " + text);
        SDKLogUtils.log("动作式活体检测", text);
    }

    /**
     * Converts an NV21 buffer to a Bitmap by compressing it to JPEG at quality 100 and decoding
     * the result. It crops to rect, or uses the whole frame when rect is null, at the camera's
     * current preview size. It returns null if any step throws.
     */
    private Bitmap getCameraBitmap(final byte[] data, Camera camera, Rect rect) {
        Bitmap rectBitmap = null;

        Camera.Size size = camera.getParameters().getPreviewSize();
        try {
            YuvImage image = new YuvImage(data, ImageFormat.NV21, size.width, size.height, null);

            ByteArrayOutputStream outputSteam = new ByteArrayOutputStream();
            if (rect != null) {
                image.compressToJpeg(rect, 100, outputSteam);
            } else {
                image.compressToJpeg(new Rect(0, 0, size.width, size.height), 100, outputSteam);
            }

            rectBitmap = BitmapFactory.decodeByteArray(outputSteam.toByteArray(), 0, outputSteam.size());
            outputSteam.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return rectBitmap;
    }
}
