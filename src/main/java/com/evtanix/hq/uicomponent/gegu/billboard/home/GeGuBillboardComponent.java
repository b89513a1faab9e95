/*
 * Shows billboard lists as a ViewPager of partly visible pages: one page per user list, then an
 * optional hot list page, then a final page for more lists. A presenter fetches the user lists on
 * foreground and returns them through showUserLists, which resets the adapter. The adapter's count
 * and every position check derive from the list size and hotListCount. Page selection drives
 * open/close tracking and refreshes the more page when it is entered. Lifecycle calls bind and
 * release the presenter and tell attached pages to refresh or go to background.
 */
package com.evtanix.hq.uicomponent.gegu.billboard.home;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.common.collect.Lists;
import com.evtanix.android.collect.HqCollectUtils;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.base.core.property.HqCorePropertyUtils;
import com.evtanix.hq.uicomponent.gegu.billboard.model.DetailBillboardListEntity;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.uiframework.component.IComponent;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;
import com.evtanix.util.business.ClientHtmlJump;
import com.zenvivo.android.b2c.libandroid.HXTableView;

import java.util.List;

public class GeGuBillboardComponent extends HXUILinearLayout implements IComponent, GeGuUserListsPresenter.IUserListsView {
    //默认的预加载个数
    private static final int OFFSCREEN_PAGE_LIMIT = 5;
    private ViewPager mViewPager;
    private RecommendsPagerAdapter mAdapter;
    private GeGuUserListsPresenter mGeGuUserListsPresenter;
    /**
     * True while the more page was the last selected page, so it refreshes only when entered from
     * another page.
     */
    private boolean mLastSelectIsMore;
    /**
     * 1 when the hot list page is enabled, else 0; read once at inflate and used in the adapter's
     * position arithmetic.
     */
    private int hotListCount = 0;
    /**
     * Previous selected position and title, used to emit a close event for the page being left;
     * reset when the component goes to background.
     */
    private int lastPosition = -1;
    private String lastTitle;

    public class RecommendsPagerAdapter extends PagerAdapter {
        //页面宽度是ViewPager宽度的94%
        private static final float PAGER_WIDTH = 0.94f;

        /**
         * Copy of the latest user lists; null until the first setRecommendList, a state that
         * onPageSelected tests for.
         */
        private List<DetailBillboardListEntity> mUserLists;

        /**
         * The single more page instance, kept across destroyItem so it is re-added rather than
         * re-inflated.
         */
        private GeGuMoreListsItem mGeGuMoreRecommendsItem;

        /**
         * Stays true until the first list arrives, so an early selection of the last page does not
         * refresh the more page.
         */
        private boolean mIsBeforeFirstReceiveUserList = true;

        private RecommendsPagerAdapter() {
        }

        private int getRecommendListSize() {
            if (mUserLists != null) {
                return mUserLists.size();
            }
            return 0;
        }

        @Override
        public float getPageWidth(int position) {
            return PAGER_WIDTH;
        }

        @Override
        public int getCount() {
            // User lists, then the hot page when enabled, then the more page: 3 lists with the hot
            // list give 5 pages, at positions 0-2, 3 and 4.
            return getRecommendListSize() + 1 + hotListCount;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Called after notifyDataSetChanged: the more and hot pages are pinned to the end, a
            // list page follows its entity's index found with indexOf, and a list no longer
            // present gets POSITION_NONE so the pager destroys and rebuilds it.
            if (object instanceof GeGuMoreListsItem) {
                return getCount() - 1;
            } else if (object instanceof GeGuHotListsItem) {
                return getCount() - 1 - hotListCount;
            } else if (object instanceof GeGuSingleListFirstPageItem) {
                GeGuSingleListFirstPageItem item = (GeGuSingleListFirstPageItem) object;
                DetailBillboardListEntity geGuSingleList = item.getGeGuSingleList();
                if (geGuSingleList != null) {
                    int listIndex = mUserLists.indexOf(geGuSingleList);
                    if (listIndex >= 0) {
                        return listIndex;
                    }
                }
            }
            //该返回值表示，这个item没有对应index，将会被摧毁重做
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            final int count = getCount();
            // The view is only detached; for the more page the adapter still holds the instance in
            // mGeGuMoreRecommendsItem.
            if (count > 0 && object instanceof View) {
                container.removeView((View) object);
            }
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View item;
            // Positions before the hot/more tail are list pages; before any list arrives the tail
            // starts at 0, so mUserLists is never read while null. With 2 lists and no hot list
            // the count is 3: positions 0 and 1 are lists, and position 2 fails the enabled check
            // and becomes the more page.
            if (position < getCount() - 1 - hotListCount) {
                item = initiateSingleRecommendItem(container, position);
                container.addView(item);
            } else if (position == getCount() - 1 - hotListCount && HqCorePropertyUtils.getProperty().enableGeGuHotList) {
                item = initiateHotListItem(container, position);
                container.addView(item);
            } else {
                //更多推荐界面直接复用已创建的实例
                item = mGeGuMoreRecommendsItem;
                // Reuse keeps the more page's state; it is inflated once and only re-added when a
                // previous destroyItem detached it.
                if (item == null) {
                    item = initiateMoreItem(container);
                    container.addView(item);
                } else {
                    //如果未被添加，添加到容器中
                    if (item.getParent() == null) {
                        container.addView(item);
                    }
                }
            }
            return item;
        }

