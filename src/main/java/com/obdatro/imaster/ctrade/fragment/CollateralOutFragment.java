/*
 * Shows one collateral holding and lets the user transfer a typed quantity of it out through two
 * chained margin-trade requests. onCreateView finds the views and reads the CollateralInOutBean
 * that newInstance put in the arguments, and onBindView fills the title, security name and
 * available amount from that bean. Tapping the out button checks the quantity against
 * enable_amount and opens a confirm dialog. The dialog's right button calls load303014, whose
 * first result row supplies the account, price and seat values passed to load303015. load303015
 * submits the order and, when it is accepted, pops this fragment and posts a tab-switch event.
 */
package com.obdatro.imaster.ctrade.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ctrade.bean.CollateralInOutBean;
import com.obdatro.imaster.ctrade.bean.CollateralShiftBean;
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

public class CollateralOutFragment extends BaseLazyFragment implements View.OnClickListener {

    /**
     * newInstance stores the bean under this key and onCreateView reads it back, so both must use
     * this same constant.
     */
    public static final String EXTRA_PARAM_KEY = "collateral_bean_param";
    Bundle mBundle;
    BaseTitle baseTitle;
    TextView tvCollateral;
    EditText etNum;
    TextView tvAvail;

    /**
     * Set once in onCreateView and read by onBindView, clickBtnOut and both requests without a
     * null check, so the fragment has to be created through newInstance.
     */
    CollateralInOutBean mCollateralInBean;

