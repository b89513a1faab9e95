/*
 * Keeps a tab navigator and a ViewPager in step for a stock quotation fragment and handles its
 * toolbar buttons. A tab highlight change updates the title and tells the fragment which page is
 * resumed, a tab click moves the pager, and a page selection moves the navigator back. Clicks open
 * the optional-stock editor, search, a refresh of the current child fragment, or close the
 * activity.
 */
package com.obdatro.imaster.quotation.controllers;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.android.thinkive.framework.compatible.ListenerControllerAdapter;
import com.obdatro.imaster.quotation.fragments.StockQuotationFragment;
import com.obdatro.imaster.quotation.utils.JumpUtils;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.activities.EditOptionalActivity;
import com.jalvirex.aqf.views.NavigaterView;

public class ListFragmentController extends ListenerControllerAdapter implements NavigaterView.OnTabLightChangeListener,
        NavigaterView.OnTabClickListener, ViewPager.OnPageChangeListener, View.OnClickListener {

    public static final int ON_TAB_LIGHT_CHANGED = 1;
    public static final int ON_TAB_CLICK = 1 << 1;
    /**
     * Evaluates to 3, so the three registration ids are 1, 2 and 3.
     */
    public static final int ON_PAGER_CHANGED = 1 << 1 | 1;
    private StockQuotationFragment mStockQuotationFragment;
    private Context mActivity;

    public ListFragmentController(StockQuotationFragment mStockQuotationFragment) {
        this.mStockQuotationFragment = mStockQuotationFragment;
        // The activity is read once here; the editor launch later uses this stored context.
        mActivity = mStockQuotationFragment.getActivity();
    }

    public void register(int resId, View view) {
        switch (resId) {
            case ON_TAB_LIGHT_CHANGED:
                ((NavigaterView) view).setOnTabLightChangeListener(this);
                break;
            case ON_TAB_CLICK:
                ((NavigaterView) view).setOnTabClickListener(this);
                break;
            case ON_PAGER_CHANGED:
                ((ViewPager) view).addOnPageChangeListener(this);
                break;
            // Any view registered with this id routes its clicks to onClick, which dispatches on
            // the view id.
            case 7974913: //点击事件注册
                view.setOnClickListener(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onTabLightChange(int index, String tabNameStr) {
        // Sets the title from the tab name before notifying the page at index.
        mStockQuotationFragment.setTitleStr(tabNameStr);
        //切换页面刷新处理
        mStockQuotationFragment.notifyFragmentIsResume(index);
        Log.i("DEBUG", "TabLightChange=" + index);
    }

    @Override
    public void onTabClick(int index, String tabName) {
        (mStockQuotationFragment.getPager()).setCurrentItem(index);
    }

    @Override
    public void onPageSelected(int position) {
        // Mirrors the pager position onto the navigator so a swipe also moves the tab highlight.
        mStockQuotationFragment.getNavigater().setCurrentIndex(position);
        Log.i("DEBUG", "PageSelected=" + position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.quntation_wrap_edit) {
            //编辑自选
            Intent intent = new Intent(mActivity, EditOptionalActivity.class);
            mActivity.startActivity(intent);
        } else if (view.getId() == R.id.iv_search) {
            //跳转搜索页
            JumpUtils.jumpSearch(view);
        } else if (view.getId() == R.id.quntation_wrap_refresh) {
            //刷新页面
            int index = mStockQuotationFragment.getNavigater().getCurrentIndex();
            // Refreshes only when the navigator index is at most the last fragment index; with
            // three fragments, index 3 is skipped.
            if (index <= mStockQuotationFragment.getFragmentList().size() - 1) {
                mStockQuotationFragment.getFragmentList().get(index).onRefresh();
            }
        } else if (view.getId() == R.id.img_back) {
            // Back closes the hosting activity when the fragment reference is present.
            if (mStockQuotationFragment == null) {
                return;
            }
            mStockQuotationFragment.getActivity().finish();
        }
    }

}
