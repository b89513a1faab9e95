/*
 * Shows the credit-trading "more functions" menu: a column of SetItem rows plus a logout entry,
 * all handled by one click listener. onCreateView inflates the layout, styles every row in
 * initView, then sets the title and its back action. Every click first checks the credit account
 * login state, and while logged out any entry opens the margin login screen instead. When logged
 * in, fragment rows post a StartBrotherEvent carrying a new fragment on the default EventBus,
 * other rows start an activity or SDK page directly, and logout asks for confirmation before
 * clearing the credit session.
 */
package com.obdatro.imaster.ctrade.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.sdksupport.utils.HXSdkJumpUtils;
import com.obdatro.imaster.R;
import com.obdatro.imaster.bjtrade.BjNetInquiryActivity;
import com.obdatro.imaster.ctrade.fragment.newStock.CreditNewStockHomeFragment;
import com.obdatro.imaster.ctrade.views.CTradeTitleView;
import com.obdatro.imaster.event.CreditLogoutEvent;
import com.obdatro.imaster.event.StartBrotherEvent;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.trade.manage.ChangeMarginPsdActivity;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.DisplayUtils;
import com.obdatro.imaster.widget.CustomAlertDialog;
import com.torvotra.ui.common.WebViewActivity;
import com.torvotra.ui.mine.LoginMarginTradeActivity;
import com.torvotra.ui.mine.SetItem;
import com.torvotra.utils.DialogUtil;

import de.greenrobot.event.EventBus;

/**
 * 融资融券更多功能页
 */

public class MarginMoreFragment extends BaseCTradeFragment implements View.OnClickListener {