    /**
     * Wraps the bean in the argument Bundle as a Serializable, so the fragment gets it from its
     * arguments rather than from a constructor.
     */
    public static SupportFragment newInstance(CollateralInOutBean data) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_PARAM_KEY, data);
        SupportFragment mFragment = new CollateralOutFragment();
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collateral_out, container, false);

        initViews(view);

        // getArguments only returns a Bundle when arguments were set, as newInstance does.
        mBundle = getArguments();
        mCollateralInBean = (CollateralInOutBean) mBundle.getSerializable(EXTRA_PARAM_KEY);

        return view;
    }

    private void initViews(View view){
        baseTitle = view.findViewById(R.id.title);
        tvCollateral = view.findViewById(R.id.tv_collateral);
        etNum = view.findViewById(R.id.et_num);
        tvAvail = view.findViewById(R.id.tv_avail_num);

        view.findViewById(R.id.btn_out).setOnClickListener(this);
    }

    @Override
    protected void initLazyView(Bundle savedInstanceState) {

    }

    /**
     * Depends on the views found in initViews and on the bean read in onCreateView, so both must
     * already be set when this runs.
     */
    @Override
    protected void onBindView(Bundle savedInstanceState) {
        baseTitle.setTitleContent("\u62c5\u4fdd\u54c1\u8f6c\u51fa");
        tvCollateral.setText(mCollateralInBean.getSecurityName());
        baseTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });

        // enable_amount is shown as raw text, and clickBtnOut parses the same string as a double
        // to set the upper limit for the input.
        tvAvail.setText(mCollateralInBean.enable_amount);
    }

    /**
     * Validates the quantity and asks for confirmation; nothing is sent unless the dialog's right
     * button is pressed.
     */
    public void clickBtnOut(View v){
        String numStr = etNum.getText().toString();
        if(StringUtils.isTrimEmpty(numStr)){
            UIUtil.showToastDialog(_mActivity, "\u8bf7\u8f93\u5165\u8f6c\u51fa\u7684\u6570\u91cf");
            return;
        }

        // The input must be a whole number from 1 up to enable_amount: with enable_amount "500",
        // an input of "600" fails because 600 > 500.0, "500" passes, and an input that becomes 0
        // fails the first clause.
        final long entrust_amount = Arith.toLong(numStr, 0L);
        if(entrust_amount <= 0 || entrust_amount > Arith.toDouble(mCollateralInBean.enable_amount)){
            UIUtil.showToastDialog(_mActivity, "\u8f93\u5165\u59d4\u6258\u6570\u91cf\u6709\u8bef");
            return;
        }

        // The dialog shows the name, code and validated quantity; the left button only dismisses
        // it.
        final TradeConfirmDialog dlg = new TradeConfirmDialog(getContext());
        dlg.setTitle("\u62c5\u4fdd\u54c1\u8f6c\u51fa\u786e\u8ba4");
        dlg.addContentLine("\u8bc1\u5238\u540d\u79f0:", mCollateralInBean.stock_name);
        dlg.addContentLine("\u8bc1\u5238\u4ee3\u7801:", mCollateralInBean.stock_code);
        dlg.addContentLine("\u59d4\u6258\u6570\u91cf:", "" + entrust_amount);
        dlg.setDialogCallback(new TradeConfirmDialog.CustomAlertDialogCallback() {

            @Override
            public void onLeftClick() {
                dlg.dismiss();
            }

            @Override
            public void onRightClick() {
                // entrust_amount is declared final so this anonymous callback can carry the
                // checked value into the request chain.
                load303014(entrust_amount);
            }
        });
        dlg.show();
    }

    /**
     * Queries the credit account data needed for the transfer, then submits it.
     */
    private void load303014(final long entrust_amount){
        HashMap<String,String> params = NetUtils.getMarginTradeParams(getContext());
        params.put("funcNo","303014");
        // The *_crdt entries copy values that getMarginTradeParams already placed in the map, so
        // they must be set after that call.
        params.put("branch_no_crdt",params.get("branch_no"));
        params.put("fund_account_crdt",params.get("fund_account"));
        params.put("client_id_crdt",params.get("cust_code"));
        params.put("password_crdt",params.get("password"));
        params.put("stock_code",mCollateralInBean.stock_code);
        params.put("lastPrice",mCollateralInBean.last_price);
        params.put("exchange_type",mCollateralInBean.exchange_type);
        params.put("entrust_bs","1");
        params.put("cost_price",mCollateralInBean.cost_price);

        String path = NetUtils.getMarginTradeUrl();
        // Both callbacks dismiss this loading dialog, and onFail does so only when isAlive() is
        // true.
        showLoadingDialog();
        NetUtils.doVolleyRequest(path, params, new INetCallback<BaseCreditParser>() {
            @Override
            public void onOk(BaseCreditParser o) {
                dismissLoadingDialog();
                // UI work runs only while isAlive() is true, so a response that arrives after the
                // fragment is gone changes no views.
                if(isAlive()){
                    if(o.isValid()){
                        JSONArray array = o.getArrayData();
                        // Only the first row is used; if it is absent, optJSONObject returns null
                        // and neither a second request nor a message follows.
                        JSONObject obj = array.optJSONObject(0);
                        if(obj != null){
                            // org.json optString returns an empty string for a missing key, so
                            // these four values are never null.
                            String stock_account_crdt =obj.optString("stock_account_crdt");
                            String cost_price = obj.optString("cost_price");
                            String last_price =obj.optString("last_price");
                            String seat_no_crdt =obj.optString("seat_no_crdt");

                            // The loading dialog was already dismissed above, and load303015 shows
                            // it again for the second request.
                            load303015(entrust_amount,stock_account_crdt,cost_price,last_price,seat_no_crdt);
                        }
                    }else{
                        ToastUtils.Toast(getActivity(),o.getMsg());
                    }
                }
            }

            @Override
            public void onFail(BaseCreditParser o) {
                if(isAlive()){
                    dismissLoadingDialog();
                    ToastUtils.Toast(getActivity(),o.getMsg());
                }
            }
        },new BaseCreditParser());
    }

    /**
     * Submits the collateral transfer-out order.
     */
    private void load303015(long entrust_amount, String stockAccountCrdt, String cost_price, String last_price, String seat_no_crdt){
        HashMap<String,String> params = NetUtils.getMarginTradeParams(getContext());
        params.put("funcNo", "303015");
        params.put("stock_account", stockAccountCrdt);

        // seat_no is sent empty, while the seat value from the first response goes only into
        // seat_no_crdt.
        params.put("seat_no", "");
        params.put("exchange_type", mCollateralInBean.exchange_type);
        params.put("stock_code", mCollateralInBean.stock_code);
        // The quantity is sent as its decimal string, for example 300 becomes "300".
        params.put("entrust_amount", entrust_amount+"");
        params.put("branch_no_crdt", params.get("branch_no"));
        params.put("client_id_crdt", params.get("cust_code"));
        params.put("fund_account_crdt", params.get("fund_account"));
        params.put("stock_account_crdt", stockAccountCrdt);
        params.put("password_crdt", params.get("password"));
        // Each value from the first response goes through $has with a second value: "0" for the
        // seat and the bean's own prices for cost_price and lastPrice.
        params.put("seat_no_crdt", $has(seat_no_crdt, "0"));
        params.put("entrust_bs", "77");
        params.put("cost_price", $has(cost_price, mCollateralInBean.cost_price));
        params.put("lastPrice", $has(last_price, mCollateralInBean.last_price));


        String path = NetUtils.getMarginTradeUrl();
        showLoadingDialog();
        NetUtils.doVolleyRequest(path, params, new INetCallback<CollateralShiftBean.CollateralShiftParser>() {
                    @Override
                    public void onOk(CollateralShiftBean.CollateralShiftParser o) {
                        dismissLoadingDialog();
                        if(isAlive()){
                            // A code of 0 means the order was accepted; the server message is
                            // shown, this fragment is popped, and then a SwitchTabEvent with
                            // argument 2 is posted.
                            if(o.getCode() == 0){
                               String entrust_no = o.entrust_no;

                               ToastUtils.Toast(getActivity(), o.getMsg());

                                pop();
                                postEvent(new CollateralMainFragment.SwitchTabEvent(2));
                            }else{
                                ToastUtils.Toast(getActivity(),o.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFail(CollateralShiftBean.CollateralShiftParser o) {
                        if(isAlive()){
                            dismissLoadingDialog();
                            ToastUtils.Toast(getActivity(),o.getMsg());
                        }
                    }
                }
                ,new CollateralShiftBean.CollateralShiftParser()
        );
    }

    /**
     * btn_out is the only view given this listener in initViews, so any other id does nothing
     * here.
     */
    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.btn_out) {
            clickBtnOut(view);
        }
    }
}