        private View initiateHotListItem(@NonNull ViewGroup container, int position) {
            View item = LayoutInflater.from(getContext()).inflate(R.layout.hx_hanging_hushen_gegu_hotlist_item, container, false);
            TextView listTitle = item.findViewById(R.id.recommend_list_title);
            final String hotListTitle = getContext().getString(R.string.hx_hangqing_gg_billboard_hotlist_title);
            listTitle.setText(hotListTitle);
            HXTableView hxTableView = item.findViewById(R.id.recommend_list_table);
            hxTableView.hideTitleLineView();
            // Init and the data refresh run only when the inflated root is a GeGuHotListsItem.
            if (item instanceof GeGuHotListsItem) {
                GeGuHotListsItem hotListsItem = (GeGuHotListsItem) item;
                hotListsItem.init(hxTableView);
                hotListsItem.refreshHotListData();
            }

            final View moreView = item.findViewById(R.id.hushen_gegu_single_recommend_more);
            // The more button tracks the hot list title and opens a fixed H5 URL through
            // ClientHtmlJump.
            moreView.setOnClickListener((v) -> {
                //热门榜单埋点
                HqCollectUtils.INSTANCE.trackParam("hq_3_5_1_2", "list_name", getContext().getString(R.string.hx_hangqing_gg_billboard_hotlist_title));

                String url = Utils.getApp().getString(R.string.hx_hangqing_hushen_gegu_billboard_hotlist_h5_url);
                ClientHtmlJump.openBrowserPage(url, "", 2804);
            });
            return item;
        }

        private View initiateMoreItem(@NonNull ViewGroup container) {
            View item = LayoutInflater.from(getContext()).inflate(R.layout.hx_hanging_hushen_gegu_recommend_more_item, container, false);
            //更多推荐页面
            if (item instanceof GeGuMoreListsItem) {
                GeGuMoreListsItem moreListsItem = (GeGuMoreListsItem) item;

                TextView listTitle = item.findViewById(R.id.recommend_list_title);
                String allLisTitle = getResources().getString(R.string.hx_hangqing_gg_billboard_more_rank_list);
                listTitle.setText(allLisTitle);

                moreListsItem.setGeGuUserListsPresenter(mGeGuUserListsPresenter);
                mGeGuMoreRecommendsItem = moreListsItem;
            }
            return item;
        }

