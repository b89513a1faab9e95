/*
 * Decides how a chosen broker is confirmed and saved, depending on whether the user came from the
 * account-opening flow. chooseBroker inspects the broker's recommended-broker fields and
 * department and may show one of three warning dialogs; accepting any of them leads to saveBroker.
 * From the opening flow the choice is stored locally and the activity finishes with RESULT_OK.
 * Otherwise a confirm dialog precedes a server request that stores the returned broker and opens
 * BrokerDetailActivity. One progress dialog field is shared across requests.
 */
package com.torvotra.ui.broker;

import android.app.Activity;
import android.text.Spanned;
import android.text.TextUtils;

import com.obdatro.common.R;
import com.obdatro.imaster.beans.account.Broker;
import com.obdatro.imaster.beans.account.BrokerDepartment;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.ProgressDlg;
import com.obdatro.imaster.widget.CustomAlertDialog;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.common.OpenAlertDialog;
import com.torvotra.utils.DialogUtil;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.info.utils.ToastUtils;

import org.json.JSONObject;

public class ChooseBrokerHelper {
    /**
     * Created lazily on the first showLoadingDialog with that call's activity and reused
     * afterwards, so a helper instance is tied to the first activity it shows a dialog for.
     */
    private ProgressDlg progressDlg;

    /**
     * Final confirmation for the non-opening path, showing the broker as name(department).
     */
    private void showConfirmDlg(final Activity context, final Broker broker) {
        Spanned msg = StringUtils.getCustomerContentStyle(context, broker.name + "(" + broker.roleName + ")");
        final CustomAlertDialog cdialog = DialogUtil.createCustomDialogNoTitle(context, msg, null);
        cdialog.setRightButton(context.getString(R.string.sure));
        cdialog.show();

        cdialog.setDialogCallback(new CustomAlertDialog.CustomAlertDialogCallback() {
            @Override
            public void onLeftClick() {
                cdialog.dismiss();
            }

            @Override
            public void onRightClick() {
                cdialog.dismiss();

                // An activity implementing IConfirmChooseBroker sends the choice through its own
                // sendToServer; any other activity uses this helper's request.
                if (context instanceof IConfirmChooseBroker) {
                    BrokerDetailActivity brokerDetailActivity = (BrokerDetailActivity)context;
                    brokerDetailActivity.sendToServer();
                } else {
                    sendToServer(context, broker);
                }
            }
        });
    }
    /**
     * Builds the request from the locally stored department (roleName, province, role, roleCode,
     * city) plus the broker id as bid. An exception while filling the fields is only printed, so
     * the request is still sent with the fields put before it.
     */
    private void sendToServer(final Activity context, final Broker broker) {
        // 发送到服务器
        JSONObject reqParams = new JSONObject();
        NetUtil.addBasicToken(reqParams);

        try {
            BrokerDepartment brokerDepartment = AccountInfoUtil.getBrokerDepartment(context);
            reqParams.put("roleName", brokerDepartment.roleName);
            reqParams.put("province", brokerDepartment.province);
            reqParams.put("role", brokerDepartment.role);
            reqParams.put("roleCode", brokerDepartment.roleCode);
            reqParams.put("city", brokerDepartment.city);
            reqParams.put("bid", broker.id);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = NetUtils.getBaseUrl() + "cuser/regsavebroker";
        //开启加载框
        showLoadingDialog(context);

        BaseRequestListener reqListener = new BaseRequestListener() {
            @Override
            public void onRequestSuc(int what, String msg, JSONObject jsonObj) {
                //关闭加载框
                dismissLoadingDialog();
                // Success is judged by what == 0. The buser object, when present, replaces the
                // stored broker; the details page then opens for whatever broker is stored, and
                // the current activity finishes.
                if (what == 0) {
                    JSONObject jsonData = jsonObj.optJSONObject("data");
                    JSONObject jsonBroker = null;
                    if (jsonData != null) {
                        jsonBroker = jsonData.optJSONObject("buser");
                    }
                    if (jsonBroker != null) {
                        AccountInfoUtil.saveBrokerInfo(context, jsonBroker);
                    }
                    ToastUtils.Toast(context, "选择成功");

                    Broker selectedBroker = AccountInfoUtil.getBroker(context);
                    BrokerDetailActivity.startMe(context, selectedBroker,false);
                    context.finish();
                } else {
                    // Uses the server message when non-empty, else a generic failure text.
                    String errMsg = msg;
                    if (StringUtils.isNotEmpty(errMsg)) {
                        ToastUtils.Toast(context, msg);
                    } else {
                        ToastUtils.Toast(context, "选择失败");
                    }
                }
            }

            @Override
            public void onRequestFail(String errorMsg) {
                //关闭加载框
                dismissLoadingDialog();
                ToastUtils.Toast(context, "选择失败");
            }
        };
        QuotationApplication.doVolleyRequest(url, reqParams, reqListener);
    }

    /**
     * Routes to at most one dialog or straight to saveBroker. From the opening page, a recommended
     * broker ID that differs from the chosen id triggers a check: status 4 shows the broker-change
     * dialog, otherwise a nonzero recommBrokerIdStatus shows the later-choose dialog. Example:
     * recommBrokerID 12, id 15, status 4 gives the change dialog and skips the department check;
     * with status 2 and idStatus 0 no dialog is chosen, so roleName A against currentDept B leads
     * to the department-change dialog.
     */
    public void chooseBroker(final Activity context, final boolean isFromOpenPage, final Broker broker, final String currentDept) {
        // A null broker stops with a toast before any field is read.
        if (broker == null) {
            ToastUtils.Toast(context, "客户经理信息为空");
            return;
        }
        boolean flag = false;

        if (isFromOpenPage) {
            if ((broker.recommBrokerID != null && !broker.recommBrokerID.equals(broker.id))) {
                if (broker.recommBrokerStatus == 4){
                    showBrokerChangeDlg(context, broker, isFromOpenPage);
                    flag = true;
                } else if (broker.recommBrokerStatus != 4 && broker.recommBrokerIdStatus != 0){
                    showLaterChooseDlg(context, broker, isFromOpenPage);
                    flag = true;
                }
            }
            // flag records that a dialog was already shown, so only one prompt appears. The
            // department change is asked only when both names are non-empty and differ; an empty
            // currentDept saves directly.
            if (!flag) {
                if (!TextUtils.isEmpty(broker.roleName) && !TextUtils.isEmpty(currentDept) && !broker.roleName.equals(currentDept)) {
                    showDepartChangeDialog(context, broker, isFromOpenPage, currentDept, broker.roleName);
                } else {
                    saveBroker(context, broker, isFromOpenPage);
                }
            }
        } else {
            // Outside the opening page, the recommended-broker check applies only when the broker
            // is in the current department and has a non-empty recommended name that differs from
            // its own name; otherwise the save path is taken.
            if (!TextUtils.isEmpty(broker.roleName) && broker.roleName.equals(currentDept)
                    && !TextUtils.isEmpty(broker.recommBrokerName) && !broker.recommBrokerName.equals(broker.name)) {
                if (broker.recommBrokerStatus == 4){
                    showBrokerChangeDlg(context, broker, isFromOpenPage);
                    flag = true;
                } else if (broker.recommBrokerStatus != 4 && broker.recommBrokerIdStatus != 0){
                    showLaterChooseDlg(context, broker, isFromOpenPage);
                    flag = true;
                }
            }
            if (!flag) {
                saveBroker(context, broker, isFromOpenPage);
            }
        }
    }

    /**
     * Compares the chosen broker with the recommended one, each shown as name(department);
     * confirming saves the choice, cancelling only dismisses.
     */
    private void showBrokerChangeDlg(final Activity context, final Broker broker, final boolean isFromOpenPage) {
        Spanned msg = StringUtils.getBrokerChangeContentStyle(context, broker.name + "(" + broker.roleName + ")",
                broker.recommBrokerName + "(" + broker.recommBrokerRoleName + ")");
        final CustomAlertDialog cdialog = DialogUtil.createCustomDialogWithTitle(context, msg, "友情提醒", null);
        cdialog.setRightButton(context.getString(R.string.sure));
        cdialog.show();

        cdialog.setDialogCallback(new CustomAlertDialog.CustomAlertDialogCallback() {
            @Override
            public void onLeftClick() {
                cdialog.dismiss();
            }

            @Override
            public void onRightClick() {
                cdialog.dismiss();
                saveBroker(context, broker, isFromOpenPage);
            }
        });
    }

    /**
     * The dialog text comes from the OpenAlertDialog factory; the right button proceeds to
     * saveBroker.
     */
    private void showLaterChooseDlg(final Activity context, final Broker broker, final boolean isFromOpenPage) {
        final OpenAlertDialog cdialog = DialogUtil.createOpenAlertDialog(context, null);
        cdialog.show();

        cdialog.setDialogCallback(new OpenAlertDialog.OpenAlertDialogCallback() {
            @Override
            public void onLeftClick() {
                cdialog.dismiss();
            }

            @Override
            public void onRightClick() {
                cdialog.dismiss();
                saveBroker(context, broker, isFromOpenPage);
            }
        });
    }

    /**
     * Shows the old and new department names; confirming saves the broker unchanged.
     */
    private void showDepartChangeDialog(final Activity context, final Broker broker, final boolean isFromOpenPage, final String currentDept, final String newDept) {
        Spanned msg = StringUtils.getChangeDepartContentStyle(context, currentDept, newDept);
        final CustomAlertDialog cdialog = DialogUtil.createCustomDialogNoTitle(context, msg, null);
        cdialog.setRightButton(context.getString(R.string.sure));
        cdialog.show();

        cdialog.setDialogCallback(new CustomAlertDialog.CustomAlertDialogCallback() {
            @Override
            public void onLeftClick() {
                cdialog.dismiss();
            }

            @Override
            public void onRightClick() {
                cdialog.dismiss();
                saveBroker(context, broker, isFromOpenPage);
            }
        });
    }

    /**
     * Every accepted dialog ends here. The opening path stores the broker and its department
     * locally with no network call, then returns RESULT_OK to the caller; other paths still go
     * through the confirm dialog and the server save.
     */
    private void saveBroker(Activity context, Broker broker, boolean isFromOpenPage){
        if (isFromOpenPage) {
            // 保存推荐经纪人信息
            AccountInfoUtil.saveRecommendBrokerInfo(context, broker);
            // 保存经纪人所属营业部
            AccountInfoUtil.saveRecommendDepartment(context, broker);
            context.setResult(Activity.RESULT_OK);
            context.finish();
        } else {
            showConfirmDlg(context, broker);
        }
    }

    protected void showLoadingDialog(Activity context) {
        if (progressDlg == null) {
            progressDlg = new ProgressDlg(context);
            progressDlg.setMessage("加载中...");
        }
        // Avoids showing the same dialog again when a request starts while it is still visible.
        if (!progressDlg.isShowing()) {
            progressDlg.show();
        }
    }

    /**
     * Does nothing if the dialog was never created or is already hidden, so both request callbacks
     * can call it unconditionally.
     */
    protected void dismissLoadingDialog() {
        if (progressDlg != null && progressDlg.isShowing()) {
            progressDlg.dismiss();
        }
    }
}
