/*
 * Connects the stock code search activity's views to its search service. Registered views send
 * their clicks, touches, list taps, pull-up and swipe-back here. A list tap records the stock in
 * history and opens its info page. The clear button empties history and redraws it, and pull-up
 * moves the service to its next page. Swipe-back and cancel finish the activity, and touches show
 * or hide the search keyboard.
 */
package com.obdatro.imaster.quotation.controllers;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.thinkive.framework.compatible.ListenerControllerAdapter;
import com.obdatro.imaster.market.SecuritiesMarketInfoActivity;
import com.obdatro.imaster.quotation.activities.StockCodeSearchActivity;
import com.obdatro.imaster.utils.StringUtils;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.views.pulltorefresh.PullToRefreshBase;
import com.jalvirex.android.quotation.views.pulltorefresh.PullToRefreshListView;
import com.jalvirex.android.quotation.views.swipeback.SwipeBackLinearLayout;
import com.jalvirex.aqf.bean.CodeTableBean;
import com.jalvirex.aqf.services.StockCodeSearchServiceImpl;

/**
 * 股票代码搜索控制器
 */
public class StockCodeSearchActivityController extends ListenerControllerAdapter implements
        View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener,
        PullToRefreshBase.OnRefreshListener, SwipeBackLinearLayout.OnSwipeListener {

    public static final int ON_PULL_TO_REFRESH = 999;
    public static final int ON_SWIPE_BACK = 1000;//左滑
    private StockCodeSearchActivity mSearchStockActivity;
    private StockCodeSearchServiceImpl mStockCodeSearchService;

    public StockCodeSearchActivityController(StockCodeSearchActivity activity,StockCodeSearchServiceImpl service){
        this.mSearchStockActivity = activity;
        this.mStockCodeSearchService = service;
    }


    /**
     * 注册控件监听
     * @param what 监听类型
     * @param v  控件
     */
    public void register(int what,View v){
        // Code 7974913 attaches clicks, 7974917 attaches touches, and 7974916 attaches item
        // clicks, but only to a ListView. The pull-to-refresh and swipe-back codes need views of
        // the matching type, or the cast fails.
        switch (what){
            case 7974913:
                v.setOnClickListener(this);
                break;
            case ON_PULL_TO_REFRESH:
                ((PullToRefreshListView)v).setOnRefreshListener(this);
                break;
            case 7974917:
                v.setOnTouchListener(this);
                break;
            case 7974916:
                if(v instanceof ListView){
                    ((ListView)v).setOnItemClickListener(this);
                }
                break;
            case ON_SWIPE_BACK:
                ((SwipeBackLinearLayout)v).setOnSwipeListener(this);
                break;
        }
    }

    /**
     * Time of the last info-page open in milliseconds; it starts at 0, so the first tap always
     * passes the 3-second check.
     */
    private long lastClickTime;

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        CodeTableBean clickStockBean = (CodeTableBean) adapterView.getItemAtPosition(i);
        if (clickStockBean == null) {
            return;
        }

        // History is recorded on every tap, including taps the 3-second guard below then drops.
        mStockCodeSearchService.insertHistory(clickStockBean);
        String type = "";
        //hk特殊处理
        if(!StringUtils.isTrimEmpty(clickStockBean.getMarket()) && clickStockBean.getMarket().equals("HK")){
            // Items in the HK market pass type "-2" in place of their own type.
            type = "-2";
        }else{
            type = clickStockBean.getType() + "";
        }

        //在跳转的三秒以内，不再进行重复跳转
        long dif = System.currentTimeMillis() - lastClickTime;
        Log.d("test","====dif=" + dif);
        // Example: after a page opens at time t, a tap at t+2000 has dif 2000 and opens nothing,
        // while a tap at t+3500 opens the page again.
        if(dif > 3000){
            lastClickTime = System.currentTimeMillis();
            SecuritiesMarketInfoActivity.open(mSearchStockActivity, clickStockBean.getName(), clickStockBean.getMarket(), clickStockBean.getCode()
                    ,type);
        }

    }

    public void onClick(View v) {
        if(v.getId() == R.id.btn_cancel){

            mSearchStockActivity.finish();

        }else if(v.getId() == R.id.tv_clear_history){//清空历史记录
            mStockCodeSearchService.clearHistoryAll();
            // The list is redrawn from the service after clearing, so the view matches the stored
            // history.
            mSearchStockActivity.showHistoryListView(mStockCodeSearchService.getHistoryList());
        }
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        //加载下一页
        mStockCodeSearchService.addCurrentPage();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // On the search box the keyboard is shown only if it is not already showing; touching any
        // AbsListView hides it.
        if (v.getId() == R.id.ios_search) {
            if (mSearchStockActivity != null && mSearchStockActivity.getKeyboard() != null
                    && !mSearchStockActivity.getKeyboard().isShowing()) {
                mSearchStockActivity.getKeyboard().show();
            }
        } else if (v instanceof AbsListView) {
            if (mSearchStockActivity != null && mSearchStockActivity.getKeyboard() != null
                    && mSearchStockActivity.getKeyboard().isShowing()) {
                mSearchStockActivity.getKeyboard().dismiss();
            }
        }
        // Returning false lets the touched view still handle the event itself, such as list
        // scrolling and clicks.
        return false;
    }

    @Override
    public void onSwip() {
        mSearchStockActivity.finish();
    }

}
