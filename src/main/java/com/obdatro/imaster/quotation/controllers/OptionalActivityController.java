/*
 * Routes the clicks and list-item taps of the list screen held by an OptionalListFragment. Header
 * clicks sort the list, the search and add views open search, and the login bar opens the account
 * login page. Item taps open either a security info page or a plate list. Sorting writes the
 * column and direction into the shared SidiOptionalServiceImpl, updates the header arrow images,
 * then has the fragment re-sort. A view must be passed to register before its clicks reach
 * onClick.
 */
package com.obdatro.imaster.quotation.controllers;

import android.content.Intent;
import android.view.View;

import com.obdatro.imaster.autoservice.AutoServiceUtil;
import com.obdatro.imaster.business.account_interface.IAccount;
import com.obdatro.imaster.market.SecuritiesMarketInfoActivity;
import com.obdatro.imaster.optional.OptionalListFragment;
import com.obdatro.imaster.quotation.utils.JumpUtils;
import com.jalvirex.adf.listeners.ListenerControllerAdapter;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.activities.ListMoreActivity;
import com.jalvirex.android.quotation.fragments.listfragments.modules.IModule;
import com.jalvirex.aqf.bean.ListCacheBean;
import com.jalvirex.aqf.bean.ThemePlan;
import com.jalvirex.aqf.services.HSListServiceImpl;
import com.jalvirex.aqf.services.SidiOptionalServiceImpl;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

public class OptionalActivityController extends ListenerControllerAdapter implements View.OnClickListener, IModule.OnItemClickListener {

    public static final int ON_PULL_TO_REFRESH = 999;

    private OptionalListFragment mOptionalFragment;

    private SidiOptionalServiceImpl mOptionalService;

    /**
     * Reread on every click; when it is null, the sort methods fall back to the built-in up and
     * down arrow drawables.
     */
    private ThemePlan curThemePlan;

    /**
     * The context is read from the fragment when the controller is built, so the fragment should
     * already have one at that point.
     */
    public OptionalActivityController(OptionalListFragment optionalFragment, SidiOptionalServiceImpl service){
        this.mOptionalFragment = optionalFragment;
        setContext(optionalFragment.getContext());
        this.mOptionalService = service;
    }

