/*
 * Shows the user's Level-2 subscription page. The page has a header that switches between guest
 * and member layouts, and a ViewPager with a coupon tab and an orders tab. The activity and both
 * fragments get the same MyLvl2ViewModel from ViewModelProvider on this activity. The header
 * observes the Level-2 info LiveData, and the fragments observe coupons, orders and purchase
 * results from that shared instance. The purchase button needs a master login, then offers a
 * coupon dialog when the view model reports a coupon, and otherwise goes to the product list once
 * a capital login exists. EventBus delivery runs from onCreate to onDestroy, and login-success
 * events reload all three data sets.
 */
package com.obdatro.imaster.level2.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.avoscloud.leanchatlib.event.KickOutEvent;
import com.google.android.material.tabs.TabLayout;
import com.obdatro.basics.uikit.widget.BottomLineTextview;
import com.obdatro.imaster.R;
import com.obdatro.imaster.databinding.ActivityMyLvl2Binding;
import com.obdatro.imaster.databinding.AlertdialogCouponAvailableBinding;
import com.obdatro.imaster.databinding.LayoutBottomLineTextviewBinding;
import com.obdatro.imaster.event.CapitalLoginSuccess;
import com.obdatro.imaster.event.MasterLoginSuccess;
import com.obdatro.imaster.level2.MyLvl2ViewModel;
import com.obdatro.imaster.level2.fragment.CouponFragment;
import com.obdatro.imaster.level2.fragment.OrderFragment;
import com.obdatro.imaster.level2.model.MyLevel2Info;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.obdatro.imaster.utils.PxDpUtils;
import com.torvotra.ui.common.WebViewActivity;
import com.torvotra.ui.mine.LoginCapitalActivity;
import com.torvotra.utils.AccountUtils;

import de.greenrobot.event.EventBus;

import java.util.Objects;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * Level-2 我的行情
 */
public class MyLevel2Activity extends SupportActivity implements View.OnClickListener {

    /**
     * Built once in initViews; its page titles also label the custom tab views.
     */
    private MyPagerAdapter mPagerAdapter;
    /**
     * Assigned in initViewModel, which runs after initViews; the click handlers wired in initViews
     * only read it later, when the user taps.
     */
    private MyLvl2ViewModel viewModel;

    private ActivityMyLvl2Binding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMyLvl2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Views come first because initTabLayout reads page titles from the adapter; the view
        // model is attached afterwards and its observer fills the header.
        initViews();
        initViewModel();

