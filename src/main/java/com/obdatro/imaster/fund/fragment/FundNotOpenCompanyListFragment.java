/*
 * Shows the fund companies where the user has no account yet, with a button on each row to open
 * one. The list comes in through setFunCompanyList, which may run before the view exists, so it is
 * kept in companyList and bound again in onCreateView; whichever of the two runs second fills the
 * adapter. Tapping a row's button sends a trade request through NetUtils and reads the reply with
 * the inner Parser. On success it posts a RefrashFundCompanyListEvent once the user confirms the
 * dialog. The list and the no-record view are shown in turn, one hidden whenever the other is
 * visible.
 */
package com.obdatro.imaster.fund.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.obdatro.imaster.R;
import com.obdatro.imaster.fund.bean.FundCompanyBean;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.net.interfaces.IParser;
import com.obdatro.imaster.utils.ToastDialog;
import com.obdatro.imaster.utils.UIUtil;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class FundNotOpenCompanyListFragment extends BaseFundOpenFragment {
    private RecyclerView mRecyclerView;
    private BaseRecyclerAdapter<FundCompanyBean> mAdapter;
    private View noRecordView;
    /**
     * Last list handed in. It is null until setFunCompanyList is called, and it is kept so a
     * rebuilt view can show it again.
     */
    private List<FundCompanyBean> companyList;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fm_not_open_company_list, container, false);
        mRecyclerView = (RecyclerView) root.findViewById(R.id.company_list);
        noRecordView = root.findViewById(R.id.no_record_lay);

        // Starts with no data; rows come only from the setData calls below or in
        // setFunCompanyList.
        mAdapter = new BaseRecyclerAdapter<FundCompanyBean>(getContext(), null, R.layout.fm_not_open_company_list_item) {
            @Override
            protected void convert(BaseViewHolder holder, final FundCompanyBean item) {
                TextView v = (TextView) holder.getView(R.id.name);
                v.setText(item.getName());
                v = (TextView) holder.getView(R.id.code);
                v.setText(item.getCode());

                Button btn = (Button) holder.getView(R.id.check);
                // item is final so the click listener can capture the company this row shows.
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openAccount(item);
                    }
                });
            }
        };
        mAdapter.openLoadAnimation(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        // A null list means nothing has been handed in yet, so both views keep the visibility the
        // layout gave them; an empty list shows the no-record view.
        if (companyList != null) {
            mAdapter.setData(companyList);
            if (companyList.size() == 0) {
                showNoResultView();
            } else {
                showResultView();
            }
        }
        return root;
    }

    /**
     * Builds the standard trade parameters plus both tokens, adds the chosen company code and the
     * fixed request fields, and posts them to the trade URL behind a loading dialog.
     */
    private void openAccount(FundCompanyBean item) {
        HashMap<String, String> params = NetUtils.getTradeNormalParams(getContext());
        NetUtils.addToken(params, getContext());
        NetUtils.addLoanToken(params,getContext());
        params.put("entrust_way","G");
        params.put("fund_company",item.getCode());
        params.put("funcNo","302030");
        String url = NetUtils.getTradeUrl();
        showLoadingDialog();
        NetUtils.doVolleyRequest(url, params, new INetCallback<Parser>() {
            @Override
            public void onOk(Parser parser) {
                // The reply can arrive after the fragment is gone, so the UI is touched only while
                // it is still alive; otherwise the loading dialog is left as it is.
                if (!isAlive()) return;
                dismissLoadingDialog();
                // Code 0 means success under the Parser rules; any other code shows the server's
                // error_info text.
                if (parser.getCode() == 0) {
                    UIUtil.showToastDialog(getActivity(), "开户成功", new ToastDialog.ToastConfirmCallback() {
                        @Override
                        public void onConfirmClick() {
                            // The refresh event is posted only after the user confirms the success
                            // dialog, not when the reply arrives.
                            EventBus.getDefault().post(new RefrashFundCompanyListEvent());
                        }
                    });
                } else {
                    UIUtil.showToastDialog(getActivity(), parser.getMsg());
                }
            }

            // A network failure shows a fixed message, and the parser's content is not read.
            @Override
            public void onFail(Parser parser) {
                if (!isAlive()) return;
                dismissLoadingDialog();
                UIUtil.showToastDialog(getActivity(), "网络连接失败");
            }
        }, new Parser());
    }

    /**
     * Stores the list and binds it at once when the view already exists; otherwise onCreateView
     * binds it later. A null list is stored but changes nothing on screen.
     */
    @Override
    public void setFunCompanyList(List<FundCompanyBean> list) {
        companyList = list;
        if (mAdapter != null && companyList != null) {
            mAdapter.setData(companyList);
            if (companyList.size() == 0) {
                showNoResultView();
            } else {
                showResultView();
            }
        }
    }

    /**
     * Both toggles do nothing once the fragment is no longer alive, so late callbacks leave the
     * views alone.
     */
    public void showNoResultView() {
        if (isAlive()) {
            mRecyclerView.setVisibility(View.GONE);
            noRecordView.setVisibility(View.VISIBLE);
        }
    }


    public void showResultView() {
        if (isAlive()) {
            mRecyclerView.setVisibility(View.VISIBLE);
            noRecordView.setVisibility(View.GONE);
        }
    }

    /**
     * errCode defaults to 0, and a missing error_no (optInt gives 0) leaves it 0, which onOk
     * treats as success. A body that fails to parse sets it to -1, which onOk treats as a failure.
     */
    class Parser implements IParser{
        /**
         * Read by onOk through getCode; 0 is success.
         */
        int errCode;
        /**
         * Stays empty on success and when the body cannot be parsed, so a -1 code shows an empty
         * message.
         */
        String errMsg = "";
        @Override
        public void parse(String s) {
            try{
                JSONObject obj = new JSONObject(s);
                errCode = obj.optInt("error_no");
                if (errCode != 0) {
                    // The message is read only for a nonzero code; optString gives an empty string
                    // when error_info is absent.
                    errMsg = obj.optString("error_info");
                }

            }catch (Exception e){
                e.printStackTrace();
                errCode = -1;
            }
        }

        @Override
        public int getCode() {
            return errCode;
        }

        @Override
        public String getMsg() {
            return errMsg;
        }
    }
}