        @NonNull
        private View initiateSingleRecommendItem(@NonNull ViewGroup container, int position) {
            //显示单个用户推荐列表
            View item = LayoutInflater.from(getContext()).inflate(R.layout.hx_hanging_hushen_gegu_recommend_item, container, false);
            // Position maps directly to the user list index; instantiateItem only calls this for
            // positions below the list count.
            DetailBillboardListEntity listEntity = mUserLists.get(position);
            TextView listTitle = item.findViewById(R.id.recommend_list_title);
            listTitle.setText(listEntity.getTitle());
            HXTableView hxTableView = item.findViewById(R.id.recommend_list_table);
            hxTableView.hideTitleLineView();
            if (item instanceof GeGuSingleListFirstPageItem) {
                GeGuSingleListFirstPageItem singleListFirstPageItem = (GeGuSingleListFirstPageItem) item;
                singleListFirstPageItem.init(hxTableView, listEntity);
                singleListFirstPageItem.refreshStockListData();
            }

            final View moreView = item.findViewById(R.id.hushen_gegu_single_recommend_more);

            // The listener captures this page's entity, so the presenter is told which list's more
            // button was pressed.
            moreView.setOnClickListener((v) -> {
                mGeGuUserListsPresenter.onSingleRecommendMoreClick(listEntity);
                //榜单埋点
                HqCollectUtils.INSTANCE.trackParam("hq_3_5_1_2", "list_name", listEntity.getTitle());
            });

            return item;
        }

        public void setRecommendList(List<DetailBillboardListEntity> newUserLists, boolean isAddByUser) {
            boolean isBeforeFirstSet = this.mUserLists == null;
            // Copying decouples the adapter from later changes to the caller's list;
            // notifyDataSetChanged then re-positions pages through getItemPosition.
            this.mUserLists = Lists.newArrayList(newUserLists);
            notifyDataSetChanged();
            // For lists not added by the user, the more page gets the new lists and reloads; a
            // user addition skips that step.
            if (!isAddByUser) {
                //非用户操作，则进行列表的更新
                if (mGeGuMoreRecommendsItem != null) {
                    mGeGuMoreRecommendsItem.setUserLists(newUserLists);
                    mGeGuMoreRecommendsItem.refreshData();
                }
            }
            // On the first list, the flag is cleared and the pager jumps to page 0 without
            // animation.
            if (isBeforeFirstSet) {
                //第一次更新UserList
                mIsBeforeFirstReceiveUserList = false;
                mViewPager.setCurrentItem(0, false);
            }
        }
    }

    public GeGuBillboardComponent(Context context) {
        super(context);
    }

    public GeGuBillboardComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GeGuBillboardComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onRemove() {
    }

    @Override
    public void onActivity() {
    }

    @Override
    public void onPageFinishInflate(HXUIController hxuiController) {
    }

    @Override
    public void onBackground() {
        // Counterpart of bindView in onForeground, so the presenter is detached while in
        // background.
        mGeGuUserListsPresenter.releaseView();
        int childCount = mViewPager.getChildCount();
        // Only pages currently attached to the pager are reached, which ViewPager limits to the
        // offscreen limit on each side of the current page.
        for (int i = 0; i < childCount; i++) {
            View child = mViewPager.getChildAt(i);
            if (child instanceof GeGuSingleListFirstPageItem) {
                ((GeGuSingleListFirstPageItem) child).onBackGround();
            }
            if (child instanceof GeGuMoreListsItem) {
                ((GeGuMoreListsItem) child).onBackGround();
            }
        }
        //切出当前页后清空数据
        this.lastPosition = -1;
        this.lastTitle = "";
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Set before initRecommend creates the adapter, because getCount and every position check
        // depend on it.
        this.hotListCount = HqCorePropertyUtils.getProperty().enableGeGuHotList ? 1 : 0;
        initRecommend();
    }

    @Override
    public void onForeground() {
        // Binds and requests first, then refreshes the pages already attached; new lists arrive
        // through showUserLists.
        mGeGuUserListsPresenter.bindView(this);
        mGeGuUserListsPresenter.requestUserLists();

        refreshViewPagerItems();
    }

    @Override
    public void parseRuntimeParam(EQParam eqParam) {
    }

