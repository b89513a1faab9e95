/*
 * Sends two GET requests to the risk-popup endpoints and connects them to the upgrade dialog.
 * checkUpgradePrompt fetches an UpgradePromptBean and shows an UpgradePromptDialog when the bean's
 * flag is 1. The dialog's unlocked button later calls clickUpgradePromptKnown with the bean's risk
 * id to record the acknowledgement. Both requests use anonymous RxJava observers that keep no
 * Disposable.
 */
package com.obdatro.imaster.compliance.common;

import android.content.Context;

import com.obdatro.imaster.basics.efficiencykit.environment.config.EnvironmentConfig;
import com.obdatro.imaster.basics.network.IMasterApi;
import com.obdatro.imaster.compliance.bean.UpgradePromptBean;
import com.obdatro.imaster.compliance.widget.UpgradePromptDialog;
import com.obdatro.imaster.utils.AppUtils;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public class UpgradePromptManager {

    public static void checkUpgradePrompt(Context context) {
        IMasterApi.get(EnvironmentConfig.getJavaApiUrl() + "fund/api/risk-popup/check")
                .observable(UpgradePromptBean.class)
                .subscribe(new Observer<UpgradePromptBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UpgradePromptBean upgradePromptBean) {
                        // The captured context is never reassigned, so this check only catches a
                        // null passed by the caller; the request is still sent in that case.
                        if (context == null) {
                            return;
                        }

                        // Comparing the Integer to 1 unboxes it, so the null check must come
                        // first; a missing flag, or any value other than 1, shows nothing.
                        if (upgradePromptBean.getFlag() != null && upgradePromptBean.getFlag() == 1) {
                            // The risk tip goes into the dialog's title parameter, and the version
                            // passed is the installed app's version name, not the bean's version
                            // field.
                            UpgradePromptDialog upgradePromptDialog = new UpgradePromptDialog(context, upgradePromptBean.getRiskTip(), upgradePromptBean.getUpdateContent()
                                    , AppUtils.getVersionName(context), upgradePromptBean.getRiskId());
                            upgradePromptDialog.show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only printed: no dialog appears and the check is not
                        // retried.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends riskId as a query parameter and reads the body as a plain String; every callback is
     * empty, so success and failure are both ignored.
     */
    public static void clickUpgradePromptKnown(String riskId) {
        IMasterApi.get(EnvironmentConfig.getJavaApiUrl() + "fund/api/risk-popup/sign")
                .query("riskId", riskId)
                .observable(String.class)
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
