/*
 * Shows a risk-disclosure text and lets the user sign it. Each resume, and each refreshData call,
 * requests the paper. The paper observer stores riskId, shows the text and enables the sign button
 * only for non-empty text. Tapping sign with a known id sends signRiskPaper. Each sign result sets
 * a stored flag under ShortLineWrapperFragment.keySignRisk and notifies the registered IOnSign
 * listener.
 */
package com.obdatro.imaster.shortline.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.obdatro.basics.dot.Dot;
import com.obdatro.basics.storage.Storage;
import com.obdatro.imaster.shortline.viewmodel.ShortLineViewModel;
import com.obdatro.imaster.ui.BaseFragment;
import com.obdatro.imaster.utils.ResourceUtil;
import com.obdatro.imaster.utils.StringUtils;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.databinding.ShortlineFragmentRiskRevealBinding;

public class RiskRevealFragment extends BaseFragment {
    private ShortlineFragmentRiskRevealBinding binding;
    private ShortLineViewModel mViewModel;
    private IOnSign mOnSignListener;
    private String riskId;

    public static RiskRevealFragment newInstance() {
        Bundle args = new Bundle();
        RiskRevealFragment fragment = new RiskRevealFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is created here, before onResume first calls getRiskContent.
        initViewModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ShortlineFragmentRiskRevealBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        getRiskContent();
        Dot.onPageStart("A0204股票-短线");
    }

    @Override
    public void onPause() {
        super.onPause();
        Dot.onPageEnd("A0204股票-短线");
    }


    private void getRiskContent() {
        if (null != mViewModel) {
            mViewModel.getRiskRevealPaperUrl();
        }
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        setListener();
    }

    private void setListener() {
        binding.tvSign.setOnClickListener(v -> {
            // Nothing is sent until a paper with a non-empty id has arrived.
            if (!StringUtils.isEmpty(riskId)) {
                mViewModel.signRiskPaper(riskId);
            }
        });
    }

    private void initViewModel() {
        mViewModel = new ViewModelProvider(this).get(ShortLineViewModel.class);
        // 签署成功后记录状态并通知监听
        mViewModel.getSignRiskPaper().observe(this, i -> {
            // The flag is written for every value the sign LiveData emits; the value itself is not
            // checked.
            Storage.kv().putBool(ShortLineWrapperFragment.keySignRisk, true);
            if (null != mOnSignListener) {
                mOnSignListener.onSignOk();
            }
        });
        mViewModel.getRiskRevealPaper().observe(this, riskRevealPaperBean -> {
            if (riskRevealPaperBean == null) {
                return;
            }
            // riskId is updated before the text check, so a paper with null text still changes the
            // id the sign button sends.
            riskId = riskRevealPaperBean.getRiskId();
            String content = riskRevealPaperBean.getRiskTip();
            // Null text leaves the shown text and the button state unchanged.
            if (content == null) return;
            binding.tvContent.setText(riskRevealPaperBean.getRiskTip());

            // An empty string still replaces the shown text, but it disables the button and
            // switches its colour to the grey resource.
            boolean enabled = !StringUtils.isEmpty(content);
            binding.tvSign.setEnabled(enabled);
            if (getContext() != null) {
                binding.tvSign.setTextColor(ResourceUtil.getColor(getContext(), enabled ? R.color.color_eb4a38 : R.color.text_color_cccccc));
            }
        });
    }

    public void refreshData() {
        getRiskContent();
    }

    /**
     * Only one listener is kept; a later setOnSignListener call replaces the earlier one.
     */
    interface IOnSign {
        void onSignOk();
    }

    public void setOnSignListener(IOnSign listener) {
        mOnSignListener = listener;
    }
}
