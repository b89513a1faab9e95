/*
 * Screen for repaying margin debt in cash, either against one chosen contract or across all
 * contracts in the server's default order. It issues two requests back to back: a balance query
 * (303012) that fills the available-funds and outstanding-total values, and a debt-contract query
 * (471006) that feeds the selectable RecyclerView. Tapping a row sets mCurSelectBean and
 * mposition, and setRepayMoney and setEditValue keep the total label and the amount field in step
 * with the mode and the selection. The repay button checks the input against the outstanding and
 * available amounts, shows a confirm dialog and on confirm sends 303010, after which both queries
 * run again and the selection is kept only if it still matches a returned contract. initViews must
 * run from onCreateView before onBindView and initLazyView touch the views.
 */
package com.obdatro.imaster.ctrade.fragment;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.github.library.listener.OnRecyclerItemClickListener;
import com.obdatro.imaster.R;
import com.obdatro.imaster.ctrade.bean.SecuredDebtBean2;
import com.obdatro.imaster.ctrade.dlg.TradeConfirmDialog;
import com.obdatro.imaster.ctrade.parser.BaseCreditParser;
import com.obdatro.imaster.ctrade.views.RepayFundsByMoneyWindow;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.ui.BaseLazyFragment;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.obdatro.imaster.utils.UIUtil;
import com.torvotra.utils.DateUtil;
import com.torvotra.utils.StringUtils;
import com.jalvirex.aqf.info.utils.ToastUtils;
import com.jalvirex.aqf.utils.Arith;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import org.json.JSONArray;
import org.json.JSONObject;

public class RepayFundsByMoneyFragment extends BaseLazyFragment implements View.OnClickListener {
    /**
     * Adapter position of the selected contract, -1 for none; convert compares each row against it
     * to draw the on/off icon, and loadedSecurityList reassigns it to the index within the
     * filtered list.
     */
    private int mposition = -1;
    /**
     * Flipped by the tv_repay_is_contract click; also decides pay_type "1" or "0" in repay303010.
     */
    boolean mIsForContract = false;//true 还指定合约，false 先到期合约优先偿还。
    LinearLayout llRepaySurplus;
    TextView tvRepayTotal;//待还金额,随指定合约改变，若不指定，则是动态值。
    TextView tvAvailFunds;//可用金额
    EditText etRepayMoney;
    TextView tvPromptInfo;
    TextView tvWithContract;//指定或不指定合约
    LinearLayout llContractList;
    RecyclerView mRecyclerView;
    BaseRecyclerAdapter<SecuredDebtBean2> mAdapter;
    List<SecuredDebtBean2> mDataList;
    FrameLayout noRecordLayout;
    Button btnRepayment;
    TextView tvAddation;

