/*
 * Shows a small profit curve for one fund. newInstance puts the fund code into the arguments, and
 * onCreateView builds a padded MiniChartView in code and returns it as the view. initData then
 * reads the code, observes the view model's curve data and requests it, handing each result's min,
 * max and Y coordinates to the chart.
 */
package com.obdatro.business.fund.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.obdatro.basics.mvvm.ui.BaseMvvmFragment;
import com.obdatro.business.fund.R;
import com.obdatro.business.fund.bean.FundProfitCurveBean;
import com.obdatro.business.fund.databinding.FragmentEmptyLayoutBinding;
import com.obdatro.business.fund.utils.CalculateUtils;
import com.obdatro.business.fund.viewmodel.FundMiniChartViewModel;
import com.obdatro.business.fund.widget.MiniChartView;

public class FundMiniChartFragment extends BaseMvvmFragment<FundMiniChartViewModel, FragmentEmptyLayoutBinding> {


    /**
     * 迷你分时图
     */
    private MiniChartView miniChartView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        miniChartView = new MiniChartView(getContext());
        // Adds 4 dp of padding, converted to pixels, on the top and bottom.
        miniChartView.setPadding(0, CalculateUtils.dp(getContext(), 4f), 0, CalculateUtils.dp(getContext(), 4f));
        return miniChartView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_empty_layout;
    }

    @Override
    public void initView(View view) {


    }

    @Override
    public void initData() {
        Bundle argument = getArguments();
        // Without arguments nothing is observed or requested and the chart stays empty; a missing
        // code becomes an empty string.
        if (argument != null) {
            String fundCode = argument.getString("FUND_CODE", "");
            // The observer uses the fragment as its owner and is registered before the request, so
            // the result reaches the chart.
            mViewModel.miniChartLiveData.observe(this, new Observer<FundProfitCurveBean>() {
                @Override
                public void onChanged(FundProfitCurveBean bean) {
                    miniChartView.setData(bean.getMinY(), bean.getMaxY(), bean.getCoordinateY());
                }
            });
            //迷你分时图请求
            mViewModel.getFundProfitCurve(fundCode, "1");
        }
    }

    /**
     * 初始化
     */
    public static Fragment newInstance(String fundCode) {
        FundMiniChartFragment fragment = new FundMiniChartFragment();
        Bundle args = new Bundle();
        // Uses the same key that initData reads.
        args.putString("FUND_CODE", fundCode);
        fragment.setArguments(args);
        return fragment;
    }


}