    private void initRecommend() {
        mViewPager = findViewById(R.id.gegu_recommends_view_pager);
        // Keeping up to 5 pages on each side alive limits re-inflation of list pages during
        // swipes.
        mViewPager.setOffscreenPageLimit(OFFSCREEN_PAGE_LIMIT);
        // A 12dp gap between pages; with each page at 94% of the pager width, part of the next
        // page stays visible.
        mViewPager.setPageMargin(getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_12));
        mAdapter = new RecommendsPagerAdapter();
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //切换选项卡就进行埋点
                handlePageSelectUms(position);
                // Before the first lists arrive only tracking runs, since the more-page logic
                // below needs the list size.
                if (mAdapter.mUserLists == null) {
                    return;
                }
                // tips is the position of the more page: with 3 lists and the hot list it is 4, so
                // positions 0-3 reset the flag.
                int tips = mAdapter.mUserLists.size() + hotListCount;
                if (position >= 0 && position < tips) {
                    //位于单个列表selected，重置标志位
                    mLastSelectIsMore = false;
                } else if (position == tips && !mAdapter.mIsBeforeFirstReceiveUserList) {
                    //首次停留在这里开始时可能会直接来到最后一个界面，也是onPageSelected，但应忽略该次事件
                    if (!mLastSelectIsMore && mAdapter.mGeGuMoreRecommendsItem != null) {
                        //上一次还未到更多推荐界面，而这一次到了
                        mAdapter.mGeGuMoreRecommendsItem.refreshData();
                    }
                    mLastSelectIsMore = true;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mGeGuUserListsPresenter = new GeGuUserListsPresenter(this);
    }

    private void handlePageSelectUms(int position) {
        try {
            // The last position is the more page and the one before it the hot page when enabled;
            // otherwise the position indexes the user lists. Any exception, such as a null list
            // before the first load, is swallowed and skips tracking.
            String title;
            // Compares against the adapter count, not attached child views.
            if (position == mAdapter.getCount() - 1) {
                //更多榜单：需要定义一个固定值
                HqCollectUtils.INSTANCE.trackParam("hq_3_5_1_1", "list_name", getResources().getString(R.string.hx_hangqing_gg_billboard_more_rank_list));
                title = getResources().getString(R.string.hx_hangqing_gg_billboard_more_rank_list);
            } else if (position == mAdapter.getCount() - 2 && HqCorePropertyUtils.getProperty().enableGeGuHotList) {
                //热门榜单
                //需要定义一个固定值
                HqCollectUtils.INSTANCE.trackParam("hq_3_5_1_1", "list_name", getContext().getString(R.string.hx_hangqing_gg_billboard_hotlist_title));
                title = getContext().getString(R.string.hx_hangqing_gg_billboard_hotlist_title);
            } else {
                List<DetailBillboardListEntity> userLists = mAdapter.mUserLists;
                HqCollectUtils.INSTANCE.trackParam("hq_3_5_1_1", "list_name", userLists.get(position).getTitle());
                title = userLists.get(position).getTitle();
            }
            handleViewPagerUmsEvent(title, position);
        } catch (Exception e) {
        }
    }

    /**
     * Emits view_open for the new title and view_close for the previous one when the position
     * changed: selecting A at 0 then B at 1 opens B and closes A, while reselecting the same
     * position only opens again.
     */
    private void handleViewPagerUmsEvent(String title, int position) {
        if (!TextUtils.isEmpty(title)) {
            HqCollectUtils.INSTANCE.trackModule("view_open", "hangqing_dapan_gegu", "行情-大盘-个股", title);
        }
        if (position != -1 && position != this.lastPosition && !TextUtils.isEmpty(lastTitle)) {
            HqCollectUtils.INSTANCE.trackModule("view_close", "hangqing_dapan_gegu", "行情-大盘-个股", lastTitle);
        }
        this.lastPosition = position;
        this.lastTitle = title;
    }

    private void refreshViewPagerItems() {
        // Only attached pages refresh; list and hot pages created later load their data in
        // instantiateItem.
        final int childCount = mViewPager.getChildCount();
        //通知所有页面刷新数据
        for (int i = 0; i < childCount; i++) {
            View view = mViewPager.getChildAt(i);
            if (view instanceof GeGuSingleListFirstPageItem) {
                ((GeGuSingleListFirstPageItem) view).refreshStockListData();
            }
            if (view instanceof GeGuMoreListsItem) {
                ((GeGuMoreListsItem) view).requestAllRecommend();
            }
            if (view instanceof GeGuHotListsItem) {
                ((GeGuHotListsItem) view).refreshHotListData();
            }
        }
    }

    @Override
    public void showUserLists(List<DetailBillboardListEntity> userLists, boolean isAddByUser) {
        // Delegates to the adapter, which copies the list and rebuilds page positions.
        mAdapter.setRecommendList(userLists, isAddByUser);
    }
}
