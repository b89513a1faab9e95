/*
 * Runs the liveness-check step that comes before recording. The next button fetches the record
 * parameters and launches GarraDorActivity, which picks three random actions from a fixed set and
 * allows eight seconds for each. A passing result in onActivityResult forwards to
 * PrepareRecordActivity. A failing result shows an error overlay whose text depends on the reason
 * code. The page can also be opened with a DETECT_STATUS extra holding an earlier outcome, which
 * takes the same success or failure path straight from onCreate. The back key, the back button and
 * a link-close report an error and release the SDK through okAndFinish.
 */
package com.evsavel.aiselfrecordsdk.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evsavel.aiselfrecordsdk.R;
import com.evsavel.aiselfrecordsdk.component.BRAiSelfRecordSDK;
import com.evsavel.aiselfrecordsdk.component.model.BusinessResult;
import com.evsavel.aiselfrecordsdk.util.ClickHelper;
import com.evsavel.aiselfrecordsdk.util.FileUtils;
import com.evsavel.aiselfrecordsdk.util.TLogUtils;
import com.evsavel.aiselfrecordsdk.util.UIAction;
import com.soltetra.evsavel.main.EvsaVelLinkCloseEvent;
import com.soltetra.evsavel.main.EvsaVelResult;
import com.soltetra.evsavel.main.EvsaVelSDK;
import com.gyf.immersionbar.ImmersionBar;
import com.garrador.application.GarraDorActivity;

public class PrepareVideoVerifyActivity extends BaseActivity implements View.OnClickListener, EvsaVelLinkCloseEvent {
    /**
     * Request code for the liveness activity, matched again in onActivityResult.
     */
    private  final int START_GARRADOR = 0;
    private EvsaVelSDK mEvsaVelSDK;
    private RelativeLayout titleBarView;
    private TextView titleText;
    private LinearLayout prepare_ly;
    private TextView btNext;
    /**
     * Intent extra key that carries an earlier detection outcome; onCreate compares its value to
     * DETECT_SUC and DETECT_FAIL.
     */
    public static final String DETECT_STATUS = "YDBS_DETECT_STATUS";
    public static final String DETECT_SUC = "YDBS_DETECT_SUC";
    public static final String DETECT_FAIL = "YDBS_DETECT_FAIL";
    /**
     * Extra key for the failure reason, which onCreate reads and passes to failDeal.
     */
    public static final String MREZION="mRezion";


