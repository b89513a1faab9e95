/*
 * Shows a bottom dialog that lists secured debt contracts fetched from the server and lets the
 * user check one and confirm it. Two contract numbers are kept: mCurSno is the row checked in the
 * list, and mSelectedSno is the one confirmed with OK. The bean for the confirmed number is cached
 * in mCurSelectBean. Each onStart reloads the list, which arrives asynchronously through
 * setDebtList and also switches between the list and the empty view. Owners read the choice with
 * getDebtBean and clear it with resetAllCheckStatus. The listener passed to the constructor
 * receives both OK and list-view clicks, so the caller tells them apart by the view.
 */
package com.obdatro.imaster.ctrade.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.thinkive.framework.util.Log;
import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.obdatro.imaster.R;
import com.obdatro.imaster.ctrade.bean.SecuredDebtBean2;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.utils.ObjectUtils;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.torvotra.utils.DateUtil;
import com.torvotra.utils.StringUtils;
import com.jalvirex.aqf.info.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;

public class ContractSpecifyDialogFragment extends DialogFragment {

    private RecyclerView mRecyclerView;
    private BaseRecyclerAdapter<SecuredDebtBean2> mAdapter;
    private List<SecuredDebtBean2> mDebtList;
    private TextView tvOk;
    private TextView tvCancel;
    /**
     * 当前选择的担保合同编号
     */
    private String mSelectedSno;
    /**
     * 列表中当前勾选的担保合同编号
     */
    private String mCurSno;
    /**
     * 当前选择的担保合同
     */
    private SecuredDebtBean2 mCurSelectBean;
    /**
     * Called directly by the OK handler, so it must be non-null.
     */
    private final View.OnClickListener mClickListener;
    private View emptyView;

