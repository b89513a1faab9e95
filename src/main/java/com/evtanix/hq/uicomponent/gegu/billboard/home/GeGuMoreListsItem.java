/*
 * A home-page section that offers up to two recommended billboard lists the user has not added
 * yet, or an empty view when none remain. requestAllRecommend creates a GeGuAllSingleListsModel
 * that reports back through showAllLists. The full result is cached in mAllLists, and refreshData
 * filters it and fills the two GeGuSingleBillboardListItem children. Because the cache is kept,
 * refreshData can run again after added states change without a new request. The children are
 * looked up in onFinishInflate, so the setters and lifecycle calls assume inflation is done.
 */
package com.evtanix.hq.uicomponent.gegu.billboard.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.annimon.stream.Stream;
import com.evtanix.android.collect.HqCollectUtils;
import com.evtanix.app.event.action.EQAction;
import com.evtanix.app.event.action.EQGotoFrameAction;
import com.evtanix.hq.uicomponent.gegu.billboard.model.DetailBillboardListEntity;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

import java.util.List;

public class GeGuMoreListsItem extends HXUILinearLayout implements GeGuAllSingleListsModel.IAllListsView {

    private GeGuSingleBillboardListItem mGeGuSingleListItem1;
    private GeGuSingleBillboardListItem mGeGuSingleListItem2;
    private View mEmptyView;
    /**
     * Holds the last full result from the model. It is null until the first showAllLists, and
     * refreshData does nothing while it is null.
     */
    private List<DetailBillboardListEntity> mAllLists;
    private List<DetailBillboardListEntity> mUserLists;

    private GeGuAllSingleListsModel mGeGuAllSingleListsModel;

    /**
     * Keeps only the entries whose isAdded is false, in their original order, as a new list.
     */
    private List<DetailBillboardListEntity> getNotAddedLists(List<DetailBillboardListEntity> allRecommendLists) {
        Stream.of(allRecommendLists).filter(item -> item.isAdded() == false).toList();
        return Stream.of(allRecommendLists).filter(item -> item.isAdded() == false).toList();
    }

    private void showEmptyView() {
        mEmptyView.setVisibility(View.VISIBLE);
        mGeGuSingleListItem1.setVisibility(View.GONE);
        mGeGuSingleListItem2.setVisibility(View.GONE);
    }

    /**
     * Expects a non-empty list. With three entries, the first two are shown. With one, the second
     * card turns INVISIBLE, so it keeps its space instead of collapsing.
     */
    private void showMoreData(List<DetailBillboardListEntity> notAddedLists) {
        mGeGuSingleListItem1.showSingleList(notAddedLists.get(0));
        if (notAddedLists.get(0).isAdded()) {
            mGeGuSingleListItem1.showAddedUI();
        } else {
            mGeGuSingleListItem1.showNotAddUI();
        }

        if (notAddedLists.size() > 1) {
            mGeGuSingleListItem2.setVisibility(VISIBLE);
            mGeGuSingleListItem2.showSingleList(notAddedLists.get(1));
            if (notAddedLists.get(1).isAdded()) {
                mGeGuSingleListItem2.showAddedUI();
            } else {
                mGeGuSingleListItem2.showNotAddUI();
            }
        } else {
            mGeGuSingleListItem2.setVisibility(View.INVISIBLE);
        }

        // The empty view is hidden and the first card is shown again here because showEmptyView
        // may have hidden both cards earlier.
        mEmptyView.setVisibility(View.GONE);
        mGeGuSingleListItem1.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        mGeGuSingleListItem1 = findViewById(R.id.hushen_gegu_single_recommend_layout1);
        mGeGuSingleListItem2 = findViewById(R.id.hushen_gegu_single_recommend_layout2);
        mEmptyView = findViewById(R.id.hushen_gegu_not_added_empty_layout);
        // Tapping the more entry logs a tracking event with the more-lists title, then opens
        // another frame.
        findViewById(R.id.hushen_gegu_more_recommend_click).setOnClickListener(v -> {
            HqCollectUtils.INSTANCE.trackParam("hq_3_5_1_2",
                    "list_name",
                    getResources().getString(R.string.hx_hangqing_gg_billboard_more_rank_list));
            EQAction eqAction = new EQGotoFrameAction(1, 2504);
            HqCoreUtils.gotoAction(eqAction);
        });
        // The section starts in the empty state until the first result arrives.
        showEmptyView();
    }

    /**
     * Both cards share the same presenter. Call this after inflation, because the cards are null
     * before onFinishInflate.
     */
    public void setGeGuUserListsPresenter(GeGuUserListsPresenter geGuUserListsPresenter) {
        mGeGuSingleListItem1.setGeGuUserListsPresenter(geGuUserListsPresenter);
        mGeGuSingleListItem2.setGeGuUserListsPresenter(geGuUserListsPresenter);
    }


    public GeGuMoreListsItem(Context context) {
        super(context);
    }

    public GeGuMoreListsItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * When the page goes to the background, this unbinds the list model and each card's stocks
     * model.
     */
    public void onBackGround() {
        if (mGeGuAllSingleListsModel != null) {
            mGeGuAllSingleListsModel.unBind();
        }
        mGeGuSingleListItem1.onBackground();
        mGeGuSingleListItem2.onBackground();
    }

    /**
     * Any earlier model is unbound before it is replaced, so at most one model started from here
     * stays bound.
     */
    public void requestAllRecommend() {
        if (mGeGuAllSingleListsModel != null) {
            mGeGuAllSingleListsModel.unBind();
        }
        mGeGuAllSingleListsModel = new GeGuAllSingleListsModel(this);
        mGeGuAllSingleListsModel.requestAllLists();
    }

    @Override
    public void showAllLists(List<DetailBillboardListEntity> geGuBillboardListsEntities) {
        mAllLists = geGuBillboardListsEntities;
        refreshData();
    }

    /**
     * Re-filters the cached result, so cards for lists that have since been added drop out, and
     * the empty view appears once none remain.
     */
    public void refreshData() {
        if (mAllLists != null) {
            List<DetailBillboardListEntity> notAddedLists = getNotAddedLists(mAllLists);
            if (!notAddedLists.isEmpty()) {
                showMoreData(notAddedLists);
            } else {
                showEmptyView();
            }
        }
    }

    public void setUserLists(List<DetailBillboardListEntity> geGuBillboardListsEntities) {
        mUserLists = geGuBillboardListsEntities;
    }
}
