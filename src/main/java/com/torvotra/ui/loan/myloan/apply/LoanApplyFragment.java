/*
 * Shows a list of loan products loaded from a server request, and takes a tapped product through
 * login and account checks to a pledge screen. onCreateView binds the adapter to the shared list
 * and starts getApplyLoan. Its callback turns the second element of the response's "data" array
 * into ProductInfoBean rows, saves a producttype_ghdays to productname map in preferences, and
 * refreshes the adapter. onStop cancels pending requests and sets a reload flag that onResume acts
 * on if a load was still running. The apply area of a row runs queryHuTransactionStatus and then
 * getOpenStatus, with one progress dialog kept open across both calls and closed by the callback
 * that ends the chain.
 */
package com.torvotra.ui.loan.myloan.apply;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obdatro.imaster.R;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.util.log.Logger;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.obdatro.imaster.utils.UIUtil;
import com.obdatro.imaster.widget.CustomAlertDialog;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.base.ProgressDlg;
import com.torvotra.ui.common.WebViewActivity;
import com.torvotra.ui.loan.LimitInterface;
import com.torvotra.ui.loan.LoanServerInterface;
import com.torvotra.ui.loan.TransactionInterface;
import com.torvotra.ui.loan.pledge.PledgeActivity;
import com.torvotra.utils.AccountUtils;
import com.torvotra.utils.DialogUtil;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoanApplyFragment extends SupportFragment {
    private ListView applyListView;
    private LoanApplyAdapter applyAdapter;
    /**
     * The adapter holds this same list instance, so rows appended here show up in the list once
     * the adapter is notified.
     */
    private List<ProductInfoBean> loanApplyList = new ArrayList<ProductInfoBean>();
    private ProgressDlg progress;
    /**
     * True from the start of getApplyLoan until either request callback runs; onStop reads it to
     * decide whether a reload is owed.
     */
    private boolean applyLoading;
    /**
     * Set by onStop only when a load was cut off; onResume checks it and getApplyLoan clears it
     * again.
     */
    private boolean reloadApply;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_loan_apply, container, false);
        applyListView = (ListView) view.findViewById(R.id.fragment_loan_apply_listview);
        applyAdapter = new LoanApplyAdapter(getActivity(), loanApplyList);
        applyListView.setAdapter(applyAdapter);
        // The list field lives as long as the fragment, so rows from an earlier view would
        // otherwise stay in it.
        loanApplyList.clear();
        // The dialog must exist before getApplyLoan runs, because that method shows it at once.
        progress = new ProgressDlg(getActivity(), "加载中...");
        getApplyLoan();
        return view;
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The load is repeated only when onStop flagged it. The list is cleared first because
        // getApplyLoan appends rows, and a repeated load would otherwise list each product twice.
        if (reloadApply) {
            loanApplyList.clear();
            getApplyLoan();
        }
    }

    private void getApplyLoan() {
        applyLoading = true;
        // Clearing the flag here means a reload that finishes is not started again on the next
        // resume.
        reloadApply = false;
        progress.show();
        JSONObject ebParams = new JSONObject();
        NetUtil.addLoanAgreementParam(ebParams);
        // The request body is filled by the NetUtil helper, and the code string passed to the URL
        // builder picks the server call.
        QuotationApplication.doVolleyRequest(NetUtil.getLoanAgreementUrl("410627"), ebParams, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int statusCode, String appMsg, JSONObject response) {
                // The flag and the dialog are reset before the activity check, so they are
                // restored even when the fragment has been detached in the meantime.
                applyLoading = false;
                progress.cancel();
                if (getActivity() == null) {
                    return;
                }
                // Only status 0 is treated as success. Any other status shows the server's
                // message, or the generic failure text when that message is empty.
                if (statusCode == 0) {
                    if (response != null) {
                        Logger.info("apply data:"+response.toString());
                        try {
                            JSONArray jArr = response.optJSONArray("data");
                            if (jArr != null && jArr.length() > 0) {
                                // Only the element at index 1 of "data" is read. For example, data
                                // [[...], [{producttype:"1", ghdays:"7", productname:"A"}]] gives
                                // one row and the map entry "1_7" to "A".
                                JSONArray jetdArr = jArr.optJSONArray(1);
                                if (jetdArr != null && jetdArr.length() > 0) {
                                    JSONObject productNameObj = new JSONObject();
                                    Gson gson = new Gson();
                                    for (int i = 0; i < jetdArr.length(); i++) {
                                        JSONObject jsObj = jetdArr.optJSONObject(i);
                                        // Null entries are skipped, so the row count can be lower
                                        // than the array length.
                                        if (jsObj != null) {
                                            String producttype = jsObj.optString("producttype");
                                            String ghdays = jsObj.optString("ghdays");
                                            String productname = jsObj.optString("productname");
                                            // Products sharing a producttype and ghdays pair
                                            // overwrite each other in this map, but each one still
                                            // gets its own row in the list.
                                            productNameObj.put(producttype + "_" + ghdays, productname);
                                            ProductInfoBean itemData = ProductInfoBean.formatJson(jsObj);
                                            loanApplyList.add(itemData);
                                        }
                                    }
                                    Logger.info("-------product info:"+productNameObj.toString());
                                    // 将产品名称信息存入sp
                                    PreferencesUtils.putString(QuotationApplication.getApp(), "loan_product_info", productNameObj.toString());
                                    // setData hands back the same list instance, and the notify
                                    // call is what redraws the rows. If the inner array is missing
                                    // or empty, the adapter is never notified.
                                    applyAdapter.setData(loanApplyList);
                                    applyAdapter.notifyDataSetChanged();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    if (StringUtils.isNotEmpty(appMsg)) {
                        ToastUtils.Toast(getActivity(), appMsg);
                    } else {
                        ToastUtils.Toast(getActivity(), getString(R.string.server_fail));
                    }
                }
            }

            @Override
            public void onRequestFail(String error) {
                applyLoading = false;
                progress.cancel();
                if (getActivity() != null) {
                    ToastUtils.Toast(getActivity(), error);
                }
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        QuotationApplication.cancelVolleyRequest();
        // Cancelled requests never call back, so the dialog is closed here and the product list is
        // requested again on resume.
        progress.cancel();
        // A load that has already finished is not flagged, so returning to the screen does not
        // repeat it.
        if (applyLoading) {
            reloadApply = true;
        }
    }

    /**
     * Being an inner class, the adapter uses the fragment's getString, layout inflater and
     * activity for text, layouts and click actions.
     */
    class LoanApplyAdapter extends BaseAdapter {
        private Context context;
        private List<ProductInfoBean> loanApplyList;

        public LoanApplyAdapter(Context context, List<ProductInfoBean> loanApplyList) {
            this.context = context;
            this.loanApplyList = loanApplyList;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows, so the ListView shows nothing instead of failing.
            return loanApplyList != null ? loanApplyList.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return loanApplyList != null ? loanApplyList.get(i) : null;
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the row id, since products carry no stable id of their own.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            final ProductInfoBean productInfoBean = loanApplyList.get(i);
            ViewHolder holder;
            // A holder is created once for each inflated row and kept in the view's tag, so
            // recycled rows skip the findViewById lookups.
            if (view == null) {
                view = getLayoutInflater(getArguments()).inflate(R.layout.item_loan_apply, null);
                holder = new ViewHolder();
                holder.ivLoan = (ImageView) view.findViewById(R.id.iv_loan);
                holder.applyTypeTitle = (TextView) view.findViewById(R.id.tv_loan_apply_type_title);
                holder.applyDetailLayout = (LinearLayout) view.findViewById(R.id.layout_loan_detail);

                holder.applyRate = (TextView) view.findViewById(R.id.tv_apply_rate);
                // This view id and the string resources below come from the common module's R
                // class, not the app's.
                holder.applyRateTitle = (TextView) view.findViewById(com.obdatro.common.R.id.tv_rate_title);
                holder.applyUnit = (TextView) view.findViewById(R.id.tv_apply_unit);
                holder.applyName = (TextView) view.findViewById(R.id.tv_loan_name);
                holder.applyExpireDate = (TextView) view.findViewById(R.id.tv_loan_expiredate);
                holder.ivApply = (ImageView) view.findViewById(R.id.iv_apply);
                holder.txtApply = (TextView) view.findViewById(R.id.btn_loan_apply);
                holder.llApply = (LinearLayout) view.findViewById(R.id.ll_loan_apply);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            if (productInfoBean != null) {
                if(productInfoBean.producttype != null) {
                    // The type codes "0", "1" and "2" pick the cash, stock and new-stock titles.
                    // Any other value sets no title.
                    if("0".equals(productInfoBean.producttype)) {
                        holder.applyTypeTitle.setText(getString(com.obdatro.common.R.string.loan_buy_cash_loan));
                    }else if("1".equals(productInfoBean.producttype)) {
                        holder.applyTypeTitle.setText(getString(com.obdatro.common.R.string.loan_buy_stock_loan));
                    }else if("2".equals(productInfoBean.producttype)) {
                        holder.applyTypeTitle.setText(getString(com.obdatro.common.R.string.loan_buy_newstock_loan));
                    }
                }

                holder.applyRateTitle.setText(getString(com.obdatro.common.R.string.loan_day_rate));
                // A missing daily rate is shown as "0" rather than left blank.
                if(productInfoBean.dailyrate != null) {
                    holder.applyRate.setText(productInfoBean.dailyrate);
                } else {
                    holder.applyRate.setText("0");
                }
                if(productInfoBean.productname != null) {
                    holder.applyName.setText(productInfoBean.productname);
                }
                // Any termtype other than "1", including null, keeps the fixed-term label.
                String validDate = getString(com.obdatro.common.R.string.loan_term_fix);
                if(productInfoBean.termtype != null) {
                    if("1".equals(productInfoBean.termtype)) {
                        validDate = getString(com.obdatro.common.R.string.loan_term_flex);
                    }
                }
                // ghdays + "" turns the value into text, which fills the first argument of the
                // expiry format, and validDate fills the second.
                holder.applyExpireDate.setText(getString(com.obdatro.common.R.string.loan_expire_date, productInfoBean.ghdays + "", validDate));
                // Listeners are set again on every bind, so a recycled row always acts on the
                // product it currently shows.
                holder.applyDetailLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent detailIntent = new Intent(context, LoanApplyDetailActivity.class);
                        Bundle data = new Bundle();
                        // The detail screen receives the product as a Gson JSON string under
                        // "applyLoanBean", while the pledge screen receives it as a Parcelable.
                        String jsonBean = new Gson().toJson(productInfoBean);
                        data.putString("applyLoanBean", jsonBean);
                        detailIntent.putExtras(data);
                        context.startActivity(detailIntent);
                    }
                });
                holder.llApply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The transaction check runs only when both the account login and the
                        // "is_login_capital" preference are true. Otherwise the user is asked to
                        // log in.
                        boolean isSecurity = AccountInfoUtil.isMasterlLogin(getActivity());
                        boolean isStar = PreferencesUtils.getBoolean(getActivity(), "is_login_capital");
                        if (isSecurity && isStar) {
                            queryHuTransactionStatus(productInfoBean);
                        } else {
                            popLoginDialog();
                        }
                    }
                });
            }
            return view;
        }

        /**
         * This replaces the adapter's list reference, and the caller still has to notify the
         * adapter before the change is drawn.
         */
        public void setData(List<ProductInfoBean> loanApplyList) {
            this.loanApplyList = loanApplyList;
        }

        class ViewHolder {
            public TextView applyType;
            public TextView applyTypeTitle;
            public TextView applyRate;
            private TextView applyRateTitle;
            public TextView applyUnit;
            public TextView applyName;
            private TextView applyExpireDate;
            public ImageView ivApply;
            public ImageView ivLoan;
            public TextView txtApply;
            public LinearLayout applyDetailLayout;
            public LinearLayout llApply;
        }
    }

    /**
     * The dialog shown here stays open after onSuccess, because getOpenStatus goes on with the
     * next request and its callbacks close it. onUnOpenAccount and onError end the chain, so they
     * close it themselves.
     */
    private void queryHuTransactionStatus(final ProductInfoBean productInfoBean) {
        progress.show();
        if(getActivity() == null) {
            return;
        }
        LoanServerInterface.getHuTransactionInterface(getActivity(), new TransactionInterface() {
            @Override
            public void onSuccess() {
                if(getActivity() == null) {
                    return;
                }
                getOpenStatus(productInfoBean);
            }
            @Override
            public void onUnOpenAccount(String msg) {
                if(getActivity() == null) {
                    return;
                }
                progress.cancel();
                if (StringUtils.isNotEmpty(msg)) {
                    // An empty message still opens the account dialog, with an empty string passed
                    // as its text.
                    DialogUtil.popAccountDialog(getActivity(), msg);
                } else {
                    DialogUtil.popAccountDialog(getActivity(), "");
                }
            }
            @Override
            public void onError(String error) {
                if(getActivity() == null) {
                    return;
                }
                progress.cancel();
                if (StringUtils.isNotEmpty(error)) {
                    UIUtil.showToastDialog(getActivity(), error);
                } else {
                    UIUtil.showToastDialog(getActivity(), getString(R.string.server_fail));
                }
            }
        });
    }

    /**
     * Called only from the success path of queryHuTransactionStatus, so it inherits the open
     * progress dialog. Every callback closes that dialog when the activity is still present.
     */
    private void getOpenStatus(final ProductInfoBean productInfoBean) {
        if(getActivity() == null) {
            return;
        }
        LoanServerInterface.getOpenLimitInterface(getActivity(), new LimitInterface() {
            @Override
            public void onSuccess(int limit) {
                if(getActivity() == null) {
                    return;
                }
                // The limit value is not read, and success leads straight to the pledge screen
                // with the tapped product under "loan_product".
                progress.cancel();
                // 跳转到质押页面
                Intent intent = new Intent(getActivity(), PledgeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("loan_product", productInfoBean);
                intent.putExtras(bundle);
                startActivity(intent);
            }
            @Override
            public void onAuditing(int infodesc) {
                if(getActivity() == null) {
                    return;
                }
                progress.cancel();
                // Audit codes 0, 1 and 2 each show their own status message. Any other code only
                // closes the dialog.
                switch (infodesc) {
                    case 0:
                        UIUtil.showToastDialog(getActivity(), getString(com.obdatro.common.R.string.loan_applying));
                        break;
                    case 1:
                        UIUtil.showToastDialog(getActivity(), getString(com.obdatro.common.R.string.loan_shen_applying));
                        break;
                    case 2:
                        UIUtil.showToastDialog(getActivity(), getString(com.obdatro.common.R.string.loan_hu_applying));
                        break;
                }
            }
            @Override
            public void onUnAudit() {
                if(getActivity() == null) {
                    return;
                }
                progress.cancel();
                // When no audit exists, the user is sent to the account-opening web page under the
                // server base URL, with from=0 and an empty page title.
                String url = NetUtils.getBaseUrl() + "loan/loanopen?from=0";
                WebViewActivity.start(getActivity(), url, "");
            }
            @Override
            public void onError(String error) {
                if(getActivity() == null) {
                    return;
                }
                progress.cancel();
                if (StringUtils.isNotEmpty(error)) {
                    UIUtil.showToastDialog(getActivity(), error);
                } else {
                    UIUtil.showToastDialog(getActivity(), getString(R.string.server_fail));
                }
            }
        });
    }
    /**
     * Shown when the login checks in the row's apply listener fail. Only the right button gets a
     * label here. It closes the dialog and opens the login flow, while the left callback only
     * closes it.
     */
    private void popLoginDialog() {
        final CustomAlertDialog dlg = DialogUtil.createCustomDialogNoTitle(getActivity(),
                getString(com.obdatro.common.R.string.loan_unopen_login), null);
        dlg.setRightButton(getString(com.obdatro.common.R.string.sure));
        dlg.show();
        dlg.setDialogCallback(new CustomAlertDialog.CustomAlertDialogCallback() {

            @Override
            public void onLeftClick() {
                dlg.dismiss();
            }

            @Override
            public void onRightClick() {
                dlg.dismiss();
                AccountUtils.loginJumpPage(getActivity(), null, true);
            }
        });
    }
}
