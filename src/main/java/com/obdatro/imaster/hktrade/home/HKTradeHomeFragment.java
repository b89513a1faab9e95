/*
 * Hosts a title bar, four trade buttons and an info icon, and fills a top container with one of
 * two child fragments chosen by AccountInfoUtil.hasHKRights. The choice is made on resume and when
 * the fragment is shown; an HKNoAccountFragment is swapped for an HKHomeTopFragment once rights
 * appear, but never the reverse. After a capital-login check, trade buttons open a new
 * HKTradeFragment whose page index goes in its arguments and which is started by posting a
 * StartBrotherEvent on EventBus. Hidden state is forwarded to the top fragment so its polling
 * follows this screen.
 */
package com.obdatro.imaster.hktrade.home;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obdatro.imaster.R;
import com.obdatro.imaster.event.StartBrotherEvent;
import com.obdatro.imaster.hktrade.HKTradeFragment;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.ui.BaseFragment;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.torvotra.ui.common.WebViewActivity;
import com.torvotra.utils.AccountUtils;

import de.greenrobot.event.EventBus;

import me.yokeyword.fragmentation.SupportFragment;

public class HKTradeHomeFragment extends BaseFragment implements View.OnClickListener{

    private boolean isHidden;
    private View root;
    private View btnHolding;
    private View btnBuy;
    private View btnSell;
    private View btnCancel;
    private View btnHKInfo;
    /**
     * Typed as SupportFragment so it can hold either child.
     */
    private SupportFragment topFragment;

    /**
     * An empty bundle is set so getArguments returns a bundle rather than null.
     */
    public static HKTradeHomeFragment newInstance() {
        Bundle bundle = new Bundle();
        HKTradeHomeFragment fragmentHome = new HKTradeHomeFragment();
        fragmentHome.setArguments(bundle);
        return fragmentHome;
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if(null == root)
            root = inflater.inflate(R.layout.fragment_hktrade_home, container, false);
        return root;
    }

    @Override
    protected void initViews(View mContentView, Bundle savedInstanceState) {
        BaseTitle baseTitle = (BaseTitle) findView(R.id.title);
        baseTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _mActivity.onBackPressedSupport();
            }
        });
        baseTitle.setTitleContent("港股通");
        baseTitle.setEnabled(true);
        baseTitle.setRightText("查询");
        baseTitle.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toTradePage(4,null);
            }
        });

        btnHolding = findView(R.id.trade_holding);
        btnBuy = findView(R.id.trade_buy);
        btnSell = findView(R.id.trade_sell);
        btnCancel = findView(R.id.trade_cancel);
        btnHKInfo = findView(R.id.img_hk_info);

        btnHolding.setOnClickListener(this);
        btnBuy.setOnClickListener(this);
        btnSell.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnHKInfo.setOnClickListener(HKTradeHomeFragment.this);
    }

    @Override
    public void onStop() {
        super.onStop();

    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
        // Showing the screen may create or upgrade the top fragment; hiding leaves it as it is.
        if (!hidden) {
            refreshViews(true);
        }
        // Forwarded by hand so HKHomeTopFragment starts or stops its timer with this screen;
        // HKNoAccountFragment gets nothing.
        if (topFragment != null && topFragment instanceof HKHomeTopFragment) {
            ((HKHomeTopFragment)topFragment).onHiddenChanged(isHidden);
        }
    }
    private void refreshViews(boolean enable) {
        // The first call creates the child; later calls only upgrade an HKNoAccountFragment to an
        // HKHomeTopFragment.
        if (null == topFragment) {
            //有港股通权限的首页
            if (AccountInfoUtil.hasHKRights()) {
                topFragment = new HKHomeTopFragment();
                loadRootFragment(R.id.fm_top_container, topFragment);
            } else {
                //没权限的首页
                topFragment = new HKNoAccountFragment();
                loadRootFragment(R.id.fm_top_container, topFragment);
            }
        } else {
            if (topFragment instanceof HKNoAccountFragment) {
                if (AccountInfoUtil.hasHKRights()) {
                    HKHomeTopFragment newTopF = new HKHomeTopFragment();
                    topFragment.replaceFragment(newTopF, false);
                    // The field is repointed at the new child so the next call sees
                    // HKHomeTopFragment and does nothing.
                    topFragment = newTopF;
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Deferred through a Handler bound to the main looper, so the child fragment is set up
        // after onResume returns rather than inside it.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (isHidden) {
                    refreshViews(false);
                } else {
                    refreshViews(true);
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        // Buttons map to page indexes: holding 0, buy 1, sell 2, cancel 3, while the title's right
        // text uses 4; the info icon instead opens the base URL plus "sysstatic/stockconnect".
        switch (v.getId()) {
            case R.id.trade_holding:
                toTradePage(0,null);
                break;
            case R.id.trade_buy:
                toTradePage(1,null);
                break;
            case R.id.trade_sell:
                toTradePage(2,null);
                break;
            case R.id.trade_cancel:
                toTradePage(3,null);
                break;
            case R.id.img_hk_info:
                String webUrl = NetUtils.getBaseUrl() + "sysstatic/stockconnect";
                WebViewActivity.start(getContext(),webUrl);
                break;
            default:
                break;
        }
    }
    /**
     * 跳转到交易页面
     *
     * @param type 目标页面：{@link HKTradeFragment}
     */
    private void toTradePage(int type,String params) {
        // Without a capital login the user is sent to the login page and no trade page opens.
        if (!AccountInfoUtil.isCapitalLogin(getActivity())) {
            AccountUtils.loginJumpPage(getActivity(), null, true);
            return;
        }
        HKTradeFragment f = new HKTradeFragment();
        Bundle bundle = new Bundle();
        // The index goes under "key_index"; every caller passes null, so "params" holds null.
        bundle.putInt("key_index", type);
        bundle.putString("params",params);
        f.setArguments(bundle);
        // The fragment is not started here; it travels as a StartBrotherEvent on the default
        // EventBus.
        EventBus.getDefault().post(new StartBrotherEvent(f));

    }
}
