/*
 * Static helpers for the new-share capital reserve protocol, which query, close or open the
 * reserve through three server calls. checkProtocolStatus asks the server whether a prompt is due
 * and, if so, builds a confirm dialog from the texts the server returns. In that dialog, the left
 * button closes the reserve and the right button opens the protocol-signing web page.
 * requestKeepCapital turns the reserve on. Every request adds the same loan-agreement and
 * new-stock parameters, and all of them share one static loading dialog.
 */
package com.obdatro.imaster.trade.newStock;

import android.app.Activity;

import com.obdatro.imaster.R;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.utils.ProgressDlg;
import com.obdatro.imaster.utils.UIUtil;
import com.torvotra.capp.util.NetUtil;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.common.SpecialConfirmDialog;
import com.torvotra.ui.common.WebViewActivity;
import com.torvotra.utils.DialogUtil;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.quotation_bz.QuotationApplication;

import org.json.JSONObject;

public class NewShareNet {

    /**
     * One reference shared by all requests; each show replaces it, so a dismiss acts only on the
     * most recently created dialog.
     */
    private static ProgressDlg progressDlg;//进度条
    /**
     * Builds a new dialog tied to the given activity on every call, sets the loading text and
     * shows it.
     */
    private static void showLoadingDialog(Activity context) {
        progressDlg = new ProgressDlg(context);
        progressDlg.setMessage("加载中...");
        if (!progressDlg.isShowing()) {
            progressDlg.show();
        }
    }

    /**
     * The reference is cleared only when the dialog was showing; any exception from dismiss is
     * printed and swallowed so the response handling that follows still runs.
     */
    private static void dismissLoadingDialog() {
        try {
            if (progressDlg != null && progressDlg.isShowing()) {
                progressDlg.dismiss();
                progressDlg = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The callback passed to the factory has to reach the dialog the factory returns, so the
     * dialog is kept in this static field that the button handlers read.
     */
    private static SpecialConfirmDialog signDialog;

    /**
     * Does nothing for a null activity; showProgress only decides whether the loading dialog
     * appears.
     */
    public static void checkProtocolStatus(final Activity context, boolean showProgress) {
        if (context == null) {
            return;
        }
        if (showProgress) {
            showLoadingDialog(context);
        }
        String url = NetUtils.getBaseUrl() + "newshare/queryfreezeprotocol";
        JSONObject params = new JSONObject();
        NetUtil.addLoanAgreementParam(params);
        NetUtils.addNewStockParmas(params, context);

        QuotationApplication.doVolleyRequest(url, params, new BaseRequestListener() {

            @Override
            public void onRequestSuc(int code, String response, JSONObject res) {
                dismissLoadingDialog();
                // Here a prompt is shown only for code 1, while the close and keep requests treat
                // 0 as success; any other code, a null body or a missing data object just ends the
                // loading quietly.
                if (code == 1 && res != null) {
                    JSONObject data = res.optJSONObject("data");
                    if (data == null) {
                        return;
                    }

                    String title = data.optString("title");
                    String content = data.optString("content");
                    String cancelBtn = data.optString("cancel_btn");
                    String okBtn = data.optString("ok_btn");
                    // The keep button gets an empty label, so the dialog is built with cancel and
                    // ok texts only.
                    String keepBtn = "";

                    signDialog = DialogUtil.createNewStockConfirmDialogWithTitle(context, title, content, cancelBtn, okBtn, keepBtn,
                            true, new SpecialConfirmDialog.CustomAlertDialogCallback() {
                                @Override
                                public void onButtonClick() {

                                }

                                @Override
                                public void onLeftButtonClick() {
                                    // Sends the close request, whose own loading dialog and result
                                    // toast follow, and dismisses the prompt.
                                    closeFreezeCapital(context);
                                    signDialog.cancel();
                                }

                                @Override
                                public void onRightButtonClick() {
                                    // Opens the signing page for the ns_reserve protocol in a web
                                    // view.
                                    WebViewActivity.startForAdequacy(context, NetUtils.getBaseUrl() + "openauth/signprotocolpage?protocol=ns_reserve", "", "");
                                    signDialog.cancel();
                                }

                                @Override
                                public void onCancelClick() {

                                }
                            });
                    // Shows a close icon, so the prompt can be left without choosing either
                    // button.
                    signDialog.setCloseImg(true);
                    signDialog.show();
                }
            }

            @Override
            public void onRequestFail(String msg) {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Posts to removefreezeprotocol; code 0 shows a success toast, any other code shows the
     * server's msg only when it is non-empty, and a network failure shows the generic server-error
     * string.
     */
    private static void closeFreezeCapital(final Activity context) {
        showLoadingDialog(context);
        String url = NetUtils.getBaseUrl() + "newshare/removefreezeprotocol";
        JSONObject params = new JSONObject();
        NetUtil.addLoanAgreementParam(params);
        NetUtils.addNewStockParmas(params, context);
        QuotationApplication.doVolleyRequest(url, params, new BaseRequestListener() {

            @Override
            public void onRequestSuc(int code, String response, JSONObject res) {
                dismissLoadingDialog();
                if (code == 0) {
                    UIUtil.showToastDialog(context, "关闭预留成功");
                } else {
                    String str = res.optString("msg");
                    if (StringUtils.isNotEmpty(str)) {
                        UIUtil.showToastDialog(context, str);
                    }
                }
            }

            @Override
            public void onRequestFail(String msg) {
                dismissLoadingDialog();
                UIUtil.showToastDialog(context, context.getString(R.string.network_server_error));
            }
        });
    }

    /**
     * Same flow as closeFreezeCapital but posts to setfreezeprotocol and reports "开启预留成功" on code
     * 0; it opens its own loading dialog with no showProgress option.
     */
    public static void requestKeepCapital(final Activity context) {
        showLoadingDialog(context);
        String url = NetUtils.getBaseUrl() + "newshare/setfreezeprotocol";
        JSONObject params = new JSONObject();
        NetUtil.addLoanAgreementParam(params);
        NetUtils.addNewStockParmas(params, context);
        QuotationApplication.doVolleyRequest(url, params, new BaseRequestListener() {

            @Override
            public void onRequestSuc(int code, String response, JSONObject res) {
                dismissLoadingDialog();
                if (code == 0) {
                    UIUtil.showToastDialog(context, "开启预留成功");
                } else {
                    String str = res.optString("msg");
                    if (StringUtils.isNotEmpty(str)) {
                        UIUtil.showToastDialog(context, str);
                    }
                }
            }

            @Override
            public void onRequestFail(String msg) {
                dismissLoadingDialog();
                UIUtil.showToastDialog(context, context.getString(R.string.network_server_error));
            }
        });
    }

}
