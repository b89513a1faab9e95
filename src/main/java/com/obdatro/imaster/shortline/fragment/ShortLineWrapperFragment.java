/*
 * Chooses what the short-line tab shows: a risk disclosure page until a per-version signed flag is
 * found in key-value storage, then the short-line container. Both pages go into the same container
 * through replace, and the risk page's sign listener switches to the container page. onResume and
 * onPause track whether this fragment is resumed. onShowing and onhiding pass refresh or pause
 * requests on to the current children only while it is.
 */
package com.obdatro.imaster.shortline.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obdatro.basics.storage.Storage;
import com.obdatro.imaster.shortline.viewmodel.ShortLineViewModel;
import com.obdatro.imaster.ui.BaseFragment;
import com.obdatro.imaster.utils.AppUtils;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.databinding.ShortlineFragmentWrapperBinding;

/**
 * 类描述：风险提示、短线容器wrapFragment
 */

public class ShortLineWrapperFragment extends BaseFragment {

    public static final String TAG = "ShortLineContainerFragment";
    private ShortlineFragmentWrapperBinding binding;
    private ShortLineViewModel mViewModel;
    /**
     * True only between onResume and onPause; onShowing and onhiding do nothing while it is false.
     */
    private boolean visibleToUser;
    private static final String SHORTLINE_SIGN_RISK = "shortline_sign_risk_";
    /**
     * Static, so it holds the most recently built key for every instance of this class.
     */
    public static String keySignRisk;//签署风险提示书的key值
    private ShortLineContainerFragment shortLineContainerFragment;//主要内容界面
    private RiskRevealFragment riskRevealFragment;//风险提示界面


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ShortlineFragmentWrapperBinding shortlineFragmentWrapperBinding = ShortlineFragmentWrapperBinding.inflate(inflater, container, false);
        binding = shortlineFragmentWrapperBinding;
        FrameLayout root = shortlineFragmentWrapperBinding.getRoot();
        //初始化控件
        initView(root);
        return root;
    }

    public void initView(View currentView) {
        //检查是否签署
        checkSign();
        // Must follow checkSign, because riskRevealFragment is only assigned in goRiskPage; when
        // the flag is already set, no listener is attached.
        setOnSignListener();
    }

    private void setOnSignListener() {
        if (riskRevealFragment != null) {
            riskRevealFragment.setOnSignListener(this::goShortLinePage);
        }
    }

    private void checkSign() {
        // The key ends with the app version name, so a flag saved under one version name is not
        // found under another, and the risk page shows again.
        keySignRisk = SHORTLINE_SIGN_RISK + AppUtils.getVersionName(getContext());
        boolean sign = Storage.kv().getBool(keySignRisk);
        if (sign) {
            goShortLinePage();
        } else {
            goRiskPage();
        }
    }

    private void goShortLinePage() {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // A new container instance is created on each call. Replacing into layout_replace also
        // removes the risk page when this runs from the sign listener.
        shortLineContainerFragment = ShortLineContainerFragment.newInstance();
        transaction.replace(R.id.layout_replace, shortLineContainerFragment);
        transaction.commitAllowingStateLoss();

    }

    private void goRiskPage() {
        riskRevealFragment = RiskRevealFragment.newInstance();
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.layout_replace, riskRevealFragment);
        transaction.commitAllowingStateLoss();

    }

    @Override
    public void onResume() {
        super.onResume();
        visibleToUser = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        visibleToUser = false;
    }

    public void onShowing() {
        if (!visibleToUser) {
            return;
        }
        if (shortLineContainerFragment != null) {
            shortLineContainerFragment.refreshChildren();
        }
        // riskRevealFragment is not cleared after the switch to the container, so once the risk
        // page has been shown, both branches can run.
        if (riskRevealFragment != null) {
            riskRevealFragment.refreshData();
        }
    }

    public void onhiding() {
        if (!visibleToUser) {
            return;
        }
        if (shortLineContainerFragment != null) {
            shortLineContainerFragment.resetChildren();
        }
    }

}
