/*
 * Submits a collateral transfer-in for one security. The security arrives as a serialized
 * CollateralInOutBean in the arguments and is shown with its available amount. The typed quantity
 * is checked against that amount before a TradeConfirmDialog summarises the order. Pressing the
 * dialog's right button starts two requests in order: funcNo 303014 returns a credit account row,
 * whose fields feed the funcNo 303015 request that submits the transfer. On a zero result code the
 * fragment closes itself and posts a SwitchTabEvent with index 2 for CollateralMainFragment.
 */
package com.obdatro.imaster.ctrade.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ctrade.bean.CollateralInOutBean;
import com.obdatro.imaster.ctrade.bean.CollateralShiftBean;
import com.obdatro.imaster.ctrade.bean.CollateralShiftBean.CollateralShiftParser;
import com.obdatro.imaster.ctrade.dlg.TradeConfirmDialog;
import com.obdatro.imaster.ctrade.parser.BaseCreditParser;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.ui.BaseLazyFragment;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.UIUtil;
import com.torvotra.utils.StringUtils;
import com.jalvirex.aqf.info.utils.ToastUtils;
import com.jalvirex.aqf.utils.Arith;

import java.util.HashMap;

import me.yokeyword.fragmentation.SupportFragment;

import org.json.JSONArray;
import org.json.JSONObject;

public class CollateralInFragment extends BaseLazyFragment implements View.OnClickListener {

    /**
     * Argument key under which newInstance stores the bean and onCreateView reads it back.
     */
    public static final String EXTRA_PARAM_KEY = "collateral_bean_param";

    CollateralInOutBean mCollateralInBean;
    Bundle mBundle;

    TextView tvCollateral;
    EditText etNum;
    Button btnIn;
    TextView tvAvail;
    BaseTitle baseTitle;

    public CollateralInFragment() {
    }

