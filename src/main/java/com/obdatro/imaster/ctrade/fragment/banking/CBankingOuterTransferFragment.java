/*
 * Lets the user move money from the credit trading account out to a linked bank account. Each time
 * the screen is created or shown again, it fetches the bank account list. The handler then picks a
 * bank and requests that bank's status and the transferable balance. Every network callback posts
 * a Message to mHandler, which changes views only while the fragment is attached and resets the
 * loading dialog and submit button text. Submitting checks the amount against a configured limit
 * and validates the fund password when required. For one bank code it first runs a view-model time
 * check, then sends the transfer with the password RSA-encrypted.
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

import androidx.lifecycle.ViewModelProvider;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ctrade.fragment.BaseCTradeFragment;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.trade.banking.BankPopWindow;
import com.obdatro.imaster.trade.banking.BankTransferRemindDialog;
import com.obdatro.imaster.trade.banking.CommitTransferParser;
import com.obdatro.imaster.trade.banking.GetKeyParser;
import com.obdatro.imaster.trade.banking.JudgeBankInfoParser;
import com.obdatro.imaster.trade.banking.QueryBankBean;
import com.obdatro.imaster.trade.banking.QueryBankParser;
import com.obdatro.imaster.trade.banking.QueryBankStatusParser;
import com.obdatro.imaster.trade.banking.QueryTransferBalanceParser;
import com.obdatro.imaster.trade.vm.BankTransferModel;
import com.obdatro.imaster.utils.DateUtils;
import com.obdatro.imaster.utils.LogUtil;
import com.obdatro.imaster.utils.MiscParameters;
import com.obdatro.imaster.utils.RSAUtils;
import com.obdatro.imaster.utils.TradeTimeUtils;
import com.obdatro.imaster.utils.UIUtil;
import com.torvotra.ui.base.PasswordEdit;
import com.torvotra.ui.common.CustomConfirmDialog;
import com.torvotra.utils.DialogUtil;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.jiuzhou_invest.utils.DisplayUtil;
import com.jalvirex.aqf.utils.Arith;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 银证转账-外转
 */

