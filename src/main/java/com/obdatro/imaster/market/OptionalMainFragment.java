/*
 * Builds a screen with two title tabs, a left edit icon and a right icon, and hosts one
 * OptionalContainerFragment child. It registers on the default EventBus when its view is created
 * and unregisters in onDestroy; an OptionalLogoutSyncEvent carrying a cid reaches the child
 * through logout. Whenever the screen becomes visible, through onResume or onHiddenChanged(false),
 * refreshData resets the title bar, initializes trade time and runs the share helpers, and the
 * hidden state is also handed to the child.
 */
package com.obdatro.imaster.market;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.avoscloud.leanchatlib.event.OptionalLogoutSyncEvent;
import com.obdatro.basics.uikit.widget.BottomLineTextview;
import com.obdatro.imaster.R;
import com.obdatro.imaster.home.HomeSearchActivity;
import com.obdatro.imaster.optional.OptionalContainerFragment;
import com.obdatro.imaster.portfolio.CreatePortfolioActivity;
import com.obdatro.imaster.portfolio.SearchPortfolioActivity;
import com.obdatro.imaster.ui.BaseTabInnerFragment;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.TradeTimeUtils;
import com.obdatro.imaster.widget.ZPopupWindow;
import com.torvotra.ui.common.ShareCommonTools;
import com.jalvirex.android.quotation.activities.EditOptionalActivity;

import de.greenrobot.event.EventBus;

public class OptionalMainFragment extends BaseTabInnerFragment implements View.OnClickListener {

	private BottomLineTextview tabProduct;
	private BottomLineTextview tabLoan;
	private ImageView rightPic;
	private ImageView leftEdit;
	private OptionalContainerFragment optionalContainerFragment;
	private ZPopupWindow zPopupWindow;
	//是否显示右上角提示图标
	public boolean showRightPic = true;

	public static final int SELECT_OPTIONAL = 0;
	public static final int SELECT_PORTFOLIO = 1;

	public static final String EXTRA_RESELECT_TAB = "reselect_tab";

	/**
	 * The attached empty Bundle makes getArguments non-null for later readers.
	 */
	public static OptionalMainFragment newInstance(){
	    Bundle bundle = new Bundle();
        OptionalMainFragment fragment = new OptionalMainFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration is guarded because onCreateView can run more than once for one instance
        // before onDestroy, and greenrobot EventBus throws when an already registered subscriber
        // registers again.
        View rootView = inflater.inflate(R.layout.act_optional, container, false);
        //确保已注册
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        tabProduct = (BottomLineTextview) rootView.findViewById(R.id.main_title_tab1);
        tabLoan = (BottomLineTextview) rootView.findViewById(R.id.main_title_tab2);
        rightPic = (ImageView) rootView.findViewById(R.id.title_right_img);
        leftEdit = (ImageView) rootView.findViewById(R.id.title_left_edit_iv);

        tabProduct.setHighLight(true);
        tabProduct.setOnClickListener(this);
        tabLoan.setOnClickListener(this);
        rightPic.setOnClickListener(this);
        leftEdit.setOnClickListener(this);

        // A new child is loaded only on first creation; after a state restore the fragment manager
        // already holds the restored child, so its reference is looked up rather than adding a
        // duplicate.
        if (savedInstanceState == null) {
            optionalContainerFragment = new OptionalContainerFragment();
            loadMultipleRootFragment(R.id.act_main_fm_container, 0, optionalContainerFragment);
        } else {
            // 恢复时取回已存在的子Fragment引用
            optionalContainerFragment = findChildFragment(OptionalContainerFragment.class);
        }

        return rootView;
    }

    @Override
    protected void initViews(@Deprecated View view, Bundle savedInstanceState) {
        // Each menu item dismisses the popup first; create and search then open their activities,
        // and the blank area only closes it. refreshView makes the create entry and its divider
        // visible.
        zPopupWindow = new ZPopupWindow(getActivity()) {
            @Override
            protected View onCreatePopupView(LayoutInflater inflater) {
                contentView = inflater.inflate(R.layout.popup_menu_profolio, null);
                findView(R.id.tv_create_portfolio).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                        //组合建立
                        CreatePortfolioActivity.startMe(_mActivity);

                    }
                });
                findView(R.id.tv_search_portfolio).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                        SearchPortfolioActivity.startMe(_mActivity);
                    }
                });

                findView(R.id.blank_view).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });
                return contentView;
            }

            @Override
            public void refreshView(Object object) {
                findView(R.id.tv_create_portfolio).setVisibility(View.VISIBLE);
                findView(R.id.view_divider_line).setVisibility(View.VISIBLE);
            }

        };
        // Focusable, outside-touchable and a non-null background together let an outside tap or
        // the back key dismiss the popup on older platform versions.
        zPopupWindow.setFocusable(true);
        zPopupWindow.setOutsideTouchable(true);
        zPopupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    @Override
    public void onClick(View v) {
        // Only the edit and right icons start activities; clicks from the two tabs match neither
        // case and do nothing here.
        switch (v.getId()) {
            case R.id.title_left_edit_iv:
                startActivity(new Intent(getContext(), EditOptionalActivity.class));
                break;
            case R.id.title_right_img:
                startActivity(new Intent(getContext(), HomeSearchActivity.class));
                break;
        }
    }

    private boolean isLogin() {
        return AccountInfoUtil.isMasterlLogin(getActivity());
    }

    /**
     * Restores the default title bar: both icons shown, the right icon set to the search image,
     * product tab highlighted and loan tab cleared, each tab invalidated so its underline redraws.
     */
    private void showTabOptional() {
        leftEdit.setVisibility(View.VISIBLE);
        rightPic.setVisibility(View.VISIBLE);
        rightPic.setImageResource(R.drawable.search_combination);
        tabProduct.setHighLight(true);
        tabProduct.invalidate();
        tabLoan.setHighLight(false);
        tabLoan.invalidate();
    }

    @Override
    public void onNewIntent(Intent intent) {
        intent.getIntExtra(EXTRA_RESELECT_TAB, 0);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshData();
        }
        try {
            if (hidden){
                optionalContainerFragment.onHiddenChanged(hidden);
            }else{
                optionalContainerFragment.onHiddenChanged(hidden);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Shared by both visibility paths; the share redirect always runs with argument 0, while the
     * popup request runs only when the fragment is not hidden.
     */
    private void refreshData(){
        showTabOptional();
        TradeTimeUtils.initTradeTime(getContext());
        //分享重定向
        ShareCommonTools.shareRedirectMethod(getActivity(),0);
        if (!isHidden()) {
            ShareCommonTools.requestPopDialog(getActivity(),false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // With hide/show tab switching onResume also fires for hidden fragments, so this check
        // keeps a background tab from refreshing and raising dialogs.
        if (!isHidden()) {
            refreshData();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors the guarded registration, so destroying an instance that never registered does
        // not touch the bus.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }


    public void logout(String messageCid) {
        if (optionalContainerFragment!=null)
            optionalContainerFragment.logout(messageCid);
    }


    /**
     * This EventBus delivers events to methods named onEvent; events without a cid are ignored,
     * otherwise the cid goes to logout, which does nothing until the child exists.
     */
    public void onEvent(OptionalLogoutSyncEvent event) {
        if (null == event || event.cid == null) {
            return;
        }
        logout(event.cid);
    }

}