    private TextView mSuccessTipContentView;
    private View mSuccessTipLayout;
    private RelativeLayout mErrTipLayout;
    private TextView mErrContentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aiselfrecord_activity_prepare_video_verify);
        initView();
        initSDK();
        initListener();
        String status = getIntent().getStringExtra(DETECT_STATUS);
        // Without a status extra, the page just shows the prepare view. A status that matches
        // neither known value also falls through with no action.
        if(TextUtils.isEmpty(status)){
            return;
        }
        String mRezion = getIntent().getStringExtra(MREZION);
        if(status.equals(DETECT_SUC)){//人脸识别通过
            successDeal();
        }else if(status.equals(DETECT_FAIL)){//人脸识别失败
            failDeal(mRezion);
        }
    }

    private void initSDK() {
        if (mEvsaVelSDK == null) {
            mEvsaVelSDK = EvsaVelSDK.getInstance();
        }
        mEvsaVelSDK.registerLinkCloseEvent(this);
    }

    private void initView() {
        titleBarView = (RelativeLayout) findViewById(R.id.title_bar);
        titleText = (TextView) findViewById(R.id.title_text);

        ImmersionBar.with(this)
                .statusBarColorInt(Color.parseColor("#ffffff"))
                .statusBarDarkFont(true)
                .titleBarMarginTop(R.id.prepare_ly)
                .init();
        UIAction.setTitle(this, "活体检测验证");
        UIAction.setTitleBarLeftImgBtn(
                getWindow().getDecorView(),
                R.mipmap.aiselfrecord_ic_arrow_left, this);
        btNext = (TextView) findViewById(R.id.bt_next);
        btNext.setOnClickListener(this);
        prepare_ly = (LinearLayout) findViewById(R.id.prepare_ly);

        //初始化成功Dialog
        mSuccessTipLayout = findViewById(R.id.success_tip_layout);
        // Both overlays start hidden. showErrTipView shows the error overlay, and the try-again
        // button hides it again.
        mSuccessTipLayout.setVisibility(View.GONE);
        mSuccessTipContentView = (TextView) findViewById(R.id.success_tip_content);

        //初始化失败Dialog
        mErrTipLayout = (RelativeLayout) findViewById(R.id.err_tip_layout);
        mErrTipLayout.setVisibility(View.GONE);
        mErrContentView = (TextView) findViewById(R.id.err_content);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK: {
                okAndFinish(new EvsaVelResult(2100001,"用户主动退出"));
                finish();
            }
            return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    private void okAndFinish(EvsaVelResult evsaVelResult) {
        if (mEvsaVelSDK != null) {
            mEvsaVelSDK.unregisterLinkCloseEvent(this);
        }
        BRAiSelfRecordSDK.getInstance().releaseEvsaVel();
        BRAiSelfRecordSDK.getInstance().onVideoErrorEvent(new BusinessResult(evsaVelResult.errCode,evsaVelResult.errMsg));
        BRAiSelfRecordSDK.getInstance().release();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_left_img_btn) {
            FileUtils.deleteDirectory(FileUtils.getDiskCacheDir(this) + "/EvsaVel/Video");
            okAndFinish(new EvsaVelResult(2100001,"用户主动退出"));
            finish();
        } else if (id == R.id.bt_next) {
            // Taps that ClickHelper.isFastDoubleClick flags are dropped, so a single press does
            // not fetch the parameters and launch the liveness page twice.
            if (ClickHelper.isFastDoubleClick()) {
                return;
            }
            BRAiSelfRecordSDK.getInstance().getToRecordParam(this);
            goYDBSGarraDor();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters again for paths such as successDeal that finish without okAndFinish.
        super.onDestroy();
        if (mEvsaVelSDK != null) {
            mEvsaVelSDK.unregisterLinkCloseEvent(this);
        }
    }

    @Override
    public void onLinkCloseStatus(int iErrorCode, String szErrorMsg) {
        // Forwards the link's own error code and message rather than the user-exit code.
        okAndFinish(new EvsaVelResult(iErrorCode,szErrorMsg));
        finish();
    }

    /**
     * 打开活体验证界面
     */
    private void goYDBSGarraDor() {
        Intent intent = new Intent(this, GarraDorActivity.class);
        Bundle bundle = new Bundle();
        // The counts and times go in as strings, and the whole bundle travels under the extra key
        // comprehensive_set.
        bundle.putBoolean("isRandomable", true);//动作是否随机，true随机,false固定动作
        bundle.putString("actions", "01279");//固定动作顺序
        bundle.putString("selectActionsNum", "3");//这组动作的数量
        bundle.putString("singleActionDectTime", "8");//每个动作的检测时间
        bundle.putBoolean("isWaterable", false);//是否展示动作完成后的水印
        bundle.putBoolean("openSound", true);//进入页面，开关声音
        intent.putExtra("comprehensive_set",bundle);
        startActivityForResult(intent, START_GARRADOR);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only this request code with RESULT_OK. A cancelled run, a missing data intent or
        // a missing result bundle leaves the page unchanged.
        if (requestCode == START_GARRADOR && resultCode == RESULT_OK) {
            if(data ==null){
                return;
            }
            Bundle result = data.getBundleExtra("result");
            if(result != null){
                String mMove=result.getString("mMove");
                String mRezion=result.getString("mRezion");
                // getBoolean returns false when check_pass is absent, so a result bundle without
                // it takes the failure path.
                boolean isLivePassed = result.getBoolean("check_pass");
                byte[] picByte = result.getByteArray("pic_result");
                // Logs the reference of the byte array, not its contents; mMove is read only for
                // this log line.
                TLogUtils.d("isLivePassed:"+isLivePassed+",picbyte："+picByte+",mRezion:"+mRezion+",mMove:"+mMove);
                if(isLivePassed){
                    successDeal();
                }else{
                    failDeal(mRezion);
                }

            }
        }
    }

    private void successDeal() {
        // Moves on to the recording preparation page and finishes this one, so pressing back there
        // does not return to the liveness step.
        Intent intent = new Intent(PrepareVideoVerifyActivity.this, PrepareRecordActivity.class);
        startActivity(intent);
        finish();
    }

    private void failDeal(String errcode) {
        TLogUtils.d("人脸识别失败："+errcode);
        // A null or empty reason shows nothing. Code -1001 maps to the timeout message, and any
        // other non-empty code maps to the generic failure message.
        if(!TextUtils.isEmpty(errcode)){
            if(errcode.equals("-1001")){
                showErrTipView("人脸识别超时");
            }else{
                showErrTipView("人脸识别失败");
            }

        }

    }

    /**
     * 显示失败Dialog
     */
    public void showErrTipView(String reason) {
        // Acts only while the overlay is hidden, so a second call while it is showing keeps the
        // first message. The success overlay is hidden in the same step, so only one overlay shows
        // at a time.
        if(mErrTipLayout.getVisibility() == View.GONE){
            mErrTipLayout.setVisibility(View.VISIBLE);
            mSuccessTipLayout.setVisibility(View.GONE);
            mErrContentView.setText(reason);
        }

    }

    private void initListener() {
        //failure tip dialog errCancelView点击监听
        findViewById(R.id.error_cancel_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the page directly, without going through okAndFinish.
                PrepareVideoVerifyActivity.this.finish();
            }
        });

        //failure tip dialog 再试点击事件
        findViewById(R.id.btn_try_again).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hiding the overlay returns the user to the prepare view, where the next button
                // starts a new liveness run.
                mErrTipLayout.setVisibility(View.GONE);
            }
        });

    }

}