    /**
     * Only the what code 7974913 is handled; it sends the view's clicks to onClick, and any other
     * code is ignored.
     */
    public void register(int what,View view){
        switch (what){
            case 7974913:
                view.setOnClickListener(this);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Fetching the theme on every click lets the arrow icons follow a theme change made since
        // the last click.
        curThemePlan=QuotationConfigUtils.getCurrentTheme();
        if(v.getId()==R.id.now_price_linearlayout){
            sortNowPrice();
        }
        if(v.getId()==R.id.sort_linearlayout){
            sortZZZ();
        }
        else if(v.getId()==R.id.iv_search||v.getId()==R.id.optional_add){
            JumpUtils.jumpSearch(mOptionalFragment.getContext());
        }
        // Opens the login page only when an IAccount implementation is found; with none, the click
        // does nothing.
        if(v.getId()==R.id.ll_optional_login_bar){
            IAccount accountService = AutoServiceUtil.getServiceImpl(IAccount.class);
            if (accountService != null){
                accountService.loginJumpPage(mOptionalFragment.getActivity(),null,false);
            }
        }
    }

    /**
     * Sorts by the fixed column 3: the name arrow is hidden and the other sort arrow is reset
     * before this arrow shows the new direction.
     */
    private void sortNowPrice(){
        mOptionalFragment.setSortColIndex(3);
        mOptionalFragment.getNameArrow().setVisibility(View.INVISIBLE);
        mOptionalFragment.getSortArrow().setImageResource(R.drawable.market_sort_un_icon);
        int sortCol = 3;
        mOptionalService.setSortCol(sortCol);
        // The direction cycles through three states, 0 unsorted, 1 down and 2 up, so repeated taps
        // go 0→1→2→0; for example, a stored 2 gives (2+1)%3 = 0.
        int sortDirection = (mOptionalService.getSortDirection()+1) % 3;
        switch (sortDirection){
            case 0:
                // In the unsorted state the column index set to 3 above falls back to 0.
                mOptionalFragment.setSortColIndex(0);
                mOptionalFragment.getNowPriceArrow().setImageResource(R.drawable.market_sort_un_icon);
                break;
            case 1:
                mOptionalFragment.getNowPriceArrow().setVisibility(View.VISIBLE);
                if(curThemePlan!=null){
                    mOptionalFragment.getNowPriceArrow().setImageResource(curThemePlan.getArrowDownImgResourcesId());
                }else{
                    mOptionalFragment.getNowPriceArrow().setImageResource(R.drawable.market_sort_down_icon);
                }

                break;
            case 2:
                if(curThemePlan!=null){
                    mOptionalFragment.getNowPriceArrow().setImageResource(curThemePlan.getArrowUpImgResourcesId());
                }else{
                    mOptionalFragment.getNowPriceArrow().setImageResource(R.drawable.market_sort_up_icon);
                }
                break;
        }
        // The direction is stored only after the icons are set, then the fragment re-sorts.
        mOptionalService.setSortDirection(sortDirection);
        getDataCache();
    }
    /**
     * Resets only the arrow images and hides the name arrow with GONE, which also frees its space;
     * the sort column and direction in the service are left unchanged.
     */
    public void resetSortState(){
        mOptionalFragment.getNowPriceArrow().setImageResource(R.drawable.market_sort_un_icon);
        mOptionalFragment.getSortArrow().setImageResource(R.drawable.market_sort_un_icon);
        mOptionalFragment.getNameArrow().setVisibility(View.GONE);
    }
    /**
     * Sorts by the column number stored as the value header's tag; the tag must be an Integer,
     * because a tag of another type fails the cast and a null tag fails on unboxing.
     */
    private void sortZZZ(){
        mOptionalFragment.setSortColIndex(0);
        mOptionalFragment.getNameArrow().setVisibility(View.INVISIBLE);
        mOptionalFragment.getNowPriceArrow().setImageResource(R.drawable.market_sort_un_icon);
        mOptionalService.setSortCol((Integer) mOptionalFragment.getValueHeaderText().getTag());
        // This uses the same direction counter as sortNowPrice, so moving to another column
        // continues the cycle instead of starting again at 1.
        int sortDirection = (mOptionalService.getSortDirection()+1) % 3;
        switch (sortDirection){
            case 0:
                mOptionalFragment.getSortArrow().setImageResource(R.drawable.market_sort_un_icon);
                break;
            case 1:
                mOptionalFragment.getSortArrow().setVisibility(View.VISIBLE);
                if(curThemePlan!=null){
                    mOptionalFragment.getSortArrow().setImageResource(curThemePlan.getArrowDownImgResourcesId());
                }else{
                    mOptionalFragment.getSortArrow().setImageResource(R.drawable.market_sort_down_icon);
                }
                break;
            case 2:
                if(curThemePlan!=null){
                    mOptionalFragment.getSortArrow().setImageResource(curThemePlan.getArrowUpImgResourcesId());
                }else{
                    mOptionalFragment.getSortArrow().setImageResource(R.drawable.market_sort_up_icon);
                }
                break;
        }
        mOptionalService.setSortDirection(sortDirection);
        getDataCache();
    }

    /**
     * The sorting itself is done by the fragment.
     */
    private void getDataCache(){
        mOptionalFragment.sortByCol();
    }



    @Override
    public void onItemClick(IModule iModule, Object o) {
        // The item must be a ListCacheBean; a code containing "BK" opens a ListMoreActivity for
        // that plate code, and any other code opens the security's info page with its type passed
        // as text.
        ListCacheBean listCacheBean = (ListCacheBean) o;
        if(!listCacheBean.getCode().contains("BK")){
            SecuritiesMarketInfoActivity.open(mOptionalFragment.getContext(), listCacheBean.getName(), listCacheBean.getMarket(), listCacheBean.getCode()
                    , listCacheBean.getType() + "");
        }else{
            // The list screen gets HSListServiceImpl as its data class, three header titles, type
            // 9, sortBy 1, order 0 and sortByColIndex 3.
            Intent intent = new Intent(mOptionalFragment.getContext(), ListMoreActivity.class);
            intent.putExtra("class", HSListServiceImpl.class);
            intent.putExtra("title", listCacheBean.getName());
            intent.putExtra("subtitle", (new String[]{"名称代码", "当前价", "涨跌幅"}));
            intent.putExtra("type", 9);
            intent.putExtra("plateCode", listCacheBean.getCode());
            intent.putExtra("sortBy", 1);
            intent.putExtra("order", 0);
            intent.putExtra("sortByColIndex", 3);
            mOptionalFragment.startActivity(intent);
        }

    }
}
