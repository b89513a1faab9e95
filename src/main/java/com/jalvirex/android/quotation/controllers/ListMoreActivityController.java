/*
 * Turns the list-more screen's UI events into calls on its ListMoreActivity. register wires this
 * object to each view by event code, and each callback then reads or changes state held by the
 * activity rather than here. A list tap either opens another ListMoreActivity for the tapped plate
 * or starts a quote screen through an implicit intent action. A header column tap flips the
 * activity's single sort order, swaps that column's arrow icon and reloads from the top. Pull-down
 * and pull-up gestures trigger the two refresh paths, and a swipe closes the screen.
 */
package com.jalvirex.android.quotation.controllers;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.thinkive.framework.compatible.ListenerControllerAdapter;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.activities.ListMoreActivity;
import com.jalvirex.android.quotation.views.pulltorefresh.PullToRefreshBase;
import com.jalvirex.android.quotation.views.pulltorefresh.PullToRefreshListView;
import com.jalvirex.android.quotation.views.swipeback.SwipeBackLinearLayout;
import com.jalvirex.aqf.bean.ListCacheBean;
import com.jalvirex.aqf.bean.ThemePlan;
import com.jalvirex.aqf.services.HSListServiceImpl;
import com.jalvirex.aqf.services.PlateListServiceImpl;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