    /**
     * This is the only shown path that supplies the bean. Created with the bare constructor, the
     * fragment has no arguments, and onCreateView would then fail on the null bundle.
     */
    public static SupportFragment newInstance(CollateralInOutBean bean) {
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_PARAM_KEY, bean);
        SupportFragment fragment = new CollateralInFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collateral_in, container, false);
        initViews(view);
        mBundle = getArguments();
        // The bean is read here, before onBindView and clickBtnIn use it; both assume it is
        // non-null.
        mCollateralInBean = (CollateralInOutBean) mBundle.getSerializable(EXTRA_PARAM_KEY);
        return view;
    }

    @Override
    protected void initLazyView(@Nullable Bundle savedInstanceState) {

    }

    private void initViews(View v) {
        baseTitle = v.findViewById(R.id.title);
        tvCollateral = v.findViewById(R.id.tv_collateral);
        etNum = v.findViewById(R.id.et_num);
        tvAvail = v.findViewById(R.id.tv_avail_num);
        btnIn = v.findViewById(R.id.btn_in);
        btnIn.setOnClickListener(this);
    }

    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState) {
        baseTitle.setTitleContent("担保品转入");
        tvCollateral.setText(mCollateralInBean.getSecurityName());
        baseTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop();
            }
        });
        // enable_amount is shown as text and is also the upper bound for the quantity check in
        // clickBtnIn.
        tvAvail.setText(mCollateralInBean.enable_amount);
    }

    /**
     * Validates and then asks for confirmation; no request is sent from here, only from the
     * dialog's right button.
     */
    public void clickBtnIn(View v) {
        String startDate = etNum.getText().toString();
        if (StringUtils.isTrimEmpty(startDate)) {
            UIUtil.showToastDialog(_mActivity, "请输入转入的数量");
            return;
        }
        // Text that parses to 0 or below is rejected by the next check, as is any quantity above
        // enable_amount. For example, with enable_amount "500", entering 600 fails because 600 >
        // 500.0, while 500 passes.
        long num = Arith.toLong(startDate, 0);
        if (num <= 0 || num > Arith.toDouble(mCollateralInBean.enable_amount)) {
            UIUtil.showToastDialog(_mActivity, "输入委托数量有误");
            return;
        }
        // Three rows are queued before show(), which is when TradeConfirmDialog turns them into
        // views.
        TradeConfirmDialog dlg = new TradeConfirmDialog(getContext());
        dlg.setTitle("担保品转入确认");
        dlg.addContentLine("证券名称:", mCollateralInBean.stock_name);
        dlg.addContentLine("证券代码:", mCollateralInBean.stock_code);
        dlg.addContentLine("委托数量:", num + "");
        // The dialog has already cancelled itself before these callbacks run; num is captured here
        // and passed to the first request.
        dlg.setDialogCallback(new TradeConfirmDialog.CustomAlertDialogCallback() {
            @Override
            public void onLeftClick() {
                dlg.dismiss();
            }

            @Override
            public void onRightClick() {
                load303014(num);
            }
        });
        dlg.show();
    }

    /**
     * First step: asks for the credit account details. The base login fields from
     * getMarginTradeParams are copied under their *_crdt keys in the same map.
     */
    private void load303014(final long num) {
        HashMap<String, String> params = NetUtils.getMarginTradeParams(getContext());
        params.put("funcNo", "303014");
        params.put("branch_no_crdt", params.get("branch_no"));
        params.put("fund_account_crdt", params.get("fund_account"));
        params.put("client_id_crdt", params.get("cust_code"));
        params.put("password_crdt", params.get("password"));
        params.put("stock_code", mCollateralInBean.stock_code);
        params.put("lastPrice", mCollateralInBean.last_price);
        params.put("exchange_type", mCollateralInBean.exchange_type);
        params.put("entrust_bs", "1");
        params.put("cost_price", mCollateralInBean.cost_price);
        String url = NetUtils.getMarginTradeUrl();
        showLoadingDialog();
        NetUtils.doVolleyRequest(url, params, new INetCallback<BaseCreditParser>() {
                    @Override
                    public void onOk(BaseCreditParser result) {
                        // The loading dialog is closed before the liveness check, so it never
                        // stays up after the fragment is gone; onFail checks liveness first.
                        dismissLoadingDialog();
                        if (!isAlive()) return;
                        if (result.isValid()) {
                            JSONArray json = result.getArrayData();
                            // Only the first row is used; with no row, the flow stops silently
                            // once the spinner has closed.
                            JSONObject obj = json.optJSONObject(0);
                            if (obj != null) {
                                load303015(num, obj.optString("stock_account_crdt"), obj.optString("cost_price"), obj.optString("last_price"), obj.optString("seat_no_crdt"));
                            }
                        } else {
                            ToastUtils.Toast(getActivity(), result.getMsg());
                        }
                    }

                    @Override
                    public void onFail(BaseCreditParser result) {
                        if (!isAlive()) return;
                        dismissLoadingDialog();
                        ToastUtils.Toast(getActivity(), result.getMsg());
                    }
                }, new BaseCreditParser()
        );
    }

    /**
     * Second step: submits the transfer of num units. The stock account from the first step is
     * used for both stock_account and stock_account_crdt.
     */
    private void load303015(final long num, String stockAccount, String cost_price, String last_price, String seat_no) {
        HashMap<String, String> params = NetUtils.getMarginTradeParams(getContext());
        params.put("funcNo", "303015");
        params.put("stock_account", stockAccount);
        params.put("seat_no", "");
        params.put("exchange_type", mCollateralInBean.exchange_type);
        params.put("stock_code", mCollateralInBean.stock_code);
        params.put("entrust_amount", num + "");
        params.put("branch_no_crdt", params.get("branch_no"));
        params.put("client_id_crdt", params.get("cust_code"));
        params.put("fund_account_crdt", params.get("fund_account"));
        params.put("stock_account_crdt", stockAccount);
        params.put("password_crdt", params.get("password"));
        // Values from the first step go through has(), with "0" or the bean's own prices as the
        // second argument.
        params.put("seat_no_crdt", has(seat_no, "0"));
        params.put("entrust_bs", "76");
        params.put("cost_price", has(cost_price, mCollateralInBean.cost_price));
        params.put("lastPrice", has(last_price, mCollateralInBean.last_price));

        String url = NetUtils.getMarginTradeUrl();
        showLoadingDialog();
        NetUtils.doVolleyRequest(url, params, new INetCallback<CollateralShiftParser>() {
                    @Override
                    public void onOk(CollateralShiftParser result) {
                        dismissLoadingDialog();
                        if (!isAlive()) return;
                        // Only a result code of 0 counts as success; any other code shows the
                        // server message and keeps the screen open for another try.
                        if (result.getCode() == 0) {
                            String entrust_no = result.entrust_no;
                            ToastUtils.Toast(getActivity(), result.getMsg());
                            // The fragment pops before the event is posted, and the event asks the
                            // host to select page index 2, the third tab.
                            pop();
                            CollateralMainFragment.postEvent(new CollateralMainFragment.SwitchTabEvent(2));
                        } else {
                            ToastUtils.Toast(getActivity(), result.getMsg());
                        }
                    }

                    @Override
                    public void onFail(CollateralShiftParser result) {
                        if (!isAlive()) return;
                        dismissLoadingDialog();
                        ToastUtils.Toast(getActivity(), result.getMsg());
                    }
                }, new CollateralShiftBean.CollateralShiftParser()
        );
    }

    @Override
    public void onClick(View view) {
        // Only the transfer button is registered with this listener, so other ids fall through.
        switch (view.getId()) {
            case R.id.btn_in: {
                clickBtnIn(view);
                break;
            }
        }

    }
}