    /**
     * Arguments are an empty Bundle; the screen takes no input and loads everything itself.
     */
    public static SupportFragment newInstance() {
        Bundle args = new Bundle();
        SupportFragment fragment = new RepayFundsByMoneyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_repay_funds_by_money, container, false);
        initViews(mView);
        return mView;
    }

    /**
     * Every field looked up here is dereferenced by onBindView, initLazyView and the network
     * callbacks, so this must finish first.
     */
    private void initViews(View mView) {

        llRepaySurplus = mView.findViewById(R.id.ll_repay_surplus);
        tvRepayTotal = mView.findViewById(R.id.tv_repay_surplus);
        tvAvailFunds = mView.findViewById(R.id.tv_avail_funds);
        etRepayMoney = mView.findViewById(R.id.et_repay_money);
        tvPromptInfo = mView.findViewById(R.id.tv_repay_prompt);
        tvWithContract = mView.findViewById(R.id.tv_repay_is_contract);
        llContractList = mView.findViewById(R.id.layout_contract_list);
        mRecyclerView = mView.findViewById(R.id.recyclerview);
        noRecordLayout = mView.findViewById(R.id.fl_no_record);
        btnRepayment = mView.findViewById(R.id.btn_repayment);
        tvAddation = mView.findViewById(R.id.tv_repay_addition);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        llRepaySurplus.setOnClickListener(this);
        tvWithContract.setOnClickListener(this);
        btnRepayment.setOnClickListener(this);
        // Runs before mAdapter exists; with mCurSelectBean still null, setRepayMoney only touches
        // the label and the amount field, so no adapter access happens here.
        repayForContract(mIsForContract);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        // Starts with null data; rows arrive later through mAdapter.setData in loadedSecurityList.
        mAdapter = new BaseRecyclerAdapter<SecuredDebtBean2>(_mActivity, null, R.layout.item_repay_select_contract) {
            @Override
            protected void convert(BaseViewHolder holder, SecuredDebtBean2 item) {
                // Only the row whose adapter position equals mposition gets the on icon, so at
                // most one row looks selected after a rebind.
                if (holder.getAdapterPosition() == mposition) {
                    holder.setImageResource(R.id.iv_select_contract, R.drawable.customer_icon_on);
                } else {
                    holder.setImageResource(R.id.iv_select_contract, R.drawable.customer_icon_off);
                }
                holder.setText(R.id.tv_contract_name, item.stkname);
                holder.setText(R.id.tv_contract_code, item.stkcode);
                holder.setText(R.id.tv_contract_count, item.sno);
                holder.setText(R.id.tv_contract_type, item.getCompactTypeStr());
                holder.setText(R.id.tv_contract_repay_total, item.getNoRepayment());
                // The raw end date is reformatted to the YYYY_MM_DD style before display.
                holder.setText(R.id.tv_contract_end_date, DateUtil.StringToString(item.enddate, DateUtil.DateStyle.YYYY_MM_DD));
            }
        };
        mAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The icon is set at once for instant feedback; notifyDataSetChanged below then
                // rebinds every row so the previously selected row turns off. setRepayMoney(false)
                // fills the label and field from the new contract, since with a selection its
                // argument is ignored.
                mposition = position;
                ImageView iv = view.findViewById(R.id.iv_select_contract);
                iv.setImageResource(R.drawable.customer_icon_on);
                mCurSelectBean = mAdapter.getItem(position);
                setRepayMoney(false);

                mAdapter.notifyDataSetChanged();
            }
        });

        mRecyclerView.setAdapter(mAdapter);
        mAdapter.openLoadAnimation(false);


        // Limits the amount to two decimal places. Typing "." into an empty field gives "0.". An
        // insertion is refused when the resulting text would have more than two digits after the
        // dot (for example ".345" in "12.345"). Deletions still go through because
        // their source is already empty.
        etRepayMoney.setFilters(new InputFilter[]{new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                if (source.equals(".") && dest.toString().length() == 0) {
                    return "0.";
                }
                // The decimal check only runs when the current text already holds a dot.
                if (dest.toString().contains(".")) {
                    // Rebuilds the text as it would be after the edit: the part before dstart, the
                    // inserted slice, then the part after dend.
                    String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
                    int index = result.indexOf(".");
                    // Counts the dot plus the digits after it, so more than 3 means more than two
                    // decimals; typing "0" after "1.5" gives "1.50", whose ".50" has length 3 and
                    // is accepted.
                    int mlength = index >= 0 ? result.substring(index).length() : 0;
                    if (mlength > 3) {
                        return "";
                    }
                }
                // Returning null keeps the typed characters unchanged.
                return null;
            }
        }});
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Both values stay "0.00" until load303012 succeeds; fin_enrepaid_balance caps the amount in
     * repayment and real_compact_balance is the total shown and used outside contract mode.
     */
    private String fin_enrepaid_balance = "0.00";//可用金额
    private String real_compact_balance = "0.00";//待还金额
    /**
     * Selected contract or null; loadedSecurityList replaces it with the fresh object when a
     * reload matches it, and clears it otherwise.
     */
    SecuredDebtBean2 mCurSelectBean;

    /**
     * Resets balances and selection, then loads with true so load303012 writes the total label
     * whatever the mode.
     */
    @Override
    protected void initLazyView(Bundle savedInstanceState) {
        fin_enrepaid_balance = "0.00";
        real_compact_balance = "0.00";
        tvAvailFunds.setText("0.00");
        mCurSelectBean = null;
        initData(true);
    }

    /**
     * The two responses arrive independently; both write tvRepayTotal, load303012 directly and the
     * list callback through setRepayMoney.
     */
    private void initData(boolean mSetRepayMoney) {
        load303012(mSetRepayMoney);
        loadSecurityDebtList();
    }

    /**
     * Builds a new filtered list and re-finds the previous selection by comparing stkname,
     * stkcode, sno and creditdirect. mposition takes mDataList.size() before the add, so it is the
     * index in the filtered list: if two kept items come before the match, mposition becomes 2. If
     * any of the four selected fields is null, nothing matches and the selection is cleared below.
     */
    private void loadedSecurityList(List<SecuredDebtBean2> mDataList1) {
        mDataList = new ArrayList<>();
        boolean hasCurrentSecuredBean = false;
        if (mDataList1 != null && !mDataList1.isEmpty()) {
            for (SecuredDebtBean2 debtItem : mDataList1) {
                SecuredDebtBean2 securedDebtItem = debtItem;
                if (securedDebtItem.isRQDHXFis0()) {
                    //待还金额为0则去除，表示此净合约已归还
                    continue;
                }
                if (mCurSelectBean != null) {
                    String stkname = mCurSelectBean.stkname;
                    String stkcode = mCurSelectBean.stkcode;
                    String sno = mCurSelectBean.sno;
                    String creditdirect = mCurSelectBean.creditdirect;
                    if (stkname != null && stkcode != null && sno != null && creditdirect != null) {
                        if (securedDebtItem.stkname.equals(stkname)
                                && securedDebtItem.stkcode.equals(stkcode)
                                && securedDebtItem.sno.equals(sno)
                                && securedDebtItem.creditdirect.equals(creditdirect)) {
                            mCurSelectBean = securedDebtItem;
                            mposition = mDataList.size();
                            hasCurrentSecuredBean = true;
                        }
                    }
                }
                mDataList.add(securedDebtItem);
            }
        }
        // A selection with no matching contract in the new list is dropped, so the field and label
        // fall back to the no-selection values.
        if (mCurSelectBean != null) {
            if (!hasCurrentSecuredBean) {
                mposition = -1;
                mCurSelectBean = null;
            }
        }
        // An empty list swaps the RecyclerView for the no-record layout.
        if (mDataList.isEmpty()) {
            noRecordLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            noRecordLayout.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mAdapter.setData(mDataList);
        }
    }

    /**
     * @param forContract true 还指定合约，false 先到期合约优先偿还。
     *                    默认先到期合约优先偿还。
     */
    private void repayForContract(boolean forContract) {
        // Both branches call setRepayMoney(true), so switching modes clears the amount field
        // unless a contract is selected in contract mode. The button text names the other mode the
        // user can switch to; the list shows only in contract mode, the prompt and addition text
        // only outside it.
        if (forContract) {
            tvWithContract.setText("不指定合约");
            setRepayMoney(true);
            tvPromptInfo.setVisibility(View.INVISIBLE);
            llContractList.setVisibility(View.VISIBLE);
            tvAddation.setVisibility(View.GONE);
        } else {
            tvWithContract.setText("指定合约");
            tvPromptInfo.setVisibility(View.VISIBLE);
            llContractList.setVisibility(View.GONE);
            setRepayMoney(true);
            tvAddation.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fallback amount for contract mode with no selection, and for setEditValue when the given
     * string is empty.
     */
    private String initSum = "0.00";

    /**
     * With a contract selected in contract mode, type 0 puts getNoRepayment and type 1 puts
     * getFundremain into both label and field; other types leave both untouched. With a selection
     * outside contract mode, the label shows real_compact_balance and the field is cleared. With
     * no selection, setEdittext true clears the field and false puts initSum there with the cursor
     * at the end.
     */
    private void setRepayMoney(boolean setEdittext) {
        if (mCurSelectBean != null) {
            if (mIsForContract) {
                if (mCurSelectBean.getCompactType() == 0) {//维持担保比例降低平仓
                    tvRepayTotal.setText(mCurSelectBean.getNoRepayment());//冻结待还
                    setEditValue(mCurSelectBean.getNoRepayment());
                } else if (1 == mCurSelectBean.getCompactType()) {//指定担保品归还
                    String fundance = mCurSelectBean.getFundremain();
                    tvRepayTotal.setText(fundance);//可用待还
                    setEditValue(fundance);
                }
            } else {
                tvRepayTotal.setText("" + real_compact_balance);//待还金额：
                etRepayMoney.setText("");
            }

        } else {
            if (mIsForContract) {
                tvRepayTotal.setText(initSum);
            } else {
                tvRepayTotal.setText("" + real_compact_balance);//待还金额：
            }
            if (setEdittext) {
                etRepayMoney.setText("");
            } else {
                etRepayMoney.setText(initSum);
                etRepayMoney.setSelection(initSum.length());
            }
        }
    }

    /**
     * Moves the cursor to the end of whatever was written so further typing appends; empty or null
     * input falls back to initSum.
     */
    private void setEditValue(String fund) {
        if (StringUtils.isNotEmpty(fund)) {
            etRepayMoney.setText(fund);
            etRepayMoney.setSelection(fund.length());
        } else {
            etRepayMoney.setText(initSum);
            etRepayMoney.setSelection(initSum.length());
        }
    }

    /**
     * Used when the outstanding-total row is tapped to prefill the amount. For type 0 it takes
     * getFeeValue rather than getNoRepayment; an unknown type or no selection returns "", which
     * setEditValue turns into initSum.
     */
    private String getRepayValue() {
        String repayValue = "";
        if (mIsForContract) {
            // no contract selected yet: leave empty so the default sum is shown
            if (mCurSelectBean == null) {
                return repayValue;
            }
            if (mCurSelectBean.getCompactType() == 0) {//维持担保比例降低平仓
                repayValue = getFeeValue() + "";
            } else if (1 == mCurSelectBean.getCompactType()) {//指定担保品归还
                repayValue = mCurSelectBean.getFundremain();
            }
        } else {//先到期合约优先偿还
            repayValue = real_compact_balance + "";
        }
        return repayValue;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.ll_repay_surplus) {
            setEditValue(getRepayValue());
        } else if (i == R.id.tv_repay_is_contract) {
            // The selection is kept across toggles, so returning to contract mode refills the
            // field from the same contract.
            mIsForContract = !mIsForContract;
            repayForContract(mIsForContract);
        } else if (i == R.id.btn_repayment) {
            repayment();
        } else if (i == R.id.ll_repay_style) {
            RepayFundsByMoneyWindow repayFundsByMoneyWindow = new RepayFundsByMoneyWindow(getActivity(), this);
            repayFundsByMoneyWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            repayFundsByMoneyWindow.setFocusable(true);
            repayFundsByMoneyWindow.setOutsideTouchable(true);
            // 刷新状态；
            repayFundsByMoneyWindow.update();
        }
    }

    /**
     * Picks the ceiling by mode and contract type, then checks in order: empty text, non-positive
     * amount, above the ceiling, above available funds. An unknown type makes the ceiling 0, so
     * any positive amount is refused. Example: fundremain "500.00" and available "300" with input
     * 400 passes the first three checks and stops at the available-funds check.
     */
    private void repayment() {
        double maxNoRepayValue;//待还金额
        if (mIsForContract) {//指定合约偿还
            if (mDataList == null || mDataList.isEmpty()) {
                UIUtil.showToastDialog(_mActivity, "没有找到指定合约");
                return;
            }
            if (mCurSelectBean == null) {
                UIUtil.showToastDialog(_mActivity, "请选择还款合约");
                return;
            }

            if (mCurSelectBean.getCompactType() == 0) {//维持担保比例降低平仓
                maxNoRepayValue = Arith.toDouble(mCurSelectBean.getNoRepayment());//待还金额
            } else if (1 == mCurSelectBean.getCompactType()) {//指定担保品归还
                maxNoRepayValue = Arith.toDouble(mCurSelectBean.getFundremain());//可用待还
            } else {
                maxNoRepayValue = 0.00;
            }
        } else {//先到期合约优先偿还
            maxNoRepayValue = Arith.toDouble(real_compact_balance);
        }
        final String repayMoney = etRepayMoney.getText().toString();
        if (StringUtils.isTrimEmpty(repayMoney)) {
            UIUtil.showToastDialog(_mActivity, "请输入还款金额");
            return;
        }
        final double inputFund = Arith.toDouble(repayMoney, 0);
        if (inputFund <= 0) {
            UIUtil.showToastDialog(_mActivity, "还款金额必须大于0");
            return;
        }
        if (inputFund > maxNoRepayValue) {
            UIUtil.showToastDialog(_mActivity, "还款金额不能大于待还金额");
            return;
        }
        double fin_enrepaid_balance_value = Arith.toDouble(fin_enrepaid_balance, 0);
        if (inputFund > fin_enrepaid_balance_value) {
            UIUtil.showToastDialog(_mActivity, "还款金额不能大于可用金额");
            return;
        }

        // Only after every check passes does the dialog show; its right button sends the parsed
        // double, not the typed text.
        final TradeConfirmDialog dlg = new TradeConfirmDialog(getContext());
        dlg.setTitle("现金还款确认");
        if (mIsForContract) {
            dlg.addContentLine("合约编号:", mCurSelectBean.sno);
            if (mCurSelectBean.getCompactType() == 0) {//维持担保比例降低平仓
                // maxNoRepayValue + "" uses Java double formatting, so the line can differ from
                // the text in the list, for example dropping trailing zeros.
                dlg.addContentLine("待还金额:", maxNoRepayValue + "");
            } else if (1 == mCurSelectBean.getCompactType()) {//指定担保品归还
                dlg.addContentLine("待还金额:", mCurSelectBean.getFundremain());
            }
            dlg.addContentLine("还款金额:", repayMoney);
        } else {
            dlg.addContentLine("待还金额:", maxNoRepayValue + "");
            dlg.addContentLine("还款金额:", repayMoney);
            dlg.setTip("先到期合约先还", getResources().getColor(R.color.text_color_gray_9));
        }

        dlg.setDialogCallback(new TradeConfirmDialog.CustomAlertDialogCallback() {
            @Override
            public void onLeftClick() {
                dlg.dismiss();
            }

            @Override
            public void onRightClick() {
                repay303010(inputFund);
            }
        });
        dlg.show();
    }

    /**
     * Fee minus deducted fee via BigDecimal to avoid binary rounding in the subtraction, e.g.
     * "12.50" minus "2.00" gives 10.5; an unparsable string throws NumberFormatException, which is
     * caught, leaving 0.
     */
    private double getFeeValue() {
        double value = 0.00;
        if (mCurSelectBean != null) {
            try {
                BigDecimal fee = new BigDecimal(mCurSelectBean.getFee());//费用金额
                BigDecimal feeunfrz = new BigDecimal(mCurSelectBean.getFeeunfrz());//已扣除费用
                value = fee.subtract(feeunfrz).doubleValue();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return value;

    }

    /**
     * repayment
     *
     * @param repayMoney amount to repay
     */
    private void repay303010(double repayMoney) {
        // occur_balance comes from String.valueOf(double), so 100.5 is sent as "100.5". debtsno
        // and debtdate are sent whenever a contract is selected, even outside contract mode, while
        // debttype is added only in contract mode: "c" for type 0, "di" for type 1.
        HashMap<String, String> param = NetUtils.getMarginTradeParams(getContext());
        param.put("funcNo", "303010");
        param.put("pay_type", mIsForContract ? "1" : "0");
        param.put("occur_balance", String.valueOf(repayMoney));
        if (mCurSelectBean != null) {
            param.put("debtsno", mCurSelectBean.sno);//合同编号
            param.put("debtdate", DateUtil.StringToString(mCurSelectBean.orderdate, DateUtil.DateStyle.YYYY_MM_DD));//成交日期

            if (mIsForContract) {
                if (mCurSelectBean.getCompactType() == 0) {//维持担保比例降低平仓
                    param.put("debttype", "c");//偿还负债类型
                } else if (1 == mCurSelectBean.getCompactType()) {//指定担保品归还
                    param.put("debttype", "di");//偿还负债类型
                }
            }
        }
        String url = NetUtils.getMarginTradeUrl();
        showLoadingDialog();
        NetUtils.doVolleyRequest(url, param, new INetCallback<BaseCreditParser>() {
            @Override
            public void onOk(BaseCreditParser parser) {
                // The loading dialog is dismissed before the liveness check, so it closes even
                // when the fragment is gone.
                dismissLoadingDialog();
                if (!isAlive()) return;

                if (parser.isValid()) {
                    JSONArray jsonArray = parser.getArrayData();
                    // The server message is toasted on success only when the first array element
                    // is a JSON object.
                    if (jsonArray != null && jsonArray.optJSONObject(0) != null) {
                        String msg = parser.getMsg();
                        if (StringUtils.isNotEmpty(msg))
                            ToastUtils.Toast(_mActivity, msg);
                    }
                    // Reloads the balances and the contract list. false stops load303012 from
                    // writing the total label in contract mode; the list callback sets it through
                    // setRepayMoney instead.
                    initData(false);
                } else {
                    String msg = parser.getMsg();
                    if (StringUtils.isNotEmpty(msg))
                        ToastUtils.Toast(_mActivity, msg);
                    return;
                }
            }

            @Override
            public void onFail(BaseCreditParser parser) {
                if (!isAlive()) return;
                dismissLoadingDialog();
                String msg = parser.getMsg();
                if (StringUtils.isNotEmpty(msg))
                    ToastUtils.Toast(_mActivity, msg);
            }
        }, new BaseCreditParser());
    }

    /**
     * 查询负债合同列表。
     */
    private void loadSecurityDebtList() {
        // fundid copies fund_account from the base params, custid comes from preferences, and the
        // token is added only while attached to an activity; this request goes to a different base
        // URL than the 303010 and 303012 requests.
        HashMap<String, String> params = NetUtils.getMarginTradeParams(getContext());
        params.put("fundid", params.get("fund_account"));
        params.put("custid", PreferencesUtils.getString(_mActivity, "capital_cust_code"));
        params.put("creditdirect", "0");
        if (getActivity() != null) {
            NetUtils.addToken(params, getActivity());
        }
        String url = NetUtils.getBaseUrl() + "credit/function471006";
        NetUtils.doVolleyRequest(url, params, new INetCallback<SecuredDebtBean2.SecuredDebt2Parser>() {

            @Override
            public void onOk(SecuredDebtBean2.SecuredDebt2Parser parser) {
                if (isAlive()) {
                    // Dismisses the shared loading dialog that load303012 showed, since this
                    // request shows none of its own.
                    dismissLoadingDialog();
                    if (parser.isValid()) {
                        loadedSecurityList(parser.parserInnerDataList());
                        // Runs after the list is rebuilt so the label and field reflect the
                        // re-found or cleared selection.
                        setRepayMoney(true);
                    } else {
                        String msg = parser.getMsg();
                        if (StringUtils.isNotEmpty(msg)) {
                            ToastUtils.Toast(getActivity(), msg);
                        }
                    }

                }
            }

            @Override
            public void onFail(SecuredDebtBean2.SecuredDebt2Parser parser) {
                if (isAlive()) {
                    dismissLoadingDialog();
                    if (StringUtils.isEmpty(parser.getMsg())) {
                        ToastUtils.Toast(getActivity(), getString(R.string.network_net_error));
                    } else {
                        ToastUtils.Toast(getActivity(), parser.getMsg());
                    }
                }
            }
        }, new SecuredDebtBean2.SecuredDebt2Parser());
    }

    /**
     * query ：303012
     */
    private void load303012(final boolean mSetRepayMoney) {
        // Reads both balances from the first record of the result array; an empty array leaves the
        // earlier values in place.
        HashMap<String, String> param = NetUtils.getMarginTradeParams(getContext());
        param.put("funcNo", "303012");


        String url = NetUtils.getMarginTradeUrl();

        showLoadingDialog();
        NetUtils.doVolleyRequest(url, param, new INetCallback<BaseCreditParser>() {
            @Override
            public void onOk(BaseCreditParser parser) {
                dismissLoadingDialog();
                if (!isAlive()) return;
                if (parser.isValid() && parser.getArrayData() != null) {
                    JSONArray jsonArray = parser.getArrayData();
                    if (jsonArray.length() > 0) {
                        JSONObject data = jsonArray.optJSONObject(0);
                        // optString returns "" for a missing key, which repayment's parsing then
                        // handles.
                        fin_enrepaid_balance = data.optString("fin_enrepaid_balance");//可用金额
                        tvAvailFunds.setText(fin_enrepaid_balance);
                        real_compact_balance = data.optString("real_compact_balance");//待还金额,实时待还
                        // After a repayment in contract mode the label is left alone here, so a
                        // selected contract's own amount is not overwritten by the account-wide
                        // total.
                        if (mSetRepayMoney || !mIsForContract) {
                            tvRepayTotal.setText(real_compact_balance);//待还金额：
                        }
                    }
                } else {
                    String msg = parser.getMsg();
                    if (StringUtils.isNotEmpty(msg))
                        ToastUtils.Toast(getActivity(), msg);
                    return;
                }
            }

            @Override
            public void onFail(BaseCreditParser parser) {
                if (!isAlive()) return;
                dismissLoadingDialog();
                if (StringUtils.isEmpty(parser.getMsg())) {
                    ToastUtils.Toast(getActivity(), getString(R.string.network_net_error));
                } else {
                    ToastUtils.Toast(getActivity(), parser.getMsg());
                }
            }
        }, new BaseCreditParser());
    }

}
