/*
 * Maps a targetModel code to the screen to open next, and starts it from the given context as a
 * new task. For the record model it first writes status and qualityStatus into the component
 * parameters stored in BusinessData, and it aborts if none are stored. Codes that match no model
 * fall back to the ID-card screen, as the default model does.
 */
package com.evsavel.aiselfrecordsdk.component;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.evsavel.aiselfrecordsdk.activity.AiSelfRecordVerifyActivity;
import com.evsavel.aiselfrecordsdk.activity.PickIdCardActivity;
import com.evsavel.aiselfrecordsdk.activity.PrepareRecordActivity;
import com.evsavel.aiselfrecordsdk.activity.PrepareVideoVerifyActivity;
import com.evsavel.aiselfrecordsdk.component.model.BusinessResult;
import com.evsavel.aiselfrecordsdk.component.model.CustomerErrorCode;
import com.evsavel.aiselfrecordsdk.component.model.TargetModel;
import com.evsavel.aiselfrecordsdk.config.BusinessData;
import com.soltetra.evsavel.util.json.JSONObject;

/**
 * 进度管理类
 */
class ProcessControlManage {


    static void doNext(Context context, int targetModel) {

        Intent intent;

        if (targetModel == TargetModel.TargetModelDefault.targetModel) {

            intent = new Intent(context, PickIdCardActivity.class);

        } else if (targetModel == TargetModel.TargetModelFc.targetModel) {

            // Both face models open PrepareVideoVerifyActivity, so any difference between them
            // must be handled inside that activity.
            intent = new Intent(context, PrepareVideoVerifyActivity.class);

        } else if (targetModel == TargetModel.TargetModelFcReadNum.targetModel) {

            intent = new Intent(context, PrepareVideoVerifyActivity.class);

        } else if (targetModel == TargetModel.TargetModelRecordResult.targetModel) {

            intent = new Intent(context, PrepareRecordActivity.class);

        } else if (targetModel == TargetModel.TargetModelRecord.targetModel) {

            // This must run before the null check. When the parameters are missing it reports the
            // error and finishes an Activity context, and doNext then returns without starting a
            // screen.
            getToRecordParam(context);
            if (BusinessData.getInstance().getComponentParam() == null) {
                return;
            }

            intent = new Intent(context, AiSelfRecordVerifyActivity.class);

        } else {
            intent = new Intent(context, PickIdCardActivity.class);
        }

        // NEW_TASK lets a context that is not an Activity start the screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Changes the stored JSONObject in place and stores it back. On null it raises
     * AC_ERROR_USER_PARAM_ERROR through the SDK video error event.
     */
    static void getToRecordParam(Context context){

        JSONObject param = BusinessData.getInstance().getComponentParam();
        if (param == null) {
            BRAiSelfRecordSDK.getInstance().onVideoErrorEvent(new BusinessResult(CustomerErrorCode.AC_ERROR_USER_PARAM_ERROR, "请检查参数是否正确"));
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
            return;
        }

        // Both values are written as strings, not numbers.
        param.put("status", "4");
        param.put("qualityStatus", "2");
        BusinessData.getInstance().setComponentParam(param);

    }


}
