/*
 * Shows the fund companies where the user already holds an account, as a read-only list of names
 * and codes. It keeps the list handed to setFunCompanyList and binds it either at once or in
 * onCreateView, whichever finds the adapter ready. It switches between the list and the no-record
 * view by the list's size.
 */
package com.obdatro.imaster.fund.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.obdatro.imaster.R;
import com.obdatro.imaster.fund.bean.FundCompanyBean;

import java.util.List;

public class FundOpenedCompanyListFragment extends BaseFundOpenFragment {
    private RecyclerView mRecyclerView;
    private BaseRecyclerAdapter<FundCompanyBean> mAdapter;
    private View noRecordView;
    /**
     * Null until a list is handed in; kept so the view can be filled when it is created later.
     */
    private List<FundCompanyBean> companyList;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fm_opened_company_list, container, false);
        mRecyclerView = (RecyclerView) root.findViewById(R.id.company_list);
        noRecordView = root.findViewById(R.id.no_record_lay);

        mAdapter = new BaseRecyclerAdapter<FundCompanyBean>(getContext(), null, R.layout.fm_opened_company_list_item) {
            @Override
            protected void convert(BaseViewHolder holder, FundCompanyBean item) {
                TextView v = (TextView) holder.getView(R.id.name);
                v.setText(item.getName());
                v = (TextView) holder.getView(R.id.code);
                v.setText(item.getCode());
            }
        };
        mAdapter.openLoadAnimation(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        // A null list leaves both views as the layout set them; an empty one shows the no-record
        // view.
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
     * Binds immediately only when onCreateView has already made the adapter.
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
     * Guarded by isAlive so a list handed in after the fragment ends does not touch its views.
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

}