    /**
     * Title bar filled by initTitle, so initView must have run first to look it up.
     */
    private CTradeTitleView titleView;
    private SetItem collateralTransferItem;
    private SetItem newStockItem;
    private SetItem bjsNewStockItem;
    private SetItem bjsOfflineInquiry;
    private SetItem contractExtensionItem;
    private SetItem creditQuotaChangeItem;
    private SetItem marginAppointmentItem;
    private SetItem changeTradePsdItem;
    private SetItem changeAssetPsdItem;
    private TextView logoutTv;
    private LinearLayout changePsdll;
    /**
     * Logout container, shown or hidden as a whole according to the credit login state.
     */
    private View logoutDividerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fm_margin_more, container, false);
        initView(rootView);
        // Runs after initView because it uses titleView, which stays null until findViewById has
        // assigned it.
        initTitle();
        return rootView;
    }

    /**
     * Looks up each row by id and gives every SetItem the same styling: no icon, no state
     * indicator, a label, this fragment as click listener and a shared minimum height. Two rows
     * take literal label strings rather than string resources.
     */
    private void initView(View rootView) {
        titleView = rootView.findViewById(R.id.title);
        collateralTransferItem = rootView.findViewById(R.id.set_collateral_transfer);
        newStockItem = rootView.findViewById(R.id.set_new_stock);
        bjsNewStockItem = rootView.findViewById(R.id.set_bjs_new_stock);
        bjsOfflineInquiry = rootView.findViewById(R.id.set_bjs_offline_inquiry);
        contractExtensionItem = rootView.findViewById(R.id.set_contract_extension);
        creditQuotaChangeItem = rootView.findViewById(R.id.set_credit_quota_change);
        marginAppointmentItem = rootView.findViewById(R.id.set_margin_appointment);
        changeTradePsdItem = rootView.findViewById(R.id.set_change_trade_psd);
        changeAssetPsdItem = rootView.findViewById(R.id.set_change_asset_psd);
        logoutTv = rootView.findViewById(R.id.logout_tv);
        logoutDividerView = rootView.findViewById(R.id.logout_btn_ll);
        changePsdll = rootView.findViewById(R.id.change_password_ll);

        // 42 dp is converted to pixels once for the current screen and reused so every row shares
        // the same minimum height.
        int minHeight = DisplayUtils.dip2px(getActivity(), 42);

        collateralTransferItem.setIconVisibility(View.GONE);
        collateralTransferItem.setName(R.string.collateral_transfer);
        collateralTransferItem.setStateVisibility(View.GONE);
        collateralTransferItem.setOnClickListener(this);
        collateralTransferItem.setViewMinHeight(minHeight);

        newStockItem.setIconVisibility(View.GONE);
        newStockItem.setName(R.string.new_stock_title);
        newStockItem.setStateVisibility(View.GONE);
        newStockItem.setOnClickListener(this);
        newStockItem.setViewMinHeight(minHeight);

        bjsNewStockItem.setIconVisibility(View.GONE);
        bjsNewStockItem.setName("北交所新股申购");
        bjsNewStockItem.setStateVisibility(View.GONE);
        bjsNewStockItem.setOnClickListener(this);
        bjsNewStockItem.setViewMinHeight(minHeight);

        bjsOfflineInquiry.setIconVisibility(View.GONE);
        bjsOfflineInquiry.setName("北交所网下询价");
        bjsOfflineInquiry.setStateVisibility(View.GONE);
        bjsOfflineInquiry.setOnClickListener(this);
        bjsOfflineInquiry.setViewMinHeight(minHeight);

        contractExtensionItem.setIconVisibility(View.GONE);
        contractExtensionItem.setName(R.string.contract_extension);
        contractExtensionItem.setStateVisibility(View.GONE);
        contractExtensionItem.setOnClickListener(this);
        contractExtensionItem.setViewMinHeight(minHeight);

        creditQuotaChangeItem.setIconVisibility(View.GONE);
        creditQuotaChangeItem.setName(R.string.credit_quota_change);
        creditQuotaChangeItem.setStateVisibility(View.GONE);
        creditQuotaChangeItem.setOnClickListener(this);
        creditQuotaChangeItem.setViewMinHeight(minHeight);

        marginAppointmentItem.setIconVisibility(View.GONE);
        marginAppointmentItem.setName(R.string.margin_appointment);
        marginAppointmentItem.setStateVisibility(View.GONE);
        marginAppointmentItem.setOnClickListener(this);
        marginAppointmentItem.setViewMinHeight(minHeight);

        changeTradePsdItem.setIconVisibility(View.GONE);
        changeTradePsdItem.setName(R.string.change_trade_psd);
        changeTradePsdItem.setStateVisibility(View.GONE);
        changeTradePsdItem.setOnClickListener(this);
        changeTradePsdItem.setViewMinHeight(minHeight);

        changeAssetPsdItem.setIconVisibility(View.GONE);
        changeAssetPsdItem.setName(R.string.change_asset_psd);
        changeAssetPsdItem.setStateVisibility(View.GONE);
        changeAssetPsdItem.setOnClickListener(this);
        changeAssetPsdItem.setViewMinHeight(minHeight);

        // The logout entry is a plain TextView but shares onClick with the rows, where its id
        // tells it apart.
        logoutTv.setOnClickListener(this);

        // Visibility is set only here, at view creation, so it reflects the login state at that
        // moment.
        if (AccountInfoUtil.isCreditFundlLogin(getActivity())) {
            logoutDividerView.setVisibility(View.VISIBLE);
        } else {
            logoutDividerView.setVisibility(View.GONE);
        }

    }

    private void initTitle() {
        titleView.setTitleContent(R.string.margin_more_function);
        // The left title button acts like the back key by calling the host activity's
        // onBackPressedSupport.
        titleView.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                _mActivity.onBackPressedSupport();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Gate for every click: while not logged in to the credit account no switch case runs and
        // the else branch opens the login screen, and that includes taps on the logout entry.
        if (AccountInfoUtil.isCreditFundlLogin(getActivity())) {
            switch (v.getId()) {
                case R.id.set_collateral_transfer:
                    // The cast narrows newInstance's result; the fragment is not started here but
                    // handed to whatever subscribes to StartBrotherEvent.
                    CollateralMainFragment collateralMainFragment = (CollateralMainFragment) CollateralMainFragment.newInstance();
                    EventBus.getDefault().post(new StartBrotherEvent(collateralMainFragment));
                    break;
                case R.id.set_new_stock:
                    CreditNewStockHomeFragment fragment = new CreditNewStockHomeFragment();
                    EventBus.getDefault().post(new StartBrotherEvent(fragment));
                    break;
                // Opens a trade page through the SDK jump helper, selected by a fixed mapping id
                // rather than a local screen.
                case R.id.set_bjs_new_stock:
                {
                    //北交所申购
                    HXSdkJumpUtils.INSTANCE.jumpToTradePageByMappingId(getActivity(), 200017);
                }
                break;
                // Starts the inquiry activity directly with a true flag instead of going through
                // the event bus.
                case R.id.set_bjs_offline_inquiry:
                {
                    //北交所网下询价
                    BjNetInquiryActivity.open(getActivity(), true);
                }
                break;
                case R.id.set_contract_extension:
                    // Passes a fixed true flag to newInstance; the result goes to the event bus
                    // like the other fragment rows.
                    CommonRepayContractFragment commonRepayContractFragment = (CommonRepayContractFragment) CommonRepayContractFragment.newInstance(true);
                    EventBus.getDefault().post(new StartBrotherEvent(commonRepayContractFragment));
                    break;
                case R.id.set_credit_quota_change:
                    LimitAdjustFragment limitAdjustFragment = new LimitAdjustFragment();
                    EventBus.getDefault().post(new StartBrotherEvent(limitAdjustFragment));
                    break;
                case R.id.set_margin_appointment:
                    // The page address is the base from NetUtils.getIMUrl() with a fixed path
                    // joined by plain concatenation, so no separator is added between them.
                    WebViewActivity.start(getActivity(), NetUtils.getIMUrl() + "webclient/leadstockmain", "");
                    break;
                // Both password rows open the same activity through two different entry methods.
                case R.id.set_change_trade_psd:
                    ChangeMarginPsdActivity.openNormalPage(getActivity());
                    break;
                case R.id.set_change_asset_psd:
                    ChangeMarginPsdActivity.openCapitallPage(getActivity());
                    break;
                case R.id.logout_tv:
                    // The dialog needs a context, so with the fragment detached the tap does
                    // nothing.
                    if (getActivity() != null) {
                        DialogUtil.createCustomDialogNoTitle(getActivity(), "确认退出信用交易?", new CustomAlertDialog.CustomAlertDialogCallback() {
                            // The left button only dismisses; no state changes.
                            @Override
                            public void onLeftClick() {
                            }

                            @Override
                            public void onRightClick() {
                                // Checked again because confirmation comes later and the fragment
                                // may have been detached in the meantime.
                                if (getActivity() != null) {
                                    // Order matters: the credit session is cleared first, then
                                    // CreditLogoutEvent informs subscribers, then this page is
                                    // popped.
                                    AccountInfoUtil.logoutCreditFund(getActivity(), false);
                                    EventBus.getDefault().post(new CreditLogoutEvent("", false, false));
                                    _mActivity.onBackPressedSupport();
                                }
                            }
                        }).setMessageContentIsCenter(true).show();
                    }
                    break;
            }
        } else {
            startActivity(new Intent(getActivity(), LoginMarginTradeActivity.class));
        }
    }


}