    public ContractSpecifyDialogFragment(View.OnClickListener clickListener) {
        super();
        mClickListener = clickListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onStart() {
        super.onStart();
        // The request runs on every start, so the list is fetched again each time the dialog is
        // shown; its result replaces mDebtList later.
        loadSecurityDebtList();
        setCancelable(true);
        // Re-checks the confirmed contract when the dialog reopens, so the list shows the last
        // confirmed choice.
        if (!StringUtils.isEmpty(mSelectedSno)) {
            mCurSno = mSelectedSno;
        }
    }

    /**
     * Keeps the two numbers consistent. With nothing checked, the checked row is restored from
     * the confirmed number. With nothing confirmed, the checked row is cleared. Example: a row checked and then
     * cancelled leaves mSelectedSno empty, so mCurSno is reset to "".
     */
    @Override
    public void onStop() {
        super.onStop();
        if (StringUtils.isEmpty(mCurSno)) {
            mCurSno = mSelectedSno;
        }
        if (StringUtils.isEmpty(mSelectedSno)) {
            mCurSno = "";
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Makes the window full width, wrap-content height and anchored to the bottom; the default
        // ColorDrawable is transparent and replaces the dialog's framed background.
        Window window = getDialog().getWindow();
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable());
        View view = inflater.inflate(R.layout.contract_select_popupwindow, null);
        mRecyclerView = view.findViewById(R.id.recyclerview);
        emptyView = view.findViewById(R.id.layout_empty_view);
        tvOk = view.findViewById(R.id.tv_ok);
        tvCancel = view.findViewById(R.id.tv_cancel);
        mRecyclerView.setOnClickListener(mClickListener);
        tvOk.setOnClickListener(v -> {
            // Copies the checked number into the confirmed one before notifying the caller; OK
            // does not dismiss the dialog itself.
            mSelectedSno = mCurSno;
            mClickListener.onClick(v);
            try {
                // The bean lookup is skipped when the list is empty; an index error during lookup
                // is logged and ignored.
                if (!isEmptyContract()) {
                    mCurSelectBean = findBeanBySno(mSelectedSno);
                }
            } catch (IndexOutOfBoundsException e) {
                Log.e(getClass().getName(), e);
            }
        });
        tvCancel.setOnClickListener(v -> {
            dismiss();
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        (mAdapter = new BaseRecyclerAdapter<SecuredDebtBean2>(getContext(), mDebtList, R.layout.item_repay_select_contract) {
            @Override
            protected void convert(BaseViewHolder holder, SecuredDebtBean2 itemData) {
                // A row shows the on icon only when its adapter position equals the position of
                // mCurSno in the list; findPosBySno scans the list on each bind.
                int curCheckedPos = findPosBySno(mCurSno);
                if (holder.getAdapterPosition() == curCheckedPos) {
                    holder.setImageResource(R.id.iv_select_contract, R.drawable.customer_icon_on);
                } else {
                    holder.setImageResource(R.id.iv_select_contract, R.drawable.customer_icon_off);
                }
                holder.setText(R.id.tv_contract_name, itemData.stkname);
                holder.setText(R.id.tv_contract_code, itemData.stkcode);
                holder.setText(R.id.tv_contract_count, itemData.sno);
                holder.setText(R.id.tv_contract_type, itemData.getCompactTypeStr());
                holder.setText(R.id.tv_contract_repay_total, itemData.getNoRepayment());
                holder.setText(R.id.tv_contract_end_date, DateUtil.StringToString(itemData.enddate, DateUtil.DateStyle.YYYY_MM_DD));
            }
        }).setOnRecyclerItemClickListener((v, position)
                -> {
            // Toggles the check. Example: row 1 checked and row 3 clicked means row 1 is refreshed
            // to off, OK is enabled, row 3's icon turns on and mCurSno becomes row 3's number.
            // Clicking row 3 again disables OK, sets its icon off and clears mCurSno and the
            // cached bean.
            int curCheckedPos = findPosBySno(mCurSno);
            if (curCheckedPos >= 0) {
                mAdapter.notifyItemChanged(curCheckedPos);
            }
            tvOk.setEnabled(curCheckedPos != position);
            ImageView iv = v.findViewById(R.id.iv_select_contract);
            // The icon is set directly on the clicked view so it changes at once, before the
            // rebind requested for that row.
            iv.setImageResource(curCheckedPos == position ? R.drawable.customer_icon_off : R.drawable.customer_icon_on);
            SecuredDebtBean2 selectBean = mAdapter.getItem(position);
            setRepayMoney();
            mAdapter.notifyItemChanged(position);
            if (curCheckedPos != position) {
                mCurSno = mAdapter.getItem(position).sno;
            } else {
                resetCurBean();
            }
        });
        // OK starts disabled when the list is empty or nothing is checked.
        refreshBtnState();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.openLoadAnimation(false);
        return view;
    }

    private void setRepayMoney() {
    }


    /**
     * Returns the index of the first row whose sno equals the argument, or -1 when none does,
     * including when the argument is null; mDebtList must be non-null.
     */
    private int findPosBySno(String sno) {
        for (int i = 0; i < mDebtList.size(); i++) {
            if (mDebtList.get(i).sno.equals(sno)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Matches on the compact number and returns a new empty bean instead of null when nothing
     * matches.
     */
    private SecuredDebtBean2 findBeanBySno(String sno) {
        for (SecuredDebtBean2 bean : mDebtList) {
            if (bean.getCompactNo().equals(sno)) {
                return bean;
            }
        }
        return new SecuredDebtBean2();
    }

    /**
     * Clears the checked number, the cached bean and the confirmed number.
     */
    public void resetAllCheckStatus() {
        resetCurBean();
        resetCheckedPos();
    }

    public void setDebtList(List<SecuredDebtBean2> debtList) {
        mDebtList = debtList;
        // The adapter exists only after onCreateView, so before that only the field is replaced.
        if (mAdapter != null) mAdapter.setData(mDebtList);
    }

    private void refreshBtnState() {
        // Skipped until the view has been created.
        if (tvOk == null) return;
        if (!ObjectUtils.isNotEmpty(mDebtList)) {
            tvOk.setEnabled(false);
            return;
        }
        tvOk.setEnabled(!StringUtils.isEmpty(mCurSno));
    }

    public SecuredDebtBean2 getDebtBean() {
        // With an adapter and a confirmed number, the bean is looked up again from the current
        // list; otherwise the cached bean, null after a reset, is returned.
        if (mAdapter != null && !StringUtils.isEmpty(mSelectedSno)) {
            mCurSelectBean = findBeanBySno(mSelectedSno);
            return mCurSelectBean;
        }
        return mCurSelectBean;
    }

    public boolean isAdapterEmpty() {
        // Also true when the dialog's view has never been created.
        return mAdapter == null || mAdapter.getItemCount() == 0;
    }

    public boolean isEmptyContract() {
        return !ObjectUtils.isNotEmpty(mDebtList);
    }

    private void loadSecurityDebtList() {
        HashMap<String, String> params = NetUtils.getMarginTradeParams(getContext());
        // The fund id reuses the fund_account value from the base parameters, the customer id
        // comes from preferences, and the query direction is "0".
        params.put("fundid", params.get("fund_account"));
        params.put("custid", PreferencesUtils.getString(getContext(), "capital_cust_code"));
        //查询方向
        params.put("creditdirect", "0");
        if (getActivity() != null) {
            // The token is added only while an activity is attached.
            NetUtils.addToken(params, getActivity());
        }
        NetUtils.doVolleyRequest(NetUtils.getBaseUrl() + "credit/function471006", params, new INetCallback<SecuredDebtBean2.SecuredDebt2Parser>() {
            @Override
            public void onOk(SecuredDebtBean2.SecuredDebt2Parser parser) {
                // Results are ignored once the activity is gone or finishing; an invalid response
                // keeps the previous list and only shows its message.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    if (parser.isValid()) {
                        setDebtList(parser.parserInnerDataList());
                    } else {
                        if (StringUtils.isNotEmpty(parser.getMsg())) {
                            ToastUtils.Toast(getActivity(), parser.getMsg());
                        }
                    }
                    // The views follow whatever list is current, including one kept after an
                    // invalid response.
                    emptyView.setVisibility(ObjectUtils.isNotEmpty(mDebtList) ? View.GONE : View.VISIBLE);
                    mRecyclerView.setVisibility(ObjectUtils.isNotEmpty(mDebtList) ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onFail(SecuredDebtBean2.SecuredDebt2Parser parser) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    // A blank server message falls back to the generic network error text; the
                    // empty view is shown even if an earlier list is still held.
                    if (StringUtils.isEmpty(parser.getMsg())) {
                        ToastUtils.Toast(getActivity(), getString(R.string.network_net_error));
                    } else {
                        ToastUtils.Toast(getActivity(), parser.getMsg());
                    }
                    emptyView.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                }
            }
        }, new SecuredDebtBean2.SecuredDebt2Parser());
    }


    public void resetCheckedPos() {
        // Clears only the confirmed number; the checked row and cached bean are left as they are.
        mSelectedSno = "";
    }

    public void resetCurBean() {
        mCurSelectBean = null;
        mCurSno = "";
    }
}
