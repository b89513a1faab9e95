/*
 * Shows a margin account's assets, debts and credit quota as three swipeable tabs under a title
 * bar, and keeps them filled from one request. onCreateView reads and clamps the requested tab,
 * builds the three tab fragments, wires them into a ViewPager with a TabLayout, then sets up the
 * title, in that order. getAssetDebtData runs on every resume and on each
 * MarginAssetDebtRefreshEvent; when credit info exists it sends request 303026 and on success
 * hands the same AssetDebtBean to all three tabs. Page changes toggle the title's right-hand
 * quota-adjustment text so it is visible only on the third tab.
 */
package com.obdatro.imaster.ctrade.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.avoscloud.leanchatlib.event.MarginAssetDebtRefreshEvent;
import com.google.android.material.tabs.TabLayout;
import com.obdatro.imaster.R;
import com.obdatro.imaster.base.CommonFragmentPageAdapter;
import com.obdatro.imaster.ctrade.bean.AssetDebtBean;
import com.obdatro.imaster.ctrade.parser.Parser303026;
import com.obdatro.imaster.ctrade.views.CTradeTitleView;
import com.obdatro.imaster.event.StartBrotherEvent;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.UIUtil;
import com.obdatro.imaster.utils.ViewUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import me.yokeyword.fragmentation.SupportFragment;

public class MarginAssetDebtFragment extends BaseCTradeFragment implements ViewPager.OnPageChangeListener {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private CTradeTitleView titleView;

    /**
     * Tab to open on: 0 assets, 1 debts, 2 quota; initObject clamps it into that range.
     */
    private int tabIndex = 0;
    private MarginAssetTabFragment assetTabFm;
    private MarginDebtTabFragment debtTabFm;
    private MarginQuotaTabFragment quotaTabFm;
    private AssetDebtBean bean;

    public static SupportFragment newInstance(int tabIndex){
        SupportFragment fragment = new MarginAssetDebtFragment();
        Bundle args = new Bundle();
        args.putInt("tab_index", tabIndex);
        fragment.setArguments(args);
        return fragment;
    }

    public static SupportFragment newInstance(){
        return newInstance(0);
    }

    /**
     * greenrobot EventBus delivers events to methods named onEvent; each
     * MarginAssetDebtRefreshEvent reloads the data.
     */
    public void onEvent(MarginAssetDebtRefreshEvent event){
        getAssetDebtData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Guarded because registering the same subscriber twice makes EventBus throw, and
        // onCreateView can run again for the same instance.
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        View view = inflater.inflate(R.layout.fm_margin_asset_debt, container, false);
        // Order matters: initView puts the fragments made by initFragments into the adapter and
        // selects tabIndex, and initTitle needs titleView, which initView looks up.
        initObject();
        initFragments();
        initView(view);
        initTitle();
        return view;
    }

    private void initObject() {
        Bundle args = getArguments();
        if(args != null){
            tabIndex = args.getInt("tab_index", 0);
            // Out-of-range values are pinned to the nearest tab, e.g. 5 becomes 2 and -1 becomes
            // 0, so getTabAt in initView finds a tab.
            if(tabIndex > 2){
                tabIndex = 2;
            }else if(tabIndex < 0){
                tabIndex = 0;
            }
        }
    }

    private void initFragments() {
        assetTabFm = new MarginAssetTabFragment();
        debtTabFm = new MarginDebtTabFragment();
        quotaTabFm = new MarginQuotaTabFragment();
    }

    private void initTitle(){
        titleView.setTitleContent(R.string.asset_debt);
        titleView.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                _mActivity.onBackPressedSupport();
            }
        });
        titleView.setRightOnlyText(R.string.credit_quota_change);
        if(tabIndex != 2){
            //初次加载时默认选择第三页才显示“额度调整”
            titleView.setRightTextHidden(true);
        }
        titleView.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LimitAdjustFragment fragment = new LimitAdjustFragment();
                // The quota-adjustment screen is not opened here; a StartBrotherEvent carrying a
                // new LimitAdjustFragment is posted on the default bus instead.
                EventBus.getDefault().post(new StartBrotherEvent(fragment));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the fragment resumes, so returning from another screen shows current
        // figures.
        getAssetDebtData();
    }

    public void getAssetDebtData(){
        HashMap<String, String> params = NetUtils.getMarginTradeParams(getActivity());
        params.put("funcNo", "303026");
        // Without credit info no request is sent and no loading dialog appears.
        if(AccountInfoUtil.getCreditInfo() == null){
            return;
        }
        showLoadingDialog();
        NetUtils.doVolleyRequest(NetUtils.getMarginTradeUrl(), params, new INetCallback<Parser303026>() {
            @Override
            public void onOk(Parser303026 parser) {
                // The response can arrive after the fragment is gone; in that case even the
                // loading dialog is left alone.
                if(!isAlive()){
                    return;
                }
                dismissLoadingDialog();
                //只有code为0才使用数据刷新界面
                if(parser.getCode() == 0){
                    // One bean feeds all three tabs; passing true makes each tab redraw at once.
                    AssetDebtBean bean = parser.getBean();
                    if(assetTabFm != null){
                        assetTabFm.setData(bean, true);
                    }
                    if(debtTabFm != null){
                        debtTabFm.setData(bean, true);
                    }
                    if(quotaTabFm != null){
                        quotaTabFm.setData(bean, true);
                    }
                }else{
                    // A null message is shown as an empty string.
                    String msg = parser.getMsg() == null ? "" : parser.getMsg();
                    UIUtil.showToastDialog(getActivity(), msg);
                }
            }

            @Override
            public void onFail(Parser303026 parser) {
                if(!isAlive()){
                    return;
                }
                dismissLoadingDialog();
                String msg = parser.getMsg() == null ? "" : parser.getMsg();
                UIUtil.showToastDialog(getActivity(), msg);
            }
        }, new Parser303026());
    }


    private void initView(View view) {
        if (view == null) {
            return;
        }
        tabLayout = view.findViewById(R.id.tab_layout);
        titleView = view.findViewById(R.id.title);
        viewPager = view.findViewById(R.id.view_pager);
        // Titles and fragments pair by index, so position 0 is assets, 1 debts and 2 quota,
        // matching tabIndex and refreshTitleByPosition.
        viewPager.setAdapter(new CommonFragmentPageAdapter(getChildFragmentManager(),
                new String[]{"资产","负债","额度"},
                new SupportFragment[]{
                        assetTabFm, debtTabFm, quotaTabFm
                }));

        tabLayout.setupWithViewPager(viewPager);
        // The limit equals the page count, 3, so ViewPager keeps all three pages in place while
        // swiping and each keeps the data given to it.
        viewPager.setOffscreenPageLimit(viewPager.getAdapter().getCount());
        ViewUtils.setUpIndicatorWidth(tabLayout, 12, 12);
        viewPager.addOnPageChangeListener(this);
        // Tab 0 is selected by default, so only the other tabs need an explicit select.
        if(tabIndex != 0){
            tabLayout.getTabAt(tabIndex).select();
        }
    }

    private void refreshTitleByPosition(int position) {
        if(titleView == null){
            return;
        }
        // Positions outside 0 to 2 leave the title as it is.
        switch (position) {
            case 0:
            case 1:
                //资产负债页面不显示“额度调整”
                titleView.setRightTextHidden(true);
                break;
            case 2:
                titleView.setRightTextHidden(false);
                break;
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        refreshTitleByPosition(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onDestroyView() {
        // Unregisters so refresh events stop once the view is gone; onCreateView registers again
        // if the view is rebuilt.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
