/*
 * Runs a screen for moving money from a linked bank account into the securities account. Every
 * network reply is turned into a Message for mHandler, which updates the views and calls
 * setSubmitBtn to close the loading dialog and refresh the submit button text. Showing the screen
 * or picking a bank requests the account list, and each list that arrives starts a status request.
 * The status reply sets toSecFlag, which decides whether the bank password row is shown and
 * whether a balance query first asks for the password in a dialog. Submitting checks the amount
 * and, when the row is shown, the password, then runs a time check through the view model for bank
 * code "3004" before posting the transfer.
 */
package com.obdatro.imaster.ctrade.fragment.banking;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.ixdato.safekeyboard.NKeyBoardTextField;
import com.ixdato.safekeyboard.values.ValueFactory;
import com.obdatro.basics.mvvm.net.ApiError;
import com.obdatro.basics.mvvm.net.NetState;
import com.obdatro.imaster.R;
import com.obdatro.imaster.ctrade.fragment.BaseCTradeFragment;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.trade.banking.BankPopWindow;
import com.obdatro.imaster.trade.banking.CommitTransferParser;
import com.obdatro.imaster.trade.banking.GetKeyParser;
import com.obdatro.imaster.trade.banking.JudgeBankInfoParser;
import com.obdatro.imaster.trade.banking.QueryBankBalanceParser;
import com.obdatro.imaster.trade.banking.QueryBankBean;
import com.obdatro.imaster.trade.banking.QueryBankParser;
import com.obdatro.imaster.trade.banking.QueryBankStatusParser;
import com.obdatro.imaster.trade.bean.VerificationTimeBean;
import com.obdatro.imaster.trade.vm.BankTransferModel;
import com.obdatro.imaster.utils.DateUtils;
import com.obdatro.imaster.utils.LogUtil;
import com.obdatro.imaster.utils.RSAUtils;
import com.obdatro.imaster.utils.TradeTimeUtils;
import com.obdatro.imaster.utils.UIUtil;
import com.torvotra.ui.common.CustomConfirmDialog;
import com.torvotra.utils.DialogUtil;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.jiuzhou_invest.utils.DisplayUtil;
import com.jalvirex.android.jiuzhou_invest.views.DialogWidget;
import com.jalvirex.android.jiuzhou_invest.views.PayPasswordView;
import com.jalvirex.aqf.utils.Arith;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens both for clicks on its own views and for item clicks in the bank picker, because it
 * passes itself to BankPopWindow as that picker's item listener.
 */
