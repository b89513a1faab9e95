/*
 * Runs the screen for returning borrowed securities with securities already held. The user picks a
 * short-sale debt on the first tab of an embedded pager, which sends a 303013 lookup. The first
 * row of that reply supplies the exchange type, the shareholder account and the two amount limits.
 * repayment checks the typed count against those limits and opens a confirmation dialog.
 * Confirming sends a 303011 request built from the chosen debt and the looked-up fields, then
 * clears the shown values. The lookup writes these shared fields and the submission reads them, so
 * a debt has to be picked and looked up before a submission can pass validation.
 */
package com.obdatro.imaster.ctrade.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.github.library.BaseRecyclerAdapter;
import com.google.android.material.tabs.TabLayout;
import com.obdatro.imaster.R;
import com.obdatro.imaster.base.CommonFragmentPageAdapter;
import com.obdatro.imaster.ctrade.IOnItemClickListener;
import com.obdatro.imaster.ctrade.bean.SecuredDebtBean2;
import com.obdatro.imaster.ctrade.dlg.TradeConfirmDialog;
import com.obdatro.imaster.ctrade.parser.BaseCreditParser;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.ui.BaseLazyFragment;
import com.obdatro.imaster.utils.UIUtil;
import com.obdatro.imaster.utils.ViewUtils;
import com.jalvirex.aqf.info.utils.ToastUtils;
import com.jalvirex.aqf.utils.Arith;

import java.util.HashMap;

import me.yokeyword.fragmentation.SupportFragment;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 现券还券界面
 */
public class RepaySecurityBySecurityFragment extends BaseLazyFragment implements View.OnClickListener {
    TextView tvRepaySecurityInfo, tvAvail, tvSurplus;
    EditText etRepaySecurityNum;
    BaseRecyclerAdapter<Object> mAdapter;
    /**
     * Debt row chosen on the liabilities tab. The item click listener sets it, and both the
     * confirmation dialog and the submit request read its name and code from it.
     */
    SecuredDebtBean2 mCurrSecureDebtBean;
    TabLayout tabLayout;
    ViewPager viewPager;
    /**
     * Amount still to be returned for the chosen debt, taken from the lookup's
     * enable_return_amount. It starts at 0 and is reset to 0 after a successful submission, so any
     * positive count fails validation until the next lookup.
     */
    double enable_return_amount = 0.0;
    /**
     * Amount the user may return now, taken from the lookup's enable_amount. It also caps the
     * value that setRepayNum prefills; it starts at 0, so a count entered before any lookup is
     * rejected.
     */
    double enable_amount = 0.0;
    /**
     * Exchange type and shareholder account come from the lookup reply and are sent back unchanged
     * in the submit request.
     */
    String exchange_type;
    String stock_account;

