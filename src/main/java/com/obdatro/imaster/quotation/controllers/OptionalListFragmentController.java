/*
 * Drives the optional-stock list: it attaches listeners to the fragment's views and module,
 * handles button taps, and sorts the three-column list when a header is tapped. A header tap picks
 * a column and advances a sort direction held in the OptionalServiceImpl. It then updates the
 * three arrow images on the ThreeColList2Module, asks the service for cached data and pushes the
 * result back into the module. Item taps open the security's detail screen and record the tap
 * through the fragment's service. The service and module given to the constructor are the objects
 * every sort step reads and writes.
 */
package com.obdatro.imaster.quotation.controllers;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.message.MessageManager;
import com.android.thinkive.framework.util.PreferencesUtil;
import com.obdatro.imaster.R;
import com.obdatro.imaster.market.SecuritiesMarketInfoActivity;
import com.obdatro.imaster.quotation.fragments.OptionalListFragment;
import com.jalvirex.android.quotation.activities.EditOptionalActivity;
import com.jalvirex.android.quotation.controllers.BasicFragmentController;
import com.jalvirex.android.quotation.fragments.listfragments.modules.IModule;
import com.jalvirex.android.quotation.fragments.listfragments.modules.ThreeColList2Module;
import com.jalvirex.android.quotation.views.pulltorefresh.PullToRefreshBase;
import com.jalvirex.android.quotation.views.pulltorefresh.PullToRefreshScrollView;
import com.jalvirex.aqf.bean.OptionalBean;
import com.jalvirex.aqf.bean.ThemePlan;
import com.jalvirex.aqf.info.utils.StringUtils;
import com.jalvirex.aqf.interfaces.ICallBack;
import com.jalvirex.aqf.services.OptionalServiceImpl;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class OptionalListFragmentController extends BasicFragmentController implements IModule.OnViewClickListener, IModule.OnItemClickListener, View.OnClickListener, PullToRefreshBase.OnRefreshListener {
    public static final int
            ON_PULL_TO_REFRESH = 999;
    private OptionalListFragment mOptionalListFragment;
    private OptionalServiceImpl mOptionalService;
    private ThreeColList2Module mOptionalModule;
    /**
     * A null theme makes the sort methods fall back to the blue arrow drawables.
     */
    private ThemePlan curThemePlan;
    public OptionalListFragmentController(OptionalListFragment optionalListFragment, ThreeColList2Module optionalModule, Context context,OptionalServiceImpl optionalServiceImpl) {
        this.mOptionalListFragment = optionalListFragment;
        this.mOptionalModule = optionalModule;
        this.mOptionalService = optionalServiceImpl;
    }
    @Override
    public void register(int i, View view) {
        // Keys other than the two handled below are ignored, so such a view gets no listener.
        switch (i) {
            case ON_PULL_TO_REFRESH:
                ((PullToRefreshScrollView) view).setOnRefreshListener(this);
                break;
            case 7974913:   // click listener registration
                view.setOnClickListener(this);
                break;
            default:
                break;
        }

    }

    @Override
    public void register(int i, IModule iModule) {
        // Key 1001 subscribes to item taps and 1002 to header view taps; other keys install
        // nothing.
        switch (i){
            case 1001:
                iModule.setOnItemClickListener(this);
                break;
            case 1002:
                iModule.setOnViewClickListener(this);
                break;
        }
    }
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_search || v.getId() == R.id.optional_add){   //股票代码搜索
        } else if (v.getId() == R.id.btn_edit_zxg){   //编辑自选股列表
            Intent intent = new Intent(mOptionalListFragment.getActivity(),EditOptionalActivity.class);
            mOptionalListFragment.getActivity().startActivity(intent);
        }else if (v.getId() == R.id.active_phone_ll){
            try{
                // An activation request is sent only when nothing is stored under
                // "KEY_ACTIVATE_PHOEN"; with a stored value the tap has no effect.
                String acct_no = PreferencesUtil.getString(mOptionalListFragment.getActivity(), "KEY_ACTIVATE_PHOEN");
                if(StringUtils.isEmptyAsString(acct_no)){
                    // The request nests two objects: the outer names the "sso" module, and the
                    // inner params name "self-stock" with acct_type "104" and empty toPage and
                    // isLoad; both go out as message 50101 through MessageManager.
                    JSONObject paramJsonObject = new JSONObject();
                    JSONObject jsonObject = new JSONObject();
                    try {
                        paramJsonObject.put("moduleName","self-stock");
                        paramJsonObject.put("toPage","");
                        paramJsonObject.put("isLoad","");
                        paramJsonObject.put("acct_type","104");
                        jsonObject.put("moduleName","sso");
                        jsonObject.put("params", paramJsonObject);
                        AppMessage appMessage = new AppMessage(50101, jsonObject);
                        MessageManager.getInstance(mOptionalListFragment.getActivity()).sendMessage(appMessage);
                    } catch (JSONException je) {
                        je.printStackTrace();
                    }
                }
            }catch (Throwable t){
            }
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        mOptionalListFragment.onRefresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void onViewClick(IModule iModule, View view, String text) {
        // The theme is read again on every header tap, so a theme changed since the last tap shows
        // in the new arrow.
        curThemePlan = QuotationConfigUtils.getCurrentTheme();
        // Each of the three header layouts selects one sort method; a tap on any other view sorts
        // nothing.
        if(view.getId() == R.id.module_three_col_2_title_col1_ll){
            sortCode();
        } else if(view.getId() == R.id.module_three_col_2_title_col2_ll){
            sortNowPrice();
        } else if(view.getId() == R.id.module_three_col_2_title_col3_ll){
            sortZZZ();
        }
    }

    /**
     * 代码排序
     */
    private void sortCode() {
        // The other two arrows are hidden first, so at most this column's arrow can remain on
        // screen.
        mOptionalModule.getImg2().setVisibility(View.GONE);
        mOptionalModule.getImg3().setVisibility(View.GONE);
        mOptionalService.setSortCol(4);

        // The direction cycles 0, 1, 2, 0. The service keeps one direction for all columns, so the
        // next value continues from whichever column was sorted last: after price reached 1, a tap
        // on code gives (1 + 1) % 3 = 2.
        int itemSortDirection = mOptionalService.getSortDirection();
        itemSortDirection = (itemSortDirection + 1) % 3;
        // 0 hides the arrow, 1 shows it pointing down and 2 switches it to the up image, taken
        // from the theme when one is set.
        switch (itemSortDirection){
            case 0:
                mOptionalModule.getImg1().setVisibility(View.GONE);
                break;
            case 1:
                mOptionalModule.getImg1().setVisibility(View.VISIBLE);
                if(curThemePlan != null){
                    mOptionalModule.getImg1().setImageResource( curThemePlan.getArrowDownImgResourcesId());
                }else{
                    mOptionalModule.getImg1().setImageResource(R.drawable.theme_blue_common_functionbar_arrow_down);
                }
                break;
            case 2:
                if(curThemePlan != null){
                    mOptionalModule.getImg1().setImageResource(curThemePlan.getArrowUpImgResourcesId());
                }else{
                    mOptionalModule.getImg1().setImageResource(R.drawable.theme_blue_common_functionbar_arrow_up);
                }
                break;
        }

        // Column and direction are both stored before the fetch, so the service holds the new
        // settings when getDataCache runs.
        mOptionalService.setSortDirection(itemSortDirection);
        getDataCache();

    }

    /**
     * 现价排序
     */
    private void sortNowPrice() {
        mOptionalModule.getImg1().setVisibility(View.GONE);
        mOptionalModule.getImg3().setVisibility(View.GONE);
        // Price sorting uses column 3, where code sorting uses 4; the direction steps through the
        // same cycle as in sortCode.
        mOptionalService.setSortCol(3);

        int itemSortDirection = mOptionalService.getSortDirection();
        itemSortDirection = (itemSortDirection + 1) % 3;
        switch (itemSortDirection){
            case 0:
                mOptionalModule.getImg2().setVisibility(View.GONE);
                break;
            case 1:
                mOptionalModule.getImg2().setVisibility(View.VISIBLE);
                if(curThemePlan != null){
                    mOptionalModule.getImg2().setImageResource( curThemePlan.getArrowDownImgResourcesId());
                }else{
                    mOptionalModule.getImg2().setImageResource(R.drawable.theme_blue_common_functionbar_arrow_down);
                }
                break;
            case 2:
                if(curThemePlan != null){
                    mOptionalModule.getImg2().setImageResource(curThemePlan.getArrowUpImgResourcesId());
                }else{
                    mOptionalModule.getImg2().setImageResource(R.drawable.theme_blue_common_functionbar_arrow_up);
                }
                break;
        }

        mOptionalService.setSortDirection(itemSortDirection);
        getDataCache();
    }

    /**
     * 涨跌幅排序
     */
    private void sortZZZ() {
        mOptionalModule.getImg1().setVisibility(View.GONE);
        mOptionalModule.getImg2().setVisibility(View.GONE);
        // The column index comes from the third header's tag, which must be an Integer; a null tag
        // throws NullPointerException when unboxed.
        mOptionalService.setSortCol((int) mOptionalModule.getTitle3().getTag());

        int itemSortDirection = mOptionalService.getSortDirection();
        itemSortDirection = (itemSortDirection + 1) % 3;
        switch (itemSortDirection){
            case 0:
                mOptionalModule.getImg3().setVisibility(View.GONE);
                break;
            case 1:
                mOptionalModule.getImg3().setVisibility(View.VISIBLE);
                if(curThemePlan != null){
                    mOptionalModule.getImg3().setImageResource( curThemePlan.getArrowDownImgResourcesId());
                }else{
                    mOptionalModule.getImg3().setImageResource(R.drawable.theme_blue_common_functionbar_arrow_down);
                }
                break;
            case 2:
                if(curThemePlan != null){
                    mOptionalModule.getImg3().setImageResource(curThemePlan.getArrowUpImgResourcesId() );
                }else{
                    mOptionalModule.getImg3().setImageResource(R.drawable.theme_blue_common_functionbar_arrow_up);
                }
                break;
        }

        mOptionalService.setSortDirection(itemSortDirection);

        getDataCache();
    }

    /**
     * 获得排序数据
     */
    private void getDataCache() {
        // A successful result is cast to ArrayList<OptionalBean> and replaces the module's whole
        // list.
        mOptionalService.getDataCache(1, new ICallBack() {

            @Override
            public void successCallBack(Object returnData) {
                mOptionalModule.setModuleDataList((ArrayList<OptionalBean>) returnData);
            }

            @Override
            public void failCallBack(String errorId, String errorInfo) {

            }
        });
    }

    @Override
    public void onItemClick(IModule iModule, Object object) {
        // The fragment is paused before the detail screen opens.
        mOptionalListFragment.onFragmentPause();
        OptionalBean optionalBean = (OptionalBean) object;
        SecuritiesMarketInfoActivity.open(mOptionalListFragment.getActivity(),
                optionalBean.getName(),
                optionalBean.getMarket(),
                optionalBean.getCode(),
                optionalBean.getType() + "");
        // The tap is counted after the detail screen is started, keyed by the bean's name, market
        // and code.
        mOptionalListFragment.getService().insertClickedCount(optionalBean.getName(), optionalBean.getMarket(), optionalBean.getCode());
    }
}
