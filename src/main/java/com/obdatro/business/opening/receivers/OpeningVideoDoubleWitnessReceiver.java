/*
 * Handles the result broadcast of a two-way video witness step in the opening flow. onReceive
 * filters by action and by a source extra. It then compares the data extra with pass, fail and
 * reject values read from configuration. A pass either moves on through goNextPage or first clears
 * a reject state on the server; a fail or reject shows a failure dialog. On every path past the
 * two filters the receiver unregisters itself, so it handles at most one result per registration.
 */
package com.obdatro.business.opening.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.obdatro.basics.network.http.api.service.PostService;
import com.obdatro.basics.uikit.common.ToastUtils;
import com.obdatro.business.opening.Constants;
import com.obdatro.business.opening.ui.OpeningContainerActivity;
import com.obdatro.business.opening.ui.OpeningResultActivity;
import com.obdatro.business.opening.ui.QuestionnaireFragment;
import com.obdatro.business.opening.utils.OpeningDataStore;
import com.obdatro.business.opening.utils.OpeningDialogUtils;
import com.obdatro.imaster.basics.network.IMasterApi;
import com.obdatro.imaster.basics.network.http.ApiObserver;
import com.obdatro.imaster.config.tools.ConfigStore;

public class OpeningVideoDoubleWitnessReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        if (!"com.jalvirex.mobile.video".equals(intent.getAction())) {
            return;
        }
        Log.i("DoubleWitness", "DoubleWitness SUCCESS source = " + intent.getStringExtra("source"));
        // Only broadcasts whose source extra is newFlag go on. Others return without
        // unregistering, so the receiver keeps waiting for a later result.
        if (!"newFlag".equals(intent.getStringExtra("source"))) {
            return;
        }
        String data = intent.getStringExtra("data");

        // These config values may be null. data.equals on a null flag is false, so that outcome is
        // simply never matched.
        final String passFlag = ConfigStore.getConfigValue("business", "CHECK_SUCCESS");
        //拒绝
        final String kickFlag = ConfigStore.getConfigValue("business", "CHECK_FAILED");
        //拒绝特殊逻辑
        final String rejectFlag = ConfigStore.getConfigValue("business", "CHECK_REJECT");
        Log.i("DoubleWitness", "DoubleWitness passFlag = " + passFlag);
        // A null result or "-2" ends the wait with no navigation, no dialog and no progress
        // report.
        if (data == null || data.equals("-2")) {
            try {
                // unregisterReceiver throws IllegalArgumentException when this receiver is not
                // registered on this context, hence the catch.
                context.unregisterReceiver(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        try {
            if (data.equals(passFlag)) {

                // In a reject state the server is told the video step was redone before any
                // navigation, and navigation waits for that request to succeed. On an API error or
                // a failure only a toast is shown, and the user stays on the current page.
                if (!OpeningDataStore.INSTANCE.isRejectState()) {
                    goNextPage(context);
                } else {
                    PostService call = IMasterApi.post(Constants.MODIFY_REJECT_STATE_URL)
                            .body("accountId", OpeningDataStore.INSTANCE.getAccountId());

                    // Any value other than "1", including null, sends video_one; only "1" sends
                    // video_two.
                    if (!"1".equals(OpeningDataStore.INSTANCE.getNeedPhotoNohat())) {
                        call.body("fieldname", "video_one");
                    } else {
                        call.body("fieldname", "video_two");
                    }
                    call.body("lastStepIsWitness", "").observable(String.class).subscribe(new ApiObserver<String>() {
                        @Override
                        protected void onSuccess(String s) {
                            super.onSuccess(s);
                            goNextPage(context);
                        }

                        @Override
                        protected void onApiError(int code, String msg, String data) {
                            super.onApiError(code, msg, data);
                            if (!TextUtils.isEmpty(msg)) {
                                ToastUtils.showCusToast(context, msg);
                            } else {
                                ToastUtils.showCusToast(context, "网络连接异常，请稍后再试!");
                            }
                        }

                        @Override
                        protected void onFailure(Throwable e) {
                            super.onFailure(e);
                            ToastUtils.showCusToast(context, "网络连接异常，请稍后再试!");
                        }
                    });
                }
            } else if (data.equals(kickFlag) || data.equals(rejectFlag)) {
                OpeningDialogUtils.INSTANCE.showVideoWitnessFailDialog(context);
            }

            // This progress report runs for every non-null result other than "-2", including one
            // that matches no flag. Its response is ignored beyond the default observer handling.
            IMasterApi.post(Constants.UPDATE_ACCOUNT_PROGRESS_URL)
                    .body("mobilephone", OpeningDataStore.INSTANCE.getMobilePhone())
                    .body("progress", "330")
                    .observable(String.class).subscribe(new ApiObserver<String>() {

            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Unregistration happens right after the requests are sent, not after they answer. The
            // success callback still holds context for goNextPage.
            context.unregisterReceiver(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void goNextPage(Context context) {
        // 问卷标志不为"1"时进入问卷页，否则直接去开户结果页
        if (!"1".equals(OpeningDataStore.INSTANCE.getVisitSurveyFlag())) {
            Bundle bundle = new Bundle();
            bundle.putString("from", "0");
            OpeningContainerActivity.openSingleTask(context, QuestionnaireFragment.class.getName(), OpeningDataStore.INSTANCE.getAccountId(), bundle);
        } else {
            OpeningResultActivity.open(context, false, "0");
            // The broadcast action lets any receiver registered for it learn that the flow has
            // reached the result page.
            context.sendBroadcast(new Intent("OPENING_MAIN_PAGE_FINISH"));
        }
    }
}