public class ListMoreActivityController extends ListenerControllerAdapter implements
        View.OnClickListener,
        AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener,
        SwipeBackLinearLayout.OnSwipeListener {

    /**
     * Event codes the caller passes to register: 999 wires a PullToRefreshListView and 998 wires a
     * SwipeBackLinearLayout.
     */
    public static final int ON_PULL_TO_REFRESH = 999;
    public static final int ON_SWIPE_BACK = 998;

    private ListMoreActivity mListMoreActivity;
    /**
     * Set from QuotationConfigUtils at the start of every onClick and used only within that call;
     * null means the fixed blue arrow drawables are used.
     */
    private ThemePlan curThemePlan;

    public ListMoreActivityController(ListMoreActivity activity) {
        this.mListMoreActivity = activity;

    }


    /**
     * Any code that no case matches is ignored. Codes 999 and 998 cast the view without checking
     * its type, so a view of another class throws ClassCastException. Code 7974916 quietly skips
     * any view that is not a ListView.
     */
    @Override
    public void register(int eventType, View view) {
        switch (eventType) {

            case ON_PULL_TO_REFRESH:

                ((PullToRefreshListView) view).setOnRefreshListener(this);
                break;

            case 7974913:
                view.setOnClickListener(this);
                break;

            case 7974916:
                if (view instanceof ListView) {
                    ((ListView) view).setOnItemClickListener(this);
                }
                break;

            case ON_SWIPE_BACK:
                ((SwipeBackLinearLayout) view).setOnSwipeListener(this);
                break;
        }
    }


    /**
     * The tapped row's adapter item must be a ListCacheBean. setAnimType(0) is applied before
     * either activity is started.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int siteType = mListMoreActivity.getType();

        ListCacheBean item = (ListCacheBean) parent.getItemAtPosition(position);
        mListMoreActivity.setAnimType(0);

        // This branch is taken for any PlateListServiceImpl, whatever the type, or for an
        // HSListServiceImpl when the type is 41 or 42. For example, type 41 with HSListServiceImpl
        // opens a nested list, while type 41 with any other service falls through to the quote
        // screen.
        if ((siteType == 41 && mListMoreActivity.getService() instanceof HSListServiceImpl) || (siteType == 42 && mListMoreActivity.getService() instanceof HSListServiceImpl) || mListMoreActivity.getService() instanceof PlateListServiceImpl) {
            // Opens the same activity again, this time backed by HSListServiceImpl. The tapped
            // item's name becomes the title and its code becomes plateCode, and the list starts
            // with the fixed type, sort and column values set below.
            Intent intent = new Intent(mListMoreActivity, ListMoreActivity.class);
            intent.putExtra("class", HSListServiceImpl.class);
            String title = item.getName();
            intent.putExtra("title", title);
            // These are the three column headings passed to the nested list.
            String subTitle[] = {"名称代码", "现价", "涨跌幅"};
            intent.putExtra("subtitle", subTitle);
            intent.putExtra("type", 9);
            intent.putExtra("plateCode", item.getCode());
            intent.putExtra("sortBy", 1);
            intent.putExtra("order", 0);
            intent.putExtra("sortByColIndex", 3);
            mListMoreActivity.startActivity(intent);
        } else {
            // These defaults stay empty when no branch below assigns them, for example for an SPIF
            // item of an unmapped type.
            String stockName = "";
            String stockCode = "";
            String stockMarket = "";
            String stockType = "";
            // Calls equals on the market value, so getMarket() must not return null here.
            if (item.getMarket().equals("SPIF")) {
                stockName = item.getName();
                // Maps the item type to a fixed code string: 1 gives "67", 2 gives "68", 3 gives
                // "69" and 4 gives "70". Any other type leaves stockType as "".
                if (item.getType() == 1)
                    stockType = "67";
                else if (item.getType() == 3)
                    stockType = "69";
                else if (item.getType() == 2)
                    stockType = "68";
                else if (item.getType() == 4)
                    stockType = "70";
                stockCode = item.getCode();
                stockMarket = item.getMarket();
            } else {
                stockName = item.getName();
                // If "SH", "SZ" or "HK" appears anywhere in the code, the first two characters are
                // dropped. For example, "SH600000" becomes "600000", and a code with none of the
                // three is kept whole.
                stockCode = (item.getCode().indexOf("SH") != -1 || item.getCode().indexOf("SZ") != -1 || item.getCode().indexOf("HK") != -1) ? item.getCode().substring(2, item.getCode().length()) : item.getCode();
                stockMarket = item.getMarket();
                // The numeric type is passed as its decimal string, so 2 becomes "2".
                stockType = item.getType() + "";
            }
            Intent intent = new Intent();

            // Started by action name alone. If no installed activity handles this action,
            // startActivity throws ActivityNotFoundException.
            intent.setAction("com.obdatro.imaster.market.SecuritiesMarketInfoActivity");
            intent.putExtra("stockName", stockName);
            intent.putExtra("stockCode", stockCode);
            intent.putExtra("stockMarket", stockMarket);
            intent.putExtra("stockType", stockType);
            intent.putExtra("cha4SubType", item.getCha4SubType());
            mListMoreActivity.startActivity(intent);
        }
    }


    /**
     * Each branch tests the same shared order value on the activity. A column tap therefore
     * continues from whatever order the last tap on any column left. Only the tapped column's
     * arrow is changed, and the other two are not reset.
     */
    @Override
    public void onClick(View v) {

        curThemePlan = QuotationConfigUtils.getCurrentTheme();
        if (v.getId() == R.id.activity_list_more_title_col1_ll) {
            // A value of 0 becomes 1 and shows the up arrow. Any other value becomes 0 and shows
            // the down arrow.
            if (mListMoreActivity.getOrder() == 0) {
                mListMoreActivity.setOrder(1);

                if (curThemePlan != null) {
                    mListMoreActivity.getArrowImgView1().setImageResource(curThemePlan.getArrowUpImgResourcesId());
                } else {
                    mListMoreActivity.getArrowImgView1().setImageResource(R.drawable.theme_blue_common_functionbar_arrow_up);
                }
            } else {
                mListMoreActivity.setOrder(0);

                if (curThemePlan != null) {
                    mListMoreActivity.getArrowImgView1().setImageResource(curThemePlan.getArrowDownImgResourcesId());
                } else {
                    mListMoreActivity.getArrowImgView1().setImageResource(R.drawable.theme_blue_common_functionbar_arrow_down);
                }
            }
            // Reloads from the top so the list reflects the new order.
            mListMoreActivity.onDownRefresh();
        } else if (v.getId() == R.id.activity_list_more_title_col2_ll) {
            if (mListMoreActivity.getOrder() == 0) {
                mListMoreActivity.setOrder(1);

                if (curThemePlan != null) {
                    mListMoreActivity.getArrowImgView2().setImageResource(curThemePlan.getArrowUpImgResourcesId());
                } else {
                    mListMoreActivity.getArrowImgView2().setImageResource(R.drawable.theme_blue_common_functionbar_arrow_up);
                }
            } else {
                mListMoreActivity.setOrder(0);

                if (curThemePlan != null) {
                    mListMoreActivity.getArrowImgView2().setImageResource(curThemePlan.getArrowDownImgResourcesId());
                } else {
                    mListMoreActivity.getArrowImgView2().setImageResource(R.drawable.theme_blue_common_functionbar_arrow_down);
                }
            }
            mListMoreActivity.onDownRefresh();
        } else if (v.getId() == R.id.activity_list_more_title_col3_ll) {
            if (mListMoreActivity.getOrder() == 0) {
                mListMoreActivity.setOrder(1);

                if (curThemePlan != null) {
                    mListMoreActivity.getArrowImgView3().setImageResource(curThemePlan.getArrowUpImgResourcesId());
                } else {
                    mListMoreActivity.getArrowImgView3().setImageResource(R.drawable.theme_blue_common_functionbar_arrow_up);
                }
            } else {
                mListMoreActivity.setOrder(0);

                if (curThemePlan != null) {
                    mListMoreActivity.getArrowImgView3().setImageResource(curThemePlan.getArrowDownImgResourcesId());
                } else {
                    mListMoreActivity.getArrowImgView3().setImageResource(R.drawable.theme_blue_common_functionbar_arrow_down);
                }
            }
            mListMoreActivity.onDownRefresh();
        }
    }


    /**
     * Both pull directions are handed to the activity: a pull-down reloads from the top, and a
     * pull-up runs onUpRefresh.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {

        mListMoreActivity.onDownRefresh();
    }


    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

        mListMoreActivity.onUpRefresh();
    }


    /**
     * A completed swipe closes the activity.
     */
    @Override
    public void onSwip() {

        mListMoreActivity.finish();
    }
}