        // Registered here and unregistered in onDestroy; EventBus calls the onEvent methods below,
        // chosen by parameter type.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When an existing instance is handed a new intent, this re-fetches info, orders and
        // coupons rather than recreating the screen.
        reload();
    }

    /**
     * Requests fresh Level-2 info and restarts both lists; the results come back through the
     * LiveData observers here and in the two fragments.
     */
    private void reload() {
        viewModel.getLvl2InfoFromServer();
        viewModel.refreshOrders();
        viewModel.refreshCoupons();
    }

    private void initViews() {
        binding.title.setTitleContent("我的Level-2");
        binding.title.setBackground(getResources().getColor(R.color.bg_color_gray_f1f2f3));
        binding.title.setOnClickListener(v -> onBackPressed());

        mPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        binding.viewPager.setAdapter(mPagerAdapter);

        initTabLayout();
        binding.tvPurchase.setOnClickListener(this);
        // Opens a web page whose URL is read from preferences under the sp_level2_guide key.
        binding.tvMoreInfo.setOnClickListener(v -> {
            String url = PreferencesUtils.getString(MyLevel2Activity.this, "sp_level2_guide", "");
            WebViewActivity.start(MyLevel2Activity.this, url, "");
        });
    }

    private void initTabLayout() {
        // Creates one tab per adapter page, so two tabs, each titled from getPageTitle.
        binding.tabLayout.setupWithViewPager(binding.viewPager, true);
        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            LayoutBottomLineTextviewBinding itemBinding = LayoutBottomLineTextviewBinding.inflate(getLayoutInflater());
            itemBinding.getRoot().setText(mPagerAdapter.getPageTitle(i));
            // Replaces each tab's default view with a highlightable text view; requireNonNull
            // guards getTabAt, which returns null for an index out of range.
            Objects.requireNonNull(binding.tabLayout.getTabAt(i)).setCustomView(itemBinding.getRoot());
            // The first tab is already selected before the listener below is added, so its
            // highlight has to be set by hand here.
            if (i == 0)
                itemBinding.getRoot().setHighLight(true);
        }
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                toggleState(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                toggleState(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            private void toggleState(TabLayout.Tab tab, boolean checked) {
                // The cast holds because the loop above gave every tab a BottomLineTextview as its
                // custom view.
                BottomLineTextview tv = (BottomLineTextview) tab.getCustomView();
                if (tv != null) {
                    tv.setHighLight(checked);
                }
            }
        });
    }

    private void initViewModel() {
        viewModel = new ViewModelProvider(this).get(MyLvl2ViewModel.class);
        // Bound to the activity lifecycle; every line dereferences the entity, so a null value is
        // not handled.
        viewModel.getLvl2Info().observe(this, new Observer<MyLevel2Info>() {
            @Override
            public void onChanged(MyLevel2Info entity) {
                binding.tvRemainedDays.setText(entity.getRemainDays());
                binding.tvExpiredDate.setText(entity.getEndTime());
                // Only one of the member and guest headers is visible at a time, and the purchase
                // label switches between renewing and opening now.
                binding.layoutGuestHeader.setVisibility(isMember(entity) ? View.GONE : View.VISIBLE);
                binding.layoutMemberHeader.setVisibility(isMember(entity) ? View.VISIBLE : View.GONE);
                binding.tvPurchase.setText(isMember(entity) ? "续购" : "立即开通");
                binding.tvExpiredDateBottom.setVisibility(isMember(entity) ? View.VISIBLE : View.GONE);
                binding.tvExpiredDateBottom.setText(String.format("%s 到期", entity.getEndTime()));

                // "剩余 " is three characters, so the span from 3 to 3 + length covers just the day
                // count. For remain days "30" the text is "剩余 30 天", and indices 3 to 5 render at
                // 28dp converted to pixels.
                SpannableStringBuilder style = new SpannableStringBuilder(String.format("剩余 %s 天", entity.getRemainDays()));
                style.setSpan(new AbsoluteSizeSpan(PxDpUtils.dip2px(MyLevel2Activity.this, 28)),
                        3, entity.getRemainDays().length() + 3, SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
                // Non-members get a plain message instead of the styled count.
                binding.tvRemainedDateBottom.setText(isMember(entity) ? style : "目前没有开通level-2");
            }

            private boolean isMember(MyLevel2Info entity) {
                return entity.isMember();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_purchase) {
            // Without a master login this tap only starts login and returns.
            if (!AccountInfoUtil.isMasterlLogin(this)) {
                AccountUtils.loginMaster(this, null);
                return;
            }
            // With a coupon available the user chooses in a dialog; without one the purchase flow
            // starts directly.
            if (viewModel.hasCoupon()) {
                showAlertDialog();
            } else
                goPurchaseActivity();
        }
    }

    private void goPurchaseActivity() {
        Intent skipIntent = new Intent();
        // The product list opens only with a capital login; otherwise a LoginCapitalActivity
        // intent is handed to AccountUtils.loginJumpPage.
        if (AccountInfoUtil.isCapitalLogin(this)) {
            skipIntent.setClass(this, Lvl2ProductListActivity.class);
            startActivity(skipIntent);
        } else {
            skipIntent.setClass(this, LoginCapitalActivity.class);
            AccountUtils.loginJumpPage(this, skipIntent, true);
        }
    }

    private void showAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertdialogCouponAvailableBinding bindingDialog = AlertdialogCouponAvailableBinding.inflate(getLayoutInflater());
        builder.setView(bindingDialog.getRoot());
        final AlertDialog dialog = builder.create();

        // 透明背景
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(0));

        // Both dialog buttons dismiss after acting. Buying goes through the same capital-login
        // check, and the trial button switches the pager to page 0, the coupon tab.
        bindingDialog.tvPurchase.setOnClickListener(v -> {
            goPurchaseActivity();
            dialog.dismiss();
        });
        bindingDialog.tvGiveATrial.setOnClickListener(v -> {
            binding.viewPager.setCurrentItem(0);
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * The two fragments are fields created with the adapter, so getItem returns the same instance
     * for a given position.
     */
    public static class MyPagerAdapter extends FragmentPagerAdapter {

        Fragment couponFragment = new CouponFragment();
        Fragment orderFragment = new OrderFragment();

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 is the coupon page, and every other position maps to orders, matching a
            // count of 2.
            switch (position) {
                case 0:
                    return couponFragment;
                default:
                    return orderFragment;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "体验券";
                default:
                    return "我的订单";
            }
        }
    }

    /**
     * Entry point: without a master login it starts login and returns without opening the screen.
     */
    public static void show(Context context) {
        if (!AccountInfoUtil.isMasterlLogin(context)) {
            AccountUtils.loginMaster(context, null);
            return;
        }
        Intent intent = new Intent(context, MyLevel2Activity.class);
        context.startActivity(intent);
    }

    /**
     * On a kick-out, prompts the capital login when that session is active, otherwise the master
     * login.
     */
    public void onEvent(KickOutEvent event) {
        if (AccountInfoUtil.isCapitalLogin(this)) {
            AccountUtils.loginCapital(this, null);
        } else {
            AccountUtils.loginMaster(this, null);
        }
    }

    /**
     * After either login succeeds, reloads info, orders and coupons.
     */
    public void onEvent(CapitalLoginSuccess event) {
        reload();
    }

    public void onEvent(MasterLoginSuccess event) {
        reload();
    }

    @Override
    protected void onDestroy() {
        // Releases the view model's resources and stops EventBus delivery, pairing with the
        // registration in onCreate.
        super.onDestroy();
        viewModel.dispose();
        EventBus.getDefault().unregister(this);
    }
}