public class CBankingInnerTransferFragment extends BaseCTradeFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    private RelativeLayout bankLayout; // 银行信息布局
    private ImageView bankIconImg;// 银行图标
    private TextView bankName;// 银行名称
    private EditText transferMoney;// 转账金额
    private TextView amountText;// 查询银行余额
    private NKeyBoardTextField bankPwd;// 银行密码
    private Button commitBtn;// 提交按钮
    /**
     * Null until the first account reply arrives and replaced as a whole by each later one. The
     * methods that read it check it for null first.
     */
    private ArrayList<QueryBankBean> bankBeans;// 银行实体
    /**
     * Position in bankBeans of the chosen account. It is set directly from the picker position and
     * reset to 0 when a new list is null or not longer than the stored index.
     */
    private int bankIndex;// 选择的银行下标
    private BankPopWindow bankWindow;// 选择银行弹窗
    /**
     * Stays -1 until a balance reply is parsed. It is only copied into the amount field after that
     * same reply has set isQueryBalance.
     */
    private double bankBalance = -1;//银行账户余额
    private LinearLayout bankPwdLayout;
    private BankTransferModel mViewModel;

    private static final int QUERY_BANK_ACCOUNT = 1000;// 查询银证账户
    private static final int QUERY_BANK_INFO = 1001;
    private static final int QUERY_BANK_BANLANCE = 1002;// 查询银行余额
    private static final int COMMIT_DATA = 1003;// 提交数据
    private static final int COMMIT_DATA_ERROR = 1004; //提交失败
    private static final int REQUEST_ERROR = 2000;   //异常
    private static final int QUERY_BANK_STATUS = 3000;
    private static final int QUERY_BANK_STATUS_ERROR = 2002;
    /**
     * True once a balance has been shown. It turns the next tap on amountText from a balance query
     * into filling the amount field. resetLayout and onHiddenChanged set it back to false.
     */
    private boolean isQueryBalance;
    /**
     * Password dialog opened by popBankDialog. It is dismissed and nulled when a balance reply
     * arrives or the user cancels, so a balance reply with no dialog open finds null and skips the
     * dismissal.
     */
    private DialogWidget mBankDialogWidget;
    /**
     * Written by the status callbacks. Empty replies and failed requests both fall back to "1", so
     * the password row is shown unless the server explicitly returns "0".
     */
    private String toSecFlag = "1"; // 转入证券是否需要银行密码 1: 需要, 0: 不需要

    /**
     * Set only by the QUERY_BANK_INFO branch. While it is false and the password field is hidden,
     * transfer() skips the empty and length checks on the bank password.
     */
    boolean g_need_bank_passwd = false;// 银行密码
    boolean g_need_fund_passwd = false;// 资金密码

    /**
     * Receives every reply message from the request callbacks, so all view updates after a request
     * go through this one switch. Each branch calls setSubmitBtn, which is what hides the loading
     * dialog shown before a request.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // Replies that arrive after the fragment is detached are dropped here. getString and
            // getActivity below need an attached host.
            if (isAdded()) {
                switch (msg.what) {
                    // A new account list arrives. Example: with a stored index of 3 and a two-bank
                    // reply, bankIndex becomes 0. A null list also sets 0 and skips the status
                    // request. With a non-empty list, setBankLayout below requests the status of
                    // the same bank a second time.
                    case QUERY_BANK_ACCOUNT:
                        // 查询银证账户
                        bankBeans = (ArrayList<QueryBankBean>) msg.obj;
                        setSubmitBtn();
                        if (null == bankBeans || bankIndex >= bankBeans.size()) {
                            bankIndex = 0;
                        }
                        if (null != bankBeans && bankBeans.size() > 0) {
                            queryBankStatus(bankBeans.get(bankIndex).bank_code);
                        }
                        // 设置银行账户显示
                        setBankLayout();
                        break;
                    case QUERY_BANK_INFO:
                        // 查询银证信息
                        String transferInfo = (String) msg.obj;
                        if ((null != transferInfo) && transferInfo.contains(",")) {
                            String[] bankInfo = transferInfo.split(",");
                            String tranferFlag = bankInfo[0];
                            String fundPwd = bankInfo[1];
                            String bankPwd = bankInfo[2];
                            if ((null != tranferFlag) && "0".equals(tranferFlag)) {
                                if ((null != fundPwd) && "1".equals(fundPwd)) {
                                    g_need_fund_passwd = true;
                                } else {
                                    g_need_fund_passwd = false;
                                }
                                if ((null != bankPwd) && "1".equals(bankPwd)) {
                                    bankPwdLayout.setVisibility(View.VISIBLE);
                                    g_need_bank_passwd = true;
                                } else {
                                    bankPwdLayout.setVisibility(View.GONE);
                                    g_need_bank_passwd = false;
                                }
                            }
                        }
                        setSubmitBtn();
                        break;
                    // Balance reply. The password dialog is closed before the value is checked, so
                    // it goes away whether the value is usable or empty.
                    case QUERY_BANK_BANLANCE:
                        // 查询银行余额
                        String balance = (String) msg.obj;
                        setSubmitBtn();
                        if (null != mBankDialogWidget) {
                            mBankDialogWidget.dismiss();
                            mBankDialogWidget = null;
                        }
                        if (StringUtils.isNotEmpty(balance)) {
                            // The text is reformatted by Arith.keep2Decimal before parsing, so
                            // bankBalance and the label come from the same formatted string. Only
                            // this path sets isQueryBalance, which arms the fill-in behaviour in
                            // onClick.
                            balance = Arith.keep2Decimal(balance);
                            String bankBalanceStr = "银行余额" + balance + "元";
                            bankBalance = Double.parseDouble(balance);
                            amountText.setText(bankBalanceStr);
                            isQueryBalance = true;
                        } else {
                            //弹出提示对话框 查询到的余额为空
                            UIUtil.showToastDialog(getActivity(), getString(R.string.bank_balance_query_empty));
                        }
                        break;
                    // A submit counts as successful only with a non-empty serial number. Then the
                    // confirmation dialog is shown and resetLayout(false) also clears the amount.
                    // An empty serial calls resetLayout(true), which keeps the amount so the user
                    // can submit again.
                    case COMMIT_DATA:
                        // 提交数据
                        String serialNo = (String) msg.obj;
                        setSubmitBtn();
                        if (StringUtils.isNotEmpty(serialNo)) {
                            popToastDialog(serialNo);
                            resetLayout(false);
                        } else {
                            resetLayout(true);
                            UIUtil.showToastDialog(getActivity(), "流水号为空!");
                        }
                        break;
                    // A rejected or failed submit keeps the typed amount but clears the password
                    // and the balance label. It then shows the server text, or a generic network
                    // message when that text is empty.
                    case COMMIT_DATA_ERROR:
                        // 提交失败
                        resetLayout(true);
                        String desc = (String) msg.obj;
                        setSubmitBtn();
                        if (StringUtils.isNotEmpty(desc)) {
                            UIUtil.showToastDialog(getActivity(), desc);
                        } else {
                            UIUtil.showToastDialog(getActivity(), getString(R.string.network_internet_error));
                        }
                        break;
                    // toSecFlag was already stored by the status callback before the message was
                    // sent, so only the password row needs updating here.
                    case QUERY_BANK_STATUS:
                        setBankStatus();
                        setSubmitBtn();
                        break;
                    // The callback has already reset toSecFlag to "1", so after the notice
                    // setBankStatus shows the password row.
                    case QUERY_BANK_STATUS_ERROR:
                        String bankStatusError = (String) msg.obj;
                        setSubmitBtn();
                        if (StringUtils.isNotEmpty(bankStatusError)) {
                            UIUtil.showToastDialog(getActivity(), bankStatusError);
                        } else {
                            UIUtil.showToastDialog(getActivity(), getString(R.string.network_internet_error));
                        }
                        // 请求银行状态接口失败时按默认状态处理
                        setBankStatus();
                        break;
                    // Shared failure path for several requests, including the account list and the
                    // balance query. It only ends the loading dialog and reports the error. The
                    // bank list, the selection and the labels stay as they were.
                    case REQUEST_ERROR:
                        String error = (String) msg.obj;
                        setSubmitBtn();
                        if (StringUtils.isNotEmpty(error)) {
                            UIUtil.showToastDialog(getActivity(), error);
                        } else {
                            UIUtil.showToastDialog(getActivity(), getString(R.string.network_internet_error));
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, so the container's layout params are not
        // applied to the root view.
        View view = inflater.inflate(R.layout.act_credit_banking_transfer_inner, null);
        bankLayout = (RelativeLayout) view.findViewById(R.id.rl_bank_selection);
        bankIconImg = (ImageView) view.findViewById(R.id.iv_transfer_bank_icon);
        bankName = (TextView) view.findViewById(R.id.tv_transfer_bank_name);
        transferMoney = (EditText) view.findViewById(R.id.et_enter_bank_balance);
        amountText = (TextView) view.findViewById(R.id.tv_query_amount);

        // The bank password uses the secure keyboard field. Validation and submission read it with
        // getNKeyboardText rather than getText.
        bankPwd = (NKeyBoardTextField) view.findViewById(R.id.et_enter_bank_pwd);
        //开启安全键盘随机键
        bankPwd.setNKeyboardRandom(ValueFactory.buildAllTrue());
        //开启重新打开安全键盘，随机数键盘重新生成
        bankPwd.setPopUpNKeyboardAgainRandom(true);
        //禁止截屏且退到后台
        bankPwd.setDisableCaptureScreen(true);
        //安全键盘
        bankPwd.setNkeyboardType(4);
        // The system soft keyboard is suppressed on focus, so only the secure keyboard appears for
        // this field.
        bankPwd.setShowSoftInputOnFocus(false);

        commitBtn = (Button) view.findViewById(R.id.btn_commit_transfer_inner);
        bankPwdLayout = (LinearLayout) view.findViewById(R.id.ll_bank_pwd_layout);
        // The view model is scoped to this fragment. The time check for bank code "3004" runs
        // through it, and its results come back through the observers registered in initListener.
        mViewModel = new ViewModelProvider(this).get(BankTransferModel.class);
        // The root consumes touches, so taps on empty areas of this screen are not passed to views
        // underneath it.
        view.setClickable(true);
        isQueryBalance = false;
        initListener();
        // First account-list request. Its reply drives the status request, the bank row and the
        // button text.
        queryBankAccount();
        return view;
    }

    private void initListener() {
        bankLayout.setOnClickListener(this);
        commitBtn.setOnClickListener(this);
        amountText.setOnClickListener(this);
        // These three observers carry on transfer() for bank code "3004". They are tied to the
        // activity's lifecycle, not the fragment's view. Only a bean with status "0" stops the
        // transfer and shows the server message with a single button. Any other outcome, including
        // a null bean, goes on to commitData.
        mViewModel.getVerificationTimeInfo().observe(getActivity(), new Observer<VerificationTimeBean>() {
            @Override
            public void onChanged(VerificationTimeBean bean) {
                if (bean != null && "0".equals(bean.getStatus())) {
                    dismissLoadingDialog();
                    UIUtil.showSingleBtnDialog(getActivity(), bean.getMsg(),
                            "我知道了", null);
                } else {
                    dismissLoadingDialog();
                    // The password is read from the keyboard field again when the reply arrives,
                    // so it sends whatever the field holds at that moment.
                    commitData(bankPwd.getNKeyboardText());
                }
            }
        });

        // Network failures and API errors of the time check do not block the transfer. Like a
        // passing check, they close loading and commit.
        mViewModel.getVerificationTimeError().observe(getActivity(), new Observer<NetState>() {
            @Override
            public void onChanged(NetState netState) {
                dismissLoadingDialog();
                commitData(bankPwd.getNKeyboardText());
            }
        });

        mViewModel.getVerificationTimeApiError().observe(getActivity(), new Observer<ApiError>() {
            @Override
            public void onChanged(ApiError apiError) {
                dismissLoadingDialog();
                commitData(bankPwd.getNKeyboardText());
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The picker opens only when a list exists. The layout inflated here serves only as
            // the anchor view for showAtLocation.
            case R.id.rl_bank_selection:
                // 选择银行
                DisplayUtil.hideKeyboard(bankLayout);
                if (bankBeans != null && bankBeans.size() > 0) {
                    View parent = LayoutInflater.from(getActivity()).inflate(R.layout.act_banking_transfer, null);
                    bankWindow = new BankPopWindow(getActivity(), false, bankBeans, this);
                    bankWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
                    bankWindow.setFocusable(true);
                    bankWindow.setOutsideTouchable(true);
                    bankWindow.update();
                } else {
                    //弹窗提醒用户暂不支持银证转账
                    UIUtil.showToastDialog(getActivity(), getString(R.string.bank_list_is_empty));
                }
                break;
            case R.id.tv_query_amount:
                // 查询金额
                if (!isQueryBalance) {
                    // First tap queries the balance. With toSecFlag "1", the password is first
                    // asked for in a dialog. With any other value, the query runs with an empty
                    // password, which queryBankBalance sends as a null bank_password.
                    if ("1".equals(toSecFlag)) {
                        // 需要银行密码
                        popBankDialog();
                    } else {
                        showLoadingDialog();
                        queryBankBalance("");
                    }
                } else {
                    // This uses the double's plain decimal form, not the two-decimal text shown:
                    // 1234.50 is entered as "1234.5" and 100.00 as "100.0". The cursor goes to the
                    // end of that same string.
                    String balanceText = BigDecimal.valueOf(bankBalance).toPlainString();
                    transferMoney.setText(balanceText);
                    transferMoney.setSelection(balanceText.length());
                }
                break;
            case R.id.btn_commit_transfer_inner:
                // 提交
                transferSubmit();
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible again refreshes the account list and forgets the previous balance, so
        // the next tap on amountText queries it again.
        if (!hidden) {
            // 显示
            queryBankAccount();
            amountText.setText(getString(R.string.query_bank_account));
            isQueryBalance = false;
        }
    }

    /**
     * 转账信息提交
     */
    private void transferSubmit() {
        // Only an empty amount is rejected here. The text is otherwise sent unchanged as tranamt
        // in commitData.
        if (StringUtils.isEmpty(transferMoney.getText().toString())) {
            UIUtil.showToastDialog(getActivity(), getString(R.string.bank_enter_bank_money_hint));
            return;
        }
        transfer();
    }

    /**
     * 转账操作
     */
    private void transfer() {
        // Read once for validation and for the direct commit path. The "3004" path reads the field
        // again inside the observers.
        String nKeyboardText = bankPwd.getNKeyboardText();
        // The password must have at least 6 characters, but only when the transfer-info flags
        // asked for a bank password or the password field is shown.
        if (g_need_bank_passwd || bankPwdLayout.getVisibility() == View.VISIBLE) {
            if (StringUtils.isEmpty(nKeyboardText)) {
                UIUtil.showToastDialog(getActivity(), getString(R.string.bank_enter_bank_pwd_hint));
                return;
            }
            if (nKeyboardText.length() < 6) {
                UIUtil.showToastDialog(getActivity(), getString(R.string.bank_pwd_length_hint));
                return;
            }
        }
        // The loading dialog stays up until a reply message reaches setSubmitBtn, or until one of
        // the time-check observers dismisses it.
        showLoadingDialog();
        // Bank code "3004" first asks the view model for a time check. Every other code, and a
        // missing or out-of-range selection, commits straight away.
        if (bankBeans != null && bankIndex < bankBeans.size() && bankBeans.get(bankIndex) != null && "3004".equals(bankBeans.get(bankIndex).bank_code)) {
            verificationTime();
        }else {
            commitData(nKeyboardText);
        }
    }

    /**
     * 银行账户信息Item 点击事件
     *
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    @Override
    public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
        // item选择下标
        bankIndex = position;
        bankWindow.dismiss();
        // The row is redrawn at once from the current list for the new index. The account request
        // then sends the chosen bank's code and account, and its reply replaces the list.
        setBankLayout();
        queryBankAccount();
    }

    /**
     * 设置银行账户显示
     */
    private void setBankLayout() {
        // Works on the bean at bankIndex. A null or empty list leaves the bank row as it was.
        if (bankBeans != null && bankBeans.size() > 0 && null != bankBeans.get(bankIndex)) {
            String mBankName = bankBeans.get(bankIndex).bank_name;
            String moneyType = "人民币";
            // money_type 0, 1 and 2 map to three currency labels. Any other value keeps the 人民币
            // default set just above.
            switch (bankBeans.get(bankIndex).money_type) {
                case 0:
                    moneyType = "人民币";
                    break;
                case 1:
                    moneyType = "美元";
                    break;
                case 2:
                    moneyType = "港币";
                    break;
                default:
                    break;
            }
            // A null bank name leaves the previous name text in place. The selection flags, the
            // status request and the icon below still update.
            if (null != mBankName) {
                bankName.setText(mBankName + "(" + moneyType + ")");
            }
            // 银行代码
            String bankCode = bankBeans.get(bankIndex).bank_code;
            // 全部置灰
            removeAllStatus();
            // 选中当前选中 银行选中态
            bankBeans.get(bankIndex).is_selection = true;
            // 查询银行状态
            queryBankStatus(bankBeans.get(bankIndex).bank_code);
            // 设置银行图标
            setBankIcon(bankCode);
        }
    }

    /**
     * 全部去除选中
     */
    private void removeAllStatus() {
        // Clears every flag, so that after setBankLayout marks the chosen bean exactly one bean in
        // the list is selected.
        if (bankBeans != null) {
            for (int i = 0; i < bankBeans.size(); i++) {
                // 去除选中态
                bankBeans.get(i).is_selection = false;
            }
        }
    }

    /**
     * 设置银行图标
     *
     * @param bankCode 银行代码
     */
    private void setBankIcon(String bankCode) {
        // Maps fourteen bank codes, 3001 through 3014, to icons. A null or unlisted code leaves
        // the previous icon in place.
        if (null != bankCode) {
            if ("3001".equals(bankCode)) {
                bankIconImg.setBackgroundResource(R.drawable.icon_gongshang_bank_small);
            } else if ("3002".equals(bankCode)) {
                bankIconImg.setBackgroundResource(R.drawable.icon_jianshe_bank_small);
            } else if ("3003".equals(bankCode)) {
                bankIconImg.setBackgroundResource(R.drawable.icon_nongye_bank_small);
            } else if ("3004".equals(bankCode)) {
                bankIconImg.setBackgroundResource(R.drawable.icon_zhaoshang_bank_small);
            } else if ("3005".equals(bankCode)) {
                bankIconImg.setBackgroundResource(R.drawable.icon_zhongxin_bank_small);
            } else if ("3006".equals(bankCode)) {
                bankIconImg.setBackgroundResource(R.drawable.icon_youchu_bank_small);
            } else if ("3007".equals(bankCode)) {
                bankIconImg.setBackgroundResource(R.drawable.icon_jiaotong_bank_small);
            } else if ("3008".equals(bankCode)) {
                bankIconImg.setBackgroundResource(R.drawable.icon_zhongguo_bank_small);
            } else if ("3009".equals(bankCode)) {
                bankIconImg.setBackgroundResource(R.drawable.icon_minsheng_bank_small);
            } else if ("3010".equals(bankCode)) {
                bankIconImg.setBackgroundResource(R.drawable.icon_pufa_bank_small);
            } else if ("3011".equals(bankCode)) {
                bankIconImg.setBackgroundResource(R.drawable.icon_xingye_bank_small);
            } else if ("3012".equals(bankCode)) {
                bankIconImg.setBackgroundResource(R.drawable.icon_pingan_bank_small);
            } else if ("3013".equals(bankCode)) {
                bankIconImg.setBackgroundResource(R.drawable.icon_guangfa_bank_small);
            } else if ("3014".equals(bankCode)) {
                bankIconImg.setBackgroundResource(R.drawable.icon_guangda_bank_small);
            }
        }
    }

    /**
     * 查询银证账户
     * <p>
     * 303037
     */
    private void queryBankAccount() {
        // Sends the selected bank's code and account when a selection exists, otherwise empty
        // strings. Money type is fixed at "0" here and in the other requests of this class.
        HashMap<String, String> params = NetUtils.getMarginTradeParams(getActivity());
        params.put("funcNo", "303037");
        if (null != bankBeans && bankIndex < bankBeans.size() && null != bankBeans.get(bankIndex)) {
            params.put("bank_code", bankBeans.get(bankIndex).bank_code);
            params.put("client_account", bankBeans.get(bankIndex).bank_account);
        } else {
            params.put("bank_code", "");
            params.put("client_account", "");
        }
        params.put("money_type", "0"); // 默认查询人民币下
        NetUtils.doVolleyRequest(NetUtils.getMarginTradeUrl(), params,
                new INetCallback<QueryBankParser>() {
                    @Override
                    public void onOk(QueryBankParser item) {
                        // Code 0 posts the list to the handler. bankBeans is assigned here in the
                        // callback, before the handler reads the same list from the message.
                        if (item.getCode() == 0) {
                            bankBeans = item.getResult();
                            Message msg = new Message();
                            msg.what = QUERY_BANK_ACCOUNT;
                            msg.obj = bankBeans;
                            mHandler.sendMessage(msg);
                        } else {
                            Message msg = new Message();
                            msg.what = REQUEST_ERROR;
                            msg.obj = item.getMsg();
                            mHandler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void onFail(QueryBankParser item) {
                        Message msg = new Message();
                        msg.what = REQUEST_ERROR;
                        msg.obj = item.getMsg();
                        mHandler.sendMessage(msg);
                    }
                }, new QueryBankParser());
    }

    /**
     * 获取公钥
     *
     * @param type 0:commitData 1:queryBankBalance
     */
    private void getKey(final int type, final String bankPwd) {
        HashMap<String, String> params = NetUtils.getMarginTradeParams(getActivity());
        params.put("funcNo", "1000000");
        NetUtils.doVolleyRequest(NetUtils.getMarginTradeUrl(), params,
                new INetCallback<GetKeyParser>() {
                    @Override
                    public void onOk(GetKeyParser item) {
                        if (item.getCode() == 0) {
                            item.getModulus();
                            item.getPublicExponent();
                            String password = "";
                            try {
                                if (StringUtils.isNotEmpty(bankPwd)) {
                                    password = RSAUtils.rsaEncrypt(bankPwd);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (type == 0) {
                                // 提交接口
                                commitData(password);
                            } else if (type == 1) {
                                // 查询余额接口
                                queryBankBalance(password);
                            }
                        } else {
                            Message msg = new Message();
                            msg.what = REQUEST_ERROR;
                            msg.obj = item.getMsg();
                            mHandler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void onFail(GetKeyParser item) {
                        Message msg = new Message();
                        msg.what = REQUEST_ERROR;
                        msg.obj = item.getMsg();
                        mHandler.sendMessage(msg);
                    }
                }, new GetKeyParser());
    }

    /**
     * 查询银行余额
     * 303041
     *
     * @param bankPwd 银行密码
     */
    private void queryBankBalance(String bankPwd) {
        // Builds the same bank fields as the account request. fund_password is always sent empty.
        HashMap<String, String> params = NetUtils.getMarginTradeParams(getActivity());
        params.put("funcNo", "303041");
        params.put("money_type", "0"); // 默认人民币
        if (null != bankBeans && bankIndex < bankBeans.size() && null != bankBeans.get(bankIndex)) {
            params.put("bank_code", bankBeans.get(bankIndex).bank_code);
            params.put("client_account", bankBeans.get(bankIndex).bank_account);
        } else {
            params.put("bank_code", "");
            params.put("client_account", "");
        }
        // bank_password ends up as "encrypt_rsa:" followed by the RSA text. It is null when the
        // password is empty or encryption throws, since both branches below put whatever pwd
        // holds.
        String pwd = null;
        try {
            if (StringUtils.isNotEmpty(bankPwd)) {
                pwd = RSAUtils.rsaEncrypt(bankPwd);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (StringUtils.isNotEmpty(pwd)) {
            pwd = "encrypt_rsa:" + pwd;
            params.put("bank_password", pwd); // 银行密码
        } else {
            params.put("bank_password", pwd); // 银行密码
        }
        params.put("fund_password", ""); // 资金密码

        NetUtils.doVolleyRequest(NetUtils.getMarginTradeUrl(), params,
                new INetCallback<QueryBankBalanceParser>() {
                    @Override
                    public void onOk(QueryBankBalanceParser item) {
                        // Success posts getFundeffect() to the handler as the balance string. An
                        // empty value there shows a notice instead of a number.
                        if (item.getCode() == 0) {
                            String bankBalance = item.getFundeffect();
                            Message msg = new Message();
                            msg.what = QUERY_BANK_BANLANCE;
                            msg.obj = bankBalance;
                            mHandler.sendMessage(msg);
                        } else {
                            Message msg = new Message();
                            msg.what = REQUEST_ERROR;
                            msg.obj = item.getMsg();
                            mHandler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void onFail(QueryBankBalanceParser item) {
                        Message msg = new Message();
                        msg.what = REQUEST_ERROR;
                        msg.obj = item.getMsg();
                        mHandler.sendMessage(msg);
                    }
                }, new QueryBankBalanceParser());
    }

    /**
     * 查询银证转账信息
     * <p>
     * 303038
     *
     * @param direction 转账方向
     */
    private void queryBankInfo(String direction) {
        HashMap<String, String> params = NetUtils.getMarginTradeParams(getActivity());
        params.put("funcNo", "303038");
        params.put("money_type", "0"); // 默认人民币
        if (null != bankBeans && null != bankBeans.get(bankIndex)) {
            params.put("bank_code", bankBeans.get(bankIndex).bank_code);
            params.put("client_account", bankBeans.get(bankIndex).bank_account);
        } else {
            params.put("bank_code", "");
            params.put("client_account", "");
        }
        params.put("transfer_direction", direction);

        NetUtils.doVolleyRequest(NetUtils.getMarginTradeUrl(), params,
                new INetCallback<JudgeBankInfoParser>() {
                    @Override
                    public void onOk(JudgeBankInfoParser item) {
                        if (item.getCode() == 0) {
                            String transferDirection = item.getTransferDirection();
                            String fundPasswordFlag = item.getFundPasswordFlag();
                            String bankPasswordFlag = item.getBankPasswordFlag();
                            //是否可进行转账提交
                            if ((null == transferDirection) || "".equals(transferDirection)) {
                                transferDirection = "0";
                            }
                            //是否进行资金密码传递标记
                            if ((null == fundPasswordFlag) || "".equals(fundPasswordFlag)) {
                                fundPasswordFlag = "0";
                            }
                            //是否进行银行密码传递标记
                            if ((null == bankPasswordFlag) || "".equals(bankPasswordFlag)) {
                                bankPasswordFlag = "0";
                            }
                            Message msg = new Message();
                            msg.what = QUERY_BANK_INFO;
                            msg.obj = transferDirection + "," + fundPasswordFlag + "," + bankPasswordFlag;
                            mHandler.sendMessage(msg);
                        } else {
                            Message msg = new Message();
                            msg.what = REQUEST_ERROR;
                            msg.obj = item.getMsg();
                            mHandler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void onFail(JudgeBankInfoParser item) {
                        Message msg = new Message();
                        msg.what = REQUEST_ERROR;
                        msg.obj = item.getMsg();
                        mHandler.sendMessage(msg);
                    }
                }, new JudgeBankInfoParser());
    }

    /**
     * 时间验证.招商银行
     */
    private void verificationTime() {
        // Only starts the check. The outcome arrives asynchronously through the three observers
        // registered in initListener, which then decide whether to call commitData.
        mViewModel.verificationTime();
    }

    /**
     * 提交转账信息
     * 303039
     *
     * @param bankPwd 银行密码
     */
    private void commitData(String bankPwd) {
        // Takes the plain keyboard password and encrypts it here, with the same "encrypt_rsa:"
        // prefix scheme as the balance query.
        final HashMap<String, String> params = NetUtils.getMarginTradeParams(getActivity());
        params.put("funcNo", "303039");
        params.put("money_type", "0"); // 默认人民币
        if (null != bankBeans && bankIndex < bankBeans.size() && null != bankBeans.get(bankIndex)) {
            params.put("bank_code", bankBeans.get(bankIndex).bank_code);
            params.put("client_account", bankBeans.get(bankIndex).bank_account);
        } else {
            params.put("bank_code", "");
            params.put("client_account", "");
        }
        // The amount is sent as the raw text of the field, including a value filled in from the
        // balance, such as "1234.5".
        params.put("tranamt", transferMoney.getText().toString()); // 转账金额
        String body = null;
        try {
            if (StringUtils.isNotEmpty(bankPwd)) {
                body = RSAUtils.rsaEncrypt(bankPwd);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The prefix is added only when encryption produced text. Otherwise bank_password is put
        // as null.
        if (StringUtils.isNotEmpty(body)) {
            body = "encrypt_rsa:" + body;
            params.put("bank_password", body); // 银行密码
        } else {
            params.put("bank_password", body); // 银行密码
        }

        // Direction is fixed at "0" for every submission from this screen.
        params.put("transfer_direction", "0");
        // 日志中不记录银行密码
        final HashMap<String, String> logParams = new HashMap<>(params);
        logParams.remove("bank_password");
        // Start time for the request duration passed to LogUtil in both callbacks.
        final long timeStart = System.currentTimeMillis();
        NetUtils.doVolleyRequest(NetUtils.getMarginTradeUrl(), params,
                new INetCallback<CommitTransferParser>() {
                    @Override
                    public void onOk(CommitTransferParser item) {
                        // A non-zero code follows the same failure route as onFail. It is logged
                        // after the message is posted, while onFail logs first.
                        if (item.getCode() == 0) {
                            String serialNo = item.getSerailNo();
                            // 提交成功，弹出流水号提示
                            Message msg = new Message();
                            msg.what = COMMIT_DATA;
                            msg.obj = serialNo;
                            mHandler.sendMessage(msg);
                        } else {
                            // 提交失败，错误提示
                            Message msg = new Message();
                            msg.what = COMMIT_DATA_ERROR;
                            msg.obj = item.getMsg();
                            mHandler.sendMessage(msg);
                        }
                        long timeEnd = System.currentTimeMillis();
                        String data = "";
                        if (item != null && item.getData() != null) {
                            data = item.getData().toString();
                        }
                        // Logs the copy made before the request, so the logged parameters contain
                        // no bank_password. The URL logged comes from getTradeUrl, not the
                        // getMarginTradeUrl used for the request.
                        LogUtil.sendLog("303039", timeEnd - timeStart, item.getMsg(), NetUtils.getTradeUrl(), logParams.toString(), data);
                    }

                    @Override
                    public void onFail(CommitTransferParser item) {
                        long timeEnd = System.currentTimeMillis();
                        String errorData = "";
                        if (item != null && item.getData() != null) {
                            errorData = item.getData().toString();
                        }
                        LogUtil.sendLog("303039", timeEnd - timeStart, item.getMsg(), NetUtils.getTradeUrl(), logParams.toString(), errorData);
                        // 错误处理,详细错误信息页面提示
                        Message msg = new Message();
                        msg.what = COMMIT_DATA_ERROR;
                        msg.obj = item.getMsg();
                        mHandler.sendMessage(msg);
                    }
                }, new CommitTransferParser());
    }

    /**
     * 弹出银行密码输入窗口
     */
    private void popBankDialog() {
        // The dialog content comes from getDecorViewDialog. Its confirm callback runs the balance
        // query, and the balance reply closes this dialog.
        mBankDialogWidget = new DialogWidget(getActivity(), getDecorViewDialog());
        mBankDialogWidget.show();
    }

    /**
     * 弹出转账请求已发送对话框
     *
     * @param serialNo
     */
    private void popToastDialog(String serialNo) {
        // Skipped when the fragment is detached, since the dialog needs the hosting activity. The
        // button callback is empty.
        if (isAdded()) {
            String message = "转账请求已发送，流水号为：" + serialNo + ",\n可在转账记录中查询转账结果!";
            DialogUtil.createConfirmDialogNoTitle(getActivity(),
                    message, new CustomConfirmDialog.CustomAlertDialogCallback() {
                        @Override
                        public void onButtonClick() {
                        }
                    }).show();
        }
    }

    /**
     * 重置页面数据
     */
    private void resetLayout(boolean isTransfer) {
        // 金额重置
        if (!isTransfer) {
            // isTransfer true, used for a failure or an empty serial, keeps the amount. False,
            // used after a successful submit, clears it. The password and the balance label reset
            // either way, so the next tap on amountText queries the balance again.
            transferMoney.setText("");
        }
        // 密码重置
        bankPwd.setText("");
        amountText.setText(getString(R.string.query_bank_account));
        isQueryBalance = false;
    }

    /**
     * 获取银行密码弹窗
     */
    protected View getDecorViewDialog() {
        // onSurePay keeps the dialog open and shows loading until the balance reply closes it.
        // onCancelPay closes it at once. Both callbacks do nothing when isAlive() returns false.
        PayPasswordView payPasswordView = PayPasswordView.getInstance(getActivity(), new PayPasswordView.OnPayListener() {
            @Override
            public void onSurePay(String password) {
                if (isAlive()) {
                    showLoadingDialog();
                    queryBankBalance(password);
                }
            }

            @Override
            public void onCancelPay() {
                if (isAlive()) {
                    if (null != mBankDialogWidget) {
                        mBankDialogWidget.dismiss();
                        mBankDialogWidget = null;
                    }
                }
            }
        });
        payPasswordView.setTitleText("请输入银行取款密码");
        return payPasswordView.getView();
    }


    /**
     * 设置提交按钮状态
     */
    private void setSubmitBtn() {
        // 获取交易时间
        dismissLoadingDialog();
        // Outside trading time, the button shows the allowed window. Example: if TradeTimeUtils
        // returns 0 for either the start or the end, the fixed 09:00-16:00 text is shown instead
        // of the formatted times.
        if (!TradeTimeUtils.isTradeTime(getActivity())) {
            long tradeTimeStart = TradeTimeUtils.getStartTime();
            long tradeTimeEnd = TradeTimeUtils.getEndTime();
            if (tradeTimeStart == 0 || tradeTimeEnd == 0) {
                commitBtn.setText("交易日09:00-16:00可办理");
            } else {
                String start = DateUtils.getAccurateTime(tradeTimeStart);
                String end = DateUtils.getAccurateTime(tradeTimeEnd);
                commitBtn.setText("交易日" + start + "-" + end + "可办理");
            }
        } else {
            // Inside trading time, the button shows its normal submit label.
            commitBtn.setText("转入到证券");
        }
    }

    /**
     * 根据银行状态设置银行密码输入框显示
     */
    private void setBankStatus() {
        // Only "0" hides the row. Every other value, including the "1" fallback, shows it, and a
        // visible row makes transfer() require a password of at least six characters.
        if ("0".equals(toSecFlag)) {
            // 不需要银行密码
            bankPwdLayout.setVisibility(View.GONE);
        } else {
            // 需要银行密码
            bankPwdLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 查询银行状态
     *
     * @param bankCode 银行代码
     */
    private void queryBankStatus(String bankCode) {
        // This request goes to a separate base URL with a JSON body carrying the token and the
        // bank code, unlike the parameter-map requests above. If building the body throws
        // JSONException, the request is still sent with whatever was added.
        JSONObject jsonObject = new JSONObject();
        try {
            NetUtils.addToken(jsonObject,getContext());
            jsonObject.put("bankCode", bankCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetUtils.doVolleyRequest(NetUtils.getBaseUrl() + "cuser/bank-status",
                jsonObject, new INetCallback<QueryBankStatusParser>() {
                    @Override
                    public void onOk(QueryBankStatusParser item) {
                        if (item.getCode() == 0) {
                            try {
                                toSecFlag = item.getToSecFlag();
                                // An empty flag falls back to "1", the same value used when the
                                // request fails or returns a non-zero code.
                                if (TextUtils.isEmpty(toSecFlag)) {
                                    toSecFlag = "1";
                                }
                                Message msg = new Message();
                                msg.what = QUERY_BANK_STATUS;
                                mHandler.sendMessage(msg);
                            } catch (Exception e) {
                                throw new RuntimeException(e);
                            }
                        } else {
                            // 请求成功,返回code不等于0,按默认状态处理
                            Message msg = new Message();
                            // toSecFlag is reset before the message is sent, so the handler's
                            // setBankStatus sees the default value.
                            toSecFlag = "1";
                            msg.what = QUERY_BANK_STATUS_ERROR;
                            msg.obj = item.getMsg();
                            mHandler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void onFail(QueryBankStatusParser item) {
                        // 请求失败,按默认状态处理
                        Message msg = new Message();
                        // A failed request also falls back to "1", so the password row is shown
                        // and the balance query asks for the password.
                        toSecFlag = "1";
                        msg.what = QUERY_BANK_STATUS_ERROR;
                        msg.obj = item.getMsg();
                        mHandler.sendMessage(msg);
                    }
                }, new QueryBankStatusParser());
    }

}