public class CBankingOuterTransferFragment extends BaseCTradeFragment implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Message codes for mHandler; each code fixes what msg.obj carries, such as the bank list, the
	 * flag string, the balance or the serial number.
	 */
	private final static int QUERY_BANK_ACCOUNT = 1000; // 查询三方存管账户
	private final static int QUERY_BANK_INFO = 1001; // 判断密码
	private final static int QUERY_TRANSFER_BANLANCE = 1002; // 查询可参与转账余额
	private final static int COMMIT_DATA = 1003; // 查询对应的流水号
	private final static int COMMIT_DATA_ERROR = 1004; // 转账失败

	/**
	 * Carries the server's message string, or null, in which case the handler shows the generic
	 * network error text.
	 */
	private final static int REQUEST_ERROR = 2000;
	private static final int QUERY_BANK_STATUS_ERROR = 2002;
	/**
	 * Carries no obj; the status result has already been written into toBankFlag before this
	 * message is posted.
	 */
	private static final int QUERY_BANK_STATUS = 3000;

	private TextView capitalName, transferText;
	private ImageView capitalIconImg;
	private PasswordEdit capitalPwd;
	private EditText transferEditText;
	private Button commitBtn;
	private RelativeLayout capitalLayout;
	private BankTransferModel mViewModel;
	private LinearLayout lyCapitalPwd;
	private BankPopWindow bankWindow;
	/**
	 * Transferable balance from the last balance query, reduced to two decimals by the handler;
	 * tapping transferText copies it into the amount field.
	 */
	private String balance;
	/**
	 * Bank list from the last account query; it is replaced on every query and read by both the
	 * network callbacks and the handler.
	 */
	private ArrayList<QueryBankBean> bankBeans;
	/**
	 * Index of the chosen bank in bankBeans; the handler resets it to 0 when a new list is shorter
	 * than this index.
	 */
	private int bankIndex;
	/**
	 * Written only by the QUERY_BANK_INFO branch of the handler, and only when the returned
	 * direction is "1".
	 */
	boolean g_need_bank_passwd = false;
	/**
	 * When true, transfer() demands a 6 to 12 character alphanumeric fund password; it starts
	 * false, so those checks are skipped until a QUERY_BANK_INFO result sets it.
	 */
	boolean g_need_fund_passwd = false;
	/**
	 * Falls back to "1" whenever the status query fails or returns an empty value, so the password
	 * row stays visible by default.
	 */
	private String toBankFlag = "1"; // 为0时隐藏资金密码输入

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.act_credit_banking_transfer_outer, null);
		capitalLayout = view.findViewById(R.id.rl_bank_selection);
		capitalIconImg = view.findViewById(R.id.iv_transfer_bank_icon);
		capitalName = view.findViewById(R.id.tv_transfer_bank_name);
		transferEditText = view.findViewById(R.id.et_enter_bank_balance);
		transferText = view.findViewById(R.id.tv_transfer_amount);
		capitalPwd = view.findViewById(R.id.et_enter_capital_pwd);
		commitBtn = view.findViewById(R.id.btn_commit_transfer_outer);
		lyCapitalPwd = view.findViewById(R.id.lly_enter_capital_pwd);
		// The view model is scoped to this fragment, and its LiveData results drive the time check
		// for the special bank code.
		mViewModel = new ViewModelProvider(this).get(BankTransferModel.class);
		// The root consumes touches so that taps on blank areas do not reach views underneath this
		// fragment.
		view.setClickable(true);
		initListener();
		// Starts the load chain: account list, then (in the handler) bank status and balance.
		queryBankAccount();
		return view;
	}

	private void initListener() {
		capitalLayout.setOnClickListener(this);
		commitBtn.setOnClickListener(this);
		transferText.setOnClickListener(this);
		// The observers are bound to the activity's lifecycle, not the fragment's. A status of "0"
		// means the time check refuses the transfer, so only the server message is shown. Any
		// other result, including a null bean, goes on to commitData with the typed password.
		mViewModel.getVerificationTimeInfo().observe(getActivity(), bean -> {
			if (bean != null && "0".equals(bean.getStatus())) {
				dismissLoadingDialog();
				UIUtil.showSingleBtnDialog(getActivity(), bean.getMsg(), "我知道了", null);
			} else {
				dismissLoadingDialog();
				commitData(capitalPwd.getText().toString());
			}
		});
		// A failed time check does not block the transfer; both error streams fall through to
		// commitData just like a passing result.
		mViewModel.getVerificationTimeError().observe(getActivity(), state -> {
			dismissLoadingDialog();
			commitData(capitalPwd.getText().toString());
		});
		mViewModel.getVerificationTimeApiError().observe(getActivity(), apiError -> {
			dismissLoadingDialog();
			commitData(capitalPwd.getText().toString());
		});
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Refetching on re-show refreshes the list, bank status and balance that may have changed
		// while the fragment was hidden.
		if (!hidden) {
			queryBankAccount();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_commit_transfer_outer:// 提交转账
				transferSubmit();
				break;
			case R.id.rl_bank_selection:// 银行选择
				DisplayUtil
						.hideKeyboard(capitalLayout);
				// The pop-up lists bankBeans with this fragment as its item listener, so
				// onItemClick receives the choice; with no banks, a toast is shown instead.
				if (bankBeans != null && bankBeans.size() > 0) {
					View _view = LayoutInflater.from(getActivity()).inflate(
							R.layout.act_banking_transfer, null);
					bankWindow = new BankPopWindow(getActivity(), false,
							bankBeans, this);
					bankWindow.showAtLocation(_view, Gravity.BOTTOM, 0, 0);
					bankWindow
							.setFocusable(true);
					bankWindow.setOutsideTouchable(true);
					bankWindow
							.update();
				} else {
					UIUtil.showToastDialog(getActivity(), getString(R.string.bank_list_is_empty));
				}
				break;
			case R.id.tv_transfer_amount:// 可用余额
				// Fills the amount with the full transferable balance and puts the cursor after
				// it; with no balance loaded, the tap does nothing.
				if (StringUtils.isNotEmpty(balance)) {
					transferEditText.setText(balance);
					transferEditText.setSelection(balance.length());
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		// The position is used directly as an index into bankBeans, the same list handed to
		// BankPopWindow. setBankLayout shows the choice and queries its status, and the account
		// requery then refreshes the list, status and balance again.
		bankIndex = position;
		bankWindow.dismiss();
		setBankLayout();
		queryBankAccount();
	}

	/**
	 * Shows the chosen bank as "name(currency)". money_type 1 gives 美元, 2 gives 港币, and any other
	 * value, 0 included, gives 人民币; for example, money_type 2 on a bank named X shows "X(港币)".
	 * bankIndex must be below bankBeans.size(), or get() throws.
	 */
	private void setBankLayout() {
		if (bankBeans != null && bankBeans.size() > 0) {
			if (bankBeans.get(bankIndex) != null) {
				final String bankName = bankBeans.get(bankIndex).bank_name;
				final int moneyFlag = bankBeans.get(bankIndex).money_type;
				String moneyFlagStr;
				switch (moneyFlag) {
					case 1:
						moneyFlagStr = "美元";
						break;
					case 2:
						moneyFlagStr = "港币";
						break;
					default:
						moneyFlagStr = "人民币";
						break;
				}
				if (bankName != null) {
					capitalName.setText(bankName + "(" + moneyFlagStr + ")");
				}
				final String bankID = bankBeans.get(bankIndex).bank_code;
				// Clearing every flag first leaves exactly one bean, the chosen one, with
				// is_selection set.
				removeAllStatus();
				bankBeans.get(bankIndex).is_selection = true;

				queryBankStatus(bankBeans.get(bankIndex).bank_code);

				setBankIcon(bankID);
			}
		}
	}

	private void removeAllStatus() {
		if (bankBeans != null) {
			for (int i = 0; i < bankBeans.size(); i++) {
				bankBeans.get(i).is_selection = false;
			}
		}
	}

	/**
	 * Maps the codes "3001" through "3014" to their small icon drawables. A null or unlisted code
	 * leaves the previous icon in place.
	 */
	private void setBankIcon(String bankID) {
		if (bankID != null) {
			if ("3001".equals(bankID)) {
				capitalIconImg
						.setBackgroundResource(R.drawable.icon_gongshang_bank_small);
			} else if ("3002".equals(bankID)) {
				capitalIconImg
						.setBackgroundResource(R.drawable.icon_jianshe_bank_small);
			} else if ("3003".equals(bankID)) {
				capitalIconImg
						.setBackgroundResource(R.drawable.icon_nongye_bank_small);
			} else if ("3004".equals(bankID)) {
				capitalIconImg
						.setBackgroundResource(R.drawable.icon_zhaoshang_bank_small);
			} else if ("3005".equals(bankID)) {
				capitalIconImg
						.setBackgroundResource(R.drawable.icon_zhongxin_bank_small);
			} else if ("3006".equals(bankID)) {
				capitalIconImg
						.setBackgroundResource(R.drawable.icon_youchu_bank_small);
			} else if ("3007".equals(bankID)) {
				capitalIconImg
						.setBackgroundResource(R.drawable.icon_jiaotong_bank_small);
			} else if ("3008".equals(bankID)) {
				capitalIconImg
						.setBackgroundResource(R.drawable.icon_zhongguo_bank_small);
			} else if ("3009".equals(bankID)) {
				capitalIconImg
						.setBackgroundResource(R.drawable.icon_minsheng_bank_small);
			} else if ("3010".equals(bankID)) {
				capitalIconImg
						.setBackgroundResource(R.drawable.icon_pufa_bank_small);
			} else if ("3011".equals(bankID)) {
				capitalIconImg
						.setBackgroundResource(R.drawable.icon_xingye_bank_small);
			} else if ("3012".equals(bankID)) {
				capitalIconImg
						.setBackgroundResource(R.drawable.icon_pingan_bank_small);
			} else if ("3013".equals(bankID)) {
				capitalIconImg
						.setBackgroundResource(R.drawable.icon_guangfa_bank_small);
			} else if ("3014".equals(bankID)) {
				capitalIconImg
						.setBackgroundResource(R.drawable.icon_guangda_bank_small);
			}
		}
	}

	/**
	 * 提交转账
	 */
	private void transferSubmit() {
		final String transferStr = transferEditText.getText().toString();
		if (StringUtils.isEmpty(transferStr)) {
			UIUtil.showToastDialog(getActivity(),
					getString(R.string.bank_enter_bank_money_hint));
		} else {
			try {
				// At or above the configured limit, a reminder dialog is shown and only its right
				// button goes on to transfer(). If the limit were 50000, an amount of 50000 would
				// show the dialog while 49999.99 would transfer at once.
				double a = Double.parseDouble(transferStr);
				double b = MiscParameters
						.getBankTransferAppointmentLimit();
				if (a >= b) {
					DialogUtil.createBankRemindDialog(getActivity(),
							new BankTransferRemindDialog.CustomAlertDialogCallback() {

								@Override
								public void onRightClick() {
									transfer();
								}

								@Override
								public void onMiddleClick() {
								}

								@Override
								public void onLeftClick() {
								}
							}).show();
					return;
				}
			} catch (Exception e) {
				return;
			}
			transfer();
		}
	}

	/**
	 * 转账
	 */
	private void transfer() {
		final String capitalStr = capitalPwd.getText().toString();
		// Password checks run only when the last bank-info result required a fund password.
		if (g_need_fund_passwd) {
			if (StringUtils.isEmpty(capitalStr)) {
				UIUtil.showToastDialog(getActivity(),
						getString(R.string.bank_enter_capital_pwd_hint));
				return;
			} else {
				// Length is checked before the pattern so that a length problem gets its own hint.
				// For example, "abc12!" passes the length check but fails the alphanumeric
				// pattern.
				if (capitalStr.length() < 6 || capitalStr.length() > 12) {
					UIUtil.showToastDialog(getActivity(),
							getString(R.string.bank_capital_pwd_length_hint));
					return;
				} else {
					Pattern pattern = Pattern
							.compile("^[0-9a-zA-Z]{6,12}$");
					Matcher matcher = pattern.matcher(capitalStr);
					boolean isMatch = matcher.find();
					if (!isMatch) {
						UIUtil.showToastDialog(getActivity(),
								"密码只允许输入字母数字且长度为6-12位");
						return;
					}
				}
			}
		}
		// The loading dialog is closed later by setSubmitBtn in the handler, or by the time-check
		// observers before they call commitData.
		showLoadingDialog();
		// Only bank code "3004" goes through the view-model time check; its observers then call
		// commitData. The bounds check guards against an index left over from an older, longer
		// list.
		if (bankBeans != null && bankIndex < bankBeans.size() && bankBeans.get(bankIndex) != null && "3004".equals(bankBeans.get(bankIndex).bank_code)) {
			verificationTime();
		} else {
			commitData(capitalStr);
		}
	}

	/**
	 * 查询三方存管账户
	 */
	private void queryBankAccount() {
		// Requests every bank account, with an empty bank_code and money_type "0". A non-zero code
		// and a network failure both end in REQUEST_ERROR with the server message.
		HashMap<String, String> map = NetUtils
				.getMarginTradeParams(getActivity());
		map.put("funcNo", "303037");
		map.put("bank_code", "");
		map.put("money_type", "0");
		NetUtils
				.doVolleyRequest(
						NetUtils.getMarginTradeUrl(),
						map,
						new INetCallback<QueryBankParser>() {
							@Override
							public void onOk(QueryBankParser parser) {
								if (parser.getCode() == 0) {
									// The list is stored here on the callback and again when the
									// handler receives the same object.
									bankBeans = parser.getResult();
									Message mes = new Message();
									mes.what = QUERY_BANK_ACCOUNT;
									mes.obj = bankBeans;
									mHandler.sendMessage(mes);
								} else {
									Message mes = new Message();
									mes.what = REQUEST_ERROR;
									mes.obj = parser.getMsg();
									mHandler.sendMessage(mes);
								}
							}

							@Override
							public void onFail(QueryBankParser parser) {
								Message mes = new Message();
								mes.what = REQUEST_ERROR;
								mes.obj = parser.getMsg();
								mHandler.sendMessage(mes);
							}
						}, new QueryBankParser());
	}

	/**
	 * On code 0, encrypts pwd with RSAUtils and passes the result to commitData. An empty pwd or
	 * an encryption exception leaves it as an empty string. Any other outcome posts REQUEST_ERROR.
	 */
	private void getKey(final String pwd) {
		HashMap<String, String> map = NetUtils
				.getMarginTradeParams(getActivity());
		map.put("funcNo", "1000000");
		NetUtils.doVolleyRequest(NetUtils.getMarginTradeUrl(), map,
				new INetCallback<GetKeyParser>() {

					@Override
					public void onOk(GetKeyParser parser) {
						if (parser.getCode() == 0) {
							final String modulus = parser.getModulus();
							final String public_exponent = parser
									.getPublicExponent();

							String rsaPwd = "";

							try {
								if (StringUtils.isNotEmpty(pwd)) {
									rsaPwd = RSAUtils.rsaEncrypt(pwd);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							commitData(rsaPwd);
						} else {
							Message mes = new Message();
							mes.what = REQUEST_ERROR;
							mes.obj = parser.getMsg();
							mHandler.sendMessage(mes);
						}
					}

					@Override
					public void onFail(GetKeyParser parser) {
						Message mes = new Message();
						mes.what = REQUEST_ERROR;
						mes.obj = parser.getMsg();
						mHandler.sendMessage(mes);
					}
				}, new GetKeyParser());
	}

	/**
	 * 查询可用余额
	 */
	private void queryBalance() {
		HashMap<String, String> map = NetUtils
				.getMarginTradeParams(getActivity());
		// On code 0, posts the balance string to the handler. A non-zero code posts no message, so
		// the label keeps its previous text.
		map.put("funcNo", "303026");
		map.put("money_type", "0");
		NetUtils
				.doVolleyRequest(
						NetUtils.getMarginTradeUrl(),
						map,
						new INetCallback<QueryTransferBalanceParser>() {

							@Override
							public void onOk(QueryTransferBalanceParser parser) {
								if (parser.getCode() == 0) {
									final String balance = parser.getBalance();
									Message mes = new Message();
									mes.what = QUERY_TRANSFER_BANLANCE;
									mes.obj = balance;
									mHandler.sendMessage(mes);
								}
							}

							@Override
							public void onFail(QueryTransferBalanceParser parser) {
								Message mes = new Message();
								mes.what = REQUEST_ERROR;
								mes.obj = parser.getMsg();
								mHandler.sendMessage(mes);
							}
						}, new QueryTransferBalanceParser());
	}

	/**
	 * 判断银行、证券密码
	 */
	private void queryBankInfo(String value) {
		// Sends the chosen bank's code and account together with the given direction. bankIndex
		// must be in range when bankBeans is not null, or get() throws.
		HashMap<String, String> map = NetUtils
				.getMarginTradeParams(getActivity());
		map.put("funcNo", "303038");
		map.put("money_type", "0");
		if (bankBeans != null && bankBeans.get(bankIndex) != null) {
			map.put("bank_code", bankBeans.get(bankIndex).bank_code);
			map.put("client_account", bankBeans.get(bankIndex).bank_account);
		} else {
			map.put("bank_code", "");
			map.put("client_account", "");
		}
		map.put("transfer_direction", value);
		NetUtils.doVolleyRequest(NetUtils.getMarginTradeUrl(), map,
				new INetCallback<JudgeBankInfoParser>() {

					@Override
					public void onOk(JudgeBankInfoParser parser) {
						if (parser.getCode() == 0) {
							String direction = parser.getTransferDirection();
							String capitalPwdFlag = parser
									.getFundPasswordFlag();
							String capitalBankFlag = parser
									.getBankPasswordFlag();
							// Blank fields become "0", so the packed string always has three
							// parts. For example, direction "1", fund flag "" and bank flag "1"
							// become "1,0,1".
							if (direction == null || "".equals(direction)) {
								direction = "0";
							}
							if (capitalPwdFlag == null
									|| "".equals(capitalPwdFlag)) {
								capitalPwdFlag = "0";
							}
							if (capitalBankFlag == null
									|| "".equals(capitalBankFlag)) {
								capitalBankFlag = "0";
							}
							Message mes = new Message();
							mes.what = QUERY_BANK_INFO;
							mes.obj = direction + "," + capitalPwdFlag + ","
									+ capitalBankFlag;
							mHandler.sendMessage(mes);
						} else {
							Message mes = new Message();
							mes.what = REQUEST_ERROR;
							mes.obj = parser.getMsg();
							mHandler.sendMessage(mes);
						}
					}

					@Override
					public void onFail(JudgeBankInfoParser parser) {
						Message mes = new Message();
						mes.what = REQUEST_ERROR;
						mes.obj = parser.getMsg();
						mHandler.sendMessage(mes);
					}
				}, new JudgeBankInfoParser());
	}

	/**
	 * 验证招行时间，是否可转账
	 */
	private void verificationTime() {
		// The result comes back through the three LiveData observers set up in initListener, not
		// as a return value.
		mViewModel.verificationTime();
	}

	/**
	 * 提交转账数据
	 */
	private void commitData(String pwd) {
		HashMap<String, String> map = NetUtils
				.getMarginTradeParams(getActivity());
		map.put("funcNo", "303039");
		map.put("money_type", "0");
		// With no list or an out-of-range index, empty bank code and account are sent.
		if (bankBeans != null && bankIndex < bankBeans.size() && bankBeans.get(bankIndex) != null) {
			map.put("bank_code", bankBeans.get(bankIndex).bank_code);
			map.put("client_account", bankBeans.get(bankIndex).bank_account);
		} else {
			map.put("bank_code", "");
			map.put("client_account", "");
		}
		final String transferStr = transferEditText.getText().toString();
		map.put("tranamt", transferStr);
		String rsaPwd = null;
		// An empty pwd or a failed encryption leaves rsaPwd null, and the request then carries
		// fund_password as null.
		try {
			if (StringUtils.isNotEmpty(pwd)) {
				rsaPwd = RSAUtils.rsaEncrypt(pwd);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (StringUtils.isNotEmpty(rsaPwd)) {
			// Non-empty ciphertext is sent with the "encrypt_rsa:" prefix in front of it.
			rsaPwd = "encrypt_rsa:" + rsaPwd;
			map.put("fund_password", rsaPwd);
		} else {
			map.put("fund_password", rsaPwd);
		}
		// This screen always sends direction "1", the transfer out to the bank.
		map.put("transfer_direction", "1");
		// 日志中不带资金密码
		final HashMap<String, String> logMap = new HashMap<>(map);
		logMap.remove("fund_password");
		// Start time for the elapsed milliseconds reported in the log for both success and
		// failure.
		final long startTime = System.currentTimeMillis();
		NetUtils.doVolleyRequest(NetUtils.getMarginTradeUrl(), map,
				new INetCallback<CommitTransferParser>() {

					@Override
					public void onOk(CommitTransferParser parser) {
						// Code 0 hands the serial number to the handler; any other code is treated
						// as a failed transfer with the server's message.
						if (parser.getCode() == 0) {
							String serailNo = parser.getSerailNo();
							Message mes = new Message();
							mes.what = COMMIT_DATA;
							mes.obj = serailNo;
							mHandler.sendMessage(mes);
						} else {
							Message mes = new Message();
							mes.what = COMMIT_DATA_ERROR;
							mes.obj = parser.getMsg();
							mHandler.sendMessage(mes);
						}
						// 发日志
						final long stopTime = System.currentTimeMillis();
						String response = "";
						if (parser != null && parser.getData() != null) {
							response = parser.getData().toString();
						}
						// The log carries the elapsed time, the server message, the trade URL, the
						// request without the password, and the raw response data when present.
						LogUtil.sendLog("303039", (stopTime - startTime),
								parser.getMsg(), NetUtils.getTradeUrl(),
								logMap.toString(), response);
					}

					@Override
					public void onFail(CommitTransferParser parser) {
						// 发日志
						final long stopTime = System.currentTimeMillis();
						String response = "";
						if (parser != null && parser.getData() != null) {
							response = parser.getData().toString();
						}
						LogUtil.sendLog("303039", (stopTime - startTime),
								parser.getMsg(), NetUtils.getTradeUrl(),
								logMap.toString(), response);
						Message mes = new Message();
						mes.what = COMMIT_DATA_ERROR;
						mes.obj = parser.getMsg();
						mHandler.sendMessage(mes);
					}
				}, new CommitTransferParser());
	}

	/**
	 * 转账提交成功弹框提示
	 *
	 * @param serailNO 流水号
	 */
	private void popToastDialog(String serailNO) {
		// Shows the dialog only while attached; the serial number is embedded in the message, and
		// the button callback does nothing.
		if (isAdded()) {
			String message = "转账请求已发送，流水号为："
					+ serailNO + ",\n"
					+ "可在转账记录中查询转账结果!";
			DialogUtil.createConfirmDialogNoTitle(getActivity(), message, new CustomConfirmDialog.CustomAlertDialogCallback() {
				@Override
				public void onButtonClick() {

				}
			}).show();
		}

	}

	/**
	 * 重置输入框
	 *
	 * @param type 为false时同时清空转账金额
	 */
	private void resetLayout(boolean type) {
		// Always clears the password. Passing false also clears the amount, which is done only
		// after a successful transfer, so a failed attempt keeps the amount for a retry.
		if (!type) {
			transferEditText.setText("");
		}
		capitalPwd.setText("");
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Results that arrive after the fragment is detached are dropped, because
			// getActivity() and getString() need an attached fragment.
			if (!isAdded()) {
				return;
			}
			switch (msg.what) {
				case REQUEST_ERROR:
					String error = (String) msg.obj;
					setSubmitBtn();
					if (StringUtils.isNotEmpty(error)) {
						UIUtil.showToastDialog(getActivity(), error);
					} else {
						UIUtil.showToastDialog(getActivity(),
								getString(R.string.network_internet_error));
					}
					break;
				// After showing the error, the password row is still updated; toBankFlag was reset
				// to "1" by the callback, so the row is shown.
				case QUERY_BANK_STATUS_ERROR:
					String errorStatus = (String) msg.obj;
					setSubmitBtn();
					if (StringUtils.isNotEmpty(errorStatus)) {
						UIUtil.showToastDialog(getActivity(), errorStatus);
					} else {
						UIUtil.showToastDialog(getActivity(),
								getString(R.string.network_internet_error));
					}
					setBankStatus();
					break;
				case QUERY_BANK_STATUS:
					setBankStatus();
					setSubmitBtn();
					break;
				case QUERY_BANK_ACCOUNT:
					bankBeans = (ArrayList<QueryBankBean>) msg.obj;
					// Called before the list is used so that the loading dialog closes and the
					// button text is refreshed even when the list is empty.
					setSubmitBtn();
					// A new account list keeps the chosen bank while it is still in range;
					// otherwise it starts with the first bank selected.
					if (bankBeans == null || bankIndex >= bankBeans.size()) {
						bankIndex = 0;
					}
					if (bankBeans != null && bankBeans.size() > 0) {
						// setBankLayout below queries the same bank's status again, so each
						// account load sends two status requests.
						queryBankStatus(bankBeans.get(bankIndex).bank_code);
					}
					setBankLayout();
					// The balance is refreshed after every account load, so it follows any change
					// of bank.
					queryBalance();
					break;
				case QUERY_BANK_INFO:
					final String flagStr = (String) msg.obj;
					if (flagStr != null && flagStr.contains(",")) {
						// Splits the "direction,fundFlag,bankFlag" string built by queryBankInfo.
						// Both flags change only when direction is "1"; any other direction keeps
						// the previous values.
						String[] flagStrs = flagStr.split(",");
						final String direction = flagStrs[0];
						final String capitalPwdFlag = flagStrs[1];
						final String capitalBankFlag = flagStrs[2];
						if (direction != null && "1".equals(direction)) {
							if (capitalPwdFlag != null
									&& "1".equals(capitalPwdFlag)) {
								g_need_fund_passwd = true;
							} else {
								g_need_fund_passwd = false;
							}
							if (capitalBankFlag != null
									&& "1".equals(capitalBankFlag)) {
								g_need_bank_passwd = true;
							} else {
								g_need_bank_passwd = false;
							}
						}
					}
					setSubmitBtn();
					break;
				case QUERY_TRANSFER_BANLANCE:
					balance = (String) msg.obj;
					if (StringUtils.isNotEmpty(balance)) {
						// The balance is kept to two decimals and shown as "可转…元". An empty
						// balance shows "可转0元" and stays empty, so tapping the label fills
						// nothing.
						balance = Arith.keep2Decimal(balance);
						String str = "可转" + balance + "元";
						transferText.setText(str);
					} else {
						transferText.setText("可转0元");
					}
					setSubmitBtn();
					break;
				case COMMIT_DATA:
					final String serailNO = (String) msg.obj;
					setSubmitBtn();
					// A serial number means the request was accepted: a confirmation is shown,
					// both fields are cleared and the balance is refetched. An empty serial keeps
					// the amount and shows an error.
					if (StringUtils.isNotEmpty(serailNO)) {
						popToastDialog(serailNO);
						resetLayout(false);
						queryBalance();
					} else {
						resetLayout(true);
						UIUtil.showToastDialog(getActivity(), "流水号为空!");
					}
					break;
				case COMMIT_DATA_ERROR:
					// A failed commit clears only the password, keeping the amount for another
					// try.
					resetLayout(true);
					String comitError = (String) msg.obj;
					setSubmitBtn();
					if (StringUtils.isNotEmpty(comitError)) {
						UIUtil.showToastDialog(getActivity(), comitError);
					} else {
						UIUtil.showToastDialog(getActivity(),
								getString(R.string.network_internet_error));
					}
					break;
				default:
					break;
			}
		}
	};

	/**
	 * Every handler branch that calls this method also ends the loading dialog. Outside trading
	 * time, the button text shows the window from TradeTimeUtils, or the fixed 09:00-16:00 text
	 * when either bound is 0. Only the text changes; the button stays clickable.
	 */
	private void setSubmitBtn() {
		dismissLoadingDialog();
		final boolean isTradeTime = TradeTimeUtils.isTradeTime(getActivity());
		if (!isTradeTime) {
			long start = TradeTimeUtils.getStartTime();
			long end = TradeTimeUtils.getEndTime();
			if (start == 0 || end == 0) {
				commitBtn.setText("交易日09:00-16:00可办理");
			} else {
				final String startTime = DateUtils.getAccurateTime(start);
				final String endTime = DateUtils.getAccurateTime(end);
				commitBtn.setText("交易日" + startTime + "-" + endTime + "可办理");
			}
		} else {
			commitBtn.setText("转出到银行");
		}
	}

	private void queryBankStatus(String bankCode) {
		// Unlike the other requests, this one sends a JSON body with the token and bankCode to the
		// base URL's bank-status path.
		JSONObject jsonParams = new JSONObject();
		try {
			NetUtils.addToken(jsonParams, getContext());
			jsonParams.put("bankCode", bankCode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		NetUtils.doVolleyRequest(NetUtils.getBaseUrl() + "cuser/bank-status", jsonParams, new INetCallback<QueryBankStatusParser>() {
			@Override
			public void onOk(QueryBankStatusParser parser) {
				if (parser.getCode() == 0) {
					try {
						// An empty flag falls back to "1", which keeps the password row visible.
						toBankFlag = parser.getToBankFlag();
						if(TextUtils.isEmpty(toBankFlag)){
							toBankFlag = "1";
						}
						Message mes = new Message();
						mes.what = QUERY_BANK_STATUS;
						mHandler.sendMessage(mes);

					} catch (Exception e) {
						// Any exception here is rethrown unchecked on the callback's thread
						// instead of being shown to the user.
						throw new RuntimeException(e);
					}
				} else {
					Message mes = new Message();
					// The flag is reset before posting, so the error branch in the handler shows
					// the password row.
					toBankFlag = "1";
					mes.what = QUERY_BANK_STATUS_ERROR;
					mes.obj = parser.getMsg();
					mHandler.sendMessage(mes);
				}
			}

			@Override
			public void onFail(QueryBankStatusParser parser) {
				Message mes = new Message();
				toBankFlag = "1";
				mes.what = QUERY_BANK_STATUS_ERROR;
				mes.obj = parser.getMsg();
				mHandler.sendMessage(mes);
			}
		}, new QueryBankStatusParser());
	}

	private void setBankStatus() {
		// Only "0" hides the fund password row; "1" and any other value show it.
		if ("0".equals(toBankFlag)) {
			lyCapitalPwd.setVisibility(View.GONE);
		} else {
			lyCapitalPwd.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Clears the password whenever the screen pauses, so it is not still filled in when the
		// user returns.
		capitalPwd.setText("");
	}
}