    /**
     * Builds the fragment with an empty argument bundle; nothing in this class reads arguments.
     */
    public static SupportFragment newInstance() {
        Bundle args = new Bundle();
        SupportFragment fragment = new RepaySecurityBySecurityFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_repay_security_by_security, container, false);
        initViews(view);
        return view;
    }

    /**
     * Binds the views from the inflated layout. Only the repay button gets a click listener, which
     * is routed to onClick.
     */
    private void initViews(View view) {
        tvRepaySecurityInfo = (TextView) view.findViewById(R.id.tv_repay_security_info);
        tvSurplus = (TextView) view.findViewById(R.id.tv_repay_surplus);
        tvAvail = (TextView) view.findViewById(R.id.tv_repay_avail);
        etRepaySecurityNum = (EditText) view.findViewById(R.id.et_repay_security_num);
        tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        view.findViewById(R.id.btn_repayment).setOnClickListener(this);
    }

    @Override
    protected void initLazyView(Bundle savedInstanceState) {
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // The first page lists the debts. Choosing one stores the bean, shows its description and
        // starts the limit lookup for that stock.
        InnerSecuredDebtListFragment fragment1 = InnerSecuredDebtListFragment.newInstance();
        fragment1.setOnItemClickListener(new IOnItemClickListener<SecuredDebtBean2>() {
            @Override
            public void onItemClick(int position, String name, String code, String market, SecuredDebtBean2 searchBean) {
                mCurrSecureDebtBean = searchBean;
                //刷新界面数据
                tvRepaySecurityInfo.setText(mCurrSecureDebtBean.getSecurityInfo());
                load303013(mCurrSecureDebtBean);
            }
        });

        // The holdings page gets no listener here, so only picks on the debt page drive this
        // screen.
        InnerCollateralHoldingsListFragment fragment2 = InnerCollateralHoldingsListFragment.newInstance();
        viewPager.setAdapter(new CommonFragmentPageAdapter(getChildFragmentManager(), new String[]{"融券负债", "持仓"}, new SupportFragment[]{fragment1, fragment2}));
        tabLayout.setupWithViewPager(viewPager);
        // An offscreen limit equal to the page count keeps both child pages alive, so the debt
        // list holding the listener is not torn down when switching tabs.
        viewPager.setOffscreenPageLimit(viewPager.getAdapter().getCount());
        ViewUtils.setUpIndicatorWidth(tabLayout, 14, 14);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_repayment) {
            repayment();
        }
    }

    /**
     * Prefills the input with the smaller of the given number and enable_amount, formatted with
     * zero decimals. For example, 500 still to return with 300 allowed gives 300.
     */
    private void setRepayNum(double number) {
        double value = Math.min(number, enable_amount);
        etRepaySecurityNum.setText(Arith.keepXDecimal(value, 0));
    }

    /**
     * The checks run in order: the count must be positive, then within enable_amount, then within
     * enable_return_amount. The first failure shows a dialog and stops. With limits 300 and 500,
     * typing 400 fails the second check, so only a count passing all three reaches the dialog.
     */
    private void repayment() {
        long num = Arith.toLong(etRepaySecurityNum.getText().toString(), 0);
        if (num <= 0) {
            UIUtil.showToastDialog(_mActivity, "还券数量必须大于0");
            return;
        }
        if (num > enable_amount) {
            UIUtil.showToastDialog(_mActivity, "还券数量不能大于可还数量");
            return;
        }
        if (num > enable_return_amount) {
            UIUtil.showToastDialog(_mActivity, "还券数量不能大于待还数量");
            return;
        }
        // The dialog shows the name, code, entered count and outstanding amount, with a tip that
        // contracts are repaid in order of due date. The right button sends the request and the
        // left one only closes the dialog.
        TradeConfirmDialog dlg = new TradeConfirmDialog(getContext());
        dlg.setTitle("现券还券确认");
        dlg.addContentLine("证券名称:", mCurrSecureDebtBean.stkname);
        dlg.addContentLine("证券代码:", mCurrSecureDebtBean.stkcode);
        dlg.addContentLine("委托数量:", Arith.formatNumber(num, 0));
        dlg.addContentLine("待还数量:", Arith.formatNumber(enable_return_amount, 0));
        String msg = "按合约到期的先后顺序偿还";
        dlg.setTip(msg, getContext().getResources().getColor(R.color.text_color_gray_9));
        dlg.setDialogCallback(new TradeConfirmDialog.CustomAlertDialogCallback() {
            @Override
            public void onLeftClick() {
                dlg.dismiss();
            }

            @Override
            public void onRightClick() {
                repaySecurity(num);
            }
        });
        dlg.show();
    }

    /**
     * Sends request 303011 with the margin trade base params, the exchange type and account from
     * the last lookup, and the chosen debt's code. The count is sent as a decimal string.
     */
    private void repaySecurity(long num) {
        HashMap<String, String> params = NetUtils.getMarginTradeParams(getContext());
        params.put("funcNo", "303011");
        params.put("exchange_type", exchange_type);//交易类别
        params.put("stock_account", stock_account);//股东账号
        params.put("stock_code", mCurrSecureDebtBean.stkcode);//证券代码
        params.put("entrust_amount", num + "");//委托数量

        String url = NetUtils.getMarginTradeUrl();
        showLoadingDialog();
        NetUtils.doVolleyRequest(url, params, new INetCallback<BaseCreditParser>() {
            @Override
            public void onOk(BaseCreditParser response) {
                dismissLoadingDialog();
                // The reply can arrive after the fragment has gone, so isAlive guards every view
                // access.
                if (isAlive()) {
                    if (response.isValid()) {
                        JSONArray array = response.getArrayData();
                        // The entrust number is shown only when the first row carries entrust_no.
                        // A valid reply without it still clears the form below.
                        if (array != null && array.length() > 0) {
                            JSONObject obj = array.optJSONObject(0);
                            if (obj != null && obj.has("entrust_no")) {
                                String entrustCode = obj.optString("entrust_no", "0");
                                ToastUtils.Toast(_mActivity, "现券还券委托已提交, 委托编号:" + entrustCode);
                            }
                        }

                        // After a submission both limits drop to 0 and the fields show
                        // placeholders. Another submit is then blocked until a debt is picked
                        // again and looked up.
                        tvRepaySecurityInfo.setText("");
                        enable_amount = 0.0;
                        enable_return_amount = 0.0;
                        tvAvail.setText("--");
                        tvSurplus.setText("--");
                        etRepaySecurityNum.setText("");
                    } else {
                        ToastUtils.Toast(getActivity(), response.getMsg());
                    }
                }
            }

            @Override
            public void onFail(BaseCreditParser response) {
                if (isAlive()) {
                    dismissLoadingDialog();
                    ToastUtils.Toast(getActivity(), response.getMsg());
                }
            }
        }, new BaseCreditParser());
    }

    /**
     * Requests 303013 for the bean's stock code and market. The first row of the reply supplies
     * the fields that repaySecurity later sends.
     */
    private void load303013(SecuredDebtBean2 bean) {
        HashMap<String, String> params = NetUtils.getMarginTradeParams(getContext());
        params.put("funcNo", "303013");
        params.put("stock_code", bean.stkcode);//证券代码
        params.put("jz_market", bean.market);//市场代码

        String url = NetUtils.getMarginTradeUrl();
        showLoadingDialog();
        NetUtils.doVolleyRequest(url, params, new INetCallback<BaseCreditParser>() {
            @Override
            public void onOk(BaseCreditParser response) {
                dismissLoadingDialog();
                if (isAlive()) {
                    if (response.isValid()) {
                        JSONArray array = response.getArrayData();
                        JSONObject obj = array != null ? array.optJSONObject(0) : null;
                        // An empty or missing array leaves the previous values and texts
                        // untouched.
                        if (obj == null) {
                            return;
                        }

                        obj.optString("stock_code");//证券代码
                        obj.optString("stock_name");//证券名字
                        exchange_type = obj.optString("exchange_type");//交易类别
                        stock_account = obj.optString("stock_account");//股东账号
                        enable_amount = obj.optDouble("enable_amount");//可还负债数
                        // Both limits are shown with zero decimals.
                        tvAvail.setText(Arith.formatNumber(enable_amount, 0));

                        enable_return_amount = obj.optDouble("enable_return_amount", 0.0);//待还负债数
                        tvSurplus.setText(Arith.formatNumber(enable_return_amount, 0));

                        // Prefills the input with the outstanding amount, capped at the returnable
                        // amount.
                        setRepayNum(enable_return_amount);
                    } else {
                        ToastUtils.Toast(getActivity(), response.getMsg());
                    }
                }
            }

            @Override
            public void onFail(BaseCreditParser response) {
                if (isAlive()) {
                    dismissLoadingDialog();
                    ToastUtils.Toast(getActivity(), response.getMsg());
                }
            }
        }, new BaseCreditParser());
    }
}
