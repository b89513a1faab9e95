/*
 * Base for the AI self-record screens: it keeps the activity as a Context, holds a
 * business-running flag and swaps fragments into a container. It implements the face-compare and
 * face-liveness callback interfaces and declares the dialog, content, speech, loading and seek
 * hooks, all with empty bodies here, so a subclass overrides only those it needs. Only
 * replaceFragment and setDialogWindow carry behaviour of their own. Callbacks from FaceCompareUtil
 * and FaceLivingTestUtil reach this class through the two implemented interfaces.
 */
package com.evsavel.aiselfrecordsdk.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evsavel.aiselfrecordsdk.util.ai.FaceCompareUtil;
import com.evsavel.aiselfrecordsdk.util.ai.FaceLivingTestUtil;
import com.soltetra.evsavel.main.EvsaVelResult;

public class BaseAiRecordActivity extends FragmentActivity implements FaceCompareUtil.FaceCompareEvent, FaceLivingTestUtil.FaceLivingTestEvent {

    /**
     * Uses the runtime class, so each subclass logs under its own simple name.
     */
    public String TAG = this.getClass().getSimpleName();

    /**
     * Set to this activity in onCreate and null before onCreate runs.
     */
    protected Context context;
    public String slTradeNo;

    /**
     * Defaults to false, and nothing in this class sets it to true, so only subclasses or outside
     * code change it.
     */
    public boolean isStartBusiness = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
    }

    public void replaceFragment(int resid, Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(resid, fragment);
        // commitAllowingStateLoss lets the swap be issued even after the activity state has been
        // saved, where commit() would throw. The change may then be lost if the activity is
        // restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    public void showAiOutLineDialog(){}

    public void stop(){}

    /**
     * 展示异常对话框
     * @param type
     * @param confirmText
     * @param content
     */
    public void showErrorTipDialog(int type, String confirmText, String content){}

    /**
     * 展示真人检测对话框
     * @param type
     * @param confirmText
     * @param content
     */
    public void showFaceDetectDialog(int type, String confirmText, String content){}

    /**
     * 展示人脸比对对话框
     * @param type
     * @param confirmText
     * @param content
     */
    public void showFaceCompareDialog(int type, String confirmText, String content){}

    /**
     * 展示比对失败对话框
     * @param type
     * @param confirmText
     * @param content
     * @param tryCount
     */
    public void showRetryDialog(int type, String confirmText, String content, int tryCount){}
    public boolean hasQuestionAnswer(){ return false; }
    public boolean hasReadingQuestion(){ return false; }

    /**
     * 展示结束最后确认的对话框
     * @param type
     * @param confirmText
     * @param content
     */
    public void showFinishConfirmDialog(int type, String confirmText, String content){}

    public void showExitDialog(String content){}
    public void setTitleText(int resId){}
    public void addQuestionAnswerContent(String pattern, String voice, boolean pass){}
    public void addFaceDetectContent(String content){}
    public void addFaceCompareContent(String content){}
    public void onFaceDetectMoreThanDetectNum(){}
    public void onFaceDetectOutTip(){};
    public void onFaceDetectOutMaxCount(){};
    public void onFaceDetectError(EvsaVelResult evsaVelResult) {}
    @Override
    public void onFaceLivingTestError(EvsaVelResult evsaVelResult) {}
    @Override
    public void onFaceLivingTestSuccess(boolean liveResult) {}
    public void toFinishActivity(int errcode) {}
    public void startSpeech() {}
    @Override
    public void onFaceCompareTimeOut() {}
    @Override
    public void onFaceCompareError(EvsaVelResult evsaVelResult) {}
    public void requestStartFaceCompare() {}
    @Override
    public void onFaceCompareResultTip(boolean isSuccess, String content) {}
    @Override
    public void onFaceCompareContent(String strContent) {}
    public void toChangeBackRecordSpeech(){}
    /**
     * Sizes the dialog as a square 30% of the screen width on each side and offsets it by 33% of
     * the width and 7% of the height. On a 1080x1920 screen that gives 324x324 at x=356, y=134,
     * because the casts truncate 356.4 and 134.4.
     */
    public void setDialogWindow(Dialog dialog){
        Window win = dialog.getWindow();
        //获取Activity的显示界面大小
        Display display = getWindowManager().getDefaultDisplay();
        Point p = new Point();
        display.getSize(p);
        WindowManager.LayoutParams layoutParams = win.getAttributes();
        layoutParams.height = (int) (p.x * 0.3);
        layoutParams.width = (int) (p.x * 0.3);
        layoutParams.x = (int) (p.x * 0.33);
        layoutParams.y = (int) (p.y * 0.07);
        win.setAttributes(layoutParams);
    }
    public void showTtsErrorDialog(){}
    public void showTtsTimeOutDialog(){}
    public void loadingShow(String msg){}
    public void loadingDestroy(){}
    public void seekTo(int progress){}
    /**
     * 外层覆写实现相应逻辑
     * @return 是否正在执行业务
     */
    public boolean isStartBusiness(){
        return isStartBusiness;
    }
}
