/*
 * Builds the message callback that receives the face comparison result and acts on it by code.
 * Only code 0 ends the flow: it shows whether the comparison passed and hands similarity,
 * pass_similarity and pass_flag back to the photo screen's caller. Codes 1 and 2 only show a toast
 * and leave the screen open.
 */
package com.jalvirex.mobile.video.actions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.android.thinkive.framework.compatible.CallBack;
import com.jalvirex.mobile.account.activitys.FacePhotographActivity;
import com.jalvirex.mobile.video.constants.ActionConstant;

/**
 * 人脸比对结果. FaceRecRequest hands over code 0 with similarity, pass_similarity and pass_flag,
 * code 1 with the server's error_code and msg, and code 2 for a network failure. A result (code 0)
 * closes the face photo screen and returns the three values to its caller.
 */
public class FaceRecAction implements ActionConstant {

    /**
     * The screen to close when a result arrives; when it is null, only the toast appears.
     */
    private final FacePhotographActivity mActivity;

    public FaceRecAction(FacePhotographActivity activity) {
        mActivity = activity;
    }

    public CallBack.MessageCallBack update() {
        CallBack.MessageCallBack callback = new CallBack.MessageCallBack() {
            @Override
            public void handler(Context context, int what, Bundle result) {
                switch (what) {
                    case 0:
                        String passFlag = result.getString("pass_flag");
                        // Only pass_flag "1" counts as passed; any other value, null included,
                        // shows the failure toast.
                        Toast.makeText(context, "1".equals(passFlag) ? "人脸比对通过" : "人脸比对未通过",
                                Toast.LENGTH_LONG).show();
                        if (mActivity != null) {
                            Intent data = new Intent();
                            data.putExtra("similarity", result.getString("similarity"));
                            data.putExtra("pass_similarity", result.getString("pass_similarity"));
                            data.putExtra("pass_flag", passFlag);
                            // The result is set before finish so that the caller receives it with
                            // RESULT_OK.
                            mActivity.setResult(Activity.RESULT_OK, data);
                            mActivity.finish();
                        }
                        break;
                    case 1:
                        // Shows the server's msg text as it was handed over.
                        Toast.makeText(context, result.getString("msg"), Toast.LENGTH_LONG).show();
                        break;
                    case 2:
                        Toast.makeText(context, "网络不给力，请重试！", Toast.LENGTH_LONG).show();
                        break;
                    // Any other code is ignored.
                    default:
                        break;
                }
            }
        };
        return callback;
    }
}
